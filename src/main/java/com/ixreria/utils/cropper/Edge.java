/*
 * Enum constants are single shared instances, so the four coordinates are global state that
 * describes one crop selection at a time. Width and height are computed from them.
 */
package com.ixreria.utils.cropper;

/** The four edges of the crop selection, in the image view's coordinates. */
public enum Edge {
	LEFT, TOP, RIGHT, BOTTOM;

	private float mCoordinate;

	public void setCoordinate(float coordinate) {
		mCoordinate = coordinate;
	}

	public float getCoordinate() {
		return mCoordinate;
	}

	public static float getWidth() {
		return RIGHT.getCoordinate() - LEFT.getCoordinate();
	}

	public static float getHeight() {
		return BOTTOM.getCoordinate() - TOP.getCoordinate();
	}
}
