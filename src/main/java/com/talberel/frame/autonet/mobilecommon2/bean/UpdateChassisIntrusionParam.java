/*
 * Wraps a DataBean holding a device id and two booleans, alarmBellEnable and
 * disarmLinkageAlarmBellEnable. The wrapper's toString and getUrlEncodedParam both embed the
 * DataBean's toString, so the three values travel as brace-wrapped text on one data= line.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class UpdateChassisIntrusionParam implements Serializable {
    public DataBean data;

    public UpdateChassisIntrusionParam() {
    }

    public UpdateChassisIntrusionParam(DataBean data) {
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
     * For example, deviceId "d1", alarmBellEnable true and disarmLinkageAlarmBellEnable false give
     * "data={deviceId:d1,alarmBellEnable:true,disarmLinkageAlarmBellEnable:false}\n". A null
     * DataBean gives "data=null\n".
     */
    public String getUrlEncodedParam() {
        return "data=" + this.data + "\n";
    }

    /**
     * Request body. Both booleans start false when built through the no-argument constructor.
     */
    public static class DataBean implements Serializable {
        public boolean alarmBellEnable;

        public String deviceId;

        public boolean disarmLinkageAlarmBellEnable;

        public DataBean() {
        }

        /**
         * Arguments run deviceId, alarmBellEnable, disarmLinkageAlarmBellEnable. The two booleans
         * are adjacent, so passing them in the wrong order compiles and silently swaps their
         * meanings.
         */
        public DataBean(String deviceId, boolean alarmBellEnable, boolean disarmLinkageAlarmBellEnable) {
            this.deviceId = deviceId;
            this.alarmBellEnable = alarmBellEnable;
            this.disarmLinkageAlarmBellEnable = disarmLinkageAlarmBellEnable;
        }

        public boolean getAlarmBellEnable() {
            return this.alarmBellEnable;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public boolean getDisarmLinkageAlarmBellEnable() {
            return this.disarmLinkageAlarmBellEnable;
        }

        public void setAlarmBellEnable(boolean alarmBellEnable) {
            this.alarmBellEnable = alarmBellEnable;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDisarmLinkageAlarmBellEnable(boolean disarmLinkageAlarmBellEnable) {
            this.disarmLinkageAlarmBellEnable = disarmLinkageAlarmBellEnable;
        }

        /**
         * Prints the id first, then the two flags in constructor order.
         */
        public String toString() {
            return "{deviceId:" + this.deviceId + ",alarmBellEnable:" + this.alarmBellEnable + ",disarmLinkageAlarmBellEnable:" + this.disarmLinkageAlarmBellEnable + "}";
        }
    }
}
