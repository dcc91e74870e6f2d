/*
 * Drives face-based login and phone binding on top of the base face-detection activity. onCreate
 * reads the cached app token and the intent extras, sets the title for the requested action, and
 * either starts detection or shows a first-run guide. A captured face arrives in mFaceCallback,
 * which posts a FaceDetectRunnable. Button handlers and the show* methods then move between the
 * login panel, the verification-code panel and several guide overlays. Msdk* requests get success
 * and fail callback objects that hold this activity, and fields such as action, phoneNumber,
 * selectedPhone, verifyCode, loginPending and useLoginPhone carry state between steps until
 * setResult and finish report back to the caller.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SAnimation;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.Utils;
import com.fendetia.facesdk.net.MsdkAuthorized;
import com.fendetia.facesdk.net.MsdkGetAuthCode;
import com.fendetia.facesdk.net.MsdkLogin;
import com.fendetia.facesdk.net.MsdkRebundle;
import com.fendetia.facesdk.net.MsdkRebundleAccount;
import com.fendetia.facesdk.net.MsdkRequestToken;
import com.fendetia.facesdk.net.MsdkThawAccount;
import com.fendetia.facesdk.view.PopLoginView;
import com.fendetia.facesdk.view.PopRegistView;

import java.util.Timer;
import java.util.TimerTask;

public class Aty_FaceDetect extends Aty_BaseFaceDetect {
    TimerTask countdownTask;
    String intentPhone;
    String intentUserInfo;
    String phoneNumber;
    String lockedPhone;
    int pendingAction;
    int pendingCode;
    int action;
    /**
     * startCountdown sets this to 60 before each schedule, so the initial 120 only holds until the
     * first countdown starts.
     */
    int countdownSeconds = 120;
    AlertDialog.Builder dialogBuilder;
    /**
     * One Timer serves every countdown; each startCountdown call schedules a fresh
     * CountdownTimerTask on it.
     */
    final Timer timer2 = new Timer();
    TextView changePhoneText;
    TextView rebundlePhoneText;
    TextView exitPhoneText;
    TextView rescanPhoneText;
    TextView rebundleErrorText;
    PopLoginView loginView;
    PopRegistView registView;
    private RelativeLayout guideStartLayout;
    RelativeLayout guideErrorLayout;
    RelativeLayout guideThreeLayout;
    RelativeLayout guideRegErrorLayout;
    RelativeLayout guideLockLayout;
    RelativeLayout guideRebundleLayout;
    String defaultPhone = "";
    String registPhone = "";
    String selectedPhone = "";
    String tempToken = "";
    String verifyCode = "";
    String accountName = "";
    String appUid;
    String spareText;
    /**
     * Read by btn_llogin: when true it is cleared and the phone goes to AuthWithButtonRunnable
     * instead of UserAuthRunnable.
     */
    boolean loginPending = false;
    /**
     * When true, btn_recode resends the code to phoneNumber instead of the number typed in the
     * registration panel; setBundleMode sets it and startAuth clears it.
     */
    boolean useLoginPhone = false;
    /**
     * onDestroy uploads the collected analytics events only while this is false.
     */
    boolean analyticsUploaded = false;
    /** 重新绑定拿到 request_token 后置位 */
    boolean requestSuccessed = false;

    String app_token, name;
    /**
     * Static, so its value is shared by every instance of this activity; besides onCreate,
     * changeUser and refreshView(true) set it to true.
     */
    public static boolean isphonenull = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        adddata = true;
        // The layout must be inflated before initFaceDetect and the view lookups below, since
        // every view id is resolved at runtime from its resource name through MResource.
        setContentView(MResource.getIdByName(getApplication(), "layout", "superid_activity_facedete"));
        initFaceDetect();


        changePhoneText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "gr_tv1"));
        rebundlePhoneText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "gr3_tv1"));
        exitPhoneText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "gl_tv1"));
        rescanPhoneText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "grr_tv1"));
        rebundleErrorText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "grb_tv1"));

        loginView = (PopLoginView) findViewById(MResource.getIdByName(getApplication(), "id", "pop_loginview"));
        registView = (PopRegistView) findViewById(MResource.getIdByName(getApplication(), "id", "pop_registview"));
        guideStartLayout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "rl_guidestart"));
        guideErrorLayout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "rl_guideerror"));
        guideThreeLayout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "rl_guideerthree"));
        guideRegErrorLayout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "rl_guideregerror"));
        guideLockLayout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "rl_guidelock"));
        guideRebundleLayout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "rl_guiderebundle"));


        app_token = Cache.getCached(context, "app_token");
        // getExtras() must return non-null, so the caller has to supply at least one extra;
        // missing keys fall back to null, INTENT_NOACTION or "".
        intentPhone = this.getIntent().getExtras().getString("intent_phonenum", null);
        appUid = this.getIntent().getExtras().getString("intent_appuid", null);
        action = this.getIntent().getExtras().getInt("intent_action", SDKConfig.INTENT_NOACTION);
        intentUserInfo = this.getIntent().getExtras().getString("intent_userinfo", "");
        // An empty cached token shows a tip, re-runs SDK initialisation and closes the activity;
        // finish() does not return from onCreate, so the steps below still execute.
        if (app_token.equals("")) {
            Toast.makeText(context, MResource.getIdByName(getApplication(), "string", "superid_tips_apptokennull"), Toast.LENGTH_SHORT).show();
            SuperID.initFaceSDK(context);
            finish();
        }


        if (intentPhone == null) {
            isphonenull = true;
        } else {
            isphonenull = false;
        }

        // Only the login and bundle actions are accepted here; each logs its own analytics event
        // and sets the title, and any other value shows a tip and closes the activity.
        switch (action) {
            case SDKConfig.INTENT_ACTION_LOGIN:
                eAnalytics.addEvent("193");
                bartitle.setText(MResource.getIdByName(getApplication(), "string", "superid_title_login"));
                break;
            case SDKConfig.INTENT_ACTION_BUNDLE:
                eAnalytics.addEvent("192");
                bartitle.setText(MResource.getIdByName(getApplication(), "string", "superid_title_bundle"));
                break;
            default:
                Toast.makeText(context, MResource.getIdByName(getApplication(), "string", "superid_tips_actionnull"), Toast.LENGTH_SHORT).show();
                finish();
                break;
        }

        //FACEDETECTION STEP3: 判断用户是否第一次检测人脸，如果是第一次，则弹出引导界面，否则，直接进行人脸检测
        if (Cache.getCached(this, "isfirststep").equals("no")) {
            // Only the exact cached value "no" starts detection at once; any other value, an empty
            // one included, shows the start guide, which btn_guidestart dismisses.
            facedetection();
        } else {
            contain.setVisibility(View.VISIBLE);
            guideStartLayout.setVisibility(View.VISIBLE);
            Cache.saveCached(this, "isfirststep", "yes");
        }
    }

    @Override //人脸检测结果回调
    protected void mFaceCallback() {
        super.mFaceCallback();
        contain.setVisibility(View.VISIBLE);
        showLoading("");

        // Makes the overlay container and the spinner visible first, so the 500 ms delay before
        // FaceDetectRunnable runs is covered by the loading state.
        handler.postDelayed(new FaceDetectRunnable(this), 500);
    }


    @Override
    protected void onDestroy() {
        if (!analyticsUploaded) eAnalytics.uploadAnalytics();
        super.onDestroy();
    }


    public void btn_llogin(View v) {
        eAnalytics.addEvent("003");
        // The phone is read before the panel's widgets are disabled and hidden, so the value
        // passed on is what the user typed.
        String phone = loginView.formatPhone();
        loginView.wigetUnable();
        loginView.hideKeyBoard();
        loginView.setAnimation(SAnimation.animHide(context, 500));
        loginView.setVisibility(View.GONE);
        if (!loginPending) handler.postDelayed(new UserAuthRunnable(this, phone), 500);
        else {
            loginPending = false;
            handler.postDelayed(new AuthWithButtonRunnable(this, phone), 500);
        }
    }

    public void btn_recode(View v) {
        eAnalytics.addEvent("005");
        // Picks the target number: phoneNumber in bundle mode; otherwise the typed number when the
        // country-code field is shown, else registPhone.
        String phone = useLoginPhone ? phoneNumber : (registView.rcountrycodeVisible() ? registView.subPhone() : registPhone);
        requestAuthCode(phone);
    }

    /**
     * Switches the registration panel into its code-requested state before the request; the fail
     * callback keeps bindphone so it can act on the same number.
     */
    final void requestAuthCode(String bindphone) {
        registView.requestCode();
        new MsdkGetAuthCode(context, app_token, bindphone, new AuthCodeSuccessCallback(this), new AuthCodeFailCallback(this, bindphone));
    }


    public void btn_rreg(View v) {
        eAnalytics.addEvent("006");
        String phone;
        // The typed number wins when its edit box is visible; otherwise the number shown earlier
        // by showRegistView is used.
        if (registView.rbedphoneVisible()) phone = registView.subPhone();
        else phone = phoneNumber;
        registView.setAnimation(SAnimation.animHide(context, 500));
        registView.setVisibility(View.GONE);
        // verifyCode is kept in a field as well as passed to DispatchAuthRunnable, so later steps
        // can reuse the entered code.
        verifyCode = registView.edCode();
        registView.btnRegShow();
        handler.postDelayed(new DispatchAuthRunnable(this, phone, verifyCode), 500);
    }

    public void btn_rbedclear(View v) {
        registView.edphoneSetText("");
    }

    public void btn_ledclear(View v) {
        loginView.edphoneSetText("");
    }

    public void agree(View v)//服务协议
    {
        eAnalytics.addEvent("007");
        startActivity(new Intent(this, Aty_AgreeItem.class));
        loginView.hideKeyBoard();
    }

    /**
     * Both country pickers differ only in request code; onActivityResult uses it to decide whether
     * the login or the registration panel gets the chosen country.
     */
    public void btn_lselectcountry(View v) {
        eAnalytics.addEvent("004");
        registView.hideRbedKeyBoard();
        Intent intent = new Intent(this, Aty_CountryPage.class);
        intent.putExtra("requestcode", SDKConfig.REQUESTCODE_LCOUNTRYSELE);
        startActivityForResult(intent, SDKConfig.REQUESTCODE_LCOUNTRYSELE);
    }


    public void btn_rselectcountry(View v) {
        eAnalytics.addEvent("004");
        registView.hideRbedKeyBoard();
        Intent intent = new Intent(this, Aty_CountryPage.class);
        intent.putExtra("requestcode", SDKConfig.REQUESTCODE_RCOUNTRYSELE);
        startActivityForResult(intent, SDKConfig.REQUESTCODE_RCOUNTRYSELE);
    }

    public void btn_back(View v) {
        eAnalytics.addEvent("000");
        // The camera is paused and reset before finish so it is released even before the activity
        // is destroyed.
        mFaceRegistView.pause();
        mFaceRegistView.resetCamera();
        loginView.hideKeyBoard();
        finish();
    }

    @Override
    public void onBackPressed() {
        eAnalytics.addEvent("000");
        super.onBackPressed();
    }

    public void btn_guidestart(View v) {
        eAnalytics.addEvent("200");
        // Each guide button follows the same pattern: a 500 ms hide animation, then the follow-up
        // runnable posted at 800 ms so it runs after the animation has ended.
        guideStartLayout.setAnimation(SAnimation.animHide(context, 500));
        guideStartLayout.setVisibility(View.GONE);
        handler.postDelayed(new ResetDetectRunnable(this), 800);
    }

    public void btn_grrescan(View v) {
        eAnalytics.addEvent("201");
        hideGuideError();
        handler.postDelayed(new HideContainAndDetect(this), 800);
    }

    public void btn_grchange(View v) {
        eAnalytics.addEvent("202");
        hideGuideError();
        loginView.edphoneSetText("");
        handler.postDelayed(new ResetRetryRunnable(this), 800);
    }

    private void hideGuideError() {
        guideErrorLayout.setAnimation(SAnimation.animHide(context, 500));
        guideErrorLayout.setVisibility(View.GONE);
    }

    public void btn_gr3rebundle(View v) {
        eAnalytics.addEvent("203");
        guideThreeLayout.setAnimation(SAnimation.animHide(context, 500));
        guideThreeLayout.setVisibility(View.GONE);
        handler.postDelayed(new ShowBundleTitleDetect(this), 800);
    }

    public void btn_gr3out(View v) {
        eAnalytics.addEvent("204");
        // Closing from the third-failure guide reports LOGINFAIL to the caller.
        setResult(SDKConfig.LOGINFAIL);
        finish();
    }

    public void btn_glunfreeze(View v) {
        eAnalytics.addEvent("214");
        guideLockLayout.setAnimation(SAnimation.animHide(context, 500));
        guideLockLayout.setVisibility(View.GONE);
        handler.postDelayed(new ShowUnfreezeTitleDetect(this), 800);
    }

    public void btn_glexit(View v) {
        eAnalytics.addEvent("213");
        setResult(SDKConfig.LOGINFAIL);
        finish();
    }

    public void btn_grrrescan(View v) {
        eAnalytics.addEvent("210");
        // action is changed before re-detection, so the next face capture is processed as a bundle
        // rescan instead of the original action.
        action = SDKConfig.INTENT_ACTION_BUNDLERESCAN;
        guideRegErrorLayout.setAnimation(SAnimation.animHide(context, 500));
        guideRegErrorLayout.setVisibility(View.GONE);
        handler.postDelayed(new HideContainAndRedetect(this), 800);
    }

    public void btn_grbrebundle(View v) {
        eAnalytics.addEvent("211");
        // Switches action so the next capture is handled as re-binding an existing account.
        action = SDKConfig.INTENT_ACTION_REBUNDLEACCOUNT;
        guideRebundleLayout.setAnimation(SAnimation.animHide(context, 500));
        guideRebundleLayout.setVisibility(View.GONE);
        handler.postDelayed(new HideContainDetectRunnable(this), 800);
    }

    public void btn_grbexit(View v) {
        eAnalytics.addEvent("212");
        // Leaving the re-bind guide reports BUNDLEFAIL, unlike the login guides which report
        // LOGINFAIL.
        setResult(SDKConfig.BUNDLEFAIL);
        finish();
    }


    // Requests a token for the given phone once a verification code was entered
    void requestToken(String phone, String code) {
        // An empty code sends nothing and shows no spinner; the request carries the inherited
        // file, the literal "none" and the cached "position" value.
        if (!code.isEmpty()) {
            showLoading("");
            eAnalytics.addEvent("108");
            new MsdkRequestToken(context, file, app_token, code, phone, "none",
                    Cache.getCached(context, "position"), new FaceDetectTokenSuccessCallback(this, phone), new FaceDetectTokenFailCallback(this, phone, code));
        }
    }

    void showRegistView(String phone) {
        // With a known phone the panel shows it, remembers it in phoneNumber and requests a code
        // immediately; with null it shows an empty entry form instead.
        registView.initIdentifyCode(this);
        if (phone != null) {
            phoneNumber = phone;
            registView.hasPhoneShow(phone);
            requestAuthCode(phone);
        } else {
            registView.noPhoneShow();
        }
        // Set even when phone is null, so the panel's stored text follows the latest call.
        registView.r_edphonetexting = phone;
        registView.setVisibility(View.VISIBLE);
        registView.startAnimation(SAnimation.animShow(context, 500));
    }

    void rebundle(String phone, String code) {
        // Same guard as requestToken: no code means no request and no spinner.
        if (!code.isEmpty()) {
            eAnalytics.addEvent("109");
            showLoading("");
            new MsdkRebundle(context, file, app_token, code, phone, "none",
                    Cache.getCached(context, "position"), new RebundleSuccessCallback(this, phone), new RebundleFailCallback(this, phone, code));
        }
    }

    void login(String phone) {
        // Unlike requestToken and rebundle, login takes no code, shows no spinner itself and
        // always sends the request.
        eAnalytics.addEvent("110");
        new MsdkLogin(context, file, app_token, phone, "none",
                Cache.getCached(context, "position"), new LoginSuccessCallback(this, phone), new LoginFailCallback(this, phone));
    }

    void rebundleAccount() {
        showLoading("");
        // A new builder replaces dialogBuilder on each call, before the request is sent with
        // accountName.
        dialogBuilder = new AlertDialog.Builder(this);
        new MsdkRebundleAccount(context, file, app_token, accountName, "none",
                Cache.getCached(context, "position"), new RebundleAccountSuccessCallback(this), new RebundleAccountFailCallback(this));
    }

    void showGuideThree(String phone) {
        // Displays "+" followed by the first two parts returned by Utils.resolveStringPhone; the
        // guide methods differ in which field keeps the phone: phoneNumber here, lockedPhone,
        // selectedPhone, or none in showGuideError.
        rebundlePhoneText.setText("+" + Utils.resolveStringPhone(phone)[0] + Utils.resolveStringPhone(phone)[1]);
        phoneNumber = phone;
        contain.setVisibility(View.VISIBLE);
        guideThreeLayout.setVisibility(View.VISIBLE);
        guideThreeLayout.setAnimation(SAnimation.animShow(context, 500));
    }

    void showGuideLock(String phone) {
        exitPhoneText.setText("+" + Utils.resolveStringPhone(phone)[0] + Utils.resolveStringPhone(phone)[1]);
        lockedPhone = phone;
        contain.setVisibility(View.VISIBLE);
        guideLockLayout.setVisibility(View.VISIBLE);
        guideLockLayout.setAnimation(SAnimation.animShow(context, 500));
    }

    void showGuideError(String phone) {
        changePhoneText.setText("+" + Utils.resolveStringPhone(phone)[0] + Utils.resolveStringPhone(phone)[1]);
        contain.setVisibility(View.VISIBLE);
        guideErrorLayout.setVisibility(View.VISIBLE);
        guideErrorLayout.setAnimation(SAnimation.animShow(context, 500));
    }

    void showLoginView() {
        // The country code is set and the panel initialised before it becomes visible, and the
        // keyboard opens last so it targets the shown panel.
        loginView.countryCode();
        loginView.initShow();
        loginView.setVisibility(View.VISIBLE);
        loginView.startAnimation(SAnimation.animShow(context, 500));
        loginView.showKeyBoard();
    }

    void showGuideRebundle(String phone) {
        selectedPhone = phone;
        rebundleErrorText.setText("+" + Utils.resolveStringPhone(phone)[0] + Utils.resolveStringPhone(phone)[1]);
        contain.setVisibility(View.VISIBLE);
        guideRebundleLayout.setVisibility(View.VISIBLE);
        guideRebundleLayout.setAnimation(SAnimation.animShow(context, 500));
    }

    void showGuideRegError(String phone) {
        selectedPhone = phone;
        rescanPhoneText.setText("+" + Utils.resolveStringPhone(phone)[0] + Utils.resolveStringPhone(phone)[1]);
        contain.setVisibility(View.VISIBLE);
        guideRegErrorLayout.setVisibility(View.VISIBLE);
        guideRegErrorLayout.setAnimation(SAnimation.animShow(context, 500));
    }

    // Disables the resend button and ticks once per second
    void startCountdown() {
        registView.identifyCodeSetUnable();
        countdownTask = new CountdownTimerTask(this);
        // The counter restarts at 60 on every call, and a zero delay makes the first tick run at
        // once.
        countdownSeconds = 60;
        timer2.schedule(countdownTask, 0L, 1000L);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens other than the country pickers are forwarded to this activity's
        // caller; AUTH_SUCCESS also attaches the cached uid and phone, and any other result code
        // is ignored.
        if (requestCode != SDKConfig.REQUESTCODE_LCOUNTRYSELE && requestCode != SDKConfig.REQUESTCODE_RCOUNTRYSELE) {
            switch (resultCode) {
                case SDKConfig.NETWORKFAIL:
                    setResult(SDKConfig.NETWORKFAIL);
                    finish();
                    break;
                case SDKConfig.AUTH_BACK:
                    setResult(SDKConfig.AUTH_BACK);
                    finish();
                    break;
                case SDKConfig.AUTH_SUCCESS:
                    Intent intent = new Intent();
                    intent.putExtra("uid", Cache.getCached(context, "uid"));
                    intent.putExtra("phone", Cache.getCached(context, "phone"));
                    setResult(SDKConfig.AUTH_SUCCESS, intent);
                    finish();
                    break;
            }
        } else if (requestCode == SDKConfig.REQUESTCODE_LCOUNTRYSELE) {
            // data is read only when the picker returns its own request code as the result, so a
            // cancelled picker leaves the panel unchanged.
            if (resultCode == SDKConfig.REQUESTCODE_LCOUNTRYSELE) {
                loginView.setCountryCode(data.getStringExtra("countryname"), data.getStringExtra("countrycode"));
            }
        } else {
            if (resultCode == SDKConfig.REQUESTCODE_RCOUNTRYSELE) {
                registView.countryCodeSetText(data.getStringExtra("countryname"), data.getStringExtra("countrycode"));
            }
        }
    }

    protected void showLoading(String string) {
        // An empty message hides the text line; the spinner and switcher are shown either way.
        if (string.equals("")) loadingtext.setVisibility(View.GONE);
        else {
            loadingtext.setVisibility(View.VISIBLE);
            loadingtext.setText(string);
        }
        loadingprogress.setVisibility(View.VISIBLE);
        msSwitcher.setVisibility(View.VISIBLE);
    }

    protected void hideLoading(boolean pass) {
        // The hide is deferred 800 ms and handed to ProgressHideRunnable together with the pass
        // flag.
        handler.postDelayed(new ProgressHideRunnable(this, pass), 800);
    }

    protected void showLoadingNext(String string, int icon) {
        if (string.equals("")) loadingresult.setVisibility(View.GONE);
        else {
            loadingresult.setText(string);
            loadingresult.setVisibility(View.VISIBLE);
        }
        // icon must be a drawable resource id; showNext then flips the switcher from the spinner
        // to this result view.
        dialog_icon.setImageDrawable(getResources().getDrawable(icon));
        msSwitcher.showNext();
    }

    protected void isuserauth(final String bindphone) {
        // Both callbacks keep bindphone, so the success and failure paths act on the number that
        // was checked.
        new MsdkAuthorized(context, app_token, bindphone, new AuthorizedSuccessCallback(this, bindphone), new AuthorizedFailCallback(this, bindphone));
    }

    protected void thawAccount(String tempToken) {
        // The parameter shadows the tempToken field; the value passed in is what reaches the
        // request.
        new MsdkThawAccount(context, file, app_token, tempToken, "none", Cache.getCached(context, "position"), new ThawSuccessCallback(this), new ThawFailCallback(this, tempToken));
    }
    /** 同一账号连续三次比对失败: 第三次出错引导 (rl_guideerthree), 可重新绑定新的人脸或退出 */
    void handleRepeatedFailure(String phone) {
        showGuideThree(phone);
    }

    /** 注册比对失败: 回到注册出错引导, 重扫时用 action 7 带着已填的验证码再提交 */
    void failGoBackFace(String phone) {
        showGuideRegError(phone);
    }

    /** 换一个账号重新刷脸登录 */
    void changeUser(String phone) {
        isphonenull = true;
        defaultPhone = phone;
        // The container is hidden before detection restarts, and defaultPhone keeps the previous
        // number while isphonenull marks it as not supplied by the caller.
        contain.setVisibility(View.GONE);
        facedetection();
    }

    /** 换号: clearPhone 时丢掉已知手机号, 之后按登录框输入的号码认证 */
    void refreshView(boolean clearPhone) {
        if (clearPhone) {
            isphonenull = true;
            defaultPhone = "";
            intentPhone = null;
        }
        // With clearPhone false the known numbers are kept and only the container is shown again.
        contain.setVisibility(View.VISIBLE);
    }

    /** 重新开始: 用已拍的脸, 弹出登录框输入手机号 */
    void restart() {
        showLoginView();
    }

    /** 该手机号还未绑定这张脸: 转为绑定 (action 2), 对这个号码发验证码 */
    void startAuth(String phone) {
        action = SDKConfig.INTENT_ACTION_BUNDLE;
        bartitle.setText(MResource.getIdByName(getApplication(), "string", "superid_title_bundle"));
        // Clearing bundle mode makes btn_recode send codes to the number shown in the registration
        // panel.
        useLoginPhone = false;
        showRegistView(phone);
    }

    /** 绑定模式: 下次抓脸后用 phoneNumber 重新绑定 (换脸) */
    void setBundleMode(boolean bundle) {
        useLoginPhone = bundle;
    }

    /** 已有账号换一张脸 */
    void loginWithPhone(String phone, String code) {
        rebundle(phone, code);
    }

    /** 新号码注册这张脸 */
    void loginWithoutPhone(String phone, String code) {
        requestToken(phone, code);
    }
}
