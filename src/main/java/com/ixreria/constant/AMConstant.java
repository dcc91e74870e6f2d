/*
 * Shared constants for accounts, request keys, server response codes, message kinds and user
 * types, grouped into nested holder classes.
 */
package com.ixreria.constant;

public final class AMConstant {

    /**
     * The four request codes are distinct (1 to 4), so one result callback can switch on them
     * without collisions.
     */
    public class AMActivityResultCode {
        public static final int REQUEST_CODE_LOGIN = 1;
        public static final int REQUEST_CODE_REGISTER = 2;
        public static final int REQUEST_CODE_IMPROVE_USER_INFO = 3;
        public static final int REQUEST_CODE_BIND_PHONE = 4;
    }

    /**
     * These inner classes are non-static but hold only compile-time constants, so their fields are
     * read as AMConstant.AMParams.TOKEN without any instance.
     */
    public class AMParams{
        public static final String TOKEN = "token";
        public static final String CURRENT_PAGE = "currentPage";
        public static final String CITY_NAME = "cityName";
    }

    public class AMResponseType{
        /**
         * Success is the string "0", the same value as AMResponseCode.CODE_0, so response codes
         * are compared as strings with equals, not as ints.
         */
        public static final String SUCCESS = "0";
    }

    public class AMResponseCode{
        public static final String CODE_0 = "0";
        public static final String CODE_108 = "108"; // 用户不存在 code== 108
        public static final String CODE_113 = "113"; // 密码错误 code == 113
        public static final String CODE_115 = "115"; // 已登陆 code == 115
        public static final String CODE_140 = "140"; // 验证码错误 code== 140
        public static final String CODE_912 = "912"; // 104已注册,963未注册
        public static final String CODE_914 = "914"; // 输入数据错误,如验证码格式问题
        public static final String CODE_126 = "126"; // 绑定微信号,选择是否新注册修改
    }

    public class AM3Party{
        public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
        public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
        public static final String WX_APP_ID = "YOUR_WX_APP_ID";
        public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    }

    public static final String IXRERIA_NULL = "";

    /**
     * The value stored under this key is IXRERIA_USER_CLIENT (1) or IXRERIA_USER_DOCOTOR (2).
     */
    public static final String IXRERIA_USER_KEY = "user_type";
    public static final int IXRERIA_USER_CLIENT = 1;// 客户端
    public static final int IXRERIA_USER_DOCOTOR = 2;//doctor 医生端
    public static final String IXRERIA_USER_NAME = "user_name";

    public static String UMENG_DESCRIPTOR = "com.umeng.share";
    public static String DEVICE_TYPE = "1";
    public static String DEVICE_TOKEN = "123456";
    public static String REGISTS_FROM = "1";

    /**
     * The message kinds are distinct (1 to 4), so a switch on them can tell success, failure,
     * forced exit and error apart.
     */
    public static final int MESSAGE_REQUEST_SUCCESS = 1;
    public static final int MESSAGE_REQUEST_FAIL = 2;
    public static final int MESSAGE_REQUEST_FORCE_EXIT = 3;
    public static final int MESSAGE_REQUEST_ERROR = 4;

    public static final int SMS_VERIFY_DURATION = 60;

    /**
     * Caps the label count at 4, the same limit as SearchConstant.LABEL_NUM_MAX.
     */
    public static final int LABEL_MAX_NUM = 4;
}
