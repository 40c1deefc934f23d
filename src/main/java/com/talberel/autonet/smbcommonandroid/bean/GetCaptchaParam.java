/*
 * Holds the captcha type and usage for a captcha request, with accessors and two text renderings.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetCaptchaParam implements Serializable {
    public String captchaType;
    public String usage;

    public GetCaptchaParam(String captchaType, String usage) {
        this.captchaType = captchaType;
        this.usage = usage;
    }

    public String getCaptchaType() {
        return captchaType;
    }

    /**
     * Writes captchaType then usage as key=value lines ended by newlines, with values as passed.
     * Type A with usage login gives captchaType=A\nusage=login\n.
     */
    public String getUrlEncodedParam() {
        return "captchaType=" + captchaType + "\n" +
                "usage=" + usage + "\n";
    }

    public String getUsage() {
        return usage;
    }

    public void setCaptchaType(String captchaType) {
        this.captchaType = captchaType;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    @Override
    public String toString() {
        return "{"
                + "captchaType:" + captchaType + ","
                + "usage:" + usage + ""
                + "}";
    }

    public GetCaptchaParam() {}
}
