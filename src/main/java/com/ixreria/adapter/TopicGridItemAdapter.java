/*
 * Shows posts in a two-column grid of pictures. Tapping a cell opens PostDetailActivity with the
 * post's id as the "postsId" extra. Rows are inflated once and then reused through a ViewHolder
 * tag. setData swaps the post list without redrawing, so callers follow it with
 * notifyDataSetChanged. The class is marked @Deprecated.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixreria.activity.sns.PostDetailActivity;
import com.ixreria.bean.Post;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

@Deprecated
public class TopicGridItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Post> posts;

    public TopicGridItemAdapter(Context context, ArrayList<Post> posts) {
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
        // The row id is the post's own id taken through intValue rather than the position, so an
        // id stays with its post when the list changes.
        return posts.get(position).getId().intValue();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final Post post = (Post) getItem(i);
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_sns_topic_grid_item, null);
            holder = new ViewHolder(view);
            // The picture is sized to a square half the grid's width only when the row is first
            // inflated. Reused rows keep the size they were given then.
            final ViewGroup.LayoutParams lp = holder.mIvPostPic.getLayoutParams();
            lp.width = viewGroup.getWidth() / 2;
            lp.height = lp.width;
            holder.mIvPostPic.setLayoutParams(lp);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Each cell shows getPicUrlS of the post's first picture, loaded through the shared Volley
        // image loader.
        holder.mIvPostPic.setImageUrl(post.getPicUrls().get(0).getPicUrlS(), VolleyTool.getInstance(context).getmImageLoader());
        // A new listener is set on every bind so a tap opens the post bound now, not the one a
        // recycled view showed earlier.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PostDetailActivity.class);
                intent.putExtra("postsId", post.getId());
                context.startActivity(intent);
            }
        });
        return view;
    }

    public void setData(ArrayList<Post> posts) {
        this.posts = posts;
    }

    static class ViewHolder {
        @ViewInject(R.id.iv_post_pic)NetworkImageView mIvPostPic;

        ViewHolder(View view) {
            ViewUtils.inject(this, view);
        }
    }
}
