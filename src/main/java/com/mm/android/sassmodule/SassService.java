package com.mm.android.sassmodule;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talberel.frame.autonet.mobilecommon2.bean.AnalysisDeviceQrCodeResp;
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindAuthCodeResp;
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindOnlineResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetCombinedAlarmOutStateResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceCameraStatusResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetAlarmOutResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceCameraStatusResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStopResp;
import com.telberen.client.api.additional.device.UnbindApplyAdd;
import com.telberen.client.api.device.ability.AbilityEnableConfig;
import com.telberen.client.api.device.ability.AbilityEnableQuery;
import com.telberen.client.api.device.doorbell.LinkageAdd;
import com.telberen.client.api.device.list.DeviceBasicStatusGetForOpenPlatform;
import com.telberen.client.api.device.list.DeviceDetailsInfoGetByDeviceId;
import com.telberen.client.api.device.manager.UserDeviceBind;
import com.telberen.client.api.device.manager.UserDeviceInfoToBindGet;
import com.telberen.client.api.things.record.GetLocalRecords;
import com.telberen.client.api.transfer.device.ChannelsSirenStop;
import com.telberen.client.api.transfer.device.DHCPQuery;
import com.telberen.client.api.transfer.doorbell.BellMusicConfig;
import com.telberen.client.api.transfer.doorbell.BellMusicQuery;
import com.telberen.client.api.transfer.wifi.WifiCurrentConnectionInfo;
import com.telberen.client.api.user.account.GetToken;
import com.telberen.client.api.user.account.Login;
import com.mm.android.care.common.entity.ArcWifiConnectResult;
import com.mm.android.care.common.entity.CMSInfo;
import com.mm.android.care.common.entity.DeviceNetworkInfo;
import com.mm.android.care.common.entity.GreyReleaseBean;
import com.mm.android.care.common.entity.RecReqParams;
import com.mm.android.care.common.entity.RecordInfo;
import com.mm.android.care.common.entity.arc.ArcCardBean;
import com.mm.android.care.common.entity.arc.ArcPartInfo;
import com.mm.android.care.common.entity.arc.ArcUserBean;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.cloud.DeviceCaps;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.deviceadd.DeviceAddInfo;
import com.mm.android.care.common.entity.deviceadd.DeviceBindResult;
import com.mm.android.care.common.entity.doorbell.RingsInfo;
import com.mm.android.care.common.entity.user.UniLoginInfo;
import com.mm.android.care.common.entity.user.UniUserInfo;
import com.mm.android.care.common.entity.wifi.CurWifiInfo;
import com.mm.android.care.common.entity.wifi.ScanWifiInfoElement;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.saas.ISaasService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implements ISaasService for the SaaS platform (platform 100): each call builds its request bean,
 * sends it through CivilClient with the caller's timeout and turns the reply into the care entity.
 * Calls that the SaaS platform does not offer (the alarm gateway's users, cards, rooms and Wi-Fi,
 * DCloud's gateway paths) throw BusinessException(9) saying so. A missing reply throws code 9.
 */
@Route(path = "/SaasModule/care_provider/SaasProvider")
public abstract class SassService implements ISaasService {
    private static final String TAG = "SassService";

    /**
     * No per-context setup is done. The client is set up in the initTelberen methods.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void unInit() {
    }

    /** The failure of a call that the SaaS platform has no request for. */
    private static BusinessException noSaasCall(String method) {
        return new BusinessException(9, "the SaaS platform has no " + method + " call");
    }

    @Override
    public void initTelberenDmssClient(String address, String clientType, String account, String sessionId, String huId, String clientVersion, int httpTimeout) {
        CivilClient.instance().init(address, clientType, account, sessionId, huId, clientVersion, httpTimeout);
    }

    /**
     * Only the SaaS client is set up: the open SDK address and app keys are DCloud's.
     */
    @Override
    public void initTelberenCosClient(String address, String clientType, String account, String sessionId, String huId, String clientVersion, int httpTimeout, String openApiAppId, String openApiAppSecret) {
        CivilClient.instance().init(address, clientType, account, sessionId, huId, clientVersion, httpTimeout);
    }

    /**
     * The SaaS platform has no long connection of its own; its messages come by push.
     */
    @Override
    public void initLongConn(String address) {
    }

    @Override
    public UniLoginInfo getToken(int timeout) throws BusinessException {
        GetToken request = new GetToken();
        GetToken.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return EntityChangeHelper.tokenElement2LoginInfo(response);
    }

    @Override
    public void setAuth(String userName, String password) {
        CivilClient.instance().setAuth(userName, password);
    }

    @Override
    public void setHost(String host, int port) {
        CivilClient.instance().setHost(host, port);
    }

    @Override
    public void setSessionId(String sessionId) {
        CivilClient.instance().setSessionId(sessionId);
    }

    @Override
    public void setAuthMd5(String userName, String passwordMd5) {
        CivilClient.instance().setAuthWithMd5(userName, passwordMd5);
    }

    /**
     * Logs in with the timezone offset, as the platform-101 service does.
     */
    @Override
    public UniUserInfo login(int timeZoneOffset, double longitude, double latitude, int timeout) throws BusinessException {
        Login request = new Login();
        request.data.timezoneOffset = timeZoneOffset;
        Login.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return EntityChangeHelper.loginElement2UserInfo(response);
    }

    @Override
    public boolean addUser(DeviceEntity deviceEntity, String userName, String password, String userType, List<String> cardIds, List<Integer> subSystems, int timeout) throws BusinessException {
        throw noSaasCall("addUser");
    }

    @Override
    public AnalysisDeviceQrCodeResp analysisDeviceQrCode(String qrCode, int timeout) throws BusinessException {
        throw noSaasCall("analysisDeviceQrCode");
    }

    /**
     * The relate type is fixed to "device", as on platform 101.
     */
    @Override
    public boolean bellMusicConfig(String deviceId, int ringIndex, int timeout) throws BusinessException {
        BellMusicConfig request = new BellMusicConfig();
        request.data.deviceId = deviceId;
        request.data.content.index = ringIndex;
        request.data.content.relateType = "device";
        BellMusicConfig.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public List<RingsInfo> bellMusicQuery(String deviceId, int timeout) throws BusinessException {
        BellMusicQuery request = new BellMusicQuery();
        request.data.deviceId = deviceId;
        request.data.content.relateType = "device";
        BellMusicQuery.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return EntityChangeHelper.dataElement2RingInfos(response);
    }

    /**
     * Binds the device with its code alone.
     */
    @Override
    public boolean bindDeviceBackup(String deviceId, String code, int timeout) throws BusinessException {
        UserDeviceBind request = new UserDeviceBind();
        request.data.deviceId = deviceId;
        request.data.code = code;
        UserDeviceBind.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    /** The device's status ("online", "offline", ...) as the device list reports it. */
    private String deviceStatus(String deviceId, int timeout) throws BusinessException {
        DeviceBasicStatusGetForOpenPlatform request = new DeviceBasicStatusGetForOpenPlatform();
        request.data.deviceIds.add(deviceId);
        DeviceBasicStatusGetForOpenPlatform.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response || null == response.data || null == response.data.devices) {
            throw new BusinessException(9);
        }
        for (DeviceBasicStatusGetForOpenPlatform.ResponseData.DevicesElement device : response.data.devices) {
            if (TextUtils.equals(device.deviceId, deviceId)) {
                return device.status;
            }
        }
        throw new BusinessException(9);
    }

    /**
     * Only isOnline is filled: the SaaS platform reports the device's status, not DCloud's unbind
     * pages.
     */
    @Override
    public DeviceUnbindOnlineResp checkDeviceStatus(String deviceId, int timeout) throws BusinessException {
        DeviceUnbindOnlineResp resp = new DeviceUnbindOnlineResp();
        resp.data = new DeviceUnbindOnlineResp.DataBean();
        resp.data.isOnline = "online".equals(deviceStatus(deviceId, timeout));
        resp.success = true;
        return resp;
    }

    @Override
    public DeviceAddInfo deviceOnline(String deviceId, int timeout) throws BusinessException {
        DeviceAddInfo info = new DeviceAddInfo();
        info.setStatus(deviceStatus(deviceId, timeout));
        return info;
    }

    @Override
    public DeviceUnbindAuthCodeResp queryDeviceUnbindAuthCode(String deviceId, int timeout) throws BusinessException {
        throw noSaasCall("queryDeviceUnbindAuthCode");
    }

    /**
     * Files an unbind application: the device picture, the purchase proof as the signed picture,
     * and the applicant's e-mail as the contact. The small pictures have no field on this
     * platform.
     */
    @Override
    public boolean commitAppeal(String deviceId, String deviceImageUrl, String buyImageUrl, String smallDeviceImageUrl, String smallBuyImageUrl, String applyEmail, int timeout) throws BusinessException {
        UnbindApplyAdd request = new UnbindApplyAdd();
        request.data.deviceId = deviceId;
        request.data.devicePic = deviceImageUrl;
        request.data.signPic = buyImageUrl;
        request.data.phoneNum = applyEmail;
        UnbindApplyAdd.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean connectToWifi(DeviceEntity deviceEntity, String sn, String wifiName, String password, int timeout) throws BusinessException {
        throw noSaasCall("connectToWifi");
    }

    @Override
    public boolean deleteArcUser(DeviceEntity deviceEntity, String userId, int timeout) throws BusinessException {
        throw noSaasCall("deleteArcUser");
    }

    @Override
    public DeviceAddInfo deviceDetailsInfoGetByDeviceId(String deviceId, int timeout) throws BusinessException {
        DeviceDetailsInfoGetByDeviceId request = new DeviceDetailsInfoGetByDeviceId();
        request.data.deviceId = deviceId;
        DeviceDetailsInfoGetByDeviceId.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return EntityChangeHelper.parse2DeviceAddInfo(response.data);
    }

    @Override
    public List<DeviceEntity> getAllGatewayList(int page, int pageSize, int timeout) throws BusinessException {
        throw noSaasCall("getAllGatewayList");
    }

    @Override
    public ArrayList<AreaRoomBean> getArcAreaRoomInfo(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        throw noSaasCall("getArcAreaRoomInfo");
    }

    @Override
    public List<ArcUserBean> getArcUserManagerList(DeviceEntity deviceEntity, int timeout) throws BusinessException {
        throw noSaasCall("getArcUserManagerList");
    }

    @Override
    public List<ArcCardBean> getCardList(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        throw noSaasCall("getCardList");
    }

    @Override
    public List<String> getCardListByUserId(String deviceId, String devUser, String devPassword, String userId, int timeout) throws BusinessException {
        throw noSaasCall("getCardListByUserId");
    }

    @Override
    public GetCombinedAlarmOutStateResp getCombinedAlarmOutState(String deviceId, String channelId, int timeout) throws BusinessException {
        throw noSaasCall("getCombinedAlarmOutState");
    }

    @Override
    public DeviceCaps getDevCapsByDeviceId(String deviceId, int timeout) throws BusinessException {
        throw noSaasCall("getDevCapsByDeviceId");
    }

    /**
     * Asks for one ability: of the channel when channelId is given, else of the device. The
     * status is the reply's enable value for that ability.
     */
    @Override
    public GetDeviceCameraStatusResp getDeviceCameraStatus(String deviceId, String channelId, String enableType, int timeout) throws BusinessException {
        AbilityEnableQuery request = new AbilityEnableQuery();
        request.data.deviceId = deviceId;
        if (TextUtils.isEmpty(channelId)) {
            AbilityEnableQuery.RequestData.DeviceElement device = new AbilityEnableQuery.RequestData.DeviceElement();
            device.type = enableType;
            request.data.device.add(device);
        } else {
            AbilityEnableQuery.RequestData.ChannelsElement channel = new AbilityEnableQuery.RequestData.ChannelsElement();
            channel.channelId = Integer.parseInt(channelId);
            channel.type.add(enableType);
            request.data.channels.add(channel);
        }
        AbilityEnableQuery.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        String status = null;
        if (response.data.device != null) {
            for (AbilityEnableQuery.ResponseData.DeviceElement device : response.data.device) {
                if (TextUtils.equals(device.type, enableType)) {
                    status = device.enable;
                }
            }
        }
        if (response.data.channels != null) {
            for (AbilityEnableQuery.ResponseData.ChannelsElement channel : response.data.channels) {
                for (AbilityEnableQuery.ResponseData.ChannelsElement.DetailElement detail : channel.detail) {
                    if (TextUtils.equals(detail.type, enableType)) {
                        status = detail.enable;
                    }
                }
            }
        }
        return new GetDeviceCameraStatusResp(response.getStrApiRetCode(), new GetDeviceCameraStatusResp.DataBean(enableType, status), null, true);
    }

    @Override
    public SetDeviceCameraStatusResp setDeviceCameraStatus(String deviceId, String channelId, String enableType, boolean enable, int timeout) throws BusinessException {
        AbilityEnableConfig request = new AbilityEnableConfig();
        request.data.deviceId = deviceId;
        String value = enable ? "on" : "off";
        if (TextUtils.isEmpty(channelId)) {
            AbilityEnableConfig.RequestData.DeviceElement device = new AbilityEnableConfig.RequestData.DeviceElement();
            device.type = enableType;
            device.enable = value;
            request.data.device.add(device);
        } else {
            AbilityEnableConfig.RequestData.ChannelsElement channel = new AbilityEnableConfig.RequestData.ChannelsElement();
            channel.channelId = Integer.parseInt(channelId);
            AbilityEnableConfig.RequestData.ChannelsElement.DetailElement detail = new AbilityEnableConfig.RequestData.ChannelsElement.DetailElement();
            detail.type = enableType;
            detail.enable = value;
            channel.detail.add(detail);
            request.data.channels.add(channel);
        }
        AbilityEnableConfig.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        SetDeviceCameraStatusResp resp = new SetDeviceCameraStatusResp();
        resp.code = response.getStrApiRetCode();
        resp.success = true;
        return resp;
    }

    /**
     * The device's DHCP setting and its current address. The refresh flag has no counterpart
     * here: the device is always asked.
     */
    @Override
    public DeviceNetworkInfo getDeviceNetworkInfo(String deviceId, boolean refresh, int timeout) throws BusinessException {
        DHCPQuery request = new DHCPQuery();
        request.data.deviceId = deviceId;
        DHCPQuery.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        DeviceNetworkInfo info = new DeviceNetworkInfo();
        info.setDhcpEnable("true".equals(response.data.enable) || "on".equals(response.data.enable));
        info.setiPAddress(response.data.ipaddr);
        info.setSubnetMask(response.data.netmask);
        info.setDefaultGateway(response.data.gateway);
        info.setDnsServers(TextUtils.isEmpty(response.data.dns) ? new ArrayList<String>() : Collections.singletonList(response.data.dns));
        return info;
    }

    /** UTC time in the platform's request form, yyyyMMddHHmmss. */
    private static String utcRequestTime(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timeMillis));
    }

    /**
     * An empty record type is sent as "all". The session id of an earlier page is sent back.
     */
    @Override
    public List<RecordInfo> getDeviceRecordsWithUTC(RecReqParams recReqParams, int timeout) throws BusinessException {
        String source = recReqParams.getRecordEventType();
        if (TextUtils.isEmpty(source)) {
            source = "all";
        }
        GetLocalRecords request = new GetLocalRecords();
        request.data.deviceId = recReqParams.getDeviceSn();
        request.data.channelId = String.valueOf(recReqParams.getChannelNum());
        request.data.beginTime = utcRequestTime(recReqParams.getStartTime());
        request.data.endTime = utcRequestTime(recReqParams.getEndTime());
        request.data.type = source;
        request.data.sessionId = recReqParams.getSessionId();
        request.data.start = recReqParams.getStart();
        request.data.limit = recReqParams.getLimit();
        GetLocalRecords.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return EntityChangeHelper.localRecordsElement2RecordInfos(response.data, recReqParams);
    }

    @Override
    public List<GreyReleaseBean> getGreyReleaseConfigs(String countryCode, String clientVersion, List<String> functionCodes, int timeout) throws BusinessException {
        throw noSaasCall("getGreyReleaseConfigs");
    }

    @Override
    public String getHelpDocumentContent(String language, String itemName, String keywordName, String clientVersion, int timeout) throws BusinessException {
        throw noSaasCall("getHelpDocumentContent");
    }

    /**
     * The device as it stands before binding: whether it exists, who holds it and what it is.
     * The client version has no field on this platform.
     */
    @Override
    public DeviceAddInfo getUnbindDeviceInfo(String deviceId, String clientVersion, int timeout) throws BusinessException {
        UserDeviceInfoToBindGet request = new UserDeviceInfoToBindGet();
        request.data.deviceId = deviceId;
        UserDeviceInfoToBindGet.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return EntityChangeHelper.parse2DeviceAddInfo(response.data);
    }

    @Override
    public ArcWifiConnectResult getWifiConnectResult(DeviceEntity deviceEntity, String sn, int timeout) throws BusinessException {
        throw noSaasCall("getWifiConnectResult");
    }

    @Override
    public boolean linkageAdd(String doorId, List<String> bellIds, int timeout) throws BusinessException {
        LinkageAdd request = new LinkageAdd();
        request.data.doorId = doorId;
        request.data.bellIds = bellIds;
        LinkageAdd.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean addCardToUser(String deviceId, String devUser, String devPassword, String cardId, ArcUserBean arcUserBean, int timeout) throws BusinessException {
        throw noSaasCall("addCardToUser");
    }

    @Override
    public ArcPartInfo getArcPartInfo(String deviceId, String devUser, String devPassword, String partId, int timeout) throws BusinessException {
        throw noSaasCall("getArcPartInfo");
    }

    @Override
    public boolean modifyUser(String deviceId, String devUser, String devPassword, ArcUserBean arcUserBean, int timeout) throws BusinessException {
        throw noSaasCall("modifyUser");
    }

    @Override
    public boolean modifyCards(String deviceId, String devUser, String devPassword, ArcUserBean arcUserBean, int timeout) throws BusinessException {
        throw noSaasCall("modifyCards");
    }

    @Override
    public List<ScanWifiInfoElement> scanWifiInfo(DeviceEntity deviceEntity, String sn, int timeout) throws BusinessException {
        throw noSaasCall("scanWifiInfo");
    }

    @Override
    public SetAlarmOutResp setAlarmOut(String sn, String deviceId, String user, boolean enable, int timeout) throws BusinessException {
        throw noSaasCall("setAlarmOut");
    }

    @Override
    public CMSInfo getCMSInfo(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        throw noSaasCall("getCMSInfo");
    }

    @Override
    public boolean setCMSInfo(String deviceId, String devUser, String devPassword, CMSInfo cmsInfo, int timeout) throws BusinessException {
        throw noSaasCall("setCMSInfo");
    }

    @Override
    public CurWifiInfo wifiCurrentConnectionInfo(String deviceId, int timeout) throws BusinessException {
        WifiCurrentConnectionInfo request = new WifiCurrentConnectionInfo();
        request.data.deviceId = deviceId;
        WifiCurrentConnectionInfo.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return EntityChangeHelper.dataElement2CurWifiInfo(response);
    }

    /**
     * The arguments come in the order of the bind call of the device-add flow: device, code, key,
     * IMEI, longitude, latitude, device user and password. The last two have no field on this
     * platform.
     */
    @Override
    public DeviceBindResult userDeviceBind(String deviceId, String code, String deviceKey, String imeiCode, String longitude, String latitude, String deviceUsername, String devicePassword, String groupId, String siteId, int timeout) throws BusinessException {
        UserDeviceBind request = new UserDeviceBind();
        request.data.deviceId = deviceId;
        request.data.code = code;
        request.data.deviceKey = deviceKey;
        request.data.imeiCode = imeiCode;
        request.data.longitude = longitude;
        request.data.latitude = latitude;
        request.data.deviceUsername = deviceUsername;
        request.data.devicePassword = devicePassword;
        UserDeviceBind.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        DeviceBindResult result = new DeviceBindResult();
        result.setBindStatus(response.data.bindStatus);
        result.setDeviceName(response.data.deviceName);
        result.setUserAccount(response.data.userAccount);
        result.setRecordSaveDays(response.data.recordSaveDays);
        result.setStreamType(response.data.streamType);
        result.setServiceTime(response.data.seviceTime);
        return result;
    }

    @Override
    public boolean cancelAddCard(DeviceEntity deviceEntity, int timeout) throws BusinessException {
        throw noSaasCall("cancelAddCard");
    }

    /**
     * Stops the siren on each given channel. A channel id that is not a number throws
     * NumberFormatException.
     */
    @Override
    public SetDeviceSirenStopResp setDeviceSirenStop(String deviceId, String[] channelIds, int timeout) throws BusinessException {
        ChannelsSirenStop request = new ChannelsSirenStop();
        request.data.deviceId = deviceId;
        if (channelIds != null) {
            for (String channelId : channelIds) {
                request.data.content.channels.add(Integer.parseInt(channelId));
            }
        }
        ChannelsSirenStop.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        SetDeviceSirenStopResp resp = new SetDeviceSirenStopResp();
        resp.code = response.getStrApiRetCode();
        resp.success = true;
        return resp;
    }
}
