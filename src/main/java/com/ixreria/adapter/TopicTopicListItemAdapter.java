/*
 * Supplies one post thumbnail per cell to the grid nested in each TopicTopicListAdapter row, and
 * opens PostDetailActivity with the post id when a cell is tapped. Images load through Volley's
 * NetworkImageView using the shared image loader from VolleyTool. Each cell is sized once, when it
 * is inflated, as a square a third as wide as the parent.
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

/**
 * @description 废弃
 */
@Deprecated
public class TopicTopicListItemAdapter extends BaseAdapter
{
    private Context             context;
    private ArrayList<Post> posts;

    public TopicTopicListItemAdapter(Context context, ArrayList<Post> posts)
    {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public int getCount()
    {
        return posts.size();
    }

    @Override
    public Object getItem(int position)
    {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // getId returns a boxed number; intValue narrows it to int before it widens to long, and a
        // null id throws NullPointerException.
        return posts.get(position).getId().intValue();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        final Post post = (Post) getItem(position);
        ViewHolder viewHolder;
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.layout_sns_topic_toicp_classify_item, null);
            viewHolder = new ViewHolder(view);

            // 解决屏幕兼容问题
            ViewGroup.LayoutParams para = viewHolder.mIvPostPic.getLayoutParams();
            // Set only at inflation, so recycled cells keep their first size: with a parent 900 px
            // wide, each image becomes 300 by 300.
            para.width = parent.getWidth() / 3;
            para.height = para.width;
            viewHolder.mIvPostPic.setLayoutParams(para);

            view.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Uses only the small URL of the first picture, so each post must carry at least one
        // picture or get throws IndexOutOfBoundsException.
        viewHolder.mIvPostPic.setImageUrl(post.getPicUrls().get(0).getPicUrlS(), VolleyTool.getInstance(context).getmImageLoader());
        // Replaced on every bind so a recycled cell opens the post it now shows.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, PostDetailActivity.class);
                intent.putExtra("postsId", post.getId());
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Replaces the list reference only; TopicTopicListAdapter calls notifyDataSetChanged right
     * after it.
     */
    public void setData(ArrayList<Post> posts)
    {
        this.posts = posts;
    }

    static class ViewHolder
    {
        @ViewInject(R.id.iv_post_pic)
        NetworkImageView mIvPostPic;

        ViewHolder(View view)
        {
            ViewUtils.inject(this, view);
        }
    }
}
