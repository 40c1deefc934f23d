/*
 * Home screen that lists the user's devices under a row of shortcut menu entries and routes every
 * tap on them to another screen. The presenter created in initPresenter loads data and calls back
 * through the DeviceSettingsView methods. showDeviceGroups and showDeviceElements replace the
 * shared devices list, copy it to the host over EventBus and rebind the adapter. showDeviceItems,
 * showDefenceStatus, showDeviceHeader and updateDepositState patch entries matched by IP and
 * rebind single rows. Menu, title bar, popup and adapter callbacks open screens through a
 * container activity keyed by "index_type", ARouter paths or the play provider, and onMessageEvent
 * turns bus events into reloads, row refreshes or navigation. initView must run before initData,
 * because initData reads displayMode and the recycler views that initView sets up.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ability.DeviceListPresenter;
import ability.DeviceSettingsView;

import app.state.GatewayAlarmEntry;
import app.state.StateHolder2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.ObjectTypeIcons;
import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeMenuAdapter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.base.SimpleItemTouchHelperCallback;
import com.mm.android.devicemodule.devicemanager_phone.dialog.DeviceAttributeInfoDialog;
import com.mm.android.devicemodule.devicemanager_phone.dialog.SimCardSignalDialog;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceAddShareActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.GatewayPartActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit.DeviceDepositListActivity;
import com.mm.android.devicemodule.devicemanager_phone.utils.HomeModeUtils;
import com.mm.android.devicemodule.devicemanager_phone.widget.RecyclViewWrap;
import com.mm.android.devicemodule.devicemanager_phone.widget.UpdateTipDialog;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialogWithTitle;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.NewMenuItem;
import com.mm.android.mobilecommon.entity.alarmbox.GatewayInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.device.BlueCardInfo;
import com.mm.android.mobilecommon.entity.device.VTHDefenceStatusInfo;
import com.mm.android.mobilecommon.entity.main.AppUpgradeInfo;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig;
import com.mm.android.mobilecommon.entity.user.UserSiteInfo;
import com.mm.android.mobilecommon.eventbus.event.AfterForceUpgradeEvent;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.GoLoginSuccessEvent;
import com.mm.android.mobilecommon.eventbus.event.HomeRefreshEvent;
import com.mm.android.mobilecommon.eventbus.event.LogoutSuccessEvent;
import com.mm.android.mobilecommon.eventbus.event.OpenDrawerEvent;
import com.mm.android.mobilecommon.eventbus.event.QueryDeviceListEvent;
import com.mm.android.mobilecommon.eventbus.event.flutter.FlutterExEvent;
import com.mm.android.mobilecommon.ext.AppMarketExtKt;
import com.mm.android.mobilecommon.ext.PermissionExtKt;
import com.mm.android.mobilecommon.ext.ThirdLoginExtKt;
import com.mm.android.mobilecommon.mm.db.AlarmBoxDevice;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.DHPerformanceEngine;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils;
import com.mm.android.mobilecommon.utils.EncryptUtil;
import com.mm.android.mobilecommon.utils.FileUtils;
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.OSHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.SPUtils;
import com.mm.android.mobilecommon.utils.StatusBarUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.db.MemoryChannel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralrevel.extensions.ARouterExtKt;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import resources6.ArrayRes;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources.StringRes2;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class HomeFragment<T extends DeviceListPresenter> extends BaseMvpFragment<T> implements DeviceSettingsView, View.OnClickListener, CommonTitle.OnTitleClickListener, OnRefreshListener {

    private AppBarLayout appBarLayout;
    private RecyclViewWrap menuRecycler;
    private RecyclViewWrap deviceRecycler;
    private CommonTitle titleBar;
    private SmartRefreshLayout refreshLayout;
    /**
     * Starts as an empty ArrayList and is handed to the adapter in initData. A non-empty result in
     * showDeviceGroups or showDeviceElements replaces the reference. The partial updates, the
     * search screen and the device-card and deposit screens all read or patch whatever list is
     * current.
     */
    private List<Device> devices = new ArrayList<>();
    private HomeDeviceAdapter deviceAdapter;
    private HomeMenuAdapter menuAdapter;
    private View upgradeBanner;
    private NestedScrollView deviceScrollView;
    private CoordinatorLayout rootLayout;
    private View emptyContainer;
    private View loggedInView;
    private View notLoggedInView;
    private ImageView loadingImage;
    /**
     * Set when a pull-to-refresh clears the list or a home_refresh_action event arrives.
     * showDeviceGroups logs the elapsed time since this moment when a load finishes.
     */
    private long lastRefreshTime;
    /**
     * Stays null until the runnable posted by showAddMenu runs 100 ms after initView. goAddDevice
     * and the add icon in onCommonTitleClick use it without a null check.
     */
    private PopupWindow addMenuPopup;
    /**
     * Built again on every call to showDeviceMenu. The popup row handlers in onClick dismiss the
     * current instance after they act.
     */
    private PopupWindow devicePopup;
    //更多菜单对应的设备
    private Device selectedDevice;
    /**
     * Defaults to false and is changed only by the CHECKUPGRADERESULT_ACTION2 event. It picks
     * between the share, deposit and upgrade paths in onClick, showDeviceMenu, onCommonTitleClick
     * and the MULTI_DEPOSIT event.
     */
    private boolean isImouLc;
    /**
     * Loaded from a string-array resource in initData. The same array is given to the menu adapter
     * and to the presenter's buildMenuItems each time refreshMenu runs.
     */
    private String[] menuTitles;
    private ImageView modeSwitchButton;
    /**
     * Holds "home_mode_list" or "home_mode_picture". It is read from HomeModeUtils in
     * initTitleBar, flipped and saved in onClick, and decides the icon, the top-spacing
     * decoration, the adapter layout and whether channel playback uses a shared-element
     * transition.
     */
    private String displayMode;
    /**
     * Attached to the device list only in picture mode. It is added in initData when the saved
     * mode is picture, and onClick adds or removes it on every mode toggle.
     */
    private HomeFragment<T>.TopSpaceItemDecoration topSpaceDecoration;
    /**
     * Menu variant passed in by the adapter's onMoreClick. A value of 0 hides the home-option row
     * in showDeviceMenu and hides the divider above the deposit row.
     */
    private int moreMenuType;
    private TextView bannerLinkText;
    private View closeBannerButton;
    /**
     * Cached list read from WeakDataHolder on first entry. initData renders it through
     * showDeviceGroups; when it is null or empty, that call shows the empty state instead.
     */
    private List<Device> topDevices;
    private RelativeLayout topBarLayout;

    /**
     * Serialises the list to JSON under "string_param" and posts it as a
     * "device_save_in_host_activity" event, so a subscriber for that code can keep its own copy.
     * Nothing is returned, and the fragment keeps its own list reference.
     */
    private void saveDevicesInHost(List<Device> list) {
        Bundle b = new Bundle();
        b.putString("string_param", JsonUtil.toJson(list));
        EventBus.getDefault().post(new DeviceManagerCommonEvent("device_save_in_host_activity", b));
    }


    /**
     * Looks for every entry whose IP equals the given device's IP, writes the new share state into
     * its cloud entity and rebinds that row. The given device must be non-null once any entry has
     * an IP, and matched entries are expected to carry a cloud entity.
     */
    private void updateDepositState(Device device, String shareState) {
        if (devices != null) {
            for (Device deviceItem : devices) {
                if (deviceItem.getIp() != null && deviceItem.getIp().equals(device.getIp())) {
                    deviceItem.getCloudDevice().setShareState(shareState);
                    if (deviceAdapter != null) {
                        deviceAdapter.notifyItemChanged(devices.indexOf(deviceItem));
                    }
                }
            }
        }
    }

    /**
     * Wraps the single device from the event bundle in a list and runs it through the
     * showDeviceItems merge, so alarm-part events refresh only the rows they touch.
     */
    private void handleArcPartEvent(DeviceManagerCommonEvent event) {
        Device device = (Device) event.getBundle().getSerializable(AppConstant.DEVICE);
        List<Device> devices1 = new ArrayList<>();
        devices1.add(device);
        showDeviceItems(devices1);
    }

    /**
     * Saves the first argument's cloud entity through DeviceDao, which is opened with the app
     * context and the account provider's username. showDeviceHeader calls this before it replaces
     * the in-memory entity with the same object.
     */
    private void updateCloudDevice(Device device, Device device1) {
        DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).updateDevice(device.getCloudDevice());
    }

    /**
     * Rebuilds the menu items from menuTitles through the presenter each time onResume runs. It
     * depends on initData having created menuTitles and menuAdapter.
     */
    private void refreshMenu() {
        List<NewMenuItem> newMenuItemList = mPresenter.buildMenuItems(menuTitles);
        menuAdapter.refreshDatas(newMenuItemList);
    }

    /**
     * The null check lets logout events and updateBannerVisibility call this before initViews has
     * found the banner.
     */
    private void hideBanner() {
        if (null != upgradeBanner) {
            upgradeBanner.setVisibility(View.GONE);
        }
    }

    //首次安装进入首页提示引导
    private void showFirstTimeGuidance() {
        // The guide shows only while the preference flag is true. The dismiss listener clears the
        // flag, so the guide keeps coming back on each entry until the user dismisses it once.
        if (DssConfigPreferencesUtils.getInstance(mContext).getFirstTimeGuidance()) {
            // Builds and shows the popup 100 ms later on the title bar's queue.
            // appBarLayout.getHeight() is read inside the runnable, after this method has
            // returned.
            titleBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final PopupWindow popupWindow = new PopupWindow();
                    final View popupTipview = LayoutInflater.from(getActivity()).inflate(ResourceIds2.dmss_popup_first_guidance, null);
                    popupWindow.setContentView(popupTipview);
                    popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                    // Makes the popup taller than the screen by the status bar, 44 dp and the
                    // navigation bar, and turns clipping off, so the dim layer covers the system
                    // bars too. For example, 2000 + 60 + 132 (44 dp at density 3) + 120 gives 2312
                    // px.
                    popupWindow.setHeight(DisplayUtil.getScreenHeight(mContext) + StatusBarUtils.getStatusBarHeight(mActivity) +
                            DisplayUtil.dp2px(mContext, 44) + StatusBarUtils.getNavigationBarHeight(mActivity));
                    popupWindow.setClippingEnabled(false);
                    ImageView imageView = popupTipview.findViewById(ResourceIds.first_time_guidance_iv);
                    // Assumes the guide layout gives this image an AnimationDrawable. The cast
                    // fails for any other drawable, and the drawable is started only when it is
                    // not already running.
                    final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                    if (!animationDrawable.isRunning()) {
                        animationDrawable.start();
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    // Places the animated hint below the title and the menu strip: 44 dp of title,
                    // the status bar, the app bar height, then 14 dp of gap. For example, 132 + 60
                    // + 300 + 42 gives a top margin of 534 px at density 3.
                    layoutParams.setMargins(0, UIUtils.dp2px(mContext, 44) + StatusBarUtils.getStatusBarHeight(mActivity) + appBarLayout.getHeight() + UIUtils.dp2px(mContext, 14), 0, 0);
                    imageView.setLayoutParams(layoutParams);
                    popupWindow.setAnimationStyle(0);
                    // Integer.MIN_VALUE read as an ARGB colour is 0x80000000, which is black at
                    // about half opacity. This gives the dimmed backdrop behind the guide.
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
                    // With outside touches off, the confirm button is the way the user closes the
                    // guide.
                    popupWindow.setOutsideTouchable(false);
                    popupTipview.findViewById(ResourceIds.first_time_knonw_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Clearing the flag in the dismiss listener means any way the popup
                            // closes marks the guide as seen, and the looping animation stops with
                            // it.
                            DssConfigPreferencesUtils.getInstance(mContext).setFirstTimeGuidance(false);
                            animationDrawable.stop();
                        }
                    });
                    popupWindow.showAtLocation(popupTipview, Gravity.NO_GRAVITY, 0, 0);
                }
            }, 100);
        }

    }

    /**
     * When the build needs a cloud account and a login password is stored, this asks the presenter
     * to clear the list and records the start time. Otherwise it reloads all device types. Used by
     * pull-to-refresh and by UPGRADE_SUCCESS events.
     */
    private void refreshDevices() {
        if (OEMMoudle.instance().isNeedCloudAccount() && !TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
            mPresenter.clearDeviceList();
            lastRefreshTime = System.currentTimeMillis();
            LogUtil.d("V1.98", "onRefresh: " + lastRefreshTime);
        } else {
            mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.all);
        }
    }


    /**
     * Returns the view's top-left corner in window coordinates, with x at index 0 and y at index
     * 1. showDeviceMenu and isNotEnoughSpaceBelow use it to place the device popup.
     */
    private int[] getViewLocation(View view) {
        int[] lo = new int[2];
        view.getLocationInWindow(lo);
        return lo;
    }

    /**
     * Opens the container activity with index_type 14 and the device inside "index_params". The
     * device may be null: the access-control menu entry passes null to open the page without a
     * selected device.
     */
    private void openDeviceFunction(final Device device, final boolean fromHomePage) {
        if (null == mActivity) {
            return;
        }
        Bundle b = new Bundle();
        b.putSerializable("device", device);
        b.putBoolean("from_home_page", fromHomePage);
        Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 14);
        intent.putExtra("index_params", b);
        goToActivity(intent);
    }

    /**
     * Goes back to the last alarm box the user opened when it is still in the list. A stored IP
     * that matches a device of cloud type 11 goes straight to the ARC home screen with that
     * entity. With no match, or an empty list, it falls through to container index 4.
     */
    private void openAlarmBox(boolean fromHomePage) {
        if (null == mActivity) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_home_page", fromHomePage);
        String lastDevice = ProviderManager.getDMSSLocalDataProvider().getLastAlarmboxOpenDevice();
        if (StringUtils.notNullNorEmpty(lastDevice) && devices != null && devices.size() > 0) {
            for (Device item1 : devices) {
                if (item1.getCloudDevice() != null && item1.getCloudDevice().getDeviceType() == 11) {
                    if (lastDevice.equals(item1.getIp())) {
                        bundle.putSerializable(AppConstant.DEVICE, item1.getCloudDevice());
                        goToActivity(ProviderManager.getAlarmGatewayProvider().getAlarmBoxArcHomeClass(), bundle);
                        return;
                    }
                }
            }
        }

        Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 4);
        intent.putExtra("index_params", bundle);
        goToActivity(intent);
    }

    /**
     * With no stored login password, this opens container index 10 with from=3 through
     * openContainWithFrom. Otherwise it opens container index 5 directly.
     */
    private void openCloudStorage(boolean fromHomePage) {
        if (TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
            openContainWithFrom(3, fromHomePage);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("from_home_page", fromHomePage);
            Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
            intent.putExtra("index_type", 5);
            intent.putExtra("index_params", bundle);
            goToActivity(intent);
        }
    }

    /**
     * Shared helper for opening container index 10. "from" tells the target which caller opened
     * it, and both values travel inside "index_params".
     */
    private void openContainWithFrom(int from, boolean fromHomePage) {
        Bundle b = new Bundle();
        b.putInt("from", from);
        b.putBoolean("from_home_page", fromHomePage);
        Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 10);
        intent.putExtra("index_params", b);
        goToActivity(intent);
    }

    /**
     * Types 100 to 103 come from the scan, IP import, online SN and extra SN rows in onClick. The
     * add popup is closed after the add screen is launched.
     */
    private void goAddDevice(final int type) {
        ProviderManager.getDMSSDeviceAddProvider().goAddDeviceActivity(getActivity(), type);//跳转到扫一扫、ip导入、或者输入sn跳转
        addMenuPopup.dismiss();
    }


    /**
     * Ids of 1000000 or more take the cloud path and use request code 201; lower ids use 200. A
     * cloud device of type 23 goes to the blue-card screen instead and returns before the detail
     * activity starts.
     */
    private void openDeviceDetail(Device device) {
        Intent deviceIntent = new Intent();
        deviceIntent.putExtra("device", device);
        deviceIntent.putExtra("deposit", device.getDeposit());
        deviceIntent.setClass(getActivity(), DeviceFunctionCombineActivity.class);
        int requestCode = 200;
        if (device.getId() >= 1000000) {
            requestCode = 201;
            if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 23) {
                DeviceEntity deviceEntity = device.getCloudDevice();
                BlueCardInfo blueCardInfo = new BlueCardInfo();
                blueCardInfo.setCardName(deviceEntity.getDeviceName());
                blueCardInfo.setCardId(deviceEntity.getBluetoothCardId());
                // The card number is the part of the SN before the first underscore: "AB12_XY"
                // gives "AB12". An empty SN, or one without "_", gives "".
                blueCardInfo.setCardNo(TextUtils.isEmpty(deviceEntity.getSN()) || !deviceEntity.getSN().contains("_") ? "" : deviceEntity.getSN().split("_")[0]);
                Bundle bundle = new Bundle();
                bundle.putParcelable("bluetooth_card_data", blueCardInfo);
                ARouter.getInstance().build("/DeviceModule/activity/BlueCardHomeActivity").with(bundle).navigation();
                return;
            }
        }
        goToActivityForResult(deviceIntent, requestCode);
    }

    /**
     * When index[0] is 0, a fresh bundle is used; otherwise the host activity's intent extras are
     * reused and forwarded. The "NoAnswerCall" extra defaults to true and is reset to false the
     * first time this runs. The home menu always passes 0.
     */
    private void openIntercom(boolean fromHomePage, int... index) {
        if (null == mActivity) {
            return;
        }
        boolean hasIntercomDialog = mActivity.getIntent().getBooleanExtra("NoAnswerCall", true);
        Bundle bundle;
        if (null != index && index.length > 0 && index[0] == 0) {
            bundle = new Bundle();
        } else {
            bundle = mActivity.getIntent().getExtras();
        }
        if (hasIntercomDialog) {
            mActivity.getIntent().putExtra("NoAnswerCall", false);
        }
        bundle.putBoolean("from_home_page", fromHomePage);
        Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 3);
        intent.putExtra("index_params", bundle);
        goToActivity(intent);
    }

    /**
     * Unlike the other openers, from_home_page is put directly on the intent rather than inside an
     * "index_params" bundle.
     */
    private void openFavorite(boolean fromHomePage) {
        if (mActivity == null) {
            return;
        }
        Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 8);
        intent.putExtra("from_home_page", fromHomePage);
        goToActivity(intent);
    }

    /**
     * The bundle carries the caller's flag, but the intent also gets a top-level
     * is_from_play_page=true whatever the argument is.
     */
    private void openFileManager(boolean isFromPlayPage) {
        if (getActivity() == null) {
            return;
        }
        Bundle b = new Bundle();
        b.putBoolean("is_from_play_page", isFromPlayPage);
        Intent localFileIntent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        localFileIntent.putExtra("index_type", 6);
        localFileIntent.putExtra("index_params", b);
        localFileIntent.putExtra("is_from_play_page", true);
        goToActivity(localFileIntent);
    }

    /**
     * The transition name is a base string plus the cloud SN for ids of 1000000 or more, or plus
     * the IP for other devices. The same name goes on the tapped view and into the bundle so the
     * play screen can pair them for the shared-element animation. mContext must be a BaseActivity.
     */
    private void startPlayWithTransition(Device device, View anchorView, Bundle b, int index) {
        String transitionName;
        if (device.getId() >= 1000000) {
            transitionName = getString(StringRes2.transition_name) + device.getCloudDevice().getSN();
        } else {
            transitionName = getString(StringRes2.transition_name) + device.getIp();
        }
        anchorView.setTransitionName(transitionName);
        b.putString("transitionName", transitionName);
        b.putSerializable("device", device);
        ProviderManager.getDMSSPlayCompatibleProvider().startPlayWithAnimation((BaseActivity) mContext, b, index, anchorView, transitionName);
    }

    /**
     * Sets the current platform to 101 or 100 from isDCloudSelectCountry before opening login.
     * greenChannel makes ARouter skip its interceptors for this route.
     */
    private void goLogin() {
        if (ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry()) {
            ProviderManager.getAppProvider().setCurrentPlatform(101);
        } else {
            ProviderManager.getAppProvider().setCurrentPlatform(100);
        }
        if (getActivity() != null) {
            ARouterExtKt.buildPostcard("/UserModule/activity/LoginActivity").withInt("from", 0).greenChannel().navigation(getActivity());
        }

    }

    /**
     * Returns false without navigating when the fragment is detached or SDCardUtil.checkSDCard
     * fails; in the second case a toast is shown. Returns true once replay has been opened at
     * container index 1.
     */
    private boolean openReplay(boolean fromHomePage) {
        if (getActivity() == null) {
            return false;
        }
        boolean isChecked = SDCardUtil.checkSDCard();
        if (!isChecked) {
            showToastInfo(StringRes2.play_no_sdcard_exception);
            return false;
        }
        Bundle b = new Bundle();
        b.putBoolean("fromIndex", true);
        b.putBoolean("from_home_page", fromHomePage);
        Intent replayIntent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        replayIntent.putExtra("index_type", 1);
        replayIntent.putExtra("index_params", b);
        goToActivity(replayIntent);
        return true;
    }

    /**
     * No-op: the home list does not react to this presenter callback. The other empty overrides
     * below do nothing either.
     */
    @Override
    public void showDeviceDiff(List<Device> oldList, List<Device> newList) {
    }

    @Override
    public void showUserSites(List<UserSiteInfo> userSiteInfoList) {

    }

    @Override
    public void showSiteInfo(StateHolder2 state) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh uses the same reload rule as UPGRADE_SUCCESS events.
        refreshDevices();
    }

    @Override
    public void showUpgradeState(boolean isImouLc) {

    }

    @Override
    public void showDeviceHeader(Device device) {
        // Acts only on cloud devices of type 18. Each list entry with the same IP has its entity
        // saved to the database, is given the incoming entity and has its row rebound.
        if (devices != null && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 18) {
            for (Device deviceItem : devices) {
                if (device.getIp() != null && device.getIp().equals(deviceItem.getIp())) {
                    updateCloudDevice(device, deviceItem);
                    deviceItem.setCloudDevice(device.getCloudDevice());
                    if (deviceAdapter != null) {
                        deviceAdapter.notifyItemChanged(devices.indexOf(deviceItem));
                    }
                }
            }
        }
    }

    @Override
    public void showDeviceItems(final List<Device> items) {
        // Merges incoming items into the current list by comparing every existing entry with every
        // item. A type-2 item copies its alarm-box children onto the matching type-2 entry. A
        // matching entry of cloud type 11 is only rebound. Any other IP match copies the USB and
        // camera part lists and marks that a full refresh is needed.
        if (devices != null) {
            boolean isUpgrade = false;
            for (Device deviceItem : devices) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getType() == 2) {
                        if (deviceItem.getType() == 2 && deviceItem.getIp() != null && deviceItem.getIp().equals(items.get(i).getIp())) {
                            ((AlarmBoxDevice) deviceItem).setChildDevices(((AlarmBoxDevice) items.get(i)).getChildDevices());
                            // Skips the row notification while the adapter does not exist yet; the
                            // merged data still stays in the list.
                            if (deviceAdapter == null) {
                                continue;
                            }
                            deviceAdapter.notifyItemChanged(devices.indexOf(deviceItem));
                        }
                    } else {
                        if (deviceItem.getCloudDevice() != null && deviceItem.getCloudDevice().getDeviceType() == 11) {
                            if (deviceItem.getIp() != null && deviceItem.getIp().equals(items.get(i).getIp())) {
                                if (deviceAdapter == null) {
                                    continue;
                                }
                                deviceAdapter.notifyItemChanged(devices.indexOf(deviceItem));
                            }
                        } else if (deviceItem.getIp() != null && deviceItem.getIp().equals(items.get(i).getIp())) {
                            // Setting isUpgrade here is what triggers the later refreshDatas. For
                            // example, if items holds a gateway with IP "X" and the list has a
                            // non-type-11 entry "X", its parts are replaced and the whole list is
                            // rebound.
                            isUpgrade = true;
                            deviceItem.setGatewayUsbPartInfos(items.get(i).getGatewayUsbPartInfos());
                            deviceItem.setGatewayCameraPartInfos(items.get(i).getGatewayCameraPartInfos());
                        }
                    }
                }
            }

            // RecyclerView throws if its adapter is changed while it computes layout, and an
            // update during a scroll would reset it. When the check fails, the merged list is not
            // pushed to the adapter here.
            if (isUpgrade && deviceAdapter != null && deviceRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !deviceRecycler.isComputingLayout()) {
                deviceAdapter.refreshDatas(devices);
            }
        }

    }

    @Override
    public void showDeviceElements(List<Device> devices, List<ListElement> nodesList, List<ListElement> channelList, boolean listEnd, boolean requestSucceed) {
        LogHelper.d("jdoe", "showDeviceData is enter", null);

        // When the request failed, the refresh spinner is left running; a later successful call or
        // showDeviceFlag stops it.
        if (requestSucceed) {
            refreshLayout.finishRefresh();
            LogUtil.d("DeviceListTask", "showDeviceData more mRefreshLayout.finishRefresh()");
        }
        LogUtil.i("check home devices showDeviceData: " + devices);
        if (null != devices && devices.size() > 0) {
            // The field now points at the presenter's list, so later partial updates patch that
            // same list.
            this.devices = devices;
            saveDevicesInHost(devices);
            setContentVisibility(View.GONE);
            if (deviceRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !deviceRecycler.isComputingLayout()) {
                // Unlike showDeviceGroups, this hands the node and channel lists to the adapter
                // together with the devices.
                deviceAdapter.refreshElements(this.devices, nodesList, channelList);
            }
        } else {
            // A null or empty result keeps the previous list, rebinds it when the recycler is idle
            // and shows the empty or login views.
            if (deviceRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !deviceRecycler.isComputingLayout()) {
                deviceAdapter.refreshDatas(this.devices);
            }
            setContentVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDefenceStatus(List<VTHDefenceStatusInfo> infos) {
        // Matches each device's IP against each info's device id. vthAllDefence is set to 0 when
        // the alarm is enabled and 1 when it is disabled. Matching rows are rebound even when the
        // entry has no cloud entity to update.
        if (devices != null && infos != null) {
            for (Device deviceItem : devices) {
                for (VTHDefenceStatusInfo info : infos) {
                    if (deviceItem.getIp() != null && deviceItem.getIp().equals(info.getDeviceId())) {
                        DeviceEntity entity = deviceItem.getCloudDevice();
                        if (entity != null) {
                            entity.setVthAllDefence(info.isAlarmEnable() ? 0 : 1);
                            entity.setRoomId(info.getRoomId());
                            entity.setDefenceStatus(info.getCurrentDeferenceStatus());
                            deviceItem.setCloudDevice(entity);
                        }
                        if (deviceAdapter != null) {
                            deviceAdapter.notifyItemChanged(devices.indexOf(deviceItem));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showDeviceGroups(List<Device> devices, boolean footerEnd, boolean requestSucceed) {
        // LogUtil.currentTime is a shared static stamp, so this logs the time since whichever
        // caller set it last and then moves it forward.
        final long groupShowTime = System.currentTimeMillis();
        LogUtil.d("V1.98", "showDeviceData = " + (groupShowTime - LogUtil.currentTime));
        LogUtil.currentTime = groupShowTime;
        LogHelper.d("jdoe", "showDeviceData is enter", null);
        // initData calls this with requestSucceed true, which stops the spinner at startup. The
        // login event calls it with false, which leaves the spinner as it is.
        if (requestSucceed) {
            refreshLayout.finishRefresh();
            LogUtil.d("DeviceListTask", "showDeviceData finish refresh time = " + (System.currentTimeMillis() - lastRefreshTime));
        }
        LogUtil.i("check home devices showDeviceData: " + devices);
        // Same branching as showDeviceElements. For example, when initData passes a null
        // topDevices, the else branch rebinds the empty initial list and shows the empty state.
        if (null != devices && devices.size() > 0) {
            this.devices = devices;
            saveDevicesInHost(devices);
            setContentVisibility(View.GONE);
            if (deviceRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !deviceRecycler.isComputingLayout()) {
                deviceAdapter.refreshDatas(devices);
            }

        } else {
            if (deviceRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !deviceRecycler.isComputingLayout()) {
                deviceAdapter.refreshDatas(this.devices);
            }
            setContentVisibility(View.VISIBLE);
        }
    }

    private void setContentVisibility(int visibility) {
        // GONE hides both the empty container and the scroll view and shows the loading image.
        // VISIBLE shows both and hides the loading image, with the login state deciding which
        // empty-state view appears.
        emptyContainer.setVisibility(visibility);
        deviceScrollView.setVisibility(visibility);
        loadingImage.setVisibility(View.VISIBLE);
        if (visibility == View.VISIBLE) {
            loggedInView.setVisibility(ProviderManager.getAccountProvider().isLogin() ? View.VISIBLE : View.GONE);
            notLoggedInView.setVisibility(ProviderManager.getAccountProvider().isLogin() ? View.GONE : View.VISIBLE);
            loadingImage.setVisibility(View.GONE);
        }
        topBarLayout.setVisibility(ProviderManager.getAccountProvider().isLogin() ? View.GONE : View.GONE);
    }

    @Override
    public void setDefenceEnabled(boolean needShowDefenceStatus) {
        // When the defence status must be shown, the device list is moved to its first row and the
        // app bar is expanded, so the top of the list is on screen.
        if (needShowDefenceStatus) {
            deviceRecycler.moveToPosition(deviceRecycler, 0);
            appBarLayout.setExpanded(true);
        }
    }

    @Override
    public void onClick(View v) {
        // One guard drops fast repeated taps for every view that routes clicks here, including the
        // popup rows and the mode button.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == ResourceIds.device_detail_layout) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_device_more_detail.toString());
            // Uses the device set by onMoreClick, then closes the device popup.
            openDeviceDetail(selectedDevice);
            if (devicePopup != null) {
                devicePopup.dismiss();
            }
        } else if (v.getId() == ResourceIds.layout_add_top_manufacturer) {
            // This row only closes the add popup and starts nothing.
            if (addMenuPopup != null) {
                addMenuPopup.dismiss();
            }
        } else if (v.getId() == ResourceIds.add_device_scan_qr_code) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_add_type_scan.toString());
            goAddDevice(100);
        } else if (v.getId() == ResourceIds.add_device_ip_import) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_add_type_ip.toString());
            goAddDevice(101);
        } else if (v.getId() == ResourceIds.add_device_sn_online) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_add_type_online.toString());
            goAddDevice(102);
        } else if (v.getId() == ResourceIds.add_device_sn_online3) {
            goAddDevice(103);
        } else if (v.getId() == ResourceIds.home_option_layout) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_device_more_top.toString());
            // Asks the presenter to act on the selected device now. The device reload is queued as
            // an idle handler, so it runs once the main queue is idle; returning false removes the
            // handler after that single run.
            if (null != mPresenter) {
                mPresenter.showDeviceDetail(selectedDevice);
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        mPresenter.refreshDevices();
                        Log.e("V1.96", "mPresenter.saveTopDevice()");
                        return false;
                    }
                });
            }
            if (devicePopup != null) {
                devicePopup.dismiss();
            }
        } else if (v.getId() == ResourceIds.device_share_layout) { // 跳转分享页面
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_device_share.toString());
            // Platform 100 without isImouLc in a country where isDCloudSelectCountry() is true
            // goes to the account upgrade page. Otherwise gateways of cloud type 11 get the
            // gateway share screen and all other devices the generic one, with the IP passed as
            // "deviceSN".
            if (ProviderManager.getAppProvider().getCurrentPlatform() == 100 && !isImouLc && ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry()) {
                goToActivity(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass());
            } else {
                Intent intent;
                if (selectedDevice.getCloudDevice() != null && selectedDevice.getCloudDevice().getDeviceType() == 11) {
                    intent = new Intent(getContext(), ProviderManager.getAlarmGatewayProvider().getDeviceGateWayAddShareDCloudActivityClass());
                } else {
                    intent = new Intent(getContext(), DeviceAddShareActivity.class);
                }
                intent.putExtra("device", selectedDevice);
                intent.putExtra("deviceSN", selectedDevice.getIp());
                goToActivity(intent);
            }
            if (devicePopup != null) {
                devicePopup.dismiss();
            }
        } else if (v.getId() == ResourceIds.macrocosmic_layout) { // 跳转托管列表
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_device_host.toString());
            // Unlike the share branch, this upgrade redirect does not check the selected country:
            // platform 100 without isImouLc is enough.
            if (ProviderManager.getAppProvider().getCurrentPlatform() == 100 && !isImouLc) {
                goToActivity(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass());
            } else {
                Intent intent = new Intent(getContext(), DeviceDepositListActivity.class);
                intent.putExtra("shareDevice", selectedDevice);
                goToActivity(intent);
            }
            if (devicePopup != null) {
                devicePopup.dismiss();
            }
        } else if (v.getId() == ResourceIds.layout_upgrade) {
            goToActivity(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass());
        } else if (v.getId() == ResourceIds.close_twin_tip) {
            hideBanner();
        } else if (v.getId() == ResourceIds.login_tv || v.getId() == ResourceIds.empty_login_tv) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_login.toString());
            goLogin();
        } else if (v.getId() == ResourceIds.layout_device_search) {
            Bundle bundle = new Bundle();
            // The cast needs the current list to be an ArrayList. The initial list is one, and
            // presenter lists must be one too, or the cast throws.
            bundle.putSerializable("DEVICES_LIST", (ArrayList<Device>) devices);
            Intent deviceSearchIntent = new Intent(mActivity, HomeDeviceSearchActivity.class);
            deviceSearchIntent.putExtra(AppConstant.BUNDLE_KEY, bundle);
            goToActivity(deviceSearchIntent);
        } else if (v.getId() == ResourceIds.gateway_alarm_layout) {
            Bundle b = new Bundle();
            List<GatewayAlarmEntry> deviceSnList = new ArrayList<>();
            // The device counts as CCC when it is shared to this account and its share flag is 0.
            // It is sent to the gateway alarm flow as a one-element JSON list.
            boolean isCCCDevice = selectedDevice.getCloudDevice().getIsShared() == 1 && selectedDevice.getCloudDevice().getShareEnable() == 0;
            deviceSnList.add(new GatewayAlarmEntry(selectedDevice.getCloudDevice().getSN(), selectedDevice.getCloudDevice().getDeviceName(), isCCCDevice));
            b.putString("gatewayList", JsonUtil.toJson(deviceSnList));
            EventBus.getDefault().post(new FlutterExEvent("gatewayAlarmOperation", b));
            if (devicePopup != null) {
                devicePopup.dismiss();
            }
        } else if (v.getId() == ResourceIds.home_mode_iv) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_mode_switch.toString());
            // Going from list mode switches to picture mode and adds the top spacing. Any other
            // value, including null, switches to list mode and removes it. The new mode is saved
            // before the icon and the adapter are updated.
            if (this.displayMode != null && this.displayMode.equals("home_mode_list")) {
                this.displayMode = "home_mode_picture";
                deviceRecycler.addItemDecoration(topSpaceDecoration);
            } else {
                this.displayMode = "home_mode_list";
                deviceRecycler.removeItemDecoration(topSpaceDecoration);
            }
            HomeModeUtils.saveHomeMode(getContext(), this.displayMode);
            updateModeIcon();
            deviceRecycler.clearFocus();
            deviceAdapter.setDisplayMode(this.displayMode);
        } else if (v.getId() == ResourceIds.add_device_flutter) {
            EventBus.getDefault().post(new FlutterExEvent("natavetoFlutter"));
        } else if (v.getId() == ResourceIds.add_device_flutter_http) {
            EventBus.getDefault().post(new FlutterExEvent("flutterHttp"));
        }
    }

    private void updateModeIcon() {
        // The icon shows the mode the button switches to: list mode shows the picture icon, and
        // any other mode shows the list icon.
        if (this.displayMode != null && this.displayMode.equals("home_mode_list")) {
            this.modeSwitchButton.setImageDrawable(getContext().getDrawable(DrawableRes2.home_ic_picture_mode));
        } else {
            this.modeSwitchButton.setImageDrawable(getContext().getDrawable(DrawableRes2.home_ic_list_mode));
        }
    }

    @Override
    public void onCommonTitleClick(int position) {
        // Position 0 is the left drawer icon and position 2 is the right add icon; any other
        // position is ignored.
        switch (position) {
            case 0:
                EventBus.getDefault().post(new OpenDrawerEvent(null));
                break;
            case 2:
                DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_add.toString());
                //如果是第三方账号则显示第三方绑定界面
                if (ThirdLoginExtKt.isThirdAccount() && ThirdLoginExtKt.isSelectedCountrySupportThirdLogin(getContext())) {
                    // The dialog offers to open the third-party account binding page; the cancel
                    // button only closes it.
                    new CommonAlertDialogWithTitle.Builder(getContext())
                            .setTile(StringRes2.device_not_bind_title)
                            .setMessage(StringRes2.device_not_bind_content)
                            .setPositiveButton(StringRes2.third_account_bind_btn, new CommonAlertDialogWithTitle.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialogWithTitle dialog, int which) {
                                    ARouter.getInstance().build("/UserModule/activity/ThirdAccountBindActivity").navigation();
                                }
                            })
                            .setNegativeButton(StringRes2.dialog_cancel, null)
                            .show();
                } else if (!isImouLc && ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry() && ProviderManager.getAppProvider().getCurrentPlatform() == 100 && !TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword()) && !"TH".equalsIgnoreCase(HomeModeUtils.getSelectedCountry(mContext))) {
                    // Reached when isImouLc is false, isDCloudSelectCountry() is true, the
                    // platform is 100, a password is stored and the selected country is not "TH"
                    // (ignoring case). The user is sent to the upgrade page instead of the add
                    // menu.
                    goToActivity(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass());
                } else {
                    // Shows the full-screen add popup at (0,0) over the fragment's root view. It
                    // depends on showAddMenu's delayed runnable having created it.
                    addMenuPopup.showAtLocation(getView(), Gravity.NO_GRAVITY, 0, 0);
                }
                break;
        }

    }

    @Override
    protected void initPresenter() {
        // Unchecked cast: ObjectTypeIcons must be compatible with whatever T the fragment is
        // declared with, or later presenter calls fail.
        mPresenter = (T) new ObjectTypeIcons<>(this);
    }

    @Override
    protected void initView(View root) {
        // Order matters: initTitleBar loads displayMode, and initViews finds modeSwitchButton,
        // before updateModeIcon uses both. showAddMenu needs titleBar, and the version report runs
        // last.
        initTitleBar(root);
        initViews(root);
        updateModeIcon();
        initRefreshLayout(root);
        showAddMenu();
        initPlaceholder(root);
        checkSourceAndReport(true);
    }

    /**
     * No-op.
     */
    private void initPlaceholder(View root) {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the home layout without attaching it; the container attaches it later.
        return inflater.inflate(ResourceIds2.dmss_home_over, container, false);
    }


    @Override
    protected void initData() {
        // On first entry, cached top devices are handed to the presenter first. Then either the
        // cached original devices or, when none are cached, a full load of all device types
        // follows.
        if (getArguments() != null && getArguments().getBoolean("firstEnter", false)) {
            // Entries stored under these keys must be ArrayList<Device>; a null result is handled
            // by the checks that follow.
            topDevices = (ArrayList<Device>) WeakDataHolder.getInstance().getData("topDevices");
            if (topDevices != null && topDevices.size() > 0) {
                mPresenter.showDeviceList(topDevices);
            }
        }
        if (getArguments() != null && getArguments().getBoolean("firstEnter", false)) {
            ArrayList<Device> tempDevice = (ArrayList<Device>) WeakDataHolder.getInstance().getData("originalDevices");
            if (tempDevice != null) {
                mPresenter.showDevices(tempDevice);
            } else {
                mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.all);
            }
        }
        // The adapter shares the devices reference and starts with the displayMode that
        // initTitleBar loaded.
        deviceAdapter = new HomeDeviceAdapter(getContext(), devices, this.displayMode, getActivity());
        deviceAdapter.setActionListener(new HomeDeviceAdapter.HomeDeviceActionListener() {
            public void onChannelSelected(Device device, int channelIndex) {

            }

            public void onNvrItemClick(Device device, int channelSize) {
            }

            public void onNvrChanged(Device device, String nvrIp, boolean needDelete) {

            }

            @Override
            public void onAlarmBoxClick(Device device) {
                // Opens the ARC home screen for the box and records its IP. openAlarmBox later
                // uses that IP to reopen the same box from the menu.
                if (device != null && device.getCloudDevice() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("from_home_page", false);
                    bundle.putSerializable(AppConstant.DEVICE, device.getCloudDevice());
                    goToActivity(ProviderManager.getAlarmGatewayProvider().getAlarmBoxArcHomeClass(), bundle);
                    ProviderManager.getDMSSLocalDataProvider().setLastAlarmBoxDevice(device.getIp());
                }
            }

            @Override
            public void onDevicePlay(Device device) {
                // Asks for storage permission first; the routing runs whether or not it is
                // granted, and a toast follows when it is denied. Ids of 1000000 or more route by
                // cloud type: 17 to the function page, 19 and 20 to their home screens when
                // online, 23 to the blue card, and anything else to cloud play. Lower ids route
                // type 4 to the function page and all others to playDevice.
                if (device != null && getActivity() != null) {
                    String multiPermissionDesc = String.format(getString(StringRes2.rationale_storage), UIUtils.getAppName(getActivity()));
                    PermissionExtKt.requestStoragePermissionQ(requireActivity(), multiPermissionDesc, new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean aBoolean) {
                            if (device.getId() >= 1000000) {
                                if (device.getCloudDevice().getDeviceType() == 17) {
                                    openDeviceFunction(device, false);
                                } else if (device.getCloudDevice().getDeviceType() == 19) {
                                    // Online state is the string "true", compared without case; an
                                    // offline device of this type opens nothing.
                                    if ("true".equalsIgnoreCase(device.getCloudDevice().getIsOnline())) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable(AppConstant.DEVICE, device);
                                        ARouter.getInstance().build("/playModule/activity/VthHomeActivity").with(bundle).navigation();
                                    }
                                } else if (device.getCloudDevice().getDeviceType() == 20) {
                                    if ("true".equalsIgnoreCase(device.getCloudDevice().getIsOnline())) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable(AppConstant.DEVICE, device);
                                        ARouter.getInstance().build("/DeviceModule/activity/AscHomeActivity").with(bundle).navigation();
                                    }
                                } else if (device.getCloudDevice().getDeviceType() == 23) {
                                    DeviceEntity deviceEntity = device.getCloudDevice();
                                    BlueCardInfo blueCardInfo = new BlueCardInfo();
                                    blueCardInfo.setCardName(deviceEntity.getDeviceName());
                                    blueCardInfo.setCardId(deviceEntity.getBluetoothCardId());
                                    blueCardInfo.setCardNo(TextUtils.isEmpty(deviceEntity.getSN()) || !deviceEntity.getSN().contains("_") ? "" : deviceEntity.getSN().split("_")[0]);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("bluetooth_card_data", blueCardInfo);
                                    ARouter.getInstance().build("/DeviceModule/activity/BlueCardHomeActivity").with(bundle).navigation();
                                } else {
                                    playCloudDevice(device);
                                }
                            } else {
                                if (device.getType() == 4) {
                                    openDeviceFunction(device, false);
                                } else {
                                    playDevice(device);
                                }
                            }
                            if (!aBoolean) {
                                showToastInfo(StringRes2.ib_storage_denied);
                            }
                            return null;
                        }
                    });
                }

            }

            @Override
            public void onSignalClick(View view, Device device) {
                // The dialog needs the cloud entity, because the network type and SIM signal
                // strength are read from it.
                if (device != null && device.getCloudDevice() != null) {
                    //弹出SIM卡信号强度弹框
                    SimCardSignalDialog dialog = new SimCardSignalDialog();
                    dialog.setNetType(device.getCloudDevice().getNetType()).setSimIntensity(device.getCloudDevice().getSimIntensity()).show(getChildFragmentManager(), "signal_dialog");
                }
            }

            public void onShowMore(Device device, boolean showMore) {

            }

            @Override
            public void onGatewayClick(Device device, GatewayInfo gatewayInfo) {
                // openGateway ignores a null info or type -1, so adapter taps without gateway data
                // do nothing.
                openGateway(device, gatewayInfo);
            }

            @Override
            public void onAttributeClick(View view, String value, String type) {
                DeviceAttributeInfoDialog dialog = new DeviceAttributeInfoDialog();
                // Shows the tapped attribute's type and value in a child-fragment dialog.
                dialog.setAttributeType(type).setAttributeValue(value).show(getChildFragmentManager(), "device_attribute_dialog");
            }


            @Override
            public void onChannelClick(final int channelId, final String channelName, final Device device, final View imageView) {
                if (getActivity() == null) {
                    return;
                }
                String multiPermissionDesc = String.format(getString(StringRes2.rationale_storage), UIUtils.getAppName(getActivity()));
                // Same permission pattern as onDevicePlay: the channel opens even when storage
                // permission is denied, and a toast follows.
                PermissionExtKt.requestStoragePermissionQ(requireActivity(), multiPermissionDesc, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean aBoolean) {
                        playChannelPreview(channelId, channelName, device, imageView);
                        if (!aBoolean) {
                            showToastInfo(StringRes2.ib_storage_denied);
                        }
                        return null;
                    }
                });

            }

            @Override
            public void onMoreClick(View clickView, Device device, int menuType) {
                // Both fields must be set before showDeviceMenu, because the menu layout and the
                // click handlers that run later read them.
                moreMenuType = menuType;
                selectedDevice = device;
                showDeviceMenu(clickView);
            }

            @Override
            public void onVthHomeClick(Device device) {
                // Unlike the type-19 path in onDevicePlay, this opens the VTH home screen without
                // checking whether the device is online.
                if (device != null && device.getCloudDevice() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(AppConstant.DEVICE, device);
                    ARouter.getInstance().build("/playModule/activity/VthHomeActivity").with(bundle).navigation();
                }
            }

            @Override
            public void onAscHomeClick(Device device) {
                // Opens the ASC home screen without the online check that onDevicePlay applies to
                // type 20.
                if (device != null && device.getCloudDevice() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(AppConstant.DEVICE, device);
                    ARouter.getInstance().build("/DeviceModule/activity/AscHomeActivity").with(bundle).navigation();
                }
            }

            @Override
            public void onBlueCardClick(Device device) {
                // Builds the same card data as openDeviceDetail, using the SN part before "_" as
                // the card number, and opens the blue-card home screen.
                if (device != null && device.getCloudDevice() != null) {
                    DeviceEntity deviceEntity = device.getCloudDevice();
                    BlueCardInfo blueCardInfo = new BlueCardInfo();
                    blueCardInfo.setCardName(deviceEntity.getDeviceName());
                    blueCardInfo.setCardId(deviceEntity.getBluetoothCardId());
                    blueCardInfo.setCardNo(TextUtils.isEmpty(deviceEntity.getSN()) || !deviceEntity.getSN().contains("_") ? "" : deviceEntity.getSN().split("_")[0]);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bluetooth_card_data", blueCardInfo);
                    ARouter.getInstance().build("/DeviceModule/activity/BlueCardHomeActivity").with(bundle).navigation();
                }
            }
        });
        menuTitles = mContext.getResources().getStringArray(ArrayRes.dmss_main_menu_titles);
        // The menu adapter gets the item layout, the titles and the screen width in pixels.
        menuAdapter = new HomeMenuAdapter(ResourceIds2.item_actionbutton2, menuTitles, DisplayUtil.getScreenWidth(mContext));
        menuRecycler.setHasFixedSize(true);
        menuRecycler.setAdapter(menuAdapter);

        LinearLayoutManager lm1 = new LinearLayoutManager(getContext());
        lm1.setOrientation(LinearLayoutManager.HORIZONTAL);
        menuRecycler.setLayoutManager(lm1);
        // The menu list gets the drag and swipe handling that SimpleItemTouchHelperCallback
        // defines for menuAdapter.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(menuAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(menuRecycler);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        // With this flag, the layout manager recycles its child views when the RecyclerView is
        // detached from the window.
        lm.setRecycleChildrenOnDetach(true);
        deviceRecycler.setLayoutManager(lm);
        // Must come before setAdapter: RecyclerView throws if stable ids are changed while the
        // adapter has registered observers.
        deviceAdapter.setHasStableIds(true);
        deviceRecycler.setAdapter(deviceAdapter);
        topSpaceDecoration = new TopSpaceItemDecoration();
        // Only the initial decoration is set here; the mode toggle in onClick keeps it in step
        // afterwards.
        if (this.displayMode != null && this.displayMode.equals("home_mode_picture")) {
            deviceRecycler.addItemDecoration(topSpaceDecoration);
        }
        // Renders the cached top devices right away, or the empty state when there are none, and
        // stops any running refresh spinner.
        showDeviceGroups(topDevices, false, true);
        menuAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Dispatches on the item's own index, not its adapter position, so each action
                // follows its item wherever it sits in the list.
                int index = menuAdapter.getData(position).getIndex();

                switch (index) {
                    case 0://实况预览
                        if (getActivity() == null) {
                            return;
                        }
                        String multiPermissionDesc = String.format(getString(StringRes2.rationale_storage), UIUtils.getAppName(getActivity()));
                        // The preview opens even when storage permission is denied; the toast only
                        // reports the denial.
                        PermissionExtKt.requestStoragePermissionQ(requireActivity(), multiPermissionDesc, new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean aBoolean) {
                                DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_preview.toString());
                                openPreview(true, false);
                                if (!aBoolean) {
                                    showToastInfo(StringRes2.ib_storage_denied);
                                }
                                return null;
                            }
                        });
                        break;
                    case 7://门禁
                        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_access_control.toString());
                        openDeviceFunction(null, true);
                        break;
                    case 6://报警
                        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_alarm_control.toString());
                        openAlarmBox(true);
                        break;
                    case 4:// 云录像
                        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_cloud_storage.toString());
                        openCloudStorage(true);
                        break;
                    case 1://所有录像
                        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_replay.toString());
                        openReplay(true);
                        break;
                    case 3: // 收藏
                        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_favorite.toString());
                        openFavorite(true);
                        break;
                    case 2:  // 本地对讲
                        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_intercom.toString());
                        // Passing 0 makes openIntercom build a fresh bundle instead of forwarding
                        // the host activity's extras.
                        openIntercom(true, 0);
                        break;
                    case 5:// 本地文件
                        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_file_manager.toString());
                        openFileManager(true);
                        break;
                }
            }
        });

    }

    protected void initTitleBar(View root) {
        titleBar = (CommonTitle) root.findViewById(ResourceIds.title_bar);
        titleBar.setTitleCenter(StringRes2.dmss_main_nav_home);
        titleBar.setIconRight(DrawableRes2.home_ic_add);
        titleBar.setIconLeft(DrawableRes2.home_ic_drawer);
        titleBar.setOnTitleClickListener(this);
        // The saved display mode is loaded here because updateModeIcon and initData run after this
        // and both read it.
        displayMode = HomeModeUtils.getHomeMode(mContext);
    }

    @Override
    public void showDeviceLoading(boolean show) {

    }

    @Override
    public void setDeviceOnline(boolean isOnline) {

    }

    @Override
    public void showDeviceFlag(boolean online) {
        LogUtil.d("DeviceListTask", "mRefreshLayout.finishRefresh()");
        // Only stops the pull-to-refresh animation; the online flag is not used.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showDeviceName(String sn) {
        if (deviceAdapter != null) {
            // Rebinds the single row whose SN matches. Used by the device_refresh_home and
            // device_snapshot_action events.
            deviceAdapter.refreshDevice(sn);
        }

    }

    @Override
    public void showChannelInfo(boolean online, boolean children, ChannelEntity channel) {

    }

    @Override
    public void showStreamConfigs(List<DeviceStreamConfig> configs) {
        // Passes the configs straight back to the presenter with this fragment's context.
        mPresenter.openStreamConfig(mContext, configs);
    }

    @Override
    public void showChannelEntity(ChannelEntity channel) {

    }

    @Override
    public void showDeviceStatus(boolean isInHome, int status, Device device) {

    }

    private void showAddMenu() {
        // Builds the add popup 100 ms later, so the title bar's position and measured height are
        // read after this call. Until then addMenuPopup is null.
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                addMenuPopup = new PopupWindow();

                final View popupTipview = LayoutInflater.from(getActivity()).inflate(ResourceIds2.dmss_popup_menu_add3, null);
                addMenuPopup.setContentView(popupTipview);
                addMenuPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                // As with the guide, the height adds the status and navigation bars and clipping
                // is turned off, so the dim layer covers the whole window.
                addMenuPopup.setHeight(DisplayUtil.getScreenHeight(mContext) + StatusBarUtils.getStatusBarHeight(mActivity) + StatusBarUtils.getNavigationBarHeight(mActivity));
                addMenuPopup.setClippingEnabled(false);
                View innerContainer = popupTipview.findViewById(ResourceIds.first_time_knonw_btn);
                // In this layout the id first_time_knonw_btn marks the inner menu card, and its
                // parameters must be LinearLayout.LayoutParams or the cast throws.
                LinearLayout.MarginLayoutParams marginLayoutParams = (LinearLayout.LayoutParams) innerContainer.getLayoutParams();

                int[] appNameLocation = new int[2];
                titleBar.getLocationOnScreen(appNameLocation);
                // The top margin puts the card just under the title bar. For example, a title at
                // screen y 80 with height 132 gives a top margin of 212 px and 14 dp on each side.
                int titleHeight = appNameLocation[1] + titleBar.getMeasuredHeight();
                int dp14 = UIUtils.dp2px(mContext, 14);
                marginLayoutParams.setMargins(dp14, titleHeight, dp14, 0);
                innerContainer.setLayoutParams(marginLayoutParams);

                addMenuPopup.setAnimationStyle(0);
                addMenuPopup.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
                // Unlike the guide popup, a tap outside closes this menu.
                addMenuPopup.setOutsideTouchable(true);
                popupTipview.findViewById(ResourceIds.layout_add_top_manufacturer).setOnClickListener(HomeFragment.this);
                popupTipview.findViewById(ResourceIds.add_device_scan_qr_code).setOnClickListener(HomeFragment.this);
                popupTipview.findViewById(ResourceIds.add_device_ip_import).setOnClickListener(HomeFragment.this);
                popupTipview.findViewById(ResourceIds.add_device_sn_online).setOnClickListener(HomeFragment.this);
                View flutterView = popupTipview.findViewById(ResourceIds.add_device_flutter);
                flutterView.setOnClickListener(HomeFragment.this);
                View flutterHttpView = popupTipview.findViewById(ResourceIds.add_device_flutter_http);
                flutterHttpView.setOnClickListener(HomeFragment.this);
                // The two Flutter entries are wired to onClick but stay hidden.
                flutterView.setVisibility(View.GONE);
                flutterHttpView.setVisibility(View.GONE);
                // When either provider check returns true, the extra SN entry is shown and wired,
                // and the online-SN row switches to the middle-item background.
                if (ProviderManager.getDMSSLocalDataProvider().isEasyViewerLite()
                        || ProviderManager.getDMSSLocalDataProvider().isEasyViewerPlus()) {
                    View easyViewerLite = popupTipview.findViewById(ResourceIds.add_device_sn_online3);
                    easyViewerLite.setOnClickListener(HomeFragment.this);
                    easyViewerLite.setVisibility(View.VISIBLE);
                    popupTipview.findViewById(ResourceIds.add_device_sn_online).setBackgroundResource(DrawableRes2.assistant_popup_menu_middle_bg);
                    popupTipview.findViewById(ResourceIds.add_device_sn_online2).setVisibility(View.VISIBLE);
                }
            }
        }, 100);
    }

    private void showDeviceMenu(View anchorView) {
        // A new popup is built on every call, and its row visibility is decided by a chain of
        // rules in which later blocks override earlier ones. selectedDevice must be non-null here,
        // because the share rules read its id without a check.
        devicePopup = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        View deviceView = LayoutInflater.from(getContext()).inflate(ResourceIds2.dmss_popup_device_menu, null);
        devicePopup.setContentView(deviceView);
        // With a transparent background set and outside touch on, a tap outside the menu closes
        // it. The dismiss listener restores full window alpha.
        devicePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        devicePopup.setOutsideTouchable(true);
        devicePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        deviceView.findViewById(ResourceIds.device_detail_layout).setOnClickListener(this);
        View homeDeviceLine = deviceView.findViewById(ResourceIds.home_device_line);
        LinearLayout homeDeviceLayout = (LinearLayout) deviceView.findViewById(ResourceIds.home_option_layout);
        TextView deleteText = (TextView) deviceView.findViewById(ResourceIds.home_option_text);
        homeDeviceLayout.setOnClickListener(this);
        // The home-option row is labelled with the delete text; its click goes to
        // presenter.showDeviceDetail and a queued reload.
        deleteText.setText(getResources().getString(StringRes2.device_manager_edit_camera_delete_camera));
        if (moreMenuType == 0) {
            homeDeviceLayout.setVisibility(View.GONE);
        }
        View homeShareDeviceLine = deviceView.findViewById(ResourceIds.home_share_device_line);
        View shareLayout = deviceView.findViewById(ResourceIds.device_share_layout);
        shareLayout.setOnClickListener(this);
        View familyLayoutLine = deviceView.findViewById(ResourceIds.family_layout_line);
        View familyLayout = deviceView.findViewById(ResourceIds.macrocosmic_layout);
        familyLayout.setOnClickListener(this);
        View gatewayAlarmLine = deviceView.findViewById(ResourceIds.gateway_alarm_line);
        View getMoreDevice = deviceView.findViewById(ResourceIds.gateway_alarm_layout);


        if (selectedDevice != null) {
            // The gateway alarm row appears for cloud type 11 when the device is not shared, or is
            // shared with share flag 0.
            if (selectedDevice.getId() >= 1000000
                    && selectedDevice.getCloudDevice() != null
                    && (selectedDevice.getCloudDevice().getIsShared() != 1
                    || selectedDevice.getCloudDevice().getIsShared() == 1
                    && selectedDevice.getCloudDevice().getShareEnable() == 0)
                    && selectedDevice.getCloudDevice().getDeviceType() == 11) {
                gatewayAlarmLine.setVisibility(View.VISIBLE);
                getMoreDevice.setVisibility(View.VISIBLE);
                getMoreDevice.setOnClickListener(this);
            }
        }
        int[] lo = getViewLocation(anchorView);
        int left = lo[0];
        int top = lo[1];
        setWindowAlpha(0.7f);
        int optionLayoutBgResId;
        // First rule set: isDCloudSelectCountry() is true, the id is 1000000 or more, the device
        // is not shared, its type is not 6 or 24, and it is online. With isImouLc on platform 100,
        // only share shows. Otherwise share shows and deposit shows only when the entity has the
        // "DHPenetrate" ability.
        if (ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry()
                && selectedDevice.getId() >= 1000000 && selectedDevice.getCloudDevice() != null
                && selectedDevice.getCloudDevice().getIsShared() != 1
                && selectedDevice.getCloudDevice().getDeviceType() != 6
                && selectedDevice.getCloudDevice().getDeviceType() != 24
                && "true".equalsIgnoreCase(selectedDevice.getCloudDevice().getIsOnline())) {
            if (isImouLc && ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
                homeShareDeviceLine.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.VISIBLE);
                familyLayoutLine.setVisibility(View.GONE);
                familyLayout.setVisibility(View.GONE);
                optionLayoutBgResId = DrawableRes2.assistant_common_menu_single_bg;
            } else {
                if (selectedDevice.getCloudDevice().hasAbility("DHPenetrate")) {
                    if (moreMenuType == 0) {
                        familyLayoutLine.setVisibility(View.GONE);
                    } else {
                        familyLayoutLine.setVisibility(View.VISIBLE);
                    }
                    familyLayout.setVisibility(View.VISIBLE);
                } else {
                    familyLayoutLine.setVisibility(View.GONE);
                    familyLayout.setVisibility(View.GONE);
                }
                homeShareDeviceLine.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.VISIBLE);
                optionLayoutBgResId = DrawableRes2.assistant_popup_menu_middle_bg;
            }
        } else {
            // Outside the first rule set, share shows only in non-DCloud countries for an
            // unshared, online device of 1000000 or more that is not type 6 or 24. Deposit is
            // always hidden here.
            if (!ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry()
                    && selectedDevice.getId() >= 1000000
                    && selectedDevice.getCloudDevice() != null
                    && selectedDevice.getCloudDevice().getIsShared() != 1
                    && selectedDevice.getCloudDevice().getDeviceType() != 6
                    && selectedDevice.getCloudDevice().getDeviceType() != 24
                    && "true".equalsIgnoreCase(selectedDevice.getCloudDevice().getIsOnline())) {
                homeShareDeviceLine.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.VISIBLE);
            } else {
                homeShareDeviceLine.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);
            }
            familyLayoutLine.setVisibility(View.GONE);
            familyLayout.setVisibility(View.GONE);
            optionLayoutBgResId = DrawableRes2.assistant_common_menu_single_bg;
        }
        homeDeviceLayout.setBackgroundResource(optionLayoutBgResId);
        // A share flag of 0 overrides the rules above: deposit is hidden and share is shown.
        if (selectedDevice != null && selectedDevice.getCloudDevice() != null && selectedDevice.getCloudDevice().getShareEnable() == 0) {
            familyLayoutLine.setVisibility(View.GONE);
            familyLayout.setVisibility(View.GONE);
            homeShareDeviceLine.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
        }
        // A shared, online gateway of type 11 whose share flag is not 0 loses both the share and
        // deposit rows.
        if (selectedDevice != null && selectedDevice.getId() >= 1000000
                && selectedDevice.getCloudDevice() != null && selectedDevice.getCloudDevice().getShareEnable() != 0
                && selectedDevice.getCloudDevice().getIsShared() == 1
                && selectedDevice.getCloudDevice().getDeviceType() == 11
                && "true".equalsIgnoreCase(selectedDevice.getCloudDevice().getIsOnline())) {
            familyLayoutLine.setVisibility(View.GONE);
            familyLayout.setVisibility(View.GONE);
            homeShareDeviceLine.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
        }
        if (selectedDevice != null && selectedDevice.getId() >= 1000000
                && selectedDevice.getCloudDevice() != null
                && (selectedDevice.getCloudDevice().getDeviceType() == 17
                || selectedDevice.getCloudDevice().getDeviceType() == 12
                || selectedDevice.getCloudDevice().getDeviceType() == 5
                || selectedDevice.getCloudDevice().getDeviceType() == 15)) { //门禁单品不支持添加至家庭/分享
            familyLayoutLine.setVisibility(View.GONE);
            familyLayout.setVisibility(View.GONE);
            // For these types, share is also hidden when the device is shared to this account and
            // online.
            if (selectedDevice.getCloudDevice().getIsShared() == 1 && "true".equalsIgnoreCase(selectedDevice.getCloudDevice().getIsOnline())) {
                homeShareDeviceLine.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);
            }
        }
        // The preference defaults to true. When it is false, deposit is hidden, and the share
        // divider goes too when share is the only visible row.
        Boolean supportDeposit = (Boolean) SPUtils.get("select_country_support_deposit", "is_support_deposit", Boolean.TRUE);
        if (!supportDeposit) {
            familyLayoutLine.setVisibility(View.GONE);
            familyLayout.setVisibility(View.GONE);
            if (shareLayout.getVisibility() == View.VISIBLE && homeDeviceLayout.getVisibility() != View.VISIBLE && getMoreDevice.getVisibility() != View.VISIBLE) {
                homeShareDeviceLine.setVisibility(View.GONE);
            }
        }
        // When the space below the anchor is too small, the top-only variant is shown above the
        // anchor at its window x, raised by the height measured in isNotEnoughSpaceBelow.
        // Otherwise the popup drops down 7 dp overlapping the anchor. For example, with y 1700 and
        // height 400, it opens at y 1300.
        boolean isShowTip = isNotEnoughSpaceBelow(anchorView, deviceView);
        if (isShowTip) {
            deviceView.findViewById(ResourceIds.show_more_page).setVisibility(View.GONE);
            deviceView.findViewById(ResourceIds.only_show_top_page).setVisibility(View.VISIBLE);
            devicePopup.showAtLocation(anchorView, Gravity.TOP | Gravity.START, left, top - deviceView.getMeasuredHeight());
        } else {
            devicePopup.showAsDropDown(anchorView, 0, -UIUtils.dip2px(mContext, 7));
            deviceView.findViewById(ResourceIds.show_more_page).setVisibility(View.VISIBLE);
            deviceView.findViewById(ResourceIds.only_show_top_page).setVisibility(View.GONE);
        }
        // The divider under the home row is hidden only when none of the four option rows is
        // visible.
        homeDeviceLine.setVisibility((homeDeviceLayout.getVisibility() != View.VISIBLE && shareLayout.getVisibility() != View.VISIBLE && familyLayout.getVisibility() != View.VISIBLE && getMoreDevice.getVisibility() != View.VISIBLE) ? View.GONE : View.VISIBLE);
        // The gateway divider follows the home-option row, whatever the earlier gateway rule set.
        gatewayAlarmLine.setVisibility((homeDeviceLayout.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
    }

    private boolean isNotEnoughSpaceBelow(View anchor, View popupView) {
        int[] anchorLoc = getViewLocation(anchor);
        int anchorHeight = anchor.getHeight();
        int screenHeight = DisplayUtil.getScreenHeight(getContext());
        // measure(0,0) uses UNSPECIFIED in both directions, so this is the content's natural
        // height. The same measurement is later used to place the popup above the anchor.
        popupView.measure(0, 0);
        int popupHeight = popupView.getMeasuredHeight();
        // For example, a screen of 2000, an anchor at y 1700 with height 150 and a popup of 400
        // leave 150 below, so this returns true.
        int spaceBelow = screenHeight - anchorLoc[1] - anchorHeight;
        return spaceBelow < popupHeight;
    }

    private void openGateway(final Device device, final GatewayInfo gatewayInfo) {
        // Type -1 or a missing info means there is no part to open.
        if (gatewayInfo == null || gatewayInfo.getType() == -1) {
            return;
        }
        Intent intent = new Intent(getContext(), GatewayPartActivity.class);
        intent.putExtra("type", gatewayInfo.getType());
        intent.putExtra("dev", device);
        // The part SN must be a decimal integer; Integer.parseInt throws on any other text.
        intent.putExtra("chn", Integer.parseInt(gatewayInfo.getSn()));
        goToActivity(intent);
    }

    protected void playCloudDevice(Device device) {
        Bundle bundle = new Bundle();
        bundle.putString("previewType", "cloud");
        bundle.putString("deviceSN", device.getIp());
        AppDefine.PlayType type = AppDefine.PlayType.preview;
        // Cloud types 5, 12 and 15 play as a door device. All others use preview, in a single
        // window when the device has at most one channel.
        if (device.getCloudDevice().getDeviceType() == 5
                || device.getCloudDevice().getDeviceType() == 12
                || device.getCloudDevice().getDeviceType() == 15
        ) {
            type = AppDefine.PlayType.door;
        } else {
            if (device.getChannelCount() <= 1) {
                //只有一个，单窗口
                bundle.putBoolean("play_with_single_window", true);
            }
        }
        // The play type is sent as its enum ordinal, so reordering AppDefine.PlayType changes the
        // value the player receives.
        startPlayWithBundle(bundle, type.ordinal());

    }

    protected void playDevice(Device device) {
        // Alarm boxes (type 2 and an AlarmBoxDevice) and type 3 open function page 4 in
        // settings-only mode instead of playing.
        if ((device.getType() == 2 && device instanceof AlarmBoxDevice) || device.getType() == 3) {
            Bundle extras = new Bundle();
            extras.putSerializable("alarmBoxInfo", device);
            extras.putBoolean("play_show_settings", true);
            extras.putBoolean("play_show_none", false);
            extras.putBoolean("only_play_show_settings", true);
            ProviderManager.getDMSSMainProvider().goFunctionPage(getActivity(), extras, 4);
            return;
        }
        Bundle bundle;
        AppDefine.PlayType type;
        // Type 1 plays as a door device and type 4 as access control, both keyed by the device id.
        // Type 0 collects the device's normal channel ids and plays them, in a single window when
        // there are at most one. Any other type returns without playing.
        if (device.getType() == 1) {
            bundle = new Bundle();
            bundle.putInt("gIds", device.getId());
            type = AppDefine.PlayType.door;
        } else if (device.getType() == 4) {
            bundle = new Bundle();
            bundle.putInt("gIds", device.getId());
            bundle.putSerializable("device", device);
            type = AppDefine.PlayType.access;
        } else {
            if (device.getType() == 0) {
                LogHelper.d("blue", "update channel name start", null);
                LogHelper.d("blue", "update channel name over", null);
                ArrayList<Integer> gIdList = new ArrayList<Integer>();
                for (Channel channel : ChannelManager.instance().getNormalChannelsByDid(device.getId())) {
                    gIdList.add(channel.getId());
                }
                Bundle bundle2 = new Bundle();
                if (gIdList.size() <= 1) {
                    bundle2.putBoolean("play_with_single_window", true);
                }
                bundle2.putIntegerArrayList("gIds", gIdList);
                startPlayWithBundle(bundle2, AppDefine.PlayType.preview.ordinal());
            }
            return;
        }
        startPlayWithBundle(bundle, type.ordinal());
    }

    private void initRefreshLayout(View root) {
        refreshLayout = root.findViewById(ResourceIds.srl);
        // Pull-to-refresh is enabled and load-more is disabled, so onRefresh is the only callback
        // the layout drives.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected void bindEvent() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // A verticalOffset of 0 means the app bar is fully expanded. Any negative offset
                // from collapsing disables pull-to-refresh, so scrolling the list back up does not
                // trigger it.
                refreshLayout.setEnabled(verticalOffset >= 0);
            }
        });
        // The banner's close button is wired here, not in initViews, so it depends on initViews
        // having found it.
        closeBannerButton.setOnClickListener(this);
    }

    @Override
    public void showMemoryChannel(MemoryChannel memoryChannel) {

    }

    @Override
    public void showDeviceSwitch(boolean needShowDefenceStatus) {

    }

    private void initViews(View view) {
        upgradeBanner = view.findViewById(ResourceIds.layout_upgrade);
        upgradeBanner.setOnClickListener(this);
        closeBannerButton = view.findViewById(ResourceIds.close_twin_tip);
        bannerLinkText = view.findViewById(ResourceIds.link_text);
        view.findViewById(ResourceIds.layout_device_search).setOnClickListener(this);
        modeSwitchButton = (ImageView) view.findViewById(ResourceIds.home_mode_iv);
        modeSwitchButton.setOnClickListener(this);
        topBarLayout = (RelativeLayout) view.findViewById(ResourceIds.layout_home_top_bar);
        notLoggedInView = view.findViewById(ResourceIds.layout_not_logged_in);
        emptyContainer = view.findViewById(ResourceIds.layout_empty_container);
        deviceScrollView = (NestedScrollView) view.findViewById(ResourceIds.scroll_view);
        loggedInView = view.findViewById(ResourceIds.scroll_content_layout);
        view.findViewById(ResourceIds.empty_login_tv).setOnClickListener(HomeFragment.this);
        view.findViewById(ResourceIds.login_tv).setOnClickListener(HomeFragment.this);
        menuRecycler = (RecyclViewWrap) view.findViewById(ResourceIds.recycler_view_menu);
        appBarLayout = (AppBarLayout) view.findViewById(ResourceIds.app_bar);
        StateListAnimator animator = new StateListAnimator();
        // One animator for the empty state set pins the elevation at 0.1 in every state and
        // replaces the app bar's own state animator.
        animator.addState(new int[]{}, ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.1f));
        appBarLayout.setStateListAnimator(animator);
        deviceRecycler = (RecyclViewWrap) view.findViewById(ResourceIds.recycler_view_device);
        loadingImage = view.findViewById(ResourceIds.loading);
        rootLayout = view.findViewById(ResourceIds.root_view_child);
    }

    /**
     * Adds a fixed 20 px gap, in raw pixels rather than dp, above every item except adapter
     * position 0.
     */
    class TopSpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = 20;
            }

        }
    }

    /**
     * Sets the activity window's alpha; showDeviceMenu uses 0.7 and its dismiss listener restores
     * 1. On the manufacturer named in the check, FLAG_DIM_BEHIND is also set while dimmed and
     * cleared at alpha 1.
     */
    public void setWindowAlpha(float alpha) {
        Activity activity = getActivity();
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = alpha;
            if ("huawei".equals(Build.MANUFACTURER) || "HUAWEI".equals(Build.MANUFACTURER)) {
                if (alpha == 1f) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * Adds the two settings flags into the caller's bundle before starting playback with this
     * fragment's context.
     */
    public void startPlayWithBundle(Bundle bundle, int playType) {
        bundle.putBoolean("play_show_settings", true);
        bundle.putBoolean("play_show_none", false);
        ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, playType, getContext());
    }

    public void playChannelPreview(final int channelId, final String channelName, final Device device, final View imageView) {
        //门禁直接打开逻辑
        if (device != null && device.getCloudDevice() != null
                && (device.getCloudDevice().getDeviceType() == 5
                || device.getCloudDevice().getDeviceType() == 12
                || device.getCloudDevice().getDeviceType() == 15
        )
        ) {
            Bundle bundle = new Bundle();
            bundle.putString("previewType", "cloud");
            bundle.putString("deviceSN", device.getIp());
            AppDefine.PlayType type = AppDefine.PlayType.door;
            startPlayWithBundle(bundle, type.ordinal());
            return;
        }

        final Bundle b = new Bundle();
        b.putBoolean("play_with_single_window", true);
        ArrayList<Integer> gIds = new ArrayList<Integer>();
        gIds.add(channelId);
        b.putIntegerArrayList("gIds", gIds);
        b.putString("channelNames", channelName);
        b.putBoolean("play_show_settings", true);
        b.putBoolean("play_show_none", false);
        // Type 1 plays as a door device and all other types as preview. A shared-element
        // transition is used only in picture mode when OSHelper's check passes; otherwise playback
        // starts directly. A null device in picture mode stops without playing.
        if (device != null && device.getType() == 1) {
            String mode = this.displayMode;
            if ((mode == null || !mode.equals("home_mode_picture")) || !OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
                ProviderManager.getDMSSPlayCompatibleProvider().startPlay(b, AppDefine.PlayType.door.ordinal());
                return;
            }
            startPlayWithTransition(device, imageView, b, AppDefine.PlayType.door.ordinal());
        } else {
            String mode = this.displayMode;
            if ((mode == null || !mode.equals("home_mode_picture")) || !OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
                ProviderManager.getDMSSPlayCompatibleProvider().startPlay(b, AppDefine.PlayType.preview.ordinal(), getContext());
                return;
            }
            if (device == null) {
                return;
            }
            startPlayWithTransition(device, imageView, b, AppDefine.PlayType.preview.ordinal());
        }
    }

    private void openPreview(boolean fromHomePage, boolean fromHistoryPlay) {
        Intent previewIntent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        // Index 0 of the container is live preview, with both origin flags put directly on the
        // intent.
        previewIntent.putExtra("index_type", 0);
        previewIntent.putExtra("from_home_page", fromHomePage);
        previewIntent.putExtra("from_home_history_play", fromHistoryPlay);
        goToActivity(previewIntent);
    }

    /**
     * 已登录、选择DCloud国家且当前平台为100时显示账号升级横幅，否则隐藏
     */
    private void updateBannerVisibility() {
        if (ProviderManager.getAppProvider().isLogin()
                && ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry()
                && ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
            showLoginBanner();
        } else {
            hideBanner();
        }
    }

    private void showLoginBanner() {
        // The banner shows only when the presenter reports isDeviceOnline, and its link text is
        // then underlined and anti-aliased.
        if (mPresenter.isDeviceOnline()) {
            upgradeBanner.setVisibility(View.VISIBLE);
            bannerLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            bannerLinkText.getPaint().setAntiAlias(true);
        } else {
            upgradeBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The menu is rebuilt from the presenter each time the fragment resumes.
        refreshMenu();
    }

    @Override
    public void showUpgradeInfo(AppUpgradeInfo info) {
        // A forced upgrade (1) only shows the upgrade dialog. Any other case, including null from
        // checkSourceAndReport, announces the end of the upgrade check and then runs the guide,
        // the banner and the evaluate prompt.
        if (info != null && info.getForceUpgrade() == 1) {
            AppMarketExtKt.showAppUpgradeDialog(getActivity());
            LogUtil.d("V1.99.400", "弹出升级弹窗");
        } else {
            EventBus.getDefault().post(new AfterForceUpgradeEvent(null));
            showFirstTimeGuidance();
            updateBannerVisibility();
            if (getActivity() != null) {
                AppMarketExtKt.showAppEvaluateDialogWithIdleHandler(getActivity());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the version is reported without the push-message
        // check.
        if (!hidden) {
            checkSourceAndReport(false);
        }
    }

    /**
     * 检查source 参数，true时表示要判断是否来自push消息
     * 为true时：来自push消息时，不上报
     * 为false时：不判断来自push 消息，均上报此字段
     */
    private void checkSourceAndReport(boolean isConsiderFormMsg) {
        // For example, if the check is on and the extras contain "source", nothing is reported and
        // the report flag stays set, so the next time the fragment is shown it reports. When no
        // report is needed, or the fragment is detached, the upgrade flow starts at once.
        if (getActivity() != null && HomeModeUtils.needReportVersion(getActivity())) {
            Intent intent = getActivity().getIntent();
            Bundle b = intent.getExtras();
            boolean isFormMsg = b != null && b.containsKey("source");
            LogUtil.d("V1.99.400", "isFormMsg = " + isFormMsg + ", isConsiderFormMsg = " + isConsiderFormMsg);
            if (!isConsiderFormMsg || !isFormMsg) {
                // Sends the platform name and app version through presenter.addDevice, then clears
                // the flag so the report goes out once.
                mPresenter.addDevice("Android", UIUtils.getAppVersionName(getActivity()));
                HomeModeUtils.setNeedReportVersion(getActivity(), false);
            }
        } else {
            showUpgradeInfo(null);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // Runs on the main thread. The code-string checks are tested before the instanceof
        // branches, so an event whose code matches an earlier string never reaches its class
        // branch.
        LogUtil.d("V1.99.420", "HomeFragment onMessageEvent code:" + event.getCode());
        if ("device_delete_local_action".equalsIgnoreCase(event.getCode())
                || "device_delete_cloud_action".equalsIgnoreCase(event.getCode())
                || "cloud_import_action".equalsIgnoreCase(event.getCode())
                || "import_device_card_action".equalsIgnoreCase(event.getCode())
                || "device_add_over_refresh_action".equalsIgnoreCase(event.getCode())) {
            // Any of these codes reloads all device types.
            mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.all);
        } else if ("account_upgrade_tips_action".equalsIgnoreCase(event.getCode())) {
            updateBannerVisibility();
        } else if ("device_refresh_home".equalsIgnoreCase(event.getCode())) {//局部刷新Device
            // Assumes this code is always posted as a DeviceManagerCommonEvent, and refreshes only
            // the row for "refreshDeviceSn".
            showDeviceName(((DeviceManagerCommonEvent) event).getBundle().getString("refreshDeviceSn"));
        } else if ("device_arc_part_modify_relay_enable".equals(event.getCode())) {
            mPresenter.clearDeviceList();
        } else if ("mofify_channel_name_action".equalsIgnoreCase(event.getCode())) {
            mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.all);
        } else if ("device_snapshot_action".equalsIgnoreCase(event.getCode())) {
            // Waits 200 ms on the current thread's looper. When OSHelper.isLessSDK_INT_R() is
            // true, the temporary capture is encrypted into the final file and deleted. Picasso's
            // cache for the file is then cleared so the row loads the new snapshot, and that row
            // is rebound by IP.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseBundle b = ((DeviceManagerCommonEvent) event).getBundle();
                    String ip = b.getString("ip");
                    String filePath = b.getString("captureFile");
                    if (OSHelper.isLessSDK_INT_R()) {
                        String tempPicPath = b.getString("captureTempFile");
                        EncryptUtil.encryptImageFile(tempPicPath, filePath);
                        FileUtils.delete(tempPicPath);
                    }
                    File file = new File(filePath);
                    Picasso.get().invalidate(file);
                    showDeviceName(ip);
                }
            }, 200);
        } else if ("device_list_smooth_scroll_top".equalsIgnoreCase(event.getCode())) {
            deviceRecycler.smoothScrollToPosition(0);
            // destPosition is minus the layout position of the first attached child, so it is 0
            // only when that child is item 0. For example, with item 0 attached at top -40, the
            // list is scrolled 40 px further; with item 3 first, -3 fails the range check and only
            // the smooth scroll runs.
            int destPosition = -deviceRecycler.getChildLayoutPosition(deviceRecycler.getChildAt(0));
            if (destPosition >= 0 && destPosition < deviceRecycler.getChildCount()) {
                int top = deviceRecycler.getChildAt(destPosition).getTop();
                deviceRecycler.smoothScrollBy(0, top);
            }
            appBarLayout.setExpanded(true);
        } else if ("device_update_deposit_state".equalsIgnoreCase(event.getCode())) {
            Bundle b = ((DeviceManagerCommonEvent) event).getBundle();
            // The share state defaults to "" when the bundle lacks it.
            updateDepositState((Device) b.getSerializable("device"), b.getString("shareState", ""));
        } else if ("device_refresh_home_list".equalsIgnoreCase(event.getCode())) {
            if (refreshLayout == null) {
                return;
            }
            // Posted to the refresh layout's queue. autoRefreshAnimationOnly shows the spinner
            // without calling onRefresh, and the reload follows the same rule as refreshDevices
            // but records no start time.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefreshAnimationOnly();
                    if (OEMMoudle.instance().isNeedCloudAccount() && !TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                        mPresenter.clearDeviceList();
                    } else {
                        mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.all);
                    }
                }
            });
        } else if ("device_vth_update_defence_status".equalsIgnoreCase(event.getCode())
                || "message_subscribe_success".equalsIgnoreCase(event.getCode())
                || "message_cancel_subscribe_success".equalsIgnoreCase(event.getCode())) {
            // Defence and subscription changes reload all device types.
            mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.all);
        } else if (event instanceof DMSSCommonEvent) {
            String code = event.getCode();
            if (DMSSCommonEvent.DEVICE_ONLINE_OFFLINE_ACTION.equalsIgnoreCase(code)) {
                Bundle b = ((DMSSCommonEvent) event).getBundle();
                if (null != b) {
                    // The bundle values are cast to String, so these keys must hold strings or the
                    // cast throws.
                    String ip = (String) b.get("deviceId");
                    String isOnString = (String) b.get("isOnlineStr");
                    String channelSn = (String) b.get("alarmPartSN");
                    String offLineTime = b.getString("offline_time", "");
                    mPresenter.modifyDevice(ip, isOnString, channelSn, offLineTime);
                }
            } else if (DMSSCommonEvent.ARC_DOOR_STATE.equalsIgnoreCase(code)) {
                Bundle b = ((DMSSCommonEvent) event).getBundle();
                if (null != b) {
                    String ip = (String) b.get("deviceId");
                    String state = (String) b.get("door_state");
                    String channelSn = (String) b.get("alarmPartSN");
                    mPresenter.bindDevice(ip, state, channelSn);
                }
            } else if (DMSSCommonEvent.UPGRADE_SUCCESS.equalsIgnoreCase(code)) {
                refreshDevices();
            } else if (DMSSCommonEvent.ARC_ALARM_STATE.equalsIgnoreCase(code)) {
                Bundle b = ((DMSSCommonEvent) event).getBundle();
                if (null != b) {
                    String sn = (String) b.get("deviceId");
                    String isOnString = b.getString("msg_type");
                    String channelSn = (String) b.get("alarmPartSN");
                    // A missing external-sensor key means channel 0.
                    int channel = b.containsKey("external_sensor_ex_channel") ? b.getInt("external_sensor_ex_channel") : 0;
                    mPresenter.updateDeviceInfo(sn, isOnString, channelSn, channel);
                }
            } else if (DMSSCommonEvent.DEVICE_SLEEP_AWAKE_ACTION.equalsIgnoreCase(code)) {
                Bundle b = ((DMSSCommonEvent) event).getBundle();
                if (null != b) {
                    String ip = (String) b.get("deviceId");
                    String workMode = (String) b.get("device_work_mode");
                    String channelSn = (String) b.get("alarmPartSN");
                    // Sleep and wake notices pass the IP, work mode and part SN to
                    // presenter.deleteDevice.
                    mPresenter.deleteDevice(ip, workMode, channelSn);
                    LogUtil.d("v1.99.100", "休眠消息通知 -> " + workMode);
                }
            } else if (DMSSCommonEvent.DEVICE_NAME_MODITY.equalsIgnoreCase(event.getCode())
                    || DMSSCommonEvent.DEVICE_PWD_MODIFY.equalsIgnoreCase(event.getCode())
                    || DMSSCommonEvent.DEVICE_DELETED.equalsIgnoreCase(event.getCode())) {
                mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.all);
            } else if (DMSSCommonEvent.CREATE_DEVICE_CARD.equalsIgnoreCase(event.getCode())) {
                // The card and deposit screens get the current list, which must be an ArrayList
                // for the cast to hold.
                Intent intent = new Intent(getContext(), GenerateDevicecardActivity.class);
                intent.putExtra("devices", (ArrayList<Device>) devices);
                goToActivity(intent);
            } else if (DMSSCommonEvent.MULTI_DEPOSIT.equalsIgnoreCase(event.getCode())) {
                // Platforms other than 100 open multi-deposit directly. On platform 100, isImouLc
                // shows a tip dialog that cannot be cancelled, and otherwise the user goes to the
                // upgrade page.
                if (ProviderManager.getAppProvider().getCurrentPlatform() != 100) {
                    Intent intent = new Intent(getContext(), MultiDepositActivity.class);
                    intent.putExtra("devices", (ArrayList<Device>) devices);
                    goToActivity(intent);
                } else {
                    if (isImouLc) {
                        UpdateTipDialog dialog = new UpdateTipDialog(getActivity());
                        dialog.setCancelable(false);
                        dialog.show(getActivity().getSupportFragmentManager(), "UpdateTipDialog");
                    } else {
                        goToActivity(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass());
                    }
                }
            } else if (DMSSCommonEvent.HOME_DEVICE_SHARE.equalsIgnoreCase(event.getCode())) {
                // Same redirect rule as the share row in onClick.
                if (ProviderManager.getAppProvider().getCurrentPlatform() == 100 && !isImouLc && ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry()) {
                    goToActivity(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass());
                } else {
                    Intent intent = new Intent(getContext(), HomeDeviceShareActivity.class);
                    goToActivity(intent);
                }
            } else if (DMSSCommonEvent.CHECKUPGRADERESULT_ACTION2.equalsIgnoreCase(event.getCode())) {
                // The only place isImouLc changes; a missing key sets it back to false.
                isImouLc = ((DMSSCommonEvent) event).getBundle().getBoolean("isImouLC", false);
            } else if (DMSSCommonEvent.EXIT_DEPOSIT_LIST_PAGE.equals(event.getCode())) {
                if (null != refreshLayout) {
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.autoRefreshAnimationOnly();
                            if (OEMMoudle.instance().isNeedCloudAccount() && !TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                                mPresenter.clearDeviceList();
                            } else {
                                mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.all);
                            }
                        }
                    });
                }
            }
            // Checked outside the else-if chain above, so a bluetooth card result triggers a
            // reload whatever that chain did.
            if (code.equalsIgnoreCase(DMSSCommonEvent.BLUETOOTH_CARD_MODIFY_RESULT)) {
                mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.all);
            }
        } else if (event instanceof DeviceManagerCommonEvent) {
            // The first two codes are compared ignoring case and the rest exactly. All of them
            // merge the bundled device through showDeviceItems.
            if ("add_alarm_part_action".equalsIgnoreCase(event.getCode())
                    || "device_arc_part_delete".equalsIgnoreCase(event.getCode())
                    || "device_arc_part_modifyname".equals(event.getCode())
                    || "device_arc_part_delete_only_refresh_home".equals(event.getCode())
                    || "device_arc_part_modify_enable_config".equals(event.getCode())
                    || "device_arc_update_arc_part_info".equals(event.getCode())
                    || "device_arc_update_home_status".equals(event.getCode())
            ) {
                handleArcPartEvent((DeviceManagerCommonEvent) event);
            }
        } else if (event instanceof QueryDeviceListEvent) {
            if ("CODE_QUERY_DEVICE_OVER".equals(event.getCode())) {
                // Passes the query result code and whether the refresh was manual to the
                // presenter.
                mPresenter.setDeviceState(((QueryDeviceListEvent) event).getBundle().getInt("CODE_QUERY_DEVICE_RESULT_INTEGER"), ((QueryDeviceListEvent) event).ismIsManualRefresh());
            }
        } else if (event instanceof LogoutSuccessEvent) {
            // After logout, the list reloads and the upgrade banner is hidden.
            mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.all);
            hideBanner();
        } else if (event instanceof HomeRefreshEvent) {
            if (null != refreshLayout) {
                if ("home_refresh_action".equalsIgnoreCase(event.getCode())) {
                    // Records the start time and shows the spinner only; onRefresh is not called
                    // from here.
                    lastRefreshTime = System.currentTimeMillis();
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.autoRefreshAnimationOnly();
                        }
                    });
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoLoginSuccessEvent event) {
        LogUtil.d("login success event");
        // After login, the banner is re-evaluated and the current list is rendered again with
        // requestSucceed false. This leaves the spinner alone and recomputes which logged-in or
        // logged-out view shows.
        updateBannerVisibility();
        if (null != devices) {
            showDeviceGroups(devices, false, false);
        }
    }
}
