/*
 * Live preview screen for a door device. It owns the portrait and landscape bottom bars, the title
 * bar, several pop windows and a history-message panel, and it forwards user actions to a
 * DoorPreviewPresenter. onCreateView inflates the layout once and runs initPresenter, initView and
 * initData in that order: the views need the presenter, and initData needs the bound views. The
 * presenter calls back through the CloudPlayControlView methods, and many of these set the same
 * state on both bottom bars so portrait and landscape stay in step. On rotation the presenter's
 * screen mode is updated first, then the preview is resized and one control set is swapped for the
 * other. EventBus events update groups, lights, the message date and the upgrade red point.
 */
package com.mm.android.chb.playphone.preview.door;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.event3.ActionEvent;

import com.mm.android.chb.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.presenter.DoorPreviewPresenter;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import com.mm.android.chb.playmodule.preview.BasePreviewFragment;
import com.mm.android.chb.playmodule.views.popwindow.BasePopWindow;
import com.mm.android.chb.playmodule.views.popwindow.GroupListPopup;
import com.mm.android.chb.playmodule.views.popwindow.GroupPopWindow;
import com.mm.android.chb.playmodule.views.popwindow.MessageDatePopWindow;
import com.mm.android.chb.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.chb.playphone.R;
import com.mm.android.chb.playphone.preview.camera.controlviews.ExpandListener;
import com.mm.android.chb.playphone.preview.camera.controlviews.SpecialBottomExpandView;
import com.mm.android.chb.playphone.preview.camera.controlviews.VideoMessageBottomExpandView;
import com.mm.android.chb.playphone.preview.door.controlviews.PlayBottomControlView;
import com.mm.android.chb.playphone.preview.door.controlviews.PlayBottomControlViewHor;
import com.mm.android.chb.playphone.views.DoorLockDialogFragment;
import com.mm.android.chb.playphone.views.PirPopWindow;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.care.common.mvp.BasePlayActivity;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.OSHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.CustomViewDragLayout;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.PageLifeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.List;

import play.ui.CloudPlayControlView;

/**
 * Generic over the presenter type, but every use still casts mPresenter to DoorPreviewPresenter.
 */
public class DoorPreviewFragment<T extends DoorPreviewPresenter> extends BasePreviewFragment<T>
        implements CloudPlayControlView, CommonTitle.OnTitleClickListener ,View.OnClickListener, ExpandListener {
    /** From the arguments: the screen was opened from an outside activity (attach_external_activity). */
    private boolean initialized;


    private static final String TAG = DoorPreviewFragment.class.getSimpleName();
    private View rootView;
    private RelativeLayout   previewContainer;
    private PlayBottomControlView       bottomControlView;
    private PlayBottomControlViewHor    bottomControlViewHor;
    /**
     * Portrait control container, visible only in portrait; controlsLayer plays the same role in
     * landscape (see updatePortraitControls).
     */
    private View                        portraitControlsView;
    private CommonTitle                 titleBar;
    private CustomViewDragLayout        dragLayout;    private LinearLayout                expandableLayout;
    private SpecialBottomExpandView     specialExpandView;
    private VideoMessageBottomExpandView videoMessageExpandView;
    private View                        coverView;
    private View                        topCoverView;
    private View                        bottomAnchorView;
    private PirPopWindow                pirPopWindow;
    private MessageDatePopWindow        calendarPopWindow;
    private DoorLockDialogFragment      doorLockDialog;
    /**
     * Landscape overlay controls. hideControlsRunnable hides them 5000 ms after they are shown,
     * and a tap on a window toggles them.
     */
    private View                        controlsLayer;
    /**
     * Carries only hideControlsRunnable, so showing, resetting and cancelling the landscape hide
     * timer all go through this handler.
     */
    private Handler                     controlsHandler = new Handler();
    /**
     * Day whose history messages are listed. It starts as the current time, is replaced by
     * MESSAGE_DATE_CHANGE_ACTION events, and is preselected when the calendar popup opens.
     */
    private Date                        messageDate = new Date();

    Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            controlsLayer.setVisibility(View.GONE);
        }
    };

    /**
     * With a null bundle no arguments are set, so initData returns before reading anything and the
     * title keeps its initTitleBar defaults.
     */
    public static DoorPreviewFragment newInstance(Bundle bundle) {
        DoorPreviewFragment fragment = new DoorPreviewFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Passed as the callback handler to the bottom bars' countdown methods in onCloudSeek and
     * onCloudStart. Code 3001 is handed back to both bars, code 3002 ends the countdown through
     * onCloudStart, and other codes are ignored.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3001:
                    bottomControlView.bindHandler(this);
                    bottomControlViewHor.tickCountdown(this);
                    break;
                case 3002:
                    onCloudStart();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initPresenter() {
        // Must run before initView, because initTitleBar and bindViews read mPresenter and pass it
        // on.
        mPresenter = (T) new DoorPreviewPresenter(this);
    }

    @Override
    protected void initData() {
        // initData runs after initView inside onCreateView, so titleBar and bottomControlView are
        // already bound here.
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }

        // Applied before the device is resolved; it needs only the presenter's selected window and
        // its cover image.
        applyTransitionName(bundle);

        mDevice = (Device) bundle.getSerializable("device");
        String deviceSerialNumber = bundle.getString("deviceSN");
        // Fallback when the bundle carries only a serial number: the device is looked up in the
        // account's local device table. If nothing is found, mDevice stays null.
        if (mDevice == null) {
            DeviceEntity deviceEntity = DeviceDao.getInstance(getActivity(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(deviceSerialNumber);
            if (deviceEntity != null) {
                mDevice = deviceEntity.toDevice();
            }
        }


        boolean isAlarmBoxPush = bundle.getBoolean("isPushAlarmBox", false);
        boolean isAlarmBoxPushEvent = bundle.getBoolean("isAlarmBoxPushEvent", false);
        boolean isMsgIntentPush = bundle.getBoolean("isMsgIntentPush");
        boolean showSettings = bundle.getBoolean("play_show_settings", false);
        boolean showNone = bundle.getBoolean("play_show_none", false);
        initialized = bundle.getBoolean("attach_external_activity",false);
        bundle.getBoolean("from_home_page");

        // Push entries. A plain alarm-box push keeps the title, hides both right icons and shows a
        // close icon; an alarm-box event or a message-intent push hides the whole title. In every
        // push case the portrait bar's play controls are disabled.
        if (isAlarmBoxPush || isAlarmBoxPushEvent || isMsgIntentPush) {
            if (!isAlarmBoxPushEvent && !isMsgIntentPush) {
                titleBar.setVisibleRight(View.GONE);
                titleBar.setVisibleRight2(View.GONE);
                titleBar.setIconLeft(ProviderManager.getDMSSLocalDataProvider().isReusePad() ? R.drawable.flow_statistic_close_night : R.drawable.flow_statistic_close);
            } else {
                titleBar.setVisibility(View.GONE);
            }
            bottomControlView.disablePlayControls();

        } else if (showSettings) {
            titleBar.setVisibleRight2(View.GONE);
            titleBar.setIconRight(ProviderManager.getDMSSLocalDataProvider().isReusePad() ? R.drawable.general_icon_bar_set_night : R.drawable.general_icon_bar_set);
        } else if (showNone) {
            titleBar.setVisibleRight2(View.GONE);
            titleBar.setVisibleRight(View.GONE);
        }
       // The red point view is handed to the upgrade helper, then forced hidden unless settings
       // mode is on.
       ProviderManager.getDMSSDeviceCompatibleProvider().handleUpgradeDeviceDialog(getActivity(), mDevice, titleBar.getTitleRightRedPointView());
        if (!showSettings) {
            titleBar.setTitleRightRedPointVisible(false);
        }

        // Base initialization runs last, after the title and device are set up.
        super.initData();
    }

    @Override
    protected void initPlayerData() {
        // Pairs with supportPostponeEnterTransition in onCreateView: 150 ms later the postponed
        // shared-element enter transition is released, under the same OS check.
        if (rootView != null && OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) mActivity).supportStartPostponedEnterTransition();
                }
            }, 150);
        }
        ((DoorPreviewPresenter) mPresenter).dispatchBundleData(getArguments());
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initTitleBar(view);
        bindViews(view);
        refreshConfiguration();
        initPirPopWindow();
    }

    private void initPirPopWindow() {
        // The factory may return null; the presenter and the dismiss listener are attached only
        // when it does not. When the popup is dismissed, the layout state is refreshed first and
        // the PIR selection is cleared afterwards.
        pirPopWindow = (PirPopWindow) mPopWindowFactory.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.pir, true, null);
        if (pirPopWindow != null) {
            pirPopWindow.setPresenter((PlayPresenter3) this.mPresenter);
            pirPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    onLayoutChanged();
                    pirPopWindow.clearSelection();
                }
            });
        }
    }

    private void initTitleBar(View view) {
        titleBar = (CommonTitle) view.findViewById(R.id.common_title);
        // The right (record) icon is hidden for alarm boxes.
        boolean visibleRight = ((DoorPreviewPresenter)mPresenter).getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox;
        titleBar.initView(ProviderManager.getDMSSLocalDataProvider().isReusePad() ? R.drawable.general_title_back_night : R.drawable.general_title_back, ProviderManager.getDMSSLocalDataProvider().isReusePad() ? R.drawable.general_title_record_night : R.drawable.general_title_record, R.string.device_main);
        titleBar.setVisibleRight(visibleRight ? View.VISIBLE : View.GONE);
        titleBar.setIconRight2(ProviderManager.getDMSSLocalDataProvider().isReusePad() ? R.drawable.general_icon_bar_set_night : R.drawable.general_icon_bar_set);
        // The title starts disabled; showMessage enables it later once the selected window is
        // open.
        titleBar.setTitleEnabled(false, 3);
        titleBar.setOnTitleClickListener(this);
        // Pad variant: black title background and night text colour, matching the night icons
        // chosen above.
        if(ProviderManager.getDMSSLocalDataProvider().isReusePad()){
            titleBar.setBackgroundColor(Color.argb(0xff,0x00,0x00,0x00));
            titleBar.setTextColorCenter(R.color.title_center_text_night);
        }
    }

    /** Before the shared-element return transition, the selected window takes the transition name again. */
    public void beforeFinishTransition() {
        if (getArguments() != null) {
            applyTransitionName(getArguments());
        }
    }

    /**
     * Puts the bundle's transitionName on the selected window's cover image, only when that window
     * and image exist and the OS check passes. A missing key gives a null name.
     */
    private void applyTransitionName(Bundle bundle){
        String transitionName = bundle.getString("transitionName");
        IBasePresenter presenter = this.mPresenter;
        BaseCustomView view = ((DoorPreviewPresenter)presenter).getCustomView2(((DoorPreviewPresenter)mPresenter).getSelectedIndex());
        if(view != null) {
            View imageView = view.getCoverImg();
            if(imageView != null && OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()){
                imageView.setTransitionName(transitionName);
            }
        }
    }



    /**
     * Resolves the layout views and wires both bottom bars to the presenter in common mode. The
     * calendar entry and both expand panels call back into this fragment (onClick, onExpand).
     */
    private void bindViews(View view) {
        dragLayout = (CustomViewDragLayout) view.findViewById(R.id.drag_layout);
        expandableLayout = (LinearLayout)view.findViewById(R.id.expandable_layout);
        view.findViewById(R.id.calendar_entry_table).setOnClickListener(this);
        coverView = view.findViewById(R.id.cover_view);
        topCoverView = view.findViewById(R.id.top_cover_view);
        bottomAnchorView = view.findViewById(R.id.bottom_anchor_point);
        specialExpandView = view.findViewById(R.id.operation_special_panel);
        videoMessageExpandView = view.findViewById(R.id.operation_video_message_panel);
        specialExpandView.setExpandListener(this);
        videoMessageExpandView.setExpandListener(this);
        portraitControlsView = view.findViewById(R.id.operation_bar_layout_port);
        bottomControlView = (PlayBottomControlView) view.findViewById(R.id.operation_bar_layout_port_controls);
        bottomControlView.setPresenter((DoorPreviewPresenter) mPresenter);
        bottomControlView.setMode(PlayBottomControlView.Mode.common);
        controlsLayer = view.findViewById(R.id.controls_layer);
        bottomControlViewHor = (PlayBottomControlViewHor) view.findViewById(R.id.operation_bar_layout_hor);
        bottomControlViewHor.setPresenter((DoorPreviewPresenter) mPresenter);
        bottomControlViewHor.setMode(PlayBottomControlViewHor.Mode.common);
        previewContainer = (RelativeLayout)view.findViewById(R.id.refresh_layout);
        // Sized last, after previewContainer is bound, using the presenter's current screen mode.
        setPreviewHeight(((DoorPreviewPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port);
    }

    @Override
    protected void initPlayerViews(View view) {
        DoorPreviewPresenter presenter = (DoorPreviewPresenter)mPresenter;
        // Binds the fragment's playWindow to the presenter; playback for that window is driven
        // from there.
        presenter.bindWindow(1, 1, playWindow);
    }

    @Override
    public void onWindowClicked(int windowIndex, WindowOperationDispatcher.WinClickType type) {
        super.onWindowClicked(windowIndex, type);
        if (WindowOperationDispatcher.WinClickType.open == type) {
            ((DoorPreviewPresenter) mPresenter).openChannelList("singleopen_door", true);
        } else if (WindowOperationDispatcher.WinClickType.refresh == type) {
            ((DoorPreviewPresenter) mPresenter).play(windowIndex);
            ((DoorPreviewPresenter) mPresenter).refreshDeviceType();
        }
    }

    @Override
    public void onPtzChanged(boolean isPtz) {
        super.onPtzChanged(isPtz);
        this.bottomControlView.setRecordSelected(isPtz);
        this.bottomControlViewHor.setRecordSelected(isPtz);
    }

    @Override
    public void onLayoutChanged() {
        super.onLayoutChanged();
        bottomControlView.refreshPlayState();
        bottomControlViewHor.refreshSwitchState();
        onTalkStart();
        dismissPopWindows();
    }

    private void dismissPopWindows() {
        if (favoritePopWindow != null) {
            favoritePopWindow.dismiss();
        }

        if (popWindow2 != null) {
            popWindow2.dismiss();
        }
    }

    @Override
    public void onCloudWindowChange(int coverHeight) {
        ViewGroup.LayoutParams layoutParams = expandableLayout.getLayoutParams();
        layoutParams.height = expandableLayout.getHeight()-coverHeight;
        expandableLayout.setLayoutParams(layoutParams);
        expandableLayout.requestLayout();
        dragLayout.resetTopSize();
    }



    @Override
    public void onCloudChannelSelected(int nChannelId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 52);
        bundle.putInt("channel_id", nChannelId);
        WindowInfo windowInfo = ((DoorPreviewPresenter)mPresenter).getWindowInfo(((DoorPreviewPresenter)mPresenter).getSelectedIndex());
        Device device = windowInfo.getDevice();
        int channelNum = windowInfo.getChannelNum();
        bundle.putString("cover_path", ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(
                device.getIp(),
                channelNum,
                device.isFromCloud(),
                CommonHelper.isIPType(device),
                device.getPort()
        ));
        DialogFragment addGroupDialogFragment;
        if (((DoorPreviewPresenter) this.mPresenter).getScreenMode() == PlayHelper.ScreenMode.land) {
            addGroupDialogFragment = ProviderManager.getDMSSMainProvider().getAddGroupLandFragment();
        } else {
            addGroupDialogFragment = ProviderManager.getDMSSMainProvider().getAddFavGroupDialogFragment();
        }
        addGroupDialogFragment.setArguments(bundle);
        addGroupDialogFragment.show(getChildFragmentManager(), "AddGroupLandDialogFragment");
    }

    /**
     * Anchors the cover view to the left of the drag layout and below the portrait operation bar;
     * reapplied each time the screen returns to portrait.
     */
    public void updateCoverLayout(){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)coverView.getLayoutParams();
        layoutParams.leftToLeft = R.id.drag_layout;
        layoutParams.topToBottom = R.id.operation_bar_layout_port;
        coverView.setLayoutParams(layoutParams);
    }

    @Override
    public void onTalkStart() {
        bottomControlView.setTalkSelected(((DoorPreviewPresenter) mPresenter).isTalking());
        bottomControlViewHor.setTalkSelected(((DoorPreviewPresenter) mPresenter).isTalking());

    }

    @Override
    public void setCloudMute(boolean hidden) {

    }

    @Override
    public void onTalkStopped() {
        if (((DoorPreviewPresenter) mPresenter).getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox) {
            ProviderManager.getDMSSMainProvider().goAlarmBoxPartPage(getActivity(), null);
        }else {
            ProviderManager.getDMSSMainProvider().openLeftMenu(this);
        }
    }

    @Override
    public void onCloudRefresh() {
        Fragment callLogFragment = null;
        WindowInfo windowInfo = ((DoorPreviewPresenter)mPresenter).getWindowInfo(((DoorPreviewPresenter)mPresenter).getSelectedIndex());
        if(windowInfo != null){
            Device device = windowInfo.getDevice();
            if(device == null){
                return;
            }
            callLogFragment = ProviderManager.getMessageProvider().getHistoryMessageFragment(device.getId()+"",device.getIp(),device.getUid(),windowInfo.getChannelNum()+"",messageDate,true);
        }else {
            callLogFragment = ProviderManager.getMessageProvider().getHistoryMessageFragment("","","","",messageDate,true);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.invoices_fragment_panel,callLogFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onSoundChanged(boolean isSoundOn) {
        super.onSoundChanged(isSoundOn);
        setBottomControlsEnabled(isSoundOn);
        onTalkStart();
        boolean isPtz = ((DoorPreviewPresenter) mPresenter).isPtzMode();
        onPtzChanged(isPtz);
    }

    private void setBottomControlsEnabled(boolean enabled) {
        bottomControlView.setPlaySelected(enabled);
    }

    @Override
    public void onTimeChanged(int channelNum, int streamType, int behavior) {
        super.onTimeChanged(channelNum, streamType, behavior);
        // The stop calls are posted to the base handler rather than run inline. Behaviours 1001,
        // 1003, 1004 and 1005 stop the channel; any other value does nothing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (behavior){
                    case 1001:
                        ((DoorPreviewPresenter) mPresenter).stop(channelNum);
                        break;
                    case 1003:
                        ((DoorPreviewPresenter) mPresenter).stop(channelNum);
                        break;
                    case 1004:
                    case 1005:
                        ((DoorPreviewPresenter) mPresenter).stop(channelNum);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void setTalkMode(boolean isTalk, boolean isCurrent, PlayHelper.TalkMode mode) {
        if (isCurrent) {
            setCloudZoom(false);
        }
        bottomControlView.setPtzSelected(isTalk && isCurrent);
        bottomControlView.setMuteEnabled(isTalk && isCurrent);
        if (((DoorPreviewPresenter) mPresenter).isCurrentWindowDoorType()) {
            bottomControlView.setTalkEnabled(isTalk && isCurrent);
        }
        bottomControlViewHor.setPtzSelected(isTalk && isCurrent);
        bottomControlViewHor.setMuteEnabled(isTalk && isCurrent);
        if (((DoorPreviewPresenter) mPresenter).isCurrentWindowDoorType()) {
            bottomControlViewHor.setTalkEnabled(isTalk && isCurrent);
        }
    }

    public void onHookNoOp(){
    }

    @Override
    public void setCloudZoom(boolean isTwoWay) {
        bottomControlView.setMode(isTwoWay ? PlayBottomControlView.Mode.call : PlayBottomControlView.Mode.common);
        bottomControlViewHor.setMode(isTwoWay ? PlayBottomControlViewHor.Mode.call : PlayBottomControlViewHor.Mode.common);
    }

    @Override
    public void setCloudDevice(DeviceEntity deviceEntity, boolean fromCloud) {
        bottomControlView.setSpecialDoorVisible(deviceEntity,fromCloud);
        bottomControlViewHor.setSpecialVisible(deviceEntity,fromCloud);
        if(deviceEntity != null && fromCloud && deviceEntity.getDevPlatform() == 2){
            boolean isOnline = "true".equalsIgnoreCase(deviceEntity.getIsOnline());
            bottomControlView.setSpecialMode(!isOnline);
        }
    }

    @Override
    public void setWindowEnabled(final int windowIndex, final boolean isStop) {
        super.setWindowEnabled(windowIndex, isStop);
        new CommonAlertDialog.Builder(getActivity())
                .setMessage(R.string.device_stop_talk)
                .setCancelable(false)
                .setPositiveButton(R.string.common_confirm, new ConfirmClickListener(this, windowIndex, isStop))
                .setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void setCloudPtz(boolean isPtz) {
        bottomControlView.setSwitchSelected(((DoorPreviewPresenter) mPresenter).getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
        bottomControlViewHor.setStreamIcon(((DoorPreviewPresenter) mPresenter).getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
    }

    @Override
    public void setCloudControls(boolean isSupportYtPtz, boolean isSupport360) {

    }

    @Override
    public void setCloudStreamType(int streamType) {

    }

    @Override
    public void setCloudRecordEnabled(boolean enabled) {
        bottomControlView.setMuteBtnSelected(enabled);
        bottomControlViewHor.setMuteBtnSelected(enabled);
    }

    @Override
    public void setCloudFishEye(boolean enabled) {
        bottomControlView.setLeaveWordVisible(enabled);
        bottomControlViewHor.setReusePadVisible(enabled);
    }

    @Override
    public void onCloudStart() {
        bottomControlView.stopSpecialTimer(messageHandler);
        bottomControlViewHor.resetCountdown(messageHandler);
    }

    @Override
    public void onCloudStop() {
        if (doorLockDialog == null) {
            doorLockDialog = new DoorLockDialogFragment();
            doorLockDialog.setPresenter((PlayPresenter3)this.mPresenter);
        }
        doorLockDialog.show(getFragmentManager(), "");
    }

    public void setCloudUnlock(int unlockType, String on_off) {

    }

    @Override
    public void onCloudProgress(final int nIndex) {
        new CommonAlertDialog.Builder(getActivity())
                .setMessage(R.string.play_video_playing_tip)
                .setCancelable(false)
                .setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        ((DoorPreviewPresenter)mPresenter).removeChannel(nIndex);
                    }
                })
                .setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onCloudSeek(int status) {
        bottomControlView.setCountdown(status, messageHandler);
        bottomControlViewHor.startCountdown(status, messageHandler);
    }

    @Override
    public void onCloudStreamChanged(String entryId, boolean isOn) {
        bottomControlView.setSpecialStatus(entryId, isOn);
        bottomControlViewHor.setLightSelected(entryId, isOn);
        if (pirPopWindow != null) {
            pirPopWindow.setPirOnSelected(isOn);
        }
    }

    @Override
    public void onWindowChosen(int nWindowIndex) {

    }

    @Override
    public long getCurrentOnPlayTime() {
        return playTime;
    }

    @Override
    public void onWindowsUpdated(List<Integer> hashIds, String querySessionId) {
        ProviderManager.getDMSSMainProvider().openDeviceList(this, hashIds, querySessionId, false);
        getActivity().setRequestedOrientation(((DoorPreviewPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 120 && data != null) {
            IBasePresenter presenter = this.mPresenter;
            ((DoorPreviewPresenter) presenter).stopTalk();
            setCloudFishEye(false);
            int extraInt = data.getExtras().getInt("channelId");
            if (((DoorPreviewPresenter) mPresenter).playByChannelId(extraInt)) {
                return;
            } else {
                extraInt = data.getExtras().getInt("gIds");
                if (DeviceManager.instance().getDeviceByID(extraInt) != null) {
                    if (((DoorPreviewPresenter) mPresenter).playByDeviceId(extraInt)) {
                        return;
                    }
                }
                String previewType = data.getStringExtra("previewType");
                if (previewType != null && previewType.equals("cloud")) {
                    String deviceSerialNumber = data.getStringExtra("deviceSN");
                    DeviceEntity entity = DeviceDao.getInstance(getActivity(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(deviceSerialNumber);
                    if (entity != null) {
                        extraInt = entity.toDevice().getId();
                        if (((DoorPreviewPresenter) mPresenter).playByDeviceId(extraInt)) {
                            return;
                        }
                    }
                }
            }
        } else if (requestCode == 5) {
            // -1 is Activity.RESULT_OK; the long toast is shown only on success.
            if (resultCode != -1) {
                return;
            } else {
                toast(R.string.count_down_alert_tips, 20000);
                return;
            }
        }
    }

    @Override
    public void onCommonTitleClick(int id) {
        switch (id) {
            case 0:
                if (((DoorPreviewPresenter)mPresenter).getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox) {
                    if (initialized) {
                        getFragmentManager().popBackStack();
                    } else {
                        onTalkStopped();
                    }
                } else {
                    onTalkStopped();
                }
                break;
            case 2:
                ((DoorPreviewPresenter)mPresenter).openChannelList("singleopen_door", false);
                break;
            case 3:
                ((DoorPreviewPresenter)mPresenter).openDeviceSettings();
                break;

            default:
                break;
        }
    }

    @Override
    public void showMessage(String title) {
        super.showMessage(title);
        if(TextUtils.isEmpty(title)){
            titleBar.setTitleTextCenter(getActivity().getResources().getString(R.string.device_main));
        }else{
            titleBar.setTitleTextCenter(title);
        }
        IBasePresenter presenter = this.mPresenter;
        boolean isSingleFragment = ((DoorPreviewPresenter)presenter).isWindowOpened(((DoorPreviewPresenter)mPresenter).getSelectedIndex()) && !((DoorPreviewPresenter)mPresenter).isShowSettings();
        titleBar.setTitleEnabled(isSingleFragment, 3);
    }

    @Override
    public boolean onBackPressed() {
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            exitFullScreen();
            return true;
        } else {
            return super.onBackPressed();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横竖屏切换时回调
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((DoorPreviewPresenter) mPresenter).setScreenMode(PlayHelper.ScreenMode.land);
            resetHideControlsTimer();
            if(!ProviderManager.getDMSSLocalDataProvider().isReusePad()){
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ((DoorPreviewPresenter) mPresenter).setScreenMode(PlayHelper.ScreenMode.port);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setPreviewHeight(((DoorPreviewPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port);
        updatePortraitControls(((DoorPreviewPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port);
        updateTitleVisibility(((DoorPreviewPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port);
        updatePlaybackButtons(((DoorPreviewPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port);
        // Runs after the control sets are swapped, so the resync and popup dismissal apply to the
        // new layout.
        onLayoutChanged();
        updateLayoutForOrientation(newConfig);
    }

    /**
     * Landscape hides the panel, cover and anchor views. Portrait restores them, re-anchors the
     * cover and reloads the history messages after a 500 ms delay.
     */
    private void updateLayoutForOrientation(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            expandableLayout.setVisibility(View.GONE);
            topCoverView.setVisibility(View.GONE);
            coverView.setVisibility(View.GONE);
            bottomAnchorView.setVisibility(View.GONE);
        } else {
            expandableLayout.setVisibility(View.VISIBLE);
            topCoverView.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.VISIBLE);
            bottomAnchorView.setVisibility(View.VISIBLE);
            updateCoverLayout();
            bottomAnchorView.postDelayed(()->refreshHistoryMessage(),500);
        }
    }

    private void refreshHistoryMessage() {
        onCloudRefresh();
    }

    /**
     * Shows the landscape controls and queues them to hide after 5000 ms.
     */
    private void showControls() {
        controlsLayer.setVisibility(View.VISIBLE);
        controlsHandler.postDelayed(hideControlsRunnable, 5000);
    }

    /**
     * Removes any pending hide before queueing a new one, so the 5000 ms count restarts from now.
     */
    private void resetHideControlsTimer() {
        controlsLayer.setVisibility(View.VISIBLE);
        controlsHandler.removeCallbacks(hideControlsRunnable);
        controlsHandler.postDelayed(hideControlsRunnable, 5000);
    }

    private void cancelHideControls() {
        controlsHandler.removeCallbacks(hideControlsRunnable);
    }

    /**
     * Exactly one control set is visible: the portrait bar in portrait, the overlay layer in
     * landscape.
     */
    private void updatePortraitControls(boolean isPortrait) {
        if (isPortrait) {
            portraitControlsView.setVisibility(View.VISIBLE);
            controlsLayer.setVisibility(View.GONE);
        } else {
            portraitControlsView.setVisibility(View.GONE);
            controlsLayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Portrait height is 0.75 of the screen width; for example, 1080 px wide gives (int) 810.0 =
     * 810 px. Landscape uses the full screen height.
     */
    private void setPreviewHeight(boolean isPortrait) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        int targetHeight = isPortrait ? (int) (width * 0.75f) : height;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) previewContainer.getLayoutParams();
        layoutParams.height = targetHeight;
        previewContainer.setLayoutParams(layoutParams);
    }

    /**
     * Push screens hide the title whenever arguments exist. Otherwise portrait shows it, and
     * landscape hides it except on the pad, where its visibility is left unchanged.
     */
    private void updateTitleVisibility(boolean isPortrait) {
        if (getArguments() != null && (((DoorPreviewPresenter)mPresenter).getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox_push || ((DoorPreviewPresenter)mPresenter).getPlayDeviceType() == PlayHelper.PlayDeviceType.common_push)) {
            titleBar.setVisibility(View.GONE);
        } else if (isPortrait) {
            titleBar.setVisibility(View.VISIBLE);
        } else if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Only the bar for the current orientation gets its stream icon refreshed.
     */
    private void updatePlaybackButtons(boolean isPortrait) {
        if (isPortrait) {
            bottomControlView.setSwitchSelected(((DoorPreviewPresenter) mPresenter).getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
        } else {
            bottomControlViewHor.setStreamIcon(((DoorPreviewPresenter) mPresenter).getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
        }
    }

    /**
     * Replaces any open calendar popup with a new one at the bottom of the drag layout and
     * preselects messageDate.
     */
    private void showCalendar() {
        if (calendarPopWindow != null) {
            calendarPopWindow.dismiss();
        }
        calendarPopWindow = (MessageDatePopWindow) mPopWindowFactory.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.calendar, false, mPresenter);
        calendarPopWindow.showAtLocation(dragLayout, Gravity.BOTTOM, 0, 0);
        calendarPopWindow.initContent(getActivity());
        calendarPopWindow.setSelectedDate(messageDate);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (OSHelper.isNotPadModeAndSDKGteLollipopAndNotO() && mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).supportPostponeEnterTransition();
        }
        isDestoryView = false;

        // The root view is built once and reused when the view is recreated. It is first detached
        // from its old parent, because a View can have only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent!=null){
                parent.removeView(rootView);
            }
            // When returning to an existing view, a credential change reported by the activity
            // reopens the stream with the new PSK or password. The flag is then cleared so this
            // runs once, and the PSK is checked first.
            if (getActivity() != null && getActivity() instanceof BasePlayActivity) {
                BasePlayActivity activity = (BasePlayActivity) getActivity();
                if (activity.isChangePsk()) {
                    ((DoorPreviewPresenter) mPresenter).openRecord(activity.getDeviceId(), activity.getPsk(), false);
                    activity.setChangePsk(false);
                } else if (activity.isChangePwd()) {
                    ((DoorPreviewPresenter) mPresenter).openStream(activity.getDeviceId(), activity.getPwd(), false);
                    activity.setChangePwd(false);
                }
            }
        } else {
            // First creation: presenter, then views, then data, each step needing the one before.
            rootView = inflater.inflate(R.layout.fragment_door_preview, container, false);
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posts the live-view exit event after the base teardown.
        EventBus.getDefault().post(new DeviceManagerCommonEvent("device_exit_live_view_action"));
    }

    @Override
    public void onExpand(boolean isExpand){
        int height = UIUtils.dp2px(getContext(), 50f);
        int expandableHeight = expandableLayout.getMeasuredHeight();
        ValueAnimator animator;
        if (isExpand) {
            animator = ValueAnimator.ofFloat(expandableHeight, expandableHeight - height);
        } else {
            animator = ValueAnimator.ofFloat(expandableHeight, expandableHeight + height);
        }
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = expandableLayout.getLayoutParams();
                layoutParams.height = (int) animatedValue;
                expandableLayout.setLayoutParams(layoutParams);
                expandableLayout.requestLayout();
                dragLayout.resetTopSize();
            }
        });
        animator.start();
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof ActionEvent) {
            final String eventCode = event.getCode();
            // A new door favourite makes the presenter show channel info.
            if (ActionEvent.FAV_ADD_DOOR_ACTION.equalsIgnoreCase(eventCode)) {
                ((DoorPreviewPresenter)mPresenter).showChannelInfo();
            }else if (ActionEvent.FAV_DOOR_ITEM_CLICK_ACTION.equalsIgnoreCase(eventCode)) {
                // The group list is refreshed only when favoritePopWindow is a GroupPopWindow.
                ActionEvent actionEvent = (ActionEvent) event;
                // The chosen group id arrives under integer_param, and the selected window is
                // added to that group.
                int favGroupId = actionEvent.getBundle().getInt("integer_param");
                ((DoorPreviewPresenter)mPresenter).addWindowToGroup(favGroupId);
                BasePopWindow popWindow = this.favoritePopWindow;
                if (popWindow instanceof GroupPopWindow) {
                    ((GroupPopWindow)popWindow).updateGroups(((DoorPreviewPresenter)mPresenter).getGroups());
                }
            }else if (ActionEvent.LAND_ADD_GROUP.equalsIgnoreCase(eventCode)) {
                // After a group is added, an open favourite popup refreshes with the last group
                // selected and then closes. The toast is shown even when no popup exists.
                BasePopWindow favoritePopWindow = this.favoritePopWindow;
                if (favoritePopWindow != null) {
                    if (favoritePopWindow instanceof GroupPopWindow) {
                        ((GroupPopWindow)favoritePopWindow).updateGroupsAndSelectLast(((DoorPreviewPresenter)mPresenter).getGroups(), true);
                        this.favoritePopWindow.dismiss();
                    } else if (favoritePopWindow instanceof GroupListPopup) {
                        ((GroupListPopup)favoritePopWindow).refreshGroups(((DoorPreviewPresenter)mPresenter).getGroups(), true);
                        this.favoritePopWindow.dismiss();
                    }
                }
                toast(R.string.count_down_alert_tips, 20000);
            }
        } else {
            if (event instanceof MessageCenterEvent) {
                // Light events set the light button on the portrait special panel and the
                // landscape bar, passing a null entry id.
                if ("message_door_close_flir_light".equalsIgnoreCase(event.getCode())) {
                    specialExpandView.setLightSelected(null, false);
                    bottomControlViewHor.setLightSelected(null, false);
                } else if ("message_door_lighting_flir_light".equalsIgnoreCase(event.getCode())) {
                    specialExpandView.setLightSelected(null, true);
                    bottomControlViewHor.setLightSelected(null, true);
                } else if ("message_door_siren_on".equalsIgnoreCase(event.getCode())) {
                    ((DoorPreviewPresenter) mPresenter).refreshSoundCameraLight();
                } else if ("message_door_siren_off".equalsIgnoreCase(event.getCode())) {
                    // Siren off passes status 0 to the bars' countdowns.
                    onCloudSeek(0);
                }
            } else if (event instanceof CommonPlayEvent) {
                String eventCode = event.getCode();
                // A new date replaces messageDate and reloads the history panel; an event without
                // a bundle changes nothing.
                if (CommonPlayEvent.MESSAGE_DATE_CHANGE_ACTION.equalsIgnoreCase(eventCode)) {
                    Bundle bundle = ((CommonPlayEvent)event).getBundle();
                    if (bundle != null) {
                        Date selectedDate = (Date)bundle.getSerializable("string_param");
                        messageDate = selectedDate;
                        LogUtil.d(TAG, "mCurrentMessageDate:" + messageDate);
                        onCloudRefresh();
                    }
                }
            }else if (event instanceof DeviceManagerCommonEvent) {
                if ("cloud_upgrade_success_event".equalsIgnoreCase(event.getCode())) {
                    BaseBundle bundle = ((DeviceManagerCommonEvent)event).getBundle();
                    // Only an event naming this device's serial changes the red dot.
                    String devSn = bundle.getString("devSN");
                    boolean isDeviceUpgradeSuccess = bundle.getBoolean("device_upgrade_success");
                    LogUtil.i("blue","DoorPreviewFragment upgrade sn = "+devSn+", upgradeSuccess = "+isDeviceUpgradeSuccess);
                    // The event's serial is compared with mDevice.getIp(). A successful upgrade
                    // hides the red point and a failed one shows it.
                    if (mDevice != null && devSn != null && devSn.equals(mDevice.getIp())) {
                        titleBar.setTitleRightRedPointVisible(!isDeviceUpgradeSuccess);
                    }
                }
            }
        }
    }

    @Override
    public void onMoveWindowBegin(int windowIndex) {
        super.onMoveWindowBegin(windowIndex);
        if (((DoorPreviewPresenter)mPresenter).getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox_push && ((DoorPreviewPresenter)mPresenter).getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox && ((DoorPreviewPresenter)mPresenter).getPlayDeviceType() != PlayHelper.PlayDeviceType.common_push && ((DoorPreviewPresenter)mPresenter).getWindowMode() == PlayHelper.WindowMode.common) {
            showDeletePopWindow();
        }
    }

    @Override
    public void onMovingWindow(int nWindowIndex, float x, float y) {
        super.onMovingWindow(nWindowIndex, x, y);
        if (mBasePopWindow != null && mBasePopWindow.isShowing()) {
            int[] location = new int[2];
            playWindow.getLocationOnScreen(location);
            int windowTop = location[1];
            if (y <= windowTop + mBasePopWindow.getContentView().getHeight()) {
                mBasePopWindow.getContentView().setSelected(true);
            } else {
                mBasePopWindow.getContentView().setSelected(false);
            }
        }
    }

    @Override
    public void onWindowFocus(int nWindowIndex) {
        super.onWindowFocus(nWindowIndex);
        if(favoritePopWindow != null){
            favoritePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mPopWindowFactory.resetWindow(getActivity());
                }
            });
        }
    }

    @Override
    public void onWindowSelected(int nWindowIndex) {
        super.onWindowSelected(nWindowIndex);
        if (((DoorPreviewPresenter) mPresenter).getScreenMode() != PlayHelper.ScreenMode.port) {
            if (controlsLayer.getVisibility() == View.VISIBLE) {
                controlsLayer.setVisibility(View.GONE);
                cancelHideControls();
            } else {
                showControls();
            }
        }
    }
    @Override
    public void onClick(View v){
        if(v.getId() == R.id.calendar_entry_table) {
            showCalendar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DoorPreviewPresenter)mPresenter).setStreamMode(((DoorPreviewPresenter)mPresenter).getSelectedIndex());
        if(!ProviderManager.getDMSSLocalDataProvider().isReusePad()){
            this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        if (!firstStart) {
            ((DoorPreviewPresenter)mPresenter).refreshDeviceType();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(!ProviderManager.getDMSSLocalDataProvider().isReusePad()){
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Registers with EventBus only when not already registered, because EventBus throws on a
     * second registration of the same subscriber and a reused view reaches this again. When
     * landscapeMode is set, the presenter switches screen mode at once.
     */
    @Override
    @PageLifeEvent(type = EventCollectionType.EventType.dm_door_video)
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if(landscapeMode){
            ((DoorPreviewPresenter)mPresenter).changeScreenMode(true, null);
        }
    }


}
