/*
 * Binds a local-device row: the name, an icon from currentDevice, the play button, an expandable
 * child list, and the click action. Play-button visibility depends on the element's level and
 * children and on currentDevice.getType(). The click handler either opens the device through
 * itemActionListener.onDeviceClick or toggles the child list. Expansion goes through the inherited
 * bindExpandIndicator and toggleExpand with false as the last argument, and the indicator is bound
 * after the listener is set.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceIconHelper;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.widget.ExpandIndicator;

import resources6.ResourceIds;

public class ListDeviceLocalDeviceViewHolder extends BaseHomeDeviceViewHolder {

    private final View expandContainer;
    private final RecyclerView childList;
    private final ExpandIndicator expandIndicator;

    /**
     * Removing the child list's item animator lets expanding and rebinding happen without
     * RecyclerView's default change animations.
     */
    public ListDeviceLocalDeviceViewHolder(HomeDeviceAdapter homeDeviceAdapter, View itemView, int viewType) {
        super(homeDeviceAdapter, itemView, viewType);

        deviceNameText = itemView.findViewById(ResourceIds.device_name);
        playButton = itemView.findViewById(ResourceIds.play_button);
        moreButton = (ImageView) itemView.findViewById(ResourceIds.more_button);
        shareIcon = itemView.findViewById(ResourceIds.device_image);
        expandContainer = itemView.findViewById(ResourceIds.expand_container);
        childList = itemView.findViewById(ResourceIds.child_list);
        childList.setItemAnimator(null);
        expandIndicator = itemView.findViewById(ResourceIds.expand_indicator);
    }

    @Override
    public void bindContent(BaseHomeDeviceViewHolder holder, int position) {
        // Uses the position argument directly, while the click handlers re-read the holder's
        // adapter position.
        ListElement entity = elements.get(position);
        // Captured by the second click listener below, so clicks follow the expandable state from
        // bind time.
        final boolean expandable = isExpandable();
        holder.deviceNameText.setText(entity.getName());
        DeviceIconHelper.setDeviceIcon(holder.shareIcon, currentDevice);

        // Play button visibility is set for top-level rows with children. Other rows hide it.
        if (entity.getLevel() == 0 && entity.isMhasChild()) {
            // Types 1 to 4, or type 0 with a single channel, hide the play button; for example,
            // type 0 with 4 channels, or type 5, shows it.
            if (currentDevice.getType() == 4 ||
                    currentDevice.getType() == 1 ||
                    currentDevice.getType() == 2 ||
                    currentDevice.getType() == 3 ||
                    (currentDevice.getType() == 0 && currentDevice.getChannelCount() == 1)) {
                holder.playButton.setVisibility(View.GONE);
            } else {
                if (currentDevice.getType() == 0) {
                    currentDevice.getChannelCount();
                }
                holder.playButton.setVisibility(View.VISIBLE);
            }
        } else {
            holder.playButton.setVisibility(View.GONE);
        }
        // Java groups this as (valid position and element type 4) or currentDevice type 2 or type
        // 3. In those cases a click opens the device instead of expanding the row.
        if (isValidPosition(holder, true) && elements.get(holder.getAdapterPosition()).getDevice().getType() == 4
                || currentDevice.getType() == 2
                || currentDevice.getType() == 3) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemActionListener != null && isValidPosition(holder, true)) {
                        // The adapter position is read at click time after a range check.
                        itemActionListener.onDeviceClick(elements.get(holder.getAdapterPosition()).getDevice());
                    }
                }
            });
        } else {
            // Expandable rows toggle the child list. Other rows open the device, taken from
            // elements in home_mode_list mode or from devices otherwise.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //展开或折叠子列表
                    if (expandable) {
                        toggleExpand(entity, childList, expandIndicator, expandContainer, false);
                    } else {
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

        // Rows that are not expandable hide all three expand views, so a recycled view shows no
        // children from an earlier row.
        if (expandable) {
            bindExpandIndicator(entity, childList, expandIndicator, expandContainer, false);
        } else {
            childList.setVisibility(View.GONE);
            expandIndicator.setVisibility(View.GONE);
            expandContainer.setVisibility(View.GONE);
        }
    }
}
