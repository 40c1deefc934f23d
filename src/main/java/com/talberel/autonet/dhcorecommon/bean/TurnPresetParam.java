/*
 * Holds the request values sn, chan, index and a list of speed strings, and renders them through
 * toString or getUrlEncodedParam. The two renderings format the list differently: toString uses
 * listToString, while getUrlEncodedParam concatenates the list object itself.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class TurnPresetParam implements Serializable {
    public String sn;
    public int chan;
    public int index;
    public List<String> speed;

    public TurnPresetParam() {
    }

    public TurnPresetParam(String sn, int chan, int index, List<String> speed) {
        this.sn = sn;
        this.chan = chan;
        this.index = index;
        this.speed = speed;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setChan(int chan) {
        this.chan = chan;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSpeed(List<String> speed) {
        this.speed = speed;
    }

    public String getSn() {
        return this.sn;
    }

    public int getChan() {
        return this.chan;
    }

    public int getIndex() {
        return this.index;
    }

    public List<String> getSpeed() {
        return this.speed;
    }

    /**
     * Renders the list as [x,y] without spaces; for speeds 1 and 2 it builds [1,2, then removes
     * the trailing comma and closes the bracket to give [1,2]. A null or empty list returns []
     * before the delete, which would otherwise strip the opening bracket.
     */
    public String listToString (List list) {
        if(list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object obj: list) {
            sb.append(obj.toString());
            sb.append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length()-1,sb.length());
        sb.append("]");
        return sb.toString();
    }

    @Override
    public String toString() {
        return "{" + 
            "sn:" + this.sn + ',' + 
            "chan:" + this.chan + ',' + 
            "index:" + this.index + ',' + 
            "speed:" + listToString(this.speed) +
        '}';
    }

    /**
     * Here speed is concatenated directly, so its text comes from the list's own toString, and a
     * null list gives speed=null.
     */
    public String getUrlEncodedParam() {
        return "sn=" + this.sn + "\n" + 
            "chan=" + this.chan + "\n" + 
            "index=" + this.index + "\n" + 
            "speed=" + this.speed + "\n" + 
        "";
    }
}
