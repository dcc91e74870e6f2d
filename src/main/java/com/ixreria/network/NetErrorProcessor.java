/*
 * Passes each result, null included, straight to the wrapped AMNetworkProcessor without checking
 * it.
 */
package com.ixreria.network;

import android.content.Context;

import com.ixreria.bean.AMBaseDto;

public class NetErrorProcessor<T extends AMBaseDto> extends AMNetworkProcessor<T> {

    private Context mContext;
    private AMNetworkProcessor<T> mNetworkProcessor;
    public NetErrorProcessor(Context context,AMNetworkProcessor<T> processor) {
        mContext = context;
        mNetworkProcessor = processor;
    }
    
    /**
     * Only this callback is overridden, so onPreProecss and onProgress keep the base class
     * behaviour.
     */
    @Override
    public void onPostProcess(T result) {
        if(mNetworkProcessor!=null){
            mNetworkProcessor.onPostProcess(result);
        }
    }
}
