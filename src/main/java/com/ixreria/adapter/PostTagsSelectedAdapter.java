/*
 * Shows the currently selected tags as plain text rows. The rows are built from an id-to-name map
 * that the caller owns. The map is copied into a list of PostTag when the adapter is built and
 * again on every notifyDataSetChanged, so rows reflect the map only as of the last refresh. Row
 * order follows the map's iteration order.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.PostTag;
import com.ixreria.client.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PostTagsSelectedAdapter extends BaseAdapter {
    public static final String TAG = "PostTagsSelectedAdapter";

    private Context context;
    private HashMap<Integer, String> selectedTags;

    /**
     * A snapshot of the map that getCount, getItem and getItemId read.
     */
    private ArrayList<PostTag> postTags = new ArrayList<>();

    public PostTagsSelectedAdapter(Context context, HashMap<Integer, String> selectedTags) {
        this.context = context;
        this.selectedTags = selectedTags;
        MapToList();
    }

    /**
     * Clears the list first so no earlier entry is repeated. The list order is whatever order the
     * map iterates in.
     */
    private void MapToList() {
        postTags.clear();
        Set<Map.Entry<Integer, String>> entries = selectedTags.entrySet();
        for (Map.Entry<Integer, String> entry : entries) {
            postTags.add(new PostTag(entry.getKey(), entry.getValue()));
        }
    }

    @Override
    public int getCount() {
        return postTags.size();
    }

    @Override
    public Object getItem(int position) {
        return postTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the tag's id as the row id.
        return postTags.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PostTag postTag = (PostTag) getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.layout_post_tag_selected, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvTag.setText(postTag.getName());

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilds the snapshot before the base class tells views to redraw. Without this step,
        // changes to the map would never show.
        MapToList();
        super.notifyDataSetChanged();
    }

    /**
     * Replaces the map without rebuilding the list. notifyDataSetChanged must follow for the new
     * map to appear.
     */
    public void setData(HashMap<Integer, String> selectedTags) {
        this.selectedTags = selectedTags;
    }

    static class ViewHolder {
        @ViewInject(R.id.tv_tag)
        TextView mTvTag;

        ViewHolder(View view) {
            ViewUtils.inject(this, view);
        }
    }
}
