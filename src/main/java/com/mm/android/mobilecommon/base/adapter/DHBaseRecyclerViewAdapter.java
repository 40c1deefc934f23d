/*
 * The adapter takes its context from the RecyclerView it is built for and passes that same view
 * back as the parent of each click. onCreateViewHolder inflates mLayoutId for every new holder.
 * onBindViewHolder sets the click listener again and calls convert with the item at the bound
 * position. setData copies the list and redraws every row.
 */
package com.mm.android.mobilecommon.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose rows all come from one layout; the subclass fills a row (convert)
 * from its item through the row's DHBaseRecyclerViewHolder. A tap on a row goes to the
 * RecylerViewItemClickListener with the list as parent.
 */
public abstract class DHBaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<DHBaseRecyclerViewHolder> {

    public interface RecylerViewItemClickListener {
        void onRecylerViewItemClick(ViewGroup parent, View view, int position);
    }

    protected final Context mContext;
    protected final RecyclerView mRecyclerView;
    protected final int mLayoutId;
    protected List<T> mData = new ArrayList<>();
    private RecylerViewItemClickListener mItemClickListener;

    public DHBaseRecyclerViewAdapter(RecyclerView recyclerView, int layoutId) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mLayoutId = layoutId;
    }

    public abstract void convert(DHBaseRecyclerViewHolder holder, T item, int position);

    /**
     * A null list empties the adapter. Because the list is copied, later changes to the caller's
     * list stay out until the next setData.
     */
    public void setData(List<T> data) {
        mData = new ArrayList<>();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public void setRecylerViewItemClickListener(RecylerViewItemClickListener listener) {
        mItemClickListener = listener;
    }

    @NonNull
    @Override
    public DHBaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DHBaseRecyclerViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final DHBaseRecyclerViewHolder holder, int position) {
        // The listener reads the holder's position when tapped, not when bound, so a row that has
        // moved since binding reports its current place. NO_POSITION, for a row that was removed
        // or is waiting for layout, skips the callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = holder.getAdapterPosition();
                if (mItemClickListener != null && current != RecyclerView.NO_POSITION) {
                    mItemClickListener.onRecylerViewItemClick(mRecyclerView, view, current);
                }
            }
        });
        // mData.get throws for a position outside the list; RecyclerView only binds positions
        // below getItemCount.
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
