/*
 * Feeds CommonSpinnerItem rows to an AdapterView built from the spinner_item layout. Each row has
 * a title and a check image styled for single- or multi-select mode. State comes from a Bundle
 * under the keys "data" and "isMutSelect" or from the list constructor. saveState stores it under
 * the same keys for the Bundle constructor to restore. Rows are recycled through a
 * SpinnerViewHolder kept in the view's tag.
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

public class SpinnerItemAdapter extends BaseAdapter {

	private List<CommonSpinnerItem> items;
	private boolean multiSelect;
	private Context context;
	private LayoutInflater inflater;
	
	/**
	 * "data" must hold a List of CommonSpinnerItem; the cast is unchecked. A missing "isMutSelect"
	 * key defaults to single select.
	 */
	public SpinnerItemAdapter(Bundle data, Context context) {
		this.context = context;
		this.items = (List<CommonSpinnerItem>) data.getSerializable("data");
		this.multiSelect = data.getBoolean("isMutSelect",false);
		inflater = LayoutInflater.from(context);
	}
	
	public void saveState(Bundle bundle) {
		// Throws ClassCastException if the list implementation is not Serializable.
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
		// Uses the item's own id, so ids stay with items when their order changes.
		return items.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonSpinnerItem item = items.get(position);
		// Hidden items render as an empty untagged View. When that view comes back as convertView,
		// the instanceof test makes the next visible item inflate a proper row.
		if (!item.isVisible) {
			View result = new View(context); 
			return result;
		}
		
		SpinnerViewHolder holder= null;
		if (convertView == null || !(convertView.getTag() instanceof SpinnerViewHolder)) {
			convertView = inflater.inflate(ResourceIds2.spinner_item, null);
			holder = new SpinnerViewHolder();
			holder.rootView = convertView.findViewById(ResourceIds.item_root);
			holder.iconView = (ImageView) convertView.findViewById(ResourceIds.item_icon);
			holder.titleView = (TextView) convertView.findViewById(ResourceIds.item_title);
			holder.checkView = (ImageView) convertView.findViewById(ResourceIds.item_check);
			holder.dividerView = convertView.findViewById(ResourceIds.item_divider);
			convertView.setTag(holder);
		} else {
			holder = (SpinnerViewHolder) convertView.getTag();
		}
		
		// Resets are required because recycled rows keep the last item's visibility.
		holder.checkView.setVisibility(View.INVISIBLE);
		holder.iconView.setVisibility(View.GONE);
		// The last position hides the divider; with 5 items, only position 4 does.
		if (position == getCount() - 1) {
			holder.dividerView.setVisibility(View.GONE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		
		// Multi-select always shows the selector and sets selected from isChecked. Single select
		// shows single_check only on checked rows and leaves the others INVISIBLE.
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

	public SpinnerItemAdapter(List<CommonSpinnerItem> items, boolean multiSelect, Context context) {
		this.context = context;
		this.items = items;
		this.multiSelect = multiSelect;
		inflater = LayoutInflater.from(context);
	}
	
	
	/**
	 * Holds child views found once per inflated row.
	 */
	static class SpinnerViewHolder {
		View rootView;
		ImageView iconView;
		TextView titleView;
		ImageView checkView;
		View dividerView;
	}
	
}
