/*
 * Draws an auto-hiding bottom bar over a play window, with stream, split, audio and more buttons
 * whose taps go through one onClick to a BasePlayPresenter2. setPresenter stores the presenter and
 * also adjusts the layout: with a PlayDoorPresenter only the stream button stays, pinned to the
 * right. The stream button's icon comes either from a named stream type string or from main and
 * sub flags with availability. setPresenter must run before taps or refreshState.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.playmodule.base.BaseAutoHideView;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.helper.DualEyeUtilKt;
import com.mm.android.playmodule.helper.PlayFeatureSupport;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.mvp.presenter.BasePlayPresenter2;
import com.mm.android.playmodule.mvp.presenter.PlayDoorPresenter;

import resources5.DrawableIds;
import resources5.LayoutRes2;
import resources5.ViewIds;

import app.event2.ActionEvent;
import app.playback.ui.TalkPlayView;

public class PlayWindowBottomControlView extends BaseAutoHideView {
    private ImageView streamButton;
    private ImageView splitButton, audioButton, moreButton;

    BasePlayPresenter2 presenter;

    public PlayWindowBottomControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init2(context);
    }

    private void init2(Context context) {
        // Inflates the bar's layout into this view first, so bindViews can find the four buttons.
        LayoutInflater.from(context).inflate(LayoutRes2.windowBottomControl, this);
        bindViews();
    }

    private void bindViews() {
        streamButton = findViewById(ViewIds.bottomStreamButton);
        splitButton = findViewById(ViewIds.bottomSplitButton);
        audioButton = findViewById(ViewIds.bottomAudioButton);
        moreButton = findViewById(ViewIds.bottomMoreButton);


        streamButton.setOnClickListener(this);
        splitButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    private void toggleAudio() {
        // Audio can only be toggled when the presenter also implements TalkPlayView. The new value
        // is the opposite of the button's current selection, and the selection itself is updated
        // elsewhere through setAudioSelected.
        if (presenter instanceof TalkPlayView) {
            ((TalkPlayView) presenter).setTalkPlayEnabled(!audioButton.isSelected());
        }
    }

    private void switchStream(String name) {
        // Resets the split mode to the presenter's default, then redraws the split button as
        // enabled from the mode the presenter now reports.
        presenter.setSpliteMode(presenter.getDefaultSpliteMode());
        updateSplitButton(presenter.getSpliteMode(), true);
    }

    private void onPlayClick() {
        if (!presenter.isPlaying()) {
            return;
        }

        // Dual-eye or VQS windows post an unavailable event instead of switching. Otherwise the
        // target flips main to sub, and any other value to main.
        if (PlayFeatureSupport.isDualEyeOrVqs(presenter.getWindowInfo(presenter.getSelectedIndex()))) {
            PlayHelper.postEvent(ActionEvent.streamSwitchUnavailableAction);
            return;
        }

        int streamType = presenter.getPlayStreamType();
        int targetType = streamType == StreamDispatcher.mainStreamType ?
                StreamDispatcher.subStreamType : StreamDispatcher.mainStreamType;
        presenter.setTalkVolume(targetType);
    }

    public void updateStreamIcon(String currentStreamType) {
        int resId = DualEyeUtilKt.getStreamIconRes(currentStreamType);
        streamButton.setImageResource(resId);
    }

    public void setAudioVisible(boolean isVisible) {
        audioButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setPresenter(BasePlayPresenter2 presenter) {
        this.presenter = presenter;
        // A door presenter hides the split, audio and more buttons. The stream button is then
        // aligned to the parent's right edge, using -1, which is RelativeLayout.TRUE; the cast
        // assumes its parent is a RelativeLayout.
        if (this.presenter instanceof PlayDoorPresenter) {
            splitButton.setVisibility(GONE);
            audioButton.setVisibility(GONE);
            moreButton.setVisibility(GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) streamButton.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            streamButton.setLayoutParams(layoutParams);

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.bottomStreamButton) {
            onPlayClick();
        } else if (id == ViewIds.bottomSplitButton) {
            switchStream(presenter.getDefaultSpliteMode().name());
        } else if (id == ViewIds.bottomAudioButton) {
            toggleAudio();
        } else if (id == ViewIds.bottomMoreButton) {
            presenter.startAll();
        }
    }

    public void refreshState() {
        // The stream button is treated as usable only while isWindowReady returns false for the
        // selected window.
        onPlayStateChanged(presenter.isPlaying());
        boolean isPreview = presenter.getPlayMode() == PlayHelper.PlayMode.preview;
        boolean isMain = presenter.getPlayStreamType() == StreamDispatcher.subStreamType;
        updateStreamButton(isPreview, isMain, !presenter.isWindowReady(presenter.getSelectedIndex()));
    }


    public void setIconDisable(boolean disable) {
        // Only the stream button is dimmed to 30% and disabled; the other three buttons are not
        // touched.
        float alpha = disable ? 0.3f : 1.0f;
        boolean enable = !disable;
        streamButton.setAlpha(alpha);
        streamButton.setEnabled(enable);
    }

    public void onPlayStateChanged(boolean isPlaying) {
    }

    public void setAudioSelected(boolean isSelected) {
        if (null != audioButton) {
            audioButton.setSelected(isSelected);
        }
    }

    public void updateSplitButton(PlayHelper.SpliteMode mode, boolean enable) {
        // Only the one and four modes change the icon; any other mode keeps the current image,
        // though selected and enabled are still updated.
        switch (mode) {
            case one:
                splitButton.setImageResource(enable ? DrawableIds.splitOne : DrawableIds.splitDisabled);
                break;
            case four:
                splitButton.setImageResource(enable ? DrawableIds.splitFour : DrawableIds.splitDisabled);
                break;
            default:
                break;
        }
        splitButton.setSelected(false);
        splitButton.setEnabled(enable);
    }

    public void updateStreamButton(boolean isPreview, boolean isMain, boolean enable) {
        LogUtil.d("updateStreamBtn：" + isMain);

        // A non-empty named stream type sets enabled to isPreview && enable and takes its icon
        // from DualEyeUtilKt, then returns early. The flag-based path below only swaps the image
        // and leaves the enabled state unchanged.
        String currentStreamType = presenter.getStreamType(presenter.getSelectedIndex());
        if (!TextUtils.isEmpty(currentStreamType)) {
            streamButton.setEnabled(isPreview && enable);
            updateStreamIcon(currentStreamType);
            return;
        }

        if (!isPreview || !enable) {
            streamButton.setImageResource(isMain ? DrawableIds.streamSwitchedDisabled : DrawableIds.streamDefaultDisabled);
        } else {
            streamButton.setImageResource(isMain ? DrawableIds.streamSwitched : DrawableIds.streamDefault);
        }
    }
}
