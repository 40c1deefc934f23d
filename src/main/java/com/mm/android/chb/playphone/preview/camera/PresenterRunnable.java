package com.mm.android.chb.playphone.preview.camera;

import com.mm.android.chb.playmodule.base.BasePlayFragment;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;

/**
 * Starts talk with the window index and flag captured by DialogClickListener. Intercom for a
 * PositiveClickListener is started by ConfirmRunnable.
 */
class PresenterRunnable implements Runnable{


    private final DialogClickListener listener;

    PresenterRunnable(DialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Throws ClassCastException if mPresenter is not a PlayPresenter2. Window index and flag come
     * from the listener.
     */
    @Override
    public void run() {
        ((PlayPresenter2) BasePlayFragment.getPresenter(listener.fragment)).startTalkWithParam(listener.windowIndex, listener.param);
    }
}
