/*
 * Wraps another AMNetworkProcessor with a loading dialog that is shown when a request starts and
 * hidden when its result arrives, and forwards every callback to the wrapped processor.
 */
package com.ixreria.network;

import android.content.Context;

import com.ixreria.bean.AMBaseDto;

/**
 * 加进度条对话框的处理类
 */
public class ProgressDialogProcessor<T extends AMBaseDto> extends AMNetworkProcessor<T> {

    private Context mContext;
    private AMNetworkProcessor<T> mNetworkProcessor;
    private AMLoadingDialog mAMLoadingDialog;

    /**
     * The raw AMNetworkProcessor is assigned to the typed field unchecked; one dialog is created
     * here per processor and reused for show and hide.
     */
    public ProgressDialogProcessor(Context context, AMNetworkProcessor processor) {
        mAMLoadingDialog = new AMLoadingDialog(context);
        mContext = context;
        mNetworkProcessor = processor;
    }

    @Override
    public void onPostProcess(T result) {
        if (mAMLoadingDialog != null) {
            // The dialog is hidden before forwarding, so the wrapped onPostProcess runs with it
            // already closed.
            mAMLoadingDialog.hide();
        }
        if (mNetworkProcessor != null) {
            mNetworkProcessor.onPostProcess(result);
        }
    }

    @Override
    public void onPreProecss() {
        if (mAMLoadingDialog != null) {
            mAMLoadingDialog.show();
        }
        if (mNetworkProcessor != null) {
            mNetworkProcessor.onPreProecss();
        }
    }

    @Override
    public void onProgress(Integer... values) {
        if (mNetworkProcessor != null) {
            mNetworkProcessor.onProgress(values);
        }
    }

}
