/*
 * Lists the app-wide services other modules reach through the router: app context and current
 * activity, app id and language, server and open API addresses, platform and scene choice, login
 * state, and setup of the play SDK and request client.
 */
package com.mm.android.care.commonApi;

import android.app.Activity;
import android.content.Context;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * App-wide services that the app module provides to the others through the router (ProviderManager.getAppProvider).
 */
public interface IApp extends IProvider {

    Context getAppContext();

    String getAppId();

    String getAppLanguage();

    String getCountryInfo(Context context);

    Activity getCurrentActivity();

    int getCurrentPlatform();

    int getCurrentSence();

    String getDcloudHost();

    String getHost();

    String getOpenApiAPPID();

    String getOpenApiAPPSECRECT();

    String getOpenApiAddr();

    int getOpenApiPort();

    String getPlatformAddress();

    /**
     * Picks a platform address by a type code, beside the current one from getPlatformAddress.
     */
    String getPlatformAddressByType(int type);

    String getVersionName();

    void initPlaySdk(String ak, String ask);

    boolean isLogin();

    void setAppId(String appId);

    void setCurrentPlatform(int platformTag);

    void setCurrentSence(int currentSence);

    void setPlatformAddress(String platformAddress);

    void setRequestClient(String ak, String sk);

    /**
     * Releases what the provider holds; IDMSSCompatible and IDMSSLocalData declare the same call.
     */
    void unInit();

    void updateMobileCommonPoviderData();
}
