/*
 * Runs three helpers under Robolectric: the route screen opened with a destination name and point,
 * the bundled area database's province, city and county lookups, and UpYunHelper's upload of a
 * local file. The route test depends on the location and route search answering with no fix and no
 * route, both posted to the main looper.
 */
package com.ixreria.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixreria.AppTest;
import com.ixreria.bean.City;
import com.ixreria.bean.Country;
import com.ixreria.bean.Province;
import com.ixreria.utils.AreaDBUtil;
import com.ixreria.utils.RouteActivity;
import com.ixreria.utils.UpYun;
import com.ixreria.utils.UpYunHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

public class StartUtilsTest extends AppTest {

	@Test
	public void routeScreenShowsTheDestinationAndNoRoute() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteActivity.class)
				.putExtra(RouteActivity.END_PLACE_NAME, "天河医院")
				.putExtra(RouteActivity.END_LATITUDE, 23.1f)
				.putExtra(RouteActivity.END_LONGITUDE, 113.3f);
		RouteActivity route = Robolectric.buildActivity(RouteActivity.class, intent).setup().get();
		// Runs the callbacks posted to the main looper, among them the route search answer that
		// raises the toast checked below.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(texts(route).contains("天河医院"));
		// no location fix, then the walking route search finds no route
		assertEquals("没有结果", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void areaDatabaseListsProvincesCitiesAndCounties() {
		AreaDBUtil db = new AreaDBUtil(RuntimeEnvironment.getApplication());
		List<Province> provinces = db.selectAllProvince();
		// Indexes 2 and 1 below follow the order the database returns rows in, so changing that
		// data breaks these checks.
		assertEquals("广东省", provinces.get(2).getProvinceName());
		List<City> cities = db.selectAllCity(provinces.get(2).getProvinceId());
		assertEquals(2, cities.size());
		assertEquals("深圳市", db.selectCityById(cities.get(1).getCityId()));
		// The county lookup is keyed by the city name without its 市 suffix, unlike the full name
		// selectCityById gave back above.
		List<Country> counties = db.selectCountry("深圳");
		assertEquals("南山区", counties.get(1).getCountryName());
		assertEquals(-1, db.selectCity("火星"));
	}

	@Test
	public void upYunHelperStoresTheFileAndAnswersItsUrl() throws Exception {
		// Three known bytes suffice: the last check compares the stored copy with them.
		File photo = File.createTempFile("photo", ".png");
		FileOutputStream out = new FileOutputStream(photo);
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		String url = new UpYunHelper(UpYunHelper.FILE_TYPE.SNS_POST_PIC).writeFile(photo.getPath());
		assertNotNull(url);
		assertTrue(url.startsWith("http://sampleco.b0.upaiyun.com/sampleco/image/sns_postpic/"));
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(UpYun.storedFile(url).toPath()));
	}
}
