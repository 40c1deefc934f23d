/*
 * Implements the device service over two back ends. Cloud calls (bind, unbind, bind checks, online
 * state, rename, device info, upgrade progress) go through a lazily fetched DeviceApi client and
 * turn a null response into BusinessException(9). Account setup, network changes, logging and
 * stopping a search call the static INetSDK methods directly. The class is a singleton, and its
 * only mutable state is the cached client.
 */
package com.talberel.businesslogic.deviceservice;

import android.content.Context;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.LOG_SET_PRINT_INFO;
import com.company.NetSDK.NET_IN_INIT_DEVICE_ACCOUNT;
import com.company.NetSDK.NET_IN_NETACCESS;
import com.company.NetSDK.NET_OUT_INIT_DEVICE_ACCOUNT;
import com.company.NetSDK.NET_OUT_NETACCESS;
import com.talberel.businesslogic.utils.RestApiUtil;
import com.talberel.care.entitydefine.DeviceInfo;
import com.talberel.care.entitydefine.UpgradeInfo;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.api.device.lorreno.BindDeviceInfo;
import com.telberen.ecloud.client.api.device.lorreno.CheckDeviceBindOrNot;
import com.telberen.ecloud.client.api.device.lorreno.DeviceOnline;
import com.lorreno.opensdk.api.bean.UnBindDeviceInfo;
import com.lorreno.opensdk.api.bean.UpgradeProcessDevice;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.utils.Aes256Utils;

import app.civil.DeviceApi;
import app.civil.DeviceServiceClient;
import logging.AppLogger;

public class DeviceServiceImpl implements IDeviceService {

    /**
     * volatile makes a thread that reads a non-null reference outside the lock also see the client
     * fully published by the thread that stored it.
     */
    private volatile DeviceApi civilProtocol;

    /**
     * Double-checked locking. The unlocked check avoids synchronizing on every call, and the
     * second check inside the lock stops two threads that both saw null from each fetching the
     * client.
     */
    private DeviceApi getCivilProtocal() {
        if (civilProtocol == null) {
            synchronized (DeviceServiceImpl.class) {
                if (civilProtocol == null) {
                    civilProtocol = DeviceServiceClient.getInstance();
                }
            }
        }
        return civilProtocol;
    }

    @Override
    public UpgradeInfo UpgradeProcessDevice(String deviceId, String token) throws BusinessException {
        DeviceApi deviceApi = getCivilProtocal();
        com.lorreno.opensdk.api.bean.UpgradeProcessDevice.Response response = deviceApi.UpgradeProcessDevice(deviceId, token);
        if (response == null) {
            throw new BusinessException(9);
        } else {
            UpgradeInfo upgradeInfo = new UpgradeInfo(response.data.status, response.data.version, response.data.percent);
            upgradeInfo.setPercent(response.data.percent);
            upgradeInfo.setStatus(response.data.status);
            upgradeInfo.setVersion(response.data.version);
            return upgradeInfo;
        }
    }

    private DeviceServiceImpl() {
    }

    /**
     * Holder idiom: the nested Instance class is initialized on the first call, and JVM class
     * initialization makes that creation happen once even under concurrent calls.
     */
    public static IDeviceService getInstance() {
        return Instance.instance;
    }

    @Override
    public boolean bindDevice(String storeID, String deviceID, String loginPSW,
                              String devicePSW, int bindMode, String siteId) throws BusinessException {
        // 将设备登录密码和设备密码以设备ID为密钥经过AES加密

        String loginPSWEncryption = "";
        // If encryption throws, both values keep their initial contents, because the exception is
        // only printed and the bind request is still sent.
        String devicePSWEncryption = "";
        try {
            loginPSWEncryption = Aes256Utils.getEncryptStr(loginPSW, deviceID);
            devicePSWEncryption = Aes256Utils.getEncryptStr(devicePSW, deviceID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DeviceApi deviceApi = getCivilProtocal();
        // Bind mode 1 sends the login password as given, and any other mode sends its encrypted
        // form; the device password is sent encrypted in every mode. For example, bindMode 1 with
        // "abc" sends "abc", while bindMode 0 sends getEncryptStr("abc", deviceID).
        TelberenResponse response = deviceApi.bindDevice(storeID, deviceID, (bindMode == 1) ? loginPSW : loginPSWEncryption, devicePSWEncryption, bindMode, siteId);
        // A null response raises error 9, an API-level failure returns false, and only a
        // successful reply returns true.
        if (response == null) {
            throw new BusinessException(9);
        } else if (!response.getApiRetSuccess()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public DeviceInfo bindDeviceInfo(String deviceId) throws BusinessException {
        DeviceApi deviceApi = getCivilProtocal();
        BindDeviceInfo.Response response = deviceApi.bindDeviceInfo(deviceId);
        // A missing response and a response without data both raise error 9; otherwise RestApiUtil
        // converts the payload.
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        } else {
            DeviceInfo devInfo = RestApiUtil.parseDeviceInfo(response.data);
            return devInfo;
        }
    }

    /**
     * Returns one of three answers: TRUE when the device is bound to another account, FALSE when
     * it is bound to the caller's account, and null when the reply shows it unbound.
     */
    @Override
    public Boolean checkDeviceBind(String deviceId) throws BusinessException {
        DeviceApi deviceApi = getCivilProtocal();
        try {
            CheckDeviceBindOrNot.Response response = deviceApi.checkDeviceBind(deviceId);
            if (response == null || response.data == null) {
                // This exception is thrown inside the try, so it also reaches the catch below and
                // is rethrown unless its code matches one listed there.
                throw new BusinessException(9);
            } else if (response.data.isBind && !response.data.isMine) {
                return Boolean.TRUE;
            } else if (response.data.isBind && response.data.isMine) {
                return Boolean.FALSE;
            }
        } catch (BusinessException e) {
            // API error codes are folded into the same three answers: 3005 and 3001 give null,
            // 3003 gives FALSE and 3006 gives TRUE. Any other code is rethrown.
            if (e.errorCode == 3005
                    || e.errorCode == 3001) {
                return null;
            }
            if (e.errorCode == 3003) {
                return Boolean.FALSE;
            }
            if (e.errorCode == 3006) {
                return Boolean.TRUE;
            }
            throw e;
        }
        // Reached only when isBind is false, whatever isMine says.
        return null;
    }

    /**
     * Asks a single yes/no question: true only when the device is bound and its ownership equals
     * isMine. A reply of bound and mine gives true for isMine=true and false for isMine=false.
     */
    @Override
    public boolean checkDeviceBind(String deviceId, boolean isMine) throws BusinessException {
        DeviceApi deviceApi = getCivilProtocal();
        try {
            CheckDeviceBindOrNot.Response response = deviceApi.checkDeviceBind(deviceId);
            if (response == null || response.data == null) {
                throw new BusinessException(9);
            } else if (response.data.isBind && response.data.isMine == isMine) {
                return true;
            }
        } catch (BusinessException e) {
            if (e.errorCode == 3005
                    || e.errorCode == 3001) {
                return false;
            }
            // 3003 and 3006 map the same way as in the one-argument overload. 3003 counts as bound
            // to the caller, so it answers isMine; 3006 counts as bound elsewhere, so it answers
            // !isMine.
            if (e.errorCode == 3003) {
                if (isMine) {
                    return true;
                }
                return false;
            }
            if (e.errorCode == 3006) {
                if (isMine) {
                    return false;
                }
                return true;
            }
            throw e;
        }
        // An unbound reply, or a bound one whose ownership differs from isMine, falls through to
        // false.
        return false;
    }

    @Override
    public boolean checkDeviceOnline(String deviceId) throws BusinessException {
        DeviceApi deviceApi = getCivilProtocal();
        DeviceOnline.Response response = deviceApi.checkDeviceOnline(deviceId);
        // onLine is a string flag: "1" is online, and "0" or any other value is offline. A missing
        // field raises error 9 instead of returning false.
        if (response == null || response.data == null || response.data.onLine == null) {
            throw new BusinessException(9);
        } else if (response.data.onLine.equals("0")) {
            return false;
        } else if (response.data.onLine.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean initDevAccount(DEVICE_NET_INFO_EX devicNetInfo, String password) throws BusinessException {

        // The account is always created with user name "admin". The password bytes, in the
        // platform default charset, must fit szPwd, or System.arraycopy throws
        // IndexOutOfBoundsException.
        NET_IN_INIT_DEVICE_ACCOUNT inAccount = new NET_IN_INIT_DEVICE_ACCOUNT();
        inAccount.byInitStatus = devicNetInfo.byInitStatus;
        System.arraycopy(devicNetInfo.szMac, 0, inAccount.szMac, 0,
                devicNetInfo.szMac.length);
        System.arraycopy(password.getBytes(), 0, inAccount.szPwd, 0,
                password.getBytes().length);
        System.arraycopy("admin".getBytes(), 0, inAccount.szUserName, 0,
                "admin".getBytes().length);

        NET_OUT_INIT_DEVICE_ACCOUNT outAccount = new NET_OUT_INIT_DEVICE_ACCOUNT();

        boolean bfalg = false;
        // Makes up to three attempts with the same input and stops at the first success. The last
        // attempt's result is returned, so false means all three failed.
        for (int i = 0; i < 3; i++) {
            bfalg = INetSDK.InitDevAccount(inAccount, outAccount, 5000, null);
            if (bfalg) {
                break;
            }
        }

        return bfalg;
    }

    /**
     * Unlike initDevAccount, this addresses the device by the IP from its search result and also
     * forwards its password-reset mode.
     */
    @Override
    public boolean initDevAccountByIp(DEVICE_NET_INFO_EX devicNetInfo, String password) throws BusinessException {
        NET_IN_INIT_DEVICE_ACCOUNT inAccount = new NET_IN_INIT_DEVICE_ACCOUNT();

        String deviceMacAdd = new String(devicNetInfo.szMac).trim();
        byte pwdResetWay = devicNetInfo.byPwdResetWay;
        String deviceIp = new String(devicNetInfo.szIP).trim();

        System.arraycopy(deviceMacAdd.getBytes(), 0, inAccount.szMac, 0,
                deviceMacAdd.getBytes().length);
        System.arraycopy("admin".getBytes(), 0, inAccount.szUserName, 0,
                "admin".getBytes().length);
        System.arraycopy(password.getBytes(), 0, inAccount.szPwd, 0, password.getBytes().length);

        System.arraycopy("".getBytes(), 0, inAccount.szCellPhone, 0,
                "".getBytes().length);
        System.arraycopy("".getBytes(), 0, inAccount.szMail, 0,
                "".getBytes().length);
        inAccount.byPwdResetWay = pwdResetWay;

        NET_OUT_INIT_DEVICE_ACCOUNT outAccount = new NET_OUT_INIT_DEVICE_ACCOUNT();

        boolean bfalg = false;
        // Uses the same three-try loop as initDevAccount. Each attempt logs its number (1 to 3),
        // the inputs except the password, and the result.
        for (int i = 0; i < 3; i++) {
            AppLogger.log("InitDevAccountByIP", "start init " + (i + 1));
            AppLogger.log("InitDevAccountByIP", "username:" + "admin");
            AppLogger.log("InitDevAccountByIP", "deviceMacAdd:" + deviceMacAdd);
            AppLogger.log("InitDevAccountByIP", "pwdResetWay:" + pwdResetWay);
            AppLogger.log("InitDevAccountByIP", "deviceIp:" + deviceIp);
            AppLogger.log("InitDevAccountByIP", "cellphone:" + "");
            AppLogger.log("InitDevAccountByIP", "mail:" + "");

            bfalg = INetSDK.InitDevAccountByIP(inAccount, outAccount, 5000, null, deviceIp);

            AppLogger.log("InitDevAccountByIP", "endret=" + bfalg);

            if (bfalg) {
                break;
            }
        }

        return bfalg;
    }

    @Override
    public boolean logOpen(boolean bSetFilePath, Context context) throws BusinessException {

        String path = context.getExternalFilesDir(null) + "/" + "netsdk_log.log";

        LOG_SET_PRINT_INFO setLog = new LOG_SET_PRINT_INFO();

        // The log path is copied into the settings only when a file path is requested; otherwise
        // LOG_SET_PRINT_INFO keeps its defaults.
        if (bSetFilePath) {
            setLog.bSetFilePath = bSetFilePath;
            System.arraycopy(path.getBytes(), 0, setLog.szLogFilePath, 0,
                    path.getBytes().length);
        }

        return INetSDK.LogOpen(setLog);
    }

    @Override
    public boolean modifyDevice(DEVICE_NET_INFO_EX devicNetInfo, String regCode) throws BusinessException {

        String strIP = "";
        String strGateWay = "";
        String strMask = "";
        System.arraycopy(strIP.getBytes(), 0, devicNetInfo.szIP, 0, strIP.getBytes().length);
        System.arraycopy(strGateWay.getBytes(), 0, devicNetInfo.szGateway, 0, strGateWay.getBytes().length);
        System.arraycopy(strMask.getBytes(), 0, devicNetInfo.szSubmask, 0, strMask.getBytes().length);

        // The caller's devicNetInfo is changed in place: the registration code goes into
        // szPassWord and DHCP is switched on. The object no longer holds its original values after
        // this call.
        System.arraycopy(regCode.getBytes(), 0, devicNetInfo.szPassWord, 0, regCode.getBytes().length);

        // 设置修改DHCP
        devicNetInfo.bDhcpEn = true;

        boolean bRet = INetSDK.ModifyDevice(devicNetInfo, 10000);

        // The top bit of GetLastError is masked off before the comparison. For example, 0x800003FA
        // becomes 0x3FA, which is 1018, and is reported as BusinessException(3018); other failures
        // just return false.
        if (!bRet && (INetSDK.GetLastError() & 0x7fffffff) == 1018) {
            throw new BusinessException(3018);
        }

        return bRet;
    }

    @Override
    public boolean modifyDeviceName(String deviceId, String channelId, String name) throws BusinessException {

        DeviceApi deviceApi = getCivilProtocal();
        TelberenResponse response = deviceApi.modifyDeviceName(deviceId, channelId, name);
        if (response == null) {
            throw new BusinessException(9);
        } else if (!response.getApiRetSuccess()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean setNetAccess(DEVICE_NET_INFO_EX devicNetInfo, String regCode) throws BusinessException {

        // Builds the network-access request from the init status and MAC in the search result plus
        // the security code. It then applies the same 1018-to-3018 error mapping as modifyDevice.
        NET_IN_NETACCESS inNetaccess = new NET_IN_NETACCESS();

        inNetaccess.byInitStaus = devicNetInfo.byInitStatus;

        // 设置MAC信息
        System.arraycopy(devicNetInfo.szMac, 0, inNetaccess.szMac, 0, devicNetInfo.szMac.length);

        // 设置验证码信息
        System.arraycopy(regCode.getBytes(), 0, inNetaccess.szSecurity, 0, regCode.getBytes().length);

        NET_OUT_NETACCESS outNetaccess = new NET_OUT_NETACCESS();

        boolean bRet = INetSDK.SetNetAccess(inNetaccess, outNetaccess, 10000, null);

        if (!bRet && (INetSDK.GetLastError() & 0x7fffffff) == 1018) {
            throw new BusinessException(3018);
        }
        return bRet;
    }

    @Override
    public boolean stopSearchDevices(long ret) throws BusinessException {
        return INetSDK.StopSearchDevices(ret);
    }

    @Override
    public DeviceInfo unBindDeviceInfo(String deviceId, String token) throws BusinessException {
        DeviceApi deviceApi = getCivilProtocal();

        UnBindDeviceInfo.Response response = deviceApi.unBindDeviceInfo(deviceId, token);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        } else {
            // Unlike bindDeviceInfo, this parser also receives the device ID alongside the
            // payload.
            DeviceInfo devInfo = RestApiUtil.parseUniDeviceInfo(response.data, deviceId);
            return devInfo;
        }
    }

    @Override
    public boolean unbindDevice(String deviceId) throws BusinessException {
        DeviceApi deviceApi = getCivilProtocal();
        TelberenResponse response = deviceApi.unbindDevice(deviceId);
        if (response == null) {
            throw new BusinessException(9);
        } else if (!response.getApiRetSuccess()) {
            return false;
        } else {
            return true;
        }
    }

    private static class Instance {
        /**
         * Created when Instance is first loaded, that is, on the first getInstance call.
         */
        static DeviceServiceImpl instance = new DeviceServiceImpl();
    }
}
