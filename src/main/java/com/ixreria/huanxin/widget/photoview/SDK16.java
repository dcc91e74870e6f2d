/*
 * Gives callers a static entry point for scheduling a Runnable on the view's next animation frame.
 */
package com.ixreria.huanxin.widget.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Wraps View.postOnAnimation, which needs API 16.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable r) {
        view.postOnAnimation(r);
    }

}
