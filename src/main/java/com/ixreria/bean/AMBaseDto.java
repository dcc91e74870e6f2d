/*
 * Base response carrying a status code and two separate message fields, msg and message. The
 * callers shown here read getMsg.
 */
package com.ixreria.bean;

import java.io.Serializable;

/**
 * 服务器返回的基础数据: code 为 "0" (金融接口为 "0000") 时成功, msg / message 为提示信息.
 */
public class AMBaseDto implements Serializable {

	private String code;
	private String msg;
	private String message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
