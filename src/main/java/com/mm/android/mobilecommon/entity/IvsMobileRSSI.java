package com.mm.android.mobilecommon.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A device's mobile signal report among the play SDK's IVS JSON events (the one that names
 * "MobileRSSI"): the signal level and the work mode it is in.
 */
public class IvsMobileRSSI implements Serializable {

    @SerializedName("MobileRSSIInfo")
    private MobileRSSIInfo mobileRSSIInfo;

    public MobileRSSIInfo getMobileRSSIInfo() {
        return mobileRSSIInfo;
    }

    public static class MobileRSSIInfo implements Serializable {
        @SerializedName("SignalLevel")
        private int signalLevel;
        @SerializedName("WorkMode")
        private String workMode;

        public int getSignalLevel() {
            return signalLevel;
        }

        public String getWorkMode() {
            return workMode;
        }
    }
}
