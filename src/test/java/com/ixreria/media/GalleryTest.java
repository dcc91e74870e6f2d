/*
 * Opens the full-screen gallery with three picture URLs and a starting index of 1. It checks that
 * the page label counts from one, so index 1 shows as 2/3. It also checks that the pager holds a
 * page for each URL, and that moving to index 2 changes the label to 3/3.
 */
package com.ixreria.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixreria.AppTest;
import com.ixreria.client.R;
import com.ixreria.utils.touchgallery.activity.GalleryUrlActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

public class GalleryTest extends AppTest {

	@Test
	public void picturesAreShownFullScreenFromTheOneTapped() {
		ArrayList<String> urls = new ArrayList<String>(Arrays.asList("http://img.example/a.jpg",
				"http://img.example/b.jpg", "http://img.example/c.jpg"));
		GalleryUrlActivity gallery = Robolectric.buildActivity(GalleryUrlActivity.class, new Intent()
				.putStringArrayListExtra(GalleryUrlActivity.URL_ARRAY_NAME, urls)
				.putExtra(GalleryUrlActivity.URL_CURRENT_INDEX, 1)).setup().get();
		// The label and pages are filled in by posted work, so the main looper is drained before
		// they are read. The same is done again after setCurrentItem.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		TextView page = (TextView) gallery.findViewById(R.id.tv_page_info);
		assertEquals("2/3", page.getText().toString());
		ViewPager pager = (ViewPager) gallery.findViewById(R.id.viewer);
		// A child for every URL means the pager has built all three pages, not just the ones next
		// to the current page.
		assertEquals(3, pager.getChildCount());
		pager.setCurrentItem(2);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("3/3", page.getText().toString());
	}
}
