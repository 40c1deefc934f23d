package com.fendarel.api;

import com.ralrevel.bean.ChannelEntity;
import com.ralrevel.bean.DeviceEntity;

import java.util.List;

/**
 * The device list and the device password and name updates, as the screens ask for them
 * (written in Java so that callers may read allDevices as a property or call getAllDevices()).
 */
public interface IDeviceService {

    List<DeviceEntity> getAllDevices();

    List<DeviceEntity> getArcDevices();

    String getDeviceUpdatePwd(String deviceId);

    void updateDevicePwd(String deviceId, String pwd);

    void updateChannelName(String devSn, boolean flag, String channelId, String newName);

    boolean repairNvrChannelPasswordAndWaitOnline(DeviceEntity deviceEntity, ChannelEntity channelEntity,
            String newPwd, int retryCount, long intervalMs);
}
