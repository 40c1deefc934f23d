/*
 * Feeds CommonSpinnerItem rows to an AdapterView, drawing a title and a check image whose look
 * depends on single- or multi-select mode. Items and mode come either from a Bundle under the keys
 * "data" and "isMutSelect" or straight from the list constructor. saveState writes them back under
 * the same keys, so the Bundle constructor can rebuild the adapter. getView recycles rows through
 * a view holder stored as the view's tag.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.entity.CommonSpinnerItem;

import java.io.Serializable;
import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;

public class CommonSpinnerAdapter extends BaseAdapter {

	private List<CommonSpinnerItem> items;
	private boolean multiSelect;
	private Context context;
	private LayoutInflater inflater;
	
	/**
	 * Expects "data" to hold a List of CommonSpinnerItem. The cast is unchecked, and a missing
	 * "isMutSelect" key means single select.
	 */
	public CommonSpinnerAdapter(Bundle data, Context context) {
		this.context = context;
		this.items = (List<CommonSpinnerItem>) data.getSerializable("data");
		this.multiSelect = data.getBoolean("isMutSelect",false);
		inflater = LayoutInflater.from(context);
	}
	
	public void saveState(Bundle bundle) {
		// The cast requires the list to be Serializable (an ArrayList, for example); any other
		// List type throws ClassCastException here.
		bundle.putSerializable("data", (Serializable)items);
		bundle.putBoolean("isMutSelect", multiSelect);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the item's own id field, not from its position.
		return items.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonSpinnerItem item = items.get(position);
		// A hidden item gets a bare, untagged View. If that view is later passed back as
		// convertView, the instanceof check below forces a fresh inflate instead of a bad cast.
		if (!item.isVisible) {
			View result = new View(context); 
			return result;
		}
		
		CommonSpinnerViewHolder holder= null;
		if (convertView == null || !(convertView.getTag() instanceof CommonSpinnerViewHolder)) {
			convertView = inflater.inflate(ResourceIds2.common_spinner_item, null);
			holder = new CommonSpinnerViewHolder();
			holder.rootView = convertView.findViewById(ResourceIds.item_root);
			holder.iconView = (ImageView) convertView.findViewById(ResourceIds.item_icon);
			holder.titleView = (TextView) convertView.findViewById(ResourceIds.item_title);
			holder.checkView = (ImageView) convertView.findViewById(ResourceIds.item_check);
			holder.dividerView = convertView.findViewById(ResourceIds.item_divider);
			convertView.setTag(holder);
		} else {
			holder = (CommonSpinnerViewHolder) convertView.getTag();
		}
		
		// These resets are needed because a recycled row still carries the previous item's check
		// and icon state.
		holder.checkView.setVisibility(View.INVISIBLE);
		holder.iconView.setVisibility(View.GONE);
		// Only the last row drops its divider; with 3 items, position 2 hides it.
		if (position == getCount() - 1) {
			holder.dividerView.setVisibility(View.GONE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		
		// In multi-select every row shows the selector image, toggled through its selected state.
		// In single select only checked items show the single_check image, and unchecked rows stay
		// INVISIBLE from the reset above.
		if (multiSelect) {
			holder.checkView.setVisibility(View.VISIBLE);
			holder.checkView.setBackgroundResource(DrawableRes2.multi_check_selector);
			if (item.isChecked) {
				holder.checkView.setSelected(true);
			} else {
				holder.checkView.setSelected(false);
			}
		} else {
			if (item.isChecked) {
				holder.checkView.setVisibility(View.VISIBLE);
				holder.checkView.setBackgroundResource(DrawableRes2.single_check);		
			}
		}
		holder.titleView.setText(item.title);
		return convertView;
	}

	public CommonSpinnerAdapter(List<CommonSpinnerItem> items, boolean multiSelect, Context context) {
		this.context = context;
		this.items = items;
		this.multiSelect = multiSelect;
		inflater = LayoutInflater.from(context);
	}
	
	
	/**
	 * Caches the row's child views so findViewById runs only once per inflated row.
	 */
	static class CommonSpinnerViewHolder {
		View rootView;
		ImageView iconView;
		TextView titleView;
		ImageView checkView;
		View dividerView;
	}
	
}
