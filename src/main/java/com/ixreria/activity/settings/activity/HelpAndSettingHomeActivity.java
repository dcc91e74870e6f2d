/*
 * Builds the help-and-settings screen, where each row or button is wired to this activity's single
 * onClick, which routes to a screen, a dialog or a network call. Login state read through AMUtils
 * decides whether the logout button shows and whether feedback, password and phone-binding rows
 * open their screens or send the user to login. The bound phone stored in UserSP is re-read on
 * every resume to relabel the phone row and show or hide account security. Logout sends a server
 * request, then clears local user, token and third-party authorisation state before closing the
 * screen.
 */
package com.ixreria.activity.settings.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.account.LoginActivity;
import com.ixreria.account.UserDto;
import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.VersionPo;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBaseDto;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.log.AMLog;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.ProgressDialogProcessor;
import com.ixreria.utils.AMUtils;
import com.ixreria.utils.UpdateProcessor;
import com.ixreria.utils.Utils;
import com.ixreria.widget.AccountItemLayout;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

/**
 * Help And Setting Home Page
 *
 */
public class HelpAndSettingHomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields stay null until ButterKnife.inject in initView runs, so no code may touch them
     * before that call.
     */
    @InjectView(R.id.ail_help_setting_bind_phone_number)
    AccountItemLayout mAilHelpSettingBindPhoneNumber;
    @InjectView(R.id.ail_help_setting_account_security)
    AccountItemLayout mAilHelpSettingAccountSecurity;
    @InjectView(R.id.ail_help_setting_about_mayfle)
    AccountItemLayout mAilHelpSettingAboutMayfle;
    @InjectView(R.id.ail_help_setting_help_center)
    AccountItemLayout mAilHelpSettingHelpCenter;
    @InjectView(R.id.ail_help_setting_feed_back)
    AccountItemLayout mAilHelpSettingFeedBack;
    @InjectView(R.id.ail_help_setting_update)
    AccountItemLayout mAilHelpSettingUpdate;
    @InjectView(R.id.ail_help_setting_clean_cache)
    AccountItemLayout mAilHelpSettingCleanCache;
    @InjectView(R.id.ail_help_setting_phone)
    AccountItemLayout mAilHelpSettingPhone;
    @InjectView(R.id.help_setting_home_quit_login)
    Button mHelpSettingHomeQuitLogin;

    /**
     * Derived in changeStatusAccordingBindphone from whether UserSP holds a non-empty bound phone;
     * gotoBindPhone reads it to choose the label passed to the next screen.
     */
    private boolean mIsBindPhone = false;


    /**
     * Whatever message arrives, the contents of msg are ignored and both the user login and the IM
     * login state in UserSP are cleared.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            UserSP.getInstance().logedOut();
            UserSP.getInstance().logedOutIM();
        }
    };
    @Override
    public int setContentViewResId() {
        return R.layout.activity_help_setting_home;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        setTitle("帮助与设置");
        // Makes the action-bar home icon clickable, so that it reaches onMenuItemSelected as
        // android.R.id.home.
        getActionBar().setHomeButtonEnabled(true);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // INVISIBLE rather than GONE hides the logout button while keeping its space in the
        // layout.
        if (AMUtils.isLogin()) {
            mHelpSettingHomeQuitLogin.setVisibility(View.VISIBLE);
        } else {
            mHelpSettingHomeQuitLogin.setVisibility(View.INVISIBLE);
        }

        // Runs on every resume rather than once, so the phone row label is refreshed after
        // returning from the bind-phone screen.
        changeStatusAccordingBindphone();
    }

    @Override
    public void initData() {
        // initData uses the views injected in initView, so it must run after that method; the
        // cache row listener is set only after its size value is filled.
        mHelpSettingHomeQuitLogin.setOnClickListener(this);
        mAilHelpSettingAboutMayfle.setOnClickListener(this);
        mAilHelpSettingHelpCenter.setOnClickListener(this);
        mAilHelpSettingAccountSecurity.setOnClickListener(this);
        mAilHelpSettingPhone.setOnClickListener(this);
        mAilHelpSettingUpdate.setOnClickListener(this);
        mAilHelpSettingBindPhoneNumber.setOnClickListener(this);
        mAilHelpSettingFeedBack.setOnClickListener(this);

        loadCacheSize();
        mAilHelpSettingCleanCache.setOnClickListener(this);
    }

    private void changeStatusAccordingBindphone (){
        // 设置显示的字段
        String bindPhone = UserSP.getInstance().getBindPhone();
        // A null or empty bound phone both count as "not bound".
        if(TextUtils.isEmpty(bindPhone)){
            mIsBindPhone = false;
        }else{
            mIsBindPhone = true;
        }

        // Bound: the row reads "Change phone number" and account security is shown; not bound:
        // "Bind phone number" and the account-security row is GONE, freeing its layout space.
        if(mIsBindPhone){
            mAilHelpSettingBindPhoneNumber.setKey("修改手机号");
            mAilHelpSettingAccountSecurity.setVisibility(View.VISIBLE);
        }else{
            mAilHelpSettingBindPhoneNumber.setKey("绑定手机号");
            mAilHelpSettingAccountSecurity.setVisibility(View.GONE);
        }
    }

    private void loadCacheSize() {
        // Writes the value Utils.getCacheSize returns straight into the row; it is called at start
        // and again after each clear.
        mAilHelpSettingCleanCache.setValue(Utils.getCacheSize(this));
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home icon closes the screen, but the call still falls through to super so
                // the base class sees the event too.
                finish();
                break;
        }

        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 绑定手机号
            case R.id.ail_help_setting_bind_phone_number:
                //绑定手机号
                gotoBindPhone();
                break;
            // 修改密码
            case R.id.ail_help_setting_account_security:
                //修改密码
                gotoChangePassword();
                break;
            // 关于
            case R.id.ail_help_setting_about_mayfle:
                startActivity(new Intent(this, AboutMayFleActivity.class));
                break;
            // 帮助中心
            case R.id.ail_help_setting_help_center:
                //帮助中心
                gotoHelpCenter();
                break;
            // 意见反馈
            case R.id.ail_help_setting_feed_back:
                //意见反馈
                gotoFeedBack();
                break;
            // 检查更新
            case R.id.ail_help_setting_update:
                checkUpdate();
                break;
            // 清理缓存
            case R.id.ail_help_setting_clean_cache:
                showClearCacheDialog();
                break;
            // 拨打电话
            case R.id.ail_help_setting_phone:
                // The number comes from a string resource and has its whitespace removed before
                // dialing.
                Utils.dial(this, Utils.removeWhiteSpace(getString(R.string.ammiee_phone_number)));
                break;
            case R.id.help_setting_home_quit_login:
                startLogoutDialog();

                break;

        }
    }

    /**
     * Logout happens only on the positive button; the negative button has no listener and simply
     * dismisses the dialog.
     */
    private void startLogoutDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("是否登出？");

        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doLogout();
            }
        });

        builder.setNegativeButton("否", null);

        AlertDialog alertDialog = builder.create();

        alertDialog.show();

    }

    private void clearCache() {
        Utils.deleteCache(this);
        // Re-reads the size after deletion so the row shows the new value instead of the old one.
        loadCacheSize();
    }

    private void gotoFeedBack() {
        // Feedback and password change need a logged-in user; otherwise AMUtils.gotoLogin is
        // called and no screen of this package opens.
        if (AMUtils.isLogin()) {
            startActivity(new Intent(this, FeedBackActivity.class));
        } else {
            AMUtils.gotoLogin(this);
        }
    }
    private void gotoChangePassword() {
        if (AMUtils.isLogin()) {
            startActivity(new Intent(this, ChangePasswordActivity.class));
        } else {
            AMUtils.gotoLogin(this);
        }
    }
    private void gotoBindPhone() {
        if (AMUtils.isLogin()) {
            Intent intent = new Intent(this, BindMobileActivity.class);
            // The extra carries the same text shown as the row key, so the next screen receives
            // "Change phone number" when bound and "Bind phone number" when not.
            if(mIsBindPhone){
                intent.putExtra("PARAM_BIND_PHONE","修改手机号");
            }else{
                intent.putExtra("PARAM_BIND_PHONE","绑定手机号");
            }
            startActivity(intent);
        } else {
            AMUtils.gotoLogin(this);
        }
    }

    private void gotoHelpCenter() {
        // Unlike feedback or password change, the help centre opens without any login check, as a
        // web view given a title and URL.
        Intent helpCenterIntent = new Intent(this, CommonWebViewActivity.class);
        helpCenterIntent.putExtra("PARAM_TITLE", "帮助中心");
        helpCenterIntent.putExtra("PARAM_URL", "http://api.shop.example/app/h5/view/helper.html");
        startActivity(helpCenterIntent);
    }

    private void doLogout() {

        String token = ClientApplication.app.getToken();
        // With an empty token nothing happens at all: no request, no local clearing, and the
        // screen stays open.
        if(!TextUtils.isEmpty(token)){

            Map<String, String> params = new HashMap<String, String>();
            params.put("token", token);
            String url = AMUrl.appendParams(this, "http://api.shop.example/app/rest/sys/auth/user/logout", params);
            // Splitting on "?" logs only the endpoint path, keeping the query string that carries
            // the token out of the log.
            AMLog.sysLog(url.split("\\?")[0]);
            AMHttpRequest logoutRequest = AMHttpRequest.withErrorCodeProcessor(this, url,
                    new TypeToken<AMBaseDto>() {
                    }.getType(), new AMNetworkProcessor<AMBaseDto>() {
                @Override
                public void onPreProecss() {
                    super.onPreProecss();

                    // Login state is cleared again as soon as the request starts processing,
                    // independently of what the server returns.
                    UserSP.getInstance().logedOut();
                    UserSP.getInstance().logedOutIM();
                }

                @Override
                public void onPostProcess(AMBaseDto amBaseDto) {
                    super.onPostProcess(amBaseDto);
                    // the result is ignored
                }
            }, getTag());


            // The request is queued, but the following steps do not wait for its result: local
            // user info, third-party authorisation and the token are cleared at once.
            addRequest(logoutRequest);

            // Storing an empty UserDto replaces the saved user info; the token is emptied only
            // after the URL has already been built from it.
            UserDto user = new UserDto();
            UserSP.getInstance().setUserInfo(user);
            logout3Party();
            // Clearing the token here means a second logout attempt would find it empty and do
            // nothing.
            ClientApplication.app.setToken("");
            finish();
        }



    }

    private void logout3Party() {

        // Login type codes map "1" to SINA, "2" to QQ and "3" to WEIXIN; any other value leaves sm
        // null and no authorisation is deleted.
        String loginType = UserSP.getInstance().getLoginType();
        SHARE_MEDIA sm = null;
        UMSocialService umss = LoginActivity.getUMSS();
        SocializeListeners.SocializeClientListener listener = new SocializeListeners.SocializeClientListener() {
            @Override
            public void onStart() {

            }
            @Override
            public void onComplete(int i, SocializeEntity socializeEntity) {

            }
        };
        AMLog.sysLog("logout 3party --- " + loginType);
        // When LoginActivity has no UMSocialService, third-party logout is skipped entirely.
        if (umss != null) {
            if (loginType.equals("2")) {
                sm = SHARE_MEDIA.QQ;
            } else if (loginType.equals("1")) {
                sm = SHARE_MEDIA.SINA;
            } else if (loginType.equals("3")) {
                sm = SHARE_MEDIA.WEIXIN;
            }

            if (sm != null) {
                // The listener's callbacks are empty, so the outcome of deleting the authorisation
                // is not acted on.
                umss.deleteOauth(this, sm, listener);
            }
        }


    }

    private void checkUpdate() {
        Map<String, String> params = new HashMap<String, String>();

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // The device ID is sent only when non-empty; otherwise the check goes out without the
        // device parameter.
        String deviceId = telephonyManager.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("device", deviceId);
        }

        String url = AMUrl.appendParams(this, "http://api.shop.example/app/rest/sys/ver/product/check", params);

        // The response is parsed as AMBasePlusDto of VersionPo and handed to UpdateProcessor
        // wrapped in ProgressDialogProcessor; the request is tagged with the class's simple name
        // rather than getTag.
        AMHttpRequest request =
                new AMHttpRequest<AMBasePlusDto<VersionPo>>(this, url,
                        new TypeToken<AMBasePlusDto<VersionPo>>() {
                        }.getType(), new ProgressDialogProcessor(this, new UpdateProcessor(this)), getClass().getSimpleName());

        // The request's own dialog is turned off before it is queued with add().
        request.disableShowDialog();
        request.add();
    }

    private void showClearCacheDialog() {

        AlertDialog.Builder clearDialog = new AlertDialog.Builder(this);
        clearDialog.setMessage("确定清理缓存？");
        clearDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearCache();
            }
        });

        // Cache is deleted only on the confirm button; cancel has no listener and just dismisses
        // the dialog.
        clearDialog.setNegativeButton("取消", null);
        clearDialog.create().show();
    }
}
