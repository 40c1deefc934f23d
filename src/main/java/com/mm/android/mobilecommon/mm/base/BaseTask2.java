package com.mm.android.mobilecommon.mm.base;

/**
 * This module's name for com.mm.android.care.common.mm.base.BaseTask2, which holds all its members.
 */
public abstract class BaseTask2 extends com.mm.android.care.common.mm.base.BaseTask2 {
}
