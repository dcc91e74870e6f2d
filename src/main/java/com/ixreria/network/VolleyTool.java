/*
 * Keeps one shared Volley request queue and an ImageLoader backed by a BitmapCache. getInstance
 * creates them lazily from the first Context passed, and later contexts are ignored until release
 * clears the instance. Requests are added with a string tag so that cancel can drop the requests
 * tagged with it.
 */
package com.ixreria.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class VolleyTool {
    private ImageLoader mImageLoader ;

    private RequestQueue mRequestQueue ;

    private BitmapCache mBitmapCache ;

    /**
     * mBitmapCache is left set; both add overloads need mRequestQueue, so they must not be called
     * on this object after release, and the next getInstance builds a new queue.
     */
    public void release(){
        mImageLoader = null ;
        mRequestQueue = null ;
        mInstance = null ;
    }

    @Deprecated
    public void add(Request request){
        mRequestQueue.add(request) ;
    }
    
    public void add(Request request, String tag){
        request.setTag(tag);
        mRequestQueue.add(request) ;
    }
    
    public void cancel(String tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    private static VolleyTool mInstance = null ;

    public BitmapCache getmBitmapCache() {
        return mBitmapCache;
    }

    public ImageLoader getmImageLoader() {
        return mImageLoader;
    }

    public RequestQueue getmRequestQueue() {
        return mRequestQueue;
    }
    public VolleyTool(Context context){
        mRequestQueue = Volley.newRequestQueue(context);
        mBitmapCache = new BitmapCache() ;
        mImageLoader = new ImageLoader(mRequestQueue, mBitmapCache);
    }

    public static VolleyTool getInstance(Context context){
        if(mInstance==null){
            mInstance = new VolleyTool(context) ;
        }
        return mInstance ;
    }

}
