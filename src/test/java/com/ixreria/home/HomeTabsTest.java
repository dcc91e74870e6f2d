package com.ixreria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;

import com.ixreria.AppTest;
import com.ixreria.activity.HomeActivity;
import com.ixreria.bean.Post;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeTabsTest extends AppTest {

	private static Map<String, Object> post(String description, int favourTimes) {
		Map<String, Object> post = new LinkedHashMap<String, Object>();
		post.put("id", backend.newId() + 20000);
		post.put("title", description);
		post.put("description", description);
		post.put("contentType", 3);
		post.put("favourTimes", favourTimes);
		post.put("commentsNum", 0);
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
		assertEquals("com.ixreria.activity.homepages.DoctorHomepageActivity", next.getComponent().getClassName());
		assertEquals(301, next.getIntExtra("PARAM_ID", 0));
	}
}
