// Stand-in for the face SDK's sign-in server (SDKConfig.BASE_URL and the app-token host): answers in the SDK's envelope {status, data, error_code, message}.
package com.ixreria.stub;

import com.fendetia.facesdk.common.SDKConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Users whose face is registered live in table "faceUsers" {uid, phone, name, avatar, authorized,
 * hasFace, frozen, access_token, appUid, email, emailVerified, faceVersion, rebundleRequested}; app tokens handed out in table
 * "faceAppTokens" {app_token}; registration tokens in "faceRequestTokens" {request_token, phone}; SMS codes in
 * "faceAuthCodes" {phone, code}. Phones are compared as the number hosts pass (see form()).
 * The SDK's hosts are https; HttpConnectionManager sends them as plain HTTP through the proxy when
 * the system property facesdk.plainhttps is true, which register() sets.
 */
public class FaceApi {

	/** MsdkAppToken/MsdkActive/MsdkAppGetEmotion name this host in full */
	static final String TOKEN_HOST = "https://api.service.example/v1/";

	public static void register(final Backend backend) {
		System.setProperty("facesdk.plainhttps", "true");
		Backend.Route appToken = new Backend.Route() {
			public Object handle(Backend.Request request) {
				form(request);
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("app_token", "apptoken-" + backend.newId());
				backend.table("faceAppTokens").add(row);
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("app_token", row.get("app_token"));
				Map<String, Object> reply = ok(data);
				reply.put("app_token_expired", 7200);
				reply.put("app_action", "{\"appGetEmotion\":true,\"useFaceForAvatar\":true}");
				return reply;
			}
		};
		backend.on(TOKEN_HOST + "token/sdk_get_app_token", appToken);
		backend.on(SDKConfig.ACTION_GETAPPTOKEN, appToken);
		backend.on(SDKConfig.ACTION_USERAUTHORIZED, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, String> form = form(request);
				if (!appTokenValid(backend, form)) {
					return error(1006, "app_token expired");
				}
				Map<String, Object> user = backend.find("faceUsers", "phone", form.get("phone"));
				if (user != null && Boolean.TRUE.equals(user.get("frozen"))) {
					return error(1017, "account frozen");
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("authorized", user != null && Boolean.TRUE.equals(user.get("authorized")));
				return ok(data);
			}
		});
		backend.on(SDKConfig.ACTION_SDKLOGIN, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, String> form = form(request);
				Map<String, Object> refused = refused(backend, form);
				if (refused != null) {
					return refused;
				}
				Map<String, Object> user = backend.find("faceUsers", "phone", form.get("phone"));
				if (user == null || !Boolean.TRUE.equals(user.get("authorized"))) {
					return error(1009, "user not authorized");
				}
				if (Boolean.TRUE.equals(user.get("frozen"))) {
					return error(1017, "account frozen");
				}
				if (Boolean.FALSE.equals(user.get("hasFace"))) {
					return error(1020, "no face on file");
				}
				String accessToken = "access-" + backend.newId();
				user.put("access_token", accessToken);
				Map<String, Object> info = new LinkedHashMap<String, Object>();
				info.put("name", user.get("name"));
				info.put("avatar", user.get("avatar"));
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("access_token", accessToken);
				data.put("uid", user.get("uid"));
				// The match score is always 0.95 here, whatever face is posted, because this stub
				// compares no faces.
				data.put("score", "0.95");
				data.put("resource_id", "res-" + backend.newId());
				data.put("info", Backend.GSON.toJson(info));
				data.put("expired", 7200);
				return ok(data);
			}
		});
		backend.on(SDKConfig.ACTION_SDKLOGOUT, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, Object> user = backend.find("faceUsers", "access_token", form(request).get("access_token"));
				if (user != null) {
					user.remove("access_token");
				}
				return ok(new LinkedHashMap<String, Object>());
			}
		});
		// 短信验证码: 每个手机号记下最近发出的一个 (表 faceAuthCodes {phone, code})
		backend.on(SDKConfig.ACTION_GETAUTH, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, String> form = form(request);
				if (!appTokenValid(backend, form)) {
					return error(1006, "app_token expired");
				}
				backend.table("faceAuthCodes").remove(backend.find("faceAuthCodes", "phone", form.get("phone")));
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("phone", form.get("phone"));
				// No SMS is sent by this stub. The code is only stored in faceAuthCodes, as 1000
				// plus the next id modulo 9000.
				row.put("code", String.valueOf(1000 + backend.newId() % 9000));
				backend.table("faceAuthCodes").add(row);
				return ok(new LinkedHashMap<String, Object>());
			}
		});
		backend.on(SDKConfig.ACTION_UPDATEAPPINFO, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, String> form = form(request);
				Map<String, Object> user = backend.find("faceUsers", "access_token", form.get("access_token"));
				if (user == null) {
					return error(1002, "invalid \"access_token\"");
				}
				user.put("appInfo", form.get("info"));
				return ok(new LinkedHashMap<String, Object>());
			}
		});
		// 注册人脸: 手机号 + 验证码 + 人脸 -> request_token (表 faceRequestTokens {request_token, phone})
		backend.on(SDKConfig.ACTION_SDKREQUESTTOKEN, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, String> form = form(request);
				Map<String, Object> refused = refused(backend, form);
				if (refused != null) {
					return refused;
				}
				String phone = form.get("phone");
				if (!codeMatches(backend, form)) {
					return error(1008, "wrong code");
				}
				Map<String, Object> user = backend.find("faceUsers", "phone", phone);
				if (user == null) {
					user = new LinkedHashMap<String, Object>();
					user.put("uid", String.valueOf(80000 + backend.newId()));
					user.put("phone", phone);
					user.put("name", "");
					user.put("avatar", "");
					user.put("authorized", false);
					user.put("frozen", false);
					backend.table("faceUsers").add(user);
				}
				user.put("hasFace", true);
				return requestTokenReply(backend, user);
			}
		});
		// 授权: request_token 换 access_token, 记下应用的 app_uid 和用户填的名字/头像
		backend.on(SDKConfig.ACTION_SDKACCESSTOKEN, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, String> form = form(request);
				if (!appTokenValid(backend, form)) {
					return error(1006, "app_token expired");
				}
				Map<String, Object> user = requestTokenUser(backend, form);
				if (user == null) {
					return error(1011, "invalid \"request_token\"");
				}
				try {
					org.json.JSONObject info = new org.json.JSONObject(form.get("info"));
					user.put("name", info.optString("name"));
					if (info.has("avatar")) {
						user.put("avatar", info.optString("avatar"));
					}
				} catch (Exception e) {
					// no info: name and avatar stay
				}
				if ("file".equals(form.get("avatar"))) {
					user.put("avatar", "uploaded");
				}
				user.put("authorized", true);
				user.put("appUid", form.get("app_uid"));
				user.put("access_token", "accesstoken-" + backend.newId());
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("uid", user.get("uid"));
				data.put("access_token", user.get("access_token"));
				data.put("info", form.get("info"));
				data.put("expired", 7200);
				return ok(data);
			}
		});
		// 安全邮箱: 查询 {isVerified, isSet, email}, 发送验证邮件 (记下待验证的地址)
		backend.on(SDKConfig.ACTION_CHECKSECUREEMAIL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, String> form = form(request);
				if (!appTokenValid(backend, form)) {
					return error(1002, "invalid \"app_token\"");
				}
				Map<String, Object> user = requestTokenUser(backend, form);
				if (user == null) {
					return error(1011, "invalid \"request_token\"");
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("isVerified", Boolean.TRUE.equals(user.get("emailVerified")));
				data.put("isSet", user.get("email") != null);
				data.put("email", user.get("email") == null ? "" : user.get("email"));
				return ok(data);
			}
		});
		backend.on(SDKConfig.ACTION_SENDSECUREEMAIL, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, String> form = form(request);
				Map<String, Object> user = requestTokenUser(backend, form);
				if (user == null) {
					return error(1011, "invalid \"request_token\"");
				}
				String email = form.get("email");
				if (email == null || !email.contains("@")) {
					return error(1000, "invalid email");
				}
				user.put("email", email);
				user.put("emailVerified", false);
				return ok(new LinkedHashMap<String, Object>());
			}
		});
		// 换脸: 已有账号 + 验证码 + 新的人脸 -> request_token, 之后同注册一样授权
		backend.on(SDKConfig.ACTION_SDKREBUNDLE, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, String> form = form(request);
				Map<String, Object> refused = refused(backend, form);
				if (refused != null) {
					return refused;
				}
				Map<String, Object> user = backend.find("faceUsers", "phone", form.get("phone"));
				if (user == null || !codeMatches(backend, form)) {
					return error(1008, "wrong code");
				}
				if (Boolean.TRUE.equals(user.get("frozen"))) {
					return error(1017, "account frozen");
				}
				user.put("hasFace", true);
				user.put("faceVersion", 1 + (user.get("faceVersion") == null ? 1 : ((Number) user.get("faceVersion")).intValue()));
				return requestTokenReply(backend, user);
			}
		});
		// 换脸申请 (人工审核): 已申请过的账号回 1021
		backend.on(SDKConfig.ACTION_REQUESTREBUNDLEACCOUNT, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, String> form = form(request);
				Map<String, Object> refused = refused(backend, form);
				if (refused != null) {
					return refused;
				}
				Map<String, Object> user = backend.find("faceUsers", "phone", form.get("phone"));
				if (user == null) {
					return error(1000, "no such account");
				}
				if (Boolean.TRUE.equals(user.get("rebundleRequested"))) {
					return error(1021, "rebundle pending");
				}
				user.put("rebundleRequested", true);
				Map<String, Object> reply = ok(new LinkedHashMap<String, Object>());
				reply.put("resource_id", "res-" + backend.newId());
				return reply;
			}
		});
		// 解冻: 冻结账号的主人刷脸后解冻
		backend.on(SDKConfig.ACTION_THAWACCOUNT, new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, String> form = form(request);
				Map<String, Object> refused = refused(backend, form);
				if (refused != null) {
					return refused;
				}
				Map<String, Object> user = backend.find("faceUsers", "phone", form.get("phone"));
				if (user == null) {
					return error(1000, "no such account");
				}
				// Thawing needs only a face part and a known phone here. The posted face is never
				// compared with the account's.
				user.put("frozen", false);
				return ok(new LinkedHashMap<String, Object>());
			}
		});
		// 表情 / 属性 / 明星脸: 读数由上传的人脸数据算出, 每次读取记在表 faceReadings {kind, uid, device_id}
		backend.on(SDKConfig.ACTION_SDKGETEMOTION, reading(backend, "emotion", true));
		backend.on(SDKConfig.ACTION_GETATTRIBUTES, reading(backend, "attributes", true));
		backend.on(SDKConfig.ACTION_APPGETATTRIBUTES, reading(backend, "attributes", false));
		backend.on(SDKConfig.BASE_URL + "user/get_star_faces", reading(backend, "starfaces", true));
		Backend.Route logs = new Backend.Route() {
			public Object handle(Backend.Request request) {
				form(request);
				return ok(new LinkedHashMap<String, Object>());
			}
		};
		backend.on(SDKConfig.ACTION_CRASH, logs);
		backend.on(SDKConfig.ACTION_ANALYTICS, logs);
		backend.on(TOKEN_HOST + "logs/active", logs);
	}

	/** a face reading for the logged-in user (byUser) or for a device */
	static Backend.Route reading(final Backend backend, final String kind, final boolean byUser) {
		return new Backend.Route() {
			public Object handle(Backend.Request request) {
				Map<String, String> form = form(request);
				if (!appTokenValid(backend, form)) {
					return byUser ? error(1002, "invalid \"app_token\"") : error(1006, "app_token expired");
				}
				Map<String, Object> user = byUser ? backend.find("faceUsers", "access_token", form.get("access_token")) : null;
				if (byUser && user == null) {
					return error(1002, "invalid \"access_token\"");
				}
				if (user != null && Boolean.TRUE.equals(user.get("frozen"))) {
					return error(1017, "account frozen");
				}
				if (!form.containsKey("face") || (!byUser && form.get("device_id") == null)) {
					return error(1012, "missing face");
				}
				// Readings are not measured from the face in this stub. They come from a hash of
				// the whole request body, so the same upload always gives the same values.
				int seed = Math.abs(java.util.Arrays.hashCode(request.body));
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("kind", kind);
				row.put("uid", user == null ? null : user.get("uid"));
				row.put("device_id", form.get("device_id"));
				backend.table("faceReadings").add(row);
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("resource_id", "res-" + backend.newId());
				if ("emotion".equals(kind)) {
					data.put("smile", seed % 101 / 100.0);
					data.put("happy", seed / 101 % 101 / 100.0);
				} else if ("attributes".equals(kind)) {
					data.put("male", seed % 2 == 0);
					data.put("age", 18 + seed % 40);
				} else {
					data.put("stars", new String[] { "star-" + seed % 7 });
				}
				return ok(data);
			}
		};
	}

	/** the user a request_token was issued for */
	static Map<String, Object> requestTokenUser(Backend backend, Map<String, String> form) {
		Map<String, Object> row = backend.find("faceRequestTokens", "request_token", form.get("request_token"));
		return row == null ? null : backend.find("faceUsers", "phone", row.get("phone"));
	}

	/** The answer to a face request without a valid app_token or without a face, or null. */
	static Map<String, Object> refused(Backend backend, Map<String, String> form) {
		if (!appTokenValid(backend, form)) {
			return error(1006, "app_token expired");
		}
		if (!form.containsKey("face")) {
			return error(1012, "missing face");
		}
		return null;
	}

	/** the SMS code sent is the one last issued to the phone */
	static boolean codeMatches(Backend backend, Map<String, String> form) {
		Map<String, Object> issued = backend.find("faceAuthCodes", "phone", form.get("phone"));
		return issued != null && issued.get("code").equals(form.get("auth_code"));
	}

	static boolean appTokenValid(Backend backend, Map<String, String> form) {
		return backend.find("faceAppTokens", "app_token", form.get("app_token")) != null;
	}

	static Map<String, Object> ok(Object data) {
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("status", 200);
		reply.put("data", data);
		return reply;
	}

	static Map<String, Object> error(int code, String message) {
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("resource_id", "");
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("status", 403);
		reply.put("error_code", code);
		reply.put("message", message);
		reply.put("data", data);
		return reply;
	}

	/**
	 * The SDK posts multipart forms: text parts go into request.params, a file part as its name with value "file".
	 * A phone is kept in one form, the number as hosts pass it: the SDK's own boxes send "86-<number>".
	 */
	static Map<String, String> form(Backend.Request request) {
		try {
			String body = new String(request.body, "ISO-8859-1");
			if (!body.startsWith("--")) {
				return phoneInOneForm(request.params);
			}
			String boundary = body.substring(0, body.indexOf("\r\n"));
			for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
				int head = part.indexOf("\r\n\r\n");
				int name = part.indexOf("name=\"");
				if (head < 0 || name < 0 || name > head) {
					continue;
				}
				String key = part.substring(name + 6, part.indexOf('"', name + 6));
				boolean file = part.substring(0, head).contains("filename=");
				String value = part.substring(head + 4, part.length() - 2);
				request.params.put(key, file ? "file" : new String(value.getBytes("ISO-8859-1"), "UTF-8"));
			}
		} catch (Exception e) {
			// not a form: query parameters only
		}
		return phoneInOneForm(request.params);
	}

	static Map<String, String> phoneInOneForm(Map<String, String> params) {
		String phone = params.get("phone");
		if (phone != null && phone.startsWith("86-")) {
			params.put("phone", phone.substring(3));
		}
		return params;
	}

	/** 新的 request_token (注册和换脸): 记下它属于哪个手机号, 回复带用户的名字和头像 */
	static Map<String, Object> requestTokenReply(Backend backend, Map<String, Object> user) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("request_token", "requesttoken-" + backend.newId());
		row.put("phone", user.get("phone"));
		backend.table("faceRequestTokens").add(row);
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		info.put("name", user.get("name"));
		info.put("avatar", user.get("avatar"));
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("request_token", row.get("request_token"));
		data.put("resource_id", "res-" + row.get("request_token"));
		data.put("need_setemail", !Boolean.TRUE.equals(user.get("emailVerified")));
		data.put("info", info);
		Map<String, Object> reply = ok(data);
		reply.put("message", "success");
		return reply;
	}
}
