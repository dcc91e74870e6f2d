/*
 * Checks the camera screen with two fake cameras registered in ShadowCamera. Creating the preview
 * surface opens the back camera (id 0), a capture leaves the button usable, the switch button
 * opens the front camera (id 1), and the album button starts the picker and closes the camera
 * screen.
 */
package com.ixreria.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import com.ixreria.AppTest;
import com.ixreria.activity.camera.CameraActivity;
import com.ixreria.activity.camera.CameraView;
import com.ixreria.client.R;
import com.ixreria.utils.album.AMAlbumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;

public class CameraTest extends AppTest {

	/**
	 * Registers a camera with the given facing under the given id, so the activity's camera lookup
	 * finds it.
	 */
	private static void addCamera(int id, int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		ShadowCamera.addCameraInfo(id, info);
	}

	@Test
	public void theCameraPreviewsCapturesSwitchesAndOpensTheAlbum() {
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
		// 没有拍过照片时显示示例缩略图
		assertNotNull(((ImageView) camera.findViewById(R.id.iv_camera_pics)).getDrawable());

		CameraView view = (CameraView) camera.findViewById(R.id.sv_camera);
		SurfaceHolder holder = view.getHolder();
		// The fake surface holder never creates a surface by itself. The test calls surfaceCreated
		// on every registered callback, and that is the step that makes the view open a camera.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());

		ImageView capture = (ImageView) camera.findViewById(R.id.iv_camera_capture);
		capture.performClick();
		// 拍完照后回到空闲状态, 按钮可再用
		assertTrue(capture.isEnabled());

		// With only ids 0 and 1 registered, switching from the back camera has to open id 1.
		camera.findViewById(R.id.iv_camera_switch).performClick();
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());

		camera.findViewById(R.id.iv_camera_album).performClick();
		assertEquals(AMAlbumActivity.class.getName(), nextStarted(camera).getComponent().getClassName());
		assertTrue(camera.isFinishing());
	}
}
