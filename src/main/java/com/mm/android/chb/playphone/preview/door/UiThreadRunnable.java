/*
 * Run on the UI thread by DialogClickListener, passing its index and enabled flag to the
 * presenter's startTalkWithParam.
 */
package com.mm.android.chb.playphone.preview.door;

import com.mm.android.chb.playmodule.base.BasePlayFragment;
import com.mm.android.chb.playmodule.mvp.presenter.DoorPreviewPresenter;

class UiThreadRunnable implements Runnable {
    final DialogClickListener listener;

    UiThreadRunnable(DialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((DoorPreviewPresenter) BasePlayFragment.getPresenter(this.listener.fragment)).startTalkWithParam(this.listener.index, this.listener.enabled);
    }
}
