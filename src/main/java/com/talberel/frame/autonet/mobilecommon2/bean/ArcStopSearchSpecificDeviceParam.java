/*
 * Holds the request input for stopping the search for one specific device. An outer wrapper has a
 * single data field that carries a nested DataBean with a device ID and an instance number. Both
 * classes are plain mutable holders with public fields, getters and setters, and both are
 * Serializable so they can be passed whole. The toString methods render brace-delimited key:value
 * text, and the wrapper nests DataBean's rendering inside its own braces.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 停止搜索指定设备的入参
 */
@Keep
public class ArcStopSearchSpecificDeviceParam implements Serializable{
    /**
     * 入参
     */
    public DataBean data;

    public ArcStopSearchSpecificDeviceParam() {

    }

    public ArcStopSearchSpecificDeviceParam(DataBean data) {
        this.data = data;
    }

    /**
     * 获取入参
     * @return 入参
     */
    public DataBean getData() {
        return data;
    }

    /**
     * 设置入参
     * @param data 入参
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 返回对象字符串
     * @return
     */
    @Override
    public String toString() {
        return "{"
                + "data:" + data + "}";
    }

    /**
     * Builds one "data=" line ending in a newline. The value is DataBean's toString output, e.g.
     * "data={deviceId:d1,instance:0}\n", and a null data gives "data=null\n". The text is appended
     * as is, with no escaping.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("data=").append(data).append("\n");
        return sb.toString();
    }

    /**
     * Nested payload. Both fields may be null, and toString then prints the word null for them.
     */
    public static class DataBean implements Serializable {
        /**
         * 设备ID
         */
        public String deviceId;
        /**
         * 设备实例编号
         */
        public String instance;

        public DataBean() {

        }

        public DataBean(String deviceId, String instance) {
            this.deviceId = deviceId;
            this.instance = instance;
        }

        /**
         * 获取设备ID
         * @return 设备ID
         */
        public String getDeviceId() {
            return deviceId;
        }

        /**
         * 获取设备实例编号
         * @return 设备实例编号
         */
        public String getInstance() {
            return instance;
        }

        /**
         * 设置设备ID
         * @param deviceId 设备ID
         */
        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * 设置设备实例编号
         * @param instance 设备实例编号
         */
        public void setInstance(String instance) {
            this.instance = instance;
        }

        /**
         * 返回对象字符串
         * @return
         */
        @Override
        public String toString() {
            return "{"
                    + "deviceId:" + deviceId
                    + ",instance:" + instance + "}";
        }

    }

}
