/*
 * A title bar with a back button, a title and a row of image actions, built from child views
 * declared in XML. Neither constructor inflates anything. onFinishInflate looks up the back, title
 * and actions views by id, so the setters and addAction need the bar to come from a layout holding
 * those ids. Each added action becomes an ImageView tagged with its ActionView, and one shared
 * onClick passes taps back to that object.
 */
package com.ixreria.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.client.R;

public class CustomActionBar extends RelativeLayout implements View.OnClickListener {
    private TextView mTvTitle;
    private ImageView mIvBack;

    private LinearLayout mActionsView;

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * The back button finishes this activity. It stays null until setBack is called, and while it
     * is null the back button does nothing.
     */
    private Activity mActivity;

    public CustomActionBar(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public CustomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private View inflateAction(ActionView itemView) {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(itemView.getImageResource());
        imageView.setTag(itemView);
        imageView.setOnClickListener(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Leaves a 20 px gap to the right of each icon.
        layoutParams.setMargins(0, 0, 20, 0);
        imageView.setLayoutParams(layoutParams);

        return imageView;
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mActionsView = (LinearLayout) findViewById(R.id.ly_actions);

        mIvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * Appending at the current child count puts the new icon after all existing ones.
     */
    public void addAction(ActionView itemView) {
        addAction(itemView, mActionsView.getChildCount());
    }

    /**
     * Icons at or after index move one place along.
     */
    public void addAction(ActionView itemView, int index) {
        mActionsView.addView(inflateAction(itemView), index);
    }

    @Override
    public void onClick(View v) {
        // Only views carrying an ActionView tag, as set in inflateAction, are passed on. Any other
        // view routed here is ignored.
        Object tag = v.getTag();
        if (tag instanceof ActionView) {
            ActionView itemView = (ActionView) tag;
            itemView.performAction(v);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    public void setBack(Activity activity) {
        mActivity = activity;
    }

    /**
     * Set the action bar title from a resource id.
     *
     * @param resId
     */
    public void setTitle(int resId) {
        mTvTitle.setText(resId);
    }

    /**
     * Set the action bar title from character sequence.
     *
     * @param title The title text to set.
     */
    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }


    /**
     * Implemented by callers, it supplies the icon's drawable resource and receives the tapped
     * icon view.
     */
    public interface ActionView {
        int getImageResource();

        void performAction(View view);
    }
}
