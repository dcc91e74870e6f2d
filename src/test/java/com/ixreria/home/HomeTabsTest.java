/*
 * Drives HomeActivity's home, community and me tabs against the test backend's posts, orders and
 * users. post seeds a post whose favouredBy list size sets its favour count, posts reads the
 * descriptions shown in a pull-to-refresh list, and count reads a badge number on the me tab.
 * Tests wait for a list or text to show, then click and read the next started intent. login puts
 * the app in a logged-in state, and logout runs after each test to clear the token, so the next
 * test starts logged out.
 */
package com.ixreria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;

import com.ixreria.AppTest;
import com.ixreria.activity.HomeActivity;
import com.ixreria.bean.Post;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

import android.widget.AbsListView;

import com.ixreria.activity.account.LoginActivity;
import com.ixreria.activity.settings.MySettingFragment;
import com.ixreria.client.ClientApplication;

import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeTabsTest extends AppTest {

	private static Map<String, Object> post(String description, int favourTimes) {
		// The id is the backend's next id offset by 20000; title and description are both the
		// given text, and contentType is 3.
		Map<String, Object> post = row("id", backend.newId() + 20000, "title", description, "description", description,
				"contentType", 3);
		// favourTimes distinct user ids, counting up from 900000, mark who favoured the post: 999
		// gives ids 900000 to 900998.
		List<Object> favouredBy = new ArrayList<Object>();
		for (int i = 0; i < favourTimes; i++) {
			favouredBy.add(900000 + i);
		}
		post.put("favouredBy", favouredBy);
		post.put("picUrls", new ArrayList<Object>());
		backend.table("posts").add(post);
		return post;
	}

	/** The descriptions of the posts a pull-to-refresh list holds. */
	static List<String> posts(HomeActivity home, int listId) {
		ListAdapter adapter = ((PullToRefreshListView) home.findViewById(listId)).getRefreshableView().getAdapter();
		List<String> posts = new ArrayList<String>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof Post) {
				posts.add(((Post) adapter.getItem(i)).getDescription());
			}
		}
		return posts;
	}

	@Test
	public void homeFeedShowsBlocksAndRecommendedPostsAndOpensABlock() {
		post("今天去做了热玛吉", 1);
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitFor(() -> posts(home, R.id.listView).contains("今天去做了热玛吉"));
		assertTrue(texts(home).contains("眼部整形专家"));
		home.findViewById(R.id.home_theme_block3_img).performClick();
		Intent next = nextStarted(home);
		// The third theme block opens a doctor homepage with id 301.
		assertEquals("com.ixreria.activity.homepages.DoctorHomepageActivity", next.getComponent().getClassName());
		assertEquals(301, next.getIntExtra("PARAM_ID", 0));
	}

	@Test
	public void tappingTheFirstHomePostOpensIt() {
		Map<String, Object> post = post("第一篇日记", 0);
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitFor(() -> posts(home, R.id.listView).contains("第一篇日记"));
		android.widget.ListView list = ((PullToRefreshListView) home.findViewById(R.id.listView)).getRefreshableView();
		// Position getHeaderViewsCount() is the first row after the headers, which holds the first
		// post.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent next = nextStarted(home);
		assertEquals("com.ixreria.activity.sns.PostDetailActivity", next.getComponent().getClassName());
		assertEquals(post.get("id"), next.getIntExtra("postsId", 0));
	}

	@Test
	public void tappingTheHeaderRowOfTheHomeFeedOpensNothing() {
		post("第一篇日记", 0);
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitFor(() -> posts(home, R.id.listView).contains("第一篇日记"));
		android.widget.ListView list = ((PullToRefreshListView) home.findViewById(R.id.listView)).getRefreshableView();
		// Clicks position 1 with the second child as the view, and no activity may be started.
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertNull(nextStarted(home));
	}

	@Test
	public void homeFeedPullUpLoadsTheNextPage() {
		// Eleven posts: the first page holds post 10 but not post 0, so post 0 can only arrive
		// with page 2.
		for (int i = 0; i < 11; i++) {
			post("第" + i + "篇日记", 0);
		}
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitFor(() -> posts(home, R.id.listView).contains("第10篇日记"));
		assertFalse(posts(home, R.id.listView).contains("第0篇日记"));
		PullToRefreshListView list = (PullToRefreshListView) home.findViewById(R.id.listView);
		int total = list.getRefreshableView().getAdapter().getCount();
		// A touch scroll followed by a scroll report in which all rows are visible stands for
		// reaching the end of the list, which should load the next page.
		list.onScrollStateChanged(list.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		list.onScroll(list.getRefreshableView(), 0, total, total);
		waitFor(() -> posts(home, R.id.listView).contains("第0篇日记"));
		assertTrue(posts(home, R.id.listView).contains("第1篇日记"));
		// The last recommendation request asks for page 2.
		assertEquals("2", lastRequest(AMUrl.GET_CODE_FOR_HOME_RECOMMENDATION).param("currentPage"));
	}

	@After
	public void logout() {
		// Clears the token that login set, so a logged-in state does not carry into the next test.
		ClientApplication.app.setToken(null);
	}

	/** A user in the backend, logged in the way LoginActivity does. */
	private static Map<String, Object> login(String nickname) {
		int id = backend.newId();
		// Builds the mobile as 1380000 plus the id and the token as home plus the id, so each
		// user's login data differs.
		return login(row("id", id, "loginMobile", "1380000" + id, "nickname", nickname, "signature", "爱美丽", "token", "home" + id));
	}

	@Test
	public void communityTabShowsHotPostsAndStartsAPost() {
		post("最热的帖子", 999);
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.rb_tab_sns).performClick();
		waitFor(() -> posts(home, R.id.lv_push_hot).contains("最热的帖子"));
		// The post with 999 favours is expected first in the hot list.
		assertEquals("最热的帖子", posts(home, R.id.lv_push_hot).get(0));
		waitForRequests(AMUrl.AD_URL, 1);
		// The tab's ad request uses advType 2.
		assertEquals("2", lastRequest(AMUrl.AD_URL).param("advType"));

		// logged out: the login screen
		home.findViewById(R.id.btn_start_post).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());

		// logged in: the plate picker, then the post editor
		login("发帖人");
		home.findViewById(R.id.btn_start_post).performClick();
		// The plate picker dialog shows through the main looper, so the looper is idled before the
		// dialog is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_post_show_order).performClick();
		assertEquals("com.ixreria.activity.sns.PostActivity", nextStarted(home).getComponent().getClassName());
	}

	@Test
	public void meTabShowsTheUserAndOrderCountsAndReloadsOnBroadcast() {
		Map<String, Object> user = login("小丽");
		// Each status reads as payStatus/orderStatus: the two 1/0 orders make the wait-payment
		// badge 2, and the one 2/4 order makes the wait-rate badge 1.
		for (String status : new String[] { "1/0", "1/0", "2/4" }) {
			Map<String, Object> order = row("userId", user.get("id"), "payStatus", status.split("/")[0],
					"orderStatus", status.split("/")[1]);
			backend.table("orders").add(order);
		}
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.rb_tab_me).performClick();
		waitFor(() -> texts(home).contains("小丽"));
		waitFor(() -> "2".equals(count(home, R.id.cil_setting_wait_payment)));
		assertEquals("1", count(home, R.id.cil_setting_wait_rate));

		user.put("nickname", "小丽丽");
		// Renames the user in the backend row, then sends the reload broadcast; the tab should
		// then show the new name.
		home.sendBroadcast(new Intent(MySettingFragment.PARAM_REOLAD_UI));
		waitFor(() -> texts(home).contains("小丽丽"));
	}

	@Test
	public void loggingInFromTheMeTabShowsTheUser() {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		final HomeActivity home = controller.get();
		home.findViewById(R.id.rb_tab_me).performClick();
		home.findViewById(R.id.bt_personal_header_login).performClick();
		// The home screen is paused while the login screen runs and resumed after it finishes; the
		// user's name is awaited after that resume.
		controller.pause();
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(home)).setup().get();
		type(login, R.id.et_login_phone, "13800000001");
		type(login, R.id.et_login_password, "123456");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> login.isFinishing());
		controller.resume();
		waitFor(() -> texts(home).contains("小美"));
	}

	private static String count(HomeActivity home, int id) {
		android.widget.TextView number = (android.widget.TextView) home.findViewById(id)
				.findViewById(R.id.tv_count_item_number);
		// A hidden badge reads as empty, so waiting for 2 keeps polling until the number is both
		// set and shown.
		return number.getVisibility() == android.view.View.VISIBLE ? number.getText().toString() : "";
	}

	@Test
	public void unreadChatMessagesShowOnTheMeTab() throws Exception {
		// Logs into chat as the reader with empty callbacks; the message below is addressed to
		// this user.
		EMChatManager.getInstance().login("im_home_reader", "pw", new com.easemob.EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String message) {
			}

			public void onProgress(int progress, String status) {
			}
		});
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		final TextView unread = (TextView) home.findViewById(R.id.tv_home_unread);
		// No unread badge shows before any message.
		assertFalse(unread.isShown());

		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.setFrom("im_doctor");
		message.setReceipt("im_home_reader");
		message.addBody(new TextMessageBody("您好"));
		// The sender's nickname and user id travel as message attributes.
		message.setAttribute("from_nickname", "王医生");
		message.setAttribute("from_userid", 301);
		EMChatManager.getInstance().sendMessage(message);
		waitFor(() -> unread.isShown());
		// One message gives an unread count of 1.
		assertEquals("1", unread.getText().toString());
	}
}
