/*
 * Names a set of presets to delete on one channel of one device: sn and chan pick the target, and
 * index holds the list of preset numbers. The bean is serializable and mutable, with both a full
 * and an empty constructor. toString formats the list through the bean's own listToString, while
 * getUrlEncodedParam embeds the list's own toString, so the two forms differ in spacing.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class DelPresetListParam implements Serializable {
    public String sn;
    public int chan;
    public List<Integer> index;

    public DelPresetListParam(String sn, int chan, List<Integer> index)
    {
        this.sn = sn;
        this.chan = chan;
        this.index = index;
    }

    public int getChan() {
        return chan;
    }

    public List<Integer> getIndex() {
        return index;
    }

    public String getSn() {
        return sn;
    }

    /**
     * index is concatenated as a List, so the List's own toString decides its form: an ArrayList
     * of 1 and 3 gives "index=[1, 3]", and a null list gives "index=null".
     */
    public String getUrlEncodedParam()
    {
        String urlEncodedParam = "sn=" + sn + "\nchan=" + chan + "\nindex=" + index + "\n";
        return urlEncodedParam;
    }

    /**
     * Null or empty input yields "[]"; otherwise elements are joined with bare commas, so the same
     * list of 1 and 3 gives "[1,3]" here, and a null Integer element throws NullPointerException
     * at o.toString().
     */
    public String listToString(List list)
    {
        if(null == list || list.size() == 0)
        {
            return "[]";
        }

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        for(Object o : list)
        {
            stringBuffer.append(o.toString());
            stringBuffer.append(",");
        }
        // drop the trailing separator
        stringBuffer.delete(stringBuffer.length()-1, stringBuffer.length());
        stringBuffer.append("]");

        return stringBuffer.toString();
    }

    public void setChan(int chan) {
        this.chan = chan;
    }

    public void setIndex(List<Integer> index) {
        this.index = index;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public String toString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("sn:" + sn + ",");
        stringBuilder.append("chan:" + chan + ",");
        stringBuilder.append("index:" + listToString(index));
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    public DelPresetListParam() {}
}
