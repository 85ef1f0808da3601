/*
 * Binds the chat screen's views to fields of EAChatActivity and clears them again. inject() looks
 * up each view in source by its resource id through the ButterKnife finder, casts it to the
 * field's type and stores it on target. reset() sets the same fields back to null, so the activity
 * keeps no view references once it is called. The two methods must cover the same list of fields,
 * so a new bound field needs a line in each of them, and a field dropped from one must be dropped
 * from the other.
 */
package com.jalledor.jalledor.easemob.chat;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.easemob.widget.PasteEditText;
import com.zanlabs.widget.infiniteviewpager.indicator.LinePageIndicator;

public class EAChatActivity$$ViewInjector {
    /**
     * findRequiredView fails when a view is missing, so every id used here must exist in whatever
     * layout source holds; the string argument names the field for that failure message. Each cast
     * throws a ClassCastException if the layout puts a different widget type under the id, so
     * layout and field types must stay in step.
     */
    public static void inject(ButterKnife.Finder finder, EAChatActivity target, Object source) {
        target.back = (LinearLayout) finder.findRequiredView(source, R.id.back, "field 'back'");
        // The field next is bound to the view with id right, so renaming either side needs care.
        target.next = (TextView) finder.findRequiredView(source, R.id.right, "field 'next'");
        target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
        // Fields such as recordingContainer, buttonSetModeKeyboard, buttonSend, more and
        // buttonPressToSpeak are stored without a cast, so their fields accept any View.
        target.recordingContainer = finder.findRequiredView(source, R.id.recording_container, "field 'recordingContainer'");
        target.micImage = (ImageView) finder.findRequiredView(source, R.id.mic_image, "field 'micImage'");
        target.recordingHint = (TextView) finder.findRequiredView(source, R.id.recording_hint, "field 'recordingHint'");
        target.listView = (ListView) finder.findRequiredView(source, R.id.list, "field 'listView'");
        // mEditTextContent is the custom PasteEditText widget, so the layout must declare that
        // class under et_sendmessage.
        target.mEditTextContent = (PasteEditText) finder.findRequiredView(source, R.id.et_sendmessage, "field 'mEditTextContent'");
        target.buttonSetModeKeyboard = finder.findRequiredView(source, R.id.btn_set_mode_keyboard, "field 'buttonSetModeKeyboard'");
        target.edittext_layout = (RelativeLayout) finder.findRequiredView(source, R.id.edittext_layout, "field 'edittext_layout'");
        target.buttonSetModeVoice = finder.findRequiredView(source, R.id.btn_set_mode_voice, "field 'buttonSetModeVoice'");
        target.buttonSend = finder.findRequiredView(source, R.id.btn_send, "field 'buttonSend'");
        target.more = finder.findRequiredView(source, R.id.more, "field 'more'");
        target.buttonPressToSpeak = finder.findRequiredView(source, R.id.btn_press_to_speak, "field 'buttonPressToSpeak'");
        target.expressionViewpager = (ViewPager) finder.findRequiredView(source, R.id.vPager, "field 'expressionViewpager'");
        target.emojiIconContainer = (RelativeLayout) finder.findRequiredView(source, R.id.ll_face_container, "field 'emojiIconContainer'");
        target.btnContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_btn_container, "field 'btnContainer'");
        target.iv_emoticons_normal = (ImageView) finder.findRequiredView(source, R.id.iv_emoticons_normal, "field 'iv_emoticons_normal'");
        target.iv_emoticons_checked = (ImageView) finder.findRequiredView(source, R.id.iv_emoticons_checked, "field 'iv_emoticons_checked'");
        target.loadmorePB = (ProgressBar) finder.findRequiredView(source, R.id.pb_load_more, "field 'loadmorePB'");
        target.btnMore = (Button) finder.findRequiredView(source, R.id.btn_more, "field 'btnMore'");
        target.groupChat = (LinearLayout) finder.findRequiredView(source, R.id.group_chat, "field 'groupChat'");
        target.anchorAvatar = (ImageView) finder.findRequiredView(source, R.id.anchor_avatar, "field 'anchorAvatar'");
        target.anchorTitle = (TextView) finder.findRequiredView(source, R.id.anchor_title, "field 'anchorTitle'");
        target.anchorName = (TextView) finder.findRequiredView(source, R.id.anchor_name, "field 'anchorName'");
        target.timeAnchor = (TextView) finder.findRequiredView(source, R.id.time_anchor, "field 'timeAnchor'");
        target.anchorNumber = (TextView) finder.findRequiredView(source, R.id.anchor_number, "field 'anchorNumber'");
        target.backHand = (RelativeLayout) finder.findRequiredView(source, R.id.back_hand, "field 'backHand'");
        // indicator is a page indicator from an external widget library, looked up and cast like
        // the built-in widgets.
        target.indicator = (LinePageIndicator) finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    }

    /**
     * After this runs, any access to these fields sees null, so it belongs after the last use of
     * the views.
     */
    public static void reset(EAChatActivity target) {
        target.back = null;
        target.next = null;
        target.title = null;
        target.recordingContainer = null;
        target.micImage = null;
        target.recordingHint = null;
        target.listView = null;
        target.mEditTextContent = null;
        target.buttonSetModeKeyboard = null;
        target.edittext_layout = null;
        target.buttonSetModeVoice = null;
        target.buttonSend = null;
        target.more = null;
        target.buttonPressToSpeak = null;
        target.expressionViewpager = null;
        target.emojiIconContainer = null;
        target.btnContainer = null;
        target.iv_emoticons_normal = null;
        target.iv_emoticons_checked = null;
        target.loadmorePB = null;
        target.btnMore = null;
        target.groupChat = null;
        target.anchorAvatar = null;
        target.anchorTitle = null;
        target.anchorName = null;
        target.timeAnchor = null;
        target.anchorNumber = null;
        target.backHand = null;
        target.indicator = null;
    }
}
