/*
 * Covers the pay screen's WeChat, Xiaodou H5 and beauty-assets pay ways for an unpaid order of
 * 980. pay() logs a user in and writes the order straight into the backend, with the user id
 * doubling as order id and the order code "SN" plus the id. It then opens OrderPayActivity, taps
 * the given pay row and confirm, and keeps the order map in a field for the assertions.
 * xiaodouPage() plays the H5 page's part: it follows the page's first link through the web view
 * client and returns the page's result to the pay screen. Static switches on the stubs,
 * WXAPIFactory.SENT and OrderApi.xiaodouPaysNext, carry state between the screens and the test.
 */
package com.ixreria.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.EditText;

import com.ixreria.AppTest;
import com.ixreria.activity.order.OrderPayActivity;
import com.ixreria.activity.settings.OrderDetailActivity;
import com.ixreria.bean.OrderGeneralDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;
import com.ixreria.pay.XiaodouPayH5Activity;
import com.ixreria.stub.OrderApi;
import com.ixreria.utils.CipherUtils;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The pay screen's other pay ways: WeChat, the Xiaodou H5 page, beauty assets with the trade password. */
public class PayWaysTest extends AppTest {

	/**
	 * Holds the order last written by pay(); each call replaces it, so assertions after a second
	 * call read the second order.
	 */
	private Map<String, Object> order;

	/** A logged-in user's unpaid order of 980, and the pay screen for it with the pay way's row tapped. */
	private FragmentActivity pay(int userId, int payRow) {
		SelectPayModeTest.login(userId);
		order = new LinkedHashMap<String, Object>();
		// For user 8501 the order is 8501 and its code SN8501, the values the Xiaodou URL and the
		// WeChat prepay id are checked against.
		order.put("id", userId);
		order.put("userId", userId);
		order.put("ordersCode", "SN" + userId);
		order.put("productName", "水光针");
		order.put("price", 980.0);
		order.put("payStatus", 1);
		order.put("orderStatus", 0);
		backend.table("orders").add(order);
		OrderGeneralDto dto = new OrderGeneralDto();
		dto.setOrderId(userId);
		dto.setOrderSN("SN" + userId);
		dto.setProductName("水光针");
		dto.setPrice(980);
		FragmentActivity activity = start(OrderPayActivity.class, new Intent().putExtra("orderPay", dto), AMUrl.STATUS_INFO_V2);
		activity.findViewById(payRow).performClick();
		// Confirm is tapped right after the row, so the returned screen has already begun paying.
		activity.findViewById(R.id.tv_order_pay_confirm).performClick();
		return activity;
	}

	@Test
	public void weChatGetsThePayRequestButNothingPays() {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// Registers a com.tencent.mm package with the shadow package manager, so WeChat appears
		// installed to the app.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
		// SENT is static and may hold requests from earlier tests, so its size before paying marks
		// the index where this test's request lands.
		int sent = WXAPIFactory.SENT.size();
		Activity activity = pay(8501, R.id.ly_pay_weixin);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return WXAPIFactory.SENT.size() > 0;
			}
		});
		// The request at that index is this test's, and its prepay id "prepay8501" carries the
		// order id.
		assertEquals("prepay8501", WXAPIFactory.SENT.get(sent).prepayId);
		// no WeChat answer reaches the app: the screen stays, the order stays unpaid
		assertFalse(activity.isFinishing());
		assertNull(nextStarted(activity));
		// payStatus is compared through String.valueOf, so the check holds whether the backend
		// stores it as a number or as text.
		assertEquals("1", String.valueOf(order.get("payStatus")));
	}

	/** Opens the Xiaodou page the pay screen started, follows its link back as the web view would, returns the result to the pay screen. */
	private Activity xiaodouPage(Activity activity) throws Exception {
		// The pay screen starts the Xiaodou page for a result; its Intent is kept so the result
		// can be handed back against it.
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		Activity page = Robolectric.buildActivity(XiaodouPayH5Activity.class, intent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.web_view);
		String url = shadowOf(web).getLastLoadedUrl();
		// The page loads the Xiaodou pay page with param SN plus the order id, e.g. SN8502.
		assertEquals(OrderApi.XIAODOU_PAY_PAGE + "?param=SN" + order.get("id"), url);
		// Reads the whole page body; the \A delimiter makes next() return everything as one token.
		Scanner html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A");
		Matcher link = Pattern.compile("href=\"([^\"]*)\"").matcher(html.next());
		link.find();
		// Passing the first href to the page's WebViewClient does what a tap in the web view
		// would; the page sets its result and finishes there.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
		ShadowActivity done = shadowOf(page);
		assertTrue(page.isFinishing());
		// Hands the page's result code and Intent to the pay screen, as the system would when the
		// page returns.
		shadowOf(activity).receiveResult(intent, done.getResultCode(), done.getResultIntent());
		return page;
	}

	@Test
	public void xiaodouPageAnswersUnpaidThenPaidWhenTheTestPays() throws Exception {
		final Activity activity = pay(8502, R.id.ly_pay_xiaodou);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivityForResult() != null;
			}
		});
		xiaodouPage(activity);
		waitForToast("支付失败");
		assertEquals("1", String.valueOf(order.get("payStatus")));

		// The stub's xiaodouPaysNext switch makes the next Xiaodou round pay the order, so it ends
		// with payStatus "2" and the order detail.
		OrderApi.xiaodouPaysNext = true;
		activity.findViewById(R.id.tv_order_pay_confirm).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivityForResult() != null;
			}
		});
		xiaodouPage(activity);
		waitForToast("支付成功");
		assertEquals("2", String.valueOf(order.get("payStatus")));
		Intent detail = nextStarted(activity);
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		final Activity shown = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(shown).contains(String.valueOf(order.get("cdKey")));
			}
		});
	}

	@Test
	public void beautyAssetsNeedTheTradePasswordThenPay() {
		pay(8503, R.id.ly_pay_meili);
		// No purse account is added here for 8503, so choosing beauty assets ends in the toast
		// asking for a trade password and the order stays unpaid.
		waitForToast("您还未设置交易密码，请去设置中设置交易密码");
		assertEquals("1", String.valueOf(order.get("payStatus")));

		Map<String, Object> account = row("userId", 8504, "transaction_password_setting_flag", 2,
				"tradePassword", CipherUtils.md5("135790"), "voucher_balance", 1000.0);
		backend.table("purse_accounts").add(account);
		// Clears the status bean held from user 8503's round before the pay screen is opened for
		// 8504.
		ClientApplication.app.setStatusBean(null);
		final FragmentActivity activity = pay(8504, R.id.ly_pay_meili);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.getSupportFragmentManager().findFragmentByTag("passwd") != null;
			}
		});
		DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("passwd");
		((EditText) dialog.getDialog().findViewById(R.id.content)).setText("135790");
		dialog.getDialog().findViewById(R.id.confirm_btn).performClick();
		waitForToast("支付成功");
		assertEquals("2", String.valueOf(order.get("payStatus")));
		// Worked numbers: the 980 price is taken from the voucher balance, 1000.0 − 980 = 20.0.
		assertEquals(20.0, (Double) account.get("voucher_balance"), 0.001);
		assertEquals(OrderDetailActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
	}
}
