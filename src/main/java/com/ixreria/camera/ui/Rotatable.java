/*
 * Contract for views that can be turned to an orientation, optionally animated.
 */
package com.ixreria.camera.ui;

public interface Rotatable {
    public void setOrientation(int orientation, boolean animation);
}
