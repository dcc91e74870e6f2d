/*
 * Rates a finished order on the rating screen. Submitting with no stars only shows a prompt.
 * Submitting with three ratings and text stores a comment on the product and moves the order's
 * status on.
 */
package com.ixreria.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.ixreria.AppTest;
import com.ixreria.activity.settings.CommodityRatingActivity;
import com.ixreria.client.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

/** Rating a used order: stars and text are required, then the product holds the comment. */
public class CommodityRatingTest extends AppTest {

	@Test
	public void ratingNeedsStarsThenBecomesTheProductsComment() {
		SelectPayModeTest.login(8501);
		// The row is kept so its status can be read after the screen updates the backend.
		Map<String, Object> order = row("id", 8501, "userId", 8501, "productId", "902", "payStatus", 2, "orderStatus", 4);
		backend.table("orders").add(order);
		Intent intent = new Intent().putExtra(CommodityRatingActivity.PARAM_SOURCE_ID, "8501")
				.putExtra(CommodityRatingActivity.PARAM_PRODUCTIDS, "902")
				.putExtra(CommodityRatingActivity.PARAM_PRODUCT_TYPES, "1")
				.putExtra(CommodityRatingActivity.PARAM_ORG_NAME, "美丽医院");
		Activity activity = Robolectric.buildActivity(CommodityRatingActivity.class, intent).setup().get();
		// Menu item 2 is the submit action. With no stars set, it only shows the prompt and stores
		// nothing.
		shadowOf(activity).clickMenuItem(2);
		assertEquals("请先评分", ShadowToast.getTextOfLatestToast());

		((RatingBar) activity.findViewById(R.id.rb_commodity_rating_service)).setRating(5);
		((RatingBar) activity.findViewById(R.id.rb_commodity_rating_effect)).setRating(4);
		((RatingBar) activity.findViewById(R.id.rb_commodity_rating_environment)).setRating(4);
		((EditText) activity.findViewById(R.id.et_commodity_content)).setText("效果很好");
		shadowOf(activity).clickMenuItem(2);
		// Submission happens off the main thread, so the test waits for the comment row to appear.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return backend.find("comments", "ordersId", "8501") != null;
			}
		});
		Map<String, Object> comment = backend.find("comments", "ordersId", "8501");
		// The comment is attached to the product id passed in the intent, not to the order.
		assertEquals("902", comment.get("commentedId"));
		assertEquals("效果很好", comment.get("content"));
		// The backend changes the same map the test added, so the order's status moving from 4 to
		// 5 can be read straight from it.
		assertEquals(5, order.get("orderStatus"));
	}
}
