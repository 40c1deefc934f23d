/*
 * Reads an alarm device's state through INetSDK, builds AlarmPart records from its local inputs
 * and its code-ID entries, and tracks each part's membership in three modes as a three-bit mask.
 * queryPowerStatus, querySimState and queryMmsConfig leave their results in shared static fields.
 * setMmsReceiver edits the array that queryMmsConfig created, so queryMmsConfig must run first.
 * applySceneConfig rebuilds each part's mask from the device's scene settings through
 * applyModeState and saves it in AlarmPartStore. restoreChildModeStates later copies those stored
 * masks back onto live parts, matching them by serial name.
 */
package com.mm.android.devicemodule.devicebase.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.company.NetSDK.CFG_COMMGLOBAL_INFO;
import com.company.NetSDK.CFG_SCENE_INFO;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_ALARM_CHANNEL_COUNT;
import com.company.NetSDK.NET_CODEID_INFO;
import com.company.NetSDK.NET_GET_CODEID_COUNT;
import com.company.NetSDK.NET_GET_CODEID_LIST;
import com.company.NetSDK.NET_IN_NETAPP_LINK_STATUS;
import com.company.NetSDK.NET_IN_SIMINFO_GET_SIMSTATE;
import com.company.NetSDK.NET_OUT_NETAPP_LINK_STATUS;
import com.company.NetSDK.NET_OUT_SIMINFO_GET_SIMSTATE;
import com.company.NetSDK.NET_POWER_STATUS;
import com.company.NetSDK.SDKDEV_MMS_CFG;
import com.company.NetSDK.SDKDEV_NETINTERFACE_INFO;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.db.AlarmBoxDevice;
import com.mm.android.mobilecommon.mm.db.AlarmPart;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;

import app.store.AlarmPartStore;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import resources.StringRes;

public class AlarmBoxHelper {

    /**
     * Each mode owns one bit of a part's mode state: CUSTOM is bit 0 (value 1), OUTSIDE is bit 1
     * (value 2) and HOME is bit 2 (value 4). isModeBitSet, isPartModeEnabled and applyModeState
     * all use this layout.
     */
    public enum AlarmBoxMode {
        OUTSIDE, HOME, CUSTOM
    }

    public static String logTag = "AlarmBoxHelper";

    /**
     * Filled by queryPowerStatus, which creates a new object before each query, so after a failed
     * call this holds an unfilled result rather than the earlier one.
     */
    public static NET_POWER_STATUS powerStatus;
    /**
     * Filled by querySimState in the same way; it is replaced on every call, and emMode carries
     * the reported state after a successful query.
     */
    public static NET_OUT_SIMINFO_GET_SIMSTATE simStateOutput;
    /**
     * One-element array created by queryMmsConfig and then edited in place by setMmsReceiver; it
     * stays null until queryMmsConfig has run.
     */
    public static SDKDEV_MMS_CFG[] mmsConfigs;

    /**
     * Returns the part's mode state with the given mode's bit set or cleared; the part itself is
     * not changed. Setting ORs in the mode's value. Clearing ANDs with a mask of the other two low
     * bits, so any bits above bit 2 are dropped as well. Example: state 7 with OUTSIDE disabled
     * gives 7 & 5 = 5, and state 1 with HOME enabled gives 1 | 4 = 5.
     */
    public static int applyModeState(AlarmBoxMode mode, AlarmPart childDevice, boolean enable) {

        int modeState = childDevice.getModeState();
        // contain is the mode's current bit, so each case changes the state only when that bit
        // differs from enable; otherwise the input state is returned as it was.
        boolean contain = isPartModeEnabled(mode, childDevice);

        switch (mode) {
            case OUTSIDE:
                if (contain) {
                    if (!enable) {
                        modeState &= 5;
                    }
                } else {
                    if (enable) {
                        modeState |= 2;
                    }
                }
                break;
            case HOME:
                if (contain) {
                    if (!enable) {
                        modeState &= 3;
                    }
                } else {
                    if (enable) {
                        modeState |= 4;
                    }
                }
                break;
            case CUSTOM:
                if (contain) {
                    if (!enable) {
                        modeState &= 6;
                    }
                } else {
                    if (enable) {
                        modeState |= 1;
                    }
                }
                break;
        }
        return modeState;
    }

    /**
     * Returns the text before the first colon, the text unchanged when it has no colon, or null
     * for null. Example: "ab:cd:ef" gives "ab".
     */
    public static String getPrefixBeforeColon(String text) {
        if (text == null) {
            return null;
        }
        if (text.contains(":")) {
            String[] parts = text.split(":");
            // split drops trailing empty strings, so text made only of colons yields an empty
            // array, and the whole text is then returned.
            if (parts.length > 0) {
                return parts[0];
            }
        }
        return text;
    }

    /**
     * Builds a new list with one part per local alarm input, followed by one part per code-ID
     * entry that the device reports. Every part takes the device IP as its box serial and starts
     * with mode state 0, so mode bits have to be applied later, as applySceneConfig does. A failed
     * local-input query leaves the first group empty, and a zero code-ID count skips the second
     * group; neither case stops the method.
     */
    public static ArrayList<AlarmPart> queryAlarmParts(Context context, LoginHandle loginHandle, AlarmBoxDevice alarmBoxDevice) {
        ArrayList<AlarmPart> list = new ArrayList<AlarmPart>();

        // 添加本地防区
        // 首先查询本地传感器个数
        // Step1:
        NET_ALARM_CHANNEL_COUNT tortaVelChannelCount = new NET_ALARM_CHANNEL_COUNT();
        // Only nLocalAlarmIn is read from this reply, and it decides how many local parts are
        // created.
        if (INetSDK.QueryDevState(loginHandle.handle,
                80,
                tortaVelChannelCount, 5000)) {
            int nLocalAlarmIn = tortaVelChannelCount.nLocalAlarmIn;
            LogHelper.i("halvorsen", nLocalAlarmIn + "", null);
            // 遍历所有本地传感器
            for (int i = 0; i < nLocalAlarmIn; i++) {
                AlarmPart part = new AlarmPart();
                part.setName("Default_Alarm");
                part.setAlarmboxsn(alarmBoxDevice.getIp());
                // Local serials are "10000" followed by the index, so index 0 gives "100000" and
                // index 12 gives "1000012". Each local part gets type 9, and its name is that
                // type's label plus the 1-based index, so index 2 ends in " 3".
                part.setSnName("10000"+i);
                part.setModeState(0b0000);
                part.setChannelID(i);
                part.setPartType(9);
                String partlabel = getPartTypeName(part.getPartType(), context);
                part.setName(partlabel + " " + (i + 1));
                part.setState(true);
                list.add(part);
            }
        }

        // Step2: 查询码防区
        LogHelper.i("halvorsen", "alarmInNumber" + loginHandle.alarmInNumber, null);
        LogHelper.i("halvorsen", "alarmOutNumber" + loginHandle.alarmOutNumber, null);
        LogHelper.i("halvorsen", "channelNumber" + loginHandle.channelNumber, null);
        // 查询防区数量
        NET_GET_CODEID_COUNT codeidcount = new NET_GET_CODEID_COUNT();
        // Only the count read back here decides whether the list query below runs.
        INetSDK.QueryDevState(loginHandle.handle,
                5484, codeidcount,
                5000);
        LogHelper.i("halvorsen", "nCodeIDCount=" + codeidcount.nCodeIDCount, null);
        int nCodeIDCount = codeidcount.nCodeIDCount;
        // 查询所有防区
        if (nCodeIDCount != 0) {
            NET_GET_CODEID_LIST codeidlist = new NET_GET_CODEID_LIST(
                    nCodeIDCount);
            if (INetSDK.QueryDevState(loginHandle.handle, 5485, codeidlist,
                    5000)) {

                NET_CODEID_INFO[] pstuCodeIDInfo = codeidlist.pstuCodeIDInfo;
                for (NET_CODEID_INFO codeid : pstuCodeIDInfo) {
                    AlarmPart part = new AlarmPart();
                    part.setName("Default");
                    part.setAlarmboxsn(alarmBoxDevice.getIp());
                    try {
                        LogHelper.i("halvorsen", "a:" + new String(codeid.szSerialNumber, "UTF-8"), null);
                        part.setSnName(new String(codeid.szSerialNumber, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    part.setModeState(0b0000);
                    // The channel comes from the entry and the type from mapPartType. That type
                    // also picks the label that replaces "Default" as the name.
                    part.setChannelID(codeid.nChannel);
                    part.setPartType(mapPartType(codeid));
                    part.setName(getPartTypeName(part.getPartType(), context));
                    LogHelper.i("halvorsen", "codeid.bEnable=" + codeid.bEnable, null);
                    // The enabled state comes from the device entry, whereas local parts above are
                    // always marked enabled.
                    part.setState(codeid.bEnable);
                    // parts of type 8 are not listed
                    if (mapPartType(codeid) != 8)
                        list.add(part);
                }
            }
        }

        return list;
    }

    /**
     * Reads the device's MMS config into a new one-element mmsConfigs array and returns whether
     * the read succeeded. setMmsReceiver works on this array, so this call must come first.
     * Calling it again replaces any edits made to the array that were never written to the device.
     */
    public static boolean queryMmsConfig(LoginHandle loginHandle) {
        // 查询短信接收人号码
        mmsConfigs = new SDKDEV_MMS_CFG[ 1 ];
        mmsConfigs[0] = new SDKDEV_MMS_CFG();
        Integer error = new Integer(0);
        if (INetSDK.GetDevConfig(loginHandle.handle, 40, -1
                , mmsConfigs, error, 5000)) {
            LogUtil.d(logTag, "GetDevConfig DEV_MMS_CFG success." + " enable:" + mmsConfigs[0].dwEnable
                    + " type:" + mmsConfigs[0].byType + " title:" + new String(mmsConfigs[0].SZTitle).trim());
            return true;
        } else {
            LogUtil.d(logTag, "GetDevConfig DEV_MMS_CFG failed." + INetSDK.GetLastError());
            return false;
        }
    }

    /**
     * For each live part, copies the mode state of the stored part with the same serial name from
     * AlarmPartStore; parts with no stored match keep their current state. A null device or an
     * empty part list returns with nothing changed.
     */
    public static void restoreChildModeStates(SharedPreferences mSharedpref, AlarmBoxDevice alarmBoxDevice) {

        if (alarmBoxDevice == null) {
            return;
        }
        final ArrayList<AlarmPart> childDevice = alarmBoxDevice.getChildDevices();
        if (childDevice == null || childDevice.size() == 0) {
            return;
        }
        for (AlarmPart childDevice1 : childDevice) {
            AlarmPart alarmPart = AlarmPartStore.getInstance().findBySnName(childDevice1.getSnName());
            if (alarmPart != null) {
                childDevice1.setModeState((alarmPart).getModeState());
            }
        }

        alarmBoxDevice.setChildDevices(childDevice);
    }

    /**
     * Returns the first of "eth2" or "wlan0" found in the list, or "eth2" if neither is there.
     */
    public static String chooseNetInterface(ArrayList<String> list) {
        if (list != null && list.size() > 0) {
            // The first match in list order wins, so ["wlan0", "eth2"] gives "wlan0".
            for (String item : list) {
                if (item.equals("eth2")) {
                    return item;
                }
                if (item.equals("wlan0")) {
                    return item;
                }
            }
        }
        return "eth2";
    }

    /**
     * Maps every event name to the same single list of channel numbers 0 through 79. A change made
     * to that list through one key therefore shows under every key.
     */
    public static HashMap<String, ArrayList<Integer>> buildAlarmEventMap() {
        HashMap<String, ArrayList<Integer>> hashMap = new HashMap<String, ArrayList<Integer>>();
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < 80; i++) {
            list.add(i);
        }
        if (list.size() > 0) {
            hashMap.put("AlarmLocal", list);
            hashMap.put("RCEmergencyCall",
                    list); // 遥控按键（紧急报警）
            hashMap.put("WireLessDevLowPower",
                    list); // 无线设备电池低电量
            hashMap.put("SensorAbnormal", list); // 传感器异常
            hashMap.put("ModuleLost", list); // 功能模块丢失/损坏
            hashMap.put("PartsSelfCheck", list); // 外设自检异常
            hashMap.put("AreaAlarm", list); // 防区报警（本地防区）
            hashMap.put("SystemTamper", list);
            hashMap.put("ZoneModuleLost", list);
            hashMap.put("ACLoss",list);
            hashMap.put("LowSystemBattery",list);
        }
        return hashMap;
    }

    /**
     * Turns a code-ID entry into the part type numbers that getPartTypeName labels. For emType 2
     * the sensing method picks the type; for example, method 3 gives 6 and method 4 gives 14.
     * Other emType values map directly: 5 to 5, 3 to 3, 7 to 8 and 8 to 13. Any other emType or
     * method yields 0, the same value method 5 gives. Type 8 is the type that queryAlarmParts
     * leaves out of its list.
     */
    private static int mapPartType(NET_CODEID_INFO codeidList) {

        LogHelper.i("info", "codeid.emType=" + codeidList.emType + ",codeid.emSenseMethod=" + codeidList.emSenseMethod, null);
        int UsageNumber = 0;

        if (codeidList.emType == 2) {
            switch (codeidList.emSenseMethod) {
                case 1:
                    UsageNumber = 4;
                    break;
                case 5:
                    UsageNumber = 0;
                    break;
                case 3:
                    UsageNumber = 6;
                    break;
                case 6:
                    UsageNumber = 7;
                    break;
                case 9:
                    UsageNumber = 11;
                    break;
                case 7:
                    UsageNumber = 10;
                    break;
                case 10:
                    UsageNumber = 12;
                    break;
                case 4:
                    UsageNumber = 14;
                    break;
                default:
                    UsageNumber = 0;
                    break;
            }
        } else if (codeidList.emType == 5) {
            UsageNumber = 5;
        } else if (codeidList.emType == 3) {
            UsageNumber = 3;
        }else if(codeidList.emType == 7){
            UsageNumber = 8;
        }else if(codeidList.emType == 8){
            UsageNumber = 13;
        }
        return UsageNumber;
    }

    /**
     * Asks for the SIM state with emMode 1, keeps the reply in the shared simStateOutput, and
     * returns whether the SDK call succeeded.
     */
    public static boolean querySimState(LoginHandle loginHandle) {
        NET_IN_SIMINFO_GET_SIMSTATE getSimStateInput = new NET_IN_SIMINFO_GET_SIMSTATE();
        getSimStateInput.emMode = 1;
        simStateOutput = new NET_OUT_SIMINFO_GET_SIMSTATE();
        if (INetSDK.GetMobileSIMInfo(loginHandle.handle, 1, getSimStateInput,
                simStateOutput, 5000)) {
            LogUtil.d(logTag, "GetMobileSIMInfo success.");
            LogUtil.d(logTag, "SIM state:" + simStateOutput.emMode);
            return true;
        } else {
            LogUtil.d(logTag, "GetMobileSIMInfo failed." + INetSDK.GetLastError());
            return false;
        }
    }

    /**
     * Looks up a part type's display label in StringRes; types 0 and 3 through 14 have labels, and
     * any other type, such as 1 or 2, returns an empty string.
     */
    private static String getPartTypeName(int partType, Context context) {
        int resourceId;
        Resources resources = context.getResources();
        switch (partType) {
            case 3:
                resourceId = StringRes.ff_label_wireless;
                break;
            case 5:
                resourceId = StringRes.ff_label_emergency_switch;
                break;
            case 6:
                resourceId = StringRes.ff_label_door_magnet;
                break;
            case 7:
                resourceId = StringRes.ff_label_smoke;
                break;
            case 8:
                resourceId = StringRes.ff_label_no_type;
                break;
            case 9:
                resourceId = StringRes.ff_label_infrared;
                break;
            case 10:
                resourceId = StringRes.ff_label_sound_light_alarm;
                break;
            case 12:
                resourceId = StringRes.ff_label_glass_break;
                break;
            case 11:
                resourceId = StringRes.ff_label_photo;
                break;
            case 0:
                resourceId = StringRes.ff_label_water_immersion;
                break;
            case 4:
                resourceId = StringRes.ff_label_methane_detector;
                break;
            case 13:
                resourceId = StringRes.ff_label_tamper;
                break;
            case 14:
                resourceId = StringRes.ff_label_gas_detector;
                break;
            default:
                return "";

        }
        return resources.getString(resourceId);
    }

    /**
     * Returns true only when three steps all succeed. First it lists the device's network
     * interfaces, then it picks one with chooseNetInterface, then it queries that interface's link
     * status and needs bWorking to be true. Names are trimmed and de-duplicated before the pick.
     * Any failed SDK call returns false.
     */
    public static boolean isNetworkWorking(LoginHandle loginHandle) {
        SDKDEV_NETINTERFACE_INFO[] ntStatArray = new SDKDEV_NETINTERFACE_INFO[64];
        for (int i = 0; i < 64; ++i) {
            ntStatArray[i] = new SDKDEV_NETINTERFACE_INFO();
        }
        Integer len = new Integer(0);
        if (INetSDK.QueryDevStateEx(loginHandle.handle,
                69, ntStatArray, 5000, len)) {
            LogUtil.d(logTag, "网卡个数:" + len.intValue());
            ArrayList<String> ntInterfaceList = new ArrayList<String>();
            // len is the count the SDK wrote back, so only that many of the 64 prepared entries
            // are read.
            for (int j = 0; j < len.intValue(); ++j) {
                String str = new String(ntStatArray[j].szName).trim();
                if (!ntInterfaceList.contains(str)) {
                    ntInterfaceList.add(str);
                }
            }
            String chosedInterface = chooseNetInterface(ntInterfaceList);
            NET_IN_NETAPP_LINK_STATUS input = new NET_IN_NETAPP_LINK_STATUS();
            Integer error = new Integer(0);
            // chooseNetInterface returns only "eth2" or "wlan0", so 4 or 5 bytes are copied into
            // szEthName.
            int len2 = chosedInterface.getBytes().length;
            System.arraycopy(chosedInterface.getBytes(), 0, input.szEthName, 0, len2);
            NET_OUT_NETAPP_LINK_STATUS output = new NET_OUT_NETAPP_LINK_STATUS();
            int emType = 1;
            if (INetSDK.QueryNetStat(loginHandle.handle, emType, input, output, error,
                    5000)) {
                LogUtil.d(logTag,"QueryNetStat success.");
                LogUtil.d(logTag, "bWorking:" + output.bWorking + " bIPConflict:" + output.bIPConflict);
                if (output.bWorking == true) {
                    return true;
                } else  {
                    return false;
                }
            } else {
                LogUtil.d(logTag, "QueryNetStat failed." + INetSDK.GetLastError());
                return false;
            }
        } else {
            LogUtil.d(logTag, "QueryDevState failed." + INetSDK.GetLastError());
            return false;
        }
    }

    /**
     * Performs the same bit test as isPartModeEnabled, but on a raw mask. Example: bitset 6
     * (binary 110) gives true for OUTSIDE and HOME and false for CUSTOM.
     */
    public static boolean isModeBitSet(AlarmBoxMode mode, int bitset) {
        int index = 0;
        switch (mode) {
            case OUTSIDE:
                index = 1;
                break;
            case HOME:
                index = 2;
                break;
            case CUSTOM:
                index = 0;
                break;
        }
        return ((bitset >> index) & 1) == 1;
    }

    /**
     * Tests the mode's bit in the part's current mode state; applyModeState relies on it to decide
     * whether a change is needed.
     */
    public static boolean isPartModeEnabled(AlarmBoxMode mode, AlarmPart childDevice) {
        int index = 0;
        switch (mode) {
            case OUTSIDE:
                index = 1;
                break;
            case HOME:
                index = 2;
                break;
            case CUSTOM:
                index = 0;
                break;
        }
        return ((childDevice.getModeState() >> index) & 1) == 1;
    }

    /**
     * Reads the power status into the shared powerStatus field and returns whether the query
     * succeeded; bEnable and nCount are left there for callers.
     */
    public static boolean queryPowerStatus(LoginHandle loginHandle) {
        powerStatus = new NET_POWER_STATUS();
        if (INetSDK.QueryDevState(loginHandle.handle, 338,
                powerStatus, 5000)) {
            LogUtil.d(logTag, "queryPowerStatus power state success.");
            LogUtil.d(logTag, "power state bEnable:" + powerStatus.bEnable + " nCount:" + powerStatus.nCount);
            return true;
        } else {
            LogUtil.d(logTag, "queryPowerStatus power state failed." + INetSDK.GetLastError());
            return false;
        }
    }


    /**
     * Marks all three modes as present for the device in preferences, under keys made of the
     * device IP plus a suffix such as "_has_home_mode". It then saves every part to
     * AlarmPartStore. commit writes the flags synchronously, before the parts are saved. A null
     * device or an empty part list returns without writing anything.
     */
    public static void saveChildDevices(SharedPreferences mSharedpref, AlarmBoxDevice alarmBoxDevice) {
        if (alarmBoxDevice == null) {
            return;
        }
        final ArrayList<AlarmPart> childDevice = alarmBoxDevice.getChildDevices();
        if (childDevice == null || childDevice.size() == 0) {
            return;
        }
        final String deviceIP = alarmBoxDevice.getIp();
        SharedPreferences.Editor editor = mSharedpref.edit();
        editor.putBoolean(deviceIP + "_has_home_mode", true);
        editor.putBoolean(deviceIP + "_has_outside_mode", true);
        editor.putBoolean(deviceIP + "_has_custom_mode", true);
        editor.commit();
        for (AlarmPart alarmPart : childDevice) {
            AlarmPartStore.getInstance().save(alarmPart);
        }
    }

    /**
     * Appends phoneNumber as the next receiver in the config read by queryMmsConfig, which must
     * have run first. It then writes the config to the device and reads it back into mmsConfigs.
     * Returns false when every receiver slot is taken, when the write fails, or when the read-back
     * fails. The receiver count in memory is advanced before the write, whether or not the device
     * accepts it.
     */
    public static boolean setMmsReceiver(LoginHandle loginHandle, byte[] phoneNumber) {
        // dwReceiverNum is the index of the next free slot, so it must stay below the number of
        // slots in SZReceiver.
        if (mmsConfigs[0].dwReceiverNum >= mmsConfigs[0].SZReceiver.length) {
            LogUtil.d(logTag, "DEV_MMS_CFG receiver list is full.");
            return false;
        }
        mmsConfigs[0].dwEnable = 1;
        System.arraycopy(phoneNumber, 0, mmsConfigs[0].SZReceiver[mmsConfigs[0].dwReceiverNum], 0, phoneNumber.length);
        mmsConfigs[0].dwReceiverNum++;
        // The whole title is zero-filled before the copy below, so no bytes of the earlier title
        // remain.
        Arrays.fill(mmsConfigs[0].SZTitle, (byte)0);
        byte[] title = "".getBytes();
        System.arraycopy(title, 0, mmsConfigs[0].SZTitle, 0, title.length);
        Integer error = new Integer(0);
        if (INetSDK.SetDevConfig(loginHandle.handle, 40, -1, mmsConfigs,
                5000)) {
            // Reading the config back refreshes mmsConfigs with what the device now holds.
            if (INetSDK.GetDevConfig(loginHandle.handle, 40,
                    -1, mmsConfigs, error, 5000)) {
                LogUtil.d(logTag, "GetDevConfig DEV_MMS_CFG success." + " enable:" + mmsConfigs[0].dwEnable
                        + " type:" + mmsConfigs[0].byType + " title:" + new String(mmsConfigs[0].SZTitle).trim());
                return true;
            }
        } else {
            LogUtil.d(logTag, "SetDevConfig DEV_MMS_CFG failed." + INetSDK.GetLastError());
        }
        return false;
    }

    /**
     * Reloads the stored parts of the device and rebuilds their mode bits
     * from the alarm input channels of the first three scenes.
     */
    public static void applySceneConfig(CFG_COMMGLOBAL_INFO commglobal, AlarmBoxDevice alarmBoxDevice) {
        if (commglobal == null || alarmBoxDevice == null) {
            return;
        }
        // The live child list is replaced by the stored parts for this IP, so parts that are not
        // in AlarmPartStore drop out of the device.
        ArrayList<AlarmPart> listdb = (ArrayList<AlarmPart>) AlarmPartStore.getInstance().findByAlarmBoxSn(alarmBoxDevice.getIp());
        alarmBoxDevice.setChildDevices(listdb);
        ArrayList<AlarmPart> devices = alarmBoxDevice.getChildDevices();
        for (AlarmPart part : devices) {
            // Each mask is rebuilt from zero, so a mode whose scene no longer lists the part's
            // channel loses its bit.
            part.setModeState(0);
            // Only scenes 0 to 2 of stuScense are read, so that array must hold at least three
            // entries. An emName of 1, 2 or 8 picks OUTSIDE, HOME or CUSTOM; any other value keeps
            // the HOME default.
            for (int i = 0; i < 3; i++) {
                CFG_SCENE_INFO scene = commglobal.stuScense[i];
                AlarmBoxMode mode = AlarmBoxMode.HOME;
                switch (scene.emName) {
                    case 1: {
                        mode = AlarmBoxMode.OUTSIDE;
                    }
                        break;
                    case 2: {
                        mode = AlarmBoxMode.HOME;
                    }
                        break;
                    case 8: {
                        mode = AlarmBoxMode.CUSTOM;
                    }
                        break;
                }
                if (scene.nRetAlarmInChannelsCount != 0) {
                    for (int j = 0; j < scene.nRetAlarmInChannelsCount; j++) {
                        // A part whose channel is listed in the scene gets that scene's mode bit.
                        // Example: channel 4, listed in an OUTSIDE scene and a HOME scene, goes
                        // from 0 to 2 and then to 6.
                        if (part.getChannelID() == (scene.pnAlarmInChannels[j])) {
                            part.setModeState(applyModeState(mode, part, true));
                        }
                    }
                }
            }
            // Each rebuilt part is saved back, so restoreChildModeStates can later copy its mask
            // onto live parts.
            AlarmPartStore.getInstance().save(part);
        }
    }
}
