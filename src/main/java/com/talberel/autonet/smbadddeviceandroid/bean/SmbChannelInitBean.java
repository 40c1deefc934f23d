/*
 * Carries a device id, two int settings, a code, a contact string and a list of records, each
 * holding a mac, an ip and two int values. All of it is mutable and Serializable.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SmbChannelInitBean implements Serializable {
    public String deviceId;
    /**
     * usePreSecret and mode are ints, so they default to 0 when the no-argument constructor is
     * used, and that default cannot be told apart from a value explicitly set to 0.
     */
    public int usePreSecret;
    public String code;
    public int mode;
    public String contact;
    /**
     * Holds the caller's list reference directly. An empty list and a null list are both stored as
     * given.
     */
    public List<ListBean> list;

    public SmbChannelInitBean(String deviceId, int usePreSecret, String code, int mode, String contact, List<ListBean> list) {
        this.deviceId = deviceId;
        this.usePreSecret = usePreSecret;
        this.code = code;
        this.mode = mode;
        this.contact = contact;
        this.list = list;
    }

    public String getCode() {
        return code;
    }

    public String getContact() {
        return contact;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getMode() {
        return mode;
    }

    public int getUsePreSecret() {
        return usePreSecret;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setUsePreSecret(int usePreSecret) {
        this.usePreSecret = usePreSecret;
    }

    public SmbChannelInitBean() {
    }

    /**
     * One record of list. Its mac and ip are Strings with no format check, so any text is
     * accepted.
     */
    public static class ListBean implements Serializable {
        public String mac;
        public String ip;
        public int netMode;
        public int protocol;

        /**
         * Arguments run mac, ip, netMode, protocol, matching field order.
         */
        public ListBean(String mac, String ip, int netMode, int protocol) {
            this.mac = mac;
            this.ip = ip;
            this.netMode = netMode;
            this.protocol = protocol;
        }

        public String getIp() {
            return ip;
        }

        public String getMac() {
            return mac;
        }

        public int getNetMode() {
            return netMode;
        }

        public int getProtocol() {
            return protocol;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setNetMode(int netMode) {
            this.netMode = netMode;
        }

        public void setProtocol(int protocol) {
            this.protocol = protocol;
        }


        public ListBean() {
        }
    }
}
