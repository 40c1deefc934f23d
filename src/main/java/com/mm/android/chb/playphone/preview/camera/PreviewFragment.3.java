package com.mm.android.chb.playphone.preview.camera;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.ids.ColorRes2;
import app.ids.StringRes2;
import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.WindowAnimAttrs;
import com.mm.android.chb.playmodule.helper.DualEyeUtilKt;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.chb.playmodule.preview.BasePreviewFragment;
import com.mm.android.chb.playphone.preview.camera.controlviews.DoubleCameraPlayBottomControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayBottomExpandViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayCenterControlLiteViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayTopControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.AlarmControlPopup;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomControlViewHorNew;
import com.mm.android.chb.playphone.views.MeessageSeekbarView;
import com.mm.android.chb.playphone.views.RoundedShadowDrawable;
import com.mm.android.chb.playphone.views.dialog.CameraStreamPickerDialog;
import com.mm.android.chb.playphone.views.dialog.CameraStreamPickerPortDialog;
import com.mm.android.chb.playphone.views.dialog.FishEyePickerDialog;
import com.mm.android.chb.playphone.views.dialog.LightPickerDialog;
import com.mm.android.chb.playphone.views.dialog.PirPickerDialog;
import com.mm.android.chb.playphone.views.dialog.ScreenSplitPickerDialog;
import com.mm.android.chb.playphone.views.TalkModePopWindow;
import com.mm.android.chb.playphone.views.guide.PlayPortraitGuide;
import com.mm.android.chb.playphone.views.ptz.PTZPopWindow;
import com.mm.android.chb.playphone.views.ptz.ZoomFocusPopWindow;
import com.mm.android.chb.playphone.views.ptzmenu.cruise.home.AddCruiseHomePopWindow;
import com.mm.android.mobilecommon.entity.ChannelEntityExtensionKt;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.ThumbManager;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.combinebitmap.listener.OnProgressListener;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.commonApi.IDMSSDeviceCompatible;
import com.ralrevel.play.bean.DevicePlayEntity;
import com.ralrevel.play.ui.viewmodel.preview.PreviewWindowInfoViewModel;
import com.ralrevel.play.view.PlayerDragLayout;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import kotlin.Unit;

import play.ui.PlaybackViewEvents;

/**
 * Preview screen for one or more camera windows. It switches between a portrait layout and a
 * landscape top/bottom layout and owns the PTZ, stream, light and split popups.
 */
public class PreviewFragment extends BasePreviewFragment<PlayPresenter2>
                             implements PlaybackViewEvents, CommonTitle.OnTitleClickListener,
        PlayBottomExpandViewNew.ExpandListener, View.OnClickListener, MeessageSeekbarView.OnSeekChangeListener2 {

    protected View contentView;
    //竖屏下的titlebar
    CommonTitle titleBar;
    View portraitControlBar;
    //横屏下的底栏
    protected DoubleCameraPlayBottomControlView bottomControlView;
    PlayTopControlView topControlView;
    PlayCenterControlLiteViewNew centerControlView;
    PlayBottomExpandViewNew bottomExpandView;
    //拖动view
    private PlayerDragLayout dragLayout;
    private View dragHintView;
    //横屏下的
    PlayBottomControlViewHorNew bottomControlViewHor;

    //横竖切换布局
    RelativeLayout rootLayout;

    private PreviewWindowInfoViewModel windowInfoViewModel;

    //魚眼切換
    private FishEyePickerDialog fishEyePickerDialog;

    AlarmControlPopup bottomControlView2;

    View rootView;
    ConstraintLayout constraintContainer;
    PTZPopWindow ptzPopWindow;
    private View ballTipContainer;
    ZoomFocusPopWindow zoomFocusPopWindow;

    com.mm.android.chb.playphone.views.ptz.AperturePopWindow aperturePopWindow;
    com.mm.android.chb.playphone.views.TimeSelectPopWindow playMenuView;
    PirPickerDialog pirPickerDialog;
    LightPickerDialog lightPickerDialog;
    CameraStreamPickerDialog streamPickerDialog;
    CameraStreamPickerPortDialog cameraStreamPickerPortDialog;

    ScreenSplitPickerDialog screenSplitPickerDialog;

    TalkModePopWindow modePopWindow;

    private boolean dismissPending;

    private PlayPortraitGuide guideView;

    private AddCruiseHomePopWindow addCruiseHomePopWindow;

    private boolean controlsEnabled = true;
    private boolean keepZoomFocusPop = true;
    private boolean apertureEnabled = true;
    private boolean keepModePop = true;
    private boolean keepSubPop = true;
    private boolean keepLightPicker = true;

    //云台使能状态
    private Boolean cachedFlag;

    private boolean freezeMode;

    private CellWindowMode cellWindowMode;
    private final IDMSSDeviceCompatible.CheckUpgradeCallback upgradeCallback;

    //是否支持辅码流
    private boolean hasStreamSupport;

    /**
     * These static accessors let same-package callers reach private state and requests.
     */
    static void setDismissPending(PreviewFragment fragment, boolean dismissPending) {
        fragment.dismissPending = dismissPending;
    }

    /**
     * Each latch variant passes the latch to a capability request, so a caller can wait on several
     * results. The matching result callback counts the latch down.
     */
    static void accessRequestExtraStreamSupport(PreviewFragment fragment, int index, CountDownLatch latch) {
        fragment.requestExtraStreamSupport(index, latch);
    }

    static void accessRequestPtzEnable(PreviewFragment fragment, int index, CountDownLatch latch) {
        fragment.requestPtzEnable(index, latch);
    }

    static void accessRequestPtzLockStatus(PreviewFragment fragment, int index, CountDownLatch latch) {
        fragment.requestPtzLockStatus(index, latch);
    }

    static void accessRequestPtzOperationCaps(PreviewFragment fragment, int index, CountDownLatch latch) {
        fragment.requestPtzOperationCaps(index, latch);
    }

    static void accessCheckStorageRemind(PreviewFragment fragment) {
        fragment.checkStorageRemind();
    }

    // 刷新当前选中窗口的播放控制状态
    private void updatePlayWindow() {
        ChannelEntity entity = null;
        // A channel entity is resolved only for device type 3 with exactly one channel index.
        // Every other case leaves entity null, and the online check then relies on the presenter's
        // current channel.
        if (device != null && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 3
                && channelIndexes != null && channelIndexes.size() == 1) {
            int channelId = channelIndexes.get(0);
            for (Channel channel1 : device.getChannelList()) {
                if (channel1.getId() == channelId) {
                    entity = channel1.getChannelEntity();
                    break;
                }
            }
        }
        // Without a fluent or HD resolution, the stream labels are reset rather than left showing
        // a stale name.
        if (mPresenter.hasFluentOrHdResolution()) {
            centerControlView.setStreamText(mPresenter.getResolutionName());
            bottomControlViewHor.setStreamText(mPresenter.getResolutionName());
        } else {
            resetStreamInfo();
        }

        centerControlView.setOperationsFor(device, entity);
        DevicePlayEntity devicePlayEntity = mPresenter.getDevicePlayEntity(mPresenter.getSelectedIndex());
        // && binds tighter than ||, so this is "resolved entity online" or "presenter's current
        // channel online".
        if (entity != null && entity.isOnline() || devicePlayEntity != null && devicePlayEntity.getCurrentChannel() != null && devicePlayEntity.getCurrentChannel().isOnline()) {
            // Stream switching stays disabled while busy, in privacy mode or in single-stream
            // mode, even when the channel is online.
            if (!isBusy() && !isPrivacyModeOn() && !isSingleStreamMode()) {
                centerControlView.enableStream();
            }
        }
        updateResolutionList(devicePlayEntity);
        windowInfoViewModel.setDevicePlayEntity(devicePlayEntity);
        WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
        // Precedence is the selected channel first, then the fragment's device, then the window's
        // own device.
        if (channel != null) {
            handleChannelSelected(channel);
            // Only non-empty, all-digit device ids are parsed. Any other id leaves the top
            // controls as they are.
            if (windowInfo != null && windowInfo.getPlayerWindowInfo() != null && !TextUtils.isEmpty(windowInfo.getDeviceId()) && TextUtils.isDigitsOnly(windowInfo.getDeviceId())) {
                int type = Integer.parseInt(windowInfo.getDeviceId());
                // Ids of 1000000 and above get camera-specific controls, and smaller ids show
                // every top button.
                if (type >= 1000000) {
                    updateControlsForCamera(mContext, windowInfo.getPlayerWindowInfo().getCamera());
                } else {
                    topControlView.showAllButtons();
                }

            }

        } else if (device != null) {
            updatePtzVisibility(device, entity);
        } else if (windowInfo != null) {
            updatePtzVisibility(windowInfo.getDevice(), entity);
        }

        // cachedFlag stays null until the first PTZ-enable result arrives.
        bottomExpandView.setPtzAndRefresh(cachedFlag);
    }

    /**
     * Keeps the portrait, landscape and bottom stream labels in step with the selected resolution.
     * A toast is shown only when isToast is set.
     */
    private void updateStreamName(String resolution, boolean isToast, String resolutionName) {
        this.centerControlView.setStreamText(resolutionName);
        this.bottomControlView.setStreamIcon(resolutionName);
        this.bottomControlViewHor.setStreamText(resolutionName);
        this.selectResolutionMode(resolution);
        if (isToast) {
            this.showToastInfo(String.format(this.getResources().getString(StringRes2.streamChangedTip), resolutionName));
        }

    }

    private void hideDragLayout() {
        // A null dragLayout means the layout has no drag area. dragHintView is then never touched.
        if (dragLayout != null) {
            dragLayout.collapse();
            dragLayout.setDragEnabled(false);
            dragHintView.setVisibility(View.GONE);
        }

    }

    /**
     * Despite the name, this changes only the bottom corner radius. True squares the bottom
     * corners, false restores the drawable's own radius. Other drawable types are left unchanged.
     */
    private void setBackgroundAlpha(boolean isZero) {
        Drawable drawable = portraitControlBar.getBackground();
        if (drawable instanceof RoundedShadowDrawable) {
            RoundedShadowDrawable roundedShadowDrawable = (RoundedShadowDrawable) drawable;
            float corner = isZero ? 0 : roundedShadowDrawable.getCornerRadius();
            roundedShadowDrawable.setBottomCornerRadius(corner);
        }
    }

    private void showDragLayout() {
        if (dragLayout != null) {
            dragLayout.setDragEnabled(true);
            dragLayout.expand();
            dragHintView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the portrait guide once and advances it one step per call. It returns early while
     * there is no presenter or no device in the selected window.
     */
    private void showGuideView() {
        if (this.mPresenter == null) {
            return;
        }

        WindowInfo playerWindow = this.mPresenter.getWindowInfo(this.mPresenter.getSelectedIndex());
        if (playerWindow == null || playerWindow.getDevice() == null) {
            return;
        }

        boolean needShowPtz = playerWindow.getDevice() != null && (DeviceExtensionKt.isPtzDevice(playerWindow.getDevice()) || DeviceExtensionKt.isDualEye(playerWindow.getDevice()) || playerWindow.getChannel() != null && ChannelEntityExtensionKt.supportPTZ(playerWindow.getChannel().getChannelEntity()))
                || playerWindow.getDevice() != null && (DeviceExtensionKt.isDualEye(playerWindow.getDevice()) || DeviceExtensionKt.isPtzDevice(playerWindow.getDevice()))
                || playerWindow.getChannel() != null && playerWindow.getChannel().getChannelEntity() != null && ChannelEntityExtensionKt.supportPTZ(playerWindow.getChannel().getChannelEntity());

        // Only dual-eye devices anchor the guide to the drag hint view.
        if (DeviceExtensionKt.isDualEye(playerWindow.getDevice())) {
            // The guide is cached, so a later change of device or split mode does not rebuild it
            // with other anchors.
            if (this.guideView == null) {

                this.guideView = new PlayPortraitGuide(this.mContext, this.titleBar.findParentViewById(0), ballTipContainer, this.centerControlView, this.dragHintView, needShowPtz);
            }
        } else if (this.guideView == null) {
            // In multi-window split modes the guide gets no title anchor.
            if (this.mPresenter.getSplitMode() != PlayHelper.SpliteMode.one) {
                this.guideView = new PlayPortraitGuide(this.mContext, null, this.ballTipContainer, this.centerControlView, null, needShowPtz);
            } else {
                this.guideView = new PlayPortraitGuide(this.mContext, this.titleBar.findParentViewById(0), ballTipContainer, this.centerControlView, null, needShowPtz);
            }
        }
        this.guideView.showNextGuide();
    }

    /**
     * Height grows with the offset, from originalHeight at offset 0 to twice that at offset ==
     * range. For example, originalHeight 400, range 200 and offset 100 give 400 + 0.5 * 400 = 600.
     */
    private void updatePortraitWindowFrame(ConstraintLayout.LayoutParams params, int originalWidth, int originalHeight, int range, ValueAnimator animation) {
        int offset = (int) animation.getAnimatedValue();
        params.width = originalWidth;
        params.height = (int) (originalHeight + offset / (float) range * originalHeight);
        params.topMargin = offset;
        rootLayout.setLayoutParams(params);
        rootLayout.requestLayout();
    }


    private void showCenterControls() {
        if (!isBusy()) {
            if (!isSingleStreamMode()) {
                if (!isSingleStreamMode()) {
                    centerControlView.enableStream();
                }
            }
        }
    }

    /**
     * Reverses enterLandscapeMode: the window shrinks back from double height, and the cell mode
     * saved on entry is restored.
     */
    private void enterPortraitMode() {
        constraintContainer.setBackgroundColor(this.getResources().getColor(ColorRes2.portraitBackground));
        int selectedIndex = this.mPresenter.getSelectedIndex();
        int width = this.rootLayout.getWidth();
        // This undoes the landscape frame, whose height is 2h + 10. A root height of 810 gives
        // (810 - 10) / 2 = 400.
        int height = (this.rootLayout.getHeight() - 10) / 2;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.rootLayout.getLayoutParams();
        int range = UIUtils.getWindowHeight(this.getActivity()) / 2 - height - this.titleBar.getHeight();
        // Runs from range down to 0, so the window's top margin and extra height shrink back to
        // none.
        ValueAnimator animX = ValueAnimator.ofInt(range, 0);
        animX.addUpdateListener((animation) -> {
            this.updatePortraitWindowFrame(params, width, height, range, animation);
        });
        this.titleBar.setVisibility(View.VISIBLE);
        this.contentView.setVisibility(View.GONE);
        this.bottomControlView.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) this.portraitControlBar.getLayoutParams();
        ValueAnimator animY = ValueAnimator.ofInt(UIUtils.getWindowHeight(this.getActivity()) / 2 - height + this.topControlView.getHeight(), 0);
        animY.addUpdateListener((animation) -> this.updateControlTopMargin(params2, animation));
        AnimatorSet animSet = new AnimatorSet();
        // Both animators run together for 300 ms. The set is not started here; it is handed with
        // the target size to setCellWindowMode.
        animSet.playTogether(animX, animY);
        animSet.setDuration(300L);
        animSet.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            // The presenter is told portrait is restored only after the animation finishes.
            public void onAnimationEnd(@NonNull Animator animation) {
                PreviewFragment.this.mPresenter.onPortraitRestored();
                PlayHelper.ScreenMode screenMode = PlayHelper.ScreenMode.port;
            }

            public void onAnimationRepeat(@NonNull Animator animation) {
            }

            public void onAnimationStart(@NonNull Animator animation) {
            }
        });
        WindowAnimAttrs attr = new WindowAnimAttrs(animSet, width, height);
        this.mPresenter.setCellWindowMode(selectedIndex, this.cellWindowMode, true, attr);
    }

    /**
     * Same scaling as the portrait frame plus 10 px. At offset == animOffsetY the height is 2 *
     * originalHeight + 10, for example 400 becomes 810, which enterPortraitMode subtracts again.
     */
    private void updateWindowLandFrame(ConstraintLayout.LayoutParams params, int originalWidth, int originalHeight, int animOffsetY, ValueAnimator animation) {
        int offset = (int) animation.getAnimatedValue();
        params.width = originalWidth;
        params.height = (int) (originalHeight + offset / (float) animOffsetY * originalHeight + 10f);
        params.topMargin = offset;
        rootLayout.setLayoutParams(params);
        rootLayout.requestLayout();
    }


    private void updateControlTopMargin(ConstraintLayout.LayoutParams params, ValueAnimator animation) {
        params.topMargin = (int) animation.getAnimatedValue();
        portraitControlBar.setLayoutParams(params);
        portraitControlBar.requestLayout();
    }

    private void enterLandscapeMode() {
        // Popups are dismissed before the layout starts to move.
        dismissPopups();
        this.constraintContainer.setBackgroundColor(this.getResources().getColor(ColorRes2.landscapeBackground));
        int selectedIndex = this.mPresenter.getSelectedIndex();
        int originalWidth = this.rootLayout.getWidth();
        int originalHeight = this.rootLayout.getHeight();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.rootLayout.getLayoutParams();
        int range = UIUtils.getWindowHeight(this.getActivity()) / 2 - originalHeight - this.titleBar.getHeight();
        ValueAnimator animX = ValueAnimator.ofInt(0, range);
        animX.addUpdateListener((animation) -> {
            this.updateWindowLandFrame(params, originalWidth, originalHeight, range, animation);
        });
        this.titleBar.setVisibility(View.GONE);
        this.contentView.setVisibility(View.VISIBLE);
        this.bottomControlView.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) this.portraitControlBar.getLayoutParams();
        ValueAnimator animY = ValueAnimator.ofInt(0, UIUtils.getWindowHeight(this.getActivity()) / 2 - originalHeight + this.topControlView.getHeight());
        animY.addUpdateListener((animation) -> {
            this.updateBottomTopMargin(params2, animation);
        });
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animX, animY);
        animSet.setDuration(300L);
        // The target height is double the current window height, matching the end of the landscape
        // frame animation.
        WindowAnimAttrs attr = new WindowAnimAttrs(animSet, originalWidth, originalHeight * 2);
        // The current cell mode is saved before forcing TopBottom, so enterPortraitMode can
        // restore it.
        this.cellWindowMode = this.mPresenter.getCellWindowMode(this.mPresenter.getSelectedIndex());
        this.mPresenter.setCellWindowMode(selectedIndex, CellWindowMode.TopBottom, true, attr);
    }

    private void updateBottomTopMargin(ConstraintLayout.LayoutParams params, ValueAnimator animation) {
        params.topMargin = (int) animation.getAnimatedValue();
        portraitControlBar.setLayoutParams(params);
        portraitControlBar.requestLayout();
    }

    /**
     * A false keep/enabled flag dismisses that popup when entering landscape. The stream and split
     * pickers are always dismissed.
     */
    private void dismissPopups() {
        if (!controlsEnabled && ptzPopWindow != null) {
            ptzPopWindow.dismiss();
        }
        if (!keepZoomFocusPop && zoomFocusPopWindow != null) {
            zoomFocusPopWindow.dismiss();
        }
        if (!apertureEnabled && aperturePopWindow != null) {
            aperturePopWindow.dismiss();
        }
        if (!keepModePop && modePopWindow != null) {
            modePopWindow.dismiss();
        }
        if (!keepSubPop && playMenuView != null) {
            playMenuView.dismiss();
        }
        if (!keepLightPicker && lightPickerDialog != null) {
            lightPickerDialog.dismiss();
        }
        if (cameraStreamPickerPortDialog != null) {
            cameraStreamPickerPortDialog.dismiss();
        }
        if (streamPickerDialog != null) {
            streamPickerDialog.dismiss();
        }
        if (screenSplitPickerDialog != null) {
            screenSplitPickerDialog.dismiss();
        }
    }

    /**
     * Dismisses every popup it holds regardless of the keep flags.
     */
    private void dismissAllPopups() {
        if (bottomControlView2 != null) {
            bottomControlView2.dismissPopup();
        }
        if (favoritePopWindow != null) {
            favoritePopWindow.dismiss();
        }
        if (popWindow2 != null) {
            popWindow2.dismiss();
        }
        if (ptzPopWindow != null) {
            ptzPopWindow.dismiss();
        }
        if (zoomFocusPopWindow != null) {
            zoomFocusPopWindow.dismiss();
        }
        if (aperturePopWindow != null) {
            aperturePopWindow.dismiss();
        }
        if (pirPickerDialog != null) {
            pirPickerDialog.dismiss();
        }
        if (playMenuView != null) {
            playMenuView.dismiss();
        }
        if (modePopWindow != null) {
            modePopWindow.dismiss();
        }
        if (fishEyePickerDialog != null) {
            fishEyePickerDialog.dismiss();
        }

        if (lightPickerDialog != null) {
            lightPickerDialog.dismiss();
        }
        if (streamPickerDialog != null) {
            streamPickerDialog.dismiss();
        }
    }


    /**
     * Stream name for the presenter's selected dual-eye device under the given operation key.
     */
    private String getDualEyeText(String mOperationKey) {
        return DualEyeUtilKt.getStreamName(DualEyeUtilKt.getSelectedDevice((PlayPresenter2) this.mPresenter), mOperationKey);
    }

    /**
     * Records auxiliary-stream support and releases one latch count. Returns null because the
     * Kotlin caller ignores the Unit result.
     */
    private Unit onExtraStreamSupportResult(CountDownLatch latch, String message, Boolean supported) {
        Log.d("NEW CAPS MANAGE", "\u83b7\u53d6\u652f\u6301\u8f85\u7801\u6d41\u63a5\u53e3\u6210\u529f");
        hasStreamSupport = supported;
        // The latch is counted down before the progress task is finished.
        latch.countDown();
        finishProgressTask(message);
        return null;
    }

    /**
     * Stores the PTZ enable flag for later refreshes and updates both PTZ entry points to match.
     */
    private Unit onPtzEnableResult(String message, CountDownLatch latch, Boolean enabled) {
        Log.d("NEW CAPS MANAGE", "\u83b7\u53d6\u4e91\u53f0\u4f7f\u80fd\u63a5\u53e3\u6210\u529f");
        // The freeze is lifted as soon as the PTZ result arrives.
        freezeMode = false;
        cachedFlag = enabled;
        updatePtzViewVisibility();
        bottomExpandView.setPtzAndRefresh(enabled);
        bottomControlViewHor.ptzButton.setVisibility(!enabled ? View.GONE : View.VISIBLE);
        finishProgressTask(message);
        // Here the latch is released only after the views are updated, so a waiting caller sees
        // the new PTZ state.
        latch.countDown();
        return null;
    }

    public static PreviewFragment newInstance(Bundle args) {
        PreviewFragment fragment = new PreviewFragment();
        // With null args, no arguments bundle is set.
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Builds preview thumbnails for every group of the current account off the main thread.
     */
    private void makeGroupThumbs() {
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String username = ProviderManager.getAccountCustomProvider().getUsername(3);
                List<Group> groups = GroupManager.instance().getAllGroups(mContext, username);
                for (Group group : groups) {
                    // Each group gets a Handler on the main looper. Finished bitmaps are cached by
                    // group id, and the start callback does nothing.
                    ThumbManager.getInstace().makeThumbForPreview(new Handler(mContext.getMainLooper()), null, group, new OnProgressListener() {
                        public void onThumbStart() {
                        }

                        public void onThumbComplete(int groupId, Bitmap thumb) {
                            ThumbManager.getInstace().putFavBitmap(groupId, thumb);
                        }
                    });

                }
            }
        });
    }
}
