/*
 * Web page for paying an order. getUrl builds the page address from the PAY_URL extra, with the
 * SIGNED_ORDER_INFO extra as the "param" query value.
 */
package com.ixreria.pay;

import com.ixreria.activity.BaseWebActivity;

/**
 * <pre>
 * Description: 订单支付的H5页面
 * </pre>
 */
public class XiaodouPayH5Activity extends BaseWebActivity {

    public static final String PAY_URL = "payUrl";
    public static final String SIGNED_ORDER_INFO = "signedOrderInfo";

    @Override
    protected String getUrl() {
        String payUrl = getIntent().getStringExtra(PAY_URL);
        String signedOrderInfo = getIntent().getStringExtra(SIGNED_ORDER_INFO);
        StringBuffer url = new StringBuffer();
        // The signed info is appended as given, with no URL encoding; a missing extra appears as
        // "null".
        url.append(payUrl).append("?param=").append(signedOrderInfo);
        return url.toString();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initTitle() {
        setTitle("订单支付");
        // Shows the up arrow in the action bar.
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
