/*
 * Lets other modules reach the main app's fragments, activity classes and navigation through one
 * ARouter provider, with no compile-time dependency on it. Getters hand back a Fragment,
 * DialogFragment or Class for the caller to host or start. The go methods open pages themselves
 * from the given Activity or Context. The clear…FragmentCache methods and the rebuildHomeFragment
 * arguments both concern the home fragments this provider returns.
 */
package com.mm.android.unifiedapimodule.commonApi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Services of the main app that the other modules call (ProviderManager.getDMSSCompatibleProvider).
 */
public interface IDMSSCompatible extends IProvider {

    /**
     * The two booleans isAutoLogin and multiLogin are adjacent and the user name and password are
     * both Strings, so each call site has to keep the declared order.
     */
    void backLogin(Context context, String userName, int port, String password, boolean isAutoLogin, boolean multiLogin);

    void cleanUserLoginInfo(Activity activity);

    void clearDeviceHomeFragmentCache();

    void clearPushCenterFragmentCache();

    void clearVTOHomeFragmentCache();

    Fragment getAccessControlFragment(Bundle bundle);

    Fragment getAccessHomeFragment(boolean rebuildHomeFragment);

    Fragment getAccessMessageFragment();

    Fragment getAccessPreviewFragment(Bundle bundle);

    Fragment getAccessRecordFragment();

    Class<?> getAccountUpgradeClass();

    Class<?> getAddDeviceActivity();

    DialogFragment getAddFavGroupDialogFragment();

    DialogFragment getAddGroupLandDialogFragment();

    Fragment getAlarmBoxFragment();

    Class<?> getCCTVMainActivityClass();

    Fragment getCloudAccessControlFragment(Bundle bundle);

    Fragment getCloudDeviceSelectTimeZoneFragment();

    Fragment getCloudDeviceSumTimeFragment();

    /**
     * Two overloads of the same fragment getter exist: this one takes no arguments, and the next
     * takes a Bundle for the page's arguments.
     */
    Fragment getCloudPlaybackFragment();

    Fragment getCloudPlaybackFragment(Bundle bundle);

    DialogFragment getCloudPwdDialogFragment();

    Fragment getCloudRecordQueryFragment();

    Fragment getCloudStorageCreateListFragment();

    Fragment getCloudStorageFragment();

    Fragment getCloudStorageLoginFragment();

    Class<?> getContainActivityClass();

    /**
     * A single boolean selects which device-list activity Class is returned, the playback one or
     * the other.
     */
    Class<?> getDeviceListClass(boolean isPlayback);

    Fragment getDeviceMangerFragment();

    Class<?> getDialogActivity();

    Class<?> getDoorAccessDeviceListClass();

    Class<?> getDoorDeviceListClass();

    Fragment getDoorFragment(Bundle bundle);

    Class<?> getEncryptionForgetPwdClass();

    Class<?> getFavoriteAddClass();

    Fragment getFavoriteListFragment();

    Fragment getFilePlayFragment(String filePath);

    Fragment getHomeFavoriteFragment();

    Fragment getHomeFragment(boolean rebuildHomeFragment);

    Fragment getLocalFileFragment();

    int getMenuListResId();

    FragmentActivity getPartDetailActivity();

    Fragment getPersonCenterSettingFragment();

    Fragment getPlayContainerFragment(Bundle bundle);

    /**
     * Besides the Bundle, an int mode is passed, so the same call can yield differently configured
     * play fragments.
     */
    Fragment getPlayParentFragment(Bundle bundle, int mode);

    Fragment getPlaybackFragment(Bundle bundle);

    Fragment getPlaybackPictureFragment(Bundle bundle);

    Fragment getPreviewFragment(Bundle bundle);

    Fragment getPushCenterFragment();

    Fragment getVisualRecordFragment();

    Fragment getVtoListFragment(boolean rebuildHomeFragment);

    Fragment getWiredAlarmFragmet();

    void goCCTVMainActivity(Context context, Bundle bundle);

    void goDoorPreviewPage(Activity activity, Bundle bundle);

    /**
     * The shorter overload has no isPadOrientation argument, so the implementation decides that
     * value itself.
     */
    void goLocalFilePage(Activity activity, boolean isVideo);

    void goLocalFilePage(Activity activity, boolean isVideo, boolean isPadOrientation);

    void goMainPage(Activity activity);

    void goMainPage(Activity activity, Bundle bundle);

    void goMemorySettingPage(Activity activity);

    void goPreviewPage(Activity activity, Bundle bundle);

    void gotoLogin(Context context);

    /**
     * These identity tests on an Activity or a Fragment let callers branch on the current screen
     * without importing its class.
     */
    boolean isCCTVMainActivity(Activity activity);

    boolean isDoorInCurPage();

    boolean isPadMode();

    boolean isPartDetailActivity(Activity activity);

    boolean isPlayFragment(Fragment fragment);

    boolean isWiredPreviewActivity(Activity activity);

    void notifyHomeFragmentReloginSuccess();

    void reLoginAccount(Activity activity);

    void showHomeFragmentReLoginAccountDialog();

    void switchContentCCTVMainActivity(Activity activity, Fragment fragment);

    void switchContentPartDetailActivity(Activity activity);

    /**
     * Both arguments are Strings, the content first and then the device serial, so a swapped call
     * still compiles.
     */
    String transferEncrypt(String content, String sn);

    void uninit();
}
