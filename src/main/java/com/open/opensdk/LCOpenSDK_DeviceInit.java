/*
 * Checks and initialises devices on the local network through the NetSDK native library.
 * searchDeviceInitInfo starts a LAN search whose callback keeps only the device matching the
 * requested serial number and a valid IPv4 address. It records that device's init status, MAC, IP
 * and port into one shared DeviceInitInfo under the instance lock, while the caller polls the same
 * lock until the match appears or polling ends. initDevice and initDeviceByIP set the admin
 * password for a device addressed by MAC, and checkPwdValidity confirms a password by logging in
 * and out. A single instance is created lazily through a holder class.
 */
package com.open.opensdk;

import android.text.TextUtils;

import com.company.NetSDK.CB_fSearchDevicesCB;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_INIT_DEVICE_ACCOUNT;
import com.company.NetSDK.NET_OUT_INIT_DEVICE_ACCOUNT;
import com.open.common.log.Logger;
import com.open.common.login.LoginManager;
import com.open.opensdk.media.DeviceInitInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LCOpenSDK_DeviceInit {
    private static final String TAG = "LCOpenSDK_DeviceInit";
    private String mCurSearchDeviceId;
    private boolean mIsCurDeviceSearched;
    private DeviceInitInfo mDeviceInitInfo = new DeviceInitInfo();
    /**
     * Invoked by the native search for each device found. It compares only the first
     * mCurSearchDeviceId.length() bytes of the serial, so the search id must be set before the
     * search starts.
     */
    CB_fSearchDevicesCB mCb = new CB_fSearchDevicesCB() {
        @Override
        public void invoke(DEVICE_NET_INFO_EX deviceNetInfoEx) {
            byte[] szSerialNo = new byte[mCurSearchDeviceId.length()];
            System.arraycopy(deviceNetInfoEx.szSerialNo, 0, szSerialNo, 0, mCurSearchDeviceId.length());
            String nowDeviceId = new String(szSerialNo);

            byte[] szIp = new byte[deviceNetInfoEx.szIP.length];
            System.arraycopy(deviceNetInfoEx.szIP, 0, szIp, 0, deviceNetInfoEx.szIP.length);
            String ip = new String(szIp).trim();

            //搜索所有网络上的设备，必须判断序列号，过滤不需要的设备
            if (mCurSearchDeviceId.equals(nowDeviceId) && checkIPv4Address(ip)) {
                synchronized (LCOpenSDK_DeviceInit.this) {
                    // The status is the low two bits of byInitStatus; for example, 0x06 & 0x03 =
                    // 2, which searchDeviceInitInfo's return rules report as initialised.
                    mDeviceInitInfo.mStatus = deviceNetInfoEx.byInitStatus & 0x03;

                    byte[] szMac = new byte[deviceNetInfoEx.szMac.length];
                    System.arraycopy(deviceNetInfoEx.szMac, 0, szMac, 0, deviceNetInfoEx.szMac.length);
                    mDeviceInitInfo.mMac = new String(szMac).trim();

                    byte[] szIP = new byte[deviceNetInfoEx.szIP.length];
                    System.arraycopy(deviceNetInfoEx.szIP, 0, szIP, 0, deviceNetInfoEx.szIP.length);
                    mDeviceInitInfo.mIp = new String(szIP).trim();

                    mDeviceInitInfo.mPort = deviceNetInfoEx.nPort;
                    // Set last, inside the same lock the poller takes, so once the poller sees
                    // true, all the other fields are already filled.
                    mIsCurDeviceSearched = true;
                }
            }
        }
    };

    public LCOpenSDK_DeviceInit() {
        // Runs once, when the holder class creates the instance, initialising the LoginManager
        // singleton before any device call.
        LoginManager.getInstance().init("api-host.example", 12345, "asdfgh", "zxcvbn", false, -1, "");
    }

    private boolean checkIPv4Address(String addr) {
        if (null == addr || 0 == addr.length())
            return false;
        String regex = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\."
                + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";        //正则表达式（同时兼容了3位、2位、1位的情况）

        //利用正则表达式创建了一个匹配模式对象p
        Pattern p = Pattern.compile(regex);

        //利用p创建了一个Matcher匹配器对象m
        Matcher m = p.matcher(addr);

        //m对象判断addr是否完全匹配模式p
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Holder idiom: the JVM initialises Instance, and so creates the singleton, only on the first
     * getInstance call.
     */
    private static class Instance {
        static LCOpenSDK_DeviceInit instance = new LCOpenSDK_DeviceInit();
    }

    public static LCOpenSDK_DeviceInit getInstance() {
        return Instance.instance;
    }

    /**
     * @return 0：校验成功；-1：参数为空；-2：登录设备失败
     */
    public int checkPwdValidity(String deviceId, String ip, int port, String password) {
        if (ip.isEmpty() || password.isEmpty() || deviceId.isEmpty() || port <= 0) {
            Logger.e(TAG, "checkParamValidity failed, input param is empty");
            return -1;
        }

        // Logs in as admin with the given password; a zero handle means the login failed.
        long deviceLoginHandler = INetSDK.LoginEx2(ip, port, "admin",
                password, 0, null, null, new Integer(-1));
        if (0 == deviceLoginHandler) {
            Logger.e(TAG, "LoginEx2 failed," + INetSDK.GetLastError());
            return -2;
        }
        // Logs out at once, since only the credential check is wanted.
        INetSDK.Logout(deviceLoginHandler);
        return 0;
    }

    /**
     * 修改设备密码
     *
     * @param mac      mac地址
     * @param password 设置的设备密码
     * @return 0：设置成功；-1：参数为空；-2修改失败；
     */
    public int initDevice(String mac, String password) {
        if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(password)) {
            Logger.e(TAG, "initDevice failed, input param is empty");
            return -1;
        }
        final NET_IN_INIT_DEVICE_ACCOUNT searchDeviceInfo = new NET_IN_INIT_DEVICE_ACCOUNT();
        NET_OUT_INIT_DEVICE_ACCOUNT dev = new NET_OUT_INIT_DEVICE_ACCOUNT();
        // Each string's bytes are copied into fixed-size fields of the native struct;
        // System.arraycopy throws IndexOutOfBoundsException if a value is longer than its field.
        System.arraycopy(mac.getBytes(), 0, searchDeviceInfo.szMac, 0, mac.getBytes().length);
        System.arraycopy("admin".getBytes(), 0, searchDeviceInfo.szUserName, 0, "admin".getBytes().length);
        System.arraycopy(password.getBytes(), 0, searchDeviceInfo.szPwd, 0, password.getBytes().length);

        if (!INetSDK.InitDevAccount(searchDeviceInfo, dev, 15000, null)) {
            // Masking with 0x7fffffff clears the sign bit, so the error code is logged as a
            // non-negative number.
            Logger.e(TAG, "InitDevAccount error: " + (INetSDK.GetLastError() & 0x7fffffff));
            return -2;
        } else {
            return 0;
        }
    }

    /**
     * @param mac      mac地址
     * @param ip       需要初始化的ip地址
     * @param password 需要初始化的密码
     */
    public int initDeviceByIP(String mac, String ip, String password) {
        if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(ip) || TextUtils.isEmpty(password)) {
            Logger.e(TAG, "initDevice failed, input param is empty");
            return -1;
        }
        final NET_IN_INIT_DEVICE_ACCOUNT searchDeviceInfo = new NET_IN_INIT_DEVICE_ACCOUNT();
        NET_OUT_INIT_DEVICE_ACCOUNT dev = new NET_OUT_INIT_DEVICE_ACCOUNT();
        System.arraycopy(mac.getBytes(), 0, searchDeviceInfo.szMac, 0, mac.getBytes().length);
        System.arraycopy("admin".getBytes(), 0, searchDeviceInfo.szUserName, 0, "admin".getBytes().length);
        System.arraycopy(password.getBytes(), 0, searchDeviceInfo.szPwd, 0, password.getBytes().length);

        // Same as initDevice, except the native call also receives the target IP.
        if (!INetSDK.InitDevAccountByIP(searchDeviceInfo, dev, 15000, null, ip)) {
            Logger.e(TAG, "InitDevAccountByIP error: " + (INetSDK.GetLastError() & 0x7fffffff));
            return -2;
        } else {
            return 0;
        }
    }

    /**
     * 找到所在局域网包含的设备初始化状态
     *
     * @return status: -1：局域网未找到设备；1：设备未初始化；2：设备已初始化
     */
    public DeviceInitInfo searchDeviceInitInfo(String deviceId, int timeout) {
        // Reset first, so a call rejected for an empty id, or a search that finds nothing, leaves
        // the status at -1.
        mDeviceInitInfo.mStatus = -1;
        if (deviceId.isEmpty()) {
            Logger.e(TAG, "searchDeviceInitInfo failed, input param is empty");
            return null;
        }

        // Set before StartSearchDevices so the callback filters against the new id rather than a
        // stale one.
        mCurSearchDeviceId = deviceId;
        mIsCurDeviceSearched = false;
        //等待1s再开始搜索
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        long searchHandle = INetSDK.StartSearchDevices(mCb);
        if (0 != searchHandle) {
            //轮询判断是否搜索到设备
            for (int i = 0; i < 10; ++i) {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    break;
                }

                synchronized (this) {
                    if (mIsCurDeviceSearched) {
                        Logger.d(TAG, "device searched");
                        break;
                    }
                }
            }
            // The search is stopped whether or not the device was found; a stop failure is only
            // logged.
            if (!INetSDK.StopSearchDevices(searchHandle)) {
                Logger.e(TAG, "StopSearchDevices failed,error:" + (INetSDK.GetLastError() & 0x7fffffff));
            }
        } else {
            Logger.e(TAG, "StartSearchDevices failed,error:" + (INetSDK.GetLastError() & 0x7fffffff));
            return null;
        }
        // Returns the same shared DeviceInitInfo object each time, so a later search overwrites
        // what an earlier caller holds.
        return mDeviceInitInfo;
    }
}
