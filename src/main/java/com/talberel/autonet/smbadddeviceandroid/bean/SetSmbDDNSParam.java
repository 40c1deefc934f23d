/*
 * Carries a device id and a list of DDNS entries to apply to the device. Each ListBean holds one
 * entry's enable flag, protocol, address and port, credentials, host name, an int keep-alive, an
 * email address, an update server and a list of DefaultHostNameBean host-name toggles. toString
 * walks this tree with listToString at each level, while getUrlEncodedParam appends the outer list
 * through its own toString. Lists are stored as passed, not copied, and @Keep preserves the outer
 * class through shrinking.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Title: SetSmbDDNSParam<br>
 */
@Keep
public class SetSmbDDNSParam implements Serializable {
    /**
     * deviceId :
     * list : [{"enable":false,"protocol":"","name":"","address":"","port":"","userName":"","password":"","hostName":"","keepAlive":"","defaultHostName":[{"enable":"","hostName":""}],"emailAddress":"","updateServer":""}]
     */

    public String deviceId;
    /**
     * Entries are stored as given. null is allowed, and toString prints it as [].
     */
    public List<ListBean> list;

    public SetSmbDDNSParam(String deviceId, List<ListBean> list) {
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
     * 获得url编码参数
     *
     * @return
     */
    public String getUrlEncodedParam() {
        StringBuilder param = new StringBuilder();
        param.append("deviceId=").append(deviceId).append("\n");
        // Appends the list object directly, so its text comes from the list's own toString rather
        // than listToString. A null list gives list=null.
        param.append("list=").append(list).append("\n");
        return param.toString();
    }

    /**
     * Appends each element's string with a trailing comma inside brackets, then deletes the last
     * character. A null or empty list returns [] first so the delete cannot remove the bracket. A
     * null element throws NullPointerException.
     */
    public String listToString(List<?> list) {
        if (list == null || list.size() == 0)
            return "[]";
        StringBuffer result = new StringBuffer();
        result.append("[");
        for (Object object : list) {
            result.append(object.toString()).append(",");
        }
        // drop the trailing separator
        result.delete(result.length() - 1, result.length());
        result.append("]");
        return result.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("{");
        stringBuffer.append("deviceId:").append(deviceId).append(",");
        // Each entry prints through ListBean.toString, which in turn nests the host-name list.
        stringBuffer.append("list:").append(listToString(list));
        stringBuffer.append("}");
        return stringBuffer.toString();
    }

    public SetSmbDDNSParam() {}

    /**
     * One DDNS entry. enable is a primitive boolean and keepAlive an int, so an instance built
     * with the no-arg constructor carries false and 0, while all string and list fields start
     * null.
     */
    public static class ListBean implements Serializable {
        /**
         * enable : false
         * protocol :
         * name :
         * address :
         * port :
         * userName :
         * password :
         * hostName :
         * keepAlive :
         * defaultHostName : [{"enable":"","hostName":""}]
         * emailAddress :
         * updateServer :
         */
        public boolean enable;
        public String protocol;
        public String name;
        public String address;
        public String port;
        public String userName;
        public String password;
        public String hostName;
        /**
         * Unlike port, which is a string, keepAlive is an int and prints as a plain number.
         */
        public int keepAlive;
        /**
         * Nested host-name toggles, printed through this class's listToString.
         */
        public List<DefaultHostNameBean> defaultHostName;
        public String emailAddress;
        public String updateServer;

        /**
         * Assigns all twelve fields in declaration order. The defaultHostName list is stored as
         * passed.
         */
        public ListBean(boolean enable, String protocol, String name, String address, String port, String userName, String password, String hostName, int keepAlive, List<DefaultHostNameBean> defaultHostName, String emailAddress, String updateServer) {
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
         * Applies the same joining rule as the outer listToString to defaultHostName, giving for
         * example [{enable:true,hostName:h}].
         */
        public String listToString(List<?> list) {
            if (list == null || list.size() == 0)
                return "[]";
            StringBuffer result = new StringBuffer();
            result.append("[");
            for (Object object : list) {
                result.append(object.toString()).append(",");
            }
            // drop the trailing separator
            result.delete(result.length() - 1, result.length());
            result.append("]");
            return result.toString();
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDefaultHostName(List<DefaultHostNameBean> defaultHostName) {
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
            // Prints all twelve fields in declaration order as unquoted key:value pairs, with
            // commas between them and none after updateServer.
            StringBuilder stringBuffer = new StringBuilder();
            stringBuffer.append("{");
            stringBuffer.append("enable:").append(enable).append(",");
            stringBuffer.append("protocol:").append(protocol).append(",");
            stringBuffer.append("name:").append(name).append(",");
            stringBuffer.append("address:").append(address).append(",");
            stringBuffer.append("port:").append(port).append(",");
            stringBuffer.append("userName:").append(userName).append(",");
            stringBuffer.append("password:").append(password).append(",");
            stringBuffer.append("hostName:").append(hostName).append(",");
            stringBuffer.append("keepAlive:").append(keepAlive).append(",");
            // A null or empty host-name list prints as [], so the output keeps its shape even
            // before that list is set.
            stringBuffer.append("defaultHostName:").append(listToString(defaultHostName)).append(",");
            stringBuffer.append("emailAddress:").append(emailAddress).append(",");
            stringBuffer.append("updateServer:").append(updateServer);
            stringBuffer.append("}");
            return stringBuffer.toString();
        }

        public ListBean() {}

        /**
         * One default host name with a primitive enable flag that is false unless set. It prints
         * as {enable:..,hostName:..}.
         */
        public static class DefaultHostNameBean implements Serializable {
            /**
             * enable :
             * hostName :
             */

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

            @Override
            public String toString() {
                StringBuilder stringBuffer = new StringBuilder();
                stringBuffer.append("{");
                stringBuffer.append("enable:").append(enable).append(",");
                stringBuffer.append("hostName:").append(hostName);
                stringBuffer.append("}");
                return stringBuffer.toString();
            }

            /**
             * Leaves enable false and hostName null.
             */
            public DefaultHostNameBean() {}
        }
    }
}
