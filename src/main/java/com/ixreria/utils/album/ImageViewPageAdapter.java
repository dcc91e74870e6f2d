/*
 * Pager adapter that creates a bare ImageView for each page, adds it to the container and returns
 * it as the page key, which isViewFromObject compares by identity. The picture is decoded through
 * NativeImageLoader at the display's pixel size, and destroyItem removes the view again.
 */
package com.ixreria.utils.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/** One full-screen page per local picture path, decoded at about the screen's size. */
public class ImageViewPageAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<String> images;

    public ImageViewPageAdapter(Context context, List<String> images) {
        this.mContext = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Point size = new Point(mContext.getResources().getDisplayMetrics().widthPixels,
                mContext.getResources().getDisplayMetrics().heightPixels);
        // The callback sets whatever bitmap arrives without checking the path, since each page
        // owns its own ImageView. A failed decode sets null.
        NativeImageLoader.getInstance(mContext).loadNativeImage(images.get(position), size, new NativeImageLoader.NativeImageCallBack() {
            @Override
            public void preImageLoader() {
            }

            @Override
            public void onImageLoader(Bitmap bitmap, String path) {
                image.setImageBitmap(bitmap);
            }
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
