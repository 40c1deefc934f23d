package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * <p>文件描述：[获取安防设备列表接口ArcGetAvailableDevices params参数]</p>
 */
@Keep
public class ArcGetAvailableDevicesParam implements Serializable {
    //data 参数对象
    public DataBean data;

    /**
     * 实例化
     *
     * @param data data 参数对象
     */
    public ArcGetAvailableDevicesParam(DataBean data) {
        this.data = data;
    }

    /**
     * 获取 data 参数对象
     *
     * @return data 参数对象
     */
    public DataBean getData() {
        return data;
    }

    /**
     * 设置 data 参数对象
     *
     * @param data data 参数对象
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 实例化一个空对象
     */
    public ArcGetAvailableDevicesParam() {
    }

    @Override
    public String toString() {
        return "{data:" + data + "}";
    }


    /**
     * data 参数类
     */
    public static class DataBean implements Serializable {
        /**
         * conditionType, len and offset are primitives, so an instance from the empty constructor
         * sends all three as 0 unless they are set first.
         */
        public String deviceId;
        public int conditionType;
        public int len;
        public int offset;

        /**
         * 实例化
         *
         * @param deviceId      注册完成的设备id
         * @param conditionType 查询所有用1，查询绑定辅控的用2
         * @param len           每页长度
         * @param offset        偏移
         */
        public DataBean(String deviceId, int conditionType, int len, int offset) {
            this.deviceId = deviceId;
            this.conditionType = conditionType;
            this.len = len;
            this.offset = offset;
        }

        /**
         * 获取 查询所有用1，查询绑定辅控的用2
         *
         * @return conditionType 查询所有用1，查询绑定辅控的用2
         */
        public int getConditionType() {
            return conditionType;
        }

        /**
         * 获取 注册完成的设备id
         *
         * @return deviceId 注册完成的设备id
         */
        public String getDeviceId() {
            return deviceId;
        }

        /**
         * 获取 每页长度
         *
         * @return len 每页长度
         */
        public int getLen() {
            return len;
        }

        /**
         * 获取 偏移
         *
         * @return offset 偏移
         */
        public int getOffset() {
            return offset;
        }

        /**
         * 设置 查询所有用1，查询绑定辅控的用2
         *
         * @param conditionType 查询所有用1，查询绑定辅控的用2
         */
        public void setConditionType(int conditionType) {
            this.conditionType = conditionType;
        }

        /**
         * 设置 注册完成的设备id
         *
         * @param deviceId 注册完成的设备id
         */
        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * 设置 每页长度
         *
         * @param len 每页长度
         */
        public void setLen(int len) {
            this.len = len;
        }

        /**
         * 设置 偏移
         *
         * @param offset 偏移
         */
        public void setOffset(int offset) {
            this.offset = offset;
        }

        @Override
        public String toString() {
            return "{deviceId:" + deviceId + ",conditionType:" + conditionType +
                    ",len:" + len + ",offset:" + offset + "}";
        }

        /**
         * 实例化一个空对象
         */
        public DataBean() {
        }
    }

    /**
     * Builds the single line "data=" plus DataBean.toString and a newline. For example, deviceId
     * "d1", conditionType 1, len 20 and offset 0 give
     * "data={deviceId:d1,conditionType:1,len:20,offset:0}\n". A null data gives "data=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("data=").append(data).append("\n");
        return sb.toString();
    }

}
