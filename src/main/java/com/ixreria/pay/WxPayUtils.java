/*
 * Sends a WeChat payment request: sendPayReq copies the fields of a WxPayRequest into a PayReq and
 * passes it to an IWXAPI created with that request's app ID. Only objects made with the
 * two-argument constructor have an api and a request, so sendPayReq needs one of those. A static
 * activity reference and a lazily created shared instance are kept alongside.
 */
package com.ixreria.pay;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * <pre>
 * Description: 微信支付
 * </pre>
 */
public class WxPayUtils {

    /**
     * Static, so the activity set through setActivity stays referenced until it is replaced.
     */
    private static Activity activity;

    private static WxPayUtils instance;

    private WxPayRequest wxPayRequest;

    private IWXAPI api;

    public static Activity getActivity() {
        return activity;
    }

    /**
     * Created on the first call and reused after that; it is built by the private constructor and
     * has no api or request.
     */
    public static WxPayUtils newInstance() {
        if (instance == null) {
            instance = new WxPayUtils();
        }

        return instance;
    }

    public static void setActivity(Activity activity) {
        WxPayUtils.activity = activity;
    }

    private WxPayUtils() {
    }

    public WxPayUtils(Context context, WxPayRequest wxPayRequest) {
        // The API object is created under the app ID taken from the request.
        api = WXAPIFactory.createWXAPI(context, wxPayRequest.getAppId());
        this.wxPayRequest = wxPayRequest;
    }

    public void sendPayReq() {
        PayReq req = new PayReq();
        req.appId = wxPayRequest.getAppId();
        req.partnerId = wxPayRequest.getPartnerId();
        req.prepayId = wxPayRequest.getPrepayId();
        req.nonceStr = wxPayRequest.getNonceStr();
        req.timeStamp = wxPayRequest.getTimeStamp();
        req.packageValue = wxPayRequest.getPackageValue();
        req.sign = wxPayRequest.getSign();
        // The request is sent with the request's fields copied one to one.
        api.sendReq(req);
    }
}
