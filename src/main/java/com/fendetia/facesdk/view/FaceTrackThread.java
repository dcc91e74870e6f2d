/*
 * Runs a background loop that copies each camera preview frame, runs the face tracker on it while
 * the view allows, and draws or acts on faces wider than 150 pixels. It shares state with
 * FaceRegistView only through that view's fields: previewData is the input, frameData the working
 * copy, faceRects the tracker result, and count a running tally of qualifying faces across frames.
 * At tally 3 in fast-detect mode, or at 40 when savepic is set, it stores the clamped face box
 * through Cache and sends message 2 or 1 to mHandler, whose handling clears isstart.
 */
package com.fendetia.facesdk.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.Utils;
import com.matrixcv.androidapi.face.Accelerometer;
import com.matrixcv.androidapi.face.FaceRect;

final class FaceTrackThread extends Thread
{
  private FaceRegistView faceRegistView;

  FaceTrackThread(FaceRegistView view)
  {
    faceRegistView = view;
  }

  @Override
  public final void run()
  {
    // Polls continuously until the view sets its stop flag
    while (!faceRegistView.stopTracking)
    {
      if (faceRegistView.previewData != null)
      {
        synchronized (faceRegistView.previewData)
        {
          // The copy holds the array's own monitor, so it excludes only code that locks the same
          // array; frameData must be at least as long as previewData or arraycopy throws.
          System.arraycopy(faceRegistView.previewData, 0, faceRegistView.frameData, 0, faceRegistView.previewData.length);
        }
        boolean mirrored;
        if (faceRegistView.cameraId == 1)
          mirrored = true;
        else
          mirrored = false;
        int direction = Accelerometer.getDirection();
        // For camera id 1 an odd direction has bit 1 flipped, so 1 becomes 3 and 3 becomes 1; even
        // directions pass unchanged.
        if (mirrored && (direction & 1) == 1)
          direction ^= 2;
        // Tracking runs only while isstart is set and the device reports direction 1. Otherwise
        // faceRects is cleared.
        if (faceRegistView.isstart && Accelerometer.getDirection() == 1)
          faceRegistView.faceRects = faceRegistView.faceTracker.trackNV21(faceRegistView.frameData, direction);
        else
          faceRegistView.faceRects = null;
        if (faceRegistView.faceRects != null && mirrored == (faceRegistView.cameraId == 1))
        {
          Canvas canvas = faceRegistView.overlayHolder.lockCanvas();
          if (canvas != null)
          {
            // The whole overlay is cleared first so that boxes drawn in the previous frame
            // disappear.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            canvas.setMatrix(faceRegistView.getMatrix());
            for (FaceRect rect : faceRegistView.faceRects)
            {
              // Rotation rewrites bound and points in place, so each rect must pass through here
              // only once; the width test and box values below use the rotated coordinates.
              rect.bound = Utils.RotateDeg90(rect.bound, FaceRegistView.previewWidth, FaceRegistView.previewHeight);
              for (int i = 0; i < rect.point.length; i++)
                rect.point[i] = Utils.RotateDeg90(rect.point[i], FaceRegistView.previewWidth, FaceRegistView.previewHeight);
              if (rect.bound.right - rect.bound.left > 150)
              {
                // The tally rises once per qualifying face per frame and is never reset inside
                // this loop.
                faceRegistView.count++;
                if (faceRegistView.isfastdetect && faceRegistView.count == 3)
                {
                  faceRegistView.mHandler.sendEmptyMessage(2);
                  // The vertical flip and clamps fit the box into a 480x640 frame. For example,
                  // bound top 100, bottom 400, left -10, right 500 gives top 240, bottom 540, left
                  // 0, right 479.
                  int top = 640 - rect.bound.bottom;
                  int bottom = 640 - rect.bound.top;
                  int left = rect.bound.left;
                  int right = rect.bound.right;
                  if (top < 0)
                    top = 0;
                  if (bottom >= 640)
                    bottom = 639;
                  int clampedLeft = left < 0 ? 0 : left;
                  if (right >= 480)
                    right = 479;
                  Cache.saveCached(faceRegistView.mContext, "position", "{\"top\":" + top + ", \"left\":" + clampedLeft + ", \"right\":" + right + ", \"bottom\":" + bottom + "}");
                }
                else if (faceRegistView.count == 40 && faceRegistView.savepic)
                {
                  // Uses the same box conversion as the fast-detect branch, and also caches top
                  // and bottom as integers before sending message 1.
                  int top = 640 - rect.bound.bottom;
                  int bottom = 640 - rect.bound.top;
                  int left = rect.bound.left;
                  int right = rect.bound.right;
                  if (top < 0)
                    top = 0;
                  if (bottom >= 640)
                    bottom = 639;
                  int clampedLeft = left < 0 ? 0 : left;
                  if (right >= 480)
                    right = 479;
                  Cache.saveIntCached(faceRegistView.mContext, "facerect_top", top);
                  Cache.saveIntCached(faceRegistView.mContext, "facerect_bottom", bottom);
                  Cache.saveCached(faceRegistView.mContext, "position", "{\"top\":" + top + ", \"left\":" + clampedLeft + ", \"right\":" + right + ", \"bottom\":" + bottom + "}");
                  faceRegistView.mHandler.sendEmptyMessage(1);
                }
                else if (faceRegistView.count < 35 && faceRegistView.savepic && faceRegistView.showBorder)
                {
                  // Borders are drawn only while the tally is below 35, so tallies 35 to 39 show
                  // no box before the save at 40.
                  Utils.drawFaceRect(faceRegistView.overlayHolder, canvas, rect, FaceRegistView.previewWidth, FaceRegistView.previewHeight, mirrored, false, Color.rgb(255, 203, 15));
                }
              }
            }
            faceRegistView.overlayHolder.unlockCanvasAndPost(canvas);
          }
        }
      }
    }
  }
}
