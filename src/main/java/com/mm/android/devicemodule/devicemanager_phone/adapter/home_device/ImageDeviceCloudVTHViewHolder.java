/*
 * Binds one home-list row for a cloud VTH device. It shows the maintenance label, the room id, the
 * offline time and the current defence mode across five mode buttons, and it forwards taps to
 * itemActionListener. Each mode button's tag holds a Boolean "selected" flag, written by
 * resetModeIcons and updateDefenceStatus. The click handlers read that flag and ask for the
 * opposite state through onDefenceModeClick, passing the mode name. bindContent reads
 * currentDevice throughout, so the device it shows is whatever currentDevice holds when it runs.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import devicemanager.home.MaintenanceStatusHelper;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.StringRes2;

public class ImageDeviceCloudVTHViewHolder extends BaseHomeDeviceViewHolder {


    private ImageView outdoorIconSlot;

    private TextView roomIdText;

    private ImageView defenceIcon;

    private TextView offlineText;

    /**
     * Each of these five buttons carries a Boolean tag as its selected flag. The tag stays null
     * until resetModeIcons first runs, and the click handlers read null as not selected.
     */
    private ImageView atHomeButton;
    private ImageView outdoorButton;
    private ImageView sleepingButton;
    private ImageView customButton;
    private ImageView disArmButton;
    private RoundTextView defenceStatusText;

    public ImageDeviceCloudVTHViewHolder(HomeDeviceAdapter adapter, View root, int type) {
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

        outdoorIconSlot = root.findViewById(ResourceIds.outdoor_icon_slot);
        roomIdText = root.findViewById(ResourceIds.room_id);
        defenceIcon = root.findViewById(ResourceIds.defence_icon);
        offlineText = root.findViewById(ResourceIds.offline_text);
        atHomeButton = root.findViewById(ResourceIds.at_home_button);
        outdoorButton = root.findViewById(ResourceIds.outdoor_button);
        sleepingButton = root.findViewById(ResourceIds.sleeping_button);
        customButton = root.findViewById(ResourceIds.custom_button);
        disArmButton = root.findViewById(ResourceIds.disarm_button);
        defenceStatusText = root.findViewById(ResourceIds.defence_status_text);
    }

    private void onAtHomeClicked(View v) {
        if (itemActionListener != null) {
            // Null counts as unselected, and the listener receives the toggled value. For example,
            // a tag of true sends false, and a null tag sends true.
            boolean atHomeSelected = atHomeButton.getTag() == null ? false : ((Boolean) atHomeButton.getTag()).booleanValue() == true;
            itemActionListener.onDefenceModeClick(currentDevice, "AtHome", !atHomeSelected);
        }
    }

    /**
     * Uses the same toggle rule as onAtHomeClicked. The mode string passed here is the same one
     * updateDefenceStatus matches, ignoring case.
     */
    private void onOutdoorClicked(View v) {
        if (itemActionListener != null) {
            boolean outdoorSelected = outdoorButton.getTag() == null ? false : (boolean) outdoorButton.getTag() == true;
            itemActionListener.onDefenceModeClick(currentDevice, "Outdoor", !outdoorSelected);
        }
    }

    private void onSleepingClicked(View v) {
        if (itemActionListener != null) {
            boolean sleepingSelected = sleepingButton.getTag() == null ? false : (boolean) sleepingButton.getTag() == true;
            itemActionListener.onDefenceModeClick(currentDevice, "Sleeping", !sleepingSelected);
        }
    }

    private void onCustomClicked(View v) {
        if (itemActionListener != null) {
            boolean customSelected = customButton.getTag() == null ? false : (boolean) customButton.getTag() == true;
            itemActionListener.onDefenceModeClick(currentDevice, "Custom", !customSelected);
        }
    }

    private void onDisArmClicked(View v) {
        if (itemActionListener != null) {
            boolean disArmSelected = disArmButton.getTag() == null ? false : (boolean) disArmButton.getTag() == true;
            itemActionListener.onDefenceModeClick(currentDevice, "DisArm", !disArmSelected);
        }
    }

    /**
     * Returns all five buttons to their normal icons and false tags, so at most one selection is
     * applied afterwards. Without this, a mode highlighted in an earlier bind of this recycled row
     * would stay lit next to the new one.
     */
    private void resetModeIcons() {
        outdoorButton.setImageResource(DrawableRes2.ic_outdoor_normal);
        atHomeButton.setImageResource(DrawableRes2.ic_at_home_normal);
        sleepingButton.setImageResource(DrawableRes2.ic_sleeping_normal);
        customButton.setImageResource(DrawableRes2.ic_custom_normal);
        disArmButton.setImageResource(DrawableRes2.ic_disarm_normal);
        outdoorButton.setTag(false);
        atHomeButton.setTag(false);
        sleepingButton.setTag(false);
        customButton.setTag(false);
        disArmButton.setTag(false);
    }


    /**
     * Highlights at most one mode button and sets the matching status text. When defence is false,
     * DisArm is always selected, whatever type says. Otherwise type is matched ignoring case, so
     * "sleeping" selects the Sleeping button.
     */
    private void updateDefenceStatus(ImageView defenceIcon, boolean defence, String type) {
        resetModeIcons();
        defenceStatusText.setVisibility(View.VISIBLE);
        if (!defence) {//撤防
            disArmButton.setImageResource(DrawableRes2.ic_disarm_selected);
            disArmButton.setTag(true);
            defenceStatusText.setText(StringRes2.mode_disarm);
        } else {
            if ("Outdoor".equalsIgnoreCase(type)) {
                outdoorButton.setImageResource(DrawableRes2.ic_outdoor_selected);
                outdoorButton.setTag(true);
                defenceStatusText.setText(StringRes2.mode_outdoor);
            } else if ("AtHome".equalsIgnoreCase(type)) {
                atHomeButton.setImageResource(DrawableRes2.ic_at_home_selected);
                atHomeButton.setTag(true);
                defenceStatusText.setText(StringRes2.mode_at_home);
            } else if ("Sleeping".equalsIgnoreCase(type)) {
                sleepingButton.setImageResource(DrawableRes2.ic_sleeping_selected);
                sleepingButton.setTag(true);
                defenceStatusText.setText(StringRes2.mode_sleeping);
            } else if ("Custom".equalsIgnoreCase(type)) {
                customButton.setImageResource(DrawableRes2.ic_custom_selected);
                customButton.setTag(true);
                defenceStatusText.setText(StringRes2.mode_custom);
            } else if ("DisArm".equalsIgnoreCase(type)) {
                disArmButton.setImageResource(DrawableRes2.ic_disarm_selected);
                disArmButton.setTag(true);
                defenceStatusText.setText(StringRes2.mode_disarm);
            } else {
                // The type is not recognized, so no button is selected. The status text is hidden
                // so that it does not keep showing an older mode.
                defenceStatusText.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void bindContent(final BaseHomeDeviceViewHolder holder, int position) {

        // roundLabel may be missing from this layout, hence the null check. A null element or a
        // null device hides the label instead of showing a status.
        if (holder.roundLabel != null) {
            if (elements.get(position) == null || elements.get(position).getDevice() == null)
                holder.roundLabel.setVisibility(View.GONE);
            else {
                MaintenanceStatusHelper.showMaintenanceStatus(holder.roundLabel, elements.get(position).getDevice().getMaintenanceStatus());
            }
        }

        // The listener is set again on every bind and reads currentDevice when tapped, so a
        // recycled row reports its current device.
        holder.footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    itemActionListener.onFooterClick(currentDevice);
                }
            }
        });

        // The room id and the defence state come only from the cloud device. Without one, both
        // views become INVISIBLE, so they keep their space in the layout.
        DeviceEntity mainDevice = currentDevice.getCloudDevice();
        if (mainDevice != null) {
            roomIdText.setVisibility(View.VISIBLE);
            defenceIcon.setVisibility(View.VISIBLE);
            String roomId = mainDevice.getRoomId();
            roomIdText.setText(roomId);
            // A value of -1, or an empty defence status, skips the update, so the buttons keep
            // their earlier icons and tags. A value of 0 means defence is on. Any other value
            // leads to DisArm, so 1 with the status "Outdoor" still selects DisArm.
            if (mainDevice.getVthAllDefence() != -1) {
                if (!TextUtils.isEmpty(mainDevice.getDefenceStatus())) {
                    updateDefenceStatus(defenceIcon, mainDevice.getVthAllDefence() == 0, mainDevice.getDefenceStatus());
                }
            }
        } else {
            roomIdText.setVisibility(View.INVISIBLE);
            defenceIcon.setVisibility(View.INVISIBLE);
        }

        // Only the exact string "false" marks the device offline; null or any other value counts
        // as online. When offline, the footer is also disabled, so onFooterClick cannot fire.
        if (currentDevice.getCloudDevice() != null && "false".equals(currentDevice.getCloudDevice().getIsOnline())) {
            offlineText.setVisibility(View.VISIBLE);
            holder.footer.setEnabled(false);
            bindOfflineTime(currentDevice, offlineText, true);
        } else {
            offlineText.setVisibility(View.GONE);
            holder.footer.setEnabled(true);
        }
        // These method references read the button tags and currentDevice when tapped, not when
        // bound.
        atHomeButton.setOnClickListener(this::onAtHomeClicked);
        outdoorButton.setOnClickListener(this::onOutdoorClicked);
        sleepingButton.setOnClickListener(this::onSleepingClicked);
        customButton.setOnClickListener(this::onCustomClicked);
        disArmButton.setOnClickListener(this::onDisArmClicked);

        bindStatusIcon(currentDevice);
    }
}
