/*
 * Contract for views that change orientation, optionally with animation.
 */
package com.ixreria.widget;

public interface Rotatable {
    public void setOrientation(int orientation, boolean animation);
}
