/*
 * Empty subclass, so all of its behavior comes from the Umeng WeChat callback activity.
 */
package com.ixreria.client.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
