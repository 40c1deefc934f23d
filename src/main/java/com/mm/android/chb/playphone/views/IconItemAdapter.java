/*
 * Binds a list of IconItem into rows of an icon over a label, marks selection with padding and
 * colour, and forwards icon taps by position to one OnItemClickListener. The list is held by
 * reference, so changes the owning window makes appear after it calls notifyDataSetChanged.
 */
package com.mm.android.chb.playphone.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ColorRes;
import app.ids.ViewIds;

import com.mm.android.mobilecommon.utils.UIUtils;

import java.util.List;

class IconItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

	List<IconItem> items;
	Context context;
	/**
	 * When true, unselected labels use the dimmed colour instead of the normal one.
	 */
	boolean dimmed;
	OnItemClickListener listener;

	public IconItemAdapter(List<IconItem> items, Context context, boolean dimmed) {
		this.items = items;
		this.context = context;
		this.dimmed = dimmed;
	}


	@Override
	public void onBindViewHolder(@NonNull ItemViewHolder holder, @SuppressLint("RecyclerView") final int position) {
		final IconItem item = items.get(position);
		// A selected icon gets 1 dp of padding on every side, converted to pixels for the screen
		// density. Unselected icons get none, which also clears padding left on a recycled row.
		if (item.selected) {
			holder.icon.setPadding(UIUtils.dip2px(context, 1.0F), UIUtils.dip2px(context, 1.0F), UIUtils.dip2px(context, 1.0F), UIUtils.dip2px(context, 1.0F));
		} else {
			holder.icon.setPadding(0, 0, 0, 0);
		}
		holder.icon.setImageResource(item.iconRes);
		// Selection takes precedence over dimmed, and dimmed takes precedence over normal.
		holder.label.setTextColor(this.context.getResources().getColor(item.selected ? ColorRes.itemSelectedText : (this.dimmed ? ColorRes.itemDimmedText : ColorRes.itemNormalText)));
		holder.label.setText(this.context.getString(item.textRes));

		// Only the icon responds to taps. It passes on the position captured at bind time, and
		// taps are dropped while no listener is set.
		holder.icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onItemClick(position);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@NonNull
	@Override
	public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(context).inflate(ViewIds.iconItemView, viewGroup, false);
		return new ItemViewHolder(view);
	}


	public void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	interface OnItemClickListener {

		public void onItemClick(int position);

	}

}
