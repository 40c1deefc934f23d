/*
 * Keeps one process-wide store of alarm subscription state for a single device: a channel list for
 * each alarm id, face-group maps, per-alarm cloud face info and several on/off flags.
 * initSubscribeList builds the default list from the device's channels in the local channel
 * database. setChannelAlarm, setDefaultChannelAlarm and updateSubscribe then edit that list in
 * place. createSubscribeTask reads the list, the face groups and the flags, turns them into a
 * key-to-channels map and "on"/"off" strings, and sends them through the SaaS provider. setDevice
 * must come before initSubscribeList and before the task runs, because both read the device serial
 * number without a null check.
 */
package image2;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.resources2.StringRes2;
import com.fendarel.RouterProviders;

/**
 * All state lives in instance fields of the one object that getInstance returns, so every caller
 * reads and edits the same lists, maps and flags.
 */
public class AlarmSubscribeManager {

    /**
     * Holds one SubscribeBean per alarm id, and each bean's nums lists the channel numbers
     * subscribed for that alarm. setSubscribeList replaces the whole list and turns null into an
     * empty list, so this field does not become null through the shown setters.
     */
    private List<SubscribeBean> subscribeList = new ArrayList<>();//初始化时会将所有的subscribe创建一遍

    private SubscribeFullBean fullSubscribe;
    /**
     * Becomes faceFlow in the task, and also faceSelfSelectString unless the device is an NVR that
     * is not shared.
     */
    private boolean faceOn = false;
    /**
     * Sent twice in the task, as both faceSelectString and faceSelectStringKO.
     */
    private boolean smartSwitch = false;//智能开关

    private boolean enabled = false;//订阅通道的开关
    /**
     * Stays -1 until setEnabledChannel is called. setChannelAlarm adds this number to an alarm's
     * channels or removes it, and the task sends it as the channel argument for NVR devices when
     * it is not -1.
     */
    private int channelNum = -1;

    /**
     * The serial number of this device keys the channel database lookup in initSubscribeList and
     * is sent as xmdk by the task.
     */
    private DeviceEntity device;//订阅设备
    private String sessionId;//订阅sessionId

    /**
     * The task sends the keys of this map as the channel list under "transfer_FaceRecognition" and
     * passes the whole map as faceGroupMap. loadFaceDbs replaces it.
     */
    private Map<Integer, List<FaceDBInfo>> faceDbs = new HashMap<>();//人脸分组
    private FaceDBCloudInfo faceDbCloudInfo;
    /**
     * Filled by putCloudInfo with one entry per alarm id; clearCloudInfos and reset empty it.
     */
    private HashMap<Integer, FaceDBCloudInfo> faceDbCloudInfos = new HashMap<>();

    /**
     * pushEnabled becomes isneedPushMessage in the task. alarmEnabled becomes noCheckSelectString
     * and, on unshared NVRs, faceSelfSelectString. shared controls subxmdk and which values
     * updateMessageSwitch receives.
     */
    private boolean pushEnabled = false;
    private boolean alarmEnabled = false;
    private boolean shared = false;

    /**
     * volatile is what makes the double-checked locking in getInstance correct: a thread that
     * reads a non-null reference also sees a fully constructed object.
     */
    private static volatile AlarmSubscribeManager instance;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, keeps two threads that both saw null from each building their own instance.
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
     * A null target list makes this a silent no-op, and a null _nums leaves the bean's nums null.
     * initSubscribeList passes the same singleNums list to every call, so each bean gets its own
     * copy.
     */
    private void addSubscribe(List<SubscribeBean> _subscribe, List<Integer> _nums, int _type) {
        if (_subscribe == null)
            return;
        SubscribeBean subscribe = new SubscribeBean();
        subscribe.setAlarmId(_type);
        // 每个报警持有独立的通道列表，避免修改一个报警时影响其他报警
        subscribe.setNums(_nums == null ? null : new ArrayList<>(_nums));
        _subscribe.add(subscribe);
    }

    public boolean isSmartSwitch() {
        return smartSwitch;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public void setFullSubscribe(SubscribeFullBean fullSubscribe) {
        this.fullSubscribe = fullSubscribe;
    }

    public boolean isFaceOn() {
        return faceOn;
    }

    public void setFaceOn(boolean faceOn) {
        this.faceOn = faceOn;
    }

    /**
     * True for eleven ids, ten through 38 among them; 35 to 38 also satisfy isDeviceAlarm, so one
     * id can fall into both groups.
     */
    public boolean isStorageAlarm(int alarmId) {
        switch (alarmId) {
            case 14:
            case 15:
            case 16:
            case 44:
            case 45:
            case 65:
            case 64:
            case 35:
            case 36:
            case 37:
            case 38:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns true unconditionally, so the face-group branch in createSubscribeTask always runs.
     */
    public boolean isFaceSupported() {
        return true;
    }

    /**
     * True only for the seven ids listed. The check is pure and does not consult the device or the
     * subscribe list.
     */
    public boolean isPlainAlarm(int alarmid) {
        switch (alarmid) {
            case 0://移动侦测
            case 2://区域入侵
            case 3://越线侦测
            case 4://场景变更
            case 5://视频遮挡
            case 46://音频突变
            case 20://人体测温
                return true;
            default:
                return false;
        }
    }

    /**
     * Pure membership test over the listed ids, with no look at the device. The ids checked here
     * and in isPlainAlarm do not overlap.
     */
    public boolean isDeviceAlarm(int alarmid) {
        switch (alarmid) {
            case 9://视频虚焦
            case 10://交通路口
            case 12://物品遗留
            case 13://物品拿取
            case 43://热释电传感器
            case 11://网络断开
            case 17://智能运动检测---人形
            case 18://智能运动检测---车辆
            case 67://智能运动检测---宠物
            case 19://IPC报警
            case 21://异动侦测
            case 23://徘徊侦测
            case 24://逗留侦测
            case 26://火焰报警
            case 27://吸烟检测
            case 28://打电话检测
            case 31://SCADA设备报警
            case 32:
            case 35://物品移除
            case 36://物品放置
            case 37:
            case 38:
            case 39://物品移除-包
            case 40://物品移除-非机动车
            case 41://物品放置-包
            case 42://物品放置-非机动车
            case 29://人群聚集-人数超限
            case 30://人群密度
            case 33://人群聚集
            case 58://视频丢失
            case 60://打架检测
            case 61://跌倒检测
            case 62://距离检测
            case 63://人数检测
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds a fresh list and swaps it in through setSubscribeList, so any earlier edits to
     * subscriptions are discarded. The 43 channel-bound alarms each get a copy of every channel
     * number of the device, and the 7 alarms that follow get a list holding only -1. For example,
     * a device whose channels are 0 and 1 gives alarm 0 the list [0, 1] and alarm 14 the list
     * [-1]. If the database has no channels, the channel-bound alarms get empty lists, and the
     * task later skips them.
     */
    public void initSubscribeList() {
        List<SubscribeBean> subscribeList = new ArrayList<>();
        // 单通道报警
        List<Integer> singleNums = new ArrayList<>();
        // Reads the device through getInstance, which is this same object; it fails if setDevice
        // has not been called. The channels come from the database entry for the current account
        // name and the device serial number.
        List<ChannelEntity> channels = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(AlarmSubscribeManager.getInstance().getDevice().getSN());
        for (ChannelEntity item : channels) {
            singleNums.add(item.getNum());
        }

        addSubscribe(subscribeList, singleNums, 0);
        addSubscribe(subscribeList, singleNums, 2);
        addSubscribe(subscribeList, singleNums, 3);
        addSubscribe(subscribeList, singleNums, 4);
        addSubscribe(subscribeList, singleNums, 5);
        // Alarm 6 gets channels here too, but the task never sends these channels under its key;
        // the face channel list comes from faceDbs instead.
        addSubscribe(subscribeList, singleNums, 66);
        addSubscribe(subscribeList, singleNums, 6);
        addSubscribe(subscribeList, singleNums, 9);
        addSubscribe(subscribeList, singleNums, 10);
        addSubscribe(subscribeList, singleNums, 11);
        addSubscribe(subscribeList, singleNums, 12);
        addSubscribe(subscribeList, singleNums, 13);
        addSubscribe(subscribeList, singleNums, 17);
        addSubscribe(subscribeList, singleNums, 18);
        addSubscribe(subscribeList, singleNums, 67);
        addSubscribe(subscribeList, singleNums, 19);
        addSubscribe(subscribeList, singleNums, 20);
        addSubscribe(subscribeList, singleNums, 21);
        addSubscribe(subscribeList, singleNums, 23);
        addSubscribe(subscribeList, singleNums, 24);
        addSubscribe(subscribeList, singleNums, 26);
        addSubscribe(subscribeList, singleNums, 27);
        addSubscribe(subscribeList, singleNums, 28);
        addSubscribe(subscribeList, singleNums, 29);
        addSubscribe(subscribeList, singleNums, 30);
        addSubscribe(subscribeList, singleNums, 31);
        addSubscribe(subscribeList, singleNums, 32);
        addSubscribe(subscribeList, singleNums, 33);
        addSubscribe(subscribeList, singleNums, 58);
        addSubscribe(subscribeList, singleNums, 60);
        addSubscribe(subscribeList, singleNums, 61);
        addSubscribe(subscribeList, singleNums, 62);
        addSubscribe(subscribeList, singleNums, 63);
        addSubscribe(subscribeList, singleNums, 35);
        addSubscribe(subscribeList, singleNums, 36);
        addSubscribe(subscribeList, singleNums, 37);
        addSubscribe(subscribeList, singleNums, 38);
        addSubscribe(subscribeList, singleNums, 39);
        addSubscribe(subscribeList, singleNums, 40);
        addSubscribe(subscribeList, singleNums, 41);
        addSubscribe(subscribeList, singleNums, 42);
        addSubscribe(subscribeList, singleNums, 43);
        addSubscribe(subscribeList, singleNums, 46);

        //非单通道的报警
        List<Integer> noChannelNums = new ArrayList<>();
        // setDefaultChannelAlarm adds and removes this same -1 entry.
        noChannelNums.add(-1);

        addSubscribe(subscribeList, noChannelNums, 14);
        addSubscribe(subscribeList, noChannelNums, 15);
        addSubscribe(subscribeList, noChannelNums, 16);
        addSubscribe(subscribeList, noChannelNums, 44);
        addSubscribe(subscribeList, noChannelNums, 45);
        addSubscribe(subscribeList, noChannelNums, 64);
        addSubscribe(subscribeList, noChannelNums, 65);


        setSubscribeList(subscribeList);
    }

    public Map<Integer, List<FaceDBInfo>> getFaceDbs() {
        return faceDbs;
    }

    public void setSmartSwitch(boolean smartSwitch) {
        this.smartSwitch = smartSwitch;
    }

    public DeviceEntity getDevice() {
        return device;
    }

    public void setDevice(DeviceEntity device) {
        this.device = device;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setEnabledChannel(boolean enabled, int channelNum) {
        this.enabled = enabled;
        this.channelNum = channelNum;
    }

    /**
     * The loop has no break, so if several beans carry id 6, the last one decides. When there is
     * no such bean, or its face map is null, faceDbs becomes a new empty map. It reads
     * subscribeList, so calling it before the list is built also gives an empty map.
     */
    public void loadFaceDbs() {
        SubscribeBean faceAlarm = null;
        for (SubscribeBean item : AlarmSubscribeManager.getInstance().getSubscribeList()) {
            if (item.getAlarmId() == 6) {
                faceAlarm = item;
            }
        }
        if (faceAlarm != null && faceAlarm.getFaceDBs() != null) {
            faceDbs = faceAlarm.getFaceDBs();
        } else {
            faceDbs = new HashMap<>();
        }
    }

    /**
     * When the field is non-null, this returns the live list itself. Callers that add to it or
     * remove from it change the manager's state directly.
     */
    public List<SubscribeBean> getSubscribeList() {
        return subscribeList == null ? new ArrayList<>() : subscribeList;
    }

    /**
     * Returns the nums list of the first bean with a matching id. That list is the bean's own
     * list, so it can be null if the bean holds null. When no bean matches, the result is a new
     * empty list.
     */
    public List<Integer> getNums(int alarmId) {
        List<Integer> result = new ArrayList<>();
        for (SubscribeBean item : subscribeList) {
            if (item.getAlarmId() == alarmId) {
                result = item.getNums();
                break;
            }
        }
        return result;
    }

    public void setSubscribeList(List<SubscribeBean> _subscribeList) {
        this.subscribeList = _subscribeList == null ? new ArrayList<>() : _subscribeList;
    }

    /**
     * Every bean with this id gets the given list, because there is no break, so duplicate beans
     * end up sharing one list. If no bean matches, a new bean is appended with the same list, and
     * the list is handed to setNums as is.
     */
    public void updateSubscribe(int alarmId, List<Integer> nums) {
        boolean isSubscribed = false;
        for (SubscribeBean item : subscribeList) {
            if (item.getAlarmId() == alarmId) {
                item.setNums(nums);
                isSubscribed = true;
            }
        }
        if (!isSubscribed) {
            SubscribeBean subscribe = new SubscribeBean();
            subscribe.setAlarmId(alarmId);
            subscribe.setNums(nums);
            subscribeList.add(subscribe);
        }
    }

    /**
     * Never returns null. When nothing has been stored, or after reset, the result is a new empty
     * object that is not kept.
     */
    public FaceDBCloudInfo getFaceDbCloudInfo() {
        if (faceDbCloudInfo != null) {
            return faceDbCloudInfo;
        }
        return new FaceDBCloudInfo();
    }

    /**
     * For a non-null argument, a default group with a fixed id and the localized default-group
     * name is appended to the caller's own object before it is stored. Passing the same object
     * twice therefore adds that group twice.
     */
    public void setFaceDbCloudInfo(FaceDBCloudInfo _faceDbCloudInfo, Context context) {
        if (_faceDbCloudInfo != null) {
            FaceDBInfo info = new FaceDBInfo();
            info.setGroupId("-1011010");
            info.setGroupName(context.getString(StringRes2.face_group_default_name));
            _faceDbCloudInfo.getFaceDBInfos().add(info);
            faceDbCloudInfo = _faceDbCloudInfo;
        } else {
            faceDbCloudInfo = new FaceDBCloudInfo();
        }
        // Reloads faceDbs from the alarm-6 bean after every call, whether the argument was null or
        // not.
        loadFaceDbs();
    }

    /**
     * Appends the same default group as setFaceDbCloudInfo to a non-null argument. A null argument
     * stores an empty object instead, so after any call getCloudInfo returns non-null for this id.
     * A later call for the same id replaces the entry.
     */
    public void putCloudInfo(Context context, int alarmId, FaceDBCloudInfo _faceDbCloudInfo) {
        FaceDBCloudInfo cloudInfo = new FaceDBCloudInfo();
        if (_faceDbCloudInfo != null) {
            FaceDBInfo info = new FaceDBInfo();
            info.setGroupId("-1011010");
            info.setGroupName(context.getString(StringRes2.face_group_default_name));
            _faceDbCloudInfo.getFaceDBInfos().add(info);
            cloudInfo = _faceDbCloudInfo;
        }
        faceDbCloudInfos.put(alarmId, cloudInfo);
    }

    /**
     * Returns null for ids never passed to putCloudInfo, and for all ids after clearCloudInfos or
     * reset.
     */
    public FaceDBCloudInfo getCloudInfo(int alarmId) {
        return faceDbCloudInfos.get(alarmId);
    }

    public SubscribeFullBean getFullSubscribe() {
        return fullSubscribe;
    }

    public boolean isAlarmEnabled() {
        return alarmEnabled;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public void setAlarmEnabled(boolean alarmEnabled) {
        this.alarmEnabled = alarmEnabled;
    }

    /**
     * Works on channelNum, so setEnabledChannel must come first, or -1 is used. Enabling adds
     * channelNum to every bean with this id if it is missing, and a null or empty list is replaced
     * by a new list holding only channelNum. If no bean has the id, updateSubscribe appends one.
     * For example, nums [0, 2] with channelNum 1 becomes [0, 2, 1], and a second call leaves it
     * unchanged.
     */
    public void setChannelAlarm(int alarmId, boolean enabled) {
        if (enabled) {
            boolean isSubscribed = false;
            for (SubscribeBean item : subscribeList) {
                if (item.getAlarmId() == alarmId) {
                    if (item.getNums() != null && item.getNums().size() > 0) {
                        boolean isChannelExist = false;
                        for (Integer num : item.getNums()) {
                            // num is unboxed before the comparison with the int channelNum, so
                            // this compares values rather than Integer identity.
                            if (num == channelNum) {
                                isChannelExist = true;
                            }
                        }
                        if (!isChannelExist) {
                            // Adds to the bean's list in place. Because addSubscribe copied the
                            // channel list for each alarm, lists from initSubscribeList change
                            // only for this alarm.
                            item.getNums().add(channelNum);
                        }
                    } else {
                        List<Integer> nums = new ArrayList<>();
                        nums.add(channelNum);
                        item.setNums(nums);
                    }
                    isSubscribed = true;
                }
            }
            if (!isSubscribed) {
                List<Integer> nums = new ArrayList<>();
                nums.add(channelNum);
                updateSubscribe(alarmId, nums);
            }
        } else {
            for (SubscribeBean item : subscribeList) {
                if (item.getAlarmId() == alarmId && item.getNums() != null) {
                    // Integer.valueOf picks remove(Object), which removes the first element equal
                    // to the channel number. remove(int) would instead remove the element at that
                    // position: with nums [5, 1] and channelNum 1 it would drop 1 rather than the
                    // channel 1.
                    item.getNums().remove(Integer.valueOf(channelNum));
                }
            }
        }
    }

    /**
     * Disabling gives the first bean with this id a new empty list and returns; when no bean
     * matches, nothing changes. Enabling makes sure -1 is in the list of every matching bean, or
     * appends a bean holding [-1] through updateSubscribe, the same way setChannelAlarm does.
     */
    public void setDefaultChannelAlarm(int alarmId, boolean enabled) {
        if (!enabled) {
            for (SubscribeBean item : subscribeList) {
                if (item.getAlarmId() == alarmId) {
                    item.setNums(new ArrayList<>());
                    return;
                }
            }
        } else {
            boolean isSubscribed = false;
            for (SubscribeBean item : subscribeList) {
                if (item.getAlarmId() == alarmId) {
                    if (item.getNums() != null && item.getNums().size() > 0) {
                        boolean isChannelExist = false;
                        for (Integer num : item.getNums()) {
                            if (num == -1) {
                                isChannelExist = true;
                            }
                        }
                        if (!isChannelExist) {
                            item.getNums().add(-1);
                        }
                    } else {
                        List<Integer> nums = new ArrayList<>();
                        nums.add(-1);
                        item.setNums(nums);
                    }
                    isSubscribed = true;
                }
            }
            if (!isSubscribed) {
                List<Integer> nums = new ArrayList<>();
                nums.add(-1);
                updateSubscribe(alarmId, nums);
            }
        }
    }

    public void clearCloudInfos() {
        faceDbCloudInfos.clear();
    }

    /**
     * Empties the subscription list and the face map in place. The cloud info and the flags are
     * left untouched, so initSubscribeList or setSubscribeList is needed before the next task.
     */
    public void clearSubscribe() {
        subscribeList.clear();
        faceDbs.clear();
    }

    /**
     * Drops only the cloud face info; subscriptions, faceDbs, the device and the flags remain.
     */
    public void reset() {
        faceDbCloudInfo = null;
        clearCloudInfos();
    }

    public void release() {
    }

    /**
     * Maps an alarm id to a localized label through the given Context and returns an empty string
     * for ids it does not list. Ids 12 and 36 both resolve to the same string resource.
     */
    public String getAlarmName(Context context, int alarmId) {
        switch (alarmId) {
            case 0:
                return context.getString(StringRes2.alarm_video_motion);
            case 1:
                return context.getString(StringRes2.alarm_type_1);
            case 2:
                return context.getString(StringRes2.alarm_cross_region_detection);
            case 3:
                return context.getString(StringRes2.alarm_cross_line_detection);
            case 4:
                return context.getString(StringRes2.alarm_scene_change);
            case 5:
                return context.getString(StringRes2.alarm_video_blind);
            case 6:
                return context.getString(StringRes2.alarm_face_recognition);
            case 7:
                return context.getString(StringRes2.alarm_type_7);
            case 8:
                return context.getString(StringRes2.alarm_type_8);
            case 9:
                return context.getString(StringRes2.alarm_video_unfocus);
            case 10:
                return context.getString(StringRes2.alarm_traffic_junction);
            case 11:
                return context.getString(StringRes2.alarm_net_monitor_abort);
            case 12:
                return context.getString(StringRes2.alarm_left_detection);
            case 13:
                return context.getString(StringRes2.alarm_taken_away_detection);
            case 14:
                return context.getString(StringRes2.alarm_storage_not_exist);
            case 15:
                return context.getString(StringRes2.alarm_storage_low_space);
            case 16:
                return context.getString(StringRes2.alarm_storage_failure);
            case 17://智能运动检测---人形
                return context.getString(StringRes2.alarm_smd_human);
            case 18://智能运动检测---车辆
                return context.getString(StringRes2.alarm_smd_vehicle);
            case 19:
                return context.getString(StringRes2.alarm_ipc);
            case 20:
                return context.getString(StringRes2.alarm_anatomy_temp_detect);
            case 21:
                return context.getString(StringRes2.alarm_move_detection);
            case 22:
                return context.getString(StringRes2.alarm_net);
            case 23:
                return context.getString(StringRes2.alarm_wander_detection);
            case 24:
                return context.getString(StringRes2.alarm_hovering);
            case 25:
                return context.getString(StringRes2.alarm_local);
            case 26:
                return context.getString(StringRes2.alarm_fire);
            case 27:
                return context.getString(StringRes2.alarm_smoking_detect);
            case 28:
                return context.getString(StringRes2.alarm_phone_call_detect);
            case 29:
                return context.getString(StringRes2.alarm_crowd_detection_limit);
            case 30:
                return context.getString(StringRes2.alarm_crowd_detection_density);
            case 31:
                return context.getString(StringRes2.alarm_scada_dev);
            case 32:
                return context.getString(StringRes2.alarm_type_32);
            case 33:
                return context.getString(StringRes2.alarm_crowd_detection);
            case 34:
                return context.getString(StringRes2.alarm_type_34);
            case 35:
                return context.getString(StringRes2.alarm_object_removal_detection);
            case 36:
                return context.getString(StringRes2.alarm_left_detection);
            case 37:
                return context.getString(StringRes2.alarm_type_37);
            case 38:
                return context.getString(StringRes2.alarm_type_38);
            case 39:// 物品移除-包
                return context.getString(StringRes2.alarm_object_removal_bag);
            case 40:// 物品移除-非机动车
                return context.getString(StringRes2.alarm_object_removal_non_motor);
            case 41:// 物品放置-包
                return context.getString(StringRes2.alarm_object_placement_bag);
            case 42:// 物品放置-非机动车
                return context.getString(StringRes2.alarm_object_placement_non_motor);
            case 43:
                return context.getString(StringRes2.alarm_pir);
            case 44:
                return context.getString(StringRes2.alarm_storage_abnormal);
            case 45:
                return context.getString(StringRes2.alarm_storage_overload);
            case 46:
                return context.getString(StringRes2.alarm_audio_mutation);
            case 58:
                return context.getString(StringRes2.alarm_video_loss);
            case 59:
                return context.getString(StringRes2.alarm_type_59);
            case 60:
                return context.getString(StringRes2.alarm_fight_detection);
            case 61:
                return context.getString(StringRes2.alarm_tumble_detection);
            case 62:
                return context.getString(StringRes2.alarm_distance_detection);
            case 63:
                return context.getString(StringRes2.alarm_man_num_detection);
            case 64:
                return context.getString(StringRes2.alarm_storage_not_enough);
            case 65:
                return context.getString(StringRes2.alarm_storage_health);
            case 66:
                return context.getString(StringRes2.alarm_ai_face_detect);
            case 67://宠物
                return context.getString(StringRes2.alarm_smd_animal);
            default:
                return "";
        }
    }

    /**
     * Gives the key that the task uses for each alarm in the map it sends. The empty-string
     * default covers ids such as 1, 7, 8, 32, 34, 37, 38 and 59. The task skips those, so alarms
     * 32, 37 and 38 from initSubscribeList are never sent.
     */
    public String getAlarmKey(int alarmId) {
        switch (alarmId) {
            case 0:
                return "videoMotion";
            case 2:
                return "crossRegionDetection";
            case 3:
                return "crossLineDetection";
            case 4:
                return "transfer_SceneChange";
            case 5:
                return "videoBlind";
            case 6:
                return "transfer_FaceRecognition";
            case 9:
                return "transfer_VideoUnFocus";
            case 10:
                return "transfer_TrafficJunction";
            case 11:
                return "transfer_NetMonitorAbort";
            case 12:
                return "transfer_LeftDetection";
            case 13:
                return "transfer_TakenAwayDetection";
            case 14:
                return "transfer_StorageNotExist";
            case 15:
                return "transfer_StorageLowSpace";
            case 16:
                return "transfer_StorageFailure";
            case 17://智能运动检测---人形
                return "smdHuman";
            case 18://智能运动检测---车辆
                return "smdVehicle";
            case 19:
                return "transfer_AlarmIPC";
            case 20:
                return "transfer_AnatomyTempDetect";
            case 21:
                return "transfer_MoveDetection";
            case 22:
                return "transfer_AlarmNet";
            case 23:
                return "transfer_WanderDetection";
            case 24:
                return "hoveringAlarm";
            case 25:
                return "alarmLocal";
            case 26:
                return "fireAlarm";
            case 27:
                return "smokingDetect";
            case 28:
                return "phoneCallDetect";
            case 29:
                return "transfer_CrowdDetection_Limit";
            case 30:
                return "transfer_CrowdDetection_Density";
            case 31:
                return "transfer_SCADADevAlarm";
            case 33:
                return "transfer_CrowdDetection";
            case 35:
                return "ObjectRemovalDetection";
            case 36:
                return "ObjectPlacementDetection";
            case 39:
                return "transfer_ObjectRemovalDetection_Bag";
            case 40:
                return "transfer_ObjectRemovalDetection_NonMotor";
            case 41:
                return "transfer_ObjectPlacementDetection_Bag";
            case 42:
                return "transfer_ObjectPlacementDetection_NonMotor";
            case 43:
                return "alarmPIR";
            case 44:
                return "storageAbnormal";
            case 45:
                return "storageOverload";
            case 46:
                return "audioMutation";
            case 58:
                return "transfer_VideoLoss";
            case 60:
                return "fightDetection";
            case 61:
                return "tumbleDetection";
            case 62:
                return "distanceDetection";
            case 63:
                return "manNumDetection";
            case 64:
                return "storageNotEnough";
            case 65:
                return "transfer_StorageHealthAlarm";
            case 66:
                return "aiFaceDetect";
            case 67:
                return "smdAnimal";
            default:
                return "";
        }
    }


    /**
     * Returns a task that does the whole subscription exchange inside doTask. When subscribeList
     * is null it uses the manager's list, so callers can send a draft list without storing it
     * first. The result always goes to the given handler as message 1.
     */
    public BaseRxOnSubscribe createSubscribeTask(LCBusinessHandler handler, List<SubscribeBean> subscribeList) {
        return new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                Map<String, List<Integer>> subscribes = new HashMap<>();
                List<SubscribeBean> _subscribes = subscribeList == null ? AlarmSubscribeManager.getInstance().getSubscribeList() : subscribeList;
                for (SubscribeBean item : _subscribes) {
                    String alarmName = AlarmSubscribeManager.getInstance().getAlarmKey(item.getAlarmId());
                    LogHelper.d("blue", "alarmId = " + item.getAlarmId() + ", alarmName = " + alarmName + ", nums = " + (item.getNums() != null ? item.getNums().toString() : "null"), null);
                    // For example, alarm 0 with [0, 1] becomes "videoMotion" -> [0, 1] and alarm
                    // 14 with [-1] becomes "transfer_StorageNotExist" -> [-1]. Alarm 32, which has
                    // no key, and any alarm with a null or empty list are dropped. Alarm 6 is
                    // skipped here because its entry is built from faceDbs below.
                    if ("transfer_FaceRecognition".equalsIgnoreCase(alarmName) || TextUtils.isEmpty(alarmName) || item.getNums() == null || item.getNums().size() <= 0) {
                        continue;
                    }
                    // If two beans map to the same key, the later one overwrites the earlier.
                    subscribes.put(alarmName, item.getNums());
                }

                // The face-group keys become the face channel list. For example, face groups under
                // keys 0 and 3 send [0, 3]. When there are no face groups, the face key is left
                // out of the map entirely.
                Map<Integer, List<FaceDBInfo>> faceGroupMap = new HashMap<>();
                if (AlarmSubscribeManager.getInstance().isFaceSupported()) {
                    faceGroupMap = AlarmSubscribeManager.getInstance().getFaceDbs();
                    List<Integer> intList = new ArrayList<>();
                    for (Map.Entry<Integer, List<FaceDBInfo>> item : faceGroupMap.entrySet()) {
                        intList.add(item.getKey());
                    }
                    if (intList.size() > 0) {
                        subscribes.put("transfer_FaceRecognition", intList);
                    }
                }
                UniUserInfo userInfo = ProviderManager.getAccountProvider().getUserInfo();
                // The device must be set by now; the serial number is read here without a check,
                // even though later lines test device for null.
                String xmdk = AlarmSubscribeManager.this.getDevice().getSN();
                boolean IsOpenFace = AlarmSubscribeManager.this.isFaceOn();
                String faceFlow = IsOpenFace ? "on" : "off";
                String faceSelectStringKO = AlarmSubscribeManager.this.isSmartSwitch() ? "on" : "off";
                String faceSelectString = AlarmSubscribeManager.this.isSmartSwitch() ? "on" : "off";
                String faceSelfSelectString = AlarmSubscribeManager.this.isFaceOn() ? "on" : "off";

                // 非共享的NVR设备使用报警开关的值
                if (AlarmSubscribeManager.this.device != null && AlarmSubscribeManager.this.device.isNVRDevice() && !AlarmSubscribeManager.getInstance().isShared()) {
                    if (AlarmSubscribeManager.this.isAlarmEnabled()) {
                        faceSelfSelectString = "on";
                    } else {
                        faceSelfSelectString = "off";
                    }
                }

                String noCheckSelectString = AlarmSubscribeManager.this.isAlarmEnabled() ? "on" : "off";
                String isneedPushMessage = AlarmSubscribeManager.this.isPushEnabled() ? "on" : "off";
                String subxmdk = "";
                // subxmdk is "01" only when both the manager's shared flag and the device's own
                // isShared value of 1 agree; otherwise an empty string is sent.
                if (AlarmSubscribeManager.getInstance().isShared() && AlarmSubscribeManager.this.getDevice() != null && AlarmSubscribeManager.this.getDevice().getIsShared() == 1) {//共享订阅
                    subxmdk = "01";
                }
                String subscribedChannelNums;
                // An NVR with a selected channel sends that number as text, so channelNum 3 sends
                // "3". Every other case, including a non-NVR device or channelNum -1, sends the
                // fixed string "-7".
                if (AlarmSubscribeManager.this.device != null && AlarmSubscribeManager.this.device.isNVRDevice() && AlarmSubscribeManager.this.getChannelNum() != -1) {
                    subscribedChannelNums = AlarmSubscribeManager.this.getChannelNum() + "";
                } else {
                    subscribedChannelNums = "-7";
                }

                // Makes a blocking call that passes all the strings and maps built above, the
                // fixed values 0 and 15000, and the stored session id; it returns a boolean. A
                // BusinessException from this call leaves doTask before the handler is told
                // anything.
                boolean ret = ProviderManager.getSassProvider().subscriptionOperation(userInfo.getUserId()+"", xmdk, faceFlow, noCheckSelectString, faceSelectString,faceSelfSelectString, faceSelectStringKO, isneedPushMessage, subscribedChannelNums, subscribes, faceGroupMap, 0, subxmdk, AlarmSubscribeManager.this.getSessionId(), 15000);
                // The home provider's switch state is updated only on success, with one of three
                // argument sets. When shared, it gets an empty channel with the face flags. An
                // unshared NVR gets its channel string with the alarm and push flags. Any other
                // device gets channelNum as text, possibly "-1", with faceSelfSelectString and
                // faceSelectString.
                if (ret) {
                    if (AlarmSubscribeManager.getInstance().isShared()) {
                        RouterProviders.getHomeProvider().updateMessageSwitch(xmdk, "", faceFlow, faceSelectStringKO);
                    } else {
                        if (AlarmSubscribeManager.this.device != null && AlarmSubscribeManager.this.device.isNVRDevice()) {
                            RouterProviders.getHomeProvider().updateMessageSwitch(xmdk, subscribedChannelNums, noCheckSelectString, isneedPushMessage);
                        } else {
                            RouterProviders.getHomeProvider().updateMessageSwitch(xmdk, String.valueOf(AlarmSubscribeManager.this.getChannelNum()), faceSelfSelectString, faceSelectString);
                        }
                    }
                }
                // Runs after both success and failure; a failure reaches the handler as a false
                // object in message 1.
                handler.obtainMessage(1, ret).sendToTarget();
            }
        };
    }

    public boolean isShared() {
        return shared;
    }

    /**
     * Shared mode changes both subxmdk and the arguments sent to updateMessageSwitch on success.
     */
    public void setShared(boolean shared) {
        this.shared = shared;
    }
}
