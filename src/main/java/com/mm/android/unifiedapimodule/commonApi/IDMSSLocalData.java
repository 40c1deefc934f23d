/*
 * Persistent local settings of the main app behind one router provider: playback, capture,
 * decoding, tips, time zones, local P2P server details and debug environment switches. Most values
 * come as getter and setter pairs by name. The debug environment setters take no argument, so each
 * sets its state without a value from the caller, and a matching getDebug… method reads it.
 */
package com.mm.android.unifiedapimodule.commonApi;

import android.content.Context;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Local data of the main app: devices, files, settings (ProviderManager.getDMSSLocalDataProvider).
 */
public interface IDMSSLocalData extends IProvider {

    /**
     * The local P2P settings are written one field at a time (address, port, AK, SK) by their
     * setters and read by matching getters; this call takes no field and acts on the P2P
     * configuration as a whole.
     */
    void clearP2PConfig();

    void deleteMsgById(int msgType, int messageId);

    int getAuthMode();

    boolean getAutoPlayback();

    int getCaptureMode();

    String getDebugClearLogSameOneDayValue();

    boolean getDebugDcloudDevConvertValue();

    boolean getDebugDcloudDevEnvValue();

    boolean getDebugDcloudDmssDevEnvValue();

    boolean getDebugDcloudDmssPre();

    boolean getDebugDcloudDmssTest3();

    boolean getDebugDcloudDmssTestP2p();

    boolean getDebugDcloudDolynkCloudValue();

    boolean getDebugDcloudE2EEnvValue();

    boolean getDebugDcloudOnlineEnvValue();

    boolean getDebugDcloudTestConvertSgValue();

    boolean getDebugDcloudTestEnvValue();

    boolean getDebugDcloudTestSg3EnvValue();

    boolean getDebugDcloudTestStress();

    boolean getDebugP2POnlineEnvValue();

    /**
     * Time zones are a String-to-String HashMap, read and written together with a Context; being a
     * HashMap, the returned map has no defined entry order.
     */
    java.util.HashMap<String, String> getDefaultTimeZone(Context context);

    int getDenoise();

    boolean getFirstClosePicInPic();

    String getFlavor();

    boolean getHarddecoding();

    String getHomeCloudMsgId();

    String getIotHost();

    String getIsFirstSelectCountry();

    String getLastAccessOpenDevice();

    String getLastAlarmboxOpenDevice();

    int getLastPageIndex();

    String getLeaveWordPath();

    String getLocalP2PAK();

    String getLocalP2PAddr();

    int getLocalP2PPort();

    String getLocalP2PSK();

    /**
     * Like isFirstShowUpdatePlatform and getShowAccountUpgradeLightTipsDate, this reader takes one
     * String. Its setter takes that same String first and then the value, so writes and reads must
     * pass identical first arguments.
     */
    String getLocalUpdatePlatformDate(String p0);

    boolean getMemoryPlay();

    int getPTZConfig();

    String getPassword();

    boolean getPictureInPictureOpen();

    int getPrePlaybackTime();

    int getPushTime();

    int getPwdProtectState();

    String getShowAccountUpgradeLightTipsDate(String p0);

    String getSubHost();

    String getSummerConfig();

    boolean isDCloudSelectCountry();

    boolean isDMSS();

    boolean isEasyViewerLite();

    boolean isEasyViewerPlus();

    /**
     * Pairs by name with setIsAes; there is no setEncodeAes.
     */
    boolean isEncodeAes();

    /**
     * Written by setMemoryPlayFirst, whose name orders the words differently.
     */
    boolean isFirstMemoryPlay();

    boolean isFirstShowUpdatePlatform(String p0);

    boolean isLite();

    boolean isNorthAmericaSelectCountry();

    boolean isReusePad();

    /**
     * The three tip readers isShowDeviceAddTip, isShowFavTip and isShowPreviewTip are written
     * through setDeviceAddTipFlag, setFavTipFlag and setPreviewTipFlag.
     */
    boolean isShowDeviceAddTip();

    boolean isShowFavTip();

    boolean isShowPlayStreamSize();

    boolean isShowPreviewTip();

    boolean isSumDefSetting();

    boolean isUserExperienceEnable();

    void setAutoPlayback(boolean enable);

    void setCaptureMode(int mode);

    void setDebugClearLogSameOneDayValue(String value);

    /**
     * These setters take no argument, so each records a state of its own rather than a caller's
     * value; the getDebug… getters above read them back.
     */
    void setDebugDcloudDevConvertValue();

    void setDebugDcloudDevE2EValue();

    void setDebugDcloudDevEnvValue();

    void setDebugDcloudDmssDevEnvValue();

    void setDebugDcloudDmssPreEnvValue();

    void setDebugDcloudDmssTest3EnvValue();

    void setDebugDcloudDmssTestP2pEnvValue();

    void setDebugDcloudOnLineEnvValue();

    void setDebugDcloudTestConvertSgValue();

    void setDebugDcloudTestEnvSg3Value();

    void setDebugDcloudTestEnvValue();

    void setDebugDcloudTestStressValue();

    void setDebugDolynkCloudValue();

    void setDefaultTimeZone(Context context, java.util.HashMap<String, String> timeZones);

    void setDenoise(int denoise);

    void setDeviceAddTipFlag(boolean flag);

    void setFavTipFlag(boolean flag);

    void setFirstClosePicInPic(boolean flag);

    void setFirstShowUpdatePlatform(String p0, boolean p1);

    void setHarddecoding(boolean enable);

    void setHomeCloudMsgRead(String messageId);

    void setIotHost(String p0);

    void setIsAes(boolean isAes);

    void setIsFirstDoorChangeSubscribe(boolean isFirst);

    void setIsSumDefSetting(boolean isSumDef);

    void setLastAccessOpenDevice(String p0);

    /**
     * Read back by getLastAlarmboxOpenDevice, whose name is spelled differently.
     */
    void setLastAlarmBoxDevice(String p0);

    void setLastPageIndex(int index);

    void setLocalP2PAK(String ak);

    void setLocalP2PAddr(String addr);

    void setLocalP2PPort(int port);

    void setLocalP2PSK(String sk);

    void setLocalUpdatePlatformDate(String p0, String p1);

    void setMemoryPlay(boolean enable);

    void setMemoryPlayFirst(boolean enable);

    void setPTZConfig(int config);

    void setPassword(String p0);

    void setPrePlaybackTime(int time);

    void setPreviewTipFlag(boolean flag);

    void setPushTime(int time);

    void setPwdProtectState(int p0);

    void setShowAccountUpgradeLightTipsDate(String p0, String p1);

    void setShowPlayStreamSize(boolean enable);

    void setSubHost(String p0);

    void setSummerConfig(String configRes);

    void setUserExperienceEnable(boolean enable);

    void uninit();
}
