package com.ixreria.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ixreria.AppTest;
import com.ixreria.activity.marketing.BlastBuyActivity;
import com.ixreria.activity.product.ProductDetailActivityV2;
import com.ixreria.bean.MarketProduct;
import com.ixreria.network.AMUrl;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

/** The blast buy screen a home block or a web page opens: five classify tabs of that block's offers. */
public class BlastBuyTest extends AppTest {

	private static void discount(String id, String name, String classify, String block) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("id", id);
		row.put("productName", name);
		row.put("price", 99.0);
		row.put("num", 10);
		row.put("currentNum", 1);
		row.put("endTime", System.currentTimeMillis() + 86400000L);
		row.put("topClassify", classify);
		row.put("officeActivity", block);
		backend.table("discounts").add(row);
	}

	@Test
	public void listsTheBlocksOffersByClassifyAndOpensOne() {
		discount("981", "块内美齿", "2", "77");
		discount("982", "别的块", "2", "78");
		int before = backend.requestsTo(AMUrl.BLAST_BUY).size();
		Intent intent = new Intent().putExtra(BlastBuyActivity.PARAM_BLOCK_FLAG, "77")
				.putExtra(BlastBuyActivity.PARAM_BLOCK_NAME, "一元抢");
		final BlastBuyActivity screen = Robolectric.buildActivity(BlastBuyActivity.class, intent).setup().get();
		waitForRequests(AMUrl.BLAST_BUY, before + 5);
		assertEquals("一元抢", screen.getTitle().toString());
		final View root = screen.getWindow().getDecorView();
		waitFor(() -> find(root, 981) != null);
		assertNull(find(root, 982));

		GridView grid = find(root, 981);
		assertEquals("块内美齿", ((MarketProduct) grid.getAdapter().getItem(0)).getProductName());
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent next = nextStarted(screen);
		assertNotNull(next);
		assertEquals(ProductDetailActivityV2.class.getName(), next.getComponent().getClassName());
		assertEquals(981, next.getIntExtra("dicountid", 0));
	}

	/** The tab grid listing the offer id, or null. */
	private static GridView find(View view, long id) {
		if (view instanceof GridView) {
			GridView grid = (GridView) view;
			for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
				Object item = grid.getAdapter().getItem(i);
				if (item instanceof MarketProduct && ((MarketProduct) item).getId() == id) {
					return grid;
				}
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				GridView found = find(((ViewGroup) view).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
