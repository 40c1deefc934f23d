/*
 * Camera callbacks for a view; extending PlayerStateView means implementers must also supply every
 * player-state and play-window method.
 */
package app.playback.contract;

import androidx.annotation.NonNull;

import com.android.dhsdk.play.camera.inner.Camera;

import java.util.Date;

import app.playback.model.RecordCell;

public interface CameraView extends PlayerStateView {

    void setCameraName(String deviceName, int channelType);

    void setCameraIndex(int currentCamera);

    void setCameraEnabled(boolean isLandscape);

    void setCameraMode(int channelCount);

    /**
     * Only the camera argument is marked NonNull; recordCell and both string arrays carry no
     * nullness annotation.
     */
    void setCameraConfig(@NonNull Camera camera, RecordCell recordCell, String[] allDefinition, String[] allFps);

    void setCameraStream(String streamType, int time);

    void bindCamera(int winIndex, Camera camera);

    void onCameraSearch(Date startDate, String endDate, int recordMode);

    int getCameraCount();

    void onCameraAlert(int msgType, String message);

    void onCameraReady();

}
