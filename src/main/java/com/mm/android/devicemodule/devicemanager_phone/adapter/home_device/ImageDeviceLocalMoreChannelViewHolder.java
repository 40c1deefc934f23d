/*
 * Binds a home-list row for a multi-channel local device as a horizontal strip of cover images,
 * one per channel. bindContent builds one cover path per channel in channel order and hands both
 * lists to a ChannelImgAdapter. A cover tap is routed to onChannelClick with the matching channel.
 * bindViewHolder only asks that adapter to redraw its covers, so it needs bindContent to have set
 * the adapter first.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.ChannelImgAdapter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.widget.recyclerview.widget.InnerItemDecoration;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import devicemanager.home.MaintenanceStatusHelper;

import resources6.ResourceIds;

/**
 * 多通道本地设备，横向展示各通道封面
 *
 */
public class ImageDeviceLocalMoreChannelViewHolder extends BaseHomeDeviceViewHolder {

    public ImageDeviceLocalMoreChannelViewHolder(HomeDeviceAdapter adapter, View itemView, final int type) {
        super(adapter, itemView, type);
        contentView = itemView.findViewById(ResourceIds.contentLayout);
        deviceNameText = itemView.findViewById(ResourceIds.deviceNameText);
        moreButton = itemView.findViewById(ResourceIds.moreButton);
        playButton = itemView.findViewById(ResourceIds.playButton);
        channelRecyclerView = itemView.findViewById(ResourceIds.channelRecyclerView);
        // The item decoration is added only here, once per holder, because each call to
        // addItemDecoration stacks another. The layout manager set here is replaced on every
        // bindContent.
        LinearLayoutManager manager = new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false);
        channelRecyclerView.setLayoutManager(manager);
        channelRecyclerView.addItemDecoration(new InnerItemDecoration(itemView.getContext()));
    }

    @Override
    public void bindContent(final BaseHomeDeviceViewHolder holder, final int position) {
        // The device comes from the adapter's list at the bound position. The play button shows
        // only for device type 0.
        Device device = adapter.getDeviceList().get(position);
        if (device.getType() == 0) {
            holder.playButton.setVisibility(View.VISIBLE);
        } else {
            holder.playButton.setVisibility(View.GONE);
        }

        List<String> coverList = new ArrayList<>();
        final List<Channel> channels = device.getChannelList();
        // Each path is built from the device IP, the channel number, the cloud flag, the IP-type
        // flag and the port. Entry i of coverList matches channel i, which the tap handler relies
        // on when it reads channels.get(position).
        for (int i = 0; i < channels.size(); i++) {
            String coverPath = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(device.getIp(), channels.get(i).getNum(), device.isFromCloud(), CommonHelper.isIPType(device), device.getPort());
            coverList.add(coverPath);
        }

        final ChannelImgAdapter channelImgAdapter = new ChannelImgAdapter(context, coverList, channels);
        holder.channelRecyclerView.setAdapter(channelImgAdapter);
        LinearLayoutManager horizontalManager = new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false);
        holder.channelRecyclerView.setLayoutManager(horizontalManager);

        if (holder.roundLabel != null) {
            // Shows the maintenance status of the element at this position, or hides the label
            // when that element or its device is null.
            if (elements.get(position) != null && elements.get(position).getDevice() != null) {
                MaintenanceStatusHelper.showStatus(holder.roundLabel, elements.get(position).getDevice().getMaintenanceStatus());
            } else {
                holder.roundLabel.setVisibility(View.GONE);
            }
        }

        // Checked case by case, the covers are disabled only when a cloud device exists and its
        // isOnline is exactly "false". A null cloud device, "true", or any other value enables
        // them.
        if (device.getCloudDevice() == null || "true".equals(device.getCloudDevice().getIsOnline()) || device.getCloudDevice() == null || !"false".equals(device.getCloudDevice().getIsOnline())) {
            channelImgAdapter.setEnabled(true);
        } else {
            channelImgAdapter.setEnabled(false);
        }

        channelImgAdapter.setOnItemClickListener(new ChannelImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View imageView) {
                if (itemActionListener != null) {
                    itemActionListener.onChannelClick(channels.get(position).getId(), channels.get(position).getName(), device, imageView);
                }
            }
        });
    }

    // 刷新各通道的封面缩略图
    @Override
    public void bindViewHolder(BaseHomeDeviceViewHolder holder, int position) {
        if (holder != null) {
            if (holder.channelRecyclerView != null) {
                RecyclerView.Adapter adapter = holder.channelRecyclerView.getAdapter();
                if (adapter instanceof ChannelImgAdapter) {
                    // The payload reaches the adapter's payload-aware bind for every cover from 0
                    // to the item count, so it can tell a thumbnail refresh from a full bind.
                    // Nothing happens without a ChannelImgAdapter.
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "refreshHomeDeviceThumb");
                }
            }
        }
    }
}
