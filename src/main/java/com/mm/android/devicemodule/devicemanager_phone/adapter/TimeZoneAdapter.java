/*
 * Lists time zones and marks the one whose code equals selectedCode with a check icon.
 * setTimeZones copies the given entries into the adapter's own list and redraws. Rows are inflated
 * from the layout that the device-compatible provider returns.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.entity.cloud.TimeZoneEntity;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import resources6.ResourceIds;

public class TimeZoneAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty rather than null, so getCount returns 0 before any data arrives.
     */
    private List<TimeZoneEntity> timeZones = new ArrayList<>();
    private String selectedCode;

    public TimeZoneAdapter(Context context) {
        this.context = context;
    }

    public void setTimeZones(List<TimeZoneEntity> list) {
        // Clearing then adding keeps the same list instance, so a list obtained earlier from
        // getTimeZones stays in step. A null argument throws in addAll after the list has already
        // been cleared.
        timeZones.clear();
        timeZones.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it alter the rows
     * without triggering a redraw.
     */
    public List<TimeZoneEntity> getTimeZones() {
        return timeZones;
    }

    /**
     * Only stores the code; the check moves at the next redraw.
     */
    public void setSelectedCode(String code) {
        selectedCode = code;
    }

    @Override public int getCount() {
        return timeZones.size();
    }

    @Override public Object getItem(int position) {
        return timeZones.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        TimeZoneViewHolder vh;
        if (convertView == null) {
            int viewLayoutId = ProviderManager.getDMSSDeviceCompatibleProvider().getTimezoneLayout();
            convertView = LayoutInflater.from(context).inflate(viewLayoutId, parent, false);
            vh = new TimeZoneViewHolder();
            convertView.setTag(vh);
            vh.nameView = (TextView) convertView.findViewById(ResourceIds.timezoneName);
            vh.checkView = (ImageView) convertView.findViewById(ResourceIds.timezoneCheck);
        } else {
            vh = (TimeZoneViewHolder) convertView.getTag();
        }
        TimeZoneEntity entity = timeZones.get(position);
        vh.nameView.setText(entity.getName());
        // Objects.equals treats two nulls as equal, so while no code is selected, any entity whose
        // code is null shows the check.
        if (Objects.equals(entity.getCode(), selectedCode)) {
            vh.checkView.setVisibility(View.VISIBLE);
        } else {
            vh.checkView.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class TimeZoneViewHolder {
        TextView nameView;
        ImageView checkView;
    }
}
