package ability;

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

/**
 * Presenter contract for the device settings screens and the widest one in this package. It
 * carries lettered flag and option setters, range and fill-light setup, Wi-Fi scan control, setup
 * and upload lifecycles, and a long run of query, load and set calls for single device features.
 * Most setters take one boolean from a checked control. Most query and load calls take no device
 * argument and work from presenter state: applyDevice and updateDevice2 pass a Device in, and
 * getDevice and getDeviceEntity read one out.
 */
public interface DeviceSettingPresenter extends IBasePresenter {

    /**
     * Takes a Context and the two bounds. isRangeValid is the matching check on the range.
     */
    void setRange(Context ctx, int min, int max);

    void setFillLightName(String name);

    void setOptionC(boolean checked);

    void loadOptions();

    void applyDevice(Device entity);

    CurWifiInfo getCurWifi();

    void setFlagH(boolean checked);

    /**
     * Passes three option sources in one call: a list of fill-light names, a list of integer
     * rotation values and an array of sensitivity labels.
     */
    void applyOptions(ArrayList<String> fillLightConfigType, List<Integer> solar_rotation, String[] motion_sensitivity);

    void setOptionA(boolean checked);

    void setOptionIndex(int position);

    /**
     * Returns an int position for a FillLightLightConfigModel, given a list and an array of
     * labels. The value returned for no match is left to the implementation.
     */
    int indexOfFillLight(FillLightLightConfigModel model, ArrayList<String> list, String[] array);

    /**
     * setFlagA through setFlagI each take one boolean. The letters carry no meaning in this
     * contract, so which setting each one maps to is decided only by the implementation.
     */
    void setFlagA(boolean checked);

    void startScan();

    boolean isRangeValid();

    void closeAdvanced();

    boolean isWifiConnected();

    void checkPermission(Context ctx);

    void openSettingPage(String ssid, Bundle bundle);

    boolean isAdvancedOpen();

    void setFlagD(boolean checked);

    void setFlagI(boolean checked);

    void setFlagC(boolean checked);

    void retrySetup();

    void cancelSetting();

    void saveSettings();

    void resetSetup();

    /**
     * Returns a boolean telling whether the fill-light model was stored.
     */
    boolean saveFillLight(FillLightLightConfigModel pwdInfo);

    void setFlagF(boolean checked);

    void setFlagB(boolean checked);

    boolean isFlagSet();

    void setSettingValue(String value);

    void setSettingName(String value);

    void pauseSettings();

    void stopScan();

    void setFlagE(boolean checked);

    void refreshSettings();

    void showAdvanced();

    int getSettingCount();

    void setFlagG(boolean checked);

    void confirmSetting();

    void selectSetting(int position);

    boolean isSettingEnabled();

    void finishSetup();

    /**
     * Has the same shape as findSettingPosition: a name and an array of values in, an int out.
     */
    int findSettingIndex(String name, String[] value);

    void reloadSettings();

    void pauseUpload();

    boolean isSetupDone();

    void stopUpload();

    void restartSetup(Context ctx);

    void finishUpload();

    DeviceEntity getDeviceEntity();

    void showHelp();

    void showSetupResult();

    boolean isUploadRunning();

    Device getDevice();

    void updateDevice2(Device entity);

    void startUpload();

    void onSetupDone();

    void hideOptions();

    void loadSettings();

    int findSettingPosition(String name, String[] values);

    /**
     * bindView attaches an item View, and unbindView is its counterpart for detaching it.
     */
    void bindView(View itemView);

    void unbindView();

    // The presenter's own jobs that the settings screens reach under these names.
    void deleteDevice();

    void pauseSync();

    void resumeSync();

    void startRemoteConfig();

    void openAreaSetting();

    void openChannelSetting();

    void openShareSetting();

    void queryAlarmOutputs();

    void queryAudioMutation();

    void setAudioMutation(boolean checked);

    void queryDeviceTime();

    void queryHardDiskState();

    void querySearchLight();

    void setSearchLight(boolean checked);

    void queryUpgradeState();

    void queryUpnpStatus();

    void queryWhiteLight();

    void refreshTlsEnable();

    void setTlsEnable(boolean checked);

    void setTrackFollow(boolean checked);

    void setAlarmSubscribe(boolean checked);

    void ceaseAlarm();

    void ceaseSoundAlarm();

    void setSleepMode(boolean enable);

    boolean isSharedDevice();

    /**
     * Unlike the other query calls, this one takes the device serial as a string argument.
     */
    void queryStorageState(String deviceSn);

    void goToLocalStorage();

    void showEventLoadingPlaceholder();

    void loadAudioAlarm();

    void loadNightVision();

    void loadSoundLight();

    void loadAutoUpgrade();

    void setAutoUpgrade(boolean checked);

    /**
     * Named as a load call but takes a boolean, like the set calls around it.
     */
    void loadVideoEncode(boolean checked);

    void loadOnvif();

    void setOnvif(boolean checked);

    void loadNtp();

    void loadKeepAlive();

    void setKeepAlive(boolean checked);

    void loadRf();

    void setRf(boolean checked);

    /**
     * supportFillLight and supportFillLightSetting are two separate boolean checks.
     */
    boolean supportFillLight();

    boolean supportFillLightSetting();

    void startSync();

    void stopSync();

    void switchSetting(int type);

    void openOrgLevelSetting();

    /**
     * Takes an int type, as switchSetting does, rather than a boolean.
     */
    void queryPermission(int type);

    void onOpenMethodClick();

    void loadDataStorageConfig();

    void onOffNetworkAlarmClick();

    void onDangerousKeepClick();

    void onThirdLayoutClick();
}
