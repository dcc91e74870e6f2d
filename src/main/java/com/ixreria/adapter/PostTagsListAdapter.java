/*
 * Lists tag groups, each shown as a group name over a flow layout of checkable tags. The
 * selectedTags map is passed in by the caller and shared with it. It maps tag id to name and is
 * the only record of which tags are chosen. A touch listener blocks checking a new tag once five
 * are selected. A check-change listener keeps the map in step with the boxes and then calls the
 * onTagsCheckedChanged hook.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.bean.PostTag;
import com.ixreria.bean.PostTagsDto;
import com.ixreria.client.R;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.flowlayout.FlowLayout;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;

public class PostTagsListAdapter extends BaseAdapter {
    private Context context;
    private List<PostTagsDto> postTagsDtos;

    /**
     * Holds tag id to tag name for every checked tag. Entries are added and removed here as boxes
     * change.
     */
    private HashMap<Integer, String> selectedTags;


    public PostTagsListAdapter(Context context, List<PostTagsDto> postTagsDtos, HashMap<Integer, String> selectedTags) {
        this.context = context;
        this.postTagsDtos = postTagsDtos;
        this.selectedTags = selectedTags;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        PostTagsDto postTagsDto = (PostTagsDto) getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.layout_post_tags_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mTvPostTagsGroupName.setText(postTagsDto.getGroupTag());

        List<PostTag> postTags = postTagsDto.getTags();
        if (postTags != null) {
            // The group's tag boxes are rebuilt on every bind, so a recycled row never keeps
            // another group's boxes.
            holder.mRgPostTags.removeAllViews();
            for (final PostTag postTag : postTags) {

                final CheckBox checkBox = (CheckBox) LayoutInflater.from(context).inflate(R.layout.layout_post_tags_item_grid_item, holder.mRgPostTags, false);
                // The initial checked state is set before the change listener is attached, so
                // restoring a selection does not write back to the map or fire the hook.
                checkBox.setChecked(selectedTags.get(postTag.getId()) != null);//选中已选择的标签
                checkBox.setText(postTag.getName());
                checkBox.setTag(postTag);

                checkBox.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        CheckBox box = (CheckBox) v;
                        // Only a press on an unchecked box is checked against the limit.
                        // Unchecking is always allowed.
                        if (!box.isChecked() && event.getAction() == MotionEvent.ACTION_DOWN) {//准备选择一个新的
                            // Returning true consumes the press, so the box never toggles. For
                            // example, with five tags already chosen, touching a sixth shows the
                            // warning and leaves it unchecked.
                            if (selectedTags.entrySet().size() >= 5) {
                                AMToast.show(context, R.string.hair_post_add_tag_max_warning, Toast.LENGTH_SHORT);
                                return true;
                            }
                        }
                        return false;
                    }
                });

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        PostTag postTag = (PostTag) checkBox.getTag();
                        if (isChecked) {
                            // The tag's id is the key, so checking the same tag twice keeps one
                            // entry.
                            selectedTags.put(postTag.getId(), postTag.getName());
                        } else {
                            selectedTags.remove(postTag.getId());
                        }
                        onTagsCheckedChanged();
                    }
                });

                holder.mRgPostTags.addView(checkBox);
            }

        }


        return convertView;
    }

    /**
     * Called after every selection change. It does nothing here, so subclasses can override it to
     * react.
     */
    public void onTagsCheckedChanged() {

    }

    /**
     * Only swaps the list reference. The caller must call notifyDataSetChanged to redraw.
     */
    public void setData(List<PostTagsDto> postTagsDtos) {
        this.postTagsDtos = postTagsDtos;
    }

    static class ViewHolder {
        @ViewInject(R.id.tv_post_tags_group_name)
        TextView mTvPostTagsGroupName;
        @ViewInject(R.id.rg_post_tags)
        FlowLayout mRgPostTags;

        ViewHolder(View view) {
            ViewUtils.inject(this, view);
        }
    }
}
