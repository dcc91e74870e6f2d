/*
 * Handles the version-check response from the network layer. When a version with a non-empty
 * update flag comes back, it shows a dialog offering an in-app download, a background download
 * through UpdateService, or cancel; flag "1" turns cancel into exiting the app. The in-app path
 * runs UpdateAsyncTasker with a progress dialog and, on success, opens InstallActivity with the
 * downloaded file path. mContext has to be an Activity, both for the dialogs and for the exit
 * cast.
 */
package com.ixreria.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixreria.activity.InstallActivity;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.Version;
import com.ixreria.bean.VersionPo;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMNetworkProcessor;

import java.util.Random;

public class UpdateProcessor extends AMNetworkProcessor<AMBasePlusDto<VersionPo>> {

	private Context mContext;
	private Random mRandom;

	public UpdateProcessor(Context context) {
		mContext = context;
		// The fixed seed 47 gives the same sequence of draws on every run.
		mRandom = new Random(47);
	}

	private void update(String url) {
		final ProgressDialog dialog = new ProgressDialog(mContext);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		final UpdateAsyncTasker updateTask = new UpdateAsyncTasker(mContext,
				new UpdateAsyncTasker.UpdateListener() {

					@Override
					public void onPostExecute(String result) {
						if (!TextUtils.isEmpty(result)) {
							// A non-empty result is the saved file's path; null or empty means the
							// download failed.
							Intent intent = new Intent(mContext,
									InstallActivity.class);
							intent.putExtra("file_path", result);
							mContext.startActivity(intent);
						} else {
							AMToast.show(mContext, R.string.network_fail,
									Toast.LENGTH_SHORT);
						}
						dialog.dismiss();
					}

					@Override
					public void onProgressUpdate(Integer... values) {
						// values[0] is the total length and values[1] the bytes so far, as
						// published by UpdateAsyncTasker.
						int max = values[0];
						int progress = values[1];
						// only refresh the dialog on a small random share of updates
						if (mRandom.nextInt(100) <= 3) {
							// nextInt(100) yields 0 to 99 and only 0 to 3 pass, so about 4 in 100
							// updates reach the dialog, roughly 40 of 1000 chunks. The last update
							// may be skipped, but the dialog is dismissed on completion anyway.
							dialog.setMax(max);
							dialog.setProgress(progress);
						}
					}

					@Override
					public void onPreExecute() {
						dialog.show();
					}

				});
		// The task starts before the cancel listener is attached. Cancelling the dialog then calls
		// cancel(true) on the running task.
		updateTask.execute(url);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				updateTask.cancel(true);
			}
		});
	}

	@Override
	public void onPostProcess(AMBasePlusDto<VersionPo> dto) {
		// Nothing happens for a null dto or a non-success code; only a success response leads to a
		// dialog or the up-to-date toast.
		if (dto != null && dto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
			final Version version = dto.getData().getVersion();
			// A missing version or an empty update flag means there is nothing newer, which is
			// shown as a toast.
			if (version != null
					&& !TextUtils.isEmpty(version.getCompulsiveUpdateFlag())) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
				dialog.setTitle("发现新版本" + version.getVersion());
				dialog.setMessage(version.getVersionDesc());
				dialog.setPositiveButton("更新",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface v, int which) {
								update(version.getDownloadUrl());
							}
						});
				dialog.setNeutralButton("后台更新",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface v, int which) {
								// The background option hands the download URL to UpdateService
								// under the "url" extra and leaves the dialog.
								Intent intent = new Intent(mContext,
										UpdateService.class);
								intent.putExtra("url",
										version.getDownloadUrl());
								mContext.startService(intent);
							}
						});

				// Flag "1" is compulsory: cancel exits through ClientApplication, which needs
				// mContext to be an Activity. Any other non-empty flag lets cancel simply close
				// the dialog.
				if (version.getCompulsiveUpdateFlag().equals("1")) {
					dialog.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface v,
										int which) {
									((ClientApplication) ((Activity) mContext)
											.getApplication()).exit();
								}
							});
				} else {
					dialog.setNegativeButton("取消", null);
				}
				dialog.create().show();
			} else {
				AMToast.show(mContext, "已经是最新版本了", Toast.LENGTH_SHORT);
			}
		}
	}

}
