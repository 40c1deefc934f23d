/*
 * Base RecyclerView adapter for subclasses that provide an item layout and a binding step: it
 * counts and bounds-checks items, creates holders and forwards each bound item to bindItemView.
 * Subclasses must assign items, context and inflater themselves, because no constructor sets them.
 */
package com.mm.android.chb.playphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<V extends BaseViewHolder,T> extends RecyclerView.Adapter<V>{

    protected List<T> items;
    protected Context context;
    protected LayoutInflater inflater;

    /**
     * A null list counts as empty rather than throwing.
     */
    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }
    /**
     * Positions at or past the list size are skipped, and the holder keeps whatever it last
     * showed.
     */
    @Override
    public void onBindViewHolder(@NonNull V holder, int position) {
        if (position < items.size()) {
            bindItemView(holder,items.get(position),position);
        }
    }
    /**
     * Every holder created is a plain BaseViewHolder around the subclass's item view; the cast to
     * V is unchecked.
     */
    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = createItemView(viewGroup,i);
        V viewHolder = (V) new BaseViewHolder(itemView);
        return viewHolder;
    }

    protected abstract void bindItemView(V holder, T item, int position);

    protected abstract View createItemView(ViewGroup viewGroup,int i);


}
