/*
 * Gathers app-wide services behind one ARouter provider, so feature modules can reach settings,
 * server addresses, tokens, storage paths, SDK setup and page navigation without depending on the
 * app module. Much of it comes in pairs by name: a set or save method writes a value and a
 * matching getter reads it, as with the middle authorization, platform address, app id, message
 * filter types and push-token state. Methods that take a Handler and return void can only hand
 * their results back through that Handler. As an IProvider, the implementation also gets
 * init(Context) from the router, and uninit is offered for teardown.
 */
package com.mm.android.unifiedapimodule.commonApi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.entity.TerminalWithValidation;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.user.AppVersionInfo;
import com.mm.android.mobilecommon.flutter.ArcPartSettingEvent;
import com.ralrevel.bean.WebViewConfig;
import com.mm.android.unifiedapimodule.listener.FlutterNotifyListener;
import java.text.SimpleDateFormat;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * App-wide services that the app module provides to the others through the router (ProviderManager.getAppProvider).
 */
public interface IApp extends IProvider {

    void addFlutterBoostListener(String channel, FlutterNotifyListener listener);

    void appVersionIncrease();

    void checkDefaultPage(java.util.List<Device> deviceList);

    /**
     * Clears the token handled by setMiddleAuthorization and getMiddleAuthorization;
     * getAuthorization is a separate method and is not part of this set and clear pair.
     */
    void clearMiddleAuthorization();

    void deleteArcBySN(String sn);

    void deleteGateway(String sn);

    void deleteVideoFilePath(String url);

    boolean fragmentOnBackPress(Fragment webFragment);

    /**
     * Returns nothing, so any advert data reaches the caller only as messages on the given
     * Handler, and the Handler's Looper decides which thread handles them.
     */
    void getAdvertMessage(Handler handler);

    /**
     * Takes deviceId before Context, while getAlarmLocalNums and getAlarmNetNums take Context
     * first; setAlarmChannelCount keeps the deviceId-first order used here.
     */
    java.util.ArrayList<Integer> getAlarmChannelCount(String deviceId, Context context);

    /**
     * Returns a HashSet of String, while setAlarmLocalNums and setAlarmNetNums accept an ArrayList
     * of Integer, so a caller that compares read and written values has to convert between the two
     * types.
     */
    java.util.HashSet<String> getAlarmLocalNums(Context context, String deviceId);

    java.util.HashSet<String> getAlarmNetNums(Context context, String deviceId);

    Context getAppContext();

    String getAppId();

    String getAppLanguage();

    String getAppLanguage2();

    int getAppType();

    /**
     * Like getAdvertMessage, it returns void and can report version data only through the Handler;
     * getAppVersionStatus then turns an AppVersionInfo into an int status.
     */
    void getAppVersionInfo(Handler handler);

    int getAppVersionStatus(AppVersionInfo info);

    String getAuthorization();

    String getBuyCloudPath();

    String getBuySharedStrategyPath();

    int getCloudMessageFilterType();

    String getCompanyId();

    String getCountryInfo(Context context);

    /**
     * Needs the channel number as well as the device serial, so two channels of one device are
     * asked for separately.
     */
    String getCoverImagePath(String deviceSn, int chnnel);

    Activity getCurrentActivity();

    int getCurrentPlatform();

    String getDcloudHost();

    String getError(int errorCode, Context defaultError);

    String getFCMToken();

    void getFlutterArcPartSetting(ArcPartSettingEvent event);

    String getHWToken(Context context);

    String getHost();

    /**
     * The server address and port come from two separate getters, and the same split is used for
     * getOpenApiAddr and getOpenApiPort.
     */
    String getLcSvrAddr();

    int getLcSvrPort();

    int getLocalMessageFilterType();

    int getMessageFilterType();

    String[] getMessageKey();

    String getMiddleAuthorization();

    String getMsgType(Context context, String arc);

    int getNetSDKErrorTipResId(int code);

    String getOmsAppId();

    String getOpenApiAPPID();

    String getOpenApiAPPSECRECT();

    String getOpenApiAddr();

    int getOpenApiPort();

    String getPlatformAddress();

    /**
     * Picks an address by an int type, while getPlatformAddress takes no argument and pairs by
     * name with setPlatformAddress.
     */
    String getPlatformAddressByType(int type);

    String getPushToken(Context context);

    String getPushWay(Context context);

    String[] getRecordPath(String uid);

    String getRequestAK();

    String getRequestSK();

    SimpleDateFormat getSimpleDateFormatyyyyMMdd();

    String getSnapFilePath(String pSsn);

    OrmLiteSqliteOpenHelper getSqliteHelper(Context context);

    java.util.List<TerminalWithValidation> getTerminalListAndValidationFlag();

    void getUnbindLastestUpdateTimeAysn(String deviceSn);

    String getUserImageCacheDir();

    String getUserSnapshotPath();

    String getUserVideoPath();

    String getVisitorAddress();

    BaseFragment getWebFragment();

    void goBuyCloudPage(Activity activity, Bundle bundle);

    void goCommonMessageListPage(Bundle extras);

    void goDHBridgeWebViewActivity(Activity activity, String url, int setTitleFromWeb, String toolBarTitle, WebViewConfig config);

    void goDeviceDetailPage(Activity activity, Bundle bundle);

    void goDeviceSharePage(java.util.Map<Object, Object> map);

    void goIntroduceStrategyPage(Activity context, Bundle intent);

    void goLocalFilePage(boolean haveCloudDevice);

    void goLoginPage(Activity activity, Bundle bundle);

    void goMainActivity(Activity activity, Bundle bundle);

    void goMainPage(Activity activity, Bundle bundle);

    String goModifyCountryPage(Activity activity, int requestCode, boolean mIsOnlyForetSave);

    void goNiceDayPage(Activity context);

    void goRecordManagerPage(Activity activity, Bundle bundle);

    void goReportPage(Activity activity, Bundle bundle);

    void goSpeechInteractionPage(Activity activity, Bundle bundle);

    void goTimeCruisePage(Activity activity, Bundle bundle);

    void goUserLoginHistory(Activity activity);

    void goVideoEncryptionPage(Activity context, Bundle intent);

    void goWeatherSettingPage(Activity context, Bundle intent);

    void goWebViewActivity(Activity activity, Bundle bundle);

    void goWebViewActivity(Activity activity, String url, int titleStyle);

    void gotoAddDeviceActivity(DeviceEntity deviceEntity, String isFrequentDeviceList);

    void gotoArcTestModeActivity(String arc);

    void gotoCloudUpgradeActivity(java.util.Map<Object, Object> map, DeviceEntity entity);

    void gotoTimeZoneActivity(java.util.Map<Object, Object> map);

    boolean hasVideoMsgCap();

    void initLCSDKServerConfig();

    /**
     * The arguments are region, port, TLS version, protocol version, address and pid, in that
     * order. The two ints sit apart (port second, version fourth), and four of the others are
     * Strings, so arguments passed in the wrong order still compile.
     */
    void initLCSDK_LoginConfig(String region, int port, String tlsVer, int version, String addr, String pid);

    void initLCSDKlogin(String languageCode);

    void initPlaySdk(String host, String encryptAlgorithmType);

    boolean isAgree(Context context);

    boolean isCustomMessageVersion();

    boolean isDolynkPro();

    boolean isImouLC();

    boolean isLogin();

    boolean isSendService();

    boolean isUpdatePushToken();

    boolean isVerified();

    String resetVideoRecordPath(String recordPath, int index);

    /**
     * Filter types are kept per source: the cloud and local save methods are read back by
     * getCloudMessageFilterType and getLocalMessageFilterType, and setMessageFilterType pairs with
     * getMessageFilterType.
     */
    void saveCloudMessageFilterType(int type);

    void saveLocalMessageFilterType(int type);

    /**
     * Takes a channel name and a String-keyed map, whereas sendFlutterEvent takes a method name
     * and a map of the same shape.
     */
    void sendEventToFlutter(String eventChannel, java.util.Map<String, Object> map);

    void sendFlutterEvent(String methodName, java.util.Map<String, Object> args);

    void setAgree(Context context);

    void setAlarmChannelCount(String deviceId, Context context, java.util.ArrayList<Integer> list);

    void setAlarmLocalNums(Context context, String deviceId, java.util.ArrayList<Integer> list);

    void setAlarmNetNums(Context context, String deviceId, java.util.ArrayList<Integer> list);

    void setAppId(String appId);

    void setClientSessionId(String deviceId);

    void setCurrentPlatform(int currentPlatform);

    void setIsSendService(boolean isSendService);

    void setLCState(boolean isLC);

    void setMessageFilterType(int type);

    void setMiddleAuthorization(String token);

    void setPlatformAddress(String host);

    /**
     * Both arguments are Strings, so the compiler cannot catch an id and a timestamp passed in
     * swapped order.
     */
    void setRequestClient(String id, String timestamp);

    void setUpdatePushTokenState(boolean state);

    /**
     * The Boolean is boxed, so null is a legal argument here; isVerified reads the flag back
     * without taking a user id.
     */
    void setVerified(String userId, Boolean isVerified);

    void uninit();

    void updateMobileCommonPoviderData();
}
