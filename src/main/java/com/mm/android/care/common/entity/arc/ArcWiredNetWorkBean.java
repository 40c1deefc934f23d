/*
 * Plain mutable holder for a hub's wired settings. Each accessor reads or writes one field with no
 * validation, so addresses are kept as text exactly as set. An unset object reports DHCP off and
 * null for everything else.
 */
package com.mm.android.care.common.entity.arc;

import java.io.Serializable;
import java.util.List;

/**
 * The wired network of an alarm hub: DHCP on or off, and the address, mask, gateway, DNS servers
 * and MAC address.
 */
public class ArcWiredNetWorkBean implements Serializable {
    /**
     * False by default, so a new object reads as static addressing until this is set.
     */
    private boolean dhcpEnable;
    private String ipAddress;
    private String subnetMask;
    private String defaultGateway;
    /**
     * Held by reference and may be null; a caller that edits the list returned by getDnsServers
     * edits this object too.
     */
    private List<String> dnsServers;
    private String physicalAddress;

    public boolean isDhcpEnable() {
        return dhcpEnable;
    }

    public void setDhcpEnable(boolean dhcpEnable) {
        this.dhcpEnable = dhcpEnable;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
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
