/*
 * EditText that reroutes the context menu's paste command and otherwise behaves as a normal
 * EditText.
 */
package com.jalledor.jalledor.easemob.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 聊天输入框：粘贴时只粘贴纯文字
 */
public class PasteEditText extends EditText {

	public PasteEditText(Context context) {
		super(context);
	}

	public PasteEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		// Swapping the paste id for pasteAsPlainText makes the base class drop clipboard styling.
		// Every other menu id passes through unchanged.
		return super.onTextContextMenuItem(id == android.R.id.paste ? android.R.id.pasteAsPlainText : id);
	}
}
