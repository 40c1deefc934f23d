/*
 * Holds one channel's settings as plain fields, each read and written by its own getter and setter
 * with no checks or conversion between them. Serializable, so any object held in channelEntity
 * must itself be serializable, or Java serialization of the channel throws
 * NotSerializableException.
 */
package com.mm.android.mobilecommon.entity.db;

import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;

import java.io.Serializable;

/**
 * A channel of a Device: num is its index on the device, dId the id of its device. A cloud
 * channel, made by ChannelEntity.toChannel, keeps its cloud record in channelEntity.
 */
public class Channel implements Serializable {
    private int id;
    private int dId;
    /**
     * Device.getChannelListWithoutZeroChannel keeps a channel only while num is below the device's
     * channelCount (when that count is positive): with channelCount 4, channels numbered 0 to 3
     * stay and one numbered 4 is dropped.
     */
    private int num;
    private String name;
    /**
     * Starts at -1, while every other int field starts at 0, so a new channel reads -1 here until
     * setPreviewNo is called.
     */
    private int previewNo = -1;
    private int previewStream;
    private int playbackStream;
    private int storeStreamType;
    private int videoPlayStreamSize;
    private int shortAddr;
    /**
     * Stays null until setChannelEntity is called; no other field is derived from it.
     */
    private ChannelEntity channelEntity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getdId() {
        return dId;
    }

    public void setdId(int dId) {
        this.dId = dId;
    }

    public int getNum() {
        return num;
    }

    /**
     * There is no range check: a negative num also passes Device's filter, since it is below any
     * positive channelCount.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPreviewNo() {
        return previewNo;
    }

    public void setPreviewNo(int previewNo) {
        this.previewNo = previewNo;
    }

    public int getPreviewStream() {
        return previewStream;
    }

    public void setPreviewStream(int previewStream) {
        this.previewStream = previewStream;
    }

    public int getPlaybackStream() {
        return playbackStream;
    }

    public void setPlaybackStream(int playbackStream) {
        this.playbackStream = playbackStream;
    }

    public int getStoreStreamType() {
        return storeStreamType;
    }

    public void setStoreStreamType(int storeStreamType) {
        this.storeStreamType = storeStreamType;
    }

    public int getVideoPlayStreamSize() {
        return videoPlayStreamSize;
    }

    public void setVideoPlayStreamSize(int videoPlayStreamSize) {
        this.videoPlayStreamSize = videoPlayStreamSize;
    }

    public int getShortAddr() {
        return shortAddr;
    }

    public void setShortAddr(int shortAddr) {
        this.shortAddr = shortAddr;
    }

    public ChannelEntity getChannelEntity() {
        return channelEntity;
    }

    public void setChannelEntity(ChannelEntity channelEntity) {
        this.channelEntity = channelEntity;
    }
}
