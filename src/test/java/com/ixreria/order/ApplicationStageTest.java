package com.ixreria.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixreria.AppTest;
import com.ixreria.activity.ApplicationStageActivity;
import com.ixreria.network.AMUrl;

import org.junit.Test;

import java.util.concurrent.Callable;

/** The instalment application page an unpaid order opens. */
public class ApplicationStageTest extends AppTest {

	@Test
	public void applicationPageIsAskedForTheOrder() {
		SelectPayModeTest.login(8301);
		final Activity activity = start(ApplicationStageActivity.class, new Intent().putExtra("stage_orderid", "77"), AMUrl.FIRST_STAG);
		assertEquals("77", lastRequest(AMUrl.FIRST_STAG).param("ordersId"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(activity).contains("请按页面提示提交分期申请");
			}
		});
		assertTrue(texts(activity).contains("请按页面提示提交分期申请"));
	}
}
