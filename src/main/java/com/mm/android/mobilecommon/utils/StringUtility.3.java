package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtility {

    public static final Pattern PATTERN_MESSAGE = Pattern.compile("\\{.*?\\}");
    public static final Pattern PATTERN = Pattern.compile("#\\{.*?\\}");

    /**
     * Whitespace-only text counts as non-empty.
     */
    public static boolean isNullOrEmpty(String str) {
        if (str == null)
            return true;
        if (str.isEmpty())
            return true;
        return false;
    }

    public static boolean notNullNorEmpty(String str) {
        return !isNullOrEmpty(str);
    }

    /**
     * 去掉字符串末尾的冒号.
     *
     * @param allDeviceSN
     * @return
     */
    public static String removeColon(String allDeviceSN) {
        // Only one trailing colon is removed, so "A:B::" becomes "A:B:". str must not be null.
        if (allDeviceSN.endsWith(":")) {
            allDeviceSN = allDeviceSN.substring(0, allDeviceSN.length() - 1);
        }
        return allDeviceSN;
    }

    /**
     * 替换{}花括号占位符.
     * 举例：
     *   源字符串：xxxxxx{OperateID}xxxxxx{OperateID}xxxxxx
     *   map:｛<OperateID,12345>｝
     *   返回字符串：xxxxxx12345xxxxxx12345xxxxxx
     *
     * @param source 源字符串
     * @param map    key：花括号内的内容，value：替换的字符串
     * @return
     */
    public static String replaceMessageJsonObj(String source, Map<String, String> map) {
        // Keys are matched as literal "{key}" text, not as regex, and a null value replaces its
        // placeholder with an empty string. For example, "a{X}b{X}" with X mapped to "12" gives
        // "a12b12". A null map throws before any check.
        if (TextUtils.isEmpty(source)
                || map.isEmpty()) {
            return source;
        }
        Matcher matcher = PATTERN_MESSAGE.matcher(source);
        // This find() only decides whether to do any work. It also succeeds on "#{...}" text,
        // because the pattern needs only the braces.
        if (matcher.find()) {
            StringBuilder functionData = new StringBuilder(source);
            Set<Entry<String, String>> keys = map.entrySet();
            Iterator<Entry<String, String>> iterator = keys.iterator();
            while (iterator.hasNext()) {
                Entry<String, String> next = iterator.next();
                String key = next.getKey();
                String regex = String.format("{%s}", next.getKey());
                String data = "";
                if (map.get(key) != null) {
                    data = map.get(key);
                }
                int index = functionData.indexOf(regex);
                while (index != -1) {
                    functionData.replace(index, regex.length() + index, data);
                    // The search resumes after the inserted text, so a value that itself contains
                    // "{key}" is not replaced again. A value that holds another key's placeholder
                    // may still be replaced, depending on the map's iteration order.
                    index = functionData.indexOf(regex, index + data.length());
                }
            }
            return functionData.toString();

        } else {
            return source;
        }
    }

    /**
     * 替换源字符串中的#{}占位符
     *
     * @param source
     * @param map
     * @return
     */
    public static String replaceTemplateJsonObj(String source, Map<String, String> map) {
        // Same rules as replaceMessageJsonObj, but with "#{key}" placeholders. Plain "{key}" text
        // is left alone.
        if (TextUtils.isEmpty(source)
                || map.isEmpty()) {
            return source;
        }
        Matcher matcher = PATTERN.matcher(source);
        if (matcher.find()) {
            StringBuilder functionData = new StringBuilder(source);
            Set<Entry<String, String>> keys = map.entrySet();
            Iterator<Entry<String, String>> iterator = keys.iterator();
            while (iterator.hasNext()) {
                Entry<String, String> next = iterator.next();
                String key = next.getKey();
                String regex = String.format("#{%s}", next.getKey());
                String data = "";
                if (map.get(key) != null) {
                    data = map.get(key);
                }
                int index = functionData.indexOf(regex);
                while (index != -1) {
                    functionData.replace(index, regex.length() + index, data);
                    index = functionData.indexOf(regex, index + data.length());
                }
            }
            return functionData.toString();
        } else {
            return source;
        }
    }

    /**
     * 字符串转换为int类型，如果异常，则返回-1，对于一些初始为-1的参数不造成异常.
     *
     * @param s
     * @return
     */
    public static Integer stringToInteger(String s) {
        // Any text that does not parse, including null, gives -1. That result can't be told apart
        // from the input "-1".
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * int数组转换为位掩码的表示.
     *
     * @param i
     * @param result
     * @return result
     */
    public static int[] intArrayToMask(int[] i, int[] result) {
        // The result is cleared first, so earlier bits never leak through. Each value v sets bit v
        // % 32 of word v / 32. For example, {0, 33} gives result[0] = 1 and result[1] = 2. Values
        // must lie in 0 to 32 * result.length - 1.
        for (int k = 0; k < result.length; k++) {
            result[k] = 0;
        }

        for (int j = 0; j < i.length; j++) {
            result[i[j] / 32] |= 1 << (i[j] % 32);
        }
        return result;
    }

    /**
     * 遍历json，放进Map中 这里之遍历json中第一层数据 ,需要遍历多层的自己改改哟.
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, String> traverseJSONObject(JSONObject jsonObject) {
        // Only top-level keys are read. Android's getString coerces numbers, booleans and nested
        // objects to their string form. A key that can't be read is logged and skipped, so the map
        // may have fewer entries than the JSON.
        Iterator<String> it = jsonObject.keys();
        Map<String, String> maps = new HashMap<>();
        while (it.hasNext()) {
            String next = it.next();
            try {
                maps.put(next, jsonObject.getString(next));
            } catch (JSONException e) {
                LogHelper.e("StringUtility", "traverseJSONObject error=" + e.getMessage(), null);
            }
        }
        return maps;
    }

    /**
     * 判断是否包含中文
     *
     * @param str 待校验字符串
     * @return 是否包含中文
     */
    public static boolean isChineseStr(String str) throws PatternSyntaxException {
        // Matches CJK ideographs U+4E00 to U+9FA5 plus the listed full-width punctuation. The
        // first hit is enough for true. A null str throws.
        String regEx = "[\\u4e00-\\u9fa5\\u3002\\uff1b\\uff0c\\uff1a\\u201c\\u201d\\uff08\\uff09\\u3001\\uff1f\\u300a\\u300b]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);

        boolean rs = false;
        if (m.find()) {
            rs = true;
        }
        return rs;
    }

    public static byte[] compress(final byte source[]) throws Exception {
        final ByteArrayInputStream in = new ByteArrayInputStream(source);
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        compress(in, out);
        // The bytes are taken before the streams are closed. Closing byte-array streams has no
        // effect, so the result does not depend on that order.
        final byte result[] = out.toByteArray();
        out.flush();
        out.close();
        in.close();
        return result;
    }

    public static byte[] decompress(final byte[] data) throws Exception {
        final ByteArrayInputStream in = new ByteArrayInputStream(data);
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        decompress(in, out);
        final byte result[] = out.toByteArray();
        out.flush();
        out.close();
        in.close();
        return result;
    }

    /**
     * moduleType picks the result. 1 gives a DoorDevice of type 1, 2 and 3 keep their own value as
     * the type, 4 gives type 4, and any other value gives type 0. If moduleType is missing or not
     * an int, the outer catch builds a type 0 Device. Each call assigns a fresh random uid, so
     * parsing the same JSON twice gives two different uids.
     */
    public static Device jsonToDevice(JSONObject dev) {
        try {
            int devType = dev.getInt("moduleType");
            if (devType == 1) {
                DoorDevice doorDevice = new DoorDevice();
                UUID uuid = UUID.randomUUID();
                doorDevice.setType(1);
                // previewType and playbackType are read in their own try, so if either is missing
                // the device is still built. If playbackType is missing after previewType was
                // read, preview stays set and playback is left unset.
                try {
                    doorDevice.setPreviewType(dev.getInt("previewType"));
                    // The stored playback type is one more than the JSON value, so 0 becomes 1.
                    doorDevice.setPlaybackType(dev.getInt("playbackType") + 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // deviceType, ip, port and deviceName are required. If any of them is missing or
                // has the wrong type, this branch returns null.
                try {
                    doorDevice.setUid(uuid.toString().trim());
                    doorDevice.setDeviceType(dev.getInt("deviceType"));
                    doorDevice.setIp(dev.getString("ip"));
                    // A port of "0" is stored as "37777". Any other value, including a numeric
                    // JSON port read back as text, is kept as is.
                    if (dev.getString("port").equals("0")) {
                        doorDevice.setPort("37777");
                    } else {
                        doorDevice.setPort(dev.getString("port"));
                    }
                    doorDevice.setDeviceName(dev.getString("deviceName"));
                    // If userName is absent, "admin" is used. If passWord is absent, the password
                    // is left unset.
                    if (dev.has("userName")) {
                        doorDevice.setUserName(dev.getString("userName"));
                    } else {
                        doorDevice.setUserName("admin");
                    }
                    if (dev.has("passWord")) {
                        doorDevice.setPassWord(dev.getString("passWord"));
                    }
                    if (dev.has("roomNum")) {
                        doorDevice.setmRoomNo(dev.getString("roomNum"));
                    }
                    if (dev.has("roomShowNum")) {
                        doorDevice.setmShowRoomNo(dev.getString("roomShowNum"));
                    }
                    if (dev.has("channelCount")) {
                        doorDevice.setChannelCount(dev.getInt("channelCount"));
                    }
                    return doorDevice;

                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }

            } else if (devType == 2 || devType == 3) {
                Device device = new Device();
                UUID uuid = UUID.randomUUID();
                device.setType(devType);
                try {
                    device.setPreviewType(dev.getInt("previewType"));
                    device.setPlaybackType(dev.getInt("playbackType") + 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    device.setUid(uuid.toString().trim());
                    device.setDeviceType(dev.getInt("deviceType"));
                    device.setIp(dev.getString("ip"));
                    if (dev.getString("port").equals("0")) {
                        device.setPort("37777");
                    } else {
                        device.setPort(dev.getString("port"));
                    }
                    device.setDeviceName(dev.getString("deviceName"));
                    if (dev.has("userName")) {
                        device.setUserName(dev.getString("userName"));
                    } else {
                        device.setUserName("admin");
                    }
                    if (dev.has("passWord")) {
                        device.setPassWord(dev.getString("passWord"));
                    }
                    return device;

                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }

            } else if (devType == 4) {
                Device arcDevice = new Device();
                UUID uuid = UUID.randomUUID();
                arcDevice.setType(4);
                try {
                    arcDevice.setPreviewType(dev.getInt("previewType"));
                    arcDevice.setPlaybackType(dev.getInt("playbackType") + 1);
                } catch (JSONException e) {
                    // Only type 4 falls back to fixed values here: preview 1 and playback 2, which
                    // is a raw playback value of 1 plus the usual offset.
                    e.printStackTrace();
                    arcDevice.setPreviewType(1);
                    arcDevice.setPlaybackType(2);
                }
                try {
                    arcDevice.setUid(uuid.toString().trim());
                    arcDevice.setDeviceType(dev.getInt("deviceType"));
                    arcDevice.setIp(dev.getString("ip"));
                    if (dev.getString("port").equals("0")) {
                        arcDevice.setPort("37777");
                    } else {
                        arcDevice.setPort(dev.getString("port"));
                    }
                    arcDevice.setDeviceName(dev.getString("deviceName"));
                    if (dev.has("userName")) {
                        arcDevice.setUserName(dev.getString("userName"));
                    } else {
                        arcDevice.setUserName("admin");
                    }
                    if (dev.has("passWord")) {
                        arcDevice.setPassWord(dev.getString("passWord"));
                    }
                    return arcDevice;

                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                Device device = new Device();
                UUID uuid = UUID.randomUUID();
                device.setType(0);
                try {
                    device.setPreviewType(dev.getInt("previewType"));
                    device.setPlaybackType(dev.getInt("playbackType") + 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    device.setUid(uuid.toString().trim());
                    device.setDeviceType(dev.getInt("deviceType"));
                    device.setIp(dev.getString("ip"));
                    if (dev.getString("port").equals("0")) {
                        device.setPort("37777");
                    } else {
                        device.setPort(dev.getString("port"));
                    }
                    device.setDeviceName(dev.getString("deviceName"));
                    if (dev.has("userName")) {
                        device.setUserName(dev.getString("userName"));
                    } else {
                        device.setUserName("admin");
                    }
                    if (dev.has("passWord")) {
                        device.setPassWord(dev.getString("passWord"));
                    }
                    if (dev.has("channelCount")) {
                        device.setChannelCount(dev.getInt("channelCount"));
                    }
                    // The presence of isSupportZero, not its value, sets support preview to true.
                    // A false value in the JSON still gives true.
                    if (dev.has("isSupportZero")) {
                        device.setSupportPreview(dev.has("isSupportZero"));
                    }
                    // The flag is set only when isTMFlag is present and true. Otherwise the device
                    // keeps its default.
                    if (dev.has("isTMFlag") && dev.getBoolean("isTMFlag")) {
                        device.setTmDeviceFlag(1);
                    }
                    return device;

                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Device device = new Device();
            UUID uuid = UUID.randomUUID();
            device.setType(0);
            try {
                device.setPreviewType(dev.getInt("previewType"));
                device.setPlaybackType(dev.getInt("playbackType") + 1);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            try {
                device.setUid(uuid.toString().trim());
                device.setDeviceType(dev.getInt("deviceType"));
                device.setIp(dev.getString("ip"));
                if (dev.getString("port").equals("0")) {
                    device.setPort("37777");
                } else {
                    device.setPort(dev.getString("port"));
                }
                device.setDeviceName(dev.getString("deviceName"));
                if (dev.has("userName")) {
                    device.setUserName(dev.getString("userName"));
                } else {
                    device.setUserName("admin");
                }
                if (dev.has("passWord")) {
                    device.setPassWord(dev.getString("passWord"));
                }
                if (dev.has("channelCount")) {
                    device.setChannelCount(dev.getInt("channelCount"));
                }
                if (dev.has("isSupportZero")) {
                    device.setSupportPreview(dev.has("isSupportZero"));
                }
                return device;

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            return null;
        }
    }

    /**
     * An empty SN, or a device not found in the local DeviceDao, returns without firing anything.
     * Every exception is caught here, so callers never see a failure.
     */
    private static void refreshDeviceFromNet(final String devSN) {
        try {
            if (TextUtils.isEmpty(devSN)) {
                return;
            }
            Context mContext = ProviderManager.getAppProvider().getAppContext();
            String emailAddress = ProviderManager.getAccountCustomProvider().getUsername(3);
            DeviceDao mDeviceDao = DeviceDao.getInstance(mContext, emailAddress);
            DeviceEntity mDeviceEntity = mDeviceDao.getDeviceBySN(devSN);
            if (mDeviceEntity == null) {
                return;
            }

            Bundle args1 = new Bundle();
            args1.putSerializable(AppConstant.DEVICE, mDeviceEntity.toDevice());
            // The area refresh carries the stored device. The room refresh follows it and has no
            // arguments.
            new DeviceManagerCommonEvent("refresh_arc_area_from_net_action", args1).notifyEvent();
            new DeviceManagerCommonEvent("refresh_room_event").notifyEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void handleOnOfflineMsg(String msgType, String devSN, String channelId, String alarmPartSN, String offlineTime) {
        if (TextUtils.isEmpty(msgType)) {
            return;
        }

        // Only these eight types, compared case-insensitively, produce an event. Any other msgType
        // is ignored.
        if (msgType.equalsIgnoreCase("online")
                || msgType.equalsIgnoreCase("offline")
                || msgType.equalsIgnoreCase("netMonitorAbort")
                || msgType.equalsIgnoreCase("transfer_NetMonitorAbort")
                || msgType.equalsIgnoreCase("gwMsg_ModuleLost_offline")
                || msgType.equalsIgnoreCase("gwMsg_ModuleLost_online")
                || "channelOnline".equalsIgnoreCase(msgType)
                || "channelOffline".equalsIgnoreCase(msgType)) {
            LogUtil.d("blue", "处理在离线消息: msgType = " + msgType + " , deviceId = " + devSN + " , sensorSN = " + alarmPartSN);

            // Receivers get this as the text "true" or "false", not as a boolean.
            boolean isOnline = "online".equalsIgnoreCase(msgType) || "gwMsg_ModuleLost_online".equalsIgnoreCase(msgType) || "channelOnline".equalsIgnoreCase(msgType);

            // 0：非模块消息，1：模块离线，2：模块在线
            int arcIsOnline = 0;

            if ("gwMsg_ModuleLost_online".equalsIgnoreCase(msgType)) {
                arcIsOnline = 2;

            } else if ("gwMsg_ModuleLost_offline".equalsIgnoreCase(msgType)) {
                arcIsOnline = 1;
            }

            Bundle args = new Bundle();
            args.putString("deviceId", devSN);
            args.putString("isOnlineStr", String.valueOf(isOnline));
            args.putString("alarmPartSN", alarmPartSN);
            args.putInt("arcIsOnline", arcIsOnline);
            args.putString("offline_time", offlineTime);


            // channel_id is added for channel messages and "online", but not for "offline".
            if (msgType.equalsIgnoreCase("channelOffline")
                    || msgType.equalsIgnoreCase("channelOnline")
                    || msgType.equalsIgnoreCase("online")) {
                args.putString("channel_id", channelId);
            }

            new DMSSCommonEvent(DMSSCommonEvent.DEVICE_ONLINE_OFFLINE_ACTION, args).notifyEvent();

        }
    }

    public static void handleSleepMsg(String msgType, String devSN, String alarmPartSN) {
        if (TextUtils.isEmpty(msgType)) {
            return;
        }
        // Only "sleep" is handled. Other types send nothing.
        if (msgType.equalsIgnoreCase("sleep")) {
            Bundle args = new Bundle();
            args.putString("deviceId", devSN);
            args.putString("device_work_mode", "sleep");
            /**传递 alarmPartSN**/
            args.putString("alarmPartSN", alarmPartSN);
            new DMSSCommonEvent(DMSSCommonEvent.DEVICE_SLEEP_AWAKE_ACTION, args).notifyEvent();
        }
    }

    /**
     * 处理设备预睡眠倒计时推送消息.
     *
     * @param msgType
     * @param devSN
     * @param prepareSleepCountdown 预睡眠倒计时
     */
    public static void handlePreSleepMsg(String msgType, String devSN, int prepareSleepCountdown) {
        if (TextUtils.isEmpty(msgType)) {
            return;
        }
        if (msgType.equalsIgnoreCase("sleepCountdown")) {
            Bundle args = new Bundle();
            // This event carries the device under "devSN", unlike the other handlers, which use
            // "deviceId".
            args.putString("devSN", devSN);
            args.putString("device_work_mode", "sleepCountdown");
            args.putInt("prepareSleepCountdown", prepareSleepCountdown);
            new DMSSCommonEvent(DMSSCommonEvent.DEVICE_ENTER_PREPARE_SLEEP_ACTION, args).notifyEvent();
        }
    }

    public static void handleOnCameraStatus(String msgType, String deviceId, String alarmPartSN) {
        if (TextUtils.isEmpty(msgType)) {
            return;
        }

        Bundle args = new Bundle();

        // camera_status is 2 when the camera is on site and 1 when it is not. Other types send no
        // event.
        if (msgType.equalsIgnoreCase("gwMsg_SubmoduleLost_onSite")) {
            // 摄像头在位
            args.putString("deviceId", deviceId);
            args.putString("alarmPartSN", alarmPartSN);
            args.putInt("camera_status", 2);
            new DMSSCommonEvent(DMSSCommonEvent.ARC_CAMERA_STATUS, args).notifyEvent();
        } else if (msgType.equalsIgnoreCase("gwMsg_SubmoduleLost_noSite")) {
            // 摄像头未在位
            args.putString("deviceId", deviceId);
            args.putString("alarmPartSN", alarmPartSN);
            args.putInt("camera_status", 1);
            new DMSSCommonEvent(DMSSCommonEvent.ARC_CAMERA_STATUS, args).notifyEvent();
        }
    }

    public static void handleOnDoorState(String msgType, String deviceId, String alarmPartSN) {
        if (TextUtils.isEmpty(msgType)) {
            return;
        }

        Bundle args = new Bundle();

        // The Start message maps to "on" and Stop maps to "off". Other types send nothing.
        if (msgType.equalsIgnoreCase("gwMsg_AlarmLocal_DoorMagnetism_Start")) {
            args.putString("deviceId", deviceId);
            args.putString("alarmPartSN", alarmPartSN);
            args.putString("door_state", "on");
            new DMSSCommonEvent(DMSSCommonEvent.ARC_DOOR_STATE, args).notifyEvent();
        } else if (msgType.equalsIgnoreCase("gwMsg_AlarmLocal_DoorMagnetism_Stop")) {
            args.putString("deviceId", deviceId);
            args.putString("alarmPartSN", alarmPartSN);
            args.putString("door_state", "off");
            new DMSSCommonEvent(DMSSCommonEvent.ARC_DOOR_STATE, args).notifyEvent();
        }
    }

    public static void handleOnExternalInputState(String msgType, String deviceId, String alarmPartSN, String externalInputNumber) {
        if (TextUtils.isEmpty(msgType)) {
            return;
        }

        // Unlike the other handlers, this one always sends the event. An unrecognised type sends
        // only deviceId and alarmPartSN, with no sensor status.
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        args.putString("alarmPartSN", alarmPartSN);

        if (msgType.equalsIgnoreCase("gwMsg_AlarmLocal_GlassBreak_ExAlarmIn_Start")) {
            // externalInputNumber must be non-null for the ExAlarmIn types. Only "1" and "2" set a
            // status: Start sets 1 and Stop sets 0.
            if (externalInputNumber.equals("1")) {
                args.putInt("external_sensor_status_1", 1);
            } else if (externalInputNumber.equals("2")) {
                args.putInt("external_sensor_status_2", 1);
            }
        } else if (msgType.equalsIgnoreCase("gwMsg_AlarmLocal_GlassBreak_ExAlarmIn_Stop")) {
            if (externalInputNumber.equals("1")) {
                args.putInt("external_sensor_status_1", 0);
            } else if (externalInputNumber.equals("2")) {
                args.putInt("external_sensor_status_2", 0);
            }
        } else if (msgType.equalsIgnoreCase("gwMsg_AlarmLocal_GlassBreak_Start_1")) {
            args.putInt("external_sensor_status_1", 1);
        } else if (msgType.equalsIgnoreCase("gwMsg_AlarmLocal_GlassBreak_Stop_1")) {
            args.putInt("external_sensor_status_1", 0);
        } else if (msgType.equalsIgnoreCase("gwMsg_AlarmLocal_GlassBreak_Start_2")) {
            args.putInt("external_sensor_status_2", 1);
        } else if (msgType.equalsIgnoreCase("gwMsg_AlarmLocal_GlassBreak_Stop_2")) {
            args.putInt("external_sensor_status_2", 0);
        }

        new DMSSCommonEvent(DMSSCommonEvent.ARC_EXTERNAL_INPUT, args).notifyEvent();
    }

    public static void handleOnAlarmState(String msgType, String deviceId, String alarmPartSN, int channel) {
        if (TextUtils.isEmpty(msgType)) {
            return;
        }

        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        args.putString("alarmPartSN", alarmPartSN);
        // msg_type is forwarded because the same event covers all ten Start and Stop types, and
        // receivers need it to tell them apart.
        args.putString("msg_type", msgType);
        args.putInt("external_sensor_ex_channel", channel);


        if (msgType.equalsIgnoreCase("gwMsg_AlarmLocal_WaterLeakage_Start")
                || msgType.equalsIgnoreCase("gwMsg_AlarmLocal_WaterLeakage_Stop")
                || msgType.equalsIgnoreCase("gwMsg_SensorAbnormal_Start")
                || msgType.equalsIgnoreCase("gwMsg_SensorAbnormal_Stop")
                || msgType.equalsIgnoreCase("gwMsg_AlarmLocal_Tamper_Start")
                || msgType.equalsIgnoreCase("gwMsg_AlarmLocal_Tamper_Stop")
                || msgType.equalsIgnoreCase("gwMsg_KeypadLock_Start")
                || msgType.equalsIgnoreCase("gwMsg_KeypadLock_Stop")
                || msgType.equalsIgnoreCase("gwMsg_AlarmOutput_Start")
                || msgType.equalsIgnoreCase("gwMsg_AlarmOutput_Stop")) {

            new DMSSCommonEvent(DMSSCommonEvent.ARC_ALARM_STATE, args).notifyEvent();
        }
    }


}
