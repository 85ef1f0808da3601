// Stand-in for com.zhy.view.flowlayout.TagAdapter: the tags of a TagFlowLayout and which of them are selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    final Set<Integer> checkedPositions = new HashSet<Integer>();
    TagFlowLayout layout;

    /**
     * Unlike the library's, there is no array constructor here.
     */
    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedList(int... positions) {
        checkedPositions.clear();
        for (int position : positions)
            checkedPositions.add(position);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (layout != null)
            layout.showTags();
    }
}
