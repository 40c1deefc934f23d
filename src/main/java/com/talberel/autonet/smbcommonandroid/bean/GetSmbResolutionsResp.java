/*
 * Holds the response to a resolutions query: code, success flag, message and a DataBean whose list
 * holds one ListBean per device channel and type, each with its current mode and a list of modes.
 * The three nested levels are mutable holders with public fields and accessors. toString descends
 * through the levels: the outer object prints data through DataBean.toString, which prints its
 * list through listToString, which calls each ListBean.toString, whose own listToString prints
 * modes. Each level carries its own copy of the same listToString helper.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetSmbResolutionsResp implements Serializable {

    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    /**
     * Assigns all four fields directly; data is kept by reference.
     */
    public GetSmbResolutionsResp(String code,boolean success,String msg,DataBean data)
    {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    public GetSmbResolutionsResp() {
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString()
    {
        // A null data prints as null; otherwise the nested DataBean expands in place, e.g.
        // {code:0,success:true,msg:ok,data:{list:[...]}}.
        String s="{code:"+code+",success:"+success+",msg:"+msg+",data:"+data+"}";
        return s;
    }

    /**
     * Static nested so instances do not hold a reference to the outer response and can be built on
     * their own.
     */
    public static class DataBean implements Serializable{
        public List<ListBean> list;

        /**
         * Accepts a raw List, so element types are unchecked at this point; the list is stored by
         * reference.
         */
        public DataBean(List list)
        {
            this.list = list;
        }

        public DataBean() {
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Produces [] for null or empty lists; otherwise each element's toString followed by a
         * comma, with the final comma removed, e.g. two ListBeans give [{...},{...}]. A null
         * element would throw, since toString is called on it.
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

        public void setList(List list) {
            this.list = list;
        }

        @Override
        public String toString()
        {
            // Unlike the outer toString, a null list prints as [] here, because listToString
            // handles null.
            String s="{list:"+listToString(list)+"}";
            return s;
        }

        /**
         * One entry of the result list; channelId is a primitive int, so an absent value reads as
         * 0 rather than null.
         */
        public static class ListBean implements Serializable{
            public String deviceId;
            public int channelId;
            public String type;
            public String mode;
            public List<String> modes;

            /**
             * The modes list is a raw List stored by reference, not copied.
             */
            public ListBean(String deviceId,int channelId,String type,String mode,List modes)
            {
                this.deviceId = deviceId;
                this.channelId = channelId;
                this.type = type;
                this.mode = mode;
                this.modes = modes;
            }

            public ListBean() {
            }

            public int getChannelId() {
                return channelId;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getMode() {
                return mode;
            }

            public List<String> getModes() {
                return modes;
            }

            public String getType() {
                return type;
            }

            /**
             * Same joining as DataBean.listToString: null or empty gives [], and a, b gives [a,b]
             * after the trailing comma is dropped.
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

            public void setChannelId(int channelId) {
                this.channelId = channelId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public void setModes(List modes) {
                this.modes = modes;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public String toString()
            {
                // channelId prints as a number and modes as a bracketed list, e.g.
                // {deviceId:d1,channelId:2,type:main,mode:720p,modes:[720p,1080p]}.
                String s="{deviceId:"+deviceId+",channelId:"+channelId+",type:"+type+",mode:"+mode+",modes:"+listToString(modes)+"}";
                return s;
            }
        }
    }
}
