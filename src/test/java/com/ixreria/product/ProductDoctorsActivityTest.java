package com.ixreria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.ixreria.AppTest;
import com.ixreria.activity.homepages.DoctorHomepageActivity;
import com.ixreria.activity.product.ProductDoctorsActivity;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProductDoctorsActivityTest extends AppTest {

	@Test
	public void listsTheDoctorsOfTheProductAndOpensOne() {
		Map<String, Object> doctor = new LinkedHashMap<String, Object>();
		doctor.put("id", 811);
		doctor.put("nickname", "测试技师");
		doctor.put("professionalTitle", "技师");
		doctor.put("categorys", new ArrayList<Object>());
		doctor.put("productIds", new ArrayList<Object>(Arrays.asList("377")));
		backend.table("doctors").add(doctor);

		int before = backend.requestsTo(AMUrl.PRODUCT_DOCTORS_URL).size();
		Intent intent = new Intent().putExtra("productid", 377).putExtra("type", 2);
		final ProductDoctorsActivity screen = Robolectric.buildActivity(ProductDoctorsActivity.class, intent).setup().get();
		waitForRequests(AMUrl.PRODUCT_DOCTORS_URL, before + 1);
		waitFor(() -> texts(screen).contains("测试技师"));
		assertTrue(texts(screen).contains("认证技师"));
		assertFalse(texts(screen).contains("王医生"));

		ListView list = (ListView) screen.findViewById(R.id.listView);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent next = nextStarted(screen);
		assertEquals(DoctorHomepageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(811, next.getIntExtra("PARAM_ID", 0));
	}

	@Test
	public void withoutAProductTheScreenCloses() {
		ProductDoctorsActivity screen = Robolectric.buildActivity(ProductDoctorsActivity.class, new Intent()).setup().get();
		assertTrue(screen.isFinishing());
	}
}
