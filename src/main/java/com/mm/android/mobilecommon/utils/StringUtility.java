package com.mm.android.mobilecommon.utils;

import android.content.Context;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.common.AppNotificationBean;
import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

/**
 * Static helpers for byte/char conversion, small string joins, and turning gateway push messages
 * into display text. None of them keep state.
 */
public class StringUtility {
    /**
     * Password check result codes, kept distinct in the 60000 to 60003 range. OK is 60000 and each
     * other code names one separate outcome.
     */
    public static final  int PASSWORD_VALID_OK = 60000;
    public static final  int PASSWORD_VALID_DIFFERENT = 60001;
    public static final  int PASSWORD_VALID_SPECIAL = 60002;
    public static final  int PASSWORD_VALID_LENGTH = 60003;

    /**
     * Non-greedy match of a "#{...}" placeholder. In "#{a} and #{b}" it finds "#{a}" and "#{b}"
     * separately, not the whole span from the first "#{" to the last "}".
     */
    public static final Pattern PATTERN = Pattern.compile("#\\{.*?\\}");
    /**
     * Same non-greedy match without the leading '#'. Inside "#{a}" it also matches "{a}", so text
     * found here may sit inside a "#{...}" placeholder.
     */
    public static final Pattern PATTERN_MESSAGE = Pattern.compile("\\{.*?\\}");

    public static final int BUFFER = 1024;

    /**
     * Writes the encoded bytes of string into the caller's buffer, starting at index 0. A null or
     * empty string returns at once and leaves bytes unchanged. An unsupported charset only prints
     * the stack trace, and bytes is again left unchanged.
     */
    public static void StringToByteArray(String string, String charset, byte[] bytes) {
        if (null == string || string.isEmpty()) {
            return;
        }
        try {
            // bytes must hold at least the full encoded length, or System.arraycopy throws
            // IndexOutOfBoundsException. Bytes past that length keep their old contents, so a
            // caller that needs a terminator or padding must clear the buffer first.
            System.arraycopy(string.getBytes(charset), 0, bytes, 0, string.getBytes(charset).length);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public static char[] StringToCharArray(String string, String charset) {
        try {
            byte[] bytes = string.getBytes(charset);
            // The size is fixed, not taken from bytes.length. An encoding longer than 128 bytes
            // throws ArrayIndexOutOfBoundsException, which is not caught here.
            char[] charArray = new char[128];
            for (int i = 0; i < bytes.length; i++) {
                // The cast sign-extends. Byte 0x41 becomes 'A' (0x0041), but byte 0xC3 (-61)
                // becomes char 0xFFC3. A reader wanting the raw byte value back takes c & 0xFF.
                charArray[i] = (char) bytes[i];
            }
            return charArray;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when the charset name is not supported.
        return null;
    }

    /**
     * Appends ':' unless the string already ends with one. "ab" gives "ab:", "ab:" stays "ab:",
     * and "a:b" gives "a:b:". A null str throws NullPointerException.
     */
    public static String addColon(String str) {
        int lastIndex = str.lastIndexOf(":");
        // For "" both sides are -1 (no ':' found, and length - 1 is -1), so an empty string comes
        // back unchanged without a colon.
        return lastIndex != str.length() - 1 ? str + ":" : str;
    }

    /**
     * Joins the arguments in order with no separator. No arguments give "". A null element is
     * appended as the text "null" by StringBuilder.
     */
    public static String appendStr(String... str) {
        StringBuilder sb = new StringBuilder();
        for (String ss : str) {
            sb.append(ss);
        }
        return sb.toString();
    }

    /**
     * Builds the display text for one gateway push message, chosen by the message type of pBean.
     * Each known type picks one localized string resource and fills it from the bean's fields.
     * Most branches end at the shared return, where the device prefix is added. The branches that
     * return early decide for themselves whether the prefix appears.
     */
    public static String arcMsgStr(Context pContext, AppNotificationBean pBean, boolean pIsAppUseNotification) {
        // The device name is read only when the flag is set. It then becomes a "name: " prefix,
        // for example "Hub: " for a device named Hub. Otherwise the prefix is empty.
        String dev = pIsAppUseNotification ? pBean.getMsgDeviceName() + ": " : "";
        String msg = "";
        // type must be non-null, since equalsIgnoreCase is called on it. Types are compared
        // ignoring case, and the first matching branch in this chain wins.
        String type = pBean.getMsgType();
        if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Remote_Arm")) {
            // For arm and disarm by a user, the area name goes first and the nickname second, so
            // templates of this kind read area before actor.
            msg = String.format(pContext.getString(R.string.armed_by), pBean.getMsgAreaName(), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Remote_DisArm")) {
            msg = String.format(pContext.getString(R.string.disarmed_by), pBean.getMsgAreaName(), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Remote_Arm_p1")) {
            msg = String.format(pContext.getString(R.string.home_mode_activied_by), pBean.getMsgAreaName(), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Remote_Arm_p1_Force")) {
            msg = String.format(pContext.getString(R.string.message_armed_while_the_system_was_abnormal_by), pBean.getMsgAreaName(), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Remote_Arm_T")) {
            msg = String.format(pContext.getString(R.string.armed_by), pBean.getMsgAreaName(), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Remote_Arm_T_Force")) {
            msg = String.format(pContext.getString(R.string.message_armed_while_the_system_was_abnormal_by), pBean.getMsgAreaName(), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_RemoteControl_DisArm")) {
            // RemoteControl variants reuse the same templates as the user variants, but pass the
            // sensor name in the actor position instead of the nickname.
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
            msg = String.format(pContext.getString(R.string.message_unsuccessful_arming_attempted_by), pBean.getMsgAreaName(), pBean.getMsgSensorName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Timer_Arm")) {
            // Timer and schedule arm templates take only the area name.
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
            // This type uses its resource as-is, with no format call and no area name.
            msg = pContext.getString(R.string.home_mode_actived_by_schedule);
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_RemoteControl_Arm_t")) {
            msg = String.format(pContext.getString(R.string.message_armed_while_the_system_was_abnormal_by), pBean.getMsgAreaName(), pBean.getMsgSensorName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_PassiveInfrared")) {
            msg = String.format(pContext.getString(R.string.motions_detected), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_PIR")) {
            msg = String.format(pContext.getString(R.string.motions_detected), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_WireLessDevLowPower")) {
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
            msg = String.format(pContext.getString(R.string.external_contact_is_open), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_DoorMagnetism_ExAlarmIn_Stop")) {
            msg = String.format(pContext.getString(R.string.external_contact_closed), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_SensorAbnormal_Start")) {
            msg = String.format(pContext.getString(R.string.lid_is_open_tamper), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_SensorAbnormal_Stop")) {
            msg = String.format(pContext.getString(R.string.lid_closed_tamper), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_RCEmergencyCall_Start")) {
            // Only the sensor name is supplied here; no area name is passed.
            msg = String.format(pContext.getString(R.string.panic_button_pressed_on), pBean.getMsgSensorName());
        } else if (type.equalsIgnoreCase("gwMsg_PowerFault_Main_Lost_Start")) {
            // Hub-level power, battery and lid messages are plain resources with no bean fields.
            // They still get the device prefix at the shared return.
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
            msg = String.format(pContext.getString(R.string.armed_by_schedule), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Timer_Arm_p1_Force")) {
            msg = String.format(pContext.getString(R.string.home_mode_active_by_schedule), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Timer_Arm_T_Force")) {
            msg = String.format(pContext.getString(R.string.armed_by_schedule), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("online")) {
            // Hub online and offline text returns directly, so it never carries the device prefix,
            // whatever the flag says.
            return pContext.getString(R.string.hub_online);
        } else if (type.equalsIgnoreCase("offline")) {
            return pContext.getString(R.string.hub_offline);
        } else if (type.equalsIgnoreCase("gwMsg_ModuleLost_Add")) {
            // Add and remove messages pass three arguments in the order sensor, area, description.
            // Templates for these types must expect them in that order.
            msg = String.format(pContext.getString(R.string.push_msg_was_added_in), pBean.getMsgSensorName(), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_ModuleLost_Delete")) {
            msg = String.format(pContext.getString(R.string.push_msg_was_removed_from), pBean.getMsgSensorName(), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_AreaAlarm_AddArea")) {
            msg = String.format(pContext.getString(R.string.room_add), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_AreaAlarm_AreaDelete")) {
            msg = String.format(pContext.getString(R.string.room_remove), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_RFJamming")) {
            msg = pContext.getString(R.string.rf_jamming);
        } else if (type.equalsIgnoreCase("gwMsg_ArmingFailure")) {
            msg = String.format(pContext.getString(R.string.message_unsuccessful_arming_attempted_by), pBean.getMsgAreaName(), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_WireLessDevLowPower_Stop")) {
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
            msg = String.format(pContext.getString(R.string.message_fire_alarm), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_RCEmergencyCall_Medical_Start")) {
            msg = String.format(pContext.getString(R.string.medical_alarm_is_pressed), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_ModuleLost_Enable")) {
            msg = String.format(pContext.getString(R.string.message_part_enable_reactivated), pBean.getMsgSensorName(), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_ModuleLost_Disable")) {
            msg = String.format(pContext.getString(R.string.part_enable_disable2), pBean.getMsgSensorName(), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_ModuleLost_DisTamper")) {
            msg = String.format(pContext.getString(R.string.message_part_enable_distamper_permanent), pBean.getMsgSensorName(), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_Intrusion")) {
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
            msg = pContext.getString(R.string.primary_atp_fualt);
        } else if (type.equalsIgnoreCase("gwMsg_ATPFault_Start_Secondary")) {
            msg = pContext.getString(R.string.secondary_atp_fualt);
        } else if (type.equalsIgnoreCase("gwMsg_ATPFault_Stop_Primary")) {
            msg = pContext.getString(R.string.primary_atp_fualt);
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
            msg = String.format(pContext.getString(R.string.message_fire_alarm), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_SensorAbnormal_Fault_Start")) {
            msg = String.format(pContext.getString(R.string.sensor_fault), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_ManualTest")) {
            msg = String.format(pContext.getString(R.string.message_test_report_triggered), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_DeviceModified_Card_Add")) {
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
            msg = String.format(pContext.getString(R.string.msg_duress), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_RCEmergencyCall_HoldUp_Start")) {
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
            msg = String.format(pContext.getString(R.string.gateway_panic_button_pressed_tip), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmOutput_Start")) {
            // Alarm output messages put the description first, then sensor and area. This order
            // differs from most sensor messages, which start with the sensor name.
            msg = String.format(pContext.getString(R.string.switch_on_by_desc), pBean.getMsgDesc(), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmOutput_Stop")) {
            msg = String.format(pContext.getString(R.string.switch_off_by_desc), pBean.getMsgDesc(), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_OverLimitProtection_Voltage_Start")) {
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
            // SIM state messages take only the description.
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
            msg = String.format(pContext.getString(R.string.glass_break_external_input_alarm_start), pBean.getMsgDesc(), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_GlassBreak_ExAlarmIn_Stop")) {
            msg = String.format(pContext.getString(R.string.glass_break_external_input_alarm_stop), pBean.getMsgDesc(), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_GlassBreak_Start_1")) {
            // The literal "1" here and "2" in the _2 types below come from the type suffix. Sensor
            // and area follow in the next two positions.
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
            msg = String.format(pContext.getString(R.string.alarm_cancel), pBean.getMsgAreaName(), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_SubmoduleLost_noSupport")) {
            msg = String.format(pContext.getString(R.string.msg_push_camera_no_support), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_SOSAlert_Fire")) {
            msg = String.format(pContext.getString(R.string.sos_fire_alarm), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_SOSAlert_Medical")) {
            msg = String.format(pContext.getString(R.string.sos_medical_alarm), pBean.getMsgNickName());
        } else if (type.equalsIgnoreCase("gwMsg_BypassModeChange_Operator")) {
            msg = String.format(pContext.getString(R.string.bypass_mode_operator), pBean.getMsgSensorName(), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_BypassModeChange_Reset_Operator")) {
            msg = String.format(pContext.getString(R.string.bypass_mode_reset_operator), pBean.getMsgSensorName(), pBean.getMsgAreaName(), pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_BypassModeChange_Reset")) {
            msg = String.format(pContext.getString(R.string.bypass_mode_reset), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_BypassModeChange_Extended_ExChannel_Operator")) {
            // The extended channel is converted to a String before formatting and placed first,
            // ahead of sensor, area and description.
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
            msg = String.format(pContext.getString(R.string.message_snap_shot_triggered), pBean.getMsgDesc(), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_AlarmLocal_Intrusion_Stop") || type.equalsIgnoreCase("gwMsg_RCEmergencyCall_Intrusion_Stop")) {
            msg = String.format(pContext.getString(R.string.intrusion_alarm_stopped), pBean.getMsgSensorName(), pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_RCEmergencyCall_Fire_Stop") || type.equalsIgnoreCase("gwMsg_AlarmLocal_Fire_Stop") || type.equalsIgnoreCase("gwMsg_SOSAlert_Fire_Stop")) {
            // These templates use brace placeholders filled by replace rather than String.format.
            // A sensor or area name that is null or empty is shown as "-". The result returns
            // directly, without the device prefix.
            return pContext.getString(R.string.Alarm_Fire_Restore_Msg).replace("{Peripheral}", StringUtils.isNullOrEmpty(pBean.getMsgSensorName()) ? "-" : pBean.getMsgSensorName()).replace("{Room}", StringUtils.isNullOrEmpty(pBean.getMsgAreaName()) ? "-" : pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_WirelessIDConflict_Pulse")) {
            // Only "{deviceId}" is filled, from the description, with "-" when that is null or
            // empty. No device prefix is added.
            return pContext.getString(R.string.Message_Alarmhub_Import_Alarm_389).replace("{deviceId}", StringUtils.isNullOrEmpty(pBean.getMsgDesc()) ? "-" : pBean.getMsgDesc());
        } else if (type.equalsIgnoreCase("gwMsg_SensorAbnormal_Fault_Stop")) {
            // The "#{dname}: " placeholder is removed together with its colon and space, and no
            // device prefix is added. The message therefore never names the device.
            return pContext.getString(R.string.Message_Push_GwMsg_SensorAbnormal_Fault_Stop).replace("#{dname}: ", "").replace("#{sensorname}", StringUtils.isNullOrEmpty(pBean.getMsgSensorName()) ? "-" : pBean.getMsgSensorName()).replace("#{areaname}", StringUtils.isNullOrEmpty(pBean.getMsgAreaName()) ? "-" : pBean.getMsgAreaName());
        } else if (type.equalsIgnoreCase("gwMsg_WiredNetworkFailure_Start")) {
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
            // The template's "#{dname}: " is removed and dev is prepended instead. The device name
            // appears only when the flag is set, and "-" replaces an area name that is null or
            // empty.
            return dev + pContext.getString(R.string.Message_Push_GwMsg_AreaArmModeChange_Timer_Arm_fail).replace("#{dname}: ", "")
                    .replace("#{areaname}", StringUtils.isNullOrEmpty(pBean.getMsgAreaName()) ? "-" : pBean.getMsgAreaName());
        }else if(type.equalsIgnoreCase("gwMsg_AreaArmModeChange_Timer_Arm_fail")){
            // Same text and handling as the timer arming failure branch just above.
            return dev + pContext.getString(R.string.Message_Push_GwMsg_AreaArmModeChange_Timer_Arm_fail).replace("#{dname}: ", "")
                    .replace("#{areaname}", StringUtils.isNullOrEmpty(pBean.getMsgAreaName()) ? "-" : pBean.getMsgAreaName());
        }else {
            // An unrecognised type returns generic text, without the device prefix and without any
            // bean fields.
            return pContext.getString(R.string.push_type_unkown_alarm);
        }
        // Common exit for every branch that only set msg. When the flag is off, dev is "" and msg
        // is returned unchanged.
        return dev + msg;
    }

}
