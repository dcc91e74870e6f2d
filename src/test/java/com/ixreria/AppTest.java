/*
 * Shared base for the app's Robolectric tests. A single Backend is started when the class loads
 * and shared by every test. FreshStart resets its data and clears the face SDK's Cache singleton
 * before each test's Application is created, and cancelRequests drains Volley after each test. The
 * waiting helpers all rest on waitFor, which alternates running the main looper with short sleeps,
 * because replies arrive on Volley's threads and are delivered only through the main looper. The
 * remaining helpers read screens, tap views, seed users and inspect the requests the backend
 * recorded.
 */
package com.ixreria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.fendetia.facesdk.common.Cache;
import com.ixreria.activity.account.UserDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.UserSP;
import com.ixreria.network.VolleyTool;
import com.ixreria.stub.Backend;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Base of the app's tests: one backend stand-in for the whole run, set as the app's HTTP proxy,
 * and helpers to wait for the app's requests and to read what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Static, so all tests in the JVM share one backend. A start failure becomes an
	 * IllegalStateException during class initialization, which fails every test built on this
	 * class.
	 */
	protected static final Backend backend = startBackend();

	private static Backend startBackend() {
		try {
			return Backend.start(0).useAsProxy();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Each test starts from the backend's seed data and the face SDK's empty cache (its Cache keeps
	 * the first test's preferences), set before Robolectric creates the Application, whose start asks
	 * the backend for the face SDK's app token. Registered in META-INF/services.
	 */
	public static class FreshStart implements TestEnvironmentLifecyclePlugin {
		public void onSetupApplicationState() {
			try {
				backend.reset();
				// Sets the static instance field to null through reflection. Any failure aborts
				// the test setup.
				Field cache = Cache.class.getDeclaredField("instance");
				cache.setAccessible(true);
				cache.set(null, null);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Requests still in flight are cancelled, so no reply reaches the next test, and run out: a
	 * cancelled request leaves Volley's queue only when its reply's delivery runs on the main looper,
	 * and until then Volley holds back each later request for the same URL.
	 */
	@After
	public void cancelRequests() {
		final RequestQueue queue = VolleyTool.getInstance(RuntimeEnvironment.getApplication()).getmRequestQueue();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// An array so that the anonymous filter can set it. cancelAll visits every request
				// still in the queue.
				final boolean[] left = {false};
				queue.cancelAll(new RequestQueue.RequestFilter() {
					public boolean apply(Request<?> request) {
						// Any request still present, cancelled or not, means the queue is not
						// drained. Returning true cancels it, and the next pass runs the looper so
						// its delivery can remove it.
						left[0] = true;
						return true;
					}
				});
				// Done only when a pass finds the queue empty.
				return !left[0];
			}
		});
	}

	/** Runs the main looper until the condition holds (the app's requests run on Volley's threads). */
	public static void waitFor(Callable<Boolean> condition) {
		// A 30-second limit. The timeout is an AssertionError, so it reports as a test failure.
		long end = System.currentTimeMillis() + 30000;
		try {
			while (true) {
				// Runs the looper first, so the condition sees everything that was queued on the
				// main thread.
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting");
				}
				// A short sleep gives Volley's threads time to post their replies.
				Thread.sleep(20);
			}
		} catch (AssertionError e) {
			// The timeout error passes through unwrapped; only exceptions from the condition or
			// the sleep are wrapped.
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Waits until the latest toast shows text. */
	public static void waitForToast(final String text) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Only the latest toast counts: an earlier toast with the text does not satisfy
				// the wait once another toast follows it.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Waits until the backend has answered n requests for url and the app's queue has handed on their replies. */
	public static void waitForRequests(final String url, final int n) {
		// Queued requests are matched by a URL that contains this path, so the host and query do
		// not matter on the queue side.
		final String path = URI.create(url).getPath();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				final boolean[] pending = {false};
				// The filter always returns false, so cancelAll cancels nothing and serves only to
				// visit the queued requests.
				VolleyTool.getInstance(RuntimeEnvironment.getApplication()).getmRequestQueue()
						.cancelAll(new RequestQueue.RequestFilter() {
							public boolean apply(Request<?> request) {
								// Cancelled requests still waiting to leave the queue do not count
								// as pending.
								pending[0] |= !request.isCanceled() && request.getUrl().contains(path);
								return false;
							}
						});
				// Both must hold: the backend saw at least n requests, and the app holds no
				// uncancelled request for the path.
				return backend.requestsTo(url).size() >= n && !pending[0];
			}
		});
	}

	/** Starts the screen with the intent (null for none) and waits for the request it sends to url. */
	public static <T extends Activity> T start(Class<T> screen, Intent intent, String url) {
		// Counting first means only a request sent after this point satisfies the wait, even if
		// the test already sent some to url.
		int before = backend.requestsTo(url).size();
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		waitForRequests(url, before + 1);
		return activity;
	}

	/** The last request the backend received for url. */
	public static Backend.Request lastRequest(String url) {
		List<Backend.Request> requests = backend.requestsTo(url);
		// Throws when the backend has received no request for url.
		return requests.get(requests.size() - 1);
	}

	/** A backend row of the given keys and values, in their order. */
	public static Map<String, Object> row(Object... keysAndValues) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		// Reads pairs two at a time. An odd count throws on the missing value, and a key that is
		// not a String throws ClassCastException. A repeated key overwrites the value but keeps
		// its first position.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			row.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return row;
	}

	/** Adds the user row to the backend and keeps its session the way LoginActivity does: its token and its user info. */
	public static Map<String, Object> login(Map<String, Object> user) {
		backend.table("users").add(user);
		ClientApplication.app.setToken((String) user.get("token"));
		// The row passes through JSON so that its keys map onto UserDto fields by Backend.GSON's
		// naming.
		UserSP.getInstance().setUserInfo(Backend.GSON.fromJson(Backend.GSON.toJson(user), UserDto.class));
		return user;
	}

	/** Types text into the activity's EditText id. */
	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The texts of the shown TextViews (buttons and edit texts included) under view. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	private static void collect(View view, List<String> texts) {
		// A view that is not VISIBLE is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out. The order is depth-first, with a parent before its children.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** A finger's tap on view: down and up, as the user's touch reaches it. */
	public static void touch(View view) {
		long now = SystemClock.uptimeMillis();
		// Both events are at (1, 1) in the view's coordinates and share a down time.
		// dispatchTouchEvent runs the view's full touch handling, not just its click listener.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** The activity that activity started last, or null. */
	public static Intent nextStarted(Activity activity) {
		// Each call removes the next recorded start, so a second call returns the one after it.
		return shadowOf(activity).getNextStartedActivity();
	}
}
