package com.mm.android.mobilecommon.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list (RecyclerView) adapter whose rows all come from one layout: the subclass makes the holder
 * of an inflated row (buildViewHolder) and fills it with an item (bindDataToViewHolder). A tap on a
 * row goes to the OnItemClickListener.
 */
public abstract class BaseSingleTypeAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    protected int mLayoutId;
    protected List<T> datas = new ArrayList<>();
    /** The context of the list, set when a row holder is created. */
    protected Context mContext;
    private BaseViewHolder.OnItemClickListener mOnItemClickListener;

    public BaseSingleTypeAdapter(int layoutId) {
        mLayoutId = layoutId;
    }

    public abstract void bindDataToViewHolder(VH holder, T data, int position);

    public abstract VH buildViewHolder(View itemView);

    public BaseViewHolder createViewTypeHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return buildViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewTypeHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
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
        bindDataToViewHolder((VH) holder, getData(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /** Shows these items instead of the current ones (none for null). */
    public void refreshDatas(List<T> items) {
        datas = new ArrayList<>();
        if (items != null) {
            datas.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Adds one row at the end. */
    public void appendData(T item) {
        datas.add(item);
        notifyItemInserted(datas.size() - 1);
    }

    /** Adds these rows at the end (none for null). */
    public void appendDatas(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = datas.size();
        datas.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /** Drops the row at this position (none when out of range). */
    public void removeData(int position) {
        if (position < 0 || position >= datas.size()) {
            return;
        }
        datas.remove(position);
        notifyItemRemoved(position);
    }

    public T getData(int position) {
        return position >= 0 && position < datas.size() ? datas.get(position) : null;
    }

    public List<T> getDatas() {
        return datas;
    }

    public int getDataSize() {
        return datas.size();
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
