/*
 * Binds the view fields of LoginActivity to views in a layout, and clears those bindings again.
 * inject looks up each id in source through the finder, casts the view to the field's declared
 * type and assigns it on the target. reset nulls the same fourteen fields. LoginActivity.onCreate
 * calls ButterKnife.inject(this) right after setContentView, so every id looked up here must exist
 * in the login layout.
 */
package com.jalledor.jalledor.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class LoginActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which throws an exception naming the quoted field
   * description when the id is not found in source. A layout that lacks any of these ids therefore
   * stops injection at that lookup. The cast after each lookup fails if the view has an
   * incompatible class, for example a TextView where a LinearLayout field is expected.
   */
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
    target.back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mobilePhone, "field 'mobilePhone'");
    target.mobilePhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'bar'");
    target.bar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = (EditText) view;
    view = finder.findRequiredView(source, R.id.forgetPwdTxt, "field 'forgetPwdText'");
    target.forgetPwdText = (TextView) view;
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mloginbtn'");
    target.mloginbtn = (Button) view;
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.qqImg, "field 'qqImg'");
    target.qqImg = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.weixinImg, "field 'weixinImg'");
    target.weixinImg = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sianImg, "field 'sianImg'");
    target.sianImg = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.renrenImg, "field 'renrenImg'");
    target.renrenImg = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.get_code, "field 'getCode'");
    target.getCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.login_back, "field 'loginBack'");
    target.loginBack = (LinearLayout) view;
  }

  /**
   * Sets each field that inject assigns back to null, so the activity keeps no view references
   * afterwards.
   */
  public static void reset(LoginActivity target) {
    target.title = null;
    target.back = null;
    target.mobilePhone = null;
    target.bar = null;
    target.code = null;
    target.forgetPwdText = null;
    target.mloginbtn = null;
    target.register = null;
    target.qqImg = null;
    target.weixinImg = null;
    target.sianImg = null;
    target.renrenImg = null;
    target.getCode = null;
    target.loginBack = null;
  }
}
