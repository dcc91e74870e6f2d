// Stand-in backend routes of the campaign screens: free buy, free catch, discount stores (see Backend).
package com.ixreria.stub;

import com.ixreria.network.AMUrl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables (ids kept as text; times in ms):
 * <ul>
 * <li>"freebuys" {id, productId, productName, title, pic, picS, price, priceOriginal, num (all),
 * currentNum (claimed), beginTime, endTime, orgName, orgDesc, description}: free buy / free catch
 * items; "today" ones have begun, "future" ones have not</li>
 * <li>"freebuyClaims" {freeBuyId, userId, exchangeCode}: one claim per user and item</li>
 * <li>"discountStores" {id, title, picS, orgId, orgName, beginTime, endTime}: discount stores; now
 * = begun and not ended, future = not begun</li>
 * <li>"discountStoreProducts" {discountId, productName, priceOriginal, discount}</li>
 * <li>"masters" {title, pic, orgName, userNickname, description}: product masters, newest first</li>
 * <li>"shopShows" {title, orgName, orgIdHeadPicS, description}: shop shows, newest first</li>
 * </ul>
 * Blast buy (BLAST_BUY) is ProductApi's route over its "discounts" table.
 */
public class MarketingApi {

	public static void register(final Backend backend) {
		// 今日疯抢 / 活动预告
		backend.on(AMUrl.FREE_COMMODITY, new Backend.Route() {
			public Object handle(Backend.Request request) {
				return Backend.ok(timed(Backend.page(request, freebuys(backend, false), "pagedata")));
			}
		});
		backend.on(AMUrl.FREE_COMMODITY_FUTURE, new Backend.Route() {
			public Object handle(Backend.Request request) {
				return Backend.ok(timed(Backend.page(request, freebuys(backend, true), "pagedata")));
			}
		});
		// 免费抢：今日 / 预告，num 为剩余份数
		backend.on(AMUrl.FREE_CATCH_TODAY_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				return Backend.ok(timed(Backend.page(request, left(freebuys(backend, false)), "freeBuyList")));
			}
		});
		backend.on(AMUrl.FREE_CATCH_FUTURE_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				return Backend.ok(timed(Backend.page(request, left(freebuys(backend, true)), "freeBuyList")));
			}
		});
		backend.on(AMUrl.FREE_CATCH_DETAIL_URL, new Backend.Route() {
			public Object handle(Backend.Request request) throws Exception {
				// 免费抢详情页带 freeBuyId; 网页的 freeBuyProduct:// 链接 (BaseWebActivity) 带 freeBuyInfoId
				String id = request.param("freeBuyId") != null ? request.param("freeBuyId") : request.param("freeBuyInfoId");
				Map<String, Object> item = backend.find("freebuys", "id", id);
				if (item == null) {
					return Backend.fail("1", "活动不存在");
				}
				Map<String, Object> freeBuy = new LinkedHashMap<String, Object>(item);
				Map<String, Object> org = new LinkedHashMap<String, Object>();
				org.put("orgName", item.get("orgName"));
				org.put("orgDesc", item.get("orgDesc"));
				freeBuy.put("org", org);
				freeBuy.put("buyed", claim(backend, request, item) != null ? 1 : 0);
				Map<String, Object> data = timed(new LinkedHashMap<String, Object>());
				data.put("freeBuy", freeBuy);
				// BaseWebActivity 读 product、org (商品详情的) 和 freeBuyDetails
				Backend.Request ask = new Backend.Request();
				ask.params.put("productId", ProductApi.text(item.get("productId")));
				Object detail = ((Map<?, ?>) backend.route(AMUrl.PRODUCT_DETAIL_URL).handle(ask)).get("data");
				if (detail != null) {
					data.put("product", ((Map<?, ?>) detail).get("product"));
					data.put("org", ((Map<?, ?>) detail).get("org"));
				}
				Map<String, Object> details = new LinkedHashMap<String, Object>();
				details.put("id", (int) ProductApi.number(item.get("id")));
				details.put("freeBuyInfoId", (int) ProductApi.number(item.get("id")));
				for (String key : new String[] { "beginTime", "endTime", "num", "currentNum" }) {
					details.put(key, item.get(key));
				}
				details.put("buyed", freeBuy.get("buyed"));
				data.put("freeBuyDetails", details);
				return Backend.ok(data);
			}
		});
		// 产品大师、店铺秀
		newestFirst(backend, AMUrl.MASTER_URL, "masters");
		newestFirst(backend, AMUrl.SHOP_SHOW_URL, "shopShows");
		// 特价：进行中 / 预告，及一个特价的商品
		backend.on(AMUrl.DISCOUNT_NOW_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				return Backend.ok(timed(Backend.page(request, stores(backend, false), "pagedata")));
			}
		});
		backend.on(AMUrl.DISCOUNT_FUTURE_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				return Backend.ok(timed(Backend.page(request, stores(backend, true), "pagedata")));
			}
		});
		backend.on(AMUrl.DISCOUNT_PRODUCTS_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				if (backend.find("discountStores", "id", request.param("discountId")) == null) {
					return Backend.fail("1", "特价不存在");
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("products", ProductApi.rows(backend, "discountStoreProducts", "discountId",
						request.param("discountId")));
				return Backend.ok(data);
			}
		});
	}

	/**
	 * FREE_CATCH_CATCH_URL (registered by OrderApi, which answers the order form's free-catch
	 * order, sent with productId): the detail screen's claim (no productId) lets a logged-in user
	 * claim an item once while it runs and answers the exchange code.
	 */
	public static Backend.Route rushBuy(final Backend backend, final Backend.Route order) {
		return new Backend.Route() {
			public Object handle(Backend.Request request) throws Exception {
				if (request.param("productId") != null) {
					return order.handle(request);
				}
				Map<String, Object> user = backend.find("users", "token", request.param("token"));
				if (user == null || request.param("token") == null || request.param("token").length() == 0) {
					return Backend.fail("2", "请先登录");
				}
				Map<String, Object> item = backend.find("freebuys", "id", request.param("freeBuyId"));
				if (item == null) {
					return Backend.fail("1", "活动不存在");
				}
				long now = System.currentTimeMillis();
				if (now < ProductApi.number(item.get("beginTime"))) {
					return Backend.fail("3", "活动还未开始");
				}
				if (now > ProductApi.number(item.get("endTime"))) {
					return Backend.fail("4", "活动已结束");
				}
				synchronized (backend) {
					if (claim(backend, request, item) != null) {
						return Backend.fail("5", "您已经抢过了");
					}
					int claimed = (int) ProductApi.number(item.get("currentNum"));
					if (claimed >= ProductApi.number(item.get("num"))) {
						return Backend.fail("6", "已抢光");
					}
					item.put("currentNum", claimed + 1);
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					row.put("freeBuyId", ProductApi.text(item.get("id")));
					row.put("userId", ProductApi.text(user.get("id")));
					row.put("exchangeCode", "FC" + ProductApi.text(item.get("id")) + backend.newId());
					backend.table("freebuyClaims").add(row);
					Map<String, Object> data = new LinkedHashMap<String, Object>();
					data.put("exchangeCode", row.get("exchangeCode"));
					return Backend.ok(data);
				}
			}
		};
	}

	/** The rows of a table, newest (last added) first, a page at a time under pagedata. */
	static void newestFirst(final Backend backend, String url, final String table) {
		backend.on(url, new Backend.Route() {
			public Object handle(Backend.Request request) {
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>(backend.table(table));
				java.util.Collections.reverse(rows);
				return Backend.ok(Backend.page(request, rows, "pagedata"));
			}
		});
	}

	/** The data with the server's clock, which the countdowns start from. */
	static Map<String, Object> timed(Map<String, Object> data) {
		data.put("currentTime", System.currentTimeMillis());
		return data;
	}

	/** Items not ended, begun (future false) or not begun yet (future true). */
	static List<Map<String, Object>> freebuys(Backend backend, boolean future) {
		return running(backend, "freebuys", future);
	}

	static List<Map<String, Object>> stores(Backend backend, boolean future) {
		return running(backend, "discountStores", future);
	}

	static List<Map<String, Object>> running(Backend backend, String table, boolean future) {
		long now = System.currentTimeMillis();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		synchronized (backend.table(table)) {
			for (Map<String, Object> row : backend.table(table)) {
				boolean begun = ProductApi.number(row.get("beginTime")) <= now;
				if (ProductApi.number(row.get("endTime")) > now && begun != future) {
					rows.add(row);
				}
			}
		}
		return rows;
	}

	/** Copies of the rows with num set to the shares left. */
	static List<Map<String, Object>> left(List<Map<String, Object>> rows) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : rows) {
			Map<String, Object> copy = new LinkedHashMap<String, Object>(row);
			copy.put("num", (int) (ProductApi.number(row.get("num")) - ProductApi.number(row.get("currentNum"))));
			list.add(copy);
		}
		return list;
	}

	/** The claim of the request's user (token) on the item, or null. */
	static Map<String, Object> claim(Backend backend, Backend.Request request, Map<String, Object> item) {
		Map<String, Object> user = backend.find("users", "token", request.param("token"));
		if (user == null) {
			return null;
		}
		for (Map<String, Object> row : ProductApi.rows(backend, "freebuyClaims", "freeBuyId", ProductApi.text(item.get("id")))) {
			if (ProductApi.text(user.get("id")).equals(row.get("userId"))) {
				return row;
			}
		}
		return null;
	}
}
