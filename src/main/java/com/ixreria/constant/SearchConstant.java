/*
 * Search constants: history preference name and key, request keys, tab indices, type and category
 * numbers, and a result code.
 */
package com.ixreria.constant;

public class SearchConstant {
    public static final String SEARCH_PREFERENCES_NAME = "searchHistory";
    public static final String SEARCH_HISTORY_KEY = "history";

    public static final int LABEL_NUM_MAX = 4;

	public class SearchParam {
        public static final String TYPE = "type";
        public static final String QUERY_NAME = "queryName";//查询关键字
        public static final String CITY_NAME = "cityName";
        public static final String DISTANCESORT = "distanceSort";//距离排序
        public static final String ORDER_BY = "orderBy"; //排序，综合：1，销量：2，价格：3，点评：4
        public static final String CATEGORY_ID = "categoryId"; //类别ID，可空
	}

    /**
     * Interface fields are implicitly public static final; tab indices run 0 to 2 and COUNT 3
     * equals the number of tabs, so adding a tab means raising COUNT.
     */
    public interface SearchTab {
        int PRODUCT = 0;
        int ORGANIZATION = 1;
        int EXPERT = 2;

        int COUNT = 3;
    }

    /**
     * MEDICAL is 0 and LIFE 1 here, while PRDConstant.PRDType uses 1 and 2, so values need mapping
     * between the two.
     */
    public class SearchType {
        public static final int NONE = 2;//精选无此参数
        public static final int MEDICAL = 0;
        public static final int LIFE = 1;
    }

    public class SearchCategory {
        //参数替代所有的全部
        public static final int NONE = 0;
        public static final int MANICURE = 143;
        public static final int SALON = 149;
        public static final int COSMETOLOGY = 156;//美容
        public static final int ORAL = 175;
    }

    public class SearchKey {
        public static final String SEARCH_CONTENT = "search_content";
    }

    public class ActivityResultCode {
        public static final int CODE_FILTER = 0;
    }
}
