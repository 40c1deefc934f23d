/*
 * Holds the parameters and results of one recording query: channels, paging, type and stream
 * filters, keyword and label, plus the found record files and a Context.
 */
package com.mm.android.chb.playmodule.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mm.android.mobilecommon.entity.RecordFileInfoV1;

import java.util.List;

public class PlayRecordQuery implements Cloneable {

    public List<Integer> channelNums;

    public int pageIndex;

    public int pageSize;

    public int totalCount;

    public int recordType;

    public int streamType;

    public String keyword;

    public int channel;

    public List<RecordFileInfoV1> recordFiles;

    public String label;

    public Context context;

    @NonNull
    @Override
    public PlayRecordQuery clone() {
        try {
            return (PlayRecordQuery) super.clone();
        } catch (CloneNotSupportedException e) { }
        return null;
    }

}
