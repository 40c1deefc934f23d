/*
 * Each of the four constructors passes its arguments unchanged to the common LCBusinessHandler. A
 * subclass picks one by whether it supplies a Context, a Looper, both, or neither.
 */
package com.mm.android.mobilecommon.base.handler;

import android.content.Context;
import android.os.Looper;

/**
 * This module's name for com.mm.android.care.common.base.handler.LCBusinessHandler, which holds all its members.
 */
public abstract class LCBusinessHandler extends com.mm.android.care.common.base.handler.LCBusinessHandler {

    public LCBusinessHandler() {
        super();
    }

    public LCBusinessHandler(Looper looper) {
        super(looper);
    }

    public LCBusinessHandler(Context context) {
        super(context);
    }

    public LCBusinessHandler(Context context, Looper looper) {
        super(context, looper);
    }
}
