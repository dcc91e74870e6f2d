/*
 * Robolectric tests of the coupon screens, each using PurseTest.login() for a fresh user. The list
 * screen takes a "from" extra, "user" or "pay", which decides what a coupon click does. A code
 * typed into the list is sent to the backend and then adds a coupon, opens an exchange order, or
 * raises a toast. Assertions read toasts, started intents, result codes, and rows in the
 * user_coupons and orders tables.
 */
package com.ixreria.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ixreria.AppTest;
import com.ixreria.activity.purse.UserPurseActivity;
import com.ixreria.activity.ticket.OrderTicketActivity;
import com.ixreria.activity.ticket.ProductTicketDetailActivity;
import com.ixreria.activity.ticket.UserTicketListActivity;
import com.ixreria.bean.TicketBean;
import com.ixreria.client.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Coupons: the user's list, adding a code, exchanging, claiming, choosing one for a payment. */
public class TicketTest extends AppTest {

	/**
	 * Builds and sets up the coupon list with only the from extra.
	 */
	private static UserTicketListActivity open(String from) {
		return Robolectric.buildActivity(UserTicketListActivity.class, new Intent().putExtra("from", from))
				.setup().get();
	}

	@Test
	public void addingACodeListsTheCoupon() {
		PurseTest.login();
		UserPurseActivity purse = Robolectric.buildActivity(UserPurseActivity.class).setup().get();
		purse.findViewById(R.id.up_coupon).performClick();
		Intent started = nextStarted(purse);
		assertEquals(UserTicketListActivity.class.getName(), started.getComponent().getClassName());

		final UserTicketListActivity list = Robolectric.buildActivity(UserTicketListActivity.class, started).setup().get();
		// A fresh user has no coupons, so the empty label appears before anything is added.
		waitFor(() -> texts(list).contains("暂无优惠券"));
		list.findViewById(R.id.userticket_btn).performClick();
		// An empty code is refused locally with a synchronous toast.
		assertEquals("请输入或者粘贴优惠券券码", ShadowToast.getTextOfLatestToast());

		type(list, R.id.ticket_eidt, "NOPE");
		list.findViewById(R.id.userticket_btn).performClick();
		waitForToast("券码不存在");

		// The code is padded with spaces, and the coupon must still be added, so the input is
		// trimmed before it is sent.
		type(list, R.id.ticket_eidt, " NEW50 ");
		list.findViewById(R.id.userticket_btn).performClick();
		final ListView view = (ListView) list.findViewById(R.id.list);
		waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() == 1);
		// The adapter must hold exactly one row. populateItems lays it out so its texts can be
		// read.
		shadowOf(view).populateItems();
		assertTrue(texts(view).contains("新人代金券"));
		assertTrue(texts(view).contains("未使用"));
	}

	@Test
	public void anExchangeCodeOpensTheExchangeWhichMakesAnOrder() {
		Map<String, Object> user = PurseTest.login();
		// The code includes the user id so it matches only this test's row. The nested product's
		// string price "1280" must render as "1280.00" on the order screen.
		backend.table("coupon_codes").add(row("memcSeq", "SWAP" + user.get("id"), "couponId", 502, "type", 2,
				"orgName", "美丽医院", "product", row("id", 301, "name", "玻尿酸填充", "priceOnline", "1280",
						"productType", 1)));
		UserTicketListActivity list = open("user");
		type(list, R.id.ticket_eidt, "SWAP" + user.get("id"));
		list.findViewById(R.id.userticket_btn).performClick();
		// The exchange screen opens after an asynchronous response, so the test waits for a
		// started intent before taking it.
		waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
		Intent exchange = nextStarted(list);
		assertEquals(OrderTicketActivity.class.getName(), exchange.getComponent().getClassName());

		OrderTicketActivity order = Robolectric.buildActivity(OrderTicketActivity.class, exchange).setup().get();
		assertTrue(texts(order).contains("玻尿酸填充"));
		assertTrue(texts(order).contains("1280.00"));
		order.findViewById(R.id.tv_order_make).performClick();
		waitFor(() -> order.isFinishing());
		Map<String, Object> made = backend.find("orders", "userId", user.get("id"));
		// The seeded int product id 301 is expected in the order as the string "301", together
		// with the user's login mobile.
		assertEquals("301", made.get("productId"));
		assertEquals(user.get("loginMobile"), made.get("mobile"));
		// After the order, the user's coupon row must carry memcEnabled "2".
		assertEquals("2", PurseTest.rowOf("user_coupons", user).get("memcEnabled"));
	}

	@Test
	public void aCouponIsClaimedOnceFromItsDetail() {
		Map<String, Object> user = PurseTest.login();
		// The ticket is built with Gson from JSON and passed as the "ticket" extra, with
		// flagReceive 1.
		TicketBean ticket = new Gson().fromJson("{\"couponId\":\"502\",\"couponAmount\":\"200\",\"scopeTitle\":\"限玻尿酸项目\","
				+ "\"endTime\":4102444800000,\"flagReceive\":1}", TicketBean.class);
		ProductTicketDetailActivity detail = Robolectric.buildActivity(ProductTicketDetailActivity.class,
				new Intent().putExtra("ticket", ticket)).setup().get();
		final ListView stores = (ListView) detail.findViewById(R.id.list);
		// The detail screen loads one store row asynchronously before its texts are checked.
		waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getCount() == 1);
		assertTrue(texts(detail).contains("限玻尿酸项目"));

		final Button obtain = (Button) detail.findViewById(R.id.pt_obtain);
		obtain.performClick();
		// The button is disabled only after the claim response, at which point it reads "已领取" and
		// a user_coupons row exists.
		waitFor(() -> !obtain.isEnabled());
		assertEquals("已领取", obtain.getText().toString());
		assertNotNull(PurseTest.rowOf("user_coupons", user));
	}

	@Test
	public void aCouponChosenForAPaymentGoesBackToThePayScreen() {
		Map<String, Object> user = PurseTest.login();
		// The Integer hashCode is the id itself, so user 7003 gets coupon row id 97003, which is
		// unique per user.
		backend.table("user_coupons").add(row("id", 90000 + user.get("id").hashCode(), "userId", user.get("id"),
				"couponId", "501", "memcEnabled", "1"));
		final UserTicketListActivity list = open("pay");
		final ListView view = (ListView) list.findViewById(R.id.list);
		waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() == 1);
		View row = view.getAdapter().getView(0, null, view);
		// The click goes to the ticket_bg_lay view inside the row, not to the list item. In "pay"
		// mode this finishes the list with RESULT_OK.
		row.findViewById(R.id.ticket_bg_lay).performClick();
		assertTrue(list.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		TicketBean chosen = shadowOf(list).getResultIntent().getParcelableExtra("ticket");
		assertEquals("501", chosen.getCouponId());
		// The seeded row has no coupon name, so the non-empty name must come from what the backend
		// returns for coupon "501".
		assertFalse(chosen.getCouponName().isEmpty());
	}
}
