package com.zalletia.frame.ui.adapters;

/** Row clicks of a BaseRecycleAdapter: the row's position and its item. */
public interface RecycleViewItemClick<T> {
    void onItemClick(int position, T item);

    void onItemLongClick(int position, T item);
}
