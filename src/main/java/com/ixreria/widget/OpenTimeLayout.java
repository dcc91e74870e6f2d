/*
 * Compound view that inflates a fixed layout into itself and shows two title/value text pairs
 * around a network-loaded map image. Each constructor runs the same setup, which inflates the
 * layout and then binds the annotated fields, so the setters work as soon as construction returns.
 * The text and image setters ignore null or empty input and leave whatever the layout or an
 * earlier call put there. The map click setter likewise ignores a null listener.
 */
package com.ixreria.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class OpenTimeLayout extends RelativeLayout {
    @ViewInject(R.id.tv_top_title)
    TextView mTvTopTitle;
    @ViewInject(R.id.tv_top_value)
    TextView mTvTopValue;
    @ViewInject(R.id.niv_open_time_map)
    NetworkImageView mNivOpenTimeMap;
    @ViewInject(R.id.tv_bottom_title)
    TextView mTvBottomTitle;
    @ViewInject(R.id.tv_bottom_value)
    TextView mTvBottomValue;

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

    public void setBottomTitle(String title) {
        if (!TextUtils.isEmpty(title))
            mTvBottomTitle.setText(title);
    }

    public void setBottomValue(String value) {
        if (!TextUtils.isEmpty(value))
            mTvBottomValue.setText(value);
    }

    /**
     * The image is fetched through the image loader that VolleyTool shares for this context, so
     * its caching applies; an empty URL leaves the current image in place.
     */
    public void setMap(String url) {
        if (!TextUtils.isEmpty(url))
            mNivOpenTimeMap.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setMapClickListener(OnClickListener listener) {
        if (listener != null) {
            mNivOpenTimeMap.setOnClickListener(listener);
        }
    }

    public void setTopTitle(String title) {
        if (!TextUtils.isEmpty(title))
            mTvTopTitle.setText(title);
    }

    public void setTopValue(String value) {
        if (!TextUtils.isEmpty(value))
            mTvTopValue.setText(value);
    }

    public void shareConstructor(Context context) {
        mContext = context;
        ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_open_time, this, true);
        // Injection must follow the inflate above, because the annotated fields are looked up
        // among children that exist only once the layout has been attached to this view.
        ViewUtils.inject(this);
    }

}
