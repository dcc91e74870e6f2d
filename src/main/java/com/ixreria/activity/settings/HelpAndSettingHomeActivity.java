/*
 * Builds the help-and-settings screen, with onClick routing each row tap to navigation, a dialog
 * or an account action. Several entries first check AMUtils.isLogin and send the user to login
 * instead. The statusBean field, set by refreshStatus, decides the verification row's prompt and
 * whether the trade-password entry opens a sheet or goes to verification. onActivityResult calls
 * getUserStatus again after those screens return OK, and onResume re-reads login and bound-phone
 * state. Logout sends a request, clears the local account data and finishes with result LOGIN_OUT.
 */
package com.ixreria.activity.settings;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.activity.account.UserDto;
import com.ixreria.bean.AMBaseDto;
import com.ixreria.bean.StatusBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AccountType;
import com.ixreria.dialog.TradeSecureDialogFragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AMUtils;
import com.ixreria.utils.AndroidUtils;
import com.ixreria.utils.Utils;
import com.ixreria.widget.SettingItemView;
import com.google.gson.reflect.TypeToken;
import com.fendetia.facesdk.SuperID;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.HashMap;
import java.util.Map;

/**帮助设置
 *
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class HelpAndSettingHomeActivity extends BaseActivity implements View.OnClickListener {

  /**
   * This panel and the server-address panel are hidden by initView, though initData still wires
   * their buttons.
   */
  @ViewInject(R.id.help_setting_home_web_lay)
  View mWebLay;
  @ViewInject(R.id.help_setting_home_web_edit)
  EditText mWebEdit;
  @ViewInject(R.id.help_setting_home_web_btn)
  Button mWebBtn;
  @ViewInject(R.id.help_setting_server_addr_lay)
  View mServerLay;
  @ViewInject(R.id.help_setting_server_addr_btn)
  Button mServerBtn;
  @ViewInject(R.id.help_setting_server_addr_edit)
  EditText mServerEdit;
  @ViewInject(R.id.help_setting_server_xiaodou_edit)
  EditText mXiaoDouEdit;

  @ViewInject(R.id.ail_help_setting_bind_phone_number)
  SettingItemView mAilHelpSettingBindPhoneNumber;

  @ViewInject(R.id.ail_help_setting_about_mayfle)
  SettingItemView mAilHelpSettingAboutMayfle;

  @ViewInject(R.id.ail_help_setting_help_center)
  SettingItemView mAilHelpSettingHelpCenter;

  @ViewInject(R.id.ail_help_setting_account_security)
  SettingItemView mAilHelpSettingAccountSecurity;

  @ViewInject(R.id.ail_help_setting_phone)
  SettingItemView mAilHelpSettingPhone;

  @ViewInject(R.id.ail_help_setting_update)
  SettingItemView mAilHelpSettingUpdate;

  @ViewInject(R.id.ail_help_setting_clean_cache)
  SettingItemView mAilHelpSettingCleanCache;

  @ViewInject(R.id.ail_help_setting_feed_back)
  SettingItemView mAilHelpSettingFeedBack;

  @ViewInject(R.id.help_setting_home_quit_login)
  Button mHelpSettingHomeQuitLogin;

  @ViewInject(R.id.ail_help_setting_account_auth)
  SettingItemView mAuthUser;

  @ViewInject(R.id.ail_help_setting_secure_setting)
  SettingItemView mTradePasswdSetting;

  /**
   * Result code set by doLogout just before finish, so the calling activity can tell that a logout
   * happened.
   */
  public static final int LOGIN_OUT = 2;

  /**
   * Set by changeStatusAccordingBindphone from the stored bound phone, and read by gotoBindPhone
   * to choose the extra it sends.
   */
  private boolean mIsBindPhone = false;

  /**
   * Last bean passed to refreshStatus. While it is null, showSecureSettingDialog falls back to
   * flag 1.
   */
  private StatusBean statusBean;

  private Handler mHandler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      UserSP.getInstance().logedOut();
      UserSP.getInstance().logedOutIM();
    };
  };

  @Override
  public int setContentViewResId() {
    return R.layout.activity_help_setting_home;
  }

  /**
   * A null or empty stored phone means unbound: the row gets the bind title and the
   * account-security row is hidden. Any other value sets the change title and shows that row.
   */
  private void changeStatusAccordingBindphone() {
    String bindPhone = UserSP.getInstance().getBindPhone();
    AMLog.d("bindPhone : " + bindPhone);
    if (TextUtils.isEmpty(bindPhone)) {
      mIsBindPhone = false;
    } else {
      mIsBindPhone = true;
    }
    if (mIsBindPhone) {
      mAilHelpSettingBindPhoneNumber.setTitle("修改手机号");
      mAilHelpSettingAccountSecurity.setVisibility(View.VISIBLE);
    } else {
      mAilHelpSettingBindPhoneNumber.setTitle("绑定手机号");
      mAilHelpSettingAccountSecurity.setVisibility(View.GONE);
    }
  }

  /**
   * Deletes the app cache and the WebView databases, then measures the size again so the row's
   * prompt shows the new figure at once.
   */
  private void clearCache() {
    Utils.deleteCache(this);
    clearWebViewCache();

    loadCacheSize();
  }

  /**
   * Acts only when the token is non-empty; otherwise confirming the dialog does nothing. The token
   * is read before setToken("") clears it, so it still goes into the logout URL.
   */
  private void doLogout() {

    String token = ClientApplication.app.getToken();
    if (!TextUtils.isEmpty(token)) {
      Map<String, String> params = new HashMap<>();
      params.put("token", token);

      String url = AMUrl.appendParams(HelpAndSettingHomeActivity.this, AMUrl.Logout_URL, params);

      // Logs only the part before the first '?', so the token query parameter stays out of the
      // log.
      AMLog.e(url.split("\\?")[0]);

      // The processor's pre-process hook clears the stored login and IM state, and its
      // post-process step adds nothing to the superclass.
      AMHttpRequest request = AMHttpRequest.withErrorCodeProcessor(HelpAndSettingHomeActivity.this, url,
          new TypeToken<AMBaseDto>() {
          }.getType(), new AMNetworkProcessor<AMBaseDto>() {

            @Override
            public void onPostProcess(AMBaseDto result) {
              super.onPostProcess(result);
            }

            @Override
            public void onPreProecss() {
              super.onPreProecss();
              UserSP.getInstance().logedOut();
              UserSP.getInstance().logedOutIM();
            }
          }, getTag());

      addRequest(request);

      // Local state is reset at once without waiting for the server. An empty UserDto replaces the
      // user info, third-party sessions are revoked, the token is blanked, and the activity
      // finishes with LOGIN_OUT.
      UserDto userInfo = new UserDto();
      UserSP.getInstance().setUserInfo(userInfo);
      logout3Party();
      ClientApplication.app.setToken("");
      setResult(LOGIN_OUT);
      finish();
    }
  }

  /**
   * Logged-out users go to login. Otherwise the PARAM_BIND_PHONE extra carries the title for the
   * current bound state.
   */
  private void gotoBindPhone() {
    if (!AMUtils.isLogin()) {
      AMUtils.gotoLogin(this);
      return;
    }
    Intent intent = new Intent();
    intent.setClass(this, BindMobileActivity.class);
    if (mIsBindPhone) {
      intent.putExtra("PARAM_BIND_PHONE", "修改手机号");
    } else {
      intent.putExtra("PARAM_BIND_PHONE", "绑定手机号");
    }
    startActivity(intent);
  }

  private void gotoChangePassword() {
    if (!AMUtils.isLogin()) {
      AMUtils.gotoLogin(this);
      return;
    }
    Intent intent = new Intent();
    intent.setClass(this, ChangePasswordActivity.class);
    startActivity(intent);
  }

  /**
   * Uses the same login gate as gotoBindPhone and gotoChangePassword.
   */
  private void gotoFeedBack() {
    if (!AMUtils.isLogin()) {
      AMUtils.gotoLogin(this);
      return;
    }
    Intent intent = new Intent();
    intent.setClass(this, FeedBackActivity.class);
    startActivity(intent);
  }

  /**
   * Has no login check: the help page opens in CommonWebViewActivity for anyone.
   */
  private void gotoHelpCenter() {
    Intent intent = new Intent(this, CommonWebViewActivity.class);
    intent.putExtra("PARAM_TITLE", "帮助中心");
    intent.putExtra("PARAM_URL", AMUrl.HELP_CENTER);
    startActivity(intent);
  }

  private void loadCacheSize() {
    String cacheSize = Utils.getCacheSize(this);
    mAilHelpSettingCleanCache.setItemPrompt(cacheSize);
  }

  /**
   * Maps the stored login type to a share platform. QQ, WEIBO and WECHAT each revoke that
   * platform's authorization through the service from LoginActivity; other types revoke nothing.
   * The listener ignores the outcome.
   */
  private void logout3Party() {
    String loginType = UserSP.getInstance().getLoginType();
    SHARE_MEDIA media = null;
    UMSocialService umss = LoginActivity.getUMSS();
    SocializeListeners.SocializeClientListener listener = new SocializeListeners.SocializeClientListener() {

      @Override
      public void onStart() {}

      @Override
      public void onComplete(int status, SocializeEntity entity) {}
    };

    AMLog.e("logout 3party --- " + loginType);

    if (umss != null) {

      if (loginType.equals(AccountType.QQ)) {
        media = SHARE_MEDIA.QQ;
      } else if (loginType.equals(AccountType.WEIBO)) {
        media = SHARE_MEDIA.SINA;
      } else if (loginType.equals(AccountType.WECHAT)) {
        media = SHARE_MEDIA.WEIXIN;
      }

      if (media != null) {
        umss.deleteOauth(this, media, listener);
      }

    }

    // The face-login logout runs even when the share service is null.
    SuperID.faceLogout(this);
  }

  /**
   * The cache is cleared only on confirm; cancel just closes the dialog.
   */
  private void showClearCacheDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage("确定清理缓存？");
    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        clearCache();
      }
    });
    builder.setNegativeButton("取消", null);
    builder.create().show();
  }

  /**
   * Checks run in this order. Not logged in goes to login. No bound phone shows a toast.
   * authenticated_flag 1 together with transaction_password_setting_flag 2 goes to the
   * verification page. Every other case opens the sheet.
   */
  private void showSecureSettingDialog() {
    if (AMUtils.isLogin()) {
      if (TextUtils.isEmpty(UserSP.getInstance().getBindPhone())) {
        toShowToast("您使用的是第三方登录，请先绑定手机号");
        return;
      } else {
        if (statusBean != null && statusBean.getAuthenticated_flag() == 1) {
          if (statusBean.getTransaction_password_setting_flag() == 2) {
            toAuthPage();
            return;
          }
        }

        TradeSecureDialogFragment dialogFragment = new TradeSecureDialogFragment();
        // This default is passed to the sheet when no status has arrived yet. Otherwise the
        // server's transaction_password_setting_flag is forwarded under "flag".
        int flag = 1;

        if (statusBean != null) {
          flag = statusBean.getTransaction_password_setting_flag();
        }

        Bundle args = new Bundle();
        args.putInt("flag", flag);
        dialogFragment.setArguments(args);
        dialogFragment.setOnItemClickListener(new TradeSecureDialogFragment.OnActionSheetItemClickListener() {

          @Override
          public void OnActionSheetItemClick(View view) {
            // Each sheet button maps to a type extra: btnSetting 0, btnModify 1, btnForget 2. Any
            // other id sends no type. Request code 2 makes onActivityResult refresh the status on
            // RESULT_OK.
            Intent intent = new Intent(mContext, TradePasswdSettingActivity.class);
            switch (view.getId()) {
            case R.id.btnSetting:
              intent.putExtra("type", 0);
              break;
            case R.id.btnModify:
              intent.putExtra("type", 1);
              break;
            case R.id.btnForget:
              intent.putExtra("type", 2);
              break;
            default:
              break;
            }
            startActivityForResult(intent, 2);
          }
        });
        dialogFragment.show(getSupportFragmentManager(), "trade_secure");
      }
    } else {
      AMUtils.gotoLogin(mContext);
    }

  }

  private void startLogoutDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage("是否退出登录？");
    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        doLogout();
      }
    });
    builder.setNegativeButton("否", null);
    builder.create().show();
  }

  /**
   * Request code 1 ties back to onActivityResult, which requests the status again when
   * verification returns RESULT_OK.
   */
  private void toAuthPage() {
    if (AMUtils.isLogin()) {
      startActivityForResult(new Intent(mContext, AuthUserActivity.class), 1);
    } else {
      AMUtils.gotoLogin(mContext);
    }
  }

  @Override
  public void initData() {
    // The rows, the logout button and the two panel buttons all share this activity as their click
    // handler; onClick dispatches by view id.
    mHelpSettingHomeQuitLogin.setOnClickListener(this);
    mAilHelpSettingAboutMayfle.setOnClickListener(this);
    mAilHelpSettingHelpCenter.setOnClickListener(this);
    mAilHelpSettingAccountSecurity.setOnClickListener(this);
    mAilHelpSettingPhone.setOnClickListener(this);
    mAilHelpSettingUpdate.setOnClickListener(this);
    mAilHelpSettingBindPhoneNumber.setOnClickListener(this);
    mAilHelpSettingFeedBack.setOnClickListener(this);
    mAuthUser.setOnClickListener(this);
    mTradePasswdSetting.setOnClickListener(this);
    loadCacheSize();
    mAilHelpSettingCleanCache.setOnClickListener(this);
    mWebBtn.setOnClickListener(this);
    mServerBtn.setOnClickListener(this);
    // The update row shows the installed version name as its prompt.
    mAilHelpSettingUpdate.setItemPrompt(AndroidUtils.getCurrentAppVersionName(this));
  }

  @Override
  public void initView() {
    setTitle("帮助与设置");
    // Enabling home lets onMenuItemSelected finish the activity on android.R.id.home.
    getActionBar().setHomeButtonEnabled(true);
    mWebLay.setVisibility(View.GONE);
    mServerLay.setVisibility(View.GONE);

    // Status is requested once here; later requests in this class come from onActivityResult.
    getUserStatus();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1) {
      if (resultCode == RESULT_OK) {
        getUserStatus();
      }
    } else if (requestCode == 2) {
      if (resultCode == RESULT_OK) {
        getUserStatus();
      }
    }

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.ail_help_setting_bind_phone_number:
      gotoBindPhone();
      break;
    case R.id.ail_help_setting_account_security:
      gotoChangePassword();
      break;
    case R.id.ail_help_setting_secure_setting:
      showSecureSettingDialog();
      break;
    case R.id.ail_help_setting_account_auth:
      toAuthPage();
      break;
    case R.id.ail_help_setting_about_mayfle:
      Intent intent = new Intent(this, AboutMayFleActivity.class);
      startActivity(intent);
      break;
    case R.id.ail_help_setting_help_center:
      gotoHelpCenter();
      break;
    case R.id.ail_help_setting_feed_back:
      gotoFeedBack();
      break;
    case R.id.ail_help_setting_update:
      // 检查更新
      UmengUpdateAgent.forceUpdate(this);
      // Status codes other than 0 to 3 show no message.
      UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
        @Override
        public void onUpdateReturned(int updateStatus,UpdateResponse updateInfo) {
            switch (updateStatus) {
            case 0: // has update
              UmengUpdateAgent.showUpdateNotification(HelpAndSettingHomeActivity.this, updateInfo);
                break;

            case 1: // has no update
                toShowToast("已经是最新版本了");
                break;
            case 2: // none wifi
                 toShowToast("没有wifi连接， 只在wifi下更新");
                break;
            case 3: // time out
                 toShowToast("连接超时");
                break;
            }

        }
      });
      break;

    case R.id.ail_help_setting_clean_cache:
      showClearCacheDialog();
      break;
    case R.id.ail_help_setting_phone:
      // Whitespace is stripped from the string resource, so the number passed to dial contains no
      // spaces.
      Utils.dial(this, Utils.removeWhiteSpace(getString(R.string.ammiee_phone_number)));
      break;
    case R.id.help_setting_home_quit_login:
      startLogoutDialog();
      break;

    case R.id.help_setting_home_web_btn:
      Intent webIntent = new Intent(this, CommonWebViewActivity.class);
      webIntent.putExtra("PARAM_URL", mWebEdit.getText().toString());
      webIntent.putExtra("PARAM_TITLE", "");
      startActivity(webIntent);
      break;
    case R.id.help_setting_server_addr_btn:
      // Both addresses are trimmed and stored in UserSP; the log line prints the current AMUrl
      // values.
      String xiaoDou = mXiaoDouEdit.getText().toString().trim();
      String mayfle = mServerEdit.getText().toString().trim();
      UserSP.getInstance().setXiaodouUrl(xiaoDou);
      UserSP.getInstance().setMayfleUrl(mayfle);
      AMLog.d("base url : " + AMUrl.BASE_URL + ", xiao dou url : " + AMUrl.XIAODOU_BASE_RUL);
      break;
    default:
      break;
    }
  }

  @Override
  public boolean onMenuItemSelected(int featureId, android.view.MenuItem item) {
    switch (item.getItemId()) {
    case android.R.id.home:
      finish();
      break;
    }
    return super.onMenuItemSelected(featureId, item);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // This check runs on every resume, so returning from the login or bind screens updates the
    // logout button and the phone rows.
    if (AMUtils.isLogin()) {
      mHelpSettingHomeQuitLogin.setVisibility(View.VISIBLE);
    } else {
      mHelpSettingHomeQuitLogin.setVisibility(View.INVISIBLE);
    }

    changeStatusAccordingBindphone();
  }

  public void clearWebViewCache() {

    // 清理Webview缓存数据库
    try {
      // Both calls share one try, so an exception from the first skips the second and is only
      // printed.
      deleteDatabase("webview.db");
      deleteDatabase("webviewCache.db");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void refreshStatus(StatusBean statusBean) {
    super.refreshStatus(statusBean);
    this.statusBean = statusBean;
    if (this.statusBean != null) {
      if (this.statusBean.getAuthenticated_flag() == 2) {
        mAuthUser.setItemPrompt("已验证");
        mAuthUser.setEnabled(false);
      } else if (this.statusBean.getAuthenticated_flag() == 3) {
        mAuthUser.setItemPrompt("审核中");
        mAuthUser.setEnabled(false);
      } else {
        mAuthUser.setEnabled(true);
      }

      // transaction_password_setting_flag 2 picks the short title, and any other value picks the
      // set-up title.
      if (this.statusBean.getTransaction_password_setting_flag() == 2) {
        mTradePasswdSetting.setTitle("交易密码");
      } else {
        mTradePasswdSetting.setTitle("设置交易密码");
      }

    }

  }

}
