package com.ixreria.product;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.ixreria.AppTest;
import com.ixreria.activity.product.GroupPurchaseAcitivity;
import com.ixreria.activity.product.ProductDetailActivityV2;
import com.ixreria.bean.MarketProduct;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

public class GroupPurchaseAcitivityTest extends AppTest {

	@Test
	public void listsTheGroupPurchasesAndOpensOneAsADiscount() {
		Map<String, Object> discount = new LinkedHashMap<String, Object>();
		discount.put("id", "977");
		discount.put("productId", "301");
		discount.put("productName", "测试团购");
		discount.put("price", 99.0);
		discount.put("num", 10);
		discount.put("currentNum", 1);
		discount.put("endTime", System.currentTimeMillis() + 86400000L);
		discount.put("topClassify", "1");
		backend.table("discounts").add(discount);

		int before = backend.requestsTo(AMUrl.BLAST_BUY).size();
		final GroupPurchaseAcitivity screen = Robolectric.buildActivity(GroupPurchaseAcitivity.class).setup().get();
		waitForRequests(AMUrl.BLAST_BUY, before + 1);
		final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.group_purchase_list)).getRefreshableView();
		waitFor(() -> row(list, 977) >= 0);
		int i = row(list, 977);
		assertEquals("测试团购", ((MarketProduct) list.getAdapter().getItem(i)).getProductName());
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		Intent next = nextStarted(screen);
		assertEquals(ProductDetailActivityV2.class.getName(), next.getComponent().getClassName());
		assertEquals(977, next.getIntExtra("dicountid", 0));
		assertEquals(1, next.getIntExtra("ptype", 0));
	}

	/** The list row of the discount id, or -1 (rows below the screen are not laid out). */
	private static int row(ListView list, long id) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof MarketProduct && ((MarketProduct) item).getId() == id) {
				return i;
			}
		}
		return -1;
	}
}
