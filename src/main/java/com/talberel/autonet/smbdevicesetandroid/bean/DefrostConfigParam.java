/*
 * Defrost configuration request for one device channel. It combines a manual operation, which
 * holds an int time, with an automatic operation, which holds an enable flag and a list of
 * time-section strings. Printing the root walks the whole tree: the outer toString calls each
 * sub-bean's toString, which in turn calls listToString for the time sections. Either sub-bean may
 * be left null, and the text forms then show null for that part rather than failing.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class DefrostConfigParam implements Serializable {

    /**
     * Automatic schedule settings; the timeSectionList entries are plain Strings whose format is
     * not parsed or checked here.
     */
    public static class AutoOperationBean implements Serializable {

        public AutoOperationBean(boolean enable, List<String> timeSectionList) {
            this.enable = enable;
            this.timeSectionList = timeSectionList;
        }

        public AutoOperationBean() {
        }

        public boolean enable;
        public List<String> timeSectionList;

        public boolean getEnable() {
            return enable;
        }

        public List<String> getTimeSectionList() {
            return timeSectionList;
        }

        /**
         * Returns "[]" when the list is null or empty. Otherwise it joins each element's toString
         * with commas and trims the trailing one, so a list of a and b gives [a,b]. Strings are
         * not quoted, so a section that itself contains a comma cannot be told apart in the
         * output. Elements must be non-null.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            list.forEach(item -> {
                stringBuffer.append(item.toString());
                stringBuffer.append(",");
            });
            // Removes the comma written after the last element; the empty case has already
            // returned, so there is always exactly one trailing comma to remove.
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            stringBuffer.append("]");

            return stringBuffer.toString();
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setTimeSectionList(List<String> timeSectionList) {
            this.timeSectionList = timeSectionList;
        }

        /**
         * Produces e.g. {enable:true,timeSectionList:[a,b]}; a null list shows as [] rather than
         * null.
         */
        @Override
        public String toString() {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("{");
            stringBuffer.append("enable:");
            stringBuffer.append(enable);
            stringBuffer.append(",");
            stringBuffer.append("timeSectionList:");
            stringBuffer.append(listToString(timeSectionList));
            stringBuffer.append("}");

            return stringBuffer.toString();
        }
    }

    /**
     * Manual defrost setting with a single int time; a new instance defaults time to 0, and no
     * unit or range is enforced here.
     */
    public static class ManualOperationBean implements Serializable {
        public ManualOperationBean(int time) {
            this.time = time;
        }

        public ManualOperationBean() {
        }

        public int time;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        /**
         * Yields {time:N}, with N in decimal.
         */
        @Override
        public String toString() {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("{");
            stringBuffer.append("time:");
            stringBuffer.append(time);
            stringBuffer.append("}");

            return stringBuffer.toString();
        }
    }

    /**
     * Keeps the references to both sub-beans as passed, so later changes to those objects show up
     * in this request.
     */
    public DefrostConfigParam(String deviceId, String channelId, ManualOperationBean manualOperation, AutoOperationBean autoOperation) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.manualOperation = manualOperation;
        this.autoOperation = autoOperation;
    }

    public DefrostConfigParam() {
    }

    public String deviceId;
    public String channelId;
    public ManualOperationBean manualOperation;
    public AutoOperationBean autoOperation;

    public AutoOperationBean getAutoOperation() {
        return autoOperation;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public ManualOperationBean getManualOperation() {
        return manualOperation;
    }

    public void setAutoOperation(AutoOperationBean autoOperation) {
        this.autoOperation = autoOperation;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setManualOperation(ManualOperationBean manualOperation) {
        this.manualOperation = manualOperation;
    }

    /**
     * Fields follow in the order deviceId, channelId, manualOperation, autoOperation, and nested
     * beans print through their own toString, e.g.
     * {deviceId:d1,channelId:1,manualOperation:{time:30},autoOperation:null}.
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{");
        stringBuffer.append("deviceId:");
        stringBuffer.append(deviceId);
        stringBuffer.append(",");
        stringBuffer.append("channelId:");
        stringBuffer.append(channelId);
        stringBuffer.append(",");
        stringBuffer.append("manualOperation:");
        stringBuffer.append(manualOperation);
        stringBuffer.append(",");
        stringBuffer.append("autoOperation:");
        stringBuffer.append(autoOperation);
        stringBuffer.append("}");

        return stringBuffer.toString();
    }

    /**
     * Returns four newline-terminated lines; the two operation lines contain the nested brace
     * text, such as manualOperation={time:30}, and nothing is percent-encoded.
     */
    public String getUrlEncodedParam() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("deviceId=");
        stringBuffer.append(deviceId);
        stringBuffer.append("\n");
        stringBuffer.append("channelId=");
        stringBuffer.append(channelId);
        stringBuffer.append("\n");
        stringBuffer.append("manualOperation=");
        stringBuffer.append(manualOperation);
        stringBuffer.append("\n");
        stringBuffer.append("autoOperation=");
        stringBuffer.append(autoOperation);
        stringBuffer.append("\n");

        return stringBuffer.toString();
    }
}
