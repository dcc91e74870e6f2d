// Stand-in for Umeng social's platform enum (not served): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QQ, SINA, WEIXIN
}
