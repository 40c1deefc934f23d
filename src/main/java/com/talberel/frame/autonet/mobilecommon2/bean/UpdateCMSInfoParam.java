/*
 * Wraps a DataBean holding a device id, an enable flag, an integer port, a server device id and an
 * address. The wrapper's getUrlEncodedParam and toString both embed the DataBean's toString, so
 * all five values travel as brace-wrapped text on one data= line.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class UpdateCMSInfoParam implements Serializable {
    public DataBean data;

    public UpdateCMSInfoParam() {
    }

    public UpdateCMSInfoParam(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String toString() {
        return "{data:" + this.data + "}";
    }

    /**
     * For example, deviceId "d1", enable true, port 8080, serverDeviceId "s1" and address "h1"
     * give "data={deviceId:d1,enable:true,port:8080,serverDeviceId:s1,address:h1}\n". A null
     * DataBean gives "data=null\n".
     */
    public String getUrlEncodedParam() {
        return "data=" + this.data + "\n";
    }

    /**
     * Request body. The port is a plain int and the setter stores it exactly as given. Built
     * without arguments, port is 0, enable is false and the Strings are null.
     */
    public static class DataBean implements Serializable {
        public String address;

        public String deviceId;

        public boolean enable;

        public int port;

        public String serverDeviceId;

        public DataBean() {
        }

        /**
         * Arguments run deviceId, enable, port, serverDeviceId, address, while address is declared
         * first. Three of the five arguments are Strings, so swapping deviceId, serverDeviceId or
         * address still compiles.
         */
        public DataBean(String deviceId, boolean enable, int port, String serverDeviceId, String address) {
            this.deviceId = deviceId;
            this.enable = enable;
            this.port = port;
            this.serverDeviceId = serverDeviceId;
            this.address = address;
        }

        public String getAddress() {
            return this.address;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public boolean getEnable() {
            return this.enable;
        }

        public int getPort() {
            return this.port;
        }

        public String getServerDeviceId() {
            return this.serverDeviceId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public void setServerDeviceId(String serverDeviceId) {
            this.serverDeviceId = serverDeviceId;
        }

        /**
         * Prints the fields in constructor order, not declaration order.
         */
        public String toString() {
            return "{deviceId:" + this.deviceId + ",enable:" + this.enable + ",port:" + this.port + ",serverDeviceId:" + this.serverDeviceId + ",address:" + this.address + "}";
        }
    }
}
