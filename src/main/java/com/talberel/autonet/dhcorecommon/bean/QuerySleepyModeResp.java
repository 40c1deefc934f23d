/*
 * Holds a status code, a success flag, a message and a DataBean with two on-off switches and a
 * long time value, each with a getter and setter.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class QuerySleepyModeResp implements Serializable {
    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    public QuerySleepyModeResp() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Both switches are primitives, so a switch never set reads false, the same as one
         * explicitly turned off.
         */
        public boolean bellSwitch;
        public boolean sleepSwitch;
        /**
         * A long with no unit fixed by this code; left unset it reads 0, and any conversion to a
         * duration or a point in time is up to the caller.
         */
        public long sleepTime;

        public DataBean() {
        }

        public boolean getBellSwitch() {
            return bellSwitch;
        }

        public void setBellSwitch(boolean bellSwitch) {
            this.bellSwitch = bellSwitch;
        }

        public boolean getSleepSwitch() {
            return sleepSwitch;
        }

        public void setSleepSwitch(boolean sleepSwitch) {
            this.sleepSwitch = sleepSwitch;
        }

        public long getSleepTime() {
            return sleepTime;
        }

        public void setSleepTime(long sleepTime) {
            this.sleepTime = sleepTime;
        }
    }
}
