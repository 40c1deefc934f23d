package com.mm.android.mobilecommon.utils;

/**
 * Keeps the characters a device name may not hold out of a name field, as for gateway names
 * (com.mm.android.care.common.utils.GateWayNameInputFilter: no : < > / | $ " or backslash).
 */
public class DeviceNameInputFilter extends com.mm.android.care.common.utils.GateWayNameInputFilter {
}
