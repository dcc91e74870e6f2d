/*
 * Image view that shows a bitmap and turns itself against a given orientation, either at once or
 * with a 300 ms animation.
 */
package com.ixreria.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * The camera's thumbnail of the newest picture; turns with the device orientation (Rotatable).
 */
public class RotateImageView extends TwoStateImageView implements Rotatable {

    private static final int ANIMATION_MS = 300;

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows bitmap, or nothing when it is null. */
    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    @Override
    public void setOrientation(int orientation, boolean animation) {
        // 与显示方向相反地转, 图像保持正向
        float degree = (360 - orientation % 360) % 360;
        // degree is the inverse angle in 0..359: orientation 90 gives 270, 0 gives 0 after the
        // final % 360, and 450 reduces to 90 and also gives 270.
        if (animation) {
            animate().rotation(degree).setDuration(ANIMATION_MS).start();
        } else {
            setRotation(degree);
        }
    }
}
