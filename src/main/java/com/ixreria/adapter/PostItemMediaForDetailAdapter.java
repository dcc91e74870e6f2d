/*
 * Shows a post's pictures or video thumbnails as square cells in a grid-like AdapterView, with
 * each side one third of a reference parent's width. The caller sets the list with setData or
 * setPicUrls, and also sets the content type. The type is read only when a thumbnail is tapped.
 * For images the tap opens GalleryUrlActivity over every picture at the tapped index, and for
 * video it opens VideoPlayerActivity. Row ids are positions.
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
import java.util.List;

public class PostItemMediaForDetailAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Post.PicUrls> picUrls;

    /**
     * This view supplies the width used for cell sizing. When it is left null, the parent passed
     * to the first inflating getView is kept and used from then on.
     */
    private ViewGroup parentViewGroup;

    private PostConstant.ContentType contentType;


    public PostItemMediaForDetailAdapter(Context context) {
        this.context = context;
    }

    public PostConstant.ContentType getContentType() {
        return contentType;
    }

    public void setContentType(PostConstant.ContentType contentType) {
        this.contentType = contentType;
    }

    public void setParentViewGroup(ViewGroup parentViewGroup) {
        this.parentViewGroup = parentViewGroup;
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
        // The position is the id, so ids don't follow an item if the list changes order.
        return position;
    }

    public ArrayList<Post.PicUrls> getPicUrls() {
        return picUrls;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final Post.PicUrls picUrl = (Post.PicUrls) getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_post_item_media, parent, false);
            holder = new ViewHolder(convertView);
            if (parentViewGroup == null) {
                parentViewGroup = parent;
            }
            AMLog.e("PostListItemMediaAdapter getView parent getWidth:" + parent.getWidth());
            // The size is set only when a row is inflated, and recycled rows keep it. With a
            // reference width of 900 each cell is 300 by 300, and integer division drops the
            // remainder, so 901 also gives 300.
            convertView.setLayoutParams(new AbsListView.LayoutParams(parentViewGroup.getWidth() / 3, parentViewGroup.getWidth() / 3));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VolleyTool volleyTool = VolleyTool.getInstance(context);
        // The cell shows getPicUrlS, while taps use getPicUrl.
        holder.mIvMediaThumbnail.setImageUrl(picUrl.getPicUrlS(), volleyTool.getmImageLoader());
        holder.mIvMediaThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content type is read at tap time, so a type set after binding still decides
                // what the tap opens. A type other than these two, or null, makes the tap do
                // nothing.
                if (contentType == PostConstant.ContentType.IMAGE) {
                    List<String> urls = new ArrayList<String>();
                    // Each tap rebuilds the list from all items and passes it with the tapped
                    // position, so the gallery opens on the picture that was touched.
                    for (Post.PicUrls pic : picUrls) {
                        urls.add(pic.getPicUrl());
                    }
                    Intent intent = new Intent(context, GalleryUrlActivity.class);
                    intent.putStringArrayListExtra("urlArray", (ArrayList<String>) urls);
                    intent.putExtra("urlCurrentIndex", position);
                    context.startActivity(intent);
                } else if (contentType == PostConstant.ContentType.VIDEO) {
                    // An empty URL starts nothing; otherwise the same URL is given as both the
                    // title and the path.
                    if (!picUrl.getPicUrl().equals("")) {
                        Intent intent = new Intent(context, VideoPlayerActivity.class);
                        intent.putExtra("videoTitle", picUrl.getPicUrl());
                        intent.putExtra("videoPath", picUrl.getPicUrl());
                        context.startActivity(intent);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * This does the same as setPicUrls: both replace the list reference without notifying
     * observers, and one of them must run before getCount is called.
     */
    public void setData(ArrayList<Post.PicUrls> picUrls) {
        this.picUrls = picUrls;
    }

    public void setPicUrls(ArrayList<Post.PicUrls> picUrls) {
        this.picUrls = picUrls;
    }

    static class ViewHolder {
        @ViewInject(R.id.iv_media_thumbnail)
        NetworkImageView mIvMediaThumbnail;

        ViewHolder(View view) {
            ViewUtils.inject(this, view);
        }
    }
}
