/*
 * Describes a DDNS configuration request: a device id plus a list of ListBean entries, each giving
 * one service's settings and its own list of DefaultHostNameBean entries. Text output nests three
 * levels: the outer toString formats the list through listToString, each ListBean.toString formats
 * defaultHostName the same way, and each DefaultHostNameBean prints {enable:...,hostName:...}.
 * getUrlEncodedParam instead inserts the list through the list's own toString. All fields are
 * public and may be assigned directly or through setters.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 设置网络ddns服务参数
 */
@Keep
public class SetNetDDNSParam implements Serializable {
    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * 列表
     */
    public List<ListBean> list;

    /**
     * Stores the raw list reference without copying or checking element types, so later changes to
     * the caller's list show up in this object's output.
     */
    public SetNetDDNSParam(String deviceId, List list) {
        this.deviceId = deviceId;
        this.list = list;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Writes a deviceId line and a list line; the list is inserted via its own toString, so a null
     * list becomes list=null, and standard collections separate elements with a comma and a space.
     */
    public String getUrlEncodedParam() {
        String param = "";
        param += "deviceId" + "=" + deviceId + "\n";
        param += "list" + "=" + list + "\n";
        return param;
    }

    /**
     * Null or empty returns []; otherwise each element's toString plus a comma is appended and the
     * last comma removed, so two entries yield [{...},{...}]. Elements must be non-null.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer str = new StringBuffer();
        str.append("[");
        for (Object obj : list) {
            str.append(obj.toString()).append(",");
        }
        // 去掉末尾多余的逗号
        str.delete(str.length() - 1, str.length()).append("]");
        return str.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setList(List list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // A null list prints as [] here, not null, because listToString handles that case before
        // any element is touched.
        return '{' + "deviceId" + ':' + deviceId + ','
                + "list" + ':' + listToString(list) + '}';
    }

    public SetNetDDNSParam() {
    }

    /**
     * One DDNS entry. All strings are kept verbatim, including port, which is a String rather than
     * a number, so its content is not checked as numeric.
     */
    public static class ListBean implements Serializable {
        /**
         * 是否启用
         */
        public boolean enable;
        /**
         * 协议
         */
        public String protocol;
        /**
         * 名称
         */
        public String name;
        /**
         * 地址
         */
        public String address;
        /**
         * 端口
         */
        public String port;
        /**
         * 用户名
         */
        public String userName;
        /**
         * 密码
         */
        public String password;
        /**
         * 主机名
         */
        public String hostName;
        /**
         * 保活时间
         */
        public int keepAlive;
        /**
         * 默认主机名
         */
        public List<DefaultHostNameBean> defaultHostName;
        /**
         * 电子邮件地址
         */
        public String emailAddress;
        /**
         * 更新服务器
         */
        public String updateServer;

        /**
         * Assigns all twelve fields in parameter order; defaultHostName is a raw List stored by
         * reference.
         */
        public ListBean(boolean enable, String protocol, String name, String address, String port, String userName,
                        String password, String hostName, int keepAlive, List defaultHostName, String emailAddress,
                        String updateServer) {
            this.enable = enable;
            this.protocol = protocol;
            this.name = name;
            this.address = address;
            this.port = port;
            this.userName = userName;
            this.password = password;
            this.hostName = hostName;
            this.keepAlive = keepAlive;
            this.defaultHostName = defaultHostName;
            this.emailAddress = emailAddress;
            this.updateServer = updateServer;
        }

        public String getAddress() {
            return address;
        }

        public List<DefaultHostNameBean> getDefaultHostName() {
            return defaultHostName;
        }

        public String getEmailAddress() {
            return emailAddress;
        }

        public boolean getEnable() {
            return enable;
        }

        public String getHostName() {
            return hostName;
        }

        public int getKeepAlive() {
            return keepAlive;
        }

        public String getName() {
            return name;
        }

        public String getPassword() {
            return password;
        }

        public String getPort() {
            return port;
        }

        public String getProtocol() {
            return protocol;
        }

        public String getUpdateServer() {
            return updateServer;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Same formatting as the outer listToString, used here for defaultHostName so that a null
         * or empty list prints as [].
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer str = new StringBuffer();
            str.append("[");
            for (Object obj : list) {
                str.append(obj.toString()).append(",");
            }
            // 去掉末尾多余的逗号
            str.delete(str.length() - 1, str.length()).append("]");
            return str.toString();
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDefaultHostName(List defaultHostName) {
            this.defaultHostName = defaultHostName;
        }

        public void setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setHostName(String hostName) {
            this.hostName = hostName;
        }

        public void setKeepAlive(int keepAlive) {
            this.keepAlive = keepAlive;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public void setUpdateServer(String updateServer) {
            this.updateServer = updateServer;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        @Override
        public String toString() {
            // Prints all twelve fields in declaration order with defaultHostName expanded via
            // listToString, e.g. defaultHostName:[{enable:true,hostName:h1}].
            return '{' + "enable" + ':' + enable + ',' + "protocol" + ':' + protocol + ','
                    + "name" + ':' + name + ',' + "address" + ':' + address + ','
                    + "port" + ':' + port + ',' + "userName" + ':' + userName + ','
                    + "password" + ':' + password + ',' + "hostName" + ':' + hostName + ','
                    + "keepAlive" + ':' + keepAlive + ',' + "defaultHostName" + ':'
                    + listToString(defaultHostName) + ',' + "emailAddress" + ':' + emailAddress + ','
                    + "updateServer" + ':' + updateServer + '}';
        }

        public ListBean() {
        }

        /**
         * A host name with its own enable flag; it only renders itself and relies on the enclosing
         * ListBean to place it inside a bracketed list.
         */
        public static class DefaultHostNameBean implements Serializable {
            /**
             * 是否启用
             */
            public boolean enable;
            /**
             * 主机名
             */
            public String hostName;

            public DefaultHostNameBean(boolean enable, String hostName) {
                this.enable = enable;
                this.hostName = hostName;
            }

            public boolean getEnable() {
                return enable;
            }

            public String getHostName() {
                return hostName;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            public void setHostName(String hostName) {
                this.hostName = hostName;
            }

            @Override
            public String toString() {
                // Example: enable true and hostName h1 give {enable:true,hostName:h1}; a null
                // hostName prints as null.
                return '{' + "enable" + ':' + enable + ','
                        + "hostName" + ':' + hostName + '}';
            }

            public DefaultHostNameBean() {
            }
        }
    }
}
