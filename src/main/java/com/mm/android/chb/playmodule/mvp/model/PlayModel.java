/*
 * Supplies the play screens with device and channel data and stored settings. Cloud devices and
 * channels come from DAOs scoped to the current account's user name, and local ones come from
 * DeviceManager and ChannelManager. setDevicePassword and the cloud stream-type methods strip the
 * 1000000 offset before reaching the DAO, while the other lookups pass ids through unchanged.
 * Layout, split and memory-switch choices live in the private dss_config preferences file. Slower
 * work runs as BaseRxOnSubscribe tasks on the shared rxThread, and results go back as messages on
 * the caller's Handler.
 */
package com.mm.android.chb.playmodule.mvp.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import app.store.ChannelMemoryStore;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.mobilecommon.cloud.commonmodule.DeviceLoginModeCache;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.cloud.db.dao.MemoryDoorPreviewDao;
import com.mm.android.mobilecommon.cloud.db.dao.MemoryPreviewDao;
import com.mm.android.mobilecommon.cloud.db.entity.MemoryDoorPreviewEntity;
import com.mm.android.mobilecommon.cloud.db.entity.MemoryPreviewEntity;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxSingleThread;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.Aes256Utiles;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.db.MemoryChannel;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import config2.DeviceCloudApi;

import java.util.List;

public class PlayModel implements PlayModelApi {
    /**
     * Application context from the app provider; every DAO lookup and every dss_config access goes
     * through it.
     */
    Context context;
    /**
     * Shared worker for the background tasks of this class and its subclasses, such as
     * saveMemoryChannel, verifyPassword2 and the playback queries.
     */
    RxThread rxThread = new RxThread();
    RxSingleThread singleThreadC = new RxSingleThread();
    RxSingleThread singleThreadD = new RxSingleThread();
    RxSingleThread singleThreadE = new RxSingleThread();
    RxSingleThread singleThreadF = new RxSingleThread();
    RxSingleThread singleThreadG = new RxSingleThread();
    public final static String TAG = "a";

    public PlayModel() {
        context = ProviderManager.getAppProvider().getAppContext();
    }

    @Override
    public List<ChannelEntity> getChannelListBySn(String deviceSn) {
        if (getDeviceEntityBySn(deviceSn) != null) {
            return ChannelDao.getInstance(context,
                    ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(deviceSn);
        }
        return null;
    }

    @Override
    public ChannelEntity getChannelBySnAndNum(String deviceSn, int channel) {
        if (getDeviceEntityBySn(deviceSn) != null) {
            return ChannelDao.getInstance(context,
                    ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(deviceSn, channel);
        }
        return null;
    }

    @Override
    public Device getDeviceByChannelId(int id) {
        return DeviceManager.instance().getDeviceByChannelID(id);
    }

    @Override
    public DeviceEntity getDeviceEntityBySn(String deviceSn) {
        // May return null for an unknown serial; getChannelListBySn and getChannelBySnAndNum rely
        // on that null as their guard.
        return DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(deviceSn);
    }

    @Override
    public DeviceEntity getDeviceEntity(int deviceId) {
        return DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceById(deviceId);
    }

    @Override
    public ChannelEntity getChannelEntity(int channelId) {
        return ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelEntityById(channelId);
    }

    @Override
    public void setDevicePassword(int deviceId, String pass) {
        // ids from 1000000 up are cloud devices
        if (deviceId >= 1000000) {
            DeviceDao deviceDao = DeviceDao.getInstance(context,
                    ProviderManager.getAccountCustomProvider().getUsername(3));
            DeviceEntity deviceEntity = deviceDao.getDeviceById(deviceId - 1000000);
            // An unknown cloud id is ignored; nothing is written and no error is raised.
            if (deviceEntity != null) {
                LogUtil.d(TAG, "device: " + deviceEntity);
                deviceEntity.setPassWord(Easy4IpComponentApi.instance().encryptPassword(
                        ProviderManager.getAccountProvider().getLoginPassword(), pass));
                deviceDao.updateDevice(deviceEntity);
            }
        } else {
            // Encryption or update failures are only printed, so the caller cannot tell whether
            // the local password changed.
            try {
                String devicePwd = Aes256Utiles.encrypt("AES_KEY_PLACEHOLDER", pass);
                // DeviceManager receives both the encrypted and the plain password.
                DeviceManager.instance().updateDevicePwd(devicePwd, deviceId, pass);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void setCloudStreamType(int channelId, int streamType) {
        LogHelper.d("PlayModel", "setStoreCloudStreamType: channelId = " + channelId + ", streamType = " + streamType, null);
        ChannelDao.getInstance(context,
                ProviderManager.getAccountCustomProvider().getUsername(3)).
                updateChannelStreamType(channelId - 1000000, streamType + 2);
    }

    @Override
    public int getCloudStreamType(int channelId) {
        ChannelEntity channelEntity = null;
        ChannelDao channelDao = ChannelDao.getInstance(context,
                ProviderManager.getAccountCustomProvider().getUsername(3));
        if (channelId >= 1000000) {
            channelEntity = channelDao.getChannelEntityById(channelId - 1000000);
        }
        if (channelEntity != null) {
            LogHelper.d("PlayModel", "getStoreCloudStreamType: channelId = " + channelId + ", streamType = " + (channelEntity.getPreviewStream() - 2), null);
            return channelEntity.getPreviewStream() - 2;
        }
        return -1;
    }

    @Override
    public void setLocalStreamType(int channelId, int streamType) {
        LogHelper.d("PlayModel", "setStoreLocalStreamType: channelId = " + channelId + ", streamType = " + streamType, null);
        ChannelManager.instance().updateChannelStreamType(channelId, streamType);
    }

    @Override
    public int getLocalStreamType(int channelId) {
        Channel channel = ChannelManager.instance().getChannelByID(channelId);
        if (channel != null) {
            LogHelper.d("PlayModel", "getStoreLocalStreamType: channelId = " + channelId + ", streamType = " + channel.getPreviewStream(), null);
            return channel.getPreviewStream();
        }
        return -1;
    }

    @Override
    public void updateLoginMode(int deviceId, int loginMode) {
        DeviceManager.instance().updateDeviceLoginMode(deviceId, loginMode, LoginModule.LOGIN_COMMON_TYPE);
        DeviceLoginModeCache.newInstance().change(deviceId, LoginModule.LOGIN_COMMON_TYPE);
    }

    @Override
    public int getPtzConfig() {
        return ProviderManager.getDMSSLocalDataProvider().getPTZConfig();
    }

    @Override
    public Device getDevice(int deviceId) {
        return DeviceManager.instance().getDeviceByID(deviceId);
    }

    @Override
    public Channel getChannel(int channelId) {
        return ChannelManager.instance().getChannelByID(channelId);
    }

    @Override
    public Channel getChannelByDidAndNum(int did, int channelNum) {
        return ChannelManager.instance().getChannelByDIDAndNum(did, channelNum);
    }

    @Override
    public int getCaptureMode() {
        return ProviderManager.getDMSSLocalDataProvider().getCaptureMode();
    }

    @Override
    public void setPreviewMaxWindow(boolean previewMaxWindow, int previewMaxwindowchannel) {
        SharedPreferences.Editor e = this.context.getSharedPreferences("dss_config", Activity.MODE_PRIVATE).edit();
        e.putBoolean("privewMaxWindow", previewMaxWindow);
        e.putInt("privewMaxwindowchannel", previewMaxwindowchannel);
        e.apply();
    }

    @Override
    public boolean isPreviewMaxWindow() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("dss_config", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("privewMaxWindow", false);
    }

    @Override
    public int getPreviewMaxWindowChannel() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("dss_config", Activity.MODE_PRIVATE);
        return sharedPreferences.getInt("privewMaxwindowchannel", -1000);
    }

    @Override
    public int getPreviewWindowChannel() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("dss_config", Activity.MODE_PRIVATE);
        return sharedPreferences.getInt("privewMaxwindowchannel", 0);
    }

    @Override
    public void setPlaybackMaxWindow(boolean playbackMaxWindow, int playbackmaxwindowIndex) {
        SharedPreferences.Editor e = this.context.getSharedPreferences("dss_config", Activity.MODE_PRIVATE).edit();
        e.putBoolean("playbackMaxWindow", playbackMaxWindow);
        e.putInt("playbackmaxwindowIndex", playbackmaxwindowIndex);
        e.apply();
    }

    @Override
    public boolean isPlaybackMaxWindow() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("dss_config", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("playbackMaxWindow", false);
    }

    @Override
    public int getPlaybackMaxWindowIndex() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("dss_config", Activity.MODE_PRIVATE);
        return sharedPreferences.getInt("playbackmaxwindowIndex", 0);
    }

    @Override
    public void setMemorySwitchOn(boolean open) {
        SharedPreferences.Editor e = this.context.getSharedPreferences("dss_config", Activity.MODE_PRIVATE).edit();
        e.putBoolean("memorySwitchState", open);
        e.apply();
    }

    @Override
    public boolean isMemorySwitchOn() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("dss_config", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("memorySwitchState", false);
    }

    @Override
    public void setPreSplit(int splitIndex) {
        SharedPreferences.Editor e = this.context.getSharedPreferences("dss_config", Activity.MODE_PRIVATE).edit();
        e.putInt("preSplit", splitIndex);
        e.apply();
    }

    @Override
    public int getPreSplit() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("dss_config", Activity.MODE_PRIVATE);
        return sharedPreferences.getInt("preSplit", 4);
    }


    /**
     * The device's ability is checked first and is enough on its own; otherwise the channel's
     * ability decides. A missing entity or a null ability counts as not having it, and both ids go
     * to the DAO as given.
     */
    public boolean hasAbility(int deviceId, int channelId, String ability) {
        DeviceEntity de = getDeviceEntity(deviceId);
        if (de != null && de.getAbility() != null && de.getAbility().contains(ability)) {
            return true;
        }
        ChannelEntity channelEntity = getChannelEntity(channelId);
        return channelEntity != null && channelEntity.getAbility() != null && channelEntity.getAbility().contains(ability);

    }

    /**
     * Runs on rxThread with a null handler, so callers get no result. It inserts the channel when
     * no memory channel exists for this isDoor side and updates it otherwise.
     */
    public void saveMemoryChannel(final MemoryChannel channel, final boolean isDoor) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() {
                MemoryChannel memoryChannel = getMemoryChannel(isDoor);
                if (memoryChannel == null) {
                    ChannelMemoryStore.getInstance().saveChannel(channel, isDoor);

                } else {
                    ChannelMemoryStore.getInstance().updateChannel(channel, isDoor);
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public MemoryChannel getMemoryChannel(boolean isDoor) {
        // saveMemoryChannel relies on this read to choose between insert and update.
        return ChannelMemoryStore.getInstance().loadChannel(isDoor);
    }

    @Override
    public void verifyPassword2(final String username, final WindowInfo windowInfo, final String password, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {

                boolean retValue;
                if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
                    String key = DeviceCloudApi.getPublicKey();
                    // windowInfo must carry a device, because its user name is read directly.
                    String deviceName = StringUtils.encryptByPublicKey(windowInfo.getDevice().getUserName(), key);
                    String newPassword = StringUtils.encryptByPublicKey(password, key);
                    retValue = ProviderManager.getSassProvider().verifyPasswordPaas(username, deviceName, newPassword, 15000);
                } else {
                    String newPassword = StringUtils.getRTSPAuthPassword(password, windowInfo.getDeviceSn());
                    String deviceName = StringUtils.getRTSPAuthPassword(windowInfo.getDevice().getUserName(), windowInfo.getDeviceSn());
                    retValue = ProviderManager.getSassProvider().verifyPassword(username, deviceName, newPassword, 15000);
                }

                // The outcome is posted as what 1 with a boxed Boolean in obj.
                handler.obtainMessage(1, retValue).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Runs synchronously on the caller's thread, unlike saveMemoryChannel; isDoor picks which
     * preview table is emptied.
     */
    public void clearMemoryPreview(final boolean isDoor) {
        if (isDoor) {
            MemoryDoorPreviewDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).deleteAllMemoryPreview();
        } else {
            MemoryPreviewDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).deleteAllMemoryPreview();
        }
    }

    /**
     * Adds to the non-door preview table; door entries go through addMemoryDoorPreview.
     */
    public void addMemoryPreview(MemoryPreviewEntity memoryPreviewEntity) {
        MemoryPreviewDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).add(memoryPreviewEntity);
    }

    @Override
    public List<MemoryPreviewEntity> getMemoryPreviewList2() {
        return MemoryPreviewDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getMemoryPreviewList();
    }

    public void addMemoryDoorPreview(MemoryDoorPreviewEntity memoryDoorPreviewEntity) {
        MemoryDoorPreviewDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).add(memoryDoorPreviewEntity);
    }

    public List<MemoryDoorPreviewEntity> getMemoryDoorPreviewList() {
        return MemoryDoorPreviewDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getMemoryPreviewList();
    }

    @Override
    public DoorDevice getDoorDevice(int deviceId) {
        return (DoorDevice) getDevice(deviceId);
    }

}
