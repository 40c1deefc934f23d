/*
 * Holds one network interface's settings in public fields with matching getters and setters.
 * Nothing is checked or converted, and the setters store the values as given.
 */
package com.mm.android.care.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The network settings of a device as the cloud reports them: name of the interface, DHCP (null
 * when not reported), address, mask, gateway, DNS servers and MAC address.
 */
public class DeviceNetworkInfo implements Serializable {
    public String name;
    /**
     * Boxed Boolean so three states fit: true, false, and null when DHCP was not reported.
     * Unboxing a null into a boolean throws NullPointerException.
     */
    public Boolean dhcpEnable;
    public String iPAddress;
    public String subnetMask;
    public String defaultGateway;
    /**
     * Kept by reference, so the list passed to setDnsServers is the same object that getDnsServers
     * returns.
     */
    public List<String> dnsServers;
    public String physicalAddress;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getDhcpEnable() {
        return dhcpEnable;
    }

    public void setDhcpEnable(Boolean dhcpEnable) {
        this.dhcpEnable = dhcpEnable;
    }

    public String getiPAddress() {
        return iPAddress;
    }

    public void setiPAddress(String iPAddress) {
        this.iPAddress = iPAddress;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public String getDefaultGateway() {
        return defaultGateway;
    }

    public void setDefaultGateway(String defaultGateway) {
        this.defaultGateway = defaultGateway;
    }

    public List<String> getDnsServers() {
        return dnsServers;
    }

    public void setDnsServers(List<String> dnsServers) {
        this.dnsServers = dnsServers;
    }

    public String getPhysicalAddress() {
        return physicalAddress;
    }

    public void setPhysicalAddress(String physicalAddress) {
        this.physicalAddress = physicalAddress;
    }
}
