/*
 * Opens MedicalHomeActivity and checks that it shows the backend's categories, doctors and orgs.
 * It then taps the doctor view tagged 801 and expects DoctorHomepageActivity with PARAM_ID 801.
 */
package com.ixreria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import com.ixreria.AppTest;
import com.ixreria.activity.homepages.DoctorHomepageActivity;
import com.ixreria.activity.product.MedicalHomeActivity;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;

import org.junit.Test;

public class MedicalHomeActivityTest extends AppTest {

	@Test
	public void showsTheCategoriesLocalDoctorsAndOrgs() {
		final MedicalHomeActivity screen = start(MedicalHomeActivity.class, null, AMUrl.MEDICAL_HOME_URL);
		waitFor(() -> texts(screen).contains("主任医师"));
		assertTrue(texts(screen).contains("注射美容"));
		assertTrue(texts(screen).contains("美莱医疗美容"));
		// The org is shown by its plain name; the branch name with its district in brackets must
		// not appear on this screen.
		assertFalse(texts(screen).contains("美莱医疗美容(东城店)"));

		LinearLayout doctors = (LinearLayout) screen.findViewById(R.id.ly_medical_doctors);
		for (int i = 0; i < doctors.getChildCount(); i++) {
			// Doctor views carry their id as an Integer tag. A tag of another type, such as the
			// String "801", would not match, no view would be clicked and nextStarted would give
			// nothing.
			if (Integer.valueOf(801).equals(doctors.getChildAt(i).getTag())) {
				doctors.getChildAt(i).performClick();
			}
		}
		Intent next = nextStarted(screen);
		assertEquals(DoctorHomepageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(801, next.getIntExtra("PARAM_ID", 0));
	}
}
