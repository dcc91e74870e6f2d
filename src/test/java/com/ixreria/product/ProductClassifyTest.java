/*
 * Tests the category screens. AllClassifyV20Activity has a list of top types and a grid of
 * categories whose leaf cell opens SearchActivity; ProductClassifyListV20Activity has a product
 * grid with sort and filter popups. Rows added to the backend here join its existing ones, so the
 * expected order includes the seeded 玻尿酸填充 at ¥2980. pick() taps an entry in whichever popup
 * opened last, so it must follow the tap on the sort or filter bar.
 */
package com.ixreria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.ixreria.AppTest;
import com.ixreria.activity.product.AllClassifyV20Activity;
import com.ixreria.activity.product.ProductClassifyListV20Activity;
import com.ixreria.activity.product.ProductDetailActivityV2;
import com.ixreria.activity.search.SearchActivity;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshGridView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class ProductClassifyTest extends AppTest {

	@Test
	public void theCategoryTreeLeadsALeafToTheSearch() {
		final AllClassifyV20Activity screen = start(AllClassifyV20Activity.class, null, AMUrl.PRODUCT_TYPE_V2);
		waitFor(() -> texts(screen).contains("注射美容"));
		assertTrue(texts(screen).contains("美甲"));

		GridView grid = (GridView) screen.findViewById(R.id.ac_grid);
		// 皮肤美容 has no third level: it opens the search of its category
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		// SearchActivity receives categoryId 12 as an int and type as the String "1".
		Intent next = nextStarted(screen);
		assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(12, next.getIntExtra("categoryId", 0));
		assertEquals("1", next.getStringExtra("type"));
	}

	@Test
	public void aTypeWithNoChildrenKeepsTheGridWorking() {
		// Adds a top type 纹绣 with parent 0 and no child rows, so the screen holds a type with an
		// empty category list.
		backend.table("classifies").add(row("id", "9", "name", "纹绣", "imgurl", "", "type", "3", "parent", "0"));
		final AllClassifyV20Activity screen = start(AllClassifyV20Activity.class, null, AMUrl.PRODUCT_TYPE_V2);
		waitFor(() -> texts(screen).contains("纹绣"));
		ListView list = (ListView) screen.findViewById(R.id.ac_list);
		// Taps the type list's entry at position 2; the grid checked below must still answer taps
		// afterwards.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);

		// the grid still shows 医美's cells, and its second one opens its search
		GridView grid = (GridView) screen.findViewById(R.id.ac_grid);
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		Intent next = nextStarted(screen);
		assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
		// categoryId 12 again shows the grid kept the earlier type's cells instead of emptying.
		assertEquals(12, next.getIntExtra("categoryId", 0));
	}

	@Test
	public void aCategoryShowsItsProductsAndOpensOne() {
		// topClassify 1 and type2 "11" pick the category whose grid holds 玻尿酸填充 but not 光子嫩肤.
		Intent intent = new Intent().putExtra("topClassify", 1).putExtra("type2", "11");
		final ProductClassifyListV20Activity screen = start(ProductClassifyListV20Activity.class, intent, AMUrl.PRODUCT_CLASSIFY_V2);
		waitFor(() -> texts(screen).contains("玻尿酸填充"));
		assertTrue(texts(screen).contains("注射美容"));
		assertFalse(texts(screen).contains("光子嫩肤"));

		GridView grid = ((PullToRefreshGridView) screen.findViewById(R.id.ptr_grid)).getRefreshableView();
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent next = nextStarted(screen);
		assertEquals(ProductDetailActivityV2.class.getName(), next.getComponent().getClassName());
		// Position 0 opens product 301, passed as the int extra "productid".
		assertEquals(301, next.getIntExtra("productid", 0));
	}

	/** Picks item i of the popup the screen opened last (its sort or filter list). */
	private static void pick(int i) {
		// Reads the latest popup through the application shadow; both the sort and the filter
		// popup hold their entries in the ListView sort_list.
		ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.sort_list);
		// Clicks with a null view, passing i as both position and id.
		items.performItemClick(null, i, i);
	}

	@Test
	public void theLowestPriceSortAndTheInstalmentFilterApply() {
		// 分期填充 is flagged isFen 1 and priced 1200; 特价填充 has no flag and costs 199; both are in
		// category 111.
		backend.table("products").add(row("id", "3101", "name", "分期填充", "categoryId", "111", "priceOnline", "1200", "isFen", 1));
		backend.table("products").add(row("id", "3102", "name", "特价填充", "categoryId", "111", "priceOnline", "199"));
		Intent intent = new Intent().putExtra("topClassify", 1).putExtra("type2", "11");
		final ProductClassifyListV20Activity screen = start(ProductClassifyListV20Activity.class, intent, AMUrl.PRODUCT_CLASSIFY_V2);
		waitFor(() -> texts(screen).contains("特价填充"));

		screen.findViewById(R.id.pc_sort_lay).performClick();
		pick(3); // 价格最低: ¥199, ¥1200, ¥2980
		// indexOf gives -1 for a missing name, so each comparison fails unless all three names are
		// shown, in the order 199, 1200, 2980.
		waitFor(() -> {
			List<String> texts = texts(screen);
			return texts.indexOf("特价填充") >= 0 && texts.indexOf("特价填充") < texts.indexOf("分期填充")
					&& texts.indexOf("分期填充") < texts.indexOf("玻尿酸填充");
		});

		screen.findViewById(R.id.pc_filter_lay).performClick();
		pick(2); // 支持分期
		waitFor(() -> texts(screen).contains("分期填充") && !texts(screen).contains("特价填充")
				&& !texts(screen).contains("玻尿酸填充"));
		// The instalment filter goes out as filter "1", leaving only the isFen product.
		assertEquals("1", lastRequest(AMUrl.PRODUCT_CLASSIFY_V2).param("filter"));
	}
}
