/*
 * Holds a response with code, desc and success, plus a DataBean that nests the rest. The DataBean
 * has four int counts and states for main and sub devices, and an AlarmOutStateInfosBean with two
 * lists of alarm-out channel entries. toString works downward through these layers: each layer
 * embeds the next one's text, and each list is formatted through listToString and its entries'
 * toString. Every nested class is Serializable, so the tree serializes together if the runtime
 * List types do as well.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetCombinedAlarmOutStateResp implements Serializable{

    public String code;
    public DataBean data;
    /**
     * This holder carries its message in desc, where the other response holders in this package
     * use errMsg.
     */
    public String desc;
    public boolean success;

    /**
     * The parameter order is code, desc, success, data, which differs from the field declaration
     * order.
     */
    public GetCombinedAlarmOutStateResp(String code, String desc, boolean success, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.success = success;
        this.data = data;
    }

    public GetCombinedAlarmOutStateResp() {
    }

    public String getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getDesc() {
        return this.desc;
    }

    public boolean getSuccess() {
        return this.success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String toString() {
        return "{code:" + this.code + ",desc:" + this.desc + ",success:" + this.success + ",data:" + this.data + "}";
    }

    /**
     * Splits channel entries into a mainDevice list and a subDevice list. The two element types
     * have identical fields but are distinct classes, so one list cannot hold the other's entries.
     */
    public static class AlarmOutStateInfosBean implements Serializable{
        /**
         * This is null after the no-argument constructor, and toString shows that as [] through
         * listToString.
         */
        public List<MainDeviceBean> mainDevice;
        public List<SubDeviceBean> subDevice;

        public AlarmOutStateInfosBean(List<MainDeviceBean> mainDevice, List<SubDeviceBean> subDevice) {
            this.mainDevice = mainDevice;
            this.subDevice = subDevice;
        }

        public AlarmOutStateInfosBean() {
        }

        public List<MainDeviceBean> getMainDevice() {
            return this.mainDevice;
        }

        public List<SubDeviceBean> getSubDevice() {
            return this.subDevice;
        }

        /**
         * Null or empty gives "[]"; otherwise the elements' toString values are joined by commas,
         * so a single entry E gives "[E]". A null element throws NullPointerException at
         * o.toString().
         */
        public String listToString(List<?> list) {
            if ((list == null) || (list.size() == 0)) {
                return "[]";
            }
            // This point is reached only with at least one element, so a trailing comma always
            // exists for the delete below to remove.
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object o : list) {
                sb.append(o.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setMainDevice(List<MainDeviceBean> mainDevice) {
            this.mainDevice = mainDevice;
        }

        public void setSubDevice(List<SubDeviceBean> subDevice) {
            this.subDevice = subDevice;
        }

        /**
         * With both lists null or empty, the result is {mainDevice:[],subDevice:[]}, so a missing
         * list and an empty one look the same in the output.
         */
        public String toString() {
            return "{mainDevice:" + listToString(this.mainDevice) + ",subDevice:" + listToString(this.subDevice) + "}";
        }

        /**
         * One entry of the mainDevice list: an id and a name as strings and a status as an int
         * whose values are not interpreted here.
         */
        public static class MainDeviceBean implements Serializable{
            public String alarmOutChannelId;
            public String alarmOutChannelName;
            /**
             * This is 0 when the entry is built with the no-argument constructor and never set.
             */
            public int alarmOutChannelStatus;

            public MainDeviceBean(String alarmOutChannelId, String alarmOutChannelName, int alarmOutChannelStatus) {
                this.alarmOutChannelId = alarmOutChannelId;
                this.alarmOutChannelName = alarmOutChannelName;
                this.alarmOutChannelStatus = alarmOutChannelStatus;
            }

            public MainDeviceBean() {
            }

            public String getAlarmOutChannelId() {
                return this.alarmOutChannelId;
            }

            public String getAlarmOutChannelName() {
                return this.alarmOutChannelName;
            }

            public int getAlarmOutChannelStatus() {
                return this.alarmOutChannelStatus;
            }

            public void setAlarmOutChannelId(String alarmOutChannelId) {
                this.alarmOutChannelId = alarmOutChannelId;
            }

            public void setAlarmOutChannelName(String alarmOutChannelName) {
                this.alarmOutChannelName = alarmOutChannelName;
            }

            public void setAlarmOutChannelStatus(int alarmOutChannelStatus) {
                this.alarmOutChannelStatus = alarmOutChannelStatus;
            }

            public String toString() {
                return "{alarmOutChannelId:" + this.alarmOutChannelId + ",alarmOutChannelName:" + this.alarmOutChannelName + ",alarmOutChannelStatus:" + this.alarmOutChannelStatus + "}";
            }
        }

        /**
         * Has the same three fields and behavior as MainDeviceBean but is a separate type for the
         * subDevice list, so an edit to one class does not carry over to the other.
         */
        public static class SubDeviceBean implements Serializable{
            public String alarmOutChannelId;
            public String alarmOutChannelName;
            public int alarmOutChannelStatus;

            public SubDeviceBean(String alarmOutChannelId, String alarmOutChannelName, int alarmOutChannelStatus) {
                this.alarmOutChannelId = alarmOutChannelId;
                this.alarmOutChannelName = alarmOutChannelName;
                this.alarmOutChannelStatus = alarmOutChannelStatus;
            }

            public SubDeviceBean() {
            }

            public String getAlarmOutChannelId() {
                return this.alarmOutChannelId;
            }

            public String getAlarmOutChannelName() {
                return this.alarmOutChannelName;
            }

            public int getAlarmOutChannelStatus() {
                return this.alarmOutChannelStatus;
            }

            public void setAlarmOutChannelId(String alarmOutChannelId) {
                this.alarmOutChannelId = alarmOutChannelId;
            }

            public void setAlarmOutChannelName(String alarmOutChannelName) {
                this.alarmOutChannelName = alarmOutChannelName;
            }

            public void setAlarmOutChannelStatus(int alarmOutChannelStatus) {
                this.alarmOutChannelStatus = alarmOutChannelStatus;
            }

            public String toString() {
                return "{alarmOutChannelId:" + this.alarmOutChannelId + ",alarmOutChannelName:" + this.alarmOutChannelName + ",alarmOutChannelStatus:" + this.alarmOutChannelStatus + "}";
            }
        }
    }

    /**
     * The four ints default to 0 and alarmOutStateInfos defaults to null under the no-argument
     * constructor.
     */
    public static class DataBean implements Serializable{
        public AlarmOutStateInfosBean alarmOutStateInfos;
        /**
         * This count is independent of mainDevice.size(). Nothing here derives or checks it, so
         * code that changes the list must also update the count if the two should agree.
         */
        public int mainDeviceCount;
        public int mainDeviceState;
        public int subDeviceCount;
        public int subDeviceState;

        /**
         * The ints come in the order mainDeviceState, subDeviceState, mainDeviceCount,
         * subDeviceCount. All four are int, so a misordered call compiles and stores counts as
         * states or states as counts.
         */
        public DataBean(int mainDeviceState, int subDeviceState, int mainDeviceCount, int subDeviceCount, AlarmOutStateInfosBean alarmOutStateInfos) {
            this.mainDeviceState = mainDeviceState;
            this.subDeviceState = subDeviceState;
            this.mainDeviceCount = mainDeviceCount;
            this.subDeviceCount = subDeviceCount;
            this.alarmOutStateInfos = alarmOutStateInfos;
        }

        public DataBean() {
        }

        public AlarmOutStateInfosBean getAlarmOutStateInfos() {
            return this.alarmOutStateInfos;
        }

        public int getMainDeviceCount() {
            return this.mainDeviceCount;
        }

        public int getMainDeviceState() {
            return this.mainDeviceState;
        }

        public int getSubDeviceCount() {
            return this.subDeviceCount;
        }

        public int getSubDeviceState() {
            return this.subDeviceState;
        }

        public void setAlarmOutStateInfos(AlarmOutStateInfosBean alarmOutStateInfos) {
            this.alarmOutStateInfos = alarmOutStateInfos;
        }

        public void setMainDeviceCount(int mainDeviceCount) {
            this.mainDeviceCount = mainDeviceCount;
        }

        public void setMainDeviceState(int mainDeviceState) {
            this.mainDeviceState = mainDeviceState;
        }

        public void setSubDeviceCount(int subDeviceCount) {
            this.subDeviceCount = subDeviceCount;
        }

        public void setSubDeviceState(int subDeviceState) {
            this.subDeviceState = subDeviceState;
        }

        public String toString() {
            // A null alarmOutStateInfos prints as null here, while null lists inside it print as
            // [].
            return "{mainDeviceState:" + this.mainDeviceState + ",subDeviceState:" + this.subDeviceState + ",mainDeviceCount:" + this.mainDeviceCount + ",subDeviceCount:" + this.subDeviceCount + ",alarmOutStateInfos:" + this.alarmOutStateInfos + "}";
        }
    }
}
