package com.mm.android.care.common.eventbus.event;

/**
 * Posted when the cloud refuses a request for a permission reason: 70101 (the service package
 * has expired) or 23032 (no right to the device).
 */
public class DmssPermissionEvent {
    public int errorCode;
}
