package com.ixreria.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.ixreria.AppTest;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.cityselect.CityInfo;
import com.ixreria.utils.cityselect.CitySelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

public class CitySelectTest extends AppTest {

	@Test
	public void filterAndPickACity() {
		final Activity screen = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(screen).contains("北京");
			}
		});
		// 按首字母排序, 每组一个字母标题
		assertTrue(texts(screen).containsAll(java.util.Arrays.asList("B", "G", "H", "S")));
		((EditText) screen.findViewById(R.id.filter_edit)).setText("sh");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !texts(screen).contains("北京");
			}
		});
		ListView lv = (ListView) screen.findViewById(R.id.country_lvcountry);
		assertEquals(2, lv.getAdapter().getCount());
		lv.performItemClick(null, 0, 0);
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		CityInfo city = (CityInfo) shadowOf(screen).getResultIntent()
				.getSerializableExtra(CitySelectActivity.RESULT_CODE_CITY_INFO);
		assertEquals("上海", city.getName());
		assertFalse(backend.requestsTo(AMUrl.CITY_LIST).isEmpty());
	}
}
