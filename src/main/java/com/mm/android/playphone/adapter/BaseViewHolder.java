/*
 * Plain RecyclerView holder that only keeps the item view, used by BaseRecyclerAdapter for every
 * row.
 */
package com.mm.android.playphone.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
