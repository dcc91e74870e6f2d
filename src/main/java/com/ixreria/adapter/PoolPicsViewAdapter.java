package com.ixreria.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixreria.bean.PoolPicsViewBean;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping picture pager. Each picture gets one NetworkImageView (one or two pictures get more, see
 * the constructor), and every position maps onto the views by modulo.
 */
public class PoolPicsViewAdapter extends PagerAdapter {
    private List<PoolPicsViewBean> list = new ArrayList<PoolPicsViewBean>();
    private List<NetworkImageView> images = new ArrayList<NetworkImageView>();

    private Context mContext;

    public PoolPicsViewAdapter(Context context, List<PoolPicsViewBean> images) {
        mContext = context;
        list = images;
        // The pager keeps three pages (the shown one and one on each side), each needing a view of
        // its own, so one or two pictures get their views built again until there are three.
        while (this.images.size() < 3 && !list.isEmpty()) {
            pic2Views();
        }
    }

    /**
     * Views are built in the constructor, one per picture each call. Index i in images shows index
     * i % list.size() in list.
     */
    private void pic2Views() {
        NetworkImageView imageView;
        for (PoolPicsViewBean bean : list) {
            imageView = new NetworkImageView(mContext);
            imageView.setImageUrl(bean.getPicUrl(),VolleyTool.getInstance(mContext).getmImageLoader());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            images.add(imageView);
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * 此处返回值估值给了Integer.MAX_VALUE(2147483647)
     * position%images.size()实现了无限循环
     */
    @Override
    public int getCount() {
        return list.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 pictures, positions 1, 4 and 7 all map to index 1 and the same view. The addView
        // call is wrapped so that a view that is already attached does not stop the method from
        // returning it.
        try {
            ((ViewPager) container).addView(images.get(position % images.size()));
        } catch (Exception e) {

        }
        images.get(position % images.size()).setOnClickListener(null);
        return images.get(position % images.size());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
