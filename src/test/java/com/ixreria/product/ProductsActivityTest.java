/*
 * Seeds one product with classify 9 and starts the products screen with that classify. It waits
 * for the product name, then checks the rendered price and buy count, checks that an unseeded name
 * is absent, and checks that the request carried the classify.
 */
package com.ixreria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixreria.AppTest;
import com.ixreria.activity.product.ProductsActivity;
import com.ixreria.network.AMUrl;

import org.junit.Test;

import java.util.Map;

public class ProductsActivityTest extends AppTest {

	@Test
	public void listsTheProductsOfTheClassify() {
		Map<String, Object> row = row("id", 391, "name", "测试项目", "priceOriginal", 199, "buyNum", 7, "classify", 9);
		backend.table("products").add(row);
		final ProductsActivity screen = start(ProductsActivity.class, new Intent().putExtra("classify", 9), AMUrl.PRUDCTS_URL);
		waitFor(() -> texts(screen).contains("测试项目"));
		// The integer price 199 must appear with one decimal place, as "199.0", and the buy count
		// 7 as plain "7".
		assertTrue(texts(screen).contains("199.0"));
		assertTrue(texts(screen).contains("7"));
		assertFalse(texts(screen).contains("玻尿酸填充"));
		// The int extra 9 reaches the request as the string parameter "9".
		assertEquals("9", lastRequest(AMUrl.PRUDCTS_URL).param("classify"));
	}
}
