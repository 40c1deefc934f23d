/*
 * Adds playback behaviour to the shared play fragment. initView also sets up a speed control that
 * starts hidden and is bound to the presenter. stopPlayback resets the stream, closes the player,
 * refreshes the windows and stops the floating window. A result for request 120 restores presenter
 * state and then reapplies the speed. The presenter is told on every resume, and the firstStart
 * flag makes each start after the first restart the floating window.
 */
package com.mm.android.chb.playmodule.playback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ids.IdRes2;

import com.mm.android.chb.playmodule.base.BasePlayFragment;
import com.mm.android.chb.playmodule.mvp.presenter.BasePlaybackPresenter;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlaySpeedSetView;
import com.mm.android.chb.playphone.views.FloatPlayWindow;

import java.util.Date;

import play.ui.PlaybackBaseView;
import play.ui.PlayPresenterExt;

public abstract class BasePlaybackFragment<T extends PlayPresenterExt> extends BasePlayFragment<T>
        implements PlaybackBaseView {

    protected FloatPlayWindow floatPlayWindow;
    /**
     * Stays true until the first onStart, so the initial start does not restart the floating
     * window but every later start does.
     */
    private boolean firstStart = true;

    /**
     * Runs from initView after super.initView, so the view hierarchy already exists; mPresenter
     * must be a BasePlaybackPresenter for the cast to succeed.
     */
    private void initSpeedView(View view) {
        playSpeedSetView = (PlaySpeedSetView) view.findViewById(IdRes2.speed_set_view);
        playSpeedSetView.setVisibility(View.GONE);
        playSpeedSetView.setPresenter((BasePlaybackPresenter) mPresenter);
    }

    @Override
    public void onSearchStart() {
        // Closing the player is skipped while playVolumeSetView is null; the speed control is shown
        // either way.
        if (playVolumeSetView != null) {
            onPlayerClosed();
        }
        onSpeedClick();
    }

    @Override
    protected void stopPlayback() {
        // The stream is reset and the player closed before the windows are refreshed; the floating
        // window is stopped only when one has been assigned.
        onStreamReset();
        onPlayerClosed();
        mPresenter.refreshWindows();
        if (floatPlayWindow != null) {
            floatPlayWindow.stopPlay();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initSpeedView(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 120 is handled here; a null intent or null extras return early and
        // leave the presenter state unchanged.
        if (requestCode == 120) {
            if (data == null) {
                return;
            } else {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // restoreState must run first, because setPlaybackSpeed is given the presenter's
                // selected index as it stands after the restore.
                mPresenter.restoreState(bundle, resultCode, 1);
                int index = mPresenter.getSelectedIndex();
                setPlaybackSpeed(index);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onPresenterResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first start only clears the flag; later starts replay the floating window if one
        // exists.
        if (firstStart) {
            firstStart = false;
        } else {
            if (null != floatPlayWindow) {
                floatPlayWindow.startPlay();
            }
        }
    }

    @Override
    public void setPlaybackDate(Date dateTime) {

    }
}
