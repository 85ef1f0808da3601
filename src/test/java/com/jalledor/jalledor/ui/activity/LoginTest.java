/*
 * Robolectric tests for signing in with an SMS code (LoginActivity), the profile guide a new user
 * gets (GuideActivity), and the third-party login buttons. Codes are requested through the UI and
 * read back from UserApi.codeFor; sms() builds a received-SMS broadcast to test automatic code
 * filling. follow() pops the next started intent, checks its class and builds that activity, and
 * answer() hands the activity's result back to its caller through receiveResult.
 */
package com.jalledor.jalledor.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.ServerRule;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.LoginandShared.QQActivity;
import com.jalledor.jalledor.utils.LoginandShared.WBActivity;
import com.jalledor.jalledor.views.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mallserver.UserApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Rule
	public ServerRule server = new ServerRule();

	private static LoginActivity open(String phone) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.mobilePhone)).setText(phone);
		return login;
	}

	private static String askCode(LoginActivity login, String phone) {
		login.findViewById(R.id.get_code).performClick();
		// The code exists on the server only after the request reaches it, so the test polls for
		// it.
		ServerRule.waitFor(() -> UserApi.codeFor(phone) != null);
		return UserApi.codeFor(phone);
	}

	/** An SMS-DELIVER PDU (UCS2 text) as the phone's radio hands it over. */
	private static Intent sms(String text) {
		// The text is encoded as UTF-16BE, the byte order UCS2 SMS data uses.
		byte[] ud = text.getBytes(StandardCharsets.UTF_16BE);
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		// Fixed header bytes followed by the user data; the header's last byte is the user data
		// length in bytes, so the text must fit in one byte's range.
		pdu.writeBytes(new byte[]{0, 4, 11, (byte) 0x91, 0x31, 0x08, 0, 0, 0, (byte) 0xF0, 0, 8, 0x52, 0x10, 0x10, 0, 0, 0, 0, (byte) ud.length});
		pdu.writeBytes(ud);
		// The broadcast carries the format and an array of PDUs, here just one.
		return new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("format", "3gpp")
				.putExtra("pdus", (Serializable) new Object[]{pdu.toByteArray()});
	}

	/**
	 * Asserts the class before building, so a wrong start fails with a clear message.
	 */
	private static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	private static void answer(Activity from, Activity to) {
		// to.getIntent() serves as the request intent, so it must be the intent popped by follow
		// for this caller.
		shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
	}

	@Test
	public void smsCodeLoginOfANewUserOpensTheGuide() {
		LoginActivity login = open("13900000009");
		String code = askCode(login, "13900000009");
		TextView getCode = login.findViewById(R.id.get_code);
		// Requesting a code starts a 60-second countdown and disables the button.
		assertEquals("重新获取(60)", getCode.getText().toString());
		assertFalse(getCode.isEnabled());
		// The code sits inside the message text, and the activity must extract it into the code
		// field.
		login.sendBroadcast(sms("您的验证码是" + code + "，请勿泄露"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(code, ((EditText) login.findViewById(R.id.code)).getText().toString());
		login.findViewById(R.id.login_btn).performClick();
		// A new user without a profile gets a token and is sent on to the guide.
		ServerRule.waitFor(login::isFinishing);
		assertFalse(AppConfig.authToken.isEmpty());
		assertEquals(GuideActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongCodeIsRefusedThenAUserWithProfileGoesBack() {
		LoginActivity login = open("13800000001");
		String code = askCode(login, "13800000001");
		((EditText) login.findViewById(R.id.code)).setText("99999");
		login.findViewById(R.id.login_btn).performClick();
		ServerRule.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(AppConfig.authToken.isEmpty());
		assertFalse(login.isFinishing());
		((EditText) login.findViewById(R.id.code)).setText(code);
		login.findViewById(R.id.login_btn).performClick();
		// With the right code, a user who already has a profile just finishes: the profile is
		// loaded and no further screen starts.
		ServerRule.waitFor(login::isFinishing);
		assertEquals("小鱼妈妈", AppConfig.appAccount.userInfo.getUserBase().getName());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void badPhoneAndEmptyCodeAreRefused() {
		// A five-digit number fails the phone check, so the field shows the error and no countdown
		// starts.
		LoginActivity login = open("12345");
		login.findViewById(R.id.get_code).performClick();
		assertEquals(login.getString(R.string.error_invalid_phone), ((EditText) login.findViewById(R.id.mobilePhone)).getError().toString());
		assertTrue(login.findViewById(R.id.get_code).isEnabled());
		login.findViewById(R.id.login_btn).performClick();
		assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.mobilePhone)).setText("13900000009");
		login.findViewById(R.id.login_btn).performClick();
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void qqWeiboAndWeChatSayTheyAreUnavailable() {
		LoginActivity login = open("");
		login.findViewById(R.id.qqImg).performClick();
		// The first provider's activity finishes at once, and its forwarded result yields the
		// cancelled toast.
		QQActivity qq = follow(login, QQActivity.class);
		assertTrue(qq.isFinishing());
		answer(login, qq);
		assertEquals("登录已取消", ShadowToast.getTextOfLatestToast());
		login.findViewById(R.id.sianImg).performClick();
		WBActivity wb = follow(login, WBActivity.class);
		// Resetting the toasts makes sure the second cancelled toast is a new one.
		ShadowToast.reset();
		answer(login, wb);
		assertEquals("登录已取消", ShadowToast.getTextOfLatestToast());
		// The third provider's app is missing, so it only toasts and the login screen stays.
		login.findViewById(R.id.weixinImg).performClick();
		assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
	}

	@Test
	public void guideUploadsTheCroppedAvatarAndSavesTheProfile() throws Exception {
		server.login("13900000009");
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// The guide checks nickname, birthday and avatar in that order and stops at the first one
		// missing.
		guide.findViewById(R.id.complete).performClick();
		assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
		((EditText) guide.findViewById(R.id.nickname)).setText("小鱼");
		guide.findViewById(R.id.complete).performClick();
		assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());

		guide.findViewById(R.id.select_birthday).performClick();
		SelectBirthdayPup birthday = follow(guide, SelectBirthdayPup.class);
		UserCentreTest.pick(birthday, R.id.yeah, "1996年");
		UserCentreTest.pick(birthday, R.id.day, "31日");
		// The day is picked before the month, so choosing February has to adjust 31 down to 29.
		UserCentreTest.pick(birthday, R.id.month, "2月");	// 闰年二月只有29天
		birthday.findViewById(R.id.complete).performClick();
		answer(guide, birthday);
		assertEquals("1996年2月29日", ((TextView) guide.findViewById(R.id.select_birthday)).getText().toString());
		guide.findViewById(R.id.complete).performClick();
		assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());

		// Inserts one image into MediaStore, reads back the file path it assigned, and writes a
		// real 40x20 PNG there so the picker has something to list.
		ContentValues row = new ContentValues(); // the device's one photo
		row.put(MediaStore.Images.Media.DISPLAY_NAME, "baby.png");
		row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		Uri photo = guide.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		Cursor c = guide.getContentResolver().query(photo, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		c.moveToFirst();
		File file = new File(c.getString(0));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		guide.findViewById(R.id.avatar).performClick();
		MultiImageSelectorActivity picker = follow(guide, MultiImageSelectorActivity.class);
		GridView grid = picker.findViewById(R.id.grid);
		// Choosing the first grid cell and returning leads the guide into the crop screen with
		// that file's path.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_choose_area).performClick();
		answer(guide, picker);
		CropImageViewActivity crop = follow(guide, CropImageViewActivity.class);
		assertEquals(file.getPath(), crop.getIntent().getStringExtra("path"));
		CropImageView cropView = crop.findViewById(R.id.crop_view);
		// Waits until the crop view has loaded the image before saving.
		ServerRule.waitFor(() -> cropView.getDrawable() != null);
		crop.findViewById(R.id.right).performClick();
		answer(guide, crop);

		// Completing the guide uploads the cropped avatar and saves the profile, then opens
		// MainActivity.
		guide.findViewById(R.id.complete).performClick();
		ServerRule.waitFor(() -> shadowOf(guide).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		String avatar = AppConfig.appAccount.userInfo.getUserBase().getAvatar();
		// The bytes the crop screen saved must equal the bytes the server serves for the stored
		// avatar path.
		byte[] saved = Files.readAllBytes(new File(shadowOf(crop).getResultIntent().getStringExtra("savePath")).toPath());
		assertArrayEquals(saved, new URL("http://127.0.0.1:8088/my" + avatar).openStream().readAllBytes());
		// A fresh login returns the stored profile; the reply doubles as the failure message.
		String reply = server.login("13900000009");
		assertTrue(reply, reply.contains("\"name\":\"小鱼\"") && reply.contains(avatar));
	}
}
