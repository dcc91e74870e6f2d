/*
 * A test that walks the app's screens starting from its launcher activity. For each screen it
 * builds the activity with Robolectric, runs the main looper, prints the class name and the texts
 * shown, and moves on to the activity that screen started. When nothing starts on its own, it
 * presses the guide's start button. It stops after four screens or when no next screen appears.
 */
package com.ixreria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ixreria.activity.HomeActivity;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command: boots the manifest's Application and launcher activity under
 * Robolectric against the backend stand-in, prints what each screen shows (the main screen once its
 * home feed is in), then follows the screen that the app opens next (on the guide, its start button is pressed).
 */
public class AppStart extends AppTest {

	@Test
	public void start() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Capped at four screens, so screens that start each other cannot loop forever.
		for (int screen = 0; intent != null && screen < 4; screen++) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			if (activity instanceof HomeActivity) {
				// the home feed's requests return in real time: wait for its posts
				final ListView feed = ((PullToRefreshListView) activity.findViewById(com.ixreria.client.R.id.listView)).getRefreshableView();
				waitFor(() -> feed.getAdapter() != null && !feed.getAdapter().isEmpty());
			}
			// One second lets posted work show before printing. The next four seconds let delayed
			// work run, including any delayed start of the next screen, before nextStarted is
			// checked.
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
