/*
 * Holds the state of one device as plain fields with getters and setters. It also holds the
 * vocabularies that RestApiUtil maps raw strings onto: DeviceType with a code string per constant,
 * DeviceCatalog, and the Function and ShareState int flags. Abilities are kept as one raw string
 * and tested by substring through hasAbility, either by an Abilitys constant's name or by a free
 * string. Fields start null, zero or false, except temperature, the two weather fields and region,
 * which start with placeholder text. The uuid written by setUuid is not declared here, so it is
 * inherited from DataInfo.
 */
package com.mm.android.mobilecommon.entity;

import android.text.TextUtils;

public class UniDeviceInfo extends DataInfo {

    private String rtspAuthUserName;
    private String rtspAuthPassword;

    private String brand;
    private String snCode;
    /**
     * Together, type and catalog decide RestApiUtil.hasVideoAbility; both stay null until set.
     */
    private DeviceType type;
    private DeviceCatalog catalog;
    private String mode;
    private String name;
    private DeviceState state;
    private boolean beShareFrom;
    /**
     * Set from plain ints. ShareState holds the values 1, 2 and 4, which are distinct bits.
     */
    private int shareState;
    /**
     * Holds placeholder text until a value is set, and setTemperature(null) replaces it with null.
     */
    private String temperature = "N/A";
    private String dayWeather = "--";
    private String nightWeather = "--";
    private SpeechState speechState;
    /**
     * getEncryptState reports true only for exactly 1; 0, 2 or any other value gives false.
     */
    private int encryptMode;
    private String pano;
    private boolean canUpgrade;
    /**
     * Starts as fixed placeholder text rather than null.
     */
    private String region = "未知位置";
    private int deviceJsonType;
    private boolean isMultiDevice;

    /**
     * Raw ability list kept as one string. hasAbility searches it by substring, so its format is
     * never parsed.
     */
    private String mAbility;
    private int devPlatform;

    public enum SpeechState {
        Unknown,
        Open,
        Close,
    }

    /**
     * Each constant carries a code string, read through getDeviceTypeStr.
     * RestApiUtil.getDeviceType compares a raw string with the codes of WP2 through WE1, WL1 and
     * WS1, and picks other constants through its own literals or not at all.
     */
    public enum DeviceType {
        @Deprecated
        CameraAlarm(""),
        UNKNOWN(""),
        IPC(""),
        IPC_KW12W(""),
        IPC_HFW(""),
        IPC_HDW(""),
        IPC_TC1(""),
        IPC_TK1(""),
        IPC_TC3(""),
        IPC_TK3(""),
        CE_TC5S(""),
        IPDOME(""),
        NVR(""),
        DVR(""),
        HDVR(""),
        BOX(""),
        SWITCH(""),
        JACK(""),
        INFRARED_SENSOR(""),
        MOVE_SENSOR(""),
        HCVR(""),
        G1(""),
        WP2("WP2"),
        WP3("WP3"),
        WM1("WM1"),
        WD1("WD1"),
        WR1("WR1"),
        WE1("WE1"),
        /**
         * One code string holds three comma-separated names, so a whole-string comparison with it
         * matches only that full list.
         */
        LOCK("K4S,K1,K6"),
        WL1("WL1"),
        WS1("WS1"),
        WT1("WT1"),
        K5("K5"),
        TP7("TP7"),
        SAK923("HY-SA-K923-E1"),
        GASK9A("DH-HY-GAS-K9A-E1"),
        SAM1000("HY-SAM-1000-E1"),
        DEFENCE("defence"),
        CURTAINSENSOR("curtainsensor"),
        ALARMBELL("alarmbell"),
        MAGNETOMER("magnetomer"),
        MOBILESENSOR("mobilesensor"),
        URGENCYBUTTON("urgencybutton"),
        SMARTLOCK("smartlock"),
        WATERDETECTOR("waterdetector"),
        SMOKEDETECTOR("smokedetector"),
        SmokeAlarmDetector("fPSmokingSensor"),
        CombustibleGasDetector("fPCH4Sensor"),
        DB10("DB10"),
        WM2("WM2"),
        AD2("LC-AD2");

        private String mDeviceTypeStr;

        DeviceType(String deviceTypeStr) {
            this.mDeviceTypeStr = deviceTypeStr;
        }

        public String getDeviceTypeStr() {
            return mDeviceTypeStr;
        }

    }

    /**
     * Names matter: hasAbility(Abilitys) searches for name() itself, so renaming a constant
     * changes what it matches. Because the search is by substring, AGW also matches an ability
     * string that contains only AGWDisarm.
     */
    public enum Abilitys {
        WLAN, AlarmPIR, AlarmMD, AudioTalk, VVP2P, DHP2P,
        PTZ, HSEncrypt, CloudStorage, AGW, BreathingLight, PlaybackByFilename, LocalStorage, RegCode, RemoteControl,
        Panorama, RD, SLAlarm, CK,
        AudioEncodeOff, MDS,MDW, HeaderDetect, SR, AGWDisarm, CollectionPoint,
        TimedCruise, SmartTrack,SmartLocate,LocalRecord,

        XUpgrade, Auth,


        NumberStat, UnsupportLiveShare,
    }

    public enum AbilitysSwitch{
        smartLocate, smartTrack, localRecord, regularCruise, motionDetect, headerDetect
    }

    /**
     * Each flag is a distinct power of two, so codes combine with |. RestApiUtil's
     * FunctionToString methods cover the first eight flags and StringToFunction(String) the first
     * ten. None of them uses protocolDiagnosis.
     */
    public static class Function {
        public final static int videoMonitor = 1;
        public final static int configure = 2;
        public final static int alarmMsg = 4;
        public final static int videoRecord = 8;
        public final static int realtime = 16;
        public final static int localVideoRecord = 32;
        public final static int cloudRecordManage = 64;
        public final static int seniorConfigure = 128;
        public final static int healthDiagnosis = 256;
        public final static int alarmOperation = 512;
        public final static int protocolDiagnosis = 1024;
    }

    /**
     * getDeviceCatalog matches raw strings exactly against these names, except UNKNOWN.
     */
    public enum DeviceCatalog {
        UNKNOWN,
        NVR,
        DVR,
        HCVR,
        IPC,
        SD,
        IHG,
        ARC,
    }

    public enum DeviceState {
        Online, Offline, Upgrade
    }

    public enum Share {
        ShareUserName, ShareUserNcikName, ShareFunctions, ShareUserIcon, ShareTime
    }

    public enum ShareToState {
        Both, Shared, Authoritied, Owner
    }

    /**
     * The values 1, 2 and 4 are distinct bits, and 4 is also the fallback of
     * RestApiUtil.getShareStateByChannelUuid.
     */
    public static class ShareState {
        public final static int Shared = 0x01;
        public static final int Authoritied = 2;
        public static final int Owner = 4;
    }

    public UniDeviceInfo() {

    }

    public String getBrand() {
        return this.brand;
    }

    public DeviceCatalog getCatalog() {
        return this.catalog;
    }

    public String getDayWeather() {
        return this.dayWeather;
    }

    public int getDevPlatform() {
        return devPlatform;
    }

    public int getDeviceJsonType() {
        return deviceJsonType;
    }

    public int getEncryptMode() {
        return this.encryptMode;
    }

    public boolean getEncryptState() {
        return this.encryptMode == 1 ? true : false;
    }

    public String getMode() {
        return this.mode;
    }

    public String getName() {
        return this.name;
    }

    public String getNightWeather() {
        return this.nightWeather;
    }

    public String getPano() {
        return this.pano;
    }

    public String getRTSPAuthPassword() {
        return this.rtspAuthPassword;
    }

    public String getRTSPAuthUserName() {
        return this.rtspAuthUserName;
    }

    public boolean hasAbility(Abilitys property) {
        return hasAbility(property.name());
    }

    /**
     * Returns false when no ability string is set. Otherwise it is a plain substring test: an
     * empty property returns true, and a null property throws NullPointerException from
     * String.contains.
     */
    public boolean hasAbility(String property) {
        if (TextUtils.isEmpty(this.mAbility)) {
            return false;
        }

        return this.mAbility.contains(property);
    }

    public boolean isShareFrom() {
        return this.beShareFrom;
    }

    public boolean isCanUpgrade() {
        return canUpgrade;
    }

    public String getRegion() {
        return region;
    }

    public int getShareState() {
        return this.shareState;
    }

    public String getSnCode() {
        return this.snCode;
    }

    public SpeechState getSpeechState() {
        return this.speechState;
    }

    public DeviceState getState() {
        return this.state;
    }

    public String getTemperature() {
        return this.temperature;
    }

    public DeviceType getType() {
        return this.type;
    }

    public boolean isMultiDevice() {
        return isMultiDevice;
    }

    public void setAbility(String property) {
        this.mAbility = property;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCanUpgrade(boolean canUpgrade) {
        this.canUpgrade = canUpgrade;
    }

    public void setCatalog(DeviceCatalog catalog) {
        this.catalog = catalog;
    }

    public void setDayWeather(String dayWeather) {
        this.dayWeather = dayWeather;
    }

    public void setDevPlatform(int devPlatform) {
        this.devPlatform = devPlatform;
    }

    public void setDeviceJsonType(int deviceJsonType) {
        this.deviceJsonType = deviceJsonType;
    }

    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setMultiDevice(boolean isMultiDevice) {
        this.isMultiDevice = isMultiDevice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNightWeather(String nightWeather) {
        this.nightWeather = nightWeather;
    }

    public void setPano(String pano) {
        this.pano = pano;
    }

    public void setRTSPAuthPassword(String rtspAuthPassword) {
        this.rtspAuthPassword = rtspAuthPassword;
    }

    public void setRTSPAuthUserName(String rtspAuthUserName) {
        this.rtspAuthUserName = rtspAuthUserName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setShareFrom(boolean beShareFrom) {
        this.beShareFrom = beShareFrom;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public void setSnCode(String DeviceSnCode) {
        this.snCode = DeviceSnCode;
    }

    public void setSpeechState(SpeechState speechState) {
        this.speechState = speechState;
    }

    public void setState(DeviceState state) {
        this.state = state;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }

    /**
     * uuid is inherited from DataInfo, and this is the only method in the class that writes it.
     */
    public void setUuid(String uuid){
        this.uuid = uuid;
    }
}
