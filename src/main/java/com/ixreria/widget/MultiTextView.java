/*
 * Read-only row showing a label, a value and an optional trailing arrow, inflated from its own
 * layout into this RelativeLayout. XML attributes are read by index: 0 is the label, 2 the value,
 * 4 arrow visibility, 5 value alignment and 6 a style preset. A view built in code skips them. The
 * public setters let callers change text, colours and the arrow afterwards.
 */
package com.ixreria.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.client.R;

public class MultiTextView extends RelativeLayout {

    private Context mContext;

    private TextView mTvKey;

    private TextView mTvValue;

    private ImageView mIvArrow;

    public MultiTextView(Context context) {
        super(context);
        mContext = context;
        init(null);
    }

    public MultiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.view_multi_textview, this);

        mTvKey = (TextView) view.findViewById(R.id.tv_key);
        mTvValue = (TextView) view.findViewById(R.id.tv_value);
        mIvArrow = (ImageView) view.findViewById(R.id.iv_arrow);

        if (attrs != null) {
            TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.MultiTextView);

            String tvKey = a.getString(0);
            if (!TextUtils.isEmpty(tvKey)) {
                setKeyString(tvKey);
            }

            String tvValue = a.getString(2);
            if (!TextUtils.isEmpty(tvValue)) {
                setValueString(tvValue);
            }

            boolean visible = a.getBoolean(4, false);
            setArrowVisible(visible);

            // Gravity 1 aligns the value right; any other value, including the default 0, aligns
            // it left.
            int gravity = a.getInt(5, 0);
            if (gravity == 1) {
                mTvValue.setGravity(Gravity.RIGHT);
            } else {
                mTvValue.setGravity(Gravity.LEFT);
            }

            // Read after the gravity and arrow attributes, so style 1 overrides them. It
            // right-aligns the value, shows the arrow and swaps the colours to a dark label with a
            // lighter value. Every other style keeps a light label with a dark value, so whenever
            // attributes are present both colours get set.
            int style = a.getInt(6, 0);
            int keyColor;
            int valueColor;
            switch (style) {
                case 1:
                    mTvValue.setGravity(Gravity.RIGHT);
                    setArrowVisible(true);
                    keyColor = R.color.ixreria_color_dark_black;
                    valueColor = R.color.ixreria_color_light_black;
                    break;
                default:
                    keyColor = R.color.ixreria_color_light_black;
                    valueColor = R.color.ixreria_color_dark_black;
                    break;
            }
            setKeyColor(keyColor);
            setValueColor(valueColor);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden arrow takes no space in the row.
     */
    public void setArrowVisible(boolean visible) {
        mIvArrow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes a colour resource id, not an ARGB value, and resolves it against the context's
     * resources; setValueColor works the same way.
     */
    public void setKeyColor(int colorId) {
        mTvKey.setTextColor(mContext.getResources().getColor(colorId));
    }

    public void setKeyString(CharSequence keyStr) {
        mTvKey.setText(keyStr);
    }

    public void setValueColor(int colorId) {
        mTvValue.setTextColor(mContext.getResources().getColor(colorId));
    }

    public void setValueString(CharSequence valueStr) {
        mTvValue.setText(valueStr);
    }

}
