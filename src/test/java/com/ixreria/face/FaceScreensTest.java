/*
 * Drives the face SDK's side screens under Robolectric against the backend stub. Tests build each
 * screen from the intent extras it expects, click its views, and check result codes, toasts, Cache
 * entries and faceUsers rows. State passes between steps through Cache keys such as request_token,
 * uid, access_token and avatarpath. It also passes through bitmaps saved with Utils.saveBitmap
 * under a phone number. Views and strings are looked up by name through MResource.
 */
package com.ixreria.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;

import com.fendetia.facesdk.activity.Aty_AgreeItem;
import com.fendetia.facesdk.activity.Aty_Auth;
import com.fendetia.facesdk.activity.Aty_ClipPicture;
import com.fendetia.facesdk.activity.Aty_CountryPage;
import com.fendetia.facesdk.activity.Aty_EditUserinfo;
import com.fendetia.facesdk.activity.Aty_SecureEmail;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.Utils;
import com.fendetia.facesdk.net.MsdkRequestToken;
import com.fendetia.facesdk.viewmodel.CountryAdapter;
import com.ixreria.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** The face SDK's side screens, started with the extras the SDK's own screens give them. */
public class FaceScreensTest extends AppTest {

	/**
	 * The application context, used for Cache, MResource and the token request.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/** What Aty_FaceDetect does before opening Aty_Auth: face + SMS code -> request_token in Cache. */
	private void registerFace(String phone) throws Exception {
		// The phone gets code "1234" on the stub, and the face file is sent with that code. The
		// request_token from the reply's data is cached for Aty_Auth. Either callback fills reply,
		// so the wait ends on success and failure alike.
		String appToken = FaceSdkTest.appToken();
		backend.table("faceAuthCodes").add(row("phone", phone, "code", "1234"));
		// An AtomicReference carries the reply from the callback to the polling loop.
		final AtomicReference<JSONObject> reply = new AtomicReference<JSONObject>();
		new MsdkRequestToken(context, FaceSdkTest.faceFile(), appToken, "1234", phone, "none", "0",
				new MsdkRequestToken.SuccessCallback() {
					public void onSuccess(JSONObject data) {
						reply.set(data);
					}
				}, new MsdkRequestToken.FailCallback() {
					public void onFail(JSONObject data) {
						reply.set(data);
					}
				});
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return reply.get() != null;
			}
		});
		Cache.saveCached(context, "request_token", reply.get().optJSONObject("data").optString("request_token"));
	}

	private int id(String name) {
		return MResource.getIdByName(context, "id", name);
	}

	private void waitForFinish(final Activity activity) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
	}

	private Intent authIntent(String phone) {
		// Sets the name "小美", an empty avatar, both jump flags off and app uid "app-7". The first
		// test expects the name and app uid to reach the backend row.
		Intent intent = new Intent(context, Aty_Auth.class);
		intent.putExtra("name", "小美");
		intent.putExtra("avatar", "");
		intent.putExtra("isjump2edit", false);
		intent.putExtra("isjump2securemail", false);
		intent.putExtra("intent_appuid", "app-7");
		intent.putExtra("intent_phonenum", phone);
		return intent;
	}

	@Test
	public void authorizingTheAppGivesAccessTokenAndResult109() throws Exception {
		registerFace("13900000002");
		Utils.saveBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "13900000002", 80);
		Aty_Auth auth = Robolectric.buildActivity(Aty_Auth.class, authIntent("13900000002")).setup().get();
		assertTrue(texts(auth).contains("小美"));
		auth.findViewById(id("btn_auth")).performClick();
		waitForFinish(auth);
		assertEquals(109, shadowOf(auth).getResultCode());
		Map<String, Object> user = backend.find("faceUsers", "phone", "13900000002");
		assertEquals(user.get("uid"), Cache.getCached(context, "uid"));
		assertEquals(user.get("access_token"), Cache.getCached(context, "access_token"));
		assertEquals("app-7", user.get("appUid"));
		assertEquals("小美", user.get("name"));
		assertEquals("uploaded", user.get("avatar"));
	}

	@Test
	public void unknownRequestTokenEndsWith117() throws Exception {
		registerFace("13900000003");
		// Replacing the cached token with one the stub never issued makes the same press end with
		// result 117.
		Cache.saveCached(context, "request_token", "requesttoken-none");
		Utils.saveBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "13900000003", 80);
		Aty_Auth auth = Robolectric.buildActivity(Aty_Auth.class, authIntent("13900000003")).setup().get();
		auth.findViewById(id("btn_auth")).performClick();
		waitForFinish(auth);
		assertEquals(117, shadowOf(auth).getResultCode());
	}

	@Test
	public void editingTheNameReturns202AndTheAuthScreenShowsIt() throws Exception {
		Utils.saveBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "13900000004", 80);
		Aty_Auth auth = Robolectric.buildActivity(Aty_Auth.class, authIntent("13900000004")).setup().get();
		auth.findViewById(id("btn_edit")).performClick();
		Intent edit = shadowOf(auth).getNextStartedActivity();
		Aty_EditUserinfo editor = Robolectric.buildActivity(Aty_EditUserinfo.class, edit).setup().get();
		// The phone is shown with the +86 prefix.
		assertTrue(texts(editor).contains("+8613900000004"));
		EditText name = (EditText) editor.findViewById(id("ed_name"));
		name.setText("  ");
		editor.findViewById(id("btn_save")).performClick();
		assertEquals(context.getString(MResource.getIdByName(context, "string", "superid_tips_namenull")),
				ShadowToast.getTextOfLatestToast());
		name.setText("小丽");
		editor.findViewById(id("btn_save")).performClick();
		assertEquals(202, shadowOf(editor).getResultCode());
		// Robolectric does not pass results between separately built activities, so the editor's
		// result is fed to Aty_Auth by hand.
		shadowOf(auth).receiveResult(edit, 202, shadowOf(editor).getResultIntent());
		assertTrue(texts(auth).contains("小丽"));
	}

	@Test
	@Config(qualifiers = "w320dp-h700dp") // a tall phone: the clip view is taller than 5/3 of its width
	public void clippedPictureBecomesTheAvatar() throws Exception {
		// For example, a clip view 320 wide and 600 tall gives min(360, 320) = 320, so the square
		// spans the full width.
		Aty_Auth auth = Robolectric.buildActivity(Aty_Auth.class, authIntent("13900000006")).setup().get();
		auth.findViewById(id("btn_edit")).performClick();
		Aty_EditUserinfo editor = Robolectric
				.buildActivity(Aty_EditUserinfo.class, shadowOf(auth).getNextStartedActivity()).setup().get();
		// A 300×400 picture is saved as "picked" and handed to the clip screen, which the editor
		// starts. Saving must finish that screen, cache an avatarpath naming a file that exists,
		// and leave Aty_Auth's istakephoto set.
		File picked = Utils.saveBitmap(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888), "picked", 90);
		Aty_ClipPicture.invokeToFaceRegist(editor, picked.getPath(), "13900000006");
		Aty_ClipPicture clip = Robolectric
				.buildActivity(Aty_ClipPicture.class, shadowOf(editor).getNextStartedActivity()).setup().get();
		clip.findViewById(id("btn_save")).performClick();
		assertTrue(clip.isFinishing());
		assertTrue(new File(Cache.getCached(context, "avatarpath")).exists());
		assertTrue(auth.istakephoto);
	}

	@Test
	public void secureEmailIsCheckedThenSent() throws Exception {
		registerFace("13900000005");
		Intent intent = new Intent(context, Aty_SecureEmail.class);
		intent.putExtra("type", "judgefromnet");
		final Aty_SecureEmail screen = Robolectric.buildActivity(Aty_SecureEmail.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen.findViewById(id("ll_sercure")).isShown();
			}
		});
		((EditText) screen.findViewById(id("ed_secureemail"))).setText("xiaomei@example.com");
		screen.findViewById(id("btn_savemail")).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen.findViewById(id("tv_notreceivemail")).isShown();
			}
		});
		assertTrue(texts(screen).contains("xiaomei@example.com"));
		assertEquals("xiaomei@example.com", backend.find("faceUsers", "phone", "13900000005").get("email"));
	}

	@Test
	public void badEmailIsRefusedOnTheScreen() {
		Intent intent = new Intent(context, Aty_SecureEmail.class);
		intent.putExtra("type", "notsetemail");
		Aty_SecureEmail screen = Robolectric.buildActivity(Aty_SecureEmail.class, intent).setup().get();
		((EditText) screen.findViewById(id("ed_secureemail"))).setText("not-an-email");
		screen.findViewById(id("btn_savemail")).performClick();
		assertEquals(context.getString(MResource.getIdByName(context, "string", "superid_tips_secureemailfail")),
				ShadowToast.getTextOfLatestToast());
		assertTrue(screen.findViewById(id("btn_savemail")).isEnabled());
	}

	@Test
	public void countryPageReturnsTheDiallingCode() {
		Intent intent = new Intent(context, Aty_CountryPage.class);
		// The request code passed as an extra comes back as the result code.
		intent.putExtra("requestcode", 80);
		Aty_CountryPage page = Robolectric.buildActivity(Aty_CountryPage.class, intent).setup().get();
		ListView list = (ListView) page.findViewById(id("list_country"));
		// The position of the first entry under section "Z", whose dialling code the test expects
		// to be "86".
		int china = ((CountryAdapter) list.getAdapter()).getPositionForSection("Z");
		list.performItemClick(null, china, china);
		assertEquals(80, shadowOf(page).getResultCode());
		assertEquals("86", shadowOf(page).getResultIntent().getStringExtra("countrycode"));
	}

	@Test
	public void termsPageShowsItsTitle() {
		// Started with no extras.
		Aty_AgreeItem page = Robolectric.buildActivity(Aty_AgreeItem.class).setup().get();
		assertTrue(texts(page).contains("服务条款"));
	}
}
