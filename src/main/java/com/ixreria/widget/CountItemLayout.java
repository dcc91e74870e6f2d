/*
 * Shows an icon with a number badge above it and a title below, filled either from XML attributes
 * or through the public setters. The constructors inflate layout_count_item into this view and let
 * xUtils bind the fields. When attributes are present, they then apply the drawable, title and
 * number through the same setters.
 */
package com.ixreria.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CountItemLayout extends RelativeLayout {

    private Context mContext;

    @ViewInject(R.id.tv_count_item_number)
    TextView mTvCountItemNumber;

    @ViewInject(R.id.tv_count_item_title)
    TextView mTvCountItemTitle;

    @ViewInject(R.id.niv_count_item_icon)
    NetworkImageView mNivCountItemIcon;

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
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_count_item, this, true);
        ViewUtils.inject(this);
        if (attrs != null) {
            // Values are read by position in R.styleable.CountItemLayout: 0 is the drawable, 1 the
            // title text and 2 the number. The number defaults to 0, which hides the badge when
            // the attribute is not set.
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CountItemLayout);
            Drawable d = typedArray.getDrawable(0);
            if (d != null)
                setLocalCenterImage(d);
            int topNum = typedArray.getInt(2, 0);
            setLocalTopImage(topNum);
            String text = typedArray.getString(1);
            if (!TextUtils.isEmpty(text))
                setBottomText(text);
            typedArray.recycle();
        }

    }


    /**
     * Null or empty text hides the title with GONE. A non-empty text only sets the text and leaves
     * the visibility unchanged.
     */
    public void setBottomText(String text) {
        if (TextUtils.isEmpty(text))
            mTvCountItemTitle.setVisibility(GONE);
        else
            mTvCountItemTitle.setText(text);
    }


    /**
     * The drawable is set as the view's background, not as its image.
     */
    public void setLocalCenterImage(Drawable localImage) {
        mNivCountItemIcon.setBackgroundDrawable(localImage);
    }

    /**
     * 0 makes the badge INVISIBLE, which keeps its space. Any other value, negatives included, is
     * shown as text, so 5 reads "5".
     */
    public void setLocalTopImage(int topImageNumber) {
        if (topImageNumber == 0) {
            mTvCountItemNumber.setVisibility(INVISIBLE);
        } else {
            mTvCountItemNumber.setVisibility(VISIBLE);
            mTvCountItemNumber.setText("" + topImageNumber);
        }
    }

}
