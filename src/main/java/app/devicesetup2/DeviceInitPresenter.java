/*
 * Runs first-time account setup for a device found on the local network: it checks the password
 * and contact entered in the view, then starts a worker thread that sends them to the device
 * through the network SDK. dispatchBundleData stores the discovered DEVICE_NET_INFO_EX2 and
 * derives contactType and isSimplePwd from it. configWifi and onPwdSpecReceived validate input and
 * start InitDeviceTask. That task posts 1 or -1 to resultHandler, which updates the shared
 * DeviceRepository add-device info and the view. deviceNetInfo is shared between the UI thread and
 * the worker's search callback, which may replace it. connect later pushes the stored password
 * through the repository.
 */
package app.devicesetup2;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.devicehelper.WifiHelper;
import app.initdevice.InitByMacTask;
import app.initdevice.PwdSaveListener;
import app.mvp.PasswordEditView;
import app.mvp.WifiConfigPresenter;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

import com.company.NetSDK.CB_fSearchDevicesCBEx;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_INIT_DEVICE_ACCOUNT;
import com.company.NetSDK.NET_IN_MODIFY_IP;
import com.company.NetSDK.NET_IN_STARTSERACH_DEVICE;
import com.company.NetSDK.NET_OUT_INIT_DEVICE_ACCOUNT;
import com.company.NetSDK.NET_OUT_MODIFY_IP;
import com.company.NetSDK.NET_OUT_PWD_SPECI;
import com.company.NetSDK.NET_OUT_STARTSERACH_DEVICE;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.StringHelper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class DeviceInitPresenter<T extends PasswordEditView,M extends DeviceRepository> extends BasePresenter<T> implements WifiConfigPresenter,PwdSaveListener{
    private M model;
    /**
     * 1 means the contact is an email, checked with isEmail and copied to szMail; any other value
     * means a phone number, which must be exactly 11 characters and is copied to szCellPhone.
     */
    private int contactType;
    private Context context;
    /**
     * Null until dispatchBundleData supplies it, in which case run reports -404. It is read by
     * run, enableDhcp, resultHandler and configWifi, and may be replaced by invoke during a
     * rescan.
     */
    private DEVICE_NET_INFO_EX2 deviceNetInfo;
    /**
     * Nonzero only while the rescan in run is active; it is reset to 0 after StopSearchDevices.
     */
    private long searchHandle=0;
    /**
     * True when the device's password enhancement has nCombine == 1. It selects the
     * simple-password messages and is passed to checkDevPwdV2.
     */
    private boolean isSimplePwd=false;
    public DeviceInitPresenter(T view, Context context) {
        super(view);
        this.context=context;
        // Unchecked cast: model is a plain DeviceRepository whatever M is bound to.
        model=(M)new DeviceRepository();
    }
    /**
     * One-shot worker thread that also serves as the search callback for its own rescan, so
     * matching search results land in the presenter's deviceNetInfo.
     */
    class InitDeviceTask extends Thread implements CB_fSearchDevicesCBEx{
        private String password,contact;
        public InitDeviceTask(String password,String contact) {
            this.password=password;
            this.contact=contact;
        }

        /**
         * Zero-fills dst first, then copies at most dst.length bytes. A longer source is cut off,
         * and a shorter one leaves trailing zeros as a terminator; for example, "admin" (5 bytes)
         * in a 16-byte field gives 5 bytes followed by 11 zeros.
         */
        private void copyPadded(byte[] src, byte[] dst) {
            Arrays.fill(dst, (byte) 0);
            System.arraycopy(src, 0, dst, 0, Math.min(src.length, dst.length));
        }

        /**
         * Turns DHCP on while keeping the device's current ports, IP version, IP, mask, gateway
         * and MAC, authenticating as admin with the new password. The result is only logged, so a
         * failure here does not change the success message. The timeout is 30000 ms.
         */
        private void enableDhcp() {
            NET_IN_MODIFY_IP netInfo=new NET_IN_MODIFY_IP();
            NET_OUT_MODIFY_IP out = new NET_OUT_MODIFY_IP();
            DEVICE_NET_INFO_EX infoEx=new DEVICE_NET_INFO_EX();
            infoEx.bNewUserName=true;
            infoEx.bNewWordLen=true;
            infoEx.bDhcpEn = true;
            infoEx.nHttpPort=deviceNetInfo.stuDevInfo.nHttpPort;
            infoEx.nPort=deviceNetInfo.stuDevInfo.nPort;
            infoEx.iIPVersion=deviceNetInfo.stuDevInfo.iIPVersion;
            // getBytes() with no charset uses the platform default, whereas run encodes as UTF-8.
            byte[] target = "Multicast".getBytes();
            copyPadded(target,infoEx.verifyData);
            String temp="admin";
            byte[] target1 = temp.getBytes();
            copyPadded(target1,infoEx.szUserName);
            copyPadded(target1,infoEx.szNewUserName);
            byte[] target2 = password.getBytes();
            copyPadded(target2,infoEx.szPassWord);
            copyPadded(target2,infoEx.szNewPassWord);
            copyPadded(deviceNetInfo.stuDevInfo.szIP,infoEx.szIP);
            copyPadded(deviceNetInfo.stuDevInfo.szSubmask,infoEx.szSubmask);
            copyPadded(deviceNetInfo.stuDevInfo.szGateway,infoEx.szGateway);
            copyPadded(deviceNetInfo.stuDevInfo.szMac,infoEx.szMac);
            netInfo.stuDevNetInfo.stuDevInfo = infoEx;
            boolean ret= INetSDK.ModifyDeviceEx(netInfo,out,30000);
            LogUtil.d("RealInitPresenter","openDHCP: "+ret);
        }

        @Override
        public void invoke(long lHandle, DEVICE_NET_INFO_EX2 stuDevNetInfo) {
            String sn = StringHelper.byteArray2String(stuDevNetInfo.stuDevInfo.szSerialNo);
            LogHelper.i("nxw","StartSearchDevices sn:"+sn,null);
            if(DeviceRepository.getAddDeviceInfo().getSn().equals(sn.toUpperCase())){
                deviceNetInfo = stuDevNetInfo;
            }
        }
        @Override
        public void run() {
            boolean bRet = false;
            Message msg = null;
            if (deviceNetInfo == null || deviceNetInfo.stuDevInfo == null) {
                // Sent with what -1, so resultHandler shows a failure toast; the -404 obj is not
                // read by the handler.
                msg = resultHandler.obtainMessage(-1, (Integer) (-404));
                resultHandler.sendMessage(msg);
                return;
            }
            NET_IN_INIT_DEVICE_ACCOUNT init = new NET_IN_INIT_DEVICE_ACCOUNT();
            // Init status and reset way are copied from the discovery result unchanged.
            init.byInitStatus = deviceNetInfo.stuDevInfo.byInitStatus;
            init.byPwdResetWay = deviceNetInfo.stuDevInfo.byPwdResetWay;
            // MAC and user name use a raw arraycopy rather than copyPadded. Each source must fit
            // its target field, or arraycopy throws on this thread.
            System.arraycopy(deviceNetInfo.stuDevInfo.szMac, 0, init.szMac, 0, deviceNetInfo.stuDevInfo.szMac.length);
            try {
                // If UTF-8 encoding throws, the exception is only printed and the password and
                // user-name fields stay zeroed.
                copyPadded(this.password.getBytes("UTF-8"), init.szPwd);
                System.arraycopy("admin".getBytes("UTF-8"), 0, init.szUserName, 0, "admin".getBytes("UTF-8").length);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // An empty contact leaves both szMail and szCellPhone zeroed.
            if (this.contact.length() != 0) {
                try {
                    if (contactType == 1) {
                        copyPadded(this.contact.getBytes("UTF-8"), init.szMail);
                    } else {
                        copyPadded(this.contact.getBytes("UTF-8"), init.szCellPhone);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            NET_OUT_INIT_DEVICE_ACCOUNT lpOutParam = new NET_OUT_INIT_DEVICE_ACCOUNT();
            // Up to 3 attempts with a 5000 ms timeout each, stopping at the first success; the
            // worst case is about 15 s.
            for (int i = 0; i < 3; i++) {
                bRet = INetSDK.InitDevAccount(init, lpOutParam, 5000, null);
                LogHelper.i("nxw", "InitDevAccount:" + bRet + "initCount:" + i +"over", null);
                if (bRet) {
                    break;
                }
            }
            // Fallback path: search for 5 s so invoke can refresh deviceNetInfo, stop the search,
            // then make up to 2 attempts addressed to the IP from deviceNetInfo.
            if (!bRet) {
                LogHelper.i("nxw", "StartSearchDevices again", null);
                NET_IN_STARTSERACH_DEVICE param = new NET_IN_STARTSERACH_DEVICE();
                param.cbSearchDevices = this;
                searchHandle  = INetSDK.StartSearchDevicesEx(param, new NET_OUT_STARTSERACH_DEVICE());
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Only a nonzero handle is stopped; the field is then cleared.
                if(searchHandle != 0) {
                    LogHelper.i("nxw", "StartSearchDevices over", null);
                    INetSDK.StopSearchDevices(searchHandle);
                    searchHandle = 0;
                }

                for(int initCount =0;initCount < 2;initCount++) {
                    bRet = INetSDK.InitDevAccountByIP(init,lpOutParam,5000,null,StringHelper.byteArray2String(deviceNetInfo.stuDevInfo.szIP));
                    LogHelper.i("nxw", "InitDevAccountByIP:" + bRet + " ip:"+StringHelper.byteArray2String(deviceNetInfo.stuDevInfo.szIP)+"initCount:" + initCount +"over", null);
                    if(bRet) {
                        break;
                    }
                }
            }
            // enableDhcp runs on this worker before the success message is posted, so the view
            // sees success only after that call returns, which can take up to 30 s.
            if (bRet) {
                enableDhcp();
                resultHandler.obtainMessage(1).sendToTarget();
            } else {
                // On failure the SDK's last error is attached as obj.
                msg = resultHandler.obtainMessage(-1, (Integer) INetSDK.GetLastError());
                resultHandler.sendMessage(msg);
            }
        }
    }
    /**
     * Bound to Looper.myLooper() at field initialisation, so the presenter must be constructed on
     * a looper thread. Messages from the worker then run on that thread.
     */
    private Handler resultHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is hidden for every message before branching.
            mView.get().hideProgressDialog();
            switch (msg.what) {
                case 1:
                    // The password is re-read from the view at handling time, not taken from the
                    // worker.
                    DeviceRepository.getAddDeviceInfo().setPwd(mView.get().getPwd());
                    // Only for add way 104 is the password also stored in the repository under the
                    // device SN.
                    if(DeviceRepository.getAddDeviceInfo().getAddWay() == 104){
                        model.updateDevicePassword(DeviceRepository.getAddDeviceInfo().getSn(), mView.get().getPwd());
                    }
                    DeviceRepository.getAddDeviceInfo().setUserName("admin");
                    try {
                        // The variant provider decides the view update. Soft-AP init variants
                        // clear or dismiss the password; other variants show the device MAC,
                        // decoded as UTF-8 and trimmed.
                        if (ProviderManager.getVariantDiffProvider().checkSoftAppInit()) {
                            if (DeviceRepository.getAddDeviceInfo().getSoftap_init()) {
                                mView.get().clearPassword();
                            } else {
                                mView.get().dismissPassword();
                            }
                        } else {
                            mView.get().showPassword(new String(deviceNetInfo.stuDevInfo.szMac, "UTF-8").trim());
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Marked as initialised even if decoding the MAC threw.
                    DeviceRepository.getAddDeviceInfo().setInit(true);
                    break;
                case -1:
                    WifiInfo mWifiInfo = WifiHelper.getConnectionInfo2();
                    // During soft-AP setup, if the phone's current SSID does not contain the
                    // device SN, the user is told to join the device hotspot; otherwise a generic
                    // failure is shown.
                    if(DeviceRepository.getAddDeviceInfo().getSoftap_init() && !mWifiInfo.getSSID().contains(DeviceRepository.getAddDeviceInfo().getSn())) {
                        mView.get().showToastInfo(StringResourceIds.connectDeviceHotspotTip,0);
                    }else{
                        mView.get().showToastInfo(StringResourceIds.deviceInitFailed,0);
                    }
                    break;
            }
        }
    };
    private boolean hasCombineRule(DEVICE_NET_INFO_EX2 devInfo) {
        // && binds tighter than ?:, so this is true only when devInfo and stuDevInfo are non-null
        // and nCombine is 1.
        return devInfo != null && devInfo.stuDevInfo != null && devInfo.stuPwdEnhance.nCombine ==  1 ? true : false;
    }
    @Override
    public void configWifi(String ssid, String pwd, String contact) {
        mView.get().hideSoftKeyBoard();
        String deviceType =DeviceRepository.getAddDeviceInfo().getDeviceType();
        if(deviceType != null && deviceType.contains(DeviceRepository.ALARM_BOX)){
            mView.get().showProgressDialog(StringResourceIds.commonLoading, false);
            // The contact is optional. When present, it must be a valid email for contactType 1
            // and otherwise exactly 11 characters; for example, a 10-character phone number is
            // rejected.
            if(contact != null && contact.length()!=0){
                if (contactType == 1) {
                    if(!StringHelper.isEmail(contact)){
                        mView.get().hideProgressDialog();
                        mView.get().showToastInfo(StringResourceIds.invalidEmail,0);
                     return;
                 }
                }else{
                    if(contact.length()!=11){
                        mView.get().hideProgressDialog();
                        mView.get().showToastInfo(StringResourceIds.invalidPhoneNumber,0);
                        return;
                    }
                }
            }
            if (deviceNetInfo != null) {
                try {
                    // trim removes characters up to space, which strips the zero padding after the
                    // MAC text.
                    new InitByMacTask(new String(deviceNetInfo.stuDevInfo.szMac, "UTF-8").trim(),this).execute("");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                mView.get().hideProgressDialog();
                mView.get().showToastInfo(StringResourceIds.deviceInitFailed,0);
            }
        }else{
            if (ssid.isEmpty()) {
                mView.get().showToastInfo(StringResourceIds.ssidEmptyTip, 0);
                return;
            }
            if (pwd.isEmpty()) {
                mView.get().showToastInfo(StringResourceIds.passwordEmptyTip,0);
                return;
            }
            // Results 60001 to 60004 each show their own toast and stop; any other value lets
            // validation continue.
            int ret = StringHelper.checkDevPwdV2(ssid, pwd, isSimplePwd);
            if (ret == 60001) {
                mView.get().showToastInfo(StringResourceIds.devPwdCheckFailed, 0);
                return;
            }
            if (ret == 60002) {
                // The illegal-characters message is formatted with the literal list ,";:& as its
                // argument.
                String chars = context.getString(StringResourceIds.devPwdIllegalChars,",\";:&");
                mView.get().showToastInfo(chars, 0);
                return;
            }
            if (ret == 60003) {
                mView.get().showToastInfo(isSimplePwd ? StringResourceIds.simplePwdInvalid : StringResourceIds.pwdInvalid, 0);
                return;
            }

            if (ret == 60004) {
                mView.get().showToastInfo(isSimplePwd ? StringResourceIds.simplePwdWeak : StringResourceIds.pwdWeak, 0);
                return;
            }

            // Phone checks are layered: a 10-character number is caught by the check below (under
            // 11), and a 12-character one by the exactly-11 block after it.
            if (contact.length() > 0) {
                if (contactType == 1 && !StringHelper.isEmail(contact)) {
                    mView.get().showToastInfo(StringResourceIds.invalidEmail,0);
                    return;
                }
            }
            if (contactType != 1 && contact.length() < 11 && contact.length() > 0) {
                mView.get().showToastInfo(StringResourceIds.invalidPhoneNumber, 0);
                return;
            }
            if(contact != null && contact.length()!=0){
                if (contactType == 1) {
                    if(!StringHelper.isEmail(contact)){
                        mView.get().showToastInfo(StringResourceIds.invalidEmail,0);
                        return;
                    }
                }else{
                    if(contact.length()!=11){
                        mView.get().showToastInfo(StringResourceIds.invalidPhoneNumber,0);
                        return;
                    }
                }
            }
            mView.get().showProgressDialog(StringResourceIds.initializingDevice, false);
            // The ssid argument is what InitDeviceTask writes as the device password.
            InitDeviceTask initDeviceTask = new InitDeviceTask(ssid,contact);
            initDeviceTask.start();
        }
    }

    @Override
    public void onPwdSpecReceived(int error, NET_OUT_PWD_SPECI netOutPwdSpeci) {
        LogHelper.i("info", "resultCode=" + error, null);
        LogHelper.i("blue","get pwd spec over resultCode=" + error, null);
        this.mView.get().hideProgressDialog();
        String pwd = mView.get().getPwd();
        String pwd_again = mView.get().getPassword();
        if (error == 20000) {
            LogHelper.i("info", "get rule ok", null);
            LogHelper.i("info", "max=" + netOutPwdSpeci.nMaxPwdLen, null);
            LogHelper.i("info", "min=" + netOutPwdSpeci.nMinPwdLen, null);
            try {
                LogHelper.i("info", "charlist=" + new String(netOutPwdSpeci.szCharList, "UTF-8").trim(), null);
                LogHelper.i("info", "type=" + new String(netOutPwdSpeci.szType, "UTF-8").trim(), null);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            if (!pwd.equals(pwd)) {
                this.mView.get().showToastInfo(StringResourceIds.pwdNotMatch,0);
                return;
            }
            if (StringHelper.isChineseStr(pwd)) {
                this.mView.get().showToastInfo(StringResourceIds.pwdIllegalChar,0);
                return;
            }
            // Both bounds are inclusive: with a minimum of 8 and a maximum of 32, a 7-character
            // password fails and 8 or 32 characters pass.
            if (pwd.length() < netOutPwdSpeci.nMinPwdLen) {
                String str = context.getResources().getString(StringResourceIds.pwdTooShort);
                String message = String.format(str,netOutPwdSpeci.nMinPwdLen);
                this.mView.get().showToastInfo(message,0);
                return;
            }
            if (pwd.length() > netOutPwdSpeci.nMaxPwdLen) {
                String str = context.getResources().getString(StringResourceIds.pwdTooLong);
                String message = String.format(str, netOutPwdSpeci.nMaxPwdLen);
                this.mView.get().showToastInfo(message,0);
                return;
            }
            boolean LowerSafe=false;
            boolean NumberSafe=false;
            boolean symbolSafe=false;
            boolean UpperSafe=false;
            char[] pwdChars = pwd.toCharArray();
            char[] charList = new char[0];
            String charType = null;
            try {
                charList = new String(netOutPwdSpeci.szCharList, "UTF-8").trim().toCharArray();
                charType = new String(netOutPwdSpeci.szType, "UTF-8").trim();
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            // A lower, upper or digit character counts only if szType names that class; any other
            // character must appear in charList or the password is rejected. For example, with
            // type "Number" and charList "!@", the 'a' in "ab1" is rejected.
            for (int j = 0; j < pwdChars.length; j++) {
                char check = pwdChars[j];
                if (charType.contains("Lower") && check >= 'a' && check <= 'z') {
                    LowerSafe=true;
                    continue;
                }
                if (charType.contains("Upper") && check >= 'A' && check <= 'Z') {
                    UpperSafe=true;
                    continue;
                }
                if (charType.contains("Number") && check >= '0' && check <= '9') {
                    NumberSafe=true;
                    continue;
                }
                // An empty charList rejects every character outside the classes named in szType.
                if (charList.length == 0){
                    this.mView.get().showToastInfo(StringResourceIds.pwdIllegalChar,0);
                    return;
                }
                for (int k = 0; k < charList.length; k++) {
                    if (pwdChars[j] == charList[k]) {
                        symbolSafe=true;
                        break;
                    }
                    // Reaching the last list entry without a match means the character is not
                    // allowed.
                    if (k == charList.length - 1) {
                        this.mView.get().showToastInfo(StringResourceIds.pwdIllegalChar,0);
                        return;
                    }
                }
            }
            // nCombine 1 requires at least one charList symbol, and 2 requires at least two of the
            // four classes; other values skip this check. For example, "abc123" passes under 2
            // (lower and number) but fails under 1 (no symbol).
            if (netOutPwdSpeci.nCombine == 1) {
                if (!symbolSafe) {
                    this.mView.get().showToastInfo(StringResourceIds.pwdNeedSymbol,0);
                    return;
                }
            } else if (netOutPwdSpeci.nCombine == 2) {
                boolean[] array = new boolean[4];
                array[0] = LowerSafe;
                array[1] = NumberSafe;
                array[2] = symbolSafe;
                array[3] = UpperSafe;
                int i = 0;
                for (int m = 0; m < 4; m++) {
                    if (array[m]) {
                        i++;
                    }
                }
                if (i < 2) {
                    this.mView.get().showToastInfo(StringResourceIds.pwdNeedTwoTypes,0);
                    return;
                }
            }
            // pwd_again is treated as a phone contact here: when contactType is not 1, a non-empty
            // value shorter than 11 characters is rejected.
            if (contactType != 1 && pwd_again.length() < 11 && pwd_again.length() > 0) {
                this.mView.get().showToastInfo(StringResourceIds.invalidPhoneNumber, 0);
                return;
            }
            this.mView.get().showProgressDialog(StringResourceIds.initializingDevice, false);
            InitDeviceTask initDeviceTask = new InitDeviceTask(pwd,pwd_again);
            initDeviceTask.start();

        } else {
            LogHelper.i("info", "get rule error", null);
            this.mView.get().showToastInfo(StringResourceIds.deviceInitFailed,0);
        }
    }

    @Override
    public void connect() {
        // Does nothing until a password has been stored, which resultHandler does on success.
        String pwd = DeviceRepository.getAddDeviceInfo().getPwd();
        if(TextUtils.isEmpty(pwd)){
            return;
        }
        model.configureWifi(DeviceRepository.getAddDeviceInfo().getSn(),pwd);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            // Reads the serializable stored under the key devicNetInfo.
            deviceNetInfo = (DEVICE_NET_INFO_EX2)bundle.getSerializable("devicNetInfo");
            if (deviceNetInfo != null) {
                byte[] data = StringHelper.getByteArray(deviceNetInfo.stuDevInfo.byPwdResetWay);
                if (data.length > 2 &&  data[data.length - 2] == 1) {
                    contactType = 1;
                } else {
                    contactType = 0;
                }
                // contactType ends as the variant provider's value, and isSimplePwd follows the
                // device's nCombine rule.
                contactType = ProviderManager.getVariantDiffProvider().contactType();
                isSimplePwd = hasCombineRule(deviceNetInfo);
            }
            // The view is updated even when no device info arrived, using the current field
            // values.
            this.mView.get().showPasswordError(contactType);
            this.mView.get().setPasswordVisible(isSimplePwd);
        }
    }
}
