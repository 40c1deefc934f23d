/*
 * Describes one entry from a search. It holds identity, type, connection, MAC, model, sid and port
 * strings, a list of net card names, and nested network settings. There is no rendering, parsing
 * or validation, only public fields, accessors and constructors, and there is no toString
 * override, so printing it shows Object's default form. NetBean groups an Ipv4Bean and an
 * Ipv6Bean; each holds an address, a gateway and a Boolean dhcpEnable, and only the IPv4 one adds
 * a mask. Every nested class is Serializable, so the whole tree can be serialized as long as the
 * lists it holds are serializable too.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SmbSearchChannelBean implements Serializable {
    public String name;
    public String deviceId;
    public String init;
    public String devType;
    public String devSubType;
    public String connectMode;
    public String connectionState;
    public String mac;
    public String videoInputChannels;
    public String model;
    public String sid;
    public String port;
    /**
     * Holds a list of names while net holds a single NetBean; this class keeps no link between the
     * two.
     */
    public List<String> netCardName;
    /**
     * Is null after the no-arg constructor and is returned as is by getNet, so callers must check
     * it before reading ipv4 or ipv6.
     */
    public NetBean net;

    /**
     * Takes fourteen arguments in field declaration order; the list and net are stored by
     * reference, not copied.
     */
    public SmbSearchChannelBean(String name, String deviceId, String init, String devType, String devSubType, String connectMode, String connectionState, String mac, String videoInputChannels, String model, String sid, String port, List<String> netCardName, NetBean net) {
        this.name = name;
        this.deviceId = deviceId;
        this.init = init;
        this.devType = devType;
        this.devSubType = devSubType;
        this.connectMode = connectMode;
        this.connectionState = connectionState;
        this.mac = mac;
        this.videoInputChannels = videoInputChannels;
        this.model = model;
        this.sid = sid;
        this.port = port;
        this.netCardName = netCardName;
        this.net = net;
    }

    public String getConnectMode() {
        return connectMode;
    }

    public String getConnectionState() {
        return connectionState;
    }

    public String getDevSubType() {
        return devSubType;
    }

    public String getDevType() {
        return devType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getInit() {
        return init;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public NetBean getNet() {
        return net;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<String> getNetCardName() {
        return netCardName;
    }

    public String getPort() {
        return port;
    }

    public String getSid() {
        return sid;
    }

    public String getVideoInputChannels() {
        return videoInputChannels;
    }

    public void setConnectMode(String connectMode) {
        this.connectMode = connectMode;
    }

    public void setConnectionState(String connectionState) {
        this.connectionState = connectionState;
    }

    public void setDevSubType(String devSubType) {
        this.devSubType = devSubType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setInit(String init) {
        this.init = init;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNet(NetBean net) {
        this.net = net;
    }

    public void setNetCardName(List<String> netCardName) {
        this.netCardName = netCardName;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setVideoInputChannels(String videoInputChannels) {
        this.videoInputChannels = videoInputChannels;
    }

    /**
     * Leaves every field null, because the class has no primitive fields.
     */
    public SmbSearchChannelBean() {
    }

    /**
     * Groups the IPv4 and IPv6 settings; either one may be null.
     */
    public static class NetBean implements Serializable {
        public Ipv4Bean ipv4;
        public Ipv6Bean ipv6;

        public NetBean(Ipv4Bean ipv4, Ipv6Bean ipv6) {
            this.ipv4 = ipv4;
            this.ipv6 = ipv6;
        }

        public Ipv4Bean getIpv4() {
            return ipv4;
        }

        public Ipv6Bean getIpv6() {
            return ipv6;
        }

        public void setIpv4(Ipv4Bean ipv4) {
            this.ipv4 = ipv4;
        }

        public void setIpv6(Ipv6Bean ipv6) {
            this.ipv6 = ipv6;
        }

        public NetBean() {
        }

        /**
         * Has four fields, against three in Ipv6Bean, because only IPv4 carries a mask. It is a
         * separate type from SmbSearchChannelList's nested Ipv4Bean, which has no dhcpEnable.
         */
        public static class Ipv4Bean implements Serializable {
            public String addr;
            /**
             * Is a boxed Boolean, so it has three states: true, false, or null when unset.
             * Unboxing a null, e.g. in if (getDhcpEnable()), throws NullPointerException.
             */
            public Boolean dhcpEnable;
            public String gateway;
            public String mask;

            public Ipv4Bean(String addr, Boolean dhcpEnable, String gateway, String mask) {
                this.addr = addr;
                this.dhcpEnable = dhcpEnable;
                this.gateway = gateway;
                this.mask = mask;
            }

            public String getAddr() {
                return addr;
            }

            public Boolean getDhcpEnable() {
                return dhcpEnable;
            }

            public String getGateway() {
                return gateway;
            }

            public String getMask() {
                return mask;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public void setDhcpEnable(Boolean dhcpEnable) {
                this.dhcpEnable = dhcpEnable;
            }

            public void setGateway(String gateway) {
                this.gateway = gateway;
            }

            public void setMask(String mask) {
                this.mask = mask;
            }

            public Ipv4Bean() {
            }
        }

        /**
         * Has the same shape as Ipv4Bean but no mask field.
         */
        public static class Ipv6Bean implements Serializable {
            public String addr;
            /**
             * Is also a boxed Boolean that may be null; check it before unboxing.
             */
            public Boolean dhcpEnable;
            public String gateway;

            /**
             * Takes addr, dhcpEnable and gateway, the same order as Ipv4Bean's constructor without
             * the trailing mask.
             */
            public Ipv6Bean(String addr, Boolean dhcpEnable, String gateway) {
                this.addr = addr;
                this.dhcpEnable = dhcpEnable;
                this.gateway = gateway;
            }

            public String getAddr() {
                return addr;
            }

            public Boolean getDhcpEnable() {
                return dhcpEnable;
            }

            public String getGateway() {
                return gateway;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public void setDhcpEnable(Boolean dhcpEnable) {
                this.dhcpEnable = dhcpEnable;
            }

            public void setGateway(String gateway) {
                this.gateway = gateway;
            }

            public Ipv6Bean() {
            }
        }
    }
}
