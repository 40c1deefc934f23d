/*
 * Exposes device-module features to the rest of the app by delegating most calls elsewhere.
 * Fragment and activity-class lookups pass to the compatible provider from ProviderManager, and
 * password and time-zone checks call DeviceCloudApi and return only its success flag. Device list
 * queries go through a DeviceRepository, and results reach the caller through the Handler it
 * supplies. Encryption-password verification runs on a background thread, stores the decoded
 * password in the current account's device database, then posts the result to the handler. Upgrade
 * status for one device is flattened into a map of strings for a listener.
 */
package com.mm.android.devicemodule.devicebase.provider;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import app.devicecontrol.DeviceRepository;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceIconHelper;
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.VerifyEncryptInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.commonApi.IDMSSDeviceFun;
import com.mm.android.unifiedapimodule.listener.FlutterParamListener;
import com.open.opensdk.LCOpenSDK_Crypter;

import firmwareupgrade.UpgradeTaskManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import config2.DeviceCloudApi;

/**
 * The routing annotation registers this class under the given path so callers can look it up by
 * that path at runtime.
 */
@Route(path = "/DMSSDeviceModule/provider/DMSSDeviceFunProvider")
public class DeviceProvider implements IDMSSDeviceFun {


    Context mContext;

    /**
     * Created on the first getDevicesAndFavoriteData call and reused by later calls.
     */
    DeviceRepository deviceListModel;

    @Override
    public void init(Context context) {
        mContext=context;
    }

    @Override
    public void uninit() {

    }

    @Override
    public Fragment getAlarmControlFragment(Bundle bundle) {
        return ProviderManager.getDMSSDeviceCompatibleProvider().getAlarmboxFragment();
    }

    @Override
    public Fragment getDeviceListFragment(Bundle bundle) {
        return ProviderManager.getDMSSDeviceCompatibleProvider().getDeviceListFragment();
    }

    @Override
    public void clearDeviceHomeFragmentCache() {
        ProviderManager.getDMSSDeviceCompatibleProvider().clearDeviceHomeFragmentCache();
    }

    @Override
    public Fragment getHomeFragment(Bundle bundle, boolean isHomeTab) {
        return ProviderManager.getDMSSDeviceCompatibleProvider().getHomeFragment(isHomeTab);
    }

    @Override
    public Fragment getAccessControlFragment(Bundle bundle) {
        return ProviderManager.getDMSSDeviceCompatibleProvider().getAccessControlFragment();
    }
    @Override
    public Fragment getCloudAccessControlFragment(Bundle bundle) {
        return ProviderManager.getDMSSDeviceCompatibleProvider().getCloudAccessControlFragment();
    }

    @Override
    public void initTPApi() {
        DeviceCloudApi.INSTANCE.initTerminalApi();
    }

    @Override
    public boolean deviceVerifyPassword(String s, String s1) throws BusinessException {
        // Blocking call; any BusinessException it raises is not caught here and reaches the
        // caller.
        return DeviceCloudApi.verifyDevicePassword(s,s1).success;
    }

    @Override
    public boolean updateTimeZone(String s, String s2) throws BusinessException {
        return DeviceCloudApi.updateTimeZone(s,s2).success;
    }

    @Override
    public Class getCloudDeviceResetPwdActivity() {
        return ProviderManager.getDMSSDeviceCompatibleProvider().getCloudDeviceResetPwdActivity();
    }

    @Override
    public Class getSummerTimeActivityClass() {
        return ProviderManager.getDMSSDeviceCompatibleProvider().getSummerTimeActivityClass();
    }

    @Override
    public Class getLeaveWordActivityClass() {
        return ProviderManager.getDMSSDeviceCompatibleProvider().getLeaveWordActvitiyClass();
    }

    @Override
    public int getDeviceImageIcon(int deviceLetterType) {
        return DeviceIconHelper.getIconResByType(deviceLetterType);
    }

    @Override
    public void getDevicesAndFavoriteData(int type, Handler handler) {

        // Lazy creation, so a provider that never loads device lists never builds a repository.
        if (null == deviceListModel) {
            deviceListModel = new DeviceRepository();
        }

        // Types 0 and 1 issue the same query: common devices including door and access types, with
        // the preview favorite type. Any other value returns without sending anything to the
        // handler.
        switch (type) {
            case 0:
                deviceListModel.queryDevicesByFavorite(DeviceConstantHelper.DeviceType.common_with_door_and_access, DeviceConstantHelper.FavoriteType.preview,false, false, "",handler);
                break;
            case 1:
                deviceListModel.queryDevicesByFavorite(DeviceConstantHelper.DeviceType.common_with_door_and_access,DeviceConstantHelper.FavoriteType.preview ,false, false,"",handler);
                break;
            default:
                break;
        }
    }

    @Override
    public void verifyEncryptionPasswordAsync(String uniId, String eptPwd, final Handler handler) {
        // doTask runs on the thread that RxThread starts at the end of this method, so the
        // database writes below do not run on the caller's thread.
        BaseRxOnSubscribe onSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Checks the encrypted password through the account service, passing 15000 as the
                // last argument.
                VerifyEncryptInfo info = ProviderManager.getSassProvider().checkEncryptionPassword(uniId,eptPwd,15000);
                LogUtil.d("DeviceProvider","verifyEncryptionPasswordAsync info:"+info +"--"+handler);
                // Default decoding uses the device id as the key; on platform 101 this value is
                // replaced by the SDK decryption result below.
                String realPwd = StringUtils.decodeRTSPAuthString(eptPwd,uniId);
                if (ProviderManager.getAppProvider().getCurrentPlatform() == 101){
                    // The SDK writes into a 1024-byte buffer and reports the used length in
                    // decodeLength[0]; only that many bytes are turned into the string.
                    byte[] decodeRes = new byte[1024];
                    int[] decodeLength = {0};
                    LCOpenSDK_Crypter.decryptDeviceInfo(eptPwd, uniId, ProviderManager.getAppProvider().getOpenApiAPPSECRECT(), decodeRes, decodeLength);
                    try {
                        // If the UTF-8 conversion throws, realPwd keeps the value from
                        // decodeRTSPAuthString.
                        realPwd = new String(decodeRes,0,decodeLength[0],"utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                LogUtil.d("DeviceProvider","verifyEncryptionPasswordAsync info:"+info +"--"+handler);
                // The DAO is opened for the current username, so the updates touch only that
                // account's device records.
                DeviceDao deviceDaoInstance = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
                deviceDaoInstance.updateVideoEncryPwd(uniId,realPwd);
                deviceDaoInstance.updateEncryptMode(uniId,1);
                // A null handler skips notification, but the stored password and encrypt mode of 1
                // are already saved. Listeners receive what = 1 with the VerifyEncryptInfo as obj.
                if (handler!=null) {
                    handler.obtainMessage(1, info).sendToTarget();
                }
            }
        };
        new RxThread().createThread(onSubscribe);
    }

    @Override
    public void getUpgradeVersion(Map<Object, Object> map, FlutterParamListener flutterParamListener) {
        DeviceEntity deviceEntity = new DeviceEntity();
        // The map must hold a String under "deviceId"; any other type throws ClassCastException.
        // Only the serial is set on this entity.
        String deviceSN = (String) map.get("deviceId");
        deviceEntity.setSN(deviceSN);
        final Map versionMap = new HashMap();
        // Each field is stored as a string, for example canBeUpgrade becomes "true" or "false".
        // When deviceVersion is null the listener is not called. The same map instance is reused
        // if the callback fires again.
        UpgradeTaskManager.getInstance().queryStatus(deviceEntity, (int resultCode, String status, String progress, DeviceVersion deviceVersion) -> {
            if (deviceVersion != null) {
                versionMap.put("canBeUpgrade", String.valueOf(deviceVersion.isCanBeUpgrade()));
                versionMap.put("mDeviceSN", deviceVersion.getDeviceSN());
                versionMap.put("mStatues", deviceVersion.getStatues());
                versionMap.put("mSWVersion", deviceVersion.getSWVersion());
                versionMap.put("mUpgradeVersion", deviceVersion.getUpgradeVersion());
                versionMap.put("mUpgradeDescription", deviceVersion.getUpgradeDescription());
                versionMap.put("mUpgradeUrl", deviceVersion.getUpgradeUrl());
                versionMap.put("status", status);
                versionMap.put("progress", progress);
                LogUtil.i("flutter", "map = " + versionMap);
                flutterParamListener.onGetGradeVersionSuccess(versionMap);
            }
        });
    }
}
