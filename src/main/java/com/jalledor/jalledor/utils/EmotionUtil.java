/*
 * Turns bracketed emotion codes in text into image spans. Each code is looked up in
 * AppConfig.mergedInfoMap, and the mapped PNG is loaded from assets/img and scaled to 1.3 times
 * the text size. Codes with no mapping or no loadable image stay as plain text.
 */
package com.jalledor.jalledor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：把文字中的 [xx] 换成 assets/img 下的表情图片(表情表见 AppConfig.mergedInfoMap)
 */
public class EmotionUtil {
	/**
	 * Matches a bracket pair holding at least one character and no nested bracket, e.g. "[a]" in
	 * "x[a]y", but not "[]".
	 */
	private static final Pattern EMOTION = Pattern.compile("\\[[^\\[\\]]+\\]");

	/** 显示带表情的文字 */
	public static void setEmotionText(Context context, TextView view, String text) {
		if (text == null) {
			view.setText(text);
			return;
		}
		SpannableString ss = new SpannableString(text);
		// With 20px text, icons come out 26 pixels square.
		int size = (int) (view.getTextSize() * 1.3f);
		Matcher m = EMOTION.matcher(text);
		while (m.find()) {
			ImageSpan span = getEmotionSpan(context, m.group(), size);
			if (span != null)
				ss.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		view.setText(ss);
	}

	/** 在光标处插入一个表情 */
	public static void insertEmotion(Context context, EditText edit, String chs) {
		SpannableString ss = new SpannableString(chs);
		ImageSpan span = getEmotionSpan(context, chs, (int) (edit.getTextSize() * 1.3f));
		if (span != null)
			ss.setSpan(span, 0, chs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// A negative selection start (no cursor) falls back to inserting at position 0.
		edit.getEditableText().insert(Math.max(edit.getSelectionStart(), 0), ss);
	}

	private static ImageSpan getEmotionSpan(Context context, String chs, int size) {
		String png = AppConfig.mergedInfoMap.get(chs);
		if (png == null)
			return null;
		try {
			// Any failure to open or decode is printed and yields null, so the code is left
			// unstyled.
			InputStream in = context.getAssets().open("img/" + png + ".png");
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			if (bitmap == null)
				return null;
			BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
			drawable.setBounds(0, 0, size, size);
			return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
