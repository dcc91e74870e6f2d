/*
 * Collects the analytics event identifiers as string constants, one per tracked click or submit
 * action, grouped by login and register, purchase, category and community, and form-submit
 * screens.
 */
package com.ixreria.analytics;

/**
 * The string value, not the field name, is what identifies an event, and several names differ from
 * their values: PAINC_CLICK holds panicClick, LOGIN_SUCESS holds loginSuccess, REGISTER_SUBMIT
 * holds registerSubmite. Match and compare on the values. BANNER_CLICK and COMMUNITY_BANNER_CLICK
 * share a description but have distinct values, so they count as separate events.
 */
public class EventType {

    /**
     * 登陆发送验证码点击
     */
    public final static String LOGIN_CLICK = "loginClick";
    /**
     * 登陆成功
     */
    public final static String LOGIN_SUCESS = "loginSuccess";
    /**
     * 注册点击
     */
    public final static String REGISTER_CLICK = "registerClick";
    /**
     * 注册成功
     */
    public final static String REGISTER_SUCCESS = "registerSuccess";
    /**
     * 抢购点击
     */
    public final static String PAINC_CLICK = "panicClick";
    /**
     * 购买点击
     */
    public final static String BUY_CLICK = "buyClick";
    /**
     * banner点击
     */
    public final static String BANNER_CLICK = "bannerClick";
    /**
     * 免费问专家点击
     */
    public final static String FREE_CLICK = "freeClick";
    /**
     * 小类点击
     */
    public final static String SMALLCATEGOURY_CLICK = "smallCategoryClick";
    /**
     * 聚合页帖子点击
     */
    public final static String POSTCATEGORY_CLICK = "postCategoryClick";
    /**
     * 聚合页案例点击
     */
    public final static String PRODUCTCATEGORY_CLICK = "productCategoryClick";
    /**
     * 群组点击
     */
    public final static String GROUPCATEGORY_CLICK = "groupCategoryClick";
    /**
     * banner点击
     */
    public final static String COMMUNITY_BANNER_CLICK = "communityBannerClick";
    /**
     * 经验贴点击
     */
    public final static String EXPERIENCEPOST_CLICK = "experiencePostClick";
    /**
     * 问答贴点击
     */
    public final static String FAQPOST_CLICK = "faqPostClick";
    /**
     * 小组点击
     */
    public final static String GROUP_CLICK = "groupClick";
    /**
     * 帖子点击
     */
    public final static String POST_CLICK = "postClick";
    /**
     * 展示贴点击
     */
    public final static String SHOWPOST_CLICK = "showPostClick";

    /**
     * 预约页面提交点击
     */
    public final static String APPOINT_CLICK = "appointClick";

    /**
     * 订单页面提交点击
     */
    public final static String ORDER_SUBMIT = "orderSubmit";

    /**
     * 发帖页面提交点击
     */
    public final static String POST_SUBMIT = "postSubmit";

    /**
     * 支付页面提交点击
     */
    public final static String PAY_SUBMIT = "paySubmit";
    /**
     * 获取验证码提交点击
     */
    public final static String REGISTER_SUBMIT = "registerSubmite";
    /**
     * 个人信息提交点击
     */
    public final static String COMMIT_SUBMIT = "commitSubmit";
    /**
     * 预约提交点击
     */
    public final static String APPOINT_SUBMIT = "appointSubmit";


}
