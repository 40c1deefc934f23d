/*
 * Presenter contract whose methods are named for live playback, recording, talk, snapshot, sound,
 * stream type, full screen, downloads and opening other screens. Most members are commands with no
 * arguments or boolean queries. State is read back through isPlaying, isRecording, isTalking,
 * isMuted, isConnected and isPreviewing, and through getters for the Device, DeviceEntity,
 * CurWifiInfo and stream type. bindView and bindDevice give the presenter an Android View and a
 * Device, and the open methods take an Android Context.
 */
package app.contract2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.mm.android.mobilecommon.entity.FillLightLightConfigModel;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;
import java.util.List;

public interface LivePlayPresenter extends IBasePresenter {
    /**
     * unInit, closePlayer, release and releasePlayer are separate methods; the interface itself
     * sets no order among them.
     */
    void unInit();

    void resumePlay();

    void bindView(View view);

    void pausePlay();

    boolean isConnected();

    void stopPlay();

    void setPtzEnabled(boolean enable);

    boolean checkLightConfig(FillLightLightConfigModel fillLightLightConfigModel);

    void setPtzMode(boolean isPtzStart);

    void stopRecord();

    /**
     * Takes a String config type and a String array, and returns an int whose meaning the
     * implementation decides.
     */
    int querySetting(String configType, String[] condition);

    void refreshWindow();

    void initPlayer();

    void setSoundEnabled(boolean isOpen);

    void setAudioEnabled(boolean isOpen);

    void switchStream();

    void clearWindow();

    void setMute(boolean isMute);

    CurWifiInfo getWifiInfo();

    boolean isMuted();

    void setSoundOn(boolean isSoundOpen);

    void closePlayer();

    /**
     * getStreamType and setStreamType read and write the same int stream type.
     */
    int getStreamType();

    void setStreamType(int type);

    boolean isPlaying();

    void refreshDevice();

    void release();

    void disableRecord();

    void refreshStatus();

    DeviceEntity getDeviceEntity();

    void showSnapshot();

    void startRecord();

    void enterFullScreen();

    /**
     * Takes three inputs side by side: a list of names, a list of Integer values and a String
     * array. The signature does not tie their lengths together.
     */
    void savePasswrod(ArrayList<String> names, List<Integer> values, String[] items);

    void reconnect();

    void showControls();

    void openSettings(Context context);

    void releasePlayer();

    void setFullScreen(boolean isFullScreen);

    boolean isPreviewing();

    void setCloudEnabled(boolean isOpen);

    void snapshot();

    void openRecordList();

    /**
     * bindDevice and updateDevice2 both accept a single Device.
     */
    void bindDevice(Device device2);

    void exitFullScreen();

    void dismissDialog();

    void syncTime();

    void hideControls();

    void setWindowMode(int mode);

    void stopDownload();

    void enableRecord();

    void startWatch();

    void startDownload();

    void cancelDownload();

    void setTitle(String title);

    void updateDevice2(Device device2);

    /**
     * General entry point that takes a String command type and an Android Bundle of parameters.
     */
    void handleCommand(String commandType, Bundle param);

    boolean isRecording();

    void setLightEnabled(boolean isOpen);

    boolean isSupported();

    void setGestureEnabled(boolean isOpen);

    /**
     * Returns an int and takes the light config model, an ArrayList of config type Strings and a
     * String array.
     */
    int saveLightConfig(FillLightLightConfigModel fillLightLightConfigModel, ArrayList<String> configType, String[] wayCfg);

    boolean isTalking();

    Device getDevice();

    /**
     * Takes an address String and a String array, and returns an int.
     */
    int queryChannel(String addressIp, String[] isVTO);

    void retryLogin();

    void setDeviceName(String name);

    void loadDeviceInfo();

    void setRecordEnabled(boolean isOpen);

    void setSwitchEnabled(boolean enabled);

    void setSerial(String serial);

    void startTalk();

    void stopTalk();

    void stopAllPlay();

    void openPlayback(Context context);

    /**
     * Takes a Context plus two ints, pageType then index; because both are int, the compiler does
     * not catch a swap.
     */
    void openPage(Context context, int pageType, int index);
}
