/*
 * Holds a response of a success flag, an int code, an error message and a DataBean that carries a
 * user id and three long values named fault, person and system. The response's toString embeds the
 * DataBean's own toString, so the whole response prints on one line. The DataBean has the same
 * fields as GetLastMsgTimestampParam and prints them in the same order.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetLastMsgTimestampResp implements Serializable {
    public boolean success;

    public int code;

    public String errMsg;

    public DataBean data;

    /**
     * Stores the arguments as given; code is an int here, and data may be null, which toString
     * prints as data:null.
     */
    public GetLastMsgTimestampResp(boolean success, int code, String errMsg, DataBean data) {
        this.success = success;
        this.code = code;
        this.errMsg = errMsg;
        this.data = data;
    }

    public int getCode() {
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

    public void setCode(int code) {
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

    /**
     * Prints in the order success, code, errMsg, data, for example
     * {success:true,code:0,errMsg:null,data:{userid:u,person:1,fault:2,system:3}}.
     */
    @Override
    public String toString() {
        StringBuilder __sb = new StringBuilder();
        __sb.append("{");
        __sb.append("success:");
        __sb.append(this.success);
        __sb.append(",");
        __sb.append("code:");
        __sb.append(this.code);
        __sb.append(",");
        __sb.append("errMsg:");
        __sb.append(this.errMsg);
        __sb.append(",");
        __sb.append("data:");
        __sb.append(this.data);
        __sb.append("}");
        return __sb.toString();
    }

    public GetLastMsgTimestampResp() {
    }

    public static class DataBean implements Serializable {
        public long fault;

        public long person;

        public long system;

        public String userid;

        /**
         * Takes userid first and then person, fault, system. The three longs share a type, so the
         * compiler does not catch them being passed in the wrong order, and they default to 0 with
         * the no-argument constructor.
         */
        public DataBean(String userid, long person, long fault, long system) {
            this.userid = userid;
            this.person = person;
            this.fault = fault;
            this.system = system;
        }

        public long getFault() {
            return fault;
        }

        public long getPerson() {
            return person;
        }

        public long getSystem() {
            return system;
        }

        public String getUserid() {
            return userid;
        }

        public void setFault(long fault) {
            this.fault = fault;
        }

        public void setPerson(long person) {
            this.person = person;
        }

        public void setSystem(long system) {
            this.system = system;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        @Override
        public String toString() {
            StringBuilder __sb = new StringBuilder();
            __sb.append("{");
            __sb.append("userid:");
            __sb.append(this.userid);
            __sb.append(",");
            __sb.append("person:");
            __sb.append(this.person);
            __sb.append(",");
            __sb.append("fault:");
            __sb.append(this.fault);
            __sb.append(",");
            __sb.append("system:");
            __sb.append(this.system);
            __sb.append("}");
            return __sb.toString();
        }

        public DataBean() {
        }
    }
}
