/*
 * Producer half of an image upload pipeline: it compresses each listed image in order, writes the
 * result back over the original file and puts the path on the shared queue for a consumer such as
 * UploadTask. The same path is queued whether or not compression produced a bitmap. An exception
 * stops the loop, so later files are never queued.
 */
package com.ixreria.utils.imageupload;

import android.graphics.Bitmap;

import com.ixreria.utils.ImageUtils;
import com.ixreria.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.concurrent.BlockingQueue;

public class CompressTask implements Runnable {
    private BlockingQueue<String> compressedQueue;
    private List<String> files;

    private static final int imageMaxSize = 200;
    /**
     * Largest width passed to Utils.getScaledBitmap when each image is loaded.
     */
    private static final int imageMaxWidth = 1150;

    public CompressTask(BlockingQueue<String> compressedQueue, List<String> files) {
        this.compressedQueue = compressedQueue;
        this.files = files;
    }

    /**
     * 压缩图片，并覆盖原始文件
     *
     * @param originalFile 原始图片路径
     * @return 原始图片路径
     */
    private String compress(String originalFile) throws Exception {
        Bitmap imgBitmap = Utils.getScaledBitmap(imageMaxWidth, originalFile);
        if (imgBitmap != null) {
            Bitmap scaledBitmap = ImageUtils.compressImageByQuality(imgBitmap, 125);
            if (scaledBitmap != null) {
                File f = new File(originalFile);
                // The original is deleted before the compressed bitmap is saved under the same
                // path, so the queued path names the compressed file.
                if (f.exists())
                    f.delete();
                ImageUtils.saveBitmap(scaledBitmap, originalFile);
                return originalFile;
            }
        }
        return originalFile;
    }

    @Override
    public void run() {
        try {
            for (int i = 0; i < files.size(); i++) {
                String compressPath = compress(files.get(i));
                // put blocks while a bounded queue is full, which keeps this thread in step with
                // the uploader.
                compressedQueue.put(compressPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
