package com.jalledor.jalledor.ui.activity;

import com.jalledor.jalledor.utils.YuyuService;

class CommodityDetailsActivityClosure9 implements Runnable {
	final CommodityDetailsActivity activity;

	CommodityDetailsActivityClosure9(final CommodityDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		YuyuService.getCartItems();
	}
}
