/*
 * Lets the user edit one image file, whose path comes in the PARAM_IMAGE_PATH extra, and then save
 * it back over that file. Filters chosen from the thumbnail strip are computed on a worker thread
 * from an untouched copy of the image. Crop and mosaic use a RectView selection, converted to
 * bitmap pixels, and are applied when the user taps confirm in an action mode. Every edit replaces
 * mCurrentBitmap and then posts to mHandler, which shows that bitmap. Saving writes mCurrentBitmap
 * as JPEG and returns the path as the result.
 */
package com.ixreria.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.ixreria.client.R;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.Ragnarok.BitmapFilter;
import com.ixreria.utils.Ragnarok.MosaicProcessor;
import com.ixreria.utils.Utils;
import com.ixreria.utils.cropper.Edge;
import com.ixreria.utils.cropper.ImageViewUtil;
import com.ixreria.widget.RectView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MyViewGalleryActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private static final String TAG = "MyViewGalleryActivity";
	/**
	 * Upper bounds passed to Utils.decodeSampledBitmapFromResource for both decodes of the image.
	 */
	private int maxImageWidth = 768, maxImageHeight = 1024;
	private String mImagePath = null;
	@ViewInject(R.id.gallery)
	HorizontalScrollView mGallery;
	@ViewInject(R.id.rect_view)
	RectView mRectView;
	@ViewInject(R.id.rb_my_view_gallery_crop)
	RadioButton rbMyViewGalleryCrop;
	@ViewInject(R.id.rb_my_view_gallery_mosaic)
	RadioButton rbMyViewGalleryMosaic;
	@ViewInject(R.id.rb_view_gallery_filters)
	RadioButton rbViewGalleryFilters;
	@ViewInject(R.id.iv_image)
	ImageView mIvImage;
	@ViewInject(R.id.iv_average_blue_style)
	ImageView mIvAverageBlueStyle;
	@ViewInject(R.id.iv_block_style)
	ImageView mIvBlockStyle;
	@ViewInject(R.id.iv_gaussian_blur_style)
	ImageView mIvGaussianBlurStyle;
	@ViewInject(R.id.iv_gotham_style)
	ImageView mIvGothamStyle;
	@ViewInject(R.id.iv_gray_style)
	ImageView mIvGrayStyle;
	@ViewInject(R.id.iv_hdr_style)
	ImageView mIvHdrStyle;
	@ViewInject(R.id.iv_invert_style)
	ImageView mIvInvertStyle;
	@ViewInject(R.id.iv_light_style)
	ImageView mIvLightStyle;
	@ViewInject(R.id.iv_lomo_style)
	ImageView mIvLomoStyle;
	@ViewInject(R.id.iv_motion_blur_style)
	ImageView mIvMotionBlurStyle;
	@ViewInject(R.id.iv_neon_style)
	ImageView mIvNeonStyle;
	@ViewInject(R.id.iv_oil_style)
	ImageView mIvOilStyle;
	@ViewInject(R.id.iv_old_style)
	ImageView mIvOldStyle;
	@ViewInject(R.id.iv_pixelate_style)
	ImageView mIvPixelateStyle;
	@ViewInject(R.id.iv_relief_style)
	ImageView mIvReliefStyle;
	@ViewInject(R.id.iv_sharpen_style)
	ImageView mIvSharpenStyle;
	@ViewInject(R.id.iv_sketch_style)
	ImageView mIvSketchStyle;
	@ViewInject(R.id.iv_soft_glow_style)
	ImageView mIvSoftGlowStyle;
	@ViewInject(R.id.iv_tv_style)
	ImageView mIvTvStyle;

	/**
	 * Unedited decode of the file; every filter in applyStyle starts from this bitmap, never from
	 * mCurrentBitmap.
	 */
	private Bitmap mOriginBitmap;
	/**
	 * The bitmap being edited and shown; filters, crop, mosaic and rotation replace it, and
	 * saveImageAndQuit writes it out.
	 */
	private Bitmap mCurrentBitmap;
	private ProgressDialog mProgressDialog;

	/**
	 * radioButtons ,包含所有radioButton，用于显示或清除当前编辑状态
	 * */
	private RadioButton[] mRadioButtons = null;

	/**
	 * enum EditState。保存编辑状态
	 * */
	private enum EditState {
		NONE, CROP, MOSAIC
	}

	/**
	 * Set only when the crop or mosaic button is checked, and read on confirm to choose crop() or
	 * mosaic(); nothing here resets it to NONE, so it keeps the last mode.
	 */
	private EditState mEditState = EditState.NONE;

	/**
	 * Last selection in bitmap pixel coordinates, built by the RectView listener; crop() clears
	 * it, mosaic() keeps it.
	 */
	private Rect mFinalRect;
	/**
	 * Non-null while the confirm bar is up; showConfirm checks it so a second action mode is not
	 * started.
	 */
	private ActionMode mActionMode;

	/**
	 * Required extra holding the path of the image to edit; initView throws if it is empty, and
	 * saving overwrites this same file.
	 */
	public static final String PARAM_IMAGE_PATH = "PARAM_IMAGE_PATH";
	/**
	 * Result extra that carries the saved file's path back to the caller with RESULT_OK.
	 */
	public static final String PARAM_RESULT = "PARAM_RESULT";

	@Override
	public int setContentViewResId() {
		return R.layout.my_view_gallery_activity;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {
		getActionBar().setDisplayHomeAsUpEnabled(true);
		mRadioButtons = new RadioButton[] { rbMyViewGalleryCrop,
				rbMyViewGalleryMosaic, rbViewGalleryFilters };
		mImagePath = getIntent().getStringExtra(PARAM_IMAGE_PATH);
		if (TextUtils.isEmpty(mImagePath)) {
			throw new RuntimeException(
					"YOU MUST PASS **PARAM_IMAGE_PATH** TO THIS CLASS");
		}

		mIvImage = (ImageView) findViewById(R.id.iv_image);
		// The image is decoded twice so the two bitmaps are separate objects: edits of
		// mCurrentBitmap never touch mOriginBitmap.
		mCurrentBitmap = Utils.decodeSampledBitmapFromResource(mImagePath,
				maxImageWidth, maxImageHeight);
		mOriginBitmap = Utils.decodeSampledBitmapFromResource(mImagePath,
				maxImageWidth, maxImageHeight);

		mIvImage.setImageBitmap(mCurrentBitmap);
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("正在转换请稍后...");
		mIvAverageBlueStyle.setOnClickListener(this);
		mIvBlockStyle.setOnClickListener(this);
		mIvGaussianBlurStyle.setOnClickListener(this);
		mIvGothamStyle.setOnClickListener(this);
		mIvGrayStyle.setOnClickListener(this);
		mIvHdrStyle.setOnClickListener(this);
		mIvInvertStyle.setOnClickListener(this);
		mIvLightStyle.setOnClickListener(this);
		mIvLomoStyle.setOnClickListener(this);
		mIvMotionBlurStyle.setOnClickListener(this);
		mIvNeonStyle.setOnClickListener(this);
		mIvOilStyle.setOnClickListener(this);
		mIvOldStyle.setOnClickListener(this);
		mIvPixelateStyle.setOnClickListener(this);
		mIvReliefStyle.setOnClickListener(this);
		mIvSharpenStyle.setOnClickListener(this);
		mIvSketchStyle.setOnClickListener(this);
		mIvSoftGlowStyle.setOnClickListener(this);
		mIvTvStyle.setOnClickListener(this);
		mRectView.setVisibility(View.GONE);

		// The RectView reports a selection in view coordinates. The listener stores them in the
		// shared Edge coordinates, which getActualCropRect reads, and then converts them to bitmap
		// pixels. A null rect leaves the previous mFinalRect in place.
		mRectView.setmSelectedListener(new RectView.OnRectSelectedListener() {
			@Override
			public void onRectSelected(Rect r) {
				if (r != null) {
					Edge.LEFT.setCoordinate(r.left);
					Edge.TOP.setCoordinate(r.top);
					Edge.RIGHT.setCoordinate(r.left + r.width());
					Edge.BOTTOM.setCoordinate(r.top + r.height());

					mFinalRect = new Rect();
					getActualCropRect(mCurrentBitmap, mIvImage).round(mFinalRect);
					AMLog.e(TAG, "mCurrentBitmap.getWidth():"
							+ mCurrentBitmap.getWidth() + "  mCurrentBitmap.getHeight():"
							+ mCurrentBitmap.getHeight() + "/n" + "mIvImage.getWidth()"
							+ mIvImage.getWidth() + "mIvImage.getHeight()"
							+ mIvImage.getHeight() + "/n" + "r:" + r.toString() + "/n"
							+ "finalRect:" + mFinalRect);
				}
			}
		});

		// Only the crop and mosaic buttons get this listener; the filters button has none.
		rbMyViewGalleryMosaic.setOnCheckedChangeListener(this);
		rbMyViewGalleryCrop.setOnCheckedChangeListener(this);
	}

	/**
	 * Ignores msg.what: every message shows the current bitmap and dismisses the progress dialog,
	 * which is why crop, mosaic and rotate also post here.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mIvImage.setImageBitmap(mCurrentBitmap);
			mProgressDialog.dismiss();
		}
	};

	/**
	 * The filter runs off the UI thread while the dialog is shown. The shown bitmap stays intact
	 * until applyStyle assigns the result, and the handler then shows it on the UI thread.
	 */
	public void changeStyle(final int styleNum) {
		
		mProgressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// applyStyle replaces mCurrentBitmap on this worker thread, and the message moves
				// the display update to the thread the handler was created on.
				applyStyle(styleNum);
				mHandler.sendEmptyMessage(styleNum);
			}
		}).start();

	}

	/**
	 * 应用样式
	 * */
	private void applyStyle(int styleNum) {
		// Each filter is computed from mOriginBitmap, so it replaces any earlier filter, crop,
		// mosaic or rotation rather than stacking on it. The numbers listed here get extra
		// parameters; every other style number goes to the two-argument call.
		switch (styleNum) {
		// average blur
		case 3:
			mCurrentBitmap = BitmapFilter.changeStyle(mOriginBitmap,
					3, 5);
			break;
		// oil
		case 4:
			mCurrentBitmap = BitmapFilter.changeStyle(mOriginBitmap,
					4, 5);
			break;
		// neon
		case 5:
			mCurrentBitmap = BitmapFilter.changeStyle(mOriginBitmap,
					5, 200, 100, 50);
			break;
		// pixelate
		case 6:
			mCurrentBitmap = BitmapFilter.changeStyle(mOriginBitmap,
					6, 10);
			break;
		// lomo
		case 13:
			// The extra argument is 47.5% of the width: a 768-pixel-wide bitmap gives 768 / 2.0 *
			// 95.0 / 100.0 = 364.8.
			mCurrentBitmap = BitmapFilter.changeStyle(mOriginBitmap,
					13,
					mOriginBitmap.getWidth() / 2.0 * 95.0 / 100.0);
			break;
		// gaussian blur
		case 15:
			mCurrentBitmap = BitmapFilter.changeStyle(mOriginBitmap,
					15, 1.2);
			break;
		// soft glow
		case 16:
			mCurrentBitmap = BitmapFilter.changeStyle(mOriginBitmap,
					16, 0.6);
			break;
		// light
		case 12:
			// These use integer division: a 768 x 1024 bitmap passes 256, 512 and 384.
			int w = mOriginBitmap.getWidth();
			int h = mOriginBitmap.getHeight();
			mCurrentBitmap = BitmapFilter.changeStyle(mOriginBitmap,
					12, w / 3, h / 2, w / 2);
			break;
		// motion blur
		case 18:
			mCurrentBitmap = BitmapFilter.changeStyle(mOriginBitmap,
					18, 10, 1);
			break;
		default:
			mCurrentBitmap = BitmapFilter.changeStyle(mOriginBitmap, styleNum);
			break;
		}
	}

	private void clearRadioButtonsFocus() {
		// Unchecking fires onCheckedChanged with false, which that method ignores, so clearing the
		// buttons does not reopen the selection.
		for (RadioButton rb : mRadioButtons) {
			rb.setChecked(false);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton rb, boolean isChecked) {
		// Only a check acts. A checked button that is not in the switch still shows the selection
		// overlay and the confirm bar, with the edit state left unchanged.
		if (isChecked) {
			switch (rb.getId()) {
			case R.id.rb_my_view_gallery_crop:
				this.mEditState = EditState.CROP;
				break;
			case R.id.rb_my_view_gallery_mosaic:
				this.mEditState = EditState.MOSAIC;
				break;
			default:
				break;
			}
			mRectView.setVisibility(View.VISIBLE);
			showConfirm();
		}
	}

	private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			MenuInflater in = mode.getMenuInflater();
			in.inflate(R.menu.menu_confirm, menu);
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			// Returns false because the menu inflated on creation never needs updating.
			return false;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			boolean b;
			switch (item.getItemId()) {
			case R.id.menu_confirm_confirm:
				// With EditState NONE neither edit runs, but the overlay is still hidden and the
				// buttons are still cleared.
				if (mEditState == EditState.CROP) {
					crop();
				} else if (mEditState == EditState.MOSAIC) {
					mosaic();
				}
				mRectView.setVisibility(View.GONE);
				clearRadioButtonsFocus();
				// Finishing triggers onDestroyActionMode, which clears mActionMode so the next
				// selection can start a new confirm bar.
				mode.finish();
				b = true;
				break;

			default:
				b = false;
				break;
			}
			return b;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			MyViewGalleryActivity.this.mActionMode = null;
		}
	};

	private void crop() {
		// createScaledBitmap returns the bitmap unchanged when there is no positive-size
		// selection. Clearing mFinalRect afterwards means a repeat confirm without a new selection
		// crops nothing.
		mCurrentBitmap = createScaledBitmap(mCurrentBitmap, this.mFinalRect);
		this.mFinalRect = null;
		this.mHandler.sendEmptyMessage(10);
	}

	private void mosaic() {
		// Runs on the UI thread and keeps mFinalRect, so confirming again without a new selection
		// applies the mosaic to the same area again.
		if (mFinalRect != null && mFinalRect.width() > 0
				&& mFinalRect.height() > 0) {
			AMLog.e(TAG, "mosic:" + this.mFinalRect.toString());
			mCurrentBitmap = MosaicProcessor.makeMosaic(mCurrentBitmap,
					this.mFinalRect, 30);
			this.mHandler.sendEmptyMessage(10);
		}
	}

	private void showConfirm() {
		if (mActionMode == null) {
			mActionMode = this.startActionMode(mActionModeCallback);
		}
	}

	@Override
	public void onClick(View view) {
		// Maps each thumbnail to the style number that applyStyle and BitmapFilter expect. Adding
		// a style needs an entry here and, if it takes parameters, in applyStyle.
		switch (view.getId()) {
		case R.id.iv_gray_style:
			changeStyle(1);
			break;
		case R.id.iv_relief_style:
			changeStyle(2);
			break;
		case R.id.iv_oil_style:
			changeStyle(4);
			break;
		case R.id.iv_neon_style:
			changeStyle(5);
			break;
		case R.id.iv_pixelate_style:
			changeStyle(6);
			break;
		case R.id.iv_tv_style:
			changeStyle(7);
			break;
		case R.id.iv_invert_style:
			changeStyle(8);
			break;
		case R.id.iv_block_style:
			changeStyle(9);
			break;
		case R.id.iv_old_style:
			changeStyle(10);
			break;
		case R.id.iv_sharpen_style:
			changeStyle(11);
			break;
		case R.id.iv_light_style:
			changeStyle(12);
			break;
		case R.id.iv_average_blue_style:
			changeStyle(3);
			break;
		case R.id.iv_sketch_style:
			changeStyle(17);
			break;
		case R.id.iv_motion_blur_style:
			changeStyle(18);
			break;
		case R.id.iv_lomo_style:
			changeStyle(13);
			break;
		case R.id.iv_hdr_style:
			changeStyle(14);
			break;
		case R.id.iv_soft_glow_style:
			changeStyle(16);
			break;
		case R.id.iv_gaussian_blur_style:
			changeStyle(15);
			break;
		case R.id.iv_gotham_style:
			changeStyle(19);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_photo_edit, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.save:
			AMLog.e(TAG, "------------->>>  save!!!");
			saveImageAndQuit();
			break;
		}
		// Both handled items still go on to the superclass call, and its return value is what this
		// method returns.
		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * Rotate the image by degrees
	 * */
	public void rotateImage(int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// The true flag asks Bitmap.createBitmap to filter the rotated pixels; for 90 or 270
		// degrees the new bitmap has width and height swapped.
		mCurrentBitmap = Bitmap.createBitmap(mCurrentBitmap, 0, 0,
				mCurrentBitmap.getWidth(), mCurrentBitmap.getHeight(), matrix,
				true);
		this.mHandler.sendEmptyMessage(10);
	}

	/**
	 * 
	 * Crop the image area
	 * */
	public Bitmap createScaledBitmap(Bitmap src, Rect cropRect) {
		// A null, zero-width or zero-height rect returns src itself. Otherwise cropRect must lie
		// inside src, because Bitmap.createBitmap throws for a region beyond its bounds.
		if (cropRect != null && cropRect.width() > 0 && cropRect.height() > 0) {
			src = Bitmap.createBitmap(src, cropRect.left, cropRect.top,
					cropRect.width(), cropRect.height());

		}
		return src;
	}

	/**
	 * 获取选中的实际矩形
	 * */
	public RectF getActualCropRect(Bitmap bitmap, ImageView imageView) {
		// bitmapRect is where ImageViewUtil places the bitmap inside the view. The two ratios
		// scale view pixels back to bitmap pixels separately for each axis.
		Rect bitmapRect = ImageViewUtil.getBitmapRectCenterInside(bitmap,
				imageView);
		// 图片ratio
		float bitmapRatio = (float) bitmap.getWidth()
				/ (float) bitmapRect.width();
		float bitmapRatioH = (float) bitmap.getHeight()
				/ (float) bitmapRect.height();
		// 图片选中起始坐标
		float leftLoc = Edge.LEFT.getCoordinate() - bitmapRect.left;
		float topLoc = Edge.TOP.getCoordinate() - bitmapRect.top;
		// 图片选中的宽高
		float selectW = Edge.getWidth();
		float selectH = Edge.getHeight();
		// 图片选中的实际区域
		float x = Math.max(0, leftLoc * bitmapRatio);
		float y = Math.max(0, topLoc * bitmapRatioH);
		// Despite its name this value is the right edge, and height below is the bottom, as
		// RectF(left, top, right, bottom) expects. Example: a 768-wide bitmap drawn 384 wide from
		// view x 0 gives a ratio of 2, so a selection at x 50 with width 100 yields left 100 and
		// right min(768, 300) = 300.
		float width = Math.min(bitmap.getWidth(), selectW * bitmapRatio + leftLoc * bitmapRatio);
		float height = Math
				.min(bitmap.getHeight(), selectH * bitmapRatioH + topLoc * bitmapRatioH);
		return new RectF(x, y, width, height);
	}

	private void saveImageAndQuit() {
		OutputStream os = null;
		try {
			// Overwrites the source image file with the edited bitmap as JPEG at quality 100.
			os = new FileOutputStream(new File(mImagePath));
			mCurrentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
			Intent returnIntent = new Intent();
			returnIntent.putExtra(PARAM_RESULT, mImagePath);
			this.setResult(RESULT_OK, returnIntent);
			finish();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed whether or not the write succeeded.
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
