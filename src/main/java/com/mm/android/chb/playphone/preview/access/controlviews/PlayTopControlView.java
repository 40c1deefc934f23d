/*
 * Top control bar for the preview. It inflates its layout, wires four image buttons (talk, stream
 * switch, live and record) to this view, and forwards their clicks to the TalkPresenter given
 * through setPresenter, which onClick and refreshState use without a null check. State flows back
 * either through the public setters or through refreshState. refreshState reads the presenter's
 * dispatch mode and playing flag and shows them as the selected state of the stream and live
 * buttons, rather than as icon changes.
 */
package com.mm.android.chb.playphone.preview.access.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.ids.IdRes2;
import app.ids.ViewIds;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.mvp.presenter.TalkPresenter;
import com.mm.android.mobilecommon.utils.UIUtils;

public class PlayTopControlView extends BaseView {


    /**
     * Package-visible, unlike the button fields; within this class it is assigned only in
     * setPresenter.
     */
    TalkPresenter<?, ?> presenter;
    private ImageView liveButton;
    private ImageView playPauseButton;
    private ImageView recordButton;
    private ImageView voiceButton;

    public PlayTopControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(ViewIds.playTopControlLayout, this);
        bindViews();
    }

    private void restoreLiveState() {
        presenter.togglePlayOrStop();
        setLiveSelected(presenter.isPlaying());
    }


    private void bindViews() {
        voiceButton = (ImageView) findViewById(IdRes2.voiceButton);
        playPauseButton = (ImageView) findViewById(IdRes2.playPauseButton);
        // The live button is bound to the playButton id, which is why onClick matches
        // IdRes2.playButton to toggle live play.
        liveButton = (ImageView) findViewById(IdRes2.playButton);
        recordButton = (ImageView) findViewById(IdRes2.recordButton);

        voiceButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        liveButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
    }

    // true disables the live button and dims it
    public void setLiveEnabled(boolean enabled) {
        // Example: enabled true leaves the button disabled at alpha 0.5 and unselected; enabled
        // false re-enables it at full alpha.
        liveButton.setEnabled(!enabled);
        float alpha = enabled ? 0.5F : 1.0F;
        liveButton.setAlpha(alpha);
        if (enabled) {
            liveButton.setSelected(false);
        }
    }

    public void setPresenter(TalkPresenter<?, ?> clipAndAlarmPresenter) {
        this.presenter = clipAndAlarmPresenter;
    }

    public void refreshState() {
        // Selected means the sub stream; any other dispatch mode leaves the button unselected.
        setPlayPauseSelected(presenter.getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
        setLiveSelected(presenter.isPlaying());
    }

    public void setLiveSelected(boolean capture) {
        liveButton.setSelected(capture);
    }

    public void setPlayPauseSelected(boolean playSub) {
        playPauseButton.setSelected(playSub);
    }

    /**
     * Has the same effect as setLiveSelected: both set only the selected state of the live button.
     */
    public void setLiveActive(boolean active) {
        liveButton.setSelected(active);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes2.voiceButton) {
            presenter.toggleTalk(PlayConstants.DEFAULT_INDEX);
        } else if (IdRes2.playPauseButton == id) {
            if (!presenter.isPlaying()) {
                return;
            }
            // Main becomes sub, and any other mode becomes main; the button's selection is updated
            // only by refreshState or setPlayPauseSelected.
            int sub = presenter.getDispatchMode() == StreamTypeDispatcher.streamTypeMain ? StreamTypeDispatcher.streamTypeSub : StreamTypeDispatcher.streamTypeMain;
            presenter.setDisplayMode(sub);
        } else if (IdRes2.playButton == id) {
            // A fast second tap is dropped, so a burst of taps toggles live play only once.
            if (UIUtils.isFastDoubleClick()) {
                return;
            }
            restoreLiveState();
        } else if (IdRes2.recordButton == id) {
            presenter.toggleRecord(PlayConstants.DEFAULT_INDEX);
        }
    }


}
