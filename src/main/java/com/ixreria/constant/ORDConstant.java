/*
 * Order constants: minimum score and money amounts, request keys, pay types, pay states, result
 * keys and order source types.
 */
package com.ixreria.constant;

public class ORDConstant {

    public static final int SCORE_MIN = 100;
    public static final double MONEY_MIN = 1.00;

    /**
     * Uses 1 for needed and 2 for not needed, so this is not a 0/1 flag, and a zero value matches
     * neither.
     */
    public class ORDNeedPay{
        public static final int NOT_NEED = 2;
        public static final int NEEDED = 1;
    }

    public class ORDParams {
        public static final String SOURCE_ID = "sourceId";
        public static final String SOURCE_TYPE = "sourceType";
        public static final String NAME = "name";
        public static final String MOBILE = "mobile";
        public static final String PRODUCT_ID = "productId";
        /**
         * The product count key is the short string "prodNum", which differs from the constant
         * name.
         */
        public static final String PRODUCT_NUM = "prodNum";
        public static final String TOKEN = "token";
        public static final String COUPON_IDS = "couponIds";
        public static final String PAY_WAY = "payWay";
        public static final String POINTS = "points";
        public static final String ORDERS_ID = "ordersId";
        public static final String PRODUCT_TYPE= "productType";
        public static final String PAY_STATUS = "payStatus";
        public static final String CURRENT_PAGE = "currentPage";
        public static final String FREEBUY_ID = "freeBuyId";
    }

    /**
     * Pay type codes run 1, 2, 3, then 5 to 7; no constant here has the value 4.
     */
    public class ORDPayType {
        public static final int WEIXIN = 1;
        public static final int ALIPAY = 2;
        public static final int XIAODOU = 3;
        public static final int PAYMENT = 5;
        public static final int MEILIPAY = 6;
        public static final int FENQI = 7;
    }

    /**
     * Unpaid is 1 and paid is 2; as with ORDNeedPay, a value of 0 matches neither.
     */
    public class ORDPayStatus {
        public static final int NOPAY = 1;
        public static final int PAIED = 2;
    }

    public class ORDKey {
        public static final String ORDER_PAY = "orderPay";
        public static final String ORDER_EXCHANGE = "orderExchange";
        public static final String EXCHANGE_CODE = "exchangeCode";
        public static final String SUBSCRIBE = "subscribe";
        public static final String PAY_STATUS = "payStatus";
    }

    /**
     * Normal is 1, discount 2 and free-grab 3; values 2 and 3 equal those in
     * MKConstant.MKSourceType.
     */
    public class ORDSourceType {
        public static final int NORMAL = 1;
        public static final int DISCOUNT = 2;
        public static final int FREE_CATCH = 3;
    }
}
