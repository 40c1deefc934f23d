/*
 * Wraps a DataBean that holds a device id and a boolean named systemStatusCheckEnable. Both the
 * wrapper's toString and its getUrlEncodedParam embed the DataBean's own toString, so the nested
 * object is sent as brace-wrapped text on a single data= line.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class UpdateAreaArmModeParam implements Serializable {
    public DataBean data;

    public UpdateAreaArmModeParam() {
    }

    public UpdateAreaArmModeParam(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String toString() {
        return "{data:" + this.data + "}";
    }

    /**
     * Places the nested rendering after data=. For example, deviceId "d1" with the flag true gives
     * "data={deviceId:d1,systemStatusCheckEnable:true}\n", and a null DataBean gives
     * "data=null\n".
     */
    public String getUrlEncodedParam() {
        return "data=" + this.data + "\n";
    }

    /**
     * Request body. With the no-argument constructor, systemStatusCheckEnable starts false and
     * deviceId starts null.
     */
    public static class DataBean implements Serializable {
        public String deviceId;

        public boolean systemStatusCheckEnable;

        public DataBean() {
        }

        public DataBean(String deviceId, boolean systemStatusCheckEnable) {
            this.deviceId = deviceId;
            this.systemStatusCheckEnable = systemStatusCheckEnable;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public boolean getSystemStatusCheckEnable() {
            return this.systemStatusCheckEnable;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setSystemStatusCheckEnable(boolean systemStatusCheckEnable) {
            this.systemStatusCheckEnable = systemStatusCheckEnable;
        }

        public String toString() {
            return "{deviceId:" + this.deviceId + ",systemStatusCheckEnable:" + this.systemStatusCheckEnable + "}";
        }
    }
}
