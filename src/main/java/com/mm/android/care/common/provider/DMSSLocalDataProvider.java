/*
 * Answers local-settings queries through IDMSSLocalData. The build-type checks return fixed
 * constants. Playback, decoding, capture, PTZ and debug-environment values are read from or
 * written to DssConfigPreferencesUtils. Auto playback and per-device upgrade tips go to the shared
 * DssGeneralConfigPreferencesProvider. Both stores are reached through the context saved by init,
 * so init must run before any settings method.
 */
package com.mm.android.care.common.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.care.common.utils.DssConfigPreferencesUtils;
import com.mm.android.care.common.utils.SPUtils;
import com.mm.android.care.commonApi.IDMSSLocalData;

@Route(path = "/MainModule/care_provider/DMSSLocalDataProvider")
public class DMSSLocalDataProvider implements IDMSSLocalData {

    /**
     * Returns a constant with no stored state; the other build-type checks below are constants
     * too, and only one of them returns true.
     */
    public boolean isReusePad() {
        return false;
    }

    public int getPrePlaybackTime() {
        // Each of these getters passes mContext to DssConfigPreferencesUtils.getInstance on every
        // call instead of keeping a reference, so they depend on init having stored a context
        // first.
        return DssConfigPreferencesUtils.getInstance(mContext).getPrePlaybackTime();
    }

    public boolean getHarddecoding() {
        return DssConfigPreferencesUtils.getInstance(mContext).getHarddecoding();
    }

    public int getDenoise() {
        return DssConfigPreferencesUtils.getInstance(mContext).getDenoise();
    }

    public int getCaptureMode() {
        return DssConfigPreferencesUtils.getInstance(mContext).getCaptureMode();
    }

    @Override
    public int getPTZConfig() {
        return DssConfigPreferencesUtils.getInstance(mContext).getPTZConfig();
    }

    /**
     * Set only by init; unInit leaves it in place.
     */
    Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void unInit() {

    }

    public boolean isLite() {
        return false;
    }

    public boolean isEasyViewerLite() {
        return false;
    }

    public boolean isEasyViewerPlus() {
        return false;
    }

    public boolean isDMSS() {
        return true;
    }


    private boolean isAutoPlay = false;

    public void setAutoPlayback(boolean isAuto) {
        // Auto playback lives in the general config store, not in DssConfigPreferencesUtils, and
        // getAutoPlayback reads it back from the same place.
        DssGeneralConfigPreferencesProvider.getProvider(mContext).setAutoPlayback(isAuto);


    }

    public boolean getAutoPlayback() {

        return DssGeneralConfigPreferencesProvider.getProvider(mContext).getAutoPlayback();
    }

    public boolean getDebugDcloudOnlineEnvValue() {

        return DssConfigPreferencesUtils.getInstance(mContext).getDebugDcloudOnlineEnvValue();
    }

    @Override
    public boolean getDebugDcloudTestEnvValue() {
        return DssConfigPreferencesUtils.getInstance(mContext).getDebugDcloudTestEnvValue();
    }

    @Override
    public boolean getDebugDcloudDevEnvValue() {
        return DssConfigPreferencesUtils.getInstance(mContext).getDebugDcloudDevEnvValue();
    }

    @Override
    public boolean getDebugDcloudE2EEnvValue() {
        return DssConfigPreferencesUtils.getInstance(mContext).getDebugDcloudE2EEnvValue();
    }

    @Override
    public boolean getDebugP2POnlineEnvValue() {
        return DssConfigPreferencesUtils.getInstance(mContext).getDebugP2POnlineEnvValue();
    }

    @Override
    public boolean isDCloudSelectCountry() {
        // Reads the saved country choice, with an empty string as the fallback when nothing is
        // stored.
        String localDCloudSelectCountryName = (String) SPUtils.get("is_first_select_country", "isFirstSelectCountry", "");
        // The match ignores case, so a stored "TH" or "th" gives false; any other value, including
        // the fallback when nothing was saved, gives true.
        if ("TH".equalsIgnoreCase(localDCloudSelectCountryName)) {
            return false;
        }
        return true;
    }

    @Override
    public void setDebugDcloudDevE2EValue() {
        DssConfigPreferencesUtils.getInstance(mContext).setDebugDcloudDevE2EValue();
    }

    @Override
    public void setDebugDcloudOnLineEnvValue(){
       DssConfigPreferencesUtils.getInstance(mContext).setDebugDcloudOnlineEnvValue();
    }
    @Override
    public void setDebugDcloudTestEnvValue() {
        DssConfigPreferencesUtils.getInstance(mContext).setDebugDcloudTestEnvValue();
    }

    @Override
    public void setDebugDcloudDevEnvValue() {
        DssConfigPreferencesUtils.getInstance(mContext).setDebugDcloudDevEnvValue();
    }

    @Override
    public boolean getShowUpgradeTips(String deviceId) {
        // Tips are stored per device, keyed by deviceId, in the general config store; the key
        // scheme is built there.
        return DssGeneralConfigPreferencesProvider.getProvider(mContext).getShowUpgradeTips(deviceId);
    }

    @Override
    public void setShowUpgradeTips(String deviceId, boolean isshow) {
        DssGeneralConfigPreferencesProvider.getProvider(mContext).setShowUpgradeTips(deviceId,isshow);
    }

}
