/*
 * Pays an order from the purse balance with the trade password. The account stores the password as
 * an MD5 hash and starts with 5000. A wrong password brings an error toast and leaves the order
 * unpaid. A second screen with the right password marks the order paid, takes 1200 from the
 * balance, and finishes with RESULT_OK.
 */
package com.ixreria.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.ixreria.AppTest;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;
import com.ixreria.pay.ConfirmPayActivity;
import com.ixreria.utils.CipherUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.Map;

/** Paying a Xiaodou order from the balance with the trade password. */
public class ConfirmPayTest extends AppTest {

	/**
	 * Both attempts use this trade number, which is also the suffix of the BALANCE_PAYMENT URL
	 * they call.
	 */
	private static final String TN = "TN20160002";

	/**
	 * Logs the user in and adds a purse row holding the hashed password. The live row is returned
	 * so the test can read the balance change afterwards.
	 */
	private Map<String, Object> purse(int userId) {
		SelectPayModeTest.login(userId);
		Map<String, Object> account = row("userId", userId, "tradePassword", CipherUtils.md5("135790"), "balance", 5000.0);
		backend.table("purse_accounts").add(account);
		return account;
	}

	/**
	 * Opens the confirm screen for 1200 and opens the password dialog. The looper is drained
	 * because the dialog is added by a fragment transaction that does not run at once. It then
	 * finds the dialog by its tag, enters the password and confirms.
	 */
	private FragmentActivity payWith(String password) {
		Intent intent = new Intent().putExtra("tn", TN).putExtra("type", 1).putExtra("amount", "1200")
				.putExtra("name", "热玛吉分期").putExtra("channel", "1").putExtra("package", "com.ixreria.client");
		FragmentActivity activity = Robolectric.buildActivity(ConfirmPayActivity.class, intent).setup().get();
		assertTrue(texts(activity).contains("1200元"));
		activity.findViewById(R.id.cp_pay).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("passwd");
		((EditText) dialog.getDialog().findViewById(R.id.content)).setText(password);
		dialog.getDialog().findViewById(R.id.confirm_btn).performClick();
		return activity;
	}

	@Test
	public void wrongPasswordLeavesTheOrderUnpaidThenTheRightOnePays() {
		Map<String, Object> account = purse(8201);
		// Counted before the attempt, so the wait below ends on exactly this attempt's request.
		int before = backend.requestsTo(AMUrl.BALANCE_PAYMENT + TN).size();
		FragmentActivity activity = payWith("000000");
		waitForRequests(AMUrl.BALANCE_PAYMENT + TN, before + 1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
		// The wrong password leaves payStatus unset on the order row.
		assertTrue(backend.find("xiaodou_orders", "tn", TN).get("payStatus") == null);

		// A fresh screen for the second attempt. The first one stays open after the error.
		activity = payWith("135790");
		final Activity paying = activity;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return paying.isFinishing();
			}
		});
		assertEquals(2, backend.find("xiaodou_orders", "tn", TN).get("payStatus"));
		// 5000 less the 1200 paid leaves 3800.
		assertEquals(3800.0, (Double) account.get("balance"), 0.001);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}
}
