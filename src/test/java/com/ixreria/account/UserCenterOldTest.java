/*
 * Exercises account screens one at a time under Robolectric against the shared backend stub. Each
 * test seeds table rows as maps, then starts an activity or hosts the user-centre fragment. It
 * clicks the screen's views and polls with waitFor until the screen text or the stub's rows show
 * the outcome. Helpers add users and one-way relation rows (follows, blacklist) and read them
 * back. List checks build every adapter row, so rows that are off screen count too. The session
 * that login sets up lives in ClientApplication and UserSP, which is why the after-each hook
 * clears it.
 */
package com.ixreria.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixreria.AppTest;
import com.ixreria.activity.DoctorSearchActivity;
import com.ixreria.activity.DoctorsListActivity;
import com.ixreria.activity.HospitalListActivity;
import com.ixreria.activity.HospitalListsActivity;
import com.ixreria.activity.UsersListActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AccountType;
import com.ixreria.fragment.UserCenterFragment;
import com.ixreria.stub.Backend;
import com.ixreria.sns.activity.PostListActivity;
import com.ixreria.utils.AMMD5;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** The other version's user center screens, each started directly (no screen of the app hosts them). */
public class UserCenterOldTest extends AppTest {

	/**
	 * Runs after every test: a null token and user id 0 leave the next test logged out, whatever
	 * this one signed in as.
	 */
	@After
	public void logout() throws Exception {
		ClientApplication.app.setToken(null);
		UserSP.getInstance().setID(0);
	}

	/**
	 * Adds a user with no token, so the user exists on the backend but is not signed in. The live
	 * row is returned so a test can add fields to it afterwards, such as a signature.
	 */
	private static Map<String, Object> user(int id, String nickname) {
		Map<String, Object> row = row("id", id, "nickname", nickname);
		backend.table("users").add(row);
		return row;
	}

	/**
	 * Each user gets its own token; for example, id 9801 signs in with "tok-9801". The returned
	 * row is the one later assertions read, so a screen's writes to the backend are checked
	 * through it.
	 */
	private static Map<String, Object> login(int id, String nickname) {
		return login(row("id", id, "nickname", nickname, "token", "tok-" + id));
	}

	/**
	 * Relation rows go one way: link("follows", 9808, 9807) means 9808 follows 9807.
	 */
	private static void link(String table, int userId, int targetId) {
		Map<String, Object> row = row("userId", userId, "targetId", targetId);
		backend.table(table).add(row);
	}

	private static boolean linked(String table, int userId, int targetId) {
		// Scans a copy of the table rather than the live list the stub keeps.
		for (Map<String, Object> row : new java.util.ArrayList<Map<String, Object>>(backend.table(table))) {
			// Comparing as strings lets a numeric id match one stored as text, for example 9803
			// and "9803".
			if (String.valueOf(userId).equals(String.valueOf(row.get("userId")))
					&& String.valueOf(targetId).equals(String.valueOf(row.get("targetId")))) {
				return true;
			}
		}
		return false;
	}

	private static boolean shows(final android.app.Activity activity, final String text) {
		// Matches a whole collected text, not part of one.
		return texts(activity).contains(text);
	}

	/** Whether a row of the list (shown or scrolled away) shows text. */
	private static boolean listed(android.app.Activity activity, int listId, String text) {
		ListView list = (ListView) activity.findViewById(listId);
		// getView(i, null, list) builds each row from the adapter, so rows that are not laid out
		// are checked too. With no adapter yet, the loop never runs and the answer is false. Any
		// header rows are part of the adapter here.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void modifyPassword() throws Exception {
		Map<String, Object> me = login(9801, "改密");
		me.put("loginPassword", AMMD5.getMD5("oldpass1"));
		ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.et_modifypassword_old)).setText("oldpass1");
		((EditText) screen.findViewById(R.id.et_modifypassword_new)).setText("newpass2");
		((EditText) screen.findViewById(R.id.et_modifypassword_new_2)).setText("newpass3");
		screen.findViewById(R.id.tv_modify_confirm).performClick();
		assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());

		((EditText) screen.findViewById(R.id.et_modifypassword_new_2)).setText("newpass2");
		screen.findViewById(R.id.tv_modify_confirm).performClick();
		// The change reply arrives asynchronously, so the test polls until the screen closes
		// itself.
		waitFor(() -> screen.isFinishing());
		assertEquals(AMMD5.getMD5("newpass2"), me.get("loginPassword"));
	}

	@Test
	public void applyAuth() {
		Map<String, Object> me = login(9802, "认证");
		ApplyAuthActivity screen = Robolectric.buildActivity(ApplyAuthActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.et_auth_full_name)).setText("张三");
		EditText id = (EditText) screen.findViewById(R.id.et_identity);
		id.setText("110105194912310021");
		screen.findViewById(R.id.tv_apply_auth).performClick();
		assertNotNull(id.getError());
		assertNull(me.get("idNo"));

		id.setText("11010519491231002X");
		screen.findViewById(R.id.tv_apply_auth).performClick();
		waitFor(() -> screen.isFinishing());
		assertEquals("11010519491231002X", me.get("idNo"));
		assertEquals(AccountConstant.AuthStatus.APPLING, UserSP.getInstance().getAuthStatus());
	}

	@Test
	public void blackListRemove() throws Exception {
		login(9803, "拉黑者");
		user(9804, "被拉黑");
		link("blacklist", 9803, 9804);
		final BlackListActivity screen = Robolectric.buildActivity(BlackListActivity.class).setup().get();
		waitFor(() -> shows(screen, "被拉黑"));
		ListView list = (ListView) screen.findViewById(R.id.lv_blacklist);
		// Children start with the header views, so this index is the first data row, which must be
		// laid out on screen.
		View row = list.getChildAt(list.getHeaderViewsCount());
		row.findViewById(R.id.btn_remove).performClick();
		waitFor(() -> !shows(screen, "被拉黑"));
		assertTrue(!linked("blacklist", 9803, 9804));
	}

	@Test
	public void personalFollowAndBlock() {
		login(9805, "访客");
		Map<String, Object> other = user(9806, "主人");
		other.put("signature", "你好");
		// The page takes the viewer and the viewed user as int extras.
		Intent intent = new Intent(ClientApplication.app, PersonalActivity.class).putExtra("userId", 9805).putExtra("targetId", 9806);
		final PersonalActivity screen = Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
		waitFor(() -> shows(screen, "主人") && shows(screen, "关注"));
		assertTrue(shows(screen, "签名: 你好"));

		screen.findViewById(R.id.tv_personal_follow).performClick();
		waitFor(() -> shows(screen, "已关注") && shows(screen, "粉丝 1"));
		assertTrue(linked("follows", 9805, 9806));

		screen.findViewById(R.id.tv_blacklist_add).performClick();
		waitFor(() -> shows(screen, "移出黑名单") && shows(screen, "关注"));
		assertTrue(linked("blacklist", 9805, 9806));
		assertTrue(!linked("follows", 9805, 9806));

		screen.findViewById(R.id.tv_personal_zone).performClick();
		assertEquals(PostListActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
	}

	@Test
	public void postListOfNoPlate() throws Exception {
		Map<String, Object> post = row("id", 9814, "plateId", 0, "title", "零号帖子", "description", "零号帖子的内容",
				"postTime", "2026-01-01 10:00:00", "contentType", 1, "picUrls", new java.util.ArrayList<Object>(),
				"tags", new java.util.ArrayList<Object>());
		backend.table("posts").add(post);
		final PostListActivity screen = Robolectric.buildActivity(PostListActivity.class).setup().get();
		waitFor(() -> listed(screen, R.id.lv_post_list, "零号帖子的内容"));
	}

	@Test
	public void followersListFollowBack() {
		login(9807, "我");
		user(9808, "粉丝甲");
		link("follows", 9808, 9807);
		Intent intent = new Intent(ClientApplication.app, PersonalListActivity.class).putExtra("personal_type", 0).putExtra("targetId", 9807);
		final PersonalListActivity screen = Robolectric.buildActivity(PersonalListActivity.class, intent).setup().get();
		waitFor(() -> shows(screen, "粉丝甲"));
		ListView list = (ListView) screen.findViewById(R.id.lv_people);
		list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.iv_addattention).performClick();
		waitFor(() -> linked("follows", 9807, 9808));
		waitFor(() -> shows(screen, "粉丝 1"));
	}

	@Test
	public void usersSearchByNickname() {
		user(9809, "搜索目标甲");
		user(9810, "别人");
		final UsersListActivity screen = Robolectric.buildActivity(UsersListActivity.class).setup().get();
		waitFor(() -> listed(screen, R.id.lv_users, "性别：女"));
		((EditText) screen.findViewById(R.id.et_users_search)).setText("搜索目标");
		screen.findViewById(R.id.bt_users_search).performClick();
		waitFor(() -> listed(screen, R.id.lv_users, "搜索目标甲") && !listed(screen, R.id.lv_users, "别人"));

		ListView list = (ListView) screen.findViewById(R.id.lv_users);
		int first = list.getHeaderViewsCount();
		// Item positions count header views, so passing the header count targets the first user,
		// 9809.
		list.performItemClick(list.getChildAt(first), first, 0);
		Intent next = nextStarted(screen);
		assertEquals(PersonalActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(9809, next.getIntExtra("targetId", 0));
	}

	/**
	 * Seeds one doctor and one organisation that share the name "测试医院". Four tests seed both, even
	 * where only one list is checked.
	 */
	private static void doctorAndOrg() {
		Map<String, Object> doctor = row("id", 9811, "realName", "王医生", "orgName", "测试医院", "professionalTitle", "主任医师");
		backend.table("doctors").add(doctor);
		Map<String, Object> org = row("id", 9812, "name", "测试医院", "type", "整形医院");
		backend.table("orgs").add(org);
	}

	@Test
	public void doctorsList() {
		doctorAndOrg();
		final DoctorsListActivity screen = Robolectric.buildActivity(DoctorsListActivity.class).setup().get();
		waitFor(() -> listed(screen, R.id.lv_doctors, "姓名:王医生") && listed(screen, R.id.lv_doctors, "职称：主任医师"));
	}

	@Test
	public void doctorSearch() {
		doctorAndOrg();
		final DoctorSearchActivity screen = Robolectric.buildActivity(DoctorSearchActivity.class).setup().get();
		waitFor(() -> listed(screen, R.id.lv_doctors, "姓名:王医生"));
	}

	@Test
	public void hospitalLists() {
		doctorAndOrg();
		final HospitalListsActivity screen = Robolectric.buildActivity(HospitalListsActivity.class).setup().get();
		waitFor(() -> listed(screen, R.id.lv_hospitals, "测试医院") && listed(screen, R.id.lv_hospitals, "整形医院"));
		assertTrue(listed(screen, R.id.lv_hospitals, "医生数量:1"));
		((EditText) screen.findViewById(R.id.et_hospitals_search)).setText("美丽");
		screen.findViewById(R.id.bt_hospitals_search).performClick();
		// Only "测试医院" is seeded here, so the "美丽整形医院" row the search for "美丽" must show comes from
		// rows the stub already holds.
		waitFor(() -> !listed(screen, R.id.lv_hospitals, "测试医院") && listed(screen, R.id.lv_hospitals, "美丽整形医院"));
	}

	@Test
	public void hospitalList() {
		doctorAndOrg();
		final HospitalListActivity screen = Robolectric.buildActivity(HospitalListActivity.class).setup().get();
		waitFor(() -> listed(screen, R.id.lv_hospitals, "测试医院"));
	}

	@Test
	public void aFailedHospitalRefreshKeepsTheRowsAndLoadMoreGoesOn() {
		for (int i = 10; i < 30; i++) {
			backend.table("orgs").add(row("id", 9900 + i, "name", "医院" + i, "type", "整形医院"));
		}
		String search = "http://api.service.example/ixreria/rest/amc/org/search";
		final HospitalListActivity screen = Robolectric.buildActivity(HospitalListActivity.class).setup().get();
		// Waits until the search URL has been requested once, which is the first page loaded
		// during setup.
		waitForRequests(search, 1);
		final ListView list = (ListView) screen.findViewById(R.id.lv_hospitals);
		// The list's load-more and refresh are called by name through reflection, doing in code
		// what a pull gesture would.
		ReflectionHelpers.callInstanceMethod(list, "startLoadMore");
		waitForRequests(search, 2);
		assertEquals(20, rows(list));
		// the pull-down's reply fails: the 20 rows stay
		Backend.Route orgs = backend.route(search);
		backend.on(search, request -> Backend.fail("500", "服务器繁忙"));
		try {
			ReflectionHelpers.callInstanceMethod(list, "startRefresh");
			waitForRequests(search, 3);
		} finally {
			backend.on(search, orgs);
		}
		assertEquals(20, rows(list));
		// load-more adds the last 3 hospitals after them (23 in all, none twice)
		ReflectionHelpers.callInstanceMethod(list, "startLoadMore");
		waitForRequests(search, 4);
		// Page 3 shows that the failed refresh did not reset the page counter.
		assertEquals("3", lastRequest(search).param("currentPage"));
		assertEquals(23, rows(list));
	}

	private static int rows(ListView list) {
		// Unwrapping the header adapter counts data rows only, so header and footer views never
		// add to the total.
		return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	@Test
	public void userCenterShowsSessionAndOpensSearch() {
		login(9813, "中心");
		UserSP.getInstance().setLoginType(AccountType.MOBILE);
		UserSP.getInstance().setAuthStatus(0);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		UserCenterFragment fragment = new UserCenterFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// Runs the add at once, so getView is not null on the next line.
		host.getSupportFragmentManager().executePendingTransactions();
		View root = fragment.getView();
		assertEquals(View.GONE, root.findViewById(R.id.layout_login).getVisibility());
		assertEquals(View.VISIBLE, root.findViewById(R.id.layout_logout).getVisibility());
		assertEquals("未认证", ((android.widget.TextView) root.findViewById(R.id.tv_apply_auth)).getText().toString());

		root.findViewById(R.id.tv_users_search).performClick();
		assertEquals(UsersListActivity.class.getName(), nextStarted(host).getComponent().getClassName());
	}

	/** The user centre shown in host and then left, which takes its view and its activity away. */
	private static UserCenterFragment showUserCenter(FragmentManager fm) {
		UserCenterFragment fragment = new UserCenterFragment();
		fm.beginTransaction().add(android.R.id.content, fragment).commit();
		// Runs the committed add at once, so the fragment already has its view when it is
		// returned.
		fm.executePendingTransactions();
		return fragment;
	}

	private static void leave(FragmentManager fm, UserCenterFragment fragment) {
		// Removing the fragment destroys its view and detaches it from its activity. The two tests
		// below create this state while a request is still pending.
		fm.beginTransaction().remove(fragment).commit();
		fm.executePendingTransactions();
	}

	@Test
	public void userCenterLeftBeforeTheImLoginEnds() throws Exception {
		// The signed-in row carries IM credentials, so showing the centre starts an IM login. The
		// fragment is removed at once, and the test then waits for the one message sent to im9815
		// to show as unread.
		login(row("id", 9815, "nickname", "离开", "token", "tok-9815", "imUsername", "im9815", "imPassword", "pw"));
		UserSP.getInstance().setLoginType(AccountType.MOBILE);
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody("您好"));
		message.setFrom("doc9815");
		message.setReceipt("im9815");
		EMChatManager.getInstance().sendMessage(message);
		FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
		leave(fm, showUserCenter(fm));
		waitFor(() -> EMChatManager.getInstance().getUnreadMsgsCount() == 1);
		// A short pause and a drain of the main looper run whatever callbacks the late login
		// posted, so a failure there surfaces inside this test.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void userCenterLeftBeforeTheLogoutReplyStillLogsOut() {
		// Logout is confirmed in the dialog, and the fragment is removed by a post that runs after
		// the click has returned. The session must still end with empty tokens in both stores and
		// exactly one logout request.
		login(9816, "退出");
		UserSP.getInstance().setLoginType(AccountType.MOBILE);
		final FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
		final UserCenterFragment fragment = showUserCenter(fm);
		fragment.getView().findViewById(R.id.tv_logout_button).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		new Handler(Looper.getMainLooper()).post(() -> leave(fm, fragment));
		waitFor(() -> "".equals(ClientApplication.app.getToken()));
		assertEquals("", UserSP.getInstance().getToken());
		assertEquals(1, backend.requestsTo("https://api.service.example/app/rest/sys/auth/user/logout").size());
	}
}
