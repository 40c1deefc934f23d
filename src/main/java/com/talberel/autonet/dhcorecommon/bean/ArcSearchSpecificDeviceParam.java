package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 查询指定设备信息
 */
@Keep
public class ArcSearchSpecificDeviceParam implements Serializable {

    /**
     * data
     */
    public DataBean data;

    /**
     * 构造方法
     * @param data  data
     */
    public ArcSearchSpecificDeviceParam(DataBean data) {
        // The DataBean is held by reference, so later changes to it show up in getUrlEncodedParam
        // and toString.
        this.data = data;
    }

    /**
     * @return data
     */
    public DataBean getData() {
        return this.data;
    }

    /**
     * getUrlEncodedParam
     * @return String
     */
    public String getUrlEncodedParam() {
        // This writes a single line, data=<DataBean.toString()>, plus a newline, with no URL
        // encoding. For example, deviceId d1 and sn s1 give data={deviceId:d1,sn:s1}\n. A null
        // data gives data=null.
        return "data=" + data + "\n";
    }

    /**
     * @param data 要设置的 data
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * @return String
     */
    @Override
    public String toString() {
        return "{"
                + "data:" + data
                + "}";
    }

    /**
     * 构造方法
     */
    public ArcSearchSpecificDeviceParam() {
    }

    /**
     * Databean
     */
    public static class DataBean implements Serializable {

        /**
         * deviceId
         */
        public String deviceId;

        /**
         * sn
         */
        public String sn;

        /**
         * 构造方法
         * @param deviceId  deviceId
         * @param sn  sn
         */
        public DataBean(String deviceId, String sn) {
            // Either value may be null; both are stored unchecked and printed as null when absent.
            this.deviceId = deviceId;
            this.sn = sn;
        }

        /**
         * @return deviceId
         */
        public String getDeviceId() {
            return this.deviceId;
        }

        /**
         * @return sn
         */
        public String getSn() {
            return this.sn;
        }

        /**
         * @param deviceId 要设置的 deviceId
         */
        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * @param sn 要设置的 sn
         */
        public void setSn(String sn) {
            this.sn = sn;
        }

        /**
         * @return String
         */
        @Override
        public String toString() {
            return "{"
                    + "deviceId:" + deviceId
                    + ",sn:" + sn
                    + "}";
        }

        /**
         * 构造方法
         */
        public DataBean() {
        }

    }

}
