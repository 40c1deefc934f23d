/*
 * Holds an alarm hub's last reported state as a flat mutable bean; every field is read and written
 * through its own getter and setter with no checks or conversions. Network states are text, while
 * battery, power type, tamper, signal, strength and data figures are plain ints that start at
 * zero. Zero therefore cannot be told apart from a value never filled in. The SIM card list uses
 * SimCardInfo from the arcmodel package and stays null until setSimInfo is called. Serializing a
 * filled list also needs its SimCardInfo elements to be serializable.
 */
package com.talberel.care.entitydefine.arc;

import java.io.Serializable;
import java.util.List;

import arcmodel.SimCardInfo;

/**
 * The state of an alarm hub: its id, name and module version, battery and power, tamper alarm,
 * wired, Wi-Fi and cellular network states with signal and strength, the data left and the time to
 * its reset, and its SIM cards.
 */
public class ArcDeviceInfo implements Serializable {

    private String deviceId;
    private String name;
    private String version;
    /**
     * Stored as given; nothing here limits it to the range 0 to 100.
     */
    private int batteryPercent;
    /**
     * powerType and tamper are raw ints passed through unchanged; this class gives their values no
     * meaning.
     */
    private int powerType;
    private int tamper;
    /**
     * ethState, wifiState and cellularState are free text, not enums, so comparisons must match
     * the exact strings the source supplies and allow for null.
     */
    private String ethState;
    private String wifiState;
    /**
     * Signal and intensity are two separate ints for each link, for Wi-Fi here and for cellular
     * below.
     */
    private int wifiSignal;
    private int wifiIntensity;
    private String cellularState;
    private int cellulSignal;
    private int cellulIntensity;
    /**
     * thirdGFlux and thirdGfluxByTime are independent ints; this class applies no unit and does
     * not relate one to the other.
     */
    private int thirdGFlux;
    private int thirdGfluxByTime;
    /**
     * Returned and stored by reference, so changes through the list from getSimInfo show up in
     * this object.
     */
    private List<SimCardInfo> simInfo;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public int getPowerType() {
        return powerType;
    }

    public void setPowerType(int powerType) {
        this.powerType = powerType;
    }

    public int getTamper() {
        return tamper;
    }

    public void setTamper(int tamper) {
        this.tamper = tamper;
    }

    public String getEthState() {
        return ethState;
    }

    public void setEthState(String ethState) {
        this.ethState = ethState;
    }

    public String getWifiState() {
        return wifiState;
    }

    public void setWifiState(String wifiState) {
        this.wifiState = wifiState;
    }

    public int getWifiSignal() {
        return wifiSignal;
    }

    public void setWifiSignal(int wifiSignal) {
        this.wifiSignal = wifiSignal;
    }

    public int getWifiIntensity() {
        return wifiIntensity;
    }

    public void setWifiIntensity(int wifiIntensity) {
        this.wifiIntensity = wifiIntensity;
    }

    public String getCellularState() {
        return cellularState;
    }

    public void setCellularState(String cellularState) {
        this.cellularState = cellularState;
    }

    public int getCellulSignal() {
        return cellulSignal;
    }

    public void setCellulSignal(int cellulSignal) {
        this.cellulSignal = cellulSignal;
    }

    public int getCellulIntensity() {
        return cellulIntensity;
    }

    public void setCellulIntensity(int cellulIntensity) {
        this.cellulIntensity = cellulIntensity;
    }

    public int getThirdGFlux() {
        return thirdGFlux;
    }

    public void setThirdGFlux(int thirdGFlux) {
        this.thirdGFlux = thirdGFlux;
    }

    public int getThirdGfluxByTime() {
        return thirdGfluxByTime;
    }

    public void setThirdGfluxByTime(int thirdGfluxByTime) {
        this.thirdGfluxByTime = thirdGfluxByTime;
    }

    public List<SimCardInfo> getSimInfo() {
        return simInfo;
    }

    public void setSimInfo(List<SimCardInfo> simInfo) {
        this.simInfo = simInfo;
    }
}
