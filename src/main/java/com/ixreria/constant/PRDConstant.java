/*
 * Product catalogue constants: home jump targets, stored and request keys, comment target types,
 * product types, classify codes and display caps.
 */
package com.ixreria.constant;

public class PRDConstant {
	
	/**
	 * Values 0 to 5 line up with SysConstant.AdvertiseClickTarget (DEFAULT through POST), but 6
	 * here is ACTIVITY while there it is URL, so the two cannot be swapped for 6 and above.
	 */
	public class HomeJumpType{
	    public static final int DEFAULT = 0; // 默认
	    public static final int CANT_CLICK = 1; // 不可点击
	    public static final int PRODUCT = 2; // 商品
	    public static final int HOSPITAL = 3; // 医院
	    public static final int DOCTOR = 4; // 医生
	    public static final int POST = 5; // 帖子
	    public static final int ACTIVITY = 6; // 活动
	    public static final int THEME_ONE_GRAP = 7; // 免费抢
	    public static final int THEME_GROUPCHASE = 8; // 拼团
	}
    public class PRDKey {
        public static final String CATEGORY_NAME = "categoryname";
        public static final String CATEGORY_ID = "categoryid";
        public static final String PROJECT_ID = "projectid";
        public static final String PROJECT_NAME = "projectname";
        public static final String PRODUCT_ID = "productid";
        public static final String DISCOUNT_ID = "dicountid";
        public static final String DISCOUNT_PRICE = "discount_price";
        public static final String IS_DISCOUNT = "is_discount";
        public static final String IS_FREECATCH = "is_freecatch";
        //ptype:0:整形,1:轻医美
        public static final String P_TYPE = "ptype";
        public static final String TOP_CLASSIFY = "top_classify";
        public static final String CLASSIFY = "classify";
        public static final String PRODUCT_ORDER = "productOrder";
        public static final String CALL_NUM = "callNum";
        //排序,1:价格,2:销量
        public static final String SORT = "sort";
    }

    /**
     * Two coordinate key pairs exist: LONGITUDE/LATITUDE map to "lon"/"lat", while
     * DLONGITUDE/DLATITUDE map to "longitude"/"latitude", so pick the pair the target request
     * expects.
     */
    public class PRDParams{
        public static final String TOP_CLASSIFY = "topClassify";
        public static final String CLASSIFY = "classify";
        public static final String CATEGORY_ID = "categoryId";
        public static final String PROJECT_ID = "projectId";
        public static final String PRODUCT_ID = "productId";
        public static final String PARENT_ID = "parentId";
        public static final String SECOND_ID = "secondId";
        public static final String FREEBUY_INFO_ID = "freeBuyInfoId";
        public static final String DISCOUNT_INFO_ID = "discountInfoId";
        public static final String COMMENTED_TYPE = "commentedType";
        public static final String COMMENTED_ID = "commentedId";
        public static final String LONGITUDE = "lon";// 经度
        public static final String LATITUDE = "lat"; // 纬度
        public static final String DLONGITUDE = "longitude";// 经度
        public static final String DLATITUDE = "latitude";// 纬度
        public static final String TARGET_ID = "targetId";
        public static final String CITY_NAME = "cityName";
        public static final String CURRENT_PAGE = "currentPage";
        public static final String DISTANCE_SORT = "distanceSort";
        /**
         * CATEGORY_TYPE maps to the generic key "type", the same string as
         * SearchConstant.SearchParam.TYPE.
         */
        public static final String CATEGORY_TYPE = "type";// 分类的类型
        public static final String ORDERBY = "orderBy";
    }

    /**
     * Comment target types 1 to 3 choose whether a comment belongs to a product, an organisation
     * or a doctor.
     */
    public static final int CommentType_Product = 1;
    public static final int CommentType_Org = 2;
    public static final int CommentType_Doctor = 3;

    /**
     * Only two product types, 1 and 2; PRDTypev2 below splits each of these branches into four
     * codes.
     */
    public class PRDType{
        public static final int MEDICAL = 1;
        public static final int LIEF = 2;
    }

    /**
     * Codes 1 to 4 are the MEDICAL kinds and 5 to 8 the LIEF kinds in the same order, so a LIEF
     * code is its MEDICAL twin plus 4, e.g. MEDICAL_GRAB 3 and LIEF_GRAB 7; TEST 9999 lies outside
     * both ranges.
     */
    public class PRDTypev2{
        public static final int MEDICAL_GROUP_JIET = 1;
        public static final int MEDICAL_GROUP_PU = 2;
        public static final int MEDICAL_GRAB = 3;
        public static final int MEDICAL_PU = 4;

        public static final int LIEF_GROUP_JIET = 5;
        public static final int LIEF_GROUP_PU = 6;
        public static final int LIEF_GRAB = 7;
        public static final int LIEF_PU = 8;

        public static final int TEST = 9999;
    }

    // 子分类
	public class PRDClassify {
		public static final int DEFAULT = 0;
		public static final int PLASTIC = 1;
		public static final int MANICURE = 2;
		public static final int SALON = 3;
		public static final int FIT = 4;
        public static final int SPA = 5;
	}

    /**
     * Display caps: at most 2 comments and 3 doctors.
     */
    public static final int SHOW_COMMENTS_NUM_MAX = 2;
    public static final int SHOW_DOCTORS_NUM_MAX = 3;
}
