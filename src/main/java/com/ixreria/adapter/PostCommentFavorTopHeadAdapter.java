/*
 * Shows at most seven head pictures of users who praised a post, read from the caller's list. Each
 * bind loads the picture with the Volley image loader. It also sets a click listener that opens
 * CommunityPersonalHomepageActivity for that user, passing the user id as a string extra named
 * PARAM_ID.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixreria.activity.homepages.CommunityPersonalHomepageActivity;
import com.ixreria.bean.PostPraisedUserInfo;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.widget.CircularImage;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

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
        // The count caps the rows at seven: ten users give seven heads and three users give three,
        // so later users never reach getItem.
        return (heads.size() < 7) ? heads.size() : 7;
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
        final PostPraisedUserInfo userInfo = (PostPraisedUserInfo) getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_post_comment_favor_top_head, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VolleyTool volleyTool = VolleyTool.getInstance(context);
        holder.mIvHeadIcon.setImageUrl(userInfo.getUserHeadPicS(),volleyTool.getmImageLoader());
        // A new listener is set on each bind and replaces the one from the row's earlier use, so a
        // recycled head opens the user it now shows.
        holder.mIvHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommunityPersonalHomepageActivity.class);
                // The id is concatenated onto an empty string, so the extra is sent as text, for
                // example "42", not as a number.
                intent.putExtra("PARAM_ID", "" + userInfo.getUserId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @ViewInject(R.id.iv_head_icon)
        CircularImage mIvHeadIcon;

        ViewHolder(View view) {
            ViewUtils.inject(this, view);
        }
    }
}
