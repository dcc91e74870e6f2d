/*
 * A compound view inflated from layout_count_item that shows an icon, a number and a title. When
 * it is built from XML, the constructor reads the CountItemLayout styleable attributes and applies
 * them through the same public setters that callers use later. XML values and runtime updates
 * therefore go through one path.
 */
package com.ixreria.activity.settings.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class CountItemLayout extends RelativeLayout {
    @InjectView(R.id.niv_count_item_icon) NetworkImageView mNivCountItemIcon;
    @InjectView(R.id.tv_count_item_number) TextView mTvCountItemNumber;
    @InjectView(R.id.tv_count_item_title) TextView mTvCountItemTitle;
    private Context mContext;

    public CountItemLayout(Context context) {
        super(context);
        shareConstructor(context, null);
    }

    public CountItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context, attrs);
    }

    public CountItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context, attrs);
    }

    private void shareConstructor(Context context, AttributeSet attrs) {
        mContext = context;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_count_item, this, true);

        ButterKnife.inject(this);

        // Only inflation from XML supplies attrs; the one-argument constructor passes null and
        // skips this block. The indices 0, 1 and 2 are positions within
        // R.styleable.CountItemLayout, so reordering that styleable's attributes changes what each
        // index reads.
        if (attrs != null) {
            TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.CountItemLayout);

            Drawable centerIcon = array.getDrawable(0);
            if (centerIcon != null) {
                setLocalCenterImage(centerIcon);
            }

            // This value is applied without a presence check: a missing attribute reads as 0,
            // which setLocalTopImage turns into a hidden number.
            int topIcon = array.getInt(2, 0);
            setLocalTopImage(topIcon);

            String text = array.getString(1);
            if (!TextUtils.isEmpty(text)) {
                setBottomText(text);
            }

            // The TypedArray is returned for reuse once all three reads are done, and it must not
            // be touched afterwards.
            array.recycle();
        }
    }

    public void setLocalCenterImage(Drawable res) {
        mNivCountItemIcon.setBackgroundDrawable(res);
    }

    /**
     * Null or empty text removes the title with GONE instead of showing empty text; non-empty text
     * makes the title visible again.
     */
    public void setBottomText(String text) {
        if (TextUtils.isEmpty(text)) {
            mTvCountItemTitle.setVisibility(GONE);
        } else {
            mTvCountItemTitle.setVisibility(VISIBLE);
            mTvCountItemTitle.setText(text);
        }
    }

    /**
     * Shows res as a decimal string, so 5 becomes "5" and -2 becomes "-2". A value of 0 hides the
     * number with INVISIBLE, which keeps its space so the surrounding views do not shift.
     */
    public void setLocalTopImage(int res) {
        if (res == 0) {
            mTvCountItemNumber.setVisibility(INVISIBLE);
        } else {
            mTvCountItemNumber.setVisibility(VISIBLE);
            mTvCountItemNumber.setText("" + res);
        }
    }
}
