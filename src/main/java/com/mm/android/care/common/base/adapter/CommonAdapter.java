package com.mm.android.care.common.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;


import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter whose rows all come from one layout; a row view is reused with its
 * ViewHolder, and the subclass fills it (convert) from the item.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(int itemLayoutId, List<T> datas, Context context) {
        mItemLayoutId = itemLayoutId;
        mDatas = datas != null ? datas : new ArrayList<T>();
        mContext = context;
    }

    public abstract void convert(ViewHolder holder, T item, int position, ViewGroup parent);

    /** Shows these rows in place of the old ones. */
    public void replaceData(List<T> data) {
        mDatas = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = convertView != null && convertView.getTag() instanceof ViewHolder
                ? (ViewHolder) convertView.getTag() : new ViewHolder(mContext, parent, mItemLayoutId);
        convert(holder, getItem(position), position, parent);
        return holder.getConvertView();
    }
}
