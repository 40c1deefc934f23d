/*
 * Presenter contract for playback. It opens, checks and closes a Device, sets credentials,
 * password, device type, auto-play and per-channel state, and reports whether playback is running
 * and how many channels there are.
 */
package app.contract2;

import android.content.Context;
import android.os.Bundle;

import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface PlaybackPresenter2 extends IBasePresenter {
    void closeDevice();

    /**
     * openDevice needs an Android Context along with the Device, while checkDevice takes the
     * Device alone.
     */
    void openDevice(Device device, Context context);

    void setAutoPlay(boolean enabled);

    /**
     * Pairs an int channel index with a boolean, one channel per call.
     */
    void setChannelState(int channelIndex, boolean enabled);

    /**
     * Password comes first and device id second; both are Strings, so a swapped call still
     * compiles.
     */
    void setCredentials(String password, String deviceId);

    /**
     * Takes the nested DeviceType type declared inside DeviceConstantHelper.
     */
    void setDeviceType(DeviceConstantHelper.DeviceType deviceType);

    void setPassword(String password);

    void resetPlayer();

    boolean isPlaybackRunning();

    int getChannelCount();

    /**
     * Takes an Android Bundle with an int request code.
     */
    void startPlay(Bundle bundle, int requestCode);

    void checkDevice(Device device);
}
