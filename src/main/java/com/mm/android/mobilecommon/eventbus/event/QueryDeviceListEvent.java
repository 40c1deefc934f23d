/*
 * Holds a device-list query code with an optional Bundle and a manual-refresh flag, both plain
 * mutable fields set through setters or, for the Bundle, the two-argument constructor.
 */
package com.mm.android.mobilecommon.eventbus.event;

import android.os.Bundle;

public class QueryDeviceListEvent extends BaseEvent {
    public static final String CODE_QUERY_DEVICE_ING = "CODE_QUERY_DEVICE_ING";
    public static final String CODE_QUERY_DEVICE_OVER = "CODE_QUERY_DEVICE_OVER";
    public static final String CODE_QUERY_DEVICE_RESULT_INTEGER = "CODE_QUERY_DEVICE_RESULT_INTEGER";
    public static final String CODE_QUERY_ARC_ALRM_PARTS= "CODE_QUERY_ARC_ALRM_PARTS";
    /**
     * Null unless given to the constructor or setBundle.
     */
    private Bundle bundle;
    /**
     * False by default; only setIsManualRefresh changes it, and ismIsManualRefresh reads it back.
     */
    private boolean mIsManualRefresh;
    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public QueryDeviceListEvent(String code){
        super(code);
    }

    public QueryDeviceListEvent(String code, Bundle bundle){
        super(code);
        this.bundle = bundle;
    }

    public boolean ismIsManualRefresh() {
        return mIsManualRefresh;
    }

    public void setIsManualRefresh(boolean mIsManualRefresh) {
        this.mIsManualRefresh = mIsManualRefresh;
    }
}
