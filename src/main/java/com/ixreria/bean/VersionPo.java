/*
 * Wrapper whose single field holds the Version. It is null until set.
 */
package com.ixreria.bean;

/**
 * 版本检查接口返回的data
 */
public class VersionPo {

	private Version version;

	public Version getVersion() {
		return version;
	}

	public void setVersion(Version version) {
		this.version = version;
	}
}
