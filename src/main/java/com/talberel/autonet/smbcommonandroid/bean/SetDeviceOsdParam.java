/*
 * Holds the on-screen display settings for one device channel: a top-level enable flag, an osd
 * string, a channel-title rectangle, one time-title block and a list of user-defined title blocks.
 * Each nested block has its own enable flag and rectangle. Values are filled through the full
 * constructor, or through the no-arg constructor plus setters, and are stored by reference with no
 * validation, so the lists stay shared with the caller. toString renders the whole tree as
 * brace-delimited key:value text, formatting every list through a listToString helper.
 * getUrlEncodedParam renders only the top level, as newline-terminated key=value lines.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SetDeviceOsdParam implements Serializable {
    public String deviceId;
    public String channelId;
    public boolean enable;
    public String osd;
    /**
     * Integers describing the channel title's rectangle; the number of entries is not checked
     * here.
     */
    public List<Integer> channelTitleRect;
    public TimeTitleBean timeTitle;
    public List<UserDefinedTitleBean> userDefinedTitle;

    /**
     * Stores every argument by reference. The raw List parameters are assigned without element
     * checks, so callers must pass Integer elements for channelTitleRect and UserDefinedTitleBean
     * elements for userDefinedTitle, or a ClassCastException surfaces later where an element is
     * used as that type.
     */
    public SetDeviceOsdParam(String deviceId, String channelId, boolean enable, String osd, List channelTitleRect, TimeTitleBean timeTitle, List userDefinedTitle) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.enable = enable;
        this.osd = osd;
        this.channelTitleRect = channelTitleRect;
        this.timeTitle = timeTitle;
        this.userDefinedTitle = userDefinedTitle;
    }

    /**
     * Leaves every string, both lists and timeTitle null and enable false until setters run;
     * toString prints the null lists as "[]" and a null timeTitle as "null".
     */
    public SetDeviceOsdParam() {

    }

    public String getChannelId() {
        return channelId;
    }

    public List<Integer> getChannelTitleRect() {
        return channelTitleRect;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean getEnable() {
        return enable;
    }

    public String getOsd() {
        return osd;
    }

    public TimeTitleBean getTimeTitle() {
        return timeTitle;
    }

    public List<UserDefinedTitleBean> getUserDefinedTitle() {
        return userDefinedTitle;
    }

    /**
     * Takes a raw List under the same rule as the constructor: elements must be
     * UserDefinedTitleBean instances.
     */
    public void setUserDefinedTitle(List userDefinedTitle) {
        this.userDefinedTitle = userDefinedTitle;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Takes a raw List, so Integer elements are the caller's responsibility.
     */
    public void setChannelTitleRect(List channelTitleRect) {
        this.channelTitleRect = channelTitleRect;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setOsd(String osd) {
        this.osd = osd;
    }

    public void setTimeTitle(TimeTitleBean timeTitle) {
        this.timeTitle = timeTitle;
    }

    /**
     * Concatenates values without quoting or escaping, so a string holding a comma or colon blurs
     * the output. For example, deviceId "d1", enable true and channelTitleRect [0,0] yield
     * "{deviceId:d1,...,enable:true,...,channelTitleRect:[0,0],...}".
     */
    @Override
    public String toString() {
        return "{deviceId:" + this.deviceId + ",channelId:" + this.channelId + ",enable:" + this.enable + ",osd:" + this.osd + ",channelTitleRect:" + listToString(this.channelTitleRect) + ",timeTitle:" + this.timeTitle + ",userDefinedTitle:" + listToString(this.userDefinedTitle) + "}";
    }

    /**
     * Appends "[" and then each element's toString followed by a comma. The last character is then
     * deleted and "]" is appended. Trace for [3,7]: "[" becomes "[3,", then "[3,7,", then "[3,7"
     * after the delete, and finally "[3,7]". Elements must be non-null because each one is
     * dereferenced.
     */
    public String listToString(List list) {
        // This early return is required: with no elements, the later delete would remove the
        // opening bracket and leave just "]".
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object t : list) {
            sb.append(t.toString());
            sb.append(",");
        }
        // Removes the trailing comma that the loop leaves after the last element.
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    /**
     * Writes one "key=value\n" line per field in a fixed order, including a newline after the last
     * line. Values go in unescaped, and nulls appear as "null". The lists and timeTitle use their
     * own toString, so channelTitleRect here is formatted by the List implementation rather than
     * by listToString.
     */
    public String getUrlEncodedParam() {
        StringBuffer sb = new StringBuffer();
        sb.append("deviceId=");
        sb.append(deviceId);
        sb.append("\n");
        sb.append("channelId=");
        sb.append(channelId);
        sb.append("\n");
        sb.append("enable=");
        sb.append(enable);
        sb.append("\n");
        sb.append("osd=");
        sb.append(osd);
        sb.append("\n");
        sb.append("channelTitleRect=");
        sb.append(channelTitleRect);
        sb.append("\n");
        sb.append("timeTitle=");
        sb.append(timeTitle);
        sb.append("\n");
        sb.append("userDefinedTitle=");
        sb.append(userDefinedTitle);
        sb.append("\n");
        return sb.toString();
    }

    /**
     * A user-defined title with its own flag, text and rectangle. Because the class is static, it
     * holds no outer reference and cannot call the outer instance's listToString, hence its own
     * copy.
     */
    public static class UserDefinedTitleBean implements Serializable {
        public boolean enable;
        public String userDefinedTitleOsd;
        public List<Integer> userDefinedTitleRect;

        /**
         * The raw list is stored unchecked, so elements must be Integer.
         */
        public UserDefinedTitleBean(boolean enable, String userDefinedTitleOsd, List userDefinedTitleRect) {
            this.enable = enable;
            this.userDefinedTitleOsd = userDefinedTitleOsd;
            this.userDefinedTitleRect = userDefinedTitleRect;
        }

        public UserDefinedTitleBean() {

        }

        public boolean getEnable() {
            return enable;
        }

        public String getUserDefinedTitleOsd() {
            return userDefinedTitleOsd;
        }

        public List<Integer> getUserDefinedTitleRect() {
            return userDefinedTitleRect;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setUserDefinedTitleOsd(String userDefinedTitleOsd) {
            this.userDefinedTitleOsd = userDefinedTitleOsd;
        }

        public void setUserDefinedTitleRect(List userDefinedTitleRect) {
            this.userDefinedTitleRect = userDefinedTitleRect;
        }

        @Override
        public String toString() {
            return "{enable:" + this.enable + ",userDefinedTitleOsd:" + this.userDefinedTitleOsd + ",userDefinedTitleRect:" + listToString(this.userDefinedTitleRect) + "}";
        }

        /**
         * Uses the same algorithm as the outer listToString: null or empty gives "[]", and [5]
         * gives "[5]".
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object t : list) {
                sb.append(t.toString());
                sb.append(",");
            }
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }
    }

    /**
     * Time-title settings: an enable flag, a showWeek flag, a format string passed through
     * unparsed, and a rectangle.
     */
    public static class TimeTitleBean implements Serializable {
        public boolean enable;
        public boolean showWeek;
        public String timeTitleFormat;
        public List<Integer> timeTitleRect;

        /**
         * The raw list is stored unchecked, so elements must be Integer.
         */
        public TimeTitleBean(boolean enable, boolean showWeek, String timeTitleFormat, List timeTitleRect) {
            this.enable = enable;
            this.showWeek = showWeek;
            this.timeTitleFormat = timeTitleFormat;
            this.timeTitleRect = timeTitleRect;
        }

        public TimeTitleBean() {

        }

        public boolean getEnable() {
            return enable;
        }

        public boolean getShowWeek() {
            return showWeek;
        }

        public String getTimeTitleFormat() {
            return timeTitleFormat;
        }

        public List<Integer> getTimeTitleRect() {
            return timeTitleRect;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setShowWeek(boolean showWeek) {
            this.showWeek = showWeek;
        }

        public void setTimeTitleFormat(String timeTitleFormat) {
            this.timeTitleFormat = timeTitleFormat;
        }

        public void setTimeTitleRect(List timeTitleRect) {
            this.timeTitleRect = timeTitleRect;
        }

        /**
         * For example, enable true, showWeek false, format "x" and rect [1,2] yield
         * "{enable:true,showWeek:false,timeTitleFormat:x,timeTitleRect:[1,2]}".
         */
        @Override
        public String toString() {
            return "{enable:" + this.enable + ",showWeek:" + this.showWeek + ",timeTitleFormat:" + this.timeTitleFormat + ",timeTitleRect:" + listToString(this.timeTitleRect) + "}";
        }

        /**
         * Uses the same algorithm as the outer listToString, with the same empty-list guard and
         * non-null element rule.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object t : list) {
                sb.append(t.toString());
                sb.append(",");
            }
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }
    }
}
