/*
 * Binds FoundDetailsActivity's twenty-one view fields by id and nulls them in reset. The fields
 * include the navigation bar with its side buttons, images and texts, and the chat and comment
 * entries. They also include a PageStaggeredGridView, a face container with a ViewPager,
 * LinePageIndicator and MultiGridView, and the input row of keyboard button, comment EditText,
 * send text and more button.
 */
package com.jalledor.jalledor.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.zanlabs.widget.infiniteviewpager.indicator.LinePageIndicator;
import com.jalledor.jalledor.views.MultiGridView;
import com.jalledor.jalledor.views.PageStaggeredGridView;

public class FoundDetailsActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, FoundDetailsActivity target, Object source)
  {
    // Each findRequiredView fails with a message naming the quoted field when its id is absent.
    // Each cast fails if the layout uses another widget type, so ids and types here must match the
    // layout.
    target.bar = ((RelativeLayout)finder.findRequiredView(source, R.id.navigation_bar, "field 'bar'"));
    target.back = ((LinearLayout)finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'"));
    target.right = ((LinearLayout)finder.findRequiredView(source, R.id.navigationbar_right, "field 'right'"));
    target.title = ((TextView)finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'"));
    // titleRight and rightText are separate views: R.id.title_right versus
    // R.id.navigationbar_right_text.
    target.titleRight = ((TextView)finder.findRequiredView(source, R.id.title_right, "field 'titleRight'"));
    target.leftImg = ((ImageView)finder.findRequiredView(source, R.id.navigationbar_left_image, "field 'leftImg'"));
    target.rightText = ((TextView)finder.findRequiredView(source, R.id.navigationbar_right_text, "field 'rightText'"));
    target.rightImg = ((ImageView)finder.findRequiredView(source, R.id.navigationbar_right_image, "field 'rightImg'"));
    target.chat = ((LinearLayout)finder.findRequiredView(source, R.id.chat, "field 'chat'"));
    target.comment = ((LinearLayout)finder.findRequiredView(source, R.id.comment, "field 'comment'"));
    target.gridView = ((PageStaggeredGridView)finder.findRequiredView(source, R.id.grid_view, "field 'gridView'"));
    target.llFaceContainer = ((RelativeLayout)finder.findRequiredView(source, R.id.ll_face_container, "field 'llFaceContainer'"));
    target.viewPage = ((ViewPager)finder.findRequiredView(source, R.id.v_pager, "field 'viewPage'"));
    target.linePageIndicator = ((LinePageIndicator)finder.findRequiredView(source, R.id.indicator, "field 'linePageIndicator'"));
    target.noScrollgridview = ((MultiGridView)finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'"));
    target.keyBoard = ((Button)finder.findRequiredView(source, R.id.key_board, "field 'keyBoard'"));
    target.commentEdit = ((EditText)finder.findRequiredView(source, R.id.commentEdit, "field 'commentEdit'"));
    target.commentBtn = ((TextView)finder.findRequiredView(source, R.id.commentButton, "field 'commentBtn'"));
    target.btnMore = ((Button)finder.findRequiredView(source, R.id.btn_more, "field 'btnMore'"));
    target.bottom = ((LinearLayout)finder.findRequiredView(source, R.id.bottom, "field 'bottom'"));
    // emotionPanel is read from the id bt, not from an id matching its name.
    target.emotionPanel = ((LinearLayout)finder.findRequiredView(source, R.id.bt, "field 'emotionPanel'"));
  }

  public static void reset(FoundDetailsActivity target)
  {
    // Clears all twenty-one references in the same order inject assigns them.
    target.bar = null;
    target.back = null;
    target.right = null;
    target.title = null;
    target.titleRight = null;
    target.leftImg = null;
    target.rightText = null;
    target.rightImg = null;
    target.chat = null;
    target.comment = null;
    target.gridView = null;
    target.llFaceContainer = null;
    target.viewPage = null;
    target.linePageIndicator = null;
    target.noScrollgridview = null;
    target.keyBoard = null;
    target.commentEdit = null;
    target.commentBtn = null;
    target.btnMore = null;
    target.bottom = null;
    target.emotionPanel = null;
  }
}
