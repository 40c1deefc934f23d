/*
 * Holds the reply to an album-record query. Unlike the search replies, its data is a list of
 * DataBean groups rather than a single object. Each group pairs an albumType with a list of
 * AlbumRecordListBean records. Each record carries device and channel ids, album and make times, a
 * long size, secret fields, a file path, a signed URL, a region and a cover URL. Each list level
 * prints through its own listToString, so toString walks envelope, groups and records in brace
 * form.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class QueryAlbumRecordResp implements Serializable {

    public String code;
    /**
     * This is a primitive, so it reads false after the no-arg constructor.
     */
    public boolean success;
    public String msg;
    /**
     * Holds the groups directly; the setter and constructor take a raw List and store it by
     * reference without checking element types.
     */
    public List<DataBean> data;

    /**
     * The parameter order is code, success, msg, data, with success ahead of msg. That differs
     * from the other replies in this package, where msg comes before success.
     */
    public QueryAlbumRecordResp(String code, boolean success, String msg, List data) {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getSuccess() {
        return success;
    }

    /**
     * Brackets the comma-joined element strings, so groups G1 and G2 print as "[G1,G2]". The size
     * check returns "[]" first because otherwise the delete would strip the lone "[" and leave
     * "]". A null element throws NullPointerException.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object object : list) {
            sb.append(object.toString());
            sb.append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // Because data goes through listToString, a null list and an empty list both print as
        // "[]".
        return "{"
                + "code:" + code
                + ",success:" + success
                + ",msg:" + msg
                + ",data:" + listToString(data)
                + "}";
    }

    public QueryAlbumRecordResp() {}

    /**
     * Represents one group of records sharing an albumType string.
     */
    public static class DataBean implements Serializable {

        public String albumType;
        public List<AlbumRecordListBean> albumRecordList;

        /**
         * The raw albumRecordList is stored by reference with no element type check.
         */
        public DataBean(String albumType, List albumRecordList) {
            this.albumType = albumType;
            this.albumRecordList = albumRecordList;
        }

        public List<AlbumRecordListBean> getAlbumRecordList() {
            return albumRecordList;
        }

        public String getAlbumType() {
            return albumType;
        }

        /**
         * Joins records the same way as the outer listToString, so a null or empty list gives "[]"
         * and two records give "[R1,R2]".
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object object : list) {
                sb.append(object.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setAlbumRecordList(List albumRecordList) {
            this.albumRecordList = albumRecordList;
        }

        public void setAlbumType(String albumType) {
            this.albumType = albumType;
        }

        @Override
        public String toString() {
            // albumRecordList goes through listToString, so a null list and an empty list print
            // alike.
            return "{"
                    + "albumType:" + albumType
                    + ",albumRecordList:" + listToString(albumRecordList)
                    + "}";
        }

        public DataBean() {}

        /**
         * Represents one album record as flat fields.
         */
        public static class AlbumRecordListBean implements Serializable {

            public String deviceId;
            public String channelId;
            public String albumTime;
            /**
             * This is a primitive long, so an unset record reports 0 rather than null.
             */
            public long size;
            public String secret;
            /**
             * This is a primitive int, so it defaults to 0 when unset.
             */
            public int secretMode;
            public String filePath;
            public String signedUrl;
            public String region;
            public String coverUrl;
            public String albumMakeTime;

            /**
             * Takes eleven arguments in field order, with size fourth and secretMode sixth. The
             * last five (filePath, signedUrl, region, coverUrl, albumMakeTime) are all Strings, so
             * swapping any two of them still compiles.
             */
            public AlbumRecordListBean(String deviceId, String channelId, String albumTime, long size, String secret, int secretMode, String filePath, String signedUrl, String region, String coverUrl, String albumMakeTime) {
                this.deviceId = deviceId;
                this.channelId = channelId;
                this.albumTime = albumTime;
                this.size = size;
                this.secret = secret;
                this.secretMode = secretMode;
                this.filePath = filePath;
                this.signedUrl = signedUrl;
                this.region = region;
                this.coverUrl = coverUrl;
                this.albumMakeTime = albumMakeTime;
            }

            public String getAlbumMakeTime() {
                return albumMakeTime;
            }

            public String getAlbumTime() {
                return albumTime;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getFilePath() {
                return filePath;
            }

            public String getRegion() {
                return region;
            }

            public String getSecret() {
                return secret;
            }

            public int getSecretMode() {
                return secretMode;
            }

            public String getSignedUrl() {
                return signedUrl;
            }

            public long getSize() {
                return size;
            }

            public void setAlbumMakeTime(String albumMakeTime) {
                this.albumMakeTime = albumMakeTime;
            }

            public void setAlbumTime(String albumTime) {
                this.albumTime = albumTime;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public void setSecret(String secret) {
                this.secret = secret;
            }

            public void setSecretMode(int secretMode) {
                this.secretMode = secretMode;
            }

            public void setSignedUrl(String signedUrl) {
                this.signedUrl = signedUrl;
            }

            public void setSize(long size) {
                this.size = size;
            }

            @Override
            public String toString() {
                // Prints all eleven fields in declaration order. size and secretMode always print
                // as numbers, showing 0 when never set, while any null String prints as "null".
                return "{"
                        + "deviceId:" + deviceId
                        + ",channelId:" + channelId
                        + ",albumTime:" + albumTime
                        + ",size:" + size
                        + ",secret:" + secret
                        + ",secretMode:" + secretMode
                        + ",filePath:" + filePath
                        + ",signedUrl:" + signedUrl
                        + ",region:" + region
                        + ",coverUrl:" + coverUrl
                        + ",albumMakeTime:" + albumMakeTime
                        + "}";
            }

            public AlbumRecordListBean() {}
        }
    }
}
