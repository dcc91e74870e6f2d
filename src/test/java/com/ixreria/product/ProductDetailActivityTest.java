/*
 * Checks the older product detail screen and the picture pager adapter it uses. The first test
 * seeds a product row and a comment row in the test backend, opens the detail for that product id
 * and follows the more-comments link. The second test puts a bare ViewPager on PoolPicsViewAdapter
 * with one picture and then two, and checks which page offsets are laid out around item 1.
 */
package com.ixreria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.ixreria.AppTest;
import com.ixreria.adapter.PoolPicsViewAdapter;
import com.ixreria.bean.PoolPicsViewBean;
import com.ixreria.stub.Backend;
import com.ixreria.activity.product.ProductCommentsActivity;
import com.ixreria.activity.product.ProductDetailActivity;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductDetailActivityTest extends AppTest {

	@Test
	public void theOlderDetailShowsTheProductAndOpensItsComments() {
		// The price is a double, so the screen is expected to show it as "¥6800.0". The
		// organisation name is not in this row, so it must come from the backend's data for orgId
		// 501.
		Map<String, Object> product = row("id", "731", "name", "热玛吉紧致", "priceOriginal", 9800.0, "priceOnline", 6800.0,
				"orgId", "501");
		backend.table("products").add(product);
		// commentedId 731 ties the comment to the seeded product.
		Map<String, Object> comment = row("commentedType", 1, "commentedId", 731, "userNickname", "小美", "content", "恢复得很快");
		backend.table("comments").add(comment);
		final ProductDetailActivity screen = start(ProductDetailActivity.class, new Intent().putExtra("productid", 731).putExtra("is_freecatch", false), AMUrl.PRODUCT_DETAIL_URL);
		waitFor(() -> texts(screen).contains("热玛吉紧致"));
		assertTrue(texts(screen).contains("¥6800.0"));
		assertTrue(texts(screen).contains("美莱医疗美容"));
		assertTrue(texts(screen).contains("恢复得很快"));

		screen.findViewById(R.id.tv_product_more_comments).performClick();
		// The comments screen must get both the id and the product name that the detail has
		// loaded.
		Intent next = nextStarted(screen);
		assertEquals(ProductCommentsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(731, next.getIntExtra("productid", 0));
		assertEquals("热玛吉紧致", next.getStringExtra("projectname"));
	}

	@Test
	public void aPicturePagerOfOneOrTwoPicturesShowsAPictureOnEachPageItKeeps() {
		// Gson's fromJson reads leniently, so keys without quotes are accepted here.
		PoolPicsViewBean one = Backend.GSON.fromJson("{picUrl: 'http://img.example/1.jpg'}", PoolPicsViewBean.class);
		PoolPicsViewBean two = Backend.GSON.fromJson("{picUrl: 'http://img.example/2.jpg'}", PoolPicsViewBean.class);
		// One body covers both sizes. Expecting offsets -1, 0 and 1 around item 1 means the
		// adapter must report at least three pages even for one picture, because ViewPager clamps
		// setCurrentItem to the page count.
		for (List<PoolPicsViewBean> pictures : Arrays.asList(Arrays.asList(one), Arrays.asList(one, two))) {
			// Each size gets a fresh host, so no layout from the previous run can carry over.
			Activity host = Robolectric.buildActivity(Activity.class).setup().get();
			ViewPager pager = new ViewPager(host);
			host.setContentView(pager);
			pager.setAdapter(new PoolPicsViewAdapter(host, pictures));
			pager.setCurrentItem(1);
			// Idling the main looper runs the pending layout and populate passes, so the child
			// views and their positions exist.
			shadowOf(Looper.getMainLooper()).idle();
			// pages 0, 1 and 2 are kept, to the left of the shown one, in its place and to its right
			Set<Integer> places = new HashSet<Integer>();
			for (int i = 0; i < pager.getChildCount(); i++) {
				// The page offset is the left edge minus the scroll, divided by the width. For
				// example, with width 480 and scrollX 480 (item 1), children at 0, 480 and 960
				// give -1, 0 and 1.
				places.add((pager.getChildAt(i).getLeft() - pager.getScrollX()) / pager.getWidth());
			}
			assertEquals(new HashSet<Integer>(Arrays.asList(-1, 0, 1)), places);
		}
	}
}
