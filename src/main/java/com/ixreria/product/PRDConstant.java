/*
 * Names shared constants for product screens, grouped as nested classes. PRDClassify and PRDType
 * are int codes, PRDKey and PRDParams are string names, and the trailing ints cap how many items
 * are shown and number comment types. Nothing here holds state. Callers reach the values as
 * PRDConstant.PRDKey.SORT and so on.
 */
package com.ixreria.product;

public class PRDConstant {
	/**
	 * Classify codes run 0 to 5, and DEFAULT is 0. An int read with a default of 0 therefore lands
	 * on DEFAULT when no value was supplied.
	 */
	public class PRDClassify {
		public static final int DEFAULT = 0;
		public static final int PLASTIC = 1;
		public static final int MANICURE = 2;
		public static final int SALON = 3;
		public static final int FIT = 4;
		public static final int SPA = 5;
	}

	/**
	 * Type codes start at 1, so 0 matches neither MEDICAL nor LIEF.
	 */
	public class PRDType {
		public static final int MEDICAL = 1;
		public static final int LIEF = 2;
	}

	/**
	 * Key names are mostly lowercase. PRODUCT_ID here is "productid", while PRDParams.PRODUCT_ID
	 * is "productId", so a value written under one name cannot be read back under the other.
	 */
	public class PRDKey {
		public static final String SORT = "sort";
		public static final String PRODUCT_ID = "productid";
		public static final String PRODUCT_ORDER = "productOrder";
		public static final String CALL_NUM = "callNum";
		public static final String CLASSIFY = "classify";
		public static final String DISCOUNT_PRICE = "discount_price";
		public static final String IS_DISCOUNT = "is_discount";
		public static final String IS_FREECATCH = "is_freecatch";
		public static final String PROJECT_ID = "projectid";
		public static final String DISCOUNT_ID = "dicountid";
		public static final String CATEGORY_ID = "categoryid";
		public static final String CATEGORY_NAME = "categoryname";
		public static final String PROJECT_NAME = "projectname";
		public static final String TOP_CLASSIFY = "top_classify";
	}

	/**
	 * Parameter names in camelCase. LONGITUDE and LATITUDE use the short forms "lon" and "lat", so
	 * any code matching on these names must use those exact strings.
	 */
	public class PRDParams {
		public static final String PROJECT_ID = "projectId";
		public static final String FREEBUY_INFO_ID = "freeBuyInfoId";
		public static final String DISCOUNT_INFO_ID = "discountInfoId";
		public static final String PARENT_ID = "parentId";
		public static final String CATEGORY_TYPE = "type";
		public static final String CATEGORY_ID = "categoryId";
		public static final String CLASSIFY = "classify";
		public static final String SECOND_ID = "secondId";
		public static final String COMMENTED_TYPE = "commentedType";
		public static final String COMMENTED_ID = "commentedId";
		public static final String LONGITUDE = "lon";
		public static final String LATITUDE = "lat";
		public static final String ORDERBY = "orderBy";
		public static final String CITY_NAME = "cityName";
		public static final String TOP_CLASSIFY = "topClassify";
		public static final String PRODUCT_ID = "productId";
		public static final String TARGET_ID = "targetId";
		public static final String CURRENT_PAGE = "currentPage";
	}

	/**
	 * Upper limits on how many doctors and comments to show, followed by the three comment target
	 * types numbered 1 to 3.
	 */
	public static final int SHOW_DOCTORS_NUM_MAX = 3;
	public static final int SHOW_COMMENTS_NUM_MAX = 2;
	public static final int CommentType_Product = 1;
	public static final int CommentType_Org = 2;
	public static final int CommentType_Doctor = 3;
}
