package com.mm.android.care.common.base;

/** This module's name for com.mm.android.mobilecommon.base.ThreadPool, which holds all its members. */
public class ThreadPool extends com.mm.android.mobilecommon.base.ThreadPool {
}
