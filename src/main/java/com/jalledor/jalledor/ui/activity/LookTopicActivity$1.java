package com.jalledor.jalledor.ui.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalledor.jalledor.utils.SizeUtil;

class LookTopicActivity$1 extends RecyclerView.ItemDecoration {
    final LookTopicActivity activity;

    LookTopicActivity$1(LookTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(0, SizeUtil.dpToPx(10), 0, 0);
    }
}
