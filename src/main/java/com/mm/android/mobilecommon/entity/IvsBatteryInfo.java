package com.mm.android.mobilecommon.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A device's battery report among the play SDK's IVS JSON events (the one that names
 * "BatteryInfo"): the charge in percent and whether it is charging.
 */
public class IvsBatteryInfo implements Serializable {

    @SerializedName("BatteryInfo")
    private BatteryInfo batteryInfo;

    public BatteryInfo getBatteryInfo() {
        return batteryInfo;
    }

    public static class BatteryInfo implements Serializable {
        @SerializedName("BatteryContent")
        private int batteryContent;
        @SerializedName("ChargingState")
        private boolean chargingState;

        public int getBatteryContent() {
            return batteryContent;
        }

        public boolean isChargingState() {
            return chargingState;
        }
    }
}
