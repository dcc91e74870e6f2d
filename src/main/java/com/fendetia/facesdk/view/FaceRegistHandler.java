/*
 * Handles the codes sent to the registration view's handler. Codes 1 and 2 both save the frame at
 * the view's ratio and clear isstart and savepic, then fire the view's callback either at once or
 * after 200 ms. Code 3 shows a camera-error toast.
 */
package com.fendetia.facesdk.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendetia.facesdk.common.MResource;

final class FaceRegistHandler extends Handler
{
  FaceRegistView faceRegistView;

  FaceRegistHandler(FaceRegistView view)
  {
    faceRegistView = view;
  }

  @Override
  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1:
      faceRegistView.savenv21topic(faceRegistView.ratio);
      // Clearing isstart makes FaceTrackThread set faceRects to null, and clearing savepic keeps
      // its count-40 branch from firing again.
      faceRegistView.isstart = false;
      faceRegistView.savepic = false;
      faceRegistView.callback.faceCallback();
      break;
    case 2:
      faceRegistView.savenv21topic(faceRegistView.ratio);
      faceRegistView.isstart = false;
      faceRegistView.savepic = false;
      // The new Handler binds to the looper of the thread running handleMessage, so the delayed
      // callback runs on that thread too.
      new Handler().postDelayed(new FaceCallbackRunnable(this), 200L);
      break;
    case 3:
      Toast.makeText(faceRegistView.mContext, MResource.getIdByName(faceRegistView.mContext, "string", "superid_tips_cameraerror"), Toast.LENGTH_SHORT).show();
      break;
    default:
      break;
    }
  }
}
