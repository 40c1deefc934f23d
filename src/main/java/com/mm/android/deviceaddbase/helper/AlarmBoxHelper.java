/*
 * Builds the list of alarm parts for an alarm box by querying the logged-in device through
 * INetSDK.QueryDevState. It first asks for the alarm channel count (query type 80) and makes one
 * part for each local alarm input. It then asks for a code ID count (5484) and, if that is
 * nonzero, for the code ID list (5485), turning each entry into a part. getPartTypeByCodeId picks
 * each code ID part's type and getPartTypeName turns a type into its localized name. All methods
 * are static and share no state, so each call queries the device again.
 */
package com.mm.android.deviceaddbase.helper;

import android.content.Context;
import android.content.res.Resources;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_ALARM_CHANNEL_COUNT;
import com.company.NetSDK.NET_CODEID_INFO;
import com.company.NetSDK.NET_GET_CODEID_COUNT;
import com.company.NetSDK.NET_GET_CODEID_LIST;
import com.mm.android.care.common.login.LoginHandle;
import com.mm.android.care.common.mm.db.AlarmBoxDevice;
import com.mm.android.care.common.mm.db.AlarmPart;
import com.mm.android.care.common.utils.LogHelper;

import app.resources2.StringResourceIds;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class AlarmBoxHelper {
    /**
     * The result holds local inputs first, then code ID parts, and every part's alarm box serial
     * is the device IP. A failed channel-count query only drops the local inputs; the code ID
     * queries still run.
     */
    public static ArrayList<AlarmPart> getAlarmParts(Context context, LoginHandle loginHandle, AlarmBoxDevice alarmBoxDevice) {
        AlarmPart alarmPart;
        ArrayList<AlarmPart> parts = new ArrayList<>();
        NET_ALARM_CHANNEL_COUNT alarmChannelCount = new NET_ALARM_CHANNEL_COUNT();
        // local alarm inputs of the box
        if (INetSDK.QueryDevState(loginHandle.handle, 80, alarmChannelCount, 5000)) {
            int alarmcount = alarmChannelCount.nLocalAlarmIn;
            LogHelper.i("dbg_count", "" + alarmcount, null);
            for (int j = 0; j < alarmcount; j++) {
                alarmPart = new AlarmPart();
                alarmPart.setName("Default_Alarm");
                alarmPart.setAlarmboxsn(alarmBoxDevice.getIp());
                // This is string concatenation, not addition: j = 0 gives "100000" and j = 12
                // gives "1000012".
                alarmPart.setSnName("10000" + j);
                alarmPart.setModeState(0);
                alarmPart.setChannelID(j);
                alarmPart.setPartType(9);
                // The placeholder name set above is replaced by the type-9 name plus a 1-based
                // index, so j = 0 is named "<type 9 name> 1".
                alarmPart.setName(getPartTypeName(alarmPart.getPartType(), context) + " " + (j + 1));
                alarmPart.setState(true);
                parts.add(alarmPart);
            }
        }
        LogHelper.i("dbg_", "alarmInNumber" + loginHandle.alarmInNumber, null);
        LogHelper.i("dbg_", "alarmOutNumber" + loginHandle.alarmOutNumber, null);
        LogHelper.i("dbg_", "channelNumber" + loginHandle.channelNumber, null);
        NET_GET_CODEID_COUNT nGetCodeIDCount = new NET_GET_CODEID_COUNT();
        // The success flag is ignored here. The guard below relies only on the count field.
        INetSDK.QueryDevState(loginHandle.handle, 5484, nGetCodeIDCount, 5000);
        LogHelper.i("info", "nCodeIDCount=" + nGetCodeIDCount.nCodeIDCount, null);
        if (nGetCodeIDCount.nCodeIDCount != 0) {
            // The list structure is created with the count just read, before the list query fills
            // it.
            NET_GET_CODEID_LIST nGetCodeIDList = new NET_GET_CODEID_LIST(nGetCodeIDCount.nCodeIDCount);
            if (INetSDK.QueryDevState(loginHandle.handle, 5485, nGetCodeIDList, 5000)) {
                for (NET_CODEID_INFO codeid : nGetCodeIDList.pstuCodeIDInfo) {
                    AlarmPart codeIdPart = new AlarmPart();
                    codeIdPart.setName("Default");
                    codeIdPart.setAlarmboxsn(alarmBoxDevice.getIp());
                    try {
                        LogHelper.i("info", "a:" + new String(codeid.szSerialNumber, "UTF-8"), null);
                        // The serial number bytes are decoded as UTF-8 and used as the part's SN
                        // name.
                        codeIdPart.setSnName(new String(codeid.szSerialNumber, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    codeIdPart.setModeState(0);
                    codeIdPart.setChannelID(codeid.nChannel);
                    // The type decides both the display name below and whether the part is added
                    // at all.
                    codeIdPart.setPartType(getPartTypeByCodeId(codeid));
                    codeIdPart.setName(getPartTypeName(codeIdPart.getPartType(), context));
                    LogHelper.i("info", "codeid.bEnable=" + codeid.bEnable, null);
                    // Unlike local inputs, which are always enabled, a code ID part takes its
                    // enabled state from the device.
                    codeIdPart.setState(codeid.bEnable);
                    // parts of type 8 are not listed
                    if (getPartTypeByCodeId(codeid) != 8) {
                        parts.add(codeIdPart);
                    }
                }
            }
        }
        return parts;
    }

    /**
     * Maps a code ID entry to a part type. For emType 2 the sense method decides: for example,
     * sense 9 gives 11 and sense 4 gives 14. Other emType values map directly (5 to 5, 3 to 3, 7
     * to 8, 8 to 13). Any unlisted value in either branch falls back to 0, which is also what
     * sense 5 maps to.
     */
    private static int getPartTypeByCodeId(NET_CODEID_INFO codeid) {
        LogHelper.i("info", "codeid.emType=" + codeid.emType + ",codeid.emSenseMethod=" + codeid.emSenseMethod, null);
        if (codeid.emType == 2) {
            int i = codeid.emSenseMethod;
            if (i == 1) {
                return 4;
            }
            if (i == 5) {
                return 0;
            }
            if (i == 3) {
                return 6;
            }
            if (i == 6) {
                return 7;
            }
            if (i == 9) {
                return 11;
            }
            if (i == 7) {
                return 10;
            }
            if (i == 10) {
                return 12;
            }
            return i == 4 ? 14 : 0;
        } else if (codeid.emType == 5) {
            return 5;
        } else {
            if (codeid.emType == 3) {
                return 3;
            }
            if (codeid.emType == 7) {
                return 8;
            }
            return codeid.emType == 8 ? 13 : 0;
        }
    }

    /**
     * Looks up the localized name for a part type. Types 1 and 2, and any value outside 0 to 14,
     * return an empty string, so such a part would get an empty or index-only name.
     */
    private static String getPartTypeName(int partType, Context context) {
        Resources resources = context.getResources();
        switch (partType) {
            case 0:
                return resources.getString(StringResourceIds.partType0Name);
            case 3:
                return resources.getString(StringResourceIds.partType3Name);
            case 4:
                return resources.getString(StringResourceIds.partType4Name);
            case 5:
                return resources.getString(StringResourceIds.partType5Name);
            case 6:
                return resources.getString(StringResourceIds.partType6Name);
            case 7:
                return resources.getString(StringResourceIds.partType7Name);
            case 8:
                return resources.getString(StringResourceIds.partType8Name);
            case 9:
                return resources.getString(StringResourceIds.partType9Name);
            case 10:
                return resources.getString(StringResourceIds.partType10Name);
            case 11:
                return resources.getString(StringResourceIds.partType11Name);
            case 12:
                return resources.getString(StringResourceIds.partType12Name);
            case 13:
                return resources.getString(StringResourceIds.partType13Name);
            case 14:
                return resources.getString(StringResourceIds.partType14Name);
            default:
                return "";
        }
    }

    public enum AlarmBoxMode {
        OUTSIDE,
        HOME,
        CUSTOM
    }
}
