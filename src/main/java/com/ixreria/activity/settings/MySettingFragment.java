/*
 * Builds the "my" tab: a profile header, four order-status counters, a message icon and an
 * eight-item shortcut grid, most of whose actions send the user to the login screen when no one is
 * logged in. Every onResume picks the logged-in or logged-out header and refreshes the order
 * counts. reloadUi fetches the profile through userInofProcessor into fillUserInfo, and the order
 * counts through orderStatusProcess. It is triggered by broadcasts to mReceiver, by a logout
 * result from help and settings, and by onHiddenChanged until a profile has loaded. The receiver
 * is registered in initView and unregistered in onDestroyView, so those two calls must stay
 * paired.
 */
package com.ixreria.activity.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.HomeActivity;
import com.ixreria.activity.account.AccountActivity;
import com.ixreria.activity.account.ImproveUserInfoActivity;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.activity.purse.AccountBalanceActivity;
import com.ixreria.activity.purse.LoanActivity;
import com.ixreria.activity.purse.PrettyAssetsActivity;
import com.ixreria.activity.purse.UserPurseActivity;
import com.ixreria.activity.ticket.UserTicketListActivity;
import com.ixreria.adapter.HomeGridAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.DoctorHomePageDto;
import com.ixreria.bean.Homepage;
import com.ixreria.bean.OrderStatsDto;
import com.ixreria.bean.OrdersStatus;
import com.ixreria.bean.v2.HomeBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AMUtils;
import com.ixreria.utils.AndroidUtils;
import com.ixreria.widget.AccountItemLayout;
import com.ixreria.widget.CountItemLayout;
import com.ixreria.widget.PersonalHeaderLayout;
import com.ixreria.widget.SplitLineGridView;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的设置界面
 **/
public class MySettingFragment extends BaseV4Fragment implements View.OnClickListener {

    /**
     * Broadcast action that mReceiver listens for; any broadcast with this action reloads the
     * profile and the order counts.
     */
    public static final String PARAM_REOLAD_UI = "PARAM_REOLAD_UI";
    public static final String PARAM_REOLAD_ORDER_STATUS = "PARAM_REOLAD_ORDER_STATUS";
    /**
     * Second action registered on mReceiver; it has the same effect as PARAM_REOLAD_UI.
     */
    public static final String MY_BALANCE_REFRESH = "balance_refresh_action";
    /**
     * Request code used for the balance and purse pages; onActivityResult has no case of its own
     * for it, so those results reach only the header's dealWithActivityResult.
     */
    public static final int REQUEST_REFRESH_RECHARGE = 0x1001;
    /**
     * Grid filled by initGrid; its item positions are the cases of gridItemClick.
     */
    @ViewInject(R.id.my_setting_grid)
    private SplitLineGridView homeGrid;
    @ViewInject(R.id.phl_setting_header)
    PersonalHeaderLayout mPhlSettingHeader;
    @ViewInject(R.id.ail_settings_all_orders)
    AccountItemLayout mAilSettingsAllOrders;
    @ViewInject(R.id.cil_setting_wait_payment)
    CountItemLayout mCilSettingWaitPayment;
    @ViewInject(R.id.cil_setting_wait_rate)
    CountItemLayout mCilSettingWaitRate;
    @ViewInject(R.id.cil_setting_wait_service)
    CountItemLayout mCilSettingWaitService;
    @ViewInject(R.id.cil_setting_wait_use)
    CountItemLayout mCilSettingWaitUse;
    @ViewInject(R.id.ail_settings_consult)
    AccountItemLayout mAilSettingsConsult;
    @ViewInject(R.id.rl_my_setting_top_bar)
    RelativeLayout mRlMySettingTopBar;
    @ViewInject(R.id.bt_message)
    ImageView mBtMessage;

    private HomeActivity mHomeActivity;


    /**
     * An empty token counts as logged out. The header then shows a button that opens login, the
     * four counters are reset to 0 and the message red dot is removed, so a previous user's counts
     * never stay on screen. When logged in, only the header is switched, and loadOrderStatus fills
     * the counters.
     */
    private void decideWhichViewToShow() {
        if (TextUtils.isEmpty(ClientApplication.app.getToken())) {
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
     * Bundle key under which onSaveInstanceState stores mUserInfoDto as a Parcelable.
     */
    private static final String USERINFO = "USERINFO";
    private DoctorHomePageDto mUserInfoDto;

    /**
     * A null dto is ignored, and nothing is drawn unless both homepage and its user are present.
     * An empty nickname falls back to the mobile number. An empty signature is written as "" so
     * old text is cleared. An empty address leaves the previous location in place. The icon URL is
     * always passed on, even when empty.
     */
    private void fillUserInfo(DoctorHomePageDto userInfoDto) {
        if (userInfoDto != null) {
            mUserInfoDto = userInfoDto;
            Homepage homepage = userInfoDto.getHomepage();
            if (homepage != null && homepage.getUser() != null) {
                String nickname = homepage.getUser().getNickname();
                String backgroundUrl = homepage.getUser().getHomepagePic();
                String signature = homepage.getUser().getSignature();
                String iconUrl = homepage.getUser().getHeadPicS();
                String address = homepage.getUser().getAddr();
                String phoneNumber = homepage.getUser().getMobile();
                // Set only once a user object has arrived; onHiddenChanged stops reloading after
                // this.
                isLoadData = true;
                if (!TextUtils.isEmpty(nickname)) {
                    mPhlSettingHeader.setPersonalNickName(nickname);
                } else {
                    mPhlSettingHeader.setPersonalNickName(phoneNumber);
                }
                if (!TextUtils.isEmpty(backgroundUrl)) {
                }
                if (!TextUtils.isEmpty(signature)) {
                    mPhlSettingHeader.setPersonalSignature(signature);
                } else {
                    mPhlSettingHeader.setPersonalSignature("");
                }
                if (!TextUtils.isEmpty(address)) {
                    mPhlSettingHeader.setPersonalLocation(address);
                }
                if (!TextUtils.isEmpty(iconUrl)) {
                }
                mPhlSettingHeader.setPersonalIcon(iconUrl);
            }
        }
    }

    /**
     * Opens the shared web view with a title and URL extra; unlike most shortcuts it has no login
     * check.
     */
    private void goToCustomProtection() {
        Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
        intent.putExtra("PARAM_TITLE",
                getString(R.string.consumer_protection));
        intent.putExtra("PARAM_URL", AMUrl.CUSTOM_PROTECTION);
        startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Both actions go to one receiver. Each initView registers it once, and onDestroyView must
        // unregister it, or the host activity keeps a reference to this fragment.
        IntentFilter mFilter = new IntentFilter(PARAM_REOLAD_UI);
        mFilter.addAction(MY_BALANCE_REFRESH);
        getActivity().registerReceiver(mReceiver, mFilter);
        initListener();
        initGrid();
    }

    /**
     * The red dot is cleared before the message page opens, because messageStatusProcess only ever
     * sets it.
     */
    private void goToMessage() {
        if (AMUtils.isLogin()) {
            mBtMessage.setImageBitmap(null);
            startActivity(new Intent(getActivity(), SystemMessageActivity.class));
        } else {
            AMUtils.gotoLogin(getActivity());
        }
    }

    /**
     * The order in which items are added fixes their positions 0 to 7, which gridItemClick
     * switches on; reordering this list means updating that switch too.
     */
    private void initGrid() {
        List<HomeBean> beanList = new ArrayList<HomeBean>();
        HomeBean number = new HomeBean(R.drawable.yuer, "账户余额");
        HomeBean point = new HomeBean(R.drawable.jifen, "积分");
        HomeBean coupon = new HomeBean(R.drawable.youhuijuan, "优惠券");
        HomeBean loan = new HomeBean(R.drawable.fenqi, "美分期");
        HomeBean pretty = new HomeBean(R.drawable.meilibao, "美丽宝");
        HomeBean protection = new HomeBean(R.drawable.baozhang, "消费保障");
        HomeBean consult = new HomeBean(R.drawable.zixun, "咨询");
        HomeBean help = new HomeBean(R.drawable.shezhi, "帮助与设置");
        beanList.add(number);
        beanList.add(point);
        beanList.add(coupon);
        beanList.add(loan);
        beanList.add(pretty);
        beanList.add(protection);
        beanList.add(consult);
        beanList.add(help);
        HomeGridAdapter gridAdapter = new HomeGridAdapter(mActivity);
        gridAdapter.initItems(beanList);
        homeGrid.setAdapter(gridAdapter);

        homeGrid.setOnItemClickListener(gridItemClick);
        homeGrid.hasScrollBar = true;
        // Called after the adapter is set, because the grid's height is computed from its
        // children.
        AndroidUtils.setGridtViewHeightBasedOnChildren(homeGrid);
    }

    /**
     * The header receives every result first, for example the background chooser started with
     * bgRequestCode. Only request 10001 (help and settings) returning LOGIN_OUT reloads the
     * screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AMLog.d("MySettingFragment onActivityResult request : " + requestCode + ", resultCode : " + resultCode);
        if (mPhlSettingHeader != null) {
            mPhlSettingHeader.dealWithActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case 10001: {
                if (resultCode == HelpAndSettingHomeActivity.LOGIN_OUT) {
                    AMLog.d("reload UI");
                    reloadUi();
                }
            }
            break;
        }

    }

    /**
     * initListener attaches this listener only to the message icon, top bar, consult item,
     * all-orders item and the four counters; the other cases run only if the layout or other code
     * attaches it. Note that ail_settings_consult opens the posts page and ail_settings_dairy
     * opens the messages page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_my_setting_top_bar: {
                goToMessage();
            }
            break;
            case R.id.bt_message: {
                goToMessage();
            }
            break;
            case R.id.ail_settings_all_orders: {
                //查看全部订单
                gotoOrderList();
            }
            break;
            // Each counter opens the same order list, filtered by the status string passed in the
            // PARAM_ORDER_STATUS extra.
            case R.id.cil_setting_wait_payment: {
                //待付款
                startOrderList("PARAM_ORDER_STATUS_WAIT_PAY");
            }
            break;
            case R.id.cil_setting_wait_use: {
                //待使用
                startOrderList("PARAM_ORDER_STATUS_WAIT_USE");
            }
            break;
            case R.id.cil_setting_wait_rate: {
                //待评价
                startOrderList("PARAM_ORDER_STATUS_WAIT_COMMENT");
            }
            break;
            case R.id.cil_setting_wait_service: {
                //待售后
                startOrderList("PARAM_ORDER_STATUS_WAIT_SERVICE");
            }
            break;
            case R.id.ail_my_setting_customer_protection: {
                goToCustomProtection();
            }
            break;
            case R.id.ail_settings_purse: {
                //钱包
                toUserPursePage();
            }
            break;
            case R.id.all_setting_money_lay://余额
            {
                toRemainMoneyPage();
            }
            break;
            case R.id.all_setting_point_lay://积分
            {
                gotoMyPoints();
            }
            break;
            case R.id.all_setting_coupon_lay://优惠券
            {
                goToUserTicket();
            }
            break;
            case R.id.all_setting_pretty_lay: {
                toVipCardPage();
            }
            break;
            case R.id.ail_settings_tickets://优惠券
            {
                goToUserTicket();
            }
            break;
            case R.id.ail_settings_points://积分
            {
                gotoMyPoints();
            }
            break;
            case R.id.ail_settings_dairy://日记
            {
                gotoMyConsult();
            }
            break;
            case R.id.ail_settings_consult://帖子
            {
                gotoMyTopic();
            }
            break;
            case R.id.ail_settings_help://帮助与设置
            {
                gotoHelpAndSetting();
            }
            break;
            case R.id.btn_register: {
                //注册按钮
                gotoRegister();
            }
            break;
            case R.id.btn_login: {
                //登录
                gotoLoginActivity(null);
            }
            break;
        }
    }

    /**
     * Request code 10001 must match the case in onActivityResult, so that a logout here refreshes
     * the screen.
     */
    private void gotoHelpAndSetting() {
        Intent intent = new Intent(getActivity(), HelpAndSettingHomeActivity.class);
        startActivityForResult(intent, 10001);
    }

    private void toVipCardPage() {
        if (AMUtils.isLogin()) {
            startActivity(new Intent(mActivity, PrettyAssetsActivity.class));
        } else {
            AMUtils.gotoLogin(mActivity);
        }
    }

    /**
     * phoneNumber may be null; onClick passes null, so the "user_name" extra is empty.
     */
    private void gotoLoginActivity(String phoneNumber) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("user_name", phoneNumber);
        startActivityForResult(intent, AMConstant.AMActivityResultCode.REQUEST_CODE_LOGIN);
    }

    private void gotoRegister() {
        Intent intent = new Intent(getActivity(), RegisterVerifyPhoneActivity.class);
        startActivityForResult(intent, AMConstant.AMActivityResultCode.REQUEST_CODE_REGISTER);
    }

    /**
     * Started for a result with REQUEST_REFRESH_RECHARGE; when logged out, it opens login instead.
     */
    private void toRemainMoneyPage() {
        if (AMUtils.isLogin()) {
            startActivityForResult(new Intent(getActivity(), AccountBalanceActivity.class), REQUEST_REFRESH_RECHARGE);
        } else {
            AMUtils.gotoLogin(getActivity());
        }
    }

    private void toPrettyPage() {
        if (AMUtils.isLogin()) {
            startActivity(new Intent(mActivity, PrettyAssetsActivity.class));
        } else {
            AMUtils.gotoLogin(mActivity);
        }
    }

    private void toLoanPage() {
        if (AMUtils.isLogin()) {
            startActivity(new Intent(mActivity, LoanActivity.class));
        } else {
            AMUtils.gotoLogin(mActivity);
        }
    }

    private void toUserPursePage() {
        if (AMUtils.isLogin()) {
            startActivityForResult(new Intent(getActivity(), UserPurseActivity.class), REQUEST_REFRESH_RECHARGE);
        } else {
            AMUtils.gotoLogin(getActivity());
        }
    }

    /**
     * Clears the consult item's value, which acts as a badge, before opening the message page.
     */
    private void gotoMyConsult() {
        if (AMUtils.isLogin()) {
            mAilSettingsConsult.setValue("");
            startActivity(new Intent(getActivity(), UserMessageActivity.class));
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

    private void gotoImproveUserInfoActivity() {
        startActivityForResult(new Intent(getActivity(), ImproveUserInfoActivity.class), AMConstant.AMActivityResultCode.REQUEST_CODE_IMPROVE_USER_INFO);
    }

    /**
     * type becomes the PARAM_ORDER_STATUS extra; gotoOrderList opens the same activity with no
     * extra.
     */
    private void startOrderList(String type) {
        if (AMUtils.isLogin()) {
            Intent intent = new Intent(getActivity(), OrderListActivity.class);
            intent.putExtra("PARAM_ORDER_STATUS", type);
            startActivity(intent);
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

    private void goToUserTicket() {
        if (AMUtils.isLogin()) {
            Intent intent = new Intent(getActivity(), UserTicketListActivity.class);
            intent.putExtra("from", "user");
            startActivity(intent);
        } else {
            AMUtils.gotoLogin(getActivity());
        }
    }

    private void gotoOrderList() {
        if (AMUtils.isLogin()) {
            startActivity(new Intent(getActivity(), OrderListActivity.class));
        } else {
            AMUtils.gotoLogin(getActivity());
        }
    }

    /**
     * The header click opens the account page without a login check. The background click uses
     * PersonalHeaderLayout.bgRequestCode, so its result comes back through onActivityResult to
     * dealWithActivityResult.
     */
    private void initListener() {
        mBtMessage.setOnClickListener(this);
        mAilSettingsConsult.setOnClickListener(this);
        mCilSettingWaitPayment.setOnClickListener(this);
        mCilSettingWaitRate.setOnClickListener(this);
        mCilSettingWaitService.setOnClickListener(this);
        mCilSettingWaitUse.setOnClickListener(this);
        mRlMySettingTopBar.setOnClickListener(this);
        mPhlSettingHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //个人中心
                startActivity(new Intent(getActivity(), AccountActivity.class));
            }
        });
        mAilSettingsAllOrders.setOnClickListener(this);
        mPhlSettingHeader.setPersonalHeaderBgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), BackgroundChooseActivity.class);
                startActivityForResult(mIntent, PersonalHeaderLayout.bgRequestCode);
            }
        });
    }

    /**
     * The two requests are independent, and each skips itself when logged out (user id 0 or an
     * empty token).
     */
    private void reloadUi() {
        loadData();
        loadOrderStatus();
    }

    /**
     * If the stored code equals "140", this opens the improve-info page and returns true;
     * otherwise it logs into IM and returns false. getCode must not be null, since equals is
     * called on it.
     */
    private boolean isImproveUserInfo() {
        boolean isImproved = false;
        if (UserSP.getInstance().getCode().equals("140")) {
            gotoImproveUserInfoActivity();
            isImproved = true;
        } else {
            loginIM();
        }
        return isImproved;
    }

    /**
     * Any registered action triggers a full reloadUi; the intent's contents are not read.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            reloadUi();
        }
    };

    /**
     * false until fillUserInfo receives a user; onHiddenChanged checks it.
     */
    private boolean isLoadData = false;

    /**
     * An id of 0 means there is no stored user, and no request is made. The same id is sent as
     * both userId and targetId. The host must be a BaseActivity, because the cast is unchecked.
     * The request is tagged with this fragment's tag.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<String, String>();
        int userid = UserSP.getInstance().getID();
        if (userid != 0) {
            params.put("userId", userid + "");
            params.put("targetId", userid + "");
            String url = AMUrl.appendParams(getActivity(), AMUrl.DoctorHomepage, params);
            AMHttpRequest<AMBasePlusDto<DoctorHomePageDto>> request = AMHttpRequest.withErrorCodeProcessor(getActivity(),
                    url,
                    new TypeToken<AMBasePlusDto<DoctorHomePageDto>>() {
                    }.getType(), userInofProcessor, this.getTag());
            ((BaseActivity) getActivity()).addRequest(request);


        }
    }

    /**
     * Sends only the token; the response goes to orderStatusProcess, which fills the four
     * counters.
     */
    private void loadOrderStatus() {
        String token = ClientApplication.app.getToken();
        if (!TextUtils.isEmpty(token)) {
            Map<String, String> param = new HashMap<String, String>();
            param.put("token", token);
            String url = AMUrl.appendParams(getActivity(), AMUrl.ORDER_SUM, param);
            AMHttpRequest<AMBasePlusDto<OrderStatsDto>> request = AMHttpRequest.withErrorCodeProcessor(getActivity(), url, new TypeToken<AMBasePlusDto<OrderStatsDto>>() {
            }.getType(), orderStatusProcess, this.getTag());
            ((BaseActivity) getActivity()).addRequest(request);
        }
    }

    /**
     * Asks for message status by token; messageStatusProcess shows the red dot when the map's
     * haveNew entry equals 1.
     */
    private void loadSystemMsgStatus() {
        String token = ClientApplication.app.getToken();
        if (!TextUtils.isEmpty(token)) {
            Map<String, String> param = new HashMap<>();
            param.put("token", token);
            String url = AMUrl.appendParams(getActivity(), "http://messages.service.example:8080/messages/msg/messages/status", param);
            AMHttpRequest<AMBasePlusDto<Map<String, Integer>>> request = AMHttpRequest.withErrorCodeProcessor(getActivity(), url, new TypeToken<AMBasePlusDto<Map<String, Integer>>>() {
            }.getType(), messageStatusProcess, this.getTag());
            ((BaseActivity) getActivity()).addRequest(request);
        }
    }

    /**
     * Counters are updated only on a SUCCESS code and while the fragment is still added, so a late
     * response after detach does not touch views. needUse maps to wait-use, refund to
     * wait-service, needComment to wait-rate and needPay to wait-payment.
     */
    private AMNetworkProcessor<AMBasePlusDto<OrderStatsDto>> orderStatusProcess = new AMNetworkProcessor<AMBasePlusDto<OrderStatsDto>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<OrderStatsDto> data) {
            super.onPostProcess(data);
            if (data != null && data.getCode().equals(AMConstant.AMResponseType.SUCCESS) && isAdded()) {
                OrdersStatus status = data.getData().getOrdersStatus();
                if (status != null) {
                    mCilSettingWaitUse.setLocalTopImage(status.getNeedUse());
                    mCilSettingWaitService.setLocalTopImage(status.getRefund());
                    mCilSettingWaitRate.setLocalTopImage(status.getNeedComment());
                    mCilSettingWaitPayment.setLocalTopImage(status.getNeedPay());
                }
            }
        }
    };
    /**
     * The map must contain haveNew, because its Integer is unboxed for the comparison. This only
     * ever sets the dot; goToMessage and the logged-out view clear it.
     */
    private AMNetworkProcessor<AMBasePlusDto<Map<String, Integer>>> messageStatusProcess = new AMNetworkProcessor<AMBasePlusDto<Map<String, Integer>>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<Map<String, Integer>> data) {
            super.onPostProcess(data);
            if (data != null && data.getCode().equals(AMConstant.AMResponseType.SUCCESS) && data.getData().get("haveNew") == 1) {
                mBtMessage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_shequ_notice_reddot));
            }
        }
    };

    private void reloadOrderStatus() {
        loadOrderStatus();
    }

    /**
     * Passes the data on without checking the response code; fillUserInfo copes with a null dto.
     */
    private AMNetworkProcessor<AMBasePlusDto<DoctorHomePageDto>> userInofProcessor
            = new AMNetworkProcessor<AMBasePlusDto<DoctorHomePageDto>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<DoctorHomePageDto> data) {
            super.onPostProcess(data);
            if (data != null) {
                DoctorHomePageDto dataBean = data.getData();
                fillUserInfo(dataBean);
            }
        }
    };

    /**
     * Positions follow the order in which initGrid adds items; for example, tapping the fourth
     * cell (position 3) opens the loan page.
     */
    private AdapterView.OnItemClickListener gridItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0://余额
                    toRemainMoneyPage();
                    break;
                case 1://积分
                    gotoMyPoints();
                    break;
                case 2://优惠券
                    goToUserTicket();
                    break;
                case 3://美分期
                    toLoanPage();
                    break;
                case 4://美丽宝
                    toPrettyPage();
                    break;
                case 5://消费保障
                    goToCustomProtection();
                    break;
                case 6://咨询
                    gotoMyConsult();
                    break;
                case 7://帮助与设置
                    gotoHelpAndSetting();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs on every return to the fragment, so coming back from login or logout switches the
     * header and refreshes the counts.
     */
    @Override
    public void onResume() {
        super.onResume();
        decideWhichViewToShow();
        reloadOrderStatus();
    }

    /**
     * Does nothing without stored IM credentials. The login runs on a worker thread. The Handler
     * is created on the calling thread's looper, so updateUnreadLabel runs there, and only while
     * the fragment still has an activity. That activity is cast to HomeActivity.
     */
    private void loginIM() {
        final String username = UserSP.getInstance().getImUsername();
        final String password = UserSP.getInstance().getImPassword();

        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return;
        }

        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (getActivity() != null) {
                    ((HomeActivity) getActivity()).updateUnreadLabel();
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                EMChatManager.getInstance().login(username, password, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
            }
        }).start();
    }

    /**
     * Pairs with the registration in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    /**
     * Saves the last profile so it can be kept across recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mUserInfoDto != null) {
            outState.putParcelable(USERINFO, mUserInfoDto);
        }
    }

    /**
     * Reloads only when the fragment becomes visible and no profile has loaded yet. Once
     * fillUserInfo has run, showing the fragment again relies on onResume alone.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && !isLoadData) {
            reloadUi();
        }
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_my_setting_v2;
    }
}
