/*
 * Static helpers for the push-message and device code. The largest part turns message type codes
 * into localized text: arcMsgStr for gateway notification beans, and getAlarmStringByType for
 * alarm titles after convertMessageType refines the type from its JSON description. The handle
 * methods read the same type codes and post matching device-state events through the app's event
 * classes or EventBus, and one of them hands work to a thread pool. Other groups convert Device
 * objects to and from a JSON form that must stay symmetric, gzip byte data, check passwords and
 * e-mail addresses, mask user names, fill {key} and #{key} placeholders, and map channel numbers
 * to and from 32-bit masks. No mutable state is shared; the only fields are constants and
 * precompiled patterns.
 */
package com.mm.android.mobilecommon.utils;

import android.content.Context;
import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.common.AppNotificationBean;
import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.entity.FlutterSerializableMap;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import org.greenrobot.eventbus.EventBus;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import org.json.JSONException;
import org.json.JSONObject;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.unifiedapimodule.ProviderManager;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;
import java.util.regex.PatternSyntaxException;

/**
 * Every declared member is static. The class keeps no per-call state, so each method's result
 * depends only on its arguments, the Android resources it reads and the singletons it calls.
 */
public class StringUtility {
    /**
     * These are the result codes of checkDevPwd. That method returns the same numbers as literals
     * rather than through these names, so a change to a value here must also be made there. 60000
     * means the password passed every check.
     */
    public static final  int PASSWORD_VALID_OK = 60000;
    /**
     * Returned when the password and its confirmation differ. This check runs before any other
     * rule, so a mismatched pair reports this code even if both strings are also too short or hold
     * forbidden characters.
     */
    public static final  int PASSWORD_VALID_DIFFERENT = 60001;
    /**
     * Returned when the password holds a space, single quote, double quote, semicolon, colon or
     * ampersand, or any character matched by isChineseStr.
     */
    public static final  int PASSWORD_VALID_SPECIAL = 60002;
    /**
     * Returned when the password is shorter than eight characters or uses only one character
     * class: all lower-case, all upper-case, all digits or all symbols.
     */
    public static final  int PASSWORD_VALID_LENGTH = 60003;

    /**
     * Matches a #{...} placeholder lazily, so "#{a}x#{b}" gives two matches rather than one match
     * spanning both. replaceTemplateJsonObj uses it only to decide whether any replacing is needed
     * at all.
     */
    public static final Pattern PATTERN = Pattern.compile("#\\{.*?\\}");
    /**
     * Same lazy match for a bare {...} placeholder; replaceMessageJsonObj uses it as its gate. It
     * also matches the braces inside a #{...} form, so a template-style string passes this gate
     * too.
     */
    public static final Pattern PATTERN_MESSAGE = Pattern.compile("\\{.*?\\}");

    public static final int BUFFER = 1024;

    /**
     * Copies the encoded bytes of string into the caller's buffer, starting at index 0. Nothing is
     * returned; the result is seen only through the buffer the caller passed in.
     */
    public static void StringToByteArray(String string, String charset, byte[] bytes) {
        // A null or empty string leaves the destination buffer untouched, including any bytes left
        // from an earlier use.
        if (null == string || string.isEmpty()) {
            return;
        }
        try {
            // The string is encoded twice, once for the data and once for the length. The buffer
            // must be at least as long as the encoded form, or arraycopy throws
            // IndexOutOfBoundsException. Bytes past the copied length keep their old values, so a
            // reused buffer needs clearing first. Example: "ab" in UTF-8 writes only bytes[0] and
            // bytes[1].
            System.arraycopy(string.getBytes(charset), 0, bytes, 0, string.getBytes(charset).length);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the encoded bytes of string, each widened to a char, in an array of exactly 128
     * slots. string must not be null, and its encoded form must fit in 128 bytes.
     */
    public static char[] StringToCharArray(String string, String charset) {
        try {
            byte[] bytes = string.getBytes(charset);
            // The length is fixed, so unused trailing slots stay char 0 whatever the input length.
            // A caller reading this like a C string can stop at the first 0.
            char[] charArray = new char[128];
            for (int i = 0; i < bytes.length; i++) {
                // Each byte is widened with sign extension. A byte of -61 becomes char 0xFFC3
                // rather than 0xC3, so only bytes in the ASCII range keep their numeric value.
                charArray[i] = (char) bytes[i];
            }
            return charArray;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when the charset name is unsupported; the caller then gets null instead of
        // an array.
        return null;
    }

    /**
     * Appends a colon unless the string already ends with one.
     */
    public static String addColon(String str) {
        int lastIndex = str.lastIndexOf(":");
        // When the last colon is the last character, the two indexes agree and the string is
        // returned as is. An empty string also comes back unchanged, because lastIndexOf gives -1
        // and length() - 1 is -1 too. Example: "ab:c" becomes "ab:c:", while "ab:" stays "ab:".
        // str must not be null.
        return lastIndex != str.length() - 1 ? str + ":" : str;
    }

    /**
     * Joins the arguments in order with no separator. With no arguments the result is the empty
     * string, and StringBuilder appends a null element as the text "null".
     */
    public static String appendStr(String... str) {
        StringBuilder sb = new StringBuilder();
        for (String ss : str) {
            sb.append(ss);
        }
        return sb.toString();
    }

    /**
     * Builds the notification text for a gateway message bean. The message type chooses a string
     * resource and the bean fields to put into its format slots. Most branches only set msg and
     * share the final return, which adds the optional device-name prefix. Some branches return at
     * once and so never carry that prefix. The order of the format arguments must match the
     * placeholders of each resource.
     */
    public static String arcMsgStr(Context pContext, AppNotificationBean pBean, boolean pIsAppUseNotification) {
        // The prefix is "<device name>: " only when the app shows the notification itself;
        // otherwise it is empty and the text starts with the event.
        String dev = pIsAppUseNotification ? pBean.getMsgDeviceName() + ": " : "";
        String msg = "";
        // The type must not be null, because each branch calls equalsIgnoreCase on it. Matching
        // ignores case, and the first matching branch wins.
        String type = pBean.getMsgType();
        if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Remote_Arm")) {
            // Remote arm and disarm by a user pass the area name first and the user's nickname
            // second, so the resource's first slot is the area.
            msg = String.format(pContext.getString(R.string.armed_by), pBean.getMsgAreaName(), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Remote_DisArm")) {
            msg = String.format(pContext.getString(R.string.disarmed_by), pBean.getMsgAreaName(), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Remote_Arm_p1")) {
            // The home-mode variants (p1) use the home-mode resource but keep the same area, then
            // nickname order.
            msg = String.format(pContext.getString(R.string.home_mode_activied_by), pBean.getMsgAreaName(), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Remote_Arm_p1_Force")) {
            // The Force variants use the "armed while the system was abnormal" resource for both
            // the p1 and T forms. The plain T form shares the armed_by text with the ordinary arm.
            msg = String.format(pContext.getString(R.string.message_armed_while_the_system_was_abnormal_by), pBean.getMsgAreaName(), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Remote_Arm_T")) {
            msg = String.format(pContext.getString(R.string.armed_by), pBean.getMsgAreaName(), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Remote_Arm_T_Force")) {
            msg = String.format(pContext.getString(R.string.message_armed_while_the_system_was_abnormal_by), pBean.getMsgAreaName(), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_RemoteControl_DisArm")) {
            // RemoteControl variants put the sensor name in the second slot where the remote
            // variants put the nickname. The actor is then the remote device rather than a user.
            msg = String.format(pContext.getString(R.string.disarmed_by), pBean.getMsgAreaName(), pBean.getMsgSensorName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_RemoteControl_Arm")) {
            msg = String.format(pContext.getString(R.string.armed_by), pBean.getMsgAreaName(), pBean.getMsgSensorName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_RemoteControl_Arm_p1")) {
            msg = String.format(pContext.getString(R.string.home_mode_activied_by), pBean.getMsgAreaName(), pBean.getMsgSensorName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_RemoteControl_Arm_p1_Force")) {
            msg = String.format(pContext.getString(R.string.message_armed_while_the_system_was_abnormal_by), pBean.getMsgAreaName(), pBean.getMsgSensorName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_RemoteControl_Arm_T")) {
            msg = String.format(pContext.getString(R.string.armed_by), pBean.getMsgAreaName(), pBean.getMsgSensorName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_RemoteControl_Arm_T_Force")) {
            msg = String.format(pContext.getString(R.string.message_armed_while_the_system_was_abnormal_by), pBean.getMsgAreaName(), pBean.getMsgSensorName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_RemoteControl_Arm_fail")) {
            // A failed arm by remote control reports the area and the sensor name, the same pair
            // used by the other RemoteControl branches.
            msg = String.format(pContext.getString(R.string.message_unsuccessful_arming_attempted_by), pBean.getMsgAreaName(), pBean.getMsgSensorName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Timer_Arm")) {
            // Timer and Schedule arm or disarm messages pass only the area name, since no user or
            // device started them.
            msg = String.format(pContext.getString(R.string.armed_by_schedule), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Timer_DisArm")) {
            msg = String.format(pContext.getString(R.string.disarmed_by_schedule), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Timer_Arm_p1")) {
            msg = String.format(pContext.getString(R.string.home_mode_active_by_schedule), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Schedule_Arm")) {
            msg = String.format(pContext.getString(R.string.armed_by_schedule), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Schedule_DisArm")) {
            msg = String.format(pContext.getString(R.string.disarmed_by_schedule), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Schedule_Arm_p1")) {
            // This schedule home-mode resource is used without String.format, so no area name is
            // filled in.
            msg = pContext.getString(R.string.home_mode_actived_by_schedule);
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_RemoteControl_Arm_t")) {
            msg = String.format(pContext.getString(R.string.message_armed_while_the_system_was_abnormal_by), pBean.getMsgAreaName(), pBean.getMsgSensorName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_PassiveInfrared")) {
            // Detector alarms from here on pass the sensor name first and the area name second,
            // the reverse of the arm and disarm order above. PassiveInfrared and PIR share the
            // motion text.
            msg = String.format(pContext.getString(R.string.motions_detected), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_PIR")) {
            msg = String.format(pContext.getString(R.string.motions_detected), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_WireLessDevLowPower")) {
            // Battery, link-loss and contact messages use the same sensor, then area order. Each
            // start or stop pair has its own resource.
            msg = String.format(pContext.getString(R.string.message_push_battery_low), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_ModuleLost_offline")) {
            msg = String.format(pContext.getString(R.string.connection_lost), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_ModuleLost_online")) {
            msg = String.format(pContext.getString(R.string.connection_restored), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_ExAlarmIn_Start")) {
            msg = String.format(pContext.getString(R.string.external_contact_is_open), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_ExAlarmIn_Stop")) {
            msg = String.format(pContext.getString(R.string.external_contact_closed), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_DoorMagnetism_Start")) {
            msg = String.format(pContext.getString(R.string.opening_action_detected), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_DoorMagnetism_Stop")) {
            msg = String.format(pContext.getString(R.string.closing_action_detected), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_DoorMagnetism_ExAlarmIn_Start")) {
            // The door-contact variants that carry ExAlarmIn reuse the external-contact texts
            // rather than the opening and closing texts.
            msg = String.format(pContext.getString(R.string.external_contact_is_open), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_DoorMagnetism_ExAlarmIn_Stop")) {
            msg = String.format(pContext.getString(R.string.external_contact_closed), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_SensorAbnormal_Start")) {
            msg = String.format(pContext.getString(R.string.lid_is_open_tamper), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_SensorAbnormal_Stop")) {
            msg = String.format(pContext.getString(R.string.lid_closed_tamper), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_RCEmergencyCall_Start")) {
            // The single-argument panic text takes only the sensor name; the area is not passed.
            msg = String.format(pContext.getString(R.string.panic_button_pressed_on), pBean.getMsgSensorName());
        } else if (type.equalsIgnoreCase("gwMsg_PowerFault_Main_Lost_Start")) {
            // Hub-level power, backup battery, battery and lid messages use fixed resource text
            // with no fields filled in.
            msg = pContext.getString(R.string.mobile_flutter_power_fault_detection);
        } else if (type.equalsIgnoreCase("gwMsg_PowerFault_Main_Lost_Stop")) {
            msg = pContext.getString(R.string.message_external_power_restored);
        } else if (type.equalsIgnoreCase("gwMsg_PowerFault_Backup_Lost_Start")) {
            msg = pContext.getString(R.string.lcdkey_battery_fault);
        } else if (type.equalsIgnoreCase("gwMsg_PowerFault_Backup_Lost_Stop")) {
            msg = pContext.getString(R.string.solar_alarm_nattery_sufficiently_charged);
        } else if (type.equalsIgnoreCase("gwMsg_BatteryLowPower_Start")) {
            msg = pContext.getString(R.string.device_setting_low_battery);
        } else if (type.equalsIgnoreCase("gwMsg_BatteryLowPower_Stop")) {
            msg = pContext.getString(R.string.message_push_battery_normal);
        } else if (type.equalsIgnoreCase("gwMsg_ChassisIntruded_Start")) {
            msg = pContext.getString(R.string.lid_is_open);
        } else if (type.equalsIgnoreCase("gwMsg_ChassisIntruded_Stop")) {
            msg = pContext.getString(R.string.lid_closed);
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Timer_Arm_T")) {
            // Timer arm variants, forced or not, format with the area name alone, like the other
            // schedule branches.
            msg = String.format(pContext.getString(R.string.armed_by_schedule), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Timer_Arm_p1_Force")) {
            msg = String.format(pContext.getString(R.string.home_mode_active_by_schedule), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Timer_Arm_T_Force")) {
            msg = String.format(pContext.getString(R.string.armed_by_schedule), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("online")) {
            // Online and offline return at once. Unlike most branches, they never get the
            // device-name prefix, even when pIsAppUseNotification is true.
            return pContext.getString(R.string.hub_online);
        } else if (type.equalsIgnoreCase("offline")) {
            return pContext.getString(R.string.hub_offline);
        } else if (type.equalsIgnoreCase("gwMsg_ModuleLost_Add")) {
            // Sensor add and remove messages take a third argument from getMsgDesc after the
            // sensor and area names.
            msg = String.format(pContext.getString(R.string.push_msg_was_added_in), pBean.getMsgSensorName(), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_ModuleLost_Delete")) {
            msg = String.format(pContext.getString(R.string.push_msg_was_removed_from), pBean.getMsgSensorName(), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_AreaAlarm_AddArea")) {
            // Room add and remove pass the area name and getMsgDesc, with no sensor name.
            msg = String.format(pContext.getString(R.string.room_add), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_AreaAlarm_AreaDelete")) {
            msg = String.format(pContext.getString(R.string.room_remove), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_RFJamming")) {
            msg = pContext.getString(R.string.rf_jamming);
        } else if (type.equalsIgnoreCase("gwMsg_ArmingFailure")) {
            // A plain arming failure names the user by nickname. The RemoteControl form further
            // down uses the sensor name instead.
            msg = String.format(pContext.getString(R.string.message_unsuccessful_arming_attempted_by), pBean.getMsgAreaName(), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_WireLessDevLowPower_Stop")) {
            // Wireless device power and battery messages follow the sensor, then area order.
            msg = String.format(pContext.getString(R.string.gateway_battery_normal), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_WireLessDevPowerLoss_Start")) {
            msg = String.format(pContext.getString(R.string.message_external_power_failure), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_WireLessDevPowerLoss_Stop")) {
            msg = String.format(pContext.getString(R.string.gateway_power_restored), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_KeypadLock_Start")) {
            msg = String.format(pContext.getString(R.string.message_device_locked), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_KeypadLock_Stop")) {
            msg = String.format(pContext.getString(R.string.message_device_unlocked), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_WireLessDevBatteryLoss_Start")) {
            msg = String.format(pContext.getString(R.string.gateway_battery_fault), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_WireLessDevBatteryLoss_Stop")) {
            msg = String.format(pContext.getString(R.string.lcdkey_battery_restored), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_RCEmergencyCall_Fire_Start")) {
            // Fire and medical emergency calls share their texts with the matching local alarm
            // branches below, so both sources read the same.
            msg = String.format(pContext.getString(R.string.message_fire_alarm), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_RCEmergencyCall_Medical_Start")) {
            msg = String.format(pContext.getString(R.string.medical_alarm_is_pressed), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_ModuleLost_Enable")) {
            // Enable, disable and tamper-disable messages for a module add getMsgDesc as a third
            // argument, like the add and remove messages.
            msg = String.format(pContext.getString(R.string.message_part_enable_reactivated), pBean.getMsgSensorName(), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_ModuleLost_Disable")) {
            msg = String.format(pContext.getString(R.string.part_enable_disable2), pBean.getMsgSensorName(), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_ModuleLost_DisTamper")) {
            msg = String.format(pContext.getString(R.string.message_part_enable_distamper_permanent), pBean.getMsgSensorName(), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_Intrusion")) {
            // Local alarm types use sensor, then area. Smoke later reuses the fire text, and gas
            // uses the CO text here but the plain gas text for the emergency-call form.
            msg = String.format(pContext.getString(R.string.gateway_type_intrusion_alarm), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_Fire")) {
            msg = String.format(pContext.getString(R.string.message_fire_alarm), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_Medical")) {
            msg = String.format(pContext.getString(R.string.medical_alarm_is_pressed), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_Panic")) {
            msg = String.format(pContext.getString(R.string.panic_was_pressed), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_Gas")) {
            msg = String.format(pContext.getString(R.string.co_gas_leak_detected), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_Tamper_Start")) {
            msg = String.format(pContext.getString(R.string.external_lid_was_open), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_Tamper_Stop")) {
            msg = String.format(pContext.getString(R.string.external_lid_was_closed), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_ModuleLost_DisableTamperRestored")) {
            // Tamper-restored adds getMsgDesc in the third slot.
            msg = String.format(pContext.getString(R.string.message_notification_state_lid_enabled), pBean.getMsgSensorName(), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_ArmingFailure_RemoteControl")) {
            msg = String.format(pContext.getString(R.string.message_unsuccessful_arming_attempted_by), pBean.getMsgAreaName(), pBean.getMsgSensorName());
        } else if (type.equalsIgnoreCase("gwMsg_RCEmergencyCall_Intrusion_Start")) {
            msg = String.format(pContext.getString(R.string.gateway_type_intrusion_alarm), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_RCEmergencyCall_Panic_Start")) {
            msg = String.format(pContext.getString(R.string.panic_was_pressed), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_RCEmergencyCall_Gas_Start")) {
            msg = String.format(pContext.getString(R.string.gas_leak_detected), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_ATPFault_Start_Primary")) {
            // Transmission-path and ARC connection faults are fixed texts with no names.
            msg = pContext.getString(R.string.primary_atp_fualt);
        } else if (type.equalsIgnoreCase("gwMsg_ATPFault_Start_Secondary")) {
            msg = pContext.getString(R.string.secondary_atp_fualt);
        } else if (type.equalsIgnoreCase("gwMsg_ATPFault_Stop_Primary")) {
            msg = pContext.getString(R.string.primary_atp_restored);
        } else if (type.equalsIgnoreCase("gwMsg_ATPFault_Stop_Secondary")) {
            msg = pContext.getString(R.string.secondary_atp_restored);
        } else if (type.equalsIgnoreCase("gwMsg_ATSFault_Start")) {
            msg = pContext.getString(R.string.atf_fault_start);
        } else if (type.equalsIgnoreCase("gwMsg_ATSFault_Stop")) {
            msg = pContext.getString(R.string.atf_fault_stop);
        } else if (type.equalsIgnoreCase("gwMsg_ARCOffline_Start")) {
            msg = pContext.getString(R.string.message_arc_communication_fault);
        } else if (type.equalsIgnoreCase("gwMsg_ARCOffline_Stop")) {
            msg = pContext.getString(R.string.arc_communication_fault);
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_Smoke_Start")) {
            // A smoke alarm start is shown with the fire alarm resource.
            msg = String.format(pContext.getString(R.string.message_fire_alarm), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_SensorAbnormal_Fault_Start")) {
            msg = String.format(pContext.getString(R.string.sensor_fault), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_ManualTest")) {
            msg = String.format(pContext.getString(R.string.message_test_report_triggered), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_DeviceModified_Card_Add")) {
            // Card and user changes format with the nickname and then getMsgDesc.
            msg = String.format(pContext.getString(R.string.gateway_card_add), pBean.getMsgNickName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_DeviceModified_Card_Delete")) {
            msg = String.format(pContext.getString(R.string.gateway_card_delete), pBean.getMsgNickName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_UserModified_Add")) {
            msg = String.format(pContext.getString(R.string.gateway_user_add), pBean.getMsgNickName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_UserModified_Modify")) {
            msg = String.format(pContext.getString(R.string.push_msg_was_edited_by), pBean.getMsgNickName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_UserModified_Delete")) {
            msg = String.format(pContext.getString(R.string.gateway_user_delete), pBean.getMsgNickName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_RCEmergencyCall_Duress_Start")) {
            // Duress formats with the nickname alone.
            msg = String.format(pContext.getString(R.string.msg_duress), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_RCEmergencyCall_HoldUp_Start")) {
            // Hold-up, Wi-Fi link and temperature messages follow the sensor, then area order.
            msg = String.format(pContext.getString(R.string.hold_up_button_pressed), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_WifiFailure_Start")) {
            msg = String.format(pContext.getString(R.string.rf_hd_connection_failed), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_WifiFailure_Stop")) {
            msg = String.format(pContext.getString(R.string.rf_hd_connection_restored), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_OverTemperatureAlarm_normal")) {
            msg = String.format(pContext.getString(R.string.push_msg_normal_temperature), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_OverTemperatureAlarm_high")) {
            msg = String.format(pContext.getString(R.string.push_msg_high_temperature), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_OverTemperatureAlarm_low")) {
            msg = String.format(pContext.getString(R.string.push_msg_low_temperature), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_PIRCam_Start")) {
            msg = String.format(pContext.getString(R.string.motions_detected), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_SOSAlert")) {
            // The SOS alert names only the user, through the nickname.
            msg = String.format(pContext.getString(R.string.gateway_panic_button_pressed_tip), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmOutput_Start")) {
            // Output switch on and off put getMsgDesc first, then the sensor and area names. The
            // failed forms further down keep that order.
            msg = String.format(pContext.getString(R.string.switch_on_by_desc), pBean.getMsgDesc(), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmOutput_Stop")) {
            msg = String.format(pContext.getString(R.string.switch_off_by_desc), pBean.getMsgDesc(), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_OverLimitProtection_Voltage_Start")) {
            // Over-limit protection start and stop messages each have their own resource for
            // voltage, heat and current, all with sensor, then area.
            msg = String.format(pContext.getString(R.string.overvoltage_Protection_triggered), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_OverLimitProtection_Voltage_Stop")) {
            msg = String.format(pContext.getString(R.string.overvoltage_protection_restored), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_OverLimitProtection_Heat_Start")) {
            msg = String.format(pContext.getString(R.string.overheat_protection_triggered), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_OverLimitProtection_Heat_Stop")) {
            msg = String.format(pContext.getString(R.string.overheat_protection_restored), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_OverLimitProtection_Current_Start")) {
            msg = String.format(pContext.getString(R.string.overcurrent_protection_triggered), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_OverLimitProtection_Current_Stop")) {
            msg = String.format(pContext.getString(R.string.overcurrent_protection_restored), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_CellularSimState_exist")) {
            // SIM card state messages fill one slot from getMsgDesc.
            msg = String.format(pContext.getString(R.string.pin_code_right), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_CellularSimState_pinLock")) {
            msg = String.format(pContext.getString(R.string.pin_code_error), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_WaterLeakage_Start")) {
            msg = String.format(pContext.getString(R.string.water_leakage_detected), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_WaterLeakage_Stop")) {
            msg = String.format(pContext.getString(R.string.water_leakage_restored), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_DoubleMethod_Start")) {
            msg = String.format(pContext.getString(R.string.motions_detected), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("upgradeSuccess")) {
            // Upgrade results return at once, without the device-name prefix and without any
            // fields.
            return pContext.getString(R.string.upgrade_success);
        } else if (type.equalsIgnoreCase("upgradeFail")) {
            return pContext.getString(R.string.upgrade_fail);
        } else if (type.equalsIgnoreCase("gwMsg_TiltAlarm_Start")) {
            msg = String.format(pContext.getString(R.string.tilt_detected), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_ShockAlarm_Start")) {
            msg = String.format(pContext.getString(R.string.shock_detected), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_GlassBreak_Start")) {
            msg = String.format(pContext.getString(R.string.glass_break_alarm_start), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_GlassBreak_Stop")) {
            msg = String.format(pContext.getString(R.string.glass_break_alarm_stop), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_GlassBreak_ExAlarmIn_Start")) {
            // External input messages of the glass-break detector put getMsgDesc first, then
            // sensor and area.
            msg = String.format(pContext.getString(R.string.glass_break_external_input_alarm_start), pBean.getMsgDesc(), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_GlassBreak_ExAlarmIn_Stop")) {
            msg = String.format(pContext.getString(R.string.glass_break_external_input_alarm_stop), pBean.getMsgDesc(), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_GlassBreak_Start_1")) {
            // The numbered glass-break variants fill the first slot with the fixed input number
            // "1" or "2" taken from the type suffix, where the ExAlarmIn variants above pass
            // getMsgDesc.
            msg = String.format(pContext.getString(R.string.glass_break_external_lid_alarm_start), "1", pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_GlassBreak_Stop_1")) {
            msg = String.format(pContext.getString(R.string.glass_break_external_lid_alarm_stop), "1", pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_GlassBreak_Start_2")) {
            msg = String.format(pContext.getString(R.string.glass_break_external_lid_alarm_start), "2", pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_GlassBreak_Stop_2")) {
            msg = String.format(pContext.getString(R.string.glass_break_external_lid_alarm_stop), "2", pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmOutput_Start_Failed")) {
            msg = String.format(pContext.getString(R.string.failed_switch_on_by_desc), pBean.getMsgDesc(), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmOutput_Stop_Failed")) {
            msg = String.format(pContext.getString(R.string.failed_switch_off_by_desc), pBean.getMsgDesc(), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_DevShiftAlarm")) {
            // Movement, camera motion, tripwire and intrusion messages use sensor, then area.
            // Camera motion start shares the generic motion text.
            msg = String.format(pContext.getString(R.string.device_move), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_Curtain_Start")) {
            msg = String.format(pContext.getString(R.string.motions_detected), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_IPC_MotionDetect_Start")) {
            msg = String.format(pContext.getString(R.string.motions_detected), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_IPC_MotionDetect_Stop")) {
            msg = String.format(pContext.getString(R.string.motions_stopped), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_IPC_Tripwire_Start")) {
            msg = String.format(pContext.getString(R.string.tripwire_alarm), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_IPC_Tripwire_Stop")) {
            msg = String.format(pContext.getString(R.string.tripwire_alarm_stopped), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_IPC_Intrusion_Start")) {
            msg = String.format(pContext.getString(R.string.gateway_type_intrusion_alarm), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_IPC_Intrusion_Stop")) {
            msg = String.format(pContext.getString(R.string.intrusion_alarm_stopped), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_VideoOverLimit")) {
            // Video, storage, camera-module, mask and stream messages all follow the sensor, then
            // area order, with separate start and stop resources.
            msg = String.format(pContext.getString(R.string.push_msg_video_size_exceeds_limit), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_RecordLoss")) {
            msg = String.format(pContext.getString(R.string.push_msg_no_video_file), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_StorageIPCFailure_Start")) {
            msg = String.format(pContext.getString(R.string.sd_card_error), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_StorageIPCFailure_Stop")) {
            msg = String.format(pContext.getString(R.string.sd_card_restored), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_SubmoduleLost_onSite")) {
            msg = String.format(pContext.getString(R.string.camera_module_connected), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_SubmoduleLost_noSite")) {
            msg = String.format(pContext.getString(R.string.camrea_module_disconnected), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_PIRMaskDetection_Start")) {
            msg = String.format(pContext.getString(R.string.mask_alarm), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_PIRMaskDetection_Stop")) {
            msg = String.format(pContext.getString(R.string.mask_alarm_stop), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_VideoInInvalid_Start")) {
            msg = String.format(pContext.getString(R.string.video_encoding_error), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_VideoInInvalid_Stop")) {
            msg = String.format(pContext.getString(R.string.video_encoding_normal), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_VideoLoss_Start")) {
            msg = String.format(pContext.getString(R.string.stream_type_error), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_VideoLoss_Stop")) {
            msg = String.format(pContext.getString(R.string.stream_type_normal), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmClear")) {
            // Alarm clear names the area and then the nickname of the user who cleared it.
            msg = String.format(pContext.getString(R.string.alarm_cancel), pBean.getMsgAreaName(), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_SubmoduleLost_noSupport")) {
            msg = String.format(pContext.getString(R.string.msg_push_camera_no_support), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_SOSAlert_Fire")) {
            // SOS fire and medical variants format with the nickname alone, like the plain SOS
            // alert.
            msg = String.format(pContext.getString(R.string.sos_fire_alarm), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_SOSAlert_Medical")) {
            msg = String.format(pContext.getString(R.string.sos_medical_alarm), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_BypassModeChange_Operator")) {
            // Bypass messages with an operator add getMsgDesc as the third argument. The reset
            // forms without an operator pass only sensor and area.
            msg = String.format(pContext.getString(R.string.bypass_mode_operator), pBean.getMsgSensorName(), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_BypassModeChange_Reset_Operator")) {
            msg = String.format(pContext.getString(R.string.bypass_mode_reset_operator), pBean.getMsgSensorName(), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_BypassModeChange_Reset")) {
            msg = String.format(pContext.getString(R.string.bypass_mode_reset), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_BypassModeChange_Extended_ExChannel_Operator")) {
            // The extended bypass forms convert getExChannel to text for the first slot, ahead of
            // sensor, area and description. The tamper extended forms below pass no channel.
            msg = String.format(pContext.getString(R.string.bypass_mode_extended_exchannel_operator), String.valueOf(pBean.getExChannel()), pBean.getMsgSensorName(), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_BypassModeChange_Reset_Extended_ExChannel_Operator")) {
            msg = String.format(pContext.getString(R.string.bypass_mode_reset_extended_exchannel_operator), String.valueOf(pBean.getExChannel()), pBean.getMsgSensorName(), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_BypassModeChange_Reset_Extended_ExChannel")) {
            msg = String.format(pContext.getString(R.string.bypass_mode_reset_extended_exchannel), String.valueOf(pBean.getExChannel()), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_BypassModeChange_Tamper_Operator")) {
            msg = String.format(pContext.getString(R.string.bypass_mode_tamper_operator), pBean.getMsgSensorName(), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_BypassModeChange_Tamper_Reset_Operator")) {
            msg = String.format(pContext.getString(R.string.bypass_mode_tamper_reset_operator), pBean.getMsgSensorName(), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_BypassModeChange_Tamper_Reset")) {
            msg = String.format(pContext.getString(R.string.bypass_mode_tamper_reset), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_BypassModeChange_Tamper_Extended_ExChannel_Operator")) {
            msg = String.format(pContext.getString(R.string.bypass_mode_tamper_extended_exchannel_operator), pBean.getMsgSensorName(), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_BypassModeChange_Tamper_Reset_Extended_ExChannel_Operator")) {
            msg = String.format(pContext.getString(R.string.bypass_mode_tamper_reset_extended_exchannel_operator), pBean.getMsgSensorName(), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_BypassModeChange_Tamper_Reset_Extended_ExChannel")) {
            msg = String.format(pContext.getString(R.string.bypass_mode_tamper_reset_extended_exchannel), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_SensorAbnormal_Mask_Start")) {
            // Sensor mask start and stop reuse the PIR mask texts.
            msg = String.format(pContext.getString(R.string.mask_alarm), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_SensorAbnormal_Mask_Stop")) {
            msg = String.format(pContext.getString(R.string.mask_alarm_stop), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_SensorAbnormal_Short_Start")) {
            msg = String.format(pContext.getString(R.string.sensor_abnormal_short_start), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_SensorAbnormal_Short_Stop")) {
            msg = String.format(pContext.getString(R.string.sensor_abnormal_short_stop), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AuxiliaryPowerFault_Start")) {
            msg = String.format(pContext.getString(R.string.msg_auxiliary_start), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AuxiliaryPowerFault_Stop")) {
            msg = String.format(pContext.getString(R.string.msg_auxiliary_stop), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_Gas_Stop")) {
            msg = String.format(pContext.getString(R.string.co_gas_leak_stoped), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_ManualTest_Test")) {
            // A manual snapshot test puts getMsgDesc first, then sensor and area.
            msg = String.format(pContext.getString(R.string.message_snap_shot_triggered), pBean.getMsgDesc(), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_Intrusion_Stop") || type.equalsIgnoreCase("gwMsg_RCEmergencyCall_Intrusion_Stop")) {
            // Both intrusion-stop types share one text.
            msg = String.format(pContext.getString(R.string.intrusion_alarm_stopped), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_RCEmergencyCall_Fire_Stop") || type.equalsIgnoreCase("gwMsg_AlarmLocal_Fire_Stop") || type.equalsIgnoreCase("gwMsg_SOSAlert_Fire_Stop")) {
            // Unlike the format-based branches, this one fills named {Peripheral} and {Room}
            // tokens by plain replace. It puts "-" wherever StringUtils.isNullOrEmpty reports a
            // name as missing, and it returns without the device prefix.
            return pContext.getString(R.string.Alarm_Fire_Restore_Msg).replace("{Peripheral}", StringUtils.isNullOrEmpty(pBean.getMsgSensorName()) ? "-" : pBean.getMsgSensorName()).replace("{Room}", StringUtils.isNullOrEmpty(pBean.getMsgAreaName()) ? "-" : pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_WirelessIDConflict_Pulse")) {
            // The {deviceId} token is filled from getMsgDesc, not from a device field, and the
            // result carries no device prefix.
            return pContext.getString(R.string.Message_Alarmhub_Import_Alarm_389).replace("{deviceId}", StringUtils.isNullOrEmpty(pBean.getMsgDesc()) ? "-" : pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_SensorAbnormal_Fault_Stop")) {
            // The template's own "#{dname}: " prefix is deleted first, then #{sensorname} and
            // #{areaname} are filled. The result has no device prefix at all.
            return pContext.getString(R.string.Message_Push_GwMsg_SensorAbnormal_Fault_Stop).replace("#{dname}: ", "").replace("#{sensorname}", StringUtils.isNullOrEmpty(pBean.getMsgSensorName()) ? "-" : pBean.getMsgSensorName()).replace("#{areaname}", StringUtils.isNullOrEmpty(pBean.getMsgAreaName()) ? "-" : pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_WiredNetworkFailure_Start")) {
            // Wired, Wi-Fi and cellular network failure and restore messages are fixed texts that
            // go through the shared return and so do get the prefix.
            msg = pContext.getString(R.string.Message_Wired_Error);
        } else if (type.equalsIgnoreCase("gwMsg_WiredNetworkFailure_Stop")) {
            msg = pContext.getString(R.string.Message_Wired_Restore);
        } else if (type.equalsIgnoreCase("gwMsg_WifiNetworkFailure_Start")) {
            msg = pContext.getString(R.string.Message_Wifi_Error);
        } else if (type.equalsIgnoreCase("gwMsg_WifiNetworkFailure_Stop")) {
            msg = pContext.getString(R.string.Message_Wifi_Restore);
        } else if (type.equalsIgnoreCase("gwMsg_MobileNetworkFailure_Start")) {
            msg = pContext.getString(R.string.Message_Cellular_Error);
        } else if (type.equalsIgnoreCase("gwMsg_MobileNetworkFailure_Stop")) {
            msg = pContext.getString(R.string.Message_Cellular_Restore);
        } else if(type.equalsIgnoreCase("gwMsg_ArmingFailure_Timer")){
            // Both timer-arm failure types share one template. Its #{dname}: prefix is removed and
            // the dev prefix built above takes its place, so the device name appears only when
            // pIsAppUseNotification is true.
            return dev + pContext.getString(R.string.Message_Push_GwMsg_AreaArmModeChange_Timer_Arm_fail).replace("#{dname}: ", "")
                    .replace("#{areaname}", StringUtils.isNullOrEmpty(pBean.getMsgAreaName()) ? "-" : pBean.getMsgAreaName());
        }else if(type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Timer_Arm_fail")){
            return dev + pContext.getString(R.string.Message_Push_GwMsg_AreaArmModeChange_Timer_Arm_fail).replace("#{dname}: ", "")
                    .replace("#{areaname}", StringUtils.isNullOrEmpty(pBean.getMsgAreaName()) ? "-" : pBean.getMsgAreaName());
        }else {
            // Any other type, including the empty string, returns the unknown-alarm text with no
            // prefix.
            return pContext.getString(R.string.push_type_unkown_alarm);
        }
        // Every branch that only set msg ends here. Example: with pIsAppUseNotification true, a
        // device name of "Hub" and type gwMsg_RFJamming, the result is "Hub: " followed by the
        // rf_jamming text.
        return dev + msg;
    }

    /**
     * Decodes b as UTF-8 and cuts the text at the first NUL character, so it suits byte buffers
     * padded with zeros.
     */
    public static String byteArray2String(byte b[]) {
        String s = "";
        try {
            s = new String(b, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Everything from the first NUL character onward is dropped. Example: the bytes 'a', 'b',
        // 0, 'c' give "ab". Without a NUL, the whole decoded string is returned.
        int end = s.indexOf(0);
        if (end == -1) {
            return s;
        }
        return s.substring(0, end);
    }

    /**
     * Builds the eight bits most significant first. (byte) 5 gives "00000101", and (byte) -1 gives
     * "11111111", because each shifted value is masked with 1 after sign extension.
     */
    public static String byteToBit(byte b) {
        return "" + ((b >> 7) & 0x1) + ((b >> 6) & 0x1) + ((b >> 5) & 0x1) + ((b >> 4) & 0x1) + ((b >> 3) & 0x1) + ((b >> 2) & 0x1) + ((b >> 1) & 0x1) + ((b) & 0x1);
    }

    /**
     * Validates a new device password against its confirmation and returns one of the
     * PASSWORD_VALID_* codes. The first failing rule decides the result. pwd must not be null.
     */
    public static int checkDevPwd(String pwd, String resetPwd) {
        int iDigitNum = 0;
        int iLowerLetterNum = 0;
        int iUpLetterNum = 0;
        int iLen = pwd.length();
        for (int i = 0; i < pwd.length(); i++) {
            // Each character is counted in at most one class. Anything that is not a digit,
            // lower-case letter or upper-case letter falls into the symbol count computed below,
            // including spaces and CJK characters.
            if (Character.isDigit(pwd.charAt(i)))
                iDigitNum++;
            else if (Character.isLowerCase(pwd.charAt(i)))
                iLowerLetterNum++;
            else if (Character.isUpperCase(pwd.charAt(i)))
                iUpLetterNum++;
        }
        int iSymbolNum = iLen - iLowerLetterNum - iUpLetterNum - iDigitNum;
        // The mismatch test runs first, so two different strings always give 60001 whatever else
        // is wrong with them. A null resetPwd also gives 60001.
        if (!pwd.equals(resetPwd)) {
            return 60001;
        }
        // Forbidden characters are checked before length, so "a b" reports 60002 rather than
        // 60003.
        if (pwd.contains(" ") || pwd.contains("'") || pwd.contains("\"") || pwd.contains(";")
                || pwd.contains(":") || pwd.contains("&") || isChineseStr(pwd)) {
            return 60002;
        }
        // Example: "abcdefgh" is eight lower-case letters, so iLen equals iLowerLetterNum and
        // 60003 is returned. "Abcdefg1" mixes classes, is long enough and yields 60000.
        if (pwd.length() < 8 || iLen == iLowerLetterNum || iLen == iUpLetterNum || iLen == iDigitNum
                || iLen == iSymbolNum) {
            return 60003;
        }
        return 60000;
    }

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
     * Lists the message types whose JSON description may carry an action that convertMessageType
     * appends. Each of these six has _Appear, _Cross and _Disappear branches in
     * getAlarmStringByType. msgType must not be null.
     */
    private static boolean checkIntrusionMsgType(String msgType) {
        return msgType.equalsIgnoreCase("aiPerArea") ||
                msgType.equalsIgnoreCase("aiVehArea") ||
                msgType.equalsIgnoreCase("aiNonVehArea") ||
                msgType.equalsIgnoreCase("aiUnknownArea") ||
                msgType.equalsIgnoreCase("crossRegionDetection") ||
                msgType.equalsIgnoreCase("animalArea");
    }

    /**
     * An empty or null type gives false. The four accepted types are the object removal and
     * placement types that getAlarmStringByType maps to the goods-taken and goods-left texts.
     */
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
     * Accepts the same thirteen types that getSmokeContentStr maps to a resource. A true result
     * here means getSmokeContentStr will pick a named message instead of falling through to "".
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

    /**
     * Gzips everything readable from in into out. Neither stream is closed by this method.
     */
    public static void compress(InputStream in, OutputStream out) throws Exception {
        // 使用默认缓冲区大小创建新的输出流
        GZIPOutputStream gzipOut = new GZIPOutputStream(new FilterOutputStream(out) {
            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                // FilterOutputStream's inherited array write sends one byte at a time. Overriding
                // it passes each compressed block straight to out in a single call.
                out.write(b, off, len);
            }

            @Override
            public void close() throws IOException {
                flush();
            }
        });
        try {
            // 数据读流的过程
            byte[] buffer = new byte[1024];
            int offset;
            // offset holds the count of bytes just read, not a position. Data is copied in
            // 1024-byte chunks until read returns -1 at the end of in.
            while ((offset = in.read(buffer, 0, 1024)) != -1) {
                gzipOut.write(buffer, 0, offset);
            }
            // finish() writes the gzip trailer. Closing gzipOut only flushes out, so the caller
            // still owns and closes both streams.
            gzipOut.finish();
        } finally {
            // Runs even if the copy throws. Closing the gzip stream ends its deflater and then
            // calls the wrapper's close, which only flushes out.
            gzipOut.close();
        }
    }

    /**
     * Refines a message type using its JSON description so that getAlarmStringByType can pick a
     * more specific title. An intrusion-area type gains the "action" value as a suffix, and
     * audioMutation is replaced by its "soundtype" value. Every other type is returned as
     * received.
     */
    private static String convertMessageType(String msgType, String data) {
        // An empty or null type gives "". getAlarmStringByType never gets here with one, because
        // it returns earlier on an empty type.
        if (TextUtils.isEmpty(msgType)) {
            return "";
        }

        // Without description data the type passes through unchanged. That is always the case for
        // the two-argument getAlarmStringByType, which passes "".
        if (TextUtils.isEmpty(data)) {
            return msgType;
        }

        if (checkIntrusionMsgType(msgType)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String action = jsonObject.optString("action");
                if (!TextUtils.isEmpty(action)) {
                    // Example: aiPerArea with data {"action":"Appear"} becomes "aiPerArea_Appear",
                    // which has its own branch in getAlarmStringByType. A missing or empty action
                    // leaves the base type.
                    msgType += ("_" + action);
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged, and the type stays as received.
                e.printStackTrace();
            }
        } else if (msgType.equalsIgnoreCase("audioMutation")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String soundType = jsonObject.optString("soundtype");
                if (!TextUtils.isEmpty(soundType)) {
                    // The sound type replaces the whole type rather than being appended. With
                    // {"soundtype":"AudioCry"} the result is "AudioCry", which
                    // getAlarmStringByType matches with its audio-detection branches.
                    msgType = soundType;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return msgType;
    }

    /**
     * Reads every field declared by the object's own runtime class into a map keyed by field name.
     * Inherited fields are not included, while static fields are, since getDeclaredFields returns
     * them too. obj must not be null.
     */
    public static Map<String, Object> convertObjToMap(Object obj) throws IllegalAccessException {
        // 创建 Map 对象
        Map<String, Object> map = new HashMap<>();
        // 获取对象的类信息
        Class<?> clazz = obj.getClass();
        // 获取对象的所有属性字段
        Field[] fields = clazz.getDeclaredFields();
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

    /**
     * Inflates gzip data from in into out. Unlike compress, closing gzipIn at the end also closes
     * in, while out is left open.
     */
    public static void decompress(InputStream in, OutputStream out) throws Exception {
        // 使用默认缓冲区大小创建新的输入流
        GZIPInputStream gzipIn = new GZIPInputStream(in);
        // 数据读流的过程
        byte[] buffer = new byte[1024];
        int offset;
        // Input that is not gzip data already fails in the GZIPInputStream constructor above with
        // a ZipException, before any byte reaches out.
        while ((offset = gzipIn.read(buffer, 0, 1024)) != -1) {
            out.write(buffer, 0, offset);
        }
        gzipIn.close();
    }

    /**
     * Writes the JSON form that jsonToDevice reads back. playbackType is stored one lower than the
     * Device value, and jsonToDevice adds the one back, so a round trip keeps the original value.
     */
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
            // For a single-channel device, the preview stream saved on its channel 0 wins over the
            // device-level preview type. If no channel 0 record is found, or the device has any
            // other channel count, the device value is used.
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
            data.put("playbackType", dev.getPlaybackType() - 1);
            data.put("channelCount", dev.getChannelCount());
            // isSupportZero carries isSupportPreview and isTMFlag carries isTMTargetDevice.
            // jsonToDevice reads both back only in its default-type branch and, for isSupportZero,
            // its fallback path.
            data.put("isSupportZero", dev.isSupportPreview());
            data.put("isTMFlag", dev.isTMTargetDevice());
            // Room numbers are written only for moduleType 1 when the object really is a
            // DoorDevice. An empty roomNum is skipped, while an empty roomShowNum is still
            // written.
            if (dev.getType() == 1 && dev instanceof DoorDevice) {
                DoorDevice doorDevice = (DoorDevice) dev;
                String roomNum = doorDevice.getmRoomNo();
                if (roomNum != null && !"".equals(roomNum))
                    data.put("roomNum", roomNum);
                String roomShowNum = doorDevice.getmShowRoomNo();
                if (roomShowNum != null)
                    data.put("roomShowNum", roomShowNum);
            }
            return data;
        } catch (JSONException e) {
            // Any JSONException from put is logged and null returned instead of a partly filled
            // object, so callers must handle a null result.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Masks a user name for display. Names shorter than three characters come back unchanged,
     * e-mail addresses keep their start and domain label, and other names keep their first three
     * characters with the rest replaced by stars. username must not be null.
     */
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
            // One star is added for each character past the third, so "user12" becomes "use***".
            for (int i = 0; i < name.length() - 3; i++) {
                stars = appendStr(stars, "*");
            }
            end = appendStr(start, stars);
        }
        return end;
    }

    /**
     * Short form with an empty description. convertMessageType then never rewrites the type, so
     * intrusion and audioMutation types keep their base titles.
     */
    public static String getAlarmStringByType(Context context, String alarmType) {
        return getAlarmStringByType(context, alarmType, "");
    }

    /**
     * Returns an object label with a leading ':' so it can be appended to a type title. An unknown
     * or null type gives "", because each literal is the receiver of equalsIgnoreCase.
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
     * Splits a byte into eight 0 or 1 values, with the least significant bit at index 7, the same
     * order as byteToBit's string. (byte) 6 gives {0,0,0,0,0,1,1,0}.
     */
    public static byte[] getByteArray(byte b) {
        byte array[] = new byte[8];
        byte pos = 0;
        byte _b0 = b;
        for (int i = 7; i >= 0; i--) {
            _b0 = b;
            pos = (byte) (0x1 & _b0);
            array[i] = pos;
            // The arithmetic shift copies the sign bit in for negative bytes. This does not change
            // the result, because only the lowest bit is read on each of the eight rounds.
            b = (byte) (_b0 >> 1);
        }
        return array;
    }

    /**
     * Same ':'-prefixed scheme as getAlarmTypeStringByType, but with a non-motor label in place of
     * the human-and-vehicle and PIR labels. Anything else, including null, gives "".
     */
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
     * Returns a '-'-prefixed sensor kind label. EmergencySwitch and UrgencyButton share one label,
     * and any other or null type yields the unknown-part label rather than an empty string.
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
     * Scores a password for a strength meter from its length, letter case mix, digit count, symbol
     * count and a variety bonus. The highest reachable score is 25 + 20 + 20 + 25 + 5 = 95. pwd
     * must not be null.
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
        // Everything not counted as a digit or letter, spaces included, counts as a symbol.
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

        // Example: "Abc12345!" scores 25 for length 9, 20 for mixed case, 20 for five digits, 10
        // for one symbol and 5 for all four classes, 80 in total. "abc" scores 5 + 10 = 15 with no
        // bonus.
        return score;
    }

    /**
     * Maps a smoke-detector abnormal type to its message text. abnormalType must not be null.
     * heatImagingTemper and humiAlarm share one message, and types outside the list give "".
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


    /**
     * Matches the spaced English phrases exactly, apart from case. getAlarmStringByType also
     * accepts these phrases, alongside their transfer_SCADADevAlarm names.
     */
    public static final String getSolarAlarmByType(Context context, String type) {
        if ("Low battery".equalsIgnoreCase(type)) {
            return context.getString(R.string.solar_alarm_low_battery);
        } else if ("Battery sufficiently charged".equalsIgnoreCase(type)) {
            return context.getString(R.string.solar_alarm_nattery_sufficiently_charged);
        }
        return "";
    }

    /**
     * Looks a string resource up by name in the app's own package. getIdentifier returns 0 when no
     * such name exists, and the catch also maps any exception to 0, so 0 is the single not-found
     * value.
     */
    public static int getStringResource(Context context, String name) {
        Resources resources = context.getResources();
        try {
            return resources.getIdentifier(name, "string", context.getPackageName());
        } catch (Exception e) {
            LogHelper.e("StringUtility", "getStringResource error=" + e.getMessage(), null);
            return 0;
        }
    }

    /**
     * Expands a 16-word bitmask into the channel numbers whose bits are set, in ascending order;
     * bit j of word i stands for channel i * 32 + j. Example: {5, 1, 0, ...} gives {0, 2, 32}.
     * alarmLocalChns needs at least 16 entries, and extra entries are ignored.
     */
    public static int[] getUseFulChns(int[] alarmLocalChns) {
        int chnCount = 0;
        int nAllChn[] = new int[512];
        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 32; j++) {
                // 1 << j reaches the sign bit at j = 31, so a negative word still reports channel
                // i * 32 + 31.
                if (((1 << j) & alarmLocalChns[i]) != 0) {
                    nAllChn[chnCount] = i * 32 + j;
                    chnCount++;
                }
            }
        }
        // The 512-slot scratch array is trimmed to the exact count; with no bits set, the result
        // is an empty array.
        int nUseFulChn[] = new int[chnCount];
        for (int i = 0; i < chnCount; i++) {
            nUseFulChn[i] = nAllChn[i];
        }
        return nUseFulChn;
    }

    /**
     * Forwards with a "-" head. Arguments pass through in place: callers give the JSON key first
     * and the description text second, as in getValueFromDesc("doorIndexName", msgDesc).
     */
    private static String getValueFromDesc(String desc, String key) {
        return getValueFromDesc(desc, key, "-");
    }

    /**
     * Packs a 49-byte record (one version byte, 16 serial bytes, 32 code bytes) and hands it to
     * Base64Utils.encode. deviceSn needs at least 16 bytes and otp at least 32, or the loops throw
     * ArrayIndexOutOfBoundsException. Bytes past those lengths are ignored.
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

    /**
     * Reacts to sensor delete and add pushes. A delete posts the message-center and room refresh
     * events at once, on the calling thread. An add schedules refreshDeviceFromNet on the shared
     * thread pool. Any other type does nothing.
     */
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
            // The database lookup in refreshDeviceFromNet runs on a pool thread, not the caller's.
            // devId is passed as the serial number it searches by.
            DMSSThreadPool.getInstance().execute(() -> refreshDeviceFromNet(devId));
        }
    }

     /**
      * Turns chassis-intrusion start and stop into an ARC_TAMPER event whose
      * external_tamper_enable_1 is "on" or "off". Every other type returns before notifyEvent, so
      * event is never used while still null.
      */
     public static void handleChassisIntruded(String msgType, String devId , String alarmPartSn) {
        if (TextUtils.isEmpty(msgType)) {
            return;
        }

        Bundle arg = new Bundle();
        arg.putString("deviceId", devId);
        arg.putString("alarmPartSN", alarmPartSn);
        DMSSCommonEvent event = null;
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

    /**
     * Forwards the whole notification bean to the Flutter side. Its declared fields become a map,
     * which is wrapped in a FlutterSerializableMap under "map_key" and posted straight to the
     * default EventBus as a flutter_msg_push event. A null bean or an empty type posts nothing.
     */
    public static void handleFlutterMsg(String msgType, AppNotificationBean params) {
        //全局透传消息
        if (!TextUtils.isEmpty(msgType) && null != params) {
            try {
                Map<String, Object> nativeObjToMap = convertObjToMap(params);
                FlutterSerializableMap map = new FlutterSerializableMap(nativeObjToMap);
                Bundle arg = new Bundle();
                arg.putSerializable("map_key", map);
                EventBus.getDefault().post(new DeviceManagerCommonEvent("flutter_msg_push", arg));
            } catch (IllegalAccessException e) {
                // A reflection failure is logged and the push is dropped; nothing is retried.
                LogUtil.e("消息透传失败: " + e.getMessage());
            }
        }
    }

    /**
     * Whitespace-only strings are not treated as empty here; " " returns false.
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
        // Removes at most one trailing colon, so "a::" becomes "a:". allDeviceSN must not be null.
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
        // A null or empty source, or an empty map, returns source unchanged. The map itself must
        // not be null.
        if (TextUtils.isEmpty(source)
                || map.isEmpty()) {
            return source;
        }
        // The pattern check only decides whether any brace pair exists. The replacing itself uses
        // literal indexOf searches, so keys holding regex characters need no escaping.
        Matcher matcher = PATTERN_MESSAGE.matcher(source);
        if (matcher.find()) {
            StringBuilder functionData = new StringBuilder(source);
            Set<Entry<String, String>> keys = map.entrySet();
            Iterator<Entry<String, String>> iterator = keys.iterator();
            while (iterator.hasNext()) {
                Entry<String, String> next = iterator.next();
                String key = next.getKey();
                // String.format turns the key "OperateID" into the literal text "{OperateID}". The
                // key is passed as an argument, so a '%' inside it is not read as a format code.
                String regex = String.format("{%s}", next.getKey());
                String data = "";
                // A null value replaces the placeholder with the empty string rather than the text
                // "null".
                if (map.get(key) != null) {
                    data = map.get(key);
                }
                int index = functionData.indexOf(regex);
                while (index != -1) {
                    functionData.replace(index, regex.length() + index, data);
                    // The next search starts after the inserted text, so a value that itself holds
                    // the placeholder is not replaced again and the loop always ends. Example:
                    // "a{X}b{X}" with X mapped to "1" becomes "a1b{X}", the search resumes at 2,
                    // finds index 3, and the result is "a1b1".
                    index = functionData.indexOf(regex, index + data.length());
                }
            }
            // Entries are applied in the map's iteration order. A value holding another key's
            // placeholder is expanded only if that key comes later in the order.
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
        // Same rules as replaceMessageJsonObj, but the placeholders carry a leading '#'. A bare
        // {key} without '#' is left as it is.
        if (TextUtils.isEmpty(source)
                || map.isEmpty()) {
            return source;
        }
        // PATTERN decides only whether any #{...} exists. If none does, source is returned as is,
        // however many entries the map has.
        Matcher matcher = PATTERN.matcher(source);
        if (matcher.find()) {
            StringBuilder functionData = new StringBuilder(source);
            Set<Entry<String, String>> keys = map.entrySet();
            Iterator<Entry<String, String>> iterator = keys.iterator();
            while (iterator.hasNext()) {
                Entry<String, String> next = iterator.next();
                String key = next.getKey();
                // Example: the key "areaname" becomes the literal text "#{areaname}".
                String regex = String.format("#{%s}", next.getKey());
                String data = "";
                if (map.get(key) != null) {
                    data = map.get(key);
                }
                int index = functionData.indexOf(regex);
                while (index != -1) {
                    functionData.replace(index, regex.length() + index, data);
                    // Resuming past the inserted value keeps a value such as "#{areaname}" from
                    // being expanded again.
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
        try {
            // A null or non-numeric string, and any value outside the int range, end in
            // NumberFormatException. An input of "-1" therefore can't be told apart from a failed
            // parse.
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
        // Every word of result is cleared first, so bits from an earlier use never survive.
        for (int k = 0; k < result.length; k++) {
            result[k] = 0;
        }

        for (int j = 0; j < i.length; j++) {
            // Channel n sets bit n % 32 of word n / 32, the inverse of getUseFulChns: {0, 2, 32}
            // gives result[0] = 5 and result[1] = 1. result must have more than max(i) / 32 words.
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
        Iterator<String> it = jsonObject.keys();
        Map<String, String> maps = new HashMap<>();
        while (it.hasNext()) {
            String next = it.next();
            try {
                // A key whose value getString cannot supply is logged and left out of the map; the
                // other keys are still copied.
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
        // True when at least one character falls in the class, which is a range of CJK ideographs
        // plus a list of full-width punctuation marks. A Latin-only string returns false. The
        // pattern is compiled on every call, and str must not be null.
        String regEx = "[\\u4e00-\\u9fa5\\u3002\\uff1b\\uff0c\\uff1a\\u201c\\u201d\\uff08\\uff09\\u3001\\uff1f\\u300a\\u300b]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);

        boolean rs = false;
        if (m.find()) {
            rs = true;
        }
        return rs;
    }

    /**
     * In-memory gzip of a whole array. decompress(byte[]) reverses it, so decompress(compress(x))
     * equals x.
     */
    public static byte[] compress(final byte source[]) throws Exception {
        final ByteArrayInputStream in = new ByteArrayInputStream(source);
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        compress(in, out);
        // The bytes are taken before the streams are closed. Closing the byte-array streams has no
        // effect, so this order does not change the result.
        final byte result[] = out.toByteArray();
        out.flush();
        out.close();
        in.close();
        return result;
    }

    /**
     * Throws when data is not gzip output, because the stream-based decompress reads the header in
     * its GZIPInputStream constructor first.
     */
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
     * Builds a Device from the JSON written by deviceToJsonObject. moduleType picks the branch: 1
     * gives a DoorDevice with room numbers, 2 and 3 a plain Device of that type, 4 a Device of
     * type 4 with fallback stream types, and any other value a type 0 Device with channel and
     * feature flags. Each device gets a fresh random UUID as its uid. On a failed required field
     * the result is null.
     */
    public static Device jsonToDevice(JSONObject dev) {
        try {
            int devType = dev.getInt("moduleType");
            if (devType == 1) {
                DoorDevice doorDevice = new DoorDevice();
                UUID uuid = UUID.randomUUID();
                doorDevice.setType(1);
                try {
                    // If previewType or playbackType is missing, the error is only logged and the
                    // device is still built. playbackType is read back one higher to undo the
                    // minus one in deviceToJsonObject. If previewType is read but playbackType is
                    // not, only the preview is set.
                    doorDevice.setPreviewType(dev.getInt("previewType"));
                    doorDevice.setPlaybackType(dev.getInt("playbackType") + 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    doorDevice.setUid(uuid.toString().trim());
                    doorDevice.setDeviceType(dev.getInt("deviceType"));
                    doorDevice.setIp(dev.getString("ip"));
                    // A port of "0" is replaced with 37777. deviceType, ip, port and deviceName
                    // are required, and missing any of them makes this branch return null.
                    if (dev.getString("port").equals("0")) {
                        doorDevice.setPort("37777");
                    } else {
                        doorDevice.setPort(dev.getString("port"));
                    }
                    doorDevice.setDeviceName(dev.getString("deviceName"));
                    // userName falls back to "admin" when absent, while a missing passWord leaves
                    // the password unset.
                    if (dev.has("userName")) {
                        doorDevice.setUserName(dev.getString("userName"));
                    } else {
                        doorDevice.setUserName("admin");
                    }
                    if (dev.has("passWord")) {
                        doorDevice.setPassWord(dev.getString("passWord"));
                    }
                    // Room numbers and the channel count are read only in the door-device branch
                    // and, for the channel count, the default branch. Types 2, 3 and 4 ignore
                    // them.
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
                // Types 2 and 3 keep their own number as the type, unlike the default branch,
                // which stores 0.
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
                    e.printStackTrace();
                    // Type 4 is the only branch with fallback stream types: preview 1 and playback
                    // 2, which deviceToJsonObject would write back as playbackType 1. If
                    // previewType was read but playbackType was not, the preview is overwritten
                    // with 1 as well.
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
                // Every moduleType other than 1 to 4, including 0 and negative numbers, lands here
                // and is stored as type 0.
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
                    // When isSupportZero is present, its value sets support preview.
                    if (dev.has("isSupportZero")) {
                        // isSupportZero is applied only when the key exists; optBoolean then gives
                        // false for any value that is not a boolean or a "true" or "false" string.
                        device.setSupportPreview(dev.optBoolean("isSupportZero"));
                    }
                    // The TM flag is set to 1 only when isTMFlag is present and true. A false
                    // value does not call the setter.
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
            // Only the moduleType read can reach this catch, because each branch catches its own
            // errors. A missing or non-integer moduleType therefore still yields a type 0 device,
            // built as in the default branch but without the TM flag.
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
                    device.setSupportPreview(dev.optBoolean("isSupportZero"));
                }
                return device;

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // Reached only when a required field fails on this fallback path.
            return null;
        }
    }

    /**
     * Looks a device up by serial number in the current account's DeviceDao. If it is found, an
     * area refresh carrying the device is posted, followed by a room refresh. An empty serial or
     * an unknown device returns silently, and any exception is only logged, because this runs on a
     * pool thread with no caller to report to.
     */
    private static void refreshDeviceFromNet(final String devSN) {
        try {
            if (TextUtils.isEmpty(devSN)) {
                return;
            }
            Context mContext = ProviderManager.getAppProvider().getAppContext();
            // getUsername(3) supplies the account key that selects the DeviceDao instance. The
            // device must already be stored under that account for anything to be posted.
            String emailAddress = ProviderManager.getAccountCustomProvider().getUsername(3);
            DeviceDao mDeviceDao = DeviceDao.getInstance(mContext, emailAddress);
            DeviceEntity mDeviceEntity = mDeviceDao.getDeviceBySN(devSN);
            if (mDeviceEntity == null) {
                return;
            }

            Bundle args1 = new Bundle();
            // The entity is converted with toDevice before it goes into the bundle under
            // AppConstant.DEVICE.
            args1.putSerializable(AppConstant.DEVICE, mDeviceEntity.toDevice());
            new DeviceManagerCommonEvent("refresh_arc_area_from_net_action", args1).notifyEvent();
            new DeviceManagerCommonEvent("refresh_room_event").notifyEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns device, module and channel online or offline pushes into one
     * DEVICE_ONLINE_OFFLINE_ACTION event. Any other type is ignored.
     */
    public static void handleOnOfflineMsg(String msgType, String devSN, String channelId, String alarmPartSN, String offlineTime) {
        if (TextUtils.isEmpty(msgType)) {
            return;
        }

        if (msgType.equalsIgnoreCase("online")
                || msgType.equalsIgnoreCase("offline")
                || msgType.equalsIgnoreCase("netMonitorAbort")
                || msgType.equalsIgnoreCase("transfer_NetMonitorAbort")
                || msgType.equalsIgnoreCase("gwMsg_ModuleLost_offline")
                || msgType.equalsIgnoreCase("gwMsg_ModuleLost_online")
                || "channelOnline".equalsIgnoreCase(msgType)
                || "channelOffline".equalsIgnoreCase(msgType)) {
            LogUtil.d("blue", "处理在离线消息: msgType = " + msgType + " , deviceId = " + devSN + " , sensorSN = " + alarmPartSN);

            // isOnline is sent as the text "true" or "false", not as a boolean. netMonitorAbort
            // and transfer_NetMonitorAbort count as offline.
            boolean isOnline = "online".equalsIgnoreCase(msgType) || "gwMsg_ModuleLost_online".equalsIgnoreCase(msgType) || "channelOnline".equalsIgnoreCase(msgType);

            // 0：非模块消息，1：模块离线，2：模块在线
            int arcIsOnline = 0;

            // Example: gwMsg_ModuleLost_offline gives isOnlineStr "false" and arcIsOnline 1. A
            // device-level "online" gives "true" and 0, because it is not a module message.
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


            // channel_id is added only for the channel events and the device-level online message.
            // Offline, module and net-monitor messages never carry it, so listeners must accept a
            // missing key.
            if (msgType.equalsIgnoreCase("channelOffline")
                    || msgType.equalsIgnoreCase("channelOnline")
                    || msgType.equalsIgnoreCase("online")) {
                args.putString("channel_id", channelId);
            }

            new DMSSCommonEvent(DMSSCommonEvent.DEVICE_ONLINE_OFFLINE_ACTION, args).notifyEvent();

        }
    }

    /**
     * Only the "sleep" type posts DEVICE_SLEEP_AWAKE_ACTION, tagged with device_work_mode "sleep"
     * and the device and sensor serials. Any other type is ignored.
     */
    public static void handleSleepMsg(String msgType, String devSN, String alarmPartSN) {
        if (TextUtils.isEmpty(msgType)) {
            return;
        }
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
            // This event stores the serial under "devSN", unlike the "deviceId" key used by the
            // other handlers, so its listener must read that name.
            args.putString("devSN", devSN);
            args.putString("device_work_mode", "sleepCountdown");
            args.putInt("prepareSleepCountdown", prepareSleepCountdown);
            new DMSSCommonEvent(DMSSCommonEvent.DEVICE_ENTER_PREPARE_SLEEP_ACTION, args).notifyEvent();
        }
    }

    /**
     * Maps camera-module pushes to ARC_CAMERA_STATUS, with camera_status 2 when the module is
     * present and 1 when it is absent. Other types post nothing.
     */
    public static void handleOnCameraStatus(String msgType, String deviceId, String alarmPartSN) {
        if (TextUtils.isEmpty(msgType)) {
            return;
        }

        Bundle args = new Bundle();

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

    /**
     * A door-contact start becomes door_state "on" and a stop becomes "off" in an ARC_DOOR_STATE
     * event. Other types post nothing.
     */
    public static void handleOnDoorState(String msgType, String deviceId, String alarmPartSN) {
        if (TextUtils.isEmpty(msgType)) {
            return;
        }

        Bundle args = new Bundle();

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

    /**
     * Unlike the other handlers, this one posts ARC_EXTERNAL_INPUT for every non-empty type, so an
     * unrelated type still sends an event carrying only deviceId and alarmPartSN. A status of 1
     * means the input started, and 0 means it stopped.
     */
    public static void handleOnExternalInputState(String msgType, String deviceId, String alarmPartSN, String externalInputNumber) {
        if (TextUtils.isEmpty(msgType)) {
            return;
        }

        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        args.putString("alarmPartSN", alarmPartSN);

        if (msgType.equalsIgnoreCase("gwMsg_AlarmLocal_GlassBreak_ExAlarmIn_Start")) {
            // For the ExAlarmIn types, the input index comes from externalInputNumber, which must
            // not be null, and a value other than "1" or "2" sets no status key. The _1 and _2
            // types below take the index from the type name instead.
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

    /**
     * The bundle is filled before the type check, but ARC_ALARM_STATE is posted only for the ten
     * water-leak, sensor, tamper, keypad-lock and alarm-output types. The full msg_type is
     * included so listeners can tell a start from a stop.
     */
    public static void handleOnAlarmState(String msgType, String deviceId, String alarmPartSN, int channel) {
        if (TextUtils.isEmpty(msgType)) {
            return;
        }

        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        args.putString("alarmPartSN", alarmPartSN);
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

    /**
     * Turns an alarm or push type into a localized title. The type is first refined by
     * convertMessageType using msgDesc, then matched against a long chain where the first match
     * wins. Most tests ignore case, a few use contains() or case-sensitive equals(), and any
     * unmatched type gets the unknown-alarm text.
     */
    public static String getAlarmStringByType(Context context, String strType, String msgDesc)
    {
        // An empty or null type returns "" before anything is logged or any resource is read.
        if(TextUtils.isEmpty(strType))
        {
            return "";
        }
        LogHelper.i("C2DM", "getAlarmStringByType: strType::"+strType +"  : msgDesc::"+msgDesc, null);
        // Refinement must come before matching so that branches such as aiPerArea_Appear and
        // AudioCry can be reached. With an empty msgDesc the type is unchanged.
        strType = convertMessageType(strType, msgDesc);

        // The push_type string array must hold at least eight entries, since the branches below
        // read indexes 3, 5, 6 and 7.
        String pushTypes[] = context.getResources().getStringArray(R.array.push_type);
        String messageType = "";
        if(strType.equalsIgnoreCase("AlarmLocal")){
            messageType = pushTypes[3];
        } else if(strType.equalsIgnoreCase("VideoMotion") || strType.equalsIgnoreCase("mobileDetect")) {
            messageType = context.getString(R.string.remote_recotd_type_motion);
        } else if(strType.equalsIgnoreCase("human") || strType.equalsIgnoreCase("HumanDetection")) {
            messageType = context.getString(R.string.message_msgtype_human);
        } else if(strType.equalsIgnoreCase("VideoBlind")) {
            messageType = context.getString(R.string.VideoBlind);
        } else if (strType.equals("StorageNotExist")) {
            messageType = pushTypes[5];
        } else if (strType.equals("StorageLowSpace")) {
            messageType = pushTypes[6];
        } else if (strType.equals("StorageFailure")) {
            messageType = pushTypes[7];
        } else if (strType.equalsIgnoreCase("NoAnswerCall"))
        {
            // NoAnswerCall and CallNoAnswered share the door-call title with DoorbellCall,
            // callEvent and transfer_VideoTalkLog below.
            messageType = context.getString(R.string.push_door_call);
        } else if (strType.equalsIgnoreCase("CallNoAnswered"))
        {
            messageType = context.getString(R.string.push_door_call);
        }
        else if (strType.equalsIgnoreCase("FaceDetection"))
        {
            messageType = context.getString(R.string.push_face);
        }
        else if (strType.equalsIgnoreCase("PreventRemove"))
        {
            messageType = context.getString(R.string.zone_state_tamper);
        }
        else if (strType.equalsIgnoreCase("ActiveInfrared"))
        {
            messageType = context.getString(R.string.push_type_active_infrared);
        }

        else if (strType.equalsIgnoreCase("GasSensor"))
        {
           // GasSensor returns its text at once instead of going through messageType; the result
           // is the same.
           return context.getString(R.string.push_type_gas_sensor);
        }
        else if (strType.equalsIgnoreCase("SmokingSensor"))
        {
            messageType = context.getString(R.string.push_type_smoking_sensor);
        }

        else if (strType.equalsIgnoreCase("UrgencyButton"))
        {
            messageType = context.getString(R.string.single_emergency_button);
        }

        else if (strType.equalsIgnoreCase("DoorMagnetism"))
        {
            messageType = context.getString(R.string.web_cos_doorMagnetism);
        }
        else if (strType.equalsIgnoreCase("Steal"))
        {
            messageType = context.getString(R.string.push_type_steal);
        }
        else if (strType.equalsIgnoreCase("Perimeter"))
        {
            messageType = context.getString(R.string.push_type_perimeter);
        }
        else if (strType.equalsIgnoreCase("DoorBell"))
        {
            messageType = context.getString(R.string.Alarm_DoorBell);
        }
        else if (strType.equalsIgnoreCase("HeatImagingTemper"))
        {
            messageType = context.getString(R.string.push_type_temperature);
        }
        else if (strType.equalsIgnoreCase("FireWarning") || strType.equalsIgnoreCase("fireWarning"))
        {
            messageType = context.getString(R.string.push_type_firewaring);
        }
        else if (strType.equalsIgnoreCase("VideoUnFocus"))
        {
            messageType = context.getString(R.string.push_type_unfocus_detection);
        }
        else if (strType.equalsIgnoreCase("CrossLineDetection"))
        {
            messageType = context.getString(R.string.push_type_crossLine_detection);
        }
        else if (strType.equalsIgnoreCase("CrossRegionDetection"))
        {
            messageType = context.getString(R.string.push_type_crossregion_detection);
        }
        else if (strType.equalsIgnoreCase("crossRegionDetection_Appear"))
        {
            // Region-detection subtypes join the base title and the action title with '-'.
            // crossRegionDetection_Cross gives the region text, a '-', then the cross text.
            messageType = context.getString(R.string.push_type_crossregion_detection) + "-" + context.getString(R.string.push_msg_appear) ;
        }
        else if (strType.equalsIgnoreCase("crossRegionDetection_Disappear"))
        {
            messageType = context.getString(R.string.push_type_crossregion_detection) + "-" + context.getString(R.string.push_msg_disappear) ;
        }
        else if (strType.equalsIgnoreCase("crossRegionDetection_Cross"))
        {
            messageType = context.getString(R.string.push_type_crossregion_detection) + "-" + context.getString(R.string.push_msg_cross) ;
        }
        else if (strType.equalsIgnoreCase("LeftDetection"))
        {
            messageType = context.getString(R.string.push_type_left_detection);
        }
        else if (strType.equalsIgnoreCase("TakenAwayDetection"))
        {
            messageType = context.getString(R.string.push_type_takenaway_detection);
        }
        else if (strType.equalsIgnoreCase("SceneChange"))
        {
            messageType = context.getString(R.string.push_type_scenechange);
        }
        else if (strType.equalsIgnoreCase("AudioAnomaly"))
        {
            messageType = context.getString(R.string.Device_Alarm_Voice_Abnormal);
        }
        else if (strType.equalsIgnoreCase("BetweenRulesTemperDiffAlarm"))
        {
            messageType = context.getString(R.string.push_type_difference_in_temperature);
        }
        else if (strType.equalsIgnoreCase("HotSpotWarning"))
        {
            messageType = context.getString(R.string.push_type_hotspot_warning);
        }
        else if (strType.equalsIgnoreCase("ColdSpotWarning"))
        {
            messageType = context.getString(R.string.push_type_coldspot_warning);
        }
        else if (strType.equalsIgnoreCase("FaceOverHeating"))
        {
            messageType = context.getString(R.string.push_type_fever_warning);
        }
        else if (strType.equalsIgnoreCase("RCEmergencyCall"))
        {
            messageType = context.getString(R.string.web_cos_sceneAlarm_panic);
        }
        else if (strType.equalsIgnoreCase("WireLessDevLowPower"))
        {
            messageType = context.getString(R.string.push_type_low_power_alarm_kind);
        }
        else if (strType.equalsIgnoreCase("SensorAbnormal"))
        {
            messageType = context.getString(R.string.message_msgtype_sensorabnormal);

        }
        else if (strType.equalsIgnoreCase("ModuleLost"))
        {
            messageType = context.getString(R.string.push_type_alarm_offline);
        }
        else if (strType.equalsIgnoreCase("PartsSelfCheck"))
        {
            messageType = context.getString(R.string.push_type_alarm_parts_self_check);
        }
        else if (strType.equalsIgnoreCase("UnderVoltage") || strType.equalsIgnoreCase("transfer_UnderVoltage"))
        {
            // The voltage titles accept both the short names and their transfer_ forms.
            messageType = context.getString(R.string.push_type_under_voltage);
        }
        else if (strType.equalsIgnoreCase("OverVoltage") || strType.equalsIgnoreCase("transfer_OverVoltage"))
        {
            messageType = context.getString(R.string.push_type_over_voltage);
        }
        else if (strType.equalsIgnoreCase("QueueNumDetection"))
        {
            messageType = context.getString(R.string.push_type_queue_num);
        }
        else if (strType.equalsIgnoreCase("QueueStayDetection"))
        {
            messageType = context.getString(R.string.push_type_queue_stay);
        }
        else if (strType.contains("SceneChange"))
        {
            // From here, several tests use contains() and match any type holding the word,
            // prefixed names included. Because the first match wins, the position of these
            // branches decides which title such types get.
            messageType = context.getString(R.string.push_type_scenechange);
        }
        else if (strType.contains("LeHeadDetection"))
        {
            messageType = context.getString(R.string.message_msgtype_human);
        }
        else if (strType.contains("AlarmNet"))
        {
            messageType = context.getString(R.string.push_type_net_alarm);
        }
        else if (strType.contains("AlarmIPC") || strType.equalsIgnoreCase("alarmIPC"))
        {
            messageType = context.getString(R.string.push_type_pic_outside);
        }
        else if (strType.contains("AlarmBoxAlarm"))
        {
            messageType = context.getString(R.string.push_type_alarm_box);
        }
        else if (strType.equalsIgnoreCase("FaceComparision"))
        {
            messageType = context.getString(R.string.push_type_face_comparison);
        }
        else if (strType.equalsIgnoreCase("CallBellEvent") || strType.equalsIgnoreCase("callBellEvent"))
        {
            messageType = context.getString(R.string.db11_call_event);
        }
        else if (strType.equalsIgnoreCase("DoorbellCall") || "callEvent".equalsIgnoreCase(strType) || "transfer_VideoTalkLog".equalsIgnoreCase(strType))
        {
            messageType = context.getString(R.string.push_door_call);
        }
        else if (strType.equalsIgnoreCase("IntrusionAlarm") || strType.equalsIgnoreCase("Intrusion Alarm"))
        {
            messageType = context.getString(R.string.push_type_intrusion_alarm);
        }
        else if (strType.equalsIgnoreCase("CoaxialHighTemperatureAlarm"))
        {
            messageType = context.getString(R.string.push_type_high_temperature);
        }
        else if (strType.equalsIgnoreCase("CoaxialLowTemperatureAlarm"))
        {
            messageType = context.getString(R.string.push_type_low_temperature);
        }
        else if (strType.equalsIgnoreCase("CoaxialHighHumidityAlarm"))
        {
            messageType = context.getString(R.string.push_type_high_humidity);
        }
        else if (strType.equalsIgnoreCase("CoaxialLowHumidityAlarm"))
        {
            messageType = context.getString(R.string.push_type_low_humidity);
        }
        else if (strType.equalsIgnoreCase("CoaxialAlarmLocal"))
        {
            messageType = context.getString(R.string.push_type_part_switch);
        }
        else if (strType.equalsIgnoreCase("BatteryLowPower"))
        {
            messageType = context.getString(R.string.push_type_low_power_alarm_kind);
        }
        else if (strType.contains("AreaAlarm"))
        {
            messageType = context.getString(R.string.push_type_intrusion_alarm);
        }
        else if (strType.contains("SystemTamper"))
        {
            messageType = context.getString(R.string.message_msgtype_sensorabnormal);
        }
        else if (strType.contains("ZoneModuleLost"))
        {
            messageType = context.getString(R.string.push_type_alarm_offline);
        }
        else if (strType.contains("ACLoss"))
        {
            messageType = context.getString(R.string.push_type_wired_alarm_acloss);
        }
        else if (strType.contains("LowSystemBattery"))
        {
            messageType = context.getString(R.string.push_type_low_power_alarm_kind);
        }
        else if (strType.contains("TumbleDetection"))
        {
            messageType = context.getString(R.string.sba_tumble);
        }
        else if (strType.contains("StayDetection"))
        {
            messageType = context.getString(R.string.sba_stay);
        }
        else if (strType.contains("FightDetection"))
        {
            messageType = context.getString(R.string.sba_fight);
        }
        else if (strType.contains("DistanceDetection"))
        {
            messageType = context.getString(R.string.sba_distance);
        }
        else if (strType.contains("ManNumDetection"))
        {
            messageType = context.getString(R.string.sba_man_num);
        }
        else if (strType.equals("VideoLoss"))
        {
            // VideoLoss is matched case-sensitively. The lower-case videoLoss form is handled
            // further down, together with transfer_VideoLoss.
            messageType = context.getString(R.string.push_type_alarm_offline);
        }
        else if (strType.equalsIgnoreCase("SmokingDetect"))
        {
            messageType = context.getString(R.string.Smoking_alarm);
        }
        else if (strType.equalsIgnoreCase("PhoneCallDetect"))
        {
            messageType = context.getString(R.string.Phonecall_alarm);
        }
        else if (strType.equalsIgnoreCase("Low battery") || strType.equalsIgnoreCase("transfer_SCADADevAlarm_LowBattery")) {
			// Solar battery titles accept both the spaced phrases used by getSolarAlarmByType and
			// their transfer_SCADADevAlarm names.
			messageType = context.getString(R.string.solar_alarm_low_battery);
		}
		else if (strType.equalsIgnoreCase("Battery sufficiently charged") || strType.equalsIgnoreCase("transfer_SCADADevAlarm_BatteryRestored")) {
			messageType = context.getString(R.string.solar_alarm_nattery_sufficiently_charged);
		}
        else if (strType.equalsIgnoreCase("SmartMotionHuman") || strType.equalsIgnoreCase("smdHuman")) {
            // Smart motion titles accept the long SmartMotion names and the short smd names.
            messageType = context.getString(R.string.push_type_smartmotionhuman);
        }
        else if (strType.equalsIgnoreCase("SmartMotionVehicle") || strType.equalsIgnoreCase("smdVehicle")) {
            messageType = context.getString(R.string.push_type_smartmotionvehicle);
        }
        else if (strType.equalsIgnoreCase("smdHumanAndVehicle")) {
            messageType = context.getString(R.string.push_type_smartmotionvehicleandperson);
        }
        else if (strType.equalsIgnoreCase("FireAlarm")) {
            messageType = context.getString(R.string.push_type_fire_alarm);
        }
        else if (strType.equalsIgnoreCase("CurtainSensor")) {
            messageType = context.getString(R.string.push_type_curtain_sensor);
        }
        else if (strType.equalsIgnoreCase("AudioMutation")) {
            messageType = context.getString(R.string.push_type_audio_mutation);
        }
        else if (strType.equalsIgnoreCase("MoveDetection") || strType.equalsIgnoreCase("transfer_MoveDetection")) {
            messageType = context.getString(R.string.push_type_quick_move);
        }
        else if (strType.equalsIgnoreCase("SmokeDetection")) {
            messageType = context.getString(R.string.visible_smoking_alarm);
        }
        else if(strType.equalsIgnoreCase("AlarmPIR")){
            messageType = context.getString(R.string.push_message_alarm_pir);
        }
        else if(strType.equalsIgnoreCase("TrafficJunction")){
            messageType = context.getString(R.string.vehicle_license_recognition);
        }
        else if (strType.equalsIgnoreCase("Duress")) {
            messageType = context.getString(R.string.stress_alarm);
        }
        else if(strType.equalsIgnoreCase("DoorNotClosed")) {
            messageType = context.getString(R.string.door_time_out);
        }
        else if(strType.equalsIgnoreCase("BreakIn")) {
            messageType = context.getString(R.string.someone_broke_in);
        }
        else if(strType.equalsIgnoreCase("ChassisIntruded")) {
            messageType = context.getString(R.string.message_msgtype_sensorabnormal);
        }
        else if(strType.equalsIgnoreCase("AccessControlBlacklist")){
            messageType = context.getString(R.string.blacklist_alarm);
        }
        else if(strType.equalsIgnoreCase("MaliciousAccessControl")){
            messageType = context.getString(R.string.malicious_alarm);
        }
        else if(strType.equalsIgnoreCase("AccessControl")){
            messageType = context.getString(R.string.anti_pass_alarm);
        }
        else if(strType.equalsIgnoreCase("aiPerArea")){
            // Intrusion-area AI types combine the region title, the object title and, for the
            // refined forms from convertMessageType, the action title, each joined by '-'.
            messageType = context.getString(R.string.push_type_crossregion_detection)+"-"+context.getString(R.string.remote_type_intellect_person);
        }
        else if(strType.equalsIgnoreCase("aiPerArea_Appear")){
            messageType = context.getString(R.string.push_type_crossregion_detection)+"-"+context.getString(R.string.remote_type_intellect_person)+"-"+context.getString(R.string.push_msg_appear);
        }
        else if(strType.equalsIgnoreCase("aiPerArea_Cross")){
            messageType = context.getString(R.string.push_type_crossregion_detection)+"-"+context.getString(R.string.remote_type_intellect_person)+"-"+context.getString(R.string.push_msg_cross);
        }
        else if(strType.equalsIgnoreCase("aiPerArea_Disappear")){
            messageType = context.getString(R.string.push_type_crossregion_detection)+"-"+context.getString(R.string.remote_type_intellect_person)+"-"+context.getString(R.string.push_msg_disappear);
        }
        else if(strType.equalsIgnoreCase("animalArea")){
            messageType = context.getString(R.string.push_type_crossregion_detection)+"-"+context.getString(R.string.remote_type_intellect_animal);
        }
        else if(strType.equalsIgnoreCase("animalArea_Appear")){
            messageType = context.getString(R.string.push_type_crossregion_detection)+"-"+context.getString(R.string.remote_type_intellect_animal)+"-"+context.getString(R.string.push_msg_appear);
        }
        else if(strType.equalsIgnoreCase("animalArea_Cross")){
            messageType = context.getString(R.string.push_type_crossregion_detection)+"-"+context.getString(R.string.remote_type_intellect_animal)+"-"+context.getString(R.string.push_msg_cross);
        }
        else if(strType.equalsIgnoreCase("animalArea_Disappear")){
            messageType = context.getString(R.string.push_type_crossregion_detection)+"-"+context.getString(R.string.remote_type_intellect_animal)+"-"+context.getString(R.string.push_msg_disappear);
        }
        else if(strType.equalsIgnoreCase("aiVehArea")){
            messageType = context.getString(R.string.push_type_crossregion_detection) + "-" + context.getString(R.string.alarm_object_vehicle);
        }
        else if(strType.equalsIgnoreCase("aiVehArea_Appear")){
            messageType = context.getString(R.string.push_type_crossregion_detection) + "-" + context.getString(R.string.alarm_object_vehicle)+"-"+context.getString(R.string.push_msg_appear);
        }
        else if(strType.equalsIgnoreCase("aiVehArea_Cross")){
            messageType = context.getString(R.string.push_type_crossregion_detection) + "-" + context.getString(R.string.alarm_object_vehicle)+"-"+context.getString(R.string.push_msg_cross);
        }
        else if(strType.equalsIgnoreCase("aiVehArea_Disappear")){
            messageType = context.getString(R.string.push_type_crossregion_detection) + "-" + context.getString(R.string.alarm_object_vehicle)+"-"+context.getString(R.string.push_msg_disappear);
        }
        else if(strType.equalsIgnoreCase("aiNonVehArea")){
            messageType = context.getString(R.string.push_type_crossregion_detection) + "-" + context.getString(R.string.alarm_object_nonmotor);
        }
        else if(strType.equalsIgnoreCase("aiNonVehArea_Appear")){
            messageType = context.getString(R.string.push_type_crossregion_detection) + "-" + context.getString(R.string.alarm_object_nonmotor)+"-"+context.getString(R.string.push_msg_appear);
        }
        else if(strType.equalsIgnoreCase("aiNonVehArea_Cross")){
            messageType = context.getString(R.string.push_type_crossregion_detection) + "-" + context.getString(R.string.alarm_object_nonmotor)+"-"+context.getString(R.string.push_msg_cross);
        }
        else if(strType.equalsIgnoreCase("aiNonVehArea_Disappear")){
            messageType = context.getString(R.string.push_type_crossregion_detection) + "-" + context.getString(R.string.alarm_object_nonmotor)+"-"+context.getString(R.string.push_msg_disappear);
        }
        else if(strType.equalsIgnoreCase("aiUnknownArea")){
            messageType = context.getString(R.string.push_type_crossregion_detection);
        }
        else if(strType.equalsIgnoreCase("aiUnknownArea_Appear")){
            messageType = context.getString(R.string.push_type_crossregion_detection)+"-"+context.getString(R.string.push_msg_appear);
        }
        else if(strType.equalsIgnoreCase("aiUnknownArea_Cross")){
            messageType = context.getString(R.string.push_type_crossregion_detection)+"-"+context.getString(R.string.push_msg_cross);
        }
        else if(strType.equalsIgnoreCase("aiUnknownArea_Disappear")){
            messageType = context.getString(R.string.push_type_crossregion_detection)+"-"+context.getString(R.string.push_msg_disappear);
        }
        else if(strType.equalsIgnoreCase("aiPerLine")){
            // Line-crossing AI types join the line title and the object title with ':' instead of
            // '-'. The unknown-object form is the line title alone.
            messageType = context.getString(R.string.push_type_crossLine_detection) + ":" + context.getString(R.string.remote_type_intellect_person);
        }
        else if(strType.equalsIgnoreCase("aiVehLine")){
            messageType = context.getString(R.string.push_type_crossLine_detection) + ":" + context.getString(R.string.alarm_object_vehicle);
        }
        else if(strType.equalsIgnoreCase("aiNonVehLine")){
            messageType = context.getString(R.string.push_type_crossLine_detection) + ":" + context.getString(R.string.alarm_object_nonmotor);
        }
        else if(strType.equalsIgnoreCase("aiUnknownLine")){
            messageType = context.getString(R.string.push_type_crossLine_detection);
        }
        else if(strType.equalsIgnoreCase("leftDetection")){
            messageType = context.getString(R.string.push_type_left_detection);
        }
        else if(strType.equalsIgnoreCase("fastMoving")){
            messageType = context.getString(R.string.push_type_quick_move);
        }
        else if(strType.equalsIgnoreCase("queueNumDetection")){
            messageType = context.getString(R.string.push_type_queue_num);
        }
        else if(strType.equalsIgnoreCase("queueStayDetection")){
            messageType = context.getString(R.string.push_type_queue_stay);
        }
        else if(strType.equalsIgnoreCase("aiFaceDetect") || strType.equalsIgnoreCase("transfer_FaceDetection")){
            // Face detection and the various face-comparison types, including their transfer_
            // forms, collapse onto two titles.
            messageType = context.getString(R.string.push_face);
        }
        else if(strType.equalsIgnoreCase("aiAFaceCompa") || strType.equalsIgnoreCase("aiFriendFaceCompa") || strType.equalsIgnoreCase("aiStrangerFaceCompa") || strType.equalsIgnoreCase("rtFaceCompa")
                || strType.equalsIgnoreCase("transfer_FaceRecognition")) {
            messageType = context.getString(R.string.push_type_face_comparison);
        }
        else if(strType.equalsIgnoreCase("transfer_FaceRecognition")){
            messageType = context.getString(R.string.push_type_face_comparison);
        }
        else if(strType.equalsIgnoreCase("smdHuman")){
            messageType = context.getString(R.string.push_type_smartmotionhuman);
        }
        else if(strType.equalsIgnoreCase("smdVehicle")){
            messageType = context.getString(R.string.push_type_smartmotionvehicle);
        }
        else if(strType.equalsIgnoreCase("smdAnimal")){
            messageType = context.getString(R.string.push_type_smartmotion_animal);
        }
        else if(strType.equalsIgnoreCase("netMonitorAbort")){
            messageType = context.getString(R.string.push_type_pic_outline);
        }
        else if (strType.equalsIgnoreCase("alarmLocal")) {
            messageType = context.getString(R.string.AlarmLocal);
        }
        else if (strType.equalsIgnoreCase("goodsMove")) {
            messageType = context.getString(R.string.message_goods_move);
        }
        else if (strType.equalsIgnoreCase("storageEmpty")) {
            messageType = context.getString(R.string.storage_empty);
        }
        else if (strType.equalsIgnoreCase("storageAbnormal")) {
            messageType = context.getString(R.string.storage_abnormal);
        }
        else if (strType.equalsIgnoreCase("storageNormal")) {
            messageType = context.getString(R.string.storage_normal);
        }
        else if (strType.equalsIgnoreCase("alarmNet") || strType.equalsIgnoreCase("transfer_AlarmNet")) {
            messageType = context.getString(R.string.push_type_net_alarm);
        }
        else if (strType.equalsIgnoreCase("offline")) {
            // offline and channelOffline have separate titles. Both are also handled as events by
            // handleOnOfflineMsg.
            messageType = context.getString(R.string.mobile_flutter_msg_offline);
        }
        else if (strType.equalsIgnoreCase("channelOffline")) {
            messageType = context.getString(R.string.break_msg_channel_offline);
        }
        else if (strType.equalsIgnoreCase("alarmBoxAlarm")) {
            messageType = context.getString(R.string.push_type_alarm_box);
        }
        else if (strType.equalsIgnoreCase("takenAwayDetection")) {
            messageType = context.getString(R.string.push_type_takenaway_detection);
        }
        else if (strType.equalsIgnoreCase("sceneChange")) {
            messageType = context.getString(R.string.push_type_scenechange);
        }
        else if (strType.equalsIgnoreCase("underVoltage")) {
            messageType = context.getString(R.string.push_type_under_voltage);
        }
        else if (strType.equalsIgnoreCase("overVoltage")) {
            messageType = context.getString(R.string.push_type_over_voltage);
        }
        else if (strType.equalsIgnoreCase("audioAnomaly")) {
            messageType = context.getString(R.string.Device_Alarm_Voice_Abnormal);
        }
        else if (strType.equalsIgnoreCase("highTemAbnormal")) {
            messageType = context.getString(R.string.push_type_high_temperature);
        }
        else if (strType.equalsIgnoreCase("lowTemAbnormal")) {
            messageType = context.getString(R.string.push_type_low_temperature);
        }
        else if (strType.equalsIgnoreCase("fireAlarm")) {
            messageType = context.getString(R.string.push_type_firewaring);
        }
        else if (strType.equalsIgnoreCase("heatImagingTemper")) {
            messageType = context.getString(R.string.push_type_temperature);
        }
        else if (strType.equalsIgnoreCase("videoUnFocus")) {
            messageType = context.getString(R.string.push_type_unfocus_detection);
        }
        else if (strType.equalsIgnoreCase("betweenRulesTemperDiffAlarm")) {
            messageType = context.getString(R.string.push_type_difference_in_temperature);
        }
        else if (strType.equalsIgnoreCase("smokeAlarm")) {
            messageType = context.getString(R.string.Smoking_alarm);
        }
        else if (strType.equalsIgnoreCase("phoneCallDetect")) {
            messageType = context.getString(R.string.Phonecall_alarm);
        }
        else if (strType.equalsIgnoreCase("hotSpotWarning")) {
            messageType = context.getString(R.string.push_type_hotspot_warning);
        }
        else if (strType.equalsIgnoreCase("coldSpotWarning")) {
            messageType = context.getString(R.string.push_type_coldspot_warning);
        }
        else if (strType.equalsIgnoreCase("faceOverHeating")) {
            messageType = context.getString(R.string.push_type_fever_warning);
        }
        else if (strType.equalsIgnoreCase("highTemAbnormal")) {
            messageType = context.getString(R.string.push_type_high_temperature);
        }
        else if (strType.equalsIgnoreCase("lowTemAbnormal")) {
            messageType = context.getString(R.string.push_type_low_temperature);
        }
        else if (strType.equalsIgnoreCase("highHumAbnormal")) {
            messageType = context.getString(R.string.push_type_high_humidity);
        }
        else if (strType.equalsIgnoreCase("lowHumAbnormal")) {
            messageType = context.getString(R.string.push_type_low_humidity);
        }
        else if (strType.equalsIgnoreCase("wireLessDevLowPower") || strType.equalsIgnoreCase("lowElec")) {
            messageType = context.getString(R.string.Alarm_Type_Low_Power_Message);
        }
        else if (strType.equalsIgnoreCase("tumbleDetection")) {
            messageType = context.getString(R.string.sba_tumble);
        }
        else if (strType.equalsIgnoreCase("hoveringAlarm")) {
            messageType = context.getString(R.string.sba_stay);
        }
        else if (strType.equalsIgnoreCase("fightDetection")) {
            messageType = context.getString(R.string.sba_fight);
        }
        else if (strType.equalsIgnoreCase("distanceDetection")) {
            messageType = context.getString(R.string.sba_distance);
        }
        else if (strType.equalsIgnoreCase("manNumDetection")) {
            messageType = context.getString(R.string.sba_man_num);
        }
        else if (strType.equalsIgnoreCase("storageReboot")) {
            messageType = context.getString(R.string.storage_reboot);
        }
        else if (strType.equalsIgnoreCase("abAlarmSound")) {
            messageType = context.getString(R.string.push_type_abalarmsound);
        }
        else if (strType.equalsIgnoreCase("online")) {
            messageType = context.getString(R.string.mobile_flutter_msg_online_type);
        }
        else if (strType.equalsIgnoreCase("sirenOn")) {
            // Siren and white-light on and off types each map to their own title.
            messageType = context.getString(R.string.siren_on);
        }
        else if (strType.equalsIgnoreCase("sirenOff")) {
            messageType = context.getString(R.string.siren_off);
        }
        else if (strType.equalsIgnoreCase("whiteLightOn")) {
            messageType = context.getString(R.string.white_light_on);
        }
        else if (strType.equalsIgnoreCase("whiteLightOff")) {
            messageType = context.getString(R.string.white_light_off);
        }
        else if ((strType.equalsIgnoreCase("transfer_StorageNotExist")) || (strType.equals("storageNotExist"))) {
            messageType = context.getString(R.string.StorageNotExist);
        }
        else if ((strType.equalsIgnoreCase("transfer_StorageFailure")) || (strType.equals("storageFailure"))) {
            messageType = context.getString(R.string.StorageFailure);
        }
        else if (strType.equalsIgnoreCase("transfer_StorageLowSpace")) {
            messageType = context.getString(R.string.StorageLowSpace);
        }
        else if ((strType.equalsIgnoreCase("transfer_NetMonitorAbort")) || (strType.equals("netMonitorAbort"))) {
            messageType = context.getString(R.string.break_msg_channel_offline);
        }
        else if (strType.equalsIgnoreCase("transfer_SceneChange")) {
            messageType = context.getString(R.string.push_type_scenechange);
        }
        else if (strType.equalsIgnoreCase("transfer_ProfileAlarmTransmit_DoorMagnetism")) {
            // transfer_ProfileAlarmTransmit types reuse the titles of the matching short sensor
            // names above, such as DoorMagnetism and GasSensor.
            messageType = context.getString(R.string.web_cos_doorMagnetism);
        }
        else if (strType.equalsIgnoreCase("transfer_ProfileAlarmTransmit_ActiveInfrared")) {
            messageType = context.getString(R.string.push_type_active_infrared);
        }
        else if (strType.equalsIgnoreCase("transfer_ProfileAlarmTransmit_GasSensor")) {
            messageType = context.getString(R.string.push_type_gas_sensor);
        }
        else if (strType.equalsIgnoreCase("transfer_ProfileAlarmTransmit_SmokingSensor")) {
            messageType = context.getString(R.string.push_type_smoking_sensor);
        }
        else if (strType.equalsIgnoreCase("transfer_ProfileAlarmTransmit_UrgencyButton")) {
            messageType = context.getString(R.string.single_emergency_button);
        }
        else if (strType.equalsIgnoreCase("transfer_ProfileAlarmTransmit_Steal")) {
            messageType = context.getString(R.string.push_type_steal);
        }
        else if (strType.equalsIgnoreCase("transfer_ProfileAlarmTransmit_Perimeter")) {
            messageType = context.getString(R.string.push_type_perimeter);
        }
        else if (strType.equalsIgnoreCase("transfer_ProfileAlarmTransmit_DoorBell")) {
            messageType = context.getString(R.string.Alarm_DoorBell);
        }
        else if (strType.equalsIgnoreCase("transfer_ProfileAlarmTransmit_PreventRemove")) {
            messageType = context.getString(R.string.zone_state_tamper);
        }
        else if (strType.equalsIgnoreCase("transfer_TakenAwayDetection")) {
            messageType = context.getString(R.string.push_type_takenaway_detection);
        }
        else if (strType.equalsIgnoreCase("transfer_LeftDetection")) {
            messageType = context.getString(R.string.push_type_left_detection);
        }
        else if (strType.equalsIgnoreCase("transfer_TrafficJunction")) {
            messageType = context.getString(R.string.vehicle_license_recognition);
        }
        else if (strType.equalsIgnoreCase("transfer_VideoUnFocus")) {
            messageType = context.getString(R.string.push_type_unfocus_detection);
        }
        else if (strType.equalsIgnoreCase("transfer_ProfileAlarmTransmit_Duress")) {
            messageType = context.getString(R.string.stress_alarm);
        }
        else if (strType.equalsIgnoreCase("transfer_ProfileAlarmTransmit_FireAlarm")) {
            messageType = context.getString(R.string.push_type_fire_alarm);
        }
        else if (strType.equalsIgnoreCase("AnatomyTempDetectToPhone")) {
            messageType = context.getString(R.string.push_type_anatomytemp_detect);
        }
        else if (strType.equalsIgnoreCase("WanderDetection") || strType.equalsIgnoreCase("transfer_WanderDetection")) {
            messageType = context.getString(R.string.up_down_check);
        }
        else if (strType.equalsIgnoreCase("ParkingDetection")) {
            messageType = context.getString(R.string.message_parking_detection);
        }
        else if (strType.equalsIgnoreCase("callhangup")) {
            messageType = context.getString(R.string.call_hang_up);
        }
        else if (strType.equalsIgnoreCase("transfer_CrowdDetection_Limit")) {
            // Crowd limit and the all-crowd form share the head-count title; density has its own
            // title.
            messageType = context.getString(R.string.hum_num_limit_alarm);
        }
        else if (strType.equalsIgnoreCase("transfer_CrowdDetection_Density")) {
            messageType = context.getString(R.string.hum_density_alarm);
        }
        else if (strType.equalsIgnoreCase("transfer_CrowdDetection_All")) {
            messageType = context.getString(R.string.hum_num_limit_alarm);
        }
        else if (strType.equalsIgnoreCase("transfer_AnatomyTempDetect")) {
            messageType = context.getString(R.string.push_type_anatomytemp_detect);
        }
        else if (strType.equalsIgnoreCase("storageRecoverOk")){
            messageType = context.getString(R.string.dev_sdcard_format_success);
        }
        else if (strType.equalsIgnoreCase("transfer_ObjectRemovalDetection_Bag")) {
            // These four object types are the ones checkObjectDetectionType accepts.
            messageType = context.getString(R.string.message_goods_take_package);
        }
        else if (strType.equalsIgnoreCase("transfer_ObjectRemovalDetection_NonMotor")) {
            messageType = context.getString(R.string.message_goods_take_no_vehicle);
        }
        else if (strType.equalsIgnoreCase("transfer_ObjectPlacementDetection_Bag")) {
            messageType = context.getString(R.string.message_goods_leaving_package);
        }
        else if (strType.equalsIgnoreCase("transfer_ObjectPlacementDetection_NonMotor")) {
            messageType = context.getString(R.string.message_goods_leaving_no_vehicle);
        }
        else if (strType.equalsIgnoreCase("hxSmokeAlarm")) {
            // Smoke-detector types here use the push_smoke_* resources, while getSmokeContentStr
            // uses the message_smoke_* set for the same types.
            messageType = context.getString(R.string.push_smoke_smoke_alarm);
        }
        else if (strType.equalsIgnoreCase("heatImagingTemper")) {
            messageType = context.getString(R.string.push_type_temperature);
        }
        else if (strType.equalsIgnoreCase("humiAlarm")) {
            messageType = context.getString(R.string.push_smoke_humi_alarm);
        }
        else if (strType.equalsIgnoreCase("sensorFault")) {
            messageType = context.getString(R.string.push_smoke_sensor_fault);
        }
        else if (strType.equalsIgnoreCase("devRemove")) {
            messageType = context.getString(R.string.push_smoke_dev_remove);
        }
        else if (strType.equalsIgnoreCase("fireExtCheckFault")) {
            messageType = context.getString(R.string.push_smoke_fire_ext_check_fault);
        }
        else if (strType.equalsIgnoreCase("goodsMove")) {
            messageType = context.getString(R.string.push_smoke_goods_move);
        }
        else if (strType.equalsIgnoreCase("playMobilephone")) {
            messageType = context.getString(R.string.push_smoke_play_mobile_phone);
        }
        else if (strType.equalsIgnoreCase("fireworkAlarm")) {
            messageType = context.getString(R.string.push_smoke_firework_alarm);
        }
        else if (strType.equalsIgnoreCase("exitOccupied")) {
            messageType = context.getString(R.string.push_smoke_exit_occupied);
        }
        else if (strType.equalsIgnoreCase("staffAbsent")) {
            messageType = context.getString(R.string.push_smoke_staff_absent);
        }
        else if (strType.equalsIgnoreCase("staffCalling")) {
            messageType = context.getString(R.string.push_smoke_staff_calling);
        }
        else if (strType.equalsIgnoreCase("fireControlOfflineFault")) {
            messageType = context.getString(R.string.push_smoke_fire_control_offline_fault);
        }
        else if (strType.equalsIgnoreCase("transfer_DoorNotClosed")) {
            // Access-control door types append the door name from msgDesc. With msgDesc
            // {"doorIndexName":"Gate"} the suffix is "-Gate". When msgDesc is empty, not JSON, or
            // lacks the key, nothing is appended.
            messageType = context.getString(R.string.door_time_out) + getValueFromDesc("doorIndexName", msgDesc);
        }
        else if (strType.equalsIgnoreCase("transfer_Duress")) {
            messageType = context.getString(R.string.stress_alarm);
        }
        else if (strType.equalsIgnoreCase("transfer_BreakIn")) {
            messageType = context.getString(R.string.someone_broke_in) + getValueFromDesc("doorIndexName", msgDesc);
        }
        else if (strType.equalsIgnoreCase("transfer_ChassisIntruded")) {
            messageType = context.getString(R.string.message_msgtype_sensorabnormal) + getValueFromDesc("doorIndexName", msgDesc);
        }
        else if (strType.equalsIgnoreCase("transfer_AccessControl_Black")) {
            messageType = context.getString(R.string.blacklist_alarm);
        }
        else if (strType.equalsIgnoreCase("transfer_MaliciousAccessControl_Card")) {
            messageType = context.getString(R.string.malicious_alarm);
        }
        else if (strType.equalsIgnoreCase("transfer_AccessControl_Submarine")) {
            messageType = context.getString(R.string.anti_pass_alarm);
        }
        else if (strType.equalsIgnoreCase("upgradeSuccess")) {
            messageType = context.getString(R.string.upgrade_success);
        }
        else if (strType.equalsIgnoreCase("upgradeFail")) {
            messageType = context.getString(R.string.upgrade_fail);
        }
        else if (strType.equalsIgnoreCase("storageOverload")) {
            messageType = context.getString(R.string.message_push_storage_overload);
        }
        else if (strType.equalsIgnoreCase("audioMutation")) {
            messageType = context.getString(R.string.push_type_audio_mutation);
        }
        else if (strType.equalsIgnoreCase("AudioCry")) {
            // Audio subtypes, which convertMessageType can produce from an audioMutation
            // soundtype, put the literal English word " from " between the sound title and the
            // audio-detection title.
            messageType = context.getString(R.string.message_push_audio_cry) + " from " + context.getString(R.string.push_type_audio_detection);
        }
        else if (strType.equalsIgnoreCase("AudioAlarm")) {
            messageType = context.getString(R.string.message_push_audio_alarm) + " from " + context.getString(R.string.push_type_audio_detection);
        }
        else if(strType.equalsIgnoreCase("AudioGunshot")) {
            messageType = context.getString(R.string.message_push_audio_gunshot) + " from " + context.getString(R.string.push_type_audio_detection);
        }
        else if(strType.equalsIgnoreCase("AudioExplosion")) {
            messageType = context.getString(R.string.message_push_audio_explosion) + " from " + context.getString(R.string.push_type_audio_detection);
        }
        else if(strType.equalsIgnoreCase("AudioScream")) {
            messageType = context.getString(R.string.message_push_audio_scream) + " from " + context.getString(R.string.push_type_audio_detection);
        }
        else if(strType.equalsIgnoreCase("AudioCrashingGlass")) {
            messageType = context.getString(R.string.message_push_audio_crashing_glass) + " from " + context.getString(R.string.push_type_audio_detection);
        }
        else if (strType.equalsIgnoreCase("transfer_VideoLoss") || strType.equals("videoLoss")) {
            messageType = context.getString(R.string.message_push_video_loss);
        }
        else if (strType.equalsIgnoreCase("transfer_StorageHealthAlarm")) {
            messageType = context.getString(R.string.message_sd_card_health_not_enough);
        }
        else if (strType.equalsIgnoreCase("realstreamResolution")) {
            messageType = context.getString(R.string.message_resolution_ratio_change);
        }
        else if (strType.equalsIgnoreCase("sleep")) {
            // Sleep and super-power-saving transitions map to fixed titles. handleSleepMsg handles
            // the matching sleep event.
            messageType = context.getString(R.string.device_module_awake_device_sleeping);
        }
        else if (strType.equalsIgnoreCase("lowElectricToSStint")) {
            messageType = context.getString(R.string.Alarm_Type_Low_Power_Enter_Super_Saving_Message);
        }
        else if (strType.equalsIgnoreCase("highElectricOutSStint")) {
            messageType = context.getString(R.string.Alarm_Type_Low_Power_Exit_Super_Saving_Message);
        }
        else if (strType.equalsIgnoreCase("transfer_AccessControl_VTO")) {
            messageType = context.getString(R.string.device_function_open_door_record);
        }
        else if (strType.equalsIgnoreCase("DoorOpenSuccess")) {
            messageType = context.getString(R.string.open_access_success);
        }
        else if (strType.equalsIgnoreCase("DoorOpenFail")) {
            messageType = context.getString(R.string.open_access_failed);
        }
        else if ((strType.equalsIgnoreCase("diskCheckSuccess")) || (strType.equalsIgnoreCase("transfer_StorageFileSystemCheckSuccess"))) {
            // Disk-check success and failure accept both the short and the transfer_ names.
            messageType = context.getString(R.string.Device_SD_Recover_Success);
        }
        else if ((strType.equalsIgnoreCase("diskCheckFail")) || (strType.equalsIgnoreCase("transfer_StorageFileSystemCheckFailed"))) {
            messageType = context.getString(R.string.Device_SD_Recover_Fail);
        }
        else if (strType.equalsIgnoreCase("storageForcerMove")) {
            messageType = context.getString(R.string.Message_Disk_Unrecognized);
        }
        else if ((strType.equalsIgnoreCase("storageCard")) || (strType.equalsIgnoreCase("transfer_StorageNeedFileSystemCheck"))) {
            messageType = context.getString(R.string.Device_SD_Abnormal_Has_Check);
        }
        else if (strType.equalsIgnoreCase("aiSFaceCompa")) {
            messageType = context.getString(R.string.common_stranger);
        }
        else if (strType.equalsIgnoreCase("ProfileAlarmTransmit")) {
            messageType = context.getString(R.string.zone_state_tamper);
        }
        else if (strType.equalsIgnoreCase("removeProtection")) {
            messageType = context.getString(R.string.Message_Device_Remove_Protection);
        }
        else if (strType.equalsIgnoreCase("crowdGatheringDetection")) {
            messageType = context.getString(R.string.message_people_gathering);
        }
        else if (strType.equalsIgnoreCase("animalLine")) {
            messageType = context.getString(R.string.push_type_crossLine_detection);
        }
        else if (strType.equalsIgnoreCase("aiCatLine")) {
            // Animal line, area and moving types each map to their own resource, chosen by animal
            // name.
            messageType = context.getString(R.string.Message_Device_AI_CAT_LINE);
        }
        else if (strType.equalsIgnoreCase("aiDogLine")) {
            messageType = context.getString(R.string.Message_Device_AI_Dog_Line);
        }
        else if (strType.equalsIgnoreCase("aiCattleLine")) {
            messageType = context.getString(R.string.Message_Device_AI_CATTLE_LINE);
        }
        else if (strType.equalsIgnoreCase("aiSheepLine")) {
            messageType = context.getString(R.string.Message_Device_AI_Sheep_Line);
        }
        else if (strType.equalsIgnoreCase("aiHorseLine")) {
            messageType = context.getString(R.string.Message_Device_AI_Horse_Line);
        }
        else if (strType.equalsIgnoreCase("aiBearLine")) {
            messageType = context.getString(R.string.Message_Device_AI_Bear_Line);
        }
        else if (strType.equalsIgnoreCase("aiDeerLine")) {
            messageType = context.getString(R.string.Message_Device_AI_Deer_Line);
        }
        else if (strType.equalsIgnoreCase("aiBirdLine")) {
            messageType = context.getString(R.string.Message_Device_AI_Bird_Line);
        }
        else if (strType.equalsIgnoreCase("aiMonkeyLine")) {
            messageType = context.getString(R.string.Message_Device_AI_Monkey_Line);
        }
        else if (strType.equalsIgnoreCase("aiElephantLine")) {
            messageType = context.getString(R.string.Message_Device_AI_Elephant_Line);
        }
        else if (strType.equalsIgnoreCase("aiLionLine")) {
            messageType = context.getString(R.string.Message_Device_AI_Lion_Line);
        }
        else if (strType.equalsIgnoreCase("aiTigerLine")) {
            messageType = context.getString(R.string.Message_Device_AI_Tiger_Line);
        }
        else if (strType.equalsIgnoreCase("aiCatArea")) {
            messageType = context.getString(R.string.Message_Device_AI_Cat_Area);
        }
        else if (strType.equalsIgnoreCase("aiDogArea")) {
            messageType = context.getString(R.string.Message_Device_AI_Dog_Area);
        }
        else if (strType.equalsIgnoreCase("aiCattleArea")) {
            messageType = context.getString(R.string.Message_Device_AI_Cattle_Area);
        }
        else if (strType.equalsIgnoreCase("aiSheepArea")) {
            messageType = context.getString(R.string.Message_Device_AI_Sheep_Area);
        }
        else if (strType.equalsIgnoreCase("aiHorseArea")) {
            messageType = context.getString(R.string.Message_Device_AI_Horse_Area);
        }
        else if (strType.equalsIgnoreCase("aiBearArea")) {
            messageType = context.getString(R.string.Message_Device_AI_Bear_Area);
        }
        else if (strType.equalsIgnoreCase("aiDeerArea")) {
            messageType = context.getString(R.string.Message_Device_AI_Deer_Area);
        }
        else if (strType.equalsIgnoreCase("aiBirdArea")) {
            messageType = context.getString(R.string.Message_Device_AI_Bird_Area);
        }
        else if (strType.equalsIgnoreCase("aiMonkeyArea")) {
            messageType = context.getString(R.string.Message_Device_AI_Monkey_Area);
        }
        else if (strType.equalsIgnoreCase("aiElephantArea")) {
            messageType = context.getString(R.string.Message_Device_AI_Elephant_Area);
        }
        else if (strType.equalsIgnoreCase("aiLionArea")) {
            messageType = context.getString(R.string.Message_Device_AI_Lion_Area);
        }
        else if (strType.equalsIgnoreCase("aiTigerArea")) {
            messageType = context.getString(R.string.Message_Device_AI_Tiger_Area);
        }
        else if (strType.equalsIgnoreCase("aiPerMoving")) {
            messageType = context.getString(R.string.Message_Device_AI_Per_Moving);
        }
        else if (strType.equalsIgnoreCase("aiPerMoving")) {
            messageType = context.getString(R.string.Message_Device_AI_Per_Moving);
        }
        else if (strType.equalsIgnoreCase("aiVehMoving")) {
            messageType = context.getString(R.string.Message_Device_AI_Veh_Moving);
        }
        else if (strType.equalsIgnoreCase("aiNonVehMoving")) {
            messageType = context.getString(R.string.Message_Device_AI_NonVeh_Moving);
        }
        else if (strType.equalsIgnoreCase("aiUnknownMoving")) {
            // aiUnknownMoving shares the fast-move title with MoveDetection and fastMoving.
            messageType = context.getString(R.string.push_type_quick_move);
        }
        else if (strType.equalsIgnoreCase("animalMoving")) {
            messageType = context.getString(R.string.Message_Device_AI_Animal_Moving);
        }
        else if (strType.equalsIgnoreCase("aiCatMoving")) {
            messageType = context.getString(R.string.Message_Device_AI_Cat_Moving);
        }
        else if (strType.equalsIgnoreCase("aiDogMoving")) {
            messageType = context.getString(R.string.Message_Device_AI_Dog_Moving);
        }
        else if (strType.equalsIgnoreCase("aiCattleMoving")) {
            messageType = context.getString(R.string.Message_Device_AI_Cattle_Moving);
        }
        else if (strType.equalsIgnoreCase("aiSheepMoving")) {
            messageType = context.getString(R.string.Message_Device_AI_Sheep_Moving);
        }
        else if (strType.equalsIgnoreCase("aiHorseMoving")) {
            messageType = context.getString(R.string.Message_Device_AI_Horse_Moving);
        }
        else if (strType.equalsIgnoreCase("aiBearMoving")) {
            messageType = context.getString(R.string.Message_Device_AI_Bear_Moving);
        }
        else if (strType.equalsIgnoreCase("aiDeerMoving")) {
            messageType = context.getString(R.string.Message_Device_AI_Deer_Moving);
        }
        else if (strType.equalsIgnoreCase("aiBirdMoving")) {
            messageType = context.getString(R.string.Message_Device_AI_Bird_Moving);
        }
        else if (strType.equalsIgnoreCase("aiMonkeyMoving")) {
            messageType = context.getString(R.string.Message_Device_AI_Monkey_Moving);
        }
        else if (strType.equalsIgnoreCase("aiElephantMoving")) {
            messageType = context.getString(R.string.Message_Device_AI_Elephant_Moving);
        }
        else if (strType.equalsIgnoreCase("aiLionMoving")) {
            messageType = context.getString(R.string.Message_Device_AI_Lion_Moving);
        }
        else if (strType.equalsIgnoreCase("aiTigerMoving")) {
            messageType = context.getString(R.string.Message_Device_AI_Tiger_Moving);
        }
        else {
            // Any unmatched type falls back to the unknown-alarm text rather than "".
            messageType = context.getString(R.string.push_type_unkown_alarm);
        }
        return messageType;
    }

    /**
     * Reads {@code value} from the JSON in {@code msgDesc}; a non-empty result is prefixed with {@code head}.
     */
    private static String getValueFromDesc(String value, String msgDesc, String head){
        // An empty or null description gives "" without any parsing.
        if(TextUtils.isEmpty(msgDesc)) {
            return "";
        } else {
            String value2 = "";
            try {
                JSONObject msgDescJson = new JSONObject(msgDesc);
                // optString returns "" for a missing key, so no head is added in that case.
                // Example: key doorIndexName in {"doorIndexName":"Front"} with head "-" gives
                // "-Front".
                value2 = msgDescJson.optString(value);
                if(!TextUtils.isEmpty(value2)) {
                    value2 = head + value2;
                }
            } catch (JSONException e) {
                // Text that is not JSON is logged and "" is returned.
                e.printStackTrace();
            }

            return value2;
        }
    }
}
