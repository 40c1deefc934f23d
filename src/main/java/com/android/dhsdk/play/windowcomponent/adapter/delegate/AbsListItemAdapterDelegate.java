package com.android.dhsdk.play.windowcomponent.adapter.delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AbsListItemAdapterDelegate<I extends T, T, VH extends RecyclerView.ViewHolder> extends AdapterDelegate<List<T>> {
    @Override
    protected final boolean isForViewType(@NonNull List<T> items, int position) {
        // items.get throws if the position is outside the list.
        return isForViewType(items.get(position), items, position);
    }

    protected abstract boolean isForViewType(@NonNull T item, @NonNull List<T> items, int position);

    @Override
    protected final void onBindViewHolder(@NonNull List<T> items,
                                          int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        onBindViewHolder((I) items.get(position), (VH) holder, payloads);
    }

    @NonNull
    @Override
    protected abstract VH onCreateViewHolder(@NonNull ViewGroup parent);

    protected abstract void onBindViewHolder(@NonNull I item, @NonNull VH holder, @NonNull List<Object> payloads);
}
