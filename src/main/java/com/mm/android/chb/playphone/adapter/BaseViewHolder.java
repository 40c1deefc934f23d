/*
 * Wraps a RecyclerView item view so binders can look up child views by id through the holder.
 */
package com.mm.android.chb.playphone.adapter;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View findViewById(@IdRes int resId){
        return itemView.findViewById(resId);
    }
}
