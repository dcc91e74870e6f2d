/*
 * Community post constants: int response codes, plate, channel and content type numbers, request
 * keys, and line type strings for post descriptions.
 */
package com.ixreria.constant;

public class PostConstant {
    /**
     * Unlike AMConstant.AMResponseCode these codes are ints, so 912 here is compared numerically
     * while the "912" there is a string.
     */
    public class PostCode{
        public static final int RESPONSE_CODE_SUCCESS = 0;
        public static final int RESPONSE_CODE_POST_NOT_FOUND = 201;
        public static final int RESPONSE_CODE_NO_IMAGES = 200;
        public static final int RESPONSE_CODE_POST_PRAISED = 211;
        public static final int RESPONSE_CODE_POST_COLLECT_NOT_FOUND=500;
        public static final int RESPONSE_CODE_POST_COLLECT_EXISTED = 501;
        public static final int RESPONSE_CODE_POST_HAS_REPORTED=510;
        public static final int RESPONSE_CODE_POST_DATA_ERROR = 912;//传入的员工id为空，步骤为空，步骤描述为空，评论为空
    }

    /**
     * Each constant stores its number separately from ordinal(); the two match now (0 to 3), but
     * reordering would change only ordinal, so use getValue().
     */
    public enum PlateId {
        DEFAULT(0),
        SHOW_ORDER(1),//晒单
        SHOW_TIPS(2),//晒单技巧
        SHOW_HELP(3);//求助

        private int value;

        private PlateId(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
    /**
     * Channel ids run 0 to 5, with DEFAULT 0 as the only one not tied to a named channel.
     */
    public class ChannelId{
        public static final int DEFAULT=0;
        public static final int CHANNEL1=1;//迷坊美妆
        public static final int CHANNEL2=2;//迷坊视背
        public static final int CHANNEL3=3;//迷坊活动
        public static final int CHANNEL4=4;//迷坊出国
        public static final int CHANNEL5=5;//迷坊仪器
    }
    /**
     * PRODUCT_ID and ORG_PRODUCT_ID both map to "productId", so one request map cannot carry both
     * under separate keys.
     */
    public class Params {
        public static final String CURRENT_PAGE = "currentPage";
        public static final String TOKEN = "token";
        public static final String PLATE_ID="plateId";//版块id
        public static final String POSTS_ID = "postsId";
        public static final String PAGE_SIZE = "pageSize";
        public static final String CONTENT = "content";
        public static final String CHANNEL_ID = "channelId";
        public static final String TAG_IDS = "tagIds";
        public static final String PRODUCT_ID = "productId";
        public static final String DESCRIPTION = "description";
        public static final String REPORT_DESC = "reportDesc";
        public static final String REPLY_ID = "replyId";
        public static final String REPLY_USER_ID = "replyUserId";
        public static final String CONTENT_TYPE = "contentType";
        /**
         * Coordinates here use the full keys "longitude"/"latitude", unlike the "lon"/"lat" keys
         * in SysConstant.Params.
         */
        public static final String LONGITUDE = "longitude";// 经度
        public static final String LATITUDE = "latitude"; // 纬度
        public static final String LOU_ID="louId";
        public static final String DOCTOR_ID="doctorId";
        public static final String ORG_ID="orgId";
        public static final String ORG_PRODUCT_DOCTOR_ID = "orgProductDoctorId";
        public static final String ORG_PRODUCT_ID = "productId";
        public static final String ORG_SEARCH_KEYWORD = "queryName";
        public static final String ANON="anon";
        public static final String DEVICE_TOKEN="deviceToken";
        public static final String SOURCE_TYPE = "sourceType"; // 点赞时所点赞的对象类型
        public static final String SOURCE_ID = "sourceId"; // 点赞所点赞对象的id
        public static final String PIC_URLS = "picUrls";

    }

    /**
     * 内容的类型
     */
    public enum ContentType{
        DEFAULT(0),
        IMAGE(1),//图片
        VIDEO(2),//视频
        TEXT(3),//纯文本
        MIXED_IMAGE_AND_TEXT(4);//图文混排

        private int value;

        private ContentType(int value){
            this.value=value;
        }
        public int getValue() {
            return this.value;
        }
    }
    /**
     * 帖子描述的子行类型
     */
    public enum PostDescribetionLineType{
        TEXT("lntext"),
        IMAGE("lnimage");

        private String value;

        private PostDescribetionLineType(String value){
            this.value=value;
        }
        public String getValue() {
            return this.value;
        }
    }
}
