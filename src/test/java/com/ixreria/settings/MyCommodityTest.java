package com.ixreria.settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixreria.AppTest;
import com.ixreria.activity.settings.MyCommodityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyCommodityTest extends AppTest {

	@Test
	public void myCommodityScreenOpensWithItsTitle() {
		Activity activity = Robolectric.buildActivity(MyCommodityActivity.class).setup().get();
		assertTrue(texts(activity).contains("我的商品"));
	}
}
