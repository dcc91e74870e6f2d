// Stand-in for matrixcv's orientation helper (not served): no sensor is read; the device counts as held upright (direction 1).
package com.matrixcv.androidapi.face;

import android.content.Context;

public class Accelerometer {

	private static final int UPRIGHT = 1;

	public Accelerometer(Context context) {
	}

	public void start() {
	}

	public void stop() {
	}

	public static int getDirection() {
		return UPRIGHT;
	}
}
