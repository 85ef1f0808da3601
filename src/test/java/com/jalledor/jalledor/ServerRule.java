package com.jalledor.jalledor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.HttpUtils;
import com.jalledor.jalledor.utils.ParseUtil;

import java.util.function.BooleanSupplier;

import mallserver.MallServer;
import mallserver.UserApi;

import org.junit.rules.ExternalResource;

/** Starts the server replacement for a test with fresh seed data, and helps a test wait for the app's requests. */
public class ServerRule extends ExternalResource {

	@Override
	protected void before() throws Throwable {
		// Each test gets fresh seed data and an empty AppConfig, so no session carries over from
		// an earlier test.
		MallServer.start();
		MallServer.reset();
		AppConfig.reset();
	}

	/** Logs in with the phone's SMS code as the login screen does, and keeps the session as the app does. */
	public String login(String phone) {
		// A code must be requested first. UserApi.codeFor then reads the code issued for this
		// phone.
		HttpUtils.postJson("/user/valCode", "{\"mobile\":\"" + phone + "\",\"valType\":2}", "");
		String reply = HttpUtils.postJson("/user/mlogin", JSON.toJSONString(java.util.Map.of(
				"valCode", UserApi.codeFor(phone), "loginCode", phone, "source", "self")), "");
		// The session and user info are stored as the app stores them, so later requests with
		// authToken are accepted.
		AppConfig.saveSession(reply);
		AppConfig.appAccount.userInfo = ParseUtil.parseUserInfo(reply);
		return reply;
	}

	/** Runs the main looper until the condition holds (the app's requests answer on other threads). */
	public static void waitFor(BooleanSupplier condition) {
		// Gives up after 10 seconds.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// The main looper is drained before each check, so callbacks posted from worker
			// threads run first.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			try {
				// Real time passes between checks so worker threads and the server can answer.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
