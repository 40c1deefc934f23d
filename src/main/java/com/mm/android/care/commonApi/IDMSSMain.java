/*
 * Lets other modules reach the main module through ARouter's IProvider lookup to get error text,
 * record and snapshot paths for a channel or device, the privacy and user-manual pages, and which
 * cloud environment or online mode is active. It also lets them set the site, the device name and
 * the AKSK mode.
 */
package com.mm.android.care.commonApi;

import android.content.Context;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Services of the main screens that the other modules call (ProviderManager.getDMSSMainProvider).
 */
public interface IDMSSMain extends IProvider {

    void addVKTask(String task);

    String getErrorStr(Context context, int errorCode, String moduleName);

    String getLiveFunctions();

    String[] getRecordPath(String deviceId, String channelId, boolean bDavFormat);

    String getSnapPath(String deviceId, String devName);

    void goToPrivacyPolicyWebView(Context context, String address, int title_center);

    void goToUserManual(Context context, String helpUrl, String deviceModel, String type);

    boolean isDcloudDev();

    boolean isDcloudE2E();

    boolean isDcloudOnline();

    boolean isDcloudTest();

    boolean isOnlineMode();

    void setAKSKMode();

    void setDeviceName(String deviceName);

    void setSiteId(String siteId);

    void unInit();
}
