package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * A device found on a recorder's network, as the link-channel page adds it to a channel.
 */
public class DeviceNvrInfoBean implements Serializable {
    public String deviceID;
    public String mac;
    public String serialNo;
    public int uniqueChannel;
    public String address;
    public String deviceType;
    public int port;
    public int httpPort;
    public String name;
    public int videoInputChannels;
}
