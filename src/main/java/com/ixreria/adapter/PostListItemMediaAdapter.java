/*
 * Feeds the media grid inside each post row, showing at most three thumbnails in square cells one
 * third of the parent's width. The owning row sets the data, content type and sizing parent, and
 * resets data and type each time the row is bound again. A tap on a thumbnail opens the post's
 * full picture set in a gallery at the tapped index for image and mixed posts. For video posts it
 * opens the player instead, and other content types do nothing on tap.
 */
package com.ixreria.adapter;

import com.ixreria.activity.account.VideoPlayerActivity;
import com.ixreria.utils.touchgallery.activity.GalleryUrlActivity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.ixreria.bean.Post;
import com.ixreria.client.R;
import com.ixreria.constant.PostConstant;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMLog;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class PostListItemMediaAdapter extends BaseAdapter {
    private ArrayList<Post.PicUrls> picUrls;
    private Context context;
    private PostConstant.ContentType contentType;
    /**
     * Source of the cell width; if it was never set, the first parent passed to getView is used.
     */
    private ViewGroup parentViewGroup;//父容器
    /**
     * Caps the cell count: with 5 pictures getCount returns 3, with 2 it returns 2.
     */
    private int maxDisplaySize = 3;

    public PostListItemMediaAdapter(Context context) {
        this.context = context;
    }

    public PostConstant.ContentType getContentType() {
        return contentType;
    }

    @Override
    public int getCount() {
        return picUrls.size() >= maxDisplaySize ? maxDisplaySize : picUrls.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Post.PicUrls picUrl = (Post.PicUrls) getItem(position);
        View v = convertView;// 需要返回的View
        ViewHolder viewHolder = null;

        // 1.准备getView需要的view（或者复用或者新建）
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.layout_post_item_media, parent, false);
            viewHolder = new ViewHolder(v);
            if (parentViewGroup == null) {
                parentViewGroup = parent;
            }
            AMLog.e("PostListItemMediaAdapter getView parent getWidth:" + parent
                    .getWidth());
            // Cells are sized only when inflated, from the parent's width at that moment; a parent
            // 900 px wide gives 300 x 300 cells.
            v.setLayoutParams(new AbsListView.LayoutParams(parentViewGroup.getWidth() / 3, parentViewGroup.getWidth
                    () / 3));
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        // 2.填充数据
        viewHolder.mIvMediaThumbnail.setImageUrl(picUrl.getPicUrlS(), VolleyTool.getInstance(context)
                .getmImageLoader());

        // 3.设置事件
        viewHolder.mIvMediaThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentType == PostConstant.ContentType.IMAGE || contentType == PostConstant.ContentType
                        .MIXED_IMAGE_AND_TEXT) {
                    ArrayList<String> picUrlList = new ArrayList<>();
                    // The gallery receives every picture of the post, not only the three shown, so
                    // swiping can reach the rest; the start index is the tapped grid position.
                    for (Post.PicUrls picUrl : picUrls) {
                        picUrlList.add(picUrl.getPicUrl());
                    }
                    Intent intent = new Intent(context, GalleryUrlActivity.class);
                    intent.putStringArrayListExtra("urlArray", picUrlList);
                    intent.putExtra("urlCurrentIndex", position);
                    context.startActivity(intent);
                } else if (contentType == PostConstant.ContentType.VIDEO) {
                    // The video player gets the full URL as both title and path, and an empty URL
                    // opens nothing.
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

    public void setParentViewGroup(ViewGroup parentViewGroup) {
        this.parentViewGroup = parentViewGroup;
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
