/*
 * Shows a picture whose path comes in the launching intent, lets the user pan it with one finger
 * and pinch-zoom it with two, and on save crops a square from a screenshot of the window, stores
 * it and hands it back as the new avatar. onCreate loads the image, scales it to the screen height
 * and turns it upright from its EXIF orientation. The touch fields (mode, start point, mid point,
 * old distance, saved matrix) carry state from a down event to the move events that follow it.
 * btn_save needs Aty_Auth.instance and Aty_EditUserinfo.instance to be set already, because it
 * writes the saved path and the rounded avatar straight into them.
 */
package com.fendetia.facesdk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.Utils;
import com.fendetia.facesdk.view.ClipView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Aty_ClipPicture extends Aty_BaseActivity implements View.OnTouchListener {
	private ImageView srcImage;
	private TextView bartitle;
	private ClipView clipView;
	private String picPath;
	private String phoneNumber;
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private int mode = NONE;
	private PointF startPoint = new PointF();
	private PointF midPoint = new PointF();
	private float oldDist = 1f;
	private int statusBarHeight = 0;

	/**
	 * Distance between the first two pointers; only called once a second finger is down, at
	 * POINTER_DOWN and during ZOOM moves.
	 */
	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Maps the EXIF orientation to clockwise degrees. Normal, mirrored or missing tags give 0, and
	 * a file that fails to read is logged and also gives 0.
	 */
	private static int getExifRotation(String path) {

		int degress = 0;

		try {
			ExifInterface exifInterface = new ExifInterface(path);

			int result = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			if (result == ExifInterface.ORIENTATION_ROTATE_270) {
				degress = 270;
			} else if (result == ExifInterface.ORIENTATION_ROTATE_180) {
				degress = 180;
			} else if (result == ExifInterface.ORIENTATION_ROTATE_90) {
				degress = 90;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return degress;

	}

	/**
	 * Starts this screen with the "path" and "phone" extras that onCreate reads back.
	 */
	public static void invokeToFaceRegist(Context context, String path,
			String phone) {
		Intent intent = new Intent(context, Aty_ClipPicture.class);
		intent.putExtra("path", path);
		intent.putExtra("phone", phone);
		context.startActivity(intent);
	}

	/**
	 * Rotates about the origin with filtering. If createBitmap runs out of memory the input is
	 * kept. The input is recycled only when a different bitmap came back, so callers must use just
	 * the return value.
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		Bitmap returnBm = null;
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		try {
			returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
					bm.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
		}
		if (returnBm == null) {
			returnBm = bm;
		}
		if (bm != returnBm) {
			bm.recycle();
		}
		return returnBm;
	}

	public void btn_back(View view) {
		finish();
	}

	public void btn_save(View view) {
		Rect frame = new Rect();
		getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		// The top of the visible display frame is taken as the status bar height and used as the
		// vertical offset into the screenshot.
		statusBarHeight = frame.top;
		getWindow()
				.findViewById(android.R.id.content).getTop();

		// The screenshot covers the whole decor view, so crop coordinates are window coordinates
		// and not clip view coordinates.
		View dView = getWindow().getDecorView();
		dView.setDrawingCacheEnabled(true);
		dView.buildDrawingCache();
		Bitmap bmp = dView.getDrawingCache(); 
		
		
		clipView = (ClipView) findViewById(MResource. 
				getIdByName(getApplication(), "id", "clipview"));
		int cwidth = clipView.getWidth();
		int cheight = clipView.getHeight();
		// 48dp converted to pixels and rounded; at density 3 this is 144.5, cast to 144.
		int btnheight = (int) (48 * getResources().getDisplayMetrics().density + 0.5f);
		
		
		// Square crop with side 3/5 of the clip view height, at most its width, centred
		// horizontally, starting 1/5 down the clip view. With cwidth 1080 and cheight 1500, side
		// is 900, x is 90 and y is statusBarHeight+btnheight+300.
		int side = Math.min(cheight*3/5, cwidth);
		Bitmap tmp=Bitmap.createBitmap(bmp, (cwidth-side)/2,statusBarHeight+btnheight+cheight/5, side, side);
		
		if (tmp != null) {
			// Round-trips the crop through JPEG at quality 100, so the saved and displayed bitmap
			// is a decoded copy and not the drawing cache slice.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			tmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] byteArray = baos.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0,
					byteArray.length);
			
			// The saved file's path is cached under "avatarpath" for other screens to read.
			String path = Utils.saveBitmap(bitmap, phoneNumber, 80)
					.getPath();
			
			Cache.saveCached(this, "avatarpath",path);
			Aty_Auth.instance.istakephoto=true;
			
			
			// Rounded with radius 480 and shown at once on the edit screen's avatar, which is
			// still open below this one.
			Bitmap newbitmap = Utils.getRoundedCornerBitmap(bitmap, 480);
			Aty_EditUserinfo.instance.avatarimg.setImageBitmap(newbitmap);
			
		} 

		finish();
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource. 
				getIdByName(getApplication(), "layout", "superid_activity_clippic"));

		View view = findViewById(MResource. 
				getIdByName(getApplication(), "id", "btn_save"));
		view.setVisibility(View.VISIBLE);

		Intent intent = this.getIntent();
		picPath = intent.getStringExtra("path");
		phoneNumber = intent.getStringExtra("phone");
		srcImage = (ImageView) this.findViewById(MResource. 
				getIdByName(getApplication(), "id", "src_pic"));
		bartitle = (TextView) this.findViewById(MResource. 
				getIdByName(getApplication(), "id", "bar_title"));
		bartitle.setText(MResource. 
				getIdByName(getApplication(), "string", "superid_action_clip"));

		// A null or empty path closes the screen with a toast. If decoding fails the screen stays
		// open, but no image is shown and no touch listener is set.
		if (picPath != null && !picPath.equals("")) {

			Bitmap before = Utils.getBitmapByPath(this, picPath);
			Bitmap bitmap = null;
			// Index 1 of the screen size array is the height passed to zoomBitmaptoMin; rotation
			// happens after scaling, on the smaller bitmap.
			int degree = getExifRotation(picPath);
			if (before != null) {
				Bitmap bitmap1 = Utils.zoomBitmaptoMin(before,
						Utils.getScreenSizeArray(this)[1]);
				bitmap = rotateBitmapByDegree(bitmap1, degree);
				srcImage.setImageBitmap(bitmap);
				srcImage.setOnTouchListener(this);
			}
		} else {
			finish();
			Toast.makeText(this,
					MResource. getIdByName(getApplication(), "string", "superid_tips_picnotexist"),
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		// Masking drops the pointer index bits, so POINTER_DOWN and POINTER_UP match for any
		// finger.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Snapshot of the matrix at gesture start; each MOVE rebuilds from it, so offsets are
			// not added up twice.
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());

			Log.d("11", "mode=DRAG");
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			Log.d("11", "oldDist=" + oldDist);
			// A second finger closer than 10px is ignored and the gesture stays a drag.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				midPoint.set((event.getX(0) + event.getX(1)) / 2,
						(event.getY(0) + event.getY(1)) / 2);
				mode = ZOOM;
				Log.d("11", "mode=ZOOM");
			}
			break;
		// Lifting any finger ends the gesture; moves with the remaining finger do nothing until a
		// new ACTION_DOWN.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			Log.d("11", "mode=NONE");
			break;
		case MotionEvent.ACTION_MOVE:

			if (mode == DRAG) {

				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - startPoint.x, event.getY()
						- startPoint.y);
			} else if (mode == ZOOM) {

				float newDist = spacing(event);
				Log.d("11", "newDist=" + newDist);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// The ratio to the starting spacing is applied about the fixed midpoint;
					// spacing going from 200 to 300 scales by 1.5.
					float scale = (newDist / oldDist);
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);

				}
			}
			break;
		}

		// The matrix is applied on every event; returning true consumes the event so the rest of
		// the gesture keeps arriving.
		view.setImageMatrix(matrix);
		return true;
	}

}
