package com.ixreria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

<<<<<<< HEAD
/**
 * A network picture clipped to a circle (user and doctor heads).
 */
public class CircularImage extends NetworkImageView {

	private final Path mPath = new Path();
=======
/** A network ImageView drawn inside a circle (head pictures). */
public class CircularImage extends NetworkImageView {

	private final Path clip = new Path();
>>>>>>> main

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

<<<<<<< HEAD
	public CircularImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mPath.reset();
		mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(mPath);
=======
	@Override
	protected void onDraw(Canvas canvas) {
		clip.reset();
		clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clip);
>>>>>>> main
		super.onDraw(canvas);
		canvas.restore();
	}
}
