package com.ixreria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixreria.AppTest;
import com.ixreria.activity.product.LifeProductActivity;
import com.ixreria.network.AMUrl;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LifeProductActivityTest extends AppTest {

	@Test
	public void showsTheTabsOfTheLifestyleCategory() {
		int before = backend.requestsTo(AMUrl.LIFE_CATEGORY_URL).size();
		Intent intent = new Intent().putExtra("top_classify", 5);
		final LifeProductActivity screen = Robolectric.buildActivity(LifeProductActivity.class, intent).setup().get();
		waitForRequests(AMUrl.LIFE_CATEGORY_URL, before + 1);
		waitFor(() -> texts(screen).contains("美甲彩绘"));
		assertTrue(texts(screen).contains("最新"));
		assertEquals("5", backend.requestsTo(AMUrl.LIFE_CATEGORY_URL).get(before).param("topClassify"));
	}
}
