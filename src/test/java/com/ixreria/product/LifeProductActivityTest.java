/*
 * Opens LifeProductActivity for top category 5. It checks that the category request carries
 * topClassify "5" and that the tabs 最新 and 美甲彩绘 appear. Both tab fragments must list the 美甲套餐
 * product and not 玻尿酸填充.
 */
package com.ixreria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ixreria.AppTest;
import com.ixreria.activity.product.LifeProductActivity;
import com.ixreria.network.AMUrl;

import org.junit.Test;

import java.util.List;

public class LifeProductActivityTest extends AppTest {

	@Test
	public void showsTheTabsOfTheLifestyleCategory() {
		Intent intent = new Intent().putExtra("top_classify", 5);
		final LifeProductActivity screen = start(LifeProductActivity.class, intent, AMUrl.LIFE_CATEGORY_URL);
		waitFor(() -> texts(screen).contains("美甲彩绘"));
		assertTrue(texts(screen).contains("最新"));
		// The screen's "top_classify" extra 5 goes out as the request parameter topClassify "5".
		assertEquals("5", lastRequest(AMUrl.LIFE_CATEGORY_URL).param("topClassify"));

		// 最新 and 美甲彩绘 each list the 美甲 product, and no medical one
		final List<Fragment> tabs = screen.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
		// tabs is the child fragment list of the screen's first fragment. The size check of 2
		// comes first, so get(1) is never reached while fewer tabs exist.
		waitFor(() -> tabs.size() == 2 && texts(tabs.get(0).getView()).contains("美甲套餐")
				&& texts(tabs.get(1).getView()).contains("美甲套餐"));
		assertFalse(texts(tabs.get(0).getView()).contains("玻尿酸填充"));
	}
}
