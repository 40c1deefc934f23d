// Stand-in for the device SDK class com.open.opensdk.LCOpenSDK_LoginManager (outside code, not served): the open SDK's device login
// manager, which logs in to the devices directly or through the P2P servers. A plain stand-in: it keeps the servers and devices it is
// given and reaches no P2P server, so every device reads as offline; a login handle is asked of the device SDK (INetSDK.LoginEx2) at
// the device's address (its IP, else its serial number), and a refused login keeps its error for getErrNo (a wrong password or user as
// the login manager's own codes, 1 and 2, that P2PLoginHelper reads; other errors as the device SDK gave them).
package com.open.opensdk;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LCOpenSDK_LoginManager implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    /** Device state of getDevState: the device is not online. */
    private static final int STATE_OFFLINE = 1;
    private static LCOpenSDK_LoginManager sInstance;
    private final List<String> mP2pServers = new ArrayList<>();
    private final List<String> mDevices = new ArrayList<>();
    /** The error of each device's last refused login, by serial number. */
    private final Map<String, Integer> mErrors = new HashMap<>();
    private LCOpenSDK_LoginListener mListener;
    private LCOpenSDK_NetsdkLogin mNetSdkLogin;
    private int mMaxDeviceNum;

    public static synchronized LCOpenSDK_LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LCOpenSDK_LoginManager();
        }
        return sInstance;
    }

    public static synchronized boolean clearInstance() {
        boolean had = sInstance != null;
        sInstance = null;
        return had;
    }

    /** Probes the domain's MTU; no network here, so -1. */
    public static int testMtu(String domainName, int port, int timeout) { return -1; }

    public void initNetSDK() { }
    public void unInit() { mDevices.clear(); mP2pServers.clear(); }
    public void setListener(LCOpenSDK_LoginListener listener) { mListener = listener; }
    public void setNetSDKLogin(LCOpenSDK_NetsdkLogin login) { mNetSdkLogin = login; }
    public void setMaxDeviceNum(int num) { mMaxDeviceNum = num; }

    public void addP2pSvr(String host, int port, String ak, String sk, boolean isRelay, int p2pType, String extra) { mP2pServers.add(host + ":" + port); }
    public void addP2pSvrWithDtls(String host, int port, String ak, String sk, boolean isRelay, int p2pType, String uuid,
                                  String caCertPath, String certPath, String keyPath, boolean verifyPeer, String extra) { mP2pServers.add(host + ":" + port); }
    public void initP2pSvrWithHost(String host, int port, String ak, String sk, boolean isRelay, int p2pType, String extra) { mP2pServers.add(host + ":" + port); }
    public void initP2PSeverAfterSDK(String host, int port, String ak, String sk, boolean isRelay, int p2pType, String extra) { mP2pServers.add(host + ":" + port); }
    public void initReporterSvrWithHost(String host, int port, int type, int timeout) { }

    /** The devices to log in to, as the JSON list of login params. */
    public void addDevices(String loginParamsJson) { mDevices.add(loginParamsJson); }
    public void delDevices(String loginParamsJson) { mDevices.remove(loginParamsJson); }
    public void delAllDevices() { mDevices.clear(); }
    public void reConnectAll() { }
    public void disConnectAll() { }
    public void notifyLoginResult(String sn) { }

    /** Logs in with the device's login params (DeviceLoginParams as JSON: Sn, IP, Port, User, Pwd); 0 when refused. */
    public long getNetSDKHandler(String loginParamsJson, boolean p2pMode, int p2pServerType) {
        JSONObject params;
        try {
            params = new JSONObject(loginParamsJson);
        } catch (JSONException | NullPointerException e) {
            return 0;
        }
        String sn = params.optString("Sn");
        String ip = params.optString("IP");
        long handle = INetSDK.LoginEx2(ip.isEmpty() ? sn : ip, params.optInt("Port"), params.optString("User"),
                params.optString("Pwd"), 0, null, new NET_DEVICEINFO_Ex(), 0);
        synchronized (mErrors) {
            int error = INetSDK.GetLastError();
            if (handle == 0) mErrors.put(sn, error == INetSDK.ERROR_PASSWORD ? 1 : error == INetSDK.ERROR_NO_USER ? 2 : error);
            else mErrors.remove(sn);
        }
        return handle;
    }

    /** The error of the device's last refused login; -1 when none was refused. */
    public int getErrNo(String sn) {
        synchronized (mErrors) {
            Integer error = mErrors.get(sn);
            return error == null ? -1 : error;
        }
    }

    public int getErrNo(String sn, byte[] errInfo, int[] errInfoLen) { return getErrNo(sn); }
    public String getDevLogInfo(String sn) { return ""; }
    public int getP2PPort(String sn, int loginHandle, int port) { return port; }
    public String getP2PDeviceInfo(String sn, int timeout) { return ""; }
    public int getDevState(String sn, byte[] cloudSvrAddrOut, int[] cloudSvrAddrLengthOut) { return STATE_OFFLINE; }
    public int getLinkType(String sn, int port) { return -1; }
}
