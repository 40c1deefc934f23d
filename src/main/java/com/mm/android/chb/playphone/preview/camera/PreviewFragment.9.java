package com.mm.android.chb.playphone.preview.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.PlayManagerProxy;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter;
import com.mm.android.chb.playmodule.preview.BasePreviewFragment;
import com.mm.android.chb.playmodule.views.popwindow.GroupPopWindow;
import com.mm.android.chb.playphone.R;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayBottomExpandViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayCenterControlLiteViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayTopControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomControlViewHorNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomPIRViewHor;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PreviewBallPositionTopControlViewHorNew;
import com.mm.android.chb.playphone.views.ControlLayoutHelper;
import com.mm.android.chb.playphone.views.MeessageSeekbarView;
import com.mm.android.chb.playphone.views.TimeSelectPopWindow;
import com.mm.android.chb.playphone.views.dialog.FishEyePickerDialog;
import com.mm.android.chb.playphone.views.dialog.LightPickerDialog;
import com.mm.android.chb.playphone.views.dialog.ScreenSplitPickerDialog;
import com.mm.android.chb.playphone.views.guide.PlayLandGuide;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.mvp.BasePlayActivity;
import com.mm.android.mobilecommon.utils.DHPerformanceEngine;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.OSHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.ralrevel.play.ui.viewmodel.preview.BallPositionViewModel;
import com.ralrevel.play.ui.viewmodel.preview.PreviewWindowInfoViewModel;
import play.ui.PlaybackViewEvents;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PreviewFragment extends BasePreviewFragment<PlayPresenter> implements PlaybackViewEvents, CommonTitle.OnTitleClickListener, PlayBottomExpandViewNew.ExpandListener, View.OnClickListener, MeessageSeekbarView.OnSeekChangeListener2 {

    private static final String LOG_TAG;

    CommonTitle titleBar;

    PlayTopControlView topControlView;

    PreviewBallPositionTopControlViewHorNew ballPositionTopControlView;

    PlayCenterControlLiteViewNew centerControlView;

    PlayBottomExpandViewNew bottomExpandView;

    View bottomLayerView;

    View firstClickableView;

    PlayBottomControlViewHorNew bottomControlViewHor;

    private Fragment childFragment;

    private ConstraintLayout constraintLayout;

    private PreviewWindowInfoViewModel windowInfoViewModel;

    private FishEyePickerDialog fishEyePickerDialog;

    private BallPositionViewModel ballPositionViewModel;

    View rootView;
    ConstraintLayout constraintContainer;

    TimeSelectPopWindow playMenuView;

    LightPickerDialog lightPickerDialog;

    private int playState;

    ScreenSplitPickerDialog screenSplitPickerDialog;

    private boolean hasStreamSupport;

    PlayBottomPIRViewHor pirView;

    private PlayLandGuide guideHelper;

    // set when the screen mode actually changed on rotation
    private boolean isGuideShown;

    private boolean controlsEnabled = true;

    protected boolean hasModeChanged;

    // last known cell window mode per window index
    protected HashMap<Integer, CellWindowMode> cellWindowModes;

    private boolean fullScreen;

    private final ControlLayoutHelper controlLayoutHelper;

    private boolean isSeeking;

    private boolean dismissPending;

    @Override
    public void onTimeChanged(int index, int seconds, int seekType) {
        super.onTimeChanged(index, seconds, seekType);
        LogUtil.d("V2.0.0", "errorCode = " + seekType);
        switch (seekType) {
            case 1000:
                // 1000 puts the window back to playing: the sleeping flag is cleared and its
                // controls are enabled again.
                mPresenter.getWindowMode();
                PlayHelper.WindowMode windowMode = PlayHelper.WindowMode.ptz;
                mPresenter.getWindowInfo(index).getPlayerWindowInfo().setSleeping(false);
                setWindowControlsEnabled(index, true);
                return;
            case 1001:
                // 1001 is a failed play: the presenter gets the failure with the seconds value,
                // and the window is left disabled with the centre controls shown.
                mPresenter.handlePlayFailed(index, seconds);
                hideLoadingView();
                setWindowControlsEnabled(index, false);
                showCenterControls();
                return;
            case 1002:
                hideLoadingView();
                // The speed view is reset only when it exists, and the layout refresh goes with
                // that reset.
                if (speedView != null) {
                    speedView.reset();
                    refreshControlLayout();
                }
                if (mPresenter != null) {
                    mPresenter.handlePlayState(index, 1002);
                }
                break;
            case 1003:
                mPresenter.stopWindowPlay(index);
                hideLoadingView();
                setWindowControlsEnabled(index, false);
                showCenterControls();
                return;
            case 1004:
            case 1005:
                mPresenter.stopWindowPlay(index);
                break;
            case 1006:
                // 1006 leaves the window state untouched.
                return;
            case 1007:
                setWindowControlsEnabled(index, false);
                showCenterControls();
                return;
            case -2147483269:
            default:
                break;
        }
        // Reached only by 1002, 1004, 1005 and codes not listed, so all of them end with this
        // window's controls disabled.
        setWindowControlsEnabled(index, false);
    }

    @Override
    public void onStartTracking(SeekBar seekBar, long startTime) {
        isSeeking = true;
        this.mPresenter.onSeekStart();
    }

    @Override
    public void onStreamChanged(String separate, boolean b) {
        Integer t = bottomExpandView.getLightTag();
        if (null != bottomExpandView) {
            // The stream name is matched ignoring case, so "superwhitelight" is treated the same
            // way.
            if ("SuperWhiteLight".equalsIgnoreCase(separate)) {
                if (t != null) {
                    bottomExpandView.updateLightState(b, t == 2);
                } else {
                    bottomExpandView.updateLightState(b, false);
                }
            } else {
                if (t != null) {
                    bottomExpandView.updateLightState(t == 1, b);
                } else {
                    bottomExpandView.updateLightState(false, b);
                }
            }
        }


        if (null != bottomControlViewHor) {
            if ("SuperWhiteLight".equalsIgnoreCase(separate)) {
                // The landscape bar holds its own tag on its light menu, so both bars are updated
                // in case the other layout is shown later.
                if (bottomControlViewHor.getMMenuLight().getTag() != null) {
                    bottomControlViewHor.setLightState(b, (Integer) bottomControlViewHor.getMMenuLight().getTag() == 2);
                } else {
                    bottomControlViewHor.setLightState(b, false);
                }
            } else {
                if (bottomControlViewHor.getMMenuLight().getTag() != null) {
                    bottomControlViewHor.setLightState((Integer) bottomControlViewHor.getMMenuLight().getTag() == 1, b);
                } else {
                    bottomControlViewHor.setLightState(false, b);
                }
            }
        }


        // The dialog receives the raw stream name and flag rather than the combined pair.
        if (lightPickerDialog != null) {
            lightPickerDialog.updateLightMode(separate, b);
        }
    }

    @Override
    public void onWindowsUpdated(List<Integer> gIds, String deviceGUid) {
        ProviderManager.getDMSSMainProvider().openDeviceList(this, gIds, deviceGUid, false);

        // The orientation is pinned to the presenter's screen mode, so returning from the device
        // list keeps the current layout.
        getActivity().setRequestedOrientation(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        onDeviceListOpened();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 relayouts for any request code, and request 120 below is still
        // checked afterwards.
        if (resultCode == 1) {
            onLayoutChanged();
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            ((GroupPopWindow) favoritePopWindow).updateGroupsAndSelectLast(mPresenter.getFavoriteGroups(), true);
            toast(R.string.preview_operate_success, 20000);
        }
        // Request 120 ignores RESULT_CANCELED (0). RESULT_OK carries a channel id, and 1 carries a
        // list of group ids.
        if (requestCode == 120 && resultCode != 0) {
            if (resultCode == Activity.RESULT_OK) {
                // The channel id defaults to -1 when the extra is absent.
                int devChl = data.getIntExtra("channelId", -1);
                loadDeviceAsync(devChl);
            } else if (resultCode == 1) {
                String From = data.getStringExtra("previewType");
                ArrayList<Integer> gIds = new ArrayList<Integer>();
                // A "cloud" preview supplies a device serial, and its group ids are looked up. Any
                // other source passes the ids directly.
                if (null != From && "cloud".equals(From)) {
                    String deviceGUid = data.getStringExtra("deviceSN");
                    gIds.addAll(mPresenter.getGroupIdsByDevice(deviceGUid));
                } else {
                    gIds = data.getIntegerArrayListExtra("gIds");
                }

                // Only a single id loads a device here, but the split mode is updated for any
                // count.
                if (gIds.size() == 1) {
                    // a single channel was chosen
                    int devChl = gIds.get(0);
                    loadDeviceAsync(devChl);
                }
                updateSplitMode(gIds);

            }
            // The fish eye menu state is reset after every non-cancelled result of request 120.
            topControlView.setFishEyeState(false, false);
        }
    }

    @Override
    public boolean onBackPressed() {
        // In landscape, back returns to portrait and consumes the event instead of leaving the
        // screen.
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            quitLandscape();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onCellWindowModeChanged(int selectedIndex, CellWindowMode oldMode, CellWindowMode newMode) {
        // The map is updated before the equality check, so it holds the latest mode even when
        // nothing changed.
        cellWindowModes.put(selectedIndex, newMode);
        if (oldMode.ordinal() == newMode.ordinal()) return;
        // The toast and device refresh fire only after an earlier mode change and only when
        // switching between the two picture-in-picture modes.
        if (hasModeChanged && ((oldMode == CellWindowMode.PicInPic && newMode == CellWindowMode.ReversePicInPic)
                || (oldMode == CellWindowMode.ReversePicInPic && newMode == CellWindowMode.PicInPic))) {
            showToastInfo(R.string.play_pic_in_pic_force_set);
            h30.c_2.c().j(new DeviceManagerCommonEvent("device_refresh_action"));
        }

        mPresenter.setCellWindowMode(selectedIndex, newMode);
        hasModeChanged = true;

        // a maximized window split top/bottom gets the drag layout
        PlayManagerProxy playManager = mPresenter.getPlayManager();
        if (playManager != null) {
            if (playManager.isWindowMax() && newMode == CellWindowMode.TopBottom) {
                showDragLayout();
            } else {
                hideDragLayout();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps are dropped so capture or record is not toggled twice.
        if (UIUtils.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.ivLeft) {
            onLeftButtonClick();

        } else if (id == R.id.ivNarrow) {
            enterPortraitMode();

        } else if (id == R.id.ivSetting) {
            mPresenter.openSetting();

        } else if (id == R.id.ivPic) {
            mPresenter.capture();

        } else if (id == R.id.ivVideo) {
            mPresenter.toggleRecord();

        } else if (id == R.id.ivSelect) {
            centerControlView.toggleFold();

        }
    }


    @Override
    public void onCommonTitleClick(int id) {
        // 0, 2 and 3 are the title buttons reported as home, setting and channel select.
        switch (id) {
            case 0:
                DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.preview_home.toString());
                // Recording on the selected window is stopped before leaving, so no recording
                // outlives the preview.
                if (mPresenter.isRecording()) {
                    mPresenter.stopRecord(mPresenter.getSelectedIndex());
                }

                mPresenter.setAutoPlay(false);
                if (mPresenter.getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox) {
                    // An alarm box preview pops the back stack once initialized and exits only
                    // before that.
                    if (initialized) {
                        getFragmentManager().popBackStack();
                    } else {
                        mPresenter.exitPreview();
                    }
                } else {
                    mPresenter.exitPreview();
                }
                break;
            case 2:
                DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.preview_setting.toString());
                if (topControlView != null) {
                    // The fish eye menu is closed before settings open.
                    topControlView.onFishEyeMenuClick();
                }
                mPresenter.openSetting();

                break;
            case 3:
                DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.preview_channel_select.toString());
                showChannelSelectPopup(true, 256, false, -1);
                break;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Floating control layouts are hidden first so none stays placed for the old orientation.
        controlLayoutHelper.hide();

        LogUtil.d("V1.99.400", "横竖切换进入 -> " + newConfig.orientation);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The record guide appears only in single-window split mode. It is posted so the
            // attach view is laid out first. The isViewActive check stops it running after the
            // view is gone.
            if (mPresenter.getSplitMode() == PlayHelper.SpliteMode.one) {
                if (guideHelper == null) {
                    guideHelper = new PlayLandGuide(mContext, bottomControlViewHor.getGuideAttachView(), null, null);
                }
                bottomControlViewHor.getGuideAttachView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isViewActive()) {
                            getGuideView(PreviewFragment.this).showRecordGuide();
                        }
                    }
                });
            }

            // This is computed before setScreenMode, so it is true only when the mode really flips
            // from port to land. A repeated landscape change then skips the relayout below.
            isGuideShown = mPresenter.getScreenMode() == PlayHelper.ScreenMode.port;

            ProviderManager.getDMSSMainProvider().hideLeftMenu(this);
            mPresenter.setScreenMode(PlayHelper.ScreenMode.land);
            if (constraintLayout != null) {
                constraintLayout.setVisibility(View.GONE);
            }

            bottomLayerView.setVisibility(View.GONE);

            topControlView.setEnabled(false);
            // Boolean.TRUE.equals treats a null LiveData value as disabled.
            if (Boolean.TRUE.equals(ballPositionViewModel.getEnabled().getValue())) {
                ballPositionTopControlView.setVisibility(View.VISIBLE);
                WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
                if (windowInfo != null && windowInfo.getDevice() != null) {
                    ballPositionTopControlView.setChannelName(windowInfo.getDevice().getDeviceName());
                }
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (guideHelper != null) {
                guideHelper.dismiss();
            }
            // This is true only when the mode flips from land to port.
            isGuideShown = mPresenter.getScreenMode() == PlayHelper.ScreenMode.land;

            mPresenter.setScreenMode(PlayHelper.ScreenMode.port);
            onPlayPaused();
            if (null != mPresenter) {
                mPresenter.refreshWindow(mPresenter.getSelectedIndex());
                mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
            }
            if (constraintLayout != null) {
                constraintLayout.setVisibility(View.VISIBLE);
            }
            // The bottom layer comes back only in full screen, although landscape always hid it.
            if (fullScreen) {
                bottomLayerView.setVisibility(View.VISIBLE);
            }
            topControlView.setEnabled(true);
            ballPositionTopControlView.setVisibility(View.GONE);

        }
        // The relayout and ball position update run only when the screen mode actually changed.
        if (isGuideShown) {
            updateLayoutForOrientation2();
            updateLayoutForOrientation();
            updateOrientationUi(newConfig.orientation);
            if (Boolean.TRUE.equals(ballPositionViewModel.getEnabled().getValue())) {
                mPresenter.updateBallPosition(true, true);
            }
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (null != bottomControlViewHor) {
                bottomControlViewHor.setExpandMenuVisible(false);
            }
        }
        if (mPresenter.getPlayDeviceType() == PlayHelper.PlayDeviceType.common_push || mPresenter.getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox_push) {
            titleBar.setVisibility(View.GONE);
        }
        // For fish eye windows, PTZ is closed and the selected fish eye mode and menu tag move to
        // the controls of the new orientation. A tag of 1 or 2 sets one of two states, and a null
        // tag clears both.
        if (mPresenter.getWindowMode().equals(PlayHelper.WindowMode.fisheye)) {
            removeChildView(19);
            mPresenter.closePtz();

            // The dialog is created here if needed, because its selected mode is read or written
            // below.
            if (fishEyePickerDialog == null) {
                initFishEyePickerDialog();
            }
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bottomControlViewHor.setPtzEnabled(false);

                // carry the fish eye mode over to the landscape controls
                bottomControlViewHor.setMFishEyeModeState(fishEyePickerDialog.getSelectedMode());

                if (topControlView.getMenuFishEyeTag() == null) {
                    bottomControlViewHor.updateFishEyeState(false, false);
                } else {
                    int label = (int) topControlView.getMenuFishEyeTag();
                    bottomControlViewHor.updateFishEyeState(label == 1, label == 2);
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                topControlView.setFishEyeMenuEnabled(false);

                // carry the fish eye mode over to the portrait controls
                if (bottomControlViewHor.fishEyeMenu.getTag() == null) {
                    topControlView.setFishEyeState(false, false);
                } else {
                    int label = (int) bottomControlViewHor.fishEyeMenu.getTag();
                    topControlView.setFishEyeState(label == 1, label == 2);
                }

                fishEyePickerDialog.setSelectedMode(bottomControlViewHor.getMFishEyeModeState());
            }
        }
        // Any other window mode leaves fish eye mode after every orientation change.
        if (!mPresenter.getWindowMode().equals(PlayHelper.WindowMode.fisheye)) {
            exitFishEyeMode();
        }
        // Popups are dismissed last because they were placed for the old orientation.
        dismissPopups();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both ViewModels are scoped to the activity, so their state survives this view being
        // recreated.
        windowInfoViewModel = new ViewModelProvider(requireActivity()).get(PreviewWindowInfoViewModel.class);
        ballPositionViewModel = new ViewModelProvider(requireActivity()).get(BallPositionViewModel.class);

        if (OSHelper.isNotPadModeAndSDKGteLollipopAndNotO() && mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).supportPostponeEnterTransition();
        }

        isDestoryView = false;

        // rootView is kept across view recreation. Presenter, views and data are set up only on
        // the first inflation, while observers are registered on every call.
        if (rootView != null) {
            // reuse the existing view: detach it from its old parent first
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            if (getActivity() != null && getActivity() instanceof BasePlayActivity) {
                BasePlayActivity playActivity = (BasePlayActivity) getActivity();
                // A pending key change takes priority over a password change in the same pass.
                // Each flag is cleared so the update is applied once.
                if (playActivity.isChangePsk()) {
                    mPresenter.updatePsk(playActivity.getDeviceId(), playActivity.getPsk(), false);
                    playActivity.setChangePsk(false);
                } else if (playActivity.isChangePwd()) {
                    mPresenter.updatePassword(playActivity.getDeviceId(), playActivity.getPwd(), false);
                    playActivity.setChangePwd(false);
                }
            }
        } else {
            ProviderManager.getEventCollectionProvider().dfxLogEvent("previewfragment_onCreateView");
            rootView = inflater.inflate(R.layout.play_layout_preview, container, false);
            ProviderManager.getEventCollectionProvider().dfxLogEvent("previewfragment_inflateOver");

            initPresenter();

            initView(rootView);

            initData();
        }

        initObservers();

        ProviderManager.getEventCollectionProvider().dfxLogEvent("previewfragment_onCreateViewOver");
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The exit event is posted every time the view is destroyed, including when the retained
        // rootView is reused later.
        h30.c_2.c().j(new DeviceManagerCommonEvent("device_exit_live_view_action"));
    }

    @Override
    public void onFishEyeWindowUserClick(int windowIndex, float dx, float dy) {
        super.onFishEyeWindowUserClick(windowIndex, dx, dy);
        // The window's screen position is stored as the offset that turns raw screen touches into
        // window coordinates. For example, a window at (0, 200) and a touch at (150, 350) become
        // (150, 150).
        int[] location = new int[2];
        playWindow.getLocationOnScreen(location);
        offsetX = location[0];
        offsetY = location[1];
        mPresenter.getFishEyeController().doUserTouchClick((int) (dx - offsetX), (int) (dy - offsetY));
    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int windowIndex, float dx, float dy) {
        super.onFishEyeWindowUserMoveBegin(windowIndex, dx, dy);
        // The move handlers reuse the offset stored by the last click rather than measuring again.
        LogUtil.d(LOG_TAG, "onFishEyeWindowUserMoveBegin x: " + (int) (dx - offsetX)
                + " y: " + (int) (dy - offsetY));
        mPresenter.getFishEyeController().doUserTouchBegin((int) (dx - offsetX), (int) (dy - offsetY));
    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int windowIndex, float dx, float dy) {
        super.onFishEyeWindowUserMoveEnd(windowIndex, dx, dy);
        LogUtil.d(LOG_TAG, "onFishEyeWindowUserMoveEnd x: " + (int) (dx - offsetX)
                + " y: " + (int) (dy - offsetY));
        mPresenter.getFishEyeController().doUserTouchEnd((int) (dx - offsetX), (int) (dy - offsetY));
    }

    @Override
    public void onFishEyeWindowUserMoving(int windowIndex, float dx, float dy) {
        super.onFishEyeWindowUserMoving(windowIndex, dx, dy);
        LogUtil.d(LOG_TAG, "onFishEyeWindowUserMoving x: " + (int) (dx - offsetX)
                + " y: " + (int) (dy - offsetY));
        mPresenter.getFishEyeController().doUserTouchMoving((int) (dx - offsetX), (int) (dy - offsetY));
    }

    @Override
    public void onFishEyeZoomBegin(int windowIndex) {
        super.onFishEyeZoomBegin(windowIndex);
    }

    @Override
    public void onFishEyeZoomEnd(int windowIndex) {
        super.onFishEyeZoomEnd(windowIndex);
    }

    @Override
    public void onFishEyeZooming(int windowIndex, float dScale) {
        super.onFishEyeZooming(windowIndex, dScale);
        LogUtil.d(LOG_TAG, "onFishEyeZooming scale: " + dScale);
        mPresenter.getFishEyeController().doUserZooming(dScale);
    }

}
