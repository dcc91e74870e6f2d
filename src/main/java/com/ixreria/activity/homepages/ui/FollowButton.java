/*
 * A TextView whose background and text color follow its own text: each text change is checked
 * against a list of normal strings, a match giving gray styling and anything else red. The
 * constructors set padding and bold 16sp type and load both drawables, then style the current
 * text; replacing either list re-applies the style.
 */
package com.ixreria.activity.homepages.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.ixreria.client.R;

import java.util.ArrayList;
import java.util.List;

public class FollowButton extends TextView {

    private Context mContext;

    private Drawable mNormalDrawable;
    private Drawable mHighlightDrawable;

    /**
     * Starts with the two follow-state labels, "already following" and "mutual follow"; only this
     * list decides the style, while replacing the highlight list merely triggers a re-check.
     */
    private List<String> mNormalStringList;
    private List<String> mHighlightStringList;

    public FollowButton(Context context) {
        super(context);
        shareConstructor(context);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context);
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context);
    }

    private void shareConstructor(Context context) {

        this.mContext = context;
        // These padding values are pixels, not dp, so the inner spacing varies with screen
        // density.
        setPadding(20, 10, 20, 10);
        mNormalStringList = new ArrayList<String>();
        mHighlightStringList = new ArrayList<String>();

        mNormalStringList.add("已关注");
        mNormalStringList.add("相互关注");

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setTypeface(Typeface.DEFAULT_BOLD);
        mNormalDrawable = getResources().getDrawable(R.drawable.bg_follower_rect_gray);
        mHighlightDrawable = getResources().getDrawable(R.drawable.bg_follower_rect_red);
        changeBackgroundAccording(getText().toString());
    }

    /**
     * Returns the live list, so adding to it changes later styling but does not restyle the
     * current text until setText or a list setter runs.
     */
    public List<String> getNormalStringList() {
        return mNormalStringList;
    }

    public void setNormalStringList(List<String> mNormalStringList) {
        this.mNormalStringList = mNormalStringList;
        changeBackgroundAccording(getText().toString());
    }

    public List<String> getHighlightStringList() {
        return mHighlightStringList;
    }

    public void setHighlightStringList(List<String> mHighlightStringList) {
        this.mHighlightStringList = mHighlightStringList;
        changeBackgroundAccording(getText().toString());
    }

    /**
     * TextView's own constructor calls setText before shareConstructor runs, when both lists are
     * still null; the null check below skips styling then, and shareConstructor styles the initial
     * text at its end.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        changeBackgroundAccording(text.toString());
        super.setText(text, type);
    }

    // Texts in the normal list get the gray style, everything else the red one
    private void changeBackgroundAccording(String text) {

        if (mNormalStringList != null || mHighlightStringList != null) {
            if (!mNormalStringList.contains(text)) {
                setBackgroundDrawable(mHighlightDrawable);
                setTextColor(getResources().getColor(R.color.ixreria_standard_button_red_outer_line));
            } else {
                setTextColor(getResources().getColor(R.color.ixreria_standard_button_gray_outer_line));
                setBackgroundDrawable(mNormalDrawable);
            }
        }
    }


}
