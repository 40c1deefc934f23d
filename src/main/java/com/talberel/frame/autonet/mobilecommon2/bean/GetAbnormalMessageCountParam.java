/*
 * Holds a list of site id strings for a message count query and renders it in two ways.
 * getUrlEncodedParam uses the list's own toString, while toString uses the compact listToString
 * form.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetAbnormalMessageCountParam implements Serializable {
    public List<String> siteIdList;

    /**
     * The raw List is stored without checking that its elements are strings.
     */
    public GetAbnormalMessageCountParam(List siteIdList) {
        this.siteIdList = siteIdList;
    }

    public List<String> getSiteIdList() {
        return siteIdList;
    }

    public String getUrlEncodedParam() {
return "siteIdList=" + siteIdList +
"\n";
    }

    /**
     * Null or empty input gives "[]"; ["s1", "s2"] becomes "[s1,s2]" once the final comma is
     * deleted. Each element must be non-null, because s.toString() is called on it.
     */
    public String listToString(List siteIdList) {
        if (siteIdList == null || siteIdList.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object s : siteIdList) {
            sb.append(s.toString());
            sb.append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        return sb.append("]").toString();
    }

    public void setSiteIdList(List siteIdList) {
        this.siteIdList = siteIdList;
    }

    
    @Override
    public String toString() {
        return "{siteIdList:" + listToString(siteIdList) + "}";
    }

    public GetAbnormalMessageCountParam() {
        
    }
}
