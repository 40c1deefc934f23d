/*
 * Models the reply to an alarm query, with a string code, a success flag, a message and a DataBean
 * holding a list of alarm entries. Each AlarmsBean carries an enable flag, a name, a sensor type
 * and an EventHandlerBean. That handler sets whether snapshots and recordings are made and which
 * channel numbers record. EventHandlerBean is nested directly in GetAlarmResp rather than in
 * DataBean, but AlarmsBean is the only type here that refers to it. toString cascades down all
 * three levels, using listToString for both lists.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetAlarmResp implements Serializable {
    /**
     * A String here, whereas GetAlarmOutStateResp keeps its code as an int.
     */
    public String code;

    /**
     * Reported separately from code; nothing in this class derives one from the other.
     */
    public boolean success;
    public String msg;
    /**
     * Null until set; toString then shows data:null.
     */
    public DataBean data;

    public GetAlarmResp(String code, boolean success, String msg, DataBean data) {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "{"
                + "code:" + code + ","
                + "success:" + success + ","
                + "msg:" + msg + ","
                + "data:" + data + ""
                + "}";
    }

    public GetAlarmResp() {}

    /**
     * Wraps the alarm list so the reply's data field is an object rather than a bare list.
     */
    public static class DataBean implements Serializable {
        public List<AlarmsBean> alarms;

        /**
         * Takes a raw List and holds that same list without copying it or checking its element
         * types.
         */
        public DataBean(List alarms) {
            this.alarms = alarms;
        }

        public List<AlarmsBean> getAlarms() {
            return alarms;
        }

        /**
         * Returns [] for a null or empty list. Otherwise it returns each element's toString,
         * comma-joined inside brackets, so two alarms give [A,B]. A null element is not handled,
         * because toString is called on every element.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            for (Object obj : list) {
                stringBuffer.append(obj.toString());
                stringBuffer.append(",");
            }
            // drop the trailing separator
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            stringBuffer.append("]");
            return stringBuffer.toString();
        }

        public void setAlarms(List alarms) {
            this.alarms = alarms;
        }

        @Override
        public String toString() {
            // A null alarm list prints as alarms:[] because it goes through listToString.
            return "{"
                    + "alarms:" + listToString(alarms) + ""
                    + "}";
        }

        public DataBean() {}

        public static class AlarmsBean implements Serializable {
            /**
             * A primitive boolean, so it reads false when it is absent or the no-argument
             * constructor is used.
             */
            public boolean enable;

            public String name;
            public String sensorType;
            /**
             * May be null; toString then prints eventHandler:null.
             */
            public EventHandlerBean eventHandler;

            public AlarmsBean(
                    boolean enable, String name, String sensorType, EventHandlerBean eventHandler) {
                this.enable = enable;
                this.name = name;
                this.sensorType = sensorType;
                this.eventHandler = eventHandler;
            }

            public boolean getEnable() {
                return enable;
            }

            public EventHandlerBean getEventHandler() {
                return eventHandler;
            }

            public String getName() {
                return name;
            }

            public String getSensorType() {
                return sensorType;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            public void setEventHandler(EventHandlerBean eventHandler) {
                this.eventHandler = eventHandler;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSensorType(String sensorType) {
                this.sensorType = sensorType;
            }

            @Override
            public String toString() {
                return "{"
                        + "enable:" + enable + ","
                        + "name:" + name + ","
                        + "sensorType:" + sensorType + ","
                        + "eventHandler:" + eventHandler + ""
                        + "}";
            }

            public AlarmsBean() {}
        }
    }

    /**
     * Sets what happens when an alarm fires: two independent switches for snapshots and recording,
     * plus the channels to record.
     */
    public static class EventHandlerBean implements Serializable {
        public boolean snapshotEnable;
        public boolean recordEnable;
        /**
         * Integer channel numbers, filled through a raw List, so the element type is not enforced
         * when the list is assigned.
         */
        public List<Integer> recordChannels;

        public EventHandlerBean(
                boolean snapshotEnable, boolean recordEnable, List recordChannels) {
            this.snapshotEnable = snapshotEnable;
            this.recordEnable = recordEnable;
            this.recordChannels = recordChannels;
        }

        public List<Integer> getRecordChannels() {
            return recordChannels;
        }

        public boolean getRecordEnable() {
            return recordEnable;
        }

        public boolean getSnapshotEnable() {
            return snapshotEnable;
        }

        /**
         * Same rendering as DataBean.listToString: channels 1 and 4 give [1,4], and null or empty
         * gives [].
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            for (Object obj : list) {
                stringBuffer.append(obj.toString());
                stringBuffer.append(",");
            }
            // drop the trailing separator
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            stringBuffer.append("]");
            return stringBuffer.toString();
        }

        public void setRecordChannels(List recordChannels) {
            this.recordChannels = recordChannels;
        }

        public void setRecordEnable(boolean recordEnable) {
            this.recordEnable = recordEnable;
        }

        public void setSnapshotEnable(boolean snapshotEnable) {
            this.snapshotEnable = snapshotEnable;
        }

        @Override
        public String toString() {
            // Prints both flags and then the channel list. With snapshots off, recording on and
            // channels 1 and 2, the result is
            // {snapshotEnable:false,recordEnable:true,recordChannels:[1,2]}.
            return "{"
                    + "snapshotEnable:" + snapshotEnable + ","
                    + "recordEnable:" + recordEnable + ","
                    + "recordChannels:" + listToString(recordChannels) + ""
                    + "}";
        }

        public EventHandlerBean() {}
    }
}
