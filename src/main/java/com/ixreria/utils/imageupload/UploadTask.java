/*
 * Consumer half of the upload pipeline: it blocks on the shared queue for compressed image paths,
 * uploads each through UpYunHelper and counts down the latch once per path. After each path it
 * reports the latch's remaining count and the upload result to the listener, on this worker
 * thread. It loops until interrupted, so the caller must interrupt it to stop it.
 */
package com.ixreria.utils.imageupload;

import com.ixreria.utils.AMLog;
import com.ixreria.utils.UpYunHelper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;

public class UploadTask implements Runnable {
    private static final String TAG = "UploadTask";
    private BlockingQueue<String> compressedQueue;
    private CountDownLatch countDownLatch;
    private UpYunHelper mUpyunHelper;

    public interface UploadTaskListener {
        void onUploadUpdated(int leftCount, String uploadFileUrl);
    }

    private UploadTaskListener mUploadListener;

    public UploadTask(UpYunHelper.FILE_TYPE fileType, BlockingQueue<String> compressQueue, CountDownLatch downLatch) {
        compressedQueue = compressQueue;
        countDownLatch = downLatch;
        mUpyunHelper = new UpYunHelper(fileType);
    }

    /**
     * 上传图片
     *
     * @param imagePath 压缩完成的可上传图片URL
     * @return 图片上传成功之后的返回值
     */
    private String upload(String imagePath) {
        String result = mUpyunHelper.writeFile(imagePath);
        AMLog.e(TAG,result);
        // A failed write is normalized to "", so the listener gets an empty string instead of
        // null, "null" or "false".
        if (result == null || result.equals("null") || result.equals("false")) {
            result = "";
        }
        return result;
    }

    @Override
    public void run() {
        try {
            while (!Thread.interrupted()) {
                String uploadImageVal = upload(compressedQueue.take());
                // Counted down for every path, successful or not, so a latch created with the file
                // count reaches zero once every file has been tried.
                countDownLatch.countDown();
                if (mUploadListener != null) {
                    // Read after countDown, so with a latch of 3 the first update reports 2 and
                    // the last reports 0.
                    mUploadListener.onUploadUpdated((int) countDownLatch.getCount(), uploadImageVal);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setUploadListener(UploadTaskListener listener) {
        mUploadListener = listener;
    }

}
