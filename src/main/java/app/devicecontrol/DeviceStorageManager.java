/*
 * Runs storage and recording-ability requests against the provider from
 * ProviderManager.getSassProvider(). Each request is a BaseRxOnSubscribe task handed to one lazily
 * created RxThread. No method returns a value: results and errors go back as Handler messages
 * whose what code marks the outcome, and a null handler drops them. The ability query and the
 * ability write share isAbilityOn's convention that channel -1 addresses the whole device.
 * getDeviceStorage2 fetches the storage list, then queues a usage task and an SD-card status task
 * per entry, and both fill in the same objects it posts.
 */
package app.devicecontrol;

import android.os.Handler;
import android.util.SparseArray;

import com.mm.android.mobilecommon.base.BaseProvider;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.solarIpc.SolarIPCStorage;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.IThread;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.device5.ToggleState;
import resources6.StringRes2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceStorageManager implements DeviceStorageService {
    /**
     * Volatile so that the double-checked creation in getThread hands every calling thread a fully
     * built RxThread.
     */
    private volatile RxThread thread;


    /**
     * Reads one ability switch from a status reply. Channel -1 reads the device map, and any other
     * channel reads its own entry in the channel array. If the reply has no channel array, the
     * device map is used instead. A missing reply, map or channel entry gives false, and only the
     * exact lowercase string "on" counts, so "ON" or "off" both return false. For example, channel
     * 2 with a channel array lacking key 2 returns false even when the device map says on.
     */
    private boolean isAbilityOn(String ability, int channelId, AbilityStatusInfo abilityStatusInfo) {
        if (abilityStatusInfo == null) {
            return false;
        }
        HashMap<String, String> abilityCollections;
        if (channelId == -1) {
            if (abilityStatusInfo.getDeviceMap() == null) {
                return false;
            }
            abilityCollections = abilityStatusInfo.getDeviceMap();
        } else {
            if (abilityStatusInfo.getChannelArray() != null) {
                abilityCollections = abilityStatusInfo.getChannelArray().get(channelId);
                if (abilityCollections == null) {
                    return false;
                }
            } else {
                if (abilityStatusInfo.getDeviceMap() == null) {
                    return false;
                }
                abilityCollections = abilityStatusInfo.getDeviceMap();
            }
        }

        return "on".equals(abilityCollections.get(ability));
    }

    /**
     * Fetches the normal recording schedule time sections for the given device IDs and posts the
     * LightTimeSectionInfo as 9007. A BusinessException becomes 9006, carrying the tip that
     * UniBusinessErrorTip maps from the error code.
     */
    @Override
    public void setChannelStorage(String deviceSN, List<Integer> deviceIds, Handler resultHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() {
                try {
                    LightTimeSectionInfo result = ProviderManager.getSassProvider().getNormalRecordingScheduleTime(deviceSN, deviceIds, 60000);
                    if (resultHandler != null) {
                        resultHandler.obtainMessage(9007, result).sendToTarget();
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                    if (resultHandler != null) {
                        int errStr = UniBusinessErrorTip.getErrorTipInt(e.errorCode);
                        resultHandler.obtainMessage(9006, errStr).sendToTarget();
                    }
                }
            }
        };
        getThread().createThread(rxOnSubscribe);
    }

    /**
     * Asks the provider to recover the SD card identified by the storage's index, passed as a
     * decimal string, and posts the boolean reply as 9003. Failures post 9006 with the mapped
     * error tip.
     */
    @Override
    public void updateSolarStorage(Device dev, SolarIPCStorage ipcStorage, Handler resultHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() {
                try {
                    boolean result = ProviderManager.getSassProvider().recoverSDCard(dev, String.valueOf(ipcStorage.getIndex()), 60000);
                    if (resultHandler != null) {
                        resultHandler.obtainMessage(9003, result).sendToTarget();
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                    if (resultHandler != null) {
                        int errStr = UniBusinessErrorTip.getErrorTipInt(e.errorCode);
                        resultHandler.obtainMessage(9006, errStr).sendToTarget();
                    }
                }
            }
        };
        getThread().createThread(rxOnSubscribe);
    }

    /**
     * Only queries state. isEnable true selects the ers ability and false selects localRecord, and
     * the reply says whether that one ability is on. The posted ToggleState (9004) echoes isEnable
     * as useErs and takes its open flag from isAbilityOn. A BusinessException posts 9005 with the
     * original isEnable boolean rather than an error tip.
     */
    @Override
    public void setDeviceEnable(int channelId, Device device, boolean isEnable, Handler resultHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() {
                try {
                    String ability = isEnable ? DeviceEntity.AbilitysSwitch.ers.name() : DeviceEntity.AbilitysSwitch.localRecord.name();
                    //设备能力集查询 查询当前使用的录像能力集
                    List<String> deviceAbilities = new ArrayList<>();
                    List<String> abilitys = new ArrayList<>();
                    Map<String, List<String>> channelAbilityArray = new HashMap<>();
                    // Channel -1 puts the ability in the device-level list and leaves the channel
                    // map empty. Any other channel goes into the map under its decimal string and
                    // leaves the device list empty, which matches how isAbilityOn reads the reply.
                    if (channelId == -1) {
                        deviceAbilities.add(ability);
                    } else {
                        abilitys.add(ability);
                        channelAbilityArray.put(String.valueOf(channelId), abilitys);
                    }

                    AbilityStatusInfo abilityStatusInfo2 = ProviderManager.getSassProvider().abilityEnableQuery(device.getCloudDevice().getSN(), deviceAbilities, channelAbilityArray, 15000);
                    boolean isOpen = isAbilityOn(ability, channelId, abilityStatusInfo2);
                    ToggleState toggleState = new ToggleState();
                    toggleState.setUseErs(isEnable);
                    toggleState.setOpen(isOpen);
                    if (resultHandler != null) {
                        resultHandler.obtainMessage(9004, toggleState).sendToTarget();
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                    if (resultHandler != null) {
                        resultHandler.obtainMessage(9005, isEnable).sendToTarget();
                    }
                }
            }
        };
        getThread().createThread(rxOnSubscribe);
    }

    /**
     * Writes one ability switch into both the device map and the channel map. If the provider
     * returns true, it posts a ToggleState echoing useErs and isOpen as 9004. A false reply posts
     * 9006 with StringRes2.save_setting_failed, while a BusinessException posts 9006 with the
     * mapped tip, so receivers of 9006 must accept either value.
     */
    @Override
    public void setDeviceOption(int channelId, Device device, boolean isOpen, boolean useErs, Handler resultHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() {
                try {
                    AbilityStatusInfo abilityStatusInfoSet = new AbilityStatusInfo();

                    HashMap<String, String> dev = new HashMap<>();
                    String ability = useErs ? DeviceEntity.AbilitysSwitch.ers.name() : DeviceEntity.AbilitysSwitch.localRecord.name();
                    dev.put(ability, isOpen ? "on" : "off");
                    String abilityLocal = DeviceEntity.AbilitysSwitch.localRecord.name();
                    // Turning local recording on also turns localStorageEnable on, while turning
                    // it off leaves that key absent. Example: useErs false with isOpen true gives
                    // {localRecord: on, localStorageEnable: on}, and useErs true with isOpen false
                    // gives only {ers: off}.
                    if (abilityLocal.equalsIgnoreCase(ability) && isOpen) {
                        dev.put(DeviceEntity.AbilitysSwitch.localStorageEnable.name(), "on");
                    }
                    abilityStatusInfoSet.setDeviceMap(dev);
                    SparseArray<HashMap<String, String>> channel = new SparseArray<>();
                    HashMap<String, String> channelMap = new HashMap<>();
                    channelMap.put(ability, isOpen ? "on" : "off");
                    if (abilityLocal.equalsIgnoreCase(ability) && isOpen) {
                        channelMap.put(DeviceEntity.AbilitysSwitch.localStorageEnable.name(), "on");
                    }
                    // The channel map is stored under channelId even when it is -1, so a
                    // device-level write still carries a channel entry keyed -1.
                    channel.put(channelId, channelMap);
                    abilityStatusInfoSet.setChannelArray(channel);

                    boolean result = ProviderManager.getSassProvider().abilityEnableConfig(device.getCloudDevice().getSN(), "", abilityStatusInfoSet, 15000);
                    if (result) {
                        ToggleState toggleState = new ToggleState();
                        toggleState.setUseErs(useErs);
                        toggleState.setOpen(isOpen);
                        if (resultHandler != null) {
                            resultHandler.obtainMessage(9004, toggleState).sendToTarget();
                        }
                    } else {
                        if (resultHandler != null) {
                            resultHandler.obtainMessage(9006, StringRes2.save_setting_failed).sendToTarget();
                        }
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                    if (resultHandler != null) {
                        int errStr = UniBusinessErrorTip.getErrorTipInt(e.errorCode);
                        resultHandler.obtainMessage(9006, errStr).sendToTarget();
                    }
                }
            }
        };
        getThread().createThread(rxOnSubscribe);
    }

    /**
     * Loads the storage list and numbers each entry's ID from 0 in list order. For each entry it
     * queues usage and SD-card status lookups, then posts the whole list as message 1. Those
     * lookups run as separate tasks that mutate the same SolarIPCStorage objects, so their 9001
     * and 9002 messages can arrive after message 1. Nothing is caught here, so a failed list
     * request posts no message from this method.
     */
    @Override
    public void getDeviceStorage2(Device device, Handler resultHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() throws BusinessException {
                //获取设备存储相关信息
                List<SolarIPCStorage> result = ProviderManager.getSassProvider().getListDeviceStorage(device, 60000);
                int index = 0;
                for (SolarIPCStorage storage : result) {
                    storage.setId(String.valueOf(index));
                    loadStorageUsage(device, storage, resultHandler);
                    loadSdcardStatus(device, storage, resultHandler);
                    index++;
                }
                if (resultHandler != null) {
                    resultHandler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getThread().createThread(rxOnSubscribe);
    }

    /**
     * Copies only the status from the provider's SD-card reply into the caller's object and posts
     * that same object as 9002. A failure is only logged and sends nothing, so the object keeps
     * its earlier status.
     */
    public void loadSdcardStatus(Device cacheDev, SolarIPCStorage deviceStorage2, Handler resultHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() {
                try {
                    SolarIPCStorage result = ProviderManager.getSassProvider().getDeviceSdcardStatus(cacheDev, String.valueOf(deviceStorage2.getIndex()), 60000);
                    deviceStorage2.setStatus(result.getStatus());
                    if (resultHandler != null) {
                        resultHandler.obtainMessage(9002, deviceStorage2).sendToTarget();
                    }
                } catch (BusinessException e) {
                    LogUtil.d("OpenApi", "getDeviceSdcardStatus errorCode = " + e.errorCode + ", msg = " + e.errorDescription);
                    e.printStackTrace();
                }
            }
        };
        getThread().createThread(rxOnSubscribe);
    }

    /**
     * Copies used and total bytes from the reply into the caller's object and posts it as 9001. On
     * BusinessException it only logs, leaving the byte counts unchanged.
     */
    public void loadStorageUsage(Device cacheDev, SolarIPCStorage deviceStorage2, Handler resultHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() {
                try {
                    SolarIPCStorage result = ProviderManager.getSassProvider().getDeviceStorage(cacheDev, String.valueOf(deviceStorage2.getIndex()), 60000);
                    deviceStorage2.setUsedBytes(result.getUsedBytes());
                    deviceStorage2.setTotalBytes(result.getTotalBytes());
                    if (resultHandler != null) {
                        resultHandler.obtainMessage(9001, deviceStorage2).sendToTarget();
                    }
                } catch (BusinessException e) {
                    LogUtil.d("OpenApi", "getDeviceStorage errorCode = " + e.errorCode + ", msg = " + e.errorDescription);
                    e.printStackTrace();
                }
            }
        };
        getThread().createThread(rxOnSubscribe);
    }

    /**
     * The lock is the BaseProvider class object, so it is shared with any other code that
     * synchronizes on that class. The second null check stops two racing callers from each
     * creating a thread.
     */
    protected IThread getThread() {

        if (this.thread == null) {
            synchronized (BaseProvider.class) {
                if (this.thread == null) {
                    this.thread = new RxThread();
                }
            }
        }

        return this.thread;
    }

}
