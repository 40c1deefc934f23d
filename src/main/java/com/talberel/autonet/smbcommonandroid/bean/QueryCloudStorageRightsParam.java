/*
 * Wraps a list of nested DeviceChannelListBean entries, each holding four strings, in a
 * Serializable request object. toString renders the list through listToString, which prints every
 * element's own toString. getUrlEncodedParam appends the list object itself, so the two outputs
 * format the list by different rules. The list reference given to the constructor or setter is
 * stored as is, so later changes to that list show up here.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：入参类
 */
@Keep
public class QueryCloudStorageRightsParam implements Serializable{

    //相机列表
    public List<DeviceChannelListBean> deviceChannelList;


    /**
     * Takes a raw List, so the element type is not checked when the list is stored.
     */
    public QueryCloudStorageRightsParam(List deviceChannelList
    ) {
        this.deviceChannelList = deviceChannelList;
    }


    public List<DeviceChannelListBean> getDeviceChannelList() {
        return deviceChannelList;
    }


    /**
     * The list goes through StringBuilder.append(Object): a null list prints "null", and a
     * non-null one uses the list's own toString, not listToString.
     */
    public String getUrlEncodedParam() {
        StringBuilder sB = new StringBuilder();
        sB.append("deviceChannelList=");
        sB.append(deviceChannelList);
        sB.append("\n");
        return sB.toString();
    }


    /**
     * A null or empty list returns "[]" at once. Otherwise each element is followed by a comma and
     * the last comma is cut, so elements "a" and "b" give "[a,b]" and a single "a" gives "[a]". A
     * null element makes obj.toString() throw NullPointerException.
     */
    public String listToString(List list) {
        if(list ==null || list.size() == 0){
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for(Object obj:list){
            sb.append(obj.toString());
            sb.append(",");
        }
        // 去掉末尾的逗号
        sb.delete(sb.length()-1,sb.length());
        sb.append("]");
        return sb.toString();
    }


    public void setDeviceChannelList(List deviceChannelList) {
        this.deviceChannelList = deviceChannelList;
    }


    @Override
    public String toString() {
        StringBuilder sB = new StringBuilder();
        sB.append("{");
        sB.append("deviceChannelList:");
        sB.append(listToString(deviceChannelList));
        sB.append("}");
        return sB.toString();
    }


    public QueryCloudStorageRightsParam() {
    }


    /**
     * One list entry. Its toString prints all four fields in declaration order, for example
     * "{deviceId:d1,ability:a,sourceType:s,deviceCatalog:c}", with null fields shown as "null".
     */
    public static class DeviceChannelListBean implements Serializable{

        //设备id
        public String deviceId;
        //设备能力
        public String ability;
        //设备种类
        public String sourceType;
        //业务
        public String deviceCatalog;


        public DeviceChannelListBean(String deviceId, String ability, String sourceType, String deviceCatalog) {
            this.deviceId = deviceId;
            this.ability = ability;
            this.sourceType = sourceType;
            this.deviceCatalog = deviceCatalog;
        }


        public String getAbility() {
            return ability;
        }


        public String getDeviceCatalog() {
            return deviceCatalog;
        }


        public String getDeviceId() {
            return deviceId;
        }


        public String getSourceType() {
            return sourceType;
        }


        public void setAbility(String ability) {
            this.ability = ability;
        }


        public void setDeviceCatalog(String deviceCatalog) {
            this.deviceCatalog = deviceCatalog;
        }


        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }


        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }


        @Override
        public String toString() {
            StringBuilder sB = new StringBuilder();
            sB.append("{");
            sB.append("deviceId:");
            sB.append(deviceId);
            sB.append(",");
            sB.append("ability:");
            sB.append(ability);
            sB.append(",");
            sB.append("sourceType:");
            sB.append(sourceType);
            sB.append(",");
            sB.append("deviceCatalog:");
            sB.append(deviceCatalog);
            sB.append("}");
            return sB.toString();
        }


        public DeviceChannelListBean() {
        }
    }
}
