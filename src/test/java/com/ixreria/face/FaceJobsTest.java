/*
 * Runs the SDK's jobs end to end against the test backend: each test makes a SuperID call on one
 * shared host, start builds the screen that call opened, and capture hands it a face frame.
 * Registration and rebinding go through the SMS-code view and then Aty_Auth, whose result is fed
 * back into the detect screen with receiveResult. Unfreezing, emotions, attributes and star faces
 * finish the screen directly. user seeds a face user, and the tests read its map after a flow to
 * see what the backend changed.
 */
package com.ixreria.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.activity.Aty_Auth;
import com.fendetia.facesdk.activity.Aty_FaceDetect;
import com.fendetia.facesdk.activity.Aty_NormalFaceDetect;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.Utils;
import com.fendetia.facesdk.view.FaceRegistView;
import com.ixreria.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

/** Face SDK jobs after the app's start, each started the way SuperID starts the screen for the host. */
public class FaceJobsTest extends AppTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Built once per test instance; every SuperID call in a test starts its screen for result from
	 * this host.
	 */
	private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

	private int id(String name) {
		return MResource.getIdByName(context, "id", name);
	}

	/** Runs the main looper (the screens post their steps with delays) until the condition holds. */
	private void pump(final Callable<Boolean> until) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				return until.call();
			}
		});
	}

	/**
	 * Must follow a SuperID call on host, because it reads and removes the intent that call
	 * started; it first waits for the app token, as every SDK request needs it.
	 */
	private <T extends Activity> T start(Class<T> screen) {
		FaceSdkTest.appToken();
		Cache.saveCached(context, "isfirststep", "no");
		return Robolectric.buildActivity(screen, shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
	}

	/** The tracker stand-in reports a face: the captured frame is the face file the screen uploads. */
	private void capture(Activity detect) throws Exception {
		Utils.createSDDir("");
		Utils.saveBitmap(Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888), "face", 80)
				.renameTo(new File(SDKConfig.TEMP_PATH + "/face.bin"));
		((FaceRegistView) detect.findViewById(id("mFaceRegistView"))).callback.faceCallback();
	}

	private Map<String, Object> user(String phone, boolean hasFace, boolean frozen) {
		// The uid is 8 plus the phone's last four digits: 13900000015 gives 80015, which the
		// star-face test expects.
		Map<String, Object> user = row("uid", "8" + phone.substring(7), "phone", phone, "name", "老用户",
				"avatar", "http://cdn.example/avatar/" + phone + ".png", "authorized", true, "hasFace", hasFace, "frozen", frozen);
		// Tests later put values into this map and read back fields such as hasFace and frozen
		// after the flow to see the backend's writes.
		backend.table("faceUsers").add(user);
		return user;
	}

	/** Types the code into the register view once the SMS code for the phone was sent. */
	private void enterCode(final Aty_FaceDetect detect, final String phone, String code) {
		pump(new Callable<Boolean>() {
			public Boolean call() {
				// Both conditions are needed: the view can show before the backend has stored the
				// code that a null code reads back.
				return detect.findViewById(id("pop_registview")).isShown()
						&& backend.find("faceAuthCodes", "phone", phone) != null;
			}
		});
		((EditText) detect.findViewById(id("ed_code"))).setText(code == null ? (String) backend.find("faceAuthCodes", "phone", phone).get("code") : code);
		detect.findViewById(id("btn_rreg")).performClick();
	}

	/** The SMS code sent to the phone in the register view, then the token request opens Aty_Auth; authorizing it ends with 109. */
	private void enterCodeAndAuthorize(final Aty_FaceDetect detect, String phone) {
		enterCode(detect, phone, null);
		// Waits for the token request to open Aty_Auth for result; peek leaves the intent for the
		// next line to take.
		pump(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(detect).peekNextStartedActivityForResult() != null;
			}
		});
		Intent toAuth = shadowOf(detect).getNextStartedActivityForResult().intent;
		assertEquals(phone, toAuth.getStringExtra("intent_phonenum"));
		final Aty_Auth auth = Robolectric.buildActivity(Aty_Auth.class, toAuth).setup().get();
		// Authorizing finishes Aty_Auth; its result code and intent are then delivered to the
		// detect screen by hand, as Robolectric does not pass results between activities on its
		// own.
		auth.findViewById(id("btn_auth")).performClick();
		pump(new Callable<Boolean>() {
			public Boolean call() {
				return auth.isFinishing();
			}
		});
		shadowOf(detect).receiveResult(toAuth, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
	}

	@Test
	public void registeringAFaceToAPhoneAuthorizesTheAppWith109() throws Exception {
		// Request code 9; the app user info carries a name and an empty avatar, and the name ends
		// up on the backend user.
		SuperID.faceBundle(host, 9, "13900000011", "app-9", "{\"name\":\"小红\",\"avatar\":\"\"}");
		Aty_FaceDetect detect = start(Aty_FaceDetect.class);
		capture(detect);
		enterCodeAndAuthorize(detect, "13900000011");
		Map<String, Object> user = backend.find("faceUsers", "phone", "13900000011");
		assertEquals(109, shadowOf(detect).getResultCode());
		assertEquals(user.get("uid"), shadowOf(detect).getResultIntent().getStringExtra("uid"));
		// The backend user now carries the app uid, the name from the app user info and the
		// authorized flag.
		assertEquals("app-9", user.get("appUid"));
		assertEquals("小红", user.get("name"));
		assertEquals(true, user.get("authorized"));
	}

	/** README: the app user info may be null; a user with a name but no avatar yet goes on to the auth screen, to set one. */
	@Test
	public void bundlingWithoutAppUserInfoGoesOnToTheAuthScreen() throws Exception {
		// An existing user without a face, whose avatar is blanked so that only the name is known.
		user("13900000017", false, false).put("avatar", "");
		SuperID.faceBundle(host, 9, "13900000017", "app-9", null);
		final Aty_FaceDetect detect = start(Aty_FaceDetect.class);
		capture(detect);
		enterCode(detect, "13900000017", null);
		pump(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(detect).peekNextStartedActivityForResult() != null;
			}
		});
		Intent toAuth = shadowOf(detect).getNextStartedActivityForResult().intent;
		assertEquals(Aty_Auth.class.getName(), toAuth.getComponent().getClassName());
		assertEquals("13900000017", toAuth.getStringExtra("intent_phonenum"));
		// The edit flag is expected to be true here, since the user has no avatar.
		assertEquals(true, toAuth.getBooleanExtra("isjump2edit", false));
	}

	@Test
	public void aWrongSmsCodeIsRefused() throws Exception {
		SuperID.faceBundle(host, 9, "13900000016", "app-9", "");
		final Aty_FaceDetect detect = start(Aty_FaceDetect.class);
		capture(detect);
		// A code other than the one the backend stored for the phone.
		enterCode(detect, "13900000016", "0000");
		pump(new Callable<Boolean>() {
			public Boolean call() {
				return texts(detect).contains("验证码错误");
			}
		});
		// Refusal means no request token row for the phone and no Aty_Auth started.
		assertEquals(null, backend.find("faceRequestTokens", "phone", "13900000016"));
		assertEquals(null, shadowOf(detect).peekNextStartedActivityForResult());
	}

	/** Three compares fail for an account without its face on file: rebind it to the new face. */
	@Test
	public void accountRebindsToANewFaceAfterThreeFailedCompares() throws Exception {
		Map<String, Object> user = user("13900000012", false, false);
		SuperID.faceLogin(host, 7, "13900000012", "app-9", "");
		final Aty_FaceDetect detect = start(Aty_FaceDetect.class);
		// Each pass captures once and waits until the login request count equals the pass number,
		// so pass one waits for 1. Passes one and two also wait for the retry dialog and press its
		// positive button. Pass three waits only for the count, since the third failure shows the
		// rl_guideerthree guide.
		for (int i = 0; i < 3; i++) {
			capture(detect);
			final int failures = i + 1;
			pump(new Callable<Boolean>() {
				public Boolean call() {
					return backend.requestsTo(SDKConfig.ACTION_SDKLOGIN).size() == failures
							&& (failures == 3 || ShadowAlertDialog.getLatestAlertDialog() != null
									&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
				}
			});
			if (i < 2) {
				ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			}
		}
		pump(new Callable<Boolean>() {
			public Boolean call() {
				return detect.findViewById(id("rl_guideerthree")).isShown();
			}
		});
		// The guide's handler is called directly with a null view; the second of looper time lets
		// its delayed steps run before the next frame arrives.
		detect.btn_gr3rebundle(null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		capture(detect);
		enterCodeAndAuthorize(detect, "13900000012");
		assertEquals(109, shadowOf(detect).getResultCode());
		assertEquals(user.get("uid"), shadowOf(detect).getResultIntent().getStringExtra("uid"));
		// Exactly one rebind request is made, and the backend now records a face for the user.
		assertEquals(1, backend.requestsTo(SDKConfig.ACTION_SDKREBUNDLE).size());
		assertEquals(true, user.get("hasFace"));
	}

	@Test
	public void frozenAccountIsUnfrozenByFaceWith119() throws Exception {
		// A user with a face on file who is frozen: the first capture shows the lock guide, and
		// unfreezing takes a second capture.
		Map<String, Object> user = user("13900000013", true, true);
		SuperID.faceLogin(host, 7, "13900000013", "app-9", "");
		final Aty_FaceDetect detect = start(Aty_FaceDetect.class);
		capture(detect);
		pump(new Callable<Boolean>() {
			public Boolean call() {
				return detect.findViewById(id("rl_guidelock")).isShown();
			}
		});
		detect.btn_glunfreeze(null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		capture(detect);
		pump(new Callable<Boolean>() {
			public Boolean call() {
				return detect.isFinishing();
			}
		});
		assertEquals(119, shadowOf(detect).getResultCode());
		assertEquals(false, user.get("frozen"));
	}

	/**
	 * Picks the SuperID call by action and uses the action number as the request code: 3 reads
	 * emotions, 5 reads features, and anything else reads star faces with 6. Each call opens
	 * Aty_NormalFaceDetect, which gets one frame.
	 */
	private Aty_NormalFaceDetect read(int action) throws Exception {
		if (action == 3) {
			SuperID.getFaceEmotion(host, 3);
		} else if (action == 5) {
			SuperID.getFaceFeatures(host, 5);
		} else {
			SuperID.getStarFaces(host, 6);
		}
		Aty_NormalFaceDetect detect = start(Aty_NormalFaceDetect.class);
		capture(detect);
		return detect;
	}

	/** Emotions (3) need a face login; attributes (5) without one are read for the device. */
	@Test
	public void emotionsAndAttributesComeBackAs112WithFacedata() throws Exception {
		Map<String, Object> user = user("13900000014", true, false);
		// The same token in the backend row and in Cache ties the emotion reading to this user's
		// uid.
		user.put("access_token", "access-14");
		Cache.saveCached(context, "access_token", "access-14");
		final Aty_NormalFaceDetect emotion = read(3);
		pump(new Callable<Boolean>() {
			public Boolean call() {
				return emotion.isFinishing();
			}
		});
		assertEquals(112, shadowOf(emotion).getResultCode());
		assertTrue(new JSONObject(shadowOf(emotion).getResultIntent().getStringExtra("facedata")).has("smile"));
		assertEquals(user.get("uid"), backend.find("faceReadings", "kind", "emotion").get("uid"));

		// With no cached token, the attributes reading is stored under the cached device_id
		// instead of a uid.
		Cache.deleCached(context, "access_token");
		final Aty_NormalFaceDetect attributes = read(5);
		pump(new Callable<Boolean>() {
			public Boolean call() {
				return attributes.isFinishing();
			}
		});
		assertEquals(112, shadowOf(attributes).getResultCode());
		assertTrue(new JSONObject(shadowOf(attributes).getResultIntent().getStringExtra("facedata")).has("age"));
		assertEquals(Cache.getCached(context, "device_id"), backend.find("faceReadings", "kind", "attributes").get("device_id"));
	}

	@Test
	public void staleLoginEndsEmotionsWith116() throws Exception {
		// A token no backend user holds: the screen ends with 116 and leaves the cached token
		// empty.
		Cache.saveCached(context, "access_token", "access-gone");
		final Aty_NormalFaceDetect emotion = read(3);
		pump(new Callable<Boolean>() {
			public Boolean call() {
				return emotion.isFinishing();
			}
		});
		assertEquals(116, shadowOf(emotion).getResultCode());
		assertEquals("", Cache.getCached(context, "access_token"));
	}

	@Test
	public void starFacesComeBackAs112WithFacedata() throws Exception {
		user("13900000015", true, false).put("access_token", "access-15");
		Cache.saveCached(context, "access_token", "access-15");
		final Aty_NormalFaceDetect stars = read(6);
		pump(new Callable<Boolean>() {
			public Boolean call() {
				return stars.isFinishing();
			}
		});
		assertEquals(112, shadowOf(stars).getResultCode());
		assertTrue(new JSONObject(shadowOf(stars).getResultIntent().getStringExtra("facedata")).has("stars"));
		// 80015 is the uid that user derives from 13900000015.
		assertEquals("80015", backend.find("faceReadings", "kind", "starfaces").get("uid"));
	}
}
