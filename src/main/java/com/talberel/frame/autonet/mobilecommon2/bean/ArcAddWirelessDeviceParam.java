package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 *
 * <p>文件描述：[添加无线设备]</p>
 */
@Keep
public class ArcAddWirelessDeviceParam implements Serializable {

    /**
     * Request bean for adding a wireless device. Values are nested as data and then
     * data.deviceInfo, and either level may be null.
     */
    public DataBean data;

    /**
     * 实例化
     *
     * @param data data
     */
    public ArcAddWirelessDeviceParam(DataBean data) {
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
    public ArcAddWirelessDeviceParam() {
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
        /**
         * Primitive, so an instance built with the empty constructor sends action 0.
         */
        public int action;
        public DeviceInfoBean deviceInfo;

        /**
         * 实例化
         *
         * @param deviceId   设备唯一id
         * @param action     绑定辅控(action=1), 学习(action=0)
         * @param deviceInfo 无线设备
         */
        public DataBean(String deviceId, int action, DeviceInfoBean deviceInfo) {
            this.deviceId = deviceId;
            this.action = action;
            this.deviceInfo = deviceInfo;
        }

        /**
         * 获取 绑定辅控(action=1), 学习(action=0)
         *
         * @return action 绑定辅控(action=1), 学习(action=0)
         */
        public int getAction() {
            return action;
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
         * 获取 无线设备
         *
         * @return deviceInfo 无线设备
         */
        public DeviceInfoBean getDeviceInfo() {
            return deviceInfo;
        }

        /**
         * 设置 绑定辅控(action=1), 学习(action=0)
         *
         * @param action 绑定辅控(action=1), 学习(action=0)
         */
        public void setAction(int action) {
            this.action = action;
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
         * 设置 无线设备
         *
         * @param deviceInfo 无线设备
         */
        public void setDeviceInfo(DeviceInfoBean deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        @Override
        public String toString() {
            return "{deviceId:" + deviceId + ",action:" + action +
                    ",deviceInfo:" + deviceInfo + "}";
        }

        /**
         * 实例化一个空对象
         */
        public DataBean() {
        }
    }


    /**
     * Nested static in the outer class rather than in DataBean, so it is referenced as
     * ArcAddWirelessDeviceParam.DeviceInfoBean. deviceIdentification is a String even though the
     * listed codes are numeric, so compare it with equals rather than as a number.
     */
    public static class DeviceInfoBean implements Serializable {
        public String deviceIdentification;
        public String model;
        public String deviceName;
        public String sn;
        public String areaId;
        /**
         * Primitive int. When left unset it is 0 and is still printed and sent as 0, not omitted.
         */
        public int deviceNumber;

        /**
         * 实例化
         *
         * @param deviceIdentification 设备类型 (600002-无线声光报警, 600004-无线门磁, 600007-无线红外, 600008-无线烟感, 600011-无线燃气) deviceIdentification
         * @param model                型号
         * @param deviceName           名称
         * @param sn                   设备唯一编号SN
         * @param areaId               区域名称
         * @param deviceNumber         设备编号
         */
        public DeviceInfoBean(String deviceIdentification, String model, String deviceName, String sn, String areaId, int deviceNumber) {
            this.deviceIdentification = deviceIdentification;
            this.model = model;
            this.deviceName = deviceName;
            this.sn = sn;
            this.areaId = areaId;
            this.deviceNumber = deviceNumber;
        }

        /**
         * 获取 areaId
         *
         * @return areaId areaId
         */
        public String getAreaId() {
            return areaId;
        }

        /**
         * 获取 deviceIdentification deviceIdentification
         *
         * @return 设备类型 (600002-无线声光报警, 600004-无线门磁, 600007-无线红外, 600008-无线烟感, 600011-无线燃气)
         */
        public String getDeviceIdentification() {
            return deviceIdentification;
        }

        /**
         * 获取 deviceName
         *
         * @return 名称
         */
        public String getDeviceName() {
            return deviceName;
        }

        /**
         * 获取 deviceNumber
         *
         * @return 设备编号
         */
        public int getDeviceNumber() {
            return deviceNumber;
        }

        /**
         * 获取 model
         *
         * @return 型号
         */
        public String getModel() {
            return model;
        }

        /**
         * 获取 sn
         *
         * @return 设备唯一编号SN
         */
        public String getSn() {
            return sn;
        }

        /**
         * 设置 areaId
         *
         * @param areaId areaId
         */
        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        /**
         * 设置 deviceIdentification
         *
         * @param deviceIdentification 设备类型 (600002-无线声光报警, 600004-无线门磁, 600007-无线红外, 600008-无线烟感, 600011-无线燃气)
         */
        public void setDeviceIdentification(String deviceIdentification) {
            this.deviceIdentification = deviceIdentification;
        }

        /**
         * 设置 deviceName
         *
         * @param deviceName 名称
         */
        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        /**
         * 设置 deviceNumber
         *
         * @param deviceNumber 设备编号
         */
        public void setDeviceNumber(int deviceNumber) {
            this.deviceNumber = deviceNumber;
        }

        /**
         * 设置 model
         *
         * @param model 型号
         */
        public void setModel(String model) {
            this.model = model;
        }

        /**
         * 设置 sn
         *
         * @param sn 设备唯一编号SN
         */
        public void setSn(String sn) {
            this.sn = sn;
        }

        /**
         * Field order here follows the constructor, not the order of the getters.
         */
        @Override
        public String toString() {
            return "{deviceIdentification:" + deviceIdentification + ",model:" + model +
                    ",deviceName:" + deviceName + ",sn:" + sn + ",areaId:" + areaId +
                    ",deviceNumber:" + deviceNumber + "}";
        }

        /**
         * 实例化一个空对象
         */
        public DeviceInfoBean() {
        }
    }

    /**
     * Prints the nested beans on one line. With deviceId "d1", action 1 and deviceInfo null the
     * result is "data={deviceId:d1,action:1,deviceInfo:null}\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();

        //data
        sb.append("data=").append(data).append("\n");
        return sb.toString();
    }
}
