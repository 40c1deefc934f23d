/*
 * Looks up one named Wi-Fi network as a device sees it, reaching the device at its soft-AP address
 * with the IP and credentials from the stored add-device info. findAccessPoint builds a Device,
 * gets a login handle for it, and asks the device SDK for its access-point list with a 20 s
 * timeout. It then copies the strength, SSID and security settings of the entry that matches into
 * a WlanInfo. The work runs on this instance's RxThread. The outcome reaches the caller's Handler
 * as one Message whose what is the result code and whose obj is the WlanInfo, and release stops
 * that thread.
 */
package app.session;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_WLAN_ACCESSPOINT;
import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT;
import com.company.NetSDK.NET_WLAN_ACCESSPOINT_INFO;
import com.mm.android.care.common.base.cloud.commonmodule.LoginSAASModule;
import com.mm.android.care.common.entity.WlanInfo;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.login.LoginHandle;
import com.mm.android.care.common.login.LoginModule;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.LogHelper;

import java.util.UUID;

import app.softap.SoftApConnectTask;

/**
 * wifi扫描操作
 */
public class WlanScanner {
    private RxThread rxThread = new RxThread();
    /**
     * Static, so every WlanScanner in the process shares one generated UID, and the device record
     * keeps the same identity across scans.
     */
    private static String deviceUid = "";

    private Device createDevice(String deviceIP,String userName,String passWord){
        // UID只生成一次，之后复用
        if (TextUtils.isEmpty(deviceUid)) {
            deviceUid = UUID.randomUUID().toString();
        }
        Device entity = new Device();
        entity.setUid(deviceUid);
        entity.setIp(deviceIP);
        // Fixed port 37777, converted to the string form that Device stores.
        String devicePort = String.valueOf(37777);
        entity.setPort(devicePort);
        entity.setUserName(userName);
        entity.setPassWord(passWord);
        entity.setDeviceType(3);
        return entity;
    }

    /**
     * 扫描wifi
     * @param handler
     * @param ssid
     */
    public void findAccessPoint(Handler handler,String ssid) {
        BaseRxOnSubscribe rxRunnable = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                String ip = DeviceRepository.getAddDeviceInfo().getSoftap_ip();
                String deviceUserName = DeviceRepository.getAddDeviceInfo().getUserName();
                String password = DeviceRepository.getAddDeviceInfo().getPwd();
                Device device = createDevice(ip,deviceUserName,password);
                WlanInfo wifiInfo = new WlanInfo();
                NET_IN_WLAN_ACCESSPOINT netInAPInfo = new NET_IN_WLAN_ACCESSPOINT();
                byte[] ssids = ssid.getBytes();
                // The encoded bytes of ssid must fit in szSSID, or arraycopy throws
                // IndexOutOfBoundsException.
                System.arraycopy(ssids, 0, netInAPInfo.szSSID, 0, ssids.length);
                NET_OUT_WLAN_ACCESSPOINT netOutAPInfo = new NET_OUT_WLAN_ACCESSPOINT();
                LoginHandle loginHandle = LoginModule.instance().getLoginHandleCare(device);

                // result starts as the SAAS module's error code for this device ID. It becomes 0
                // only if a listed SSID matches, and the SDK's last error if the query fails.
                int result = LoginSAASModule.instance().getErrCode(loginHandle.deviceId);
                boolean retVal = INetSDK.QueryDevInfo(loginHandle.handle, 25,
                        netInAPInfo, netOutAPInfo, null, 20*1000);

                if (retVal) {
                    int count = netOutAPInfo.nCount;
                    for (int i =0; i < count; i++) {
                        NET_WLAN_ACCESSPOINT_INFO apInfo = netOutAPInfo.stuInfo[i];
                        //将sdk返回来的authMode  encrAlgr转换成后台对应的数字
                        int encry = SoftApConnectTask.convertEncryptMode(apInfo.nAuthMode,apInfo.nEncrAlgr);
                        // trim drops the NUL padding and spaces left in the fixed-size byte
                        // buffer, so the name can be compared with ssid.
                        String wlanSSID = new String(netOutAPInfo.stuInfo[i].szSSID).trim();
                        LogHelper.d("blue", "ssidName : " + wlanSSID + " nAuthMode : " +
                                netOutAPInfo.stuInfo[i].nAuthMode + " nEncrAlgr : " + netOutAPInfo.stuInfo[i].nEncrAlgr + " encry : " + encry, null);

                        if (!TextUtils.isEmpty(wlanSSID)) {
                            // If several entries share the SSID, each later one overwrites the
                            // fields set by the earlier one.
                            if (wlanSSID.equals(ssid)){
                                wifiInfo.setWlanQuality(netOutAPInfo.stuInfo[i].nStrength);
                                wifiInfo.setWlanSSID(wlanSSID);
                                wifiInfo.setWlanEncry(encry);
                                wifiInfo.setWlanAuthMode(netOutAPInfo.stuInfo[i].nAuthMode);
                                wifiInfo.setWlanEncrAlgr(netOutAPInfo.stuInfo[i].nEncrAlgr);
                                result = 0;
                            }
                        }
                    }
                }else {
                    result = INetSDK.GetLastError();
                }

                // The Message is sent even when nothing matched, carrying an empty WlanInfo.
                Message msg = Message.obtain();
                msg.what = result;
                msg.obj = wifiInfo;
                handler.sendMessage(msg);
            }
        };
        rxThread.createThread(rxRunnable);
    }

    public void release() {
        if (rxThread != null) {
            rxThread.uninit();
        }
    }
}
