/*
 * String keys and integer codes for the marketing screens. MKKey names intent extras and MKParams
 * names request parameters, so the same discount id travels as "discount_id" in an intent and as
 * "discountId" in a URL.
 */
package com.ixreria.marketing;

public class MKConstant
{

    public class MKKey
    {
        public static final String DISCOUNT_ID = "discount_id";
        public static final String DISCOUNT_NAME = "discount_name";
        public static final String PRODUCT_ID = "product_id";
    }

    public class MKParams
    {
        public static final String DISCOUNT_ID = "discountId";
        public static final String SOURCE_TYPE = "sourceType";
        public static final String FREE_BUY_ID = "freeBuyId";
    }

    public class MKSourceType
    {
        /**
         * Plain int codes, compared by value wherever a source type is checked.
         */
        public static final int FREE_CATCH = 3;
        public static final int Coupon = 2;
    }
}
