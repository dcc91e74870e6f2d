// Stand-in for the Alipay payment SDK (not served): never pays; answers "6001" (not paid) unless a test sets a result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** The status the next pay() answers; only a test sets it (e.g. "9000" = paid). */
	public static String nextResultStatus = null;

	public PayTask(Activity activity) {
	}

	/** Returns "resultStatus={code};memo={...};result={orderInfo}". */
	public String pay(String orderInfo) {
		String status = nextResultStatus == null ? "6001" : nextResultStatus;
		nextResultStatus = null;
		return "resultStatus={" + status + "};memo={};result={" + orderInfo + "}";
	}
}
