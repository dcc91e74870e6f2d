/*
 * Hosts a FaceRegistView for emotion capture with a fast-detect mode and no face border.
 * initFaceEmotion must run after setContentView: it registers the static instance, starts the
 * accelerometer, binds the views and installs face and camera-error callbacks. onResume restarts
 * preview and detection, and starts the view's thread once faceDetecion has set isfacedete.
 * onPause pauses the view, and onDestroy deletes the captured file and resets the camera.
 * requestAppGetEmotion sends that file with the cached app token and device id, and requestFail
 * turns error codes into a retry dialog, a result code or a stopped preview.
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
import com.fendetia.facesdk.net.MsdkAppGetEmotion;
import com.fendetia.facesdk.view.FaceRegistView;
import com.matrixcv.androidapi.face.Accelerometer;

import java.io.File;

public class Aty_FaceEmotion extends Activity {
    FaceRegistView mFaceRegistView;

    File file;

    /**
     * Static and shared by all instances; onDestroy stops it only when this activity is still the
     * registered instance, so a newer instance keeps its sensor running.
     */
    static Accelerometer accelerometer;
    public Context context;
    private FrameLayout container;
    private SurfaceView infoSurfaceView;
    public static Aty_FaceEmotion instance = null;

    boolean isfacedete = false;

    @Override
    protected void onResume() {
        mFaceRegistView.onStartPreview(this);

        mFaceRegistView.detection();
        // The view's thread is started here only after faceDecion-style capture was requested
        // through faceDetecion, which sets isfacedete.
        if (isfacedete) mFaceRegistView.thread.start();
        super.onResume();
    }

    @Override
    public void onPause() {
        mFaceRegistView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The captured image file is deleted when the activity ends, so it never outlives this
        // screen.
        if (file != null && file.exists()) file.delete();
        mFaceRegistView.resetCamera();
        if (instance == this && accelerometer != null) accelerometer.stop();
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }


    public void initFaceEmotion() {
        instance = this;
        context = this;

        //MATRIX STEP2：加速度传感器实例化，检测手机动作
        accelerometer = new Accelerometer(this);
        accelerometer.start();

        mFaceRegistView = (FaceRegistView) findViewById(MResource.getIdByName(getApplication(), "id", "mFaceRegistView"));
        infoSurfaceView = (SurfaceView) findViewById(MResource.getIdByName(getApplication(), "id", "infoSurfaceView"));
        container = (FrameLayout) findViewById(MResource.getIdByName(getApplication(), "id", "container"));

        mFaceRegistView.setSurfaceView(infoSurfaceView);
        // Fast detection is enabled and the face border hidden before the callbacks are installed.
        mFaceRegistView.isfastdetect = true;
        mFaceRegistView.showBorder = false;
        // The preview container is only shown when Utils.appActionRight allows "canAccessPreview";
        // INVISIBLE keeps its layout space but hides it.
        if (Utils.appActionRight(this, "canAccessPreview")) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.INVISIBLE);
        }
        faceCallback();
        cameraError();
    }

    private void cameraError() {
        mFaceRegistView.cameraError(new CameraErrorHandler(this));
    }

    private void faceCallback() {
        mFaceRegistView.setFaceCallback(new FaceCaptureCallback(this));
    }

    public void setFrameSize(int width, int height) {
        // The container's layout params must be RelativeLayout.LayoutParams; width and height are
        // given in dp and converted, e.g. 200 dp becomes 400 px at a density of 2.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.getLayoutParams();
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

    public void cancleFacedete(int timeout) {
        // timeout is in seconds: 10 becomes a 10000 ms delay before FaceEmotionTimeoutTask runs.
        new Handler().postDelayed(new FaceEmotionTimeoutTask(this), timeout * 1000);
    }

    public void faceDetecion() {
        startCameraPreView();
        isfacedete = true;

        // RestartCaptureTask runs 200 ms after the preview is started.
        new Handler().postDelayed(new RestartCaptureTask(this), 200);

    }

    public void faceDataCallback(String str) {
        stopCameraPreView();
    }

    public void getFaceDataFail() {
        stopCameraPreView();
    }

    public void requestFaceData() {}

    final void requestAppGetEmotion() {
        new MsdkAppGetEmotion(this, Cache.getCached(this, "app_token"), Cache.getCached(this, "device_id"), file, new AppEmotionSuccessCallback(this), new AppEmotionFailCallback(this));
    }



    public void loginWithSuperID() {}

    protected void requestFail(int errorcode) {
        // 1006 shows a non-cancellable dialog with the neterror text whose retry and back buttons
        // go to RequestTokenListener and CloseResultListener; 1016 closes with result 117; any
        // other code stops the preview through getFaceDataFail.
        switch (errorcode) {
            case 1006:
                new AlertDialog.Builder(this).setMessage(MResource.getIdByName(getApplication(), "string", "superid_tips_neterror")).setCancelable(false).setPositiveButton(MResource.getIdByName(getApplication(), "string", "superid_action_retry"), new RequestTokenListener(this)).setNegativeButton(MResource.getIdByName(getApplication(), "string", "superid_action_back"), new CloseResultListener(this)).show();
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
}
