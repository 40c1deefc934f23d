/*
 * Holds a list of site id strings for a deletion request, with two text renderings of that list
 * that differ in format.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class DeleteSiteParam implements Serializable {
    public List<String> ids;

    public DeleteSiteParam(List ids) {
        this.ids = ids;
    }

    public List<String> getIds() {
        return ids;
    }

    /**
     * Concatenation calls the list's own toString, not listToString, so spacing follows the list
     * implementation; a null list yields "ids=null".
     */
    public String getUrlEncodedParam() {
return "ids=" + ids +
"\n";
    }

    /**
     * Null or empty input gives "[]"; ["a", "b"] becomes "[a,b]" after the final comma is removed,
     * and a null element would throw from s.toString().
     */
    public String listToString(List ids) {
        if (ids == null || ids.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object s : ids) {
            sb.append(s.toString());
            sb.append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        return sb.append("]").toString();
    }

    public void setIds(List ids) {
        this.ids = ids;
    }

    
    @Override
    public String toString() {
        return "{ids:" + listToString(ids) + "}";
    }

    public DeleteSiteParam() {
        
    }

}
