package com.jalledor.jalledor.ui.fragments;

import android.view.View;

import com.jalledor.jalledor.bean.Cart;
import com.jalledor.jalledor.utils.LogUtils;

class ShoppingCartFragment$2 implements View.OnClickListener {
    ShoppingCartFragment$2(ShoppingCartFragment shoppingCartFragment) {
        this.shoppingCartFragment = shoppingCartFragment;
    }

    @Override
    public void onClick(View view) {
        boolean select = shoppingCartFragment.checkAll.isChecked();
        LogUtils.debug("ShoppingCartActivity 107 select == " + select);
        shoppingCartFragment.checkAll.setChecked(!select);
        int count = shoppingCartFragment.adapter.getItemCount();

        for (int i = 0; i < count; ++i) {
            Cart cart = shoppingCartFragment.adapter.getItem(i);
            if (select) {
                cart.setCheckItem(true);
            } else {
                cart.setCheckItem(false);
            }
        }

        shoppingCartFragment.adapter.notifyDataSetChanged();
        shoppingCartFragment.updateTotals();
    }

    final ShoppingCartFragment shoppingCartFragment;
}
