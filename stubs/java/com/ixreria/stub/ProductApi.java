// Stand-in backend routes of the product screens (see Backend).
package com.ixreria.stub;

import com.ixreria.network.AMUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tables (ids kept as text: Gson reads JSON numbers as doubles, which would not compare as text):
 * <ul>
 * <li>"products" {id, name, picS, priceOriginal, buyNum, classify, ...}</li>
 * <li>"orgs" {id, nickname, headPicS, imUsername, addr, distance, points, parentId}: an org's
 * branches are the orgs whose parentId is its id</li>
 * <li>"comments" {commentedType (1: product), commentedId, userNickname, content, scores, filePath}</li>
 * <li>"doctors" {id, nickname, headPicS, professionalTitle, orgName, points, categorys [{id, name}],
 * productIds [the products the doctor serves]}</li>
 * <li>"discounts" {id, productId, productName, pic, price, priceOriginal, num, currentNum,
 * beginTime, endTime (ms), orgName, distance, topClassify, officeActivity}: group purchase / blast
 * buy</li>
 * </ul>
 */
public class ProductApi {

	public static void register(final Backend backend) {
		products(backend);
		comments(backend);
		doctors(backend);
		discounts(backend);
		// 一个机构的分店
		backend.on(AMUrl.MOREORG, new Backend.Route() {
			public Object handle(Backend.Request request) {
				String orgId = request.param("orgId");
				if (orgId == null || backend.find("orgs", "id", orgId) == null) {
					return Backend.fail("1", "机构不存在");
				}
				Map<String, Object> data = new java.util.LinkedHashMap<String, Object>();
				data.put("branchOrg", rows(backend, "orgs", "parentId", orgId));
				return Backend.ok(data);
			}
		});
	}

	/** Products of one classify, a page at a time (currentPage). */
	static void products(final Backend backend) {
		backend.on(AMUrl.PRUDCTS_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				String classify = request.param("classify");
				List<Map<String, Object>> rows = "0".equals(classify) || classify == null
						? new ArrayList<Map<String, Object>>(backend.table("products"))
						: rows(backend, "products", "classify", classify);
				return Backend.ok(Backend.page(request, rows, "products"));
			}
		});
	}

	/** The comments on one thing (commentedType, commentedId), a page at a time. */
	static void comments(final Backend backend) {
		backend.on(AMUrl.COMMENTS_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> row : rows(backend, "comments", "commentedId", request.param("commentedId"))) {
					if (String.valueOf(row.get("commentedType")).equals(request.param("commentedType"))) {
						Map<String, Object> comment = new java.util.LinkedHashMap<String, Object>(row);
						if (comment.get("filePath") == null) {
							comment.put("filePath", "");
						}
						rows.add(comment);
					}
				}
				return Backend.ok(Backend.page(request, rows, "pagedata"));
			}
		});
	}

	/**
	 * Group-purchase (discount) products: topClassify (0 all), filter (1 on sale, 2 ended or sold
	 * out), orderBy 1.2 price up / 3.2 most sold, distanceSort=1 nearest, officeActivity (the home
	 * block the blast-buy screen was opened from: only its rows); paged.
	 */
	static void discounts(final Backend backend) {
		backend.on(AMUrl.BLAST_BUY, new Backend.Route() {
			public Object handle(Backend.Request request) {
				String top = request.param("topClassify");
				String filter = request.param("filter");
				String block = request.param("officeActivity");
				long now = System.currentTimeMillis();
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				synchronized (backend.table("discounts")) {
					for (Map<String, Object> row : backend.table("discounts")) {
						if (top != null && !"0".equals(top) && !top.equals(text(row.get("topClassify")))) {
							continue;
						}
						if (block != null && !block.equals(text(row.get("officeActivity")))) {
							continue;
						}
						boolean over = number(row.get("endTime")) <= now
								|| number(row.get("num")) - number(row.get("currentNum")) <= 0;
						if (("1".equals(filter) && over) || ("2".equals(filter) && !over)) {
							continue;
						}
						rows.add(row);
					}
				}
				final String order = "1".equals(request.param("distanceSort")) ? "distance"
						: "1.2".equals(request.param("orderBy")) ? "price"
						: "3.2".equals(request.param("orderBy")) ? "currentNum" : null;
				if (order != null) {
					java.util.Collections.sort(rows, new java.util.Comparator<Map<String, Object>>() {
						public int compare(Map<String, Object> a, Map<String, Object> b) {
							int c = Double.compare(number(a.get(order)), number(b.get(order)));
							return "currentNum".equals(order) ? -c : c;
						}
					});
				}
				return Backend.ok(Backend.page(request, rows, "pagedata"));
			}
		});
	}

	/** A number from a row's field ("1.2km" gives 1.2); 0 when there is none. */
	static double number(Object value) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[0-9.]+").matcher(String.valueOf(value));
		return m.find() ? Double.parseDouble(m.group()) : 0;
	}

	static String text(Object value) {
		return value instanceof Double && (Double) value == Math.rint((Double) value)
				? String.valueOf(((Double) value).longValue()) : String.valueOf(value);
	}

	/** The doctors who serve one product. */
	static void doctors(final Backend backend) {
		backend.on(AMUrl.PRODUCT_DOCTORS_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				String productId = request.param("productId");
				List<Map<String, Object>> doctors = new ArrayList<Map<String, Object>>();
				synchronized (backend.table("doctors")) {
					for (Map<String, Object> doctor : backend.table("doctors")) {
						Object ids = doctor.get("productIds");
						if (ids instanceof List && ((List<?>) ids).contains(productId)) {
							Map<String, Object> row = new java.util.LinkedHashMap<String, Object>(doctor);
							row.remove("productIds");
							if (row.get("categorys") == null) {
								row.put("categorys", new ArrayList<Object>());
							}
							doctors.add(row);
						}
					}
				}
				Map<String, Object> data = new java.util.LinkedHashMap<String, Object>();
				data.put("doctors", doctors);
				return Backend.ok(data);
			}
		});
	}

	/** The rows of table whose field equals value (compared as text). */
	static List<Map<String, Object>> rows(Backend backend, String table, String field, Object value) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		synchronized (backend.table(table)) {
			for (Map<String, Object> row : backend.table(table)) {
				if (row.get(field) != null && String.valueOf(row.get(field)).equals(String.valueOf(value))) {
					list.add(row);
				}
			}
		}
		return list;
	}
}
