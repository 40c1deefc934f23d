/*
 * Models the reply to a SIA alarm center query: a code, an error message and a success flag at the
 * top, and a DataBean wrapping a list of ResultsBean entries, each holding connection, timing and
 * reporting settings. All three levels are plain serializable beans filled by constructor or
 * setters, with no validation and no defaults beyond Java's zero values. toString descends the
 * tree: each level prints its own fields and calls listToString on its list, so one call on the
 * response produces the full nested text.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

@Keep
public class GetSIAAlarmCenterResp implements Serializable {

    public String code;
    public DataBean data;
    public String errMsg;
    /**
     * Kept alongside code, but nothing here ties the two together, so a caller reading the result
     * has to check both itself.
     */
    public boolean success;

    public GetSIAAlarmCenterResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public GetSIAAlarmCenterResp() {
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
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

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // A null data prints as null; otherwise DataBean.toString runs, which in turn formats
        // every ResultsBean.
        return "{"
                +"code:"+code+","
                +"data:"+data+","
                +"errMsg:"+errMsg+","
                +"success:"+success
        +"}";
    }

    public static class DataBean implements Serializable {

        /**
         * Typed as List<ResultsBean>, but the constructor and setResults accept a raw List. Any
         * element type can be stored, and a wrong one only surfaces as a ClassCastException where
         * an element is read as ResultsBean.
         */
        public List<ResultsBean> results;

        /**
         * Stores the caller's list reference as is, so later changes to that list show through
         * this bean.
         */
        public DataBean(List results) {
            this.results = results;
        }

        public DataBean() {
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        public void setResults(List results) {
            this.results = results;
        }

        @Override
        public String toString() {
            // Two results print as {results:[{connectType:...},{connectType:...}]}, with each
            // entry produced by ResultsBean.toString.
            return "{"
                    +"results:"+listToString(results)
                    +"}";
        }

        /**
         * Returns [] for a null or empty list. Otherwise it joins the elements' toString values
         * with commas inside brackets, so three entries give [A,B,C] once the trailing comma is
         * cut. A null element throws NullPointerException.
         */
        public String listToString(List list){
            if (list == null||list.size()==0){
                return "[]";
            }else{
                StringBuffer tempStr=new StringBuffer();
                tempStr.append("[");
                Iterator iter = list.iterator();
                while (iter.hasNext()) {
                    tempStr.append(iter.next().toString()).append(",");
                }
                // drop the trailing separator
                tempStr.delete(tempStr.length()-1,tempStr.length());
                tempStr.append("]");
                return tempStr.toString();
            }
        }

        /**
         * One entry of the results list. After the no-arg constructor, the int fields start at 0,
         * the booleans at false, and the String and List fields at null until setters run.
         */
        public static class ResultsBean implements Serializable {

            public String connectType;
            public int periodicTestPeriod;
            public String encryption;
            public boolean enable;
            public boolean eventVerification;
            public String ip;
            public int port;
            public String key;
            public int heart;
            public String protocolType;
            public int retransmissionDeadline;
            public boolean periodicTestEnable;
            public String account;
            public List<String> reportEvents;

            /**
             * Parameter order differs from field order: reportEvents sits between ip and port
             * instead of after account. Positional callers must follow this signature, not the
             * field list. enable and eventVerification are adjacent booleans, so swapping them
             * compiles without complaint.
             */
            public ResultsBean(String connectType, int periodicTestPeriod, String encryption, boolean enable, boolean eventVerification, String ip, List reportEvents, int port, String key, int heart, String protocolType, int retransmissionDeadline, boolean periodicTestEnable, String account) {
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

            public ResultsBean() {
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

            /**
             * Raw List, like the constructor, so the String element type of reportEvents is not
             * checked.
             */
            public void setReportEvents(List reportEvents) {
                this.reportEvents = reportEvents;
            }

            public void setRetransmissionDeadline(int retransmissionDeadline) {
                this.retransmissionDeadline = retransmissionDeadline;
            }

            @Override
            public String toString() {
                // Fields print in constructor-parameter order, so reportEvents appears between ip
                // and port, formatted by this class's own listToString.
                return "{"
                        +"connectType:"+connectType+","
                        +"periodicTestPeriod:"+periodicTestPeriod+","
                        +"encryption:"+encryption+","
                        +"enable:"+enable+","
                        +"eventVerification:"+eventVerification+","
                        +"ip:"+ip+","
                        +"reportEvents:"+listToString(reportEvents)+","
                        +"port:"+port+","
                        +"key:"+key+","
                        +"heart:"+heart+","
                        +"protocolType:"+protocolType+","
                        +"retransmissionDeadline:"+retransmissionDeadline+","
                        +"periodicTestEnable:"+periodicTestEnable+","
                        +"account:"+account
                +"}";
            }

            /**
             * A separate copy of the same helper found in DataBean. Each nested class uses its own
             * copy, so a change to the formatting must be made in every copy to keep the output
             * consistent.
             */
            public String listToString(List list){
                if (list == null||list.size()==0){
                    return "[]";
                }else{
                    StringBuffer tempStr=new StringBuffer();
                    tempStr.append("[");
                    Iterator iter = list.iterator();
                    while (iter.hasNext()) {
                        tempStr.append(iter.next().toString()).append(",");
                    }
                    // drop the trailing separator
                    tempStr.delete(tempStr.length()-1,tempStr.length());
                    tempStr.append("]");
                    return tempStr.toString();
                }
            }
        }
    }
}
