/*
 * Shows a full-screen popup with camera, album and cancel buttons, and turns the results into
 * image file paths. Each button starts an activity for result through the context, which must be
 * an Activity, and then dismisses the popup. The host activity must pass its results to the inner
 * ActivityResultHandler. A camera photo is copied to a timestamped temp file, optionally cropped
 * by the system crop activity, then decoded, saved again as a JPEG and reported through
 * OnCropListener; album results go to the listener as they arrive. The handler reads the camera
 * file path stored on the popup, so it must be created from the popup that launched the camera.
 */
package com.ixreria.utils.imagechoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.ixreria.client.R;
import com.ixreria.utils.Utils;
import com.ixreria.utils.album.AMAlbumActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageChoicePopupWindow extends PopupWindow {
    private static final String TAG = "ImageChoicePopupWindow";
    private final int CAMERA_REQUEST_CODE;
    private final int IMAGE_REQUEST_CODE;
    private final int RESULT_REQUEST_CODE;
    private static final String IMAGE_FOLDER = "images";
    private static final String IMAGE_NAME = "ixreria.jpg";
    private View contentView;
    private Context mContext;
    private View parentView;
    /**
     * Stays null until the camera button is pressed; the camera branch of handleResult reads it.
     */
    private File mFilePath = null;
    private Boolean multiSelect = false;

    public void setMultiSelect(Boolean multi) {
        this.multiSelect = multi;
    }

    /**
     * The three request codes come from the caller and should differ, because handleResult tests
     * them in order and only the first match runs.
     */
    public ImageChoicePopupWindow(Context context, final View parent, final int camera, final int image, final int result) {
        super(context);

        this.mContext = context;
        this.parentView = parent;
        this.CAMERA_REQUEST_CODE = camera;
        this.IMAGE_REQUEST_CODE = image;
        this.RESULT_REQUEST_CODE = result;
        contentView = LayoutInflater.from(context).inflate(
                R.layout.popupwindow_image_choice, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup shows itself here, so constructing it is enough to display it.
        showAtLocation(this.parentView, Gravity.CENTER, 0, 0);

        Button tvSelectCamera = (Button) getContentView().findViewById(R.id.btn_select_camera);
        Button tvSelectImage = (Button) getContentView().findViewById(R.id.btn_select_image);
        Button tvSelectCancel = (Button) getContentView().findViewById(R.id.btn_select_cancel);

        tvSelectCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File imagePath = Utils.getIxreriaStoragePath(mContext, IMAGE_FOLDER);
                // The file name is fixed, so each capture overwrites the previous one at the same
                // path.
                mFilePath = new File(imagePath, IMAGE_NAME);
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(mFilePath));
                ((Activity) mContext).startActivityForResult(intent,
                        CAMERA_REQUEST_CODE);
                ImageChoicePopupWindow.this.dismiss();
            }
        });

        tvSelectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AMAlbumActivity.class);
                // The flag is read at click time, so calling setMultiSelect after construction
                // still applies.
                intent.putExtra("multiSelect", multiSelect);
                ((Activity) mContext).startActivityForResult(intent,
                        IMAGE_REQUEST_CODE);
                ImageChoicePopupWindow.this.dismiss();
            }
        });

        tvSelectCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageChoicePopupWindow.this.dismiss();
            }
        });
    }

    /**
     * Being a non-static inner class, the handler shares mContext, mFilePath and the request codes
     * of the popup that created it.
     */
    public class ActivityResultHandler {
        private boolean gotoCrop = false;
        private Uri mUri = null;
        private final int outputWidth;
        private final int outputHeight;
        private OnCropListener onCropListener;
        /**
         * This field initializer runs before the constructor body and uses the enclosing popup's
         * context.
         */
        File ixreriaStoragePath = Utils.getIxreriaStoragePath(mContext, IMAGE_FOLDER);

        public ActivityResultHandler(int cropWidth, int cropHeight, OnCropListener l) {
            outputWidth = cropWidth;
            outputHeight = cropHeight;
            onCropListener = l;
        }

        public void setGotoCrop(boolean goto_crop) {
            this.gotoCrop = goto_crop;
        }

        public void handleResult(int requestCode, int resultCode, Intent data) {
            // A cancelled result returns without calling the listener; any other result code goes
            // on to the request-code checks.
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            if (requestCode == CAMERA_REQUEST_CODE) {
                startPhotoZoom(Uri.fromFile(mFilePath));
            } else if (requestCode == IMAGE_REQUEST_CODE) {
                // Album paths are passed straight through with no copy or crop; this needs a
                // non-null data intent.
                onCropListener.onCropFinished(data.getStringArrayListExtra("selectedList"));
            } else if (requestCode == RESULT_REQUEST_CODE) {
                // After cropping, mUri still points to the temp file that the crop activity wrote
                // through EXTRA_OUTPUT, so the data intent is not needed.
                setUserPhoto(data);
            }
        }

        private void startPhotoZoom(Uri uri) {
            // Works on a copy of the camera file. If the copy fails, nothing further happens and
            // the listener is not called.
            File fileFromUri = saveBitmapFromUri(uri);
            if (fileFromUri != null) {
                mUri = Uri.fromFile(fileFromUri);

                if (!gotoCrop) {
                    // Without cropping, the copy is decoded and reported at once.
                    setUserPhoto(null);
                } else {
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(mUri, "image/*");
                    intent.putExtra("crop", "true");
                    // The aspect ratio equals the output size, so for example 300 by 300 asks for
                    // a square 300-pixel image.
                    intent.putExtra("aspectX", outputWidth);
                    intent.putExtra("aspectY", outputHeight);
                    intent.putExtra("outputX", outputWidth);
                    intent.putExtra("outputY", outputHeight);
                    intent.putExtra("scale", true);
                    // The crop result overwrites the same temp file that mUri names.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                    intent.putExtra("return-data", false);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("noFaceDetection", true);
                    ((Activity) mContext).startActivityForResult(intent, RESULT_REQUEST_CODE);
                }
            }
        }

        // Copies the content behind the uri into a new temp file; null on failure.
        private File saveBitmapFromUri(Uri uri) {
            InputStream is = null;
            FileOutputStream fos = null;
            // The target file is named before any stream opens; on a failed read, null is returned
            // instead of this file.
            File file = createTempFile();
            try {
                is = mContext.getContentResolver().openInputStream(uri);
                fos = new FileOutputStream(file);
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                byte[] bytes = new byte[1024];
                int i;
                while ((i = is.read(bytes)) != -1) {
                    fos.write(bytes, 0, i);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return file;
        }

        private void setUserPhoto(Intent data) {
            if (mUri != null) {
                File croppedTempFile = new File(mUri.getPath());
                // The first attempt decodes from the file path through Utils; if it returns null,
                // the content-resolver stream is decoded at full size instead.
                Bitmap bitmap = Utils.decodeSampledBitmapFromResource(mUri.getPath(), 1024, 768);
                if (bitmap == null) {
                    InputStream is = null;
                    try {
                        is = mContext.getContentResolver()
                                .openInputStream(mUri);
                        bitmap = BitmapFactory.decodeStream(is);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // If both decodes fail, the listener is not called, but the temp file below is
                // still deleted.
                if (bitmap != null) {
                    // The bitmap is written to a new temp file, so the reported path differs from
                    // mUri.
                    File f = saveBitmapOnDisk(bitmap);
                    if(onCropListener != null && f != null) {
                        ArrayList<String> imagePathList = new ArrayList<String>();
                        imagePathList.add(f.getAbsolutePath());
                        onCropListener.onCropFinished(imagePathList);
                    }else if(onCropListener != null) {
                        onCropListener.onCropFinished(null);
                    }
                    // The bitmap is recycled only after it has been saved.
                    bitmap.recycle();
                }

                // Deletes the intermediate copy, so only the newly saved JPEG remains.
                if (croppedTempFile != null && croppedTempFile.exists()) {
                    croppedTempFile.delete();
                }
            }else if(onCropListener != null) {
                // Without a prior camera copy, mUri is null and the listener gets null.
                onCropListener.onCropFinished(null);
            }
        }

        private File createTempFile() {
            // Creates the storage folder on first use, so later file writes have a directory to go
            // into.
            if (!ixreriaStoragePath.exists()) {
                ixreriaStoragePath.mkdirs();
            }
            // Names the file after the current millisecond; two calls within the same millisecond
            // produce the same path.
            File tempFile = new File(ixreriaStoragePath, System.currentTimeMillis()
                    + ".jpg");
            return tempFile;
        }

        private File saveBitmapOnDisk(Bitmap bitmap) {
            File file = null;
            try {
                file = createTempFile();
                // Uses JPEG at quality 100. Only a failure to open the file is caught, in which
                // case null is returned.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                        new FileOutputStream(file));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                file = null;
            }
            return file;
        }

    }

    /**
     * Receives absolute image paths: one path from the camera flow, the album's list from the
     * album flow, or null when the camera flow fails.
     */
    public interface OnCropListener {
        public void onCropFinished(ArrayList<String> imagePathList);
    }
}
