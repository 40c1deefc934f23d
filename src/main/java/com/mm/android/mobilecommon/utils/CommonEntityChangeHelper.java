/*
 * Converts an alarm type name given as text into a fixed integer code through one exact-match
 * switch, and returns -1 for names it does not know. The single static method keeps no state, so
 * calls need no particular order.
 */
package com.mm.android.mobilecommon.utils;

public class CommonEntityChangeHelper {
    /**
     * Each name maps to one code and no two cases share a code, so a code leads back to one name;
     * the codes are not contiguous, since no case returns 1, 7, 8, 32, or 34 to 38.
     */
    public static int parseAlarmType(String alarmType) {
        // A switch on a String calls hashCode and then equals on alarmType, so a null argument
        // throws NullPointerException instead of returning -1, and matching is case-sensitive.
        switch (alarmType) {
            case "videoMotion":
                return 0;
            case "crossRegionDetection":
                return 2;
            case "crossLineDetection":
                return 3;
            case "transfer_SceneChange":
                return 4;
            case "videoBlind":
                return 5;
            case "transfer_FaceRecognition":
                return 6;
            case "transfer_VideoUnFocus":
                return 9;
            case "transfer_TrafficJunction":
                return 10;
            case "transfer_NetMonitorAbort":
                return 11;
            case "transfer_LeftDetection":
                return 12;
            case "transfer_TakenAwayDetection":
                return 13;
            case "transfer_StorageNotExist":
                return 14;
            case "transfer_StorageLowSpace":
                return 15;
            case "transfer_StorageFailure":
                return 16;
            case "smdHuman":
                return 17;
            case "smdVehicle":
                return 18;
            case "transfer_AlarmIPC":
                return 19;
            case "transfer_AnatomyTempDetect":
                return 20;
            case "transfer_MoveDetection":
                return 21;
            case "transfer_AlarmNet":
                return 22;
            case "transfer_WanderDetection":
                return 23;
            case "hoveringAlarm":
                return 24;
            case "alarmLocal":
                return 25;
            case "fireAlarm":
                return 26;
            case "smokingDetect":
                return 27;
            case "phoneCallDetect":
                return 28;
            // Matching is on the whole string, so names that share a prefix stay apart:
            // "transfer_CrowdDetection_Limit" gives 29, "transfer_CrowdDetection_Density" gives 30
            // and plain "transfer_CrowdDetection" gives 33.
            case "transfer_CrowdDetection_Limit":
                return 29;
            case "transfer_CrowdDetection_Density":
                return 30;
            case "transfer_SCADADevAlarm":
                return 31;
            case "transfer_CrowdDetection":
                return 33;
            case "transfer_ObjectRemovalDetection_Bag":
                return 39;
            case "transfer_ObjectRemovalDetection_NonMotor":
                return 40;
            case "transfer_ObjectPlacementDetection_Bag":
                return 41;
            case "transfer_ObjectPlacementDetection_NonMotor":
                return 42;
            case "alarmPIR":
                return 43;
            case "storageAbnormal":
                return 44;
            case "storageOverload":
                return 45;
            case "audioMutation":
                return 46;
            case "transfer_VideoLoss":
                return 58;
            case "fightDetection":
                return 60;
            case "tumbleDetection":
                return 61;
            case "distanceDetection":
                return 62;
            case "manNumDetection":
                return 63;
            case "storageNotEnough":
                return 64;
            case "transfer_StorageHealthAlarm":
                return 65;
            case "aiFaceDetect":
                return 66;
            case "smdAnimal":
                return 67;
        }
        // Any name without a case ends up here, including one that differs only in letter case,
        // such as "VideoMotion", which yields -1 instead of 0.
        return -1;
    }
}
