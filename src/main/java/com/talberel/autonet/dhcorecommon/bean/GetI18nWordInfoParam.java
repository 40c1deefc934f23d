/*
 * Carries four String fields: product, currentVersion, terminalVersion and bizTag.
 * getUrlEncodedParam turns them into newline-terminated key=value lines in that fixed order, and
 * toString gives a brace-wrapped summary. Both forms read the fields at call time, so they reflect
 * any setter calls made before.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetI18nWordInfoParam implements Serializable {
    public String product;

    public String currentVersion;

    public String terminalVersion;

    public String bizTag;

    /**
     * Stores all four arguments without checks. Passing null leaves that field null, and it later
     * prints as null in both text forms.
     */
    public GetI18nWordInfoParam(String product, String currentVersion, String terminalVersion, String bizTag) {
        this.product = product;
        this.currentVersion = currentVersion;
        this.terminalVersion = terminalVersion;
        this.bizTag = bizTag;
    }

    public String getBizTag() {
        return this.bizTag;
    }

    public String getCurrentVersion() {
        return this.currentVersion;
    }

    public String getProduct() {
        return this.product;
    }

    public String getTerminalVersion() {
        return this.terminalVersion;
    }

    /**
     * Builds four lines in field order, each ending in a newline, so the result always has exactly
     * four newlines. Values are not altered: product p, currentVersion 1, terminalVersion 2 and
     * bizTag b give product=p, currentVersion=1, terminalVersion=2 and bizTag=b, each on its own
     * line.
     */
    public String getUrlEncodedParam() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("product=" + this.product);
        stringBuffer.append("\n");
        stringBuffer.append("currentVersion=" + this.currentVersion);
        stringBuffer.append("\n");
        stringBuffer.append("terminalVersion=" + this.terminalVersion);
        stringBuffer.append("\n");
        stringBuffer.append("bizTag=" + this.bizTag);
        stringBuffer.append("\n");
        return stringBuffer.toString();
    }

    public void setBizTag(String bizTag) {
        this.bizTag = bizTag;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setTerminalVersion(String terminalVersion) {
        this.terminalVersion = terminalVersion;
    }

    /**
     * Same four fields as the line form, but comma-separated inside braces with no trailing
     * separator.
     */
    public String toString() {
        return "{product:" + this.product + ",currentVersion:" + this.currentVersion + ",terminalVersion:" + this.terminalVersion + ",bizTag:" + this.bizTag + "}";
    }

    public GetI18nWordInfoParam() {}
}
