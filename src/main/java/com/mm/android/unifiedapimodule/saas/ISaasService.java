package com.mm.android.unifiedapimodule.saas;

import android.util.SparseBooleanArray;
import com.mm.android.mobilecommon.entity.CollectionPointInfo;
import com.mm.android.mobilecommon.entity.DeviceUnbindAuthCode;
import com.mm.android.mobilecommon.entity.DeviceUnbindInfo;
import com.mm.android.mobilecommon.entity.GearInfo;
import com.mm.android.mobilecommon.entity.LocalDeviceToCloudEntity;
import com.mm.android.mobilecommon.entity.QueryRecordTypeParam;
import com.mm.android.mobilecommon.entity.QueryRecordTypeResp;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.StrategyInfo;
import com.mm.android.mobilecommon.entity.Terminal;
import com.mm.android.mobilecommon.entity.TerminalWithValidation;
import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo;
import com.lorreno.opensdk.api.bean.setDeviceWakeupParam;
import com.mm.android.mobilecommon.entity.alarmbox.AlarmBoxFaultBean;
import com.mm.android.mobilecommon.entity.alarmbox.LinkWarnBean;
import com.mm.android.mobilecommon.entity.arc.ArcExternalInputBean;
import com.mm.android.mobilecommon.entity.arc.ArcMusicRes;
import com.mm.android.mobilecommon.entity.arc.SMSMode;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.db.ddns.DDNSConfig;
import com.mm.android.mobilecommon.entity.device.BlueCardInfo;
import com.mm.android.mobilecommon.entity.device.DHDeviceLite;
import com.mm.android.mobilecommon.entity.device.DeviceStatusInfo;
import com.mm.android.mobilecommon.entity.device.VTOInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceBindResult;
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessCardRecordMessage;
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessStatus;
import com.mm.android.mobilecommon.entity.message.UniNoticeMessageInfo;
import com.mm.android.mobilecommon.entity.message.UnreadMsgNum;
import com.mm.android.mobilecommon.entity.preset.CruiseInfo;
import com.mm.android.mobilecommon.entity.preset.PresetInfo;
import com.mm.android.mobilecommon.entity.preset.ResultBean;
import com.mm.android.mobilecommon.entity.user.NoDisturbInfo;
import com.mm.android.mobilecommon.entity.user.QueryThirdAccountInfoResponse;
import com.mm.android.mobilecommon.entity.user.ThirdLoginUserInfo;
import com.mm.android.mobilecommon.entity.user.UserCompanyInfo;
import com.mm.android.mobilecommon.entity.user.UserSiteInfo;
import com.mm.android.mobilecommon.entity.whitelight.WhiteLightDurationElementBean;
import com.mm.android.mobilecommon.entity.whitelight.WhiteLightModeElementBean;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.UPnPConfig;
import com.mm.android.mobilecommon.entity.wifi.UPnPResult;
import com.mm.android.mobilecommon.eventbus.event.AccountBindingEvent;
import java.util.LinkedList;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.mm.android.mobilecommon.entity.RecReqParams;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.arc.CMSInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;

/**
 * The cloud platform services (ProviderManager.getSassProvider).
 */
public interface ISaasService extends IProvider {

    boolean addApDevice(String deviceId, String apId, String apType, int timeout);

    int addFeedback(String content, String createBy, String country, String email, String model, String picUrls, String system, String version, String deviceModel, int timeout);

    boolean addLocalDeviceToCloud(LocalDeviceToCloudEntity localDeviceToCloudEntity, int timeout);

    boolean addPartInputChannel(String deviceId, String sn, int channel, int area, String name, int timeout);

    boolean addPartOutputChannel(String deviceId, String sn, int channel, int area, String name, int timeout);

    boolean addUser(DeviceEntity deviceEntity, String arcUsername, String arcPassword, String holdingCode, java.util.List<String> authorityList, java.util.List<Integer> areaRoomBeans, int timeout);

    boolean applyForDeviceReset(String deviceSn, String inputDMSSPwd, String newPd, int timeout);

    boolean arcAddNewCardBindUser(DeviceEntity deviceEntity, String id, java.util.List<String> card, String group, int timeout);

    boolean arcPartTestFunction(String deviceId, String devUser, String devPassword, String partSN, String testType, boolean state, int window, int timeout);

    boolean arcPartVolumeTestFunction(String deviceId, String devUser, String devPassword, String partSN, String testType, boolean state, int timeout);

    ResultBean autoCalibrationConfig(String deviceId, int channelId, int timeout);

    boolean batchDelChnShare(String deviceId, String targetOpenUserId, java.util.List<String> channelIdList);

    boolean bellMusicConfig(String deviceId, int index, int timeOut);

    boolean bellMusicConfig(String deviceId, String channelId, int index, String relateType, int timeOut);

    boolean bindDeviceBackup(String deviceId, String code, int timeout);

    String bindThirdAccount(String authCode, String thirdType, String country, String identityToken, int timeout);

    String bindUserAccount(String account, String areaCode, String validCode);

    boolean cancelAddCard(DeviceEntity deviceEntity, int timeout);

    boolean changeAlarmStatus(String devName, String devPassword, String deviceId, boolean alarmEnable, boolean profileEnable, String currentProfile, int timeout);

    ResultBean checkCollectionPointName(String sn, int chan, String name, int index, int timeout);

    boolean checkDMSSAccountPwd(String inputDMSSPwd, int timeout);

    DeviceStatusInfo checkDeviceStatus(String deviceId);

    boolean checkImageValidCode(String codeId, String code, String uasage, int timeout);

    int checkUserNickname(String userId, int timeout);

    boolean clearElectricEnergy(String deviceId, String devUser, String devPassword, String partSn, int timeout);

    boolean clearUpFamilyFaces(int timeOut);

    ResultBean closeTour(String sn, int chan, int index, String action, String name, int timeout);

    boolean commitAppeal(String deviceId, String deviceImageUrl, String buyImageUrl, String smallDeviceImageUrl, String smallBuyImageUrl, String applyEmail, int timeout);

    boolean configSoundVolumeSize(String deviceId, String chan, String type, String value, int timeout);

    boolean confirmApplyPermission(String msgId, String ownerId, String companyId, String authType, boolean isagree, String remainHours, String reason, String deviceId, int timeout);

    boolean confirmDeleteShare(String deviceId, String deviceName, long companyId, String companyName, String companyEmail, String openUserId, String beSharedEmail, long uuid, boolean shareStatus, String areaCode, int timeout);

    boolean confirmEPayApplayPermission(String companyId, String msgId, String hours, String deviceId, boolean agree, int timeout);

    boolean confirmForShare(String msgId, String reason, boolean isagree, String deviceId, int timeout);

    boolean connectToWifi(DeviceEntity deviceEntity, String partSN, String wifiSsid, String wifiPassword, int timeout);

    void controlLocationPTZ(String sn, String name, int chan, int index, double value, int timeout);

    boolean createArcNewPhone(String deviceId, String devUser, String devPassword, String mobile, java.util.List<String> smsEventType, java.util.List<String> callEventType, SMSMode smsMode, int times, boolean filterEnable, int filterInterval, boolean stopLinkageAfterDisarm, int timeout);

    int createNewAreaRoom(String deviceId, String devUser, String devPassword, String roomName, int timeout);

    boolean dealWithUnbindMessage(boolean status, String uuid, int timeout);

    ResultBean delPreset(String sn, int chan, int index, int timeout);

    ResultBean delPresetList(String sn, int chan, java.util.List<Integer> index, int timeout);

    ResultBean delTour(String sn, int chan, int index, String action, String name, int timeout);

    boolean deleteApAlarmMessage(String deviceId, String apId, java.util.List<Long> alarmIds, int timeout);

    boolean deleteApDevice(String deviceSN, String apSN, int timeout);

    boolean deleteArcPart(String deviceId, String devUser, String devPassword, String partSN, int timeout);

    boolean deleteArcPhone(String deviceId, String devUser, String devPassword, int index, int timeout);

    boolean deleteArcTimeDefence(String deviceId, String devUser, String devPassword, int scenseId, int timeout);

    boolean deleteArcUser(DeviceEntity deviceEntity, String userId, int timeout);

    boolean deleteAreaRoom(String deviceId, String devUser, String devPassword, int roomId, int timeout);

    boolean deleteCardInfo(long id, int timeout);

    boolean deleteCloudRecordBatch(String channelId, long beginTime, long endTime, String deviceId, String type, int timeout);

    boolean deleteCloudRecords(java.util.List<RecordInfo> recordIds, String deviceSnCode, String index, String type, int timeout);

    boolean deleteCollection(String deviceId, String channelId, java.util.List<String> names, int timeout);

    boolean deleteDevice(String deviceId, String devUser, String devPassword, String partSN, int timeout);

    boolean deleteDeviceAlarmMessage(String deviceId, String channelId, java.util.List<Long> alarmIds, int timeOut, String beginTime);

    boolean deleteDeviceAlarmMessageByTime(String deviceId, String channelId, String beginTime, String endTime, int timeOut);

    boolean deleteFamilyFace(String id, int timeOut);

    boolean deleteLocalDeviceFromCloud(String did, int timeout);

    boolean deleteNvrChannels(String devName, String devPassword, String deviceId, int uniqueChannel, int timeout);

    boolean deleteNvrChannels(String devName, String devPassword, String deviceId, int uniqueChannel, String connectMode, int timeout);

    boolean deletePartInputChannel(String deviceId, String sn, int channel, int timeout);

    boolean deletePartOutputChannel(String deviceId, String sn, int channel, int timeout);

    boolean deleteSceneMode(String deviceId, String devUser, String devPassword, String sceneId, int timeout);

    boolean deleteShareDevice(String deviceId, String functions, String account);

    boolean deleteSound(Device.RelateType type, String deviceId, String channelId, int index, int timeOut);

    Boolean deleteTerminal(java.util.List<String> terminalIds, String code);

    boolean deleteUniApAlarmMessage(String deviceId, String apId, java.util.List<Long> alarmIds, int timeOut);

    boolean deleteUniApAlarmMessageByTime(String deviceId, String apId, String beginTime, String endTime, int timeOut);

    boolean deleteVTO(String deviceId, String userEmail, String type, int timeout);

    boolean deleteVideoMessage(java.util.List<Long> msgIds, int timeOut);

    java.util.List<DHDeviceLite> deviceBasicListPageGet(java.util.ArrayList<Boolean> reqResult, long bindId, int limit, String type, String needApInfo, int timeout);

    boolean editNvrChannels(String devName, String devPassword, String deviceId, int uniqueChannel, String userName, String pwd, int port, String ip, String connectionState, int channel, int timeout);

    boolean emergencyAlarm(String deviceId, String devUser, String devPassword, String nickName, String alarmType, boolean alarmBellEnable, java.util.List<Double> gps, boolean supAlarmType, boolean gpsSupport, int timeout);

    boolean executeApUpgrade(String parentSN, String apSN, String packageUrl, int timeout);

    boolean exportDeviceLog(String email, int count, String deviceId, int timeout);

    void fixBallPosition(DeviceEntity entity, String sn, int channel, String devUser, String devPassword, int timeout);

    String frameReverseStatus(String deviceId, String channelId, int timeout);

    boolean frameReverseStatusConfig(String deviceId, String channelId, String direction);

    String frameReverseStatusQuery(String deviceId, String channelId);

    java.util.List<Integer> gatewayMessageGetPermission(String deviceId);

    boolean gatewayMessageModifyPermission(String deviceId, java.util.List<Integer> eventTypes);

    String getAccessControlVtoNum(String deviceId, String devUser, String devPassword, int timeout);

    int getAccessControllerConfig(String deviceId);

    int getAlarmInputs(String deviceId, String devName, String devPassword, int timeout);

    java.util.List<AlarmPartEntity> getAlarmPartsByRoomId(String deviceId, String devUser, String devPassword, Integer roomId, int timeout);

    java.util.List<Integer> getAlarmTypeList(String deviceId, int timeout);

    java.util.List<VTOInfo> getAllVTOInfo(String devName, String devPassword, String deviceId, int timeout);

    boolean getApEnable(String deviceId, String apId, String type, int timeOut);

    String getArcShareInfo(String deviceId, int timeout);

    boolean getArcSoundSet(String deviceId, String devUser, String devPassword, int timeout);

    boolean getAttenuationCheck(String deviceId, String devUser, String devPassword, int timeout);

    AccountBindingEvent getBindUserAccount();

    LinkedList<BlueCardInfo> getBlueCardInfo(int timeout);

    String getCalibrationState(String deviceSn, int channelNum);

    java.util.List<String> getCardListByUserId(String deviceId, String devUser, String devPassword, String id, int timeout);

    java.util.List<CollectionPointInfo> getCollection(String deviceId, String channelId, int timeout);

    String getCommonSwitchConfig(String deviceId, String devUser, String devPassword, int timeout);

    UserCompanyInfo getCompanyById(String companyId);

    java.util.ArrayList<DDNSConfig> getDDNSStatus(String deviceId, String devName, String devPassword, int timeout);

    java.util.ArrayList<DDNSConfig> getDDNSStatusPass(String deviceId);

    int getDelayTimeConfig(String deviceId, int timeout);

    java.util.List<String> getDepositedList(String ownerEmail, int timeout);

    java.util.List<StrategyInfo> getDevCloudStrategyList(String deviceId, String channelId, java.util.List<String> type, int timeout);

    java.util.List<StrategyInfo> getDevCurrentCloudStrategy(String deviceId, String channelId, java.util.List<String> type, int timeout);

    boolean getDeviceCameraStatus(String deviceId, String channelId, String enableType, int timeout);

    String getDeviceLanguage(String deviceId, int timeout);

    String getDeviceOfflineState(String deviceId, String channelId, int timeout);

    int getDeviceSensitiveCombine(String deviceId, String devUser, String devPassword, int timeout);

    int getDeviceSensitiveCombinePaaS(String deviceId, String channelId, String type, int timeout);

    int getDeviceSensitiveCombineV2(String deviceId, String channelId, String type, int timeout);

    java.util.ArrayList<DoorAccessCardRecordMessage> getDoorCardRecords(String devName, String devPassword, String deviceId, String queryDate, long offset, int timeout);

    DoorAccessStatus getDoorStatus(String devName, String devPassword, String deviceId, int timeout);

    boolean getElectronMultiplierStatus(String deviceSn, String channelNum);

    AlarmBoxFaultBean getFaultDetCfg(String deviceId, int timeout);

    java.util.List<StrategyInfo> getFreeCloudStrategy(String deviceId, String channelId, java.util.List<String> type, int timeout);

    java.util.List<GearInfo> getGear(String deviceId, java.util.List<String> types, int timeout);

    java.util.List<GearInfo> getGear(String deviceId, String channelId, java.util.List<String> types, int timeout);

    String getHeartbeatTime(String deviceId, int timeout);

    String getHelpDocumentContent(String language, String helpType, String searchKeyword, String appVersion, int timeOut15sec);

    int getIntelligentDetectionState(String deviceId, int channelId, int timeout);

    java.util.List<Integer> getLinkChannels(String deviceId, String devName, String devPassword, int channel, int timeout);

    java.util.List<LocalDeviceToCloudEntity> getLocalDeviceFromCloud(int timeout);

    TimeSectionWithoutChannelIdInfo getNvrWhiteLightScheduleTime(String sn, String chaannelid, java.util.List<String> types, int timeout);

    String getPTZStepLevel(String deviceSn, String channelNum);

    String getPanoPictureUrl(String deviceId, int timeout);

    int getPanoScanProgress(String deviceId, int timeout);

    String getPlayTokenKey(int timeOut);

    java.util.ArrayList<PresetInfo> getPresetList(String sn, int chan, int pageNum, int pageSize, int timeout);

    boolean getPriority(String deviceId, String devUser, String devPassword, int timeout);

    TimeSectionWithoutChannelIdInfo getPrivacyModeScheduleTime(String sn, String channelId, int timeout);

    LinkWarnBean getProtectLinkWaring(String deviceId, String devUser, String devPassword, int timeout);

    boolean getPushRemindSwitch(String deviceSn, String channelId, int timeout);

    RecordInfo getRecordByAlarmId(String deviceId, String alarmId, String type, int timeout);

    String getRegCode(long cardId, String cardNo, int timeout);

    java.util.List<DoorAccessCardRecordMessage> getRemoteOpenDoorRec(DeviceEntity deviceEntity, String queryDate, long offset, int timeout);

    long getReportByDeviceId(String deviceId, String channelId, int timeOut);

    String getResetSecurityCode(String encryptStr, int timeout);

    String getSceneType(String deviceId, String specId, String deviceCodeModel);

    String getSmokeSensitivity(String deviceId, int timeOut15sec);

    String getSnapPicTestResult(String deviceId, int channel, String partSn, int timeout);

    int getSolarIpcSimSignalStrength(Device device, int timeout);

    String getSoundVolumeSize(String deviceId, String type, int timeout);

    boolean getSystemLedIndicatorCheck(String deviceId, String devUser, String devPassword, int timeout);

    String getTemperature(String type, String deviceId, int timeOut);

    java.util.List<Terminal> getTerminalList();

    java.util.List<TerminalWithValidation> getTerminalListAndValidationFlag();

    String getTitleByTimeZone(String timeZone);

    CruiseInfo getTour(String sn, int chan, int index, int timeout);

    java.util.List<CruiseInfo> getTourList(String sn, int chan, int timeout);

    boolean getTransferEnable(String deviceId, String channelId, String ability, int timeout);

    UPnPResult getUPnPStatus(String deviceId, String deviceName, String devicePassword, int timeout);

    UPnPResult getUPnPStatusPass(String deviceId);

    UnreadMsgNum getUnreadMsgTotal();

    String getVideoFrameRate(String deviceId, int timeout);

    String getVideoFrameRateNew(String deviceId, int channelId, int timeout);

    TimeSectionWithoutChannelIdInfo getWhiteLightScheduleTime(String sn, String channelId, java.util.List<String> types, int timeout);

    String getWifiCheckAddr(int timeout);

    boolean getWifiNetEnable(String deviceId, int timeout);

    void handleInstallerApply(long applyId, int result, String reason);

    void imageCheckAndUnbind(String deviceId, String sn, String channelId, int timeout);

    void initEnvironment(String environment);

    void initLongConn(String devId);

    void initTelberenClient(String httpUrl, String mqttUrl, String licenseId, String licenseKey, String mqttClientId, String mqttUserName, String mqttUserPassword, int timeout);

    void irisControl(DeviceEntity entity, String operation, int channelId, int step, int arg);

    boolean linkageAdd(String deviceId, java.util.List<String> list, int timeOut);

    boolean linkageDelete(String deviceId, java.util.List<String> list, int timeOut);

    boolean linkedBellTestRing(int index, java.util.List<String> list, int timeOut);

    java.util.List<UserSiteInfo> loadSitesForApp(int userIdentity, String companyId);

    boolean logout(String clientPushId, int timeout);

    int manualTestResult(String deviceId, String devUser, String devPassword, int channel, int testId, int centerIndex, int timeout);

    boolean modeConfig(String deviceId, int chan, String mode, String name, int timeout);

    boolean modifyAPDevice(String deviceId, String apId, String apName, int timeout);

    boolean modifyArcPartAlarmDuration(String deviceId, String devUser, String devPassword, String partSN, int duration, int timeout);

    boolean modifyArcPartBeepVolume(String deviceId, String devUser, String devPassword, String partSN, int volume, int timeout);

    boolean modifyArcPartLauncherPower(String deviceId, String devUser, String devPassword, String partSN, int rssi, int timeout);

    boolean modifyArcPartName(String deviceId, String devUser, String devPassword, String partSN, String name, int timeout);

    boolean modifyArcPartVolumeAndState(String deviceId, String devUser, String devPassword, String partSN, int volume, boolean state, String tone, int beepVolume, int timeout);

    boolean modifyArcUser(DeviceEntity deviceEntity, String userId, String arcUsername, String arcPassword, String holdingCode, java.util.List<String> authorityStatusBeans, java.util.List<Integer> areaRoomBeans, java.util.List<String> cards, int timeout);

    boolean modifyCardInfoName(long id, String cardName, int timeout);

    boolean modifyCountry(String country, int timeout);

    boolean modifyDeviceName(String deviceId, String deviceType, String channelId, String name, int timeout);

    boolean modifyDeviceNameBackup(String deviceId, String name, String channelId, String deviceType, int timeout);

    boolean modifyFrameReverseStatus(String deviceId, String channelId, String direction, int timeout);

    boolean modifyLocalDeviceFromCloud(LocalDeviceToCloudEntity localDeviceToCloudEntity, int timeout);

    boolean modifyPassword(String oldPassword, String newPassword, int timeout);

    boolean modifyPassword(String account, int type, String oldPassword, String newPassword, int timeout);

    boolean modifySceneModeEnable(String deviceId, String devUser, String devPassword, String sceneId, boolean enable, int timeout);

    boolean modifyUserNickname(String nickname, int timeout);

    boolean motionDetectSensitiveSet(String deviceSN, String channelNum, int stall, int timeout);

    boolean msgStatusDeal(int msgId, String messageStatus, int timeout);

    String multiDeposit(java.util.List<DeviceEntity> deviceEntityList, String account, String operateType, String functions, String endTime, int hostingFlag, int timeout);

    boolean musicVolumeSizeConfig(String deviceId, int volume, int timeOut);

    int musicVolumeSizeQuery(String deviceId, int timeOut);

    boolean nvrSensitiveConfig(String deviceId, String channelId, int sensitivity, String type, int timeout);

    int nvrSensitiveQuery(String deviceId, String channelId, String type, int timeout);

    boolean obtainDevFreeCloudStrategy(String deviceId, String channelId, long strategyId, StrategyInfo.StrategyType type, int timeOut);

    int openDoor(String devName, String devPassword, String deviceId, int timeout);

    ResultBean openTour(String sn, int chan, int index, String action, String name, int timeout);

    boolean openVthDoor(String devName, int channel, String devPassword, int doorIndex, String deviceId, int timeout);

    boolean operateAdvertisement(long id, boolean isChecked, int timeOut);

    boolean orderBindDev(String orderId, String deviceId, String channelId, String type, int timeOut);

    boolean pairedDevice(String deviceId, String devUser, String devPassword, String partSN, int shortIndex, int timeout);

    boolean panoLocationToPtz(String deviceId, int panoX, int panoY, int timeout);

    boolean passwordModify(String deviceId, String username, String oldPassword, String newPassword, int timeOut);

    boolean pirRadiusSet(String deviceId, int progress, SparseBooleanArray state, int timeOut);

    boolean postPTZStepMove(String deviceSn, String channelNum, String direction, java.util.List<Integer> steps, String streamAddr, int index, int timeout);

    boolean prefabricationGotoPreset(DeviceEntity cloudDevice, int channelNum, int index, int timeOut15sec);

    boolean ptzControl(String deviceSn, String channelNum, double h, double v, double z, long duration, String operation, String streamAddr, int timeout);

    boolean ptzControl(DeviceEntity deviceEntity, String deviceSn, String channelNum, double h, double v, double z, long duration, String operation, String streamAddr, int index, String operationDes, boolean isDoStepMove, int step, boolean isStopAction, int timeout);

    boolean ptzControlWithProxy(String deviceSn, String channelNum, double h, double v, double z, long duration, String operation, String streamAddr, int timeout);

    boolean[] queryCloudRecordMask(String devSncode, String chnl, int year, int month, RecordInfo.RecordEventType type, int timeout);

    java.util.List<Integer> queryCruiseWaitTime(String sn, int chan, int timeout);

    boolean[] queryDeviceRecordMask(String devSncode, String chnl, int year, int month, RecordInfo.RecordEventType type, int timeout);

    DeviceUnbindAuthCode queryDeviceUnbindAuthCode(String snCode);

    java.util.List<DeviceUnbindInfo> queryDeviceUnbindRecord();

    UniNoticeMessageInfo queryNoticeDetail(long msgId);

    java.util.List<UniNoticeMessageInfo> queryNotificationMsgList(long lastMsgId, int pageSize, int pageNum);

    String queryOrderInfoByOrderId(String orderId, String type, int timeOut);

    java.util.List<QueryRecordTypeResp> queryRecordTypes(QueryRecordTypeParam param);

    String querySoundVolumeSize(String deviceId, String chan, String type, int timeout);

    QueryThirdAccountInfoResponse queryThirdAccountInfo(String queryType, String type, String areaCode, String account, String userId, int timeout);

    java.util.List<WhiteLightModeElementBean> queryWhiteLightMode(String sn, String chan, java.util.List<String> types, int timeout);

    java.util.List<WhiteLightDurationElementBean> queryWhiteLightTime(String sn, int chan, String lightType, java.util.List<String> types, int timeout);

    boolean rainBrushMoveContinue(DeviceEntity deviceEntity, int channelNum, int intervalTime, int timeOut15sec);

    boolean rainBrushMoveOnce(DeviceEntity deviceEntity, int channelNum, int timeOut15sec);

    boolean rainBrushStopMove(DeviceEntity deviceEntity, int channelNum, int timeOut15sec);

    Boolean reNameTerminal(String terminalId, String terminalName, String extra);

    boolean reUpdateWlan(String deviceId, int timeout);

    void readAllEvent();

    void readOneEvent(String eventId, String eventSource);

    boolean recoverSDCard(Device device, String index, int timeout);

    boolean rejectReverseShareDevice(String ownerEmail, String messageStatus, String applyId, String msgId, int timeout);

    void relateDevice(String deviceId, String channelId, String relatedId, int timeout);

    boolean remoteOpenDoor(DeviceEntity deviceEntity, int doorIndex, int timeout);

    boolean remoteUpgradeExecute(String deviceId, String remoteId, String packageUrl, int timeOut);

    boolean renameCollection(String deviceId, String channelId, String oldName, String newName, int timeout);

    ResultBean resetPtz(String sn, java.util.List<Integer> chan, int timeout);

    boolean resetRecordSecretKey(String sn, String password, String validCode);

    boolean restartDevice(String deviceSN, int timeout);

    void searchSmdRecordOver(String deviceId, String channelId, String sessionId, long startTime, long endTime, int timeout);

    boolean secretKeyAddModify(String sn, String password, String accessToken, int timeout);

    boolean secretKeyDelete(String deviceId, String token, int timeout);

    void setAkSk(String accessKey, String secretKey);

    boolean setApEnable(String deviceSN, String apSN, String type, String status, int timeout);

    boolean setArcShareInfo(String deviceId, int timeout);

    boolean setArcSoundSet(String deviceId, String devUser, String devPassword, boolean enable, int timeout);

    boolean setArcWifiNetWork(String deviceId, String devUser, String devPassword, String ssid, java.util.List<String> keys, int timeout);

    boolean setAttenuationCheck(String deviceId, String devUser, String devPassword, boolean enable, int timeout);

    void setAuth(String account, String password);

    void setAuthMd5(String account, String md5Password);

    boolean setBlockState(String deviceId, String devUser, String devPassword, String partSn, int blockState, int timeout);

    boolean setBreakConfirm(String id, String appraise, String userName, String userAccount, String solved, int timeout);

    boolean setBreakStar(String id, String appraise, String userName, String userAccount, int timeout);

    boolean setClientPushConfig(String appKey, String clientPushId, String language, String timeFormat, String sound, int timezoneOffset, int timeOut);

    boolean setClientPushConfig(boolean online, String appKey, String clientPushId, String language, String timeFormat, String sound, int timezoneOffset, int timeOut);

    String setCollection(String deviceId, String channelId, CollectionPointInfo info, int stayTime, boolean bCruise, String cruiseName, int timeout);

    boolean setColorTemp(String deviceId, String channelId, String colorTemperature, int timeout);

    boolean setCommonRegionDetection(String deviceId, int channelId, String type, java.util.List<String> regionName, String region, int timeout);

    boolean setCommonRegionDetectionPaaS(String deviceId, int channelId, String type, java.util.List<String> regionName, String region, int timeout);

    boolean setCommonSwitchConfig(String deviceId, String devUser, String devPassword, int onOff, int timeout);

    boolean setDDNSStatus(String devName, String devPassword, DDNSConfig ddnsConfig, int timeout);

    boolean setDDNSStatusPass(String deviceId, DDNSConfig ddnsConfig, java.util.ArrayList<DDNSConfig> originalDDNSConfigList);

    boolean setDefaultCard(long cardId, int timeout);

    boolean setDevCloudStrategyEnable(String deviceId, String channelId, boolean enable, StrategyInfo.StrategyType type, int timeout);

    boolean setDeviceCameraStatus(String deviceId, String channelId, String enableType, boolean enable, int timeout);

    boolean setDeviceOfflineState(String deviceId, String channelId, int onOff, int timeout);

    boolean setDeviceSensitiveCombine(String deviceId, String devUser, String devPassword, int sensity, int timeout);

    boolean setDeviceSensitiveCombinePaaS(String deviceId, String channelId, String type, int sensity, int timeout);

    boolean setDeviceSensitiveCombineV2(String deviceId, String channelId, String type, int sensity, int timeout);

    boolean setDeviceSensitivity(String deviceId, String channelId, String type, String gear, String sensitivity, int timeout);

    boolean setDeviceSleepParam(Device device, boolean enable, String electricity, int timeout);

    boolean setDeviceWakeupParam(Device device, java.util.List<setDeviceWakeupParam.RequestData.PeriodicWakeupElement> periodicWakeup, String dayInterval, String nightInterval, String mode, int timeout);

    boolean setDeviceWakeupParam(String deviceId, String workMode, java.util.List<setDeviceWakeupParam.RequestData.PeriodicWakeupElement> periodicWakeup, String dayInterval, String nightInterval, String mode, int timeout);

    boolean setDeviceWakeupParam(String deviceId, String workMode, boolean enableWakeUp, java.util.List<setDeviceWakeupParam.RequestData.PeriodicWakeupElement> periodicWakeup, String dayInterval, String nightInterval, String mode, int timeout);

    boolean setDeviceWorkMode(Device device, String mode, int timeout);

    boolean setElectronMultiplierStatus(String deviceSn, String channelNum, boolean isOpen);

    boolean setGear(String deviceId, String type, int value, int timeout);

    boolean setGear(String deviceId, String channelId, String type, int value, int timeout);

    boolean setHeartKeep(String deviceId, String devUser, String devPassword, int heartbeatInterval, int heartbeatOfflineTimes, int timeout);

    boolean setHeartbeatTime(String deviceId, String heartbeatTime, int timeout);

    void setHost(String url, int port);

    boolean setIntelligentDetectionState(String deviceId, int channelId, int detectionStatus, int timeout);

    boolean setLightTime(String deviceId, int index, int timeout);

    boolean setMotionDetectRegionNew(String deviceSN, String channelNum, String sourceType, String region, int timeout);

    boolean setMotionDetectStallNew(String deviceSN, String channelNum, int stall, int timeout);

    boolean setNvrWhiteLightScheduleTime(String deviceId, String channelId, String type, TimeSectionWithoutChannelIdInfo lightTimeSectionInfo, int timeout);

    boolean setPTZStepLevel(String deviceSn, String channelNum, String stepLevel);

    boolean setPassFillLightConfigData(String deviceId, int selectSchemaMode, int selectSchemaOperation, int timeOut15sec);

    boolean setPassFillLightConfigData(String deviceId, String channelId, int selectSchemaMode, int selectSchemaOperation, int timeOut15sec);

    boolean setPriority(String deviceId, String devUser, String devPassword, boolean enable, int timeout);

    boolean setPrivacyModeScheduleTime(String sn, String channelId, TimeSectionWithoutChannelIdInfo timeSectionWithoutChannelIdInfo, int timeout);

    boolean setPushRemindSwitch(String deviceSn, String channelId, boolean enable, int timeout);

    boolean setRingNum(String smallBellId, int bellIndex, String bellName, int ringNumber, int timeout);

    boolean setSearchLightWorkMode(String deviceId, int index, int timeout);

    void setSessionId(String accessToken);

    boolean setSmokeSensitivity(String gear, String deviceId, int timeOut15sec);

    boolean setSoundVolumeSize(String deviceId, String type, String value, int timeout);

    boolean setSystemIntegrityCheck(String deviceId, String devUser, String devPassword, boolean enable, int timeout);

    boolean setSystemLedIndicator(String deviceId, String devUser, String devPassword, boolean enable, int timeout);

    boolean setSystemStatusCheckArmingWithFault(String deviceId, String devUser, String devPassword, boolean enable, int timeout);

    boolean setTalkMode(String deviceId, String mode, int channel, int timeout);

    boolean setTempSwitchEnable(String type, String deviceId, boolean enable, int timeOut);

    boolean setTemperatureOrHumidity(int value, String type, String deviceId, int timeOut);

    Boolean setTerminalBindConfigure(Boolean validationFlag, String checkCode, String msgCodeType, String terminalId);

    void setTransSubscribe(String appDeviceId, String infoCode, String channel, String topic, String subscribeId, String infoId, int timeout);

    boolean setUPnPStatus(String deviceId, String deviceName, String devicePassword, boolean enable, java.util.List<UPnPConfig> uPnPConfigList, int timeout);

    boolean setUPnPStatusPass(String deviceId, UPnPResult uPnPResult);

    boolean setVideoFrameRate(String deviceId, String videoStandard, int timeout);

    boolean setVideoFrameRateNew(String deviceId, int channelId, String videoStandard, int timeout);

    boolean setWGCancelPair(String deviceId, String devUser, String devPassword, String partSN, int timeout);

    boolean setWGStartPair(String deviceId, String devUser, String devPassword, String partSN, String type, String senseMethod, String model, int timeout);

    boolean setWhiteLightMode(String sn, String chan, String type, String value, int timeout);

    boolean setWhiteLightScheduleTime(String sn, String channelId, String type, TimeSectionWithoutChannelIdInfo lightTimeSectionInfo, int timeout);

    boolean setWhiteLightTime(String sn, int chan, String lightType, String value, int timeout, boolean customization);

    boolean setWifiNetEnable(String deviceId, boolean wifiEnable, int timeout);

    boolean setZoomFocus(String deviceSn, String channelNum, String type, double zoomFocus, int timeout);

    boolean snapShotTest(String deviceId, String devUser, String devPassword, String partSN, int snapshotTest, int timeout);

    boolean startPanoScan(String deviceId, String secretKey, int timeout);

    boolean stopChannelSiren(String deviceId, java.util.List<Integer> channelIds, int timeout);

    boolean stopDeviceAlarmSound(String deviceSn, int timeout);

    boolean stopPanoScan(String deviceId, int timeout);

    boolean stopSiren(String deviceId, int timeout);

    String storageFormat(String deviceId, int channelId, int timeOut);

    boolean subscribeDeviceErrorCheck(String deviceId, String devUser, String devPassword, String deviceCatalog, String ability, int timeout);

    boolean talkSirenDeleteMusic(String deviceId, String chan, String relateType, int index, int timeout);

    ArcMusicRes talkSirenGetMusic(String deviceId, String chan, String relateType, int timeout);

    boolean testMsgCall(String deviceId, String devUser, String devPassword, int index, String testType, int timeout);

    ThirdLoginUserInfo thirdAccountLogin(String authCode, String thirdType, String country, String identityToken, int timeout, String code);

    Boolean thirdLogin(String thirdId, String thirdType, int timeout);

    boolean thirdRingTypeNotify(String deviceId, int type, int timeOut);

    int thirdRingTypeQuery(String deviceId, int timeOut);

    boolean timeZoneConfigByDay(String sourceType, String deviceId, String areaIndex, String timezone, String beginSumTime, String endSumTime, int timeout);

    boolean timeZoneConfigByWeek(String sourceType, String deviceId, String areaIndex, String timezone, String beginSumTime, String endSumTime, int timeout);

    String transferEncrypt(String content, String sn);

    boolean transferGetEnable(String deviceSn, String channelId, String type, int timeout);

    boolean transferSetEnable(String deviceSn, String channelId, String type, boolean enable, int timeout);

    boolean turnCollection(String deviceId, String channelId, String name, int timeout);

    ResultBean turnCollection(String sn, int chan, int index, java.util.List<String> speed, int timeout);

    void unRelateDeviceBySn(String sn, int timeout);

    boolean unbindDeviceBackup(String deviceId, String deviceType, int timeout);

    void unbindDeviceByPwd(String orgCode, String deviceSn, String devUser);

    boolean unbindThirdAccount(String thirdId, String thirdType, int timeout);

    void uninit();

    boolean updateAlarmLedIndicator(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateAlarmLinkageSingle(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateAlarmLinkageVideo(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateAlarmLinkageVideoChannel(String deviceId, String devUser, String devPassword, String partSn, java.util.List<Object> recordChannels, int devChannelId, String linkDevSn, int timeout);

    boolean updateAlarmType(String deviceId, String devUser, String devPassword, String partSn, String alarmType, String arcType, int timeout);

    boolean updateAntiMispress(String deviceId, String devUser, String devPassword, String partSn, int antiMispress, int timeout);

    boolean updateArcPhone(String deviceId, String devUser, String devPassword, int index, String mobile, java.util.List<String> smsEventType, java.util.List<String> callEventType, SMSMode smsMode, int times, boolean filterEnable, int filterInterval, boolean stopLinkageAfterDisarm, int timeout);

    boolean updateArcTimeDefence(String deviceId, String devUser, String devPassword, boolean enable, int profileId, int timeout);

    boolean updateArmingWithoutPassword(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateBeepIndication(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateByPassMode(String deviceId, String devUser, String devPassword, String partSn, String mode, int timeout);

    boolean updateCardEnable(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateChannelIntensityCheck(String deviceId, String sn, int channel, boolean state, int timeout);

    boolean updateChannelLinkVideo(String deviceId, String sn, int channel, java.util.List<Integer> recordChannel, String linkDevSn, int devChannelId, int timeout);

    boolean updateChimeState(String deviceId, String devUser, String devPassword, String partSn, boolean lockState, int timeout);

    boolean updateClientPushConfig(String appKey, String clientPushId, String language, String timeFormat, String sound, int status, int timezoneOffset, java.util.List<String> receiveTime, int timeOut);

    boolean updateCryptEnable(String deviceId, String devUser, String devPassword, String partSn, int encryption, int timeout);

    boolean updateDefenceSwitch24H(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateEnableStatus(String deviceId, String devUser, String devPassword, String partSn, String status, int timeout);

    boolean updateEnterAndExitDelayedTime(String deviceId, String devUser, String devPassword, String partSn, int enterTime, int exitTime, int timeout);

    boolean updateExternalDetectorAccess(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateExternalInput(String deviceId, String devUser, String devPassword, String partSn, ArcExternalInputBean bean, String arcType, boolean alarmTypeChange, int timeout);

    boolean updateExternalPowerTest(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateExternalTamper(String deviceId, String devUser, String devPassword, String partSn, boolean enable, String externalSensorType, int timeout);

    boolean updateFaultDetCfg(String deviceId, String faultCfgCatalog, boolean enable, int timeout);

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

    boolean updateLockConditions(String deviceId, String devUser, String devPassword, String partSn, int number, int times, int timeout);

    boolean updateLockConditions(String deviceId, String devUser, String devPassword, String partSn, int number, int times, boolean enable, int timeout);

    boolean updateLockState(String deviceId, String devUser, String devPassword, String partSn, int lockState, int timeout);

    boolean updateLoginInfo(String deviceId, String devUser, String devPassword, String partSn, String name, String pwd, int timeout);

    boolean updateMicrowaveDetectedEnable(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateOperationMode(String deviceId, String devUser, String devPassword, String partSn, String mode, int timeout);

    boolean updateOutputAllocateArea(String deviceId, String partSn, int channel, java.util.List<Integer> areaNumber, int timeout);

    boolean updateOutputDeviceName(String deviceId, String partSn, int channel, String name, int timeout);

    boolean updateOutputMode(String deviceId, String partSn, int channel, int mode, int pulseDuration, int timeout);

    boolean updateOutputMode(String deviceId, String devUser, String devPassword, String partSn, int outputMode, int outputPulseDuration, int timeout);

    boolean updateOutputPermanentDeactivation(String deviceId, String partSn, int channel, int state, int timeout);

    boolean updateOutputSideLine(String deviceId, String partSn, int channel, String bypassMode, int timeout);

    boolean updateOutputState(String deviceId, String devUser, String devPassword, String partSn, int state, int timeout);

    boolean updateOutputStatus(String deviceId, String sn, int channel, boolean state, int timeout);

    boolean updateOutputType(String deviceId, String partSn, int channel, String outputType, int timeout);

    boolean updateOutputType(String deviceId, String devUser, String devPassword, String partSn, String externalSensorType, int timeout);

    boolean updatePartChannelAlarmLinkage(String deviceId, String sn, int channel, boolean enable, int timeout);

    boolean updatePartChannelChime(String deviceId, String sn, int channel, boolean chime, int timeout);

    boolean updatePartChannelLinkageVideo(String deviceId, String sn, int channel, boolean enable, int timeout);

    boolean updatePartLedIndicator(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    String updatePhoneConfig(String phoneConfig, int timeOut15sec);

    ResultBean updatePreset(String sn, String name, int chan, int index, boolean dormant, int timeout);

    boolean updateProtectLickWarning(String deviceId, String devUser, String devPassword, boolean enable, int timeout);

    boolean updateProtectLickWarning(String deviceId, String devUser, String devPassword, boolean enable, boolean disarmLinkageAlarmBellEnable, int timeout);

    boolean updateSensitivity(String deviceId, String devUser, String devPassword, String partSn, int sensitivity, int timeout);

    boolean updateSensorType(String deviceId, String devUser, String devPassword, String partSn, String sensorType, int timeout);

    boolean updateSubSystems(String deviceId, String devUser, String devPassword, String partSn, int id, int timeout);

    boolean updateTalkSeverEnable(String deviceId, String devUser, String devPassword, String partSn, boolean enable, int timeout);

    boolean updateTargetName(String deviceId, String fromUserId, String targetUserId, String remarkName);

    boolean updateVolume(String deviceId, String devUser, String devPassword, String partSn, int volume, int timeout);

    boolean upgradeChnExecute(String deviceId, String packageUrl, String channelSN);

    boolean upgradeExecute(String deviceId, String packageUrl, int timeOut);

    DeviceBindResult userDeviceBind(long siteId, String deviceId, String code, String deviceKey, String imeiCode, String longitude, String latitude, String deviceUsername, String devicePassword, String requestId, int timeout);

    DeviceBindResult userDeviceBind(String deviceId, String code, String deviceKey, String imeiCode, String longitude, String latitude, String deviceUsername, String devicePassword, String requestId, String sourceType, String deviceSafeCode, int timeout);

    boolean userDeviceUnbind(String deviceId, String deviceType, String deleteCloud, int timeOut);

    boolean userDisturbUpdate(NoDisturbInfo noDisturb);

    java.util.List<UserSiteInfo> userSitesByCompanyId(int userIdentity, String companyId);

    boolean veldeRixDurationConfig(String deviceId, int channelId, String lightType, String type, String duration, int timeout);

    boolean verifyPassword(String deviceId, String username, String password, int timeout);

    boolean verifyPasswordPaas(String deviceId, String username, String password, int timeout);

    boolean vtoBusyLineReply(DeviceEntity mDeviceEntity, int timeout);

    boolean vtoOpenDoor(String deviceId, int channelId);

    boolean wakeUpDevice(Device device, int timeout);

    CurWifiInfo wifiCurrentConnectionInfo(String deviceId, int timeOut);

    boolean wifiOperate(String deviceId, String ssid, String bssid, String link, String password, int timeOut);

    UniUserInfo.UserIcon updateUserIcon(String pic, int timeout);

    UniUserInfo thirdAccountBindEmailOrPhone(String account, String type, String thirdType, String thirdId, String areaCode, String password, int timeout, String code, String country);

    RecordInfo getAlarmRecordByRecordId(RecReqParams recReqParams, int timeout);

    java.util.ArrayList<AreaRoomBean> getArcAreaRoomInfo(String deviceId, String devUser, String devPassword, int timeout);

    CMSInfo getCMSInfo(String deviceId, String devUser, String devPassword, int timeout);

    java.util.List<RecordInfo> getCloudRecords(RecReqParams recReqParams, int timeout);

    java.util.List<RecordInfo> getDeviceRecords(RecReqParams recReqParams, int timeout);

    java.util.List<RecordInfo> getDeviceRecordsWithUTC(RecReqParams recReqParams, int timeout);

    UniUserInfo getTokenAndLogin(String areaCode, String originPassWord, String verifyCode, int timeout);

    UniUserInfo getUserInfo(int timeout);

    UniUserInfo login(int timezoneOffset, double longitude, double latitude, boolean isDImou, int timeout);

    boolean newUpdateAreaRoom(String deviceId, String devUser, String devPassword, java.util.List<AreaRoomBean> areaRoomBeans, AlarmPartEntity entity, int timeout);

    java.util.List<RecordInfo> searchGoodsTestingRecord(RecReqParams recReqParams, int searchType, int timeout);

    java.util.List<RecordInfo> searchRecordBySNDMV(RecReqParams recReqParams, int page, String channelId, int pageSize, int timeout);

    java.util.List<RecordInfo> searchRecordByVSTQ(RecReqParams recReqParams, String order, int page, String channelId, int pageSize, int timeout);

    java.util.List<RecordInfo> searchSmartRecord(RecReqParams recReqParams, int searchType, int timeout);

    java.util.List<RecordInfo> searchSmdRecord(RecReqParams recReqParams, int searchType, int timeout);

    java.util.List<RecordInfo> searchSpecificRecord(RecReqParams recReqParams, int searchType, int timeout);

    boolean setCMSInfo(String deviceId, String devUser, String devPassword, CMSInfo cmsInfo, int timeout);

    boolean setNewWGStartPair(String deviceId, String devUser, String devPassword, String partSN, String type, String senseMethod, String model, AreaRoomBean roomBean, String deviceName, String deviceIdentification, int timeout);

    UniUserInfo accountUpGrade(String account, String signature, String password, String country, int timeout);
}
