/*
 * Live preview screen logic that binds a TalkPresenter to the play window, a PlayTimeTracker and a
 * connectivity receiver. initView creates the tracker and registers the receiver. unInitView
 * unregisters the receiver, and onDestroyView resets the tracker, so these calls pair up across
 * the view lifecycle. Window callbacks, network changes, timeout and continue callbacks, dialogs
 * and event-bus messages are mostly turned into presenter calls such as startAll, stopAllWindows,
 * stopTalk and selectWindow. onStart loads the first page once through the subclass's
 * loadFirstPage, and on later starts restarts all windows when shouldRefreshOnStart allows. Other
 * actions open pop-up windows, route to device or permission pages, or mark playing cells with an
 * error.
 */
package com.mm.android.playmodule.preview;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.broadcast.NetworkChangeReceiver;
import com.mm.android.care.common.dialog.CommonAlertDialog;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.dmss.event.DMSSCommonEvent;
import com.mm.android.care.common.dmss.event.VKEvent;
import com.mm.android.care.common.entity.cloud.SiteEntity;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.playmodule.base.BasePlayFragment;
import com.mm.android.playmodule.base.CellViewOperation;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.views.popwindow.BasePopWindow;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.playphone.preview.PlayTimeTracker;
import com.mm.android.sassmodule.repo.SiteManager;

import app.event2.ActionEvent;
import app.prirodex.PageRouter;
import app.playback.ui.PtzPlayView;
import app.playback.ui.TalkPresenter;
import org.greenrobot.eventbus.Subscribe;
import resources5.StringRes2;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must supply loadFirstPage and may override shouldRefreshOnStart; the presenter type
 * must extend TalkPresenter.
 */
public abstract class BasePreviewFragment<T extends TalkPresenter> extends BasePlayFragment<T>
        implements PtzPlayView, PlayTimeTracker.PlayTimeListener, NetworkChangeReceiver.NetworkChangeListener {
    protected Device device;
    /**
     * True until the first onStart, which then loads the first page instead of restarting windows.
     */
    protected boolean firstStart = true;
    protected boolean stopOnLeave = false;
    protected boolean restartOnResume = false;
    /**
     * At most one favorite pop-up is kept here; showFavoritePopWindow dismisses and replaces it.
     */
    protected BasePopWindow favoritePopWindow;
    protected BasePopWindow secondaryPopWindow;
    /**
     * Registered in initView and unregistered in unInitView, both only when an activity is
     * attached.
     */
    private NetworkChangeReceiver networkReceiver;
    // Shows error 1014 on the cell view of the given window
    private static void dispatchCellAction(final int position, BaseCustomView cellView){
        cellView.showError(1014, position);
    }

    @Override
    public void setPtzEnabled(boolean enable){
    }

    @Override
    public void onWindowAlarm(int windowIndex, boolean isStart, boolean isLocalAlarm) {

    }

    @Override
    public void onWindowSplit(int windowIndex, int splitCellNumberMode) {
        // A split cancels tracking for this window, passing -1 as the cell mode.
        if (previewPager!=null) {
            previewPager.cancel(windowIndex, -1);
        }
    }

    /**
     * Subclasses can return false to keep onStart from calling startAll on starts after the first.
     */
    protected boolean shouldRefreshOnStart() {
        return true;
    }

    @Override
    public void onWindowMoved(int windowIndex, int startIndex, int cellNumberMode) {
        super.onWindowMoved(windowIndex, startIndex, cellNumberMode);
        if (previewPager!=null) {
            // Only cell mode 1000 schedules the tracker for the window; any other mode cancels it
            // with that mode.
            if (1000 == cellNumberMode){
                previewPager.schedule(getContext(),windowIndex,cellNumberMode);
            } else {
                previewPager.cancel(windowIndex, cellNumberMode);
            }
        }
    }

    /**
     * Stops all windows and talk and leaves full screen. It then walks the indices of the current
     * page and marks each mapped window that reports playing through applyToCellView.
     */
    @Override
    public void onExit() {
        mPresenter.setManualStop(false);
        mPresenter.stopAllWindows();
        mPresenter.stopTalk();
        setFullScreenMode(false);
        int currentPage = mPresenter.getCurrentPage();
        int cellNumberPerPage = mPresenter.getPageCellNumber();
        // Indices cover one page: with currentPage 2 and 4 cells per page, i runs from 8 to 11.
        int pageEndIndex = (currentPage + 1) * cellNumberPerPage;
        for (int i = currentPage * cellNumberPerPage; i < pageEndIndex; i++) {
            int position = mPresenter.getPositionAt(i);
            // Negative positions are skipped, as are windows not reported as playing.
            if (position >= 0
                    && mPresenter.isWindowPlaying(position)) {
                BaseCustomView baseCustomView = this.mPresenter.getWindowView(position);
                if (baseCustomView != null) {
                    applyToCellView(position, new CellViewOperation() {
                        @Override
                        public void apply(BaseCustomView cellView) {
                            dispatchCellAction(position, cellView);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 122 with RESULT_OK is handled; the talk id defaults to -1 when the
        // extra is missing.
        if (requestCode == 122 && resultCode == Activity.RESULT_OK) {
            int channelIndex = data.getIntExtra("talkId", -1);
            mPresenter.onTalkStateChanged(channelIndex);
        }
    }

    /**
     * Runs the operation on the window's own view and then on its cell view at index 1, skipping
     * either one that is null, so it can run twice for one window.
     */
    public void applyToCellView(int windowIndex, CellViewOperation operation) {
        BaseCustomView cellView = this.mPresenter.getWindowView(
                windowIndex);
        if (cellView != null) {
            operation.apply(cellView);
        }

        BaseCustomView sunCell = this.mPresenter.getCellView(windowIndex, 1);
        if (sunCell != null) {
            operation.apply(sunCell);
        }
    }

    @Override
    public void onDeviceChanged(Device device, int specialSelectChannel) {
        // When a current device exists, its channel list is carried over to the new device before
        // navigating with the device, the channel and the play-page flag.
        if (this.device != null) {
            device.setChannelList(this.device.getChannelList());
        }
        ARouter.getInstance().build("/DeviceModule/activity/ DeviceFunctionCombineActivity").withSerializable("device", device).withInt("channelNum", specialSelectChannel).withBoolean("is_from_play_page", true).navigation();
    }

    /**
     * Created in initView and reset in onDestroyView; window moves and splits schedule or cancel
     * it after a null check.
     */
    private PlayTimeTracker previewPager;

    @Override
    protected void initView(View parent) {
        super.initView(parent);
        // The tracker uses the child fragment manager and reports to this fragment as its
        // listener.
        previewPager = new PlayTimeTracker(getChildFragmentManager());
        previewPager.setListener(this);

        // Without an attached activity no receiver is created, and unInitView likewise skips
        // unregistering.
        if(getActivity()!=null){
            networkReceiver = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getActivity().registerReceiver(networkReceiver, filter);
            networkReceiver.setNetworkChangeListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (previewPager != null) {
            previewPager.reset();
        }
    }

    /**
     * Video key events are delivered on the main thread and go straight to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VKEvent event) {
        mPresenter.onVideoKeyEvent(event);
    }

    @Override
    public void onNetworkChange() {
        Log.d("TAG", "onNetworkChange: ");
        // startAll runs at once and again in a posted task, which checks that the presenter is
        // still set before calling.
        mPresenter.startAll();
        postTask(new Runnable() {
            @Override
            public void run() {
                if(mPresenter!=null) {
                    mPresenter.startAll();
                }
            }
        });
    }

    @Override
    public void onSelectWinIndexChange(int currentIndex,int lastIndex) {
        // Base handling runs first, then the presenter selects the new window.
        super.onSelectWinIndexChange(currentIndex, lastIndex);
        mPresenter.selectWindow(currentIndex);
    }

    protected abstract void loadFirstPage();

    @Override
    public void onStart() {
        super.onStart();
        // The first start loads the first page and clears the flag, so later starts only restart
        // windows when shouldRefreshOnStart returns true.
        if (firstStart) {
            loadFirstPage();
            firstStart = false;
        }else if (shouldRefreshOnStart()){
            mPresenter.startAll();
        }
    }

    @Override
    protected void unInitView() {
        super.unInitView();
        if(getActivity()!=null) {
            getActivity().unregisterReceiver(networkReceiver);
            networkReceiver.setNetworkChangeListener(null);
        }
    }

    public void showFavoritePopWindow(int windowIndex) {
        // Fast repeated taps are ignored.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        // Any open favorite pop-up is dismissed and dropped before a new one is built.
        if (null != favoritePopWindow) {
            favoritePopWindow.dismiss();
            favoritePopWindow = null;
        }

        favoritePopWindow = popWindowFactory.showGroupPopWindow(getActivity(), PopWindowFactory.PopWindowType.fav, mPresenter.getScreenMode() == PlayHelper.ScreenMode.port,mPresenter,windowIndex);
        int gravity = mPresenter.getScreenMode() == PlayHelper.ScreenMode.land ? Gravity.RIGHT : Gravity.BOTTOM;
        // Portrait on a non-pad device shows a drop-down under the play window. Otherwise the
        // pop-up is placed at the right in landscape and at the bottom elsewhere, so portrait pad
        // mode uses BOTTOM.
        if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port && !ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            favoritePopWindow.showAsDropDown(playWindow);
        }else {
            favoritePopWindow.showAtLocation(playWindow, gravity, 0, 0);
        }
        // onPrepare runs after the pop-up is shown, with the portrait flag.
        favoritePopWindow.onPrepare(getActivity(),mPresenter.getScreenMode() == PlayHelper.ScreenMode.port);
    }

    /**
     * 退出播放界面
     */
    @Override
    protected void onStopPlay() {
        // Same stop sequence as onExit, but without touching the manual-stop flag or marking
        // cells.
        mPresenter.stopAllWindows();
        mPresenter.stopTalk();
        setFullScreenMode(false);
    }

    @Override
    public void onPtzMessage(String msg) {
    }

    @Override
    public void onPtzOperation(int position, PTZDispatcher.PtzOperationType command, boolean stop, boolean control) {
    }

    /**
     * ptz变倍调用。
     *
     * @param position 通道
     * @param startX   触点x
     * @param startY   触点y
     * @param longPress 是否长按
     */
    @Override
    public void onPtzZoom(int position, float startX, float startY, boolean longPress) {
    }

    @Override
    public void onTimeout() {
        // The manual-stop flag is set true only around the stop calls and cleared right after,
        // while onExit clears it before stopping.
        mPresenter.setManualStop(true);
        mPresenter.stopAllWindows();
        mPresenter.stopTalk();
        mPresenter.setManualStop(false);
        setFullScreenMode(false);
    }

    @Override
    public void onContinue() {
        // Restarts every window.
        mPresenter.startAll();
    }

    @Override
    public void onStreamSwitchWhileRecording(final int windowIndex, int streamType) {
        // Copied into a final local so the anonymous listener and runnable can read it.
        final int finalStreamType = streamType;
        // Built non-cancelable, with confirm and cancel as the two choices.
        new CommonAlertDialog.Builder(getActivity()).setMessage(StringRes2.switchStreamTip)
                .setCancelable(false).setPositiveButton(StringRes2.confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                // On confirm, an active talk is stopped, then the window is selected and the
                // stream type passed to setTalkVolume, all on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPresenter.isTalking()) {
                            mPresenter.stopTalk();
                        }
                        mPresenter.selectWindow(windowIndex);
                        mPresenter.setTalkVolume(finalStreamType);
                    }
                });

            }
        }).setNegativeButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void showPermissionTip(Device device, String errorDes, boolean isDeviceWrateShare) {
        // Device id and catalog stay empty when the device or its cloud device is null.
        String deviceId = "";
        String deviceCategory = "";
        if (device != null && device.getCloudDevice() != null) {
            deviceId = device.getCloudDevice().getSN();
            deviceCategory = device.getCloudDevice().getDeviceCatalog();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("authType", "permissionType");
        JSONObject jsonObject = new JSONObject();
        // A JSONException is swallowed, and whatever JSON was built is still sent as deviceInfo.
        try {
            jsonObject.put("deviceCatalog", deviceCategory);
            jsonObject.put("deviceId", deviceId);
        } catch (JSONException e) {
        }
        params.put("deviceInfo", jsonObject.toString());
        String uri = "ecloud://flutterPage/ApplyDevicePermissionPage";
        // Share-type permission routes to the site transfer page instead and adds site id, screen
        // type and org status; without a current site these are an empty id and 0.
        if (isDeviceWrateShare) {
            SiteManager sm = SiteManager.getInstance();
            SiteEntity mCurrentSite = sm.getCurrentSite();
            String siteId = "";
            int orgStatus = 0;
            if (mCurrentSite != null) {
                siteId = mCurrentSite.getSiteId();
                orgStatus = mCurrentSite.getOrgStatus();
            }
            params.put("siteId", siteId);
            params.put("SiteScreenType", "SitePermission");
            params.put("orgStatus", orgStatus);
            uri = "ecloud://flutterPage/SiteTransferScreen";
        }
        PageRouter.openPageByUrl(requireContext(), uri, params, "");
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // The three type checks are separate ifs, so every matching branch runs for one event.
        if (event instanceof DMSSCommonEvent) {
            String eventAction = event.getCode();
            // A device rename passes the device id and new name to onGroupSelected.
            if (DMSSCommonEvent.DEVICE_NAME_MODITY.equalsIgnoreCase(eventAction)) {
                Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                String deviceId = bundle.getString("deviceId");
                String deviceName = bundle.getString("devName");
                mPresenter.onGroupSelected(deviceId, deviceName);
            }
            else if( DMSSCommonEvent.DEVICE_PREVIEW_STREAM_MODITY.equalsIgnoreCase(eventAction)) {
                Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                String deviceId = bundle.getString("deviceId");
                String channelId = bundle.getString("channelNum");
                int streamType = bundle.getInt("devPreviewType");
                int channelType = bundle.getInt("devPlaybackType");
                int videoSize = bundle.getInt("playVideoSize");
                boolean isWhiteLight = bundle.getBoolean("bool_param");
                // A channel number of -1 starts without a channel; any other value starts with
                // that channel.
                if(Integer.valueOf(channelId)!=-1) {
                    mPresenter.startTalkWithParams(deviceId, channelId, streamType, channelType, videoSize,isWhiteLight);
                }
                else {
                    mPresenter.startTalk(deviceId, streamType,channelType, videoSize, isWhiteLight);
                }
            }
        }
        if (event instanceof DeviceManagerCommonEvent) {
            String eventAction = event.getCode();
            // A channel rename forwards device id, channel number and new name to onTalkError.
            if ("mofify_channel_name_action".equalsIgnoreCase(eventAction)) {
                Bundle bundle = ((DeviceManagerCommonEvent) event).getBundle();
                String deviceId = bundle.getString("deviceId");
                int channelId = bundle.getInt("channelNum");
                String channelName = bundle.getString("channelName");
                mPresenter.onTalkError(deviceId, channelId, channelName);
            }
        }
        if (event instanceof ActionEvent) {
            String eventAction = event.getCode();
            // A shared-link stop action calls onStop directly.
            if (ActionEvent.sharedLinStop.equalsIgnoreCase(eventAction)) {
                onStop();
            }
        }
    }
}
