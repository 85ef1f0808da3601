// Stand-in for com.xiaoxiaoyin.recycler.adapter.ArrayAdapter: a RecyclerView adapter over a list of items; a tap on
// an item's view goes to its OnItemClickListener.
package com.xiaoxiaoyin.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.xiaoxiaoyin.recycler.Listener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ArrayAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<T> items = new ArrayList<T>();
    private Listener.OnItemClickListener<T> onItemClickListener;

    public ArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final T item = getItem(position);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(item, v);
        });
        onBindItemViewHolder(holder, position, item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Context getContext() {
        return context;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getData() {
        return items;
    }

    public void clear() {
        items.clear();
    }

    public void addAll(Collection<? extends T> collection) {
        items.addAll(collection);
    }

    public void setOnItemClickListener(Listener.OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }
}
