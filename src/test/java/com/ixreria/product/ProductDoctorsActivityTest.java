/*
 * Robolectric tests of the screen that lists the doctors of one product. The first test seeds a
 * doctor row in the shared backend and starts the screen with product id and type extras. It waits
 * for the row to render, checks the shown and absent texts, then clicks the first row and reads
 * the intent it started. The second test starts the screen with no extras and expects it to finish
 * during setup.
 */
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
import java.util.Map;

public class ProductDoctorsActivityTest extends AppTest {

	@Test
	public void listsTheDoctorsOfTheProductAndOpensOne() {
		Map<String, Object> doctor = row("id", 811, "nickname", "测试技师", "professionalTitle", "技师",
				"categorys", new ArrayList<Object>(), "productIds", new ArrayList<Object>(Arrays.asList("377")));
		backend.table("doctors").add(doctor);

		Intent intent = new Intent().putExtra("productid", 377).putExtra("type", 2);
		final ProductDoctorsActivity screen = start(ProductDoctorsActivity.class, intent, AMUrl.PRODUCT_DOCTORS_URL);
		// The list fills after an asynchronous response, so assertions made before this wait would
		// see an empty screen.
		waitFor(() -> texts(screen).contains("测试技师"));
		assertTrue(texts(screen).contains("认证技师"));
		assertFalse(texts(screen).contains("王医生"));

		ListView list = (ListView) screen.findViewById(R.id.listView);
		// getView(0, ...) builds a fresh row view for the click. Position 0 must open the doctor
		// homepage, with the seeded id 811 passed as PARAM_ID.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent next = nextStarted(screen);
		assertEquals(DoctorHomepageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(811, next.getIntExtra("PARAM_ID", 0));
	}

	@Test
	public void withoutAProductTheScreenCloses() {
		// No productid extra is given. setup() runs the whole create, start and resume sequence,
		// and finish must already have been called by the time it returns.
		ProductDoctorsActivity screen = Robolectric.buildActivity(ProductDoctorsActivity.class, new Intent()).setup().get();
		assertTrue(screen.isFinishing());
	}
}
