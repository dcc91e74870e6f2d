/*
 * Binds every media item of a post to one large image cell each, with no cap on the count. Each
 * image gets a minimum height equal to the parent's width and loads the full-size URL, not the
 * small one used by the grid adapter. A tap acts only for VIDEO content, opening the player with
 * the URL as both title and path; images do nothing when tapped. The data and content type must be
 * set before the adapter is attached, because getCount reads the list directly.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixreria.activity.account.VideoPlayerActivity;
import com.ixreria.bean.Post;
import com.ixreria.client.R;
import com.ixreria.constant.PostConstant;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

@Deprecated
public class PostListItemMediaLargeAdapter extends BaseAdapter {
    private ArrayList<Post.PicUrls> picUrls;
    private Context context;
    private PostConstant.ContentType contentType;

    public PostListItemMediaLargeAdapter(Context context) {
        this.context = context;
    }

    public PostConstant.ContentType getContentType() {
        return contentType;
    }

    @Override
    public int getCount() {
        return picUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return picUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ArrayList<Post.PicUrls> getPicUrls() {
        return picUrls;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final Post.PicUrls picUrl = (Post.PicUrls) getItem(position);
        View v = convertView;// 需要返回的View
        ViewHolder viewHolder = null;

        // 1.准备getView需要的view（或者复用或者新建）
        if (v == null) {
            // Inflated with no parent, so the layout params declared on the item's root are not
            // applied.
            v = LayoutInflater.from(context).inflate(R.layout.layout_post_item_media_large, null);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        // 2.填充数据
        viewHolder.mIvMediaThumbnail.setMinimumHeight(parent.getWidth());
        viewHolder.mIvMediaThumbnail.setImageUrl(picUrl.getPicUrl(), VolleyTool.getInstance(context)
                .getmImageLoader());

        // 3.设置事件
        viewHolder.mIvMediaThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only VIDEO content reacts to a tap; for every other type the click does nothing.
                if (contentType == PostConstant.ContentType.VIDEO) {
                    // Empty URLs are skipped, so the player never opens without a path.
                    if (!picUrl.getPicUrl().equals("")) {
                        // 跳转到播放界面
                        Intent intent = new Intent(context, VideoPlayerActivity.class);
                        intent.putExtra("videoTitle", picUrl.getPicUrl());
                        intent.putExtra("videoPath", picUrl.getPicUrl());
                        context.startActivity(intent);
                    }
                }
            }
        });

        return v;
    }

    public void setContentType(PostConstant.ContentType contentType) {
        this.contentType = contentType;
    }

    public void setData(ArrayList<Post.PicUrls> picUrls) {
        this.picUrls = picUrls;
    }

    public void setPicUrls(ArrayList<Post.PicUrls> picUrls) {
        this.picUrls = picUrls;
    }

    static class ViewHolder {
        @ViewInject(R.id.iv_media_thumbnail)
        NetworkImageView mIvMediaThumbnail;

        ViewHolder(View v) {
            ViewUtils.inject(this, v);
        }
    }

}
