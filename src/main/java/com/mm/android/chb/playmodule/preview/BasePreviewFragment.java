/*
 * Base for live-preview fragments built on the shared play fragment with a PlayPresenter3. It
 * turns view callbacks into presenter calls: a confirmation before switching streams while
 * recording, the sync-mode popup, the favourites popup, activity results that choose a channel,
 * group or talk target, and event-bus messages about device names, preview streams, tracking and
 * channel names. A PlayTimeTracker created in initView receives window timing from onTimeChanged
 * and calls back through onTimeUp and onConfirm. Stopping and restarting both go through
 * refreshPlayWindows, which branches on the presenter's stopping flag set by stopPlayback.
 */
package com.mm.android.chb.playmodule.preview;

import insets.PopupHelper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import app.ids.DimenResIds;
import app.ids.StringRes2;

import com.android.dhsdk.play.PlayManagerProxy;
import com.android.dhsdk.play.common.StreamMode;
import com.lxj.xpopup.enums.PopupPosition;
import com.mm.android.chb.playmodule.base.BasePlayFragment;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.views.popwindow.BasePopWindow;
import com.mm.android.chb.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.chb.playmodule.views.popwindow.StreamPopWindow;
import com.mm.android.chb.playmodule.views.popwindow.WheelPopWindow;
import com.mm.android.chb.playphone.preview.PlayTimeTracker;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.dmss.event.VKEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.db.MemoryChannel;
import com.open.opensdk.LCOpenSDK_LoginManager;
import com.fendarel.RouterProviders;
import com.ralrevel.common.SyncPlayMode;
import com.ralrevel.play.bean.PlayModeItem;
import com.ralrevel.play.view.PlayerAutoOrientationPopupView;
import com.ralrevel.play.view.SyncPlayModeSelectDelegate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import play.ui.PlayControlView;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import app.event3.ActionEvent;

public abstract class BasePreviewFragment<T extends PlayPresenter3> extends BasePlayFragment<T>
        implements PlayControlView, PlayTimeTracker.TimeoutListener {

    /**
     * favoritePopWindow is replaced on each onWindowFocus, and the old one is dismissed first;
     * popWindow2 is only read by setPtzVisible, which acts on its runtime type.
     */
    protected BasePopWindow favoritePopWindow, popWindow2; // 添加到收藏 popwindow
    protected MemoryChannel channel;
    /**
     * Cleared by the first onStart, so that only later starts run refreshPlayWindows.
     */
    protected boolean firstStart = true;
    /**
     * Created in initView before super.initView and cleared again in stopPlayback and
     * onDestroyView; callers null-check it because it does not exist before initView.
     */
    private PlayTimeTracker streamPopHelper;
    protected boolean landscapeMode = false;
    protected boolean multiWindowMode = false;
    /**
     * True between onResume and onPause.
     */
    protected boolean resumed = false;
    /**
     * Both are built on the first applySyncMode and then reused; later calls only update
     * orientation and the selected mode.
     */
    protected PlayerAutoOrientationPopupView autoOrientationPopup;
    protected SyncPlayModeSelectDelegate syncModeDelegate;

    public void setLandscapeMode(boolean landscapeMode) {
        this.landscapeMode = landscapeMode;
    }

    @Override
    public void setPtzVisible(boolean visible) {
        if (popWindow2 instanceof StreamPopWindow) {
            ((StreamPopWindow) popWindow2).setPanelVisible(visible);
        } else if ((popWindow2 instanceof WheelPopWindow)) {
            if(!visible){
                popWindow2.dismiss();
            }
        }
    }

    @Override
    public void setPreviewEnabled(boolean enable) {
    }

    public void setMultiWindowMode(boolean multiWindowMode) {
        this.multiWindowMode = multiWindowMode;
    }

    public void setChannel(MemoryChannel channel) {
        this.channel = channel;
    }

    @Override
    public void setWindowEnabled(final int index, final boolean enabled) {
    }

    @Override
    public void onStreamSwitchWhileRecording(final int index, final int mode) {
        new CommonAlertDialog.Builder(getActivity())
                .setMessage(StringRes2.talk_warning)
                .setCancelable(false)
                .setPositiveButton(StringRes2.user_add_dlg_confirm,
                        new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPresenter.playFrame(index);
                                        mPresenter.setDisplayMode(mode);
                                    }
                                });
                            }
                        })
                .setNegativeButton(StringRes2.customers_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public boolean shouldShowTip(int index) {
        WindowInfo windowInfo = mPresenter.getWindowInfo(index);
        Device device = windowInfo.getDevice();
        if (device == null) return false;
        DeviceEntity cloudDevice = device.getCloudDevice();
        String deviceSn = "";
        // Falls back to 37777 when the stored port is not a valid number; for example a port "abc"
        // makes parseInt throw, and the default is kept.
        int devicePort = 37777;
        // Cloud devices are keyed by serial number and port, local devices by IP and port; both
        // are used for the link-type lookup.
        if (cloudDevice != null) {
            deviceSn = cloudDevice.getSN();
            try {
                devicePort = Integer.parseInt(cloudDevice.getPort());
            } catch (Exception ignore) {
            }
        } else {
            deviceSn = device.getIp();
            try {
                devicePort = Integer.parseInt(device.getPort());
            } catch (Exception ignore) {
            }
        }
        if (!TextUtils.isEmpty(deviceSn)){
            int linkType = LCOpenSDK_LoginManager.getInstance().getLinkType(deviceSn, devicePort);
            LogUtil.d("PlayTimeTracker", "timeout linkType: " + linkType);
            PlayManagerProxy playerProxy = mPresenter.getPlayerProxy();
            if(playerProxy == null){
                return false;
            }

            StreamMode streamMode = playerProxy.getCurrentStreamMode(index);

            // Example: a P2P stream with link type 2 returns true, while the same stream with link
            // type 1 returns false.
            if (streamMode == StreamMode.P2P) {
                return linkType == 2 || linkType == 3;
            }else if (streamMode == StreamMode.MTS || streamMode == StreamMode.MTS_TCP  || streamMode == StreamMode.MTS_LHTS) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void applySyncMode(SyncPlayMode mode) {
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (autoOrientationPopup == null) {
            SyncPlayModeSelectDelegate.ItemSelectCallback itemSelectCallback = new SyncPlayModeSelectDelegate.ItemSelectCallback() {
                @Override
                public void onItemSelected(@NonNull PlayModeItem item) {
                    SyncPlayMode mode = item.getMode();
                    getContainerViewModel()
                            .setSyncPlayMode(mPresenter.getSelectedIndex(), mode);
                    mPresenter.setSyncMode(mode);
                }
            };
            syncModeDelegate = new SyncPlayModeSelectDelegate(mode, itemSelectCallback, isLand);
            autoOrientationPopup = new PlayerAutoOrientationPopupView(requireContext(), syncModeDelegate, isLand);
        } else {
            autoOrientationPopup.setLandscapeMode(isLand);
            if (syncModeDelegate != null) {
                syncModeDelegate.setSelectedMode(mode);
            }

        }
        PopupPosition position = isLand ? PopupPosition.Right : PopupPosition.Bottom;
        // Neither the back button nor a tap outside closes this popup.
        new PopupHelper.PopupBuilder(requireContext())
                .shadowBgColor(Color.parseColor("#67000000"))
                .popupPosition(position)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(autoOrientationPopup)
                .show();
    }


    @Override
    protected void stopPlayback() {
        mPresenter.setStopping(true);
        mPresenter.stopTalk();
        if (null != streamPopHelper) {
            streamPopHelper.clear();
        }
        refreshPlayWindows();
    }

    /**
     * While the presenter's stopping flag is set (stopPlayback) the page's windows stop and the flag
     * clears; otherwise (a later onStart) they play again.
     */
    protected void refreshPlayWindows() {
        if (mPresenter.isStopping()) {
            mPresenter.stopAllWindows();
            mPresenter.setStopping(false);
        } else {
            mPresenter.refreshWindows();
        }
    }

    @Override
    protected void initView(View view) {
        // The tracker and its listener exist before super.initView runs, so the base view setup
        // can already rely on it.
        streamPopHelper = new PlayTimeTracker(getChildFragmentManager());
        streamPopHelper.setListener(this);
        super.initView(view);
    }

    @Override
    public void onTimeChanged(int begin, int timeout, int interval) {
        super.onTimeChanged(begin, timeout, interval);
        if (null != streamPopHelper) {
            // An interval of exactly 1000 registers the entry with the tracker; any other value,
            // such as 0 or 500, removes it.
            if (1000 == interval) {
                streamPopHelper.addWindow(begin, interval);
            } else {
                streamPopHelper.removeWindow(begin, interval);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. RESULT_OK moves the returned channelId (-1 if absent)
        // into the default window, and result code 1 replaces the layout with a set of channels.
        if (requestCode == 120 && resultCode != Activity.RESULT_CANCELED) {
            if (resultCode == Activity.RESULT_OK) {
                int channelId = data.getIntExtra("channelId", -1);
                mPresenter.moveChannel(PlayConstants.DEFAULT_INDEX, channelId);
            } else if (resultCode == 1) {
                String type = data.getStringExtra("previewType");
                List<Integer> mSelectGroups = new ArrayList<>();
                // A "cloud" preview type loads every channel of the returned device serial; any
                // other type reads the channel list from the "gIds" extra.
                if (null != type && "cloud".equals(type)) {
                    String deviceSn = data.getStringExtra("deviceSN");
                    mSelectGroups.addAll(mPresenter.listChannelsByDevice(deviceSn));
                } else {
                    mSelectGroups = data.getIntegerArrayListExtra("gIds");
                }
                // All windows stop and the default split mode and window 0 are set before the new
                // channels are applied, so the list fills the layout from the first window.
                mPresenter.stopAllWindows();
                mPresenter.setSplitMode(mPresenter.getDefaultSplitMode());
                mPresenter.setSelectWindow(0);
                mPresenter.setGroupChannels(mSelectGroups);
            }
        } else if (requestCode == 122 && resultCode == Activity.RESULT_OK) {
            int channelId = data.getIntExtra("talkId", -1);
            mPresenter.setChannelCount(channelId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != streamPopHelper) {
            // Only the tracker's state is cleared; the next initView creates a new tracker.
            streamPopHelper.clear();
        }
    }

    /**
     * EventBus delivers VKEvent on the main thread, where it is handed straight to the presenter.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VKEvent event) {
        mPresenter.handleVkEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // All windows resume on every resume, before the flag is set.
        mPresenter.resumeAll();
        resumed = true;
    }

    @Override
    public void onSelectWinIndexChange(int windowIndex, int oldIndex) {
        super.onSelectWinIndexChange(windowIndex, oldIndex);
        mPresenter.selectWindow(windowIndex);
        if (windowIndex > -1) {
            WindowInfo windowInfo = mPresenter.getWindowInfo(windowIndex);
            if (windowInfo != null && windowInfo.getPlayerWindowInfo() != null && windowInfo.getPlayerWindowInfo().hasChildWindow()) {
                String deviceSn = windowInfo.getDeviceSn();
                if (!TextUtils.isEmpty(deviceSn)) {
                    SyncPlayMode doubleCameraPlayMode = RouterProviders.getPlay().getDoubleCameraPlayMode(deviceSn);
                    if (doubleCameraPlayMode != null) {
                        getContainerViewModel().setSyncPlayMode(windowIndex, doubleCameraPlayMode);
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Later starts call refreshPlayWindows; with the stopping flag already cleared by
        // stopPlayback, this refreshes the windows rather than stopping them.
        if (firstStart) {
            firstStart = false;
        } else {
            refreshPlayWindows();
        }
    }

    @Override
    public void onTimeUp() {
        mPresenter.handlePlayTimeout();
    }

    @Override
    public void onConfirm() {
        mPresenter.resumeAll();
    }

    @Override
    public void onWindowFocus(int windowSel) {
        List<Group> groups = mPresenter.getGroups();
        // A non-null but empty group list with window 0 focused posts an add-to-favourites action
        // instead of showing the popup; a null list skips this check.
        if (groups != null && groups.size() == 0 && windowSel == 0) {
            PlayHelper.postEvent(ActionEvent.FAV_ADD_ACTION);
            return;
        }
        // Only one favourites popup is kept; the previous one is dismissed before a new one is
        // created.
        if (null != favoritePopWindow) {
            favoritePopWindow.dismiss();
            favoritePopWindow = null;
        }
        favoritePopWindow = mPopWindowFactory.createAndShowPopWindow(getActivity(), PopWindowFactory.PopWindowType.fav,
                mPresenter.getScreenMode() == PlayHelper.ScreenMode.port, mPresenter, windowSel);
        // In pad mode the gravity is bottom and pad_pop_offset becomes the first offset. Otherwise
        // the offset stays 0 and the gravity is centre in landscape and bottom in portrait.
        int height = 0;
        int gravity;
        if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            height = getResources().getDimensionPixelSize(DimenResIds.pad_pop_offset);
            gravity = Gravity.BOTTOM;
        }else{
            gravity = mPresenter.getScreenMode() == PlayHelper.ScreenMode.land
                    ? Gravity.CENTER : Gravity.BOTTOM;
        }
        // A phone in portrait anchors the popup to the bottom of the activity's decor view; pad or
        // landscape anchors it to playWindow.
        if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port
                && !ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            View decorView = getActivity().getWindow().getDecorView();
            favoritePopWindow.showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
        } else {
            favoritePopWindow.showAtLocation(playWindow, gravity,
                    height, 0);
        }
        favoritePopWindow.onActivityShow(getActivity(), mPresenter.getScreenMode() == PlayHelper.ScreenMode.port);
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // A device rename updates the presenter. A preview-stream change restarts play. For
        // tracking, the on state reconnects the device, and the off state restarts play the same
        // way a stream change does.
        if (event instanceof DMSSCommonEvent) {
            String action = event.getCode();
            if (DMSSCommonEvent.DEVICE_NAME_MODITY.equalsIgnoreCase(action)) {
                BaseBundle bundle = ((DMSSCommonEvent) event).getBundle();
                String dateId = bundle.getString("deviceId");
                String devName = bundle.getString("devName");
                mPresenter.updateDeviceName(dateId, devName);
            } else if (DMSSCommonEvent.DEVICE_PREVIEW_STREAM_MODITY.equalsIgnoreCase(action)) {
                BaseBundle bundle = ((DMSSCommonEvent) event).getBundle();
                String deviceId = bundle.getString("deviceId");
                String channelNum = bundle.getString("channelNum");
                int devPreviewType = bundle.getInt("devPreviewType");
                int devPlaybackType = bundle.getInt("devPlaybackType");
                int playVideoSize = bundle.getInt("playVideoSize");
                boolean boolParam = bundle.getBoolean("bool_param");
                // channelNum must be a numeric string. -1 calls startChannelPlay without a
                // channel; any other value plays that channel and stores playVideoSize on the
                // selected window's channel when one is present.
                if (Integer.valueOf(channelNum) != -1) {
                    mPresenter.startDevicePlay(deviceId, channelNum, devPreviewType,
                            devPlaybackType, playVideoSize, boolParam);
                    WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
                    if (null != windowInfo && null != windowInfo.getChannel()) {
                        windowInfo.getChannel().setVideoPlayStreamSize(playVideoSize);
                    }
                } else {
                    mPresenter.startChannelPlay(deviceId, devPreviewType,
                            devPlaybackType, playVideoSize, boolParam);
                }
            } else if (DMSSCommonEvent.DEVICE_TRACK_FOLLOW_STATUS.equalsIgnoreCase(action)) {
                BaseBundle bundle = ((DMSSCommonEvent) event).getBundle();
                boolean trackFollowStatus = bundle.getBoolean("is_track_follow_status_on");
                String deviceId = bundle.getString("deviceId");
                String channelNum = bundle.getString("channelNum");
                if (trackFollowStatus) {
                    mPresenter.connectDevice(deviceId, channelNum, true);
                } else {
                    int devPreviewType = bundle.getInt("devPreviewType");
                    int devPlaybackType = bundle.getInt("devPlaybackType");
                    int playVideoSize = bundle.getInt("playVideoSize");
                    boolean boolParam = bundle.getBoolean("bool_param");
                    // The same -1 rule decides between channel play and device play as in the
                    // stream-change branch, but the selected window's stream size is not updated
                    // here.
                    if (Integer.valueOf(channelNum) != -1) {
                        mPresenter.startDevicePlay(deviceId, channelNum, devPreviewType,
                                devPlaybackType, playVideoSize, boolParam);
                    } else {
                        mPresenter.startChannelPlay(deviceId, devPreviewType,
                                devPlaybackType, playVideoSize, boolParam);
                    }
                }
            }
        }
        if (event instanceof DeviceManagerCommonEvent) {
            String action = event.getCode();
            // The action is matched against this literal string, ignoring case, and adds the
            // renamed channel through the presenter.
            if ("mofify_channel_name_action".equalsIgnoreCase(action)) {
                BaseBundle bundle = ((DeviceManagerCommonEvent) event).getBundle();
                String deviceId = bundle.getString("deviceId");
                int channelNum = bundle.getInt("channelNum");
                String channelName = bundle.getString("channelName");
                mPresenter.addChannel(deviceId, channelNum, channelName);
            }
        }
        if (event instanceof ActionEvent) {
            String action = event.getCode();
            // A shared-link stop event calls onStop directly, outside the normal lifecycle order.
            if (ActionEvent.SHARED_LIN_STOP.equalsIgnoreCase(action)) {
                onStop();
            }
        }
    }
}
