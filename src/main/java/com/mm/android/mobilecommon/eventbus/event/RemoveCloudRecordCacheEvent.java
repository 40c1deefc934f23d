package com.mm.android.mobilecommon.eventbus.event;

import java.util.Calendar;

/**
 * The cached cloud records of the given day are to be dropped (as
 * SendBroadcastActionUtil.sendRemovePublicRecordAction posts it).
 */
public class RemoveCloudRecordCacheEvent {
    public final Calendar calendar;

    public RemoveCloudRecordCacheEvent(Calendar calendar) {
        this.calendar = calendar;
    }
}
