/*
 * RecyclerView holder for one log detail row that keeps the adapter it belongs to; toString adds
 * nothing beyond the superclass.
 */
package com.selnovel.sdk.devops.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class LogDetailViewHolder extends RecyclerView.ViewHolder {
    LogDetailViewHolder(LogDetailAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    final LogDetailAdapter adapter;
}
