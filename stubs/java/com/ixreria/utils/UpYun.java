// Stand-in for the UpYun storage client (its server can't be had): keeps each file sent in a temp dir, under bucket and path.
package com.ixreria.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UpYun {

	/** Where the stored files live: <tmp>/upyun/<bucket>/<path>. */
	public static final File ROOT = new File(System.getProperty("java.io.tmpdir"), "upyun");

	private final String bucketName;
	private String contentMD5;

	/**
	 * This stub ignores userName and password, while the UpYun client signs every request it sends
	 * with them.
	 */
	public UpYun(String bucketName, String userName, String password) {
		this.bucketName = bucketName;
	}

	/** The MD5 the next writeFile checks the file against (as the server does). */
	public void setContentMD5(String md5) {
		contentMD5 = md5;
	}

	/** Stores the file at path; false when the MD5 set before does not match what is sent. */
	public boolean writeFile(String path, File file, boolean auto) throws IOException {
		String expected = contentMD5;
		contentMD5 = null;
		if (expected != null && !expected.equalsIgnoreCase(md5(file))) {
			return false;
		}
		File target = new File(new File(ROOT, bucketName), path);
		if (!target.getParentFile().isDirectory() && !(auto && target.getParentFile().mkdirs())) {
			return false;
		}
		copy(file, target);
		return true;
	}

	/** The stored file that a URL http://<bucket>.b0.upaiyun.com/<path> names. */
	public static File storedFile(String url) {
		URI uri = URI.create(url);
		String bucket = uri.getHost().substring(0, uri.getHost().indexOf('.'));
		return new File(new File(ROOT, bucket), uri.getPath());
	}

	public static String md5(File file) throws IOException {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					digest.update(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			return String.format("%032x", new BigInteger(1, digest.digest()));
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}

	private static void copy(File from, File to) throws IOException {
		InputStream in = new FileInputStream(from);
		OutputStream out = new FileOutputStream(to);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
