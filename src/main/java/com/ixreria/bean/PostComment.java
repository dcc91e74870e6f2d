/*
 * Holds one comment on a post, with its author and, when it answers another user, that user's id,
 * nickname and head picture. The creation time is kept as the server string; getCreateTime parses
 * it on each call and getCreateTimeToDisplay turns the result into the same relative labels Post
 * uses. Unlike Post it is not Serializable.
 */
package com.ixreria.bean;

import android.content.Context;

import com.ixreria.client.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PostComment {

    // 评论的内容
    private String content;
    // 发表当条评论的时间
    private String createTime;
    // 评论ID
    private int id;
    // 回复评论时，用户的头像地址
    private String replyUserHeadPicS;
    // 回复评论时，用户ID
    private int replyUserId;
    // 回复评论时，用户昵称
    private String replyUserNickname;
    // 发评论的用户头像
    private String userHeadPicS;
    // 发评论的用户ID
    private int userId;
    // 发评论的用户昵称
    private String userNickname;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Parses with a fresh formatter each call, since SimpleDateFormat is not thread-safe; the
     * string must match yyyy-MM-dd HH:mm:ss, or the ParseException is printed and null is
     * returned.
     */
    public Date getCreateTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(createTime);
        } catch (ParseException e) {

            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same buckets as Post.getPostTimeToDisplay. If createTime cannot be parsed, getCreateTime
     * returns null and an empty string is returned.
     */
    public String getCreateTimeToDisplay(Context context) {

        String postTimeDate = "";

        Calendar time = Calendar.getInstance();

        Date createDate = getCreateTime();
        if (createDate == null) {
            return postTimeDate;
        }
        time.setTime(createDate);

        // Example: a comment made 150,000 ms ago lands in the minutes branch and shows 2, as
        // integer division drops the remaining half minute.
        long timeDiff = System.currentTimeMillis() - time.getTimeInMillis();

        // A comment stamped in the future gives a negative difference and also lands here.
        if (timeDiff <= 60 * 1000) {
            postTimeDate = context.getString(R.string.hair_post_time_right_now);
        } else if (timeDiff <= 60 * 60 * 1000) {
            long minutes = timeDiff / 1000 / 60;
            postTimeDate = context.getString(R.string.hair_post_time_minutes,
                    minutes);
        } else if (timeDiff <= 24 * 60 * 60 * 1000) {
            long hours = timeDiff / 1000 / 60 / 60;
            postTimeDate = context.getString(R.string.hair_post_time_hours,
                    hours);
        } else if (time.get(Calendar.YEAR) == Calendar.getInstance().get(
                Calendar.YEAR)) {
            // Past one day but in the current year, checked against a fresh Calendar for now, so
            // only month and day are shown.
            postTimeDate =
                    new SimpleDateFormat("MM-dd").format(time.getTime());
        } else {
            postTimeDate =
                    new SimpleDateFormat("yy-MM-dd").format(time.getTime());
        }
        return postTimeDate;
    }

    /**
     * Stores the raw string; reading it back goes through getCreateTime, which parses it.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    /**
     * The int ids in this class start at 0 when never set.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getReplyUserHeadPicS() {
        return replyUserHeadPicS;
    }

    public void setReplyUserHeadPicS(String replyUserHeadPicS) {
        this.replyUserHeadPicS = replyUserHeadPicS;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyUserNickname() {
        return replyUserNickname;
    }

    public void setReplyUserNickname(String replyUserNickname) {
        this.replyUserNickname = replyUserNickname;
    }

    public String getUserHeadPicS() {
        return userHeadPicS;
    }

    public void setUserHeadPicS(String userHeadPicS) {
        this.userHeadPicS = userHeadPicS;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }
}
