/*
 * Robolectric tests for the smaller settings screens: points, feedback, password change, real-name
 * authentication, and the system message list and detail. Each test logs in a backend user whose
 * loginPassword is stored as AMMD5.getMD5 of the plain password it is given. It then opens the
 * screen and checks either the texts shown or the backend rows and maps that the screen's requests
 * changed.
 */
package com.ixreria.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixreria.AppTest;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.activity.settings.AuthUserActivity;
import com.ixreria.activity.settings.ChangePasswordActivity;
import com.ixreria.activity.settings.FeedBackActivity;
import com.ixreria.activity.settings.MyPointsActivity;
import com.ixreria.activity.settings.SystemMessageActivity;
import com.ixreria.activity.settings.SystemMessageDetailActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMMD5;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Map;

public class SettingsTest extends AppTest {

	/** A user row in the backend, logged in the way LoginActivity does. */
	private Map<String, Object> login(String password) {
		// The id from backend.newId() is built into the mobile, nickname and token. Each call
		// therefore gives a separate user, and a second call in the same test switches the session
		// to that user.
		int id = backend.newId();
		return login(row("id", id, "loginMobile", "1390000" + id, "loginPassword", AMMD5.getMD5(password),
				"nickname", "小美" + id, "token", "tk" + id));
	}

	@Test
	public void myPointsShowsTheUsersPoints() {
		Map<String, Object> user = login("123456");
		// points is set on the user map before the screen is built, so the screen's request finds
		// 88.
		user.put("points", 88);
		final MyPointsActivity screen = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
		waitFor(() -> texts(screen).contains("88"));
	}

	@Test
	public void feedbackIsStoredWithTheUser() {
		Map<String, Object> user = login("123456");
		// The FEED_BACK request count is taken before the screen opens, as the baseline for the
		// empty-text check.
		int before = backend.requestsTo(AMUrl.FEED_BACK).size();
		FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		// A menu item with id 2 fires the send handler; with the text field empty, no request is
		// made.
		screen.onMenuItemSelected(0, new RoboMenuItem(2));
		// empty feedback is not sent
		assertEquals(before, backend.requestsTo(AMUrl.FEED_BACK).size());
		type(screen, R.id.et_feed_back, "希望多些优惠");
		screen.onMenuItemSelected(0, new RoboMenuItem(2));
		waitFor(() -> backend.find("feedback", "content", "希望多些优惠") != null);
		// The userId on the feedback row comes from the session, not from anything typed on the
		// screen.
		assertEquals(user.get("id"), backend.find("feedback", "content", "希望多些优惠").get("userId"));
	}

	@Test
	public void changePasswordNeedsTheOldOneThenAsksToLogInAgain() {
		final Map<String, Object> user = login("old123");
		ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		type(screen, R.id.et_change_pwd_old_password, "wrong1");
		type(screen, R.id.et_change_pwd_new_password, "new456");
		type(screen, R.id.et_change_pwd_confirm_password, "new456");
		screen.findViewById(R.id.bt_submit).performClick();
		// A wrong old password still makes one ModifyPassword_URL request. The stored hash stays
		// the old one and no activity is started.
		waitForRequests(AMUrl.ModifyPassword_URL, 1);
		assertEquals(AMMD5.getMD5("old123"), user.get("loginPassword"));
		assertNull(nextStarted(screen));

		type(screen, R.id.et_change_pwd_old_password, "old123");
		screen.findViewById(R.id.bt_submit).performClick();
		// After a correct change the screen starts LoginActivity, so the test waits for a pending
		// started intent before it reads the new hash.
		waitFor(() -> org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals(AMMD5.getMD5("new456"), user.get("loginPassword"));
		Intent next = nextStarted(screen);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void realNameAuthIsSaved() {
		Map<String, Object> user = login("123456");
		AuthUserActivity screen = Robolectric.buildActivity(AuthUserActivity.class).setup().get();
		type(screen, R.id.au_name_edit, "王小美");
		type(screen, R.id.au_id_edit, "11010519491231002X");
		screen.findViewById(R.id.au_submit).performClick();
		// The name is checked on the user map and the screen's finishing is checked on its own;
		// both are awaited.
		waitFor(() -> "王小美".equals(user.get("realName")));
		waitFor(() -> screen.isFinishing());
	}

	@Test
	public void systemMessageDetailShowsTheMessageAndOnlyToItsOwner() {
		Map<String, Object> user = login("123456");
		// The message is tied to the first user, and its id is passed as a string under
		// PARAM_MESSAGE_ID.
		Map<String, Object> message = row("id", backend.newId(), "userId", user.get("id"), "username", "美丽小助手",
				"content", "您的订单已发货", "sendTime", "2016-05-01 12:00", "targetType", 0);
		backend.table("messages").add(message);
		Intent intent = new Intent(ClientApplication.app, SystemMessageDetailActivity.class)
				.putExtra(SystemMessageDetailActivity.PARAM_MESSAGE_ID, "" + message.get("id"));
		final SystemMessageDetailActivity screen = Robolectric.buildActivity(SystemMessageDetailActivity.class, intent).setup().get();
		waitFor(() -> texts(screen).contains("您的订单已发货"));

		// Logging in a second user replaces the session. Opening the same message id again must
		// not show its content.
		login("654321");
		final SystemMessageDetailActivity other = start(SystemMessageDetailActivity.class, intent, AMUrl.MESSAGE_DETAIL);
		assertTrue(!texts(other).contains("您的订单已发货"));
	}

	@Test
	public void systemMessageListShowsTheUsersUnreadMessages() {
		Map<String, Object> user = login("123456");
		// The id here is a string, and read is false, so the list treats the row as one of this
		// user's unread messages.
		Map<String, Object> message = row("id", "9701", "userId", user.get("id"), "username", "美丽小助手", "content", "您的订单已发货",
				"sendTime", "2016-01-02 10:00", "targetType", 0, "read", false);
		backend.table("messages").add(message);
		final SystemMessageActivity screen = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
		waitFor(() -> texts(screen).contains("您的订单已发货"));
		// another user's message is not listed
		assertTrue(!texts(screen).contains("欢迎来到美丽，祝您变美愉快！"));
	}
}
