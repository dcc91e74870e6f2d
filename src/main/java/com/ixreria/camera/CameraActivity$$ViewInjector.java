/*
 * Binds CameraActivity's eight controls by resource id. inject finds each required view in the
 * source, casts it to the type of its field (CameraView, RotateImageView, ImageView or a layout)
 * and assigns it. reset nulls the same eight fields. If the layout holds a view of another type
 * under one of these ids, the cast fails with a ClassCastException.
 */
package com.ixreria.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixreria.camera.ui.RotateImageView;
import com.ixreria.client.R;

public class CameraActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.camera.CameraActivity target, Object source) {
    View view;
    // The layout must declare sv_camera as a CameraView, because the cast below assumes it.
    view = finder.findRequiredView(source, R.id.sv_camera, "field 'mCameraView'");
    target.mCameraView = (CameraView)view;
    view = finder.findRequiredView(source, R.id.iv_camera_close, "field 'mIvCameraClose'");
    target.mIvCameraClose = (ImageView)view;
    view = finder.findRequiredView(source, R.id.layout_top_bar, "field 'mLayoutTopBar'");
    target.mLayoutTopBar = (RelativeLayout)view;
    view = finder.findRequiredView(source, R.id.iv_camera_switch, "field 'mIvCameraSwitch'");
    target.mIvCameraSwitch = (ImageView)view;
    view = finder.findRequiredView(source, R.id.iv_camera_album, "field 'mIvCameraAlbum'");
    target.mIvCameraAlbum = (ImageView)view;
    view = finder.findRequiredView(source, R.id.iv_camera_capture, "field 'mIvCameraCapture'");
    target.mIvCameraCapture = (ImageView)view;
    view = finder.findRequiredView(source, R.id.iv_camera_pics, "field 'mIvCameraPics'");
    target.mIvCameraPics = (RotateImageView)view;
    view = finder.findRequiredView(source, R.id.layout_camera_view, "field 'mLayoutCameraView'");
    target.mLayoutCameraView = (LinearLayout)view;
  }

  /**
   * After this, the activity's enableCameraControls skips these views through its null checks.
   */
  public static void reset(com.ixreria.camera.CameraActivity target) {
    target.mCameraView = null;
    target.mIvCameraClose = null;
    target.mLayoutTopBar = null;
    target.mIvCameraSwitch = null;
    target.mIvCameraAlbum = null;
    target.mIvCameraCapture = null;
    target.mIvCameraPics = null;
    target.mLayoutCameraView = null;
  }
}
