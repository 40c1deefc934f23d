/*
 * Binds one home-list row for a cloud device with several channels by putting each channel's cover
 * into a nested horizontal list. bindContent builds one cover path per channel in channel order
 * and passes the paths and channels to a new ChannelImgAdapter. It then sets that adapter's
 * enabled state from isOnline and routes item taps to itemActionListener.onChannelClick.
 * bindViewHolder does not rebuild anything: it notifies the adapter already attached with a
 * thumbnail payload.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.ChannelImgAdapter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.widget.recyclerview.widget.InnerItemDecoration;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import devicemanager.home.MaintenanceStatusHelper;

import resources6.ResourceIds;

public class ImageDeviceCloudMoreChannelViewHolder extends BaseHomeDeviceViewHolder {

    public ImageDeviceCloudMoreChannelViewHolder(HomeDeviceAdapter adapter, View itemView, int viewType) {
        super(adapter, itemView, viewType);
        contentView = itemView.findViewById(ResourceIds.deviceLayout);
        deviceNameText = (TextView) itemView.findViewById(ResourceIds.deviceNameText);
        moreButton = (ImageView) itemView.findViewById(ResourceIds.moreButton);
        channelRecyclerView = (RecyclerView) itemView.findViewById(ResourceIds.channelRecyclerView);
        // The layout manager and item decoration are set once, in the constructor.
        // addItemDecoration adds to a list, so calling it on every bind would stack spacing.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        channelRecyclerView.setLayoutManager(layoutManager);
        channelRecyclerView.addItemDecoration(new InnerItemDecoration(itemView.getContext()));
        playButton = itemView.findViewById(ResourceIds.playButton);
        roundLabel = (RoundTextView) itemView.findViewById(ResourceIds.roundLabel);
        shareTipLayout = (RelativeLayout) itemView.findViewById(ResourceIds.shareTipLayout);
        shareTipIcon = (ImageView) itemView.findViewById(ResourceIds.shareTipIcon);
        shareTipText = (TextView) itemView.findViewById(ResourceIds.shareTipText);

        depositLayout = (RelativeLayout) itemView.findViewById(ResourceIds.depositLayout);
        depositText = (TextView) itemView.findViewById(ResourceIds.depositText);
        shareLayout = (RelativeLayout) itemView.findViewById(ResourceIds.shareLayout);
        receiveShareText = (TextView) itemView.findViewById(ResourceIds.receiveShareText);
        statusTextA = (TextView) itemView.findViewById(ResourceIds.statusTextA);
        statusTextB = (TextView) itemView.findViewById(ResourceIds.statusTextB);
        labelTextL = (TextView) itemView.findViewById(ResourceIds.labelTextL);
        labelTextM = (TextView) itemView.findViewById(ResourceIds.labelTextM);
        labelTextP = (TextView) itemView.findViewById(ResourceIds.labelTextP);
        labelTextQ = (TextView) itemView.findViewById(ResourceIds.labelTextQ);
    }

    @Override
    public void bindContent(BaseHomeDeviceViewHolder holder, int position) {
        // imageUrlList lines up with channelList by index, so path i is the cover of channel i.
        // This lets the inner adapter pair them by position.
        final List<String> imageUrlList = new ArrayList<>();
        final List<Channel> channelList = currentDevice.getChannelList();
        for (int i = 0; i < channelList.size(); i++) {
            final String coverPath = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(currentDevice.getIp(), channelList.get(i).getNum(), currentDevice.isFromCloud(), CommonHelper.isIPType(currentDevice), currentDevice.getPort());
            imageUrlList.add(coverPath);
        }
        // Each bind builds and attaches a fresh adapter, replacing the one from the previous bind
        // of this holder.
        ChannelImgAdapter channelImgAdapter = new ChannelImgAdapter(context, imageUrlList, channelList);
        // With the online-status flag set to true, the inner adapter is asked to show per-channel
        // online state.
        channelImgAdapter.setShowOnlineStatus(true);
        holder.channelRecyclerView.setAdapter(channelImgAdapter);
        hideLabels();

        if (holder.roundLabel != null) {
            if (elements.get(position) != null && elements.get(position).getDevice() != null) {
                MaintenanceStatusHelper.showStatus(holder.roundLabel, elements.get(position).getDevice().getMaintenanceStatus());
            } else {
                holder.roundLabel.setVisibility(View.GONE);
            }
        }

        // Channels are disabled only when the cloud device reports isOnline exactly "false". A
        // null cloud device, "true" or any other value leaves them enabled.
        if (currentDevice.getCloudDevice() == null || "true".equals(currentDevice.getCloudDevice().getIsOnline())) {
            channelImgAdapter.setEnabled(true);
        } else if (currentDevice.getCloudDevice() != null && "false".equals(currentDevice.getCloudDevice().getIsOnline())) {
            channelImgAdapter.setEnabled(false);
        } else {
            channelImgAdapter.setEnabled(true);
        }

        channelImgAdapter.setOnItemClickListener(new ChannelImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View itemView) {
                if (itemActionListener != null) {
                    itemActionListener.onChannelClick(channelList.get(position).getId(), channelList.get(position).getName(), currentDevice, itemView);
                }
            }
        });
        bindStatusIcon(currentDevice);
    }

    @Override
    public void bindViewHolder(BaseHomeDeviceViewHolder holder, int position) {
        // Returns early when the holder or its nested list is null.
        if (null == holder || null == holder.channelRecyclerView) {
            return;
        }
        RecyclerView.Adapter adapter = holder.channelRecyclerView.getAdapter();
        if (adapter instanceof ChannelImgAdapter) {
            // Notifies every inner item with the "refreshHomeDeviceThumb" payload, so RecyclerView
            // makes a partial bind instead of a full rebind. With zero items the range is empty.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "refreshHomeDeviceThumb");
        }
    }
}
