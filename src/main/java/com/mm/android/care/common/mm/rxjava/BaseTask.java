/*
 * Adapts a throwing doTask to Rx's Func1: the Integer argument is ignored, and any Throwable is
 * rethrown as a RuntimeException with it as the cause.
 */
package com.mm.android.care.common.mm.rxjava;

import rx.functions.Func1;

public abstract class BaseTask<R> implements Func1<Integer,R> {

    public abstract R doTask() throws Throwable;

    @Override
    public R call(Integer integer)
    {
        try
        {
            return doTask();
        }
        catch (Throwable e)
        {
            throw new RuntimeException(e);
        }
    }
}
