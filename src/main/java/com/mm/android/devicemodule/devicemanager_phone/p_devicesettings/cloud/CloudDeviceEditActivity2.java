/*
 * Shows and edits the settings of one cloud device: serial number, name, model, firmware, time
 * zone, device password, lens names, labels and, for devices whose cloud type is 3, the list of
 * linked channels. The launching intent supplies the two device objects, the defence state, the
 * firmware and the channel count. initView binds views and click handlers, and initData then fills
 * them and switches controls on or off from the ownership, online and sharing flags. Missing
 * firmware is requested from the presenter and arrives in showUpgradeVersion, while linked
 * channels load on an IO thread in each onResume through the chosen LinkedChannelProvider.
 * Revealing the password goes through a confirm dialog, a slider check and an account flow whose
 * RESULT_OK returns in onActivityResult, and leaving by back returns result code 403 with the
 * linked-channel count and the current name.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.app.Activity;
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

import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import ability.DeviceManagePresenter;
import ability.UpgradeView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.CloudDevicePresenterImpl;
import com.mm.android.devicemodule.devicemanager_phone.adapter.DeviceManagerLinedChannelAdapter;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceManagerListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceNvrIpEditActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.lens.LensNameActivity;
import com.mm.android.devicemodule.devicemanager_phone.utils.AreaHelper;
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
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.ext.CopyExtKt;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.slider_verify.SliderVerifyDialog;
import com.mm.android.mobilecommon.slider_verify.SliderVerifyViewModel;
import com.mm.android.mobilecommon.slider_verify.ToastInfo;
import com.mm.android.mobilecommon.utils.AccountFunctionSpec;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.AreaCodeManager;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.recyclerview.OnItemMenuClickListener;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenu;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuBridge;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuCreator;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuItem;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import callback.DefenceCallback;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * T only types mPresenter. initPresenter builds a CloudDevicePresenterImpl and casts it unchecked
 * to T, so T must be a type that object satisfies.
 */
public class CloudDeviceEditActivity2<T extends DeviceManagePresenter> extends BaseMvpActivity<T> implements UpgradeView {

    /**
     * Sent as the "type" extra when the time zone page is opened.
     */
    public static final int TYPE_DETAIL_DEFENCE_TIME = 1;

    /**
     * Request code for the rename page. Its RESULT_OK reply carries the new name in "deviceName".
     */
    private static final int CHANGE_DEVICE_NAME = 111;
    /**
     * Request code for the password change page opened from the defence row. A RESULT_OK reply may
     * carry NEW_DEVICE_PASSWORD.
     */
    private static final int REQUEST_CODE_MODIFY_PASSWORD = 10002;
    /**
     * Request code handed through startSliderVerify to the account flow. Its RESULT_OK reply
     * reveals the device password.
     */
    private static final int REQUEST_CODE_GET_EMAIL_CODE = 10001;
    /**
     * Intent extra keys read in initData. EDITOR_DEVICE is also reused as the key when the entity
     * is sent to the channel management page.
     */
    private static final String EDITOR_DEVICE = "device";
    private static final String EDITOR_DEVICE_EXTRA = "device_arc";
    private static final String EDITOR_DEFENCE = "defence";
    private static final String EDITOR_FIRMWARE = "firmware";
    private static final String EDITOR_CHANNEL_NUM = "channelNum";

    private TextView cancelView;

    private RelativeLayout defenceLayout;
    private RelativeLayout nameLayout;
    private RelativeLayout shareLayout;
    private View lensLayout;
    private View labelView;
    private ImageView backView;
    private ImageView copyButton;
    private TextView titleView;
    private TextView snText;
    private View closeView;
    private TextView deviceNameText;
    private TextView firmwareText;
    private TextView modelText;
    private TextView snLabelView;
    private TextView nameLabelView;
    private View vtoMotionView;
    private TextView passwordText;
    private LinearLayout passwordRow;
    private ImageView passwordIcon;
    /**
     * True while the device password is shown as text. Only updateDefenceView sets it, and
     * onActivityResult checks it before showing a changed password.
     */
    private boolean passwordVisible = false;

    private View loadingView;

    /**
     * Firmware version from the intent. When it is empty, the version passed to showUpgradeVersion
     * replaces it.
     */
    private String firmware;
    /**
     * Holds the name of an AppConstant.Defence constant and is compared by name in the defence
     * click handler. Null or any other text makes that click do nothing.
     */
    private String defence;
    /**
     * Is -1 when the intent has no channel count. It is forwarded to resetDevice and to the rename
     * page.
     */
    private int channelNum;

    /**
     * deviceEntity drives the displayed fields and most flags, while device supplies the cloud
     * type, sharing state and credentials. Either may be null.
     */
    private DeviceEntity deviceEntity;
    private Device device;
    /**
     * Count of enabled channels from the last non-empty load, returned to the caller as
     * "linkChannelNum". It stays 0 until such a load.
     */
    private int linkedChannelNum;

    private AreaHelper defenceHelper;

    /**
     * Set for every device of cloud type 3 and left null for all others, which is why onResume
     * loads channels only for that type.
     */
    private LinkedChannelProvider channelLoader;

    private TextView manageChannelsView;

    private TextView channelTitleView;

    private SwipeRecyclerView channelList;

    /**
     * Disabled channels from the last non-empty load, passed to the management page. It is null
     * until then, which makes the manage click do nothing.
     */
    private ArrayList<LinkedChanelBeans> unlinkedChannels;

    private TextView channelCountText;

    private DeviceManagerLinedChannelAdapter channelAdapter;

    /**
     * Owner means a cloud device record whose isShared is 0. A null device, a null cloud record or
     * any other isShared value counts as not owned.
     */
    private boolean isOwnedDevice() {
        return device != null && device.getCloudDevice() != null && device.getCloudDevice().getIsShared() == 0;
    }

    private void openLensName(View view) {
        // The fast-double-click guard drops a quick second tap so the page is not opened twice.
        // deviceId falls back to 0 when device is null.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("deviceId", device == null ? 0 : device.getId());
        intent.putExtra("device", deviceEntity);
        intent.setClass(this, LensNameActivity.class);
        goToActivity(intent);
    }

    /**
     * Open the device label management page.
     */
    private void openDeviceLabel(View view) {
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent();
        // The label page gets the Device object, not the entity.
        intent.putExtra("device", device);
        intent.setClass(this, DeviceLabelActivity.class);
        goToActivity(intent);
    }

    /**
     * Bound to the password row in the owned-and-hidden state. setCancelable(false) means only the
     * two buttons close it: confirm starts the slider check, and cancel only dismisses.
     */
    private void showChangePasswordDialog(View view) {
        new CommonAlertDialog.Builder(this)
                .setMessageTitle(StringRes2.passwordDialogTitle)
                .setMessage(StringRes2.passwordDialogMessage)
                .showTitle(true)
                .setCancelable(false)
                .setPositiveButton(StringRes2.confirmText, (dialog, which) -> onChangePasswordConfirmed(dialog, which))
                .setNegativeButton(StringRes2.dialogCancelText, (dialog, which) -> dismissOnCancel(dialog, which))
                .show();
    }

    /**
     * Both tip handlers only toast that the password is unavailable. updateDefenceView binds them
     * in the not-owned state.
     */
    private void onPasswordTipClick(View view) {
        showToast(StringRes2.passwordUnavailable);
    }

    private void onPasswordHintClick(View view) {
        showToast(StringRes2.passwordUnavailable);
    }

    private void copyPassword(View view) {
        // Reads the shown text at click time after trimming. Empty text copies nothing and shows
        // no toast.
        final String password = passwordText.getText().toString().trim();
        if (StringUtils.notNullNorEmpty(password)) {
            CopyExtKt.copyStr(this, password);
            showToast(StringRes2.copySuccess);
        }
    }

    private void onChangePasswordConfirmed(CommonAlertDialog dialog, int which) {
        // Usage GetDevicePassword and function flag 10 go into the account spec. The request code
        // makes the later RESULT_OK reveal the password in onActivityResult.
        startSliderVerify(UniAccountUniversalInfo.Usage.GetDevicePassword,
                10, REQUEST_CODE_GET_EMAIL_CODE);
        dialog.dismiss();
    }

    private static void dismissOnCancel(CommonAlertDialog dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Bound to the password icon in the owned-and-hidden state, while showChangePasswordDialog is
     * bound to the row. Both show the same dialog, and both confirm into the same slider check.
     */
    private void showChangePasswordDialogUnshared(View view) {
        new CommonAlertDialog.Builder(this)
                .setMessageTitle(StringRes2.passwordDialogTitle)
                .setMessage(StringRes2.passwordDialogMessage)
                .showTitle(true)
                .setCancelable(false)
                .setPositiveButton(StringRes2.confirmText, (dialog, which) -> onUnsharedPasswordConfirmed(dialog, which))
                .setNegativeButton(StringRes2.dialogCancelText, (dialog, which) -> dismissOnCancelUnshared(dialog, which))
                .show();
    }

    private void onUnsharedPasswordConfirmed(CommonAlertDialog dialog, int which) {
        startSliderVerify(UniAccountUniversalInfo.Usage.GetDevicePassword,
                10, REQUEST_CODE_GET_EMAIL_CODE);
        dialog.dismiss();
    }

    private static void dismissOnCancelUnshared(CommonAlertDialog dialog, int which) {
        dialog.dismiss();
    }

    @Override
    protected void initData() {
        defenceHelper = new AreaHelper();
        deviceEntity = (DeviceEntity) getIntent().getSerializableExtra(EDITOR_DEVICE);
        device = (Device) getIntent().getSerializableExtra(EDITOR_DEVICE_EXTRA);
        defence = getIntent().getStringExtra(EDITOR_DEFENCE);
        firmware = getIntent().getStringExtra(EDITOR_FIRMWARE);
        channelNum = getIntent().getIntExtra(EDITOR_CHANNEL_NUM, -1);

        // Pick the linked-channel loader by sharing state and penetration ability
        if (device != null && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 3) {
            // All four branches require cloud type 3. Any isShared value other than 0 or 1 lands
            // in the last branch; for example, isShared 1 without DHPenetrate also picks
            // CloudLinkedChannelProvider.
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
        // Platform 0 hides both the time zone and VTO motion rows. Otherwise, a PaaS-supported
        // device whose type is not 5 hides only the VTO motion row.
        if (deviceEntity != null && deviceEntity.getDevPlatform() == 0) {
            findViewById(ResourceIds.timeZoneLayout).setVisibility(View.GONE);
            vtoMotionView.setVisibility(View.GONE);
        } else if (deviceEntity != null && deviceEntity.isPaasSupport() && deviceEntity.getDeviceType() != 5) {
            vtoMotionView.setVisibility(View.GONE);
        }

        // Only device type 3 keeps the channel section. A device without cloud info has no
        // channelLoader, so the channel setup is skipped for it.
        if (device != null && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() != 3) {
            channelTitleView.setVisibility(View.GONE);
            channelCountText.setVisibility(View.GONE);
            manageChannelsView.setVisibility(View.GONE);
            channelList.setVisibility(View.GONE);
        } else if (channelLoader != null) {

            // Both calls pass layout choices to the chosen loader: first the manage-channels view,
            // then the list with its adapter, swipe menu creator and menu click listener.
            channelLoader.hideAddChannel(manageChannelsView);

            channelLoader.setupRecyclerView(channelList, channelAdapter, menuCreator, itemMenuClickListener);
        }

        // isOnline is a string compared case-insensitively with "false". Being offline dims the
        // rows to half alpha, disables the title cancel button and puts the password area into the
        // not-owned state.
        if (deviceEntity != null && "false".equalsIgnoreCase(deviceEntity.getIsOnline())) {
            nameLayout.setEnabled(false);
            nameLayout.setAlpha(0.5f);
            lensLayout.setEnabled(false);
            lensLayout.setAlpha(0.5f);
            defenceLayout.setEnabled(false);
            defenceLayout.setAlpha(0.5f);
            cancelView.setEnabled(false);
            cancelView.setAlpha(0.5f);
            updateDefenceView(false, false);
        }

        // A shared entity is locked here unless its cloud type is 11, but the next block
        // re-enables the rows when shareEnable is 0. For example, an offline device with
        // shareEnable 0 ends with its name, lens and defence rows enabled at alpha 1 while the
        // cancel button stays disabled, unless the ownership check below turns them off again.
        if (device != null && device.getCloudDevice().getDeviceType() != 11 &&
                deviceEntity != null && deviceEntity.getIsShared() == 1) {
            nameLayout.setEnabled(false);
            lensLayout.setEnabled(false);
            defenceLayout.setEnabled(false);
            defenceLayout.setAlpha(0.5f);
            shareLayout.setVisibility(View.GONE);
        }

        if (deviceEntity != null && deviceEntity.getShareEnable() == 0) {
            nameLayout.setEnabled(true);
            nameLayout.setAlpha(1.0f);
            lensLayout.setEnabled(true);
            lensLayout.setAlpha(1.0f);
            defenceLayout.setEnabled(true);
            defenceLayout.setAlpha(1.0f);
        }
        // Lens names are offered only when the entity reports the MultiFlag ability. A null entity
        // hides the row.
        if (deviceEntity != null && deviceEntity.hasAbility("MultiFlag")) {
            lensLayout.setVisibility(View.VISIBLE);
        } else {
            lensLayout.setVisibility(View.GONE);
        }

        // The label row shows for any isShared value other than 1. A null entity hides it.
        if (deviceEntity != null && deviceEntity.getIsShared() != 1) {
            labelView.setVisibility(View.VISIBLE);
        } else {
            labelView.setVisibility(View.GONE);
        }
        // Fields of a null entity show as empty text. The SN copy button reads snText, so the text
        // set here is what it copies.
        snText.setText(deviceEntity == null ? "" : deviceEntity.getSN());
        deviceNameText.setText(deviceEntity == null ? "" : deviceEntity.getDeviceName());
        firmwareText.setText(firmware);
        modelText.setText(deviceEntity == null ? "" : deviceEntity.getDeviceModel());

        // Missing firmware shows the loading view and asks the presenter, passing the device and
        // channelNum. Only showUpgradeVersion hides that view again, while present firmware hides
        // it at once.
        if (StringUtils.isNullOrEmpty(firmware)) {
            loadingView.setVisibility(View.VISIBLE);
            mPresenter.resetDevice(device, channelNum);
        } else {
            loadingView.setVisibility(View.GONE);
            firmwareText.setText(firmware);
        }

        // Runs last so it wins over every earlier enable. Non-owners cannot rename or edit lenses,
        // and they do not see the share or defence rows.
        if (!isOwnedDevice()) {
            nameLayout.setEnabled(false);
            lensLayout.setEnabled(false);
            shareLayout.setVisibility(View.GONE);
            defenceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activityCloudDeviceEdit);
    }

    @Override
    protected void initPresenter() {
        // The presenter is built with this activity, which implements UpgradeView.
        mPresenter = (T) new CloudDevicePresenterImpl<>(this);
    }

    @Override
    protected void initView() {
        this.backView = findViewById(ResourceIds.titleLeftImage);
        backView.setBackgroundResource(DrawableRes2.backIcon);
        backView.setVisibility(View.VISIBLE);
        // Gives the same result as onBackPressed: code 403 with the enabled-channel count and the
        // device name, which may have been renamed.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("linkChannelNum", linkedChannelNum);
                if (deviceEntity != null) {
                    data.putExtra("deviceName", deviceEntity.getDeviceName());
                }
                setResult(403, data);
                finish();
            }
        });
        this.titleView = findViewById(ResourceIds.titleCenterText);
        this.titleView.setText(StringRes2.deviceEditTitle);
        channelCountText = findViewById(ResourceIds.channelCountText);
        this.cancelView = findViewById(ResourceIds.titleRightText);
        cancelView.setText(getResources().getString(StringRes2.cancelText));
        // Hidden here. initData may disable it. Like the close view, it finishes without setting a
        // result, unlike back.
        cancelView.setVisibility(View.GONE);
        this.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.copyButton = findViewById(ResourceIds.copySnButton);
        this.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads snText at click time and copies nothing when it is empty.
                final String sn = snText.getText().toString().trim();
                if (StringUtils.notNullNorEmpty(sn)) {
                    CopyExtKt.copyStr(CloudDeviceEditActivity2.this, sn);
                    showToast(StringRes2.copySuccess);
                }
            }
        });
        this.snText = findViewById(ResourceIds.snText);
        this.deviceNameText = findViewById(ResourceIds.deviceNameText);
        this.firmwareText = findViewById(ResourceIds.firmwareText);
        this.modelText = findViewById(ResourceIds.modelText);
        this.snLabelView = findViewById(ResourceIds.snLabelText);
        this.nameLabelView = findViewById(ResourceIds.nameLabelText);
        // Strips every colon from the label strings, so a label text "SN:" would show as "SN".
        snLabelView.setText(getResources().getString(StringRes2.snLabel).replaceAll(":", ""));
        nameLabelView.setText(getResources().getString(StringRes2.nameLabel).replaceAll(":", ""));
        findViewById(ResourceIds.timeZoneLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("deviceEntity", deviceEntity);
                intent.putExtra("type", TYPE_DETAIL_DEFENCE_TIME);
                intent.setClass(CloudDeviceEditActivity2.this, CloudDeviceTimeZoneActivity.class);
                goToActivity(intent);
            }
        });
        this.shareLayout = findViewById(ResourceIds.shareLayout);

        passwordRow = findViewById(ResourceIds.passwordRow);
        passwordText = findViewById(ResourceIds.passwordText);
        passwordIcon = findViewById(ResourceIds.passwordIcon);
        // Must come after the three password views are bound, because it uses them. The page
        // starts in the owned-but-hidden state, and initData switches to the not-owned state for
        // offline devices.
        updateDefenceView(false, true);

        this.defenceLayout = findViewById(ResourceIds.defenceLayout);
        this.defenceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is gated on the defence state. If armed, it toasts that the device
                // must be disarmed first. If disarmed, it opens the password change page for
                // REQUEST_CODE_MODIFY_PASSWORD. If unknown, it asks AreaHelper for the live state
                // and applies the same choice, toasting if that result is still unknown.
                if (AppConstant.Defence.defence.name().equals(defence)) {
                    showToast(StringRes2.disarmFirstTip, Toast.LENGTH_SHORT);
                } else if (AppConstant.Defence.unDefence.name().equals(defence)) {
                    Intent modifyIntent = new Intent();
                    modifyIntent.putExtra("device", deviceEntity);
                    modifyIntent.setClass(CloudDeviceEditActivity2.this, CloudDeviceModifyPwdActivity.class);
                    goToActivityForResult(modifyIntent, REQUEST_CODE_MODIFY_PASSWORD);
                } else if (AppConstant.Defence.unKnown.name().equals(defence)) {
                    defenceHelper.queryDefenceState(device, null, new DefenceCallback() {
                        @Override
                        public void onDefenceResult(AppConstant.Defence defence) {
                            if (AppConstant.Defence.defence.equals(defence)) {
                                showToast(StringRes2.disarmFirstTip, Toast.LENGTH_SHORT);
                            } else if (AppConstant.Defence.unDefence.equals(defence)) {
                                Intent defenceIntent = new Intent();
                                defenceIntent.putExtra("device", deviceEntity);
                                defenceIntent.setClass(CloudDeviceEditActivity2.this, CloudDeviceModifyPwdActivity.class);
                                goToActivityForResult(defenceIntent, REQUEST_CODE_MODIFY_PASSWORD);
                            } else if (AppConstant.Defence.unKnown.equals(defence)) {
                                showToast(StringRes2.defenceUnknownTip, Toast.LENGTH_SHORT);
                            }
                        }
                    });
                }
            }
        });
        this.nameLayout = findViewById(ResourceIds.nameLayout);
        this.nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the rename page for CHANGE_DEVICE_NAME with both device objects and
                // channelNum. onActivityResult writes the returned name back.
                Intent intent = new Intent();
                intent.putExtra("deviceEntity", deviceEntity);
                intent.putExtra("device", device);
                intent.putExtra("channelNum", channelNum);
                intent.setClass(CloudDeviceEditActivity2.this, CloudDeviceNameActivity.class);
                goToActivityForResult(intent, CHANGE_DEVICE_NAME);
            }
        });
        lensLayout = findViewById(ResourceIds.lensLayout);
        lensLayout.setOnClickListener(this::openLensName);
        labelView = findViewById(ResourceIds.labelLayout);
        labelView.setOnClickListener(this::openDeviceLabel);

        closeView = findViewById(ResourceIds.closeView);
        this.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        vtoMotionView = findViewById(ResourceIds.vtoMotionLayout);
        this.vtoMotionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the SN to the VTO motion page, or an empty string when there is no
                // entity.
                Intent i = new Intent();
                String sn = deviceEntity == null ? "" : deviceEntity.getSN();
                i.putExtra("sn", sn);
                i.setClass(CloudDeviceEditActivity2.this, VTOMotionActivity.class);
                goToActivity(i);
            }
        });
        channelTitleView = findViewById(ResourceIds.channelTitleText);
        channelList = findViewById(ResourceIds.channelList);
        // The adapter is created here and handed to the loader together with the list in initData.
        channelAdapter = new DeviceManagerLinedChannelAdapter(channelList, ResourceIds2.itemLinkedChannel);
        channelList.setLayoutManager(new LinearLayoutManager(this));
        manageChannelsView = findViewById(ResourceIds.manageChannelsText);
        manageChannelsView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Acts only after a non-empty load has filled unlinkedChannels. Linked
                        // channels are added only when the adapter holds some. The page starts
                        // without a request code, so changes made there show up through the reload
                        // in onResume.
                        if (unlinkedChannels != null) {
                            Intent manageIntent = new Intent(CloudDeviceEditActivity2.this, DeviceManagerListActivity.class);
                            manageIntent.putExtra(EDITOR_DEVICE, deviceEntity);
                            // The cast to ArrayList lets the list travel as a Serializable extra.
                            ArrayList<LinkedChanelBeans> linked = (ArrayList<LinkedChanelBeans>) channelAdapter.getData();
                            if (linked != null && linked.size() > 0) {
                                manageIntent.putExtra("data", linked);
                            }
                            manageIntent.putExtra("unLinked", unlinkedChannels);
                            CloudDeviceEditActivity2.this.startActivity(manageIntent);
                        }
                    }
                });
        loadingView = findViewById(ResourceIds.loadingView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs RESULT_OK. Any other code or result changes nothing.
        if (requestCode == CHANGE_DEVICE_NAME && resultCode == Activity.RESULT_OK) {
            // The new name is written into the entity as well, so back returns it as "deviceName".
            String name = data.getStringExtra("deviceName");
            deviceEntity.setDeviceName(name);
            deviceNameText.setText(name);
        } else if (requestCode == REQUEST_CODE_GET_EMAIL_CODE && resultCode == Activity.RESULT_OK) {
            // The account flow succeeded, so the password is fetched from the presenter and shown
            // with a copy icon.
            updateDefenceView(true, true);
        } else if (requestCode == REQUEST_CODE_MODIFY_PASSWORD && resultCode == Activity.RESULT_OK) {
            final String newPassword = data.getStringExtra("NEW_DEVICE_PASSWORD");
            // A new password replaces the text only while the password is revealed. A hidden one
            // stays hidden and is fetched again from the presenter when revealed.
            if (passwordVisible && !TextUtils.isEmpty(newPassword)) {
                passwordText.setText(newPassword);
            }
        }

    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("linkChannelNum", linkedChannelNum);
        if (deviceEntity != null) {
            data.putExtra("deviceName", deviceEntity.getDeviceName());
        }
        setResult(403, data);
        finish();
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so coming back from the channel pages refreshes the list. Only
        // cloud type 3 has a loader.
        super.onResume();
        if (device != null && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 3) {
            loadLinkedChannels();
        }
    }

    private void loadLinkedChannels() {
        // Observable.just(1) only starts the map on the IO scheduler, where the loader's blocking
        // call runs. A BusinessException gives null, which showLinkedChannels treats like an empty
        // list. The progress dialog is hidden both in the finally block and in the main-thread
        // subscriber.
        showProgressDialog(StringRes2.loadingText, false);
        Observable.just(1).map(new Func1<Integer, List<LinkedChanelBeans>>() {
            @Override
            public List<LinkedChanelBeans> call(Integer i) {
                try {
                    return channelLoader.buildLinkedChannels(device);
                } catch (BusinessException e) {
                    e.printStackTrace();
                } finally {
                    hindProgressDialog();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<LinkedChanelBeans>>() {
            @Override
            public void call(List<LinkedChanelBeans> sEntityList) {
                hindProgressDialog();
                showLinkedChannels(sEntityList);
            }
        });
    }

    @Override
    public void showUpgradeDialog() {

    }

    @Override
    public void hideUpgrade() {

    }

    @Override
    public void showUpgradeVersion(boolean isok, String msg, String reason, DeviceVersion bean) {
        // Ignored once the activity is finishing. Any reply hides the loading view, but the
        // firmware text changes only when the call succeeded and carries a software version.
        if (!isFinishing()) {
            loadingView.setVisibility(View.GONE);
            if (isok && bean != null && bean.getSWVersion() != null) {
                firmware = bean.getSWVersion();
                firmwareText.setText(firmware);
            }
        }
    }

    /**
     * Splits the channels into enabled (linked) and disabled (unlinked) ones and shows the linked ones.
     *
     * @param links
     */
    private void showLinkedChannels(List<LinkedChanelBeans> links) {
        if (links != null && links.size() > 0) {
            List<LinkedChanelBeans> linked = new ArrayList<>();
            // The list is cleared and reused, so the manage page gets only this load's disabled
            // channels.
            if (unlinkedChannels == null) {
                unlinkedChannels = new ArrayList<>();
            } else {
                unlinkedChannels.clear();
            }
            for (LinkedChanelBeans entity : links) {
                // Enable marks a linked channel. For example, 5 channels with 3 enabled give "(3 /
                // 5)", a linkedChannelNum of 3, two entries in unlinkedChannels and an
                // access_channel_num event carrying 3.
                if (entity.DeviceInfo.Enable) {
                    linked.add(entity);
                } else {
                    unlinkedChannels.add(entity);
                }
            }
            String channels = "(" + linked.size() + " / " + links.size() + ")";
            linkedChannelNum = linked.size();
            manageChannelsView.setEnabled(true);
            channelCountText.setText(channels);
            channelAdapter.setData(linked);
            Bundle bundle = new Bundle();
            bundle.putInt("accessChannelNum", linked.size());
            new DeviceManagerCommonEvent("access_channel_num", bundle).notifyEvent();
        } else {
            // A null or empty result only disables the manage entry. The adapter, the count text
            // and unlinkedChannels from any earlier load are left as they were.
            findViewById(ResourceIds.manageChannelsText).setEnabled(false);
        }
    }

    private void updateDefenceView(boolean isVisible, boolean isOwned) {
        // There are three states. Not owned shows a hidden row whose taps only toast. Owned and
        // visible shows the presenter's device key with a copy icon. Owned and hidden binds the
        // row and the icon to the confirm dialog. passwordVisible records isVisible even when not
        // owned, and the row keeps its old listener while visible, though it is gone then.
        this.passwordVisible = isVisible;
        if (!isOwned) {
            passwordText.setVisibility(View.GONE);
            passwordRow.setVisibility(View.VISIBLE);
            passwordIcon.setImageDrawable(AppCompatResources.getDrawable(this, DrawableRes2.passwordHiddenIcon));
            passwordIcon.setOnClickListener(this::onPasswordTipClick);
            passwordRow.setOnClickListener(this::onPasswordHintClick);
        } else if (isVisible) {
            passwordText.setVisibility(View.VISIBLE);
            passwordText.setText(mPresenter.getDeviceKey(deviceEntity));
            passwordRow.setVisibility(View.GONE);
            passwordIcon.setImageDrawable(AppCompatResources.getDrawable(this, DrawableRes2.copyIcon));
            passwordIcon.setOnClickListener(this::copyPassword);
        } else {
            passwordText.setVisibility(View.GONE);
            passwordRow.setVisibility(View.VISIBLE);
            passwordIcon.setImageDrawable(AppCompatResources.getDrawable(this, DrawableRes2.passwordHiddenIcon));
            passwordIcon.setOnClickListener(this::showChangePasswordDialogUnshared);
            passwordRow.setOnClickListener(this::showChangePasswordDialog);
        }
    }

    private void startSliderVerify(UniAccountUniversalInfo.Usage usage, int functionFlag, int requestCode) {
        int userType;
        UniUserInfo userInfo = ProviderManager.getAccountProvider().getUserInfo();
        UniAccountUniversalInfo accountUniversalInfo;
        // A login phone takes priority, with its area code and the current country. Otherwise the
        // email path is used. userType 0 or 1073741824 is combined with functionFlag into the spec
        // used once the check succeeds.
        if (!TextUtils.isEmpty(userInfo.getLoginPhone())) {
            accountUniversalInfo = UniAccountUniversalInfo.createChangePhoneInfo(userInfo.getLoginPhone(), usage);
            accountUniversalInfo.setAreaCode(userInfo.getLoginAreaCode());
            accountUniversalInfo.setSelectPhone(true);
            accountUniversalInfo.setCountry(AreaCodeManager.INSTANCE.getCountry());
            userType = 0;
        } else {
            accountUniversalInfo = UniAccountUniversalInfo.createChangeEmailInfo(userInfo.getLoginEmail(), usage);
            userType = 1073741824;
        }
        final int functionSpec = AccountFunctionSpec.makeAccountFunctionSpec(userType, functionFlag);

        // ViewModelProvider(this) returns the same view model for this activity on each call.
        // Observers from an earlier attempt are removed first; otherwise they would stay attached
        // and react alongside the new ones.
        SliderVerifyViewModel viewModel = new ViewModelProvider(this).get(SliderVerifyViewModel.class);
        viewModel.getLoading().removeObservers(this);
        viewModel.getVerifyResult().removeObservers(this);
        viewModel.getToastData().removeObservers(this);
        viewModel.getLoading().observe(this, this::showLoading3);
        // The observer captures this attempt's account info, spec and request code.
        viewModel.getVerifyResult().observe(this, result ->
                onVerifyResult(accountUniversalInfo, functionSpec, requestCode, result));
        viewModel.getToastData().observe(this, this::showVerifyError);
        viewModel.setAccountInfo(accountUniversalInfo);

        SliderVerifyDialog dialog = new SliderVerifyDialog();
        dialog.show(getSupportFragmentManager(), SliderVerifyDialog.class.getSimpleName());
    }

    private void showLoading3(Boolean isLoading) {
        // Drives the progress dialog from the view model's loading flag.
        if (isLoading) {
            showProgressDialog(ResourceIds2.progressLoading);
        } else {
            hideProgressDialog();
        }
    }

    private static void onVerifyResult(UniAccountUniversalInfo accountInfo, int functionSpec,
                                       int requestCode, SliderVerifyViewModel.VerifyResult verifyResult) {
        // Static, so it holds no activity reference. Only a successful check starts the account
        // flow, and requestCode is the code onActivityResult matches.
        if (verifyResult.getSuccess()) {
            ProviderManager.getAccountProvider().launchChangeAccount(accountInfo, functionSpec, requestCode);
        }
    }

    private void showVerifyError(ToastInfo toastInfo) {
        // Uses the server's message when one is present. Otherwise the error code is mapped to a
        // tip using the current activity from the app provider.
        if (SliderVerifyViewModel.hasDMSSErrorMessage(toastInfo)) {
            showToastInfo(toastInfo.getErrorMessage());
        } else {
            String errorTip = UniBusinessErrorTip.getErrorTip(toastInfo.getErrorCode(),
                    ProviderManager.getAppProvider().getCurrentActivity());
            showToastInfo(errorTip, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Being a field initializer, it exists before initData passes it to the loader. Edit is added
     * before delete, which gives menu positions 0 for edit and 1 for delete, matching
     * itemMenuClickListener. Both items are 70 dp wide and fill the row height.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = UIUtils.dip2px(CloudDeviceEditActivity2.this, 70f);
            SwipeMenuItem swipeMenuItem = new SwipeMenuItem(CloudDeviceEditActivity2.this)
                    .setBackground(ColorRes2.deleteMenuColor)
                    .setImage(DrawableRes2.deleteMenuIcon)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            SwipeMenuItem swipeMenuItemSet = new SwipeMenuItem(CloudDeviceEditActivity2.this)
                    .setBackground(ColorRes2.editMenuColor)
                    .setImage(DrawableRes2.editMenuIcon)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(swipeMenuItemSet);
            rightMenu.addMenuItem(swipeMenuItem);
        }

    };

    private OnItemMenuClickListener itemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int position) {
            // The menu closes before acting. Only direction -1 is handled, and position indexes
            // the adapter's list of linked channels.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            final int menuPosition = menuBridge.getPosition();
            if (direction == -1) {
                final LinkedChanelBeans linked = channelAdapter.getData().get(position);
                if (menuPosition == 0) {
                    // Enabled PoE channels can be neither edited nor deleted. The edit page gets
                    // the channel and the entity.
                    if (linked.DeviceInfo.Enable && linked.DeviceInfo.PoE) {
                        showToast(getResources().getString(StringRes2.poeEditForbidden));
                    } else {
                        Intent nvrEditIntent = new Intent(CloudDeviceEditActivity2.this, DeviceNvrIpEditActivity.class);
                        nvrEditIntent.putExtra("data", linked);
                        nvrEditIntent.putExtra("deviceEntity", deviceEntity);
                        CloudDeviceEditActivity2.this.startActivity(nvrEditIntent);
                    }
                } else if (menuPosition == 1) {
                    if (linked.DeviceInfo.Enable && linked.DeviceInfo.PoE) {
                        showToast(getResources().getString(StringRes2.poeDeleteForbidden));
                    } else {
                        final AlertDialog dialog = new AlertDialog.Builder(CloudDeviceEditActivity2.this)
                                .setWidthAndHeight(-2, -2)
                                .setContentView(ResourceIds2.dialogAlert)
                                .setCancelable(false).create();
                        dialog.setText(ResourceIds.alertTitle, getResources().getString(StringRes2.deleteChannelTitle));
                        dialog.setText(ResourceIds.alertMessage, getResources().getString(StringRes2.deleteChannelMessage));
                        dialog.getView(ResourceIds.alertMessage).setVisibility(View.VISIBLE);
                        dialog.setOnClickListener(ResourceIds.alertCancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setOnClickListener(ResourceIds.alertConfirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                showProgressDialog(StringRes2.loadingText, false);
                                // Deletes by UniqueChannel on the IO scheduler, using the device's
                                // stored user name, password and SN and a timeout value of 30000.
                                // An exception counts as failure. Success reloads the whole list,
                                // which also refreshes the count and the unlinked channels.
                                Observable.just(linked.UniqueChannel).map(new Func1<Integer, Boolean>() {
                                    @Override
                                    public Boolean call(Integer channelId) {
                                        boolean success = false;
                                        try {
                                            success = ProviderManager.getSassProvider().deleteNvrChannels(device.getUserName(),
                                                    device.getPassWord(), device.getCloudDevice().getSN(), channelId, 30 * 1000);
                                        } catch (BusinessException e) {
                                            e.printStackTrace();
                                        } finally {
                                            hindProgressDialog();
                                        }
                                        return success;
                                    }
                                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean success) {
                                        if (success) {
                                            loadLinkedChannels();
                                        } else {
                                            Toast.makeText(CloudDeviceEditActivity2.this, StringRes2.deleteFailed, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });
                        dialog.show();
                    }
                }
            }
        }
    };

}
