/*
 * Control-bar view contract on top of PlayBaseView, covering play, record, mute, talk, resolution,
 * progress and per-window state updates.
 */
package app.playback.contract;

import com.talberel.autonet.dhcorecommon.bean.GetResolutionResp;

public interface PlayControlView extends PlayBaseView {

    void setPlaying(boolean playing);

    void setRecording(boolean recording);

    void hidePlayBar();

    void setMuted(boolean muted);

    /**
     * The config argument is the nested DataBean of GetResolutionResp, so every implementer
     * depends on that response class.
     */
    void setResolution(int resolution, GetResolutionResp.DataBean config);

    void setButtonsEnabled(boolean vtr, boolean record);

    void setTalking(boolean talking);

    void clearPlay();

    void setDeviceIndex(int index);

    void refresh();

    void setWindowSelected(int index, boolean selected);

    void setFullScreen(boolean fullScreen);

    /**
     * Time arrives split into hour, minute and second ints rather than as one timestamp.
     */
    void updateTime(int hour, int minute, int second);

    void setSeekBarProgress(float progress);

    void onProgress(int progress);

    void showLoading();

    void updateSnapshot();

    /**
     * Empty default; every other method declared here is abstract and must be implemented.
     */
    default void onPlayStateChanged(boolean playing, boolean recording) {}

    void showTip(String text, boolean visible);

    void setRecordEnabled(boolean enabled);

    void setPtzEnabled(boolean enabled);

    void setPrivacyFailed(int windowIndex);

    void setRecordFailed(int windowIndex);

    void onPlayEnd();

    void hideControls();

    void resetView();

    void setTitle(String title, boolean visible);

    void showMessage(String message);

    void onWindowChanged(int index);
}
