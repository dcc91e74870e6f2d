/*
 * Fills one TopicItemLayout per post with its pictures, post time, text, comment count, favourite
 * count and like icon. A recycled layout is reused when one is offered.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixreria.bean.PicUrl;
import com.ixreria.bean.Postslist;
import com.ixreria.widget.TopicItemLayout;

import java.util.ArrayList;
import java.util.List;

public class CommunityPersonalHomepageAdapter extends BaseAdapter {

    private Context mContext;
    private List<Postslist> mData;

    public CommunityPersonalHomepageAdapter(Context context, List<Postslist> list) {
        mContext = context;
        mData = list;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TopicItemLayout layout;
        if (view == null) {
            layout = new TopicItemLayout(mContext);
        } else {
            layout = (TopicItemLayout) view;
        }

        Postslist postslist = mData.get(i);
        List<PicUrl> picUrls = postslist.getPicUrls();
        // Builds two parallel lists in the same order: images from getPicUrls and hdImageList from
        // getPicUrl of each PicUrl. Index n in both lists refers to the same picture.
        ArrayList<String> hdImageList = new ArrayList<String>();
        List<String> images = new ArrayList<String>();
        if (picUrls != null && picUrls.size() > 0) {
            for (PicUrl picUrl : picUrls) {
                images.add(picUrl.getPicUrls());
                hdImageList.add(picUrl.getPicUrl());
            }
            layout.setTopicImages(images, hdImageList);
        } else {
            // A post with a null or empty picture list passes null for both lists, not empty
            // lists, which resets the pictures of a recycled row.
            layout.setTopicImages(null, null);
        }
        layout.setTopicDate(postslist.getPostTime());
        layout.setTopicContent(postslist.getDescription());
        // Both counts are turned into text by concatenation, so 12 comments show as "12".
        layout.setTopicCommentNum(postslist.getCommentsNum() + "");
        layout.setTopicFavoriteNum(postslist.getFavourTime() + "");
        // An isFavoured of 1 gives icon state 1. Every other value, including 0, gives 0.
        if (postslist.getIsFavoured() == 1) {
            layout.setZanIcon(1);
        } else {
            layout.setZanIcon(0);
        }
        return layout;
    }
}
