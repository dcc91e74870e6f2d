/*
 * Exercises the photo editor on generated images: the gray filter, crop, mosaic, saving, and a
 * second crop. Crop and mosaic modes are chosen with radio buttons. A selection is drawn by
 * sending down and up touches to the rectangle view in view coordinates. It is confirmed through
 * the menu of the activity's action mode, reached by reflection on the field mActionMode. Each
 * step posts work, so the main looper is drained before the shown bitmap is checked.
 */
package com.ixreria.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixreria.AppTest;
import com.ixreria.activity.MyViewGalleryActivity;
import com.ixreria.client.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

public class PhotoEditTest extends AppTest {

	private static Bitmap shown(Activity activity) {
		// Reads the bitmap currently shown. The cast fails if the image view holds anything other
		// than a BitmapDrawable.
		return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_image)).getDrawable()).getBitmap();
	}

	private static void touch(View view, int action, float x, float y) {
		// Builds a single-pointer event at the current uptime with equal down and event times and
		// no meta state.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void aPhotoIsFilteredCroppedAndSaved() throws Exception {
		// A 60 by 20 red JPEG.
		String path = UploadTasksTest.photo(60);
		final MyViewGalleryActivity edit = Robolectric.buildActivity(MyViewGalleryActivity.class,
				new Intent().putExtra(MyViewGalleryActivity.PARAM_IMAGE_PATH, path)).setup().get();
		final Bitmap before = shown(edit);
		edit.findViewById(R.id.iv_gray_style).performClick();
		// The filter puts a new bitmap object in the view, so a change of reference marks that the
		// filter is done.
		waitFor(() -> shown(edit) != before);
		int pixel = shown(edit).getPixel(10, 10);
		// 红色变成灰色
		assertEquals(pixel & 0xFF, (pixel >> 16) & 0xFF);

		edit.findViewById(R.id.rb_my_view_gallery_crop).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View rect = edit.findViewById(R.id.rect_view);
		ImageView image = (ImageView) edit.findViewById(R.id.iv_image);
		// 选中图片的左半边
		touch(rect, MotionEvent.ACTION_DOWN, 0, 0);
		// Drags from the top left corner to half the width at full height, which selects the left
		// half. If the view maps back to the 60 pixel bitmap, that is 60 / 2 = 30 pixels.
		touch(rect, MotionEvent.ACTION_UP, image.getWidth() / 2f, image.getHeight());
		ActionMode mode = ReflectionHelpers.getField(edit, "mActionMode");
		mode.getMenu().performIdentifierAction(R.id.menu_confirm_confirm, 0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(30, shown(edit).getWidth());
		// Confirming also hides the selection rectangle.
		assertEquals(View.GONE, rect.getVisibility());

		// Save is sent as a menu selection whose item carries R.id.save, with feature id 0.
		edit.onMenuItemSelected(0, new RoboMenuItem(R.id.save));
		assertTrue(edit.isFinishing());
		Intent result = shadowOf(edit).getResultIntent();
		// The result points at the input path, and the file on disk is now the 30 pixel crop, so
		// saving overwrites the original.
		assertEquals(path, result.getStringExtra(MyViewGalleryActivity.PARAM_RESULT));
		assertEquals(30, BitmapFactory.decodeFile(path).getWidth());
	}

	@Test
	public void aMosaicCoversOnlyTheSelection() throws Exception {
		// A 60 by 60 image of one-pixel columns, red on even x and blue on odd x, so any two
		// neighbouring columns differ unless the mosaic merges them.
		Bitmap stripes = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 60; x++) {
			for (int y = 0; y < 60; y++) {
				stripes.setPixel(x, y, x % 2 == 0 ? 0xFFFF0000 : 0xFF0000FF);
			}
		}
		// Saved as PNG so the stripes survive without compression artifacts blending the columns.
		java.io.File file = java.io.File.createTempFile("stripes", ".png");
		java.io.FileOutputStream out = new java.io.FileOutputStream(file);
		stripes.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		MyViewGalleryActivity edit = Robolectric.buildActivity(MyViewGalleryActivity.class,
				new Intent().putExtra(MyViewGalleryActivity.PARAM_IMAGE_PATH, file.getPath())).setup().get();
		edit.findViewById(R.id.rb_my_view_gallery_mosaic).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View rect = edit.findViewById(R.id.rect_view);
		ImageView image = (ImageView) edit.findViewById(R.id.iv_image);
		// 只选上半部分
		touch(rect, MotionEvent.ACTION_DOWN, 0, 0);
		// Drags from the top left to full width at half height, which selects the top half only.
		touch(rect, MotionEvent.ACTION_UP, image.getWidth(), image.getHeight() / 2f);
		ActionMode mode = ReflectionHelpers.getField(edit, "mActionMode");
		mode.getMenu().performIdentifierAction(R.id.menu_confirm_confirm, 0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Bitmap shown = shown(edit);
		// 上半部分每 30 像素一块同色, 下半部分条纹不变
		assertEquals(shown.getPixel(0, 5), shown.getPixel(1, 5));
		assertTrue(shown.getPixel(0, 50) != shown.getPixel(1, 50));
	}

	@Test
	public void aSecondCropWithoutANewSelectionKeepsTheCroppedPicture() throws Exception {
		MyViewGalleryActivity edit = Robolectric.buildActivity(MyViewGalleryActivity.class,
				new Intent().putExtra(MyViewGalleryActivity.PARAM_IMAGE_PATH, UploadTasksTest.photo(60))).setup().get();
		View rect = edit.findViewById(R.id.rect_view);
		ImageView image = (ImageView) edit.findViewById(R.id.iv_image);
		edit.findViewById(R.id.rb_my_view_gallery_crop).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// 选中图片的右半边
		touch(rect, MotionEvent.ACTION_DOWN, image.getWidth() / 2f, 0);
		touch(rect, MotionEvent.ACTION_UP, image.getWidth(), image.getHeight());
		((ActionMode) ReflectionHelpers.getField(edit, "mActionMode")).getMenu().performIdentifierAction(R.id.menu_confirm_confirm, 0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(30, shown(edit).getWidth());

		// 再选裁剪, 不画新的选区就确定
		edit.findViewById(R.id.rb_my_view_gallery_crop).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		((ActionMode) ReflectionHelpers.getField(edit, "mActionMode")).getMenu().performIdentifierAction(R.id.menu_confirm_confirm, 0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(30, shown(edit).getWidth());
		assertEquals(20, shown(edit).getHeight());
	}
}
