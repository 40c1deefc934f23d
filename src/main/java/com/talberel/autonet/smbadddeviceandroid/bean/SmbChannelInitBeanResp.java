/*
 * Pairs a boolean result with a nested params object holding one token string.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SmbChannelInitBeanResp implements Serializable {

    /**
     * A primitive, so it reads false whenever it was never set.
     */
    public boolean result;
    /**
     * May be null, for instance after the no-argument constructor, so reading the token as
     * getParams().getToken() needs a null check on params first.
     */
    public ParamsBean params;

    public SmbChannelInitBeanResp(boolean result, ParamsBean params) {
        this.result = result;
        this.params = params;
    }

    public ParamsBean getParams() {
        return params;
    }

    public boolean getResult() {
        return result;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public void setResult(boolean result) {
        this.result = result;
    }


    public SmbChannelInitBeanResp() {
    }

    public static class ParamsBean implements Serializable {
        public String token;

        public ParamsBean(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }


        public ParamsBean() {
        }

    }
}
