/*
 * Adapter for one folder's picture paths that keeps the checked positions in selectMap. Clicking a
 * row's check box edits the map, redraws every row, and reports the list and the map to the
 * subclass through onSelectedItemsChanged. Tapping a thumbnail opens ImageViewPagerActivity with
 * that one path. Thumbnails come from NativeImageLoader at 200x200.
 */
package com.ixreria.utils.album;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ixreria.client.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The pictures of one album folder, each with a check box. selectMap holds the checked positions
 * only; with multiSelect off a new check clears the others. Tapping a picture shows it full size.
 */
public abstract class ChildAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> list;
    /**
     * Keys are positions in list. A position is present only while it is checked, and its value is
     * always true.
     */
    private final HashMap<Integer, Boolean> selectMap = new HashMap<Integer, Boolean>();
    private boolean multiSelect = true;
    private final Point thumbSize = new Point(200, 200);

    public ChildAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setMultiSelect(Boolean multiSelect) {
        // null counts as true, which is the default.
        this.multiSelect = multiSelect == null || multiSelect;
    }

    /** Called after every check or uncheck with the list and the checked positions. */
    public abstract void onSelectedItemsChanged(List<String> list, HashMap<Integer, Boolean> selectMap);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_album_child, parent, false);
        }
        final String path = list.get(position);
        final ImageView image = (ImageView) convertView.findViewById(R.id.iv_child_image);
        CheckBox check = (CheckBox) convertView.findViewById(R.id.cb_child_select);
        // Removes any change listener so that the setChecked below, run on a recycled row, fires
        // no callback. Selection is handled only by the click listener.
        check.setOnCheckedChangeListener(null);
        // The box mirrors the map, so a recycled view never keeps the check state of its previous
        // row.
        check.setChecked(selectMap.containsKey(position));
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox) v).isChecked()) {
                    // In single-select mode the previous pick is dropped before the new one is
                    // stored, so the map holds at most one key.
                    if (!multiSelect) {
                        selectMap.clear();
                    }
                    selectMap.put(position, true);
                } else {
                    selectMap.remove(position);
                }
                // Redraws all rows so that boxes cleared in single-select mode lose their check.
                notifyDataSetChanged();
                onSelectedItemsChanged(list, selectMap);
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets a one-item list holding just this picture.
                ArrayList<String> images = new ArrayList<String>();
                images.add(path);
                mContext.startActivity(new Intent(mContext, ImageViewPagerActivity.class)
                        .putStringArrayListExtra(ImageViewPagerActivity.IMAGE_ARRAY_LIST_EXTRA, images));
            }
        });
        NativeImageLoader.getInstance(mContext).loadNativeImage(image, path, thumbSize);
        return convertView;
    }
}
