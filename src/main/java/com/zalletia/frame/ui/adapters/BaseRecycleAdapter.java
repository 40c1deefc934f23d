/*
 * Generic RecyclerView adapter base in which a subclass only binds one data item to one inflated
 * row through convert. Every row uses the same layout and view type, and the adapter itself is the
 * click and long-click listener of each row. onBindViewHolder stores the row's position as the
 * view tag. The click handlers read that tag back, fetch the item from mData and pass both to the
 * RecycleViewItemClick set with setItemClick. The list-editing methods change mData first and then
 * send the matching notify call.
 */
package com.zalletia.frame.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private final String TAG = BaseRecycleAdapter.class.getSimpleName();
    protected List<T> mData;
    protected Context mContext;
    /**
     * Overwritten on every onCreateViewHolder call, so it only holds the most recently inflated
     * row.
     */
    protected View mRootView;
    private int mItemLayoutId;
    /**
     * Stays null until setItemClick is called; until then clicks and long clicks do nothing.
     */
    private RecycleViewItemClick<T> mItemClick = null;

    public BaseRecycleAdapter(Context context, int itemLayoutId) {
        mContext = context;
        mItemLayoutId = itemLayoutId;
        mData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type means any recycled holder can show any position.
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        mRootView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
        BaseViewHolder holder = new BaseViewHolder(mRootView);
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // A position past the data is logged rather than allowed to throw from mData.get.
        if (position < mData.size()) {
            // The tag is the position at bind time, and the click handlers depend on it to find
            // the item.
            holder.itemView.setTag(position);
            convert(holder.itemView, mData.get(position), position);
        } else {
            Log.e(TAG, "onBindViewHolder error,position is" + position);
        }
    }


    /**
     * 添加item， 替换
     *
     * @param list
     */
    public void addAll(final List<T> list) {
        if (null != mData) {
            mData.clear();
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 删除某个item
     *
     * @param position
     */
    public void remove(int position) {
        if (position < mData.size()) {
            mData.remove(position);
            notifyItemRemoved(position);
            // Rows after the removed one shift down and must be rebound so their tags match;
            // removing index 1 of 4 turns old rows 2 and 3 into rows 1 and 2.
            notifyItemRangeChanged(position, mData.size());
        }
    }

    /**
     * 添加一个item
     *
     * @param t
     * @param position
     */
    public void addItem(T t, int position) {
        if (null != mData) {
            // position must lie between 0 and the list size; inserting at 2 into 4 items gives 5
            // and rebinds the 3 rows from 2 to 4.
            mData.add(position, t);
            notifyItemInserted(position);
            notifyItemRangeChanged(position, mData.size() - position);
        }
    }

    /**
     * 添加从某个item开始的数据
     *
     * @param list
     * @param position
     */
    public void addItems(List<T> list, int position) {
        if (null != mData) {
            // Same range rule as addItem; following rows are rebound because their tags shifted by
            // list.size().
            mData.addAll(position, list);
            notifyItemRangeInserted(position, list.size());
            notifyItemRangeChanged(position, mData.size() - position);
        }
    }


    /**
     * 添加更多数据
     *
     * @param newItem
     */
    public void addMoreItems(List<T> newItem) {
        // A null or empty list changes nothing and sends no notification.
        if (null != mData && null != newItem && !newItem.isEmpty()) {
            int position = mData.size();
            mData.addAll(position, newItem);
            // Appending at the end moves no existing row, so no range-changed call is needed.
            notifyItemRangeInserted(position, newItem.size());
        }
    }


    /**
     * 清除列表
     */
    public void clear() {
        // An already empty list skips the full refresh.
        if (null != mData && !mData.isEmpty()) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 把数据item添加view
     *
     * @param item
     * @param data
     * @param position
     */
    public abstract void convert(View item, T data, int position);

    /**
     * 添加item点击事件
     *
     * @param itemClick
     */
    public void setItemClick(RecycleViewItemClick<T> itemClick) {
        mItemClick = itemClick;
    }

    @Override
    public void onClick(View v) {
        if (mItemClick != null) {
            int position = (Integer) v.getTag();
            T t = mData.get(position);
            // Null entries in mData get no callback.
            if (t != null) {
                mItemClick.onItemClick(position,t);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mItemClick != null) {
            int position = (Integer) v.getTag();
            T t = mData.get(position);
            if (t != null) {
                mItemClick.onItemLongClick(position,t);
            }
        }
        // Returning false reports the long click as not consumed.
        return false;
    }

    /**
     * Returns the live list, so edits made through it skip the notify calls the other methods
     * send.
     */
    public List<T> getData(){
        return mData;
    }
}
