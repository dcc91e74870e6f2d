/*
 * A row view inflated from layout_key_value that shows a key text, a value text and an optional
 * arrow. When it is inflated from XML, it reads the KeyValueLayout styleable and applies the key,
 * the value, the arrow visibility and both text colours through the same public setters used at
 * runtime.
 */
package com.ixreria.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;

public class KeyValueLayout extends LinearLayout {
    @InjectView(R.id.tv_kv_key) TextView mTvKvKey;
    @InjectView(R.id.tv_kv_value) TextView mTvKvValue;
    @InjectView(R.id.iv_kv_arrow) ImageView mIvKvArrow;
    @InjectView(R.id.rl_account_item) LinearLayout mRlAccountItem;
    private Context mContext;

    public KeyValueLayout(Context context) {
        super(context);
        shareConstructor(context, null);
    }

    public KeyValueLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context, attrs);
    }

    public KeyValueLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context, attrs);
    }

    private void shareConstructor(Context context, AttributeSet attrs) {
        mContext = context;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_key_value, this, true);

        ButterKnife.inject(this);

        // The indices 0 to 4 are positions in R.styleable.KeyValueLayout. The key and value are
        // applied only when non-empty, so an absent attribute keeps whatever text the inflated
        // layout already has.
        if (attrs != null) {
            TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.KeyValueLayout);

            String key = array.getString(0);
            if (!TextUtils.isEmpty(key)) {
                setKey(key);
            }

            String value = array.getString(2);
            if (!TextUtils.isEmpty(value)) {
                setValue(value);
            }

            // The arrow is shown by default when the attribute is absent.
            boolean hasArrow = array.getBoolean(4, true);
            setShowArray(hasArrow);

            // A missing colour reads as 0, which both colour setters treat as no change.
            int leftTextColor = array.getColor(1, 0);
            setLeftTextColor(leftTextColor);

            int rightTextColor = array.getColor(3, 0);
            setRightTextColor(rightTextColor);
        }
    }

    /**
     * 0 means keep the current colour, so fully transparent black (0x00000000) can never be set
     * through this method; setLeftTextColor below follows the same rule.
     */
    public void setRightTextColor(int color) {
        if (color != 0) {
            mTvKvValue.setTextColor(color);
        }
    }

    public void setLeftTextColor(int color) {
        if (color != 0) {
            mTvKvKey.setTextColor(color);
        }
    }

    /**
     * Hiding uses INVISIBLE, so the arrow's space stays reserved whether or not it is shown.
     */
    public void setShowArray(boolean hasArrow) {
        if (hasArrow) {
            mIvKvArrow.setVisibility(VISIBLE);
        } else {
            mIvKvArrow.setVisibility(INVISIBLE);
        }
    }

    public void setValue(String value) {
        mTvKvValue.setText(value);
    }

    public void setKey(String key) {
        mTvKvKey.setText(key);
    }
}
