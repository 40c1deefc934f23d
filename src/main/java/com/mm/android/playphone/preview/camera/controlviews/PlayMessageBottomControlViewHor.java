/*
 * Runs a landscape bottom bar for message playback whose buttons call a PlaybackPresenter.
 * setPresenter must come before any click or resetToNormalMode. It stores the presenter and
 * immediately syncs the view type, so preview hides the bottom view and playback shows it. Clicks
 * clear windows, refresh the audio state, select the next window, capture, or open the preview
 * page. On reuse-pad devices the camera button is hidden, and hiding this bar posts
 * removeControlViewAction.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.utils.AppConstant;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.playmodule.base.BaseAutoHideView;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.mvp.presenter.PlaybackPresenter;
import com.mm.android.playphone.preview.camera.controlviews.land.PlayBottomControlViewHor;

import resources5.DrawableIds;
import resources5.LayoutRes2;
import resources5.ViewIds;

import app.event2.ActionEvent;

public class PlayMessageBottomControlViewHor extends BaseAutoHideView {
    private Context context;

    private View overlayView;
    private View bottomView;
    private ImageView audioButton;

    private PlaybackPresenter presenter;

    private ImageView leftButton;
    private ImageView rightButton;
    private ImageView cameraButton;

    private TextView titleText;

    private String liveFunctions;

    /**
     * Read by toggleControlView; starts as normal.
     */
    private PlayBottomControlViewHor.Mode currentMode = PlayBottomControlViewHor.Mode.normal;

    public PlayMessageBottomControlViewHor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void initLayout(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(LayoutRes2.playMessageBottomControlLayoutHor, this);
        initViews();
    }

    private void initExtras() {
    }

    private void initViews() {
        bottomView = findViewById(ViewIds.messageBottomView);
        bottomView.setOnClickListener(this);
        overlayView = findViewById(ViewIds.messageOverlayView);
        // Read once from the provider while binding views.
        liveFunctions = ProviderManager.getDMSSMainProvider().getLiveFunctions();

        cameraButton = findViewById(ViewIds.messageCameraButton);

        rightButton = findViewById(ViewIds.messageRightButton);
        leftButton = findViewById(ViewIds.messageLeftButton);
        audioButton = findViewById(ViewIds.messageAudioButton);
        titleText = findViewById(ViewIds.messageTitleText);

        // The camera button is GONE on reuse-pad devices, though its click listener is still set
        // below.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            cameraButton.setVisibility(GONE);
        }

        cameraButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);

        initExtras();
    }

    public void setRightButtonSelected(boolean selected) {
        rightButton.setSelected(selected);
    }

    /**
     * Updates the right button, not audioButton, setting its selected state and audio icon
     * together.
     */
    public void setAudioSelected(boolean selected) {
        rightButton.setSelected(selected);
        int iconResId = selected ? DrawableIds.audioSelectedIcon : DrawableIds.audioNormalIcon;
        rightButton.setImageResource(iconResId);
    }

    public void setTalkbackEnabled(boolean selected) {
    }

    @Override
    public void toggleControlView() {
        // In pir or rainbrush mode, toggling is ignored; otherwise the auto-hide base handles it.
        if (this.currentMode == PlayBottomControlViewHor.Mode.pir || this.currentMode == PlayBottomControlViewHor.Mode.rainbrush) {
            return;
        }
        super.toggleControlView();
    }

    public void setPtzEnabled(boolean b) {
    }

    public void setRainbrushEnabled(boolean b) {
    }

    public void setPirEnabled(boolean b) {
    }

    public void setMode(PlayBottomControlViewHor.Mode mode) {
    }

    /**
     * Makes the audio, left and right buttons visible; the log line reports focusState.
     */
    public void showCctvPlaybackMode(boolean isInvalidWindow, int focusState) {
        LogUtil.d("PlayTopMessage", "changeToCctvPlaybackMode windowWidth:" + focusState);
        audioButton.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.messageCameraButton) {
            // Both the camera button and the bottom view stop the page's windows, keeping their
            // playback positions. The bottom view also opens the preview page.
            presenter.clearWindows();
        } else if (id == ViewIds.messageRightButton) {
            refreshAudioState();
        } else if (ViewIds.messageLeftButton == id) {
            presenter.selectNextWindow(PlayConstants.invalidValue);
        } else if (ViewIds.messageAudioButton == id) {
            presenter.captureByApi(PlayConstants.invalidValue);
        } else if(id == ViewIds.messageBottomView){
            presenter.clearWindows();
            PlayHelper.postEvent(ActionEvent.playGoToPreviewPageEvent);
        }
    }

    /**
     * Closes the window for PlayConstants.invalidValue first, then reads whether the selected
     * audio is open, so the right button reflects the state after closing.
     */
    private void refreshAudioState() {
        presenter.closeWindow(PlayConstants.invalidValue);
        boolean isLoaded = presenter.isSelectedAudioOpen();
        setAudioSelected(isLoaded);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only the change to GONE posts the event; INVISIBLE does not.
        if (visibility == GONE) {
            if(ProviderManager.getDMSSLocalDataProvider().isReusePad()){
                PlayHelper.postEvent(ActionEvent.removeControlViewAction);
            }
        }
    }

    public void setPresenter(PlaybackPresenter presenter) {
        this.presenter = presenter;
        refreshViewType();
    }

    public void setHandler(Handler handler) {

    }

    public void resetToNormalMode() {
        setMode(PlayBottomControlViewHor.Mode.normal);
        // Talkback is enabled only when the presenter plays the sub stream.
        boolean talkable = presenter.getPlayStreamType() == StreamDispatcher.subStreamType;
        setTalkbackEnabled(talkable);
    }

    /**
     * Writes the view type back to the presenter as well as setting visibility; INVISIBLE in
     * preview keeps the bottom view's space in the layout.
     */
    public void setPreviewMode(boolean preview) {
        //同步viewType;
        if (preview) {
            presenter.setViewType(AppConstant.ViewType.preview);
            bottomView.setVisibility(View.INVISIBLE);
        } else {
            presenter.setViewType(AppConstant.ViewType.playback);
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reapplies the presenter's current view type so that the bottom view's visibility matches it.
     */
    private void refreshViewType() {
        boolean preview = presenter.getViewType() == AppConstant.ViewType.preview;
        setPreviewMode(preview);
    }

    /**
     * A null token removes every pending callback and message from the given handler.
     */
    public void clearHandlerCallbacks(Handler handler) {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * This enum is separate from PlayBottomControlViewHor.Mode, which currentMode and setMode use.
     */
    public enum Mode {
        ptz,
        rainbrush,
        pir,
        normal
    }
}
