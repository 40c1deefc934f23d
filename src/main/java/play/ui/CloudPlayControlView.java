/*
 * Extends the play control view with calls for cloud devices. A caller hands the view a
 * DeviceEntity, sets which cloud controls show (talk, fish-eye, PTZ, record, zoom, mute, stream
 * type), and reports playback events such as start, stop, refresh, seek, progress and window
 * changes. Only onCloudAction has a default body, so each implementer must supply every other
 * call.
 */
package play.ui;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;

public interface CloudPlayControlView extends PlayControlView {
    void setCloudDevice(DeviceEntity cloudDevice, boolean changeStream);

    void setCloudControls(boolean talking, boolean selectable);

    void setCloudFishEye(boolean fishEye);

    void setCloudPtz(boolean supportPtz);

    void setCloudRecordEnabled(boolean enabled);

    void setCloudZoom(boolean zoom);

    void setCloudMute(boolean sound);

    void setCloudStreamType(int streamType);

    void onCloudStop();

    void onCloudStart();

    void onCloudRefresh();

    void onCloudChannelSelected(int channel);

    void onCloudSeek(int checkSize);

    void onCloudProgress(int size);

    void onCloudStreamChanged(String streamType, boolean supportCaptureStream);

    void onCloudWindowChange(int windowNum);

    /** A cloud control action finished; views that show no cloud controls ignore it. */
    default void onCloudAction(int action) {
    }
}
