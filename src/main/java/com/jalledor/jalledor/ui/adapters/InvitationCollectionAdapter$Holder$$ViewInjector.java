/*
 * Fills an InvitationCollectionAdapter.Holder's six row views (title, image row, user name, gender
 * icon, time and channel type) from the source by resource id, and nulls them all again in reset.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class InvitationCollectionAdapter$Holder$$ViewInjector {
  /**
   * Each findRequiredView call throws, naming the quoted field, if the id is missing from the row
   * layout.
   */
  public static void inject(ButterKnife.Finder finder, final InvitationCollectionAdapter.Holder target, Object source) {
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.linearLayout = (LinearLayout) finder.findRequiredView(source, R.id.img_ll, "field 'linearLayout'");
    target.userName = (TextView) finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.sex = (ImageView) finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.type = (TextView) finder.findRequiredView(source, R.id.type, "field 'type'");
  }

  /**
   * Drops every view reference so the holder no longer points into the row.
   */
  public static void reset(InvitationCollectionAdapter.Holder target) {
    target.title = null;
    target.linearLayout = null;
    target.userName = null;
    target.sex = null;
    target.time = null;
    target.type = null;
  }
}
