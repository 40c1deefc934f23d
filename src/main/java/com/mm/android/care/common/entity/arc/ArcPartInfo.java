package com.mm.android.care.common.entity.arc;

import com.mm.android.mobilecommon.entity.arc.CameraInfo;
import com.mm.android.sassmodule.GetSmartDevInfo4Care;

import java.io.Serializable;
import java.util.List;

/**
 * An alarm hub's part (detector, keyboard, siren, relay...) and its settings, as
 * GetSmartDevInfo4Care.toArcPartInfo builds it from the cloud's reply (fields of the same name are
 * copied over): its kind, model and serial number, states (alarm, door, lock), chime, alarm type,
 * camera, capability set (sensorCaps, JSON text), tamper, sensors, power, movement, recording and
 * buttons.
 */
public class ArcPartInfo implements Serializable {
    private String type;
    private String model;
    private String sn;
    private int alarmState;
    private String doorState;
    private int lockState;
    private boolean chime;
    private String alarmType;
    private boolean viaTrace;
    private CameraInfo cameraInfo = new CameraInfo();
    private String sensorCaps;
    private String tamper;
    private boolean fullDayAlarm;
    private List<ExternalSensorBean> externalSensorList;
    private ExternalPowerSupply externalPowerSupply;
    private MovementDetected movementDetected;
    private boolean recordEnable;
    private List<GetSmartDevInfo4Care.ResponseData.ResultsElement.RecordChannelsInfo> recordChannelsInfos;
    private List<ButtonElement> buttonElements;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public int getAlarmState() {
        return alarmState;
    }

    public void setAlarmState(int alarmState) {
        this.alarmState = alarmState;
    }

    public String getDoorState() {
        return doorState;
    }

    public void setDoorState(String doorState) {
        this.doorState = doorState;
    }

    public int getLockState() {
        return lockState;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public boolean getChime() {
        return chime;
    }

    public void setChime(boolean chime) {
        this.chime = chime;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public boolean getViaTrace() {
        return viaTrace;
    }

    public void setViaTrace(boolean viaTrace) {
        this.viaTrace = viaTrace;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public String getSensorCaps() {
        return sensorCaps;
    }

    public void setSensorCaps(String sensorCaps) {
        this.sensorCaps = sensorCaps;
    }

    public String getTamper() {
        return tamper;
    }

    public void setTamper(String tamper) {
        this.tamper = tamper;
    }

    public boolean getFullDayAlarm() {
        return fullDayAlarm;
    }

    public void setFullDayAlarm(boolean fullDayAlarm) {
        this.fullDayAlarm = fullDayAlarm;
    }

    public boolean isFullDayAlarm() {
        return fullDayAlarm;
    }

    public List<ExternalSensorBean> getExternalSensorList() {
        return externalSensorList;
    }

    public void setExternalSensorList(List<ExternalSensorBean> externalSensorList) {
        this.externalSensorList = externalSensorList;
    }

    public ExternalPowerSupply getExternalPowerSupply() {
        return externalPowerSupply;
    }

    public void setExternalPowerSupply(ExternalPowerSupply externalPowerSupply) {
        this.externalPowerSupply = externalPowerSupply;
    }

    public MovementDetected getMovementDetected() {
        return movementDetected;
    }

    public void setMovementDetected(MovementDetected movementDetected) {
        this.movementDetected = movementDetected;
    }

    public boolean getRecordEnable() {
        return recordEnable;
    }

    public void setRecordEnable(boolean recordEnable) {
        this.recordEnable = recordEnable;
    }

    public List<GetSmartDevInfo4Care.ResponseData.ResultsElement.RecordChannelsInfo> getRecordChannelsInfos() {
        return recordChannelsInfos;
    }

    public void setRecordChannelsInfos(List<GetSmartDevInfo4Care.ResponseData.ResultsElement.RecordChannelsInfo> recordChannelsInfos) {
        this.recordChannelsInfos = recordChannelsInfos;
    }

    public List<ButtonElement> getButtonElements() {
        return buttonElements;
    }

    public void setButtonElements(List<ButtonElement> buttonElements) {
        this.buttonElements = buttonElements;
    }
}
