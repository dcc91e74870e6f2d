/*
 * Collects search constants: type and second-level category codes, preference names for search
 * history, tab indices, and intent and request keys shared by the search screens.
 */
package com.ixreria.search;

public class SearchConstant {

    /**
     * Search type.
     */
    public class SearchType {
        /**
         * SearchActivity uses NONE as the default type and hides the drawer's classification
         * section for any other value.
         */
        public static final int LIFE = 1;
        public static final int MEDICAL = 0;
        public static final int NONE = 2;
    }

    /**
     * 二级分类ID
     */
    public class SearchCategory {
        public static final int NONE = 0;
        /**
         * These ids are the category values the search drawer writes into the filter.
         */
        public static final int ORAL = 175;
        //美容
        public static final int COSMETOLOGY = 156;
        //美甲
        public static final int MANICURE = 143;
        //沙龙
        public static final int SALON = 149;
    }

    /**
     * Name of the preferences file and key under which the history string set is stored.
     */
    public static final String SEARCH_PREFERENCES_NAME = "searchHistory";
    public static final String SEARCH_HISTORY_KEY = "history";

    /**
     * Search page tab label.
     */
    public interface SearchTab {
        public static final int PRODUCT = 0;
        public static final int ORGANIZATION = 1;
        public static final int EXPERT = 2;
        /**
         * COUNT equals the number of tabs; it divides the screen width for the tab cursor and sets
         * the pager's offscreen page limit.
         */
        public static final int COUNT = 3;
    }

    /**
     * label number .
     */
    public static final int LABEL_NUM_MAX = 4;

    public class SearchKey {

        /**
         * 搜索内容 key
         */
        public static final String SEARCH_CONTENT = "search_content";
    }

    public class ActivityResultCode {
        /**
         * Request code checked in onActivityResult before a returned category is applied.
         */
        public static final int CODE_FILTER = 0x0;
    }

    public class SearchParam {
        public static final String QUERY_NAME = "queryName";
        /**
         * 城市
         */
        public static final String CITY_NAME = "cityName";
        /**
         * 搜索类型  0， 医疗，1，生活
         */
        public static final String TYPE = "type";

        /**
         * 排序
         */
        public static final String ORDER_BY = "orderBy";

        /**
         * 二级分类
         */
        public static final String CATEGORY_ID = "categoryId";
    }
}
