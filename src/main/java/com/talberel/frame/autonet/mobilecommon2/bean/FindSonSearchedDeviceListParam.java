/*
 * Holds a single requestId string, exposed through a public field, a getter, a setter and two text
 * forms.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FindSonSearchedDeviceListParam implements Serializable {
    public String requestId;

    public FindSonSearchedDeviceListParam(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Returns one line such as "requestId=r1\n"; a null id gives "requestId=null\n".
     */
    public String getUrlEncodedParam() {
return "requestId=" + requestId +
"\n";
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    
    @Override
    public String toString() {
        return "{requestId:" + requestId + "}";
    }

    public FindSonSearchedDeviceListParam() {
        
    }
}
