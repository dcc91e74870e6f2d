/*
 * Holds one comment with the ids, nicknames and avatars of its author and of the user it replies
 * to. It turns the createTime string into a Date, and into a relative label built from string
 * resources. The label depends on getCreateTime, so a malformed time string affects both.
 */
package com.ixreria.sns.bean;

import android.content.Context;

import com.ixreria.client.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PostComment {

    private int id; //评论标识
    private int userId;//评论用户标识
    private String userNickname;//评论用户昵称
    private String userHeadPicS;//评论用户头像
    private int replyUserId;//回复用户标识
    private String replyUserNickname;//回复用户昵称
    private String replyUserHeadPicS;//回复用户头像
    private String content;//评论内容
    private String createTime;//评论时间，yyyy-MM-dd HH:mm:ss

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserHeadPicS() {
        return userHeadPicS;
    }

    public void setUserHeadPicS(String userHeadPicS) {
        this.userHeadPicS = userHeadPicS;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Parses again on every call with a new formatter in the default time zone. On a
     * ParseException it prints the trace and returns null.
     */
    public Date getCreateTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(createTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public String getCreateTimeToDisplay(Context context) {
        String createTimeToDisplay = "";

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getCreateTime());

        // Milliseconds elapsed from creation to now. A creation time in the future gives a
        // negative value, which lands in the first branch.
        final long now = System.currentTimeMillis() - calendar.getTimeInMillis();
        // Up to 60 000 ms inclusive uses hair_post_time_right_now, with no number.
        if (now <= 60 * 1000L) {
            // 须臾
            createTimeToDisplay = context.getString(R.string.hair_post_time_right_now);
        } else if (now <= 60 * 60 * 1000L) {
            // 分钟前
            final long minute = now / 1000 / 60;
            // Integer division truncates: 150 000 ms is 150 s, which gives 2, and that count fills
            // the string's format argument.
            createTimeToDisplay = context.getString(R.string.hair_post_time_minutes, minute);
        } else if (now <= 24 * 60 * 60 * 1000L) {
            // 小时前
            final long minute = now / 1000 / 60 / 60;
            // Whole hours, truncated: 5 400 000 ms, or 90 minutes, gives 1.
            createTimeToDisplay = context.getString(R.string.hair_post_time_hours, minute);
        } else {
            // 其它日期格式
            int postYear = calendar.get(Calendar.YEAR);//获取发帖时间的年份
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);//获取此刻的年份
            if (postYear == currentYear) {
                // 同一年-如2014.03.11 则显示03-11
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
                createTimeToDisplay = simpleDateFormat.format(calendar.getTime());
            } else {
                // 不同年-如2014.03.11 则显示14-03-11
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd");
                createTimeToDisplay = simpleDateFormat.format(calendar.getTime());
            }
        }

        return createTimeToDisplay;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getReplyUserHeadPicS() {
        return replyUserHeadPicS;
    }

    public void setReplyUserHeadPicS(String replyUserHeadPicS) {
        this.replyUserHeadPicS = replyUserHeadPicS;
    }

    public String getReplyUserNickname() {
        return replyUserNickname;
    }

    public void setReplyUserNickname(String replyUserNickname) {
        this.replyUserNickname = replyUserNickname;
    }
}
