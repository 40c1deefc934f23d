/*
 * Gson-style model of the reply: the JSON object's table holds eth0, and eth0's fields carry the
 * wired interface's addressing. Nothing is checked or converted. A key missing from the JSON
 * leaves its field at the Java default, which is false for the two flags and null for the strings
 * and the DNS list.
 */
package com.mm.android.deviceaddbase.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "params" of the device's wired network config (the Network table's eth0 entry), as the
 * device returns it; the JSON keys are the device's.
 */
public class ARCWiredConfigParamsBean {
    /**
     * table and eth0 carry no SerializedName, so they match JSON keys spelled exactly table and
     * eth0.
     */
    public TableBean table;

    public TableBean getTable() {
        return table;
    }

    public static class TableBean {
        public Eth0Bean eth0;

        public Eth0Bean getEth0() {
            return eth0;
        }
    }

    public static class Eth0Bean {
        /**
         * The annotations map the device's capitalised keys, such as DhcpEnable, onto these
         * lower-case fields.
         */
        @SerializedName("DhcpEnable")
        public boolean dhcpEnable;
        @SerializedName("DnsAutoGet")
        public boolean dnsAutoGet;
        @SerializedName("DefaultGateway")
        public String defaultGateway;
        /**
         * Holds the servers in the JSON array's order. It is null, not empty, when the key is
         * absent.
         */
        @SerializedName("DnsServers")
        public List<String> dnsServers;
        /**
         * IPAddress keeps the key's own casing as its field name, and its getter and setter follow
         * that spelling.
         */
        @SerializedName("IPAddress")
        public String IPAddress;
        @SerializedName("PhysicalAddress")
        public String physicalAddress;
        @SerializedName("SubnetMask")
        public String subnetMask;

        /**
         * The getters and setters only read and write the public fields, so callers may use either
         * path.
         */
        public boolean getDhcpEnable() {
            return dhcpEnable;
        }

        public boolean getDnsAutoGet() {
            return dnsAutoGet;
        }

        public void setDhcpEnable(boolean dhcpEnable) {
            this.dhcpEnable = dhcpEnable;
        }

        public void setDnsAutoGet(boolean dnsAutoGet) {
            this.dnsAutoGet = dnsAutoGet;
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

        public String getIPAddress() {
            return IPAddress;
        }

        public void setIPAddress(String IPAddress) {
            this.IPAddress = IPAddress;
        }

        public String getPhysicalAddress() {
            return physicalAddress;
        }

        public void setPhysicalAddress(String physicalAddress) {
            this.physicalAddress = physicalAddress;
        }

        public String getSubnetMask() {
            return subnetMask;
        }

        public void setSubnetMask(String subnetMask) {
            this.subnetMask = subnetMask;
        }
    }
}
