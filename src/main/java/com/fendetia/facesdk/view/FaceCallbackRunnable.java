/*
 * Runnable that calls the registration view's face callback; FaceRegistHandler posts it 200 ms
 * after message 2.
 */
package com.fendetia.facesdk.view;

final class FaceCallbackRunnable
  implements Runnable
{
  private FaceRegistHandler owner;

  FaceCallbackRunnable(FaceRegistHandler handler)
  {
    owner = handler;
  }

  @Override
  public final void run()
  {
    owner.faceRegistView.callback.faceCallback();
  }
}
