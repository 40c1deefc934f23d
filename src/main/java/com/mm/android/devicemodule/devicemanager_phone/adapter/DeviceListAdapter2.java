/*
 * Shows device names in a plain list, one row per Device from the list given to setDevices, and
 * reuses inflated rows through a holder stored in the view tag.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.android.mobilecommon.entity.db.Device;

import java.util.ArrayList;

import resources6.ResourceIds;
import resources6.ResourceIds2;

public class DeviceListAdapter2 extends BaseAdapter {
	
	private ArrayList<Device> devices;
	private LayoutInflater inflater;
	
	public DeviceListAdapter2(Context ctx) {
		inflater = LayoutInflater.from(ctx);
	}

	/**
	 * @param devices the devices to set
	 */
	public void setDevices(ArrayList<Device> devices) {
		// Only stores the list, so nothing redraws until the caller notifies the adapter; a null
		// list makes getCount report zero rows.
		this.devices = devices;
	}

	@Override
	public int getCount() {
		if (devices != null) {
			return devices.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (devices != null) {
			return devices.get(position);
		}
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeviceViewHolder holder;
		// A row is inflated only when no recycled view is passed in; otherwise the holder in its
		// tag supplies the name view, so every row must come from item_device_name.
		if (convertView == null) {
			convertView = inflater.inflate(ResourceIds2.item_device_name, null);
			holder = new DeviceViewHolder();
			holder.nameView = (TextView) convertView.findViewById(ResourceIds.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (DeviceViewHolder) convertView.getTag();
		}
		holder.nameView.setText(devices.get(position).getDeviceName());
		return convertView;
	}
	
		
	class DeviceViewHolder {
		TextView nameView;
	}

}
