package com.jalledor.jalledor.ui.fragments;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalledor.jalledor.utils.SizeUtil;

class ShopFragment$1 extends RecyclerView.ItemDecoration {
    ShopFragment$1(ShopFragment shopFragment) {
        super();
        this.shopFragment = shopFragment;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        rect.set(SizeUtil.dpToPx(2.0f), 0, SizeUtil.dpToPx(2.0f), SizeUtil.dpToPx(4.0f));
    }

    final ShopFragment shopFragment;
}
