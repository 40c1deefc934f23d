package com.mm.android.mobilecommon.entity.device;

import java.io.Serializable;

/**
 * The arming state of an indoor station: its device, room, whether alarms are on and the current defence state
 * (text, as DeviceEntity.setDefenceStatus and the indoor station screen take it).
 */
public class VTHDefenceStatusInfo implements Serializable {
    private String deviceId;
    private String roomId;
    private boolean alarmEnable;
    private String currentDeferenceStatus;

    public String getDeviceId() {
        return deviceId;
    }

    public String getRoomId() {
        return roomId;
    }

    public boolean isAlarmEnable() {
        return alarmEnable;
    }

    public String getCurrentDeferenceStatus() {
        return currentDeferenceStatus;
    }
}
