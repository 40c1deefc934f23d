/*
 * Cloud-playback view contract built on PlayBaseView, so implementers inherit the volume, talk,
 * PTZ and sync-mode callbacks plus the whole play-window contract; every method declared here is
 * abstract and returns nothing.
 */
package app.playback.contract;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;

public interface CloudPlayView extends PlayBaseView {
    void setCloudIndex(int index);

    void setCloudVisible(boolean visible);

    void setCloudStatus(int status);

    void onCloudEnd();

    void setCloudSound(boolean enabled);

    void setCloudProgress(int progress);

    void showCloudMessage(String message, boolean visible);

    void setCloudEnabled(boolean enabled);

    void bindCloudDevice(DeviceEntity device, boolean islandscape);

    void setCloudFlags(boolean enabled, boolean islandscape);

    void hideCloud();

    void setCloudWindow(int index);

    void showCloudTip();

    void setCloudPlaying(boolean playing);

    void setCloudMuted(boolean muted);

    void setCloudCount(int count);
}
