/*
 * Camera screen that previews through CameraView, takes a picture when the capture button is
 * tapped and writes it to a folder on external storage, showing the newest picture as a thumbnail.
 * A capture passes pictureCallback to the view. The callback halves the decoded size, rotates the
 * bitmap 90 degrees, restarts the preview and hands the bitmap to an ImageSaver thread. That
 * thread writes JPEG files and posts UPDATE_THUMBNAIL back to mHandler on the main thread.
 * mCameraState gates the buttons: capture and switch act only in IDLE. The saver is created in
 * onResume, then drained and stopped in onPause.
 */
package com.ixreria.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.camera.ui.RotateImageView;
import com.ixreria.client.R;
import com.ixreria.utils.album.AMAlbumActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class CameraActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "CameraActivity";

    // 相机状态常量
    private static final int UPDATE_THUMBNAIL = 1;
    /**
     * Values for mCameraState. They overlap the message code above, but they are only compared
     * against each other.
     */
    private static final int IDLE = 1;
    private static final int FOCUSING = 2;
    private static final int SNAPSHOT_IN_PROGRESS = 3;
    private static final int SWITCH_CAMERA = 4;

    // 控件属性
    @InjectView(R.id.sv_camera)
    CameraView mCameraView;
    @InjectView(R.id.iv_camera_close)
    ImageView mIvCameraClose;
    @InjectView(R.id.layout_top_bar)
    RelativeLayout mLayoutTopBar;
    @InjectView(R.id.iv_camera_switch)
    ImageView mIvCameraSwitch;
    @InjectView(R.id.iv_camera_album)
    ImageView mIvCameraAlbum;
    @InjectView(R.id.iv_camera_capture)
    ImageView mIvCameraCapture;
    @InjectView(R.id.iv_camera_pics)
    RotateImageView mIvCameraPics;
    @InjectView(R.id.layout_camera_view)
    LinearLayout mLayoutCameraView;

    // 其他属性
    private int mCameraState;
    /**
     * A new instance is created in each onResume and set to null in onPause. The picture callback
     * and the handler use it without a null check, so they rely on it existing while the activity
     * is resumed.
     */
    private ImageSaver mImageSaver;
    /**
     * Kept after a capture so that the picture callback can abandon the audio focus that capture
     * requested.
     */
    private AudioManager mAudioManager;

    // 消息处理
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler is created along with the activity on the main thread and runs there, so
            // the thumbnail view is only touched on the UI thread.
            switch (msg.what) {
                case UPDATE_THUMBNAIL:
                    mImageSaver.updateThumbnail();
                    break;
            }
        }
    };

    // 回调
    // 拍照回调
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // An inSampleSize of 2 decodes at half the width and half the height, a quarter of the
            // pixels: a 4000x3000 JPEG becomes 2000x1500.
            options.inSampleSize = 2;

            // The 90-degree turn matches the portrait preview orientation set in CameraView. If
            // the rotation fails, CameraUtil returns the unrotated bitmap.
            Bitmap bitmap = CameraUtil.rotateImage(BitmapFactory.decodeByteArray(data, 0, data.length, options), 90);
            // The camera stops its preview after takePicture, so the preview is restarted here.
            mCameraView.startPreview();
            // addImage blocks the calling thread while three images are already waiting to be
            // written.
            mImageSaver.addImage(bitmap);
            // Going back to IDLE re-enables the controls that capture disabled.
            setCameraState(IDLE);
            if (mAudioManager != null) {
                mAudioManager.abandonAudioFocus(null);
            }
        }
    };

    // 生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id that initView injects, or injection fails.
        setContentView(setContentViewResId());

        // The order matters because initData uses the fields that initView injects.
        initView();
        initData();
    }

    public int setContentViewResId() {
        return R.layout.activity_camera;
    }

    public void initView() {
        ButterKnife.inject(this);
    }

    public void initData() {
        mIvCameraPics.enableFilter(false);

        // Only close, switch and capture are routed to onClick. The album view gets no listener
        // here.
        mIvCameraClose.setOnClickListener(this);
        mIvCameraSwitch.setOnClickListener(this);
        mIvCameraCapture.setOnClickListener(this);

        // Shows the newest saved picture, or the sample drawable when none exists.
        mIvCameraPics.setBitmap(getLatestImage());
    }

    /**
     * Controls are enabled only for IDLE and disabled for SNAPSHOT_IN_PROGRESS and SWITCH_CAMERA.
     * Any other value, such as FOCUSING, is stored without touching the controls.
     */
    private void setCameraState(int state) {
        mCameraState = state;
        switch (state) {
            case SNAPSHOT_IN_PROGRESS:
            case SWITCH_CAMERA:
                enableCameraControls(false);
                break;
            case IDLE:
                enableCameraControls(true);
                break;
        }
    }

    private void enableCameraControls(boolean enable) {
        // The null checks let this run when the views are not bound, for example after the
        // injector's reset.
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

    // 点击监听
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_camera_close:
                finish();
                break;
            case R.id.iv_camera_switch:
                switchCamera();
                break;
            case R.id.iv_camera_capture:
                capture();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new saver thread is needed on each resume because onPause stops and drops the previous
        // one, and a Java Thread cannot be started twice.
        mImageSaver = new ImageSaver();
        setCameraState(IDLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause --- ");
        if (mImageSaver != null) {
            // finish blocks until every queued image is written and the thread has ended, so
            // pausing does not lose pictures still in the queue.
            mImageSaver.finish();
            mImageSaver = null;
        }
        // A pending thumbnail message would reach handleMessage while mImageSaver is null, so any
        // such message is removed here.
        mHandler.removeMessages(UPDATE_THUMBNAIL);
    }

    // 交互方法
    // 切换摄像头
    private void switchCamera() {
        // Ignored unless the state is IDLE, so a switch cannot overlap a capture.
        if (mCameraState == IDLE) {
            setCameraState(SWITCH_CAMERA);

            // The switch runs to completion on this thread, so SWITCH_CAMERA lasts only for this
            // call.
            mCameraView.switchCamera();

            setCameraState(IDLE);
        }
    }

    // 拍照
    private void capture() {
        if (mCameraState == IDLE) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Transient focus on the notification stream is held for the duration of the shot.
            // pictureCallback releases it.
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_NOTIFICATION, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            mCameraView.takeCapture(pictureCallback);
            setCameraState(SNAPSHOT_IN_PROGRESS);
        }
    }

    /**
     * Opens the album screen and closes the camera screen.
     */
    public void gotoAlbum(View view) {
        startActivity(new Intent(this, AMAlbumActivity.class));
        finish();
    }

    // 工具方法
    private void returnResult(File mediaFile) {
        // Hands the file's URI back to the caller with RESULT_OK, then closes the screen.
        Intent intent = new Intent();
        intent.setData(Uri.fromFile(mediaFile));
        setResult(RESULT_OK, intent);
        this.finish();
    }
    /**
     * File names are millisecond timestamps followed by the same suffix, so the greatest name in
     * string order is the newest. For example, 1500.JPEG sorts after 1200.JPEG. This ordering
     * holds while all names have the same number of digits.
     */
    private Bitmap getLatestImage() {
        Bitmap bitmap = null;

        File dir = new File(Environment.getExternalStorageDirectory(), CameraUtil.FOLDER);
        if (dir.exists()) {
            String[] s = dir.list();
            if (s.length > 0) {
                String latest = s[0];
                for (int i = 0; i < s.length; i++) {
                    if (latest.compareTo(s[i]) < 0) {
                        latest = s[i];
                    }
                }

                File latestFile = new File(dir, latest);
                bitmap = BitmapFactory.decodeFile(latestFile.toString());
            } else {
                // An empty folder falls back to the bundled sample drawable, the same as a missing
                // folder.
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.camera_sample);
            }
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.camera_sample);
        }

        return bitmap;
    }
    /**
     * Deletes the smallest name, which is the oldest, and calls itself again until fewer than
     * NUM_LIMIT files remain. With NUM_LIMIT at 6 and 7 files present, it deletes two files and
     * leaves 5, so the next picture brings the count back to 6.
     */
    private void removeOldFileIfNecessary() {
        // remove old file if the number reaches the limit
        File dir = new File(Environment.getExternalStorageDirectory(), CameraUtil.FOLDER);
        if (dir.exists()) {
            String s[] = dir.list();
            Log.d(TAG, "s.length = " + s.length);
            if (s.length >= CameraUtil.NUM_LIMIT) {
                // find the smallest String , which is the earliest one
                String earliest = s[0];
                for (int i = 0; i < s.length; i++) {
                    if (earliest.compareTo(s[i]) > 0) earliest = s[i];
                }
                File oldFile = new File(dir, earliest);
                oldFile.delete();

                removeOldFileIfNecessary();
            }
        }
    }
    /**
     * Returns null when external storage is not mounted or the folder cannot be created. Otherwise
     * it prunes old files first and returns a File named after the current time in milliseconds
     * plus .JPEG. The file itself is only created when it is written.
     */
    private File createCameraFile() {
        File mediaFile = null;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(Environment.getExternalStorageDirectory(), CameraUtil.FOLDER);
            if (!dir.exists() && !dir.mkdirs()) {
                Log.e(TAG, "failed to create folder");
            } else {
                removeOldFileIfNecessary();

                String filename = String.valueOf(System.currentTimeMillis());
                mediaFile = new File(dir.getPath() + File.separator
                        + filename
                        + CameraUtil.IMAGE_FORMAT);
            }
        }
        return mediaFile;
    }

    /**
     * Producer-consumer thread. The main thread appends bitmaps with addImage, and this thread
     * writes them in order. All coordination uses this object's monitor with wait and notifyAll.
     * The head of the queue is removed only after it has been saved, so an empty queue means every
     * write is done, which waitDone relies on.
     */
    private class ImageSaver extends Thread {
        /**
         * Bounds memory use: at most three decoded bitmaps wait to be written.
         */
        private static final int QUEUE_LIMIT = 3;
        private ArrayList<Bitmap> mQueue;
        private Bitmap savedBitmap;
        private boolean mStop;

        public ImageSaver() {
            mQueue = new ArrayList<Bitmap>();
            // Starts the thread immediately, so constructing the saver also starts the consumer.
            start();
        }

        public void addImage(Bitmap bitmap) {
            synchronized (this) {
                // The wait sits in a loop because notifyAll wakes every waiter and wakeups can be
                // spurious, so the size is checked again each time.
                while (mQueue.size() >= QUEUE_LIMIT) {
                    try {
                        wait();
                    } catch (InterruptedException ex) {
                    }
                }
                mQueue.add(bitmap);
                notifyAll(); // Tell saver thread there are new images.
            }
        }

        public void updateThumbnail() {
            // Shows the last bitmap that saveImage accepted.
            mIvCameraPics.setBitmap(savedBitmap);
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

        public void finish() {
            // Drains the queue first, then sets mStop under the lock and wakes the thread. The
            // thread exits at its next empty-queue check, and join waits for that.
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

        public void run() {
            Bitmap bitmap;
            while (true) {
                synchronized (this) {
                    if (mQueue.isEmpty()) {
                        // Each time the queue is seen empty, this wakes a main thread blocked in
                        // waitDone.
                        notifyAll(); // notify main thread in waitDone
                        // mStop is checked only when the queue is empty, so stopping never skips a
                        // queued image.
                        if (mStop) {
                            break;
                        }
                        try {
                            wait();
                        } catch (InterruptedException ex) {
                            // ignore.
                        }
                        continue;
                    }
                    // The head is read without being removed, so waitDone keeps waiting until the
                    // write finishes. The save below runs outside the lock, so addImage is not
                    // held up by disk I/O.
                    bitmap = mQueue.get(0);
                }
                saveImage(bitmap);
                synchronized (this) {
                    mQueue.remove(0);
                    notifyAll(); // the main thread may wait in addImage
                }
            }
        }

        private void saveImage(Bitmap bitmap) {
            File pictureFile = createCameraFile();
            if (null != bitmap) {
                savedBitmap = bitmap;
                if (pictureFile == null) {
                    Log.e(TAG, "Error creating media file, check storage permissions");
                } else {
                    try {
                        FileOutputStream fos = new FileOutputStream(pictureFile);
                        // 100 is the highest JPEG quality. The thumbnail message below is sent
                        // only after the stream has been written and closed without an exception.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                        mHandler.sendEmptyMessage(UPDATE_THUMBNAIL);
                    } catch (FileNotFoundException e) {
                        Log.e(TAG, "File not found:" + e.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
