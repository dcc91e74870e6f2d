/*
 * Shows hot channels as a list where each row holds the channel name and a grid of that channel's
 * posts. Each row owns one PushHotChannelListItemAdapter, created when the row is first inflated
 * and kept in the ViewHolder, and every bind swaps in the current channel's posts. setData
 * replaces the channel list without notifying, so callers must call notifyDataSetChanged
 * afterwards.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.ChannelHot;
import com.ixreria.client.R;
import com.ixreria.widget.NoScrollGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class PushHotChannelListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ChannelHot> channels;


    public PushHotChannelListAdapter(Context context, ArrayList<ChannelHot> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the channel ids rather than positions.
        return channels.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelHot channelHot = (ChannelHot) getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_sns_push_hot_channel, null);
            holder = new ViewHolder(convertView);
            // The inner adapter starts with the posts of whichever channel first fills this row;
            // later binds overwrite them, so this initial list only matters until the code below
            // runs.
            holder.pushHotChannelListItemAdapter = new PushHotChannelListItemAdapter(context, channelHot.getPosts());
            holder.mGvChannelHot.setAdapter(holder.pushHotChannelListItemAdapter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mTvChannelName.setText(channelHot.getName());
        // 复用的列表项换上当前频道的帖子并刷新
        holder.pushHotChannelListItemAdapter.setData(channelHot.getPosts());
        holder.pushHotChannelListItemAdapter.notifyDataSetChanged();
        return convertView;
    }

    public void setData(ArrayList<ChannelHot> channels) {
        this.channels = channels;
    }

    static class ViewHolder {

        @ViewInject(R.id.tv_channel_name)
        TextView mTvChannelName;

        @ViewInject(R.id.gv_channel_hot)
        NoScrollGridView mGvChannelHot;

        /**
         * Not injected: getView sets it when the row is created and it is reused for the life of
         * the row.
         */
        PushHotChannelListItemAdapter pushHotChannelListItemAdapter;

        ViewHolder(View view) {
            ViewUtils.inject(this, view);
        }
    }
}
