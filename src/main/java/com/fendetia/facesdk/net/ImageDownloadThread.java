/*
 * Downloads one image on a worker thread through the owning AsyncBitmapLoader, caches it by URL,
 * posts it to the handler, then saves a copy under SDKConfig.TEMP_PATH. The bitmap goes to the
 * handler as a message with what 0 and the bitmap in obj, the form an ImageLoadHandler reads. A
 * null stream or undecodable data ends the run without sending any message.
 */
package com.fendetia.facesdk.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

final class ImageDownloadThread extends Thread {
    private AsyncBitmapLoader bitmapLoader;
    private final Context context;
    private final String fileName;
    private final Handler handler;
    private final String url;

    ImageDownloadThread(AsyncBitmapLoader bitmapLoader, String url, Context context, Handler handler, String fileName) {
        this.bitmapLoader = bitmapLoader;
        this.url = url;
        this.context = context;
        this.handler = handler;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        InputStream is = this.bitmapLoader.getStreamFromURL(this.url, this.context);
        if (is != null) {
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            if (bitmap == null) {
                return;
            }
            // The loader's cache map is created on first use when it is still null.
            if (this.bitmapLoader.bitmapCache == null) {
                this.bitmapLoader.bitmapCache = new HashMap<>();
            }
            // Entries are SoftReferences, so the collector may clear them under memory pressure,
            // and readers must handle a cleared reference.
            this.bitmapLoader.bitmapCache.put(this.url, new SoftReference<>(bitmap));
            // Posting comes before the file write, so the image reaches the handler without
            // waiting on disk I/O.
            this.handler.sendMessage(this.handler.obtainMessage(0, bitmap));
            File tempDir = new File(SDKConfig.TEMP_PATH);
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            // TEMP_PATH is joined to fileName by plain concatenation, so it must end with a path
            // separator.
            File file = new File(String.valueOf(SDKConfig.TEMP_PATH) + this.fileName + ".JPEG");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                FileOutputStream stream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.close();
            } catch (FileNotFoundException e) {
                // Write errors are only logged, because the bitmap has already been cached and
                // posted.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
