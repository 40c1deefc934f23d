/*
 * Carries a snapshot of one network interface's wireless link: a connection flag, identity
 * strings, link metrics, and a list of per-sample rate entries held in the nested
 * UlRateInPhyWithTimesBean. Both the outer and the nested class are plain mutable holders whose
 * accessors only read or assign public fields. Metrics such as rssi, speed and lossRatio are kept
 * as Strings, so no parsing, unit conversion or range check happens here. Readers must parse them
 * and handle null or non-numeric text. Both classes implement Serializable, so a whole snapshot,
 * list included, can be serialized together.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class DeviceStaticWifiInfo implements Serializable {


    /**
     * Leaves linkStatus false, every String null and ulRateInPhyWithTimes null, so code that
     * iterates the list must check for null first.
     */
    public DeviceStaticWifiInfo() {

    }

    /**
     * Stores the caller's list reference itself, not a copy. Later changes the caller makes to
     * that list show up in this object, and the reverse.
     */
    public DeviceStaticWifiInfo(String interfaceName, boolean linkStatus, String ssid, String macAddress, String ipAddress, String rssi, String channel, String speed, String lossRatio, String channelBa, List<UlRateInPhyWithTimesBean> ulRateInPhyWithTimes) {
        this.interfaceName = interfaceName;
        this.linkStatus = linkStatus;
        this.ssid = ssid;
        this.macAddress = macAddress;
        this.ipAddress = ipAddress;
        this.rssi = rssi;
        this.channel = channel;
        this.speed = speed;
        this.lossRatio = lossRatio;
        this.channelBa = channelBa;
        this.ulRateInPhyWithTimes = ulRateInPhyWithTimes;
    }

    public String interfaceName;
    /**
     * linkStatus is a primitive boolean, so an unset value reads as false and can't be told apart
     * from an explicit false.
     */
    public boolean linkStatus;
    public String ssid;
    public String macAddress;
    public String ipAddress;
    public String rssi;
    public String channel;
    public String speed;
    public String lossRatio;
    public String channelBa;
    /**
     * Serializing this object also serializes the list. That succeeds only if the list
     * implementation and every element are serializable; the element class implements
     * Serializable.
     */
    public List<UlRateInPhyWithTimesBean> ulRateInPhyWithTimes;

    public String getChannel() {
        return this.channel;
    }

    public String getChannelBa() {
        return this.channelBa;
    }

    public String getInterfaceName() {
        return this.interfaceName;
    }

    public String getIpAddress() {
        return this.ipAddress;
    }

    public boolean getLinkStatus() {
        return this.linkStatus;
    }

    public String getLossRatio() {
        return this.lossRatio;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public String getRssi() {
        return this.rssi;
    }

    public String getSpeed() {
        return this.speed;
    }

    public String getSsid() {
        return this.ssid;
    }

    /**
     * Returns the live list, not a copy, so a caller that modifies it changes this object's state.
     */
    public List<UlRateInPhyWithTimesBean> getUlRateInPhyWithTimes() {
        return this.ulRateInPhyWithTimes;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelBa(String channelBa) {
        this.channelBa = channelBa;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setLinkStatus(boolean linkStatus) {
        this.linkStatus = linkStatus;
    }

    public void setLossRatio(String lossRatio) {
        this.lossRatio = lossRatio;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setUlRateInPhyWithTimes(List<UlRateInPhyWithTimesBean> ulRateInPhyWithTimes) {
        this.ulRateInPhyWithTimes = ulRateInPhyWithTimes;
    }

    /**
     * Static nested, so instances hold no reference to an outer DeviceStaticWifiInfo and can be
     * built and serialized on their own.
     */
    public static class UlRateInPhyWithTimesBean implements Serializable {

        public UlRateInPhyWithTimesBean() {

        }

        public UlRateInPhyWithTimesBean(String bandWidth, String dWidthTime, String deviceId, String timeDelay) {
            this.bandWidth = bandWidth;
            this.dWidthTime = dWidthTime;
            this.deviceId = deviceId;
            this.timeDelay = timeDelay;
        }

        public String bandWidth;
        /**
         * The accessors are spelled getDWidthTime and setDWidthTime. JavaBeans introspection keeps
         * a leading double capital, so tools that derive property names from accessors see
         * DWidthTime, not the field name dWidthTime.
         */
        public String dWidthTime;
        public String deviceId;
        public String timeDelay;

        public String getBandWidth() {
            return this.bandWidth;
        }

        public String getDWidthTime() {
            return this.dWidthTime;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public String getTimeDelay() {
            return this.timeDelay;
        }

        public void setBandWidth(String bandWidth) {
            this.bandWidth = bandWidth;
        }

        public void setDWidthTime(String dWidthTime) {
            this.dWidthTime = dWidthTime;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setTimeDelay(String timeDelay) {
            this.timeDelay = timeDelay;
        }

    }

}
