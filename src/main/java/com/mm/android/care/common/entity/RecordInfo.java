package com.mm.android.care.common.entity;

/**
 * This module's name for com.mm.android.mobilecommon.entity.RecordInfo, which holds all its members,
 * plus the size of the list the record came in before duplicates were removed.
 */
public class RecordInfo extends com.mm.android.mobilecommon.entity.RecordInfo {

    private int originRecordSize;

    public int getOriginRecordSize() {
        return originRecordSize;
    }

    public void setOriginRecordSize(int originRecordSize) {
        this.originRecordSize = originRecordSize;
    }
}
