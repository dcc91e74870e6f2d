/*
 * Image view that dims itself to 40% alpha when disabled and returns to full alpha when enabled
 * again. After enableFilter(false), setEnabled still changes the enabled state but leaves alpha at
 * whatever value it last had.
 */
package com.ixreria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TwoStateImageView extends ImageView {

    private final float DISABLED_ALPHA  = 0.4f;
    private boolean     mFilterEnabled = true;

    public TwoStateImageView(Context context) {
        super(context, null);
    }

    public TwoStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableFilter(boolean enabled) {
        mFilterEnabled = enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mFilterEnabled) {
            if (enabled) {
                setAlpha(1.0f);
            } else {
                setAlpha(DISABLED_ALPHA);
            }
        }
    }
}
