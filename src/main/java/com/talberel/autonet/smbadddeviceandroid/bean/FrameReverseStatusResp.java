/*
 * Read by calling getSuccess and then getData().getDirection(); data is null until it is set, so
 * check it before reading direction.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** The picture direction (frame reverse status) of a device channel. */
@Keep
public class FrameReverseStatusResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    public DataBean data;

    public boolean getSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Kept as a raw string, and no value is checked here.
         */
        public String direction;

        public String getDirection() {
            return direction;
        }
    }
}
