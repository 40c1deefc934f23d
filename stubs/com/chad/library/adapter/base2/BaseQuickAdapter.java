/*
 * Stand-in for BaseRecyclerViewAdapterHelper's 4.x adapter (package adapter.base2, served by no
 * registry here): a RecyclerView adapter over a list of items, with the members the project calls.
 */
package com.chad.library.adapter.base2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener<T> {
        void onClick(@NonNull BaseQuickAdapter<T, ?> adapter, @NonNull View view, int position);
    }

    private List<T> items;
    private RecyclerView recyclerView;
    private OnItemClickListener<T> onItemClickListener;

    public BaseQuickAdapter() {
        this(Collections.emptyList());
    }

    public BaseQuickAdapter(@NonNull List<? extends T> items) {
        this.items = new ArrayList<>(items);
    }

    @NonNull
    protected abstract VH onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @Nullable T item);

    protected int getItemViewType(int position, @NonNull List<? extends T> list) {
        return 0;
    }

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = onCreateViewHolder(parent.getContext(), parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                onItemClickListener.onClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    /** Partial rebinds (payloads from notifyItemChanged) go here; by default the whole row is bound. */
    protected void onBindViewHolder(@NonNull VH holder, int position, @Nullable T item, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, position, item);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position, getItem(position));
        } else {
            onBindViewHolder(holder, position, getItem(position), payloads);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, items);
    }

    @Override
    public int getItemCount() {
        return getItemCount(items);
    }

    /** The number of rows shown for the given items; all of them unless a subclass caps it. */
    protected int getItemCount(@NonNull List<? extends T> items) {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /** The RecyclerView this adapter is attached to; only valid while attached. */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public Context getContext() {
        return recyclerView.getContext();
    }

    @NonNull
    public List<T> getItems() {
        return items;
    }

    public void setItems(@NonNull List<? extends T> items) {
        this.items = new ArrayList<>(items);
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public int getItemPosition(@Nullable T item) {
        return items.indexOf(item);
    }

    /** Replaces the items and redraws the list; null clears it. */
    public void submitList(@Nullable List<? extends T> list) {
        items = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void add(@NonNull T data) {
        items.add(data);
        notifyItemInserted(items.size() - 1);
    }

    public void add(int position, @NonNull T data) {
        items.add(position, data);
        notifyItemInserted(position);
    }

    public void addAll(@NonNull Collection<? extends T> collection) {
        int start = items.size();
        items.addAll(collection);
        notifyItemRangeInserted(start, collection.size());
    }

    public void set(int position, @NonNull T data) {
        items.set(position, data);
        notifyItemChanged(position);
    }

    public void removeAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void remove(@NonNull T data) {
        int position = items.indexOf(data);
        if (position >= 0) {
            removeAt(position);
        }
    }

    public BaseQuickAdapter<T, VH> setOnItemClickListener(@Nullable OnItemClickListener<T> listener) {
        onItemClickListener = listener;
        return this;
    }

    @Nullable
    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }
}
