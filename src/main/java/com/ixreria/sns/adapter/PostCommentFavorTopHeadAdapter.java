/*
 * Fills a row of round avatar images for users who praised a post, showing at most the first seven
 * entries of the supplied list. Each cell is inflated once. Its holder is stored in the view tag
 * and reused when the cell is recycled. Images load through the shared Volley image loader.
 * Tapping an avatar opens that user's community homepage, with the user id passed as a string
 * extra.
 */
package com.ixreria.sns.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.homepages.activities.CommunityPersonalHomepageActivity;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.sns.bean.PostPraisedUserInfo;
import com.ixreria.widget.CircularImage;

import java.util.ArrayList;

public class PostCommentFavorTopHeadAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PostPraisedUserInfo> heads;

    public PostCommentFavorTopHeadAdapter(Context context, ArrayList<PostPraisedUserInfo> heads) {
        this.context = context;
        this.heads = heads;
    }

    @Override
    public int getCount() {
        // Caps the visible count at seven: a list of 10 entries yields 7 cells, a list of 3 yields
        // 3, and an empty list yields none.
        if (heads.size() < 7) {
            return heads.size();
        }else{
            return 7;
        }
    }

    @Override
    public Object getItem(int position) {
        return heads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return heads.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PostPraisedUserInfo postPraisedUserInfo = (PostPraisedUserInfo) getItem(position);
        View rootView = convertView;
        ViewHolder viewHolder = null;
        if (rootView == null) {
            // Inflating against the parent without attaching it lets the layout's own size
            // attributes apply, while the adapter view adds the cell itself.
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_post_comment_favor_top_head, parent, false);
            viewHolder = new ViewHolder(rootView);
            rootView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rootView.getTag();
        }
        viewHolder.mIvHeadIcon.setImageUrl(postPraisedUserInfo.getUserHeadPicS(), VolleyTool.getInstance(context).getmImageLoader());
        // The listener is replaced on every bind, so a recycled cell opens the user it shows now
        // rather than the one it first held.
        viewHolder.mIvHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommunityPersonalHomepageActivity.class);
                intent.putExtra("PARAM_ID", "" + postPraisedUserInfo.getUserId());
                context.startActivity(intent);
            }
        });
        return rootView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_head_icon)
        CircularImage mIvHeadIcon;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
