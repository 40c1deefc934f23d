/*
 * Shows a list of devices with a tick on the ones the user has picked, keeping the picks in a list
 * that is matched by serial number. Tapping a row removes a pick with the same serial number if
 * there is one, or else adds the device, then redraws so the tick follows. getSelectedDevices
 * returns the live list itself, so changes made through it show at the next redraw.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;

import java.util.ArrayList;
import java.util.List;

import resources6.ResourceIds;

/**
 * @function: 选择设备适配器
 */

public class DeviceSelectAdapter extends DHBaseAdapter<DeviceEntity> {

    /**
     * Membership is tested by SN equality, not by object identity, so a different entity with the
     * same serial number still counts as picked.
     */
    private List<DeviceEntity> selectedDevices = new ArrayList<>();

    public DeviceSelectAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(DHBaseViewHolder holder, final DeviceEntity item, int position, ViewGroup parent) {
        final RelativeLayout rel_listitem = (RelativeLayout) holder.findViewById(ResourceIds.rel_listitem);
        final TextView txtV_name = (TextView) holder.findViewById(ResourceIds.txtV_name);
        final ImageView imgV_select = (ImageView) holder.findViewById(ResourceIds.imgV_select);
        txtV_name.setText(item.getDeviceName());
        // Reset first because rows are recycled; the loop below sets it again only on an SN match.
        imgV_select.setSelected(false);

        if (selectedDevices.size() > 0) {
            for (DeviceEntity entity : selectedDevices) {
                if (entity.getSN().equals(item.getSN())) {
                    imgV_select.setSelected(true);
                    break;
                } else {
                    imgV_select.setSelected(false);
                }
            }
        }

        // Unpicked rows hide the tick but keep its space (INVISIBLE, not GONE).
        imgV_select.setVisibility(imgV_select.isSelected() ? View.VISIBLE : View.INVISIBLE);
        rel_listitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedDevices.size() > 0) {
                    for (DeviceEntity entity : selectedDevices) {
                        if (entity.getSN().equals(item.getSN())) {
                            imgV_select.setSelected(false);
                            // Returns right after the removal, so the for-each loop never advances
                            // over the list it has just changed.
                            selectedDevices.remove(entity);
                            notifyDataSetChanged();
                            return;
                        }
                    }
                }
                imgV_select.setSelected(true);
                // Adds the row's entity object itself to the picks.
                selectedDevices.add(item);
                notifyDataSetChanged();
            }
        });
    }

    public List<DeviceEntity> getSelectedDevices() {
        return this.selectedDevices;
    }
}
