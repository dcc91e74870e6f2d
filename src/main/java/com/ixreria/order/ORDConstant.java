/*
 * Constants for orders: minimum score and money amounts, integer codes for pay method, pay status,
 * order source and whether payment is needed, plus string keys and request parameter names.
 */
package com.ixreria.order;

public class ORDConstant {
	public static final int SCORE_MIN = 100;
	public static final double MONEY_MIN = 1d;
	
	/**
	 * Codes run from 1 to 3; none of them is 0.
	 */
	public class ORDPayType {
		public static final int WEIXIN = 1;
		public static final int ALIPAY = 2;
		public static final int XIAODOU = 3;
	}
	
	public class ORDPayStatus {
		public static final int NOPAY = 1;	//未支付
		public static final int PAIED = 2;	//已支付
	}
	
	public class ORDSourceType {
		public static final int NORMAL = 1;	//正常
		public static final int DISCOUNT = 2;	//抢购
		public static final int FREE_CATCH = 3;	//抢免费
	}
	
	/**
	 * ORDKey.PAY_STATUS and ORDParams.PAY_STATUS hold the same string "payStatus", so the two are
	 * interchangeable as values.
	 */
	public class ORDKey {
		public static final String PAY_STATUS = "payStatus";
		public static final String ORDER_PAY = "orderPay";
		public static final String ORDER_EXCHANGE = "orderExchange";
		public static final String EXCHANGE_CODE = "exchangeCode";
		public static final String SUBSCRIBE = "subscribe";
	}
	
	/**
	 * PRODUCT_NUM maps to "prodNum", not "productNum", so the value differs from the constant's
	 * name.
	 */
	public class ORDParams {
		public static final String PRODUCT_ID = "productId";
		public static final String FREEBUY_ID = "freeBuyId";
		public static final String SOURCE_TYPE = "sourceType";
		public static final String SOURCE_ID = "sourceId";
		
		public static final String ORDERS_ID = "ordersId";
		public static final String MOBILE = "mobile";
		public static final String NAME = "name";
		
		public static final String PAY_WAY = "payWay";
		public static final String COUPON_IDS = "couponIds";
		public static final String POINTS = "points";
		public static final String TOKEN = "token";
		public static final String PRODUCT_NUM = "prodNum";
		public static final String PRODUCT_TYPE = "productType";
		public static final String CURRENT_PAGE = "currentPage";
		public static final String PAY_STATUS = "payStatus";
	}
	
	/**
	 * NEEDED and NOT_NEED are 1 and 2, so neither matches an int left at its default of 0.
	 */
	public class ORDNeedPay {
		public static final int NEEDED = 1;
		public static final int NOT_NEED = 2;
	}
	
}
