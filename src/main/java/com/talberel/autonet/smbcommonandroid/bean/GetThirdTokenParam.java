/*
 * Carries the ten string inputs of a third-party token request, from the third type and social app
 * id through terminal details, code, identity token, country and a multi-terminal flag to an auth
 * code. Every field is public with a getter and setter. getUrlEncodedParam and toString both walk
 * the fields in declaration order, the first as newline-terminated key=value lines and the second
 * as a single brace-delimited line.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetThirdTokenParam implements Serializable {
    public String thirdType;
    public String socialAppId;
    public String uniqueCode;
    public String terminalId;
    public String terminalName;
    public String code;
    public String identityToken;
    public String country;
    public String multiTerminalValidationFlag;
    public String authCode;

    /**
     * Ten String parameters in the same order as the field declarations; because they share one
     * type, swapping two arguments still compiles, so callers must follow this order exactly.
     */
    public GetThirdTokenParam(String thirdType,String socialAppId,String uniqueCode,String terminalId,String terminalName,String code,String identityToken,String country,String multiTerminalValidationFlag,String authCode)
    {
        this.thirdType = thirdType;
        this.socialAppId = socialAppId;
        this.uniqueCode = uniqueCode;
        this.terminalId = terminalId;
        this.terminalName = terminalName;
        this.code = code;
        this.identityToken = identityToken;
        this.country = country;
        this.multiTerminalValidationFlag = multiTerminalValidationFlag;
        this.authCode = authCode;
    }

    /**
     * Leaves all ten fields null until setters or direct field writes fill them.
     */
    public GetThirdTokenParam() {
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public String getIdentityToken() {
        return identityToken;
    }

    public String getMultiTerminalValidationFlag() {
        return multiTerminalValidationFlag;
    }

    public String getSocialAppId() {
        return socialAppId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public String getThirdType() {
        return thirdType;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    /**
     * Emits ten lines in declaration order, thirdType first and authCode last, each key=value and
     * ending in \n; a field never set appears as its key followed by null, e.g.
     * identityToken=null\n.
     */
    public String getUrlEncodedParam() {
        String params = "";
        params += "thirdType=" + thirdType + "\n";
        params += "socialAppId=" + socialAppId + "\n";
        params += "uniqueCode=" + uniqueCode + "\n";
        params += "terminalId=" + terminalId + "\n";
        params += "terminalName=" + terminalName + "\n";
        params += "code=" + code + "\n";
        params += "identityToken=" + identityToken + "\n";
        params += "country=" + country + "\n";
        params += "multiTerminalValidationFlag=" + multiTerminalValidationFlag + "\n";
        params += "authCode=" + authCode + "\n";
        return params;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIdentityToken(String identityToken) {
        this.identityToken = identityToken;
    }

    public void setMultiTerminalValidationFlag(String multiTerminalValidationFlag) {
        this.multiTerminalValidationFlag = multiTerminalValidationFlag;
    }

    public void setSocialAppId(String socialAppId) {
        this.socialAppId = socialAppId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    @Override
    public String toString()
    {
        // Prints the same ten fields in the same order as getUrlEncodedParam, with every value
        // inserted verbatim and unquoted, so a value that contains a comma or colon makes the
        // pairs hard to tell apart.
        String s="{thirdType:"+thirdType+",socialAppId:"+socialAppId+",uniqueCode:"+uniqueCode+",terminalId:"+terminalId+",terminalName:"+terminalName+",code:"+code+",identityToken:"+identityToken+",country:"+country+",multiTerminalValidationFlag:"+multiTerminalValidationFlag+",authCode:"+authCode+"}";
        return s;
    }
}
