package mallserver;

import static mallserver.MallServer.*;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/** App 的版本和安装包 */
class AppApi {

	static void register() {
		route("/appversion/newVersion", req -> {
			// DownloadService 读的字段：updateContent=更新说明，versionCode=最新版本号(code)，versionName=最新版本名
			JSONObject v = db.getJSONObject("version");
			JSONObject info = new JSONObject();
			info.put("updateContent", v.getString("content"));
			info.put("versionCode", v.getString("versionCode"));
			info.put("versionName", v.getString("versionName"));
			return ok("data", info);
		});
		// 安装包的替身：只是几个字节，不是真的 apk
		route("/app/ShopApp.apk", req -> ("ShopApp " + db.getJSONObject("version").getString("versionName")).getBytes(StandardCharsets.UTF_8));
	}
}
