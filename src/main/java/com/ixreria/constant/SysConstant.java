/*
 * Global request keys, and int-backed enums for report sources, advert slot types and advert click
 * targets.
 */
package com.ixreria.constant;

/**
 * 包含系统全局的常量,如键值等
 */
public class SysConstant {

    /**
     * These keys repeat strings found elsewhere, e.g. CURRENT_PAGE "currentPage" and TOKEN
     * "token", and LONGITUDE uses the short "lon" form.
     */
    public class Params {
        public static final String DEVICE_TOKEN = "deviceToken";
        public static final String ADVERTISE_TYPE = "advType"; //广告位类型,参见AdvertiseType
        //分页参数
        public static final String CURRENT_PAGE = "currentPage";
        public static final String TOKEN = "token";
        public static final String LONGITUDE = "lon";// 经度
        public static final String LATITUDE = "lat"; // 纬度
        public static final String CITY_NAME = "cityName";
    }
    /**
     * Report sources 0 to 4 cover posts, post comments, products, order comments and users; read
     * the number through getValue(), not ordinal().
     */
    public enum ReportSourceType{
        POST(0),
        POST_COMMENT(1),
        PRODUCT(2),
        ORDER_COMMENT(3),
        USER(4);

        private int value;

        private ReportSourceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
    /**
     * 广告类型
     */
    public enum AdvertiseType {
        DEFAULT(0),
        E_COMMERCE(1), // 电商类
        SNS(2);        // 社区类

        private int value;

        /**
         * The private constructor stores the number; the enum constants are the only instances.
         */
        private AdvertiseType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * 广告跳转类型
     */
    public enum AdvertiseClickTarget {
        DEFAULT(0),
        UN_CLICK_ABLE(1),
        PRODUCT(2),         // 商品
        HOSPITAL(3),          // 医院
        DOCTOR(4),            // 医生
        POST(5),              // 帖子
        URL(6);               // 连接

        private int value;

        private AdvertiseClickTarget(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
}
