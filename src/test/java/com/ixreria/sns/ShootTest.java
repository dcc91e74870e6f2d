/*
 * Drives the video shooting screen's record button under Robolectric: one click starts recording,
 * a second stops it and the screen finishes with a result for its caller. A second test swaps in a
 * recorder shadow whose stop throws and expects a cancelled result instead of a path.
 */
package com.ixreria.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaRecorder;

import com.ixreria.AppTest;
import com.ixreria.activity.account.ShootActivity;
import com.ixreria.client.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

public class ShootTest extends AppTest {

	@Test
	public void recordingReturnsTheVideoPath() {
		ShootActivity screen = Robolectric.buildActivity(ShootActivity.class).setup().get();
		screen.findViewById(R.id.btn_shoot_record).performClick();
		assertEquals(screen.getString(R.string.shoot_stop), ((android.widget.Button) screen.findViewById(R.id.btn_shoot_record)).getText().toString());
		// Only the .mp4 ending of the returned path is checked, since the folder and file name are
		// left to the screen.
		screen.findViewById(R.id.btn_shoot_record).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertTrue(shadowOf(screen).getResultIntent().getStringExtra("PARAM_VIDEO_PATH").endsWith(".mp4"));
	}

	/** A recorder whose stop fails, as it does on a device when stop comes before any frame was recorded. */
	@Implements(MediaRecorder.class)
	public static class StopFailsRecorder extends ShadowMediaRecorder {
		/**
		 * Overrides stop alone, so start and the other recorder calls keep ShadowMediaRecorder's
		 * behaviour.
		 */
		@Implementation
		protected void stop() {
			throw new RuntimeException("stop failed");
		}
	}

	/**
	 * The shadows entry applies the failing recorder to this test only; the first test keeps the
	 * plain shadow.
	 */
	@Test
	@Config(shadows = StopFailsRecorder.class)
	public void stoppingAtOnceWhenTheRecorderFailsCancels() {
		ShootActivity screen = Robolectric.buildActivity(ShootActivity.class).setup().get();
		screen.findViewById(R.id.btn_shoot_record).performClick();
		screen.findViewById(R.id.btn_shoot_record).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
	}
}
