/*
 * Wraps the LCOpenSDK_LoginManager singleton for the app. It builds DeviceLoginParams from local
 * Device records or cloud DeviceEntity records, turns them into JSON with Gsoner, and hands them
 * to the SDK to add, delete or log in devices. The add methods start a new thread on each call and
 * return true at once. Before the hand-off they fix each device's login type and record it in
 * DeviceLoginModeCache. Most other methods pass server setup, connection and status calls straight
 * to the SDK, while isDeviceOnline turns the SDK's raw state and server address into a result.
 */
package com.mm.android.care.common.base.cloud.commonmodule;

import org.json.JSONObject;

import android.text.TextUtils;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.db.DeviceManager;
import com.mm.android.care.common.dmss.gson.Gsoner;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.mm.db.TcpRelayCache;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LongConnHelper;
import com.mm.android.mobilecommon.login.LoginModule;
import com.open.opensdk.LCOpenSDK_LoginListener;
import com.open.opensdk.LCOpenSDK_LoginManager;
import com.open.opensdk.LCOpenSDK_NetsdkLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 封装LCOpenSDK_LoginManager功能
 */
public class LoginSAASModule {

    /**
     * Created by the first instance() call and reused afterwards; instance() takes no lock.
     */
    private static LoginSAASModule mModule;

    private HashMap<String, Integer> mPortList = new HashMap();

    protected LoginSAASModule() {
    }

    public static LoginSAASModule instance() {
        if (mModule == null) {
            mModule = new LoginSAASModule();
        }
        return mModule;
    }

    /**
     * 以指定登录模式添加设备，login_params json数据结构
     */
    public boolean addDeviceWithNewMode(final List<DeviceLoginParams> devices, final int modeValue) {
        // The caller gets true at once. The loop, the cache and database updates and the SDK call
        // all happen later on this thread, so the returned true says nothing about the outcome.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int size = devices.size();
                for (int i = 0; i< size; i++){
                    // Every device in the list gets the same forced mode, stored both in
                    // DeviceLoginModeCache and through DeviceManager together with the device
                    // type.
                    devices.get(i).setLoginType(modeValue);
                    LogHelper.d("loginopt", "LoginSAASModule.addP2PDevices, deviceID:" + devices.get(i).getDeviceID() + ", mode:" + modeValue, null);
                    DeviceLoginModeCache.newInstance().add(devices.get(i).getDeviceID(), modeValue);
                    DeviceManager.instance().updateDeviceLoginMode(devices.get(i).getDeviceID(), devices.get(i).getType(), modeValue);
                }

                // Serializing after the loop puts each device's new LoginType into the JSON.
                String login_params = Gsoner.getInstance().toJson(devices);
                LogHelper.d("dmssopt", "LoginSAASModule.addP2PDevices, device size:" + devices.size(), null);
                LCOpenSDK_LoginManager.getInstance().addDevices(login_params);
            }
        }).start();
        return true;
    }

    /**
     * 以指定登录模式添加单个设备
     */
    public boolean addDeviceWithNewMode(final DeviceLoginParams devices, final int modeValue) {
        // Works like the list form but for one device, so the JSON sent is a single object rather
        // than an array.
        new Thread(new Runnable() {
            @Override
            public void run() {
                devices.setLoginType(modeValue);
                LogHelper.d("loginopt", "LoginSAASModule.addP2PDevices, deviceID:" + devices.getDeviceID() + ", mode:" + modeValue, null);
                DeviceLoginModeCache.newInstance().add(devices.getDeviceID(), modeValue);
                DeviceManager.instance().updateDeviceLoginMode(devices.getDeviceID(), devices.getType(), modeValue);

                String login_params = Gsoner.getInstance().toJson(devices);
                LogHelper.d("dmssopt", "LoginSAASModule.addP2PDevices, device:" + devices.getDeviceID(), null);
                LCOpenSDK_LoginManager.getInstance().addDevices(login_params);
            }
        }).start();
        return true;
    }

    /**
     * 根据设备列表封装登录参数并添加P2P设备
     */
    public boolean addP2PDevice(List<? extends com.mm.android.mobilecommon.entity.cloud.DeviceEntity> devices) {
        // Null or empty input returns false without starting a thread; otherwise the result is
        // addP2PDevices' true.
        boolean iRet = false;
        if(devices != null && !devices.isEmpty()) {
            // The built params carry no LoginType yet, and addP2PDevices fills it in per device.
            // The source list is passed along so that the long connection can be set up.
            iRet = addP2PDevices(devices,getDeviceLoginParams(devices,""));
        }
        return iRet;
    }
    public boolean addP2PDevices (final List<? extends com.mm.android.mobilecommon.entity.cloud.DeviceEntity> devices , final List<? extends DeviceLoginParams> deviceLoginParamsList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The mode stored for each device, read by its ID through getLoginType, overrides
                // whatever LoginType the params held before.
                int size = deviceLoginParamsList.size();
                for (int i = 0; i< size; i++) {
                    int loginType = getLoginType(deviceLoginParamsList.get(i).getDeviceID());
                    deviceLoginParamsList.get(i).setLoginType(loginType);
                    LogHelper.d("loginopt", "LoginSAASModule.addP2PDevices, deviceID:" + deviceLoginParamsList.get(i).getDeviceID() + ", mode:" + loginType, null);
                    // After this, DeviceLoginModeCache.get returns this mode for the device
                    // instead of LOGIN_SAFE_MODE.
                    DeviceLoginModeCache.newInstance().add(deviceLoginParamsList.get(i).getDeviceID(), loginType);
                }
                String login_params = Gsoner.getInstance().toJson(deviceLoginParamsList);

                LogHelper.d("dmssopt", "LoginSAASModule.addP2PDevices, device size:" + deviceLoginParamsList.size(), null);
                LCOpenSDK_LoginManager.getInstance().addDevices(login_params);
                // Only calls that pass the source device list, as addP2PDevice does, reach the
                // long connection setup, and only in the overseas variant. The list-only overloads
                // pass null and never reach it.
                if (devices != null && ProviderManager.getVariantDiffProvider().isOversea()) {
                    LongConnHelper.getInstance().initLongConn(devices);
                }
            }
        }).start();
        return true;
    }

    /**
     * Hands these login parameters to the SDK, each with the login type stored for its device.
     */
    public boolean addP2PDevices(List<? extends DeviceLoginParams> deviceLoginParamsList) {
        return addP2PDevices(null, deviceLoginParamsList);
    }

    /**
     * The same for devices kept on this phone (local is true) or in the cloud: both go to the SDK
     * alike, and neither sets up the cloud long connection.
     */
    public boolean addP2PDevices(List<? extends DeviceLoginParams> deviceLoginParamsList, boolean local) {
        return addP2PDevices(null, deviceLoginParamsList);
    }

    /**
     * Hands the devices held in the app's memory (the device list) to the SDK by their local login
     * parameters; false for none.
     */
    public boolean addP2PDeviceMemo(List<? extends com.mm.android.mobilecommon.entity.db.Device> devices) {
        if (devices == null || devices.isEmpty()) {
            return false;
        }
        return addP2PDevices(getDeviceLoginParamsForLocal(devices), true);
    }

    /**
     * 获取登录句柄
     */
    public long getLoginHandle(DeviceLoginParams deviceEntity, boolean p2pMode, int p2pServerType) {
        // Sends the params as JSON; the SDK returns a handle for the requested P2P mode and server
        // type.
        String devStr = Gsoner.getInstance().toJson(deviceEntity);
        return LCOpenSDK_LoginManager.getInstance().getNetSDKHandler(devStr, p2pMode, p2pServerType);
    }

    /**
     * 获取错误码
     */
    public int getErrCode(String sn) {
        return LCOpenSDK_LoginManager.getInstance().getErrNo(sn);
    }

    /**
     * 获取设备登录信息
     */
    public String getLoginInfo(String sn) {
        return LCOpenSDK_LoginManager.getInstance().getDevLogInfo(sn);
    }

    /**
     * 获取登录登录方式
     */
    public int getLoginType(long sn) {
        // addP2PDevices passes a device ID here. It goes to DeviceManager as decimal text, so 42
        // becomes "42".
        return DeviceManager.instance().checkDeviceLoginModeBySNOrIP(String.valueOf(sn));
    }

    /**
     * 获取SDK内部获取到的p2p端口
     */
    public int getP2PPort(String sSn, int iLoginHandle, int iPort) {
        return LCOpenSDK_LoginManager.getInstance().getP2PPort(sSn, iLoginHandle, iPort);
    }

    /**
     * Asks the P2P service for each device's own port ("privport" of its P2P information, as
     * LoginModule.getPaasDevicePort reads it) and sets it on its login parameters; a device without
     * one keeps its port.
     */
    public void fetchDevicePort(List<? extends DeviceLoginParams> deviceLoginParamsList) {
        // Runs on the caller's thread and blocks on each device in turn, giving each query a
        // timeout of 10000 in the SDK's units.
        for (DeviceLoginParams params : deviceLoginParamsList) {
            try {
                JSONObject info = new JSONObject(getP2PDeviceInfo(params.getSn(), 10000));
                if (info.has("privport")) {
                    params.setPort(info.optInt("privport"));
                }
            } catch (Exception e) {
                // Any failure for one device, including an answer that is not a JSON object, is
                // logged. The loop then moves on and that device keeps its port.
                LogHelper.d("blue", "fetchDevicePort " + params.getSn() + ": " + e, null);
            }
        }
    }

    /**
     * The device's P2P information as JSON text (read by LoginModule.getPaasDevicePort for "privport").
     */
    public String getP2PDeviceInfo(String sn, int timeout) {
        return LCOpenSDK_LoginManager.getInstance().getP2PDeviceInfo(sn, timeout);
    }

    /**
     * 初始化NetSDK
     */
    public void initNetSDK() {
        LCOpenSDK_LoginManager.getInstance().initNetSDK();
    }

    public void reConnectAllSync() {
        // Returns before reconnecting; the SDK call runs on a fresh thread each time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LCOpenSDK_LoginManager.getInstance().reConnectAll();
            }
        }).start();
    }

    public void disConnectAllSync() {
        // Also returns at once, with the disconnect running on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LCOpenSDK_LoginManager.getInstance().disConnectAll();
            }
        }).start();
    }

    /**
     * 初始化获取登录信息回调
     */
    public void setNetSdkLogin(LCOpenSDK_NetsdkLogin loginAPI) {
        LCOpenSDK_LoginManager.getInstance().setNetSDKLogin(loginAPI);
    }

    /**
     * 设置SDK回调
     */
    public void setListener(LCOpenSDK_LoginListener listener) {
        LCOpenSDK_LoginManager.getInstance().setListener(listener);
    }

    /**
     * 删除所有设备
     */
    public void delAllDevices() {
        LCOpenSDK_LoginManager.getInstance().delAllDevices();
    }

    /**
     * 批量删除设备
     * @param list
     */
    public void delDevices(List<DeviceLoginParams> list) {
        // Sends the whole list to the SDK as one JSON array.
        String sList = Gsoner.getInstance().toJson(list);
        LCOpenSDK_LoginManager.getInstance().delDevices(sList);
    }

    /**
     * 注销登录SDK
     */
    public void uninit() {
        // unInit runs before clearInstance, on the same manager instance.
        LCOpenSDK_LoginManager.getInstance().unInit();
        LCOpenSDK_LoginManager.clearInstance();
    }

    /**
     * 初始化p2p秘钥信息
     */
    public void addP2pSvr(String MS_IP, int MS_Port, String AK, String SK, boolean isRay, int p2pType, String deviceId) {
        LCOpenSDK_LoginManager.getInstance().addP2pSvr(MS_IP, MS_Port, AK, SK, isRay, p2pType, deviceId);
    }

    public void addP2pSvr(String MS_IP, int MS_Port, String AK, String SK, boolean isRay, int p2pType) {
        LogHelper.d("LoginSAASModule", "addP2pSvr host:" + MS_IP + ",port:" + MS_Port + ",ak:" + AK + ",isRelay:" + isRay + ",p2pServerType:" + p2pType, null);
        // Behaves like the seven-argument form with an empty device ID, and logs the server
        // settings first.
        LCOpenSDK_LoginManager.getInstance().addP2pSvr(MS_IP, MS_Port, AK, SK, isRay, p2pType, "");
    }

    /**
     * 初始化p2p秘钥信息
     */
    public void addP2pSvr(String MS_IP, int MS_Port, String AK, String SK, boolean isRay) {
        // Passes -1 as the P2P server type and an empty device ID.
        LCOpenSDK_LoginManager.getInstance().addP2pSvr(MS_IP, MS_Port, AK, SK, isRay,-1, "");
    }

    /**
     * 初始化带DTLS的p2p服务信息
     */
    public void addP2pSvrWithDtls(String MS_IP, int MS_Port, String AK, String SK, boolean isRay, int p2pType,
                                  String uuid, String caCertPath, String certPath, String keyPath,
                                  boolean verifyPeer, String extra) {
        LogHelper.d("LoginSAASModule", "addP2pSvrWithDtls host:" + MS_IP + ",port:" + MS_Port + ",ak:" + AK + ",isRelay:" + isRay + ",p2pServerType:" + p2pType
                + ",uuid:" + uuid + ",caCertPath:" + caCertPath + ",verifyPeer:" + verifyPeer, null);
        LCOpenSDK_LoginManager.getInstance().addP2pSvrWithDtls(MS_IP, MS_Port, AK, SK, isRay, p2pType, uuid, caCertPath,
                certPath, keyPath, verifyPeer, extra);
    }

    /**
     * 初始化类似proxy的重新定向的server
     */
    public void initP2pSvrWithHost(String MS_IP, int MS_Port, String AK, String SK, boolean isRay) {
        // Also passes -1 as the type and an empty device ID.
        LCOpenSDK_LoginManager.getInstance().initP2pSvrWithHost(MS_IP, MS_Port, AK, SK, isRay, -1, "");
    }

    /**
     * 初始化上报服务器
     */
    public void initReporterSvrWithHost(String MS_IP, int MS_Port, int type, int timeout) {
        LCOpenSDK_LoginManager.getInstance().initReporterSvrWithHost(MS_IP, MS_Port, type, timeout);
    }

    /**
     * 初始化p2p秘钥信息
     */
    public void initAfterP2P(String MS_IP, int MS_Port, String AK, String SK, boolean isRay, int p2pType, String deviceId) {
        LCOpenSDK_LoginManager.getInstance().initP2PSeverAfterSDK(MS_IP, MS_Port, AK, SK, isRay, p2pType, deviceId);
    }

    public void initAfterP2P(String MS_IP, int MS_Port, String AK, String SK, boolean isRay, int p2pType) {
        // Makes the same SDK call as the seven-argument form, with an empty device ID.
        LCOpenSDK_LoginManager.getInstance().initP2PSeverAfterSDK(MS_IP, MS_Port, AK, SK, isRay, p2pType, "");
    }

    /**
     * 初始化p2p秘钥信息
     */
    public void initAfterP2P(String MS_IP, int MS_Port, String AK, String SK, boolean isRay) {
        // Passes -1 as the type and an empty device ID.
        LCOpenSDK_LoginManager.getInstance().initP2PSeverAfterSDK(MS_IP, MS_Port, AK, SK, isRay, -1, "");
    }

    /**
     * 设备在线状态
     */
    public int isDeviceOnline(String devSN) {
        // The SDK writes the server address into this buffer, and slot 0 of the length array tells
        // it the buffer holds 1024 bytes.
        byte[] bCloudSVRAddrOut = new byte[1024];
        int[] iCloudSVRAddrLengthOut = new int[2];
        iCloudSVRAddrLengthOut[0] = 1024;
        int state = LCOpenSDK_LoginManager.getInstance().getDevState(devSN, bCloudSVRAddrOut, iCloudSVRAddrLengthOut);
        LogHelper.d("blue", "state=" + state + " serverInfoOut=" + new String(bCloudSVRAddrOut).trim(), null);
        //1：不在线  0  在线 2：不知道
        if(state == 0 && (LoginModule.P2P_SERVER_OVERSEAS.equals(new String(bCloudSVRAddrOut).trim())||(new String(bCloudSVRAddrOut).trim()).contains(LoginModule.P2P_SERVER_OVERSEAS))){
            // Reached only when the state is 0 and the returned address contains
            // LoginModule.P2P_SERVER_OVERSEAS; an equal address also contains it. Any other
            // address, and states 1 and 2 alike, give 2.
            return 0;
        }
        return 2;
    }

    /**
     * 设备在线状态
     */
    public boolean isDeviceOnline(String devSN, String strTarget) {
        byte[] bCloudSVRAddrOut = new byte[1024];
        int[] iCloudSVRAddrLengthOut = new int[2];
        iCloudSVRAddrLengthOut[0] = 1024;
        int state = LCOpenSDK_LoginManager.getInstance().getDevState(devSN, bCloudSVRAddrOut, iCloudSVRAddrLengthOut);
        // True only for state 0 with an address containing strTarget. An empty strTarget matches
        // any address, and a null one throws NullPointerException.
        LogHelper.d("blue", "state=" + state + " serverInfoOut=" + new String(bCloudSVRAddrOut).trim(), null);
        //1：不在线  0  在线 2：不知道
        return state == 0 && ((strTarget.equals(new String(bCloudSVRAddrOut).trim()))||(new String(bCloudSVRAddrOut).trim()).contains(strTarget));
    }

    /**
     * 设备在线状态
     */
    public int isDeviceOnline(String devSN, byte[] serviceType) {
        byte[] bCloudSVRAddrOut = serviceType;
        int[] iCloudSVRAddrLengthOut = new int[2];
        iCloudSVRAddrLengthOut[0] = 1024;
        int state = LCOpenSDK_LoginManager.getInstance().getDevState(devSN, bCloudSVRAddrOut, iCloudSVRAddrLengthOut);
        LogHelper.d("blue", "state=" + state + " serverInfoOut=" + new String(bCloudSVRAddrOut).trim(), null);
        //1：不在线  0  在线 2：不知道
        if(state == 0 ){
            return 0;
        }else if(state == 1){
            return 1;
        }else {
            return 2;
        }
    }

    /**
     * 获取登录返回信息
     */
    public int getErrCode(String sn, byte[] cErrInfo, int cErrInfoLen[]) {
        return LCOpenSDK_LoginManager.getInstance().getErrNo(sn, cErrInfo, cErrInfoLen);
    }

    /**
     * 通知登录结果
     */
    public void notifyLoginResult(String sn) {
        LCOpenSDK_LoginManager.getInstance().notifyLoginResult(sn);
    }

    //获取指定设备登录参数
    public List<DeviceLoginParams> getDeviceLoginParamsForLocal(List<? extends com.mm.android.mobilecommon.entity.db.Device> listDevice) {
        // Builds one DeviceLoginParams per local record, in list order; a null list gives an empty
        // list.
        List<DeviceLoginParams> deviceLoginParams = new ArrayList<DeviceLoginParams>();
        if (listDevice != null) {
            for (com.mm.android.mobilecommon.entity.db.Device cur : listDevice) {

                //除了VTO，其他都是普通模式
                int loginMode = LoginModule.LOGIN_COMMON_TYPE;
                // Device type 1 selects the VTO login mode, and every other type uses the common
                // mode.
                if (cur.getType() == 1) {
                    loginMode = LoginModule.LOGIN_VTO_TYPE;
                }

                String pwd = cur.getPassWord();

                // These are the defaults for a P2P device: the outer entry logs in as lorreno on
                // the default cloud port, and the real device port goes into an extra dahua_p2p
                // entry.
                int type = LoginModule.LoginDevType.lorreno.ordinal();
                int dahua_p2p_type = LoginModule.LoginDevType.dahua_p2p.ordinal();
                int devPort = LoginModule.DEFAULT_CLOUD_DEV_PORT;
                int devicePort = LoginModule.DEFAULT_DEV_PORT;
                // An empty port falls back to DEFAULT_DEV_PORT. Text that is not a whole number
                // throws NumberFormatException and stops the whole build.
                if (!TextUtils.isEmpty(cur.getPort())) {
                    devicePort = Integer.parseInt(cur.getPort());
                }
                String sn = cur.getIp();
                String ip = "";
                // IP records log in directly. Sn becomes the ID as text, IP becomes the address,
                // both types become ip, and the outer port is the device's own port. For example,
                // ID 7 with port "100" gives Sn "7" and Port 100.
                if(isIPType(cur)){
                    sn =  String.valueOf(cur.getId());
                    ip = cur.getIp();
                    type = LoginModule.LoginDevType.ip.ordinal();
                    dahua_p2p_type = type;
                    devPort = devicePort;
                }
                DeviceLoginParams cur_params = new DeviceLoginParams(sn, type, devPort,
                        cur.getUserName(), pwd);

                cur_params.setP2pServerType(com.mm.android.care.common.login.LoginModule.getP2pServerType(cur.getCloudDevice()));
                cur_params.setLoginType(loginMode);
                String id = String.valueOf(cur.getId());
                // Looks up the relay flag in TcpRelayCache by the ID as text.
                cur_params.setTcpRelay(TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(id));
                cur_params.setIP(ip);

                // IP直连设备不需要扩展P2P信息
                if (!isIPType(cur)){
                    // Non-IP records get one extension entry carrying the device port and
                    // credentials, while IP records keep the empty list from the constructor.
                    ExtP2PInfo cur_ext = new ExtP2PInfo();
                    cur_ext.setDstPort(devicePort);
                    cur_ext.setUser(cur.getUserName());
                    cur_ext.setPwd(pwd);
                    cur_ext.setType(dahua_p2p_type);

                    List<ExtP2PInfo> liExtP2pInfo = new ArrayList<ExtP2PInfo>();
                    liExtP2pInfo.add(cur_ext);
                    cur_params.setExtP2PInfo(liExtP2pInfo);
                }

                // addP2PDevices later uses this ID to look up the login mode.
                cur_params.setDeviceID(cur.getId());
                deviceLoginParams.add(cur_params);
            }
        }

        return deviceLoginParams;
    }

    /**
     * Only device types 1, 2 and 3 count as IP devices. This also decides whether
     * getDeviceLoginParamsForLocal adds an extension entry.
     */
    public boolean isIPType(com.mm.android.mobilecommon.entity.db.Device cur){
        if(cur.getDeviceType() == 3 || cur.getDeviceType() == 2 || cur.getDeviceType() == 1){
            return true;
        }
        return false;
    }

    //获取指定设备登录参数
    public List<DeviceLoginParams> getDeviceLoginParams(List<? extends com.mm.android.mobilecommon.entity.cloud.DeviceEntity> listDevice,String deviceID) {

        // Builds one DeviceLoginParams per cloud record, using its serial and the ID of its
        // converted Device; no LoginType is set here.
        List<DeviceLoginParams> deviceLoginParams = new ArrayList<DeviceLoginParams>();
        if (listDevice != null) {
            for (com.mm.android.mobilecommon.entity.cloud.DeviceEntity cur : listDevice) {
                String pwd = cur.getPassWord();
                String userName = cur.getUserName();

                int dahua_p2p_type = LoginModule.LoginDevType.dahua_p2p.ordinal();
                // The record's port text, or DEFAULT_DEV_PORT when it is empty, goes only into the
                // extension entry. Non-numeric text throws NumberFormatException.
                int devicePort = TextUtils.isEmpty(cur.getPort())?LoginModule.DEFAULT_DEV_PORT:Integer.parseInt(cur.getPort());

                ExtP2PInfo cur_ext = new ExtP2PInfo();
                cur_ext.setDstPort(devicePort);
                cur_ext.setPwd(pwd);
                cur_ext.setUser(userName);
                cur_ext.setType(dahua_p2p_type);

                List<ExtP2PInfo> liExtP2pInfo = new ArrayList<ExtP2PInfo>();
                liExtP2pInfo.add(cur_ext);

                int type = LoginModule.LoginDevType.lorreno.ordinal();

                /**
                 * 通过解析设备属于RTS1 和 RTS2 给出对应的RTS和PBS端口。
                 */
                int devicePortDis = (cur.getRtspPort()> 0?cur.getRtspPort():LoginModule.DEFAULT_CLOUD_DEV_PORT);
                int StreamPort = (cur.getRtspPort()> 0?cur.getRtspPort():LoginModule.DEFAULT_CLOUD_DEV_PORT);
                // A device with RTSV1 or PBSV1 and neither V2 ability logs in on STREAM_OPT_PORT.
                // Otherwise the port is the RTSP port when it is above 0, else
                // DEFAULT_CLOUD_DEV_PORT. For example, RTSV1 alone gives STREAM_OPT_PORT, while
                // RTSV1 plus RTSV2 with RTSP port 0 gives DEFAULT_CLOUD_DEV_PORT.
                if(!cur.hasAbility("RTSV2") && !cur.hasAbility("PBSV2")
                        && (cur.hasAbility("RTSV1") || cur.hasAbility("PBSV1"))){
                    devicePortDis = LoginModule.STREAM_OPT_PORT;
                    if(cur.hasAbility("TSV1")){
                        StreamPort = LoginModule.STREAM_OPT_PORT;
                    }
                }

                int streamType = LoginModule.LoginDevType.lorreno.ordinal();

                // TS（数据流）的端口号
                ExtP2PInfo cur_ext2 = new ExtP2PInfo();
                cur_ext2.setDstPort(StreamPort);
                cur_ext2.setPwd(pwd);
                cur_ext2.setUser(userName);
                cur_ext2.setType(streamType);

                DeviceLoginParams cur_params = new DeviceLoginParams(cur.getSN(), type, devicePortDis,
                        userName, pwd);
                cur_params.setExtP2PInfo(liExtP2pInfo);
                cur_params.setP2pServerType(com.mm.android.care.common.login.LoginModule.getP2pServerType(cur));
                cur_params.setDeviceID(cur.toDevice().getId());
                deviceLoginParams.add(cur_params);
            }
        }
        return deviceLoginParams;
    }
}
