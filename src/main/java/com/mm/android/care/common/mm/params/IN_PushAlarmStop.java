package com.mm.android.care.common.mm.params;

/**
 * Input of stopping a device's alarm pushes: the phone's push registration id.
 */
public class IN_PushAlarmStop {
    public String strRegisterID;
}
