package com.ixreria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixreria.AppTest;
import com.ixreria.activity.product.LifeProductActivity;
import com.ixreria.network.AMUrl;

import org.junit.Test;

public class LifeProductActivityTest extends AppTest {

	@Test
	public void showsTheTabsOfTheLifestyleCategory() {
		Intent intent = new Intent().putExtra("top_classify", 5);
		final LifeProductActivity screen = start(LifeProductActivity.class, intent, AMUrl.LIFE_CATEGORY_URL);
		waitFor(() -> texts(screen).contains("美甲彩绘"));
		assertTrue(texts(screen).contains("最新"));
		assertEquals("5", lastRequest(AMUrl.LIFE_CATEGORY_URL).param("topClassify"));
	}
}
