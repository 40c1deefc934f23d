/*
 * Request bean combining a device ID, two int settings, a code string, a contact string and a list
 * of ListBean entries. Each entry describes one network interface by MAC, IP, net mode and
 * protocol. Values enter through the six-argument constructor or through setters, and
 * getUrlEncodedParam and toString read them back in the same order. The list is rendered by its
 * own toString in getUrlEncodedParam but by listToString in toString, which calls each
 * ListBean.toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 初始化设备前端用户
 */
@Keep
public class InitDeviceAccountParam implements Serializable {
    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * 是否使用预秘钥登录
     */
    public int usePreSecret;
    /**
     * 设备预共享秘密或验证码
     */
    public String code;
    /**
     * 模式
     */
    public int mode;
    /**
     * 联系方式
     */
    public String contact;
    /**
     * 网卡列表
     */
    public List<ListBean> list;


    /**
     * Order is deviceId, usePreSecret, code, mode, contact, list. The raw list reference is stored
     * as given, without copying or element type checks.
     */
    public InitDeviceAccountParam(String deviceId, int usePreSecret, String code, int mode, String contact, List list) {
        this.deviceId = deviceId;
        this.usePreSecret = usePreSecret;
        this.code = code;
        this.mode = mode;
        this.contact = contact;
        this.list = list;
    }

    public InitDeviceAccountParam() {
    }

    public String getCode() {
        return this.code;
    }

    public String getContact() {
        return this.contact;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public List<ListBean> getList() {
        return this.list;
    }

    public int getMode() {
        return this.mode;
    }

    /**
     * Ints print as decimal text, so usePreSecret 1 gives usePreSecret=1. String values go in as
     * they are, and null prints as null.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId")
                .append("=")
                .append(this.deviceId)
                .append("\n");
        builder.append("usePreSecret")
                .append("=")
                .append(this.usePreSecret)
                .append("\n");
        builder.append("code")
                .append("=")
                .append(this.code)
                .append("\n");
        builder.append("mode")
                .append("=")
                .append(this.mode)
                .append("\n");
        builder.append("contact")
                .append("=")
                .append(this.contact)
                .append("\n");
        // Uses List.toString, so each ListBean renders via its own toString inside the list's
        // brackets. For example, an ArrayList of one default entry gives
        // list=[{mac:null,ip:null,netMode:0,protocol:0}].
        builder.append("list")
                .append("=")
                .append(this.list)
                .append("\n");
        return builder.toString();
    }

    /**
     * Returns the stored int. An instance built with the no-argument constructor yields 0 until
     * setUsePreSecret is called.
     */
    public int getUsePreSecret() {
        return this.usePreSecret;
    }

    /**
     * Null or empty gives []. Otherwise the elements' toString values are joined by commas without
     * spaces, and each element must be non-null.
     */
    public String listToString(List list) {
        if (list == null) {
            return "[]";
        }
        if (list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object o : list) {
            sb.append(o.toString());
            sb.append(",");
        }
        // drop the trailing comma
        sb.delete(sb.length() - 1, sb.length());
        return sb.append("]").toString();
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

    public void setList(List list) {
        this.list = list;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setUsePreSecret(int usePreSecret) {
        this.usePreSecret = usePreSecret;
    }

    /**
     * list goes through listToString, so a null list prints [] here, while getUrlEncodedParam
     * prints null.
     */
    @Override
    public String toString() {
        return "{" +
                "deviceId" + ":" + this.deviceId + "," +
                "usePreSecret" + ":" + this.usePreSecret + "," +
                "code" + ":" + this.code + "," +
                "mode" + ":" + this.mode + "," +
                "contact" + ":" + this.contact + "," +
                "list" + ":" + this.listToString(this.list) +
                "}";
    }

    /**
     * Represents one network interface entry. netMode and protocol are ints that default to 0 with
     * the no-argument constructor.
     */
    public static class ListBean implements Serializable {
        /**
         * MAC
         */
        public String mac;
        /**
         * IP地址
         */
        public String ip;
        /**
         * 网络模式
         */
        public int netMode;
        /**
         * 在线协议
         */
        public int protocol;


        /**
         * Arguments map in order to mac, ip, netMode and protocol.
         */
        public ListBean(String mac, String ip, int netMode, int protocol) {
            this.mac = mac;
            this.ip = ip;
            this.netMode = netMode;
            this.protocol = protocol;
        }

        public ListBean() {
        }

        public String getIp() {
            return this.ip;
        }

        public String getMac() {
            return this.mac;
        }

        public int getNetMode() {
            return this.netMode;
        }

        public int getProtocol() {
            return this.protocol;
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

        @Override
        public String toString() {
            return "{" +
                    "mac" + ":" + this.mac + "," +
                    "ip" + ":" + this.ip + "," +
                    "netMode" + ":" + this.netMode + "," +
                    "protocol" + ":" + this.protocol +
                    "}";
        }
    }
}
