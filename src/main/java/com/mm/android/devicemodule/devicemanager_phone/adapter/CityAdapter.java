/*
 * Lists cities in a picker, inflating each row from the layout that the device-compatible provider
 * supplies and marking one row with a check icon. selectedIndex is read in two ways:
 * getSelectedCity treats it as a position in the list, and getView compares it with each city's
 * id.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.helper.CityHelper;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.List;

import resources6.ResourceIds;

public class CityAdapter extends BaseAdapter {

    private Context context;
    private List<CityHelper.City> cities;
    /**
     * Starts at 0, so getSelectedCity returns the first city until setSelectedIndex is called.
     * With an empty list that call throws.
     */
    private int selectedIndex = 0;

    public CityAdapter(Context context, List<CityHelper.City> cities) {
        this.context = context;
        this.cities = cities;
    }

    public CityHelper.City getSelectedCity() {
        return cities.get(selectedIndex);
    }

    /**
     * Only stores the value. The check moves only after the caller triggers a redraw.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override public int getCount() {
        return cities.size();
    }

    @Override public Object getItem(int position) {
        return cities.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder vh;
        if (convertView == null) {
            // Views are inflated only when no recycled row is passed in. The holder caches the two
            // child views so later binds skip findViewById.
            int viewLayoutId = ProviderManager.getDMSSDeviceCompatibleProvider().getTimezoneLayout();
            convertView = LayoutInflater.from(context).inflate(viewLayoutId, parent, false);
            vh = new CityViewHolder();
            convertView.setTag(vh);
            vh.nameView = (TextView) convertView.findViewById(ResourceIds.timezoneName);
            vh.checkView = (ImageView) convertView.findViewById(ResourceIds.timezoneCheck);
        } else {
            vh = (CityViewHolder) convertView.getTag();
        }
        // For example, time zone "GMT+8" and name "Shanghai" render as "(GMT+8)Shanghai".
        vh.nameView.setText("(" + cities.get(position).getTimeZone() + ")" + cities.get(position).getName());
        // Both branches set the check visibility, so a recycled row never keeps the check from a
        // previous city.
        if (cities.get(position).getId() == selectedIndex) {
            vh.checkView.setVisibility(View.VISIBLE);
        } else {
            vh.checkView.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class CityViewHolder {
        TextView nameView;
        ImageView checkView;
    }
}
