/*
 * Holds a list of entries, each with an enable flag, protocol, name, address, port, user name,
 * password, host name, keep-alive value, email address, update server and a nested default host
 * name block. Every class here only stores and returns its fields, so the data is exactly what
 * callers put in, with no defaults beyond null and false.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SmbDDNSList implements Serializable {
    /**
     * The list is kept as passed, so changes the caller makes to it later are visible through
     * getList.
     */
    public List<ListBean> list;

    public SmbDDNSList(List<ListBean> list) {
        this.list = list;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public SmbDDNSList() {
    }

    public static class ListBean implements Serializable {
        /**
         * Primitive flag that is false after the no-argument constructor. The nested
         * DefaultHostNameBean carries its own separate enable flag, so an entry can have the two
         * set differently.
         */
        public boolean enable;
        public String protocol;
        public String name;
        public String address;
        /**
         * Port and keepAlive are Strings in this entry, so numeric use of either requires parsing.
         */
        public String port;
        public String userName;
        public String password;
        /**
         * Entry-level host name. defaultHostName holds a second, independent hostName, and nothing
         * here keeps the two in step.
         */
        public String hostName;
        public String keepAlive;
        public DefaultHostNameBean defaultHostName;
        public String emailAddress;
        public String updateServer;

        /**
         * Twelve arguments in declaration order, with defaultHostName tenth. Several neighbouring
         * parameters are Strings, so swapped arguments compile and go unnoticed.
         */
        public ListBean(boolean enable, String protocol, String name, String address, String port, String userName, String password, String hostName, String keepAlive, DefaultHostNameBean defaultHostName, String emailAddress, String updateServer) {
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

        public DefaultHostNameBean getDefaultHostName() {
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

        public String getKeepAlive() {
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

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDefaultHostName(DefaultHostNameBean defaultHostName) {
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

        public void setKeepAlive(String keepAlive) {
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



        /**
         * Leaves every object field null and enable false, including defaultHostName, so code
         * reading getDefaultHostName().getHostName() must check for null.
         */
        public ListBean() {
        }

        /**
         * Nested block of one flag and one host name, built either with both values or with none
         * and then set field by field.
         */
        public static class DefaultHostNameBean implements Serializable {
            public boolean enable;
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


            /**
             * Gives enable false and hostName null.
             */
            public DefaultHostNameBean() {
            }
        }
    }
}
