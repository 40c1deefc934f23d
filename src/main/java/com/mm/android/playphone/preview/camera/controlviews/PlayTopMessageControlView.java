/*
 * Draws a toolbar that plays messages through a PlaybackPresenter. It binds the sound, snapshot,
 * talk, mode and message buttons plus five panels, and sends taps through one onClick that
 * dispatches by id. updateLayoutForWindow resizes the panels for two window modes. tickCountdown
 * runs a one-second countdown by posting messages to a Handler the caller supplies. setPresenter
 * must run before any tap or refreshState, since the presenter is used without a null check.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.mvp.presenter.PlaybackPresenter;

import resources5.LayoutRes2;
import resources5.ViewIds;

public class PlayTopMessageControlView extends BaseView {
    PlaybackPresenter presenter;
    private View talkButton, snapshotButton, modeButton;
    private View leftPanel, centerPanel, rightPanel, sidePanel, bottomPanel;
    private ImageView soundButton, messageButton;
    /**
     * Starts at the int default of 0; tickCountdown is the only shown code that changes it.
     */
    private int countdown;

    public PlayTopMessageControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes2.topMessageControl, this);
        bindViews();
    }

    private void onSoundClick(boolean isSel) {
        presenter.closeWindow(PlayConstants.invalidValue);
        // The sound button's selection is read back from the presenter after the call, not toggled
        // locally.
        boolean isLoad = presenter.isSelectedAudioOpen();
        setSoundSelected(isLoad);
    }

    private void onCaptureClick() {
        presenter.captureByApi(PlayConstants.invalidValue);
    }

    private void bindViews() {
        soundButton = findViewById(ViewIds.messageSoundButton);
        leftPanel = findViewById(ViewIds.messageLeftPanel);
        snapshotButton = findViewById(ViewIds.messageSnapshotButton);
        centerPanel = findViewById(ViewIds.messageCenterPanel);

        talkButton = findViewById(ViewIds.messageTalkButton);
        rightPanel = findViewById(ViewIds.messageRightPanel);
        modeButton = findViewById(ViewIds.messageModeButton);
        sidePanel = findViewById(ViewIds.messageSidePanel);
        bottomPanel = findViewById(ViewIds.messageBottomPanel);
        messageButton = findViewById(ViewIds.messageButton);

        soundButton.setOnClickListener(this);
        snapshotButton.setOnClickListener(this);
        talkButton.setOnClickListener(this);
        modeButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
    }

    private void onTalkClick(boolean isSel) {
        presenter.toggleTalk(PlayConstants.invalidValue);
    }

    private void onModeClick() {
        // Nothing happens unless the presenter reports playing. The target is the other stream
        // type: main gives sub, and any other value gives main.
        if (!presenter.isPlaying()) {
            return;
        }

        int streamType = presenter.getPlayStreamType();
        int targetType = streamType == StreamDispatcher.mainStreamType ?
                StreamDispatcher.subStreamType : StreamDispatcher.mainStreamType;
        presenter.setTalkVolume(targetType);
    }

    public void updateLayoutForWindow(boolean cctv, int width) {
        LogUtil.d("PlayTopMessage", "changeToCctvPlaybackMode windowWidth:" + width + "--" + width / 5);
        // In cctv mode the left, center, right and bottom panels each get a quarter of the width,
        // using integer division. For example, 1080 gives 270 px, and so does 1081. The side panel
        // is hidden.
        if (cctv) {
            ViewGroup.LayoutParams params = leftPanel.getLayoutParams();
            params.width = width / 4;
            leftPanel.setLayoutParams(params);
            params = centerPanel.getLayoutParams();
            params.width = width / 4;
            centerPanel.setLayoutParams(params);
            params = rightPanel.getLayoutParams();
            params.width = width / 4;
            rightPanel.setLayoutParams(params);
            params = bottomPanel.getLayoutParams();
            params.width = width / 4;
            bottomPanel.setLayoutParams(params);
            sidePanel.setVisibility(GONE);
        } else {
            // Outside cctv mode the left, center, right and side panels are set to 72 dp each and
            // made visible, while the bottom panel keeps whatever width it had before.
            ViewGroup.LayoutParams params = leftPanel.getLayoutParams();
            params.width = UIUtils.dp2px(getContext(), 72.0F);
            leftPanel.setLayoutParams(params);
            leftPanel.setVisibility(VISIBLE);
            params = centerPanel.getLayoutParams();
            params.width = UIUtils.dp2px(getContext(), 72.0F);
            centerPanel.setLayoutParams(params);
            centerPanel.setVisibility(VISIBLE);
            params = rightPanel.getLayoutParams();
            params.width = UIUtils.dp2px(getContext(), 72.0F);
            rightPanel.setLayoutParams(params);
            rightPanel.setVisibility(VISIBLE);
            params = sidePanel.getLayoutParams();
            params.width = UIUtils.dp2px(getContext(), 72.0F);
            sidePanel.setLayoutParams(params);
            sidePanel.setVisibility(VISIBLE);
        }
    }

    public void setPresenter(PlaybackPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each call lowers countdown by one. While it stays above zero, the call runs onTick and
     * queues message code 3001 for 1000 ms later; at zero or below it queues 3002 instead. For
     * example, starting from 2, one call gives 1, onTick(1) and 3001, and the next gives 0 and
     * 3002.
     */
    public void tickCountdown(Handler handler) {
        countdown--;
        int what = 3001;
        if (countdown <= 0) {
            what = 3002;
        } else {
            onTick(countdown, handler);
        }
        // Removing pending messages of that code first keeps at most one of them queued, even if
        // tickCountdown is called twice within a second.
        handler.removeMessages(what);
        handler.sendEmptyMessageDelayed(what, 1000L);
    }

    public void refreshState() {
        // The mode button is selected exactly when the presenter's stream type equals the sub
        // stream type.
        setModeSelected(presenter.getPlayStreamType() == StreamDispatcher.subStreamType);
    }

    public void onAttached(Handler handler) {
    }

    public void onTick(int count, Handler handler) {
    }

    public void onSelectionHint(boolean isSelected) {
    }

    public void onVisibilityHint(boolean isVisible) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.messageSoundButton) {
            onSoundClick(presenter.isSelectedAudioOpen());
        } else if (id == ViewIds.recordButton) {
            presenter.startTalk();
        } else if (id == ViewIds.messageSnapshotButton) {
            onCaptureClick();
        } else if (id == ViewIds.messageTalkButton) {
            onTalkClick(presenter.isSelectedRecording());
        } else if (id == ViewIds.messageModeButton) {
            onModeClick();
        } else if (id == ViewIds.messageButton) {
            presenter.startAll();
        }
    }

    public void setCaptureSelected(boolean isSel) {
        // The null check lets this run even when the layout has no snapshot view.
        if (null != snapshotButton) {
            snapshotButton.setSelected(isSel);
        }
    }

    public void setSoundSelected(boolean isSel) {
        soundButton.setSelected(isSel);
    }

    public void setModeSelected(boolean isMain) {
        modeButton.setSelected(isMain);
    }
}
