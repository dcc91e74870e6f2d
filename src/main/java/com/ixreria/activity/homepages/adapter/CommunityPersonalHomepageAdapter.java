/*
 * Builds post rows for a user's community homepage, one TopicItemLayout per Postslist entry.
 * getView recycles the row, splits each post's pictures into two parallel URL lists, then sets the
 * date, text, comment count, favour count and liked icon. Every field is set on every call, so a
 * recycled row keeps nothing from the post it showed before.
 */
package com.ixreria.activity.homepages.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixreria.activity.homepages.bean.PicUrl;
import com.ixreria.activity.homepages.bean.Postslist;
import com.ixreria.activity.homepages.ui.TopicItemLayout;

import java.util.ArrayList;
import java.util.List;

public class CommunityPersonalHomepageAdapter extends BaseAdapter {

    private Context mContext;

    private List<Postslist> mData;

    public CommunityPersonalHomepageAdapter(Context mContext, List<Postslist> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicItemLayout mTopicItemLayout;
        if (convertView == null) {
            mTopicItemLayout = new TopicItemLayout(mContext);
        } else {
            // The cast assumes recycled views were created by this adapter.
            mTopicItemLayout = (TopicItemLayout) convertView;
        }

        Postslist postslist = mData.get(position);

        // Both lists are filled from the same PicUrl entries, urls from getPicUrls and bigPicUrls
        // from getPicUrl, so index i in each refers to the same picture.
        List<PicUrl> picUrls = postslist.getPicUrls();
        ArrayList<String> bigPicUrls = new ArrayList<String>();
        List<String> urls = new ArrayList<String>();
        // A null or empty picture list passes null for both lists, not empty lists.
        if (picUrls != null && picUrls.size() > 0) {
            for (PicUrl p : picUrls) {
                urls.add(p.getPicUrls());
                bigPicUrls.add(p.getPicUrl());
            }

            mTopicItemLayout.setTopicImages(urls, bigPicUrls);
        } else {
            mTopicItemLayout.setTopicImages(null, null);
        }

        mTopicItemLayout.setTopicDate(postslist.getPostTime());

        mTopicItemLayout.setTopicContent(postslist.getDescription());

        // Counts become text by concatenation, e.g. 5 comments gives "5".
        mTopicItemLayout.setTopicCommentNum(postslist.getCommentsNum() + "");

        mTopicItemLayout.setTopicFavoriteNum(postslist.getFavourTime() + "");

        // Only the value 1 selects the liked icon; every other value, including unexpected ones,
        // shows icon 0.
        if (postslist.getIsFavoured() == 1) {
            mTopicItemLayout.setZanIcon(1);
        } else {
            mTopicItemLayout.setZanIcon(0);
        }

        return mTopicItemLayout;
    }
}
