/*
 * Holds a url plus a nested DataBean describing an image by path, size and channel for a record
 * cover download request. It renders them either as two newline-ended name=value lines or as
 * brace-delimited text. The nested DataBean's toString supplies the data part in both outputs, so
 * changing its format changes both at once.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 *下载录像封面
 */
@Keep
public class DownloadRecordCoverParam implements Serializable {


    /**
     * {"data":{"imagePath":"/mnt/sdb/public/manual_snap_10307185_20211018161948_3.jpg","imageSize":1,"channelId":0}}
     */

    public String url;
    /**
     * Null after the no-arg constructor; both output methods then print null for it.
     */
    public DataBean data;

    public DownloadRecordCoverParam(String url, DataBean data) {
        this.url = url;
        this.data = data;
    }

    public DataBean getData() {return data;}

    public String getUrl() {return url;}

    /**
     * The data line embeds DataBean.toString, so it reads like
     * data={imagePath:/a.jpg,imageSize:1,channelId:0}; values get no percent-encoding.
     */
    public String getUrlEncodedParam() {
        StringBuilder sbUrlData = new StringBuilder();
        sbUrlData.append("url").append("=").append(url).append("\n");
        sbUrlData.append("data").append("=").append(data).append("\n");
        return sbUrlData.toString();
    }

    public void setData(DataBean data) {this.data = data;}

    public void setUrl(String url) {this.url = url;}

    @Override
    public String toString() {
        StringBuilder sbUrlData = new StringBuilder();
        sbUrlData.append("{");
        sbUrlData.append("url:").append(url).append(",");
        sbUrlData.append("data:").append(data).append("}");
        return sbUrlData.toString();
    }

    public DownloadRecordCoverParam() {
    }


    /**
     * Serializable, so the outer request can be serialized with data set without throwing
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        public String imagePath;
        /**
         * Primitive ints, like channelId, so an unset size or channel reads 0 and can't be told
         * apart from the sample's channelId of 0.
         */
        public int imageSize;
        public int channelId;

        public DataBean(String imagePath, int imageSize, int channelId) {
            this.imagePath = imagePath;
            this.imageSize = imageSize;
            this.channelId = channelId;
        }

        public int getChannelId() {return channelId;}

        public String getImagePath() {return imagePath;}

        public int getImageSize() {return imageSize;}

        public void setChannelId(int channelId) {this.channelId = channelId;}

        public void setImagePath(String imagePath) {this.imagePath = imagePath;}

        public void setImageSize(int imageSize) {this.imageSize = imageSize;}

        @Override
        public String toString() {
            StringBuilder sbImagePathImageSizeChannelId = new StringBuilder();
            sbImagePathImageSizeChannelId.append("{");
            sbImagePathImageSizeChannelId.append("imagePath:").append(imagePath).append(",");
            sbImagePathImageSizeChannelId.append("imageSize:").append(imageSize).append(",");
            sbImagePathImageSizeChannelId.append("channelId:").append(channelId).append("}");
            return sbImagePathImageSizeChannelId.toString();
        }

        public DataBean() {
        }
    }
}
