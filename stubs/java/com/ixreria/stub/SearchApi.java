// Stand-in backend routes of the search screens (see Backend): hot keys, the category tree and the product / organisation / expert searches.
package com.ixreria.stub;

import com.ixreria.network.AMUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Hot keys are rows of "hotkeys" {key}; categories rows of "search_categories" {id, name, type (0
 * medical, 1 life), parentId (0 for the first level)}. Products are rows of "products" (a "type"
 * and "categoryId" make them found by the filters); organisations are rows of "orgs" and users of
 * roleType 5/6, experts rows of "doctors" and users of roleType 3 (their "categorys" [{id, name}]
 * and "type" make them found by the filters). The organisation search also serves the order show's
 * organisation picker (same path).
 */
public class SearchApi {

	public static void register(final Backend backend) {
		backend.on(AMUrl.SEARCH_ALL_HOT_KEYS, new Backend.Route() {
			public Object handle(Backend.Request request) {
				List<Object> keys = new ArrayList<Object>();
				for (Map<String, Object> row : HomeApi.rows(backend, "hotkeys")) {
					keys.add(row.get("key"));
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("keys", keys);
				return Backend.ok(data);
			}
		});
		backend.on(AMUrl.SEARCH_ALL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> category = new LinkedHashMap<String, Object>();
				category.put("medical", firstLevel(backend, 0));
				category.put("life", firstLevel(backend, 1));
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("category", category);
				return Backend.ok(data);
			}
		});
		backend.on(AMUrl.SEARCH_PRODUCT_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> row : HomeApi.rows(backend, "products")) {
					if (matches(backend, request, row, "name", "orgName")) {
						Map<String, Object> item = new LinkedHashMap<String, Object>(row);
						item.put("id", (int) num(row.get("id")));
						if (row.get("priceOnline") == null) {
							item.put("priceOnline", String.valueOf((int) num(row.get("priceOriginal"))));
						}
						if (row.get("distance") == null) {
							item.put("distance", "");
						}
						found.add(item);
					}
				}
				sort(request, found, "priceOnline", "buyNum");
				return Backend.ok(Backend.page(request, found, "pagedata"));
			}
		});
		backend.on(AMUrl.SEARCH_ORG_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				List<Map<String, Object>> rows = HomeApi.rows(backend, "orgs");
				for (Map<String, Object> user : HomeApi.rows(backend, "users")) {
					int role = (int) num(user.get("roleType"));
					if (role == 5 || role == 6) {
						rows.add(user);
					}
				}
				return Backend.ok(Backend.page(request, people(backend, request, rows, true), "pagedata"));
			}
		});
		backend.on(AMUrl.SEARCH_EXPERT_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				List<Map<String, Object>> rows = HomeApi.rows(backend, "doctors");
				for (Map<String, Object> user : HomeApi.rows(backend, "users")) {
					if ((int) num(user.get("roleType")) == 3) {
						rows.add(user);
					}
				}
				return Backend.ok(Backend.page(request, people(backend, request, rows, false), "pagedata"));
			}
		});
	}

	/** Organisations or experts found, once each, in the shape of Search{Org,Expert}ListBean's items. */
	private static List<Map<String, Object>> people(Backend backend, Backend.Request request,
			List<Map<String, Object>> rows, boolean orgs) {
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		List<String> seen = new ArrayList<String>();
		for (Map<String, Object> row : rows) {
			String id = String.valueOf((int) num(row.get("id")));
			if (seen.contains(id) || !matches(backend, request, row, "nickname", "orgName")) {
				continue;
			}
			seen.add(id);
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("id", (int) num(row.get("id")));
			item.put("nickname", row.get("nickname"));
			Object orgName = row.get("orgName");
			if (orgName == null) {
				Map<String, Object> org = orgs ? row : byId(backend, "users", (int) num(row.get("orgId")));
				orgName = org == null ? "" : org.get("nickname");
			}
			item.put("orgName", orgName);
			item.put("headPicS", row.get("headPicS"));
			item.put("categorys", row.get("categorys") == null ? new ArrayList<Object>() : row.get("categorys"));
			item.put("cityName", row.get("cityName"));
			item.put("signature", row.get("signature"));
			item.put("roleType", (int) num(row.get("roleType")));
			item.put("goodAtField", row.get("goodAtField"));
			item.put("professionalTitle", row.get("professionalTitle"));
			item.put("points", num(row.get("points")));
			item.put("distance", row.get("distance"));
			item.put("buyNum", row.get("buyNum"));
			found.add(item);
		}
		sort(request, found, null, "points");
		return found;
	}

	/**
	 * Whether the row has the query in one of its text fields or its category names, and fits the
	 * type, topClassify and categoryId filters sent (a category matches itself and the categories
	 * under it).
	 */
	private static boolean matches(Backend backend, Backend.Request request, Map<String, Object> row,
			String field1, String field2) {
		List<Integer> categoryIds = new ArrayList<Integer>();
		StringBuilder text = new StringBuilder();
		text.append(row.get(field1)).append(' ').append(row.get(field2));
		if (row.get("categoryId") != null) {
			categoryIds.add((int) num(row.get("categoryId")));
		}
		if (row.get("categorys") instanceof List) {
			for (Object c : (List<?>) row.get("categorys")) {
				if (c instanceof Map) {
					categoryIds.add((int) num(((Map<?, ?>) c).get("id")));
				}
			}
		}
		List<Integer> types = new ArrayList<Integer>();
		if (row.get("type") != null) {
			types.add((int) num(row.get("type")));
		}
		List<Integer> withParents = new ArrayList<Integer>(categoryIds);
		for (Integer id : categoryIds) {
			Map<String, Object> category = byId(backend, "search_categories", id);
			if (category != null) {
				text.append(' ').append(category.get("name"));
				types.add((int) num(category.get("type")));
				withParents.add((int) num(category.get("parentId")));
			}
		}
		// the product screens' category tree ("classifies"): a category matches the products under it;
		// topClassify (生活美: 2 美齿, 3 美容, 4 美发, 5 美甲) is the id of its top level
		Object top = row.get("topClassify");
		Map<String, Object> up = row.get("categoryId") == null ? null
				: ProductApi.byId(backend, "classifies", ProductApi.text(row.get("categoryId")));
		for (; up != null; up = ProductApi.byId(backend, "classifies", ProductApi.text(up.get("parent")))) {
			withParents.add((int) num(up.get("id")));
			if (top == null && "0".equals(ProductApi.text(up.get("parent")))) {
				top = up.get("id");
			}
		}
		String query = request.param("queryName");
		if (query != null && query.trim().length() > 0 && text.indexOf(query.trim()) < 0) {
			return false;
		}
		String topClassify = request.param("topClassify");
		if (topClassify != null && topClassify.length() > 0 && !"0".equals(topClassify)
				&& (top == null || num(top) != num(topClassify))) {
			return false;
		}
		// type 0 医美, 1 生活美, 2 全部 (SearchActivity's filter)
		String type = request.param("type");
		if (type != null && type.length() > 0 && !"2".equals(type) && !types.contains((int) num(type))) {
			return false;
		}
		int categoryId = request.intParam("categoryId", 0);
		return categoryId == 0 || withParents.contains(categoryId);
	}

	/**
	 * orderBy 1.1 / 1.2: by price up / down; 3.2: by sales (or the rating where there are none)
	 * down; 6.1: by distance up; anything else keeps the stored order.
	 */
	static void sort(Backend.Request request, List<Map<String, Object>> rows, final String price,
			final String count) {
		String orderBy = request.param("orderBy");
		final String field;
		final int sign;
		if ("1.1".equals(orderBy) || "1.2".equals(orderBy)) {
			if (price == null) {
				return;
			}
			field = price;
			sign = "1.1".equals(orderBy) ? 1 : -1;
		} else if ("3.2".equals(orderBy)) {
			field = count;
			sign = -1;
		} else if ("6.1".equals(orderBy)) {
			field = "distance";
			sign = 1;
		} else {
			return;
		}
		Collections.sort(rows, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return sign * Double.compare(num(a.get(field)), num(b.get(field)));
			}
		});
	}

	/** The first-level categories of a type, each with its "second" level. */
	private static List<Object> firstLevel(Backend backend, int type) {
		List<Map<String, Object>> all = HomeApi.rows(backend, "search_categories");
		List<Object> list = new ArrayList<Object>();
		for (Map<String, Object> first : all) {
			if ((int) num(first.get("type")) != type || num(first.get("parentId")) != 0) {
				continue;
			}
			List<Object> second = new ArrayList<Object>();
			for (Map<String, Object> c : all) {
				if (num(c.get("parentId")) == num(first.get("id"))) {
					second.add(item(c));
				}
			}
			Map<String, Object> item = item(first);
			item.put("second", second);
			list.add(item);
		}
		return list;
	}

	private static Map<String, Object> item(Map<String, Object> category) {
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("id", (int) num(category.get("id")));
		item.put("name", category.get("name"));
		return item;
	}

	/** The row of the table with this id (numbers and texts alike), or null. */
	private static Map<String, Object> byId(Backend backend, String table, int id) {
		for (Map<String, Object> row : HomeApi.rows(backend, table)) {
			if (row.get("id") != null && num(row.get("id")) == id) {
				return row;
			}
		}
		return null;
	}

	private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

	/** The number in a value ("2.1km" gives 2.1), 0 when there is none. */
	static double num(Object value) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		Matcher m = NUMBER.matcher(String.valueOf(value));
		return m.find() ? Double.parseDouble(m.group()) : 0;
	}
}
