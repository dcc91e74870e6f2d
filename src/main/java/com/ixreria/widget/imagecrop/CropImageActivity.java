/*
 * A screen that shows the image from the "path" extra and, when confirm is pressed, saves its
 * centred square, scaled down to at most the "width" extra, then returns that file's path as its
 * result. The decoded bitmap is kept in mBitmap from onCreate for crop to use. If decoding fails
 * the screen closes at once after a toast and sets no result, so the caller gets the default
 * cancelled result.
 */
package com.ixreria.widget.imagecrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixreria.utils.Utils;

import java.io.File;

/**
 * 裁剪图片: 取图片 (extra "path") 中间的正方形, 不大于 extra "width"; 确定后把新图的路径放在 "path" 里返回
 */
public class CropImageActivity extends Activity {

	private Bitmap mBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("裁剪");
		mBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
		if (mBitmap == null) {
			Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		ImageView image = new ImageView(this);
		image.setImageBitmap(mBitmap);
		Button ok = new Button(this);
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				crop();
			}
		});
		layout.addView(ok);
		// The image takes all height left under the button.
		layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);
	}

	private void crop() {
		// Example: a 1200x800 bitmap gives side 800 and offsets (200, 0), which takes the middle
		// 800x800.
		int side = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
		Bitmap square = Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - side) / 2,
				(mBitmap.getHeight() - side) / 2, side, side);
		// Without a "width" extra, max equals side, so nothing is scaled. A width of 0 or less
		// also turns scaling off, and a square already no larger than max is never enlarged.
		int max = getIntent().getIntExtra("width", side);
		if (max > 0 && side > max) {
			square = Bitmap.createScaledBitmap(square, max, max, true);
		}
		// The file name is the current time in milliseconds with a .jpg suffix, inside the folder
		// Utils returns for "crop".
		File file = new File(Utils.getIxreriaStoragePath(this, "crop"), System.currentTimeMillis() + ".jpg");
		Utils.saveBitmap(square, file.getAbsolutePath());
		setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
		finish();
	}
}
