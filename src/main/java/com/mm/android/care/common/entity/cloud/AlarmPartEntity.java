/*
 * Holds one alarm part's state and settings as a row of the AlarmPartEntity table, mapped by
 * ORMLite, and as a Java-serializable object. Only fields annotated with @DatabaseField map to the
 * COL_ constants and persist; the others live only in memory and in serialized copies. Besides
 * plain accessors, it picks a drawable for the part's alarm type and state according to its model.
 * It parses two stored JSON strings with Gson into ArcExternalInfo and ArcPartInfo, and tests
 * model, type and operation mode against lists of values. The external-sensor helpers read the
 * first two entries of externalSensorList and return false when those entries are absent.
 */
package com.mm.android.care.common.entity.cloud;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.core.util.Pair;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mm.android.care.common.R;
import com.google.gson.Gson;
import com.mm.android.care.common.entity.arc.ArcExternalInfo;
import com.mm.android.care.common.entity.arc.ExternalSensorBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@DatabaseTable(tableName = "AlarmPartEntity")
public class AlarmPartEntity implements Serializable {

    /**
     * The UID is fixed, so serialized copies still deserialize after compatible changes to the
     * class; if the JVM computed it, any change to the class would change the UID and older copies
     * would fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    public static final String TAB_NAME = "AlarmPartEntity";

    public static final String COL_ID = "id";
    public static final String COL_NAME = "name";
    public static final String COL_MODEL = "model";
    public static final String COL_SN = "sn";
    public static final String COL_SHORT_ADDR = "shortAddr";
    public static final String COL_MAC = "mac";
    public static final String COL_BATTERY_PERCENT = "batteryPercent";
    public static final String COL_LOCK_STATUS = "lockStatus";
    public static final String COL_DOOR_STATE = "doorState";
    public static final String COL_ONLINE = "online";
    public static final String COL_INTENSITY = "intensity";
    public static final String COL_SENSITIVITY = "sensitivity";
    public static final String COL_TAMPER = "tamper";

    public static final String COL_TEMPERATURE = "temperature";

    public static final String COL_DEFENCE_AREA_TYPE = "defenceAreaType";

    public static final String COL_ENABLE_DELAY = "enableDelay";
    public static final String COL_DISABLE_DELAY = "disableDelay";
    public static final String COL_FULL_DAY_ALARM = "fullDayAlarm";
    public static final String COL_ALARM_STATE = "alarmState";
    public static final String COL_VERSION = "version";

    public static final String COL_SENSOR_FAILURE = "sensorFailure";

    public static final String COL_DEVICE_SN = "deviceSn";
    public static final String COL_TYPE = "type";
    public static final String COL_CHANNELID = "channelId";

    /**
     * The column name contains an underscore, but the field it maps to is channelIdOpen.
     */
    public static final String COL_CHANNELID_OPEN = "channelId_open";

    public static final String COL_DEVICE_LINKAGE_CHANNEL_ID = "deviceLinkageChannelId";
    public static final String COL_DEVICE_LINKAGE_DEVICE_ID = "deviceLinkageDeviceID";

    public static final String COL_POWER_CHECK = "exPowerCheck";
    /**
     * This column stores the field externalAlarmType; no field shares the column's name.
     */
    public static final String COL_EXTERNAL_SENSOR_TYPE = "externalSensorType";
    public static final String COL_EXTERNAL_SENSOR_STATUS = "externalSensorStatus";
    public static final String COL_POWER_STATE = "exPowerState";
    public static final String COL_FAULT_INFO_COUNT = "faultInfoCount";
    public static final String COL_RELAY_ENABLE = "relayEnable";
    public static final String COL_OUTPUT_STATUS = "outputStatus";
    public static final String COL_SOS_ENABLE = "sosEnable";

    public static final String COL_SENSOR_CAPS = "sensorCaps";

    public static final String COL_SMART_DEV_STATUS = "smartDevStatus";

    public static final String COL_VIA_TRACE = "viaTrace";
    public static final String COL_EXTERNAL_VIDEO_INFO = "externalVideoInfo";

    /**
     * The database assigns id when the row is created; until then it holds the int default of 0.
     */
    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = COL_NAME)
    private String name;

    @DatabaseField(columnName = COL_MODEL)
    private String model;

    /**
     * canBeNull = false makes this column NOT NULL, so sn must be set before the row is written.
     */
    @DatabaseField(columnName = COL_SN, canBeNull = false)
    private String sn;

    @DatabaseField(columnName = COL_SHORT_ADDR)
    private int shortAddr;

    @DatabaseField(columnName = COL_MAC)
    private int mac;

    @DatabaseField(columnName = COL_BATTERY_PERCENT)
    private int batteryPercent;

    @DatabaseField(columnName = COL_LOCK_STATUS)
    private String lockStatus;

    private int lockState;

    @DatabaseField(columnName = COL_DOOR_STATE)
    private String doorState;

    @DatabaseField(columnName = COL_ONLINE)
    private int online;

    @DatabaseField(columnName = COL_DEVICE_SN)
    private String deviceSn;

    @DatabaseField(columnName = COL_INTENSITY)
    private int intensity;

    @DatabaseField(columnName = COL_SENSITIVITY)
    private int sensitivity;

    @DatabaseField(columnName = COL_TAMPER)
    private String tamper;

    @DatabaseField(columnName = COL_TEMPERATURE)
    private double temperature;

    /**
     * This field and the door-sensor fields below are not table columns.
     */
    private int cardAmount;

    private int antiMispress;

    /**
     * The field is public and is also exposed through isDoorSensorEnable and setDoorSensorEnable;
     * it is not persisted.
     */
    public boolean doorSensorEnable;

    private List<Integer> doorSensorSirenLinkage;

    @DatabaseField(columnName = COL_TYPE)
    private String type;

    /**
     * 通道号
     */
    @DatabaseField(columnName = COL_CHANNELID)
    private int channelId;

    /**
     * 通道打开状态
     */
    @DatabaseField(columnName = COL_CHANNELID_OPEN)
    private boolean channelIdOpen;

    /**
     * 0-正常
     */
    @DatabaseField(columnName = COL_ALARM_STATE)
    private int alarmState;

    /**
     * getAlarmTypeRes uses alarmType to choose the icon pair for ARD821-W2 and ARM310-W2 parts; it
     * is not a table column, and neither are the fields that follow it through recordChannels.
     */
    private String alarmType;

    private int externalInputNum = 0;

    private String operationMode;

    private String sensorType;

    private List<Integer> subSystems;

    private List<RecordChannelsInfo> recordChannelsInfo;

    private int indexInfoIndex;
    private String indexInfoType;

    private List<Integer> areaNumber;

    private List<Integer> recordChannels;

    /** The camera linked to the part: its device's serial and channel. */
    @DatabaseField(columnName = COL_DEVICE_LINKAGE_DEVICE_ID)
    private String deviceLinkageDeviceID;
    @DatabaseField(columnName = COL_DEVICE_LINKAGE_CHANNEL_ID)
    private int deviceLinkageChannelId;
    /** The external sensors' linked cameras (an ArcExternalInfo as JSON). */
    @DatabaseField(columnName = COL_EXTERNAL_VIDEO_INFO)
    private String externalVideoInfo;

    /**
     * ledBrightnessLevel, inputType and externalSensorList are held only in memory; inputType
     * equal to "Tamper" keeps the ARM models out of getAlarmTypeRes's icon branch.
     */
    private int ledBrightnessLevel;

    private String inputType;

    /**
     * The list starts empty rather than null, so the sensor helpers and getAlarmTypeRes always
     * have a list to read unless setExternalSensorList replaces it with null;
     * getExternalSensorSize treats a null list as zero sensors.
     */
    private List<ExternalSensorBean> externalSensorList = new ArrayList<>();

    @DatabaseField(columnName = COL_SOS_ENABLE)
    private boolean sosEnable;

    @DatabaseField(columnName = COL_DEFENCE_AREA_TYPE)
    private String defenceAreaType;

    @DatabaseField(columnName = COL_ENABLE_DELAY)
    private int enableDelay;
    @DatabaseField(columnName = COL_DISABLE_DELAY)
    private int disableDelay;

    @DatabaseField(columnName = COL_FULL_DAY_ALARM)
    private boolean fullDayAlarm;

    @DatabaseField(columnName = COL_VERSION)
    private String version;

    /**
     * The recording and format capabilities below are kept in memory only and are not table
     * columns.
     */
    private int maxPreRecordTime;

    private List<Map<String,Object>> resolutionTypeInfo;

    private List<String> extraFormat;
    private List<String> mainFormat;

    @DatabaseField(columnName = COL_SMART_DEV_STATUS)
    private String smartDevStatus;

    /**
     * The field is stored under COL_EXTERNAL_SENSOR_TYPE, whose value is "externalSensorType",
     * even though the field is named externalAlarmType.
     */
    @DatabaseField(columnName = COL_EXTERNAL_SENSOR_TYPE)
    private String externalAlarmType;

    /**
     * This stored status is separate from the per-sensor statuses in externalSensorList, which are
     * what getAlarmTypeRes and the getExternalSensorNStatus helpers read.
     */
    @DatabaseField(columnName = COL_EXTERNAL_SENSOR_STATUS)
    private int externalSensorStatus;
    @DatabaseField(columnName = COL_POWER_STATE)
    private int exPowerState;
    @DatabaseField(columnName = COL_POWER_CHECK)
    private int exPowerCheck;

    @DatabaseField(columnName = COL_FAULT_INFO_COUNT)
    private int faultInfoCount;

    @DatabaseField(columnName = COL_RELAY_ENABLE)
    private int relayEnable;

    @DatabaseField(columnName = COL_SENSOR_CAPS)
    private String sensorCaps;

    @DatabaseField(columnName = COL_OUTPUT_STATUS)
    private int outputStatus;

    @DatabaseField(columnName = COL_SENSOR_FAILURE)
    private int sensorFailure;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getShortAddr() {
        return shortAddr;
    }

    public void setShortAddr(int shortAddr) {
        this.shortAddr = shortAddr;
    }

    public int getMac() {
        return mac;
    }

    public void setMac(int mac) {
        this.mac = mac;
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public String getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(String lockStatus) {
        this.lockStatus = lockStatus;
    }

    public String getDoorState() {
        return doorState;
    }

    public void setDoorState(String doorState) {
        this.doorState = doorState;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public String getTamper() {
        return tamper;
    }

    public void setTamper(String tamper) {
        this.tamper = tamper;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public String getDefenceAreaType() {
        return defenceAreaType;
    }

    public void setDefenceAreaType(String defenceAreaType) {
        this.defenceAreaType = defenceAreaType;
    }

    public int getEnableDelay() {
        return enableDelay;
    }

    public void setEnableDelay(int enableDelay) {
        this.enableDelay = enableDelay;
    }

    public int getDisableDelay() {
        return disableDelay;
    }

    public void setDisableDelay(int disableDelay) {
        this.disableDelay = disableDelay;
    }

    public boolean isFullDayAlarm() {
        return fullDayAlarm;
    }

    /** The same as isFullDayAlarm, under the name that Kotlin's fullDayAlarm property reads. */
    public boolean getFullDayAlarm() {
        return fullDayAlarm;
    }

    public void setFullDayAlarm(boolean fullDayAlarm) {
        this.fullDayAlarm = fullDayAlarm;
    }

    public int getAlarmState() {
        return alarmState;
    }

    public void setAlarmState(int alarmState) {
        this.alarmState = alarmState;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isSosEnable() {
        return sosEnable;
    }

    public void setSosEnable(boolean sosEnable) {
        this.sosEnable = sosEnable;
    }

    public int getLockState() {
        return lockState;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    /**
     * Maps an alarm type to its (normal, alarming) drawable pair, or null for unknown types.
     */
    private Pair<Integer, Integer> getAlarmTypeResPair(String alarmTypeName) {
        // alarmTypeName must not be null, because switching on a null String throws
        // NullPointerException. The WaterLeakage pair uses the same two immersion drawables as the
        // ARD912-W2 branch of getAlarmTypeRes.
        switch (alarmTypeName) {
            case "Medical":
                return Pair.create(R.drawable.alarmbox_body_medical_n, R.drawable.alarmbox_body_medical_y);
            case "Intrusion":
                return Pair.create(R.drawable.alarmbox_body_intrusion_n, R.drawable.alarmbox_body_intrusion_y);
            case "WaterLeakage":
                return Pair.create(R.drawable.alarmbox_body_immersion_normal_n, R.drawable.alarmbox_body_immersion_alarm_n);
            case "Gas":
                return Pair.create(R.drawable.alarmbox_body_gas_n, R.drawable.alarmbox_body_gas_y);
            case "Fire":
                return Pair.create(R.drawable.alarmbox_body_fire_n, R.drawable.alarmbox_body_fire_y);
            case "Panic":
                return Pair.create(R.drawable.alarmbox_body_sos_n, R.drawable.alarmbox_body_sos_y);
            default:
                return null;
        }
    }

    /**
     * Returns a drawable for the part's current alarm state, or null when the model is not one of
     * the four handled or the alarm type has no icon pair; callers must handle the null. The model
     * checks run in order. ARD912-W2 ignores alarmType and looks only at alarmState. ARD821-W2
     * looks up alarmType. ARM310-W2 and ARM320-W2 are handled unless inputType is "Tamper". For
     * example, an ARD821-W2 with alarmType "Fire" gets alarmbox_body_fire_y when alarmState is 1
     * and alarmbox_body_fire_n when it is 0.
     */
    @DrawableRes
    public Integer getAlarmTypeRes(Context context) {
        if (isModel("ARD912-W2")) {
            return alarmState == 0 ? R.drawable.alarmbox_body_immersion_normal_n
                    : R.drawable.alarmbox_body_immersion_alarm_n;
        }
        if (isModel("ARD821-W2")) {
            Pair<Integer, Integer> resPair = getAlarmTypeResPair(alarmType);
            if (resPair == null) {
                return null;
            }
            // Any nonzero alarmState counts as alarming, so a value of 2 also selects the second
            // (alarming) drawable.
            return alarmState != 0 ? resPair.second : resPair.first;
        }
        // A null inputType passes this test, because "Tamper".equals(null) is false; a "Tamper"
        // input skips the branch, and the method returns null.
        if (isModel("ARM320-W2", "ARM310-W2") && !"Tamper".equals(inputType)) {
            boolean isArm310 = isModel("ARM310-W2");
            // ARM310-W2 uses its own state and type, ARM320-W2 those of the first external sensor
            boolean alarming = isArm310 ? alarmState != 0
                    : externalSensorList.get(0).getExternalSensorStatus() != 0;
            // For ARM320-W2, externalSensorList must hold at least one entry here, or get(0)
            // throws IndexOutOfBoundsException.
            Pair<Integer, Integer> resPair = getAlarmTypeResPair(
                    isArm310 ? alarmType : externalSensorList.get(0).getAlarmType());
            if (resPair == null) {
                return null;
            }
            return alarming ? resPair.second : resPair.first;
        }
        return null;
    }

    public boolean isChannelIdOpen() {
        return channelIdOpen;
    }

    public void setChannelIdOpen(boolean channelIdOpen) {
        this.channelIdOpen = channelIdOpen;
    }


    public int getCardAmount() {
        return cardAmount;
    }

    public void setCardAmount(int cardAmount) {
        this.cardAmount = cardAmount;
    }

    public int getAntiMispress() {
        return antiMispress;
    }

    public void setAntiMispress(int antiMispress) {
        this.antiMispress = antiMispress;
    }

    public boolean isDoorSensorEnable() {
        return doorSensorEnable;
    }

    public void setDoorSensorEnable(boolean doorSensorEnable) {
        this.doorSensorEnable = doorSensorEnable;
    }

    public List<Integer> getDoorSensorSirenLinkage() {
        return doorSensorSirenLinkage;
    }

    public void setDoorSensorSirenLinkage(List<Integer> doorSensorSirenLinkage) {
        this.doorSensorSirenLinkage = doorSensorSirenLinkage;
    }

    public void setSubSystems(List<Integer> subSystems) {
        this.subSystems = subSystems;
    }

    public void setRecordChannelsInfo(List<RecordChannelsInfo> recordChannelsInfo) {
        this.recordChannelsInfo = recordChannelsInfo;
    }

    public List<RecordChannelsInfo> getRecordChannelsInfo() {
        return recordChannelsInfo;
    }
    public List<Integer> getSubSystems() {
        return subSystems;
    }

    public int getMaxPreRecordTime() {
        return maxPreRecordTime;
    }

    public void setMaxPreRecordTime(int maxPreRecordTime) {
        this.maxPreRecordTime = maxPreRecordTime;
    }

    public int getIndexInfoIndex() {
        return indexInfoIndex;
    }

    public void setIndexInfoIndex(int indexInfoIndex) {
        this.indexInfoIndex = indexInfoIndex;
    }

    public String getIndexInfoType() {
        return indexInfoType;
    }

    public void setIndexInfoType(String indexInfoType) {
        this.indexInfoType = indexInfoType;
    }

    public List<Integer> getAreaNumber() {
        return areaNumber;
    }

    public void setAreaNumber(List<Integer> areaNumber) {
        this.areaNumber = areaNumber;
    }


    public List<String> getExtraFormat() {
        return extraFormat;
    }

    public void setExtraFormat(List<String> extraFormat) {
        this.extraFormat = extraFormat;
    }

    public List<String> getMainFormat() {
        return mainFormat;
    }

    public void setMainFormat(List<String> mainFormat) {
        this.mainFormat = mainFormat;
    }

    public List<Map<String, Object>> getResolutionTypeInfo() {
        return resolutionTypeInfo;
    }

    public void setResolutionTypeInfo(List<Map<String, Object>> resolutionTypeInfo) {
        this.resolutionTypeInfo = resolutionTypeInfo;
    }

    public String getDeviceLinkageDeviceID() {
        return deviceLinkageDeviceID;
    }

    public void setDeviceLinkageDeviceID(String deviceLinkageDeviceID) {
        this.deviceLinkageDeviceID = deviceLinkageDeviceID;
    }

    public int getDeviceLinkageChannelId() {
        return deviceLinkageChannelId;
    }

    public void setDeviceLinkageChannelId(int deviceLinkageChannelId) {
        this.deviceLinkageChannelId = deviceLinkageChannelId;
    }

    /**
     * Stores the raw JSON that getArcExternalInfo parses; the string is not checked here, so
     * malformed JSON shows up only when it is read, as a Gson exception.
     */
    public void setExternalVideoInfo(String externalVideoInfo) {
        this.externalVideoInfo = externalVideoInfo;
    }

    /** The stored external sensors' linked cameras, or an empty one. */
    public ArcExternalInfo getArcExternalInfo() {
        // A null or empty string skips parsing. Gson can also return null, and both cases fall
        // back to a new ArcExternalInfo, so the method never returns null. Each call parses the
        // string again, so changes made to the returned object do not reach externalVideoInfo.
        ArcExternalInfo info = externalVideoInfo == null || externalVideoInfo.isEmpty() ? null
                : new Gson().fromJson(externalVideoInfo, ArcExternalInfo.class);
        return info != null ? info : new ArcExternalInfo();
    }

    public List<Integer> getRecordChannels() {
        return recordChannels;
    }

    public void setRecordChannels(List<Integer> recordChannels) {
        this.recordChannels = recordChannels;
    }

    public int getLedBrightnessLevel() {
        return ledBrightnessLevel;
    }

    public void setLedBrightnessLevel(int ledBrightnessLevel) {
        this.ledBrightnessLevel = ledBrightnessLevel;
    }

    public int getExternalInputNum() {
        return externalInputNum;
    }

    public void setExternalInputNum(int externalInputNum) {
        this.externalInputNum = externalInputNum;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public List<ExternalSensorBean> getExternalSensorList() {
        return externalSensorList;
    }

    public void setExternalSensorList(List<ExternalSensorBean> externalSensorList) {
        this.externalSensorList = externalSensorList;
    }

    /**
     * Both a null list and an empty list give 0, and the helpers below index the list only after
     * this size check.
     */
    public int getExternalSensorSize(){
        if(externalSensorList != null && externalSensorList.size() > 0){
            return externalSensorList.size();
        }
        return 0;
    }
    /**
     * Returns true only when a first sensor exists and reports itself enabled; with no sensors the
     * result is false. getExternalSensor1Enable applies the same test to the second sensor.
     */
    public boolean getExternalSensor0Enable(){
        if(getExternalSensorSize() > 0 && getExternalSensorList().get(0).getExternalSensorEnable()){
            return true;
        }
        return false;
    }
    public boolean getExternalSensor1Enable(){
        if(getExternalSensorSize() > 1 && getExternalSensorList().get(1).getExternalSensorEnable()){
            return true;
        }
        return false;
    }
    /**
     * Returns true when the first sensor's status is 0, the value getAlarmTypeRes treats as not
     * alarming. A missing sensor also gives false, so a false result does not by itself mean an
     * alarm.
     */
    public boolean getExternalSensor0Status(){
        if(getExternalSensorSize() > 0 && getExternalSensorList().get(0).getExternalSensorStatus() == 0){
            return true;
        }
        return false;
    }
    public boolean getExternalSensor1Status(){
        if(getExternalSensorSize() > 1 && getExternalSensorList().get(1).getExternalSensorStatus() == 0){
            return true;
        }
        return false;
    }


    public void setExternalAlarmType(String externalAlarmType) {
        this.externalAlarmType = externalAlarmType;
    }

    public String getOperationMode() {
        return operationMode;
    }

    /**
     * Returns true if any argument equals the current operationMode, and false when called with no
     * arguments. Each argument must be non-null, since equals is called on it; a null
     * operationMode simply matches nothing.
     */
    public boolean isOperationMode(String... operationMode) {

        for(String s : operationMode) {
            if(s.equals(this.operationMode)) {
                return true;
            }
        }

        return false;
    }

    public void setOperationMode(String operationMode) {
        this.operationMode = operationMode;
    }

    /**
     * Applies the same varargs test as isOperationMode to model; for example, isModel("ARM320-W2",
     * "ARM310-W2") is true for either of those models.
     */
    public boolean isModel(String... model) {

        for(String s : model) {
            if(s.equals(this.model)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Applies the same varargs test to type; each argument must be non-null.
     */
    public boolean isType(String... type) {

        for(String s : type) {
            if(s.equals(this.type)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String toString() {
        // Includes only some fields: the linkage, JSON, external-sensor, power, relay and camera
        // columns, among others, are left out, while alarmType, which is not stored, is included.
        return "AlarmPartEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", model='" + model + '\'' +
                ", sn='" + sn + '\'' +
                ", shortAddr=" + shortAddr +
                ", mac=" + mac +
                ", batteryPercent=" + batteryPercent +
                ", lockStatus='" + lockStatus + '\'' +
                ", doorState='" + doorState + '\'' +
                ", online=" + online +
                ", intensity=" + intensity +
                ", sensitivity=" + sensitivity +
                ", tamper='" + tamper + '\'' +
                ", temperature=" + temperature +
                ", sosEnable=" + sosEnable +
                ", defenceAreaType='" + defenceAreaType + '\'' +
                ", enableDelay=" + enableDelay +
                ", disableDelay=" + disableDelay +
                ", fullDayAlarm=" + fullDayAlarm +
                ", version='" + version + '\'' +
                ", deviceSn='" + deviceSn + '\'' +
                ", type='" + type + '\'' +
                ", channelId=" + channelId +
                ", alarmState=" + alarmState +
                ", alarmType=" + alarmType +
                ", channelIdOpen=" + channelIdOpen +
                '}';
    }


    public String getSensorType() {
        return sensorType;
    }

    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }

    public int getExPowerCheck() {
        return exPowerCheck;
    }

    public void setExPowerCheck(int exPowerCheck) {
        this.exPowerCheck = exPowerCheck;
    }

    public void setExternalSensorStatus(int externalSensorStatus) {
        this.externalSensorStatus = externalSensorStatus;
    }

    public int getExPowerState() {
        return exPowerState;
    }

    public void setExPowerState(int exPowerState) {
        this.exPowerState = exPowerState;
    }

    public void setFaultInfoCount(int faultInfoCount) {
        this.faultInfoCount = faultInfoCount;
    }

    public int getRelayEnable() {
        return relayEnable;
    }

    public void setRelayEnable(int relayEnable) {
        this.relayEnable = relayEnable;
    }

    public int getOutputStatus() {
        return outputStatus;
    }

    public void setOutputStatus(int outputStatus) {
        this.outputStatus = outputStatus;
    }

    public void setSensorCaps(String sensorCaps) {
        this.sensorCaps = sensorCaps;
    }

    public int getSensorFailure() {
        return sensorFailure;
    }

    public void setSensorFailure(int sensorFailure) {
        this.sensorFailure = sensorFailure;
    }

    public String getSmartDevStatus() {
        return smartDevStatus;
    }

    public void setSmartDevStatus(String smartDevStatus) {
        this.smartDevStatus = smartDevStatus;
    }

    /**
     * This class implements Serializable so that an AlarmPartEntity holding a recordChannelsInfo
     * list can itself be Java-serialized; writing an element that is not serializable throws
     * NotSerializableException.
     */
    public static class RecordChannelsInfo implements Serializable {
        public String DeviceID;
        public String ChannelID;
    }

    public static final String COL_ARC_PART_JSON = "arcPartJson";
    public static final String COL_CAMERA_STATUS = "cameraStatus";
    public static final String COL_DEFENCE_MODE = "defenceMode";

    /** The part's ArcPartInfo as JSON (written by AlarmPartStore.updatePartJson). */
    @DatabaseField(columnName = COL_ARC_PART_JSON)
    private String arcPartJson;

    @DatabaseField(columnName = COL_CAMERA_STATUS)
    private int cameraStatus;

    /** 2 armed, 1 disarmed (AlarmPartStore.updateDefenceMode). */
    @DatabaseField(columnName = COL_DEFENCE_MODE)
    private int defenceMode;

    /** The stored ArcPartInfo snapshot, or an empty one. */
    public com.mm.android.mobilecommon.entity.arc.ArcPartInfo getArcPart() {
        // When no snapshot is stored, this returns a new empty ArcPartInfo rather than null;
        // otherwise each call parses arcPartJson again into a new object.
        if (arcPartJson == null || arcPartJson.isEmpty()) {
            return new com.mm.android.mobilecommon.entity.arc.ArcPartInfo();
        }
        return new Gson().fromJson(arcPartJson, com.mm.android.mobilecommon.entity.arc.ArcPartInfo.class);
    }

    /**
     * Sets the raw JSON that getArcPart parses; it is not checked here, so malformed JSON fails
     * only when getArcPart is called.
     */
    public void setArcPartJson(String arcPartJson) {
        this.arcPartJson = arcPartJson;
    }

    public void setCameraStatus(int cameraStatus) {
        this.cameraStatus = cameraStatus;
    }

    public void setDefenceMode(int defenceMode) {
        this.defenceMode = defenceMode;
    }
}
