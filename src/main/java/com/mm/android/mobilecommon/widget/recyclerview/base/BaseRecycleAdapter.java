package com.mm.android.mobilecommon.widget.recyclerview.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows all come from one layout; the subclass fills a row's view (convert)
 * from its item. addAll shows a new list, addMore appends a page; a tap on a row goes to the
 * RecycleViewItemClick.
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleAdapter.RowHolder> {

    public interface RecycleViewItemClick<T> {
        void onItemClick(View view, T data, int position);
    }

    /** The holder of one row. */
    public static class RowHolder extends RecyclerView.ViewHolder {
        public RowHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    protected final Context mContext;
    protected final int mLayoutId;
    protected List<T> mData = new ArrayList<>();
    private RecycleViewItemClick<T> mItemClick;

    public BaseRecycleAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    public abstract void convert(View view, T data, int position);

    /** Shows these items instead of the current ones (none for null). */
    public void addAll(List<T> items) {
        mData = new ArrayList<>();
        if (items != null) {
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Appends these items (none for null). */
    public void addMore(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public List<T> getData() {
        return mData;
    }

    public void setItemClick(RecycleViewItemClick<T> itemClick) {
        mItemClick = itemClick;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RowHolder holder, int position) {
        final T data = mData.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = holder.getAdapterPosition();
                if (mItemClick != null && current != RecyclerView.NO_POSITION) {
                    mItemClick.onItemClick(view, mData.get(current), current);
                }
            }
        });
        convert(holder.itemView, data, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
