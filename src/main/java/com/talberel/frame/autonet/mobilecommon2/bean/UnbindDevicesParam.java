/*
 * Carries a list of device code strings for one request. It offers two renderings that format the
 * list differently: toString builds the list text itself, while getUrlEncodedParam uses the list's
 * own toString.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class UnbindDevicesParam implements Serializable {
    public List<String> deviceCodes;

    public UnbindDevicesParam() {
    }

    /**
     * Takes a raw List, so the compiler does not check element types here; elements are later
     * rendered only through their toString.
     */
    public UnbindDevicesParam(List deviceCodes) {
        this.deviceCodes = deviceCodes;
    }

    public List<String> getDeviceCodes() {
        return this.deviceCodes;
    }

    public void setDeviceCodes(List deviceCodes) {
        this.deviceCodes = deviceCodes;
    }

    public String toString() {
        return "{deviceCodes:" + listToString(this.deviceCodes) + "}";
    }

    /**
     * Returns "[]" for a null or empty list. Otherwise it appends each element's toString followed
     * by a comma, so ["a","b"] becomes "[a,b]" with no spaces.
     */
    public String listToString(List paramList) {
        if (paramList == null || paramList.size() == 0)
            return "[]";
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        for (Object object : paramList) {
            stringBuffer.append(object.toString());
            stringBuffer.append(",");
        }
        // drop the trailing separator
        stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
        stringBuffer.append("]");
        return stringBuffer.toString();
    }

    /**
     * Embeds the list's own toString rather than listToString. For the standard collections that
     * gives "deviceCodes=[a, b]\n", with a space after each comma, and a null list gives
     * "deviceCodes=null\n".
     */
    public String getUrlEncodedParam() {
        return "deviceCodes=" + this.deviceCodes + "\n";
    }
}
