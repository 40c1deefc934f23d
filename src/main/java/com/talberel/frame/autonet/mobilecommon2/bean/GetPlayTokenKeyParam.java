/*
 * Wraps a ParamsBean as its only request parameter; ParamsBean has no fields, so the only thing it
 * conveys is whether it is present or absent.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetPlayTokenKeyParam implements Serializable {
    public ParamsBean params;

    public GetPlayTokenKeyParam(ParamsBean params) {
        this.params = params;
    }

    public GetPlayTokenKeyParam() {
    }

    public ParamsBean getParams() {
        return this.params;
    }

    /**
     * Yields params={} plus a newline when a ParamsBean is set, because ParamsBean.toString
     * returns "{}", and params=null plus a newline when it is not.
     */
    public String getUrlEncodedParam() {
        String result = "";
        result += "params=" + this.params + "\n";
        return result;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    @Override
    public String toString() {
        String result = "{";
        result += "params:" + this.params;
        result += "}";
        return result;
    }

    public static class ParamsBean implements Serializable {

        public ParamsBean() {
        }

        @Override
        public String toString() {
            String result = "{";
            result += "}";
            return result;
        }
    }
}
