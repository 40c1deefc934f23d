/*
 * Runs SD-card and recording-ability requests for a device off the caller's path and reports each
 * outcome to a Handler as a numbered message. Every request is wrapped in a BaseRxOnSubscribe and
 * submitted to a single RxThread, which obtainThread() creates lazily. Most methods catch
 * BusinessException and post 9006 with an error-tip int. loadStorageList lets that exception
 * escape, and the two per-storage loaders only log it. loadStorageList fans out: after listing
 * storages it starts a usage task and a status task for each entry. Those tasks change the same
 * SolarIPCStorage objects that were sent in message 1 and report through the separate codes 9001
 * and 9002.
 */
package app.device4;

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
import app.resources2.StringRes2;
import app.device2.BooleanFlags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdCardRecordingService implements DeviceOperationModel {

    /**
     * Stays null until the first obtainThread() call. It is volatile so that the double-checked
     * creation publishes a fully built RxThread to other threads.
     */
    private volatile RxThread thread;
    /****
     * 判断开关是处于什么状态
     *
     * @param channles  通道号，-1 表示整机
     */
    private boolean isAbilityOn(String what, int channles, AbilityStatusInfo map){
        // Returns false when info is null. Channel -1 reads the device map. Any other channel
        // reads that channel's entry from the SparseArray, and falls back to the device map only
        // when the whole array is null. Only the exact string "on" counts as on, so "ON" or a
        // missing key gives false. Example: channel 3 with a non-null array that lacks key 3
        // returns false, even if the device map says "on".
        boolean on =false;
        if (map == null){
            return on;
        }
        if (channles==-1){    //整机-1
            if (map.getDeviceMap() != null) {
                String value = map.getDeviceMap().get(what);
                if ("on".equals(value)) {
                    on = true;
                }
            }
        }else if (map.getChannelArray() != null){
            // SparseArray.get returns null for an absent key, which is why the null check below is
            // needed.
            HashMap<String,String> value = map.getChannelArray().get(channles);
            if (value != null){
                on = "on".equals(value.get(what));
            }
        }else { //没有设置通道的设备
            if (map.getDeviceMap() != null) {
                String value = map.getDeviceMap().get(what);
                if ("on".equals(value)) {
                    on = true;
                }
            }
        }

        return on;
    }

    /**
     * Uses a 60000 ms timeout and posts the LightTimeSectionInfo as 9007. It posts through the
     * captured callback rather than getHander().
     */
    @Override
    public void queryNormalRecordingSchedule(final String deviceSN, final List<Integer> channelId, final Handler callback) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask(){
                try{
                LightTimeSectionInfo info = ProviderManager.getSassProvider().getNormalRecordingScheduleTime(deviceSN, channelId, 60000 * 1);
                if(callback!=null) {
                    callback.obtainMessage(9007, info).sendToTarget();
                }
                }catch (BusinessException e){
                    e.printStackTrace();
                    if(callback != null){
                        callback.obtainMessage(9006,
                                UniBusinessErrorTip.getErrorTipInt(e.errorCode)).sendToTarget();
                    }
                }
            }
        };
        obtainThread().createThread(baseRxOnSubscribe);
    }

    /**
     * The storage is identified to the provider by its numeric index turned into a string. The
     * boolean result is posted as 9003.
     */
    @Override
    public void recoverSdCard(final Device device, final SolarIPCStorage solarIPCStorage, final Handler callback) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask(){
                try {
                    boolean result = ProviderManager.getSassProvider().recoverSDCard(device, String.valueOf(solarIPCStorage.getIndex()), 60000 * 1);
                    if(callback != null){
                        callback.obtainMessage(9003, result).sendToTarget();
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                    if(callback != null){
                        callback.obtainMessage(9006,
                                UniBusinessErrorTip.getErrorTipInt(e.errorCode)).sendToTarget();
                    }
                }
            }
        };
        obtainThread().createThread(baseRxOnSubscribe);
    }

    /**
     * ertStatus selects the switch name (ers or localRecord). Channel -1 puts that name in the
     * device-level list and leaves the channel map empty; any other channel does the reverse.
     * Example: channelId 2 with ertStatus false sends an empty list and {"2": ["localRecord"]}.
     * Success posts 9004 with BooleanFlags (first = which switch, second = on). Failure posts 9005
     * carrying ertStatus, so the caller still knows which switch was being queried.
     */
    @Override
    public void queryRecordAbility(final int channelId, final Device device, final boolean ertStatus, final Handler callback){
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask(){
                try {
                    String abilitySwitch = (ertStatus ? DeviceEntity.AbilitysSwitch.ers:DeviceEntity.AbilitysSwitch.localRecord).name();
                    List<String> switchs = new ArrayList<>();
                    List<String> switchs2 = new ArrayList<>();
                    Map<String,List<String>> channelSwitchs = new HashMap<>();
                    if(channelId == -1) {
                        switchs.add(abilitySwitch);
                    }else {
                        switchs2.add(abilitySwitch);
                        channelSwitchs.put(String.valueOf(channelId),switchs2);
                    }
                    AbilityStatusInfo info = ProviderManager.getSassProvider().abilityEnableQuery(device.getCloudDevice().getSN(), switchs,channelSwitchs,15000);
                    // Passes the same channelId, so a -1 query is read back from the device map
                    // and any other channel from the channel array.
                    boolean isOn = SdCardRecordingService.this.isAbilityOn(abilitySwitch,channelId,info);
                    BooleanFlags booleanFlags = new BooleanFlags();
                    booleanFlags.setFirstFlag(ertStatus);
                    booleanFlags.setSecondFlag(isOn);
                    if(callback != null) {
                        callback.obtainMessage(9004,booleanFlags).sendToTarget();
                    }
                } catch (BusinessException e) {
                    if(callback!=null){
                        callback.obtainMessage(9005,ertStatus).sendToTarget();
                    }
                    e.printStackTrace();
                }
            }
        };
        obtainThread().createThread(baseRxOnSubscribe);
    }

    /**
     * Writes the same on/off value into both the device map and the entry for channelId, and
     * passes an empty string as the second provider argument. Success posts 9004 in the same
     * BooleanFlags shape as queryRecordAbility, so a single handler branch can apply both. A false
     * result posts 9006 with SET_ABILITY_FAILED instead of an error-tip int.
     */
    @Override
    public void setRecordAbility(final int channelId, final Device device, final boolean status, final boolean ersStatus, final Handler callback) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask(){
                try{
                    AbilityStatusInfo info = new AbilityStatusInfo();
                    HashMap<String, String> statusMap = new HashMap<>();
                    String switchs = (ersStatus ? DeviceEntity.AbilitysSwitch.ers:DeviceEntity.AbilitysSwitch.localRecord).name();
                    statusMap.put(switchs,status ? "on" : "off");
                    // Turning localRecord on also sets localStorageEnable to "on". Turning it off,
                    // or changing ers, leaves localStorageEnable unset.
                    if(DeviceEntity.AbilitysSwitch.localRecord.name().equalsIgnoreCase(switchs)){
                        if(status){
                            statusMap.put(DeviceEntity.AbilitysSwitch.localStorageEnable.name(), "on");
                        }
                    }
                    info.setDeviceMap(statusMap);
                    SparseArray<HashMap<String,String>> channelArray = new SparseArray<>();
                    // The channel entry is a separate map from statusMap, so the device-level and
                    // channel-level values are built independently.
                    HashMap<String,String> aaa = new HashMap<>();
                    aaa.put(switchs, status ? "on" : "off");
                    if(DeviceEntity.AbilitysSwitch.localRecord.name().equalsIgnoreCase(switchs)){
                        if(status){
                            aaa.put(DeviceEntity.AbilitysSwitch.localStorageEnable.name(), "on");
                        }
                    }
                    // A channelId of -1 is stored under key -1 just like any other channel.
                    channelArray.put(channelId,aaa);
                    info.setChannelArray(channelArray);

                    boolean abilityResult = ProviderManager.getSassProvider().abilityEnableConfig(device.getCloudDevice().getSN(),"",info, 15000);
                    if (abilityResult) {
                        BooleanFlags booleanFlags = new BooleanFlags();
                        booleanFlags.setFirstFlag(ersStatus);
                        booleanFlags.setSecondFlag(status);
                        if(callback != null) {
                            callback.obtainMessage(9004,booleanFlags).sendToTarget();
                        }
                    }else {
                        if (callback != null) {
                            callback.obtainMessage(9006, StringRes2.SET_ABILITY_FAILED).sendToTarget();
                        }
                    }
                }catch (BusinessException e){
                    e.printStackTrace();
                    if(callback != null){
                        callback.obtainMessage(9006,
                                UniBusinessErrorTip.getErrorTipInt(e.errorCode)).sendToTarget();
                    }
                }
            }
        };
        obtainThread().createThread(baseRxOnSubscribe);
    }


    /**
     * BusinessException is not caught here, so a listing failure sends no message from this
     * method.
     */
    @Override
    public void loadStorageList(final Device device, final Handler callback) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                List<SolarIPCStorage> list = ProviderManager.getSassProvider().getListDeviceStorage(device,60000);

                // Before fanning out, each storage gets an id from its list position: "0", "1" and
                // so on.
                int index = 0;
                // Each storage starts two further tasks that fill in usage and status on this same
                // object after the list has been handed to the handler.
                for(SolarIPCStorage storage : list){
                    storage.setId(String.valueOf(index));

                    SdCardRecordingService.this.loadStorageUsage(device,storage,callback);
                    SdCardRecordingService.this.loadSdcardStatus(device,storage,callback);
                    index++;
                }
                // Message 1 is posted once the sub-tasks have been submitted, without waiting for
                // them to finish, so the listed objects may still lack usage and status.
                if(callback!=null) {
                    callback.obtainMessage(1, list).sendToTarget();
                }
            }
        };
        obtainThread().createThread(baseRxOnSubscribe);
    }

    /**
     * Copies used and total bytes onto the passed storage object in place and posts that same
     * object as 9001. On failure it only logs, and the caller receives nothing.
     */
    public void loadStorageUsage(final Device device, final SolarIPCStorage storage, final Handler callback){
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() {
                try {
                    SolarIPCStorage stor = ProviderManager.getSassProvider().getDeviceStorage(device,String.valueOf(storage.getIndex()),60000);
                    storage.setUsedBytes(stor.getUsedBytes());
                    storage.setTotalBytes(stor.getTotalBytes());

                    if(callback !=null){
                        callback.obtainMessage(9001, storage).sendToTarget();
                    }
                }catch (BusinessException e){
                    LogUtil.d("OpenApi","getDeviceStorage errorCode = "+e.errorCode+", msg = "+e.errorDescription);
                    e.printStackTrace();
                }
            }
        };
        obtainThread().createThread(baseRxOnSubscribe);
    }

    /**
     * Copies only the status onto the passed storage and posts it as 9002. Failures are logged and
     * produce no message.
     */
    public void loadSdcardStatus(final Device device, final SolarIPCStorage storage, final Handler callback){
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() {
                try {
                    SolarIPCStorage stor = ProviderManager.getSassProvider().getDeviceSdcardStatus(device,String.valueOf(storage.getIndex()),60000);
                    storage.setStatus(stor.getStatus());

                    if(callback !=null){
                        callback.obtainMessage(9002, storage).sendToTarget();
                    }
                }catch (BusinessException e){
                    LogUtil.d("OpenApi","getDeviceSdcardStatus errorCode = "+e.errorCode+", msg = "+e.errorDescription);
                    e.printStackTrace();
                }
            }
        };
        obtainThread().createThread(baseRxOnSubscribe);
    }

    /**
     * Creates the RxThread at most once using double-checked locking on BaseProvider.class. It is
     * protected and returns IThread, so a subclass can supply a different thread.
     */
    protected IThread obtainThread() {
        if (thread == null) {
            synchronized (BaseProvider.class) {
                if (thread == null) {
                    thread = new RxThread();
                }
            }
        }

        return thread;
    }
}
