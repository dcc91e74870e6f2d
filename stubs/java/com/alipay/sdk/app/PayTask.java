// Stand-in for the Alipay payment SDK (not served): answers "6001" (not paid) unless a test sets a result; a set "9000" also sends Alipay's paid notice to the merchant.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

	/** The status the next pay() answers; only a test sets it (e.g. "9000" = paid). */
	public static String nextResultStatus = null;

	/**
	 * Ignores the activity, which the real PayTask uses to open Alipay's payment screen.
	 */
	public PayTask(Activity activity) {
	}

	/**
	 * Returns "resultStatus={code};memo={...};result={orderInfo}". A paid answer ("9000") first sends
	 * the merchant's notify_url the paid notice for the order (out_trade_no), as Alipay's server does.
	 */
	public String pay(String orderInfo) {
		// No payment screen is shown; 6001 is Alipay's code for a payment the user cancelled.
		String status = nextResultStatus == null ? "6001" : nextResultStatus;
		nextResultStatus = null;
		if ("9000".equals(status) && field(orderInfo, "notify_url") != null) {
			try {
				HttpURLConnection notice = (HttpURLConnection) new URL(field(orderInfo, "notify_url")).openConnection();
				notice.setDoOutput(true);
				notice.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = notice.getOutputStream();
				out.write(("trade_status=TRADE_SUCCESS&out_trade_no=" + URLEncoder.encode(field(orderInfo, "out_trade_no"), "UTF-8")
						+ "&total_fee=" + field(orderInfo, "total_fee")).getBytes("UTF-8"));
				out.close();
				notice.getResponseCode();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return "resultStatus={" + status + "};memo={};result={" + orderInfo + "}";
	}

	/** The value of name="value" in the order info, or null. */
	private static String field(String orderInfo, String name) {
		Matcher matcher = Pattern.compile(name + "=\"([^\"]*)\"").matcher(orderInfo);
		return matcher.find() ? matcher.group(1) : null;
	}
}
