package com.mm.android.mobilecommon.rxjava;

/**
 * This module's name for com.mm.android.care.common.mm.rxjava.RxManager (createObservable,
 * transformer).
 */
public class RxManager extends com.mm.android.care.common.mm.rxjava.RxManager {
}
