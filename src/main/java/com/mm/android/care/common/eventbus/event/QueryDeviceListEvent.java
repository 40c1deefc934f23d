/*
 * A BaseEvent for device-list queries that uses the code constants below, with an optional Bundle
 * payload and a manual-refresh flag.
 */
package com.mm.android.care.common.eventbus.event;

import android.os.Bundle;

public class QueryDeviceListEvent extends BaseEvent{

    private Bundle bundle;
    /**
     * These codes go to the constructor, where BaseEvent stores them, and getCode hands them back
     * to receivers.
     */
    public static final String CODE_QUERY_DEVICE_ING = "CODE_QUERY_DEVICE_ING";
    public static final String CODE_QUERY_DEVICE_OVER = "CODE_QUERY_DEVICE_OVER";
    public static final String CODE_QUERY_ARC_ALRM_PARTS = "CODE_QUERY_ARC_ALRM_PARTS";
    public static final String CODE_QUERY_DEVICE_RESULT_INTEGER = "CODE_QUERY_DEVICE_RESULT_INTEGER";
    private boolean mIsManualRefresh;


    public QueryDeviceListEvent(String code) {
        super(code);
    }

    public QueryDeviceListEvent(String code, Bundle bundle) {
        super(code);
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * The getter keeps the field's m prefix in its name. setIsManualRefresh sets the same flag,
     * which defaults to false.
     */
    public boolean ismIsManualRefresh() {
        return mIsManualRefresh;
    }

    public void setIsManualRefresh(boolean isManualRefresh) {
        this.mIsManualRefresh = isManualRefresh;
    }
}
