/*
 * Models the reply to a fault-detection configuration query: a code, an errMsg and a success flag
 * around a DataBean of six boolean switches and one integer delay. The inner object is a mutable
 * holder, and its setters change only this local object; nothing in this class sends changes
 * anywhere. The outer toString embeds the inner rendering, giving one line that shows every
 * switch.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetFaultDetCfgResp implements Serializable {

    /**
     * Six boolean flags plus delayTime; with the no-argument constructor every flag starts false
     * and delayTime starts at 0, which cannot be told apart from a reply that explicitly disabled
     * everything.
     */
    public static class DataBean implements Serializable {
        /* P2P离线故障是否开启 */
        public boolean p2pOfflineEnable;
        /* 检测到射频干扰 */
        public boolean rfJamming;
        /* wifi故障 */
        public boolean wifiFaultEnable;
        /* 供电故障 */
        public boolean powerFaultEnable;
        /* 4G/5G故障是否开启 */
        public boolean mobileNetFaultEnable;
        /* 防拆故障是否开启 */
        public boolean chassisIntrusionEnable;
        /* 故障延时的时间 */
        public int delayTime;

        /**
         * Arguments follow the field declaration order and end with delayTime, the only int, so
         * swapping two of the booleans still compiles without complaint.
         */
        public DataBean(boolean p2pOfflineEnable, boolean rfJamming, boolean wifiFaultEnable, boolean powerFaultEnable, boolean mobileNetFaultEnable, boolean chassisIntrusionEnable, int delayTime) {
            this.p2pOfflineEnable = p2pOfflineEnable;
            this.rfJamming = rfJamming;
            this.wifiFaultEnable = wifiFaultEnable;
            this.powerFaultEnable = powerFaultEnable;
            this.mobileNetFaultEnable = mobileNetFaultEnable;
            this.chassisIntrusionEnable = chassisIntrusionEnable;
            this.delayTime = delayTime;
        }

        public DataBean() {
        }

        public boolean getChassisIntrusionEnable() {
            return chassisIntrusionEnable;
        }

        /**
         * Returns the delay as stored; this class fixes no unit and applies no range check.
         */
        public int getDelayTime() {
            return delayTime;
        }

        public boolean getMobileNetFaultEnable() {
            return mobileNetFaultEnable;
        }

        public boolean getP2pOfflineEnable() {
            return p2pOfflineEnable;
        }

        public boolean getPowerFaultEnable() {
            return powerFaultEnable;
        }

        /**
         * Unlike the other flags, rfJamming has no Enable suffix, yet it is read and set the same
         * way.
         */
        public boolean getRfJamming() {
            return rfJamming;
        }

        public boolean getWifiFaultEnable() {
            return wifiFaultEnable;
        }

        public void setChassisIntrusionEnable(boolean chassisIntrusionEnable) {
            this.chassisIntrusionEnable = chassisIntrusionEnable;
        }

        public void setDelayTime(int delayTime) {
            this.delayTime = delayTime;
        }

        public void setMobileNetFaultEnable(boolean mobileNetFaultEnable) {
            this.mobileNetFaultEnable = mobileNetFaultEnable;
        }

        public void setP2pOfflineEnable(boolean p2pOfflineEnable) {
            this.p2pOfflineEnable = p2pOfflineEnable;
        }

        public void setPowerFaultEnable(boolean powerFaultEnable) {
            this.powerFaultEnable = powerFaultEnable;
        }

        public void setRfJamming(boolean rfJamming) {
            this.rfJamming = rfJamming;
        }

        public void setWifiFaultEnable(boolean wifiFaultEnable) {
            this.wifiFaultEnable = wifiFaultEnable;
        }

        @Override
        public String toString() {
            // Prints the fields in declaration order, e.g.
            // {p2pOfflineEnable:true,rfJamming:false,...,delayTime:30} for a delay of 30.
            return "{" + "p2pOfflineEnable:" + (p2pOfflineEnable) + "," + "rfJamming:" + (rfJamming) + "," + "wifiFaultEnable:" + (wifiFaultEnable) + "," + "powerFaultEnable:" + (powerFaultEnable) + "," + "mobileNetFaultEnable:" + (mobileNetFaultEnable) + "," + "chassisIntrusionEnable:" + (chassisIntrusionEnable) + "," + "delayTime:" + (delayTime) + "" + "}";
        }
    }

    /* 详细信息码 */
    public String code;
    /* 查询返回的内容 */
    public DataBean data;
    /* 错误时的具体信息字段 */
    public String errMsg;
    /* 是否成功 */
    public boolean success;

    /**
     * Parameter order is code, data, errMsg, success, matching the field order.
     */
    public GetFaultDetCfgResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public GetFaultDetCfgResp() {
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // Nests data's own rendering; null strings and a null data print as null.
        return "{" + "code:" + (code) + "," + "data:" + (data) + "," + "errMsg:" + (errMsg) + "," + "success:" + (success) + "" + "}";
    }
}
