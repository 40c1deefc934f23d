/*
 * Holds the reply to the second-version device timezone query: a status envelope (code, success
 * flag, message) wrapping a DataBean. That DataBean carries the device's current zone settings,
 * two device-time fields and a list of TimeZoneListBean entries. All three classes are plain
 * mutable holders whose public fields and getter/setter pairs read and write the same state, with
 * no validation or links between fields. toString descends the tree: the outer object embeds
 * data's text, DataBean renders timeZoneList through listToString, and each entry prints its own
 * fields.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
* 查询系统UTC时区 返回数据
*/
@Keep
public class GetDeviceUTCTimezoneV2Resp implements Serializable {
    /**
    *  响应码
    */
    public String code;
    /**
    * 是否成功
    */
    public boolean success;
    /**
    * 提示信息
    */
    public String msg;
    /**
    * 时区相关信息
    */
    public DataBean data;

    /**
     * Parameters run code, success, msg, data, and data is stored by reference, not copied.
     */
    public GetDeviceUTCTimezoneV2Resp(String code, boolean success, String msg, DataBean data) {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
    }
    /**
     * Leaves success false and the other three fields null.
     */
    public GetDeviceUTCTimezoneV2Resp() {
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
        // Embeds data's own toString, which in turn renders the zone list; a null data prints as
        // "data:null".
        return "{"+"code"+":"+code+","+"success"+":"+success+","+"msg"+":"+msg+","+"data"+":"+data+"}";
    }

    /**
     * Nested static and Serializable, like TimeZoneListBean, so the whole reply tree can go
     * through Java serialization. It repeats the eight fields of GetDeviceUTCTimezoneResp.DataBean
     * and adds deviceTime, deviceLocalTime and timeZoneList.
     */
    public static class DataBean implements Serializable {
        /**
        * 夏令时开始时间
        */
        public String beginSunTime;
        /**
        * 夏令时结束时间
        */
        public String endSunTime;
        /**
        * 时区索引
        */
        public int timeZone;
        /**
        * UTC时间
        */
        public String utcTime;
        /**
        * 区域索引
        */
        public String areaIndex;
        /**
        *  夏令时起始周
        */
        public String beginWeekSunTime;
        /**
        *  夏令时结束周
        */
        public String endWeekSunTime;
        /**
        * 时间模式
        */
        public String mode;
        /**
        *  设备时间
        */
        public long deviceTime;
        /**
        *  设备当前时间
        */
        public String deviceLocalTime;
        /**
        *  时区列表
        */
        public List<TimeZoneListBean> timeZoneList;

        /**
         * Takes the eleven values in field order. The zone list is kept by reference, so the
         * caller's later edits show here.
         */
        public DataBean(String beginSunTime, String endSunTime, int timeZone, String utcTime, String areaIndex, String beginWeekSunTime, String endWeekSunTime, String mode, long deviceTime, String deviceLocalTime, List<TimeZoneListBean> timeZoneList) {
            this.beginSunTime = beginSunTime;
            this.endSunTime = endSunTime;
            this.timeZone = timeZone;
            this.utcTime = utcTime;
            this.areaIndex = areaIndex;
            this.beginWeekSunTime = beginWeekSunTime;
            this.endWeekSunTime = endWeekSunTime;
            this.mode = mode;
            this.deviceTime = deviceTime;
            this.deviceLocalTime = deviceLocalTime;
            this.timeZoneList = timeZoneList;
        }
        /**
         * An empty bean has timeZone 0, deviceTime 0 and every other field, including
         * timeZoneList, null.
         */
        public DataBean() {
        }
        public String getAreaIndex() {
            return areaIndex;
        }

        public String getBeginSunTime() {
            return beginSunTime;
        }

        public String getBeginWeekSunTime() {
            return beginWeekSunTime;
        }

        public String getDeviceLocalTime() {
            return deviceLocalTime;
        }

        /**
         * deviceTime is a long and deviceLocalTime a String. The two device-time fields are set
         * independently, and nothing here keeps them consistent.
         */
        public long getDeviceTime() {
            return deviceTime;
        }

        public String getEndSunTime() {
            return endSunTime;
        }

        public String getEndWeekSunTime() {
            return endWeekSunTime;
        }

        public String getMode() {
            return mode;
        }

        public int getTimeZone() {
            return timeZone;
        }

        /**
         * Returns the stored list itself, which may be null, so callers must handle null as well
         * as an empty list.
         */
        public List<TimeZoneListBean> getTimeZoneList() {
            return timeZoneList;
        }

        public String getUtcTime() {
            return utcTime;
        }
        /**
         * Renders any list as bracketed, comma-separated element texts; toString relies on it for
         * timeZoneList.
         */
        public String listToString(List<?> list){
            // Null and empty lists both give "[]". Returning early here also means the later
            // deletion always removes a comma, never the opening bracket.
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append("[");
            for (Object obj : list) {
                // Elements must be non-null, because toString is called on each directly. Two
                // zones a and b build "[a,b,", and the last comma is then dropped to give "[a,b]".
                buffer.append(obj.toString()).append(",");
            }
            //去除末尾最后一个','
            buffer.delete(buffer.length()-1, buffer.length());
            buffer.append("]");
            return buffer.toString();
        }

        public void setAreaIndex(String areaIndex) {
            this.areaIndex = areaIndex;
        }

        public void setBeginSunTime(String beginSunTime) {
            this.beginSunTime = beginSunTime;
        }

        public void setBeginWeekSunTime(String beginWeekSunTime) {
            this.beginWeekSunTime = beginWeekSunTime;
        }

        public void setDeviceLocalTime(String deviceLocalTime) {
            this.deviceLocalTime = deviceLocalTime;
        }

        public void setDeviceTime(long deviceTime) {
            this.deviceTime = deviceTime;
        }

        public void setEndSunTime(String endSunTime) {
            this.endSunTime = endSunTime;
        }

        public void setEndWeekSunTime(String endWeekSunTime) {
            this.endWeekSunTime = endWeekSunTime;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setTimeZone(int timeZone) {
            this.timeZone = timeZone;
        }

        public void setTimeZoneList(List<TimeZoneListBean> timeZoneList) {
            this.timeZoneList = timeZoneList;
        }

        public void setUtcTime(String utcTime) {
            this.utcTime = utcTime;
        }

        @Override
        public String toString() {
            // Only timeZoneList goes through listToString, so it prints "[]" when null, while
            // other null fields print "null".
            return "{"+"beginSunTime"+":"+beginSunTime+","+"endSunTime"+":"+endSunTime+","+"timeZone"+":"+timeZone+","+"utcTime"+":"+utcTime+","+"areaIndex"+":"+areaIndex+","+"beginWeekSunTime"+":"+beginWeekSunTime+","+"endWeekSunTime"+":"+endWeekSunTime+","+"mode"+":"+mode+","+"deviceTime"+":"+deviceTime+","+"deviceLocalTime"+":"+deviceLocalTime+","+"timeZoneList"+":"+listToString(timeZoneList)+"}";
        }

        /**
         * areaIndex and timeZone are both ints here, while DataBean holds areaIndex as a String
         * and timeZone as an int. Matching an entry against the current setting therefore needs
         * areaIndex converted.
         */
        public static class TimeZoneListBean implements Serializable {
            /**
            * 区域索引
            */
            public int areaIndex;
            /**
            * 时区索引
            */
            public int timeZone;
            /**
            * 地区(中文)
            */
            public String areaDesc;
            /**
            * 地区(英文)
            */
            public String areaDescEn;
            /**
            * 时区ID
            */
            public String timeZoneId;
            /**
            * 时区描述
            */
            public String timeZoneDesc;
            /**
            * 时区偏移描述
            */
            public String offsetDesc;

            /**
             * Stores the seven values as given, with no check that timeZoneId, offsetDesc and the
             * indexes agree.
             */
            public TimeZoneListBean(int areaIndex, int timeZone, String areaDesc, String areaDescEn, String timeZoneId, String timeZoneDesc, String offsetDesc) {
                this.areaIndex = areaIndex;
                this.timeZone = timeZone;
                this.areaDesc = areaDesc;
                this.areaDescEn = areaDescEn;
                this.timeZoneId = timeZoneId;
                this.timeZoneDesc = timeZoneDesc;
                this.offsetDesc = offsetDesc;
            }
            /**
             * An empty entry has both indexes at 0 and all strings null.
             */
            public TimeZoneListBean() {
            }
            public String getAreaDesc() {
                return areaDesc;
            }

            public String getAreaDescEn() {
                return areaDescEn;
            }

            public int getAreaIndex() {
                return areaIndex;
            }

            public String getOffsetDesc() {
                return offsetDesc;
            }

            public int getTimeZone() {
                return timeZone;
            }

            public String getTimeZoneDesc() {
                return timeZoneDesc;
            }

            public String getTimeZoneId() {
                return timeZoneId;
            }

            public void setAreaDesc(String areaDesc) {
                this.areaDesc = areaDesc;
            }

            public void setAreaDescEn(String areaDescEn) {
                this.areaDescEn = areaDescEn;
            }

            public void setAreaIndex(int areaIndex) {
                this.areaIndex = areaIndex;
            }

            public void setOffsetDesc(String offsetDesc) {
                this.offsetDesc = offsetDesc;
            }

            public void setTimeZone(int timeZone) {
                this.timeZone = timeZone;
            }

            public void setTimeZoneDesc(String timeZoneDesc) {
                this.timeZoneDesc = timeZoneDesc;
            }

            public void setTimeZoneId(String timeZoneId) {
                this.timeZoneId = timeZoneId;
            }

            @Override
            public String toString() {
                // Prints the entry in the same unquoted key:value form, so listToString can join
                // entries into one nested string.
                return "{"+"areaIndex"+":"+areaIndex+","+"timeZone"+":"+timeZone+","+"areaDesc"+":"+areaDesc+","+"areaDescEn"+":"+areaDescEn+","+"timeZoneId"+":"+timeZoneId+","+"timeZoneDesc"+":"+timeZoneDesc+","+"offsetDesc"+":"+offsetDesc+"}";
            }
        }
    }
}
