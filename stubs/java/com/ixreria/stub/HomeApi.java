// Stand-in backend routes of the main screen's tabs: home feed, community feed, the "me" dashboard (see Backend).
package com.ixreria.stub;

import com.ixreria.network.AMUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Home banners ("banners"), home blocks ("home_blocks", one row per item with its "section"),
 * adverts ("adverts" by advType), the community's posts ("posts", praised through "favouredBy",
 * comments in "post_comments": newest first on the home feed, most praised first on the community
 * feed) and order counts from "orders" (userId, payStatus, orderStatus).
 */
public class HomeApi {

	private static final String[] SECTIONS = { "categories", "activities", "adverts", "themes", "communities",
			"brands", "topics" };

	public static void register(final Backend backend) {
		backend.on(AMUrl.GET_CODE_FOR_HOME_BANNER, new Backend.Route() {
			public Object handle(Backend.Request request) {
				List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> row : rows(backend, "banners")) {
					if (matches(row, "module", request.param("module")) && inCity(row, request)) {
						items.add(row);
					}
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("items", items);
				return Backend.ok(data);
			}
		});
		backend.on(AMUrl.GET_CODE_FOR_HOME, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				for (String section : SECTIONS) {
					data.put(section, new ArrayList<Object>());
				}
				for (Map<String, Object> row : rows(backend, "home_blocks")) {
					Object list = data.get(row.get("section"));
					if (list != null && inCity(row, request)) {
						((List<Object>) list).add(row);
					}
				}
				return Backend.ok(data);
			}
		});
		backend.on(AMUrl.GET_CODE_FOR_HOME_RECOMMENDATION, new Backend.Route() {
			public Object handle(Backend.Request request) {
				return Backend.ok(Backend.page(request, posts(backend, request, "id"), "postslist"));
			}
		});
		backend.on(AMUrl.SNS_HOMEPAGE_PUSH, new Backend.Route() {
			public Object handle(Backend.Request request) {
				return Backend.ok(Backend.page(request, posts(backend, request, "favourTimes"), "postslist"));
			}
		});
		backend.on(AMUrl.AD_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				List<Map<String, Object>> adv = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> row : rows(backend, "adverts")) {
					if (matches(row, "advType", request.param("advType"))) {
						adv.add(row);
					}
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("adv", adv);
				return Backend.ok(data);
			}
		});
		backend.on(AMUrl.ORDER_SUM, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> user = backend.find("users", "token", request.param("token"));
				if (user == null) {
					return Backend.fail("106", "请重新登录");
				}
				int needPay = 0, needUse = 0, needComments = 0, refund = 0;
				for (Map<String, Object> order : rows(backend, "orders")) {
					if (!String.valueOf(user.get("id")).equals(String.valueOf(order.get("userId")))) {
						continue;
					}
					String status = order.get("payStatus") + "/" + order.get("orderStatus");
					if (matches(order, "orderStatus", "0")) {
						needPay++;
					} else if ("2/3".equals(status)) {
						needUse++;
					} else if ("2/4".equals(status)) {
						needComments++;
					} else if ("2/6".equals(status)) {
						refund++;
					}
				}
				Map<String, Object> counts = new LinkedHashMap<String, Object>();
				counts.put("needPay", needPay);
				counts.put("needUse", needUse);
				counts.put("needComments", needComments);
				counts.put("refund", refund);
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("ordersStatus", counts);
				return Backend.ok(data);
			}
		});
	}

	/** A copy of the table's rows, taken while it is locked. */
	static List<Map<String, Object>> rows(Backend backend, String table) {
		List<Map<String, Object>> rows = backend.table(table);
		synchronized (rows) {
			return new ArrayList<Map<String, Object>>(rows);
		}
	}

	/** No value asked, or the row's field holds it (as text). */
	private static boolean matches(Map<String, Object> row, String field, String value) {
		return value == null || value.equals(text(row.get(field)));
	}

	/** Rows without a city are shown in every city. */
	private static boolean inCity(Map<String, Object> row, Backend.Request request) {
		return row.get("cityName") == null || row.get("cityName").equals(request.param("cityName"));
	}

	/** Numbers read from the data file come as doubles: 1.0 is "1". */
	private static String text(Object value) {
		if (value instanceof Number && ((Number) value).doubleValue() == ((Number) value).intValue()) {
			return String.valueOf(((Number) value).intValue());
		}
		return String.valueOf(value);
	}

	/**
	 * The posts as the lists show them (praise and comment counts, whether the token's user
	 * praised), the largest value of field first.
	 */
	private static List<Map<String, Object>> posts(Backend backend, Backend.Request request, final String field) {
		Map<String, Object> user = backend.find("users", "token", request.param("token"));
		String userId = user == null ? null : text(user.get("id"));
		List<Map<String, Object>> comments = rows(backend, "post_comments");
		List<Map<String, Object>> posts = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : rows(backend, "posts")) {
			Map<String, Object> post = new LinkedHashMap<String, Object>(row);
			List<?> favouredBy = row.get("favouredBy") instanceof List ? (List<?>) row.get("favouredBy")
					: new ArrayList<Object>();
			boolean favoured = false;
			for (Object id : favouredBy) {
				favoured |= text(id).equals(userId);
			}
			int commentsNum = 0;
			for (Map<String, Object> comment : comments) {
				if (text(comment.get("postsId")).equals(text(row.get("id")))) {
					commentsNum++;
				}
			}
			post.remove("favouredBy");
			post.remove("collectedBy");
			post.put("id", (int) number(row.get("id")));
			post.put("contentType", (int) number(row.get("contentType")));
			post.put("favourTimes", favouredBy.size());
			post.put("isFavoured", favoured ? 1 : 0);
			post.put("commentsNum", commentsNum);
			if (post.get("picUrls") == null) {
				post.put("picUrls", new ArrayList<Object>());
			}
			posts.add(post);
		}
		Collections.sort(posts, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return Double.compare(number(b.get(field)), number(a.get(field)));
			}
		});
		return posts;
	}

	private static double number(Object value) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		try {
			return Double.parseDouble(String.valueOf(value));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
