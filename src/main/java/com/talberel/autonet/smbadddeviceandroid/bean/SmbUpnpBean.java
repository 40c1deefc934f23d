/*
 * Holds one mapping entry, with on/off flags, service name and type, protocol, inner and outer
 * ports, two router addresses and an int status. It is built either through the full constructor
 * or through the no-argument constructor plus setters. It is Serializable so it can travel inside
 * SmbUpnpList, whose mapTable holds these entries.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SmbUpnpBean implements Serializable {

    public boolean enable;
    public boolean working;
    public String serviceName;
    public String serviceType;
    public String protocol;
    /**
     * Both ports are plain ints stored unchanged by the constructor and setters. Any int, negative
     * or above 65535, passes through, and range rules are left to callers.
     */
    public int innerPort;
    public int outerPort;
    public String routerInnerIp;
    public String routerExterIp;
    /**
     * An int rather than a String, so the no-argument constructor leaves it at 0, along with both
     * ports, while the Strings start as null.
     */
    public int status;

    public SmbUpnpBean(boolean enable, boolean working, String serviceName, String serviceType, String protocol, int innerPort, int outerPort, String routerInnerIp, String routerExterIp, int status) {
        this.enable = enable;
        this.working = working;
        this.serviceName = serviceName;
        this.serviceType = serviceType;
        this.protocol = protocol;
        this.innerPort = innerPort;
        this.outerPort = outerPort;
        this.routerInnerIp = routerInnerIp;
        this.routerExterIp = routerExterIp;
        this.status = status;
    }

    public boolean getEnable() {
        return enable;
    }

    public int getInnerPort() {
        return innerPort;
    }

    public int getOuterPort() {
        return outerPort;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getRouterExterIp() {
        return routerExterIp;
    }

    public String getRouterInnerIp() {
        return routerInnerIp;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public int getStatus() {
        return status;
    }

    public boolean getWorking() {
        return working;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setInnerPort(int innerPort) {
        this.innerPort = innerPort;
    }

    public void setOuterPort(int outerPort) {
        this.outerPort = outerPort;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setRouterExterIp(String routerExterIp) {
        this.routerExterIp = routerExterIp;
    }

    public void setRouterInnerIp(String routerInnerIp) {
        this.routerInnerIp = routerInnerIp;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWorking(boolean working) {
        this.working = working;
    }

    /**
     * Leaves both booleans false, the three ints 0 and the five Strings null.
     */
    public SmbUpnpBean() {
    }


}
