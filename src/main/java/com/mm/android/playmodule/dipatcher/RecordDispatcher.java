/*
 * Starts and stops record playback in one window through cacheManager. Both search methods first
 * tag the window with a RecordTimeSlot under "recordRequestCell" and clear "winCell". Then they
 * make sure the player exists and start playback. A time search with z true rebuilds the player,
 * while a file search only builds one if needed and passes no reference date or time zone.
 */
package com.mm.android.playmodule.dipatcher;

import com.mm.android.playmodule.base.BasePresenter2;
import com.mm.android.playmodule.manager.PlayViewManager;
import com.mm.android.playmodule.manager.PlayWindowController;
import com.mm.android.playmodule.mvp.presenter.BasePlayPresenter;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.TimeZone;

import app.data.store.DataStore2;
import app.playback.ui.PlayView;
import playback2.RecordTimeSlot;

public class RecordDispatcher<T extends PlayView, F extends DataStore2> extends BasePresenter2<T, F> {
    public RecordDispatcher(WeakReference<T> weakReference, F f, PlayViewManager playViewManager, PlayWindowController playWindowController, BasePlayPresenter basePlayPresenter) {
        super(weakReference, f, playViewManager, playWindowController, basePlayPresenter);
    }

    public void release2() {
        // Only stops the shared player; it does not call the base release.
        this.cacheManager.stopPlayer();
    }

    public void searchRecordsByTime(int i, Date date, Date date2, int i2, int i3, boolean z, boolean z2, Date date3, TimeZone timeZone) {
        RecordTimeSlot recordTimeSlot = new RecordTimeSlot(i2, date, date2, i3, z);
        // The window flags are set before playback starts, so the window already holds the
        // requested slot when playback begins.
        this.playManager.addWindowFlag(i, "recordRequestCell", recordTimeSlot);
        this.playManager.addWindowFlag(i, "winCell", null);
        // z is stored in the slot and also chooses a new player over reusing one.
        if (z) {
            this.cacheManager.initPlayer();
        } else {
            this.cacheManager.initPlayerIfNeeded();
        }
        this.cacheManager.startPlayback(i, date, date2, i2, i3, z2, date3, timeZone);
    }

    public void searchRecordsByFile(int i, Date date, Date date2, int i2, int i3, boolean z, boolean z2, String str, int i4) {
        RecordTimeSlot recordTimeSlot = new RecordTimeSlot(i2, date, date2, i3, z);
        this.playManager.addWindowFlag(i, "recordRequestCell", recordTimeSlot);
        this.playManager.addWindowFlag(i, "winCell", null);
        this.cacheManager.initPlayerIfNeeded();
        // The file name str and i4 are not passed on; playback uses the same time range as a time
        // search.
        this.cacheManager.startPlayback(i, date, date2, i2, i3, z2, null, null);
    }

    public void stopRecordSearch(int i) {
        // Stopping a search closes the player window at index i.
        this.cacheManager.closeWindow(i);
    }
}
