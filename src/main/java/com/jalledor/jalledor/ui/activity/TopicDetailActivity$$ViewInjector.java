/*
 * Binds the views of TopicDetailActivity's layout to that activity's fields, and unbinds them
 * again. inject looks up each view id through the ButterKnife finder, casts the result to the
 * field's declared type and assigns it. reset sets the same nineteen fields back to null. The two
 * methods must name the same fields, and inject has to run after the layout is set, because every
 * lookup is required.
 */
package com.jalledor.jalledor.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.jalledor.jalledor.R;

public class TopicDetailActivity$$ViewInjector
{
	/**
	 * source is the object the finder searches for each id. Each quoted string only names the
	 * field for the error raised when an id is absent. A view of the wrong class fails at its
	 * cast.
	 */
	public static void inject(ButterKnife.Finder finder, final TopicDetailActivity activity, Object source)
	{
		activity.back = ((LinearLayout)finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'"));
		activity.title = ((TextView)finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'"));
		activity.bar = ((RelativeLayout)finder.findRequiredView(source, R.id.navigation_bar, "field 'bar'"));
		activity.viewLayout = ((RelativeLayout)finder.findRequiredView(source, R.id.view_layout, "field 'viewLayout'"));
		activity.viewPager = ((ViewPager)finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"));
		activity.pageCount = ((TextView)finder.findRequiredView(source, R.id.page, "field 'pageCount'"));
		activity.content = ((TextView)finder.findRequiredView(source, R.id.content, "field 'content'"));
		activity.createdTime = ((TextView)finder.findRequiredView(source, R.id.time, "field 'createdTime'"));
		activity.topicPraiseCount = ((TextView)finder.findRequiredView(source, R.id.praise, "field 'topicPraiseCount'"));
		activity.topicCollectCount = ((TextView)finder.findRequiredView(source, R.id.collect, "field 'topicCollectCount'"));
		activity.topicTitle = ((TextView)finder.findRequiredView(source, R.id.title, "field 'topicTitle'"));
		activity.topicPrice = ((TextView)finder.findRequiredView(source, R.id.price, "field 'topicPrice'"));
		activity.praiseBtn = ((LinearLayout)finder.findRequiredView(source, R.id.praise_btn, "field 'praiseBtn'"));
		activity.praiseIcon = ((ImageView)finder.findRequiredView(source, R.id.praise_icon, "field 'praiseIcon'"));
		activity.collectBtn = ((LinearLayout)finder.findRequiredView(source, R.id.collect_btn, "field 'collectBtn'"));
		activity.collectIcon = ((ImageView)finder.findRequiredView(source, R.id.collect_icon, "field 'collectIcon'"));
		activity.cartBtn = ((LinearLayout)finder.findRequiredView(source, R.id.cart, "field 'cartBtn'"));
		// addCart is the only field typed as a RippleView, so the layout's add_cart element must
		// be that class or a subclass.
		activity.addCart = ((RippleView)finder.findRequiredView(source, R.id.add_cart, "field 'addCart'"));
		activity.commodityItem = ((LinearLayout)finder.findRequiredView(source, R.id.commodity_item, "field 'commodityItem'"));
	}

	/**
	 * Clears every reference that inject assigned, so the activity no longer holds its views. Any
	 * field read after this is null.
	 */
	public static void reset(TopicDetailActivity activity)
	{
		activity.back = null;
		activity.title = null;
		activity.bar = null;
		activity.viewLayout = null;
		activity.viewPager = null;
		activity.pageCount = null;
		activity.content = null;
		activity.createdTime = null;
		activity.topicPraiseCount = null;
		activity.topicCollectCount = null;
		activity.topicTitle = null;
		activity.topicPrice = null;
		activity.praiseBtn = null;
		activity.praiseIcon = null;
		activity.collectBtn = null;
		activity.collectIcon = null;
		activity.cartBtn = null;
		activity.addCart = null;
		activity.commodityItem = null;
	}
}
