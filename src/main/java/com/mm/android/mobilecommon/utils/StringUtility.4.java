package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.mm.android.mobilecommon.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that turn alarm and push type codes into display text.
 */
public class StringUtility {
    /**
     * Maps an alarm or push type code to the text shown to the user. The first matching branch
     * wins, so the order of the chain is part of its behaviour. The tests also differ in kind:
     * most use equalsIgnoreCase, a few use case-sensitive equals, and some use case-sensitive
     * contains, which matches anywhere in the code. A null or empty code gives "". Any other code
     * always gets a label, falling back to the unknown-alarm text. Some labels are built from
     * several resources, and a few append data read from msgDesc.
     */
    public static String getAlarmStringByType(Context context, String strType, String msgDesc)
    {
        if(TextUtils.isEmpty(strType))
        {
            // TextUtils.isEmpty is true for null as well as "", so both return "" here. They are
            // neither logged nor converted.
            return "";
        }
        LogHelper.i("C2DM", "getAlarmStringByType: strType::"+strType +"  : msgDesc::"+msgDesc, null);
        // Every branch below tests the converted value, not the raw code. msgDesc is passed along
        // so the conversion can use it. The log line above records the values as they arrived,
        // before conversion.
        strType = convertMessageType(strType, msgDesc);

        // The array is loaded on every call, even when no branch uses it. Only the AlarmLocal and
        // three Storage branches index into it, at positions 3, 5, 6 and 7. So push_type needs at
        // least 8 entries, or those branches throw ArrayIndexOutOfBoundsException.
        String pushTypes[] = context.getResources().getStringArray(R.array.push_type);
        String messageType = "";
        if(strType.equalsIgnoreCase("AlarmLocal")){
            // Slot 3 of the push_type array, not a single string resource. equalsIgnoreCase means
            // every casing of "AlarmLocal" stops here.
            messageType = pushTypes[3];
        } else if(strType.equalsIgnoreCase("VideoMotion") || strType.equalsIgnoreCase("mobileDetect")) {
            messageType = context.getString(R.string.remote_recotd_type_motion);
        } else if(strType.equalsIgnoreCase("human") || strType.equalsIgnoreCase("HumanDetection")) {
            messageType = context.getString(R.string.message_msgtype_human);
        } else if(strType.equalsIgnoreCase("VideoBlind")) {
            messageType = context.getString(R.string.VideoBlind);
        } else if (strType.equals("StorageNotExist")) {
            // equals is case-sensitive, so only "StorageNotExist" reads slot 5 of push_type.
            // "storageNotExist" falls through to a later branch that uses the StorageNotExist
            // string resource instead. The same holds for the other two Storage codes and slots 6
            // and 7.
            messageType = pushTypes[5];
        } else if (strType.equals("StorageLowSpace")) {
            messageType = pushTypes[6];
        } else if (strType.equals("StorageFailure")) {
            messageType = pushTypes[7];
        } else if (strType.equalsIgnoreCase("NoAnswerCall"))
        {
            // Two different call codes share the door-call label. The DoorbellCall, callEvent and
            // transfer_VideoTalkLog branch further down reuses it too.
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
           // Returns at once instead of assigning. The result is the same as the other branches,
           // because nothing after the chain changes the label before it is returned.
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
            // Two labels are joined with "-" and no spaces. With "Region" and "Appear" the result
            // is "Region-Appear". The Disappear and Cross variants below differ only in the second
            // resource.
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
            // The bare and "transfer_" forms share one label. The "transfer_" codes from several
            // device paths are tested alongside, or after, their bare equivalents.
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
            // This is a case-sensitive substring test. It catches every code that contains
            // "SceneChange" with that exact casing, including prefixed forms. Exact matches were
            // already taken by the equalsIgnoreCase check earlier. Lower-camel forms such as
            // "sceneChange" do not match here and fall through to their own checks further down.
            messageType = context.getString(R.string.push_type_scenechange);
        }
        else if (strType.contains("LeHeadDetection"))
        {
            // The LeHeadDetection substring is shown with the same label as human detection.
            messageType = context.getString(R.string.message_msgtype_human);
        }
        else if (strType.contains("AlarmNet"))
        {
            // contains is case-sensitive. "AlarmNet" and any code carrying it as a substring, such
            // as a "transfer_" form, land here. "alarmNet" does not match and is left to its own
            // exact check further down.
            messageType = context.getString(R.string.push_type_net_alarm);
        }
        else if (strType.contains("AlarmIPC") || strType.equalsIgnoreCase("alarmIPC"))
        {
            // The contains test takes any code holding "AlarmIPC" with this casing. The
            // equalsIgnoreCase test adds the other casings of the bare code only, not prefixed
            // ones.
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
            // Both the spaced and unspaced spellings map to the same label. equalsIgnoreCase does
            // not ignore the space, so each spelling needs its own test.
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
            // This is a substring test. Any code containing "AreaAlarm" with this casing gets the
            // intrusion label, whatever prefix or suffix it has.
            messageType = context.getString(R.string.push_type_intrusion_alarm);
        }
        else if (strType.contains("SystemTamper"))
        {
            // The SystemTamper substring shares the sensor-abnormal label with SensorAbnormal and
            // ChassisIntruded.
            messageType = context.getString(R.string.message_msgtype_sensorabnormal);
        }
        else if (strType.contains("ZoneModuleLost"))
        {
            // Substring test. It only runs for codes that did not equal "ModuleLost" ignoring case
            // above, and both branches give the same offline label.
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
            // contains("StayDetection") would also match "QueueStayDetection". That code keeps its
            // own queue label only because its exact check sits higher in the chain. Moving this
            // contains test above it would change that label.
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
            // The match is case-sensitive on purpose. "VideoLoss" gets the offline label here,
            // while "videoLoss" skips this branch and gets the video-loss label in a later branch.
            // Switching to equalsIgnoreCase would send both to this label.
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
			messageType = context.getString(R.string.solar_alarm_low_battery);
		}
		else if (strType.equalsIgnoreCase("Battery sufficiently charged") || strType.equalsIgnoreCase("transfer_SCADADevAlarm_BatteryRestored")) {
			messageType = context.getString(R.string.solar_alarm_nattery_sufficiently_charged);
		}
        else if (strType.equalsIgnoreCase("SmartMotionHuman") || strType.equalsIgnoreCase("smdHuman")) {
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
            // With no _Appear/_Cross/_Disappear suffix, the label stops after the object part, for
            // example "Region-Person".
            messageType = context.getString(R.string.push_type_crossregion_detection)+"-"+context.getString(R.string.remote_type_intellect_person);
        }
        else if(strType.equalsIgnoreCase("aiPerArea_Appear")){
            // Three parts joined with "-": the region label, the person label, then the event
            // label. With "Region", "Person" and "Appear" the result is "Region-Person-Appear".
            messageType = context.getString(R.string.push_type_crossregion_detection)+"-"+context.getString(R.string.remote_type_intellect_person)+"-"+context.getString(R.string.push_msg_appear);
        }
        else if(strType.equalsIgnoreCase("aiPerArea_Cross")){
            messageType = context.getString(R.string.push_type_crossregion_detection)+"-"+context.getString(R.string.remote_type_intellect_person)+"-"+context.getString(R.string.push_msg_cross);
        }
        else if(strType.equalsIgnoreCase("aiPerArea_Disappear")){
            messageType = context.getString(R.string.push_type_crossregion_detection)+"-"+context.getString(R.string.remote_type_intellect_person)+"-"+context.getString(R.string.push_msg_disappear);
        }
        else if(strType.equalsIgnoreCase("animalArea")){
            // Same three-part scheme as the person codes, with the animal label as the middle
            // part.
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
            // Same scheme with the vehicle label as the middle part. The nonmotor codes below use
            // alarm_object_nonmotor in that position.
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
            // The unknown-object codes carry no object part. The bare code gives only the region
            // label, and the suffixed forms give "Region-Event".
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
            // Line codes use ":" rather than "-" as the separator, again with no spaces. With
            // "Line" and "Person" the result is "Line:Person".
            messageType = context.getString(R.string.push_type_crossLine_detection) + ":" + context.getString(R.string.remote_type_intellect_person);
        }
        else if(strType.equalsIgnoreCase("aiVehLine")){
            messageType = context.getString(R.string.push_type_crossLine_detection) + ":" + context.getString(R.string.alarm_object_vehicle);
        }
        else if(strType.equalsIgnoreCase("aiNonVehLine")){
            messageType = context.getString(R.string.push_type_crossLine_detection) + ":" + context.getString(R.string.alarm_object_nonmotor);
        }
        else if(strType.equalsIgnoreCase("aiUnknownLine")){
            // The unknown-object line code gives the bare cross-line label with no ":" part.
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
            // Face detection from the AI code and from the "transfer_" code share the label used
            // by FaceDetection.
            messageType = context.getString(R.string.push_face);
        }
        else if(strType.equalsIgnoreCase("aiAFaceCompa") || strType.equalsIgnoreCase("aiFriendFaceCompa") || strType.equalsIgnoreCase("aiStrangerFaceCompa") || strType.equalsIgnoreCase("rtFaceCompa")
                || strType.equalsIgnoreCase("transfer_FaceRecognition")) {
            // Several face-comparison codes, including the "transfer_" one, collapse into a single
            // label.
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
            // Only "storageNotExist" in exactly this casing, or any casing of the "transfer_"
            // form, uses this resource. "StorageNotExist" was already sent to push_type slot 5.
            messageType = context.getString(R.string.StorageNotExist);
        }
        else if ((strType.equalsIgnoreCase("transfer_StorageFailure")) || (strType.equals("storageFailure"))) {
            // Same case rule as the branch above: only exact "storageFailure" or any casing of
            // "transfer_StorageFailure".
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
            // The _Limit and _All crowd codes both use the people-count limit label. Only _Density
            // has its own.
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
            // The result of getValueFromDesc for the doorIndexName key of msgDesc is appended
            // right after the label. This call adds no separator.
            messageType = context.getString(R.string.door_time_out) + getValueFromDesc("doorIndexName", msgDesc);
        }
        else if (strType.equalsIgnoreCase("transfer_Duress")) {
            messageType = context.getString(R.string.stress_alarm);
        }
        else if (strType.equalsIgnoreCase("transfer_BreakIn")) {
            // As with the door-not-closed case, the doorIndexName value from msgDesc is appended
            // to the label with no separator added here.
            messageType = context.getString(R.string.someone_broke_in) + getValueFromDesc("doorIndexName", msgDesc);
        }
        else if (strType.equalsIgnoreCase("transfer_ChassisIntruded")) {
            // Same label as the untransferred ChassisIntruded code, but this form also appends the
            // doorIndexName value from msgDesc.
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
            // The joining word " from " is a literal, not a resource, so it is the same in every
            // locale. With labels "Cry" and "Audio" the result is "Cry from Audio". The other
            // Audio* branches below follow the same pattern.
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
            // Only "videoLoss" in this exact casing, or any casing of "transfer_VideoLoss", gets
            // the video-loss label here. "VideoLoss" was already mapped to the offline label.
            messageType = context.getString(R.string.message_push_video_loss);
        }
        else if (strType.equalsIgnoreCase("transfer_StorageHealthAlarm")) {
            messageType = context.getString(R.string.message_sd_card_health_not_enough);
        }
        else if (strType.equalsIgnoreCase("realstreamResolution")) {
            messageType = context.getString(R.string.message_resolution_ratio_change);
        }
        else if (strType.equalsIgnoreCase("sleep")) {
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
            // The short code and the "transfer_" file-system-check code give the same
            // recovery-success label. The failure pair below works the same way.
            messageType = context.getString(R.string.Device_SD_Recover_Success);
        }
        else if ((strType.equalsIgnoreCase("diskCheckFail")) || (strType.equalsIgnoreCase("transfer_StorageFileSystemCheckFailed"))) {
            messageType = context.getString(R.string.Device_SD_Recover_Fail);
        }
        else if (strType.equalsIgnoreCase("storageForcerMove")) {
            messageType = context.getString(R.string.Message_Disk_Unrecognized);
        }
        else if ((strType.equalsIgnoreCase("storageCard")) || (strType.equalsIgnoreCase("transfer_StorageNeedFileSystemCheck"))) {
            // Two unrelated-looking codes share the "SD abnormal, check needed" label.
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
            // Unknown-object moving codes reuse the fast-move label rather than an AI moving
            // label.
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
            // Any code not matched above falls back to the unknown-alarm text. So a non-empty code
            // never yields "" from this method unless the resource itself is empty.
            messageType = context.getString(R.string.push_type_unkown_alarm);
        }
        // The single exit for every branch except the GasSensor one, which returns early with the
        // same effect.
        return messageType;
    }

    /**
     * Reads {@code value} from the JSON in {@code msgDesc}; a non-empty result is prefixed with {@code head}.
     */
    private static String getValueFromDesc(String value, String msgDesc, String head){
        // null and "" both return "" without attempting a parse.
        if(TextUtils.isEmpty(msgDesc)) {
            return "";
        } else {
            String value2 = "";
            try {
                // If msgDesc is not a JSON object, the constructor throws JSONException. value2 is
                // then still "", so the method returns "".
                JSONObject msgDescJson = new JSONObject(msgDesc);
                // optString gives "" when the key is absent, so a missing key falls through to an
                // empty result with no head.
                value2 = msgDescJson.optString(value);
                if(!TextUtils.isEmpty(value2)) {
                    // head is added only in front of a non-empty value, so a missing key never
                    // yields a bare head. For example, {"doorIndexName":"2"} with head ":" gives
                    // ":2".
                    value2 = head + value2;
                }
            } catch (JSONException e) {
                // The parse error is only printed. The caller still gets "" and carries on.
                e.printStackTrace();
            }

            return value2;
        }
    }
}
