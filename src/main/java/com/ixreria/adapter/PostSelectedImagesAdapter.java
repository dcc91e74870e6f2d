/*
 * Backs a grid of picked images for a new post. Each cell is a square a third of the grid's width
 * and shows a local thumbnail with a delete button. An entry with an empty parent path shows an
 * "add" picture instead. The count is capped by maxImagesCount. Deleting removes the entry from
 * the shared list and refreshes the grid.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixreria.bean.SelectedMedia;
import com.ixreria.client.R;
import com.ixreria.utils.album.NativeImageLoader;

import java.util.LinkedList;
import java.util.List;

/**
 * 发帖图片适配器
 */
public class PostSelectedImagesAdapter extends BaseAdapter {
    /**
     * Size passed to the native loader for each thumbnail.
     */
    private final Point mPoint = new Point(200, 200);
    private Context context;
    private List<SelectedMedia> list;

    /**
     * Stays 0 until setMaxImagesCount is called, and while it is 0 the grid shows no cells.
     */
    private int maxImagesCount;

    public PostSelectedImagesAdapter(Context context, LinkedList<SelectedMedia> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Shows the smaller of the list size and the cap. For example, a cap of 9 with 10 entries
        // shows 9, and a cap of 9 with 4 entries shows 4.
        return maxImagesCount >= list.size() ? list.size() : maxImagesCount;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        final SelectedMedia selectedMedia = (SelectedMedia) getItem(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Every call inflates a fresh cell and ignores convertView, so recycled views are never
        // reused.
        convertView = inflater.inflate(R.layout.layout_post_image_item, parent, false);
        convertView.setLayoutParams(new AbsListView.LayoutParams(parent.getWidth() / 3, parent.getWidth() / 3));
        final ImageView mIvSelected = (ImageView) convertView.findViewById(R.id.iv_selected);
        final ImageView deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry from the list the caller passed in, so the caller sees the
                // deletion too.
                list.remove(selectedMedia);
                notifyDataSetChanged();
            }
        });

        if (selectedMedia.getParentPath().isEmpty()) {//无图片路径，显示“添加”控件
            deleteView.setVisibility(View.GONE);
            mIvSelected.setImageResource(R.drawable.slctr_post_add_pic);
        } else {
            deleteView.setVisibility(View.VISIBLE);
            //加载本地图片缩略图
            NativeImageLoader.getInstance(context).loadNativeImage(selectedMedia.getParentPath(), mPoint, new NativeImageLoader.NativeImageCallBack() {
                @Override
                public void preImageLoader() {

                }

                @Override
                public void onImageLoader(Bitmap bitmap, String path) {
                    mIvSelected.setImageBitmap(bitmap);
                }
            });
        }

        return convertView;
    }

    public void setMaxImagesCount(int maxImagesCount) {
        this.maxImagesCount = maxImagesCount;
    }
}
