package com.mm.android.mobilecommon.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the single-type list adapters (BaseSingleTypeAdapter).
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /** A tap on a row: its view and its position in the list. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
