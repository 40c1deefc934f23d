/*
 * Callback pair through which an operation reports either a value of type T or a failure.
 */
package com.galtedex.core.utils;

/**
 * 结果回调接口
 */
public interface ResultCallback<T> {

    void onSuccess(T t);

    void onError(Throwable t);
}
