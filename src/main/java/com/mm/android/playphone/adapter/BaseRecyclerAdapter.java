/*
 * Base RecyclerView adapter that counts and binds items from a list that subclasses fill, leaving
 * view creation and binding to createItemView and bindItem.
 */
package com.mm.android.playphone.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<V extends BaseViewHolder, T> extends RecyclerView.Adapter<V> {

    protected List<T> items;

    public BaseRecyclerAdapter() {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks onBindViewHolder to read it.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull V holder, int position) {
        if (position < items.size()) {
            bindItem(holder, items.get(position), position);
        }
    }

    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = createItemView(parent, viewType);
        // Always wraps the view in a plain BaseViewHolder and casts it unchecked to V, so V must
        // be BaseViewHolder itself.
        BaseViewHolder baseViewHolder = new BaseViewHolder(itemView);
        return (V) baseViewHolder;
    }

    protected abstract View createItemView(ViewGroup parent, int viewType);

    protected abstract void bindItem(V holder, T item, int position);
}
