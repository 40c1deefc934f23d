/*
 * Wraps a device id inside a nested data object, so the parameter's only top-level field is data;
 * build it as a new instance followed by setData(new DataBean(id)).
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeviceVoiceCanUpgradeParam implements Serializable {
    /**
     * data is null until setData is called, so a fresh instance carries no device id.
     */
    public DataBean data;

    public DeviceVoiceCanUpgradeParam() {
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public String deviceId;

        public DataBean() {
        }

        public DataBean(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }
}
