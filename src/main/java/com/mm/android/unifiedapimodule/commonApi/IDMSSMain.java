/*
 * Main-screen services for other modules: page navigation, device-list pickers, snapshot and
 * recording paths, build and environment flags, door-call answers and push alarm setup. The
 * isDcloud… methods each report one backend environment and line up by name with the debug
 * switches of IDMSSLocalData. The navigation calls open pages from the given Activity, Fragment or
 * Context, or from a Bundle alone.
 */
package com.mm.android.unifiedapimodule.commonApi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.mm.android.mobilecommon.entity.user.ShowEngineerRankBean;

/**
 * Services of the main screens that the other modules call (ProviderManager.getDMSSMainProvider).
 */
public interface IDMSSMain extends IProvider {

    void addCurrentActivity(Activity activity);

    /**
     * Two overloads: a task named by a String, or a task id with an int extra.
     */
    void addVKTask(String vkTask);

    void addVKTask(int vkTaskId, int extras);

    void answerDoorMessage(String deviceId);

    void checkInit();

    void doorCallRead(String deviceId, String alarmCallId);

    boolean enableLHTS();

    String getAPPBuildTime();

    DialogFragment getAddFavGroupDialogFragment();

    DialogFragment getAddGroupLandFragment();

    String getAlarmboxFileKeyPath();

    DialogFragment getCloudPwdFragment();

    String getDefaultFavName();

    String getDeviceName();

    Class<?> getDialogClass();

    String getErrorStr(Context context, int errorCode, String type);

    /**
     * Returns a kotlin Pair whose first value is a Long kept next to the list. setLastLogoList
     * takes only the list, so that Long is supplied by the implementation.
     */
    kotlin.Pair<Long, java.util.List<ShowEngineerRankBean>> getLastLogoList();

    String getLiveFunctions();

    /**
     * Returns an array of paths for the given type, with a flag for cut recordings.
     */
    String[] getRecordPath(String type, boolean isCutRecord);

    String getRegisterId();

    String getSiteId();

    String getSnapPath(String type);

    int getTextHeight();

    Class<?> getUniDefaultPreviewActivity();

    Class<? extends Activity> getUniUpgradePlatformActivity();

    void goAccount3Page(Bundle bundle);

    void goAlarmBoxPartPage(Activity activity, Bundle data);

    void goCloudBuyPage(Activity activity, String channelId, int cloudId);

    void goCloudHelpPage(Activity context);

    /**
     * Takes the same channel id and cloud id as goCloudBuyPage, but needs a FragmentActivity
     * instead of an Activity.
     */
    void goCloudQueryPage(FragmentActivity context, String channelId, int cloudId);

    void goDoorPage(Bundle bundle);

    void goFunctionPage(Activity activity, Bundle data, int requestCode);

    void goGroupAdd(Activity activity, int groupType, int requestCode);

    void goMessage3Page(Bundle bundle);

    void goPlayMessageFragment(Bundle bundle);

    void goPlaybackPage(Bundle bundle);

    void goPreviewFragment(Bundle bundle);

    void goSplashPage(Context context);

    void goToPrivacyPolicyWebView(Context context, String url, int policyType);

    void goToWebDocPage(Context context, String url, String title);

    void hideLeftMenu(Fragment fragment);

    boolean isDcloudDev();

    boolean isDcloudDevConvert();

    boolean isDcloudDmssDev();

    boolean isDcloudDmssTest3();

    boolean isDcloudDmssTestP2p();

    boolean isDcloudDolynkCloud();

    boolean isDcloudE2E();

    boolean isDcloudOnline();

    boolean isDcloudPre();

    boolean isDcloudTest();

    boolean isDcloudTestConvertSg();

    boolean isDcloudTestSg3();

    boolean isDcloudTestStress();

    boolean isDebugMode();

    boolean isDeveloperMode();

    boolean isFastPreviewEnable();

    boolean isHomePreloadEnable();

    boolean isLite();

    boolean isOnlineRelease();

    boolean isOpenFlutter();

    boolean isP2POnline();

    boolean isPlayViewFour();

    boolean isPlayWhenInvisibleEnalbe();

    boolean isQueryCloudOver();

    boolean isStreamChangeBGEnable();

    /**
     * Three overloads start the device list: from an Activity or from a Fragment with a request
     * code, or from a Fragment with channel ids and a first-window flag instead of a request code.
     */
    void openDeviceList(Activity activity, int requestCode, String action);

    void openDeviceList(Fragment fragment, int requestCode, String action);

    void openDeviceList(Fragment fragment, java.util.List<Integer> channelIds, String action, boolean isFirstWindowPlay);

    void openDoorAccessDeviceList(Fragment fragment, int requestCode, String action);

    void openLeftMenu(Fragment fragment);

    void openPlaybackDeviceList(Activity activity, java.util.List<Integer> channelIds, String action, Fragment fragment);

    /**
     * A long read next to isPlayWhenInvisibleEnalbe; the interface fixes no unit for it.
     */
    long playWhenInvisibleTimeout();

    void saveServiceAddress(String content);

    void setAKSKMode();

    void setDeviceName(String deviceName);

    void setLastLogoList(java.util.List<ShowEngineerRankBean> list);

    void setRegion(Bundle bundle, byte[][] region);

    void setSiteId(String siteId);

    /**
     * Takes a long handle, two Strings, a long period, an int push type and four more Strings, so
     * swapped String arguments still compile. No checked exception is declared, so the boolean is
     * the result callers can test.
     */
    boolean startPushAlarmCfg(long handle, String registerID, String appID, long period, int pushType, String devUID, String devName, String roomNo);

    void switchFragment(FragmentActivity activity, Fragment fragment);

    void uninit();
}
