package com.mm.android.devicemodule.devicebase.helper;

/**
 * Constants of the device interfaces that the presenters pass on to the cloud.
 */
public class InterfaceConstant {

    /** The operation of the cloud's device Wi-Fi call (wifiOperate's link): its name is sent. */
    public enum DeviceWifiLink {
        connect
    }
}
