// Stand-in for the device SDK class com.company.NetSDK.INetSDK (outside code, not served): the native entry points of the device SDK. A plain device stand-in: no device is reached. It answers as devices with no extra features would, from what the caller passes and the devices it was told of (StandInDevices): searches call back with those devices, a device is initialised and logged in to (the login reports its channels), a config set on a login is kept by the device per config name and channel and a get reads it back (StandInConfigs; a config never set is the device's default: what it was told, else nothing, so the structure stays as the caller set it), record queries give the records it was told of; every other call fails (false, 0) or does nothing.
package com.company.NetSDK;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class INetSDK {
    /**
     * GetLastError after a wrong password, an unknown user (the codes that the app's callers tell apart),
     * a call that no told device (or no live login) answers, and a call for a feature that the device
     * wasn't told of or a structure that it can't read.
     */
    public static final int ERROR_PASSWORD = 100, ERROR_NO_USER = 101, ERROR_NO_ANSWER = 107, ERROR_UNSUPPORTED = -1;
    /** GetLastError after a record query that finds none (the SDK's NET_NO_RECORD_FOUND). */
    public static final int NET_NO_RECORD_FOUND = -2147483624;
    private static final Map<Long, java.util.Deque<NET_RECORDFILE_INFO>> finds = new ConcurrentHashMap<>();
    private static final AtomicLong handles = new AtomicLong();
    private static final Map<Long, DEVICE_NET_INFO_EX2> logins = new ConcurrentHashMap<>();
    private static final Set<Long> searches = ConcurrentHashMap.newKeySet();
    private static volatile int lastError;

    private static boolean fail(int error) {
        lastError = error;
        return false;
    }

    private static long refuse(int error) {
        lastError = error;
        return 0;
    }

    /** A login handle that is live. */
    private static boolean live(long loginHandle) {
        return logins.containsKey(loginHandle) || fail(ERROR_NO_ANSWER);
    }

    /** A config that the device on a live login holds, as text into the caller's buffer. */
    private static boolean config(long loginHandle, String key, int channel, char[] buffer) {
        if (!live(loginHandle)) return false;
        return StandInConfigs.put(StandInConfigs.get(logins.get(loginHandle), key, channel), buffer) || fail(ERROR_UNSUPPORTED);
    }

    /** A config that the device on a live login holds, into the caller's structure (or array). */
    private static boolean config(long loginHandle, String key, int channel, Object target) {
        if (!live(loginHandle)) return false;
        return parse(StandInConfigs.get(logins.get(loginHandle), key, channel), target);
    }

    /** Keeps a config (text or structure) that a set sends to the device on a live login. */
    private static boolean setConfig(long loginHandle, String key, int channel, Object config) {
        if (!live(loginHandle)) return false;
        String text = config instanceof char[] ? StandInConfigs.text((char[]) config, -1) : StandInConfigs.pack(config).toString();
        return StandInConfigs.set(logins.get(loginHandle), key, channel, text) || fail(ERROR_UNSUPPORTED);
    }

    /** ParseData: JSON text into the caller's structure; empty text leaves it as it is. */
    private static boolean parse(String text, Object target) {
        if (text.trim().isEmpty()) return true;
        try {
            StandInConfigs.unpack(com.google.gson.JsonParser.parseString(text), target, target.getClass());
            return true;
        } catch (RuntimeException e) {
            return fail(ERROR_UNSUPPORTED);
        }
    }

    private static long login(String address, String user, String password, Object deviceInfo) {
        DEVICE_NET_INFO_EX2 device = StandInDevices.find(address);
        if (device == null) return refuse(ERROR_NO_ANSWER);
        DEVICE_NET_INFO_EX info = device.stuDevInfo;
        String toldUser = StandInDevices.text(info.szUserName), toldPassword = StandInDevices.text(info.szPassWord);
        if ((info.byInitStatus & 3) == 1 || !toldUser.isEmpty() && !toldUser.equals(user)) return refuse(ERROR_NO_USER);
        if (!toldPassword.isEmpty() && !toldPassword.equals(password)) return refuse(ERROR_PASSWORD);
        long handle = handles.incrementAndGet();
        logins.put(handle, device);
        if (deviceInfo instanceof NET_DEVICEINFO_Ex) ((NET_DEVICEINFO_Ex) deviceInfo).nChanNum = info.wVideoInputCh;
        return handle;
    }

    /** Initialises a device that is not yet: its account becomes the given user and password. */
    private static boolean init(DEVICE_NET_INFO_EX2 device, byte[] user, byte[] password) {
        if (device == null || (device.stuDevInfo.byInitStatus & 3) != 1) return fail(ERROR_NO_ANSWER);
        synchronized (StandInDevices.class) {
            StandInDevices.put(device.stuDevInfo.szUserName, StandInDevices.text(user));
            StandInDevices.put(device.stuDevInfo.szPassWord, StandInDevices.text(password));
            device.stuDevInfo.byInitStatus = device.stuDevInfo.byInitStatus & ~3 | 2;
        }
        return true;
    }

    /**
     * The SDK writes a query's count into the caller's Integer (the callers make a fresh one for
     * it and read it back); Java code can do that only through Unsafe.
     */
    private static void setCount(Integer count, int value) {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            java.lang.reflect.Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            long offset = (long) unsafeClass.getMethod("objectFieldOffset", java.lang.reflect.Field.class)
                    .invoke(unsafe, Integer.class.getDeclaredField("value"));
            unsafeClass.getMethod("putInt", Object.class, long.class, int.class).invoke(unsafe, count, offset, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A media file search (type 4) of a channel's records between two times, on a live login. */
    private static long findFiles(long loginHandle, int type, Object in) {
        if (!live(loginHandle)) return 0;
        if (type != 4) return refuse(NET_NO_RECORD_FOUND);
        NET_IN_MEDIA_QUERY_FILE query = (NET_IN_MEDIA_QUERY_FILE) in;
        java.util.List<NET_RECORDFILE_INFO> found = StandInDevices.records(logins.get(loginHandle), query.nChannelID, query.stuStartTime, query.stuEndTime);
        if (found.isEmpty()) return refuse(NET_NO_RECORD_FOUND);
        long handle = handles.incrementAndGet();
        finds.put(handle, new java.util.ArrayDeque<>(found));
        return handle;
    }

    /** The next records of a file search, into the caller's array: how many, 0 at the end. */
    private static int nextFiles(long findHandle, Object out) {
        java.util.Deque<NET_RECORDFILE_INFO> left = finds.get(findHandle);
        if (left == null || !(out instanceof NET_OUT_MEDIA_QUERY_FILE[])) return -1;
        NET_OUT_MEDIA_QUERY_FILE[] files = (NET_OUT_MEDIA_QUERY_FILE[]) out;
        int n = 0;
        for (; n < files.length && !left.isEmpty(); n++) {
            NET_RECORDFILE_INFO record = left.poll();
            files[n].nChannelID = record.ch;
            files[n].stuStartTime = new NET_TIME(record.starttime);
            files[n].stuEndTime = new NET_TIME(record.endtime);
            files[n].szFilePath = record.filename.clone();
            files[n].nFileSize = record.size;
            files[n].byVideoStream = record.bRecType;
        }
        return n;
    }

    private static long startSearch(CB_fSearchDevicesCBEx callbackEx, CB_fSearchDevicesCB callback) {
        long handle = handles.incrementAndGet();
        searches.add(handle);
        for (DEVICE_NET_INFO_EX2 device : StandInDevices.all()) {
            if (callbackEx != null) callbackEx.invoke(handle, StandInDevices.copy(device));
            if (callback != null) callback.invoke(StandInDevices.copy(device).stuDevInfo);
        }
        return handle;
    }

    public static boolean AdjustRelativeLensFocus(long arg0, NET_IN_ADJUSTRELATIVELENSFOCUS arg1, NET_OUT_ADJUSTRELATIVELENSFOCUS arg2, int arg3) { return false; }
    public static long AttachVK(long arg0, NET_IN_ATTACH_VK arg1, NET_OUT_ATTACH_VK arg2, int arg3) { return 0; }
    public static boolean CheckCloudUpgrader(long arg0, NET_IN_CHECK_CLOUD_UPGRADER arg1, NET_OUT_CHECK_CLOUD_UPGRADER arg2, int arg3) { return false; }
    public static boolean Cleanup() { return true; }
    public static boolean ExecuteCloudUpgrader(long arg0, NET_IN_EXECUTE_CLOUD_UPGRADER arg1, NET_OUT_EXECUTE_CLOUD_UPGRADER arg2, int arg3) { return false; }
    public static boolean ControlDevice(long arg0, int arg1, Object arg2, int arg3) { return false; }
    public static boolean DetachVK(Object arg0, int arg1) { return false; }
    public static boolean DoFindSCADA(long arg0, NET_IN_SCADA_DO_FIND arg1, NET_OUT_SCADA_DO_FIND arg2, int arg3) { return false; }
    public static boolean FindCloseEx(long arg0) { return finds.remove(arg0) != null; }
    public static long FindFileEx(long arg0, int arg1, Object arg2, int arg3) { return findFiles(arg0, arg1, arg2); }
    public static int FindNextFileEx(long arg0, int arg1, Object arg2, int arg3) { return nextFiles(arg0, arg2); }
    public static int FindNextRecord(NET_IN_FIND_NEXT_RECORD_PARAM arg0, NET_OUT_FIND_NEXT_RECORD_PARAM arg1, int arg2) { return 0; }
    public static boolean FindRecord(long arg0, NET_IN_FIND_RECORD_PARAM arg1, NET_OUT_FIND_RECORD_PARAM arg2, int arg3) { return false; }
    public static boolean FindRecordClose(long arg0) { return false; }
    public static boolean GetCoaxialSensorInfo(long arg0, NET_IN_GET_COAXIAL_SENSOR_INFO arg1, NET_OUT_GET_COAXIAL_SENSOR_INFO arg2, int arg3) { return false; }
    public static boolean GetConfig(long arg0, int arg1, int arg2, Object arg3, int arg4, Object arg5) { return config(arg0, "config " + arg1, arg2, arg3); }
    public static boolean GetDevCaps(long arg0, int arg1, Object arg2, Object arg3, int arg4) { return live(arg0); }
    public static boolean GetDevConfig(long arg0, int arg1, int arg2, Object arg3, Integer arg4, int arg5) { return config(arg0, "devConfig " + arg1, arg2, arg3); }
    public static int GetLastError() { return lastError; }
    public static boolean GetCloudUpgraderState(long arg0, NET_IN_GET_CLOUD_UPGRADER_STATE arg1, NET_OUT_GET_CLOUD_UPGRADER_STATE arg2, int arg3) { return false; }
    public static boolean GetLensInfo(long arg0, NET_IN_GETLENSINFO arg1, NET_OUT_GETLENSINFO arg2, int arg3) { return false; }
    public static boolean GetLoginAuthPatchInfo(long arg0, NET_IN_GET_LOGIN_AUTH_PATCH_INFO arg1, NET_OUT_GET_LOGIN_AUTH_PATCH_INFO arg2) { return false; }
    public static boolean GetMobileSIMInfo(long arg0, int arg1, NET_IN_SIMINFO_GET_SIMSTATE arg2, NET_OUT_SIMINFO_GET_SIMSTATE arg3, int arg4) { return false; }
    public static boolean GetNewDevConfig(long arg0, String arg1, int arg2, char[] arg3, int arg4, Object arg5, int arg6) { return config(arg0, arg1, arg2, arg3); }
    public static boolean GetPirAlarmParam(long arg0, NET_IN_GET_PIR_ALARM_PARAM arg1, NET_OUT_GET_PIR_ALARM_PARAM arg2, int arg3) { return false; }
    public static boolean SetPirAlarmParam(long arg0, NET_IN_SET_PIR_ALARM_PARAM arg1, NET_OUT_SET_PIR_ALARM_PARAM arg2, int arg3) { return false; }
    public static boolean GetRemoteLowRateWPANCaps(long arg0, NET_IN_GET_REMOTELOWRATEWPAN_CAPS arg1, NET_OUT_GET_REMOTELOWRATEWPAN_CAPS arg2, int arg3) { return false; }
    public static boolean GetSCADADeviceStatus(long arg0, NET_IN_GET_SCADA_STATUS arg1, NET_OUT_GET_SCADA_STATUS arg2, int arg3) { return false; }
    public static boolean GetVK(long arg0, NET_IN_GET_VKINFO arg1, NET_OUT_GET_VKINFO arg2, int arg3) { return false; }
    public static boolean IOControl(long arg0, int arg1, Object arg2) { return false; }
    public static boolean InitDevAccount(NET_IN_INIT_DEVICE_ACCOUNT arg0, NET_OUT_INIT_DEVICE_ACCOUNT arg1, int arg2, Object arg3) { return init(StandInDevices.find(StandInDevices.text(arg0.szMac)), arg0.szUserName, arg0.szPwd); }
    public static boolean InitDevAccountByIP(NET_IN_INIT_DEVICE_ACCOUNT arg0, NET_OUT_INIT_DEVICE_ACCOUNT arg1, int arg2, Object arg3, String arg4) { return init(StandInDevices.find(arg4), arg0.szUserName, arg0.szPwd); }
    public static boolean LogClose() { return false; }
    public static boolean LogOpen(LOG_SET_PRINT_INFO arg0) { return false; }
    public static long LoginEx2(String arg0, int arg1, String arg2, String arg3, int arg4, Object arg5, Object arg6, Integer arg7) { return login(arg0, arg2, arg3, arg6); }
    public static boolean Logout(long arg0) { return logins.remove(arg0) != null; }
    public static boolean MakeKeyFrame(long arg0, int arg1, int arg2) { return false; }
    public static boolean ModifyDevice(DEVICE_NET_INFO_EX arg0, int arg1) { return false; }
    public static boolean ModifyDeviceEx(NET_IN_MODIFY_IP arg0, NET_OUT_MODIFY_IP arg1, int arg2) { return false; }
    public static boolean OperateUserInfoNew(long arg0, int arg1, USER_INFO_NEW arg2, USER_INFO_NEW arg3, int arg4) { return false; }
    public static boolean PacketData(String arg0, Object arg1, char[] arg2, int arg3) { return arg1 != null && StandInConfigs.put(StandInConfigs.pack(arg1).toString(), arg2) || fail(ERROR_UNSUPPORTED); }
    public static boolean ParseData(String arg0, char[] arg1, Object arg2, Object arg3) { return arg2 != null && parse(StandInConfigs.text(arg1, -1), arg2) || fail(ERROR_UNSUPPORTED); }
    public static boolean QueryDevState(long arg0, int arg1, Object arg2, int arg3) { return live(arg0); }
    public static boolean QueryDevStateEx(long arg0, int arg1, SDKDEV_NETINTERFACE_INFO[] arg2, int arg3, Integer arg4) { return live(arg0); }
    public static boolean QueryIOControlState(long arg0, int arg1, Object arg2, Integer arg3, int arg4) { return false; }
    public static boolean QueryNetStat(long arg0, int arg1, NET_IN_NETAPP_LINK_STATUS arg2, NET_OUT_NETAPP_LINK_STATUS arg3, Integer arg4, int arg5) { return false; }
    public static boolean QueryNewSystemInfo(long arg0, String arg1, int arg2, char[] arg3, Integer arg4, int arg5) { return config(arg0, arg1, arg2, arg3); }
    /** The product definition of the device on a live login: the video input channels that it was told of. */
    public static boolean QueryProductionDefinition(long arg0, SDK_PRODUCTION_DEFNITION arg1, int arg2) {
        if (!live(arg0)) return false;
        arg1.nVideoInChannel = logins.get(arg0).stuDevInfo.wVideoInputCh;
        arg1.nMaxRemoteInputChannels = logins.get(arg0).stuDevInfo.wRemoteVideoInputCh;
        return true;
    }
    public static boolean QueryRecordStatus(long arg0, int arg1, int arg2, NET_TIME arg3, Object arg4, NET_RECORD_STATUS arg5, int arg6) { return false; }
    public static boolean QuerySystemInfo(long arg0, int arg1, SDK_MULTIPLAY_EN arg2, int arg3) { return live(arg0); }
    public static boolean QueryUserInfoNew(long arg0, USER_MANAGE_INFO_NEW arg1, int arg2) { return false; }
    public static boolean QueryUserRights(long arg0, NET_IN_QUERYUSER_RIGHT arg1, NET_OUT_QUERYUSER_RIGHT arg2, int arg3) { return false; }
    public static boolean ResetPwd(NET_IN_RESET_PWD arg0, NET_OUT_RESET_PWD arg1, int arg2, Object arg3) { return false; }
    public static boolean SDKPTZControl(long arg0, int arg1, int arg2, byte arg3, byte arg4, byte arg5, boolean arg6) { return false; }
    public static boolean SetConfig(long arg0, int arg1, int arg2, Object arg3, int arg4, Object arg5, Object arg6) { return setConfig(arg0, "config " + arg1, arg2, arg3); }
    public static boolean SetDVRMessCallBack(Object arg0) { return false; }
    public static boolean SetDVRMessCallBack(Object arg0, Object arg1) { return false; }
    public static boolean SetDevConfig(long arg0, int arg1, int arg2, SDKDEV_MMS_CFG[] arg3, int arg4) { return setConfig(arg0, "devConfig " + arg1, arg2, arg3); }
    public static boolean SetDevConfig(long arg0, int arg1, int arg2, SDKDEV_WLAN_INFO[] arg3, int arg4) { return setConfig(arg0, "devConfig " + arg1, arg2, arg3); }
    public static boolean SetDeviceMode(long arg0, int arg1, int arg2) { return false; }
    public static boolean SetNetAccess(NET_IN_NETACCESS arg0, NET_OUT_NETACCESS arg1, int arg2, Object arg3) { return false; }
    public static boolean SetNetworkParam(NET_PARAM arg0) { return false; }
    public static boolean SetNewDevConfig(long arg0, String arg1, int arg2, char[] arg3, int arg4, Integer arg5, Integer arg6, int arg7) { return setConfig(arg0, arg1, arg2, java.util.Arrays.copyOf(arg3, Math.min(arg3.length, arg4))); }
    public static boolean SetNewDevConfig(long arg0, String arg1, int arg2, char[] arg3, long arg4, Integer arg5, Integer arg6, int arg7) { return setConfig(arg0, arg1, arg2, java.util.Arrays.copyOf(arg3, (int) Math.min(arg3.length, arg4))); }
    public static boolean SetOptimizeMode(int arg0, Object arg1) { return false; }
    public static long StartFindSCADA(long arg0, NET_IN_SCADA_START_FIND arg1, NET_OUT_SCADA_START_FIND arg2, int arg3) { return 0; }
    public static long StartSearchDevices(CB_fSearchDevicesCB arg0) { return startSearch(null, arg0); }
    public static long StartSearchDevicesEx(NET_IN_STARTSERACH_DEVICE arg0, NET_OUT_STARTSERACH_DEVICE arg1) { return startSearch(arg0.cbSearchDevices, null); }
    public static boolean StopFindSCADA(long arg0) { return false; }
    public static boolean StopSearchDevices(long arg0) { return searches.remove(arg0); }
    public static boolean GetPwdSpecification(Object pInParam, Object pOutParam, int nWaitTime, Object reserved) { return false; }
    public static boolean GetVideoInAnalyse(long lLoginID, byte[] szCommand, int nChannel, int nType, byte[] szOutBuffer, int dwOutBufferSize, int nWaitTime) { return false; }
    public static boolean InitDevAccess(Object pInParam, Object pOutParam, int nWaitTime, Object reserved) {
        NET_IN_INIT_DEVICE_ACCESS in = (NET_IN_INIT_DEVICE_ACCESS) pInParam;
        return init(StandInDevices.find(StandInDevices.text(in.szMac)), in.szUserName, in.szPwd);
    }
    public static long LoginWithHighLevelSecurity(Object pInParam, Object pOutParam) {
        NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY in = (NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY) pInParam;
        return login(StandInDevices.text(in.szIP), StandInDevices.text(in.szUserName), StandInDevices.text(in.szPassword), null);
    }
    public static boolean SetCurrentUTC(Object pInParam, Object pOutParam, int nWaitTime) { return false; }
    public static boolean SetDevWifiInfo(Object pInParam, Object pOutParam, int nWaitTime) { return false; }
    public static boolean TransmitInfoForWeb(long lLoginID, Object szInBuffer, Object szOutBuffer, int nWaitTime) { return false; }
    public static boolean Init(CB_fDisConnect cbDisConnect) { return true; }
    public static boolean QueryChannelName(long loginHandle, byte[] nameBuffer, int bufferLength, int waitTime) { return false; }
    public static long StartUpgrade(long loginHandle, String file) { return 0; }
    public static boolean SendUpgrade(long upgradeHandle) { return false; }
    public static boolean StopUpgrade(long upgradeHandle) { return false; }
    public static long RealPlay(long loginHandle, int channel, int streamType) { return 0; }
    public static boolean StopRealPlay(long playHandle) { return false; }
    public static long RealLoadPicture(long loginHandle, int channel) { return 0; }
    public static boolean StopLoadPicture(long attachHandle) { return false; }
    public static boolean SnapPicture(long loginHandle, int channel) { return false; }
    public static long AttachDeviceDiscovery(long searchHandle) { return 0; }
    public static boolean StartDeviceDiscovery(long discoveryHandle) { return false; }
    public static boolean StopDeviceDiscovery(long discoveryHandle) { return false; }
    public static boolean DetachDeviceDiscovery(long discoveryHandle) { return false; }
    public static boolean SearchDevicesByIPs(String[] ips) { return false; }
    public static boolean SetupDeviceTime(long loginHandle, NET_TIME time) { return false; }
    /** Record files of a channel in a time span: the told device's records, up to the array's length. */
    public static boolean QueryRecordFile(long loginHandle, int channel, int recordFileType, NET_TIME startTime, NET_TIME endTime, String cardId, NET_RECORDFILE_INFO[] fileInfos, Integer fileCount, int waitTime, boolean byTime) {
        if (!live(loginHandle)) return false;
        java.util.List<NET_RECORDFILE_INFO> found = StandInDevices.records(logins.get(loginHandle), channel, startTime, endTime);
        if (found.isEmpty()) return fail(NET_NO_RECORD_FOUND);
        int n = Math.min(found.size(), fileInfos.length);
        for (int i = 0; i < n; i++) StandInDevices.copyInto(found.get(i), fileInfos[i]);
        setCount(fileCount, n);
        return true;
    }
    /** A device query of the given type: on a live login the caller's structure is left as set. */
    public static boolean QueryDevInfo(long loginHandle, int type, Object inParam, Object outParam, Object reserved, int waitTime) { return live(loginHandle); }
    public static long StartFindUserInfo(long loginHandle, NET_IN_USERINFO_START_FIND in, NET_OUT_USERINFO_START_FIND out, int waitTime) { return 0; }
    public static long StartFindFaceInfo(long loginHandle, NET_IN_ACCESS_FACEINFO_START_FIND in, NET_OUT_ACCESS_FACEINFO_START_FIND out, int waitTime) { return 0; }
    public static long StartFindCardInfo(long loginHandle, NET_IN_CARDINFO_START_FIND in, NET_OUT_CARDINFO_START_FIND out, int waitTime) { return 0; }
    public static long StartFindFingerprint(long loginHandle, NET_IN_FINGERPRINT_START_FIND_INFO in, NET_OUT_FINGERPRINT_START_FIND_INFO out, int waitTime) { return 0; }
    public static boolean GetDescriptionForResetPwd(NET_IN_DESCRIPTION_FOR_RESET_PWD in, NET_OUT_DESCRIPTION_FOR_RESET_PWD out, int waitTime, String localIp) { return false; }
    public static boolean InitPwdAgentAccountInfo(long loginHandle, NET_IN_INIT_PWD_AGENT_ACCOUNT_INFO in, NET_OUT_INIT_PWD_AGENT_ACCOUNT_INFO out, int waitTime) { return false; }
    public static boolean MatrixSetCameras(long loginHandle, SDK_IN_MATRIX_SET_CAMERAS in, SDK_OUT_MATRIX_SET_CAMERAS out, int waitTime) { return false; }
    public static boolean GetRemoteWebServiceCaps(long loginHandle, NET_IN_GET_REMOTE_WEB_SERVICE_CAPS in, NET_OUT_GET_REMOTE_WEB_SERVICE_CAPS out, int waitTime) { return false; }
    public static boolean ListRemoteFile(long loginHandle, SDK_IN_LIST_REMOTE_FILE in, SDK_OUT_LIST_REMOTE_FILE out, int waitTime) { return false; }
    /** Copies a file of the device (a leave word's thumbnail) to a local path: the stand-in holds no device files. */
    public static boolean DownloadRemoteFile(long loginHandle, String remotePath, String localPath, int waitTime) { return false; }
}
