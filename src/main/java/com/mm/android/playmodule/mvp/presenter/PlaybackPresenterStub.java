/*
 * Declares a generic playback presenter whose four window and playback hooks each throw
 * AbstractMethodError, so a subclass must override every hook it calls.
 */
package com.mm.android.playmodule.mvp.presenter;

import app.play.view.ChannelPlayView;

import ptz.control.DeviceRepository;

import app.play.view.TalkCallbackPresenter;

import com.mm.android.chb.playmodule.base.PBRecordType;

import java.util.Date;

public class PlaybackPresenterStub<T extends ChannelPlayView, M extends DeviceRepository> extends PlayBasePresenter<T, M> implements TalkCallbackPresenter {


    protected PlaybackPresenterStub() {
        // Passes null as the only argument to the base presenter constructor.
        super(null);
    }

    /**
     * Calling any of these hooks without an override fails at runtime with AbstractMethodError
     * instead of doing nothing.
     */
    protected void onWindowReset(int index) {
        throw new AbstractMethodError();
    }

    protected void onWindowStopped(int index) {
        throw new AbstractMethodError();
    }

    protected void restartPlayback(int windowIndex) {
        throw new AbstractMethodError();
    }

    protected void onPlaybackInfoChanged(final int index, Date startTime, PBRecordType playType, boolean isHasSound, boolean isLocalRecord) {
        throw new AbstractMethodError();
    }
}
