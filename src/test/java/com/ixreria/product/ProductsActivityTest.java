package com.ixreria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixreria.AppTest;
import com.ixreria.activity.product.ProductsActivity;
import com.ixreria.network.AMUrl;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProductsActivityTest extends AppTest {

	@Test
	public void listsTheProductsOfTheClassify() {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("id", 391);
		row.put("name", "测试项目");
		row.put("priceOriginal", 199);
		row.put("buyNum", 7);
		row.put("classify", 9);
		backend.table("products").add(row);
		int before = backend.requestsTo(AMUrl.PRUDCTS_URL).size();

		final ProductsActivity screen = Robolectric.buildActivity(ProductsActivity.class,
				new Intent().putExtra("classify", 9)).setup().get();
		waitForRequests(AMUrl.PRUDCTS_URL, before + 1);
		waitFor(() -> texts(screen).contains("测试项目"));
		assertTrue(texts(screen).contains("199.0"));
		assertTrue(texts(screen).contains("7"));
		assertFalse(texts(screen).contains("玻尿酸填充"));
		assertEquals("9", backend.requestsTo(AMUrl.PRUDCTS_URL).get(before).param("classify"));
	}
}
