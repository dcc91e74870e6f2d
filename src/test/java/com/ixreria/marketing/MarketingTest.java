/*
 * Drives the marketing screens against the backend stub. Each test seeds rows into tables such as
 * discountStores, freebuys and discounts, then opens a screen with Robolectric and waits for the
 * seeded text to appear. It then clicks a row or button and checks the next intent, the toast or a
 * backend row. Times are set relative to class load, so each seeded activity is either running or
 * yet to start. Pull-to-refresh lists are reached through their inner list. Some expected texts
 * come from rows the stub already holds, not from the seeded ones.
 */
package com.ixreria.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ixreria.AppTest;
import com.ixreria.activity.marketing.BlastBuyActivity;
import com.ixreria.activity.marketing.DiscountProductListActivity;
import com.ixreria.activity.marketing.DiscountStoreActivity;
import com.ixreria.activity.marketing.FreeCatchActivity;
import com.ixreria.activity.marketing.FreeCatchDetailActivity;
import com.ixreria.activity.marketing.FreeShowActivity;
import com.ixreria.activity.order.OrderMakeActivity;
import com.ixreria.activity.order.OrderSubscribeCompleteActivity;
import com.ixreria.activity.product.ProductDetailActivityV2;
import com.ixreria.activity.settings.CommonWebViewActivity;
import com.ixreria.bean.ProductOrderDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.marketing.activity.MasterListActivity;
import com.ixreria.marketing.activity.ShopShowListActivity;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;
import com.ixreria.widget.MultiEditText;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class MarketingTest extends AppTest {

	/**
	 * Fixed once when the class loads: PAST is an hour ago, LATER is a day ahead and END is two
	 * days ahead. So a beginTime of PAST with endTime END is running now, while LATER to END has
	 * not begun.
	 */
	static final long PAST = System.currentTimeMillis() - 3600000L;
	static final long LATER = System.currentTimeMillis() + 3600000L * 24;
	static final long END = System.currentTimeMillis() + 3600000L * 48;

	/**
	 * Tokens follow the id; for example, 7301 signs in with "mk-7301".
	 */
	static void login(int id) {
		login(row("id", id, "nickname", "抢购者" + id, "token", "mk-" + id));
	}

	/** Clicks the row of the list whose text contains text. */
	static void clickRow(android.view.View ptr, String text) {
		// The pull-to-refresh wrapper holds the real list. Only laid-out children are scanned, and
		// the text may match anywhere in a row's joined texts.
		AbsListView list = (AbsListView) ((PullToRefreshAdapterViewBase<?>) ptr).getRefreshableView();
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).toString().contains(text)) {
				// Child i sits at adapter position getFirstVisiblePosition() + i, which is the
				// position the item click needs.
				list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
				return;
			}
		}
		// The failure message lists every text on the list, to tell a missing row from a wrong
		// match.
		throw new AssertionError(text + " not in " + texts(list));
	}

	@Test
	public void aDiscountStoreOpensItsProducts() {
		backend.table("discountStores").add(row("id", "9101", "title", "夏日特价", "picS", "", "orgName", "美莱医疗美容",
				"beginTime", PAST, "endTime", END));
		backend.table("discountStoreProducts").add(row("discountId", "9101", "productName", "夏日脱毛",
				"priceOriginal", 800.0, "discount", 6.5));
		final DiscountStoreActivity screen = Robolectric.buildActivity(DiscountStoreActivity.class).setup().get();
		// both pages load by their own requests
		waitFor(() -> texts(screen).contains("夏日特价") && texts(screen).contains("东城店开业特价"));
		// 预告页的倒计时和进行中页的状态
		assertTrue(texts(screen).contains(screen.getString(R.string.countdown_time_running)));

		android.view.View list = null;
		// Each fragment is a page of the store screen. The one whose view shows the seeded store
		// supplies the list to click, and pages with no view yet are skipped.
		for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
			if (f.getView() != null && texts(f.getView()).contains("夏日特价")) {
				list = f.getView().findViewById(R.id.ptr_list);
			}
		}
		clickRow(list, "夏日特价");
		Intent next = nextStarted(screen);
		assertEquals(DiscountProductListActivity.class.getName(), next.getComponent().getClassName());
		final DiscountProductListActivity products = Robolectric.buildActivity(DiscountProductListActivity.class, next)
				.setup().get();
		waitFor(() -> texts(products).contains("夏日脱毛"));
		assertEquals("夏日特价", products.getTitle());
		assertTrue(texts(products).contains("6.5折"));
	}

	@Test
	public void freeCatchClaimShowsTheCodeOnceAndRefusesASecondClaim() {
		login(7301);
		backend.table("freebuys").add(row("id", "8201", "productName", "免费洁牙", "title", "免费洁牙", "picS", "",
				"pic", "", "price", 0.0, "priceOriginal", 300.0, "num", 3, "currentNum", 0, "beginTime", PAST,
				"endTime", END, "orgName", "美齿诊所", "orgDesc", "十年老店", "description", "洁牙一次"));
		final FreeCatchActivity screen = Robolectric.buildActivity(FreeCatchActivity.class).setup().get();
		waitFor(() -> texts(screen).contains("免费洁牙"));
		assertTrue(texts(screen).contains("剩余3份"));
		android.view.View list = null;
		for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
			if (f.getView() != null && texts(f.getView()).contains("免费洁牙")) {
				list = f.getView().findViewById(R.id.ptr_list);
			}
		}
		clickRow(list, "免费洁牙");
		Intent next = nextStarted(screen);
		assertEquals(FreeCatchDetailActivity.class.getName(), next.getComponent().getClassName());

		final FreeCatchDetailActivity detail = Robolectric.buildActivity(FreeCatchDetailActivity.class, next).setup().get();
		// Built before the first claim, so it still offers the claim that the backend then
		// refuses.
		final FreeCatchDetailActivity again = Robolectric.buildActivity(FreeCatchDetailActivity.class, next).setup().get();
		waitFor(() -> texts(detail).contains("十年老店") && texts(again).contains("十年老店"));
		final TextView button = (TextView) detail.findViewById(R.id.tv_free_catch);
		assertEquals("立即抢", button.getText().toString());

		button.performClick();
		waitFor(() -> !button.isEnabled());
		assertEquals("已抢到", button.getText().toString());
		Map<String, Object> claim = backend.find("freebuyClaims", "freeBuyId", "8201");
		// The toast must be exactly the code the stub saved for the claim.
		assertEquals(claim.get("exchangeCode"), ShadowToast.getTextOfLatestToast());

		// 另一个页面再抢一次：后台拒绝，按钮仍可点
		final TextView second = (TextView) again.findViewById(R.id.tv_free_catch);
		second.performClick();
		waitForToast("您已经抢过了");
		assertTrue(second.isEnabled());
		assertEquals(1, backend.find("freebuys", "id", "8201").get("currentNum"));
	}

	@Test
	public void aFreeCatchLinkInAWebPageBooksItsProduct() {
		login(7401);
		final CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class,
				new Intent().putExtra("PARAM_URL", AMUrl.HELP_CENTER)).setup().get();
		WebView web = (WebView) page.findViewById(R.id.web_view);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "freeBuyProduct://?buyId=801");
		// The order intent appears only after work the test must wait for, so it peeks until the
		// intent exists before taking it.
		waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent next = nextStarted(page);
		ProductOrderDto order = (ProductOrderDto) next.getSerializableExtra("productOrder");
		assertEquals(3, order.getSourceType());
		assertEquals(801, order.getId());
		assertEquals(301, order.getProductId());

		final Activity form = Robolectric.buildActivity(OrderMakeActivity.class, next).setup().get();
		((MultiEditText) form.findViewById(R.id.et_name)).setValue("小美");
		((MultiEditText) form.findViewById(R.id.et_mobile)).setValue("13800007401");
		form.findViewById(R.id.tv_order_make).performClick();
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		assertEquals(OrderSubscribeCompleteActivity.class.getName(), nextStarted(form).getComponent().getClassName());
		// The product name comes from the stub's data for free-buy 801, not from this test.
		assertEquals("玻尿酸填充", backend.find("orders", "userId", 7401).get("productName"));
	}

	@Test
	public void aClaimWithoutLoginIsRefused() {
		// An empty token counts as logged out.
		ClientApplication.app.setToken("");
		backend.table("freebuys").add(row("id", "8301", "productName", "免费修眉", "picS", "", "pic", "", "num", 3,
				"currentNum", 0, "beginTime", PAST, "endTime", END, "orgName", "美容院", "orgDesc", "小店"));
		final FreeCatchDetailActivity detail = Robolectric.buildActivity(FreeCatchDetailActivity.class,
				new Intent().putExtra("product_id", 8301)).setup().get();
		waitFor(() -> texts(detail).contains("免费修眉"));
		detail.findViewById(R.id.tv_free_catch).performClick();
		waitForToast("请先登录");
		// Passes whether the claims table is empty or merely lacks this free-buy.
		assertTrue(backend.table("freebuyClaims").isEmpty() || backend.find("freebuyClaims", "freeBuyId", "8301") == null);
	}

	@Test
	public void masterAndShopShowListsShowTheNewestFirst() {
		// One master is added to the stub's own rows. The test reads the order of collected texts
		// as list order, so "王医生" before "李医生" means the added row is listed first.
		backend.table("masters").add(row("title", "新大师", "orgName", "新机构", "userNickname", "王医生",
				"description", "新来的大师"));
		final MasterListActivity masters = Robolectric.buildActivity(MasterListActivity.class).setup().get();
		waitFor(() -> texts(masters).contains("王医生"));
		assertTrue(texts(masters).contains("李医生"));
		assertTrue(texts(masters).indexOf("王医生") < texts(masters).indexOf("李医生"));
		assertTrue(texts(masters).contains("产品大师"));

		final ShopShowListActivity shows = Robolectric.buildActivity(ShopShowListActivity.class).setup().get();
		waitFor(() -> texts(shows).contains("美莱周年店庆"));
		assertTrue(texts(shows).contains("店庆当天全场八折"));
	}

	@Test
	public void blastBuyListsTheBlocksProductsAndOpensOne() {
		// Block flag "3" must keep only rows whose officeActivity is "3". So 7701 and 7703 show
		// even though their topClassify differs, while 7702, with "4", does not. The title must be
		// the block name, and all the classify tabs must appear.
		backend.table("discounts").add(row("id", "7701", "productId", "301", "productName", "一元水光针",
				"pic", "", "price", 1.0, "priceOriginal", 980.0, "num", 10, "currentNum", 1, "beginTime", PAST,
				"endTime", END, "orgName", "美莱医疗美容", "distance", "1.2km", "topClassify", "1", "officeActivity", "3"));
		backend.table("discounts").add(row("id", "7702", "productName", "别的活动", "topClassify", "1",
				"num", 10, "currentNum", 1, "beginTime", PAST, "endTime", END, "officeActivity", "4"));
		backend.table("discounts").add(row("id", "7703", "productName", "块内美齿", "topClassify", "2",
				"num", 10, "currentNum", 1, "beginTime", PAST, "endTime", END, "officeActivity", "3"));
		final BlastBuyActivity screen = Robolectric.buildActivity(BlastBuyActivity.class, new Intent()
				.putExtra(BlastBuyActivity.PARAM_BLOCK_FLAG, "3").putExtra(BlastBuyActivity.PARAM_BLOCK_NAME, "一元抢"))
				.setup().get();
		waitFor(() -> texts(screen).contains("一元水光针") && texts(screen).contains("块内美齿"));
		assertEquals("一元抢", screen.getTitle().toString());
		assertFalse(texts(screen).contains("别的活动"));
		assertTrue(texts(screen).containsAll(java.util.Arrays.asList("医美", "美齿", "美容", "美发", "美甲")));

		clickRow(screen.findViewById(R.id.ptr_gridview), "一元水光针");
		Intent next = nextStarted(screen);
		assertEquals(ProductDetailActivityV2.class.getName(), next.getComponent().getClassName());
		// The extra names, including "dicountid", are the ones the detail screen is started with.
		// 7701 is the seeded row, and ptype 1 is expected for a blast-buy row.
		assertEquals(7701, next.getIntExtra("dicountid", 0));
		assertEquals(1, next.getIntExtra("ptype", 0));
	}

	@Test
	public void freeShowListsTodayAndForecast() {
		// Inserted at index 0, so both come before any rows the stub already holds. 8101 runs from
		// PAST and shows under today; 8102 starts at LATER and shows under the forecast.
		backend.table("freebuys").add(0, row("id", "8101", "productName", "今日免费美甲", "picS", "", "pic", "",
				"price", 0.0, "priceOriginal", 168.0, "num", 5, "currentNum", 0, "beginTime", PAST, "endTime", END,
				"orgName", "美甲小铺"));
		backend.table("freebuys").add(0, row("id", "8102", "productName", "明日免费美发", "picS", "", "pic", "",
				"price", 0.0, "priceOriginal", 268.0, "num", 5, "currentNum", 0, "beginTime", LATER, "endTime", END,
				"orgName", "美发小铺"));
		// Countdown threads already alive, for example from earlier tests, form the baseline that
		// the end of the test compares against.
		int threads = countDownThreads();
		ActivityController<FreeShowActivity> controller = Robolectric.buildActivity(FreeShowActivity.class).setup();
		final FreeShowActivity screen = controller.get();
		waitFor(() -> texts(screen).contains("今日免费美甲") && texts(screen).contains("明日免费美发"));
		assertTrue(texts(screen).contains("今日疯抢"));
		assertTrue(texts(screen).contains("活动预告"));

		clickRow(screen.findViewById(R.id.ptr_list), "今日免费美甲");
		Intent next = nextStarted(screen);
		assertEquals(ProductDetailActivityV2.class.getName(), next.getComponent().getClassName());
		// The free-show row opens the product detail with its id as "productid" and with
		// is_freecatch set.
		assertEquals(8101, next.getIntExtra("productid", 0));
		assertTrue(next.getBooleanExtra("is_freecatch", false));

		// The cards' countdown threads end when the screen goes.
		controller.pause().stop().destroy();
		waitFor(() -> countDownThreads() <= threads);
	}

	/**
	 * Counts live threads by class name, matching CountDownTextView's nested TimeThread class
	 * across the whole JVM, so threads left by other tests count too.
	 */
	static int countDownThreads() {
		int n = 0;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			n += thread.isAlive() && thread.getClass().getName().endsWith("CountDownTextView$TimeThread") ? 1 : 0;
		}
		return n;
	}
}
