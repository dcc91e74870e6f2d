// Stand-in for the old WeChat SDK's API handle (not served).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
	/** Hands the request over; answers true, but no payment ever completes (stays unpaid). */
	boolean sendReq(PayReq req);
}
