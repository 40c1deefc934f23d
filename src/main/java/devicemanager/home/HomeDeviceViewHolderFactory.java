/*
 * Builds the row view holder for the home device list by choosing a holder class and layout from
 * the adapter's home mode and the row's view type. When the mode equals home_mode_list, types 9 to
 * 12 and 14 map to list-row holders. Any other mode, including null, uses image card holders for
 * types 0 to 8 and 13 to 23. Every branch passes the type into the holder unchanged, and each mode
 * ends in a catch-all, so any integer yields a holder.
 */
package devicemanager.home;

import android.view.ViewGroup;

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

import resources6.ResourceIds2;

public class HomeDeviceViewHolderFactory {

    /**
     * The adapter must supply both its inflater and its home mode. Passing parent with
     * attachToRoot false lets inflation take layout params from the recycler view without
     * attaching the view, which the recycler view does itself.
     */
    public static BaseHomeDeviceViewHolder createViewHolder(HomeDeviceAdapter adapter, ViewGroup parent, int viewType) {
        BaseHomeDeviceViewHolder baseViewHolder;
        // Read once per call, so holders already created keep the layout chosen when they were
        // built.
        String homeMode = adapter.getHomeMode();
        // The null check comes first so a missing mode falls to the image branch instead of
        // throwing; the match is exact and case-sensitive.
        if ((homeMode != null) && (homeMode.equals("home_mode_list"))) {
            // List example: viewType 11 yields ListDeviceChannelViewHolder with
            // list_device_channel, while viewType 3 matches no test here and becomes a local
            // device row.
            if (viewType == 9) {
                baseViewHolder = new ListDeviceLocalDeviceViewHolder(adapter, adapter.getInflater().inflate(ResourceIds2.list_device_local_device, parent, false), viewType);
            } else if (viewType == 10) {
                // Cloud devices get their own row layout in list mode, separate from the local row
                // used for type 9 and the fallback.
                baseViewHolder = new ListDeviceCloudDeviceViewHolder(adapter, adapter.getInflater().inflate(ResourceIds2.list_device_cloud_device, parent, false), viewType);
            } else if (viewType == 11) {
                baseViewHolder = new ListDeviceChannelViewHolder(adapter, adapter.getInflater().inflate(ResourceIds2.list_device_channel, parent, false), viewType);
            } else if (viewType == 12) {
                // The gateway holder reuses the channel row layout, so editing list_device_channel
                // changes both channel and gateway rows.
                baseViewHolder = new ListDeviceGateWayViewHolder(adapter, adapter.getInflater().inflate(ResourceIds2.list_device_channel, parent, false), viewType);
            } else if (viewType == 14) {
                // Type 14 maps to DeviceCloudARCViewHolder with device_cloud_arc in both modes, so
                // a change to it has to be made in both branches.
                baseViewHolder = new DeviceCloudARCViewHolder(adapter, adapter.getInflater().inflate(ResourceIds2.device_cloud_arc, parent, false), viewType);
            } else {
                // Unmatched types, e.g. 0 or 23, are drawn as a local device row rather than
                // failing.
                baseViewHolder = new ListDeviceLocalDeviceViewHolder(adapter, adapter.getInflater().inflate(ResourceIds2.list_device_local_device,
                        parent, false), viewType);
            }
        } else {
            // Each test compares against a distinct constant, so their order does not change the
            // result. A new type needs one more branch before the final else.
            if (viewType == 2) {
                // Types 0 to 2 and 6 to 8 use ImageDeviceLocal holders; 3 to 5, 13, 15 to 21 and
                // 23 use ImageDeviceCloud holders; 14 and 22 use the ARC and dual-eye holders.
                baseViewHolder = new ImageDeviceLocalMoreChannelViewHolder(adapter,
                        adapter.getInflater().inflate(ResourceIds2.image_device_local_more_channel, parent, false), viewType);
            } else if (viewType == 1) {
                baseViewHolder = new ImageDeviceLocalOneChannelViewHolder(adapter,
                        adapter.getInflater().inflate(ResourceIds2.image_device_local_one_channel, parent, false), viewType);
            } else if (viewType == 0) {
                baseViewHolder = new ImageDeviceLocalNoChannelViewHolder(adapter,
                        adapter.getInflater().inflate(ResourceIds2.image_device_local_no_channel, parent, false), viewType);
            } else if (viewType == 6) {
                baseViewHolder = new ImageDeviceLocalAlarmBoxViewHolder(adapter,
                        adapter.getInflater().inflate(ResourceIds2.image_device_local_alarm_box, parent, false), viewType);
            } else if (viewType == 7) {
                baseViewHolder = new ImageDeviceLocalXVRViewHolder(adapter,
                        adapter.getInflater().inflate(ResourceIds2.image_device_local_xvr, parent, false), viewType);
            } else if (viewType == 8) {
                baseViewHolder = new ImageDeviceLocalAccessViewHolder(adapter,
                        adapter.getInflater().inflate(ResourceIds2.image_device_local_access, parent, false), viewType);
            } else if (viewType == 14) {
                baseViewHolder = new DeviceCloudARCViewHolder(adapter,
                        adapter.getInflater().inflate(ResourceIds2.device_cloud_arc, parent, false), viewType);
            } else if (viewType == 3) {
                // Grid example: viewType 4 inflates image_device_cloud_one_channel into
                // ImageDeviceCloudOneChannelViewHolder; viewType 9 here matches nothing and
                // reaches the final else.
                baseViewHolder = new ImageDeviceCloudNoChannelViewHolder(adapter,
                        adapter.getInflater().inflate(ResourceIds2.image_device_cloud_no_channel, parent, false), viewType);
            } else if (viewType == 4) {
                baseViewHolder = new ImageDeviceCloudOneChannelViewHolder(adapter,
                        adapter.getInflater().inflate(ResourceIds2.image_device_cloud_one_channel, parent, false), viewType);
            } else if (viewType == 5) {
                baseViewHolder = new ImageDeviceCloudMoreChannelViewHolder(adapter,
                        adapter.getInflater().inflate(ResourceIds2.image_device_cloud_more_channel, parent, false), viewType);
            } else if (viewType == 13) {
                baseViewHolder = new ImageDeviceCloudXVRViewHolder(adapter,
                        adapter.getInflater().inflate(ResourceIds2.image_device_cloud_xvr, parent, false), viewType);
            } else if (viewType == 15) {
                baseViewHolder = new ImageDeviceCloudDoorAccessViewHolder(adapter,
                        adapter.getInflater().inflate(ResourceIds2.image_device_cloud_door_access, parent, false), viewType);
            } else if (viewType == 17) {
                baseViewHolder = new ImageDeviceCloudSolarIPCViewHolder(adapter,
                        adapter.getInflater().inflate(ResourceIds2.image_device_cloud_solar_ipc, parent, false), viewType);
            } else if (viewType == 16) {
                baseViewHolder = new ImageDeviceCloudVTHViewHolder(adapter,
                        adapter.getInflater().inflate(ResourceIds2.image_device_cloud_vth, parent, false), viewType);
            } else if (viewType == 20) {
                baseViewHolder = new ImageDeviceCloudVTOViewHolder(adapter,
                        adapter.getInflater().inflate(ResourceIds2.image_device_cloud_vto, parent, false), viewType);
            } else if (viewType == 18) {
                baseViewHolder = new ImageDeviceCloudASCViewHolder(adapter,
                        adapter.getInflater().inflate(ResourceIds2.image_device_cloud_asc, parent, false), viewType);
            } else if (viewType == 19) {
                baseViewHolder = new ImageDeviceCloudASCBlueCardViewHolder(adapter,
                        adapter.getInflater().inflate(ResourceIds2.image_device_cloud_asc_blue_card, parent, false), viewType);
            } else if (viewType == 21) {
                baseViewHolder = new ImageDeviceCloudPrivacyDeviceViewHolder(adapter,
                        adapter.getInflater().inflate(ResourceIds2.image_device_cloud_privacy_device, parent, false), viewType);
            } else if (viewType == 22) {
                // Type 22 is the only type, in either mode, bound to DualEyeDeviceViewHolder.
                baseViewHolder = new DualEyeDeviceViewHolder(adapter,
                        adapter.getInflater().inflate(ResourceIds2.dual_eye_device, parent, false), viewType);
            } else if (viewType == 23) {
                baseViewHolder = new ImageDeviceCloudLowPowerIPCViewHolder(adapter,
                        adapter.getInflater().inflate(ResourceIds2.image_device_cloud_low_power_ipc, parent, false), viewType);
            } else {
                // Unmatched types, including 9 to 12 when the mode is not list, fall back to the
                // cloud multi-channel card, the same holder and layout as type 5.
                baseViewHolder = new ImageDeviceCloudMoreChannelViewHolder(adapter,
                        adapter.getInflater().inflate(ResourceIds2.image_device_cloud_more_channel, parent, false), viewType);
            }
        }

        // Never null, since every branch of both chains assigns a newly created holder.
        return baseViewHolder;
    }
}
