/*
 * Turns the current 640x480 NV21 frame into a rotated face bitmap and writes it as a JPEG to
 * face.bin under SDKConfig.TEMP_PATH. The frame is JPEG-encoded in memory at quality 100, decoded,
 * rotated by -90 degrees and kept in the view's faceBitmap. It is then re-encoded at the
 * configured quality for the file.
 */
package com.fendetia.facesdk.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class SaveFaceBitmapTask
  implements Runnable
{
  private FaceRegistView faceRegistView;
  private final int quality;

  SaveFaceBitmapTask(FaceRegistView view, int quality)
  {
    faceRegistView = view;
    this.quality = quality;
  }

  @Override
  public final void run()
  {
    FileOutputStream fileOutputStream = null;
    // A failure to create the directory is only logged, and the task carries on.
    if (!Utils.isFileExist(""))
    {
      try
      {
        Utils.createSDDir("");
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    // 17 is ImageFormat.NV21
    YuvImage yuvImage = new YuvImage(faceRegistView.frameData, 17, 640, 480, null);
    ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
    // At 1.5 bytes per pixel, a 640x480 NV21 frame needs at least 460800 bytes in frameData.
    yuvImage.compressToJpeg(new Rect(0, 0, 640, 480), 100, jpegStream);
    faceRegistView.faceBitmap = FaceRegistView.rotateImage(-90, BitmapFactory.decodeByteArray(jpegStream.toByteArray(), 0, jpegStream.toByteArray().length));
    try
    {
      jpegStream.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    String path = SDKConfig.TEMP_PATH + "/face.bin";
    File file = new File(path);
    try
    {
      fileOutputStream = new FileOutputStream(file);
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    // If the file can't be opened, faceBitmap is still set but no file is written.
    if (faceRegistView.faceBitmap != null && fileOutputStream != null)
    {
      faceRegistView.faceBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
      try
      {
        fileOutputStream.flush();
        fileOutputStream.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
  }
}
