/*
 * Callbacks for a payment outcome. onPayCheck receives the raw Message after the outcome callback
 * has run.
 */
package com.ixreria.pay;

import android.os.Message;

/**
 * 支付宝支付结果的回调
 */
public interface AlipayResultListener {

	void onPaySuccess();

	void onPayFail();

	void onPayConfirming();

	void onPayCheck(Message msg);
}
