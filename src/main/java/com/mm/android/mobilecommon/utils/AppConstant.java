package com.mm.android.mobilecommon.utils;

/**
 * Keys of the extras that screens hand each other, and the small state enums they share.
 */
public class AppConstant {
    public static final String DEVICE = "device";
    public static final String DEVICE_SN = "device_sn";
    public static final String DEVICE_LIST = "device_list";
    public static final String BUNDLE_KEY = "bundle_key";
    public static final String CLOUD_UPGRADE = "cloud_upgrade";

    /** Arming state of a device or area. */
    public enum Defence {
        defence, unDefence, unKnown
    }

    /** Whether a play screen shows live video or a recording. */
    public enum ViewType {
        preview, playback
    }

    /** Which schedule a time-range screen edits; screens pass its ordinal in their extras. */
    public enum TimeRangeSettingType {
        normalRecording, defenceSetting, whiteLight, whiteLightSchedule, searchLight, privacyMode,
        veldeRixEventLinkage, workMode
    }
}
