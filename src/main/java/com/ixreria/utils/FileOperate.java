/*
 * Reads a file name's extension and copies a file byte for byte. copyFile reports a failure by
 * returning false after logging it through AMLog.
 */
package com.ixreria.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File name and copy helpers. */
public class FileOperate {

	/** The part of the file name after the last dot, or "" when there is none. */
	public String getExtensionName(String filename) {
		if (filename == null) {
			return "";
		}
		int dot = filename.lastIndexOf('.');
		int slash = filename.lastIndexOf('/');
		// A dot counts only when it lies after the last slash and is not the last character:
		// "a/b.jpg" gives "jpg", while "a.b/c" and "x." give "".
		return dot > slash && dot < filename.length() - 1 ? filename.substring(dot + 1) : "";
	}

	public boolean copyFile(String from, String to) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(from);
			// FileOutputStream truncates any existing file at the target, so the copy replaces it.
			out = new FileOutputStream(to);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return true;
		} catch (IOException e) {
			AMLog.e("FileOperate", "copy failed: " + e.getMessage());
			return false;
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
				// closed anyway
			}
		}
	}
}
