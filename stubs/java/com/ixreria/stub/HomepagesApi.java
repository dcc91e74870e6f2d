// Stand-in backend routes of the doctor, hospital and community homepages (see Backend).
package com.ixreria.stub;

import com.ixreria.network.AMUrl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Doctors, hospitals (orgs) and members are rows of table "users" (roleType 3 doctor, 5/6 org; a
 * doctor's "orgId" names its org). Their products are rows of "products" (orgId, doctorId), cases
 * rows of "cases" (doctorId), coupons rows of "coupons" (orgId), posts rows of "posts" (userId).
 * Favourite shops are kept in "shop_favorites"; follows in "follows" {userId, targetId}; favourite
 * posts are the posts whose "collectedBy" (SnsApi) holds the user's id.
 */
public class HomepagesApi {

	/** Fields of a users row that are never sent to other users. */
	private static final List<String> SECRET = Arrays.asList("loginPassword", "token", "imPassword", "loginMobile");

	public static void register(final Backend backend) {
		backend.on(AMUrl.DoctorHomepage, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> target = first(backend, "users", "id", request.param("targetId"));
				if (target == null) {
					return Backend.fail("1", "用户不存在");
				}
				Object targetId = target.get("id");
				Map<String, Object> homepage = new LinkedHashMap<String, Object>();
				homepage.put("user", publicUser(target));
				Object orgId = target.get("orgId");
				Map<String, Object> org = orgId == null ? null : first(backend, "users", "id", orgId);
				if (org != null) {
					Map<String, Object> o = new LinkedHashMap<String, Object>();
					o.put("id", org.get("id"));
					o.put("orgName", org.get("nickname"));
					o.put("nickname", org.get("nickname"));
					o.put("addr", org.get("addr"));
					o.put("points", org.get("points"));
					o.put("headPicS", org.get("headPicS"));
					o.put("imUsername", org.get("imUsername"));
					o.put("roleType", org.get("roleType"));
					homepage.put("org", o);
				}
				homepage.put("categorys", target.get("categorys"));
				List<Map<String, Object>> products = new ArrayList<Map<String, Object>>();
				products.addAll(rows(backend, "products", "orgId", targetId));
				products.addAll(rows(backend, "products", "doctorId", targetId));
				homepage.put("products", products);
				List<Map<String, Object>> cases = cases(backend, targetId);
				homepage.put("cases", cases);
				homepage.put("caseNum", cases.size());
				List<Map<String, Object>> doctors = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> doctor : rows(backend, "users", "orgId", targetId)) {
					Map<String, Object> d = publicUser(doctor);
					d.put("orgName", target.get("nickname"));
					doctors.add(d);
				}
				homepage.put("doctors", doctors);
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("homepage", homepage);
				Map<String, Object> me = backend.find("users", "token", request.param("token"));
				List<Map<String, Object>> coupons = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> coupon : rows(backend, "coupons", "orgId", targetId)) {
					boolean held = me != null && PurseApi.held(backend, me, coupon.get("couponId")) != null;
					coupons.add(PurseApi.ticket(coupon, held ? 2 : 1));
				}
				data.put("coupons", coupons);
				data.put("isFollowed", me != null && follows(backend, me.get("id"), targetId) ? 1 : 0);
				data.put("isFollowedMe", me != null && follows(backend, targetId, me.get("id")) ? 1 : 0);
				return Backend.ok(data);
			}
		});

		backend.on(AMUrl.PHONE_CONSULT, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> me = backend.find("users", "token", request.param("token"));
				if (me == null) {
					return Backend.fail("2", "请先登录");
				}
				if (me.get("loginMobile") == null || String.valueOf(me.get("loginMobile")).length() == 0) {
					return Backend.fail("912", "请先绑定手机号");
				}
				Map<String, Object> target = first(backend, "users", "id", request.param("targetId"));
				Object phone = target == null ? null : target.get("telephone");
				if (phone == null) {
					return Backend.fail("1", "暂无咨询电话");
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("callNum", String.valueOf(phone));
				return Backend.ok(data);
			}
		});

		backend.on(AMUrl.DOCTOR_CASE, new Backend.Route() {
			public Object handle(Backend.Request request) {
				return Backend.ok(Backend.page(request, cases(backend, request.param("expertId")), "cases"));
			}
		});

		backend.on(AMUrl.DOCTOR_CASE_DETAIL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> c = first(backend, "cases", "id", request.param("caseId"));
				if (c == null) {
					return Backend.fail("1", "案例不存在");
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("case1", withPics(c));
				return Backend.ok(data);
			}
		});

		backend.on(AMUrl.SHOP_FAVORITE_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> me = backend.find("users", "token", request.param("token"));
				if (me == null) {
					return Backend.fail("2", "请先登录");
				}
				String shopId = request.param("shopId");
				for (Map<String, Object> row : rows(backend, "shop_favorites", "userId", me.get("id"))) {
					if (String.valueOf(row.get("shopId")).equals(shopId)) {
						return Backend.fail("1", "已收藏");
					}
				}
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("userId", me.get("id"));
				row.put("shopId", shopId);
				backend.table("shop_favorites").add(row);
				return Backend.reply("0", "收藏成功", null);
			}
		});

		backend.on(AMUrl.USER_TOPIC, new Backend.Route() {
			public Object handle(Backend.Request request) {
				return Backend.ok(Backend.page(request, rows(backend, "posts", "userId", request.param("targetId")), "postslist"));
			}
		});

		backend.on(AMUrl.Follow_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> me = backend.find("users", "token", request.param("token"));
				Map<String, Object> target = first(backend, "users", "id", request.param("targetId"));
				if (me == null || target == null) {
					return Backend.fail("1", me == null ? "请先登录" : "用户不存在");
				}
				if (!follows(backend, me.get("id"), target.get("id"))) {
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					row.put("userId", me.get("id"));
					row.put("targetId", target.get("id"));
					backend.table("follows").add(row);
				}
				return Backend.reply("0", "关注成功", null);
			}
		});

		backend.on(AMUrl.DeFollow_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> me = backend.find("users", "token", request.param("token"));
				if (me == null) {
					return Backend.fail("1", "请先登录");
				}
				unlink(backend, "follows", me.get("id"), request.param("targetId"));
				return Backend.reply("0", "已取消关注", null);
			}
		});

		backend.on(AMUrl.FollowingsList_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				return fans(backend, request, "userId", "targetId");
			}
		});

		backend.on(AMUrl.FollowersList_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				return fans(backend, request, "targetId", "userId");
			}
		});

		backend.on(AMUrl.USER_FAVORITE, new Backend.Route() {
			public Object handle(Backend.Request request) {
				List<Map<String, Object>> posts = new ArrayList<Map<String, Object>>();
				synchronized (backend.table("posts")) {
					for (Map<String, Object> post : backend.table("posts")) {
						Object collectedBy = post.get("collectedBy");
						for (Object userId : collectedBy instanceof List ? (List<?>) collectedBy : new ArrayList<Object>()) {
							if (same(userId, request.param("targetId"))) {
								posts.add(post);
							}
						}
					}
				}
				return Backend.ok(Backend.page(request, posts, "postslist"));
			}
		});
	}

	/**
	 * The users on the other side of targetId's follows (field "side" equals targetId), as FanInfo
	 * rows, with the asking user's own follow state towards each.
	 */
	static Map<String, Object> fans(Backend backend, Backend.Request request, String side, String other) {
		Map<String, Object> me = backend.find("users", "token", request.param("token"));
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> follow : rows(backend, "follows", side, request.param("targetId"))) {
			Map<String, Object> user = first(backend, "users", "id", follow.get(other));
			if (user == null) {
				continue;
			}
			Map<String, Object> fan = new LinkedHashMap<String, Object>();
			fan.put("userId", user.get("id"));
			fan.put("nickname", user.get("nickname"));
			fan.put("headPicS", user.get("headPicS"));
			fan.put("signature", user.get("signature"));
			fan.put("roleType", user.get("roleType"));
			fan.put("imUsername", user.get("imUsername"));
			fan.put("isFollowed", me != null && follows(backend, me.get("id"), user.get("id")) ? 1 : 0);
			fan.put("isFollowedMe", me != null && follows(backend, user.get("id"), me.get("id")) ? 1 : 0);
			list.add(fan);
		}
		return Backend.ok(Backend.page(request, list, "pageData"));
	}

	/** A doctor's cases, each with its "pics" list (empty when it has none). */
	static List<Map<String, Object>> cases(Backend backend, Object doctorId) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : rows(backend, "cases", "doctorId", doctorId)) {
			list.add(withPics(c));
		}
		return list;
	}

	private static Map<String, Object> withPics(Map<String, Object> c) {
		Map<String, Object> copy = new LinkedHashMap<String, Object>(c);
		if (copy.get("pics") == null) {
			copy.put("pics", new ArrayList<Object>());
		}
		return copy;
	}

	static Map<String, Object> publicUser(Map<String, Object> user) {
		Map<String, Object> copy = new LinkedHashMap<String, Object>(user);
		copy.keySet().removeAll(SECRET);
		return copy;
	}

	/** The rows of table whose field equals value (compared as text). */
	static List<Map<String, Object>> rows(Backend backend, String table, String field, Object value) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		synchronized (backend.table(table)) {
			for (Map<String, Object> row : backend.table(table)) {
				if (row.get(field) != null && same(row.get(field), value)) {
					list.add(row);
				}
			}
		}
		return list;
	}

	static Map<String, Object> first(Backend backend, String table, String field, Object value) {
		List<Map<String, Object>> list = rows(backend, table, field, value);
		return list.isEmpty() ? null : list.get(0);
	}

	/** Removes the table's rows {userId, targetId} of the pair. */
	static void unlink(Backend backend, String table, Object userId, Object targetId) {
		synchronized (backend.table(table)) {
			java.util.Iterator<Map<String, Object>> it = backend.table(table).iterator();
			while (it.hasNext()) {
				Map<String, Object> row = it.next();
				if (same(row.get("userId"), userId) && same(row.get("targetId"), targetId)) {
					it.remove();
				}
			}
		}
	}

	static boolean follows(Backend backend, Object userId, Object targetId) {
		for (Map<String, Object> row : rows(backend, "follows", "userId", userId)) {
			if (same(row.get("targetId"), targetId)) {
				return true;
			}
		}
		return false;
	}

	/** Numbers from the JSON seed come as doubles (12.0): compare them as whole numbers. */
	static boolean same(Object a, Object b) {
		return text(a).equals(text(b));
	}

	private static String text(Object o) {
		if (o instanceof Number && ((Number) o).doubleValue() == ((Number) o).longValue()) {
			return String.valueOf(((Number) o).longValue());
		}
		return String.valueOf(o);
	}
}
