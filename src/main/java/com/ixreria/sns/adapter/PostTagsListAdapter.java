/*
 * Lists tag groups, each with a title and a flow of checkable tag chips. The user's choices are
 * recorded in a map from tag id to tag name that the caller passes in and keeps. Checking a chip
 * adds its entry and unchecking removes it. A touch listener blocks checking a new chip once five
 * tags are selected. After every change onTagsCheckedChanged is called; it is empty here, and a
 * subclass can override it to react.
 */
package com.ixreria.sns.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.sns.bean.PostTag;
import com.ixreria.sns.bean.PostTagsDto;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.flowlayout.FlowLayout;

import java.util.HashMap;
import java.util.List;

public class PostTagsListAdapter extends BaseAdapter {
  private Context                 context;
  private List<PostTagsDto>       postTagsDtos;
  /**
   * Keyed by tag id. A chip is drawn checked when its id is present, so this map also restores
   * check state whenever rows are rebuilt.
   */
  private HashMap<Integer, String> selectedTags;

  public PostTagsListAdapter(Context context, List<PostTagsDto> postTagsDtos,
      HashMap<Integer, String> selectedTags) {
    this.context = context;
    this.postTagsDtos = postTagsDtos;
    this.selectedTags = selectedTags;
  }

  /**
   * Replaces the groups without redrawing; the caller must call notifyDataSetChanged.
   */
  public void setData(List<PostTagsDto> postTagsDtos) {
    this.postTagsDtos = postTagsDtos;
  }

  @Override
  public int getCount() {
    return postTagsDtos.size();
  }

  @Override
  public Object getItem(int position) {
    return postTagsDtos.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    final PostTagsDto postTagsDto = (PostTagsDto) getItem(position);
    ViewHolder viewHolder;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.layout_post_tags_item, parent,
          false);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    viewHolder.mTvPostTagsGroupName.setText(postTagsDto.getGroupTag());

    if (postTagsDto.getTags() != null) {
      // Chips are rebuilt on every bind, so a recycled row never keeps chips from another group.
      viewHolder.mRgPostTags.removeAllViews();
      for (PostTag postTag : postTagsDto.getTags()) {
        final CheckBox view = (CheckBox) LayoutInflater.from(context)
            .inflate(R.layout.layout_post_tags_item_grid_item, viewHolder.mRgPostTags, false);
        // The checked state is set before the change listener is attached. Restoring state
        // therefore neither writes to the map nor calls the hook.
        view.setChecked(selectedTags.get(postTag.getId()) != null);
        view.setText(postTag.getName());
        view.setTag(postTag);
        view.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            // Consuming ACTION_DOWN on an unchecked chip when five tags are already selected keeps
            // the tap from toggling it; unchecking is always allowed. With 4 selected, a fifth can
            // still be added, making 5; a sixth is refused with a toast.
            if (!((CheckBox) v).isChecked() && event.getAction() == MotionEvent.ACTION_DOWN
                && selectedTags.entrySet().size() >= 5) {
              AMToast.show(context, R.string.hair_post_add_tag_max_warning, 0);
              return true;
            }
            return false;
          }
        });
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            PostTag postTag = (PostTag) view.getTag();
            if (isChecked) {
              // A put with an id that is already present only overwrites the name, so no id is
              // counted twice.
              selectedTags.put(postTag.getId(), postTag.getName());
            } else {
              selectedTags.remove(postTag.getId());
            }
            onTagsCheckedChanged();
          }
        });
        viewHolder.mRgPostTags.addView(view);
      }
    }
    return convertView;
  }

  public void onTagsCheckedChanged() {
  }

  static class ViewHolder {

    @InjectView(R.id.tv_post_tags_group_name)
    TextView       mTvPostTagsGroupName;

    @InjectView(R.id.rg_post_tags)
    FlowLayout mRgPostTags;

    ViewHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }
}
