/*
 * Uploads a local file to UpYun storage and returns its public URL. The FILE_TYPE chosen at
 * construction fixes the bucket, remote folder and extension for every upload made through one
 * helper. writeFile names each file by the current time in milliseconds.
 */
package com.ixreria.utils;

import java.io.File;
import java.io.IOException;

public class UpYunHelper {

	private UpYun upyun = null;
	// 操作员名称
	private static final String OPERATOR_NAME = "YOUR_OPERATOR_NAME";
	// 操作员密码
	private static final String OPERATOR_PWD = "YOUR_OPERATOR_PASSWORD";
	// 空间名
	private static final String BUCKET_NAME = "samplecofile";
	private static final String DIR_ROOT = "/";

	private FILE_TYPE fileType;
	private String url;

	public UpYunHelper(FILE_TYPE type) {
		this.fileType = type;
		// The client and the base URL are both bound to the type's bucket, so one helper never
		// writes to another bucket.
		upyun = new UpYun(fileType.getBucketName(), OPERATOR_NAME,
				OPERATOR_PWD);
		url = "http://" + fileType.getBucketName() + ".b0.upaiyun.com";
	}

	// 上传单个文件
	public String writeFile(String filePath) {
		String retUrl = null;
		// The remote path is root + folder + millis + extension; for example, SNS_HEADPIC at 12345
		// ms gives /sampleco/image/sns_headpic/12345.png. Two uploads of one type in the same
		// millisecond get the same name.
		String path = DIR_ROOT + fileType.getPath() + System.currentTimeMillis()
				+ fileType.getAppendix();
		File file = new File(filePath);
		boolean result = false;
		try {
			upyun.setContentMD5(UpYun.md5(file));
			result = upyun.writeFile(path, file, true);
		} catch (IOException e) {
			e.printStackTrace();
			// Returns null on an IO error while hashing or uploading. Otherwise it returns null
			// when the write reports false, and url + path on success.
			return retUrl;
		}
		System.out.println(path + " 上传" + result);
		System.out.println(url + path);
		if (result)
			retUrl = url + path;
		return retUrl;
	}

	public enum FILE_TYPE {
		SNS_HEADPIC("sampleco/image/sns_headpic/","sampleco",".png"),
		SNS_POST_PIC("sampleco/image/sns_postpic/","sampleco",".png"),
		SNS_RATING_PIC("sampleco/image/sns_ratingpic/","sampleco",".png"),
		
		VIDEO("samplecofile/video/sns_introduce/","samplecofile",".mp4"),
		SNS_POST_VIDEO("samplecofile/video/sns_post/","samplecofile",".mp4");
		
		private String path;
		private String bucketName;
		private String appendix;

		FILE_TYPE(String path,String bucketName,String appendix) {
			this.path = path;
			this.bucketName = bucketName;
			this.appendix = appendix;
		}

		public String getAppendix() {
			return appendix;
		}

		public String getBucketName() {
			return bucketName;
		}

		public String getPath() {
			return path;
		}
	}
}
