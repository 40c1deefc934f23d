package com.mm.android.care.common.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list (RecyclerView) adapter of rows of several types: the subclass makes the holder of a type
 * (createViewTypeHolder), names each row's type (getDataItemViewType) and fills a holder
 * (bindDataToViewHolder). A tap on a row goes to the OnItemClickListener.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> mData = new ArrayList<>();
    private com.mm.android.mobilecommon.base.adapter.BaseViewHolder.OnItemClickListener mOnItemClickListener;

    public abstract BaseViewHolder createViewTypeHolder(ViewGroup parent, int viewType);

    public abstract void bindDataToViewHolder(BaseViewHolder holder, int position, int viewType);

    /** The type of the row at this position; one type (0) unless the subclass says otherwise. */
    public int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getDataItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewTypeHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = holder.getAdapterPosition();
                if (mOnItemClickListener != null && current != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(view, current);
                }
            }
        });
        bindDataToViewHolder(holder, position, getItemViewType(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** Shows these items instead of the current ones (none for null). */
    public void refreshDatas(List<T> items) {
        mData = new ArrayList<>();
        if (items != null) {
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Adds these rows at the end (none for null). */
    public void appendDatas(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public List<T> getDatas() {
        return mData;
    }

    public void setOnItemClickListener(com.mm.android.mobilecommon.base.adapter.BaseViewHolder.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
