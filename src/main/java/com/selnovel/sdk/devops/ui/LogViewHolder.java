/*
 * Plain holder that keeps the adapter next to the row view. All per-row content is set in
 * LogAdapter.onBindViewHolder.
 */
package com.selnovel.sdk.devops.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class LogViewHolder extends RecyclerView.ViewHolder {
    final LogAdapter adapter;

    LogViewHolder(LogAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
