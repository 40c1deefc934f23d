/*
 * Models a response envelope made of a success flag, a code, an errMsg and a list of DataBean
 * rows, each row holding deviceModel, deviceModelName, deviceType and deviceModelBleValue strings.
 * toString flattens the envelope and every row into one braced line through listToString, which
 * calls each row's own toString. Fields are public, and the setters replace values without checks.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * smb返回参数.
 */
@Keep
public class GetSmbBluetoothDeviceMappingResp implements Serializable {
    public String code;
    public List<DataBean> data;
    public String errMsg;
    public boolean success;

    /**
     * Takes a raw List, so element types are not checked here; an element that is not a DataBean
     * only fails when it is read as one.
     */
    public GetSmbBluetoothDeviceMappingResp(boolean success, String code, String errMsg, List data) {
        this.success = success;
        this.code = code;
        this.errMsg = errMsg;
        this.data = data;
    }

    public GetSmbBluetoothDeviceMappingResp() {
    }

    public String getCode() {
        return this.code;
    }

    public List<DataBean> getData() {
        return this.data;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public boolean getSuccess() {
        return this.success;
    }

    /**
     * Returns [] for null or empty input; otherwise it appends each element's toString plus a
     * comma, so two rows give [{...},{...}]. A null element makes aList.toString() throw
     * NullPointerException.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        // The non-empty check above guarantees at least one pass, so the loop always leaves a
        // trailing comma for the delete below to remove.
        for (Object aList : list) {
            sb.append(aList.toString()).append(",");
        }
        // drop the trailing comma
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List data) {
        this.data = data;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Prints in the order success, code, errMsg, data, matching the constructor rather than the
     * declaration order.
     */
    public String toString() {
        return "{success:" + this.success + ",code:" + this.code + ",errMsg:" + this.errMsg + ",data:" + listToString(this.data) + "}";
    }

    public static class DataBean implements Serializable {
        public String deviceModel;
        public String deviceModelBleValue;
        public String deviceModelName;
        public String deviceType;

        /**
         * Constructor order is deviceModel, deviceModelName, deviceType, deviceModelBleValue,
         * which differs from the field declaration order; positional callers must follow this
         * order, and toString prints in it.
         */
        public DataBean(String deviceModel, String deviceModelName, String deviceType, String deviceModelBleValue) {
            this.deviceModel = deviceModel;
            this.deviceModelName = deviceModelName;
            this.deviceType = deviceType;
            this.deviceModelBleValue = deviceModelBleValue;
        }

        public DataBean() {
        }

        public String getDeviceModel() {
            return this.deviceModel;
        }

        public String getDeviceModelBleValue() {
            return this.deviceModelBleValue;
        }

        public String getDeviceModelName() {
            return this.deviceModelName;
        }

        public String getDeviceType() {
            return this.deviceType;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceModelBleValue(String deviceModelBleValue) {
            this.deviceModelBleValue = deviceModelBleValue;
        }

        public void setDeviceModelName(String deviceModelName) {
            this.deviceModelName = deviceModelName;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String toString() {
            return "{deviceModel:" + this.deviceModel + ",deviceModelName:" + this.deviceModelName + ",deviceType:" + this.deviceType + ",deviceModelBleValue:" + this.deviceModelBleValue + "}";
        }
    }
}
