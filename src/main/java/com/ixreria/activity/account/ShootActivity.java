/*
 * Records an MP4 video from the camera into app storage and returns its path to the caller. The
 * preview surface's callback opens the camera when the surface is created, and releases camera and
 * recorder when it is destroyed. The record button toggles on whether mRecorder is null, so that
 * field also serves as the recording flag. Stopping returns the path as PARAM_VIDEO_PATH with
 * RESULT_OK, or deletes the file and cancels if the stop fails. release() is called from both
 * surfaceDestroyed and onDestroy, and it nulls each field so a second call does nothing.
 */
package com.ixreria.activity.account;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.io.IOException;

/**
 * 拍摄视频: 点"录制"开始, 再点停止; 停止后把视频路径放在 PARAM_VIDEO_PATH 中返回, 返回键为取消
 */
public class ShootActivity extends BaseActivity {

	@ViewInject(R.id.sv_shoot_preview)
	private SurfaceView mSvPreview;
	@ViewInject(R.id.btn_shoot_record)
	private Button mBtnRecord;

	private Camera mCamera;
	private MediaRecorder mRecorder;
	private File mVideoFile;

	@Override
	public int setContentViewResId() {
		return R.layout.activity_shoot;
	}

	@Override
	public void initView() {
		mSvPreview.getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				openCamera(holder);
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				release();
			}
		});
	}

	@Override
	public void initData() {
	}

	private void openCamera(SurfaceHolder holder) {
		try {
			// If Camera.open throws, mCamera stays null and startRecording skips attaching it; the
			// error is only logged.
			mCamera = Camera.open();
			mCamera.setPreviewDisplay(holder);
			mCamera.startPreview();
		} catch (Exception e) {
			AMLog.e("ShootActivity", "camera: " + e.getMessage());
		}
	}

	@OnClick(R.id.btn_shoot_record)
	public void onRecordClick(View v) {
		if (mRecorder == null) {
			startRecording();
		} else {
			stopRecording();
		}
	}

	private void startRecording() {
		// The file name is the current time in milliseconds followed by .mp4, under the video
		// storage folder.
		mVideoFile = new File(Utils.getIxreriaStoragePath(this, "video"), System.currentTimeMillis() + ".mp4");
		mRecorder = new MediaRecorder();
		if (mCamera != null) {
			// The camera must be unlocked before MediaRecorder can take it over, which is why this
			// comes before any source is set.
			mCamera.unlock();
			mRecorder.setCamera(mCamera);
		}
		// MediaRecorder needs the sources set before the output format, and the encoders and
		// output file after it; a different order throws IllegalStateException.
		mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		mRecorder.setOutputFile(mVideoFile.getPath());
		mRecorder.setPreviewDisplay(mSvPreview.getHolder().getSurface());
		try {
			mRecorder.prepare();
			mRecorder.start();
			mBtnRecord.setText(R.string.shoot_stop);
		} catch (IOException e) {
			AMLog.e("ShootActivity", "record: " + e.getMessage());
			// On a failed prepare the recorder is released and nulled, so the next click tries to
			// start again instead of stopping.
			mRecorder.release();
			mRecorder = null;
		}
	}

	private void stopRecording() {
		try {
			mRecorder.stop();
		} catch (RuntimeException e) {
			AMLog.e("ShootActivity", "stop: " + e.getMessage());
			mRecorder.release();
			mRecorder = null;
			mVideoFile.delete();
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		mRecorder.release();
		mRecorder = null;
		Intent data = new Intent();
		data.putExtra("PARAM_VIDEO_PATH", mVideoFile.getPath());
		setResult(RESULT_OK, data);
		finish();
	}

	private void release() {
		if (mRecorder != null) {
			mRecorder.release();
			mRecorder = null;
		}
		if (mCamera != null) {
			mCamera.release();
			mCamera = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Frees the camera and recorder even when the surface was never destroyed first.
		release();
		super.onDestroy();
	}
}
