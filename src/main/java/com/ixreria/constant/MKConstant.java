/*
 * Promotion constants: camelCase request keys in MKParams, snake_case keys in MKKey, and numeric
 * source types.
 */
package com.ixreria.constant;

public class MKConstant {
    public class MKParams {
        public static final String FREE_BUY_ID = "freeBuyId";
        public static final String DISCOUNT_ID = "discountId";
        public static final String SOURCE_TYPE = "sourceType";
    }

    public class MKKey {
        public static final String DISCOUNT_ID = "discount_id";
        public static final String DISCOUNT_NAME = "discount_name";
        public static final String PRODUCT_ID = "product_id";
    }

    public class MKSourceType {
        /**
         * Coupon 2 and FREE_CATCH 3 carry the same numbers as ORDConstant.ORDSourceType.DISCOUNT
         * and FREE_CATCH.
         */
        public static final int Coupon = 2;
        public static final int FREE_CATCH = 3;
    }
}
