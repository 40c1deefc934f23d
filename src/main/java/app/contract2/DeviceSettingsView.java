/*
 * View contract for a device settings screen with a large set of display callbacks. Most take
 * primitives or Strings, and a few take NetSDK or mobilecommon entity types. Three members reach
 * back into the host: getActivity returns a BaseActivity, and openActivityForResult and
 * openActivityClass each take an Intent with a Class. Many callbacks share a parameter shape and
 * differ only in name, such as the methods that take three booleans. Because of this, an
 * implementer must match each call by name, since the compiler cannot tell them apart by
 * arguments.
 */
package app.contract2;

import android.content.Intent;

import com.company.NetSDK.NET_OUT_CHECK_CLOUD_UPGRADER;
import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.entity.FillLightLightConfigModel;
import com.mm.android.mobilecommon.entity.alarmbox.AllAlarmOutInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface DeviceSettingsView  extends IBaseView {

    void setEnabledState(boolean enabled);

    void showLoadingState();

    void showEmptyState();

    void showBusy();

    void showError(String message);

    void showProgress(int current, int total);

    void showHint();

    void showDone();

    void showRetry();

    void showSaved();

    void showLevel(int level);

    void showIndex(int index);

    void showName(String name);

    void showCount(int count);

    /**
     * The three booleans are passed by position, so callers must keep the order daily, weekly,
     * monthly.
     */
    void showModes(boolean daily, boolean weekly, boolean monthly);

    /**
     * This has the same three-boolean shape as showModes, in the order everyday, mondayToFriday,
     * weekend.
     */
    void showSettings(boolean everyday, boolean mondayToFriday, boolean weekend);


    void showNotice(boolean enabled, String content);

    void showChecks(boolean enabled, boolean easy, boolean porch);

    /**
     * Width comes before height; both are int, so a swapped call still compiles.
     */
    void showSize(int width, int height);

    void showAddress(String address);

    void showPrompt(boolean enabled, String content);

    void showTitle(String title);

    void showTimes(List<Long> timeSectionList);

    /**
     * Returns the hosting BaseActivity. It is the only member here that hands out a framework
     * object instead of receiving data.
     */
    BaseActivity getActivity();

    void showDefault();

    /**
     * showRange takes minimum then maximum, and showPair takes current then maximum. Both take two
     * ints, so the argument order is not checked.
     */
    void showRange(int minimum, int maximum);

    void showPair(int current, int maximum);

    void showInfo(String content);

    void showLabel(String label);

    void showResultCode(int resultCode);

    void showIndexState(int index);

    void showLightConfig(FillLightLightConfigModel fillLightLightConfigModel);

    void showRebootTip();

    /**
     * This is one of several methods that take three booleans, along with showGroup, showFlags,
     * showSwitches and showToggles. In each one, only position separates main, mainSub and the
     * third value.
     */
    void showOptions(boolean main, boolean mainSub, boolean sub);

    void showResult(String text, boolean enabled);

    void showStateText(boolean enabled, String text);

    void showSerial(String serial);

    void showPosition(int position);

    void showTotal(int total);

    /**
     * Two booleans, enabled and enable, surround the text argument, and only their position tells
     * them apart.
     */
    void showTextState(boolean enabled, String text, boolean enable);

    void showEnabled(boolean enabled);

    void showMode(int mode);

    void showGroup(boolean main, boolean mainSub, boolean subLow);

    void showVisible(boolean visible);

    void showGrid(boolean enabled, int primaryLevel, int secondaryLevel);

    void showAlarmOut(AllAlarmOutInfo allAlarmOutInfo);

    void showTip(String message);

    void showPlayInfo(String deviceId, String deviceName, int supplier);

    void showSwitch(boolean enabled);

    void showCompleted();

    void showFlags(boolean main, boolean mainSub, boolean subLow);

    /**
     * showPairFlag, showPairState and showSwitchPair all take two booleans, enabled and then
     * paired.
     */
    void showPairFlag(boolean enabled, boolean paired);

    void showState(boolean enabled);

    void showFlag(boolean enabled);

    void showPairState(boolean enabled, boolean paired);

    void showSwitches(boolean main, boolean mainSub, boolean sub);

    void showNumber(boolean enabled, int number);

    void showSwitchPair(boolean enabled, boolean paired);

    void showAddResult(boolean enabled, DeviceAddInfo deviceAddInfo);

    /**
     * The Class parameter has no type argument, so any Class is accepted at compile time.
     * requestCode is the int passed with the Intent.
     */
    void openActivityForResult(Intent newIntent, int requestCode, Class clazz);

    void showToggles(boolean main, boolean mainSub, boolean sub);

    /**
     * Same parameter shape as openActivityForResult, without the request code.
     */
    void openActivityClass(Intent newIntent, Class clazz);

    void showSwitchGroup(boolean power, boolean safe, boolean protect);

    /**
     * Pairs an int index with a NetSDK SDK_HARDDISK_STATE value.
     */
    void showDiskState(int index, SDK_HARDDISK_STATE state);

    void showEventConfig(DeviceEventReportConfig deviceEventReportConfig);

    void showWorkMode(boolean enabled, boolean workModeMenu, SolarWorkMode workMode);

    /**
     * Takes a boolean together with the NetSDK NET_OUT_CHECK_CLOUD_UPGRADER structure.
     */
    void showUpgradeCheck(boolean enabled, NET_OUT_CHECK_CLOUD_UPGRADER info);

    /**
     * Four arguments: a boolean, two Strings (name, url) and a DeviceVersion; the two Strings can
     * be swapped without a compile error.
     */
    void showVersion(boolean enabled, String name, String url, DeviceVersion deviceVersion);
}
