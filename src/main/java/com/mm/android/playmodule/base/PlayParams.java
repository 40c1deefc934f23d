package com.mm.android.playmodule.base;

import android.content.Context;

import com.mm.android.care.common.entity.RecordFileInfoV1;

import java.util.List;

/**
 * What a playback in one window is built from (PlayHelper.getPbPlayParamsFromTask): the channels,
 * the time span in seconds or the file, the stream and record type, the device key and the
 * record files found.
 */
public class PlayParams {
    public Context context;
    public int windowIndex;
    public List<Integer> channelIds;
    public int startTime;
    public int endTime;
    public String fileId;
    public int offsetTime;
    public int streamType;
    public int recordType;
    /** the device's video key, used as the stream's psk when set */
    public String vk;
    public List<RecordFileInfoV1> recordFiles;
}
