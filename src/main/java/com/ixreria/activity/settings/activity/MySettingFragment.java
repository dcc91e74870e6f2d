/*
 * Shows a personal page with a profile header, order-count badges, a message button with an unread
 * dot, and rows that open orders, points, consultations, topics, help and the consumer-protection
 * page. onCreateView binds the views and registers a receiver for the PARAM_REOLAD_UI broadcast.
 * That broadcast, and unhiding the fragment before its profile has loaded, both run reloadUi,
 * which wires the click handlers and starts the profile, order-count and message-status requests.
 * Each response arrives in one of three AMNetworkProcessor fields, which write into the bound
 * views. onResume separately sets the header for the current login state and re-requests the order
 * counts every time.
 */
package com.ixreria.activity.settings.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.account.AccountActivity;
import com.ixreria.account.ImproveUserInfoActivity;
import com.ixreria.account.LoginActivity;
import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.HomeActivity;
import com.ixreria.activity.homepages.bean.DoctorHomePageDto;
import com.ixreria.activity.homepages.bean.Homepage;
import com.ixreria.activity.homepages.ui.PersonalHeaderLayout;
import com.ixreria.activity.settings.bean.OrderStatsDto;
import com.ixreria.activity.settings.bean.OrdersStatus;
import com.ixreria.activity.settings.ui.CountItemLayout;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMUtils;
import com.ixreria.widget.AccountItemLayout;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnClickListener so that a single onClick can dispatch most rows by view id; the
 * header gets its own anonymous listeners.
 */
public class MySettingFragment extends Fragment implements View.OnClickListener {

    /**
     * Filled by MySettingFragment$$ViewInjector in onCreateView and nulled in onDestroyView; every
     * id must exist in fragment_my_setting.
     */
    @InjectView(R.id.ail_settings_all_orders)
    AccountItemLayout mAilSettingsAllOrders;
    @InjectView(R.id.cil_setting_wait_payment)
    CountItemLayout mCilSettingWaitPayment;
    @InjectView(R.id.cil_setting_wait_use)
    CountItemLayout mCilSettingWaitUse;
    @InjectView(R.id.cil_setting_wait_rate)
    CountItemLayout mCilSettingWaitRate;
    @InjectView(R.id.cil_setting_wait_service)
    CountItemLayout mCilSettingWaitService;
    @InjectView(R.id.ail_settings_points)
    AccountItemLayout mAilSettingsPoints;
    @InjectView(R.id.ail_settings_dairy)
    AccountItemLayout mAilSettingsDairy;
    @InjectView(R.id.ail_settings_consult)
    AccountItemLayout mAilSettingsConsult;
    @InjectView(R.id.ail_settings_help)
    AccountItemLayout mAilSettingsHelp;
    @InjectView(R.id.phl_setting_header)
    PersonalHeaderLayout mPhlSettingHeader;
    @InjectView(R.id.bt_message)
    ImageView mBtMessage;
    @InjectView(R.id.ail_my_setting_customer_protection)
    AccountItemLayout mAilMySettingCustomerProtection;
    @InjectView(R.id.rl_my_setting_top_bar)
    RelativeLayout mRlMySettingTopBar;

    public static final String PARAM_REOLAD_ORDER_STATUS = "PARAM_REOLAD_ORDER_STATUS";
    /**
     * Broadcast action this fragment listens for; any Intent sent with this action makes the
     * fragment rerun reloadUi.
     */
    public static final String PARAM_REOLAD_UI = "PARAM_REOLAD_UI";

    /**
     * Bundle key under which onSaveInstanceState stores the last loaded profile.
     */
    private static final String USERINFO = "USERINFO";

    /**
     * Assigned only when the host activity is a HomeActivity; otherwise it stays null.
     */
    private HomeActivity mHomeActivity = null;
    private DoctorHomePageDto mUserInfoDto;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        // The unread-message listener is registered only when the host is a HomeActivity, so in
        // any other host the dairy row never shows a count.
        if (activity instanceof HomeActivity) {
            mHomeActivity = (HomeActivity) activity;
            mHomeActivity.setMessageReceiveListener(new HomeActivity.MessageReceiveListener() {
                @Override
                public void onReceiveNewMessage(int count) {
                    // A count of 0 clears the dairy row's value; any other count, for example 3,
                    // is shown as the text "3" in the row's circular badge.
                    if (count == 0) {
                        mAilSettingsDairy.setValue("");
                    } else {
                        mAilSettingsDairy.setValueAsCycle(count + "");
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my_setting, container, false);
        ButterKnife.inject(this, view);
        // Registered once per created view and unregistered in onDestroyView, so the receiver
        // lives exactly as long as the bound views that its reloadUi call touches.
        IntentFilter intentFilter = new IntentFilter(PARAM_REOLAD_UI);
        getActivity().registerReceiver(mReceiver, intentFilter);
        return view;
    }

    /**
     * Click listeners are attached only here, so the rows do nothing until this has run at least
     * once after the view was created.
     */
    private void reloadUi() {
        initListener();
        loadData();
        loadOrderStatus();
        loadSystemMsgStatus();
    }

    private void reloadOrderStatus() {
        loadOrderStatus();

    }

    /**
     * Asks the message service whether new system messages exist, with the response going to
     * messageStatusProcess. Nothing is sent when no token is stored.
     */
    private void loadSystemMsgStatus() {
        String token = UserSP.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", token);
            String url = AMUrl.appendParams(getActivity(),
                    "http://messages.shop.example:8080/messages/msg/messages/status", params);
            // The request is queued on the host activity, which must be a BaseActivity or the cast
            // throws; getTag() is attached to the request.
            AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeProcessor(getActivity(), url,
                    new TypeToken<AMBasePlusDto<Map<String, Integer>>>() {}.getType(), messageStatusProcess, getTag());
            ((BaseActivity) getActivity()).addRequest(amHttpRequest);
        }
    }

    /**
     * Fetches the per-status order counts for the stored token and hands them to
     * orderStatusProcess. Without a token nothing is sent, and the badges keep whatever
     * decideWhichViewToShow set.
     */
    private void loadOrderStatus() {
        String token = UserSP.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", token);
            String url = AMUrl.appendParams(getActivity(), "http://api.shop.example/ixreria/rest/me/base/index/ordersnum",
                    params);
            AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeProcessor(getActivity(), url,
                    new TypeToken<AMBasePlusDto<OrderStatsDto>>() {}.getType(), orderStatusProcess, getTag());
            ((BaseActivity) getActivity()).addRequest(amHttpRequest);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a profile that has actually been loaded is saved; before the first fillUserInfo
        // with data, the bundle gets no USERINFO entry.
        if (mUserInfoDto != null) {
            outState.putParcelable(USERINFO, mUserInfoDto);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, unlike reloadUi. The header and badges are first set for the login
        // state, then the counts are requested again, so badges zeroed for a logged-out user are
        // refilled only once a token exists.
        decideWhichViewToShow();
        reloadOrderStatus();
    }

    private void decideWhichViewToShow() {
        // Reads the token from ClientApplication, while the request methods read it from UserSP.
        String token = ClientApplication.app.getToken();
        if (TextUtils.isEmpty(token)) {
            // Logged out: the header shows a button that opens login instead of the user info, all
            // four badges are set to 0 and the message dot is removed, so nothing from an earlier
            // session stays visible.
            mPhlSettingHeader.setPersonalShowButtonHideUserInfo(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AMUtils.gotoLogin(getActivity());
                }
            });
            mCilSettingWaitUse.setLocalTopImage(0);
            mCilSettingWaitService.setLocalTopImage(0);
            mCilSettingWaitRate.setLocalTopImage(0);
            mCilSettingWaitPayment.setLocalTopImage(0);
            mBtMessage.setImageBitmap(null);
        } else {
            mPhlSettingHeader.setPersonalShowUserInfoHideButton();
        }
    }

    /**
     * Most views share this fragment's onClick. The header itself opens AccountActivity, and its
     * background area opens BackgroundChooseActivity with request code 101, whose result
     * onActivityResult forwards to the header.
     */
    private void initListener() {
        mBtMessage.setOnClickListener(this);
        mAilSettingsHelp.setOnClickListener(this);
        mAilSettingsConsult.setOnClickListener(this);
        mCilSettingWaitPayment.setOnClickListener(this);
        mCilSettingWaitRate.setOnClickListener(this);
        mCilSettingWaitService.setOnClickListener(this);
        mCilSettingWaitUse.setOnClickListener(this);
        mAilSettingsDairy.setOnClickListener(this);
        mRlMySettingTopBar.setOnClickListener(this);
        mPhlSettingHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AccountActivity.class));
            }
        });
        mAilSettingsPoints.setOnClickListener(this);
        mAilSettingsAllOrders.setOnClickListener(this);
        mPhlSettingHeader.setPersonalHeaderBgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bgIntent = new Intent(getActivity(), BackgroundChooseActivity.class);
                startActivityForResult(bgIntent, 101);
            }
        });
        mAilMySettingCustomerProtection.setOnClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fields are nulled before the receiver is unregistered. No broadcast can slip in between,
        // because broadcasts registered this way are delivered on the main thread that is running
        // this method.
        ButterKnife.reset(this);
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        // The top bar and the message button both open system messages. The four count rows open
        // the order list filtered by a status string, and ids with no case fall to default and do
        // nothing.
        switch (v.getId()) {

            case R.id.rl_my_setting_top_bar:
                //进入系统消息界面
                goToMessage();
                break;
            case R.id.bt_message:
                //进入系统消息界面
                goToMessage();
                break;
            case R.id.ail_settings_all_orders:
                //点击全部订单 我的订单
                gotoOrderList();
                break;
            case R.id.cil_setting_wait_payment:
                //待付款
                startOrderList("PARAM_ORDER_STATUS_WAIT_PAY");
                break;
            case R.id.cil_setting_wait_use:
                //待使用
                startOrderList("PARAM_ORDER_STATUS_WAIT_USE");
                break;
            case R.id.cil_setting_wait_rate:
                //待评价
                startOrderList("PARAM_ORDER_STATUS_WAIT_COMMENT");
                break;
            case R.id.cil_setting_wait_service:
                //退款
                startOrderList("PARAM_ORDER_STATUS_WAIT_SERVICE");
                break;
            case R.id.ail_my_setting_customer_protection:
                //消费保障
                goToCustomProtection();
                break;
            case R.id.ail_settings_points:
                //跳转到我的积分界面
                gotoMyPoints();
                break;
            case R.id.ail_settings_dairy:
                //跳转到我的咨询界面
                gotoMyConsult();
                break;
            case R.id.ail_settings_consult:
                //跳转到我的话题
                gotoMyTopic();
                break;
            case R.id.ail_settings_help:
                //跳转到帮助与设置
                gotoHelpAndSetting();
                break;
            case R.id.btn_register:
                //跳转到注册页面
                gotoRegister();
                break;
            case R.id.btn_login:
                //跳转到登陆页面
                gotoLoginActivity(null);
                break;
            default:
                break;
        }
    }

    /**
     * Bound to the dairy row in onClick. When logged in, it clears the consult row's value and
     * then opens UserMessageActivity.
     */
    private void gotoMyConsult() {
        if (AMUtils.isLogin()) {
            mAilSettingsConsult.setValue("");
            startActivity(new Intent(getActivity(), UserMessageActivity.class));
        } else {
            AMUtils.gotoLogin(getActivity());
        }
    }


    private void gotoOrderList() {
        // This is the same login gate used by the other goto methods: AMUtils.isLogin chooses
        // between opening the screen and sending the user to AMUtils.gotoLogin.
        if (AMUtils.isLogin()) {
            startActivity(new Intent(getActivity(), OrderListActivity.class));
        } else {
            AMUtils.gotoLogin(getActivity());
        }

    }

    private void gotoMyPoints() {
        if (AMUtils.isLogin()) {
            startActivity(new Intent(getActivity(), MyPointsActivity.class));
        } else {
            AMUtils.gotoLogin(getActivity());
        }
    }

    private void gotoMyTopic() {
        if (AMUtils.isLogin()) {
            startActivity(new Intent(getActivity(), MyTopicActivity.class));
        } else {
            AMUtils.gotoLogin(getActivity());
        }
    }

    private void gotoRegister() {
        // Request code 2 marks a registration result. onActivityResult treats it like a login
        // result (code 1) and, on RESULT_OK, runs the profile-completion check.
        startActivityForResult(new Intent(getActivity(), RegisterVerifyPhoneActivity.class), 2);
    }

    private void gotoHelpAndSetting() {
        // Opens without any login check, as goToCustomProtection does too.
        startActivity(new Intent(getActivity(), HelpAndSettingHomeActivity.class));
    }

    private void goToCustomProtection() {
        // The shared web view receives a fixed title and the page address as the PARAM_TITLE and
        // PARAM_URL extras.
        Intent customProtectionIntent = new Intent(getActivity(), CommonWebViewActivity.class);
        customProtectionIntent.putExtra("PARAM_TITLE", "消费保障");
        customProtectionIntent.putExtra("PARAM_URL", "http://api.shop.example/ixreria/h5/view/security.html");
        startActivity(customProtectionIntent);
    }

    private void goToMessage() {
        if (AMUtils.isLogin()) {
            // The red dot is cleared as the messages are opened; only a later message-status
            // response can turn it back on.
            mBtMessage.setImageBitmap(null);
            Intent messageIntent = new Intent(getActivity(), SystemMessageActivity.class);
            startActivity(messageIntent);
        } else {
            AMUtils.gotoLogin(getActivity());
        }
    }

    /**
     * status is one of the four PARAM_ORDER_STATUS_* strings from onClick and reaches
     * OrderListActivity unchanged. gotoOrderList opens the same activity without this extra.
     */
    private void startOrderList(String status) {
        if (AMUtils.isLogin()) {
            Intent orderListIntent = new Intent(getActivity(), OrderListActivity.class);
            orderListIntent.putExtra("PARAM_ORDER_STATUS", status);
            startActivity(orderListIntent);
        } else {
            AMUtils.gotoLogin(getActivity());
        }
    }

    private void setBackground() {
    }


    private void gotoLoginActivity(String username) {
        // The user_name extra receives username, which the only caller passes as null. Request
        // code 1 is checked in onActivityResult.
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("user_name", username);
        startActivityForResult(intent, 1);
    }


    private void loadData() {
        // The profile-completion check runs before the id test, so it fires even when the stored
        // id is 0.
        isImproveUserInfo();
        Map<String, String> params = new HashMap<String, String>();
        int id = UserSP.getInstance().getID();
        // With an id of 0, no profile request is sent and the header keeps whatever
        // decideWhichViewToShow set.
        if (id == 0) {
            return;
        }
        // The same id is sent as both viewer and target, so the request asks for the user's own
        // homepage.
        params.put("userId", "" + id);
        params.put("targetId", "" + id);
        String url = AMUrl.appendParams(getActivity(), "http://api.shop.example/ixreria/rest/sns/homepage/viewer/all",
                params);
        // Unlike the two status requests, this one uses the variant with a progress processor; its
        // response goes to userInofProcessor.
        AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(getActivity(), url,
                new TypeToken<AMBasePlusDto<DoctorHomePageDto>>() {}.getType(), userInofProcessor, getTag());
        ((BaseActivity) getActivity()).addRequest(amHttpRequest);
    }


    /**
     * Becomes true once fillUserInfo receives a homepage. From then on, unhiding the fragment no
     * longer runs reloadUi, although the PARAM_REOLAD_UI broadcast still does.
     */
    private boolean isLoadData = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible matters, and only until a profile has loaded; while
        // isLoadData is false, every show runs a full reloadUi again.
        if (!hidden) {
            if (!isLoadData) {
                reloadUi();
            }
        }
    }

    /**
     * A null response wrapper is ignored here, and a null payload is ignored inside fillUserInfo.
     */
    private AMNetworkProcessor<AMBasePlusDto<DoctorHomePageDto>> userInofProcessor = new AMNetworkProcessor<AMBasePlusDto<DoctorHomePageDto>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<DoctorHomePageDto> userInfoDtoAMBasePlusDto) {
            super.onPostProcess(userInfoDtoAMBasePlusDto);
            if (userInfoDtoAMBasePlusDto != null) {
                DoctorHomePageDto doctorHomePageDto = userInfoDtoAMBasePlusDto.getData();
                fillUserInfo(doctorHomePageDto);
            }
        }
    };

    /**
     * Runs the full reloadUi on every PARAM_REOLAD_UI broadcast, whether or not a profile was
     * loaded before.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadUi();
        }
    };

    private void fillUserInfo(DoctorHomePageDto data) {
        if (data != null) {
            mUserInfoDto = data;
            Homepage homepage = data.getHomepage();
            if (homepage != null) {
                // The homepage's user must be present whenever a homepage is. Nickname and
                // signature are set to empty text when blank, so a previous user's values do not
                // remain. Location and head picture are updated only when present, so an earlier
                // value stays otherwise.
                String nickName = homepage.getUser().getNickname();
                String backBgUrl = homepage.getUser().getHomepagePic();
                String sig = homepage.getUser().getSignature();
                String headPicUrl = homepage.getUser().getHeadPic();
                String location = homepage.getUser().getAddr();
                // Set before any view is filled, so a homepage whose fields are all blank still
                // counts as loaded.
                isLoadData = true;
                if (!TextUtils.isEmpty(nickName)) {
                    mPhlSettingHeader.setPersonalNickName(nickName);
                } else {
                    mPhlSettingHeader.setPersonalNickName("");
                }
                if (!TextUtils.isEmpty(backBgUrl)) {
                }
                if (!TextUtils.isEmpty(sig)) {
                    mPhlSettingHeader.setPersonalSignature(sig);
                } else {
                    mPhlSettingHeader.setPersonalSignature("");
                }
                if (!TextUtils.isEmpty(location)) {
                    mPhlSettingHeader.setPersonalLocation(location);
                }
                if (!TextUtils.isEmpty(headPicUrl)) {
                    mPhlSettingHeader.setPersonalIcon(headPicUrl);
                }

            }
        }
    }


    private void gotoImproveUserInfoActivity() {
        Intent intent = new Intent(getActivity(), ImproveUserInfoActivity.class);
        // Request code 3 gets no special handling in onActivityResult; the result only reaches the
        // header's handler.
        startActivityForResult(intent, 3);
    }

    /**
     * Logs into the chat service with the IM credentials stored in UserSP, and on success asks
     * HomeActivity to refresh its unread label. Nothing happens when either credential is empty.
     */
    private void loginIM() {
        final String imUsername = UserSP.getInstance().getImUsername();
        final String imPassword = UserSP.getInstance().getImPassword();
        if (!TextUtils.isEmpty(imUsername) && !TextUtils.isEmpty(imPassword)) {
            // The Handler is created on the calling thread, which is the main thread for every
            // caller in this class, so handleMessage runs there even though onSuccess fires
            // elsewhere.
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // The fragment may be detached by the time login finishes. When it is
                    // attached, the host must be a HomeActivity for the cast to succeed.
                    if (getActivity() != null) {
                        ((HomeActivity) getActivity()).updateUnreadLabel();
                    }
                }
            };
            // login is started on a new thread so that it does not block the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EMChatManager.getInstance().login(imUsername, imPassword, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            handler.sendEmptyMessage(0);
                        }

                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                }
            }).start();
        }
    }

    private boolean isImproveUserInfo() {
        boolean result = false;
        // A stored code of "140" opens ImproveUserInfoActivity with request code 3 and returns
        // true; any other code starts the IM login and returns false.
        if (UserSP.getInstance().getCode().equals("140")) {
            gotoImproveUserInfoActivity();
            result = true;
        } else {
            loginIM();
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The header receives every result first, guarded against a view already reset to null.
        // This is where request code 101 from the background chooser is delivered.
        if (mPhlSettingHeader != null) {
            mPhlSettingHeader.dealWithActivityResult(requestCode, resultCode, data);
        }
        // Code 1 comes from gotoLoginActivity and code 2 from gotoRegister. After either succeeds,
        // the profile-completion check and IM login run again for the new account.
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {
            isImproveUserInfo();
        }
    }

    private AMNetworkProcessor<AMBasePlusDto<OrderStatsDto>> orderStatusProcess = new AMNetworkProcessor<AMBasePlusDto<OrderStatsDto>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<OrderStatsDto> ordersStatusAMBasePlusDto) {
            super.onPostProcess(ordersStatusAMBasePlusDto);
            // Badges change only for a response whose code is "0" while the fragment is still
            // added, because the reply can arrive after the view has been torn down.
            if (ordersStatusAMBasePlusDto != null && ordersStatusAMBasePlusDto.getCode().equals("0") && isAdded()) {
                OrdersStatus data = ordersStatusAMBasePlusDto.getData().getOrdersStatus();
                if (data != null) {
                    //将逻辑处理交给countitemlayout
                    mCilSettingWaitUse.setLocalTopImage(data.getNeedUse());
                    mCilSettingWaitService.setLocalTopImage(data.getRefund());
                    mCilSettingWaitRate.setLocalTopImage(data.getNeedComment());
                    mCilSettingWaitPayment.setLocalTopImage(data.getNeedPay());
                }
            }
        }
    };

    private AMNetworkProcessor<AMBasePlusDto<Map<String, Integer>>> messageStatusProcess = new AMNetworkProcessor<AMBasePlusDto<Map<String, Integer>>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<Map<String, Integer>> mapAMBasePlusDto) {
            super.onPostProcess(mapAMBasePlusDto);
            // This is the only place the dot is turned on. A haveNew value of 1 shows it, and any
            // other value leaves the current image, which goToMessage and the logged-out branch of
            // decideWhichViewToShow clear.
            if (mapAMBasePlusDto != null && mapAMBasePlusDto.getCode().equals("0")) {
                if (mapAMBasePlusDto.getData().get("haveNew") == 1) {
                    mBtMessage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_shequ_notice_reddot));
                }
            }

        }
    };
}
