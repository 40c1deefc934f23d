/*
 * Broad presenter contract for device settings. It answers state queries such as enabled,
 * supported, online, mode, index and status, and hands out string lists. It takes setters for
 * channel, mode, quality, selection and mute, and issues commands for playback, connection,
 * reboot, cache and config. Three methods take an Android Context; two of them also take an
 * integer id.
 */
package app.contract2;

import android.content.Context;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface DeviceSettingsPresenter extends IBasePresenter {
    boolean isEnabled();

    boolean isSupported();

    /**
     * Here the channel is passed as a String, but setChannel takes an int, so the two forms must
     * not be mixed up.
     */
    String getChannelName(String ch);

    ArrayList<String> getList();

    int getStatus();

    void setEnabled(boolean flag);

    void setRecording(boolean flag);

    void setChannel(int ch);

    void setMode(int mode);

    void setQuality(int q);

    void setSelectedIndex(int i);

    int getMode();

    Device getDevice();

    ArrayList<String> getItems();

    ArrayList<String> getOptions();

    int getIndex();

    void setMute(boolean mute);

    int getChannelCount();

    void startPlayback();

    void stopPlayback();

    void clearCache();

    void connect();

    void disconnect();

    void reboot();

    void saveConfig();

    boolean isOnline();

    void openSettings(Context ctx);

    void showLoading();

    /**
     * Takes a Context plus an integer id, the same parameter shape as openChannelPage.
     */
    void navigateToDetail(Context ctx, int id);

    void refreshStatus();

    void openChannelPage(Context ctx, int id);
}
