/*
 * ListView adapter that draws SolarSystemItem rows with a name, an id and a status icon. The
 * constructor copies the given list into allItems and starts the shown list, items, empty. Nothing
 * is displayed until setItems supplies a list, and getCount, getItem and getView all read items.
 * Rows are recycled through a holder stored as the view's tag.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;

import java.util.ArrayList;
import java.util.List;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;

public class SolarSystemAdapter extends BaseAdapter {
    private int layoutRes;
    private List<SolarSystemItem> items;
    private List<SolarSystemItem> allItems; // Copy of the whole data set
    private LayoutInflater inflater;

    /**
     * The shown list starts empty here regardless of what is passed in. Only the copy in allItems
     * receives the given items.
     */
    public SolarSystemAdapter(Context context, int layoutRes, List<SolarSystemItem> solarSystemItems) {
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
        allItems = new ArrayList<>();
        items = new ArrayList<>();
        allItems.addAll(solarSystemItems);
    }

    /**
     * Stores the caller's list by reference without copying or notifying. Call
     * notifyDataSetChanged afterwards so the ListView re-reads getCount.
     */
    public void setItems(List<SolarSystemItem> items) {
        this.items = items;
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
        // The id is the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SolarSystemViewHolder holder = null;
        SolarSystemItem item = items.get(position);
        // Only a null convertView triggers an inflate. A recycled view is assumed to carry a
        // SolarSystemViewHolder tag from this adapter.
        if (convertView == null) {
            holder = new SolarSystemViewHolder();
            convertView = inflater.inflate(layoutRes, null);
            // The outer view's background is set once per inflate, while the root view's
            // background below is reapplied on every bind.
            convertView.setBackgroundResource(ColorRes2.solar_item_background_color);
            holder.rootView = convertView.findViewById(ResourceIds.item_root);
            holder.dividerView = convertView.findViewById(ResourceIds.solar_divider);
            holder.typeView = (TextView) convertView.findViewById(ResourceIds.solar_type);
            holder.idView = (TextView) convertView.findViewById(ResourceIds.solar_id);
            holder.badgeView = (ImageView) convertView.findViewById(ResourceIds.solar_badge);
            holder.nameView = (TextView) convertView.findViewById(ResourceIds.solar_name);
            holder.statusIcon = (ImageView) convertView.findViewById(ResourceIds.solar_status);
            convertView.setTag(holder);
        } else {
            holder = (SolarSystemViewHolder) convertView.getTag();
        }

        // Set UI content
        holder.rootView.setBackgroundResource(DrawableRes2.solar_item_background);

        // Online, offline and alarm each get their own icon. Any other status, including null,
        // falls back to the offline icon.
        if (item.getStatus() == SolarSystemItem.SOLAR_STATUS.SOLAR_ONLINE) {
            holder.statusIcon.setBackgroundResource(DrawableRes2.solar_online);
        } else if (item.getStatus() == SolarSystemItem.SOLAR_STATUS.SOLAR_OFFLINE) {
            holder.statusIcon.setBackgroundResource(DrawableRes2.solar_offline);
        } else if (item.getStatus() == SolarSystemItem.SOLAR_STATUS.SOLAR_ALARM) {
            holder.statusIcon.setBackgroundResource(DrawableRes2.solar_alarm);
        } else {
            holder.statusIcon.setBackgroundResource(DrawableRes2.solar_offline);
        }
        holder.nameView.setText(item.getName());
        holder.idView.setText(item.getId());

        return convertView;
    }

    private static class SolarSystemViewHolder {
        View rootView;
        View dividerView;
        TextView typeView;
        TextView idView;
        ImageView badgeView;
        TextView nameView;
        ImageView statusIcon; 
    }
}
