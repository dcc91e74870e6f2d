/*
 * Read-only description of an available app version: version name, description, download location
 * and the update flag.
 */
package com.ixreria.bean;

/**
 * 新版本信息；compulsiveUpdateFlag为空表示没有新版本，"1"表示强制更新
 */
public class Version {

	private String version;
	private String versionDesc;
	private String downloadUrl;
	/**
	 * Compare it as a String, e.g. "1".equals(flag), because the field stays null when it is not
	 * filled.
	 */
	private String compulsiveUpdateFlag;

	public String getVersion() {
		return version;
	}

	public String getVersionDesc() {
		return versionDesc;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getCompulsiveUpdateFlag() {
		return compulsiveUpdateFlag;
	}
}
