/*
 * Routes taps on the landscape playback bottom bar to the playback presenter by view id. The
 * snapshot, frame, second and fisheye actions all target PlayConstants.DEFAULT_INDEX. The only
 * state kept here is the play-second button, whose icon mirrors the presenter's second-play flag.
 */
package com.mm.android.chb.playphone.playback.camera.controlviews.land;

import android.view.View;
import android.widget.ImageView;

import com.mm.android.chb.playmodule.base.BaseAutoHideView;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter2;
import com.galtedex.core.ui.timebar.DateSeekBar;

import app.ids.DrawableRes2;
import app.ids.IdRes2;

/**
 * 类说明：横屏下回放的底部控制条
 */
public class PBBottomControlViewHor extends BaseAutoHideView {
    private DateSeekBar landDateSeekBar;
    /**
     * Taken from the clicked view on a start-second tap; updatePlayIcon dereferences it, so that
     * tap must come first.
     */
    private ImageView playButton;

    PlaybackPresenter2 presenter;

    public DateSeekBar getLandDateSeekBar() {
        return landDateSeekBar;
    }

    public void updatePlayIcon(boolean isPlaying) {
        if (isPlaying) {
            playButton.setImageResource(DrawableRes2.ic_land_second_on);
        } else {
            playButton.setImageResource(DrawableRes2.ic_land_second_off);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == IdRes2.iv_land_fast_reverse) {
            presenter.fastReverse();
        } else if (viewId == IdRes2.iv_land_snapshot) {
            presenter.snapshot(PlayConstants.DEFAULT_INDEX);
        } else if (viewId == IdRes2.iv_land_play_frame) {
            presenter.playFrame(PlayConstants.DEFAULT_INDEX);
        } else if (viewId == IdRes2.iv_land_start_second) {
            // The icon is read from isSecondStarted after startSecond has run, so it shows the
            // state the presenter ended up in.
            playButton = (ImageView) v;
            presenter.startSecond(PlayConstants.DEFAULT_INDEX);
            updatePlayIcon(presenter.isSecondStarted());
        } else if (viewId == IdRes2.iv_land_fisheye) {
            // Passes true when the window is not yet in fisheye mode and false when it is, so each
            // tap flips the mode.
            presenter.toggleFisheyeMode(PlayConstants.DEFAULT_INDEX, (presenter.getWindowMode() != PlayHelper.WindowMode.fisheye));
        } else if (viewId == IdRes2.iv_land_record_list) {
            presenter.reloadRecordList();
        } else if (viewId == IdRes2.iv_land_play) {
            presenter.togglePlay();
        } else if (viewId == IdRes2.iv_land_speed_down) {
            // false steps the speed down and true steps it up.
            presenter.changeSpeedStep(false);
        } else if (viewId == IdRes2.iv_land_speed_up) {
            presenter.changeSpeedStep(true);
        } else if (viewId == IdRes2.iv_land_frame_mode) {
            presenter.enterFrameMode();
        } else if (viewId == IdRes2.iv_land_refresh_playing) {
            presenter.refreshPlayingView();
        } else if (viewId == IdRes2.iv_land_refresh) {
            presenter.refreshView();
        } else if (viewId == IdRes2.iv_land_playback_start) {
            presenter.onPlaybackStarted();
        }
    }

    protected PBBottomControlViewHor() {
        super(null, null);
    }
}
