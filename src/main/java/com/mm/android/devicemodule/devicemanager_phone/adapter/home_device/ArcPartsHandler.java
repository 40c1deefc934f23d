/*
 * Binds a gateway device's part list into its home-card view holder when a message carrying the
 * parts arrives. handleMessage filters the list through the owner, works out whether the device is
 * online, enables or dims the add button, then fills a horizontal RecyclerView. The adapter's
 * clicks go to ArcPartClickListener, which reads the device and owner back from this handler. The
 * list is hidden when no parts remain, and the card's scroll view is reset to its start in both
 * cases.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mm.android.devicemodule.devicemanager_phone.adapter.ArcAlarmPartAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseAdapter;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.LogUtil;

import java.util.List;

import app.resources2.LayoutRes2;

/**
 * Arc 网关设备部件处理Handler
 */
class ArcPartsHandler extends Handler {
    final Device device;

    final BaseHomeDeviceViewHolder holder;

    final ImageDeviceCloudARCViewHolder owner;

    ArcPartsHandler(ImageDeviceCloudARCViewHolder owner, Device device, BaseHomeDeviceViewHolder holder) {
        this.owner = owner;
        this.device = device;
        this.holder = holder;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        //设置加号按钮的enable
        List<AlarmPartEntity> partDatas = (List<AlarmPartEntity>) msg.obj;
        partDatas = owner.filterNonIpcParts(partDatas);
        // Online only when the cloud device exists and its isOnline text equals "true" exactly;
        // null or any other string counts as offline.
        boolean isDeviceOnline = (device.getCloudDevice() != null && "true".equals(device.getCloudDevice().getIsOnline()));
        LogUtil.i("check arc device: " + (device.getCloudDevice() != null ? device.getCloudDevice().getSN() : null) + " isDeviceOnline: " + isDeviceOnline);
        // The add button stays fully opaque and clickable only for an online device whose ARC auth
        // info reports configure as true; otherwise it is dimmed to half alpha and disabled.
        if ((isDeviceOnline && (device.getCloudDevice() != null && device.getCloudDevice().getArcAuthInfo().getConfigure()))) {
            holder.addBtn.setAlpha(1.0f);
            holder.addBtn.setEnabled(true);
            holder.addBtn.setOnClickListener(view -> owner.openAddDeviceActivity(device));
        } else {
            holder.addBtn.setAlpha(0.5f);
            holder.addBtn.setEnabled(false);
        }
        if (partDatas != null && partDatas.size() > 0) {
            holder.arcPartsList.setVisibility(View.VISIBLE);
            // Exceptions from building or filling the adapter are only logged, and the list stays
            // visible.
            try {
                BaseAdapter<AlarmPartEntity> adapter = new ArcAlarmPartAdapter(LayoutRes2.item_arc_alarm_part, isDeviceOnline);
                holder.arcPartsList.setAdapter(adapter);
                LinearLayoutManager layout = new LinearLayoutManager(owner.activity, LinearLayoutManager.HORIZONTAL, false);
                layout.setRecycleChildrenOnDetach(true);
                holder.arcPartsList.setLayoutManager(layout);
                adapter.refreshDatas(partDatas);
                // The listener gets the same filtered list, so click positions match the adapter
                // rows.
                adapter.setOnItemClickListener(new ArcPartClickListener(this, isDeviceOnline, partDatas));
            } catch (Exception e) {
                LogUtil.d("hsv", "gson error == " + e.getMessage());
            }
        } else {
            holder.arcPartsList.setVisibility(View.GONE);
        }

        // Runs on both paths, so a reused holder starts scrolled to the left.
        holder.arcScroll.scrollTo(0, 0);
    }
}
