package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.common.AppNotificationBean;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.entity.FlutterSerializableMap;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DoorDevice;

import h30.c_2;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtility {


    public static String byteArray2String(byte b[]) {
        String s = "";
        try {
            s = new String(b, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Cuts at the first NUL char, so a zero-padded fixed-size buffer yields only its text.
        // "ab\0\0" becomes "ab".
        int end = s.indexOf(0);
        if (end == -1) {
            return s;
        }
        return s.substring(0, end);
    }

    /**
     * Writes the most significant bit first, always 8 characters. (byte) 0x05 gives "00000101".
     */
    public static String byteToBit(byte b) {
        return "" + (int) ((b >> 7) & 0x1) + (int) ((b >> 6) & 0x1) + (int) ((b >> 5) & 0x1) + (int) ((b >> 4) & 0x1) + (int) ((b >> 3) & 0x1) + (int) ((b >> 2) & 0x1) + (int) ((b >> 1) & 0x1) + (int) ((b) & 0x1);
    }

    /**
     * Result codes: 60001 when the two entries differ, 60002 for a space, quote, semicolon, colon,
     * ampersand or Chinese text, 60003 for under 8 chars or one class of char only, and 60000 when
     * accepted. The checks run in that order, so a mismatch is reported before any content
     * problem.
     */
    public static int checkDevPwd(String pwd, String resetPwd) {
        int iDigitNum = 0;
        int iLowerLetterNum = 0;
        int iUpLetterNum = 0;
        int iLen = pwd.length();
        for (int i = 0; i < pwd.length(); i++) {
            if (Character.isDigit(pwd.charAt(i)))
                iDigitNum++;
            else if (Character.isLowerCase(pwd.charAt(i)))
                iLowerLetterNum++;
            else if (Character.isUpperCase(pwd.charAt(i)))
                iUpLetterNum++;
        }
        // Anything that is not a digit or a lower or upper case letter counts as a symbol, spaces
        // included.
        int iSymbolNum = iLen - iLowerLetterNum - iUpLetterNum - iDigitNum;
        if (!pwd.equals(resetPwd)) {
            return 60001;
        }
        if (pwd.contains(" ") || pwd.contains("'") || pwd.contains("\"") || pwd.contains(";")
                || pwd.contains(":") || pwd.contains("&") || isChineseStr(pwd)) {
            return 60002;
        }
        // "abcdefgh" has 8 chars but all are lower case, so it gives 60003.
        if (pwd.length() < 8 || iLen == iLowerLetterNum || iLen == iUpLetterNum || iLen == iDigitNum
                || iLen == iSymbolNum) {
            return 60003;
        }
        return 60000;
    }

    /**
     * The address must start and end its name part with a letter or digit and end in a 2 to 4
     * letter suffix. find() reports a match at the start of the string.
     */
    public static boolean checkEmail(String email) {
        String rex = "^[a-z0-9A-Z][\\w\\._]*[a-z0-9A-Z]+@[a-z0-9A-Z-_]+\\.([A-Za-z]{2,4})";
        Pattern pat = Pattern.compile(rex);
        Matcher matcher = pat.matcher(email);
        boolean isMatch = matcher.find();
        if (isMatch) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * msgType must not be null. The only caller checks for empty first.
     */
    private static boolean checkIntrusionMsgType(String msgType) {
        return msgType.equalsIgnoreCase("aiPerArea") ||
                msgType.equalsIgnoreCase("aiVehArea") ||
                msgType.equalsIgnoreCase("aiNonVehArea") ||
                msgType.equalsIgnoreCase("aiUnknownArea") ||
                msgType.equalsIgnoreCase("crossRegionDetection") ||
                msgType.equalsIgnoreCase("animalArea");
    }

    public static boolean checkObjectDetectionType(String abnormalType) {
        if (TextUtils.isEmpty(abnormalType)) {
            return false;
        }

        return abnormalType.equalsIgnoreCase("transfer_ObjectRemovalDetection_Bag") ||
                abnormalType.equalsIgnoreCase("transfer_ObjectRemovalDetection_NonMotor") ||
                abnormalType.equalsIgnoreCase("transfer_ObjectPlacementDetection_Bag") ||
                abnormalType.equalsIgnoreCase("transfer_ObjectPlacementDetection_NonMotor");
    }

    /**
     * Keep this list in step with the branches of getSmokeContentStr.
     */
    public static boolean checkSmokeAlarmType(String msgType) {
        if (TextUtils.isEmpty(msgType)) {
            return false;
        }

        return msgType.equalsIgnoreCase("hxSmokeAlarm") ||
                msgType.equalsIgnoreCase("heatImagingTemper") ||
                msgType.equalsIgnoreCase("humiAlarm") ||
                msgType.equalsIgnoreCase("sensorFault") ||
                msgType.equalsIgnoreCase("devRemove") ||
                msgType.equalsIgnoreCase("fireExtCheckFault") ||
                msgType.equalsIgnoreCase("goodsMove") ||
                msgType.equalsIgnoreCase("playMobilephone") ||
                msgType.equalsIgnoreCase("fireworkAlarm") ||
                msgType.equalsIgnoreCase("exitOccupied") ||
                msgType.equalsIgnoreCase("staffAbsent") ||
                msgType.equalsIgnoreCase("staffCalling") ||
                msgType.equalsIgnoreCase("fireControlOfflineFault");
    }

    public static void compress(InputStream in, OutputStream out) throws Exception {
        // 使用默认缓冲区大小创建新的输出流
        GZIPOutputStream gzipOut = new GZIPOutputStream(out);
        // 数据读流的过程
        byte[] buffer = new byte[1024];
        int offset;
        while ((offset = in.read(buffer, 0, 1024)) != -1) {
            gzipOut.write(buffer, 0, offset);
        }
        // finish() writes the gzip trailer without closing out, so the caller still owns and
        // closes both streams.
        gzipOut.finish();
    }

    private static String convertMessageType(String msgType, String data) {
        if (TextUtils.isEmpty(msgType)) {
            return "";
        }

        if (TextUtils.isEmpty(data)) {
            return msgType;
        }

        // Intrusion types get "_" plus the JSON "action" value appended, so "aiPerArea" with
        // {"action":"Appear"} becomes "aiPerArea_Appear". Bad JSON or a missing action leaves
        // msgType as it was.
        if (checkIntrusionMsgType(msgType)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String action = jsonObject.optString("action");
                if (!TextUtils.isEmpty(action)) {
                    msgType += ("_" + action);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msgType.equalsIgnoreCase("audioMutation")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String soundType = jsonObject.optString("soundtype");
                if (!TextUtils.isEmpty(soundType)) {
                    msgType = soundType;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return msgType;
    }

    public static Map<String, Object> convertObjToMap(Object obj) throws IllegalAccessException {
        // 创建 Map 对象
        Map<String, Object> map = new HashMap<>();
        // 获取对象的类信息
        Class<?> clazz = obj.getClass();
        // 获取对象的所有属性字段
        Field[] fields = clazz.getDeclaredFields();
        // Reads only fields declared on the runtime class, statics included, not inherited ones.
        // obj must not be null. Access is reset after each read.
        for (Field field : fields) {
            // 设置字段可访问（包括私有字段）
            field.setAccessible(true);
            // 获取字段名并获取字段值
            String fieldName = field.getName();
            Object fieldValue = field.get(obj);
            // 将字段名和字段值放入 Map
            map.put(fieldName, fieldValue);
            // 设置字段不可访问
            field.setAccessible(false);
        }
        // 返回 Map 对象
        return map;
    }

    public static void decompress(InputStream in, OutputStream out) throws Exception {
        // 使用默认缓冲区大小创建新的输入流
        GZIPInputStream gzipIn = new GZIPInputStream(in);
        // 数据读流的过程
        byte[] buffer = new byte[1024];
        int offset;
        while ((offset = gzipIn.read(buffer, 0, 1024)) != -1) {
            out.write(buffer, 0, offset);
        }
        // Closing the gzip stream also closes in. out is left open for the caller.
        gzipIn.close();
    }

    public static JSONObject deviceToJsonObject(Device dev) {
        JSONObject data = new JSONObject();
        try {
            data.put("moduleType", dev.getType());
            data.put("deviceType", dev.getDeviceType());
            data.put("ip", dev.getIp());
            data.put("port", dev.getPort());
            data.put("deviceName", dev.getDeviceName());
            data.put("userName", dev.getUserName());
            data.put("passWord", dev.getPassWord());
            int previewType = 0;
            // A single-channel device takes its preview stream from channel 0 when that channel
            // exists, and otherwise from the device.
            if (dev.getChannelCount() == 1) {
                Channel channel = ChannelManager.instance().getChannelByDIDAndNum(dev.getId(), 0);
                if (channel != null) {
                    previewType = channel.getPreviewStream();
                } else {
                    previewType = dev.getPreviewType();
                }
            } else {
                previewType = dev.getPreviewType();
            }
            data.put("previewType", previewType);
            // Stored one lower than getPlaybackType().
            data.put("playbackType", dev.getPlaybackType() - 1);
            data.put("channelCount", dev.getChannelCount());
            data.put("isSupportZero", dev.isSupportPreview());
            data.put("isTMFlag", dev.isTMTargetDevice());
            if (dev.getType() == 1 && dev instanceof DoorDevice) {
                DoorDevice doorDevice = (DoorDevice) dev;
                String roomNum = doorDevice.getmRoomNo();
                // roomNum is added only when non-empty, but roomShowNum is added even when empty.
                if (roomNum != null && !"".equals(roomNum))
                    data.put("roomNum", roomNum);
                String roomShowNum = doorDevice.getmShowRoomNo();
                if (roomShowNum != null)
                    data.put("roomShowNum", roomShowNum);
            }
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encryptUserName(String username) {
        String name = username;
        // 当用户名<3时，原字符串返回
        if (name.length() < 3) {
            return name;
        }
        String end = "";
        // 当用户名是邮箱时
        if (checkEmail(name)) {
            // 邮箱@前的名称少于4个时，取第一个字符；否则取前3个
            int i = name.indexOf("@");
            int length = 1;
            if (i >= 4) {
                length = 3;
            }
            String start = name.substring(0, length);
            // 邮箱@后到最后一个点之前的名称原样保留
            String site = name.substring(i + 1, name.lastIndexOf("."));
            end = appendStr(start, "**@", site, "**");
        } else {
            // 用户名名称取前3个，其余长度用*代替
            String start = name.substring(0, 3);
            String stars = "";
            for (int i = 0; i < name.length() - 3; i++) {
                stars = appendStr(stars, "*");
            }
            end = appendStr(start, stars);
        }
        return end;
    }

    public static String getAlarmStringByType(Context context, String alarmType) {
        return getAlarmStringByType(context, alarmType, "");
    }

    /**
     * Null or unknown types give "". The literal is the receiver of equalsIgnoreCase, so null is
     * accepted.
     */
    public static final String getAlarmTypeStringByType(Context context, String type) {
        if ("Human".equalsIgnoreCase(type)) {
            return ":" + context.getString(R.string.remote_type_intellect_person);
        } else if ("Vehicle".equalsIgnoreCase(type)) {
            return ":" + context.getString(R.string.alarm_object_vehicle);
        } else if ("HumanAndVehicle".equalsIgnoreCase(type)) {
            return ":" + context.getString(R.string.alarm_object_humanandvehicle);
        } else if ("PIR".equalsIgnoreCase(type)) {
            return ":" + context.getString(R.string.alarm_object_pir);
        }
        return "";
    }

    /**
     * array[0] holds the most significant bit, so 0x05 gives {0,0,0,0,0,1,0,1}. The shift copies
     * the sign bit, but only the low bit is read on each of the 8 passes, so negative bytes give
     * the same bits.
     */
    public static byte[] getByteArray(byte b) {
        byte array[] = new byte[8];
        byte pos = 0;
        byte _b0 = b;
        for (int i = 7; i >= 0; i--) {
            _b0 = b;
            pos = (byte) (0x1 & _b0);
            array[i] = pos;
            b = (byte) (_b0 >> 1);
        }
        return array;
    }

    public static final String getObjectStringByType(Context context, String type) {
        if ("Human".equalsIgnoreCase(type)) {
            return ":" + context.getString(R.string.remote_type_intellect_person);
        } else if ("Vehicle".equalsIgnoreCase(type)) {
            return ":" + context.getString(R.string.alarm_object_vehicle);
        } else if ("NonMotor".equalsIgnoreCase(type)) {
            return ":" + context.getString(R.string.alarm_object_nonmotor);
        }
        return "";
    }

    /**
     * Unknown types fall back to the "unknown" label. EmergencySwitch and UrgencyButton share one
     * label.
     */
    public static final String getPartByType(Context context, String type) {
        if ("DoorMagnetism".equalsIgnoreCase(type)) {
            return "-" + context.getString(R.string.web_cos_doorMagnetism);
        } else if ("PassiveInfrared".equalsIgnoreCase(type)) {
            return "-" + context.getString(R.string.part_detail_red);
        } else if ("CurtainSensor".equalsIgnoreCase(type)) {
            return "-" + context.getString(R.string.part_detail_curtain_sensor);
        } else if ("WaterSensor".equalsIgnoreCase(type)) {
            return "-" + context.getString(R.string.arc_water);
        } else if ("SmokingSensor".equalsIgnoreCase(type)) {
            return "-" + context.getString(R.string.device_type_smoke);
        } else if ("EmergencySwitch".equalsIgnoreCase(type)) {
            return "-" + context.getString(R.string.gateway_part_emergency);
        } else if ("UrgencyButton".equalsIgnoreCase(type)) {
            return "-" + context.getString(R.string.gateway_part_emergency);
        }
        return "-" + context.getString(R.string.gateway_part_unknown);
    }

    /**
     * Sums points for length, letters, digits, symbols and a variety bonus. "Abc12345!" scores 25
     * + 20 + 20 + 10 + 5 = 80. An empty string scores 5.
     */
    public static int getPwdStrength(String pwd) {
        int iDigitNum = 0;
        int iLowerLetterNum = 0;
        int iUpLetterNum = 0;
        for (int i = 0; i < pwd.length(); i++) {
            if (Character.isDigit(pwd.charAt(i)))
                iDigitNum++;
            else if (Character.isLowerCase(pwd.charAt(i)))
                iLowerLetterNum++;
            else if (Character.isUpperCase(pwd.charAt(i)))
                iUpLetterNum++;
        }
        int iSymbolNum = pwd.length() - iLowerLetterNum - iUpLetterNum - iDigitNum;
        int score = 0;

        // 密码长度
        //小于等于4 5分
        //5到7 10分
        //大于等于8 25分
        if (pwd.length() <= 4) {
            score += 5;
        } else if (pwd.length() <= 7) {
            score += 10;
        } else if (pwd.length() >= 8) {
            score += 25;
        } else {
        }

        //字母
        //如果字母都是小写或者大写 得10分
        //大小写混合 得20分
        if (iLowerLetterNum != 0 || iUpLetterNum != 0) {
            if (iLowerLetterNum > 0 && iUpLetterNum > 0) {
                score += 20;
            } else {
                score += 10;
            }
        }
        //数字
        //只有一个数字 得10分
        //大于1个数字 得20分
        if (iDigitNum == 1) {
            score += 10;
        } else if (iDigitNum > 1) {
            score += 20;
        }

        //符号
        //一个符号 得10分
        //大于一个符号 得25分
        if (iSymbolNum == 1) {
            score += 10;
        } else if (iSymbolNum > 1) {
            score += 25;
        }

        //奖励
        //数字、小写字母、大写字母、符号4种都有 得5分
        //四种中有三种 得3分
        //四种中有两种 得2分
        if (iDigitNum <= 0 || iLowerLetterNum <= 0 || iUpLetterNum <= 0 || iSymbolNum <= 0) {
            boolean bDigited = false;
            boolean bLowerLetter = false;
            boolean bUpperLetter = false;
            boolean bSymbol = false;
            if (iDigitNum > 0)
                bDigited = true;
            if (iLowerLetterNum > 0)
                bLowerLetter = true;
            if (iUpLetterNum > 0)
                bUpperLetter = true;
            if (iSymbolNum > 0)
                bSymbol = true;
            if ((bDigited && bLowerLetter && bUpperLetter) || (bDigited && bLowerLetter && bSymbol) ||
                    (bDigited && bUpperLetter && bSymbol) || (bLowerLetter && bUpperLetter && bSymbol)) {
                score += 3;
            } else if ((bDigited && bLowerLetter) || (bDigited && bUpperLetter) || (bDigited && bSymbol) ||
                    (bLowerLetter && bUpperLetter) || (bLowerLetter && bSymbol) || (bUpperLetter && bSymbol)) {
                score += 2;
            }
        } else {
            score += 5;
        }

        return score;
    }

    /**
     * abnormalType must not be null. Unknown types give "".
     */
    public static String getSmokeContentStr(Context context, String abnormalType) {
        if (abnormalType.equalsIgnoreCase("hxSmokeAlarm")) {
            return context.getString(R.string.message_smoke_smoke_alarm);
        } else if (abnormalType.equalsIgnoreCase("heatImagingTemper") || abnormalType.equalsIgnoreCase("humiAlarm")) {
            return context.getString(R.string.message_smoke_humi_alarm);
        } else if (abnormalType.equalsIgnoreCase("sensorFault")) {
            return context.getString(R.string.message_smoke_sensor_fault);
        } else if (abnormalType.equalsIgnoreCase("devRemove")) {
            return context.getString(R.string.message_smoke_dev_remove);
        } else if (abnormalType.equalsIgnoreCase("fireExtCheckFault")) {
            return context.getString(R.string.message_smoke_fire_ext_check_fault);
        } else if (abnormalType.equalsIgnoreCase("goodsMove")) {
            return context.getString(R.string.message_smoke_goods_move);
        } else if (abnormalType.equalsIgnoreCase("playMobilephone")) {
            return context.getString(R.string.message_smoke_play_mobile_phone);
        } else if (abnormalType.equalsIgnoreCase("fireworkAlarm")) {
            return context.getString(R.string.message_smoke_firework_alarm);
        } else if (abnormalType.equalsIgnoreCase("exitOccupied")) {
            return context.getString(R.string.message_smoke_exit_occupied);
        } else if (abnormalType.equalsIgnoreCase("staffAbsent")) {
            return context.getString(R.string.message_smoke_staff_absent);
        } else if (abnormalType.equalsIgnoreCase("staffCalling")) {
            return context.getString(R.string.message_smoke_staff_calling);
        } else if (abnormalType.equalsIgnoreCase("fireControlOfflineFault")) {
            return context.getString(R.string.message_smoke_fire_control_offline_fault);
        }

        return "";
    }


    public static final String getSolarAlarmByType(Context context, String type) {
        if ("Low battery".equalsIgnoreCase(type)) {
            return context.getString(R.string.solar_alarm_low_battery);
        } else if ("Battery sufficiently charged".equalsIgnoreCase(type)) {
            return context.getString(R.string.solar_alarm_nattery_sufficiently_charged);
        }
        return "";
    }

    public static int getStringResource(Context context, String name) {
        Resources resources = context.getResources();
        try {
            // getIdentifier gives 0 when no string resource has that name. 0 is also returned on
            // an exception, so callers test for 0.
            return resources.getIdentifier(name, "string", context.getPackageName());
        } catch (Exception e) {
            LogHelper.e("StringUtility", "getStringResource error=" + e.getMessage(), null);
            return 0;
        }
    }

    /**
     * Treats alarmLocalChns as a 512-bit mask, 16 ints of 32 bits each, and needs at least 16
     * elements. Bit j of word i becomes channel i*32+j, so alarmLocalChns[1] = 0b101 yields
     * channels 32 and 34.
     */
    public static int[] getUseFulChns(int[] alarmLocalChns) {
        int chnCount = 0;
        int nAllChn[] = new int[512];
        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 32; j++) {
                if (((1 << j) & alarmLocalChns[i]) != 0) {
                    nAllChn[chnCount] = i * 32 + j;
                    chnCount++;
                }
            }
        }
        // Copies only the channels found, so the result length equals the number of set bits and
        // is empty when no bit is set.
        int nUseFulChn[] = new int[chnCount];
        for (int i = 0; i < chnCount; i++) {
            nUseFulChn[i] = nAllChn[i];
        }
        return nUseFulChn;
    }

    private static String getValueFromDesc(String desc, String key) {
        return getValueFromDesc(desc, key, "-");
    }

    /**
     * Builds a 49-byte ticket: a version byte, 16 bytes of serial, then 32 bytes of OTP,
     * Base64-encoded. deviceSn needs at least 16 bytes and otp at least 32. Bytes beyond those
     * counts are ignored.
     */
    public static String getVk(byte[] deviceSn, byte[] otp) {
        byte[] info = new byte[1 + 16 + 32];
        // 票据版本
        info[0] = 1;
        // 设备SN
        for (int i = 0; i < 16; i++) {
            info[1 + i] = deviceSn[i];
        }
        // 验证码 otp
        for (int i = 0; i < 32; i++) {
            info[1 + 16 + i] = otp[i];
        }
        return Base64Utils.encode(info);
    }

    public static void handleAddOrRemoveMsg(String msgType, String devId, String sensorSN) {
        if (TextUtils.isEmpty(msgType)) {
            return;
        }

        if (msgType.equalsIgnoreCase("gwMsg_ModuleLost_Delete")) {
            Bundle data = new Bundle();
            data.putString("deviceId", devId);
            data.putString("device_work_mode", "gwMsg_ModuleLost_Delete");
            data.putString("alarmPartSN", sensorSN);
            new MessageCenterEvent("message_center_refresh_cloud_action").notifyEvent(true);
            new DeviceManagerCommonEvent("refresh_room_event").notifyEvent();
        }else if (msgType.equalsIgnoreCase("gwMsg_ModuleLost_Add")) {
            LogUtil.d("blue", "handleAddOrRemoveMsg: msgType = " + msgType + " , deviceId = " + devId + " , sensorSN = " + sensorSN );
            // Runs on the DMSS thread pool, off the caller's thread.
            DMSSThreadPool.getInstance().execute(() -> _lambda$handleAddOrRemoveMsg$0(devId));
        }
    }

     public static void handleChassisIntruded(String msgType, String devId , String alarmPartSn) {
        if (TextUtils.isEmpty(msgType)) {
            return;
        }

        Bundle arg = new Bundle();
        arg.putString("deviceId", devId);
        arg.putString("alarmPartSN", alarmPartSn);
        DMSSCommonEvent event = null;
        // Only the Start and Stop types build an event. Others return before notifyEvent, so event
        // is never null there.
        if (msgType.equalsIgnoreCase("gwMsg_ChassisIntruded_Start")) {
            arg.putString("external_tamper_enable_1" , "on");
            event = new DMSSCommonEvent(DMSSCommonEvent.ARC_TAMPER, arg);
        } else if (msgType.equalsIgnoreCase("gwMsg_ChassisIntruded_Stop")) {
            arg.putString("external_tamper_enable_1" , "off");
            event = new DMSSCommonEvent(DMSSCommonEvent.ARC_TAMPER, arg);
        } else {
            return;
        }

        event.notifyEvent();
    }

    public static void handleFlutterMsg(String msgType, AppNotificationBean params) {
        //全局透传消息
        if (!TextUtils.isEmpty(msgType) && null != params) {
            try {
                Map<String, Object> nativeObjToMap = convertObjToMap(params);
                FlutterSerializableMap map = new FlutterSerializableMap(nativeObjToMap);
                Bundle arg = new Bundle();
                arg.putSerializable("map_key", map);
                c_2.c().j(new DeviceManagerCommonEvent("flutter_msg_push", arg));
            } catch (IllegalAccessException e) {
                LogUtil.e("消息透传失败: " + e.getMessage());
            }
        }
    }

}
