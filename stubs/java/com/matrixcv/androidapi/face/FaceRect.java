// Stand-in for matrixcv's tracked face (not served): its bounds and landmark points in frame pixels.
package com.matrixcv.androidapi.face;

import android.graphics.PointF;
import android.graphics.Rect;

public class FaceRect {
	public Rect bound;
	public PointF[] point;

	public FaceRect(Rect bound, PointF[] point) {
		this.bound = bound;
		this.point = point;
	}
}
