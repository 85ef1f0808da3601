/*
 * Binds SingleImgActivity's progress wheel and photo view by id from the given source. reset
 * clears both fields again.
 */
package com.jalledor.jalledor.ui.activity;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.views.ProgressWheel;

import uk.co.senab.photoview.PhotoView;

public class SingleImgActivity$$ViewInjector
{
  /**
   * Each lookup fails with the quoted field name when its id is missing.
   */
  public static void inject(ButterKnife.Finder finder, SingleImgActivity activity, Object source)
  {
    activity.progressWheel = ((ProgressWheel)finder.findRequiredView(source, R.id.progressWheel, "field 'progressWheel'"));
    activity.photoView = ((PhotoView)finder.findRequiredView(source, R.id.photoView, "field 'photoView'"));
  }

  public static void reset(SingleImgActivity activity)
  {
    activity.progressWheel = null;
    activity.photoView = null;
  }
}
