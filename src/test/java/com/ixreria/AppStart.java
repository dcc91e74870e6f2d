package com.ixreria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command: boots the manifest's Application and launcher activity under
 * Robolectric against the backend stand-in, prints what each screen shows, then follows the screen
 * that the app opens next (on the guide, its start button is pressed).
 */
public class AppStart extends AppTest {

	@Test
	public void start() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		for (int screen = 0; intent != null && screen < 4; screen++) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts(activity));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			intent = nextStarted(activity);
			View start = activity.findViewById(com.ixreria.client.R.id.btn_guide_start);
			if (intent == null && start != null) {
				start.performClick();
				intent = nextStarted(activity);
			}
		}
	}
}
