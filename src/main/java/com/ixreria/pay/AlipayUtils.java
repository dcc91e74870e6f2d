/*
 * Runs the blocking PayTask.pay call on a new thread, then posts the raw result string to a
 * main-looper Handler. The Handler extracts the resultStatus value and calls exactly one outcome
 * method on the listener, followed by onPayCheck. Each pay() call starts its own thread.
 */
package com.ixreria.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付: 在后台线程调起支付, 结果回到主线程的 AlipayResultListener
 * (9000 成功, 8000 确认中, 其他失败)
 */
public class AlipayUtils {

	private static final int SDK_PAY_FLAG = 1;

	private final Activity activity;
	private final String payInfo;
	private final AlipayResultListener listener;

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			String status = resultStatus((String) msg.obj);
			if ("9000".equals(status)) {
				listener.onPaySuccess();
			} else if ("8000".equals(status)) {
				listener.onPayConfirming();
			} else {
				listener.onPayFail();
			}
			// Runs after every outcome, with the raw result string in msg.obj.
			listener.onPayCheck(msg);
		}
	};

	public AlipayUtils(Activity activity, String payInfo, AlipayResultListener listener) {
		this.activity = activity;
		this.payInfo = payInfo;
		this.listener = listener;
	}

	public void pay() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = new PayTask(activity).pay(payInfo);
				handler.sendMessage(handler.obtainMessage(SDK_PAY_FLAG, result));
			}
		}).start();
	}

	private static String resultStatus(String result) {
		String key = "resultStatus={";
		// Example: from "resultStatus={9000};memo={}" it returns "9000". A null result, or one
		// without the key, returns null, which the handler treats as a failure.
		int start = result == null ? -1 : result.indexOf(key);
		if (start < 0) {
			return null;
		}
		start += key.length();
		return result.substring(start, result.indexOf('}', start));
	}
}
