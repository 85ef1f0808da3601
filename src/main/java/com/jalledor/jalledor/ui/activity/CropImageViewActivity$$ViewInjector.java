/*
 * Binds the four views of the crop screen onto a CropImageViewActivity's fields by resource id,
 * and clears them again. inject looks up each id in source through the ButterKnife finder and
 * casts the result. reset sets the same four fields back to null.
 */
package com.jalledor.jalledor.ui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.views.CropImageView;

public class CropImageViewActivity$$ViewInjector
{
	public CropImageViewActivity$$ViewInjector()
	{
	}

	/**
	 * findRequiredView fails when an id is absent from source. The text argument names the field
	 * in that error.
	 */
	public static void inject(final ButterKnife.Finder finder, final CropImageViewActivity target, final Object source)
	{
		target.back = (LinearLayout)finder.findRequiredView(source, R.id.back, "field 'back'");
		target.title = (TextView)finder.findRequiredView(source, R.id.title, "field 'title'");
		target.right = (TextView)finder.findRequiredView(source, R.id.right, "field 'right'");
		target.cropView = (CropImageView)finder.findRequiredView(source, R.id.crop_view, "field 'cropView'");
	}

	public static void reset(final CropImageViewActivity target)
	{
		target.back = null;
		target.title = null;
		target.right = null;
		target.cropView = null;
	}
}
