/*
 * A three-button bar for file playback that sends previous, next and play-toggle clicks to a
 * FilePlaybackPresenter. The presenter, or whoever drives the bar, sets the play icon through
 * updatePlayState or setPlaying and dims the previous or next button when it is unavailable.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.FilePlaybackPresenter;

import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.ViewIds;

public class PlayNextLastView extends BaseView {

    private ImageView prevBtn;
    private ImageView nextBtn;
    private ImageView playBtn;

    /**
     * Set through setPresenter. onClick calls it without a null check, so it must be set before
     * any click.
     */
    private FilePlaybackPresenter presenter;

    public PlayNextLastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(ViewIds.play_next_last, this);
        findViews();
    }

    private void findViews() {
        prevBtn = (ImageView) findViewById(IdRes2.prev_btn);
        nextBtn = (ImageView) findViewById(IdRes2.next_btn);
        playBtn = (ImageView) findViewById(IdRes2.play_btn);
        prevBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        playBtn.setOnClickListener(this);
    }

    public void setPresenter(FilePlaybackPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only the STATUS_PLAYING ordinal shows the pause drawable; any other value, including one
     * outside the enum, shows the continue drawable.
     */
    public void updatePlayState(int playState) {
        if (playState == PlayHelper.PlayState.STATUS_PLAYING.ordinal()) {
            playBtn.setImageResource(DrawableRes2.btn_pause);
        } else {
            playBtn.setImageResource(DrawableRes2.btn_continue);
        }
    }

    /**
     * Same two icons, driven by a plain flag instead of a state ordinal.
     */
    public void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            playBtn.setImageResource(DrawableRes2.btn_pause);
        } else {
            playBtn.setImageResource(DrawableRes2.btn_continue);
        }
    }

    /**
     * A disabled button ignores clicks and is dimmed to half opacity; enabling it restores full
     * opacity.
     */
    public void setPrevEnabled(boolean isEnabled) {
        prevBtn.setEnabled(isEnabled);
        prevBtn.setAlpha(isEnabled ? 1.0f : 0.5f);
    }

    public void setNextEnabled(boolean isEnabled) {
        nextBtn.setEnabled(isEnabled);
        nextBtn.setAlpha(isEnabled ? 1.0f : 0.5f);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the id picks previous record, next record
        // or the play toggle.
        super.onClick(v);
        int id = v.getId();
        if (id == IdRes2.prev_btn) {
            presenter.previousRecord();

        } else if (id == IdRes2.next_btn) {
            presenter.nextRecord();
        } else if (id == IdRes2.play_btn) {
            presenter.togglePlay();
        }
    }

}
