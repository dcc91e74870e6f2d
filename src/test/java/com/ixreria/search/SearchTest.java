/*
 * Robolectric tests of search. They cover the home screen's hot keys and the history kept in the
 * "searchHistory" SharedPreferences, the three-tab results for products, hospitals and doctors,
 * paging, the filter drawer, and the filter screen. Helpers seed backend rows and start a search
 * that waits until all three searches are requested. They reach each tab's pull-to-refresh view
 * through the fragment manager. Results load asynchronously, so every check first waits on a
 * request count or an adapter count.
 */
package com.ixreria.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixreria.AppTest;
import com.ixreria.activity.homepages.DoctorHomepageActivity;
import com.ixreria.activity.homepages.HospitalHomepageActivity;
import com.ixreria.activity.product.ProductDetailActivityV2;
import com.ixreria.activity.search.SearchActivity;
import com.ixreria.activity.search.SearchFilterActivity;
import com.ixreria.activity.search.SearchHomeActivity;
import com.ixreria.bean.SearchProductListBean;
import com.ixreria.client.R;
import com.ixreria.network.AMUrl;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class SearchTest extends AppTest {

	/**
	 * Seeds a row into the named table and returns the same map, so a caller can read or change it
	 * later.
	 */
	private Map<String, Object> add(String table, Object... fields) {
		Map<String, Object> row = row(fields);
		backend.table(table).add(row);
		return row;
	}

	/**
	 * Products differ only in id, name, type and categoryId. Org name, prices and the empty
	 * picture are the same for all.
	 */
	private void product(int id, String name, int type, int categoryId) {
		add("products", "id", id, "name", name, "type", type, "categoryId", categoryId, "orgName", "测试诊所",
				"priceOnline", "100", "priceOriginal", 200, "picS", "");
	}

	private SearchActivity search(String query) {
		// The expert wait is measured against the count before the screen opens. The product and
		// org waits only need at least one logged request.
		int before = backend.requestsTo(AMUrl.SEARCH_EXPERT_URL).size();
		Intent intent = new Intent().putExtra("queryName", query).putExtra("cityName", "上海");
		SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		waitForRequests(AMUrl.SEARCH_PRODUCT_URL, 1);
		waitForRequests(AMUrl.SEARCH_ORG_URL, 1);
		waitForRequests(AMUrl.SEARCH_EXPERT_URL, before + 1);
		return screen;
	}

	/** The pull-to-refresh list (grid) of result tab i. */
	private PullToRefreshAdapterViewBase<?> ptr(SearchActivity screen, int tab) {
		// The tab index follows the order in the fragment manager: tests use 0 for products, 1 for
		// hospitals and 2 for doctors.
		View page = screen.getSupportFragmentManager().getFragments().get(tab).getView();
		return (PullToRefreshAdapterViewBase<?>) page.findViewById(R.id.lv_pulltorefresh);
	}

	private AbsListView list(SearchActivity screen, int tab) {
		return ptr(screen, tab).getRefreshableView();
	}

	/**
	 * Collects one parameter from every logged request to the URL, in log order, so the checks can
	 * look for any value ever sent.
	 */
	private static List<String> requested(String url, String param) {
		List<String> values = new ArrayList<String>();
		for (com.ixreria.stub.Backend.Request request : backend.requestsTo(url)) {
			values.add(request.param(param));
		}
		return values;
	}

	@Test
	public void searchHomeShowsHotKeysAndHistoryAndOpensResults() {
		// History is committed synchronously before the screen is built, so the screen reads 隆鼻 on
		// creation.
		RuntimeEnvironment.getApplication().getSharedPreferences("searchHistory", Context.MODE_PRIVATE).edit()
				.putStringSet("history", new HashSet<String>(Arrays.asList("隆鼻"))).commit();
		final SearchHomeActivity screen = Robolectric.buildActivity(SearchHomeActivity.class).setup().get();
		waitFor(() -> texts(screen).contains("玻尿酸"));
		assertTrue(texts(screen).containsAll(Arrays.asList("双眼皮", "美甲", "隆鼻")));

		GridView hot = (GridView) screen.findViewById(R.id.gv_search_home_hot);
		// A null view is passed, so the listener must work from position 1 alone, which is
		// expected to be 玻尿酸.
		hot.performItemClick(null, 1, 1);
		Intent next = nextStarted(screen);
		assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("玻尿酸", next.getStringExtra("queryName"));

		TextView input = (TextView) screen.findViewById(R.id.cet_search_content);
		// The padded query is sent with Enter down and up, and the started search must receive it
		// trimmed.
		input.setText(" 水光针 ");
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals("水光针", nextStarted(screen).getStringExtra("queryName"));

		screen.findViewById(R.id.tv_search_clear_history).performClick();
		// Clearing the history removes 隆鼻 from the screen at once, with no wait.
		assertFalse(texts(screen).contains("隆鼻"));
	}

	@Test
	public void resultsInThreeTabsOpenProductHospitalAndDoctor() {
		product(88001, "测搜冷光美白", 0, 1751);
		// One user row feeds the hospital tab. The next, whose orgId points at it, feeds the
		// doctor tab.
		add("users", "id", 88101, "roleType", 5, "nickname", "测搜口腔医院", "points", 4.5,
				"categorys", Arrays.asList(row("id", 175, "name", "口腔")));
		add("users", "id", 88201, "roleType", 3, "nickname", "测搜张医生", "orgId", 88101, "professionalTitle", "主任医师");
		final SearchActivity screen = search("测搜");
		waitFor(() -> texts(screen).contains("测搜张医生"));
		List<String> texts = texts(screen);
		assertTrue(texts.containsAll(Arrays.asList("测搜冷光美白", "测搜口腔医院", "主任医师", "口腔")));
		assertTrue(requested(AMUrl.SEARCH_PRODUCT_URL, "queryName").contains("测搜"));

		AbsListView products = list(screen, 0);
		products.performItemClick(null, 0, 0);
		Intent next = nextStarted(screen);
		assertEquals(ProductDetailActivityV2.class.getName(), next.getComponent().getClassName());
		assertEquals(88001, next.getIntExtra("productid", 0));
		// The hospital and doctor tabs are clicked at position 1 while the product grid uses 0.
		// The seeded entries are expected at those positions.
		list(screen, 1).performItemClick(null, 1, 0);
		next = nextStarted(screen);
		assertEquals(HospitalHomepageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(88101, next.getIntExtra("PARAM_ID", 0));
		list(screen, 2).performItemClick(null, 1, 0);
		next = nextStarted(screen);
		assertEquals(DoctorHomepageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(88201, next.getIntExtra("PARAM_ID", 0));
		// the query is kept in the history
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("searchHistory", Context.MODE_PRIVATE)
				.getStringSet("history", new HashSet<String>()).contains("测搜"));
	}

	@Test
	public void aQueryTypedOnTheResultsIsKeptInTheHistory() {
		SearchActivity screen = search("水光针");
		TextView input = (TextView) screen.findViewById(R.id.cet_search_content);
		input.setText("无此项目XYZ");
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		final SearchHomeActivity home = Robolectric.buildActivity(SearchHomeActivity.class).setup().get();
		waitFor(() -> texts(home).containsAll(Arrays.asList("水光针", "无此项目XYZ")));
	}

	@Test
	public void resultsArePagedOnScrollToTheEnd() {
		// Twelve matching products: the first page is expected to hold 10, and the total "12" is
		// shown on screen.
		for (int i = 1; i <= 12; i++) {
			product(88300 + i, "分页项目" + i, 1, 1561);
		}
		final SearchActivity screen = search("分页项目");
		final AbsListView grid = list(screen, 0);
		waitFor(() -> grid.getAdapter().getCount() == 10);
		assertTrue(texts(screen).contains("12"));

		PullToRefreshAdapterViewBase<?> ptr = ptr(screen, 0);
		// Simulates a user scroll: a touch state, then first visible 4 plus 6 visible out of 10
		// items, which reaches the end and must request currentPage "2".
		ptr.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		ptr.onScroll(grid, 4, 6, 10);
		waitFor(() -> grid.getAdapter().getCount() == 12);
		assertTrue(requested(AMUrl.SEARCH_PRODUCT_URL, "currentPage").contains("2"));
		// After the second page the grid holds 12 items, and index 11 is the last seeded product.
		assertEquals("分页项目12", ((SearchProductListBean.ProductItemBean) grid.getAdapter().getItem(11)).getName());
	}

	@Test
	public void aQueryThatFindsNothingShowsNoData() {
		// No product matches, so the product tab shows the no-data label and its adapter stays
		// empty.
		final SearchActivity screen = search("没有这种东西");
		waitFor(() -> texts(screen).contains("暂无数据"));
		assertEquals(0, list(screen, 0).getAdapter().getCount());
	}

	@Test
	public void theDrawersCategoryNarrowsTheResults() {
		product(88401, "筛选测试牙齿美白", 0, 1751);
		product(88402, "筛选测试美甲", 1, 1431);
		final SearchActivity screen = search("筛选测试");
		final AbsListView grid = list(screen, 0);
		waitFor(() -> grid.getAdapter().getCount() == 2);

		// Opens the filter drawer. Position 5 of its classification grid is the category checked
		// below.
		screen.findViewById(R.id.ly_search_filter).performClick();
		GridView classes = (GridView) screen.findViewById(R.id.gv_filter_classification);
		// 美甲: type 1, categoryId 143
		classes.getAdapter().getView(5, null, classes).findViewById(R.id.checkBox1).performClick();
		// The confirm click must send exactly one new product search, carrying categoryId "143".
		int before = backend.requestsTo(AMUrl.SEARCH_PRODUCT_URL).size();
		screen.findViewById(R.id.tv_confirm).performClick();
		waitForRequests(AMUrl.SEARCH_PRODUCT_URL, before + 1);
		waitFor(() -> grid.getAdapter().getCount() == 1);
		assertTrue(texts(grid).contains("筛选测试美甲"));
		assertFalse(texts(grid).contains("筛选测试牙齿美白"));
		assertTrue(requested(AMUrl.SEARCH_PRODUCT_URL, "categoryId").contains("143"));
	}

	@Test
	public void filterScreenReturnsTheChosenSecondCategory() {
		// Type 2 is passed in, and the medical grid fills asynchronously before its texts are
		// checked.
		Intent intent = new Intent().putExtra("type", 2);
		final SearchFilterActivity screen = Robolectric.buildActivity(SearchFilterActivity.class, intent).setup().get();
		final GridView medical = (GridView) screen.findViewById(R.id.gv_filter_medical);
		waitFor(() -> medical.getAdapter().getCount() > 0);
		assertTrue(texts(screen).containsAll(Arrays.asList("口腔", "美容", "美甲")));
		// 口腔 → its second level: 牙齿美白
		int oral = -1;
		for (int i = 0; i < medical.getAdapter().getCount(); i++) {
			View item = medical.getAdapter().getView(i, null, medical);
			if (texts(item).contains("口腔")) {
				oral = i;
			}
		}
		// Clicking 口腔 opens a popup. Its second-level grid is found through the application's
		// latest popup window.
		medical.performItemClick(medical.getChildAt(oral), oral, oral);
		GridView second = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.gv_filter_second);
		assertEquals("牙齿美白", ((TextView) second.getAdapter().getView(0, null, second)).getText().toString());
		second.performItemClick(null, 0, 0);
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// Choosing 牙齿美白 finishes the screen with RESULT_OK and returns categoryId 1751 as an int
		// extra.
		assertEquals(1751, shadowOf(screen).getResultIntent().getIntExtra("categoryId", 0));
	}
}
