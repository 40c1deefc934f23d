/*
 * Holds a door-status response: an int code, a message, a success flag and a payload listing one
 * entry per door. The outer toString prints data through DataBean.toString, which formats
 * statusInfo with its listToString. Each StatusInfoBean in turn formats its readerIDList with its
 * own copy of the same helper. Every class is a mutable Serializable holder with public fields,
 * accessors, and both empty and all-arguments constructors.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetDoorStatusResp implements Serializable {
    /**
     * Here code is an int, unlike the String code of the other responses in this package, so a
     * bean built with the empty constructor has code 0 rather than null.
     */
    public int code;
    public String msg;
    public boolean success;
    public DataBean data;

    /**
     * The arguments run code, msg, success, data, which is also the order toString prints.
     */
    public GetDoorStatusResp(int code, String msg, boolean success, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.success = success;
        this.data = data;
    }

    public int getCode() {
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

    public void setCode(int code) {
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
        // A null data prints as null; otherwise the nested {statusInfo:[...]} text is inlined.
        return "{" +
                "code:" + code +
                ",msg:" + msg +
                ",success:" + success +
                ",data:" + data +
                "}";
    }

    /**
     * Payload wrapper whose only field is the statusInfo list, shared by reference with whoever
     * set it.
     */
    public static class DataBean implements Serializable {
        public List<StatusInfoBean> statusInfo;

        public DataBean(List<StatusInfoBean> statusInfo) {
            this.statusInfo = statusInfo;
        }

        public List<StatusInfoBean> getStatusInfo() {
            return statusInfo;
        }

        /**
         * Null or empty gives []; otherwise each element's toString() is joined by commas, so two
         * doors give [{doorIndex:1,...},{doorIndex:2,...}]. Elements must be non-null.
         */
        public String listToString(List list) {
            // Returning here stops the later deleteCharAt from removing the opening bracket when
            // the list is empty.
            if (null == list || list.size() == 0) {
                return "[]";
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            for (Object item : list) {
                stringBuffer.append(item.toString());
                stringBuffer.append(",");
            }

            // drop the trailing separator
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            stringBuffer.append("]");
            return stringBuffer.toString();
        }

        public void setStatusInfo(List<StatusInfoBean> statusInfo) {
            this.statusInfo = statusInfo;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("{");
            stringBuilder.append("statusInfo:");
            stringBuilder.append(listToString(statusInfo));
            stringBuilder.append("}");
            return stringBuilder.toString();
        }

        /**
         * One door's state: its index, the status and alwaysState text, a name, and a list of
         * reader ids. The strings are stored as received, and nothing here checks their values.
         */
        public static class StatusInfoBean implements Serializable {
            public int doorIndex;
            public String status;
            public String alwaysState;
            public String name;
            public List<Integer> readerIDList;

            /**
             * Arguments map by position only; status, alwaysState and name are all Strings, so
             * swapping two of them still compiles and fills the wrong fields.
             */
            public StatusInfoBean(int doorIndex, String status, String alwaysState, String name, List<Integer> readerIDList) {
                this.doorIndex = doorIndex;
                this.status = status;
                this.alwaysState = alwaysState;
                this.name = name;
                this.readerIDList = readerIDList;
            }

            public String getAlwaysState() {
                return alwaysState;
            }

            public int getDoorIndex() {
                return doorIndex;
            }

            public String getName() {
                return name;
            }

            public List<Integer> getReaderIDList() {
                return readerIDList;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Used for readerIDList, so Integer values print in decimal: the ids 3 and 7 become
             * [3,7], while null and empty both give [].
             */
            public String listToString(List list) {
                if (null == list || list.size() == 0) {
                    return "[]";
                }
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("[");
                for (Object item : list) {
                    stringBuffer.append(item.toString());
                    stringBuffer.append(",");
                }

                // drop the trailing separator
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                stringBuffer.append("]");
                return stringBuffer.toString();
            }

            public void setAlwaysState(String alwaysState) {
                this.alwaysState = alwaysState;
            }

            public void setDoorIndex(int doorIndex) {
                this.doorIndex = doorIndex;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setReaderIDList(List<Integer> readerIDList) {
                this.readerIDList = readerIDList;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            @Override
            public String toString() {
                // Each piece is concatenated before it is appended, so null strings print as null,
                // while readerIDList goes through listToString and prints [] when it is null.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("{");
                stringBuilder.append("doorIndex:" + doorIndex);
                stringBuilder.append(",status:" + status);
                stringBuilder.append(",alwaysState:" + alwaysState);
                stringBuilder.append(",name:" + name);
                stringBuilder.append(",readerIDList:" + listToString(readerIDList));
                stringBuilder.append("}");
                return stringBuilder.toString();
            }

            public StatusInfoBean() {
            }
        }

        public DataBean() {
        }
    }

    public GetDoorStatusResp() {
    }
}
