/*
 * Exercises the doctor, hospital and member homepage activities end to end under Robolectric. Each
 * test seeds backend tables, opens a page through open or start and waits for its text. It then
 * clicks views and checks which screen the app starts next and with which extras. login adds a
 * users row and sets the application token, so a test can act anonymously first and then log in
 * partway through against the same open activity. waitNext polls for an intent that the app starts
 * only after a reply, while next reads the started intent immediately after a click. The After
 * method clears the token for the next test.
 */
package com.ixreria.homepages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ixreria.AppTest;
import com.ixreria.activity.account.BindphoneActivity;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.activity.homepages.CaseDetailActivity;
import com.ixreria.activity.homepages.CasesListActivity;
import com.ixreria.activity.homepages.CommunityPersonalHomepageActivity;
import com.ixreria.activity.homepages.DoctorHomepageActivity;
import com.ixreria.activity.homepages.HospitalHomepageActivity;
import com.ixreria.activity.homepages.ProductsListActivity;
import com.ixreria.activity.report.ReportActivity;
import com.ixreria.activity.ticket.ProductTickedListActivity;
import com.ixreria.activity.ticket.ProductTicketDetailActivity;
import com.ixreria.utils.RouteActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

/** Doctor, hospital and member homepages against the backend stand-in (seed: stubs/data/homepages.json). */
public class HomepagesTest extends AppTest {

	@After
	public void logout() {
		ClientApplication.app.setToken(null);
	}

	/**
	 * The user id is 7000 plus the token length, so tok-nophone (11 characters) gives 7011 and
	 * tok-phone (9) gives 7009. Tokens of equal length share an id. An empty mobile models an
	 * account with no bound phone.
	 */
	private static void login(String token, String mobile) {
		backend.table("users").add(row("id", 7000 + token.length(), "token", token, "loginMobile", mobile, "nickname", "我"));
		ClientApplication.app.setToken(token);
	}

	/**
	 * Integer ids are put as int extras and any other id is cast to String, so an id of another
	 * type throws ClassCastException. The built intent and the url are then handed to start.
	 */
	private <T extends Activity> T open(Class<T> type, String key, Object id, String url) {
		Intent intent = new Intent(ClientApplication.app, type);
		if (id instanceof Integer) {
			intent.putExtra(key, (Integer) id);
		} else {
			intent.putExtra(key, (String) id);
		}
		return start(type, intent, url);
	}

	/** Waits for the next screen the activity starts (the app starts some after a reply). */
	private static Intent waitNext(final Activity activity) {
		// A one-element array lets the lambda keep the intent it found, because a lambda cannot
		// assign a local variable. The same intent that ended the wait is returned.
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = nextStarted(activity)) != null);
		return next[0];
	}

	private static String next(Activity activity) {
		Intent intent = nextStarted(activity);
		// Returns the class name of the started activity, or null when nothing was started, so a
		// test can compare it directly with a class name.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void doctorHomepageShowsProfileProductsCasesAndOpensCaseList() {
		// Later the test opens the second list row and expects this case's story, so this added
		// case must be listed second.
		backend.table("cases").add(row("id", 9202, "doctorId", 9002, "title", "隆鼻案例", "patientName", "小丽", "patientAge", 30,
				"patientJob", "教师", "story", "鼻子挺了", "priceReference", "12000元"));
		DoctorHomepageActivity doctor = open(DoctorHomepageActivity.class, DoctorHomepageActivity.PARAM_ID, 9002, AMUrl.DoctorHomepage);
		assertEquals("王医生", doctor.getTitle().toString());
		assertTrue(texts(doctor).containsAll(Arrays.asList("主任医师", "从事眼部整形二十年", "全切双眼皮", "美丽整形医院", "双眼皮案例", "隆鼻案例")));

		doctor.findViewById(R.id.ll_doctor_homepage_case_container).performClick();
		Intent list = nextStarted(doctor);
		assertEquals(CasesListActivity.class.getName(), list.getComponent().getClassName());
		CasesListActivity cases = Robolectric.buildActivity(CasesListActivity.class, list).setup().get();
		waitFor(() -> texts(cases).contains("隆鼻案例"));
		// Uses the plain Android list when the layout has one. Otherwise it uses the inner list of
		// the pull-to-refresh widget.
		ListView lv = (ListView) cases.findViewById(android.R.id.list) != null ? (ListView) cases.findViewById(android.R.id.list)
				: ((com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView) cases.findViewById(R.id.ptr_list)).getRefreshableView();
		// Positions include header views, so the second data row sits at the header count plus
		// one. With one header that is position 2.
		int second = lv.getHeaderViewsCount() + 1;
		lv.performItemClick(lv.getChildAt(second), second, second);
		Intent detail = nextStarted(cases);
		assertEquals(CaseDetailActivity.class.getName(), detail.getComponent().getClassName());
		CaseDetailActivity caseDetail = Robolectric.buildActivity(CaseDetailActivity.class, detail).setup().get();
		waitFor(() -> texts(caseDetail).contains("鼻子挺了"));
		assertTrue(texts(caseDetail).containsAll(Arrays.asList("隆鼻案例", "小丽", "30", "12000元")));
	}

	@Test
	public void doctorConsultNeedsLoginThenBoundPhoneThenDials() {
		DoctorHomepageActivity doctor = open(DoctorHomepageActivity.class, DoctorHomepageActivity.PARAM_ID, 9002, AMUrl.DoctorHomepage);
		// Without a token, both the phone and the online consult buttons lead only to the login
		// screen.
		doctor.findViewById(R.id.rl_doctor_homepage_phone_consult).performClick();
		assertEquals(LoginActivity.class.getName(), next(doctor));
		doctor.findViewById(R.id.rl_doctor_homepage_online_consult).performClick();
		assertEquals(LoginActivity.class.getName(), next(doctor));

		// Logged in with an empty mobile, the phone consult leads to phone binding. waitNext is
		// needed because that screen is started only after a reply.
		login("tok-nophone", "");
		doctor.findViewById(R.id.rl_doctor_homepage_phone_consult).performClick();
		assertEquals(BindphoneActivity.class.getName(), waitNext(doctor).getComponent().getClassName());

		// This second login replaces the token with one whose user has a mobile. The same button
		// then starts a dial intent carrying the doctor's number as a tel URI.
		login("tok-phone", "13800000000");
		doctor.findViewById(R.id.rl_doctor_homepage_phone_consult).performClick();
		Intent dial = waitNext(doctor);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000002", dial.getDataString());
	}

	@Test
	public void hospitalHomepageShowsDoctorsProductsAndMore() {
		HospitalHomepageActivity hospital = open(HospitalHomepageActivity.class, HospitalHomepageActivity.PARAM_ID, 9001, AMUrl.DoctorHomepage);
		assertTrue(texts(hospital).containsAll(Arrays.asList("美丽整形医院", "三级整形外科医院", "09:00-18:00", "王医生", "全切双眼皮")));
		hospital.findViewById(R.id.rl_project_more).performClick();
		Intent more = nextStarted(hospital);
		assertEquals(ProductsListActivity.class.getName(), more.getComponent().getClassName());
		ProductsListActivity products = Robolectric.buildActivity(ProductsListActivity.class, more).setup().get();
		waitFor(() -> texts(products).contains("全切双眼皮"));
	}

	@Test
	public void hospitalFavouriteCouponsDoctorsAndRouteMap() {
		// One coupon for hospital 9001, so its amount and scope text appear on the page.
		backend.table("coupons").add(row("orgId", 9001, "couponId", "c1", "couponAmount", "50", "scopeTitle", "全院通用", "endTime", 4102444800000L));
		HospitalHomepageActivity hospital = open(HospitalHomepageActivity.class, HospitalHomepageActivity.PARAM_ID, 9001, AMUrl.DoctorHomepage);
		assertTrue(texts(hospital).containsAll(Arrays.asList("50", "全院通用")));
		hospital.findViewById(R.id.rl_hospital_homepage_ticket_lay).performClick();
		assertEquals(ProductTickedListActivity.class.getName(), next(hospital));

		// Favouriting while logged out goes to login. After login, the same click sends the
		// favourite request.
		hospital.findViewById(R.id.tv_hospital_header_favorite).performClick();
		assertEquals(LoginActivity.class.getName(), next(hospital));
		login("tok-fav", "13800000001");
		hospital.findViewById(R.id.tv_hospital_header_favorite).performClick();
		// The favourite request is awaited first, because both the 已收藏 label and the
		// shop_favorites row depend on its reply.
		waitForRequests(AMUrl.SHOP_FAVORITE_URL, 1);
		assertTrue(texts(hospital).contains("已收藏"));
		assertNotNull(backend.find("shop_favorites", "shopId", "9001"));

		android.widget.Gallery gallery = (android.widget.Gallery) hospital.findViewById(R.id.gallery_hospital_homepage_hospital);
		// The first gallery item is the hospital's doctor, and the intent it starts must carry
		// 9002 as an int extra.
		gallery.performItemClick(gallery.getChildAt(0), 0, 0);
		Intent doctor = nextStarted(hospital);
		assertEquals(DoctorHomepageActivity.class.getName(), doctor.getComponent().getClassName());
		assertEquals(9002, doctor.getIntExtra(DoctorHomepageActivity.PARAM_ID, 0));

		// The opening-time map opens RouteActivity, which shows the hospital name.
		hospital.findViewById(R.id.niv_open_time_map).performClick();
		Intent route = nextStarted(hospital);
		assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
		RouteActivity map = Robolectric.buildActivity(RouteActivity.class, route).setup().get();
		assertTrue(texts(map).contains("美丽整形医院"));
	}

	@Test
	public void hospitalCouponsShowWhichTheUserHolds() {
		backend.table("coupons").add(row("orgId", 9001, "couponId", "c1", "couponAmount", "50", "scopeTitle", "全院通用", "endTime", 4102444800000L));
		backend.table("coupons").add(row("orgId", 9001, "couponId", "c2", "couponAmount", "80", "scopeTitle", "限眼部项目", "endTime", 4102444800000L));
		// The row overload of login returns the row it added, so its id links the user_coupons
		// entry to this user.
		Object me = login(row("id", 7101, "token", "tok-coupon", "nickname", "我")).get("id");
		// The user holds c1 only, with memcEnabled set, and does not hold c2.
		backend.table("user_coupons").add(row("id", 9501, "userId", me, "couponId", "c1", "memcEnabled", "1"));
		HospitalHomepageActivity hospital = open(HospitalHomepageActivity.class, HospitalHomepageActivity.PARAM_ID, 9001, AMUrl.DoctorHomepage);
		hospital.findViewById(R.id.rl_hospital_homepage_ticket_lay).performClick();
		ProductTickedListActivity list = Robolectric.buildActivity(ProductTickedListActivity.class, nextStarted(hospital)).setup().get();
		ListView tickets = (ListView) list.findViewById(R.id.list);
		// getView is called straight on the adapter, so rows are checked without laying out the
		// list. Row 0 is c1 and must show 已领取.
		assertEquals("已领取", ((TextView) tickets.getAdapter().getView(0, null, tickets).findViewById(R.id.ticket_obtain)).getText().toString());
		// Row 1 is c2, which the user does not hold, so its detail page keeps the obtain button
		// enabled and shows 免费领取.
		tickets.getAdapter().getView(1, null, tickets).findViewById(R.id.ticket_detail).performClick();
		ProductTicketDetailActivity detail = Robolectric.buildActivity(ProductTicketDetailActivity.class, nextStarted(list)).setup().get();
		assertTrue(detail.findViewById(R.id.pt_obtain).isEnabled());
		assertTrue(texts(detail).contains("免费领取"));
	}

	@Test
	public void memberPageListsPostsAndReportsTheUser() {
		// Member 9301 has no token, so the page is opened as a visitor. Its nickname, signature,
		// address and post are all expected on screen.
		backend.table("users").add(row("id", 9301, "nickname", "小红", "signature", "爱美", "addr", "杭州"));
		backend.table("posts").add(row("id", 9401, "userId", 9301, "description", "我的第一篇日记", "postTime", "2016-01-01"));
		Intent intent = new Intent(ClientApplication.app, CommunityPersonalHomepageActivity.class).putExtra(CommunityPersonalHomepageActivity.PARAM_ID, "9301");
		CommunityPersonalHomepageActivity page = Robolectric.buildActivity(CommunityPersonalHomepageActivity.class, intent).setup().get();
		waitFor(() -> texts(page).containsAll(Arrays.asList("小红", "爱美", "杭州", "我的第一篇日记")));

		// Login comes before the report so that the report button can start ReportActivity.
		login("tok-report", "13800000002");
		// The share menu item opens a popup, read back as the latest popup window. Its report
		// button starts ReportActivity with the member id as PARAM_SOURCE_ID.
		page.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_share));
		android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(ClientApplication.app).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.btn_report).performClick();
		Intent report = nextStarted(page);
		assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
		assertEquals("9301", report.getStringExtra("PARAM_SOURCE_ID"));
	}

	@Test
	public void doctorOnlineConsultOpensChatAndShareShowsBoard() {
		DoctorHomepageActivity doctor = open(DoctorHomepageActivity.class, DoctorHomepageActivity.PARAM_ID, 9002, AMUrl.DoctorHomepage);
		// The share text joins the nickname and the organisation name: 王医生 and 美丽整形医院 give 王医生
		// 所属机构:美丽整形医院.
		doctor.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_share));
		com.ixreria.widget.ShareBoardPopupWindow board = (com.ixreria.widget.ShareBoardPopupWindow) org.robolectric.Shadows.shadowOf(ClientApplication.app).getLatestPopupWindow();
		assertEquals("王医生 所属机构:美丽整形医院", board.getShareText());

		login("tok-chat", "13800000003");
		// Chat needs IM credentials in the stored user info, so they are set after login. The id
		// 7008 matches the id that login derives from tok-chat, which is 7000 + 8.
		com.ixreria.client.UserSP.getInstance().setUserInfo(new com.google.gson.Gson().fromJson(
				"{id:7008,nickname:'我',imUsername:'Me7008',imPassword:'pw'}", com.ixreria.activity.account.UserDto.class));
		doctor.findViewById(R.id.rl_doctor_homepage_online_consult).performClick();
		Intent chat = waitNext(doctor);
		assertEquals(com.ixreria.huanxin.activity.ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat partner id is the word doctor followed by the doctor's id, here 9002.
		assertEquals("doctor9002", chat.getStringExtra("userId"));
		assertEquals("王医生", chat.getStringExtra("to_nickname"));
	}

	@Test
	public void hospitalReloadedAfterTheCouponsShowsEachDoctorProductAndTagOnce() {
		backend.table("coupons").add(row("orgId", 9001, "couponId", "c1", "couponAmount", "50", "scopeTitle", "全院通用", "endTime", 4102444800000L));
		HospitalHomepageActivity hospital = open(HospitalHomepageActivity.class, HospitalHomepageActivity.PARAM_ID, 9001, AMUrl.DoctorHomepage);
		hospital.findViewById(R.id.rl_hospital_homepage_ticket_lay).performClick();
		// A cancelled result from the coupon list makes the hospital page request its homepage
		// again, and the test awaits that second request.
		org.robolectric.Shadows.shadowOf(hospital).receiveResult(nextStarted(hospital), Activity.RESULT_CANCELED, null);
		waitForRequests(AMUrl.DoctorHomepage, 2);
		// After the reload the gallery still holds one doctor, and the product and tag each appear
		// once. The reload must therefore replace, not append to, what the first load showed.
		assertEquals(1, ((android.widget.Gallery) hospital.findViewById(R.id.gallery_hospital_homepage_hospital)).getAdapter().getCount());
		assertEquals(1, Collections.frequency(texts(hospital), "全切双眼皮"));
		assertEquals(1, Collections.frequency(texts(hospital), "双眼皮"));
	}

	@Test
	public void sharingADoctorWithoutAnOrganisationGivesItsName() {
		// With no organisation, the share text ends right after the label: 李医生 所属机构:.
		backend.table("users").add(row("id", 9003, "roleType", 3, "nickname", "李医生", "headPic", "", "headPicS", ""));
		DoctorHomepageActivity doctor = open(DoctorHomepageActivity.class, DoctorHomepageActivity.PARAM_ID, 9003, AMUrl.DoctorHomepage);
		doctor.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_share));
		com.ixreria.widget.ShareBoardPopupWindow board = (com.ixreria.widget.ShareBoardPopupWindow) org.robolectric.Shadows.shadowOf(ClientApplication.app).getLatestPopupWindow();
		assertEquals("李医生 所属机构:", board.getShareText());
	}

	@Test
	public void reportingAMemberWhoDoesNotExistOpensNothing() {
		// No user row with id 9399 is seeded, so the member page has no profile to load.
		Intent intent = new Intent(ClientApplication.app, CommunityPersonalHomepageActivity.class).putExtra(CommunityPersonalHomepageActivity.PARAM_ID, "9399");
		CommunityPersonalHomepageActivity page = start(CommunityPersonalHomepageActivity.class, intent, AMUrl.DoctorHomepage);
		login("tok-ghost", "13800000004");
		page.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_share));
		org.robolectric.Shadows.shadowOf(ClientApplication.app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_report).performClick();
		// With no member loaded, the report button starts no screen.
		assertNull(nextStarted(page));
	}
}
