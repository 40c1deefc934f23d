/*
 * Holds the response to a device OSD query: an envelope of code, success flag and message wraps a
 * DataBean with the overlay switch and text, a channel title rectangle, a TimeTitleBean, a list of
 * per-line user title entries and a CapsBean describing what the device supports. Every class is a
 * mutable bean with public fields plus getters and setters, and each implements Serializable. The
 * toString methods chain downward, each rendering its own fields as {name:value,...} and
 * delegating nested beans and lists, so one call on the envelope prints the whole response on one
 * line.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import osd.ClipRect;

/**
 * list响应json
 */
@Keep
public class QueryDeviceOsdResp implements Serializable {

    /**
     * code 响应结果 code
     */
    public String code;

    /**
     * success 响应结果 success，成功 ture，否则 false
     */
    public boolean success;

    /**
     * msg 响应结果 msg
     */
    public String msg;

    /**
     * Payload of the response; toString prints it through DataBean.toString, or as null when
     * absent.
     */
    public DataBean data;


    /**
     * Assigns all four fields as given, with no checks; a null data is kept as is.
     */
    public QueryDeviceOsdResp(String code, boolean success,
                              String msg, DataBean data) {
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


    /**
     * Joins the four fields in a fixed order, and string concatenation turns a null field into the
     * text null, so code "0", success true, msg "ok" and no data give
     * {code:0,success:true,msg:ok,data:null}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("code:" + code);
        sb.append(",");
        sb.append("success:" + success);
        sb.append(",");
        sb.append("msg:" + msg);
        sb.append(",");
        sb.append("data:" + data);
        sb.append("}");
        return sb.toString();
    }


    public QueryDeviceOsdResp() {
        super();
    }


    /**
     * Body of the response. Its userDefinedTitle list holds DataBean.UserDefinedTitleBean entries,
     * the nested class below, not the outer UserDefinedTitleBean used by CapsBean, because the
     * inner declaration shadows the outer one inside DataBean.
     */
    public static class DataBean implements Serializable {
        /**
         * enable 是否启用
         */
        public boolean enable;

        /**
         * osd osd叠加内容（字符串）
         */
        public String osd;

        /**
         * channelTitleRect 通道标题
         */
        public List<Integer> channelTitleRect;

        /**
         * Time overlay settings, typed as the outer TimeTitleBean.
         */
        public TimeTitleBean timeTitle;

        /**
         * One entry per user-defined title line, each with its own enable flag, text and
         * rectangle.
         */
        public List<UserDefinedTitleBean> userDefinedTitle;

        /**
         * Device capabilities that come with the current settings; see CapsBean.
         */
        public CapsBean caps;


        /**
         * The list parameters are raw List, so the compiler does not check their element types;
         * each list is stored directly, not copied, and later reads as Integer or
         * UserDefinedTitleBean rely on the caller having supplied those types.
         */
        public DataBean(boolean enable, String osd,
                        List channelTitleRect,
                        TimeTitleBean timeTitle,
                        List userDefinedTitle, CapsBean caps) {
            this.enable = enable;
            this.osd = osd;
            this.channelTitleRect = channelTitleRect;
            this.timeTitle = timeTitle;
            this.userDefinedTitle = userDefinedTitle;
            this.caps = caps;
        }


        public CapsBean getCaps() {
            return caps;
        }


        public List<Integer> getChannelTitleRect() {
            return channelTitleRect;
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
         * Renders a list as [a,b,...] without spaces: each element's toString is followed by a
         * comma and the final comma is then deleted, so a list of 10 and 20 builds [10,20, and
         * ends as [10,20].
         */
        public String listToString(List list) {
            // Null and empty lists return [] here because otherwise the trailing-comma deletion
            // below would remove the opening bracket and the result would be ].
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer s = new StringBuffer();
            s.append("[");
            for (Object o : list) {
                s.append(o.toString()).append(",");
            }
            s.delete(s.length() - 1, s.length());
            s.append("]");
            return s.toString();
        }


        public void setCaps(CapsBean caps) {
            this.caps = caps;
        }


        public void setChannelTitleRect(List channelTitleRect) {
            this.channelTitleRect = channelTitleRect;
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


        public void setUserDefinedTitle(List userDefinedTitle) {
            this.userDefinedTitle = userDefinedTitle;
        }


        /**
         * Same {name:value} layout as the envelope; the two lists go through listToString so they
         * print as [..] or [] rather than null, while timeTitle and caps print through their own
         * toString or as null.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("enable:" + enable);
            sb.append(",");
            sb.append("osd:" + osd);
            sb.append(",");
            sb.append("channelTitleRect:" + listToString(channelTitleRect));
            sb.append(",");
            sb.append("timeTitle:" + timeTitle);
            sb.append(",");
            sb.append("userDefinedTitle:" + listToString(userDefinedTitle));
            sb.append(",");
            sb.append("caps:" + caps);
            sb.append("}");
            return sb.toString();
        }


        /**
         * Leaves every field at its default, false or null, to be filled through the setters or
         * public fields.
         */
        public DataBean() {
            super();
        }


        /**
         * One user-defined title line as reported for the device: whether it is shown, its text
         * and its position list.
         */
        public static class UserDefinedTitleBean implements Serializable {
            /**
             * enable 是否启用
             */
            public boolean enable;

            /**
             * userDefinedTitleOsd 叠加内容
             */
            public String userDefinedTitleOsd;

            /**
             * Position of this title line, as a list of integers in the order received.
             */
            public List<Integer> userDefinedTitleRect;


            public UserDefinedTitleBean(boolean enable,
                                        String userDefinedTitleOsd,
                                        List userDefinedTitleRect) {
                this.enable = enable;
                this.userDefinedTitleOsd = userDefinedTitleOsd;
                this.userDefinedTitleRect = userDefinedTitleRect;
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
             * Same algorithm as DataBean.listToString: null or empty gives [], otherwise the
             * element strings joined by commas inside brackets.
             */
            public String listToString(List list) {
                if (list == null || list.size() == 0) {
                    return "[]";
                }
                StringBuffer s = new StringBuffer();
                s.append("[");
                for (Object o : list) {
                    s.append(o.toString()).append(",");
                }
                s.delete(s.length() - 1, s.length());
                s.append("]");
                return s.toString();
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


            /**
             * Prints enable and text, then the rectangle through listToString, e.g.
             * {enable:true,userDefinedTitleOsd:Gate,userDefinedTitleRect:[0,0,100,20]}.
             */
            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("{");
                sb.append("enable:" + enable);
                sb.append(",");
                sb.append("userDefinedTitleOsd:" + userDefinedTitleOsd);
                sb.append(",");
                sb.append("userDefinedTitleRect:" + listToString(userDefinedTitleRect));
                sb.append("}");
                return sb.toString();
            }


            public UserDefinedTitleBean() {
            }
        }
    }

    /**
     * Capability block: whether channel titles are supported, the time title area as a ClipRect
     * and the user-title limits. Its userDefinedTitle field is the outer UserDefinedTitleBean with
     * a support flag and line count, because CapsBean is not nested in DataBean.
     */
    public static class CapsBean implements Serializable {
        /**
         * supportChannelTitle 是否枚举通道标题
         */
        public boolean supportChannelTitle;

        /**
         * timeTitle 枚举时间坐标信息
         */
        public ClipRect timeTitle;

        /**
         * Resolves to QueryDeviceOsdResp.UserDefinedTitleBean, not DataBean.UserDefinedTitleBean.
         */
        public UserDefinedTitleBean userDefinedTitle;


        public CapsBean(boolean supportChannelTitle,
                        ClipRect timeTitle,
                        UserDefinedTitleBean userDefinedTitle) {
            this.supportChannelTitle = supportChannelTitle;
            this.timeTitle = timeTitle;
            this.userDefinedTitle = userDefinedTitle;
        }


        public boolean getSupportChannelTitle() {
            return supportChannelTitle;
        }


        public ClipRect getTimeTitle() {
            return timeTitle;
        }


        public UserDefinedTitleBean getUserDefinedTitle() {
            return userDefinedTitle;
        }


        public void setSupportChannelTitle(boolean supportChannelTitle) {
            this.supportChannelTitle = supportChannelTitle;
        }


        public void setTimeTitle(ClipRect timeTitle) {
            this.timeTitle = timeTitle;
        }


        public void setUserDefinedTitle(UserDefinedTitleBean userDefinedTitle) {
            this.userDefinedTitle = userDefinedTitle;
        }


        /**
         * Prints the three fields in declaration order, delegating timeTitle and userDefinedTitle
         * to their own toString.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("supportChannelTitle:" + supportChannelTitle);
            sb.append(",");
            sb.append("timeTitle:" + timeTitle);
            sb.append(",");
            sb.append("userDefinedTitle:" + userDefinedTitle);
            sb.append("}");
            return sb.toString();
        }


        public CapsBean() {
            super();
        }
    }


    /**
     * User-title capability: a support flag plus titleLine, the number of title lines that can be
     * set. Nothing here ties titleLine to the size of DataBean.userDefinedTitle; any limit is up
     * to the caller.
     */
    public static class UserDefinedTitleBean implements Serializable {
        /**
         * support 是否枚举用户自定义标题
         */
        public boolean support;

        /**
         * titleLine 最大可设置的标题Lines
         */
        public int titleLine;


        /**
         * Stores both values unchecked, so a zero or negative titleLine is kept as given.
         */
        public UserDefinedTitleBean(boolean support, int titleLine) {
            this.support = support;
            this.titleLine = titleLine;
        }


        public boolean getSupport() {
            return support;
        }


        public int getTitleLine() {
            return titleLine;
        }


        public void setSupport(boolean support) {
            this.support = support;
        }


        public void setTitleLine(int titleLine) {
            this.titleLine = titleLine;
        }


        /**
         * Gives {support:true,titleLine:4} for support true and four lines.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("support:" + support);
            sb.append(",");
            sb.append("titleLine:" + titleLine);
            sb.append("}");
            return sb.toString();
        }


        public UserDefinedTitleBean() {
        }
    }


    /**
     * Time overlay settings: whether it is shown, whether the weekday is shown, the format string
     * and the position.
     */
    public static class TimeTitleBean implements Serializable {
        /**
         * enable 是否启用
         */
        public boolean enable;

        /**
         * showWeek 是否显示星期
         */
        public boolean showWeek;

        /**
         * timeTitleFormat 时间格式:
         */
        public String timeTitleFormat;

        /**
         * Position of the time overlay as integers, printed by listToString in toString.
         */
        public List<Integer> timeTitleRect;


        /**
         * timeTitleRect is a raw List stored as passed, without a copy or element check.
         */
        public TimeTitleBean(boolean enable, boolean showWeek,
                             String timeTitleFormat,
                             List timeTitleRect) {
            this.enable = enable;
            this.showWeek = showWeek;
            this.timeTitleFormat = timeTitleFormat;
            this.timeTitleRect = timeTitleRect;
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


        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer s = new StringBuffer();
            s.append("[");
            for (Object o : list) {
                s.append(o.toString()).append(",");
            }
            s.delete(s.length() - 1, s.length());
            s.append("]");
            return s.toString();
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
         * Renders the four fields in order; the rectangle goes through listToString, so a null
         * list prints as [].
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("enable:" + enable);
            sb.append(",");
            sb.append("showWeek:" + showWeek);
            sb.append(",");
            sb.append("timeTitleFormat:" + timeTitleFormat);
            sb.append(",");
            sb.append("timeTitleRect:" + listToString(timeTitleRect));
            sb.append("}");
            return sb.toString();
        }


        public TimeTitleBean() {
        }
    }
}
