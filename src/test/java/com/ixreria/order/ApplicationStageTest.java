/*
 * Follows an instalment application for order 8301. The pay screen's other pay mode opens the
 * application activity, which requests FIRST_STAG for this order and loads a page into its web
 * view. The web view does not run the page, so the test fetches the page itself and posts its
 * form. It then opens the order detail, waits for the instalment label, and checks that the pay
 * button starts the instalment pay activity.
 */
package com.ixreria.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.ixreria.AppTest;
import com.ixreria.activity.ApplicationStageActivity;
import com.ixreria.activity.order.OrderPayActivity;
import com.ixreria.activity.settings.OrderDetailActivity;
import com.ixreria.bean.OrderGeneralDto;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;
import com.ixreria.pay.OrderByStagesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Applying for instalments from the pay screen: the order's application page, then the order detail pays in instalments. */
public class ApplicationStageTest extends AppTest {

	@Test
	public void applyingForTheOrderOpensItsInstalmentsFromTheDetail() throws Exception {
		SelectPayModeTest.login(8301);
		backend.table("orders").add(row("id", 8301, "userId", 8301, "ordersCode", "SN8301", "productId", "902",
				"productName", "水光针", "prodNum", 1, "price", 980.0, "payStatus", 1, "orderStatus", 0));
		OrderGeneralDto dto = new OrderGeneralDto();
		// The order id and price of 980 match the backend row added above.
		dto.setOrderId(8301);
		dto.setIsFen(1);
		dto.setPrice(980);
		Activity pay = start(OrderPayActivity.class, new Intent().putExtra("orderPay", dto), AMUrl.STATUS_INFO_V2);
		pay.findViewById(R.id.other_pay_mode).performClick();
		// The application activity is built from the intent the pay screen started, and the test
		// waits for its FIRST_STAG request.
		Activity stage = start(ApplicationStageActivity.class, nextStarted(pay), AMUrl.FIRST_STAG);
		assertEquals("8301", lastRequest(AMUrl.FIRST_STAG).param("ordersId"));

		// the web view shows the application page; its form is submitted as the web view would
		final WebView web = (WebView) stage.findViewById(R.id.as_web);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(web).getLastLoadedUrl() != null;
			}
		});
		// A Scanner with the \A delimiter returns the whole stream as one token, which is the full
		// page.
		String page = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
		// Takes the first action attribute in the page. If the page has no form, group throws
		// below.
		Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(page);
		action.find();
		// Escaped ampersands in the attribute are turned back into & so the query string reaches
		// the backend intact.
		HttpURLConnection submit = (HttpURLConnection) new URL(action.group(1).replace("&amp;", "&")).openConnection();
		submit.setRequestMethod("POST");
		assertEquals(200, submit.getResponseCode());

		final Activity detail = Robolectric.buildActivity(OrderDetailActivity.class,
				new Intent().putExtra(OrderDetailActivity.PARAM_ORDER_ID, "8301")).setup().get();
		// The detail loads the order asynchronously. The instalment label appears only once the
		// order reflects the submitted application.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(detail).contains("分期付款");
			}
		});
		detail.findViewById(R.id.bt_order_detail_pay_order).performClick();
		assertEquals(OrderByStagesActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
	}
}
