package com.talberel.businesslogic.deviceservice;

import android.content.Context;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.talberel.care.entitydefine.DeviceInfo;
import com.talberel.care.entitydefine.UpgradeInfo;
import com.mm.android.care.common.exception.BusinessException;

/**
 * The device calls that DeviceServiceProxy runs in the background: binding and unbinding a device
 * in the cloud, its online and bind state, upgrade progress, and the local network setup of a
 * device found by search (account init, network access, modify).
 */
public interface IDeviceService {
    UpgradeInfo UpgradeProcessDevice(String deviceId, String token) throws BusinessException;

    boolean bindDevice(String storeID, String deviceID, String loginPSW, String devicePSW, int bindMode,
                       String siteId) throws BusinessException;

    DeviceInfo bindDeviceInfo(String deviceId) throws BusinessException;

    Boolean checkDeviceBind(String deviceId) throws BusinessException;

    boolean checkDeviceBind(String deviceId, boolean isMine) throws BusinessException;

    boolean checkDeviceOnline(String deviceId) throws BusinessException;

    boolean initDevAccount(DEVICE_NET_INFO_EX devicNetInfo, String password) throws BusinessException;

    boolean initDevAccountByIp(DEVICE_NET_INFO_EX devicNetInfo, String password) throws BusinessException;

    boolean logOpen(boolean bSetFilePath, Context context) throws BusinessException;

    boolean modifyDevice(DEVICE_NET_INFO_EX devicNetInfo, String regCode) throws BusinessException;

    boolean modifyDeviceName(String deviceId, String channelId, String name) throws BusinessException;

    boolean setNetAccess(DEVICE_NET_INFO_EX devicNetInfo, String regCode) throws BusinessException;

    boolean stopSearchDevices(long ret) throws BusinessException;

    DeviceInfo unBindDeviceInfo(String deviceId, String token) throws BusinessException;

    boolean unbindDevice(String deviceId) throws BusinessException;
}
