/*
 * Provider contract for device data. It covers lookups and flag queries by serial number, setters
 * and getters for per-device state and encryption strings, and server requests that take an
 * android.os.Handler in place of a return value. Device encryption and cloud encryption are set
 * and read through separate pairs of methods, keyed by device id. The type parameter T is bounded
 * by UniDeviceInfo, but none of the declared methods use it; hasSLAlarmAbility takes UniDeviceInfo
 * directly.
 */
package com.mm.android.care.device;

import android.os.Handler;

import com.mm.android.care.common.base.IBaseProvider;
import com.mm.android.care.common.entity.CollectionPointInfo;
import com.mm.android.care.common.entity.UniDeviceInfo;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.exception.BusinessException;

import java.util.ArrayList;

public interface IDevice<T extends UniDeviceInfo> extends IBaseProvider {

    /**
     * 根据设备id获取设备信息
     *
     * @param sn 设备id
     * @return 目标设备信息
     */
    DeviceEntity getDeviceBySn(String sn);

    /**
     * Gives only an int id for the serial, whereas getDeviceBySn returns the whole DeviceEntity.
     */
    int getDeviceIdBySn(String sn);

    void getRegionWeatherAsync(String country, String region,Handler callback);

    void getWeatherAreaAsync(String country, String language,Handler callback);

    void getSpeechRecognitionAsync(String deviceId, String city, Handler callback);

    void renameCollectionPointAsync(String deviceId,int channelId,String recordId,String recordName,Handler callback);

    void turnCollectionAsync(String deviceId, int channelId,String status,Handler callback);

    void deleteCollectionPointsAsync(final String deviceId, final int channelId, final ArrayList<String> rids, Handler callback);

    void setCollectionPointAsync(String deviceId, int channelId, CollectionPointInfo rule,Handler callback);

    void getCollectionPointsAsync(String deviceId, int channelId,Handler callback);

    /**
     * The only Handler-based request with no device or region argument.
     */
    void getCompressedStrategyDeviceListAsync( Handler callback);


    boolean isDBDevice(String sn);

    boolean hasSLAlarmAbility(UniDeviceInfo device);

    /**
     * Declared to throw BusinessException, so every caller must catch or rethrow it.
     */
    boolean isRefreshDeviceInfoCompleted() throws BusinessException;

    boolean isSharedDevice(String sn);

    void getDeviceInfoBySnCodeAsync(String mSnCode, boolean reqDeviceCapabilityFirst,Handler callback);

    void setAlarmStatusAsync(String sn,boolean status,Handler callback);

    /**
     * isOnline is passed as a String, not a boolean, so callers must send the string form that
     * implementations expect.
     */
    void updateDeviceState(String deviceId, String isOnline);

    void setDeviceEncryptionBySnCode(String deviceId, String encryptionString);

    String getDeviceEncryptionBySnCode(String deviceId);

    /**
     * Pairs with getCloudEncryptionBySnCode. It is kept apart from setDeviceEncryptionBySnCode, so
     * setting one does not set the other through this contract.
     */
    void setCloudEncryptionBySnCode(final String deviceId, final String encryptionString);

    String getCloudEncryptionBySnCode(String deviceId);

    void getPtzAbilityOfNoPassDevice(String sn,Handler callback);
    void verifyRTSPAuthPasswordAsync(final String sn,String userName,String password, Handler callback);
    /**
     * Takes the serial and a status string for all channels at once, with no channel id.
     */
    void updateAllChannelStatus(String sn, String status);

    /**
     * The next page of the account's cloud devices under the filter (its site, types and page
     * number); isLoadMore starts again from the filter's page.
     */
    java.util.List<com.mm.android.mobilecommon.entity.db.Device> fetchCloudDevices(boolean isLoadMore,
            com.mm.android.mobilecommon.entity.device.DeviceFilter filter) throws BusinessException;
}
