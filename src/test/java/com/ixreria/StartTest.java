/*
 * Runs the launch flow twice through the splash screen and checks which screen follows each time.
 * The first run must lead to the guide and submit the app info once. The second run must lead
 * straight to home without a new submission. runSplash advances the main looper past the splash
 * delay and returns the intent it started.
 */
package com.ixreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixreria.activity.GuideActivity;
import com.ixreria.activity.HomeActivity;
import com.ixreria.activity.SplashActivity;
import com.ixreria.client.UserSP;
import com.ixreria.network.AMUrl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class StartTest extends AppTest {

	/**
	 * Idles the main looper for four seconds so the splash's delayed step has run before the
	 * started intent is read; the splash must also be finishing by then.
	 */
	private Intent runSplash() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Intent next = nextStarted(splash.get());
		assertTrue(splash.get().isFinishing());
		return next;
	}

	@Test
	public void firstRunShowsGuideThenLaterRunsOpenHome() {
		// Counting first, instead of expecting zero, keeps the later equality true whatever
		// requests the backend already recorded.
		int before = backend.requestsTo(AMUrl.APP_INFO_SUBMIT).size();
		Intent next = runSplash();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		waitForRequests(AMUrl.APP_INFO_SUBMIT, before + 1);
		waitFor(() -> UserSP.getInstance().isActived());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		guide.findViewById(com.ixreria.client.R.id.btn_guide_start).performClick();
		assertEquals(HomeActivity.class.getName(), nextStarted(guide).getComponent().getClassName());

		// the second start opens the main screen and does not send the app info again
		next = runSplash();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		// The count stays at before + 1, so the second start sent nothing new.
		assertEquals(before + 1, backend.requestsTo(AMUrl.APP_INFO_SUBMIT).size());
	}
}
