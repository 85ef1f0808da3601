package com.jalledor.jalledor.ui.fragments;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalledor.jalledor.utils.SizeUtil;

class ShoppingCartFragment$1 extends RecyclerView.ItemDecoration {
    ShoppingCartFragment$1(ShoppingCartFragment shoppingCartFragment) {
        super();
        this.shoppingCartFragment = shoppingCartFragment;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        rect.set(0, SizeUtil.dpToPx(10.0f), 0, 0);
    }

    final ShoppingCartFragment shoppingCartFragment;
}
