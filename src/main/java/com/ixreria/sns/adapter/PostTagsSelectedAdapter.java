/*
 * Shows the currently selected tags, one text row each, from a map of tag id to name. The map is
 * copied into postTags at construction and again on every notifyDataSetChanged, and every count
 * and row is read from that copy. Changes to the map therefore appear only after
 * notifyDataSetChanged. Row order follows the HashMap's iteration order, not the order in which
 * tags were selected.
 */
package com.ixreria.sns.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.sns.bean.PostTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 已经选中的Tags
 */
public class PostTagsSelectedAdapter extends BaseAdapter {

  public static final String TAG = "PostTagsSelectedAdapter";

  private Context                 context;
  private HashMap<Integer, String> selectedTags;
  /**
   * Copy of the selected map that getCount, getItem and getItemId read.
   */
  private ArrayList<PostTag> postTags = new ArrayList<>();

  public PostTagsSelectedAdapter(Context context, HashMap<Integer, String> tags) {
    this.context = context;
    this.selectedTags = tags;
    MapToList();
  }

  /**
   * Only swaps the map; call notifyDataSetChanged to rebuild the list from it.
   */
  public void setData(HashMap<Integer, String> tags) {
    this.selectedTags = tags;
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
    // Row ids are the tag ids, which are unique because they were map keys.
    return postTags.get(position).getId();
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    PostTag postTag = (PostTag) getItem(position);
    ViewHolder viewHolder;
    if (convertView == null) {
      convertView = LayoutInflater.from(context)
          .inflate(R.layout.layout_post_tag_selected, parent, false);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    viewHolder.mTvTag.setText(postTag.getName());

    return convertView;
  }

  /**
   * The list is rebuilt before the superclass notifies observers, so the new count is already in
   * place when the view asks for it.
   */
  @Override public void notifyDataSetChanged() {
    MapToList();
    super.notifyDataSetChanged();
  }

  /**
   * Clears the list, then refills it from the map. An empty map gives no rows.
   */
  private void MapToList(){
    postTags.clear();
    for(Map.Entry<Integer,String> s:selectedTags.entrySet()){
      postTags.add(new PostTag(s.getKey(),s.getValue()));
    }
  }

  static class ViewHolder {

    @InjectView(R.id.tv_tag)
    TextView mTvTag;

    ViewHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }
}
