/*
 * Binds a home-list row for a local XVR device. It shows a horizontal strip of channel covers,
 * built as in the multi-channel row, plus up to two horizontal lists of gateway parts, camera and
 * USB. Channels and part lists all come from currentDevice. A cover tap goes to onChannelClick
 * with the channel at the tapped index. A part tap goes to onGatewayPartClick with the GatewayInfo
 * at the tapped index of the same list handed to that list's adapter.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.mm.android.devicemodule.devicemanager_phone.adapter.ChannelImgAdapter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.XVRPartAdapter;
import com.mm.android.mobilecommon.entity.alarmbox.GatewayInfo;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import devicemanager.home.MaintenanceStatusHelper;

import resources6.DrawableRes2;
import resources6.ResourceIds;

/**
 * 本地XVR设备，展示通道封面及摄像头、USB配件
 *
 */
public class ImageDeviceLocalXVRViewHolder extends BaseHomeDeviceViewHolder {

    public ImageDeviceLocalXVRViewHolder(HomeDeviceAdapter adapter, View itemView, final int type) {
        super(adapter, itemView, type);
        // channelList and secondaryList hold gateway parts, not channel covers; bindContent
        // decides which part type each one shows.
        deviceNameText = itemView.findViewById(ResourceIds.deviceNameText);
        moreButton = itemView.findViewById(ResourceIds.moreButton);
        channelRecyclerView = itemView.findViewById(ResourceIds.channelRecyclerView);
        playButton = itemView.findViewById(ResourceIds.playButton);
        channelList = itemView.findViewById(ResourceIds.channelList);
        secondaryList = itemView.findViewById(ResourceIds.secondaryList);
    }

    @Override
    public void bindContent(final BaseHomeDeviceViewHolder holder, final int position) {
        List<String> coverList = new ArrayList<>();
        final List<Channel> channels = currentDevice.getChannelList();

        // Entry i of coverList matches channel i, which the tap handler relies on when it reads
        // channels.get(position).
        for (int i = 0; i < channels.size(); i++) {
            String coverPath = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(currentDevice.getIp(), channels.get(i).getNum(), currentDevice.isFromCloud(), CommonHelper.isIPType(currentDevice), currentDevice.getPort());
            coverList.add(coverPath);
        }

        ChannelImgAdapter channelImgAdapter = new ChannelImgAdapter(context, coverList, channels);
        holder.channelRecyclerView.setAdapter(channelImgAdapter);
        LinearLayoutManager horizontalManager = new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false);
        // Lets the cover strip's child views go back to the recycled view pool when the strip is
        // detached from the window.
        horizontalManager.setRecycleChildrenOnDetach(true);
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
        // isOnline is exactly "false"; every other case enables them.
        if (currentDevice.getCloudDevice() == null || "true".equals(currentDevice.getCloudDevice().getIsOnline()) || currentDevice.getCloudDevice() == null || !"false".equals(currentDevice.getCloudDevice().getIsOnline())) {
            channelImgAdapter.setEnabled(true);
        } else {
            channelImgAdapter.setEnabled(false);
        }

        channelImgAdapter.setOnItemClickListener(new ChannelImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View imageView) {
                if (itemActionListener != null) {
                    itemActionListener.onChannelClick(channels.get(position).getId(), channels.get(position).getName(), currentDevice, imageView);
                }
            }
        });

        // Both part lists are raw ArrayLists, so each tap handler casts the element to
        // GatewayInfo. A null list and an empty one are treated alike in the checks below.
        ArrayList gwInfo = currentDevice.getGatewayCameraPartInfos();
        ArrayList usbGwInfo = currentDevice.getGatewayUsbPartInfos();
        // No parts of either kind hides both part lists.
        if ((gwInfo == null || gwInfo.size() == 0) && (usbGwInfo == null || usbGwInfo.size() == 0)) {
            holder.channelList.setVisibility(View.GONE);
            holder.secondaryList.setVisibility(View.GONE);
        } else if (gwInfo != null && gwInfo.size() != 0 && usbGwInfo != null && usbGwInfo.size() != 0) {
            holder.channelList.setVisibility(View.VISIBLE);
            holder.secondaryList.setVisibility(View.VISIBLE);
            XVRPartAdapter usbAdapter = new XVRPartAdapter(context, usbGwInfo, DrawableRes2.usbGatewayIcon);
            holder.channelList.setAdapter(usbAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false);
            horizontalManager.setRecycleChildrenOnDetach(true);
            holder.channelList.setLayoutManager(manager);
            usbAdapter.setListener(new XVRPartAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    if (itemActionListener != null) {
                        itemActionListener.onGatewayPartClick(currentDevice, (GatewayInfo) usbGwInfo.get(index));
                    }
                }
            });
            XVRPartAdapter adapter = new XVRPartAdapter(context, gwInfo, DrawableRes2.cameraGatewayIcon);
            holder.secondaryList.setAdapter(adapter);
            LinearLayoutManager manager1 = new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false);
            horizontalManager.setRecycleChildrenOnDetach(true);
            holder.secondaryList.setLayoutManager(manager1);
            adapter.setListener(new XVRPartAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    if (itemActionListener != null) {
                        itemActionListener.onGatewayPartClick(currentDevice, (GatewayInfo) gwInfo.get(index));
                    }
                }
            });
        } else {
            // Exactly one kind is present here: it goes in channelList and secondaryList is
            // hidden. The camera list is checked first, so 3 camera parts and a null USB list put
            // the camera parts in channelList.
            holder.channelList.setVisibility(View.VISIBLE);
            holder.secondaryList.setVisibility(View.GONE);
            if (gwInfo != null && gwInfo.size() != 0) {
                XVRPartAdapter adapter = new XVRPartAdapter(context, gwInfo, DrawableRes2.cameraGatewayIcon);
                holder.channelList.setAdapter(adapter);
                LinearLayoutManager manager1 = new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false);
                horizontalManager.setRecycleChildrenOnDetach(true);
                holder.channelList.setLayoutManager(manager1);
                adapter.setListener(new XVRPartAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        if (itemActionListener != null) {
                            itemActionListener.onGatewayPartClick(currentDevice, (GatewayInfo) gwInfo.get(index));
                        }
                    }
                });
            } else {
                // Reached only when the camera list is null or empty, so the USB list is the
                // non-empty one here.
                XVRPartAdapter adapter = new XVRPartAdapter(context, usbGwInfo, DrawableRes2.usbGatewayIcon);
                holder.channelList.setAdapter(adapter);
                LinearLayoutManager manager1 = new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false);
                horizontalManager.setRecycleChildrenOnDetach(true);
                holder.channelList.setLayoutManager(manager1);
                adapter.setListener(new XVRPartAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        if (itemActionListener != null) {
                            itemActionListener.onGatewayPartClick(currentDevice, (GatewayInfo) usbGwInfo.get(index));
                        }
                    }
                });
            }
        }
    }
}
