/*
 * SurfaceView that owns an android.hardware.Camera and shows its preview. Its SurfaceHolder
 * callback opens the camera for mFacing when the surface appears and releases it when the surface
 * is destroyed, so the camera is held only while the surface exists. startPreview reapplies the
 * parameters (JPEG when supported, continuous focus when supported, a chosen picture size) and
 * starts a portrait preview. switchCamera swaps between back and front, and takeCapture requests a
 * JPEG through the caller's callback.
 */
package com.ixreria.camera;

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

    // 相机属性
    private int mFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private Context mContext;
    private Camera mCamera;
    private SurfaceHolder mSurfaceHolder;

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

    public CameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        initView();
    }

    // 绘制方法
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.AT_MOST) {
            Log.d(TAG, "--- AT_MOST ---");
        } else if (widthMode == MeasureSpec.EXACTLY){
            Log.d(TAG, "--- EXACTLY ---");
        } else{
            Log.d(TAG, "--- OTHER ---");
        }
        // The view always takes exactly the sizes its parent offers, whatever the mode; the branch
        // above only logs.
        setMeasuredDimension(widthSize, heightSize);
    }

    // 初始化view，主要是SurfaceHolder的初始化
    private void initView() {
        mSurfaceHolder = getHolder();
        // Opening and releasing the camera are driven by the surface lifecycle through this
        // callback.
        mSurfaceHolder.addCallback(mSHCallback);
    }
    //设置相机参数
    private void initCamera(){
        //Camera.Parameters设置照相机参数
        Camera.Parameters parameters = mCamera.getParameters();
        //FocusMode对焦的，我们要设置不知对焦模式还是自动对焦
        List<String> focusModes = parameters.getSupportedFocusModes();
        //设置拍照模式的
        List<Integer> pictureFomats=parameters.getSupportedPictureFormats();
        //支持时使用JPEG格式
        if(pictureFomats.contains(ImageFormat.JPEG))
            parameters.setPictureFormat(ImageFormat.JPEG);
        if(focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        List<Camera.Size> list = parameters.getSupportedPictureSizes();
        //设置照片的大小
        int sizeIndex = list.size() > 1 ? 1 : 0;
        parameters.setPictureSize(list.get(sizeIndex).width, list.get(sizeIndex).height);
        //设置Camera参数
        mCamera.setParameters(parameters);
    }
    private Camera openCamera() {
        Camera camera = null;
        try {
            // Returns null when the camera cannot be opened, for example when it is already in
            // use; surfaceCreated checks for null.
            camera = Camera.open(mFacing);
        } catch (Exception e) {
        }
        return camera;
    }

    // SurfaceHolder.Callback
    private SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceHolder = holder;
            mCamera= openCamera();
            if(mCamera!=null&&mSurfaceHolder!=null){
                startPreview();
                mCamera.cancelAutoFocus();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Clearing the holder before releasing makes startPreview do nothing until a new
            // surface is created.
            mSurfaceHolder = null;
            releasCamera();
        }
    };

    // 交互
    public void startPreview(){
        // Needs both an open camera and a live surface. Without either, it does nothing.
        if(mCamera!=null&&mSurfaceHolder!=null){
            initCamera();
            setStartPreview(mCamera,mSurfaceHolder);
        }

    }
    //真正开启预览方法
    private void setStartPreview(Camera camera, SurfaceHolder surfaceHolder){
        try {
            // 90 degrees turns the sensor's landscape image upright on a portrait screen, matching
            // the 90-degree rotation applied to saved pictures.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void releasCamera(){
        if(mCamera!=null){
            // The preview callback is cleared and the preview stopped before release. mCamera is
            // nulled so that later calls see no camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera=null;
        }
    }
    /**
     * Looks for the first camera facing the opposite way. On a device with only a back camera, no
     * entry matches, so nothing changes and the current camera stays open.
     */
    public void switchCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && mFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                releasCamera();

                mCamera = Camera.open(i);
                this.startPreview();

                // mFacing changes only after the new camera has opened and started its preview,
                // and surfaceCreated uses it when it reopens the camera.
                mFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
                break;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK && mFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                releasCamera();

                mCamera = Camera.open(i);
                this.startPreview();

                mFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
                break;
            }
        }
    }

    public void takeCapture(Camera.PictureCallback jpegHandler) {
        if (mCamera != null) {
            // Only the JPEG callback is supplied; the shutter and raw callbacks are null.
            mCamera.takePicture(null, null, jpegHandler);
        }
    }
}
