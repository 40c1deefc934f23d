/*
 * Holds the values for a device work-mode request and renders them as text in two layouts. The
 * outer object carries string fields and one int, and nests a DetailBean, which in turn nests a
 * TimedWakeupBean holding a list of integers. toString walks this tree: the outer method
 * concatenates detail, whose toString concatenates timedWakeup, whose toString formats its list
 * through listToString. getUrlEncodedParam writes one name=value line per outer field and reuses
 * the same nested toString output for detail. All fields are public and mutable, so they can be
 * filled through the constructor, the setters or direct assignment in any order.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 设置设备工作模式参数
 */
@Keep
public class SetDeviceWorkModeParam implements Serializable {
    /**
     * 通道Id
     */
    public String channelId;
    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * 工作模式
     */
    public String mode;
    /**
     * 录制时间
     */
    public String recordTime;
    /**
     * 间隔时间
     */
    public String intervalTime;
    /**
     * 停留时间
     */
    public String stayTime;
    /**
     * 模式详情
     */
    public DetailBean detail;
    public int timeStab;

    /**
     * Assigns each argument to the field of the same name with no checks; a null detail is allowed
     * and both text methods then print the word null for it.
     */
    public SetDeviceWorkModeParam(String channelId, String deviceId, String mode, String recordTime, String intervalTime,
                                  String stayTime, DetailBean detail, int timeStab) {
        this.channelId = channelId;
        this.deviceId = deviceId;
        this.mode = mode;
        this.recordTime = recordTime;
        this.intervalTime = intervalTime;
        this.stayTime = stayTime;
        this.detail = detail;
        this.timeStab = timeStab;
    }

    public String getChannelId() {
        return channelId;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIntervalTime() {
        return intervalTime;
    }

    public String getMode() {
        return mode;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getStayTime() {
        return stayTime;
    }

    public int getTimeStab() {
        return timeStab;
    }

    /**
     * Builds eight lines in field order, each as name=value followed by a newline, so the result
     * ends with a newline. Values are inserted as plain text; null strings become null, and detail
     * is expanded through DetailBean.toString, e.g.
     * detail={timedWakeup:{enable:true,mode:m,timeInterval:[30,60]},aovSuspendTime:5}.
     */
    public String getUrlEncodedParam() {
        String param = "";
        param += "channelId" + "=" + channelId + "\n";
        param += "deviceId" + "=" + deviceId + "\n";
        param += "mode" + "=" + mode + "\n";
        param += "recordTime" + "=" + recordTime + "\n";
        param += "intervalTime" + "=" + intervalTime + "\n";
        param += "stayTime" + "=" + stayTime + "\n";
        param += "detail" + "=" + detail + "\n";
        param += "timeStab" + "=" + timeStab + "\n";
        return param;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIntervalTime(String intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setStayTime(String stayTime) {
        this.stayTime = stayTime;
    }

    public void setTimeStab(int timeStab) {
        this.timeStab = timeStab;
    }

    @Override
    public String toString() {
        // Produces a brace-wrapped, comma-separated name:value list with no quoting, e.g.
        // {channelId:1,deviceId:d1,...,timeStab:0}, in the same field order as getUrlEncodedParam.
        return '{' + "channelId" + ':' + channelId + ',' + "deviceId" + ':'
                + deviceId + ',' + "mode" + ':' + mode + ',' + "recordTime" + ':'
                + recordTime + ',' + "intervalTime" + ':' + intervalTime + ','
                + "stayTime" + ':' + stayTime + ',' + "detail" + ':' + detail + ','
                + "timeStab" + ':' + timeStab + '}';
    }

    public SetDeviceWorkModeParam() {
    }

    /**
     * Groups the timed wake-up settings with a suspend time; it is rendered only through its
     * toString, which nests TimedWakeupBean's output.
     */
    public static class DetailBean implements Serializable {
        /**
         * 定时唤醒配置
         */
        public TimedWakeupBean timedWakeup;
        /**
         * 挂起时间
         */
        public int aovSuspendTime;

        public DetailBean(TimedWakeupBean timedWakeup, int aovSuspendTime) {
            this.timedWakeup = timedWakeup;
            this.aovSuspendTime = aovSuspendTime;
        }

        public int getAovSuspendTime() {
            return aovSuspendTime;
        }

        public TimedWakeupBean getTimedWakeup() {
            return timedWakeup;
        }

        public void setAovSuspendTime(int aovSuspendTime) {
            this.aovSuspendTime = aovSuspendTime;
        }

        public void setTimedWakeup(TimedWakeupBean timedWakeup) {
            this.timedWakeup = timedWakeup;
        }

        @Override
        public String toString() {
            // A null timedWakeup prints as null rather than as a braced block.
            return '{' + "timedWakeup" + ':' + timedWakeup + ','
                    + "aovSuspendTime" + ':' + aovSuspendTime + '}';
        }

        public DetailBean() {
        }
    }

    public static class TimedWakeupBean implements Serializable {
        /**
         * 是否启用
         */
        public boolean enable;
        /**
         * 模式
         */
        public String mode;
        /**
         * 时间间隔
         */
        public List<Integer> timeInterval;

        /**
         * Takes a raw List, so the element type is not checked when it is stored into the
         * List<Integer> field; the list is kept by reference.
         */
        public TimedWakeupBean(boolean enable, String mode, List timeInterval) {
            this.enable = enable;
            this.mode = mode;
            this.timeInterval = timeInterval;
        }

        public boolean getEnable() {
            return enable;
        }

        public String getMode() {
            return mode;
        }

        public List<Integer> getTimeInterval() {
            return timeInterval;
        }

        /**
         * Formats a list as [a,b,c] without spaces: null or empty returns [], otherwise each
         * element's toString is appended with a comma and the final comma is deleted, so [30, 60]
         * becomes [30,60]. Elements must be non-null because toString is called on each.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer str = new StringBuffer();
            str.append("[");
            for (Object obj : list) {
                str.append(obj.toString()).append(",");
            }
            // 去掉末尾多余的逗号
            str.delete(str.length() - 1, str.length()).append("]");
            return str.toString();
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setTimeInterval(List timeInterval) {
            this.timeInterval = timeInterval;
        }

        @Override
        public String toString() {
            // timeInterval goes through listToString rather than the list's own toString, so a
            // null list prints as [] and no spaces follow the commas.
            return '{' + "enable" + ':' + enable + ',' + "mode" + ':' + mode + ','
                    + "timeInterval" + ':' + listToString(timeInterval) + '}';
        }

        public TimedWakeupBean() {
        }
    }
}
