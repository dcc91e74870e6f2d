/*
 * Models one post as a Serializable bean, mixing boxed and primitive fields, id strings and nested
 * lists of tags and picture pairs. Several setters trim their input while the rest store it as
 * given. The post time is kept as the server string: getPostTime parses it on every call, and
 * getPostTimeToDisplay builds on that result to pick a relative label from string resources or a
 * short date pattern. The nested PicUrls class pairs two picture URL strings and, being an inner
 * class, is tied to an enclosing Post.
 */
package com.ixreria.bean;

import android.content.Context;

import com.ixreria.client.R;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Post implements Serializable {

    private Integer id;

    /**
     * Starts at 0, as do plateId, productId and doctorId, so their getters give 0 rather than null
     * when nothing set them; the other Integer fields start null.
     */
    private Integer userId = 0;

    private Integer contentType;

    private Integer plateId = 0;

    private Integer productId = 0;

    private Integer doctorId = 0;

    private Integer isTop;

    private String title;

    private String signature;

    private Integer authorRoleType;

    private Integer shareTimes;

    private Integer scope;

    private Integer anon;

    private Integer favourTimes;

    private Integer hotPoints;

    private Integer viewTimes;

    private String authorName;

    private String authorHeadPicS;

    private String shareUrl;

    private String postTime;

    private String topicTitle;

    private String picUrlIds;

    private String description;

    private String dicIds;

    private String tagIds;

    private String tagsName;

    private String picIds;

    private String status;

    /**
     * The getters for this and the other lists hand back the stored list itself, so changes a
     * caller makes to it show up in this Post.
     */
    private ArrayList<PostTag> tags;

    private ArrayList<Object> favourHeadPics;

    private ArrayList<PicUrls> picUrls;

    /**
     * This and the later int fields start at 0 and cannot hold null, unlike the boxed Integer
     * fields above.
     */
    private int commentsNum;

    private int collectNum;

    private String city;

    private int isFavoured;

    private int isCollect;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public Integer getPlateId() {
        return plateId;
    }

    public void setPlateId(Integer plateId) {
        this.plateId = plateId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Integer doctorId) {
        this.doctorId = doctorId;
    }

    public Integer getIsTop() {
        return isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // Trims surrounding whitespace and keeps null as null; description, dicIds, tagIds, picIds
        // and status do the same, while the remaining string setters store the value unchanged.
        this.title = title == null ? null : title.trim();
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Integer getAuthorRoleType() {
        return authorRoleType;
    }

    public void setAuthorRoleType(Integer authorRoleType) {
        this.authorRoleType = authorRoleType;
    }

    public Integer getShareTimes() {
        return shareTimes;
    }

    public void setShareTimes(Integer shareTimes) {
        this.shareTimes = shareTimes;
    }

    public Integer getScope() {
        return scope;
    }

    public void setScope(Integer scope) {
        this.scope = scope;
    }

    public Integer getAnon() {
        return anon;
    }

    public void setAnon(Integer anon) {
        this.anon = anon;
    }

    public Integer getFavourTimes() {
        return favourTimes;
    }

    public void setFavourTimes(Integer favourTimes) {
        this.favourTimes = favourTimes;
    }

    public Integer getHotPoints() {
        return hotPoints;
    }

    public void setHotPoints(Integer hotPoints) {
        this.hotPoints = hotPoints;
    }

    public Integer getViewTimes() {
        return viewTimes;
    }

    public void setViewTimes(Integer viewTimes) {
        this.viewTimes = viewTimes;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorHeadPicS() {
        return authorHeadPicS;
    }

    public void setAuthorHeadPicS(String authorHeadPicS) {
        this.authorHeadPicS = authorHeadPicS;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Stores the raw server string; there is no matching string getter, because getPostTime
     * returns it parsed into a Date each time.
     */
    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getPicUrlIds() {
        return picUrlIds;
    }

    public void setPicUrlIds(String picUrlIds) {
        this.picUrlIds = picUrlIds;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? null : description.trim();
    }

    public String getDicIds() {
        return dicIds;
    }

    public void setDicIds(String dicIds) {
        this.dicIds = dicIds == null ? null : dicIds.trim();
    }

    public String getTagIds() {
        return tagIds;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds == null ? null : tagIds.trim();
    }

    public String getTagsName() {
        return tagsName;
    }

    public void setTagsName(String tagsName) {
        this.tagsName = tagsName;
    }

    public String getPicIds() {
        return picIds;
    }

    public void setPicIds(String picIds) {
        this.picIds = picIds == null ? null : picIds.trim();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status == null ? null : status.trim();
    }

    public ArrayList<PostTag> getTags() {
        return tags;
    }

    public void setTags(ArrayList<PostTag> tags) {
        this.tags = tags;
    }

    public ArrayList<PicUrls> getPicUrls() {
        return picUrls;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public void setPicUrls(ArrayList<PicUrls> picUrls) {
        this.picUrls = picUrls;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public int getIsFavoured() {
        return isFavoured;
    }

    public void setIsFavoured(int isFavoured) {
        this.isFavoured = isFavoured;
    }

    public ArrayList<Object> getFavourHeadPics() {
        return favourHeadPics;
    }

    public void setFavourHeadPics(ArrayList<Object> favourHeadPics) {
        this.favourHeadPics = favourHeadPics;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * Builds a relative label from postTime. A postTime that does not parse gives an empty label,
     * because getPostTime returns null on a ParseException. A post time in the future gives a
     * negative difference and shows "right now".
     */
    public String getPostTimeToDisplay(Context context) {

        // Stays empty and is returned as is when getPostTime yields null.
        String postTimeDate = "";

        Calendar time = Calendar.getInstance();

        Date date = getPostTime();
        if (date == null) {
            return postTimeDate;
        }
        time.setTime(date);

        // Milliseconds from the post time to now; the buckets below compare it against one minute,
        // one hour and one day, each bound inclusive.
        long timeDiff = System.currentTimeMillis() - time.getTimeInMillis();

        // Example: exactly 60,000 ms still falls here; 60,001 ms moves on to the minutes branch.
        if (timeDiff <= 60 * 1000) {
            postTimeDate = context.getString(R.string.hair_post_time_right_now);
        } else if (timeDiff <= 60 * 60 * 1000) {
            // Integer division truncates, so 150,000 ms gives 2 minutes, and the upper bound of
            // 3,600,000 ms gives 60.
            long minutes = timeDiff / 1000 / 60;
            postTimeDate = context.getString(R.string.hair_post_time_minutes,
                    minutes);
        } else if (timeDiff <= 24 * 60 * 60 * 1000) {
            // Truncates the same way: 5,400,000 ms is 1 hour and the bound of 86,400,000 ms gives
            // 24; that bound still fits in an int, so the multiplication does not overflow.
            long hours = timeDiff / 1000 / 60 / 60;
            postTimeDate = context.getString(R.string.hair_post_time_hours,
                    hours);
        } else if (time.get(Calendar.YEAR) == Calendar.getInstance().get(
                Calendar.YEAR)) {
            // Older than a day but in the current calendar year, compared with a fresh Calendar
            // for now, so only month and day are shown; a fresh SimpleDateFormat uses the default
            // time zone and locale.
            postTimeDate =
                    new SimpleDateFormat("MM-dd").format(time.getTime());
        } else {
            // Reached only for a post more than a day old from an earlier year, so a two-digit
            // year is added before month and day.
            postTimeDate =
                    new SimpleDateFormat("yy-MM-dd").format(time.getTime());
        }
        return postTimeDate;
    }

    public Date getPostTime() {

        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe;
        // the pattern must match the server string exactly for the parse to succeed, and it reads
        // the time in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(postTime);
        } catch (ParseException e) {

            // Only a ParseException is caught here; it is printed and date stays null, which
            // getPostTimeToDisplay turns into an empty label.
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Non-static inner class, so each instance keeps a hidden reference to an enclosing Post, and
     * serializing it also serializes that Post; it can only be created through an existing Post
     * instance.
     */
    public class PicUrls implements Serializable {
        private String picUrl;

        private String picUrlS;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getPicUrlS() {
            return picUrlS;
        }

        public void setPicUrlS(String picUrlS) {
            this.picUrlS = picUrlS;
        }

        /**
         * Sets both URL strings; there is no no-argument constructor, so every instance comes from
         * this one.
         */
        public PicUrls(String picUrl, String picUrlS, SelectedMedia.MediaType mediaType) {

            this.picUrl = picUrl;
            this.picUrlS = picUrlS;

        }

    }
}
