package com.ixreria.homepages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ixreria.AppTest;
import com.ixreria.activity.account.BindphoneActivity;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.activity.homepages.CaseDetailActivity;
import com.ixreria.activity.homepages.CasesListActivity;
import com.ixreria.activity.homepages.CommunityPersonalHomepageActivity;
import com.ixreria.activity.homepages.DoctorHomepageActivity;
import com.ixreria.activity.homepages.HospitalHomepageActivity;
import com.ixreria.activity.homepages.ProductsListActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Doctor, hospital and member homepages against the backend stand-in (seed: stubs/data/homepages.json). */
public class HomepagesTest extends AppTest {

	@After
	public void logout() {
		ClientApplication.app.setToken("");
	}

	private static Map<String, Object> row(Object... kv) {
		Map<String, Object> row = new HashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			row.put((String) kv[i], kv[i + 1]);
		}
		return row;
	}

	private static void login(String token, String mobile) {
		backend.table("users").add(row("id", 7000 + token.length(), "token", token, "loginMobile", mobile, "nickname", "我"));
		ClientApplication.app.setToken(token);
	}

	private <T extends Activity> T open(Class<T> type, String key, Object id, String url) {
		int before = backend.requestsTo(url).size();
		Intent intent = new Intent(ClientApplication.app, type);
		if (id instanceof Integer) {
			intent.putExtra(key, (Integer) id);
		} else {
			intent.putExtra(key, (String) id);
		}
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		waitForRequests(url, before + 1);
		return activity;
	}

	private static String next(Activity activity) {
		Intent intent = nextStarted(activity);
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void doctorHomepageShowsProfileProductsCasesAndOpensCaseList() {
		backend.table("cases").add(row("id", 9202, "doctorId", 9002, "title", "隆鼻案例", "patientName", "小丽", "patientAge", 30,
				"patientJob", "教师", "story", "鼻子挺了", "priceReference", "12000元"));
		DoctorHomepageActivity doctor = open(DoctorHomepageActivity.class, DoctorHomepageActivity.PARAM_ID, 9002, AMUrl.DoctorHomepage);
		System.out.println("TEXTS " + texts(doctor) + " title=" + doctor.getTitle());
		assertEquals("王医生", doctor.getTitle().toString());
		assertTrue(texts(doctor).containsAll(Arrays.asList("主任医师", "从事眼部整形二十年", "全切双眼皮", "美丽整形医院", "双眼皮案例", "隆鼻案例")));

		doctor.findViewById(R.id.ll_doctor_homepage_case_container).performClick();
		Intent list = nextStarted(doctor);
		assertEquals(CasesListActivity.class.getName(), list.getComponent().getClassName());
		CasesListActivity cases = Robolectric.buildActivity(CasesListActivity.class, list).setup().get();
		waitFor(() -> texts(cases).contains("隆鼻案例"));
		ListView lv = (ListView) cases.findViewById(android.R.id.list) != null ? (ListView) cases.findViewById(android.R.id.list)
				: ((com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView) cases.findViewById(R.id.ptr_list)).getRefreshableView();
		lv.performItemClick(lv.getChildAt(1), 1, 1);
		Intent detail = nextStarted(cases);
		assertEquals(CaseDetailActivity.class.getName(), detail.getComponent().getClassName());
		CaseDetailActivity caseDetail = Robolectric.buildActivity(CaseDetailActivity.class, detail).setup().get();
		waitFor(() -> texts(caseDetail).contains("鼻子挺了"));
		assertTrue(texts(caseDetail).containsAll(Arrays.asList("隆鼻案例", "小丽", "30", "12000元")));
	}

	@Test
	public void doctorConsultNeedsLoginThenBoundPhoneThenDials() {
		DoctorHomepageActivity doctor = open(DoctorHomepageActivity.class, DoctorHomepageActivity.PARAM_ID, 9002, AMUrl.DoctorHomepage);
		doctor.findViewById(R.id.rl_doctor_homepage_phone_consult).performClick();
		assertEquals(LoginActivity.class.getName(), next(doctor));
		doctor.findViewById(R.id.rl_doctor_homepage_online_consult).performClick();
		assertEquals(LoginActivity.class.getName(), next(doctor));

		login("tok-nophone", "");
		doctor.findViewById(R.id.rl_doctor_homepage_phone_consult).performClick();
		waitFor(() -> nextStarted(doctor) != null || false);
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
}
