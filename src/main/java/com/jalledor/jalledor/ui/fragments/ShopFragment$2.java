package com.jalledor.jalledor.ui.fragments;

import android.support.v7.widget.GridLayoutManager;

class ShopFragment$2 extends GridLayoutManager.SpanSizeLookup {
    ShopFragment$2(ShopFragment shopFragment, GridLayoutManager gridLayoutManager) {
        this.shopFragment = shopFragment;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return shopFragment.adapter.getItemViewType(position) == 0 ? layoutManager.getSpanCount() : 1;
    }

    final ShopFragment shopFragment;
    final GridLayoutManager layoutManager;
}
