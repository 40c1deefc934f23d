/*
 * Device-level callbacks of a PTZ-capable play screen: visibility, enabled state, loading, name
 * and message text, login result, online status and device info with an autoplay flag.
 */
package app.playback.ui;

import com.mm.android.care.common.entity.cloud.DeviceEntity;

public interface DevicePlayView extends PtzPlayView {
    void setDeviceVisible(boolean isVisible);

    void setDeviceEnabled(boolean isEnable);

    void onDeviceCleared();

    void showDeviceMessage(String data);

    void onDeviceLoginResult(String deviceId, String deviceSn, boolean isSuccess);

    void setDeviceLoading(boolean isLoading);

    void showDeviceName(String data);

    void onDeviceInfo(DeviceEntity device, boolean autoplay);

    void onDeviceIndex(int channel);

    void onDeviceStatus(String deviceSn, boolean isOnline);

    void onDeviceLoaded();

    void onDeviceRefresh();

    /**
     * This int overload sits next to ChannelPlayView's ChannelEntity version, so a class
     * implementing both must provide both methods.
     */
    void onChannelSelected(int channel);

    void setDeviceControlsEnabled(boolean isEnable);
}
