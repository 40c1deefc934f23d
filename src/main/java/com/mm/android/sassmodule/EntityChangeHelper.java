/*
 * Static converters that turn parsed server replies into the app's own entity objects, one method
 * per reply type, with no state kept between calls. Each builds a fresh entity and copies fields
 * across, filling in derived values such as the checked ring, the user type, a default Wi-Fi
 * config mode, a bracket-free ability string or a parsed channel count. Some methods return an
 * empty result for a null reply and one returns null. Others read the reply without a check, so
 * their callers must pass a reply whose data is set.
 */
package com.mm.android.sassmodule;

import android.text.TextUtils;

import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStartResp;
import com.telberen.client.api.ag.operate.GetAddApResult;
import com.telberen.client.api.device.list.DeviceDetailsInfoGetByDeviceId;
import com.telberen.client.api.device.manager.UserDeviceBind;
import com.telberen.client.api.device.manager.UserDeviceInfoToBindGet;
import com.telberen.client.api.things.ap.QueryApUpgradeInfo;
import com.telberen.client.api.things.record.GetLocalRecords;
import com.telberen.client.api.transfer.device.ChannelsSirenStart;
import com.telberen.client.api.transfer.device.DHCPQuery;
import com.telberen.client.api.transfer.device.SIMInfoGet;
import com.telberen.client.api.transfer.doorbell.BellMusicQuery;
import com.telberen.client.api.transfer.wifi.WifiCurrentConnectionInfo;
import com.telberen.client.api.transfer.wifi.WifiInfos;
import com.telberen.client.api.user.account.GetToken;
import com.telberen.client.api.user.account.Login;
import com.mm.android.care.common.entity.RecReqParams;
import com.mm.android.care.common.entity.RecordInfo;
import com.mm.android.care.common.entity.arc.ArcPartUpgrade;
import com.mm.android.care.common.entity.arc.ArcSIMNetWorkBean;
import com.mm.android.care.common.entity.arc.ArcWiredNetWorkBean;
import com.mm.android.care.common.entity.deviceadd.DeviceAddInfo;
import com.mm.android.care.common.entity.deviceadd.DeviceBindResult;
import com.mm.android.care.common.entity.doorbell.RingsInfo;
import com.mm.android.care.common.entity.user.UniAccountUniversalInfo;
import com.mm.android.care.common.entity.user.UniLoginInfo;
import com.mm.android.care.common.entity.user.UniUserInfo;
import com.mm.android.care.common.entity.wifi.CurWifiInfo;
import com.mm.android.care.common.entity.wifi.WifiConfig;
import com.mm.android.care.common.entity.wifi.WifiInfo;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 将接口响应数据转换为业务实体
 */
public class EntityChangeHelper {
    public static final String TAG = "EntityChangeHelper";

    /**
     * A null reply or null data gives a WifiConfig with its defaults and no list set. Otherwise
     * every entry of infos becomes one WifiInfo, in the same order.
     */
    public static WifiConfig dataElement2WifiInfos(WifiInfos.Response response) {
        WifiConfig wifiConfig = new WifiConfig();
        if(response == null || response.data == null){
            return wifiConfig;
        }
        wifiConfig.setEnable(response.data.enable);
        List<WifiInfo> wifiInfos = new ArrayList<>();
        for(WifiInfos.ResponseData.InfosElement infos : response.data.infos){
            WifiInfo wifiInfo = new WifiInfo();
            wifiInfo.setSSID(infos.SSID);
            wifiInfo.setBSSID(infos.BSSID);
            wifiInfo.setIntensity(infos.intensity);
            wifiInfo.setAuth(infos.auth);
            wifiInfo.setStatus(infos.status);
            wifiInfos.add(wifiInfo);
        }
        wifiConfig.setWifiInfos(wifiInfos);
        return wifiConfig;
    }

    /**
     * A null reply or null data gives an empty CurWifiInfo. Otherwise the four signal and link
     * fields are copied unchanged.
     */
    public static CurWifiInfo dataElement2CurWifiInfo(WifiCurrentConnectionInfo.Response response){
        CurWifiInfo curWifiInfo = new CurWifiInfo();
        if(response == null || response.data == null){
            return curWifiInfo;
        }
        curWifiInfo.setIntensity(response.data.intensity);
        curWifiInfo.setLinkEnable(response.data.linkEnable);
        curWifiInfo.setSigStrength(response.data.sigStrength);
        curWifiInfo.setSSID(response.data.SSID);
        return curWifiInfo;
    }

    /**
     * Marks as checked the ring whose index equals the reply's ringIndex. Example: ringIndex 2 and
     * entries with index 1, 2 and 3 give three RingsInfo, of which only the second is checked. If
     * no index matches, none is checked.
     */
    public static List<RingsInfo> dataElement2RingInfos(BellMusicQuery.Response response){
        List<RingsInfo> list = new ArrayList<>();
        if(response == null || response.data == null){
            return list;
        }
        int currentRingId = response.data.ringIndex;
        for(BellMusicQuery.ResponseData.ListElement listElement : response.data.list){
            RingsInfo info = new RingsInfo();
            int ringIndex = listElement.index;
            info.setIndex(ringIndex);
            info.setRingsName(listElement.name);
            info.setChecked(ringIndex == currentRingId);
            list.add(info);
        }
        return list;
    }

    /**
     * response and its data must not be null. userType starts at 0 and each third account
     * overwrites it, so the last account decides. For example, a Weixin account followed by
     * another type gives userType 1, with both the Weixin name and the Facebook name set.
     */
    public static UniUserInfo loginElement2UserInfo(Login.Response response) {
        UniUserInfo userInfo = new UniUserInfo();
        userInfo.setUserType(0);
        userInfo.setUserId(response.data.userId);
        userInfo.setPhone(response.data.phone);
        userInfo.setEntryUrl(response.data.entryUrl);
        userInfo.setCountry(response.data.country);
        userInfo.setEmail(response.data.email);
        userInfo.setNickName(response.data.nickname);
        UniUserInfo.UserIcon userIcon = new UniUserInfo.UserIcon();
        userIcon.avatarUrl = response.data.avatarUrl;
        userIcon.avatarMD5 = response.data.avatarMD5;
        userInfo.setUserIcon(userIcon);
        // 第三方账号：微信为2，其他为1
        for(Login.ResponseData.ThirdAccountsElement account : response.data.thirdAccounts){
            // TextUtils.equals treats null and non-null as different, so an account whose type is
            // null falls into the else branch unless the Weixin type is also null.
            if(TextUtils.equals(account.type, UniAccountUniversalInfo.ThirdAccountType.Weixin.type)){
                userInfo.setWeixinName(account.nickname);
                userInfo.setUserType(2);
            }else{
                userInfo.setFacebookName(account.nickname);
                userInfo.setUserType(1);
            }
        }
        return userInfo;
    }

    /**
     * A non-empty failNum is treated as a failure: it is thrown as a BusinessException with code
     * 22001 and failNum, and no login info is built.
     */
    public static UniLoginInfo tokenElement2LoginInfo(GetToken.Response response) throws BusinessException{
        if(!TextUtils.isEmpty(response.data.failNum)){
            throw new BusinessException(22001, response.data.failNum);
        }
        UniLoginInfo uniLoginInfo = new UniLoginInfo();
        uniLoginInfo.setUsername(response.data.username);
        uniLoginInfo.setSessionId(response.data.sessionId);
        uniLoginInfo.setToken(response.data.token);
        return uniLoginInfo;
    }

    /**
     * Copies the bind-check reply into a DeviceAddInfo; data must not be null.
     */
    public static DeviceAddInfo parse2DeviceAddInfo(UserDeviceInfoToBindGet.ResponseData data) {
        DeviceAddInfo deviceAddInfo = new DeviceAddInfo();
        deviceAddInfo.setDeviceExist(data.deviceExist);
        deviceAddInfo.setBindStatus(data.bindStatus);
        deviceAddInfo.setBindAcount(data.userAccount);
        deviceAddInfo.setAccessType(data.accessType);
        deviceAddInfo.setStatus(data.status);
        // An empty wifiConfigMode falls back to the three enum names joined by commas:
        // SmartConfig,LAN,SoundWave.
        deviceAddInfo.setConfigMode(TextUtils.isEmpty(data.wifiConfigMode) ? DeviceAddInfo.ConfigMode.SmartConfig.name() + "," + DeviceAddInfo.ConfigMode.LAN.name()+","+ DeviceAddInfo.ConfigMode.SoundWave.name() : data.wifiConfigMode);
        deviceAddInfo.setBrand(data.brand);
        deviceAddInfo.setFamily(data.family);
        deviceAddInfo.setDeviceModel(data.deviceModel);
        deviceAddInfo.setModelName(data.modelName);
        deviceAddInfo.setCatalog(data.catalog);
        String rawAbility = data.ability;
        // Strips every square bracket, so "[A,B]" becomes "A,B". A null or empty ability gives an
        // empty string.
        deviceAddInfo.setAbility(TextUtils.isEmpty(rawAbility) ? "" : data.ability.replaceAll("[\\[\\]]", ""));
        deviceAddInfo.setType(data.type);
        deviceAddInfo.setWifiTransferMode(data.wifiTransferMode);
        // channelNum arrives as text. "4" gives 4, while empty or non-numeric text such as "x"
        // leaves 0, and a failed parse is printed.
        int channelNum = 0;
        if (!TextUtils.isEmpty(data.channelNum)) {
            try {
                channelNum = Integer.parseInt(data.channelNum);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        deviceAddInfo.setChannelNum(channelNum);
        deviceAddInfo.setWatchSetupVideoUrl(data.watchSetupVideoUrl);
        deviceAddInfo.setPort(data.port);
        deviceAddInfo.setRtspPort(data.rtspPort);
        return deviceAddInfo;
    }

    /**
     * Uses only the first device of the list. Returns null when data, the list or its first entry
     * is missing. Channels are set only when the list is non-empty; otherwise
     * deviceAddInfo.channels keeps its default.
     */
    public static DeviceAddInfo parse2DeviceAddInfo(DeviceDetailsInfoGetByDeviceId.ResponseData data) {
        if(data == null || data.deviceList == null || data.deviceList.isEmpty() || data.deviceList.get(0) == null){
            return null;
        }
        DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement element = data.deviceList.get(0);
        DeviceAddInfo deviceAddInfo = new DeviceAddInfo();
        deviceAddInfo.setAccessType(element.accessType);
        deviceAddInfo.setStatus(element.status);
        deviceAddInfo.setBrand(element.brand);
        deviceAddInfo.setDeviceModel(element.deviceModel);
        deviceAddInfo.setCatalog(element.catalog);
        String rawAbility = element.ability;
        deviceAddInfo.setAbility(TextUtils.isEmpty(rawAbility) ? "" : element.ability.replaceAll("[\\[\\]]", ""));
        int channelNum = 0;
        if (!TextUtils.isEmpty(element.channelNum)) {
            try {
                channelNum = Integer.parseInt(element.channelNum);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        List<DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement.ChannelsElement> channels = element.channels;
        if(channels != null && channels.size() > 0){
            ArrayList<com.mm.android.care.common.entity.deviceadd.Channel> list = new ArrayList<com.mm.android.care.common.entity.deviceadd.Channel>();
            for(int i= 0 ;i<element.channels.size();i++) {
                com.mm.android.care.common.entity.deviceadd.Channel channel = new com.mm.android.care.common.entity.deviceadd.Channel();
                channel.ability = element.channels.get(i).ability;
                channel.channelName = element.channels.get(i).channelName;
                // A channelId that is not a number leaves that Channel's id at its default, but
                // the channel is still added, so the list keeps one entry per channel in the
                // reply.
                try {
                    channel.channelId = Integer.valueOf(element.channels.get(i).channelId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                list.add(channel);
            }

            deviceAddInfo.channels = list;
        }
        // The channel count set here comes from the channelNum text, not from the size of the
        // channels list, so the two can differ.
        deviceAddInfo.setChannelNum(channelNum);
        deviceAddInfo.setPort(element.port);
        return deviceAddInfo;
    }

    /**
     * The device's local records of one query page; the times are read as UTC. The session id of
     * the reply goes on each record, for the next page's query.
     */
    public static List<RecordInfo> localRecordsElement2RecordInfos(GetLocalRecords.ResponseData data, RecReqParams params) {
        // params must be non-null whenever records is non-empty, because every record takes the
        // device serial and channel from it. Null data or null records give an empty list.
        List<RecordInfo> list = new ArrayList<>();
        if (data == null || data.records == null) {
            return list;
        }
        for (GetLocalRecords.ResponseData.RecordsElement element : data.records) {
            RecordInfo info = new RecordInfo();
            info.setType(RecordInfo.RecordType.DeviceLocal);
            info.setFileName(element.fileName);
            info.setDeviceSnCode(params.getDeviceSn());
            info.setChannelIndex(String.valueOf(params.getChannelNum()));
            info.setStartTime(TimeUtils.getResponseStamp(element.beginTime));
            info.setEndTime(TimeUtils.getResponseStamp(element.endTime));
            info.setSize(element.fileLength);
            info.setRecordEventType(element.type);
            info.setSessionId(data.sessionId);
            list.add(info);
        }
        return list;
    }

    /**
     * Copies the bind reply field by field with no conversion; data must not be null.
     */
    public static DeviceBindResult parse2DeviceBindResult(UserDeviceBind.ResponseData data) {
        DeviceBindResult deviceBindResult = new DeviceBindResult();
        deviceBindResult.setBindStatus(data.bindStatus);
        deviceBindResult.setUserAccount(data.userAccount);
        deviceBindResult.setDeviceName(data.deviceName);
        deviceBindResult.setRecordSaveDays(data.recordSaveDays);
        deviceBindResult.setStreamType(data.streamType);
        deviceBindResult.setServiceTime(data.seviceTime);
        return deviceBindResult;
    }

    /**
     * The reply describes one SIM card, so it fills simBean only. It carries no on/off switches,
     * so allEnable and the card's enable keep their defaults.
     */
    public static ArcSIMNetWorkBean parse2ArcSIMNetWork(SIMInfoGet.ResponseData data) {
        ArcSIMNetWorkBean networkInfo = new ArcSIMNetWorkBean();
        ArcSIMNetWorkBean.ArcSIMBean simInfo = new ArcSIMNetWorkBean.ArcSIMBean();
        // data must not be null. Its userPW fills the password field and its number fills the
        // dial-number field.
        simInfo.setApn(data.apn);
        simInfo.setAuthMode(data.authMode);
        simInfo.setUserName(data.userName);
        simInfo.setPassword(data.userPW);
        simInfo.setDailNumber(data.number);
        networkInfo.setSimBean(simInfo);
        return networkInfo;
    }

    /**
     * enable is text: "true" or "1" reads as DHCP on. The single dns server becomes a one-entry
     * list; an empty one gives an empty list.
     */
    public static ArcWiredNetWorkBean parse2ArcWiredNetWork(DHCPQuery.ResponseData data) {
        ArcWiredNetWorkBean networkInfo = new ArcWiredNetWorkBean();
        // The comparison ignores case, so "TRUE" also reads as on. Any other text, including null,
        // "0", "01" or "false", reads as DHCP off.
        networkInfo.setDhcpEnable("true".equalsIgnoreCase(data.enable) || "1".equals(data.enable));
        networkInfo.setIpAddress(data.ipaddr);
        networkInfo.setSubnetMask(data.netmask);
        networkInfo.setDefaultGateway(data.gateway);
        // The list is always set, so callers get an empty list rather than null when dns is empty.
        List<String> dnsServers = new ArrayList<>();
        if (!TextUtils.isEmpty(data.dns)) {
            dnsServers.add(data.dns);
        }
        networkInfo.setDnsServers(dnsServers);
        return networkInfo;
    }

    /**
     * The user info of the login reply, with the user name, session and token that GetToken gave
     * (see tokenElement2LoginInfo).
     */
    public static UniUserInfo loginElement2UserInfoHaveToken(UniLoginInfo loginInfo, Login.Response response) {
        // Builds the user from the login reply first, then overwrites the user name, session id
        // and token with those of loginInfo. loginInfo must therefore not be null.
        UniUserInfo userInfo = loginElement2UserInfo(response);
        userInfo.setUsername(loginInfo.getUsername());
        userInfo.setSessionId(loginInfo.getSessionId());
        userInfo.setToken(loginInfo.getToken());
        return userInfo;
    }

    /**
     * The part as the hub reports it (isExist, apEnable, apVersion, apStatus), with the offered
     * upgrade when upgradeData is given; appId and canBeUpgrade have no SaaS value and keep their
     * defaults.
     */
    public static ArcPartUpgrade parse2ArcPartUpgrade(GetAddApResult.ResponseData data, QueryApUpgradeInfo.ResponseData upgradeData) {
        // data must not be null. With a null upgradeData the three upgrade fields stay at their
        // defaults.
        ArcPartUpgrade upgrade = new ArcPartUpgrade();
        upgrade.isExist = data.isExist;
        upgrade.apEnable = data.apEnable;
        upgrade.apVersion = data.apVersion;
        upgrade.apStatus = data.apStatus;
        if (upgradeData != null) {
            upgrade.upgradeVersion = upgradeData.upgradeVersion;
            upgrade.upgradeDescription = upgradeData.upgradeDescription;
            upgrade.upgradeUrl = upgradeData.upgradeUrl;
        }
        return upgrade;
    }

    /**
     * Only a reply that passed CivilClient.filtration gets here, so success is true; the channel
     * times stay as the device sent them.
     */
    public static SetDeviceSirenStartResp parse2SirenStartResp(ChannelsSirenStart.Response response) {
        // The code and message come from the reply envelope. When data is present, each channel's
        // time is turned into text with String.valueOf. Null data leaves the response without a
        // DataBean.
        SetDeviceSirenStartResp resp = new SetDeviceSirenStartResp();
        resp.setCode(response.getStrApiRetCode());
        resp.setErrMsg(response.getApiRetDesc());
        resp.setSuccess(true);
        if (response.data != null) {
            List<SetDeviceSirenStartResp.DataBean.ChannelsBean> channels = new ArrayList<>();
            // data.channels must not be null once data is present.
            for (ChannelsSirenStart.ResponseData.ChannelsElement element : response.data.channels) {
                channels.add(new SetDeviceSirenStartResp.DataBean.ChannelsBean(element.channelId, String.valueOf(element.time)));
            }
            SetDeviceSirenStartResp.DataBean data = new SetDeviceSirenStartResp.DataBean();
            data.setClientLocalTime(response.data.clientLocalTime);
            data.setChannels(channels);
            resp.setData(data);
        }
        return resp;
    }

}
