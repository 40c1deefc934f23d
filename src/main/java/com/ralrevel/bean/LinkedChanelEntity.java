package com.ralrevel.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * A channel of a recorder and the device linked to it, as the recorder reports it (Gson bean):
 * whether it is enabled and connected, how it connects, and the linked device's data.
 */
@Keep
public class LinkedChanelEntity implements Serializable {
    public String Type;
    public int Channel;
    public int UniqueChannel;
    public boolean Enable;
    public String sn;
    public String connectMode;
    public String errorMessage;
    public String connectionState;
    public DeviceInfoInfo DeviceInfo;

    /** Whether the linked device is online. */
    public boolean isConnected() {
        return "Connected".equalsIgnoreCase(connectionState);
    }

    /** Whether the channel is the recorder's own (a local port), not a remote one. */
    public boolean isLocalChannel() {
        return "Local".equalsIgnoreCase(Type);
    }

    /** Whether the linked device connects over Wi-Fi. */
    public boolean isWifiConnect() {
        return connectMode != null && connectMode.toLowerCase().contains("wifi");
    }

    @Keep
    public static class DeviceInfoInfo implements Serializable {
        public boolean Enable;
        public String DeviceType;
        public String Address;
        public String DeviceClass;
        public String Name;
        public boolean PoE;
        public int Port;
        public String UserName;
        public String Mac;
        public String sid;
        public List<VideoInput> VideoInputs;
    }

    @Keep
    public static class VideoInput implements Serializable {
        public String Name;
    }
}
