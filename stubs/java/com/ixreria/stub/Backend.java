// Stand-in for the app's backend servers (AMUrl's hosts): one in-memory HTTP server on loopback, used as the app's HTTP proxy.
package com.ixreria.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Every host of the app reaches this server through the http.proxyHost/http.proxyPort settings
 * (see {@link #useAsProxy()}), so no address is written in the app. Routes are keyed by host and
 * path; each area of the app adds its routes in a class com.ixreria.stub.NameApi with a static
 * register(Backend). Data starts from the JSON files in stubs/data (one object of named tables
 * each) and lives in memory.
 */
public class Backend {

	/** The areas whose routes are added, as com.ixreria.stub.<Name>Api; missing ones are skipped. */
	private static final String[] AREAS = { "Start", "Home", "Account", "Settings", "Purse",
			"Homepages", "Product", "Marketing", "Order", "Sns", "Search", "Chat", "Face" };

	public interface Route {
		Object handle(Request request) throws Exception;
	}

	/** One request as the app sent it: query and form parameters together. */
	public static class Request {
		public String method;
		public String host;
		public String path;
		public Map<String, String> params = new LinkedHashMap<String, String>();
		public byte[] body;

		public String param(String name) {
			return params.get(name);
		}

		public int intParam(String name, int defValue) {
			try {
				return Integer.parseInt(params.get(name));
			} catch (Exception e) {
				return defValue;
			}
		}
	}

	public static final Gson GSON = new GsonBuilder().serializeNulls().create();

	private final HttpServer server;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final Map<String, List<Map<String, Object>>> tables = new HashMap<String, List<Map<String, Object>>>();
	/** Every request received, in order. */
	public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
	private int nextId = 1000;

	private Backend(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		// Tables are filled only from the JSON files and kept in memory, so every change made by
		// the routes is lost when the process ends, unlike the servers this stands in for, which
		// keep their data.
		loadData(new File(System.getProperty("backend.data", "stubs/data")));
		for (String area : AREAS) {
			try {
				Class.forName("com.ixreria.stub." + area + "Api")
						.getMethod("register", Backend.class).invoke(null, this);
			} catch (ClassNotFoundException e) {
				// that area has no routes yet
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Starts on the given port (0: any free port). */
	public static Backend start(int port) throws IOException {
		Backend backend = new Backend(port);
		backend.server.start();
		return backend;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/**
	 * Points the app's hosts at this server: plain HTTP through the proxy settings, and https
	 * addresses opened as plain HTTP (so they take the same proxy; this server has no TLS).
	 */
	public Backend useAsProxy() {
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", "" + port());
		System.setProperty("http.nonProxyHosts", "");
		try {
			URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
				public URLStreamHandler createURLStreamHandler(String protocol) {
					return "https".equals(protocol) ? new URLStreamHandler() {
						protected URLConnection openConnection(URL url) throws IOException {
							return new URL("http", url.getHost(), url.getPort() == 443 ? -1 : url.getPort(),
									url.getFile()).openConnection();
						}
					} : null;
				}
			});
		} catch (Error alreadySet) {
			// one factory per JVM: set by an earlier start
		}
		return this;
	}

	/** Back to the data files' rows (the table lists stay the same objects) and no requests. */
	public synchronized void reset() throws IOException {
		for (List<Map<String, Object>> table : tables.values()) {
			table.clear();
		}
		loadData(new File(System.getProperty("backend.data", "stubs/data")));
		requests.clear();
	}

	public void stop() {
		server.stop(0);
	}

	/** Adds a route for the host and path of url (the app's own AMUrl constant); a "*" in the path stands for one path segment. */
	public void on(String url, Route route) {
		URI uri = URI.create(url);
		routes.put(uri.getHost() + uri.getPath(), route);
	}

	/** The route added for url's host and path, or null. */
	public Route route(String url) {
		URI uri = URI.create(url);
		return routes.get(uri.getHost() + uri.getPath());
	}

	public synchronized List<Map<String, Object>> table(String name) {
		List<Map<String, Object>> table = tables.get(name);
		if (table == null) {
			table = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
			tables.put(name, table);
		}
		return table;
	}

	public synchronized int newId() {
		return nextId++;
	}

	/** The first row of the table whose field equals value (compared as text), or null. */
	public Map<String, Object> find(String table, String field, Object value) {
		synchronized (table(table)) {
			for (Map<String, Object> row : table(table)) {
				if (row.get(field) != null && String.valueOf(row.get(field)).equals(String.valueOf(value))) {
					return row;
				}
			}
		}
		return null;
	}

	/** The requests received for url's path. */
	public List<Request> requestsTo(String url) {
		String path = URI.create(url).getPath();
		List<Request> list = new ArrayList<Request>();
		synchronized (requests) {
			for (Request request : requests) {
				if (request.path.equals(path)) {
					list.add(request);
				}
			}
		}
		return list;
	}

	// ---- replies in the shapes the app's beans read ----

	public static Map<String, Object> reply(String code, String msg, Object data) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("code", code);
		map.put("msg", msg);
		map.put("message", msg);
		if (data != null) {
			map.put("data", data);
		}
		return map;
	}

	public static Map<String, Object> ok(Object data) {
		return reply("0", "成功", data);
	}

	public static Map<String, Object> fail(String code, String msg) {
		return reply(code, msg, null);
	}

	/**
	 * One page of rows under listKey, with pageinfo; the page is the request's currentPage (or
	 * page), 1-based, pageSize rows (default 10).
	 */
	public static Map<String, Object> page(Request request, List<?> rows, String listKey) {
		int size = request.intParam("pageSize", 10);
		int page = request.intParam("currentPage", request.intParam("page", 1));
		int total = rows.size();
		int totalPage = (total + size - 1) / size;
		int from = Math.min(total, Math.max(0, (page - 1) * size));
		int to = Math.min(total, from + size);
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		info.put("currentPage", page);
		info.put("pageSize", size);
		info.put("totalCount", total);
		info.put("totalPage", totalPage);
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put(listKey, new ArrayList<Object>(rows.subList(from, to)));
		data.put("pageinfo", info);
		return data;
	}

	// ---- serving ----

	private void serve(HttpExchange exchange) throws IOException {
		Request request = new Request();
		URI uri = exchange.getRequestURI();
		request.method = exchange.getRequestMethod();
		request.host = uri.getHost() != null ? uri.getHost()
				: exchange.getRequestHeaders().getFirst("Host").replaceAll(":.*", "");
		request.path = uri.getPath();
		parseParams(uri.getRawQuery(), request.params);
		request.body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			parseParams(new String(request.body, "UTF-8"), request.params);
		}
		Route route = routes.get(request.host + request.path);
		for (Map.Entry<String, Route> entry : routes.entrySet()) {
			if (route == null && entry.getKey().contains("*") && (request.host + request.path)
					.matches(Pattern.quote(entry.getKey()).replace("*", "\\E[^/]+\\Q"))) {
				route = entry.getValue();
			}
		}
		int status = 200;
		String text;
		if (route == null) {
			status = 404;
			text = GSON.toJson(fail("404", "no such api: " + request.path));
		} else {
			try {
				Object result = route.handle(request);
				text = result instanceof String ? (String) result : GSON.toJson(result);
			} catch (Exception e) {
				status = 500;
				text = GSON.toJson(fail("500", String.valueOf(e)));
			}
		}
		requests.add(request);
		byte[] bytes = text.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type",
				text.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static void parseParams(String query, Map<String, String> params) throws IOException {
		if (query == null || query.length() == 0) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			params.put(key, value);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private void loadData(File dir) throws IOException {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (!file.getName().endsWith(".json")) {
				continue;
			}
			Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
			Map<String, List<Map<String, Object>>> data = GSON.fromJson(reader,
					new TypeToken<Map<String, List<Map<String, Object>>>>() {
					}.getType());
			reader.close();
			for (Map.Entry<String, List<Map<String, Object>>> entry : data.entrySet()) {
				table(entry.getKey()).addAll(entry.getValue());
			}
		}
	}
}
