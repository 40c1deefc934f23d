/*
 * Bridges the care app's service interface to the SaaS request beans: a supported call fills a
 * request's data from its arguments, sends it through the CivilClient singleton, and then either
 * returns a fixed true or hands the reply to EntityChangeHelper for conversion. All connection
 * state (address, auth, session id, COS auth) lives in that singleton, with the COS sign key and
 * request version in TelberenClientEnvironment. Requests therefore go out with whatever those hold
 * at the time, so the init and set methods come first, and getTokenAndLogin replaces the session
 * id that later calls carry. Private helpers hold the repeated steps: send for the timed request
 * and its null check, deviceStatus for the status lookup two methods share, utcRequestTime for
 * record times, addAp for both pairing calls, and noSaasCall for the unsupported ones. Some
 * requests serve two methods, such as DHCPQuery for both network readers and
 * AbilityEnableQuery/Config for camera abilities and the indicator light.
 */
package com.mm.android.sassmodule;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.care.common.entity.ArcWifiConnectResult;
import com.mm.android.care.common.entity.CMSInfo;
import com.mm.android.care.common.entity.DeviceNetworkInfo;
import com.mm.android.care.common.entity.GreyReleaseBean;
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
import com.mm.android.care.common.entity.arc.SceneBeanInfo;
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
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.care.saas.ISaasService;
import com.talberel.frame.autonet.mobilecommon2.bean.AnalysisDeviceQrCodeResp;
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindAuthCodeResp;
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindOnlineResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetCombinedAlarmOutStateResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceCameraStatusResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetAlarmOutResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceCameraStatusResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStartResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStopResp;
import com.telberen.client.TelberenClientEnvironment;
import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.additional.device.UnbindApplyAdd;
import com.telberen.client.api.ag.operate.AddAPDevice;
import com.telberen.client.api.ag.operate.DeleteAPDevice;
import com.telberen.client.api.ag.operate.GetAddApResult;
import com.telberen.client.api.ag.operate.ModifyAPDevice;
import com.telberen.client.api.device.ability.AbilityEnableConfig;
import com.telberen.client.api.device.ability.AbilityEnableQuery;
import com.telberen.client.api.device.doorbell.LinkageAdd;
import com.telberen.client.api.device.list.DeviceBasicStatusGetForOpenPlatform;
import com.telberen.client.api.device.list.DeviceDetailsInfoGetByDeviceId;
import com.telberen.client.api.device.manager.DeviceNameModify;
import com.telberen.client.api.device.manager.UserDeviceBind;
import com.telberen.client.api.device.manager.UserDeviceInfoToBindGet;
import com.telberen.client.api.device.time.TimeZoneConfigByDay;
import com.telberen.client.api.device.time.TimeZoneConfigByWeek;
import com.telberen.client.api.things.ap.QueryApUpgradeInfo;
import com.telberen.client.api.things.record.GetLocalRecords;
import com.telberen.client.api.transfer.device.ChannelsSirenStart;
import com.telberen.client.api.transfer.device.ChannelsSirenStop;
import com.telberen.client.api.transfer.device.DHCPConfig;
import com.telberen.client.api.transfer.device.DHCPQuery;
import com.telberen.client.api.transfer.device.RestartDevice;
import com.telberen.client.api.transfer.device.SIMInfoGet;
import com.telberen.client.api.transfer.device.SIMInfoSet;
import com.telberen.client.api.transfer.doorbell.BellMusicConfig;
import com.telberen.client.api.transfer.doorbell.BellMusicQuery;
import com.telberen.client.api.transfer.doorbell.ThirldRingTypeNotify;
import com.telberen.client.api.transfer.wifi.WifiCheckAddrGet;
import com.telberen.client.api.transfer.wifi.WifiClose;
import com.telberen.client.api.transfer.wifi.WifiCurrentConnectionInfo;
import com.telberen.client.api.transfer.wifi.WifiInfos;
import com.telberen.client.api.transfer.wifi.WifiOpen;
import com.telberen.client.api.transfer.wifi.WifiOperate;
import com.telberen.client.api.user.account.GetToken;
import com.telberen.client.api.user.account.Login;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Implements ISaasService for the SaaS platform (platform 100): each call builds its request bean,
 * sends it through CivilClient with the caller's timeout and turns the reply into the care entity.
 * Calls that the SaaS platform does not offer (the alarm hub's users, cards, rooms, parts, scenes
 * and faults, DCloud's gateway paths) throw BusinessException 12002, the platform's "method not
 * supported"; the interface's default methods without a SaaS request keep their defaults. A
 * missing reply throws code 9, as in DCloudService.
 */
@Route(path = "/SaasModule/care_provider/SaasProvider")
public class SassService implements ISaasService {
    /**
     * The device-level ability that the SaaS platform switches the indicator light with; its
     * enable is "on" or "off".
     */
    private static final String BREATHING_LIGHT = "breathingLight";

    /**
     * No per-context setup is done. The client is set up in the initTelberen methods.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * Nothing to release: init keeps no state here, and the CivilClient singleton is left as it
     * is, settings included.
     */
    @Override
    public void unInit() {
    }

    /** The failure of a call that the SaaS platform has no request for: 12002, "method not supported". */
    private static BusinessException noSaasCall(String method) {
        // Example: noSaasCall("addUser") gives code 12002 with the message "The SaaS platform has
        // no addUser call". The exception is returned, not thrown, so each caller writes throw
        // noSaasCall(...) and the compiler sees the method end there.
        return new BusinessException(12002, "The SaaS platform has no " + method + " call");
    }

    @Override
    public void initTelberenDmssClient(String address, String clientType, String account, String sessionId, String huId, String clientVersion, int httpTimeout) {
        // Passes every setting straight to the shared CivilClient; initTelberenCosClient makes the
        // same init call, so whichever of the two runs last sets the client.
        CivilClient.instance().init(address, clientType, account, sessionId, huId, clientVersion, httpTimeout);
    }

    /**
     * Only the SaaS client is set up: the open SDK address and app keys are DCloud's.
     */
    @Override
    public void initTelberenCosClient(String address, String clientType, String account, String sessionId, String huId, String clientVersion, int httpTimeout, String openApiAppId, String openApiAppSecret) {
        // openApiAppId and openApiAppSecret are not passed on; apart from them this is the same
        // call as in initTelberenDmssClient.
        CivilClient.instance().init(address, clientType, account, sessionId, huId, clientVersion, httpTimeout);
    }

    /**
     * The SaaS platform has no long connection of its own; its messages come by push.
     */
    @Override
    public void initLongConn(String address) {
    }

    /**
     * GetToken is sent with no request field filled here. Unlike getTokenAndLogin, the session id
     * in the reply is not stored in CivilClient; that is left to the caller through setSessionId.
     */
    @Override
    public UniLoginInfo getToken(int timeout) throws BusinessException {
        GetToken request = new GetToken();
        GetToken.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        // A reply without data fails as well, because tokenElement2LoginInfo builds the login info
        // from that reply.
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return EntityChangeHelper.tokenElement2LoginInfo(response);
    }

    @Override
    public void setAuth(String userName, String password) {
        CivilClient.instance().setAuth(userName, password);
    }

    /**
     * Host and port change in the shared client, so they apply to every request sent afterwards by
     * any method of this class.
     */
    @Override
    public void setHost(String host, int port) {
        CivilClient.instance().setHost(host, port);
    }

    @Override
    public void setSessionId(String sessionId) {
        CivilClient.instance().setSessionId(sessionId);
    }

    /**
     * Goes to CivilClient's setAuthWithMd5 rather than setAuth; the second argument is handed over
     * as given, with no hashing done here.
     */
    @Override
    public void setAuthMd5(String userName, String passwordMd5) {
        CivilClient.instance().setAuthWithMd5(userName, passwordMd5);
    }

    /**
     * Logs in with the timezone offset, as the platform-101 service does.
     */
    @Override
    public UniUserInfo login(int timeZoneOffset, double longitude, double latitude, int timeout) throws BusinessException {
        // longitude and latitude have no field in Login and are dropped; only the caller's offset
        // is sent, where getTokenAndLogin uses the phone's own offset instead.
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

    /**
     * QR parsing has no SaaS request, so callers get 12002 rather than a null or empty response.
     */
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
        // Only a missing reply fails here; a reply without data still returns true, whereas
        // bellMusicQuery also needs data before it converts.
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
        // The whole response, not only its data, goes to dataElement2RingInfos.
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
        // Unlike userDeviceBind, the reply's data is not read: any non-null reply returns true and
        // no bind result is built.
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    /** The device's status ("online", "offline", ...) as the device list reports it. */
    private String deviceStatus(String deviceId, int timeout) throws BusinessException {
        // Only this one id goes into the request's list, but the reply is a list as well, so the
        // loop below picks the entry whose deviceId matches.
        DeviceBasicStatusGetForOpenPlatform request = new DeviceBasicStatusGetForOpenPlatform();
        request.data.deviceIds.add(deviceId);
        DeviceBasicStatusGetForOpenPlatform.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        // A null reply, data or device list fails with 9 before the search starts.
        if (null == response || null == response.data || null == response.data.devices) {
            throw new BusinessException(9);
        }
        for (DeviceBasicStatusGetForOpenPlatform.ResponseData.DevicesElement device : response.data.devices) {
            if (TextUtils.equals(device.deviceId, deviceId)) {
                // Returns the first matching entry; its status can itself be null, which
                // checkDeviceStatus reads as not online.
                return device.status;
            }
        }
        // A reply with no entry for the asked id also fails with 9, so a status returned here
        // always belongs to that device.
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
        // The match is exact and case-sensitive: "online" gives true, while "Online", "offline" or
        // null give false.
        resp.data.isOnline = "online".equals(deviceStatus(deviceId, timeout));
        // success is set directly; the envelope's other fields keep their defaults.
        resp.success = true;
        return resp;
    }

    /**
     * Shares deviceStatus with checkDeviceStatus but passes the raw status string through for the
     * caller to compare; a device missing from the reply fails with 9.
     */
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
        // As with the other fixed-true calls, the reply's content is not read; only a missing
        // reply throws 9.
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
        // response.data goes to parse2DeviceAddInfo without its own null check;
        // getUnbindDeviceInfo and userDeviceInfoToBindGet check it and throw 9.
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
        // An empty or null channelId asks at device level, where an element holds a single type
        // string; otherwise the channel element holds a list of types, here just the one asked
        // for.
        if (TextUtils.isEmpty(channelId)) {
            AbilityEnableQuery.RequestData.DeviceElement device = new AbilityEnableQuery.RequestData.DeviceElement();
            device.type = enableType;
            request.data.device.add(device);
        } else {
            AbilityEnableQuery.RequestData.ChannelsElement channel = new AbilityEnableQuery.RequestData.ChannelsElement();
            // channelId must be a decimal integer string such as "2"; anything else throws
            // NumberFormatException from parseInt before the request is sent.
            channel.channelId = Integer.parseInt(channelId);
            channel.type.add(enableType);
            request.data.channels.add(channel);
        }
        AbilityEnableQuery.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        // Stays null when neither list has an entry of the asked type, and the result then carries
        // a null status alongside the type.
        String status = null;
        if (response.data.device != null) {
            for (AbilityEnableQuery.ResponseData.DeviceElement device : response.data.device) {
                if (TextUtils.equals(device.type, enableType)) {
                    status = device.enable;
                }
            }
        }
        // Both lists are scanned and a later match overwrites an earlier one, so a channel entry
        // wins over a device entry: if the device list says "off" and a channel detail says "on"
        // for the same type, status ends as "on".
        if (response.data.channels != null) {
            for (AbilityEnableQuery.ResponseData.ChannelsElement channel : response.data.channels) {
                for (AbilityEnableQuery.ResponseData.ChannelsElement.DetailElement detail : channel.detail) {
                    if (TextUtils.equals(detail.type, enableType)) {
                        status = detail.enable;
                    }
                }
            }
        }
        // The reply's API return code string becomes the result code, and success is true for any
        // reply; the third constructor argument is passed as null.
        return new GetDeviceCameraStatusResp(response.getStrApiRetCode(), new GetDeviceCameraStatusResp.DataBean(enableType, status), null, true);
    }

    @Override
    public SetDeviceCameraStatusResp setDeviceCameraStatus(String deviceId, String channelId, String enableType, boolean enable, int timeout) throws BusinessException {
        AbilityEnableConfig request = new AbilityEnableConfig();
        request.data.deviceId = deviceId;
        // The boolean becomes the platform's "on"/"off" strings, the values getDeviceCameraStatus
        // and getSystemLedIndicatorCheck read back.
        String value = enable ? "on" : "off";
        // The same device-or-channel choice as in getDeviceCameraStatus; here the channel element
        // carries a detail element holding both the type and its value.
        if (TextUtils.isEmpty(channelId)) {
            AbilityEnableConfig.RequestData.DeviceElement device = new AbilityEnableConfig.RequestData.DeviceElement();
            device.type = enableType;
            device.enable = value;
            request.data.device.add(device);
        } else {
            AbilityEnableConfig.RequestData.ChannelsElement channel = new AbilityEnableConfig.RequestData.ChannelsElement();
            // A channelId that is not a decimal integer throws NumberFormatException here, before
            // anything is sent.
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
        // Only code and success are filled; the reply's data is not read.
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
        // enable is a string: "true" in any case, or "1", counts as on, so "TRUE" gives true while
        // "yes", "0" or null give false. setArcWiredNetWork writes "true" or "false", which both
        // count.
        info.setDhcpEnable("true".equalsIgnoreCase(response.data.enable) || "1".equals(response.data.enable));
        info.setiPAddress(response.data.ipaddr);
        info.setSubnetMask(response.data.netmask);
        info.setDefaultGateway(response.data.gateway);
        // The platform gives one DNS string, wrapped as a one-item list; an empty or null value
        // gives an empty ArrayList rather than null. The one-item case is an immutable
        // singletonList, so callers cannot add to it.
        info.setDnsServers(TextUtils.isEmpty(response.data.dns) ? new ArrayList<String>() : Collections.singletonList(response.data.dns));
        return info;
    }

    /** UTC time in the platform's request form, yyyyMMddHHmmss. */
    private static String utcRequestTime(long timeMillis) {
        // A new formatter on each call, because SimpleDateFormat keeps internal state and is not
        // thread-safe; Locale.US keeps the digits ASCII whatever the phone's locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        // Formatted in UTC, not the phone's zone: 0 ms gives "19700101000000" and 3,600,000 ms
        // gives "19700101010000" on any phone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timeMillis));
    }

    /**
     * An empty record type is sent as "all". The session id of an earlier page is sent back.
     */
    @Override
    public List<RecordInfo> getDeviceRecordsWithUTC(RecReqParams recReqParams, int timeout) throws BusinessException {
        String source = recReqParams.getRecordEventType();
        // Both null and "" become "all", so an empty type is never sent.
        if (TextUtils.isEmpty(source)) {
            source = "all";
        }
        GetLocalRecords request = new GetLocalRecords();
        // The device id is taken from the params' device serial, and the channel number goes out
        // as its decimal string, so 0 becomes "0".
        request.data.deviceId = recReqParams.getDeviceSn();
        request.data.channelId = String.valueOf(recReqParams.getChannelNum());
        // Start and end are epoch milliseconds from the params, sent as UTC yyyyMMddHHmmss through
        // utcRequestTime.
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
        // The request params go to the converter along with the reply data.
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
        // Shares parse2DeviceAddInfo with userDeviceInfoToBindGet, which sends the same request
        // with product and model fields added.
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
        // The reply's content is not read; any non-null reply returns true.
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
        // The whole response is handed to dataElement2CurWifiInfo, as with this class's other
        // dataElement2 converters.
        return EntityChangeHelper.dataElement2CurWifiInfo(response);
    }

    /**
     * The arguments come in the order of the bind call of the device-add flow: device, code, key,
     * IMEI, longitude, latitude, device user and password. The last two have no field on this
     * platform.
     */
    @Override
    public DeviceBindResult userDeviceBind(String deviceId, String code, String deviceKey, String imeiCode, String longitude, String latitude, String deviceUsername, String devicePassword, String groupId, String siteId, int timeout) throws BusinessException {
        // groupId and siteId are not placed in the request; all other arguments are assigned to
        // fields of the same name.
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
        // The bind result is built from the reply's data by parse2DeviceBindResult, so a reply
        // without data fails with 9 rather than returning an empty result.
        return EntityChangeHelper.parse2DeviceBindResult(response.data);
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
        // A null array and an empty array both send the request with no channels listed.
        if (channelIds != null) {
            for (String channelId : channelIds) {
                request.data.content.channels.add(Integer.parseInt(channelId));
            }
        }
        ChannelsSirenStop.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        // Unlike setDeviceSirenStart, the reply is not converted: only its return code and
        // success=true are set.
        SetDeviceSirenStopResp resp = new SetDeviceSirenStopResp();
        resp.code = response.getStrApiRetCode();
        resp.success = true;
        return resp;
    }

    /**
     * The safe code arrives encrypted and goes out as deviceKey. The site and catalog have no
     * field in the SaaS bind and are not sent; the bind state comes from the reply.
     */
    @Override
    public DeviceBindResult userDeviceBindV2(String deviceId, String deviceName, String code, String deviceUsername, String siteId, String deviceCatalog, String deviceKey, int timeout) throws BusinessException {
        // deviceName is not placed in the request either; only the id, code, user and key go out.
        UserDeviceBind request = new UserDeviceBind();
        request.data.deviceId = deviceId;
        request.data.code = code;
        request.data.deviceUsername = deviceUsername;
        request.data.deviceKey = deviceKey;
        UserDeviceBind.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return EntityChangeHelper.parse2DeviceBindResult(response.data);
    }

    @Override
    public ArcCardBean arcAddNewCard(String deviceId, String devUser, int timeout) throws BusinessException {
        throw noSaasCall("arcAddNewCard");
    }

    /**
     * Device code and client version have no field in the SaaS request and are not sent, nor is
     * the site id.
     */
    @Override
    public DeviceAddInfo userDeviceInfoToBindGet(String deviceId, String productId, String deviceCodeModel, String deviceModelName, String deviceCode, String siteId, String clientVersion, int timeout) throws BusinessException {
        UserDeviceInfoToBindGet request = new UserDeviceInfoToBindGet();
        request.data.deviceId = deviceId;
        // An empty or null productId leaves the bean's own default in place instead of assigning
        // it; the two model fields are assigned as given, empty or null included.
        if (!TextUtils.isEmpty(productId)) {
            request.data.productId = productId;
        }
        request.data.deviceCodeModel = deviceCodeModel;
        request.data.deviceModelName = deviceModelName;
        UserDeviceInfoToBindGet.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return EntityChangeHelper.parse2DeviceAddInfo(response.data);
    }

    /**
     * Any response counts as success.
     */
    @Override
    public boolean restartDevice(String deviceId, int timeout) throws BusinessException {
        RestartDevice request = new RestartDevice();
        request.data.deviceId = deviceId;
        // The reply's content is not read; restart progress is not tracked here.
        RestartDevice.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public String getHeartbeatTime(String deviceId, int timeout) throws BusinessException {
        throw noSaasCall("getHeartbeatTime");
    }

    @Override
    public List<ArcWifiNetWorkBean> getArcWifiNetWork(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        throw noSaasCall("getArcWifiNetWork");
    }

    /**
     * The device's SIM settings (APN, authentication, user, password, dial number).
     */
    @Override
    public ArcSIMNetWorkBean getArcSIMNetWork(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        // devUser and devPassword play no part; only the device id goes into SIMInfoGet.
        SIMInfoGet request = new SIMInfoGet();
        request.data.deviceId = deviceId;
        SIMInfoGet.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return EntityChangeHelper.parse2ArcSIMNetWork(response.data);
    }

    /**
     * The device's wired settings as its DHCP query gives them.
     */
    @Override
    public ArcWiredNetWorkBean getArcWiredNetWork(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        // The same DHCPQuery as getDeviceNetworkInfo, but the conversion is left to
        // parse2ArcWiredNetWork; devUser and devPassword are not used.
        DHCPQuery request = new DHCPQuery();
        request.data.deviceId = deviceId;
        DHCPQuery.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return EntityChangeHelper.parse2ArcWiredNetWork(response.data);
    }

    /**
     * Asks for a token, takes its session for the client, then logs in with the phone's time zone
     * offset. A failNum in the token reply throws 22001 before the login is sent.
     */
    @Override
    public UniUserInfo getTokenAndLogin(int timeout) throws BusinessException {
        // Two round trips in a fixed order, each with the full timeout: token first, then login; a
        // failure in the first means no login is sent.
        GetToken tokenRequest = new GetToken();
        GetToken.Response tokenResponse = CivilClient.instance().requestWithTimeOut(tokenRequest, timeout);
        if (null == tokenResponse || null == tokenResponse.data) {
            throw new BusinessException(9);
        }
        UniLoginInfo loginInfo = EntityChangeHelper.tokenElement2LoginInfo(tokenResponse);
        // The new session id goes into the shared client before the Login request is built and
        // sent, so the login and all later calls of this class carry it until it is replaced.
        CivilClient.instance().setSessionId(loginInfo.getSessionId());

        Login loginRequest = new Login();
        // Uses TimeUtils.getTimeZone(), the phone's offset, where login takes the offset from its
        // caller.
        loginRequest.data.timezoneOffset = TimeUtils.getTimeZone();
        Login.Response loginResponse = CivilClient.instance().requestWithTimeOut(loginRequest, timeout);
        if (null == loginResponse || null == loginResponse.data) {
            throw new BusinessException(9);
        }
        // Both replies feed the result: loginElement2UserInfoHaveToken merges the token login info
        // with the login reply.
        return EntityChangeHelper.loginElement2UserInfoHaveToken(loginInfo, loginResponse);
    }

    @Override
    public String getWifiCheckAddr(int timeout) throws BusinessException {
        WifiCheckAddrGet request = new WifiCheckAddrGet();
        WifiCheckAddrGet.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        // The address string is returned as the reply gives it, so it may be null or empty if the
        // data lacks it.
        return response.data.addr;
    }

    @Override
    public boolean modifyArcUser(DeviceEntity deviceEntity, String userId, String name, String password, String duressPassword, List<String> authList, List<Integer> subSystems, List<String> card, int timeout) throws BusinessException {
        throw noSaasCall("modifyArcUser");
    }

    @Override
    public boolean modifyUser(String deviceId, String devUser, String devPassword, ArcCardBean.UserInfo userInfo, int timeout) throws BusinessException {
        throw noSaasCall("modifyUser");
    }

    @Override
    public boolean newUpdateAreaRoom(String deviceId, String devUser, String devPassword, List<AreaRoomBean> areaList, int timeout) throws BusinessException {
        throw noSaasCall("newUpdateAreaRoom");
    }

    @Override
    public boolean reUpdateWlan(String deviceId, int timeout) throws BusinessException {
        // Unsupported here, as are the device error subscription below and the other hub-only
        // settings.
        throw noSaasCall("reUpdateWlan");
    }

    @Override
    public boolean subscribeDeviceErrorCheck(String deviceCode, String devName, String devPassword, int timeout) throws BusinessException {
        throw noSaasCall("subscribeDeviceErrorCheck");
    }

    /**
     * The daylight-saving times are sent only when both are non-empty.
     */
    @Override
    public boolean timeZoneConfigByDay(String deviceId, String areaIndex, String timeZone, String beginSunTime, String endSunTime, int timeout) throws BusinessException {
        TimeZoneConfigByDay request = new TimeZoneConfigByDay();
        request.data.deviceId = deviceId;
        request.data.areaIndex = areaIndex;
        request.data.timeZone = timeZone;
        // Example: begin "x" with end "" sends neither time, so the device gets only the area
        // index and zone; the week variant below assigns both as given, empty or not.
        if (!TextUtils.isEmpty(beginSunTime) && !TextUtils.isEmpty(endSunTime)) {
            request.data.beginSunTime = beginSunTime;
            request.data.endSunTime = endSunTime;
        }
        TimeZoneConfigByDay.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean timeZoneConfigByWeek(String deviceId, String areaIndex, String timeZone, String beginSunTime, String endSunTime, int timeout) throws BusinessException {
        TimeZoneConfigByWeek request = new TimeZoneConfigByWeek();
        request.data.deviceId = deviceId;
        request.data.areaIndex = areaIndex;
        request.data.timeZone = timeZone;
        request.data.beginSunTime = beginSunTime;
        request.data.endSunTime = endSunTime;
        TimeZoneConfigByWeek.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean arcAddNewCardBindUser(DeviceEntity deviceEntity, String userId, List<String> card, String group, int timeout) throws BusinessException {
        throw noSaasCall("arcAddNewCardBindUser");
    }

    @Override
    public boolean setArcCaptureInfo(String deviceId, String devUser, String devPassword, String sn, ArcPartInfo arcPartInfoBean, int timeout) throws BusinessException {
        throw noSaasCall("setArcCaptureInfo");
    }

    @Override
    public AlarmBoxFaultBean getFaultDetCfg(String deviceId, int timeout) throws BusinessException {
        throw noSaasCall("getFaultDetCfg");
    }

    @Override
    public int manualTestResult(String deviceId, String devUser, String devPassword, int channel, int testId, int timeout) throws BusinessException {
        throw noSaasCall("manualTestResult");
    }

    @Override
    public ArcManuTestBean manualTest(String deviceId, String devUser, String devPassword, int channel, int timeout) throws BusinessException {
        throw noSaasCall("manualTest");
    }

    @Override
    public boolean updateFaultDetCfg(String deviceId, String faultCfgCatalog, Boolean enable, Integer delayTime, int timeout) throws BusinessException {
        throw noSaasCall("updateFaultDetCfg");
    }

    @Override
    public boolean updateSensorType(String deviceId, String devUser, String devPassword, String sn, String arcSensorType, int timeout) throws BusinessException {
        throw noSaasCall("updateSensorType");
    }

    @Override
    public boolean updateVolume(String deviceId, String devUser, String devPassword, String sn, int arcVolume, int timeout) throws BusinessException {
        throw noSaasCall("updateVolume");
    }

    @Override
    public boolean updateAlarmType(String deviceId, String devUser, String devPassword, String sn, String alarmType, String partType, int timeout) throws BusinessException {
        throw noSaasCall("updateAlarmType");
    }

    @Override
    public boolean updateExternalInput(String deviceId, String devUser, String devPassword, String sn, ArcExternalInputBean externalInputBean, String masterType, boolean needMatchWgStyle, int timeout) throws BusinessException {
        throw noSaasCall("updateExternalInput");
    }

    @Override
    public boolean updateInputType(String deviceId, String devUser, String devPassword, String sn, String arcInputType, int timeout) throws BusinessException {
        throw noSaasCall("updateInputType");
    }

    @Override
    public boolean updateLedBrightness(String deviceId, String devUser, String devPassword, String sn, int brightLev, int timeout) throws BusinessException {
        throw noSaasCall("updateLedBrightness");
    }

    @Override
    public boolean updateOperationMode(String deviceId, String devUser, String devPassword, String sn, String model, int timeout) throws BusinessException {
        throw noSaasCall("updateOperationMode");
    }

    @Override
    public boolean updateSubSystems(String deviceId, String devUser, String devPassword, String sn, int arcSubSystemList, int timeout) throws BusinessException {
        throw noSaasCall("updateSubSystems");
    }

    @Override
    public boolean updateSubSystems(String deviceId, String devUser, String devPassword, String sn, List<Integer> lists, int timeout) throws BusinessException {
        throw noSaasCall("updateSubSystems");
    }

    @Override
    public boolean subscriptionOperation(String userId, String deviceId, String deviceMessageSwitch, String channelMessageSwitch, String messageSwitch, String openApiMsgSwitch, String channelId, Map<String, List<Integer>> eventTypeInfo, Map<Integer, List<String>> categoryList, int firstInvoke, String operationType, int timeout) throws BusinessException {
        // Message subscriptions have no SaaS request either; none of the switches or maps are
        // read.
        throw noSaasCall("subscriptionOperation");
    }

    @Override
    public SceneBeanInfo getSceneDetails(String deviceId, String devUser, String devPassword, String sn, int alarmMode, int timeout) throws BusinessException {
        throw noSaasCall("getSceneDetails");
    }

    @Override
    public String getSnapPicTestResult(String deviceId, int channel, String sn, int timeout) throws BusinessException {
        throw noSaasCall("getSnapPicTestResult");
    }

    @Override
    public boolean updateDoorExternalInput(String deviceId, String devUser, String devPassword, String sn, ArcPartInfo arcPartInfo, ArcExternalInputBean externalInputBean, int timeout, String category) throws BusinessException {
        throw noSaasCall("updateDoorExternalInput");
    }

    @Override
    public boolean setHeartbeatTime(String deviceId, String heartbeatTime, int timeout) throws BusinessException {
        throw noSaasCall("setHeartbeatTime");
    }

    /**
     * An empty channelId leaves the field unset, which renames the device itself. Any response
     * counts as success.
     */
    @Override
    public boolean modifyDeviceName(String deviceId, String channelId, String name, int timeout) throws BusinessException {
        DeviceNameModify request = new DeviceNameModify();
        request.data.deviceId = deviceId;
        if (!TextUtils.isEmpty(channelId)) {
            request.data.channelId = channelId;
        }
        request.data.name = name;
        DeviceNameModify.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Switches the device's indicator light, its device-level "breathingLight" ability, "on" or
     * "off". Any response counts as success.
     */
    @Override
    public boolean setSystemLedIndicator(String deviceId, String devUser, String devPassword, boolean enable, int timeout) throws BusinessException {
        AbilityEnableConfig request = new AbilityEnableConfig();
        request.data.deviceId = deviceId;
        // devUser and devPassword are not used; the light is set through the same device-level
        // AbilityEnableConfig element that setDeviceCameraStatus builds when channelId is empty.
        AbilityEnableConfig.RequestData.DeviceElement element = new AbilityEnableConfig.RequestData.DeviceElement();
        element.type = BREATHING_LIGHT;
        element.enable = enable ? "on" : "off";
        request.data.device.add(element);
        AbilityEnableConfig.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean updateLockConditions(String deviceId, String devUser, String devPassword, String sn, int lockTimes, int lockTime, boolean openLock, int timeout) throws BusinessException {
        throw noSaasCall("updateLockConditions");
    }

    @Override
    public boolean getPriority(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        throw noSaasCall("getPriority");
    }

    /**
     * Reads the device's "breathingLight" ability; "on" (any case) is true. A reply without data
     * or without that ability reads as false.
     */
    @Override
    public boolean getSystemLedIndicatorCheck(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        AbilityEnableQuery request = new AbilityEnableQuery();
        request.data.deviceId = deviceId;
        AbilityEnableQuery.RequestData.DeviceElement element = new AbilityEnableQuery.RequestData.DeviceElement();
        element.type = BREATHING_LIGHT;
        request.data.device.add(element);
        AbilityEnableQuery.Response response = CivilClient.instance().requestWithTimeOut(request, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        if (response.data != null && response.data.device != null) {
            for (AbilityEnableQuery.ResponseData.DeviceElement ability : response.data.device) {
                if (BREATHING_LIGHT.equals(ability.type)) {
                    // Stops at the first breathingLight entry, so a later duplicate is ignored,
                    // whereas getDeviceCameraStatus keeps the last match.
                    return "on".equalsIgnoreCase(ability.enable);
                }
            }
        }
        return false;
    }

    @Override
    public boolean setPriority(String deviceId, String devUser, String devPassword, boolean enable, int timeout) throws BusinessException {
        throw noSaasCall("setPriority");
    }

    @Override
    public boolean getSystemIntegrityCheck(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        throw noSaasCall("getSystemIntegrityCheck");
    }

    /**
     * Sends through CivilClient with the caller's timeout; no reply throws code 9, as in
     * DCloudService.
     */
    private static <T extends TelberenResponse> T send(TelberenRequest request, int timeout) throws BusinessException {
        // T is chosen by the assignment at each call site, so callers get their own Response type,
        // such as WifiInfos.Response, without writing a cast.
        T response = CivilClient.instance().requestWithTimeOut(request, timeout);
        // Only a null reply fails here; checking data is left to each caller, since several calls
        // read nothing from the reply.
        if (null == response) {
            throw new BusinessException(9);
        }
        return response;
    }

    @Override
    public boolean getAttenuationCheck(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        throw noSaasCall("getAttenuationCheck");
    }

    /**
     * The device's wifi switch comes with its wifi list.
     */
    @Override
    public boolean getWifiNetEnable(String deviceId, int timeout) throws BusinessException {
        WifiInfos request = new WifiInfos();
        request.data.deviceId = deviceId;
        // send has already thrown 9 for a missing reply; the check below covers a reply without
        // data.
        WifiInfos.Response response = send(request, timeout);
        if (null == response.data) {
            throw new BusinessException(9);
        }
        // Boolean.parseBoolean gives true only for "true" in any case; "1", "on" or null give
        // false, unlike getDeviceNetworkInfo, which also accepts "1".
        return Boolean.parseBoolean(response.data.enable);
    }

    @Override
    public LinkWarnBean getProtectLinkWaring(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        throw noSaasCall("getProtectLinkWaring");
    }

    /**
     * The added part's info, as platform 101 gives it in one reply: whether the hub has the part,
     * its enable, version and state (GetAddApResult), then, for a part that is there, the upgrade
     * on offer (QueryApUpgradeInfo).
     */
    @Override
    public ArcPartUpgrade getAddApInfo(String deviceId, String sn, int timeout) throws BusinessException {
        GetAddApResult addRequest = new GetAddApResult();
        addRequest.data.deviceId = deviceId;
        addRequest.data.apId = sn;
        // sn is sent as the AP id, the same key that addAp used when pairing the part.
        GetAddApResult.Response addResponse = send(addRequest, timeout);
        if (null == addResponse.data) {
            throw new BusinessException(9);
        }
        QueryApUpgradeInfo.ResponseData upgradeData = null;
        // The upgrade query is skipped when the hub does not have the part, and the converter then
        // receives null for upgradeData.
        if (addResponse.data.isExist) {
            QueryApUpgradeInfo request = new QueryApUpgradeInfo();
            request.data.deviceId = deviceId;
            request.data.apId = sn;
            // The second request gets the same timeout value as the first, not whatever remains of
            // it.
            QueryApUpgradeInfo.Response response = send(request, timeout);
            if (null == response.data) {
                throw new BusinessException(9);
            }
            upgradeData = response.data;
        }
        return EntityChangeHelper.parse2ArcPartUpgrade(addResponse.data, upgradeData);
    }

    @Override
    public boolean updateProtectLickWarning(String deviceId, String devUser, String devPassword, boolean inAlarm, boolean alwaysAlarm, int timeout) throws BusinessException {
        throw noSaasCall("updateProtectLickWarning");
    }

    @Override
    public boolean setAttenuationCheck(String deviceId, String devUser, String devPassword, boolean attenuationMode, int timeout) throws BusinessException {
        throw noSaasCall("setAttenuationCheck");
    }

    @Override
    public boolean setWifiNetEnable(String deviceId, boolean wifiEnable, String devUser, String devPassword, int timeout) throws BusinessException {
        // WifiOpen and WifiClose are separate requests carrying only the device id; their replies
        // are not read, and devUser and devPassword are unused.
        if (wifiEnable) {
            WifiOpen request = new WifiOpen();
            request.data.deviceId = deviceId;
            send(request, timeout);
        } else {
            WifiClose request = new WifiClose();
            request.data.deviceId = deviceId;
            send(request, timeout);
        }
        return true;
    }

    /**
     * The platform takes channel numbers; an id that is not a number throws 12001 (bad parameter
     * format) before anything is sent.
     */
    @Override
    public SetDeviceSirenStartResp setDeviceSirenStart(String deviceId, String[] channelIds, String clientLocalTime, int timeout) throws BusinessException {
        ChannelsSirenStart request = new ChannelsSirenStart();
        request.data.deviceId = deviceId;
        request.data.content.clientLocalTime = clientLocalTime;
        // Example: {"1","3"} sends channels [1, 3]; {"1","x"} throws 12001 at "x", so no request
        // goes out even though "1" parsed.
        for (String channelId : channelIds) {
            try {
                request.data.content.channels.add(Integer.parseInt(channelId));
            } catch (NumberFormatException e) {
                // The NumberFormatException is kept as the cause of the BusinessException.
                throw new BusinessException(12001, e);
            }
        }
        ChannelsSirenStart.Response response = send(request, timeout);
        // Unlike setDeviceSirenStop, the reply goes through parse2SirenStartResp, and its data is
        // not null-checked here.
        return EntityChangeHelper.parse2SirenStartResp(response);
    }

    @Override
    public void setCosAuth(String cosAuth) {
        CivilClient.instance().setCosAuth(cosAuth);
    }

    /**
     * CivilClient signs through TelberenClientEnvironment, so the key and version go there.
     */
    @Override
    public void initCosSignKey(String signKey, String cosReqVer) {
        TelberenClientEnvironment.setCosSignKey(signKey);
        TelberenClientEnvironment.setCosRequestVersion(cosReqVer);
    }

    @Override
    public boolean setSystemIntegrityCheck(String deviceId, String devUser, String devPassword, boolean enable, int timeout) throws BusinessException {
        throw noSaasCall("setSystemIntegrityCheck");
    }

    @Override
    public List<ArcSIAProtocolBean> getSIAProtocol(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        throw noSaasCall("getSIAProtocol");
    }

    @Override
    public boolean setTemperatureAlarm(String deviceId, String devUser, String devPassword, String sn, ArcPartInfo arcPartInfo, int timeout) throws BusinessException {
        throw noSaasCall("setTemperatureAlarm");
    }

    @Override
    public boolean setBlockState(String deviceId, String devUser, String devPassword, String sn, int blockState, int timeout) throws BusinessException {
        throw noSaasCall("setBlockState");
    }

    @Override
    public boolean setSIAProtocol(String deviceId, String devUser, String devPassword, List<ArcSIAProtocolBean> list, int timeout) throws BusinessException {
        throw noSaasCall("setSIAProtocol");
    }

    @Override
    public int createNewAreaRoom(String deviceId, String devUser, String devPassword, String roomName, int timeout) throws BusinessException {
        throw noSaasCall("createNewAreaRoom");
    }

    @Override
    public boolean deleteAreaRoom(String deviceId, String devUser, String devPassword, int roomId, int timeout) throws BusinessException {
        throw noSaasCall("deleteAreaRoom");
    }

    @Override
    public boolean modifyDeviceNameBackup(String deviceId, String name, String channelId, int timeout) throws BusinessException {
        DeviceNameModify request = new DeviceNameModify();
        request.data.deviceId = deviceId;
        request.data.name = name;
        // channelId is assigned as given, empty or null included, whereas modifyDeviceName leaves
        // it unset when it is empty.
        request.data.channelId = channelId;
        send(request, timeout);
        return true;
    }

    /**
     * The hub's part is an AP of the gateway on this platform; sn is its apId.
     */
    @Override
    public boolean modifyArcPartName(String deviceId, String devUser, String devPassword, String sn, String name, int timeout) throws BusinessException {
        ModifyAPDevice request = new ModifyAPDevice();
        request.data.deviceId = deviceId;
        request.data.apId = sn;
        request.data.apName = name;
        send(request, timeout);
        return true;
    }

    @Override
    public boolean thirdRingTypeNotify(String deviceId, int type, int timeout) throws BusinessException {
        ThirldRingTypeNotify request = new ThirldRingTypeNotify();
        request.data.deviceId = deviceId;
        // type is passed through as the caller's int, with no range check here.
        request.data.content.type = type;
        send(request, timeout);
        return true;
    }

    @Override
    public boolean updateAlarmButton(String deviceId, String devUser, String devPassword, String sn, List<ButtonElement> buttonListInfo, int timeout) throws BusinessException {
        throw noSaasCall("updateAlarmButton");
    }

    @Override
    public boolean updateAntiMispress(String deviceId, String devUser, String devPassword, String sn, int antiMispress, int timeout) throws BusinessException {
        throw noSaasCall("updateAntiMispress");
    }

    @Override
    public boolean updateCardEnable(String deviceId, String devUser, String devPassword, String sn, boolean cardEnable, int timeout) throws BusinessException {
        throw noSaasCall("updateCardEnable");
    }

    @Override
    public boolean updateCryptEnable(String deviceId, String devUser, String devPassword, String sn, int cryptEnable, int timeout) throws BusinessException {
        throw noSaasCall("updateCryptEnable");
    }

    @Override
    public boolean updateExternalTamper(String deviceId, String devUser, String devPassword, String sn, boolean enable, String externalSensorType, int timeout) throws BusinessException {
        throw noSaasCall("updateExternalTamper");
    }

    @Override
    public boolean updateGlassBreakExternalInput(String deviceId, String devUser, String devPassword, String sn, ArcPartInfo arcPartInfo, int timeout, String category, String deviceType) throws BusinessException {
        throw noSaasCall("updateGlassBreakExternalInput");
    }

    @Override
    public boolean updateLedBrightLevel(String deviceId, String devUser, String devPassword, String sn, int ledBrightLevel, int timeout) throws BusinessException {
        throw noSaasCall("updateLedBrightLevel");
    }

    @Override
    public boolean updateSingleExternalInput(String deviceId, String devUser, String devPassword, String sn, ArcPartInfo arcPartInfo, ArcExternalInputBean externalInputBean, boolean needMatchWgStyle, int timeout) throws BusinessException {
        throw noSaasCall("updateSingleExternalInput");
    }

    /**
     * Image upload has no SaaS request; neither the device id nor the picture is read.
     */
    @Override
    public UploadImageBean uploadImage(String deviceId, String pic, int timeout) throws BusinessException {
        throw noSaasCall("uploadImage");
    }

    /**
     * operation is the link action the callers pass ("connect").
     */
    @Override
    public boolean wifiOperate(String deviceId, String ssid, String bssid, String operation, String password, int timeout) throws BusinessException {
        WifiOperate request = new WifiOperate();
        request.data.deviceId = deviceId;
        // SSID and BSSID are both sent alongside the password; the reply is not read and any reply
        // returns true.
        request.data.content.SSID = ssid;
        request.data.content.BSSID = bssid;
        request.data.content.link = operation;
        request.data.content.password = password;
        send(request, timeout);
        return true;
    }

    @Override
    public boolean wifiTest(String deviceId, String devUser, String devPassword, String sn, int wifiTest, int timeout) throws BusinessException {
        throw noSaasCall("wifiTest");
    }

    @Override
    public WifiConfig wifiInfos(String deviceId, int timeout) throws BusinessException {
        WifiInfos request = new WifiInfos();
        request.data.deviceId = deviceId;
        WifiInfos.Response response = send(request, timeout);
        if (null == response.data) {
            throw new BusinessException(9);
        }
        // Shares WifiInfos with getWifiNetEnable; here the whole response is converted into the
        // wifi config.
        return EntityChangeHelper.dataElement2WifiInfos(response);
    }

    @Override
    public boolean clearElectricEnergy(String deviceId, String devUser, String devPassword, String sn, int timeout) throws BusinessException {
        throw noSaasCall("clearElectricEnergy");
    }

    /**
     * Emergency alarms on the hub are unsupported like its other part calls, so 12002 comes back
     * before anything is sent.
     */
    @Override
    public boolean emergencyAlarm(String deviceId, String devUser, String devPassword, String name, int timeout) throws BusinessException {
        throw noSaasCall("emergencyAlarm");
    }

    /**
     * Polled while a part is being added: true once the gateway reports the AP.
     */
    @Override
    public Boolean getArcPartAddStatus(String deviceId, String sn, int timeout) throws BusinessException {
        // The same GetAddApResult as the first step of getAddApInfo, without the upgrade query, so
        // each poll costs one request.
        GetAddApResult request = new GetAddApResult();
        request.data.deviceId = deviceId;
        request.data.apId = sn;
        GetAddApResult.Response response = send(request, timeout);
        if (null == response.data) {
            throw new BusinessException(9);
        }
        return response.data.isExist;
    }

    /**
     * The platform keeps one SIM setting a device: the first of the bean's SIM cards that is set
     * goes out.
     */
    @Override
    public boolean setArcSIMNetWork(String deviceId, String devUser, String devPassword, ArcSIMNetWorkBean arcSIMNetWorkBean, int timeout) throws BusinessException {
        ArcSIMNetWorkBean.ArcSIMBean sim = arcSIMNetWorkBean.getSim1Bean();
        if (sim == null) {
            // The order of preference is sim1, then sim2, then sim3, then the plain SIM bean; for
            // example, with sim1 null and sim2 set, sim2 is sent even if sim3 is set too.
            sim = arcSIMNetWorkBean.getSim2Bean() != null ? arcSIMNetWorkBean.getSim2Bean() : arcSIMNetWorkBean.getSim3Bean();
        }
        if (sim == null) {
            sim = arcSIMNetWorkBean.getSimBean();
        }
        if (sim == null) {
            // With no SIM setting at all, nothing is sent and 12001 is thrown.
            throw new BusinessException(12001, "no SIM setting");
        }
        SIMInfoSet request = new SIMInfoSet();
        request.data.deviceId = deviceId;
        // Dial number, APN, user name, password and auth mode map one to one onto SIMInfoSet's
        // content fields; devUser and devPassword are unused.
        request.data.content.number = sim.getDailNumber();
        request.data.content.apn = sim.getApn();
        request.data.content.userName = sim.getUserName();
        request.data.content.userPW = sim.getPassword();
        request.data.content.authMode = sim.getAuthMode();
        send(request, timeout);
        return true;
    }

    @Override
    public boolean setArcWifiInfo(String deviceId, String devUser, String devPassword, String sn, ArcPartInfo arcPartInfo, int timeout) throws BusinessException {
        throw noSaasCall("setArcWifiInfo");
    }

    /**
     * Sets the hub's wired network through its DHCP config, the request that getArcWiredNetWork
     * reads back: enable "true" or "false"; the static address, mask, gateway and first DNS server
     * are sent only when DHCP is off. The MAC address has no field.
     */
    @Override
    public boolean setArcWiredNetWork(String deviceId, String devUser, String devPassword, ArcWiredNetWorkBean arcWiredNetWorkBean, int timeout) throws BusinessException {
        DHCPConfig request = new DHCPConfig();
        request.data.deviceId = deviceId;
        boolean dhcpEnable = arcWiredNetWorkBean.isDhcpEnable();
        // String.valueOf gives "true" or "false", which getDeviceNetworkInfo reads back as on or
        // off.
        request.data.content.enable = String.valueOf(dhcpEnable);
        if (!dhcpEnable) {
            request.data.content.ipaddr = arcWiredNetWorkBean.getIpAddress();
            request.data.content.netmask = arcWiredNetWorkBean.getSubnetMask();
            request.data.content.gateway = arcWiredNetWorkBean.getDefaultGateway();
            List<String> dnsServers = arcWiredNetWorkBean.getDnsServers();
            // An empty or null DNS list leaves dns unset; servers after the first are dropped, so
            // [a, b] sends only a.
            if (dnsServers != null && !dnsServers.isEmpty()) {
                request.data.content.dns = dnsServers.get(0);
            }
        }
        send(request, timeout);
        return true;
    }

    @Override
    public List<ArcDeviceInfo> getArcDeviceInfoListWithGatewayParts(List<ArcDeviceReq> deviceReqList, int timeout) throws BusinessException {
        throw noSaasCall("getArcDeviceInfoListWithGatewayParts");
    }

    /**
     * The platform adds the AP by its serial, type and model; name, room and identification are
     * not part of its call.
     */
    @Override
    public boolean setNewWGStartPair(String deviceId, String devUser, String devPassword, String sn, String type, String senseMethod, String model, AreaRoomBean area, String deviceName, String deviceIdentification, int timeout) throws BusinessException {
        // senseMethod, area, deviceName and deviceIdentification are dropped; the pairing goes
        // through the same addAp as setWGStartPair.
        return addAp(deviceId, sn, type, model, timeout);
    }

    @Override
    public boolean setWGCancelPair(String deviceId, String devUser, String devPassword, String sn, int timeout) throws BusinessException {
        // Cancelling deletes the AP by its serial, the same apId that addAp registered; any reply
        // returns true.
        DeleteAPDevice request = new DeleteAPDevice();
        request.data.deviceId = deviceId;
        request.data.apId = sn;
        send(request, timeout);
        return true;
    }

    @Override
    public boolean setWGStartPair(String deviceId, String deviceName, String devUser, String devPassword, String sn, String type, String senseMethod, String model, int timeout) throws BusinessException {
        // deviceName, senseMethod and the device credentials are not sent.
        return addAp(deviceId, sn, type, model, timeout);
    }

    /**
     * Shared by both pairing calls: fills AddAPDevice with the gateway's device id, the part
     * serial as apId, and the part's type and model, then returns true for any reply; whether the
     * part arrived is read later through getArcPartAddStatus.
     */
    private static boolean addAp(String deviceId, String sn, String type, String model, int timeout) throws BusinessException {
        AddAPDevice request = new AddAPDevice();
        request.data.deviceId = deviceId;
        request.data.apId = sn;
        request.data.apType = type;
        request.data.apModel = model;
        send(request, timeout);
        return true;
    }
}
