/*
 * Keeps a context and an RxThread, both created in init and released in unInit; unInit calls into
 * mRxThread, so it must come after init.
 */
package com.mm.android.care.common.base;

import android.content.Context;

import com.mm.android.care.common.thread.RxThread;

public class BaseProvider implements IBaseProvider {

    public RxThread mRxThread;
    public Context mContext;

    @Override
    public void init(Context context) {
        mRxThread = new RxThread();
        mContext = context;
    }

    @Override
    public void unInit() {
        mRxThread.uninit();
        mRxThread = null;
        mContext = null;
    }
}
