/*
 * Binds WifiInfo items to list rows showing the network name, a signal icon picked from the
 * intensity level, and a lock icon that depends on the auth type.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;

import app.resources2.DrawableRes2;
import app.resources2.ResourceIds;

public class WifiInfoAdapter extends DHBaseAdapter<WifiInfo> {


    public WifiInfoAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    @Override
    public void convert(DHBaseViewHolder holder, WifiInfo item,int position,ViewGroup viewGroup) {
        TextView name = (TextView) holder.findViewById(ResourceIds.tv_wifi_name);
        ImageView lock = (ImageView) holder.findViewById(ResourceIds.iv_wifi_lock);
        ImageView intensity = (ImageView) holder.findViewById(ResourceIds.iv_wifi_signal);

        // Levels 1 to 5 map to the matching icon, and 0 shows the level 5 icon. Any other value
        // leaves the image unchanged, so a recycled view keeps the previous row's icon.
        if (item.getIntensity() == 5) {
            intensity.setImageResource(DrawableRes2.wifi_signal_5);
        } else if (item.getIntensity() == 4) {
            intensity.setImageResource(DrawableRes2.wifi_signal_4);
        } else if (item.getIntensity() == 3) {
            intensity.setImageResource(DrawableRes2.wifi_signal_3);
        } else if (item.getIntensity() == 2) {
            intensity.setImageResource(DrawableRes2.wifi_signal_2);
        } else if (item.getIntensity() == 1) {
            intensity.setImageResource(DrawableRes2.wifi_signal_1);
        } else if (item.getIntensity() == 0) {
            intensity.setImageResource(DrawableRes2.wifi_signal_5);
        }

        name.setText(item.getSSID());

        // The lock is hidden, with its space kept, only when auth equals "OPEN" ignoring case. A
        // null auth shows the lock, because equalsIgnoreCase on the literal returns false for
        // null.
        lock.setVisibility("OPEN".equalsIgnoreCase(item.getAuth()) ? View.INVISIBLE : View.VISIBLE);
    }
}
