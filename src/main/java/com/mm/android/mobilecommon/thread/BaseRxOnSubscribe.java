/*
 * Runs a subclass's doTask when an Rx subscriber subscribes, and reports any failure as message
 * what 2 to the handler given at construction. The subscriber itself gets no events from call.
 */
package com.mm.android.mobilecommon.thread;

import android.os.Handler;
import android.os.Message;

import com.mm.android.mobilecommon.exception.BusinessException;

import rx.Observable;

public abstract class BaseRxOnSubscribe implements Observable.OnSubscribe<Object> {
    private Handler mHandler;

    public BaseRxOnSubscribe(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void call(rx.Subscriber<? super Object> o) {
        try {
            doTask();
        } catch (BusinessException e) {
            Handler handler = getHander();
            if (null == handler) {
                return;
            }
            // Puts the exception's two codes in arg1 and arg2 and the exception in obj, and with a
            // null handler the error is dropped.
            Message message = handler.obtainMessage(2, e.errorCode, e.expandCode, e);
            message.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            Handler handler = getHander();
            if (null == handler) {
                return;
            }
            // Any other exception becomes a new BusinessException with both args set to 1.
            Message message = handler.obtainMessage(2, 1, 1, new BusinessException());
            message.sendToTarget();
        }
    }

    public abstract void doTask() throws BusinessException;

    public Handler getHander() {
        return mHandler;
    }

}
