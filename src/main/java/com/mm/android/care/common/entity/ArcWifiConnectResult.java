package com.mm.android.care.common.entity;

import java.io.Serializable;

/**
 * The result of an alarm hub's connection to a Wi-Fi network.
 */
public class ArcWifiConnectResult implements Serializable {
    public int errorCode;
    public int signalStrength;
    public int signalStrengthLevel;
    public int state;
}
