/*
 * Wraps a DataBean of a long timezoneOffset and a terminalId string. getUrlEncodedParam embeds the
 * inner bean's toString text after data=, in the same pattern as the other parameter classes.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class LoginParam implements Serializable {

    // 类属性
    public DataBean data;

    // 构造方法
    public LoginParam(DataBean data) {
        this.data = data;
    }

    // getter 或 setter 方法
    public DataBean getData() {
        return data;
    }

    public String getUrlEncodedParam() {
        // With offset 0 and terminal id t1 this gives data={timezoneOffset:0,terminalId:t1}
        // followed by a newline.
        String param = "data=" + data + "\n";
        return param;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "{data:" + this.data + "}";
    }

    // 默认构造方法
    public LoginParam() {
    }

    // 类成员
    public static class DataBean implements Serializable {

        // 类属性
        public long timezoneOffset;
        public String terminalId;

        // 构造方法
        public DataBean(long timezoneOffset, String terminalId) {
            this.timezoneOffset = timezoneOffset;
            this.terminalId = terminalId;
        }

        // getter 或 setter 方法
        public String getTerminalId() {
            return terminalId;
        }

        public long getTimezoneOffset() {
            return timezoneOffset;
        }

        public void setTerminalId(String terminalId) {
            this.terminalId = terminalId;
        }

        public void setTimezoneOffset(long timezoneOffset) {
            this.timezoneOffset = timezoneOffset;
        }

        @Override
        public String toString() {
            // The long is printed in decimal as stored, with no unit conversion or formatting.
            return "{timezoneOffset:" + this.timezoneOffset + ",terminalId:" + this.terminalId + "}";
        }

        // 默认构造方法
        public DataBean() {
        }
    }
}
