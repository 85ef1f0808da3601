/*
 * Handles taps on the emoticon panel: a tap on the delete key removes the emoticon code or the
 * single character just before the cursor, and any other tap inserts the tapped item's code into
 * the message box through EmotionUtil.
 */
package com.jalledor.jalledor.easemob.chat;

import android.text.TextUtils;

import com.jalledor.jalledor.bean.EmotionKeyVal;
import com.jalledor.jalledor.listener.OnClickObjectListener;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.EmotionUtil;

class EmotionClickListener implements OnClickObjectListener {

    final EAChatActivity activity;

    EmotionClickListener(EAChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object obj) {
        EmotionKeyVal emotionKeyVal = (EmotionKeyVal) obj;
        if (emotionKeyVal.png.equals("selector_delete_expression")) {
            // 点击删除表情的
            if (!TextUtils.isEmpty(activity.mEditTextContent.getText())) {

                int selectionStart = activity.mEditTextContent.getSelectionStart();// 获取光标的位置
                // Nothing is deleted when the text is empty or the cursor sits at the very start.
                if (selectionStart > 0) {
                    String body = activity.mEditTextContent.getText().toString().substring(0, selectionStart);
                    int lastIndexOf = body.lastIndexOf("[");// 获取最后一个表情的位置
                    if (lastIndexOf != -1) {
                        // Example: text hi[smile] with the cursor at 9 gives lastIndexOf 2 and cs
                        // [smile]; if that is a key in mergedInfoMap the whole code from 2 to 9
                        // goes, otherwise only the character before the cursor.
                        CharSequence cs = body.substring(lastIndexOf, selectionStart);
                        if (AppConfig.mergedInfoMap.containsKey(cs.toString()))
                            activity.mEditTextContent.getEditableText().delete(lastIndexOf, selectionStart);
                        else
                            activity.mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
                    } else {
                        activity.mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
                    }
                }
            }
        } else {
            EmotionUtil.insertEmotion(activity, activity.mEditTextContent, emotionKeyVal.chs);
        }
    }
}
