/*
 * Shows previous, play/pause and next buttons for file playback and forwards their clicks to a
 * FilePlayPresenter. The constructor inflates the layout, binds the three buttons and makes this
 * view their click listener, so the setters below can be used as soon as it returns. The presenter
 * arrives later through setPresenter and must be set before any button is clicked, because onClick
 * calls it without a null check. Callers keep the play/pause icon in step with playback through
 * either updatePlayState or setPlaying.
 */
package com.mm.android.playphone.pfile.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.mvp.presenter.FilePlayPresenter;

import resources5.DrawableIds;
import resources5.LayoutRes2;
import resources5.ViewIds;

/**
 * 播放控制视图
 * 包含 上一个、播放/暂停、下一个 三个按钮
 */
public class PlayNextLastView extends BaseView {

    private ImageView prevButton;
    private ImageView playButton;
    private ImageView nextButton;

    private FilePlayPresenter presenter;

    public PlayNextLastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes2.playNextLastView, this);
        bindViews();
    }

    private void bindViews() {
        prevButton = (ImageView) findViewById(ViewIds.playPrevButton);
        playButton = (ImageView) findViewById(ViewIds.playPauseButton);
        nextButton = (ImageView) findViewById(ViewIds.playNextButton);

        prevButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    public void setPresenter(FilePlayPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 更新播放状态
     */
    public void updatePlayState(int state) {
        // The int state is compared with the ordinal of STATUS_PLAYING. Every other value,
        // including one outside the enum, shows the not-playing icon.
        if (state == PlayHelper.PlayState.STATUS_PLAYING.ordinal()) {
            playButton.setImageResource(DrawableIds.playingIcon);
        } else {
            playButton.setImageResource(DrawableIds.notPlayingIcon);
        }
    }

    /**
     * 设置播放状态
     */
    public void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            playButton.setImageResource(DrawableIds.playingIcon);
        } else {
            playButton.setImageResource(DrawableIds.notPlayingIcon);
        }
    }

    /**
     * 设置上一个按钮启用状态
     */
    public void setPrevEnabled(boolean enabled) {
        prevButton.setEnabled(enabled);
        // Disabling the button stops its clicks, and the half alpha is the only visual sign of
        // that state. The same rule applies to the next button below.
        prevButton.setAlpha(enabled ? 1.0f : 0.5f);
    }

    /**
     * 设置下一个按钮启用状态
     */
    public void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
        nextButton.setAlpha(enabled ? 1.0f : 0.5f);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Buttons are told apart by view id after the base class has handled the click. A click
        // from any other view does nothing more here.
        int id = v.getId();
        if (id == ViewIds.playPrevButton) {
            presenter.playPrevious();
        } else if (id == ViewIds.playNextButton) {
            presenter.playNext();
        } else if (id == ViewIds.playPauseButton) {
            presenter.togglePlayPause();
        }
    }
}
