package com.mm.android.mobilecommon.entity.arc;

/**
 * This module's name for com.mm.android.care.common.entity.arc.ArcPartInfo, which holds all its members.
 */
public class ArcPartInfo extends com.mm.android.care.common.entity.arc.ArcPartInfo {
}
