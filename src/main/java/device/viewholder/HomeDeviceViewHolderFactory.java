/*
 * Builds the view holder for one home-device item from the adapter's display mode and an integer
 * view type. When the adapter reports the mode "home_mode_list", only types 9, 10, 11, 12 and 14
 * get their own holder, and every other type gets the local-device list holder. In any other mode,
 * including a null mode, types 0 to 8 and 13 to 23 map to image-card holders and the rest get the
 * cloud more-channel holder. Each holder receives the adapter, a view inflated from the adapter's
 * layout inflater against parent, and the type it was created for.
 */
package device.viewholder;

import android.view.ViewGroup;

import app.resources2.LayoutRes2;

import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.BaseHomeDeviceViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.DeviceCloudARCViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.DualEyeDeviceViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ImageDeviceCloudASCBlueCardViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ImageDeviceCloudASCViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ImageDeviceCloudDoorAccessViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ImageDeviceCloudLowPowerIPCViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ImageDeviceCloudMoreChannelViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ImageDeviceCloudNoChannelViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ImageDeviceCloudOneChannelViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ImageDeviceCloudPrivacyDeviceViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ImageDeviceCloudSolarIPCViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ImageDeviceCloudVTHViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ImageDeviceCloudVTOViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ImageDeviceCloudXVRViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ImageDeviceLocalAccessViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ImageDeviceLocalAlarmBoxViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ImageDeviceLocalMoreChannelViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ImageDeviceLocalNoChannelViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ImageDeviceLocalOneChannelViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ImageDeviceLocalXVRViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ListDeviceChannelViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ListDeviceCloudDeviceViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ListDeviceGateWayViewHolder;
import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.ListDeviceLocalDeviceViewHolder;

/**
 * Holds no state, so its single static method can be called from any adapter instance.
 */
public class HomeDeviceViewHolderFactory {

    /**
     * Never returns null, because both mode branches end in a catch-all. The mode is read again on
     * each call, so a mode change affects only holders built afterwards.
     */
    public static BaseHomeDeviceViewHolder createViewHolder(HomeDeviceAdapter adapter, ViewGroup parent, int type) {
        String homeMode = adapter.getHomeMode();
        BaseHomeDeviceViewHolder viewHolder;
        // The null check keeps a missing mode from throwing. Null, or any string other than
        // "home_mode_list", takes the image-card branch below.
        if (homeMode != null && homeMode.equals("home_mode_list")) {
            // In list mode only types 9 to 12 and 14 are matched explicitly. For example, type 3
            // here falls to the last else and gets the local-device list holder.
            if (type == 9) {
                // Inflating with attachToRoot false lets parent supply layout parameters without
                // adding the view to parent here. Every branch below inflates the same way.
                viewHolder = new ListDeviceLocalDeviceViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.list_device_local_device, parent, false), type);
            } else if (type == 10) {
                viewHolder = new ListDeviceCloudDeviceViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.list_device_cloud_device, parent, false), type);
            } else if (type == 11) {
                viewHolder = new ListDeviceChannelViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.list_device_channel, parent, false), type);
            } else if (type == 12) {
                // The gateway holder is built on the channel row layout, the same layout type 11
                // uses.
                viewHolder = new ListDeviceGateWayViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.list_device_channel, parent, false), type);
            } else if (type == 14) {
                // Type 14 maps to the same holder and layout in both modes.
                viewHolder = new DeviceCloudARCViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.device_cloud_arc, parent, false), type);
            } else {
                // Catch-all for list mode, giving the same holder and layout as type 9.
                viewHolder = new ListDeviceLocalDeviceViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.list_device_local_device, parent, false), type);
            }
        } else if (type == 2) {
            // In image mode the checks run in no numeric order, but each type is matched at most
            // once, so reordering them does not change the result.
            viewHolder = new ImageDeviceLocalMoreChannelViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.image_device_local_more_channel, parent, false), type);
        } else if (type == 1) {
            viewHolder = new ImageDeviceLocalOneChannelViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.image_device_local_one_channel, parent, false), type);
        } else if (type == 0) {
            viewHolder = new ImageDeviceLocalNoChannelViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.image_device_local_no_channel, parent, false), type);
        } else if (type == 6) {
            viewHolder = new ImageDeviceLocalAlarmBoxViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.image_device_local_alarm_box, parent, false), type);
        } else if (type == 7) {
            viewHolder = new ImageDeviceLocalXVRViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.image_device_local_xvr, parent, false), type);
        } else if (type == 8) {
            viewHolder = new ImageDeviceLocalAccessViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.image_device_local_access, parent, false), type);
        } else if (type == 14) {
            viewHolder = new DeviceCloudARCViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.device_cloud_arc, parent, false), type);
        } else if (type == 3) {
            viewHolder = new ImageDeviceCloudNoChannelViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.image_device_cloud_no_channel, parent, false), type);
        } else if (type == 4) {
            viewHolder = new ImageDeviceCloudOneChannelViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.image_device_cloud_one_channel, parent, false), type);
        } else if (type == 5) {
            viewHolder = new ImageDeviceCloudMoreChannelViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.image_device_cloud_more_channel, parent, false), type);
        } else if (type == 13) {
            // Type 13 is grouped with the cloud types, though numerically it follows the list-only
            // types 9 to 12.
            viewHolder = new ImageDeviceCloudXVRViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.image_device_cloud_xvr, parent, false), type);
        } else if (type == 15) {
            viewHolder = new ImageDeviceCloudDoorAccessViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.image_device_cloud_door_access, parent, false), type);
        } else if (type == 17) {
            viewHolder = new ImageDeviceCloudSolarIPCViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.image_device_cloud_solar_ipc, parent, false), type);
        } else if (type == 16) {
            viewHolder = new ImageDeviceCloudVTHViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.image_device_cloud_vth, parent, false), type);
        } else if (type == 20) {
            viewHolder = new ImageDeviceCloudVTOViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.image_device_cloud_vto, parent, false), type);
        } else if (type == 18) {
            viewHolder = new ImageDeviceCloudASCViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.image_device_cloud_asc, parent, false), type);
        } else if (type == 19) {
            viewHolder = new ImageDeviceCloudASCBlueCardViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.image_device_cloud_asc_blue_card, parent, false), type);
        } else if (type == 21) {
            viewHolder = new ImageDeviceCloudPrivacyDeviceViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.image_device_cloud_privacy_device, parent, false), type);
        } else if (type == 22) {
            viewHolder = new DualEyeDeviceViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.dual_eye_device, parent, false), type);
        } else if (type == 23) {
            // Type 23 is the highest value with an explicit case in either mode.
            viewHolder = new ImageDeviceCloudLowPowerIPCViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.image_device_cloud_low_power_ipc, parent, false), type);
        } else {
            // Catch-all for image mode, shared with type 5. For example, type 9, a list-only type,
            // lands here when the mode is not list mode.
            viewHolder = new ImageDeviceCloudMoreChannelViewHolder(adapter, adapter.getLayoutInflater().inflate(LayoutRes2.image_device_cloud_more_channel, parent, false), type);
        }

        return viewHolder;
    }
}
