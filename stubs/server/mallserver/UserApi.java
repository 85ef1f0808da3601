package mallserver;

import static mallserver.MallServer.*;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/** 用户：验证码、登录、当前用户、签到、退出登录、完善资料；文件的上传和读取 */
public class UserApi {
	/** 手机号 → 验证码；发不了短信，验证码打印在控制台上 */
	static final Map<String, String> codes = new HashMap<>();
	/** 没上传过的种子图片（/f/file/xxx.png）：200x200 的纯色 PNG，颜色按名字取，图与图分得开；
	 *  启动时就做好，服务器一次只答一个请求，答得和从前的空白图一样快 */
	static final List<byte[]> SEED_PNGS = new ArrayList<>();
	static {
		for (int rgb : new int[]{0xe74c3c, 0x3498db, 0x27ae60, 0xf39c12, 0x9b59b6, 0x1abc9c, 0xe67e22, 0x34495e})
			SEED_PNGS.add(solidPng(rgb));
	}

	static void register() {
		codes.clear();
		route("/user/valCode", req -> {
			String mobile = req.json.getString("mobile");
			if (mobile == null || !mobile.matches("1\\d{10}")) return fail("手机号码不正确");
			String code = String.format("%04d", new Random().nextInt(10000));
			codes.put(mobile, code);
			System.out.println("验证码 " + mobile + " : " + code);
			return ok();
		});
		route("/user/mlogin", UserApi::login);
		route("/user/current", req -> req.user == null ? ok() : ok("data", userInfo(req.user)));
		route("/user/newCheckin", UserApi::checkin);
		route("/user/nout", req -> {
			sessions.values().removeIf(id -> req.user != null && id == req.user.getIntValue("id"));
			return ok();
		});
		route("/user/compleatReg", req -> {
			if (req.user == null) return fail("请先登录");
			req.user.put("gender", req.json.getIntValue("sex"));
			for (String k : new String[]{"name", "birthDay", "avatar"}) {
				if (req.json.containsKey(k)) req.user.put(k, req.json.get(k));
			}
			return ok("data", userInfo(req.user));
		});
		route("/f/upload", UserApi::upload);
		route("/f/file/*", req -> files.containsKey(req.args[0]) ? files.get(req.args[0])
				: req.args[0].endsWith(".png") ? seedPng(req.args[0]) : null);
	}

	static byte[] seedPng(String name) {
		return SEED_PNGS.get(Math.floorMod(name.hashCode(), SEED_PNGS.size()));
	}

	static byte[] solidPng(int rgb) {
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(rgb));
		g.fillRect(0, 0, 200, 200);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}

	/** multipart/form-data 上传：存下文件，回复 data.url（/f/file/名字） */
	static Object upload(MallServer.Req req) {
		String type = req.contentType == null ? "" : req.contentType;
		int b = type.indexOf("boundary=");
		if (b < 0) return fail("没有文件");
		String raw = new String(req.raw, StandardCharsets.ISO_8859_1);
		int f = raw.indexOf("filename=\"");
		int start = raw.indexOf("\r\n\r\n", f) + 4;
		int stop = raw.indexOf("\r\n--" + type.substring(b + 9), start);
		if (f < 0 || start < 4 || stop < 0) return fail("没有文件");
		String fileName = raw.substring(f + 10, raw.indexOf('"', f + 10));
		String name = UUID.randomUUID() + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
		files.put(name, Arrays.copyOfRange(req.raw, start, stop));
		JSONObject data = new JSONObject();
		data.put("url", "/f/file/" + name);
		return ok("data", data);
	}

	/** 测试用：发给这个手机号的验证码（相当于读短信） */
	public static String codeFor(String mobile) {
		return codes.get(mobile);
	}

	/** 手机号+验证码登录：找到或新建用户，开一个会话 */
	static Object login(MallServer.Req req) {
		String phone = req.json.getString("loginCode");
		String code = req.json.getString("valCode");
		if (code == null || !code.equals(codes.get(phone))) return fail("验证码错误");
		codes.remove(phone);
		JSONObject user = null;
		for (Object o : table("users")) {
			if (phone.equals(((JSONObject) o).getString("phone"))) user = (JSONObject) o;
		}
		if (user == null) {
			user = new JSONObject();
			user.put("phone", phone);
			user.put("name", phone);
			insert("users", user);
		}
		String session = UUID.randomUUID().toString();
		sessions.put(session, user.getIntValue("id"));
		JSONObject data = userInfo(user);
		data.put("sessionId", session);
		data.put("userId", user.getString("id"));
		return ok("data", data);
	}

	/** App 的 UserInfoBean：{userBase:{...}}；还没填资料（没有头像）的用户没有 userBase */
	static JSONObject userInfo(JSONObject user) {
		JSONObject info = new JSONObject();
		if (user.getString("avatar") != null) {
			JSONObject base = (JSONObject) user.clone();
			base.remove("checkin");
			info.put("userBase", base);
		}
		return info;
	}

	/** 每天一次；连续签到的天数，昨天签过就加一，否则从一开始 */
	static Object checkin(MallServer.Req req) {
		if (req.user == null) return fail("请先登录");
		LocalDate today = LocalDate.now();
		JSONObject c = req.user.getJSONObject("checkin");
		JSONObject sign = new JSONObject();
		if (c != null && today.toString().equals(c.getString("date"))) {
			sign.put("message", "今天已经签到过了");
		} else {
			int count = c != null && today.minusDays(1).toString().equals(c.getString("date")) ? c.getIntValue("count") + 1 : 1;
			c = new JSONObject();
			c.put("date", today.toString());
			c.put("count", count);
			req.user.put("checkin", c);
			sign.put("message", "签到成功，获得" + Math.min(count, 5) + "个积分");
		}
		sign.put("checkinCount", c.getIntValue("count"));
		return ok("data", sign);
	}
}
