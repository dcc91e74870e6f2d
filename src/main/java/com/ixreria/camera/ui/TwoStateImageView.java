/*
 * An ImageView whose alpha follows its enabled state, fully opaque when enabled and dimmed when
 * disabled, unless the filter flag has been switched off.
 */
package com.ixreria.camera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that dims itself while disabled, unless the filter is turned off.
 */
public class TwoStateImageView extends ImageView {
    private final float DISABLED_ALPHA = 0.4f;
    /**
     * When false, setEnabled still changes the enabled state but leaves the alpha as it was.
     */
    private boolean mFilterEnabled = true;

    public TwoStateImageView(Context context) {
        this(context, null);
    }

    public TwoStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    /**
     * Takes effect at the next setEnabled call; the current alpha is not changed here.
     */
    public void enableFilter(boolean enabled) {
        mFilterEnabled = enabled;
    }
}
