/*
 * Wraps a DataBean of eleven values: needInit, mac, password, name, deviceType, serialNo, ip,
 * port, deviceId, type and roomNo. Like the other parameter classes, the outer getUrlEncodedParam
 * does not list the fields; it embeds the DataBean's toString text after data=. Field order in
 * that text follows DataBean.toString, which matches the constructor's argument order.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class InitAndAddAccessoryParam implements Serializable {

    // 类属性
    public DataBean data;

    // 构造方法
    public InitAndAddAccessoryParam(DataBean data) {
        this.data = data;
    }

    // getter 或 setter 方法
    public DataBean getData() {
        return data;
    }

    public String getUrlEncodedParam() {
        // Relies on DataBean.toString for the content, so the result looks like
        // data={needInit:true,mac:...,roomNo:...} followed by a newline, or data=null when no
        // DataBean is set.
        String param = "data=" + data + "\n";
        return param;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "{data:" + this.data + "}";
    }

    // 默认构造方法
    public InitAndAddAccessoryParam() {
    }

    // 类成员
    public static class DataBean implements Serializable {

        // 类属性
        public boolean needInit;
        /**
         * needInit above is a primitive boolean and starts false when built through the
         * no-argument constructor.
         */
        public String mac;
        public String password;
        public String name;
        public String deviceType;
        public String serialNo;
        public String ip;
        /**
         * A primitive int, so an instance built with the no-argument constructor carries port 0
         * until it is set, and 0 is what toString writes.
         */
        public int port;
        public String deviceId;
        public String type;
        public String roomNo;

        // 构造方法
        public DataBean(boolean needInit, String mac, String password, String name, String deviceType, String serialNo, String ip, int port, String deviceId, String type, String roomNo) {
            this.needInit = needInit;
            this.mac = mac;
            this.password = password;
            this.name = name;
            this.deviceType = deviceType;
            this.serialNo = serialNo;
            this.ip = ip;
            this.port = port;
            this.deviceId = deviceId;
            this.type = type;
            this.roomNo = roomNo;
        }

        // getter 或 setter 方法
        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getIp() {
            return ip;
        }

        public String getMac() {
            return mac;
        }

        public String getName() {
            return name;
        }

        public boolean getNeedInit() {
            return needInit;
        }

        public String getPassword() {
            return password;
        }

        public int getPort() {
            return port;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getType() {
            return type;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeedInit(boolean needInit) {
            this.needInit = needInit;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // Writes all eleven fields, password included, in clear text; because
            // getUrlEncodedParam embeds this string, the password appears in that parameter text
            // too.
            return "{needInit:" + this.needInit + ",mac:" + this.mac + ",password:" + this.password + ",name:" + this.name + ",deviceType:" + this.deviceType + ",serialNo:" + this.serialNo + ",ip:" + this.ip + ",port:" + this.port + ",deviceId:" + this.deviceId + ",type:" + this.type + ",roomNo:" + this.roomNo + "}";
        }

        // 默认构造方法
        public DataBean() {
        }
    }
}
