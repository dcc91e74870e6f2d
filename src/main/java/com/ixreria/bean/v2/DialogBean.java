/*
 * Mutable carrier of a dialog's title and typed content. ConfirmPayActivity reads getContent as
 * the entered trade password.
 */
package com.ixreria.bean.v2;

/**
 * 对话框的结果: 标题和输入的内容
 */
public class DialogBean {
	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
