/*
 * Declares, as one interface, the calls the app makes for sign-in, device binding and unbinding,
 * Wi-Fi setup, alarm-hub users, cards, parts, areas, scenes and network settings. Client setup and
 * credential setters return void and declare no checked exception. Every other method takes an int
 * timeout and declares the checked BusinessException. Fourteen methods have default bodies that
 * return false or null, so an implementation may leave them out, and callers then get that neutral
 * value instead of an exception.
 */
package com.mm.android.care.saas;

import com.talberel.frame.autonet.mobilecommon2.bean.AnalysisDeviceQrCodeResp;
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindAuthCodeResp;
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindOnlineResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetCombinedAlarmOutStateResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceCameraStatusResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetAlarmOutResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceCameraStatusResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStartResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStopResp;
import com.mm.android.care.common.base.IBaseProvider;
import com.mm.android.care.common.entity.ArcWifiConnectResult;
import com.mm.android.care.common.entity.CMSInfo;
import com.mm.android.care.common.entity.DeviceNetworkInfo;
import com.mm.android.care.common.entity.GreyReleaseBean;
import com.mm.android.care.common.entity.HelperSearchResultWrap;
import com.mm.android.care.common.entity.RecReqParams;
import com.mm.android.care.common.entity.RecordInfo;
import com.mm.android.care.common.entity.alarmbox.AlarmBoxFaultBean;
import com.mm.android.care.common.entity.alarmbox.ArcSIAProtocolBean;
import com.mm.android.care.common.entity.alarmbox.LinkWarnBean;
import com.mm.android.care.common.entity.arc.ArcCardBean;
import com.mm.android.care.common.entity.arc.ArcDeviceInfo;
import com.mm.android.care.common.entity.arc.ArcDeviceReq;
import com.mm.android.care.common.entity.arc.ArcExternalInputBean;
import com.mm.android.care.common.entity.arc.ArcManuTestBean;
import com.mm.android.care.common.entity.arc.ArcPartInfo;
import com.mm.android.care.common.entity.arc.ArcPartUpgrade;
import com.mm.android.care.common.entity.arc.ArcSIMNetWorkBean;
import com.mm.android.care.common.entity.arc.ArcUserBean;
import com.mm.android.care.common.entity.arc.ArcWifiNetWorkBean;
import com.mm.android.care.common.entity.arc.ArcWiredNetWorkBean;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.arc.ButtonElement;
import com.mm.android.care.common.entity.arc.IndexInfo;
import com.mm.android.care.common.entity.arc.SceneBeanInfo;
import com.mm.android.care.common.entity.arc.SceneListBean;
import com.mm.android.care.common.entity.cloud.DeviceCaps;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.deviceadd.DeviceAddInfo;
import com.mm.android.care.common.entity.deviceadd.DeviceBindResult;
import com.mm.android.care.common.entity.doorbell.RingsInfo;
import com.mm.android.care.common.entity.user.UniLoginInfo;
import com.mm.android.care.common.entity.user.UniUserInfo;
import com.mm.android.care.common.entity.user.UploadImageBean;
import com.mm.android.care.common.entity.wifi.CurWifiInfo;
import com.mm.android.care.common.entity.wifi.ScanWifiInfoElement;
import com.mm.android.care.common.entity.wifi.WifiConfig;
import com.mm.android.care.common.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Any concrete class must implement every abstract method here, so adding an abstract method
 * breaks all implementers. Adding one with a default body, as several below have, does not.
 */
public interface ISaasService extends IBaseProvider {
    /**
     * Six String parameters sit in a fixed order ahead of the int port, so swapping any two of
     * them still compiles and only shows up at run time.
     */
    void initTelberenDmssClient(String host, String accessKey, String secretKey, String account, String password, String clientId, int port);

    /**
     * Returns UniLoginInfo, unlike login and getTokenAndLogin, which both return UniUserInfo.
     * Errors are declared through BusinessException.
     */
    UniLoginInfo getToken(int timeout) throws BusinessException;

    /**
     * Takes the password as given, while setAuthMd5 takes a value named as its MD5 digest. Both
     * accept any String, so the caller must pick the method that matches the form it holds.
     */
    void setAuth(String userName, String password);

    /**
     * Host and port are passed separately here, while initLongConn takes a single address string.
     */
    void setHost(String host, int port);

    /**
     * Declared void with no checked exception, so nothing in this contract reports a rejected or
     * empty session id.
     */
    void setSessionId(String sessionId);

    /**
     * Identifies the device by a whole DeviceEntity, while most card and part calls take deviceId,
     * productId and channelId as separate Strings. Card ids and subsystem numbers go as lists.
     */
    boolean addUser(DeviceEntity deviceEntity, String userName, String password, String userType, List<String> cardIds, List<Integer> subSystems, int timeout) throws BusinessException;

    /**
     * Sends the raw QR text and returns the typed response bean from the shared bean package, not
     * one of this module's entities.
     */
    AnalysisDeviceQrCodeResp analysisDeviceQrCode(String qrCode, int timeout) throws BusinessException;

    boolean bellMusicConfig(String deviceId, int ringIndex, int timeout) throws BusinessException;

    List<RingsInfo> bellMusicQuery(String deviceId, int timeout) throws BusinessException;

    boolean bindDeviceBackup(String deviceId, String code, int timeout) throws BusinessException;

    DeviceUnbindOnlineResp checkDeviceStatus(String deviceId, int timeout) throws BusinessException;

    DeviceUnbindAuthCodeResp queryDeviceUnbindAuthCode(String deviceId, int timeout) throws BusinessException;

    boolean commitAppeal(String deviceId, String contact, String email, String content, String imageUrl, String type, int timeout) throws BusinessException;

    /**
     * Keyed by a DeviceEntity, while wifiOperate and wifiTest take the same ssid, password and
     * bssid triple but identify the device by a deviceId String.
     */
    boolean connectToWifi(DeviceEntity deviceEntity, String ssid, String password, String bssid, int timeout) throws BusinessException;

    boolean deleteArcUser(DeviceEntity deviceEntity, String userId, int timeout) throws BusinessException;

    DeviceAddInfo deviceDetailsInfoGetByDeviceId(String deviceId, int timeout) throws BusinessException;

    DeviceAddInfo deviceOnline(String deviceId, int timeout) throws BusinessException;

    /**
     * Paged by page and pageSize. The contract does not fix whether numbering starts at zero or
     * one.
     */
    List<DeviceEntity> getAllGatewayList(int page, int pageSize, int timeout) throws BusinessException;

    /**
     * Returns the concrete ArrayList type rather than List, so every implementation must build an
     * ArrayList and callers may rely on that type.
     */
    ArrayList<AreaRoomBean> getArcAreaRoomInfo(String deviceId, String productId, String channelId, int timeout) throws BusinessException;

    List<ArcUserBean> getArcUserManagerList(DeviceEntity deviceEntity, int timeout) throws BusinessException;

    List<ArcCardBean> getCardList(String deviceId, String productId, String channelId, int timeout) throws BusinessException;

    List<String> getCardListByUserId(String deviceId, String productId, String channelId, String userId, int timeout) throws BusinessException;

    GetCombinedAlarmOutStateResp getCombinedAlarmOutState(String deviceId, String channelId, int timeout) throws BusinessException;

    DeviceCaps getDevCapsByDeviceId(String deviceId, int timeout) throws BusinessException;

    GetDeviceCameraStatusResp getDeviceCameraStatus(String deviceId, String channelId, String enableType, int timeout) throws BusinessException;

    /**
     * The refresh flag is the only input beyond the device id and timeout.
     */
    DeviceNetworkInfo getDeviceNetworkInfo(String deviceId, boolean refresh, int timeout) throws BusinessException;

    /**
     * All query parameters come bundled in one RecReqParams object instead of separate arguments.
     */
    List<RecordInfo> getDeviceRecordsWithUTC(RecReqParams recReqParams, int timeout) throws BusinessException;

    /**
     * The keys list selects which configuration entries to return for the given app id and
     * version.
     */
    List<GreyReleaseBean> getGreyReleaseConfigs(String appId, String version, List<String> keys, int timeout) throws BusinessException;

    String getHelpDocumentContent(String documentId, String language, String version, String type, int timeout) throws BusinessException;

    DeviceAddInfo getUnbindDeviceInfo(String deviceId, String code, int timeout) throws BusinessException;

    /**
     * Takes the same DeviceEntity and ssid that connectToWifi takes, so a caller can ask about the
     * network it told the device to join.
     */
    ArcWifiConnectResult getWifiConnectResult(DeviceEntity deviceEntity, String ssid, int timeout) throws BusinessException;

    /**
     * Parameter order differs from initTelberenDmssClient: port comes between userId and token, and
     * clientId is last. Adjacent Strings are not checked by the compiler against each other.
     */
    void initTelberenCosClient(String host, String accessKey, String secretKey, String region, String bucket, String userId, int port, String token, String clientId);

    /**
     * Takes one address String and returns nothing, so a bad address cannot surface as a checked
     * exception here.
     */
    void initLongConn(String address);

    boolean linkageAdd(String deviceId, List<String> linkages, int timeout) throws BusinessException;

    /**
     * Longitude and latitude are doubles here, while userDeviceBind takes them as Strings, so a
     * caller holding one form must convert for the other.
     */
    UniUserInfo login(int clientType, double longitude, double latitude, int timeout) throws BusinessException;

    boolean addCardToUser(String deviceId, String productId, String channelId, String cardId, ArcUserBean arcUserBean, int timeout) throws BusinessException;

    /**
     * The default returns null, so callers must null-check before reading the result. An
     * implementation that supports part lookup must override it.
     */
    default ArcPartInfo getArcPartInfo(String deviceId, String productId, String channelId, String partId, int timeout) throws BusinessException {
        return null;
    }

    /**
     * Overloaded by modifyUser taking ArcCardBean.UserInfo. A bare null as the fourth argument
     * matches both, so the call fails to compile unless the null is cast to one of the two types.
     */
    boolean modifyUser(String deviceId, String productId, String channelId, ArcUserBean arcUserBean, int timeout) throws BusinessException;

    /**
     * Has the same parameter shape as the ArcUserBean overload of modifyUser, so the two are told
     * apart only by name.
     */
    boolean modifyCards(String deviceId, String productId, String channelId, ArcUserBean arcUserBean, int timeout) throws BusinessException;

    List<ScanWifiInfoElement> scanWifiInfo(DeviceEntity deviceEntity, String interfaceName, int timeout) throws BusinessException;

    SetAlarmOutResp setAlarmOut(String deviceId, String productId, String channelId, boolean enable, int timeout) throws BusinessException;

    CMSInfo getCMSInfo(String deviceId, String productId, String channelId, int timeout) throws BusinessException;

    boolean setCMSInfo(String deviceId, String productId, String channelId, CMSInfo cmsInfo, int timeout) throws BusinessException;

    SetDeviceCameraStatusResp setDeviceCameraStatus(String deviceId, String channelId, String enableType, boolean enable, int timeout) throws BusinessException;

    /**
     * Pairs with setAuth. Use this one when the caller holds the digest named by the parameter
     * instead of the plain password.
     */
    void setAuthMd5(String userName, String passwordMd5);

    CurWifiInfo wifiCurrentConnectionInfo(String deviceId, int timeout) throws BusinessException;

    /**
     * Ten String parameters precede the timeout, including latitude and longitude as text. Any two
     * can be swapped without a compile error.
     */
    DeviceBindResult userDeviceBind(String deviceId, String code, String deviceKey, String productId, String deviceName, String latitude, String longitude, String timeZone, String country, String language, int timeout) throws BusinessException;

    boolean cancelAddCard(DeviceEntity deviceEntity, int timeout) throws BusinessException;

    /**
     * Channels are given as an array rather than a List. setDeviceSirenStart takes the same array
     * plus a duration String.
     */
    SetDeviceSirenStopResp setDeviceSirenStop(String deviceId, String[] channelIds, int timeout) throws BusinessException;

    /**
     * Compared with userDeviceBind, this drops latitude, longitude and country but keeps the same
     * order for the remaining Strings.
     */
    DeviceBindResult userDeviceBindV2(String deviceId, String code, String deviceKey, String productId, String deviceName, String timeZone, String language, int timeout) throws BusinessException;

    ArcCardBean arcAddNewCard(String deviceId, String productId, int timeout) throws BusinessException;

    /**
     * Seven String parameters in a row, including both code and qrCode, so argument order must be
     * matched by position.
     */
    DeviceAddInfo userDeviceInfoToBindGet(String deviceId, String productId, String deviceModel, String deviceKey, String code, String qrCode, String type, int timeout) throws BusinessException;

    /**
     * The default returns false, which a caller cannot tell apart from an implementation that
     * returns false itself.
     */
    default boolean restartDevice(String deviceId, int timeout) throws BusinessException {
        return false;
    }

    String getHeartbeatTime(String deviceId, int timeout) throws BusinessException;

    List<ArcWifiNetWorkBean> getArcWifiNetWork(String deviceId, String productId, String channelId, int timeout) throws BusinessException;

    ArcSIMNetWorkBean getArcSIMNetWork(String deviceId, String productId, String channelId, int timeout) throws BusinessException;

    ArcWiredNetWorkBean getArcWiredNetWork(String deviceId, String productId, String channelId, int timeout) throws BusinessException;

    /**
     * Returns UniUserInfo, the same type as login, rather than the UniLoginInfo that getToken
     * returns.
     */
    UniUserInfo getTokenAndLogin(int timeout) throws BusinessException;

    String getWifiCheckAddr(int timeout) throws BusinessException;

    /**
     * Mirrors addUser with an extra userId that selects the account and a permissions list. It is
     * also keyed by a DeviceEntity rather than by id Strings.
     */
    boolean modifyArcUser(DeviceEntity deviceEntity, String userId, String userName, String password, String userType, List<String> cardIds, List<Integer> subSystems, List<String> permissions, int timeout) throws BusinessException;

    /**
     * Overload of modifyUser taking ArcCardBean.UserInfo. The same ambiguity with a bare null
     * applies.
     */
    boolean modifyUser(String deviceId, String productId, String channelId, ArcCardBean.UserInfo userInfo, int timeout) throws BusinessException;

    boolean newUpdateAreaRoom(String deviceId, String productId, String channelId, List<AreaRoomBean> areaRooms, int timeout) throws BusinessException;

    boolean reUpdateWlan(String deviceId, int timeout) throws BusinessException;

    boolean subscribeDeviceErrorCheck(String deviceId, String productId, String channelId, int timeout) throws BusinessException;

    boolean timeZoneConfigByDay(String deviceId, String timeZone, String offset, String beginTime, String endTime, int timeout) throws BusinessException;

    boolean timeZoneConfigByWeek(String deviceId, String timeZone, String offset, String beginTime, String endTime, int timeout) throws BusinessException;

    boolean arcAddNewCardBindUser(DeviceEntity deviceEntity, String cardName, List<String> userIds, String cardType, int timeout) throws BusinessException;

    boolean setArcCaptureInfo(String deviceId, String productId, String channelId, String partId, ArcPartInfo arcPartInfo, int timeout) throws BusinessException;

    AlarmBoxFaultBean getFaultDetCfg(String deviceId, int timeout) throws BusinessException;

    /**
     * Returns a plain int and takes both testType and testId, where manualTest takes only
     * testType.
     */
    int manualTestResult(String deviceId, String productId, String channelId, int testType, int testId, int timeout) throws BusinessException;

    /**
     * Returns an ArcManuTestBean for the requested testType. manualTestResult is the separate call
     * that takes a testId.
     */
    ArcManuTestBean manualTest(String deviceId, String productId, String channelId, int testType, int timeout) throws BusinessException;

    /**
     * enable and threshold are boxed, so callers can pass null. How null is treated is left to the
     * implementation.
     */
    boolean updateFaultDetCfg(String deviceId, String productId, Boolean enable, Integer threshold, int timeout) throws BusinessException;

    boolean updateSensorType(String deviceId, String productId, String channelId, String partId, String sensorType, int timeout) throws BusinessException;

    boolean updateVolume(String deviceId, String productId, String channelId, String partId, int volume, int timeout) throws BusinessException;

    boolean updateAlarmType(String deviceId, String productId, String channelId, String partId, String alarmType, String zoneType, int timeout) throws BusinessException;

    boolean updateExternalInput(String deviceId, String productId, String channelId, String partId, ArcExternalInputBean externalInput, String inputType, boolean enable, int timeout) throws BusinessException;

    boolean updateInputType(String deviceId, String productId, String channelId, String partId, String inputType, int timeout) throws BusinessException;

    boolean updateLedBrightness(String deviceId, String productId, String channelId, String partId, int brightness, int timeout) throws BusinessException;

    boolean updateOperationMode(String deviceId, String productId, String channelId, String partId, String mode, int timeout) throws BusinessException;

    /**
     * Single-int overload. Because null cannot convert to int, a call passing null for the
     * subsystem argument always resolves to the List overload below.
     */
    boolean updateSubSystems(String deviceId, String productId, String channelId, String partId, int subSystem, int timeout) throws BusinessException;

    /**
     * List overload. Unlike the int version, it accepts null and an empty list as values.
     */
    boolean updateSubSystems(String deviceId, String productId, String channelId, String partId, List<Integer> subSystems, int timeout) throws BusinessException;

    /**
     * alarmTypes maps String to List of Integer and channelAlarms maps Integer to List of String.
     * Because the types are mirrored, passing one in place of the other fails to compile. The six
     * leading id Strings can still be swapped silently.
     */
    boolean subscriptionOperation(String userId, String deviceId, String productId, String channelId, String clientId, String pushId, String operation, Map<String, List<Integer>> alarmTypes, Map<Integer, List<String>> channelAlarms, int period, String language, int timeout) throws BusinessException;

    /**
     * sceneType is an int here but a String in getSceneModeDetails and addSceneMode, so callers
     * converting between them must keep the encodings consistent.
     */
    SceneBeanInfo getSceneDetails(String deviceId, String productId, String channelId, String sceneId, int sceneType, int timeout) throws BusinessException;

    /**
     * The channel is an int here, while most other methods identify it by a channelId String.
     */
    String getSnapPicTestResult(String deviceId, int channel, String taskId, int timeout) throws BusinessException;

    /**
     * timeout comes before inputType instead of last, so the final argument is a String.
     * Positional callers must follow this order.
     */
    boolean updateDoorExternalInput(String deviceId, String productId, String channelId, String partId, ArcPartInfo arcPartInfo, ArcExternalInputBean externalInput, int timeout, String inputType) throws BusinessException;

    /**
     * The default returns false. An implementation that can change the output type must override
     * it.
     */
    default boolean updateOutputType(String deviceId, String productId, String channelId, String partId, String outputType, int timeout) throws BusinessException {
        return false;
    }

    boolean setHeartbeatTime(String deviceId, String heartbeatTime, int timeout) throws BusinessException;

    boolean modifyDeviceName(String deviceId, String productId, String name, int timeout) throws BusinessException;

    /**
     * The default returns false and ignores outputMode and duration.
     */
    default boolean updateOutputMode(String deviceId, String productId, String channelId, String partId, int outputMode, int duration, int timeout) throws BusinessException {
        return false;
    }

    boolean setSystemLedIndicator(String deviceId, String productId, String channelId, boolean enable, int timeout) throws BusinessException;

    boolean updateLockConditions(String deviceId, String productId, String channelId, String partId, int lockType, int lockTime, boolean enable, int timeout) throws BusinessException;

    /**
     * The result is the setting itself, paired with setPriority's enable flag.
     * getAttenuationCheck/setAttenuationCheck and getSystemIntegrityCheck/setSystemIntegrityCheck
     * follow the same get-and-set shape.
     */
    boolean getPriority(String deviceId, String productId, String channelId, int timeout) throws BusinessException;

    /**
     * The default returns null. Note sceneType is a String, unlike in getSceneDetails.
     */
    default SceneBeanInfo getSceneModeDetails(String deviceId, String productId, String channelId, String sceneId, String sceneType, int timeout) throws BusinessException {
        return null;
    }

    boolean getSystemLedIndicatorCheck(String deviceId, String productId, String channelId, int timeout) throws BusinessException;

    boolean setPriority(String deviceId, String productId, String channelId, boolean enable, int timeout) throws BusinessException;

    boolean getSystemIntegrityCheck(String deviceId, String productId, String channelId, int timeout) throws BusinessException;

    boolean getAttenuationCheck(String deviceId, String productId, String channelId, int timeout) throws BusinessException;

    /**
     * Read side of setWifiNetEnable, which also takes the ssid and password to apply.
     */
    boolean getWifiNetEnable(String deviceId, int timeout) throws BusinessException;

    /**
     * The default returns null rather than an empty list, so callers must null-check before
     * iterating.
     */
    default List<SceneListBean> getSceneModeList(String deviceId, String productId, String channelId, ArcPartInfo arcPartInfo, List<Integer> sceneTypes, IndexInfo indexInfo, int timeout) throws BusinessException {
        return null;
    }

    /**
     * Read side of updateProtectLickWarning, returning a LinkWarnBean rather than a boolean.
     */
    LinkWarnBean getProtectLinkWaring(String deviceId, String productId, String channelId, int timeout) throws BusinessException;

    default ArcPartUpgrade getAddApInfo(String deviceId, String productId, int timeout) throws BusinessException {
        return null;
    }

    /**
     * enable and linkEnable are adjacent booleans, so swapping them compiles without warning.
     */
    boolean updateProtectLickWarning(String deviceId, String productId, String channelId, boolean enable, boolean linkEnable, int timeout) throws BusinessException;

    boolean setAttenuationCheck(String deviceId, String productId, String channelId, boolean enable, int timeout) throws BusinessException;

    boolean setWifiNetEnable(String deviceId, boolean enable, String ssid, String password, int timeout) throws BusinessException;

    /**
     * duration is a String, not a number, and follows the channel array.
     */
    SetDeviceSirenStartResp setDeviceSirenStart(String deviceId, String[] channelIds, String duration, int timeout) throws BusinessException;

    /**
     * Sets a ready-made auth string, while initCosSignKey supplies the key pair instead. Both
     * return void.
     */
    void setCosAuth(String auth);

    /**
     * Takes only the key pair, a subset of what the storage client init method takes.
     */
    void initCosSignKey(String accessKey, String secretKey);

    boolean setSystemIntegrityCheck(String deviceId, String productId, String channelId, boolean enable, int timeout) throws BusinessException;

    List<ArcSIAProtocolBean> getSIAProtocol(String deviceId, String productId, String channelId, int timeout) throws BusinessException;

    boolean setTemperatureAlarm(String deviceId, String productId, String channelId, String partId, ArcPartInfo arcPartInfo, int timeout) throws BusinessException;

    boolean setBlockState(String deviceId, String productId, String channelId, String partId, int blockState, int timeout) throws BusinessException;

    boolean setSIAProtocol(String deviceId, String productId, String channelId, List<ArcSIAProtocolBean> protocols, int timeout) throws BusinessException;

    default boolean addSceneMode(String deviceId, String productId, String channelId, SceneBeanInfo sceneBeanInfo, String sceneType, int sceneIndex, int timeout) throws BusinessException {
        return false;
    }

    default boolean deleteSceneMode(String deviceId, String productId, String channelId, String sceneId, int timeout) throws BusinessException {
        return false;
    }

    default boolean modifySceneMode(String deviceId, String productId, String channelId, SceneBeanInfo sceneBeanInfo, int timeout) throws BusinessException {
        return false;
    }

    default boolean modifySceneModeEnable(String deviceId, String productId, String channelId, String sceneId, boolean enable, int timeout) throws BusinessException {
        return false;
    }

    /**
     * Returns an int for the new area. deleteAreaRoom takes an int areaId.
     */
    int createNewAreaRoom(String deviceId, String productId, String channelId, String name, int timeout) throws BusinessException;

    /**
     * The area is chosen by int id, while newUpdateAreaRoom sends whole AreaRoomBean objects.
     */
    boolean deleteAreaRoom(String deviceId, String productId, String channelId, int areaId, int timeout) throws BusinessException;

    boolean modifyDeviceNameBackup(String deviceId, String productId, String name, int timeout) throws BusinessException;

    boolean modifyArcPartName(String deviceId, String productId, String channelId, String partId, String name, int timeout) throws BusinessException;

    boolean thirdRingTypeNotify(String deviceId, int ringType, int timeout) throws BusinessException;

    boolean updateAlarmButton(String deviceId, String productId, String channelId, String partId, List<ButtonElement> buttons, int timeout) throws BusinessException;

    boolean updateAntiMispress(String deviceId, String productId, String channelId, String partId, int antiMispress, int timeout) throws BusinessException;

    default boolean updateBeepIndication(String deviceId, String productId, String channelId, String partId, boolean enable, int timeout) throws BusinessException {
        return false;
    }

    boolean updateCardEnable(String deviceId, String productId, String channelId, String partId, boolean enable, int timeout) throws BusinessException;

    boolean updateCryptEnable(String deviceId, String productId, String channelId, String partId, int cryptMode, int timeout) throws BusinessException;

    boolean updateExternalTamper(String deviceId, String productId, String channelId, String partId, boolean enable, String tamperType, int timeout) throws BusinessException;

    /**
     * timeout sits before inputType and sensitivity, so the last two arguments are both Strings
     * and can be swapped without a compile error.
     */
    boolean updateGlassBreakExternalInput(String deviceId, String productId, String channelId, String partId, ArcPartInfo arcPartInfo, int timeout, String inputType, String sensitivity) throws BusinessException;

    boolean updateLedBrightLevel(String deviceId, String productId, String channelId, String partId, int level, int timeout) throws BusinessException;

    default boolean updateOutputState(String deviceId, String productId, String channelId, String partId, int outputState, int timeout) throws BusinessException {
        return false;
    }

    boolean updateSingleExternalInput(String deviceId, String productId, String channelId, String partId, ArcPartInfo arcPartInfo, ArcExternalInputBean externalInput, boolean enable, int timeout) throws BusinessException;

    UploadImageBean uploadImage(String imagePath, String type, int timeout) throws BusinessException;

    boolean wifiOperate(String deviceId, String ssid, String password, String bssid, String operation, int timeout) throws BusinessException;

    boolean wifiTest(String deviceId, String ssid, String password, String bssid, int testType, int timeout) throws BusinessException;

    WifiConfig wifiInfos(String deviceId, int timeout) throws BusinessException;

    boolean clearElectricEnergy(String deviceId, String productId, String channelId, String partId, int timeout) throws BusinessException;

    boolean emergencyAlarm(String deviceId, String productId, String channelId, String alarmType, int timeout) throws BusinessException;

    /**
     * Returns boxed Boolean rather than boolean, so a caller that unboxes it must allow for null
     * if an implementation returns one.
     */
    Boolean getArcPartAddStatus(String deviceId, String productId, int timeout) throws BusinessException;

    /**
     * The default returns null rather than an empty list.
     */
    default List<HelperSearchResultWrap> getHelperSearchResult(String keyword, String language, String productType, int timeout) throws BusinessException {
        return null;
    }

    boolean setArcSIMNetWork(String deviceId, String productId, String channelId, ArcSIMNetWorkBean simNetWork, int timeout) throws BusinessException;

    boolean setArcWifiInfo(String deviceId, String productId, String channelId, String partId, ArcPartInfo arcPartInfo, int timeout) throws BusinessException;

    boolean setArcWiredNetWork(String deviceId, String productId, String channelId, ArcWiredNetWorkBean wiredNetWork, int timeout) throws BusinessException;

    /**
     * Takes a batch of ArcDeviceReq and returns ArcDeviceInfo entries in a single call bounded by
     * one timeout.
     */
    List<ArcDeviceInfo> getArcDeviceInfoListWithGatewayParts(List<ArcDeviceReq> requests, int timeout) throws BusinessException;

    /**
     * Extends setWGStartPair with an AreaRoomBean and a pairType. Its eight leading Strings share
     * one type, so the order must be matched by position.
     */
    boolean setNewWGStartPair(String deviceId, String productId, String channelId, String partType, String partModel, String partSn, String partName, AreaRoomBean areaRoom, String pairType, String code, int timeout) throws BusinessException;

    /**
     * Identifies the pairing to cancel only by partSn, with no part type or model.
     */
    boolean setWGCancelPair(String deviceId, String productId, String channelId, String partSn, int timeout) throws BusinessException;

    /**
     * Same leading parameters as setNewWGStartPair, but without areaRoom and pairType.
     */
    boolean setWGStartPair(String deviceId, String productId, String channelId, String partType, String partModel, String partSn, String partName, String code, int timeout) throws BusinessException;
}
