package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 *
 * <p>文件描述：[查找指定设备]</p>
 */
@Keep
public class ArcSearchSpecificDeviceNewParam  implements Serializable {

    /**
     * Same request as ArcSearchSpecificDeviceParam with one more field, instance, in the nested
     * DataBean. A null data prints as null.
     */
    public DataBean data;

    /**
     * 实例化
     *
     * @param data data
     */
    public ArcSearchSpecificDeviceNewParam(DataBean data) {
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
    public ArcSearchSpecificDeviceNewParam() {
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
        public String sn;
        /**
         * Nullable like the other fields. When unset it is still printed, as instance:null.
         */
        public String instance;

        /**
         * 实例化
         *
         * @param deviceId 设备唯一id
         * @param sn       搜索空间
         * @param instance instance
         */
        public DataBean(String deviceId, String sn, String instance) {
            this.deviceId = deviceId;
            this.sn = sn;
            this.instance = instance;
        }

        /**
         * 获取 设备唯一id
         *
         * @return deviceId 设备唯一id
         */
        public String getDeviceId() {
            return deviceId;
        }

        public String getInstance() {
            return instance;
        }

        /**
         * 获取 搜索空间
         *
         * @return sn 搜索空间
         */
        public String getSn() {
            return sn;
        }

        /**
         * 设置 设备唯一id
         *
         * @param deviceId 设备唯一id
         */
        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setInstance(String instance) {
            this.instance = instance;
        }

        /**
         * 设置 搜索空间
         *
         * @param sn 搜索空间
         */
        public void setSn(String sn) {
            this.sn = sn;
        }

        @Override
        public String toString() {
            return "{deviceId:" + deviceId + ",sn:" + sn + ",instance:" + instance + "}";
        }

        /**
         * 实例化一个空对象
         */
        public DataBean() {
        }
    }

    /**
     * For example, deviceId "d1", sn "s1" and instance "i1" give
     * "data={deviceId:d1,sn:s1,instance:i1}\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();

        //data
        sb.append("data=").append(data).append("\n");
        return sb.toString();
    }
}
