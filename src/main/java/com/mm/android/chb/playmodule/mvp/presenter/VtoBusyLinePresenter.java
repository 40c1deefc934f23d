/*
 * Runs the reply on a worker thread and passes its outcome to a Handler as message 1 or 2, which
 * hides the loading view. The Handler must be created on a thread with a Looper, because the
 * no-argument constructor binds to the calling thread.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import play.ui.CloudDevicePresenter;
import play.ui.LoadingView;

/**
 * Sends a busy-line reply for a cloud device on a worker thread and clears the loading view once
 * the reply finishes, whether it succeeds or not.
 */
public class VtoBusyLinePresenter<T extends LoadingView> extends BasePresenter<T> implements
        CloudDevicePresenter {

    private Context context;

    public VtoBusyLinePresenter(T baseView, Context context) {
        super(baseView);
        this.context = context;
    }

    @Override
    public void bindCloudDevice(final DeviceEntity profession) {
        // Both codes 1 and 2 only hide the loading view; other codes are ignored.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // The view may be gone when the reply arrives, so the message is dropped then.
                if (mView == null || mView.get() == null) {
                    return;
                }
                switch (msg.what) {
                    case 1:
                    case 2:
                        ((LoadingView) mView.get()).hideLoading();
                        break;
                    default:
                }
            }
        };

        BaseRxOnSubscribe requestBindSub = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() throws BusinessException {
                boolean success = false;
                try {
                    success = ProviderManager.getSassProvider().vtoBusyLineReply(
                            profession, 15000);
                } finally {
                    // Success posts 1; failure or an exception posts 2, so the loading view is
                    // always cleared.
                    if (success){
                        Message message = handler.obtainMessage(1);
                        message.sendToTarget();       //发送Message对象到消息队列中
                    } else {
                        handler.obtainMessage(2).sendToTarget();
                    }
                }
            }
        };
        // bindCloudDevice returns at once; the reply and its message follow later from the worker
        // thread.
        new RxThread().createThread(requestBindSub);
    }
}
