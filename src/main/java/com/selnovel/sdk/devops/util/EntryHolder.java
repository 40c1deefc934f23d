/*
 * Row holder for the entry list that keeps a reference to the adapter that created it.
 */
package com.selnovel.sdk.devops.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class EntryHolder extends RecyclerView.ViewHolder{
     final EntryAdapter adapter;

    EntryHolder(EntryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter=adapter;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
