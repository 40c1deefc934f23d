/*
 * Implements the app's SaaS service interface by turning each call into one cloud HTTP request and
 * mapping the reply into app entities, mainly for alarm gateways and their paired wireless parts,
 * users, cards, rooms, scenes, network and SIA settings, plus device binding and open-SDK device
 * operations. Most methods fill a request's data fields and send it through the CivilClient
 * singleton with the caller's timeout. A null response, and often null data, becomes
 * BusinessException(9); otherwise the result is converted by DCloudEntityChangeHelper or read from
 * a result flag. Open-SDK requests go through DCloudHelper.request and carry the open user token
 * from getToken. Public lookups reconfigure the VisitorClient singleton on every call, and a few
 * methods pass straight to NetworkAdapter. The init, host and auth setters must run before any
 * request, since they configure client singletons that every method shares.
 */
package com.mm.android.sassmodule;

import logging.AppLogger;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talberel.frame.autonet.mobilecommon2.bean.AnalysisDeviceQrCodeResp;
import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddWirelessDeviceResp;
import com.talberel.frame.autonet.mobilecommon2.bean.BindDeviceV2Resp;
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindAuthCodeResp;
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindOnlineResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetAllAreaRoomInfoResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetCombinedAlarmOutStateResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceCameraStatusResp;
import com.talberel.frame.autonet.mobilecommon2.bean.QueryUnBindDeviceInfoResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetAlarmOutResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceCameraStatusResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStartResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStopResp;
import com.google.gson.Gson;
import com.telberen.client.TelberenClientEnvironment;
import com.telberen.client.api.dclouddms.alarmgateway.AddRoom;
import com.telberen.client.api.dclouddms.alarmgateway.AddSceneMode;
import com.telberen.client.api.dclouddms.alarmgateway.AddSmartDev;
import com.telberen.client.api.dclouddms.alarmgateway.DeleteRoom;
import com.telberen.client.api.dclouddms.alarmgateway.DeleteSceneMode;
import com.telberen.client.api.dclouddms.alarmgateway.DeleteSmartDev;
import com.telberen.client.api.dclouddms.alarmgateway.GetCellular;
import com.telberen.client.api.dclouddms.alarmgateway.GetHeartbeatTime;
import com.telberen.client.api.dclouddms.alarmgateway.GetSIAAlarmCenter;
import com.telberen.client.api.dclouddms.alarmgateway.GetSceneModeAvailableState;
import com.telberen.client.api.dclouddms.alarmgateway.GetSceneModeDetails;
import com.telberen.client.api.dclouddms.alarmgateway.GetSceneModeList;
import com.telberen.client.api.dclouddms.alarmgateway.GetWiredNetwork;
import com.telberen.client.api.dclouddms.alarmgateway.ManualTest;
import com.telberen.client.api.dclouddms.alarmgateway.ManualTestResult;
import com.telberen.client.api.dclouddms.alarmgateway.ModifySceneMode;
import com.telberen.client.api.dclouddms.alarmgateway.ModifySceneModeEnable;
import com.telberen.client.api.dclouddms.alarmgateway.SetCellular;
import com.telberen.client.api.dclouddms.alarmgateway.SetHeartbeatTime;
import com.telberen.client.api.dclouddms.alarmgateway.SetSIAAlarmCenter;
import com.telberen.client.api.dclouddms.alarmgateway.SetWiredNetwork;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateAreaArmMode;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateChassisIntrusion;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateLightGlobal;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateRoom;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateSmartDev;
import com.telberen.client.api.dclouddms.alarmgatewayview.AddCard;
import com.telberen.client.api.dclouddms.alarmgatewayview.AddCardAndBindUser;
import com.telberen.client.api.dclouddms.alarmgatewayview.AddUser;
import com.telberen.client.api.dclouddms.alarmgatewayview.CancelAddCard;
import com.telberen.client.api.dclouddms.alarmgatewayview.ConnectToWifi;
import com.telberen.client.api.dclouddms.alarmgatewayview.DeleteUser;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetAddApInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetAreaArmModeInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetAttenuationMode;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetCMSInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetCardInfoAll;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetChassisIntrusion;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetDeviceNetworkInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetListInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetNetAccessPriority;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetPartAddStatus;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetSnapPicTestResult;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetUserInfoAll;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetWifiConnectResult;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetWifiNetEnable;
import com.telberen.client.api.dclouddms.alarmgatewayview.ModifyUser;
import com.telberen.client.api.dclouddms.alarmgatewayview.ReUpdateWlan;
import com.telberen.client.api.dclouddms.alarmgatewayview.ScanWifi;
import com.telberen.client.api.dclouddms.alarmgatewayview.SetAttenuationMode;
import com.telberen.client.api.dclouddms.alarmgatewayview.SetNetAccessPriority;
import com.telberen.client.api.dclouddms.alarmgatewayview.SetWifiNetEnable;
import com.telberen.client.api.dclouddms.alarmgatewayview.TriggerAlarm;
import com.telberen.client.api.dclouddms.alarmgatewayview.UpdateCMSInfo;
import com.telberen.client.api.dclouduser.account.GetTokenAndLogin;
import com.telberen.client.api.dclouduser.account.Login;
import com.telberen.client.api.dclouduser.device.SubscribeDeviceErrorCheck;
import com.telberen.client.api.dclouduser.devicemanager.BindDevice;
import com.telberen.client.api.dclouduser.help.GetKeywordQueryNum;
import com.telberen.client.api.dclouduser.help.SetKeywordHighLight;
import com.telberen.client.api.dclouduser.info.GetUnbindDeviceInfo;
import com.telberen.client.api.dclouduser.info.SetUnbindOrder;
import com.telberen.client.api.dclouduser.info.UploadImage;
import com.telberen.client.api.dclouduser.msgmanager.SubscriptionOperation;
import com.telberen.client.api.dclouduser.oms.GreyList;
import com.telberen.client.api.user.account.GetToken;
import com.lorreno.opensdk.api.bean.BindDeviceInfo;
import com.lorreno.opensdk.api.bean.ControlDeviceWifi;
import com.lorreno.opensdk.api.bean.CurrentDeviceWifi;
import com.lorreno.opensdk.api.bean.DeviceOnline;
import com.lorreno.opensdk.api.bean.DoorbellLinkageAdd;
import com.lorreno.opensdk.api.bean.ListDoorbellMusic;
import com.lorreno.opensdk.api.bean.ModifyDeviceName;
import com.lorreno.opensdk.api.bean.OtherRingTypeNotify;
import com.lorreno.opensdk.api.bean.QueryLocalRecordsByUtcTime;
import com.lorreno.opensdk.api.bean.RestartDevice;
import com.lorreno.opensdk.api.bean.SetDoorbellMusic;
import com.lorreno.opensdk.api.bean.TimeZoneConfigByDay;
import com.lorreno.opensdk.api.bean.TimeZoneConfigByWeek;
import com.lorreno.opensdk.api.bean.WifiAround;
import com.lorreno.opensdk.api.bean.WifiCheckAddrGet;
import com.lorreno.opensdk.api.client.ClientEnvironment;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.ServiceErrCode;
import com.mm.android.care.common.base.ServiceErrCodeDispatcher;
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
import com.mm.android.care.common.entity.arc.ExternalSensorBean;
import com.mm.android.care.common.entity.arc.IndexInfo;
import com.mm.android.care.common.entity.arc.SceneBeanInfo;
import com.mm.android.care.common.entity.arc.SceneListBean;
import com.mm.android.care.common.entity.cloud.DeviceCaps;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.cloud.SensorCaps;
import com.mm.android.care.common.entity.deviceadd.DeviceAddInfo;
import com.mm.android.care.common.entity.deviceadd.DeviceBindResult;
import com.mm.android.care.common.entity.doorbell.RingsInfo;
import com.mm.android.care.common.entity.user.UniLoginInfo;
import com.mm.android.care.common.entity.user.UniUserInfo;
import com.mm.android.care.common.entity.user.UploadImageBean;
import com.mm.android.care.common.entity.wifi.CurWifiInfo;
import com.mm.android.care.common.entity.wifi.ScanWifiInfoElement;
import com.mm.android.care.common.entity.wifi.WifiConfig;
import com.mm.android.care.common.eventbus.event.HttpCodeEvent;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.MD5Helper;
import com.mm.android.care.common.utils.StringUtils;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.care.saas.ISaasService;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.sassmodule.bean.GetLightGlobalInfo;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

import events.EventDispatcher;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The router annotation registers this class under the given path, so other modules obtain the
 * service by looking up that exact path string rather than constructing it; renaming the path
 * breaks those lookups.
 */
@Route(path = "/SaasModule/care_provider/DCloudProvider")
public class DCloudService implements ISaasService, DCloudHelper.BusinessResponse {
    /**
     * Log tag shared by the error log in the client init method and the debug log in the record
     * query, so their output can be filtered together.
     */
    private static final String TAG = "DCloudService";

    /**
     * Static entry point that hands every argument straight to the NetworkAdapter singleton and
     * returns its response unchanged. Unlike the instance methods below, no null check or
     * BusinessException(9) mapping happens here; whatever the adapter returns or throws reaches
     * the caller as is.
     */
    public static ArcAddWirelessDeviceResp addWirelessDevice(String deviceId, String sn, String type, String senseMethod,
            String model, String deviceName, int roomNo) throws BusinessException {
        return NetworkAdapter.getInstance().addWirelessDevice(deviceId, sn, type, senseMethod, model, deviceName, roomNo);
    }

    /**
     * No per-context setup is done. Clients are set up in the initTelberen methods.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * Nothing is released or reset here, so the CivilClient, VisitorClient and open-SDK settings
     * made by the init and auth methods remain in place after this call.
     */
    @Override
    public void unInit() {
    }

    /**
     * Sets up both request paths used by the class: CivilClient gets the address, client type,
     * account, session, id, language and timeout, then the open SDK is initialised with this
     * object as its response callback. Every later CivilClient or DCloudHelper request depends on
     * one of the two init methods having run first.
     */
    @Override
    public void initTelberenCosClient(String address, String clientTpye, String account, String sSeeeion, String lorrenoHuId, String textLanguage, int httpTimeout, String openApiAPPID, String openApiAPPSECRECT) {
        // CivilClient is a process-wide singleton, so this call replaces whatever configuration an
        // earlier init or setHost left behind for every method of the class.
        CivilClient.instance().init(address, clientTpye, account, sSeeeion, lorrenoHuId, textLanguage, httpTimeout);
        // Written at error level so the chosen host and client type appear even when debug logging
        // is filtered out.
        Log.e(TAG, "initTelberenCosClient:初始化。。。。。。。。 host " + address + "  clientType " + clientTpye);
        // Here the open SDK gets the same address as CivilClient together with the caller's app id
        // and secret, whereas the other init method and setHost read address, port, id and secret
        // from the app provider.
        DCloudHelper.initOpenSDKApi(address, openApiAPPID, openApiAPPSECRECT, this);
    }

    @Override
    public void initTelberenDmssClient(String address, String clientType, String account, String sessionId, String huId, String clientVersion, int httpTimeout) {
        CivilClient.instance().init(address, clientType, account, sessionId, huId, clientVersion, httpTimeout);
        // The open-SDK address is the provider's address and port joined by a colon; an address A
        // with port 443 becomes "A:443".
        DCloudHelper.initOpenSDKApi(ProviderManager.getAppProvider().getOpenApiAddr() + ":" + ProviderManager.getAppProvider().getOpenApiPort(), ProviderManager.getAppProvider().getOpenApiAPPID(), ProviderManager.getAppProvider().getOpenApiAPPSECRECT(), this);
        try {
            // the client version is reported with a leading "V"
            String version = !clientVersion.startsWith("V") ? "V" + clientVersion : clientVersion;
            JSONObject uaInfo = new JSONObject();
            uaInfo.put("clientType", clientType);
            // With clientVersion "3.2" the stored value is "V3.2", while "V3.2" is stored
            // unchanged.
            uaInfo.put("clientVersion", version);
            uaInfo.put("clientOV", "Android " + Build.VERSION.RELEASE);
            uaInfo.put("clientOS", "Android");
            uaInfo.put("terminalModel", Build.BRAND);
            uaInfo.put("terminalId", "");
            uaInfo.put("appid", ProviderManager.getAppProvider().getAppId());
            uaInfo.put("project", "Base");
            uaInfo.put("language", ProviderManager.getAppProvider().getAppLanguage());
            uaInfo.put("clientProtocolVersion", "V6.0.0");
            // The time zone offset is stored as a string, so a value of 8 is written as "8" rather
            // than a JSON number.
            uaInfo.put("timezoneOffset", String.valueOf(TimeUtils.getTimeZone()));
            LogHelper.d("blue", "ClientEnvironment ClientUaInfo = " + uaInfo.toString(), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setHost(String host, int port) {
        CivilClient.instance().setHost(host, port);
        DCloudHelper.initOpenSDKApi(ProviderManager.getAppProvider().getOpenApiAddr() + ":" + ProviderManager.getAppProvider().getOpenApiPort(), ProviderManager.getAppProvider().getOpenApiAPPID(), ProviderManager.getAppProvider().getOpenApiAPPSECRECT(), this);
    }

    @Override
    public void setAuth(String user, String pwd) {
        CivilClient.instance().setAuth(user, pwd);
    }

    @Override
    public void setSessionId(String sessionId) {
        CivilClient.instance().setSessionId(sessionId);
    }

    @Override
    public void goLogin(int statusCode) {
        // status codes after which the user has to log in again
        if ((statusCode == 401) || (statusCode == 11006) || (statusCode == 12000)) {
            // The event carries no payload, so subscribers only learn that re-login is needed;
            // each matching call posts a fresh event, so repeated failures post repeated events.
            EventDispatcher.getDefault().post(new HttpCodeEvent());
        }
    }

    @Override
    public void setAuthMd5(String user, String pwd) {
        // account prefixes are mapped to the server's backslash form
        if (user.startsWith("token/")) {
            // String.replace removes every occurrence, not just the leading one: "token/abc"
            // becomes "uuid\abc", and "token/a/token/b" becomes "uuid\a/b".
            String substring = user.replace("token/", "");
            user = "uuid\\" + substring;
        } else if (user.startsWith("default/")) {
            // For example "default/bob" becomes "default\bob"; names with neither prefix pass
            // through unchanged.
            String substring = user.replace("default/", "");
            user = "default\\" + substring;
        }
        // CivilClient receives the rewritten name but the password exactly as passed; only the
        // open-SDK environment gets the hashed form.
        CivilClient.instance().setAuth(user, pwd);
        LogHelper.d("blue", "ClientEnvironment userName = " + user, null);
        ClientEnvironment.setDcloudUser(user);
        // The open SDK keeps the lower-case hex MD5 of the password, so the plain password never
        // reaches ClientEnvironment.
        ClientEnvironment.setDclouPwd(MD5Helper.encodeToLowerCase(pwd));
    }

    @Override
    public void initLongConn(String address) {
        DCloudHelper.initLongConnection(address);
    }

    @Override
    public UniUserInfo login(int timeZoneOffset, double longitude, double latitude, int timeout) throws BusinessException {
        Login request = new Login();
        request.data.timezoneOffset = timeZoneOffset;

        Login.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.loginElement2UserInfo(response);
    }

    @Override
    public UniLoginInfo getToken(int timeout) throws BusinessException {
        GetToken request = new GetToken();

        GetToken.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return EntityChangeHelper.tokenElement2LoginInfo(response);
    }

    @Override
    public UniUserInfo getTokenAndLogin(int timeout) throws BusinessException {
        GetTokenAndLogin request = new GetTokenAndLogin();

        GetTokenAndLogin.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.loginElement2UserInfoHaveToken(response);
    }

    @Override
    public void initCosSignKey(String signKey, String cosReqVer) {
        ClientEnvironment.setCosReqVer(cosReqVer);
        ClientEnvironment.setCosSignKey(signKey);

        TelberenClientEnvironment.setCosSignKey(signKey);
        TelberenClientEnvironment.setCosRequestVersion(cosReqVer);
    }

    @Override
    public void setCosAuth(String cosAuth) {
        CivilClient.instance().setCosAuth(cosAuth);
    }

    @Override
    public List<DeviceEntity> getAllGatewayList(int pageNum, int pageSize, int timeout) throws BusinessException {
        DeviceAppTreePro request = new DeviceAppTreePro();
        // Paging values pass through unchecked; the server interprets pageNum and pageSize, so a
        // second page of 20 is pageNum 2 with pageSize 20 only if the server counts from 1.
        request.data.pageNum = pageNum;
        request.data.pageSize = pageSize;
        request.data.deviceType = "ARC";
        request.data.permissionType = 0;
        request.data.ownerOrShare = "deviceOwnerAndShareAndToPayAndLend";

        DeviceAppTreePro.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response || null == response.data || null == response.data.pageData) {
            throw new BusinessException(9);
        }

        return DCloudEntityChangeHelper.parseDeviceAppTreeResponse(response.data);
    }

    @Override
    public List<ArcDeviceInfo> getArcDeviceInfoListWithGatewayParts(List<ArcDeviceReq> deviceReqList, int timeout) throws BusinessException {
        GetListInfo request = new GetListInfo();
        List<GetListInfo.RequestData.ParamElement> params = new ArrayList<>();
        for (ArcDeviceReq deviceReq : deviceReqList) {
            GetListInfo.RequestData.ParamElement param = new GetListInfo.RequestData.ParamElement();
            param.deviceId = deviceReq.getDeviceId();
            LogUtil.i("deviceReq.getDevUser(): " + deviceReq.getDevUser());
            // The element is added before its credentials are set; this works because the list
            // holds the same object reference, so the later assignments still reach the request.
            params.add(param);
            param.devUser = deviceReq.getDevUser();
            param.devPassword = deviceReq.getDevPassword();
        }
        request.data.param = params;
        GetListInfo.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }

        return DCloudEntityChangeHelper.dataElement2ArcDeviceInfos(response.data.results);
    }

    @Override
    public List<ArcUserBean> getArcUserManagerList(DeviceEntity deviceEntity, int timeout) throws BusinessException {
        GetUserInfoAll request = new GetUserInfoAll();
        request.data.deviceId = deviceEntity.getSN();
        request.data.devUser = deviceEntity.getUserName();
        request.data.devPassword = deviceEntity.getPassWord();

        GetUserInfoAll.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }

        // Only a null response or data is rejected; the result list is handed to the converter as
        // received.
        return DCloudEntityChangeHelper.parse2ArcUserManagerList(response.data.result);
    }

    @Override
    public int createNewAreaRoom(String deviceId, String userName, String password, String roomName, int timeout) throws BusinessException {
        AddRoom request = new AddRoom();
        request.data.deviceId = deviceId;
        request.data.devUser = userName;
        request.data.devPassword = password;
        request.data.roomName = roomName;
        request.data.name = userName;
        request.data.pwd = password;

        AddRoom.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }

        // roomId is read as an int from the reply; callers pass it back to deleteAreaRoom to
        // remove this room.
        return response.data.roomId;
    }

    @Override
    public DeviceUnbindOnlineResp checkDeviceStatus(String sn, int timeout) throws BusinessException {
        return NetworkAdapter.getInstance().checkDeviceStatus(sn);
    }

    @Override
    public GetCombinedAlarmOutStateResp getCombinedAlarmOutState(String devId, String sn, int timeout) throws BusinessException {
        return NetworkAdapter.getInstance().getCombinedAlarmOutState(devId, sn);
    }

    @Override
    public DeviceCaps getDevCapsByDeviceId(String deviceId, int timeout) throws BusinessException {
        GetDevCapsPro request = new GetDevCapsPro();
        request.data.deviceId = deviceId;

        GetDevCapsPro.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        // The body text, not a data object, is what is checked, because the capabilities are
        // parsed from it below.
        if (null == response || null == response.getBody()) {
            throw new BusinessException(9);
        }
        try {
            JSONObject ja = new JSONObject(response.getBody());
            // On Android's org.json, getString returns a nested object as its JSON text, which is
            // what Gson parses next; a missing "data" key throws JSONException.
            String dataStr = ja.getString("data");
            DeviceCaps deviceCaps = null;
            // TextUtils.isEmpty treats null and "" alike, so both lead to a null return without
            // invoking Gson.
            if (!TextUtils.isEmpty(dataStr)) {
                Gson gson = new Gson();
                deviceCaps = gson.fromJson(dataStr, DeviceCaps.class);
            }
            return deviceCaps;
        } catch (JSONException e) {
            // Wrapping in RuntimeException means callers that only catch BusinessException will
            // not catch a malformed body.
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean getPriority(String deviceId, String devUser, String devPassword, int httpTimeout) throws BusinessException {
        GetNetAccessPriority request = new GetNetAccessPriority();
        request.data.deviceId = deviceId;

        GetNetAccessPriority.Response response = CivilClient.instance().requestWithTimeOut(request,httpTimeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return response.data != null ? response.data.enable : false;
    }

    @Override
    public boolean setPriority(String deviceId, String devUser, String devPassword, boolean enable, int httpTimeout) throws BusinessException {
        SetNetAccessPriority request = new SetNetAccessPriority();
        request.data.deviceId = deviceId;
        request.data.enable = enable;

        SetNetAccessPriority.Response response = CivilClient.instance().requestWithTimeOut(request,httpTimeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public LinkWarnBean getProtectLinkWaring(String deviceId, String devUser, String devPassword, int httpTimeout) throws BusinessException {
        GetChassisIntrusion request = new GetChassisIntrusion();
        request.data.deviceId = deviceId;
        GetChassisIntrusion.Response response = CivilClient.instance().requestWithTimeOut(request,httpTimeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }

        return DCloudEntityChangeHelper.parseLinkWarnBean(response);
    }

    @Override
    public boolean updateProtectLickWarning(String deviceId, String devUser, String devPassword, boolean inAlarm, boolean alwaysAlarm, int httpTimeout) throws BusinessException {
        UpdateChassisIntrusion request = new UpdateChassisIntrusion();
        request.data.deviceId = deviceId;
        request.data.alarmBellEnable = inAlarm;
        request.data.disarmLinkageAlarmBellEnable = alwaysAlarm;
        UpdateChassisIntrusion.Response response = CivilClient.instance().requestWithTimeOut(request,httpTimeout);
        if(null == response){
            throw new BusinessException(9);
        }

        return true;
    }

    @Override
    public ArrayList<AreaRoomBean> getArcAreaRoomInfo(String deviceId, String devUser, String devPassword, int httpTimeout) throws BusinessException {
        GetAllAreaRoomInfoResp response = NetworkAdapter.getAllAreaRoomInfo(deviceId);
        GetAllAreaRoomInfoResp.DataBean arcAreaRoomInfo = response.data;
        if(null == arcAreaRoomInfo){
            throw new BusinessException(9);
        }

        return DCloudEntityChangeHelper.parseAreaRoomInfo(arcAreaRoomInfo);
    }

    @Override
    public boolean newUpdateAreaRoom(String deviceId, String devUser, String devPassword, List<AreaRoomBean> areaList, int httpTimeout) throws BusinessException {
        UpdateRoom request = new UpdateRoom();
        request.data.deviceId = deviceId;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;

        List<UpdateRoom.RequestData.RoomsElement> rooms = new ArrayList<>();
        // The bean's getId supplies roomId, so beans must carry ids obtained from the server, such
        // as those returned by createNewAreaRoom or getArcAreaRoomInfo.
        for (AreaRoomBean areaRoomBean : areaList) {
            UpdateRoom.RequestData.RoomsElement room = new UpdateRoom.RequestData.RoomsElement();
            room.enable = areaRoomBean.isEnable();
            room.roomId = areaRoomBean.getId();
            room.roomName = areaRoomBean.getName();
            room.zone = areaRoomBean.getZone();
            rooms.add(room);
        }
        request.data.rooms = rooms;
        UpdateRoom.Response response = CivilClient.instance().requestWithTimeOut(request,httpTimeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }

        return true;
    }

    @Override
    public boolean deleteAreaRoom(String deviceId, String devUser, String devPassword, int roomId, int httpTimeout) throws BusinessException {
        DeleteRoom request = new DeleteRoom();
        request.data.deviceId = deviceId;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;
        request.data.roomId = roomId;
        DeleteRoom.Response response = CivilClient.instance().requestWithTimeOut(request,httpTimeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }

        return true;
    }

    @Override
    public List<ArcWifiNetWorkBean> getArcWifiNetWork(String deviceId, String devUser, String devPassword, int httpTimeout) throws BusinessException {
        return null;
    }

    @Override
    public List<RecordInfo> getDeviceRecordsWithUTC(RecReqParams recReqParams, int httpTimeout) throws BusinessException {
        // The prefix is set through a static call before the request is built, so it is in place
        // when the request is sent.
        ClientEnvironment.setPrefixUri("/action/conversionTime/");
        String source = recReqParams.getRecordEventType();
        // The logged range is start to start + limit - 1; start 20 with limit 10 logs "20-29".
        LogUtil.d(TAG, "getDeviceRecords is enter" + recReqParams.getStart() + "-" + (recReqParams.getStart() + recReqParams.getLimit() - 1) + "--strType:" + source);

        // A null or empty event type becomes "all", so the request always carries a type.
        if (TextUtils.isEmpty(source)) {
            source = "all";
        }
        QueryLocalRecordsByUtcTime request = new QueryLocalRecordsByUtcTime();
        request.data.deviceId = recReqParams.getDeviceSn();
        // Concatenation with an empty string converts the numbers, so channel 0 is sent as "0" and
        // limit 10 as "10".
        request.data.channelId = recReqParams.getChannelNum() + "";
        request.data.type = source;
        request.data.limit = recReqParams.getLimit() + "";
        request.data.start = recReqParams.getStart() + "";
        request.setDeviceId(recReqParams.getDeviceSn());

        request.getUri();
        // This goes through DCloudHelper with the caller's timeout, not CivilClient, and no open
        // user token is attached to this request.
        QueryLocalRecordsByUtcTime.Response response = DCloudHelper.request(request,httpTimeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }
        // The session id from the reply is passed to the converter together with the original
        // parameters, so each RecordInfo can be built from the record, its query context and that
        // session.
        return DCloudEntityChangeHelper.batchLocalRecordsElement2RecordInfoUtc(response.data.records, recReqParams, response.data.sessionId);
    }

    @Override
    public boolean deleteSceneMode(String deviceId, String devUser, String devPassword, String sceneId, int httpTimeout) throws BusinessException {
        DeleteSceneMode request = new DeleteSceneMode();
        request.data.deviceId = deviceId;
        request.data.sceneId = sceneId;
        DeleteSceneMode.Response response = CivilClient.instance().requestWithTimeOut(request,httpTimeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean modifySceneModeEnable(String deviceId, String devUser, String devPassword, String sceneId, boolean enable, int httpTimeout) throws BusinessException {
        ModifySceneModeEnable request = new ModifySceneModeEnable();
        request.data.deviceId = deviceId;
        request.data.sceneId = sceneId;
        request.data.enable = enable;
        ModifySceneModeEnable.Response response = CivilClient.instance().requestWithTimeOut(request,httpTimeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

    @Override
    public List<SceneListBean> getSceneModeList(String deviceId, String devUser, String devPassword, ArcPartInfo arcPartInfo, List<Integer> typeList, IndexInfo indexInfoBean, int timeout) throws BusinessException {
        GetSceneModeList request = new GetSceneModeList();
        try {
            // If the encoding step throws UnsupportedEncodingException, the stack trace is printed
            // and the request is sent without devUser and devPassword.
            request.data.devUser = DCloudHelper.transferEncrypt(devUser, deviceId);
            request.data.devPassword = DCloudHelper.transferEncrypt(devPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.data.deviceId = deviceId;
        request.data.sn = arcPartInfo.getSn();
        request.data.typeList = typeList;
        // indexInfoBean must be non-null; its index and type are copied into the request's nested
        // index info object.
        request.data.indexInfo.index = indexInfoBean.getIndex();
        request.data.indexInfo.type = indexInfoBean.getType();
        GetSceneModeList.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parseSceneList(response);
    }

    @Override
    public SceneBeanInfo getSceneModeDetails(String deviceId, String devUser, String devPassword, String sceneId, String sn, int timeout) throws BusinessException {
        GetSceneModeDetailsExt request = new GetSceneModeDetailsExt();
        request.data.deviceId = deviceId;
        request.data.sceneId = sceneId;
        request.data.sn = sn;
        GetSceneModeDetails.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parseSceneModeDetails(response);
    }

    @Override
    public SceneBeanInfo getSceneDetails(String deviceId, String devUser, String devPassword, String sn, int alarmMode, int timeout) throws BusinessException {
        GetSceneModeAvailableState request = new GetSceneModeAvailableState();
        request.data.deviceId = deviceId;
        request.data.sn = sn;
        request.data.type = alarmMode;
        GetSceneModeAvailableState.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parseSceneParam(response);
    }

    @Override
    public boolean addSceneMode(String deviceId, String devUser, String devPassword, SceneBeanInfo sceneBeanInfo, String sn, int alarmMode, int timeout) throws BusinessException {
        AddSceneMode request = new AddSceneMode();
        request.data.deviceId = deviceId;
        request.data.sn = sn;
        request.data.type = alarmMode;

        request.data.sceneName = sceneBeanInfo.getName();
        request.data.time = sceneBeanInfo.getTimeInfo().getTime();
        request.data.repeatDay = sceneBeanInfo.getTimeInfo().getRepeatDay();
        // Operations are copied in order as trigger/action pairs without filtering.
        for (int i = 0; i < sceneBeanInfo.getOperationList().size(); i++) {
            AddSceneMode.RequestData.OperationListElement operationListElement = new AddSceneMode.RequestData.OperationListElement();
            operationListElement.trigger = sceneBeanInfo.getOperationList().get(i).getTrigger();
            operationListElement.action = sceneBeanInfo.getOperationList().get(i).getAction();
            request.data.operationList.add(operationListElement);
        }
        // Only the index of each area is sent; other area fields stay on the bean.
        for (int i = 0; i < sceneBeanInfo.getAreaInfos().size(); i++) {
            AddSceneMode.RequestData.AreaInfosElement areaInfoElement = new AddSceneMode.RequestData.AreaInfosElement();
            areaInfoElement.index = sceneBeanInfo.getAreaInfos().get(i).getIndex();
            request.data.areaInfos.add(areaInfoElement);
        }

        // only alarm types marked available (2) are sent; detectors without one are skipped
        for (int i = 0; i < sceneBeanInfo.getDetectorInfos().size(); i++) {
            // Each detector may list several accessories; each accessory gets its own alarm
            // element, filled by the inner loop.
            for (int j = 0; j < sceneBeanInfo.getDetectorInfos().get(i).getAccessoryAlarm().size(); j++) {
                AddSceneMode.RequestData.AccessoryAlarmElement accessoryAlarmElement = new AddSceneMode.RequestData.AccessoryAlarmElement();
                // -1 marks an element that collected nothing. With accessory channel 3 and alarm
                // infos whose availability is 2, 1, 2 for types A, B, C, the element ends as
                // channel 3 with alarm list A, C; if none is 2 it stays -1 and is dropped below.
                accessoryAlarmElement.accessoryChannel = -1;
                for (int k = 0; k < sceneBeanInfo.getDetectorInfos().get(i).getAccessoryAlarm().get(j).getAlarmInfos().size(); k++) {
                    if(sceneBeanInfo.getDetectorInfos().get(i).getAccessoryAlarm().get(j).getAlarmInfos().get(k).getAvailable()==2) {
                        accessoryAlarmElement.accessoryChannel = sceneBeanInfo.getDetectorInfos().get(i).getAccessoryAlarm().get(j).getAccessoryChannel();
                        accessoryAlarmElement.alarmList.add(sceneBeanInfo.getDetectorInfos().get(i).getAccessoryAlarm().get(j).getAlarmInfos().get(k).getAlarmType());
                    }
                }
                if(accessoryAlarmElement.accessoryChannel!=-1) {
                    request.data.accessoryAlarm.add(accessoryAlarmElement);
                }
            }
        }

        // Each destination accessory is converted in full, including its nested area list, before
        // its availability is checked.
        for (int i = 0; i < sceneBeanInfo.getDestinationInfos().size(); i++) {
            for (int j = 0; j < sceneBeanInfo.getDestinationInfos().get(i).getAvailableAccessoryInfo().size(); j++) {
                AddSceneMode.RequestData.AvailableAccessoryInfoElement availableAccessoryInfoElement = new AddSceneMode.RequestData.AvailableAccessoryInfoElement();
                availableAccessoryInfoElement.accessoryChannel = sceneBeanInfo.getDestinationInfos().get(i).getAvailableAccessoryInfo().get(j).getAccessoryChannel();
                availableAccessoryInfoElement.indexInfo.name = sceneBeanInfo.getDestinationInfos().get(i).getAvailableAccessoryInfo().get(j).getIndexInfo().getName();
                availableAccessoryInfoElement.indexInfo.index = sceneBeanInfo.getDestinationInfos().get(i).getAvailableAccessoryInfo().get(j).getIndexInfo().getIndex();
                availableAccessoryInfoElement.indexInfo.type = sceneBeanInfo.getDestinationInfos().get(i).getAvailableAccessoryInfo().get(j).getIndexInfo().getType();
                // Area entries are copied with index and name into the accessory's nested index
                // info, preserving order.
                for (int k = 0; k < sceneBeanInfo.getDestinationInfos().get(i).getAvailableAccessoryInfo().get(j).getIndexInfo().getAreaInfo().size(); k++) {
                    AddSceneMode.RequestData.AvailableAccessoryInfoElement.IndexInfo.AreaInfoElement areaInfoElement = new AddSceneMode.RequestData.AvailableAccessoryInfoElement.IndexInfo.AreaInfoElement();
                    areaInfoElement.index = sceneBeanInfo.getDestinationInfos().get(i).getAvailableAccessoryInfo().get(j).getIndexInfo().getAreaInfo().get(k).getIndex();
                    areaInfoElement.name = sceneBeanInfo.getDestinationInfos().get(i).getAvailableAccessoryInfo().get(j).getIndexInfo().getAreaInfo().get(k).getName();
                    availableAccessoryInfoElement.indexInfo.areaInfo.add(areaInfoElement);
                }
                // Only accessories whose own availability is 2 are added; an accessory with
                // availability 1 is built and then discarded, whatever its area list holds.
                if (sceneBeanInfo.getDestinationInfos().get(i).getAvailableAccessoryInfo().get(j).getAvailable() == 2) {
                    request.data.availableAccessoryInfo.add(availableAccessoryInfoElement);
                }
            }
        }
        AddSceneMode.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean modifySceneMode(String deviceId, String devUser, String devPassword, SceneBeanInfo sceneBeanInfo, int timeout) throws BusinessException {
        ModifySceneMode request = new ModifySceneMode();
        request.data.deviceId = deviceId;
        request.data.sceneId = sceneBeanInfo.getSceneId();
        request.data.sceneName = sceneBeanInfo.getName();
        request.data.enable = sceneBeanInfo.getEnable();
        request.data.time = sceneBeanInfo.getTimeInfo().getTime();
        request.data.type = sceneBeanInfo.getType();
        request.data.repeatDay = sceneBeanInfo.getTimeInfo().getRepeatDay();
        for (int i = 0; i < sceneBeanInfo.getOperationList().size(); i++) {
            ModifySceneMode.RequestData.OperationListElement operationListElement = new ModifySceneMode.RequestData.OperationListElement();
            operationListElement.trigger = sceneBeanInfo.getOperationList().get(i).getTrigger();
            operationListElement.action = sceneBeanInfo.getOperationList().get(i).getAction();
            request.data.operationList.add(operationListElement);
        }
        for (int i = 0; i < sceneBeanInfo.getAreaInfos().size(); i++) {
            ModifySceneMode.RequestData.AreaInfosElement areaInfosElement = new ModifySceneMode.RequestData.AreaInfosElement();
            areaInfosElement.index = sceneBeanInfo.getAreaInfos().get(i).getIndex();
            request.data.areaInfos.add(areaInfosElement);
        }
        for (int i = 0; i < sceneBeanInfo.getDetectorInfos().size(); i++) {
            for (int j = 0; j < sceneBeanInfo.getDetectorInfos().get(i).getAccessoryAlarm().size(); j++) {
                ModifySceneMode.RequestData.AccessoryAlarmElement accessoryAlarmElement = new ModifySceneMode.RequestData.AccessoryAlarmElement();
                // Same -1 sentinel as in addSceneMode: an accessory contributes an element only
                // when at least one of its alarm infos has availability 2.
                accessoryAlarmElement.accessoryChannel = -1;
                for (int k = 0; k < sceneBeanInfo.getDetectorInfos().get(i).getAccessoryAlarm().get(j).getAlarmInfos().size(); k++) {
                    if (sceneBeanInfo.getDetectorInfos().get(i).getAccessoryAlarm().get(j).getAlarmInfos().get(k).getAvailable() == 2) {
                        accessoryAlarmElement.accessoryChannel = sceneBeanInfo.getDetectorInfos().get(i).getAccessoryAlarm().get(j).getAccessoryChannel();
                        accessoryAlarmElement.alarmList.add(sceneBeanInfo.getDetectorInfos().get(i).getAccessoryAlarm().get(j).getAlarmInfos().get(k).getAlarmType());
                    }
                }
                if (accessoryAlarmElement.accessoryChannel != -1) {
                    request.data.accessoryAlarm.add(accessoryAlarmElement);
                }
            }
        }
        for (int i = 0; i < sceneBeanInfo.getDestinationInfos().size(); i++) {
            for (int j = 0; j < sceneBeanInfo.getDestinationInfos().get(i).getAvailableAccessoryInfo().size(); j++) {
                ModifySceneMode.RequestData.AvailableAccessoryInfoElement availableAccessoryInfoElement = new ModifySceneMode.RequestData.AvailableAccessoryInfoElement();
                availableAccessoryInfoElement.accessoryChannel = sceneBeanInfo.getDestinationInfos().get(i).getAvailableAccessoryInfo().get(j).getAccessoryChannel();
                availableAccessoryInfoElement.indexInfo.name = sceneBeanInfo.getDestinationInfos().get(i).getAvailableAccessoryInfo().get(j).getIndexInfo().getName();
                availableAccessoryInfoElement.indexInfo.index = sceneBeanInfo.getDestinationInfos().get(i).getAvailableAccessoryInfo().get(j).getIndexInfo().getIndex();
                availableAccessoryInfoElement.indexInfo.type = sceneBeanInfo.getDestinationInfos().get(i).getAvailableAccessoryInfo().get(j).getIndexInfo().getType();
                for (int k = 0; k < sceneBeanInfo.getDestinationInfos().get(i).getAvailableAccessoryInfo().get(j).getIndexInfo().getAreaInfo().size(); k++) {
                    ModifySceneMode.RequestData.AvailableAccessoryInfoElement.IndexInfo.AreaInfoElement areaInfoElement = new ModifySceneMode.RequestData.AvailableAccessoryInfoElement.IndexInfo.AreaInfoElement();
                    areaInfoElement.index = sceneBeanInfo.getDestinationInfos().get(i).getAvailableAccessoryInfo().get(j).getIndexInfo().getAreaInfo().get(k).getIndex();
                    areaInfoElement.name = sceneBeanInfo.getDestinationInfos().get(i).getAvailableAccessoryInfo().get(j).getIndexInfo().getAreaInfo().get(k).getName();
                    availableAccessoryInfoElement.indexInfo.areaInfo.add(areaInfoElement);
                }
                // Destination accessories are filtered on availability 2 exactly as in
                // addSceneMode.
                if (sceneBeanInfo.getDestinationInfos().get(i).getAvailableAccessoryInfo().get(j).getAvailable() == 2) {
                    request.data.availableAccessoryInfo.add(availableAccessoryInfoElement);
                }
            }
        }
        ModifySceneMode.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

    @Override
    public ArcWiredNetWorkBean getArcWiredNetWork(String deviceId, String devUser, String devPassword, int httpTimeout) throws BusinessException {
        GetWiredNetwork request = new GetWiredNetwork();
        request.data.deviceId = deviceId;
        GetWiredNetwork.Response response = CivilClient.instance().requestWithTimeOut(request,httpTimeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parWiredNetWork(response.data);
    }

    @Override
    public boolean setArcWiredNetWork(String deviceId, String devUser, String devPassword, ArcWiredNetWorkBean arcWiredNetWorkBean, int timeout) throws BusinessException {
        SetWiredNetwork request = new SetWiredNetwork();
        request.data.deviceId = deviceId;
        boolean dhcpEnable = arcWiredNetWorkBean.isDhcpEnable();
        request.data.dhcpEnable = dhcpEnable;
        // For example, with DHCP disabled the IP address, subnet mask, gateway, DNS servers and
        // physical address are all copied; with DHCP enabled they stay unset in the request.
        if(!dhcpEnable) {
            request.data.ipAddress = arcWiredNetWorkBean.getIpAddress();
            request.data.subnetMask = arcWiredNetWorkBean.getSubnetMask();
            request.data.defaultGateway = arcWiredNetWorkBean.getDefaultGateway();
            request.data.dnsServers = arcWiredNetWorkBean.getDnsServers();
            request.data.physicalAddress = arcWiredNetWorkBean.getPhysicalAddress();
        }
        SetWiredNetwork.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null==response){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public ArcSIMNetWorkBean getArcSIMNetWork(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        GetCellular request = new GetCellular();
        request.data.deviceId = deviceId;
        GetCellular.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parSIMNetWork(response.data);
    }

    @Override
    public boolean setArcSIMNetWork(String deviceId, String devUser, String devPassword, ArcSIMNetWorkBean arcSIMNetWorkBean, int timeout) throws BusinessException {
        SetCellular request = new SetCellular();
        request.data.deviceId = deviceId;
        if(arcSIMNetWorkBean.getSimBean()!=null) {
            SetCellular.RequestData.W3g w3g = new SetCellular.RequestData.W3g();
            w3g.activate = arcSIMNetWorkBean.getSimBean().isEnable();
            w3g.pin = arcSIMNetWorkBean.getSimBean().getPin();
            request.data.w3g = w3g;
        }

        if(arcSIMNetWorkBean.getSim1Bean()!=null) {
            SetCellular.RequestData.W3g1 w3g1 = new SetCellular.RequestData.W3g1();
            w3g1.activate = arcSIMNetWorkBean.getSim1Bean().isEnable();
            w3g1.apn = arcSIMNetWorkBean.getSim1Bean().getApn();
            w3g1.authMode = arcSIMNetWorkBean.getSim1Bean().getAuthMode();
            w3g1.userName = arcSIMNetWorkBean.getSim1Bean().getUserName();
            w3g1.password = arcSIMNetWorkBean.getSim1Bean().getPassword();
            w3g1.dailNumber = arcSIMNetWorkBean.getSim1Bean().getDailNumber();
            w3g1.w3gflux = arcSIMNetWorkBean.getSim1Bean().getW3gflux();
            w3g1.pin = arcSIMNetWorkBean.getSim1Bean().getPin();
            w3g1.roamingEnable = arcSIMNetWorkBean.getSim1Bean().isRoamingEnable();
            request.data.w3g1 = w3g1;
        }

        if(arcSIMNetWorkBean.getSim2Bean()!=null) {
            SetCellular.RequestData.W3g2 w3g2 = new SetCellular.RequestData.W3g2();
            w3g2.roamingEnable = arcSIMNetWorkBean.getSim2Bean().isRoamingEnable();
            w3g2.activate = arcSIMNetWorkBean.getSim2Bean().isEnable();
            w3g2.apn = arcSIMNetWorkBean.getSim2Bean().getApn();
            w3g2.authMode = arcSIMNetWorkBean.getSim2Bean().getAuthMode();
            w3g2.userName = arcSIMNetWorkBean.getSim2Bean().getUserName();
            w3g2.password = arcSIMNetWorkBean.getSim2Bean().getPassword();
            w3g2.dailNumber = arcSIMNetWorkBean.getSim2Bean().getDailNumber();
            w3g2.w3gflux = arcSIMNetWorkBean.getSim2Bean().getW3gflux();
            w3g2.pin = arcSIMNetWorkBean.getSim2Bean().getPin();
            request.data.w3g2 = w3g2;
        }

        if(arcSIMNetWorkBean.getSim3Bean()!=null) {
            SetCellular.RequestData.W3g3 w3g3 = new SetCellular.RequestData.W3g3();
            w3g3.roamingEnable = arcSIMNetWorkBean.getSim3Bean().isRoamingEnable();
            w3g3.activate = arcSIMNetWorkBean.getSim3Bean().isEnable();
            w3g3.apn = arcSIMNetWorkBean.getSim3Bean().getApn();
            w3g3.authMode = arcSIMNetWorkBean.getSim3Bean().getAuthMode();
            w3g3.userName = arcSIMNetWorkBean.getSim3Bean().getUserName();
            w3g3.password = arcSIMNetWorkBean.getSim3Bean().getPassword();
            w3g3.dailNumber = arcSIMNetWorkBean.getSim3Bean().getDailNumber();
            w3g3.w3gflux = arcSIMNetWorkBean.getSim3Bean().getW3gflux();
            request.data.w3g3 = w3g3;
        }
        SetCellular.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null==response){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public ArcPartInfo getArcPartInfo(String deviceId, String devUser, String devPassword, String sn, int timeout) throws BusinessException {
        GetSmartDevInfo4Care request = new GetSmartDevInfo4Care();
        request.getData().setDeviceId(deviceId);
        request.getData().setSn(sn);

        GetSmartDevInfo4Care.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response || null == response.getData()){
            throw new BusinessException(9);
        }

        return response.getData().toArcPartInfo();
    }

    @Override
    public Boolean getArcPartAddStatus(String deviceId, String sn, int timeout) throws BusinessException {
        GetPartAddStatus request = new GetPartAddStatus();
        request.data.deviceId = deviceId;
        request.data.sn = sn;
        request.data.deviceMode = "";
        GetPartAddStatus.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return response.data;
    }

    @Override
    public boolean setArcWifiInfo(String deviceId, String devUser, String devPassword, String sn, ArcPartInfo arcPartInfoBean, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        request.data.sn = sn;
        request.data.externalWifiEnable = arcPartInfoBean.getExternalWifiEnable();
        request.data.externalWifiPriority = arcPartInfoBean.getExternalWifiPriority();
        request.data.wifiInfoSyncEnable = arcPartInfoBean.getWifiInfoSyncEnable();
        request.data.wifiInfoSid = arcPartInfoBean.getWifiInfoSid();
        request.data.wifiInfoPassword = arcPartInfoBean.getWifiInfoPassword();

        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean setArcCaptureInfo(String deviceId, String devUser, String devPassword, String sn, ArcPartInfo arcPartInfoBean, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        request.data.sn = sn;
        request.data.snapshotResolutionName = arcPartInfoBean.getSnapshotResolutionName();
        request.data.snapshotNumber = arcPartInfoBean.getSnapshotNumber();
        request.data.snapshotTimes = arcPartInfoBean.getSnapshotTimes();
        request.data.triggerAlarmInterval = arcPartInfoBean.getTriggerAlarmInterval();

        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean setTemperatureAlarm(String deviceId, String devUser, String devPassword, String sn, ArcPartInfo arcPartInfoBean, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        request.data.sn = sn;
        request.data.overTemperatureAlarmEnable = arcPartInfoBean.getOverTemperatureAlarmEnable();
        request.data.overTemperatureAlarmLowerLimit = arcPartInfoBean.getOverTemperatureAlarmLowerLimit();
        request.data.overTemperatureAlarmUpperLimit = arcPartInfoBean.getOverTemperatureAlarmUpperLimit();

        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public List<ArcCardBean> getCardList(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        GetCardInfoAll request = new GetCardInfoAll();
        request.data.deviceId = deviceId;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;
        GetCardInfoAll.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parseCardList(response.data);
    }

    @Override
    public List<String> getCardListByUserId(String deviceId, String devUser, String devPassword, String userId, int timeout) throws BusinessException {
        GetUserInfoAll request = new GetUserInfoAll();
        request.data.deviceId = deviceId;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;
        request.data.userId = userId;
        GetUserInfoAll.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (response == null || null == response.data) {
            throw new BusinessException(9);
        }
        for (GetUserInfoAll.ResponseData.ResultElement element : response.data.result) {
            if (userId.equals(element.Id)) {
                return element.Card;
            }
        }
        return null;
    }

    @Override
    public ArcCardBean arcAddNewCard(String deviceId, String devUser, int timeout) throws BusinessException {
        AddCard request = new AddCard();
        request.data.deviceId = deviceId;
        AddCard.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parseAddCardResponse(response.data);
    }

    @Override
    public boolean arcAddNewCardBindUser(DeviceEntity deviceEntity, String userId, List<String> card, String group, int timeout) throws BusinessException {
        AddCardAndBindUser request = new AddCardAndBindUser();
        request.data.deviceId = deviceEntity.getSN();
        request.data.devUser = deviceEntity.getRealUserName();
        request.data.devPassword = deviceEntity.getRealPwd();
        request.data.group = group;
        request.data.userType = "Keypad";
        request.data.id = userId;
        request.data.card = card;
        AddCardAndBindUser.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    @Override
    public boolean addCardToUser(String deviceId, String sn, String devUser, String devPassword, ArcUserBean user, int timeout) throws BusinessException {
        ModifyUser request = new ModifyUser();
        request.data.deviceId = deviceId;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;
        request.data.id = user.getId();
        request.data.name = user.getName();
        request.data.password = user.getPassword();
        request.data.duressPassword = user.getDuressPassword();
        request.data.authorityList = user.getAuthorityList();
        request.data.userType = user.getUserType();
        request.data.subSystems = user.getSubSystems();
        request.data.group = user.getGroup();
        request.data.card = user.getCard();
        ModifyUser.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }

        return response.data.result;
    }

    @Override
    public boolean cancelAddCard(DeviceEntity deviceEntity, int timeout) throws BusinessException {
        CancelAddCard request = new CancelAddCard();
        request.data.deviceId = deviceEntity.getSN();
        CancelAddCard.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }

        return response.data.result;
    }

    @Override
    public boolean deleteArcUser(DeviceEntity deviceEntity, String userId, int timeout) throws BusinessException {
        DeleteUser request = new DeleteUser();
        request.data.deviceId = deviceEntity.getSN();
        request.data.devUser = deviceEntity.getRealUserName();
        request.data.devPassword = deviceEntity.getRealPwd();
        request.data.userId = userId;
        DeleteUser.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    @Override
    public boolean addUser(DeviceEntity deviceEntity, String name, String password, String duressPassword, List<String> authList, List<Integer> subSystems, int timeout) throws BusinessException {
        AddUser request = new AddUser();
        request.data.deviceId = deviceEntity.getSN();
        request.data.devUser = deviceEntity.getRealUserName();
        request.data.devPassword = deviceEntity.getRealPwd();
        request.data.name = name;
        request.data.password = password;
        request.data.duressPassword = duressPassword;
        request.data.userType = "Keypad";
        request.data.authorityList = authList;
        request.data.subSystems = subSystems;
        AddUser.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    @Override
    public boolean modifyUser(String deviceId, String devUser, String devPassword, ArcCardBean.UserInfo userInfo, int timeout) throws BusinessException {
        ModifyUser request = new ModifyUser();
        request.data.deviceId = deviceId;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;
        request.data.id = userInfo.Id;
        request.data.name = userInfo.Name;
        request.data.password = userInfo.Password;
        request.data.duressPassword = userInfo.DuressPassword;
        request.data.card = userInfo.Card;
        request.data.userType = userInfo.UserType;
        request.data.group = userInfo.Group;
        request.data.authorityList = userInfo.AuthorityList;
        request.data.subSystems = userInfo.SubSystems;
        ModifyUser.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    @Override
    public boolean modifyUser(String deviceId, String devUser, String devPassword, ArcUserBean user, int timeout) throws BusinessException {
        ModifyUser request = new ModifyUser();
        request.data.deviceId = deviceId;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;
        request.data.id = user.getId();
        request.data.name = user.getName();
        request.data.password = user.getPassword();
        request.data.duressPassword = user.getDuressPassword();
        request.data.card = user.getCard();
        request.data.userType = user.getUserType();
        request.data.group = user.getGroup();
        request.data.authorityList = user.getAuthorityList();
        request.data.subSystems = user.getSubSystems();
        ModifyUser.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    @Override
    public boolean modifyCards(String deviceId, String devUser, String devPassword, ArcUserBean user, int timeout) throws BusinessException {
        ModifyUser request = new ModifyUser();
        request.data.deviceId = deviceId;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;
        request.data.id = user.getId();
        request.data.name = user.getName();
        request.data.password = user.getPassword();
        request.data.duressPassword = user.getDuressPassword();
        request.data.card = user.getCard();
        request.data.userType = user.getUserType();
        request.data.group = user.getGroup();
        request.data.authorityList = user.getAuthorityList();
        request.data.subSystems = user.getSubSystems();
        ModifyUser.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    @Override
    public boolean modifyArcUser(DeviceEntity deviceEntity, String userId, String name, String password, String duressPassword, List<String> authList, List<Integer> subSystems, List<String> card, int timeout) throws BusinessException {
        ModifyUser request = new ModifyUser();
        request.data.deviceId = deviceEntity.getSN();
        request.data.devUser = deviceEntity.getRealUserName();
        request.data.devPassword = deviceEntity.getRealPwd();
        request.data.userId = userId;
        request.data.name = name;
        request.data.password = password;
        request.data.duressPassword = duressPassword;
        request.data.userType = "Keypad";
        request.data.authorityList = authList;
        request.data.subSystems = subSystems;
        request.data.card = card;
        ModifyUser.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    @Override
    public boolean updateAlarmType(String deviceId, String devUser, String devPassword, String sn, String alarmType, String partType, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;
        request.data.sn = sn;
        request.data.alarmType = alarmType;
        // Constant-first equals means a null partType simply skips the branch instead of throwing.
        if("SingleChannel".equals(partType)) {
            request.data.wirelessDevConfigFullDayAlarm = !"Intrusion".equals(alarmType);
        }
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateBeepIndication(String deviceId, String devUser, String devPassword, String sn, boolean alarmMusic, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        request.data.sn = sn;
        request.data.smartDevListBeepIndication = alarmMusic;
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateInputType(String deviceId, String devUser, String devPassword, String sn, String arcInputType, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;
        request.data.sn = sn;
        request.data.inputType = arcInputType;

        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateSensorType(String deviceId, String devUser, String devPassword, String sn, String arcSensorType, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        request.data.sn = sn;
        request.data.sensorType = arcSensorType;
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateOutputType(String deviceId, String devUser, String devPassword, String sn, String arcOutputType, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.sensorType = arcOutputType;
        request.data.sn = sn;
        request.data.deviceId = deviceId;
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateVolume(String deviceId, String devUser, String devPassword, String sn, int arcVolume, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;
        request.data.sn = sn;
        request.data.smartDevListVolume = arcVolume;
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateSubSystems(String deviceId, String devUser, String devPassword, String sn, int arcSubSystemList, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;
        request.data.sn = sn;
        List<Integer> subSysList = new ArrayList<Integer>();
        subSysList.add(arcSubSystemList);
        request.data.smartDevListSubSystems = subSysList;
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateSubSystems(String deviceId, String devUser, String devPassword, String sn, List<Integer> lists, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;
        request.data.sn = sn;
        request.data.smartDevListSubSystems = lists;
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateExternalInput(String deviceId, String devUser, String devPassword, String sn, ArcExternalInputBean externalInputBean, String masterType, boolean needMatchWgStyle, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        if(TextUtils.equals(masterType, "SingleChannel")||TextUtils.equals(masterType, "Curtain")) {
            if(needMatchWgStyle){
                request.data.alarmType = externalInputBean.getAlarmType();
                request.data.inputType = externalInputBean.getExternalSensorInputType();
                request.data.sensorType = externalInputBean.getExternalSensorType();
                // "Intrusion" gives a false full-day flag and any other alarm type true, as in
                // updateAlarmType.
                request.data.wirelessDevConfigFullDayAlarm = !"Intrusion".equals(externalInputBean.getAlarmType());
            }else {
                request.data.inputType = externalInputBean.getExternalSensorInputType();
                request.data.sensorType = externalInputBean.getExternalSensorType();
            }
        }else if(TextUtils.equals(masterType, "DoorMagnetism")){
            request.data.smartDevListExtAlarmEnable = externalInputBean.getExternalSensorEnable();
            request.data.externalSensorInputType = externalInputBean.getExternalSensorInputType();
            request.data.externalSensorType = externalInputBean.getExternalSensorType();
        }
        // Period, times and sensitivity are sent for every master type, including types matched by
        // neither branch.
        request.data.externalSensorPeriod = externalInputBean.getExternalSensorPeriod();
        request.data.externalSensorTimes = externalInputBean.getExternalSensorTimes();
        request.data.externalSensorSensitivity = externalInputBean.getExternalSensorSensitivity();
        request.data.sn = sn;
        request.data.deviceId = deviceId;
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateExternalTamper(String deviceId, String devUser, String devPassword, String sn, boolean enable, String externalSensorType, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.externalSensorEnable = enable;
        request.data.externalSensorType = externalSensorType;
        request.data.sn = sn;
        request.data.deviceId = deviceId;
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateLedBrightLevel(String deviceId, String devUser, String devPassword, String sn, int ledBrightLevel, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;
        request.data.sn = sn;
        request.data.ledBrightnessLevel = ledBrightLevel + "";
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateLockConditions(String deviceId, String devUser, String devPassword, String sn, int lockTimes, int lockTime, boolean openLock, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;
        request.data.sn = sn;
        request.data.lockLoginTimes = lockTimes;
        request.data.loginFailLockTime = lockTime;
        request.data.lockLoginEnable = openLock;
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateAntiMispress(String deviceId, String devUser, String devPassword, String sn, int cardArc, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        request.data.sn = sn;
        request.data.antiMispress = cardArc + "";
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateAlarmButton(String deviceId, String devUser, String devPassword, String sn, List<ButtonElement> buttonListInfo, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;
        request.data.sn = sn;
        List<UpdateSmartDev.RequestData.ButtonElement> buttonlist = new ArrayList<>();
        for(ButtonElement buttonElement : buttonListInfo){
            UpdateSmartDev.RequestData.ButtonElement button = new UpdateSmartDev.RequestData.ButtonElement();
            button.Enable = buttonElement.getEnable();
            button.Type = buttonElement.getType();
            button.SirenLinkage = buttonElement.getSirenLinkage();
            buttonlist.add(button);
        }
        request.data.button = buttonlist;
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateOperationMode(String deviceId, String devUser, String devPassword, String sn, String model, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.operationMode = model;
        request.data.sn = sn;
        request.data.deviceId = deviceId;
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateOutputState(String deviceId, String operateUserName, String devPassword, String sn, int outputState, int timeout) throws BusinessException {
        UpdateOutputState request = new UpdateOutputState();
        request.data.outputStatus = outputState;
        request.data.operateUserName = operateUserName;
        request.data.sn = sn;
        request.data.deviceId = deviceId;
        UpdateOutputState.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateOutputMode(String deviceId, String devUser, String devPassword, String sn, int outMode, int openDelayTime, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.outputMode = outMode;
        request.data.outputPulseDuration = openDelayTime;
        request.data.sn = sn;
        request.data.deviceId = deviceId;
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateLedBrightness(String deviceId, String devUser, String devPassword, String sn, int brightLev, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        request.data.sn = sn;
        request.data.ledBrightnessLevel = String.valueOf(brightLev);
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateCardEnable(String deviceId, String devUser, String devPassword, String sn, boolean cardEnable, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;
        request.data.sn = sn;
        request.data.cardReaderEnable = cardEnable;
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateGlassBreakExternalInput(String deviceId, String devUser, String devPassword, String sn, ArcPartInfo arcPartInfo, int timeout, String category, String deviceType) throws BusinessException {
        UpdateSmartDev4Care request = new UpdateSmartDev4Care();
        try {

            SensorCaps arcCaps = arcPartInfo.getArcCaps();
            // Linkage info is set before the loop, so it is sent even when reading a sensor later
            // throws.
            request.data.setDeviceLinkageForCare(arcPartInfo.getDeviceLinkageForCareInfos());

            // the first sensor fills the ExternalSensor fields, the second the ExternalSensor2 fields
            for (int i = 0; i < arcPartInfo.getExternalSensorList().size(); i++) {
                ExternalSensorBean externalSensorBean = arcPartInfo.getExternalSensorList().get(i);
                // Keyswitch fields are written only when the supported input types include
                // "Keyswitch"; a null feature object or null type list skips them instead of
                // throwing.
                if (arcCaps.getSupportExternalSensorFeatures() != null && arcCaps.getSupportExternalSensorFeatures().supInputType != null &&
                        arcCaps.getSupportExternalSensorFeatures().supInputType.contains("Keyswitch")) {
                    if (i == 0) {
                        request.data.setExternalSensorKeyswitchInfoControlAreaNum(externalSensorBean.getKeyswitchInfo().getControlAreaNum());
                        request.data.setExternalSensorKeyswitchInfoControlMode(externalSensorBean.getKeyswitchInfo().getControlMode());
                        request.data.setExternalSensorKeyswitchInfoControlType(externalSensorBean.getKeyswitchInfo().getControlType());
                    } else if (i == 1) {
                        request.data.setExternalSensor2KeyswitchInfoControlAreaNum(externalSensorBean.getKeyswitchInfo().getControlAreaNum());
                        request.data.setExternalSensor2KeyswitchInfoControlMode(externalSensorBean.getKeyswitchInfo().getControlMode());
                        request.data.setExternalSensor2KeyswitchInfoControlType(externalSensorBean.getKeyswitchInfo().getControlType());
                    }
                }

                if (arcCaps.getSupportExternalSensorFeatures() != null && arcCaps.getSupportExternalSensorFeatures().supUnionInfo) {
                    if (i == 0) {
                        request.data.setExternalSensorUnionInfoEnable(externalSensorBean.getUnionInfo().getEnable());
                    } else if (i == 1) {
                        request.data.setExternalSensor2UnionInfoEnable(externalSensorBean.getUnionInfo().getEnable());
                    }

                }

                if (arcCaps.getSupportExternalSensorFeatures() != null && arcCaps.getSupportExternalSensorFeatures().supAreaNumber) {
                    if (i == 0) {
                        request.data.setExternalSensorAreaNumber(externalSensorBean.getAreaNumber());
                    } else if (i == 1) {
                        request.data.setExternalSensor2AreaNumber(externalSensorBean.getAreaNumber());
                    }

                }

                // Fresh bypass entries are built on every pass and the list is replaced, so after
                // the loop it holds two entries with bypass modes category and deviceType; an
                // empty sensor list means no bypass list is set.
                UpdateSmartDev4Care.RequestData.ExternalSensor externalSensor = new UpdateSmartDev4Care.RequestData.ExternalSensor();
                UpdateSmartDev4Care.RequestData.ExternalSensor externalSensor2 = new UpdateSmartDev4Care.RequestData.ExternalSensor();
                if (i == 0) {
                    // The boolean full-day flag is sent as an int: true becomes 1, false 0.
                    request.data.setExternalSensorUnionInfo24HDefenceStatus((externalSensorBean.getUnionInfo().getInfo().getFullDayAlarm()) ? 1 : 0);
                    request.data.setExternalSensorUnionInfoRecordEnable(externalSensorBean.getUnionInfo().getInfo().getRecordEnable());
                    request.data.setExternalSensorUnionInfoRecordChannels(externalSensorBean.getUnionInfo().getInfo().getRecordChannels());
                    request.data.setExternalSensorUnionInfoEntryDelay(externalSensorBean.getUnionInfo().getInfo().getEntryDelay());
                    request.data.setExternalSensorUnionInfoExitDelay(externalSensorBean.getUnionInfo().getInfo().getExitDelay());
                    request.data.setExternalSensorUnionInfoSirenLinkage(externalSensorBean.getUnionInfo().getInfo().getSirenLinkage());
                    // Only the first arming info entry is read; an empty arming list throws
                    // IndexOutOfBoundsException, which the catch below absorbs.
                    request.data.setExternalSensorUnionInfoArmingAtHome(externalSensorBean.getUnionInfo().getInfo().getArmingInfo().get(0).getEnable());
                    request.data.setExternalSensorUnionInfoArmingAtHomeDelayEnable(externalSensorBean.getUnionInfo().getInfo().getArmingInfo().get(0).getDelayEnable());
                    request.data.setExternalSensorEnable(externalSensorBean.getExternalSensorEnable());
                    request.data.setExternalSensorInputType(externalSensorBean.getExternalSensorInputType());
                    request.data.setExternalSensorType(externalSensorBean.getExternalSensorType());

                    request.data.setExternalSensorPeriod((externalSensorBean.getExternalSensorPeriod()));
                    request.data.setExternalSensorTimes((externalSensorBean.getExternalSensorTimes()));
                    request.data.setExternalSensorSensitivity((externalSensorBean.getExternalSensorSensitivity()));
                    // This second call writes the same record-enable field as the earlier one, so
                    // for sensor 0 the value sent is the sensor's enable flag; the later call
                    // wins.
                    request.data.setExternalSensorUnionInfoRecordEnable(externalSensorBean.getExternalSensorEnable());
                    request.data.setExternalSensorRecordChannelsInfo(externalSensorBean.getUnionInfo().getInfo().getRecordChannelsInfo());
                } else if (i == 1) {
                    request.data.setExternalSensor2UnionInfo24HDefenceStatus((externalSensorBean.getUnionInfo().getInfo().getFullDayAlarm()) ? 1 : 0);
                    request.data.setExternalSensor2UnionInfoRecordEnable(externalSensorBean.getUnionInfo().getInfo().getRecordEnable());
                    request.data.setExternalSensor2UnionInfoRecordChannels(externalSensorBean.getUnionInfo().getInfo().getRecordChannels());
                    request.data.setExternalSensor2RecordChannelsInfo(externalSensorBean.getUnionInfo().getInfo().getRecordChannelsInfo());
                    request.data.setExternalSensor2UnionInfoEntryDelay(externalSensorBean.getUnionInfo().getInfo().getEntryDelay());
                    request.data.setExternalSensor2UnionInfoExitDelay(externalSensorBean.getUnionInfo().getInfo().getExitDelay());
                    request.data.setExternalSensor2UnionInfoSirenLinkage(externalSensorBean.getUnionInfo().getInfo().getSirenLinkage());
                    request.data.setExternalSensor2UnionInfoArmingAtHome(externalSensorBean.getUnionInfo().getInfo().getArmingInfo().get(0).getEnable());
                    request.data.setExternalSensor2UnionInfoArmingAtHomeDelayEnable(externalSensorBean.getUnionInfo().getInfo().getArmingInfo().get(0).getDelayEnable());
                    request.data.setExternalSensor2Enable(externalSensorBean.getExternalSensorEnable());
                    request.data.setExternalSensor2InputType(externalSensorBean.getExternalSensorInputType());
                    request.data.setExternalSensor2Type(externalSensorBean.getExternalSensorType());

                    request.data.setExternalSensor2Period((externalSensorBean.getExternalSensorPeriod()));
                    request.data.setExternalSensor2Times((externalSensorBean.getExternalSensorTimes()));
                    request.data.setExternalSensor2Sensitivity((externalSensorBean.getExternalSensorSensitivity()));

                }
                externalSensor.setBypassMode(category);
                externalSensor2.setBypassMode(deviceType);
                List<UpdateSmartDev4Care.RequestData.ExternalSensor> externalSensors = new ArrayList<>();
                externalSensors.add(externalSensor);
                externalSensors.add(externalSensor2);
                request.data.setExternalSensor(externalSensors);
            }
        } catch (Exception e) {
            LogUtil.d("hsv", "e == " + e);
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.deviceId = deviceId;
        // The defence area types are set outside the try, so they are sent even when building the
        // sensor fields failed.
        request.data.setExternalSensorUnionInfoDefenceAreaType(arcPartInfo.getDefenceAreaType());
        request.data.setExternalSensor2UnionInfoDefenceAreaType(arcPartInfo.getDefenceAreaType2());

        UpdateSmartDev4Care.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateDoorExternalInput(String deviceId, String devUser, String devPassword, String sn, ArcPartInfo arcPartInfo, ArcExternalInputBean externalInputBean, int timeout, String category) throws BusinessException {
        UpdateSmartDev4Care request = new UpdateSmartDev4Care();
        try {
            UpdateSmartDev4Care.RequestData.ExternalSensor externalSensor = new UpdateSmartDev4Care.RequestData.ExternalSensor();
            SensorCaps arcCaps = arcPartInfo.getArcCaps();
            request.data.setDeviceLinkageForCare(arcPartInfo.getDeviceLinkageForCareInfos());

            ExternalSensorBean externalSensorBean = arcPartInfo.getExternalSensorList().get(0);
            if (arcCaps.getSupportExternalSensorFeatures() != null && arcCaps.getSupportExternalSensorFeatures().supInputType != null &&
                    arcCaps.getSupportExternalSensorFeatures().supInputType.contains("Keyswitch")) {
                request.data.setExternalSensorKeyswitchInfoControlAreaNum(externalSensorBean.getKeyswitchInfo().getControlAreaNum());
                request.data.setExternalSensorKeyswitchInfoControlMode(externalSensorBean.getKeyswitchInfo().getControlMode());
                request.data.setExternalSensorKeyswitchInfoControlType(externalSensorBean.getKeyswitchInfo().getControlType());
            }
            if (arcCaps.getSupportExternalSensorFeatures() != null && arcCaps.getSupportExternalSensorFeatures().supUnionInfo) {
                request.data.setExternalSensorUnionInfoEnable(externalSensorBean.getUnionInfo().getEnable());
            }
            if (arcCaps.getSupportExternalSensorFeatures() != null && arcCaps.getSupportExternalSensorFeatures().supAreaNumber
                    && externalSensorBean.getAreaNumber() != null) {
                request.data.setExternalSensorAreaNumber(externalSensorBean.getAreaNumber());
            }
            request.data.setExternalSensorUnionInfo24HDefenceStatus((externalSensorBean.getUnionInfo().getInfo().getFullDayAlarm()) ? 1 : 0);
            request.data.setExternalSensorUnionInfoRecordEnable(externalSensorBean.getUnionInfo().getInfo().getRecordEnable());
            request.data.setExternalSensorUnionInfoRecordChannels(externalSensorBean.getUnionInfo().getInfo().getRecordChannels());
            request.data.setExternalSensorUnionInfoEntryDelay(externalSensorBean.getUnionInfo().getInfo().getEntryDelay());
            request.data.setExternalSensorUnionInfoExitDelay(externalSensorBean.getUnionInfo().getInfo().getExitDelay());
            request.data.setExternalSensorUnionInfoSirenLinkage(externalSensorBean.getUnionInfo().getInfo().getSirenLinkage());
            request.data.setExternalSensorUnionInfoArmingAtHome(externalSensorBean.getUnionInfo().getInfo().getArmingInfo().get(0).getEnable());
            request.data.setExternalSensorUnionInfoArmingAtHomeDelayEnable(externalSensorBean.getUnionInfo().getInfo().getArmingInfo().get(0).getDelayEnable());
            // The sensor's enable flag fills two request fields, the part's external alarm enable
            // and the sensor enable.
            request.data.setSmartDevListExtAlarmEnable(externalSensorBean.getExternalSensorEnable());
            request.data.setExternalSensorEnable(externalSensorBean.getExternalSensorEnable());
            request.data.setExternalSensorInputType(externalSensorBean.getExternalSensorInputType());
            request.data.setExternalSensorType(externalSensorBean.getExternalSensorType());

            request.data.setExternalSensorPeriod((externalSensorBean.getExternalSensorPeriod()));
            request.data.setExternalSensorTimes((externalSensorBean.getExternalSensorTimes()));
            request.data.setExternalSensorSensitivity((externalSensorBean.getExternalSensorSensitivity()));
            request.data.setExternalSensorUnionInfoDefenceAreaType(arcPartInfo.getDefenceAreaType());
            // The bypass list holds a single entry carrying the category.
            externalSensor.setBypassMode(category);
            List<UpdateSmartDev4Care.RequestData.ExternalSensor> externalSensors = new ArrayList<>();
            externalSensors.add(externalSensor);
            request.data.setExternalSensor(externalSensors);
        } catch (Exception e) {
            LogUtil.d("hsv", "e == " + e);
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.deviceId = deviceId;
        UpdateSmartDev4Care.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateSingleExternalInput(String deviceId, String devUser, String devPassword, String sn, ArcPartInfo arcPartInfo, ArcExternalInputBean externalInputBean, boolean needMatchWgStyle, int timeout) throws BusinessException {
        UpdateSmartDev4Care request = new UpdateSmartDev4Care();
        try {
            if (needMatchWgStyle) {
                request.data.setAlarmType(externalInputBean.getAlarmType());
                request.data.setInputType(externalInputBean.getExternalSensorInputType());
                request.data.setSensorType(externalInputBean.getExternalSensorType());
                request.data.setWirelessDevConfigFullDayAlarm(!"Intrusion".equals(externalInputBean.getAlarmType()));
            } else {
                request.data.setInputType(externalInputBean.getExternalSensorInputType());
                request.data.setSensorType(externalInputBean.getExternalSensorType());
            }

            SensorCaps arcCaps = arcPartInfo.getArcCaps();

            ExternalSensorBean externalSensorBean = arcPartInfo.getExternalSensorList().get(0);
            if (arcCaps.getSupportExternalSensorFeatures() != null && arcCaps.getSupportExternalSensorFeatures().supInputType != null &&
                    arcCaps.getSupportExternalSensorFeatures().supInputType.contains("Keyswitch")) {
                request.data.setExternalSensorKeyswitchInfoControlAreaNum(externalSensorBean.getKeyswitchInfo().getControlAreaNum());
                request.data.setExternalSensorKeyswitchInfoControlMode(externalSensorBean.getKeyswitchInfo().getControlMode());
                request.data.setExternalSensorKeyswitchInfoControlType(externalSensorBean.getKeyswitchInfo().getControlType());
            }

            request.data.setExternalSensorPeriod((externalSensorBean.getExternalSensorPeriod()));
            request.data.setExternalSensorTimes((externalSensorBean.getExternalSensorTimes()));
            request.data.setExternalSensorSensitivity((externalSensorBean.getExternalSensorSensitivity()));

        } catch (Exception e) {
            LogUtil.d("hsv", "e == " + e);
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.deviceId = deviceId;
        UpdateSmartDev4Care.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean setWGCancelPair(String deviceId, String devUser, String devPassword, String sn, int timeout) throws BusinessException {
        DeleteSmartDev request = new DeleteSmartDev();
        request.data.deviceId = deviceId;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;
        request.data.sn = sn;
        DeleteSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    @Override
    public boolean setWGStartPair(String deviceId, String deviceName, String devUser, String devPassword, String sn, String type, String senseMethod, String model, int timeout) throws BusinessException {
        AddSmartDev request = new AddSmartDev();
        request.data.deviceId = deviceId;
        request.data.deviceName = deviceName;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;
        request.data.sn = sn;
        request.data.type = type;
        request.data.senseMethod = senseMethod;
        request.data.model = model;

        AddSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    @Override
    public ArcManuTestBean manualTest(String deviceId, String devUser, String devPassword, int channel, int timeout) throws BusinessException {
        ManualTest request = new ManualTest();
        request.data.deviceId = deviceId;
        request.data.channel = channel;
        ManualTest.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }
        ArcManuTestBean arcManuTestBean = new ArcManuTestBean();
        arcManuTestBean.setTestId(response.data.testId);
        arcManuTestBean.setTestResult(response.data.testResult);
        return arcManuTestBean;
    }

    @Override
    public int manualTestResult(String deviceId, String devUser, String devPassword, int channel, int testId, int timeout) throws BusinessException {
        ManualTestResult request = new ManualTestResult();
        request.data.deviceId = deviceId;
        request.data.channel = channel;
        request.data.testId = testId;

        ManualTestResult.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }

        return response.data.testResult;
    }

    @Override
    public boolean modifyArcPartName(String deviceId, String devUser, String devPassword, String sn, String name, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;
        request.data.sn = sn;
        request.data.name = name;
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean modifyDeviceNameBackup(String deviceId, String name, String channelId, int timeout) throws BusinessException {
        com.telberen.client.api.dclouduser.devicemanager.ModifyDeviceName request = new com.telberen.client.api.dclouduser.devicemanager.ModifyDeviceName();
        request.data.deviceId = deviceId;
        request.data.name = name;
        request.data.channelId = channelId;

        com.telberen.client.api.dclouduser.devicemanager.ModifyDeviceName.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }

        return true;
    }

    @Override
    public boolean modifyDeviceName(String deviceId, String channelId, String name, int timeout) throws BusinessException {
        ModifyDeviceName request = new ModifyDeviceName();
        request.data.token = getToken();
        if (!TextUtils.isEmpty(channelId)) {
            request.data.channelId = channelId;
        }
        request.data.name = name;
        request.data.deviceId = deviceId;
        ModifyDeviceName.Response response = DCloudHelper.request(request,timeout);
        if (response == null || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean bindDeviceBackup(String deviceId, String code, int timeout) throws BusinessException {
        BindDevice request = new BindDevice();
        request.data.deviceId = deviceId;
        request.data.code = code;

        BindDevice.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }

        return true;
    }

    @Override
    public String getHeartbeatTime(String deviceId, int timeout) throws BusinessException {
        GetHeartbeatTime request = new GetHeartbeatTime();
        request.data.deviceId = deviceId;
        GetHeartbeatTime.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }

        return response.data.heartbeatTime;
    }

    @Override
    public boolean setHeartbeatTime(String deviceId, String heartbeatTime, int timeout) throws BusinessException {
        SetHeartbeatTime request = new SetHeartbeatTime();
        request.data.deviceId = deviceId;
        request.data.heartbeatTime = heartbeatTime;
        SetHeartbeatTime.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public List<ScanWifiInfoElement> scanWifiInfo(DeviceEntity gatewayInfo, String sn, int timeout) throws BusinessException {
        ScanWifi request = new ScanWifi();
        request.data.deviceId = gatewayInfo.getSN();
        request.data.sn = sn;
        ScanWifi.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parseScanWifi(response.data.scanWifiInfo);
    }

    @Override
    public boolean connectToWifi(DeviceEntity gatewayDevice, String sn, String wifiName, String psw, int timeout) throws BusinessException {
        ConnectToWifi request = new ConnectToWifi();
        request.data.deviceId = gatewayDevice.getSN();
        request.data.sn = sn;
        request.data.wifiSsid = wifiName;
        request.data.wifiPassword = psw;
        ConnectToWifi.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    @Override
    public ArcWifiConnectResult getWifiConnectResult(DeviceEntity gatewayDevice, String sn, int timeout) throws BusinessException {
        GetWifiConnectResult request = new GetWifiConnectResult();
        request.data.deviceId = gatewayDevice.getSN();
        request.data.sn = sn;
        GetWifiConnectResult.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }

        return DCloudEntityChangeHelper.parseGetWifiConnectResult(response);
    }

    @Override
    public String getSnapPicTestResult(String deviceId, int channel, String sn, int timeout) throws BusinessException {
        GetSnapPicTestResult request = new GetSnapPicTestResult();
        request.data.deviceId = deviceId;
        request.data.channel = channel;
        request.data.sn = sn;
        GetSnapPicTestResult.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(null != response.data){
            return response.data.picUrl;
        }
        return null;
    }

    @Override
    public boolean getWifiNetEnable(String deviceId, int httpTimeout) throws BusinessException {
        GetWifiNetEnable request = new GetWifiNetEnable();
        request.data.deviceId = deviceId;
        GetWifiNetEnable.Response response = CivilClient.instance().requestWithTimeOut(request,httpTimeout);
        if(null == response || null == response.data){
            throw new BusinessException(9);
        }
        return response.data.wifiEnable;
    }

    @Override
    public boolean setWifiNetEnable(String deviceId, boolean wifiEnable, String devUser, String devPassword, int httpTimeout) throws BusinessException {
        SetWifiNetEnable request = new SetWifiNetEnable();
        request.data.deviceId = deviceId;
        request.data.wifiEnable = wifiEnable;
        SetWifiNetEnable.Response response = CivilClient.instance().requestWithTimeOut(request,httpTimeout);
        if(null == response){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean reUpdateWlan(String deviceId, int httpTimeout) throws BusinessException {
        ReUpdateWlan request = new ReUpdateWlan();
        request.data.deviceId = deviceId;
        ReUpdateWlan.Response response = CivilClient.instance().requestWithTimeOut(request,httpTimeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean updateCryptEnable(String deviceId, String devUser, String devPassword, String sn, int cryptEnable, int httpTimeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;
        request.data.sn = sn;
        request.data.encryption = cryptEnable;
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,httpTimeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public SetAlarmOutResp setAlarmOut(String sn, String deviceId, String usr, boolean isOn, int timeout) throws BusinessException {
        return NetworkAdapter.getInstance().setAlarmOut(sn, usr, isOn ? 1 : 0, deviceId);
    }

    @Override
    public boolean updateFaultDetCfg(String deviceId, String faultCfgCatalog, Boolean enable, Integer delayTime, int timeout) throws BusinessException {
        UpdateFaultDetCfg request = new UpdateFaultDetCfg();
        request.data.deviceId = deviceId;
        request.data.faultCfgCatalog = faultCfgCatalog;
        request.data.enable = enable;
        if (delayTime != null && "powerFault".equals(faultCfgCatalog)) {
            request.data.delayTime = delayTime;
        }
        UpdateFaultDetCfg.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

    @Override
    public AlarmBoxFaultBean getFaultDetCfg(String deviceId, int timeout) throws BusinessException {
        GetFaultDetCfg request = new GetFaultDetCfg();
        request.data.deviceId = deviceId;
        GetFaultDetCfg.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }

        return DCloudEntityChangeHelper.parseAlarmBoxFaultBean(response);
    }

    @Override
    public ArcPartUpgrade getAddApInfo(String deviceId, String sn, int timeout) throws BusinessException {
        GetAddApInfo request = new GetAddApInfo();
        request.data.deviceId = deviceId;
        request.data.sn = sn;
        GetAddApInfo.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }

        return DCloudEntityChangeHelper.parseArcPartUpgrade(response.data);
    }

    @Override
    public boolean wifiOperate(String deviceId, String ssid, String bssid, String operation, String password, int timeout) throws BusinessException {
        ControlDeviceWifi request = new ControlDeviceWifi();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        request.data.ssid = ssid;

        request.data.bssid = bssid;
        request.data.linkEnable = StringUtils.notNullNorEmpty(operation) && operation.equalsIgnoreCase("connect");

        request.data.password = password;
        ControlDeviceWifi.Response ret = DCloudHelper.request(request,timeout);
        if (ret == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public GetDeviceCameraStatusResp getDeviceCameraStatus(String deviceId, String devId, String usr, int timeout) throws BusinessException {
        return NetworkAdapter.getInstance().getDeviceCameraStatus(deviceId, devId, usr);
    }

    @Override
    public SetDeviceCameraStatusResp setDeviceCameraStatus(String deviceId, String devId, String usr, boolean enable, int timeout) throws BusinessException {
        return NetworkAdapter.getInstance().setDeviceCameraStatus(deviceId, devId, usr, enable);
    }

    @Override
    public boolean subscribeDeviceErrorCheck(String deviceCode, String devName, String devPassword, int httpTimeout) throws BusinessException {
        SubscribeDeviceErrorCheck request = new SubscribeDeviceErrorCheck();
        request.data.deviceCode = deviceCode;
        request.data.devName = devName;
        request.data.devPassword = devPassword;
        SubscribeDeviceErrorCheck.Response response = CivilClient.instance().requestWithTimeOut(request,httpTimeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean subscriptionOperation(String userId, String deviceId, String deviceMessageSwitch, String channelMessageSwitch, String messageSwitch, String openApiMsgSwitch, String channelId, Map<String, List<Integer>> eventTypeInfo, Map<Integer, List<String>> categoryList, int firstInvoke, String operationType, int timeout) throws BusinessException {
        SubscriptionOperation request = new SubscriptionOperation();
        request.data.userId = userId;
        request.data.deviceId = deviceId;
        request.data.deviceMessageSwitch = deviceMessageSwitch;
        request.data.channelMessageSwitch = channelMessageSwitch;
        request.data.messageSwitch = messageSwitch;
        request.data.openApiMsgSwitch = openApiMsgSwitch;
        request.data.channelId = channelId;
        List<SubscriptionOperation.RequestData.EventsElement> eventsElements = new ArrayList<>();
        for (Map.Entry<String, List<Integer>> entry : eventTypeInfo.entrySet()) {
            SubscriptionOperation.RequestData.EventsElement eventsElement = new SubscriptionOperation.RequestData.EventsElement();
            eventsElement.type = entry.getKey();
            for (Integer cid : entry.getValue()) {
                SubscriptionOperation.RequestData.EventsElement.CidsElement cidsElement = new SubscriptionOperation.RequestData.EventsElement.CidsElement();
                cidsElement.cid = cid;
                // A cid absent from categoryList gets null groups rather than an empty list.
                cidsElement.groups = categoryList.get(cid);
                eventsElement.cids.add(cidsElement);
            }
            eventsElements.add(eventsElement);
        }
        request.data.events = eventsElements;
        request.data.firstInvoke = firstInvoke;
        request.data.operationType = operationType;
        SubscriptionOperation.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return true;

    }

    @Override
    public DeviceAddInfo getUnbindDeviceInfo(String deviceCode, String clientVersion, int timeout) throws BusinessException {
        GetUnbindDeviceInfo request = new GetUnbindDeviceInfo();
        request.data.deviceId = deviceCode;

        // Because VisitorClient is a singleton, this re-initialisation also affects any other code
        // using it concurrently.
        VisitorClient.instance().init(ProviderManager.getAppProvider().getPlatformAddressByType(101),
                "phone", "", "", "", clientVersion, 1);
        VisitorClient.instance().setAuthMd5(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        GetUnbindDeviceInfo.Response response = VisitorClient.instance().requestWithTimeOut(request,timeout);
        if (null == response || null == response.data) {
            return null;
        }

        return DCloudEntityChangeHelper.parseGetUnbindDeviceInfo(response.data);
    }

    @Override
    public List<GreyReleaseBean> getGreyReleaseConfigs(String countryCode, String clientVersion, List<String> functionCodes, int timeout) throws BusinessException {
        GreyList request = new GreyList();
        request.data.countryCode = countryCode;
        request.data.functionCodes = functionCodes;
        VisitorClient.instance().init(ProviderManager.getAppProvider().getPlatformAddressByType(101),
                "phone", "", "", "", clientVersion, 1);
        VisitorClient.instance().setAuthMd5(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        GreyList.Response response = VisitorClient.instance().requestWithTimeOut(request,timeout);
        if (null == response || null == response.data) {
            return null;
        }
        return DCloudEntityChangeHelper.parseGreyList2ForceLoginAccount(response.data.result);
    }

    @Override
    public String getHelpDocumentContent(String language, String itemName, String keywordName, String clientVersion, int timeout) throws BusinessException {
        SetKeywordHighLight request = new SetKeywordHighLight();
        request.data.itemName = itemName;
        request.data.language = language;
        if (StringUtils.notNullNorEmpty(keywordName)){
            request.data.keywordName = keywordName;
        }
        VisitorClient.instance().init(ProviderManager.getAppProvider().getPlatformAddressByType(101),
                "phone", "", "", "", clientVersion, 1);
        VisitorClient.instance().setAuthMd5(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        SetKeywordHighLight.Response response = VisitorClient.instance().requestWithTimeOut(request,timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return response.data.itemName;
    }

    @Override
    public List<HelperSearchResultWrap> getHelperSearchResult(String language, String keywordName, String clientVersion, int timeout) throws BusinessException {
        GetKeywordQueryNum request = new GetKeywordQueryNum();
        request.data.language = language;
        request.data.keywordName = keywordName;
        VisitorClient.instance().init(ProviderManager.getAppProvider().getPlatformAddressByType(101),
                "phone", "", "", "", clientVersion, 1);
        VisitorClient.instance().setAuthMd5(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        GetKeywordQueryNum.Response response = VisitorClient.instance().requestWithTimeOut(request,timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }

        return DCloudEntityChangeHelper.parseHelperSearchResult(response.data.itemName);
    }

    @Override
    public boolean thirdRingTypeNotify(final String deviceId, final int type, int timeout) throws BusinessException{
        OtherRingTypeNotify request = new OtherRingTypeNotify();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        request.data.type = type;
        OtherRingTypeNotify.Response response = DCloudHelper.request(request,timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public DeviceBindResult userDeviceBindV2(String sn, String dev, String usr, String password, String groupId, String groupName, String random, int timeout) throws BusinessException {
        BindDeviceV2Resp bindResult = NetworkAdapter.getInstance().bindDeviceV2(getToken(), sn, dev, groupName, usr, password, groupId, random);
        if (null == bindResult){
            throw new BusinessException(9);
        }
        String errorCode;
        // A nested result takes precedence: with result.code "DC10020199" and top-level code "0",
        // the bind-by-other branch is chosen.
        if (null != bindResult.getResult()) {
            errorCode = bindResult.getResult().code;
        } else{
            errorCode = bindResult.getCode();
        }
        DeviceBindResult deviceBindResult = new DeviceBindResult();
        if ("DC10020198".equals(errorCode)) {
            deviceBindResult.setUserAccount("");
            deviceBindResult.setBindStatus("bindByMe");
        } else if ("DC10020199".equals(errorCode)) {
            deviceBindResult.setBindStatus("bindByOther");
            // The bound account comes from result.data when present; for "DC10020199" with
            // bindAccount "x" the result is bindByOther with account "x".
            deviceBindResult.setUserAccount(null != bindResult.result && null != bindResult.result.data ? bindResult.result.data.bindAccount : "");
        } else if ("DC10022014".equals(errorCode)) {
            deviceBindResult.setUserAccount("");
            deviceBindResult.setBindStatus("bindByAdmin");
        } else if ("DV1014".equals(errorCode)) {
            deviceBindResult.setBindStatus(com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo.BindStatus.error20TimesInMinute.name());
        } else if ("DV1015".equals(errorCode)) {
            deviceBindResult.setBindStatus(com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo.BindStatus.error60TimesInHour.name());
        } else if ("DV1042".equals(errorCode) || "DC10020244".equals(errorCode)) {
            deviceBindResult.setBindStatus(com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo.BindStatus.errorToLimit.name());
        } else if ("DC10020224".equals(errorCode)) {
            // For the no-permission code the top-level data object supplies the auth site id and
            // auth type; it is read without a null check.
            BindDeviceV2Resp.DataBean data = bindResult.data;
            String authType = data.authType;
            deviceBindResult.setAuthSiteId(data.siteId);
            deviceBindResult.setAuthType(authType);
            deviceBindResult.setBindStatus(com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo.BindStatus.noPermission.name());
        } else if (!ServiceErrCode.ErrCode_0.codeValue.equals(errorCode)) {
            // Unknown codes are translated by the dispatcher into a business status, and the
            // message comes from result.msg, or errMsg when there is no nested result.
            int status = ServiceErrCodeDispatcher.getInstance().dCloudErrorCode2BussinessCode(errorCode);
            BindDeviceV2Resp.ResultBean result = bindResult.result;
            String errorMsg = result != null ? result.msg : bindResult.errMsg;
            throw new BusinessException(status, errorMsg);
        }
        // Reached for the success code and every mapped status: the device name is the one passed
        // in and the remaining fields are blank strings.
        deviceBindResult.setDeviceName(dev);
        deviceBindResult.setRecordSaveDays("");
        deviceBindResult.setStreamType("");
        deviceBindResult.setServiceTime("");
        return deviceBindResult;
    }

    @Override
    public DeviceAddInfo userDeviceInfoToBindGet(String deviceId, String productId, String devUser, String devPassword, String deviceCode, String siteId, String clientVersion, int timeout) throws BusinessException {
        // Queries unbound device info through NetworkAdapter, sending empty strings for a null or
        // empty product id or site id. The checks run in a fixed order: null reply throws;
        // not-found codes return notExist/offline and admin codes return bindByAdmin, both without
        // needing data; only then is data required; the other-owner code returns bindByOther with
        // owner and product name; anything else is parsed in full.
        QueryUnBindDeviceInfoResp resp = NetworkAdapter.getInstance().queryUnBindDeviceInfo(deviceId, devUser, devPassword, "",
                !TextUtils.isEmpty(productId) ? productId : "", "", !TextUtils.isEmpty(siteId) ? siteId : "");
        DeviceAddInfo info = new DeviceAddInfo();
        if (resp == null) {
            throw new BusinessException(9);
        }
        if (ServiceErrCode.ErrCode_DC00010002.codeValue.equals(resp.code)
                || ServiceErrCode.ErrCode_DC10020278.codeValue.equals(resp.code)) {
            info.setDeviceExist("notExist");
            info.setStatus("offline");
            return info;
        }
        if (ServiceErrCode.ErrCode_DC00010080.codeValue.equals(resp.code)
                || ServiceErrCode.ErrCode_DC10022014.codeValue.equals(resp.code)) {
            info.setBindStatus("bindByAdmin");
            info.setBindAcount("");
            info.setDeviceModel("");
            return info;
        }
        if (resp.getData() == null) {
            throw new BusinessException(9);
        }
        if (ServiceErrCode.ErrCode_DC00010067.codeValue.equals(resp.code)) {
            info.setBindStatus("bindByOther");
            info.setBindAcount(resp.getData().getOwner());
            info.setDeviceModel("");
            info.setProductName(resp.getData().getProductName());
            return info;
        }
        return DCloudEntityChangeHelper.parse2DeviceAddInfo(resp.getData());
    }

    /**
     * Reads the open user token from the account provider on every call, so a new login is picked
     * up without refreshing this object. Only whether the token is empty is logged, never its
     * value. Every open-SDK request method here depends on it.
     */
    private String getToken() {
        String userToken = ProviderManager.getAccountProvider().getUserInfo().getOpenUserToken();
        LogHelper.d("blue","getToken, empty = " + TextUtils.isEmpty(userToken),null);
        return userToken;
    }

    @Override
    public boolean restartDevice(String deviceId, int timeout) throws BusinessException{
        RestartDevice request = new RestartDevice();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        RestartDevice.Response response = DCloudHelper.request(request,timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean linkageAdd(String doorId, final List<String> bellIds, int timeout) throws BusinessException{
        DoorbellLinkageAdd request = new DoorbellLinkageAdd();
        request.data.token = getToken();
        request.data.doorId = doorId;
        request.data.bellIds = bellIds;
        DoorbellLinkageAdd.Response response = DCloudHelper.request(request,timeout);
        if (response == null || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean bellMusicConfig(String deviceId, int index, int timeout) throws BusinessException {
        SetDoorbellMusic request = new SetDoorbellMusic();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        request.data.index = index;
        request.data.relateType = "device";
        SetDoorbellMusic.Response response = DCloudHelper.request(request,timeout);
        if (response == null || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public List<RingsInfo> bellMusicQuery(String deviceId, int timeout) throws BusinessException {
        ListDoorbellMusic request = new ListDoorbellMusic();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        ListDoorbellMusic.Response response = DCloudHelper.request(request,timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.dataElement2RingInfos(response.data);
    }

    @Override
    public DeviceBindResult userDeviceBind(String deviceId, String code, String deviceType, String insideType, String wifiSsid, String wifiPassword, String deviceUserName, String devPassword, String groupId, String siteId, int timeout) throws BusinessException {
        com.lorreno.opensdk.api.bean.BindDevice request = new com.lorreno.opensdk.api.bean.BindDevice();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        request.data.code = code;
        request.data.deviceUserName = deviceUserName;
        if (!TextUtils.isEmpty(siteId)) {
            // A non-numeric site id throws NumberFormatException from Long.parseLong, which is
            // unchecked and escapes the method.
            request.data.siteId = Long.parseLong(siteId);
        }
        com.lorreno.opensdk.api.bean.BindDevice.Response response = DCloudHelper.request(request,timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        if (!"0".equals(response.getApiRetCode()) && !ServiceErrCode.ErrCode_DV1003.codeValue.equals(response.getApiRetCode()) && !ServiceErrCode.ErrCode_DV1001.codeValue.equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }
        DeviceBindResult deviceBindResult = new DeviceBindResult();
        if (ServiceErrCode.ErrCode_DV1003.codeValue.equals(response.getApiRetCode())) {
            deviceBindResult.setBindStatus("bindByMe");
        } else if (ServiceErrCode.ErrCode_DV1001.codeValue.equals(response.getApiRetCode())) {
            deviceBindResult.setBindStatus("bindByOther");
        }
        deviceBindResult.setDeviceName("");
        deviceBindResult.setUserAccount("");
        deviceBindResult.setRecordSaveDays("");
        deviceBindResult.setStreamType("");
        deviceBindResult.setServiceTime("");

        return deviceBindResult;
    }

    @Override
    public CurWifiInfo wifiCurrentConnectionInfo(String deviceId, int timeout) throws BusinessException {
        CurrentDeviceWifi request = new CurrentDeviceWifi();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        CurrentDeviceWifi.Response response = DCloudHelper.request(request,timeout);
        if (response == null || null == response.data) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.dataElement2CurWifiInfo(response);
    }

    @Override
    public WifiConfig wifiInfos(String deviceId, int timeout) throws BusinessException {
        WifiAround request = new WifiAround();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        WifiAround.Response response = DCloudHelper.request(request,timeout);
        if (response == null || null == response.data) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.dataElement2WifiInfos(response);
    }

    @Override
    public String getWifiCheckAddr(int timeout) throws BusinessException {
        WifiCheckAddrGet request = new WifiCheckAddrGet();
        request.data.token = getToken();
        WifiCheckAddrGet.Response response = DCloudHelper.request(request,timeout);
        if (response == null || null == response.data) {
            throw new BusinessException(9);
        }
        return response.data.addr;
    }

    @Override
    public DeviceAddInfo deviceDetailsInfoGetByDeviceId(String deviceId, int timeout) throws BusinessException {
        BindDeviceInfo request = new BindDeviceInfo();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        BindDeviceInfo.Response response = DCloudHelper.request(request,timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parse2DeviceAddInfo(response.data, response.getBody());
    }

    @Override
    public DeviceAddInfo deviceOnline(String deviceId, int timeout) throws BusinessException {
        DeviceOnline request = new DeviceOnline();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        DeviceOnline.Response response = DCloudHelper.request(request,timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        DeviceAddInfo info = new DeviceAddInfo();
        if ("0".equals(response.data.onLine)) {
            info.setStatus("offline");
        } else if ("1".equals(response.data.onLine)) {
            info.setStatus("online");
        }
        return info;
    }

    @Override
    public boolean timeZoneConfigByDay(String deviceId, String areaIndex, String timeZone, String beginSunTime, String endSunTime, int timeout) throws BusinessException {
        TimeZoneConfigByDay request = new TimeZoneConfigByDay();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        request.data.areaIndex = areaIndex;
        request.data.timeZone = timeZone;
        if (!TextUtils.isEmpty(beginSunTime) && !TextUtils.isEmpty(endSunTime)) {
            request.data.beginSunTime = beginSunTime;
            request.data.endSunTime = endSunTime;
        }
        TimeZoneConfigByDay.Response response = DCloudHelper.request(request,timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean timeZoneConfigByWeek(String deviceId, String areaIndex, String timeZone, String beginSunTime, String endSunTime, int timeout) throws BusinessException {
        TimeZoneConfigByWeek request = new TimeZoneConfigByWeek();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        request.data.areaIndex = areaIndex;
        request.data.timeZone = timeZone;
        request.data.beginSunTime = beginSunTime;
        request.data.endSunTime = endSunTime;
        TimeZoneConfigByWeek.Response response = DCloudHelper.request(request,timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public AnalysisDeviceQrCodeResp analysisDeviceQrCode(String qrCode, int timeout) throws BusinessException {
        return NetworkAdapter.getInstance().analysisDeviceQrCode(qrCode);
    }

    @Override
    public DeviceUnbindAuthCodeResp queryDeviceUnbindAuthCode(String deviceId, int timeout) throws BusinessException {
        return NetworkAdapter.getInstance().queryDeviceUnbindAuthCode(deviceId);
    }

    @Override
    public SetDeviceSirenStartResp setDeviceSirenStart(String deviceId, String[] sns, String sirenTime, int timeout) throws BusinessException {
        return NetworkAdapter.getInstance().setDeviceSirenStart(deviceId, sns, sirenTime);
    }

    @Override
    public SetDeviceSirenStopResp setDeviceSirenStop(String deviceId, String[] sns, int timeout) throws BusinessException {
        return NetworkAdapter.getInstance().setDeviceSirenStop(deviceId, sns);
    }

    @Override
    public boolean commitAppeal(String deviceId, String deviceImageUrl, String buyImageUrl, String smallDeviceImageUrl, String smallBuyImageUrl, String applyEmail, int timeout) throws BusinessException {
        SetUnbindOrder request = new SetUnbindOrder();
        request.data.deviceId = deviceId;
        request.data.deviceImageUrl = deviceImageUrl;
        request.data.buyImageUrl = buyImageUrl == null ? "" : buyImageUrl;
        request.data.smallDeviceImageUrl = smallDeviceImageUrl == null ? "" : smallDeviceImageUrl;
        request.data.smallBuyImageUrl = smallBuyImageUrl == null ? "" : smallBuyImageUrl;
        request.data.applyEmail = applyEmail;
        SetUnbindOrder.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public UploadImageBean uploadImage(String deviceId, String pic, int timeout) throws BusinessException {
        UploadImage request = new UploadImage();
        request.data.deviceId = deviceId;
        request.data.pic = pic;
        UploadImage.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parseUploadImage(response.data);
    }

    @Override
    public boolean clearElectricEnergy(String deviceId, String devUser, String devPassword, String sn, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        request.data.sn = sn;
        request.data.electricEnergy = 0.0;
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean emergencyAlarm(String deviceId, String devUser, String devPassword, String name, int timeout) throws BusinessException {
        TriggerAlarm request = new TriggerAlarm();
        request.data.deviceId = deviceId;
        request.data.name = name;
        request.data.triggerMode = "CARE";
        request.data.alarmType = "Panic";
        TriggerAlarm.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean getAttenuationCheck(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        GetAttenuationMode request = new GetAttenuationMode();
        request.data.deviceId = deviceId;
        GetAttenuationMode.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.attenuationMode;
        }
        return false;
    }

    @Override
    public boolean setAttenuationCheck(String deviceId, String devUser, String devPassword, boolean attenuationMode, int timeout) throws BusinessException {
        SetAttenuationMode request = new SetAttenuationMode();
        request.data.deviceId = deviceId;
        request.data.attenuationMode = attenuationMode;
        SetAttenuationMode.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public CMSInfo getCMSInfo(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        GetCMSInfo request = new GetCMSInfo();
        request.data.deviceId = deviceId;
        request.data.devUser = devUser;
        request.data.devPassword = devPassword;
        GetCMSInfo.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if (response.data != null) {
            CMSInfo cmsInfo = new CMSInfo();
            cmsInfo.setAddress(response.data.address);
            cmsInfo.setDeviceID(response.data.deviceId);
            cmsInfo.setPort(response.data.port);
            cmsInfo.setEnable(response.data.enable);
            return cmsInfo;
        }
        return null;
    }

    @Override
    public boolean setCMSInfo(String deviceId, String devUser, String devPassword, CMSInfo cmsInfo, int timeout) throws BusinessException {
        UpdateCMSInfo request = new UpdateCMSInfo();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DCloudHelper.transferEncrypt(devUser, deviceId);
            request.data.devPassword = DCloudHelper.transferEncrypt(devPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (cmsInfo.getEnable()) {
            request.data.address = cmsInfo.getAddress();
            request.data.port = cmsInfo.getPort();
            request.data.deviceID = cmsInfo.getDeviceID();
        }
        request.data.enable = cmsInfo.getEnable();
        UpdateCMSInfo.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public DeviceNetworkInfo getDeviceNetworkInfo(String deviceId, boolean alarmGateway, int timeout) throws BusinessException {
        if (alarmGateway) {
            GetDeviceNetworkInfo request = new GetDeviceNetworkInfo();
            request.data.deviceId = deviceId;
            GetDeviceNetworkInfo.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
            if (null == response || null == response.data) {
                throw new BusinessException(9);
            }
            DeviceNetworkInfo info = new DeviceNetworkInfo();
            info.setName(response.data.name);
            info.setDefaultGateway(response.data.defaultGateway);
            info.setDhcpEnable(response.data.dhcpEnable);
            info.setDnsServers(response.data.dnsServers);
            info.setiPAddress(response.data.iPAddress);
            info.setPhysicalAddress(response.data.physicalAddress);
            info.setSubnetMask(response.data.subnetMask);
            return info;
        }
        com.telberen.client.api.dclouduser.device.GetDeviceNetworkInfo request = new com.telberen.client.api.dclouduser.device.GetDeviceNetworkInfo();
        request.data.deviceId = deviceId;
        com.telberen.client.api.dclouduser.device.GetDeviceNetworkInfo.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        DeviceNetworkInfo info = new DeviceNetworkInfo();
        info.setName(response.data.name);
        info.setDefaultGateway(response.data.defaultGateway);
        info.setDhcpEnable(response.data.dhcpEnable);
        info.setDnsServers(response.data.dnsServers);
        info.setiPAddress(response.data.iPAddress);
        info.setPhysicalAddress(response.data.physicalAddress);
        info.setSubnetMask(response.data.subnetMask);
        return info;
    }

    @Override
    public List<ArcSIAProtocolBean> getSIAProtocol(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        GetSIAAlarmCenter request = new GetSIAAlarmCenter();
        request.data.deviceId = deviceId;
        GetSIAAlarmCenter.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parseSIAProtocol(response.data);
    }

    @Override
    public boolean setSIAProtocol(String deviceId, String devUser, String devPassword, List<ArcSIAProtocolBean> list, int timeout) throws BusinessException {
        SetSIAAlarmCenter request = new SetSIAAlarmCenter();
        request.data.deviceId = deviceId;
        SetSIAAlarmCenter.RequestData.SiaAlarmCenterListElement firstCenter = new SetSIAAlarmCenter.RequestData.SiaAlarmCenterListElement();
        firstCenter.enable = list.get(0).getEnable();
        firstCenter.ip = list.get(0).getIp();
        firstCenter.port = list.get(0).getPort();
        firstCenter.account = list.get(0).getAccount();
        firstCenter.heart = list.get(0).getHeart();
        firstCenter.encryption = list.get(0).getEncryption();
        firstCenter.key = list.get(0).getKey();
        firstCenter.connectType = list.get(0).getConnectType();
        firstCenter.reportEvents = list.get(0).getReportEvents();
        firstCenter.retransmissionDeadline = list.get(0).getRetransmissionDeadline();
        firstCenter.eventVerification = list.get(0).getEventVerification();
        firstCenter.periodicTestEnable = list.get(0).getPeriodicTestEnable();
        firstCenter.periodicTestPeriod = list.get(0).getPeriodicTestPeriod();
        firstCenter.protocolType = list.get(0).getProtocolType();
        SetSIAAlarmCenter.RequestData.SiaAlarmCenterListElement secondCenter = new SetSIAAlarmCenter.RequestData.SiaAlarmCenterListElement();
        secondCenter.enable = list.get(1).getEnable();
        secondCenter.ip = list.get(1).getIp();
        secondCenter.port = list.get(1).getPort();
        secondCenter.account = list.get(1).getAccount();
        secondCenter.heart = list.get(1).getHeart();
        secondCenter.encryption = list.get(1).getEncryption();
        secondCenter.key = list.get(1).getKey();
        secondCenter.connectType = list.get(1).getConnectType();
        secondCenter.reportEvents = list.get(1).getReportEvents();
        secondCenter.retransmissionDeadline = list.get(1).getRetransmissionDeadline();
        secondCenter.eventVerification = list.get(1).getEventVerification();
        secondCenter.periodicTestEnable = list.get(1).getPeriodicTestEnable();
        secondCenter.periodicTestPeriod = list.get(1).getPeriodicTestPeriod();
        secondCenter.protocolType = list.get(1).getProtocolType();
        List<SetSIAAlarmCenter.RequestData.SiaAlarmCenterListElement> centers = new ArrayList<>();
        centers.add(firstCenter);
        centers.add(secondCenter);
        request.data.siaAlarmCenterList = centers;
        SetSIAAlarmCenter.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean getSystemIntegrityCheck(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        GetAreaArmModeInfo request = new GetAreaArmModeInfo();
        request.data.deviceId = deviceId;
        GetAreaArmModeInfo.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.systemStatusCheckEnable;
        }
        return false;
    }

    @Override
    public boolean setSystemIntegrityCheck(String deviceId, String devUser, String devPassword, boolean enable, int timeout) throws BusinessException {
        UpdateAreaArmMode request = new UpdateAreaArmMode();
        request.data.deviceId = deviceId;
        request.data.systemStatusCheckEnable = enable;
        UpdateAreaArmMode.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean getSystemLedIndicatorCheck(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        GetLightGlobalInfo request = new GetLightGlobalInfo();
        request.data.deviceId = deviceId;
        GetLightGlobalInfo.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.lightGlobalInfos.get(0).lightGlobalEnable;
        }
        return false;
    }

    @Override
    public boolean setSystemLedIndicator(String deviceId, String devUser, String devPassword, boolean enable, int timeout) throws BusinessException {
        UpdateLightGlobal request = new UpdateLightGlobal();
        request.data.deviceId = deviceId;
        List<Boolean> enables = new ArrayList<>();
        enables.add(enable);
        request.data.enables = enables;
        UpdateLightGlobal.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean setBlockState(String deviceId, String devUser, String devPassword, String sn, int blockState, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.blockState = blockState;
        request.data.sn = sn;
        request.data.deviceId = deviceId;
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean wifiTest(String deviceId, String devUser, String devPassword, String sn, int wifiTest, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        request.data.sn = sn;
        request.data.wifiTest = wifiTest;
        UpdateSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if(null == response){
            throw new BusinessException(9);
        }
        if(response.data != null){
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean setNewWGStartPair(String deviceId, String devUser, String devPassword, String sn, String type, String senseMethod, String model, AreaRoomBean area, String deviceName, String deviceIdentification, int timeout) throws BusinessException {
        AddSmartDev request = new AddSmartDev();
        request.data.deviceId = deviceId;
        request.data.sn = sn;
        request.data.type = type;
        request.data.senseMethod = senseMethod;
        request.data.model = model;
        request.data.deviceName = deviceName;
        request.data.roomNo = String.valueOf(area.getId());
        request.data.deviceIdentification = deviceIdentification;
        AppLogger.log("50536", "AddSmartDev = " + new Gson().toJson(request));

        AddSmartDev.Response response = CivilClient.instance().requestWithTimeOut(request,timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return response.data.result;
    }
}
