/*
 * Sends a WeChat payment request. The constructor binds an IWXAPI instance to the request's app
 * ID, and sendPayReq copies the prepared payment fields into a PayReq and sends it.
 */
package com.ixreria.utils.pay.wxpay;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxPayUtils {

    private IWXAPI api;
    private WxPayRequest wxPayRequest;

    public WxPayUtils(Context ctx, WxPayRequest r) {
        this.api = WXAPIFactory.createWXAPI(ctx, r.getAppId());
        this.wxPayRequest = r;
    }

    public void sendPayReq() {
        // Every field, including sign, is copied unchanged from WxPayRequest. Nothing is computed
        // here, so the signature must already match these values.
        PayReq request = new PayReq();
        request.appId = wxPayRequest.getAppId();
        request.partnerId = wxPayRequest.getPartnerId();
        request.prepayId = wxPayRequest.getPrepayId();
        request.nonceStr = wxPayRequest.getNonceStr();
        request.timeStamp = wxPayRequest.getTimeStamp();
        request.packageValue = wxPayRequest.getPackageValue();
        request.sign = wxPayRequest.getSign();
        api.sendReq(request);
    }


}
