package com.mm.android.mobilecommon.rxjava;

/**
 * This module's name for com.mm.android.care.common.mm.rxjava.BaseTask: a task whose failure
 * reaches the subscriber wrapped in a RuntimeException.
 */
public abstract class BaseTask<R> extends com.mm.android.care.common.mm.rxjava.BaseTask<R> {
}
