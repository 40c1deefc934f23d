package com.mm.android.care.common.mm.params;

/**
 * Input of a device alarm push subscription (of a door station).
 */
public class IN_PushAlarm {
}
