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
 * <li>"classifies" {id, name, imgurl, type, parent (0: top level)}: the category tree; products
 * name their category by "categoryId"</li>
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
		detail(backend);
		page(backend);
		classifies(backend);
		// 医美首页: 本城的医生和机构 (行里有 cityName 时按城市筛选; 分店不列出)
		backend.on(AMUrl.MEDICAL_HOME_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> data = new java.util.LinkedHashMap<String, Object>();
				data.put("doctors", local(backend, "doctors", request.param("cityName")));
				List<Map<String, Object>> orgs = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> org : local(backend, "orgs", request.param("cityName"))) {
					if (org.get("parentId") == null) {
						if (org.get("orgName") == null) {
							org.put("orgName", org.get("nickname"));
						}
						orgs.add(org);
					}
				}
				data.put("orgs", orgs);
				return Backend.ok(data);
			}
		});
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
				List<Map<String, Object>> rows = commentsOf(backend, request.param("commentedType"), request.param("commentedId"));
				return Backend.ok(Backend.page(request, rows, "pagedata"));
			}
		});
	}

	static List<Map<String, Object>> commentsOf(Backend backend, String type, String id) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : rows(backend, "comments", "commentedId", id)) {
			if (String.valueOf(row.get("commentedType")).equals(type)) {
				Map<String, Object> comment = new java.util.LinkedHashMap<String, Object>(row);
				if (comment.get("filePath") == null) {
					comment.put("filePath", "");
				}
				rows.add(comment);
			}
		}
		return rows;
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

	/**
	 * One product with its org: by productId, or by discountInfoId (a "discounts" row, whose price,
	 * stock and times replace the product's). The product's "type" (1-8, the screen's layouts) is
	 * its own, else 2 (group) for a discount and 4 (plain) otherwise. With it: the org (and its
	 * categorys), promises, the doctors who serve it and its comments. DISCOUNT_DETAIL_URL answers
	 * the same by discountInfoId.
	 */
	static void detail(final Backend backend) {
		Backend.Route route = new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> discount = request.param("discountInfoId") == null ? null
						: byId(backend, "discounts", request.param("discountInfoId"));
				String productId = discount != null ? text(discount.get("productId")) : request.param("productId");
				Map<String, Object> found = byId(backend, "products", productId);
				if (found == null) {
					return Backend.fail("1", "商品不存在");
				}
				Map<String, Object> product = new java.util.LinkedHashMap<String, Object>(found);
				product.put("id", (int) number(found.get("id")));
				if (product.get("priceOnline") == null) {
					product.put("priceOnline", found.get("priceOriginal"));
				}
				if (discount != null) {
					for (String key : new String[] { "num", "currentNum", "beginTime", "endTime" }) {
						product.put(key, discount.get(key));
					}
					product.put("priceOnline", discount.get("price"));
				}
				if (product.get("type") == null) {
					product.put("type", discount != null ? 2 : 4);
				}
				if (product.get("stepPrice") == null) {
					product.put("stepPrice", new ArrayList<Object>());
				}
				Map<String, Object> data = new java.util.LinkedHashMap<String, Object>();
				data.put("product", product);
				Map<String, Object> org = byId(backend, "orgs", text(found.get("orgId")));
				if (org != null) {
					org = new java.util.LinkedHashMap<String, Object>(org);
					org.put("id", (int) number(org.get("id")));
					if (org.get("categorys") == null) {
						org.put("categorys", new ArrayList<Object>());
					}
					data.put("org", org);
				}
				// 旧版详情页 (activity.product.ProductDetailActivity) 还读 promises、doctors、comments
				data.put("promises", found.get("promises") != null ? found.get("promises") : new ArrayList<Object>());
				data.put("doctors", doctorsOf(backend, productId));
				data.put("comments", commentsOf(backend, "1", productId));
				data.put("contentUrl", found.get("contentUrl") != null ? found.get("contentUrl")
						: AMUrl.BASE_URL + "h5/view/product.html?productId=" + productId);
				data.put("shareUrl", found.get("shareUrl"));
				if (discount != null) {
					// 特价详情 (DISCOUNT_DETAIL_URL) 的 discountDetails: num 为剩余份数
					Map<String, Object> details = new java.util.LinkedHashMap<String, Object>();
					details.put("id", (int) number(discount.get("id")));
					details.put("discountInfoId", (int) number(discount.get("id")));
					details.put("price", discount.get("price"));
					details.put("num", (int) (number(discount.get("num")) - number(discount.get("currentNum"))));
					details.put("beginTime", discount.get("beginTime"));
					details.put("endTime", discount.get("endTime"));
					data.put("discountDetails", details);
				}
				return Backend.ok(data);
			}
		};
		backend.on(AMUrl.PRODUCT_DETAIL_URL, route);
		backend.on(AMUrl.DISCOUNT_DETAIL_URL, route);
	}

	/**
	 * The product's H5 intro (the detail's contentUrl), a plain page: its name and text, and the
	 * links the app opens natively (OuterScrollView, BaseWebActivity): the merchant's home and the
	 * doctor list, whose orgId the app passes on as the product id of ProductDoctorsActivity.
	 */
	static void page(final Backend backend) {
		backend.on(AMUrl.BASE_URL + "h5/view/product.html", new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> product = byId(backend, "products", request.param("productId"));
				if (product == null) {
					return SettingsApi.html("", "<p>商品不存在</p>");
				}
				StringBuilder html = new StringBuilder("<h3>").append(product.get("name")).append("</h3>");
				if (product.get("content") != null) {
					html.append("<p>").append(product.get("content")).append("</p>");
				}
				if (product.get("orgId") != null) {
					html.append("<p><a href=\"mayfle://webapp/merchant/home.html?orgId=").append(text(product.get("orgId")))
							.append("\">").append(product.get("orgName")).append("</a></p>");
				}
				html.append("<p><a href=\"mayfle://webapp/doctor/list.html?orgId=").append(text(product.get("id")))
						.append("\">认证医生</a></p>");
				return SettingsApi.html(text(product.get("name")), html.toString());
			}
		});
	}

	/**
	 * The category tree (items: top levels, each with "second" children, three levels deep) and a
	 * category's products: categoryId and everything under it (0: the topClassify tree), filtered
	 * and sorted as sent, paged.
	 */
	static void classifies(final Backend backend) {
		backend.on(AMUrl.PRODUCT_TYPE_V2, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> data = new java.util.LinkedHashMap<String, Object>();
				data.put("items", children(backend, "0", 3));
				return Backend.ok(data);
			}
		});
		// 生活美的分类: topClassify (2-5) 下的一级分类
		backend.on(AMUrl.LIFE_CATEGORY_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> data = new java.util.LinkedHashMap<String, Object>();
				data.put("pagedata", children(backend, request.param("topClassify"), 1));
				return Backend.ok(data);
			}
		});
		// the same categories at LProductListActivity's own address; a category's products, paged
		String life = "http://api.shop.example/app/rest/amc/search/";
		backend.on(life + "category/lifecategory", backend.route(AMUrl.LIFE_CATEGORY_URL));
		backend.on(life + "product/lifepage", new Backend.Route() {
			public Object handle(Backend.Request request) {
				return Backend.ok(Backend.page(request, rows(backend, "products", "categoryId", request.param("categoryId")), "products"));
			}
		});
		backend.on(AMUrl.PRODUCT_CLASSIFY_V2, new Backend.Route() {
			public Object handle(Backend.Request request) {
				String category = request.param("categoryId");
				if (category == null || "0".equals(category)) {
					category = request.param("topClassify");
				}
				List<String> ids = new ArrayList<String>();
				ids.add(category);
				for (int i = 0; i < ids.size(); i++) {
					for (Map<String, Object> child : rows(backend, "classifies", "parent", ids.get(i))) {
						ids.add(text(child.get("id")));
					}
				}
				// filter: "" 全部, 0 可用积分, 1 支持分期 (the screen's filter popup)
				String filter = request.param("filter");
				String flag = "0".equals(filter) ? "canUsePoints" : "1".equals(filter) ? "isFen" : null;
				List<Map<String, Object>> products = new ArrayList<Map<String, Object>>();
				synchronized (backend.table("products")) {
					for (Map<String, Object> row : backend.table("products")) {
						if (ids.contains(text(row.get("categoryId"))) && (flag == null || number(row.get(flag)) == 1)) {
							Map<String, Object> item = new java.util.LinkedHashMap<String, Object>(row);
							if (row.get("priceOnline") == null) {
								item.put("priceOnline", text(row.get("priceOriginal")));
							}
							products.add(item);
						}
					}
				}
				// orderBy as the search sorts it (1.1 价格最低, 3.2 人气最高, 6.1 距离最近; 5.2 智能排序 keeps the order)
				SearchApi.sort(request, products, "priceOnline", "buyNum");
				return Backend.ok(Backend.page(request, products, "pagedata"));
			}
		});
	}

	/** The categories under parent, each with its own ("second") down to depth levels. */
	static List<Map<String, Object>> children(Backend backend, String parent, int depth) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : rows(backend, "classifies", "parent", parent)) {
			Map<String, Object> node = new java.util.LinkedHashMap<String, Object>(row);
			node.put("id", (int) number(row.get("id")));
			node.put("type", (int) number(row.get("type")));
			node.remove("parent");
			if (depth > 1) {
				node.put("second", children(backend, text(row.get("id")), depth - 1));
			}
			list.add(node);
		}
		return list;
	}

	/** Copies of the rows of table in city (rows without cityName are everywhere), ids as numbers. */
	static List<Map<String, Object>> local(Backend backend, String table, String city) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		synchronized (backend.table(table)) {
			for (Map<String, Object> row : backend.table(table)) {
				if (row.get("cityName") == null || city == null || city.equals(row.get("cityName"))) {
					Map<String, Object> copy = new java.util.LinkedHashMap<String, Object>(row);
					copy.put("id", (int) number(row.get("id")));
					copy.remove("productIds");
					if (copy.get("categorys") == null) {
						copy.put("categorys", new ArrayList<Object>());
					}
					list.add(copy);
				}
			}
		}
		return list;
	}

	/** The row of table whose id is id (numbers compared as whole numbers), or null. */
	static Map<String, Object> byId(Backend backend, String table, String id) {
		synchronized (backend.table(table)) {
			for (Map<String, Object> row : backend.table(table)) {
				if (text(row.get("id")).equals(id)) {
					return row;
				}
			}
		}
		return null;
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
				Map<String, Object> data = new java.util.LinkedHashMap<String, Object>();
				data.put("doctors", doctorsOf(backend, request.param("productId")));
				return Backend.ok(data);
			}
		});
	}

	static List<Map<String, Object>> doctorsOf(Backend backend, String productId) {
		// 医生的 productIds 或商品的 doctorIds (SnsApi 的写法)
		Map<String, Object> product = byId(backend, "products", productId);
		List<Map<String, Object>> doctors = new ArrayList<Map<String, Object>>();
		synchronized (backend.table("doctors")) {
			for (Map<String, Object> doctor : backend.table("doctors")) {
				Object ids = doctor.get("productIds");
				if (ids instanceof List && ((List<?>) ids).contains(productId)
						|| listed(product, "doctorIds", doctor.get("id"))) {
					Map<String, Object> row = new java.util.LinkedHashMap<String, Object>(doctor);
					row.remove("productIds");
					if (row.get("categorys") == null) {
						row.put("categorys", new ArrayList<Object>());
					}
					doctors.add(row);
				}
			}
		}
		return doctors;
	}

	/** Whether row's list field holds id (numbers compared as whole numbers). */
	static boolean listed(Map<String, Object> row, String field, Object id) {
		if (row == null || !(row.get(field) instanceof List)) {
			return false;
		}
		for (Object each : (List<?>) row.get(field)) {
			if (text(each).equals(text(id))) {
				return true;
			}
		}
		return false;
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
