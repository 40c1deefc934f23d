package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 *
 * <p>文件描述：[添加布防区域]</p>
 */
@Keep
public class ArcAddAreaParam implements Serializable {

    /**
     * Request bean for adding an arming area. The deviceId and roomName values sit in the nested
     * DataBean, and a null data prints as null.
     */
    public DataBean data;

    /**
     * 实例化
     *
     * @param data data
     */
    public ArcAddAreaParam(DataBean data) {
        this.data = data;
    }

    /**
     * 获取 data
     *
     * @return data data
     */
    public DataBean getData() {
        return data;
    }

    /**
     * 设置 data
     *
     * @param data data
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 实例化一个空对象
     */
    public ArcAddAreaParam() {
    }

    @Override
    public String toString() {
        return "{data:" + data + "}";
    }


    /**
     * 参数
     */
    public static class DataBean implements Serializable {
        public String deviceId;
        public String roomName;

        /**
         * 实例化
         *
         * @param deviceId 设备唯一id
         * @param roomName 区域名称
         */
        public DataBean(String deviceId, String roomName) {
            this.deviceId = deviceId;
            this.roomName = roomName;
        }

        /**
         * 获取 设备唯一id
         *
         * @return deviceId 设备唯一id
         */
        public String getDeviceId() {
            return deviceId;
        }

        /**
         * 获取 区域名称
         *
         * @return roomName 区域名称
         */
        public String getRoomName() {
            return roomName;
        }

        /**
         * 设置 设备唯一id
         *
         * @param deviceId 设备唯一id
         */
        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * 设置 区域名称
         *
         * @param roomName 区域名称
         */
        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        @Override
        public String toString() {
            return "{deviceId:" + deviceId + ",roomName:" + roomName + "}";
        }

        /**
         * 实例化一个空对象
         */
        public DataBean() {
        }
    }

    /**
     * Output is one data line taken from DataBean.toString. For example, deviceId "d1" and
     * roomName "Hall" give "data={deviceId:d1,roomName:Hall}\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();

        //data
        sb.append("data=").append(data).append("\n");
        return sb.toString();
    }
}
