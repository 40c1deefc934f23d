/*
 * View contract for PTZ control. It extends SyncPlayView with panel show and hide, speed, seek bar
 * progress, step and preset calls.
 */
package app.play.view;

public interface PtzPlayView extends SyncPlayView {
    void hideTalkButton();

    void hidePtzPanel();

    void stopPtz();

    void setSeekBarProgress(float progress);

    void showPtzPanel();

    void onPtzStep(int iStep, int action, int horisolatePTZ);

    void setPtzSpeed(int speed, int p);

    void setPresetIndex(int presetIndex);

    void showPresetName(String name);
}
