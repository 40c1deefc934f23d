/*
 * Models a reply to a device count query: a code, a success flag, an error message, and a nested
 * DataBean of six int counters. The outer toString embeds DataBean.toString, or "null" when data
 * is unset. Every counter is a primitive int, so a DataBean built with the no-argument constructor
 * reports 0 for each count until it is set. That means an absent value cannot be told apart from a
 * real zero. Public fields, getters and setters all act on the same state.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeviceCountBySiteIdResp implements Serializable {
    public String code;
    public DataBean data;
    /**
     * False until set, for instances made by the no-argument constructor.
     */
    public boolean success;
    public String errMsg;

    public DeviceCountBySiteIdResp(String code, DataBean data, boolean success, String errMsg) {
        this.code = code;
        this.data = data;
        this.success = success;
        this.errMsg = errMsg;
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
        return "{code:" + code + ",data:" + data + ",success:" + success + ",errMsg:" + errMsg + "}";
    }

    public DeviceCountBySiteIdResp() {
        
    }

    
    /**
     * Static nested and Serializable on its own, since serializing the outer response also writes
     * this field's object and requires its class to be serializable.
     */
    public static class DataBean implements Serializable {
        public int alarmConverterNum;
        public int deviceDepositCount;
        /**
         * The spelling devicelendOutCount is repeated in its getter, its setter and the toString
         * key, so any code matching this field by name must use it exactly.
         */
        public int devicelendOutCount;
        public int devicePayCount;
        public int supportLendCount;
        public int supportTransferCount;

        /**
         * Takes the counters in field declaration order, which differs from the alphabetical order
         * of the accessors below; because all six are int, arguments passed in accessor order
         * would compile and silently swap values.
         */
        public DataBean(int alarmConverterNum, int deviceDepositCount, int devicelendOutCount, int devicePayCount, int supportLendCount, int supportTransferCount) {
            this.alarmConverterNum = alarmConverterNum;
            this.deviceDepositCount = deviceDepositCount;
            this.devicelendOutCount = devicelendOutCount;
            this.devicePayCount = devicePayCount;
            this.supportLendCount = supportLendCount;
            this.supportTransferCount = supportTransferCount;
        }

        public int getAlarmConverterNum() {
            return alarmConverterNum;
        }

        public int getDeviceDepositCount() {
            return deviceDepositCount;
        }

        public int getDevicePayCount() {
            return devicePayCount;
        }

        public int getDevicelendOutCount() {
            return devicelendOutCount;
        }

        public int getSupportLendCount() {
            return supportLendCount;
        }

        public int getSupportTransferCount() {
            return supportTransferCount;
        }

        public void setAlarmConverterNum(int alarmConverterNum) {
            this.alarmConverterNum = alarmConverterNum;
        }

        public void setDeviceDepositCount(int deviceDepositCount) {
            this.deviceDepositCount = deviceDepositCount;
        }

        public void setDevicePayCount(int devicePayCount) {
            this.devicePayCount = devicePayCount;
        }

        public void setDevicelendOutCount(int devicelendOutCount) {
            this.devicelendOutCount = devicelendOutCount;
        }

        public void setSupportLendCount(int supportLendCount) {
            this.supportLendCount = supportLendCount;
        }

        public void setSupportTransferCount(int supportTransferCount) {
            this.supportTransferCount = supportTransferCount;
        }

    
        @Override
        public String toString() {
            // Prints the counters in declaration order, matching the constructor's parameter order
            // rather than the accessor order.
            return "{alarmConverterNum:" + alarmConverterNum + ",deviceDepositCount:" + deviceDepositCount + ",devicelendOutCount:" + devicelendOutCount + ",devicePayCount:" + devicePayCount + ",supportLendCount:" + supportLendCount + ",supportTransferCount:" + supportTransferCount + "}";
        }

        public DataBean() {
        
        }

    }
}
