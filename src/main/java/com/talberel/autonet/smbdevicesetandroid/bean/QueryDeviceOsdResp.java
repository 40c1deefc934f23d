/*
 * Models the reply to an OSD query: a status code, a success flag and a message around a DataBean.
 * The DataBean holds the current OSD settings plus a CapsBean describing what the device supports.
 * Settings cover the channel title text and its rectangle, the time title, a list of user-defined
 * titles, and two single-flag beans. Caps cover channel-title and logo support, time-title
 * capabilities, user-defined title limits and a conflict table. Two classes share the name
 * UserDefinedTitleBean, and Java scoping decides which one each field gets.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import com.ralrevel.device_set.bean.OsdCapsTimeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class QueryDeviceOsdResp implements Serializable {
    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    public QueryDeviceOsdResp(String code, boolean success, String msg, DataBean data) {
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
     * Builds {code:..,success:..,msg:..,data:..}. data prints through its own toString, or as null
     * when absent.
     */
    @Override
    public String toString() {
        return new StringBuffer()
                .append("{")
                .append("code:").append(code)
                .append(",success:").append(success)
                .append(",msg:").append(msg)
                .append(",data:").append(data)
                .append("}")
                .toString();
    }

    /**
     * No-argument constructor; code, msg and data start null and success starts false.
     */
    public QueryDeviceOsdResp() {}

    /**
     * Current OSD state of the channel. caps and timeTitle use the outer CapsBean and
     * TimeTitleBean. Only userDefinedTitle resolves to the UserDefinedTitleBean nested right
     * inside this class.
     */
    public static class DataBean implements Serializable {
        public boolean enable;
        public String osd;
        /**
         * Held as a plain integer list, and nothing here checks its length or order. toString
         * prints it as, for example, [0,0,100,40].
         */
        public List<Integer> channelTitleRect;
        public TimeTitleBean timeTitle;
        /**
         * Inside DataBean this name resolves to DataBean.UserDefinedTitleBean (enable, text,
         * rectangle). That class shadows the outer capability type of the same name.
         */
        public List<UserDefinedTitleBean> userDefinedTitle;
        public OneClickLockOsdBean oneClickLockOsd;
        public LogoOsdBean logoOsd;
        /**
         * caps is the outer QueryDeviceOsdResp.CapsBean, so the settings and the device's
         * capabilities arrive in the same object.
         */
        public CapsBean caps;

        public DataBean(boolean enable, String osd, List<Integer> channelTitleRect, TimeTitleBean timeTitle, List<UserDefinedTitleBean> userDefinedTitle, OneClickLockOsdBean oneClickLockOsd, LogoOsdBean logoOsd, CapsBean caps) {
            this.enable = enable;
            this.osd = osd;
            this.channelTitleRect = channelTitleRect;
            this.timeTitle = timeTitle;
            this.userDefinedTitle = userDefinedTitle;
            this.oneClickLockOsd = oneClickLockOsd;
            this.logoOsd = logoOsd;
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

        public LogoOsdBean getLogoOsd() {
            return logoOsd;
        }

        public OneClickLockOsdBean getOneClickLockOsd() {
            return oneClickLockOsd;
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
         * Prints channelTitleRect and userDefinedTitle for toString. For [0,0,100,40] the loop
         * appends each Integer followed by a comma, giving "[0,0,100,40,". The delete call then
         * drops that last comma before the closing bracket is added.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object object : list) {
                sb.append(object.toString());
                sb.append(",");
            }
            // drop the trailing comma
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setCaps(CapsBean caps) {
            this.caps = caps;
        }

        public void setChannelTitleRect(List<Integer> channelTitleRect) {
            this.channelTitleRect = channelTitleRect;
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
         * Single beans are appended directly, so a null one prints as null. Lists go through
         * listToString, so a null list prints as [].
         */
        @Override
        public String toString() {
            return new StringBuffer()
                    .append("{")
                    .append("enable:").append(enable)
                    .append(",osd:").append(osd)
                    .append(",channelTitleRect:").append(listToString(this.channelTitleRect))
                    .append(",timeTitle:").append(timeTitle)
                    .append(",userDefinedTitle:").append(listToString(this.userDefinedTitle))
                    .append(",oneClickLockOsd:").append(oneClickLockOsd)
                    .append(",logoOsd:").append(logoOsd)
                    .append(",caps:").append(caps)
                    .append("}")
                    .toString();
        }

        /**
         * No-argument constructor; enable starts false and every reference field starts null.
         */
        public DataBean() {}

        /**
         * A configured user-defined title: whether it is shown, its text, and its rectangle as
         * integers. It is distinct from the top-level UserDefinedTitleBean, which reports support
         * and titleLine instead.
         */
        public static class UserDefinedTitleBean implements Serializable {
            public boolean enable;
            public String userDefinedTitleOsd;
            public List<Integer> userDefinedTitleRect;

            public UserDefinedTitleBean(boolean enable, String userDefinedTitleOsd, List<Integer> userDefinedTitleRect) {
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
             * Same rules as the other copies. toString uses it for userDefinedTitleRect, so a null
             * rectangle prints as [].
             */
            public String listToString(List list) {
                if (list == null || list.size() == 0) {
                    return "[]";
                }
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for (Object object : list) {
                    sb.append(object.toString());
                    sb.append(",");
                }
                // drop the trailing comma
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

            /**
             * Renders {enable:..,userDefinedTitleOsd:..,userDefinedTitleRect:[..]}; a null text
             * prints as null.
             */
            @Override
            public String toString() {
                return new StringBuffer()
                        .append("{")
                        .append("enable:").append(enable)
                        .append(",userDefinedTitleOsd:").append(userDefinedTitleOsd)
                        .append(",userDefinedTitleRect:").append(listToString(this.userDefinedTitleRect))
                        .append("}")
                        .toString();
            }

            public UserDefinedTitleBean() {}
        }
    }

    /**
     * Describes what the device supports for OSD. Here UserDefinedTitleBean resolves to the
     * top-level QueryDeviceOsdResp.UserDefinedTitleBean (support, titleLine). That happens because
     * CapsBean is nested in QueryDeviceOsdResp and not in DataBean.
     */
    public static class CapsBean implements Serializable {
        public boolean supportChannelTitle;
        public OsdCapsTimeBean timeTitle;
        public UserDefinedTitleBean userDefinedTitle;
        public boolean supportLogoOsd;
        /**
         * A raw List of raw ArrayList rows, so element types go unchecked at compile time. Each
         * row prints through ArrayList.toString, so rows [1,2] and [3] render as "[[1, 2],[3]]",
         * with spaces only inside the rows.
         */
        public List<ArrayList> osdConflictTable;

        public CapsBean(boolean supportChannelTitle, OsdCapsTimeBean timeTitle, UserDefinedTitleBean userDefinedTitle, boolean supportLogoOsd, List<ArrayList> osdConflictTable) {
            this.supportChannelTitle = supportChannelTitle;
            this.timeTitle = timeTitle;
            this.userDefinedTitle = userDefinedTitle;
            this.supportLogoOsd = supportLogoOsd;
            this.osdConflictTable = osdConflictTable;
        }

        public List<ArrayList> getOsdConflictTable() {
            return osdConflictTable;
        }

        public boolean getSupportChannelTitle() {
            return supportChannelTitle;
        }

        public boolean getSupportLogoOsd() {
            return supportLogoOsd;
        }

        public OsdCapsTimeBean getTimeTitle() {
            return timeTitle;
        }

        public UserDefinedTitleBean getUserDefinedTitle() {
            return userDefinedTitle;
        }

        /**
         * Renders osdConflictTable for toString. A null row inside the table throws
         * NullPointerException, because each element's toString is called directly.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object object : list) {
                sb.append(object.toString());
                sb.append(",");
            }
            // drop the trailing comma
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setOsdConflictTable(List<ArrayList> osdConflictTable) {
            this.osdConflictTable = osdConflictTable;
        }

        public void setSupportChannelTitle(boolean supportChannelTitle) {
            this.supportChannelTitle = supportChannelTitle;
        }

        public void setSupportLogoOsd(boolean supportLogoOsd) {
            this.supportLogoOsd = supportLogoOsd;
        }

        public void setTimeTitle(OsdCapsTimeBean timeTitle) {
            this.timeTitle = timeTitle;
        }

        public void setUserDefinedTitle(UserDefinedTitleBean userDefinedTitle) {
            this.userDefinedTitle = userDefinedTitle;
        }

        /**
         * timeTitle and userDefinedTitle print through their own toString, or as null when absent.
         * osdConflictTable goes through listToString, so a null table prints as [].
         */
        @Override
        public String toString() {
            return new StringBuffer()
                    .append("{")
                    .append("supportChannelTitle:").append(supportChannelTitle)
                    .append(",timeTitle:").append(timeTitle)
                    .append(",userDefinedTitle:").append(userDefinedTitle)
                    .append(",supportLogoOsd:").append(supportLogoOsd)
                    .append(",osdConflictTable:").append(listToString(this.osdConflictTable))
                    .append("}")
                    .toString();
        }

        /**
         * No-argument constructor; both support flags start false and the references start null.
         */
        public CapsBean() {}
    }


    /**
     * Time title settings: an on/off flag, the showWeek flag, a format kept as plain text, and a
     * rectangle as an integer list.
     */
    public static class TimeTitleBean implements Serializable {
        public boolean enable;
        public boolean showWeek;
        public String timeTitleFormat;
        public List<Integer> timeTitleRect;

        public TimeTitleBean(boolean enable, boolean showWeek, String timeTitleFormat, List<Integer> timeTitleRect) {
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

        /**
         * Renders timeTitleRect for toString; a null or empty rectangle gives "[]".
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object object : list) {
                sb.append(object.toString());
                sb.append(",");
            }
            // drop the trailing comma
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

        /**
         * Renders {enable:..,showWeek:..,timeTitleFormat:..,timeTitleRect:[..]}, with a null
         * format printed as null.
         */
        @Override
        public String toString() {
            return new StringBuffer()
                    .append("{")
                    .append("enable:").append(enable)
                    .append(",showWeek:").append(showWeek)
                    .append(",timeTitleFormat:").append(timeTitleFormat)
                    .append(",timeTitleRect:").append(listToString(this.timeTitleRect))
                    .append("}")
                    .toString();
        }

        public TimeTitleBean() {}
    }

    /**
     * Wraps a single enable flag. Built with the no-argument constructor, it starts false like any
     * primitive boolean field.
     */
    public static class OneClickLockOsdBean implements Serializable {
        public boolean enable;

        public OneClickLockOsdBean(boolean enable) {
            this.enable = enable;
        }

        public boolean getEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        @Override
        public String toString() {
            return new StringBuffer()
                    .append("{")
                    .append("enable:").append(enable)
                    .append("}")
                    .toString();
        }

        public OneClickLockOsdBean() {}
    }

    /**
     * Single enable flag for the logo OSD setting. It has the same shape as OneClickLockOsdBean
     * but is a separate type, so the two are not interchangeable.
     */
    public static class LogoOsdBean implements Serializable {
        public boolean enable;

        public LogoOsdBean(boolean enable) {
            this.enable = enable;
        }

        public boolean getEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        @Override
        public String toString() {
            return new StringBuffer()
                    .append("{")
                    .append("enable:").append(enable)
                    .append("}")
                    .toString();
        }

        public LogoOsdBean() {}
    }

    /**
     * Capability form of the user-defined title: support tells whether such titles are available,
     * and titleLine is an int. With the no-argument constructor, support starts false and
     * titleLine starts 0.
     */
    public static class UserDefinedTitleBean implements Serializable {
        public boolean support;
        public int titleLine;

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
         * Renders, for example, {support:true,titleLine:2}. Neither field can be null, so the
         * output always has both values.
         */
        @Override
        public String toString() {
            return new StringBuffer()
                    .append("{")
                    .append("support:").append(support)
                    .append(",titleLine:").append(titleLine)
                    .append("}")
                    .toString();
        }

        public UserDefinedTitleBean() {}
    }
}
