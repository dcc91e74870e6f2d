/*
 * Seeds a comment with two pictures on product 377 and opens ProductCommentsActivity. It checks
 * that this product's comments show, then taps the second picture to open GalleryUrlActivity at
 * index 1.
 */
package com.ixreria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixreria.AppTest;
import com.ixreria.activity.product.ProductCommentsActivity;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.touchgallery.activity.GalleryUrlActivity;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

import org.junit.Test;

import java.util.Map;

public class ProductCommentsActivityTest extends AppTest {

	@Test
	public void showsTheProductsCommentsAndOpensAPicture() {
		// filePath holds two picture URLs joined by a comma, which the row shows as two picture
		// views.
		Map<String, Object> row = row("commentedType", 1, "commentedId", 377, "userNickname", "阿花", "content", "医生很耐心",
				"filePath", "http://img.example/a.jpg,http://img.example/b.jpg");
		backend.table("comments").add(row);
		final ProductCommentsActivity screen = start(ProductCommentsActivity.class, new Intent().putExtra("productid", 377).putExtra("projectname", "水光针"), AMUrl.COMMENTS_URL);
		waitFor(() -> texts(screen).contains("医生很耐心"));
		assertTrue(texts(screen).contains("阿花"));
		// 效果很自然 is expected to stay off product 377's list.
		assertFalse(texts(screen).contains("效果很自然"));

		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.ptr_list)).getRefreshableView();
		// The last laid-out child of the list is taken as the row of the comment added here.
		LinearLayout pics = (LinearLayout) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.ly_comment_pics);
		assertEquals(2, pics.getChildCount());
		pics.getChildAt(1).performClick();
		Intent gallery = nextStarted(screen);
		assertEquals(GalleryUrlActivity.class.getName(), gallery.getComponent().getClassName());
		// The second picture, at index 1, is passed as URL_CURRENT_INDEX; the default of -1 would
		// mean no index was sent.
		assertEquals(1, gallery.getIntExtra(GalleryUrlActivity.URL_CURRENT_INDEX, -1));
	}
}
