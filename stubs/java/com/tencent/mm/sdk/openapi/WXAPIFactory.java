// Stand-in for the old WeChat SDK's factory (not served): no WeChat app, so requests are only recorded and never paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {

	/** Every pay request sent, oldest first; a test reads it. None is ever answered. */
	public static final List<PayReq> SENT = Collections.synchronizedList(new ArrayList<PayReq>());

	public static IWXAPI createWXAPI(Context context, final String appId) {
		return new IWXAPI() {
			@Override
			public boolean sendReq(PayReq req) {
				SENT.add(req);
				return true;
			}
		};
	}
}
