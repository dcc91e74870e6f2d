/*
 * Returns a size in bytes through one shared, eagerly created instance. A file uses File.length,
 * which is 0 for a missing file, and a directory is summed by Utils.dirSize.
 */
package com.ixreria.utils;

import java.io.File;

/**
 * 文件大小（字节）
 */
public class GetFileSizeUtil {

	private static final GetFileSizeUtil INSTANCE = new GetFileSizeUtil();

	public static GetFileSizeUtil getInstance() {
		return INSTANCE;
	}

	/**
	 * 文件的字节数；目录为其中所有文件之和，不存在的文件为0
	 */
	public long getFileSizes(File file) {
		return file.isDirectory() ? Utils.dirSize(file) : file.length();
	}
}
