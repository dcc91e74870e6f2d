/*
 * An introduction block with a title, an expandable body text, a right-hand arrow and a clickable
 * title row. Each constructor inflates the intro layout into this view and injects the four
 * fields. The setters then apply text, a click handler and arrow visibility. The text and listener
 * setters skip null or empty input and keep whatever was set before.
 */
package com.ixreria.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;

public class IntroduceLayout extends LinearLayout {

    @InjectView(R.id.tv_introduce_intro)
    TextView mTvIntroduceIntro;

    @InjectView(R.id.expand_text_view)
    ExpandableTextView mExpandTextView;

    @InjectView(R.id.ib_introduce_arrow)
    ImageButton mIbIntroduceArrow;

    @InjectView(R.id.ll_introduce_title)
    LinearLayout mLlIntroduceTitle;

    private Context mContext;
    private LayoutInflater mInflater;


    public IntroduceLayout(Context context) {
        super(context);
        shareConstructor(context);
    }

    public IntroduceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context);
    }

    public IntroduceLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context);
    }

    private void shareConstructor(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The children are attached to this view, which is what lets inject find them by ID on the
        // next line.
        mInflater.inflate(R.layout.layout_introduce, this, true);
        ButterKnife.inject(this);
    }

    /**
     * 设置title
     *
     * @param title
     */
    public void setIntroTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTvIntroduceIntro.setText(title);
        }
    }

    /**
     * 设置内容
     *
     * @param content
     */
    public void setIntroContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Empty content is skipped, so the expandable body keeps its earlier text.
            mExpandTextView.setText(content);
        }
    }

    /**
     * 设置title点击事件
     *
     * @param onclickListener
     */
    public void setIntroTitleOnclickListener(OnClickListener onclickListener) {
        // The listener goes on the title row container rather than on the title text; a null
        // listener is ignored.
        if (onclickListener != null) {
            mLlIntroduceTitle.setOnClickListener(onclickListener);
        }
    }

    /**
     * 控制右侧箭头显示
     *
     * @param showArrow
     */
    public void setShowIntroduceArrow(boolean showArrow) {
        // INVISIBLE hides the arrow but keeps its space in the layout, so the surrounding views
        // keep their positions whichever way this is set.
        if (showArrow) {
            mIbIntroduceArrow.setVisibility(View.VISIBLE);
        } else {
            mIbIntroduceArrow.setVisibility(View.INVISIBLE);
        }
    }

}
