/*
 * Shows no UI of its own. If the file_path extra names an existing regular file, it opens the
 * system package installer on it in a new task. It finishes at once in every case, so a missing
 * path or a directory simply closes it.
 */
package com.ixreria.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * 安装下载好的更新包（extra "file_path"）：交给系统安装界面后关闭
 */
public class InstallActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getStringExtra("file_path");
		if (path != null && new File(path).isFile()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		finish();
	}
}
