/*
 * Gives the newer centre playback layout the same tap routing: view ids map to presenter calls,
 * several of them preceded by a DHPerformanceEngine report. The sound button swaps between the
 * _new voice drawables. It differs in play/pause, which first reads the presenter's play state and
 * drops the tap when that state is -1. The presenter field must be assigned before the first tap.
 */
package com.mm.android.chb.playphone.playback.camera.controlviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter2;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.DHPerformanceEngine;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEvent;

import res.Drawables;
import res.Ids;

public class PBCenterControlViewNew extends LinearLayout implements View.OnClickListener {

    PlaybackPresenter2 presenter;

    protected PBCenterControlViewNew() {
        super(null);
    }

    private ImageView voiceIcon;

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_openVoice)
    private void onVoiceClick(boolean isOpen) {
        // startSecond runs on the default window, and the icon is then redrawn from the sound
        // state the presenter reports afterwards.
        presenter.startSecond(PlayConstants.DEFAULT_INDEX);
        updateVoiceIcon(presenter.isSoundOpen());
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_fastPlay)
    private void onFastPlayClick() {
        // The fast button passes true here, and onSlowPlayClick passes false to the same
        // changeSpeedStep.
        presenter.changeSpeedStep(true);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_stepPlay)
    private void onStepPlayClick() {
        presenter.enterFrameMode();
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_clips)
    private void onClipsClick() {
        presenter.enterRecordFileMode();
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_slowPlay)
    private void onSlowPlayClick() {
        presenter.changeSpeedStep(false);
    }

    public void updateVoiceIcon(boolean isOpen) {
        // Needs voiceIcon from an earlier tap on center_sound.
        voiceIcon.setImageResource(isOpen ? Drawables.center_voice_on_new : Drawables.center_voice_off_new);
    }

    @Override
    public void onClick(View v) {
        // Ids that match no branch do nothing.
        int id = v.getId();
        if (id == Ids.play_pause) {
            // The PlaybackPresenter2 is used as a PlayPresenter3 so getPlayState can be read.
            PlayPresenter3 playPresenter = presenter;
            // With no player in the window (play state -1) the tap returns before the report is
            // uploaded, so ignored taps are not counted.
            if (playPresenter != null && playPresenter.getPlayState() == -1) {
                return;
            }
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.playback_stop_start.toString());
            // Reached for any play state other than -1, after the report has been uploaded.
            presenter.togglePlay();
        } else if (id == Ids.step_play) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.playback_frame.toString());
            onStepPlayClick();
        } else if (id == Ids.fast_play) {
            onFastPlayClick();
        } else if (id == Ids.slow_play) {
            onSlowPlayClick();
        } else if (id == Ids.clips) {
            // 片段列表
            onClipsClick();
        } else if (id == Ids.center_sound) {
            // 回放声音
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.playback_sound.toString());
            // Stored before onVoiceClick so the icon redraw lands on the tapped sound button.
            voiceIcon = (ImageView) v;
            onVoiceClick(presenter.isSoundOpen());
        } else if (id == Ids.speed) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.playback_speed.toString());
            presenter.refreshPlayingView();
        } else if (id == Ids.switch_screen) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.playback_switch_screen.toString());
            // The report is uploaded before switchScreen on every switch tap.
            presenter.switchScreen();
        }
    }

}
