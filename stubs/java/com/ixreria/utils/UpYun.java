// Stand-in for the UpYun cloud storage SDK (not served): files "written" are kept in memory by bucket path.
package com.ixreria.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UpYun {

	/** The stored files: "/bucket/path" -> bytes. */
	public static final Map<String, byte[]> FILES = Collections.synchronizedMap(new HashMap<String, byte[]>());

	private final String bucket;
	private String contentMD5;

	public UpYun(String bucket, String operator, String password) {
		this.bucket = bucket;
	}

	public void setContentMD5(String md5) {
		contentMD5 = md5;
	}

	/** Stores the file under path; false when the sent MD5 does not match the file. */
	public boolean writeFile(String path, File file, boolean autoMkdir) throws IOException {
		byte[] bytes = read(file);
		if (contentMD5 != null && !contentMD5.equals(md5(bytes))) {
			return false;
		}
		FILES.put("/" + bucket + path, bytes);
		return true;
	}

	public static String md5(File file) throws IOException {
		return md5(read(file));
	}

	private static String md5(byte[] bytes) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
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
