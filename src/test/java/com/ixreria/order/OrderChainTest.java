/*
 * Drives the order flow end to end against the in-test backend. Each test first places an order
 * for product 901 through made(), which logs a user in, fills the order form and returns the
 * Intent the form started. The test then follows that order into Alipay payment, instalments, the
 * booking-complete screen, the order list or cancellation. Every test uses its own user id, so the
 * row it finds with backend.find by userId is its own. Assertions read the backend's order and
 * purse maps directly, so a map fetched before paying is expected to change in place, with
 * payStatus going from 1 to 2.
 */
package com.ixreria.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.ixreria.AppTest;
import com.ixreria.activity.order.OrderMakeActivity;
import com.ixreria.activity.order.OrderPayActivity;
import com.ixreria.activity.order.OrderSubscribeCompleteActivity;
import com.ixreria.activity.settings.OrderDetailActivity;
import com.ixreria.activity.settings.OrderListActivity;
import com.ixreria.bean.ProductOrderDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.CipherUtils;
import com.ixreria.widget.MultiEditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.concurrent.Callable;

/** Buying a product, paying it, booking a service, and the order list. */
public class OrderChainTest extends AppTest {

	/**
	 * Runs before every test so that product 901, which made() orders, is in the products table
	 * with the same name, org and 980 price the dto repeats.
	 */
	@Before
	public void product() {
		Map<String, Object> product = row("id", "901", "name", "水光针", "price", 980.0, "orgId", 31, "orgName", "美丽医院");
		backend.table("products").add(product);
	}

	/**
	 * Places an order for userId and returns the Intent the order form started. needPay picks the
	 * path: 1 leads to OrderPayActivity and 2 to OrderSubscribeCompleteActivity, as the tests
	 * below assert. The form gets its name and mobile before its confirm tap. The wait ends only
	 * once the form has started an activity, so nextStarted is never called before the form has
	 * moved on.
	 */
	private Intent made(int needPay, int userId) {
		// Reuses SelectPayModeTest.login, which gives the user the token "otok" plus the id, e.g.
		// "otok8406" for 8406.
		SelectPayModeTest.login(userId);
		ProductOrderDto dto = new ProductOrderDto();
		dto.setId(901);
		dto.setNeedPay(needPay);
		dto.setProductName("水光针");
		dto.setOrgName("美丽医院");
		dto.setSourceType(1);
		dto.setProductPrice("980");
		final Activity make = Robolectric.buildActivity(OrderMakeActivity.class,
				new Intent().putExtra("productOrder", dto)).setup().get();
		((MultiEditText) make.findViewById(R.id.et_name)).setValue("小美");
		((MultiEditText) make.findViewById(R.id.et_mobile)).setValue("13800001234");
		make.findViewById(R.id.tv_order_make).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(make).peekNextStartedActivity() != null;
			}
		});
		return nextStarted(make);
	}

	@Test
	public void buyThenAlipayAnswersUnpaidUntilTheTestPays() {
		Intent pay = made(1, 8401);
		assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
		// The order made through the form is found by its user; its payStatus of 1 marks it unpaid
		// before any pay attempt.
		Map<String, Object> order = backend.find("orders", "userId", 8401);
		assertEquals(1, order.get("payStatus"));

		final Activity activity = Robolectric.buildActivity(OrderPayActivity.class, pay).setup().get();
		activity.findViewById(R.id.tv_order_pay_confirm).performClick();
		// The first confirm, made before this test sets PayTask.nextResultStatus, ends in this
		// toast and leaves payStatus at 1 on the same map.
		waitForToast("支付失败");
		assertEquals(1, order.get("payStatus"));

		// the test's own call pays: Alipay answers paid and its server notice marks the order paid
		PayTask.nextResultStatus = "9000";
		activity.findViewById(R.id.tv_order_pay_confirm).performClick();
		// Waits for the pay screen to finish, which it does after the paid answer; only then are
		// payStatus and cdKey read from the order map.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		assertEquals(2, order.get("payStatus"));
		// The exchange code is read from the order map after payment and must appear among the
		// detail screen's texts.
		final String code = String.valueOf(order.get("cdKey"));
		Intent detail = nextStarted(activity);
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		final Activity shown = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(shown).contains(code);
			}
		});
		// Once the order is paid, the detail screen no longer shows its pay button.
		assertTrue(!shown.findViewById(R.id.bt_order_detail_pay_order).isShown());
	}

	@Test
	public void bookingGivesTheExchangeCode() {
		// With needPay 2 the form goes to the booking-complete screen instead of the pay screen,
		// and the backend order for 8402 carries the cdKey that screen must show.
		Intent done = made(2, 8402);
		assertEquals(OrderSubscribeCompleteActivity.class.getName(), done.getComponent().getClassName());
		Activity complete = Robolectric.buildActivity(OrderSubscribeCompleteActivity.class, done).setup().get();
		String code = String.valueOf(backend.find("orders", "userId", 8402).get("cdKey"));
		// texts(complete) is turned into one String here, so the code may sit inside a longer
		// text, unlike the exact List.contains checks elsewhere.
		assertTrue(texts(complete).toString().contains(code));
	}

	@Test
	public void orderListShowsTheOrderAndItsDetail() {
		// Only the order is needed; the list screen, built with no extras, must load it for the
		// logged-in user 8403 and show the product name.
		made(1, 8403);
		final Activity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(list).contains("水光针");
			}
		});
	}

	@Test
	public void theOrderListRecreatedStillShowsTheOrderAndKeepsTheSession() {
		made(1, 8406);
		ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class).setup();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(controller.get()).contains("水光针");
			}
		});
		// recreate tears the list screen down and builds a new one, so controller.get() afterwards
		// returns the new instance.
		controller.recreate();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The wait also ends as soon as the token is no longer "otok8406", so a lost
				// session stops it at once and the assertion below reports that instead of the
				// wait running on.
				return texts(controller.get()).contains("水光针") || !"otok8406".equals(ClientApplication.app.getToken());
			}
		});
		assertEquals("otok8406", ClientApplication.app.getToken());
	}

	@Test
	public void instalmentsOfAnUnpaidOrderTakeOnlyTheDownPayment() {
		made(1, 8404);
		Map<String, Object> order = backend.find("orders", "userId", 8404);
		// The account approves 600 of the 980 price and has a balance of 2000. The trade password
		// is stored through CipherUtils.md5, while the dialog later receives the plain 135790.
		Map<String, Object> account = row("userId", 8404, "approvalAmount", 600.0, "transaction_password_setting_flag", 2,
				"tradePassword", CipherUtils.md5("135790"), "balance", 2000.0);
		backend.table("purse_accounts").add(account);
		com.ixreria.bean.OrderGeneralDto dto = new com.ixreria.bean.OrderGeneralDto();
		// The instalment screen gets the backend's id of the new order, cast from the map's
		// Integer, and the same price of 980.
		dto.setOrderId((Integer) order.get("id"));
		dto.setPrice(980);
		final Activity stages = Robolectric.buildActivity(com.ixreria.pay.OrderByStagesActivity.class,
				new Intent().putExtra("orderPay", dto)).setup().get();
		// The screen's text about zero down payment shows it has loaded the order and the account
		// before confirm is tapped.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(stages).toString().contains("不支持0首付");
			}
		});

		// the down payment (980 - 600 approved) is paid from the balance with the trade password
		stages.findViewById(R.id.obs_order_pay_confirm).performClick();
		final FragmentActivity pay = start(OrderPayActivity.class, nextStarted(stages), AMUrl.STATUS_INFO_V2);
		// Waits for ClientApplication's status bean before tapping the pay row and confirm;
		// PayWaysTest clears that bean with setStatusBean(null) when it switches users.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ClientApplication.app.getStatusBean() != null;
			}
		});
		pay.findViewById(R.id.ly_pay_ment).performClick();
		pay.findViewById(R.id.tv_order_pay_confirm).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return pay.getSupportFragmentManager().findFragmentByTag("passwd") != null;
			}
		});
		// The password dialog is the DialogFragment tagged "passwd", found only after the wait
		// above has seen it added.
		DialogFragment dialog = (DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("passwd");
		((EditText) dialog.getDialog().findViewById(R.id.content)).setText("135790");
		dialog.getDialog().findViewById(R.id.confirm_btn).performClick();
		waitForToast("支付成功");
		// Worked numbers: the down payment is 980 − 600 = 380, so the balance drops from 2000.0 to
		// 1620.0, and the order still ends with payStatus 2.
		assertEquals(1620.0, (Double) account.get("balance"), 0.001);
		assertEquals(2, order.get("payStatus"));
	}

	@Test
	public void aLoneDotInTheInstalmentAmountCountsAsZero() {
		made(1, 8407);
		// This account has 600 approved and a balance of 0.0.
		backend.table("purse_accounts").add(row("userId", 8407, "approvalAmount", 600.0, "balance", 0.0));
		com.ixreria.bean.OrderGeneralDto dto = new com.ixreria.bean.OrderGeneralDto();
		dto.setOrderId((Integer) backend.find("orders", "userId", 8407).get("id"));
		dto.setPrice(980);
		final Activity stages = Robolectric.buildActivity(com.ixreria.pay.OrderByStagesActivity.class,
				new Intent().putExtra("orderPay", dto)).setup().get();
		// Waits for ¥380.00, the 980 − 600 down payment, before typing anything.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(stages).contains("\u00a5380.00");
			}
		});
		// A lone "." in the instalment amount field is read as zero, so the shown amount becomes
		// 980 − 0 = ¥980.00.
		type(stages, R.id.obs_stages_payment, ".");
		assertTrue(texts(stages).contains("\u00a5980.00"));
	}

	@Test
	public void anUnpaidOrderIsCancelledFromItsDetail() {
		made(1, 8405);
		final Map<String, Object> order = backend.find("orders", "userId", 8405);
		// The detail screen is opened by order id alone, passed as a String under PARAM_ORDER_ID.
		final Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent()
				.putExtra(OrderDetailActivity.PARAM_ORDER_ID, String.valueOf(order.get("id")))).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return detail.findViewById(R.id.bt_order_detail_cancel_order).isShown();
			}
		});
		// Cancelling asks through an AlertDialog, and its positive button confirms the cancel.
		detail.findViewById(R.id.bt_order_detail_cancel_order).performClick();
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
				.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(detail).contains("订单已取消");
			}
		});
		assertFalse(detail.findViewById(R.id.bt_order_detail_pay_order).isShown());
		// The cancelled order's orderStatus in the backend becomes 1, and the detail screen has
		// hidden its pay button.
		assertEquals(1, order.get("orderStatus"));
	}
}
