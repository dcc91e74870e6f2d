/*
 * Hands each received message's obj, cast to Bitmap, to the image callback together with the
 * ImageView fixed at construction, running on the thread whose looper this Handler uses.
 */
package com.fendetia.facesdk.net;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class ImageLoadHandler extends Handler {
    private final AsyncBitmapLoader.ImageCallBack imageCallback;
    private final ImageView imageView;

    ImageLoadHandler(AsyncBitmapLoader loader, AsyncBitmapLoader.ImageCallBack imageCallBack, ImageView imageView) {
        this.imageCallback = imageCallBack;
        this.imageView = imageView;
    }

    @Override
    public final void handleMessage(Message message) {
        this.imageCallback.imageLoad(this.imageView, (Bitmap) message.obj);
    }
}
