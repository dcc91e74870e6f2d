/*
 * Turns request-result messages into reactions on the Handler's thread. Success and failure codes
 * are forwarded to an optional listener. An error code shows a short network-failure toast. A
 * forced-exit code notifies the listener, starts the activity class given at construction and
 * finishes the current context. Context, listener and target class are fixed in the constructor.
 */
package com.ixreria.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixreria.bean.AMBaseDto;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AMToast;

/**
 * 网络请求消息处理
 *
 */
public class NetworkHandler extends Handler {

    /**
     * For a forced exit this must be an Activity, because it is cast to Activity and finished.
     */
    private Context mContext;
    private INetworkListener listener;
    /**
     * Activity class that is opened when a forced exit arrives.
     */
    private Class<?> forceCls;
    private AMBaseDto baseDto;

    /**
     * @param context  上下文
     * @param listener 接口
     * @param cls      跳转得页面类
     */
    public NetworkHandler(Context context, INetworkListener listener, Class<?> cls) {
        this.mContext = context;
        this.listener = listener;
        this.forceCls = cls;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 在UI线程实现Toast对象或者Dialog之类的显示操作即可
        switch (msg.what) {
            case AMConstant.MESSAGE_REQUEST_SUCCESS:
                AMLog.e("MESSAGE_REQUEST_SUCCESS ---------");
                if (listener != null)
                    listener.successListener();
                break;
            case AMConstant.MESSAGE_REQUEST_FAIL:
                AMLog.e("MESSAGE_REQUEST_FAIL ---------");
                if (listener != null)
                    listener.failListener();
                break;
            case AMConstant.MESSAGE_REQUEST_FORCE_EXIT:
                AMLog.e("MESSAGE_REQUEST_FORCE_EXIT ---------");
                if (listener != null)
                    listener.forceListener();
                // Navigation happens even when listener is null, and the listener runs before the
                // new activity starts.
                mContext.startActivity(new Intent(mContext, forceCls));
                ((Activity)mContext).finish();
                break;
            case AMConstant.MESSAGE_REQUEST_ERROR:
                // The error case shows a toast only and does not call the listener.
                AMToast.show(mContext, R.string.network_fail, Toast.LENGTH_SHORT);
                AMLog.e("MESSAGE_REQUEST_ERROR ---------");
                break;
        }
    }

    /**
     * 网络连接监听接口
     *
     */
    public interface INetworkListener {
        /**
         * 成功接口回调
         */
        public void successListener();

        /**
         * 失败接口回调
         */
        public void failListener();

        /**
         * 强制退出接口回调
         */
        public void forceListener();
    }
}
