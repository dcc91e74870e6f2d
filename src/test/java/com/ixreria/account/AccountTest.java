/*
 * Exercises the account screens against the in-memory backend: login, registration with SMS
 * verification and profile completion, password recovery, wrong SMS codes, the image choice dialog
 * across recreation, and an expired session. Each flow clicks real views and builds the next
 * screen from the intent the previous one started. It reads backend tables to learn the generated
 * SMS codes and to check the stored users. Passwords are compared as AMMD5 digests, since that is
 * the form held in the user rows.
 */
package com.ixreria.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixreria.AppTest;
import com.ixreria.activity.account.BindphoneActivity;
import com.ixreria.activity.account.FindPasswordActivity;
import com.ixreria.activity.account.ImproveUserInfoActivity;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.activity.account.RegisterActivity;
import com.ixreria.activity.homepages.DoctorHomepageActivity;
import com.ixreria.activity.settings.RegisterVerifyPhoneActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMMD5;
import com.ixreria.utils.album.AMAlbumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class AccountTest extends AppTest {


	/**
	 * Builds the activity with the given intent and runs it through setup, so its views exist
	 * before any click.
	 */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Sends the SMS code request of the screen and answers the code the backend made. */
	private static String smsCode(Activity activity, int sendButton, String mobile) {
		// Dropping any earlier row for the number first makes the wait below see only the row this
		// click creates; otherwise a stale code from an earlier send would be returned at once.
		backend.table("sms").remove(backend.find("sms", "loginMobile", mobile));
		activity.findViewById(sendButton).performClick();
		waitFor(() -> backend.find("sms", "loginMobile", mobile) != null);
		return (String) backend.find("sms", "loginMobile", mobile).get("vcode");
	}

	/**
	 * Types both fields and taps login without waiting, so each caller decides whether to wait for
	 * the screen to finish or to look for a toast.
	 */
	private static LoginActivity login(String mobile, String password) {
		LoginActivity login = start(LoginActivity.class, null);
		type(login, R.id.et_login_phone, mobile);
		type(login, R.id.et_login_password, password);
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}

	@Test
	public void loginKeepsSessionAndReturnsResult() {
		LoginActivity login = login("13800000001", "123456");
		// The reply arrives later, so the session is only checked once the screen is finishing.
		waitFor(() -> login.isFinishing());
		Map<String, Object> user = backend.find("users", "loginMobile", "13800000001");
		// The token the backend stored for the user must reach both UserSP and the application
		// object.
		assertEquals(user.get("token"), UserSP.getInstance().getToken());
		assertEquals(user.get("token"), ClientApplication.app.getToken());
		assertEquals("小美", UserSP.getInstance().getNickName());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
	}

	@Test
	public void wrongPasswordShowsServerMessageAndEmptyFieldIsRefused() {
		LoginActivity login = login("13800000001", "654321");
		// The toast carries the server's message, and the screen stays open.
		waitForToast("密码错误");
		assertFalse(login.isFinishing());

		// The request count is taken before the empty-password attempt so the test can prove that
		// the check runs on the client. The count must not change, and the toast is already there
		// without waiting.
		int sent = backend.requestsTo(AMUrl.Login_URL).size();
		LoginActivity empty = login("13800000001", "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, backend.requestsTo(AMUrl.Login_URL).size());
		assertFalse(empty.isFinishing());
	}

	@Test
	public void registerImproveInfoThenLogIn() {
		LoginActivity login = start(LoginActivity.class, null);
		login.findViewById(R.id.tv_login_register).performClick();
		Intent next = nextStarted(login);
		assertEquals(RegisterVerifyPhoneActivity.class.getName(), next.getComponent().getClassName());

		RegisterVerifyPhoneActivity verify = start(RegisterVerifyPhoneActivity.class, next);
		type(verify, R.id.et_register_phone_number, "13900000002");
		// The code is read from the backend's sms table, so verification runs with the code the
		// backend actually generated.
		String code = smsCode(verify, R.id.et_register_verify_send, "13900000002");
		type(verify, R.id.et_register_verify_code, code);
		verify.findViewById(R.id.bt_verify_phone_number_confirm).performClick();

		// Each screen is started from the intent its predecessor launched, so whatever extras were
		// put there travel on as in the app.
		RegisterActivity register = start(RegisterActivity.class, nextStarted(verify));
		type(register, R.id.et_bindphone_password, "abc123");
		type(register, R.id.et_register_password_confirm, "abc123");
		register.findViewById(R.id.bt_register_button).performClick();
		waitFor(() -> register.isFinishing());
		Map<String, Object> user = backend.find("users", "loginMobile", "13900000002");
		// The stored password must be the AMMD5 digest of what was typed.
		assertEquals(AMMD5.getMD5("abc123"), user.get("loginPassword"));
		assertEquals(user.get("token"), UserSP.getInstance().getToken());

		ImproveUserInfoActivity improve = start(ImproveUserInfoActivity.class, nextStarted(register));
		type(improve, R.id.et_improve_nickname, "新人");
		// Opens the date and location dialogs and confirms them without picking, so birthday and
		// address are filled from the dialogs' defaults.
		improve.findViewById(R.id.layout_birthday).performClick();
		Dialog date = ShadowDialog.getLatestDialog();
		date.findViewById(R.id.btn_date_confirm).performClick();
		improve.findViewById(R.id.layout_location).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_submitaddress).performClick();
		// Calls the screen's submit handler directly with a null view instead of clicking a
		// button.
		improve.gotoNext(null);
		// user is the backend's own row, so this wait sees the update once the submit has been
		// processed.
		waitFor(() -> "新人".equals(user.get("nickname")));
		// Only the yyyy-MM-dd shape of the birthday is checked, not a particular day.
		assertTrue(String.valueOf(user.get("birthday")).matches("\\d{4}-\\d{2}-\\d{2}"));
		String area = ((TextView) improve.findViewById(R.id.tv_improve_location)).getText().toString();
		assertTrue(area.startsWith("北京市"));
		// The area shown on screen must equal the stored address exactly.
		assertEquals(area, user.get("addr"));
		waitFor(() -> nextStarted(improve) != null);

		// Logging in with the new number and password proves the registration was stored.
		LoginActivity again = login("13900000002", "abc123");
		waitFor(() -> again.isFinishing());
	}

	@Test
	public void findPasswordFromLogin() {
		LoginActivity login = start(LoginActivity.class, null);
		login.findViewById(R.id.tv_login_find_password).performClick();
		FindPasswordActivity find = start(FindPasswordActivity.class, nextStarted(login));
		type(find, R.id.et_findpassword_phone, "13800000003");
		// The account to recover is seeded straight into the users table with the digest of its
		// old password; it must exist before confirm, which rewrites its loginPassword.
		backend.table("users").add(new java.util.HashMap<String, Object>(Map.of(
				"id", 3, "loginMobile", "13800000003", "loginPassword", AMMD5.getMD5("old123"))));
		String code = smsCode(find, R.id.tv_sms_verify, "13800000003");
		type(find, R.id.et_sms_verify, code);
		type(find, R.id.et_findpassword_password, "new456");
		find.findViewById(R.id.tv_findpassword_confirm).performClick();
		waitFor(() -> find.isFinishing());
		assertEquals(AMMD5.getMD5("new456"), backend.find("users", "loginMobile", "13800000003").get("loginPassword"));

		LoginActivity again = login("13800000003", "new456");
		waitFor(() -> again.isFinishing());
	}

	/** Confirms on the screen and waits for the server's message on a wrong SMS code. */
	private static void confirmShowsWrongCode(Activity screen, int confirm) {
		// Clearing the toasts first stops an earlier toast with the same text from satisfying the
		// wait.
		ShadowToast.reset();
		screen.findViewById(confirm).performClick();
		waitFor(() -> ShadowToast.showedToast("验证码错误"));
	}

	@Test
	public void aWrongSmsCodeIsToldOnRegisterFindPasswordAndBindPhone() {
		LoginActivity login = start(LoginActivity.class, null);
		login.findViewById(R.id.tv_login_register).performClick();
		RegisterVerifyPhoneActivity verify = start(RegisterVerifyPhoneActivity.class, nextStarted(login));
		type(verify, R.id.et_register_phone_number, "13900000004");
		// A code is requested so the number has one on record; 000000 is then typed in its place.
		smsCode(verify, R.id.et_register_verify_send, "13900000004");
		type(verify, R.id.et_register_verify_code, "000000");
		verify.findViewById(R.id.bt_verify_phone_number_confirm).performClick();
		RegisterActivity register = start(RegisterActivity.class, nextStarted(verify));
		type(register, R.id.et_bindphone_password, "abc123");
		type(register, R.id.et_register_password_confirm, "abc123");
		// The wrong code is reported at the register step, and no user row is created for the
		// number.
		confirmShowsWrongCode(register, R.id.bt_register_button);
		assertEquals(null, backend.find("users", "loginMobile", "13900000004"));

		// The login screen from the start of the test is reused to open password recovery.
		login.findViewById(R.id.tv_login_find_password).performClick();
		FindPasswordActivity find = start(FindPasswordActivity.class, nextStarted(login));
		type(find, R.id.et_findpassword_phone, "13800000001");
		smsCode(find, R.id.tv_sms_verify, "13800000001");
		type(find, R.id.et_sms_verify, "000000");
		type(find, R.id.et_findpassword_password, "new456");
		confirmShowsWrongCode(find, R.id.tv_findpassword_confirm);

		// a user without a phone is sent to bind one by a doctor's phone consult
		login(row("id", backend.newId(), "token", "tok-nophone"));
		DoctorHomepageActivity doctor = start(DoctorHomepageActivity.class,
				new Intent().putExtra(DoctorHomepageActivity.PARAM_ID, 9002), AMUrl.DoctorHomepage);
		doctor.findViewById(R.id.rl_doctor_homepage_phone_consult).performClick();
		// The one-element array lets the lambda keep the intent it saw, since a lambda cannot
		// assign a local; the wait polls until the consult tap has started a screen.
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = nextStarted(doctor)) != null);
		BindphoneActivity bind = start(BindphoneActivity.class, next[0]);
		type(bind, R.id.et_bindphone_phone, "13711113333");
		smsCode(bind, R.id.tv_sms_verify, "13711113333");
		type(bind, R.id.et_sms_verify, "000000");
		type(bind, R.id.et_bindphone_password, "pass123");
		confirmShowsWrongCode(bind, R.id.tv_bindphone_bind);
	}

	@Test
	public void headPictureOpensImageChoiceWhichStillWorksAfterRotation() {
		ActivityController<ImproveUserInfoActivity> controller = Robolectric.buildActivity(ImproveUserInfoActivity.class).setup();
		controller.get().findViewById(R.id.iv_user_photo).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

		// recreate destroys and rebuilds the activity as a rotation would, and the dialog must be
		// showing again afterwards.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog restored = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(restored.isShowing());
		// Item 1 must launch AMAlbumActivity for a result with request code 201.
		shadowOf(restored).clickOnItem(1);
		ShadowActivity.IntentForResult picker = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertEquals(AMAlbumActivity.class.getName(), picker.intent.getComponent().getClassName());
		assertEquals(201, picker.requestCode);
	}

	@Test
	public void code106EndsSessionAndOpensLogin() {
		// With a token the backend does not know, the submit must clear the stored token to an
		// empty string and open login with loginEx set to fromeError.
		ClientApplication.app.setToken("gone");
		ImproveUserInfoActivity improve = start(ImproveUserInfoActivity.class, null);
		type(improve, R.id.et_improve_nickname, "x");
		improve.gotoNext(null);
		waitFor(() -> "".equals(UserSP.getInstance().getToken()));
		Intent next = nextStarted(improve);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("fromeError", next.getStringExtra("loginEx"));
	}
}
