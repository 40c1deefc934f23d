/*
 * Declares the main app's stored settings the router exposes: debug cloud environment flags,
 * playback and decoding preferences, per-device upgrade tips and which app build is running.
 */
package com.mm.android.care.commonApi;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Local data of the main app: devices, files, settings (ProviderManager.getDMSSLocalDataProvider).
 */
public interface IDMSSLocalData extends IProvider {

    boolean getDebugDcloudDevEnvValue();

    boolean getDebugDcloudE2EEnvValue();

    boolean getDebugDcloudTestEnvValue();

    boolean getDebugP2POnlineEnvValue();

    boolean getAutoPlayback();

    int getCaptureMode();

    int getDenoise();

    boolean getHarddecoding();

    int getPTZConfig();

    /**
     * Keyed by device id, so each device keeps its own choice, written through setShowUpgradeTips.
     */
    boolean getShowUpgradeTips(String deviceId);

    boolean isDCloudSelectCountry();

    boolean isDMSS();

    boolean isEasyViewerLite();

    boolean isEasyViewerPlus();

    boolean isReusePad();

    void setAutoPlayback(boolean isAuto);

    /**
     * These setters take no value: each method selects its own environment, read back through the
     * matching getter.
     */
    void setDebugDcloudDevE2EValue();

    void setDebugDcloudDevEnvValue();

    void setDebugDcloudOnLineEnvValue();

    void setDebugDcloudTestEnvValue();

    void setShowUpgradeTips(String deviceId, boolean isshow);

    void unInit();
}
