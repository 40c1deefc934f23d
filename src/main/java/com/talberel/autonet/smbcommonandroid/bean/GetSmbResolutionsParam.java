/*
 * Carries a device id plus lists of channel ids and type strings as input for a resolutions query.
 * getUrlEncodedParam prints the lists through their own toString, while toString routes them
 * through listToString, so the two renderings differ for null or empty lists.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetSmbResolutionsParam implements Serializable {
    public String deviceId;
    public List<Integer> channelIds;
    public List<String> types;

    /**
     * Takes raw List parameters, so the element types are not checked here; the lists are stored
     * by reference and later changes by the caller show through.
     */
    public GetSmbResolutionsParam(String deviceId,List channelIds,List types)
    {
        this.deviceId = deviceId;
        this.channelIds = channelIds;
        this.types = types;
    }

    public GetSmbResolutionsParam() {
    }

    public List<Integer> getChannelIds() {
        return channelIds;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<String> getTypes() {
        return types;
    }

    /**
     * Concatenation uses each list's own toString, so a null list prints as null, whereas toString
     * prints [] for it.
     */
    public String getUrlEncodedParam() {
        String params = "";
        params += "deviceId=" + deviceId + "\n";
        params += "channelIds=" + channelIds + "\n";
        params += "types=" + types + "\n";
        return params;
    }

    /**
     * Returns [] for null or empty input; otherwise it appends each element's toString plus a
     * comma, then deletes the last comma, e.g. [1,2] builds [1,2, and ends as [1,2]. Elements must
     * be non-null since toString is called on them.
     */
    public String listToString(List list)
    {
        if(list == null|| list.size()==0){
            return "[]";
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        for(Object listObj:list){
            stringBuffer.append(listObj.toString()+",");
        }
        // drop the trailing comma
        stringBuffer.delete(stringBuffer.length()-1,stringBuffer.length());
        stringBuffer.append("]");
        return stringBuffer.toString();
    }

    public void setChannelIds(List channelIds) {
        this.channelIds = channelIds;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTypes(List types) {
        this.types = types;
    }

    @Override
    public String toString()
    {
        String s="{deviceId:"+deviceId+",channelIds:"+listToString(channelIds)+",types:"+listToString(types)+"}";
        return s;
    }

}
