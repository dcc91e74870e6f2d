/*
 * Checks SelectPayModeActivity, opened with a tn and type 1. It loads the order held under TN and
 * shows its name and 3600.00元. It then sends the user to AuthenticationActivity for a result and,
 * on RESULT_OK, starts ConfirmPayActivity with the amount and tn and finishes. login(int) is also
 * used by the order tests to sign users in with a predictable mobile and token.
 */
package com.ixreria.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixreria.AppTest;
import com.ixreria.activity.purse.AuthenticationActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;
import com.ixreria.pay.ConfirmPayActivity;
import com.ixreria.pay.SelectPayModeActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

/** Confirming a Xiaodou finance order: the order the backend holds, then authentication, then the pay page. */
public class SelectPayModeTest extends AppTest {

	/**
	 * The order number given to the screen as its "tn" extra and appended to
	 * GET_ORDER_DETAIL_BY_TN_V2 for start().
	 */
	private static final String TN = "TN20160001";

	/**
	 * Builds the user from the id: for 8101 the mobile is "13900008101" and the token "otok8101",
	 * the form OrderChainTest checks after recreating the list.
	 */
	static void login(int id) {
		login(row("id", id, "loginMobile", "1390000" + id, "token", "otok" + id));
	}

	private Activity open() {
		Intent intent = new Intent().putExtra("tn", TN).putExtra("type", 1);
		Activity activity = start(SelectPayModeActivity.class, intent, AMUrl.GET_ORDER_DETAIL_BY_TN_V2 + TN);
		return activity;
	}

	@Test
	public void orderShowsThenAuthenticationLeadsToConfirmPay() {
		login(8101);
		final Activity activity = open();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(activity).contains("玻尿酸分期套餐");
			}
		});
		assertTrue(texts(activity).contains("3600.00元"));

		activity.findViewById(R.id.spm_submit).performClick();
		Intent auth = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(AuthenticationActivity.class.getName(), auth.getComponent().getClassName());
		// The authentication screen is told where it came from by the "from" extra 1.
		assertEquals(1, auth.getIntExtra("from", 0));

		// Feeding RESULT_OK back from authentication is what moves the screen on to
		// ConfirmPayActivity.
		shadowOf(activity).receiveResult(auth, Activity.RESULT_OK, new Intent());
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals(ConfirmPayActivity.class.getName(), pay.getComponent().getClassName());
		// The amount extra is "3600", without the decimals shown on screen.
		assertEquals("3600", pay.getStringExtra("amount"));
		assertEquals(TN, pay.getStringExtra("tn"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutSessionTheOrderStaysEmpty() {
		// The token is replaced with "nobody", so the screen runs without a logged-in user's
		// session and the order name never appears.
		ClientApplication.app.setToken("nobody");
		final Activity activity = open();
		waitForToast("请先登录");
		assertTrue(!texts(activity).contains("玻尿酸分期套餐"));
	}
}
