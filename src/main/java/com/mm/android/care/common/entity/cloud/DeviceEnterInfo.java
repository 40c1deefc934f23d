package com.mm.android.care.common.entity.cloud;

import java.io.Serializable;

/**
 * What a device screen is entered with: the device's id, name, login and abilities
 * (DeviceEntity.toDeviceInfo makes it), and the fields of the device JSON that the Flutter pages
 * hand over (share status, play token, catalog, model, type, brand).
 */
public class DeviceEnterInfo implements Serializable {
    public String deviceId;
    public String deviceName;
    public String devUsername;
    public String devPassword;
    public String devAbility;
    public String siteId;
    public String shareStatus;
    public String playToken;
    public String ability;
    public String deviceCatalog;
    public String deviceModel;
    public int devType;
    public String name;
    public String brand;

    /** The cloud device record with this id, name, login, abilities and site (the mirror of toDeviceInfo). */
    public DeviceEntity toDeviceEntity() {
        DeviceEntity entity = new DeviceEntity();
        entity.setSN(deviceId);
        entity.setDeviceName(deviceName);
        entity.setRealUserName(devUsername);
        entity.setPassWord(devPassword);
        entity.setAbility(devAbility);
        entity.setSiteId(siteId);
        return entity;
    }
}
