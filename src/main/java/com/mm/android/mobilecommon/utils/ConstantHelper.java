package com.mm.android.mobilecommon.utils;

/**
 * The kinds the device list screen is opened with (passed as their ordinals).
 */
public class ConstantHelper {

    /** Which devices the list shows: for live view, playback, alarms, doors, access, alarm hubs. */
    public enum DeviceListDataType {
        preview, playback, alarm, door, access, arc, playback_only_camera
    }

    /** Whether one or several channels are chosen. */
    public enum DeviceListChooseMode {
        single, multiple
    }

    /** Whether the list opens as a full screen or as the play page's dialog. */
    public enum DeviceListWindowType {
        fullscreen, playdialog
    }
}
