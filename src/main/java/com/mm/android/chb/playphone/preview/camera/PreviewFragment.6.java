package com.mm.android.chb.playphone.preview.camera;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.android.dhsdk.play.PlayManagerProxy;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.mm.android.chb.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import com.mm.android.chb.playmodule.preview.BasePreviewFragment;
import com.mm.android.chb.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.chb.playmodule.views.popwindow.DatePopWindow;
import com.mm.android.chb.playphone.R;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayBottomExpandViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayCenterControlLiteViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFishEyeChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFloatLiteView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayTopControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomControlViewHorNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomPIRViewHor;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomRainBrushViewHor;
import com.mm.android.chb.playphone.views.MeessageSeekbarView;
import com.mm.android.chb.playphone.views.dialog.FishEyePickerDialog;
import com.mm.android.chb.playphone.views.GridSelectPopWindow;
import com.mm.android.chb.playphone.views.DrawGridSelectPopWindow;
import com.mm.android.chb.playphone.views.preview.EmptyControlFragment;
import com.mm.android.chb.playphone.views.ptz.PTZControlFragment;
import com.mm.android.chb.playphone.views.ptzmenu.cruise.add.AddCruisePopWindow;
import com.mm.android.chb.playphone.views.ptzmenu.cruise.home.AddCruiseHomePopWindow;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.ThumbManager;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.combinebitmap.listener.OnProgressListener;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.fendarel.RouterProviders;
import com.ralrevel.play.customview.PlayerPrivateModeCustomView;
import com.ralrevel.play.ui.viewmodel.preview.BallPositionViewModel;
import com.ralrevel.play.ui.viewmodel.preview.PreviewWindowInfoViewModel;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import dorvonor.CollectionPointPopup;

import play.ui.PlaybackViewEvents;

/**
 * Phone live-preview screen. It hosts the top, center and bottom control views, swaps one child
 * fragment at a time into bottomHolder, and inflates optional views from ViewStubs on first use.
 * mPresenter is cast to both PlayPresenter2 and PlayPresenter3, so the presenter must be both
 * types wherever those casts run, or a ClassCastException follows.
 */
public class PreviewFragment extends BasePreviewFragment<PlayPresenter2> implements
        PlaybackViewEvents, CommonTitle.OnTitleClickListener,
        PlayBottomExpandViewNew.ExpandListener, View.OnClickListener, MeessageSeekbarView.OnSeekChangeListener2 {
    CommonTitle titleBar;

    PlayTopControlView topControlView;
    PlayCenterControlLiteViewNew centerControlView;
    PlayBottomExpandViewNew bottomExpandView;
    private PTZControlFragment ptzControlFragment;
    private EmptyControlFragment emptyControlFragment;
    PlayFloatLiteView floatLiteView;

    private FrameLayout bottomHolder;
    private ViewStub ptzStub;
    private ViewStub lightStub;
    private ViewStub pirStub;

    PlayBottomControlViewHorNew bottomControlViewHor;
    RelativeLayout rootLayout;

    private Fragment childFragment;

    private PlayFishEyeChildControlView fishEyeChildControlView;
    private PreviewWindowInfoViewModel windowInfoViewModel;
    private FishEyePickerDialog fishEyePickerDialog;
    private BallPositionViewModel ballPositionViewModel;
    View rootView;
    private CollectionPointPopup collectionPopWindow;
    com.mm.android.chb.playphone.views.ptz.AperturePopWindow aperturePopWindow;
    GridSelectPopWindow filterPopWindow;
    DrawGridSelectPopWindow bottomPopupWindow;
    PlayBottomRainBrushViewHor rainBrushView;
    PlayBottomPIRViewHor pirView;
    private DatePopWindow calendarPopWindow;
    private AddCruisePopWindow addCruisePopWindow;
    private AddCruiseHomePopWindow addCruiseHomePopWindow;
    private Date currentMessageDate;
    private boolean isSeeking;

    /**
     * Must run after the view exists, because getViewLifecycleOwner throws before onCreateView and
     * after onDestroyView. The observers are tied to the view lifecycle, so a recreated view gets
     * fresh observers and the old ones are dropped.
     */
    private void observeViewModels() {
        windowInfoViewModel.getRefreshing().observe(getViewLifecycleOwner(), this::showPreviewInfo);
        windowInfoViewModel.getWindowVisible().observe(getViewLifecycleOwner(), this::setBottomControlsVisible);
        windowInfoViewModel.getRecording().observe(getViewLifecycleOwner(), this::setCenterControlVisible);
        windowInfoViewModel.getPlaybackActive().observe(getViewLifecycleOwner(), this::setBottomExpandVisible);
        windowInfoViewModel.getPtzEvent().observe(getViewLifecycleOwner(), this::onPtzOperation);
        windowInfoViewModel.getFullscreen().observe(getViewLifecycleOwner(), this::resumeIfNeeded);
        windowInfoViewModel.getBusy().observe(getViewLifecycleOwner(), this::setPreviewInfoVisible);

        ballPositionViewModel.getPosition().observe(getViewLifecycleOwner(), this::onPairChanged);
        ballPositionViewModel.getEnabled().observe(getViewLifecycleOwner(), this::setBottomControlsVisibility);
    }

    /**
     * A null camera only triggers a state refresh of the selected window. The favourite lookup
     * then runs for every call, whether or not camera is null.
     */
    private void bindCameraView(BaseCustomView camera) {
        if (camera == null) {
            if (mPresenter instanceof PlayPresenter2) {
                int selectIndex = ((PlayPresenter2) mPresenter).getSelectedIndex();
                mPresenter.refreshWindowState(selectIndex);
            }
        }
        if (mPresenter instanceof PlayPresenter2) {
            // The group-membership query runs on the pool thread, off the main thread.
            DMSSThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    final boolean inGroup = ((PlayPresenter2) mPresenter).isChannelInGroup();
                    // Android views may only be touched on the main thread, so the result is
                    // posted back before updating both favourite buttons.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            bottomControlViewHor.setFavBtnStatus(inGroup);
                            getFishEyeControlView(PreviewFragment.this).setFavBtnStatus(inGroup);
                        }
                    });
                }
            });
        }
    }


    /**
     * Chooses the split layout from the launch arguments. With no arguments the current split is
     * left as it is. A missing previewType defaults to "", so it falls to the group branch.
     * Example: gIds holding 3 entries gives playMode 3.
     */
    private void initPlayMode() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        int playMode = 0;
        if ("cloud".equalsIgnoreCase(bundle.getString("previewType", ""))
                && device != null && device.getCloudDevice() != null) {
            playMode = RouterProviders.getHomeProvider().getNoZeroChannelCount(device.getCloudDevice().getSN(), true);
        } else {
            ArrayList<Integer> groupList = bundle.getIntegerArrayList("gIds");
            if (groupList != null) {
                playMode = groupList.size();
            }
        }
        // In four-view mode only two layouts exist. A count of 0 or 1 gives one pane, and any
        // larger count, such as 3, gives four. Otherwise the raw count is passed on, and it is 0
        // when neither source supplied one.
        if (ProviderManager.getDMSSMainProvider().isPlayViewFour()) {
            if (playMode <= 1) {
                ((PlayPresenter2)mPresenter).setSplitMode(PlayHelper.SpliteMode.one);
            } else {
                ((PlayPresenter2)mPresenter).setSplitMode(PlayHelper.SpliteMode.four);
            }
        } else {
            mPresenter.setSplitCount(playMode);
        }
    }

    /**
     * Returns true only when the channel row exists and its status equals "on" in any letter case.
     * A missing row gives FALSE. The log records the calling thread.
     */
    private Boolean isCameraOn(final Integer channelId) {
        LogUtil.d("V1.99.610", "call Thread = " + Thread.currentThread().getName());
        ChannelDao dao = ChannelDao.getInstance(getContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
        // channel ids arrive offset by 1000000
        ChannelEntity channelEntity = dao.getChannelEntityById(channelId - 1000000);
        if (channelEntity != null) {
            return "on".equalsIgnoreCase(channelEntity.getCameraStatus());
        } else {
            return Boolean.FALSE;
        }
    }

    /**
     * Logs the thread that receives the result, to compare with the call-side log in isCameraOn.
     */
    private static void logSubscribe(Boolean flag) {
        LogUtil.d("V1.99.610", "subscribe Thread = " + Thread.currentThread().getName());
    }

    private void onRootClick(View v) {

    }

    /**
     * The popup is created once and reused. The window info, content and presenter are set again
     * on every show, so a reused popup reflects the current selection. It is anchored below
     * centerControlView.
     */
    private void showAddCruisePopWindow(WindowInfo info) {
        if (addCruisePopWindow == null) {
            initAddCruisePopWindow();
        }
        addCruisePopWindow.showAsDropDown(centerControlView);
        addCruisePopWindow.setSelectedWindowInfo(info);
        addCruisePopWindow.initContent(getActivity());
        addCruisePopWindow.setPresenter(((PlayPresenter2) mPresenter));
    }

    /**
     * Same reuse pattern as the cruise popup, but anchored below rootLayout.
     */
    private void showAddCruiseHomePopWindow(WindowInfo info) {
        if (addCruiseHomePopWindow == null) {
            initAddCruiseHomePopWindow();
        }
        addCruiseHomePopWindow.showAsDropDown(rootLayout);
        addCruiseHomePopWindow.setSelectedWindowInfo(info);
        addCruiseHomePopWindow.initContent(getActivity());
        addCruiseHomePopWindow.setPresenter(((PlayPresenter2) mPresenter));
    }

    /**
     * 显示第二层的popupWindow
     */
    private void initSecondFilterPopWindow() {
        // Created only once. Later calls just copy the current items from the first-level filter
        // popup, when that popup exists.
        if (bottomPopupWindow != null) {
            if (filterPopWindow != null) {
                bottomPopupWindow.syncItems(filterPopWindow);
            }
            return;
        }
        // The portrait flag comes from the presenter's current screen mode at creation time. It is
        // not updated on later calls.
        bottomPopupWindow = (DrawGridSelectPopWindow) popWindowFactory.showCalendarPopWindow(getActivity()
                , PopWindowFactory.PopWindowType.filter, mPresenter.getScreenMode() == PlayHelper.ScreenMode.port, (PlayPresenter2) mPresenter);
        if (bottomPopupWindow != null) {
            bottomPopupWindow.setPresenter((PlayPresenter3) mPresenter);
            // On close, the window is refreshed and the landscape bottom bar returns to normal
            // mode.
            bottomPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    callRefreshWindow(PreviewFragment.this,0);
                    bottomControlViewHor.setMode(PlayBottomControlViewHorNew.Mode.normal);
                }
            });
            if (filterPopWindow != null) {
                bottomPopupWindow.syncItems(filterPopWindow);
            }
        }
    }

    /**
     * Builds a new filter popup on every call, replacing the previous one. If the factory returns
     * null, the field stays null, and the second-level popup checks for that before syncing.
     */
    private void initFilterPopWindow() {
        filterPopWindow = (GridSelectPopWindow) popWindowFactory.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.filter, true, null);
        if (filterPopWindow != null) {
            filterPopWindow.setPresenter(((PlayPresenter3) mPresenter));
        }
    }

    /**
     * A ViewStub can be inflated only once, because inflate detaches it and a second call throws.
     * The null check on pirView keeps this to a single inflation.
     */
    private void initPirView() {
        if (pirView == null) {
            pirStub = rootView.findViewById(R.id.bottomPirViewStub);
            pirView = (PlayBottomPIRViewHor) pirStub.inflate();
            pirView.setPresenter(((PlayPresenter3) mPresenter));
        }
    }

    /**
     * Same one-time stub inflation as initPirView, for the floating view.
     */
    private void initFloatLiteView() {
        if (floatLiteView == null) {
            ptzStub = rootView.findViewById(R.id.ptzSettingView);
            floatLiteView = (PlayFloatLiteView) ptzStub.inflate();
            floatLiteView.setPresenter((PlayPresenter3) mPresenter);
        }
    }

    /**
     * Same one-time stub inflation as initPirView, for the rain-brush view.
     */
    private void initRainBrushView() {
        if (rainBrushView == null) {
            lightStub = rootView.findViewById(R.id.bottomRainBrushViewStub);
            rainBrushView = (PlayBottomRainBrushViewHor) lightStub.inflate();
            rainBrushView.setPresenter(((PlayPresenter3) mPresenter));
        }
    }


    /**
     * Runs on the pool thread. The thumbnail manager is initialised with the application context
     * before any thumbnails are made. Each finished bitmap is stored under the position the
     * callback reports. An empty group list makes no thumbnails.
     */
    private void preloadThumbnails() {
        DMSSThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                ThumbManager.getInstace().init(ProviderManager.getAppProvider().getAppContext());
                List<Group> allFavGroup = GroupManager.instance().getAllGroups(mContext, ProviderManager.getAccountCustomProvider().getUsername(3));
                for (Group groupBean : allFavGroup) {
                    ThumbManager.getInstace().makeThumbForPreview(new Handler(mContext.getMainLooper()), null, groupBean, new OnProgressListener() {
                        @Override
                        public void onThumbStart() {
                        }

                        @Override
                        public void onThumbComplete(int position, Bitmap bitmap) {
                            ThumbManager.getInstace().putFavBitmap(position, bitmap);
                        }
                    });
                }
            }
        });
    }


    /**
     * Does nothing once the view is inactive. The expand panel is collapsed before the PTZ
     * fragment takes the bottom slot.
     */
    private void showPtzControls() {
        if(!isViewActive()) {
            return;
        }
        bottomExpandView.setExpandViewShown(false);
        bottomExpandView.updateExpandHeight();
        WindowInfo windowInfo = mPresenter.getWindowInfo(((PlayPresenter2) mPresenter).getSelectedIndex());

        // The PTZ fragment is created once, with the window info current at that time. Later calls
        // update it only when the selected window has info, and a null keeps the previous info.
        if (ptzControlFragment == null) {
            ptzControlFragment = PTZControlFragment.Factory.newInstance(windowInfo);
            ptzControlFragment.setPresenter((PlayPresenter3) mPresenter);
        } else if (windowInfo != null) {
            ptzControlFragment.updateWindowInfo(windowInfo);
        }
        showChildFragment(ptzControlFragment);
    }


    /**
     * The empty-window title is set only when the selected window has no info. Controls are
     * enabled according to whether info exists. A new EmptyControlFragment is created on every
     * call.
     */
    private void showEmptyControls() {
        WindowInfo windowInfo = mPresenter.getWindowInfo(((PlayPresenter2) mPresenter).getSelectedIndex());
        if (windowInfo == null) {
            titleBar.setTitleLeft2(getResources().getString(R.string.ib_cmp_empty_window));
        }

        topControlView.dismissFishEyeMenu();
        centerControlView.resetOperations(windowInfo != null);

        bottomExpandView.showExpandViewWithState(false, false);
        bottomControlViewHor.setControlsEnabled(windowInfo != null);
        emptyControlFragment = EmptyControlFragment.Companion.newInstance(windowInfo);
        showChildFragment(emptyControlFragment);
        getContainerViewModel().setEmptyWindow(true);

    }

    /**
     * Same as showEmptyControls, but every control is forced off regardless of the selected
     * window.
     */
    private void hideAllControls() {
        titleBar.setTitleLeft2(getResources().getString(R.string.ib_cmp_empty_window));
        topControlView.dismissFishEyeMenu();
        centerControlView.resetOperations(false);

        bottomExpandView.showExpandViewWithState(false, false);
        bottomControlViewHor.setControlsEnabled(false);
        emptyControlFragment = EmptyControlFragment.Companion.newInstance(null);
        showChildFragment(emptyControlFragment);
        getContainerViewModel().setEmptyWindow(true);
    }


    /**
     * Shows the bottom holder in place of the expand view. The previous fragment is hidden rather
     * than removed, so it keeps its state, and the isAdded check lets the same instance be shown
     * again.
     */
    private void showChildFragment(Fragment fragment) {
        bottomExpandView.setVisibility(View.GONE);
        bottomHolder.setVisibility(View.VISIBLE);
        Fragment oldFragment = childFragment;
        childFragment = fragment;
        // No transaction runs after state is saved. When one does run, commitNowAllowingStateLoss
        // applies it synchronously, so the fragment is visible before this method returns.
        if (!getChildFragmentManager().isStateSaved()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                // The simple class name is used as the tag, so each fragment class has one tag.
                ft.add(R.id.bottomHolder, fragment, fragment.getClass().getSimpleName());
            }
            if (oldFragment != null) {
                ft.hide(oldFragment);
            }
            ft.show(fragment).commitNowAllowingStateLoss();
        }
    }

    private void onOtherClick(View v) {

    }

    private void refreshWindow(int windowindex) {
        ((PlayPresenter2) mPresenter).isWindowAvailable(((PlayPresenter2) mPresenter).getSelectedIndex());
    }

    /**
     * The result is applied only while the collection popup is showing. The preset list is read
     * from the "preset_data" extra.
     */
    private void onPresetResult(ActivityResult activityResult) {
        if ((collectionPopWindow != null) && (collectionPopWindow.isShowing())) {
            ArrayList tmpList = activityResult.getData().getParcelableArrayListExtra("preset_data");
            collectionPopWindow.showCollection(tmpList);
        }
    }

    /**
     * The window is initialised before the proxy is read and bound to the view model.
     */
    private void onPlayWindowCreated(int windowIndex, int splitCount, PlayWindow window) {
        mPresenter.initPlayWindow(windowIndex, splitCount, window);
        PlayManagerProxy proxy = mPresenter.getPlayerProxy();
        windowInfoViewModel.bindPlayer(getContext(), getActivity(), proxy);
        getArguments();
        proxy.setRetainEmpty(false);
    }

    /**
     * Any open calendar is dismissed and replaced with a new one, so only one is ever shown.
     */
    private void showCalendarPopup() {
        if (calendarPopWindow != null) {
            calendarPopWindow.dismiss();
        }
        calendarPopWindow = (DatePopWindow) popWindowFactory.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.calendar_preview, false, mPresenter);
        // A background together with outside-touchable lets a tap outside the popup dismiss it.
        calendarPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        calendarPopWindow.setOutsideTouchable(true);//设置popupWindow可点击，点击其他区域会取消弹窗
        calendarPopWindow.setOnDismissListener(() -> {
            restoreWindowAlpha();
        });
        // The screen is dimmed to 0.7 alpha, and the dismiss listener above restores it.
        DisplayUtil.setBackgroundAlpha(0.7F, getActivity());
        calendarPopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        calendarPopWindow.scrollToDate(currentMessageDate);
        calendarPopWindow.initContent(getActivity());

    }

    /**
     * The icon and title lists are parallel, so index i of one pairs with index i of the other:
     * ceiling first, wall second. Keep both lists in the same order.
     */
    private void showFishEyePicker() {
        String title = getString(R.string.play_perspective_mode);
        ArrayList<Integer> iconList = new ArrayList<>();
        iconList.add(R.drawable.play_module_perspective_ceiling);
        iconList.add(R.drawable.play_module_perspective_wall);
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.play_perspective_ceiling));
        titleList.add(getString(R.string.play_perspective_wall));
        // The dialog is created once. Later calls build the lists again, but the dialog keeps the
        // ones it was first given.
        if (fishEyePickerDialog == null) {
            fishEyePickerDialog = FishEyePickerDialog.companion.newInstance(title, iconList, titleList);
            fishEyePickerDialog.setPresenter((PlayPresenter3) mPresenter);
        }
    }

    /**
     * Continues only for an available selected window with a non-negative index, window info, and
     * a device from the cloud. Any other case returns before the presenter changes state.
     */
    private void checkCloudWindow() {
        if (!mPresenter.isWindowAvailable(mPresenter.getSelectedIndex())) {
            return;
        }

        int windowIndex = mPresenter.getSelectedIndex();
        if (windowIndex <= -1) {
            return;
        }

        WindowInfo selectWindow = mPresenter.getWindowInfo(windowIndex);
        if (selectWindow == null || selectWindow.getDevice() == null || !selectWindow.getDevice().isFromCloud()) {
            return;
        }

        mPresenter.refreshWindowState(mPresenter.getSelectedIndex());
        boolean windowMax = playWindow.isWindowMaximized();
        boolean isStart = mPresenter.isStreamPlayed(mPresenter.getSelectedIndex());
        mPresenter.handleCloudWindow();
    }

    private void resetSeeking() {
        isSeeking = false;
    }

    /**
     * Lets Kotlin Function1 callers use applyWithCallback, forwarding each result unchanged.
     */
    private Unit runWithCallback(Boolean isBubble2, Function1<? super Boolean, Unit> callback) {
        applyWithCallback(isBubble2, (top)-> {
            callback.invoke(top);
        });
        return null;
    }

    /**
     * Pushes the patrol capability to the shared container view model.
     */
    private void onPtzChanged2(boolean canPTZPatrol) {
        getContainerViewModel().setPtzPatrolEnabled(canPTZPatrol);
    }

    private static void logSubscribe2(Boolean v) {
        LogUtil.d("V1.99.610", "subscribe Thread = " + Thread.currentThread().getName());
    }

    /**
     * Element 0 of params must be an Integer window index, because the cast unboxes it. A null
     * device leaves every view unchanged.
     */
    private void applyPrivacyToViews2(List<Object> params, Device device) {
        LogUtil.d("V1.99.610", "subscribe Thread = " + Thread.currentThread().getName());
        if (device != null) {
            int windowIndex = (int) params.get(0);
            PlayerPrivateModeCustomView privateModeCustomView = (PlayerPrivateModeCustomView) mPresenter.getPlayerProxy().getCustomView(windowIndex, CustomViewType.IN_CELL_WINDOW, "player_private_mode");
            // The privacy icon is updated only when that cell carries a "player_private_mode"
            // custom view. The other views update regardless.
            if(privateModeCustomView != null) {
                bottomExpandView.judgeShowPrivacyIcon(device, privateModeCustomView);
            }
            bottomControlViewHor.refreshPrivacyState(device);
            topControlView.setPrivacyState(device);
            topControlView.checkVqsDevice(device);
            centerControlView.setPrivacyState(device);
        }
    }

    private void applyPrivacyIfNeeded(Device device) {
        if (device != null) {
            applyPrivacyState(device);
        }
    }


    /**
     * Identical to applyPrivacyToViews2. Element 0 of params must be an Integer window index, and
     * a null device is a no-op.
     */
    private void applyPrivacyToViews(List<Object> params, Device device) {
        LogUtil.d("V1.99.610", "subscribe Thread = " + Thread.currentThread().getName());
        if(device != null) {
            int windowIndex = (int) params.get(0);
            PlayerPrivateModeCustomView privateModeCustomView = (PlayerPrivateModeCustomView) mPresenter.getPlayerProxy().getCustomView(windowIndex, CustomViewType.IN_CELL_WINDOW, "player_private_mode");

            if(privateModeCustomView != null) {
                bottomExpandView.judgeShowPrivacyIcon(device, privateModeCustomView);
            }

            bottomControlViewHor.refreshPrivacyState(device);
            topControlView.setPrivacyState(device);
            topControlView.checkVqsDevice(device);
            centerControlView.setPrivacyState(device);
        }
    }

    /**
     * Uses the same 1000000 channel offset as isCameraOn, so id 1000005 looks up channel row 5.
     * Returns null when no channel row exists.
     */
    private Device getDeviceForChannel(final Integer channelId) {
        LogUtil.d("V1.99.610", "call Thread = " + Thread.currentThread().getName());
        ChannelDao channelDao = ChannelDao.getInstance(getContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
        DeviceDao dao = DeviceDao.getInstance(getContext(), ProviderManager.getAccountCustomLogicProvider().getUsername(3));
        ChannelEntity channelEntity = channelDao.getChannelEntityById(channelId - 1000000);
        Device device = null;
        if (channelEntity != null) {
            device = dao.getDeviceBySN(channelEntity.getDeviceSN()).toDevice();
        }
        return device;
    }

    /**
     * Same lookup as getDeviceForChannel, but the device DAO is fetched only when the channel row
     * exists.
     */
    private Device getDeviceForChannelSn(final Integer channelId) {
        ChannelDao channelDao = ChannelDao.getInstance(getContext(), ProviderManager.getAccountCustomProvider().getUsername(3));

        Device device = null;
        ChannelEntity entity = channelDao.getChannelEntityById(channelId - 1000000);
        if (entity != null) {
            String deviceSN = entity.getDeviceSN();
            DeviceDao dao = DeviceDao.getInstance(getContext(), ProviderManager.getAccountCustomLogicProvider().getUsername(3));
            device = dao.getDeviceBySN(deviceSN).toDevice();
        }
        return device;
    }

    /**
     * Same logic as isCameraOn: true only for an existing row whose status equals "on" in any
     * letter case.
     */
    private Boolean isCameraOn2(final Integer channelId) {
        LogUtil.d("V1.99.610", "call Thread = " + Thread.currentThread().getName());
        ChannelDao dao = ChannelDao.getInstance(getContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
        ChannelEntity channelEntity = dao.getChannelEntityById(channelId - 1000000);
        if (channelEntity != null) {
            return "on".equalsIgnoreCase(channelEntity.getCameraStatus());
        } else {
            return Boolean.FALSE;
        }
    }

    /**
     * Returns without a refresh when the selected window is unavailable.
     */
    private void checkWindowAndFullscreen() {
        if (!mPresenter.isWindowAvailable(mPresenter.getSelectedIndex())) {
            return;
        }
        mPresenter.refreshWindowState(mPresenter.getSelectedIndex());
        boolean windowMax = playWindow.isWindowMaximized();
        boolean isStart = mPresenter.isStreamPlayed(mPresenter.getSelectedIndex());
        boolean isFishEyeMode = mPresenter.getWindowMode().equals(PlayHelper.WindowMode.fisheye);
    }
}
