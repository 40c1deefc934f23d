/*
 * Static helpers that build and take apart the "$"-joined identifier strings for devices,
 * channels, alarm peripherals and APs. They also map raw model and catalog strings onto
 * UniDeviceInfo's enums, parse time strings, and convert between UniDeviceInfo.Function bit codes
 * and comma-separated name lists. Identifiers nest: a device uuid is "sn$type", and channel and
 * peripheral uuids add a third "$index" segment, so the getters split on "$" and read the first,
 * second or last segment. The uuid and catalog parsers return a fallback for empty input ("", -1,
 * 4 or UNKNOWN) instead of throwing. No state is kept between calls, so the methods can be used in
 * any order.
 */
package com.mm.android.mobilecommon.entity;

import android.text.TextUtils;

import com.mm.android.mobilecommon.utils.LogUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RestApiUtil {
    public static final String TAG = "RestApiUtil";

    /**
     * Joins with one "$": ("SN", "IPC") gives "SN$IPC", and a null argument becomes the text
     * "null" through string concatenation. getDeviceUuidByChannelUuid and getDeviceUuidByApUuid
     * rebuild device uuids through this method.
     */
    public static String createDeviceUuid(String snCode, String deviceType) {
        String uuid = snCode + "$" + deviceType;
        LogUtil.d("TAG", "uuid : " + uuid);
        return uuid;
    }

    /**
     * Builds "sn$type$index", e.g. ("SN", "IPC", 3) gives "SN$IPC$3", the device uuid followed by
     * the index.
     */
    public static String createChannelUuid(String snCode, String deviceType, int deviceIndex) {
        String uuid = snCode + "$" + deviceType + "$" + deviceIndex;
        LogUtil.d("TAG", "uuid : " + uuid);
        return uuid;
    }

    /**
     * Maps a raw model string to a DeviceType by testing substrings, suffixes and exact matches in
     * a fixed order, so the first branch that fits wins. Strings containing "IPC" use only the
     * first group: "IPC-HFW1320" becomes IPC_HFW, and an unmatched "IPC-X" becomes plain IPC. All
     * other strings use the second group, where a string that fits nothing stays UNKNOWN, as do
     * null and empty input.
     */
    public static UniDeviceInfo.DeviceType getDeviceType(String deviceStr) {
        UniDeviceInfo.DeviceType deviceType = UniDeviceInfo.DeviceType.UNKNOWN;
        if (deviceStr == null || TextUtils.isEmpty(deviceStr)) {
            return deviceType;
        }
        if (deviceStr.contains(UniDeviceInfo.DeviceType.IPC.toString())) {
            // Order decides overlaps: "C15-T" is tested before "TC15", so "IPC-C15-TC15", which
            // holds both, gives IPC_TK3.
            if (deviceStr.contains("C15-T")) {
                deviceType = UniDeviceInfo.DeviceType.IPC_TK3;
            } else if (deviceStr.contains("TC15")) {
                deviceType = UniDeviceInfo.DeviceType.IPC_TC3;
            } else if (deviceStr.contains("KW12")) {
                deviceType = UniDeviceInfo.DeviceType.IPC_KW12W;
            } else if (deviceStr.contains("HFW")) {
                deviceType = UniDeviceInfo.DeviceType.IPC_HFW;
            } else if (deviceStr.contains("HDW")) {
                deviceType = UniDeviceInfo.DeviceType.IPC_HDW;
            } else if (deviceStr.contains("TC3")) {
                deviceType = UniDeviceInfo.DeviceType.IPC_TC3;
            } else if (deviceStr.contains("TK3")) {
                deviceType = UniDeviceInfo.DeviceType.IPC_TK3;
            } else {
                deviceType = UniDeviceInfo.DeviceType.IPC;
            }
        } else {
            // Substring tests run before the suffix and exact tests, so "XX-TC3-CK1" gives
            // IPC_TC3, not IPC_KW12W.
            if (deviceStr.contains("TC3")) {
                deviceType = UniDeviceInfo.DeviceType.IPC_TC3;
            } else if (deviceStr.contains("TK3")) {
                deviceType = UniDeviceInfo.DeviceType.IPC_TK3;
            } else if (deviceStr.endsWith("CK1")) {
                deviceType = UniDeviceInfo.DeviceType.IPC_KW12W;
            } else if (deviceStr.endsWith("CQ1")) {
                deviceType = UniDeviceInfo.DeviceType.IPC_HFW;
            } else if (deviceStr.endsWith("CH1")) {
                deviceType = UniDeviceInfo.DeviceType.IPC_HDW;
            } else if (deviceStr.contains("DVR")) {
                deviceType = UniDeviceInfo.DeviceType.DVR;
            } else if (deviceStr.contains("NVR")) {
                deviceType = UniDeviceInfo.DeviceType.NVR;
            } else if (deviceStr.equals("G1")) {
                deviceType = UniDeviceInfo.DeviceType.G1;
            } else if (deviceStr.equals("G10")) {
                deviceType = UniDeviceInfo.DeviceType.BOX;
            } else if (deviceStr.equals("CE-A-TK1")) {
                deviceType = UniDeviceInfo.DeviceType.IPC_TK1;
            } else if (deviceStr.startsWith("CE-C")) {
                deviceType = UniDeviceInfo.DeviceType.IPC_TC1;
            } else if (deviceStr.endsWith("TP1")) {
                deviceType = UniDeviceInfo.DeviceType.IPDOME;
            } else if (deviceStr.contains("IHG")) {
                deviceType = UniDeviceInfo.DeviceType.BOX;
            } else if (deviceStr.equals("PIR")) {
                deviceType = UniDeviceInfo.DeviceType.INFRARED_SENSOR;
            } else if (deviceStr.equals("IS")) {
                deviceType = UniDeviceInfo.DeviceType.JACK;
            } else if (deviceStr.equals("MV")) {
                deviceType = UniDeviceInfo.DeviceType.MOVE_SENSOR;
            } else if (deviceStr.equals("CameraAlarm")) {
                deviceType = UniDeviceInfo.DeviceType.CameraAlarm;
            } else if (deviceStr.equals("NVR")) {
                deviceType = UniDeviceInfo.DeviceType.NVR;
            } else if (deviceStr.equals("DVR")) {
                deviceType = UniDeviceInfo.DeviceType.DVR;
            } else if (deviceStr.contains("HCVR")) {
                deviceType = UniDeviceInfo.DeviceType.HCVR;
            } else if (UniDeviceInfo.DeviceType.WP2.getDeviceTypeStr().equals(deviceStr)) {
                deviceType = UniDeviceInfo.DeviceType.WP2;
            } else if (UniDeviceInfo.DeviceType.WP3.getDeviceTypeStr().equals(deviceStr)) {
                deviceType = UniDeviceInfo.DeviceType.WP3;
            } else if (UniDeviceInfo.DeviceType.WM1.getDeviceTypeStr().equals(deviceStr)) {
                deviceType = UniDeviceInfo.DeviceType.WM1;
            } else if (UniDeviceInfo.DeviceType.WD1.getDeviceTypeStr().equals(deviceStr)) {
                deviceType = UniDeviceInfo.DeviceType.WD1;
            } else if (UniDeviceInfo.DeviceType.WR1.getDeviceTypeStr().equals(deviceStr)) {
                deviceType = UniDeviceInfo.DeviceType.WR1;
            } else if (UniDeviceInfo.DeviceType.WE1.getDeviceTypeStr().equals(deviceStr)) {
                deviceType = UniDeviceInfo.DeviceType.WE1;
            } else if (TextUtils.equals("CE-TC5S", deviceStr)) {
                deviceType = UniDeviceInfo.DeviceType.CE_TC5S;
            }
            else if (TextUtils.equals("K4S", deviceStr)) {
                deviceType = UniDeviceInfo.DeviceType.LOCK;
            }
            else if (TextUtils.equals(UniDeviceInfo.DeviceType.WL1.getDeviceTypeStr(), deviceStr)) {
                deviceType = UniDeviceInfo.DeviceType.WL1;
            }
            else if (TextUtils.equals(UniDeviceInfo.DeviceType.WS1.getDeviceTypeStr(), deviceStr)) {
                deviceType = UniDeviceInfo.DeviceType.WS1;
            }
        }
        return deviceType;
    }

    /**
     * Returns the text before the first "$": "SN$IPC$3" gives "SN", and "$IPC" gives "" because
     * the "$" sits at index 0. Input without a "$" also gives "".
     */
    public static String getSnCodeByUuid(String uuid) {
        String snCode = "";
        if (TextUtils.isEmpty(uuid) || !uuid.contains("$")) {
            return snCode;
        }
        int indexOf = uuid.indexOf('$');
        snCode = uuid.substring(0, indexOf);
        LogUtil.d("TAG", "snCode : " + snCode);
        return snCode;
    }

    /**
     * Reads the second "$" segment as a share state when it is all digits, so "SN$2$x" gives 2.
     * Otherwise the result is 4, the same value as UniDeviceInfo.ShareState.Owner. "SN$IPC$3"
     * gives 4 because "IPC" is not numeric, and "SN$" gives 4 because split drops the trailing
     * empty segment and leaves one element.
     */
    public static int getShareStateByChannelUuid(String uuid) {
        int shareState = 4;
        if (TextUtils.isEmpty(uuid) || !uuid.contains("$")) {
            return shareState;
        }
        String[] strings = uuid.split("\\$");
        if (strings != null && strings.length >= 2) {
            if (!TextUtils.isEmpty(strings[1]) && strings[1].matches("\\d+")) {
                // A digit run beyond the int range passes the regex but makes parseInt throw
                // NumberFormatException, which is not caught here.
                shareState = Integer.parseInt(strings[1]);
            } else {
                LogUtil.d("TAG", "shareState : " + strings[1]);
            }
        }
        return shareState;
    }

    /**
     * Keeps the first two segments: "SN$IPC$3" gives "SN$IPC". "SN$" gives "" because the split
     * leaves one element.
     */
    public static String getDeviceUuidByChannelUuid(String channelUuid) {
        String uuid = "";
        if (TextUtils.isEmpty(channelUuid) || !channelUuid.contains("$")) {
            return uuid;
        }
        String[] strings = channelUuid.split("\\$");
        if (strings != null && strings.length >= 2) {
            uuid = createDeviceUuid(strings[0], strings[1]);
            LogUtil.d("TAG", "uuid : " + uuid);
        }
        return uuid;
    }

    /**
     * Appends one "$" segment to whatever is passed: ("SN$IPC", "3") gives "SN$IPC$3". The index
     * is taken as text and not checked for digits.
     */
    public static String createChannelUuidByDeviceUuidAndIndex(String snCode, String index) {
        String uuid = snCode + "$" + index;
        LogUtil.d("TAG", "uuid : " + uuid);
        return uuid;
    }

    /**
     * Parses the text after the last "$" as a non-negative index. "SN$IPC$3" gives 3, while
     * "SN$IPC$", "SN$IPC$x" and input without a "$" give -1. Digits too long for an int make
     * parseInt throw NumberFormatException.
     */
    public static int getIndexByChannelUuid(String channelUuid) {
        int index = -1;
        if (TextUtils.isEmpty(channelUuid) || !channelUuid.contains("$")) {
            return index;
        }
        int lastIndexOf = channelUuid.lastIndexOf('$');
        String indexStr = channelUuid.substring(lastIndexOf + 1, channelUuid.length());
        if (!TextUtils.isEmpty(indexStr) && indexStr.matches("\\d+")) {
            index = Integer.parseInt(indexStr);
        }
        return index;
    }

    /**
     * string2hhmm tries these in the order longFormat, shortFormat, simpleFormat.
     */
    public static final String shortFormat = "HH:mm:ss";
    public static final String simpleFormat = "HH:mm";
    public static final String longFormat = "yyyy-MM-dd HH:mm:ss";

    /**
     * Builds a new SimpleDateFormat in the default locale and time zone on each call, and returns
     * null instead of throwing when parsing fails. DateFormat.parse reads from the start and may
     * stop before the end, so trailing text is not rejected. An invalid pattern in formatStr still
     * throws IllegalArgumentException from the constructor.
     */
    public static Date strToDate(String strDate, String formatStr) {
        DateFormat formatter = new SimpleDateFormat(formatStr);
        Date strtodate = null;
        try {
            strtodate = formatter.parse(strDate);
        } catch (ParseException e) {
        }
        return strtodate;
    }

    /**
     * Tries the most detailed pattern first. "08:30:15" fails the long pattern and parses with
     * "HH:mm:ss", and "08:30" fails both and parses with "HH:mm". The seconds pattern must come
     * before "HH:mm", which would accept "08:30:15" and drop the seconds. Time-only results fall
     * on the epoch day in the default time zone, and null means no pattern matched.
     */
    public static Date string2hhmm(String strDate) {
        Date date = strToDate(strDate, longFormat);
        if (date == null) {
            date = strToDate(strDate, shortFormat);
        }
        if (date == null) {
            date = strToDate(strDate, simpleFormat);
        }
        return date;
    }

    /**
     * Returns false only when the catalog is ARC and the type is G1. Any other combination,
     * including a null catalog or type, returns true. A null uniDeviceInfo throws
     * NullPointerException.
     */
    public static boolean hasVideoAbility(UniDeviceInfo uniDeviceInfo) {
        if (uniDeviceInfo.getCatalog() == UniDeviceInfo.DeviceCatalog.ARC &&
                uniDeviceInfo.getType() == UniDeviceInfo.DeviceType.G1) {
            LogUtil.d("mediaPlay", "DEVICETYPE------>" + uniDeviceInfo.getMode() + "==true");
            return false;
        } else {
            LogUtil.d("mediaPlay", "DEVICETYPE------>" + uniDeviceInfo.getMode() + "==false");
        }
        return true;
    }

    /**
     * Appends ",name" when the value equals exactly one of the eight flags videoMonitor through
     * seniorConfigure, and returns the same buffer. A combined value such as 3, or a flag outside
     * those eight such as healthDiagnosis, matches no case and leaves the buffer unchanged. The
     * leading comma is kept.
     */
    public static StringBuffer FunctionToString(StringBuffer function, int Bitwise) {
        switch (Bitwise) {
            case UniDeviceInfo.Function.videoMonitor:
                function.append(",videoMonitor");
                break;
            case UniDeviceInfo.Function.configure:
                function.append(",configure");
                break;
            case UniDeviceInfo.Function.alarmMsg:
                function.append(",alarmMsg");
                break;
            case UniDeviceInfo.Function.videoRecord:
                function.append(",videoRecord");
                break;
            case UniDeviceInfo.Function.realtime:
                function.append(",realtime");
                break;
            case UniDeviceInfo.Function.localVideoRecord:
                function.append(",localVideoRecord");
                break;
            case UniDeviceInfo.Function.cloudRecordManage:
                function.append(",cloudRecordManage");
                break;
            case UniDeviceInfo.Function.seniorConfigure:
                function.append(",seniorConfigure");
            default:

                break;
        }
        return function;
    }

    /**
     * Tests the eight flags from videoMonitor up to seniorConfigure in ascending order and appends
     * ",name" for each set bit, then drops the first comma. So 5 builds ",videoMonitor,alarmMsg"
     * and returns "videoMonitor,alarmMsg". Zero returns "" at once, and bits 256 and above are not
     * tested, so 256 also returns "".
     */
    public static String FunctionToString(int FunCode) {


        int Bitwise;
        StringBuffer function = new StringBuffer("");
        if (FunCode == 0) {
            return function.toString();
        }
        // 1 is the value of Function.videoMonitor.
        Bitwise = 1;
        if ((FunCode & Bitwise) != 0) {
            function.append(",videoMonitor");
        }
        Bitwise = UniDeviceInfo.Function.configure;
        if ((FunCode & Bitwise) != 0) {
            function.append(",configure");
        }
        Bitwise = UniDeviceInfo.Function.alarmMsg;
        if ((FunCode & Bitwise) != 0) {
            function.append(",alarmMsg");
        }
        Bitwise = UniDeviceInfo.Function.videoRecord;
        if ((FunCode & Bitwise) != 0) {
            function.append(",videoRecord");
        }
        Bitwise = UniDeviceInfo.Function.realtime;
        if ((FunCode & Bitwise) != 0) {
            function.append(",realtime");
        }
        Bitwise = UniDeviceInfo.Function.localVideoRecord;
        if ((FunCode & Bitwise) != 0) {
            function.append(",localVideoRecord");
        }
        Bitwise = UniDeviceInfo.Function.cloudRecordManage;
        if ((FunCode & Bitwise) != 0) {
            function.append(",cloudRecordManage");
        }
        Bitwise = UniDeviceInfo.Function.seniorConfigure;
        if ((FunCode & Bitwise) != 0) {
            function.append(",seniorConfigure");
        }
        // Dropping the first character removes the leading comma. It runs only when something was
        // appended, because substring(1) on an empty buffer would throw.
        if (!TextUtils.isEmpty(function)) {
            return function.substring(1);
        }
        return function.toString();
    }

    /**
     * Turns a name list back into a code by case-sensitive substring search, so separators do not
     * matter: "videoMonitor,alarmMsg" gives 1 | 4 = 5, and null gives 0. It also recognises
     * healthDiagnosis and alarmOperation, which FunctionToString(int) never writes.
     */
    public static int StringToFunction(String function) {
        if (function == null) {
            return 0;
        }
        int FunCode = 0;
        if (function.contains("videoMonitor")) {
            FunCode |= UniDeviceInfo.Function.videoMonitor;
        }
        if (function.contains("configure")) {
            FunCode |= UniDeviceInfo.Function.configure;
        }
        if (function.contains("alarmMsg")) {
            FunCode |= UniDeviceInfo.Function.alarmMsg;
        }
        if (function.contains("videoRecord")) {
            FunCode |= UniDeviceInfo.Function.videoRecord;
        }
        if (function.contains("realtime")) {
            FunCode |= UniDeviceInfo.Function.realtime;
        }
        if (function.contains("localVideoRecord")) {
            FunCode |= UniDeviceInfo.Function.localVideoRecord;
        }
        if (function.contains("cloudRecordManage")) {
            FunCode |= UniDeviceInfo.Function.cloudRecordManage;
        }
        if (function.contains("seniorConfigure")) {
            FunCode |= UniDeviceInfo.Function.seniorConfigure;
        }
        if (function.contains("healthDiagnosis")) {
            FunCode |= UniDeviceInfo.Function.healthDiagnosis;
        }
        if (function.contains("alarmOperation")) {
            FunCode |= UniDeviceInfo.Function.alarmOperation;
        }
        return FunCode;
    }

    /**
     * ORs bitCode into FunCode only when bitCode equals one of the eight flags videoMonitor
     * through seniorConfigure. So (4, 1) gives 5, while (3, 1) and (256, 1) return 1 unchanged.
     */
    public static int StringToFunction(int bitCode, int FunCode) {


        switch (bitCode) {
            case UniDeviceInfo.Function.videoMonitor:
                FunCode |= UniDeviceInfo.Function.videoMonitor;
                break;
            case UniDeviceInfo.Function.configure:
                FunCode |= UniDeviceInfo.Function.configure;
                break;
            case UniDeviceInfo.Function.alarmMsg:
                FunCode |= UniDeviceInfo.Function.alarmMsg;
                break;
            case UniDeviceInfo.Function.videoRecord:
                FunCode |= UniDeviceInfo.Function.videoRecord;
                break;
            case UniDeviceInfo.Function.realtime:
                FunCode |= UniDeviceInfo.Function.realtime;
                break;
            case UniDeviceInfo.Function.localVideoRecord:
                FunCode |= UniDeviceInfo.Function.localVideoRecord;
                break;
            case UniDeviceInfo.Function.cloudRecordManage:
                FunCode |= UniDeviceInfo.Function.cloudRecordManage;
                break;
            case UniDeviceInfo.Function.seniorConfigure:
                FunCode |= UniDeviceInfo.Function.seniorConfigure;
                break;
        }
        return FunCode;
    }

    // Counts the set bits in FunCode.
    public static int quickOne(int FunCode) {
        int Count = 0;
        while (FunCode != 0) {
            // x & (x - 1) clears the lowest set bit, so the loop runs once per set bit: 6 becomes
            // 4, then 0, giving 2. A negative input also ends, after up to 32 rounds; for example,
            // -1 gives 32.
            FunCode = FunCode & (FunCode - 1);
            Count++;
        }
        return Count;
    }

    /**
     * Same "sn$type$index" layout as createChannelUuid.
     */
    public static String createAlarmPeripheralUuid(String snCode, String deviceType, int deviceIndex) {
        String uuid = snCode + "$" + deviceType + "$" + deviceIndex;
        LogUtil.d("TAG", "uuid : " + uuid);
        return uuid;
    }

    /**
     * Compares the string exactly with the enum names ARC, NVR, DVR, HCVR, IPC, SD and IHG. The
     * match is case-sensitive, so "ipc" gives UNKNOWN, as do null and empty input.
     */
    public static UniDeviceInfo.DeviceCatalog getDeviceCatalog(String deviceCatalog) {
        UniDeviceInfo.DeviceCatalog catalog = UniDeviceInfo.DeviceCatalog.UNKNOWN;

        if (TextUtils.isEmpty(deviceCatalog)) {
            return catalog;
        }
        if (UniDeviceInfo.DeviceCatalog.ARC.toString().equals(deviceCatalog)) {
            catalog = UniDeviceInfo.DeviceCatalog.ARC;
        } else if (UniDeviceInfo.DeviceCatalog.NVR.toString().equals(deviceCatalog)) {
            catalog = UniDeviceInfo.DeviceCatalog.NVR;
        } else if (UniDeviceInfo.DeviceCatalog.DVR.toString().equals(deviceCatalog)) {
            catalog = UniDeviceInfo.DeviceCatalog.DVR;
        } else if (UniDeviceInfo.DeviceCatalog.HCVR.toString().equals(deviceCatalog)) {
            catalog = UniDeviceInfo.DeviceCatalog.HCVR;
        } else if (UniDeviceInfo.DeviceCatalog.IPC.toString().equals(deviceCatalog)) {
            catalog = UniDeviceInfo.DeviceCatalog.IPC;
        } else if (UniDeviceInfo.DeviceCatalog.SD.toString().equals(deviceCatalog)) {
            catalog = UniDeviceInfo.DeviceCatalog.SD;
        } else if (UniDeviceInfo.DeviceCatalog.IHG.toString().equals(deviceCatalog)) {
            catalog = UniDeviceInfo.DeviceCatalog.IHG;
        }
        return catalog;
    }

    /**
     * Returns the text after the last "$" with no digit check, unlike getIndexByChannelUuid:
     * "SN$IPC$ap1" gives "ap1", and "SN$" gives "".
     */
    public static String getApIdByApUuid(String apUuid) {
        if (TextUtils.isEmpty(apUuid) || !apUuid.contains("$")) {
            return "";
        }
        int lastIndexOf = apUuid.lastIndexOf('$');
        String apId = apUuid.substring(lastIndexOf + 1, apUuid.length());
        LogUtil.d("TAG", "apId : " + apId);
        return apId;
    }

    /**
     * Follows the same rule as getDeviceUuidByChannelUuid and rejoins the first two segments, so
     * "SN$IPC$ap1" gives "SN$IPC". Fewer than two segments give "".
     */
    public static String getDeviceUuidByApUuid(String apUuid) {
        String uuid = "";
        if (TextUtils.isEmpty(apUuid) || !apUuid.contains("$")) {
            return uuid;
        }
        String[] strings = apUuid.split("\\$");
        if (strings != null && strings.length >= 2) {
            uuid = createDeviceUuid(strings[0], strings[1]);
            LogUtil.d("TAG", "uuid : " + uuid);
        }
        return uuid;
    }
}
