package com.mm.android.playmodule.mvp.presenter;

import com.mm.android.chb.playmodule.base.PBRecordType;

import java.util.Date;

import app.playback.ui.ChannelPlayView;

import app.data.store.WindowDataStore;

import app.playback.ui.TalkPlayView;

/**
 * Playback hooks throw AbstractMethodError unless a subclass overrides them, so a missing override
 * fails only when called. The talk presenter members are left to subclasses.
 */
public abstract class PlaybackPresenterBase<T extends ChannelPlayView, M extends WindowDataStore> extends BasePlayPresenter2<T, M> implements TalkPlayView {

    protected void stopWindowPlay(int playIndex) {
        throw new AbstractMethodError();
    }

    protected void reloadPlayback(int playIndex) {
        throw new AbstractMethodError();
    }

    protected void startPlayback(int openIndex, Date selectDate, PBRecordType pbType, boolean supportH265, boolean revRecord) {
        throw new AbstractMethodError();

    }

    protected void releaseWindow(int playIndex) {
        throw new AbstractMethodError();
    }

    /**
     * No view is passed up.
     */
    protected PlaybackPresenterBase() {
        super(null);
    }
}
