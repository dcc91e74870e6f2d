/*
 * Wraps a SurfaceView around the legacy camera: the surface callbacks open the camera when the
 * surface appears, start a portrait preview, and release the camera when the surface goes away.
 * The activity drives it through startPreview, takeCapture and switchCamera, which reuse the same
 * release and preview helpers. Each preview start reapplies picture format, focus mode and picture
 * size. Preview runs only while both a camera and a surface holder are present.
 */
package com.ixreria.activity.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

public class CameraView extends SurfaceView {

    private static final String TAG = "CameraView";

    private SurfaceHolder mSurfaceHolder;
    private Camera mCamera;
    private Context mContext;
    /**
     * Facing of the camera in use; switchCamera flips it after opening the other camera.
     */
    private int mFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    public CameraView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * JPEG and continuous-picture focus are set only when the device lists them, so only listed
     * values reach setParameters.
     */
    private void initCamera() {
        Camera.Parameters mParameters = mCamera.getParameters();
        List<String> focusList = mParameters.getSupportedFocusModes();
        List<Integer> formatList = mParameters.getSupportedPictureFormats();
        if (formatList.contains(ImageFormat.JPEG)) {
            mParameters.setPictureFormat(ImageFormat.JPEG);
        }
        if (focusList
                .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            mParameters
                    .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        List<Camera.Size> imgSize = mParameters.getSupportedPictureSizes();
        // Takes the second supported picture size, or the only one when the list holds one entry.
        int sizeIndex = imgSize.size() > 1 ? 1 : 0;
        mParameters.setPictureSize(imgSize.get(sizeIndex).width,
                imgSize.get(sizeIndex).height);
        mCamera.setParameters(mParameters);
    }

    /**
     * Registers the surface callbacks, which own the opening and releasing of the camera.
     */
    private void initView() {
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(mSHCallback);
    }

    /**
     * Any open failure, such as the camera being in use, yields null, and surfaceCreated then
     * skips the preview.
     */
    private Camera openCamera() {
        Camera c = null;
        try {
            c = Camera.open(mFacing);
        } catch (Exception e) {
        }
        return c;
    }

    /**
     * Finds the first camera facing the other way, releases the current one before opening it, and
     * restarts preview; with no such camera nothing changes.
     */
    public void switchCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    && mFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                releasCamera();
                mCamera = Camera.open(i);
                startPreview();
                mFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
                break;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK
                    && mFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                releasCamera();
                mCamera = Camera.open(i);
                startPreview();
                mFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
                break;
            }
        }
    }

    /**
     * Passes only the JPEG callback, with shutter and raw left null; without an open camera the
     * call does nothing.
     */
    public void takeCapture(Camera.PictureCallback jpegCallback) {
        if (mCamera != null) {
            mCamera.takePicture(null, null, jpegCallback);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.AT_MOST) {
            Log.d(TAG, "--- AT_MOST ---");
        } else if (widthMode == MeasureSpec.EXACTLY) {
            Log.d(TAG, "--- EXACTLY ---");
        } else {
            Log.d(TAG, "--- OTHER ---");

        }
        setMeasuredDimension(widthSize, heightSize);
    }

    private SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Keeps the holder that startPreview needs.
            mSurfaceHolder = holder;
            mCamera = openCamera();
            if (mCamera != null && mSurfaceHolder != null) {
                startPreview();
                mCamera.cancelAutoFocus();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Clearing the holder first keeps startPreview from running on a destroyed surface.
            mSurfaceHolder = null;
            releasCamera();
        }
    };

    /**
     * Stops and releases the camera and nulls the field, so later calls see no camera.
     */
    private void releasCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void startPreview() {
        if (mCamera != null && mSurfaceHolder != null) {
            initCamera();
            setStartPreview(mCamera, mSurfaceHolder);
        }
    }

    /**
     * The 90-degree display orientation shows the image upright in portrait; an IOException from
     * setPreviewDisplay skips startPreview and leaves the preview stopped.
     */
    private void setStartPreview(Camera camera, SurfaceHolder holder) {
        try {
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
