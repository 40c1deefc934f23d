package com.mm.android.mobilecommon.entity.device;

import java.io.Serializable;

/**
 * One entry of a device's own log: time, user, type and its detail.
 */
public class DeviceLogInfo implements Serializable {
    private String time;
    private String user;
    private String type;
    private Detail detail;

    public String getTime() {
        return time;
    }

    public String getUser() {
        return user;
    }

    public String getType() {
        return type;
    }

    public Detail getDetail() {
        return detail;
    }

    /** The detail of a log entry. */
    public static class Detail implements Serializable {
        private String desc;

        public String getDesc() {
            return desc;
        }
    }
}
