/*
 * Binds home-list rows for a single channel, and provides a small nested adapter for channel rows.
 * ListDeviceChannelViewHolder reads its ListElement from the shared elements list at the holder's
 * adapter position. It sets the name, a fixed channel icon, the maintenance label and the online
 * dimming, and forwards clicks to itemActionListener.onChannelClick. ChannelAdapter keeps its own
 * copy of the list passed to setData, inflates channel_item rows and hands each one to
 * ChannelItemViewHolder.bindItem together with one adapter-wide offline flag. Its item list starts
 * empty, so no rows appear until setData is called.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import devicemanager.home.MaintenanceStatusHelper;

import resources.DrawableIds;
import resources.LayoutIds;
import resources6.ResourceIds;

public class ListDeviceChannelViewHolder extends BaseHomeDeviceViewHolder {

    private final TextView offlineLabel;

    /**
     * Looks up the views this row binds; roundLabel, deviceNameText and statusIcon are inherited
     * fields, while offlineLabel belongs to this class.
     */
    public ListDeviceChannelViewHolder(HomeDeviceAdapter homeDeviceAdapter, View itemView, int viewType) {
        super(homeDeviceAdapter, itemView, viewType);

        deviceNameText = itemView.findViewById(ResourceIds.device_name);
        statusIcon = itemView.findViewById(ResourceIds.device_icon);
        offlineLabel = (TextView) itemView.findViewById(ResourceIds.offline_label);

        roundLabel = (RoundTextView) itemView.findViewById(ResourceIds.maintenance_label);

    }

    @Override
    public void bindContent(BaseHomeDeviceViewHolder holder, int position) {
        // Every read below uses holder.getAdapterPosition() rather than the position argument, and
        // only after isValidPosition accepts it with true, the flag used wherever the elements
        // list is read.
        if (isValidPosition(holder, true)) {
            // May be null; it only decides below whether the online state is applied.
            DeviceEntity deviceDetailInfo = elements.get(holder.getAdapterPosition()).getDevice().getCloudDevice();
            holder.deviceNameText.setText(elements.get(holder.getAdapterPosition()).getName());
            holder.statusIcon.setImageDrawable(context.getDrawable(DrawableIds.channel_icon));
            // A new listener is attached on every bind. It re-reads the position at click time, so
            // a row that moved after binding reports the element now at its position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops the click if there is no listener or no data, or if the holder's
                    // position is no longer accepted.
                    if (itemActionListener == null || elements == null || !isValidPosition(holder, true)) {
                        return;
                    }
                    ListElement listElement = elements.get(holder.getAdapterPosition());
                    // Passes the element's id, name and device, plus the inherited netIcon view.
                    itemActionListener.onChannelClick(listElement.getId(),listElement.getName(),
                            listElement.getDevice(), holder.netIcon);
                }
            });
            // The maintenance label is filled through MaintenanceStatusHelper from the device's
            // maintenance status.
            MaintenanceStatusHelper.showStatus(roundLabel, elements.get(holder.getAdapterPosition()).getDevice().getMaintenanceStatus());

            // Online state is applied only when the element has a cloud device. Without one, the
            // row goes back to full opacity and the offline label is hidden.
            if (deviceDetailInfo != null) {

                // An online value of 2 dims the row to half opacity and shows the offline label,
                // and 1 restores full opacity and hides it; any other value changes neither, so
                // the recycled view keeps its earlier state.
                if (elements.get(holder.getAdapterPosition()).getIsOnline() == 2) {
                    holder.itemView.setAlpha(0.5f);
                    offlineLabel.setVisibility(View.VISIBLE);
                } else if (elements.get(holder.getAdapterPosition()).getIsOnline() == 1) {
                    holder.itemView.setAlpha(1f);
                    offlineLabel.setVisibility(View.GONE);
                }
            } else {
                holder.itemView.setAlpha(1f);
                offlineLabel.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Lighter holder for ChannelAdapter rows: it is handed its ListElement directly instead of
     * reading the shared elements list, so its click handler captures that element rather than
     * re-reading a position.
     */
    static class ChannelItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView statusText;
        private final ImageView iconView;
        private final HomeDeviceAdapter.HomeDeviceActionListener listener;

        public ChannelItemViewHolder(@NonNull View itemView, HomeDeviceAdapter.HomeDeviceActionListener listener) {
            super(itemView);
            nameText = itemView.findViewById(ResourceIds.device_name);
            statusText = itemView.findViewById(ResourceIds.offline_label);
            iconView = itemView.findViewById(ResourceIds.device_icon);
            this.listener = listener;
        }

        /**
         * The offline look needs both the adapter-wide isOffline flag and an online value of 2.
         * For example, isOffline false with value 2 fails the first test, also fails the second,
         * and leaves alpha and label unchanged.
         */
        public void bindItem(ListElement element, boolean isOffline) {
            nameText.setText(element.getName());
            iconView.setImageResource(DrawableIds.channel_icon);

            if (isOffline && element.getIsOnline() == 2) {
                itemView.setAlpha(0.5f);
                statusText.setVisibility(View.VISIBLE);
            } else if (element.getIsOnline() == 1) {
                itemView.setAlpha(1f);
                statusText.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        // Passes iconView as the last argument, where the outer holder passes
                        // netIcon.
                        listener.onChannelClick(element.getId(), element.getName(), element.getDevice(), iconView);
                    }
                }
            });
        }
    }

    /**
     * items is the adapter's own list, filled by setData, so later changes to the caller's list
     * show only after setData runs again.
     */
    public static class ChannelAdapter extends RecyclerView.Adapter<ChannelItemViewHolder> {

        private final List<ListElement> items = new ArrayList<>();
        /**
         * Fixed for the adapter's lifetime and passed to every bindItem call.
         */
        private final boolean isOffline;
        private final HomeDeviceAdapter.HomeDeviceActionListener listener;

        public ChannelAdapter(boolean isOffline, HomeDeviceAdapter.HomeDeviceActionListener listener) {
            this.isOffline = isOffline;
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(@NonNull ChannelItemViewHolder holder, int position) {
            holder.bindItem(items.get(position), isOffline);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public ChannelItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                        int viewType) {
            // attachToRoot is false because RecyclerView adds the view itself; parent still
            // supplies the layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.channel_item,
                    parent, false);
            return new ChannelItemViewHolder(view, listener);
        }


        /**
         * Replaces every item and rebinds the whole list, with no per-item change events. A null
         * argument throws from addAll after the clear, which leaves the list empty.
         */
        @SuppressLint("NotifyDataSetChanged")
        public void setData(List<ListElement> elements) {
            items.clear();
            items.addAll(elements);
            notifyDataSetChanged();
        }
    }
}
