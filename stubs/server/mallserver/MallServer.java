package mallserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 商城后端的替身（不是真服务器）：监听 127.0.0.1:8088/my，数据放在内存里，启动时从旁边的 seed.json 读入。
 * 只实现 App 调用的接口，回复 App 的解析器读的 JSON（clientMessage.code/msgContent、data ...）。
 * 每个区域一个类（UserApi ...），在 start() 里登记自己的路径。
 */
public class MallServer {
	public static final int PORT = 8088;
	static final String CONTEXT = "/my";
	/** 本机：App 的 manifest 里 SERVER_HOST 指向这里 */
	static final String BASE = "http://127.0.0.1:" + PORT + CONTEXT;

	interface Route {
		Object handle(Req req) throws Exception;
	}

	/** 一次请求：路径、请求体（JSON）、会话里的用户 */
	static class Req {
		String path;
		String query;       // ?之后的部分
		String[] args;      // 路径里 /* 之后的部分
		String body;
		JSONObject json;
		byte[] raw;
		String contentType;
		JSONObject user;
	}

	static final Map<String, Route> routes = new LinkedHashMap<>();
	static final Map<String, Integer> sessions = new HashMap<>();
	static final Map<String, byte[]> files = new HashMap<>();
	static JSONObject db;
	static int lastId = 1000;
	private static HttpServer server;

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("MallServer: " + BASE + "/");
	}

	public static synchronized void start() throws Exception {
		if (server != null) return;
		reset();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext(CONTEXT, MallServer::serve);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) server.stop(0);
		server = null;
	}

	/** 重新读入种子数据，清空会话和上传的文件 */
	public static synchronized void reset() throws Exception {
		try (InputStream in = MallServer.class.getResourceAsStream("seed.json")) {
			db = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		routes.clear();
		sessions.clear();
		files.clear();
		UserApi.register();
		AppApi.register();
		ForumApi.register();
		ShopApi.register();
		AccountApi.register();
		TopicApi.register();
		OrderApi.register();
		FreeApi.register();
	}

	static void route(String path, Route r) {
		routes.put(path, r);
	}

	private static synchronized void serve(HttpExchange ex) {
		try {
			Req req = new Req();
			req.path = ex.getRequestURI().getPath().substring(CONTEXT.length());
			req.query = ex.getRequestURI().getQuery();
			req.raw = ex.getRequestBody().readAllBytes();
			req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
			req.body = new String(req.raw, StandardCharsets.UTF_8).trim();
			if (req.body.startsWith("{")) req.json = JSON.parseObject(req.body);
			if (req.json == null) req.json = new JSONObject();
			Integer uid = sessions.get(ex.getRequestHeaders().getFirst("token"));
			req.user = uid == null ? null : find("users", uid);
			Route r = routes.get(req.path);
			for (Map.Entry<String, Route> e : routes.entrySet()) {
				String p = e.getKey();
				if (r == null && p.endsWith("/*") && req.path.startsWith(p.substring(0, p.length() - 1))) {
					r = e.getValue();
					req.args = req.path.substring(p.length() - 1).split("/");
				}
			}
			Object out = r == null ? null : r.handle(req);
			if (out == null) {
				send(ex, 404, "text/plain", "not found".getBytes());
			} else if (out instanceof byte[]) {
				send(ex, 200, "application/octet-stream", (byte[]) out);
			} else {
				System.out.println(req.path + " " + (req.body.startsWith("{") ? req.body : ""));
				send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(ex, 500, "text/plain", String.valueOf(e).getBytes());
			} catch (Exception ignored) {
			}
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] data) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, data.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(data);
		}
	}

	// ---- 回复的格式 ----

	static JSONObject ok() {
		return message(200, "OK");
	}

	static JSONObject ok(String key, Object value) {
		JSONObject o = ok();
		o.put(key, value);
		return o;
	}

	static JSONObject fail(String msg) {
		return message(400, msg);
	}

	private static JSONObject message(int code, String msg) {
		JSONObject m = new JSONObject();
		m.put("code", code);
		m.put("msgContent", msg);
		JSONObject o = new JSONObject();
		o.put("clientMessage", m);
		return o;
	}

	// ---- 数据 ----

	static JSONArray table(String name) {
		JSONArray t = db.getJSONArray(name);
		if (t == null) {
			t = new JSONArray();
			db.put(name, t);
		}
		return t;
	}

	static JSONObject find(String table, long id) {
		for (Object o : table(table)) {
			if (((JSONObject) o).getLongValue("id") == id) return (JSONObject) o;
		}
		return null;
	}

	static JSONObject insert(String table, JSONObject row) {
		row.put("id", ++lastId);
		table(table).add(row);
		return row;
	}

	/** 分页：读 page:{pageNum,pageSize}、page:{pageNo,pageSize} 和平铺的 pageNo/pageSize，页码从1开始 */
	static JSONArray page(JSONObject json, JSONArray all) {
		JSONObject p = json.getJSONObject("page");
		if (p == null) p = json;
		int num = p.containsKey("pageNum") ? p.getIntValue("pageNum") : p.getIntValue("pageNo");
		int size = p.getIntValue("pageSize") > 0 ? p.getIntValue("pageSize") : 10;
		int from = Math.max(num, 1) * size - size;
		JSONArray out = new JSONArray();
		for (int i = from; i < all.size() && i < from + size; i++) out.add(all.get(i));
		return out;
	}
}
