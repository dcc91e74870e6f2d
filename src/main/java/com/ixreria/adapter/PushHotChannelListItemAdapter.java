/*
 * Renders posts inside a hot-channel grid: author avatar and name, the first post picture as a
 * square, and comment and praise counts formatted from string resources. Tapping a cell starts
 * PostDetailActivity with the post id under the "postsId" extra. The owning list adapter swaps the
 * post list through setData and then calls notifyDataSetChanged itself, because setData alone does
 * not refresh.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.activity.sns.PostDetailActivity;
import com.ixreria.bean.Post;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.widget.CircularImage;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

@Deprecated
public class PushHotChannelListItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Post> posts;

    public PushHotChannelListItemAdapter(Context context, ArrayList<Post> posts) {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id object is read with intValue, so the returned long always lies within int range.
        return posts.get(position).getId().intValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Post post = (Post) getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_sns_push_hot_channel_item, null);
            holder = new ViewHolder(convertView);

            //设置帖子图片的宽高，正方形
            ViewGroup.LayoutParams gridViewLayoutParams = holder.mIvPostPic.getLayoutParams();
            // The square side is half the parent's current width, so a 720 px grid gives 360 by
            // 360; it is computed only when a cell is inflated, and recycled cells keep the size
            // they got then.
            gridViewLayoutParams.width = parent.getWidth() / 2;
            gridViewLayoutParams.height = gridViewLayoutParams.width;
            holder.mIvPostPic.setLayoutParams(gridViewLayoutParams);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mIvHeadIcon.setImageUrl(post.getAuthorHeadPicS(), VolleyTool.getInstance(context).getmImageLoader());
        holder.mIvUserName.setText(post.getAuthorName());
        // Only the first picture URL is shown, so each post must have at least one entry in
        // getPicUrls.
        holder.mIvPostPic.setImageUrl(post.getPicUrls().get(0).getPicUrlS(), VolleyTool.getInstance(context).getmImageLoader());
        holder.mTvReply.setText(context.getString(R.string.hair_post_comment_num, post.getCommentsNum()));
        holder.mTvPraise.setText(context.getString(R.string.hair_post_praise, post.getFavourTimes()));

        // A fresh listener is attached on every bind so it captures the current post; otherwise a
        // recycled cell would open the post it showed earlier.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, PostDetailActivity.class);
                i.putExtra("postsId", post.getId());
                context.startActivity(i);
            }
        });

        return convertView;
    }

    public void setData(ArrayList<Post> posts) {
        this.posts = posts;
    }

    static class ViewHolder {

        @ViewInject(R.id.iv_head_icon)
        CircularImage mIvHeadIcon;

        @ViewInject(R.id.iv_user_name)
        TextView mIvUserName;

        @ViewInject(R.id.iv_post_pic)
        NetworkImageView mIvPostPic;

        @ViewInject(R.id.tv_praise)
        TextView mTvPraise;

        @ViewInject(R.id.tv_reply)
        TextView mTvReply;

        ViewHolder(View view) {
            ViewUtils.inject(this, view);
        }
    }
}
