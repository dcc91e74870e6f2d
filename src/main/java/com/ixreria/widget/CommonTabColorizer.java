/*
 * Gives every tab of a SlidingTabLayout the same pure red indicator and light grey divider,
 * whatever its position.
 */
package com.ixreria.widget;

import android.graphics.Color;

public class CommonTabColorizer implements SlidingTabLayout.TabColorizer {

    @Override
    public int getIndicatorColor(int position) {
        return Color.rgb(255, 0, 0);
    }

    @Override
    public int getDividerColor(int position) {
        return Color.rgb(240, 240, 240);
    }
}
