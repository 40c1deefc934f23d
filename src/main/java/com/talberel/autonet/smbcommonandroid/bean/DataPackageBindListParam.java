/*
 * Wraps one string field, a, in a serializable bean that renders it as the line a=value or as
 * {a:value}, with null printed as the text null.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DataPackageBindListParam implements Serializable {
    // serialized under the key "a"
    public String a;

    public DataPackageBindListParam(String a) {
        this.a = a;
    }
    public String getA() {
        return a;
    }

    public String getUrlEncodedParam() {
        return "a=" + a + "\n";
    }

    public void setA(String a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "{a:" + a + "}";
    }

    public DataPackageBindListParam() {
    }
}
