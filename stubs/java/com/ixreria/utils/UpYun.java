// Stand-in for the UpYun storage SDK (its server can't be had): keeps each file it is sent in memory under its path.
package com.ixreria.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class UpYun {

	/** The stored files: "/bucket/path" → content. */
	public static final Map<String, byte[]> FILES = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());

	private final String bucket;
	private String contentMD5;

	public UpYun(String bucketName, String userName, String password) {
		this.bucket = bucketName;
	}

	public void setContentMD5(String md5) {
		this.contentMD5 = md5;
	}

	/** Stores the file under path; false when it can't be read or its MD5 differs from the one set. */
	public boolean writeFile(String path, File file, boolean auto) throws IOException {
		byte[] content = read(file);
		if (contentMD5 != null && !contentMD5.equals(hex(content))) {
			return false;
		}
		FILES.put("/" + bucket + path, content);
		return true;
	}

	public static String md5(File file) throws IOException {
		return hex(read(file));
	}

	private static String hex(byte[] content) throws IOException {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : java.security.MessageDigest.getInstance("MD5").digest(content)) {
				sb.append(String.format("%02x", b & 0xFF));
			}
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}

	private static byte[] read(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
