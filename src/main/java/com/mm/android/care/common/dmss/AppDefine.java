/*
 * Collects the app's fixed values in one interface with nested groups: push message type names,
 * alarm type strings with their numeric alarm ids, extra keys, request and result codes,
 * stored-setting names, player flags, file path segments, device ability names and two enums. No
 * method, mutable field or logic appears here; each field is implicitly public static final, and
 * all but CPU_NUMS are compile-time constants. The String values act as keys or type tags that
 * mean something only through exact, case-sensitive equality. The int values live in separate
 * numbering spaces, so equal numbers in different groups carry unrelated meanings and are not
 * interchangeable.
 */
package com.mm.android.care.common.dmss;

/**
 * Classes that implement AppDefine can use these names unqualified; other code reads them as
 * AppDefine.NAME or AppDefine.Group.NAME. Nested interfaces and enums declared inside an interface
 * are implicitly public and static, so no instance is ever needed. javac copies every compile-time
 * constant into each class that reads it, so a changed value reaches another class only after that
 * class is recompiled as well.
 */
public interface AppDefine {
    /**
     * Two lowercase variant tags. String.equals is case-sensitive, so text such as "Plus" or
     * "LITE" matches neither constant and falls through any branch keyed on them.
     */
    public final static String VERSION_PLUS = "plus";
    public final static String VERSION_LITE = "lite";
    /**
     * Holds the four-letter text NULL, not a null reference. For a null s, s.equals(STRING_NULL)
     * throws, while STRING_NULL.equals(s) returns false without throwing. A null check and a check
     * for this text are therefore two separate tests, and passing one says nothing about the
     * other.
     */
    public final static String STRING_NULL = "NULL";
    /**
     * Date pattern letters: yyyy is the year, MM the month, dd the day, HH the hour from 0 to 23,
     * and lowercase mm the minute; swapping MM and mm puts minutes in the month slot. Formatted
     * output is always 4+1+2+1+2+1+2+1+2 = 16 characters. It carries no seconds and no zone, so
     * formatting a time and parsing it back drops the seconds and reads the text in the
     * formatter's own zone.
     */
    public final static String DATE_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * 1000 is above every int in IntentCode, whose largest value is 403, so this value never
     * equals one of those codes when both are compared against the same int.
     */
    public final static int SHARE_ACCOUNT_LIST = 1000;

    /**
     * 256 equals 16 * 16, the square of SURFACEVIEW_COUNT and of the largest split mode,
     * SPLIT_MODE_SIXTEEN.
     */
    public static final int WINDOWCOUNT = 256;

    /**
     * 16 matches SplitModeDefine.SPLIT_MODE_SIXTEEN, the largest split mode declared here.
     */
    public static final int SURFACEVIEW_COUNT = 16;

    /**
     * The product is folded at compile time to 30720, which is 30 KiB when counted in bytes; the
     * field stays a compile-time constant despite being written as an expression.
     */
    public static final int BUFFERLEN = 30 * 1024;

    /**
     * This is the only field in AppDefine that is not a compile-time constant, because it comes
     * from a method call. It is computed once, when the interface is initialized, and reading it
     * is the thing that triggers that initialization; reading the other, inlined constants does
     * not. Runtime.availableProcessors() returns at least 1. The value reflects the processors
     * available at that moment and is not refreshed if that count changes later.
     */
    public static final int CPU_NUMS = Runtime.getRuntime().availableProcessors();

    /**
     * A fixed count of 3, independent of CPU_NUMS, so it does not grow or shrink with the device's
     * processor count.
     */
    public static final int POOL_SIZE = 3;

    /**
     * 1024 is 2^10; BUFFERLEN is 30 times this (30720 / 1024 = 30).
     */
    public static final int CHANNELBUFLEN = 1024;

    /**
     * NORMALMODE and PUSHMODE form a pair of 0 and 1; any other int equals neither and matches no
     * branch keyed on them.
     */
    public static final int NORMALMODE = 0;

    public static final int PUSHMODE = 1;

    /**
     * Two text tags for opening several channels or a single one; they are matched as exact
     * lowercase text.
     */
    public static final String OPEN_MULTI_CHANNELS = "multiopen";
    public static final String OPEN_ONE_CHANNEL = "singleopen";

    /**
     * The five values run from 0 to 4 without gaps. The PUSH_RETURN group below starts at 100, so
     * the two groups never share a value, and a single int shows which group it belongs to.
     */
    public static final int PUSH_PLAYBACK_VIDEO = 0;
    public static final int PUSH_PLAYBACK_PIC = 1;
    public static final int PUSH_PREVIEW = 2;
    public static final int PUSH_NOANSWER_CALL = 3;
    public static final int PUSH_DB_CALL = 4;

    /**
     * Runs from 100 to 104 without gaps. PUSH_REQUEST_REAPLAY keeps its spelling as written, since
     * the constant name, not the value, is what Java code refers to.
     */
    public static final int PUSH_RETURN = 100;
    public static final int PUSH_REQUEST_PLAYBACK = 101;
    public static final int PUSH_REQUEST_PLAYBACK_IMG = 102;
    public static final int PUSH_REQUEST_DISK = 103;
    public static final int PUSH_REQUEST_REAPLAY = 104;

    /**
     * Its value, "isWiredAlarmDevice", differs from IntentKey.PUSH_IS_WIRE_ALARM
     * ("isPushWireAlarm") and from PUSH_IS_WIRE_ALARM_SINGLE. These are three distinct keys, and
     * data stored under one cannot be read through another.
     */
    public static final String PUSH_IS_WIRED_ALARM_DEVICE = "isWiredAlarmDevice";

    // 推送消息类型
    public static final String PUSH_TYPE_ACLOSS = "ACLoss";
    /**
     * The push type list is kept in ASCII order of constant name, with an underscore sorting after
     * letters, so a new entry has exactly one place to go. Values are compared as exact,
     * case-sensitive text. Most are PascalCase, but the PUSH_TYPE_SMOKE_ entries and the gwMsg_
     * entries start lowercase, and the value casing must be kept exactly as written for equality
     * to hold.
     */
    public static final String PUSH_TYPE_ALARM_BOX = "AlarmBoxAlarm";
    public static final String PUSH_TYPE_ALARM_LOCAL = "AlarmLocal";
    public static final String PUSH_TYPE_ANATOTEMP_DETECT = "AnatomyTempDetectToPhone";
    public static final String PUSH_TYPE_ANTI_PASS_ALARM = "AccessControl";
    public static final String PUSH_TYPE_AREAALARM = "AreaAlarm";
    public static final String PUSH_TYPE_AUDIO_DETECTION = "AudioAnomaly";
    public static final String PUSH_TYPE_AUDIO_MUTATION = "AudioMutation";
    public static final String PUSH_TYPE_BLACK_LIST_ALARM = "AccessControlBlacklist";
    public static final String PUSH_TYPE_BREAK_IN = "BreakIn";
    /**
     * "CallNoAnswered" and PUSH_TYPE_NOANSWER_CALL's "NoAnswerCall" use the same words in a
     * different order and are two distinct values; neither matches the other.
     */
    public static final String PUSH_TYPE_CALL_NOANSWERED = "CallNoAnswered";
    public static final String PUSH_TYPE_CAR_STOP_CHECK = "ParkingDetection";
    public static final String PUSH_TYPE_COLD_SPOT = "ColdSpotWarning";
    public static final String PUSH_TYPE_CROSS_LINE_DETECTION = "CrossLineDetection";
    public static final String PUSH_TYPE_CROSS_REFION_DETECTION = "CrossRegionDetection";
    public static final String PUSH_TYPE_DIFFERENCE_IN_TEMPERATURE = "BetweenRulesTemperDiffAlarm";
    public static final String PUSH_TYPE_DISTANCE_DETECTION = "DistanceDetection";
    public static final String PUSH_TYPE_DOOR_NOT_CLOSED = "DoorNotClosed";
    public static final String PUSH_TYPE_DURESS_ALARM = "Duress";
    public static final String PUSH_TYPE_FACE_COMPARISON = "FaceComparision";
    public static final String PUSH_TYPE_FACE_DETECTION = "FaceDetection";
    /**
     * The text is PUSH_TYPE_FACE_COMPARISON, then "::", then PUSH_TYPE_FACE_DETECTION. Splitting
     * it on "::" yields those two values. A startsWith(PUSH_TYPE_FACE_COMPARISON) test also
     * matches this value, so only exact equality tells the combined type apart from the comparison
     * type alone.
     */
    public static final String PUSH_TYPE_FACE_EVENT = "FaceComparision::FaceDetection";
    public static final String PUSH_TYPE_FEVER = "FaceOverHeating";
    public static final String PUSH_TYPE_FIGHT_DETECTION = "FightDetection";
    public static final String PUSH_TYPE_FIRE = "FireWarning";
    public static final String PUSH_TYPE_GWMSG_ALARMLOCAL_PIRCAM_MANUAL = "gwMsg_ManualTest";
    public static final String PUSH_TYPE_GWMSG_ALARMLOCAL_PIRCAM_START = "gwMsg_AlarmLocal_PIRCam_Start";
    public static final String PUSH_TYPE_GWMSG_SNAP_UPLOAD = "gwMsg_SnapUpload";
    public static final String PUSH_TYPE_HIGH_HUM = "CoaxialHighHumidityAlarm";
    /**
     * "CoaxialHighTemperatureAlarm" and PUSH_TYPE_HIGH_TEMPERATURE's "HighTemperature" are
     * separate types; a contains("HighTemperature") test matches both, so only equals separates
     * them. The same holds for the low-temperature pair below.
     */
    public static final String PUSH_TYPE_HIGH_TEMP = "CoaxialHighTemperatureAlarm";
    public static final String PUSH_TYPE_HIGH_TEMPERATURE = "HighTemperature";
    public static final String PUSH_TYPE_HOT_SPOT = "HotSpotWarning";
    public static final String PUSH_TYPE_IGNORE_INVITE = "IgnoreInvite";
    public static final String PUSH_TYPE_IPC_OUTLINE = "NetMonitorAbort";
    public static final String PUSH_TYPE_IPC_OUTSIDE = "AlarmIPC";
    public static final String PUSH_TYPE_LEFT_DETECTION = "LeftDetection";
    public static final String PUSH_TYPE_LEHEAD_DETECTION = "LeHeadDetection";
    public static final String PUSH_TYPE_LOWSYSTEMBATTERY = "LowSystemBattery";
    public static final String PUSH_TYPE_LOW_HUM = "CoaxialLowHumidityAlarm";
    public static final String PUSH_TYPE_LOW_POWER = "BatteryLowPower";
    public static final String PUSH_TYPE_LOW_TEMP = "CoaxialLowTemperatureAlarm";
    public static final String PUSH_TYPE_LOW_TEMPERATURE = "LowTemperature";
    public static final String PUSH_TYPE_MALICIOUS_ALARM = "MaliciousAccessControl";
    public static final String PUSH_TYPE_MANNUM_DETECTION = "ManNumDetection";
    public static final String PUSH_TYPE_MODULELOST = "ModuleLost";
    public static final String PUSH_TYPE_NET_ALARM = "AlarmNet";
    /**
     * This value, "NoAnswerCall", is identical to IntentKey.PUSH_IS_VTO, so the same text appears
     * both as a push type and as a key.
     */
    public static final String PUSH_TYPE_NOANSWER_CALL = "NoAnswerCall";
    public static final String PUSH_TYPE_OVER_VOLTAGE = "OverVoltage";
    public static final String PUSH_TYPE_PARTSSELFCHECK = "PartsSelfCheck";
    public static final String PUSH_TYPE_PHONECALL_DETECTION = "PhoneCallDetect";
    public static final String PUSH_TYPE_QUEUE_NUM_DETECTION = "QueueNumDetection";
    public static final String PUSH_TYPE_QUEUE_STAY_DETECTION = "QueueStayDetection";
    public static final String PUSH_TYPE_QUICK_MOVE = "MoveDetection";
    public static final String PUSH_TYPE_RCEMERGENCYCALL = "RCEmergencyCall";
    public static final String PUSH_TYPE_RROFILEALARM_TRANSMIT = "ProfileAlarmTransmit";
    public static final String PUSH_TYPE_SCENE_CHANGE = "SceneChange";
    public static final String PUSH_TYPE_SENSORABNORMAL = "SensorAbnormal";
    /**
     * This group and the entries after it in the SMOKE_ run are lowercase camelCase, unlike most
     * of their neighbours. Equality is case-sensitive, so "DevRemove" would not match "devRemove".
     */
    public static final String PUSH_TYPE_SMOKE_DEV_REMOVE = "devRemove";
    public static final String PUSH_TYPE_SMOKE_EXIT_OCCUPIED = "exitOccupied";
    public static final String PUSH_TYPE_SMOKE_FIREWORK_ALARM = "fireworkAlarm";
    public static final String PUSH_TYPE_SMOKE_FIRE_CONTROL_OFFLINE_FAULT = "fireControlOfflineFault";
    public static final String PUSH_TYPE_SMOKE_FIRE_EXT_CHECK_FAULT = "fireExtCheckFault";
    public static final String PUSH_TYPE_SMOKE_GOODS_MOVE = "goodsMove";
    /**
     * "heatImagingTemper" differs from PUSH_TYPE_TEMPERATURE's "HeatImagingTemper" only in its
     * first letter. equals keeps the two apart, but equalsIgnoreCase, or lowercasing before
     * comparing, would merge them into one type.
     */
    public static final String PUSH_TYPE_SMOKE_HEAT_IMAGING_TEMPER = "heatImagingTemper";
    public static final String PUSH_TYPE_SMOKE_HUMI_ALARM = "humiAlarm";
    public static final String PUSH_TYPE_SMOKE_PLAY_MOBILE_PHONE = "playMobilephone";
    public static final String PUSH_TYPE_SMOKE_SENSOR_FAULT = "sensorFault";
    public static final String PUSH_TYPE_SMOKE_SMOKE_ALARM = "smokeAlarm";
    public static final String PUSH_TYPE_SMOKE_STAFF_ABSENT = "staffAbsent";
    public static final String PUSH_TYPE_SMOKE_STAFF_CALLING = "staffCalling";
    public static final String PUSH_TYPE_SMOKING_DETECTION = "SmokingDetect";
    public static final String PUSH_TYPE_SOLAR = "SCADADevAlarm";
    public static final String PUSH_TYPE_STAY_DETECTION = "StayDetection";
    public static final String PUSH_TYPE_STORAGE_FAILURE = "StorageFailure";
    public static final String PUSH_TYPE_STORAGE_LOW_SPACE = "StorageLowSpace";
    public static final String PUSH_TYPE_STORAGE_NOT_EXIST = "StorageNotExist";
    public static final String PUSH_TYPE_SWITCH_VALUE = "CoaxialAlarmLocal";
    public static final String PUSH_TYPE_SYSTEM_TAMPER = "SystemTamper";
    public static final String PUSH_TYPE_TAKEAWAY_DETECTION = "TakenAwayDetection";
    public static final String PUSH_TYPE_TAMPER_ALARM = "ChassisIntruded";
    /**
     * Same text as PUSH_TYPE_SMOKE_HEAT_IMAGING_TEMPER except for the capital H; the two are
     * distinct only under case-sensitive comparison.
     */
    public static final String PUSH_TYPE_TEMPERATURE = "HeatImagingTemper";
    public static final String PUSH_TYPE_TRAFFIC_JUNCTION = "TrafficJunction";
    public static final String PUSH_TYPE_TUMBLE_DETECTION = "TumbleDetection";
    public static final String PUSH_TYPE_UNDER_VOLTAGE = "UnderVoltage";
    public static final String PUSH_TYPE_UNFOCUS_DETECTION = "VideoUnFocus";
    public static final String PUSH_TYPE_UP_DOWN_CHECK = "WanderDetection";
    public static final String PUSH_TYPE_VIDEO_ABNORMAL_DETECTION = "VideoAbnormalDetection";
    public static final String PUSH_TYPE_VIDEO_BLIND = "VideoBlind";
    public static final String PUSH_TYPE_VIDEO_LOSS = "VideoLoss";
    public static final String PUSH_TYPE_VIDEO_MOTION = "VideoMotion";
    /**
     * "SmartMotionHuman" and "SmartMotionVehicle" use a different wording from
     * AlarmTypeDCloud.SMD_HUMAN_TYPE ("smdHuman") and SMD_VEHICLE_TYPE ("smdVehicle"). A value
     * from one vocabulary never equals its counterpart in the other.
     */
    public static final String PUSH_TYPE_VIDEO_MOTION_HUMAN = "SmartMotionHuman";
    public static final String PUSH_TYPE_VIDEO_MOTION_VEHICLE = "SmartMotionVehicle";
    public static final String PUSH_TYPE_VISIBLE_SMOKING = "SmokeDetection";
    public static final String PUSH_TYPE_WIRELESSDEVLOWPOWER = "WireLessDevLowPower";
    public static final String PUSH_TYPE_ZONE_MODULE_LOST = "ZoneModuleLost";

    //4,9,6,16比例
    public static interface SplitModeDefine {
        /**
         * Each value equals the number of panes. 4, 9 and 16 are the squares of 2, 3 and 4, so
         * they lay out as equal rows and columns. 6 is not a perfect square, so it has no grid
         * with equal rows and columns. The declaration order is 9, 16, 4, 6, not ascending.
         */
        public static final int SPLIT_MODE_NINE = 9;
        public static final int SPLIT_MODE_SIXTEEN = 16;
        public static final int SPLIT_MODE_FOUR = 4;
        public static final int SPLIT_MODE_SIX = 6;
    }

    public static interface Platform {
        /**
         * Two platform codes, 100 and 101, with no gap; any other int matches neither.
         */
        public static final int PLATFORM_LORRENO = 100;
        public static final int PLATFORM_DCLOUD = 101;
    }

    //设备接入方式
    public static interface DeviceSourceType {
        /**
         * Two short lowercase tags that tell how a device is reached; they are matched as exact
         * text.
         */
        public static final String PAAS = "paas";
        public static final String LECHENG = "lc";
    }


    /**
     * Eleven constants with ordinals 0 (preview) through 10 (config_preview). valueOf needs the
     * exact lowercase name, so "Preview" throws IllegalArgumentException. Inserting a constant
     * before the end shifts every later ordinal, which changes any value built from ordinal(),
     * while name() stays stable.
     */
    public static enum PlayType {
        preview,
        playback,
        playback_img,
        playback_video,
        door,
        door_calling,
        cloud,
        file,
        message,
        access,
        config_preview
    }

    /**
     * Folded to 2,073,600, a pixel count rather than a width. Compare width * height against it:
     * 1280 x 720 = 921,600 fits, while 2560 x 1440 = 3,686,400 exceeds it. An int product
     * overflows only past 2,147,483,647, well above any of these.
     */
    public static final int MAX_RESOLUTION = 1920 * 1080;
    /**
     * Preview uses 0 for main and 1 for sub, while the playback constants use 1 for main and 2 for
     * sub. The same int 1 therefore means sub stream in preview but main stream in playback, so a
     * value moving between the two has to be translated.
     */
    public static final int PREVIEW_MAIN_STREAM = 0;
    public static final int PREVIEW_SUB_STREAM = 1;

    public static interface RecordType {
        /**
         * Two families share one interface. The RECORD_FILE_TYPE_ and RECORD_TYPE_ constants agree
         * for -1 (all), 0, 1 and 2, but diverge from 3 on: 3 is SMART versus CARDNUM, 4 is
         * SMDVEHICLE versus PIC, and 5 is SMDHUMAN versus INTELLIGENT. A value from one family
         * cannot be read with the other family's names. -1 acts as a filter for all records, not
         * as the type of a single record.
         */
        public static final int RECORD_FILE_TYPE_ALL = -1;
        public static final int RECORD_FILE_TYPE_NORMAL = 0;
        public static final int RECORD_FILE_TYPE_ALARM = 1;
        public static final int RECORD_FILE_TYPE_MOTION = 2;
        public static final int RECORD_FILE_TYPE_SMART = 3;
        /**
         * SMDHUMAN (5) is declared before SMDVEHICLE (4); declaration order does not affect the
         * values.
         */
        public static final int RECORD_FILE_TYPE_SMDHUMAN = 5;
        public static final int RECORD_FILE_TYPE_SMDVEHICLE = 4;
        /**
         * 6 has no RECORD_TYPE_ counterpart; the RECORD_TYPE_ family stops at 5.
         */
        public static final int RECORD_FILE_TYPE_GOODS_TESTING = 6;

        public static final int RECORD_TYPE_ALL = -1;
        public static final int RECORD_TYPE_NORMAL = 0;
        public static final int RECORD_TYPE_ALARM = 1;
        public static final int RECORD_TYPE_MOTION = 2;
        public static final int RECORD_TYPE_CARDNUM = 3;
        public static final int RECORD_TYPE_PIC = 4;
        public static final int RECORD_TYPE_INTELLIGENT = 5;
    }


    // 设备回放码流
    public static final int PLAYBACK_MAIN_STREAM = 1;
    /**
     * The playback stream codes are 1 and 2, one higher than the preview codes PREVIEW_MAIN_STREAM
     * (0) and PREVIEW_SUB_STREAM (1).
     */
    public static final int PLAYBACK_SUB_STREAM = 2;

    public static final int SHOW_MAX_TIPS = 8;
    /**
     * Integer division truncates: 8 / 2 + 1 = 4 + 1 = 5. An odd SHOW_MAX_TIPS of 9 would also give
     * 9 / 2 + 1 = 5. Being a constant expression, this value is recomputed by the compiler
     * whenever SHOW_MAX_TIPS changes.
     */
    public static final int SHOW_HOR_MAX_TIPS = SHOW_MAX_TIPS / 2 + 1;

    /**
     * The two codes, 0 and 20000, are far apart, so no small offset turns one into the other.
     */
    public static final int TOAST_WARING_CODE = 0;
    public static final int TOAST_COMPLETE_CODE = 20000;

    /**
     * The four levels sit on a 0 to 100 scale, ascending from silent (0) through low (60) and
     * middle (80) to high (100), though they are declared as high, middle, low.
     */
    public static final int VOLUME_SILENT = 0;
    public static final int VOLUME_HIGH = 100;
    public static final int VOLUME_MIDDLE = 80;
    public static final int VOLUME_LOW = 60;

    /**
     * Seven weekday slots, plus one more (7 + 1 = 8) when a holiday slot is included. At
     * MAX_COUNT_OF_TS = 6 sections per day, a full table holds 7 * 6 = 42 sections, or 8 * 6 = 48
     * with the holiday slot.
     */
    public static interface TimeSection {
        public static final int DAYS_OF_WEEK = 7;
        public static final int DAYS_OF_WEEK_WITH_HOLIDAY = 8;
        public static final int MAX_COUNT_OF_TS = 6;
    }

    /**
     * Each segment is relative and ends in "/", so a file name can be appended directly: SNAPSHOT
     * + "a.jpg" gives "snapshot/a.jpg". Whatever base path goes in front must end with its own
     * separator. THUMb keeps its mixed case as written.
     */
    public static interface FilePathDefine {
        public static final String CACHE = "cache/";
        public static final String COVER = "cover/";
        public static final String THUMb = "thumb/";
        public static final String SNAPSHOT = "snapshot/";
        public static final String VIDEO = "video/";
        public static final String DOOR = "door/";
        public static final String collectionPoint = "collectionPoint/";
    }

    /**
     * -1 is the general fallback tip; 1, 2 and 3 select the specific tips described by the
     * comments beside them.
     */
    public static interface AccountShareTipType {
        public final static int SHARE_ERROR_TIP_COMMON = -1;
        public final static int SHARE_ERROR_TIP1 = 1;           // 该账号是公司账号，不能接受共享，请录入个体账号
        public final static int SHARE_ERROR_TIP2 = 2;           //该账号不是该公司高级管理员，不能接受共享
        public final static int SHARE_ERROR_TIP3 = 3;           //该账号已隶属于另一公司，不能接受共享
    }

    public static interface AccountState {
        /**
         * Three lowercase account-state tags, compared as exact text.
         */
        public static final String REGISTERED = "registered";
        public static final String UNREGISTERED = "unregistered";
        public static final String UPGRADEABLE = "upgradeable";
    }

    public static interface DeviceState {
        /**
         * Online is 0, so a test for a non-zero value treats -1 (no cache), 1 (offline), 2 and 3
         * all as not online. Only 0 means online.
         */
        public static final int DEVICE_STATE_NOCACHE = -1;
        public static final int DEVICE_STATE_ONLINE = 0;
        public static final int DEVICE_STATE_OFFLINE = 1;
        public static final int DEVICE_STATE_NOTP2P = 2;
        public static final int DEVICE_STATE_UNKNOWN = 3;
    }

    /**
     * Each tag is paired with a duration in minutes, equal to days * 1440: 1, 2 and 3 days give
     * 1440, 2880 and 4320; 1, 2 and 3 weeks give 10080, 20160 and 30240. Converting to
     * milliseconds needs long arithmetic: 30240 * 60000 = 1,814,400,000 still fits in an int, but
     * 43200 * 60000 = 2,592,000,000 overflows it.
     */
    public static interface SIADeadlineParam {
        public static final String ONE_DAY = "one_day";
        public static final int ONE_DAY_MIN = 1440;
        public static final String TWO_DAY = "two_day";
        public static final int TWO_DAY_MIN = 2880;
        public static final String THREE_DAY = "three_day";
        public static final int THREE_DAY_MIN = 4320;
        public static final String ONE_WEEK = "one_week";
        public static final int ONE_WEEK_MIN = 10080;
        public static final String TWO_WEEK = "two_week";
        public static final int TWO_WEEK_MIN = 20160;
        public static final String THREE_WEEK = "three_week";
        public static final int THREE_WEEK_MIN = 30240;
        public static final String ONE_MONTH = "one_month";
        /**
         * A month here is exactly 30 days (30 * 1440 = 43200), not a calendar month; the two- and
         * three-month values are 60 * 1440 = 86400 and 90 * 1440 = 129600. 86400 is a count of
         * minutes here, even though it equals the number of seconds in a day.
         */
        public static final int ONE_MONTH_MIN = 43200;
        public static final String TWO_MONTH = "two_month";
        public static final int TWO_MONTH_MIN = 86400;
        public static final String THREE_MONTH = "three_month";
        public static final int THREE_MONTH_MIN = 129600;
    }

    // 配件用户手册地址
    public static interface UserManualsUrl {
        /**
         * The addresses are stored already percent-escaped, so they are used as written. Passing
         * them through URL encoding again would turn each "%" into "%25" and break the path.
         */
        public static final String ALARMBELL = "https://manuals.vendor.example/help/Wireless+Siren_User's+Manual_V1.0.0%E2%80%94%E2%80%94%E5%AE%A4%E5%86%85%E8%AD%A6%E5%8F%B7.pdf";
        public static final String ARC_PART_MODEL_DOORMAGNETISM_PRO = "https://manuals.vendor.example/help/Wireless+Door+Detector+(Magnet)_User's+Manual_V1.0.0%E2%80%94%E2%80%94%E9%97%A8%E7%A3%81%EF%BC%88%E5%B0%8F%E7%A3%81%E9%93%81%EF%BC%89.pdf";
        public static final String DOORMAGNETISM = "https://manuals.vendor.example/help/Wireless+Door+Detector_User's+Manual_V1.0.0%E2%80%94%E2%80%94%E6%97%A0%E7%BA%BF%E9%97%A8%E7%A3%81.pdf";
        public static final String DOUBLECHECKBUTTON = "https://manuals.vendor.example/help/Wireless+Panic+Button+(Double)_User's+Manual_V1.0.0%E2%80%94%E2%80%94%E5%8F%8C%E9%94%AE%E6%8C%89%E9%92%AE.pdf";
        public static final String DUAL = "https://manuals.vendor.example/help/Wireless+Dual-tech+Detector_User's+Manual_V1.0.0%E2%80%94%E2%80%94%E5%8F%8C%E9%89%B4.pdf";
        public static final String GATEWAY = "https://manuals.vendor.example/help/Alarm+Hub_User's+Manual_V1.0.0%E2%80%94%E2%80%94%E7%BD%91%E5%85%B3.pdf";
        public static final String KEYPAD = "https://manuals.vendor.example/help/Wireless+Keypad_User's+Manual_V1.0.0%E2%80%94%E2%80%94%E6%97%A0%E7%BA%BF%E9%94%AE%E7%9B%98.pdf";
        public static final String OUTALARMBELL = "https://manuals.vendor.example/help/Wireless+External+Siren_User's+Manual_V1.0.0%E2%80%94%E2%80%94%E5%AE%A4%E5%A4%96%E8%AD%A6%E5%8F%B7.pdf";
        public static final String PASSIVEINFRARED = "https://manuals.vendor.example/help/Wireless+PIR+Detector_User's+Manual_V1.0.0%E2%80%94%E2%80%94%E8%A2%AB%E5%8A%A8%E7%BA%A2%E5%A4%96.pdf";
        public static final String PIRCAM = "https://manuals.vendor.example/help/Wireless+PIR-Camera_User's+Manual_V1.0.0%E2%80%94%E2%80%94PIR%E7%9B%B8%E6%9C%BA.pdf";
        public static final String RELAY = "https://manuals.vendor.example/help/Wireless+Relay_User's+Manual_V1.0.0%E2%80%94%E2%80%94%E8%BE%93%E5%87%BA%E6%A8%A1%E5%9D%97%EF%BC%88%E5%BC%B1%E7%94%B5).pdf";
        public static final String REMOTECONTROL = "https://manuals.vendor.example/help/Wireless+Keyfob_User's+Manual_V1.0.0%E2%80%94%E2%80%94%E9%81%A5%E6%8E%A7%E5%99%A8.pdf";
        public static final String REPEATER = "https://manuals.vendor.example/help/Alarm+Repeater_User's+Manual_V1.0.0%E2%80%94%E2%80%94%E4%B8%AD%E7%BB%A7%E5%99%A8.pdf";
        public static final String SINGLECHANNEL = "https://manuals.vendor.example/help/Vendor%20Wireless%20Input%20Expander_Quick%20Start%20Guide_V1.0.0%E2%80%94%E2%80%94%E8%BE%93%E5%85%A5%E6%A8%A1%E5%9D%97.pdf";
        public static final String SINGLECHECKBUTTON = "https://manuals.vendor.example/help/Wireless+Panic+Button+(Single)_User's+Manual_V1.0.0%E2%80%94%E2%80%94%E5%8D%95%E9%94%AE%E6%8C%89%E9%92%AE.pdf";
        public static final String SMOKE = "";
        public static final String WALLSWITCH = "https://manuals.vendor.example/help/Wireless+WallSwitch_User's+Manual_V1.0.0%E2%80%94%E2%80%94%E8%BE%93%E5%87%BA%E6%A8%A1%E5%9D%97%EF%BC%88%E5%BC%BA%E7%94%B5%EF%BC%89.pdf";
        public static final String WATER = "https://manuals.vendor.example/help/Wireless+Water+Leak+Detector_User's+Manual_V1.0.0%E2%80%94%E2%80%94%E6%B0%B4%E6%B5%B8.pdf";
    }

    // Flutter页面发往原生的事件
    public static interface FlutterToEvent {
        /**
         * Event names are snake_case text matched exactly on both sides. Only the value matters at
         * runtime, and the spelling in WIRERESS_PRO_EXTERNAL_INPUT_EVENT is part of that value.
         */
        public static final String DEVICE_ALARM_OUTPUT_STATE_CHANGE = "device_alarm_output_state_change";
        public static final String DEVICE_TRANSFER_SUCCESS_DELETE_EVENT = "device_transfer_success_delete_event";
        public static final String DOOR_ALARM_SETTING = "door_alarm_setting_event";
        public static final String EXTERNAL_DELAY_TIME_EVENT = "external_delay_time_event";
        public static final String EXTERNAL_INPUTVIDEOCHANNEL_EVENT = "external_inputVideoChannel_event";
        public static final String EXTERNAL_INPUT_EVENT = "external_input_event";
        public static final String EXTERNAL_POWER_SUPPLY_SETTING = "external_power_supply_setting_event";
        public static final String FLUTTER_ACTIVITY_FINISH = "flutter_activity_finish";
        public static final String GLASS_BREAK_EXTERNAL_INPUT_EVENT = "glass_break_external_input_event";
        public static final String IPC_DEVICE_SETTING_EVENT = "ipc_device_setting_event";
        public static final String LOCATE_DEVICE_IN_TOPOLOGY = "locate_device_in_topology";
        public static final String MOVE_ALARM_SETTING = "move_alarm_setting_event";
        public static final String POP_TO_EDIT_FRAGMENT = "pop_to_edit_fragment";
        /**
         * The value is "goto_detector3_fragment", not text built from the constant name; the
         * receiving side has to match this string.
         */
        public static final String POP_TO_STEP_3 = "goto_detector3_fragment";
        public static final String REFRESH_MAIN_POWER_DELAY_TIME = "refresh_main_power_delay_time";
        public static final String REFRESH_ROOM_EVENT = "refresh_room_event";
        public static final String SEARCH_SON_DEVICE_LIST = "search_son_device_list";
        public static final String SHOCK_DETECTOR_SETTING_EVENT = "shock_detector_setting_event";
        public static final String SHOW_APP_TOP_BAR_EVENT = "show_app_top_bar_event";
        public static final String SHOW_BOTTOM_STAGING_EVENT = "show_bottom_staging_event";
        public static final String TILT_DETECTOR_SETTING_EVENT = "tilt_detector_setting_event";
        public static final String TIME_TEST_EVENT = "time_test_event";
        public static final String WIRELESS_EXTERNAL_ANTIDEMOLITION_EVENT = "wireless_external_antidemolition_event";
        public static final String WIRERESS_PRO_EXTERNAL_INPUT_EVENT = "wireress_pro_external_input_event";
    }

    /**
     * Values come in two styles: entries prefixed with "transfer_" and plain camelCase entries.
     * Several of them are prefixes of others, so classification needs exact equality rather than
     * startsWith.
     */
    public static interface AlarmTypeDCloud {
        public final static String PIR_ALARM_TYPE = "alarmPIR";
        public final static String SD_CARD_ALARM_TYPE = "storageAbnormal";
        public final static String IPC_OUT_ALARM_TYPE = "transfer_AlarmIPC";
        public final static String FAST_MOVE_TYPE = "transfer_MoveDetection";
        public final static String TRANSFER_NET_MONITOR_ABORT_TYPE = "transfer_NetMonitorAbort";
        public final static String TEMPER_EXCEPTION_TYPE = "transfer_AnatomyTempDetect";
        public final static String TRANSFER_STORAGE_NOT_EXIT_TYPE = "transfer_StorageNotExist";
        public final static String TRANSFER_STORAGE_FAILURE_TYPE = "transfer_StorageFailure";
        public final static String TRANSFER_STORAGE_LOW_SPACE_TYPE = "transfer_StorageLowSpace";
        public final static String TRANSFER_SCENE_CHANGE_TYPE = "transfer_SceneChange";
        public final static String TAKEN_AWAY_TYPE = "transfer_TakenAwayDetection";
        public final static String GOODS_TAKE_NO_VEHICLE_TYPE = "transfer_ObjectRemovalDetection_NonMotor";
        public final static String GOODS_TAKE_PACKAGE_TYPE = "transfer_ObjectRemovalDetection_Bag";
        public final static String GOODS_LEAVING_NO_VEHICLE_TYPE = "transfer_ObjectPlacementDetection_NonMotor";
        public final static String GOODS_LEAVING_PACKAGE_TYPE = "transfer_ObjectPlacementDetection_Bag";

        public final static String VIDEO_BLIND_TYPE = "videoBlind";
        /**
         * "transfer_CrowdDetection" is a prefix of HUM_DENSITY_TYPE, HUM_NUM_LIMIT_TYPE and
         * HUM_All_TYPE. A startsWith test on this value matches all four, while equals matches
         * only this one.
         */
        public final static String HUM_LIMIT_DENSITY_TYPE = "transfer_CrowdDetection";
        public final static String LEFT_TYPE = "transfer_LeftDetection";
        public final static String ALARM_NET_TYPE = "transfer_AlarmNet";
        public final static String OFFLINE_TYPE = "offline";
        public final static String SMD_HUMAN_TYPE = "smdHuman";
        public final static String SMD_VEHICLE_TYPE = "smdVehicle";
        public final static String WHITELIGHT_ON_TYPE = "whiteLightOn";
        public final static String WHITELIGHT_OFF_TYPE = "whiteLightOff";
        public final static String SIREN_ON_TYPE = "sirenON";
        public final static String SIREN_OFF_TYPE = "sirenOff";

        public final static String TRAFFIC_JUNCTION = "transfer_TrafficJunction";
        public final static String WANDER_DETECTION_TYPE = "transfer_WanderDetection";
        public final static String SOLAR_TYPE = "transfer_SCADADevAlarm";
        public final static String UNFOCUS_TYPE = "transfer_VideoUnFocus";
        /**
         * "crossLineDetection" and "crossRegionDetection" differ from
         * PUSH_TYPE_CROSS_LINE_DETECTION and PUSH_TYPE_CROSS_REFION_DETECTION only in their
         * lowercase first letter, so they are equal only under case-insensitive comparison. The
         * same applies to "videoMotion" versus "VideoMotion".
         */
        public final static String CROSSLINE_DETECTION_TYPE = "crossLineDetection";
        public final static String CROSSREGION_DETECTION_TYPE = "crossRegionDetection";
        public final static String VIDEO_MOTION_TYPE = "videoMotion";
        public final static String ALARM_LOCAL_TYPE = "alarmLocal";
        public final static String PHONE_CALL_DETECT_TYPE = "phoneCallDetect";
        public final static String SMOKING_DETECT_TYPE = "smokingDetect";
        public final static String CALL_EVENT_TYPE = "callEvent";
        public final static String FACE_FC_TYPE = "transfer_FaceRecognition";
        public final static String FACE_DETECT_TYPE = "transfer_FaceDetection";

        /**
         * Suffixes _Density, _Limit and _All extend HUM_LIMIT_DENSITY_TYPE's value; HUM_All_TYPE
         * keeps its mixed-case name.
         */
        public final static String HUM_DENSITY_TYPE = "transfer_CrowdDetection_Density";
        public final static String HUM_NUM_LIMIT_TYPE = "transfer_CrowdDetection_Limit";
        public final static String HUM_All_TYPE = "transfer_CrowdDetection_All";
        public final static String HOVERING_ALARM_TYPE = "hoveringAlarm";
        public final static String FIRE_ALARM_TYPE = "fireAlarm";
        public final static String AI_FACE_DETECT_TYPE = "aiFaceDetect";

        public final static String AI_PER_AREA_TYPE = "aiPerArea";
        public final static String AI_PER_LINE_TYPE = "aiPerLine";
        public final static String AI_S_FACE_COMPA_TYPE = "aiSFaceCompa";
        public final static String AI_A_FACE_COMPA_TYPE = "aiAFaceCompa";
        public final static String AI_FRIEND_FACE_COMPA_TYPE = "aiFriendFaceCompa";
        public final static String AI_STRANGER_FACE_COMPA_TYPE = "aiStrangerFaceCompa";
        public final static String AI_VEH_AREA_TYPE = "aiVehArea";
        public final static String AI_VEH_LINE_TYPE = "aiVehLine";
        public final static String AI_NON_VEH_AREA = "aiNonVehArea";
        public final static String AI_NON_VEH_LINE_TYPE = "aiNonVehLine";
        public final static String AI_UNKNOWN_AREA = "aiUnknownArea";
        public final static String AI_UNKNOWN_LINE_TYPE = "aiUnknownLine";

    }

    public static interface AlarmId {
        /**
         * The ids run from 0 to 44 with no gaps or repeats, 45 values in all. An array of length
         * 45 indexed by id covers every one, and the next free id is 45.
         */
        public static final int VIDEO_MOTION_ID = 0;
        public static final int SMART_MOTION_ID = 1;
        public static final int CROSS_REGION_ID = 2;
        public static final int CROSS_LINE_ID = 3;
        public static final int SCENE_CHANGE_ID = 4;
        public static final int VIDEO_BLIND_ID = 5;
        public static final int FACE_EVENT_ID = 6;
        public static final int STORAGE_ID = 7;
        public static final int OTHER_ALARM_ID = 8;
        public static final int UN_FOCUS_ID = 9;
        public static final int TRAFFIC_JUNCTION_ID = 10;
        public static final int CHANNEL_OFFLINE_ID = 11;
        public static final int THING_LEFT_ID = 12;
        public static final int THING_MISS_ID = 13;
        public static final int NO_DISK_ID = 14;
        public static final int DISK_FULL_ID = 15;
        public static final int DISK_FAILURE_ID = 16;
        public static final int SMART_HUMAN_ID = 17;
        public static final int SMART_VEHICLE_ID = 18;
        public static final int IPC_OUT_ALARM_ID = 19;
        public static final int TEMP_EXCEPTION_ID = 20;
        public static final int FAST_MOVE_ID = 21;
        public static final int ALARM_NET_ID = 22;
        public static final int WANDER_DETECTION_ID = 23;
        public static final int HOVER_ALARM_ID = 24;
        public static final int ALARM_LOCAL_ID = 25;
        public static final int FIRE_ALARM_ID = 26;
        public static final int SMOKING_DETECT_ID = 27;
        public static final int PHONE_CALL_DETECT_ID = 28;
        public static final int HUMAN_NUM_LIMIT_ID = 29;
        public static final int HUMAN_DENSITY_ID = 30;
        public static final int SOLAR_ALARM_ID = 31;
        public static final int LOW_POWER_ID = 32;
        public static final int HUMAN_LIMIT_DENSITY_ID = 33;
        public static final int GOODS_TESTING_ID = 34;
        public static final int GOODS_TAKE_ID = 35;
        public static final int GOODS_LEAVING_ID = 36;
        public static final int GOODS_NO_VEHICLE_ID = 37;
        public static final int GOODS_BOX_PACKAGE_ID = 38;
        public static final int GOODS_TAKE_PACKAGE_ID = 39;
        public static final int GOODS_TAKE_NO_VEHICLE_ID = 40;
        public static final int GOODS_LEAVING_PACKAGE_ID = 41;
        public static final int GOODS_LEAVING_NO_VEHICLE_ID = 42;
        public static final int PIR_ALARM_ID = 43;
        public static final int SD_CARD_ALARM_ID = 44;
    }

    /**
     * The lowercase interface name is used as written. Fields without modifiers in an interface
     * are still public static final, here and in DeviceAbility, WaitTime and OemFunction.
     */
    public interface localAbility {
        String ARM_DISARM = "ArmDisArm";
        String ASSOCIATED_GATEWAY_USB = "AGUSB";
        String ASSOCIATED_GATEWAY_CAMERA = "AGCamera";
    }

    public interface IntentCode {
        /**
         * TYPE, DEVICE_ID and DEV_SN have the same text as IntentKey.TYPE, IntentKey.DEVICE_ID and
         * IntentKey.DEV_SN, so either constant reads the same entry.
         */
        public static final String TYPE = "type";
        public static final String DEVICE_ID = "deviceId";
        public static final String DEV_SN = "devSN";
        /**
         * Every int in this group is distinct and positive, at most 403. They fit within the lower
         * 16 bits that androidx FragmentActivity allows for request codes, and none equals
         * Activity.RESULT_OK (-1) or RESULT_CANCELED (0). The group mixes request codes and result
         * codes and is not sorted, so check the whole list before picking a new number.
         */
        public static final int DEVICE_ADD_REQUEST_CODE = 146; //添加设备请求Code
        public static final int DEVICE_UPDATA_REQUEST_CODE = 144;
        public static final int DIALOG_REQUEST_CODE = 142;
        public static final int UPDATE_PASSWORD_REQUEST_CODE = 140; //修改密码请求码
        public static final int SETTING_DENOISE_CODE = 139;
        public static final int SETTING_PLAYBACK_REQUEST_CODE = 138;
        public static final int SETTING_PUSH_REQUEST_CODE = 136; //推送通知
        public static final int SETTING_CAPTURE_REQUEST_CODE = 134; //抓拍设置请求码
        public static final int SETTING_PTZ_REQUEST_CODE = 132; //云台
        public static final int PUSH_CANLCE_RESUIL_CODE = 130; //推送取消结果码
        public static final int PUSH_SUCCESS_RESUIL_CODE = 129; //推送成功结果码
        public static final int PUSH_REQUEST_CODE = 128; //推送
        public static final int FORCE_CHANGE_PWD = 127; //修改云密码
        public static final int SMARTCONFIG_REQUEST_CODE = 126;
        public static final int CHANNGE_SELECTCOUNTRY_REQUEST_CODE = 125;
        public static final int CAPTUER_REQUEST_CODE = 124; //抓拍设置请求码
        public static final int OPEN_TALK_LIST_REQUEST_CODE = 122;
        public static final int CAPTUER_DEVICE_CAED_REQUEST_CODE = 121;
        public static final int OPEN_DEVICE_LIST = 120;
        public static final int COMMON_SPINNER_REQUEST_CODE = 118;
        public static final int BIT_RATE_CONTROL_REQUEST_CODE = 114;
        public static final int QUALITY_REQUEST_CODE = 116;
        public static final int FRAME_RATE_REQUEST_CODE = 112;
        public static final int RESOLUTION_REQUEST_CODE = 110;
        public static final int ENCODE_MODE_REQUEST_CODE = 108;
        public static final int CHANNEL_CONFIG_REQUEST_CODE = 106;
        /**
         * Paired request and result codes use an even request code and the next odd number for the
         * result: 106 and 107, 104 and 105, 102 and 103, 100 and 101.
         */
        public static final int CHANNEL_CONFIG_RESULT_CODE = 107;
        public static final int QUERY_DISK_REQUEST_CODE = 104;
        public static final int QUERY_DISK_RESULT_CODE = 105;
        public static final int MDY_ALARMOUT_REQUEST_CODE = 102;
        public static final int MDY_ALARMOUT_RESULT_CODE = 103;
        public static final int ALARMOUT_CONFIG_REQUEST_CODE = 100;
        public static final int ALARMOUT_CONFIG_RESULT_CODE = 101;
        public static final int PUSH_SELECT_REQUEST_CODE = 148;
        public static final int AUTHORIZATION_MODE = 213; //切换授权方式
        public static final int MODIFY_CHANNEL_NAME = 215; // 修改通道名称
        public static final int FACEDB_SPINNER_REQUEST_CODE = 216;
        public static final int ADD_SHARE_ACCOUNT_OVER = 217;
        public static final int ADD_SHARE_ACCOUNT_COMPANY_OVER = 218;
        public static final int CHANGE_AUTHORIZATION_MODE_DONE = 214; // 个人切换授权模式已完成
        public static final int READD_SHARE_ACCOUNT_COMPANY_OVER = 219;
        public static final int CANCEL_SHARE_ACCOUNT_COMPANY_OVER = 220;  // 取消共享
        public static final int MODIFY_DEPOSIT_COMPANY_SERVICE = 221;  // 公司修改服务
        public static final int ARC_CHANGE_PERMISSION_REQUEST = 222;
        public static final int LINK_DEVICE_SELECT_REQUEST_CODE = 150; //联动
        public static final int PART_DELETE_REQUEST_CODE = 152;    //删除模块
        public static final int ALARMBOX_CONFIG_SOUND_REQUEST_CODE = 154;  //警报器音量策略
        public static final int ADD_DEVICE_CONFIG = 156;         //添加搜索到设备配置
        public static final int DEVICE_SETTINGS_TIME_ZONE = 158;         //时区
        public static final int DEVICE_SETTINGS_SUMMER_TIME = 160;       // 夏令时
        public static final int CLOUD_PWD_FORGET_REQUEST_CODE = 161;
        public static final int CLOUD_PWD_FORGET_CONFIRM_RESULT_CODE = 163;
        public static final int ADD_DEVICE_UNI_DEFAULT_REQUEST_CODE = 306;  //统一默认密码设置
        /**
         * The 300 to 308 block covers the network-configuration steps, each with its own code;
         * 300, 303 and 301 are declared out of numeric order.
         */
        public static final int DEVICE_SETTING_NET_CONFIG_REQUEST = 300;
        //配网成功到输入新密码页
        public static final int DEVICE_SETTING_NET_CONFIG_PWD_REQUEST = 303;
        //添加远程设备后 点击完成按钮
        public static final int DEVICE_SETTING_NET_CONFIG_FINISH = 301;

        public static final int DEVICE_ADD_TCM_PWD = 165; // 添加设备后输入密码请求码
        public static final int OPEN_DATE_REQUEST_CODE = 307;

        public static final int DEVICE_SETTING_NET_CONFIG_PWD_SUCCESS = 302;
        public static final int DEVICE_SETTING_NET_CONFIG_REQUEST_FROM_FUNCTION = 304; //功能面板push 点击配网事件
        public static final int DEVICE_SETTING_NET_CONFIG_RESULT_TO_FUNCTION = 305;
        public static final int DEVICE_SETTING_NET_WAIT_SUCCESS = 308; //配网等待成功跳转到设备功能面板
        /**
         * The 400 to 403 block sits apart from the 200 to 208 device-function block; 403 is
         * declared next to DEVICE_FUNCTION_EDIT_CODE (200).
         */
        public static final int SETTING_START_DEFAULT_VIEW = 400; //自定义默认分屏建立
        public static final int DEVICE_SETTING_VIDEO_FRAME_RATE_SELECT_REQUEST = 401;
        public static final int DEVICE_SETTING_VIDEO_FRAME_RATE_SELECT_RESULT = 402;
        public static final int DEVICE_FUNCTION_EDIT_CODE = 200;
        public static final int DEVICE_FUNCTION_EDIT_CODE_NVR_EDIT_RESULT = 403;
        public static final int DEVICE_FUNCTION_SHARE_CODE = 201;
        public static final int DEVICE_FUNCTION_CLOUD_UPGRADE_CODE = 202;
        public static final int DEVICE_FUNCTION_TIME_ZONE_CODE = 203;
        public static final int DEVICE_FUNCTION_REMOTE_CONFIG_CODE = 204;
        public static final int DEVICE_FUNCTION_ALARMOUT_CODE = 206;
        public static final int DEVICE_FUNCTION_SD_MANAGER_CODE = 207;
        public static final int DEVICE_FUNCTION_STREAM_CONFIG_CODE = 208;
        public static final int DEVICE_LIST_FILTER_REQUEST_CODE = 223; //设备列表筛选
    }

    public static interface IntentValue {
        /**
         * Values are unique within this group: dialogs use 1 to 6 and 51 to 52, push resources 7
         * to 11, add types 100 to 117, and others 201 and 202. 201 and 202 also equal
         * IntentCode.DEVICE_FUNCTION_SHARE_CODE and DEVICE_FUNCTION_CLOUD_UPGRADE_CODE, so a bare
         * int does not reveal which group it came from.
         */
        public static final int PREVIEW_TYPE_MODIFY_DATE = 201;
        public static final int DEVICE_ADD_TYPE_SCAN = 100;
        public static final int DEVICE_ADD_TYPE_IPDDNS = 101;
        public static final int DEVICE_ADD_TYPE_WIFISEARCH = 102;
        public static final int DEVICE_ADD_TYPE_CLOUD_IMPORT = 103;
        /**
         * 104 also appears as SharedDefine.DEVICE_ADD_TYPE_SETTING_NET_CONFIG, which has the same
         * name and value.
         */
        public static final int DEVICE_ADD_TYPE_SETTING_NET_CONFIG = 104;
        public static final int DEVICE_ADD_TYPE_DETECTOR = 105;
        public static final int DEVICE_ADD_DETECTOR_NET = 116;
        public static final int DEVICE_ADD_DETECTOR_HY = 117;
        public static final int DIALOG_MODIFY_ALARMOUT = 2;
        public static final int DEVICE_ADD_TYPE_FROM_DEVICE_UNBIND = 108;
        public static final int DEVICE_ADD_TYPE_FROM_IMPORT_QRCODE_DEV_PWD = 110;
        public static final int DEVICE_ADD_TYPE_FROM_BY_OTHER_BIND = 109;
        public static final int DEVICE_ADD_TYPE_ONLINE_SEARCH_DETAIL = 111;
        public static final int DEVICE_ADD_TYPE_ONLINE_SEARCH_PWD = 112;
        public static final int DEVICE_ADD_TYPE_ONLINE_SEARCH_SELECT_TYPE = 113;
        public static final int DEVICE_ADD_TYPE_ONLINE_SEARCH_BLUETOOTH = 114;
        public static final int DEVICE_ADD_TYPE_AFTER_SELECT_DEVICE = 115;

        public static final int DIALOG_PSD_PROTECTION = 1;
        public static final int DIALOG_ADD_EMAP = 3;
        public static final int DIALOG_MODIFY_EMAP = 4;
        public static final int DIALOG_ADD_GROUP = 5;
        public static final int DIALOG_MODIFY_GROUP = 6;
        public static final int DIALOG_ADD_CCTV_GROUP = 51;
        public static final int DIALOG_ADD_VTO_GROUP = 52;
        /**
         * The push-resource codes 7 to 11 fill the gap between dialog code 6 and dialog code 51.
         */
        public static final int PUSH_RESOURCE_ALRAMBOX = 10;
        public static final int PUSH_RESOURCE_CCTV = 7;
        public static final int PUSH_RESOURCE_DOOR = 8;
        public static final int PUSH_RESOURCE_DOOR_CALL = 9;
        public static final int PUSH_RESOURCE_SOFTAP_ALARMBOX = 11;

        public static final int DEVICE_ALARM_OUTPUT_DIALOG = 202;

    }

    public static interface IntentKey {

        /**
         * Keys are case-sensitive text, so "Position" (POSITION) and "position" (MENU_POSTION) are
         * two separate entries. DEV_PASSWORD and DEV_PWD share "devPassword", so a value stored
         * under either is read back by both. The group also holds a few int codes near its end
         * that are not keys.
         */
        public static final String IS_NEED_HIDE_SMDHUMANANDVEHICLE = "is_need_hide_smdHumanAndVehicle";

        public static final String FLASH_LIGHT_INFO = "flashLightInfo";
        public static final String ALARM_BOX_INFO = "alarmBoxInfo";
        public static final String ALARM_BOX_PART_INFO = "alarmPartInfo";
        public static final String ALARM_BOX_STATE_INFO = "alarmBoxStateInfo";

        public static final String SCAN_MODULE_TYPE = "scanModuleType";
        public static final String LOCK_ENABLE = "lock_enable";
        public static final String IS_ONLINE = "is_online";

        public static final String STATUS_BACKGROUND = "status_background";
        public static final String PART_TYPE = "alarmPartType";
        public static final String PART_SN = "alarmPartSN";
        public static final String PART_NAME = "alarmPartName";
        public static final String PART_DATA_INDEX = "dataIndex";

        /**
         * The value is spelled "alamrNetInfo"; writer and reader must both use this constant,
         * since "alarmNetInfo" is a different key.
         */
        public static final String ALARM_NET_INFO = "alamrNetInfo";
        public static final String ALARM_RING = "alarm_ring";

        public static final String PWD = "pwd";
        public static final String FROM_LOGOUT = "fromLogout";
        public static final String SHSRED_ENABLE_FLURRY = "flurryEnable";
        public static final String PUSH_IS_ALARM_BOX = "isPushAlarmBox";
        public static final String PUSH_IS_ALARM_BOX_PUSH_EVENT = "isAlarmBoxPushEvent";
        public static final String PUSH_IS_GOTO_PUSHTAB = "isGoToPushTab";
        public static final String PUSH_IS_PUSH_EVENT = "isPushEvent";
        public static final String PUSH_IS_REPUSH = "isRepush";
        /**
         * Despite the name, the value is "NoAnswerCall", identical to
         * AppDefine.PUSH_TYPE_NOANSWER_CALL.
         */
        public static final String PUSH_IS_VTO = "NoAnswerCall";
        public static final String PUSH_IS_WIRE_ALARM = "isPushWireAlarm";
        public static final String PUSH_IS_WIRE_ALARM_SINGLE = "isWireAlarmSingle";
        public static final String PUSH_PUSH_TYPE = "pushType";
        public static final String PUSH_PUSH_MSG = "msg";
        public static final String PUSH_PUSH_TIME = "pushTime";

        public static final String ALARM_PUSH_DATA = "alarm_push_data";

        public static final String VTO_CALLING_ALREADY = "vto_calling_already";

        public static final String UID = "uid";
        public static final String TALK_ID = "talkId";
        public static final String DEVICE_SHARE_NUM = "device_shared_num";

        public static final String ALARM_TIME = "alarmTime";
        public static final String ALARM_ID = "alarm_id";
        public static final String ALARM_STATE = "alarm_state";
        public static final String EMAILADDRESS = "emailAddress";

        public static final String ALARM_BOX_ALARM_ENABLE = "alarmBoxAlarmEnable";
        public static final String ALARM_OPERATION_GATEWAY_LIST = "alarm_operation_gateway_list";

        public static final String DEVICE_WORK_MODE = "device_work_mode";
        public static final String USERNAME = "userName";
        public static final String RESULT = "result";
        public static final String CHILD_ID = "childId";
        public static final String CHILD_NAME = "childName";
        public static final String PASSWORD = "password";

        public static final String ENABLE_USER_DEBUG = "userDebugEnable";

        public static final String ALARM_INFO = "alarmMotionInfo";
        public static final String CHANNEL_NAME = "channelName";
        public static final String CHANNEL_NAMES = "channelNames";
        public static final String CHANNEL_IDS = "openChannels";
        public static final String ENCODE_VIDEO_STANDAR = "encode_video_standar";
        public static final String CHANNEL_NUM = "channelNum";
        public static final String CHANNEL_ID = "channelId";
        public static final String SITE_NAME = "siteName";
        public static final String SITEID = "siteId";
        public static final String REGION_INTO = "regionInfo";
        public static final String IPC_NAME = "ipcName";
        public static final String PERMISSION_LIST = "permissionList";
        //传入ssid
        public static final String SSID = "ssid";
        public static final String SSID_PWD = "ssidPassword";
        public static final String INITPARAM = "initParam";
        public static final String REQUESTID = "requestId";
        public static final String FROM_PLAYACTIVITY = "from_playactivity";
        public static final String EXPIRETIME = "expireTime";
        /**
         * "Position" with a capital P; MENU_POSTION uses lowercase "position", a different key.
         */
        public static final String POSITION = "Position";
        public static final String SNAP_SHOT_NUMBER = "snap_shot_number";
        public static final String SN = "sn";
        public static final String DEVICE_TYPE = "deviceType";
        public static final String IS_PAAS = "is_paas";
        public static final String DEV_NAME = "devName";
        public static final String DEV_USERNAME = "devUsername";
        public static final String DEV_PASSWORD = "devPassword";
        /**
         * Same text as DEV_PASSWORD above; both constants name one key.
         */
        public static final String DEV_PWD = "devPassword";
        public static final String DEV_PLAYVIDEOSIZE = "playVideoSize";
        public static final String HEIGHT = "height";
        public static final String WIDTH = "width";
        public static final String RESOLUTION_TYPE = "resolutionType";
        public static final String RESOLUTION_TYPE_TNFO = "resolution_Type_Info";
        public static final String CHOSED_CHANNELS = "usefulChannel";
        public static final String SECOND_CAN_MANUAL_TEST = "second_can_manual_test";
        public static final String SNAPSHOT_GOTO_LOCAL_FILE = "snapshot_goto_local_file";

        public static final String SETTING_ITEM = "remote_setting_item";

        public static final String MAX_PRERECORD_TIME = "max_prerecord_time";
        public static final String ONLY_PLAY_SHOW_SETTINGS = "only_play_show_settings";

        public static final String OUTPUT_STATUS = "output_status";
        public static final String ALARM_OUT_CHANNEL = "alarmout_channel";

        public static final String APP_NOTIFICATION_BEAN = "appNotificationBean";
        //快照分辨率
        public static final String SNAP_SHOT_RESOLUTION_NAME = "snap_shot_resolution_name";

        public static final String SUPPORT_KEYSWITCH = "support_keyswitch";

        public static final String SCENE_NAME = "scene_name";

        public static final String GO_GENERAL_SETTINGS = "go_general_settings";

        public static final String DEVICE = "device";
        public static final String NEED_TOP_MARGIN = "needTopMargin";

        //透传播放信息
        public static final String PBEXTANDINFO = "PBExtandInfo";
        /**
         * The value is "logicChannelStart", which differs from the wording of the constant name;
         * only the value counts when matching.
         */
        public static final String LOGIN_CHANNEL_START = "logicChannelStart";
        // Title是否显示时间
        public static final String SHOWTIME = "showTime";
        public static final String SOURCE_MODULE = "sourceModule";
        // Tab导航栏
        public static final String SHOW_TOP_BAR = "showTopBar";
        // 是否设备列表刷新
        public static final String IS_DEVICE_LIST_REQUESTING = "mDeviceListIsRequest";
        public static final String DDNS_INFO = "ddns_info";

        public static final String EXTRA_FORMAT = "extra_format";

        public static final String SIREN_TALK_SITE_ID = "siren_site";

        public static final String ENCODE_INFO = "encode_info";

        public static final String LLDPENABLE = "lldpEnable";

        public static final String DISK_INFO = "disk_info";
        public static final String DISK_STORAGE_INFO = "disk_storage_info";

        public static final String CHOOSE_MODE = "chooseMode";
        public static final String ENCODE_CAPS = "encode_caps";

        public static final String SUMMER_TIME_TYPE = "summer_time_type";
        public static final String SUMMER_TIME_FROM = "from_time";
        public static final String SUMMER_TIME_TO = "to_time";
        public static final String IS_FROM_PLAY_PAGE = "is_from_play_page";

        public static final String ALARMOUT_COUNT = "alarmOutCount";
        public static final String SIREN_MSG_TIME_TAG = "siren_msg_time_tag";

        public static final String LINK_CHANNEL_IDS = "link_Channel_Ids";

        public static final String CHECKDEVICEEXIST = "checkDeviceExist";
        public static final String BLIND_DETECT = "blindDetect";
        public static final String MOTION_DETECT = "motionDetect";
        public static final String PERIODIC_TEST_ENABLE = "periodic_test_enable";
        public static final String PERIODIC_TEST_PERIOD = "periodic_test_period";
        public static final String FROM_MESSAGE_NOTIFICATION = "from_message_notification";
        public static final String TRIGGER = "trigger";
        public static final String SOURCE = "source";
        public static final String CENTER_INDEX = "center_index";
        public static final String TIME = "time";
        public static final String DEVICE_ID = "deviceId";
        // 来自哪个Activity标识符
        public static final String FROM_INDEX = "fromIndex";
        public static final String MOVE_SENSOR_ENABLE = "move_sensor_enable";

        public static final String DOOR_SENSOR_ENABLE = "door_sensor_enable";
        public static final String EXTERNAL_SENSOR_ENABLE = "external_sensor_enable";
        public static final String EXTERNAL_SENSOR_ENABLE_1 = "external_sensor_enable_1";
        public static final String EXTERNAL_SENSOR_ENABLE_2 = "external_sensor_enable_2";
        public static final String EXTERNAL_KEYSWITCH_CONTROL_TYPE = "external_keyswitch_control_type";

        public static final String TILT_SENSOR_ENABLE = "tilt_sensor_enable";
        public static final String TILT_SENSOR_SIREN_LINKAGE = "tilt_sensor_siren_linkage";

        public static final String SHOCK_SENSOR_ENABLE = "shock_sensor_enable";
        public static final String SHOCK_SENSOR_SIREN_LINKAGE = "shock_sensor_siren_linkage";
        public static final String SHOCK_SENSOR_SENSITIVE = "shock_sensor_sensitivity";


        public static final String IS_FROM_NEW_AREA_DETECT = "is_from_new_area_detect";

        public static final String IS_FROM_NOTIFY = "is_from_notify";

        public static final String HIDE_FISHEYE = "hide_fisheye";

        public static final String RECORD_PARAM = "record_param";
        public static final String RECORD_PLAN = "recordPlan";
        public static final String GUIDE_ISFIRTIN = "isFirstIn";
        public static final String GUIDE_CAN_CANCLE = "isCanCanle";
        public static final String BOOL_PARAM = "bool_param";
        public static final String JSON_PARAM = "json_param";
        public static final String INTEGER_PARAM = "integer_param";
        public static final String INTEGER_PARAM2 = "integer_param2";
        // String值
        public static final String STRING_PARAM = "string_param";
        public static final String SERIA_PARAM = "seria_param";

        public static final String VTO_PUSH_FLAG = "vto_push_flag";
        public static final String DEV_USER = "devUser";
        public static final String ACTION_INTENT_DISCONNECT = "disconnect";
        public static final String DEVICE_SHORTADDRt = "shortAddr";
        public static final String LINK_ROOM_INDEX = "link_room_index";
        public static final String TALKBACK_INFO = "talkback_info";

        public static final String FROM_HOME_HISTORY_PLAY = "from_home_history_play";

        //添加设备进入添加结束页面key
        public static final String DEVICE_ADD_OVER_KEY = "device_add_over_key";
        public static final String WIFI_INFO_SID = "wifi_info_sid";
        public static final String WIFI_INFO_PASSWORD = "wifi_info_password";
        public static final String WIFI_INFO_SYNC_ENABLE = "wifi_info_sync_enable";

        //添加设备扫码请求的type
        public static final String ARC_ADD_WAY_AP = "ap";
        public static final String ARC_ADD_WAY_NET = "net";

        public static final String PLAY_PARAM = "play_param";
        public static final String NAME = "name";
        public static final String OPERATION_MODE = "operation_mode";

        //ARC
        public static final String ARC_DEVICE_CHANNEL = "arc_device_channel";
        public static final String ARC_INFO = "arc_info";


        public static final String ALARM_OPERATION_USER_NAME = "user_name";
        public static final String FULL_DAY_ALARM = "full_day_alarm";

        public static final String OUTPUT_TYPE = "output_type";
        public static final String PLAY_DEVICE_PARAM = "play_device_alarm";

        //DDNS绑定设备
        public static final String IS_DDNS_ADD_TO_LOCAL = "is_ddns_add_to_local";
        public static final String IS_DDNS_UPNP_SETTING_OVER = "is_ddns_upnp_setting_over";

        public static final String CHANNEL_NUMBER = "channel_numbers";
        public static final String PLAY_TYPE = "play_type";
        public static final String ACCOUNT_INFO = "ACCOUNT_INFO";


        // 上次播放记录文件
        public static final String PLAYBACK_RECORD_INFOS_PLAY = "PLAYBACK_RECORD_INFOS_PLAY";
        /**
         * Lowercase "playback_record_infos" and the uppercase value of PLAYBACK_RECORD_INFOS_PLAY
         * are two distinct keys.
         */
        public static final String PLAYBACK_RECORD_INFOS = "playback_record_infos";
        public static final String PLAYBACK_ONE_HOUR = "playback_one_hour";
        public static final String ARC_OUTPUT_DEVICE = "outputDevice";
        public static final String ARC_EXTERNAL_INPUT_TYPE = "arc_extrenal_input_type";
        public static final String FROM_MESSAGE_PLAYBACK_VIEW = "from_message_playback_view";
        public static final String FROM_HOME_PAGE = "from_home_page";
        public static final String MAIN_FORMAT = "main_format";

        public static final String MAIN_PAGE_INDEX = "main_page_index";
        public static final String MAIN_PAGE_DATA = "mainPageData";

        public static final String SNAP_SHOT_TIMES = "snap_shot_times";

        public static final String FIRE_ALARM_STATE = "fire_alarm_state";
        public static final String TEMP_ALARM_ENABLE = "temp_alarm_enable";
        public static final String TEMP_ALARM_LOWER = "temp_alarm_lower";
        public static final String TEMP_ALARM_UPPER = "temp_alarm_upper";
        public static final String INPUT_TYPE = "input_type";
        public static final String ALARMIN_COUNT = "alarmInCount";

        public static final String EXTERNAL_POWER_SUPPLY_MODE = "external_power_supply_mode";
        public static final String EXTERNAL_ALARM_TYPE_1 = "external_alarm_type_1";
        public static final String MAIN_POWER_DELAY_TIME = "main_power_delay_time";

        public static final String OUTPUT_PULSE_DURATION = "output_pulse_duration";

        public static final String EXTERNAL_SENSOR_ENTER_TIME = "external_sensor_enter_time";
        public static final String EXTERNAL_SENSOR_EXIT_TIME = "external_sensor_exit_time";

        public static final String EXTERNAL_WIFI_ENABLE = "external_wifi_enable";
        public static final String EXTERNAL_WIFI_PRIORITY = "external_wifi_priority";
        public static final String EXTERNAL_ANTIDEMOLITION_ENABLE = "external_antidemolition_enable";
        public static final String EXTERNAL_ANTIDEMOLITION_TYPE = "external_antidemolition_type";

        public static final String EXTERNAL_KEYSWITCH_CONTROL_MODE = "external_keyswitch_control_mode";
        public static final String EXTERNAL_KEYSWITCH_CONTROL_AREA_NUM = "external_keyswitch_control_area_num";

        // 视频源类型
        public static final String KEY_PLAY_MODE = "playMode";

        public static final String IS_ONLINE_STR = "isOnlineStr";
        public static final String MSG_NOTIFY_TIME = "msg_notify_time";
        public static final String IS_NORTHAMERICA_DEVICE = "is_northAmerica_device";
        public static final String ACCESS_CHANNEL_NUM = "accessChannelNum";
        public static final String DEV_SN = "devSN";
        public static final String MAP_KEY = "map_key";
        //是否来自首次引导图滑动到发现页面
        public static final String IS_GO_TO_DEFAULT_VIEW = "is_go_to_default_view";
        public static final String TYPE = "type";
        public static final String TIME_OFFSET = "timeOffset";
        public static final String PLAY_SHOW_SETTINGS = "play_show_settings";
        public static final String WEEK_SELECTED = "week_selected";

        /**
         * These int codes (14 to 49) are distinct from one another but are not keys, even though
         * they live in the key group.
         */
        public static final int ADD_ARC_PART = 47;
        public static final int ADD_ARC_CARD = 48;
        public static final int ADD_ARC_IPC = 49;
        public static final int ARC_CONTROL_AUTHORITY = 43;
        public static final int ARC_FAC_MATCH = 42;
        public static final int ARC_SENCE_SETTING = 41;
        public static final int ARC_PART_UPGRADE = 36;
        public static final int ARC_OUT_EXTERNAL_INPUT = 14;
        public static final int ARC_OUTPUT_MODE = 25;

        public static final String AREA_NUMBER = "area_Number";
        public static final String ATTACH_EXTERNAL_ACTIVITY = "attach_external_activity";
        public static final String DATA_FROM_PARAM = "data_form_param";
        public static final String DATA_TYPE = "data_type";
        public static final String DEVICE_PART = "device_part";
        public static final String DEV_PREVIEW_TYPE = "devPreviewType";
        public static final String DEV_PLAYBACK_TYPE = "devPlaybackType";
        public static final String DOOR_SENSOR_SIREN_LINKAGE = "door_sensor_siren_linkage";
        public static final String DOOR_STATE = "door_state";
        public static final String DVR_TYPE = "dvrType";
        public static final String EXTERNAL_PARAM_DETECTOR_TYPE = "external_param_input_type";
        /**
         * Keys ending in _1 and _2 are per-input variants. Where an unsuffixed key also exists,
         * such as EXTERNAL_SENSOR_TYPE, it is a third, separate key, not an alias for input 1.
         */
        public static final String EXTERNAL_SENSOR_FULL_DAY_ALARM_1 = "external_sensor_full_day_Alarm_1";
        public static final String EXTERNAL_SENSOR_FULL_DAY_ALARM_2 = "external_sensor_full_day_Alarm_2";
        public static final String EXTERNAL_SENSOR_INPUT_TYPE = "external_sensor_input_type";
        public static final String EXTERNAL_SENSOR_INPUT_TYPE_1 = "external_sensor_input_type_1";
        public static final String EXTERNAL_SENSOR_INPUT_TYPE_2 = "external_sensor_input_type_2";
        public static final String EXTERNAL_SENSOR_PERIOD = "external_sensor_period";
        public static final String EXTERNAL_SENSOR_PERIOD_1 = "external_sensor_period_1";
        public static final String EXTERNAL_SENSOR_PERIOD_2 = "external_sensor_period_2";
        public static final String EXTERNAL_SENSOR_SENSITIVITY = "external_sensor_sensitivity";
        public static final String EXTERNAL_SENSOR_SENSITIVITY_1 = "external_sensor_sensitivity_1";
        public static final String EXTERNAL_SENSOR_SENSITIVITY_2 = "external_sensor_sensitivity_2";
        public static final String EXTERNAL_SENSOR_SIREN_LINKAGE = "external_sensor_siren_linkage";
        public static final String EXTERNAL_SENSOR_SIREN_LINKAGE_1 = "external_sensor_siren_linkage_1";
        public static final String EXTERNAL_SENSOR_SIREN_LINKAGE_2 = "external_sensor_siren_linkage_2";
        public static final String EXTERNAL_SENSOR_STATUS_1 = "external_sensor_status_1";
        public static final String EXTERNAL_SENSOR_STATUS_2 = "external_sensor_status_2";
        public static final String EXTERNAL_SENSOR_TIMES = "external_sensor_times";
        public static final String EXTERNAL_SENSOR_TIMES_1 = "external_sensor_times_1";
        public static final String EXTERNAL_SENSOR_TIMES_2 = "external_sensor_times_2";
        public static final String EXTERNAL_SENSOR_TYPE = "external_sensor_type";
        public static final String EXTERNAL_SENSOR_TYPE_1 = "external_sensor_type_1";
        public static final String EXTERNAL_SENSOR_TYPE_2 = "external_sensor_type_2";
        public static final String FAV_GROUP_NAME = "fav_group_name";
        public static final String FROM_ACTIVITY = "from_activity";
        public static final String FROM_REMOTE_CONTROL = "fromRemoteControl";
        public static final String IS_TRACK_FOLLOW_STATUS_ON = "is_track_follow_status_on";
        public static final String JUMP_FROM_LIVEVIEW_CLICK = "jump_from_liveview_click";
        /**
         * Value "position", lowercase, separate from POSITION's "Position".
         */
        public static final String MENU_POSTION = "position";
        public static final String MOVE_SENSOR_SIREN_LINKAGE = "move_sensor_siren_linkage";
        public static final String OUTPUT_MODE = "output_mode";
        public static final String PASSWORD_TYPE = "password_type";
        public static final String PASS_SINGLE_CHANNEL_DISK = "pass_single_channel_disk";
        public static final String PLAY_IS_ALL_SITE = "play_is_all_site";
        public static final String PLAY_SHOW_NONE = "play_show_none";
        public static final String PLAY_WITH_SINGLE_WINDOW = "play_with_single_window";
        public static final String PREVIEW_MEMORY_CHANNEL = "preview_memory_channel";
        public static final String SENSITIVITY = "sensitivity";
        public static final String SENSOR_TYPE = "sensor_type";
        public static final String SHOCK_SENSOR_IGNORE_SIMPLE_IMPACT = "shock_sensor_ignore_simple_impact";
        public static final String TILT_SENSOR_TILT_ALARM_DELAY = "tilt_sensor_tilt_alarm_delay";
        public static final String TILT_SENSOR_TILT_ANGLE = "tilt_sensor_tilt_angle";
        public static final String VTH_VTO_CHANNEL_NUM = "vth_vto_channel_num";
    }

    public static interface PlayerFlagDefine {
        /**
         * PLAYBACK_WINCELL and PREVIEW_WINCELL share the text "winCell", so in one key-value
         * container a write through either name replaces the other's value.
         */
        public static final String AUDIO_IS_ON = "audioIsOn";
        public static final String CLOUD_DEVICE_STATE = "cloudDeviceState";
        //全屏倒计时key
        public static final String FULL_SCREEN_GUIDE = "full_screen_guide";
        public static final String PLAYBACK_DATE_RECORDTYPE = "date_recordtype";
        public static final String PLAYBACK_RECORD_CURRENT_INDEX = "record_current_index";
        public static final String PLAYBACK_RECORD_REQUEST_CELL = "recordRequestCell";
        public static final String PLAYBACK_WINCELL = "winCell";
        public static final String PREVIEW_WINCELL = "winCell";
        public static final String RECORD_SNAPSHOT_PATH = "recordSnapshotPath";
        public static final String RECORD_START_TIME = "startTime";
        public static final String SNAPSHOT_PATH = "snapshotPath";
        public static final String STATUS_FRAME = "framePlay";
        public static final String STATUS_SEEK = "status_seek";
        public static final String WAITING_PREIVEW = "waiting_preview";
    }

    public static interface SharedDefine {
        /**
         * Names are compared exactly. HOME_LIST_MODE is uppercase while most others are lowercase,
         * and the SHSRED_ prefix is part of the constant names only, not the values.
         */
        public static final String ADD_DEVICE_CONFIG = "adddeviceconfig";
        public static final String ADD_NEW_PAIR_ARC_NAME = "new_pair_arc_name";
        public static final String ADD_NEW_PAIR_ARC_ROOM_NAME = "new_pair_arc_room_name";
        public static final String CHILD_HOST = "child_host";
        /**
         * An int among string names; it equals IntentValue.DEVICE_ADD_TYPE_SETTING_NET_CONFIG
         * (104).
         */
        public static final int DEVICE_ADD_TYPE_SETTING_NET_CONFIG = 104;
        public static final String DMSS_PRIVACY_CONFIG = "dmss_privacy_config";
        public static final String DMSS_REMIND_CONFIG = "dmss_remind_config";
        public static final String GREY_RELEASE_CONFIG = "grey_release_config";
        public static final String HOME_LIST_MODE = "HOME_LIST_MODE";
        public static final String IMAGE_ADDRESS = "image_address";
        public static final String INTERFACE_CACHE = "interface_cache";
        public static final String IS_SUMMER_DEF_SETTING = "isSummerDefSet";
        public static final String LAST_GET_GREY_CONFIG_TIME = "lastGetGreyConfigTime";
        public static final String MESSAGE_RED_DOT_STATUS = "message_red_dot_status";
        public static final String SELECT_COUNTRY_SUPPORT_DEPOSIT = "select_country_support_deposit";
        public static final String SELECT_COUNTRY_SUPPORT_DEPOSIT_FIELD_IS_SUPPORT = "is_support_deposit";
        public static final String SHSRED_AlARM_CONFIG = "alarm_config";
        public static final String SHSRED_CLOUD_CONFIG = "cloud_config";
        public static final String SHSRED_DOOR_PREVIEW_GUIDE = "door_preview_guide";
        public static final String SHSRED_DSS_CONFIG = "dss_config";
        public static final String SHSRED_DSS_PSD = "dss_password";
        public static final String SHSRED_IN_MEMORY_POSITION = "in_memory_position";
        public static final String SHSRED_IS_FIRST_SELECT_COUNTRY = "is_first_select_country";
        public static final String SHSRED_IS_REPLACE = "is_replace";
        public static final String SHSRED_PREVIEW_GUIDE = "preview_guide";
        public static final String SHSRED_PUSH_MESSAGE = "pushMessage";
        public static final String SHSRED_SPLASH_GUIDE = "start_guide";
        public static final String SHSRED_TCP_RELAY_INFO = "tcp_relay_info";
        public static final String SUMMER_DEFAULT_CONFIG = "summerDefConfig";
    }

    public static interface TAG {
        /**
         * A fixed tag string, "C2DM".
         */
        public static final String C2DM_TAG = "C2DM";
    }

    public static interface DeviceAbility {        // 其他设备能力
        /**
         * PT and PTZ have the same text as OemFunction.PT and OemFunction.PTZ. SMART_TRACK_PAAS
         * ("SmartTrack") and SMART_TRACK ("smartTrack") differ only in the first letter's case,
         * and OemFunction.SMART_TRACK equals the capitalised one.
         */
        String PTZ = "PTZ";
        String PT = "PT";
        // 智能跟踪
        String SMART_TRACK_PAAS = "SmartTrack";
        String SMART_TRACK = "smartTrack";
        String AUDIO_TALK = "AudioTalk"; // 音频强制转发
    }

    public static interface EventId {
        /**
         * Event ids run from 0 to 44 with no gaps or repeats; the next free id is 45. AlarmId
         * spans the same 0 to 44 range with unrelated meanings, so an int alone does not say which
         * set it belongs to.
         */
        public final static int EVENT_OPEN_PREVIEW_CHANNEL = 0;
        public final static int EVENT_OPEN_PREVIEW_VIEW = 1;
        public final static int EVENT_SHOWTOAST = 2;
        public final static int EVENT_SHOWPROGRESS = 3;
        public final static int EVENT_HIDEPROGRESS = 4;
        public final static int EVENT_START_PREVIEW = 5;
        public final static int EVENT_LOGIN_CLOUD_ACCOUNT = 6;
        public final static int EVENT_DELETE_DEVICE = 7;
        public final static int EVENT_DEVICE_CANCEL = 8;
        public final static int EVENT_PUSH_PUSHTYPE = 9;
        public final static int EVENT_PUSH_VIDEO_MOTION = 10;
        public final static int EVENT_PUSH_VIDEO_BLIND = 11;
        public final static int EVENT_PUSH_FACE_DETECT = 12;
        public static final int EVENT_PUSH_ALARM_LOCAL = 13;
        public final static int EVENT_MODIFY_ALARMOUT_NAME = 14;
        public final static int EVENT_ENCODETYPE_SPINNER = 15;
        public final static int EVENT_RESOLUTION_SPINNER = 16;
        public final static int EVENT_FRAMERATE_SPINNER = 17;
        public final static int EVENT_BITRATETYPE_SPINNER = 18;
        public final static int EVENT_QUALITY_SPINNER = 19;
        public final static int EVENT_BITRATE_SPINNER = 20;

        public final static int EVENT_PUSH_STORAGE=21;
        public final static int EVENT_PUSH_NEW_MESSAGE_NUM = 22;
        public final static int EVENT_PUSH_NEW_MESSAGE = 23;
        public final static int EVENT_DEVICETYPE_SPINNER = 24;
        public final static int EVENT_LIVE_STREAM_SPINNER = 25;
        public static final int EVENT_PLAYBACK_STREAM_SPINNER = 26;

        public static final int EVENT_REFRESH_DEVICELIST = 27;
        public static final int EVENT_TEST_ADD_DEVICE = 28;
        public static final int EVENT_UPDATE_DEVICE = 29;
        public static final int EVENT_ACCOUNTTYPE_SPINNER = 30;

        public static final int EVENT_CONFIG_CHANGE = 31;
        // 配置云台页面
        public static final int EVENT_LOCALSET_PTZ_SPINNER = 32;
        //配置抓拍页面
        public static final int EVENT_LOCALSET_CAPTURE_SPINNER = 33;
        public static final int EVENT_LOCALSET_PUSH_SPINNER = 34;
        public static final int EVENT_LOCALSET_REALTIME_SPINNER = 35;
        public static final int EVENT_LOCALSET_PROTECTION_SPINNER = 36;
        public static final int EVENT_DISKTITLE_SPINNER = 37;

        public static final int EVENT_DELETE_DEVICE_SUCCESS=38;

        public static final int EVENT_GUIDE_LIVE=39;
        public static final int EVENT_GUIDE_PLAYBACK=40;

        public static final int EVENT_REPUSH_SAVE = 41;
        public static final int EVENT_REPUSH_CANCLE = 42;

        public static final int EVENT_HIDE_ALARMOUT = 43;

        public static final int EVENT_DOWNLOAD_CUT = 44;

    }

    public interface WaitTime {
        /**
         * Both are milliseconds: 10000 ms is 10 seconds and 5000 ms is 5 seconds.
         */
        int TIME_OUT_10SEC = 10000;
        int TIME_OUT_5SEC = 5000;

    }

    public interface OemFunction {
        /**
         * Values are matched as exact text and do not always follow the constant name: PTZ_ZOOM is
         * "Zoom", REAL_PLAYBACK is "Playback" and PIR_LIGHT_SOUND is "LightSound". VIDEO_LOSS is
         * "Video_Loss", with an underscore, unlike PUSH_TYPE_VIDEO_LOSS's "VideoLoss".
         */
        String PT = "PT";
        String PTZ = "PTZ";
        String SENSOR_ALARM = "SensorAlarm";
        String REAL_PLAYBACK = "Playback";
        String WIPER = "Wiper";
        String IVS = "IVS";
        String FISHEYE = "FishEye";
        String ALARM_OUT = "AlarmOut";
        String DEFOCUS = "Defocus";
        String FOCUS = "Focus";
        String NETWORK_ALARM = "NetworkAlarm";
        String HDD_ALARM = "HddAlarm";
        String SBA = "SBA";
        String NETADAPT = "NetAdapt";
        String FACE_DETECT = "FaceDetect";
        String THERMAL_IMAGE = "ThermalImage";
        String TRAFFIC_JUNCTION = "TrafficJunction";
        String ROTATE = "Rotate";
        String AUDIO_DETECT = "AudioDetect";
        String PTZ_ZOOM = "Zoom";
        String CAM_MASKING = "CamMasking";
        String SOLAR_ALARM = "SolarAlarm";
        String PIR_LIGHT_SOUND = "LightSound";
        String LOW_POWER_ALARM = "LowPowerAlarm";
        //电压测试
        String VOLTAGE_TEST = "VoltageTest";
        String COLOR_SETTING = "ColorSetting";
        //智能跟踪
        String SMART_TRACK = "SmartTrack";
        //视频丢失
        String VIDEO_LOSS = "Video_Loss";
    }

    public static interface ScadaFunction {
        //充放电管理
        public final static String SOLAR_RT_ZLJFDL = "20128001";
        /**
         * Codes are eight-digit decimal strings compared as text. The largest, 20141001, still
         * fits in an int (maximum 2147483647) if parsed. SOLAR_ST_RFDL and SOLAR_RT_JRZFDL hold
         * the same "20125001", so javac rejects a String switch that uses both as case labels.
         */
        public final static String SOLAR_ST_YFDL = "20126001";
        public final static String SOLAR_ST_RFDL = "20125001";
        public final static String SOLAR_ST_NFDL = "20127001";

        //          运行状态
        public final static String SOLAR_ST_RYDL = "20119001";               //日用电量
        public final static String SOLAR_ST_NYDL = "20139001";               //年用电量

        public final static String SOLAR_ST_YYDL = "20138001";
        public final static String SOLAR_RT_TYNDL = "20121001";
        public final static String SOLAR_RT_TYNDY = "20122001";                 //太阳能电压
        public final static String SOLAR_RT_TYNGZZT = "20124001";               //太阳能工作状态
        public final static String SOLAR_RT_JRZFDL = "20125001";
        public final static String SOLAR_RT_XDCDL = "20106001";                 //蓄电池电流
        public final static String SOLAR_RT_DQFDGL = "20123001";
        public final static String SOLAR_RT_XDCDY = "20107001";                 //蓄电池电压

        public final static String SOLAR_RT_XDCGZZT = "20133001";               //蓄电池工作状态
        public final static String SOLAR_RT_XDCDRZDDY = "20130001";
        public final static String SOLAR_RT_XDCDRZGDY = "20129001";             //蓄电池当日最高电压
        public final static String SOLAR_RT_FZDY = "20134001";                  //负载电压
        public final static String SOLAR_RT_FZDL = "20135001";                  //负载电流
        public final static String SOLAR_RT_FZGL = "20136001";               //负载功率
        public final static String SOLAR_RT_FZGZZT = "20137001";               //负载工作状态
        public final static String SOLAR_RT_KZQGZZT = "20140001";               //控制器状态
        public final static String SOLAR_RT_BATTERY_PLANT = "20131001";          //所属蓄电池组
        public final static String SOLAR_RT_CHARGING_STATUS = "20132001";        //蓄电池充电状态

        public final static String SOLAR_RT_KZQWD = "20105001";                 //控制器温度
        public final static String SOLAR_RT_XDCZDCDDL = "20141001";
        /**
         * 0x13 is 19 in decimal; unlike the codes above, this value is an int, not a string.
         */
        public final static int SCADA_SOLAR = 0x13;

    }

    /**
     * Four constants with ordinals 0 (NORMAL) to 3 (NONE). valueOf needs the exact uppercase name,
     * including REFRASH as spelled.
     */
    public static enum CENTER_ICON_MODE {
        NORMAL,
        REFRASH,
        PROGRESSBAR,
        NONE
    }

}
