/*
 * Binds one home-list row for a cloud VTO device: the maintenance label, the offline text, the
 * status icon and four tap targets. Each target reports a numeric action index through
 * onVtoActionClick, along with currentDevice. The footer sends 0, and the first, second and third
 * action buttons send 1, 2 and 3.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;

import devicemanager.home.MaintenanceStatusHelper;

import resources6.ResourceIds;

public class ImageDeviceCloudVTOViewHolder extends BaseHomeDeviceViewHolder {

    private TextView offlineText;

    private ImageView firstActionButton;
    private ImageView secondActionButton;
    private ImageView thirdActionButton;

    public ImageDeviceCloudVTOViewHolder(HomeDeviceAdapter adapter, View root, int type) {
        super(adapter, root, type);

        moreButton = root.findViewById(ResourceIds.more_button);
        deviceNameText = root.findViewById(ResourceIds.device_name);
        roundLabel = root.findViewById(ResourceIds.round_label);
        playButton = root.findViewById(ResourceIds.play_button);
        footer = root.findViewById(ResourceIds.footer);
        shareTipLayout = root.findViewById(ResourceIds.share_tip_layout);
        shareTipIcon = root.findViewById(ResourceIds.share_tip_icon);
        shareTipText = root.findViewById(ResourceIds.share_tip_text);
        depositLayout = root.findViewById(ResourceIds.deposit_layout);
        depositText = root.findViewById(ResourceIds.deposit_text);
        shareLayout = root.findViewById(ResourceIds.share_layout);
        receiveShareText = root.findViewById(ResourceIds.receive_share_text);

        offlineText = root.findViewById(ResourceIds.offline_text);
        firstActionButton = root.findViewById(ResourceIds.first_action_button);
        secondActionButton = root.findViewById(ResourceIds.second_action_button);
        thirdActionButton = root.findViewById(ResourceIds.third_action_button);
    }

    /**
     * The four handlers differ only in the index they send. Their names follow that index, not the
     * view they are attached to in bindContent.
     */
    private void onFirstActionClicked(View v) {
        if (itemActionListener != null) {
            itemActionListener.onVtoActionClick(currentDevice, 0);
        }
    }

    private void onSecondActionClicked(View v) {
        if (itemActionListener != null) {
            itemActionListener.onVtoActionClick(currentDevice, 1);
        }
    }

    private void onThirdActionClicked(View v) {
        if (itemActionListener != null) {
            itemActionListener.onVtoActionClick(currentDevice, 2);
        }
    }

    private void onFourthActionClicked(View v) {
        if (itemActionListener != null) {
            itemActionListener.onVtoActionClick(currentDevice, 3);
        }
    }


    @Override
    public void bindContent(final BaseHomeDeviceViewHolder holder, int position) {
        // roundLabel may be missing from the layout. A null element or a null device hides it.
        if (holder.roundLabel != null) {
            if (elements.get(position) == null || elements.get(position).getDevice() == null)
                holder.roundLabel.setVisibility(View.GONE);
            else {
                MaintenanceStatusHelper.showMaintenanceStatus(holder.roundLabel, elements.get(position).getDevice().getMaintenanceStatus());
            }
        }
        // The footer maps to index 0, firstActionButton to 1, secondActionButton to 2 and
        // thirdActionButton to 3. Changing an assignment here changes which action the listener
        // performs.
        holder.footer.setOnClickListener(this::onFirstActionClicked);
        firstActionButton.setOnClickListener(this::onSecondActionClicked);
        secondActionButton.setOnClickListener(this::onThirdActionClicked);
        thirdActionButton.setOnClickListener(this::onFourthActionClicked);

        // Only the exact string "false" counts as offline, and only then is the offline time
        // shown. Unlike the footer in the VTH row, this footer stays tappable.
        if (currentDevice.getCloudDevice() != null && "false".equals(currentDevice.getCloudDevice().getIsOnline())) {
            offlineText.setVisibility(View.VISIBLE);
            bindOfflineTime(currentDevice, offlineText, true);
        } else {
            offlineText.setVisibility(View.GONE);
        }

        bindStatusIcon(currentDevice);
    }
}
