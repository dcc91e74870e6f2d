// Stand-in for the face SDK's sign-in server (SDKConfig.BASE_URL and the app-token host): answers in the SDK's envelope {status, data, error_code, message}.
package com.ixreria.stub;

import com.fendetia.facesdk.common.SDKConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Users whose face is registered live in table "faceUsers" {uid, phone, name, avatar, authorized,
 * hasFace, frozen, access_token}; app tokens handed out in table "faceAppTokens" {app_token}.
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
				if (!appTokenValid(backend, form)) {
					return error(1006, "app_token expired");
				}
				if (!form.containsKey("face")) {
					return error(1012, "missing face");
				}
				Map<String, Object> user = backend.find("faceUsers", "phone", form.get("phone"));
				if (user == null || !Boolean.TRUE.equals(user.get("authorized"))) {
					return error(1009, "user not authorized");
				}
				if (Boolean.TRUE.equals(user.get("frozen"))) {
					return error(1017, "account frozen");
				}
				String accessToken = "access-" + backend.newId();
				user.put("access_token", accessToken);
				Map<String, Object> info = new LinkedHashMap<String, Object>();
				info.put("name", user.get("name"));
				info.put("avatar", user.get("avatar"));
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("access_token", accessToken);
				data.put("uid", user.get("uid"));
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
		backend.on(SDKConfig.ACTION_GETAUTH, new Backend.Route() {
			public Object handle(Backend.Request request) {
				return appTokenValid(backend, form(request)) ? ok(new LinkedHashMap<String, Object>())
						: error(1006, "app_token expired");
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

	/** The SDK posts multipart forms: text parts go into request.params, a file part as its name with value "file". */
	static Map<String, String> form(Backend.Request request) {
		try {
			String body = new String(request.body, "ISO-8859-1");
			if (!body.startsWith("--")) {
				return request.params;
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
		return request.params;
	}
}
