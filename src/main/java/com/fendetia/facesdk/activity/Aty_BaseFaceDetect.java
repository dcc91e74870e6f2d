/*
 * Base of the face detection screens. initFaceDetect looks views up by id, so it must run after
 * the layout is set; it starts an accelerometer published through the static acc field, sizes the
 * camera view and installs the face and camera error callbacks. A repeating timer runs
 * FaceDetectTimerTask after 6 s and then every 7.2 s. Night mode, an overlay plus ScreenModeUtils,
 * stops that timer, and leaving it can restart it. A double tap toggles night mode, and a choice
 * made by tap is applied again on resume and on facedetection.
 */
package com.fendetia.facesdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SAnimation;
import com.fendetia.facesdk.common.ScreenModeUtils;
import com.fendetia.facesdk.common.Utils;
import com.fendetia.facesdk.view.FaceRegistView;
import com.matrixcv.androidapi.face.Accelerometer;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class Aty_BaseFaceDetect extends Aty_BaseActivity {
  /**
   * Set in initFaceDetect, not in onCreate.
   */
  public static Aty_BaseFaceDetect instance = null;
  protected ImageView dialog_icon;
  protected ProgressBar loadingprogress;
  protected TextView loadingresult;
  protected TextView loadingtext;
  protected ViewSwitcher msSwitcher;
  protected TextView bartitle;
  protected File file;
  protected FaceRegistView mFaceRegistView;
  protected Handler handler = new Handler();
  TextView noFaceTips;
  protected Context context;
  protected SurfaceView infoSurfaceView;
  private View nightModeView;
  private ScreenModeUtils nightModeUtils;
  boolean nightMode = false;
  boolean touchEnabled = true;
  private int count;
  private long firstTapTime;
  private long secondTapTime;
  protected int superid_common_alert_success_img;
  protected int superid_common_alert_fail_img;
  ImageView scanFaceBg;
  private Timer timer;
  private TimerTask timerTask;
  protected View contain;
  private boolean nightModeByTouch = false;
  /**
   * Shared by all instances. onDestroy clears it only while it still holds this screen's own
   * accelerometer, so a sensor started by a newer screen is kept.
   */
  public static Accelerometer acc;
  private Accelerometer ownAcc;
  protected boolean isfacedete = false;
  protected boolean adddata = false;

  // Accessor used by other classes of this package to disable touch handling
  static void disableTouch(Aty_BaseFaceDetect detect, boolean z) {
    detect.touchEnabled = false;
  }

  // Accessor used by other classes of this package to leave night mode
  static void leaveNightMode(Aty_BaseFaceDetect detect, boolean z) {
    detect.hideNightMode(false);
  }

  /**
   * Event "104" is logged only when adddata is set; stopping the timer also clears the tip and
   * scan-background animations.
   */
  private void showNightMode()
  {
    if (adddata) {
      eAnalytics.addEvent("104");
    }
    nightModeUtils.setOnNightMode();
    nightMode = true;
    nightModeView.setVisibility(View.VISIBLE);
    nightModeView.setAnimation(SAnimation.alphaShow());
    stopTimer();
  }

  /**
   * The steps run in the reverse order of showNightMode; restartTimer decides whether the 6 s /
   * 7.2 s schedule starts again.
   */
  private void hideNightMode(boolean restartTimer)
  {
    if (adddata) {
      eAnalytics.addEvent("105");
    }
    nightMode = false;
    nightModeView.setAnimation(SAnimation.alphaHide());
    nightModeView.setVisibility(View.GONE);
    nightModeUtils.setOffNightMode();
    if (restartTimer)
      startTimer();
  }

  /**
   * The old timer and task are cancelled first, so at most one schedule runs; a cancelled
   * java.util.Timer cannot be reused, which is why new instances are created.
   */
  private void startTimer()
  {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    if (timerTask != null) {
      timerTask.cancel();
      timerTask = null;
    }
    timer = new Timer();
    timerTask = new FaceDetectTimerTask(this);
    timer.schedule(timerTask, 6000L, 7200L);
  }

  /**
   * Dereferences noFaceTips and scanFaceBg, so initFaceDetect must have run before this is called,
   * including from onDestroy.
   */
  final void stopTimer() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    if (timerTask != null) {
      timerTask.cancel();
      timerTask = null;
    }

    noFaceTips.clearAnimation();
    scanFaceBg.clearAnimation();
  }

  /**
   * With a night mode chosen by tap, the overlay is shown instead of starting the timer. Either
   * way touch is enabled again, the info surface is shown, and FaceDetectStartRunnable runs 100 ms
   * later.
   */
  protected void facedetection() {
    if (adddata)
      eAnalytics.addEvent("101");
    if (nightModeByTouch) {
      showNightMode();
      nightModeByTouch = true;
    } else {
      startTimer();
    }
    touchEnabled = true;
    infoSurfaceView.setVisibility(View.VISIBLE);
    handler.postDelayed(new FaceDetectStartRunnable(this), 100L);
  }

  protected void initFaceDetect() {
    instance = this;
    // acc is static and a later screen overwrites it, so ownAcc keeps this screen's reference for
    // stopping it.
    this.acc = new Accelerometer(this);
    ownAcc = this.acc;
    this.acc.start();
    nightModeUtils = new ScreenModeUtils(context);
    nightModeView = findViewById(MResource.getIdByName(getApplication(), "id", "nightmodeview"));
    mFaceRegistView = (FaceRegistView)findViewById(MResource.getIdByName(getApplication(), "id", "mFaceRegistView"));
    infoSurfaceView = (SurfaceView)findViewById(MResource.getIdByName(getApplication(), "id", "infoSurfaceView"));
    noFaceTips = ((TextView)findViewById(MResource.getIdByName(getApplication(), "id", "t_nofacetips")));
    scanFaceBg = ((ImageView)findViewById(MResource.getIdByName(getApplication(), "id", "scanfacebg")));
    contain = findViewById(MResource.getIdByName(getApplication(), "id", "camerashade"));
    loadingprogress = ((ProgressBar)findViewById(MResource.getIdByName(getApplication(), "id", "progress")));
    bartitle = ((TextView)findViewById(MResource.getIdByName(getApplication(), "id", "bar_title")));
    loadingresult = ((TextView)findViewById(MResource.getIdByName(getApplication(), "id", "loadingresult")));
    loadingtext = ((TextView)findViewById(MResource.getIdByName(getApplication(), "id", "loadingtitle")));
    dialog_icon = ((ImageView)findViewById(MResource.getIdByName(getApplication(), "id", "dialog_icon")));
    msSwitcher = ((ViewSwitcher)findViewById(MResource.getIdByName(getApplication(), "id", "logindialog_view_switcher")));
    superid_common_alert_success_img = MResource.getIdByName(getApplication(), "drawable", "superid_common_alert_success_img");
    superid_common_alert_fail_img = MResource.getIdByName(getApplication(), "drawable", "superid_common_alert_fail_img");
    mFaceRegistView.setSurfaceView(infoSurfaceView);
    ViewGroup.LayoutParams layoutParams = mFaceRegistView.getLayoutParams();
    // Example: if the first entry is 1280, the height is 1280 and the width is 1280 * 480 / 640 =
    // 960, a 480:640 ratio.
    layoutParams.height = Utils.getScreenSizeArray(this)[0];
    layoutParams.width = (layoutParams.height * 480 / 640);
    mFaceRegistView.setLayoutParams(layoutParams);
    mFaceRegistView.setFaceCallback(new DetectFaceCallbackHandler(this));
    mFaceRegistView.cameraError(new CameraErrorCallback(this));
  }

  /**
   * Empty hook for subclasses to override.
   */
  protected void mFaceCallback() {  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
  }

  /**
   * file is set by a subclass; it is deleted only if it was set and exists.
   */
  protected void onDestroy() {
    if (file != null && file.exists()) {
      file.delete();
    }
    stopTimer();
    this.mFaceRegistView.resetCamera();
    if (ownAcc != null) {
      ownAcc.stop();
      if (acc == ownAcc) {
        acc = null;
      }
      ownAcc = null;
    }
    super.onDestroy();
  }

  /**
   * Night mode is dropped with the timer restarted, but nightModeByTouch is kept, so onResume
   * shows the overlay again.
   */
  public void onPause() {
    this.mFaceRegistView.pause();
    this.mFaceRegistView.stopPreview();
    if (nightMode) {
      hideNightMode(true);
    }
    super.onPause();
  }

  /**
   * Any exception ends this sequence early and is ignored, so later steps, such as starting the
   * thread or reapplying night mode, are skipped.
   */
  public void onResume() {
    super.onResume();
    try {
      this.mFaceRegistView.onStartPreview(this);
      this.mFaceRegistView.startPreview();
      this.mFaceRegistView.detection();
      if (isfacedete) {
        mFaceRegistView.thread.start();
      }
      if (nightModeByTouch)
        showNightMode();
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Every event is consumed. Example: taps at t and t+200 ms make count 2 with a gap under 300 ms,
   * which toggles night mode; a third tap at t+250 makes count 3 and is ignored; a tap more than
   * 300 ms after t resets count to 1 and starts a new pair. A gap of exactly 300 ms skips the
   * reset but fails the under-300 check, so it does not toggle.
   */
  public boolean onTouchEvent(MotionEvent ment) {
    switch (ment.getAction()) {
    default:
      break;
    case MotionEvent.ACTION_DOWN:
      if (!touchEnabled) {
        return true;
      }
      if ((firstTapTime != 0L) && (System.currentTimeMillis() - firstTapTime > 300L)) {
        count = 0;
      }
      count += 1;
      if (count == 1) {
        firstTapTime = System.currentTimeMillis();
      } else {
        if (count != 2)
          return true;
        secondTapTime = System.currentTimeMillis();
        if ((secondTapTime - firstTapTime >= 300L)) {
          return true;
        }
        if (!nightMode) {
          showNightMode();
          nightModeByTouch = true;
        } else {
          hideNightMode(true);
          nightModeByTouch = false;
        }
      }
    }
    return true;
  }
  /** 没找到人脸的提示与扫描底图: 显示或收起 */
  void showFlush(boolean show) {
    noFaceTips.clearAnimation();
    scanFaceBg.clearAnimation();
    noFaceTips.setVisibility(show ? View.VISIBLE : View.GONE);
    scanFaceBg.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /** 夜间补光: 打开, 或关掉且不再计时 (抓到脸后) */
  void showDark(boolean show) {
    if (show) {
      showNightMode();
    } else {
      hideNightMode(false);
    }
  }
}
