/*
 * Loads the emotion map from the app's info.plist asset into AppConfig.mergedInfoMap. It then
 * checks that EmotionUtil puts an ImageSpan over a known bracketed token, leaves unknown tokens
 * and the text itself unchanged, and inserts a token at the cursor as a spanned image.
 */
package com.jalledor.jalledor.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmotionUtilTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Runs before each test, so tokens can be looked up. putAll adds to whatever the
        // class-level map already holds.
        AppConfig.mergedInfoMap.putAll(PullUtil.parseEmotionMap(context.getAssets().open("info.plist")));
    }

    @Test
    public void knownTokenBecomesImageSpan() {
        TextView view = new TextView(context);
        EmotionUtil.setEmotionText(context, view, "你好[呵呵]和[不存在]");
        Spanned text = (Spanned) view.getText();
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        // The span covers [呵呵] from char 2 to char 6 (end exclusive), after the two chars of 你好.
        // The unknown [不存在] gets no span.
        assertEquals(2, text.getSpanStart(spans[0]));
        assertEquals(6, text.getSpanEnd(spans[0]));
        assertEquals("你好[呵呵]和[不存在]", text.toString());
    }

    @Test
    public void insertEmotionAtCursor() {
        EditText edit = new EditText(context);
        edit.setText("ab");
        // The cursor sits between a and b, so the token is expected at index 1.
        edit.setSelection(1);
        EmotionUtil.insertEmotion(context, edit, "[哈哈]");
        assertEquals("a[哈哈]b", edit.getText().toString());
        assertEquals(1, edit.getText().getSpans(0, edit.length(), ImageSpan.class).length);
    }
}
