/*
 * Lists Wi-Fi networks as rows with a signal icon and an SSID, and reports the WifiInfo of a
 * tapped row to a WifiItemListener. setData replaces the list and redraws it. setListener must be
 * called before any row is tapped, since the click handler calls the listener without a null
 * check.
 */
package com.mm.android.deviceaddphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.care.common.entity.wifi.WifiInfo;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;

import java.util.List;

public class GatewayWifiListAdapter extends RecyclerView.Adapter<GatewayWifiListAdapter.WifiViewHolder> {
    private LayoutInflater inflater;
    private List<WifiInfo> wifiList;
    private WifiItemListener listener;

    public GatewayWifiListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Before setData is called, or after it is given null, the list shows no rows.
        return wifiList == null ? 0 : wifiList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull WifiViewHolder holder, int position) {
        final WifiInfo wifiInfo = this.wifiList.get(position);

        // Intensity maps to five icons: 5 is full, 3 or 4 high, 2 medium and 1 low; any other
        // value, such as 0 or 6, shows the no-signal icon.
        if (wifiInfo.getIntensity() == 5) {
            holder.signalIcon.setImageResource(DrawableRes2.wifiSignalFull);
        } else if (wifiInfo.getIntensity() == 3 || wifiInfo.getIntensity() == 4) {
            holder.signalIcon.setImageResource(DrawableRes2.wifiSignalHigh);
        } else if (wifiInfo.getIntensity() == 2) {
            holder.signalIcon.setImageResource(DrawableRes2.wifiSignalMedium);
        } else if (wifiInfo.getIntensity() == 1) {
            holder.signalIcon.setImageResource(DrawableRes2.wifiSignalLow);
        } else {
            holder.signalIcon.setImageResource(DrawableRes2.wifiSignalNone);
        }
        holder.ssidText.setText(wifiInfo.getSSID());

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWifiSelected(wifiInfo);
            }
        });
    }

    @NonNull
    @Override
    public WifiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout's params are resolved against it.
        return new WifiViewHolder(inflater.inflate(LayoutIds.gatewayWifiItem, parent, false));
    }

    public void setListener(WifiItemListener listener) {
        this.listener = listener;
    }

    public void setData(List<WifiInfo> wifiList) {
        // The caller's list is kept by reference, so later changes to it appear only after another
        // setData or notify call.
        this.wifiList = wifiList;
        notifyDataSetChanged();
    }

    public interface WifiItemListener {
        void onWifiSelected(WifiInfo wifiInfo);
    }

    class WifiViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        TextView ssidText;
        ImageView signalIcon;

        public WifiViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(IdRes2.wifiItemLayout);
            ssidText = (TextView) itemView.findViewById(IdRes2.wifiSsidText);
            signalIcon = (ImageView) itemView.findViewById(IdRes2.wifiSignalIcon);

        }
    }
}
