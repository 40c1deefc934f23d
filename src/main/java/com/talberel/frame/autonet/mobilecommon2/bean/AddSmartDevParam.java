package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 *
 * <p>文件描述：[添加智能锁或门磁]</p>
 */
@Keep
public class AddSmartDevParam implements Serializable {

    /**
     * Request bean for adding a smart lock or door sensor. Every value lives in the nested
     * DataBean. A null data is printed as null by both toString and getUrlEncodedParam.
     */
    public DataBean data;

    /**
     * 实例化
     *
     * @param data data
     */
    public AddSmartDevParam(DataBean data) {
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
    public AddSmartDevParam() {
    }

    @Override
    public String toString() {
        return "{data:" + data + "}";
    }


    /**
     * 参数
     */
    public static class DataBean implements Serializable {
        /**
         * Ten String fields with no defaults. The full constructor takes them by position in
         * declaration order, so two swapped arguments still compile and land in the wrong fields.
         */
        public String deviceId;
        public String deviceName;
        public String devUser;
        public String devPassword;
        public String sn;
        public String type;
        public String senseMethod;
        public String deviceIdentification;
        public String roomNo;
        public String model;

        /**
         * 实例化
         *
         * @param deviceId             deviceId
         * @param deviceName           deviceName
         * @param devUser              devUser
         * @param devPassword          devPassword
         * @param sn                   sn
         * @param type                 type
         * @param senseMethod          senseMethod
         * @param deviceIdentification deviceIdentification
         * @param roomNo               roomNo
         * @param model               model
         */
        public DataBean(String deviceId, String deviceName, String devUser, String devPassword, String sn, String type, String senseMethod, String deviceIdentification, String roomNo, String model) {
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.devUser = devUser;
            this.devPassword = devPassword;
            this.sn = sn;
            this.type = type;
            this.senseMethod = senseMethod;
            this.deviceIdentification = deviceIdentification;
            this.roomNo = roomNo;
            this.model = model;
        }

        /**
         * 获取 devPassword
         *
         * @return devPassword devPassword
         */
        public String getDevPassword() {
            return devPassword;
        }

        /**
         * 获取 devUser
         *
         * @return devUser devUser
         */
        public String getDevUser() {
            return devUser;
        }


        /**
         * 获取 deviceId
         *
         * @return deviceId deviceId
         */
        public String getDeviceId() {
            return deviceId;
        }

        /**
         * 获取 deviceIdentification
         *
         * @return deviceIdentification deviceIdentification
         */
        public String getDeviceIdentification() {
            return deviceIdentification;
        }

        /**
         * 获取 deviceName
         *
         * @return deviceName deviceName
         */
        public String getDeviceName() {
            return deviceName;
        }

        /**
         * 获取 model
         *
         * @return model model
         */
        public String getModel() {
            return model;
        }

        /**
         * 获取 roomNo
         *
         * @return roomNo roomNo
         */
        public String getRoomNo() {
            return roomNo;
        }

        /**
         * 获取 senseMethod
         *
         * @return senseMethod senseMethod
         */
        public String getSenseMethod() {
            return senseMethod;
        }

        /**
         * 获取 sn
         *
         * @return sn sn
         */
        public String getSn() {
            return sn;
        }

        /**
         * 获取 type
         *
         * @return type type
         */
        public String getType() {
            return type;
        }

        /**
         * 设置 devPassword
         *
         * @param devPassword devPassword
         */
        public void setDevPassword(String devPassword) {
            this.devPassword = devPassword;
        }

        /**
         * 设置 devUser
         *
         * @param devUser devUser
         */
        public void setDevUser(String devUser) {
            this.devUser = devUser;
        }

        /**
         * 设置 deviceId
         *
         * @param deviceId deviceId
         */
        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * 设置 deviceIdentification
         *
         * @param deviceIdentification deviceIdentification
         */
        public void setDeviceIdentification(String deviceIdentification) {
            this.deviceIdentification = deviceIdentification;
        }

        /**
         * 设置 deviceName
         *
         * @param deviceName deviceName
         */
        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        /**
         * 设置 model
         *
         * @param model model
         */
        public void setModel(String model) {
            this.model = model;
        }

        /**
         * 设置 roomNo
         *
         * @param roomNo roomNo
         */
        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        /**
         * 设置 senseMethod
         *
         * @param senseMethod senseMethod
         */
        public void setSenseMethod(String senseMethod) {
            this.senseMethod = senseMethod;
        }

        /**
         * 设置 sn
         *
         * @param sn sn
         */
        public void setSn(String sn) {
            this.sn = sn;
        }

        /**
         * 设置 type
         *
         * @param type type
         */
        public void setType(String type) {
            this.type = type;
        }

        /**
         * Fields print in declaration order with no quotes or escaping, so a value holding a comma
         * or a closing brace cannot be told apart from the separators.
         */
        @Override
        public String toString() {
            return "{deviceId:" + deviceId + ",deviceName:" + deviceName + ",devUser:" + devUser +
                    ",devPassword:" + devPassword + ",sn:" + sn + ",type:" + type +
                    ",senseMethod:" + senseMethod + ",deviceIdentification:" + deviceIdentification +
                    ",roomNo:" + roomNo + ",model:" + model + "}";
        }

        /**
         * 实例化一个空对象
         */
        public DataBean() {
        }
    }

    /**
     * Sends the whole DataBean as a single data line built from its toString, so any change to
     * DataBean.toString changes this output too. With deviceId "d1" and the rest null it gives
     * "data={deviceId:d1,deviceName:null,...,model:null}\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();

        //data
        sb.append("data=").append(data).append("\n");
        return sb.toString();
    }
}
