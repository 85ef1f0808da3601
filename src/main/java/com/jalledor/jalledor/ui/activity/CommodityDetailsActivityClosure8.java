package com.jalledor.jalledor.ui.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalledor.jalledor.bean.Order;
import com.jalledor.jalledor.bean.OrderItem;
import com.jalledor.jalledor.bean.ProductSizeColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CommodityDetailsActivityClosure8 implements View.OnClickListener {
	final CommodityDetailsActivity activity;
	final String action;

	CommodityDetailsActivityClosure8(final CommodityDetailsActivity activity, final String action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View view) {
		if ((activity.popupWindow != null) && (activity.popupWindow.isShowing())) {
			activity.popupWindow.dismiss();
		}
		if (action.equals("pay")) {
			activity.intent = new Intent(activity, SelectPaymentActivity.class);
			activity.intent.putExtra("count", activity.count);
			if (activity.selectedColor != null) {
				activity.intent.putExtra("colorId", true);
				activity.intent.putExtra("colorObj", activity.selectedColor);
			}
			if (activity.selectedSize != null) {
				activity.intent.putExtra("sizeColorObj", activity.selectedSize);
				activity.intent.putExtra("sizeId", true);
			}
			// 确认订单页读的是 order：只含这一件商品
			OrderItem orderItem = new OrderItem();
			orderItem.setItemSkuId(activity.commodity.getId());
			orderItem.setBuyNum(activity.count);
			orderItem.setPrice(activity.commodity.getMemberPrice());
			orderItem.setItem(activity.commodity);
			List<ProductSizeColor> specs = new ArrayList<>();
			if (activity.selectedSize != null) specs.add(activity.selectedSize);
			if (activity.selectedColor != null) specs.add(activity.selectedColor);
			orderItem.setItemSpecifications(specs);
			Order order = new Order();
			order.setOrderItemList(new ArrayList<>(Arrays.asList(orderItem)));
			activity.intent.putExtra("order", order);
			activity.startActivity(activity.intent);
		} else if (action.equals("add")) {
			// Build the add-to-cart request body from the selected specifications
			Map<String, Object> params = new HashMap<>();
			List<Map<String, Object>> specifications = new ArrayList<>();
			Map<String, Object> spec;
			if (activity.selectedSize != null) {
				spec = new HashMap<>();
				spec.put("id", activity.selectedSize.getId());
				specifications.add(spec);
			}
			if (activity.selectedColor != null) {
				spec = new HashMap<>();
				spec.put("id", activity.selectedColor.getId());
				specifications.add(spec);
			}
			params.put("itemSpecifications", specifications);
			params.put("num", activity.count);
			params.put("price", activity.commodity.getMemberPrice() * activity.count);
			params.put("itemSkuId", activity.commodity.getId());
			CommodityDetailsActivity.access$2000(activity, JSON.toJSONString(params));
		}
	}
}
