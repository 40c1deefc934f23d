package com.mm.android.care.common.entity.cloud;

import java.io.Serializable;

/**
 * What a device screen is entered with: the device's id, name, login and abilities
 * (DeviceEntity.toDeviceInfo makes it).
 */
public class DeviceEnterInfo implements Serializable {
    public String deviceId;
    public String deviceName;
    public String devUsername;
    public String devPassword;
    public String devAbility;
    public String siteId;
}
