package com.ixreria.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.ixreria.AppTest;
import com.ixreria.activity.account.UserDto;
import com.ixreria.activity.sns.PostDetailActivity;
import com.ixreria.activity.sns.PostPlateActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.network.AMUrl;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommunityTest extends AppTest {

	/** A user row in the backend and the app's session for it, as LoginActivity sets it. */
	static Map<String, Object> login(int id, String nickname) {
		Map<String, Object> user = new LinkedHashMap<String, Object>();
		user.put("id", id);
		user.put("nickname", nickname);
		user.put("token", "token-" + id);
		backend.table("users").add(user);
		ClientApplication.app.setToken("token-" + id);
		UserSP.getInstance().setUserInfo(new Gson().fromJson("{\"id\":" + id + ",\"nickname\":\"" + nickname + "\"}", UserDto.class));
		return user;
	}

	@Test
	public void browsingAPlateListsItsPosts() {
		int before = backend.requestsTo(AMUrl.POST_LIST_BY_PLATE_AND_CHANNEL).size();
		PostPlateActivity plate = Robolectric.buildActivity(PostPlateActivity.class,
				new Intent().putExtra("plateId", 2)).setup().get();
		waitForRequests(AMUrl.POST_LIST_BY_PLATE_AND_CHANNEL, before + 1);
		assertTrue(texts(plate).toString(), texts(plate).contains("术后冰敷的小技巧"));
		assertTrue(!texts(plate).contains("隆鼻后多久能戴眼镜？"));
	}

	@Test
	public void readingAPostShowsItsCommentsAndACommentIsAdded() {
		login(501, "阿花");
		PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
				new Intent().putExtra("postsId", 1)).setup().get();
		waitForRequests(AMUrl.POST_COMMENTS_LIST, 1);
		waitFor(() -> texts(detail).contains("看起来很自然"));
		assertTrue(texts(detail).contains("割双眼皮一个月，恢复得不错"));

		((EditText) detail.findViewById(R.id.et_post_comment)).setText("恢复期多久？");
		detail.findViewById(R.id.btn_post).performClick();
		EditText input = (EditText) detail.findViewById(R.id.et_post_comment);
		// sent: the input is emptied and the reloaded list shows the comment
		waitFor(() -> input.length() == 0 && texts(detail).contains("恢复期多久？"));
		assertEquals(501, ((Number) backend.find("post_comments", "content", "恢复期多久？").get("userId")).intValue());
	}
}
