/*
 * Holds the on-screen display (OSD) settings for one device channel: the channel name with its
 * rectangle, a time caption, a list of custom captions, and logo and one-click-lock overlay flags.
 * Callers fill it through the full constructor or the setters, then render it in one of two forms.
 * The first form is newline-separated name=value lines from getUrlEncodedParam. The second is a
 * brace-wrapped text form from toString. Nested beans are held by reference, and each renders
 * through its own toString; lists render through a local listToString helper.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SetDeviceOsdParam implements Serializable {
    public String deviceId;
    public String channelId;
    public boolean enable;
    public String osd;
    public List<Integer> channelTitleRect;
    public TimeTitleBean timeTitle;
    /**
     * Entries keep their order in both renderings, but a null list prints as [] in toString and as
     * null in getUrlEncodedParam.
     */
    public List<UserDefinedTitleBean> userDefinedTitle;
    public OneClickLockOsdBean oneClickLockOsd;
    public LogoOsdBean logoOsd;
    /**
     * Stores each argument by reference with no checks, so any may be null, and later changes the
     * caller makes to the lists or beans show through here.
     */
    public SetDeviceOsdParam(String deviceId, String channelId, boolean enable, String osd, List<Integer> channelTitleRect, TimeTitleBean timeTitle, List<UserDefinedTitleBean> userDefinedTitle, OneClickLockOsdBean oneClickLockOsd, LogoOsdBean logoOsd) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.enable = enable;
        this.osd = osd;
        this.channelTitleRect = channelTitleRect;
        this.timeTitle = timeTitle;
        this.userDefinedTitle = userDefinedTitle;
        this.oneClickLockOsd = oneClickLockOsd;
        this.logoOsd = logoOsd;
    }
    /**
     * Leaves every reference field null and enable false until the setters run; a null field
     * renders as the text null, except the two lists in toString.
     */
    public SetDeviceOsdParam(){
    }
    // 返回按行拼接的参数
    public String getUrlEncodedParam() {
        // Values are concatenated as they stand, with no percent-encoding, so an equals sign or
        // newline inside osd would split a line. Lists use the list's own toString and nested
        // beans their toString, e.g. logoOsd={enable:true}.
        return  "deviceId=" + deviceId + "\n" + "channelId=" + channelId + "\n" + "enable=" + enable + "\n" 
                + "osd=" + osd + "\n" + "channelTitleRect=" + channelTitleRect + "\n" + "timeTitle=" + timeTitle + "\n"
                + "userDefinedTitle=" + userDefinedTitle + "\n" + "oneClickLockOsd=" + oneClickLockOsd + "\n" + "logoOsd=" + logoOsd + "\n";
    }
    /**
     * 通道号
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * 矩形框左上和右下的坐标点
     */
    public List<Integer> getChannelTitleRect() {
        return channelTitleRect;
    }

    /**
     * 设备id
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 是否开启通道名显示
     */
    public boolean getEnable() {
        return enable;
    }

    /**
     * Logo水印信息
     */
    public LogoOsdBean getLogoOsd() {
        return logoOsd;
    }

    /**

     OneClickLockOsd 图标遮挡水印信息

     */
    public OneClickLockOsdBean getOneClickLockOsd() {
        return oneClickLockOsd;
    }

    /**
     * 通道名
     */
    public String getOsd() {
        return osd;
    }

    /**
     * TimeTitle 时间字幕信息
     */
    public TimeTitleBean getTimeTitle() {
        return timeTitle;
    }

    /**
     * userDefinedTitle 用户自定义的字幕信息列表
     */
    public List<UserDefinedTitleBean> getUserDefinedTitle() {
        return userDefinedTitle;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelTitleRect(List<Integer> channelTitleRect) {
        this.channelTitleRect = channelTitleRect;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setLogoOsd(LogoOsdBean logoOsd) {
        this.logoOsd = logoOsd;
    }

    public void setOneClickLockOsd(OneClickLockOsdBean oneClickLockOsd) {
        this.oneClickLockOsd = oneClickLockOsd;
    }

    public void setOsd(String osd) {
        this.osd = osd;
    }

    public void setTimeTitle(TimeTitleBean timeTitle) {
        this.timeTitle = timeTitle;
    }

    public void setUserDefinedTitle(List<UserDefinedTitleBean> userDefinedTitle) {
        this.userDefinedTitle = userDefinedTitle;
    }

    /**
     * Joins elements with commas and no spaces inside brackets; null or empty gives []. Each
     * element's toString is called, so elements must be non-null. Example: [122,122,132,123]
     * builds "[122,122,132,123," and the trailing comma is then removed.
     */
    public String listToString(List listContent) {
        if (null == listContent || listContent.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object o : listContent) {
            sb.append(o.toString() + ",");
        }
        // A non-empty list always appended at least one comma, so this removes that comma and
        // never the opening bracket.
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    @Override
    public String toString() {
        // Keys and values are written without quotes or escaping; both lists go through
        // listToString, so they print without spaces, unlike the list text in getUrlEncodedParam.
        return "{deviceId:" + deviceId +
                ",channelId:" + channelId +
                ",enable:" + enable +
                ",osd:" + osd +
                ",channelTitleRect:" + listToString(channelTitleRect) +
                ",timeTitle:" + timeTitle +
                ",userDefinedTitle:" + listToString(userDefinedTitle) +
                ",oneClickLockOsd:" + oneClickLockOsd +
                ",logoOsd:" + logoOsd + "}";
    }

    /**
     * Single on/off flag for the logo overlay, rendered as {enable:true} or {enable:false}.
     */
    public static class LogoOsdBean implements Serializable {
        public boolean enable;

        public LogoOsdBean(boolean enable) {
            this.enable = enable;
        }
        public LogoOsdBean(){
        }

        public boolean getEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
        @Override
        public String toString() {
            return "{enable:" + enable + "}";
        }
    }

    /**
     * Same single-flag shape and rendering as LogoOsdBean, used for the one-click lock overlay.
     */
    public static class OneClickLockOsdBean implements Serializable {
        public boolean enable;

        public OneClickLockOsdBean(boolean enable) {
            this.enable = enable;
        }
        public OneClickLockOsdBean(){
        }

        public boolean getEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        @Override
        public String toString() {
            return "{enable:" + enable + "}";
        }
    }

    /**
     * Being a static nested class, it has no outer instance, so it cannot call the outer
     * listToString and carries its own copy for timeTitleRect.
     */
    public static class TimeTitleBean implements Serializable {
        public boolean enable;
        /**
         * enable : true
         * showWeek : true
         * timeTitleFormat : 24
         * timeTitleRect : [122,122,132,123]
         */

        public boolean showWeek;
        /**
         * Kept as a String and never parsed or validated here, so any text passes through to both
         * renderings unchanged.
         */
        public String timeTitleFormat;
        public List<Integer> timeTitleRect;

        public TimeTitleBean(boolean enable, boolean showWeek, String timeTitleFormat, List<Integer> timeTitleRect) {
            this.enable = enable;
            this.showWeek = showWeek;
            this.timeTitleFormat = timeTitleFormat;
            this.timeTitleRect = timeTitleRect;
        }
        public TimeTitleBean(){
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

        /**
         * Same behaviour as the outer listToString: null or empty gives [], otherwise the elements
         * are joined by commas without spaces; elements must be non-null.
         */
        public String listToString(List listContent) {
            if (null == listContent || listContent.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object o : listContent) {
                sb.append(o.toString() + ",");
            }
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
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

        public void setTimeTitleRect(List<Integer> timeTitleRect) {
            this.timeTitleRect = timeTitleRect;
        }

        @Override
        public String toString() {
            // Appears nested inside the outer renderings, e.g.
            // {enable:true,showWeek:true,timeTitleFormat:24,timeTitleRect:[122,122,132,123]}.
            return "{enable:" + enable +
                    ",showWeek:" + showWeek +
                    ",timeTitleFormat:" + timeTitleFormat +
                    ",timeTitleRect:" + listToString(timeTitleRect) + "}";
        }
    }

    /**
     * One custom caption: flag, text and rectangle. The outer userDefinedTitle list holds these,
     * and the outer listToString joins their toString results, e.g. [{...},{...}].
     */
    public static class UserDefinedTitleBean implements Serializable {
        public boolean enable;
        /**
         * enable : true
         * userDefinedTitleOsd : sd
         * userDefinedTitleRect : [122,122,23,123]
         */

        public String userDefinedTitleOsd;
        public List<Integer> userDefinedTitleRect;

        public UserDefinedTitleBean(boolean enable, String userDefinedTitleOsd, List<Integer> userDefinedTitleRect) {
            this.enable = enable;
            this.userDefinedTitleOsd = userDefinedTitleOsd;
            this.userDefinedTitleRect = userDefinedTitleRect;
        }
        public UserDefinedTitleBean(){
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

        /**
         * A private copy of the list helper for the same static-nesting reason as in
         * TimeTitleBean; null or empty gives [].
         */
        public String listToString(List listContent) {
            if (null == listContent || listContent.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object o : listContent) {
                sb.append(o.toString() + ",");
            }
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setUserDefinedTitleOsd(String userDefinedTitleOsd) {
            this.userDefinedTitleOsd = userDefinedTitleOsd;
        }

        public void setUserDefinedTitleRect(List<Integer> userDefinedTitleRect) {
            this.userDefinedTitleRect = userDefinedTitleRect;
        }

        @Override
        public String toString() {
            // The caption text is inserted unquoted, so a comma or brace in it is
            // indistinguishable from the separators around it.
            return "{enable:" + enable +
                    ",userDefinedTitleOsd:" + userDefinedTitleOsd +
                    ",userDefinedTitleRect:" + listToString(userDefinedTitleRect) + "}";
        }
    }
}
