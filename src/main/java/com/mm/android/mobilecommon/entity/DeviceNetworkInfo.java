package com.mm.android.mobilecommon.entity;

import java.util.List;
import java.io.Serializable;

/**
 * The wired network settings of a device: address, gateway, DNS servers and MAC address.
 */
public class DeviceNetworkInfo implements Serializable {
    public String iPAddress;
    public String defaultGateway;
    public List<String> dnsServers;
    public String physicalAddress;
}
