/*
 * Shows a list of topics, one row per TopicTopic, each with its title, its description and a
 * non-scrolling grid of its posts. Every inflated row keeps a ViewHolder that holds the bound
 * views and the row's own grid adapter, so a recycled row swaps in new data instead of being
 * rebuilt. Tapping a row opens TopicActivity and passes the topic's id, title, description and
 * picture as extras.
 */
package com.ixreria.sns.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.sns.activity.TopicActivity;
import com.ixreria.sns.bean.TopicTopic;
import com.ixreria.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题列表适配器
 */
@Deprecated
public class TopicTopicListAdapter extends BaseAdapter {

    private Context context;
    private List<TopicTopic> topics;

    public TopicTopicListAdapter(Context context, List<TopicTopic> topics) {
        this.context = context;

        this.topics = topics;
    }

    /**
     * Only swaps the list reference; the list redraws after notifyDataSetChanged is called.
     */
    public void setData(List<TopicTopic> topics) {
        this.topics = topics;
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return topics.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TopicTopic topicTopic = (TopicTopic) getItem(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_sns_topic_topic_classify, null);

            viewHolder = new ViewHolder(convertView);

            // The grid adapter is created once per inflated row and reused for every topic that
            // row shows later. The cast assumes getPosts returns an ArrayList.
            viewHolder.topicTopicListItemAdapter = new TopicTopicListItemAdapter(context, (ArrayList) topicTopic.getPosts());
            viewHolder.mGvTopicPosts.setAdapter(viewHolder.topicTopicListItemAdapter);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTvTopicName.setText(topicTopic.getTitle());
        viewHolder.mTvTopicDescription.setText(topicTopic.getDescription());

        // Runs on every bind, new or recycled, so a reused row shows the current topic's posts
        // rather than those it was created with.
        viewHolder.topicTopicListItemAdapter.setData((ArrayList) topicTopic.getPosts());
        viewHolder.topicTopicListItemAdapter.notifyDataSetChanged();

        // The listener is replaced on each bind, so a click captures this position's topic and not
        // the one the recycled row showed before.
        viewHolder.mRlTopicClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TopicActivity.class);
                // TopicActivity receives the topic through these four extra keys.
                intent.putExtra("topicId", topicTopic.getId());
                intent.putExtra("topicTitle", topicTopic.getTitle());
                intent.putExtra("topicDescription", topicTopic.getDescription());
                intent.putExtra("topicPic", topicTopic.getPic());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.rl_topic_classify)
        RelativeLayout mRlTopicClassify;
        @InjectView(R.id.tv_topic_name)
        TextView mTvTopicName;
        @InjectView(R.id.tv_topic_description)
        TextView mTvTopicDescription;
        @InjectView(R.id.gv_topic_posts)
        NoScrollGridView mGvTopicPosts;

        TopicTopicListItemAdapter topicTopicListItemAdapter;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
