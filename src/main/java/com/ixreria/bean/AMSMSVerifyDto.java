/*
 * SMS verification response whose data type declares no fields, so only the code and messages
 * carry information.
 */
package com.ixreria.bean;

import java.io.Serializable;

/**
 * 短信验证码接口的返回
 */
public class AMSMSVerifyDto extends AMBaseDto {

	private AMSMSVerifyData data;

	public AMSMSVerifyData getData() {
		return data;
	}

	public static class AMSMSVerifyData implements Serializable {
	}
}
