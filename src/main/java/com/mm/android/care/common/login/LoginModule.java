/*
 * Logs a stored Device into the device network layer and returns a filled LoginHandle.
 * getLoginInfo turns the Device into login fields, choosing P2P servers by locale language and
 * country. getLoginHandleCare passes those fields to LoginSAASModule and retries with a port from
 * NameSolution when login fails. It restarts in common login mode on error code 4001, or on 199
 * outside the add flow. Logout, reconnect and device-model checks delegate to LoginSAASModule, the
 * base module or INetSDK. init must run before listeners are attached and before a cloud device's
 * port is saved, since it creates mListeners and sets mContext.
 */
package com.mm.android.care.common.login;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.SDKDEV_VERSION_INFO;
import com.mm.Component.NameSolution.DevicePortInfo;
import com.mm.Component.NameSolution.NameSolution;
import com.mm.Component.NameSolution.QueryPortInfo;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.commonmodule.DeviceLoginParams;
import com.mm.android.care.common.base.cloud.commonmodule.LoginSAASModule;
import com.mm.android.care.common.base.cloud.db.DeviceManager;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.care.common.dmss.gson.Gsoner;
import com.mm.android.care.common.entity.P2PPolicy;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.mm.bean.DeviceAddInfoCache;
import com.mm.android.care.common.mm.db.TcpRelayCache;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.NetWorkUtility;
import com.mm.android.care.common.utils.OSHelper;
import com.mm.android.care.common.utils.P2PLoginHelper;
import com.mm.android.care.common.utils.StringUtility;
import com.mm.android.mobilecommon.login.ILoginStateChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModule extends com.mm.android.mobilecommon.login.LoginModule {

    /**
     * Shared instance returned by instance(); created on the first call.
     */
    private static LoginModule mModule2;
    /**
     * Set by init; getLoginHandleCare passes it to DeviceDao when it saves a newly found port for
     * a device whose id is at or above 1000000.
     */
    private Context mContext;

    protected LoginModule() {
    }

    public static LoginModule instance() {
        if (mModule2 == null) {
            mModule2 = new LoginModule();
        }
        return mModule2;
    }

    /**
     * True only when the default locale's language, trimmed, is "vi". getLoginInfo then lists one
     * overseas P2P server and leaves out P2P_SERVER_CHINA.
     */
    private boolean isVI() {
        if (Locale.getDefault().getLanguage() == null) {
            return false;
        } else if (Locale.getDefault().getLanguage().trim().equals("vi")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies channel, disk, alarm and log-attempt counts from the JSON login info into handle. If
     * Gsoner returns null, handle comes back unchanged.
     */
    private LoginHandle parseLoginInfo(LoginHandle handle, String loginInfo) {
        DevLoginInfo info = Gsoner.getInstance().fromJson(loginInfo, DevLoginInfo.class);
        if (null != info) {
            handle.channelNumber = info.getChanNum();
            handle.diskNumber = info.getDiskNum();
            handle.alarmInNumber = info.getInPortNum();
            handle.alarmOutNumber = info.getOutPortNum();
            handle.dvrType = info.getDVRType();
            handle.leftLogTimes = info.getLeftLogTimes();
            String temp = info.getLoginHandler();
            // An empty handler string keeps the handle value the caller already set. A non-numeric
            // one makes Long.parseLong throw NumberFormatException.
            if (!TextUtils.isEmpty(temp)) {
                handle.handle = Long.parseLong(temp);
            } else {
                LogHelper.i("waylen", "return handle is null", null);
            }
            LogHelper.i("waylen", handle.channelNumber + "nums", null);
        }
        return handle;
    }

    @Override
    public void attachLoginStateChangeListener(ILoginStateChangeListener listener) {
        // mListeners is created only in init, so a listener attached before init is dropped
        // without notice.
        if (mListeners != null) {
            mListeners.add(listener);
        }
    }

    @Override
    public void changeTM(String country) {
        super.changeTM(country);
    }

    @Override
    public boolean checkDeviceModelInAddFlow(long loginHandle, int errorCode) {
        // The error code is not consulted; the answer comes only from the device model found
        // through loginHandle.
        boolean needUseComLogin = shouldVTOUseCommonModeToLogin(loginHandle);
        LogHelper.i("loginopt", "LoginModule.checkDeviceModelInAddFlow, ADD-FLOW, check special VTO, use COMMON MODE? " + needUseComLogin,
                null);
        return needUseComLogin;
    }

    /**
     * Cloud devices build their params from the cloud entity and the account's login password;
     * local devices use the local path. A null params list removes nothing.
     */
    public void delDevicesLoginByDevice(Device device) {
        if (device == null) {
            return;
        }
        List<DeviceLoginParams> list = null;
        if (device.isFromCloud()) {
            List<DeviceEntity> mList = new ArrayList<DeviceEntity>();
            mList.add(device.getCloudDevice());
            list = LoginSAASModule.instance().getDeviceLoginParams(mList, GlobalCommonProviderData.getInstance().getLoginPassword());
        } else {
            List<Device> mList = new ArrayList<Device>();
            mList.add(device);
            list = LoginSAASModule.instance().getDeviceLoginParamsForLocal(mList);
        }
        if (null != list) {
            LoginSAASModule.instance().delDevices(list);
        }
    }

    @Override
    public void detachLoginStateChangeListener(ILoginStateChangeListener listener) {
        if (mListeners != null) {
            mListeners.remove(listener);
        }
    }

    @Override
    public void disConnectAllSync() {
        LoginSAASModule.instance().disConnectAllSync();
    }

    /**
     * Maps type to a name-service URL: 0 is the overseas P2P URL, 1 QUICKURL, 2 and 4 the other
     * two base-module URLs. Any other value, 3 included, keeps the overseas default. The return
     * value comes from DeviceListParse, which fills list from the raw reply.
     */
    public int getDeviceListByAccountCare(String userName, String pwd, int type, List<Device> list) {
        String url = com.mm.android.mobilecommon.login.LoginModule.P2PURL_OVERSEAS;
        switch (type) {
        case 0:
            url = com.mm.android.mobilecommon.login.LoginModule.P2PURL_OVERSEAS;
            break;
        case 1:
            url = com.mm.android.mobilecommon.login.LoginModule.QUICKURL;
            break;
        case 2:
            url = com.mm.android.mobilecommon.login.LoginModule.DAHUAURL;
            break;
        case 4:
            url = com.mm.android.mobilecommon.login.LoginModule.P2PURL;
            break;
        default:
            break;
        }
        String s = NameSolution.instance().GetDeviceList(userName, pwd, url);
        return DeviceListParse.instance().parseListStr(s, list, type);
    }

    /**
     * Returns "unknown" for handle 0 or a failed query. Otherwise it returns the trimmed szDevType
     * string from a state query of type 15 with a 5000 ms timeout, so a call can block for up to
     * five seconds.
     */
    @Override
    public String getDeviceModelEx(long loginHandle) {
        StringBuffer allModel = new StringBuffer();
        String mShowModel = "unknown";
        if (0 == loginHandle) {
            return mShowModel;
        }

        SDKDEV_VERSION_INFO mabilityinfo = new SDKDEV_VERSION_INFO();
        int emType = 15;
        int timemOut = 5000;
        if (!INetSDK.QueryDevState(loginHandle, emType, mabilityinfo, timemOut)) {
            // Only the low 16 bits of the SDK's last error are logged.
            LogHelper.i("loginopt", "LoginModule.getDeviceModelEx, QueryDevState fail, error:" + (INetSDK.GetLastError() & 0xffff), null);
            return mShowModel;
        } else {
            byte[] sTemp = mabilityinfo.szDevType;
            String temp = StringUtility.byteArray2String(sTemp);
            allModel.append(temp);
            mShowModel = allModel.toString().trim();
        }
        return mShowModel;
    }

    /**
     * Asks NameSolution for the device's current port, using the same fields getLoginInfo builds.
     * A null answer gives DEFAULT_DEV_PORT, never 0.
     */
    public int getDevicePort(Device mDevice) {
        DeviceLoginInfo param = getLoginInfo(mDevice);
        QueryPortInfo qPort = new QueryPortInfo();
        qPort.deviceSequence = param.deviceSequence;
        qPort.deviceID = param.deviceID;
        qPort.domain = param.domain;
        qPort.iP2PMode = param.iP2PMode;
        qPort.isNetSDKOpt = param.isNetSDKOpt;
        qPort.LoginDeviceType = param.LoginDeviceType;
        qPort.p2pServer = param.p2pServer;
        qPort.port = param.port;
        qPort.iLocalPort = param.iLocalPort;
        DevicePortInfo portInfo = NameSolution.instance().getDeviceInfo(qPort, null);

        if (portInfo != null) {
            LogHelper.i("loginopt", portInfo.port + portInfo.ip, null);
            return portInfo.port;
        } else {
            return DEFAULT_DEV_PORT;
        }
    }

    /**
     * Overload without relogin; getLoginHandleCare also calls it for its common-mode retries.
     */
    public LoginHandle getLoginHandleCare(Device mDevice) {
        return getLoginHandleCare(mDevice, false);
    }

    /**
     * An empty port string or "0" becomes DEFAULT_DEV_PORT. A non-numeric port string makes
     * Integer.valueOf throw NumberFormatException.
     */
    public DeviceLoginInfo getLoginInfo(Device d) {
        DeviceLoginInfo deviceLoginInfo = new DeviceLoginInfo();
        deviceLoginInfo.deviceID = String.valueOf(d.getId());
        deviceLoginInfo.user = d.getUserName();
        deviceLoginInfo.passWord = d.getPassWord();

        if (TextUtils.isEmpty(d.getPort())) {
            deviceLoginInfo.port = DEFAULT_DEV_PORT;
        } else {
            deviceLoginInfo.port = Integer.valueOf(d.getPort());
            if (deviceLoginInfo.port == 0) {
                deviceLoginInfo.port = DEFAULT_DEV_PORT;
            }
        }

        // Any other type leaves isNetSDKOpt at the DeviceLoginInfo default.
        if (d.getType() == 1) {
            deviceLoginInfo.isNetSDKOpt = 1;
        }

        // deviceType 0 and 4 treat the Device's ip field as a serial number and set P2P servers. 1
        // and 2 map to login type 1 and 3 to login type 2, both using ip as the domain. Other
        // values keep every default.
        switch (d.getDeviceType()) {
        case 0:
            // Devices that Device.isOzDevice accepts get login type 3 here; other type-0 devices
            // get 0.
            if (Device.isOzDevice(d.getIp())) {
                deviceLoginInfo.LoginDeviceType = 3;
                deviceLoginInfo.deviceSequence = d.getIp();
                // Country "TM" swaps in the _TU overseas server, and a non-Vietnamese locale adds
                // P2P_SERVER_CHINA second. For example, an English locale with country "TM" gives
                // {P2P_SERVER_OVERSEAS_TU, P2P_SERVER_CHINA}.
                if (isVI()) {
                    if ("TM".equals(GlobalCommonProviderData.getInstance().getCountryInfo())) {
                        deviceLoginInfo.p2pServer = new String[] { P2P_SERVER_OVERSEAS_TU };
                    } else {
                        deviceLoginInfo.p2pServer = new String[] { P2P_SERVER_OVERSEAS };
                    }
                } else {
                    if ("TM".equals(GlobalCommonProviderData.getInstance().getCountryInfo())) {
                        deviceLoginInfo.p2pServer = new String[] { P2P_SERVER_OVERSEAS_TU, P2P_SERVER_CHINA };
                    } else {
                        deviceLoginInfo.p2pServer = new String[] { P2P_SERVER_OVERSEAS, P2P_SERVER_CHINA };
                    }
                }
            } else {
                deviceLoginInfo.LoginDeviceType = 0;
                deviceLoginInfo.deviceSequence = d.getIp();
                if (isVI()) {
                    if ("TM".equals(GlobalCommonProviderData.getInstance().getCountryInfo())) {
                        deviceLoginInfo.p2pServer = new String[] { P2P_SERVER_OVERSEAS_TU };
                    } else {
                        deviceLoginInfo.p2pServer = new String[] { P2P_SERVER_OVERSEAS };
                    }
                } else {
                    if ("TM".equals(GlobalCommonProviderData.getInstance().getCountryInfo())) {
                        deviceLoginInfo.p2pServer = new String[] { P2P_SERVER_OVERSEAS_TU, P2P_SERVER_CHINA };
                    } else {
                        deviceLoginInfo.p2pServer = new String[] { P2P_SERVER_OVERSEAS, P2P_SERVER_CHINA };
                    }
                }
            }
            // Type 0 resolves through the overseas P2P URL.
            deviceLoginInfo.domain = P2PURL_OVERSEAS;
            break;
        case 1:
        case 2:
            deviceLoginInfo.LoginDeviceType = 1;
            deviceLoginInfo.domain = d.getIp();
            break;
        case 3:
            deviceLoginInfo.LoginDeviceType = 2;
            deviceLoginInfo.domain = d.getIp();
            break;
        // Picks servers as type 0 does, but resolves through P2PURL, and it checks isOzDevice only
        // after the login type and serial are set.
        case 4:
            deviceLoginInfo.LoginDeviceType = 0;
            deviceLoginInfo.deviceSequence = d.getIp();
            if (isVI()) {
                if ("TM".equals(GlobalCommonProviderData.getInstance().getCountryInfo())) {
                    deviceLoginInfo.p2pServer = new String[] { P2P_SERVER_OVERSEAS_TU };
                } else {
                    deviceLoginInfo.p2pServer = new String[] { P2P_SERVER_OVERSEAS };
                }
            } else {
                if ("TM".equals(GlobalCommonProviderData.getInstance().getCountryInfo())) {
                    deviceLoginInfo.p2pServer = new String[] { P2P_SERVER_OVERSEAS_TU, P2P_SERVER_CHINA };
                } else {
                    deviceLoginInfo.p2pServer = new String[] { P2P_SERVER_OVERSEAS, P2P_SERVER_CHINA };
                }
            }
            // oz devices use their own login type
            if (Device.isOzDevice(d.getIp())) {
                deviceLoginInfo.LoginDeviceType = 3;
            }
            deviceLoginInfo.domain = P2PURL;
        default:
            break;
        }
        return deviceLoginInfo;
    }

    /**
     * Sends a P2PPolicy JSON to NameSolution describing the country, OS, phone model, app version,
     * network type and SIM operator, with ip as the only device id. Returns true only when the
     * reply's "policy" object holds a nonzero integer under ip.
     */
    public boolean getTcpRelayInfo(String ip) {
        GlobalCommonProviderData.getInstance().getCountryInfo();
        String[] dids = { ip };
        P2PPolicy policy = new P2PPolicy();
        policy.setCountry(ProviderManager.getAppProvider().getCountryInfo(ProviderManager.getAppProvider().getAppContext()));
        policy.setClient_os("Android");
        policy.setClient_os_version(String.valueOf(OSHelper.getSDKVersion()));
        policy.setClient_mode(OSHelper.getRomModel());
        policy.setClient_type("dmss");
        // If the package can't be found, client_version stays unset and the request is still sent.
        try {
            policy.setClient_version(ProviderManager.getAppProvider().getAppContext().getPackageManager()
                    .getPackageInfo(ProviderManager.getAppProvider().getAppContext().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String net;
        // Network states 1 to 5 map to "wifi", "2G", "3G", "4G" and "5G"; any other state leaves
        // net unset.
        switch (NetWorkUtility.getNetworkState(ProviderManager.getAppProvider().getAppContext())) {
        case 1:
            net = "wifi";
            policy.setNet(net);
            break;
        case 2:
            net = "2G";
            policy.setNet(net);
            break;
        case 3:
            net = "3G";
            policy.setNet(net);
            break;
        case 4:
            net = "4G";
            policy.setNet(net);
            break;
        case 5:
            net = "5G";
            policy.setNet(net);
            break;
        default:
            break;
        }
        policy.setIsp(NetWorkUtility.getSimOperator(ProviderManager.getAppProvider().getAppContext()));
        policy.setDid(dids);
        String json = Gsoner.getInstance().toJson(policy);
        LogUtil.d("loginopt", "getTcpRelayInfo json:" + json);
        String tcpRelayInfoStr = NameSolution.instance().getTcpRelayInfo(json);// 获取状态
        LogHelper.i("loginopt", "getTcpRelayInfo ret:" + tcpRelayInfoStr, null);
        // A reply that isn't JSON, or a policy object without the ip key, ends in JSONException
        // and false; getInt throws when the key is missing.
        try {
            JSONObject jsonTcpReslut = new JSONObject(tcpRelayInfoStr);
            JSONObject policyObj = jsonTcpReslut.optJSONObject("policy");
            if (policyObj != null && policyObj.length() > 0) {
                // The first pass always returns, so only the value under ip matters. For ip "abc",
                // {"policy":{"abc":1}} gives true and {"policy":{"abc":0}} gives false.
                for (int i = 0; i < policyObj.length(); i++) {
                    int anInt = policyObj.getInt(ip);
                    int result = policyObj.optInt(ip);
                    LogUtil.d("loginopt", "anInt:" + anInt + "--result:" + result);
                    if (result == 0) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
        mListeners = new CopyOnWriteArrayList<ILoginStateChangeListener>();
        com.mm.android.mobilecommon.login.LoginModule.instance().init(context);
    }

    @Override
    public void initLoginAddr() {
        com.mm.android.mobilecommon.login.LoginModule.instance().initLoginAddr();
    }

    /**
     * getLoginHandleCare uses this to choose between numeric id plus ip and the serial-number
     * form.
     */
    public boolean isIPType(Device d) {
        return LoginSAASModule.instance().isIPType(d);
    }

    @Override
    public boolean isSpecialVTO(String deviceModel) {
        // The model is matched by DeviceFilter; a handle-0 or failed query gives the model
        // "unknown".
        if (DeviceFilter.instance().isSpecialVTO(deviceModel)) {
            return true;
        }
        return false;
    }

    /**
     * Because this returns false, shouldVTOUseCommonModeToLogin depends only on isSpecialVTO.
     */
    @Override
    public boolean isSupportLoginModeChange(long loginHandle) {
        return false;
    }

    @Override
    public void logOut(int deviceid) {
        Device device = DeviceManager.instance().getDeviceByID(deviceid);
        if (device == null) {
            return;
        }
        List<Device> list = new ArrayList<Device>();
        list.add(device);
        List<DeviceLoginParams> mlist = LoginSAASModule.instance().getDeviceLoginParamsForLocal(list);
        LoginSAASModule.instance().delDevices(mlist);
    }

    @Override
    public void logOutAll() {
        LoginSAASModule.instance().delAllDevices();
    }

    /**
     * Like logOut, but takes the Device directly and skips the DeviceManager lookup.
     */
    public void logOutByAddDevice(Device d) {
        List<Device> list = new ArrayList<Device>();
        list.add(d);
        List<DeviceLoginParams> mlist = LoginSAASModule.instance().getDeviceLoginParamsForLocal(list);
        LoginSAASModule.instance().delDevices(mlist);
    }

    @Override
    public void reConnectAllSync() {
        LoginSAASModule.instance().reConnectAllSync();
    }

    @Override
    public boolean shouldVTOUseCommonModeToLogin(long loginHandle) {
        String deviceModel = getDeviceModelEx(loginHandle);
        LogHelper.i("loginopt", "shouldVTOUseCommonModeToLogin, device model:" + deviceModel, null);
        return isSpecialVTO(deviceModel) && !isSupportLoginModeChange(loginHandle);
    }

    /**
     * Works in order: build params, pick the login mode, pick the server type or relay flag, then
     * try up to three logins. After that it reads the error code and login info, and restarts in
     * common mode on code 4001, or 199 outside the add flow.
     */
    public LoginHandle getLoginHandleCare(Device mDevice, boolean relogin) {
        LogHelper.d("loginopt", "start getLoginHandle, mode to use:" + DeviceAddInfoCache.newInstance().getIsToUseSafeMode(), null);
        DeviceLoginInfo param = getLoginInfo(mDevice);
        LoginHandle handle = new LoginHandle();
        long mHandle;
        int port = param.port;
        // The default uses the Device's ip field as the device id with the P2P login type. IP-type
        // devices instead use the numeric id as a string, pass the address in ip, and use the ip
        // login type.
        int type = LoginDevType.dahua_p2p.ordinal();
        String deviceId = mDevice.getIp();
        String ip = "";
        if (isIPType(mDevice)) {
            deviceId = String.valueOf(mDevice.getId());
            ip = mDevice.getIp();
            type = LoginDevType.ip.ordinal();
        }
        long serverType = P2PServerType.server_LC.value;

        // If the add-flow cache has an entry for this device id, safe mode is used unless the
        // cache says otherwise. Outside the add flow, the mode comes from DeviceManager's stored
        // setting for the device.
        int loginMode = LOGIN_SAFE_MODE;
        boolean loginInfoNeedValid = DeviceAddInfoCache.newInstance().getDeviceAddCacheBySn(deviceId);
        if (loginInfoNeedValid) {
            if (!DeviceAddInfoCache.newInstance().getIsToUseSafeMode()) {
                loginMode = LOGIN_COMMON_TYPE;
                LogHelper.i("loginopt", "LoginModule.getLoginHandle, change login mode from safe to xx...", null);
            }
        } else {
            loginMode = DeviceManager.instance().checkDeviceLoginMode(mDevice.getId());
        }
        if (mDevice.getId() >= 1000000) {
            if (mDevice.getCloudDevice() != null) {
                DeviceEntity de = mDevice.getCloudDevice();
                if (de.isPaasDevice()) {
                    serverType = P2PServerType.server_PAAS.value;
                } else {
                    serverType = P2PServerType.server_LC.value;
                }
            }
        } else {
            boolean mTCP = getTcpRelayInfo(mDevice.getIp());
            TcpRelayCache.newInstance().setTcpRelayInfo(String.valueOf(mDevice.getId()), mTCP);
        }
        DeviceLoginParams pa = new DeviceLoginParams(deviceId, type, port, param.user, param.passWord);
        pa.setP2pServerType((int) serverType);
        pa.setDeviceID(mDevice.getId());
        pa.setLoginType(loginMode);
        pa.setIP(ip);
        pa.setTcpRelay(TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(String.valueOf(mDevice.getId())));
        List<DeviceLoginParams> list = null;
        // On relogin, the device's existing entry is removed through delDevices before the first
        // login attempt.
        if (relogin) {
            list = new ArrayList<DeviceLoginParams>();
            list.add(pa);
            LoginSAASModule.instance().delDevices(list);
        }
        // The first attempt passes true and the second false, each with a 10000 ms timeout; the
        // second runs only when the first returns handle 0.
        mHandle = LoginSAASModule.instance().getLoginHandle(pa, true, 10000);
        if (mHandle == 0) {
            mHandle = LoginSAASModule.instance().getLoginHandle(pa, false, 10000);
        }
        LogHelper.i("loginopt", "LoginModule.getLoginHandle, login in without getting port over....", null);
        boolean isGetPortEnd = false;
        // Port lookup runs only after both attempts fail, and never for deviceType 3. A password
        // error skips the lookup and the third attempt.
        if (mHandle == 0 && mDevice.getDeviceType() != 3) {
            if (!P2PLoginHelper.isDevPwdError(LoginSAASModule.instance().getErrCode(deviceId))) {
                int iport = getDevicePort(mDevice);
                // A found port replaces the one in pa. For ids at or above 1000000, a port other
                // than DEFAULT_CLOUD_DEV_PORT also switches pa back to the P2P type. The port is
                // saved to the DeviceDao entity with id minus 1000000 (1000042 becomes 42), or
                // through DeviceManager for local ids.
                if (iport != 0) {
                    if (iport != DEFAULT_CLOUD_DEV_PORT && mDevice.getId() >= 1000000) {
                        pa.setType(LoginDevType.dahua_p2p.ordinal());
                    }
                    pa.setPort(iport);
                    if (mDevice.getId() >= 1000000) {
                        DeviceDao dd = DeviceDao.getInstance(mContext, GlobalCommonProviderData.getInstance().getUsername());
                        DeviceEntity de = dd.getDeviceById(mDevice.getId() - 1000000);
                        if (de != null) {
                            de.setPort(String.valueOf(iport));
                            mDevice.setPort(String.valueOf(iport));
                            dd.updateDevice(de);
                        }
                    } else {
                        mDevice.setPort(String.valueOf(iport));
                        DeviceManager.instance().updateDevicePort(mDevice.getId(), iport);
                    }
                }
            } else {
                isGetPortEnd = true;
            }

            // The third attempt runs even when the lookup returned 0 and pa's port is unchanged.
            if (!isGetPortEnd) {
                mHandle = LoginSAASModule.instance().getLoginHandle(pa, false, 10000);
            }
        }

        String loginInfo = LoginSAASModule.instance().getLoginInfo(deviceId);
        LogHelper.i("waylen", "" + loginInfo, null);
        // The first element of sernInfoLen gives getErrCode the buffer size of 1024 bytes to fill
        // in serverInfoOut.
        byte[] serverInfoOut = new byte[1024];
        int[] sernInfoLen = new int[2];
        sernInfoLen[0] = 1024;
        handle.handle = mHandle;
        handle.errorCode = LoginSAASModule.instance().getErrCode(deviceId, serverInfoOut, sernInfoLen);
        handle.deviceId = param.deviceID;
        handle.serialNumber = deviceId;
        // parseLoginInfo may replace handle.handle with the handler string from the login info
        // JSON.
        handle = parseLoginInfo(handle, loginInfo);
        // On a password error, the text in serverInfoOut overrides the JSON value of leftLogTimes.
        // trim() also drops the unused zero bytes, so "3" followed by zeros gives 3. Non-numeric
        // text keeps the JSON value.
        if (P2PLoginHelper.isDevPwdError(handle.errorCode)) {
            try {
                handle.leftLogTimes = Integer.valueOf(new String(serverInfoOut).trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        LogHelper.i("loginopt", "getLoginHandle.one, device type:" + mDevice.getType() + "--serverInfoOut:" + new String(serverInfoOut).trim(),
                null);

        if (4001 == handle.errorCode) {
            LoginSAASModule.instance().addDeviceWithNewMode(pa, LOGIN_COMMON_TYPE);
            if (loginInfoNeedValid) {
                DeviceAddInfoCache.newInstance().setIsToUseSafeMode(false);
            }
            return getLoginHandleCare(mDevice);
        } else {
            if (!loginInfoNeedValid && handle.errorCode == 199) {
                LoginSAASModule.instance().addDeviceWithNewMode(pa, LOGIN_COMMON_TYPE);
                return getLoginHandleCare(mDevice);
            }
        }

        // Reached when neither restart code applies; the handle may still be 0 with a nonzero
        // error code.
        LogHelper.d("loginopt", "getLoginHandle.one over, handle:" + handle + "--handle:" + mHandle + ", error:" + handle.errorCode,
                null);
        return handle;
    }
}
