/*
 * Runs a full-screen camera screen: the preview view takes a picture, the JPEG is decoded at half
 * size, rotated, and queued to a background saver thread. That thread writes it as a file in the
 * app's Camera folder on external storage, then posts to the main-thread handler to refresh the
 * thumbnail. A small state field gates the capture and switch buttons, so a new action starts only
 * from IDLE. The saver is created in onResume and drained and joined in onPause. The folder is
 * pruned before each new file is named.
 */
package com.ixreria.activity.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixreria.activity.BaseActivity;
import com.ixreria.camera.CameraUtil;
import com.ixreria.client.R;
import com.ixreria.utils.album.AMAlbumActivity;
import com.ixreria.widget.RotateImageView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class CameraActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "CameraActivity";

    private static final int UPDATE_THUMBNAIL = 1;

    @ViewInject(R.id.iv_camera_close)
    ImageView mIvCameraClose;
    @ViewInject(R.id.layout_top_bar)
    RelativeLayout mLayoutTopBar;
    @ViewInject(R.id.sv_camera)
    CameraView mCameraView;
    @ViewInject(R.id.iv_camera_pics)
    RotateImageView mIvCameraPics;
    @ViewInject(R.id.iv_camera_album)
    ImageView mIvCameraAlbum;
    @ViewInject(R.id.iv_camera_capture)
    ImageView mIvCameraCapture;
    @ViewInject(R.id.iv_camera_switch)
    ImageView mIvCameraSwitch;
    @ViewInject(R.id.layout_camera_view)
    LinearLayout mLayoutCameraView;

    /**
     * Capture states; only IDLE lets capture or switch begin, while SWITCH_CAMERA and
     * SNAPSHOT_IN_PROGRESS disable the controls.
     */
    private static final int IDLE = 1;
    private static final int FOCUSING = 2;
    private static final int SNAPSHOT_IN_PROGRESS = 3;
    private static final int SWITCH_CAMERA = 4;

    /**
     * Holds 0, which matches none of the states, until onResume sets IDLE, so capture and switch
     * do nothing before the first resume.
     */
    private int mCameraState;

    private AudioManager mAudioManager;

    private ImageSaver mImageSaver;

    /**
     * Bound to the thread that builds the activity, so the saver thread can ask for a thumbnail
     * update without touching views itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case UPDATE_THUMBNAIL: {
                mImageSaver.updateThumbnail();
                break;
            }
            default:
                break;
            }
        }
    };

    @Override
    public int setContentViewResId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        mIvCameraPics.enableFilter(false);
        mIvCameraClose.setOnClickListener(this);
        mIvCameraSwitch.setOnClickListener(this);
        mIvCameraCapture.setOnClickListener(this);
        // Shows the newest saved picture, or the bundled sample, before any capture is made.
        mIvCameraPics.setBitmap(getLatestImage());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_camera_close: {
            finish();
            break;
        }
        case R.id.iv_camera_switch: {
            switchCamera();
            break;
        }
        case R.id.iv_camera_capture: {
            capture();
            break;
        }
        default:
            break;
        }
    }

    public void gotoAlbum(View v) {
        startActivity(new Intent(this, AMAlbumActivity.class));
        finish();
    }

    /**
     * Receives the JPEG bytes; inSampleSize 2 halves each side, so a 3264x2448 capture decodes to
     * 1632x1224, a quarter of the pixels.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            Bitmap saveImage = BitmapFactory.decodeByteArray(data, 0,
                    data.length, options);
            // Turns the picture to match the 90-degree preview orientation set in CameraView.
            // Nothing decodes from an empty capture; the saver skips a null picture.
            if (saveImage != null) {
                saveImage = CameraUtil.rotateImage(saveImage, 90);
            }
            // Taking a picture stops the preview, so it is restarted here; addImage may then block
            // this thread while three pictures wait to be written.
            mCameraView.startPreview();
            mImageSaver.addImage(saveImage);
            setCameraState(IDLE);
            // Gives back the transient focus requested in capture.
            mAudioManager.abandonAudioFocus(null);
        }
    };

    /**
     * FOCUSING falls to default and leaves the controls as they are.
     */
    private void setCameraState(int state) {
        mCameraState = state;
        switch (mCameraState) {
        case IDLE:
            enableCameraControls(true);
            break;
        case SWITCH_CAMERA:
        case SNAPSHOT_IN_PROGRESS:
            enableCameraControls(false);
            break;
        default:
            break;
        }
    }

    private void enableCameraControls(boolean enable) {
        if (mIvCameraAlbum != null) {
            mIvCameraAlbum.setEnabled(enable);
        }
        if (mIvCameraPics != null) {
            mIvCameraPics.setEnabled(enable);
        }
        if (mIvCameraSwitch != null) {
            mIvCameraSwitch.setEnabled(enable);
        }
        if (mIvCameraCapture != null) {
            mIvCameraCapture.setEnabled(enable);
        }
    }

    private void capture() {
        if (mCameraState == IDLE) {
            // Asks for short-lived focus on the notification stream for the length of the shot;
            // the picture callback gives it back.
            mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            mAudioManager.requestAudioFocus(null,
                    AudioManager.STREAM_NOTIFICATION,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            // The state is set first: the picture callback may come at once and set IDLE again.
            setCameraState(SNAPSHOT_IN_PROGRESS);
            mCameraView.takeCapture(pictureCallback);
        }
    }

    private void switchCamera() {
        if (mCameraState == IDLE) {
            setCameraState(SWITCH_CAMERA);
            // The switch runs synchronously on this thread, so the controls are disabled only for
            // the length of this call.
            mCameraView.switchCamera();
            setCameraState(IDLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause --- ");
        // Blocks until every queued picture is written and the saver thread has ended, so no
        // capture is lost on pause; a fresh saver is built in onResume.
        if (mImageSaver != null) {
            mImageSaver.finish();
            mImageSaver = null;
        }
        // Drops pending thumbnail updates, which would otherwise call into the nulled saver.
        mHandler.removeMessages(UPDATE_THUMBNAIL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mImageSaver = new ImageSaver();
        setCameraState(IDLE);
    }

    /**
     * Single consumer thread with a bounded queue: the main thread adds bitmaps and this thread
     * writes them one at a time in arrival order.
     */
    private class ImageSaver extends Thread {
        /**
         * At three pending bitmaps, addImage blocks its caller until a save finishes.
         */
        private static final int QUEUE_LIMIT = 3;
        private ArrayList<Bitmap> mQueue = new ArrayList<Bitmap>();

        /**
         * Last bitmap handed to saveImage; the thumbnail shows it once its file has been written.
         */
        private Bitmap savedBitmap;

        private boolean mStop;

        /**
         * Starts the thread at once, so the saver is running as soon as onResume builds it.
         */
        public ImageSaver() {
            start();
        }

        private void saveImage(Bitmap imageBitmap) {

            File pictureFile = createCameraFile();
            // A null bitmap from a failed decode writes nothing, but run still removes it from the
            // queue.
            if (imageBitmap != null) {
                savedBitmap = imageBitmap;
                if (pictureFile == null) {
                    Log.e(TAG,
                            "Error creating media file, check storage permissions");
                    return;
                }

                try {
                    FileOutputStream fos = new FileOutputStream(pictureFile);
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();

                    // Only a completed write triggers the thumbnail update, which is posted to the
                    // main thread.
                    mHandler.sendEmptyMessage(UPDATE_THUMBNAIL);

                } catch (FileNotFoundException e) {
                    Log.e(TAG, "File not found:" + e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void run() {
            while (true) {
                Bitmap b = null;
                // The head is read but left in the queue while it is saved, so waitDone keeps
                // waiting until the write is done, not merely until it is dequeued.
                synchronized (this) {
                    if (mQueue.isEmpty()) {
                        // Wakes waitDone and addImage whenever the queue runs dry.
                        notifyAll();
                        // Stop is checked only on an empty queue, so a stop request never drops
                        // queued pictures.
                        if (mStop) {
                            break;
                        }
                        try {
                            wait();
                        } catch (InterruptedException ex) {
                        }
                        continue;
                    }
                    b = mQueue.get(0);
                }
                saveImage(b);
                synchronized (this) {
                    mQueue.remove(0);
                    notifyAll(); // the main thread may wait in addImage
                }
            }
        }

        public void addImage(Bitmap bitmap) {
            synchronized (this) {
                // Loops because wakeups also come from notifyAll calls that free no space.
                while (mQueue.size() >= QUEUE_LIMIT) {
                    try {
                        wait();
                    } catch (InterruptedException ex) {
                    }
                }
                mQueue.add(bitmap);
                notifyAll(); // We have a new bitmap added
            }
        }

        public void waitDone() {
            synchronized (this) {
                while (!mQueue.isEmpty()) {
                    try {
                        wait();
                    } catch (InterruptedException ex) {
                    }
                }
            }
        }

        /**
         * Order matters: drain first, then set the stop flag and wake the loop so it breaks, then
         * join so the thread has ended when onPause returns.
         */
        public void finish() {
            waitDone();
            synchronized (this) {
                mStop = true;
                notifyAll();
            }
            try {
                join();
            } catch (InterruptedException ex) {
            }
        }

        public void updateThumbnail() {
            mIvCameraPics.setBitmap(savedBitmap);
        }
    }

    /**
     * Returns null when external storage is not mounted or the folder cannot be made; saveImage
     * then logs and drops the picture.
     */
    private File createCameraFile() {
        File pictureFile = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File dirFile = new File(Environment.getExternalStorageDirectory(),
                    "/Ixreria/Camera/");
            if (!dirFile.exists()) {
                if (!dirFile.mkdirs()) {
                    Log.e(TAG, "failed to create folder");
                    return null;
                }
            }
            // Pruning to five files before naming leaves at most six pictures after this save.
            removeOldFileIfNecessary();

            // Uses the current time in milliseconds as the name, so names sort by capture time;
            // getLatestImage and the pruning rely on that.
            String pictureName = String.valueOf(System.currentTimeMillis());

            pictureFile = new File(dirFile.getPath() + File.separator
                    + pictureName + ".JPEG");
        }

        return pictureFile;
    }

    /**
     * Hands the file back to the caller as a file Uri with RESULT_OK and closes the screen.
     */
    private void returnResult(File file) {
        Intent intent = new Intent();
        intent.setData(Uri.fromFile(file));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Picks the greatest name in string order, which for same-length millisecond names is the
     * newest picture; falls back to the bundled sample when the folder is missing or empty.
     */
    private Bitmap getLatestImage() {
        File dirFile = new File(Environment.getExternalStorageDirectory(),
                "/Ixreria/Camera/");
        if (dirFile.exists()) {
            String[] s = dirFile.list();
            if (s.length > 0) {
                String fileName = s[0];
                for (int i = 0; i < s.length; i++) {
                    if (fileName.compareTo(s[i]) < 0) {
                        fileName = s[i];
                    }
                }

                File file = new File(dirFile, fileName);
                return BitmapFactory.decodeFile(file.toString());
            }
        }
        return BitmapFactory.decodeResource(getResources(), R.drawable.camera_sample);
    }

    // Deletes the oldest pictures until fewer than six remain.
    private void removeOldFileIfNecessary() {
        File dirFile = new File(Environment.getExternalStorageDirectory(),
                "/Ixreria/Camera/");
        if (dirFile.exists()) {
            String[] s = dirFile.list();
            Log.d(TAG, "s.length = " + s.length);
            // Each pass deletes the smallest, and so oldest, name and recurses; seven files take
            // two deletions and leave five.
            if (s.length >= 6) {
                String fileName = s[0];
                for (int i = 0; i < s.length; i++) {
                    if (fileName.compareTo(s[i]) > 0) {
                        fileName = s[i];
                    }
                }

                File file = new File(dirFile, fileName);
                file.delete();
                removeOldFileIfNecessary();
            }
        }
    }
}
