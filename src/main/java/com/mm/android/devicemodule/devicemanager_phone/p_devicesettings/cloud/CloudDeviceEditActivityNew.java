/*
 * Drives a device settings screen: initData reads the cloud entity, device record, channel number,
 * defence state, firmware and version from the intent, then decides row by row which items are
 * shown or enabled from ownership, the device id, device type, abilities, online state and whether
 * a single channel is selected. initView must run first, because initData and every handler use
 * the views and the hideableViews list it fills. Permission, share and upgrade state come back
 * through view-model callbacks; share and upgrade results are also kept as JSON in SPUtils under
 * the device id, so the last known values show before fresh ones arrive. For device type 3 a
 * linked-channel loader fills a swipeable list whose menu edits or deletes channels. Clicks open
 * sub-screens, some for a result, and leaving returns result code 403 with the current name and
 * channel.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import ability.DeviceManagePresenter;
import ability.UpgradeView;

import device.cache2.DeviceFunctionCache;

import callback.DefenceCallback;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.mm.android.devicemodule.devicemanager_base.mvp.bean.DeviceDestEnum;
import com.mm.android.devicemodule.devicemanager_base.mvp.bean.GuideSceneEnum;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.CloudDevicePresenterImpl;
import com.mm.android.devicemodule.devicemanager_phone.adapter.DeviceManagerLinedChannelAdapter;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceManagerListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceNvrIpEditActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.lens.LensNameActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceFunctionCombineViewModel;
import com.mm.android.devicemodule.devicemanager_phone.utils.AreaHelper;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceRouteUtils;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dialog.alert.AlertDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.LinkedChanelBeans;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.flutter.FlutterExEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.ext.CommonItemExtKt;
import com.mm.android.mobilecommon.ext.CopyExtKt;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.slider_verify.SliderVerifyDialog;
import com.mm.android.mobilecommon.slider_verify.SliderVerifyViewModel;
import com.mm.android.mobilecommon.slider_verify.ToastInfo;
import com.mm.android.mobilecommon.utils.AccountFunctionSpec;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.AreaCodeManager;
import com.mm.android.mobilecommon.utils.DataBridgeUtil;
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SPUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.recyclerview.OnItemMenuClickListener;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenu;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuBridge;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuCreator;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuItem;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.ralrevel.bean.ChannelEntity;
import com.ralrevel.bean.LinkedChanelEntity;
import com.galtedex.core.utils.AbilityUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import resources6.AnimRes2;
import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources.StringRes2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Settings activity generic over its presenter type; it implements UpgradeView so the presenter
 * can call back into it, and acts as the shared click listener for the alarm-password, upgrade,
 * name, lens, label and guide rows, which onClick tells apart by view id.
 */
public class CloudDeviceEditActivityNew<T extends DeviceManagePresenter> extends BaseMvpActivity<T> implements UpgradeView, View.OnClickListener {

    private CommonItemView nameItem;
    private TextView cancelText;
    /**
     * Cloud entity from the "device" extra; its name is updated after a rename and sent back to
     * the caller.
     */
    private DeviceEntity deviceEntity;
    /**
     * Raw string from the "defence" extra; onClick compares it with the Defence enum names, and
     * any other value, null included, makes the alarm-password row do nothing.
     */
    private String defenceState;
    private ImageView backButton;
    private CommonItemView multiFlagItem;
    private CommonItemView modelItem;
    private LinearLayout detailLayout;
    private CommonItemView snItem;
    private CommonItemView labelItem;
    private CommonItemView guideItem;
    private TextView passwordText;
    private LinearLayout passwordHintLayout;
    private ImageView eyeIcon;
    /**
     * True only while the plain device password is on screen; a password changed through request
     * 10002 is shown only when this is set.
     */
    private boolean passwordVisible = false;
    /**
     * Starts from the "firmware" extra and is overwritten whenever a version reply carries a
     * non-empty software version.
     */
    private String firmwareVersion;
    private CommonItemView defenceItem;
    private CommonItemView passwordItem;
    private CommonItemView depositItem;
    private View closeView;
    private TextView titleText;
    private TextView linkedCountText;
    private RelativeLayout settingsLayout;
    /**
     * Read with a default of -1; -1 means the whole device is being edited, and every
     * channel-specific branch tests channelNum != -1.
     */
    private int channelNum;
    /**
     * Looked up by device SN, cloud flag and channel number as text; it can be null, and several
     * branches check it before use.
     */
    private ChannelEntity channelEntity;
    private SwipeRecyclerView channelListView;
    private TextView manageText;
    private DeviceVersion deviceVersion;
    private CommonItemView upgradeItem;
    private DeviceManagerLinedChannelAdapter channelAdapter;
    /**
     * Disabled channels from the last non-empty load; it stays null until then, so the manage
     * button does nothing before the first list arrives.
     */
    private ArrayList<LinkedChanelBeans> unlinkedChannels;
    private LinearLayout rebootLayout;
    private LinearLayout deleteShareLayout;
    /**
     * Assigned only for device type 3, by the strategy table in initData.
     */
    private LinkedChannelProvider channelLoader;
    /**
     * Device record from the "device_arc" extra; its id, cloud entity and maintenance status drive
     * most visibility rules.
     */
    private Device device;
    private View motionView;


    /**
     * Used only for the defence-state query on the alarm-password row.
     */
    private AreaHelper upgradeHelper;
    private AreaHelper areaHelper = new AreaHelper();
    private CloudUpgradeViewModel upgradeViewModel;
    private DeviceFunctionCombineViewModel combineViewModel;


    /**
     * Shows a non-cancelable dialog with the remove-device message; the negative button asks the
     * presenter to remove the device and the positive one only closes the dialog. The isFinishing
     * guard keeps the dialog from being attached to an activity that is closing.
     */
    @Override
    public void showUpgradeDialog() {
        if(!isFinishing()){
            new CommonAlertDialog.Builder(this)
                    .setMessage(StringRes2.remove_device_message)
                    .setCancelable(false)
                    .setPositiveButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton(StringRes2.remove_device_confirm, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            mPresenter.removeDevice(device);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void hideUpgrade() {
        // Navigates by ARouter path to the main activity; this screen itself is not finished here.
        ARouter.getInstance().build("/MainModule/activity/CCTVMainActivityPath").navigation();
    }

    @Override
    public void showUpgradeVersion(boolean b, String s, String s1, DeviceVersion deviceVersion) {
        // Acts only when the flag is true and both the version and its software version are
        // present, storing the version string and refreshing the upgrade red point.
        if(!isFinishing()) {
            if (b) {
                if (deviceVersion == null) {
                    return;
                }
                if (deviceVersion.getSWVersion() == null) {
                    return;
                }
                firmwareVersion = deviceVersion.getSWVersion();
                updateUpgradeRedPoint(deviceVersion.isCanBeUpgrade());
            }
        }
    }

    /**
     * Feeds the slider-verify loading LiveData into the progress dialog: true shows it, false
     * hides it.
     */
    private void showLoadingState(Boolean loading) {
        if (loading) {
            showProgressDialog(ResourceIds2.loading_dialog);
        } else {
            hideProgressDialog();
        }
    }

    /**
     * Permission callback from queryFunctionPermission: lockAll dims the deposit, reboot, upgrade,
     * settings and defence controls, then the authority check for this device and channel decides
     * whether password, deposit and reboot come back. The hideDetails block runs after the
     * authority block, so with lockAll false, hideDetails true and authority granted, the password
     * row is first enabled and then disabled again. Plain layouts use alpha 0.5 for disabled and 1
     * for enabled, CommonItemView rows go through showViewEnable.
     */
    private void applyViewEnable(boolean lockAll, boolean hideDetails, boolean revealPassword) {
        if (lockAll || hideDetails) {
            if (lockAll) {
                depositItem.showViewEnable(false);
                rebootLayout.setEnabled(false);
                rebootLayout.setAlpha(0.5f);

                upgradeItem.showViewEnable(false);
                settingsLayout.setEnabled(false);
                settingsLayout.setAlpha(0.5f);
                defenceItem.showViewEnable(false);
            }
            // Only the first value of the authority pair is read here; when it is false, deposit
            // and reboot stay disabled even if lockAll is false.
            if (combineViewModel.checkAuthority(device, channelNum).getFirst()) {
                if (!lockAll) {
                    passwordItem.showViewEnable(true);
                    depositItem.showViewEnable(true);
                    rebootLayout.setEnabled(true);
                    rebootLayout.setAlpha(1f);
                } else {
                    depositItem.showViewEnable(false);
                    rebootLayout.setEnabled(false);
                    rebootLayout.setAlpha(0.5f);
                }
            } else {
                depositItem.showViewEnable(false);
                rebootLayout.setEnabled(false);
                rebootLayout.setAlpha(0.5f);
            }
            if (hideDetails) {
                settingsLayout.setEnabled(false);
                settingsLayout.setAlpha(0.5f);
                passwordItem.showViewEnable(false);
            }
        }
        // Hidden details also remove the name row's arrow, so the row no longer looks editable.
        if (hideDetails) {
            detailLayout.setVisibility(View.GONE);
            nameItem.showRightArrow(false);
        }

        // Runs on every permission update, so the NVR local-channel rows stay hidden even if
        // earlier steps showed them.
        hideNvrLocalViews();
    }

    private boolean isChannelShared() {
        // Objects.equals lets a null share type count as not channel-shared instead of throwing.
        return device != null && Objects.equals(device.getCloudDevice().getShareType(), "channelShare");
    }

    /**
     * For a VTH device opened on one channel, hides almost every row except the name; initData
     * calls this near its end so it overrides earlier visibility choices.
     */
    private void hideVthViews() {
        if (device != null && device.getCloudDevice() != null && device.getCloudDevice().isVTHDevice()) {
            if (channelNum != -1) {
                multiFlagItem.setVisibility(View.GONE);
                modelItem.setVisibility(View.GONE);
                snItem.setVisibility(View.GONE);
                labelItem.setVisibility(View.GONE);
                passwordText.setVisibility(View.GONE);
                passwordHintLayout.setVisibility(View.GONE);
                eyeIcon.setVisibility(View.GONE);
                detailLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.GONE);
                depositItem.setVisibility(View.GONE);
                upgradeItem.setVisibility(View.GONE);
                passwordItem.setVisibility(View.GONE);
                deleteShareLayout.setVisibility(View.GONE);
                rebootLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only NVR devices whose selected channel is a local channel lose the SN, model and delete
     * rows.
     */
    private void hideNvrLocalViews() {
        if (device != null && device.getCloudDevice() != null && device.getCloudDevice().isNVRDevice()) {
            if (channelEntity != null && channelEntity.isLocalChannel()) {
                snItem.setVisibility(View.GONE);
                modelItem.setVisibility(View.GONE);
                deleteShareLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Per-device cache of the share text, upgrade text and a cached flag; it is read and rewritten
     * as a whole, and updateLocalUpgrade stores cached as the inverse of the last upgrade query's
     * success.
     */
    private DeviceFunctionCache localState = new DeviceFunctionCache();
    private Gson gson = new Gson();

    /**
     * Reads the JSON stored under the device id as text; a parse failure or a null result falls
     * back to an empty cache, so the rest of the method never sees null. A stored share text is
     * shown at once, before the fresh fetch replaces it.
     */
    private void loadLocalState() {
        try {
            localState = SPUtils.get(String.valueOf(device.getId()), "") != null
                    ? gson.fromJson(String.valueOf(SPUtils.get(String.valueOf(device.getId()), "")), DeviceFunctionCache.class)
                    : new DeviceFunctionCache();
            if (localState == null) {
                localState = new DeviceFunctionCache();
            }
        } catch (Exception e) {
            localState = new DeviceFunctionCache();
        }

        if (localState != null && !TextUtils.isEmpty(localState.getShareInfo())) {
            passwordItem.showRightContent(localState.getShareInfo());
        }

        // Because updateLocalUpgrade saves cached = !success, isCached true means the last stored
        // upgrade query failed, so the error view is shown; otherwise the red point comes from the
        // device's own canBeUpgrade value, where only 1 counts as an available upgrade.
        if (localState != null) {
            if (!localState.isCached()) {
                updateUpgradeRedPoint(device.getCloudDevice().getCanBeUpgrade() == 1);
            } else {
                upgradeItem.showErrorView(true);
            }
        }
    }

    /**
     * Adapter for a Kotlin function type: it applies the permission flags and returns null as the
     * Unit result the caller expects.
     */
    private Unit onPermissionUpdate(Boolean lockAll, Boolean hideDetails, Boolean revealPassword) {
        applyViewEnable(lockAll, hideDetails, revealPassword);
        return null;
    }

    /**
     * On failure the row is cleared, and the row's content is then persisted either way, so a
     * failed fetch also replaces the cached share text.
     */
    private Unit onPasswordUpdate(Boolean success, String password) {
        passwordItem.showRightContent(success ? password : "");
        updateLocalPassword(String.valueOf(device.getId()), passwordItem.getRightContent());
        return null;
    }

    private void refreshPasswordInfo() {
        // A hidden password row gets no fetch, so devices whose row was removed in initData make
        // no share-state request.
        if (passwordItem.getVisibility() == View.GONE) {
            return;
        }
        combineViewModel.fetchShareState(device, this::onPasswordUpdate);
    }

    /**
     * Stores the version after applying it, unlike applyUpgradeResult, which stores it only on
     * success, so a failed query leaves whatever version the callback passed.
     */
    private Unit onUpgradeUpdate(Boolean success, String swVersion, String contactInfo, DeviceVersion version) {
        applyUpgradeResult(success, swVersion, contactInfo, version);
        deviceVersion = version;
        return null;
    }

    /**
     * On success with a version, updates the red point and firmware text; otherwise shows the
     * row's error view without a red point. Both outcomes persist the row's content and a cached
     * flag equal to !success, which loadLocalState reads on the next visit.
     */
    private void applyUpgradeResult(boolean success, String swVersion, String contactInfo, DeviceVersion deviceVersion) {
        if (!isFinishing()) {
            if (success && deviceVersion != null) {
                boolean hasNewVersion = deviceVersion.isCanBeUpgrade();
                this.deviceVersion = deviceVersion;
                updateUpgradeRedPoint(hasNewVersion);
                if (!TextUtils.isEmpty(deviceVersion.getSWVersion())) {
                    firmwareVersion = deviceVersion.getSWVersion();
                }
            } else {
                upgradeItem.showErrorView(true);
                upgradeItem.showRightRedPoint(false);
            }

            updateLocalUpgrade(String.valueOf(this.device.getId()), this.upgradeItem.getRightContent(), !success);
        }
    }

    private void refreshUpgradeInfo() {
        combineViewModel.getUpgradeInfo(this.device, this.channelNum, this::onUpgradeUpdate);
    }

    /**
     * Starts the share and upgrade fetches together; their callbacks may return in any order since
     * each only touches its own row.
     */
    private void refreshStatus() {
        refreshPasswordInfo();
        refreshUpgradeInfo();
    }

    private boolean isOwnDevice() {
        // A device counts as owned when its cloud entity reports isShared 0; a missing device or
        // entity counts as not owned.
        return device != null && device.getCloudDevice() != null && device.getCloudDevice().getIsShared() == 0;
    }

    private boolean isLocalDevice() {
        // Ids below 1000000 count as local here; initData uses the same threshold to gate rows
        // that need a cloud device.
        return device != null && device.getId() < 1000000;
    }

    /**
     * Filled in initView with the detail, reboot, deposit, password and label views; initData
     * hides all of them for cloud devices not owned by the account.
     */
    private final List<View> hideableViews = new ArrayList<>();

    // Views listed in hideableViews stay hidden for devices that are not owned by the current account
    private int visibilityForView(int showValue, View target) {
        // Worked example: a shared device with id 2000000 asking for labelItem gets GONE, while
        // the same device with id 500, or a view not in the list, keeps the requested value.
        if (device == null || device.getId() < 1000000) {
            return showValue;
        }
        if (isOwnDevice()) {
            return showValue;
        }
        if (hideableViews == null || !hideableViews.contains(target)) {
            return showValue;
        }
        return View.GONE;
    }

    private void saveLocalState(String key, DeviceFunctionCache cache) {
        // Overwrites the whole JSON entry for the key, so every field of the cache is saved
        // together.
        SPUtils.put(key, gson.toJson(cache));
    }

    private void updateLocalPassword(String key, String password) {
        if (localState == null) {
            return;
        }
        localState.setShareInfo(password);
        saveLocalState(key, localState);
    }

    private void updateLocalUpgrade(String key, String version, boolean cached) {
        if (localState == null) {
            return;
        }
        localState.setUpgradeInfo(version);
        localState.setCached(cached);
        saveLocalState(key, localState);
    }

    /**
     * Puts the password area into one of three states and swaps the eye icon's listener each time:
     * device not loaded (offline) shows the hidden state and a toast on tap, showPassword reveals
     * the key from the presenter and lets the eye copy it, and otherwise both the eye and the hint
     * open a verification dialog.
     */
    private void setupPasswordView(boolean showPassword, boolean hasLoadedDevice) {
        passwordVisible = showPassword;
        if (!hasLoadedDevice) {
            passwordText.setVisibility(View.GONE);
            passwordHintLayout.setVisibility(View.VISIBLE);
            eyeIcon.setImageResource(DrawableRes2.ic_password_hidden);
            eyeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast(StringRes2.device_offline);
                }
            });
        } else if (showPassword) {
            passwordText.setVisibility(View.VISIBLE);
            // The key comes from the presenter for the cloud entity, not from the password field
            // of the device record.
            passwordText.setText(mPresenter.getDeviceKey(deviceEntity));
            passwordHintLayout.setVisibility(View.GONE);
            eyeIcon.setImageResource(DrawableRes2.ic_password_shown);
            eyeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String password = passwordText.getText().toString().trim();
                    // Copies only a non-empty trimmed value, so an empty key gives no copy and no
                    // success toast.
                    if (StringUtils.notNullNorEmpty(password)) {
                        CopyExtKt.copyStr(CloudDeviceEditActivityNew.this, password);
                        showToast(StringRes2.copy_success);
                    }
                }
            });
        } else {
            passwordText.setVisibility(View.GONE);
            passwordHintLayout.setVisibility(View.VISIBLE);
            eyeIcon.setImageResource(DrawableRes2.ic_password_hidden);
            eyeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CommonAlertDialog.Builder(CloudDeviceEditActivityNew.this)
                            .setMessageTitle(StringRes2.verify_dialog_title)
                            .setMessage(StringRes2.verify_dialog_message)
                            .showTitle(true)
                            .setCancelable(false)
                            .setPositiveButton(StringRes2.verify_dialog_confirm, (dialog, which) -> {
                                // Request code 10001 matches the onActivityResult branch that
                                // switches this area to the revealed state.
                                startSliderVerify(UniAccountUniversalInfo.Usage.GetDevicePassword, 10, 10001);
                                dialog.dismiss();
                            })
                            .setNegativeButton(StringRes2.cancel, (dialog, which) -> dialog.dismiss())
                            .show();

                }
            });
            // The hint layout's listener is set only in this branch; in the revealed state the
            // layout is GONE, so its old listener cannot fire.
            passwordHintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CommonAlertDialog.Builder(CloudDeviceEditActivityNew.this)
                            .setMessageTitle(StringRes2.verify_dialog_title)
                            .setMessage(StringRes2.verify_dialog_message)
                            .showTitle(true)
                            .setCancelable(false)
                            .setPositiveButton(StringRes2.verify_dialog_confirm, (dialog, which) -> {
                                startSliderVerify(UniAccountUniversalInfo.Usage.GetDevicePassword, 10, 10001);
                                dialog.dismiss();
                            })
                            .setNegativeButton(StringRes2.cancel, (dialog, which) -> dialog.dismiss())
                            .show();

                }
            });
        }
    }

    /**
     * A login phone takes priority over the email. The view model comes from an activity-scoped
     * provider, so every call gets the same instance. Its result observer is replaced, while further
     * loading and toast observers are attached.
     */
    private void startSliderVerify(UniAccountUniversalInfo.Usage usage, int usageSpec, int requestCode) {
        UniAccountUniversalInfo accountInfo;
        int accountFlag;
        UniUserInfo account = ProviderManager.getAccountProvider().getUserInfo();
        // A non-empty login phone selects the phone path with area code and country; otherwise the
        // login email is used, and each path picks its own account flag for the spec.
        if (!TextUtils.isEmpty(account.getLoginPhone())) {
            accountInfo = UniAccountUniversalInfo.createChangePhoneInfo(account.getLoginPhone(), usage);
            accountInfo.setAreaCode(account.getLoginAreaCode());
            accountInfo.setSelectPhone(true);
            accountInfo.setCountry(AreaCodeManager.INSTANCE.getCountry());
            accountFlag = 0;
        } else {
            accountInfo = UniAccountUniversalInfo.createChangeEmailInfo(account.getLoginEmail(), usage);
            accountFlag = 1073741824;
        }
        // The account flag and usage value are merged by makeAccountFunctionSpec; the result is
        // captured by the observer and handed on when verification succeeds.
        int spec = AccountFunctionSpec.makeAccountFunctionSpec(accountFlag, usageSpec);
        SliderVerifyViewModel verifyViewModel = new ViewModelProvider(this).get(SliderVerifyViewModel.class);
        verifyViewModel.getLoading().observe(this, this::showLoadingState);
        // The shared view model survives repeated calls, so without removing old result observers
        // a single success would launch the account change once per earlier call, each with its
        // own captured account info.
        verifyViewModel.getVerifyResult().removeObservers(this);
        verifyViewModel.getVerifyResult().observe(this, result ->
                onVerifyResult(accountInfo, spec, requestCode, result));
        verifyViewModel.getToastData().observe(this, this::showVerifyError);
        verifyViewModel.setAccountInfo(accountInfo);
        new SliderVerifyDialog().show(getSupportFragmentManager(), SliderVerifyDialog.class.getSimpleName());
    }

    /**
     * Static so the observer holds no reference to the activity; only a successful result launches
     * the account change, with the request code passed through.
     */
    private static void onVerifyResult(UniAccountUniversalInfo accountInfo, int spec, int requestCode, SliderVerifyViewModel.VerifyResult result) {
        if (result.getSuccess()) {
            ProviderManager.getAccountProvider().launchChangeAccount(accountInfo, spec, requestCode);
        }
    }

    private void showVerifyError(ToastInfo toast) {
        // Uses the error message from the toast info when the view model says one is present,
        // otherwise maps the error code to a tip for the current activity and shows it short.
        if (SliderVerifyViewModel.hasDMSSErrorMessage(toast)) {
            showToastInfo(toast.getErrorMessage());
        } else {
            showToastInfo(UniBusinessErrorTip.getErrorTip(toast.getErrorCode(), ProviderManager.getAppProvider().getCurrentActivity()), Toast.LENGTH_SHORT);
        }
    }

    private TextView channelCountTextView;
    /**
     * Count of enabled linked channels from the last load, returned to the caller as
     * "linkChannelNum" on leaving.
     */
    private int linkedChannelNum;

    /**
     * Runs the loader on an RxJava io thread and applies the list on the main thread; the just(1)
     * value only starts the chain. A BusinessException is printed and turns into a null list,
     * which applyLinkedChannels treats like an empty one.
     */
    private void loadLinkedChannels() {
        showProgressDialog(StringRes2.loading, false);
        Observable.just(1).map(num -> {
            try {
                return channelLoader.buildLinkedChannels(device);
            } catch (BusinessException e) {
                e.printStackTrace();
            } finally {
                hindProgressDialog();
            }
            return null;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1<List<LinkedChanelBeans>>) channels -> {
            hindProgressDialog();
            applyLinkedChannels(channels);
        });
    }

    private void applyLinkedChannels(List<LinkedChanelBeans> channels) {
        // With no channels the manage button is disabled and the count, adapter and unlinked list
        // keep their previous values.
        if (channels == null || channels.size() <= 0) {
            findViewById(ResourceIds.linked_channel_manage).setEnabled(false);
        } else {
            List<LinkedChanelBeans> enabledChannels = new ArrayList<>();
            // The unlinked list is reused and cleared rather than replaced, so the reference
            // handed out by the manage button stays the same object.
            if (unlinkedChannels == null) {
                unlinkedChannels = new ArrayList<>();
            } else {
                unlinkedChannels.clear();
            }
            for (LinkedChanelBeans channel : channels) {
                LinkedChanelEntity entity = channel;
                if (entity.DeviceInfo.Enable) {
                    enabledChannels.add(channel);
                } else {
                    unlinkedChannels.add(channel);
                }
            }
            // Worked example: 5 channels with 3 enabled gives "(3 / 5)", linkedChannelNum 3, an
            // adapter with those 3 rows and an access_channel_num event carrying 3.
            String summary = "(" + enabledChannels.size() + " / " + channels.size() + ")";
            linkedChannelNum = enabledChannels.size();
            channelCountTextView.setText(summary);
            channelAdapter.setData(enabledChannels);
            Bundle bundle = new Bundle();
            bundle.putInt("accessChannelNum", enabledChannels.size());
            new DeviceManagerCommonEvent("access_channel_num", bundle).notifyEvent();
        }
    }

    /**
     * Must run after both view models exist, which initData ensures. The combined view model
     * drives the progress dialog fragment while the upgrade view model uses showLoading and
     * hideLoading; both send toast text through showToast.
     */
    private void observeViewModels() {
        this.combineViewModel.getShowLoading().observe(this, new Observer<Boolean>() {

            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    CloudDeviceEditActivityNew.this.showProgressDialog(StringRes2.loading, false);
                } else {
                    CloudDeviceEditActivityNew.this.hideProgressDialogFragment();
                }
            }
        });
        this.combineViewModel.getToastTip().observe(this, new Observer<Integer>() {

            public void onChanged(Integer integer) {
                CloudDeviceEditActivityNew.this.showToast(integer);
            }
        });
        this.combineViewModel.getToastTipStr().observe(this, new Observer<String>() {

            public void onChanged(String s) {
                CloudDeviceEditActivityNew.this.showToast(s);
            }
        });
        this.upgradeViewModel.getShowLoading().observe(this, new Observer<Boolean>() {

            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    CloudDeviceEditActivityNew.this.showLoading();
                } else {
                    CloudDeviceEditActivityNew.this.hideLoading();
                }
            }
        });
        this.upgradeViewModel.getToastTip().observe(this, new Observer<Integer>() {

            public void onChanged(Integer integer) {
                CloudDeviceEditActivityNew.this.showToast(integer);
            }
        });
    }

    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // On platform 100 with the country-selection flag set and the app check false, the tap
            // goes to the account upgrade screen instead of sharing.
            if (ProviderManager.getAppProvider().getCurrentPlatform() == 100 &&
                    ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry() &&
                    !ProviderManager.getAppProvider().isImouLC()) {
                goToActivity(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass());
            } else {
                Intent intent = new Intent();
                // Device type 11 goes to the alarm-gateway share screen, which receives the device
                // record and its ip as "deviceSN".
                if (device != null && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 11) {
                    intent.setClass(CloudDeviceEditActivityNew.this, ProviderManager.getAlarmGatewayProvider().getDeviceGateWayAddShareDCloudActivityClass());
                    intent.putExtra("device", device);
                    intent.putExtra("deviceSN", device.getIp());
                    goToActivity(intent);
                } else if (device != null && device.getCloudDevice() != null) {
                    DeviceEntity deviceEntity = device.getCloudDevice();
                    ProviderManager.getAccountProvider().getAccessToken();
                    UniUserInfo userInfo = ProviderManager.getAccountProvider().getUserInfo();
                    String countryAbbr = userInfo.getCountry();
                    // If the user's country short name has no area code, the tap does nothing and
                    // no message is shown.
                    if (AreaCodeManager.INSTANCE.getAreaCodeByShortName(countryAbbr) == null) {
                        return;
                    }
                    // The real SN is preferred and the plain SN is used only when it is empty; the
                    // share screen opens only if the data bridge finds an entity for that id.
                    String deviceId = deviceEntity.getRealSN();
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = deviceEntity.getSN();
                    }
                    if (deviceId != null) {
                        com.ralrevel.bean.DeviceEntity deviceEntity1 = (com.ralrevel.bean.DeviceEntity) DataBridgeUtil.Companion.getGetInstance().findSMBDeviceByDeviceId(deviceId);
                        if (deviceEntity1 != null) {
                            ARouter.getInstance().build("/DeviceModule/activity/ShareHomeActivity")
                                    .withSerializable("device", device)
                                    .withParcelable("entity", deviceEntity1)
                                    .withTransition(AnimRes2.enter_transition, AnimRes2.exit_transition)
                                    .navigation(CloudDeviceEditActivityNew.this);
                        }
                    }
                }
            }
        }
    };

    private View.OnClickListener trusteeshipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Here only platform 100 and the app check matter; the country-selection flag used by
            // the share row is not tested.
            if (ProviderManager.getAppProvider().getCurrentPlatform() == 100 &&
                    !ProviderManager.getAppProvider().isImouLC()) {
                goToActivity(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass());
            } else {

                Device currentDevice = device;
                int maintenanceStatus = currentDevice.getMaintenanceStatus();
                Map<String, Object> deviceInfo = new HashMap<>();

                // Those three statuses open the details page with id, share flag and status; any
                // other status opens the batch page with isBatch false. Both pages get their
                // arguments as one JSON string under "json_param", posted on the default EventBus.
                if (maintenanceStatus == Device.MaintenanceStatus.Entrusted.getValue() || maintenanceStatus == Device.MaintenanceStatus.UnderReview.getValue() || maintenanceStatus == Device.MaintenanceStatus.Rejected.getValue()) {
                    // Entrusted, under review or rejected
                    deviceInfo.put("deviceId", currentDevice.getIp());
                    deviceInfo.put("isShared", currentDevice.getCloudDevice().getIsShared());
                    deviceInfo.put("trusteeshipStatus", currentDevice.getMaintenanceStatus());

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("json_param", JsonUtil.toJson(deviceInfo));
                    EventBus.getDefault().post(new FlutterExEvent("TrusteeshipDetailsPage", bundle));
                } else {
                    deviceInfo.put("deviceId", currentDevice.getIp());
                    deviceInfo.put("deviceType", currentDevice.getCloudDevice().getCatalog());
                    deviceInfo.put("deviceName", currentDevice.getDeviceName());
                    deviceInfo.put("isBatch", false);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("json_param", JsonUtil.toJson(deviceInfo));
                    EventBus.getDefault().post(new FlutterExEvent("BatchDeviceTrusteeshipPage", bundle));
                }
            }
        }
    };

    private OnItemMenuClickListener channelMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int menuPosition = menuBridge.getPosition();

            // Only direction -1 is handled; menu position 0 is edit and 1 is delete, because
            // swipeMenuCreator adds the edit item before the delete item.
            if (direction == -1) {
                List<LinkedChanelBeans> datas = channelAdapter.getData();
                final LinkedChanelBeans linkedChanelBeans = datas.get(adapterPosition);
                if (menuPosition == 0) {
                    LinkedChanelEntity.DeviceInfoInfo deviceInfoInfo = linkedChanelBeans.DeviceInfo;
                    // An enabled PoE channel refuses both edit and delete with its own toast.
                    if (deviceInfoInfo.Enable && deviceInfoInfo.PoE) {
                        CloudDeviceEditActivityNew.this.showToast(CloudDeviceEditActivityNew.this.getResources().getString(StringRes2.poe_channel_edit_unsupported));
                        return;
                    }
                    Intent intent = new Intent(CloudDeviceEditActivityNew.this, DeviceNvrIpEditActivity.class);
                    intent.putExtra("data", linkedChanelBeans);
                    intent.putExtra("deviceEntity", deviceEntity);
                    startActivity(intent);
                } else if (menuPosition == 1) {
                    LinkedChanelEntity.DeviceInfoInfo deviceInfoInfo = linkedChanelBeans.DeviceInfo;
                    if (deviceInfoInfo.Enable && deviceInfoInfo.PoE) {
                        CloudDeviceEditActivityNew.this.showToast(CloudDeviceEditActivityNew.this.getResources().getString(StringRes2.poe_channel_delete_unsupported));
                        return;
                    }
                    final AlertDialog alertDialog = new AlertDialog.Builder(CloudDeviceEditActivityNew.this).setWidthAndHeight(-2, -2)
                            .setContentView(ResourceIds2.dialog_confirm)
                            .setCancelable(false)
                            .create();
                    alertDialog.setText(ResourceIds.dialog_title_text, getResources().getString(StringRes2.delete_channel_title));
                    alertDialog.setText(ResourceIds.dialog_content_text, getResources().getString(StringRes2.delete_channel_content));
                    alertDialog.getView(ResourceIds.dialog_content_text).setVisibility(View.VISIBLE);
                    alertDialog.setOnClickListener(ResourceIds.dialog_cancel_button, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setOnClickListener(ResourceIds.dialog_confirm_button, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            showProgressDialog(StringRes2.loading, false);
                            // The channel's UniqueChannel value is parsed to an Integer before the
                            // chain starts, so a non-numeric value throws on the main thread.
                            Observable.just(Integer.valueOf(linkedChanelBeans.UniqueChannel)).map(new Func1<Integer, Boolean>() {
                                @Override
                                public Boolean call(Integer channel) {
                                    Boolean success = Boolean.FALSE;
                                    try {
                                        // Deletion uses the device record's user name, password
                                        // and cloud SN; a BusinessException leaves the result
                                        // FALSE, which shows the failure toast.
                                        success = ProviderManager.getSassProvider().deleteNvrChannels(device.getUserName(), device.getPassWord(), device.getCloudDevice().getSN(), channel.intValue(), 30000);
                                    } catch (BusinessException e) {
                                        e.printStackTrace();
                                    } finally {
                                        hindProgressDialog();
                                    }
                                    return success;
                                }
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        // A successful delete reloads the whole list, which
                                        // recounts enabled channels and refreshes the unlinked
                                        // list.
                                        loadLinkedChannels();
                                    } else {
                                        Toast.makeText(CloudDeviceEditActivityNew.this, StringRes2.delete_channel_failed, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
                    alertDialog.show();
                }
            }
        }
    };
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Each item is 70 dp wide, converted to pixels, and fills the row height.
            int width = UIUtils.dip2px(CloudDeviceEditActivityNew.this, 70);

            SwipeMenuItem item1 = new SwipeMenuItem(CloudDeviceEditActivityNew.this)
                    .setBackground(ColorRes2.swipe_delete_background)
                    .setImage(DrawableRes2.ic_swipe_delete)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            SwipeMenuItem item2 = new SwipeMenuItem(CloudDeviceEditActivityNew.this)
                    .setBackground(ColorRes2.swipe_edit_background)
                    .setImage(DrawableRes2.ic_swipe_edit)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            // The edit item is added first, so it takes position 0 in the click handler and delete
            // takes position 1.
            rightMenu.addMenuItem(item2);
            rightMenu.addMenuItem(item1);
        }
    };

    @Override
    protected void initView() {
        backButton = findViewById(ResourceIds.title_left_image);
        backButton.setBackgroundResource(DrawableRes2.ic_title_back);
        backButton.setVisibility(View.VISIBLE);
        // Builds the same result as onBackPressed: result code 403 with the linked count, device
        // name and, for an NVR or VTH channel with a known entity, the channel name and number.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("linkChannelNum", linkedChannelNum);
                if (deviceEntity != null) {
                    intent.putExtra("deviceName", deviceEntity.getDeviceName());
                    if ((deviceEntity != null) && (deviceEntity.isNVRDevice() || deviceEntity.isVTHDevice()) && (channelNum != -1) && channelEntity != null) {
                        intent.putExtra("channelName", channelEntity.getChannelName());
                        intent.putExtra("channelNum", channelNum);
                    }
                }
                setResult(403, intent);
                finish();
            }
        });
        titleText = findViewById(ResourceIds.title_center_text);
        titleText.setText(StringRes2.device_settings);
        channelCountTextView = findViewById(ResourceIds.linked_channel_count);
        cancelText = findViewById(ResourceIds.title_right_text);
        cancelText.setText(getResources().getString(StringRes2.title_right_action));
        cancelText.setVisibility(View.GONE);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(ResourceIds.time_zone_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the time-zone screen with the cloud entity and a type value of 1.
                Intent intent = new Intent();
                intent.putExtra("deviceEntity", deviceEntity);
                intent.putExtra("type", 1);
                intent.setClass(CloudDeviceEditActivityNew.this, CloudDeviceTimeZoneActivity.class);
                goToActivity(intent);
            }
        });
        settingsLayout = findViewById(ResourceIds.function_layout);
        defenceItem = findViewById(ResourceIds.alarm_password_item);
        defenceItem.setOnClickListener(this);
        closeView = findViewById(ResourceIds.close_view);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        motionView = findViewById(ResourceIds.motion_detect_item);
        motionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // A missing cloud entity sends an empty SN instead of failing.
                intent.putExtra("sn", deviceEntity == null ? "" : deviceEntity.getSN());
                intent.setClass(CloudDeviceEditActivityNew.this, VTOMotionActivity.class);
                goToActivity(intent);
            }
        });
        detailLayout = findViewById(ResourceIds.detail_layout);
        // Adding to hideableViews lets visibilityForView and initData hide this view for devices
        // not owned by the account.
        hideableViews.add(detailLayout);
        linkedCountText = findViewById(ResourceIds.linked_channel_title);
        channelListView = findViewById(ResourceIds.linked_channel_list);
        channelAdapter = new DeviceManagerLinedChannelAdapter(channelListView, ResourceIds2.item_linked_channel);
        channelListView.setLayoutManager(new LinearLayoutManager(this));
        manageText = findViewById(ResourceIds.linked_channel_manage);
        manageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a non-empty channel load has created unlinkedChannels; the
                // enabled list is sent only when it has rows.
                if (unlinkedChannels != null) {
                    Intent intent = new Intent(CloudDeviceEditActivityNew.this, DeviceManagerListActivity.class);
                    intent.putExtra("device", deviceEntity);
                    ArrayList<LinkedChanelBeans> data = (ArrayList<LinkedChanelBeans>) channelAdapter.getData();
                    if (data != null && data.size() > 0) {
                        intent.putExtra("data", data);
                    }
                    intent.putExtra("unLinked", unlinkedChannels);
                    startActivity(intent);
                }
            }
        });
        deleteShareLayout = findViewById(ResourceIds.delete_layout);
        rebootLayout = findViewById(ResourceIds.reboot_layout);
        hideableViews.add(rebootLayout);
        deleteShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a device not owned by the account, a channel share is deleted by batch with
                // this channel number (only when an NVR channel is selected, else an empty list),
                // and any other share by device SN with an empty second argument.
                if (!isOwnDevice()) {
                    List<String> channels = new ArrayList<>();
                    UniUserInfo userInfo = ProviderManager.getAccountProvider().getUserInfo();
                    if (device.getCloudDevice().isNVRDevice() && channelNum != -1) {
                        channels.add(String.valueOf(channelNum));
                    }
                    if (isChannelShared()) {
                        mPresenter.batchDelChnShare(device.getCloudDevice().getSN(), userInfo.getOpenUserId(), channels);
                    } else {
                        mPresenter.deleteShareDevice(device.getCloudDevice().getSN(), "", userInfo.getOpenUserId());
                    }
                } else {
                    // For an owned device, an NVR channel goes to modifyDevice with its number and
                    // any other case calls loadDeviceList.
                    if (deviceEntity != null && (deviceEntity.isNVRDevice()) && (channelNum != -1)) {
                        mPresenter.modifyDevice(device, channelNum);
                    } else {
                        mPresenter.loadDeviceList();
                    }
                }
            }
        });

        rebootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reboot row only asks the presenter to refresh the device list.
                mPresenter.refreshDeviceList();
            }
        });

        depositItem = findViewById(ResourceIds.deposit_item);
        hideableViews.add(depositItem);

        depositItem.setOnClickListener(trusteeshipClickListener);

        passwordItem = findViewById(ResourceIds.share_item);
        hideableViews.add(passwordItem);
        passwordItem.setOnClickListener(shareClickListener);
        passwordItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {

            @Override
            public void onErrorClick() {
                // Tapping the error view shows loading and fetches the share state again.
                passwordItem.showLoading(true);
                refreshPasswordInfo();
            }
        });

        upgradeItem = findViewById(ResourceIds.upgrade_item);
        upgradeItem.setOnClickListener(this);
        upgradeItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {

            @Override
            public void onErrorClick() {
                // Tapping the error view shows loading and fetches upgrade info again.
                upgradeItem.showLoading(true);
                refreshUpgradeInfo();
            }
        });
        nameItem = findViewById(ResourceIds.name_item);
        nameItem.setOnClickListener(this);
        multiFlagItem = findViewById(ResourceIds.lens_name_item);
        multiFlagItem.setOnClickListener(this);
        modelItem = findViewById(ResourceIds.model_item);
        snItem = findViewById(ResourceIds.sn_item);
        snItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {

            @Override
            public void onRightIconClick() {
                // Copies the trimmed SN only when it is not empty.
                String sn = snItem.getRightContent().trim();
                if (StringUtils.notNullNorEmpty(sn)) {
                    CopyExtKt.copyStr(CloudDeviceEditActivityNew.this, sn);
                    showToast(StringRes2.copy_success);
                }
            }
        });

        labelItem = findViewById(ResourceIds.label_item);
        hideableViews.add(labelItem);

        labelItem.setOnClickListener(this);
        labelItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onRightIconClick() {
                // The double-click guard stops two label screens opening from one quick double
                // tap.
                if (UIUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("device", device);
                intent.setClass(CloudDeviceEditActivityNew.this, DeviceLabelActivity.class);
                goToActivity(intent);
            }
        });

        passwordHintLayout = findViewById(ResourceIds.password_hidden_layout);
        eyeIcon = findViewById(ResourceIds.password_eye_image);
        passwordText = findViewById(ResourceIds.password_text);
        // Starts in the hidden password state; initData switches to the offline state when the
        // device is offline.
        setupPasswordView(false, true);

        guideItem = findViewById(ResourceIds.guide_item);
        guideItem.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The presenter reads the intent before the fields below are filled from the same extras.
        mPresenter.dispatchIntentData(getIntent());
        // Both view models come from the activity-scoped provider, so the same instances are used
        // by the callbacks and by observeViewModels.
        combineViewModel = new ViewModelProvider(this).get(DeviceFunctionCombineViewModel.class);
        upgradeViewModel = new ViewModelProvider(this).get(CloudUpgradeViewModel.class);

        observeViewModels();
        upgradeHelper = new AreaHelper();
        deviceEntity = (DeviceEntity) getIntent().getSerializableExtra("device");
        device = (Device) getIntent().getSerializableExtra("device_arc");
        defenceState = getIntent().getStringExtra("defence");
        firmwareVersion = getIntent().getStringExtra("firmware");
        channelNum = getIntent().getIntExtra("channelNum", -1);
        deviceVersion = (DeviceVersion) getIntent().getSerializableExtra("deviceVersion");
        // Both the "device" and "device_arc" extras must be present, since the lookup dereferences
        // each.
        channelEntity = DeviceRouteUtils.findChannel(deviceEntity.getSN(), device.isFromCloud(), String.valueOf(channelNum));

        String ability = deviceEntity.getAbility();
        boolean withBattery = AbilityUtils.containsAbility(ability, "BatteryInfo");
        boolean withAlarmPir = AbilityUtils.containsAbility(ability, "AlarmPIRV2");
        // The guide row appears when the ability string has either BatteryInfo or AlarmPIRV2.
        if (withBattery || withAlarmPir) {
            guideItem.setVisibility(View.VISIBLE);
        } else {
            guideItem.setVisibility(View.GONE);
        }


        // Cloud devices not owned by the account lose every hideable view; for an NVR channel the
        // delete row then shows only when the share is a channel share.
        if (device != null && device.getId() >= 1000000 && !isOwnDevice()) {
            if (hideableViews != null) {
                for (int i = 0; i < hideableViews.size(); i++) {
                    hideableViews.get(i).setVisibility(View.GONE);
                }
            }
            if (device.getCloudDevice().isNVRDevice() && channelNum != -1) {
                if (isChannelShared()) {
                    deleteShareLayout.setVisibility(View.VISIBLE);
                } else {
                    deleteShareLayout.setVisibility(View.GONE);
                }
            }
        }

        // For an NVR channel the upgrade row follows the channel's ChnUpgrade ability, but the
        // next block overrides it for cloud ids: an NVR channel with id 2000000, no ChnUpgrade and
        // devPlatform 1 still ends VISIBLE.
        if (device.getCloudDevice().isNVRDevice() && channelNum != -1) {
            if (channelEntity.hasAbility("ChnUpgrade")) {
                upgradeItem.setVisibility(View.VISIBLE);
            } else {
                upgradeItem.setVisibility(View.GONE);
            }
        }

        if (device.getId() >= 1000000) {
            if (device.getCloudDevice().getDevPlatform() == 0) {
                upgradeItem.setVisibility(View.GONE);
            } else {
                upgradeItem.setVisibility(View.VISIBLE);
            }
        }

        // Loader table for type 3: isShared 0 with DHPenetrate uses SassLinkedChannelStrategy, 0
        // without it LocalLinkedChannelStrategy, 1 with it CloudLinkedChannelStrategy, and every
        // other combination CloudLinkedChannelProvider.
        if (device != null && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 3) {
            if (device.getCloudDevice().getIsShared() == 0 && device.getCloudDevice().hasAbility("DHPenetrate")) {
                channelLoader = new SassLinkedChannelStrategy();
            } else if (device.getCloudDevice().getIsShared() == 0 && !device.getCloudDevice().hasAbility("DHPenetrate")) {
                channelLoader = new LocalLinkedChannelStrategy();
            } else if (device.getCloudDevice().getIsShared() == 1 && device.getCloudDevice().hasAbility("DHPenetrate")) {
                channelLoader = new CloudLinkedChannelStrategy();
            } else {
                channelLoader = new CloudLinkedChannelProvider();
            }
        }

        // devPlatform 0 hides both the time-zone and motion rows; a PaaS-capable entity of any
        // type other than 5 hides only the motion row.
        if (deviceEntity != null && deviceEntity.getDevPlatform() == 0) {
            findViewById(ResourceIds.time_zone_item).setVisibility(View.GONE);
            motionView.setVisibility(View.GONE);
        } else if (deviceEntity != null && deviceEntity.isPaasSupport() && deviceEntity.getDeviceType() != 5) {
            motionView.setVisibility(View.GONE);
        }

        if (device != null && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() != 3) {
            linkedCountText.setVisibility(View.GONE);
            channelCountTextView.setVisibility(View.GONE);
            manageText.setVisibility(View.GONE);
            channelListView.setVisibility(View.GONE);
        } else {
            // Only type 3 devices reach this branch with a loader set; the loader decides whether
            // the add button is hidden and wires the swipe menu and its click handler onto the
            // list.
            channelLoader.hideAddChannel(manageText);
            channelLoader.setupRecyclerView(channelListView, channelAdapter, swipeMenuCreator, channelMenuClickListener);
        }

        // Online state is a string compared with "false" ignoring case; an offline device disables
        // name, lens, defence and the title action and puts the password area in its offline
        // state.
        if (deviceEntity != null && "false".equalsIgnoreCase(deviceEntity.getIsOnline())) {
            nameItem.showViewEnable(false);
            multiFlagItem.setEnabled(false);
            multiFlagItem.setAlpha(0.5f);
            defenceItem.setEnabled(false);
            defenceItem.setAlpha(0.5f);
            cancelText.setEnabled(false);
            cancelText.setAlpha(0.5f);
            setupPasswordView(false, false);
        }

        // Except for device type 11, a shared entity gets its name and defence rows disabled.
        if (device != null && device.getCloudDevice().getDeviceType() != 11) {
            if (deviceEntity != null && deviceEntity.getIsShared() == 1) {
                nameItem.showViewEnable(false);
                defenceItem.setEnabled(false);
                defenceItem.setAlpha(0.5f);
            }
        }

        // Runs after the offline and shared blocks, so shareEnable 0 re-enables the lens and
        // defence rows even on an offline or shared device.
        if (deviceEntity != null && deviceEntity.getShareEnable() == 0) {
            multiFlagItem.setEnabled(true);
            multiFlagItem.setAlpha(1.0f);
            defenceItem.setEnabled(true);
            defenceItem.setAlpha(1f);
        }

        if (deviceEntity != null && deviceEntity.hasAbility("MultiFlag")) {
            multiFlagItem.setVisibility(View.VISIBLE);
        } else {
            multiFlagItem.setVisibility(View.GONE);
        }

        // The name row is locked for any device not owned, and alpha is forced back to 1 after
        // showViewEnable.
        if (!isOwnDevice()) {
            nameItem.showViewEnable(false);
            nameItem.showRightArrow(false);
            nameItem.setAlpha(1f);
        }

        if (deviceEntity != null && deviceEntity.getIsShared() != 1) {
            labelItem.setVisibility(visibilityForView(View.VISIBLE, labelItem));
        } else {
            labelItem.setVisibility(View.GONE);
        }

        // With an NVR or VTH channel selected, SN, name and model come from the channel entity;
        // otherwise from the device entity, with empty text when the source is missing.
        if ((deviceEntity != null) && (deviceEntity.isNVRDevice() || deviceEntity.isVTHDevice()) && (channelNum != -1)) {
            snItem.showRightContent(channelEntity == null ? "" : channelEntity.getChannelSn());
            nameItem.showRightContent(channelEntity == null ? "" : channelEntity.getChannelName());
            modelItem.showRightContent(channelEntity == null ? "" : channelEntity.getChannelModel());
        } else {
            snItem.showRightContent(deviceEntity == null ? "" : deviceEntity.getSN());
            nameItem.showRightContent(deviceEntity == null ? "" : deviceEntity.getDeviceName());
            modelItem.showRightContent(deviceEntity == null ? "" : deviceEntity.getDeviceModel());
        }

        if (deviceVersion != null) {
            updateUpgradeRedPoint(deviceVersion.isCanBeUpgrade());
        }

        // For cloud ids the password row is hidden only when the device type is 6 or 24 and the
        // device is PaaS or LC; worked example: an id 2000000 LC device of type 6 is hidden, the
        // same device of type 3 is shown subject to ownership.
        if (device.getId() >= 1000000 && (!device.getCloudDevice().isPaasDevice() || (device.getCloudDevice().getDeviceType() != 6 && device.getCloudDevice().getDeviceType() != 24)) && (!device.getCloudDevice().isLcDevice() || (device.getCloudDevice().getDeviceType() != 6 && device.getCloudDevice().getDeviceType() != 24))) {
            passwordItem.setVisibility(visibilityForView(View.VISIBLE, passwordItem));
        } else {
            passwordItem.setVisibility(View.GONE);
        }
        // The deposit row needs the country-selection flag, the app check false, a cloud id, an
        // unshared cloud entity, a type outside the excluded list, deposit support and the stored
        // support flag (default true); with a channel selected, type 3 is also excluded.
        if (ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry() &&
                !ProviderManager.getAppProvider().isImouLC() &&
                device.getId() >= 1000000 &&
                device.getCloudDevice() != null &&
                device.getCloudDevice().getIsShared() != 1 &&
                device.getCloudDevice().getDeviceType() != 6 &&
                device.getCloudDevice().getDeviceType() != 24 &&
                device.getCloudDevice().getDeviceType() != 17 &&
                device.getCloudDevice().getDeviceType() != 12 &&
                device.getCloudDevice().getDeviceType() != 19 &&
                device.getCloudDevice().getDeviceType() != 5 &&
                device.getCloudDevice().getDeviceType() != 15 &&
                device.getCloudDevice().supportDeposit() &&
                (Boolean) SPUtils.get("select_country_support_deposit", "is_support_deposit", true) &&
                (channelNum == -1 || device.getCloudDevice().getDeviceType() != 3)
        ) {
            depositItem.setVisibility(visibilityForView(View.VISIBLE, depositItem));
        } else {
            depositItem.setVisibility(View.GONE);
        }

        // Reboot visibility is decided only on platform 101; elsewhere the row keeps its layout
        // visibility. It needs a cloud id and the Reboot ability, plus MultiFlag, type 12, at most
        // one channel, or no channel selected.
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
            if (device.getId() >= 1000000 && device.getCloudDevice().hasAbility("Reboot") && (device.getCloudDevice().hasAbility("MultiFlag") || device.getCloudDevice().getDeviceType() == 12 || device.getChannelCount() <= 1 || channelNum == -1)) {
                rebootLayout.setVisibility(visibilityForView(View.VISIBLE, rebootLayout));
            } else {
                rebootLayout.setVisibility(View.GONE);
            }
        }


        detailLayout.setVisibility(visibilityForView(View.VISIBLE, detailLayout));
        // Runs after the ownership-based choices, so an NVR channel always hides label, details,
        // password and deposit.
        if (device.getCloudDevice() != null && device.getCloudDevice().isNVRDevice() && (channelNum != -1)) {
            labelItem.setVisibility(View.GONE);
            detailLayout.setVisibility(View.GONE);
            passwordItem.setVisibility(View.GONE);
            depositItem.setVisibility(View.GONE);
        }

        // The permission result arrives through a callback and can change enable states after the
        // rest of this method has run.
        combineViewModel.queryFunctionPermission(device, this::onPermissionUpdate);

        // Cached share and upgrade values are shown first; refreshStatus then fetches fresh ones,
        // which replace them on screen and in storage.
        loadLocalState();

        refreshStatus();

        if (deviceEntity != null && deviceEntity.isNVRDevice() && (channelNum != -1)) {
            // For an NVR channel the red point follows the intent version, replacing what
            // loadLocalState set; a missing version counts as no upgrade.
            updateUpgradeRedPoint(deviceVersion != null && deviceVersion.isCanBeUpgrade());
        }

        // Runs near the end so the VTH channel rules override every earlier visibility choice.
        hideVthViews();

        // Called after every visibility change above, once per item container.
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.item_container_first));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.item_container_second));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.item_container_third));
    }

    private void updateUpgradeRedPoint(boolean hasNewVersion) {
        // A new version shows the red point only for owned or local devices and clears the right
        // text; worked example: a shared cloud device with id 2000000 gets no red point, empty
        // text and its loading indicator stopped.
        if (hasNewVersion) {
            boolean show = isOwnDevice() || isLocalDevice();
            upgradeItem.showRightRedPoint(show);
            upgradeItem.showRightContent(false, "");
            if (!show) {
                upgradeItem.showLoading(false);
            }
        } else {
            upgradeItem.showRightRedPoint(false);
            upgradeItem.showRightContent(getString(StringRes2.latest_version));
        }
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast: the activity always builds CloudDevicePresenterImpl, whatever T is
        // declared as.
        mPresenter = (T) new CloudDevicePresenterImpl<>(this);
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_cloud_device_edit);
    }

    @Override
    public BaseActivity getActivity() {
        return CloudDeviceEditActivityNew.this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 is the rename screen; for an NVR or VTH channel the name is read back from
        // the channel entity, otherwise from the "deviceName" extra, which also updates the entity
        // so the back result carries it.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            if ((deviceEntity != null) && (deviceEntity.isNVRDevice() || deviceEntity.isVTHDevice()) && (channelNum != -1)) {
                nameItem.showRightContent(channelEntity.getChannelName());
            } else {
                if (data != null && data.hasExtra("deviceName")) {
                    String name = data.getStringExtra("deviceName");
                    deviceEntity.setDeviceName(name);
                    nameItem.showRightContent(name);
                }
            }
        } else if (requestCode == 10001 && resultCode == RESULT_OK) {
            setupPasswordView(true, true);
        } else if (requestCode == 10002 && resultCode == RESULT_OK) {
            String password = data.getStringExtra("NEW_DEVICE_PASSWORD");
            if (passwordVisible && !TextUtils.isEmpty(password)) {
                passwordText.setText(password);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same result as the title back button: code 403 with the linked count, device name and,
        // for an NVR or VTH channel with a known entity, its channel name and number.
        Intent intent = new Intent();
        intent.putExtra("linkChannelNum", linkedChannelNum);
        if (deviceEntity != null) {
            intent.putExtra("deviceName", deviceEntity.getDeviceName());
            if ((deviceEntity != null) && (deviceEntity.isNVRDevice() || deviceEntity.isVTHDevice()) && (channelNum != -1) && channelEntity != null) {
                intent.putExtra("channelName", channelEntity.getChannelName());
                intent.putExtra("channelNum", channelNum);
            }
        }
        setResult(403, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == ResourceIds.alarm_password_item) {
            // Armed shows a toast, disarmed opens the password screen for request 10002, and
            // unknown asks the device for its defence state and then applies the same two
            // outcomes, or a toast if still unknown.
            if (AppConstant.Defence.defence.name().equals(defenceState)) {
                showToast(StringRes2.device_armed, Toast.LENGTH_SHORT);
            } else if (AppConstant.Defence.unDefence.name().equals(defenceState)) {
                Intent intent = new Intent();
                intent.putExtra("device", deviceEntity);
                intent.setClass(CloudDeviceEditActivityNew.this, CloudDeviceModifyPwdActivity.class);
                goToActivityForResult(intent, 10002);
            } else if (AppConstant.Defence.unKnown.name().equals(defenceState)) {
                upgradeHelper.queryDefenceState(device, null, new DefenceCallback() {
                    @Override
                    public void onDefenceResult(AppConstant.Defence defence) {
                        if (AppConstant.Defence.defence.equals(defence)) {
                            showToast(StringRes2.device_armed, Toast.LENGTH_SHORT);
                        } else if (AppConstant.Defence.unDefence.equals(defence)) {
                            Intent intent = new Intent();
                            intent.putExtra("device", deviceEntity);
                            intent.setClass(CloudDeviceEditActivityNew.this, CloudDeviceModifyPwdActivity.class);
                            goToActivityForResult(intent, 10002);
                        } else if (AppConstant.Defence.unKnown.equals(defence)) {
                            showToast(StringRes2.defence_state_unknown, Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        } else if (viewId == ResourceIds.name_item) {
            // Opens the rename screen for request 111 with the entity, the device record and the
            // channel number.
            Intent intent = new Intent();
            intent.putExtra("deviceEntity", deviceEntity);
            intent.putExtra("device", device);
            intent.putExtra("channelNum", channelNum);
            intent.setClass(CloudDeviceEditActivityNew.this, CloudDeviceNameActivity.class);
            goToActivityForResult(intent, 111);
        } else if (viewId == ResourceIds.lens_name_item) {
            if (UIUtils.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent();
            // Sends id 0 when the device record is missing.
            intent.putExtra("deviceId", device != null ? device.getId() : 0);
            intent.putExtra("device", deviceEntity);
            intent.setClass(this, LensNameActivity.class);
            goToActivity(intent);
        } else if (viewId == ResourceIds.label_item) {
            if (UIUtils.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("device", device);
            intent.setClass(this, DeviceLabelActivity.class);
            goToActivity(intent);
        } else if (viewId == ResourceIds.upgrade_item) {
            // The upgrade screen opens only when the device is disarmed; armed or unknown states
            // show a toast.
            new AreaHelper().queryDefenceState(device, null, new DefenceCallback() {
                @Override
                public void onDefenceResult(AppConstant.Defence defence) {
                    switch (defence) {
                        case defence:
                            showToast(StringRes2.device_armed, Toast.LENGTH_SHORT);
                            break;
                        case unDefence:
                            if (channelEntity != null && device.getCloudDevice().isNVRDevice() && channelNum != -1) {
                                // Either branch opens the upgrade screen even when the status
                                // query fails, passing whatever version came back; on success the
                                // red point is refreshed first.
                                upgradeViewModel.queryDeviceStatusByChannel(device.getCloudDevice(), channelNum, (success, deviceVersion) -> {
                                    if (success && deviceVersion != null) {
                                        updateUpgradeRedPoint(deviceVersion.isCanBeUpgrade());
                                    }
                                    Intent intent = new Intent(CloudDeviceEditActivityNew.this, CloudUpgradeActivityV2.class);
                                    intent.putExtra("devSN", device.getCloudDevice().getSN());
                                    intent.putExtra("deviceVersion", deviceVersion);
                                    intent.putExtra("channelSN", channelEntity.getChannelSn());
                                    intent.putExtra("channelNum", channelNum);
                                    startActivity(intent);
                                    return null;
                                });
                            } else {
                                upgradeViewModel.queryDeviceStatus(device.getCloudDevice(), (success, deviceVersion) -> {
                                    if (success && deviceVersion != null) {
                                        updateUpgradeRedPoint(deviceVersion.isCanBeUpgrade());
                                    }
                                    Intent intent = new Intent(CloudDeviceEditActivityNew.this, CloudUpgradeActivityV2.class);
                                    intent.putExtra("devSN", device.getCloudDevice().getSN());
                                    intent.putExtra("deviceVersion", deviceVersion);
                                    startActivity(intent);
                                    return null;
                                });

                            }
                            break;
                        case unKnown:
                            showToast(StringRes2.defence_state_unknown, Toast.LENGTH_SHORT);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else if (viewId == ResourceIds.guide_item) {
            String ability = deviceEntity.getAbility();
            GuideSceneEnum guideScene = GuideSceneEnum.SolarAndBattery;//Def to Solar And Bat
            boolean withBattery = AbilityUtils.containsAbility(ability, "BatteryInfo");
            boolean withAlarmPir = AbilityUtils.containsAbility(ability, "AlarmPIRV2");
            // Battery only picks SolarAndBattery, PIR only picks Pir, both pick All; with neither
            // the default stays SolarAndBattery, though initData hides the row in that case.
            if (withBattery && !withAlarmPir) {
                guideScene = GuideSceneEnum.SolarAndBattery;
            } else if (!withBattery && withAlarmPir) {
                guideScene = GuideSceneEnum.Pir;
            } else if (withBattery && withAlarmPir) {
                guideScene = GuideSceneEnum.All;
            }
            // SolarAndBattery and All go to the solar guide, Pir to the PIR guide, both returning
            // to home and marked as opened from settings.
            if (guideScene == GuideSceneEnum.SolarAndBattery || guideScene == GuideSceneEnum.All) {
                ARouter.getInstance().build("/deviceaddmodule/activity/SolarEnergyGuideActivity")
                        .withSerializable("GuideScene", guideScene)
                        .withSerializable("Dest", DeviceDestEnum.Home)
                        .withSerializable("DeviceEntity", deviceEntity)
                        .withBoolean("FromDeviceSetting", true)
                        .navigation();
            } else {
                ARouter.getInstance().build("/deviceaddmodule/activity/PirGuideActivity")
                        .withSerializable("GuideScene", guideScene)
                        .withSerializable("Dest", DeviceDestEnum.Home)
                        .withSerializable("DeviceEntity", deviceEntity)
                        .withBoolean("FromDeviceSetting", true)
                        .navigation();
            }
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // Only upgrade-success events whose "devSN" matches this device's cloud SN are handled.
        if (event instanceof DeviceManagerCommonEvent) {
            String eventLabel = event.getCode();
            // Cloud upgrade success event
            if ("cloud_upgrade_success_event".equals(eventLabel)) {
                Bundle bundle = ((DeviceManagerCommonEvent) event).getBundle();
                String sn = bundle.getString("devSN");
                if (!TextUtils.equals(sn, device.getCloudDevice().getSN())) {
                    return;
                }
                String channelSn = bundle.getString("channelSN");
                //设备升级成功的回调
                boolean deviceUpgradeSuccess = bundle.getBoolean("device_upgrade_success", false);
                LogUtil.d("blue", "CloudDeviceEditActivityNew upgradeSuccessToRefreshLocalData upgradeSuccess = " + deviceUpgradeSuccess);
                // The success flag defaults to false, so an event without it shows the new-version
                // state; a true flag shows the latest-version text.
                updateUpgradeRedPoint(!deviceUpgradeSuccess);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (device != null && device.getCloudDevice() != null) {
            device.getCloudDevice().getDeviceType();
        }
    }
}
