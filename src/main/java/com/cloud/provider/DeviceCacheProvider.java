/*
 * Reads device records from local database DAOs kept for each account and turns each DeviceEntity
 * into a light UniDeviceInfo for other modules. Every query picks its DAO by the plain token
 * username (account type 3) and the context stored by init, so init must run before any lookup.
 * The list getters differ only in which DAO query they call and in how many fields they copy; none
 * of them reads its isP2P or isSupportThing argument. isChildExist parses a composite key and
 * checks the device, channel or alarm-part tables according to the child type and device type.
 */
package com.cloud.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.mobilecommon.cloud.db.dao.AlarmPartDao;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.UniDeviceInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.device.IDeviceCache;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/LogicModule/provider/DeviceCacheProvider")
public class DeviceCacheProvider implements IDeviceCache {

    /**
     * Set in init and passed to every DAO getInstance call; it stays null if init has not run.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public void uninit() {

    }

    @Override
    public List<UniDeviceInfo> getAllDevices(boolean isP2P, boolean isSupportThing) {
        // Type 3 returns the token username without a prefix, and this selects the DAO instance
        // for the signed-in account.
        String account = ProviderManager.getAccountCustomProvider().getUsername(3);
        DeviceDao deviceDao = DeviceDao.getInstance(mContext, account);
        List<DeviceEntity> deviceEntities = deviceDao.getALLDeviceList();
        List<UniDeviceInfo> deviceInfos = new ArrayList<>();
        // A null result from the DAO becomes an empty list, so callers never get null.
        if (deviceEntities == null) {
            return deviceInfos;
        }
        for (DeviceEntity deviceEntity : deviceEntities) {
            UniDeviceInfo deviceInfo = new UniDeviceInfo();
            deviceInfo.setName(deviceEntity.getDeviceName());
            deviceInfo.setSnCode(deviceEntity.getSN());
            // Only this getter copies share state and device type; the other list getters copy
            // just name and serial number.
            deviceInfo.setShareState(deviceEntity.getIsShared());
            deviceInfo.setDeviceJsonType(deviceEntity.getDeviceType());
            deviceInfos.add(deviceInfo);
        }
        return deviceInfos;
    }

    @Override
    public List<UniDeviceInfo> getDBDevices(boolean isP2P, boolean isSupportThing) {
        String account = ProviderManager.getAccountCustomProvider().getUsername(3);
        DeviceDao deviceDao = DeviceDao.getInstance(mContext, account);
        // Same conversion as getAllDevices but from the door query, and only name and serial
        // number are copied.
        List<DeviceEntity> deviceEntities = deviceDao.getDoorDeviceList();
        List<UniDeviceInfo> deviceInfos = new ArrayList<>();
        if (deviceEntities == null) {
            return deviceInfos;
        }
        for (DeviceEntity deviceEntity : deviceEntities) {
            UniDeviceInfo deviceInfo = new UniDeviceInfo();
            deviceInfo.setName(deviceEntity.getDeviceName());
            deviceInfo.setSnCode(deviceEntity.getSN());
            deviceInfos.add(deviceInfo);
        }
        return deviceInfos;
    }

    @Override
    public List<UniDeviceInfo> getCCTVDevices(boolean isP2P, boolean isSupportThing) {
        String account = ProviderManager.getAccountCustomProvider().getUsername(3);
        DeviceDao deviceDao = DeviceDao.getInstance(mContext, account);
        // The unfiltered device query; each entry keeps only name and serial number.
        List<DeviceEntity> deviceEntities = deviceDao.getDeviceList();
        List<UniDeviceInfo> deviceInfos = new ArrayList<>();
        if (deviceEntities == null) {
            return deviceInfos;
        }
        for (DeviceEntity deviceEntity : deviceEntities) {
            UniDeviceInfo deviceInfo = new UniDeviceInfo();
            deviceInfo.setName(deviceEntity.getDeviceName());
            deviceInfo.setSnCode(deviceEntity.getSN());
            deviceInfos.add(deviceInfo);
        }
        return deviceInfos;
    }

    @Override
    public List<UniDeviceInfo> getVTOVTHDevices(boolean isP2P, boolean isSupportThing) {
        String account = ProviderManager.getAccountCustomProvider().getUsername(3);
        DeviceDao deviceDao = DeviceDao.getInstance(mContext, account);
        // The two numbers go straight into the DAO filter; the mapping below copies name and
        // serial number.
        List<DeviceEntity> deviceEntities = deviceDao.getAllDeviceListWithNeed(12, 19);
        List<UniDeviceInfo> deviceInfos = new ArrayList<>();
        if (deviceEntities == null) {
            return deviceInfos;
        }
        for (DeviceEntity deviceEntity : deviceEntities) {
            UniDeviceInfo deviceInfo = new UniDeviceInfo();
            deviceInfo.setName(deviceEntity.getDeviceName());
            deviceInfo.setSnCode(deviceEntity.getSN());
            deviceInfos.add(deviceInfo);
        }
        return deviceInfos;
    }

    @Override
    public List<UniDeviceInfo> getBoxDevices(boolean isP2P, boolean isSupportThing) {
        String account = ProviderManager.getAccountCustomProvider().getUsername(3);
        DeviceDao deviceDao = DeviceDao.getInstance(mContext, account);
        // Conversion as in the other getters, using the ARC query of the DAO.
        List<DeviceEntity> deviceEntities = deviceDao.getARCDeviceList();
        List<UniDeviceInfo> deviceInfos = new ArrayList<>();
        if (deviceEntities == null) {
            return deviceInfos;
        }
        for (DeviceEntity deviceEntity : deviceEntities) {
            UniDeviceInfo deviceInfo = new UniDeviceInfo();
            deviceInfo.setName(deviceEntity.getDeviceName());
            deviceInfo.setSnCode(deviceEntity.getSN());
            deviceInfos.add(deviceInfo);
        }
        return deviceInfos;
    }

    @Override
    public List<UniDeviceInfo> getDoorAccessDevices(boolean isP2P, boolean isSupportThing) {
        String account = ProviderManager.getAccountCustomProvider().getUsername(3);
        DeviceDao deviceDao = DeviceDao.getInstance(mContext, account);
        // Door-access query, using the same null-to-empty handling and two-field copy.
        List<DeviceEntity> deviceEntities = deviceDao.getDoorAccessDeviceList();
        List<UniDeviceInfo> deviceInfos = new ArrayList<>();
        if (deviceEntities == null) {
            return deviceInfos;
        }
        for (DeviceEntity deviceEntity : deviceEntities) {
            UniDeviceInfo deviceInfo = new UniDeviceInfo();
            deviceInfo.setName(deviceEntity.getDeviceName());
            deviceInfo.setSnCode(deviceEntity.getSN());
            deviceInfos.add(deviceInfo);
        }
        return deviceInfos;
    }

    @Override
    public boolean isChildExist(String key) {
        // key = sn$number$childType
        String[] keys = key.split("\\$");
        // Keys with fewer than three parts are rejected, and parts after the third are ignored;
        // "ABC$2$0" gives serial ABC, number "2" and child type "0".
        if (keys.length < 3) {
            return false;
        }
        String sn = keys[0];
        String deviceNo = keys[1];
        String childType = keys[2];
        DeviceDao deviceDao = DeviceDao.getInstance(mContext, ProviderManager.getAccountCustomProvider().getUsername(3));
        ChannelDao channelDao = ChannelDao.getInstance(mContext, ProviderManager.getAccountCustomProvider().getUsername(3));
        // If no device has this serial number the answer is false for every child type.
        DeviceEntity deviceEntity = deviceDao.getDeviceBySN(sn);
        if (deviceEntity == null) {
            return false;
        }
        // Integer.parseInt throws NumberFormatException on a non-numeric child type. Any child
        // type other than the Channel ordinal skips to the final true once the device exists.
        if (UniChannelLatestMessageInfo.ChildType.Channel.ordinal() == Integer.parseInt(childType)) {
            // A number of "-1" is accepted without any channel lookup.
            if ("-1".equals(deviceNo)) {
                return true;
            }
            // Looks the device up a second time. Type 11 devices are checked against alarm parts
            // instead of channels.
            if (deviceDao.getDeviceBySN(sn).getDeviceType() == 11) {
                if ("0".equals(deviceNo)) {
                    return true;
                }
                AlarmPartDao partDao = AlarmPartDao.getInstance(mContext, ProviderManager.getAccountCustomProvider().getUsername(3));
                // The short address is the number plus one, so "4" checks short address 5; a
                // non-numeric number throws here.
                return partDao.isAlarmPartExistByShortAddr(Integer.parseInt(deviceNo) + 1);
            }
            // For other device types a channel row matching both serial number and number must
            // exist.
            if (channelDao.getChannelBySNAndNum(sn, Integer.parseInt(deviceNo)) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false for any id without consulting a DAO.
     */
    @Override
    public boolean isDeviceExist(String deviceId) {
        return false;
    }

    @Override
    public boolean isCanLinkAp(UniDeviceInfo info) {
        return false;
    }

    @Override
    public void setDeviceCacheRTSPAuthUsername(String username, String rtspuser) {

    }

    @Override
    public void setDeviceCacheRTSPAuthPassword(String username, String rtspPwd) {

    }

    /**
     * Returns null for any serial number.
     */
    @Override
    public Object getDeviceInfoBySnCode(String snCode) {
        return null;
    }

    @Override
    public Object getDeviceInfo(String deviceId) {
        return null;
    }
}
