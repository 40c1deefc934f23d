/*
 * Request for image detection on a device: the device ID, an image type code, the target types to
 * detect and a list of ImageInfosBean. Each image entry names a picture number, a UrlInfoBean
 * holding the picture path and a region list of coordinate lists. toString formats the lists with
 * listToString, while getUrlEncodedParam relies on the lists' own toString, so the two outputs can
 * differ for the same data.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片检测请求参数
 */
@Keep
public class QueryImageDetectParam implements Serializable {

    /**
     * 设备 ID
     */
    public String deviceId;


    /**
     * 图片类型:
     */
    public Integer imageType;


    /**
     * 检测目标类型
     */
    public List<Integer> detectObjectTypes;


    /**
     * 图片信息
     */
    public List<ImageInfosBean> imageInfos;


    /**
     * The argument order is imageInfos then detectObjectTypes, the reverse of the field order;
     * both are raw List and stored as passed, so passing them the other way round still compiles.
     */
    public QueryImageDetectParam(String deviceId, Integer imageType,
                                 List imageInfos, List detectObjectTypes) {
        this.deviceId = deviceId;
        this.imageType = imageType;
        this.imageInfos = imageInfos;
        this.detectObjectTypes = detectObjectTypes;
    }


    public List<Integer> getDetectObjectTypes() {
        return detectObjectTypes;
    }


    public String getDeviceId() {
        return deviceId;
    }


    public List<ImageInfosBean> getImageInfos() {
        return imageInfos;
    }


    public Integer getImageType() {
        return imageType;
    }


    /**
     * Writes deviceId, imageType, imageInfos and detectObjectTypes as key=value lines in that
     * order, each ending in a newline. The lists are appended with their own toString, so a null
     * list prints null here but [] in toString, and element formatting depends on the list class.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();

        sb.append("deviceId=" + deviceId).append("\n");
        sb.append("imageType=" + imageType).append("\n");
        sb.append("imageInfos=" + imageInfos).append("\n");
        sb.append("detectObjectTypes=" + detectObjectTypes).append("\n");
        return sb.toString();
    }


    /**
     * Brackets with comma-joined element strings, [] for null or empty; detect types 1 and 2 print
     * as [1,2].
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer s = new StringBuffer();
        s.append("[");
        for (Object o : list) {
            s.append(o.toString()).append(",");
        }
        s.delete(s.length() - 1, s.length());
        s.append("]");
        return s.toString();
    }


    public void setDetectObjectTypes(List detectObjectTypes) {
        this.detectObjectTypes = detectObjectTypes;
    }


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public void setImageInfos(List imageInfos) {
        this.imageInfos = imageInfos;
    }


    public void setImageType(Integer imageType) {
        this.imageType = imageType;
    }


    /**
     * Both lists go through listToString, so image entries print via ImageInfosBean.toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("deviceId:" + deviceId);
        sb.append(",");
        sb.append("imageType:" + imageType);
        sb.append(",");
        sb.append("imageInfos:" + listToString(imageInfos));
        sb.append(",");
        sb.append("detectObjectTypes:" + listToString(detectObjectTypes));
        sb.append("}");
        return sb.toString();
    }


    public QueryImageDetectParam() {
        super();
    }


    /**
     * One image to analyse: its bigPicID, where to find it, and the region list.
     */
    public static class ImageInfosBean implements Serializable {
        /**
         * bigPicID 图片编号
         */
        public Integer bigPicID;

        /**
         * urlInfo 图片信息的 URL:
         */
        public UrlInfoBean urlInfo;

        /**
         * region 感兴趣区域
         */
        public List<ArrayList> region;


        /**
         * Stores all three as given; region elements are raw ArrayLists whose contents are neither
         * typed nor checked here.
         */
        public ImageInfosBean(Integer bigPicID, UrlInfoBean urlInfo,
                              List region) {
            this.bigPicID = bigPicID;
            this.urlInfo = urlInfo;
            this.region = region;
        }


        public Integer getBigPicID() {
            return bigPicID;
        }


        public List<ArrayList> getRegion() {
            return region;
        }


        public UrlInfoBean getUrlInfo() {
            return urlInfo;
        }


        /**
         * Same list rendering as the outer class; for region each inner ArrayList contributes its
         * own toString, so two inner lists of 0,0 and 10,10 print as [[0, 0],[10, 10]].
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer s = new StringBuffer();
            s.append("[");
            for (Object o : list) {
                s.append(o.toString()).append(",");
            }
            s.delete(s.length() - 1, s.length());
            s.append("]");
            return s.toString();
        }


        public void setBigPicID(Integer bigPicID) {
            this.bigPicID = bigPicID;
        }


        public void setRegion(List region) {
            this.region = region;
        }


        public void setUrlInfo(UrlInfoBean urlInfo) {
            this.urlInfo = urlInfo;
        }


        /**
         * Prints bigPicID, the UrlInfoBean through its toString, then region via listToString.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("bigPicID:" + bigPicID);
            sb.append(",");
            sb.append("urlInfo:" + urlInfo);
            sb.append(",");
            sb.append("region:" + listToString(region));
            sb.append("}");
            return sb.toString();
        }


        /**
         * Leaves bigPicID, urlInfo and region null.
         */
        public ImageInfosBean() {
            super();
        }
    }


    /**
     * urlInfo 图片信息的 URL:
     */
    public static class UrlInfoBean implements Serializable {
        /**
         * path 图片信息的路径
         */
        public String path;


        /**
         * Stores the path unchanged.
         */
        public UrlInfoBean(String path) {
            this.path = path;
        }


        public String getPath() {
            return path;
        }


        public void setPath(String path) {
            this.path = path;
        }


        /**
         * Gives {path:...} with the path as set, or {path:null} when unset.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("path:" + path);
            sb.append("}");
            return sb.toString();
        }


        public UrlInfoBean() {
        }
    }
}
