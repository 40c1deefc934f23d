package com.mm.android.devicemodule.devicebase.helper;

/**
 * Kinds the device module sorts devices into. The protocol strings of the light and linkage
 * settings that callers also read from here are not part of this class.
 */
public class DeviceConstantHelper {

    /** Which devices a device list holds: local (LAN login) or cloud ones, by kind. */
    public enum DeviceType {
        all, all_common, all_door, all_only_door, all_door_access, all_alarm,
        cloud, cloud_common, cloud_door, cloud_only_door, cloud_door_access, cloud_arc,
        local_device, local_common, local_door, local_door_access, local_alarmbox, local_wired_alarm,
        common_with_door, common_with_door_and_access
    }

    /** Whether a favorite opens a live preview. */
    public enum FavoriteType {
        preview, no_preview
    }

    /** Daylight saving time rule of a device: none, by date, or by week of the month. */
    public enum SummerTimeMode {
        none, day, week
    }
}
