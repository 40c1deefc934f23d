/*
 * Declares the cloud platform calls the app makes for accounts and login, device binding and
 * settings, alarm hub parts and their channels, door, bell and intercom devices, PTZ presets and
 * cruises, messages, sharing and recording searches. Each call hands back its result as its return
 * value, so the caller waits for it. Most take an int timeout; the shown IRecord defaults pass
 * 15000 for it and make these calls from a new thread. Many methods declare the checked
 * BusinessException and the rest declare none, so which failures a caller must catch differs from
 * call to call. A few void methods such as setHost, setAuth, setAkSk, setSessionId and
 * initEnvironment pass settings to the service instead of asking it for data.
 */
package com.mm.android.unifiedapimodule.saas;

import android.util.SparseBooleanArray;
import com.lorreno.opensdk.api.bean.setDeviceWakeupParam;
import com.mm.android.mobilecommon.cloud.bean.AccountState;
import com.mm.android.mobilecommon.entity.AddApResult;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.entity.ApGuardPlanInfo;
import com.mm.android.mobilecommon.entity.AppUpgradeInfoV2;
import com.mm.android.mobilecommon.entity.AppUpgradeParams;
import com.mm.android.mobilecommon.entity.AreaCodeBean;
import com.mm.android.mobilecommon.entity.CheckAccountOwnerInfo;
import com.mm.android.mobilecommon.entity.CollectionPointInfo;
import com.mm.android.mobilecommon.entity.ColorTempInfo;
import com.mm.android.mobilecommon.entity.CommonRegionDetectionBean;
import com.mm.android.mobilecommon.entity.DetectRegion;
import com.mm.android.mobilecommon.entity.DeviceAlarmThreshold;
import com.mm.android.mobilecommon.entity.DeviceNetworkInfo;
import com.mm.android.mobilecommon.entity.DeviceNvrInfoBean;
import com.mm.android.mobilecommon.entity.DeviceNvrInfoCommon;
import com.mm.android.mobilecommon.entity.DeviceSensitivityInfo;
import com.mm.android.mobilecommon.entity.DeviceUnbindAuthCode;
import com.mm.android.mobilecommon.entity.DeviceUnbindInfo;
import com.mm.android.mobilecommon.entity.FamilyInfo;
import com.mm.android.mobilecommon.entity.FillLightLightConfigModel;
import com.mm.android.mobilecommon.entity.GearInfo;
import com.mm.android.mobilecommon.entity.GetVideoMessageInfoWrap;
import com.mm.android.mobilecommon.entity.GreyReleaseBean;
import com.mm.android.mobilecommon.entity.HelperSearchResultWrap;
import com.mm.android.mobilecommon.entity.InitSmdResponse;
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.entity.LinkedChanelBeans;
import com.mm.android.mobilecommon.entity.LocalDeviceToCloudEntity;
import com.mm.android.mobilecommon.entity.MaintainServiceInfo;
import com.mm.android.mobilecommon.entity.NiceDayDeviceInfo;
import com.mm.android.mobilecommon.entity.NiceDayVideoInfo;
import com.mm.android.mobilecommon.entity.PIRAreaInfo;
import com.mm.android.mobilecommon.entity.QueryRecordTypeParam;
import com.mm.android.mobilecommon.entity.QueryRecordTypeResp;
import com.mm.android.mobilecommon.entity.RecReqParams;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.RecordUrl;
import com.mm.android.mobilecommon.entity.RelateDeviceInfo;
import com.mm.android.mobilecommon.entity.ReportStatisticDataInfo;
import com.mm.android.mobilecommon.entity.ReportStrategyDetailInfo;
import com.mm.android.mobilecommon.entity.ReportStrategyListInfo;
import com.mm.android.mobilecommon.entity.ReportStrategyOrderInfo;
import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.mobilecommon.entity.SingleChannelStorage;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.StrategyInfo;
import com.mm.android.mobilecommon.entity.SubscribeFullBean;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.mobilecommon.entity.Terminal;
import com.mm.android.mobilecommon.entity.TerminalWithValidation;
import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo;
import com.mm.android.mobilecommon.entity.UniPublicLiveInfo;
import com.mm.android.mobilecommon.entity.UpdateAndAdInfo;
import com.mm.android.mobilecommon.entity.UploadImageInfo;
import com.mm.android.mobilecommon.entity.UploadInfo;
import com.mm.android.mobilecommon.entity.UploadRingRequest;
import com.mm.android.mobilecommon.entity.VerifyEncryptInfo;
import com.mm.android.mobilecommon.entity.alarmbox.AlarmBoxAreaStatus;
import com.mm.android.mobilecommon.entity.alarmbox.AlarmBoxFaultBean;
import com.mm.android.mobilecommon.entity.alarmbox.ArcSIAProtocolBean;
import com.mm.android.mobilecommon.entity.alarmbox.LinkWarnBean;
import com.mm.android.mobilecommon.entity.arc.ArcCardBean;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceInfo;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.entity.arc.ArcExternalInputBean;
import com.mm.android.mobilecommon.entity.arc.ArcGetAccessoryStatus;
import com.mm.android.mobilecommon.entity.arc.ArcManuTestBean;
import com.mm.android.mobilecommon.entity.arc.ArcMusicRes;
import com.mm.android.mobilecommon.entity.arc.ArcParWithCardInfo;
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.arc.ArcPartUpgrade;
import com.mm.android.mobilecommon.entity.arc.ArcPhoneBean;
import com.mm.android.mobilecommon.entity.arc.ArcSIMNetWorkBean;
import com.mm.android.mobilecommon.entity.arc.ArcTimeDefenceBean;
import com.mm.android.mobilecommon.entity.arc.ArcUserBean;
import com.mm.android.mobilecommon.entity.arc.ArcWifiConnectResult;
import com.mm.android.mobilecommon.entity.arc.ArcWifiNetWorkBean;
import com.mm.android.mobilecommon.entity.arc.ArcWiredNetWorkBean;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.arc.ButtonElement;
import com.mm.android.mobilecommon.entity.arc.CMSInfo;
import com.mm.android.mobilecommon.entity.arc.IndexInfo;
import com.mm.android.mobilecommon.entity.arc.SMSMode;
import com.mm.android.mobilecommon.entity.arc.SceneBeanInfo;
import com.mm.android.mobilecommon.entity.arc.SceneListBean;
import com.mm.android.mobilecommon.entity.arc.SystemCheckInfo;
import com.mm.android.mobilecommon.entity.arc.UpdateSmartDevReq;
import com.mm.android.mobilecommon.entity.arc.mode.ArcSetModeBean;
import com.mm.android.mobilecommon.entity.arc.mode.AuthorityStatusBean;
import com.mm.android.mobilecommon.entity.cloud.AlarmConfigList;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.ApAlarmMessage;
import com.mm.android.mobilecommon.entity.cloud.ApLinkageMessage;
import com.mm.android.mobilecommon.entity.cloud.DeviceAndChannelEntityList;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.cloud.TimeZoneEntity;
import com.mm.android.mobilecommon.entity.cloud.VtoCallRecord;
import com.mm.android.mobilecommon.entity.cloud.VtoDeviceEntity;
import com.mm.android.mobilecommon.entity.cloud.VtoDoorRecord;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.db.ddns.DDNSConfig;
import com.mm.android.mobilecommon.entity.device.AscDoorChannel;
import com.mm.android.mobilecommon.entity.device.BlueCardInfo;
import com.mm.android.mobilecommon.entity.device.DCloudDeviceLite;
import com.mm.android.mobilecommon.entity.device.DHDeviceLite;
import com.mm.android.mobilecommon.entity.device.DeviceAppLogInfo;
import com.mm.android.mobilecommon.entity.device.DeviceLogInfo;
import com.mm.android.mobilecommon.entity.device.DeviceStatusInfo;
import com.mm.android.mobilecommon.entity.device.OemDeviceMap;
import com.mm.android.mobilecommon.entity.device.VTHDefenceStatusInfo;
import com.mm.android.mobilecommon.entity.device.VTOInfo;
import com.mm.android.mobilecommon.entity.device.VTOLock;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceBindResult;
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessCardRecordMessage;
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessStatus;
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessTempPasswordBean;
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessTempPwdBean;
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessTempPwdList;
import com.mm.android.mobilecommon.entity.doorbell.DoorBellRefInfo;
import com.mm.android.mobilecommon.entity.doorbell.DoorInfo;
import com.mm.android.mobilecommon.entity.doorbell.QueryRingNumInfo;
import com.mm.android.mobilecommon.entity.doorbell.RelateChimeInfo;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.entity.main.AppUpgradeInfo;
import com.mm.android.mobilecommon.entity.main.UpdatePlatformInfo;
import com.mm.android.mobilecommon.entity.message.AlarmFilterInfo;
import com.mm.android.mobilecommon.entity.message.ApplyPermissionBean;
import com.mm.android.mobilecommon.entity.message.BreakMessageInfo;
import com.mm.android.mobilecommon.entity.message.BreakMsgBean;
import com.mm.android.mobilecommon.entity.message.MultiDepositDetailBean;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageParams;
import com.mm.android.mobilecommon.entity.message.UniLinkageMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniNoticeMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniPushCenterMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniPushConfigInfo;
import com.mm.android.mobilecommon.entity.message.UniSystemMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniUserPushMessageInfo;
import com.mm.android.mobilecommon.entity.message.UnreadMsgNum;
import com.mm.android.mobilecommon.entity.message.VideoMessageInfo;
import com.mm.android.mobilecommon.entity.order.WechatPayOrderInfo;
import com.mm.android.mobilecommon.entity.preset.CollectionResultBean;
import com.mm.android.mobilecommon.entity.preset.CruiseInfo;
import com.mm.android.mobilecommon.entity.preset.CruisePresetListElement;
import com.mm.android.mobilecommon.entity.preset.PresetInfo;
import com.mm.android.mobilecommon.entity.preset.ResultBean;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.entity.share.CompanyInfo;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.entity.share.ShareInfo;
import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig;
import com.mm.android.mobilecommon.entity.solarIpc.SolarIPCStorage;
import com.mm.android.mobilecommon.entity.solarIpc.SolarIpcElectricity;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfigReq;
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.entity.user.AccountCancellationInfo;
import com.mm.android.mobilecommon.entity.user.NoDisturbInfo;
import com.mm.android.mobilecommon.entity.user.QueryThirdAccountInfoResponse;
import com.mm.android.mobilecommon.entity.user.ShowEngineerRankBean;
import com.mm.android.mobilecommon.entity.user.ThirdLoginUserInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniClientLoginInfo;
import com.mm.android.mobilecommon.entity.user.UniImageValidCodeInfo;
import com.mm.android.mobilecommon.entity.user.UniLoginInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.entity.user.UploadImageBean;
import com.mm.android.mobilecommon.entity.user.UserCompanyInfo;
import com.mm.android.mobilecommon.entity.user.UserSiteInfo;
import com.mm.android.care.common.entity.velderix.LinkageVeldeRixParamBean;
import com.mm.android.care.common.entity.velderix.VeldeRixDurationBean;
import com.mm.android.care.common.entity.velderix.VeldeRixModeInfo;
import com.mm.android.care.common.entity.velderix.VeldeRixPresetModeBean;
import com.mm.android.mobilecommon.entity.whitelight.WhiteLightDurationElementBean;
import com.mm.android.mobilecommon.entity.whitelight.WhiteLightModeElementBean;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.ScanWifiInfoElement;
import com.mm.android.mobilecommon.entity.wifi.UPnPConfig;
import com.mm.android.mobilecommon.entity.wifi.UPnPResult;
import com.mm.android.mobilecommon.entity.wifi.WifiConfig;
import com.mm.android.mobilecommon.eventbus.event.AccountBindingEvent;
import com.mm.android.mobilecommon.mm.db.FaceDBCloudInfo;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import java.util.LinkedList;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The cloud platform services (ProviderManager.getSassProvider).
 */
public interface ISaasService extends IProvider {

    /**
     * Returns nothing, so a caller gets no result from the call itself; the list argument and the
     * timeout are all it receives.
     */
    void GetAlarmConfigList(java.util.List<AlarmConfigList> list, int timeout);

    /**
     * Returns the DoorInfo list for one device id and declares BusinessException;
     * linkageByDoorIdGet, its counterpart, returns RelateChimeInfo entries instead.
     */
    java.util.List<DoorInfo> LinkageByBellIdGet(String deviceId, int timeOut) throws BusinessException;

    /**
     * Takes the device login and a door index; the overload below adds a roomId String before the
     * timeout and otherwise matches, and both declare BusinessException.
     */
    boolean OpenAccessControl(String deviceId, String devUser, String devPassword, int doorIndex, int timeout) throws BusinessException;

    boolean OpenAccessControl(String deviceId, String devUser, String devPassword, int doorIndex, String roomId, int timeout) throws BusinessException;

    /**
     * Takes the same parameters in the same order as addShareDevice, minus its trailing manager
     * flag, and likewise returns a String.
     */
    String UpdateShareDevicePermisson(String devUser, String devPassword, String deviceId, String channelId, java.util.List<ShareInfo> shareInfos, int timeOut) throws BusinessException;

    /**
     * Writes an AbilityStatusInfo for one device channel; the query below returns the same
     * AbilityStatusInfo type.
     */
    boolean abilityEnableConfig(String deviceId, String channelId, AbilityStatusInfo info, int timeOut) throws BusinessException;

    /**
     * Takes device-level types as a String list and channel-level types as a map from a String key
     * to type lists, and returns one AbilityStatusInfo covering both.
     */
    AbilityStatusInfo abilityEnableQuery(String deviceId, java.util.List<String> deviceTypeList, java.util.Map<String, java.util.List<String>> channelTypeList, int timeOut) throws BusinessException;

    UniUserInfo accountUpGrade(String account, String signature, String password, String country, int timeout);

    /**
     * Takes an apId and apType under a parent deviceId; getAddApResult and getAddApInfo take the
     * same deviceId with an accessory id.
     */
    boolean addApDevice(String deviceId, String apId, String apType, int timeout);

    /**
     * Takes a whole ArcTimeDefenceBean; updateArcTimeDefence takes the same bean type, and
     * deleteArcTimeDefence identifies an entry by an int named scenseId.
     */
    boolean addArcTimeDefence(String deviceId, String devUser, String devPassword, ArcTimeDefenceBean arcTimeDefenceBean, int timeout);

    /**
     * Takes the hub serial as sn, a user id, the hub login and a full ArcUserBean, and declares
     * BusinessException; modifyCards takes the same bean type and declares none.
     */
    boolean addCardToUser(String sn, String id, String arcUsername, String arcPassword, ArcUserBean arcUserBean, int timeout) throws BusinessException;

    /**
     * Takes a picture String and a name; the returned FamilyElement is the element type nested in
     * the FamilyInfo that getFamilyFaces returns.
     */
    FamilyInfo.FamilyElement addFamilyFace(String pic, String name, int timeOut);

    /**
     * Sends feedback text with the sender, contact, app and device details, and returns an int
     * rather than a boolean.
     */
    int addFeedback(String content, String createBy, String country, String email, String model, String picUrls, String system, String version, String deviceModel, int timeout);

    /**
     * One of four calls on LocalDeviceToCloudEntity: add and modify take the entity,
     * getLocalDeviceFromCloud lists entities, and deleteLocalDeviceFromCloud takes a did String.
     * All four declare BusinessException.
     */
    boolean addLocalDeviceToCloud(LocalDeviceToCloudEntity localDeviceToCloudEntity, int timeout) throws BusinessException;

    /**
     * Takes typed AuthorityStatusBean and AreaRoomBean lists; addUser takes a String authority
     * list and an Integer list instead, and neither call declares BusinessException.
     */
    boolean addNewArcUser(DeviceEntity deviceEntity, String arcUsername, String arcPassword, String holdingCode, java.util.List<AuthorityStatusBean> authorityStatusBeans, java.util.List<AreaRoomBean> areaRoomBeans, int timeout);

    /**
     * Takes sn, chan, index, action and name with the cruise's preset list, duration and speed;
     * closeTour, openTour and delTour take the same first five values and also return ResultBean.
     */
    ResultBean addOrUpdate(String sn, int chan, int index, String action, String name, java.util.List<CruisePresetListElement> presetList, int duration, String speed, String tourMethod, int timeout);

    /**
     * Takes both the hub deviceId and a part sn, then the channel, area and name;
     * addPartOutputChannel takes the same values.
     */
    boolean addPartInputChannel(String deviceId, String sn, int channel, int area, String name, int timeout);

    boolean addPartOutputChannel(String deviceId, String sn, int channel, int area, String name, int timeout);

    /**
     * The two addPreset overloads differ only in boolean versus Boolean dormant. A primitive true
     * or false picks this one, a Boolean variable picks the next, and a null literal can only
     * match the next.
     */
    CollectionResultBean addPreset(String sn, String name, String url, int chan, boolean dormant, int timeout);

    CollectionResultBean addPreset(String sn, String name, String url, int chan, Boolean dormant, int timeout);

    /**
     * Takes a SceneBeanInfo plus a partSn and an int type; modifySceneMode takes only the bean,
     * and deleteSceneMode takes a String sceneId.
     */
    boolean addSceneMode(String deviceId, String devUser, String devPassword, SceneBeanInfo bean, String partSn, int type, int timeout);

    /**
     * manager is the last parameter, after the timeout; the result is a String, as with
     * UpdateShareDevicePermisson.
     */
    String addShareDevice(String devUser, String devPassword, String deviceId, String channelId, java.util.List<ShareInfo> shareInfos, int timeOut, boolean manager) throws BusinessException;

    /**
     * Takes an UploadRingRequest for a device channel; deleteSound takes an int index with a
     * Device.RelateType and declares BusinessException, which this call does not.
     */
    boolean addSound(String deviceId, String channelId, UploadRingRequest request, int timeOut);

    boolean addUser(DeviceEntity deviceEntity, String arcUsername, String arcPassword, String holdingCode, java.util.List<String> authorityList, java.util.List<Integer> areaRoomBeans, int timeout);

    /**
     * Writes the DetectRegion type that aiDetectionQuery returns for the same device and login;
     * both declare BusinessException.
     */
    boolean aiDetectionConfig(String deviceId, String devName, String devPassword, DetectRegion detectRegion, int timeOut15sec) throws BusinessException;

    DetectRegion aiDetectionQuery(String deviceId, String devName, String devPassword, int timeOut15sec) throws BusinessException;

    /**
     * Takes a device serial, the account password as inputDMSSPwd and a new password, and declares
     * BusinessException.
     */
    boolean applyForDeviceReset(String deviceSn, String inputDMSSPwd, String newPd, int timeout) throws BusinessException;

    /**
     * Returns an ArcCardBean; cancelAddCard takes only the DeviceEntity, and arcAddNewCardBindUser
     * takes a card String list and a group for a user id.
     */
    ArcCardBean arcAddNewCard(String deviceId, String userId, int timeout) throws BusinessException;

    boolean arcAddNewCardBindUser(DeviceEntity deviceEntity, String id, java.util.List<String> card, String group, int timeout) throws BusinessException;

    /**
     * Reads one part by partSN with the hub login; the two test calls below take a testType and an
     * on/off state for the same part.
     */
    ArcGetAccessoryStatus arcPartGetAccessoryStatus(String deviceId, String devUser, String devPassword, String partSN, int timeout);

    /**
     * Differs from arcPartVolumeTestFunction only by the int window before the timeout.
     */
    boolean arcPartTestFunction(String deviceId, String devUser, String devPassword, String partSN, String testType, boolean state, int window, int timeout);

    boolean arcPartVolumeTestFunction(String deviceId, String devUser, String devPassword, String partSN, String testType, boolean state, int timeout);

    /**
     * Takes an int channelId and declares BusinessException; getCalibrationState returns a String
     * by device serial and channel number, with no timeout.
     */
    ResultBean autoCalibrationConfig(String deviceId, int channelId, int timeout) throws BusinessException;

    /**
     * Takes a target user and a list of channel ids with no timeout, unlike the list form of
     * deleteShareDevice.
     */
    boolean batchDelChnShare(String deviceId, String targetOpenUserId, java.util.List<String> channelIdList) throws BusinessException;

    /**
     * This form takes only an int index; the next one adds a channelId and a relateType String,
     * which bellSoundQuery also takes.
     */
    boolean bellMusicConfig(String deviceId, int index, int timeOut) throws BusinessException;

    boolean bellMusicConfig(String deviceId, String channelId, int index, String relateType, int timeOut) throws BusinessException;

    /**
     * Returns RingsInfo entries for a device; bellSoundQuery returns one RingstoneConfig per
     * channel and relateType.
     */
    java.util.List<RingsInfo> bellMusicQuery(String deviceId, int timeOut) throws BusinessException;

    RingstoneConfig bellSoundQuery(String deviceId, String channelId, String relateType, int timeOut) throws BusinessException;

    /**
     * Takes the NVR login and a DeviceNvrInfoBean list. dhcp, highSetting and initDevice take a
     * single DeviceNvrInfoCommon instead, and of those only initDevice declares BusinessException.
     */
    boolean bindDevice(String sn, String userName, String password, java.util.List<DeviceNvrInfoBean> deviceNvrInfo, int timeout);

    /**
     * Paired with unbindDeviceBackup, which takes a deviceType in place of the code.
     */
    boolean bindDeviceBackup(String deviceId, String code, int timeout);

    /**
     * Several account calls take a UniAccountUniversalInfo: bind and unbind, exchange (old and
     * new), forgetPassword, register, getValidCode and checkValideCode among them.
     */
    boolean bindEmailOrPhone(UniAccountUniversalInfo info, int timeout);

    /**
     * Returns a String; thirdAccountLogin takes the same first four values, then adds the timeout
     * and a code.
     */
    String bindThirdAccount(String authCode, String thirdType, String country, String identityToken, int timeout);

    /**
     * Takes no timeout; getBindUserAccount, also without one, returns an AccountBindingEvent.
     */
    String bindUserAccount(String account, String areaCode, String validCode);

    boolean cancelAddCard(DeviceEntity deviceEntity, int timeout) throws BusinessException;

    /**
     * Returns AccountCancellationInfo, the type that checkCancellation returns when given only a
     * timeout.
     */
    AccountCancellationInfo cancellation(UniAccountUniversalInfo info, int timeout);

    /**
     * Takes two enable flags and a currentProfile String with the device login, and declares
     * BusinessException.
     */
    boolean changeAlarmStatus(String devName, String devPassword, String deviceId, boolean alarmEnable, boolean profileEnable, String currentProfile, int timeout) throws BusinessException;

    /**
     * Checks one account and declares no exception; checkAccountState takes ArrayLists of accounts
     * and area codes and declares BusinessException.
     */
    CheckAccountOwnerInfo checkAccountOwner(String account, String areaCode, String appVersion, int defaultTimeout);

    java.util.List<AccountState> checkAccountState(java.util.ArrayList<String> account, java.util.ArrayList<String> areaCode, String appVersion, int defaultTimeout) throws BusinessException;

    /**
     * Takes all its values in one AppUpgradeParams and no timeout; getAppUpgradeInfo takes an app
     * type and version and declares BusinessException.
     */
    AppUpgradeInfoV2 checkAppUpgrade(AppUpgradeParams params);

    AccountCancellationInfo checkCancellation(int timeout);

    ResultBean checkCollectionPointName(String sn, int chan, String name, int index, int timeout);

    boolean checkDMSSAccountPwd(String inputDMSSPwd, int timeout) throws BusinessException;

    /**
     * Takes only a deviceId, with no timeout, and declares BusinessException.
     */
    DeviceStatusInfo checkDeviceStatus(String deviceId) throws BusinessException;

    /**
     * Returns a VerifyEncryptInfo rather than the boolean that verifyPassword returns.
     */
    VerifyEncryptInfo checkEncryptionPassword(String deviceId, String password, int timeout) throws BusinessException;

    boolean checkImageValidCode(String codeId, String code, String uasage, int timeout);

    int checkUserNickname(String userId, int timeout);

    String checkValideCode(UniAccountUniversalInfo info, int timeout);

    boolean clearElectricEnergy(String deviceId, String devUser, String devPassword, String partSn, int timeout);

    boolean clearUpFamilyFaces(int timeOut);

    ResultBean closeTour(String sn, int chan, int index, String action, String name, int timeout);

    /**
     * Takes a full-size URL and a small URL for each of two images, then an email.
     */
    boolean commitAppeal(String deviceId, String deviceImageUrl, String buyImageUrl, String smallDeviceImageUrl, String smallBuyImageUrl, String applyEmail, int timeout);

    /**
     * Takes device, chan and type Strings with a value; querySoundVolumeSize takes the same three,
     * while setSoundVolumeSize and getSoundVolumeSize leave out chan.
     */
    boolean configSoundVolumeSize(String deviceId, String chan, String type, String value, int timeout) throws BusinessException;

    boolean confirmApplyPermission(String msgId, String ownerId, String companyId, String authType, boolean isagree, String remainHours, String reason, String deviceId, int timeout);

    /**
     * companyId and uuid are longs here, while most ids in this interface are Strings.
     */
    boolean confirmDeleteShare(String deviceId, String deviceName, long companyId, String companyName, String companyEmail, String openUserId, String beSharedEmail, long uuid, boolean shareStatus, String areaCode, int timeout);

    boolean confirmEPayApplayPermission(String companyId, String msgId, String hours, String deviceId, boolean agree, int timeout);

    boolean confirmForShare(String msgId, String reason, boolean isagree, String deviceId, int timeout);

    /**
     * msgId is a long here but a String in rejectReverseShareDevice.
     */
    boolean confirmReverseShareDevice(long msgId, String applyId, long companyId, String companyEmail, int depositPeriod, long depositEndTime, int hostingFlag, java.util.List<ApplyPermissionBean> deviceList, int timeout);

    /**
     * Takes a Wi-Fi name and password for one part; getWifiConnectResult takes the same
     * DeviceEntity and partSN plus an ArcPartInfo.
     */
    boolean connectToWifi(DeviceEntity deviceEntity, String partSN, String wifiSsid, String wifiPassword, int timeout);

    /**
     * Returns nothing and declares no exception, so the caller gets no result back from it.
     */
    void controlLocationPTZ(String sn, String name, int chan, int index, double value, int timeout);

    /**
     * updateArcPhone takes the same values with an int index after the login; deleteArcPhone takes
     * only that index.
     */
    boolean createArcNewPhone(String deviceId, String devUser, String devPassword, String mobile, java.util.List<String> smsEventType, java.util.List<String> callEventType, SMSMode smsMode, int times, boolean filterEnable, int filterInterval, boolean stopLinkageAfterDisarm, int timeout);

    /**
     * Returns an int; deleteAreaRoom identifies a room by an int roomId.
     */
    int createNewAreaRoom(String deviceId, String devUser, String devPassword, String roomName, int timeout);

    /**
     * One of four calls on a channel's public live: create and update take a long publicTime, get
     * and delete take only the ids, and all four return UniPublicLiveInfo.
     */
    UniPublicLiveInfo createPublicLive(String deviceId, String channelId, long publicTime, int timeout);

    ReportStrategyOrderInfo createReportStrategyOrder(String reportId, long strategyId, int num, String thirdPay, int timeOut);

    WechatPayOrderInfo createWechatPayOrder(long id, String type, int num, int timeOut);

    boolean dealWithUnbindMessage(boolean status, String uuid, int timeout);

    /**
     * Takes LinkageInfo entries; setApLinkage takes one LinkageInfo, and getApLinkages lists them
     * by deviceId and apId.
     */
    boolean delApLinkages(String deviceSn, String apSn, java.util.List<LinkageInfo> linkages, int timeout);

    /**
     * Takes one index; delPresetList takes an Integer list of indexes.
     */
    ResultBean delPreset(String sn, int chan, int index, int timeout);

    ResultBean delPresetList(String sn, int chan, java.util.List<Integer> index, int timeout);

    UniPublicLiveInfo delPublicLive(String deviceId, String channelId, int timeout);

    ResultBean delTour(String sn, int chan, int index, String action, String name, int timeout);

    /**
     * deleteUniApAlarmMessage has the same parameters; deleteUniApAlarmMessageByTime takes begin
     * and end time Strings instead of ids.
     */
    boolean deleteApAlarmMessage(String deviceId, String apId, java.util.List<Long> alarmIds, int timeout);

    /**
     * Takes the parent and accessory serials; addApDevice also takes an apType.
     */
    boolean deleteApDevice(String deviceSN, String apSN, int timeout);

    /**
     * Has exactly the parameters of deleteDevice below, which also identifies a part by partSN.
     */
    boolean deleteArcPart(String deviceId, String devUser, String devPassword, String partSN, int timeout);

    boolean deleteArcPhone(String deviceId, String devUser, String devPassword, int index, int timeout);

    boolean deleteArcTimeDefence(String deviceId, String devUser, String devPassword, int scenseId, int timeout);

    /**
     * Takes the DeviceEntity and a userId String, and declares BusinessException.
     */
    boolean deleteArcUser(DeviceEntity deviceEntity, String userId, int timeout) throws BusinessException;

    boolean deleteAreaRoom(String deviceId, String devUser, String devPassword, int roomId, int timeout);

    /**
     * Cards here are keyed by a long id, as in modifyCardInfoName and setDefaultCard; getRegCode
     * takes a long cardId with a card number String.
     */
    boolean deleteCardInfo(long id, int timeout);

    /**
     * Takes a time range as two longs; deleteCloudRecords instead takes a RecordInfo list and the
     * channel as an index String.
     */
    boolean deleteCloudRecordBatch(String channelId, long beginTime, long endTime, String deviceId, String type, int timeout);

    boolean deleteCloudRecords(java.util.List<RecordInfo> recordIds, String deviceSnCode, String index, String type, int timeout);

    /**
     * Takes a list of names; renameCollection takes an old and a new name, and turnCollection
     * takes one name.
     */
    boolean deleteCollection(String deviceId, String channelId, java.util.List<String> names, int timeout);

    boolean deleteDevice(String deviceId, String devUser, String devPassword, String partSN, int timeout);

    /**
     * beginTime comes after timeOut here, while the ByTime form below puts the timeout last.
     */
    boolean deleteDeviceAlarmMessage(String deviceId, String channelId, java.util.List<Long> alarmIds, int timeOut, String beginTime);

    boolean deleteDeviceAlarmMessageByTime(String deviceId, String channelId, String beginTime, String endTime, int timeOut);

    boolean deleteFamilyFace(String id, int timeOut);

    boolean deleteLocalDeviceFromCloud(String did, int timeout) throws BusinessException;

    /**
     * The overload below adds a connectMode String before the timeout; both take the channel as an
     * int uniqueChannel.
     */
    boolean deleteNvrChannels(String devName, String devPassword, String deviceId, int uniqueChannel, int timeout) throws BusinessException;

    boolean deleteNvrChannels(String devName, String devPassword, String deviceId, int uniqueChannel, String connectMode, int timeout) throws BusinessException;

    boolean deletePartInputChannel(String deviceId, String sn, int channel, int timeout);

    boolean deletePartOutputChannel(String deviceId, String sn, int channel, int timeout);

    boolean deleteSceneMode(String deviceId, String devUser, String devPassword, String sceneId, int timeout);

    /**
     * This form takes functions and account Strings and no timeout; the next takes a channel, a
     * ShareInfo list and a timeout. Both declare BusinessException.
     */
    boolean deleteShareDevice(String deviceId, String functions, String account) throws BusinessException;

    boolean deleteShareDevice(String deviceId, String channelId, java.util.List<ShareInfo> shareInfos, int timeOut) throws BusinessException;

    /**
     * The RelateType comes first, before the deviceId.
     */
    boolean deleteSound(Device.RelateType type, String deviceId, String channelId, int index, int timeOut) throws BusinessException;

    /**
     * Returns a boxed Boolean, so the result may be null, and unboxing a null into boolean throws
     * NullPointerException; it takes a code String and no timeout.
     */
    Boolean deleteTerminal(java.util.List<String> terminalIds, String code);

    boolean deleteUniApAlarmMessage(String deviceId, String apId, java.util.List<Long> alarmIds, int timeOut);

    boolean deleteUniApAlarmMessageByTime(String deviceId, String apId, String beginTime, String endTime, int timeOut);

    boolean deleteVTO(String deviceId, String userEmail, String type, int timeout) throws BusinessException;

    boolean deleteVideoMessage(java.util.List<Long> msgIds, int timeOut);

    /**
     * Pages by a long bindId and an int limit; getDeviceList takes bindId as a String, and both
     * take a mutable ArrayList<Boolean> named reqResult.
     */
    java.util.List<DHDeviceLite> deviceBasicListPageGet(java.util.ArrayList<Boolean> reqResult, long bindId, int limit, String type, String needApInfo, int timeout) throws BusinessException;

    /**
     * Returns DeviceAddInfo, as do deviceOnline, deviceOnlineOpen, getUnbindDeviceInfo and
     * listDeviceDetailsByIds; of those, only the last declares BusinessException.
     */
    DeviceAddInfo deviceDetailsInfoGetByDeviceId(String deviceId, int timeout);

    /**
     * Takes a list of DHDeviceLite, the element type deviceBasicListPageGet returns;
     * getDeviceDetail takes DCloudDeviceLite entries and declares no exception.
     */
    DeviceAndChannelEntityList deviceDetailsInfoGetByDeviceIds(java.util.List<DHDeviceLite> deviceLites, int timeout) throws BusinessException;

    DeviceAddInfo deviceOnline(String deviceId, int timeout);

    DeviceAddInfo deviceOnlineOpen(String deviceId, int timeout);

    DeviceShareInfo deviceShareGet(String deviceId, String channelId, int timeout) throws BusinessException;

    /**
     * Returns UpgradeInfo, as getChannelUpgradeInfo does for one channel number and
     * queryApUpgradeInfo does for an accessory.
     */
    UpgradeInfo deviceVersionGet(String deviceId, int timeOut) throws BusinessException;

    boolean dhcp(String sn, String userName, String password, DeviceNvrInfoCommon deviceNvrInfo, int timeout);

    /**
     * Takes the device login first, then the channel's own user, pwd, port, ip and state, with the
     * int channel last before the timeout.
     */
    boolean editNvrChannels(String devName, String devPassword, String deviceId, int uniqueChannel, String userName, String pwd, int port, String ip, String connectionState, int channel, int timeout) throws BusinessException;

    /**
     * gps is a Double list; supAlarmType and gpsSupport are flags passed with it.
     */
    boolean emergencyAlarm(String deviceId, String devUser, String devPassword, String nickName, String alarmType, boolean alarmBellEnable, java.util.List<Double> gps, boolean supAlarmType, boolean gpsSupport, int timeout);

    boolean exchangeEmailOrPhone(UniAccountUniversalInfo oldInfo, UniAccountUniversalInfo newInfo, int timeout);

    /**
     * getApUpgradeProgress takes the same parent and accessory serials and returns
     * UpgradeStatusInfo.
     */
    boolean executeApUpgrade(String parentSN, String apSN, String packageUrl, int timeout);

    boolean exportAccountInfo(UniAccountUniversalInfo info, int defaultTimeout);

    /**
     * Takes an email and a count with the device id; getDeviceLog takes the count first and
     * returns DeviceLogInfo entries.
     */
    boolean exportDeviceLog(String email, int count, String deviceId, int timeout) throws BusinessException;

    /**
     * Returns nothing and declares no exception; it takes both a DeviceEntity and a separate sn
     * and channel.
     */
    void fixBallPosition(DeviceEntity entity, String sn, int channel, String devUser, String devPassword, int timeout);

    boolean forgetPassword(UniAccountUniversalInfo info, int timeout);

    /**
     * This reader takes a timeout and frameReverseStatusQuery takes none; both return a String and
     * declare BusinessException.
     */
    String frameReverseStatus(String deviceId, String channelId, int timeout) throws BusinessException;

    /**
     * Takes no timeout; modifyFrameReverseStatus takes the same values plus a timeout.
     */
    boolean frameReverseStatusConfig(String deviceId, String channelId, String direction) throws BusinessException;

    String frameReverseStatusQuery(String deviceId, String channelId) throws BusinessException;

    /**
     * Returns an Integer list, the same list type that gatewayMessageModifyPermission takes;
     * neither call takes a timeout.
     */
    java.util.List<Integer> gatewayMessageGetPermission(String deviceId);

    boolean gatewayMessageModifyPermission(String deviceId, java.util.List<Integer> eventTypes);

    RecordUrl generateRecordUrlById(String deviceId, long recordId, String type, String region, String recordPath, int timeout);

    String getAccessControlVtoNum(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException;

    /**
     * Returns an int and takes only a deviceId, with no timeout.
     */
    int getAccessControllerConfig(String deviceId);

    ArcPartUpgrade getAddApInfo(String deviceId, String partSN, int timeout);

    AddApResult getAddApResult(String deviceId, String apId, int timeout);

    int getAlarmInputs(String deviceId, String devName, String devPassword, int timeout) throws BusinessException;

    /**
     * roomId is a boxed Integer, as in getAreaAlarPartListWithCard, so the type also admits null.
     */
    java.util.List<AlarmPartEntity> getAlarmPartsByRoomId(String deviceId, String devUser, String devPassword, Integer roomId, int timeout);

    /**
     * Takes a RecReqParams and returns one RecordInfo; getRecordByRecordId takes the same params
     * and returns a VideoMessageInfo.
     */
    RecordInfo getAlarmRecordByRecordId(RecReqParams recReqParams, int timeout);

    /**
     * Takes several DeviceEntity values in one call and returns VTHDefenceStatusInfo entries.
     */
    java.util.List<VTHDefenceStatusInfo> getAlarmStatus(java.util.List<DeviceEntity> deviceEntities, int timeout) throws BusinessException;

    java.util.List<Integer> getAlarmTypeList(String deviceId, int timeout);

    java.util.List<VTOInfo> getAllVTOInfo(String devName, String devPassword, String deviceId, int timeout);

    /**
     * Takes one alarmId and a count; getUniApAlarmMessage takes begin and end alarm ids instead
     * and returns UniAlarmMessageInfo.
     */
    java.util.List<ApAlarmMessage> getApAlarmMessage(String deviceId, String apId, String beginTime, String endTime, long alarmId, int count, int timeout);

    /**
     * setApEnable takes the status as a String, not a boolean, with serials named deviceSN and
     * apSN.
     */
    boolean getApEnable(String deviceId, String apId, String type, int timeOut);

    java.util.List<ApLinkageMessage> getApLinkageMessage(String deviceId, String apId, long alarmId, int timeout);

    java.util.List<LinkageInfo> getApLinkages(String deviceId, String apId, int timeOut);

    /**
     * setApPlan takes an ApGuardPlanInfo for the same deviceId and apId.
     */
    ApGuardPlanInfo getApPlan(String deviceId, String apId, int timeOut);

    UpgradeStatusInfo getApUpgradeProgress(String parentSN, String apSN, int timeout);

    AppUpgradeInfo getAppUpgradeInfo(String appType, String currentVersion, int timeout) throws BusinessException;

    /**
     * Returns an ArrayList rather than a List, as several of the arc getters here do.
     */
    java.util.ArrayList<AreaRoomBean> getArcAreaRoomInfo(String deviceId, String devUser, String devPassword, int timeout);

    /**
     * The list form below takes several ArcDeviceReq values; both declare BusinessException.
     */
    ArcDeviceInfo getArcDeviceInfo(ArcDeviceReq arcDeviceReq, int timeout) throws BusinessException;

    java.util.List<ArcDeviceInfo> getArcDeviceInfoListWithGatewayParts(java.util.List<ArcDeviceReq> arcDeviceIds, int timeout) throws BusinessException;

    /**
     * Reads one part by partSN and declares BusinessException; getArcPartInfos lists all parts and
     * declares none.
     */
    ArcPartInfo getArcPartInfo(String deviceId, String devUser, String devPassword, String partSN, int timeout) throws BusinessException;

    java.util.List<ArcPartInfo> getArcPartInfos(String deviceId, String devUser, String devPassword, int timeout);

    java.util.ArrayList<ArcPhoneBean> getArcPhoneList(String deviceId, String devUser, String devPassword, int timeout);

    /**
     * setArcSIMNetWork takes the same bean type, as the wired pair does, while the Wi-Fi setter
     * takes an ssid and a key list.
     */
    ArcSIMNetWorkBean getArcSIMNetWork(String deviceId, String devUser, String devPassword, int timeout);

    /**
     * Returns a String; setArcShareInfo takes only the deviceId.
     */
    String getArcShareInfo(String deviceId, int timeout);

    boolean getArcSoundSet(String deviceId, String devUser, String devPassword, int timeout);

    java.util.ArrayList<ArcTimeDefenceBean> getArcTimeDefence(String deviceId, String devUser, String devPassword, int timeout);

    /**
     * Takes the DeviceEntity rather than a separate id and login.
     */
    java.util.List<ArcUserBean> getArcUserManagerList(DeviceEntity deviceEntity, int timeout);

    java.util.List<ArcWifiNetWorkBean> getArcWifiNetWork(String deviceId, String devUser, String devPassword, int timeout);

    ArcWiredNetWorkBean getArcWiredNetWork(String deviceId, String devUser, String devPassword, int timeout);

    ArcParWithCardInfo getAreaAlarPartListWithCard(String deviceId, String devUser, String devPassword, Integer roomId, int timeout);

    java.util.List<AlarmBoxAreaStatus> getAreasStatusList(String deviceId, int timeout);

    boolean getAttenuationCheck(String deviceId, String devUser, String devPassword, int timeout);

    AccountBindingEvent getBindUserAccount();

    /**
     * Returns a LinkedList, the only call here that names that type.
     */
    LinkedList<BlueCardInfo> getBlueCardInfo(int timeout);

    BreakMsgBean getBreakDetail(String id, int timeout);

    /**
     * pageSize and pageNum are Strings here, unlike the int paging of getPresetList.
     */
    BreakMessageInfo getBreakMessage(String pageSize, String pageNum, String userAccount, int timeout);

    CMSInfo getCMSInfo(String deviceId, String devUser, String devPassword, int timeout);

    String getCalibrationState(String deviceSn, int channelNum) throws BusinessException;

    java.util.List<ArcCardBean> getCardList(String deviceId, String devUser, String devPassword, int timeout);

    java.util.List<String> getCardListByUserId(String deviceId, String devUser, String devPassword, String id, int timeout);

    /**
     * setCenterInfo takes a list of the same ArcSIAProtocolBean type without a device login, while
     * setSIAProtocol takes it with one.
     */
    java.util.List<ArcSIAProtocolBean> getCenterInfo(String deviceId, int centerIndexes, int timeout);

    /**
     * channel comes first here, before the device login and id.
     */
    java.util.List<VTOLock> getChannelInfo(int channel, String devName, String devPassword, String deviceId, int timeout) throws BusinessException;

    UpgradeInfo getChannelUpgradeInfo(String deviceId, int channelNum) throws BusinessException;

    /**
     * setClientPushConfig and updateClientPushConfig take the same appKey and clientPushId first.
     */
    UniPushConfigInfo getClientPushConfig(String appKey, String clientPushId, int timeOut);

    /**
     * getDeviceRecords and getDeviceRecordsWithUTC take the same RecReqParams and also return
     * RecordInfo lists.
     */
    java.util.List<RecordInfo> getCloudRecords(RecReqParams recReqParams, int timeout);

    java.util.List<CollectionPointInfo> getCollection(String deviceId, String channelId, int timeout);

    /**
     * setColorTemp takes the temperature as a String.
     */
    ColorTempInfo getColorTempList(String deviceId, String channelId, int timeout) throws BusinessException;

    /**
     * The PaaS form below has the same parameters and return type; so do the two setters, which
     * add a region name list and a region String.
     */
    CommonRegionDetectionBean getCommonRegionDetection(String deviceId, int channelId, String type, int timeout) throws BusinessException;

    CommonRegionDetectionBean getCommonRegionDetectionPaaS(String deviceId, int channelId, String type, int timeout) throws BusinessException;

    String getCommonSwitchConfig(String deviceId, String devUser, String devPassword, int timeout);

    /**
     * Returns UserCompanyInfo with no timeout; getCompanyInfo returns CompanyInfo and declares
     * BusinessException.
     */
    UserCompanyInfo getCompanyById(String companyId);

    CompanyInfo getCompanyInfo(String companyId, int timeout) throws BusinessException;

    java.util.List<NiceDayDeviceInfo> getCompressedStrategyDeviceList(int timeOut);

    /**
     * Returns a Kotlin Pair whose first value is the AreaCodeBean list and whose second is a
     * String list; from Java, read them with getFirst and getSecond.
     */
    kotlin.Pair<java.util.List<AreaCodeBean>, java.util.List<String>> getCountries();

    /**
     * The Pass form takes only the deviceId; setDDNSStatusPass also takes an ArrayList of
     * DDNSConfig named originalDDNSConfigList.
     */
    java.util.ArrayList<DDNSConfig> getDDNSStatus(String deviceId, String devName, String devPassword, int timeout);

    java.util.ArrayList<DDNSConfig> getDDNSStatusPass(String deviceId);

    /**
     * The PaaS form adds an int channelId; the two setters take a LinkedTimeSectionInfo with
     * identical parameters.
     */
    LightTimeSectionInfo getDefenceScheduleTime(String deviceId, int timeOut);

    LightTimeSectionInfo getDefenceScheduleTimePaaS(String deviceId, int channelId, int timeOut);

    int getDelayTimeConfig(String deviceId, int timeout);

    MultiDepositDetailBean getDepositDetail(String msgId, int timeout);

    java.util.List<String> getDepositedList(String ownerEmail, int timeout) throws BusinessException;

    /**
     * getDevCurrentCloudStrategy and getFreeCloudStrategy take the same four values and also
     * return StrategyInfo lists.
     */
    java.util.List<StrategyInfo> getDevCloudStrategyList(String deviceId, String channelId, java.util.List<String> type, int timeout);

    java.util.List<StrategyInfo> getDevCurrentCloudStrategy(String deviceId, String channelId, java.util.List<String> type, int timeout);

    /**
     * Takes both time Strings, begin and end alarm ids and a count, then alarmType and
     * deviceCatalog after the timeout.
     */
    java.util.List<UniAlarmMessageInfo> getDeviceAlarmMessage(String deviceId, String s, int multiFlag, String beginTime, String endTime, long beginAlarmId, long endAlarmId, int count, int timeOut, String alarmType, String deviceCatalog);

    UniAlarmMessageInfo getDeviceAlarmMessageByAlarmId(String deviceSN, String index, long alarmId, String type, int timeout);

    java.util.List<DeviceAppLogInfo> getDeviceAppLog(String deviceId, int timeout) throws BusinessException;

    /**
     * setDeviceCameraStatus takes the same enableType with a boolean.
     */
    boolean getDeviceCameraStatus(String deviceId, String channelId, String enableType, int timeout) throws BusinessException;

    java.util.List<LinkageInfo> getDeviceChnLinkNum(int timeout);

    DeviceAndChannelEntityList getDeviceDetail(java.util.List<DCloudDeviceLite> tempDCloudLites, int timeout);

    /**
     * setDeviceEventReportConfig takes the config and sourceType but no channelId, and declares no
     * exception.
     */
    DeviceEventReportConfig getDeviceEventReportConfig(String deviceId, String channelId, String sourceType, int timeout) throws BusinessException;

    String getDeviceLanguage(String deviceId, int timeout);

    /**
     * The overload below adds an operationType String before the timeout.
     */
    java.util.List<UniChannelLatestMessageInfo> getDeviceLatestAlarmMessage(java.util.List<UniChannelLatestMessageParams> list, int timeOut);

    java.util.List<UniChannelLatestMessageInfo> getDeviceLatestAlarmMessage(java.util.List<UniChannelLatestMessageParams> list, String operationType, int timeOut);

    java.util.List<DCloudDeviceLite> getDeviceList(java.util.ArrayList<Boolean> reqResult, String bindId, int timeout);

    DeviceAndChannelEntityList getDeviceListCombine(String bindId, int timeout) throws BusinessException;

    java.util.List<DeviceLogInfo> getDeviceLog(int count, String deviceId, int timeout) throws BusinessException;

    /**
     * The overload below adds a hasMac flag before the timeout.
     */
    DeviceNetworkInfo getDeviceNetworkInfo(String deviceId, int timeout);

    DeviceNetworkInfo getDeviceNetworkInfo(String deviceId, boolean hasMac, int timeout);

    /**
     * Returns a String; setDeviceOfflineState takes an int onOff.
     */
    String getDeviceOfflineState(String deviceId, String channelId, int timeout);

    /**
     * The shown IRecord searches call the paged search methods further down, not this one.
     */
    java.util.List<RecordInfo> getDeviceRecords(RecReqParams recReqParams, int timeout);

    java.util.List<RecordInfo> getDeviceRecordsWithUTC(RecReqParams recReqParams, int timeout);

    /**
     * getDeviceStorage has the same parameters and return type; getListDeviceStorage takes no
     * index and returns a list of SolarIPCStorage.
     */
    SolarIPCStorage getDeviceSdcardStatus(Device device, String index, int timeout) throws BusinessException;

    /**
     * This reader takes the device login, while the PaaS and V2 forms take a channelId and type.
     * All three declare BusinessException, and their three setters declare none.
     */
    int getDeviceSensitiveCombine(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException;

    int getDeviceSensitiveCombinePaaS(String deviceId, String channelId, String type, int timeout) throws BusinessException;

    int getDeviceSensitiveCombineV2(String deviceId, String channelId, String type, int timeout) throws BusinessException;

    /**
     * setDeviceSensitivity takes both a gear String and a sensitivity String.
     */
    DeviceSensitivityInfo getDeviceSensitivity(String deviceId, String channelId, String type, int timeout);

    SolarIPCStorage getDeviceStorage(Device device, String index, int timeout) throws BusinessException;

    /**
     * Takes and returns a DoorAccessTempPasswordBean; saveDoorAccessTempPassword takes the same
     * bean type and returns an int.
     */
    DoorAccessTempPasswordBean getDoorAccessTempPassword(DoorAccessTempPasswordBean data, int timeout);

    /**
     * setDoorAccessTempPwd takes a DoorAccessTempPwdBean list and returns an int.
     */
    DoorAccessTempPwdList getDoorAccessTempPwdList(String deviceId, String channelId, int timeout);

    /**
     * Pages by a queryDate String and a long offset; getRemoteOpenDoorRec takes the same two
     * values with a DeviceEntity.
     */
    java.util.ArrayList<DoorAccessCardRecordMessage> getDoorCardRecords(String devName, String devPassword, String deviceId, String queryDate, long offset, int timeout) throws BusinessException;

    java.util.List<AscDoorChannel> getDoorParams(DeviceEntity deviceEntity, int timeout);

    DoorAccessStatus getDoorStatus(String devName, String devPassword, String deviceId, int timeout) throws BusinessException;

    /**
     * Takes the serial and channel as Strings and no timeout; setElectronMultiplierStatus does
     * likewise with a boolean.
     */
    boolean getElectronMultiplierStatus(String deviceSn, String channelNum) throws BusinessException;

    /**
     * channelId comes before deviceId here, the reverse of most calls.
     */
    FaceDBCloudInfo getFaceLibrary(String channelId, String deviceId, String devUser, String devPassword, int timeout) throws BusinessException;

    FamilyInfo getFamilyFaces(int timeOut);

    AlarmBoxFaultBean getFaultDetCfg(String deviceId, int timeout);

    /**
     * Takes an UploadInfo.UploadType and an int size.
     */
    UploadInfo getFileToken(UploadInfo.UploadType type, int size, int timeout);

    java.util.List<StrategyInfo> getFreeCloudStrategy(String deviceId, String channelId, java.util.List<String> type, int timeout);

    /**
     * The two overloads differ by a channelId String; setGear has the same two shapes, with a type
     * and an int value.
     */
    java.util.List<GearInfo> getGear(String deviceId, java.util.List<String> types, int timeout) throws BusinessException;

    java.util.List<GearInfo> getGear(String deviceId, String channelId, java.util.List<String> types, int timeout) throws BusinessException;

    java.util.List<GreyReleaseBean> getGreyReleaseConfigs(String selectCountry, String appVersion, java.util.List<String> functionCodes, int timeout);

    String getHeartbeatTime(String deviceId, int timeout);

    /**
     * Declares BusinessException, while getHelperSearchResult, which takes a similar language and
     * version, does not.
     */
    String getHelpDocumentContent(String language, String helpType, String searchKeyword, String appVersion, int timeOut15sec) throws BusinessException;

    java.util.List<HelperSearchResultWrap> getHelperSearchResult(String language, String keyWord, String appVersion, int timeOut15sec);

    /**
     * Takes the image width and height as ints.
     */
    UniImageValidCodeInfo getImageValidCode(int width, int height, int timeout);

    /**
     * setIntelligentDetectionState takes the state as an int detectionStatus.
     */
    int getIntelligentDetectionState(String deviceId, int channelId, int timeout) throws BusinessException;

    /**
     * Returns a ResponseMapInfo, as getSearchLightWorkMode does; both of their setters take an int
     * index.
     */
    ResponseMapInfo getLightTime(String deviceId, int timeout) throws BusinessException;

    java.util.List<Integer> getLinkChannels(String deviceId, String devName, String devPassword, int channel, int timeout);

    /**
     * Takes an Integer channel list; setLinkageScheduleTime takes the section info with the same
     * sn, mode and type but no channel list.
     */
    LightTimeSectionInfo getLinkageScheduleTime(String sn, java.util.List<Integer> chan, String intellentMode, String type, int timeout);

    java.util.List<LinkedChanelBeans> getLinkedChannels(String devName, String devPassword, String deviceId, int timeout);

    java.util.List<SolarIPCStorage> getListDeviceStorage(Device device, int timeout) throws BusinessException;

    java.util.List<LocalDeviceToCloudEntity> getLocalDeviceFromCloud(int timeout) throws BusinessException;

    java.util.List<UniClientLoginInfo> getLoginHistory(int count, int timeout);

    java.util.List<MaintainServiceInfo> getMaintainServiceDatas(int timeout);

    /**
     * setMotionDetectRegionNew and setMotionDetectStallNew take the same serial and channel
     * Strings; only the region setter declares BusinessException.
     */
    MotionRegionInfo getMotionDetectParamNew(String deviceSN, String channelNum, String sourceType, int timeout) throws BusinessException;

    /**
     * setNormalRecordingScheduleTime takes only sn and the section info.
     */
    LightTimeSectionInfo getNormalRecordingScheduleTime(String sn, java.util.List<Integer> chan, int timeout) throws BusinessException;

    UpdateAndAdInfo getNoticeList(int timeout);

    /**
     * setNvrWhiteLightScheduleTime takes a single type String, not the types list.
     */
    TimeSectionWithoutChannelIdInfo getNvrWhiteLightScheduleTime(String sn, String chaannelid, java.util.List<String> types, int timeout) throws BusinessException;

    OemDeviceMap getOemDeviceMapping(int timeout);

    /**
     * setPTZStepLevel takes the level as a String; neither call takes a timeout.
     */
    String getPTZStepLevel(String deviceSn, String channelNum) throws BusinessException;

    String getPanoPictureUrl(String deviceId, int timeout);

    /**
     * Returns an int; startPanoScan and stopPanoScan take the same deviceId, and the start call
     * also takes a secretKey.
     */
    int getPanoScanProgress(String deviceId, int timeout);

    /**
     * The overload below adds a channelId; setPassFillLightConfigData has the same two shapes.
     */
    FillLightLightConfigModel getPassFillLightConfigData(String deviceId, int timeout) throws BusinessException;

    FillLightLightConfigModel getPassFillLightConfigData(String deviceId, String channelId, int timeout) throws BusinessException;

    String getPlayTokenKey(int timeOut);

    /**
     * Pages by pageNum and pageSize ints.
     */
    java.util.ArrayList<PresetInfo> getPresetList(String sn, int chan, int pageNum, int pageSize, int timeout);

    boolean getPriority(String deviceId, String devUser, String devPassword, int timeout);

    TimeSectionWithoutChannelIdInfo getPrivacyModeScheduleTime(String sn, String channelId, int timeout);

    LinkWarnBean getProtectLinkWaring(String deviceId, String devUser, String devPassword, int timeout);

    UniPublicLiveInfo getPublicLive(String deviceId, String channelId, int timeout);

    boolean getPushRemindSwitch(String deviceSn, String channelId, int timeout) throws BusinessException;

    /**
     * alarmId is a String here but a long in getDeviceAlarmMessageByAlarmId.
     */
    RecordInfo getRecordByAlarmId(String deviceId, String alarmId, String type, int timeout);

    VideoMessageInfo getRecordByRecordId(RecReqParams recReqParams, int timeout);

    String getRegCode(long cardId, String cardNo, int timeout);

    String getRegisterInfo(UniAccountUniversalInfo info);

    /**
     * Pages by page and perPage ints.
     */
    java.util.List<RelateDeviceInfo> getRelateDeviceList(int page, int perPage, int timeout);

    java.util.List<DoorAccessCardRecordMessage> getRemoteOpenDoorRec(DeviceEntity deviceEntity, String queryDate, long offset, int timeout) throws BusinessException;

    long getReportByDeviceId(String deviceId, String channelId, int timeOut);

    ReportStrategyDetailInfo getReportStrategyDetail(String reportId, int timeOut);

    java.util.List<ReportStrategyListInfo> getReportStrategyList(int strategyType, int timeOut);

    String getResetSecurityCode(String encryptStr, int timeout);

    java.util.List<ArcSIAProtocolBean> getSIAProtocol(String deviceId, String devUser, String devPassword, int timeout);

    SceneBeanInfo getSceneDetails(String deviceId, String devUser, String devPassword, String partSn, int type, ArcPartInfo arcPartInfo, IndexInfo indexInfo, int timeout);

    SceneBeanInfo getSceneModeDetails(String deviceId, String devUser, String devPassword, String sceneId, int timeout);

    java.util.List<SceneListBean> getSceneModeList(String deviceId, String devUser, String devPassword, ArcPartInfo arcPartInfo, java.util.List<Integer> typeList, IndexInfo indexInfo, int timeout);

    String getSceneType(String deviceId, String specId, String deviceCodeModel);

    /**
     * setScheduleTime takes the section info without the channel list.
     */
    LightTimeSectionInfo getScheduleTime(String deviceId, java.util.List<Integer> channels, int timeOut) throws BusinessException;

    ResponseMapInfo getSearchLightWorkMode(String deviceId, int timeout) throws BusinessException;

    /**
     * Returns the ServerInfo list type that IP2p.setServerInfos takes.
     */
    java.util.List<ServerInfo> getServerConfig(int timeout);

    java.util.List<ShowEngineerRankBean> getShowEngineerRangList(String ownerEmail, int timeout) throws BusinessException;

    java.util.List<ArcPartInfo> getSmartDevAndRoomInfo(String deviceId, String devUser, String devPassword, int timeout);

    /**
     * setSmokeSensitivity takes the gear String first, before the deviceId.
     */
    String getSmokeSensitivity(String deviceId, int timeOut15sec);

    String getSnapPicTestResult(String deviceId, int channel, String partSn, int timeout);

    SolarIpcElectricity getSolarIPCPowerInfo(Device device, int timeout) throws BusinessException;

    int getSolarIpcSimSignalStrength(Device device, int timeout) throws BusinessException;

    /**
     * The overload below takes a deviceIp String instead of a Device; setDeviceWorkMode takes a
     * mode String, and setDeviceWorkModeDetail takes a whole SolarWorkMode.
     */
    SolarWorkMode getSolarIpcWorkMode(Device device, int timeout) throws BusinessException;

    SolarWorkMode getSolarIpcWorkMode(String deviceIp, int timeout) throws BusinessException;

    String getSoundVolumeSize(String deviceId, String type, int timeout) throws BusinessException;

    SystemCheckInfo getSystemIntegrityCheck(String deviceId, String devUser, String devPassword, int timeout);

    boolean getSystemLedIndicatorCheck(String deviceId, String devUser, String devPassword, int timeout);

    /**
     * getSystemMessageList takes a long msgId and an int count.
     */
    UniSystemMessageInfo getSystemMessageDetail(long msgId, int timeOut);

    java.util.List<UniSystemMessageInfo> getSystemMessageList(long msgId, int count, int timeOut);

    java.util.List<UniSystemMessageInfo> getSystemMessagePop(int timeOut);

    /**
     * type comes before deviceId here, as in getTemperatureOrHumidity and setTempSwitchEnable;
     * setTemperatureOrHumidity puts an int value before both.
     */
    String getTemperature(String type, String deviceId, int timeOut);

    DeviceAlarmThreshold getTemperatureOrHumidity(String type, String deviceId, int timeOut);

    /**
     * Neither terminal list call takes a timeout.
     */
    java.util.List<Terminal> getTerminalList();

    java.util.List<TerminalWithValidation> getTerminalListAndValidationFlag();

    /**
     * getTimeZoneList declares BusinessException; this lookup does not.
     */
    TimeZoneEntity getTimeZoneByCode(String code);

    java.util.List<TimeZoneEntity> getTimeZoneList() throws BusinessException;

    String getTitleByTimeZone(String timeZone);

    UniLoginInfo getToken(int timeout);

    UniUserInfo getTokenAndLogin(String areaCode, String originPassWord, String verifyCode, int timeout);

    CruiseInfo getTour(String sn, int chan, int index, int timeout);

    java.util.List<CruiseInfo> getTourList(String sn, int chan, int timeout);

    /**
     * transferGetEnable takes the same shape with deviceSn and type, without declaring
     * BusinessException.
     */
    boolean getTransferEnable(String deviceId, String channelId, String ability, int timeout) throws BusinessException;

    /**
     * The Pass form takes only the deviceId; setUPnPStatusPass takes a UPnPResult.
     */
    UPnPResult getUPnPStatus(String deviceId, String deviceName, String devicePassword, int timeout) throws BusinessException;

    UPnPResult getUPnPStatusPass(String deviceId);

    DeviceAddInfo getUnbindDeviceInfo(String deviceId, String appVersion, int timeout);

    java.util.List<UniAlarmMessageInfo> getUniApAlarmMessage(String deviceId, String apId, String beginTime, String endTime, long beginAlarmId, long endAlarmId, int count, int timeOut);

    java.util.List<UniLinkageMessageInfo> getUniApLinkageMessage(String deviceId, String apId, long alarmId, int timeOut);

    UnreadMsgNum getUnreadMsgTotal();

    UpdatePlatformInfo getUpdatePlatformInfo(String selectCountry, String appVersion, int timeOut15sec);

    UniUserInfo getUserInfo(int timeout);

    /**
     * Returns a HashMap keyed by String.
     */
    java.util.HashMap<String, UniPushCenterMessageInfo> getUserLatestMessage(java.util.List<String> msgType, int timeOut);

    UniUserPushMessageInfo getUserPushMessageDetail(long msgId, int timeOut);

    java.util.List<UniUserPushMessageInfo> getUserPushMessageList(long msgId, int count, int timeOut);

    DeviceAndChannelEntityList getVTOList(String type, int timeout) throws BusinessException;

    boolean getValidCode(UniAccountUniversalInfo info, int timeout);

    /**
     * The New forms add an int channelId, and so does setVideoFrameRateNew.
     */
    String getVideoFrameRate(String deviceId, int timeout);

    String getVideoFrameRateNew(String deviceId, int channelId, int timeout);

    GetVideoMessageInfoWrap getVideoMessage(DeviceEntity deviceEntity, int channelNum, String startTime, String endTime, int timeout) throws BusinessException;

    VideoMessageInfo getVideoMessageDetail(long msgId, int timeOut);

    java.util.List<VideoMessageInfo> getVideoMessageList(long msgId, String deviceId, String channelId, int count, int timeOut);

    /**
     * deviceIds is a single String; saveVideoPlaySizeIndex takes a DeviceStreamConfigReq and
     * returns a String.
     */
    java.util.List<DeviceStreamConfig> getVideoPlaySizeConfig(String deviceIds, int timeout) throws BusinessException;

    /**
     * Takes pageIndex and then siteId, while getVtoListBySite takes them in the other order.
     */
    java.util.List<VtoCallRecord> getVtoCallHistory(int pageIndex, String siteId);

    java.util.List<VtoDoorRecord> getVtoDoorHistory(int pageIndex, String siteId);

    java.util.List<VtoDeviceEntity> getVtoListBySite(String siteId, int pageIndex);

    TimeSectionWithoutChannelIdInfo getWhiteLightScheduleTime(String sn, String channelId, java.util.List<String> types, int timeout) throws BusinessException;

    String getWifiCheckAddr(int timeout);

    ArcWifiConnectResult getWifiConnectResult(DeviceEntity deviceEntity, String partSN, ArcPartInfo arcPartInfo, int timeout);

    boolean getWifiNetEnable(String deviceId, int timeout) throws BusinessException;

    void handleInstallerApply(long applyId, int result, String reason);

    boolean highSetting(String sn, String userName, String password, String channelPassword, DeviceNvrInfoCommon deviceNvrInfo, int timeout);

    void imageCheckAndUnbind(String deviceId, String sn, String channelId, int timeout);

    boolean initDevice(String sn, String userName, String password, DeviceNvrInfoCommon deviceNvrInfo, int timeout) throws BusinessException;

    void initEnvironment(String environment);

    void initLongConn(String devId);

    /**
     * Returns an InitSmdResponse; IRecord ends an SMD search through searchSmdRecordOver, using
     * the session id held in its RecReqParams.
     */
    InitSmdResponse initSmdRecordSearch(String deviceId, String devUser, String devPassword, int timeout);

    void initTelberenClient(String httpUrl, String mqttUrl, String licenseId, String licenseKey, String mqttClientId, String mqttUserName, String mqttUserPassword, int timeout);

    /**
     * Returns nothing but declares BusinessException, so that exception is the only declared way
     * to report failure.
     */
    void irisControl(DeviceEntity entity, String operation, int channelId, int step, int arg) throws BusinessException;

    /**
     * linkageDelete takes the same String list.
     */
    boolean linkageAdd(String deviceId, java.util.List<String> list, int timeOut) throws BusinessException;

    java.util.List<RelateChimeInfo> linkageByDoorIdGet(String deviceId, int timeOut) throws BusinessException;

    /**
     * linkageQuery takes a type String list and returns LinkageVeldeRixParamBean entries, the type
     * this call takes.
     */
    boolean linkageConfig(String deviceId, int chan, java.util.List<LinkageVeldeRixParamBean> list, int timeout);

    boolean linkageDelete(String deviceId, java.util.List<String> list, int timeOut) throws BusinessException;

    java.util.List<LinkageVeldeRixParamBean> linkageQuery(String deviceId, int chan, java.util.List<String> type, int timeout);

    /**
     * Takes no device id, only an index and a String list.
     */
    boolean linkedBellTestRing(int index, java.util.List<String> list, int timeOut) throws BusinessException;

    DeviceAddInfo listDeviceDetailsByIds(String deviceSn, int timeout) throws BusinessException;

    /**
     * userSitesByCompanyId takes the same two values and declares BusinessException; this call
     * does not.
     */
    java.util.List<UserSiteInfo> loadSitesForApp(int userIdentity, String companyId);

    UniUserInfo login(int timezoneOffset, double longitude, double latitude, boolean isDImou, int timeout);

    boolean logout(String clientPushId, int timeout);

    /**
     * manualTestResult takes the same values plus an int testId before centerIndex.
     */
    ArcManuTestBean manualTest(String deviceId, String devUser, String devPassword, int channel, int centerIndex, int timeout);

    int manualTestResult(String deviceId, String devUser, String devPassword, int channel, int testId, int centerIndex, int timeout);

    /**
     * modeQuery returns a VeldeRixPresetModeBean for the same device and chan.
     */
    boolean modeConfig(String deviceId, int chan, String mode, String name, int timeout);

    VeldeRixPresetModeBean modeQuery(String deviceId, int chan, int timeout);

    boolean modifyAPDevice(String deviceId, String apId, String apName, int timeout);

    boolean modifyArcPartAlarmDuration(String deviceId, String devUser, String devPassword, String partSN, int duration, int timeout);

    boolean modifyArcPartBeepVolume(String deviceId, String devUser, String devPassword, String partSN, int volume, int timeout);

    boolean modifyArcPartLauncherPower(String deviceId, String devUser, String devPassword, String partSN, int rssi, int timeout);

    boolean modifyArcPartName(String deviceId, String devUser, String devPassword, String partSN, String name, int timeout);

    /**
     * Takes volume, state, tone and beepVolume in one call; the single setters above each take one
     * value.
     */
    boolean modifyArcPartVolumeAndState(String deviceId, String devUser, String devPassword, String partSN, int volume, boolean state, String tone, int beepVolume, int timeout);

    /**
     * The overloads differ in count as well as types: this one has eight parameters with typed
     * bean lists, the next has nine, with String and Integer lists and a card list.
     */
    boolean modifyArcUser(DeviceEntity deviceEntity, String userId, String arcUsername, String arcPassword, String holdingCode, java.util.List<AuthorityStatusBean> authorityStatusBeans, java.util.List<AreaRoomBean> areaRoomBeans, int timeout);

    boolean modifyArcUser(DeviceEntity deviceEntity, String userId, String arcUsername, String arcPassword, String holdingCode, java.util.List<String> authorityStatusBeans, java.util.List<Integer> areaRoomBeans, java.util.List<String> cards, int timeout);

    boolean modifyCardInfoName(long id, String cardName, int timeout);

    boolean modifyCards(String deviceId, String devUser, String devPassword, ArcUserBean arcUserBean, int timeout);

    boolean modifyCountry(String country, int timeout);

    /**
     * deviceType and channelId come before name here but after it in modifyDeviceNameBackup; only
     * this form declares BusinessException.
     */
    boolean modifyDeviceName(String deviceId, String deviceType, String channelId, String name, int timeout) throws BusinessException;

    boolean modifyDeviceNameBackup(String deviceId, String name, String channelId, String deviceType, int timeout);

    boolean modifyFrameReverseStatus(String deviceId, String channelId, String direction, int timeout) throws BusinessException;

    boolean modifyLocalDeviceFromCloud(LocalDeviceToCloudEntity localDeviceToCloudEntity, int timeout) throws BusinessException;

    /**
     * The overload below adds an account and an int type first.
     */
    boolean modifyPassword(String oldPassword, String newPassword, int timeout);

    boolean modifyPassword(String account, int type, String oldPassword, String newPassword, int timeout);

    boolean modifySceneMode(String deviceId, String devUser, String devPassword, SceneBeanInfo bean, int timeout);

    boolean modifySceneModeEnable(String deviceId, String devUser, String devPassword, String sceneId, boolean enable, int timeout);

    boolean modifyTalkSirenVoice(String deviceId, String devUser, String devPassword, String partSN, int volume, boolean state, int beepVolume, ArcPartInfo arcPartInfo, int timeout);

    /**
     * The next overload takes a whole ArcUserBean instead of an ArcCardBean.UserInfo.
     */
    boolean modifyUser(String deviceId, String devUser, String devPassword, ArcCardBean.UserInfo userInfo, int timeout);

    boolean modifyUser(String deviceId, String devUser, String devPassword, ArcUserBean arcUserBean, int timeout);

    boolean modifyUserNickname(String nickname, int timeout);

    /**
     * Has exactly the parameters of setMotionDetectStallNew.
     */
    boolean motionDetectSensitiveSet(String deviceSN, String channelNum, int stall, int timeout);

    /**
     * msgId is an int here.
     */
    boolean msgStatusDeal(int msgId, String messageStatus, int timeout) throws BusinessException;

    String multiDeposit(java.util.List<DeviceEntity> deviceEntityList, String account, String operateType, String functions, String endTime, int hostingFlag, int timeout) throws BusinessException;

    /**
     * musicVolumeSizeQuery returns the volume as an int.
     */
    boolean musicVolumeSizeConfig(String deviceId, int volume, int timeOut) throws BusinessException;

    int musicVolumeSizeQuery(String deviceId, int timeOut) throws BusinessException;

    boolean newUpdateAreaRoom(String deviceId, String devUser, String devPassword, java.util.List<AreaRoomBean> areaRoomBeans, AlarmPartEntity entity, int timeout);

    boolean nvrSensitiveConfig(String deviceId, String channelId, int sensitivity, String type, int timeout);

    int nvrSensitiveQuery(String deviceId, String channelId, String type, int timeout) throws BusinessException;

    /**
     * Neither nvrTimePlan call takes a timeout; the config takes channelId as a String after the
     * section info, and the query takes it as an int.
     */
    boolean nvrTimePlanConfig(String deviceId, LightTimeSectionInfo lightTimeSectionInfo, String channelId);

    LightTimeSectionInfo nvrTimePlanQuery(String deviceId, int channelId);

    /**
     * strategyId is a long and type a StrategyInfo.StrategyType, as in setDevCloudStrategyEnable.
     */
    boolean obtainDevFreeCloudStrategy(String deviceId, String channelId, long strategyId, StrategyInfo.StrategyType type, int timeOut);

    /**
     * Returns an int, while openVthDoor, remoteOpenDoor and vtoOpenDoor return booleans.
     */
    int openDoor(String devName, String devPassword, String deviceId, int timeout) throws BusinessException;

    ResultBean openTour(String sn, int chan, int index, String action, String name, int timeout);

    /**
     * channel sits between devName and devPassword here.
     */
    boolean openVthDoor(String devName, int channel, String devPassword, int doorIndex, String deviceId, int timeout) throws BusinessException;

    boolean operateAdvertisement(long id, boolean isChecked, int timeOut);

    boolean orderBindDev(String orderId, String deviceId, String channelId, String type, int timeOut);

    boolean pairedDevice(String deviceId, String devUser, String devPassword, String partSN, int shortIndex, int timeout);

    boolean panoLocationToPtz(String deviceId, int panoX, int panoY, int timeout);

    boolean passwordModify(String deviceId, String username, String oldPassword, String newPassword, int timeOut) throws BusinessException;

    /**
     * pirRadiusSet takes an int progress and an Android SparseBooleanArray, a map from int keys to
     * booleans.
     */
    PIRAreaInfo pirRadiusGet(String deviceId, int timeOut) throws BusinessException;

    boolean pirRadiusSet(String deviceId, int progress, SparseBooleanArray state, int timeOut) throws BusinessException;

    /**
     * steps is an Integer list, and index comes after streamAddr.
     */
    boolean postPTZStepMove(String deviceSn, String channelNum, String direction, java.util.List<Integer> steps, String streamAddr, int index, int timeout);

    boolean prefabricationGotoPreset(DeviceEntity cloudDevice, int channelNum, int index, int timeOut15sec) throws BusinessException;

    /**
     * The long overload adds a DeviceEntity, an index, an operationDes, step-move values and an
     * isStopAction flag. ptzControlWithProxy takes this short form's parameters without declaring
     * BusinessException.
     */
    boolean ptzControl(String deviceSn, String channelNum, double h, double v, double z, long duration, String operation, String streamAddr, int timeout) throws BusinessException;

    boolean ptzControl(DeviceEntity deviceEntity, String deviceSn, String channelNum, double h, double v, double z, long duration, String operation, String streamAddr, int index, String operationDes, boolean isDoStepMove, int step, boolean isStopAction, int timeout) throws BusinessException;

    boolean ptzControlWithProxy(String deviceSn, String channelNum, double h, double v, double z, long duration, String operation, String streamAddr, int timeout);

    UpgradeInfo queryApUpgradeInfo(String deviceSn, String apSn, int timeout);

    /**
     * Returns a boolean array for one year and month of a channel; queryDeviceRecordMask has the
     * same parameters but declares BusinessException.
     */
    boolean[] queryCloudRecordMask(String devSncode, String chnl, int year, int month, RecordInfo.RecordEventType type, int timeout);

    java.util.List<NiceDayVideoInfo> queryCompressedRecords(String deviceId, String channelId, int timeOut);

    java.util.List<Integer> queryCruiseWaitTime(String sn, int chan, int timeout);

    boolean[] queryDeviceRecordMask(String devSncode, String chnl, int year, int month, RecordInfo.RecordEventType type, int timeout) throws BusinessException;

    DeviceUnbindAuthCode queryDeviceUnbindAuthCode(String snCode) throws BusinessException;

    java.util.List<DeviceUnbindInfo> queryDeviceUnbindRecord();

    java.util.List<DoorBellRefInfo> queryDoorBellRefList(String doorBellId, String smallBellId, int timeout) throws BusinessException;

    java.util.List<UniAlarmMessageInfo> queryEventMessageList(AlarmFilterInfo filterInfo);

    UniNoticeMessageInfo queryNoticeDetail(long msgId);

    java.util.List<UniNoticeMessageInfo> queryNotificationMsgList(long lastMsgId, int pageSize, int pageNum);

    String queryOrderInfoByOrderId(String orderId, String type, int timeOut);

    java.util.List<QueryRecordTypeResp> queryRecordTypes(QueryRecordTypeParam param);

    ReportStatisticDataInfo queryReportStatisticData(String deviceId, String channelId, String unit, java.util.List<String> timeList, int timeOut);

    QueryRingNumInfo queryRingNumInfo(String smallBellId, int timeout) throws BusinessException;

    /**
     * querySirenLightsStatus has the same parameters and return type but declares
     * BusinessException.
     */
    SoundCameraStatusInfo querySiren(String deviceId, String clientLocalTime, int timeout);

    SoundCameraStatusInfo querySirenLightsStatus(String deviceId, String clientLocalTime, int timeout) throws BusinessException;

    String querySoundVolumeSize(String deviceId, String chan, String type, int timeout) throws BusinessException;

    QueryThirdAccountInfoResponse queryThirdAccountInfo(String queryType, String type, String areaCode, String account, String userId, int timeout);

    /**
     * timeZoneConfigByDay and timeZoneConfigByWeek take sourceType first, then deviceId.
     */
    SummerTimeInfo queryTimeZoneInfo(String deviceId, String sourceType, int timeout) throws BusinessException;

    /**
     * setWhiteLightMode takes a single type String and a value String.
     */
    java.util.List<WhiteLightModeElementBean> queryWhiteLightMode(String sn, String chan, java.util.List<String> types, int timeout) throws BusinessException;

    /**
     * setWhiteLightTime puts its customization flag after the timeout.
     */
    java.util.List<WhiteLightDurationElementBean> queryWhiteLightTime(String sn, int chan, String lightType, java.util.List<String> types, int timeout) throws BusinessException;

    /**
     * All three rain brush calls take the DeviceEntity and channel; only this one takes an
     * interval.
     */
    boolean rainBrushMoveContinue(DeviceEntity deviceEntity, int channelNum, int intervalTime, int timeOut15sec) throws BusinessException;

    boolean rainBrushMoveOnce(DeviceEntity deviceEntity, int channelNum, int timeOut15sec) throws BusinessException;

    boolean rainBrushStopMove(DeviceEntity deviceEntity, int channelNum, int timeOut15sec) throws BusinessException;

    /**
     * Returns a boxed Boolean, as deleteTerminal and setTerminalBindConfigure do.
     */
    Boolean reNameTerminal(String terminalId, String terminalName, String extra);

    boolean reUpdateWlan(String deviceId, int timeout) throws BusinessException;

    void readAllEvent();

    void readOneEvent(String eventId, String eventSource);

    boolean recoverSDCard(Device device, String index, int timeout) throws BusinessException;

    boolean register(UniAccountUniversalInfo info, String country, int timeout);

    boolean rejectReverseShareDevice(String ownerEmail, String messageStatus, String applyId, String msgId, int timeout);

    void relateDevice(String deviceId, String channelId, String relatedId, int timeout);

    boolean remoteOpenDoor(DeviceEntity deviceEntity, int doorIndex, int timeout);

    /**
     * remoteUpgradePercentGet takes the same deviceId and remoteId and declares BusinessException,
     * which the execute call does not.
     */
    boolean remoteUpgradeExecute(String deviceId, String remoteId, String packageUrl, int timeOut);

    UpgradeStatusInfo remoteUpgradePercentGet(String deviceId, String remoteId, int timeOut) throws BusinessException;

    boolean renameCollection(String deviceId, String channelId, String oldName, String newName, int timeout);

    /**
     * Takes an Integer channel list.
     */
    ResultBean resetPtz(String sn, java.util.List<Integer> chan, int timeout) throws BusinessException;

    boolean resetRecordSecretKey(String sn, String password, String validCode) throws BusinessException;

    boolean restartDevice(String deviceSN, int timeout) throws BusinessException;

    int saveDoorAccessTempPassword(DoorAccessTempPasswordBean tempPasswordBean, int timeout);

    String saveVideoPlaySizeIndex(DeviceStreamConfigReq streamConfigReq, int timeout) throws BusinessException;

    java.util.List<ScanWifiInfoElement> scanWifiInfo(DeviceEntity deviceEntity, String partSN, int timeout);

    /**
     * IRecord.getGoodsTestingRecords calls this from a new thread with its params, its searchType
     * and a timeout of 15000; the list reaches the callback as message what 3.
     */
    java.util.List<RecordInfo> searchGoodsTestingRecord(RecReqParams recReqParams, int searchType, int timeout);

    /**
     * IRecord.searchRecordBySNDMV passes page 1, the channel number as a String and the callback's
     * page size; a negative page size makes runSearch return before this is called.
     */
    java.util.List<RecordInfo> searchRecordBySNDMV(RecReqParams recReqParams, int page, String channelId, int pageSize, int timeout);

    /**
     * Takes the same values as searchRecordBySNDMV with an order String before the page.
     */
    java.util.List<RecordInfo> searchRecordByVSTQ(RecReqParams recReqParams, String order, int page, String channelId, int pageSize, int timeout);

    java.util.List<RecordInfo> searchSmartRecord(RecReqParams recReqParams, int searchType, int timeout);

    /**
     * IRecord.getSmdDeviceRecords calls this from a new thread with its searchType and a timeout
     * of 15000; a failure reaches the callback as message what 2.
     */
    java.util.List<RecordInfo> searchSmdRecord(RecReqParams recReqParams, int searchType, int timeout);

    /**
     * Returns nothing; IRecord.searchSmdRecordOver calls it on a new thread with the params'
     * serial, channel number as a String, sessionId, and start and end times.
     */
    void searchSmdRecordOver(String deviceId, String channelId, String sessionId, long startTime, long endTime, int timeout);

    /**
     * IRecord.getSpecificRecord passes its playbackType as this searchType.
     */
    java.util.List<RecordInfo> searchSpecificRecord(RecReqParams recReqParams, int searchType, int timeout);

    /**
     * secretKeyDelete takes a deviceId and a token, while this call takes a serial, a password and
     * an accessToken.
     */
    boolean secretKeyAddModify(String sn, String password, String accessToken, int timeout) throws BusinessException;

    boolean secretKeyDelete(String deviceId, String token, int timeout) throws BusinessException;

    void setAkSk(String accessKey, String secretKey);

    /**
     * setOneAreaArmMode has the same parameters and return type.
     */
    ArcSetModeBean setAllAreaArmMode(String deviceId, String devUser, String devPassword, String profile, String mode, String armOperate, java.util.List<Integer> roomId, int timeout);

    boolean setApEnable(String deviceSN, String apSN, String type, String status, int timeout);

    boolean setApLinkage(String deviceSn, String apSn, LinkageInfo linkage, int timeOut);

    boolean setApPlan(String deviceId, String apId, ApGuardPlanInfo apGuardPlanInfo, int timeOut);

    boolean setArcCaptureInfo(String deviceId, String devUser, String devPassword, String partSN, ArcPartInfo arcPartInfo, int timeout);

    boolean setArcSIMNetWork(String deviceId, String devUser, String devPassword, ArcSIMNetWorkBean arcSIMNetWorkBean, int timeout);

    boolean setArcShareInfo(String deviceId, int timeout);

    boolean setArcSoundSet(String deviceId, String devUser, String devPassword, boolean enable, int timeout);

    boolean setArcWifiInfo(String deviceId, String devUser, String devPassword, String partSN, ArcPartInfo arcPartInfo, int timeout);

    boolean setArcWifiNetWork(String deviceId, String devUser, String devPassword, String ssid, java.util.List<String> keys, int timeout);

    boolean setArcWiredNetWork(String deviceId, String devUser, String devPassword, ArcWiredNetWorkBean arcWiredNetWorkBean, int timeout);

    boolean setAttenuationCheck(String deviceId, String devUser, String devPassword, boolean enable, int timeout);

    /**
     * setAuthMd5 takes the same account with an md5Password.
     */
    void setAuth(String account, String password);

    void setAuthMd5(String account, String md5Password);

    boolean setBlockState(String deviceId, String devUser, String devPassword, String partSn, int blockState, int timeout);

    /**
     * Differs from setBreakStar only by a solved String before the timeout.
     */
    boolean setBreakConfirm(String id, String appraise, String userName, String userAccount, String solved, int timeout);

    boolean setBreakStar(String id, String appraise, String userName, String userAccount, int timeout);

    boolean setCMSInfo(String deviceId, String devUser, String devPassword, CMSInfo cmsInfo, int timeout);

    boolean setCenterInfo(String deviceId, java.util.List<ArcSIAProtocolBean> list, int timeout);

    /**
     * The overload below takes a leading online flag, and both declare BusinessException;
     * updateClientPushConfig adds an int status and a receiveTime list and declares none.
     */
    boolean setClientPushConfig(String appKey, String clientPushId, String language, String timeFormat, String sound, int timezoneOffset, int timeOut) throws BusinessException;

    boolean setClientPushConfig(boolean online, String appKey, String clientPushId, String language, String timeFormat, String sound, int timezoneOffset, int timeOut) throws BusinessException;

    /**
     * Returns a String; stayTime, bCruise and cruiseName go with the CollectionPointInfo.
     */
    String setCollection(String deviceId, String channelId, CollectionPointInfo info, int stayTime, boolean bCruise, String cruiseName, int timeout);

    boolean setColorTemp(String deviceId, String channelId, String colorTemperature, int timeout) throws BusinessException;

    boolean setCommonRegionDetection(String deviceId, int channelId, String type, java.util.List<String> regionName, String region, int timeout) throws BusinessException;

    boolean setCommonRegionDetectionPaaS(String deviceId, int channelId, String type, java.util.List<String> regionName, String region, int timeout) throws BusinessException;

    boolean setCommonSwitchConfig(String deviceId, String devUser, String devPassword, int onOff, int timeout);

    /**
     * Takes no deviceId, unlike getDDNSStatus.
     */
    boolean setDDNSStatus(String devName, String devPassword, DDNSConfig ddnsConfig, int timeout);

    boolean setDDNSStatusPass(String deviceId, DDNSConfig ddnsConfig, java.util.ArrayList<DDNSConfig> originalDDNSConfigList);

    boolean setDefaultCard(long cardId, int timeout);

    boolean setDefenceScheduleTime(String deviceId, LightTimeSectionInfo lightTimeSectionInfo, int timeout);

    boolean setDefenceScheduleTimePaaS(String deviceId, LightTimeSectionInfo lightTimeSectionInfo, int timeout);

    boolean setDevCloudStrategyEnable(String deviceId, String channelId, boolean enable, StrategyInfo.StrategyType type, int timeout);

    boolean setDeviceCameraStatus(String deviceId, String channelId, String enableType, boolean enable, int timeout) throws BusinessException;

    boolean setDeviceEventReportConfig(String deviceId, DeviceEventReportConfig config, String sourceType, int timeout);

    boolean setDeviceOfflineState(String deviceId, String channelId, int onOff, int timeout);

    boolean setDeviceSensitiveCombine(String deviceId, String devUser, String devPassword, int sensity, int timeout);

    boolean setDeviceSensitiveCombinePaaS(String deviceId, String channelId, String type, int sensity, int timeout);

    boolean setDeviceSensitiveCombineV2(String deviceId, String channelId, String type, int sensity, int timeout);

    boolean setDeviceSensitivity(String deviceId, String channelId, String type, String gear, String sensitivity, int timeout);

    boolean setDeviceSleepParam(Device device, boolean enable, String electricity, int timeout);

    /**
     * This overload takes a Device; the next takes a deviceId and workMode String, and the last
     * adds an enableWakeUp flag after workMode. All three take a PeriodicWakeupElement list and
     * day and night intervals.
     */
    boolean setDeviceWakeupParam(Device device, java.util.List<setDeviceWakeupParam.RequestData.PeriodicWakeupElement> periodicWakeup, String dayInterval, String nightInterval, String mode, int timeout);

    boolean setDeviceWakeupParam(String deviceId, String workMode, java.util.List<setDeviceWakeupParam.RequestData.PeriodicWakeupElement> periodicWakeup, String dayInterval, String nightInterval, String mode, int timeout);

    boolean setDeviceWakeupParam(String deviceId, String workMode, boolean enableWakeUp, java.util.List<setDeviceWakeupParam.RequestData.PeriodicWakeupElement> periodicWakeup, String dayInterval, String nightInterval, String mode, int timeout);

    boolean setDeviceWorkMode(Device device, String mode, int timeout);

    boolean setDeviceWorkModeDetail(String deviceId, String channelId, SolarWorkMode solarWorkMode, int timeout);

    int setDoorAccessTempPwd(String deviceId, String channelId, java.util.List<DoorAccessTempPwdBean> tempPwdList, int timeout);

    /**
     * queryDoorBellRefList returns DoorBellRefInfo entries, the type this call takes, by door bell
     * and small bell ids.
     */
    boolean setDoorBellRef(java.util.List<DoorBellRefInfo> list, int timeout) throws BusinessException;

    boolean setElectronMultiplierStatus(String deviceSn, String channelNum, boolean isOpen) throws BusinessException;

    boolean setGear(String deviceId, String type, int value, int timeout) throws BusinessException;

    boolean setGear(String deviceId, String channelId, String type, int value, int timeout) throws BusinessException;

    /**
     * Takes two ints, while getHeartbeatTime and setHeartbeatTime use a String time.
     */
    boolean setHeartKeep(String deviceId, String devUser, String devPassword, int heartbeatInterval, int heartbeatOfflineTimes, int timeout);

    boolean setHeartbeatTime(String deviceId, String heartbeatTime, int timeout);

    void setHost(String url, int port);

    boolean setIntelligentDetectionState(String deviceId, int channelId, int detectionStatus, int timeout) throws BusinessException;

    boolean setLightTime(String deviceId, int index, int timeout) throws BusinessException;

    boolean setLinkageScheduleTime(String sn, String intellentMode, String type, LightTimeSectionInfo lightTimeSectionInfo, int timeout);

    boolean setMotionDetectRegionNew(String deviceSN, String channelNum, String sourceType, String region, int timeout) throws BusinessException;

    boolean setMotionDetectStallNew(String deviceSN, String channelNum, int stall, int timeout);

    /**
     * Adds a room, a device name and an identification to setWGStartPair's parameters;
     * setWGCancelPair takes only the part.
     */
    boolean setNewWGStartPair(String deviceId, String devUser, String devPassword, String partSN, String type, String senseMethod, String model, AreaRoomBean roomBean, String deviceName, String deviceIdentification, int timeout);

    boolean setNormalRecordingScheduleTime(String sn, LightTimeSectionInfo lightTimeSectionInfo, int timeout);

    boolean setNvrWhiteLightScheduleTime(String deviceId, String channelId, String type, TimeSectionWithoutChannelIdInfo lightTimeSectionInfo, int timeout);

    ArcSetModeBean setOneAreaArmMode(String deviceId, String devUser, String devPassword, String profile, String mode, String armOperate, java.util.List<Integer> roomId, int timeout);

    boolean setPTZStepLevel(String deviceSn, String channelNum, String stepLevel) throws BusinessException;

    boolean setPassFillLightConfigData(String deviceId, int selectSchemaMode, int selectSchemaOperation, int timeOut15sec) throws BusinessException;

    boolean setPassFillLightConfigData(String deviceId, String channelId, int selectSchemaMode, int selectSchemaOperation, int timeOut15sec) throws BusinessException;

    boolean setPriority(String deviceId, String devUser, String devPassword, boolean enable, int timeout);

    boolean setPrivacyModeScheduleTime(String sn, String channelId, TimeSectionWithoutChannelIdInfo timeSectionWithoutChannelIdInfo, int timeout);

    boolean setPushRemindSwitch(String deviceSn, String channelId, boolean enable, int timeout) throws BusinessException;

    /**
     * queryRingNumInfo takes the same smallBellId.
     */
    boolean setRingNum(String smallBellId, int bellIndex, String bellName, int ringNumber, int timeout) throws BusinessException;

    boolean setSIAProtocol(String deviceId, String devUser, String devPassword, java.util.List<ArcSIAProtocolBean> arcSIAProtocolBeans, int timeout);

    boolean setScheduleTime(String deviceId, LightTimeSectionInfo mlightTimeSectionInfo, int timeout) throws BusinessException;

    boolean setSearchLightWorkMode(String deviceId, int index, int timeout) throws BusinessException;

    void setSessionId(String accessToken);

    boolean setSmokeSensitivity(String gear, String deviceId, int timeOut15sec);

    boolean setSoundVolumeSize(String deviceId, String type, String value, int timeout) throws BusinessException;

    boolean setSystemIntegrityCheck(String deviceId, String devUser, String devPassword, boolean enable, int timeout);

    boolean setSystemLedIndicator(String deviceId, String devUser, String devPassword, boolean enable, int timeout);

    boolean setSystemStatusCheckArmingWithFault(String deviceId, String devUser, String devPassword, boolean enable, int timeout);

    boolean setTalkMode(String deviceId, String mode, int channel, int timeout);

    boolean setTempSwitchEnable(String type, String deviceId, boolean enable, int timeOut);

    boolean setTemperatureAlarm(String deviceId, String devUser, String devPassword, String partSN, ArcPartInfo arcPartInfo, int timeout);

    boolean setTemperatureOrHumidity(int value, String type, String deviceId, int timeOut) throws BusinessException;

    /**
     * validationFlag is a boxed Boolean, so a null argument compiles.
     */
    Boolean setTerminalBindConfigure(Boolean validationFlag, String checkCode, String msgCodeType, String terminalId);

    void setTransSubscribe(String appDeviceId, String infoCode, String channel, String topic, String subscribeId, String infoId, int timeout);

    boolean setUPnPStatus(String deviceId, String deviceName, String devicePassword, boolean enable, java.util.List<UPnPConfig> uPnPConfigList, int timeout);

    boolean setUPnPStatusPass(String deviceId, UPnPResult uPnPResult);

    boolean setVideoFrameRate(String deviceId, String videoStandard, int timeout);

    boolean setVideoFrameRateNew(String deviceId, int channelId, String videoStandard, int timeout);

    boolean setWGCancelPair(String deviceId, String devUser, String devPassword, String partSN, int timeout);

    boolean setWGStartPair(String deviceId, String devUser, String devPassword, String partSN, String type, String senseMethod, String model, int timeout);

    boolean setWhiteLightMode(String sn, String chan, String type, String value, int timeout) throws BusinessException;

    boolean setWhiteLightScheduleTime(String sn, String channelId, String type, TimeSectionWithoutChannelIdInfo lightTimeSectionInfo, int timeout);

    boolean setWhiteLightTime(String sn, int chan, String lightType, String value, int timeout, boolean customization) throws BusinessException;

    boolean setWifiNetEnable(String deviceId, boolean wifiEnable, int timeout) throws BusinessException;

    boolean setZoomFocus(String deviceSn, String channelNum, String type, double zoomFocus, int timeout) throws BusinessException;

    boolean snapShotTest(String deviceId, String devUser, String devPassword, String partSN, int snapshotTest, int timeout);

    /**
     * stopChannelSiren takes the same Integer channel list; startSiren and stopSiren take no list.
     */
    SoundCameraStatusInfo startChannelSiren(String deviceId, String clientLocalTime, java.util.List<Integer> channelIds, int timeout) throws BusinessException;

    boolean startPanoScan(String deviceId, String secretKey, int timeout);

    SoundCameraStatusInfo startSiren(String deviceId, String clientLocalTime, int timeout) throws BusinessException;

    boolean stopChannelSiren(String deviceId, java.util.List<Integer> channelIds, int timeout) throws BusinessException;

    boolean stopDeviceAlarmSound(String deviceSn, int timeout) throws BusinessException;

    boolean stopPanoScan(String deviceId, int timeout);

    boolean stopSiren(String deviceId, int timeout) throws BusinessException;

    /**
     * storageFormat returns a String and declares no exception.
     */
    SingleChannelStorage storageCapacityGet(String deviceId, int timeOut) throws BusinessException;

    String storageFormat(String deviceId, int channelId, int timeOut);

    boolean subscribeDeviceErrorCheck(String deviceId, String devUser, String devPassword, String deviceCatalog, String ability, int timeout) throws BusinessException;

    /**
     * Takes the same map types as ILogicTPData.setSubscription, with firstInvoke as an int;
     * subscriptionQuery returns SubscribeFullBean, as querySubscription does.
     */
    boolean subscriptionOperation(String userId, String deviceId, String deviceMessageSwitch, String channelMessageSwitch, String messageSwitch, String openApiMsgSwitch, String deviceMsgPushSwitch, String channelMsgPushSwitch, String channelId, java.util.Map<String, java.util.List<Integer>> pushMap, java.util.Map<Integer, java.util.List<FaceDBInfo>> faceMap, int firstInvoke, String operationType, String deviceMsgPushTime, int timeout) throws BusinessException;

    SubscribeFullBean subscriptionQuery(String userId, String deviceId, String channelId, String queryType, int timeout) throws BusinessException;

    /**
     * talkSirenGetMusic takes the same chan and relateType Strings.
     */
    boolean talkSirenDeleteMusic(String deviceId, String chan, String relateType, int index, int timeout);

    ArcMusicRes talkSirenGetMusic(String deviceId, String chan, String relateType, int timeout);

    boolean testMsgCall(String deviceId, String devUser, String devPassword, int index, String testType, int timeout);

    UniLoginInfo thirdAccountAuth(UniAccountUniversalInfo.ThirdAccountType type, String authCode, int timeout);

    /**
     * The second overload puts the timeout before code and country.
     */
    UniUserInfo thirdAccountBindEmailOrPhone(UniAccountUniversalInfo info, int timeout);

    UniUserInfo thirdAccountBindEmailOrPhone(String account, String type, String thirdType, String thirdId, String areaCode, String password, int timeout, String code, String country);

    ThirdLoginUserInfo thirdAccountLogin(String authCode, String thirdType, String country, String identityToken, int timeout, String code);

    /**
     * Returns a boxed Boolean.
     */
    Boolean thirdLogin(String thirdId, String thirdType, int timeout);

    /**
     * thirdRingTypeQuery returns the type as an int.
     */
    boolean thirdRingTypeNotify(String deviceId, int type, int timeOut) throws BusinessException;

    int thirdRingTypeQuery(String deviceId, int timeOut) throws BusinessException;

    boolean timeZoneConfigByDay(String sourceType, String deviceId, String areaIndex, String timezone, String beginSumTime, String endSumTime, int timeout) throws BusinessException;

    boolean timeZoneConfigByWeek(String sourceType, String deviceId, String areaIndex, String timezone, String beginSumTime, String endSumTime, int timeout) throws BusinessException;

    String transferEncrypt(String content, String sn);

    boolean transferGetEnable(String deviceSn, String channelId, String type, int timeout);

    boolean transferSetEnable(String deviceSn, String channelId, String type, boolean enable, int timeout) throws BusinessException;

    /**
     * The overload below returns a ResultBean and takes a chan and an index with a speed String
     * list.
     */
    boolean turnCollection(String deviceId, String channelId, String name, int timeout);

    ResultBean turnCollection(String sn, int chan, int index, java.util.List<String> speed, int timeout);

    void unRelateDeviceBySn(String sn, int timeout);

    boolean unbindDeviceBackup(String deviceId, String deviceType, int timeout);

    void unbindDeviceByPwd(String orgCode, String deviceSn, String devUser);

    boolean unbindEmailOrPhone(UniAccountUniversalInfo info, int timeout);

    /**
     * The overload below takes a ThirdAccountType and an authCode instead of thirdId and
     * thirdType.
     */
    boolean unbindThirdAccount(String thirdId, String thirdType, int timeout);

    boolean unbindThirdAccount(UniAccountUniversalInfo.ThirdAccountType type, String authCode, int timeout);

    void uninit();

    /**
     * Many update calls that follow take the hub id and login, then a partSn and one value; the
     * input and output channel updates take a partSn and an int channel without the login.
     */
    boolean updateAlarmButton(String deviceId, String devUser, String devPassword, String partSn, java.util.List<ButtonElement> buttonElement, int timeout);

    boolean updateAlarmLedIndicator(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateAlarmLinkageSingle(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateAlarmLinkageVideo(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    /**
     * recordChannels is a List<Object>, so the compiler does not check its element type;
     * updateChannelLinkVideo takes an Integer list.
     */
    boolean updateAlarmLinkageVideoChannel(String deviceId, String devUser, String devPassword, String partSn, java.util.List<Object> recordChannels, int devChannelId, String linkDevSn, int timeout);

    boolean updateAlarmType(String deviceId, String devUser, String devPassword, String partSn, String alarmType, String arcType, int timeout);

    boolean updateAntiMispress(String deviceId, String devUser, String devPassword, String partSn, int antiMispress, int timeout);

    /**
     * Takes all its values in one UpdateSmartDevReq.
     */
    boolean updateArcPartSOS(UpdateSmartDevReq req, int timeout);

    boolean updateArcPhone(String deviceId, String devUser, String devPassword, int index, String mobile, java.util.List<String> smsEventType, java.util.List<String> callEventType, SMSMode smsMode, int times, boolean filterEnable, int filterInterval, boolean stopLinkageAfterDisarm, int timeout);

    /**
     * The overload below takes an enable flag and an int profileId instead of the bean.
     */
    boolean updateArcTimeDefence(String deviceId, String devUser, String devPassword, ArcTimeDefenceBean arcTimeDefenceBean, int timeout);

    boolean updateArcTimeDefence(String deviceId, String devUser, String devPassword, boolean enable, int profileId, int timeout);

    boolean updateArmingWithoutPassword(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateBeepIndication(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateButtonLinkageVideoChannel(String deviceId, String devUser, String devPassword, String partSn, ArcPartInfo partInfo, int timeout);

    boolean updateByPassMode(String deviceId, String devUser, String devPassword, String partSn, String mode, int timeout);

    boolean updateCardEnable(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateChannelIntensityCheck(String deviceId, String sn, int channel, boolean state, int timeout);

    boolean updateChannelLinkVideo(String deviceId, String sn, int channel, java.util.List<Integer> recordChannel, String linkDevSn, int devChannelId, int timeout);

    boolean updateChimeState(String deviceId, String devUser, String devPassword, String partSn, boolean lockState, int timeout);

    boolean updateClientPushConfig(String appKey, String clientPushId, String language, String timeFormat, String sound, int status, int timezoneOffset, java.util.List<String> receiveTime, int timeOut);

    boolean updateCryptEnable(String deviceId, String devUser, String devPassword, String partSn, int encryption, int timeout);

    boolean updateDefenceSwitch24H(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateDoorExternalInput(String deviceId, String devUser, String devPassword, String partSn, ArcPartInfo arcPartInfo, ArcExternalInputBean bean, int timeout);

    boolean updateEnableStatus(String deviceId, String devUser, String devPassword, String partSn, String status, int timeout);

    boolean updateEnterAndExitDelayedTime(String deviceId, String devUser, String devPassword, String partSn, int enterTime, int exitTime, int timeout);

    boolean updateExternalDetectorAccess(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateExternalInput(String deviceId, String devUser, String devPassword, String partSn, ArcExternalInputBean bean, String arcType, boolean alarmTypeChange, int timeout);

    boolean updateExternalPowerTest(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateExternalTamper(String deviceId, String devUser, String devPassword, String partSn, boolean enable, String externalSensorType, int timeout);

    /**
     * Takes a faultCfgCatalog String and an enable flag; getFaultDetCfg returns an
     * AlarmBoxFaultBean.
     */
    boolean updateFaultDetCfg(String deviceId, String faultCfgCatalog, boolean enable, int timeout);

    boolean updateGlassBreakExternalInput(String deviceId, String devUser, String devPassword, String partSn, ArcPartInfo arcPartInfo, int timeout);

    boolean updateHomeModeStartSwitch(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateHomeModeSwitch(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateInputAlarmType(String deviceId, String partSn, int channel, String alarmType, int timeout);

    boolean updateInputChannelArea(String deviceId, String sn, int channel, java.util.List<Integer> area, int timeout);

    boolean updateInputChannelDisableState(String deviceId, String sn, int channel, int state, int timeout);

    boolean updateInputChannelName(String deviceId, String sn, int channel, String name, int timeout);

    boolean updateInputChannelSideState(String deviceId, String sn, int channel, String state, int timeout);

    boolean updateInputContactType(String deviceId, String partSn, int channel, String externalSensorType, int timeout);

    boolean updateInputControlAuth(String deviceId, String partSn, int channel, java.util.List<Integer> controlAreaNum, int timeout);

    boolean updateInputControlMode(String deviceId, String partSn, int channel, String controlMode, int type, int timeout);

    boolean updateInputControlType(String deviceId, String partSn, int channel, int controlType, int timeout);

    boolean updateInputDelayedTime(String deviceId, String partSn, int channel, int entryDelay, int exitDelay, int timeout);

    boolean updateInputDetectorType(String deviceId, String partSn, int channel, String externalSensorInputType, int timeout);

    boolean updateInputForceDeploy(String deviceId, String partSn, int channel, String profile, int timeout);

    boolean updateInputHomeMode(String deviceId, String partSn, int channel, boolean enable, boolean delayEnable, int timeout);

    boolean updateInputHomeModeDelay(String deviceId, String partSn, int channel, boolean enable, boolean delayEnable, int timeout);

    boolean updateInputLineTail(String deviceId, String partSn, int channel, String termination, int timeout);

    boolean updateInputPulseCountPeriod(String deviceId, String partSn, int channel, int externalSensorPeriod, int timeout);

    boolean updateInputPulsesNumber(String deviceId, String partSn, int channel, int externalSensorTimes, int timeout);

    boolean updateInputResistanceValue(String deviceId, String partSn, int channel, java.util.List<String> resistance, int timeout);

    boolean updateInputStandType(String deviceId, String partSn, int channel, String defenceAreaType, int timeout);

    boolean updateInputType(String deviceId, String devUser, String devPassword, String partSn, String inputType, int timeout);

    boolean updateLedBrightLevel(String deviceId, String devUser, String devPassword, String partSn, int brightLevel, int timeout);

    boolean updateLedBrightness(String deviceId, String devUser, String devPassword, String partSn, int ledBrightness, int timeout);

    boolean updateLedIndication(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    /**
     * The overload below adds an enable flag before the timeout.
     */
    boolean updateLockConditions(String deviceId, String devUser, String devPassword, String partSn, int number, int times, int timeout);

    boolean updateLockConditions(String deviceId, String devUser, String devPassword, String partSn, int number, int times, boolean enable, int timeout);

    boolean updateLockState(String deviceId, String devUser, String devPassword, String partSn, int lockState, int timeout);

    boolean updateLoginInfo(String deviceId, String devUser, String devPassword, String partSn, String name, String pwd, int timeout);

    boolean updateMicrowave(String deviceId, String devUser, String devPassword, String partSn, ArcPartInfo partInfo, int timeout);

    boolean updateMicrowaveDetectedEnable(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateOperationMode(String deviceId, String devUser, String devPassword, String partSn, String mode, int timeout);

    boolean updateOutputAllocateArea(String deviceId, String partSn, int channel, java.util.List<Integer> areaNumber, int timeout);

    boolean updateOutputDeviceName(String deviceId, String partSn, int channel, String name, int timeout);

    /**
     * This form takes a partSn and a channel without the login; the next takes the login and no
     * channel.
     */
    boolean updateOutputMode(String deviceId, String partSn, int channel, int mode, int pulseDuration, int timeout);

    boolean updateOutputMode(String deviceId, String devUser, String devPassword, String partSn, int outputMode, int outputPulseDuration, int timeout);

    boolean updateOutputPermanentDeactivation(String deviceId, String partSn, int channel, int state, int timeout);

    boolean updateOutputSideLine(String deviceId, String partSn, int channel, String bypassMode, int timeout);

    boolean updateOutputState(String deviceId, String devUser, String devPassword, String partSn, int state, int timeout);

    boolean updateOutputStatus(String deviceId, String sn, int channel, boolean state, int timeout);

    /**
     * As with updateOutputMode, one overload is a channel form without the login and the other a
     * login form without a channel.
     */
    boolean updateOutputType(String deviceId, String partSn, int channel, String outputType, int timeout);

    boolean updateOutputType(String deviceId, String devUser, String devPassword, String partSn, String externalSensorType, int timeout);

    boolean updatePartChannelAlarmLinkage(String deviceId, String sn, int channel, boolean enable, int timeout);

    boolean updatePartChannelChime(String deviceId, String sn, int channel, boolean chime, int timeout);

    boolean updatePartChannelLinkageVideo(String deviceId, String sn, int channel, boolean enable, int timeout);

    boolean updatePartLedIndicator(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    String updatePhoneConfig(String phoneConfig, int timeOut15sec);

    /**
     * dormant is a primitive boolean here, unlike the second addPreset overload.
     */
    ResultBean updatePreset(String sn, String name, int chan, int index, boolean dormant, int timeout);

    boolean updateProtectLickWarning(String deviceId, String devUser, String devPassword, boolean enable, int timeout);

    /**
     * Adds a disarmLinkageAlarmBellEnable flag to the form above.
     */
    boolean updateProtectLickWarning(String deviceId, String devUser, String devPassword, boolean enable, boolean disarmLinkageAlarmBellEnable, int timeout);

    UniPublicLiveInfo updatePublicLive(String deviceId, String channelId, long publicTime, int timeout);

    boolean updateSensitivity(String deviceId, String devUser, String devPassword, String partSn, int sensitivity, int timeout);

    boolean updateSensorType(String deviceId, String devUser, String devPassword, String partSn, String sensorType, int timeout);

    boolean updateSingleExternalInput(String deviceId, String devUser, String devPassword, String partSn, ArcPartInfo arcPartInfo, ArcExternalInputBean bean, boolean alarmTypeChange, int timeout);

    /**
     * One overload takes a single int id, the other an Integer list; both declare
     * BusinessException.
     */
    boolean updateSubSystems(String deviceId, String devUser, String devPassword, String partSn, int id, int timeout) throws BusinessException;

    boolean updateSubSystems(String deviceId, String devUser, String devPassword, String partSn, java.util.List<Integer> ids, int timeout) throws BusinessException;

    boolean updateTalkSeverEnable(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    /**
     * Takes no timeout.
     */
    boolean updateTargetName(String deviceId, String fromUserId, String targetUserId, String remarkName);

    UniUserInfo.UserIcon updateUserIcon(String pic, int timeout);

    boolean updateVolume(String deviceId, String devUser, String devPassword, String partSn, int volume, int timeout);

    /**
     * upgradeNvrPercentGet takes the same deviceId and channelSN; neither takes a timeout, unlike
     * upgradeExecute and upgradePercentGet.
     */
    boolean upgradeChnExecute(String deviceId, String packageUrl, String channelSN) throws BusinessException;

    boolean upgradeExecute(String deviceId, String packageUrl, int timeOut) throws BusinessException;

    UpgradeStatusInfo upgradeNvrPercentGet(String deviceId, String channelSN) throws BusinessException;

    UpgradeStatusInfo upgradePercentGet(String deviceId, int timeOut) throws BusinessException;

    UploadImageBean uploadImage(String deviceId, String pic, int timeout);

    UploadImageInfo uploadImageForFeedback(String pic, String userId, int timeout);

    /**
     * This overload leads with a long siteId; the other ends with sourceType and deviceSafeCode
     * before the timeout.
     */
    DeviceBindResult userDeviceBind(long siteId, String deviceId, String code, String deviceKey, String imeiCode, String longitude, String latitude, String deviceUsername, String devicePassword, String requestId, int timeout) throws BusinessException;

    DeviceBindResult userDeviceBind(String deviceId, String code, String deviceKey, String imeiCode, String longitude, String latitude, String deviceUsername, String devicePassword, String requestId, String sourceType, String deviceSafeCode, int timeout) throws BusinessException;

    DeviceAddInfo userDeviceInfoToBindGet(String deviceId, String deviceCodeModel, String deviceModelName, String imeiCode, String requestId, int timeout);

    boolean userDeviceUnbind(String deviceId, String deviceType, String deleteCloud, int timeOut) throws BusinessException;

    /**
     * Takes a NoDisturbInfo and no timeout.
     */
    boolean userDisturbUpdate(NoDisturbInfo noDisturb);

    java.util.List<UserSiteInfo> userSitesByCompanyId(int userIdentity, String companyId) throws BusinessException;

    /**
     * veldeRixCustomModeInfoQuery returns a VeldeRixModeInfo for the same channel and mode.
     */
    boolean veldeRixCustomModeInfoConfig(String deviceId, int channelId, String mode, String name, VeldeRixModeInfo veldeRixModeInfo, int timeout);

    VeldeRixModeInfo veldeRixCustomModeInfoQuery(String deviceId, int channelId, String mode, int timeout);

    /**
     * veldeRixDurationQuery takes a type list instead of a single type and a duration.
     */
    boolean veldeRixDurationConfig(String deviceId, int channelId, String lightType, String type, String duration, int timeout);

    java.util.List<VeldeRixDurationBean> veldeRixDurationQuery(String deviceId, int channelId, String lightType, java.util.List<String> type, int timeout);

    /**
     * verifyPasswordPaas has the same parameters, return type and exception.
     */
    boolean verifyPassword(String deviceId, String username, String password, int timeout) throws BusinessException;

    boolean verifyPasswordPaas(String deviceId, String username, String password, int timeout) throws BusinessException;

    boolean vtoBusyLineReply(DeviceEntity mDeviceEntity, int timeout) throws BusinessException;

    /**
     * Takes an int channelId and no timeout, and declares no exception.
     */
    boolean vtoOpenDoor(String deviceId, int channelId);

    boolean wakeUpDevice(Device device, int timeout) throws BusinessException;

    /**
     * wifiInfos returns a WifiConfig, and wifiOperate takes ssid, bssid, link and password; all
     * three declare BusinessException.
     */
    CurWifiInfo wifiCurrentConnectionInfo(String deviceId, int timeOut) throws BusinessException;

    WifiConfig wifiInfos(String deviceId, int timeOut) throws BusinessException;

    boolean wifiOperate(String deviceId, String ssid, String bssid, String link, String password, int timeOut) throws BusinessException;

    /**
     * Takes an int wifiTest and an ArcPartInfo; snapShotTest takes an int snapshotTest in the same
     * position.
     */
    boolean wifiTest(String deviceId, String devUser, String devPassword, String partSN, int wifiTest, ArcPartInfo arcPartInfo, int timeout);
}
