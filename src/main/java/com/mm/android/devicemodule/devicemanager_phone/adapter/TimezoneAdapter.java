/*
 * Lists StatusEntry rows, labelled either with an enabled text or with the entry's value in a
 * format string, and puts a check on the one row at selectedPosition. The row layout comes from
 * ProviderManager's compatible provider when a row is inflated. Selection lives only in this
 * adapter, and setSelectedPosition does not refresh the views.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.List;

import device.cache2.StatusEntry;
import resources6.ResourceIds;
import resources6.StringRes2;

public class TimezoneAdapter extends BaseAdapter{

    private Context context;
    private List<StatusEntry> items;
    /**
     * Starts at 1, so getSelectedItem on a list of fewer than two items throws
     * IndexOutOfBoundsException.
     */
    private int selectedPosition = 1;

    public TimezoneAdapter(Context context, List<StatusEntry> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * No range check; a selectedPosition outside the list throws from List.get.
     */
    public StatusEntry getSelectedItem() {
        return  items.get(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int pos) {
        // The check mark moves only after the caller calls notifyDataSetChanged.
        selectedPosition = pos;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimezoneViewHolder holder = null;
        if (convertView == null) {
            int layout = ProviderManager.getDMSSDeviceCompatibleProvider().getTimezoneLayout();
            // Inflating against parent with attachToRoot false applies the parent's layout params
            // without adding the view twice.
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
            holder = new TimezoneViewHolder();
            holder.labelView = (TextView) convertView.findViewById(ResourceIds.timezone_label);
            holder.checkView = (ImageView) convertView.findViewById(ResourceIds.timezone_check);
            convertView.setTag(holder);
        } else {
            holder = (TimezoneViewHolder) convertView.getTag();
        }

        if (items.get(position).isEnabled()) {
            holder.labelView.setText(context.getString(StringRes2.status_enabled_text));
        } else {
            // The value is turned into a String first, so the format string needs a %s
            // placeholder.
            holder.labelView.setText(String.format(context.getString(StringRes2.status_value_format), String.valueOf(items.get(position).getValue())));
        }

        // Only the selected row shows its check. Every other row is set to GONE, which also clears
        // a recycled check.
        if (position == selectedPosition) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class TimezoneViewHolder {
        TextView labelView;
        ImageView checkView;
    }

}
