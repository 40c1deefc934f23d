/*
 * Bundles the settings for one device's network configuration request: identity and credential
 * strings, address blocks for IPv4 and IPv6, and a pair of service ports. The outer class and its
 * four static nested beans are plain mutable holders, and each nested bean has its own toString.
 * The outer getUrlEncodedParam and toString build their output by string concatenation, which
 * calls those nested toString methods, so changing a nested format changes the output of both
 * outer methods. A null nested bean is printed as the text null rather than causing an exception.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GeneralNetConfigParam implements Serializable {


    /**
     * Leaves all six references null. getUrlEncodedParam and toString still work on such an
     * instance and print null for each field.
     */
    public GeneralNetConfigParam() {

    }

    public GeneralNetConfigParam(String deviceId, String username, String mac, String password, DevConfigBean devConfig, ServicePortBean servicePort) {
        this.deviceId = deviceId;
        this.username = username;
        this.mac = mac;
        this.password = password;
        this.devConfig = devConfig;
        this.servicePort = servicePort;
    }

    public String deviceId;
    public String username;
    public String mac;
    public String password;
    public DevConfigBean devConfig;
    public ServicePortBean servicePort;

    public DevConfigBean getDevConfig() {
        return this.devConfig;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getMac() {
        return this.mac;
    }

    public String getPassword() {
        return this.password;
    }

    public ServicePortBean getServicePort() {
        return this.servicePort;
    }

    /**
     * Emits one key=value line per field, each ending in a newline, with nested beans written
     * through their toString and string values inserted verbatim. For example, with servicePort
     * built as new ServicePortBean(5000, 80), the last line reads
     * "servicePort={port:5000,httpPort:80}\n".
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "username=" + username + "\n" +
                "mac=" + mac + "\n" +
                "password=" + password + "\n" +
                "devConfig=" + devConfig + "\n" +
                "servicePort=" + servicePort + "\n";
    }

    public String getUsername() {
        return this.username;
    }

    public void setDevConfig(DevConfigBean devConfig) {
        this.devConfig = devConfig;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setServicePort(ServicePortBean servicePort) {
        this.servicePort = servicePort;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Lists the same six fields in the same order as getUrlEncodedParam, but comma-separated
        // inside braces instead of as lines.
        return "{deviceId:" + deviceId + ",username:" + username + ",mac:" + mac + ",password:" + password + ",devConfig:" + devConfig + ",servicePort:" + servicePort + "}";
    }

    /**
     * Groups the two address blocks. Either may be null, in which case toString prints null in its
     * place.
     */
    public static class DevConfigBean implements Serializable {

        public DevConfigBean() {

        }

        /**
         * Takes the IPv4 and IPv6 beans by reference, so later changes to them show up here.
         */
        public DevConfigBean(IPv4AddressBean iPv4Address, IPv6AddressBean iPv6Address) {
            this.iPv4Address = iPv4Address;
            this.iPv6Address = iPv6Address;
        }

        public IPv4AddressBean iPv4Address;
        public IPv6AddressBean iPv6Address;

        public IPv4AddressBean getIPv4Address() {
            return this.iPv4Address;
        }

        public IPv6AddressBean getIPv6Address() {
            return this.iPv6Address;
        }

        public void setIPv4Address(IPv4AddressBean iPv4Address) {
            this.iPv4Address = iPv4Address;
        }

        public void setIPv6Address(IPv6AddressBean iPv6Address) {
            this.iPv6Address = iPv6Address;
        }

        @Override
        public String toString() {
            return "{iPv4Address:" + iPv4Address + ",iPv6Address:" + iPv6Address + "}";
        }

    }

    /**
     * Holds IPv4 settings: a DHCP flag, current and old address strings, a gateway and a mask. No
     * format check is made on any of the strings.
     */
    public static class IPv4AddressBean implements Serializable {

        public IPv4AddressBean() {

        }

        /**
         * Three of the String parameters sit next to each other (iPAddress, iPAddressOld,
         * subnetMask), so swapping any two of them compiles without error.
         */
        public IPv4AddressBean(String defaultGateway, boolean dhcpEnable, String iPAddress, String iPAddressOld, String subnetMask) {
            this.defaultGateway = defaultGateway;
            this.dhcpEnable = dhcpEnable;
            this.iPAddress = iPAddress;
            this.iPAddressOld = iPAddressOld;
            this.subnetMask = subnetMask;
        }

        public String defaultGateway;
        /**
         * dhcpEnable is primitive, so a bean built with the no-argument constructor reports false
         * until it is set.
         */
        public boolean dhcpEnable;
        public String iPAddress;
        public String iPAddressOld;
        public String subnetMask;

        public String getDefaultGateway() {
            return this.defaultGateway;
        }

        public boolean getDhcpEnable() {
            return this.dhcpEnable;
        }

        public String getIPAddress() {
            return this.iPAddress;
        }

        public String getIPAddressOld() {
            return this.iPAddressOld;
        }

        public String getSubnetMask() {
            return this.subnetMask;
        }

        public void setDefaultGateway(String defaultGateway) {
            this.defaultGateway = defaultGateway;
        }

        public void setDhcpEnable(boolean dhcpEnable) {
            this.dhcpEnable = dhcpEnable;
        }

        public void setIPAddress(String iPAddress) {
            this.iPAddress = iPAddress;
        }

        public void setIPAddressOld(String iPAddressOld) {
            this.iPAddressOld = iPAddressOld;
        }

        public void setSubnetMask(String subnetMask) {
            this.subnetMask = subnetMask;
        }

        @Override
        public String toString() {
            // Example: new IPv4AddressBean("gw", true, "new", "old", "mask") prints
            // {defaultGateway:gw,dhcpEnable:true,iPAddress:new,iPAddressOld:old,subnetMask:mask}.
            return "{defaultGateway:" + defaultGateway + ",dhcpEnable:" + dhcpEnable + ",iPAddress:" + iPAddress + ",iPAddressOld:" + iPAddressOld + ",subnetMask:" + subnetMask + "}";
        }

    }

    /**
     * Has the same five fields and the same toString layout as IPv4AddressBean, including
     * subnetMask. The two classes share no base type, so an edit to one must be repeated in the
     * other to keep their output and serialized shape in step.
     */
    public static class IPv6AddressBean implements Serializable {

        public IPv6AddressBean() {

        }

        public IPv6AddressBean(String defaultGateway, boolean dhcpEnable, String iPAddress, String iPAddressOld, String subnetMask) {
            this.defaultGateway = defaultGateway;
            this.dhcpEnable = dhcpEnable;
            this.iPAddress = iPAddress;
            this.iPAddressOld = iPAddressOld;
            this.subnetMask = subnetMask;
        }

        public String defaultGateway;
        public boolean dhcpEnable;
        public String iPAddress;
        public String iPAddressOld;
        public String subnetMask;

        public String getDefaultGateway() {
            return this.defaultGateway;
        }

        public boolean getDhcpEnable() {
            return this.dhcpEnable;
        }

        public String getIPAddress() {
            return this.iPAddress;
        }

        public String getIPAddressOld() {
            return this.iPAddressOld;
        }

        public String getSubnetMask() {
            return this.subnetMask;
        }

        public void setDefaultGateway(String defaultGateway) {
            this.defaultGateway = defaultGateway;
        }

        public void setDhcpEnable(boolean dhcpEnable) {
            this.dhcpEnable = dhcpEnable;
        }

        public void setIPAddress(String iPAddress) {
            this.iPAddress = iPAddress;
        }

        public void setIPAddressOld(String iPAddressOld) {
            this.iPAddressOld = iPAddressOld;
        }

        public void setSubnetMask(String subnetMask) {
            this.subnetMask = subnetMask;
        }

        @Override
        public String toString() {
            return "{defaultGateway:" + defaultGateway + ",dhcpEnable:" + dhcpEnable + ",iPAddress:" + iPAddress + ",iPAddressOld:" + iPAddressOld + ",subnetMask:" + subnetMask + "}";
        }

    }

    /**
     * Holds two int ports that default to 0. Nothing checks them against the 0–65535 range, so any
     * int is stored and printed as given.
     */
    public static class ServicePortBean implements Serializable {

        public ServicePortBean() {

        }

        /**
         * Argument order is port then httpPort. Both are ints, so reversed arguments compile
         * without error.
         */
        public ServicePortBean(int port, int httpPort) {
            this.port = port;
            this.httpPort = httpPort;
        }

        public int port;
        public int httpPort;

        public int getHttpPort() {
            return this.httpPort;
        }

        public int getPort() {
            return this.port;
        }

        public void setHttpPort(int httpPort) {
            this.httpPort = httpPort;
        }

        public void setPort(int port) {
            this.port = port;
        }

        @Override
        public String toString() {
            return "{port:" + port + ",httpPort:" + httpPort + "}";
        }

    }

}
