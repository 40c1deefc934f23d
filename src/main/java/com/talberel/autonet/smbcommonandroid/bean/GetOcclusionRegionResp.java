/*
 * Models an occlusion-region reply. Code, msg, errMsg and a success flag wrap a DataBean that
 * holds RegionInfoBean entries, a list of videoMode strings, a list of encodeBlend flags, a
 * pointNum count and a type. toString goes down into DataBean, which prints its three lists
 * through one raw-typed listToString, so the same code serves String, Boolean and RegionInfoBean
 * elements.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import com.entity.RegionInfoBean;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetOcclusionRegionResp implements Serializable {
    public String code;
    public DataBean data;
    /**
     * errMsg and msg are separate fields, both printed by toString, and neither falls back to the
     * other when null.
     */
    public String errMsg;
    public String msg;
    public boolean success;

    public GetOcclusionRegionResp(String code, DataBean data, String errMsg, String msg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.msg = msg;
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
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

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // Prints data through DataBean.toString, or as data:null when it is unset.
        return "{code:" + code + ",data:" + data + ",errMsg:" + errMsg + ",msg:" + msg + ",success:" + success + "}";
    }

    public GetOcclusionRegionResp() {
    }

    /**
     * Groups the region list with its settings. Nothing here checks pointNum or the list lengths
     * against each other.
     */
    public static class DataBean implements Serializable {
        public List<RegionInfoBean> regionInfo;
        public List<String> videoMode;
        public List<Boolean> encodeBlend;
        /**
         * pointNum is not compared with the size of regionInfo or of any other list in this class.
         */
        public int pointNum;
        public String type;

        public DataBean(List<RegionInfoBean> regionInfo, List<String> videoMode, List<Boolean> encodeBlend, int pointNum, String type) {
            this.regionInfo = regionInfo;
            this.videoMode = videoMode;
            this.encodeBlend = encodeBlend;
            this.pointNum = pointNum;
            this.type = type;
        }

        public List<Boolean> getEncodeBlend() {
            return encodeBlend;
        }

        public int getPointNum() {
            return pointNum;
        }

        public List<RegionInfoBean> getRegionInfo() {
            return regionInfo;
        }

        public String getType() {
            return type;
        }

        public List<String> getVideoMode() {
            return videoMode;
        }

        /**
         * Takes a raw List and iterates over Object, so the output depends on each element's own
         * toString. Boolean elements [true,false] give [true,false], and RegionInfoBean elements
         * print however that class renders itself. Null or empty input gives [], and null elements
         * must be avoided because toString is called on each one.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return  "[]";
            } else {
                StringBuffer buffer = new StringBuffer();
                buffer.append("[");
                for (Object item : list) {
                    buffer.append(item.toString());
                    buffer.append(",");
                }
                // Cuts the single trailing comma. This branch runs only for a non-empty list, so
                // the comma always exists.
                buffer.delete(buffer.length()-1,buffer.length());
                return buffer.append("]").toString();
            }
        }

        public void setEncodeBlend(List<Boolean> encodeBlend) {
            this.encodeBlend = encodeBlend;
        }

        public void setPointNum(int pointNum) {
            this.pointNum = pointNum;
        }

        public void setRegionInfo(List<RegionInfoBean> regionInfo) {
            this.regionInfo = regionInfo;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVideoMode(List<String> videoMode) {
            this.videoMode = videoMode;
        }

        @Override
        public String toString() {
            // All three lists go through listToString, so null and empty lists both print as [].
            // pointNum prints 0 when unset.
            return "{regionInfo:" + listToString(regionInfo) + ",videoMode:" + listToString(videoMode) + ",encodeBlend:" + listToString(encodeBlend) + ",pointNum:" + pointNum + ",type:" + type + "}";
        }

        /**
         * Leaves the lists and type null and pointNum 0.
         */
        public DataBean() {
        }

    }
}
