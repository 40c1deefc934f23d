/*
 * Carries a device id and a list of per-channel connection entries (address, port, credentials,
 * channel number) for updating NVR channels. ChannelInfosBean holds one entry. The outer class
 * keeps the list reference it is given without copying it, so later changes to that list show up
 * in its output. getUrlEncodedParam and toString both read the list but format it differently: the
 * first relies on the list's own toString, while the second goes through listToString.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Title: ModifyNvrChannelParam<br>
 */
@Keep
public class ModifyNvrChannelParam implements Serializable {


    /**
     * deviceId : 12345
     * channelInfos : [{"channelId":"0","address":"1.1.1.1","port":"80","userName":"qwe","password":"qweqwe","channel":"1"}]
     */

    public String deviceId;
    public List<ChannelInfosBean> channelInfos;

    public ModifyNvrChannelParam(String deviceId, List<ChannelInfosBean> channelInfos) {
        this.deviceId = deviceId;
        this.channelInfos = channelInfos;
    }

    public List<ChannelInfosBean> getChannelInfos() {
        return channelInfos;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 获得url编码参数
     *
     * @return
     */
    public String getUrlEncodedParam() {
        StringBuilder param = new StringBuilder();
        param.append("deviceId=").append(deviceId).append("\n");
        // Appends the list object directly, so its text comes from the list's own toString and not
        // from listToString. A null list gives channelInfos=null.
        param.append("channelInfos=").append(channelInfos).append("\n");
        return param.toString();
    }

    /**
     * Appends each element's toString plus a comma inside brackets, then deletes the final
     * character, so two entries {a} and {b} give [{a},{b}]. A null or empty list returns [] before
     * the delete step, which would otherwise remove the opening bracket.
     */
    public String listToString(List<?> list) {
        if (list == null || list.size() == 0)
            return "[]";
        StringBuffer result = new StringBuffer();
        result.append("[");
        for (Object object : list) {
            // A null element makes object.toString() throw NullPointerException.
            result.append(object.toString()).append(",");
        }
        // drop the trailing separator
        result.delete(result.length() - 1, result.length());
        result.append("]");
        return result.toString();
    }

    public void setChannelInfos(List<ChannelInfosBean> channelInfos) {
        this.channelInfos = channelInfos;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("{");
        stringBuffer.append("deviceId:").append(deviceId).append(",");
        // Unlike getUrlEncodedParam, this goes through listToString, so a null or empty list
        // prints as [].
        stringBuffer.append("channelInfos:").append(listToString(channelInfos));
        stringBuffer.append("}");
        return stringBuffer.toString();
    }

    public ModifyNvrChannelParam() {}

    /**
     * Holds one channel entry with six string fields. It implements Serializable so it can be
     * serialized along with the outer object. Its toString supplies each element's text for
     * listToString.
     */
    public static class ChannelInfosBean implements Serializable {
        /**
         * channelId : 0
         * address : 1.1.1.1
         * port : 80
         * userName : qwe
         * password : qweqwe
         * channel : 1
         */

        public String channelId;
        public String address;
        public String port;
        public String userName;
        public String password;
        public String channel;

        public ChannelInfosBean(String channelId, String address, String port, String userName, String password, String channel) {
            this.channelId = channelId;
            this.address = address;
            this.port = port;
            this.userName = userName;
            this.password = password;
            this.channel = channel;
        }

        public String getAddress() {
            return address;
        }

        public String getChannel() {
            return channel;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getPassword() {
            return password;
        }

        public String getPort() {
            return port;
        }

        public String getUserName() {
            return userName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        @Override
        public String toString() {
            // Prints all six fields in declaration order as unquoted key:value pairs inside
            // braces, with no comma after channel.
            StringBuilder stringBuffer = new StringBuilder();
            stringBuffer.append("{");
            stringBuffer.append("channelId:").append(channelId).append(",");
            stringBuffer.append("address:").append(address).append(",");
            stringBuffer.append("port:").append(port).append(",");
            stringBuffer.append("userName:").append(userName).append(",");
            stringBuffer.append("password:").append(password).append(",");
            stringBuffer.append("channel:").append(channel);
            stringBuffer.append("}");
            return stringBuffer.toString();
        }

        public ChannelInfosBean() {}
    }
}
