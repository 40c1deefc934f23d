/*
 * Drives a device-add detail screen: it reads the entered values from the view, validates them,
 * and adds the device either through a cloud add manager or by logging in to the device on a
 * background thread and storing it locally. It then opens the next screen by handing bundles back
 * to the view. Outcomes come back as Handler messages: mainHandler serves CloudAddManager,
 * localHandler serves LocalAddTask, blankHandler serves DeviceRecorder, and cloudAddHandler is
 * used to switch the local path over to a cloud add. All methods share the static add state from
 * DeviceAddManager.getDeviceAddInfo(), which onStop rewrites and the other methods read back. When
 * navigation must wait for another screen, pendingPage and extraBundle hold it until
 * onActivityResult replays it.
 */
package app.devicesetup;

import app.addtask.CloudAddManager;
import app.addtask.DeviceRecorder;
import app.addtask.LocalAddTask;
import app.alarm.AlarmManager2;
import app.contract.ActivityPresenter;
import app.contract.DeviceDetailView;
import app.deviceadd.DeviceAddManager;
import app.deviceadd.DeviceModel;
import app.region.RegionHelper;
import app.res.ResourceIds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.SDK_MULTIPLAY_EN;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.commonmodule.DeviceLoginModeCache;
import com.mm.android.care.common.base.cloud.db.DeviceManager;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.cloud.SiteEntity;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.login.LoginHandle;
import com.mm.android.care.common.mm.bean.DeviceAddInfoCache;
import com.mm.android.care.common.mm.db.AlarmBoxDevice;
import com.mm.android.care.common.mm.db.AlarmPart;
import com.mm.android.care.common.mm.db.ChannelManager;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.nosaas.oem.OEMMoudle;
import com.mm.android.care.common.utils.AppConstant;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.StringHelper;
import com.mm.android.deviceaddbase.helper.AlarmBoxHelper;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.sassmodule.repo.SiteManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

/**
 * The model is always a new DeviceAddManager cast to M, so every model call in this class runs
 * DeviceAddManager code.
 */
public class DeviceDetailPresenter<
                T extends DeviceDetailView, M extends DeviceModel>
        extends BasePresenter<T> implements ActivityPresenter  {

    /**
     * Selects the deferred navigation target that onActivityResult replays for request code 306: 0
     * showBundle, 2 openDetail, 3 restoreArguments, 4 navigateNext, 5 onSave. -1 means nothing is
     * pending. Every assignment in this class sets it to 3, always together with extraBundle.
     */
    private int pendingPage = -1;
    /**
     * Bundle replayed with pendingPage. It starts empty and is replaced, not merged, each time a
     * deferred navigation is stored.
     */
    private Bundle extraBundle = new Bundle();

    /**
     * Bound to the looper of the thread that builds the presenter and passed to CloudAddManager in
     * the constructor. Each message code selects one toast, dialog or navigation step.
     */
    Handler mainHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // Runs before the switch, so every message, including codes that fall through to
            // default, closes the progress dialog opened by addCloudDevice or addLocalDevice.
            mView.get().hideProgressDialog();
            switch (msg.what) {
                case 13045:
                    mView.get().showToastInfo(ResourceIds.cloud_add_code_error, 0);
                    break;
                case 13046:
                    mView.get().showToastInfo(ResourceIds.cloud_add_code_error_other, 0);
                    break;
                case 700:
                    mView.get().showToastInfo(ResourceIds.local_add_failed, 0);
                    break;
                case 701:
                    mView.get().showToastInfo(ResourceIds.local_add_password_error, 0);
                    break;
                case 702:
                    // msg.obj must be a String here; it becomes the dialog text, and the confirm
                    // button has no listener, so it only dismisses the dialog.
                    new CommonAlertDialog.Builder(DeviceDetailPresenter.this.context)
                            .setMessage((String) msg.obj)
                            .setPositiveButton(ResourceIds.confirm, null).show();
                    break;
                case 703:
                    mView.get().showToastInfo((String) msg.obj, 0);
                    break;
                case 704:
                    mView.get().showToastInfo(ResourceIds.cloud_add_failed, 0);
                    break;
                case 705: {
                    // msg.obj must be an Integer. UniBusinessErrorTip maps it to a string resource
                    // and falls back to business_error_default when there is no mapping.
                    int errorCode = (Integer) msg.obj;
                    String strErrorMsg = DeviceDetailPresenter.this.context.getString(UniBusinessErrorTip.getErrorTipInt(errorCode, ResourceIds.business_error_default));
                    mView.get().showToastInfo(strErrorMsg, 0);
                    break;
                }
                case 706:
                    mView.get().showToastInfo(ResourceIds.login_no_response, 0);
                    break;
                case 708:
                    mView.get().showToastInfo(ResourceIds.password_format_error, 0);
                    break;
                case 709:
                    // Passes both message arguments through unchanged, the same call
                    // addLocalDevice makes with errorCode and leftLogTimes after a failed login.
                    mView.get().showRange(msg.arg1, msg.arg2);
                    break;
                case 710:
                    mView.get().showToastInfo(ResourceIds.cloud_add_serial_error, 0);
                    break;
                case 800:
                    // Message 800 hands control to the local validation and add path from inside
                    // the cloud handler.
                    checkAndAddLocal();
                    break;
                case 801: {
                    // msg.obj must be a DeviceEntity. The window flag comes from its channel
                    // count: 1 channel puts true, 4 channels put false. restoreState and
                    // onActivityResult build the same bundle.
                    Bundle gSBundle = new Bundle();
                    gSBundle.putString("previewType", "cloud");
                    gSBundle.putString("deviceSN", mView.get().getAccount());
                    gSBundle.putBoolean("play_show_settings", false);
                    gSBundle.putBoolean("play_show_none", true);
                    if (((DeviceEntity) msg.obj).getChannelCount() <= 1) {
                        gSBundle.putBoolean("play_with_single_window", true);
                    } else {
                        gSBundle.putBoolean("play_with_single_window", false);
                    }
                    // The catalog comes from cloudAdder, not from msg.obj. Doorbell or VTO as a
                    // substring, or exactly DB ignoring case, is tested before ARC, so a catalog
                    // such as "ARC-VTO" takes the doorbell route. A null catalog takes the final
                    // restoreFromBundle route.
                    if (DeviceDetailPresenter.this.cloudAdder.getDeviceInfo().getCatalog() != null && (DeviceDetailPresenter.this.cloudAdder.getDeviceInfo().getCatalog().contains("Doorbell") ||
                            DeviceDetailPresenter.this.cloudAdder.getDeviceInfo().getCatalog().contains("VTO") ||
                            DeviceDetailPresenter.this.cloudAdder.getDeviceInfo().getCatalog().equalsIgnoreCase("DB"))) {
                        if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
                            mView.get().restoreArguments(gSBundle);
                        } else {
                            // Outside pad mode the bundle is also kept as pending page 3, so a
                            // later request-306 result opens the same arguments again.
                            pendingPage = 3;
                            extraBundle = gSBundle;
                            mView.get().restoreArguments(extraBundle);
                        }
                    } else if (DeviceDetailPresenter.this.cloudAdder.getDeviceInfo().getCatalog() != null && DeviceDetailPresenter.this.cloudAdder.getDeviceInfo().getCatalog().contains("ARC")) {
                        // Looks the device up by the serial the user typed, in the store of the
                        // account returned by getUsername(3). The result may be null, and it is
                        // put into the bundle either way.
                        DeviceEntity deviceFromDb =
                                DeviceDao.getInstance(DeviceDetailPresenter.this.context, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(mView.get().getAccount());
                        gSBundle.putSerializable(AppConstant.DEVICE, deviceFromDb);
                        mView.get().saveArguments(gSBundle);

                    } else {
                        mView.get().restoreFromBundle(gSBundle);
                    }
                    break;
                }
                case 802:
                    mView.get().showNoDevice();
                    break;
                case 803:
                    // The module tip appears only for device module 2. showDevice runs for every
                    // module with the DeviceEntity in msg.obj.
                    if (DeviceAddManager.getDeviceAddInfo().getDeviceModule() == 2) {
                        mView.get().showToastInfo(ResourceIds.local_add_module_tip);
                    }
                    mView.get().showDevice((DeviceEntity) msg.obj);
                    break;
                case 901:
                    mView.get().showToastInfo(ResourceIds.show_time_tip, 0);
                    break;
                case 902:
                    mView.get().showToastInfo(ResourceIds.close_time_tip, 0);
                    break;
                case 903:
                    mView.get().showToastInfo(ResourceIds.network_error, 0);
                    break;
                case 904:
                    mView.get().showToastInfo(ResourceIds.sdk_error, 0);
                    break;
                case 905:
                    mView.get().showToastInfo(ResourceIds.server_error, 0);
                    break;
                case 906:
                    mView.get().showToastInfo(ResourceIds.username_password_error, 0);
                    break;
                case 907:
                    mView.get().showToastInfo(ResourceIds.bind_device_error, 0);//绑定设备失败
                    break;
                case 908: {
                    // The tip appears only when the add info has a non-empty site id and
                    // SiteManager returns an entrusted site for it. Otherwise the message only
                    // hides the progress dialog.
                    String siteId = DeviceAddManager.getDeviceAddInfo().getSiteId();
                    if (!TextUtils.isEmpty(siteId)) {
                        SiteEntity site = SiteManager.getInstance().getSiteById(siteId);
                        if (site != null && site.isEntrusted()) {
                            mView.get().showToastInfo(ResourceIds.site_entrusted_tip, 0);
                        }
                    }
                    break;
                }
                case 909:
                    mView.get().showToastInfo(ResourceIds.device_login_info);
                    // msg.obj must be a Map; it goes to the view unchanged after the info toast.
                    mView.get().showParams((Map) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Created without a looper argument, so it binds to the constructing thread's looper;
     * LocalAddTask reports through it after onStart starts that task.
     */
    Handler localHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1: {
                    mView.get().showPage(-1);
                    // On the -1 path msg.obj must be an Integer. Only 199 and 220 reach showRange,
                    // with -1 as its second argument. Other codes change the page only.
                    int errorCode = (Integer) msg.obj;
                    if (errorCode == 199 || errorCode == 220) {
                        mView.get().showRange(errorCode, -1);
                    }
                    break;
                }
                case 1: {
                    mView.get().showPage(1);
                    break;

                }
            }
        }
    };

    /**
     * DeviceRecorder needs a handler, but its messages are received here and dropped.
     */
    Handler blankHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * handleMustLogin posts message 11 here from the background add thread. Because this handler
     * belongs to the thread that built the presenter, addCloudDevice then runs on that thread
     * instead of the login thread.
     */
    Handler cloudAddHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11:
                    // The forced-cloud tip is shown only when getAddToCloud is 0; the cloud add
                    // proceeds in both cases.
                    if (DeviceAddManager.getDeviceAddInfo().getAddToCloud() == 0) {
                        mView.get().showToastInfo(ResourceIds.cloud_add_forced_tip);
                    }
                    addCloudDevice();
                    break;

                default:
                    break;
            }
        }
    };
    private Context context;
    /**
     * Reports every cloud add result through mainHandler; its getDeviceInfo catalog also picks the
     * preview route in mainHandler, restoreState and onActivityResult.
     */
    private CloudAddManager cloudAdder;
    private LocalAddTask localAdder;
    /**
     * Bound to a successful login handle in addLocalDevice for device modules 2 and 3.
     */
    private DeviceRecorder deviceRecorder;
    M model;

    /**
     * Must run on a thread with a Looper, since the handler field initializers run before this
     * body and create Handlers for the current thread. They also ensure the handlers already exist
     * when they are passed to the three helpers.
     */
    public DeviceDetailPresenter(T view, Context context) {
        super(view);
        this.context = context;
        cloudAdder = new CloudAddManager(mainHandler, context);
        localAdder = new LocalAddTask(localHandler);
        deviceRecorder = new DeviceRecorder(blankHandler);
        model = (M) new DeviceAddManager();
        LogHelper.d("blue", "DeviceDetailPresenter Info = " + DeviceAddManager.getDeviceAddInfo().toString(), null);
    }

    // 保存登陆方式
    private void saveLoginMode(long gId, int type) {
        // Does nothing while the safe-mode flag in DeviceAddInfoCache is set. Otherwise it writes
        // the common login type both to the device table row for gId and to the in-memory cache,
        // so the two stay in step.
        if (!DeviceAddInfoCache.newInstance().getIsToUseSafeMode()) {
            DeviceManager.instance().updateDeviceLoginMode(gId, type, LoginModule.LOGIN_COMMON_TYPE);
            DeviceLoginModeCache.newInstance().add(gId, LoginModule.LOGIN_COMMON_TYPE);
        }
    }

    //更新设备在DeviceTable里的属性
    private void updateSupportPreview(LoginHandle loginhandle) {
        // deviceId is parsed with Integer.valueOf, so a non-numeric id throws
        // NumberFormatException. It has to run after the device has been stored, since it reads
        // the row back by that id.
        Device device = DeviceManager.instance().getDeviceByID(Integer.valueOf(loginhandle.deviceId));
        if (device != null) {
            device.isSupportPreview();
            int channelnum = device.getChannelCount();
            SDK_MULTIPLAY_EN em = new SDK_MULTIPLAY_EN();
            // Query type 257 with a 5000 timeout. When the query fails, the stored flag is left
            // unchanged.
            if (INetSDK.QuerySystemInfo(loginhandle.handle, 257, em, 5000)) {
                // Any nEnable above zero counts as supported: 0 gives false, 1 or 2 give true. The
                // device row and channels are written only when this differs from the stored flag.
                boolean supportPreview = em.nEnable > 0;
                if (device.isSupportPreview() != supportPreview) {
                    device.setSupportPreview(supportPreview);
                    DeviceManager.instance().updateDevice(device);
                    // Uses the channel count read before the update, so the zero channel is
                    // inserted with the count the stored device already had.
                    ChannelManager.instance().insertZeroChannel(device, channelnum);
                }
            }
        }
    }

    /**
     * Checks stop at the first failure, which shows its toast and returns false. The order is:
     * serial-number field filled, filtered and at most 80 characters; name not yet used for the
     * current device module; port rules in scan mode; then the QR or IP field, the channel name,
     * the IP-address field and the byte limit.
     */
    private boolean checkLocalInput() {
        if (mView.get().getSerialNumber().length() == 0) {
            mView.get().showToastInfo(ResourceIds.device_name_empty, 0);
            return false;
        }
        if (!StringHelper.stringFilter(mView.get().getSerialNumber())) {//格式错误
            mView.get().showToastInfo(ResourceIds.device_name_invalid, 0);
            return false;
        }
        // Counts UTF-16 characters: 80 characters pass, 81 are rejected.
        if (mView.get().getSerialNumber().length() > 80) {
            mView.get().showToastInfo(ResourceIds.device_name_too_long, 0);
            return false;
        }
        // Uniqueness is checked against the current device module, so the same name may be
        // accepted under a different module.
        if (model.isNameExist2(
                mView.get().getSerialNumber(), getDeviceModule2())) {
            mView.get().showToastInfo(ResourceIds.device_name_exists, 0);
            return false;
        }

        if (getAddMode2() == DeviceAddManager.addModeScan) {
            if (mView.get().getDeviceName().length() == 0) {
                mView.get().showToastInfo(ResourceIds.port_empty, 0);
                return false;
            }
            // Catches NumberFormatException for non-numeric text: "8O" and "abc" give
            // port_invalid. Numeric values must be in 1..65535, so "0" and "65536" are rejected
            // while "37777" passes.
            try {
                int port = Integer.parseInt(mView.get().getDeviceName());
                if (port > 65535 || port <= 0) {
                    mView.get().showToastInfo(ResourceIds.port_invalid, 0);
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                mView.get().showToastInfo(ResourceIds.port_invalid, 0);
                return false;
            }
        }
        // In QR mode the account field is required; in every other mode the port field is
        // required, matching the fields addLocalDevice reads for each mode.
        if (getAddMode2() == DeviceAddManager.addModeQr) {
            if (mView.get().getAccount().length() == 0) {
                mView.get().showToastInfo(ResourceIds.serial_empty, 0);
                return false;
            }
        } else {
            if (mView.get().getPort().length() == 0) {
                mView.get().showToastInfo(ResourceIds.ip_empty, 0);
                return false;
            }
        }

        if (mView.get().getChannelName().length() == 0) {
            mView.get().showToastInfo(ResourceIds.username_empty, 0);
            return false;
        }
        if (mView.get().getIpAddress().length() == 0) {
            mView.get().showToastInfo(ResourceIds.password_empty, 0);
            return false;
        }
        if (!StringHelper.stringFilter(mView.get().getChannelName())) {
            mView.get().showToastInfo(ResourceIds.username_invalid, 0);
            return false;
        }
        // The byte-length check covers the getIpAddress value, and a failure is reported with the
        // password_too_long message.
        if (!checkNameBytes()) {
            mView.get().showToastInfo(ResourceIds.password_too_long, 0);
            return false;
        }
        return true;
    }

    /**
     * Same order as checkLocalInput, minus the name-uniqueness and port checks and with the
     * account field always required, since addCloudDevice sends that value as the username.
     */
    private boolean checkCloudInput() {
        if (mView.get().getSerialNumber().length() == 0) {
            mView.get().showToastInfo(ResourceIds.device_name_empty, 0);
            return false;
        }
        if (!StringHelper.stringFilter(mView.get().getSerialNumber())) {//格式错误
            mView.get().showToastInfo(ResourceIds.device_name_invalid, 0);
            return false;
        }
        if (mView.get().getSerialNumber().length() > 80) {
            mView.get().showToastInfo(ResourceIds.device_name_too_long, 0);
            return false;
        }
        if (mView.get().getAccount().length() == 0) {
            mView.get().showToastInfo(ResourceIds.serial_empty, 0);
            return false;
        }
        if (mView.get().getChannelName().length() == 0) {
            mView.get().showToastInfo(ResourceIds.username_empty, 0);
            return false;
        }
        if (mView.get().getIpAddress().length() == 0) {
            mView.get().showToastInfo(ResourceIds.password_empty, 0);
            return false;
        }
        if (!StringHelper.stringFilter(mView.get().getChannelName())) {
            mView.get().showToastInfo(ResourceIds.username_invalid, 0);
            return false;
        }
        if (!checkNameBytes()) {
            mView.get().showToastInfo(ResourceIds.password_too_long, 0);
            return false;
        }
        return true;
    }

    private boolean checkRoomInput() {
        // The room number is required only when a room number is set with room mode 0; in every
        // other state this check passes.
        if (isRoomModeZero()) {
            if (TextUtils.isEmpty(DeviceAddManager.getDeviceAddInfo().getRoomNumShow())) {
                mView.get().showToastInfo(ResourceIds.room_number_empty, 0);
                return false;
            }
        }
        return true;
    }

    // UTF-8 byte length of the entered value must not exceed 32
    private boolean checkNameBytes() {
        // Failures are reported by the caller with the password_too_long toast; an encoding
        // failure counts as too long.
        try {
            // The limit is on bytes, not characters: 32 ASCII characters pass, while 11 characters
            // that take three bytes each make 33 bytes and fail.
            int length = mView.get().getIpAddress().getBytes("utf-8").length;
            return length <= 32;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shows the progress dialog on the calling thread, then reads the fields, logs in and stores
     * the device on a new thread. checkLogin is false from checkAndAddLocal, which lets
     * handleMustLogin stop the add for add way 102.
     */
    private void addLocalDevice(final boolean checkLogin) {
        mView.get().showProgressDialog(ResourceIds.adding_device, false);
        new Thread() {
            @Override
            public void run() {
                String topic = mView.get().getSerialNumber();
                String ipOrSerial;
                String port;
                // Locale.US keeps upper-casing independent of the device language. QR mode always
                // uses port "37777"; other modes take the port from getDeviceName, the value
                // checkLocalInput parsed in scan mode.
                if (getAddMode2() == DeviceAddManager.addModeQr) {
                    ipOrSerial = mView.get().getAccount().toUpperCase(Locale.US);
                    port = "37777";
                } else {
                    ipOrSerial = mView.get().getPort().toUpperCase(Locale.US);
                    port = mView.get().getDeviceName();
                }
                LogHelper.d("blue", "port = " + port, null);
                String channelName = mView.get().getChannelName();
                String username = mView.get().getIpAddress();
                String password = mView.get().getDeviceType();

                Device device = model.createDevice(topic, ipOrSerial,
                        port, channelName, username, password);
                // The cache key is the new device id, or the upper-cased serial in QR mode. It is
                // marked only while getLoginHandleCare runs and is removed before the handle is
                // checked, so a failed login clears it too.
                String keySn = String.valueOf(device.getId());
                if (getAddMode2() == DeviceAddManager.addModeQr) {
                    keySn = ipOrSerial;
                }
                DeviceAddInfoCache.newInstance().setDevicAddInfo(keySn, true);
                LogHelper.d("blue", "start add device local", null);
                LoginHandle loginhandle = com.mm.android.care.common.login.LoginModule.instance().getLoginHandleCare(device, true);
                LogHelper.d("blue", "device local get handle over", null);
                DeviceAddInfoCache.newInstance().removeDeviceAddInfo(keySn);
                // A zero handle means the login failed. The dialog is hidden and the error and
                // remaining attempts go to showRange before anything is written to the database.
                if (loginhandle.handle == 0) {
                    mView.get().hideProgressDialog();
                    mView.get().showRange(loginhandle.errorCode, loginhandle.leftLogTimes);
                    return;
                }
                // Only dvrType 60 changes the preview type, and only on the device object that is
                // stored below.
                if (60 == loginhandle.dvrType) {
                    device.setPreviewType(0);
                }

                // Runs after a successful login but before any storage. For add way 102, a device
                // type that handleMustLogin treats as cloud-only ends the local add here; that
                // method has already shown its prompt or posted the cloud add.
                if (!checkLogin && getAddWay2() == 102 && handleMustLogin()) {
                    mView.get().hideProgressDialog();
                    return;
                }

                // The device module picks how the device is stored and where the view goes next.
                // Module 1 stores a default channel and opens detail; modules 2 and 3 store an
                // alarm box; module 4 stores channels and saves; any other value stores alarm
                // channels and shows preview. Each branch saves the login mode with the returned
                // id.
                if (1 == DeviceAddManager.getDeviceAddInfo().getDeviceModule()) {
                    int gID = model.addDeviceWithDefaultChannel(device);
                    // 保存 登陆方式
                    saveLoginMode(gID, device.getType());

                    Bundle b = new Bundle();
                    b.putInt("gIds", gID);
                    b.putBoolean("play_show_settings", false);
                    b.putBoolean("play_show_none", true);
                    // Pad mode only adds seria_param 5; both branches then make the same
                    // openDetail call.
                    if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
                        b.putSerializable("seria_param", 5);
                        mView.get().openDetail(b);
                    } else {
                        mView.get().openDetail(b);
                    }

                } else if (2 == DeviceAddManager.getDeviceAddInfo().getDeviceModule() || 3 == DeviceAddManager.getDeviceAddInfo().getDeviceModule()) {
                    int gID = model.addDeviceOnly(device);
                    // 保存 登陆方式
                    saveLoginMode(gID, device.getType());

                    // For modules 2 and 3 the created device must be an AlarmBoxDevice, since it
                    // is cast here. Alarm parts are registered only when the helper returns a
                    // non-empty list.
                    ArrayList<AlarmPart> listAlarmPart = AlarmBoxHelper.getAlarmParts(DeviceDetailPresenter.this.context, loginhandle, (AlarmBoxDevice) device);
                    if (null != listAlarmPart && listAlarmPart.size() > 0) {
                        AlarmManager2.getInstance().addAlarmParts(listAlarmPart);
                    }
                    // Binding happens after the parts are registered; whatever the recorder
                    // reports goes to blankHandler.
                    deviceRecorder.bind(loginhandle);

                    Bundle b = new Bundle();
                    b.putSerializable("alarmBoxInfo", device);
                    b.putBoolean("play_show_settings", false);
                    b.putBoolean("play_show_none", true);
                    // In pad mode the box id and seria_param 6 are added; both branches then call
                    // navigateNext.
                    if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
                        b.putInt("box_id", device.getId());
                        b.putSerializable("seria_param", 6);
                        mView.get().navigateNext(b);
                    } else {
                        mView.get().navigateNext(b);
                    }

                } else if (4 == DeviceAddManager.getDeviceAddInfo().getDeviceModule()) {
                    int gID = model.addDeviceWithChannels(device, DeviceDetailPresenter.this.context, loginhandle);
                    // 保存 登陆方式
                    saveLoginMode(gID, device.getType());
                    Bundle b = new Bundle();
                    b.putSerializable("device", device);
                    mView.get().onSave(b);
                } else {
                    int gID = model.addDeviceWithAlarmChannel(device, DeviceDetailPresenter.this.context, loginhandle);
                    // 保存 登陆方式
                    saveLoginMode(gID, device.getType());
                    LogHelper.d("blue", "update zero channel", null);
                    // Must follow addDeviceWithAlarmChannel, because updateSupportPreview looks up
                    // the stored row by the login handle's device id.
                    updateSupportPreview(loginhandle);
                    ArrayList<Integer> GIDS = model.getNormalChannelIds(gID);
                    Bundle b = new Bundle();

                    // With one or no channel ids the single-window flag is set to true; with more
                    // it is left out rather than set to false, unlike the cloud preview bundle.
                    if (GIDS.size() <= 1) {
                        b.putBoolean("play_with_single_window", true);
                    }
                    b.putIntegerArrayList("gIds", GIDS);
                    b.putBoolean("play_show_settings", false);
                    b.putBoolean("play_show_none", true);
                    // In pad mode seria_param 0 is added; both branches then call showBundle.
                    if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
                        b.putSerializable("seria_param", 0);
                        mView.get().showBundle(b);
                    } else {
                        mView.get().showBundle(b);
                    }
                }
                // The dialog is hidden once storage and navigation have been requested. The
                // add_done_tip toast, with 20000 as its second argument, appears only when the
                // account provider has a non-empty login password.
                mView.get().hideProgressDialog();

                if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                    mView.get().showToastInfo(ResourceIds.add_done_tip, 20000);
                }
            }
        }.start();

    }

    /**
     * 是否必须云账号 但是没有云账号的逻辑
     */
    private boolean handleMustLogin() {
        // Returns false when the device type contains none of the five cloud types, so the local
        // add continues. Otherwise it always returns true, after showing a prompt, changing the
        // view status or posting a cloud add.
        final String deviceType = DeviceAddManager.getDeviceAddInfo().getDeviceType();
        LogHelper.d("blue", "handleMustLogin" + deviceType, null);
        if (deviceType.contains(DeviceAddManager.typeCloudPrimary)
                || deviceType.contains(DeviceAddManager.typeCloudSecondary)
                || deviceType.contains(DeviceAddManager.typeCloudGeneric)
                || deviceType.contains(DeviceAddManager.typeCloudGenericVariant)
                || deviceType.contains(DeviceAddManager.typeCloudStandalone)) {

            // When the OEM setup needs no cloud account, these cloud-only types cannot be added at
            // all and the add stops with a toast.
            if (!OEMMoudle.instance().isNeedCloudAccount()) {
                mView.get().showToastInfo(ResourceIds.cloud_account_not_supported, 0);
                return true;
            }
            // Checks run in this order and the first match wins. A type containing the generic or
            // generic-variant marker maps to typeGenericTarget even if it also contains the
            // primary marker. A type that matches none of the mapped markers keeps the
            // typeGenericTarget default.
            String finalDeviceType = DeviceAddManager.typeGenericTarget;
            if (deviceType.contains(DeviceAddManager.typeCloudGeneric)
                    || deviceType.contains(DeviceAddManager.typeCloudGenericVariant)) {
                finalDeviceType = DeviceAddManager.typeGenericTarget;
            } else if (deviceType.contains(DeviceAddManager.typeCloudPrimary) || deviceType.contains(DeviceAddManager.typeCloudPrimaryAlias)) {
                finalDeviceType = DeviceAddManager.typeCloudPrimary;
            } else if (deviceType.contains(DeviceAddManager.typeCloudSecondaryAlias) || deviceType.contains(DeviceAddManager.typeCloudSecondary) || deviceType.contains(DeviceAddManager.typeCloudSecondaryVariant)) {
                finalDeviceType = DeviceAddManager.typeCloudSecondary;
            } else if (deviceType.contains(DeviceAddManager.typeCloudStandalone)) {
                finalDeviceType = DeviceAddManager.typeCloudStandalone;
            }

            // 是否有登录云账号
            if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                // Scan mode cannot be switched to a cloud add, so only a tip is shown, chosen by
                // add way 101 or 102.
                if (getAddMode2() == DeviceAddManager.addModeScan) {
                    if (getAddWay2() == 101) {
                        mView.get().showToastInfo(ResourceIds.must_login_scan_tip, 0);
                    } else if (getAddWay2() == 102) {
                        mView.get().showToastInfo(ResourceIds.must_login_lan_tip, 0);
                    }
                } else {
                    // When the stored type lacks the mapped type, the user is told the type
                    // changed. The stored type is then replaced, and message 11 starts the cloud
                    // add on cloudAddHandler's thread.
                    if (!DeviceAddManager.getDeviceAddInfo().getDeviceType().contains(finalDeviceType)) {
                        mView.get().showTimeout(ResourceIds.device_type_changed_tip);
                    }
                    DeviceAddManager.getDeviceAddInfo().setDeviceType(finalDeviceType);
                    cloudAddHandler.obtainMessage(11).sendToTarget();
                }

            } else {

                // Without a login password, scan mode with add way 102 asks the view for status 0.
                // Other modes pick status 1 when the type already contains one of the listed
                // markers, and status 2 otherwise; status 2 also rewrites the stored type to the
                // mapped one.
                if (getAddMode2() == DeviceAddManager.addModeScan) {
                    if (getAddWay2() == 101) {
                        mView.get().showToastInfo(ResourceIds.must_login_scan_tip, 0);
                    } else if (getAddWay2() == 102) {
                        mView.get().showStatus(0);
                    }
                } else {
                    if (DeviceAddManager.getDeviceAddInfo().getDeviceType().contains(DeviceAddManager.typeGenericTarget)
                            || DeviceAddManager.getDeviceAddInfo().getDeviceType().contains(DeviceAddManager.typeCloudGeneric)
                            || DeviceAddManager.getDeviceAddInfo().getDeviceType().contains(DeviceAddManager.typeLoginPrompt)
                            || DeviceAddManager.getDeviceAddInfo().getDeviceType().contains(DeviceAddManager.typeCloudGenericVariant)
                            || DeviceAddManager.getDeviceAddInfo().getDeviceType().contains(DeviceAddManager.typeCloudPrimary)
                            || DeviceAddManager.getDeviceAddInfo().getDeviceType().contains(DeviceAddManager.typeCloudSecondary)) {
                        mView.get().showStatus(1);
                    } else {
                        mView.get().showStatus(2);
                        DeviceAddManager.getDeviceAddInfo().setDeviceType(finalDeviceType);
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The outcome arrives later on mainHandler, which hides the progress dialog shown here.
     */
    private void addCloudDevice() {
        if (checkCloudInput()) {
            LogHelper.d("blue", "go cloud add", null);
            mView.get().showProgressDialog(ResourceIds.adding_device, false);
            // The cloud request takes the account field as username, the channel-name field as
            // password, the IP-address field as description and the serial-number field as name,
            // so checkCloudInput must validate exactly these.
            String username = mView.get().getAccount();
            String pwd = mView.get().getChannelName();
            String userDesc = mView.get().getIpAddress();
            String serialNumber = mView.get().getSerialNumber();

            // Parameters must be set before startAdd, which uses them for the request.
            cloudAdder.setAddParams(username, pwd, userDesc, serialNumber, 1, 1);
            cloudAdder.startAdd();
        }
    }

    private void checkAndAddLocal() {
        // && short-circuits, so the room check and its toast happen only after the local input
        // passes, and the add starts only if both pass.
        if (checkLocalInput() && checkRoomInput()) {
            LogHelper.d("blue", "go local add", null);
            addLocalDevice(false);
        }
    }

    public String getSn2() {
        return DeviceAddManager.getDeviceAddInfo().getSn();
    }

    /**
     * savedInstanceState must hold a DeviceEntity under "deviceEntity", since its channel count is
     * read without a null check. The routing matches message 801 except that there is no ARC
     * branch, so ARC catalogs fall through to restoreFromBundle.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        DeviceEntity device = (DeviceEntity) savedInstanceState.getSerializable("deviceEntity");
        Bundle gSBundle = new Bundle();
        gSBundle.putString("previewType", "cloud");
        gSBundle.putString("deviceSN", mView.get().getAccount());
        gSBundle.putBoolean("play_show_settings", false);
        gSBundle.putBoolean("play_show_none", true);

        if (device.getChannelCount() <= 1) {
            gSBundle.putBoolean("play_with_single_window", true);
        } else {
            gSBundle.putBoolean("play_with_single_window", false);
        }

        if (cloudAdder.getDeviceInfo().getCatalog() != null && (cloudAdder.getDeviceInfo().getCatalog().contains("Doorbell") || cloudAdder.getDeviceInfo().getCatalog().contains("VTO") || cloudAdder.getDeviceInfo().getCatalog().equalsIgnoreCase("DB"))) {
            if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
                mView.get().restoreArguments(gSBundle);
            } else {
                pendingPage = 3;
                extraBundle = gSBundle;
                mView.get().restoreArguments(extraBundle);
            }
        } else {
            mView.get().restoreFromBundle(gSBundle);
        }
    }

    @Override
    public String getTitle() {
        return DeviceAddManager.getDeviceAddInfo().getRoomNumShow();
    }

    /**
     * Only room mode 0 switches to page 2 and starts the local task, whose results arrive on
     * localHandler. Every other state does nothing here.
     */
    @Override
    public void onStart() {
        if (isRoomModeZero()) {
            mView.get().showPage(2);
            localAdder.start();
        }
    }

    @Override
    public void onResume2() {
        // Chooses between the cloud and local add paths. "username" holds the account login
        // password, and non-empty means signed in. Example: signed in, country DE, QR mode, module
        // 1, no room number and a platform other than 100 takes the last branch and adds via
        // cloud.
        LogHelper.d("dmssopt", "DeviceDetailPresenter.savePreview, savePreview begin...", null);
        String username = ProviderManager.getAccountProvider().getLoginPassword();
        String oemCode = RegionHelper.getInstance().getCountryCode();
        String deviceType = DeviceAddManager.getDeviceAddInfo().getDeviceType();
        // The forced-cloud rules apply only when signed in and the region code is exactly CA or
        // US.
        if (!TextUtils.isEmpty(username) && (oemCode.equals("CA") || oemCode.equals("US"))) {
            int forcemode = DeviceAddManager.getDeviceAddInfo().getAddToCloud();
            LogHelper.d("blue", "forceMode = " + forcemode, null);
            // addToCloud 1 or add way 102 prefer cloud for QR adds outside module 3 and room
            // modes. The exception is platform 100 with module 2, which stays local.
            if (forcemode == 1 || getAddWay2() == 102) {
                //是否有账号
                if (!TextUtils.isEmpty(username) && getAddMode2() == DeviceAddManager.addModeQr && DeviceAddManager.getDeviceAddInfo().getDeviceModule() != 3 && !isRoomModeZero() && !isRoomModeOne()) {
                    if (ProviderManager.getAppProvider().getCurrentPlatform() == 100 && DeviceAddManager.getDeviceAddInfo().getDeviceModule() == 2) {
                        checkAndAddLocal();
                    } else {
                        addCloudDevice();
                    }
                } else {
                    checkAndAddLocal();
                }
            } else if (deviceType.contains(DeviceAddManager.typeCloudPrimary) || deviceType.contains(DeviceAddManager.typeCloudSecondary) || deviceType.contains(DeviceAddManager.typeForceCloud) || deviceType.contains(DeviceAddManager.typeForceCloudExtra) || deviceType.contains(DeviceAddManager.typeCloudGeneric) || deviceType.contains(DeviceAddManager.typeForceCloudOther)) {
                addCloudDevice();
            } else {
                checkAndAddLocal();
            }
        } else {
            // Local is chosen when not signed in, when not in QR mode, for module 3 or when a room
            // mode is set. Platform 100 with module 2 is also local; only the remaining QR cases
            // use cloud.
            if (TextUtils.isEmpty(username) || getAddMode2() != DeviceAddManager.addModeQr || DeviceAddManager.getDeviceAddInfo().getDeviceModule() == 3 || isRoomModeZero() || isRoomModeOne()) {
                checkAndAddLocal();
            } else if (ProviderManager.getAppProvider().getCurrentPlatform() == 100 && DeviceAddManager.getDeviceAddInfo().getDeviceModule() == 2) {
                checkAndAddLocal();
            } else {
                addCloudDevice();
            }
        }
    }

    @Override
    public void onPause() {
        // Add way 100 reports count 1 when no P2P type is stored and 2 otherwise; every other add
        // way reports 0.
        if (getAddWay2() == 100) {
            mView.get().showCount(TextUtils.isEmpty(DeviceAddManager.getDeviceAddInfo().getP2pType()) ? 1 : 2);
            return;
        } else {
            mView.get().showCount(0);
        }
    }

    @Override
    public void onStop() {
        // Stores the add mode derived from the add way: 100 always QR, 101 always scan, 102 QR for
        // modules 2 to 4 or the listed cloud and QR-only types and scan otherwise. Any other add
        // way leaves the mode unchanged.
        if (getAddWay2() == 100) {
            DeviceAddManager.getDeviceAddInfo().setAddMode(DeviceAddManager.addModeQr);

        } else if (getAddWay2() == 101) {
            DeviceAddManager.getDeviceAddInfo().setAddMode(DeviceAddManager.addModeScan);

        } else if (getAddWay2() == 102) {
            if (getDeviceModule2() == 2 || getDeviceModule2() == 3 || getDeviceModule2() == 4 || getDeviceType().contains(DeviceAddManager.typeCloudGeneric) || getDeviceType().contains(DeviceAddManager.typeCloudStandalone) || getDeviceType().contains(DeviceAddManager.typeCloudPrimary) || getDeviceType().contains(DeviceAddManager.typeCloudSecondary) || getDeviceType().contains(DeviceAddManager.typeCloudSecondary) || getDeviceType().contains(DeviceAddManager.typeQrOnly) || getDeviceType().contains(DeviceAddManager.typeQrOnlyExtra) || getDeviceType().contains(DeviceAddManager.typeQrOnlyOther) || getDeviceType().contains(DeviceAddManager.typeCloudGenericVariant)) {
                DeviceAddManager.getDeviceAddInfo().setAddMode(DeviceAddManager.addModeQr);
            } else {
                DeviceAddManager.getDeviceAddInfo().setAddMode(DeviceAddManager.addModeScan);
            }
        }
    }

    @Override
    public void setSwitch(boolean b) {
        // Submit is disabled for add way 100, for add way 102 with module 2 or 3, for any listed
        // cloud or QR-only type, and for add way 101 with module 1. It is enabled in every other
        // case.
        if (getAddWay2() == 100 || ((getAddWay2() == 102 && (getDeviceModule2() == 2 || getDeviceModule2() == 3))) || getDeviceType().contains(DeviceAddManager.typeCloudGeneric) || getDeviceType().contains(DeviceAddManager.typeCloudStandalone) || getDeviceType().contains(DeviceAddManager.typeCloudPrimary) || getDeviceType().contains(DeviceAddManager.typeCloudSecondary) || getDeviceType().contains(DeviceAddManager.typeCloudGenericVariant) || getDeviceType().contains(DeviceAddManager.typeQrOnly) || getDeviceType().contains(DeviceAddManager.typeQrOnlyExtra) || getDeviceType().contains(DeviceAddManager.typeQrOnlyOther) || (getAddWay2() == 101 && getDeviceModule2() == 1)) {
            mView.get().setSubmitEnabled(false);

        } else {
            mView.get().setSubmitEnabled(true);
        }
        // Add way 101 with module 1 shows the IP index even though the stored mode may differ;
        // otherwise the stored mode is shown.
        if (getAddWay2() == 101 && getDeviceModule2() == 1) {
            mView.get().setIndex(DeviceAddManager.addModeIp);
        } else {
            mView.get().setIndex(getAddMode2());
        }
        // QR shows slot 0 with the stored SN and scan shows slot 1 with the stored IP, both
        // falling back to "". Smart and manual show slot 2 empty, and any other mode leaves the
        // slot as it is.
        if (getAddMode2() == DeviceAddManager.addModeQr) {
            mView.get().showDeviceInfo(0, getSn2() != null ? getSn2() : "");
        } else if (getAddMode2() == DeviceAddManager.addModeScan) {
            mView.get().showDeviceInfo(1, getIp2() != null ? getIp2() : "");
        } else if (getAddMode2() == DeviceAddManager.addModeSmart || getAddMode2() == DeviceAddManager.addModeManual) {
            mView.get().showDeviceInfo(2, "");

        }
        // Stored credentials are shown only when b is false; the username falls back to "admin"
        // and the password to "".
        if (!b) {
            mView.get().showCredentials(getUserName2(), getPwd2());
        }
        mView.get().showDeviceStatus(isRoomModeZero() ? 0 : 8);
        mView.get().setChecked(isRoomModeOne());
        // Calls showChannel only when the type contains the no-channel marker; otherwise the view
        // is left as it is.
        if (getDeviceType() != null && getDeviceType().contains(DeviceAddManager.typeNoChannel)) {
            mView.get().showChannel(8);
        }
        // The channel count is hidden only on platform 101 for a cloud add whose type carries the
        // no-channel-count marker.
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
            if (DeviceAddManager.getDeviceAddInfo().isCloud()) {
                if (getDeviceType() != null && getDeviceType().contains(DeviceAddManager.typeNoChannelCount)) {
                    mView.get().showChannelCount(8);
                }
            }
        }
        // Gets 0 only when add way is 100 and the device is a VTO or has the no-channel marker. A
        // VTO added with add way 101 gets 8.
        mView.get().showErrorCode((isVto() || getDeviceType().contains(DeviceAddManager.typeNoChannel)) && getAddWay2() == 100 ? 0 : 8);
        mView.get().setLoading(DeviceAddManager.getDeviceAddInfo().isInit());
    }

    /**
     * Returns "" for a null stored type, so the many contains checks in setSwitch and onStop do
     * not throw.
     */
    public String getDeviceType() {
        if (DeviceAddManager.getDeviceAddInfo().getDeviceType() == null) {
            return "";
        }
        return DeviceAddManager.getDeviceAddInfo().getDeviceType();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For result 156 with OK, the preview bundle is built only when the result carries
        // timeZonePreview true, and the DeviceEntity extra must then be present. Routing matches
        // message 801, except that ARC stores this device and a BSC catalog converts it with
        // toDevice and calls onSave.
        if (requestCode == 156
                && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getBooleanExtra("timeZonePreview", false)) {
                DeviceEntity device = (DeviceEntity) data.getSerializableExtra("deviceEntity");
                Bundle gSBundle = new Bundle();
                gSBundle.putString("previewType", "cloud");
                gSBundle.putString("deviceSN", mView.get().getAccount());
                gSBundle.putBoolean("play_show_settings", false);
                gSBundle.putBoolean("play_show_none", true);
                if (device.getChannelCount() <= 1) {
                    gSBundle.putBoolean("play_with_single_window", true);
                } else {
                    gSBundle.putBoolean("play_with_single_window", false);
                }
                if (cloudAdder.getDeviceInfo().getCatalog() != null && (cloudAdder.getDeviceInfo().getCatalog().contains("Doorbell") || cloudAdder.getDeviceInfo().getCatalog().contains("VTO") || cloudAdder.getDeviceInfo().getCatalog().equalsIgnoreCase("DB"))) {
                    if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
                        mView.get().restoreArguments(gSBundle);
                    } else {
                        pendingPage = 3;
                        extraBundle = gSBundle;
                        mView.get().restoreArguments(extraBundle);
                    }
                } else if (cloudAdder.getDeviceInfo().getCatalog() != null && cloudAdder.getDeviceInfo().getCatalog().contains("ARC")) {
                    gSBundle.putSerializable(AppConstant.DEVICE, device);
                    mView.get().saveArguments(gSBundle);

                } else if (cloudAdder.getDeviceInfo().getCatalog() != null && cloudAdder.getDeviceInfo().getCatalog().contains("BSC")) {
                    gSBundle.putSerializable("device", device.toDevice());
                    mView.get().onSave(gSBundle);

                } else {
                    mView.get().restoreFromBundle(gSBundle);
                }
            }
        }
        // Checked independently of the result code. pendingPage is not reset here, so every later
        // 306 result replays the same bundle again; -1 replays nothing.
        if (requestCode == 306) {
            if (pendingPage == 0) {
                mView.get().showBundle(extraBundle);
            }
            if (pendingPage == 2) {
                mView.get().openDetail(extraBundle);
            }
            if (pendingPage == 3) {
                mView.get().restoreArguments(extraBundle);
            }
            if (pendingPage == 4) {
                mView.get().navigateNext(extraBundle);
            }
            if (pendingPage == 5) {
                mView.get().onSave(extraBundle);
            }
        }
    }

    /**
     * Reads the shared add info on each call, so changes made elsewhere, such as the mode onStop
     * stores, are seen immediately.
     */
    public int getAddMode2() {
        return DeviceAddManager.getDeviceAddInfo().getAddMode();
    }

    public int getDeviceModule2() {
        return DeviceAddManager.getDeviceAddInfo().getDeviceModule();
    }

    public String getIp2() {
        return DeviceAddManager.getDeviceAddInfo().getIp();
    }

    public boolean isVto() {
        return DeviceAddManager.getDeviceAddInfo().getIsVto();
    }

    /**
     * True only when a room number is stored and room mode is 1. With an empty room number both
     * room checks are false, even if the mode is 0.
     */
    public boolean isRoomModeOne() {
        return !TextUtils.isEmpty(DeviceAddManager.getDeviceAddInfo().getRoomNum())
                && DeviceAddManager.getDeviceAddInfo().getRoomMode() == 1;
    }

    public boolean isRoomModeZero() {
        return !TextUtils.isEmpty(DeviceAddManager.getDeviceAddInfo().getRoomNum())
                && DeviceAddManager.getDeviceAddInfo().getRoomMode() == 0;
    }

    public String getPwd2() {
        // A null or empty stored password becomes "", so the view always receives a string.
        if (TextUtils.isEmpty(DeviceAddManager.getDeviceAddInfo().getPwd())) {
            return "";
        } else {
            return DeviceAddManager.getDeviceAddInfo().getPwd();
        }
    }

    public String getUserName2() {
        // A null or empty stored username becomes "admin", the value setSwitch shows when b is
        // false.
        if (TextUtils.isEmpty(DeviceAddManager.getDeviceAddInfo().getUserName())) {
            return "admin";
        } else {
            return DeviceAddManager.getDeviceAddInfo().getUserName();
        }
    }

    public int getAddWay2() {
        return DeviceAddManager.getDeviceAddInfo().getAddWay();
    }

}
