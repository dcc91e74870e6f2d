/*
 * Drives the SDK's face detect screen as SuperID.faceLogin opens it for a host activity.
 * startLogin waits for the cached app token, lets faceLogin start the screen for result from a
 * bare host, and builds the screen from that intent. captured then writes a frame to face.bin
 * under TEMP_PATH and calls the register view's face callback, as happens when a face is found.
 * The screen posts its next steps with delays, so pump advances the main looper until a condition
 * holds, and assertLoggedIn uses it to wait for the screen's result.
 */
package com.ixreria.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.activity.Aty_FaceDetect;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.Utils;
import com.fendetia.facesdk.view.FaceRegistView;
import com.ixreria.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

/** The face capture screen, started the way SuperID starts it. */
public class FaceCaptureTest extends AppTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Each call needs a fresh host: getNextStartedActivityForResult takes the intent off the
	 * host's queue, so a second read of the same host would find none.
	 */
	private org.robolectric.android.controller.ActivityController<Aty_FaceDetect> startLogin(String phone) {
		FaceSdkTest.appToken();
		Cache.saveCached(context, "isfirststep", "no");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// Request code 7, the given phone, app uid app-1 and empty app user info; a null phone
		// leaves the number to the login box.
		SuperID.faceLogin(host, 7, phone, "app-1", "");
		Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(Aty_FaceDetect.class, started).setup();
	}

	/** The stand-in tracker finds no face: after 6 s the no-face tip flashes (analytics event 103) and capture goes on. */
	@Test
	public void noFaceFoundFlashesTheNoFaceTipAndKeepsScanning() throws Exception {
		org.robolectric.android.controller.ActivityController<Aty_FaceDetect> controller = startLogin("13800000001");
		Aty_FaceDetect detect = controller.get();
		// Sleeps 6.5 s of wall-clock time, half a second past the 6 s delay before the tip shows.
		Thread.sleep(6500);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return true;
			}
		});
		assertEquals(false, detect.isFinishing());
		// The analytics upload is awaited only after the screen is paused, stopped and destroyed,
		// and one request is expected.
		controller.pause().stop().destroy();
		waitForRequests(com.fendetia.facesdk.common.SDKConfig.ACTION_ANALYTICS, 1);
		String upload = new String(backend.requestsTo(com.fendetia.facesdk.common.SDKConfig.ACTION_ANALYTICS).get(0).body, "UTF-8");
		// Accepts the event code either as a plain JSON string or escaped inside a string field;
		// on failure the body is the message.
		assertTrue(upload, upload.contains("\\\"103\\\"") || upload.contains("\"103\""));
	}

	/** Runs the screen's steps (posted with delays of 500/800 ms) until the condition holds. */
	private void pump(final Callable<Boolean> until) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Each check moves looper time by 100 ms, so a step posted with a 500 ms delay
				// runs by the fifth check and one with 800 ms by the eighth.
				shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
				return until.call();
			}
		});
	}

	private Aty_FaceDetect captured(String phone) throws Exception {
		Aty_FaceDetect detect = startLogin(phone).get();
		Utils.createSDDir("");
		// saveBitmap returns the written file, which is then moved to face.bin under TEMP_PATH.
		Utils.saveBitmap(Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888), "face", 80)
				.renameTo(new File(com.fendetia.facesdk.common.SDKConfig.TEMP_PATH + "/face.bin"));
		FaceRegistView view = (FaceRegistView) detect.findViewById(MResource.getIdByName(context, "id", "mFaceRegistView"));
		view.callback.faceCallback();
		return detect;
	}

	private void assertLoggedIn(final Aty_FaceDetect detect) {
		pump(new Callable<Boolean>() {
			public Boolean call() {
				return detect.isFinishing();
			}
		});
		// For the backend user with phone 13800000001, the result is 101 and the uid extra is
		// 80001.
		assertEquals(101, shadowOf(detect).getResultCode());
		assertEquals("80001", shadowOf(detect).getResultIntent().getStringExtra("uid"));
	}

	@Test
	public void capturedFaceLogsInWithResult101AndUid() throws Exception {
		assertLoggedIn(captured("13800000001"));
	}

	/** The SDK's login box sends "86-<number>"; the user registered with the host's "<number>" logs in. */
	@Test
	public void numberTypedInTheLoginBoxLogsInTheSameUser() throws Exception {
		final Aty_FaceDetect detect = captured(null);
		pump(new Callable<Boolean>() {
			public Boolean call() {
				return detect.findViewById(MResource.getIdByName(context, "id", "pop_loginview")).isShown();
			}
		});
		type(detect, MResource.getIdByName(context, "id", "ed_lphone"), "13800000001");
		detect.findViewById(MResource.getIdByName(context, "id", "btn_llogin")).performClick();
		assertLoggedIn(detect);
		// The login box prefixes the typed number with 86-, and the backend still matches the user
		// registered with the bare number.
		assertTrue(new String(lastRequest(com.fendetia.facesdk.common.SDKConfig.ACTION_SDKLOGIN).body, "UTF-8").contains("86-13800000001"));
	}
}
