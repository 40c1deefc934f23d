/*
 * Keeps, in one shared instance, the alarm-subscription state of the device being edited: a list
 * of alarm ids, each with its channel numbers, plus face-group maps and several on/off switches.
 * loadDefaultSubscribe builds a starting list from the device's stored channels. setAlarmChannel,
 * setAlarmAllChannels and updateAlarmNums then edit that list in place. createSubscribeTask turns
 * the list into maps keyed by event name and into "on"/"off" strings, and sends them in one
 * subscription call. The device, token and switches must be set before loading or sending, because
 * both read them from the shared instance; release clears the lists, face groups and cloud infos
 * afterwards.
 */
package app.face;

import android.content.Context;
import android.text.TextUtils;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.SubscribeBean;
import com.mm.android.mobilecommon.entity.SubscribeFullBean;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.FaceDBCloudInfo;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.fendarel.RouterProviders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import resources6.StringRes2;

/**
 * Every caller reaches the same state through getInstance, so whatever one screen sets stays
 * visible to the next until clearSubscribe, reset or release drops it.
 */
public class AlarmSubscribeManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile AlarmSubscribeManager instance = null;
    /**
     * Holds one SubscribeBean per alarm id as built here, each with its list of channel numbers;
     * the edit methods change these beans and their lists in place.
     */
    private List<SubscribeBean> subscribeList = new ArrayList<>();
    /**
     * Set together with channelNum by setAlarmEnabled and read back through isAlarmEnabled.
     */
    private boolean alarmEnabled = false;                   // 当前通道是否开启通知
    /**
     * Starts at -1 until setAlarmEnabled stores a channel; setAlarmChannel adds and removes this
     * value, and createSubscribeTask sends it as chsNum only when it is not -1.
     */
    private int channelNum = -1;                           // 当前通道号
    /**
     * Maps a channel number to its face groups and is taken from the alarm-id-6 bean by
     * refreshFaceDbMap; its keys become the channel list sent for transfer_FaceRecognition.
     */
    private Map<Integer, List<FaceDBInfo>> faceDbMap = new HashMap<>();   // 人脸识别告警通道

    /**
     * Stays null until setFaceDbCloudInfo runs, and reset nulls it again; getFaceDbCloudInfo
     * returns an empty object instead of null.
     */
    private FaceDBCloudInfo faceDbCloudInfo;                // 全部人脸库信息
    /**
     * Holds one FaceDBCloudInfo per alarm id, filled by putCloudInfo, read by getCloudInfo and
     * emptied by clearCloudInfo.
     */
    private HashMap<Integer, FaceDBCloudInfo> cloudInfoMap = new HashMap<>();
    private DeviceEntity device;                            // 当前设备信息
    /**
     * Passed unchanged as the token argument of the subscription call in createSubscribeTask.
     */
    private String token;
    private SubscribeFullBean fullSubscribe;

    /**
     * Sent as both faceSwitch and enableSwitch, though for a non-shared NVR device enableSwitch
     * takes the channel-alarm value instead.
     */
    private boolean isFaceEnabled = false;                     // AI人脸是否开启
    /**
     * Sent twice in the subscription call, as cloudAlarmSwitch and as defenseAlarmSwitch, from
     * this one flag.
     */
    private boolean isAlarmSwitch = false;                     // 云报警开关
    private boolean isChannelAlarm = false;                     // 当前通道是否开启通知
    private boolean isPushSwitch = false;                   // 新的纯通知开关
    private boolean isDeviceAlarm = false;                  // 设备消息开关 (the device's message switch)
    private boolean isSharedDevice = false;                 // 是否共享设备

    /**
     * Adds a bean for alarmId with a copy of nums, so the beans built in one loadDefaultSubscribe
     * pass never share a channel list; that matters because setAlarmChannel adds to and removes
     * from these lists in place. A null list makes this a no-op.
     */
    private void addSubscribe(List<SubscribeBean> list, List<Integer> nums, int alarmId){
        if(list == null){
            return;
        }
        SubscribeBean bean = new SubscribeBean();
        bean.setAlarmId(alarmId);
        bean.setNums(new ArrayList<>(nums));
        list.add(bean);
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the check inside the lock stops two threads that both saw null from each building one.
     */
    public static AlarmSubscribeManager getInstance() {
        if (instance == null) {
            synchronized (AlarmSubscribeManager.class) {
                if (instance == null) {
                    instance = new AlarmSubscribeManager();
                }
            }
        }
        return instance;
    }
    /**
     * 判断云报警开关是否打开
     * @return true 开
     */
    public boolean isAlarmSwitch() {
        return isAlarmSwitch;
    }

    /**
     * 判断开关是否打开
     * @return true 开 false 关
     */
    public boolean isAlarmEnabled() {
        return alarmEnabled;
    }

    /**
     * 判断人脸开关是否打开
     * @return true 开 false 关
     */
    public boolean isFaceEnabled() {
        return isFaceEnabled;
    }

    /**
     * 判断告警id是否是特殊告警
     */
    public boolean isSpecialAlarmId(int alarmId){
        if( alarmId == 14  //存储介质不存在
                || alarmId == 15 //存储介质容量不足
                || alarmId == 16 //存储介质故障
                || alarmId == 44 //存储异常
                || alarmId == 45 //存储过载
                || alarmId == 64 //存储空间不足
                || alarmId == 65
                || alarmId == 35
                || alarmId == 36
                || alarmId == 37
                || alarmId == 38){
            return true;
        }
        return false;
    }

    /**
     * Replaces the subscription list with defaults. setDevice must have been called first, because
     * the device's SN selects which stored channels to read. Each per-channel alarm id gets every
     * stored channel number; for example, channels 0 and 1 give alarm 0 the list [0, 1]. Each
     * storage id gets only [-1].
     */
    public void loadDefaultSubscribe() {
        List<SubscribeBean> list = new ArrayList<>();

        // Loads the channels stored under the account's user name for this device's SN; their
        // numbers become the channel list for every per-channel alarm below.
        List<ChannelEntity> channels = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(getInstance().getDevice().getSN());
        List<Integer> channelNums = new ArrayList<>();
        for (ChannelEntity entity : channels) {
            channelNums.add(entity.getNum());
        }

        addSubscribe(list, channelNums, 0);       // videoMotion
        addSubscribe(list, channelNums, 2);       // crossRegionDetection
        addSubscribe(list, channelNums, 3);       //crossLineDetection
        addSubscribe(list, channelNums, 4);       //transfer_SceneChange
        addSubscribe(list, channelNums, 5);       //videoBlind
        addSubscribe(list, channelNums, 66);       //aiFaceDetect
        addSubscribe(list, channelNums, 6);       //transfer_FaceRecognition
        addSubscribe(list, channelNums, 9);       //transfer_VideoUnFocus
        addSubscribe(list, channelNums, 10);       //transfer_TrafficJunction
        addSubscribe(list, channelNums, 11);       //transfer_NetMonitorAbort
        addSubscribe(list, channelNums, 12);       //transfer_LeftDetection
        addSubscribe(list, channelNums, 13);       //transfer_TakenAwayDetection
        addSubscribe(list, channelNums, 17);       //smdHuman
        addSubscribe(list, channelNums, 18);       //smdVehicle
        addSubscribe(list, channelNums, 67);       // smdAnimal
        addSubscribe(list, channelNums, 19);       //transfer_AlarmIPC
        addSubscribe(list, channelNums, 20);       //transfer_AnatomyTempDetect
        addSubscribe(list, channelNums, 21);       //transfer_MoveDetection
        addSubscribe(list, channelNums, 23);       //transfer_WanderDetection
        addSubscribe(list, channelNums, 24);       //hoveringAlarm
        addSubscribe(list, channelNums, 26);       //fireAlarm
        addSubscribe(list, channelNums, 27);       //smokingDetect
        addSubscribe(list, channelNums, 28);       //phoneCallDetect
        addSubscribe(list, channelNums, 29);       // transfer_CrowdDetection_Limit
        addSubscribe(list, channelNums, 30);       // transfer_CrowdDetection_Density
        addSubscribe(list, channelNums, 31);       //transfer_SCADADevAlarm
        addSubscribe(list, channelNums, 32);
        addSubscribe(list, channelNums, 33);       //transfer_CrowdDetection
        addSubscribe(list, channelNums, 58);       //transfer_VideoLoss
        addSubscribe(list, channelNums, 60);       // fightDetection
        addSubscribe(list, channelNums, 61);       //tumbleDetection
        addSubscribe(list, channelNums, 62);       //distanceDetection
        addSubscribe(list, channelNums, 63);       //manNumDetection
        addSubscribe(list, channelNums, 35);
        addSubscribe(list, channelNums, 36);
        addSubscribe(list, channelNums, 37);
        addSubscribe(list, channelNums, 38);
        addSubscribe(list, channelNums, 39);
        addSubscribe(list, channelNums, 40);
        addSubscribe(list, channelNums, 41);
        addSubscribe(list, channelNums, 42);
        addSubscribe(list, channelNums, 43);
        addSubscribe(list, channelNums, 46);


        // The storage alarms use one list holding only -1, the same entry setAlarmAllChannels
        // adds, in place of the real channel numbers.
        List<Integer> allChannels = new ArrayList<>();
        allChannels.add(-1);
        addSubscribe(list, allChannels, 14);      // transfer_StorageNotExist
        addSubscribe(list, allChannels, 15);      // transfer_StorageLowSpace
        addSubscribe(list, allChannels, 16);      // transfer_StorageFailure
        addSubscribe(list, allChannels, 44);      // storageAbnormal
        addSubscribe(list, allChannels, 45);      // storageOverload
        addSubscribe(list, allChannels, 64);      // 存储空间不足
        addSubscribe(list, allChannels, 65);      // 存储健康状态

        // Setting the list here does not refresh faceDbMap; refreshFaceDbMap must be called
        // afterwards if the face groups should follow the new list.
        setSubscribeList(list);
    }

    /**
     * Adds one extra face group with a fixed id and a localized name to the given info's own list,
     * so the caller's object is changed too. A null argument is replaced by an empty
     * FaceDBCloudInfo with no extra group. In both cases the face map is then rebuilt from the
     * current subscription list.
     */
    public void setFaceDbCloudInfo(FaceDBCloudInfo faceDbCloudInfo, Context context){
        if(faceDbCloudInfo != null){
            FaceDBInfo faceDBInfo = new FaceDBInfo();
            faceDBInfo.setGroupId("-1011010");
            faceDBInfo.setGroupName(context.getString(StringRes2.cloud_face_group_name));
            faceDbCloudInfo.getFaceDBInfos().add(faceDBInfo);
        }else {
            faceDbCloudInfo = new FaceDBCloudInfo();
        }
        this.faceDbCloudInfo = faceDbCloudInfo;
        refreshFaceDbMap();
    }

    public void setChannelAlarm(boolean channelAlarm) {
        isChannelAlarm = channelAlarm;
    }

    public void setDeviceAlarm(boolean deviceAlarm) {
        isDeviceAlarm = deviceAlarm;
    }

    public boolean isDeviceAlarmOn() {
        return isDeviceAlarm;
    }

    public void setPushSwitch(boolean pushSwitch) {
        isPushSwitch = pushSwitch;
    }

    public void setDevice(DeviceEntity device) {
        this.device = device;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSharedDevice(boolean sharedDevice) {
        isSharedDevice = sharedDevice;
    }

    public void setAlarmSwitch(boolean alarmSwitch) {
        isAlarmSwitch = alarmSwitch;
    }

    /**
     * Sets the channel that setAlarmChannel edits and that createSubscribeTask may send as chsNum,
     * so it must run before either of them.
     */
    public void setAlarmEnabled(boolean enabled, int num) {
        alarmEnabled = enabled;
        channelNum = num;
    }

    /**
     * Looks through the list for alarm id 6 and keeps the last match. It then uses that bean's
     * face-group map, or a new empty map when there is no such bean or it has no map. Because it
     * reads the current list, call it after setSubscribeList or loadDefaultSubscribe.
     */
    public void refreshFaceDbMap() {
        SubscribeBean faceAlarm = null;
        for(SubscribeBean bean : AlarmSubscribeManager.getInstance().getSubscribeList()){
            if(bean.getAlarmId() == 6){
                faceAlarm = bean;
            }
        }
        this.faceDbMap = faceAlarm == null || faceAlarm.getFaceDBs() == null ? new HashMap<Integer, List<FaceDBInfo>>() : faceAlarm.getFaceDBs();
    }

    public void setSubscribeList(List<SubscribeBean> subscribeList) {
        // A null list is stored as a new empty list, so the edit methods can loop over
        // subscribeList without a null check; a non-null list is kept by reference, so
        // clearSubscribe also empties the caller's list.
        this.subscribeList = subscribeList == null ? new ArrayList<SubscribeBean>() : subscribeList;
    }

    /**
     * Stores nums on every bean with this alarm id, or appends a new bean when none exists. The
     * list is stored as given, not copied, so later edits through setAlarmChannel change the
     * caller's list as well.
     */
    public void updateAlarmNums(int alarmId, List<Integer> nums){

        boolean isExist = false;
        for(SubscribeBean bean : subscribeList){
            if(bean.getAlarmId() == alarmId){
                bean.setNums(nums);
                isExist = true;
            }
        }
        if(!isExist){
            SubscribeBean bean = new SubscribeBean();
            bean.setAlarmId(alarmId);
            bean.setNums(nums);
            subscribeList.add(bean);
        }
    }

    public void setFullSubscribe(SubscribeFullBean fullSubscribe) {
        this.fullSubscribe = fullSubscribe;
    }

    public void setFaceEnabled(boolean faceEnabled) {
        isFaceEnabled = faceEnabled;
    }

    /**
     * Always true, so createSubscribeTask always adds face-recognition channels from faceDbMap
     * whenever it has any keys.
     */
    public boolean isFaceSupported(){
        return true;
    }

    /**
     * Groups alarm ids 0, 2, 3, 4, 5, 20 and 46; every one of them is also in the per-channel part
     * of loadDefaultSubscribe.
     */
    public boolean isBasicAlarm(int alarmId){
        return alarmId == 0 || alarmId == 2 || alarmId == 3 || alarmId == 4 || alarmId == 5 || alarmId == 46 || alarmId == 20;
    }

    /**
     * Returns true for the detection alarm ids in this group; none of the storage ids that use the
     * single -1 channel entry in loadDefaultSubscribe is among them.
     */
    public boolean isDetectAlarm(int alarmId){
        return alarmId == 9 || alarmId == 10 || alarmId == 12 || alarmId == 13 || alarmId == 43 || alarmId == 11
                || alarmId == 17 || alarmId == 18 || alarmId == 67 || alarmId == 19 || alarmId == 21 || alarmId == 23 || alarmId == 24
                || alarmId == 26 || alarmId == 27 || alarmId == 28 || alarmId == 31 || alarmId == 32 || alarmId == 35 || alarmId == 36
                || alarmId == 37 || alarmId == 38 || alarmId == 39 || alarmId == 40 || alarmId == 41 || alarmId == 42 || alarmId == 29
                || alarmId == 30 || alarmId == 33 || alarmId == 58 || alarmId == 60 || alarmId == 61 || alarmId == 62 || alarmId == 63;
    }

    /**
     * Works like setFaceDbCloudInfo but stores the result under alarmId in cloudInfoMap and leaves
     * faceDbMap as it is. A non-null info gets the extra fixed-id face group added to its own
     * list; a null one is stored as an empty FaceDBCloudInfo. A second call for the same alarm id
     * replaces the earlier entry.
     */
    public void putCloudInfo(Context context, int alarmId, FaceDBCloudInfo faceDbCloudInfo) {
        FaceDBCloudInfo info = new FaceDBCloudInfo();
        if(faceDbCloudInfo != null){
            FaceDBInfo aiInfo = new FaceDBInfo();
            aiInfo.setGroupId("-1011010");
            aiInfo.setGroupName(context.getString(StringRes2.cloud_face_group_name));
            faceDbCloudInfo.getFaceDBInfos().add(aiInfo);
        }else {
            faceDbCloudInfo = info;
        }
        this.cloudInfoMap.put(alarmId, faceDbCloudInfo);
    }

    /**
     * Adds or removes the current channelNum for one alarm id, so setAlarmEnabled must have stored
     * the channel first. With channelNum 3 and nums [1, 2], checking gives [1, 2, 3], and checking
     * again adds nothing. Unchecking gives [1, 2]. A bean with null or empty nums gets a new list
     * [3]; a missing bean is created through updateAlarmNums.
     */
    public void setAlarmChannel(int alarmId, boolean isChecked) {
        if(isChecked){
            boolean isExist = false;
            for(SubscribeBean bean : subscribeList){
                if(bean.getAlarmId() == alarmId){
                    if(bean.getNums() != null && bean.getNums().size() > 0){
                        boolean hasNum = false;
                        for(Integer i : bean.getNums()){
                            if(i==channelNum){
                                hasNum=true;
                            }
                        }
                        if(!hasNum){
                            bean.getNums().add(channelNum);
                        }

                    }else {
                        List<Integer> list = new ArrayList<>();
                        list.add(channelNum);
                        bean.setNums(list);
                    }

                    isExist = true;
                }
            }
            if(!isExist){
                List<Integer> list = new ArrayList<>();
                list.add(channelNum);
                updateAlarmNums(alarmId, list);
            }
        }else {

            for(SubscribeBean bean : subscribeList){
                if(bean.getAlarmId() == alarmId && bean.getNums() != null){
                    // Integer.valueOf makes this call List.remove(Object), which removes the value
                    // 3 and not the element at index 3; a plain int would remove by index instead.
                    bean.getNums().remove(Integer.valueOf(channelNum));
                }
            }
        }
    }

    /**
     * Checking adds -1 to every bean with this alarm id, or creates a bean holding [-1], and
     * leaves any other numbers in place; for example, [2] becomes [2, -1]. Unchecking gives only
     * the first matching bean a new empty list, and returns at once.
     */
    public void setAlarmAllChannels(int alarmId, boolean isChecked) {
        if(!isChecked){

            for(SubscribeBean bean : subscribeList){
                if(bean.getAlarmId() == alarmId){
                    bean.setNums(new ArrayList<Integer>());
                    return;
                }
            }
        }else {

            boolean isExist = false;
            for(SubscribeBean bean : subscribeList){
                if(bean.getAlarmId() == alarmId){
                    if(bean.getNums() != null && bean.getNums().size() > 0){
                        boolean hasNum = false;
                        for(Integer i : bean.getNums()){
                            if(i==-1){
                                hasNum=true;
                            }
                        }
                        if(!hasNum){
                            bean.getNums().add(-1);
                        }

                    }else {
                        List<Integer> list = new ArrayList<>();
                        list.add(-1);
                        bean.setNums(list);
                    }

                    isExist = true;
                }
            }
            if(!isExist){
                List<Integer> list = new ArrayList<>();
                list.add(-1);
                updateAlarmNums(alarmId, list);
            }
        }
    }

    public void clearCloudInfo() {
        cloudInfoMap.clear();
    }

    /**
     * Empties the stored subscription list and the current face map in place, so any other code
     * holding either object also sees it empty.
     */
    public void clearSubscribe() {
        subscribeList.clear();
        faceDbMap.clear();
    }

    /**
     * Drops the face cloud info and every per-alarm cloud info but keeps the subscription list and
     * face map, which clearSubscribe handles.
     */
    public void reset() {
        faceDbCloudInfo = null;
        clearCloudInfo();
    }

    /**
     * Drops what a subscription screen loaded (subscriptions, face groups and cloud infos), so none
     * of it survives the screen.
     */
    public void release() {
        clearSubscribe();
        reset();
    }

    /**
     * Maps an alarm id to its localized display name. Ids 12 and 36 share one string. Any id
     * without a case returns an empty string without calling getString.
     */
    public String getAlarmName(Context context, int alarmId) {
        int resId = 0;
        switch (alarmId) {
            case 0:
                resId = StringRes2.alarm_name_video_motion;
                break;
            case 1:
                resId = StringRes2.alarm_name_id_1;
                break;
            case 2:
                resId = StringRes2.alarm_name_cross_region;
                break;
            case 3:
                resId = StringRes2.alarm_name_cross_line;
                break;
            case 4:
                resId = StringRes2.alarm_name_scene_change;
                break;
            case 5:
                resId = StringRes2.alarm_name_video_blind;
                break;
            case 6:
                resId = StringRes2.alarm_name_face_recognition;
                break;
            case 7:
                resId = StringRes2.alarm_name_id_7;
                break;
            case 8:
                resId = StringRes2.alarm_name_id_8;
                break;
            case 9:
                resId = StringRes2.alarm_name_video_unfocus;
                break;
            case 10:
                resId = StringRes2.alarm_name_traffic_junction;
                break;
            case 11:
                resId = StringRes2.alarm_name_net_monitor_abort;
                break;
            case 12:
            case 36:
                resId = StringRes2.alarm_name_left_detection;
                break;
            case 13:
                resId = StringRes2.alarm_name_taken_away;
                break;
            case 14:
                resId = StringRes2.alarm_name_storage_not_exist;
                break;
            case 15:
                resId = StringRes2.alarm_name_storage_low_space;
                break;
            case 16:
                resId = StringRes2.alarm_name_storage_failure;
                break;
            case 17:
                resId = StringRes2.alarm_name_smd_human;
                break;
            case 18:
                resId = StringRes2.alarm_name_smd_vehicle;
                break;
            case 19:
                resId = StringRes2.alarm_name_alarm_ipc;
                break;
            case 20:
                resId = StringRes2.alarm_name_anatomy_temp;
                break;
            case 21:
                resId = StringRes2.alarm_name_move_detection;
                break;
            case 22:
                resId = StringRes2.alarm_name_alarm_net;
                break;
            case 23:
                resId = StringRes2.alarm_name_wander_detection;
                break;
            case 24:
                resId = StringRes2.alarm_name_hovering;
                break;
            case 25:
                resId = StringRes2.alarm_name_alarm_local;
                break;
            case 26:
                resId = StringRes2.alarm_name_fire;
                break;
            case 27:
                resId = StringRes2.alarm_name_smoking;
                break;
            case 28:
                resId = StringRes2.alarm_name_phone_call;
                break;
            case 29:
                resId = StringRes2.alarm_name_crowd_limit;
                break;
            case 30:
                resId = StringRes2.alarm_name_crowd_density;
                break;
            case 31:
                resId = StringRes2.alarm_name_scada_dev;
                break;
            case 32:
                resId = StringRes2.alarm_name_id_32;
                break;
            case 33:
                resId = StringRes2.alarm_name_crowd_detection;
                break;
            case 34:
                resId = StringRes2.alarm_name_id_34;
                break;
            case 35:
                resId = StringRes2.alarm_name_object_removal;
                break;
            case 37:
                resId = StringRes2.alarm_name_id_37;
                break;
            case 38:
                resId = StringRes2.alarm_name_id_38;
                break;
            case 39:
                resId = StringRes2.alarm_name_object_removal_bag;
                break;
            case 40:
                resId = StringRes2.alarm_name_object_removal_non_motor;
                break;
            case 41:
                resId = StringRes2.alarm_name_object_placement_bag;
                break;
            case 42:
                resId = StringRes2.alarm_name_object_placement_non_motor;
                break;
            case 43:
                resId = StringRes2.alarm_name_pir;
                break;
            case 44:
                resId = StringRes2.alarm_name_storage_abnormal;
                break;
            case 45:
                resId = StringRes2.alarm_name_storage_overload;
                break;
            case 46:
                resId = StringRes2.alarm_name_audio_mutation;
                break;
            case 58:
                resId = StringRes2.alarm_name_video_loss;
                break;
            case 59:
                resId = StringRes2.alarm_name_id_59;
                break;
            case 60:
                resId = StringRes2.alarm_name_fight;
                break;
            case 61:
                resId = StringRes2.alarm_name_tumble;
                break;
            case 62:
                resId = StringRes2.alarm_name_distance;
                break;
            case 63:
                resId = StringRes2.alarm_name_man_num;
                break;
            case 64:
                resId = StringRes2.alarm_name_storage_not_enough;
                break;
            case 65:
                resId = StringRes2.alarm_name_storage_health;
                break;
            case 66:
                resId = StringRes2.alarm_name_ai_face_detect;
                break;
            case 67:
                resId = StringRes2.alarm_name_smd_animal;
                break;
            default:
                return "";
        }
        return context.getString(resId);
    }

    /**
     * Maps an alarm id to the event key sent in the subscription map. Ids with no case, such as 1,
     * 32 and 37, give an empty string, and createSubscribeTask skips their beans.
     */
    public String getAlarmEventName(int alarmId) {
        String res = "";
        switch (alarmId) {
            case 0:
                res = "videoMotion";
                break;
            case 2:
                res = "crossRegionDetection";
                break;
            case 3:
                res = "crossLineDetection";
                break;
            case 4:
                res = "transfer_SceneChange";
                break;
            case 5:
                res = "videoBlind";
                break;
            case 6:
                res = "transfer_FaceRecognition";
                break;
            case 9:
                res = "transfer_VideoUnFocus";
                break;
            case 10:
                res = "transfer_TrafficJunction";
                break;
            case 11:
                res = "transfer_NetMonitorAbort";
                break;
            case 12:
                res = "transfer_LeftDetection";
                break;
            case 13:
                res = "transfer_TakenAwayDetection";
                break;
            case 14:
                res = "transfer_StorageNotExist";
                break;
            case 15:
                res = "transfer_StorageLowSpace";
                break;
            case 16:
                res = "transfer_StorageFailure";
                break;
            case 17:
                res = "smdHuman";
                break;
            case 18:
                res = "smdVehicle";
                break;
            case 19:
                res = "transfer_AlarmIPC";
                break;
            case 20:
                res = "transfer_AnatomyTempDetect";
                break;
            case 21:
                res = "transfer_MoveDetection";
                break;
            case 22:
                res = "transfer_AlarmNet";
                break;
            case 23:
                res = "transfer_WanderDetection";
                break;
            case 24:
                res = "hoveringAlarm";
                break;
            case 25:
                res = "alarmLocal";
                break;
            case 26:
                res = "fireAlarm";
                break;
            case 27:
                res = "smokingDetect";
                break;
            case 28:
                res = "phoneCallDetect";
                break;
            case 29:
                res = "transfer_CrowdDetection_Limit";
                break;
            case 30:
                res = "transfer_CrowdDetection_Density";
                break;
            case 31:
                res = "transfer_SCADADevAlarm";
                break;
            case 33:
                res = "transfer_CrowdDetection";
                break;
            case 35:
                res = "ObjectRemovalDetection";
                break;
            case 36:
                res = "ObjectPlacementDetection";
                break;
            case 39:
                res = "transfer_ObjectRemovalDetection_Bag";
                break;
            case 40:
                res = "transfer_ObjectRemovalDetection_NonMotor";
                break;
            case 41:
                res = "transfer_ObjectPlacementDetection_Bag";
                break;
            case 42:
                res = "transfer_ObjectPlacementDetection_NonMotor";
                break;
            case 43:
                res = "alarmPIR";
                break;
            case 44:
                res = "storageAbnormal";
                break;
            case 45:
                res = "storageOverload";
                break;
            case 46:
                res = "audioMutation";
                break;
            case 58:
                res = "transfer_VideoLoss";
                break;
            case 60:
                res = "fightDetection";
                break;
            case 61:
                res = "tumbleDetection";
                break;
            case 62:
                res = "distanceDetection";
                break;
            case 63:
                res = "manNumDetection";
                break;
            case 64:
                res = "storageNotEnough";
                break;
            case 65:
                res = "transfer_StorageHealthAlarm";
                break;
            case 66:
                res = "aiFaceDetect";
                break;
            case 67:
                res = "smdAnimal";
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * Returns a new empty FaceDBCloudInfo rather than null while nothing has been set, but that
     * object is not stored, so changes to it are lost.
     */
    public FaceDBCloudInfo getFaceDbCloudInfo() {
        return faceDbCloudInfo == null ? new FaceDBCloudInfo() : faceDbCloudInfo;
    }

    public DeviceEntity getDevice() {
        return device;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns null for an alarm id that putCloudInfo never stored.
     */
    public FaceDBCloudInfo getCloudInfo(int alarmId) {
        return cloudInfoMap.get(alarmId);
    }

    public int getChannelNum() {
        return channelNum;
    }

    /**
     * Builds a task that sends the whole subscription in one call and then posts message 1 to the
     * handler, carrying the Boolean result. A null list argument makes the task read the manager's
     * own list when it runs, not when it is built. The device must be set beforehand, because its
     * SN is read without a null check.
     */
    public BaseRxOnSubscribe createSubscribeTask(LCBusinessHandler handler, List<SubscribeBean> subscribeList) {
        return new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                Map<String, List<Integer>> alarms = new HashMap<>();
                // Only beans whose id has an event name and whose nums are non-empty go into the
                // map. A later bean with the same name overwrites an earlier one.
                for(SubscribeBean bean : subscribeList == null ? AlarmSubscribeManager.getInstance().getSubscribeList() : subscribeList){
                    String alarmName = AlarmSubscribeManager.getInstance().getAlarmEventName(bean.getAlarmId());
                    LogHelper.d("blue","alarmId = "+bean.getAlarmId()+", alarmName = "+alarmName+", nums = "+(bean.getNums() != null ? bean.getNums().toString() : "null") , null);
                    // Face recognition is skipped here because its channel list is rebuilt below
                    // from faceDbMap, not from the bean's nums.
                    if(!"transfer_FaceRecognition".equalsIgnoreCase(alarmName) && !TextUtils.isEmpty(alarmName) && bean.getNums() != null && bean.getNums().size() > 0){
                        alarms.put(alarmName, bean.getNums());
                    }
                }
                // Sent as is in the call below; when faceDbMap has keys 1 and 4, alarms gets
                // "transfer_FaceRecognition" mapped to [1, 4], and an empty map adds no entry.
                Map<Integer, List<FaceDBInfo>> faceMap = new HashMap<>();

                if (AlarmSubscribeManager.getInstance().isFaceSupported()) {
                    faceMap = AlarmSubscribeManager.getInstance().getFaceDbMap();
                    List<Integer> nums = new ArrayList<>();
                    for (Map.Entry<Integer, List<FaceDBInfo>> entry : faceMap.entrySet()) {
                        nums.add(entry.getKey());
                    }
                    if (nums.size() > 0) {
                        alarms.put("transfer_FaceRecognition", nums);
                    }
                }
                UniUserInfo userInfo = ProviderManager.getAccountProvider().getUserInfo();

                String devId = AlarmSubscribeManager.this.getDevice().getSN();
                String faceSwitch = AlarmSubscribeManager.this.isFaceEnabled() ? "on" : "off";//AI人脸开关，开(on) 关(off)
                String cloudAlarmSwitch = AlarmSubscribeManager.this.isAlarmSwitch() ? "on" : "off";
                String defenseAlarmSwitch = AlarmSubscribeManager.this.isAlarmSwitch() ? "on" : "off";//布防告警开关，开(on) 关(off)
                String enableSwitch = AlarmSubscribeManager.this.isFaceEnabled() ? "on" : "off";
                // For a non-shared NVR device the enable switch follows the current channel's
                // alarm flag instead of the face flag.
                if(AlarmSubscribeManager.this.device != null && AlarmSubscribeManager.this.device.isNVRDevice() && !AlarmSubscribeManager.getInstance().isSharedDevice()){
                    enableSwitch = AlarmSubscribeManager.this.isChannelAlarm() ? "on" : "off";//当前通道是否开启通知，开(on) 关(off)
                }
                String channelAlarmSwitch = AlarmSubscribeManager.this.isChannelAlarm() ? "on" : "off";
                String pushSwitch = AlarmSubscribeManager.this.isPushSwitch() ? "on" : "off";//是否开启纯通知，开(on) 关(off)
                String isShared = "";          //是否为共享设备
                // "01" is sent only when the manager's shared flag is set and the device itself
                // reports isShared 1; otherwise isShared stays empty.
                if(AlarmSubscribeManager.getInstance().isSharedDevice() && AlarmSubscribeManager.this.getDevice() != null && AlarmSubscribeManager.this.getDevice().getIsShared() == 1){
                    isShared = "01";
                }
                //告警订阅
                String chsNum = AlarmSubscribeManager.this.device != null && AlarmSubscribeManager.this.device.isNVRDevice() && AlarmSubscribeManager.this.channelNum != -1 ? String.valueOf(AlarmSubscribeManager.this.channelNum) : "-7";

                // The two numeric arguments pass 0 and 15000; the result decides whether the local
                // message switch is updated.
                boolean success = ProviderManager.getSassProvider().subscriptionOperation(String.valueOf(userInfo.getUserId()), devId,
                        faceSwitch, channelAlarmSwitch, defenseAlarmSwitch,
                        enableSwitch, cloudAlarmSwitch, pushSwitch, chsNum, alarms, faceMap,
                        0, isShared, AlarmSubscribeManager.this.getToken(),
                        15000);
                // The local update chooses its arguments by device type: shared devices pass no
                // channel with the face and cloud switches, NVR devices pass chsNum with the
                // channel and push switches, and others pass channelNum with the enable and
                // defense switches.
                if (success) {
                    //更新设备信息中通道是否开启告警
                    if(AlarmSubscribeManager.getInstance().isSharedDevice()){
                        RouterProviders.getHomeProvider().updateMessageSwitch(devId,"",faceSwitch, cloudAlarmSwitch);
                    }else if(AlarmSubscribeManager.this.device != null
                            && AlarmSubscribeManager.this.device.isNVRDevice()){
                        RouterProviders.getHomeProvider().updateMessageSwitch(devId,chsNum, channelAlarmSwitch, pushSwitch);
                    }else {
                        RouterProviders.getHomeProvider().updateMessageSwitch(devId,String.valueOf(AlarmSubscribeManager.this.channelNum), enableSwitch, defenseAlarmSwitch);
                    }
                }
                // Sent whether or not the call succeeded, so the handler always gets exactly one
                // message 1 per run unless an exception is thrown earlier.
                handler.obtainMessage(1, success).sendToTarget();
            }
        };
    }

    public Map<Integer, List<FaceDBInfo>> getFaceDbMap() {
        return faceDbMap;
    }

    public List<SubscribeBean> getSubscribeList() {
        return subscribeList == null ? new ArrayList<SubscribeBean>() : subscribeList;
    }

    /**
     * Returns the live nums list of the first bean with this id, which may be null, so changes to
     * it change the subscription. An id that is not in the list gives a new empty list that is not
     * stored.
     */
    public List<Integer> getNums(int alarmId){
        for(SubscribeBean subscribeBean : subscribeList){
            if(subscribeBean.getAlarmId() == alarmId){
                return subscribeBean.getNums();
            }
        }
        return new ArrayList<>();
    }

    public void doNothing() {
    }

    public SubscribeFullBean getFullSubscribe() {
        return fullSubscribe;
    }

    public boolean isChannelAlarm() {
        return isChannelAlarm;
    }

    public boolean isPushSwitch() {
        return isPushSwitch;
    }

    public boolean isSharedDevice() {
        return isSharedDevice;
    }
}
