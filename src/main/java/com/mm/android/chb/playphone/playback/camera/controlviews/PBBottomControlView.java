/*
 * Routes taps on the playback bottom bar to a PlaybackPresenter2 by view id, with one branch each
 * for screenshot, record, voice, fisheye, close-all and clips. onClick uploads a
 * DHPerformanceEngine report for most branches and then calls a private handler that carries a
 * ClickEvent type and forwards to the presenter. Every presenter call that takes a window index
 * passes PlayConstants.DEFAULT_INDEX. The presenter field is read by all handlers, so it must be
 * assigned before the first tap, and the voice icon is tracked through the tapped view itself.
 */
package com.mm.android.chb.playphone.playback.camera.controlviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter2;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.DHPerformanceEngine;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEvent;

import res.Drawables;
import res.Ids;

public class PBBottomControlView extends LinearLayout implements View.OnClickListener{

    PlaybackPresenter2 presenter;

    protected PBBottomControlView() {
        super(null);

    }

    private ImageView voiceIcon;

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_openVoice)
    private void onVoiceClick(boolean isOpen){
        // The icon is redrawn from presenter.isSoundOpen(), read after startSecond returns, so it
        // shows the state the presenter reports rather than the isOpen argument.
        presenter.startSecond(PlayConstants.DEFAULT_INDEX);
        updateVoiceIcon(presenter.isSoundOpen());
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_screenshot)
    private void onScreenshotClick() {
        presenter.snapshot(PlayConstants.DEFAULT_INDEX);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_closeAll)
    private void onCloseAllClick() {
        presenter.reloadRecordList();
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_fisheye)
    private void onFisheyeClick() {
        // Passes true when the window is in any mode other than fisheye and false when it already
        // is, so repeated taps switch back and forth.
        presenter.toggleFisheyeMode(PlayConstants.DEFAULT_INDEX, presenter.getWindowMode() != PlayHelper.WindowMode.fisheye);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_recording)
    private void onRecordClick(boolean isStop) {
        presenter.pbRecordType(PlayConstants.DEFAULT_INDEX);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_clips)
    private void onClipsClick() {
        presenter.enterRecordFileMode();
    }

    public void updateVoiceIcon(boolean isOpen) {
        // Relies on voiceIcon having been set by onClick from the voice button.
        voiceIcon.setImageResource(isOpen ? Drawables.bottom_voice_on : Drawables.bottom_voice_off);
    }

    @Override
    public void onClick(View v) {
        // An id that matches no branch falls through with no report and no presenter call.
        int id = v.getId();
        if (id == Ids.bottom_screenshot) {
            // 回放截图
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.playback_screenshots.toString());
            onScreenshotClick();
        } else if (id == Ids.bottom_record) {
            // 回放录像
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.playback_record.toString());
            LogUtil.d("V1.99.430", "DTS003429600 mPresenter.isRecording()");
            // presenter.isRecording() is read before pbRecordType runs, so the value passed is the
            // state at tap time.
            onRecordClick(presenter.isRecording());
        } else if (id == Ids.bottom_voice) {
            // 回放声音
            voiceIcon = (ImageView) v;
            // voiceIcon is assigned from the tapped view just above, so the updateVoiceIcon call
            // inside this handler redraws the voice button itself.
            onVoiceClick(presenter.isSoundOpen());
        } else if (id == Ids.bottom_fisheye) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.playback_fisheye.toString());
            onFisheyeClick();
        } else if (id == Ids.bottom_close_all) {
            // 关闭所有
            onCloseAllClick();
        } else if (id == Ids.clips) {
            // 片段列表
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.playback_shear.toString());
            onClipsClick();
        }
    }
}
