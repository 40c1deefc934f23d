/*
 * Static converters that each take one DCloud reply, or a piece of one, and build a new app entity
 * from it; no state is kept between calls except a shared Gson instance. Most methods copy fields
 * one by one, renaming or converting them on the way: booleans become 1/0, numeric strings become
 * ints, and ability lists lose their brackets. Some methods instead round-trip the reply through
 * JSON with copy, so only fields whose serialised names match are filled. Empty-input handling
 * differs by method, so callers should check each method before passing null.
 */
package com.mm.android.sassmodule;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorreno.opensdk.api.bean.BindDeviceInfo;
import com.lorreno.opensdk.api.bean.CurrentDeviceWifi;
import com.lorreno.opensdk.api.bean.ListDoorbellMusic;
import com.lorreno.opensdk.api.bean.QueryLocalRecordsByUtcTime;
import com.lorreno.opensdk.api.bean.WifiAround;
import com.mm.android.care.common.entity.ArcWifiConnectResult;
import com.mm.android.care.common.entity.GreyReleaseBean;
import com.mm.android.care.common.entity.HelperSearchResultWrap;
import com.mm.android.care.common.entity.RecReqParams;
import com.mm.android.care.common.entity.RecordInfo;
import com.mm.android.care.common.entity.alarmbox.AlarmBoxFaultBean;
import com.mm.android.care.common.entity.alarmbox.ArcSIAProtocolBean;
import com.mm.android.care.common.entity.alarmbox.LinkWarnBean;
import com.mm.android.care.common.entity.arc.ArcCardBean;
import com.mm.android.care.common.entity.arc.ArcDeviceInfo;
import com.mm.android.care.common.entity.arc.ArcPartUpgrade;
import com.mm.android.care.common.entity.arc.ArcSIMNetWorkBean;
import com.mm.android.care.common.entity.arc.ArcUserBean;
import com.mm.android.care.common.entity.arc.ArcWiredNetWorkBean;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.arc.SceneBeanInfo;
import com.mm.android.care.common.entity.arc.SceneListBean;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.deviceadd.DeviceAddInfo;
import com.mm.android.care.common.entity.doorbell.RingsInfo;
import com.mm.android.care.common.entity.user.UniAccountUniversalInfo;
import com.mm.android.care.common.entity.user.UniUserInfo;
import com.mm.android.care.common.entity.user.UploadImageBean;
import com.mm.android.care.common.entity.wifi.CurWifiInfo;
import com.mm.android.care.common.entity.wifi.ScanWifiInfoElement;
import com.mm.android.care.common.entity.wifi.WifiConfig;
import com.mm.android.care.common.entity.wifi.WifiInfo;
import com.talberel.frame.autonet.mobilecommon2.bean.GetAllAreaRoomInfoResp;
import com.talberel.frame.autonet.mobilecommon2.bean.QueryUnBindDeviceInfoResp;
import com.telberen.client.api.dclouddms.alarmgateway.GetCellular;
import com.telberen.client.api.dclouddms.alarmgateway.GetSIAAlarmCenter;
import com.telberen.client.api.dclouddms.alarmgateway.GetSceneModeAvailableState;
import com.telberen.client.api.dclouddms.alarmgateway.GetSceneModeDetails;
import com.telberen.client.api.dclouddms.alarmgateway.GetSceneModeList;
import com.telberen.client.api.dclouddms.alarmgateway.GetWiredNetwork;
import com.telberen.client.api.dclouddms.alarmgatewayview.AddCard;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetAddApInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetCardInfoAll;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetChassisIntrusion;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetListInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetUserInfoAll;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetWifiConnectResult;
import com.telberen.client.api.dclouddms.alarmgatewayview.ScanWifi;
import com.telberen.client.api.dclouduser.account.GetTokenAndLogin;
import com.telberen.client.api.dclouduser.account.Login;
import com.telberen.client.api.dclouduser.help.GetKeywordQueryNum;
import com.telberen.client.api.dclouduser.info.GetUnbindDeviceInfo;
import com.telberen.client.api.dclouduser.info.UploadImage;
import com.telberen.client.api.dclouduser.oms.GreyList;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the replies of the DCloud requests that DCloudService sends into the app's entities. A
 * reply whose fields carry the entity's own names is copied field by field through Gson.
 */
public class DCloudEntityChangeHelper {

    /**
     * One Gson instance is reused by every copy call.
     */
    private static final Gson GSON = new Gson();

    /** The same-named fields of src copied into a new T. */
    private static <T> T copy(Object src, Class<T> type) {
        // Serialises src to JSON and reads it back as the target type. Fields whose names have no
        // match in the other type are left at their defaults.
        return GSON.fromJson(GSON.toJson(src), type);
    }

    /** "[A,B]" becomes "A,B": the brackets of an ability list are dropped. */
    private static String ability(String raw) {
        // Every square bracket is removed wherever it appears, so "[[A]]" also becomes "A"; null
        // or empty input gives "".
        return TextUtils.isEmpty(raw) ? "" : raw.replaceAll("[\\[\\]]", "");
    }

    /**
     * "12" gives 12. Null, empty, non-numeric ("12a") or out-of-range ("99999999999") input gives
     * 0, with the parse error only printed.
     */
    private static int toInt(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static UniUserInfo loginElement2UserInfo(Login.Response response) {
        Login.ResponseData data = response.data;
        UniUserInfo userInfo = new UniUserInfo();
        // Starts as 0; it changes only when third-party accounts are present.
        userInfo.setUserType(0);
        userInfo.setUserId(data.userId);
        userInfo.setPhone(data.phone);
        userInfo.setAreaCode(data.areaCode);
        userInfo.setEntryUrl(data.entryUrl);
        userInfo.setCountry(data.country);
        userInfo.setEmail(data.email);
        userInfo.setNickName(data.nickname);
        userInfo.setConfig(data.config);
        userInfo.setOpenUserId(data.openUserId);
        userInfo.setOpenUserToken(data.openUserToken);
        UniUserInfo.UserIcon userIcon = new UniUserInfo.UserIcon();
        userIcon.avatarUrl = data.avatarUrl;
        userIcon.avatarMD5 = data.avatarMD5;
        userInfo.setUserIcon(userIcon);
        // Third-party accounts: WeChat gives user type 2, any other 1.
        for (Login.ResponseData.ThirdAccountsElement account : data.thirdAccounts) {
            if (TextUtils.equals(account.type, UniAccountUniversalInfo.ThirdAccountType.Weixin.type)) {
                userInfo.setWeixinName(account.nickname);
                userInfo.setUserType(2);
            } else {
                userInfo.setFacebookName(account.nickname);
                userInfo.setUserType(1);
            }
        }
        return userInfo;
    }

    /**
     * The login of a token reply: a non-empty failNum is a failed login (code 22001 with failNum
     * as its message); else the user of loginInfo with the reply's token, session and user name.
     */
    public static UniUserInfo loginElement2UserInfoHaveToken(GetTokenAndLogin.Response response)
            throws com.mm.android.care.common.exception.BusinessException {
        // The failNum check comes first, so a failed login never builds a user.
        GetTokenAndLogin.ResponseData data = response.data;
        if (!TextUtils.isEmpty(data.failNum)) {
            throw new com.mm.android.care.common.exception.BusinessException(22001, data.failNum);
        }
        UniUserInfo userInfo = new UniUserInfo();
        GetTokenAndLogin.ResponseData.LoginInfo info = data.loginInfo;
        if (info != null) {
            Login.Response login = new Login.Response();
            // The login info is copied into a plain login reply so that loginElement2UserInfo can
            // fill it the same way.
            login.data = copy(info, Login.ResponseData.class);
            // This replaces userInfo, so the token, session and user name below must be set after
            // it or they would be lost.
            userInfo = loginElement2UserInfo(login);
        }
        // When loginInfo is missing, these three fields are the only ones set on an otherwise
        // empty user.
        userInfo.setUsername(data.username);
        userInfo.setSessionId(data.sessionId);
        userInfo.setToken(data.token);
        return userInfo;
    }

    /** The alarm hubs of a device tree page, one entity per device. */
    public static List<DeviceEntity> parseDeviceAppTreeResponse(DeviceAppTreePro.ResponseData data) {
        List<DeviceEntity> list = new ArrayList<>();
        for (DeviceAppTreePro.ResponseData.CosDevice device : data.pageData) {
            DeviceEntity entity = new DeviceEntity();
            entity.setSN(device.deviceId);
            entity.setDeviceName(device.deviceName);
            entity.setDeviceModel(device.deviceModel);
            entity.setAbility(ability(device.devAbility));
            entity.setCatalog(device.deviceCatalog);
            // The same catalog value goes into both the catalog and the device catalog fields.
            entity.setDeviceCatalog(device.deviceCatalog);
            entity.setDeviceVersion(device.version);
            // The boolean is stored as 1 or 0.
            entity.setCanBeUpgrade(device.canBeUpgrade ? 1 : 0);
            entity.setDevPlatform(device.platForm);
            entity.setDevSource(device.devSource);
            // 0 online, 2 offline, 6 under maintenance.
            entity.setStatus(device.status);
            // Only status 0 gives "true"; offline (2) and maintenance (6) both give "false".
            entity.setIsOnline(String.valueOf(device.status == 0));
            // Without a channel list the channel count and names are left untouched rather than
            // set to zero.
            if (device.channels != null) {
                List<String> names = new ArrayList<>();
                for (DeviceAppTreePro.ResponseData.CosDevice.CosChannel channel : device.channels) {
                    names.add(channel.channelName);
                }
                entity.setChannelCount(device.channels.size());
                entity.setChannelNames(names);
            }
            list.add(entity);
        }
        return list;
    }

    /**
     * Null input gives an empty list.
     */
    public static List<ArcDeviceInfo> dataElement2ArcDeviceInfos(List<GetListInfo.ResponseData.ResultsElement> dataList) {
        List<ArcDeviceInfo> arcDeviceInfoList = new ArrayList<>();
        // Each result becomes one ArcDeviceInfo in the same order, carrying its power, tamper and
        // link-state fields.
        if (null != dataList) {
            for (GetListInfo.ResponseData.ResultsElement resultsElement : dataList) {
                ArcDeviceInfo bean = new ArcDeviceInfo();
                bean.setDeviceId(resultsElement.deviceId);
                bean.setName(resultsElement.name);
                bean.setBatteryPercent(resultsElement.batteryPercent);
                bean.setPowerType(resultsElement.powerType);
                bean.setTamper(resultsElement.tamper);
                bean.setWifiIntensity(resultsElement.wifiIntensity);
                bean.setWifiSignal(resultsElement.wifiSignal);
                bean.setCellulSignal(resultsElement.cellulSignal);
                bean.setCellulIntensity(resultsElement.cellulIntensity);
                bean.setEthState(resultsElement.ethState);
                bean.setWifiState(resultsElement.wifiState);
                bean.setCellularState(resultsElement.cellularState);
                arcDeviceInfoList.add(bean);
            }
        }
        return arcDeviceInfoList;
    }

    public static List<ArcUserBean> parse2ArcUserManagerList(List<GetUserInfoAll.ResponseData.ResultElement> result) {
        List<ArcUserBean> list = new ArrayList<>();
        // One bean per element, in order, with the same-named fields copied across.
        for (GetUserInfoAll.ResponseData.ResultElement element : result) {
            ArcUserBean bean = new ArcUserBean();
            bean.setId(element.Id);
            bean.setName(element.Name);
            bean.setPassword(element.Password);
            bean.setDuressPassword(element.DuressPassword);
            bean.setUserNumber(element.UserNumber);
            bean.setGroup(element.Group);
            bean.setUserType(element.UserType);
            bean.setCard(element.Card);
            bean.setAuthorityList(element.AuthorityList);
            bean.setSubSystems(element.SubSystems);
            bean.setOwn(element.Own);
            list.add(bean);
        }
        return list;
    }

    public static LinkWarnBean parseLinkWarnBean(GetChassisIntrusion.Response response) {
        // The two values go into the constructor positionally: the alarm bell switch first, then
        // the disarm-linkage bell switch.
        return new LinkWarnBean(response.data.alarmBellEnable, response.data.disarmLinkageAlarmBellEnable);
    }

    public static ArrayList<AreaRoomBean> parseAreaRoomInfo(GetAllAreaRoomInfoResp.DataBean data) {
        // Delegates to the same-named method of another DCloudEntityChangeHelper class and returns
        // its list as is.
        return com.talberel.businesslogic.arcservice.utils.DCloudEntityChangeHelper.parseAreaRoomInfo(data);
    }

    /** The device's records of the asked channel, each marked with the query's session. */
    public static List<RecordInfo> batchLocalRecordsElement2RecordInfoUtc(List<QueryLocalRecordsByUtcTime.ResponseData.RecordsElement> records,
                                                                          RecReqParams params, String sessionId) {
        // Null records give an empty list.
        List<RecordInfo> list = new ArrayList<>();
        if (records == null) {
            return list;
        }
        for (QueryLocalRecordsByUtcTime.ResponseData.RecordsElement element : records) {
            RecordInfo info = new RecordInfo();
            info.setType(RecordInfo.RecordType.DeviceLocal);
            // The record id is stored as the file name.
            info.setFileName(element.recordId);
            // The device and channel come from the query parameters, not from the records, so
            // every record is tagged with the asked channel; channel 1 becomes "1".
            info.setDeviceSnCode(params.getDeviceSn());
            info.setChannelIndex(String.valueOf(params.getChannelNum()));
            info.setStartTime(element.beginTime);
            info.setEndTime(element.endTime);
            info.setSize(element.fileLength);
            info.setRecordEventType(element.type);
            info.setSessionId(sessionId);
            list.add(info);
        }
        return list;
    }

    public static List<SceneListBean> parseSceneList(GetSceneModeList.Response response) {
        List<SceneListBean> list = new ArrayList<>();
        // A reply without data or without a scene list gives an empty list.
        if (response.data == null || response.data.sceneList == null) {
            return list;
        }
        for (GetSceneModeList.ResponseData.SceneListElement element : response.data.sceneList) {
            SceneListBean bean = new SceneListBean();
            bean.setName(element.name);
            bean.setSceneId(element.id);
            bean.setType(element.type);
            bean.setEnable(element.enable);
            list.add(bean);
        }
        return list;
    }

    public static SceneBeanInfo parseSceneModeDetails(GetSceneModeDetails.Response response) {
        if (response.data == null) {
            // A reply without data gives an empty SceneBeanInfo instead of null.
            return new SceneBeanInfo();
        }
        SceneBeanInfo info = copy(response.data, SceneBeanInfo.class);
        // The name is set after the copy because the reply calls it sceneName, a field the copy
        // does not carry into name.
        info.setName(response.data.sceneName);
        return info;
    }

    /** The areas, accessories and detectors that a scene of the given arm mode can use. */
    public static SceneBeanInfo parseSceneParam(GetSceneModeAvailableState.Response response) {
        // Only fields whose names match SceneBeanInfo survive the copy.
        return copy(response.data, SceneBeanInfo.class);
    }

    public static ArcWiredNetWorkBean parWiredNetWork(GetWiredNetwork.ResponseData data) {
        ArcWiredNetWorkBean networkInfo = new ArcWiredNetWorkBean();
        // The wired settings are copied one to one into a new bean.
        networkInfo.setDhcpEnable(data.dhcpEnable);
        networkInfo.setIpAddress(data.ipAddress);
        networkInfo.setSubnetMask(data.subnetMask);
        networkInfo.setDefaultGateway(data.defaultGateway);
        networkInfo.setDnsServers(data.dnsServers);
        return networkInfo;
    }

    /** The cellular settings: the overall switch and each SIM's (w3g, w3g1). */
    public static ArcSIMNetWorkBean parSIMNetWork(GetCellular.ResponseData data) {
        ArcSIMNetWorkBean networkInfo = new ArcSIMNetWorkBean();
        networkInfo.setAllEnable(data.enable);
        // Each SIM bean is set only when the reply has that SIM; otherwise the bean keeps its
        // default.
        if (data.w3g != null) {
            networkInfo.setSimBean(simBean(data.w3g.activate, data.w3g.apn, data.w3g.authMode,
                    data.w3g.userName, data.w3g.password, data.w3g.dailNumber));
        }
        if (data.w3g1 != null) {
            networkInfo.setSim1Bean(simBean(data.w3g1.activate, data.w3g1.apn, data.w3g1.authMode,
                    data.w3g1.userName, data.w3g1.password, data.w3g1.dailNumber));
        }
        return networkInfo;
    }

    /**
     * The arguments are positional, so callers must pass them in this order: enable, apn,
     * authMode, userName, password, dailNumber.
     */
    private static ArcSIMNetWorkBean.ArcSIMBean simBean(boolean enable, String apn, String authMode,
                                                        String userName, String password, String dailNumber) {
        ArcSIMNetWorkBean.ArcSIMBean simInfo = new ArcSIMNetWorkBean.ArcSIMBean();
        simInfo.setEnable(enable);
        simInfo.setApn(apn);
        simInfo.setAuthMode(authMode);
        simInfo.setUserName(userName);
        simInfo.setPassword(password);
        simInfo.setDailNumber(dailNumber);
        return simInfo;
    }

    public static List<ArcCardBean> parseCardList(GetCardInfoAll.ResponseData data) {
        List<ArcCardBean> list = new ArrayList<>();
        // Null data gives an empty list.
        if (data == null) {
            return list;
        }
        for (GetCardInfoAll.ResponseData.ResultElement element : data.result) {
            // Each card is copied by matching field names.
            list.add(copy(element, ArcCardBean.class));
        }
        return list;
    }

    /** The card that the hub read: the add's success flag and the card's id. */
    public static ArcCardBean parseAddCardResponse(AddCard.ResponseData data) {
        ArcCardBean bean = new ArcCardBean();
        // The reply's res becomes the bean's result, next to the card id.
        bean.result = data.res;
        bean.cardId = data.cardId;
        return bean;
    }

    public static List<ScanWifiInfoElement> parseScanWifi(List<ScanWifi.ResponseData.ScanWifiInfoElement> scanWifiInfo) {
        List<ScanWifiInfoElement> list = new ArrayList<>();
        // Only the strength and SSID of each scanned network are kept.
        for (ScanWifi.ResponseData.ScanWifiInfoElement element : scanWifiInfo) {
            ScanWifiInfoElement info = new ScanWifiInfoElement();
            info.strength = element.strength;
            info.ssid = element.ssid;
            list.add(info);
        }
        return list;
    }

    public static ArcWifiConnectResult parseGetWifiConnectResult(GetWifiConnectResult.Response response) {
        // A copy by matching field names; fields with other names are not carried over.
        return copy(response.data, ArcWifiConnectResult.class);
    }

    public static AlarmBoxFaultBean parseAlarmBoxFaultBean(GetFaultDetCfg.Response response) {
        GetFaultDetCfg.ResponseData data = response.data;
        // The seven values go into the constructor positionally, from the power fault switch
        // through to the delay time.
        return new AlarmBoxFaultBean(data.powerFaultEnable, data.chassisIntrusionEnable, data.p2pOfflineEnable,
                data.wifiFaultEnable, data.mobileNetFaultEnable, data.rfJamming, data.delayTime);
    }

    public static ArcPartUpgrade parseArcPartUpgrade(GetAddApInfo.ResponseData data) {
        // The upgrade state is taken from same-named fields of the reply.
        return copy(data, ArcPartUpgrade.class);
    }

    /** An unbound device as the add flow sees it, before it is bound. */
    public static DeviceAddInfo parseGetUnbindDeviceInfo(GetUnbindDeviceInfo.ResponseData data) {
        DeviceAddInfo info = new DeviceAddInfo();
        info.setDeviceExist(data.deviceExist);
        // The reply's owner is stored as the bound account.
        info.setBindAcount(data.owner);
        info.setBindStatus(data.bindStatus);
        info.setAccessType(data.accessType);
        info.setDeviceModel(data.deviceModel);
        info.setModelName(data.modelName);
        info.setAbility(ability(data.ability));
        // The channel count arrives as a string: "4" gives 4, and an empty or bad value gives 0.
        info.setChannelNum(toInt(data.channelNum));
        info.setRtspPort(data.rtspPort);
        info.setPort(data.port);
        info.setType(data.type);
        info.setStatus(data.status);
        info.setCatalog(data.catalog);
        return info;
    }

    /** The device of an unbound-device query, as the add flow sees it. */
    public static DeviceAddInfo parse2DeviceAddInfo(QueryUnBindDeviceInfoResp.DataBean data) {
        // Unlike the reply above, this one brings hardware id, source, Wi-Fi pairing modes, model
        // images, product name, sid and device type, but no channel count or ports.
        DeviceAddInfo info = new DeviceAddInfo();
        info.setDeviceExist(data.deviceExist);
        info.setBindStatus(data.bindStatus);
        info.setBindAcount(data.owner);
        info.setAccessType(data.accessType);
        info.setDeviceModel(data.deviceModel);
        // deviceModelName is stored as the model name, and wifiConfigMode (below) as the config
        // mode.
        info.setModelName(data.deviceModelName);
        info.setCatalog(data.catalog);
        info.setAbility(ability(data.ability));
        info.setType(data.type);
        info.setStatus(data.status);
        info.setRtspPort(data.rtspPort);
        info.setHwid(data.hwId);
        info.setSourceType(data.sourceType);
        info.setWifiTransferMode(data.wifiTransferMode);
        info.setConfigMode(data.wifiConfigMode);
        info.setDeviceModelImageJson(data.deviceModelImages);
        info.setProductName(data.productName);
        info.setSid(data.sid);
        info.setDeviceType(data.deviceType);
        return info;
    }

    /** The device's ability and, when the raw reply has it, the caps of result.data.caps. */
    public static DeviceAddInfo parse2DeviceAddInfo(BindDeviceInfo.ResponseData model, String body) {
        DeviceAddInfo info = new DeviceAddInfo();
        // A null model returns an empty info, and the body is then not read even if it holds caps.
        if (null == model) {
            return info;
        }
        info.setAbility(ability(model.ability));
        if (!TextUtils.isEmpty(body)) {
            try {
                // Walks result, then data, then caps. If any level is missing, caps stays unset.
                // For a body like {"result":{"data":{"caps":{...}}}}, the caps object is stored as
                // its JSON text.
                JSONObject result = new JSONObject(body).optJSONObject("result");
                JSONObject data = result == null ? null : result.optJSONObject("data");
                JSONObject caps = data == null ? null : data.optJSONObject("caps");
                if (caps != null) {
                    info.setCaps(caps.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    public static List<GreyReleaseBean> parseGreyList2ForceLoginAccount(List<GreyList.ResponseData.ResultElement> result) {
        List<GreyReleaseBean> list = new ArrayList<>();
        // Each element gives one bean with its code and grey flag, in order.
        for (GreyList.ResponseData.ResultElement element : result) {
            GreyReleaseBean bean = new GreyReleaseBean();
            bean.setCode(element.code);
            bean.setGrey(element.grey);
            list.add(bean);
        }
        return list;
    }

    public static List<HelperSearchResultWrap> parseHelperSearchResult(List<GetKeywordQueryNum.ResponseData.ItemNameElement> itemName) {
        List<HelperSearchResultWrap> list = new ArrayList<>();
        for (GetKeywordQueryNum.ResponseData.ItemNameElement element : itemName) {
            // Copied by matching field names.
            list.add(copy(element, HelperSearchResultWrap.class));
        }
        return list;
    }

    /** The door bell's rings; the one in use is checked. */
    public static List<RingsInfo> dataElement2RingInfos(ListDoorbellMusic.ResponseData data) {
        List<RingsInfo> list = new ArrayList<>();
        for (ListDoorbellMusic.ResponseData.ListElement element : data.list) {
            RingsInfo info = new RingsInfo();
            info.setIndex(element.index);
            info.setRingsName(element.name);
            // With ringIndex 2, only the ring whose index is 2 is checked; if several share that
            // index, all of them are.
            info.setChecked(element.index == data.ringIndex);
            list.add(info);
        }
        return list;
    }

    public static CurWifiInfo dataElement2CurWifiInfo(CurrentDeviceWifi.Response response) {
        CurWifiInfo curWifiInfo = new CurWifiInfo();
        // A null reply or null data gives an empty CurWifiInfo.
        if (null != response && null != response.data) {
            // The intensity string is parsed with toInt, so a bad value becomes 0.
            curWifiInfo.setIntensity(toInt(response.data.intensity));
            curWifiInfo.setLinkEnable(response.data.linkEnable);
            curWifiInfo.setSigStrength(response.data.sigStrength);
            curWifiInfo.setSSID(response.data.ssid);
        }
        return curWifiInfo;
    }

    public static WifiConfig dataElement2WifiInfos(WifiAround.Response response) {
        WifiConfig wifiConfig = new WifiConfig();
        // Without a reply or its data, the config has neither the switch nor a network list set.
        if (null != response && null != response.data) {
            wifiConfig.setEnable(response.data.enable);
            List<WifiInfo> wifiInfoList = new ArrayList<>();
            for (WifiAround.ResponseData.WLanElement wLanElement : response.data.wLan) {
                WifiInfo wifiInfo = new WifiInfo();
                wifiInfo.setSSID(wLanElement.ssid);
                wifiInfo.setBSSID(wLanElement.bssid);
                wifiInfo.setIntensity(wLanElement.intensity);
                wifiInfo.setAuth(wLanElement.auth);
                // The numeric link status is stored as text, so 1 becomes "1".
                wifiInfo.setStatus(String.valueOf(wLanElement.linkStatus));
                wifiInfoList.add(wifiInfo);
            }
            wifiConfig.setWifiInfos(wifiInfoList);
        }
        return wifiConfig;
    }

    public static UploadImageBean parseUploadImage(UploadImage.ResponseData data) {
        UploadImageBean bean = new UploadImageBean();
        // The full-size and small picture addresses are copied across.
        bean.setAvatarUrl(data.avatarUrl);
        bean.setSmallPicUrl(data.smallPicUrl);
        return bean;
    }

    public static List<ArcSIAProtocolBean> parseSIAProtocol(GetSIAAlarmCenter.ResponseData data) {
        List<ArcSIAProtocolBean> list = new ArrayList<>();
        // A reply without results gives an empty list; each result is copied by matching field
        // names.
        if (data.results != null) {
            for (GetSIAAlarmCenter.ResponseData.ResultsElement element : data.results) {
                list.add(copy(element, ArcSIAProtocolBean.class));
            }
        }
        return list;
    }
}
