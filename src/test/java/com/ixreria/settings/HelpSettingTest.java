/*
 * Exercises the help-and-settings home screen, and the screens it opens, against the test backend.
 * The tests cover logout, the entries' navigation, setting, changing and recovering the trade
 * password, the update check, cache clearing and the user's own posts. Most tests first create and
 * log in a backend user with login(), then build a screen with Robolectric, click its views and
 * read backend rows, toasts and started intents. confirm() clicks the positive button of the last
 * shown AlertDialog and drains the main looper, so it must follow the click that opens that
 * dialog.
 */
package com.ixreria.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixreria.AppTest;
import com.ixreria.activity.settings.HelpAndSettingHomeActivity;
import com.ixreria.activity.settings.MyTopicActivity;
import com.ixreria.activity.settings.TradePasswdSettingActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.dialog.TradeSecureDialogFragment;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.CipherUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public class HelpSettingTest extends AppTest {

	/**
	 * Each call takes a new backend id for the user row. The mobile is 1390000 followed by 1000 +
	 * id % 9000, a suffix between 1000 and 9999; for example, id 12 gives 13900001012 with token
	 * tk12.
	 */
	private Map<String, Object> login() {
		int id = backend.newId();
		return login(row("id", id, "loginMobile", "1390000" + (1000 + id % 9000), "nickname", "小美" + id, "token", "tk" + id));
	}

	private static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs whatever the button posted to the main thread before the caller checks its
		// effect.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void logoutEndsTheSessionAtTheBackendAndInTheApp() {
		Map<String, Object> user = login();
		// The token is kept before logout so the log can be searched for it afterwards.
		String token = (String) user.get("token");
		HelpAndSettingHomeActivity screen = Robolectric.buildActivity(HelpAndSettingHomeActivity.class).setup().get();
		screen.findViewById(R.id.help_setting_home_quit_login).performClick();
		confirm();
		// Logout must remove the token from the backend's user row, and the wait polls until the
		// reply has been handled.
		waitFor(() -> !user.containsKey("token"));
		// On the app side the token becomes the empty string, not null.
		assertEquals("", ClientApplication.app.getToken());
		// No log line may contain the old token, and each failing line is reported as the message.
		for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
			assertFalse(line.msg, line.msg.contains(token));
		}
		assertTrue(screen.isFinishing());
		assertEquals(HelpAndSettingHomeActivity.LOGIN_OUT, shadowOf(screen).getResultCode());
		// logged out: the next visit hides the button and asks for the login on a protected entry
		HelpAndSettingHomeActivity again = Robolectric.buildActivity(HelpAndSettingHomeActivity.class).setup().get();
		assertFalse(again.findViewById(R.id.help_setting_home_quit_login).isShown());
		again.findViewById(R.id.ail_help_setting_feed_back).performClick();
		assertEquals(com.ixreria.activity.account.LoginActivity.class.getName(), nextStarted(again).getComponent().getClassName());
	}

	@Test
	public void entriesOpenTheirScreens() {
		login();
		HelpAndSettingHomeActivity screen = Robolectric.buildActivity(HelpAndSettingHomeActivity.class).setup().get();
		assertTrue(texts(screen).contains("修改手机号"));
		screen.findViewById(R.id.ail_help_setting_bind_phone_number).performClick();
		Intent bind = nextStarted(screen);
		assertEquals(com.ixreria.activity.settings.BindMobileActivity.class.getName(), bind.getComponent().getClassName());
		// The bind entry passes its own label as PARAM_BIND_PHONE, the same text checked on the
		// home screen above.
		assertEquals("修改手机号", bind.getStringExtra("PARAM_BIND_PHONE"));
		screen.findViewById(R.id.ail_help_setting_account_security).performClick();
		assertEquals(com.ixreria.activity.settings.ChangePasswordActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
		screen.findViewById(R.id.ail_help_setting_account_auth).performClick();
		assertEquals(com.ixreria.activity.settings.AuthUserActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
		screen.findViewById(R.id.ail_help_setting_about_mayfle).performClick();
		assertEquals(com.ixreria.activity.settings.AboutMayFleActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
	}

	@Test
	public void tradePasswordIsSetThroughTheSheetWithTheSmsCode() {
		Map<String, Object> user = login();
		HelpAndSettingHomeActivity screen = Robolectric.buildActivity(HelpAndSettingHomeActivity.class).setup().get();
		// The status request is awaited before the sheet is opened, so the button check below sees
		// the state fetched for a user with no purse account row.
		waitForRequests(AMUrl.STATUS_INFO_V2, 1);
		screen.findViewById(R.id.ail_help_setting_secure_setting).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Dialog sheet = ((TradeSecureDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("trade_secure")).getDialog();
		// A new user has no trade password, so the sheet hides the modify button and offers the
		// setting one.
		assertFalse(sheet.findViewById(R.id.btnModify).isShown());
		sheet.findViewById(R.id.btnSetting).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(TradePasswdSettingActivity.class.getName(), next.getComponent().getClassName());
		// Type 0 selects the set-password form; the modify and forget tests below use 1 and 2.
		assertEquals(0, next.getIntExtra("type", -1));

		TradePasswdSettingActivity trade = Robolectric.buildActivity(TradePasswdSettingActivity.class, next).setup().get();
		trade.findViewById(R.id.trade_setting_get_code).performClick();
		// The SMS code is read from the backend's sms row for this user's mobile, which exists
		// only once the code request has been handled.
		waitFor(() -> backend.find("sms", "loginMobile", user.get("loginMobile")) != null);
		String code = (String) backend.find("sms", "loginMobile", user.get("loginMobile")).get("vcode");
		type(trade, R.id.trade_setting_name_edit, "654321");
		// The confirmation differs by one digit, so the first submit must stop at the mismatch
		// toast.
		type(trade, R.id.trade_setting_confirm_edit, "654320");
		type(trade, R.id.trade_setting_code, code);
		trade.findViewById(R.id.trade_setting_submit).performClick();
		assertEquals("两次密码输入不一致，请检查", ShadowToast.getTextOfLatestToast());
		type(trade, R.id.trade_setting_confirm_edit, "654321");
		trade.findViewById(R.id.trade_setting_submit).performClick();
		waitFor(() -> trade.isFinishing());
		Map<String, Object> account = backend.find("purse_accounts", "userId", user.get("id"));
		// The backend keeps the MD5 of the password, so hashes are compared. The setting flag
		// becomes 2, the value the modify test seeds for an account that already has a password.
		assertEquals(CipherUtils.md5("654321"), account.get("tradePassword"));
		assertEquals(2, account.get("transaction_password_setting_flag"));
	}

	@Test
	public void tradePasswordModifyNeedsTheOldOne() {
		Map<String, Object> user = login();
		// A seeded account with a password hash and flag 2 is what the modify form (type 1) works
		// on.
		Map<String, Object> account = row("userId", user.get("id"), "authenticated_flag", 1,
				"transaction_password_setting_flag", 2, "tradePassword", CipherUtils.md5("111111"));
		backend.table("purse_accounts").add(account);
		Intent intent = new Intent(ClientApplication.app, TradePasswdSettingActivity.class).putExtra("type", 1);
		TradePasswdSettingActivity trade = Robolectric.buildActivity(TradePasswdSettingActivity.class, intent).setup().get();
		type(trade, R.id.trade_modify_old_edit, "999999");
		type(trade, R.id.trade_modify_new_edit, "222222");
		type(trade, R.id.trade_modify_confirm_edit, "222222");
		trade.findViewById(R.id.trade_modify_submit).performClick();
		// The wrong old password still reaches the backend once. Its refusal comes back as a
		// toast, and the screen stays open.
		waitForRequests(AMUrl.TRADE_SETTING_V2, 1);
		waitForToast("原交易密码错误");
		assertFalse(trade.isFinishing());
		type(trade, R.id.trade_modify_old_edit, "111111");
		trade.findViewById(R.id.trade_modify_submit).performClick();
		waitFor(() -> trade.isFinishing());
		// The seeded row map is the one the backend updates, so the new hash is read from it
		// directly.
		assertEquals(CipherUtils.md5("222222"), account.get("tradePassword"));
	}

	@Test
	public void forgottenTradePasswordAsksForAValidIdCard() {
		login();
		Intent intent = new Intent(ClientApplication.app, TradePasswdSettingActivity.class).putExtra("type", 2);
		TradePasswdSettingActivity trade = Robolectric.buildActivity(TradePasswdSettingActivity.class, intent).setup().get();
		type(trade, R.id.trade_forget_code_edit, "123456");
		// This number and the next differ only in their last character, yet only the second passes
		// the format check.
		type(trade, R.id.trade_forget_id_edit, "110105194912310021");
		trade.findViewById(R.id.trade_forget_next).performClick();
		assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
		type(trade, R.id.trade_forget_id_edit, "11010519491231002X");
		trade.findViewById(R.id.trade_forget_next).performClick();
		// Passing the check moves the flipper to its second child, the next step of the recovery
		// form.
		assertEquals(1, ((android.widget.ViewFlipper) trade.findViewById(R.id.trade_forget)).getDisplayedChild());
	}

	@Test
	public void updateCheckAndCacheClearing() throws Exception {
		HelpAndSettingHomeActivity screen = Robolectric.buildActivity(HelpAndSettingHomeActivity.class).setup().get();
		screen.findViewById(R.id.ail_help_setting_update).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The click and the looper pass are enough for the update reply's toast to appear.
		assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());

		// A 4096-byte file in the cache directory gives the clearing something to delete.
		File junk = new File(screen.getCacheDir(), "junk.bin");
		FileOutputStream out = new FileOutputStream(junk);
		out.write(new byte[4096]);
		out.close();
		screen.findViewById(R.id.ail_help_setting_clean_cache).performClick();
		confirm();
		// The file is checked right after confirm(), so the deletion must be done by the end of
		// that looper pass.
		assertFalse(junk.exists());
	}

	@Test
	public void myPostsListsTheUsersOwnPosts() {
		Map<String, Object> user = login();
		// The post is tied to the logged-in user through userId.
		Map<String, Object> post = row("id", backend.newId(), "userId", user.get("id"), "description", "术后第七天记录",
				"postTime", "2016-05-01");
		backend.table("posts").add(post);
		MyTopicActivity screen = Robolectric.buildActivity(MyTopicActivity.class).setup().get();
		waitFor(() -> texts(screen).contains("术后第七天记录"));
		// Loading the list must not start any other screen.
		assertNull(nextStarted(screen));
	}
}
