/*
 * Models a reply with a string code, a message and a success flag, wrapping a DataBean that has
 * its own repCode, success and error flags and a RepDataBean. RepDataBean holds a type, a token, a
 * result string and an opAdmin flag. toString descends through the same three levels, each
 * appending its fields in declaration order, so the whole reply prints as one nested brace string.
 * RepDataBean is declared on the outer class, and DataBean refers to it by simple name.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CheckCaptchaResp implements Serializable {
    public String code;
    /**
     * 信息
     */
    public String msg;
    /**
     * 成功或失败
     */
    public boolean success;
    /**
     * This stays null after the empty constructor, and toString then prints "data:null".
     */
    public DataBean data;

    public CheckCaptchaResp(String code, String msg, boolean success, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.success = success;
        this.data = data;
    }

    public CheckCaptchaResp() {}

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

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("{");
        sb.append("code:").append(code);
        sb.append(",msg:").append(msg);
        sb.append(",success:").append(success);
        sb.append(",data:").append(data);
        sb.append("}");
      return sb.toString();
    }

    /**
     * Carries a second success flag, separate from the outer one, plus an error flag. Both are
     * primitive booleans that default to false, so an unset instance reads as neither success nor
     * error.
     */
    public static class DataBean implements Serializable {
        public String repCode;
        public RepDataBean repData;
        /**
         * This is read through this class's getSuccess, not the outer reply's getSuccess, and the
         * two values can differ.
         */
        public boolean success;
        public boolean error;

        public DataBean(String repCode, RepDataBean repData, boolean success, boolean error) {
            this.repCode = repCode;
            this.repData = repData;
            this.success = success;
            this.error = error;
        }

        public DataBean() {}

        public boolean getError() {
            return error;
        }

        public String getRepCode() {
            return repCode;
        }

        public RepDataBean getRepData() {
            return repData;
        }

        public boolean getSuccess() {
            return success;
        }

        public void setError(boolean error) {
            this.error = error;
        }

        public void setRepCode(String repCode) {
            this.repCode = repCode;
        }

        public void setRepData(RepDataBean repData) {
            this.repData = repData;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        @Override
        public String toString() {
          // Nests RepDataBean's own toString, for example
          // "{repCode:null,repData:{captchaType:null,token:null,result:null,opAdmin:false},success:false,error:false}"
          // for instances built with empty constructors.
          StringBuilder sb = new StringBuilder();
          sb.append("{");
            sb.append("repCode:").append(repCode);
            sb.append(",repData:").append(repData);
            sb.append(",success:").append(success);
            sb.append(",error:").append(error);
            sb.append("}");
          return sb.toString();
        }

    }

    /**
     * Declaring this on the outer class lets DataBean.repData refer to it by simple name. It is
     * Serializable, so Java serialization of a reply holding it does not throw
     * NotSerializableException.
     */
    public static class RepDataBean implements Serializable {
        public String captchaType;
        public String token;
        public String result;
        /**
         * This is a primitive, so it stays false until setOpAdmin runs.
         */
        public boolean opAdmin;

        public RepDataBean(String captchaType, String token, String result, boolean opAdmin) {
            this.captchaType = captchaType;
            this.token = token;
            this.result = result;
            this.opAdmin = opAdmin;
        }

        public RepDataBean() {}

        public String getCaptchaType() {
            return captchaType;
        }

        public boolean getOpAdmin() {
            return opAdmin;
        }

        public String getResult() {
            return result;
        }

        public String getToken() {
            return token;
        }

        public void setCaptchaType(String captchaType) {
            this.captchaType = captchaType;
        }

        public void setOpAdmin(boolean opAdmin) {
            this.opAdmin = opAdmin;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setToken(String token) {
            this.token = token;
        }

        @Override
        public String toString() {
          // Booleans print as "true" or "false", and unset strings print as "null".
          StringBuilder sb = new StringBuilder();
          sb.append("{");
            sb.append("captchaType:").append(captchaType);
            sb.append(",token:").append(token);
            sb.append(",result:").append(result);
            sb.append(",opAdmin:").append(opAdmin);
            sb.append("}");
          return sb.toString();
        }

    }

}
