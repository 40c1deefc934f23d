/*
 * Carries a device id and a list of alarm-center entries, wrapped in a single data object; each
 * entry holds connection, protocol, test, event and account settings. Text output runs inward:
 * getUrlEncodedParam and toString call DataBean.toString, which renders the entry list through
 * listToString, which calls each entry's toString, which renders its reportEvents list the same
 * way. Every nested type implements Serializable, so Java serialization of the outer object
 * reaches the whole tree without a NotSerializableException from these classes.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

@Keep
public class SetSIAAlarmCenterParam implements Serializable {
    public DataBean data;

    /**
     * Stores the reference as given, so later changes to that DataBean show up in this object's
     * output.
     */
    public SetSIAAlarmCenterParam(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Emits a single line: data= followed by the whole nested tree and a newline. A null data
     * gives data=null.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("data=").append(data);
        sb.append("\n");

        return sb.toString();
    }

    public SetSIAAlarmCenterParam() {
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        return "{data:" + data + "}";
    }

    /**
     * Entries keep their list order in the output. The list may be null or empty, and either
     * prints as [].
     */
    public static class DataBean implements Serializable {
        public List<SiaAlarmCenterListBean> siaAlarmCenterList;
        public String deviceId;

        public DataBean(List<SiaAlarmCenterListBean> siaAlarmCenterList, String deviceId) {
            this.siaAlarmCenterList = siaAlarmCenterList;
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public List<SiaAlarmCenterListBean> getSiaAlarmCenterList() {
            return siaAlarmCenterList;
        }

        public DataBean() {
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setSiaAlarmCenterList(List<SiaAlarmCenterListBean> siaAlarmCenterList) {
            this.siaAlarmCenterList = siaAlarmCenterList;
        }

        @NonNull
        @Override
        public String toString() {
            return "{siaAlarmCenterList:" + listToString(siaAlarmCenterList) + ",deviceId:" + deviceId + "}";
        }

        /**
         * Joins the entries the same way as the entry-level copy: [] for null or empty input, bare
         * commas between elements, and the trailing comma removed. A null element throws
         * NullPointerException.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object o : list) {
                sb.append(o.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        /**
         * One alarm-center entry. Its fields are plain values with no range checks, so ints such
         * as port may hold any value, including 0 from the no-arg constructor.
         */
        public static class SiaAlarmCenterListBean implements Serializable {
            public String connectType;
            public int periodicTestPeriod;
            public String encryption;
            public boolean enable;
            public boolean eventVerification;
            public String ip;
            /**
             * Rendered by listToString, so its elements must be non-null.
             */
            public List<String> reportEvents;
            public int port;
            public String key;
            public int heart;
            public String protocolType;
            public int retransmissionDeadline;
            public boolean periodicTestEnable;
            public String account;
            /**
             * Takes fourteen positional arguments in declaration order. Several share a type:
             * periodicTestPeriod, port, heart and retransmissionDeadline are int; enable,
             * eventVerification and periodicTestEnable are boolean; the rest, apart from
             * reportEvents, are String. Swapping two arguments of the same type compiles and
             * silently stores values in the wrong fields.
             */
            public SiaAlarmCenterListBean(String connectType, int periodicTestPeriod, String encryption, boolean enable, boolean eventVerification, String ip, List<String> reportEvents, int port, String key, int heart, String protocolType, int retransmissionDeadline, boolean periodicTestEnable, String account) {
                this.connectType = connectType;
                this.periodicTestPeriod = periodicTestPeriod;
                this.encryption = encryption;
                this.enable = enable;
                this.eventVerification = eventVerification;
                this.ip = ip;
                this.reportEvents = reportEvents;
                this.port = port;
                this.key = key;
                this.heart = heart;
                this.protocolType = protocolType;
                this.retransmissionDeadline = retransmissionDeadline;
                this.periodicTestEnable = periodicTestEnable;
                this.account = account;
            }

            public String getAccount() {
                return account;
            }

            public String getConnectType() {
                return connectType;
            }

            public boolean getEnable() {
                return enable;
            }

            public String getEncryption() {
                return encryption;
            }

            public boolean getEventVerification() {
                return eventVerification;
            }

            public int getHeart() {
                return heart;
            }

            public String getIp() {
                return ip;
            }

            public String getKey() {
                return key;
            }

            public boolean getPeriodicTestEnable() {
                return periodicTestEnable;
            }

            public int getPeriodicTestPeriod() {
                return periodicTestPeriod;
            }

            public int getPort() {
                return port;
            }

            public String getProtocolType() {
                return protocolType;
            }

            public List<String> getReportEvents() {
                return reportEvents;
            }

            public int getRetransmissionDeadline() {
                return retransmissionDeadline;
            }

            /**
             * Leaves the strings and reportEvents null, the ints 0 and the booleans false until
             * the setters run.
             */
            public SiaAlarmCenterListBean() {
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public void setConnectType(String connectType) {
                this.connectType = connectType;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            public void setEncryption(String encryption) {
                this.encryption = encryption;
            }

            public void setEventVerification(boolean eventVerification) {
                this.eventVerification = eventVerification;
            }

            public void setHeart(int heart) {
                this.heart = heart;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setPeriodicTestEnable(boolean periodicTestEnable) {
                this.periodicTestEnable = periodicTestEnable;
            }

            public void setPeriodicTestPeriod(int periodicTestPeriod) {
                this.periodicTestPeriod = periodicTestPeriod;
            }

            public void setPort(int port) {
                this.port = port;
            }

            public void setProtocolType(String protocolType) {
                this.protocolType = protocolType;
            }

            public void setReportEvents(List<String> reportEvents) {
                this.reportEvents = reportEvents;
            }

            public void setRetransmissionDeadline(int retransmissionDeadline) {
                this.retransmissionDeadline = retransmissionDeadline;
            }

            @NonNull
            @Override
            public String toString() {
                // Fields appear in declaration order, and only reportEvents goes through
                // listToString. With events a and b the text contains reportEvents:[a,b], and a
                // null list shows as [].
                return "{connectType:" + connectType + ",periodicTestPeriod:" + periodicTestPeriod + ",encryption:" + encryption + ",enable:" + enable + ",eventVerification:" + eventVerification + ",ip:" + ip + ",reportEvents:" + listToString(reportEvents) + ",port:" + port + ",key:" + key + ",heart:" + heart + ",protocolType:" + protocolType + ",retransmissionDeadline:" + retransmissionDeadline + ",periodicTestEnable:" + periodicTestEnable + ",account:" + account + "}";
            }

            /**
             * This static nested class cannot call DataBean's copy, so it needs its own. With a
             * single element a, it builds [a, and the deletion leaves [a].
             */
            public String listToString(List list) {
                if (list == null || list.size() == 0) {
                    return "[]";
                }
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for (Object o : list) {
                    sb.append(o.toString());
                    sb.append(",");
                }
                // drop the trailing separator
                sb.delete(sb.length() - 1, sb.length());
                sb.append("]");
                return sb.toString();
            }
        }
    }
}
