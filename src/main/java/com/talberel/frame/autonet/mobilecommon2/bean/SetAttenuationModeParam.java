/*
 * Carries a device id and an on/off attenuation flag, wrapped in a single data object, and renders
 * them as text. getUrlEncodedParam and toString both delegate to DataBean.toString, so a change to
 * that method changes both outputs.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class SetAttenuationModeParam implements Serializable {
    public DataBean data;

    public SetAttenuationModeParam(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Produces one key=value line ending in a newline. With DataBean("d1", true) the result is
     * data={deviceId:d1,attenuationMode:true} followed by the newline; a null data gives
     * data=null.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("data=").append(data);
        sb.append("\n");

        return sb.toString();
    }

    public SetAttenuationModeParam() {
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        return "{data:" + data + "}";
    }

    public static class DataBean implements Serializable {
        public String deviceId;
        public boolean attenuationMode;

        public DataBean(String deviceId, boolean attenuationMode) {
            this.deviceId = deviceId;
            this.attenuationMode = attenuationMode;
        }

        public boolean getAttenuationMode() {
            return attenuationMode;
        }

        public String getDeviceId() {
            return deviceId;
        }

        /**
         * Leaves deviceId null and attenuationMode false until the setters run.
         */
        public DataBean() {
        }

        public void setAttenuationMode(boolean attenuationMode) {
            this.attenuationMode = attenuationMode;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        @NonNull
        @Override
        public String toString() {
            return "{deviceId:" + deviceId + ",attenuationMode:" + attenuationMode + "}";
        }
    }
}
