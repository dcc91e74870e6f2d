// Stand-in backend routes of the account (see Backend): login, SMS code, register, find password, profile.
package com.ixreria.stub;

import com.ixreria.network.AMUrl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Users live in table "users" {id, loginMobile, loginPassword (md5 as sent), nickname, token,
 * imUsername, imPassword, headPic, headPicS (an uploaded picture stands for both sizes), ...}; a
 * request's token param names its user. SMS codes live in table "sms" {loginMobile, useFlag, vcode}
 * (a test reads the code there).
 */
public class AccountApi {

	/** The fields of a user that the app's UserDto reads. */
	private static final String[] USER_FIELDS = { "id", "loginMobile", "mobile", "nickname", "roleType",
			"imUsername", "imPassword", "headPic", "headPicS", "homepagePic", "birthday", "jobType",
			"signature", "authStatus", "gender", "addr" };

	private static final Random RANDOM = new Random();

	public static void register(final Backend backend) {
		backend.on(AMUrl.SMS_VERIFY_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				String mobile = request.param("loginMobile");
				String useFlag = request.param("useFlag");
				if (mobile == null || mobile.length() == 0) {
					return Backend.fail("116", "手机号不能为空");
				}
				if (!mobile.matches("^1[34578][0-9]{9}$")) {
					return Backend.fail("117", "手机号码格式错误");
				}
				boolean registered = backend.find("users", "loginMobile", mobile) != null;
				if ("1".equals(useFlag) && registered) {
					return Backend.fail("118", "该手机号已注册, 请直接登录");
				}
				Map<String, Object> sms = backend.find("sms", "loginMobile", mobile);
				if (sms == null) {
					sms = new LinkedHashMap<String, Object>();
					sms.put("loginMobile", mobile);
					backend.table("sms").add(sms);
				}
				sms.put("useFlag", useFlag);
				// The code is only stored in the sms table for a test to read and no text message
				// is ever sent to the phone, unlike a real SMS verification service, which
				// delivers the code to the number.
				sms.put("vcode", String.valueOf(100000 + RANDOM.nextInt(900000)));
				return Backend.ok(new LinkedHashMap<String, Object>());
			}
		});
		backend.on(AMUrl.Register_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				String mobile = request.param("loginMobile");
				if (!codeMatches(backend, mobile, request.param("vcode"))) {
					return refused("119", "验证码错误");
				}
				if (backend.find("users", "loginMobile", mobile) != null) {
					return refused("118", "该手机号已注册, 请直接登录");
				}
				int id = backend.newId();
				Map<String, Object> user = new LinkedHashMap<String, Object>();
				user.put("id", id);
				user.put("loginMobile", mobile);
				user.put("mobile", mobile);
				user.put("loginPassword", request.param("loginPassword"));
				user.put("nickname", "");
				user.put("imUsername", "user" + id);
				user.put("imPassword", UUID.randomUUID().toString().substring(0, 8));
				user.put("roleType", 0);
				user.put("authStatus", 0);
				backend.table("users").add(user);
				backend.table("sms").remove(backend.find("sms", "loginMobile", mobile));
				return Backend.ok(session(user));
			}
		});
		backend.on(AMUrl.Login_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> user = backend.find("users", "loginMobile", request.param("loginMobile"));
				if (user == null) {
					return Backend.fail("101", "该用户不存在");
				}
				if (!String.valueOf(user.get("loginPassword")).equals(request.param("loginPassword"))) {
					return Backend.fail("102", "密码错误");
				}
				return Backend.ok(session(user));
			}
		});
		backend.on(AMUrl.FindPassword_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				String mobile = request.param("loginMobile");
				Map<String, Object> user = backend.find("users", "loginMobile", mobile);
				if (user == null) {
					return refused("120", "该手机号未注册");
				}
				if (!codeMatches(backend, mobile, request.param("vcode"))) {
					return refused("119", "验证码错误");
				}
				user.put("loginPassword", request.param("loginPassword"));
				backend.table("sms").remove(backend.find("sms", "loginMobile", mobile));
				return Backend.ok(Backend.ok(null));
			}
		});
		backend.on(AMUrl.Logout_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> user = backend.find("users", "token", request.param("token"));
				if (user != null) {
					user.remove("token");
				}
				return Backend.ok(null);
			}
		});
		backend.on(AMUrl.BindPhone_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> user = backend.find("users", "token", request.param("token"));
				String mobile = request.param("loginMobile");
				if (user == null) {
					return needLogin();
				}
				if (!codeMatches(backend, mobile, request.param("vcode"))) {
					return refused("119", "验证码错误");
				}
				Map<String, Object> other = backend.find("users", "loginMobile", mobile);
				if (other != null && other != user) {
					return refused("118", "该手机号已被绑定");
				}
				user.put("loginMobile", mobile);
				user.put("mobile", mobile);
				if (request.param("loginPassword") != null) {
					user.put("loginPassword", request.param("loginPassword"));
				}
				return Backend.ok(Backend.ok(null));
			}
		});
		backend.on(AMUrl.EDIT_USER_INFO, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> user = backend.find("users", "token", request.param("token"));
				if (user == null) {
					return needLogin();
				}
				for (String field : new String[] { "nickname", "birthday", "gender", "addr" }) {
					if (request.param(field) != null) {
						user.put(field, request.param(field));
					}
				}
				if (request.param("headPicO") != null && request.param("headPicO").length() > 0) {
					user.put("headPic", request.param("headPicO"));
					user.put("headPicS", request.param("headPicO"));
				}
				return Backend.ok(userDto(user));
			}
		});
		backend.on(AMUrl.USER_INFO, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> user = backend.find("users", "token", request.param("token"));
				if (user == null) {
					return needLogin();
				}
				Map<String, Object> info = new LinkedHashMap<String, Object>(user);
				info.remove("loginPassword");
				info.remove("token");
				info.remove("imPassword");
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("user", userDto(user));
				data.put("userInfo", info);
				return Backend.ok(data);
			}
		});
		backend.on(AMUrl.BASE_SETTING, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> user = backend.find("users", "token", request.param("token"));
				String field = request.param("field");
				if (user == null) {
					return needLogin();
				}
				if (field == null || field.length() == 0 || field.equals("id") || field.equals("token")
						|| field.equals("loginPassword") || field.equals("loginMobile")) {
					return Backend.fail("1", "不能修改该项");
				}
				user.put(field, request.param("value"));
				return Backend.ok(null);
			}
		});
		backend.on(AMUrl.HEADPIC_SETTING, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> user = backend.find("users", "token", request.param("token"));
				if (user == null) {
					return needLogin();
				}
				user.put("headPic", request.param("headPicO"));
				user.put("headPicS", request.param("headPicO"));
				return Backend.ok(null);
			}
		});
		registerUserCenter(backend);
	}

	// ---- the other version's user center (its screens name these hosts and paths) ----

	static final String SERVICE = "http://api.service.example/ixreria/rest/";
	static final String SERVICE_APP = "http://api.service.example/app/rest/";
	static final String SNSAPP = "http://api.snsapp.example/ixreria/rest/";
	static final String BLACKLIST_HTTPS = "https://api.service.example/app/rest/sns/relation/blacklist/";

	private static void registerUserCenter(final Backend backend) {
		backend.on(SERVICE_APP + "sys/auth/user/logout", forward(backend, AMUrl.Logout_URL));
		backend.on(SERVICE + "sys/auth/user/editLoginPassword", new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> user = backend.find("users", "token", request.param("token"));
				if (user == null) {
					return needLogin();
				}
				if (!String.valueOf(user.get("loginPassword")).equalsIgnoreCase(request.param("oldPwd"))) {
					return Backend.fail("1", "原密码错误");
				}
				user.put("loginPassword", request.param("newPwd"));
				return Backend.ok(null);
			}
		});
		backend.on(SERVICE + "sys/auth/authentication/userAuth", new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> user = backend.find("users", "token", request.param("token"));
				if (user == null) {
					return needLogin();
				}
				user.put("realName", request.param("realName"));
				user.put("idNo", request.param("idNo"));
				user.put("authStatus", 3);
				Map<String, Object> auth = new LinkedHashMap<String, Object>();
				auth.put("realName", request.param("realName"));
				auth.put("idNo", request.param("idNo"));
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("userAuth", auth);
				return Backend.ok(data);
			}
		});
		backend.on(SNSAPP + "sns/homepage/viewer/viewHomepage", new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> target = backend.find("users", "id", request.param("targetId"));
				if (target == null) {
					return Backend.fail("1", "用户不存在");
				}
				Object me = request.param("userId");
				Map<String, Object> user = userDto(target);
				for (String field : new String[] { "signature", "birthday", "addr" }) {
					if (user.get(field) == null) {
						user.put(field, "");
					}
				}
				Map<String, Object> info = new LinkedHashMap<String, Object>();
				info.put("homepagePic", target.get("homepagePic"));
				Map<String, Object> homepage = new LinkedHashMap<String, Object>();
				homepage.put("user", user);
				homepage.put("userInfo", info);
				homepage.put("followersNum", HomepagesApi.rows(backend, "follows", "targetId", target.get("id")).size());
				homepage.put("followingsNum", HomepagesApi.rows(backend, "follows", "userId", target.get("id")).size());
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("homepage", homepage);
				data.put("isFollowed", HomepagesApi.follows(backend, me, target.get("id")) ? 1 : 0);
				data.put("isInMyBlackList", blocked(backend, me, target.get("id")) ? 1 : 0);
				data.put("isInBlackList", blocked(backend, target.get("id"), me) ? 1 : 0);
				return Backend.ok(data);
			}
		});
		for (String host : new String[] { SNSAPP, SERVICE }) {
			backend.on(host + "sns/relation/follow/followUser", forward(backend, AMUrl.Follow_URL));
			backend.on(host + "sns/relation/follow/deFollowUser", forward(backend, AMUrl.DeFollow_URL));
		}
		backend.on(SERVICE + "sns/relation/list/viewFollowersPage", forward(backend, AMUrl.FollowersList_URL));
		backend.on(SERVICE + "sns/relation/list/viewFollowingsPage", forward(backend, AMUrl.FollowingsList_URL));

		Backend.Route viewBlackList = new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> me = backend.find("users", "token", request.param("token"));
				if (me == null) {
					return needLogin();
				}
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> row : HomepagesApi.rows(backend, "blacklist", "userId", me.get("id"))) {
					Map<String, Object> user = backend.find("users", "id", row.get("targetId"));
					if (user != null) {
						Map<String, Object> item = new LinkedHashMap<String, Object>();
						item.put("userId", user.get("id"));
						item.put("nickname", user.get("nickname"));
						item.put("headPicS", user.get("headPicS"));
						list.add(item);
					}
				}
				return Backend.ok(Backend.page(request, list, "pagedata"));
			}
		};
		Backend.Route addToBlackList = new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> me = backend.find("users", "token", request.param("token"));
				Map<String, Object> target = backend.find("users", "id", request.param("targetId"));
				if (me == null) {
					return needLogin();
				}
				if (target == null || HomepagesApi.same(me.get("id"), target.get("id"))) {
					return Backend.fail("1", "不能拉黑该用户");
				}
				if (!blocked(backend, me.get("id"), target.get("id"))) {
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					row.put("userId", me.get("id"));
					row.put("targetId", target.get("id"));
					backend.table("blacklist").add(row);
				}
				// 拉黑即取消关注
				HomepagesApi.unlink(backend, "follows", me.get("id"), target.get("id"));
				return Backend.reply("0", "已加入黑名单", null);
			}
		};
		Backend.Route removeBlackList = new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> me = backend.find("users", "token", request.param("token"));
				if (me == null) {
					return needLogin();
				}
				HomepagesApi.unlink(backend, "blacklist", me.get("id"), request.param("targetId"));
				return Backend.reply("0", "已移出黑名单", null);
			}
		};
		for (String base : new String[] { SNSAPP + "sns/relation/blacklist/", BLACKLIST_HTTPS }) {
			backend.on(base + "viewBlackList", viewBlackList);
			backend.on(base + "addToBlackList", addToBlackList);
			backend.on(base + "removeBlackList", removeBlackList);
		}

		backend.on(SERVICE_APP + "amc/search/user/getPageByNickname", new Backend.Route() {
			public Object handle(Backend.Request request) {
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> user : matching(backend, "users", request.param("nickname"), "nickname")) {
					list.add(HomepagesApi.publicUser(user));
				}
				return Backend.ok(Backend.page(request, list, "pagedata"));
			}
		});
		Backend.Route doctors = new Backend.Route() {
			public Object handle(Backend.Request request) {
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> d : matching(backend, "doctors", request.param("realName"), "realName", "nickname")) {
					Map<String, Object> row = new LinkedHashMap<String, Object>(d);
					row.put("realName", d.get("realName") != null ? d.get("realName") : d.get("nickname"));
					row.put("realPic", d.get("realPic") != null ? d.get("realPic") : d.get("headPicS"));
					list.add(row);
				}
				return Backend.ok(Backend.page(request, list, "pagedata"));
			}
		};
		backend.on(SERVICE + "amc/doc/search", doctors);
		Backend.Route orgs = new Backend.Route() {
			public Object handle(Backend.Request request) {
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> o : matching(backend, "orgs", request.param("name"), "name", "nickname", "orgName")) {
					Map<String, Object> row = new LinkedHashMap<String, Object>(o);
					Object name = o.get("name") != null ? o.get("name") : o.get("nickname");
					row.put("name", name);
					row.put("realPic", o.get("realPic") != null ? o.get("realPic") : o.get("headPicS"));
					row.put("doctorNum", HomepagesApi.rows(backend, "doctors", "orgName", name).size());
					list.add(row);
				}
				return Backend.ok(Backend.page(request, list, "pagedata"));
			}
		};
		backend.on(SERVICE_APP + "amc/org/search", orgs);
		// the post list that the personal page opens (no plate asked)
		backend.on("https://api.service.example/ixreria/rest/sns/posts/query/plate",
				forward(backend, AMUrl.POST_LIST_BY_PLATE_AND_CHANNEL));
		backend.on(SERVICE + "amc/org/search", orgs);
	}

	/** A route answering as the one added for url (looked up when asked: other areas add theirs later). */
	private static Backend.Route forward(final Backend backend, final String url) {
		return new Backend.Route() {
			public Object handle(Backend.Request request) throws Exception {
				return backend.route(url).handle(request);
			}
		};
	}

	/** Rows of table whose first present field among fields contains text (all rows when text is empty). */
	private static List<Map<String, Object>> matching(Backend backend, String table, String text, String... fields) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		synchronized (backend.table(table)) {
			for (Map<String, Object> row : backend.table(table)) {
				for (String field : fields) {
					if (row.get(field) != null) {
						if (text == null || String.valueOf(row.get(field)).contains(text)) {
							list.add(row);
						}
						break;
					}
				}
			}
		}
		return list;
	}

	private static boolean blocked(Backend backend, Object userId, Object targetId) {
		for (Map<String, Object> row : HomepagesApi.rows(backend, "blacklist", "userId", userId)) {
			if (HomepagesApi.same(row.get("targetId"), targetId)) {
				return true;
			}
		}
		return false;
	}

	/** A new session for the user: {token, user}. */
	private static Map<String, Object> session(Map<String, Object> user) {
		String token = UUID.randomUUID().toString().replace("-", "");
		user.put("token", token);
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("token", token);
		data.put("user", userDto(user));
		return data;
	}

	private static Map<String, Object> userDto(Map<String, Object> user) {
		Map<String, Object> dto = new LinkedHashMap<String, Object>();
		for (String field : USER_FIELDS) {
			if (user.get(field) != null) {
				dto.put(field, user.get(field));
			}
		}
		return dto;
	}

	private static boolean codeMatches(Backend backend, String mobile, String vcode) {
		Map<String, Object> sms = backend.find("sms", "loginMobile", mobile);
		return sms != null && vcode != null && vcode.equals(sms.get("vcode"));
	}

	/** A refusal with data, which the register, find-password and bind-phone screens need to show msg. */
	private static Map<String, Object> refused(String code, String msg) {
		return Backend.reply(code, msg, Backend.fail(code, msg));
	}

	/** The session is gone: the app's ErrorCodeProcessor sends the user to the login. */
	private static Map<String, Object> needLogin() {
		return Backend.fail("106", "请先登录");
	}
}
