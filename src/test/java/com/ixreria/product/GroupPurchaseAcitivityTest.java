/*
 * Seeds one group-purchase discount, opens GroupPurchaseAcitivity and checks its row. The row must
 * show the product name and the time left worked out from endTime, and a tap must open
 * ProductDetailActivityV2 with the discount id and ptype 1. row() finds the discount by id in the
 * adapter, since the list position of a backend row is not known in advance.
 */
package com.ixreria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import java.util.Map;

public class GroupPurchaseAcitivityTest extends AppTest {

	@Test
	public void listsTheGroupPurchasesAndOpensOneAsADiscount() {
		// endTime is one day, 30 minutes and 30 seconds from now. The spare 30 seconds leave room
		// for the time spent before the row is drawn, so the row still reads 仅剩1天0小时30分.
		Map<String, Object> discount = row("id", "977", "productId", "301", "productName", "测试团购", "price", 99.0, "num", 10,
				"currentNum", 1, "endTime", System.currentTimeMillis() + 86400000L + 30 * 60000L + 30000L, "topClassify", "1");
		backend.table("discounts").add(discount);

		final GroupPurchaseAcitivity screen = start(GroupPurchaseAcitivity.class, null, AMUrl.BLAST_BUY);
		final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.group_purchase_list)).getRefreshableView();
		// The lambda calls row() until the discount reaches the adapter.
		waitFor(() -> row(list, 977) >= 0);
		int i = row(list, 977);
		assertEquals("测试团购", ((MarketProduct) list.getAdapter().getItem(i)).getProductName());
		// one day, no whole hour, 30 minutes left
		assertTrue(texts(list.getAdapter().getView(i, null, list)).contains("仅剩1天0小时30分"));
		// Clicks the row's view with position and id both i.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		Intent next = nextStarted(screen);
		assertEquals(ProductDetailActivityV2.class.getName(), next.getComponent().getClassName());
		// The "dicountid" extra carries the discount's id 977, not the product id 301.
		assertEquals(977, next.getIntExtra("dicountid", 0));
		assertEquals(1, next.getIntExtra("ptype", 0));
	}

	/** The list row of the discount id, or -1 (rows below the screen are not laid out). */
	private static int row(ListView list, long id) {
		// The adapter is checked for null on every pass, since the list may have none before its
		// first load; getId is compared with the long id.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof MarketProduct && ((MarketProduct) item).getId() == id) {
				return i;
			}
		}
		return -1;
	}
}
