package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 *
 * <p>文件描述：[查找指定设备]</p>
 */
@Keep
public class ArcSearchSpecificDeviceParam  implements Serializable {

    /**
     * Request bean for finding one device by deviceId and sn. ArcSearchSpecificDeviceNewParam adds
     * instance on top of the same two fields.
     */
    public DataBean data;

    /**
     * 实例化
     *
     * @param data data
     */
    public ArcSearchSpecificDeviceParam(DataBean data) {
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
    public ArcSearchSpecificDeviceParam() {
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
         * 实例化
         *
         * @param deviceId 设备唯一id
         * @param sn       搜索空间
         */
        public DataBean(String deviceId, String sn) {
            this.deviceId = deviceId;
            this.sn = sn;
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
            return "{deviceId:" + deviceId + ",sn:" + sn + "}";
        }

        /**
         * 实例化一个空对象
         */
        public DataBean() {
        }
    }

    /**
     * Produces one newline-terminated data line. deviceId "d1" and sn "s1" give
     * "data={deviceId:d1,sn:s1}\n", and a null data gives "data=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();

        //data
        sb.append("data=").append(data).append("\n");
        return sb.toString();
    }
}
