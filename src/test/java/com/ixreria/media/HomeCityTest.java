package com.ixreria.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixreria.AppTest;
import com.ixreria.activity.HomeActivity;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.cityselect.CitySelectActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeCityTest extends AppTest {

	private String cityBefore;

	/** UserSP lives on between tests: the city chosen here must not reach the other home tests. */
	@After
	public void restoreCity() {
		if (cityBefore != null)
			UserSP.getInstance().setCityName(cityBefore);
	}

	@Test
	public void theHomeTabShowsTheCityChosen() {
		cityBefore = UserSP.getInstance().getCityName();
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.ly_home_city).performClick();
		Intent pick = nextStarted(home);
		assertEquals(CitySelectActivity.class.getName(), pick.getComponent().getClassName());

		final CitySelectActivity select = Robolectric.buildActivity(CitySelectActivity.class, pick).setup().get();
		waitFor(() -> texts(select).contains("北京"));
		// 按首字母排序, 每组一个字母标题
		assertTrue(texts(select).containsAll(java.util.Arrays.asList("B", "G", "H", "S")));
		assertFalse(backend.requestsTo(AMUrl.CITY_LIST).isEmpty());
		((EditText) select.findViewById(R.id.filter_edit)).setText("shang");
		ListView cities = (ListView) select.findViewById(R.id.country_lvcountry);
		waitFor(() -> cities.getAdapter().getCount() == 1);
		cities.performItemClick(null, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
		assertEquals("上海", ((TextView) home.findViewById(R.id.tv_home_city)).getText().toString());
		assertEquals("上海", UserSP.getInstance().getCityName());
	}

	@Test
	public void withNoCitiesThePickerTakesTypingAndTheLetterBar() {
		backend.table("regions").clear();
		final CitySelectActivity select = start(CitySelectActivity.class, null, AMUrl.CITY_LIST);
		((EditText) select.findViewById(R.id.filter_edit)).setText("shang");
		select.findViewById(R.id.sidrbar).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals("A", ((TextView) select.findViewById(R.id.dialog)).getText().toString());
		assertFalse(select.isFinishing());
	}
}
