/*
 * A reduced form of the preview menu handler that reacts only to the capture and record ids; taps
 * on any other view do nothing. Both branches upload a DHPerformanceEngine report before acting,
 * and both need the presenter field to be non-null.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import android.view.View;

import app.event3.ActionEvent;
import app.ids.IdRes2;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.DHPerformanceEngine;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEvent;

public class PlayCenterControlLiteViewEvent extends BaseView {
    private PlayPresenter2 presenter;

    protected PlayCenterControlLiteViewEvent() {
        super(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_screenshot)
    private void takeScreenshot() {
        presenter.snapshot(PlayConstants.DEFAULT_INDEX);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_recording)
    private void toggleRecord(boolean recording) {
        presenter.channelTypeH(PlayConstants.DEFAULT_INDEX);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (IdRes2.menu_capture == id){
            DHPerformanceEngine.uploadEventReport(getContext(),DHPerformanceEngine.EventID.preview_capture.toString());
            takeScreenshot();
        }else if (IdRes2.menu_record == id){
            // isRecording is read once into check, so the posted start or stop event and the
            // toggle call that follows both use the same value, even if the presenter's state
            // changes in between.
            boolean check = presenter.isRecording();
            DHPerformanceEngine.uploadEventReport(getContext(),DHPerformanceEngine.EventID.preview_record.toString());
            PlayHelper.postEvent(check ? ActionEvent.RECORD_STOP_ACTION : ActionEvent.RECORD_START_ACTION);
            // The check argument is not read by toggleRecord; the presenter's channelTypeH call
            // for the default window does the work.
            toggleRecord(check);
        }
    }
}
