/*
 * Binds one home-list row for an XVR device. It shows a horizontal strip of channel cover images
 * and, for some cloud devices, a channel count next to the visible share, deposit or share-view
 * layout. It also shows the maintenance label and up to two horizontal lists of gateway parts, USB
 * and camera. Channel and part taps go to itemActionListener together with currentDevice. Each
 * bind builds new adapters and layout managers for the nested lists.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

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

public class ImageDeviceCloudXVRViewHolder extends BaseHomeDeviceViewHolder {

    private TextView shareTipCountLabel;
    private TextView shareTipCountText;
    private TextView depositCountLabel;
    private TextView depositCountText;
    private TextView shareCountLabel;
    private TextView shareCountText;

    public ImageDeviceCloudXVRViewHolder(HomeDeviceAdapter adapter, View root, int type) {
        super(adapter, root, type);
        deviceNameText = root.findViewById(ResourceIds.device_name);
        moreButton = root.findViewById(ResourceIds.more_button);
        channelRecyclerView = root.findViewById(ResourceIds.channel_recycler_view);
        playButton = root.findViewById(ResourceIds.play_button);
        roundLabel = root.findViewById(ResourceIds.round_label);

        shareTipLayout = root.findViewById(ResourceIds.share_tip_layout);
        shareTipIcon = root.findViewById(ResourceIds.share_tip_icon);
        shareTipText = root.findViewById(ResourceIds.share_tip_text);
        depositLayout = root.findViewById(ResourceIds.deposit_layout);
        depositText = root.findViewById(ResourceIds.deposit_text);
        shareLayout = root.findViewById(ResourceIds.share_layout);
        receiveShareText = root.findViewById(ResourceIds.receive_share_text);
        shareTipCountLabel = root.findViewById(ResourceIds.share_tip_count_label);
        shareTipCountText = root.findViewById(ResourceIds.share_tip_count);
        depositCountLabel = root.findViewById(ResourceIds.deposit_count_label);
        depositCountText = root.findViewById(ResourceIds.deposit_count);
        shareCountLabel = root.findViewById(ResourceIds.share_count_label);
        shareCountText = root.findViewById(ResourceIds.share_count);
        channelList = root.findViewById(ResourceIds.channel_list);
        secondaryList = root.findViewById(ResourceIds.secondary_list);
    }

    @Override
    public void bindContent(BaseHomeDeviceViewHolder holder, int position) {

        // Builds one cover path per channel, in list order, so index i of imageList matches index
        // i of channels. The item click relies on this when it calls channels.get(position).
        List<String> imageList = new ArrayList<>();
        List<Channel> channels = currentDevice.getChannelList();
        for (int index = 0; index < channels.size(); index++) {
            String coverUrl = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(
                    currentDevice.getIp(), channels.get(index).getNum(), currentDevice.isFromCloud(), CommonHelper.isIPType(currentDevice), currentDevice.getPort());
            imageList.add(coverUrl);
        }
        ChannelImgAdapter adapter = new ChannelImgAdapter(context, imageList, channels);
        adapter.setShowOnlineStatus(true);
        channelRecyclerView.setAdapter(adapter);
        // setRecycleChildrenOnDetach(true) lets the nested horizontal list give its item views
        // back when it is detached from the window.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        channelRecyclerView.setLayoutManager(linearLayoutManager);


        //状态显示
        shareTipCountLabel.setVisibility(View.GONE);
        // All six count views start hidden on every bind, so a recycled row never shows an earlier
        // device's counts. The block below shows at most one label and text pair again.
        shareTipCountText.setVisibility(View.GONE);
        String text;
        depositCountLabel.setVisibility(View.GONE);
        depositCountText.setVisibility(View.GONE);
        shareCountLabel.setVisibility(View.GONE);
        shareCountText.setVisibility(View.GONE);

        // Counts appear only when the id is at least 1000000 and the cloud device's type is 3. In
        // every other case all six views stay hidden.
        if (currentDevice.getId() >= 1000000) {
            //云设备才显示共享或者分享信息
            if (currentDevice.getCloudDevice() != null && currentDevice.getCloudDevice().getDeviceType() == 3) {
                // The value returned by countOnlineChannels is the only number shown, whichever
                // pair is picked. For example, 4 is shown as "4".
                int channelTotal = countOnlineChannels(currentDevice);
                // The pair is chosen from layout visibility already set before this point. The
                // share tip is checked first, then deposit, then share, and the first visible one
                // wins.
                if (shareTipLayout.getVisibility() == View.VISIBLE) {  //申请共享
                    shareTipCountLabel.setVisibility(View.VISIBLE);
                    shareTipCountText.setVisibility(View.VISIBLE);
                    text = String.valueOf(channelTotal);
                    shareTipCountText.setText(text);

                } else if (holder.depositLayout.getVisibility() == View.VISIBLE) {  //接手请求
                    depositCountLabel.setVisibility(View.VISIBLE);
                    depositCountText.setVisibility(View.VISIBLE);
                    text = String.valueOf(channelTotal);
                    depositCountText.setText(text);
                } else if (holder.shareLayout.getVisibility() == View.VISIBLE) {  //共享查看
                    shareCountLabel.setVisibility(View.VISIBLE);
                    shareCountText.setVisibility(View.VISIBLE);
                    text = String.valueOf(channelTotal);
                    shareCountText.setText(text);
                }
            }
        }

        if (holder.roundLabel != null) {
            if (elements.get(position) == null || elements.get(position).getDevice() == null)
                holder.roundLabel.setVisibility(View.GONE);
            else {
                MaintenanceStatusHelper.showMaintenanceStatus(holder.roundLabel, elements.get(position).getDevice().getMaintenanceStatus());
            }
        }

        // This condition reduces to one rule: the adapter is disabled only when a cloud device
        // exists and reports exactly "false". A missing cloud device, "true", null or any other
        // value enables it.
        if ((currentDevice.getCloudDevice() != null && "true".equals(currentDevice.getCloudDevice().getIsOnline())) || (currentDevice.getCloudDevice() == null || !"false".equals(currentDevice.getCloudDevice().getIsOnline()))) {
            adapter.setEnabled(true);
        } else {
            adapter.setEnabled(false);
        }
        bindStatusIcon(currentDevice);
        // position is the item index in ChannelImgAdapter, looked up in the channels list captured
        // by this bind.
        adapter.setOnItemClickListener(new ChannelImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (itemActionListener != null) {
                    itemActionListener.onChannelClick(channels.get(position).getId(), channels.get(position).getName(), currentDevice, view);
                }
            }
        });
        ArrayList<GatewayInfo> infosCamera = currentDevice.getGatewayCameraPartInfos();
        ArrayList<GatewayInfo> infosUSB = currentDevice.getGatewayUsbPartInfos();


        // Null and empty lists are treated alike. When neither kind of part is present, both lists
        // are hidden and the method returns early, so the branches below always have at least one
        // non-empty list.
        if ((infosCamera == null || infosCamera.size() == 0)
                && (infosUSB == null || infosUSB.size() == 0)) {

            holder.channelList.setVisibility(View.GONE);
            holder.secondaryList.setVisibility(View.GONE);
            return;
        }


        // Both kinds are present: both lists are shown.
        if (!(infosCamera == null || infosCamera.size() == 0) &&
                !(infosUSB == null || infosUSB.size() == 0)) {
            holder.channelList.setVisibility(View.VISIBLE);
            holder.secondaryList.setVisibility(View.VISIBLE);

            // When both kinds are present, USB parts go in channelList and camera parts in
            // secondaryList. Each click handler indexes the same list its adapter was built from.
            XVRPartAdapter channelAdapter = new XVRPartAdapter(this.context, infosUSB, DrawableRes2.ic_usb_part);
            holder.channelList.setAdapter(channelAdapter);
            LinearLayoutManager mlayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            mlayoutManager.setRecycleChildrenOnDetach(true);
            holder.channelList.setLayoutManager(mlayoutManager);
            channelAdapter.setListener(new XVRPartAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (itemActionListener != null) {
                        itemActionListener.onGatewayPartClick(currentDevice, infosUSB.get(position));
                    }
                }
            });

            XVRPartAdapter secondaryAdapter = new XVRPartAdapter(this.context, infosCamera, DrawableRes2.ic_camera_part);
            holder.secondaryList.setAdapter(secondaryAdapter);
            LinearLayoutManager mlayoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            mlayoutManager2.setRecycleChildrenOnDetach(true);
            holder.secondaryList.setLayoutManager(mlayoutManager2);
            secondaryAdapter.setListener(new XVRPartAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (itemActionListener != null) {
                        itemActionListener.onGatewayPartClick(currentDevice, infosCamera.get(position));
                    }
                }
            });
        } else if (!(infosCamera == null || infosCamera.size() == 0)) {
            // Only camera parts are present, so they use channelList and secondaryList is hidden.
            holder.channelList.setVisibility(View.VISIBLE);
            holder.secondaryList.setVisibility(View.GONE);
            XVRPartAdapter channelAdapter = new XVRPartAdapter(this.context, infosCamera, DrawableRes2.ic_camera_part);
            holder.channelList.setAdapter(channelAdapter);
            LinearLayoutManager mlayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            mlayoutManager.setRecycleChildrenOnDetach(true);
            holder.channelList.setLayoutManager(mlayoutManager);
            channelAdapter.setListener(new XVRPartAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (itemActionListener != null) {
                        itemActionListener.onGatewayPartClick(currentDevice, infosCamera.get(position));
                    }
                }
            });

        } else {
            // Only USB parts can reach here, because the early return ruled out both lists being
            // empty. The USB parts go in channelList.
            holder.channelList.setVisibility(View.VISIBLE);
            holder.secondaryList.setVisibility(View.GONE);
            XVRPartAdapter channelAdapter = new XVRPartAdapter(this.context, infosUSB, DrawableRes2.ic_usb_part);
            holder.channelList.setAdapter(channelAdapter);
            LinearLayoutManager mlayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            mlayoutManager.setRecycleChildrenOnDetach(true);
            holder.channelList.setLayoutManager(mlayoutManager);
            channelAdapter.setListener(new XVRPartAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (itemActionListener != null) {
                        itemActionListener.onGatewayPartClick(currentDevice, infosUSB.get(position));
                    }
                }
            });
        }

    }
}
