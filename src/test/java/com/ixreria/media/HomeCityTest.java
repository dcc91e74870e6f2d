/*
 * Covers the city shown on the home tab. One test picks a city in the picker and returns it to
 * home. Another opens the picker with an empty region table. A third checks the scrolling topic
 * line after a city change, which reloads topics from the fake backend. All tests share the UserSP
 * singleton, so a test that changes the city saves the previous name first and the @After method
 * puts it back.
 */
package com.ixreria.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixreria.AppTest;
import com.ixreria.activity.HomeActivity;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.cityselect.CityInfo;
import com.ixreria.utils.cityselect.CitySelectActivity;
import com.ixreria.widget.VerticalScrollTextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class HomeCityTest extends AppTest {

	/**
	 * Stays null unless a test saved it, so the restore step leaves the city alone after the
	 * empty-table test.
	 */
	private String cityBefore;

	/** UserSP lives on between tests: the city chosen here must not reach the other home tests. */
	@After
	public void restoreCity() {
		if (cityBefore != null)
			UserSP.getInstance().setCityName(cityBefore);
	}

	@Test
	public void theHomeTabShowsTheCityChosen() {
		// Read before the home activity is built, because choosing a city later overwrites it.
		cityBefore = UserSP.getInstance().getCityName();
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.ly_home_city).performClick();
		Intent pick = nextStarted(home);
		assertEquals(CitySelectActivity.class.getName(), pick.getComponent().getClassName());

		final CitySelectActivity select = Robolectric.buildActivity(CitySelectActivity.class, pick).setup().get();
		// The list arrives from a backend request, so the test waits until a known city name
		// appears.
		waitFor(() -> texts(select).contains("北京"));
		// 按首字母排序, 每组一个字母标题
		assertTrue(texts(select).containsAll(java.util.Arrays.asList("B", "G", "H", "S")));
		// Proves the list came from the backend's CITY_LIST endpoint and not from a bundled list.
		assertFalse(backend.requestsTo(AMUrl.CITY_LIST).isEmpty());
		((EditText) select.findViewById(R.id.filter_edit)).setText("shang");
		ListView cities = (ListView) select.findViewById(R.id.country_lvcountry);
		// The filter is expected to narrow the list to exactly one city, so position 0 below is
		// that city.
		waitFor(() -> cities.getAdapter().getCount() == 1);
		// ListView.performItemClick accepts a null view; only the position matters to the click
		// listener here.
		cities.performItemClick(null, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

		// Robolectric does not deliver the picker's result, so it is passed to home by hand.
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
		assertEquals("上海", ((TextView) home.findViewById(R.id.tv_home_city)).getText().toString());
		// The chosen city is stored in UserSP as well as shown on screen.
		assertEquals("上海", UserSP.getInstance().getCityName());
	}

	@Test
	public void withNoCitiesThePickerTakesTypingAndTheLetterBar() {
		// With the region table empty, the picker has no cities. It must still accept typing and
		// touches on the letter bar without crashing or finishing.
		backend.table("regions").clear();
		final CitySelectActivity select = start(CitySelectActivity.class, null, AMUrl.CITY_LIST);
		((EditText) select.findViewById(R.id.filter_edit)).setText("shang");
		// A touch at (0, 0) lands on the top of the letter bar, which selects the first letter, A,
		// and shows it in the overlay.
		select.findViewById(R.id.sidrbar).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals("A", ((TextView) select.findViewById(R.id.dialog)).getText().toString());
		assertFalse(select.isFinishing());
	}

	@Test
	public void theHomeBroadcastStepsOneTitleAtATimeAfterACityChange() {
		cityBefore = UserSP.getInstance().getCityName();
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		final VerticalScrollTextView broadcast = (VerticalScrollTextView) home.findViewById(R.id.home_broadcast_text1);
		// Before the city change, the backend returns one topic.
		waitFor(() -> broadcast.getmTopicBeans().size() == 1);
		// Two more topic rows are added, so the reload after the city change brings the count to
		// three.
		backend.table("home_blocks").add(row("section", "topics", "id", 52, "title", "夏季防晒", "type", 5, "target", 2));
		backend.table("home_blocks").add(row("section", "topics", "id", 53, "title", "秋季补水", "type", 5, "target", 3));
		home.findViewById(R.id.ly_home_city).performClick();
		Intent pick = nextStarted(home);
		CityInfo guangzhou = new CityInfo();
		guangzhou.setName("广州");
		// Skips the picker UI and returns a CityInfo directly, which is enough to make home reload
		// its topics.
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("cityInfo", guangzhou));
		waitFor(() -> broadcast.getmTopicBeans().size() == 3);
		// A tap opens the topic showing: five seconds on, the one after it.
		broadcast.performClick();
		int shown = nextStarted(home).getIntExtra("postsId", 0);
		// Moves the main looper clock forward five seconds, which runs one scroll step of the
		// broadcast line.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		broadcast.performClick();
		// The formula expects postsId values 1, 2 and 3 in display order: 1 steps to 2, 2 steps to
		// 3, and 3 wraps to 3 % 3 + 1 = 1.
		assertEquals(shown % 3 + 1, nextStarted(home).getIntExtra("postsId", 0));

		// The incoming title comes to rest in the row, the outgoing one leaves it.
		assertEquals(0f, endOffset(broadcast.getInAnimation()), 0.01f);
		// The outgoing title ends one full row height (40) above its start.
		assertEquals(-40f, endOffset(broadcast.getOutAnimation()), 0.01f);
	}

	/** The vertical offset at which an animation of a 40 pixel high row ends. */
	private static float endOffset(Animation animation) {
		Transformation end = new Transformation();
		// A 100 by 40 view in a 100 by 40 parent, so relative offsets resolve against a 40 pixel
		// height. Sampling at 1000 ms reads the final frame if the animation lasts no longer than
		// that.
		animation.initialize(100, 40, 100, 40);
		animation.setStartTime(0);
		animation.getTransformation(1000, end);
		float[] values = new float[9];
		end.getMatrix().getValues(values);
		// MTRANS_Y is the vertical translation in the transformation's matrix.
		return values[Matrix.MTRANS_Y];
	}
}
