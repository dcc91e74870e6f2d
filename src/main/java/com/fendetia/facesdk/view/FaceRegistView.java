/*
 * Manages the camera and the frame buffers that face tracking works on, and the call order
 * matters. onStartPreview opens and configures a camera, and startPreview attaches the display
 * when the surface exists and then begins frame callbacks. detection builds a fresh daemon thread
 * for the caller to start, and pause or resetCamera raise stopTracking. The camera and the surface
 * can become ready in either order, so surfaceReady and surfaceCreated together make sure the
 * display gets attached. FaceRegistHandler, FaceTrackThread and SaveFaceBitmapTask are built with
 * this view and so can reach its package-visible fields.
 */
package com.fendetia.facesdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.matrixcv.androidapi.face.FaceRect;
import com.matrixcv.androidapi.face.FaceTracker;

/**
 * 摄像头预览 (前置优先, 640x480 NV21) 加人脸跟踪线程: 帧拷进 previewData, FaceTrackThread 跟踪并在
 * 上层 SurfaceView (setSurfaceView) 画框, 抓到人脸后 FaceRegistHandler 存图并回调 IFaceCallback.
 */
public class FaceRegistView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

	/**
	 * Requested preview size, passed to the camera in onStartPreview; the frame buffers are sized
	 * from each frame's actual length, not from these values.
	 */
	public static int previewWidth = 640;
	public static int previewHeight = 480;

	public interface IFaceCallback {
		void faceCallback();
	}

	public interface ICameraError {
		void cameraError();
	}

	public Thread thread;
	/**
	 * These flags are volatile so that writes from pause, detection and resetCamera are visible to
	 * other threads without locking.
	 */
	public volatile boolean isstart = false;
	public volatile boolean savepic = false;
	public volatile boolean stopTracking = false;
	public volatile int count = 0;
	public boolean isfastdetect = false;
	public boolean iscommonfaceemotion = false;
	public boolean showBorder = true;
	/** face.bin 的 JPEG 质量 */
	public int ratio = 80;
	public IFaceCallback callback;
	ICameraError cameraErrorListener;
	public Context mContext;
	/**
	 * previewData receives every frame and is also the lock for the copy; frameData is allocated
	 * alongside it at the same length, so savenv21topic does nothing until the first frame has
	 * arrived.
	 */
	byte[] previewData;
	byte[] frameData;
	int cameraId = 0;
	FaceRect[] faceRects;
	FaceTracker faceTracker = new FaceTracker();
	SurfaceHolder overlayHolder;
	Handler mHandler;
	Bitmap faceBitmap;
	private Camera camera;
	private boolean surfaceReady = false;

	public FaceRegistView(Context context) {
		this(context, null);
	}

	public FaceRegistView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mHandler = new FaceRegistHandler(this);
		getHolder().addCallback(this);
	}

	/** 画人脸框的透明上层 */
	public void setSurfaceView(SurfaceView overlay) {
		// setZOrderOnTop places the overlay above this view's camera preview, and TRANSPARENT lets
		// the preview show through wherever nothing is drawn.
		overlay.setZOrderOnTop(true);
		overlayHolder = overlay.getHolder();
		overlayHolder.setFormat(PixelFormat.TRANSPARENT);
	}

	public void setFaceCallback(IFaceCallback callback) {
		this.callback = callback;
	}

	public void cameraError(ICameraError listener) {
		cameraErrorListener = listener;
	}

	/** 打开摄像头 (有前置用前置); 打不开时提示并交给 ICameraError */
	public void onStartPreview(Activity activity) {
		// Calling this with a camera already open does nothing, so resetCamera has to run before a
		// reopen.
		if (camera != null) {
			return;
		}
		try {
			int number = Camera.getNumberOfCameras();
			Camera.CameraInfo info = new Camera.CameraInfo();
			cameraId = 0;
			// Keeps the last front-facing camera found; with none, cameraId stays 0. Example: two
			// cameras with only index 1 front-facing opens camera 1.
			for (int i = 0; i < number; i++) {
				Camera.getCameraInfo(i, info);
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					cameraId = i;
				}
			}
			camera = Camera.open(cameraId);
			// A null from Camera.open becomes an exception so that it goes through the same
			// cleanup and error path.
			if (camera == null) {
				throw new RuntimeException("no camera");
			}
			Camera.Parameters parameters = camera.getParameters();
			parameters.setPreviewSize(previewWidth, previewHeight);
			camera.setParameters(parameters);
			// Rotates only the on-screen preview by 90 degrees; the bytes delivered to
			// onPreviewFrame keep the sensor's orientation.
			camera.setDisplayOrientation(90);
		} catch (RuntimeException e) {
			// Releases a half-configured camera, for example when setParameters rejects the size,
			// and clears the field so a later onStartPreview can try again.
			if (camera != null) {
				camera.release();
			}
			camera = null;
			mHandler.sendEmptyMessage(3);
			if (cameraErrorListener != null) {
				cameraErrorListener.cameraError();
			}
		}
	}

	public void startPreview() {
		if (camera == null) {
			return;
		}
		try {
			// The display is attached only once the surface exists; otherwise surfaceCreated
			// attaches it later.
			if (surfaceReady) {
				camera.setPreviewDisplay(getHolder());
			}
		} catch (java.io.IOException e) {
			// 没有显示面也照样取帧
		}
		// The callback is registered before the preview starts so the first frames are not missed.
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	public void stopPreview() {
		if (camera != null) {
			// Clearing the callback first stops frames from arriving while the preview shuts down.
			camera.setPreviewCallback(null);
			camera.stopPreview();
		}
	}

	/** 备好新的跟踪线程 (由调用方 start); 线程只能启动一次, 所以每次恢复都新建 */
	public void detection() {
		stopTracking = false;
		// stopTracking is cleared before the new thread exists so that a stop left over from pause
		// or resetCamera does not carry over; setDaemon only works before start, so it is set
		// here.
		thread = new FaceTrackThread(this);
		thread.setDaemon(true);
	}

	/** 停止跟踪, 等旧线程退出 */
	public void pause() {
		isstart = false;
		savepic = false;
		stopTracking = true;
		// Skips the join when called from the tracking thread itself, which would otherwise wait
		// on itself, and waits at most 500 ms.
		if (thread != null && thread.isAlive() && thread != Thread.currentThread()) {
			try {
				thread.join(500);
			} catch (InterruptedException e) {
				// Restores the interrupt flag so the caller can still see it.
				Thread.currentThread().interrupt();
			}
		}
	}

	public void resetCamera() {
		// Raises stopTracking and fully releases the camera, so the next onStartPreview opens it
		// afresh.
		stopTracking = true;
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** 把当前帧存成 TEMP_PATH/face.bin (quality 为 JPEG 质量; 属性识别要原质量) */
	public void savenv21topic(int quality) {
		if (frameData == null) {
			return;
		}
		// run() executes the task on the calling thread, so the caller waits for the save.
		// Example: quality 80 with iscommonfaceemotion set still saves at 100.
		new SaveFaceBitmapTask(this, iscommonfaceemotion ? 100 : quality).run();
	}

	public static Bitmap rotateImage(int angle, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		// The rotation is about the origin, and createBitmap sizes the result to the rotated
		// bounds. Example: 640x480 turned 90 degrees becomes 480x640, with filtering on.
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		if (data == null) {
			return;
		}
		// Buffers are reallocated only when the frame length changes. Example: NV21 at 640x480 is
		// 640*480*3/2 = 460800 bytes.
		if (previewData == null || previewData.length != data.length) {
			frameData = new byte[data.length];
			previewData = new byte[data.length];
		}
		// Copies under the previewData lock so a reader synchronizing on the same array never sees
		// a half-written frame.
		synchronized (previewData) {
			System.arraycopy(data, 0, previewData, 0, data.length);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		if (camera != null) {
			try {
				camera.setPreviewDisplay(holder);
			} catch (java.io.IOException e) {
				// 预览显示不了时跟踪照常
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
	}
}
