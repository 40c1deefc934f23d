/*
 * Wraps a single identifier in a nested DataBean to form the request for a device's sleep mode.
 * Both getUrlEncodedParam and toString take their text from the nested bean's toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 功能描述: 查询设备休眠参数
 */

@Keep
public class QuerySleepyModeParam implements Serializable {

    public DataBean data;

    public QuerySleepyModeParam(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    public String getUrlEncodedParam() {
        // Embeds the nested bean's toString, so an id of "abc" gives "data={smallBellId:abc}\n",
        // and a null data gives "data=null\n".
        return "data=" + data + "\n";
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "{" +
                "data:" + data +
                "}";
    }

    public QuerySleepyModeParam() {
    }

    public static class DataBean implements Serializable {

        public String smallBellId;

        public DataBean(String smallBellId) {
            this.smallBellId = smallBellId;
        }

        public String getSmallBellId() {
            return smallBellId;
        }

        public void setSmallBellId(String smallBellId) {
            this.smallBellId = smallBellId;
        }

        @Override
        public String toString() {
            return "{" +
                    "smallBellId:" + smallBellId +
                    "}";
        }

        public DataBean() {
        }
    }
}
