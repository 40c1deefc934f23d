/*
 * Turns taps on the preview menu views into presenter calls or posted ActionEvents. onClick
 * matches the tapped view's id against the playback, capture, record, talk and open-video ids.
 * Each branch first uploads a DHPerformanceEngine event report, then either calls the presenter
 * directly or posts an event through PlayHelper. Every branch reads the presenter field, so it
 * must be non-null before any tap arrives.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import android.view.View;
import android.widget.ImageView;

import app.event3.ActionEvent;
import app.ids.IdRes2;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.DHPerformanceEngine;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEvent;

public class PlayCenterControlLiteView extends BaseView {

    private PlayPresenter2 presenter;
    private ImageView menuTalk;

    protected PlayCenterControlLiteView() {
        super(null);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_screenshot)
    private void takeScreenshot() {
        presenter.snapshot(PlayConstants.DEFAULT_INDEX);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_openPlayback)
    private void openPlayback() {
        presenter.openPlaybackPage(PlayHelper.PlayDeviceType.preview_nav.name());
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_recording)
    private void toggleRecord(boolean recording) {
        presenter.channelTypeH(PlayConstants.DEFAULT_INDEX);
    }

    public View getMenuTalk() {
        return menuTalk;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (IdRes2.menu_playback == id){
            DHPerformanceEngine.uploadEventReport(getContext(),DHPerformanceEngine.EventID.preview_playback.toString());
            openPlayback();
        }else if (IdRes2.menu_capture == id){
            DHPerformanceEngine.uploadEventReport(getContext(),DHPerformanceEngine.EventID.preview_capture.toString());
            takeScreenshot();
        }else if (IdRes2.menu_record == id){
            DHPerformanceEngine.uploadEventReport(getContext(),DHPerformanceEngine.EventID.preview_record.toString());
            // isRecording is read before the toggle, so the posted event matches the state before
            // the tap: while recording it posts RECORD_STOP_ACTION, otherwise RECORD_START_ACTION.
            PlayHelper.postEvent(presenter.isRecording() ? ActionEvent.RECORD_STOP_ACTION : ActionEvent.RECORD_START_ACTION);
            // The @ClickEvent annotation on toggleRecord tags the call with the recording event
            // type, and the presenter does the switching by itself.
            toggleRecord(presenter.isRecording());
        }else if (IdRes2.menu_talk == id){
            DHPerformanceEngine.uploadEventReport(getContext(),DHPerformanceEngine.EventID.preview_talk.toString());
            // A running talk is stopped directly on the presenter. Opening a talk is only
            // requested, by posting an event.
            if (presenter.isTalking()){
                presenter.stopTalk();
            }else {
                PlayHelper.postEvent(ActionEvent.DEVICE_CHANNEL_TALK_OPEN_ACTION);
            }
        }else if (IdRes2.menu_open_video == id) {
            DHPerformanceEngine.uploadEventReport(getContext(),DHPerformanceEngine.EventID.preview_open_vedio.toString());
            // The switch event is posted before the double-click check, so even rapid repeat taps
            // post it. Only the memorySwitchAction call that follows is skipped for a fast second
            // tap.
            PlayHelper.postEvent(ActionEvent.HOME_MEMORY_SWITCH_ACTION);
            if (UIUtils.isFastDoubleClick()) {
                return;
            }
            presenter.memorySwitchAction(false, presenter.getMemorySwitchTarget());
        }
    }

    public enum CenterMode{
        main,ptz,flash,config, rainbrush, pir
    }
}
