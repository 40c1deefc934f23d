/*
 * Wraps one string field and renders it as an "a=" line ending in a newline through
 * getUrlEncodedParam, or as "{a:...}" through toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class BatchGetCareCompanyInfoParam implements Serializable {
    // The field name is the request key and must stay as is.
    public String a;

    public BatchGetCareCompanyInfoParam(String a) {
        this.a = a;
    }

    public BatchGetCareCompanyInfoParam() {}

    public String getA() {
        return a;
    }

    /**
     * The key text "a=" is written literally here and is not derived from the field, so renaming
     * the field would not change this output.
     */
    public String getUrlEncodedParam() {
        StringBuilder buffer = new StringBuilder();

        buffer.append("a=").append(a).append("\n");
        return buffer.toString();
    }

    public void setA(String a) {
        this.a = a;
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("{");
        sb.append("a:").append(a);
        sb.append("}");
      return sb.toString();
    }

}
