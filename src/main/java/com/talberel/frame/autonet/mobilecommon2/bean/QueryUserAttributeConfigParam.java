/*
 * Wraps a single config key and renders it either as a newline-terminated name=value line or as
 * brace-wrapped text.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class QueryUserAttributeConfigParam implements Serializable {
    public String configKey;

    public QueryUserAttributeConfigParam() {
    }

    public QueryUserAttributeConfigParam(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigKey() {
        return this.configKey;
    }

    /**
     * For configKey theme this returns configKey=theme plus a newline; a null key yields
     * configKey=null.
     */
    public String getUrlEncodedParam() {
        return "configKey=" + configKey + "\n";
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    @Override
    public String toString() {
        return "{"
                + "configKey:" + configKey
                + "}";
    }
}
