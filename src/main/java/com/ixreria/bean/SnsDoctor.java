/*
 * Mutable, Serializable doctor summary with id, nickname and small head picture. It declares no
 * serialVersionUID, so the JVM derives one from the class shape.
 */
package com.ixreria.bean;

import java.io.Serializable;

public class SnsDoctor implements Serializable {

	private int id;
	private String nickname;
	private String headPicS;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadPicS() {
		return headPicS;
	}

	public void setHeadPicS(String headPicS) {
		this.headPicS = headPicS;
	}

}
