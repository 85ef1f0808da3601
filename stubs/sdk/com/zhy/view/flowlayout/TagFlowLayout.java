// Stand-in for com.zhy.view.flowlayout.TagFlowLayout: shows the views of its TagAdapter; a tap selects or deselects
// a tag (at most max_select of them, -1 for any number; with 1 the tap moves the selection) and is reported to the
// OnSelectListener and the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> selected = new HashSet<Integer>();
    private TagAdapter adapter;
    private int maxSelect = -1;
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++)
            if ("max_select".equals(attrs.getAttributeName(i)))
                maxSelect = attrs.getAttributeIntValue(i, -1);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        showTags();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    void showTags() {
        removeAllViews();
        selected.clear();
        selected.addAll(adapter.checkedPositions);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            // The library wraps each tag in a checkable TagView; this stub adds the adapter's view
            // itself and marks it with setSelected.
            tag.setSelected(selected.contains(i));
            tag.setOnClickListener(v -> onTag(v, position));
            addView(tag);
        }
    }

    private void onTag(View view, int position) {
        if (selected.contains(position)) {
            selected.remove(position);
            view.setSelected(false);
        } else if (maxSelect == 1 && selected.size() == 1) {
            getChildAt(selected.iterator().next()).setSelected(false);
            selected.clear();
            selected.add(position);
            view.setSelected(true);
        } else if (maxSelect < 1 || selected.size() < maxSelect) {
            selected.add(position);
            view.setSelected(true);
        }
        if (onSelectListener != null)
            onSelectListener.onSelected(new HashSet<Integer>(selected));
        if (onTagClickListener != null)
            onTagClickListener.onTagClick(view, position, this);
    }
}
