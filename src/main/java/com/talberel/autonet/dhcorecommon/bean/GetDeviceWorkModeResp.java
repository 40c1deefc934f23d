/*
 * Holds a nested, serializable record made only of plain beans. An outer envelope with msg,
 * success and code wraps one DataBean. DataBean holds a DetailBean, a DetailSetBean and a list of
 * DefModesDetailsBean. DetailBean points on to a TimedWakeupBean, which carries a list of
 * PeriodicWakeupBean windows, and to a LowPowerSleepBean. Every class can be filled either through
 * an all-fields constructor or through the no-argument constructor plus setters. Each toString
 * builds brace-wrapped text by calling toString down the tree, and lists are rendered through a
 * per-class listToString helper.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

@Keep
public class GetDeviceWorkModeResp implements Serializable {
    /**
     * Free-text message. toString prints it unquoted, so a null shows as the word null.
     */
    public String msg;

    /**
     * Primitive flag, so it reads false when the no-argument constructor is used and nothing sets
     * it.
     */
    public boolean success;

    /**
     * Kept as a String rather than a number. Nothing in this class parses or checks it.
     */
    public String code;

    /**
     * Root of the nested payload. It may be null, in which case toString prints data:null instead
     * of failing.
     */
    public DataBean data;

    /**
     * Stores each argument by reference with no checks, so the DataBean stays shared with the
     * caller rather than copied.
     */
    public GetDeviceWorkModeResp(String msg, boolean success, String code, DataBean data) {
        this.msg = msg;
        this.success = success;
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Concatenation calls data.toString, which recurses through every nested bean. Strings come
     * out unquoted, so the text does not parse as JSON.
     */
    public String toString() {
        return "{msg:" + this.msg + ",success:" + this.success + ",code:" + this.code + ",data:" + this.data + "}";
    }

    /**
     * Leaves every reference null and success false. Fields have to be filled through setters or
     * by direct assignment.
     */
    public GetDeviceWorkModeResp() {}

    /**
     * Groups the three parts of the payload. No constructor or setter here requires any of them,
     * so each may be null.
     */
    public static class DataBean implements Serializable {
        public DetailBean detail;

        /**
         * Declared with an element type, but the constructor and setter take a raw List. Elements
         * are therefore not type-checked when stored, and a wrong element only surfaces when a
         * caller reads it as DefModesDetailsBean.
         */
        public List<DefModesDetailsBean> defModesDetails;

        public DetailSetBean detailSet;

        /**
         * Keeps the very list instance passed in, so later changes the caller makes to that list
         * show up here too.
         */
        public DataBean(DetailBean detail, List defModesDetails, DetailSetBean detailSet) {
            this.detail = detail;
            this.defModesDetails = defModesDetails;
            this.detailSet = detailSet;
        }

        public List<DefModesDetailsBean> getDefModesDetails() {
            return this.defModesDetails;
        }

        public DetailBean getDetail() {
            return this.detail;
        }

        public DetailSetBean getDetailSet() {
            return this.detailSet;
        }

        /**
         * Renders any list as [a,b,c] from each element's toString. It reads no field of this bean
         * and relies only on its argument.
         */
        public String listToString(List list) {
            // Null and empty lists both give [], so the rendered text cannot tell the two apart.
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                // toString is called on each element directly, so a null element throws
                // NullPointerException instead of printing null.
                stringBuffer.append(iterator.next().toString());
                stringBuffer.append(",");
            }
            // drop the trailing separator
            int length = stringBuffer.length();
            // Worked example: the elements 5 and 10 build [5,10, with length 6. delete(5, 6)
            // removes the final comma, leaving [5,10 before ] is added. The non-empty check above
            // guarantees there is at least one comma to remove.
            stringBuffer.delete(length - 1, stringBuffer.length());
            stringBuffer.append("]");
            return stringBuffer.toString();
        }

        /**
         * Replaces the reference with the raw list as given, with no copy and no check of its
         * elements.
         */
        public void setDefModesDetails(List defModesDetails) {
            this.defModesDetails = defModesDetails;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public void setDetailSet(DetailSetBean detailSet) {
            this.detailSet = detailSet;
        }

        /**
         * Only the list goes through listToString. detail and detailSet use their own toString, or
         * print null when absent.
         */
        public String toString() {
            return "{detail:" + this.detail + ",defModesDetails:" + listToString(this.defModesDetails) + ",detailSet:" + this.detailSet + "}";
        }

        public DataBean() {}

        /**
         * Has no fields, so every instance prints as {} and a list of two prints as [{},{}]. Only
         * the number of entries is visible in the text.
         */
        public static class DefModesDetailsBean implements Serializable {
            public String toString() {
                return "{}";
            }
        }
    }

    /**
     * Nested directly in the response class rather than inside DataBean, but within this file it
     * is reached only through DataBean.detailSet.
     */
    public static class DetailSetBean implements Serializable {
        /**
         * A list of Integer values that shares its name with DetailBean's single int
         * aovSuspendTime. The two are separate fields, and nothing here keeps them in step.
         */
        public List<Integer> aovSuspendTime;

        public DetailSetBean(List aovSuspendTime) {
            this.aovSuspendTime = aovSuspendTime;
        }

        public List<Integer> getAovSuspendTime() {
            return this.aovSuspendTime;
        }

        /**
         * Renders the same way as DataBean.listToString: null or empty gives [], and otherwise the
         * element texts are joined by commas. For example, the Integers 30 and 60 give [30,60].
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                stringBuffer.append(iterator.next().toString());
                stringBuffer.append(",");
            }
            // drop the trailing separator
            int length = stringBuffer.length();
            stringBuffer.delete(length - 1, stringBuffer.length());
            stringBuffer.append("]");
            return stringBuffer.toString();
        }

        public void setAovSuspendTime(List aovSuspendTime) {
            this.aovSuspendTime = aovSuspendTime;
        }

        /**
         * An absent list prints as aovSuspendTime:[] rather than null.
         */
        public String toString() {
            return "{aovSuspendTime:" + listToString(this.aovSuspendTime) + "}";
        }

        public DetailSetBean() {}
    }

    /**
     * Holds a mode, a list of modes, three timing strings, the nested wake-up and low-power
     * settings, and an int aovSuspendTime.
     */
    public static class DetailBean implements Serializable {
        public String mode;

        /**
         * Nothing here checks that mode appears in this list or that the list has no duplicates.
         */
        public List<String> modes;

        /**
         * intervalTime, stayTime and recordTime are all Strings. This class enforces no format or
         * unit on any of them.
         */
        public String intervalTime;

        public String stayTime;

        public String recordTime;

        public TimedWakeupBean timedWakeup;

        public LowPowerSleepBean lowPowerSleep;

        /**
         * Primitive int, so it reads 0 when unset. This differs from the list of the same name in
         * DetailSetBean.
         */
        public int aovSuspendTime;

        /**
         * Arguments follow field order and are stored without checks. modes keeps the caller's
         * list instance.
         */
        public DetailBean(String mode, List modes, String intervalTime, String stayTime, String recordTime, TimedWakeupBean timedWakeup, LowPowerSleepBean lowPowerSleep, int aovSuspendTime) {
            this.mode = mode;
            this.modes = modes;
            this.intervalTime = intervalTime;
            this.stayTime = stayTime;
            this.recordTime = recordTime;
            this.timedWakeup = timedWakeup;
            this.lowPowerSleep = lowPowerSleep;
            this.aovSuspendTime = aovSuspendTime;
        }

        public int getAovSuspendTime() {
            return this.aovSuspendTime;
        }

        public String getIntervalTime() {
            return this.intervalTime;
        }

        public LowPowerSleepBean getLowPowerSleep() {
            return this.lowPowerSleep;
        }

        public String getMode() {
            return this.mode;
        }

        public List<String> getModes() {
            return this.modes;
        }

        public String getRecordTime() {
            return this.recordTime;
        }

        public String getStayTime() {
            return this.stayTime;
        }

        public TimedWakeupBean getTimedWakeup() {
            return this.timedWakeup;
        }

        /**
         * Same rendering helper. toString uses it for modes, so string entries appear unquoted;
         * the entries a and b print as [a,b].
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                stringBuffer.append(iterator.next().toString());
                stringBuffer.append(",");
            }
            // drop the trailing separator
            int length = stringBuffer.length();
            stringBuffer.delete(length - 1, stringBuffer.length());
            stringBuffer.append("]");
            return stringBuffer.toString();
        }

        public void setAovSuspendTime(int aovSuspendTime) {
            this.aovSuspendTime = aovSuspendTime;
        }

        public void setIntervalTime(String intervalTime) {
            this.intervalTime = intervalTime;
        }

        public void setLowPowerSleep(LowPowerSleepBean lowPowerSleep) {
            this.lowPowerSleep = lowPowerSleep;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setModes(List modes) {
            this.modes = modes;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public void setStayTime(String stayTime) {
            this.stayTime = stayTime;
        }

        public void setTimedWakeup(TimedWakeupBean timedWakeup) {
            this.timedWakeup = timedWakeup;
        }

        /**
         * timedWakeup and lowPowerSleep print through their own toString, or as null.
         * aovSuspendTime always prints a number because it is an int.
         */
        public String toString() {
            return "{mode:" + this.mode + ",modes:" + listToString(this.modes) + ",intervalTime:" + this.intervalTime + ",stayTime:" + this.stayTime + ",recordTime:" + this.recordTime + ",timedWakeup:" + this.timedWakeup + ",lowPowerSleep:" + this.lowPowerSleep + ",aovSuspendTime:" + this.aovSuspendTime + "}";
        }

        public DetailBean() {}
    }

    /**
     * Pairs a String electricity value with an enable flag. The class enforces no relation between
     * the two.
     */
    public static class LowPowerSleepBean implements Serializable {
        /**
         * Held as text, and nothing here parses or range-checks it.
         */
        public String electricity;

        public boolean enable;

        public LowPowerSleepBean(String electricity, boolean enable) {
            this.electricity = electricity;
            this.enable = enable;
        }

        public String getElectricity() {
            return this.electricity;
        }

        public boolean getEnable() {
            return this.enable;
        }

        public void setElectricity(String electricity) {
            this.electricity = electricity;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        /**
         * enable is a primitive, so it prints true or false and never null.
         */
        public String toString() {
            return "{electricity:" + this.electricity + ",enable:" + this.enable + "}";
        }

        public LowPowerSleepBean() {}
    }

    /**
     * Groups a mode string, two int intervals, an enable flag and a list of periodic windows.
     */
    public static class TimedWakeupBean implements Serializable {
        public String mode;

        /**
         * dayInterval and nightInterval are unbounded ints. Zero or negative values are stored and
         * printed exactly as given.
         */
        public int dayInterval;

        public int nightInterval;

        public boolean enable;

        /**
         * The raw-list constructor and setter mean elements are not checked to be
         * PeriodicWakeupBean when stored.
         */
        public List<PeriodicWakeupBean> periodicWakeup;

        public TimedWakeupBean(String mode, int dayInterval, int nightInterval, boolean enable, List periodicWakeup) {
            this.mode = mode;
            this.dayInterval = dayInterval;
            this.nightInterval = nightInterval;
            this.enable = enable;
            this.periodicWakeup = periodicWakeup;
        }

        public int getDayInterval() {
            return this.dayInterval;
        }

        public boolean getEnable() {
            return this.enable;
        }

        public String getMode() {
            return this.mode;
        }

        public int getNightInterval() {
            return this.nightInterval;
        }

        public List<PeriodicWakeupBean> getPeriodicWakeup() {
            return this.periodicWakeup;
        }

        /**
         * Identical rendering helper, applied to periodicWakeup. A null or empty schedule prints
         * as [].
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                stringBuffer.append(iterator.next().toString());
                stringBuffer.append(",");
            }
            // drop the trailing separator
            int length = stringBuffer.length();
            stringBuffer.delete(length - 1, stringBuffer.length());
            stringBuffer.append("]");
            return stringBuffer.toString();
        }

        public void setDayInterval(int dayInterval) {
            this.dayInterval = dayInterval;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setNightInterval(int nightInterval) {
            this.nightInterval = nightInterval;
        }

        public void setPeriodicWakeup(List periodicWakeup) {
            this.periodicWakeup = periodicWakeup;
        }

        /**
         * Each periodic window prints through PeriodicWakeupBean.toString, so two windows appear
         * as two brace groups joined by a comma inside [].
         */
        public String toString() {
            return "{mode:" + this.mode + ",dayInterval:" + this.dayInterval + ",nightInterval:" + this.nightInterval + ",enable:" + this.enable + ",periodicWakeup:" + listToString(this.periodicWakeup) + "}";
        }

        public TimedWakeupBean() {}

        /**
         * A time window made of begin, end and period Strings. Nothing here parses them or checks
         * that begin comes before end.
         */
        public static class PeriodicWakeupBean implements Serializable {
            public String beginTime;

            public String endTime;

            public String period;

            public PeriodicWakeupBean(String beginTime, String endTime, String period) {
                this.beginTime = beginTime;
                this.endTime = endTime;
                this.period = period;
            }

            public String getBeginTime() {
                return this.beginTime;
            }

            public String getEndTime() {
                return this.endTime;
            }

            public String getPeriod() {
                return this.period;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            /**
             * Values print unquoted, so a window with no times set shows beginTime:null and
             * endTime:null.
             */
            public String toString() {
                return "{beginTime:" + this.beginTime + ",endTime:" + this.endTime + ",period:" + this.period + "}";
            }

            public PeriodicWakeupBean() {}
        }
    }
}
