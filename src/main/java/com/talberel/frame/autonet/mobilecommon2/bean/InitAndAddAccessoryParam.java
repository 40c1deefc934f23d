/*
 * Wraps one DataBean describing an accessory device to add: whether it needs initialization, MAC
 * address, password, name, model, serial number, IP, port, device id, type and room number. The
 * outer class only holds the bean. getUrlEncodedParam and toString both build their text by
 * calling the bean's toString. Instances can be built in one step through the constructors, or
 * empty and then filled with setters.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class InitAndAddAccessoryParam implements Serializable {
    /**
     * The single payload; while null it appears as the text null in both getUrlEncodedParam and
     * toString.
     */
    public DataBean data;

    /**
     * Eleven fields; with the no-argument constructor port starts at 0, needInit at false and
     * every string at null.
     */
    public static class DataBean implements Serializable{

        public boolean needInit;
        public String mac;
        public String password;
        public String name;
        public String deviceType;
        public String serialNo;
        public String ip;
        public int port;
        public String deviceId;
        public String type;
        public String roomNo;

        /**
         * Takes the arguments in declaration order and stores them unchanged; port is not
         * range-checked.
         */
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

        public DataBean() {
        }

        /**
         * 配件设备唯一id
         */
        public String getDeviceId() {
            return deviceId;
        }

        /**
         * 设备型号
         */
        public String getDeviceType() {
            return deviceType;
        }

        /**
         * IP
         */
        public String getIp() {
            return ip;
        }

        /**
         * MAC地址
         */
        public String getMac() {
            return mac;
        }

        /**
         * 设备名称
         */
        public String getName() {
            return name;
        }

        /**
         * 是否需要初始化
         */
        public boolean getNeedInit() {
            return needInit;
        }

        /**
         * 设备密码
         */
        public String getPassword() {
            return password;
        }

        /**
         * 端口号
         */
        public int getPort() {
            return port;
        }

        /**
         * 房间号
         */
        public String getRoomNo() {
            return roomNo;
        }

        /**
         * 设备序列号
         */
        public String getSerialNo() {
            return serialNo;
        }

        /**
         * 设备类型
         */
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

        /**
         * Includes all eleven fields, password among them, in braced name:value form; for example
         * needInit true, port 8000 and the other fields null give
         * {needInit:true,mac:null,password:null, and so on, port:8000, up to roomNo:null}.
         */
        public String toString(){
            return "{"+"needInit:"+needInit+",mac:"+mac+",password:"+password+",name:"+name+",deviceType:"+deviceType+",serialNo:"+serialNo+",ip:"+ip+",port:"+port+",deviceId:"+deviceId+",type:"+type+",roomNo:"+roomNo+"}";
        }
    }
    public InitAndAddAccessoryParam(DataBean data) {
        this.data = data;
    }

    public InitAndAddAccessoryParam() {
    }
    public DataBean getData() {
        return data;
    }

    /**
     * Produces one line: data= followed by the bean's braced toString text and a newline. The
     * value is joined by plain concatenation and no percent-encoding is applied, so a null bean
     * yields data=null.
     */
    public String getUrlEncodedParam() {
        return "data=" + data + "\n";
    }

    public void setData(DataBean data) {
        this.data = data;
    }
    @Override
    public String toString(){
        // The bean's toString is reached through string concatenation, giving
        // {data:{needInit:...}} or {data:null}.
        return "{"+"data:"+data+"}";
    }
}
