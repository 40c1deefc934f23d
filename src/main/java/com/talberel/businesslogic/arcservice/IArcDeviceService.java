/*
 * Declares the calls on an alarm hub and its parts. Each call takes identifying strings, such as a
 * device id, often the device user name and password, and a part's sn for part-level calls, and
 * returns a bean, a list, an int or a boolean. Every method except deviceDetailsInfoGetByDeviceId
 * and getShowGlobalDefence declares the checked BusinessException, so callers of the rest must
 * catch or rethrow it. Every method except configShowGlobalDefence, getShowGlobalDefence and
 * getCompanyList ends with an int parameter, named timeout, timeOut, response, Response,
 * timeoutInMilliSecond or mDeviceResponse. Four method names are overloaded with different
 * parameter lists.
 */
package com.talberel.businesslogic.arcservice;

import android.content.Context;
import arcmodel.AccessoryStatusInfo;
import arcmodel.AddApInfo;
import arcmodel.ArcDeviceReq2;
import arcmodel.ArcPartSosInfo;
import arcmodel.ArmModeResult;
import arcmodel.SiaProtocolInfo;
import arcmodel.SummerTimeInfo2;
import arcmodel.WifiNetworkInfo;
import com.mm.android.care.common.entity.DeviceNetworkInfo;
import com.mm.android.care.common.entity.arc.ArcPartInfo;
import com.mm.android.care.common.entity.arc.ArcSIMNetWorkBean;
import com.mm.android.care.common.entity.arc.ArcWiredNetWorkBean;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.cloud.AlarmPartEntity;
import com.mm.android.care.common.entity.cloud.DeviceCaps;
import com.mm.android.care.common.entity.cloud.DeviceEnterInfo;
import com.mm.android.care.common.entity.wifi.CurWifiInfo;
import com.mm.android.care.common.entity.wifi.WifiConfig;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.sassmodule.GetSmartDevInfo4Care;
import com.talberel.businesslogic.arcservice.reqentity.AddScenseMode;
import com.talberel.care.entitydefine.DeviceAddInfo;
import com.talberel.care.entitydefine.arc.ArcDeviceInfo;
import com.talberel.care.entitydefine.arc.ArcPhoneBean;
import com.talberel.care.entitydefine.arc.ArcTimeDefenceBean;
import com.talberel.care.entitydefine.arc.ArcUpgradeInfo;
import com.talberel.care.entitydefine.arc.CosDeviceList;
import com.talberel.care.entitydefine.arc.DeviceShareInfo;
import com.talberel.care.entitydefine.arc.ShareInfo;
import com.talberel.care.entitydefine.arc.UpgradeStatusInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * The arc service: the cloud and device calls of alarm hubs, their parts, areas, rooms, scenes,
 * networks, shares and upgrades. ArcDeviceServiceImpl does the work; ArcDeviceServiceProxy hands
 * the calls on, on the calling thread or in the background.
 */
public interface IArcDeviceService {

    /**
     * This method returns an int, while deleteAreaRoom and updateAreaRoom return boolean. The room
     * is described only by roomName here.
     */
    int createNewAreaRoom(String deviceId, String deviceUserName, String devicePwd, String roomName, int response) throws BusinessException;

    /**
     * Part-level calls like this one name the part by sn, alongside the hub's device id and
     * credentials.
     */
    AccessoryStatusInfo arcPartGetAccessoryStatus(String deviceId, String deviceUserName, String devicePwd, String sn, int timeOut) throws BusinessException;

    /**
     * This method and arcPartVolumeTestFunction take identical parameters, so only the method
     * chosen decides which call is made. The active flag is passed through as given.
     */
    boolean arcPartTestFunction(String deviceId, String deviceUserName, String devicePwd, String sn, String testFunctionType, boolean active, int timeOut) throws BusinessException;

    boolean arcPartVolumeTestFunction(String deviceId, String deviceUserName, String devicePwd, String sn, String testFunctionType, boolean active, int timeOut) throws BusinessException;

    /**
     * This method takes neither device credentials nor an int parameter. It and
     * getShowGlobalDefence form the only getter and setter pair that is keyed by deviceId alone.
     */
    boolean configShowGlobalDefence(String deviceId, boolean showGlobalDefence) throws BusinessException;

    /**
     * alarmTypes and arcEvents are lists of strings; updateArcPhone takes the same two lists plus
     * an int index.
     */
    boolean createArcNewPhone(String deviceId, String deviceUserName, String devicePwd, String number, List<String> alarmTypes, List<String> arcEvents, int response) throws BusinessException;

    boolean deleteArcPart(String deviceId, String deviceUserName, String devicePwd, String sn, int timeOut) throws BusinessException;

    boolean deleteArcPhone(String deviceId, String deviceUserName, String devicePwd, int index, int response) throws BusinessException;

    /**
     * This method returns an AddScenseMode.Response object, while updating or deleting a time
     * defence entry returns only a boolean.
     */
    AddScenseMode.Response addArcTimeDefence(String deviceId, String deviceUserName, String devicePwd, ArcTimeDefenceBean bean, int timeout) throws BusinessException;

    /**
     * The entry is named by the int scenseId, not by an ArcTimeDefenceBean as in the add and
     * update calls.
     */
    boolean deleteArcTimeDefence(String deviceId, String deviceUserName, String devicePwd, int scenseId, int timeout) throws BusinessException;

    boolean deleteAreaRoom(String deviceId, String deviceUserName, String devicePwd, int roomId, int timeout) throws BusinessException;

    boolean deleteDevice(String deviceId, String deviceUserName, String devicePwd, String sn, int response) throws BusinessException;

    /**
     * This method is keyed by deviceCode and account rather than deviceId, and takes the ShareInfo
     * entries as a list.
     */
    boolean deleteShareDevice(String deviceCode, String account, List<ShareInfo> shares, int timeout) throws BusinessException;

    /**
     * Unlike almost all methods here, this one declares no BusinessException, so an implementation
     * cannot throw that checked exception from it. It takes a token and a path string besides the
     * device id.
     */
    DeviceCaps deviceDetailsInfoGetByDeviceId(String deviceId, String token, String path, int timeoutInMilliSecond);

    DeviceAddInfo deviceOnline(String deviceId, int response) throws BusinessException;

    /**
     * This method takes a single devCodes string where deviceOnline takes one deviceId. Both
     * return a DeviceAddInfo.
     */
    DeviceAddInfo deviceOnlineOpen(String devCodes, int response) throws BusinessException;

    DeviceShareInfo deviceShareGet(String deviceCode, String deviceMoT, int timeoutInMilliSecond) throws BusinessException;

    /**
     * deviceIds is one String, not a list.
     */
    ArcUpgradeInfo deviceVersionGet(String deviceIds, int timeoutInMilliSecond) throws BusinessException;

    /**
     * This method takes the hub's deviceId, the part's sn and a packageUrl string.
     * getApUpgradeProgress takes the same deviceId and sn pair.
     */
    boolean executeApUpgrade(String deviceId, String sn, String packageUrl, int timeOut) throws BusinessException;

    AddApInfo getAddApInfo(String deviceId, String sn, int timeOut) throws BusinessException;

    /**
     * This overload also takes a Context and a DeviceEnterInfo. id is a boxed Integer, so callers
     * may pass null where the other parameters are primitives.
     */
    List<AlarmPartEntity> getAlarmPartsByRoomId(Context mContext, DeviceEnterInfo deviceEnterInfo, String serialNo, String deviceUserName, String password, Integer id, int timeOutInMilliSecond) throws BusinessException;

    UpgradeStatusInfo getApUpgradeProgress(String deviceId, String sn, int timeOut) throws BusinessException;

    ArrayList<AreaRoomBean> getArcAreaRoomInfo(String deviceId, String deviceUserName, String devicePwd, int timeout) throws BusinessException;

    ArcDeviceInfo getArcDeviceInfo(ArcDeviceReq2 req, int timeOut) throws BusinessException;

    /**
     * This method takes a list of ArcDeviceReq2 and returns a list of ArcDeviceInfo, where
     * getArcDeviceInfo handles one request.
     */
    List<ArcDeviceInfo> getArcDeviceInfoListWithGatewayParts(List<ArcDeviceReq2> deviceList, int timeout) throws BusinessException;

    ArcPartInfo getArcPartInfo(String deviceId, String deviceUserName, String devicePwd, String sn, int timeout) throws BusinessException;

    ArrayList<ArcPhoneBean> getArcPhoneList(String deviceId, String deviceUserName, String devicePwd, int timeout) throws BusinessException;

    ArcSIMNetWorkBean getArcSIMNetWork(String deviceId, String deviceUserName, String devicePwd, int timeout) throws BusinessException;

    boolean getArcSoundSet(String deviceId, String deviceUserName, String devicePwd, int timeout) throws BusinessException;

    ArrayList<ArcTimeDefenceBean> getArcTimeDefence(String deviceId, String deviceUserName, String devicePwd, int timeout) throws BusinessException;

    List<WifiNetworkInfo> getArcWifiNetWork(String deviceId, String deviceUserName, String devicePwd, int timeout) throws BusinessException;

    ArcWiredNetWorkBean getArcWiredNetWork(String deviceId, String deviceUserName, String devicePwd, int timeout) throws BusinessException;

    /**
     * This method takes only deviceId and an int, with no credentials, and returns the values as a
     * list of Integer.
     */
    List<Integer> getAreaStatus(String deviceId, int timeout) throws BusinessException;

    int getCompanyCount(String deviceCode, int timeout) throws BusinessException;

    /**
     * This method has the same return type as getCompanyCount but takes no int parameter, only
     * deviceCode.
     */
    int getCompanyList(String deviceCode) throws BusinessException;

    /**
     * The final modifier on currentDeviceId binds nothing: Java does not carry final parameters
     * from an interface over to its implementations.
     */
    CosDeviceList getDeviceList(String siteId, final String currentDeviceId, int index, int response) throws BusinessException;

    DeviceNetworkInfo getDeviceNetworkInfo(String deviceId, int timeOut) throws BusinessException;

    boolean getProtectLinkWaring(String deviceId, String deviceUserName, String devicePwd, int timeout) throws BusinessException;

    List<SiaProtocolInfo> getSIAProtocol(String deviceId, String deviceUserName, String devicePwd, int timeout) throws BusinessException;

    /**
     * This method takes deviceId alone and declares no checked exception.
     */
    boolean getShowGlobalDefence(String deviceId);

    List<ArcPartInfo> getSmartDevAndRoomInfo(String deviceId, String deviceUserName, String devicePwd, int timeout) throws BusinessException;

    boolean getSystemIntegrityCheck(String deviceId, String deviceUserName, String devicePwd, int timeout) throws BusinessException;

    /**
     * The part setters from here on share the pattern of deviceId, credentials, sn, the new value
     * and an int, and each returns a boolean.
     */
    boolean modifyArcPartAlarmDuration(String deviceId, String deviceUserName, String devicePwd, String sn, int alarmDuration, int timeOut) throws BusinessException;

    boolean modifyArcPartBeepVolume(String deviceId, String deviceUserName, String devicePwd, String sn, int alarmBeepVolume, int timeOut) throws BusinessException;

    boolean modifyArcPartLauncherPower(String deviceId, String deviceUserName, String devicePwd, String sn, int strength, int timeOut) throws BusinessException;

    boolean modifyArcPartName(String deviceId, String deviceUserName, String devicePwd, String sn, String name, int timeout) throws BusinessException;

    boolean modifyArcPartVolumeAndState(String deviceId, String deviceUserName, String devicePwd, String sn, int volume, boolean enable, int timeOut) throws BusinessException;

    /**
     * Unlike the part calls, this method takes a channelId and no device credentials.
     */
    boolean modifyDeviceName(String deviceId, String channelId, String name, int response) throws BusinessException;

    boolean newUpdateAreaRoom(String deviceId, String deviceUserName, String devicePwd, List<AreaRoomBean> areas, int timeout) throws BusinessException;

    boolean pairedDevice(String deviceId, String deviceUserName, String devicePwd, String sn, int relayIndex, int timeout) throws BusinessException;

    /**
     * This method takes three password strings, oldDevPassword, newDevPassword and dbDevPassword,
     * plus the user name.
     */
    boolean passwordModify(String deviceId, String devUsername, String oldDevPassword, String newDevPassword, String dbDevPassword, int timeout) throws BusinessException;

    SummerTimeInfo2 queryTimeZoneInfo(String deviceId, int timeOut) throws BusinessException;

    /**
     * This method and setOneAreaArmMode both return ArmModeResult and take the affected rooms as a
     * list of Integer.
     */
    ArmModeResult setAllAreaArmMode(String deviceId, String deviceUserName, String devicePwd, String scense, String mode, String armOperate, List<Integer> rooms, int timeOut) throws BusinessException;

    boolean setArcSIMNetWork(String deviceId, String deviceUserName, String devicePwd, ArcSIMNetWorkBean arcSIMNetWorkBean, int timeout) throws BusinessException;

    boolean setArcSoundSet(String deviceId, String deviceUserName, String devicePwd, boolean active, int timeOut) throws BusinessException;

    /**
     * wifiSSID is a single String, but wifiPwd is a list of strings.
     */
    boolean setArcWifiNetWork(String deviceId, String deviceUserName, String devicePwd, String wifiSSID, List<String> wifiPwd, int timeout) throws BusinessException;

    boolean setArcWiredNetWork(String deviceId, String deviceUserName, String devicePwd, ArcWiredNetWorkBean wiredNetWork, int timeOut) throws BusinessException;

    /**
     * interval and count are passed as two separate ints before the final int parameter.
     */
    boolean setHeartKeep(String deviceId, String deviceUserName, String devicePwd, int interval, int count, int timeOut) throws BusinessException;

    ArmModeResult setOneAreaArmMode(String deviceId, String devUsername, String devPassword, String arming, String armResult, String armOperate, List<Integer> rooms, int timeOut) throws BusinessException;

    boolean setSIAProtocol(String deviceId, String deviceUserName, String devicePwd, List<SiaProtocolInfo> siaProtocolInfos, int timeout) throws BusinessException;

    boolean setSystemIntegrityCheck(String deviceId, String deviceUserName, String devicePwd, boolean openSysIntegrityCheck, int timeout) throws BusinessException;

    boolean setWGCancelPair(String deviceId, String deviceUserName, String devicePwd, String sn, int timeOut) throws BusinessException;

    /**
     * Starting a pair takes type, method and model strings besides sn, while setWGCancelPair needs
     * only sn.
     */
    boolean setWGStartPair(String deviceId, String deviceUserName, String devicePwd, String sn, String type, String method, String model, int timeOut) throws BusinessException;

    boolean testMsgCall(String deviceId, String deviceUserName, String devicePwd, int index, String type , int response) throws BusinessException;

    /**
     * This method and timeZoneConfigByWeek take identical parameters, all of them strings apart
     * from the final int, so the method name alone selects day or week handling.
     */
    boolean timeZoneConfigByDay(String deviceId, String timeIntervalIndex, String timeInterval, String summerTimeStart, String summerTimeEnd, int timeOut) throws BusinessException;

    boolean timeZoneConfigByWeek(String deviceId, String timeIntervalIndex, String timeInterval, String summerTimeStart, String summerTimeEnd, int timeOut) throws BusinessException;

    boolean updateAlarmLedIndicator(String deviceId, String deviceUserName, String devicePwd, String sn, boolean alarmStroboscopic, int timeOut) throws BusinessException;

    boolean updateAlarmLinkageSingle(String deviceId, String deviceUserName, String devicePwd, String sn, boolean bing, int timeOut) throws BusinessException;

    /**
     * This method takes a full ArcPartInfo in addition to sn and the enabled flag.
     */
    boolean updateAlarmLinkageVideo(String deviceId, String deviceUserName, String devicePwd, String sn, boolean enabled, ArcPartInfo partInfo, int timeoutInMilliSecond) throws BusinessException;

    boolean updateAlarmType(String deviceId, String deviceUserName, String devicePwd, String sn, String alarmType, String event, int timeout) throws BusinessException;

    boolean updateAntiMispress(String deviceId, String deviceUserName, String devicePwd, String sn, int antiMispressTime, int timeOut) throws BusinessException;

    /**
     * All inputs arrive in one ArcPartSosInfo object. As with getDeviceList, final on the
     * parameter has no effect on implementations.
     */
    boolean updateArcPartSOS(final ArcPartSosInfo arcPartSosInfo, int timeout) throws BusinessException;

    boolean updateArcPhone(String deviceId, String deviceUserName, String devicePwd, int index, String number, List<String> alarmTypes, List<String> arcEvents, int response) throws BusinessException;

    boolean updateArcTimeDefence(String deviceId, String deviceUserName, String devicePwd, ArcTimeDefenceBean scenseMode, int timeout) throws BusinessException;

    boolean updateAreaRoom(String deviceId, String deviceUserName, String devicePwd, List<AreaRoomBean> areas, int timeout) throws BusinessException;

    boolean updateArmingWithoutPassword(String deviceId, String deviceUserName, String devicePwd, String sn, boolean enabled, int timeOut) throws BusinessException;

    boolean updateChime(String deviceId, String deviceUserName, String devicePwd, String sn, boolean enabled, int timeOut) throws BusinessException;

    boolean updateDefenceSwitch24H(String deviceId, String deviceUserName, String devicePwd, String sn, boolean fullDayAlarm, int timeOut) throws BusinessException;

    /**
     * active is a String here, while the other switch setters take a boolean.
     */
    boolean updateEnableStatus(String deviceId, String deviceUserName, String devicePwd, String sn, String active, int timeOut) throws BusinessException;

    boolean updateEnterAndExitDelayedTime(String deviceId, String deviceUserName, String devicePwd, String sn, int enterDelay, int exitDelay, int timeOut) throws BusinessException;

    boolean updateExternalDetectorAccess(String deviceId, String deviceUserName, String devicePwd, String sn, boolean ExternalDevice, int timeOut) throws BusinessException;

    boolean updateExternalPowerTest(String deviceId, String deviceUserName, String devicePwd, String sn, boolean powerTest, int timeOut) throws BusinessException;

    boolean updateHomeModeStartSwitch(String deviceId, String deviceUserName, String devicePwd, String sn, boolean homeStartSwitch, int timeOut) throws BusinessException;

    boolean updateHomeModeSwitch(String deviceId, String deviceUserName, String devicePwd, String sn, boolean atHome, int timeOut) throws BusinessException;

    boolean updateInputType(String deviceId, String deviceUserName, String devicePwd, String sn, String inputType, int timeOut) throws BusinessException;

    boolean updateLedBrightness(String deviceId, String deviceUserName, String devicePwd, String sn, int brightness, int timeOut) throws BusinessException;

    boolean updateLedIndication(String deviceId, String deviceUserName, String devicePwd, String sn, boolean active, int timeOut) throws BusinessException;

    /**
     * The channels are passed as a list of the nested GetSmartDevInfo4Care RecordChannelsInfo
     * type, together with both an enabled and a binding flag.
     */
    boolean updateLinkChannel(String deviceId, String deviceUserName, String devicePwd, String sn, boolean enabled, boolean binding, List<GetSmartDevInfo4Care.ResponseData.ResultsElement.RecordChannelsInfo> arcPartInfo, int timeout) throws BusinessException;

    /**
     * locked is an int, not a boolean.
     */
    boolean updateLockState(String deviceId, String deviceUserName, String devicePwd, String sn, int locked, int timeOut) throws BusinessException;

    boolean updatePartLedIndicator(String deviceId, String deviceUserName, String devicePwd, String sn, boolean alarmTip, int timeOut) throws BusinessException;

    boolean updateProtectLickWarning(String deviceId, String deviceUserName, String devicePwd, boolean enable, int timeout) throws BusinessException;

    boolean updateSensitivity(String deviceId, String deviceUserName, String devicePwd, String sn, int sensitivity, int timeOut) throws BusinessException;

    boolean updateSensorType(String deviceId, String deviceUserName, String devicePwd, String sn, String sensorType, int timeOut) throws BusinessException;

    boolean updateSubSystems(String deviceId, String deviceUserName, String devicePwd, String sn, int subSystem, int timeOut) throws BusinessException;

    /**
     * This method takes only deviceId and sn besides the int; upgradePercentGet takes deviceId
     * alone and returns an UpgradeStatusInfo.
     */
    boolean upgradeExecute(String deviceId, String sn, int Response) throws BusinessException;

    UpgradeStatusInfo upgradePercentGet(String deviceId, int timeout) throws BusinessException;

    /**
     * This method takes a token string together with the device id.
     */
    boolean userDeviceUnbind(String deviceId, String token, int response) throws BusinessException;

    CurWifiInfo wifiCurrentConnectionInfo(String deviceId, int response) throws BusinessException;

    WifiConfig wifiInfos(String deviceId, int timeout) throws BusinessException;

    /**
     * This method takes ssid, bssid, operateType and wifiKey strings, and its int parameter is
     * named mDeviceResponse.
     */
    boolean wifiOperate(String deviceId, String ssid, String bssid, String operateType, String wifiKey, int mDeviceResponse) throws BusinessException;

    /**
     * This overload drops the Context and DeviceEnterInfo that the other getAlarmPartsByRoomId
     * takes, keeping serialNo, credentials, id and the int.
     */
    List<AlarmPartEntity> getAlarmPartsByRoomId(String serialNo, String deviceUserName, String password, Integer id, int timeOutInMilliSecond) throws BusinessException;

    /**
     * This overload adds alarmTone and beepVolume to the volume and enable arguments of the
     * shorter form.
     */
    boolean modifyArcPartVolumeAndState(String deviceId, String deviceUserName, String devicePwd, String sn, int volume, boolean enable, String alarmTone, int beepVolume, int timeOut) throws BusinessException;

    /**
     * This overload takes a timeEnable flag and an int profileId instead of a whole
     * ArcTimeDefenceBean.
     */
    boolean updateArcTimeDefence(String deviceId, String deviceUserName, String devicePwd, boolean timeEnable, int profileId, int timeout) throws BusinessException;

    /**
     * This overload takes a list of Integer where the other updateSubSystems takes a single int
     * subSystem.
     */
    boolean updateSubSystems(String deviceId, String deviceUserName, String devicePwd, String sn, List<Integer> smartDevListSubSystems, int timeOut) throws BusinessException;
}
