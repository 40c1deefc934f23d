/*
 * Holds one interface's cellular readings together with a list of ulRateInPhy samples, each
 * carrying its own time, deviceId and limit. Every reading, including pci, sinr and rsrp, is a
 * String, so any parsing, unit handling or empty-value check is left to the caller. The
 * six-argument constructor and the no-arg constructor plus setters reach the same state, because
 * public fields and accessors share it.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class DeviceCellularNetInfo implements Serializable {
    public String interfaceName;
    public String pci;
    public String sinr;
    public String rsrp;
    public String workMode;
    /**
     * Stored by reference and left null by the no-arg constructor; nothing here orders the samples
     * by time.
     */
    public List<UlRateInPhyWithTimesBean> ulRateInPhyWithTimes;

    /**
     * Arguments follow the field order exactly, but the first five are all Strings, so a
     * misordered call compiles and silently stores readings in the wrong fields.
     */
    public DeviceCellularNetInfo(String interfaceName, String pci, String sinr, String rsrp, String workMode, List<UlRateInPhyWithTimesBean> ulRateInPhyWithTimes) {
        this.interfaceName = interfaceName;
        this.pci = pci;
        this.sinr = sinr;
        this.rsrp = rsrp;
        this.workMode = workMode;
        this.ulRateInPhyWithTimes = ulRateInPhyWithTimes;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getPci() {
        return pci;
    }

    public String getRsrp() {
        return rsrp;
    }

    public String getSinr() {
        return sinr;
    }

    public List<UlRateInPhyWithTimesBean> getUlRateInPhyWithTimes() {
        return ulRateInPhyWithTimes;
    }

    public String getWorkMode() {
        return workMode;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void setPci(String pci) {
        this.pci = pci;
    }

    public void setRsrp(String rsrp) {
        this.rsrp = rsrp;
    }

    public void setSinr(String sinr) {
        this.sinr = sinr;
    }

    public void setUlRateInPhyWithTimes(List<UlRateInPhyWithTimesBean> ulRateInPhyWithTimes) {
        this.ulRateInPhyWithTimes = ulRateInPhyWithTimes;
    }

    public void setWorkMode(String workMode) {
        this.workMode = workMode;
    }

    public DeviceCellularNetInfo() {
    }

    /**
     * One sample holds the rate value, its time, a deviceId and a limit, all as strings. This
     * class never compares the rate with the limit, and each sample's deviceId is independent of
     * the outer interfaceName.
     */
    public static class UlRateInPhyWithTimesBean implements Serializable {
        public String ulRateInPhy;
        public String time;
        public String deviceId;
        public String limit;

        public UlRateInPhyWithTimesBean(String ulRateInPhy, String time, String deviceId, String limit) {
            this.ulRateInPhy = ulRateInPhy;
            this.time = time;
            this.deviceId = deviceId;
            this.limit = limit;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getLimit() {
            return limit;
        }

        public String getTime() {
            return time;
        }

        public String getUlRateInPhy() {
            return ulRateInPhy;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUlRateInPhy(String ulRateInPhy) {
            this.ulRateInPhy = ulRateInPhy;
        }

        public UlRateInPhyWithTimesBean() {
        }
    }
}
