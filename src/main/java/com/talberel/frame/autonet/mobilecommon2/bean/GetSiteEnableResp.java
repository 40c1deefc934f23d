/*
 * Models a response whose status block of code, success flag and error message wraps a DataBean of
 * independent boolean switches. Both classes are mutable value holders with public fields,
 * accessors, no-arg and all-args constructors, and implement Serializable; @Keep stops code
 * shrinking from removing or renaming them. toString chains from the outer object into
 * DataBean.toString. No flag is derived from another or from code.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * message: 查询站点服务流程开放权限 返回类
 */
@Keep
public class GetSiteEnableResp implements Serializable {
    public String code;
    public DataBean data;
    /**
     * Primitive, so an unfilled instance reads false; nothing links it to code or errMsg.
     */
    public boolean success;
    public String errMsg;

    /**
     * Parameter order is code, data, success, errMsg, unlike GetSiteBySiteIdResp, which takes
     * errMsg before success; the types differ, so a swap fails to compile.
     */
    public GetSiteEnableResp(String code, DataBean data, boolean success, String errMsg) {
        this.code = code;
        this.data = data;
        this.success = success;
        this.errMsg = errMsg;
    }

    public GetSiteEnableResp() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Prints data through DataBean.toString, or null when it is unset; a default instance gives
     * {code:null,data:null,success:false,errMsg:null}.
     */
    @Override
    public String toString() {
        return "{" +
                "code:" + code +
                ",data:" + data +
                ",success:" + success +
                ",errMsg:" + errMsg +
                "}";
    }

    /**
     * Each switch is a primitive boolean that defaults to false, so an unset switch cannot be told
     * apart from one explicitly turned off.
     */
    public static class DataBean implements Serializable {
        public boolean deliverEnable;
        public boolean permissionEnable;
        public boolean entrustEnable;
        public boolean entrustRenewEnable;
        public boolean deviceLendEnable;
        public boolean alarmConvertEnable;

        /**
         * Six booleans in a row: the compiler cannot catch two arguments passed in the wrong
         * order, so positions must match deliverEnable, permissionEnable, entrustEnable,
         * entrustRenewEnable, deviceLendEnable, alarmConvertEnable.
         */
        public DataBean(boolean deliverEnable, boolean permissionEnable, boolean entrustEnable,
                boolean entrustRenewEnable, boolean deviceLendEnable, boolean alarmConvertEnable) {
            this.deliverEnable = deliverEnable;
            this.permissionEnable = permissionEnable;
            this.entrustEnable = entrustEnable;
            this.entrustRenewEnable = entrustRenewEnable;
            this.deviceLendEnable = deviceLendEnable;
            this.alarmConvertEnable = alarmConvertEnable;
        }

        public DataBean() {
        }

        public boolean getDeliverEnable() {
            return deliverEnable;
        }

        public void setDeliverEnable(boolean deliverEnable) {
            this.deliverEnable = deliverEnable;
        }

        public boolean getPermissionEnable() {
            return permissionEnable;
        }

        public void setPermissionEnable(boolean permissionEnable) {
            this.permissionEnable = permissionEnable;
        }

        public boolean getEntrustEnable() {
            return entrustEnable;
        }

        public void setEntrustEnable(boolean entrustEnable) {
            this.entrustEnable = entrustEnable;
        }

        public boolean getEntrustRenewEnable() {
            return entrustRenewEnable;
        }

        public void setEntrustRenewEnable(boolean entrustRenewEnable) {
            this.entrustRenewEnable = entrustRenewEnable;
        }

        public boolean getDeviceLendEnable() {
            return deviceLendEnable;
        }

        public void setDeviceLendEnable(boolean deviceLendEnable) {
            this.deviceLendEnable = deviceLendEnable;
        }

        public boolean getAlarmConvertEnable() {
            return alarmConvertEnable;
        }

        public void setAlarmConvertEnable(boolean alarmConvertEnable) {
            this.alarmConvertEnable = alarmConvertEnable;
        }

        /**
         * Prints all six switches in declaration order; a default DataBean gives
         * {deliverEnable:false,permissionEnable:false,entrustEnable:false,entrustRenewEnable:false,deviceLendEnable:false,alarmConvertEnable:false}.
         */
        @Override
        public String toString() {
            return "{" +
                    "deliverEnable:" + deliverEnable +
                    ",permissionEnable:" + permissionEnable +
                    ",entrustEnable:" + entrustEnable +
                    ",entrustRenewEnable:" + entrustRenewEnable +
                    ",deviceLendEnable:" + deviceLendEnable +
                    ",alarmConvertEnable:" + alarmConvertEnable +
                    "}";
        }
    }
}
