/*
 * Supplies one post's thumbnails to the grid inside a post row, showing at most three square
 * cells, each a third of the parent width. The owning row sets the picture list, content type and
 * parent group before the grid asks for views. It can later swap the list and type and then call
 * notifyDataSetChanged. Tapping a cell opens a gallery over all the post's images at that index
 * for image posts, or the video player for video posts.
 */
package com.ixreria.sns.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.account.VideoPlayerActivity;
import com.ixreria.client.R;
import com.ixreria.log.AMLog;
import com.ixreria.network.VolleyTool;
import com.ixreria.sns.PostConstant;
import com.ixreria.sns.bean.Post;
import com.ixreria.utils.touchgallery.activity.GalleryUrlActivity;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class PostListItemMediaAdapter extends BaseAdapter {
    private ArrayList<Post.PicUrls> picUrls;
    private Context context;
    private PostConstant.ContentType contentType;
    private ViewGroup parentViewGroup;
    /**
     * Caps the number of cells shown: with 5 pictures getCount returns 3, and with 2 it returns 2.
     */
    private int maxDisplaySize = 3;

    public PostListItemMediaAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<Post.PicUrls> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(ArrayList<Post.PicUrls> picUrls) {
        this.picUrls = picUrls;
    }

    public PostConstant.ContentType getContentType() {
        return contentType;
    }

    public void setContentType(PostConstant.ContentType contentType) {
        this.contentType = contentType;
    }

    public void setData(ArrayList<Post.PicUrls> picUrls) {
        this.picUrls = picUrls;
    }

    public void setParentViewGroup(ViewGroup viewGroup) {
        this.parentViewGroup = viewGroup;
    }

    @Override
    public int getCount() {
        // picUrls must already be set when the grid asks for a count.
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Post.PicUrls picUrl = (Post.PicUrls) getItem(position);
        final ViewHolder viewHolder;
        // Size and holder are set only on inflation, so recycled cells keep the size they were
        // first given.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_post_item_media, parent, false);
            viewHolder = new ViewHolder(convertView);
            // 每张图宽高均为Grid总宽度的1/3
            if (parentViewGroup == null)
                parentViewGroup = parent;
            AMLog.sysLog("PostListItemMediaAdapter getView parent getWidth:" + parent.getWidth());

            // Each cell is a square one third of the parent width; a 1080-pixel-wide list gives
            // 360 by 360 cells. If no parent group was supplied, the grid itself is used and
            // remembered for later cells.
            convertView.setLayoutParams(new AbsListView.LayoutParams(parentViewGroup.getWidth() / 3, parentViewGroup.getWidth() / 3));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Shows the small thumbnail URL, while a tap uses the full URL.
        viewHolder.mIvMediaThumbnail.setImageUrl(picUrl.getPicUrlS(), VolleyTool.getInstance(context).getmImageLoader());
        viewHolder.mIvMediaThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // contentType is read at tap time, so it follows the latest type set by the row.
                // The gallery gets the full URL of every picture, not just the three shown, and
                // starts at the tapped position.
                if (contentType == PostConstant.ContentType.IMAGE) {
                    List<String> urlList = new ArrayList<String>();
                    for (Post.PicUrls url :
                            picUrls)
                        urlList.add(url.getPicUrl());
                    Intent intent = new Intent(context, GalleryUrlActivity.class);
                    intent.putStringArrayListExtra("urlArray", (ArrayList<String>) urlList);
                    intent.putExtra("urlCurrentIndex", position);
                    context.startActivity(intent);
                } else if (contentType == PostConstant.ContentType.VIDEO && !picUrl.getPicUrl().equals("")) {
                    Intent intentVideo = new Intent(context,
                            VideoPlayerActivity.class);
                    intentVideo.putExtra("videoTitle", picUrl.getPicUrl());
                    intentVideo.putExtra("videoPath", picUrl.getPicUrl());
                    context.startActivity(intentVideo);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_media_thumbnail)
        NetworkImageView mIvMediaThumbnail;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);

        }
    }
}
