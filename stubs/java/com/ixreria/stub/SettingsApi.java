// Stand-in backend routes of the user's own pages (see Backend): points, feedback, password, system messages, the help and protection H5 pages.
package com.ixreria.stub;

import com.ixreria.network.AMUrl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Users come from table "users" (by token or id); points live on the user row ("points"),
 * feedback in table "feedback", system messages in table "messages" (field userId, read).
 */
public class SettingsApi {

	public static void register(final Backend backend) {
		backend.on(AMUrl.MY_POINTS, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> user = backend.find("users", "id", request.param("userId"));
				if (user == null) {
					return Backend.fail("1", "用户不存在");
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				Object points = user.get("points");
				data.put("points", points == null ? "0" : number(points));
				return Backend.ok(data);
			}
		});
		backend.on(AMUrl.FEED_BACK, new Backend.Route() {
			public Object handle(Backend.Request request) {
				String content = request.param("content");
				if (content == null || content.length() == 0) {
					return Backend.fail("1", "内容为空");
				}
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("id", backend.newId());
				row.put("content", content);
				row.put("deviceToken", request.param("deviceToken"));
				Map<String, Object> user = userOf(backend, request);
				row.put("userId", user == null ? null : user.get("id"));
				backend.table("feedback").add(row);
				return Backend.ok(null);
			}
		});
		backend.on(AMUrl.ModifyPassword_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> user = userOf(backend, request);
				if (user == null) {
					return Backend.fail("106", "请重新登录");
				}
				if (!String.valueOf(user.get("loginPassword")).equalsIgnoreCase(request.param("oldPwd"))) {
					return Backend.fail("1", "原密码错误");
				}
				user.put("loginPassword", request.param("newPwd"));
				// 改密码后须重新登录
				user.remove("token");
				return Backend.ok(null);
			}
		});
		backend.on(AMUrl.MESSAGE_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> user = userOf(backend, request);
				if (user == null) {
					return Backend.fail("106", "请重新登录");
				}
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				synchronized (backend.table("messages")) {
					for (Map<String, Object> row : backend.table("messages")) {
						if (same(row.get("userId"), user.get("id")) && !Boolean.TRUE.equals(row.get("read"))) {
							rows.add(row);
						}
					}
				}
				return Backend.ok(Backend.page(request, rows, "pagedata"));
			}
		});
		backend.on(AMUrl.MESSAGE_DETAIL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> message = mine(backend, request);
				if (message == null) {
					return Backend.fail("1", "消息不存在");
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("message", message);
				return Backend.ok(data);
			}
		});
		backend.on(AMUrl.MESSAGE_MARK_READ, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> message = mine(backend, request);
				if (message == null) {
					return Backend.fail("1", "消息不存在");
				}
				message.put("read", Boolean.TRUE);
				return Backend.ok(null);
			}
		});
		registerPages(backend);
	}

	/** The shop's H5 pages opened in CommonWebViewActivity: plain pages, the app adds the title. */
	private static void registerPages(Backend backend) {
		backend.on(AMUrl.HELP_CENTER, page("帮助中心", "下单后在\u201c我的订单\u201d中查看消费码, 到店出示即可消费。"));
		backend.on(AMUrl.CUSTOM_PROTECTION, page("消费者保障", "未消费订单可随时申请退款。"));
	}

	private static Backend.Route page(final String title, final String text) {
		return new Backend.Route() {
			public Object handle(Backend.Request request) {
				return html(title, "<h3>" + title + "</h3><p>" + text + "</p>");
			}
		};
	}

	/** A plain H5 page of the title and the body's markup. */
	static String html(String title, String body) {
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
	}

	static Map<String, Object> userOf(Backend backend, Backend.Request request) {
		String token = request.param("token");
		return token == null || token.length() == 0 ? null : backend.find("users", "token", token);
	}

	/** The message msgId of the token's user, or null. */
	private static Map<String, Object> mine(Backend backend, Backend.Request request) {
		Map<String, Object> user = userOf(backend, request);
		Map<String, Object> message = backend.find("messages", "id", number(request.param("msgId")));
		if (user == null || message == null || !same(message.get("userId"), user.get("id"))) {
			return null;
		}
		return message;
	}

	private static boolean same(Object a, Object b) {
		return a != null && b != null && number(a).equals(number(b));
	}

	/** Gson reads JSON numbers as doubles: 7.0 and "7" compare as "7". */
	private static String number(Object value) {
		String text = String.valueOf(value);
		return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
	}
}
