/*
 * Holds the endpoint addresses the app calls, as string constants built by joining a few base
 * addresses with fixed paths. It also has one helper that turns an address and a parameter map
 * into a full request URL. Most constants are built from BASE_URL, SNS_URL, REST_SYS_BASE,
 * MARKETING_URL, PRODUCT_URL, ORDERS_URL, SEARCH_URL or XIAODOU_BASE_RUL, so those prefixes must
 * be declared and initialised first. Every built value is fixed once the class is initialised.
 * Callers pass a constant to appendParams, which adds their query parameters and the app version.
 */
package com.ixreria.network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * The class has only static members and keeps no per-instance state.
 */
public class AMUrl {

    /**
     * The message endpoints use their own host and port instead of BASE_URL; this value and the
     * four below are compile-time constants, so the Java compiler inlines them into every class
     * that reads them, and changing them means recompiling those classes too.
     */
    public static final String MESSAGE_BASE_URL = "http://messages.shop.example:8080/";
    public static final String MESSAGE_URL = MESSAGE_BASE_URL + "messages/msg/messages/page";
    public static final String MESSAGE_MARK_READ = MESSAGE_BASE_URL + "messages/msg/messages/read";
    public static final String MESSAGE_STATUS = MESSAGE_BASE_URL + "messages/msg/messages/status";
    public static final String MESSAGE_DETAIL = MESSAGE_BASE_URL + "messages/msg/messages/details";

    /**
     * BASE_URL is not final, but every constant built from it is evaluated once, in declaration
     * order, when the class initialises; assigning BASE_URL later changes only later direct reads
     * of it, while USER_URL, ORDERS_URL and the rest keep the original host.
     */
    public static String BASE_URL = "http://api.shop.example/v2/ixreria/";

    /**
     * Same rule as BASE_URL: it can be reassigned, but AUTH_INFO_V2, LOAN_V2 and the other finance
     * addresses copy its value when the class initialises.
     */
    public static String XIAODOU_BASE_RUL = "http://api.shop.example/v2/";

    /**
     * PAY_H5 has no initializer here, so it starts as null, and concatenating it before anything
     * assigns it yields the text "null".
     */
    public static String PAY_H5;

    /**
     * An absolute page address not built from any base, so it does not follow changes to BASE_URL.
     */
    public static final String UPLOAD_PHOTO_DESCRIPTION = "http://h5.shop.example/webapp/finance/description.html";

    public static final String USER_URL = BASE_URL + "rest/sys/auth/user/";

    public static final String AUTH_URL = BASE_URL + "rest/sys/auth/authentication/";

    public static final String CITIES_URL = BASE_URL + "rest/sys/base/loc/citys";

    public static final String SNS_URL = BASE_URL + "rest/sns/";

    public static final String REST_SYS_BASE = BASE_URL + "rest/sys/base/";

    /*
     * 用户登录注销接口
     */

    // 注册
    public static final String Register_URL = USER_URL + "regists";
    // 登陆
    public static final String Login_URL = USER_URL + "login";
    // 3方登陆
    public static final String Login_3Party_URL = USER_URL + "authorise";
    // 注销
    public static final String Logout_URL = USER_URL + "logout";
    // 绑定手机号
    public static final String BindPhone_URL = USER_URL + "boundMobile";
    // 找回密码
    public static final String FindPassword_URL = USER_URL + "retrieveLoginPassword";
    // 修改密码(通过旧密码更改新密码)
    public static final String ModifyPassword_URL = USER_URL + "editLoginPassword";
    // 发送短信验证码服务
    public static final String SMS_VERIFY_URL = BASE_URL + "rest/sms/vcode";
    // 上传图片服务
    public static final String UPLOAD_IMAGE_URL = BASE_URL + "rest/sys/auth/user/uploadHeadPic";
    // 编辑用户信息
    public static final String EDIT_USER_INFO = BASE_URL + "rest/sys/auth/user/editUserInfo";

    // 更新服务
    public static final String UPDATE = BASE_URL + "rest/sys/ver/product/check";

    // 修改基本资料
    public static final String BASE_SETTING = BASE_URL + "rest/sys/auth/userInfo/baseSetting";

    // 获取个人资料
    public static final String USER_INFO = BASE_URL + "rest/sys/auth/userInfo/getUserInfo";
    
    //修改头像
    public static final String HEADPIC_SETTING = BASE_URL + "rest/sys/auth/userInfo/headPicSetting";

    /*
     * 认证接口
     */
    // 用户认证服务：
    public static final String USERAUTH_URL = AUTH_URL + "userAuth";

    /*
     * Me组件
     */
    // 个人Home
    public static final String Personal_URL = SNS_URL + "homepage/viewer/viewHomepage";
    // 关注
    public static final String Follow_URL = SNS_URL + "relation/follow/followUser";
    // 取消关注
    public static final String DeFollow_URL = SNS_URL + "relation/follow/deFollowUser";
    // 粉丝列表
    public static final String FollowersList_URL = SNS_URL + "relation/list/viewFollowersPage";
    // 关注列表
    public static final String FollowingsList_URL = SNS_URL + "relation/list/viewFollowingsPage";

    /*
     * 搜索通讯纪录
     */
    // 搜索医院
    public static final String HOSPITAL_SEARCH = BASE_URL + "rest/amc/org/search";
    // 搜索大夫
    public static final String DOCTOR_SEARCH = BASE_URL + "rest/amc/doc/search";
    // 用户列表（参数要做区分，是用于IM或其他）
    public static final String USER_LIST = BASE_URL + "rest/amc/search/user/getPageByNickname";

    /**
     * 评论项列表
     */
    public static final String COMMENTS_URL = BASE_URL + "rest/amc/comments/getOrdersCommentItem";

    /**
     * 电商首页
     */
    public static final String EBUSINESS_HOME_URL = BASE_URL + "rest/sys/base/index/amc";
    /**
     * 所有产品展示
     */
    public static final String EBUSINESS_HOME_PRODUCTS_URL = REST_SYS_BASE + "index/amc/push";

    /**
     * 营销圈相关
     */
    public static final String MARKETING_URL = BASE_URL + "rest/amc/marketing/";
    /**
     * 抢购 - 今日特价
     */
    public static final String FREE_CATCH_TODAY_URL = MARKETING_URL + "freebuytoday";
    /**
     * 抢购 - 即将推出
     */
    public static final String FREE_CATCH_FUTURE_URL = MARKETING_URL + "freebuyfuture";
    /**
     * 抢购 - 获取详情
     */
    public static final String FREE_CATCH_DETAIL_URL = MARKETING_URL + "freebuydetail";
    /**
     * 抢购 - 抢购
     */
    public static final String FREE_CATCH_CATCH_URL = MARKETING_URL + "rushBuy";
    /**
     * 限时折扣 - 已经开始
     */
    public static final String DISCOUNT_NOW_URL = MARKETING_URL + "discount/now";
    /**
     * 限时折扣 - 即将开始
     */
    public static final String DISCOUNT_FUTURE_URL = MARKETING_URL + "discount/future";
    /**
     * 限时折扣 - 获取商品ID集合
     */
    public static final String DISCOUNT_PRODUCTS_URL = MARKETING_URL + "discount/products";
    /**
     * 限时折扣 - 获取商品详情信息
     */
    public static final String DISCOUNT_DETAIL_URL = MARKETING_URL + "discount/details";
    /**
     * 精品店总览
     */
    public static final String SHOP_SHOW_URL = MARKETING_URL + "shopshow/page";
    /**
     * 达人圈总览
     */
    public static final String MASTER_URL = MARKETING_URL + "master/page";

    /**
     * 商品总览相关
     */
    public static final String PRODUCT_URL = BASE_URL + "rest/v2.0/product/";
    /**
     * 商品总览 - 总列表
     */
    public static final String PRUDCTS_URL = PRODUCT_URL + "productspage";

    /**
     * 生活服务分类
     */
    public static final String LIFE_CATEGORY_URL = BASE_URL + "rest/amc/search/category/lifecategory";
    /**
     * 生活服务商品列表
     */
    public static final String LIFE_CATEGORY_PRODUCT_URL = BASE_URL + "rest/amc/search/product/lifepage";
    /**
     * 健康管理 - 详情
     */
    public static final String LIFE_PRODUCT_DETAIL = PRODUCT_URL + "lifedetail";
    /**
     * 商品 - 详情
     */
    public static final String PRODUCT_DETAIL_URL = PRODUCT_URL + "detail";

    /**
     * 订单相关
     */
    public static final String ORDERS_URL = BASE_URL + "rest/amc/orders/";

    /**
     * 订单查询状态查询
     */
    public static final String ORDERS_SEARCH_URL = ORDERS_URL + "search";
    
    //购物车
    /**
     * 通用（创建）订单
     */
    public static final String ORDERS_PURCHASE_URL = ORDERS_URL + "purchase";
    /**
     * 医院产品订单
     */
    public static final String ORDERS_PURCHASE_MEDICAL_URL = ORDERS_URL + "purchase4Medical";
    /**
     * 新留商品订单
     */
    public static final String ORDERS_PURCHASE_LIFE_URL = ORDERS_URL + "purchase";

    /**
     * 功能：继续付款
     */
    public static final String ORDERS_PAY_URL = ORDERS_URL + "toPay";

    /**
     * 医疗服务（分类列表）：
     */
    public static final String MEDICAL_CATEGORY_TOP_URL = BASE_URL + "rest/amc/search/category/topdir";
    /**
     * With MEDICAL_CATEGORY_TOP_URL and the line below, these are three sibling paths under
     * rest/amc/search/category, one per category level.
     */
    public static final String MEDICAL_CATEGORY_SECOND_URL = BASE_URL + "rest/amc/search/category/seconddir";
    public static final String MEDICAL_CATEGORY_THIRD_URL = BASE_URL + "rest/amc/search/category/projects";
    /**
     * 医院产品列表详情
     */
    public static final String MEDICAL_LIST_URL = BASE_URL + "rest/amc/search/product/medicalpage";
    /**
     * 健康管理详情
     */
    public static final String MEDICAL_PRODUCT_DETAIL_URL = PRODUCT_URL + "medicaldetail";

    /*****
     * 全局搜索
     */
    public static final String SEARCH_URL = BASE_URL + "rest/amc/search/";
    public static final String SEARCH_EXPERT_URL = SEARCH_URL + "user/expert";
    public static final String SEARCH_ORG_URL = SEARCH_URL + "user/org";
    public static final String SEARCH_PRODUCT_URL = SEARCH_URL + "product/details";
    public static final String SEARCH_ALL = SEARCH_URL + "category/allAndType";

    /**
     * 搜索包含上述接口
     */
    public static final String PRODUCT_DOCTORS_URL = SEARCH_URL + "product/doctors";
    
    /**
     * Built directly from BASE_URL under rest/sys/base/index/amc, not from SEARCH_URL, so it does
     * not follow edits to SEARCH_URL's path.
     */
    public static final String SEARCH_ALL_HOT_KEYS = BASE_URL + "rest/sys/base/index/amc/hotkeys";

    /**
     * 黑名单
     */
    public static final String AddToBlackList_URL = SNS_URL + "relation/blacklist/addToBlackList";
    /**
     * The blacklist add, remove and view addresses share the relation/blacklist/ prefix under
     * SNS_URL.
     */
    public static final String RemoveFromBlackList_URL = SNS_URL + "relation/blacklist/removeBlackList";
    public static final String ViewBlackList_URL = SNS_URL + "relation/blacklist/viewBlackList";

    /**
     * 是否可聊天
     */
    public static final String Chatable_URL = SNS_URL + "relation/chart/isChartable";

    /**
     * 广告页
     */
    public static final String AD_URL = BASE_URL + "rest/sys/base/adv/get";

    /**
     * 添加帖子
     */
    public static final String ADD_POSTS_IMAGE_OR_VIDEO = SNS_URL + "posts/addposts";
    /**
     * 帖子标签
     */
    public static final String TAGS_ALL = SNS_URL + "tags/tagsall";
    /**
     * 帖子详情
     */
    public static final String POST_DETAIL = SNS_URL + "posts/postsdetail";
    /**
     * 评论
     */
    public static final String POST_COMMENTS_ADD = SNS_URL + "posts/comments/add";
    /**
     * 评论列表
     */
    public static final String POST_COMMENTS_LIST = SNS_URL + "posts/comments/postsid";
    /**
     * 赞
     */
    public static final String POST_PRAISE_ADD = SNS_URL + "posts/favour/add";
    /**
     * 撤销赞
     */
    public static final String POST_PRAISE_CANCEL = SNS_URL + "posts/favour/cancel";
    /**
     * 增加收藏
     */
    public static final String POST_COLLECT_ADD = REST_SYS_BASE + "collect/add/posts";
    /**
     * 撤销收藏
     */
    public static final String POST_COLLECT_CANCEL = REST_SYS_BASE + "collect/cancel/posts";
    /**
     * 点赞用户头像列表
     */
    public static final String POST_PRAISE_FAVOUR_HEAD_PICS = SNS_URL + "posts/favour/headpics";
    /**
     * 根据圈与标签 查询贴子列表
     */
    public static final String POST_LIST_BY_PLATE_AND_CHANNEL = SNS_URL + "posts/query/plate";
    /**
     * 举报
     */
    public static final String POST_REPORT = REST_SYS_BASE + "report/add";

    /**
     * 晒单list orgshops后台接口
     */
    public static final String POST_ORDER_SHOW_ORG_SEARCH = BASE_URL + "rest/amc/search/user/org";
    /**
     * Uses rest/amc/product, not the rest/amc/search prefix of the two neighbouring addresses.
     */
    public static final String POST_ORDER_SHOW_ORG_PRODUCT_SEARCH = BASE_URL + "rest/amc/product/orgproductspage";
    /**
     * Resolves to the same address as PRODUCT_DOCTORS_URL, just as the org search two lines up
     * matches SEARCH_ORG_URL, but each is built separately from BASE_URL, so editing one leaves
     * its twin unchanged.
     */
    public static final String POST_ORDER_SHOW_ORG_PRODUCT_DOCTOR_SEARCH = BASE_URL + "rest/amc/search/product/doctors";

    /**
     * SNS 首页
     */
    public static final String SNS_HOMEPAGE_PUSH = REST_SYS_BASE + "index/sns/push";
    /**
     * The SNS index push and topic addresses sit under REST_SYS_BASE, while the two post feeds
     * below use SNS_URL; both prefixes come from BASE_URL.
     */
    public static final String SNS_TOPIC_TOPIC = REST_SYS_BASE + "index/sns/topic";

    public static final String SNS_FOllOW_POST = SNS_URL + "posts/followings";
    public static final String SNS_TOPIC_POST = SNS_URL + "posts/query/topic";

    /**
     * user_topic
     */
    public static final String USER_TOPIC = BASE_URL + "rest/sns/posts/users";
    /**
     * 收藏
     */
    public static final String USER_FAVORITE = BASE_URL + "rest/sys/base/collect/page/posts";

    /**
     * 医疗服务首页
     */
    public static final String MEDICAL_HOME_URL = REST_SYS_BASE + "index/amc/search";


    /**
     * 医生首页的资料
     */
    public static final String DoctorHomepage = SNS_URL + "homepage/viewer/all";

    /**
     * 电话咨询
     */
    public static final String PHONE_CONSULT = BASE_URL + "rest/sys/call/num";

    /**
     * 免费抢购商品
     */
    public static final String FREE_COMMODITY = BASE_URL + "rest/amc/marketing/freebuy/allproducts";

    /**
     * 免费抢购即将产品商品
     */
    public static final String FREE_COMMODITY_FUTURE = BASE_URL + "rest/amc/marketing/freebuy/allproducts/future";
    /**
     * 引爆秒杀列表
     */
    public static final String BLAST_BUY = BASE_URL + "rest/amc/marketing/discount/allproducts";

    /**
     * 我的熊点
     */
    public static final String MY_POINTS = BASE_URL + "rest/sys/base/points/nums";
    /**
     * 意见反馈
     */
    public static final String FEED_BACK = BASE_URL + "rest/sys/base/feedback/add";

    /**
     * 我的订单列表
     */
    public static final String ORDER_LISTS = BASE_URL + "rest/amc/orders/search";

    /**
     * 店铺收藏
     */
    public static final String SHOP_FAVORITE_URL = BASE_URL + "rest/sys/base/collect/add/shop";

    /**
     * 订单详情
     */
    public static final String COMMODITY_DETAIL = BASE_URL + "rest/amc/orders/show";

    /**
     * 评论
     */
    public static final String COMMODITY_RATING = BASE_URL + "rest/amc/comments/postComment";

    /**
     * 订单取消
     */
    public static final String ORDER_CANCEL = BASE_URL + "rest/amc/orders/ordersCancel";

    /**
     * 医生服务—病例分析
     */
    public static final String DOCTOR_CASE = BASE_URL + "rest/amc/base/case/page";

    public static final String DOCTOR_CASE_DETAIL = BASE_URL + "rest/amc/base/case/details";
    /**
     * 代表总的订单总和
     */
    public static final String ORDER_SUM = BASE_URL + "rest/me/base/index/ordersnum";

    /**
     * 帮助中心
     */
    public static final String HELP_CENTER = BASE_URL + "h5/view/helper.html";

    /**
     * 定制化保障
     */
    public static final String CUSTOM_PROTECTION = BASE_URL + "h5/view/security.html";

    /**
     * Resolves to rest/amc/product/detail, a product path, not the rest/amc/marketing/coupon/user
     * prefix used by the ticket constants below.
     */
    public static final String TICKET_STORE_LIST = BASE_URL + "rest/amc/product/detail";
    /**
     * 优惠券下載
     */
    public static final String TICKET_STORE_DOWN = BASE_URL + "rest/amc/marketing/coupon/user/receiveCoupon";
    /**
     * 查詢我的優惠券詳細資料
     */
    public static final String TICKET_DETAIL = BASE_URL + "rest/amc/marketing/coupon/user/couponDetailInquiry";
    /**
     * 查詢我的優惠券
     */
    public static final String TICKET_OWER = BASE_URL + "rest/amc/marketing/coupon/user/myCouponListInquiry";

    /**
     * 查询订单使用优惠券数量
     */
    public static final String TICKET_ORDER_NUMBER = BASE_URL + "rest/amc/marketing/coupon/user/availableCouponAmountInquiry";

    /**
     * 获取城市列表
     */
    public static final String CITY_LIST = BASE_URL + "rest/sys/base/regions/get";
    /**
     * 启动设备信息提交
     */
    public static final String APP_INFO_SUBMIT = BASE_URL + "rest/sys/base/adv/buriedPoints";
    /**
     * 关于熊客平台
     */
    public static final String APP_PLATFORM = BASE_URL + "rest/sys/base/adv/platform";
    /**
     * 首页板块接口
     */
    public static final String HOME_BLOCK = BASE_URL + "rest/sys/base/index/block";

    /**
     * 新增优惠券
     */
    public static final String ADD_TICKET = BASE_URL + "rest/amc/marketing/coupon/user/addCoupon";

    /**
     * 兑换券获得使用券
     */
    public static final String USER_TICKET = BASE_URL + "rest/amc/orders/purchase4Exchange";

    public static final String AUTH_INFO_V2 = XIAODOU_BASE_RUL + "finance/v2.0/user/identity_auth";

    public static final String TRADE_SETTING_V2 = XIAODOU_BASE_RUL + "finance/v2.0/user/trade_password";
    /**
     * 首页优惠券和商品分类标签
     */
    public static final String GET_CODE_FOR_HOME = BASE_URL + "rest/v2.0/base/home";

    /**
     * 获取首页banner列表v2.0
     */
    public static final String GET_CODE_FOR_HOME_BANNER = BASE_URL + "rest/v2.0/base/banners";


    /**
     * 获取首页热门板块
     */
    public static final String GET_CODE_FOR_HOME_RECOMMENDATION = BASE_URL + "rest/v2.0/base/home/recommendation";

    /**
     * 商品分类标签
     */
    public static final String PRODUCT_CLASSIFY_V2 = BASE_URL + "rest/v2.0/base/categories/details";

    /**
     * Parent path of PRODUCT_CLASSIFY_V2, which adds /details.
     */
    public static final String PRODUCT_TYPE_V2 = BASE_URL + "rest/v2.0/base/categories";

    /**
     * 获取分期已有订单状态
     */
    public static final String STATUS_INFO_V2 = XIAODOU_BASE_RUL + "finance/v2.0/user/status";

    /**
     * RETURN_URL and NOTIFY_URL are built from BASE_URL but under order/ instead of the rest/
     * prefix most other addresses use.
     */
    public static final String RETURN_URL = BASE_URL + "order/return_url";

    public static final String NOTIFY_URL = BASE_URL + "order/notify_url";

    public static final String LOAN_V2 = XIAODOU_BASE_RUL + "finance/v2.0/user/staging";

    public static final String LOAN_DETAIL_V2 = XIAODOU_BASE_RUL + "finance/v2.0/user/staging/";

    public static final String ASSETS_V2 = XIAODOU_BASE_RUL + "finance/v2.0/user/invest";

    /**
     * The separator in this identifier is a full-width underscore character, not the ASCII one, so
     * references must use that exact character to compile.
     */
    public static final String BALANCE＿V2 = XIAODOU_BASE_RUL + "finance/v2.0/account/wallet";

    /**
     * Ends with a slash so a segment can be appended after the product prefix; it is a different
     * prefix from the order addresses below.
     */
    public static final String GET_TN_V2 = XIAODOU_BASE_RUL + "finance/v2.0/product/";

    /**
     * GET_ORDER_DETAIL_BY_TN_V2 and BALANCE_PAYMENT hold the same string, XIAODOU_BASE_RUL plus
     * finance/v2.0/order/, both ending in a slash.
     */
    public static final String GET_ORDER_DETAIL_BY_TN_V2 = XIAODOU_BASE_RUL + "finance/v2.0/order/";
    /**
     * 充值
     */
    public static final String RECHARGE_V2 = BASE_URL + "rest/v2.0/user/my/deposit";
    /**
     * 余额支付
     */
    public static final String BALANCE_PAYMENT = XIAODOU_BASE_RUL + "finance/v2.0/order/";

    /**
     * Repayment is under XIAODOU_BASE_RUL, while the recharge address above uses BASE_URL, so
     * check which prefix an endpoint belongs to before moving it.
     */
    public static final String REPAY_MENT_V2 = XIAODOU_BASE_RUL + "finance/v2.0/account/my/payback";

    /**
     * Posts under finance/v2.0/staging/apply/images, not under the user/ path that the other
     * finance staging addresses use.
     */
    public static final String FIRST_STAG = XIAODOU_BASE_RUL + "finance/v2.0/staging/apply/images";
    /**
     * 分期界面
     */
    public static final String STAGE_LIST_V2 = BASE_URL + "rest/v2.0/staging/choice";
    /**
     * 更多机构
     */
    public static final String MOREORG = BASE_URL + "rest/v2.0/product/branchDetail";

    /**
     * 给所有请求URL添加通用参数
     */
    public static String appendParams(Context context, String url, Map<String, String> params) {
        // If the lookup below throws, versionName stays "" and the appVersion parameter is left
        // out, so the call still returns a URL.
        String versionName = "";
        try {
            // Reads versionName for the app's own package; any exception inside the try is caught
            // and only printed, and a null versionName counts as empty in the check further down.
            versionName = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // buildUpon keeps any query already in url, so new parameters follow the existing ones:
        // "…/page?x=1" with {"y":"2"} becomes "…/page?x=1&y=2".
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // A null or empty map skips straight to the version step, and the URL then gains only
        // appVersion, if a version was found.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null or empty key or value are dropped; the rest are
                // percent-encoded by appendQueryParameter and appear in the map's iteration order.
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        if (!TextUtils.isEmpty(versionName)) {
            builder.appendQueryParameter("appVersion", "2015-" + versionName);
        }
        return builder.build().toString();
    }
}
