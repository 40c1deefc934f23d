/*
 * Runs the steps of adding a device to the user's account as a chain of asynchronous tasks whose
 * listeners all point back to this object. checkDevice starts a device check task and, on a pool
 * thread, a cloud online query that writes isCloudDevice. onCheckDeviceResult then checks register
 * status, access type and bind status before starting the online check, which leads to a P2P
 * login, then a bind task, then success. createDevice must run before the chain reaches the login
 * step, because later steps read the device field it fills. Failures are reported through the
 * callback, mostly as notifyAddFailed with a numeric code, and the chain stops at the first one.
 */
package app.devicesetup3;

import android.annotation.SuppressLint;
import android.content.Context;

import com.cloud.buss.adddevice.CheckDeviceIsOnlineTask;
import com.cloud.buss.adddevice.CheckDeviceP2PLoginResultTask;
import com.cloud.buss.adddevice.CheckDeviceTask;
import com.cloud.buss.adddevice.SetDeviceTimeZoneTask;
import com.cloud.buss.task.BindDeviceTask;
import com.cloud.buss.task.BindDeviceTaskPro;
import com.mm.android.mobilecommon.cloud.commonmodule.DeviceLoginParams;
import com.mm.android.mobilecommon.cloud.commonmodule.ExtP2PInfo;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import java.util.ArrayList;
import java.util.List;

import resources.StringRes2;
import deviceview.DeviceAddCallback;

/**
 * Device add logic core class, implement device add by steps.
 */
public class DeviceAddFlow implements CheckDeviceTask.OnCheckDeviceResultListener, BindDeviceTask.OnBindDeviceResultListener, SetDeviceTimeZoneTask.OnSetDeviceTimeZoneListener, CheckDeviceIsOnlineTask.OnCheckDeviceIsOnlineListener, CheckDeviceP2PLoginResultTask.OnCheckDeviceP2PLoginListener {
    public static final String TAG = "c";

    private Context context;
    /**
     * Filled by createDevice. loginP2P and the login, bind and time-zone callbacks dereference it,
     * so it must be set before the check chain reaches the login step.
     */
    private DeviceEntity device;
    private DeviceAddCallback callback;
    /**
     * Set by OnlineCheckRunnable from a pool thread once the cloud online query returns, and false
     * until then. onCheckDeviceResult reads it and, when true, stops the flow as an unsupported
     * device.
     */
    private boolean isCloudDevice;

    public DeviceAddFlow(DeviceAddCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * Passes only when getDeviceExist equals "exist", ignoring case. Any other value, including
     * null, reports code 700 with the info object and stops the chain.
     */
    private boolean checkRegister(DeviceAddInfo mCheckDeviceInfo) {
        if (!"exist".equalsIgnoreCase(mCheckDeviceInfo.getDeviceExist())) {
            callback.notifyAddFailed(700, mCheckDeviceInfo);
            LogHelper.i("blue", "checkRegister failed", null);
            return false;
        } else {
            LogHelper.i("blue", "checkRegister pass", null);
            return true;
        }
    }

    /**
     * Decides in this order. If the callback wants bind sync, the single bind account and the
     * serial number go to syncBindAccounts and the flow stops without a failure code, whatever the
     * bind status. bindByMe reports 701. bindByOther reports 702 with the account formatted into
     * the localized string. Any other status passes. Status comparisons ignore case.
     */
    @SuppressLint("StringFormatInvalid")
    private boolean checkBind(DeviceAddInfo mCheckDeviceInfo) {
        String mBindStatus = mCheckDeviceInfo.getBindStatus();
        String mBindAccount = mCheckDeviceInfo.getBindAcount();

        if (callback.needsBindSync()) {
            LogHelper.d("blue", "checkBind by other, synchronize true", null);
            List<String> mBindAccountStrs = new ArrayList<>();
            mBindAccountStrs.add(mBindAccount);
            callback.syncBindAccounts(mBindAccountStrs, mCheckDeviceInfo.getDeviceSn());
            return false;
        } else if ("bindByMe".equalsIgnoreCase(mBindStatus)) {
            callback.notifyAddFailed(701, mCheckDeviceInfo);
            return false;
        } else if ("bindByOther".equalsIgnoreCase(mBindStatus)) {
            String bindByOther = context.getResources().getString(StringRes2.bindByOther);
            String errorTip;
            try {
                // If the localized string's format specifiers don't fit one string argument (a %d,
                // for example), String.format throws, and the notChangeUser message is sent as 703
                // instead.
                errorTip = String.format(bindByOther, mBindAccount);
                callback.notifyAddFailed(702, errorTip);
            } catch (Exception e) {
                String notChangeUser = context.getResources().getString(StringRes2.notChangeUser);
                callback.notifyAddFailed(703, notChangeUser);
            }

            return false;
        }
        LogHelper.i("blue", "checkBind pass", null);
        return true;

    }

    /**
     * p2p checkIsOnline check device whether is online
     * @param mCheckDeviceInfo queryDeviceInfo
     */
    private void checkOnline(DeviceAddInfo mCheckDeviceInfo) {
        // The task reports back through onCheckDeviceIsOnlineResult.
        CheckDeviceIsOnlineTask mCheckDeviceIsOnlineTask = new CheckDeviceIsOnlineTask(mCheckDeviceInfo, this);
        mCheckDeviceIsOnlineTask.execute();
    }

    /**
     *  login p2p device, queryDeviceInfo
     * @param mCheckDeviceInfo deviceInfo
     */
    private void loginP2P(DeviceAddInfo mCheckDeviceInfo) {
        // Registers one login entry for the device with the P2P module, asks it to fetch the port
        // for that same list, then starts a task whose result returns through
        // onCheckDeviceP2PLoginResult. The entry uses the serial number, port 37777, and the user
        // name and encrypted password stored by createDevice.
        List<DeviceLoginParams> mP2PList = new ArrayList<>();
        DeviceLoginParams p2pDevice = new DeviceLoginParams(device.getSN(), 0, 37777, device.getUserName(), device.getPassWord());
        ExtP2PInfo extP2pInfo = new ExtP2PInfo();
        // A non-positive RTSP port falls back to 554. For example, rtspPort 0 gives dstPort 554,
        // while 8554 is kept.
        extP2pInfo.setDstPort(device.getRtspPort() > 0 ? device.getRtspPort() : 554);
        List<ExtP2PInfo> extP2PInfoList = new ArrayList<>();
        extP2PInfoList.add(extP2pInfo);
        p2pDevice.setExtP2PInfo(extP2PInfoList);
        mP2PList.add(p2pDevice);
        LoginSAASModule.instance().addP2PDevices(mP2PList);
        LoginSAASModule.instance().fetchDevicePort(mP2PList);
        String usename = ProviderManager.getAccountCustomProvider().getUsername(3);
        CheckDeviceP2PLoginResultTask mCheckDeviceP2PLoginTask = new CheckDeviceP2PLoginResultTask(device, ProviderManager.getAccountProvider().getLoginPassword(), this, mCheckDeviceInfo, context, usename);
        mCheckDeviceP2PLoginTask.execute();
    }

    /**
     * Easy4IP access always fails as unsupported. PaaS passes only when the upper-cased model
     * contains one of the listed families, so "ipc-hfw" passes through IPC while "abc" fails. Any
     * other access type, including P2P or null, passes. Each failing case logs its reason and
     * calls showUnsupportedDevice.
     */
    private boolean checkAccessType(DeviceAddInfo mCheckDeviceInfo) {
        String info = "";
        if ("Easy4IP".equalsIgnoreCase(mCheckDeviceInfo.getAccessType())) {
            info = "device platform = 1";
        } else if ("PaaS".equalsIgnoreCase(mCheckDeviceInfo.getAccessType())) {
            if (mCheckDeviceInfo.getDeviceModel().toUpperCase().contains("IPC")
                    || mCheckDeviceInfo.getDeviceModel().toUpperCase().contains("NVR")
                    || mCheckDeviceInfo.getDeviceModel().toUpperCase().contains("SD")
                    || mCheckDeviceInfo.getDeviceModel().toUpperCase().contains("HCVR")
                    || mCheckDeviceInfo.getDeviceModel().toUpperCase().contains("DVR")
                    || mCheckDeviceInfo.getDeviceModel().toUpperCase().contains("XVR")
                    || mCheckDeviceInfo.getDeviceModel().toUpperCase().contains("IVSS")) {
                return true;
            } else {
                info = "mClass not contain, current =" + mCheckDeviceInfo.getDeviceModel();
            }
        } else {
            return true;
        }
        LogHelper.d("blue", info, null);
        callback.showUnsupportedDevice();
        return false;
    }

    /**
     * Starts the device check and, in parallel, the cloud online check for the given serial number.
     */
    public void checkDevice(String sn) {
        // The task's result reaches onCheckDeviceResult; the serial number goes in the third slot
        // of the parameter array.
        CheckDeviceTask mCheckDeviceTask = new CheckDeviceTask(this);
        mCheckDeviceTask.execute(new String[]{"", "", sn});
        // The same task is handed to the runnable so that it can be told through onCheckCloudOver
        // when the cloud query has finished.
        OnlineCheckRunnable runnable = new OnlineCheckRunnable(sn, mCheckDeviceTask);
        DMSSThreadPool.getInstance().execute(runnable);
    }

    /**
     * Builds the entity used by every later step, replacing any device from an earlier run. The
     * password is stored encrypted with the account's login password, and only the user name is
     * logged. previewType is channelCount + 2 and playbackType is deviceType + 1, so 4 channels
     * and type 0 give 6 and 1.
     */
    public DeviceEntity createDevice(String deviceId, String userName, String password, String deviceName, int channelCount, int deviceType) {
        device = new DeviceEntity();
        device.setBelongModule(0);
        String devicePassword = Easy4IpComponentApi.instance().encryptDevicePassword(ProviderManager.getAccountProvider().getLoginPassword(), password);
        device.setSN(deviceId);
        device.setDeviceName(deviceName);
        device.setUserName(userName);
        device.setPassWord(devicePassword);
        LogUtil.i(TAG, "device userName: " + userName);
        device.setPreviewType(channelCount + 2);
        device.setPlaybackType(deviceType + 1);
        device.setPort("37777");
        device.setAlarmSunscription("0");
        return device;
    }

    /**
     * p2p checkIsOnline callback
     * @param result isOnlineResult
     * @param mCheckDeviceInFo deviceInFo
     */
    @Override
    public void onCheckDeviceIsOnlineResult(int result, DeviceAddInfo mCheckDeviceInFo) {
        // A nonzero result fails with code 704 and the result, unless the access type is P2P. In
        // that case the offline answer is ignored and the P2P login is still attempted. Zero goes
        // straight to login.
        if (result != 0) {
            if (!"P2P".equalsIgnoreCase(mCheckDeviceInFo.getAccessType())) {
                callback.notifyAddFailed(704, result);
                LogHelper.i("blue", "checkIsOnline failed", null);
                return;
            }
            LogHelper.i("blue", "PlatForm 0, continue add", null);
        } else {
            LogHelper.i("blue", "checkIsOnline pass", null);
        }
        loginP2P(mCheckDeviceInFo);
    }

    /**
     *  login p2p callback
     * @param result loginResult
     * @param p2pRspType p2pLoginType
     * @param channels deviceChannel
     * @param mCheckDeviceInFo deviceInFo
     */
    @Override
    public void onCheckDeviceP2PLoginResult(int result, int p2pRspType, int channels, DeviceAddInfo mCheckDeviceInFo) {
        // 20000 is the success value here. The channel count returned by login is stored on the
        // device before binding. The app provider then chooses between the two bind task types,
        // which take the same arguments and both get this object as their listener.
        if (result == 20000) {
            LogHelper.i("blue", "checkP2PLoginResult pass", null);
            device.setChannelCount(channels);
            if (ProviderManager.getAppProvider().isDolynkPro()){
                new BindDeviceTaskPro(mCheckDeviceInFo,new double[2] ,this, "", device, ProviderManager.getAccountProvider().getLoginPassword(), ProviderManager.getAccountCustomProvider().getUsername(3), context).execute();
            }else{
                new BindDeviceTask(mCheckDeviceInFo,new double[2] ,this, "", device, ProviderManager.getAccountProvider().getLoginPassword(), ProviderManager.getAccountCustomProvider().getUsername(3), context).execute();
            }
        } else {
            LogHelper.i("blue", "checkP2PLoginResult failed", null);
            // Failure forwards both the result and the response type unchanged.
            callback.notifyP2PLoginFailed(result,p2pRspType);
        }
    }

    /**
     * Checks run in the order register, access type, bind. The first failing check has already
     * notified the callback, so this method only returns. A device flagged by the cloud query is
     * rejected before the result code is looked at, and any result other than 20000 fails with
     * 705.
     */
    @Override
    public void onCheckDeviceResult(int resultCode, DeviceAddInfo info) {
        LogUtil.d("dev", "onCheckDeviceResult result:"+resultCode+"--mIsVendorDevice:"+isCloudDevice);
        if(isCloudDevice) {
            callback.showUnsupportedDevice();
            return;
        }
        if (resultCode == 20000) {
            if(!checkRegister(info)) {
                return;
            }
            if(!checkAccessType(info)) {
                return;
            }
            if(!checkBind(info)) {
                return;
            }
            checkOnline(info);
        } else {
            callback.notifyAddFailed(705, resultCode);
        }
    }

    /**
     * bind device callback
     * @param result bindResult
     * @param entity deviceInstance
     */
    @Override
    public void onBindDeviceResult(int result, DeviceEntity entity) {
        // Both success branches end in addDeviceSuccess. Platform 1 or higher goes through
        // onSetDeviceTimeZoneResult with -1, which ignores its argument; lower platforms report
        // success directly. Any other result fails with 708.
        if (result == 20000) {
            LogHelper.i("blue", "checkBindResult pass", null);
            if (device.getDevPlatform() >= 1) {
                onSetDeviceTimeZoneResult(-1);
            } else {
                callback.addDeviceSuccess(device.getSN());
            }
        } else {
            callback.notifyAddFailed(708, new Object());
        }
    }

    /**
     * Reports success for the current device whatever result is passed.
     */
    @Override
    public void onSetDeviceTimeZoneResult(int result) {
        callback.addDeviceSuccess(device.getSN());
    }

    /**
     * Inner, non-static class so that run() can write the outer isCloudDevice. run blocks on the
     * online query on its pool thread, stores the answer, and only then calls onCheckCloudOver on
     * the task.
     */
    public class OnlineCheckRunnable implements Runnable {
        private String sn;

        private CheckDeviceTask task;

        public OnlineCheckRunnable(String sn, CheckDeviceTask task) {
            this.sn = sn;
            this.task = task;
        }

        @Override
        public void run() {
            LogHelper.i("blue", "isVendorDeviceOnline start", null);

            isCloudDevice = LoginSAASModule.instance().isDeviceOnline(sn,"www.device-relay.example");
            LogHelper.i("blue", "isVendorDeviceOnline overresult: " + isCloudDevice, null);
            task.onCheckCloudOver();
        }
    }

}
