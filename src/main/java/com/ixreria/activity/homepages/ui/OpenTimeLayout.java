/*
 * A two-row block of title and value texts, plus a map image loaded from a URL with a click hook.
 * Setup inflates the layout into this view and injects the fields before any setter can run. Every
 * setter ignores null or empty input, so a blank argument leaves the view showing what it showed
 * before.
 */
package com.ixreria.activity.homepages.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

/**
 * 营业时间和地址
 */
public class OpenTimeLayout extends RelativeLayout {

    @InjectView(R.id.tv_top_title)
    TextView mTvTopTitle;

    @InjectView(R.id.tv_top_value)
    TextView mTvTopValue;

    @InjectView(R.id.tv_bottom_title)
    TextView mTvBottomTitle;

    @InjectView(R.id.tv_bottom_value)
    TextView mTvBottomValue;

    @InjectView(R.id.niv_open_time_map)
    NetworkImageView mNivOpenTimeMap;

    private Context mContext;

    public OpenTimeLayout(Context context) {
        super(context);
        shareConstructor(context);
    }

    public OpenTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context);
    }

    public OpenTimeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context);
    }

    /**
     * Every constructor calls this. It is public, and each call inflates and attaches one more set
     * of children to this view.
     */
    public void shareConstructor(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the children land inside this view, which is where inject
        // searches on the next line.
        inflater.inflate(R.layout.layout_open_time, this, true);
        ButterKnife.inject(this);
    }

    /**
     * 设置顶部title
     *
     * @param title
     */
    public void setTopTitle(String title) {
        // TextUtils.isEmpty is true for null and for zero-length text, so either one skips the
        // update.
        if (!TextUtils.isEmpty(title)) {
            mTvTopTitle.setText(title);
        }
    }

    /**
     * 设置顶部值
     *
     * @param value
     */
    public void setTopValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            mTvTopValue.setText(value);
        }
    }

    /**
     * 设置底部title
     *
     * @param title
     */
    public void setBottomTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTvBottomTitle.setText(title);
        }
    }

    /**
     * 设置底部值
     *
     * @param value
     */
    public void setBottomValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            mTvBottomValue.setText(value);
        }
    }

    /**
     * 设置地图url
     *
     * @param url
     */
    public void setMap(String url) {
        // A blank URL skips loading, so the map keeps any image it already has.
        if (!TextUtils.isEmpty(url)) {
            mNivOpenTimeMap.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
        }
    }

    /**
     * 监听地图点击事件
     *
     * @param onClickListener
     */
    public void setMapClickListener(View.OnClickListener onClickListener) {
        // A null listener is ignored, so passing null leaves any earlier listener in place.
        if (onClickListener != null) {
            mNivOpenTimeMap.setOnClickListener(onClickListener);
        }
    }

}
