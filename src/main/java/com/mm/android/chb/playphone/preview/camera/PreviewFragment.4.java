package com.mm.android.chb.playphone.preview.camera;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import com.android.dhsdk.play.PlayManagerProxy;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.talberel.autonet.dhcorecommon.bean.GetResolutionResp;
import com.mm.android.chb.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.helper.CloudZeroChannelChecker;
import com.mm.android.chb.playmodule.helper.DualEyeUtilKt;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.chb.playmodule.preview.BasePreviewFragment;
import com.mm.android.chb.playphone.TitleState;
import com.mm.android.chb.playphone.preview.camera.controlviews.DoubleCameraPlayBottomControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayBottomExpandViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayCenterControlLiteViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFishEyeChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFloatLiteView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFloatView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayTopControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomControlViewHorNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PreviewBallPositionTopControlViewHorNew;
import com.mm.android.chb.playphone.views.MeessageSeekbarView;
import com.mm.android.chb.playphone.views.dialog.CameraStreamPickerDialog;
import com.mm.android.chb.playphone.views.GridSelectPopWindow;
import com.mm.android.chb.playphone.views.DrawGridSelectPopWindow;
import com.mm.android.chb.playphone.views.ptz.PTZControlFragment;
import com.mm.android.chb.playphone.views.ptz.PTZPopWindow;
import com.mm.android.chb.playphone.views.ptz.PtzDirectionView;
import com.mm.android.chb.playphone.views.ptz.AperturePopWindow;
import com.mm.android.mobilecommon.entity.StorageCheckRemind;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.SPUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.ralrevel.play.customview.PreviewWindowInfoCustomView;
import com.ralrevel.play.ui.viewmodel.preview.BallPositionViewModel;
import com.ralrevel.play.view.PreviewBallPositionTipView;
import com.galtedex.core.utils.GsonUtils;
import app.ids.DrawableRes2;
import app.lormevik.PlayProviders;
import previewcontract.PreviewView;
import ptzcaps.CruiseListener;
import ptzcaps.PtzFrameCaps;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlin.Pair;
import kotlin.Unit;

public class PreviewFragment extends BasePreviewFragment<PlayPresenter2> implements PreviewView,
        CommonTitle.OnTitleClickListener,
        PlayBottomExpandViewNew.ExpandListener,
        View.OnClickListener,
        MeessageSeekbarView.OnSeekChangeListener2 {

    private static final String LOG_TAG;
    private CruiseListener cruiseListener;
    private PtzDirectionView ptzDirectionView;
    RelativeLayout bottomControlContainer;
    protected DoubleCameraPlayBottomControlView bottomControlView;
    PlayTopControlView topControlView;
    PreviewBallPositionTopControlViewHorNew ballPositionTopControlView;
    PlayCenterControlLiteViewNew centerControlView;
    PlayBottomExpandViewNew bottomExpandView;
    private PTZControlFragment ptzControlFragment;
    PlayFloatLiteView floatLiteView;
    PlayBottomControlViewHorNew bottomControlViewHor;
    RelativeLayout rootLayout;
    private PlayChildControlView childControlView;
    private PlayChildControlView secondChildControlView;
    private PlayFishEyeChildControlView fishEyeChildControlView;
    private BallPositionViewModel ballPositionViewModel;
    View rootView;
    PTZPopWindow ptzPopWindow;
    private PreviewBallPositionTipView ballPositionTipView;
    AperturePopWindow aperturePopWindow;
    CameraStreamPickerDialog streamPickerDialog;
    GridSelectPopWindow filterPopWindow;
    DrawGridSelectPopWindow secondFilterPopWindow;
    private boolean dismissPending;
    private boolean isGuideShown;
    private boolean isRecordingShown;
    private Boolean lastStatus = null;
    private Boolean isEnableSound;
    private final List<String> pendingNames;
    private boolean isAutoPlay;
    private boolean isPirEnabled;
    private boolean freezeMode;
    private boolean isAudioEnabled;
    private Handler mainHandler;

    private void updateOrientationUi(int orientation) {
        if (Boolean.TRUE.equals(ballPositionViewModel.getEnabled().getValue())) {
            bottomControlViewHor.setVisibility(View.GONE);
        } else {
            // In portrait the bar is INVISIBLE rather than GONE, so it keeps its layout space.
            // Ball-position mode hides it in either orientation.
            bottomControlViewHor.setVisibility(orientation == Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE : View.INVISIBLE);
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The ball-position tip is hidden in landscape but is not reshown on return to
            // portrait; setBottomControlsVisibility decides that.
            ballPositionTipView.setVisibility(View.GONE);
        }
        PlayManagerProxy playManagerProxy = mPresenter.getPlayManager();
        int index = mPresenter.getSelectedIndex();
        CustomBaseView customBaseView = playManagerProxy.getCustomView(index, CustomViewType.IN_PLAY_WINDOW, "preview_window_info");
        if (customBaseView != null) {
            WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
            if (windowInfo != null && windowInfo.getDevice() != null) {
                ((PreviewWindowInfoCustomView) customBaseView).setChannelName(windowInfo.getDevice().getDeviceName());
                ((PreviewWindowInfoCustomView) customBaseView).setTipTopBg(ContextCompat.getDrawable(requireContext(), DrawableRes2.tip_top_bg));
            }
            ((PreviewWindowInfoCustomView) customBaseView).setScreenOrientation(orientation);
        }
    }

    static void callRefreshPlayState(PreviewFragment fragment) {
        fragment.refreshPlayState();
    }

    static void callUpdateViewState(PreviewFragment fragment) {
        fragment.updateViewState();
    }

    static void callHandleCustomView(PreviewFragment fragment, BaseCustomView view) {
        fragment.handleCustomView(view);
    }

    static void callOnWindowChanged(PreviewFragment fragment, int index) {
        fragment.onWindowChanged(index);
    }

    static void callResetControlViews(PreviewFragment fragment) {
        fragment.resetControlViews();
    }

    private static String getDualEyeValue(Device device, String streamMode) {
        return DualEyeUtilKt.getStreamName(device, streamMode);
    }

    // Runs the capability requests in two stages; the second stage only queries PTZ caps when allowed.
    private void runCapsChecks(final int index, final FinishCallback callback) {
        // Each gate starts at 2 because each stage issues exactly two requests, and each request's
        // result handler must count down once. If a handler never runs, this worker thread waits
        // forever and the callback is never posted.
        final CountDownLatch firstGate = new CountDownLatch(2);
        final CountDownLatch secondGate = new CountDownLatch(2);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                runExtraStreamSupportRequest(PreviewFragment.this, index, firstGate);
                runPtzLockStatusRequest(PreviewFragment.this, index, firstGate);
                try {
                    firstGate.await();
                    if (shouldRequestPtzCaps(PreviewFragment.this)) {
                        runPtzOperationCapsRequest(PreviewFragment.this, index, secondGate);
                        runPtzEnableRequest(PreviewFragment.this, index, secondGate);
                    } else {
                        // When the PTZ requests are skipped, the second gate is released by hand
                        // with the same count of 2, so the await below returns at once. Keep this
                        // loop count equal to the number of requests in the other branch.
                        for (int i = 0; i < 2; i++) {
                            secondGate.countDown();
                        }
                    }
                    secondGate.await();
                    // The callback is posted to the main looper, so onFinish always runs on the UI
                    // thread even though the waits happen on this worker.
                    new Handler(Looper.getMainLooper()).post(callback::onFinish);
                } catch (InterruptedException e) {
                    // An interrupt becomes an unchecked exception on the worker thread, and in
                    // that case onFinish is never posted.
                    throw new RuntimeException(e);
                }
            }
        });
        worker.start();
    }

    private void setControlsEnabled(String sn, String channel, boolean disabled) {
        int index = mPresenter.getSelectedIndex();
        WindowInfo windowInfo = mPresenter.getWindowInfo(index);
        if (windowInfo == null || windowInfo.getDevice() == null) {
            return;
        }
        Device device = windowInfo.getDevice();
        ChannelEntity channelEntity = null;
        if (windowInfo.getChannel() != null) {
            channelEntity = windowInfo.getChannel().getChannelEntity();
        }
        // Controls change only when the SN and channel name the device and channel in the selected
        // window. Both comparisons ignore case, and the channel is compared against the decimal
        // text of getNum(), so "3" matches channel 3. sn and channel must be non-null, because
        // equalsIgnoreCase is called on them.
        if (device != null && device.getCloudDevice() != null
                && sn.equalsIgnoreCase(device.getCloudDevice().getSN())
                && channelEntity != null
                && channel.equalsIgnoreCase(String.valueOf(channelEntity.getNum()))) {
            // The parameter means "disabled", so it is inverted once here, and every control below
            // receives the enabled sense.
            boolean enabled = !disabled;
            topControlView.setPlayTopControlEnable(enabled);
            centerControlView.setPlayCenterControl(enabled);
            bottomExpandView.setFunctionBtnEnable(enabled);
            bottomControlViewHor.setControlEnable(enabled, lastStatus);
            if (ptzControlFragment != null) {
                ptzControlFragment.setControlsEnabled(enabled);
            }
        }
    }

    private Unit onFrameCapsResult(String key, PtzFrameCaps caps) {
        // This flag is cleared before the visibility update because updatePtzViewVisibility
        // returns early while it is true. requestPtzFrameCaps sets it for the duration of the
        // request.
        isAudioEnabled = false;
        finishProgressTask(key);
        updatePtzViewVisibility();
        // Returns null to satisfy the Kotlin Unit-returning lambda.
        return null;
    }

    private void updatePtzDirectionView() {
        // The overlay is added at most once and removed only when present, so repeated calls with
        // the same isEnableSound do nothing. isEnableSound is a boxed Boolean and must be set
        // before this runs, since unboxing null throws.
        if (ptzDirectionView == null && isEnableSound) {
            ptzDirectionView = new PtzDirectionView(requireActivity());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            rootLayout.addView(ptzDirectionView, layoutParams);
        }
        if (ptzDirectionView != null && !isEnableSound) {
            rootLayout.removeView(ptzDirectionView);
            ptzDirectionView = null;
        }
    }

    private void requestExtraStreamSupport(int index, CountDownLatch latch) {
        showLoadingDialog();
        addPendingRequest("getExtraStreamSupportable");
        PlayProviders.INSTANCE.getPlayCaps().isExtraStreamSupportable(index,
                result -> onStreamApiResult(latch, "getExtraStreamSupportable", result));
    }

    private Unit onPtzLockResult(CountDownLatch latch, String key, Boolean locked) {
        Log.d("NEW CAPS MANAGE", "获取云台锁状态接口成功");
        // The boxed result is unboxed here, so a null result throws before the latch is counted
        // down.
        isAutoPlay = locked;
        // This counts toward the first gate in runCapsChecks. Count down exactly once per result.
        latch.countDown();
        finishProgressTask(key);
        return null;
    }

    private void updatePtzPopWindow() {
        Log.i(LOG_TAG, "DEBUG#updatePtzPopWindow: +++");
        if (cruiseListener != null && ptzPopWindow != null) {
            Log.i(LOG_TAG, "DEBUG#updatePtzPopWindow: +++. mPtzPopWindow");
            ptzPopWindow.setRightContainerVisible(cruiseListener.isRightContainerVisible());
            ptzPopWindow.setLeftContainerVisible(cruiseListener.isLeftContainerVisible());
            ptzPopWindow.setToggleVisible(cruiseListener.isToggleVisible());
        }
        if (cruiseListener != null && bottomControlViewHor != null) {
            Log.i(LOG_TAG, "DEBUG#updatePtzPopWindow: +++. mPlayBottomControlViewHor");
            bottomControlViewHor.setPtzOperationCaps(cruiseListener);
        }
    }

    private void requestPtzEnable(int index, CountDownLatch latch) {
        showLoadingDialog();
        // While freezeMode is true, updatePtzViewVisibility does nothing. It stays set until
        // something else clears it.
        freezeMode = true;
        addPendingRequest("getPtzEnable");
        PlayProviders.INSTANCE.getPlayCaps().getPtzEnable(index,
                result -> onPtzEnableResult("getPtzEnable", latch, result));
    }

    private Unit onPtzOperationCaps(CountDownLatch latch, String key, CruiseListener listener) {
        Log.d("NEW CAPS MANAGE", "获取云台操作能力集接口成功");
        // The listener is stored before updatePtzPopWindow runs, because that method reads this
        // field to set the pop window and horizontal bar.
        cruiseListener = listener;
        updatePtzPopWindow();
        latch.countDown();
        finishProgressTask(key);
        return null;
    }

    private void updateBottomControls(int index) {
        bottomExpandView.updateSirenStatus(index);
        bottomExpandView.updateLightStatus(index);
        centerControlView.updateTalkState(index);
    }

    private void updatePtzPositionView() {
        PlayManagerProxy proxy = mPresenter.getPlayManager();
        int selectedIndex = mPresenter.getSelectedIndex();
        CustomViewType type = CustomViewType.IN_SURFACE_WINDOW;
        CustomBaseView view = proxy.getCustomView(selectedIndex, type, "player_ptz_position");
        // The position view lives in the surface window under the "player_ptz_position" key. It is
        // added only when absent and removed only when present.
        if (view == null && isEnableSound) {
            proxy.addCustomView(type, "player_ptz_position");
        }
        if (view != null && !isEnableSound) {
            proxy.removeCustomView(type, "player_ptz_position");
        }
    }

    private void requestPtzFrameCaps() {
        showLoadingDialog();
        addPendingRequest("getPtzFrameCaps");
        isAudioEnabled = true;
        PlayProviders.INSTANCE.getPlayCaps().getPtzFrameCaps(caps -> onFrameCapsResult("getPtzFrameCaps", caps));
    }

    /**
     * Synchronized on the fragment so that concurrent callers cannot interleave adds to
     * pendingNames. Repeated names are kept as separate entries.
     */
    private synchronized void addPendingRequest(String name) {
        pendingNames.add(name);
    }

    private void updatePtzViewVisibility() {
        // The PTZ views stay unchanged while either pending PTZ request (PTZ enable or frame caps)
        // holds its flag. isPirEnabled then chooses the surface position view over the direction
        // overlay.
        if (freezeMode || isAudioEnabled) {
            return;
        }
        if (isPirEnabled) {
            updatePtzPositionView();
        } else {
            updatePtzDirectionView();
        }
    }

    private void setControlsActive(boolean active) {
        topControlView.updateEmptyState(active);
        bottomControlViewHor.updateEmptyState(active);
    }

    private void requestPtzLockStatus(int index, CountDownLatch latch) {
        showLoadingDialog();
        addPendingRequest("getPtzLockStatus");
        PlayProviders.INSTANCE.getPlayCaps().getPtzLockStatus(index,
                result -> onPtzLockResult(latch, "getPtzLockStatus", result));
    }

    private void onResolutionChanged2(int index, GetResolutionResp.DataBean dataBean, String str) {
        // Results for windows other than the selected one are ignored, so a late reply cannot
        // overwrite the visible stream labels.
        if (index != mPresenter.getSelectedIndex()) {
            return;
        }
        selectResolutionMode(dataBean.mode);
        centerControlView.setStreamText(str);
        bottomControlView.setStreamIcon(str);
        bottomControlViewHor.setStreamText(str);
        // streamPickerDialog must already exist when a resolution change arrives for the selected
        // window.
        streamPickerDialog.updateMode(str);
    }

    private void requestPtzOperationCaps(int index, CountDownLatch latch) {
        showLoadingDialog();
        addPendingRequest("getPtzOperationCaps");
        PlayProviders.INSTANCE.getPlayCaps().getPtzOperationCaps(index,
                result -> onPtzOperationCaps(latch, "getPtzOperationCaps", result));
    }

    private Unit onTalkEnableResult(String key, Boolean enabled) {
        // The talk result is kept in lastStatus, which setControlsEnabled later passes to the
        // horizontal bar. It stays null until the first result arrives.
        lastStatus = enabled;
        centerControlView.setOnlyTalkBtnEnable(enabled);
        finishProgressTask(key);
        return null;
    }

    private void removeChildView(int type) {
        // Types without a case are ignored. In landscape on a reused pad, child views sit in
        // bottomControlContainer; otherwise they sit in rootLayout. The tag FALSE marks a child as
        // detached.
        switch (type) {
            case 1:
            case 3:
                if (ProviderManager.getDMSSLocalDataProvider().isReusePad() && mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
                    bottomControlContainer.removeView(secondChildControlView);
                } else
                    rootLayout.removeView(secondChildControlView);
                secondChildControlView.setTag(Boolean.FALSE);
                break;
            // Only this child is null-checked; types 1, 3 and 19 expect their views to exist.
            case 5:
                if (childControlView == null) {
                    return;
                }
                if (ProviderManager.getDMSSLocalDataProvider().isReusePad() && mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
                    bottomControlContainer.removeView(childControlView);
                } else
                    rootLayout.removeView(childControlView);
                childControlView.setTag(Boolean.FALSE);
                break;
            case 17:
                if (floatLiteView != null) {
                    floatLiteView.hideForMode(PlayFloatView.FloatMode.preset);
                }
                break;
            case 19:
                rootLayout.removeView(fishEyeChildControlView);
                fishEyeChildControlView.setTag(Boolean.FALSE);
                break;
        }
    }


    private void checkStorageRemind() {
        String strRemind = (String) SPUtils.get("storage_remind_tag", "");

        Device mDevice = currentDevice;
        if (mDevice == null && mPresenter != null && mPresenter.getWindowInfo(mPresenter.getSelectedIndex()) != null) {
            mDevice = mPresenter.getWindowInfo(mPresenter.getSelectedIndex()).getDevice();
        }

        // With no stored remind, the check proceeds whenever a device is known. A stored remind
        // with needRemind true also proceeds.
        if (TextUtils.isEmpty(strRemind) || mDevice == null) {
            if (mDevice == null) {
                return;
            }
        } else {
            StorageCheckRemind remind = GsonUtils.INSTANCE.fromJson3(strRemind, StorageCheckRemind.class);
            if (!remind.needRemind) {
                Calendar mCalendar = Calendar.getInstance();
                int year = mCalendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so one is added to match the stored month; March
                // gives 2 + 1 = 3.
                int month = mCalendar.get(Calendar.MONTH) + 1;
                int date = mCalendar.get(Calendar.DAY_OF_MONTH);
                // Skips when the stored remind is for another device, or when it was already
                // recorded for today's date.
                if (!remind.sn.equals(mDevice.getIp())
                        || (year == remind.year && month == remind.month && date == remind.day)) {
                    return;
                }
            }
        }

        // The IP query runs only for cloud devices. currentDevice is preferred, and the selected
        // window's device is used only when currentDevice is not from the cloud.
        if (currentDevice != null && currentDevice.isFromCloud()) {
            mPresenter.queryDeviceIp(currentDevice);
        } else {
            WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
            if (windowInfo != null && windowInfo.getDevice() != null && windowInfo.getDevice().isFromCloud()) {
                mPresenter.queryDeviceIp(windowInfo.getDevice());
            }
        }
    }


    private void resumeIfNeeded(Boolean shouldResume) {
        if (shouldResume) {
            mPresenter.resumePlay();
        }
    }

    private void hideAllChildViews() {
        removeChildView(16);
        removeChildView(1);
        removeChildView(17);
        removeChildView(5);
        removeChildView(18);
    }


    private void dismissPopWindows() {
        // Set before dismissing so that dismissPopupsAndReset treats this as a requested dismissal
        // and fires the dismissed callbacks.
        this.dismissPending = true;

        if (this.filterPopWindow != null) {
            this.filterPopWindow.dismiss();
            // Items are reset after dismissing, so the next show starts from the initial
            // selection.
            this.filterPopWindow.initItems();
        }

        if (this.secondFilterPopWindow != null) {
            this.secondFilterPopWindow.dismiss();
            this.secondFilterPopWindow.initItems();
        }
    }


    private void resetFmIfNeeded() {
        if (mPresenter != null
                && CloudZeroChannelChecker.isCloudZeroWindow(mPresenter.getWindowInfo(mPresenter.getSelectedIndex()))) {
            setSelectedWindow(0);
        }
    }


    private void requestTalkEnable() {
        addPendingRequest("getTalkEnableOnce");
        showLoadingDialog();
        PlayProviders.INSTANCE.getPlayCaps().getTalkEnable(result -> onTalkEnableResult("getTalkEnableOnce", result));
    }


    private void setPreviewInfoVisible(Boolean visible) {
        CustomBaseView customBaseView = mPresenter.getPlayManager().getCustomView(
                mPresenter.getSelectedIndex(),
                CustomViewType.IN_PLAY_WINDOW,
                "preview_window_info"
        );
        if (customBaseView != null) {
            if (visible) {
                ((PreviewWindowInfoCustomView) customBaseView).show();
            } else {
                ((PreviewWindowInfoCustomView) customBaseView).hide();
            }
        }
    }


    private void dismissPopupsAndReset() {
        // When the selected window is not playing, nothing is dismissed and the three flags keep
        // their values for a later call.
        if (!mPresenter.isWindowPlaying(mPresenter.getSelectedIndex())) {
            return;
        }

        if (this.filterPopWindow != null) {
            this.filterPopWindow.dismiss();

            // The dismissed callback fires only for a requested dismissal with neither the
            // recording nor the guide state shown.
            if (!this.isRecordingShown && !this.isGuideShown && this.dismissPending) {
                onGridSelectDismissed();
            }

            // While the guide is shown, the two pop windows mirror each other's items instead of
            // firing callbacks.
            if (this.isGuideShown && this.secondFilterPopWindow != null) {
                this.secondFilterPopWindow.syncItems(this.filterPopWindow);
            }
        }

        if (this.secondFilterPopWindow != null) {
            this.secondFilterPopWindow.dismiss();

            if (!this.isRecordingShown && !this.isGuideShown && this.dismissPending) {
                onDrawGridSelectDismissed();
            }

            if (this.isGuideShown && this.filterPopWindow != null) {
                this.filterPopWindow.syncItems(this.secondFilterPopWindow);
            }
        }

        // All three flags are cleared together, so each requested dismissal is handled at most
        // once.
        this.isRecordingShown = false;
        this.isGuideShown = false;
        this.dismissPending = false;
    }

    private void updateControlStates() {
        topControlView.setSpliteMode(mPresenter.isSplitMode());
        bottomControlViewHor.setSpliteMode(mPresenter.isSplitMode());
    }

    private void onPairChanged(Pair pair) {
        mPresenter.onBallPositionChanged(pair);
    }

    private void disableControls() {
        topControlView.setFishEyeSelected(false);
        topControlView.setFishEyeMenuIcon(false, false);
        bottomControlViewHor.setFishEyeMenuIcon(false, false);
    }


    private void updateWindowTitle(TitleState titleState) {
        CustomBaseView baseView = this.mPresenter.getPlayManager().getCustomView(
                this.mPresenter.getSelectedIndex(),
                CustomViewType.IN_PLAY_WINDOW,
                "preview_window_info"
        );

        if (baseView != null) {
            PreviewWindowInfoCustomView infoView = (PreviewWindowInfoCustomView) baseView;
            infoView.setTipTopBg(ContextCompat.getDrawable(requireContext(), DrawableRes2.tip_top_bg));
            infoView.setChannelName(titleState.getTitle());
        }
    }


    private void setBottomControlsVisibility(Boolean visible) {
        if (bottomExpandView != null) {
            bottomExpandView.updateBallPositionState(visible);
        }

        if (bottomControlViewHor != null) {
            bottomControlViewHor.updateBallPositionState(visible);
            // Here "visible" means ball-position mode is on, so the horizontal bar is hidden and
            // the top controls are disabled.
            bottomControlViewHor.setVisibility(visible ? View.GONE : View.VISIBLE);
        }

        topControlView.setEnabled(!visible);

        PlayHelper.ScreenMode screenMode = mPresenter.getScreenMode();
        // The tip shows only in portrait; in every other case it is hidden.
        if (screenMode == PlayHelper.ScreenMode.port && visible) {
            ballPositionTipView.setVisibility(View.VISIBLE);
        } else {
            ballPositionTipView.setVisibility(View.GONE);
        }

        // The ball-position top bar is changed only in landscape and keeps its state in other
        // modes.
        if (screenMode == PlayHelper.ScreenMode.land) {
            ballPositionTopControlView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        mPresenter.switchPipMode(visible, false);
    }


    private void requestPtzChannel() {
        WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
        if (windowInfo == null) {
            return;
        }

        ArrayList<Integer> channels = new ArrayList<>();
        // The group holds exactly one entry, the PTZ channel of the selected window.
        channels.add(windowInfo.getPTZChannelNum());

        mPresenter.saveChannelGroup(windowInfo.getDeviceSn(), channels);
    }

    private void setFloatingState(boolean isFloating) {
        getContainerViewModel().setFloating(isFloating);
    }


    private void clearPrivacyMode() {
        bottomExpandView.setPrivacyMode(false);
        bottomControlViewHor.setPrivacyMode(false);
        topControlView.setPrivacyMode(false);
        centerControlView.setPrivacyMode(false);
    }


    private void showPreviewInfo(Boolean s) {
        if (s) {
            CustomBaseView customBaseView = mPresenter.getPlayManager().getCustomView(mPresenter.getSelectedIndex(), CustomViewType.IN_PLAY_WINDOW, "preview_window_info");
            if (customBaseView != null && s) {
                ((PreviewWindowInfoCustomView) customBaseView).showWithPage();
            }
        }
    }


    private interface FinishCallback {
        void onFinish();
    }
}
