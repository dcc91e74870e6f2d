/*
 * Defines the shared vocabulary of the post screens: string keys used both as HTTP query
 * parameters and as Intent or Bundle extra names, integer response codes, and numbered content
 * types, plates and channels. A screen that writes a value and the screen that reads it must use
 * the same key constant. Plate numbers are what travel between screens, and the enums turn them
 * back into choices.
 */
package com.ixreria.sns;

public class PostConstant {

    /**
     * Several constants share one string. ORG_PRODUCT_ID and PRODUCT_ID are both "productId", so
     * in one Bundle they read and write the same entry.
     */
    public class Params {

        public static final String TOKEN = "token";
        public static final String POSTS_ID = "postsId";
        public static final String DESCRIPTION = "description";
        public static final String DEVICE_TOKEN = "deviceToken";
        public static final String REPORT_DESC = "reportDesc";
        public static final String CONTENT = "content";
        public static final String CONTENT_TYPE = "contentType";
        public static final String TAG_IDS = "tagIds";
        public static final String PIC_URLS = "picUrls";
        public static final String CHANNEL_ID = "channelId";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String ANON = "anon";
        public static final String LOU_ID = "louId";
        public static final String DOCTOR_ID = "doctorId";
        public static final String PRODUCT_ID = "productId";
        public static final String CURRENT_PAGE = "currentPage";
        public static final String PAGE_SIZE = "pageSize";
        public static final String PLATE_ID = "plateId";
        public static final String REPLY_USER_ID = "replyUserId";
        public static final String REPLY_ID = "replyId";
        public static final String ORG_PRODUCT_DOCTOR_ID = "orgProductDoctorId";
        public static final String ORG_ID = "orgId";
        /**
         * Same string as PRODUCT_ID. Storing under this key overwrites a value stored under
         * PRODUCT_ID, and the reverse.
         */
        public static final String ORG_PRODUCT_ID = "productId";
        public static final String ORG_SEARCH_KEYWORD = "queryName";
        public static final String SOURCE_TYPE = "sourceType";
        public static final String SOURCE_ID = "sourceId";
    }

    /**
     * Integer codes compared against a response's code. Zero is success, and each other number
     * marks one post-specific outcome.
     */
    public class PostCode{

        /**
         * 帖子不存在
         */
        public static final int RESPONSE_CODE_POST_NOT_FOUND = 201;
        /**
         * 帖子赞过
         */
        public static final int RESPONSE_CODE_POST_PRAISED = 211;
        /**
         * 帖子已经收藏
         */
        public static final int RESPONSE_CODE_POST_COLLECT_EXISTED = 501;
        /**
         * 收藏帖子不存在
         */
        public static final int RESPONSE_CODE_POST_COLLECT_NOT_FOUND = 500;
        /**
         * 帖子已经被举报
         */
        public static final int RESPONSE_CODE_POST_HAS_REPORTED = 510;
        /**
         * 没有更多的图片
         */
        public static final int RESPONSE_CODE_NO_IMAGES = 200;
        public static final int RESPONSE_CODE_POST_DATA_ERROR = 912;
        /**
         * 操作成功
         */
        public static final int RESPONSE_CODE_SUCCESS = 0;

    }

    /**
     * Each constant carries an explicit number, read through getValue, that is separate from its
     * ordinal. PostPlateActivity passes the enum object itself as an extra, so a receiver of
     * CONTENT_TYPE gets a Serializable enum, not this int.
     */
    public enum ContentType {
        /**
         * 为空
         */
        DEFAULT(0),
        /**
         * 图片
         */
        IMAGE(1),
        /**
         * 视频
         */
        VIDEO(2),
        /**
         * 文字
         */
        TEXT(3);

        /**
         * The 0 initializer is always overwritten by the constructor, so each constant reports the
         * number written in its declaration.
         */
        private int value = 0;

        ContentType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * getValue is what travels under the PLATE_ID key. PostPlateActivity maps 1, 2 and 3 to pager
     * pages 0, 1 and 2, and DEFAULT (0) maps to no page.
     */
    public enum PlateId {
        /**
         * 为空
         */
        DEFAULT(0),
        /**
         * 秀单
         */
        SHOW_ORDER(1),
        /**
         * 秀技
         */
        SHOW_TIPS(2),
        /**
         * 秀搏
         */
        SHOW_HELP(3);

        private int value = 0;

        PlateId(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * Plain int constants rather than an enum, so any int can be passed where a channel is
     * expected, and nothing here checks the range 0 to 5.
     */
    public class ChannelId {
        /**
         * 频道默认
         */
        public static final int DEFAULT = 0;
        /**
         * 频道1
         */
        public static final int CHANNEL1 = 1;
        /**
         * 频道2
         */
        public static final int CHANNEL2 = 2;
        /**
         * 频道3
         */
        public static final int CHANNEL3 = 3;
        /**
         * 频道4
         */
        public static final int CHANNEL4 = 4;
        /**
         * 频道5
         */
        public static final int CHANNEL5 = 5;

    }

}
