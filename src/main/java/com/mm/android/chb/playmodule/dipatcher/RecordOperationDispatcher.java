/*
 * Starts and stops record playback for play windows. handleRecordRequest builds a RecordSegment
 * from a record search state, stores it as a window parameter and clears the entry under the
 * state's cell key. It then switches that window to common mode for device records or PaaS mode
 * otherwise, and notifies the manager that play started.
 */
package com.mm.android.chb.playmodule.dipatcher;

import com.mm.android.chb.playmodule.base.PlayComponents;
import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.chb.playmodule.manager.PlayWindowController;
import com.mm.android.chb.playmodule.mvp.model.PlayModelApi;
import com.mm.android.chb.playmodule.mvp.presenter.BasePresenter3;
import play.ui.PlayBaseView;
import app.playback2.RecordSearchState;
import xi.RecordSegment;

import java.lang.ref.WeakReference;
import java.util.Date;

public class RecordOperationDispatcher<T extends PlayBaseView, F extends PlayModelApi> extends PlayComponents<T, F> {

    public RecordOperationDispatcher(WeakReference<T> viewRef, F modelApi, DMSSPlayManager manager, PlayWindowController windowController, BasePresenter3 presenter) {
        super(viewRef, modelApi, manager, windowController, presenter);
    }

    public void stopRecording() {
        // Stops playback through the manager.
        manager.stopPlayback();

    }


    public void handleRecordRequest(RecordSearchState state) {
        int winIndex = state.getWinIndex();
        Date startTime = state.getStartTime();
        Date endTime = state.getEndTime();
        int streamType = state.getSubIndex();
        int timeLen = state.getPosition();
        boolean devRecord = state.isFromDevice();
        // The stream type comes from getSubIndex and the time length from getPosition.
        RecordSegment recordCell = new RecordSegment(streamType, startTime, endTime, timeLen, devRecord, state.getWinCellKey());
        // Stored under the fixed key "recordRequestCell" for the target window.
        playManager.putWindowParam(winIndex, "recordRequestCell", recordCell);
        playManager.putWindowParam(winIndex, state.getWinCellKey(), null);
        // Where the record comes from decides the window's mode; the mode is switched before
        // onPlayStarted is called.
        if (devRecord) {
            manager.switchToCommonMode(winIndex);
        } else {
            manager.switchToPaasMode(winIndex);

        }
        manager.onPlayStarted(state);
    }

    public void deleteRecord(int index) {
        // Stops the presenter of the window at the given index.
        manager.stopPresenter(index);
    }
}
