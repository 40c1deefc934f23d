/*
 * Runs doTask when subscribed and reports failures to a Handler instead of the Rx subscriber,
 * which receives no onNext, onError or onCompleted from call. A BusinessException becomes message
 * what 2 with its errorCode, its expandCode and the exception. Any other exception is printed and
 * becomes what 2 with args 1 and 1 and a new BusinessException. With a null Handler, failures are
 * dropped silently.
 */
package com.mm.android.care.common.thread;

import android.os.Handler;
import android.os.Message;

import com.mm.android.care.common.exception.BusinessException;

import rx.Observable;

public abstract class BaseRxOnSubscribe implements Observable.OnSubscribe<Object> {
	private Handler mHandler;

	public BaseRxOnSubscribe(Handler mHandler) {
		this.mHandler = mHandler;
	}

	@Override
	public void call(rx.Subscriber<? super Object> subscriberInHandler) {
		Message message;
		try {
			doTask();
			return;
		} catch (BusinessException e) {
			Handler handler = getHander();
			if(null == handler){
				return;
			}
			message = handler.obtainMessage(2, e.errorCode, e.expandCode, e);
		} catch (Exception e) {
			e.printStackTrace();
            Handler handler = getHander();
			if(null == handler){
				return;
			}
			message = handler.obtainMessage(2, 1, 1, new BusinessException());
        }
		message.sendToTarget();
	}

	public Handler getHander() {
		return mHandler;
	}

	public abstract void doTask() throws BusinessException;
}
