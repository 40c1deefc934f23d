package com.mm.android.mobilecommon.entity;

/**
 * This module's name for com.mm.android.care.common.entity.RecReqParams, which holds all its members.
 */
public class RecReqParams extends com.mm.android.care.common.entity.RecReqParams {
}
