/*
 * Drives the detail step of adding a device. It checks the fields the view exposes, then adds the
 * device either through the cloud path, run by a DeviceAddController, or through a local path that
 * logs in on a worker thread and opens a follow-up screen chosen by the device module. Nearly all
 * decisions read the shared add-device record returned by DeviceRepository.getAddDeviceInfo(): add
 * mode, add way, device module, type, room number and credentials. Three handlers carry results
 * back to the view: uiHandler turns message codes into toasts, dialogs and navigation;
 * loginHandler reacts to codes -1 and 1; cloudAddHandler starts a cloud add when it receives
 * message 11. A navigation that must wait is stored in pendingTarget and extras, and
 * onActivityResult replays it for request 306.
 */
package app.devicesetup2;

import app.mvp.LifecyclePresenter;
import app.mvp.DetailView;
import app.session.DeviceOperator;
import app.session.DeviceRepository;
import app.devicesetup.DeviceAddController;
import app.devicesetup.NtpSyncHelper;
import app.devicesetup.RoomNumberInitializer;
import app.resources2.StringResourceIds;
import app.core2.UserSession;
import app.store.AlarmPartStore;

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
 * T is the view every call goes through via mView.get(), and M is the operator type of deviceRepo.
 * Whatever M is, deviceRepo is always created as a DeviceRepository through an unchecked cast.
 */
public class DeviceDetailPresenter<T extends DetailView, M extends DeviceOperator> extends BasePresenter<T> implements LifecyclePresenter {
    private Context context;
    /**
     * Holds the navigation arguments of a deferred screen change. The doorbell/VTO branches
     * replace it, and onActivityResult reads it for request 306. Until one of those runs it stays
     * an empty Bundle.
     */
    private Bundle extras = new Bundle();
    /**
     * A RoomNumberInitializer built with loginHandler. onPause starts it only when room mode is 0.
     */
    private RoomNumberInitializer localLoginHelper;
    M deviceRepo;
    /**
     * Built with uiHandler. startCloudAdd fills it and starts its task, and the catalog in its
     * getDeviceAddInfo() decides which preview screen follows a cloud add.
     */
    private DeviceAddController cloudHelper;
    /**
     * An NtpSyncHelper built with idleHandler, which does nothing with any message. Only the
     * alarm-box branch of startLocalLogin calls its syncNtp.
     */
    private NtpSyncHelper zeroChannelHelper;
    /**
     * -1 means no deferred navigation. For request 306, onActivityResult maps 0, 2, 3, 4 and 5 to
     * different view calls. This class itself only ever sets 3, in the non-pad doorbell/VTO
     * branches.
     */
    private int pendingTarget = -1;

    /**
     * Field initializers, the three handlers included, run after super() and before this body.
     * That is why uiHandler, loginHandler and idleHandler are already non-null when they are
     * passed to the helpers here.
     */
    public DeviceDetailPresenter(T deviceDetailView, Context context2) {
        super(deviceDetailView);
        this.context = context2;
        this.cloudHelper = new DeviceAddController(this.uiHandler, context2);
        this.localLoginHelper = new RoomNumberInitializer(this.loginHandler);
        this.zeroChannelHelper = new NtpSyncHelper(this.idleHandler);
        // The unchecked cast always stores a DeviceRepository, so deviceRepo never depends on what
        // the caller chose for M.
        this.deviceRepo = (M) new DeviceRepository();
        LogHelper.d("blue", "DeviceDetailPresenter Info = " + DeviceRepository.getAddDeviceInfo().toString(), (StackTraceElement) null);
    }

    /**
     * Bound to Looper.myLooper() of the thread that builds the presenter. Building it on a thread
     * with no Looper gives a null looper and the Handler constructor fails.
     */
    Handler uiHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message message) {
            ((DetailView) mView.get()).hideProgressDialog();
            // The 700s and 900s codes and 13045/13046 show fixed toasts. 702 and 703 take their
            // text from message.obj, 705 takes an Integer error code, 709 forwards arg1/arg2, 800
            // falls back to the local add, 801 and 803 take a DeviceEntity, and 909 takes a Map.
            switch (message.what) {
                case 700:
                    ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdLowerV2, 0);
                    return;
                case 701:
                    ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdM1, 0);
                    return;
                case 702:
                    // message.obj must be a String here; it becomes the dialog text, and the
                    // button has no listener, so it only closes the dialog.
                    new CommonAlertDialog.Builder(getContext(DeviceDetailPresenter.this)).setMessage((String) message.obj).setPositiveButton(StringResourceIds.stringIdLowerP5, null).show();
                    return;
                case 703:
                    ((DetailView) mView.get()).showToastInfo((String) message.obj, 0);
                    return;
                case 704:
                    ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdF5, 0);
                    return;
                case 705:
                    ((DetailView) mView.get()).showToastInfo(DeviceDetailPresenter.this.getContext(DeviceDetailPresenter.this).getString(UniBusinessErrorTip.getErrorTipInt(((Integer) message.obj).intValue(), StringResourceIds.stringIdLowerN3)), 0);
                    return;
                case 706:
                    ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdN1, 0);
                    return;
                // 707 is grouped with default and does nothing beyond hiding the progress dialog.
                case 707:
                default:
                    return;
                case 708:
                    ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdH1, 0);
                    return;
                case 709:
                    ((DetailView) mView.get()).setDetailRange(message.arg1, message.arg2);
                    return;
                case 710:
                    ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdL, 0);
                    return;
                case 800:
                    // Switches to the local path, which checks the local form and the room number
                    // again before it logs in.
                    DeviceDetailPresenter.this.startLocalAddStatic(DeviceDetailPresenter.this);
                    return;
                case 801:
                    Bundle bundle = new Bundle();
                    bundle.putString("previewType", "cloud");
                    bundle.putString("deviceSN", ((DetailView) mView.get()).getDetailId());
                    bundle.putBoolean("play_show_settings", false);
                    bundle.putBoolean("play_show_none", true);
                    // A single preview window is used only for one channel or none. For example, a
                    // 4-channel entity gives play_with_single_window false, and a 1-channel entity
                    // gives true.
                    if (((DeviceEntity) message.obj).getChannelCount() > 1) {
                        bundle.putBoolean("play_with_single_window", false);
                    } else {
                        bundle.putBoolean("play_with_single_window", true);
                    }
                    // A catalog counts as doorbell/VTO if it contains "Doorbell" or "VTO", or
                    // equals "DB" ignoring case. So "db" matches but "DB11" matches only if it
                    // also contains one of the two substrings. A null catalog skips this branch.
                    if (DeviceDetailPresenter.this.getCloudHelper(DeviceDetailPresenter.this).getDeviceAddInfo().getCatalog() != null && (DeviceDetailPresenter.this.getCloudHelper(DeviceDetailPresenter.this).getDeviceAddInfo().getCatalog().contains("Doorbell") || DeviceDetailPresenter.this.getCloudHelper(DeviceDetailPresenter.this).getDeviceAddInfo().getCatalog().contains("VTO") || DeviceDetailPresenter.this.getCloudHelper(DeviceDetailPresenter.this).getDeviceAddInfo().getCatalog().equalsIgnoreCase("DB"))) {
                        // In pad mode the screen opens at once and nothing is recorded. Otherwise
                        // pendingTarget 3 and the bundle are stored first, so request 306 can open
                        // the same screen again with the same arguments.
                        if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
                            ((DetailView) mView.get()).showDetailBundle(bundle);
                            return;
                        }
                        DeviceDetailPresenter.this.setPendingTarget(DeviceDetailPresenter.this, 3);
                        DeviceDetailPresenter.this.setExtras(DeviceDetailPresenter.this, bundle);
                        ((DetailView) mView.get()).showDetailBundle(DeviceDetailPresenter.this.getExtras(DeviceDetailPresenter.this));
                        return;
                    } else if (DeviceDetailPresenter.this.getCloudHelper(DeviceDetailPresenter.this).getDeviceAddInfo().getCatalog() == null || !DeviceDetailPresenter.this.getCloudHelper(DeviceDetailPresenter.this).getDeviceAddInfo().getCatalog().contains("ARC")) {
                        ((DetailView) mView.get()).restoreDetail(bundle);
                        return;
                    } else {
                        // For ARC catalogs the stored DeviceEntity is looked up by the serial in
                        // the detail-id field, under the account username for argument 3. The
                        // result, possibly null, goes into the bundle under AppConstant.DEVICE.
                        DeviceEntity deviceBySN = DeviceDao.getInstance(DeviceDetailPresenter.this.getContext(DeviceDetailPresenter.this), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(((DetailView) mView.get()).getDetailId());
                        bundle.putSerializable(AppConstant.DEVICE, deviceBySN);
                        ((DetailView) mView.get()).showDetailExtra(bundle);
                        return;
                    }
                case 802:
                    ((DetailView) mView.get()).refreshDetail();
                    return;
                case 803:
                    // Device module 2 gets an extra toast before the device from message.obj is
                    // shown. Every other module only shows it.
                    if (DeviceRepository.getAddDeviceInfo().getDeviceModule() == 2) {
                        ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdP6);
                    }
                    ((DetailView) mView.get()).showDevice((DeviceEntity) message.obj);
                    return;
                case 901:
                    ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdLowerK5, 0);
                    return;
                case 902:
                    ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdLowerE5, 0);
                    return;
                case 903:
                    ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdF6, 0);
                    return;
                case 904:
                    ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdLowerU5, 0);
                    return;
                case 905:
                    ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdLowerV5, 0);
                    return;
                case 906:
                    ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdU6, 0);
                    return;
                case 907:
                    ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdLowerU, 0);
                    return;
                case 908: {
                    // Only shown for sites that are entrusted
                    String siteId = DeviceRepository.getAddDeviceInfo().getSiteId();
                    // An empty site id, an unknown site or a site that is not entrusted all end
                    // the message without any toast.
                    if (!TextUtils.isEmpty(siteId)) {
                        SiteEntity siteById = SiteManager.getInstance().getSiteById(siteId);
                        if (siteById != null && siteById.isEntrusted()) {
                            ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdP, 0);
                        }
                    }
                    return;
                }
                case 909:
                    ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdLowerG2);
                    ((DetailView) mView.get()).showDetailMap((Map) message.obj);
                    return;
                case 13045:
                    ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdS3, 0);
                    return;
                case 13046:
                    ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdLowerV4, 0);
                    return;
            }
        }
    };
    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread. Code -1
     * always shows error state -1, and only the obj codes 199 and 220 are also passed to
     * setDetailRange, with -1 as the second value. Code 1 shows error state 1, and other codes are
     * ignored.
     */
    Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case -1:
                    ((DetailView) mView.get()).showDetailError(-1);
                    int intValue = ((Integer) message.obj).intValue();
                    if (intValue == 199 || intValue == 220) {
                        ((DetailView) mView.get()).setDetailRange(intValue, -1);
                        return;
                    }
                    return;
                case 1:
                    ((DetailView) mView.get()).showDetailError(1);
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Passed to NtpSyncHelper; apart from the base-class call it reacts to no message.
     */
    Handler idleHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };

    /**
     * In safe mode nothing is written. Otherwise the device keyed by j gets LOGIN_COMMON_TYPE both
     * in the DeviceManager store and in DeviceLoginModeCache, so the two stay in step.
     */
    private void saveLoginMode(long j, int i) {
        if (!DeviceAddInfoCache.newInstance().getIsToUseSafeMode()) {
            DeviceManager.instance().updateDeviceLoginMode(j, i, LoginModule.LOGIN_COMMON_TYPE);
            DeviceLoginModeCache.newInstance().add(j, LoginModule.LOGIN_COMMON_TYPE);
        }
    }

    /**
     * Asks the device for system info type 257 with a 5000 ms timeout and treats nEnable > 0 as
     * preview support. The device record is updated, and the zero channel inserted using its
     * current channel count, only when the answer differs from the stored flag. A missing device
     * or a failed query changes nothing.
     */
    private void syncPreviewSupport(LoginHandle loginHandle) {
        Device deviceByID = DeviceManager.instance().getDeviceByID(Integer.valueOf(loginHandle.deviceId));
        if (deviceByID != null) {
            boolean isSupportPreview = deviceByID.isSupportPreview();
            int channelCount = deviceByID.getChannelCount();
            SDK_MULTIPLAY_EN sdk_multiplay_en = new SDK_MULTIPLAY_EN();
            if (INetSDK.QuerySystemInfo(loginHandle.handle, 257, sdk_multiplay_en, 5000)) {
                boolean z = sdk_multiplay_en.nEnable > 0;
                if (deviceByID.isSupportPreview() != z) {
                    deviceByID.setSupportPreview(z);
                    DeviceManager.instance().updateDevice(deviceByID);
                    ChannelManager.instance().insertZeroChannel(deviceByID, channelCount);
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and the first failure picks the toast; a false return always
     * follows a toast. The type must be non-empty, pass stringFilter and be at most 80 characters.
     * A type for which deviceRepo.isSupported returns true is rejected with stringIdK0.
     */
    private boolean validateLocalForm() {
        int i;
        if (((DetailView) mView.get()).getDetailType().length() == 0) {
            i = StringResourceIds.stringIdG4;
        } else if (!StringHelper.stringFilter(((DetailView) mView.get()).getDetailType())) {
            i = StringResourceIds.stringIdLowerP2;
        } else if (((DetailView) mView.get()).getDetailType().length() > 80) {
            i = StringResourceIds.stringIdU1;
        } else if (this.deviceRepo.isSupported(((DetailView) mView.get()).getDetailType(), getDeviceModule3())) {
            i = StringResourceIds.stringIdK0;
        } else {
            // In ADD_MODE_TYPE_3 the device-name field holds the port that startLocalLogin sends
            // to login. It must parse to 1..65535: "0" and "70000" get stringIdP2, and "abc"
            // throws NumberFormatException, which ends in the same toast.
            if (getAddMode2() == DeviceRepository.ADD_MODE_TYPE_3) {
                if (((DetailView) mView.get()).getDeviceName().length() == 0) {
                    ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdLowerN6, 0);
                    return false;
                }
                try {
                    int parseInt = Integer.parseInt(((DetailView) mView.get()).getDeviceName());
                    if (parseInt > 65535 || parseInt <= 0) {
                        ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdP2, 0);
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    i = StringResourceIds.stringIdP2;
                    ((DetailView) mView.get()).showToastInfo(i, 0);
                    return false;
                }
            }
            // Serial-number mode needs the detail id, and every other mode needs the owner field
            // instead; startLocalLogin reads the same field for the same mode.
            if (getAddMode2() == DeviceRepository.ADD_MODE_CODE_3) {
                if (((DetailView) mView.get()).getDetailId().length() == 0) {
                    i = StringResourceIds.stringIdQ2;
                    ((DetailView) mView.get()).showToastInfo(i, 0);
                    return false;
                }
            } else if (((DetailView) mView.get()).getDetailOwner().length() == 0) {
                i = StringResourceIds.stringIdN2;
                ((DetailView) mView.get()).showToastInfo(i, 0);
                return false;
            }
            // The remaining checks are shared with validateCloudForm: address non-empty, title
            // non-empty, address passes stringFilter, then the 32-byte title limit.
            if (((DetailView) mView.get()).getDetailAddress().length() == 0) {
                i = StringResourceIds.stringIdS2;
            } else if (((DetailView) mView.get()).getDetailTitle().length() == 0) {
                i = StringResourceIds.stringIdT1;
            } else if (!StringHelper.stringFilter(((DetailView) mView.get()).getDetailAddress())) {
                i = StringResourceIds.stringIdR2;
            } else {
                if (isNameWithinBytes()) {
                    return true;
                }
                i = StringResourceIds.stringIdO2;
            }
        }
        ((DetailView) mView.get()).showToastInfo(i, 0);
        return false;
    }

    /**
     * Same type rules as the local form except that isSupported is not consulted. It always
     * requires the detail id, whatever the add mode, then address, title, address filter and title
     * byte length in that order.
     */
    private boolean validateCloudForm() {
        int i;
        if (((DetailView) mView.get()).getDetailType().length() == 0) {
            i = StringResourceIds.stringIdG4;
        } else if (!StringHelper.stringFilter(((DetailView) mView.get()).getDetailType())) {
            i = StringResourceIds.stringIdLowerP2;
        } else if (((DetailView) mView.get()).getDetailType().length() > 80) {
            i = StringResourceIds.stringIdU1;
        } else if (((DetailView) mView.get()).getDetailId().length() == 0) {
            i = StringResourceIds.stringIdQ2;
        } else if (((DetailView) mView.get()).getDetailAddress().length() == 0) {
            i = StringResourceIds.stringIdS2;
        } else if (((DetailView) mView.get()).getDetailTitle().length() == 0) {
            i = StringResourceIds.stringIdT1;
        } else if (!StringHelper.stringFilter(((DetailView) mView.get()).getDetailAddress())) {
            i = StringResourceIds.stringIdR2;
        } else {
            if (isNameWithinBytes()) {
                return true;
            }
            i = StringResourceIds.stringIdO2;
        }
        ((DetailView) mView.get()).showToastInfo(i, 0);
        return false;
    }

    /**
     * Only room mode 0 needs a displayable room number. In any other state, including an empty
     * room number, the check passes without a toast.
     */
    private boolean checkRoomNumberValid() {
        if (!isRoomModeZero()) {
            return true;
        }
        if (!TextUtils.isEmpty(DeviceRepository.getAddDeviceInfo().getRoomNumShow())) {
            return true;
        }
        ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdLowerB3, 0);
        return false;
    }

    /**
     * These package-level static pass-throughs take the presenter explicitly. The anonymous
     * handlers and the login thread reach private fields and methods through them; each reads or
     * writes exactly one member.
     */
    static Context getContext(DeviceDetailPresenter deviceDetailPresenter) {
        return deviceDetailPresenter.context;
    }

    static NtpSyncHelper getZeroChannelHelper(DeviceDetailPresenter deviceDetailPresenter) {
        return deviceDetailPresenter.zeroChannelHelper;
    }

    static DeviceAddController getCloudHelper(DeviceDetailPresenter deviceDetailPresenter) {
        return deviceDetailPresenter.cloudHelper;
    }

    static Bundle getExtras(DeviceDetailPresenter deviceDetailPresenter) {
        return deviceDetailPresenter.extras;
    }

    static void setExtras(DeviceDetailPresenter deviceDetailPresenter, Bundle bundle) {
        deviceDetailPresenter.extras = bundle;
    }

    static void setPendingTarget(DeviceDetailPresenter deviceDetailPresenter, int i) {
        deviceDetailPresenter.pendingTarget = i;
    }

    /**
     * True means handleMustLogin has taken over the flow (toast, mode change or cloud add), so the
     * local login result is not routed.
     */
    static boolean checkMustLogin(DeviceDetailPresenter deviceDetailPresenter) {
        return deviceDetailPresenter.handleMustLogin();
    }

    static void startCloudAddStatic(DeviceDetailPresenter deviceDetailPresenter) {
        deviceDetailPresenter.startCloudAdd();
    }

    static void startLocalAddStatic(DeviceDetailPresenter deviceDetailPresenter) {
        deviceDetailPresenter.startLocalAdd();
    }

    static void saveLoginModeStatic(DeviceDetailPresenter deviceDetailPresenter, long j, int i) {
        deviceDetailPresenter.saveLoginMode(j, i);
    }

    static void syncPreviewSupportStatic(DeviceDetailPresenter deviceDetailPresenter, LoginHandle loginHandle) {
        deviceDetailPresenter.syncPreviewSupport(loginHandle);
    }

    /**
     * Limits the title to 32 UTF-8 bytes, not characters. For example, 32 ASCII letters pass,
     * while 11 CJK characters at 3 bytes each (33 bytes) fail. UTF-8 is a standard charset in
     * Java, so the catch returning false is not reached in practice.
     */
    private boolean isNameWithinBytes() {
        try {
            if (((DetailView) this.mView.get()).getDetailTitle().getBytes("utf-8").length <= 32) {
                return true;
            }
            return false;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The progress dialog is shown on the calling thread, and everything else runs on a new worker
     * thread: read the fields, create the device entry, log in, then route by device module. z
     * true skips the must-login check; startLocalAdd passes false.
     */
    private void startLocalLogin(final boolean z) {
        ((DetailView) this.mView.get()).showProgressDialog(StringResourceIds.stringIdLowerO2, false);
        new Thread() {
            @Override
            public void run() {
                // All view values are read on the worker thread at the moment it runs, not when
                // startLocalLogin was called.
                String detailType = ((DetailView) mView.get()).getDetailType();
                String str;
                String port;
                if (getAddMode2() == DeviceRepository.ADD_MODE_CODE_3) {
                    str = ((DetailView) mView.get()).getDetailId().toUpperCase(Locale.US);
                    // Default port for devices added by serial number
                    port = "37777";
                } else {
                    // Outside serial-number mode the owner field is uppercased and used as the
                    // identifier, and the device-name field, already range-checked by
                    // validateLocalForm, supplies the port.
                    str = ((DetailView) mView.get()).getDetailOwner().toUpperCase(Locale.US);
                    port = ((DetailView) mView.get()).getDeviceName();
                }
                LogHelper.d("blue", "port = " + port, (StackTraceElement) null);
                String detailAddress = ((DetailView) mView.get()).getDetailAddress();
                String detailTitle = ((DetailView) mView.get()).getDetailTitle();
                Device createDeviceEntry = deviceRepo.createDeviceEntry(detailType, str, port, detailAddress, detailTitle, ((DetailView) mView.get()).getDetailStatus());
                // Outside serial-number mode the add-info cache key becomes the new entry's id
                // instead of the typed text. The same str is used to set and to remove the entry,
                // so the cache holds it only while getLoginHandleCare runs.
                String valueOf = String.valueOf(createDeviceEntry.getId());
                if (getAddMode2() != DeviceRepository.ADD_MODE_CODE_3) {
                    str = valueOf;
                }
                DeviceAddInfoCache.newInstance().setDevicAddInfo(str, true);
                LogHelper.d("blue", "start add device local", (StackTraceElement) null);
                LoginHandle loginHandleCare = com.mm.android.care.common.login.LoginModule.instance().getLoginHandleCare(createDeviceEntry, true);
                LogHelper.d("blue", "device local get handle over", (StackTraceElement) null);
                DeviceAddInfoCache.newInstance().removeDeviceAddInfo(str);
                // A handle of 0 is treated as a failed login. errorCode and leftLogTimes go to
                // setDetailRange, the same pair uiHandler code 709 forwards, and no follow-up
                // screen opens.
                if (loginHandleCare.handle == 0) {
                    ((DetailView) mView.get()).hideProgressDialog();
                    ((DetailView) mView.get()).setDetailRange(loginHandleCare.errorCode, loginHandleCare.leftLogTimes);
                    return;
                }
                // dvrType 60 forces preview type 0 on the entry before any branch below uses it.
                if (loginHandleCare.dvrType == 60) {
                    createDeviceEntry.setPreviewType(0);
                }
                // Because of short-circuiting, handleMustLogin runs only when z is false and the
                // add way is 102. Its toasts, type rewrite and message 11 can happen only then.
                // When it returns true, the login result is dropped and only the dialog is hidden.
                if (z || getAddWay2() != 102 || !checkMustLogin(DeviceDetailPresenter.this)) {
                    if (1 == DeviceRepository.getAddDeviceInfo().getDeviceModule()) {
                        // Module 1 uses the int from logoutDevice both as the login-mode key and
                        // as the gIds argument of the next screen.
                        int logoutDevice = deviceRepo.logoutDevice(createDeviceEntry);
                        saveLoginModeStatic(DeviceDetailPresenter.this, (long) logoutDevice, createDeviceEntry.getType());
                        Bundle bundle = new Bundle();
                        bundle.putInt("gIds", logoutDevice);
                        bundle.putBoolean("play_show_settings", false);
                        bundle.putBoolean("play_show_none", true);
                        // Both branches call saveDetailBundle; pad mode only adds seria_param 5 to
                        // the bundle first.
                        if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
                            bundle.putSerializable("seria_param", 5);
                            ((DetailView) mView.get()).saveDetailBundle(bundle);
                        } else {
                            ((DetailView) mView.get()).saveDetailBundle(bundle);
                        }
                    } else if (2 == DeviceRepository.getAddDeviceInfo().getDeviceModule() || 3 == DeviceRepository.getAddDeviceInfo().getDeviceModule()) {
                        // Modules 2 and 3 need createDeviceEntry to be an AlarmBoxDevice;
                        // otherwise the cast in the getAlarmParts call throws ClassCastException
                        // on this thread. Alarm parts are stored only when the list is non-null
                        // and non-empty, and NTP sync runs after that.
                        int deviceState = deviceRepo.getDeviceState(createDeviceEntry);
                        saveLoginModeStatic(DeviceDetailPresenter.this, (long) deviceState, createDeviceEntry.getType());
                        ArrayList<AlarmPart> alarmParts = AlarmBoxHelper.getAlarmParts(DeviceDetailPresenter.this.getContext(DeviceDetailPresenter.this), loginHandleCare, (AlarmBoxDevice) createDeviceEntry);
                        if (alarmParts != null && alarmParts.size() > 0) {
                            AlarmPartStore.getInstance().saveAlarmParts(alarmParts);
                        }
                        DeviceDetailPresenter.this.getZeroChannelHelper(DeviceDetailPresenter.this).syncNtp(loginHandleCare);
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("alarmBoxInfo", createDeviceEntry);
                        bundle2.putBoolean("play_show_settings", false);
                        bundle2.putBoolean("play_show_none", true);
                        if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
                            // Only pad mode adds box_id and seria_param 6; the target screen is
                            // the same either way.
                            bundle2.putInt("box_id", createDeviceEntry.getId());
                            bundle2.putSerializable("seria_param", 6);
                            ((DetailView) mView.get()).showDetailArgs(bundle2);
                        } else {
                            ((DetailView) mView.get()).showDetailArgs(bundle2);
                        }
                    } else if (4 == DeviceRepository.getAddDeviceInfo().getDeviceModule()) {
                        // Module 4 keys the login mode by the int from loginDevice and passes the
                        // entry itself under "device".
                        int loginDevice = deviceRepo.loginDevice(createDeviceEntry, DeviceDetailPresenter.this.getContext(DeviceDetailPresenter.this), loginHandleCare);
                        saveLoginModeStatic(DeviceDetailPresenter.this, (long) loginDevice, createDeviceEntry.getType());
                        Bundle bundle3 = new Bundle();
                        bundle3.putSerializable("device", createDeviceEntry);
                        ((DetailView) mView.get()).updateDetail(bundle3);
                    } else {
                        // Any other module keys by the int from reloginDevice, updates preview
                        // support from the live handle, then lists that device's channel numbers.
                        int reloginDevice = deviceRepo.reloginDevice(createDeviceEntry, DeviceDetailPresenter.this.getContext(DeviceDetailPresenter.this), loginHandleCare);
                        saveLoginModeStatic(DeviceDetailPresenter.this, (long) reloginDevice, createDeviceEntry.getType());
                        LogHelper.d("blue", "update zero channel", (StackTraceElement) null);
                        syncPreviewSupportStatic(DeviceDetailPresenter.this, loginHandleCare);
                        ArrayList<Integer> channelNumbers = deviceRepo.getChannelNumbers(reloginDevice);
                        Bundle bundle4 = new Bundle();
                        // The single-window flag is only ever set to true. For example, channels
                        // [0] set it, while a 4-channel list leaves the key absent instead of
                        // false.
                        if (channelNumbers.size() <= 1) {
                            bundle4.putBoolean("play_with_single_window", true);
                        }
                        bundle4.putIntegerArrayList("gIds", channelNumbers);
                        bundle4.putBoolean("play_show_settings", false);
                        bundle4.putBoolean("play_show_none", true);
                        if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
                            bundle4.putSerializable("seria_param", 0);
                            ((DetailView) mView.get()).showDetailResult(bundle4);
                        } else {
                            ((DetailView) mView.get()).showDetailResult(bundle4);
                        }
                    }
                    ((DetailView) mView.get()).hideProgressDialog();
                    // The reminder toast uses duration 20000, unlike the 0 of most toasts here,
                    // and appears only when the account has a login password.
                    if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                        ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdLowerH1, 20000);
                    }
                } else {
                    ((DetailView) mView.get()).hideProgressDialog();
                }
            }
        }.start();
    }

    /**
     * Returns true when the add-device type belongs to one of five families (L26, C26, doorbell,
     * bell ring, VTH), which tells the caller to stop; any other type returns false with no side
     * effects. Without the cloud-account requirement it toasts and stops at once.
     */
    private boolean handleMustLogin() {
        String str;
        String deviceType = DeviceRepository.getAddDeviceInfo().getDeviceType();
        LogHelper.d("blue", "handleMustLogin" + deviceType, (StackTraceElement) null);
        if (deviceType.contains(DeviceRepository.TYPE_L26) || deviceType.contains(DeviceRepository.TYPE_C26) || deviceType.contains(DeviceRepository.DOORBELL) || deviceType.contains(DeviceRepository.BELL_RING) || deviceType.contains(DeviceRepository.TYPE_VTH)) {
            if (!OEMMoudle.instance().isNeedCloudAccount()) {
                ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdC4, 0);
                return true;
            }
            // Turns the matched family into one canonical type string. For example, a type
            // containing BELL_RING becomes TYPE_DB11, and one containing MODEL_ADC2W or TYPE_C26
            // becomes TYPE_C26.
            if (deviceType.contains(DeviceRepository.DOORBELL) || deviceType.contains(DeviceRepository.BELL_RING)) {
                str = DeviceRepository.TYPE_DB11;
            } else if (deviceType.contains(DeviceRepository.TYPE_L26) || deviceType.contains(DeviceRepository.MODEL_IPC_L26)) {
                str = DeviceRepository.TYPE_L26;
            } else if (deviceType.contains(DeviceRepository.MODEL_ADC2W) || deviceType.contains(DeviceRepository.TYPE_C26) || deviceType.contains(DeviceRepository.MODEL_IPC_C26E)) {
                str = DeviceRepository.TYPE_C26;
            } else {
                // By the time this runs, the doorbell, bell-ring, L26 and C26 families have been
                // handled, so only a VTH type remains and the result is TYPE_VTH.
                str = deviceType.contains(DeviceRepository.TYPE_VTH) ? DeviceRepository.TYPE_VTH : DeviceRepository.TYPE_DB11;
            }
            // Without an account password: in non-TYPE_3 modes, doorbell-like and L26/C26 types
            // get detail mode 1 and keep their type, while the rest get mode 2 and the canonical
            // type. In TYPE_3 mode, way 101 toasts, way 102 sets mode 0, and any other way stops
            // silently.
            if (TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                if (getAddMode2() != DeviceRepository.ADD_MODE_TYPE_3) {
                    if (DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.TYPE_DB11) || DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.DOORBELL) || DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.TYPE_DS11) || DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.BELL_RING) || DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.TYPE_L26) || DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.TYPE_C26)) {
                        mView.get().setDetailMode(1);
                        return true;
                    }
                    mView.get().setDetailMode(2);
                    DeviceRepository.getAddDeviceInfo().setDeviceType(str);
                    return true;
                } else if (getAddWay2() == 101) {
                    ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdQ0, 0);
                    return true;
                } else if (getAddWay2() != 102) {
                    return true;
                } else {
                    mView.get().setDetailMode(0);
                    return true;
                }
            } else if (getAddMode2() != DeviceRepository.ADD_MODE_TYPE_3) {
                // With a password in non-TYPE_3 modes, a progress message appears only if the
                // stored type lacks the canonical string. The type is then rewritten, and message
                // 11 moves the cloud add off the login worker onto cloudAddHandler's looper
                // thread.
                if (!DeviceRepository.getAddDeviceInfo().getDeviceType().contains(str)) {
                    mView.get().showDetailProgress(StringResourceIds.stringIdLowerD1);
                }
                DeviceRepository.getAddDeviceInfo().setDeviceType(str);
                this.cloudAddHandler.obtainMessage(11).sendToTarget();
                return true;
            } else if (getAddWay2() == 101) {
                ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdQ0, 0);
                return true;
            } else if (getAddWay2() != 102) {
                return true;
            } else {
                ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdO0, 0);
                return true;
            }
        }
        return false;
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the presenter. Only message 11 is handled: it warns when addToCloud is 0, then runs
     * startCloudAdd, which checks the cloud form again.
     */
    Handler cloudAddHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 11) {
                if (DeviceRepository.getAddDeviceInfo().getAddToCloud() == 0) {
                    ((DetailView) mView.get()).showToastInfo(StringResourceIds.stringIdLowerK3);
                }
                DeviceDetailPresenter.this.startCloudAddStatic(DeviceDetailPresenter.this);
            }
        }
    };

    /**
     * A failed cloud-form check leaves only its toast. On success the entity is built from detail
     * id, address, title and type with the fixed values 1 and 1, then the helper's add task is
     * started.
     */
    private void startCloudAdd() {
        if (validateCloudForm()) {
            LogHelper.d("blue", "go cloud add", (StackTraceElement) null);
            ((DetailView) this.mView.get()).showProgressDialog(StringResourceIds.stringIdLowerO2, false);
            String detailId = ((DetailView) this.mView.get()).getDetailId();
            String detailAddress = ((DetailView) this.mView.get()).getDetailAddress();
            String detailTitle = ((DetailView) this.mView.get()).getDetailTitle();
            String detailType = ((DetailView) this.mView.get()).getDetailType();
            this.cloudHelper.buildDeviceEntity(detailId, detailAddress, detailTitle, detailType, 1, 1);
            this.cloudHelper.startAddTask();
        }
    }

    private void startLocalAdd() {
        // The room-number check runs only after the form passes, so at most one of the two toasts
        // appears.
        if (validateLocalForm() && checkRoomNumberValid()) {
            LogHelper.d("blue", "go local add", (StackTraceElement) null);
            startLocalLogin(false);
        }
    }

    public String getSerialNumber() {
        return DeviceRepository.getAddDeviceInfo().getSn();
    }

    @Override
    public void onRestore(Bundle bundle) {
        DeviceEntity deviceEntity = (DeviceEntity) bundle.getSerializable("deviceEntity");
        Bundle bundle3 = new Bundle();
        bundle3.putString("previewType", "cloud");
        bundle3.putString("deviceSN", ((DetailView) this.mView.get()).getDetailId());
        bundle3.putBoolean("play_show_settings", false);
        bundle3.putBoolean("play_show_none", true);
        if (deviceEntity.getChannelCount() > 1) {
            bundle3.putBoolean("play_with_single_window", false);
        } else {
            bundle3.putBoolean("play_with_single_window", true);
        }
        if (this.cloudHelper.getDeviceAddInfo().getCatalog() != null && (this.cloudHelper.getDeviceAddInfo().getCatalog().contains("Doorbell") || this.cloudHelper.getDeviceAddInfo().getCatalog().contains("VTO") || this.cloudHelper.getDeviceAddInfo().getCatalog().equalsIgnoreCase("DB"))) {
            if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
                ((DetailView) this.mView.get()).showDetailBundle(bundle3);
                return;
            }
            this.pendingTarget = 3;
            this.extras = bundle3;
            ((DetailView) this.mView.get()).showDetailBundle(this.extras);
            return;
        }
        ((DetailView) this.mView.get()).restoreDetail(bundle3);
    }

    @Override
    public String getSavedState() {
        // Only the displayable room number is saved, the same value checkRoomNumberValid requires.
        return DeviceRepository.getAddDeviceInfo().getRoomNumShow();
    }

    @Override
    public void onPause() {
        // Only room mode 0 shows error state 2 and starts the room-number initializer; other
        // states do nothing here.
        if (isRoomModeZero()) {
            ((DetailView) this.mView.get()).showDetailError(2);
            this.localLoginHelper.startInit();
        }
    }

    @Override
    public void onResume2() {
        LogHelper.d("dmssopt", "DeviceDetailPresenter.savePreview, savePreview begin...", (StackTraceElement) null);
        String loginPassword = ProviderManager.getAccountProvider().getLoginPassword();
        String firstSelectCountryFlag = UserSession.getInstance().getFirstSelectCountryFlag();
        String deviceType = DeviceRepository.getAddDeviceInfo().getDeviceType();
        // firstSelectCountryFlag must be non-null whenever a password is set, because equals is
        // called on it directly.
        if (!TextUtils.isEmpty(loginPassword) && (firstSelectCountryFlag.equals("CA") || firstSelectCountryFlag.equals("US"))) {
            int addToCloud = DeviceRepository.getAddDeviceInfo().getAddToCloud();
            LogHelper.d("blue", "forceMode = " + addToCloud, (StackTraceElement) null);
            if (addToCloud != 1 && getAddWay2() != 102
                    ? deviceType.contains(DeviceRepository.TYPE_L26) || deviceType.contains(DeviceRepository.TYPE_C26) || deviceType.contains(DeviceRepository.MODEL_IPC_F26F) || deviceType.contains(DeviceRepository.MODEL_IPC_F46FP) || deviceType.contains(DeviceRepository.DOORBELL) || deviceType.contains(DeviceRepository.MODEL_DB6I)
                    : !TextUtils.isEmpty(loginPassword) && getAddMode2() == DeviceRepository.ADD_MODE_CODE_3 && DeviceRepository.getAddDeviceInfo().getDeviceModule() != 3 && !isRoomModeZero() && !isRoomModeOne() && (ProviderManager.getAppProvider().getCurrentPlatform() != 100 || DeviceRepository.getAddDeviceInfo().getDeviceModule() != 2)) {
                startCloudAdd();
                return;
            }
        } else if (!TextUtils.isEmpty(loginPassword) && getAddMode2() == DeviceRepository.ADD_MODE_CODE_3 && DeviceRepository.getAddDeviceInfo().getDeviceModule() != 3 && !isRoomModeZero() && !isRoomModeOne() && (ProviderManager.getAppProvider().getCurrentPlatform() != 100 || DeviceRepository.getAddDeviceInfo().getDeviceModule() != 2)) {
            startCloudAdd();
            return;
        }
        startLocalAdd();
    }

    @Override
    public void onStart() {
        // Add way 100 shows index 1 when the P2P type is empty and 2 when it is set; every other
        // way shows 0.
        if (getAddWay2() == 100) {
            ((DetailView) this.mView.get()).setDetailIndex(TextUtils.isEmpty(DeviceRepository.getAddDeviceInfo().getP2pType()) ? 1 : 2);
            return;
        }
        ((DetailView) this.mView.get()).setDetailIndex(0);
    }

    @Override
    public void onStop() {
        // Maps the add way to the add mode that later validation and login read: 100 gives serial
        // mode and 101 gives TYPE_3. For way 102, modules 2–4 or the listed types give serial mode
        // and everything else TYPE_3. Any other way leaves the mode unchanged.
        if (getAddWay2() == 100) {
            DeviceRepository.getAddDeviceInfo().setAddMode(DeviceRepository.ADD_MODE_CODE_3);
        } else if (getAddWay2() == 101) {
            DeviceRepository.getAddDeviceInfo().setAddMode(DeviceRepository.ADD_MODE_TYPE_3);
        } else if (getAddWay2() == 102) {
            if (getDeviceModule3() == 2 || getDeviceModule3() == 3 || getDeviceModule3() == 4 || getDeviceType().contains(DeviceRepository.DOORBELL) || getDeviceType().contains(DeviceRepository.TYPE_VTH) || getDeviceType().contains(DeviceRepository.TYPE_L26) || getDeviceType().contains(DeviceRepository.TYPE_C26) || getDeviceType().contains(DeviceRepository.TYPE_C26) || getDeviceType().contains(DeviceRepository.MODEL_DH_HY_SAV849HA_E) || getDeviceType().contains(DeviceRepository.MODEL_DHI_HY_SAV849HAP_E) || getDeviceType().contains(DeviceRepository.MODEL_DHI_HY_SAV849HAN_E) || getDeviceType().contains(DeviceRepository.BELL_RING)) {
                DeviceRepository.getAddDeviceInfo().setAddMode(DeviceRepository.ADD_MODE_CODE_3);
            } else {
                DeviceRepository.getAddDeviceInfo().setAddMode(DeviceRepository.ADD_MODE_TYPE_3);
            }
        }
    }

    @Override
    public void setVisible(boolean z) {
        // The field is disabled for way 100, for way 102 with module 2 or 3, for way 101 with
        // module 1, and for any of the listed device types; otherwise it is enabled.
        if (getAddWay2() == 100 || ((getAddWay2() == 102 && (getDeviceModule3() == 2 || getDeviceModule3() == 3)) || getDeviceType().contains(DeviceRepository.DOORBELL) || getDeviceType().contains(DeviceRepository.TYPE_VTH) || getDeviceType().contains(DeviceRepository.TYPE_L26) || getDeviceType().contains(DeviceRepository.TYPE_C26) || getDeviceType().contains(DeviceRepository.BELL_RING) || getDeviceType().contains(DeviceRepository.MODEL_DH_HY_SAV849HA_E) || getDeviceType().contains(DeviceRepository.MODEL_DHI_HY_SAV849HAP_E) || getDeviceType().contains(DeviceRepository.MODEL_DHI_HY_SAV849HAN_E) || (getAddWay2() == 101 && getDeviceModule3() == 1))) {
            ((DetailView) this.mView.get()).setDetailEnabled(false);
        } else {
            ((DetailView) this.mView.get()).setDetailEnabled(true);
        }
        // Way 101 with module 1 shows the colour for ADD_MODE_CODE_4 even though the stored mode
        // is unchanged; other combinations use the stored mode.
        if (getAddWay2() == 101 && getDeviceModule3() == 1) {
            ((DetailView) this.mView.get()).setDetailColor(DeviceRepository.ADD_MODE_CODE_4);
        } else {
            ((DetailView) this.mView.get()).setDetailColor(getAddMode2());
        }
        // The field index follows the add mode: 0 with the serial, 1 with the IP, 2 empty for
        // TYPE_2/TYPE_1. Null values become "", and any other mode shows no field.
        if (getAddMode2() == DeviceRepository.ADD_MODE_CODE_3) {
            ((DetailView) this.mView.get()).showDetailField(0, getSerialNumber() != null ? getSerialNumber() : "");
        } else if (getAddMode2() == DeviceRepository.ADD_MODE_TYPE_3) {
            ((DetailView) this.mView.get()).showDetailField(1, getIp2() != null ? getIp2() : "");
        } else if (getAddMode2() == DeviceRepository.ADD_MODE_TYPE_2 || getAddMode2() == DeviceRepository.ADD_MODE_TYPE_1) {
            ((DetailView) this.mView.get()).showDetailField(2, "");
        }
        // The user/password pair is shown only when z is false, with the defaults from
        // getUserName2 and getPassword.
        if (!z) {
            ((DetailView) this.mView.get()).showDetailPair(getUserName2(), getPassword());
        }
        ((DetailView) this.mView.get()).showDetailCount(isRoomModeZero() ? 0 : 8);
        ((DetailView) this.mView.get()).setDetailVisible(isRoomModeOne());
        if (getDeviceType() != null && getDeviceType().contains(DeviceRepository.ALARM_HOST)) {
            ((DetailView) this.mView.get()).showDetailState(8);
        }
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101 && DeviceRepository.getAddDeviceInfo().isCloud() && getDeviceType() != null && getDeviceType().contains(DeviceRepository.NVR_DEVICES)) {
            ((DetailView) this.mView.get()).showDetailIndex(8);
        }
        ((DetailView) this.mView.get()).setDetailLevel((!isVto() && !getDeviceType().contains(DeviceRepository.ALARM_HOST)) || getAddWay2() != 100 ? 8 : 0);
        ((DetailView) this.mView.get()).setDetailChecked(DeviceRepository.getAddDeviceInfo().isInit());
    }

    public String getDeviceType() {
        // Never returns null, so the contains checks in onStop and setVisible cannot fail on a
        // missing type.
        return DeviceRepository.getAddDeviceInfo().getDeviceType() == null ? "" : DeviceRepository.getAddDeviceInfo().getDeviceType();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Request 156 counts only with result -1 (Activity.RESULT_OK), a non-null intent and the
        // timeZonePreview flag. The catalog then picks the route: doorbell/VTO, ARC (entity under
        // AppConstant.DEVICE), BSC (converted Device under "device"), or restoreDetail for null
        // and all other catalogs.
        if (i == 156 && i2 == -1 && intent != null && intent.getBooleanExtra("timeZonePreview", false)) {
            DeviceEntity deviceEntity = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
            Bundle bundle = new Bundle();
            bundle.putString("previewType", "cloud");
            bundle.putString("deviceSN", ((DetailView) this.mView.get()).getDetailId());
            bundle.putBoolean("play_show_settings", false);
            bundle.putBoolean("play_show_none", true);
            if (deviceEntity.getChannelCount() > 1) {
                bundle.putBoolean("play_with_single_window", false);
            } else {
                bundle.putBoolean("play_with_single_window", true);
            }
            if (this.cloudHelper.getDeviceAddInfo().getCatalog() != null && (this.cloudHelper.getDeviceAddInfo().getCatalog().contains("Doorbell") || this.cloudHelper.getDeviceAddInfo().getCatalog().contains("VTO") || this.cloudHelper.getDeviceAddInfo().getCatalog().equalsIgnoreCase("DB"))) {
                if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
                    ((DetailView) this.mView.get()).showDetailBundle(bundle);
                    return;
                }
                this.pendingTarget = 3;
                this.extras = bundle;
                ((DetailView) this.mView.get()).showDetailBundle(this.extras);
            } else if (this.cloudHelper.getDeviceAddInfo().getCatalog() != null && this.cloudHelper.getDeviceAddInfo().getCatalog().contains("ARC")) {
                bundle.putSerializable(AppConstant.DEVICE, deviceEntity);
                ((DetailView) this.mView.get()).showDetailExtra(bundle);
            } else if (this.cloudHelper.getDeviceAddInfo().getCatalog() == null || !this.cloudHelper.getDeviceAddInfo().getCatalog().contains("BSC")) {
                ((DetailView) this.mView.get()).restoreDetail(bundle);
            } else {
                bundle.putSerializable("device", deviceEntity.toDevice());
                ((DetailView) this.mView.get()).updateDetail(bundle);
            }
        }
        // Resumes the navigation that was deferred until this request returned
        if (i == 306) {
            // The checks are separate ifs over one value, so at most one fires. pendingTarget and
            // extras are left as they are, and -1 or 1 trigger nothing.
            if (this.pendingTarget == 0) {
                ((DetailView) this.mView.get()).showDetailResult(this.extras);
            }
            if (this.pendingTarget == 2) {
                ((DetailView) this.mView.get()).saveDetailBundle(this.extras);
            }
            if (this.pendingTarget == 3) {
                ((DetailView) this.mView.get()).showDetailBundle(this.extras);
            }
            if (this.pendingTarget == 4) {
                ((DetailView) this.mView.get()).showDetailArgs(this.extras);
            }
            if (this.pendingTarget == 5) {
                ((DetailView) this.mView.get()).updateDetail(this.extras);
            }
        }
    }

    public int getAddMode2() {
        return DeviceRepository.getAddDeviceInfo().getAddMode();
    }

    public int getDeviceModule3() {
        return DeviceRepository.getAddDeviceInfo().getDeviceModule();
    }

    public String getIp2() {
        return DeviceRepository.getAddDeviceInfo().getIp();
    }

    public boolean isVto() {
        return DeviceRepository.getAddDeviceInfo().getIsVto();
    }

    public boolean isRoomModeOne() {
        // True only with a non-empty room number and room mode 1; with no room number both
        // room-mode checks are false whatever getRoomMode returns.
        return !TextUtils.isEmpty(DeviceRepository.getAddDeviceInfo().getRoomNum()) && DeviceRepository.getAddDeviceInfo().getRoomMode() == 1;
    }

    public boolean isRoomModeZero() {
        return !TextUtils.isEmpty(DeviceRepository.getAddDeviceInfo().getRoomNum()) && DeviceRepository.getAddDeviceInfo().getRoomMode() == 0;
    }

    public String getPassword() {
        return TextUtils.isEmpty(DeviceRepository.getAddDeviceInfo().getPwd()) ? "" : DeviceRepository.getAddDeviceInfo().getPwd();
    }

    public String getUserName2() {
        // An empty or null stored user name falls back to "admin"; getPassword falls back to ""
        // the same way.
        return TextUtils.isEmpty(DeviceRepository.getAddDeviceInfo().getUserName()) ? "admin" : DeviceRepository.getAddDeviceInfo().getUserName();
    }

    public int getAddWay2() {
        return DeviceRepository.getAddDeviceInfo().getAddWay();
    }
}
