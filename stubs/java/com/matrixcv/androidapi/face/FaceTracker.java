// Stand-in for matrixcv's native face tracker (not served): it finds no face in any frame.
package com.matrixcv.androidapi.face;

public class FaceTracker {

	private static final FaceRect[] NONE = new FaceRect[0];

	/** Answers an empty array: no face found. */
	public FaceRect[] trackNV21(byte[] frame, int direction) {
		return NONE;
	}
}
