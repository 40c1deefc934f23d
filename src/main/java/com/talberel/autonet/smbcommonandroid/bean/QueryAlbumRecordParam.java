/*
 * Holds the four string fields of an album-record query (device id, channel id, album time and
 * album type), with accessors and a line-per-field rendering.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class QueryAlbumRecordParam implements Serializable {

    public String deviceId;
    public String channelId;
    public String albumTime;
    public String albumType;

    public QueryAlbumRecordParam(String deviceId, String channelId, String albumTime, String albumType) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.albumTime = albumTime;
        this.albumType = albumType;
    }

    public String getAlbumTime() {
        return albumTime;
    }

    public String getAlbumType() {
        return albumType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Emits four name=value lines in the fixed order deviceId, channelId, albumTime, albumType,
     * each ending in a newline, with values inserted unescaped. For example, "d1", "2", "t", "a"
     * give "deviceId=d1\nchannelId=2\nalbumTime=t\nalbumType=a\n", and any null field prints as
     * "null".
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n"
                + "channelId=" + channelId + "\n"
                + "albumTime=" + albumTime + "\n"
                + "albumType=" + albumType + "\n";
    }

    public void setAlbumTime(String albumTime) {
        this.albumTime = albumTime;
    }

    public void setAlbumType(String albumType) {
        this.albumType = albumType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        // Uses the same field order as getUrlEncodedParam but in brace form, with commas instead
        // of newlines.
        return "{"
                + "deviceId:" + deviceId
                + ",channelId:" + channelId
                + ",albumTime:" + albumTime
                + ",albumType:" + albumType
                + "}";
    }

    public QueryAlbumRecordParam() {}
}
