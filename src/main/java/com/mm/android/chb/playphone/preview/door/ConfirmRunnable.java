/*
 * Runs on the UI thread and passes the listener's index and enabled flag to
 * DoorPreviewPresenter.startIntercom, reaching the presenter through the listener's fragment.
 */
package com.mm.android.chb.playphone.preview.door;

import com.mm.android.chb.playmodule.base.BasePlayFragment;
import com.mm.android.chb.playmodule.mvp.presenter.DoorPreviewPresenter;

class ConfirmRunnable implements Runnable {

    final ConfirmClickListener fragment;

    ConfirmRunnable(ConfirmClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((DoorPreviewPresenter) BasePlayFragment.getPresenter(this.fragment.fragment)).startIntercom(this.fragment.index, this.fragment.enabled);
    }
}
