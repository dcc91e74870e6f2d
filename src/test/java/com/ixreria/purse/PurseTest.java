/*
 * Robolectric tests of the purse screens against the shared in-memory backend. Each test calls
 * login() for a fresh user, so rows keyed by userId in shared tables cannot leak between tests.
 * Assertions read screen text, toasts, the next started intent, or rows the backend wrote back.
 * Where a click sends a request, the test first records the endpoint's request count and waits for
 * it to rise before reading the toast or row, because responses arrive asynchronously.
 */
package com.ixreria.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ixreria.AppTest;
import com.ixreria.activity.purse.AccountBalanceActivity;
import com.ixreria.activity.purse.AuthenticationActivity;
import com.ixreria.activity.purse.LoanActivity;
import com.ixreria.activity.purse.LoanDetailActivity;
import com.ixreria.activity.purse.PrettyAssetsActivity;
import com.ixreria.activity.purse.RechargeActivity;
import com.ixreria.activity.purse.TokenDepositActivity;
import com.ixreria.activity.purse.UserPurseActivity;
import com.ixreria.bean.StatusBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;
import com.ixreria.pay.ConfirmPayActivity;
import com.ixreria.utils.CipherUtils;
import com.ixreria.widget.CustomerEditText;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The purse: balance, authentication wizard, recharge, beauty assets and instalment loans. */
public class PurseTest extends AppTest {

	/**
	 * Static counter shared by every caller in the run, TicketTest included, so each login() gets
	 * an id never used before.
	 */
	private static int next = 1;

	/** A logged-in user with its own token, as LoginActivity leaves the session. */
	static Map<String, Object> login() {
		// The first call gives id 7001, login mobile "13800007001", nickname "小美7001" and token
		// "tok7001".
		int id = 7000 + next++;
		return login(row("id", id, "loginMobile", "1380000" + id, "nickname", "小美" + id, "token", "tok" + id));
	}

	/** The first row of the table that belongs to the user. */
	static Map<String, Object> rowOf(String table, Map<String, Object> user) {
		// Returns the first row whose userId equals the user's id, so it assumes one matching row
		// per table for that user.
		return backend.find(table, "userId", user.get("id"));
	}

	@Test
	public void purseMenuOpensBalanceWhichShowsTheBookBalance() {
		Map<String, Object> user = login();
		// Flags 3 and 2 are the state the comment below calls authenticated with a trade password.
		// The screen must show book_balance 88.5 as "88.50元", with two decimals, not balance
		// 120.0.
		backend.table("purse_accounts").add(row("userId", user.get("id"), "authenticated_flag", 3,
				"add_bank_card_flag", 1, "transaction_password_setting_flag", 2, "balance", 120.0,
				"book_balance", 88.5, "card_balance", 0.0, "voucher_balance", 31.5));
		// The purse screen is only clicked to check which activity the balance entry starts.
		UserPurseActivity purse = Robolectric.buildActivity(UserPurseActivity.class).setup().get();
		purse.findViewById(R.id.up_remain).performClick();
		assertEquals(AccountBalanceActivity.class.getName(), nextStarted(purse).getComponent().getClassName());

		// The balance screen is started on its own with no intent extras, using the endpoint
		// constant exactly as named.
		AccountBalanceActivity balance = start(AccountBalanceActivity.class, null, AMUrl.BALANCE＿V2);
		waitFor(() -> texts(balance).contains("88.50元"));
		// authenticated with a trade password: recharge opens at once
		waitFor(() -> ClientApplication.app.getStatusBean() != null
				&& ClientApplication.app.getStatusBean().getAuthenticated_flag() == 3);
		// This click happens only after the shared status bean reports flag 3, so the branch it
		// takes depends on that state and not on timing.
		balance.findViewById(R.id.ab_recharge).performClick();
		assertEquals(RechargeActivity.class.getName(), nextStarted(balance).getComponent().getClassName());
	}

	@Test
	public void authenticationChecksIdentityThenSetsTheTradePassword() {
		Map<String, Object> user = login();
		// Clears any status bean an earlier test left in the shared application, so this test
		// starts from no status.
		ClientApplication.app.setStatusBean(null);
		AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class,
				new Intent().putExtra("from", 2)).setup().get();
		// An empty name is rejected locally: the toast is read at once, with no wait for a
		// request.
		auth.findViewById(R.id.confirm_submit).performClick();
		assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast());

		// The name is typed with a space, and the saved realName is later expected as "王小美", so
		// the space must be removed before saving.
		type(auth, R.id.confirm_phone, "王 小美");
		type(auth, R.id.confirm_id, "1234");
		// Counting first makes the wait target this click's request rather than earlier entries in
		// the shared request log.
		int before = backend.requestsTo(AMUrl.AUTH_INFO_V2).size();
		auth.findViewById(R.id.confirm_submit).performClick();
		waitForRequests(AMUrl.AUTH_INFO_V2, before + 1);
		// The 4-digit id passes the local checks, reaches the server, and comes back as an error
		// toast.
		waitForToast("身份证号码不正确");

		type(auth, R.id.confirm_id, "11010119900307123X");
		auth.findViewById(R.id.confirm_submit).performClick();
		waitForRequests(AMUrl.AUTH_INFO_V2, before + 2);
		// This same map is read again after the trade-password step, so the test relies on the
		// backend updating the row in place.
		Map<String, Object> account = backend.find("purse_accounts", "userId", user.get("id"));
		assertEquals("王小美", user.get("realName"));
		waitFor(() -> auth.getTitle().toString().equals("设置交易密码"));

		// the trade password page: the passwords must match, the SMS code must be the one sent
		type(auth, R.id.trade_setting_name_edit, "654321");
		// Mismatched passwords are caught locally and raise a toast synchronously, before any SMS
		// row exists.
		type(auth, R.id.trade_setting_confirm_edit, "654320");
		auth.findViewById(R.id.trade_setting_submit).performClick();
		assertEquals("两次密码输入不一致，请检查", ShadowToast.getTextOfLatestToast());
		// Seeds the code the server compares against for this mobile, with useFlag "13" used as it
		// stands.
		backend.table("sms").add(row("loginMobile", user.get("loginMobile"), "useFlag", "13", "vcode", "246810"));
		type(auth, R.id.trade_setting_confirm_edit, "654321");
		// "111111" differs from the seeded "246810", so the server rejects it and the activity
		// must stay open.
		type(auth, R.id.trade_setting_code, "111111");
		int sent = backend.requestsTo(AMUrl.TRADE_SETTING_V2).size();
		auth.findViewById(R.id.trade_setting_submit).performClick();
		waitForRequests(AMUrl.TRADE_SETTING_V2, sent + 1);
		waitForToast("验证码错误");
		assertFalse(auth.isFinishing());

		type(auth, R.id.trade_setting_code, "246810");
		auth.findViewById(R.id.trade_setting_submit).performClick();
		// With the matching code the wizard finishes with RESULT_OK and stores the MD5 of
		// "654321", not the plain password, and the flag 2.
		waitFor(() -> auth.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
		assertEquals(CipherUtils.md5("654321"), account.get("tradePassword"));
		assertEquals(2, account.get("transaction_password_setting_flag"));
	}

	@Test
	public void rechargeRefusesAnEmptyAmountAndFilesAnUnpaidRecharge() {
		Map<String, Object> user = login();
		RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		// The count taken here proves that an empty amount sends no request at all: it is compared
		// unchanged below.
		int before = backend.requestsTo(AMUrl.RECHARGE_V2).size();
		recharge.findViewById(R.id.recharge_submit).performClick();
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
		assertEquals(before, backend.requestsTo(AMUrl.RECHARGE_V2).size());

		type(recharge, R.id.recharge_money, "100");
		recharge.findViewById(R.id.recharge_submit).performClick();
		waitFor(() -> recharge.isFinishing());
		Map<String, Object> filed = backend.find("recharges", "userId", user.get("id"));
		// The text "100" is stored as the double 100.0, and the recharge stays "unpaid" because no
		// payment follows.
		assertEquals(100.0, filed.get("amount"));
		assertEquals("unpaid", filed.get("status"));
	}

	@Test
	public void prettyAssetsShowTheTotalAndEachInvestment() {
		Map<String, Object> user = login();
		// Two assets of 1000.0 and 500.0 for the same user give the total 1500, shown as
		// "1500.00元", and two list rows.
		backend.table("assets").add(row("userId", user.get("id"), "id", "a1", "name", "美丽宝30天", "amount", 1000.0));
		backend.table("assets").add(row("userId", user.get("id"), "id", "a2", "name", "美丽宝90天", "amount", 500.0));
		PrettyAssetsActivity assets = Robolectric.buildActivity(PrettyAssetsActivity.class).setup().get();
		waitFor(() -> texts(assets).contains("1500.00元"));
		ListView list = (ListView) assets.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void loansListOpensTheDetailWhichRepaysThroughConfirmPay() {
		Map<String, Object> user = login();
		// The first loan is status 6 with 3 of 12 instalments repaid, which must show as "3/12".
		// Its monthly_repayment 520.5 becomes the payment amount.
		backend.table("loans").add(row("userId", user.get("id"), "loanId", "L" + user.get("id"), "id", "NO1",
				"product_name", "美丽医院", "purchase_date", "2026-03-01", "applyDate", "2026-03-01",
				"amount", 6000.0, "status", 6, "repaid_count", 3, "installments", 12,
				"organizationName", "美丽医院", "projectName", "双眼皮", "loanAmount", 6000.0,
				"monthly_repayment", 520.5, "financeStatus", 6));
		// The second loan, status 7, has only the fields a list row needs. One of the two rows
		// must show the label "已还清".
		backend.table("loans").add(row("userId", user.get("id"), "loanId", "M" + user.get("id"),
				"product_name", "第二家", "amount", 100.0, "status", 7));
		LoanActivity loans = Robolectric.buildActivity(LoanActivity.class).setup().get();
		PullToRefreshListView ptr = (PullToRefreshListView) loans.findViewById(R.id.ptr_list);
		final ListView list = ptr.getRefreshableView();
		// The adapter appears after the response. populateItems then makes the shadow lay out
		// child views so texts(list) can read them.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
		shadowOf(list).populateItems();
		assertTrue(texts(list).contains("3/12"));
		assertTrue(texts(list).contains("已还清"));

		// Position 1 is expected to open the first seeded loan, whose project name and 6000.00
		// amount the detail screen must show.
		shadowOf(list).performItemClick(1);
		Intent detail = nextStarted(loans);
		assertEquals(LoanDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The captured intent is replayed to build the detail screen, so any extras the list put
		// in it reach the detail.
		LoanDetailActivity loan = Robolectric.buildActivity(LoanDetailActivity.class, detail).setup().get();
		waitFor(() -> texts(loan).contains("双眼皮"));
		assertTrue(texts(loan).contains("6000.00元"));
		loan.findViewById(R.id.ld_pay).performClick();
		Intent pay = nextStarted(loan);
		assertEquals(ConfirmPayActivity.class.getName(), pay.getComponent().getClassName());
		// The month extra is compared as the two-character string "03".
		assertEquals(520.5, pay.getDoubleExtra("amount", 0), 0.001);
		assertEquals("03", pay.getStringExtra("month"));
	}

	@Test
	public void loansOfAnotherUserAreNotShown() {
		// This fresh user owns no loans, while loans seeded by earlier tests remain in the shared
		// table for other users.
		login();
		LoanActivity loans = start(LoanActivity.class, null, AMUrl.LOAN_V2);
		waitFor(() -> texts(loans).contains("暂无数据"));
		ListView list = ((PullToRefreshListView) loans.findViewById(R.id.ptr_list)).getRefreshableView();
		// An empty result may leave the adapter unset, so both null and empty count as no rows.
		assertTrue(list.getAdapter() == null || list.getAdapter().isEmpty());
	}
	@Test
	public void withdrawNeedsACardAndAddingOneChecksTheNumber() {
		login();
		TokenDepositActivity deposit = Robolectric.buildActivity(TokenDepositActivity.class).setup().get();
		// With no card chosen, the withdraw submit is refused locally with a toast.
		deposit.findViewById(R.id.deposit_submit).performClick();
		assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
		deposit.findViewById(R.id.cp_add_card).performClick();
		Intent add = nextStarted(deposit);
		assertEquals(AuthenticationActivity.class.getName(), add.getComponent().getClassName());
		// The add-card entry opens the authentication wizard with from 3.
		assertEquals(3, add.getIntExtra("from", 0));

		// identity and trade password done: the wizard opens on the bank card page
		StatusBean status = new StatusBean();
		status.setAuthenticated_flag(3);
		status.setTransaction_password_setting_flag(2);
		// Setting the status bean directly, with identity 3 and password 2, means this bean alone
		// decides the page the wizard opens on, with no request.
		ClientApplication.app.setStatusBean(status);
		AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, add).setup().get();
		assertEquals("添加银行卡", auth.getTitle().toString());
		EditText card = ((CustomerEditText) auth.findViewById(R.id.card_add_num)).getEditText();
		auth.findViewById(R.id.card_add_submit).performClick();
		assertEquals("请输入您的银行卡号", ShadowToast.getTextOfLatestToast());
		// A 16-digit number with spaces gets past the empty check but is refused as an incorrect
		// card number.
		card.setText("6222 0000 0000 0001");
		auth.findViewById(R.id.card_add_submit).performClick();
		assertEquals("银行卡号不正确", ShadowToast.getTextOfLatestToast());
	}
}
