/*
 * Device-level view contract on PlayBaseView: it delivers a loaded Device together with two int
 * result codes and toggles sound, audio, stream and loading state.
 */
package app.playback.contract;

import com.mm.android.mobilecommon.entity.db.Device;

public interface PlayDeviceView extends PlayBaseView {
    void onDeviceLoaded(Device device,int opBack,int resType);

    void setSoundOn(boolean b);

    void showDeviceName(String realName);

    void setChannel(int channel);

    void setAudioEnabled(boolean b);

    void setStreamEnabled(boolean b);

    void setLoadingVisible(boolean b);

    void setWindowCount(int v);

}
