/*
 * Binds Wi-Fi scan results, choosing a signal icon from each network's intensity and hiding the
 * lock icon for open networks.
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

import resources6.DrawableRes2;
import resources6.ResourceIds;

public class WifiListAdapter extends DHBaseAdapter<WifiInfo> {

    public WifiListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override public void convert(DHBaseViewHolder holder, WifiInfo info, int position, ViewGroup parent) {
        TextView name = (TextView) holder.findViewById(ResourceIds.wifiName);
        ImageView lock = (ImageView) holder.findViewById(ResourceIds.wifiLock);
        ImageView wifiImage = (ImageView) holder.findViewById(ResourceIds.wifiSignal);
        // Intensities 5 and 4 share the strongest icon. A value outside 0 to 5 sets no image,
        // leaving whatever a recycled row showed last.
        if (info.getIntensity() == 5) {
            wifiImage.setImageResource(DrawableRes2.wifiSignal4);
        } else if (info.getIntensity() == 4) {
            wifiImage.setImageResource(DrawableRes2.wifiSignal4);
        } else if (info.getIntensity() == 3) {
            wifiImage.setImageResource(DrawableRes2.wifiSignal3);
        } else if (info.getIntensity() == 2) {
            wifiImage.setImageResource(DrawableRes2.wifiSignal2);
        } else if (info.getIntensity() == 1) {
            wifiImage.setImageResource(DrawableRes2.wifiSignal1);
        } else if (info.getIntensity() == 0) {
            wifiImage.setImageResource(DrawableRes2.wifiSignal0);
        }
        name.setText(info.getSSID());
        // Auth is matched against "OPEN" ignoring case, and a null auth shows the lock because
        // equalsIgnoreCase returns false for null. INVISIBLE keeps the lock's space, so names stay
        // aligned across rows.
        lock.setVisibility("OPEN".equalsIgnoreCase(info.getAuth())?View.INVISIBLE:View.VISIBLE);
    }
}
