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
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProductDetailActivityTest extends AppTest {

	@Test
	public void theOlderDetailShowsTheProductAndOpensItsComments() {
		Map<String, Object> product = new LinkedHashMap<String, Object>();
		product.put("id", "731");
		product.put("name", "热玛吉紧致");
		product.put("priceOriginal", 9800.0);
		product.put("priceOnline", 6800.0);
		product.put("orgId", "501");
		backend.table("products").add(product);
		Map<String, Object> comment = new LinkedHashMap<String, Object>();
		comment.put("commentedType", 1);
		comment.put("commentedId", 731);
		comment.put("userNickname", "小美");
		comment.put("content", "恢复得很快");
		backend.table("comments").add(comment);
		int before = backend.requestsTo(AMUrl.PRODUCT_DETAIL_URL).size();

		final ProductDetailActivity screen = Robolectric.buildActivity(ProductDetailActivity.class,
				new Intent().putExtra("productid", 731).putExtra("is_freecatch", false)).setup().get();
		waitForRequests(AMUrl.PRODUCT_DETAIL_URL, before + 1);
		waitFor(() -> texts(screen).contains("热玛吉紧致"));
		assertTrue(texts(screen).contains("¥6800.0"));
		assertTrue(texts(screen).contains("美莱医疗美容"));
		assertTrue(texts(screen).contains("恢复得很快"));

		screen.findViewById(R.id.tv_product_more_comments).performClick();
		Intent next = nextStarted(screen);
		assertEquals(ProductCommentsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(731, next.getIntExtra("productid", 0));
		assertEquals("热玛吉紧致", next.getStringExtra("projectname"));
	}
}
