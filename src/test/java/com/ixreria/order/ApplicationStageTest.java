package com.ixreria.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixreria.AppTest;
import com.ixreria.activity.ApplicationStageActivity;
import com.ixreria.network.AMUrl;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** The instalment application page an unpaid order opens. */
public class ApplicationStageTest extends AppTest {

	@Test
	public void applicationPageIsAskedForTheOrder() {
		SelectPayModeTest.login(8301);
		int before = backend.requestsTo(AMUrl.FIRST_STAG).size();
		final Activity activity = Robolectric.buildActivity(ApplicationStageActivity.class,
				new Intent().putExtra("stage_orderid", "77")).setup().get();
		waitForRequests(AMUrl.FIRST_STAG, before + 1);
		assertEquals("77", backend.requestsTo(AMUrl.FIRST_STAG).get(before).param("ordersId"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(activity).contains("请按页面提示提交分期申请");
			}
		});
		assertTrue(texts(activity).contains("请按页面提示提交分期申请"));
	}
}
