/*
 * Binds a list of TopicTopic entries to rows that each show a title, a description and a grid of
 * post thumbnails, and opens TopicActivity when a row's header layout is tapped. Each row keeps a
 * nested TopicTopicListItemAdapter in its ViewHolder. That adapter is built once, when the row
 * view is inflated, and on later binds only has its data swapped, so recycled rows reuse it.
 * setData replaces the list reference without refreshing, so callers must call
 * notifyDataSetChanged themselves.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.activity.sns.TopicActivity;
import com.ixreria.bean.Post;
import com.ixreria.bean.TopicTopic;
import com.ixreria.client.R;
import com.ixreria.widget.NoScrollGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 废弃
 */
@Deprecated
public class TopicTopicListAdapter extends BaseAdapter
{
    private Context context;
    private List<TopicTopic> topics;

    public TopicTopicListAdapter(Context context, List<TopicTopic> topics)
    {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getCount()
    {
        return topics.size();
    }

    @Override
    public Object getItem(int position)
    {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Row ids come from the entry id rather than the position, so two entries with equal ids
        // report the same row id.
        return topics.get(position).getId();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        final TopicTopic topicTopic = (TopicTopic) getItem(position);
        ViewHolder viewHolder;
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.layout_sns_topic_topic_classify, null);
            viewHolder = new ViewHolder(view);

            // The nested adapter is created only here, seeded with the posts of whichever entry
            // first uses this view; the cast requires getPosts to return an ArrayList at runtime,
            // or it throws ClassCastException.
            viewHolder.topicTopicListItemAdapter = new TopicTopicListItemAdapter(context, (ArrayList<Post>) topicTopic.getPosts());
            viewHolder.mGvTopicPosts.setAdapter(viewHolder.topicTopicListItemAdapter);

            view.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.mTvTopicName.setText(topicTopic.getTitle());
        viewHolder.mTvTopicDescription.setText(topicTopic.getDescription());
        // Needed on every bind because a recycled row's nested adapter still holds the posts of
        // the entry it showed last.
        viewHolder.topicTopicListItemAdapter.setData((ArrayList<Post>) topicTopic.getPosts());
        viewHolder.topicTopicListItemAdapter.notifyDataSetChanged();

        // The listener is replaced on each bind so the click captures the entry now shown, not the
        // one a recycled row showed before.
        viewHolder.mRlTopicClassify.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, TopicActivity.class);
                intent.putExtra("topicId", topicTopic.getId());
                intent.putExtra("topicTitle", topicTopic.getTitle());
                intent.putExtra("topicDescription", topicTopic.getDescription());
                intent.putExtra("topicPic", topicTopic.getPic());
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Swaps the list reference only and does not notify, so the list redraws on the caller's next
     * notifyDataSetChanged.
     */
    public void setData(List<TopicTopic> topics)
    {
        this.topics = topics;
    }

    static class ViewHolder
    {
        @ViewInject(R.id.rl_topic_classify)
        RelativeLayout    mRlTopicClassify;
        @ViewInject(R.id.tv_topic_name)
        TextView          mTvTopicName;
        @ViewInject(R.id.tv_topic_description)
        TextView          mTvTopicDescription;
        @ViewInject(R.id.gv_topic_posts)
        NoScrollGridView  mGvTopicPosts;

        TopicTopicListItemAdapter topicTopicListItemAdapter;

        ViewHolder(View view)
        {
            ViewUtils.inject(this, view);
        }
    }
}
