package com.mm.android.chb.playphone.preview.camera;

import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter;

/**
 * Starts the intercom with the window index and flag captured by the confirm listener.
 */
class PresenterRunnable implements Runnable {
    final PositiveClickListener listener;

    PresenterRunnable(PositiveClickListener listener2) {
        this.listener = listener2;
    }

    @Override
    public void run() {
        ((PlaybackPresenter) this.listener.fragment.mPresenter).startIntercom(this.listener.windowIndex, this.listener.enabled);
    }
}
