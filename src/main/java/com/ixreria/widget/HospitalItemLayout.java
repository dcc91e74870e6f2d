/*
 * Builds one hospital row for a list: an inflated layout with an icon, a name and a rating, plus a
 * container that setters fill with views built in code. setHospitalAddress and setHospitalFields
 * append to that container without clearing it, so the order of calls sets the order of children.
 * Each call adds further views. Images load through the shared Volley image loader.
 */
package com.ixreria.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.Utils;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/***
 * Hospital Item layout
 */
public class HospitalItemLayout extends RelativeLayout {
    private Context mContext;
    private LayoutInflater mInflater;

    @ViewInject(R.id.niv_hospital_item_icon)
    NetworkImageView mNivHospitalItemIcon;

    @ViewInject(R.id.ll_hospital_item_container)
    LinearLayout mLlHospitalItemContainer;

    @ViewInject(R.id.tv_hospital_item_name)
    TextView mTvHospitalItemName;

    @ViewInject(R.id.rb_hospital_item_rating)
    RatingBar mRbHospitalItemRating;

    public HospitalItemLayout(Context context) {
        super(context);
        shareConstructor(context);
    }

    public HospitalItemLayout(Context context, AttributeSet set) {
        super(context, set);
        shareConstructor(context);
    }

    public HospitalItemLayout(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        shareConstructor(context);
    }

    /**
     * 返回样式相同，但是左边距不同的标签TextView
     */
    private TextView createStyledTextView(String text, int leftMargin) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.background_round_blue);
        textView.setTextColor(Color.rgb(100, 192, 240));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // leftMargin is taken as dp and converted to pixels, and the result is truncated to a
        // whole number before it is used as the margin.
        layoutParams.setMargins((int) Utils.convertDpToPixel(leftMargin, mContext), 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private void shareConstructor(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.layout_hospital_item, this, true);
        // Injection scans this view after inflation has attached the layout's children, so the
        // annotated fields resolve.
        ViewUtils.inject(this);
    }

    public void setHospitalAddress(String address) {
        TextView textView = new TextView(mContext);
        // Text size 10 is in sp, the unit setTextSize(float) uses by default.
        textView.setTextSize(10);
        textView.setTextColor(Color.rgb(201, 201, 201));
        textView.setText(address);
        // The address view gets no layout params of its own, so the container's default params for
        // a new child apply.
        mLlHospitalItemContainer.addView(textView);
    }

    public void setHospitalFields(List<String> fields) {
        // A null or empty list adds nothing and leaves existing children in place.
        if (fields != null && fields.size() > 0) {
            for (int i = 0; i < fields.size(); i++) {
                TextView textView;
                // The first tag gets no margin and each later one 12dp, so spacing appears only
                // between tags; for ["a", "b", "c"] the margins are 0, 12 and 12 dp.
                if (i > 0) {
                    textView = createStyledTextView(fields.get(i), 12);
                } else {
                    textView = createStyledTextView(fields.get(i), 0);
                }
                mLlHospitalItemContainer.addView(textView);
            }
        }

    }

    public void setHospitalIcon(String urlString) {
        mNivHospitalItemIcon.setImageUrl(urlString, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setHospitalName(String name) {
        mTvHospitalItemName.setText(name);
    }

    public void setHospitalRating(float rating) {
        mRbHospitalItemRating.setRating(rating);
    }
}
