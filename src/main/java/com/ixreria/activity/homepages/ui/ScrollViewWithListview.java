/*
 * A ScrollView subclass that adds no behaviour: its three constructors pass their arguments
 * straight to ScrollView's matching constructors.
 */
package com.ixreria.activity.homepages.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewWithListview extends ScrollView {
    public ScrollViewWithListview(Context context) {
        super(context);
    }

    public ScrollViewWithListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewWithListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
