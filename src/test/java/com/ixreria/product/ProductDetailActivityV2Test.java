/*
 * Tests ProductDetailActivityV2 in its product and group-purchase forms. open() starts it through
 * start with PRODUCT_DETAIL_URL, and login() signs in a user whose token is "tok-" plus the id.
 * The tests follow the screen into OrderMakeActivity, MoreOrg, the H5 intro page and the doctors
 * list. The last test checks the phone consult request and the dial Intent that follows it.
 */
package com.ixreria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.ixreria.AppTest;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.activity.order.OrderMakeActivity;
import com.ixreria.activity.product.MoreOrg;
import com.ixreria.activity.product.ProductDetailActivityV2;
import com.ixreria.activity.product.ProductDetailH5Activity;
import com.ixreria.activity.product.ProductDoctorsActivity;
import com.ixreria.bean.ProductOrderDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;
import com.ixreria.widget.MultiEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductDetailActivityV2Test extends AppTest {

	private ProductDetailActivityV2 open(Intent intent) {
		return start(ProductDetailActivityV2.class, intent, AMUrl.PRODUCT_DETAIL_URL);
	}

	/**
	 * For 8801 the token is "tok-8801" and the mobile the one passed in, which the order form's
	 * mobile field later repeats.
	 */
	private static void login(int id, String mobile) {
		login(row("id", id, "token", "tok-" + id, "loginMobile", mobile));
	}

	@Test
	public void aProductShowsItsDetailAndAsksToLogInBeforeOrdering() {
		ClientApplication.app.setToken("");
		final ProductDetailActivityV2 screen = open(new Intent().putExtra("productid", 302));
		waitFor(() -> texts(screen).contains("光子嫩肤"));
		assertTrue(texts(screen).contains("¥1280.0"));

		screen.findViewById(R.id.tv_product_confirm).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
	}

	@Test
	public void aGroupPurchaseIsOrderedAtItsPrice() {
		login(8801, "13800000001");
		// A group purchase is opened by "dicountid" and ptype 1, and the detail request sends the
		// id as discountInfoId.
		final ProductDetailActivityV2 screen = open(new Intent().putExtra("dicountid", 901).putExtra("ptype", 1));
		waitFor(() -> texts(screen).contains("38个"));
		assertEquals("901", lastRequest(AMUrl.PRODUCT_DETAIL_URL).param("discountInfoId"));

		screen.findViewById(R.id.tv_product_confirm).performClick();
		Intent next = nextStarted(screen);
		assertEquals(OrderMakeActivity.class.getName(), next.getComponent().getClassName());
		ProductOrderDto order = (ProductOrderDto) next.getSerializableExtra("productOrder");
		// The order is marked as a group purchase: sourceType 2, sourceId the discount id 901, and
		// price 1980.0.
		assertEquals(2, order.getSourceType());
		assertEquals(901, order.getSourceId());
		assertEquals("1980.0", order.getProductPrice());

		// two at the group price: the form, and the order the backend makes
		final Activity form = Robolectric.buildActivity(OrderMakeActivity.class, next).setup().get();
		// One tap on iv_inc raises the count to two, so the form's total is 1980 × 2 = 3960.00.
		form.findViewById(R.id.iv_inc).performClick();
		((MultiEditText) form.findViewById(R.id.et_name)).setValue("小美");
		((MultiEditText) form.findViewById(R.id.et_mobile)).setValue("13800000001");
		assertTrue(texts(form).contains("3960.00"));
		form.findViewById(R.id.tv_order_make).performClick();
		// The AlertDialog raised on confirm is answered with its negative button, and the test
		// then waits for the form to start its next screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(() -> nextStarted(form) != null);
		// The backend order for 8801 holds 3960.0, two at the group price.
		assertEquals(3960.0, ((Number) backend.find("orders", "userId", 8801).get("price")).doubleValue(), 0);
	}

	@Test
	public void aLifestyleProductWithNoOrgNorEndTimeCanBeBought() {
		// Type 8 with neither orgId nor endTime; the confirm button must still be enabled and lead
		// to the order form.
		backend.table("products").add(row("id", "389", "name", "上门美甲", "type", 8, "priceOriginal", 60.0));
		login(8803, "13800000003");
		final ProductDetailActivityV2 screen = open(new Intent().putExtra("productid", 389));
		waitFor(() -> texts(screen).contains("上门美甲"));
		assertTrue(screen.findViewById(R.id.tv_product_confirm).isEnabled());

		screen.findViewById(R.id.tv_product_confirm).performClick();
		Intent next = nextStarted(screen);
		assertEquals(OrderMakeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("上门美甲", ((ProductOrderDto) next.getSerializableExtra("productOrder")).getProductName());
	}

	@Test
	public void aGroupPurchaseWithNoWholeHourLeftIsStillOnSale() {
		// endTime is two days, 29 minutes and 30 seconds away. The hour count is 0, which must not
		// mark the sale as over, and the spare 30 seconds keep the minutes at 29.
		backend.table("discounts").add(row("id", "977", "productId", "301", "price", 99.0, "num", 10, "currentNum", 1,
				"endTime", System.currentTimeMillis() + 2 * 86400000L + 29 * 60000L + 30000L));
		final ProductDetailActivityV2 screen = open(new Intent().putExtra("dicountid", 977).putExtra("ptype", 1));
		waitFor(() -> texts(screen).contains("仅剩2天0小时29分"));
		assertTrue(screen.findViewById(R.id.tv_product_confirm).isEnabled());
	}

	@Test
	public void theIntroPageShowsTheProductAndLinksToItsDoctors() throws Exception {
		final ProductDetailActivityV2 screen = open(new Intent().putExtra("productid", 301));
		waitFor(() -> texts(screen).contains("玻尿酸填充"));
		screen.findViewById(R.id.tv_product_h5).performClick();
		Activity page = Robolectric.buildActivity(ProductDetailH5Activity.class, nextStarted(screen)).setup().get();
		WebView web = (WebView) page.findViewById(R.id.web_view);
		// Reads the HTML the intro page's web view loaded.
		String html = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
		// The merchant link carries the product's orgId 501.
		assertTrue(html.contains("<h3>玻尿酸填充</h3>") && html.contains("mayfle://webapp/merchant/home.html?orgId=501"));

		// Picks the doctor-list link from the page and hands it to the WebViewClient as a tap
		// would; the H5 page then starts ProductDoctorsActivity.
		Matcher link = Pattern.compile("href=\"(mayfle://webapp/doctor/list[^\"]*)\"").matcher(html);
		assertTrue(link.find());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
		final ProductDoctorsActivity doctors = Robolectric.buildActivity(ProductDoctorsActivity.class, nextStarted(page)).setup().get();
		waitFor(() -> texts(doctors).contains("王医生"));
	}

	@Test
	public void aLifestyleProductShowsItsOrgAndBranchesAndPhone() {
		Map<String, Object> product = row("id", "388", "name", "测试美甲", "type", 8, "priceOriginal", 100.0, "orgId", "5077");
		backend.table("products").add(product);
		Map<String, Object> org = row("id", "5077", "nickname", "测试美甲店", "addr", "测试路5号");
		backend.table("orgs").add(org);
		// The telephone is kept on a users row with the same id 5077 as the org, and the dial
		// Intent must use it.
		Map<String, Object> orgUser = row("id", 5077, "telephone", "021-5550101");
		backend.table("users").add(orgUser);
		login(8802, "13800000002");

		final ProductDetailActivityV2 screen = open(new Intent().putExtra("productid", 388));
		waitFor(() -> texts(screen).contains("测试路5号"));
		View more = screen.findViewById(R.id.productdetail_shenghuomei_more_layout);
		more.performClick();
		Intent next = nextStarted(screen);
		assertEquals(MoreOrg.class.getName(), next.getComponent().getClassName());
		assertEquals("5077", next.getStringExtra("org_id"));

		// Counts PHONE_CONSULT requests first, so the wait is for one new request and not one left
		// from earlier.
		int before = backend.requestsTo(AMUrl.PHONE_CONSULT).size();
		// askTelephone is called directly with a null View.
		screen.askTelephone(null);
		waitForRequests(AMUrl.PHONE_CONSULT, before + 1);
		// The dial Intent's data must be "tel:" plus the org user's number.
		waitFor(() -> {
			Intent dial = nextStarted(screen);
			return dial != null && "tel:021-5550101".equals(String.valueOf(dial.getData()));
		});
	}
}
