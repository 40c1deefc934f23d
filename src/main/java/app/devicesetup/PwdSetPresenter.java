/*
 * Sets a discovered device's initial admin password, with an optional email or phone hint, through
 * NetSDK. dispatchBundleData loads the device's network info and picks contactType and combinePwd.
 * For most devices, submitAccount checks the input locally and starts InitAccountThread. For
 * alarm-box devices, it first fetches the device's password rules with PwdCheckTask, and
 * onPwdSpecResult checks the password against them before starting the same thread. The thread
 * initializes the account, with retries and a search-based fallback, then posts 1 or -1 to
 * handler. handleMessage then updates the view and the shared DeviceAddManager info on the
 * presenter's own thread. deviceNetInfo is read by all these steps and can be replaced by search
 * callbacks during the fallback.
 */
package app.devicesetup;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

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

import app.contract.AccountPresenter;
import app.contract.PasswordInputView;
import app.devicehelper.WifiHelper;
import app.deviceadd.DeviceAddManager;
import app.pwdcheck.PwdCallback;
import app.pwdcheck.PwdCheckTask;
import app.res.ResourceIds;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class PwdSetPresenter<V extends PasswordInputView, D extends DeviceAddManager> extends BasePresenter<V> implements AccountPresenter, PwdCallback {

    private D deviceConfig;
    private Context context;
    private DEVICE_NET_INFO_EX2 deviceNetInfo;
    private int contactType;
    private long searchHandle = 0;
    private boolean combinePwd = false;
    private String submittedRePwd;

    /**
     * Bound to the looper of the thread that builds the presenter, so construction must happen on
     * a looper thread, and worker results are handled there. Every message first closes the
     * progress dialog.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            switch (msg.what) {
                case 1:
                    // Stores the password currently shown in the view; for add way 104 it also
                    // pushes that password to deviceConfig by serial number.
                    DeviceAddManager.getDeviceAddInfo().setPwd(mView.get().getPwd());
                    if (DeviceAddManager.getDeviceAddInfo().getAddWay() == 104) {
                        deviceConfig.modifyDevicePassword(DeviceAddManager.getDeviceAddInfo().getSn(), mView.get().getPwd());
                    }
                    //初始化成功之后设置为默认用户
                    DeviceAddManager.getDeviceAddInfo().setUserName("admin");
                    try {
                        // When the variant provider checks soft-AP init, the softap_init flag
                        // picks success or error. Otherwise the hint shows the device MAC decoded
                        // from szMac. setInit(true) runs on either path, even if decoding fails.
                        if (ProviderManager.getVariantDiffProvider().checkSoftAppInit()) {
                            if (DeviceAddManager.getDeviceAddInfo().getSoftap_init()) {
                                mView.get().showSuccess();
                            } else {
                                mView.get().showError();
                            }
                        } else {
                            mView.get().setHint(new String(deviceNetInfo.stuDevInfo.szMac, "UTF-8").trim());
                        }

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    DeviceAddManager.getDeviceAddInfo().setInit(true);
                    break;
                case -1:
                    // On failure with soft-AP init on, a phone SSID that does not contain the
                    // device serial gets the Wi-Fi mismatch toast. Any other failure gets the
                    // generic init-failed toast.
                    WifiInfo currentwwWifiInfo = WifiHelper.getConnectionInfo2();
                    if (DeviceAddManager.getDeviceAddInfo().getSoftap_init() && !currentwwWifiInfo.getSSID().contains(DeviceAddManager.getDeviceAddInfo().getSn())) {
                        mView.get().showToastInfo(ResourceIds.softApWifiMismatch, 0);
                    } else {
                        mView.get().showToastInfo(ResourceIds.initFailed, 0);
                    }
                    break;
            }
        }
    };

    public PwdSetPresenter(V view, Context context) {
        super(view);
        this.context = context;
        // deviceConfig is always a plain DeviceAddManager, cast unchecked to D whatever type the
        // caller names.
        deviceConfig = (D) new DeviceAddManager();
    }

    private boolean needsCombinePwd(DEVICE_NET_INFO_EX2 info) {
        // Returns false when info or info.stuDevInfo is null; otherwise true only if
        // stuPwdEnhance.nCombine equals 1.
        return (info != null && info.stuDevInfo != null) ?(info.stuPwdEnhance.nCombine == 1) : false;
    }

    @Override
    public void submitAccount(String pwd, String rePwd, String hint) {
        mView.get().hideSoftKeyBoard();
        // Alarm-box devices skip the local password check. Their password is checked later in
        // onPwdSpecResult against rules fetched from the device, and rePwd is kept in
        // submittedRePwd for that comparison.
        if (DeviceAddManager.getDeviceAddInfo().getDeviceType() != null
                && DeviceAddManager.getDeviceAddInfo().getDeviceType().contains(DeviceAddManager.alarmBoxType)) {
            submittedRePwd = rePwd;
            mView.get().showProgressDialog(ResourceIds.loading, false);
            // An empty or null hint is allowed. A non-empty one must be an email when contactType
            // is 1, and exactly 11 characters otherwise.
            if (hint != null && hint.length() != 0) {
                if (contactType == 1) {
                    if (!StringHelper.isEmail(hint)) {
                        mView.get().hideProgressDialog();
                        mView.get().showToastInfo(ResourceIds.invalidEmail, 0);
                        return;
                    }
                } else {
                    if (hint.length() != 11) {
                        mView.get().hideProgressDialog();
                        mView.get().showToastInfo(ResourceIds.invalidPhone, 0);
                        return;
                    }
                }
            }
            // Without device info no rule fetch starts, and the progress dialog is closed.
            if(deviceNetInfo != null){
                try {
                    // The rule fetch is keyed by the device MAC. Its outcome arrives later in
                    // onPwdSpecResult, which closes the dialog.
                    new PwdCheckTask(new String(deviceNetInfo.stuDevInfo.szMac, "UTF-8").trim(), this).execute("");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                mView.get().hideProgressDialog();
                mView.get().showToastInfo(ResourceIds.initFailed, 0);
            }
        } else {
            // On this path pwd, rePwd and hint must be non-null, since their methods are called
            // directly.
            if (pwd.isEmpty()) {
                mView.get().showToastInfo(ResourceIds.pwdEmpty, 0);
                return;
            }
            if (rePwd.isEmpty()) {
                mView.get().showToastInfo(ResourceIds.confirmPwdEmpty, 0);
                return;
            }

            // checkDevPwdV2 reports failures as codes 60001 to 60004, each mapped to its own
            // toast; any other value passes. The format and strength toasts use their combine
            // variants when combinePwd is set.
            int checkDevPwdWithReturn = StringHelper.checkDevPwdV2(pwd, rePwd, combinePwd);
            if (checkDevPwdWithReturn == 60001) {
                mView.get().showToastInfo(ResourceIds.pwdCheckFailed, 0);
                return;
            } else if (checkDevPwdWithReturn == 60002) {
                // The message is formatted with the list of forbidden characters.
                mView.get().showToastInfo(context.getString(ResourceIds.pwdIllegalChars, ",\";:&"), 0);
                return;
            } else if (checkDevPwdWithReturn == 60003) {
                mView.get().showToastInfo(combinePwd ? ResourceIds.pwdFormatCombine : ResourceIds.pwdFormat, 0);
                return;
            } else if (checkDevPwdWithReturn == 60004) {
                mView.get().showToastInfo(combinePwd ? ResourceIds.pwdStrengthCombine : ResourceIds.pwdStrength, 0);
                return;
            }
            // Together with the block below, a non-empty hint must be an email for contactType 1
            // and exactly 11 characters otherwise. For example, a 13-character phone hint passes
            // this check, because it is not under 11, but fails the next one.
            if (hint.length() > 0 && contactType == 1) {
                if (!StringHelper.isEmail(hint)) {
                    mView.get().showToastInfo(ResourceIds.invalidEmail, 0);
                    return;
                }
            } else {
                if (contactType != 1 && hint.length() < 11 && hint.length() > 0) {
                    mView.get().showToastInfo(ResourceIds.invalidPhone, 0);
                    return;
                }
            }

            if (hint.length() != 0) {
                if (contactType == 1) {
                    if (!StringHelper.isEmail(hint)) {
                        mView.get().showToastInfo(ResourceIds.invalidEmail, 0);
                        return;
                    }
                } else {
                    if (hint.length() != 11) {
                        mView.get().showToastInfo(ResourceIds.invalidPhone, 0);
                        return;
                    }
                }
            }
            // The dialog stays open until handler receives the thread's result.
            mView.get().showProgressDialog(ResourceIds.initializing, false);
            new InitAccountThread(pwd, hint).start();
        }
    }

    @Override
    public void onPwdSpecResult(int resultCode, NET_OUT_PWD_SPECI outInfo) {
        // Callback for the PwdCheckTask started in submitAccount. Password and hint are read from
        // the view at this moment, not taken from the submitAccount arguments. Only resultCode
        // 20000 goes on to checking; any other code shows the init-failed toast.
        LogHelper.i("info", "resultCode=" + resultCode, null);
        LogHelper.i("blue", "get pwd spec over resultCode=" + resultCode, null);
        mView.get().hideProgressDialog();

        String pwd = mView.get().getPwd();
        String mailOrPhone = mView.get().getAccount();
        boolean alreadySet1Successfully = false;
        if (resultCode == 20000) {
            LogHelper.i("info", "get rule ok", null);
            LogHelper.i("info", "max=" + outInfo.nMaxPwdLen, null);
            LogHelper.i("info", "min=" + outInfo.nMinPwdLen, null);
            try {
                LogHelper.i("info", "charlist=" + new String(outInfo.szCharList, "UTF-8").trim(), null);
                LogHelper.i("info", "type=" + new String(outInfo.szType, "UTF-8").trim(), null);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            {
                // submittedRePwd was set by the alarm-box path of submitAccount, and a mismatch
                // stops here.
                if (!pwd.equals(submittedRePwd)) {

                    mView.get().showToastInfo(ResourceIds.pwdMismatch, 0);
                    return;
                }

                if (StringHelper.isChineseStr(pwd)) {
                    mView.get().showToastInfo(ResourceIds.pwdUnsupportedChar, 0);
                    return;
                }
                //过滤密码长度
                if (pwd.length() < outInfo.nMinPwdLen) {
                    // Length must lie within nMinPwdLen and nMaxPwdLen inclusive; the toast shows
                    // the bound that was broken.
                    mView.get().showToastInfo(String.format(context.getResources().getString(ResourceIds.pwdMinLength), outInfo.nMinPwdLen), 0);
                    return;
                } else if (pwd.length() > outInfo.nMaxPwdLen) {
                    mView.get().showToastInfo(String.format(context.getResources().getString(ResourceIds.pwdMaxLength), outInfo.nMaxPwdLen), 0);
                    return;
                }

                //过滤字符
                char[] pwdChar = pwd.toCharArray();
                // If decoding fails, charList stays empty and type stays null.
                char[] charList = {};
                String type = null;
                try {
                    charList = new String(outInfo.szCharList, "UTF-8").trim().toCharArray();
                    type = new String(outInfo.szType, "UTF-8").trim();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                //判断必填项
                boolean alreadySet = false, alreadySe = false, alreadySet1 = false;
                // A character counts as lowercase, uppercase or digit only if type names that
                // class (Lower, Upper, Number). Every other character, including a letter of an
                // unnamed class, must appear in charList, and an empty charList rejects it.
                // Example: with type "Lower,Number" and charList "@#", pwd "ab@1" sets the
                // lowercase, special and digit flags, while "abC1" fails on C.
                for (int i = 0; i < pwdChar.length; i++) {
                    //判断小写
                    if (type.contains("Lower") && pwdChar[i] >= 'a'
                            && pwdChar[i] <= 'z') {
                        alreadySet = true;
                    } else if (type.contains("Upper")
                            && pwdChar[i] >= 'A' && pwdChar[i] <= 'Z') {
                        alreadySe = true;
                    } else if (type.contains("Number")
                            && pwdChar[i] >= '0' && pwdChar[i] <= '9') {
                        alreadySet1 = true;
                    } else {
                        int size = charList.length;
                        if (size == 0) {
                            mView.get().showToastInfo(ResourceIds.pwdUnsupportedChar, 0);
                            return;
                        } else {
                            // Linear scan: a match sets the special flag, and reaching the last
                            // entry without a match rejects the password.
                            for (int j = 0; j < charList.length; j++) {
                                if (pwdChar[i] == charList[j]) {
                                    alreadySet1Successfully = true;
                                    break;
                                } else if (j == charList.length - 1) {
                                    mView.get().showToastInfo(ResourceIds.pwdUnsupportedChar, 0);
                                    return;
                                }
                            }
                            continue;
                        }
                    }
                }//end for(int i = 0;i<pwdChar.length;i++)

                //必选项过滤
                if (outInfo.nCombine == 1) {
                    // nCombine 1 requires at least one charList character, nCombine 2 requires at
                    // least two of the four classes, and any other value adds no rule.
                    if (!alreadySet1Successfully) {
                        mView.get().showToastInfo(ResourceIds.pwdSpecialCharRequired, 0);
                        return;
                    }
                } else if (outInfo.nCombine == 2) {

                    // Flags are in the order lowercase, digit, uppercase, special. For example,
                    // "abc123" counts 2 and passes, while "abcdef" counts 1 and fails.
                    boolean[] jugsAry = {alreadySet, alreadySet1, alreadySe,
                            alreadySet1Successfully};
                    int count = 0;
                    for (int p = 0; p < jugsAry.length; p++) {
                        if (jugsAry[p] == true) {
                            count++;
                        }
                    }
                    if (count < 2) {
                        mView.get().showToastInfo(ResourceIds.pwdTwoTypesRequired, 0);
                        return;
                    }
                }
                //过滤邮箱和电话号码
                if (contactType != 1 && mailOrPhone.length() < 11 && mailOrPhone.length() > 0) {
                    mView.get().showToastInfo(ResourceIds.invalidPhone, 0);
                    return;
                }
            }
            mView.get().showProgressDialog(ResourceIds.initializing, false);
            // Sends the hint from getAccount(), not the hint passed to submitAccount.
            new InitAccountThread(pwd, mailOrPhone).start();
        } else {
            LogHelper.i("info", "get rule error", null);
            mView.get().showToastInfo(ResourceIds.initFailed, 0);
        }
    }

    @Override
    public void cancel() {
        // Does nothing while the shared add info holds no password (null or empty). Otherwise it
        // reports the ignored event with the serial number and that password.
        String mPwd = DeviceAddManager.getDeviceAddInfo().getPwd();
        if (TextUtils.isEmpty(mPwd)) {
            return;
        }
        deviceConfig.onEventIgnored(DeviceAddManager.getDeviceAddInfo().getSn(), mPwd);
    }

    /**
     * Worker thread that also serves as the NetSDK search callback, so the fallback search started
     * in run can refresh deviceNetInfo.
     */
    class InitAccountThread extends Thread implements CB_fSearchDevicesCBEx {
        private String pwd;
        private String mailOrPhone;

        public InitAccountThread(String pwd, String mailOrPhone) {
            this.pwd = pwd;
            this.mailOrPhone = mailOrPhone;
        }

        @Override
        public void invoke(long lSearchHandle, DEVICE_NET_INFO_EX2 netInfo) {
            // Called for each device the search finds. Only the device whose serial, upper-cased,
            // equals the stored serial replaces deviceNetInfo, which the retry by IP then reads.
            String sn = StringHelper.byteArray2String(netInfo.stuDevInfo.szSerialNo);
            LogHelper.i("tkw", "StartSearchDevices sn:" + sn, null);
            if (DeviceAddManager.getDeviceAddInfo().getSn().equals(sn.toUpperCase())) {
                deviceNetInfo = netInfo;
            }
        }

        /**
         * Copies ports, IP version, IP, mask, gateway and MAC from deviceNetInfo, and sets admin
         * as the old and new user name and pwd as the old and new password, along with the DHCP
         * and new-credential flags. It then calls ModifyDeviceEx with a 30000 ms timeout. The
         * result is only logged, so the success message is sent either way.
         */
        private void modifyDeviceIp() {
            NET_IN_MODIFY_IP inBuf = new NET_IN_MODIFY_IP();
            NET_OUT_MODIFY_IP outBuf = new NET_OUT_MODIFY_IP();
            DEVICE_NET_INFO_EX info = new DEVICE_NET_INFO_EX();
            info.bNewUserName = true;
            info.bNewWordLen = true;
            info.bDhcpEn = true;

            info.nHttpPort = deviceNetInfo.stuDevInfo.nHttpPort;
            info.nPort = deviceNetInfo.stuDevInfo.nPort;
            info.iIPVersion = deviceNetInfo.stuDevInfo.iIPVersion;
            copyPadded("Multicast".getBytes(), info.verifyData);
            copyPadded("admin".getBytes(), info.szUserName);//用户名
            copyPadded("admin".getBytes(), info.szNewUserName);//新用户名
            copyPadded(pwd.getBytes(), info.szPassWord);//用户密码
            copyPadded(pwd.getBytes(), info.szNewPassWord);//新用户密码

            copyPadded(deviceNetInfo.stuDevInfo.szIP, info.szIP);
            copyPadded(deviceNetInfo.stuDevInfo.szSubmask, info.szSubmask);
            copyPadded(deviceNetInfo.stuDevInfo.szGateway, info.szGateway);
            copyPadded(deviceNetInfo.stuDevInfo.szMac, info.szMac);
            inBuf.stuDevNetInfo.stuDevInfo = info;
            boolean re = INetSDK.ModifyDeviceEx(inBuf, outBuf, 30000);
            LogUtil.d("RealInitPresenter", "openDHCP: " + re);
        }

        /**
         * Zero-fills dst, then copies as many bytes as fit. A 5-byte src into an 8-byte dst leaves
         * 3 trailing zeros, while a src as long as dst or longer is cut to dst's length with no
         * zero at the end.
         */
        private void copyPadded(byte[] src, byte[] dst) {
            Arrays.fill(dst, (byte) 0);
            System.arraycopy(src, 0, dst, 0, Math.min(src.length, dst.length));
        }

        /**
         * Without device info, posts -1 with -404. Otherwise it tries InitDevAccount up to 3 times
         * with a 5000 ms timeout each. If all three fail, it runs a device search for 5 seconds so
         * invoke can refresh deviceNetInfo, then tries InitDevAccountByIP up to 2 times at that
         * info's IP. When every call times out, waiting reaches about 15 + 5 + 10 = 30 seconds.
         */
        @Override
        public void run() {
            //从收到的广播消息中获取设备的状态、配置方式等信息
            if (deviceNetInfo != null && deviceNetInfo.stuDevInfo != null) {
                NET_IN_INIT_DEVICE_ACCOUNT lNetInUserInfo = new NET_IN_INIT_DEVICE_ACCOUNT();
                //设备初始化 状态信息
                lNetInUserInfo.byInitStatus = deviceNetInfo.stuDevInfo.byInitStatus;
                //设备初始化 配置方式，二维码、手机号、邮箱
                lNetInUserInfo.byPwdResetWay = deviceNetInfo.stuDevInfo.byPwdResetWay;
                //设备MAC地址
                System.arraycopy(deviceNetInfo.stuDevInfo.szMac, 0, lNetInUserInfo.szMac, 0, deviceNetInfo.stuDevInfo.szMac.length);
                try {
                    // The MAC copy above needs szMac to be at least as long as the source array,
                    // or System.arraycopy throws. The password buffer is zero-filled before the
                    // copy.
                    copyPadded(pwd.getBytes("UTF-8"), lNetInUserInfo.szPwd);
                    System.arraycopy("admin".getBytes("UTF-8"), 0, lNetInUserInfo.szUserName, 0, "admin".getBytes("UTF-8").length);
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

                // An empty hint leaves both szMail and szCellPhone untouched; contactType decides
                // which of the two receives a non-empty hint.
                if (mailOrPhone.length() != 0) {
                    try {
                        if (contactType == 1) {//邮箱
                            copyPadded(mailOrPhone.getBytes("UTF-8"), lNetInUserInfo.szMail);
                        } else {//手机
                            copyPadded(mailOrPhone.getBytes("UTF-8"), lNetInUserInfo.szCellPhone);
                        }
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }
                }

                NET_OUT_INIT_DEVICE_ACCOUNT lNetOutUserInfo = new NET_OUT_INIT_DEVICE_ACCOUNT();
                int initCount = 0;

                boolean initSuccess = false;
                while (initCount < 3) {
                    // Stops at the first success; initCount reaches 3 only if all three calls
                    // fail.
                    initSuccess = INetSDK.InitDevAccount(lNetInUserInfo, lNetOutUserInfo, 5000, null);
                    LogHelper.i("tkw", "InitDevAccount:" + initSuccess + "initCount:" + initCount + "over", null);
                    if (initSuccess) {
                        break;
                    }
                    initCount++;
                }
                if (!initSuccess) {
                    LogHelper.i("tkw", "StartSearchDevices again", null);
                    //初始化失败后
                    NET_IN_STARTSERACH_DEVICE in = new NET_IN_STARTSERACH_DEVICE();
                    in.cbSearchDevices = this;
                    NET_OUT_STARTSERACH_DEVICE out = new NET_OUT_STARTSERACH_DEVICE();
                    // The handle is stored in the presenter-wide field and reset to 0 after the
                    // search stops. If StartSearchDevicesEx returns 0, no stop is attempted.
                    searchHandle = INetSDK.StartSearchDevicesEx(in, out);
                    try {
                        // The 5-second sleep is the window in which invoke can replace
                        // deviceNetInfo with the fresh search result.
                        Thread.sleep(5 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (searchHandle != 0) {
                        LogHelper.i("tkw", "StartSearchDevices over", null);
                        INetSDK.StopSearchDevices(searchHandle);
                        searchHandle = 0;
                    }

                    initCount = 0;
                    while (initCount < 2) {
                        // Only the IP is read from the possibly refreshed deviceNetInfo. The
                        // request still carries the status, reset way and MAC copied before the
                        // search.
                        initSuccess = INetSDK.InitDevAccountByIP(lNetInUserInfo, lNetOutUserInfo, 5000, null, StringHelper.byteArray2String(deviceNetInfo.stuDevInfo.szIP));
                        LogHelper.i("tkw", "InitDevAccountByIP:" + initSuccess + " ip:"
                                + StringHelper.byteArray2String(deviceNetInfo.stuDevInfo.szIP) + "initCount:" + initCount + "over", null);
                        if (initSuccess) {
                            break;
                        }
                        initCount++;
                    }

                }
                if (initSuccess) {
                    // modifyDeviceIp runs on this worker thread before the success message, so the
                    // view hears of success only after it returns.
                    modifyDeviceIp();
                    handler.obtainMessage(1).sendToTarget();
                } else {
                    // The failure message carries the SDK's last error code as its object.
                    Message errorMessage = handler.obtainMessage(-1, INetSDK.GetLastError());
                    handler.sendMessage(errorMessage);
                }
            } else {
                //缺少参数
                Message errorMessage = handler.obtainMessage(-1, -404);
                handler.sendMessage(errorMessage);
            }
        }
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            deviceNetInfo = (DEVICE_NET_INFO_EX2) bundle.getSerializable("devicNetInfo");//获取发现设备列表中的设备
            if (deviceNetInfo != null) {
                //从收到的广播消息中获取设备的状态、配置方式等信息
                byte[] pwdResetWays = StringHelper.getByteArray(deviceNetInfo.stuDevInfo.byPwdResetWay);
                if (pwdResetWays.length > 2 && pwdResetWays[pwdResetWays.length - 2] == 1) {
                    contactType = 1;
                } else {
                    contactType = 0;
                }
                // This provider value is what contactType finally holds. A value of 1 selects the
                // email checks and szMail; anything else selects the phone checks and szCellPhone.
                contactType = ProviderManager.getVariantDiffProvider().contactType();//获取手机号 or  邮箱
                combinePwd = needsCombinePwd(deviceNetInfo);
            }
            mView.get().setStatus(contactType);
            mView.get().setRememberState(combinePwd);
        }
    }
}
