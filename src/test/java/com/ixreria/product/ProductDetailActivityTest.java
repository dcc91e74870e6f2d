/*
 * Checks the older ProductDetailActivity with product 731 and one comment added. It must show the
 * name, the online price, org 501's name and the comment. The more-comments link must open
 * ProductCommentsActivity with the product's id and name.
 */
package com.ixreria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixreria.AppTest;
import com.ixreria.activity.product.ProductCommentsActivity;
import com.ixreria.activity.product.ProductDetailActivity;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;

import org.junit.Test;

import java.util.Map;

public class ProductDetailActivityTest extends AppTest {

	@Test
	public void theOlderDetailShowsTheProductAndOpensItsComments() {
		Map<String, Object> product = row("id", "731", "name", "热玛吉紧致", "priceOriginal", 9800.0, "priceOnline", 6800.0,
				"orgId", "501");
		backend.table("products").add(product);
		Map<String, Object> comment = row("commentedType", 1, "commentedId", 731, "userNickname", "小美", "content", "恢复得很快");
		backend.table("comments").add(comment);
		final ProductDetailActivity screen = start(ProductDetailActivity.class, new Intent().putExtra("productid", 731).putExtra("is_freecatch", false), AMUrl.PRODUCT_DETAIL_URL);
		waitFor(() -> texts(screen).contains("热玛吉紧致"));
		// The online price 6800.0 is shown with its decimal as ¥6800.0.
		assertTrue(texts(screen).contains("¥6800.0"));
		assertTrue(texts(screen).contains("美莱医疗美容"));
		assertTrue(texts(screen).contains("恢复得很快"));

		screen.findViewById(R.id.tv_product_more_comments).performClick();
		Intent next = nextStarted(screen);
		assertEquals(ProductCommentsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(731, next.getIntExtra("productid", 0));
		// The name goes out as "projectname", the same extra ProductCommentsActivityTest sets.
		assertEquals("热玛吉紧致", next.getStringExtra("projectname"));
	}
}
