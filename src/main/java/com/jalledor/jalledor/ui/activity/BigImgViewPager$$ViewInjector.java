/*
 * Binds BigImgViewPager's pager and its two counter TextViews to its fields by layout id, using
 * ButterKnife's finder, which fails when a required view is missing; reset sets the same three
 * fields back to null.
 */
package com.jalledor.jalledor.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class BigImgViewPager$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, BigImgViewPager target, Object source)
  {
    target.viewPager = ((ViewPager)finder.findRequiredView(source, R.id.ViewPager, "field 'viewPager'"));
    target.number = ((TextView)finder.findRequiredView(source, R.id.txt_number, "field 'number'"));
    target.count = ((TextView)finder.findRequiredView(source, R.id.txt_count, "field 'count'"));
  }

  public static void reset(BigImgViewPager target)
  {
    target.viewPager = null;
    target.number = null;
    target.count = null;
  }
}
