/*
 * Binds a cloud-device row on the home list: maintenance label, device image, offline label and
 * dimming, play button, an expandable child list, and the click action. bindContent first hides
 * the three label/value pairs. It then uses state inherited from BaseHomeDeviceViewHolder
 * (currentDevice, elements, devices, mode) and reads the element's cloud device type to choose
 * play-button visibility and click handling. A click goes to itemActionListener as onDeviceClick
 * or onSpecialDeviceClick, or it toggles the child list when the row is expandable. The child list
 * is driven by bindExpandIndicator and toggleExpand, with true as the last argument.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceIconHelper;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.ListElement;
import com.ralrevel.constant.DeviceModelImageType;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.ext.ImageLoaderExtKt;
import com.mm.android.mobilecommon.widget.ExpandIndicator;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import devicemanager.home.MaintenanceStatusHelper;

import resources6.ResourceIds;

public class ListDeviceCloudDeviceViewHolder extends BaseHomeDeviceViewHolder {

    private final TextView offlineLabel;
    private final View expandContainer;
    private final RecyclerView childList;
    private final ExpandIndicator expandIndicator;

    /**
     * Looks up the inherited view fields plus the expand widgets declared here. Removing the child
     * list's item animator makes expanding and rebinding happen without RecyclerView's default
     * change animations.
     */
    public ListDeviceCloudDeviceViewHolder(HomeDeviceAdapter homeDeviceAdapter, View itemView, int viewType) {
        super(homeDeviceAdapter, itemView, viewType);

        roundLabel = (RoundTextView) itemView.findViewById(ResourceIds.maintenance_label);
        deviceNameText = itemView.findViewById(ResourceIds.device_name);
        moreButton = itemView.findViewById(ResourceIds.more_button);
        playButton = itemView.findViewById(ResourceIds.play_button);
        moreButton = itemView.findViewById(ResourceIds.more_button);
        contentView = itemView.findViewById(ResourceIds.content_view);
        collapseArea = itemView.findViewById(ResourceIds.collapse_area);
        shareIcon = itemView.findViewById(ResourceIds.device_image);
        shareTipLayout = itemView.findViewById(ResourceIds.share_tip_layout);
        shareTipIcon = itemView.findViewById(ResourceIds.share_tip_icon);
        shareTipText = itemView.findViewById(ResourceIds.share_tip_text);
        depositLayout = itemView.findViewById(ResourceIds.deposit_layout);
        depositText = itemView.findViewById(ResourceIds.deposit_text);
        shareLayout = itemView.findViewById(ResourceIds.share_layout);
        receiveShareText = itemView.findViewById(ResourceIds.receive_share_text);
        labelTextL = itemView.findViewById(ResourceIds.first_label);
        statusTextA = itemView.findViewById(ResourceIds.first_value);
        labelTextM = (TextView) itemView.findViewById(ResourceIds.second_label);
        statusTextB = (TextView) itemView.findViewById(ResourceIds.second_value);
        labelTextP = (TextView) itemView.findViewById(ResourceIds.third_label);
        labelTextQ = (TextView) itemView.findViewById(ResourceIds.third_value);
        offlineLabel = (TextView) itemView.findViewById(ResourceIds.offline_label);
        expandContainer = itemView.findViewById(ResourceIds.expand_container);
        childList = itemView.findViewById(ResourceIds.child_list);
        childList.setItemAnimator(null);
        expandIndicator = itemView.findViewById(ResourceIds.expand_indicator);

    }

    /**
     * True only for a non-null device whose cloud device reports type 23; used below to keep such
     * rows from being dimmed.
     */
    private boolean isBridgeDevice(Device dev) {
        if (dev != null && dev.getCloudDevice() != null)
            return (dev.getCloudDevice().getDeviceType() == 23);

        return false;
    }

    @Override
    public void bindContent(BaseHomeDeviceViewHolder holder, int position) {
        // roundLabel may be null, so it is checked. When the element or its device is missing, the
        // label is hidden rather than left showing a recycled row's status.
        if(holder.roundLabel != null){
            if (elements.get(position) != null && elements.get(position).getDevice() != null) {
                MaintenanceStatusHelper.showStatus(holder.roundLabel,
                        elements.get(position).getDevice().getMaintenanceStatus());
            } else {
                holder.roundLabel.setVisibility(View.GONE);
            }
        }
        // Reset on every bind so a recycled view does not keep label/value pairs shown for an
        // earlier row.
        labelTextL.setVisibility(View.GONE);
        statusTextA.setVisibility(View.GONE);
        labelTextM.setVisibility(View.GONE);
        statusTextB.setVisibility(View.GONE);
        labelTextP.setVisibility(View.GONE);
        labelTextQ.setVisibility(View.GONE);


        // Uses the inherited currentDevice, not the element read below.
        bindStatusIcon(currentDevice);

        ListElement entity = elements.get(position);

        // Read once at bind time and captured by the click listener, so a click follows the
        // expandable state from binding.
        final boolean expandable = isExpandable();

        // When the row is not expandable, all three expand views are hidden so a recycled row does
        // not show another row's children.
        if (expandable) {
            bindExpandIndicator(entity, childList, expandIndicator, expandContainer, true);
        } else {
            childList.setVisibility(View.GONE);
            expandIndicator.setVisibility(View.GONE);
            expandContainer.setVisibility(View.GONE);
        }


        Device dev = entity.getDevice();
        // A fallback icon from DeviceIconHelper is set first; if currentDevice has a non-empty
        // messageList image URL, the loaded image replaces it.
        int resId = DeviceIconHelper.getDeviceIconRes(dev);
        holder.shareIcon.setImageResource(resId);

        String url = DeviceExtensionKt.getDeviceImageUrlByType(currentDevice, DeviceModelImageType.messageList);
        if (!TextUtils.isEmpty(url))
            ImageLoaderExtKt.loadDeviceImage(context, holder.shareIcon, url);

        // First setting of the offline label, from DeviceIconHelper.isOnline; the type-23 branch
        // below can hide it again.
        offlineLabel.setVisibility(DeviceIconHelper.isOnline(currentDevice) ? View.GONE : View.VISIBLE);

        // Only top-level items with children of other device types may show the play button
        if (entity.getLevel() == 0 && entity.isMhasChild()
                && (dev.getCloudDevice() == null || dev.getCloudDevice().getDeviceType() != 6)
                && (dev.getCloudDevice() == null || dev.getCloudDevice().getDeviceType() != 24)
                && (dev.getCloudDevice() == null || dev.getCloudDevice().getDeviceType() != 17)
                && (dev.getCloudDevice() == null || dev.getCloudDevice().getDeviceType() != 16)
                && (dev.getCloudDevice() == null || dev.getCloudDevice().getDeviceType() != 19)
                && (dev.getCloudDevice() == null || dev.getCloudDevice().getDeviceType() != 20)) {
            // Reached only for level-0 rows with children whose cloud type is none of 6, 24, 17,
            // 16, 19 or 20. Type 23 hides both the play button and the offline label. Types 5, 12
            // and 15, or a currentDevice of cloud type 11, fall to the last else and hide the
            // button.
            if (dev.getCloudDevice() != null && dev.getCloudDevice().getDeviceType() == 23) {
                holder.playButton.setVisibility(View.GONE);
                offlineLabel.setVisibility(View.GONE);
            } else if ((dev.getCloudDevice() == null || (dev.getCloudDevice().getDeviceType() != 5 &&
                    dev.getCloudDevice().getDeviceType() != 12 &&
                    dev.getCloudDevice().getDeviceType() != 15))
                    && (currentDevice.getCloudDevice() == null || currentDevice.getCloudDevice().getDeviceType() != 11)) {
                // Dual-eye devices never get the play button in this branch.
                if (DeviceExtensionKt.isDualEye(dev)) {
                    holder.playButton.setVisibility(View.GONE);
                    if (currentDevice.getCloudDevice() != null && currentDevice.getCloudDevice().getDeviceType() != 33) {
                        currentDevice.getCloudDevice().getDeviceType();
                    }
                } else if (currentDevice.getType() == 0 && currentDevice.getChannelCount() == 1) {
                    holder.playButton.setVisibility(View.GONE);
                    if (currentDevice.getCloudDevice() != null && (currentDevice.getCloudDevice().getDeviceType() == 3)) {
                        hideLabels();
                    }
                } else {
                    // Otherwise the button shows. The inner test amounts to cloud type 3 with more
                    // than one channel in total, since type 3 already passes the checks against 12
                    // and 2; for example, type 3 with 4 channels calls hideLabels.
                    holder.playButton.setVisibility(View.VISIBLE);
                    if (currentDevice.getCloudDevice() != null && currentDevice.getCloudDevice().getChannelAllCount() > 1
                            && currentDevice.getCloudDevice().getDeviceType() != 12
                            && currentDevice.getCloudDevice().getDeviceType() != 2
                            && currentDevice.getCloudDevice().getDeviceType() == 3) {
                        hideLabels();
                    }
                }
            } else {
                holder.playButton.setVisibility(View.GONE);
            }
        } else {
            holder.playButton.setVisibility(View.GONE);
        }
        // Click handling depends on the cloud type of the element at the holder's current
        // position: 5 opens the device directly, 11 goes to onSpecialDeviceClick, and anything
        // else, including a missing cloud device, expands the row or opens the device.
        if (isValidPosition(holder, true) && elements.get(holder.getAdapterPosition()) != null
                && elements.get(holder.getAdapterPosition()).getDevice().getCloudDevice() != null
                && elements.get(holder.getAdapterPosition()).getDevice().getCloudDevice().getDeviceType() == 5) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemActionListener != null){
                        itemActionListener.onDeviceClick(elements.get(holder.getAdapterPosition()).getDevice());
                    }
                }
            });
        } else if (isValidPosition(holder, true) && elements.get(holder.getAdapterPosition()) != null
                && elements.get(holder.getAdapterPosition()).getDevice().getCloudDevice() != null
                && elements.get(holder.getAdapterPosition()).getDevice().getCloudDevice().getDeviceType() == 11) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemActionListener != null){
                        Device target = elements.get(holder.getAdapterPosition()).getDevice();
                        // The device is re-read at click time and the call is skipped if it is
                        // null.
                        if(target != null){
                            itemActionListener.onSpecialDeviceClick(target);
                        }
                    }

                }
            });
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //展开或折叠子列表
                    if (expandable && !DeviceExtensionKt.isDualEye(dev)) {
                        // entity, dev and the expand views are captured at bind time, not re-read
                        // when clicked.
                        toggleExpand(entity, childList, expandIndicator, expandContainer, true);
                    } else {
                        // Reached when the row is not expandable or the device is dual-eye. In
                        // home_mode_list mode the device comes from elements, otherwise from the
                        // devices list, each behind its own range check.
                        if (itemActionListener != null) {
                            if (mode != null && mode.equals("home_mode_list")
                                    && isValidPosition(holder, true)) {
                                itemActionListener.onDeviceClick(elements.get(holder.getAdapterPosition()).getDevice());
                            } else if (isValidPosition(holder, false)) {
                                itemActionListener.onDeviceClick(devices.get(holder.getAdapterPosition()));
                            }

                        }
                    }
                }
            });
        }

        if (isValidPosition(holder, true) && elements.get(holder.getAdapterPosition()) != null) {
            // A row counts as offline only when the cloud device reports the string "false"; any
            // other value counts as online. A row with no cloud device counts as online. Bridge devices
            // of type 23 are never dimmed.
            if (elements.get(holder.getAdapterPosition()).getDevice().getCloudDevice() != null &&
                    "false".equals(elements.get(holder.getAdapterPosition()).getDevice().getCloudDevice().getIsOnline()) &&
                    !isBridgeDevice(dev)) {
                // Offline: the row and its share-tip, deposit and share layouts drop to half
                // opacity, and bindOfflineTime fills offlineLabel from currentDevice.
                holder.itemView.setAlpha(0.5f);
                shareTipLayout.setAlpha(0.5f);
                depositLayout.setAlpha(0.5f);
                shareLayout.setAlpha(0.5f);
                bindOfflineTime(currentDevice, offlineLabel, false);

            } else {
                // The sub-layouts are reset too, since a recycled view may have been dimmed for an
                // offline row.
                holder.itemView.setAlpha(1f);
                this.shareTipLayout.setAlpha(1f);
                this.depositLayout.setAlpha(1f);
                this.shareLayout.setAlpha(1f);
            }
        }
    }

}
