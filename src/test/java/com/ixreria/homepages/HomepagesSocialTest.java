/*
 * Drives the community homepage activity under Robolectric against the in-memory backend tables.
 * Each scenario first seeds users and follow rows through the user and follow helpers, then sets
 * the login token and the stored user id. Clicks on the follow-state label toggle following, and
 * followRow reads the follows table to confirm that each toggle reached the backend. The After
 * method clears both values so every test starts without a login.
 */
package com.ixreria.homepages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.ixreria.AppTest;
import com.ixreria.activity.homepages.CommunityHomepageActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.network.AMUrl;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** The social homepage: follow state, follow/unfollow, following and follower tabs. */
public class HomepagesSocialTest extends AppTest {

	/**
	 * Both the token and the user id are cleared because each test sets both, and a value left
	 * from one test would carry into the next.
	 */
	@After
	public void logout() {
		ClientApplication.app.setToken(null);
		UserSP.getInstance().setID(0);
	}

	/**
	 * Adds a user row to the users table and returns it. The signature is built from the nickname,
	 * so nickname 小李 gives signature 小李的签名. A null token marks a user who is only viewed and never
	 * logged in as.
	 */
	private static Map<String, Object> user(int id, String token, String nickname) {
		Map<String, Object> row = row("id", id, "token", token, "nickname", nickname, "signature", nickname + "的签名");
		backend.table("users").add(row);
		return row;
	}

	private static void follow(int userId, int targetId) {
		Map<String, Object> row = row("userId", userId, "targetId", targetId);
		backend.table("follows").add(row);
	}

	/**
	 * Scans a copy of the follows table and returns the first row linking userId to targetId, or
	 * null when none exists. Comparing through String.valueOf matches 9601 whether the row holds
	 * it as a number or as text.
	 */
	private static Map<String, Object> followRow(int userId, int targetId) {
		for (Map<String, Object> row : new java.util.ArrayList<Map<String, Object>>(backend.table("follows"))) {
			if (String.valueOf(userId).equals(String.valueOf(row.get("userId")))
					&& String.valueOf(targetId).equals(String.valueOf(row.get("targetId")))) {
				return row;
			}
		}
		return null;
	}

	@Test
	public void followAFanBackThenUnfollow() {
		user(9601, "tok-9601", "小李");
		user(9602, null, "小张");
		// 9602 already follows 9601, so when 9601 opens 9602's page the label is expected to start
		// as 粉丝.
		follow(9602, 9601);
		ClientApplication.app.setToken("tok-9601");
		UserSP.getInstance().setID(9601);

		Intent intent = new Intent(ClientApplication.app, CommunityHomepageActivity.class).putExtra(CommunityHomepageActivity.PARAM_ID, "9602");
		CommunityHomepageActivity page = Robolectric.buildActivity(CommunityHomepageActivity.class, intent).setup().get();
		final TextView state = (TextView) page.findViewById(R.id.tv_community_following_stat);
		// The homepage request is awaited before the label is checked, so the text comes from the
		// loaded profile rather than from the layout.
		waitForRequests(AMUrl.DoctorHomepage, 1);
		waitFor(() -> "粉丝".equals(state.getText().toString()));
		assertEquals("小张", ((TextView) page.findViewById(R.id.tv_community_homepage_nickname)).getText().toString());

		// The first click follows back. With both directions present the label reads 相互关注, and a
		// 9601→9602 row must now exist.
		state.performClick();
		waitFor(() -> "相互关注".equals(state.getText().toString()));
		assertNotNull(followRow(9601, 9602));

		// The second click unfollows. The 9602→9601 row remains, so the label returns to 粉丝 and
		// only the 9601→9602 row is gone.
		state.performClick();
		waitFor(() -> "粉丝".equals(state.getText().toString()));
		assertNull(followRow(9601, 9602));
	}

	@Test
	public void ownPageListsFollowingsAndFollowers() {
		user(9701, "tok-9701", "我自己");
		user(9702, null, "关注的人");
		user(9703, null, "我的粉丝");
		follow(9701, 9702);
		follow(9703, 9701);
		ClientApplication.app.setToken("tok-9701");
		UserSP.getInstance().setID(9701);

		// No id extra is passed, so the page opened is the logged-in user's own.
		CommunityHomepageActivity page = Robolectric.buildActivity(CommunityHomepageActivity.class).setup().get();
		waitFor(() -> texts(page).contains("我自己") && texts(page).contains("关注的人"));
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) page.findViewById(R.id.vp_community_home_page);
		// Item 1 of the pager brings up the followers list, and its request must name 9701 as
		// targetId.
		pager.setCurrentItem(1);
		waitFor(() -> texts(page).contains("我的粉丝"));
		assertEquals(9701 + "", backend.requestsTo(AMUrl.FollowersList_URL).get(0).param("targetId"));
	}
}
