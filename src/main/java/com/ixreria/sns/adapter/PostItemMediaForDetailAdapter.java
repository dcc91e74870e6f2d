/*
 * Shows a post's media thumbnails as square cells, each one third of a parent view's width. A tap
 * opens either a full-screen gallery or a video player, depending on the content type. The caller
 * sets the list of picture URL entries and the content type before the adapter is drawn; setData
 * and setPicUrls store the same field. Thumbnails load each entry's small URL through the shared
 * Volley image loader, while taps use the full URL.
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

public class PostItemMediaForDetailAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Post.PicUrls> picUrls;
    private PostConstant.ContentType contentType;
    private ViewGroup parentViewGroup;

    public PostItemMediaForDetailAdapter(Context context) {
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

    public void setData(ArrayList<Post.PicUrls> picUrls){
        this.picUrls = picUrls;
    }

    /**
     * Width source for cell sizing; when left unset, the first inflation adopts the adapter view's
     * parent argument and keeps it.
     */
    public void setParentViewGroup(ViewGroup viewGroup){
        this.parentViewGroup = viewGroup;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Post.PicUrls urls = (Post.PicUrls) getItem(position);
        View rootView = convertView;
        ViewHolder viewHolder = null;
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_post_item_media, parent, false);
            viewHolder = new ViewHolder(rootView);
            // Set only once, so later cells size against the same group even if a different parent
            // is passed.
            if(parentViewGroup == null){
                parentViewGroup = parent;
            }
            AMLog.sysLog("PostListItemMediaAdapter getView parent getWidth:" + parent.getWidth());
            //固定图片展示按照父组件横向尺寸等分
            rootView.setLayoutParams(new AbsListView.LayoutParams(parentViewGroup.getWidth() / 3, parentViewGroup.getWidth() / 3));
            rootView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rootView.getTag();
        }
        viewHolder.mIvMediaThumbnail.setImageUrl(urls.getPicUrlS(), VolleyTool.getInstance(context).getmImageLoader());
        viewHolder.mIvMediaThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Image posts hand the gallery every full URL in list order plus the tapped
                // position, so it opens at the touched cell: tapping the third cell passes index
                // 2.
                if (contentType == PostConstant.ContentType.IMAGE) {
                    List<String> urlList = new ArrayList<String>();
                    for (Post.PicUrls url : picUrls) {
                        urlList.add(url.getPicUrl());
                    }
                    Intent intent = new Intent(context, GalleryUrlActivity.class);
                    intent.putStringArrayListExtra("urlArray", (ArrayList<String>) urlList);
                    intent.putExtra("urlCurrentIndex", position);
                    context.startActivity(intent);
                } else if (contentType == PostConstant.ContentType.VIDEO) {
                    // Video posts play the entry's full URL, which also serves as the title, and
                    // an empty URL makes the tap do nothing. Taps on other content types are
                    // ignored.
                    if(urls.getPicUrl().equals("")){ return; }
                    Intent intentVideo = new Intent(context, VideoPlayerActivity.class);
                    intentVideo.putExtra("videoTitle", urls.getPicUrl());
                    intentVideo.putExtra("videoPath", urls.getPicUrl());
                    context.startActivity(intentVideo);
                }
            }
        });
        return rootView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_media_thumbnail)
        NetworkImageView mIvMediaThumbnail;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
