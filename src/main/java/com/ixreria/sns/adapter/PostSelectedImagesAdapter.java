/*
 * Shows the media picked for a new post as a grid of square cells, each a third of the parent's
 * width. An entry with a non-empty parent path is loaded from local storage as a thumbnail and
 * gets a delete button that removes it. An entry with an empty path is drawn as the add-picture
 * cell. The list is the caller's own LinkedList, so removals made here are visible to the caller.
 */
package com.ixreria.sns.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixreria.client.R;
import com.ixreria.sns.bean.SelectedMedia;
import com.ixreria.utils.album.NativeImageLoader;

import java.util.LinkedList;
import java.util.List;

public class PostSelectedImagesAdapter extends BaseAdapter {
  private Context context;

  /**
   * Thumbnail size requested from NativeImageLoader for every picture.
   */
  private final Point mPoint = new Point(200, 200);
  private List<SelectedMedia> list;

  /**
   * Starts at 0, so getCount returns 0 until setMaxImagesCount is called.
   */
  private int maxImagesCount;

  public PostSelectedImagesAdapter(Context context, LinkedList<SelectedMedia> list) {
    this.context = context;
    this.list = list;
  }

  public void setMaxImagesCount(int maxImagesCount) {
    this.maxImagesCount = maxImagesCount;
  }

  @Override
  public int getCount() {

    // Caps the number of entries shown. With 4 entries and a maximum of 3, only the first 3
    // appear; with 2 entries and the same maximum, both appear.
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
    // A new row is inflated on every call and convertView is ignored, so no cell is ever recycled.
    // An image load started for one cell therefore cannot land in another.
    convertView =
        LayoutInflater.from(context).inflate(R.layout.layout_post_image_item, parent, false);
    // Width and height are both a third of the parent's width, for example 300×300 in a
    // 900-pixel-wide grid.
    convertView.setLayoutParams(new AbsListView.LayoutParams(parent.getWidth() / 3,
        parent.getWidth() / 3));
    final ImageView mIvSelected = (ImageView) convertView.findViewById(R.id.iv_selected);
    final ImageView mIvDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
    mIvDelete.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Removes the entry by object equality from the shared list, then redraws so that count
        // and positions are recomputed.
        list.remove(selectedMedia);
        notifyDataSetChanged();
      }
    });
    /* 选择添加图片 */
    if (!selectedMedia.getParentPath().isEmpty()) {
      mIvDelete.setVisibility(View.VISIBLE);
      // preImageLoader does nothing. The cell's image changes only when onImageLoader delivers the
      // bitmap.
      NativeImageLoader.getInstance(context)
          .loadNativeImage(selectedMedia.getParentPath(), mPoint,
              new NativeImageLoader.NativeImageCallBack() {
                @Override public void preImageLoader() {
                }

                @Override public void onImageLoader(Bitmap bitmap, String path) {
                  mIvSelected.setImageBitmap(bitmap);
                }
              });
    } else {
      // The empty-path entry serves as the add button: it has no delete icon and shows the
      // add-picture selector drawable.
      mIvDelete.setVisibility(View.GONE);
      mIvSelected.setImageResource(R.drawable.slctr_post_add_pic);
    }
    return convertView;
  }
}
