/*
 * Shows and edits the alarm subscription settings of either a whole device or one NVR channel,
 * where a channelNum of -1 means the whole device. initData reads the channel and device from the
 * intent and calls loadSubscribeData, which fetches the subscription bean through
 * DeviceFunctionCombineViewModel and the offline-alarm state through MessagePushViewModel.
 * onFullBeanLoaded copies the switch values into the shared AlarmSubscribeManager singleton and
 * hands the intent to the presenter, which answers through the DeviceGridView callbacks. Each user
 * toggle or dialog confirm writes to that singleton and then calls the presenter's saveInfo.
 * refreshItemVisibility rebuilds which rows show from the main switch's selected state.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.subscribe;

import app.face.AlarmSubscribeManager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import ability.DeviceGridView;
import ability.DeviceInfoPresenter2;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.AlarmSubscribePresenter2;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceFunctionCombineViewModel;
import com.mm.android.devicemodule.devicemanager_phone.widget.PushTimeHelper;
import com.mm.android.devicemodule.devicemanager_phone.widget.PushTimeSection;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dialog.CommonAlertDialogWithTitle;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.SubscribeFullBean;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mm.db.FaceDBCloudInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.DataBridgeUtil;
import com.mm.android.mobilecommon.viewmodel.MessagePushViewModel;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.fendarel.RouterProviders;
import com.ralrevel.bean.IDeviceEntity;
import com.galtedex.core.utils.AbilityUtils;

import app.device5.AlarmItem;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources.Layouts;
import resources.StringRes2;
import resources.ViewIds;

/**
 * Generic over the presenter type, but initPresenter always builds an AlarmSubscribePresenter2 and
 * casts it to T. Many methods cast mPresenter back to DeviceInfoPresenter2 to reach getDevice,
 * dispatchIntentData and saveInfo.
 */
public class SubscribeActivity<T extends DeviceInfoPresenter2> extends BaseMvpActivity<T> implements View.OnClickListener, DeviceGridView {
    private RelativeLayout rlRootLayout;
    private TextView mTvTitle;
    private TextView mTvMessageTitle;
    private ImageView mIvAlarmSwitch;
    private View mLlLoadingLayout;
    private View mLlLayoutContent;
    private View llBottomLayout;
    private TextView sendAlarmListTips;
    private TextView mTvAlarmSend;
    private CommonItemView civ_subscribe_offline_alarm;

    private CommonItemView civ_subscribe_detail;
    private CommonItemView civ_enable;
    private CommonItemView civ_disable;
    private CommonItemView civ_face_snapshot;
    private MessagePushViewModel messagePushViewModel;
    private DeviceFunctionCombineViewModel deviceFunctionViewModel;
    /**
     * Holds -1 for the device-level view, otherwise the channel being edited. initData sets it
     * from the "channelNum" extra.
     */
    private int channelNum = -1;
    private DeviceEntity deviceEntity;
    /**
     * True only when the device is an NVR and a channel was given. initData uses it only to give
     * the offline-alarm row its channel title.
     */
    private boolean isNvrChannel = false;
    /**
     * Registered in initData and passed to the H5 subscribe page, so that page's result comes back
     * to onMessagePageResult.
     */
    private ActivityResultLauncher<Intent> launcher;
    /**
     * Push time text, taken from the loaded bean or from the manager's token in refreshGrid.
     * PushTimeHelper parses it for the dialog and formats it for the push time row.
     */
    private String msgPushTime = "";

    private void onMessagePageResult(ActivityResult result) {
        // Reloads everything only when the launched page returns RESULT_OK and sets the refresh
        // extra to true. Any other result leaves the screen as it is.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData().getBooleanExtra("activity_result_message_page_refresh", false)) {
            loadSubscribeData();
        }
    }

    /**
     * Callback of getDeviceOfflineState. On success the switch shows the reported offline value.
     * On failure the row shows its error view, and tapping it retries through onErrorClick. It
     * returns null to satisfy the Kotlin Unit return type.
     */
    private Unit handleOfflineState(Boolean success, Boolean offline) {
        if (success) {
            civ_subscribe_offline_alarm.showSwitch(true, offline);
        } else {
            civ_subscribe_offline_alarm.showErrorView(true);
        }
        return null;
    }

    /**
     * Reached from onClick for an NVR device-level switch that is currently on, so confirming
     * turns it off. Confirm flips the view, writes the device alarm, mirrors it to the alarm
     * switch when the device lacks alarm separation, refreshes the rows and saves. Cancel changes
     * nothing, and nothing is saved because onClick returned before its own saveInfo.
     */
    private void showTurnOnDialog(View view) {
        CommonAlertDialogWithTitle.Builder builder = new CommonAlertDialogWithTitle.Builder(this);
        builder.setTile(StringRes2.tip_title);
        builder.setMessage(StringRes2.turn_off_device_alarm_tip);
        builder.setPositiveButton(StringRes2.confirm, (dialog, which) -> {
            view.setSelected(!view.isSelected());
            AlarmSubscribeManager.getInstance().setDeviceAlarm(view.isSelected());
            if (!((DeviceInfoPresenter2) mPresenter).getDevice().supportAlarmSeparation()) {
                AlarmSubscribeManager.getInstance().setAlarmSwitch(view.isSelected());
            }
            refreshItemVisibility();
            ((DeviceInfoPresenter2) mPresenter).saveInfo();
            dialog.dismiss();
        });
        builder.setNegativeButton(StringRes2.cancel, (dialog, which) -> {
            dialog.dismiss();
        }).show();
    }

    /**
     * Reached when a channel is switched on while the device alarm is off. Confirm sets both the
     * channel alarm and the device alarm to true. The alarm switch, when mirrored, follows the
     * view's new selected state.
     */
    private void showChannelTurnOnDialog(View view) {
        CommonAlertDialogWithTitle.Builder builder = new CommonAlertDialogWithTitle.Builder(this);
        builder.setTile(StringRes2.tip_title);
        builder.setMessage(StringRes2.turn_on_channel_alarm_tip);
        builder.setPositiveButton(StringRes2.confirm, (dialog, which) -> {
            view.setSelected(!view.isSelected());
            AlarmSubscribeManager.getInstance().setChannelAlarm(true);
            AlarmSubscribeManager.getInstance().setDeviceAlarm(true);
            if (!((DeviceInfoPresenter2) mPresenter).getDevice().supportAlarmSeparation()) {
                AlarmSubscribeManager.getInstance().setAlarmSwitch(view.isSelected());
            }
            refreshItemVisibility();
            ((DeviceInfoPresenter2) mPresenter).saveInfo();
            dialog.dismiss();
        });
        builder.setNegativeButton(StringRes2.cancel, (dialog, which) -> {
            dialog.dismiss();
        }).show();
    }

    /**
     * Confirm dialog for turning on a subscription that needs confirmation or uses the H5 page.
     * isChannel chooses whether the channel alarm or the device alarm is written. The dialog is
     * not cancelable and the negative button has no listener, so cancelling leaves the switch and
     * the manager as they were.
     */
    private void showConfirmDialog(View target, boolean isChannel) {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this)
                .setMessageTitle(getResources().getString(StringRes2.alarm_confirm_title))
                .setMessage(StringRes2.alarm_confirm_message)
                .setPositiveBtnTextColor(getResources().getColor(ColorRes2.positive_button_text))
                .setPositiveButton(StringRes2.confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        if (isChannel) {
                            target.setSelected(!target.isSelected());
                            AlarmSubscribeManager.getInstance().setChannelAlarm(target.isSelected());
                            if (!((DeviceInfoPresenter2) mPresenter).getDevice().supportAlarmSeparation()) {
                                AlarmSubscribeManager.getInstance().setAlarmSwitch(target.isSelected());
                            }
                            refreshItemVisibility();
                            ((DeviceInfoPresenter2) mPresenter).saveInfo();
                        } else {
                            target.setSelected(!target.isSelected());
                            AlarmSubscribeManager.getInstance().setDeviceAlarm(target.isSelected());
                            if (!((DeviceInfoPresenter2) mPresenter).getDevice().supportAlarmSeparation()) {
                                AlarmSubscribeManager.getInstance().setAlarmSwitch(target.isSelected());
                            }
                            refreshItemVisibility();
                            ((DeviceInfoPresenter2) mPresenter).saveInfo();
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton(StringRes2.cancel, null).setCancelable(false);
        builder.showTitle(true);
        builder.show();
    }

    /**
     * Confirm callback of the push time dialog. It stores the section as a string through setToken
     * and saves. msgPushTime itself is only updated later, when refreshGrid reads the token back.
     */
    private Unit saveMsgPushTime(PushTimeSection timeSection) {
        String pushTime = PushTimeHelper.toTimeString(timeSection);
        AlarmSubscribeManager.getInstance().setToken(pushTime);
        ((DeviceInfoPresenter2) mPresenter).saveInfo();

        return null;
    }

    /**
     * Observer of the loading LiveData. True shows a non-cancelable progress dialog and false
     * hides it.
     */
    private void updateLoadingState(Boolean b) {
        if (b) {
            showProgressDialog(StringRes2.loading, false);
            return;
        }

        hideProgressDialogFragment();
    }

    /**
     * No-op cancel callback for the push time dialog, returning null for Kotlin's Unit.
     */
    private static Unit doNothing() {
        return null;
    }

    /**
     * Decides whether the push time row shows. It does nothing when deviceEntity is null.
     */
    private void updateAlarmEntry() {
        if (deviceEntity != null) {
            if ((deviceEntity.isNVRDevice() || deviceEntity.isVTHDevice()) && channelNum != -1) {
                // Channels of NVR/VTH devices have no push time entry
                civ_face_snapshot.setVisibility(View.GONE);
            } else {
                boolean alarmOn;

                // civ_enable is visible only while the main switch is selected (see
                // refreshItemVisibility). So its own switch state decides when present, and
                // otherwise the main switch decides.
                if (civ_enable.getVisibility() == View.VISIBLE) {
                    alarmOn = civ_enable.getSwitchOpen();
                } else {
                    alarmOn = mIvAlarmSwitch.isSelected();
                }

                if (alarmOn) {
                    civ_face_snapshot.setVisibility(View.VISIBLE);
                    civ_face_snapshot.showRightContent(PushTimeHelper.formatPushTimeStr(msgPushTime));
                } else {
                    civ_face_snapshot.setVisibility(View.GONE);
                }
            }
        }
    }

    private void observeViewModel() {
        // Each observer is bound to this activity's lifecycle, so updates stop after it is
        // destroyed.
        messagePushViewModel.getShowLoading().observe(this, this::updateLoadingState);
        messagePushViewModel.getToastTipStr().observe(this, this::showToast);
        messagePushViewModel.getToastTip().observe(this, this::showToast);
    }

    /**
     * The detail, enable and disable rows and the content block all follow the main switch.
     * updateAlarmEntry runs last because it may read civ_enable's visibility, which the line
     * before it has just set.
     */
    private void refreshItemVisibility() {
        civ_subscribe_detail.setVisibility(mIvAlarmSwitch.isSelected() ? View.VISIBLE : View.GONE);
        civ_enable.setVisibility(mIvAlarmSwitch.isSelected() ? View.VISIBLE : View.GONE);
        civ_disable.setVisibility(mIvAlarmSwitch.isSelected() ? View.VISIBLE : View.GONE);
        mLlLayoutContent.setVisibility(mIvAlarmSwitch.isSelected() ? View.VISIBLE : View.GONE);
        updateAlarmEntry();
    }

    private void loadSubscribeData() {
        // The detail row spins until onFullBeanLoaded replaces the spinner with an arrow or an
        // error view. The offline state loads in parallel.
        civ_subscribe_detail.showLoading(true);
        deviceFunctionViewModel.loadSubscribeInfo(channelNum, deviceEntity, (fullBean, faceDBCloudInfo) -> onFullBeanLoaded(fullBean, faceDBCloudInfo));
        loadOfflineState();
    }

    private void loadOfflineState() {
        if (deviceEntity != null) {
            civ_subscribe_offline_alarm.showLoading(true);
            // The channel is passed as text, so the device level is sent as "-1".
            messagePushViewModel.getDeviceOfflineState(deviceEntity, String.valueOf(channelNum), (success, offline) -> handleOfflineState(success, offline));
        }
    }

    /**
     * Returns true as soon as any channel's ability needs subscribe confirmation or supports H5
     * subscribe, and false for a null or empty list. For example, with three channels where only
     * the third supports H5, the loop returns true on the third.
     */
    private boolean hasAbility(List<ChannelEntity> channelEntityList) {
        if (channelEntityList == null || channelEntityList.isEmpty()) {
            return false;
        }

        for (ChannelEntity channelEntity : channelEntityList) {
            String ability = channelEntity.getAbility();
            if (AbilityUtils.needsSubscribeConfirm(ability) || AbilityUtils.supportH5AlarmSubscribe(ability)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Callback of loadSubscribeInfo. A null bean only turns the detail row into an error view.
     * faceDBInfos is stored in the intent in either case.
     */
    private Unit onFullBeanLoaded(SubscribeFullBean fullBean, FaceDBCloudInfo faceDBInfos) {
        if (fullBean != null) {
            civ_subscribe_detail.showLoading(false);
            civ_subscribe_detail.showRightArrow(true);
            // The bean must be in the intent before dispatchIntentData so the presenter can read
            // it, and only then does initData run.
            getIntent().putExtra("fullBean", fullBean);
            ((DeviceInfoPresenter2) mPresenter).dispatchIntentData(getIntent());
            ((DeviceInfoPresenter2) mPresenter).initData();

            // An NVR channel reads the channel switches and everything else reads the device
            // switches. A value counts as on only when it equals "on" ignoring case, so null or
            // any other text gives false.
            if (mPresenter != null && ((DeviceInfoPresenter2) mPresenter).getDevice() != null && ((DeviceInfoPresenter2) mPresenter).getDevice().isNVRDevice() && channelNum != -1) {
                AlarmSubscribeManager.getInstance().setChannelAlarm("on".equalsIgnoreCase(fullBean.getChannelMessageSwitch()));
                AlarmSubscribeManager.getInstance().setPushSwitch("on".equalsIgnoreCase(fullBean.getChannelMsgPushSwitch()));
            } else {
                AlarmSubscribeManager.getInstance().setDeviceAlarm("on".equalsIgnoreCase(fullBean.getDeviceMessageSwitch()));
                AlarmSubscribeManager.getInstance().setAlarmSwitch("on".equalsIgnoreCase(fullBean.getDeviceMsgPushSwitch()));
            }
            // The push time always comes from the device-level field, even for a channel.
            msgPushTime = fullBean.getDeviceMsgPushTime();
            AlarmSubscribeManager.getInstance().setToken(msgPushTime);
            refreshItemVisibility();
        } else {
            civ_subscribe_detail.showErrorView(true);
        }

        if (faceDBInfos != null) {
            // Kept in this activity's intent because the native detail page in onClick is started
            // with this same intent object.
            getIntent().putExtra("faceDBInfos", faceDBInfos);
        }

        return null;
    }

    @Override
    protected void initData() {
        // The launcher is registered here, before any click can use it.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onMessagePageResult);
        messagePushViewModel = new ViewModelProvider(this).get(MessagePushViewModel.class);
        observeViewModel();
        // A missing extra gives -1, which is the device-level view.
        channelNum = getIntent().getIntExtra("channelNum", -1);
        deviceEntity = (DeviceEntity) getIntent().getSerializableExtra("deviceEntity");
        isNvrChannel = deviceEntity != null && deviceEntity.isNVRDevice() && channelNum != -1;
        deviceFunctionViewModel = new ViewModelProvider(this).get(DeviceFunctionCombineViewModel.class);
        if (isNvrChannel) {
            civ_subscribe_offline_alarm.showTitle(getString(StringRes2.devicesub_channel_offline_alarm_msg));
        }
        loadSubscribeData();
    }

    @Override
    protected void initLayout() {
        setContentView(Layouts.message_subscribe_faceview_activity);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new AlarmSubscribePresenter2<>(this, this);
    }

    @Override
    protected void initView() {
        rlRootLayout = findViewById(ViewIds.sub_face_root_layout);

        mTvTitle = findViewById(ViewIds.title);
        mTvTitle.setText(StringRes2.alarm_subscribe_title);
        ImageView ivBack = findViewById(ViewIds.back);
        ivBack.setOnClickListener(this);
        ivBack.setBackgroundResource(DrawableRes2.selector_back_btn);
        mTvMessageTitle = findViewById(ViewIds.tv_message_title);
        mIvAlarmSwitch = findViewById(ViewIds.iv_alarm_subscribe);
        // Until setGridFlags runs, the main switch is hidden and off, the loading block shows and
        // the content block is hidden.
        mIvAlarmSwitch.setVisibility(View.GONE);
        mIvAlarmSwitch.setSelected(false);
        mIvAlarmSwitch.setOnClickListener(this);
        mLlLoadingLayout = findViewById(ViewIds.ll_loading_layout);
        mLlLoadingLayout.setVisibility(View.VISIBLE);
        mLlLayoutContent = findViewById(ViewIds.ll_layout_content);
        mLlLayoutContent.setVisibility(View.GONE);
        llBottomLayout = findViewById(ViewIds.ll_bottom_layout);
        sendAlarmListTips = findViewById(ViewIds.tv_send_alarm_list_tips);
        mTvAlarmSend = findViewById(ViewIds.ll_faces);
        mTvAlarmSend.setOnClickListener(this);
        findViewById(ViewIds.tv_help).setOnClickListener(this);
        civ_subscribe_offline_alarm = findViewById(ViewIds.civ_subscribe_offline_alarm);
        civ_subscribe_offline_alarm.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onSwitchClick(boolean b) {
                if (deviceEntity == null) return;

                civ_subscribe_offline_alarm.showLoading(true);
                // Requests the opposite of the switch state b that was passed in. The callback's
                // two values go to applySwitchResult in the order they arrive.
                messagePushViewModel.setDeviceOfflineState(deviceEntity, String.valueOf(channelNum), !b, (offline, success) -> applySwitchResult(b, offline, success));
            }

            // The first callback value decides the outcome. When it is true, the switch takes the
            // second value and the rows are refreshed. Otherwise the switch returns to its state
            // before the click.
            private Unit applySwitchResult(boolean previousOffline, Boolean offline, Boolean success) {
                if (offline) {
                    civ_subscribe_offline_alarm.showSwitch(true, success);
                    refreshItemVisibility();
                } else {
                    civ_subscribe_offline_alarm.showSwitch(true, previousOffline);
                }

                return null;
            }

            @Override
            public void onErrorClick() {
                loadOfflineState();
            }
        });
        civ_subscribe_detail = findViewById(ViewIds.civ_subscribe_detail);
        civ_subscribe_detail.setOnClickListener(this);
        civ_enable = findViewById(ViewIds.civ_enable);
        civ_enable.setOnClickListener(this);
        civ_disable = findViewById(ViewIds.civ_disable);
        civ_disable.setOnClickListener(this);
        civ_face_snapshot = findViewById(ViewIds.civ_face_snapshot);
        civ_face_snapshot.setOnClickListener(this);
    }

    @Override
    public void showGridTitle(String title) {
        mTvMessageTitle.setText(title);
    }

    @Override
    public void setGridFlags(boolean alarmSwitch, boolean pushSwitch) {
        mLlLoadingLayout.setVisibility(View.GONE);
        mIvAlarmSwitch.setVisibility(View.VISIBLE);
        mIvAlarmSwitch.setSelected(alarmSwitch);
        // This local shadows the field for the rest of the method.
        int channelNum = getIntent().getIntExtra("channelNum", -1);

        if (!pushSwitch) {
            if (((DeviceInfoPresenter2) mPresenter).getDevice().isNVRDevice() && channelNum != -1) {
                AlarmSubscribeManager.getInstance().setChannelAlarm(alarmSwitch);
            } else {
                AlarmSubscribeManager.getInstance().setDeviceAlarm(alarmSwitch);
            }
        }

        refreshItemVisibility();
    }

    @Override
    public void setGridEnabled(boolean enabled) {
        // Keeps the enable and disable rows mutually exclusive.
        if (enabled) {
            civ_enable.showSelect(true);
            civ_disable.showSelect(false);
        } else {
            civ_enable.showSelect(false);
            civ_disable.showSelect(true);
        }
    }

    @Override
    public void showGridItems(List<AlarmItem> list, boolean isMsgEnable) {

    }

    @Override
    public void clearGrid() {

    }

    @Override
    public void refreshGrid() {
        // Takes the push time that was last stored in the manager, for example by saveMsgPushTime,
        // so the push time row shows it.
        msgPushTime = AlarmSubscribeManager.getInstance().getToken();
        refreshItemVisibility();
    }

    @Override
    public void showGridMessage(String tips) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // For either of these two request codes with RESULT_OK, the presenter reloads its info.
        // The super call runs in every case.
        if ((requestCode == 0x63 || requestCode == 0x58) && resultCode == RESULT_OK) {
            mPresenter.onInfoLoaded();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.back) {
            finish();
        } else if (v.getId() == ViewIds.next || v.getId() == ViewIds.tv_help) {
            mPresenter.refreshInfo();
        } else if (v.getId() == ViewIds.iv_alarm_subscribe) {
            // Main switch on an NVR at device level. If the switch is on, the turn-off dialog
            // shows. If it is off and any channel needs confirmation, the confirm dialog shows.
            // Every branch that opens a dialog returns before saveInfo, because the dialog saves
            // on confirm.
            if (((DeviceInfoPresenter2) mPresenter).getDevice().isNVRDevice() && channelNum == -1 && v.isSelected()) {
                showTurnOnDialog(v);
                return;
            } else if (((DeviceInfoPresenter2) mPresenter).getDevice().isNVRDevice() && channelNum == -1 && !v.isSelected() && hasAbility(deviceEntity.getChannelEntityList())) {
                showConfirmDialog(v, false);
                return;
            } else if (((DeviceInfoPresenter2) mPresenter).getDevice().isNVRDevice() && channelNum != -1) {
                // NVR channel. Turning it on while the device alarm is off asks to enable both.
                // Turning it on when a channel needs confirmation asks first. All other cases
                // toggle at once.
                if (!v.isSelected() && !AlarmSubscribeManager.getInstance().isDeviceAlarmOn()) {
                    showChannelTurnOnDialog(v);
                    return;
                } else if (!v.isSelected() && hasAbility(deviceEntity.getChannelEntityList())) {
                    showConfirmDialog(v, true);
                    return;
                } else {
                    v.setSelected(!v.isSelected());
                    AlarmSubscribeManager.getInstance().setChannelAlarm(v.isSelected());
                    if (!((DeviceInfoPresenter2) mPresenter).getDevice().supportAlarmSeparation()) {
                        AlarmSubscribeManager.getInstance().setAlarmSwitch(v.isSelected());
                    }
                    refreshItemVisibility();
                }
            } else {
                // Device level, or a non-NVR device. Only turning on can need confirmation,
                // decided by the device's own ability rather than the channels'.
                if (!v.isSelected()) {
                    String ability = deviceEntity.getAbility();
                    if (AbilityUtils.needsSubscribeConfirm(ability) || AbilityUtils.supportH5AlarmSubscribe(ability)) {
                        showConfirmDialog(v, false);
                        return;
                    }
                }
                v.setSelected(!v.isSelected());
                AlarmSubscribeManager.getInstance().setDeviceAlarm(v.isSelected());
                if (!((DeviceInfoPresenter2) mPresenter).getDevice().supportAlarmSeparation()) {
                    AlarmSubscribeManager.getInstance().setAlarmSwitch(v.isSelected());
                }
                refreshItemVisibility();
            }
            // Reached only by the paths that toggled without a dialog.
            mPresenter.saveInfo();
        } else if (v.getId() == ViewIds.ll_faces) {
            mPresenter.saveInfo();
        } else if (v.getId() == ViewIds.civ_enable) {
            // An NVR channel keeps its push choice in the push switch, and everything else keeps
            // it in the alarm switch. The row selection mirrors that choice before saving.
            if (((DeviceInfoPresenter2) mPresenter).getDevice().isNVRDevice() && channelNum != -1) {
                AlarmSubscribeManager.getInstance().setPushSwitch(true);
            } else {
                AlarmSubscribeManager.getInstance().setAlarmSwitch(true);
            }
            civ_disable.showSelect(false);
            civ_enable.showSelect(true);
            mPresenter.saveInfo();
        } else if (v.getId() == ViewIds.civ_disable) {
            if (((DeviceInfoPresenter2) mPresenter).getDevice().isNVRDevice() && channelNum != -1) {
                AlarmSubscribeManager.getInstance().setPushSwitch(false);
            } else {
                AlarmSubscribeManager.getInstance().setAlarmSwitch(false);
            }
            civ_disable.showSelect(true);
            civ_enable.showSelect(false);
            mPresenter.saveInfo();
        } else if (v.getId() == ViewIds.civ_subscribe_detail) {
            // Devices with H5 subscribe open the web page and stop silently when no device matches
            // the serial number. All others open the native first-level page using this activity's
            // own intent, so its extras carry over, plus the manager's full bean.
            if (AbilityUtils.supportH5AlarmSubscribe(deviceEntity.getAbility())) {
                IDeviceEntity deviceEntity = DataBridgeUtil.Companion.getGetInstance().findSMBDeviceByDeviceId(this.deviceEntity.getSN());
                if (deviceEntity == null) {
                    return;
                }

                RouterProviders.factory.getH5Provider().launchH5SubscribeAlarmPage(this, channelNum + "", deviceEntity, launcher);
            } else {
                SubscribeFullBean fullBean = AlarmSubscribeManager.getInstance().getFullSubscribe();
                Intent intent = getIntent();
                intent.setClass(this, Subscribe1LevelActivity.class);
                intent.putExtra("fullBean", fullBean);
                goToActivity(intent);
            }
        } else if (v.getId() == ViewIds.civ_face_snapshot) {
            // The dialog starts from the current msgPushTime. Confirm calls saveMsgPushTime and
            // cancel does nothing.
            PushTimeSection parsePushTime = PushTimeHelper.parsePushTime(msgPushTime);

            PushTimeHelper.showPushTimeDialog(this, getString(StringRes2.push_time_title),
                    parsePushTime,
                    () -> doNothing(),
                    this::saveMsgPushTime);
        }
    }

    /**
     * EventBus delivers this on the main thread. Only the "device_close_current_page" code,
     * matched ignoring case, closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceMessageEvent(DeviceManagerCommonEvent event) {
        if (event.getCode().equalsIgnoreCase("device_close_current_page")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears down the activity.
        mPresenter.unInit();
        super.onDestroy();
    }
}
