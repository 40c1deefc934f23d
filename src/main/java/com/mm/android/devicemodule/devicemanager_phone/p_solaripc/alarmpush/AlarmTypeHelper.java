/*
 * Translates integer alarm type codes into a localized display name, into a fixed English event
 * code, and into a yes/no check, using separate switch tables that do not cover the same codes. A
 * single stateless instance is created lazily through double-checked locking. Types without a
 * match give an empty string from both lookups. isKnownAlarmType is true for exactly the types
 * that getAlarmTypeCode maps, except 25.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc.alarmpush;

import android.content.Context;

import resources6.StringRes2;

/**
 * desc :消息类型转换
 */

public class AlarmTypeHelper {
    /**
     * volatile makes any thread that reads a non-null mInstance also see the fully constructed
     * object, which the double-checked locking in getInstance depends on.
     */
    private volatile static AlarmTypeHelper mInstance = null;

    public static AlarmTypeHelper getInstance(){
        // The outer check skips locking once the instance exists; the inner one, under the class
        // lock, stops two threads that both saw null from each building an instance.
        if(mInstance==null){
            synchronized (AlarmTypeHelper.class) {
                if (mInstance == null) {
                    mInstance = new AlarmTypeHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Picks a string resource id per type, then loads it from context. Several types share one
     * name: 36 and 57 both give alarm_object_left_detection, and 47 and 51 both give
     * alarm_audio_anomaly.
     */
    public String getAlarmTypeName(Context context ,int alarmType){
        int string_id;
        switch (alarmType){
            case 0:
                string_id = StringRes2.alarm_video_motion;
                break;
            case 1:
                string_id = StringRes2.alarm_type_1;
                break;
            case 2:
                string_id = StringRes2.alarm_cross_region_detection;
                break;
            case 3:
                string_id = StringRes2.alarm_cross_line_detection;
                break;
            case 4:
                string_id = StringRes2.alarm_scene_change;
                break;
            case 5:
                string_id = StringRes2.alarm_video_blind;
                break;
            case 6:
                string_id = StringRes2.alarm_face_detection;
                break;
            case 8:
                string_id = StringRes2.alarm_type_8;
                break;
            case 9:
                string_id = StringRes2.alarm_video_unfocus;
                break;
            case 17:
                string_id = StringRes2.alarm_smart_motion_human;
                break;
            case 18:
                string_id = StringRes2.alarm_smart_motion_vehicle;
                break;
            case 21:
                string_id = StringRes2.alarm_move_detection;
                break;
            case 23:
                string_id = StringRes2.alarm_wander_detection;
                break;
            case 25:
                string_id = StringRes2.alarm_local;
                break;
            case 34:
                string_id = StringRes2.alarm_type_34;
                break;
            case 35:
                string_id = StringRes2.alarm_object_removal_detection;
                break;
            case 36:
            case 57:
                string_id = StringRes2.alarm_object_left_detection;
                break;
            case 47:
            case 51:
                string_id = StringRes2.alarm_audio_anomaly;
                break;
            case 48:
                string_id = StringRes2.alarm_type_48;
                break;
            case 49:
                string_id = StringRes2.alarm_type_49;
                break;
            case 50:
                string_id = StringRes2.alarm_type_50;
                break;
            case 52:
                string_id = StringRes2.alarm_audio_mutation;
                break;
            case 53:
                string_id = StringRes2.alarm_rioter_detection;
                break;
            case 54:
                string_id = StringRes2.alarm_taken_away_detection;
                break;
            case 55:
                string_id = StringRes2.alarm_parking_detection;
                break;
            case 56:
                string_id = StringRes2.alarm_passive_infrared;
                break;
            case 58:
                string_id = StringRes2.alarm_over_voltage;
                break;
            case 59:
                string_id = StringRes2.alarm_under_voltage;
                break;
            case 62:
                string_id = StringRes2.alarm_remove_protection;
                break;
            case 63:
                string_id = StringRes2.alarm_man_num_detection;
                break;
            case 67:
                string_id = StringRes2.alarm_smart_motion_animal;
                break;
            default:
                // Unlisted types, for example 7, 10 or 60, fall through to id 0.
                string_id = 0;
                break;
        }
        // Android never assigns resource id 0, so it marks "no name": the result is "" and context
        // is not touched.
        return string_id==0?"":context.getString(string_id);
    }

    /**
     * Covers fewer types than getAlarmTypeName: 1, 8, 34, 47, 48 and 49 have display names but
     * return "" here. Example: 47 and 51 share a display name, yet only 51 yields "AudioAnomaly";
     * 36 and 57 also share a name but get different codes here.
     */
    public String getAlarmTypeCode(int alarmType) {
        String alarmTypeCode;
        switch (alarmType){
            case 56:
                alarmTypeCode = "PassiveInfrared";
                break;
            case 5:
                alarmTypeCode = "VideoBlind";
                break;
            case 52:
                alarmTypeCode = "AudioMutation";
                break;
            case 6:
                alarmTypeCode = "FaceDetection";
                break;
            case 18:
                alarmTypeCode = "SmartMotionVehicle";
                break;
            case 17:
                alarmTypeCode = "SmartMotionHuman";
                break;
            case 57:
                alarmTypeCode = "LeftDetection";
                break;
            case 23:
                alarmTypeCode = "WanderDetection";
                break;
            case 53:
                alarmTypeCode = "RioterDetection";
                break;
            case 54:
                alarmTypeCode = "TakenAwayDetection";
                break;
            case 55:
                alarmTypeCode = "ParkingDetection";
                break;
            case 51:
                alarmTypeCode = "AudioAnomaly";
                break;
            case 58:
                alarmTypeCode = "OverVoltage";
                break;
            case 59:
                alarmTypeCode = "UnderVoltage";
                break;
            case 63:
                alarmTypeCode = "ManNumDetection";
                break;
            case 35:
                alarmTypeCode = "ObjectRemovalDetection";
                break;
            case 36:
                alarmTypeCode = "ObjectPlacementDetection";
                break;
            case 62:
                alarmTypeCode = "RemoveProtection";
                break;
            case 0:
                alarmTypeCode = "VideoMotion";
                break;
            case 21:
                alarmTypeCode = "MoveDetection";
                break;
            case 9:
                alarmTypeCode = "VideoUnFocus";
                break;
            case 67:
                alarmTypeCode = "SmartMotionAnimal";
                break;
            case 4:
                alarmTypeCode = "SceneChange";
                break;
            case 3:
                alarmTypeCode = "CrossLineDetection";
                break;
            case 2:
                alarmTypeCode = "CrossRegionDetection";
                break;
            // 25 and 50 share "AlarmLocal" even though their display names differ (alarm_local
            // versus alarm_type_50).
            case 25:
            case 50:
                alarmTypeCode = "AlarmLocal";
                break;
            // Returning "" rather than null lets callers compare or concatenate the result without
            // a null check.
            default:
                alarmTypeCode = "";
                break;
        }
        return alarmTypeCode;
    }

    /**
     * Matches the 26 types with a non-empty getAlarmTypeCode result other than 25. Example: 50 is
     * known and 25 is not, although both map to "AlarmLocal", and 47 is not known although it has
     * a display name.
     */
    public boolean isKnownAlarmType(int alarmType) {
        return alarmType == 0 || alarmType == 56 || alarmType == 50 || alarmType == 6 || alarmType == 51
                || alarmType == 52 || alarmType == 17 || alarmType == 18 || alarmType == 36 || alarmType == 35
                || alarmType == 3 || alarmType == 2 || alarmType == 57 || alarmType == 21 || alarmType == 53
                || alarmType == 54 || alarmType == 55 || alarmType == 23 || alarmType == 5 || alarmType == 4
                || alarmType == 58 || alarmType == 59 || alarmType == 63 || alarmType == 67 || alarmType == 62
                || alarmType == 9;
    }
}
