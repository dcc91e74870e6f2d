/*
 * Activity that runs the camera face view to read face attributes. initFaceEmotion wires the
 * views, the shared accelerometer and the face and camera-error callbacks; it is the only place
 * mFaceRegistView is assigned, so it must run before the lifecycle methods that use it.
 * faceDetecion starts the preview, raises isfacedete and, 100 ms later, starts registration
 * through FaceRegistStartRunnable, while cancleFacedete schedules a timeout task.
 * requestAttributes uploads the captured file with the cached token, device id and position and
 * hands the reply to the Features callbacks. requestFail turns an error code into a retry dialog,
 * a 117 result, or a stopped preview.
 */
package com.fendetia.facesdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.Utils;
import com.fendetia.facesdk.net.MsdkAppGetAttributes;
import com.fendetia.facesdk.view.FaceRegistView;
import com.matrixcv.androidapi.face.Accelerometer;

import java.io.File;

public class Aty_FaceFeatures extends Activity {

	/**
	 * Holds the most recently initialised activity; onDestroy compares against it before stopping
	 * the shared accelerometer.
	 */
	public static Aty_FaceFeatures instance = null;
	private SurfaceView infoSurfaceView;
	FaceRegistView mFaceRegistView;
	private FrameLayout container;
	Context context;
	File file;
	/**
	 * Static, so one accelerometer is shared by every instance, and each initFaceEmotion replaces
	 * it.
	 */
	private static Accelerometer acc;
	/**
	 * True while a detection round is running; onResume restarts the view's thread only when it is
	 * set.
	 */
	boolean isfacedete = false;

	// 结束检测标记
	static void endDetecting(Aty_FaceFeatures features, boolean detecting) {
		// Always clears the flag, whatever value detecting has.
		features.isfacedete = false;
	}

	// 上传人脸照片获取属性
	static void requestAttributes(Aty_FaceFeatures features) {
		// Token, device id and position all come from Cache. The upload sends the file held in the
		// file field, with the literal "none" as one of the arguments.
		new MsdkAppGetAttributes(features, Cache.getCached(features, "app_token"),
				Cache.getCached(features, "device_id"), features.file, "none",
				Cache.getCached(features.context, "position"),
				new FeaturesSuccessCallback(features),
				new FeaturesFailCallback(features));
	}

	public void cancleFacedete(int time) {
		Handler handler = new Handler();
		// time is in seconds and is scaled to milliseconds, so 5 posts FaceDetectTimeoutTask after
		// 5000 ms on the looper of the calling thread.
		handler.postDelayed(new FaceDetectTimeoutTask(this), time * 1000);

	}

	public void faceDataCallback(String str) {
		stopCameraPreView();
	}

	public void faceDetecion() {
		startCameraPreView();
		isfacedete = true;
		// The 100 ms delay lets the preview started just above get going before
		// FaceRegistStartRunnable runs.
		new Handler().postDelayed(new FaceRegistStartRunnable(this), 100L);
	}

	public void getFaceDataFail() {
		stopCameraPreView();
	}

	public void initFaceEmotion() {
		instance = this;
		context = Aty_FaceFeatures.this;
		acc = new Accelerometer(this);
		acc.start();
		mFaceRegistView = (FaceRegistView) this.findViewById(MResource
				.getIdByName(getApplication(), "id", "mFaceRegistView"));
		infoSurfaceView = (SurfaceView) this.findViewById(MResource
				.getIdByName(getApplication(), "id", "infoSurfaceView"));
		container = (FrameLayout) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "container"));

		mFaceRegistView.setSurfaceView(infoSurfaceView);
		mFaceRegistView.isfastdetect = true;
		mFaceRegistView.iscommonfaceemotion = true;
		mFaceRegistView.showBorder = false;

		// 预览权限判断
		if (!Utils.appActionRight(this, "canAccessPreview")) {
			// INVISIBLE keeps the container's layout space while hiding the preview.
			container.setVisibility(View.INVISIBLE);
		} else {
			container.setVisibility(View.VISIBLE);
		}
		mFaceRegistView.setFaceCallback(new FaceCallbackHandler(Aty_FaceFeatures.this));
		mFaceRegistView.cameraError(new CameraErrorListener(Aty_FaceFeatures.this));

	}

	public void loginWithSuperID() {

	}

	@Override
	protected void onDestroy() {
		// 删除临时文件
		if (file != null && file.exists()) {
			file.delete();
		}
		// Releases the camera before the accelerometer is stopped and the activity is torn down.
		mFaceRegistView.resetCamera();
		// Only the activity still held in instance stops the shared accelerometer, so destroying
		// an older instance leaves a newer one's sensor running.
		if (instance == this && acc != null) {
			acc.stop();
			acc = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		mFaceRegistView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Reopens the preview and detection each time the activity returns to the foreground.
		mFaceRegistView.onStartPreview(this);
		mFaceRegistView.detection();
		if (isfacedete)
			mFaceRegistView.thread.start();
		super.onResume();
	}

	public void requestFaceData() {

	}

	protected void requestFail(int error_code) {
		// 1006 offers retry or back, 1016 returns result 117 and closes, and any other code stops
		// the preview through getFaceDataFail.
		switch (error_code) {
		case 1006:
			new AlertDialog.Builder(this)
					.setMessage(
							MResource.getIdByName(getApplication(), "string",
									"superid_tips_neterror"))
					.setCancelable(false)
					.setPositiveButton(
							MResource.getIdByName(getApplication(), "string",
									"superid_action_retry"),

							new ApptokenRetryListener(
									Aty_FaceFeatures.this))
					.setNegativeButton(
							MResource.getIdByName(getApplication(), "string",
									"superid_action_back"),

							new ExitOnClickListener(Aty_FaceFeatures.this))
					.show();

			break;
		case 1016:
			setResult(117);
			finish();
			break;

		default:
			getFaceDataFail();
			break;
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	public void setFrameSize(int width, int height) {
		// The cast requires the container to sit inside a RelativeLayout. Width and height are
		// given in dp and converted to pixels by Utils.dipToPixels.
		RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) container
				.getLayoutParams();
		lp.width = Utils.dipToPixels(this, width);
		lp.height = Utils.dipToPixels(this, height);
		container.setLayoutParams(lp);
	}

	public void startCameraPreView() {
		mFaceRegistView.startPreview();
	}

	public void stopCameraPreView() {
		mFaceRegistView.stopPreview();
	}

}
