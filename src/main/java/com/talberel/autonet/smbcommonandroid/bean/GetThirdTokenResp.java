/*
 * Holds a token response: a status envelope of code, msg and success around a nested DataBean that
 * carries the token and account details. Both levels are mutable beans with public fields,
 * matching getters and setters, a no-argument constructor and an all-fields constructor, so values
 * can be filled field by field or in one call. The outer toString embeds the nested one through
 * string concatenation, producing one brace-delimited line such as
 * {code:0,msg:ok,success:true,data:{access_token:...}}. The class and its nested type both
 * implement Serializable, so an instance can be serialized as a whole with standard Java
 * serialization.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取第三方token返回数据
 */
@Keep
public class GetThirdTokenResp implements Serializable {
    /**
     * code is a String here, while GetUserMessageDateResp keeps its code as an int, so comparisons
     * must use the type of the response at hand.
     */
    public String code;
    public String msg;
    /**
     * A primitive, so it is false until set; a response built with the no-argument constructor
     * reads as unsuccessful.
     */
    public boolean success;
    /**
     * Null until set; toString then prints data:null instead of failing, because string
     * concatenation turns a null reference into the text null.
     */
    public DataBean data;
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Keys and values are written without quotes, so the result is JSON-like text for reading.
        // For example, code 200, msg null, success true and data null give
        // {code:200,msg:null,success:true,data:null}.
        StringBuffer r = new StringBuffer();
        r.append("{");
        r.append("code" + ":" + code + ",");
        r.append("msg" + ":" + msg + ",");
        r.append("success" + ":" + success + ",");
        // The last pair has no trailing comma, so a field added after data needs a comma appended
        // to this line first.
        r.append("data" + ":" + data);
        r.append("}");
        return r.toString();
    }

    public GetThirdTokenResp() {
        //default constructor
    }

    public GetThirdTokenResp(String code, String msg, boolean success, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.success = success;
        this.data = data;
    }

    /**
     * Static nested, so it can be created and serialized without an outer instance; it must stay
     * Serializable because the outer data field is serialized along with the envelope.
     */
    public static class DataBean implements Serializable {
        public String access_token;
        public String token_type;
        /**
         * expires_in is kept as a String, not a number, so any arithmetic on it needs an explicit
         * parse first.
         */
        public String expires_in;
        public String scope;
        /**
         * userId is an int here, whereas GetUserInfoResp.DataBean stores userId as a long, so
         * moving a value from that class into this one needs a narrowing cast.
         */
        public int userId;
        public int companyId;
        public String username;
        public String domainAddr;
        public String openId;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getToken_type() {
            return token_type;
        }

        public void setToken_type(String token_type) {
            this.token_type = token_type;
        }

        public String getExpires_in() {
            return expires_in;
        }

        public void setExpires_in(String expires_in) {
            this.expires_in = expires_in;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }


        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }


        public String getDomainAddr() {
            return domainAddr;
        }

        public void setDomainAddr(String domainAddr) {
            this.domainAddr = domainAddr;
        }


        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        @Override
        public String toString() {
            // Prints all nine fields in declaration order, with int fields as digits and unset
            // Strings as null; companyId 0 means it was never set or was set to 0, and the output
            // cannot tell these apart.
            StringBuffer r = new StringBuffer();
            r.append("{");
            r.append("access_token" + ":" + access_token + ",");
            r.append("token_type" + ":" + token_type + ",");
            r.append("expires_in" + ":" + expires_in + ",");
            r.append("scope" + ":" + scope + ",");
            r.append("userId" + ":" + userId + ",");
            r.append("companyId" + ":" + companyId + ",");
            r.append("username" + ":" + username + ",");
            r.append("domainAddr" + ":" + domainAddr + ",");
            r.append("openId" + ":" + openId);
            r.append("}");
            return r.toString();
        }

        public DataBean() {
            //default constructor
        }

        /**
         * Parameter order mirrors the field order, and seven of the nine parameters are Strings,
         * so swapped String arguments compile without error; call sites must follow this order
         * exactly.
         */
        public DataBean( String access_token, String token_type, String expires_in, String scope, int userId, int companyId, String username, String domainAddr, String openId) {
            this.access_token = access_token;
            this.token_type = token_type;
            this.expires_in = expires_in;
            this.scope = scope;
            this.userId = userId;
            this.companyId = companyId;
            this.username = username;
            this.domainAddr = domainAddr;
            this.openId = openId;
        }


    }
}
