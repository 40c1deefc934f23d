/*
 * Opens the part detail screen when a part in a gateway's parts list is tapped. It takes the
 * context, activity and device from the ArcPartsHandler that built the list, and ignores taps
 * while the device is offline.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.content.Intent;
import android.view.View;

import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.io.Serializable;
import java.util.List;

/**
 * Arc 部件点击事件监听器
 */
class ArcPartClickListener implements BaseViewHolder.OnItemClickListener {
    /**
     * Device online flag worked out by the handler when the list was bound; it stays fixed for
     * this listener.
     */
    final boolean online;

    /**
     * Same list given to the adapter, so a click position indexes the tapped part; elements are
     * cast to AlarmPartEntity.
     */
    final List parts;

    final ArcPartsHandler handler;

    ArcPartClickListener(ArcPartsHandler handler, boolean online, List parts) {
        this.handler = handler;
        this.online = online;
        this.parts = parts;
    }

    @Override
    public void onItemClick(View view, int position) {
        // When the device is offline every click is ignored, whatever the part's own state.
        if (online) {
            // 仅在线状态为 2 的部件可打开详情页
            if (((AlarmPartEntity) parts.get(position)).getOnline() != 0
                    && ((AlarmPartEntity) parts.get(position)).getOnline() != 1
                    && ((AlarmPartEntity) parts.get(position)).getOnline() == 2) {
                // The target activity class comes from the alarm gateway provider; the cloud
                // device and the tapped part go in under the keys "device" and "device_part".
                Intent intent = new Intent(handler.owner.context, ProviderManager.getAlarmGatewayProvider().getArcPartActivityClass());
                intent.putExtra("device", handler.device.getCloudDevice());
                intent.putExtra("device_part", (Serializable) parts.get(position));
                handler.owner.activity.startActivity(intent);
            }
        }
    }
}
