/*
 * Holds the response to a policy request: a success flag, a code, an error message and a nested
 * DataBean with host, policy, access id, signature and directory strings. Both classes are mutable
 * holders with public fields, getters and setters, an all-fields constructor and a no-argument
 * constructor that leaves every field at its default (false or null). The outer toString calls
 * into DataBean.toString, so one call prints the whole tree.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetPolicyResp implements Serializable {

    public boolean success;
    public String code;
    public DataBean data;
    public String errMsg;

    /**
     * Stores each argument by plain assignment, so the DataBean passed in is shared by reference,
     * not copied.
     */
    public GetPolicyResp(boolean success,String code,DataBean data,String errMsg)
    {
        this.success=success;
        this.code=code;
        this.data=data;
        this.errMsg=errMsg;
    }

    public GetPolicyResp() {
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

    /**
     * Nested static class, so it can be created and serialized without an outer GetPolicyResp
     * instance.
     */
    public static class DataBean implements Serializable{

        public String host;
        public String policy;
        public String accessId;
        public String signature;
        public String dir;

        public DataBean(String host,String policy,String accessId,String signature,String dir)
        {
            this.host=host;
            this.policy=policy;
            this.accessId=accessId;
            this.signature=signature;
            this.dir=dir;
        }

        public DataBean() {
        }

        public String getAccessId() {
            return accessId;
        }

        public String getDir() {
            return dir;
        }

        public String getHost() {
            return host;
        }

        public String getPolicy() {
            return policy;
        }

        public String getSignature() {
            return signature;
        }

        public void setAccessId(String accessId) {
            this.accessId = accessId;
        }

        public void setDir(String dir) {
            this.dir = dir;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setPolicy(String policy) {
            this.policy = policy;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        @Override
        public String toString()
        {
            // Fields go in unquoted and nulls print as the word null, giving a readable brace form
            // rather than strict JSON, e.g. {host:h,policy:null,accessId:a,signature:s,dir:d}.
            String s="{host:"+host+",policy:"+policy+",accessId:"+accessId+",signature:"+signature+",dir:"+dir+"}";
            return s;
        }
    }

    @Override
    public String toString()
    {
        // String concatenation turns a null data into null and otherwise expands it through
        // DataBean.toString, e.g. {success:true,code:0,data:{host:h,...},errMsg:null}.
        String s="{success:"+success+",code:"+code+",data:"+data+",errMsg:"+errMsg+"}";
        return s;
    }
}
