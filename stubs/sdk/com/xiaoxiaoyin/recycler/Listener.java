// Stand-in for com.xiaoxiaoyin.recycler.Listener: the callbacks of PageRecyclerView and its ArrayAdapter.
package com.xiaoxiaoyin.recycler;

import android.view.View;

public interface Listener {

    interface OnItemClickListener<T> {
        void onItemClick(T item, View view);
    }

    interface OnLoadNextListener {
        void onLoadNext();
    }
}
