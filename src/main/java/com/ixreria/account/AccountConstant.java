/*
 * Groups the integer codes and request-parameter key strings used by the account screens into
 * nested holder classes, so callers refer to them as AccountConstant.X.Y. The classes carry only
 * compile-time constants and no state or behaviour. The values are plain ints and strings with no
 * range checks, so code that stores or compares them must keep to the listed values itself.
 */
package com.ixreria.account;

public class AccountConstant {

    /**
     * Request codes one through five; each value must stay distinct for callers to tell the
     * requests apart.
     */
    public class RequestCode {

        /**
         * 请求码:登陆
         */
        public static final int REQUEST_CODE_LOGIN = 1;

        /**
         * 请求码:注册
         */
        public static final int REQUEST_CODE_REGISTER = 2;

        /**
         * 请求码:完善用户信息
         */
        public static final int REQUEST_CODE_IMPROVE_USER_INFO = 3;

        /**
         * 请求码:绑定手机号码
         */
        public static final int REQUEST_CODE_BIND_PHONE = 4;

        /**
         * 请求码:申请认证
         */
        public static final int REQUEST_CODE_AUTH = 5;

    }

    /**
     * Two-state flag: 0 means not blacklisted and 1 means blacklisted.
     */
    public class BlackListCode {
        public static final int WHITE = 0;
        public static final int BLACK = 1;
    }

    public class FollowCode {
        public static final int UNFOLLOW = 0;
        public static final int FOLLOWED = 1;
    }

    /**
     * 认证状态
     */
    public class AuthStatus {

        /**
         * 默认
         */
        public static final int NONE = 0;

        /**
         * 失败
         */
        public static final int FAIL = 1;

        /**
         * 成功
         */
        public static final int SUCCESS = 2;

        /**
         * 申请中
         */
        public static final int APPLING = 3;

    }

    /**
     * Three list selectors numbered 0 to 2, alongside the PERSONAL_TYPE key in Params.
     */
    public class PersonalCode {
        public static final int FOLLOWER = 0;
        public static final int FOLLOWING = 1;
        public static final int BLACKLIST = 2;
    }

    public class Params {

        /**
         * 当前页
         */
        public static final String CURRENT_PAGE = "currentPage";

        /**
         * 个人中心类型参数
         */
        public static final String PERSONAL_TYPE = "personal_type";

        /**
         * 用户id
         */
        public static final String USER_ID = "userId";

        /**
         * 关注对象id
         */
        public static final String TARGET_ID = "targetId";

        /**
         * 城市代码
         */
        public static final String CITY_CODE = "cityCode";

        /**
         * Token
         */
        public static final String TOKEN = "token";


        /**
         * 真实姓名
         */
        public static final String REAL_NAME = "realName";

        /**
         * 身份证号
         */
        public static final String IDENTITY = "idNo";
    }
}
