/*
 * Binds linked channel rows, each showing a display name and, when showStatus is on, a PoE icon, a
 * connection state icon and a disconnected hint. The constructor installs an empty item click
 * listener, so taps do nothing. setShowStatus only stores the flag, and later binds use it.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.base.adapter.DHBaseRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseRecyclerViewHolder;
import com.mm.android.mobilecommon.entity.LinkedChanelBeans;
import com.mm.android.mobilecommon.utils.LogUtil;

import resources6.DrawableRes2;
import resources6.ResourceIds;

public class DeviceManagerLinedChannelAdapter extends DHBaseRecyclerViewAdapter<LinkedChanelBeans> {
    /**
     * When false, convert hides the PoE and connection state views.
     */
    boolean showStatus = false;

    public DeviceManagerLinedChannelAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
        setRecylerViewItemClickListener(new DHBaseRecyclerViewAdapter.RecylerViewItemClickListener() {
            @Override
            public void onRecylerViewItemClick(ViewGroup parent, View view, int position) {

            }
        });
    }


    @Override
    public void convert(DHBaseRecyclerViewHolder holder, LinkedChanelBeans item, int position) {
        TextView mDeviceName = (TextView) holder.findViewById(ResourceIds.linked_channel_name);
        try {
            if (item.DeviceInfo != null) {
                if (item.DeviceInfo.VideoInputs != null) {

                        if (item.DeviceInfo.VideoInputs.size() > 0 && !TextUtils.isEmpty(item.DeviceInfo.VideoInputs.get(0).Name)) {
                            mDeviceName.setText(item.DeviceInfo.VideoInputs.get(0).Name);
                        } else if (item.DeviceInfo.VideoInputs.size() > 1 && !TextUtils.isEmpty(item.DeviceInfo.VideoInputs.get(1).Name)) {
                            mDeviceName.setText(item.DeviceInfo.VideoInputs.get(1).Name);
                        } else if (!TextUtils.isEmpty(item.DeviceInfo.Name)) {
                            mDeviceName.setText(item.DeviceInfo.Name);
                        } else {
                            mDeviceName.setText(item.DeviceInfo.Address);
                        }
                } else {
                    if (!TextUtils.isEmpty(item.DeviceInfo.Name)) {
                        mDeviceName.setText(item.DeviceInfo.Name);
                    } else {
                        mDeviceName.setText(item.DeviceInfo.Address);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.d("blue", e.toString());
        }
        if (showStatus) {
            // The PoE icon needs both Enable and PoE to be true.
            if (item.DeviceInfo != null && item.DeviceInfo.Enable&&item.DeviceInfo.PoE) {

                holder.findViewById(ResourceIds.poe_icon).setVisibility(View.VISIBLE);
            }else {
                holder.findViewById(ResourceIds.poe_icon).setVisibility(View.GONE);
            }
            holder.findViewById(ResourceIds.connection_state).setVisibility(View.VISIBLE);
            // Any state other than exactly "Connected", null included, shows the offline icon and
            // the hint, then returns before the line that hides the hint.
            if (!"Connected".equals(item.connectionState)) {

                holder.findViewById(ResourceIds.connection_state).setBackground(mContext.getResources().getDrawable(DrawableRes2.ic_state_offline));
                holder.findViewById(ResourceIds.disconnected_hint).setVisibility(View.VISIBLE);
                return;
            }
            holder.findViewById(ResourceIds.connection_state).setBackground(mContext.getResources().getDrawable(DrawableRes2.ic_state_online));

            } else {
            holder.findViewById(ResourceIds.poe_icon).setVisibility(View.GONE);
            holder.findViewById(ResourceIds.connection_state).setVisibility(View.GONE);

        }
        // Reached by connected rows and by all rows while showStatus is off, so the hint never
        // lingers on a reused view.
        holder.findViewById(ResourceIds.disconnected_hint).setVisibility(View.GONE);

    }


    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }


}
