/*
 * Shows the home screen for a VTH device: it reads the device from the launch intent, embeds a
 * DeviceVtoAreaFragment, shows the current defence (arming) mode and lets the user change that
 * mode or start a talk. initView pulls the device out of the intent. initPresenter then builds the
 * VthHomePresenter from that device and, after the add-device flow, asks it for fresh defence
 * status; initData attaches the fragment. Presenter results come back through the VthDefenceView
 * callbacks: showDefenceStatus and showAlarmResult feed refreshDefenceStatus, while
 * setDefenceEnabled and setTalkMode switch layouts and talk icons. Bus events update the title's
 * upgrade red point or close the page.
 */
package com.mm.android.chb.playmodule.preview.vth.activity;

import android.annotation.SuppressLint;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.talberel.autonet.dhcorecommon.bean.GetResolutionResp;
import com.gyf.immersionbar.ImmersionBar;
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.preview.vth.VthDefenceView;
import com.mm.android.chb.playmodule.preview.vth.VthHomePresenter;
import com.mm.android.chb.playmodule.preview.p_vth.fragment.DeviceVtoAreaFragment;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.device.VTHDefenceStatusInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.FinishCurrentPageEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.CountryHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StatusBarUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.ralrevel.common.SyncPlayMode;
import com.ralrevel.play.bean.ChannelSelectGroup;

import java.util.ArrayList;
import java.util.List;

import app.ids.ColorRes2;
import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.ViewIds;
import ids.StringRes2;

import app.event3.ActionEvent;

/**
 * Registered under this route path so other modules can open the screen through ARouter; callers
 * pass the Device under AppConstant.DEVICE and may pass the "device_add_over_key" flag.
 */
@Route(path = "/playModule/activity/VthHomeActivity")
public class VTHHomeActivity<T extends IBasePresenter> extends BaseMvpActivity<T> implements VthDefenceView, View.OnClickListener {
    private LinearLayout contentLayout;
    private CommonTitle titleBar;
    private RelativeLayout defenceLayout;
    private ImageView talkImage;
    private ImageView muteImage;
    private ImageView defenceIcon;
    private TextView defenceText;
    private RelativeLayout disarmLayout;
    private RelativeLayout armedLayout;
    /**
     * Area fragment added in initData; startTalk stops its talk before this screen starts its own.
     */
    private DeviceVtoAreaFragment fragment;
    /**
     * Cloud entity taken from the intent's Device in initView. It stays null when the intent has
     * no device, and most actions check for that before using it. showAlarmResult updates its
     * vthAllDefence value after a successful change.
     */
    private DeviceEntity cloudDevice;
    /**
     * True when the intent's "device_add_over_key" extra is true. In that case the defence status
     * is fetched from the presenter instead of being read from the cached entity.
     */
    private boolean fromAddDevice;
    /**
     * Created on first use in showDefencePopup and reused for every later show, so its click
     * listeners are attached only once.
     */
    private PopupWindow defencePopup = null;
    private Device device;

    /**
     * Needs initLayout (for titleBar) and initView (for device and cloudDevice) to have run first.
     * The fragment receives the cloud entity under AppConstant.BUNDLE_KEY. The upgrade dialog
     * helper is handed the title's red-point view, the same view onMessageEvent toggles after an
     * upgrade event.
     */
    @Override
    protected void initData() {
        presenter.initialize();
        fragment = new DeviceVtoAreaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstant.BUNDLE_KEY, cloudDevice);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(IdRes2.vtoAreaContainer, fragment).commit();

        ProviderManager.getDMSSDeviceCompatibleProvider().handleUpgradeDeviceDialog(this,
                device, titleBar.getTitleRightRedPointView());
    }

    /**
     * Returns false; the status bar is set up in onCreate with ImmersionBar instead.
     */
    @Override
    protected boolean initImmerse() {
        return false ;
    }

    @SuppressLint("MissingInflatedId")
    @Override
    protected void initLayout() {
        // The activity is made translucent, so the content would draw under the status bar.
        // Padding the content layout's top by the status bar height keeps it below the bar.
        setContentView(ViewIds.vthHomeLayout);
        StatusBarUtils.setActivityTranslucent(this);
        contentLayout = findViewById(IdRes2.contentLayout);
        contentLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        defenceLayout = findViewById(IdRes2.defenceLayout);
        defenceLayout.setOnClickListener(this);
        talkImage = findViewById(IdRes2.talkImage);
        talkImage.setOnClickListener(this);
        muteImage = findViewById(IdRes2.muteImage);
        muteImage.setOnClickListener(this);
        titleBar = findViewById(IdRes2.titleBar);
        defenceIcon = findViewById(IdRes2.defenceIcon);
        defenceText = findViewById(IdRes2.defenceText);
        disarmLayout = findViewById(IdRes2.disarmLayout);
        armedLayout = findViewById(IdRes2.armedLayout);
        // armedLayout gets no click listener; the talk and mute images inside the two states are
        // what start a talk.
        disarmLayout.setOnClickListener(this);
    }

    /**
     * Created in initPresenter and used by every action on this screen; onStop also calls into it.
     */
    private VthHomePresenter presenter;

    /**
     * Reads cloudDevice and fromAddDevice, so it depends on initView having filled them.
     * judgeShowPreview is called even when cloudDevice is null. The status request runs only after
     * the add-device flow with a known device; otherwise initView has already drawn the cached
     * status.
     */
    @Override
    protected void initPresenter() {
        presenter = new VthHomePresenter<>(this);
        presenter.judgeShowPreview(cloudDevice);
        if (fromAddDevice && cloudDevice != null) {
            presenter.getVthDeferenceStatus(cloudDevice);
        }
    }

    /**
     * Both extras are optional. Without a DEVICE extra, device and cloudDevice stay null and no
     * status is drawn. For a device opened normally, the status comes from the cached entity:
     * vthAllDefence 0 counts as armed, so a cached "Outdoor" with value 0 shows the outdoor icon.
     */
    @Override
    protected void initView() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(AppConstant.DEVICE)) {
            device = (Device) getIntent().getExtras().getSerializable(AppConstant.DEVICE);
            cloudDevice = device.getCloudDevice();
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("device_add_over_key")) {
            fromAddDevice = getIntent().getExtras().getBoolean("device_add_over_key");
        }
        initTitle();
        if (cloudDevice != null && !fromAddDevice) {
            refreshDefenceStatus(false, cloudDevice.getVthAllDefence() == 0, cloudDevice.getDefenceStatus());
        }
    }

    /**
     * Opens the device function page with the current cloud entity converted back to a Device.
     */
    private void openDeviceFunction() {
        ARouter.getInstance()
                .build("/DeviceModule/activity/ DeviceFunctionCombineActivity")
                .withSerializable(AppConstant.DEVICE, cloudDevice.toDevice())
                .navigation();
    }

    /**
     * Each option sends the chosen mode to the presenter, which reports back through
     * showAlarmResult. The option handlers read the cloudDevice field when tapped, not when the
     * popup is built. While the popup is open the window is dimmed to alpha 0.2 with
     * FLAG_DIM_BEHIND. The dismiss listener, re-set on every show, restores alpha 1 and clears the
     * flag, whichever way the popup closes.
     */
    private void showDefencePopup() {
        if (defencePopup == null) {
            View view = LayoutInflater.from(this).inflate(ViewIds.defencePopupLayout, null);
            defencePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            view.findViewById(IdRes2.defenceSleepingItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.changeAlarmStatus(true, "Sleeping", true, cloudDevice);
                }
            });
            view.findViewById(IdRes2.defenceAtHomeItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.changeAlarmStatus(true, "AtHome", true, cloudDevice);
                }
            });
            view.findViewById(IdRes2.defenceOutdoorItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.changeAlarmStatus(true, "Outdoor", true, cloudDevice);
                }
            });
            view.findViewById(IdRes2.defenceCustomItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.changeAlarmStatus(true, "Custom", true, cloudDevice);
                }
            });
            view.findViewById(IdRes2.defenceDisarmItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disarm is the one option sent with both flags false, unlike the four arming
                    // modes.
                    presenter.changeAlarmStatus(false, "DisArm", false, cloudDevice);
                }
            });
            view.findViewById(IdRes2.defencePopupClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    defencePopup.dismiss();
                }
            });
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.2f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        getWindow().setAttributes(attributes);
        defencePopup.showAsDropDown(getWindow().getDecorView());
        defencePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(attributes);
            }
        });
    }

    /**
     * Title clicks are handled by id: 0 closes the page, 2 opens the device function page, and any
     * other id is ignored.
     */
    private void initTitle() {
        titleBar.initView(DrawableRes2.titleBackIcon, DrawableRes2.titleRightIcon, StringRes2.vthHomeTitle);
        titleBar.setIconRight(DrawableRes2.deviceSettingsIcon);
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                if (id == 0) {
                    finish();
                } else if (id == 2) {
                    openDeviceFunction();
                }
            }
        });
        titleBar.setTextColorCenter(ColorRes2.titleTextColor);
    }

    /**
     * Marks the bundle so the play page shows its settings entry and not the "none" state, then
     * hands the bundle to the play provider.
     */
    private void startPreview(Bundle bundle, int playType) {
        bundle.putBoolean("play_show_settings", true);
        bundle.putBoolean("play_show_none", false);
        ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, playType, this);
    }

    /**
     * Repeated taps are dropped by the fast double-click guard. The device is registered with the
     * login module as a P2P device before talking. The fragment's talk is stopped before the
     * presenter's starts, so the two do not run at the same time. The id passed is the device id
     * plus 1000000, e.g. id 5 becomes 1000005.
     */
    private void startTalk() {
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        LoginSAASModule.instance().addP2PDevice(new ArrayList<DeviceEntity>() {{
            add(cloudDevice);
        }});
        if (cloudDevice != null && fragment.getMPresenter() != null) {
            fragment.getMPresenter().stopTalk();
            presenter.startTalk(cloudDevice.getId() + 1000000, cloudDevice.getSN());
        }
    }

    public VthHomePresenter getPresenter() {
        return presenter;
    }

    /**
     * This screen does not drive fish-eye, control visibility, window index or sync mode, so these
     * view callbacks do nothing here.
     */
    @Override
    public void setFishEyeEnabled(boolean enable) {

    }

    public void onPreviewRefreshed() {

    }

    @Override
    public void setControlsVisible(boolean visible, boolean portrait) {

    }

    @Override
    public void setWindowIndex(int winIndex) {

    }

    @Override
    public void applySyncMode(SyncPlayMode mode) {

    }

    /**
     * Only the first status entry is shown; a null or empty list leaves the display unchanged. No
     * update event is posted, because the status came from the device rather than from a change
     * made here.
     */
    @Override
    public void showDefenceStatus(List<? extends VTHDefenceStatusInfo> statusInfos) {
        if (statusInfos != null && statusInfos.size() > 0) {
            VTHDefenceStatusInfo info = statusInfos.get(0);
            refreshDefenceStatus(false, info.isAlarmEnable(), info.getCurrentDeferenceStatus());
        }
    }

    /**
     * postEvent true broadcasts "device_vth_update_defence_status" so other pages can refresh. A
     * false alarmEnable wins over any status string, so (false, "Outdoor") still shows disarmed.
     * Matching ignores case. A null status cannot throw, because each literal is the receiver of
     * equalsIgnoreCase. An unmatched status while armed leaves the icon and text as they were.
     */
    public void refreshDefenceStatus(boolean postEvent, final boolean alarmEnable, final String currentStatus) {
        if (postEvent) {
            new DeviceManagerCommonEvent("device_vth_update_defence_status", getBundle()).notifyEvent();
        }
        if (!alarmEnable || "DisArm".equalsIgnoreCase(currentStatus)) {
            defenceIcon.setImageResource(DrawableRes2.defenceDisarmIcon);
            defenceText.setText(getString(StringRes2.defenceDisarmText));
        } else if ("Outdoor".equalsIgnoreCase(currentStatus)) {
            defenceIcon.setImageResource(DrawableRes2.defenceOutdoorIcon);
            defenceText.setText(getString(StringRes2.defenceOutdoorText));
        } else if ("AtHome".equalsIgnoreCase(currentStatus)) {
            defenceIcon.setImageResource(DrawableRes2.defenceAtHomeIcon);
            defenceText.setText(getString(StringRes2.defenceAtHomeText));
        } else if ("Sleeping".equalsIgnoreCase(currentStatus)) {
            defenceIcon.setImageResource(DrawableRes2.defenceSleepingIcon);
            defenceText.setText(getString(StringRes2.defenceSleepingText));
        } else if ("Custom".equalsIgnoreCase(currentStatus)) {
            defenceIcon.setImageResource(DrawableRes2.defenceCustomIcon);
            defenceText.setText(getString(StringRes2.defenceCustomText));
        }
    }

    /**
     * Snapshot, recording, playback and PTZ callbacks have no controls on this screen and are left
     * empty.
     */
    @Override
    public void setSnapEnabled(boolean flag) {

    }

    @Override
    public void setRecordingState(boolean flag) {

    }

    @Override
    public void onPlayFinished() {

    }

    @Override
    public void onStreamReset() {

    }

    @Override
    public void setPtzEnabled(boolean flag) {

    }

    /**
     * true shows the armed layout and hides the disarmed one; false does the reverse. When
     * CountryHelper.isOman reports true, the armed case makes the talk image INVISIBLE, which
     * keeps its space. The disarmed case instead hides the disarmed layout entirely and sets the
     * defence layout's top margin to 0. That cast assumes defenceLayout sits inside a
     * LinearLayout.
     */
    @Override
    public void setDefenceEnabled(boolean flag) {
        if (flag) {
            armedLayout.setVisibility(View.VISIBLE);
            disarmLayout.setVisibility(View.GONE);
            if (CountryHelper.isOman(this)) {
                talkImage.setVisibility(View.INVISIBLE);
            }
        } else {
            armedLayout.setVisibility(View.GONE);
            disarmLayout.setVisibility(View.VISIBLE);

            if (CountryHelper.isOman(this)) {
                disarmLayout.setVisibility(View.GONE);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) defenceLayout.getLayoutParams();
                layoutParams.topMargin = 0;
                defenceLayout.setLayoutParams(layoutParams);
                defenceLayout.requestLayout();
            }
        }
    }

    @Override
    public void setTalkEnabled(boolean flag) {

    }

    @Override
    public void setPtzVisible(boolean isPortrait) {

    }

    /**
     * The icon changes on whichever layout is visible, with the disarmed layout checked first:
     * muteImage when it is visible, otherwise talkImage when the armed layout is visible. If
     * neither is visible, nothing changes. The talking icon is used only when a talk started and a
     * device is present.
     */
    @Override
    public void setTalkMode(boolean start, boolean hasDevice, PlayHelper.TalkMode talkMode) {
        if (start && hasDevice) {
            if (disarmLayout.getVisibility() == View.VISIBLE) {
                muteImage.setImageResource(DrawableRes2.talkingIcon);
            } else if (armedLayout.getVisibility() == View.VISIBLE) {
                talkImage.setImageResource(DrawableRes2.talkingIcon);
            }
        } else {
            if (disarmLayout.getVisibility() == View.VISIBLE) {
                muteImage.setImageResource(DrawableRes2.talkIcon);
            } else if (armedLayout.getVisibility() == View.VISIBLE) {
                talkImage.setImageResource(DrawableRes2.talkIcon);
            }
        }
    }

    @Override
    public void setAudioMuted(boolean flag) {

    }

    @Override
    public void setStreamType(int type) {

    }

    public void onPlayStatusChanged(int status) {

    }

    public void onTalkStatusChanged(int status) {

    }

    @Override
    public void setSoundOn(boolean flag) {

    }

    @Override
    public void setPreviewEnabled(boolean flag) {

    }

    /**
     * Messages from the presenter are not shown here; showAlarmResult raises the toasts this
     * screen uses.
     */
    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    /**
     * Dismissing first closes the popup, and with it the dim, for both results. On success the
     * cached entity is updated: "DisArm" sets vthAllDefence to 1 and any other mode sets 0.
     * Refreshing then shows the new mode and posts the update event. For "Sleeping" this gives
     * value 0, alarmEnable true and the sleeping icon. On failure the status is left as it was and
     * the error text is toasted.
     */
    @Override
    public void showAlarmResult(boolean isSuccess, String defenceStatus, String errorMessage) {
        defencePopup.dismiss();
        if (isSuccess) {
            cloudDevice.setVthAllDefence("DisArm".equalsIgnoreCase(defenceStatus) ? 1 : 0);
            refreshDefenceStatus(true, cloudDevice.getVthAllDefence() == 0, defenceStatus);
            showToastInfo(getString(StringRes2.operationSuccessText));
        } else {
            showToastInfo(errorMessage);
        }
    }

    /**
     * Talk, mute and the disarmed layout all start a talk, and the defence layout opens the mode
     * popup. The preview branch needs a device and opens a cloud preview of its SN with the door
     * play type.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes2.previewButton) {
            if (cloudDevice != null) {
                Bundle bundle = new Bundle();
                bundle.putString("previewType", "cloud");
                bundle.putString("deviceSN", cloudDevice.getSN());
                startPreview(bundle, com.mm.android.care.common.dmss.AppDefine.PlayType.door.ordinal());
            }
        } else if (v.getId() == IdRes2.talkImage || v.getId() == IdRes2.muteImage || v.getId() == IdRes2.disarmLayout) {
            startTalk();
        } else if (v.getId() == IdRes2.defenceLayout) {
            showDefencePopup();
        }
    }

    @Override
    public void updateWindowStatus(int windowIndex, boolean isVisible) {

    }

    @Override
    public void setPrivacyFailed(int err) {

    }

    @Override
    public void onChannelTitleChanged(int channel, String title) {

    }

    @Override
    public void onTalkStart() {

    }

    // The indoor station's home plays in no window of its own: the play views' window, speed and
    // stream callbacks have nothing to update here.
    @Override
    public void onWindowChanged(int windowIndex) {
    }

    @Override
    public void onSpeedChanged(int iSpeed) {
    }

    @Override
    public void onLiveStart() {
    }

    @Override
    public void onWindowFocus(int realPosition) {
    }

    @Override
    public void setSpeedState(int mTag, int viewHeight) {
    }

    @Override
    public void onStreamSwitched(int index) {
    }

    @Override
    public void onWindowResized(int width, int height) {
    }

    /**
     * Status bar colour and dark font are set here with fitsSystemWindows false; initLayout's
     * padding supplies the space instead.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(ColorRes2.statusBarColor)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onResolutionChanged(int fluency, int winIndex, int resolution) {

    }

    @Override
    public void onSoundChanged(boolean isSound) {

    }

    @Override
    public void onRecordStart() {

    }

    @Override
    public void onRecordStopped() {

    }

    @Override
    public void onPlayStopped() {

    }

    @Override
    public void setSeekBarProgress(float progress) {

    }

    @Override
    public void onWindowOpened(int index, int realMode, int windowMode, Bundle defaultBundle) {

    }

    @Override
    public void onCellWindowModeChanged(int index, CellWindowMode mode, CellWindowMode windowMode) {

    }

    @Override
    public void onScaleGesture(int pageIndex, MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {

    }

    @Override
    public void onWindowClicked(int index, WindowOperationDispatcher.WinClickType winClickType) {

    }

    @Override
    public void onFullScreenChanged(boolean full) {

    }

    /**
     * No playback runs on this screen, so the play time is reported as 0.
     */
    @Override
    public long getCurrentOnPlayTime() {
        return 0;
    }

    @Override
    public void postOnUi(Runnable r) {

    }

    @Override
    public void onWindowSelected(int index) {

    }

    @Override
    public void onStreamChanged(String deviceSnId, boolean isMain) {

    }

    @Override
    public void onLayoutChanged() {

    }

    @Override
    public void onPlayStarted() {

    }

    @Override
    public void onPlayEnded() {

    }

    @Override
    public void onDeviceOffline() {

    }

    @Override
    public void onGroupsLoaded(List<ChannelSelectGroup> groups) {

    }

    @Override
    public void onZoomChanged(boolean isZoom) {

    }

    @Override
    public void onWindowChosen(int index) {

    }

    @Override
    public void onStreamError(int err, int fluency, String errorMessage) {

    }

    @Override
    public void onTouch(int id, MotionEvent event) {

    }

    @Override
    public void onSeekRequested(int fluency, int arg1) {

    }

    @Override
    public void onDateChanged(int fluency, int winIndex, int recordType) {

    }

    @Override
    public void onTimeChanged(int stratTime, int endTime, int recordId) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onResolutionLoaded(int winIndex, GetResolutionResp.DataBean resolution) {

    }

    public void onTimeRangeChanged(int stratTime, int endTime) {

    }

    @Override
    public void onFileSelected(int fluency, int winIndex, int recordType, String recordId) {

    }

    @Override
    public void onPlayPaused() {

    }


    /**
     * The base handling runs first. A hang-up action shows a long toast. An upgrade event for this
     * device's SN, matched ignoring case, shows the red point while the upgrade has not succeeded
     * and hides it after success. Events for other devices, or with no SN, are ignored. A
     * device-deleted event or a finish-page event closes the page.
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof ActionEvent) {
            String code = event.getCode();
            if (ActionEvent.VTH_PLAY_HANG_UP.equals(code)) {
                Toast.makeText(this, getString(StringRes2.hangUpTip), Toast.LENGTH_LONG).show();
            }
        } else if (event instanceof DeviceManagerCommonEvent) {
            if ("cloud_upgrade_success_event".equalsIgnoreCase(event.getCode())) {
                BaseBundle map = ((DeviceManagerCommonEvent) event).getBundle();
                String devSN = map.getString("devSN");
                boolean upgradeSuccess = map.getBoolean("device_upgrade_success");
                LogUtil.i("blue", "VTHHomeActivity upgrade sn = " + devSN + ", upgradeSuccess = " + upgradeSuccess);
                if (cloudDevice != null && devSN != null && devSN.equalsIgnoreCase(cloudDevice.getSN())) {
                    titleBar.setTitleRightRedPointVisible(!upgradeSuccess);
                }
            }
        } else if ((event instanceof DMSSCommonEvent && DMSSCommonEvent.DEVICE_DELETED.equalsIgnoreCase(event.getCode()))
                || event instanceof FinishCurrentPageEvent) {
            finish();
        }
    }

    @Override
    public void setWindowEnabled(int index, boolean enable) {

    }

    @Override
    public void onPtzChanged(boolean isPtz) {

    }

    /**
     * Stops the presenter's talk whenever the page leaves the foreground, so a talk does not keep
     * running behind another screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        presenter.stopTalk();
    }

    @Override
    public void onWindowsUpdated(List<Integer> ids, String name) {

    }

    @Override
    public void onCellWindowTitle(CellWindow cellWindow, String s, boolean b) {

    }

    @Override
    public void onCellWindowReady(CellWindow cellWindow, int i, int i1, String s, boolean b) {

    }

    @Override
    public void onPageChange(int i, int i1, int i2) {

    }

    @Override
    public void onWindowVisibleChanged(int i, boolean b) {

    }

    @Override
    public void onSnapshotSaved(String url, boolean successful) {

    }

    @Override
    public void onPlayerClosed() {

    }

    @Override
    public void onDragged(int fluency, int recordType) {

    }

    public void onWindowReleased(int index) {

    }

    @Override
    public void onTalkStopped() {

    }

    @Override
    public void onMoveWindowBegin(int i) {

    }

    @Override
    public void onMovingWindow(int i, float v, float v1) {

    }

    /**
     * Double-clicks on a window are not acted on here, and false is returned for every index.
     */
    @Override
    public boolean onWindowDBClick(int i, int i1) {
        return false;
    }

    @Override
    public void onSelectWinIndexChange(int i, int i1) {

    }

    @Override
    public void onFishEyeZoomBegin(int i) {

    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int i, float v, float v1) {

    }

    @Override
    public void onFishEyeWindowUserClick(int i, float v, float v1) {

    }

    @Override
    public void onFishEyeZoomEnd(int i) {

    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int i, float v, float v1) {

    }

    @Override
    public void onFishEyeZooming(int i, float v) {

    }

    @Override
    public void onFishEyeWindowUserMoving(int i, float v, float v1) {

    }

    /**
     * Play time, file time and stream parameter callbacks have no display on this screen and do
     * nothing.
     */
    @Override
    public void onPlayTime(int i, int i1, long l) {

    }

    @Override
    public void onFileTime(int i, long l, long l1) {

    }

    @Override
    public void onPlayParams(int i, int i1, Bundle bundle) {

    }

    @Override
    public void onPlayerTimeAndStamp(int i, int i1, long l, long l1) {

    }

    /**
     * Device changes from the play layer are not applied; this page keeps the device it received
     * in its intent.
     */
    @Override
    public void onDeviceChanged(Device device, int flowtype) {

    }

    @Override
    public void onSplitNumber(int i, int i1, int i2, int i3) {

    }
}
