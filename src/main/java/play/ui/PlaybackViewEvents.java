package play.ui;

import com.talberel.autonet.dhcorecommon.bean.GetResolutionResp;

/**
 * View callbacks for playback screens. It extends PlayControlView and, through it, PlayBaseView,
 * so an implementer must cover all three contracts.
 */
public interface PlaybackViewEvents extends PlayControlView {

    /**
     * The default body is empty, so toolbar updates are ignored unless an implementation overrides
     * this.
     */
    default void updateToolbar(boolean b, boolean needHide) {
    }

    void onPlayStopped();

    void setSoundOn(boolean bSoundOn);

    void updateWindowStatus(int windowIndex, boolean isFirstBind);

    void onRecordStart();

    void setRecordingState(boolean recordingState);

    void showErrorMessage(String message);

    void onWindowChanged(int windowIndex);

    void setPtzEnabled(boolean enable);

    void setTalkEnabled(boolean enable);

    void onPlayStarted();

    void setSnapEnabled(boolean enable);

    /**
     * The record search state of a window (PlaybackRecordPresenter2 calls it with the window, a
     * code 8001-8003 and the sub index); views that show no record search ignore it.
     */
    default void onDateChanged(int year, int month, int day) {
    }

    void onResolutionLoaded(int tag, GetResolutionResp.DataBean data);

    void onPlayFinished();

    void onRetry();

    void setWindowIndex(int windowIndex);

    void onSpeedChanged(int iSpeed);

    void onLiveStart();

    void onStreamChanged(String streamName, boolean bInterrupt);

    void setFishEyeEnabled(boolean isFisheye);

    void setControlsVisible(boolean isFullScreen, boolean isStopByUser);

    void setStreamType(int mode);

    void setPrivacyFailed(int windowNum);

    /**
     * Same signature as PlaySeekView.setSeekBarProgress, so a class implementing both interfaces
     * provides this once.
     */
    void setSeekBarProgress(float percent);

    void onSnapshotSaved(String path, boolean isSave);

    void onPlayPaused();

    void onDeviceOffline();

    void setAudioMuted(boolean muted);

    /** The window's channels changed (played or replaced); views that show no channel list ignore it. */
    default void onChannelsChanged() {
    }

    /** A window opened or closed; views that keep no control state ignore it. */
    default void refreshControls() {
    }

    /** The sound lock state of the selected window; views with no lock mark ignore it. */
    default void showLockState(int state) {
    }

    /** The selected window's channel has two locks (PlayPresenter2.updateSoundState); views with no lock mark ignore it. */
    default void onStreamError() {
    }
}
