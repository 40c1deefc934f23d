/*
 * Lists devices for multi-selection, where each row shows the device name, a check selector driven
 * by device.isCheck(), and an icon chosen from the device's type codes. Row clicks report the
 * holder's current adapter position to the listener. The adapter never toggles the check itself,
 * so the caller changes the Device in the list returned by getDevices and then notifies the
 * adapter to redraw. getCheckedCount counts checked entries that have a positive id.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.entity.db.Device;

import java.util.List;

import res.R;

public class MultiDepositAdapter extends RecyclerView.Adapter<MultiDepositAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference; getItemCount returns 0 when it is null.
     */
    private List<Device> devices;
    private OnItemClickListener2 itemClickListener;
    private LayoutInflater inflater;

    public MultiDepositAdapter(Context context, List<Device> devices) {
        this.context = context;
        this.devices = devices;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.devices == null ? 0 : this.devices.size();
    }


    /**
     * Returns the held list itself, so changes made through it show after the adapter is notified.
     */
    public List<Device> getDevices() {
        return devices;
    }

    /**
     * Picks an icon from type codes and sets nothing when the cloud device is null or no code
     * matches; onBindViewHolder clears the thumbnail first, so an unmatched device shows an empty
     * image. Codes 2 and 4 share one drawable, as do 5 and 15, 9 and 21, 13 and 14, 18 and 22, 25
     * and 32, and 37 and 38.
     */
    private void setDeviceIcon(Device device, ImageView deviceIcon) {
        // The branches for codes 2 through 22 read the cloud device's type, and the later branches
        // read the device's own type, which is only consulted when the cloud type matched none of
        // the earlier codes.
        if (device.getCloudDevice() != null) {
            if (device.getCloudDevice().getDeviceType() == 2) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_2));
            } else if (device.getCloudDevice().getDeviceType() == 3) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_3));
            } else if (device.getCloudDevice().getDeviceType() == 4) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_2));
            } else if (device.getCloudDevice().getDeviceType() == 5) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_5));
            } else if (device.getCloudDevice().getDeviceType() == 6) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_6));
            } else if (device.getCloudDevice().getDeviceType() == 24) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_24));
            } else if (device.getCloudDevice().getDeviceType() == 7) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_7));
            } else if (device.getCloudDevice().getDeviceType() == 8) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_8));
            } else if (device.getCloudDevice().getDeviceType() == 9 || device.getCloudDevice().getDeviceType() == 21) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_9));
            } else if (device.getCloudDevice().getDeviceType() == 10) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_10));
            } else if (device.getCloudDevice().getDeviceType() == 11) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_11));
            } else if (device.getCloudDevice().getDeviceType() == 12) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_12));
            } else if (device.getCloudDevice().getDeviceType() == 13 || device.getCloudDevice().getDeviceType() == 14) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_13));
            } else if (device.getCloudDevice().getDeviceType() == 15) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_5));
            } else if (device.getCloudDevice().getDeviceType() == 16) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_16));
            } else if (device.getCloudDevice().getDeviceType() == 17) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_17));
            } else if (device.getCloudDevice().getDeviceType() == 19) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_19));
            } else if (device.getCloudDevice().getDeviceType() == 18) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_18));
            } else if (device.getCloudDevice().getDeviceType() == 20) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_20));
            } else if (device.getCloudDevice().getDeviceType() == 22) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_18));
            } else if (device.getDeviceType() == 25) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_25));
            } else if (device.getDeviceType() == 26) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_26));
            } else if (device.getDeviceType() == 27) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_27));
            } else if (device.getDeviceType() == 28) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_28));
            } else if (device.getDeviceType() == 29) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_29));
            } else if (device.getDeviceType() == 31) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_31));
            } else if (device.getDeviceType() == 32) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_25));
            } else if (device.getDeviceType() == 33) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_33));
            } else if (device.getDeviceType() == 34) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_34));
            } else if (device.getDeviceType() == 35) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_35));
            } else if (device.getDeviceType() == 36) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_36));
            } else if (device.getDeviceType() == 39) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_39));
            } else if (device.getDeviceType() == 37 || device.getDeviceType() == 38) {
                deviceIcon.setImageDrawable(context.getDrawable(R.drawable.ic_device_type_37));
            }
        }
    }

    /**
     * Only entries with a positive id are counted, even when others are checked; with ids 5
     * (checked), 0 (checked) and 7 (unchecked), the count is 1.
     */
    public int getCheckedCount(){
        int checked = 0;
        for (Device deviceinfo:devices){
            if (deviceinfo.getId() > 0){
                if (deviceinfo.isCheck()){
                    checked++;
                }
            }
        }
        return checked;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Device device = devices.get(position);

        // Padding, background, visibility and alpha are all set on every bind so that a recycled
        // row never carries over state from the device it showed before.
        holder.rootView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.deposit_item_padding_start), context.getResources().getDimensionPixelSize(R.dimen.deposit_item_padding_vertical),
                context.getResources().getDimensionPixelSize(R.dimen.deposit_item_padding_end), context.getResources().getDimensionPixelSize(R.dimen.deposit_item_padding_vertical));
        holder.rootView.setBackgroundResource(R.drawable.bg_deposit_item);
        holder.iconView.setVisibility(View.VISIBLE);
        holder.selectedMark.setVisibility(View.GONE);
        holder.subtitleText.setVisibility(View.GONE);

        holder.iconView.setImageResource(R.drawable.selector_deposit_check);
        // The selected state drives the selector drawable set just above, so the check mark always
        // mirrors the model's isCheck value at bind time.
        holder.iconView.setSelected(device.isCheck());
        holder.titleText.setText(device.getDeviceName());

        holder.checkIcon.setVisibility(View.GONE);
        holder.rootView.setAlpha(1.0f);

        // Cleared before setDeviceIcon because that method leaves the image untouched for
        // unmatched types.
        holder.thumbnail.setImageDrawable(null);
        setDeviceIcon(device, holder.thumbnail);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_multi_deposit, parent, false));
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        itemClickListener = listener;
    }

    /**
     * Views are looked up once per inflated row; footerView is looked up but not touched by the
     * binding code.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final TextView titleText;
        private final ImageView thumbnail;
        private final TextView subtitleText;
        private final ImageView iconView;
        private final ImageView checkIcon;
        private final View selectedMark;
        private final View footerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.ll_deposit_item);
            titleText = (TextView) itemView.findViewById(R.id.tv_deposit_name);
            subtitleText = (TextView) itemView.findViewById(R.id.tv_deposit_desc);
            iconView = (ImageView) itemView.findViewById(R.id.iv_deposit_check);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_deposit_state);
            selectedMark = itemView.findViewById(R.id.view_deposit_mark);
            footerView = itemView.findViewById(R.id.view_deposit_footer);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_deposit_device);
            // Registered once per holder; getAdapterPosition is read at click time, so the
            // reported index follows later inserts and removals, and it is
            // RecyclerView.NO_POSITION (-1) while the holder is detached from an item.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });


        }
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }

}
