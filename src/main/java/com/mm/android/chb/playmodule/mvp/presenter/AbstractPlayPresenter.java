/*
 * An abstract presenter base that hands PlayPresenter3 a null view and makes its play-event,
 * stream-stopped and stream-paused hooks throw AbstractMethodError, so a subclass must override
 * all three before any of them runs.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import com.mm.android.chb.playmodule.mvp.model.PlayControlModel;

import play.ui.PlaybackViewEvents;

public abstract class AbstractPlayPresenter<T extends PlaybackViewEvents, M extends PlayControlModel> extends PlayPresenter3<T, M> {
    protected AbstractPlayPresenter() {
        super(null);
    }

    @Override
    protected void onPlayEventA(int i) {
        throw new java.lang.AbstractMethodError();
    }

    @Override
    protected void onStreamStopped(int i) {
        throw new java.lang.AbstractMethodError();
    }

    @Override
    protected void onStreamPaused(int i) {
        throw new java.lang.AbstractMethodError();
    }
}
