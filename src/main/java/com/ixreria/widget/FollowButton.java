/*
 * A text view whose colors follow its own text: whenever the text is set, or a string list is
 * replaced, it checks whether the current text is in the normal list and shows the gray background
 * and gray text if so, otherwise the red background and red text. Every constructor calls
 * shareConstructor after the superclass constructor. shareConstructor builds the lists and
 * drawables and puts the two followed states in the normal list. Changing a list returned by a
 * getter alters nothing on screen until the next setText or list setter.
 */
package com.ixreria.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.ixreria.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据关注按钮上面显示不同的文字来显示不同的颜色边框和文字颜色
 */
public class FollowButton extends TextView {
    private Context mContext;
    private Drawable mNormalDrawable;
    private Drawable mHighlightDrawable;
    private List<String> mNormalStringList;
    private List<String> mHighlightStringList;

    public FollowButton(Context context) {
        super(context);
        shareConstructor(context);
    }

    public FollowButton(Context context, AttributeSet set) {
        super(context, set);
        shareConstructor(context);
    }

    public FollowButton(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        shareConstructor(context);
    }

    private void changeBackgroundAccording(String currentText) {
        // TextView's constructor can call setText before shareConstructor has run, while both
        // lists are still null; this check skips styling then, and shareConstructor applies it
        // afterwards.
        if (mNormalStringList!=null || mHighlightStringList!=null) {
            if (!mNormalStringList.contains(currentText)) {
                this.setBackgroundDrawable(mHighlightDrawable);
                this.setTextColor(this.getResources().getColor(R.color.ixreria_standard_button_red_outer_line));
            } else {
                this.setTextColor(this.getResources().getColor(R.color.ixreria_standard_button_gray_outer_line));
                this.setBackgroundDrawable(mNormalDrawable);
            }
        }
    }

    private void shareConstructor(Context context) {
        mContext = context;
        // These padding values are raw pixels, not dp.
        this.setPadding(20, 10, 20, 10);
        mNormalStringList = new ArrayList<String>();
        mHighlightStringList = new ArrayList<String>();
        mNormalStringList.add("已关注");
        mNormalStringList.add("相互关注");
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        this.setTypeface(Typeface.DEFAULT_BOLD);
        mNormalDrawable = getResources().getDrawable(R.drawable.bg_follower_rect_gray);
        mHighlightDrawable = getResources().getDrawable(R.drawable.bg_follower_rect_red);
        changeBackgroundAccording(this.getText().toString());
    }

    public List<String> getHighlightStringList() {
        return mHighlightStringList;
    }

    public List<String> getNormalStringList() {
        return mNormalStringList;
    }

    public void setHighlightStringList(List<String> highlightStringList) {
        this.mHighlightStringList = highlightStringList;
        changeBackgroundAccording(this.getText().toString());
    }

    public void setNormalStringList(List<String> normalStringList) {
        this.mNormalStringList = normalStringList;
        changeBackgroundAccording(this.getText().toString());
    }

    @Override
    public void setText(CharSequence charSequence, BufferType bufferType) {
        // Styling runs before the text is stored and uses the new value rather than getText(). A
        // null text becomes the empty string, which is not in the default normal list and so gets
        // the red style.
        changeBackgroundAccording(charSequence == null ? "" : charSequence.toString());
        super.setText(charSequence, bufferType);
    }
}
