/*
 * Binds a device to the signed-in account in the background, then rebuilds its local record.
 * doInBackground derives credentials from mDevice and calls the userDeviceBind service. It turns
 * the bind status, or a BusinessException error code, into an integer result. For a new bind
 * (20000) or a repeated one (40116), it fetches device details, builds channels through
 * updateAibility, replaces the stored DeviceEntity and records the login mode. mIsUpdateDevInfo is
 * set only when that refresh completes; onPostExecute uses it to decide whether to re-encrypt the
 * password, rename the device and start server subscriptions, and it always reports the result and
 * mDevice to the listener.
 */
package com.cloud.buss.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.mm.android.mobilecommon.base.ThreadPool;
import com.mm.android.mobilecommon.cloud.commonmodule.DeviceLoginModeCache;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.deviceadd.Channel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceBindResult;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.bean.DeviceAddInfoCache;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.MD5Utility;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.Utils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.easy4IpApi.Easy4IpComponentApi;
import com.ralrevel.add_device.utils.AesUtil;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定设备任务实现类
 *
 */
public class BindDeviceTask extends AsyncTask<String, Integer, Integer> {

    public static final String TAG = "BindDeviceTask";

    /**
     * Timeout in milliseconds (30 000) for the bind call and the device-detail lookups.
     */
    public static final int DEFAULT_TIMEOUT = 30 * 1000;
    /**
     * 绑定设备结果回调监听器
     */
    private OnBindDeviceResultListener mListener;
    /**
     * 设备添加信息
     */
    private DeviceAddInfo mAddDeviceInfo;
    /**
     * 设备GPS信息
     */
    private double[] mGpsInfo;
    /**
     * Shared by both phases: filled in on the worker thread, then read and changed again in
     * onPostExecute and the pool tasks it starts.
     */
    private DeviceEntity mDevice;
    /**
     * Holds the constructor's devUserName argument; it is only used to derive the MD5 value in
     * doInBackground.
     */
    private String mDeviceCode;
    /**
     * Passed with stored passwords to Easy4IpComponentApi calls and also saved on the device as
     * its decodeAes256Token.
     */
    private String mToken;
    /**
     * Written at the very end of the refresh in doInBackground and read in onPostExecute to decide
     * whether the follow-up steps run.
     */
    private boolean mIsUpdateDevInfo;
    /**
     * Selects the per-user ChannelDao and DeviceDao instances.
     */
    private String mLoginUserName;
    private Context mContext;

    /**
     * 构造函数
     *
     * @param addDeviceInfo 设备添加信息
     * @param gpsinfo       GPS信息
     * @param listener      监听器
     */
    public BindDeviceTask(DeviceAddInfo addDeviceInfo, double[] gpsinfo, OnBindDeviceResultListener listener,
                          String devUserName, DeviceEntity device, String token, String loginUserName, Context context) {
        // No argument is checked, so mDevice must be non-null and mGpsInfo must hold at least two
        // entries before execute is called.
        mAddDeviceInfo = addDeviceInfo;
        mGpsInfo = gpsinfo;
        mListener = listener;
        mDevice = device;
        mDeviceCode = devUserName;
        mToken = token;
        mLoginUserName = loginUserName;
        mContext = context;
    }

    @Override
    protected Integer doInBackground(String... params) {
        // secretCode stays empty when mDeviceCode is null or empty, or when MD5 is unavailable;
        // otherwise it is the lowercased MD5 result.
        String secretCode = "";
        try {
            if (mDeviceCode != null && mDeviceCode.length() != 0) {
                secretCode = MD5Utility.getMD5(mDeviceCode);
                secretCode = secretCode.toLowerCase();
            }
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }

        // The stored password and mToken go to Easy4IpComponentApi.n().a; its result, devicePwd,
        // is what the later steps send as the device password. Only emptiness is logged.
        String decPsW = mDevice.getPassWord();
        LogHelper.d("blue", "encrypt256Pwd empty=" + TextUtils.isEmpty(decPsW), null);
        String devicePwd = Easy4IpComponentApi.n().a(mToken, decPsW);
        LogHelper.d("blue", "devicePwd empty=" + TextUtils.isEmpty(devicePwd), null);

        String loginPwd = ProviderManager.getAccountProvider().getLoginPassword();
        long userId = ProviderManager.getAccountProvider().getUserId();
        // The content is the user id followed by the login password, for example 42 and "pw" give
        // "42pw". It is passed to AesUtil.encrypt with the user id string and the device's safe
        // code.
        String content = userId + loginPwd;
        String secureKey = mDevice.getDeviceSafeCode();
        String deviceSafeCode = AesUtil.encrypt(content,
                String.valueOf(userId), secureKey);
        LogUtil.i("blue", "BindDeviceTask deviceSafeCode empty = " + TextUtils.isEmpty(deviceSafeCode));
        // Starts at -1 and is replaced on every path through the try below.
        int bindResult = -1;
        try {
            DeviceBindResult deviceBindResult;
            // ntspPwd is derived from the device user name and SN; devicePwdEncode stays empty
            // when devicePwd is empty.
            String ntspPwd = StringUtils.getRTSPAuthPassword(mDevice.getUserName(), mDevice.getSN());
            String devicePwdEncode = "";
            if (!TextUtils.isEmpty(devicePwd)) {
                devicePwdEncode = StringUtils.getRTSPAuthPassword(devicePwd, mDevice.getSN());
            }
            // On platform 101 the request carries devicePwd and the real user name. Elsewhere the
            // password slot is empty and ntspPwd fills the user-name slot. Both send mGpsInfo[0]
            // and mGpsInfo[1] as strings.
            if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
                deviceBindResult = ProviderManager.getSassProvider().userDeviceBind(mDevice.getSN(), devicePwd, "", "", mGpsInfo[0] + "", mGpsInfo[1] + "", mDevice.getUserName(), devicePwdEncode, "", mAddDeviceInfo.getSourceType(), deviceSafeCode, DEFAULT_TIMEOUT);
            } else {
                deviceBindResult = ProviderManager.getSassProvider().userDeviceBind(mDevice.getSN(), "", "", "", mGpsInfo[0] + "", mGpsInfo[1] + "", ntspPwd, devicePwdEncode, "", mAddDeviceInfo.getSourceType(), deviceSafeCode, DEFAULT_TIMEOUT);
            }
            LogUtil.d("blue", "BindDevice over deviceBindResult = " + deviceBindResult);
            // bindByMe maps to 40116 and bindByOther to 40108; any other status, including null,
            // counts as success (20000).
            if (DeviceAddInfo.BindStatus.bindByMe.name().equals(deviceBindResult.getBindStatus())) {
                bindResult = 40116; // 设备重复添加
            } else if (DeviceAddInfo.BindStatus.bindByOther.name().equals(deviceBindResult.getBindStatus())) {
                bindResult = 40108; // 绑定其他人
            } else {
                bindResult = 20000; // 绑定成功
            }
        } catch (BusinessException e) {
            LogUtil.d("blue", "BindDevice over deviceBindResult = " + e.getMessage() + ", errorCode=" + e.errorCode);
            // Some service codes pass through unchanged (3036, 3048, 3066, 3070) and others are
            // renumbered, for example 3059 becomes 13016. Any unlisted code gives -1.
            switch (e.errorCode) {
                case 3036:
                    bindResult = 3036;
                    break;
                case 3059:
                    bindResult = 13016;
                    break;
                case 3048:
                    bindResult = 3048;
                    break;
                case 3062:
                    bindResult = 13043;
                    break;
                case 3063:
                    bindResult = 13045;
                    break;
                case 3064:
                    bindResult = 13046;
                    break;
                case 3066:
                    bindResult = 3066;
                    break;
                case 3070:
                    bindResult = 3070;
                    break;
                default:
                    bindResult = -1; // 绑定失败
                    break;
            }
        }

        // Only a fresh or repeated bind goes on to the refresh. For example, 40108 is returned at
        // once, mIsUpdateDevInfo stays false, and onPostExecute skips straight to the listener.
        if (bindResult != 20000 && bindResult != 40116) {
            return bindResult;
        }

        // Only BusinessException is caught here; any other exception thrown in this block leaves
        // the task.
        try {
            // The placeholder is kept if the lookup fails. When the first lookup throws code 11,
            // it is tried once more; any other code leaves the empty DeviceAddInfo.
            DeviceAddInfo device = new DeviceAddInfo();
            try {
                device = ProviderManager.getSassProvider().listDeviceDetailsByIds(mDevice.getSN(), DEFAULT_TIMEOUT);
            } catch (BusinessException ex) {
                if (ex.errorCode == 11) {
                    device = ProviderManager.getSassProvider().listDeviceDetailsByIds(mDevice.getSN(), DEFAULT_TIMEOUT);
                }
            }

            // Defaults apply when mAddDeviceInfo is null: platform 0, catalog "IPC", empty model,
            // hwid and ability.
            int deviceType = 0;
            String hwid = "";
            String catalog = "IPC";
            String deviceCatalog = "IPC";
            String deviceModel = "";
            String ability = "";
            if (mAddDeviceInfo != null) {
                // The access type is compared without case: "Easy4IP" gives 1, "PaaS" gives 2, and
                // "P2P", null or anything else gives 0. That number becomes the device platform
                // and selects the branch in updateAibility.
                if ("P2P".equalsIgnoreCase(mAddDeviceInfo.getAccessType())) {
                    deviceType = 0;
                } else if ("Easy4IP".equalsIgnoreCase(mAddDeviceInfo.getAccessType())) {
                    deviceType = 1;
                } else if ("PaaS".equalsIgnoreCase(mAddDeviceInfo.getAccessType())) {
                    deviceType = 2;
                } else {
                    deviceType = 0;
                }

                // The catalog is upper-cased, for example "nvr" becomes "NVR"; null or empty falls
                // back to "IPC".
                if (mAddDeviceInfo.getCatalog() != null && !mAddDeviceInfo.getCatalog().isEmpty()) {
                    catalog = mAddDeviceInfo.getCatalog().toUpperCase();
                    deviceCatalog = mAddDeviceInfo.getCatalog().toUpperCase();
                } else {
                    catalog = "IPC";
                    deviceCatalog = "IPC";
                }
                deviceCatalog = catalog;
                deviceModel = mAddDeviceInfo.getDeviceModel();
                hwid = mAddDeviceInfo.getHwid();
                ability = mAddDeviceInfo.getAbility();
            }

            // The type code comes from the add info's catalog, model, hwid and ability, not from
            // the server details fetched above.
            int deviceCatalogType = CommonHelper.getDevTypeCodeBySerial(deviceCatalog, deviceModel, hwid, ability);
            mDevice.setDevPlatform(deviceType);
            // This online flag is provisional and is overwritten from the server status further
            // down.
            mDevice.setIsOnline("true");
            mDevice.setHwid(hwid);
            mDevice.setCatalog(catalog);
            mDevice.setDeviceType(deviceCatalogType);

            // The model from the server details wins; the add info's model is used only when the
            // server gives none.
            if (device != null && !TextUtils.isEmpty(device.getDeviceModel())) {
                mDevice.setDeviceModel(device.getDeviceModel());
            } else {
                mDevice.setDeviceModel(deviceModel);
            }
            ChannelDao channelDao = ChannelDao.getInstance(mContext, mLoginUserName);
            try {
                // A non-empty channel list replaces the stored channels for this device. Otherwise
                // a single channel named from the OEM default is stored, for example the default
                // name followed by " 01".
                List<ChannelEntity> channels = updateAibility(device, deviceType);
                List<String> channelNames = new ArrayList<String>();
                if (channels != null && channels.size() > 0) {
                    LogHelper.i("blue", "channels =" + channels.size(), null);
                    //设置通道信息
                    mDevice.setChannelCount(channels.size());
                    mDevice.setChannelEntityList(channels);
                    mDevice.setChannelEntityList(channels);
                    channelDao.addAllWithClear(channels);
                } else {
                    LogHelper.i("blue", "channels null or 0", null);
                    mDevice.setChannelCount(1);
                    channelNames.add(String.format(Locale.US, "%s %02d", OEMMoudle.instance().getDefaultChnName(), 1));
                    channelDao.updateChannelNames(mDevice.getSN(), channelNames.toArray(new String[channelNames.size()]));
                }
                // channelNames is filled only in the fallback branch, so the device gets an empty
                // name list when real channels exist.
                mDevice.setChannelNames(channelNames);
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.i("blue", "channels Exception", null);
                List<String> channelNames = new ArrayList<String>();
                channelNames.add(String.format(Locale.US, "%s %02d", OEMMoudle.instance().getDefaultChnName(), 1));
                mDevice.setChannelCount(1);
                mDevice.setChannelNames(channelNames);
                channelDao.updateChannelNames(mDevice.getSN(), channelNames.toArray(new String[channelNames.size()]));
            }

            DeviceDao dao = DeviceDao.getInstance(mContext, mLoginUserName);
            //设备是否已经存在
            String devsnCode = mDevice.getSN();
            // Any record already stored under this SN is removed before the add, so the insert
            // does not sit beside an old row.
            DeviceEntity oldDevice = dao.getDeviceBySN(mDevice.getSN());
            if (oldDevice != null) {
                dao.deleteById(oldDevice.getId());
            }
            // Guards the getters below against a null detail result; an empty DeviceAddInfo then
            // supplies their defaults.
            if (device == null) {
                device = new DeviceAddInfo();
            }
            mDevice.setChannelAllCount(device.getChannelNum());
            mDevice.setAbility(device.getAbility());
            // The device counts as online only when the server status is exactly "1" or "online".
            mDevice.setIsOnline("1".equals(device.getStatus()) || "online".equals(device.getStatus()) ? "true" : "false");
            // The user name and port are kept here and written back after the database steps.
            String devUserName = mDevice.getUserName();
            String port = mDevice.getPort();
            mDevice.setDecodeAes256Token(mToken);
            mDevice.setCaps(device.getCaps());
            // The TLS flag is compared without case, so "TRUE" gives 1; anything else, including
            // null, gives 0.
            mDevice.setTlsEnable("true".equalsIgnoreCase(device.getTlsEnable()) ? 1 : 0);
            mDevice.setTrackFollowStatus(device.getTrackFollowStatus());
            mDevice.setWifiConfigMode(device.getConfigMode());
            mDevice.setWifiTransferMode(device.getWifiTransferMode());
            // Deposit support is 1 only for the string "1".
            mDevice.setDepositSupport("1".equals(device.getDepositSupport()) ? 1 : 0);
            mDevice.setDetectionStatus(0);
            mDevice.setStreamAddr(device.getStreamAddr());
            mDevice.setPaasToken(device.getPaasToken());
            mDevice.setPlayToken(device.getPlayToken());
            mDevice.setPlayTokenKey(device.getPlayTokenKey());
            mDevice.setPlayInfo(device.getPlayInfo());
            mDevice.setSourceType(device.getSourceType());
            // Stream info is copied only when the entity reports itself as a PaaS device.
            if (mDevice.isPaasDevice()) {
                mDevice.setStreamInfoJson(device.getStreamInfo());
            }
            mDevice.setIsForcedUpgrade(device.getIsForcedUpgrade() == 1);
            mDevice.setCapacity(device.getAbility());
            mDevice.setCanBeUpgrade(device.getIsCanBeUpgrade() ? 1 : 0);
            mDevice.setDeviceVersion(device.getDeviceVersion());
            mDevice.setDeviceUpgradeVersion(device.getDeviceUpgradeVersion());
            mDevice.setDeviceModelImageJson(device.getDeviceModelImageJson());
            mDevice.setNetType(device.getNetType());
            mDevice.setSimIntensity(device.getSimIntensity());
            // The server's safe code is preferred; the locally derived deviceSafeCode is used only
            // when the server returns none.
            mDevice.setDeviceSafeCode(!TextUtils.isEmpty(device.getDeviceSafeCode()) ? device.getDeviceSafeCode() : deviceSafeCode);
            mDevice.setP2pPort(device.getP2pPort());
            mDevice.setSalt(device.getSalt());
            mDevice.setVideoPlayStreamSize(device.getVideoPlayStreamSize());
            // The device is re-read by SN after the add to get its database id. If it cannot be
            // found, the task returns -1 and mIsUpdateDevInfo stays false.
            dao.add(mDevice);
            DeviceEntity newDevice = dao.getDeviceBySN(devsnCode);
            if (newDevice == null) {
                return -1;
            }
            // Both values are offset by 1 000 000; for example, id 7 and type 3 give 1000007 and
            // 1000003.
            long loginID = newDevice.getId() + 1000000;
            int typeID = mDevice.getDeviceType() + 1000000;
            saveLoginMode(loginID, typeID);

            // Restores the fields saved before the database steps.
            mDevice.setSN(devsnCode);
            mDevice.setUserName(devUserName);
            LogUtil.i(TAG, "device realUserName: " + devUserName);
            mDevice.setPort(port);
            // Set last, so it is true only when every step above completed.
            mIsUpdateDevInfo = true;
        } catch (BusinessException e) {
            LogUtil.e("blue", "BindDeviceInfo over error = " + e.getMessage());
        }
        return 20000;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // This runs on the main thread after doInBackground. The follow-up steps run only after a
        // completed refresh; the listener is called either way.
        if (mIsUpdateDevInfo) {
            // The stored password goes through n().a and then n().b with mToken, and the result
            // replaces it. The intermediate devicePwd is also passed to the error-check
            // subscription.
            String password = mDevice.getPassWord();
            String devicePwd = Easy4IpComponentApi.n().a(mToken, password);
            LogUtil.i(TAG, "device devicePwd empty: " + TextUtils.isEmpty(devicePwd));
            String encrypt256Pwd = Easy4IpComponentApi.n().b(mToken, devicePwd);
            mDevice.setPassWord(encrypt256Pwd);

            // Starts the rename task with no listener, so its outcome is not reported here.
            SetDevNameTask task = new SetDevNameTask(mDevice.getSN(), mDevice.getDeviceName(),
                    Utils.getDeviceTypeBackUp(mDevice), null);
            task.execute("");

            reportP2pChannelInfo(mDevice.getSN());
            subscribeDeviceErrorCheck(mDevice, mDevice.getSN(), mDevice.getUserName(), devicePwd);
            //订阅关闭绑定设备消息
            subscribeCancel(mDevice, mDevice.getSN(), mDevice.getDeviceType(), mDevice.getDevPlatform());
        }
        // The listener receives the result code and the same mDevice, whether or not the refresh
        // completed.
        if (mListener != null) {
            mListener.onBindDeviceResult(result, mDevice);
        }
    }

    /**
     * 订阅关闭绑定设备消息
     */
    private void subscribeCancel(DeviceEntity mDevice, final String sn, int devType, int devPlatform) {
        // Runs on ThreadPool and sends subscriptionOperation with fixed flags (four "off", two
        // "on", "-6", empty maps, 15 s timeout) for this SN. A BusinessException is only printed.
        ThreadPool.submit(() -> {
            try {
                UniUserInfo userInfo = ProviderManager.getAccountProvider().getUserInfo();
                String userId = String.valueOf(userInfo.getUserId());
                ProviderManager.getSassProvider().subscriptionOperation(userId, sn, "off", "off", "off", "off", "on", "on",
                        "-6", new HashMap<>(), new HashMap<>(), 0, "", "", 15000);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 设备绑定成功，通知服务器去订阅设备错误事件
     */
    private void subscribeDeviceErrorCheck(DeviceEntity deviceEntity, final String sn, final String userName, String devicePwd) {
        // Model and ability are read from the entity when the pool task runs, not when it is
        // submitted.
        ThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String deviceModel = deviceEntity.getDeviceModel();
                    String ability = deviceEntity.getAbility();
                    boolean result = ProviderManager.getSassProvider()
                            .subscribeDeviceErrorCheck(sn, userName, devicePwd, deviceModel, ability, 15000);
                    LogHelper.d("blue", "subscribeDeviceErrorCheck result = " + result, null);
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上报P2P通道信息
     */
    private void reportP2pChannelInfo(final String sn) {
        // Only platform 0 (the "P2P" and default access types) reports channels. It sends
        // {"Channels":[{"ChannelID":i,"Name":...}]} for each channel index.
        if (mDevice.getDevPlatform() == 0) {
            ThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < mDevice.getChannelCount(); i++) {
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("ChannelID", i);
                            // Names here number from the index itself, so channel 0 ends in " 00",
                            // while updateAibility numbers from 1.
                            String defaultName = String.format(Locale.US, "%s %02d", OEMMoudle.instance().getDefaultChnName(), i);
                            jsonObject1.put("Name", defaultName);
                            jsonArray.put(i, jsonObject1);
                        }
                        jsonObject.put("Channels", jsonArray);
                    } catch (JSONException e) {
                        // After a JSONException the partly built object is still sent below.
                        e.printStackTrace();
                    }
                    //修改通道信息包名通知服务器
                    Easy4IpComponentApi.n().h(sn, jsonObject.toString());
                }
            });
        }
    }

    /**
     * 更新设备能力
     */
    private List<ChannelEntity> updateAibility(DeviceAddInfo addInfo, int devType) {
        // With no detail result it returns null, which the caller treats like an empty list.
        // Otherwise the server ability is copied onto mDevice first.
        if (addInfo == null) {
            return null;
        }
        mDevice.setAbility(addInfo.getAbility());
        List<ChannelEntity> cameraStateList = new ArrayList<ChannelEntity>();
        // Platform 2 (PaaS) maps each server channel including online status: channelOnline true
        // gives 0 and false gives 1. With no server channels it returns an empty list.
        if (devType >= 2) {
            // 获取设备能力集后跟新通道信息
            if (addInfo.channels != null && addInfo.channels.size() > 0) {
                for (int i = 0; i < addInfo.channels.size(); i++) {
                    Channel channel = addInfo.channels.get(i);
                    ChannelEntity camera = new ChannelEntity();
                    camera.setDeviceSN(mDevice.getSN());
                    camera.setNum(channel.channelId);
                    camera.setAbility(channel.ability);
                    camera.setCameraStatus(channel.cameraStatus);
                    // A channel without a name gets the OEM default plus its number plus one, for
                    // example channelId 0 gives the default name followed by " 01".
                    String chnName = TextUtils.isEmpty(addInfo.channels.get(i).channelName) ? String
                            .format(Locale.US, "%s %02d", OEMMoudle.instance().getDefaultChnName(), camera.getNum() + 1)
                            : addInfo.channels.get(i).channelName;
                    camera.setName(chnName);
                    camera.setOnlineStatus(addInfo.channels.get(i).channelOnline ? 0 : 1);
                    camera.setUnitType(channel.unitType);
                    camera.setResolutions(channel.resolution);
                    camera.setVideoPlayStreamSize(channel.videoPlayStreamSize);
                    cameraStateList.add(camera);
                }
            }
        } else {
            // Other platforms fall back to "PTZ,AudioTalk" when the device has no ability, and
            // they map channels without online status.
            if (TextUtils.isEmpty(mDevice.getAbility())) {
                mDevice.setAbility("PTZ,AudioTalk");
            }
            if (addInfo.channels != null && addInfo.channels.size() > 0) {
                for (int i = 0; i < addInfo.channels.size(); i++) {
                    ChannelEntity camera = new ChannelEntity();
                    camera.setDeviceSN(mDevice.getSN());
                    camera.setNum(addInfo.channels.get(i).channelId);
                    camera.setAbility(addInfo.channels.get(i).ability);
                    camera.setCameraStatus(addInfo.channels.get(i).cameraStatus);
                    String chnName = TextUtils.isEmpty(addInfo.channels.get(i).channelName) ? String
                            .format(Locale.US, "%s %02d", OEMMoudle.instance().getDefaultChnName(), camera.getNum() + 1)
                            : addInfo.channels.get(i).channelName;
                    camera.setName(chnName);
                    camera.setUnitType(addInfo.channels.get(i).unitType);
                    camera.setResolutions(addInfo.channels.get(i).resolution);
                    camera.setVideoPlayStreamSize(addInfo.channels.get(i).videoPlayStreamSize);
                    cameraStateList.add(camera);
                }
            } else {
                // 无通道信息时按通道数生成默认通道
                for (int i = 0; i < mDevice.getChannelCount(); i++) {
                    ChannelEntity camera = new ChannelEntity();
                    camera.setDeviceSN(mDevice.getSN());
                    camera.setNum(i);
                    camera.setAbility("PTZ,AudioTalk");
                    String chnName = String.format(Locale.US, "%s %02d", OEMMoudle.instance().getDefaultChnName(), i + 1);
                    camera.setName(chnName);
                    cameraStateList.add(camera);
                }
            }
        }
        return cameraStateList;
    }

    /**
     * Called from onPostExecute with the bind result code and the device entity.
     */
    public interface OnBindDeviceResultListener {
        void onBindDeviceResult(int code, DeviceEntity device);
    }

    /**
     * Records the common login mode in DeviceManager and DeviceLoginModeCache, keyed by the offset
     * id, only when safe mode was not requested in DeviceAddInfoCache.
     */
    private void saveLoginMode(long deviceId, int deviceType) {
        if (!DeviceAddInfoCache.newInstance().getIsToUseSafeMode()) {
            DeviceManager.instance().updateDeviceLoginMode(deviceId, deviceType, LoginModule.LOGIN_COMMON_TYPE);
            DeviceLoginModeCache.newInstance().add(deviceId, LoginModule.LOGIN_COMMON_TYPE);
        }
    }
}
