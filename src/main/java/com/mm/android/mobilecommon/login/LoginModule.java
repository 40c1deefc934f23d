/*
 * Logs the app into camera devices through LoginSAASModule and NameSolution, either by serial
 * number over P2P or by address for IP devices, and handles the login layer's callbacks as a
 * single shared instance. init(Context) must run first, then initLoginAddr, which creates the
 * listener list, points NameSolution at the overseas P2P servers and then, on a background
 * RxThread, starts the SDK, registers servers, sets this object as the login listener and pre-logs
 * devices. getLoginHandle turns a Device into DeviceLoginParams (port, login mode, server type,
 * TCP relay flag), tries to get a handle with port-discovery fallbacks, then reads back the error
 * code and device info. onLoginResult later classifies the logged-in device, can ask for a
 * common-mode retry with code 4001, and refreshes channel data on another thread. State shared
 * across calls lives in isTmFlag, hasAddDHP2P, mListeners and the TcpRelayCache and
 * DeviceAddInfoCache singletons.
 */
package com.mm.android.mobilecommon.login;

import com.login.PreLoginModule;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_GET_LOGIN_AUTH_PATCH_INFO;
import com.company.NetSDK.NET_OUT_GET_LOGIN_AUTH_PATCH_INFO;
import com.company.NetSDK.SDKDEV_SYSTEM_ATTR_CFG;
import com.company.NetSDK.SDKDEV_VERSION_INFO;
import com.company.NetSDK.SDK_MULTIPLAY_EN;
import com.mm.Component.NameSolution.DevicePortInfo;
import com.mm.Component.NameSolution.NameSolution;
import com.mm.Component.NameSolution.QueryPortInfo;
import com.mm.android.mobilecommon.channelname.ChannelNameModule;
import com.mm.android.mobilecommon.cloud.commonmodule.DeviceLoginModeCache;
import com.mm.android.care.common.base.cloud.commonmodule.DeviceLoginParams;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.gson.Gsoner;
import com.mm.android.mobilecommon.entity.P2PPolicy;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.bean.DeviceAddInfoCache;
import com.mm.android.mobilecommon.mm.commonconfig.ConfigManager;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.TcpRelayCache;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.DeviceUtils;
import com.mm.android.mobilecommon.utils.LibUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.ModuleLog;
import com.mm.android.mobilecommon.utils.NetWorkUtility;
import com.mm.android.mobilecommon.utils.OSHelper;
import com.mm.android.mobilecommon.utils.P2PLoginHelper;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.PlayEvent;
import com.open.opensdk.LCOpenSDK_LoginListener;
import com.open.opensdk.LCOpenSDK_LoginManager;

import logger2.TraceLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * initLoginAddr registers this instance with LoginSAASModule.setListener, so onLoginResult,
 * onNetSDKDisconnect and onP2PLogInfo arrive from the login layer, usually on threads other than
 * the caller's.
 */
public class LoginModule implements LCOpenSDK_LoginListener {
    /**
     * The ordinals travel as plain ints: getLoginHandle sends dahua_p2p (0) by default and ip (2)
     * for IP devices, and onLoginResult and onNetSDKDisconnect compare the incoming type against
     * ip.ordinal().
     */
    public enum LoginDevType {dahua_p2p, lorreno, ip}

    /**
     * value is what goes to addP2pSvr and DeviceLoginParams.setP2pServerType; the shown code never
     * produces server_unknown.
     */
    public enum P2PServerType {
        server_unknown(-1),
        server_LC(0),
        server_PAAS(1),
        server_PAAS_TM(2);

        public int value;

        P2PServerType(int value) {
            this.value = value;
        }
    }

    /**
     * These settings start empty and are read at the moment of each call, so they must be assigned
     * before initLoginAddr, changeTM or getLoginInfo run; the values passed to NameSolution and
     * LoginSAASModule are whatever the fields hold at that time.
     */
    public static String APP_ID = "";
    public static String DAHUAURL = "";
    public static String P2PURL = "";
    public static String P2PURL_OVERSEAS = "";
    public static String QUICKURL = "";
    /**
     * Used as the port for every P2P and PAAS server registration in this class; it stays 0 unless
     * it is assigned.
     */
    public static int P2P_PORT;
    /**
     * getLoginHandle compares a discovered port against this: for a cloud id whose real port
     * differs, the login type is switched to dahua_p2p.
     */
    public static int DEFAULT_CLOUD_DEV_PORT = 554;
    /**
     * Fallback port when a device's port string is empty, not a number or "0", and the value
     * returned when getDevicePort or getPaasDevicePort cannot learn a port.
     */
    public static int DEFAULT_DEV_PORT = 37777;
    public static String P2P_SERVER_CHINA = "";
    public static String P2P_SERVER_OVERSEAS = "";
    public static String P2P_SERVER_OVERSEAS_TU = "";
    public static String P2P_SERVER_PWD = "";
    public static String P2P_SK = "";
    public static String P2P_AK = "";
    public static String P2P_AK_OVERSEA = "";
    public static String P2P_SK_OVERSEA = "";
    public static String OPENAPI_APPID = "";
    public static String OPENAPI_APPID_E2E = "";
    public static String OPENAPI_APPSECRET = "";
    public static String OPENAPI_APPSECRET_E2E = "";
    public static String P2P_STRATEGY = "";

    public static String OPENAPI_APPID_DEV = "";
    public static String OPENAPI_APPSECRET_DEV = "";
    public static String OPENAPI_APPID_DEV_CONVERT = "";
    public static String OPENAPI_APPSECRET_DEV_CONVERT = "";

    public static String OPENAPI_APPID_TEST = "";
    public static String OPENAPI_APPSECRET_TEST = "";

    public static String OPENAPI_APPID_TEST_P2P = "";
    public static String OPENAPI_APPSECRET_TEST_P2P = "";

    public static String OPENAPI_APPID_TEST3 = "";
    public static String OPENAPI_APPSECRET_TEST3 = "";

    public static String OPENAPI_APPID_TEST_SG3 = "";
    public static String OPENAPI_APPSECRET_TEST_SG3 = "";

    public static String P2P_DAHUA_PASS_SERVER = "";
    public static String P2P_DAHUA_PASS_SERVER_TM = "";
    public static String P2P_DAHUA_PAAS_AK = "";
    public static String P2P_DAHUA_PAAS_SK = "";
    public static String P2P_DAHUA_PAAS_AK_TM = "";
    public static String P2P_DAHUA_PAAS_SK_TM = "";
    public static String P2P_DAHUA_PASS_SERVER_TEST = "";
    public static String P2P_DAHUA_PAAS_AK_TEST = "";
    public static String P2P_DAHUA_PAAS_SK_TEST = "";

    /**
     * DH_APP_SERVICE_ADDR and DH_APP_SERVICE_PORT are handed to NameSolution.setAppService in
     * initLoginAddr.
     */
    public static String DH_APP_SERVICE = "";
    public static String DH_APP_SERVICE_ADDR = "";
    public static int DH_APP_SERVICE_PORT;
    public static String DH_APP_SERVICE_SEED = "";

    private static final String TAG = "LoginModule";

    public static String REQUEST_AK = "";
    public static String REQUEST_SK = "";

    /**
     * Login-mode values passed to setLoginType and addDeviceWithNewMode: LOGIN_SAFE_MODE (3) is
     * the starting mode and LOGIN_COMMON_TYPE (0) is the mode used for retries.
     */
    public static int LOGIN_COMMON_TYPE = 0;
    public static int LOGIN_SAFE_MODE = 3;
    public static int LOGIN_VTO_TYPE = 1;

    /**
     * 安防监视
     */
    public static int LOGIN_SAFE_MODE_PREVIEW_UNCHECKED = 0;

    /**
     * 安防监视 勾选
     */
    public static int LOGIN_SAFE_MODE_PREVIEW_CHECKED = 1;

    public static int STREAM_OPT_PORT = 8086;

    /**
     * Created lazily by the first instance() call and reused from then on.
     */
    private static LoginModule mModule;
    /**
     * Stays null until initLoginAddr runs, so attach and detach do nothing before that; because it
     * is a CopyOnWriteArrayList, onNetSDKDisconnect can iterate it while other threads attach or
     * detach listeners.
     */
    protected CopyOnWriteArrayList<ILoginStateChangeListener> mListeners;

    /**
     * onLoginResult acts only when its state argument equals LOGIN_STATE_LOGIN_SUCCESS (4); every
     * other state returns 0 at once.
     */
    public int LOGIN_STATE_INIT = 1;
    public int LOGIN_STATE_P2P_SUCCESS = 2;
    public int LOGIN_STATE_P2P_FAILED = 3;
    public int LOGIN_STATE_LOGIN_SUCCESS = 4;
    public int LOGIN_STATE_LOGIN_FAILED = 5;
    /**
     * Replaced each time initLoginAddr or changeTM starts a background task.
     */
    RxThread mRxThread;
    /**
     * Records which overseas server set is active; initLoginAddr sets it from the country,
     * changeTM toggles it, and the background tasks read it when they choose which servers to
     * register.
     */
    private boolean isTmFlag;
    private Context mContext;

    /**
     * Guarded by claimDHP2P; once it is true, the server from getDaHuaP2PServer is not registered
     * again by this instance.
     */
    boolean hasAddDHP2P = false;

    public static LoginModule instance() {
        if (mModule == null) {
            mModule = new LoginModule();
        }
        return mModule;
    }

    /**
     * Protected, so only subclasses call it; other code goes through instance().
     */
    protected LoginModule() {
    }

    /**
     * The stored Context is later used by initLoginAddr, isTMCountry, DeviceUtils.getDeviceId and
     * the DeviceDao lookup in getLoginHandle, so init must run before any of them.
     */
    public void init(Context context) {
        mContext = context;
    }

    public void attachLoginStateChangeListener(ILoginStateChangeListener listener) {
        if (mListeners != null)
            mListeners.add(listener);
    }

    public void detachLoginStateChangeListener(ILoginStateChangeListener listener) {
        if (mListeners != null)
            mListeners.remove(listener);
    }

    /**
     * Calling this again builds a new listener list, which drops every listener attached before.
     * The NameSolution setup runs on the caller's thread, while SDK and server setup run later on
     * the RxThread.
     */
    public void initLoginAddr() {
        mListeners = new CopyOnWriteArrayList<ILoginStateChangeListener>();
        // Country "TM" selects the TU overseas server; the choice is kept in isTmFlag so that the
        // background task registers the same one.
        if ("TM".equals(ProviderManager.getAppProvider().getCountryInfo(mContext))) {
            isTmFlag = true;
            NameSolution.instance().AddP2PInfo(P2P_SERVER_OVERSEAS_TU, P2P_SK_OVERSEA, P2PURL_OVERSEAS, P2P_PORT);
            NameSolution.instance().setEasy4ipCloud(P2P_SERVER_OVERSEAS_TU);
        } else {
            isTmFlag = false;
            NameSolution.instance().AddP2PInfo(P2P_SERVER_OVERSEAS, P2P_SK_OVERSEA, P2PURL_OVERSEAS, P2P_PORT);
            NameSolution.instance().setEasy4ipCloud(P2P_SERVER_OVERSEAS);
        }
        NameSolution.instance().setAppService(DH_APP_SERVICE_ADDR, DH_APP_SERVICE_PORT);
        NameSolution.instance().setUseSSL(true);
        // Everything inside doTask runs on the RxThread, so this method returns before the SDK is
        // started or any device is pre-logged.
        mRxThread = new RxThread();
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() throws BusinessException {

                // The SDK is started first; the LC server registered right after follows isTmFlag,
                // the same way as the NameSolution setup above.
                LoginSAASModule.instance().initNetSDK();
                if (!isTmFlag) {
                    LoginSAASModule.instance().initAfterP2P(P2P_SERVER_OVERSEAS, P2P_PORT, P2P_AK_OVERSEA, P2P_SK_OVERSEA, false,
                            P2PServerType.server_LC.value, DeviceUtils.getDeviceId(mContext));
                } else {
                    LoginSAASModule.instance().initAfterP2P(P2P_SERVER_OVERSEAS_TU, P2P_PORT, P2P_AK_OVERSEA, P2P_SK_OVERSEA, false,
                            P2PServerType.server_LC.value, DeviceUtils.getDeviceId(mContext));
                }
                // The reporter host is P2P_SERVER_OVERSEAS whatever isTmFlag holds.
                LoginSAASModule.instance().initReporterSvrWithHost(P2P_SERVER_OVERSEAS, P2P_PORT, 1, 50);

                // With an account logged in, the PAAS server is added only if claimDHP2P wins,
                // which it shares with addDHP2PSvrSync. With no account and country "TM", the
                // PAAS_TM server is added instead; isTMCountry rereads the country at this point.
                if (ProviderManager.getAccountProvider().isLogin()) {
                    if (claimDHP2P()) {
                        LoginSAASModule.instance().addP2pSvr(getDaHuaP2PServer(), P2P_PORT, getDaHuaP2PAK(), getDaHuaP2PSK(), false,
                                P2PServerType.server_PAAS.value, DeviceUtils.getDeviceId(mContext));
                    }
                } else if (LoginModule.instance().isTMCountry()) {
                    LoginSAASModule.instance().addP2pSvr(P2P_DAHUA_PASS_SERVER_TM, P2P_PORT, P2P_DAHUA_PAAS_AK_TM, P2P_DAHUA_PAAS_SK_TM, false,
                            P2PServerType.server_PAAS_TM.value, DeviceUtils.getDeviceId(mContext));
                }
                // The listener is set only after the servers are registered, so callbacks begin
                // once the login layer has its servers.
                LoginSAASModule.instance().setListener(LoginModule.this);
                LCOpenSDK_LoginManager.getInstance().setMaxDeviceNum(21);

                // Times the pre-login call for the debug log below.
                long start = System.currentTimeMillis();
                // 预登录设备
                PreLoginModule.instance().setPreLoginDevice();
                LogUtil.d("V1.99.600", "PreLoginModule.instance().setPreLoginDevice() -----> " + (System.currentTimeMillis() - start));
            }
        };
        mRxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Returns early when already in the requested mode, so repeated calls do nothing; any
     * clientType other than "TM" counts as non-TM. Switching to TM updates NameSolution and then,
     * in the background, registers both the TU LC server and the PAAS_TM server. Switching back
     * only updates NameSolution here.
     */
    public void changeTM(String clientType) {
        if ("TM".equals(clientType)) {
            if (isTmFlag) {
                return;
            }
            isTmFlag = true;
            NameSolution.instance().AddP2PInfo(P2P_SERVER_OVERSEAS_TU, P2P_SK_OVERSEA, P2PURL_OVERSEAS, P2P_PORT);
            NameSolution.instance().setEasy4ipCloud(P2P_SERVER_OVERSEAS_TU);
        } else {
            if (!isTmFlag) {
                return;
            }
            isTmFlag = false;
            NameSolution.instance().AddP2PInfo(P2P_SERVER_OVERSEAS, P2P_SK_OVERSEA, P2PURL_OVERSEAS, P2P_PORT);
            NameSolution.instance().setEasy4ipCloud(P2P_SERVER_OVERSEAS);
        }
        mRxThread = new RxThread();
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() throws BusinessException {
                if (isTmFlag) {
                    LoginSAASModule.instance().addP2pSvr(P2P_SERVER_OVERSEAS_TU, P2P_PORT, P2P_AK_OVERSEA, P2P_SK_OVERSEA, false,
                            P2PServerType.server_LC.value, DeviceUtils.getDeviceId(mContext));
                    LoginSAASModule.instance().addP2pSvr(P2P_DAHUA_PASS_SERVER_TM, P2P_PORT, P2P_DAHUA_PAAS_AK_TM, P2P_DAHUA_PAAS_SK_TM, false,
                            P2PServerType.server_PAAS_TM.value, DeviceUtils.getDeviceId(mContext));
                }
            }
        };
        mRxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Both this method and reConnectAllSync hand off to LoginSAASModule on the caller's thread.
     */
    public void disConnectAllSync() {
        LoginSAASModule.instance().disConnectAllSync();
    }

    public void reConnectAllSync() {
        LoginSAASModule.instance().reConnectAllSync();
    }

    /**
     * A null device is ignored. Cloud devices get their login parameters from the cloud entity
     * plus the account login password, and local devices from the Device itself; if no parameter
     * list comes back, nothing is removed.
     */
    public void delDevicesLoginByDevice(Device device) {
        if (device == null) {
            return;
        }
        List<DeviceLoginParams> list;
        if (device.isFromCloud()) {
            List<DeviceEntity> deviceEntityList = new ArrayList<DeviceEntity>();
            deviceEntityList.add(device.getCloudDevice());
            list = LoginSAASModule.instance().getDeviceLoginParams(deviceEntityList, GlobalCommonProviderData.getInstance().getLoginPassword());
        } else {
            List<Device> lstDevice = new ArrayList<Device>();
            lstDevice.add(device);
            list = LoginSAASModule.instance().getDeviceLoginParamsForLocal(lstDevice);
        }
        if (list != null) {
            LoginSAASModule.instance().delDevices(list);
        }
    }

    /**
     * Runs on DMSSThreadPool and returns before the server is added. The flag is set before the
     * task is queued, so the server is added only once.
     */
    public void addDHP2PSvrSync() {
        if (claimDHP2P()) {
            DMSSThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    LoginSAASModule.instance().addP2pSvr(getDaHuaP2PServer(), P2P_PORT, getDaHuaP2PAK(), getDaHuaP2PSK(),
                            false, P2PServerType.server_PAAS.value, DeviceUtils.getDeviceId(mContext));
                }
            });
        }
    }

    /**
     * An atomic test-and-set under the instance lock: only the first caller gets true, and the
     * flag is never cleared here, so the initLoginAddr task and addDHP2PSvrSync cannot both
     * register the PAAS server.
     */
    private synchronized boolean claimDHP2P() {
        if (hasAddDHP2P) {
            return false;
        }
        hasAddDHP2P = true;
        return true;
    }

    /**
     * This method, getDaHuaP2PAK and getDaHuaP2PSK all use the same online-or-pre test, so the
     * server, AK and SK always come from the same set: production values in those environments,
     * the _TEST values otherwise.
     */
    public static String getDaHuaP2PServer() {
        if (ProviderManager.getDMSSMainProvider().isDcloudOnline() || ProviderManager.getDMSSMainProvider().isDcloudPre()) {
            return P2P_DAHUA_PASS_SERVER;
        } else {
            return P2P_DAHUA_PASS_SERVER_TEST;
        }
    }

    public static String getDaHuaP2PAK() {
        if (ProviderManager.getDMSSMainProvider().isDcloudOnline() || ProviderManager.getDMSSMainProvider().isDcloudPre()) {
            return P2P_DAHUA_PAAS_AK;
        } else {
            return P2P_DAHUA_PAAS_AK_TEST;
        }
    }

    public static String getDaHuaP2PSK() {
        if (ProviderManager.getDMSSMainProvider().isDcloudOnline() || ProviderManager.getDMSSMainProvider().isDcloudPre()) {
            return P2P_DAHUA_PAAS_SK;
        } else {
            return P2P_DAHUA_PAAS_SK_TEST;
        }
    }

    /**
     * Reads the country again on every call, unlike isTmFlag, which changeTM may have moved away
     * from the country's value.
     */
    public boolean isTMCountry() {
        return "TM".equals(ProviderManager.getAppProvider().getCountryInfo(mContext));
    }

    /** The P2P server type value of a cloud device, as getLoginHandle picks it for cloud ids. */
    public static int getP2pServerType(DeviceEntity cloudDevice) {
        return cloudDevice != null && cloudDevice.isPaasDevice() ? P2PServerType.server_PAAS.value : P2PServerType.server_LC.value;
    }

    /**
     * Copies the entity into a Device, decrypts its stored password with aesDecrypt256 keyed by
     * sessionId, and then logs in through getLoginHandle without logging out first.
     */
    public LoginHandle getLoginCloudHandle(DeviceEntity deviceEntity, String sessionId) {
        Device device = deviceEntity.toDevice();
        String devPwd = device.getPassWord();
        device.setPassWord(LibUtil.aesDecrypt256(sessionId, devPwd));
        LogHelper.d("blue", "Push Device Pwd1 decrypted", null);
        return getLoginHandle(device);
    }

    /**
     * needOut false means any existing login entry for the device is kept and reused.
     */
    public LoginHandle getLoginHandle(Device device) {
        return getLoginHandle(device, false);
    }

    /**
     * 使用缓存中的登录方式登录设备
     *
     * @param device 需要登录的设备信息
     * @return 登录句柄
     */
    public LoginHandle getLoginHandleInCache(Device device) {
        return getLoginHandleForCache(device, false);
    }

    /**
     * Follows the same steps as getLoginHandle(Device, boolean) but makes a single handle request
     * with no port discovery and no timing logs. The 4001 and 199 retries below go through
     * getLoginHandle, not back to this method.
     */
    public LoginHandle getLoginHandleForCache(Device device, boolean needOut) {
        LogHelper.d("loginopt", "start getLoginHandle, mode to use:" + DeviceAddInfoCache.newInstance().getIsToUseSafeMode(), null);

        DeviceLoginInfo deviceLoginInfo = getLoginInfo(device);
        LoginHandle loginHandle = new LoginHandle();
        int port = deviceLoginInfo.port;
        // P2P devices keep their serial number in the ip field. IP devices use their numeric id as
        // the key and send the real address separately. This key is what getLoginInfo and
        // getErrCode are queried by afterwards.
        String SN = device.getIp();
        int loginDevType = LoginDevType.dahua_p2p.ordinal();
        String ip = "";
        if (isIPType(device)) {
            SN = String.valueOf(device.getId());
            ip = device.getIp();
            loginDevType = LoginDevType.ip.ordinal();
        }
        // Devices still in the add flow log in with safe mode unless DeviceAddInfoCache has turned
        // safe mode off; all other devices use the mode stored by DeviceManager.
        int sl_modle = LOGIN_SAFE_MODE;
        boolean isNeedAddCache = DeviceAddInfoCache.newInstance().getDeviceAddCacheBySn(SN);
        if (isNeedAddCache) {
            if (DeviceAddInfoCache.newInstance().getIsToUseSafeMode()) {
                sl_modle = LOGIN_SAFE_MODE;
            } else {
                LogHelper.i("loginopt", "LoginModule.getLoginHandle, change login mode from safe to xx...", null);
                sl_modle = LOGIN_COMMON_TYPE;
            }
        } else {
            sl_modle = DeviceManager.instance().checkDeviceLoginMode(device.getId());
        }

        LoginModule.P2PServerType serverType = P2PServerType.server_LC;
        // Ids of 1000000 and above are treated as cloud devices: the PAAS flag of the cloud entity
        // picks the server type, and LC stays if the entity is null. Lower ids use PAAS_TM for TM
        // target devices, and compute the TCP relay flag only for device types 0 and 4 (false for
        // all others), storing it in TcpRelayCache before the parameters read it back.
        if (device.getId() >= 1000000) {
            if (device.getCloudDevice() != null)
                serverType = device.getCloudDevice().isPaasDevice() ? P2PServerType.server_PAAS : P2PServerType.server_LC;
        } else {
            if (device.isTMTargetDevice()) {
                serverType = P2PServerType.server_PAAS_TM;
            }
            boolean isP2p = (device.getDeviceType() == 0 || device.getDeviceType() == 4) && getTcpRelayInfo(device);
            TcpRelayCache.newInstance().setTcpRelayInfo(String.valueOf(device.getId()), isP2p);
        }

        DeviceLoginParams loginParams = new DeviceLoginParams(
                SN,
                loginDevType, port, deviceLoginInfo.user, deviceLoginInfo.passWord);
        loginParams.setP2pServerType(serverType.value);
        loginParams.setDeviceID(device.getId());
        loginParams.setLoginType(sl_modle);
        loginParams.setIP(ip);
        loginParams.setTcpRelay(TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(String.valueOf(device.getId())));
        // With needOut, the current login entry is removed first, so the request below starts from
        // a fresh login.
        if (needOut) {
            List<DeviceLoginParams> lstDevice = new ArrayList<>();
            lstDevice.add(loginParams);
            LoginSAASModule.instance().delDevices(lstDevice);
        }
        long handle = LoginSAASModule.instance().getLoginHandle(loginParams, true, 10000);
        LogHelper.i("loginopt", "LoginModule.getLoginHandle, login in without getting port over....", null);
        String loginInfoStr = LoginSAASModule.instance().getLoginInfo(SN);
        LogHelper.i("waylen", loginInfoStr + "", null);
        // getErrCode fills this 1024-byte buffer; serverInfoLen holds the capacity and a second
        // slot that starts at 0. On a password error the buffer's trimmed text becomes
        // leftLogTimes; if it is not a number, the value from parseLoginInfo is kept.
        byte[] serverInfoOut = new byte[1024];
        int[] serverInfoLen = {1024, 0};
        loginHandle.handle = handle;
        loginHandle.errorCode = LoginSAASModule.instance().getErrCode(SN, serverInfoOut, serverInfoLen);
        loginHandle.deviceId = deviceLoginInfo.deviceID;
        loginHandle.serialNumber = SN;
        // parseLoginInfo can replace the handle and leftLogTimes from the login JSON, which is why
        // the password-error read of leftLogTimes comes after it and wins.
        LoginHandle hand = parseLoginInfo(loginHandle, loginInfoStr);
        if (P2PLoginHelper.isDevPwdError(hand.errorCode)) {
            try {
                hand.leftLogTimes = Integer.valueOf(new String(serverInfoOut).trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        LogHelper.i("loginopt", "getLoginHandle.one, device type:" + device.getType() + "--serverInfoOut:" + new String(serverInfoOut).trim(), null);

        // 4001 re-adds the device in common mode and, during the add flow, turns safe mode off in
        // the cache, so that the recursive getLoginHandle picks LOGIN_COMMON_TYPE. Code 199 gets
        // the same re-add only outside the add flow.
        if (4001 == hand.errorCode) {
            // 登录失败，改用普通模式重新登录
            LoginSAASModule.instance().addDeviceWithNewMode(loginParams, LOGIN_COMMON_TYPE);
            if (isNeedAddCache) {
                DeviceAddInfoCache.newInstance().setIsToUseSafeMode(false);
            }
            return getLoginHandle(device);
        } else if (!isNeedAddCache && 199 == hand.errorCode) {
            LoginSAASModule.instance().addDeviceWithNewMode(loginParams, LOGIN_COMMON_TYPE);
            return getLoginHandle(device);
        }
        LogHelper.d("loginopt", "getLoginHandle.one over, handle:" + hand + "--handle:" + handle + ", error:" + hand.errorCode, null);
        return hand;
    }


    /**
     * startTime is taken once, so every "time=" in the ModuleLog lines is the total elapsed since
     * entry, not the length of the single step.
     */
    public LoginHandle getLoginHandle(Device device, boolean needOut) {
        long startTime = System.currentTimeMillis();
        ModuleLog.Companion companion = ModuleLog.Companion;
        companion.i(TAG, "LOGIN_HANDLE start, deviceId=" + device.getId() + ", deviceIp="+device.getIp());
        LogHelper.d("loginopt", "start getLoginHandle, mode to use:" + DeviceAddInfoCache.newInstance().getIsToUseSafeMode(), null);
        companion.i(TAG, "getLoginInfo() start.");
        DeviceLoginInfo deviceLoginInfo = getLoginInfo(device);
        companion.i(TAG, "getLoginInfo() finish, time="+(System.currentTimeMillis() - startTime)+"ms.");
        LoginHandle loginHandle = new LoginHandle();
        int port = deviceLoginInfo.port;
        // Same key rule as in getLoginHandleForCache: the serial number from the ip field, or the
        // id string for IP devices.
        String SN = device.getIp();
        int loginDevType = LoginDevType.dahua_p2p.ordinal();
        String ip = "";
        if (isIPType(device)) {
            SN = String.valueOf(device.getId());
            ip = device.getIp();
            loginDevType = LoginDevType.ip.ordinal();
        }
        // Add-flow devices use the cached safe-mode choice; all other devices use the mode
        // recorded in DeviceManager.
        int sl_modle = LOGIN_SAFE_MODE;
        boolean isNeedAddCache = DeviceAddInfoCache.newInstance().getDeviceAddCacheBySn(SN);
        if (isNeedAddCache) {
            if (DeviceAddInfoCache.newInstance().getIsToUseSafeMode()) {
                sl_modle = LOGIN_SAFE_MODE;
            } else {
                LogHelper.i("loginopt", "LoginModule.getLoginHandle, change login mode from safe to xx...", null);
                sl_modle = LOGIN_COMMON_TYPE;
            }
        } else {
            companion.i(TAG, "checkDeviceLoginMode() start.");
            sl_modle = DeviceManager.instance().checkDeviceLoginMode(device.getId());
            companion.i(TAG, "checkDeviceLoginMode() finish, loginType="+sl_modle+", time="+(System.currentTimeMillis() - startTime)+"ms.");
        }

        LoginModule.P2PServerType serverType = P2PServerType.server_LC;
        // Ids of 1000000 and above are cloud devices whose server type comes from the entity's
        // PAAS flag. Lower ids may be PAAS_TM, and the relay policy is looked up only for device
        // types 0 and 4. The result is cached by device id before DeviceLoginParams reads it back.
        if (device.getId() >= 1000000) {
            if (device.getCloudDevice() != null)
                serverType = device.getCloudDevice().isPaasDevice() ? P2PServerType.server_PAAS : P2PServerType.server_LC;
        } else {
            if (device.isTMTargetDevice()) {
                serverType = P2PServerType.server_PAAS_TM;
            }
            companion.i(TAG, "getTcpRelayInfo() start.");
            boolean tcpRelayInfo = false;
            if ((device.getDeviceType() == 0 || device.getDeviceType() == 4)
                && getTcpRelayInfo(device)) {
                tcpRelayInfo = true;
            }
            companion.i(TAG, "getTcpRelayInfo() finish, isTcpRelay="+tcpRelayInfo+", time="+(System.currentTimeMillis() - startTime)+"ms.");
            TcpRelayCache.newInstance().setTcpRelayInfo(String.valueOf(device.getId()), tcpRelayInfo);
        }

        DeviceLoginParams loginParams = new DeviceLoginParams(
                SN,
                loginDevType, port, deviceLoginInfo.user, deviceLoginInfo.passWord);
        loginParams.setP2pServerType(serverType.value);
        loginParams.setDeviceID(device.getId());
        loginParams.setLoginType(sl_modle);
        loginParams.setIP(ip);
        loginParams.setTcpRelay(TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(String.valueOf(device.getId())));
        // Logging the device out first forces a fresh login instead of reusing an existing entry.
        if (needOut) {
            List<DeviceLoginParams> lstDevice = new ArrayList<>();
            lstDevice.add(loginParams);
            companion.i(TAG, "delDevices() start.");
            LoginSAASModule.instance().delDevices(lstDevice);
            companion.i(TAG, "delDevices() finish, time="+(System.currentTimeMillis() - startTime)+"ms.");
        }
        companion.i(TAG, "getLoginHandle() start.");
        // First try with the second argument true; only when the handle comes back as 0 is the
        // same request repeated with false.
        long handle = LoginSAASModule.instance().getLoginHandle(loginParams, true, 10000);
        companion.i(TAG, "getLoginHandle() finish, handle="+handle+", time="+(System.currentTimeMillis() - startTime)+"ms.");
        if (handle == 0) {
            companion.i(TAG, "getLoginHandle() start.");
            handle = LoginSAASModule.instance().getLoginHandle(loginParams, false, 10000);
            companion.i(TAG, "getLoginHandle() finish, handle="+handle+", time="+(System.currentTimeMillis() - startTime)+"ms.");
        }
        LogHelper.i("loginopt", "LoginModule.getLoginHandle, login in without getting port over....", null);
        // While the handle is still 0 (device type 3 excepted) and the error is not a password
        // error, the real port is looked up through the PAAS query or NameSolution and then one
        // more login is tried. A password error skips both the lookup and the retry.
        if (handle == 0 && device.getDeviceType() != 3) {
            int err = LoginSAASModule.instance().getErrCode(SN);
            boolean ret = P2PLoginHelper.isDevPwdError(err);
            if (!ret) {
                int realPort = 0;
                if (device.getCloudDevice() != null && device.getCloudDevice().isPaasDevice()) {
                    companion.i(TAG, "getPaasDevicePort() start.");
                    realPort = getPaasDevicePort(device);
                    companion.i(TAG, "getPaasDevicePort() finish, realPort="+realPort+", time="+(System.currentTimeMillis() - startTime)+"ms.");
                } else {
                    companion.i(TAG, "getDevicePort() start.");
                    realPort = getDevicePort(device);
                    companion.i(TAG, "getDevicePort() finish, realPort="+realPort+", time="+(System.currentTimeMillis() - startTime)+"ms.");
                }
                // A port of 0 leaves the parameters and the stored data unchanged; the retry below
                // still runs with the old port.
                if (realPort != 0) {
                    // Example: cloud id 1000005 with a found port of 37777, which is not 554, gets
                    // the dahua_p2p type; its DeviceDao row, id 5, and the in-memory Device are
                    // both set to "37777".
                    if (realPort != LoginModule.DEFAULT_CLOUD_DEV_PORT && device.getId() >= 1000000) {
                        loginParams.setType(LoginModule.LoginDevType.dahua_p2p.ordinal());
                    }
                    loginParams.setPort(realPort);
                    // Cloud rows live in the DeviceDao of the current user under id minus 1000000;
                    // if that row is missing, neither the entity nor the in-memory port is
                    // updated. Local devices are saved through DeviceManager.updateDevicePort.
                    if (device.getId() >= 1000000) {
                        DeviceDao deviceDao = DeviceDao.getInstance(mContext, GlobalCommonProviderData.getInstance().getUsername());
                        DeviceEntity deviceEntity = deviceDao.getDeviceById(device.getId() - 1000000);
                        if (deviceEntity != null) {
                            deviceEntity.setPort(realPort + "");
                            device.setPort(realPort + "");
                            companion.i(TAG, "updateDevice() start.");
                            deviceDao.updateDevice(deviceEntity);
                            companion.i(TAG, "updateDevice() finish, time="+(System.currentTimeMillis() - startTime)+"ms.");
                        }
                    } else {
                        device.setPort(realPort + "");
                        companion.i(TAG, "updateDevicePort() start.");
                        DeviceManager.instance().updateDevicePort(device.getId(), realPort);
                        companion.i(TAG, "updateDevicePort() finish, time="+(System.currentTimeMillis() - startTime)+"ms.");
                    }
                }
            }

            if (!ret) {
                companion.i(TAG, "getLoginHandle() start.");
                handle = LoginSAASModule.instance().getLoginHandle(loginParams, false, 10000);
                companion.i(TAG, "getLoginHandle() finish, handle="+handle+", time="+(System.currentTimeMillis() - startTime)+"ms.");
            }
        }
        companion.i(TAG, "getLoginInfo() start.");
        // The device info, the error code and the server-info buffer are read by key after the
        // final attempt, whichever attempt produced the handle.
        String loginInfoStr = LoginSAASModule.instance().getLoginInfo(SN);
        companion.i(TAG, "getLoginInfo() finish, time="+(System.currentTimeMillis() - startTime)+"ms.");
        LogHelper.i("waylen", loginInfoStr + "", null);
        byte[] serverInfoOut = new byte[1024];
        int[] serverInfoLen = {1024, 0};
        loginHandle.handle = handle;
        companion.i(TAG, "getErrCode() start.");
        loginHandle.errorCode = LoginSAASModule.instance().getErrCode(SN, serverInfoOut, serverInfoLen);
        companion.i(TAG, "getErrCode() finish, errorCode="+loginHandle.errorCode+", time="+(System.currentTimeMillis() - startTime)+"ms.");
        loginHandle.deviceId = deviceLoginInfo.deviceID;
        loginHandle.serialNumber = SN;
        companion.i(TAG, "parseLoginInfo() start.");
        LoginHandle hand = parseLoginInfo(loginHandle, loginInfoStr);
        companion.i(TAG, "parseLoginInfo() finish, time="+(System.currentTimeMillis() - startTime)+"ms.");
        // The password-error read of leftLogTimes follows parseLoginInfo so that the server-info
        // count replaces the JSON value.
        if (P2PLoginHelper.isDevPwdError(hand.errorCode)) {
            try {
                hand.leftLogTimes = Integer.valueOf(new String(serverInfoOut).trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        LogHelper.i("loginopt", "getLoginHandle.one, device type:" + device.getType() + "--serverInfoOut:" + new String(serverInfoOut).trim(), null);

        // The ModuleLog labels name the two retry codes: 4001 means the device must use common
        // mode, and 199 means safe-mode login failed outside the add flow. Both re-add the device
        // with LOGIN_COMMON_TYPE and recurse; each new round recomputes the mode from the caches
        // and the stored data.
        if (4001 == hand.errorCode) {
            companion.i(TAG, "LOGIN_ERROR_VTO_MUST_USE_COMMON_MODE");
            companion.i(TAG, "addDeviceWithNewMode() start.");
            LoginSAASModule.instance().addDeviceWithNewMode(loginParams, LOGIN_COMMON_TYPE);
            companion.i(TAG, "addDeviceWithNewMode() finish, time="+(System.currentTimeMillis() - startTime)+"ms.");
            if (isNeedAddCache) {
                DeviceAddInfoCache.newInstance().setIsToUseSafeMode(false);
            }
            return getLoginHandle(device);
        } else if (!isNeedAddCache && 199 == hand.errorCode) {
            companion.i(TAG, "LOGIN_ERROR_SAFE_MODE_FAIL");
            companion.i(TAG, "addDeviceWithNewMode() start.");
            LoginSAASModule.instance().addDeviceWithNewMode(loginParams, LOGIN_COMMON_TYPE);
            companion.i(TAG, "addDeviceWithNewMode() finish, time="+(System.currentTimeMillis() - startTime)+"ms.");
            return getLoginHandle(device);
        }
        LogHelper.d("loginopt", "getLoginHandle.one over, handle:" + hand + "--handle:" + handle + ", error:" + hand.errorCode, null);
        companion.i(TAG, "LOGIN_HANDLE finish, handle="+handle + ", errorCode="+hand.errorCode+", total time="+(System.currentTimeMillis() - startTime)+"ms.");
        return hand;
    }

    /**
     * Port rules: "8000" gives 8000, while "", "abc" and "0" all give 37777. Device type 0 and 4
     * are P2P: LoginDeviceType is 3 for Oz serials and 0 otherwise, the serial comes from the ip
     * field, and the single P2P server is TU for country "TM" and overseas otherwise. Either
     * result of isVI leads to the same country-based choice.
     */
    public DeviceLoginInfo getLoginInfo(Device device) {
        DeviceLoginInfo dlinfo = new DeviceLoginInfo();
        dlinfo.deviceID = String.valueOf(device.getId());
        dlinfo.user = device.getUserName();
        dlinfo.passWord = device.getPassWord();
        if (!TextUtils.isEmpty(device.getPort())) {
            try {
                dlinfo.port = Integer.parseInt(device.getPort());
            } catch (NumberFormatException e) {
                dlinfo.port = DEFAULT_DEV_PORT;
            }
            if (0 == dlinfo.port)
                dlinfo.port = DEFAULT_DEV_PORT;
        } else {
            dlinfo.port = DEFAULT_DEV_PORT;
        }
        // Type 1 devices are flagged for NetSDK operation, which getDevicePort passes on to
        // NameSolution.
        if (device.getType() == 1) {
            dlinfo.isNetSDKOpt = 1;
        }
        switch (device.getDeviceType()) {
            case 0:
                if (Device.isOzDevice(device.getIp())) {
                    dlinfo.LoginDeviceType = 3;
                    dlinfo.deviceSequence = device.getIp();
                    if (isVI()) {
                        if ("TM".equals(GlobalCommonProviderData.getInstance().getCountryInfo())) {
                            dlinfo.p2pServer = new String[]{P2P_SERVER_OVERSEAS_TU};
                        } else {
                            dlinfo.p2pServer = new String[]{P2P_SERVER_OVERSEAS};
                        }
                    } else {
                        if ("TM".equals(GlobalCommonProviderData.getInstance().getCountryInfo())) {
                            dlinfo.p2pServer = new String[]{P2P_SERVER_OVERSEAS_TU};
                        } else {
                            dlinfo.p2pServer = new String[]{P2P_SERVER_OVERSEAS};
                        }
                    }
                } else {
                    dlinfo.LoginDeviceType = 0;
                    dlinfo.deviceSequence = device.getIp();
                    if (isVI()) {
                        if ("TM".equals(GlobalCommonProviderData.getInstance().getCountryInfo())) {
                            dlinfo.p2pServer = new String[]{P2P_SERVER_OVERSEAS_TU};
                        } else {
                            dlinfo.p2pServer = new String[]{P2P_SERVER_OVERSEAS};
                        }
                    } else {
                        if ("TM".equals(GlobalCommonProviderData.getInstance().getCountryInfo())) {
                            dlinfo.p2pServer = new String[]{P2P_SERVER_OVERSEAS_TU};
                        } else {
                            dlinfo.p2pServer = new String[]{P2P_SERVER_OVERSEAS};
                        }
                    }
                }
                // Type 0 uses P2PURL_OVERSEAS as its domain, while type 4 further down uses
                // P2PURL.
                dlinfo.domain = P2PURL_OVERSEAS;
                break;
            // Types 1 and 2 map to LoginDeviceType 1 and type 3 maps to 2, each with the device
            // address as the domain; any other type leaves only id, credentials, port and the
            // NetSDK flag set.
            case 1:
            case 2:
                dlinfo.LoginDeviceType = 1;
                dlinfo.domain = device.getIp();
                break;
            case 3:
                dlinfo.LoginDeviceType = 2;
                dlinfo.domain = device.getIp();
                break;
            case 4:
                if (Device.isOzDevice(device.getIp())) {
                    dlinfo.LoginDeviceType = 3;
                    dlinfo.deviceSequence = device.getIp();
                    if (isVI()) {
                        if ("TM".equals(GlobalCommonProviderData.getInstance().getCountryInfo())) {
                            dlinfo.p2pServer = new String[]{P2P_SERVER_OVERSEAS_TU};
                        } else {
                            dlinfo.p2pServer = new String[]{P2P_SERVER_OVERSEAS};
                        }
                    } else {
                        if ("TM".equals(GlobalCommonProviderData.getInstance().getCountryInfo())) {
                            dlinfo.p2pServer = new String[]{P2P_SERVER_OVERSEAS_TU};
                        } else {
                            dlinfo.p2pServer = new String[]{P2P_SERVER_OVERSEAS};
                        }
                    }
                } else {
                    dlinfo.LoginDeviceType = 0;
                    dlinfo.deviceSequence = device.getIp();
                    if (isVI()) {
                        if ("TM".equals(GlobalCommonProviderData.getInstance().getCountryInfo())) {
                            dlinfo.p2pServer = new String[]{P2P_SERVER_OVERSEAS_TU};
                        } else {
                            dlinfo.p2pServer = new String[]{P2P_SERVER_OVERSEAS};
                        }
                    } else {
                        if ("TM".equals(GlobalCommonProviderData.getInstance().getCountryInfo())) {
                            dlinfo.p2pServer = new String[]{P2P_SERVER_OVERSEAS_TU};
                        } else {
                            dlinfo.p2pServer = new String[]{P2P_SERVER_OVERSEAS};
                        }
                    }
                }
                dlinfo.domain = P2PURL;
                break;
            default:
                break;
        }
        return dlinfo;
    }

    /**
     * When the JSON gives no object, the handle is returned unchanged. Otherwise the channel,
     * disk, alarm, DVR type and left-login counts are copied in, and a non-empty loginHandler
     * string replaces the numeric handle.
     */
    private LoginHandle parseLoginInfo(LoginHandle loginHandle, String loginInfoStr) {
        DevLoginInfo devLoginInfo = Gsoner.getInstance().fromJson(loginInfoStr, DevLoginInfo.class);
        if (devLoginInfo != null) {
            loginHandle.channelNumber = devLoginInfo.getChanNum();
            loginHandle.diskNumber = devLoginInfo.getDiskNum();
            loginHandle.alarmInNumber = devLoginInfo.getInPortNum();
            loginHandle.alarmOutNumber = devLoginInfo.getOutPortNum();
            loginHandle.dvrType = devLoginInfo.getDVRType();
            loginHandle.leftLogTimes = devLoginInfo.getLeftLogTimes();
            String handleStr = devLoginInfo.getLoginHandler();
            if (!TextUtils.isEmpty(handleStr)) {
                loginHandle.handle = Long.parseLong(handleStr);
            } else {
                LogHelper.i("waylen", "return handle is null", null);
            }
            LogHelper.i("waylen", loginHandle.channelNumber + "nums", null);
        }
        return loginHandle;
    }

    /**
     * Turns the fields from getLoginInfo into a NameSolution port query; iP2PMode and iLocalPort
     * keep whatever defaults DeviceLoginInfo gives them. If NameSolution returns nothing, the
     * result is DEFAULT_DEV_PORT, never 0.
     */
    public int getDevicePort(Device device) {
        DeviceLoginInfo pars = getLoginInfo(device);
        QueryPortInfo password = new QueryPortInfo();
        password.deviceSequence = pars.deviceSequence;
        password.deviceID = pars.deviceID;
        password.domain = pars.domain;
        password.iP2PMode = pars.iP2PMode;
        password.isNetSDKOpt = pars.isNetSDKOpt;
        password.LoginDeviceType = pars.LoginDeviceType;
        password.p2pServer = pars.p2pServer;
        password.port = pars.port;
        password.iLocalPort = pars.iLocalPort;
        DevicePortInfo deviceInfo = NameSolution.instance().getDeviceInfo(password, null);
        if (deviceInfo != null) {
            LogHelper.i("loginopt", deviceInfo.port + deviceInfo.ip, null);
            return deviceInfo.port;
        }
        return DEFAULT_DEV_PORT;
    }

    /**
     * Returns null when the handle is 0 or the version query fails. A failed query logs only the
     * low 16 bits of the SDK's last error.
     */
    public QueryDeviceInfo getDeviceModelByNetSDK(long handle) {
        QueryDeviceInfo deviceModel = null;
        if (handle != 0) {
            SDKDEV_VERSION_INFO ver = new SDKDEV_VERSION_INFO();
            if (INetSDK.QueryDevState(handle, 15, ver, 5000)) {
                String type = StringUtility.byteArray2String(ver.szDevType);
                String detailType = StringUtility.byteArray2String(ver.szDetailType);
                deviceModel = new QueryDeviceInfo(type, detailType);
            } else {
                LogHelper.i("blue", "LoginModule.getDeviceModelByNetSDK, QueryDevState fail, error:" + (INetSDK.GetLastError() & 0xffff), null);
            }
        }
        LogHelper.i("blue", "getDeviceModelByNetSDK queryDeviceInfo = " + deviceModel, null);
        return deviceModel;
    }

    /**
     * Null devices, devices with no cloud entity and non-PAAS devices all get 37777 without any
     * query. Otherwise the P2P info for the cloud serial number is fetched: {"privport":37778}
     * gives 37778, and a missing key or JSON that does not parse leaves 37777.
     */
    public int getPaasDevicePort(Device device) {

        int realPort = DEFAULT_DEV_PORT;
        if (device == null || device.getCloudDevice() == null || !device.getCloudDevice().isPaasDevice())
            return realPort;
        String p2pDeviceId = device.getCloudDevice().getSN();
        String p2pInfo = LoginSAASModule.instance().getP2PDeviceInfo(p2pDeviceId, 10000);
        LogUtil.i("blue", "LoginModule.getPaasDevicePort p2pDeviceInfoStr = " + p2pInfo);
        try {
            JSONObject serverDeviceInfo = new JSONObject(p2pInfo);
            if (serverDeviceInfo.has("privport")) {
                realPort = serverDeviceInfo.optInt("privport");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realPort;
    }

    /**
     * Device state callbacks are accepted and ignored.
     */
    @Override
    public void onDeviceState(String s, int i, String s1) {
    }

    /**
     * i is the login state, s the device key (an id for IP logins, a serial number otherwise), i2
     * the login type and s1 the login JSON; i1 is only logged. Returns 0 to go on, 3001 when the
     * device is classified as 2, and 4001, the same value getLoginHandle retries in common mode,
     * when a special VTO must drop safe mode.
     */
    @Override
    public int onLoginResult(int i, String s, int i1, int i2, String s1) {
        LogHelper.i("loginopt", "LoginModule.onLoginResult, login result: " + i1 + "  " + s + "   " + i + " " + s1, null);
        if (i != LOGIN_STATE_LOGIN_SUCCESS) {
            return 0;
        }
        LoginHandle loginHandle = new LoginHandle();
        // Filled with the device type only when checkIsKangLeDevice runs and its version query
        // succeeds; otherwise it stays empty and the later "VTO" checks are false.
        StringBuffer deviceType = new StringBuffer();
        loginHandle = parseLoginInfo(loginHandle, s1);

        Device device;
        // IP logins carry the numeric device id, so only an all-digit key is parsed as an id;
        // every other key is looked up as a serial number.
        if (i2 == LoginDevType.ip.ordinal() && TextUtils.isDigitsOnly(s)) {
            int deviceId = Integer.parseInt(s);
            device = DeviceManager.instance().getDeviceByID(deviceId);
        } else {
            device = DeviceManager.instance().getDeviceBySN(s);
        }
        int deviceMode = loginHandle.dvrType;
        LogHelper.i("loginopt", "LoginModule.onLoginResult, device type from login result:" + deviceMode, null);
        // With no local device only the add-flow checks apply: classification 2 returns 3001, and
        // a special VTO seen while safe mode is still on turns safe mode off and returns 4001.
        if (device == null) {
            // 没有本地设备，判断为云设备登录，此步骤只校验是否是康乐设备以及安全模式登录
            boolean isNeedAddCache = DeviceAddInfoCache.newInstance().getDeviceAddCacheBySn(s);
            if (isNeedAddCache) {
                int isKangLe = checkIsKangLeDevice(loginHandle, deviceType);
                LogHelper.d("loginopt", "LoginModule.onLoginResult, onLoginResult, checkdevice step one return: " + isKangLe, null);
                // 0：无效设备，1：有效设备，2：康乐设备
                if (2 == isKangLe) {
                    return 3001;
                } else if (DeviceAddInfoCache.newInstance().getIsToUseSafeMode() && checkDeviceModelInAddFlow(loginHandle.handle, deviceMode)) {
                        DeviceAddInfoCache.newInstance().setIsToUseSafeMode(false);
                        return 4001;
                }
            }
            return 0;
        }
        LogHelper.i("loginopt", "LoginModule.onLoginResult, login result, step 1 over...", null);
        // getIsKL of 0 means the device is not classified yet. The result is saved, so later
        // logins skip the SDK queries, and a device stored as 2 returns 3001 every time.
        if (device.getIsKL() == 0) {
            int isKangLe = checkIsKangLeDevice(loginHandle, deviceType);
            LogHelper.d("dmssopt", "LoginModule.onLoginResult, checkdevice step two return: " + isKangLe, null);
            if (2 == isKangLe) {
                device.setIsKL(2);
                DeviceManager.instance().updateDeviceAfterLogin(device);
                return 3001;
            } else {
                device.setIsKL(isKangLe);
                DeviceManager.instance().updateDeviceAfterLogin(device);
            }
        } else if (2 == device.getIsKL()) {
            return 3001;
        }

        LogHelper.i("loginopt", "LoginModule.onLoginResult, step 2 over...", null);

        // Type 1 devices with preview unchecked are checked once. A special VTO without high-level
        // security is saved with common mode and returns 4001; otherwise the mode from
        // DeviceLoginModeCache is saved. Either way the model becomes checked, so later logins
        // skip this block.
        int model = DeviceManager.instance().checkDeviceModel(device.getId());
        LogHelper.i("loginopt", "LoginModule.onLoginResult, before check vto, model:" + model, null);
        if (device.getType() == 1
                && LOGIN_SAFE_MODE_PREVIEW_UNCHECKED == model) {
            boolean shouldVTOLogin = shouldVTOUseCommonModeToLogin(loginHandle.handle);
            LogHelper.i("loginopt", "LoginModule.onLoginResult, NON-ADD-FLOW, check special VTO, use COMMON MODE? " + shouldVTOLogin, null);
            if (shouldVTOLogin) {
                DeviceManager.instance().changeDeviceModel(device.getId(), device.getType(), LOGIN_SAFE_MODE_PREVIEW_CHECKED, LOGIN_COMMON_TYPE);
                DeviceLoginModeCache.newInstance().change(device.getId(), LOGIN_COMMON_TYPE);
                return 4001;
            }
            int recognizeModel = DeviceLoginModeCache.newInstance().get(device.getId());
            DeviceManager.instance().changeDeviceModel(device.getId(), device.getType(), LOGIN_SAFE_MODE_PREVIEW_CHECKED, recognizeModel);
        }
        // Same key rule as in getLoginHandle, so the handle refers to the device the way the login
        // layer does.
        String sn = device.getIp();
        if (isIPType(device)) {
            sn = String.valueOf(device.getId());
        }
        loginHandle.deviceId = String.valueOf(device.getId());
        loginHandle.serialNumber = sn;
        updateChannelInfo(device, loginHandle, deviceType.toString());
        return 0;
    }

    /**
     * 检查登录的设备是否为康乐设备
     *
     * @return 0：无效设备，1：有效设备，2：康乐设备
     */
    public int checkIsKangLeDevice(LoginHandle loginHandle, StringBuffer deviceType) {
        LogHelper.d("dmssopt", "LoginModule.CheckDevice, begin...", null);

        String kl = OEMMoudle.instance().getIdentifier();
        if ("KL".equals(kl)) {
            return 1;
        }

        SDKDEV_VERSION_INFO version = new SDKDEV_VERSION_INFO();
        boolean result = INetSDK.QueryDevState(loginHandle.handle, 15, version, 5000);
        if (!result) {
            return 0;
        }
        deviceType.append(StringUtility.byteArray2String(version.szDevType));
        // Reads the system attribute config (command 1, channel 0) into a single
        // SDKDEV_SYSTEM_ATTR_CFG slot; the sub-type in byDevType decides the rest.
        IN_GetDevConfig in = new IN_GetDevConfig();
        in.nCommand = 1;
        in.nChannelID = 0;
        OUT_GetDevConfig out = new OUT_GetDevConfig();
        out.outData = new Object[1];
        out.outData[0] = new SDKDEV_SYSTEM_ATTR_CFG();
        ConfigManager.instance().getDevConfig(loginHandle.handle, in, out);
        SDKDEV_SYSTEM_ATTR_CFG attr = (SDKDEV_SYSTEM_ATTR_CFG) out.outData[0];
        byte subDeviceType = attr.byDevType;
        // Sub-types 31 and 46 overwrite dvrType, which onLoginResult has already copied into
        // deviceMode by this point.
        if (subDeviceType == 31
                || subDeviceType == 46) {
            loginHandle.dvrType = subDeviceType;
        }

        // 只有以下设备类型需要进一步校验软件版本
        switch (subDeviceType) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 25:
            case 27:
            case 28:
            case 31:
            case 32:
            case 42:
            case 43:
            case 46:
                break;
            case 26:
                return 2;
            default:
                return 1;
        }
        // A version containing "KL" or "00HW" returns 2 whatever the OEM settings. After that,
        // identifier "DH" or an isIdentifier flag that is not "true" returns 1, and only then does
        // the version have to contain the identifier.
        String softwareVersion = StringUtility.byteArray2String(version.szSoftWareVersion);
        if (softwareVersion.contains("KL") || softwareVersion.contains("00HW")) {
            return 2;
        }
        if ("DH".equals(kl)) {
            return 1;
        }
        boolean isIdentifier = Boolean.parseBoolean(OEMMoudle.instance().getIsIdentifier());
        LogHelper.d("dmssopt", "LoginModule.filtrateDevice, end...", null);

        if (!isIdentifier) {
            return 1;
        }
        return softwareVersion.contains(kl) ? 1 : 2;
    }

    /**
     * 添加设备时候的检查设备流程
     *
     * @param loginId      已登录设备的句柄
     * @param isKangLeType 由登录接口获得的设备类型
     * @return 是否关闭安全模式
     */
    public boolean checkDeviceModelInAddFlow(long loginId, int isKangLeType) {
        boolean shouldVTOLogin = shouldVTOUseCommonModeToLogin(loginId);
        LogHelper.i("loginopt", "LoginModule.checkDeviceModelInAddFlow, ADD-FLOW, check special VTO, use COMMON MODE? " + shouldVTOLogin, null);
        return shouldVTOLogin;
    }

    /**
     * True only when the model is on the special-VTO list and isSupportLoginModeChange returns
     * false, which includes the case where its SDK query fails.
     */
    public boolean shouldVTOUseCommonModeToLogin(long loginHandle) {
        String vtoModel = getDeviceModelEx(loginHandle);
        LogHelper.i("loginopt", "shouldVTOUseCommonModeToLogin, device model:" + vtoModel, null);
        if (isSpecialVTO(vtoModel)) {
            if (!isSupportLoginModeChange(loginHandle)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSpecialVTO(String vtoModel) {
        return DeviceFilter.instance().isSpecialVTO(vtoModel);
    }

    /**
     * A failed GetLoginAuthPatchInfo returns false, so callers treat the device as not supporting
     * the change.
     */
    public boolean isSupportLoginModeChange(long loginHandle) {
        NET_IN_GET_LOGIN_AUTH_PATCH_INFO loginAuthPatchInfo = new NET_IN_GET_LOGIN_AUTH_PATCH_INFO();
        NET_OUT_GET_LOGIN_AUTH_PATCH_INFO out = new NET_OUT_GET_LOGIN_AUTH_PATCH_INFO();
        boolean result = INetSDK.GetLoginAuthPatchInfo(loginHandle, loginAuthPatchInfo, out);
        if (!result) {
            LogHelper.i("loginopt", "LoginModule.isSupportLoginModeChange, GetLoginAuthPatchInfo fail, error:" + (INetSDK.GetLastError() &0xffff), null);
            return result;
        }
        return out.bSupportHighLevelSecurity;
    }

    /**
     * Returns "unknown" for a zero handle or a failed version query; otherwise the device type
     * string, trimmed.
     */
    public String getDeviceModelEx(long loginHandle) {
        String type = "unknown";
        if (loginHandle != 0) {
            StringBuffer deviceType = new StringBuffer();
            SDKDEV_VERSION_INFO version = new SDKDEV_VERSION_INFO();
            boolean result = INetSDK.QueryDevState(loginHandle, 15, version, 5000);
            if (!result) {
                LogHelper.i("loginopt", "LoginModule.getDeviceModelEx, QueryDevState fail, error:" + (INetSDK.GetLastError() & 0xffff), null);
                return type;
            }
            deviceType.append(StringUtility.byteArray2String(version.szDevType));
            type = deviceType.toString().trim();
        }
        return type;
    }

    /**
     * The work runs on a new RxThread, so onLoginResult returns 0 without waiting. Type 1 only
     * updates the VTO flag, type 2 does nothing, and every other type refreshes channel names and
     * preview support.
     */
    private void updateChannelInfo(Device device, LoginHandle loginHandle, String deviceType) {
        RxThread mRxThread = new RxThread();
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() throws BusinessException {
                if (device.getType() == 1 || device.getType() == 2) {
                    if (device.getType() == 1)
                        UpdateHasDoor(loginHandle, deviceType);
                } else {
                    updateChannelInfo(loginHandle, deviceType);
                    updatePreviewChannel(loginHandle);
                }
            }
        };
        mRxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Reloads the device by id and queries the multi-play setting. The device is saved and the
     * zero channel is inserted only when support has changed; the channel count passed on is the
     * one stored before this call.
     */
    private void updatePreviewChannel(LoginHandle loginHandle) {
        Device device = DeviceManager.instance().getDeviceByID(Integer.valueOf(loginHandle.deviceId));
        if (device == null) {
            return;
        }
        boolean wasSupportPreview = device.isSupportPreview();
        int channelNums = device.getChannelCount();

        // query preview
        SDK_MULTIPLAY_EN preview = new SDK_MULTIPLAY_EN();
        boolean result = INetSDK.QuerySystemInfo(loginHandle.handle, 257, preview, 5000);
        if (!result) {
            return;
        }
        boolean isSupportPreview = preview.nEnable > 0;
        if (wasSupportPreview != isSupportPreview) {
            device.setSupportPreview(isSupportPreview);
            DeviceManager.instance().updateDevice(device);
            ChannelManager.instance().insertZeroChannel(device, channelNums);
        }
    }

    /**
     * Default names are the OEM channel name plus a two-digit index; for example, 3 channels named
     * "CH" give "CH 01", "CH 02" and "CH 03". Type 0 devices first save names read from the device
     * (a result of 0 means they were read). If the stored channel count differs, the defaults are
     * then written over them.
     */
    private void updateChannelInfo(LoginHandle loginHandle, String deviceType) {
        boolean isDoor = deviceType.contains("VTO");
        int channelNums = loginHandle.channelNumber;
        if (channelNums <= 0) {
            return;
        }
        String[] chan = new String[channelNums];
        for (int i = 0; i < channelNums; i++) {
            chan[i] = String.format(Locale.US, "%s %02d", OEMMoudle.instance().getDefaultChnName(), (i + 1));
        }
        Device device = DeviceManager.instance().getDeviceByID(Integer.valueOf(loginHandle.deviceId));
        if (device == null) {
            return;
        }
        if (device.getType() == 0) {
            List<String> lstChanName = new ArrayList<>();
            int res = ChannelNameModule.instance().getChannelNames(loginHandle, -1, lstChanName);
            if (res == 0) {
                ChannelManager.instance().updateChannelNames(device.getId(), lstChanName.toArray(new String[lstChanName.size()]));
            }
        }
        if (device.getChannelCount() != channelNums) {
            ChannelManager.instance().updateChannelNames(Integer.valueOf(loginHandle.deviceId), chan);
        }

        // Only single-channel devices get their device and channel 0 VTO flags, set from whether
        // the type string contains "VTO".
        if (channelNums == 1) {
            DeviceManager.instance().updateDeviceAboutVTO((isDoor ? 1 : 0), Integer.valueOf(loginHandle.deviceId));
            ChannelManager.instance().updateChannelVTO((isDoor ? 1 : 0),
                    Integer.valueOf(loginHandle.deviceId), 0);
        }
    }

    /**
     * Sets only the device-level VTO flag from the type string; unknown ids are ignored.
     */
    private void UpdateHasDoor(LoginHandle loginHandle, String deviceType) {
        boolean isDoor = deviceType.contains("VTO");
        Device device = DeviceManager.instance().getDeviceByID(Integer.valueOf(loginHandle.deviceId));
        if (device == null) {
            return;
        }
        DeviceManager.instance().updateDeviceAboutVTO((isDoor ? 1 : 0), Integer.valueOf(loginHandle.deviceId));
    }

    /**
     * True only when the default locale's language, trimmed, is "vi".
     */
    private boolean isVI() {
        if (null == Locale.getDefault().getLanguage()) {
            return false;
        }

        return Locale.getDefault().getLanguage().trim().equals("vi");
    }

    public boolean isIPType(Device device) {
        return LoginSAASModule.instance().isIPType(device);
    }

    /**
     * AssetManager.list returns an empty array for a plain file, so such a path is copied as a
     * file; directories recurse into each entry. Listing failures become IllegalArgumentException.
     */
    private void copyDirContentsToLocation(AssetManager assetManager, String assetPath, File targetFile, boolean overwrite) {
        try {
            String[] fileNames = assetManager.list(assetPath);
            if (fileNames.length == 0) {
                copyFromAssets(assetManager, assetPath, targetFile, overwrite);
            } else {
                for (String fileName : fileNames) {
                    copyDirContentsToLocation(assetManager, assetPath + "/" + fileName, new File(targetFile + "/" + fileName), overwrite);
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Could not get assets from directory " + assetPath, e);
        }
    }

    /**
     * An existing target is kept unless overwrite is true. Missing parent folders are created, and
     * the asset is copied in 10240-byte chunks until read returns -1. A write failure becomes
     * IllegalArgumentException, while failures on close are only printed.
     */
    private void copyFromAssets(AssetManager assetManager, String assetPath, File targetFile, boolean overwrite) {
        if (targetFile.exists() && !overwrite) {
            return;
        }
        if (targetFile.getParentFile() != null) {
            targetFile.getParentFile().mkdirs();
        }
        InputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(assetManager.open(assetPath, AssetManager.ACCESS_STREAMING));
            out = new BufferedOutputStream(new FileOutputStream(targetFile));
            byte[] buffer = new byte[10240];
            int read;
            while ((read = in.read(buffer)) >= 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Could not write file to " + targetFile, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onNetSDKDisconnect(String strDevID, int loginDeviceType) {
        LogUtil.i("login_tag", "disconnect" + strDevID);
        try {
            Device device;
            String serialNumber;
            int lostPort;
            if (loginDeviceType == LoginDevType.ip.ordinal()) {
                device = DeviceManager.instance().getDeviceByID(Integer.parseInt(strDevID));
                if (device == null) {
                    return;
                }
                lostPort = Integer.parseInt(device.getPort());
                serialNumber = device.getIp();
            } else {
                device = DeviceManager.instance().getDeviceBySN(strDevID);
                if (device == null) {
                    return;
                }
                lostPort = Integer.parseInt(device.getPort());
                serialNumber = device.getIp();
                strDevID = String.valueOf(device.getId());
            }
            for (ILoginStateChangeListener listener : mListeners) {
                if (listener != null)
                    listener.onDisconnect(serialNumber, lostPort, strDevID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @PlayEvent(className = "LoginModule")
    public void onP2PLogInfo(String logInfo) {
        // Non-empty P2P log lines go to TraceLogger; empty or null ones are dropped.
        if (!TextUtils.isEmpty(logInfo)) {
            TraceLogger.INSTANCE.info("onP2PLogInfo", logInfo);
        }
    }

    /**
     * Unknown ids are ignored; known devices are removed using local-device login parameters, even
     * if they came from the cloud.
     */
    public void logOut(int deviceId) {
        Device device = DeviceManager.instance().getDeviceByID(deviceId);
        if (device == null) {
            return;
        }
        List<Device> dev = new ArrayList<>();
        dev.add(device);
        List<DeviceLoginParams> loginParams = LoginSAASModule.instance().getDeviceLoginParamsForLocal(dev);
        LoginSAASModule.instance().delDevices(loginParams);
    }

    /**
     * Removes every login entry held by LoginSAASModule in one call.
     */
    public void logOutAll() {
        LoginSAASModule.instance().delAllDevices();
    }

    /**
     * Works like logOut but takes the Device directly, such as one still being added that
     * DeviceManager may not hold yet.
     */
    public void logOutByAddDevice(Device device) {
        List<Device> dev = new ArrayList<>();
        dev.add(device);
        List<DeviceLoginParams> loginParams = LoginSAASModule.instance().getDeviceLoginParamsForLocal(dev);
        LoginSAASModule.instance().delDevices(loginParams);
    }

    /**
     * A cached answer for the device id is returned first. Otherwise a policy request is built
     * from country, OS, app version, network type (values 1 to 5 mapped, others leave net unset),
     * SIM operator and the serial number, and sent through NameSolution. The result is not cached
     * here; getLoginHandle stores it in TcpRelayCache.
     */
    public boolean getTcpRelayInfo(Device device) {
        String deviceId = String.valueOf(device.getId());
        if (TcpRelayCache.newInstance().containsKey(deviceId)) {
            return TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(deviceId);
        }

        // policy 中结果为 0 表示走 P2P，其他值表示走 TCP 中转
        String remoteCode = device.getIp();
        String[] remoteCodeList = new String[]{remoteCode};
        GlobalCommonProviderData.getInstance().getCountryInfo();
        P2PPolicy p2PPolicy = new P2PPolicy();
        p2PPolicy.setCountry(ProviderManager.getAppProvider().getCountryInfo(ProviderManager.getAppProvider().getAppContext()));
        p2PPolicy.setClient_os("Android");
        p2PPolicy.setClient_os_version(OSHelper.getSDKVersion() + "");
        p2PPolicy.setClient_mode(OSHelper.getRomModel());
        p2PPolicy.setClient_type("dmss");
        try {
            PackageInfo packageInfo = ProviderManager.getAppProvider().getAppContext().getPackageManager()
                    .getPackageInfo(ProviderManager.getAppProvider().getAppContext().getPackageName(), 0);
            p2PPolicy.setClient_version(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        int netType = NetWorkUtility.getNetworkState(ProviderManager.getAppProvider().getAppContext());

        if (netType == 1) {
            p2PPolicy.setNet("wifi");
        } else if (netType == 2) {
            p2PPolicy.setNet("2G");
        } else if (netType == 3) {
            p2PPolicy.setNet("3G");
        } else if (netType == 4) {
            p2PPolicy.setNet("4G");
        } else if (netType == 5) {
            p2PPolicy.setNet("5G");
        }
        p2PPolicy.setIsp(NetWorkUtility.getSimOperator(ProviderManager.getAppProvider().getAppContext()));
        p2PPolicy.setDid(remoteCodeList);
        String jsonDevice = Gsoner.getInstance().toJson(p2PPolicy);
        LogUtil.d("loginopt", "getTcpRelayInfo json:" + jsonDevice);
        String tcpRelayInfo = NameSolution.instance().getTcpRelayInfo(jsonDevice);
        LogHelper.i("loginopt", "getTcpRelayInfo ret:" + tcpRelayInfo, null);
        boolean istcpTrans = false;
        // The value under the device's serial number in "policy" decides the result:
        // {"policy":{"ABC":0}} gives P2P (false) and {"policy":{"ABC":1}} gives relay (true). An
        // empty policy, a missing key or a reply that does not parse stays false.
        try {
            JSONObject jsonPolicy = new JSONObject(tcpRelayInfo);
            JSONObject policy = jsonPolicy.optJSONObject("policy");
            if (policy != null && policy.length() > 0) {
                istcpTrans = false;
                for (int i = 0; i < policy.length(); i++) {
                    int anInt = policy.getInt(remoteCode);
                    int result = policy.optInt(remoteCode);
                    LogUtil.d("loginopt", "anInt:" + anInt + "--result:" + result);
                    istcpTrans = (result == 0) ? false : true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return istcpTrans;
    }

    /**
     * usertype picks the server: 1 is QUICKURL, 2 is DAHUAURL, 4 is P2PURL, and 0 or any other
     * value is P2PURL_OVERSEAS. The returned list text is parsed into devices, and the parser's
     * result code is returned.
     */
    public int getDeviceListByAccount(String userName, String password, int usertype, List<Device> devices) {
        String login_ip = P2PURL_OVERSEAS;
        switch (usertype) {
            case 0:
                login_ip = P2PURL_OVERSEAS;
                break;
            case 1:
                login_ip = QUICKURL;
                break;
            case 2:
                login_ip = DAHUAURL;
                break;
            case 4:
                login_ip = P2PURL;
                break;
        }
        String deviceData = NameSolution.instance().GetDeviceList(userName, password, login_ip);
        return DeviceListParse.instance().parseListStr(deviceData, devices, usertype);
    }
}
