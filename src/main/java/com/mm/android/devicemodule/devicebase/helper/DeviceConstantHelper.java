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

    /*
     * The protocol strings of the light and linkage settings (the white light's config, mode,
     * duration and schedule names, its modes, the light's brightness and duration modes, and the
     * linkage schedule). Their values are in no
     * file of this project: each holds a marker of its own name that no device or cloud answers,
     * so the settings that send them end on the cloud's error.
     */
    private static String unknown(String name) {
        return "\u0000" + name;
    }

    public static final String WHITE_LIGHT = unknown("WHITE_LIGHT");
    public static final String WHITE_LIGHT_CONFIG = unknown("WHITE_LIGHT_CONFIG");
    public static final String WHITE_LIGHT_DURATION_CONFIG = unknown("WHITE_LIGHT_DURATION_CONFIG");
    public static final String WHITE_LIGHT_MODE = unknown("WHITE_LIGHT_MODE");
    public static final String WHITE_LIGHT_TIME = unknown("WHITE_LIGHT_TIME");
    public static final String WHITE_LIGHT_SCHEDULE_TYPE = unknown("WHITE_LIGHT_SCHEDULE_TYPE");
    public static final String LINKAGE_SCHEDULE_TYPE = unknown("LINKAGE_SCHEDULE_TYPE");
    public static final String WHITE_LIGHT_MODE_PRIMARY = unknown("WHITE_LIGHT_MODE_PRIMARY");
    public static final String WHITE_LIGHT_MODE_SECONDARY = unknown("WHITE_LIGHT_MODE_SECONDARY");
    public static final String WHITE_LIGHT_MODE_SUSTAIN = unknown("WHITE_LIGHT_MODE_SUSTAIN");
    public static final String WHITE_LIGHT_MODE_FLICKER = unknown("WHITE_LIGHT_MODE_FLICKER");
    public static final String LIGHT_MODE_HIGH = unknown("LIGHT_MODE_HIGH");
    public static final String LIGHT_MODE_LONG = unknown("LIGHT_MODE_LONG");
    public static final String LIGHT_MODE_SHORT = unknown("LIGHT_MODE_SHORT");
    public static final String LIGHT_MODE_SOLID = unknown("LIGHT_MODE_SOLID");
    public static final String DEFAULT_LIGHT_DURATION = unknown("DEFAULT_LIGHT_DURATION");
    /*
     * The light strip's (VeldeRix) linkage types, light modes, preset modes and colour temperature
     * key, markers as above.
     */
    public static final String LINKAGE_TYPE_MOTION = unknown("LINKAGE_TYPE_MOTION");
    public static final String LINKAGE_TYPE_HUMAN = unknown("LINKAGE_TYPE_HUMAN");
    public static final String LINKAGE_TYPE_VEHICLE = unknown("LINKAGE_TYPE_VEHICLE");
    public static final String LINKAGE_TYPE_ANIMAL = unknown("LINKAGE_TYPE_ANIMAL");
    public static final String LIGHT_MODE_DEFAULT = unknown("LIGHT_MODE_DEFAULT");
    public static final String DEFAULT_LIGHT_MODE = unknown("DEFAULT_LIGHT_MODE");
    public static final String STEADY_LIGHT_STRIP_TYPE = unknown("STEADY_LIGHT_STRIP_TYPE");
    public static final String FLASHING_LIGHT_STRIP_TYPE = unknown("FLASHING_LIGHT_STRIP_TYPE");
    public static final String LIGHT_STRIP_MODE_DEFAULT = unknown("LIGHT_STRIP_MODE_DEFAULT");
    public static final String LIGHT_STRIP_MODE_DYNAMIC = unknown("LIGHT_STRIP_MODE_DYNAMIC");
    public static final String LIGHT_STRIP_MODE_AUTO = unknown("LIGHT_STRIP_MODE_AUTO");
    public static final String LIGHT_STRIP_MODE_ALL_DAY = unknown("LIGHT_STRIP_MODE_ALL_DAY");
    public static final String LIGHT_STRIP_MODE_CUSTOM = unknown("LIGHT_STRIP_MODE_CUSTOM");
    public static final String CUSTOM = unknown("CUSTOM");
    /** The colour temperature key of the light strip's linkage queries, under the name its callers use. */
    public static final String f = unknown("f");
}
