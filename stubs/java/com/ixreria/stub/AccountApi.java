// Stand-in backend routes of the account (see Backend): login, SMS code, register, find password, profile.
package com.ixreria.stub;

import com.ixreria.network.AMUrl;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Users live in table "users" {id, loginMobile, loginPassword (md5 as sent), nickname, token,
 * imUsername, imPassword, headPic, ...}; a request's token param names its user. SMS codes live
 * in table "sms" {loginMobile, useFlag, vcode} (a test reads the code there).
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
				sms.put("vcode", String.valueOf(100000 + RANDOM.nextInt(900000)));
				return Backend.ok(new LinkedHashMap<String, Object>());
			}
		});
		backend.on(AMUrl.Register_URL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				String mobile = request.param("loginMobile");
				if (!codeMatches(backend, mobile, request.param("vcode"))) {
					return Backend.fail("119", "验证码错误");
				}
				if (backend.find("users", "loginMobile", mobile) != null) {
					return Backend.fail("118", "该手机号已注册, 请直接登录");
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
					return Backend.fail("120", "该手机号未注册");
				}
				if (!codeMatches(backend, mobile, request.param("vcode"))) {
					return Backend.fail("119", "验证码错误");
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
					return Backend.fail("119", "验证码错误");
				}
				Map<String, Object> other = backend.find("users", "loginMobile", mobile);
				if (other != null && other != user) {
					return Backend.fail("118", "该手机号已被绑定");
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
				return Backend.ok(null);
			}
		});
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

	/** The session is gone: the app's ErrorCodeProcessor sends the user to the login. */
	private static Map<String, Object> needLogin() {
		return Backend.fail("106", "请先登录");
	}
}
