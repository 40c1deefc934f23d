/*
 * Business handler whose authError runs the BaseHandler behaviour and then, if a Context was
 * supplied, broadcasts a logout action carrying msg.arg1.
 */
package com.mm.android.care.common.base.handler;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.mm.android.care.common.base.BaseHandler;
import com.mm.android.care.common.utils.SendBroadcastActionUtil;

/**
 * 业务基础Handler类
 */
public abstract class LCBusinessHandler extends BaseHandler {

    Context mContext;

    /**
     * The no-argument and Looper-only constructors leave mContext null, so authError then skips
     * the broadcast.
     */
    public LCBusinessHandler() {
    }

    public LCBusinessHandler(Looper looper) {
        super(looper);
    }

    public LCBusinessHandler(Context context) {
        this.mContext = context;
    }

    public LCBusinessHandler(Context context, Looper looper) {
        super(looper);
        this.mContext = context;
    }

    @Override
    public void authError(Message msg) {
        super.authError(msg);
        if (null != mContext) {//mContext可能为空 需要判空
            // msg.arg1 is passed unchanged to sendLoginOutAction.
            SendBroadcastActionUtil.sendLoginOutAction(mContext, msg.arg1);
        }
    }

}
