/*
 * Copies the four views of an image grid cell into a ViewHolder's fields by resource id, and nulls
 * them again in reset; the mask stays a plain View and the others are cast to ImageView.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class ImageGridAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup throws, naming the quoted field, if the id is absent from the source layout.
   */
  public static void inject(ButterKnife.Finder finder, final ImageGridAdapter.ViewHolder target, Object source) {
    target.image = (ImageView) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.indicator = (ImageView) finder.findRequiredView(source, R.id.checkmark, "field 'indicator'");
    target.mask = finder.findRequiredView(source, R.id.mask, "field 'mask'");
    target.chooseArea = (ImageView) finder.findRequiredView(source, R.id.iv_choose_area, "field 'chooseArea'");
  }

  public static void reset(ImageGridAdapter.ViewHolder target) {
    target.image = null;
    target.indicator = null;
    target.mask = null;
    target.chooseArea = null;
  }
}
