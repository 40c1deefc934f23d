/*
 * Looks up the icon and label of one inflated grid row once, so each later bind reuses them
 * instead of searching the row again.
 */
package com.mm.android.chb.playphone.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.IdRes;

class ItemViewHolder extends RecyclerView.ViewHolder {
	ImageView icon;
	TextView label;


	public ItemViewHolder(@NonNull View itemView) {
		super(itemView);
		this.icon = (ImageView) itemView.findViewById(IdRes.itemIcon);
		this.label = (TextView) itemView.findViewById(IdRes.itemLabel);
	}


}
