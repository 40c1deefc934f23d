package com.mm.android.mobilecommon.entity;

/**
 * This module's name for com.mm.android.care.common.entity.P2PPolicy, which holds all its members.
 */
public class P2PPolicy extends com.mm.android.care.common.entity.P2PPolicy {
}
