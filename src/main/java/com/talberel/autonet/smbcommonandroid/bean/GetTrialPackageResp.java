/*
 * Carries a trial-package status response: an envelope of code, success and msg around a DataBean
 * with the device, the trial begin and end times, and two state flags. Both levels are mutable
 * Serializable beans whose toString methods nest, with the outer one printing the inner through
 * concatenation. The envelope fields are declared, printed and constructed in the order code,
 * success, msg, which differs from the code, msg, success order of the other response classes.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Get charges for trial packs
 */
@Keep
public class GetTrialPackageResp implements Serializable {
    public String code;
    public boolean success;
    public String msg;
    public DataBean data;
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

    @Override
    public String toString() {
        StringBuffer r = new StringBuffer();
        r.append("{");
        r.append("code" + ":" + code + ",");
        r.append("success" + ":" + success + ",");
        r.append("msg" + ":" + msg + ",");
        r.append("data" + ":" + data);
        r.append("}");
        return r.toString();
    }

    public GetTrialPackageResp() {
        //default constructor
    }

    /**
     * The arguments run code, success, msg, data. Because the boolean comes second, a call written
     * in the code, msg, success order of GetThirdTokenResp does not compile, so the mismatch is
     * caught.
     */
    public GetTrialPackageResp( String code, boolean success, String msg, DataBean data) {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    /**
     * Static nested and Serializable so it is serialized together with the envelope that holds it
     * in data.
     */
    public static class DataBean implements Serializable {
        public String deviceId;
        /**
         * trialBeginTime and trialEndTime are longs that stay 0 until set; this class does not
         * check that the end comes after the begin.
         */
        public long trialBeginTime;
        public long trialEndTime;
        /**
         * valid and expired are stored independently; no code here derives either one from the
         * other or from the times, so callers must read each flag as given.
         */
        public boolean valid;
        public boolean expired;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public long getTrialBeginTime() {
            return trialBeginTime;
        }

        public void setTrialBeginTime(long trialBeginTime) {
            this.trialBeginTime = trialBeginTime;
        }

        public long getTrialEndTime() {
            return trialEndTime;
        }

        public void setTrialEndTime(long trialEndTime) {
            this.trialEndTime = trialEndTime;
        }

        public boolean getValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        public boolean getExpired() {
            return expired;
        }

        public void setExpired(boolean expired) {
            this.expired = expired;
        }

        @Override
        public String toString() {
            // For example, deviceId d1, times 10 and 20, valid true and expired false print
            // {deviceId:d1,trialBeginTime:10,trialEndTime:20,valid:true,expired:false}.
            StringBuffer r = new StringBuffer();
            r.append("{");
            r.append("deviceId" + ":" + deviceId + ",");
            r.append("trialBeginTime" + ":" + trialBeginTime + ",");
            r.append("trialEndTime" + ":" + trialEndTime + ",");
            r.append("valid" + ":" + valid + ",");
            r.append("expired" + ":" + expired);
            r.append("}");
            return r.toString();
        }

        public DataBean() {
            //default constructor
        }

        public DataBean( String deviceId, long trialBeginTime, long trialEndTime, boolean valid, boolean expired) {
            this.deviceId = deviceId;
            this.trialBeginTime = trialBeginTime;
            this.trialEndTime = trialEndTime;
            this.valid = valid;
            this.expired = expired;
        }


    }
}
