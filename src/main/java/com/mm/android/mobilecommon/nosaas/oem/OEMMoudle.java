package com.mm.android.mobilecommon.nosaas.oem;

/**
 * This module's name for com.mm.android.care.common.nosaas.oem.OEMMoudle, which holds all its members.
 */
public class OEMMoudle extends com.mm.android.care.common.nosaas.oem.OEMMoudle {
}
