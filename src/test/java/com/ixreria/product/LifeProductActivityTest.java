/*
 * Drives the lifestyle-product screens against the test backend: the tabbed category screen, and
 * the list screen where a tapped category loads its products and a tapped row opens the detail
 * screen. Each test starts a screen with top_classify 5 and waits on the backend's answer through
 * waitFor. It then checks the visible texts, the recorded request parameters and the intent the
 * screen starts next.
 */
package com.ixreria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixreria.AppTest;
import com.ixreria.activity.product.LifeProductActivity;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;
import com.ixreria.product.activity.LProductDetailActivity;
import com.ixreria.product.activity.LProductListActivity;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class LifeProductActivityTest extends AppTest {

	@Test
	public void showsTheTabsOfTheLifestyleCategory() {
		// top_classify 5 must reach the category request as the topClassify parameter, which is
		// checked below as the string "5".
		Intent intent = new Intent().putExtra("top_classify", 5);
		final LifeProductActivity screen = start(LifeProductActivity.class, intent, AMUrl.LIFE_CATEGORY_URL);
		// Waiting for a tab title from the reply keeps the assertions that follow from running on
		// a screen that is still empty.
		waitFor(() -> texts(screen).contains("美甲彩绘"));
		assertTrue(texts(screen).contains("最新"));
		assertEquals("5", lastRequest(AMUrl.LIFE_CATEGORY_URL).param("topClassify"));

		// 最新 and 美甲彩绘 each list the 美甲 product, and no medical one
		final List<Fragment> tabs = screen.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
		// The tab pages are the child fragments of the screen's first fragment. The wait needs
		// exactly two of them, each already showing the product, because every page fills in after
		// its own reply.
		waitFor(() -> tabs.size() == 2 && texts(tabs.get(0).getView()).contains("美甲套餐")
				&& texts(tabs.get(1).getView()).contains("美甲套餐"));
		// The latest tab of this lifestyle category must not show the medical product.
		assertFalse(texts(tabs.get(0).getView()).contains("玻尿酸填充"));
	}

	@Test
	public void aTappedCategoryOfTheLifestyleListShowsItsProductsAndOneOpens() {
		// Both the category path and the product-page path are built on this base, so the request
		// count awaited below matches the URL the screen calls.
		String search = "http://api.shop.example/app/rest/amc/search/";
		final LProductListActivity screen = start(LProductListActivity.class, new Intent().putExtra("top_classify", 5),
				search + "category/lifecategory");
		final ViewGroup categories = (ViewGroup) screen.findViewById(R.id.ly_category_list);
		// The category container gets one child view per category, and exactly one is expected for
		// top_classify 5.
		waitFor(() -> categories.getChildCount() == 1);
		assertEquals("美甲彩绘", texts(categories).get(0));
		categories.getChildAt(0).performClick();
		waitFor(() -> texts(screen).contains("美甲套餐"));
		// tapped again: the category is listed once, not twice
		categories.getChildAt(0).performClick();
		// Waiting for the second product-page request makes sure the re-tap's reply is in before
		// the product is counted.
		waitForRequests(search + "product/lifepage", 2);
		assertEquals(1, Collections.frequency(texts(screen), "美甲套餐"));

		ListView list = (ListView) screen.findViewById(R.id.lv_category_products);
		// Passing the header count as the position clicks the first data row after any list
		// headers, and product 303 must come from that row.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent detail = nextStarted(screen);
		assertEquals(LProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(303, detail.getIntExtra("productid", 0));
	}
}
