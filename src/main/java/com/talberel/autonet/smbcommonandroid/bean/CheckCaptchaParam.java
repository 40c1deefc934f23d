/*
 * Holds four strings and renders them as key=value lines through getUrlEncodedParam, or as a brace
 * summary through toString, in the order pointJson, token, captchaType, usage.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CheckCaptchaParam implements Serializable {
    /**
     * Kept as an opaque string: nothing here parses or validates it, so getUrlEncodedParam and
     * toString copy its text into their output unchanged.
     */
    public String pointJson;
    /** token */
    public String token;
    /** captchaType */
    public String captchaType;
    public String usage;

    public CheckCaptchaParam(String pointJson, String token, String captchaType, String usage) {
        this.pointJson = pointJson;
        this.token = token;
        this.captchaType = captchaType;
        this.usage = usage;
    }

    public CheckCaptchaParam() {}

    public String getCaptchaType() {
        return captchaType;
    }

    public String getPointJson() {
        return pointJson;
    }

    public String getToken() {
        return token;
    }

    /**
     * Keeps declaration order, with usage last even though its getter is declared after this
     * method. pointJson "p" and token "t" with the rest unset give
     * "pointJson=p\ntoken=t\ncaptchaType=null\nusage=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder buffer = new StringBuilder();

        buffer.append("pointJson=").append(pointJson).append("\n");
        buffer.append("token=").append(token).append("\n");
        buffer.append("captchaType=").append(captchaType).append("\n");
        buffer.append("usage=").append(usage).append("\n");
        return buffer.toString();
    }

    public String getUsage() {
        return usage;
    }

    public void setCaptchaType(String captchaType) {
        this.captchaType = captchaType;
    }

    public void setPointJson(String pointJson) {
        this.pointJson = pointJson;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    @Override
    public String toString() {
      // Same order, using ":" and commas, for example
      // "{pointJson:p,token:t,captchaType:null,usage:null}".
      StringBuilder sb = new StringBuilder();
      sb.append("{");
        sb.append("pointJson:").append(pointJson);
        sb.append(",token:").append(token);
        sb.append(",captchaType:").append(captchaType);
        sb.append(",usage:").append(usage);
        sb.append("}");
      return sb.toString();
    }

}
