/*
 * getView inflates a row only when ListView passes no view to reuse. The new DHBaseViewHolder tags
 * itself on that row, so a reused row gets its holder back from the tag, with the views it has
 * already found. setData copies the given list, so later changes to the caller's list do not reach
 * the rows until setData is called again.
 */
package com.mm.android.mobilecommon.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter whose rows all come from one layout; the subclass fills a row (convert) from
 * its item through the row's DHBaseViewHolder.
 */
public abstract class DHBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mData = new ArrayList<>();

    public DHBaseAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    public abstract void convert(DHBaseViewHolder viewHolder, T item, int position, ViewGroup parent);

    /**
     * A null list empties the adapter.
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

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so after setData the same id can stand for a different
        // item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DHBaseViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = new DHBaseViewHolder(convertView);
        } else {
            holder = (DHBaseViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position, parent);
        return convertView;
    }
}
