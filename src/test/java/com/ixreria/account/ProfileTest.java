/*
 * Checks the profile screens of a logged-in user: nickname and gender editing, the QR code screen,
 * choosing, cropping and uploading a head picture, binding a phone, and a double tap on send.
 * Before each test, logIn seeds a fresh user row and logs in through the login screen. The tests
 * then read changes from that same map, which the backend updates in place. Results of child
 * screens are handed back to the account screen with receiveResult, as the framework would on
 * return.
 */
package com.ixreria.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixreria.AppTest;
import com.ixreria.activity.account.AccountActivity;
import com.ixreria.activity.account.BindphoneActivity;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.activity.account.ModifyActivity;
import com.ixreria.activity.account.MyCodeActivity;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMMD5;
import com.ixreria.utils.UpYun;
import com.ixreria.widget.imagecrop.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class ProfileTest extends AppTest {

	/**
	 * The logged-in user's backend row; the backend updates this map itself, so assertions read it
	 * directly.
	 */
	private Map<String, Object> user;

	/** A user of its own, logged in through the login screen. */
	@Before
	public void logIn() {
		// Builds a distinct number from a new id: 1000 + id % 9000 always has four digits, so for
		// id 5 the mobile is 13600001005. newId is called again below, so the row's id is not the
		// one in the number.
		String mobile = "1360000" + (1000 + backend.newId() % 9000);
		user = new HashMap<String, Object>(Map.of("id", backend.newId(), "loginMobile", mobile,
				"loginPassword", AMMD5.getMD5("123456"), "nickname", "旧名", "gender", 0));
		backend.table("users").add(user);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_login_phone)).setText(mobile);
		((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> login.isFinishing());
	}

	/**
	 * Waits until the seeded nickname appears, so the profile has loaded before anything is
	 * clicked.
	 */
	private AccountActivity openProfile() {
		AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
		waitFor(() -> texts(account).contains("旧名"));
		return account;
	}

	@Test
	public void editNicknameAndGender() {
		AccountActivity account = openProfile();
		account.findViewById(R.id.ail_nickname).performClick();
		Intent intent = nextStarted(account);
		ModifyActivity modify = Robolectric.buildActivity(ModifyActivity.class, intent).setup().get();
		((EditText) modify.findViewById(R.id.et_content)).setText("新名");
		modify.findViewById(R.id.btn_save).performClick();
		waitFor(() -> modify.isFinishing());
		assertEquals("新名", user.get("nickname"));
		assertEquals("新名", UserSP.getInstance().getNickName());
		// The modify screen's result is delivered to the account screen by hand; only then does
		// the new name show there.
		shadowOf(account).receiveResult(intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
		assertTrue(texts(account).contains("新名"));

		account.findViewById(R.id.ail_gender).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView wheel = (ListView) dialog.findViewById(R.id.wv_oneframe);
		// Picks wheel position 1 and confirms. The backend must then hold gender 1, compared
		// through String.valueOf so both a number and a string match. The screen must also show
		// the matching label.
		wheel.performItemClick(null, 1, 1);
		dialog.findViewById(R.id.btn_submitaddress).performClick();
		waitFor(() -> "1".equals(String.valueOf(user.get("gender"))));
		waitFor(() -> texts(account).contains("男"));
	}

	@Test
	public void myCodeShowsQrOfUserId() {
		AccountActivity account = openProfile();
		account.findViewById(R.id.ail_two_code).performClick();
		Intent intent = nextStarted(account);
		// The QR screen gets the user's id as a string extra.
		assertEquals(String.valueOf(user.get("id")), intent.getStringExtra("userid"));
		MyCodeActivity code = Robolectric.buildActivity(MyCodeActivity.class, intent).setup().get();
		assertNotNull(((ImageView) code.findViewById(R.id.mycoder_code_img)).getDrawable());
		assertTrue(texts(code).contains("旧名"));
	}

	@Test
	public void headPictureFromGalleryIsCroppedAndUploaded() throws Exception {
		// Writes a real 40x30 PNG to the temp directory so the gallery result points at a file
		// that can be decoded.
		File picture = new File(System.getProperty("java.io.tmpdir"), "head.png");
		FileOutputStream out = new FileOutputStream(picture);
		android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		AccountActivity account = openProfile();
		account.findViewById(R.id.rl_my_setting_header).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnFromAlbum).performClick();
		Intent pick = nextStarted(account);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The pick result carries the file path as its data uri, as a gallery app would return it.
		shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(picture.getPath())));

		Intent cropIntent = nextStarted(account);
		CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
		// The crop screen's confirm view has no id here, so it is reached by position: the first
		// child of the first child of the content view.
		View ok = ((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		ok.performClick();
		assertTrue(crop.isFinishing());
		
		// Passing the crop result back starts the upload. The stored head picture name must
		// resolve to a file in UpYun's storage and keep the .png ending.
		shadowOf(account).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
		waitFor(() -> user.get("headPic") != null);
		assertTrue(UpYun.storedFile(String.valueOf(user.get("headPic"))).isFile());
		assertTrue(String.valueOf(user.get("headPic")).endsWith(".png"));
	}

	@Test
	public void bindPhone() {
		// Binds a phone for the logged-in user; afterwards the row's loginMobile and password
		// digest must be the new ones.
		BindphoneActivity bind = Robolectric.buildActivity(BindphoneActivity.class).setup().get();
		((EditText) bind.findViewById(R.id.et_bindphone_phone)).setText("13711112222");
		bind.findViewById(R.id.tv_sms_verify).performClick();
		waitFor(() -> backend.find("sms", "loginMobile", "13711112222") != null);
		String code = (String) backend.find("sms", "loginMobile", "13711112222").get("vcode");
		((EditText) bind.findViewById(R.id.et_sms_verify)).setText(code);
		((EditText) bind.findViewById(R.id.et_bindphone_password)).setText("pass123");
		bind.findViewById(R.id.tv_bindphone_bind).performClick();
		waitFor(() -> bind.isFinishing());
		assertEquals("13711112222", user.get("loginMobile"));
		assertEquals(AMMD5.getMD5("pass123"), user.get("loginPassword"));
	}

	@Test
	public void tappingSendTwiceAsksForOneCode() {
		BindphoneActivity bind = Robolectric.buildActivity(BindphoneActivity.class).setup().get();
		((EditText) bind.findViewById(R.id.et_bindphone_phone)).setText("13711113333");
		View send = bind.findViewById(R.id.tv_sms_verify);
		// Two touches with the looper idled after each, so the second lands after the first has
		// been handled.
		for (int i = 0; i < 2; i++) {
			touch(send);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Waiting for the first request before counting keeps the assertion from running before
		// any request has arrived.
		waitForRequests(AMUrl.SMS_VERIFY_URL, 1);
		assertEquals(1, backend.requestsTo(AMUrl.SMS_VERIFY_URL).size());
	}
}
