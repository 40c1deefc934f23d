/*
 * Models the reply to an alarm-output state query. The top level holds code, desc and success plus
 * a DataBean with state strings, two counts and an AlarmOutStateInfosBean. That bean holds a list
 * of MainDeviceBean and a list of SubDeviceBean, one entry per output channel. toString chains
 * down the tree, and the two lists print through listToString. The counts are plain fields set
 * independently of the lists, so mainDeviceCount need not equal the size of mainDevice.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Keep stops the Android shrinker from removing or renaming this outer class.
 */
@Keep
public class GetCombinedAlarmOutStateResp implements Serializable {
    //错误码
    public int code;
    //返回信息
    public String desc;
    //是否执行成功
    public boolean success;
    //数据
    public DataBean data;

    /**
     * code and success are stored independently; nothing here derives one from the other, so
     * callers must decide which one to check.
     */
    public GetCombinedAlarmOutStateResp(int code, String desc, boolean success, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.success = success;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Named getSuccess rather than isSuccess; it returns the stored flag, which is false when only
     * the no-argument constructor was used.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setCode(int code) {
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

    public GetCombinedAlarmOutStateResp() {
    }

    @Override
    public String toString() {
        // A null data prints as "data:null"; otherwise this line is produced by DataBean.toString.
        return "{" +
                "code:" + code + "," +
                "desc:" + desc + "," +
                "success:" + success + "," +
                "data:" + data +
                "}";
    }

    /**
     * Summary part of the reply: two state strings and two counts, plus the per-channel detail in
     * alarmOutStateInfos.
     */
    public static class DataBean implements Serializable {
        //主设备输出口状态
        public String mainDeviceState;
        //子设备输出口状态
        public String subDeviceState;
        /**
         * Defaults to 0 under the no-argument constructor and is never computed from mainDevice,
         * so a count of 0 does not prove the list is empty.
         */
        public int mainDeviceCount;
        /**
         * Likewise independent of the subDevice list and 0 by default.
         */
        public int subDeviceCount;
        //主子设备输出口信息
        public AlarmOutStateInfosBean alarmOutStateInfos;

        /**
         * Stores all five values as given; the AlarmOutStateInfosBean reference is shared, not
         * copied.
         */
        public DataBean(String mainDeviceState, String subDeviceState, int mainDeviceCount, int subDeviceCount, AlarmOutStateInfosBean alarmOutStateInfos) {
            this.mainDeviceState = mainDeviceState;
            this.subDeviceState = subDeviceState;
            this.mainDeviceCount = mainDeviceCount;
            this.subDeviceCount = subDeviceCount;
            this.alarmOutStateInfos = alarmOutStateInfos;
        }

        public AlarmOutStateInfosBean getAlarmOutStateInfos() {
            return alarmOutStateInfos;
        }

        public int getMainDeviceCount() {
            return mainDeviceCount;
        }

        public String getMainDeviceState() {
            return mainDeviceState;
        }

        public int getSubDeviceCount() {
            return subDeviceCount;
        }

        public String getSubDeviceState() {
            return subDeviceState;
        }

        public void setAlarmOutStateInfos(AlarmOutStateInfosBean alarmOutStateInfos) {
            this.alarmOutStateInfos = alarmOutStateInfos;
        }

        public void setMainDeviceCount(int mainDeviceCount) {
            this.mainDeviceCount = mainDeviceCount;
        }

        public void setMainDeviceState(String mainDeviceState) {
            this.mainDeviceState = mainDeviceState;
        }

        public void setSubDeviceCount(int subDeviceCount) {
            this.subDeviceCount = subDeviceCount;
        }

        public void setSubDeviceState(String subDeviceState) {
            this.subDeviceState = subDeviceState;
        }

        public DataBean() {
        }

        @Override
        public String toString() {
            // Counts print as decimal numbers. A null alarmOutStateInfos prints as "null";
            // otherwise its own toString supplies the nested braces.
            return "{" +
                    "mainDeviceState:" + mainDeviceState + "," +
                    "subDeviceState:" + subDeviceState + "," +
                    "mainDeviceCount:" + mainDeviceCount + "," +
                    "subDeviceCount:" + subDeviceCount + "," +
                    "alarmOutStateInfos:" + alarmOutStateInfos +
                    "}";
        }
    }

    /**
     * Static nested in the response class, a sibling of DataBean rather than inside it, which is
     * why DataBean can refer to it by its simple name. It groups the per-channel details for the
     * main device and the sub-device.
     */
    public static class AlarmOutStateInfosBean implements Serializable {
        //主设备输出口信息
        public List<MainDeviceBean> mainDevice;
        //子设备输出口信息
        public List<SubDeviceBean> subDevice;

        /**
         * Keeps both list objects as passed, so later changes to those lists are visible here.
         */
        public AlarmOutStateInfosBean(List<MainDeviceBean> mainDevice, List<SubDeviceBean> subDevice) {
            this.mainDevice = mainDevice;
            this.subDevice = subDevice;
        }

        public List<MainDeviceBean> getMainDevice() {
            return mainDevice;
        }

        public List<SubDeviceBean> getSubDevice() {
            return subDevice;
        }

        public AlarmOutStateInfosBean() {
        }

        /**
         * Same joining rule as the other listToString copies: null or empty gives "[]", and a null
         * element throws. Example: one main channel with id 1, name A and status x prints
         * "[{alarmOutChannelId:1,alarmOutChannelName:A,alarmOutChannelStatus:x}]".
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0)
                return "[]";
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object o : list) {
                sb.append(o.toString()).append(",");
            }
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

        @Override
        public String toString() {
            // Each list prints "[]" when null or empty, so a missing list cannot be told apart
            // from an empty one in this output.
            return "{" +
                    "mainDevice:" + listToString(mainDevice) + "," +
                    "subDevice:" + listToString(subDevice) +
                    "}";
        }

        /**
         * Has the same three fields as MainDeviceBean but is a separate type. Entries cannot be
         * moved between the mainDevice and subDevice lists without building a new object.
         */
        public static class SubDeviceBean implements Serializable {
            //输出口ID
            public String alarmOutChannelId;
            //输出口名字
            public String alarmOutChannelName;
            //输出口状态
            public String alarmOutChannelStatus;

            /**
             * Stores id, name and status as given; all three are Strings, so their order is easy
             * to swap by mistake.
             */
            public SubDeviceBean(String alarmOutChannelId, String alarmOutChannelName, String alarmOutChannelStatus) {
                this.alarmOutChannelId = alarmOutChannelId;
                this.alarmOutChannelName = alarmOutChannelName;
                this.alarmOutChannelStatus = alarmOutChannelStatus;
            }

            public String getAlarmOutChannelId() {
                return alarmOutChannelId;
            }

            public String getAlarmOutChannelName() {
                return alarmOutChannelName;
            }

            public String getAlarmOutChannelStatus() {
                return alarmOutChannelStatus;
            }

            public void setAlarmOutChannelId(String alarmOutChannelId) {
                this.alarmOutChannelId = alarmOutChannelId;
            }

            public void setAlarmOutChannelName(String alarmOutChannelName) {
                this.alarmOutChannelName = alarmOutChannelName;
            }

            public void setAlarmOutChannelStatus(String alarmOutChannelStatus) {
                this.alarmOutChannelStatus = alarmOutChannelStatus;
            }

            public SubDeviceBean() {
            }

            @Override
            public String toString() {
                return "{" +
                        "alarmOutChannelId:" + alarmOutChannelId + "," +
                        "alarmOutChannelName:" + alarmOutChannelName + "," +
                        "alarmOutChannelStatus:" + alarmOutChannelStatus +
                        "}";
            }
        }

        /**
         * One output channel of the main device; all three values are strings with no checks.
         */
        public static class MainDeviceBean implements Serializable {
            //输出口ID
            public String alarmOutChannelId;
            //输出口名字
            public String alarmOutChannelName;
            //输出口状态
            public String alarmOutChannelStatus;

            /**
             * Same positional String arguments as SubDeviceBean's constructor; swapped arguments
             * compile silently.
             */
            public MainDeviceBean(String alarmOutChannelId, String alarmOutChannelName, String alarmOutChannelStatus) {
                this.alarmOutChannelId = alarmOutChannelId;
                this.alarmOutChannelName = alarmOutChannelName;
                this.alarmOutChannelStatus = alarmOutChannelStatus;
            }

            public String getAlarmOutChannelId() {
                return alarmOutChannelId;
            }

            public String getAlarmOutChannelName() {
                return alarmOutChannelName;
            }

            public String getAlarmOutChannelStatus() {
                return alarmOutChannelStatus;
            }

            public void setAlarmOutChannelId(String alarmOutChannelId) {
                this.alarmOutChannelId = alarmOutChannelId;
            }

            public void setAlarmOutChannelName(String alarmOutChannelName) {
                this.alarmOutChannelName = alarmOutChannelName;
            }

            public void setAlarmOutChannelStatus(String alarmOutChannelStatus) {
                this.alarmOutChannelStatus = alarmOutChannelStatus;
            }

            public MainDeviceBean() {
            }

            @Override
            public String toString() {
                return "{" +
                        "alarmOutChannelId:" + alarmOutChannelId + "," +
                        "alarmOutChannelName:" + alarmOutChannelName + "," +
                        "alarmOutChannelStatus:" + alarmOutChannelStatus +
                        "}";
            }
        }
    }
}
