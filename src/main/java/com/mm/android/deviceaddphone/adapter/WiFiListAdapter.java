/*
 * Lists scanned Wi-Fi networks from a ScanWifiInfoElement list, each row showing the SSID and one
 * of five signal icons chosen from the strength value. setData replaces the list and redraws all
 * rows. A tap anywhere on a row passes that row's SSID to the WifiItemListener, if one is set. The
 * inflater is built once from the constructor's context and reused for every row.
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

import com.mm.android.care.common.entity.wifi.ScanWifiInfoElement;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;

import java.util.List;

public class WiFiListAdapter extends RecyclerView.Adapter<WiFiListAdapter.WifiViewHolder> {

    private List<ScanWifiInfoElement> wifiList;

    private WifiItemListener listener;

    private LayoutInflater inflater;

    public WiFiListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setListener(WifiItemListener listener) {
        this.listener = listener;
    }

    public void setData(List<ScanWifiInfoElement> wifiList) {
        this.wifiList = wifiList;
        notifyDataSetChanged();
    }

    public interface WifiItemListener {
        void onWiFiItemClick(String ssid);
    }

    @Override
    public int getItemCount() {
        // A null list, before setData or after setData(null), gives zero rows.
        return wifiList == null ? 0 : wifiList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull WifiViewHolder holder, int position) {
        ScanWifiInfoElement element=wifiList.get(position);
        // Strength is bucketed in steps of 25 over 1..100, with each upper bound inclusive. For
        // example, 80 gives level 4, 50 gives level 2 and 10 gives level 1. Zero, negative values
        // and anything above 100 fall to level 0.
        if (element.strength>75&&element.strength<=100){
            holder.strengthIcon.setImageResource(DrawableRes2.wifi_signal_level_4);
        }else if (element.strength>50&&element.strength<=75){
            holder.strengthIcon.setImageResource(DrawableRes2.wifi_signal_level_3);
        }else if (element.strength>25&&element.strength<=50){
            holder.strengthIcon.setImageResource(DrawableRes2.wifi_signal_level_2);
        }else if (element.strength>0&&element.strength<=25){
            holder.strengthIcon.setImageResource(DrawableRes2.wifi_signal_level_1);
        }else{
            holder.strengthIcon.setImageResource(DrawableRes2.wifi_signal_level_0);
        }
        holder.ssidText.setText(element.ssid);
        // The listener is read when the click happens, not when the row is bound, so a listener
        // set later still receives clicks. The handler captures element, the item bound at this
        // position.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, taps on a row do nothing.
                if (listener!=null){
                    listener.onWiFiItemClick(element.ssid);
                }
            }
        });
    }

    @NonNull
    @Override
    public WifiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WifiViewHolder(inflater.inflate(LayoutIds.item_wifi,parent,false));
    }

    class WifiViewHolder extends RecyclerView.ViewHolder{

        ImageView strengthIcon;
        RelativeLayout itemLayout;
        TextView ssidText;

        public WifiViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout=itemView.findViewById(IdRes2.wifi_item);
            ssidText=itemView.findViewById(IdRes2.wifi_ssid);
            strengthIcon=itemView.findViewById(IdRes2.wifi_strength);;
        }
    }
}
