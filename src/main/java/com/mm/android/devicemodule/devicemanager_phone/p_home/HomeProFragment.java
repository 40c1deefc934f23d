/*
 * Drives a home screen made of a title bar with add, search, filter and site controls, a
 * horizontal shortcut menu, and a paged pull-to-refresh device list backed by a
 * DeviceListPresenter. initView binds the views and the add popup. initData then wires both
 * adapters, hands the shared DeviceFilter to the presenter and asks for page one. The presenter
 * answers through the DeviceSettingsView callbacks, which replace the devices list, update the
 * adapter and toggle the empty layouts, using the isRefresh flag and deviceFilter.pageNum that
 * refreshDevices and onLoadMore set. EventBus events trigger reloads, single-row updates and
 * navigation, most of which opens the container activity with an index_type extra.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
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
import com.mm.android.mobilecommon.dialog.ListSelectDialog;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.NewMenuItem;
import com.mm.android.mobilecommon.entity.alarmbox.GatewayInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.device.DeviceFilter;
import com.mm.android.mobilecommon.entity.device.VTHDefenceStatusInfo;
import com.mm.android.mobilecommon.entity.main.AppUpgradeInfo;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.entity.user.UserSiteInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.ChangeHomeEvent;
import com.mm.android.mobilecommon.eventbus.event.GoLoginSuccessEvent;
import com.mm.android.mobilecommon.eventbus.event.HomeRefreshEvent;
import com.mm.android.mobilecommon.eventbus.event.LogoutSuccessEvent;
import com.mm.android.mobilecommon.eventbus.event.QueryDeviceListEvent;
import com.mm.android.mobilecommon.eventbus.event.account.CompanySwitchEvent;
import com.mm.android.mobilecommon.mm.db.AlarmBoxDevice;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.DHPerformanceEngine;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils;
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.OSHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.StatusBarUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.db.MemoryChannel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralrevel.extensions.ARouterExtKt;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import resources.ArrayIds;
import resources.DrawableIds;
import resources.LayoutIds;
import resources6.ResourceIds;
import resources.StringIds;

import app.state.StateHolder2;

public class HomeProFragment extends BaseMvpFragment<DeviceListPresenter> implements DeviceSettingsView, View.OnClickListener, CommonTitle.OnTitleClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Label of the site selector; it shows the chosen site name, or the all-sites text again after
     * a company switch.
     */
    private TextView siteText;
    private ImageView siteArrow;
    private TextView emptyAddText;
    /**
     * Changed only by the CHECKUPGRADERESULT_ACTION2 event and false until then. When true, the
     * add button always opens the add popup, and sharing, deposit and multi-deposit never go to
     * the account-upgrade page.
     */
    private boolean isImouLC;
    /**
     * Attached in initDeviceList and then attached or detached by the mode toggle, so it is on the
     * list exactly while homeMode is not the list mode.
     */
    private BottomSpaceDecoration itemDecoration;
    private NestedScrollView emptyScrollView;
    /**
     * Created on first use and reused afterwards, so its select listener is set only once.
     */
    private DeviceFilterDialog filterDialog;
    /**
     * Built on first use; later openings only replace its items.
     */
    private ListSelectDialog siteDialog;
    private RecyclViewWrap deviceRecycler;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout titleLayout;
    private RecyclViewWrap menuRecycler;
    private AppBarLayout appBarLayout;
    private HomeDeviceAdapter deviceAdapter;
    private HomeMenuAdapter menuAdapter;
    private PopupWindow addPopup;
    /**
     * Set by onMoreClick and read by the device_more_* click branches; it is null until a more
     * button has been pressed.
     */
    private Device selectedDevice;
    private PopupWindow morePopup;
    /**
     * Loaded from a string-array resource in initData and handed to the presenter on every
     * onResume to rebuild the menu items.
     */
    private String[] menuNames;
    /**
     * Null until the first title toggle. The toggle treats null like picture mode and switches to
     * list mode, and playChannel uses the transition only when this equals the picture-mode
     * string.
     */
    private String homeMode;
    private View emptyLayout;
    private View loggedInEmptyLayout;
    private View loginGuideLayout;
    private View upgradeTipLayout;
    private View upgradeTipClose;
    private TextView upgradeTipText;
    private RelativeLayout placeholderLayout;
    private CoordinatorLayout coordinatorLayout;
    private ImageView emptyImage;
    private ImageView searchImage;
    private ImageView addImage;
    private TextView homeSwitchText;
    private TextView filterText;
    /**
     * The list currently on screen. Presenter callbacks replace the reference with the list they
     * receive, and the event handlers, the search page and card generation read it; the search and
     * card paths cast it to ArrayList.
     */
    private List<Device> devices = new ArrayList<>();
    /**
     * Handed to the presenter in initData, then changed in place by paging, the type filter and
     * the site selector. A company switch replaces the object and must hand the new one to the
     * presenter again.
     */
    private DeviceFilter deviceFilter = new DeviceFilter();
    /**
     * Index last chosen in the filter dialog, used to preselect it when the dialog reopens; reset
     * to 0 on a company switch.
     */
    private int filterPosition = 0;
    /**
     * True while the pending request is for page one and false after onLoadMore. The result
     * callbacks use it to decide between finishing a refresh and finishing a load-more.
     */
    private boolean isRefresh = true;

    /**
     * Receives row actions from the device adapter; the callbacks left empty ignore their action.
     */
    private final HomeDeviceAdapter.HomeDeviceActionListener deviceActionListener = new HomeDeviceAdapter.HomeDeviceActionListener() {
        @Override
        public void onDevicePlay(Device device) {
            if (device == null) {
                return;
            }
            // Ids of 1000000 or more take the cloud path keyed by serial, and smaller ids the
            // local path keyed by device type. The same threshold picks the request code in
            // goDeviceDetail and the transition-name source in playWithTransition.
            if (device.getId() >= 1000000) {
                playCloudDevice(device);
            } else {
                playLocalDevice(device);
            }
        }

        public void onDeviceSettingClick(Device dev) {

        }

        @Override
        public void onDeviceClick(Device device) {

        }

        @Override
        public void onAlarmBoxClick(Device dev) {
            // The cloud device is required because it is passed as the page's device extra. After
            // the page starts, the device's ip is recorded through setLastAlarmBoxDevice.
            if (dev == null || dev.getCloudDevice() == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("from_home_page", false);
            bundle.putSerializable(AppConstant.DEVICE, dev.getCloudDevice());
            goToActivity(ProviderManager.getAlarmGatewayProvider().getAlarmBoxArcHomeClass(), bundle);
            ProviderManager.getDMSSLocalDataProvider().setLastAlarmBoxDevice(dev.getIp());
        }

        @Override
        public void onSignalClick(View path, Device device) {
            if (device == null || device.getCloudDevice() == null) {
                return;
            }
            // The dialog gets the cloud device's network type and SIM signal intensity; devices
            // without cloud data were turned away above.
            new SimCardSignalDialog().setNetType(device.getCloudDevice().getNetType()).setSimIntensity(device.getCloudDevice().getSimIntensity()).show(getChildFragmentManager(), "signal_dialog");
        }

        public void onDeviceStateChanged(Device device, int status) {

        }

        public void onDeviceChecked(Device device, boolean isCloud) {

        }

        @Override
        public void onMoreClick(View child, Device device, int position) {
            // The device is stored before navigating, so the device_more_* branches in onClick act
            // on this same device; the detail page then opens at once.
            selectedDevice = device;
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_device_more_detail.toString());
            goDeviceDetail(selectedDevice);
        }

        @Override
        public void onChannelClick(int channelId, String name, Device device, View view) {
            // Skipped when the fragment is detached, because playChannel reads resources and
            // starts activities.
            if (getActivity() == null) {
                return;
            }
            //启动播放页面
            playChannel(channelId, name, device, view);
        }

        public void onDeviceLongClick(Device device) {

        }

        @Override
        public void onAttributeClick(View view, String value, String type) {
            //属性信息对话框
            new DeviceAttributeInfoDialog().setAttributeType(type).setAttributeValue(value).show(getChildFragmentManager(), "device_attribute_dialog");
        }

        @Override
        public void onGatewayPartClick(Device device, GatewayInfo info) {
            goGatewayPart(device, info);
        }

        public void onDeviceOptionChanged(Device device, String value, boolean enabled) {

        }

        public void onDevicePositionChanged(Device device, int position) {

        }
    };

    /**
     * Adds the play_show_settings and play_show_none flags to the caller's own bundle, so that
     * bundle is changed. It then starts playback with key as the play-type ordinal and this
     * fragment's context.
     */
    public void startPlayBundle(Bundle items, int key) {
        items.putBoolean("play_show_settings", true);
        items.putBoolean("play_show_none", false);
        ProviderManager.getDMSSPlayCompatibleProvider().startPlay(items, key,getContext());
    }

    /**
     * The null check covers calls that arrive before initViews has bound the layout.
     */
    private void hideUpgradeTip() {
        if (upgradeTipLayout != null) {
            upgradeTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens index_type 6. The nested bundle carries the caller's flag, while the top-level
     * is_from_play_page extra is always true.
     */
    private void goFileManager(boolean fromPlayPage) {
        if (getActivity() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_play_page", fromPlayPage);
        Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 6);
        intent.putExtra("index_params", bundle);
        intent.putExtra("is_from_play_page", true);
        goToActivity(intent);
    }

    /**
     * Opens index_type 8. Here from_home_page is put on the intent itself, not in an index_params
     * bundle.
     */
    private void goFavorite(boolean fromPlayPage) {
        if (mActivity == null) {
            return;
        }
        Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 8);
        intent.putExtra("from_home_page",fromPlayPage);
        goToActivity(intent);
    }

    private void goIntercom(boolean defaultView, int... types) {
        if (mActivity == null) {
            return;
        }
        // NoAnswerCall defaults to true when absent. Once it reads true it is written back as
        // false on the activity's intent, so every later call sees false.
        boolean isNoAnswerCall = mActivity.getIntent().getBooleanExtra("NoAnswerCall", true);
        Bundle bundle;
        // A first vararg of 0 starts from an empty bundle. With no varargs, or any other first
        // value, the activity intent's extras are used as the base instead.
        if (types != null && types.length > 0 && types[0] == 0) {
            bundle = new Bundle();
        } else {
            bundle = mActivity.getIntent().getExtras();
        }
        if (isNoAnswerCall) {
            mActivity.getIntent().putExtra("NoAnswerCall", false);
        }
        bundle.putBoolean("from_home_page", defaultView);
        Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 3);
        intent.putExtra("index_params", bundle);
        goToActivity(intent);
    }

    /**
     * 报警布防撤防
     */
    private void goAlarmControl(boolean fromPlayPage) {
        if (mActivity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_home_page", fromPlayPage);
        // Opens the alarm-box page directly when the stored ip matches a loaded device whose cloud
        // type is 11; the first match wins and the method returns. With no stored ip, no loaded
        // devices or no match, it falls back to index_type 4 with the same bundle.
        String ip = ProviderManager.getDMSSLocalDataProvider().getLastAlarmboxOpenDevice();

        if (StringUtils.notNullNorEmpty(ip) && devices != null && devices.size() > 0) {
            for (Device device : devices) {
                if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 11 && ip.equals(device.getIp())) {
                    bundle.putSerializable(AppConstant.DEVICE, device.getCloudDevice());
                    goToActivity(ProviderManager.getAlarmGatewayProvider().getAlarmBoxArcHomeClass(), bundle);
                    return;
                }

            }
        }
        Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 4);
        intent.putExtra("index_params", bundle);
        goToActivity(intent);
    }

    private void goDoorAccessPage(Device device, boolean fromPlayPage) {
        if (mActivity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("device", device);
        bundle.putBoolean("from_home_page", fromPlayPage);
        Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 14);
        intent.putExtra("index_params", bundle);
        goToActivity(intent);
    }
    private void goCloudStorage(boolean fromPlayPage) {
        // Without a stored login password, the account page opens with from set to 3 instead of
        // index_type 5.
        if (TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
            goAccountPage(3, fromPlayPage);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("from_home_page", fromPlayPage);
            Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
            intent.putExtra("index_type", 5);
            intent.putExtra("index_params", bundle);
            goToActivity(intent);
        }
    }
    /**
     * Opens index_type 10, with cloudStorage sent as the from value and defaultView as
     * from_home_page.
     */
    private void goAccountPage(int cloudStorage, boolean defaultView) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", cloudStorage);
        bundle.putBoolean("from_home_page", defaultView);
        Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 10);
        intent.putExtra("index_params", bundle);
        goToActivity(intent);
    }

    /**
     * Returns false without navigating when the fragment is detached, or when the SD card check
     * fails, which first shows a toast. Returns true once index_type 1 is launched.
     */
    private boolean goReplay(boolean fromPlayPage) {
        if (getActivity() == null) {
            return false;
        }
        if (!SDCardUtil.checkSDCard()) {
            showToastInfo(StringIds.check_sd_card);
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromIndex", true);
        bundle.putBoolean("from_home_page", fromPlayPage);
        Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 1);
        intent.putExtra("index_params", bundle);
        goToActivity(intent);
        return true;
    }

    /**
     * Opens index_type 0; both flags ride on the intent directly.
     */
    private void goPreview(boolean fromPlayPage, boolean fromHistoryPlay) {
        Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 0);
        intent.putExtra("from_home_page", fromPlayPage);
        intent.putExtra("from_home_history_play", fromHistoryPlay);
        goToActivity(intent);
    }

    /**
     * Called only from initData. It does nothing unless a start-view setting is stored, the
     * platform is 101 and a login password exists. Example: default_view_alarm on platform 101
     * with a password runs goAlarmControl(true), while the same setting on platform 100 opens
     * nothing. Unknown setting values are ignored.
     */
    private void openDefaultView() {
        String defaultView = DssConfigPreferencesUtils.getInstance(mContext).getStartDefaultViewSetting();
        if (!StringUtils.notNullNorEmpty(defaultView)) {
            return;
        }
        if (ProviderManager.getAppProvider().getCurrentPlatform() != 101
                || TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
            return;
        }
        switch (defaultView) {
            case "default_view_preview":
                goPreview(true, false);
                break;
            case "default_view_alarm":
                goAlarmControl(true);
                break;
            case "default_view_door":
                // Passing 0 makes goIntercom start from an empty bundle rather than the activity's
                // extras.
                goIntercom(true, 0);
                break;
            case "default_view_door_access":
                // No device is given, so the door-access page receives a null device extra.
                goDoorAccessPage(null, true);
                break;
            default:
                break;
        }
    }

    /**
     * The tip shows only when all three hold: logged in, a country selected and platform 100. Any
     * other combination hides it.
     */
    private void updateUpgradeTip() {
        if (ProviderManager.getAppProvider().isLogin() && ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry()
                && ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
            //首页显示升级提醒
            showUpgradeTip();
        } else {
            hideUpgradeTip();
        }
    }

    private void initAddPopup() {
        // Deferred by 100 ms so titleLayout has been laid out before its on-screen position and
        // measured height are read. addPopup is assigned only inside this task.
        titleLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                addPopup = new PopupWindow();
                View contentView = LayoutInflater.from(getActivity()).inflate(LayoutIds.devicemanager_add_menu_pro, null);
                addPopup.setContentView(contentView);
                addPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                // The height is the screen height plus the status-bar and navigation-bar heights,
                // and clipping is disabled, so the dimmed background can reach past the window
                // bounds and cover the bars too.
                int menuHeight = DisplayUtil.getScreenHeight(mContext)+StatusBarUtils.getStatusBarHeight(mActivity)+StatusBarUtils.getNavigationBarHeight(mActivity);
                addPopup.setHeight(menuHeight);
                addPopup.setClippingEnabled(false);
                View poItem = contentView.findViewById(ResourceIds.add_menu_container);
                LinearLayout.LayoutParams poItemPara = (LinearLayout.LayoutParams) poItem.getLayoutParams();
                int[] location = new int[2];
                titleLayout.getLocationOnScreen(location);
                // The top margin equals the title bar's bottom edge on screen, placing the menu
                // card just below it, with 14 dp side insets. Example: a title at y 72 with a
                // measured height of 56 px gives a top margin of 128 px.
                int top = location[1] + titleLayout.getMeasuredHeight();
                poItemPara.setMargins(UIUtils.dp2px(mContext, 14), top, UIUtils.dp2px(mContext, 14), 0);
                poItem.setLayoutParams(poItemPara);
                addPopup.setAnimationStyle(0);
                // A background drawable together with outside-touchable lets a tap outside the
                // popup dismiss it.
                addPopup.setBackgroundDrawable(new ColorDrawable(0x80000000));
                addPopup.setOutsideTouchable(true);
                // All four entries route back to this fragment's onClick, which maps each id to an
                // add type.
                contentView.findViewById(ResourceIds.add_menu_cancel).setOnClickListener(HomeProFragment.this);
                contentView.findViewById(ResourceIds.add_by_scan).setOnClickListener(HomeProFragment.this);
                contentView.findViewById(ResourceIds.add_by_ip).setOnClickListener(HomeProFragment.this);
                contentView.findViewById(ResourceIds.add_by_online).setOnClickListener(HomeProFragment.this);

                // Only these two app variants get the extra entry; for them the online entry takes
                // a different background and the divider is shown.
                if (ProviderManager.getDMSSLocalDataProvider().isEasyViewerLite() || ProviderManager.getDMSSLocalDataProvider().isEasyViewerPlus()) {
                    View viewById = contentView.findViewById(ResourceIds.add_by_easy_cloud);
                    viewById.setOnClickListener(HomeProFragment.this);
                    viewById.setVisibility(View.VISIBLE);
                    contentView.findViewById(ResourceIds.add_by_online).setBackgroundResource(DrawableIds.pub_dialog_button_bg1);
                    contentView.findViewById(ResourceIds.add_easy_cloud_divider).setVisibility(View.VISIBLE);
                }
            }
        }, 100);
    }

    /**
     * Opens the add popup unless all of these hold: isImouLC false, a country selected, platform
     * 100 and a login password present; in that case the account-upgrade page opens instead.
     * Example: platform 100, a country selected, a password set and isImouLC false goes to the
     * upgrade page, while the same state with no password shows the popup. onCommonTitleClick
     * repeats this test for title type 2.
     */
    private void onAddClick() {
        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_add.toString());
        if (isImouLC || !ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry() ||
                ProviderManager.getAppProvider().getCurrentPlatform() != 100 ||
                TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
            addPopup.showAtLocation(getView(), Gravity.NO_GRAVITY, 0, 0);
        } else {
            goToActivity(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass());
        }
    }
    private void showUpgradeTip() {

        // Visibility follows the presenter's online check, and the underline flag is set each time
        // the tip is shown.
        if (mPresenter.isDeviceOnline()) {
            upgradeTipLayout.setVisibility(View.VISIBLE);
            upgradeTipText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            upgradeTipText.getPaint().setAntiAlias(true);
        } else {
            upgradeTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the body views and makes this fragment the click listener for the tip, search, login
     * and empty-add views; initView calls it after the title views are bound.
     */
    private void initViews(View root) {

        upgradeTipLayout = root.findViewById(ResourceIds.upgrade_tip_layout);
        upgradeTipLayout.setOnClickListener(this);
        //升级提示的关闭按钮
        upgradeTipClose = root.findViewById(ResourceIds.upgrade_tip_close);
        upgradeTipText = (TextView) root.findViewById(ResourceIds.upgrade_tip_text);
        root.findViewById(ResourceIds.device_search).setOnClickListener(this);

        placeholderLayout = (RelativeLayout) root.findViewById(ResourceIds.list_placeholder_layout);
        loginGuideLayout = root.findViewById(ResourceIds.login_guide_layout);
        emptyLayout = root.findViewById(ResourceIds.empty_layout);
        emptyScrollView = (NestedScrollView) root.findViewById(ResourceIds.empty_scroll_view);
        loggedInEmptyLayout = root.findViewById(ResourceIds.logged_in_empty_layout);

        root.findViewById(ResourceIds.login_button).setOnClickListener(this);
        root.findViewById(ResourceIds.login_text).setOnClickListener(this);

        menuRecycler = ((RecyclViewWrap)root.findViewById(ResourceIds.menu_recycler));
        appBarLayout = (AppBarLayout) root.findViewById(ResourceIds.app_bar);
        // A single state with an empty state set matches every view state, so the app bar's
        // elevation stays at 0.1 in all states.
        StateListAnimator stateListAnimator = new StateListAnimator();
        stateListAnimator.addState(new int[]{}, ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.1f));
        appBarLayout.setStateListAnimator(stateListAnimator);
        deviceRecycler = (RecyclViewWrap) root.findViewById(ResourceIds.device_recycler);
        emptyImage = (ImageView) root.findViewById(ResourceIds.empty_image);
        coordinatorLayout = (CoordinatorLayout) root.findViewById(ResourceIds.coordinator_layout);
        emptyAddText = (TextView) root.findViewById(ResourceIds.empty_add_text);
        emptyAddText.setOnClickListener(this);
    }

    /**
     * Pull-to-refresh and load-more both start enabled, and this fragment receives both; load-more
     * is turned off later when a page comes back empty.
     */
    private void initRefresh(View v) {
        refreshLayout = (SmartRefreshLayout) v.findViewById(ResourceIds.refresh_layout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initDeviceList() {
        // Children are recycled when the RecyclerView detaches, and stable ids are enabled on the
        // adapter below.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setRecycleChildrenOnDetach(true);
        deviceRecycler.setLayoutManager(manager);
        // The adapter gets devices and homeMode as they are at this point, and homeMode is still
        // null here. Later list replacements reach it through refreshDatas or setDeviceElements.
        deviceAdapter = new HomeDeviceAdapter(getContext(), devices, homeMode, getActivity());
        deviceAdapter.setHasStableIds(true);
        deviceAdapter.setActionListener(deviceActionListener);
        deviceRecycler.setAdapter(deviceAdapter);
        // Attached here while homeMode is still null, which matches the toggle rule of keeping the
        // decoration whenever the mode is not list.
        itemDecoration = new BottomSpaceDecoration();
        deviceRecycler.addItemDecoration(itemDecoration);
    }

    private void showFilterDialog() {
        // The dialog and its listener are built once, and each opening preselects filterPosition.
        // A choice stores its position and type tag, then refreshDevices(true) reloads from page
        // one with the new type.
        if (filterDialog == null) {
            filterDialog = new DeviceFilterDialog();
            filterDialog.setOnSelectListener(new Function2<Integer, String, Unit>() {

                @Override
                public Unit invoke(Integer position, String tag) {
                    filterPosition = position;
                    deviceFilter.setDeviceType(tag);
                    refreshDevices(true);
                    return null;
                }
            });
        }
        filterDialog.setPosition(filterPosition);
        filterDialog.show(requireFragmentManager(), DeviceFilterDialog.class.getSimpleName());
    }

    private void goGatewayPart(Device device, GatewayInfo dot) {
        // A null info or a type of -1 opens nothing. The SN is parsed for the chn extra, so a
        // non-numeric SN makes Integer.parseInt throw NumberFormatException.
        if (dot != null && dot.getType() != -1) {
            Intent intent = new Intent(getContext(), GatewayPartActivity.class);
            intent.putExtra("type", dot.getType());
            intent.putExtra("dev", device);
            intent.putExtra("chn", Integer.parseInt(dot.getSn()));
            goToActivity(intent);
        }
    }

    /**
     * Passes the device and its deposit value. The request code is 201 for ids of 1000000 or more
     * and 200 otherwise; for example, id 1000003 gives 201 and id 12 gives 200. A null dev throws
     * at getDeposit.
     */
    private void goDeviceDetail(Device dev) {
        Intent intent = new Intent();
        intent.putExtra("device", dev);
        intent.putExtra("deposit", dev.getDeposit());
        intent.setClass(getActivity(), DeviceFunctionCombineActivity.class);
        goToActivityForResult(intent, dev.getId() >= 1000000 ? 201 : 200);
    }

    /**
     * The empty layout and its scroll view share the visibility passed in. When they are shown,
     * the login state picks the logged-in empty view or the login guide. The placeholder is hidden
     * on every call, so it disappears with the first result.
     */
    private void setListVisible(int visibility) {
        emptyLayout.setVisibility(visibility);
        emptyScrollView.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            loggedInEmptyLayout.setVisibility(ProviderManager.getAccountProvider().isLogin() ? View.VISIBLE : View.GONE);
            loginGuideLayout.setVisibility(ProviderManager.getAccountProvider().isLogin() ? View.GONE : View.VISIBLE);
        }
        placeholderLayout.setVisibility(View.GONE);
    }

    /**
     * Resets paging to page one and re-enables load-more, which an earlier empty page may have
     * disabled, before asking the presenter; manualRefresh is forwarded as the second flag. The
     * pull gesture passes false, while the filter choice, the site choice and the first load pass
     * true.
     */
    private void refreshDevices(boolean manualRefresh) {
        isRefresh = true;
        deviceFilter.pageNum = 1;
        refreshLayout.setEnableLoadMore(true);
        mPresenter.setDeviceFlags(true, manualRefresh);
    }

    @Override
    public void showDeviceFlag(boolean b) {
        // Only ends the refresh animation, after a 200 ms delay; the load-more state is untouched.
        refreshLayout.finishRefresh(200);
    }

    /**
     * Ends either the refresh or the load-more according to isRefresh; an empty page during
     * load-more disables load-more until the next refreshDevices. A non-empty list replaces
     * devices, is posted to the host and hides the empty views. An empty list redraws the old list
     * and shows the empty views only on refresh or when nothing was loaded before. Example: ten
     * devices shown and page two comes back empty, so load-more closes, the ten stay and no empty
     * view appears.
     */
    @Override
    public void showDeviceGroups(List<Device> deviceList, boolean hasMore, boolean refreshDone) {
        LogHelper.d("jdoe", "showDeviceData is enter", null);
        if (isRefresh) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
            if (deviceList == null || deviceList.size() == 0) {
                refreshLayout.setEnableLoadMore(false);
            }
        }
        LogUtil.i("check home devices showDeviceData: " + deviceList);
        if (deviceList != null && deviceList.size() > 0) {
            devices = deviceList;
            saveDevicesToHost(deviceList);
            setListVisible(View.GONE);
            deviceAdapter.refreshDatas(deviceList);
        } else {
            deviceAdapter.refreshDatas(devices);
            if (isRefresh || devices == null || devices.isEmpty()) {
                setListVisible(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike showDeviceGroups, allDevices always replaces devices, even when it is empty. On
     * refresh the empty views follow pageDevices alone; on load-more an empty page disables
     * further load-more.
     */
    @Override
    public void showDeviceDiff(List<Device> allDevices, List<Device> pageDevices) {
        if (isRefresh) {
            refreshLayout.finishRefresh(200);
            if (pageDevices != null && pageDevices.size() != 0) {
                setListVisible(View.GONE);
            } else {
                setListVisible(View.VISIBLE);
            }
        } else {
            refreshLayout.finishLoadMore();
            if (pageDevices == null || pageDevices.size() == 0) {
                refreshLayout.setEnableLoadMore(false);
            }
        }
        devices = allDevices;
        deviceAdapter.refreshDatas(allDevices);
    }

    /**
     * Asks the presenter to load the device list before checking sites, so that request goes out
     * even when the user has no sites and no dialog opens. Item 0 is the all-sites entry, so each
     * site item sits one place after its position in the site list.
     */
    private void showSiteSelector() {
        UniUserInfo userInfo = ProviderManager.getAccountProvider().getUserInfo();
        mPresenter.loadDeviceList();
        if (userInfo.getCurrentUserSites() == null || userInfo.getCurrentUserSites().isEmpty()) {
            return;
        }
        List<String> items = new ArrayList<>();
        items.add(getString(StringIds.all_sites));
        for (UserSiteInfo info : userInfo.getCurrentUserSites()) {
            items.add(info.getOrgName());
        }
        if (siteDialog == null) {
            siteDialog = new ListSelectDialog.Builder(requireActivity(), items, new Function2<Integer, String, Unit>() {
                @Override
                public Unit invoke(Integer integer, String value) {
                    // Index 0 clears the site id, and index i picks site i-1; for example, the
                    // third item, index 2, selects the second site. The label then takes the
                    // chosen text and the list reloads from page one.
                    if (integer == 0) {
                        deviceFilter.setSiteId("");
                    } else {
                        deviceFilter.setSiteId(userInfo.getCurrentUserSites().get(integer - 1).getId());
                    }

                    siteText.setText(value);
                    refreshDevices(true);
                    return null;
                }
            }).build();
        }
        // Items are rebuilt on every opening, so the reused dialog shows the current site list.
        siteDialog.setData(requireActivity(), items);
        siteDialog.show(requireFragmentManager(), ListSelectDialog.class.getSimpleName());
    }

    @Override
    public void showDeviceHeader(Device dev) {

    }

    @Override
    public void showChannelInfo(boolean all, boolean prefetch, ChannelEntity dmssDeviceCloudStation) {

    }

    /**
     * fromCanWrite alone decides whether the refresh animation ends here. A non-empty records list
     * replaces devices, is posted to the host and goes to the adapter with both element lists. An
     * empty one keeps the previous list on screen and shows the empty views.
     */
    @Override
    public void showDeviceElements(List<Device> records, List<ListElement> mDevices, List<ListElement> id, boolean keepOnScreen, boolean fromCanWrite) {
        LogHelper.d("jdoe", "showDeviceData is enter", null);
        if (fromCanWrite) {
            refreshLayout.finishRefresh(200);
        }
        LogUtil.i("check home devices showDeviceData: " + records);
        if (records != null && !records .isEmpty()) {
            devices = records;
            saveDevicesToHost(devices);
            setListVisible(View.GONE);
            deviceAdapter.setDeviceElements(devices, mDevices, id);
        } else {
            deviceAdapter.refreshDatas(devices);
            setListVisible(View.VISIBLE);
        }
    }

    @Override
    public void showDefenceStatus(List<VTHDefenceStatusInfo> records) {

    }

    @Override
    public void showDeviceLoading(boolean b) {

    }

    @Override
    public void showDeviceStatus(boolean isCollected, int position, Device model) {

    }

    @Override
    public void showUpgradeInfo(AppUpgradeInfo info) {

    }

    /**
     * Menu items are rebuilt from menuNames through the presenter on every onResume.
     */
    private void refreshMenu() {
        List<NewMenuItem> items = mPresenter.buildMenuItems(menuNames);
        menuAdapter.refreshDatas(items);
    }

    /**
     * Wraps the event's device in a one-element list and merges it through showDeviceItems, so
     * only the matching loaded entry changes.
     */
    private void handleGatewayPartEvent(DeviceManagerCommonEvent event) {
        Bundle bundle = event.getBundle();
        Device device = (Device) bundle.getSerializable(AppConstant.DEVICE);
        List<Device> list = new ArrayList<>();
        list.add(device);
        showDeviceItems(list);
    }

    /**
     * Cloud types 5, 12 and 15 use the door play type keyed by deviceSN, unless the VTO service is
     * 3 or 4, which shows a toast and stops. Any other type uses preview, in single-window mode
     * when the device has at most one channel. Example: type 12 with service 4 only shows a toast;
     * another type with two channels opens a multi-window preview.
     */
    protected void playCloudDevice(Device dev) {
        Bundle play_bundle = new Bundle();
        play_bundle.putString("previewType", "cloud");
        play_bundle.putString("deviceSN", dev.getIp());
        int playType = 0;
        //voice(语音)
        if (dev.getCloudDevice().getDeviceType() == 5 || dev.getCloudDevice().getDeviceType() == 12||dev.getCloudDevice().getDeviceType() == 15) {
            if (dev.getCloudDevice().getVtoService() == 3) {
                toast(StringIds.event_alarm_not_support_prompt);
                return;
            }
            if (dev.getCloudDevice().getVtoService() ==4) {
                toast(StringIds.event_cloud_storage_not_support_prompt);
                return;
            }
            playType = AppDefine.PlayType.door.ordinal();
        } else {
            //摄像头（预览）
            if (dev.getChannelCount() <= 1) {
                play_bundle.putBoolean("play_with_single_window", true);
            }
            playType = AppDefine.PlayType.preview.ordinal();
        }
        startPlayBundle(play_bundle, playType);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page one with the manual flag false.
        refreshDevices(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Switches the result callbacks to load-more handling and moves to the next page, then
        // asks the presenter with both flags false.
        isRefresh = false;
        deviceFilter.pageNum = deviceFilter.pageNum + 1;
        mPresenter.setDeviceFlags(false, false);
    }



    @Override
    public void showStreamConfigs(List<DeviceStreamConfig> configs) {
        // Hands the configs straight back to the presenter together with the context.
        mPresenter.openStreamConfig(mContext, configs);
    }

    /**
     * Merges each registered device into the loaded device with the same ip. A registered type-2
     * entry copies its child devices onto a loaded type-2 device and redraws that row. For other
     * registered entries, a loaded device of cloud type 11 only has its row redrawn, and any other
     * loaded device takes the USB and camera part infos and sets itemChanged. Example: one
     * matching gateway with new camera parts leads to a single full refreshDatas after the loops.
     * Nothing happens while devices is null.
     */
    @Override
    public void showDeviceItems(List<Device> registeredDevices) {
        if (devices != null) {
            boolean itemChanged = false;
            for (Device device : devices) {
                for (int ii = 0; ii < registeredDevices.size(); ii++) {
                    if (registeredDevices.get(ii).getType() == 2) {
                        if (device.getType() == 2) {
                            if (device.getIp() != null && device.getIp().equals(registeredDevices.get(ii).getIp())) {
                                ((AlarmBoxDevice) device).setChildDevices(((AlarmBoxDevice) registeredDevices.get(ii)).getChildDevices());
                                if (deviceAdapter != null) {
                                    deviceAdapter.notifyItemChanged(devices.indexOf(device));
                                    continue;
                                }
                            }
                        }
                    } else if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 11) {
                        if (device.getIp() != null && device.getIp().equals(registeredDevices.get(ii).getIp())) {
                            if (deviceAdapter != null ) {
                                deviceAdapter.notifyItemChanged(devices.indexOf(device));
                                continue;
                            }
                        }
                    }else {
                        if (device.getIp() != null && device.getIp().equals(registeredDevices.get(ii).getIp())) {
                            device.setGatewayUsbPartInfos(registeredDevices.get(ii).getGatewayUsbPartInfos());
                            device.setGatewayCameraPartInfos(registeredDevices.get(ii).getGatewayCameraPartInfos());
                            itemChanged = true;
                        }
                    }
                }
            }
            // Part-info changes are applied in one full refresh, whereas child-device changes were
            // redrawn row by row above.
            if (deviceAdapter != null && itemChanged) {
                deviceAdapter.refreshDatas(devices);
            }
        }
    }

    /**
     * Updates the site dialog's items only while it is visible; otherwise the next
     * showSiteSelector rebuilds them. Index 0 stays the all-sites entry.
     */
    @Override
    public void showUserSites(List<UserSiteInfo> infos) {

        if (siteDialog != null && siteDialog.isVisible()) {
            List<String> list = new ArrayList<>();
            list.add(getString(StringIds.all_sites));
            for (UserSiteInfo info : infos) {
                list.add(info.getOrgName());
            }
            siteDialog.setData(requireActivity(), list);
        }
    }

    @Override
    public void showSiteInfo(StateHolder2 siteInfo) {
    }

    @Override
    public void showChannelEntity(ChannelEntity cloudStation) {
    }

    @Override
    public void showMemoryChannel(MemoryChannel channel) {
    }

    @Override
    public void setDeviceOnline(boolean isOnline) {
    }

    @Override
    public void showUpgradeState(boolean canUpg) {
    }

    @Override
    public void setDefenceEnabled(boolean scroll) {
        // When true, the list jumps to its first item and the app bar expands; false does nothing.
        if (scroll) {
            deviceRecycler.moveToPosition(deviceRecycler, 0);
            appBarLayout.setExpanded(true);
        }
    }

    /**
     * Handles every BaseEvent on the main thread. The code checks come first, so an event whose
     * code matches an early branch never reaches the instanceof branches further down.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {

        LogUtil.d("jdoe", "HomeFragment onMessageEvent code:" + event.getCode());
        // Each of these codes reloads all device types through the presenter.
        if ("device_delete_local_action".equalsIgnoreCase(event.getCode()) ||
                "device_delete_cloud_action".equalsIgnoreCase(event.getCode()) ||
                "cloud_import_action".equalsIgnoreCase(event.getCode())||
                "import_device_card_action".equalsIgnoreCase(event.getCode())||
                "device_add_over_refresh_action".equalsIgnoreCase(event.getCode())) {
            mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.all);
        } else if ("account_upgrade_tips_action".equalsIgnoreCase(event.getCode())) {
            updateUpgradeTip();
        } else if ("device_refresh_home".equalsIgnoreCase(event.getCode())) {
            showDeviceName(((DeviceManagerCommonEvent) event).getBundle().getString("refreshDeviceSn"));
        } else if ("mofify_channel_name_action".equalsIgnoreCase(event.getCode())) {
            mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.all);
        } else if ("device_snapshot_action".equalsIgnoreCase(event.getCode())) {
            // Waits 200 ms, drops Picasso's cached image for the captured file so the thumbnail is
            // loaded afresh, then redraws the row for that ip. The Handler is created on the main
            // thread, where this subscriber runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = ((DeviceManagerCommonEvent) event).getBundle();
                    String ip = bundle.getString("ip");
                    String filePath = bundle.getString("captureFile");
                    Picasso.get().invalidate(new File(filePath));
                    showDeviceName(ip);
                }
            }, 200);
        } else if ("device_list_smooth_scroll_top".equalsIgnoreCase(event.getCode())) {
            //平滑滚动置顶
            deviceRecycler.smoothScrollToPosition(0);
            // n is 0 only when the first attached child is at layout position 0; any later
            // position makes n negative and skips the extra scroll. Example: position 0 with a top
            // of -30 scrolls by -30, bringing that row's edge to the top of the list.
            int n = -deviceRecycler.getChildLayoutPosition(deviceRecycler.getChildAt(0));
            if (n >= 0 && n < deviceRecycler.getChildCount()) {
                int top = deviceRecycler.getChildAt(n).getTop();
                deviceRecycler.smoothScrollBy(0, top);
            }
            appBarLayout.setExpanded(true);
        } else if ("device_update_deposit_state".equalsIgnoreCase(event.getCode())) {
            DeviceManagerCommonEvent commonEvent = ((DeviceManagerCommonEvent) event);
            Bundle bundle = commonEvent.getBundle();
            Device device = (Device) bundle.getSerializable("device");
            String shareState = bundle.getString("shareState", "");
            updateShareState(device, shareState);
        } else if ("device_refresh_home_list".equalsIgnoreCase(event.getCode())) {
            if (refreshLayout == null) {
                return;
            }
            // Posted to the refresh layout's queue. It shows the refresh animation without
            // triggering the refresh callback, then reloads page one when a cloud account is
            // needed and a password exists, or otherwise reloads all types through the presenter.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefreshAnimationOnly();
                    //需要云服务，无账号引导判断
                    if (OEMMoudle.instance().isNeedCloudAccount() && !TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                        refreshDevices(false);
                    } else {
                        mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.all);
                    }
                }
            });
        } else if ("message_subscribe_success".equalsIgnoreCase(event.getCode()) || "message_cancel_subscribe_success".equalsIgnoreCase(event.getCode())) {
            mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.all);
        } else if (event instanceof DMSSCommonEvent) {
            String eventCode = event.getCode();
            // Online and offline changes go to the presenter with the device id and the
            // isOnlineStr text; a null bundle is ignored.
            if (DMSSCommonEvent.DEVICE_ONLINE_OFFLINE_ACTION.equalsIgnoreCase(eventCode)) {
                BaseBundle bundle = ((DMSSCommonEvent) event).getBundle();
                if (bundle != null) {
                    String fDevSN = (String) bundle.get("deviceId");
                    String action = (String) bundle.get("isOnlineStr");
                    mPresenter.showDeviceError(fDevSN, action);
                }
            } else if (DMSSCommonEvent.DEVICE_NAME_MODITY.equalsIgnoreCase(event.getCode()) ||
                    DMSSCommonEvent.DEVICE_PWD_MODIFY.equalsIgnoreCase(event.getCode()) ||
                    DMSSCommonEvent.DEVICE_DELETED.equalsIgnoreCase(event.getCode())) {
                mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.all);
                //生成设备二维码（设备导入）
            } else if (DMSSCommonEvent.CREATE_DEVICE_CARD.equalsIgnoreCase(event.getCode())) {
                // Passes devices as an ArrayList extra, and the cast requires the current list to
                // be one.
                Intent intent = new Intent(getContext(), GenerateDevicecardActivity.class);
                intent.putExtra("devices", (ArrayList<Device>) devices);
                goToActivity(intent);
            } else if (DMSSCommonEvent.MULTI_DEPOSIT.equalsIgnoreCase(event.getCode())) {
                // On platform 100, isImouLC shows a non-cancelable update dialog, and otherwise
                // the account-upgrade page opens. Other platforms open multi-deposit with the
                // current devices.
                if (ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
                    if (isImouLC) {
                        UpdateTipDialog dialog = new UpdateTipDialog(getActivity());
                        dialog.setCancelable(false);
                        dialog.show(getActivity().getSupportFragmentManager(), "UpdateTipDialog");
                    } else {
                        goToActivity(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass());
                    }
                } else {
                    Intent intent = new Intent(getContext(), MultiDepositActivity.class);
                    intent.putExtra("devices", (ArrayList<Device>) devices);
                    goToActivity(intent);
                }

            } else if (DMSSCommonEvent.HOME_DEVICE_SHARE.equalsIgnoreCase(event.getCode())) {
                // Uses the same upgrade test as the device_more_share click: platform 100,
                // isImouLC false and a country selected.
                if (ProviderManager.getAppProvider().getCurrentPlatform() == 100 && !isImouLC && ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry()) {
                    goToActivity(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass());
                } else {
                    //设备共享
                    goToActivity(new Intent(getContext(), HomeDeviceShareActivity.class));
                }
            } else if (DMSSCommonEvent.CHECKUPGRADERESULT_ACTION2.equalsIgnoreCase(event.getCode())) {
                BaseBundle bundle = ((DMSSCommonEvent) event).getBundle();
                // The only place isImouLC changes; it becomes false when the bundle lacks the key.
                isImouLC = bundle.getBoolean("isImouLC", false);
            }

        } else if (event instanceof DeviceManagerCommonEvent) {
            // These five codes merge the event's device into the list; the first two ignore case,
            // and the last three must match exactly.
            if ("add_alarm_part_action".equalsIgnoreCase(event.getCode())
                    || "device_arc_part_delete".equalsIgnoreCase(event.getCode())
                    || "device_arc_part_modifyname".equals(event.getCode())
                    || "device_arc_part_delete_only_refresh_home".equals(event.getCode())
                    || "device_arc_part_modify_enable_config".equals(event.getCode())) {
                handleGatewayPartEvent((DeviceManagerCommonEvent) event);
            }
        } else if (event instanceof QueryDeviceListEvent) {
            if ("CODE_QUERY_DEVICE_OVER".equals(event.getCode())) {
                // Forwards the query result code and the manual flag to the presenter, then
                // dismisses the progress dialog that showDeviceSwitch(true) may have opened.
                mPresenter.setDeviceState(((QueryDeviceListEvent) event).getBundle().getInt("CODE_QUERY_DEVICE_RESULT_INTEGER"), ((QueryDeviceListEvent) event).ismIsManualRefresh());
                dismissProgressDialog();
            }
        } else if (event instanceof LogoutSuccessEvent) {
            // After logout the list reloads and the upgrade tip is hidden.
            mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.all);
            hideUpgradeTip();
        } else if (event instanceof HomeRefreshEvent) {
            // Only the home_refresh_action code counts, and it starts the animation alone; no data
            // request is sent here.
            if (refreshLayout == null || "home_refresh_action".equalsIgnoreCase(event.getCode()) == false) {
                return;
            }
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefreshAnimationOnly();
                }
            });
        } else if (event instanceof CompanySwitchEvent) {
            // Resets the filter position and the site label and replaces deviceFilter. The new
            // object has to reach the presenter before refreshDevices sets its page number and
            // reloads.
            filterPosition = 0;
            deviceFilter = new DeviceFilter();
            siteText.setText(StringIds.all_sites);
            mPresenter.applyDeviceFilter(deviceFilter);
            refreshDevices(false);
        }
    }
    /**
     * 保存设备到宿主 Activity 中
     */
    private void saveDevicesToHost(List<Device> deviceList) {
        // The list is serialized with JsonUtil under string_param and posted on the default
        // EventBus as device_save_in_host_activity; each non-empty result list goes through here.
        Bundle bundle = new Bundle();
        bundle.putString("string_param", JsonUtil.toJson(deviceList));
        EventBus.getDefault().post(new DeviceManagerCommonEvent("device_save_in_host_activity", bundle));
    }

    /**
     * Matches loaded entries by ip and skips entries with a null ip. Each matching entry's cloud
     * device takes the new share state and its row is redrawn, so a matched entry must have a
     * cloud device.
     */
    private void updateShareState(Device localDevice, String shareState) {
        if (devices != null) {
            for (Device item : devices) {
                if (item.getIp() == null) {
                    continue;
                }
                if (item.getIp().equals(localDevice.getIp())) {
                    item.getCloudDevice().setShareState(shareState);
                    if (deviceAdapter != null) {
                        deviceAdapter.notifyItemChanged(devices.indexOf(item));
                    }
                }
            }
        }
    }

    protected void playLocalDevice(Device dev) {
        // && binds tighter than ||, so this reads (type 2 and an AlarmBoxDevice) or type 3; both
        // open function page 4 with the device as alarmBoxInfo. A type-2 device that is not an
        // AlarmBoxDevice falls to the else branch and returns there without playing.
        if (dev.getType() == 2 && dev instanceof AlarmBoxDevice
                || dev.getType() == 3) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("alarmBoxInfo", dev);
            bundle.putBoolean("play_show_settings", true);
            bundle.putBoolean("play_show_none", false);
            bundle.putBoolean("only_play_show_settings", true);
            ProviderManager.getDMSSMainProvider().goFunctionPage(getActivity(), bundle, 4);
        } else {
            Bundle bundle = new Bundle();
            int playType = AppDefine.PlayType.preview.ordinal();

            // Types 1 and 4 play as door and access respectively, both by device id. Type 0
            // collects its normal channel ids from ChannelManager and uses preview; for example, a
            // type-0 device with one channel gets a single-window preview of that one id. Any
            // other type returns without playing.
            if (dev.getType() == 1) {
                bundle.putInt("gIds", dev.getId());
                playType = AppDefine.PlayType.door.ordinal();
            } else if (dev.getType() == 4) {
                bundle.putInt("gIds", dev.getId());
                bundle.putSerializable("device", dev);
                playType = AppDefine.PlayType.access.ordinal();
            } else if (dev.getType() == 0) {
                LogHelper.d("blue", "update channel name start", null);
                LogHelper.d("blue", "update channel name over", null);
                List<Channel> channels = ChannelManager.instance().getNormalChannelsByDid(dev.getId());
                ArrayList<Integer> ids = new ArrayList<>();
                for (Channel ch : channels) {
                    ids.add(ch.getId());
                }
                // A fresh bundle replaces the one made above, which is still empty for type 0.
                bundle = new Bundle();
                if (ids.size() <= 1) {
                    bundle.putBoolean("play_with_single_window", true);
                }
                bundle.putIntegerArrayList("gIds", ids);
            } else {
                return;
            }
            startPlayBundle(bundle, playType);
        }
    }


    /**
     * Cloud types 5, 12 and 15 play as door by the device's serial and ignore channelId and
     * channelName. Other devices play only the given channel, as door for type 1 and as preview
     * otherwise.
     */
    public void playChannel(int channelId, String channelName, Device device, View v) {
        if (device != null && device.getCloudDevice() != null &&
                (device.getCloudDevice().getDeviceType() == 5 || device.getCloudDevice().getDeviceType() == 12 || device.getCloudDevice().getDeviceType() == 15)) {
            Bundle play_bundle = new Bundle();
            play_bundle.putString("previewType", "cloud");
            play_bundle.putString("deviceSN", device.getIp());
            int playType = AppDefine.PlayType.door.ordinal();
            startPlayBundle(play_bundle, playType);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("play_with_single_window", true);
            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(channelId);
            bundle.putIntegerArrayList("gIds", ids);
            bundle.putString("channelNames", channelName);
            bundle.putBoolean("play_show_settings", true);
            bundle.putBoolean("play_show_none", false);
            AppDefine.PlayType playType;
            if (device != null && device.getType() == 1) {
                // The transition is used only in picture mode when the OS helper check passes;
                // otherwise playback starts without animation.
                if (homeMode != null && homeMode.equals("home_mode_picture")
                        && OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
                    playType = AppDefine.PlayType.door;
                    playWithTransition(device, v, bundle, playType.ordinal());
                } else {
                    ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, AppDefine.PlayType.door.ordinal());
                }
            } else if (homeMode != null && homeMode.equals("home_mode_picture")
                    && OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
                playType = AppDefine.PlayType.preview;
                playWithTransition(device, v, bundle, playType.ordinal());
            } else {
                ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, AppDefine.PlayType.preview.ordinal(),getContext());
            }
        }
    }

    /**
     * The transition name is the play_transition string plus the cloud SN for ids of 1000000 or
     * more, or else the ip. It is set on the tapped view and in the bundle so both ends share it.
     * mContext is cast to BaseActivity, and a null device starts nothing.
     */
    private void playWithTransition(Device device, View v, Bundle bundle, int playType) {
        if (device != null) {
            String sTransitionName = getString(StringIds.play_transition) + (device.getId() >= 1000000 ? device.getCloudDevice().getSN() : device.getIp());
            v.setTransitionName(sTransitionName);
            bundle.putString("transitionName", sTransitionName);
            bundle.putSerializable("device", device);
            ProviderManager.getDMSSPlayCompatibleProvider().startPlayWithAnimation((BaseActivity) mContext, bundle, playType, v, sTransitionName);
        }
    }
    /**
     * Sets platform 101 when a country is selected and 100 otherwise, then routes to the login
     * activity with from 0 when a host activity exists.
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
     * aiType comes from onClick: 100 for scan, 101 for IP, 102 for online and 103 for easy cloud.
     * The popup is dismissed after the add screen starts.
     */
    private void addDevice(int aiType) {
        ProviderManager.getDMSSDeviceAddProvider().goAddDeviceActivity(getActivity(), aiType);
        addPopup.dismiss();
    }
    @Override
    public void onCommonTitleClick(int type) {
        // Type 0 toggles between list and picture mode. List mode detaches the bottom-space
        // decoration and picture mode attaches it, and starting from null the first toggle selects
        // list. The mode is saved and passed to the adapter. Type 2 repeats the onAddClick test,
        // and other types do nothing.
        if (type == 0) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_mode_switch.toString());
            if (homeMode != null && homeMode.equals("home_mode_list")) {
                homeMode = "home_mode_picture";
                deviceRecycler.addItemDecoration(itemDecoration);
            } else {
                homeMode = "home_mode_list";
                deviceRecycler.removeItemDecoration(itemDecoration);
            }
            HomeModeUtils.saveHomeMode(getContext(), homeMode);
            deviceRecycler.clearFocus();
            deviceAdapter.setHomeMode(homeMode);
        } else if (type == 2) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_add.toString());
            if (isImouLC || !ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry() ||
                    ProviderManager.getAppProvider().getCurrentPlatform() != 100 ||
                    TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                addPopup.showAtLocation(getView(), Gravity.NO_GRAVITY, 0, 0);
            } else {
                goToActivity(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass());
            }
        }
    }

    /**
     * Needs the views bound in initView. It sets up the horizontal menu with an ItemTouchHelper
     * over its adapter and gives the presenter the filter before the device list is built. It then
     * opens any default view and finally requests page one.
     */
    @Override
    protected void initData() {
        menuNames = mContext.getResources().getStringArray(ArrayIds.device_manager_function_newmenu_function_names_trail);
        menuAdapter = new HomeMenuAdapter(LayoutIds.devicemanager_home_newmenu_icons_pro, menuNames, DisplayUtil.getScreenWidth(mContext));
        menuRecycler.setHasFixedSize(true);
        menuRecycler.setAdapter(menuAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        menuRecycler.setLayoutManager(layoutManager);

        ItemTouchHelper touchHelper = new ItemTouchHelper(new SimpleItemTouchHelperCallback(menuAdapter));
        touchHelper.attachToRecyclerView(menuRecycler);
        mPresenter.applyDeviceFilter(deviceFilter);
        initDeviceList();
        menuAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The switch uses each item's own index, not its adapter position, so the mapping
                // holds whatever order the items are shown in.
                switch (menuAdapter.getData(position).getIndex()) {
                    case 0:
                        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_preview.toString());
                        goPreview(true, false);
                        break;
                    case 1:
                        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_replay.toString());
                        goReplay(true);
                        break;
                    case 2:
                        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_intercom.toString());
                        goIntercom(true, 0);
                        break;
                    case 3:
                        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_favorite.toString());
                        goFavorite(true);
                        break;
                    case 4:
                        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_cloud_storage.toString());
                        goCloudStorage(true);
                        break;
                    case 5:
                        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_file_manager.toString());
                        goFileManager(true);
                        break;
                    case 6:
                        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_alarm_control.toString());
                        goAlarmControl(true);
                        break;
                    case 7:
                        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_access_control.toString());
                        goDoorAccessPage(null, true);
                        break;
                    default:
                        break;
                }
            }
        });
        // openDefaultView may already navigate away; the first device load is still requested
        // afterwards.
        openDefaultView();
        refreshDevices(true);
    }

    /**
     * Asks the adapter to redraw the row with this serial; does nothing before the adapter exists.
     */
    @Override
    public void showDeviceName(String deviceSn) {
        if (deviceAdapter != null) {
            deviceAdapter.refreshDevice(deviceSn);
        }
    }

    /**
     * True shows the loading dialog and false dismisses it; the QueryDeviceListEvent handler also
     * dismisses it.
     */
    @Override
    public void showDeviceSwitch(boolean canWrite) {
        if (canWrite) {
            showProgressDialog(LayoutIds.loading);
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ObjectTypeIcons<>(this);
    }

    /**
     * The order matters: initAddPopup's delayed task reads titleLayout from initTitleViews, and
     * updateUpgradeTip may use upgradeTipLayout from initViews as well as mPresenter.
     */
    @Override
    protected void initView(View root) {
        initTitleViews(root);
        initViews(root);
        initRefresh(root);
        initAddPopup();
        updateUpgradeTip();
    }

    /**
     * Binds the title views and routes all their clicks to onClick, where the site text and its
     * arrow share one action.
     */
    protected void initTitleViews(View root) {
        titleLayout = (RelativeLayout) root.findViewById(ResourceIds.title_layout);
        searchImage = (ImageView) root.findViewById(ResourceIds.title_search);
        addImage = (ImageView) root.findViewById(ResourceIds.title_add);
        searchImage.setOnClickListener(this);
        addImage.setOnClickListener(this);
        homeSwitchText = (TextView) root.findViewById(ResourceIds.title_home_switch);
        homeSwitchText.setOnClickListener(this);
        filterText = (TextView) root.findViewById(ResourceIds.title_filter);
        filterText.setOnClickListener(this);
        siteText = (TextView) root.findViewById(ResourceIds.title_site);
        siteText.setOnClickListener(this);
        siteArrow = (ImageView) root.findViewById(ResourceIds.title_site_arrow);
        siteArrow.setOnClickListener(this);
    }

    /**
     * Adds a fixed gap of 48 pixels below every item; it is attached only outside list mode.
     */
    static class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = 48;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, since the fragment's
        // parent adds the view itself.
        return inflater.inflate(LayoutIds.devicemanager_fragment_main_pro, container, false);
    }

    @Override
    protected void bindEvent() {
        // AppBarLayout offsets are 0 when fully expanded and negative while collapsing, so
        // pull-to-refresh is enabled only when the bar is fully open. Example: an offset of -40
        // disables it, so a downward drag expands the bar first.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                refreshLayout.setEnabled(verticalOffset >= 0);
            }
        });

        upgradeTipClose.setOnClickListener(this);
    }

    /**
     * After login the tip is re-evaluated and the current list goes back through showDeviceGroups,
     * which picks the empty views for the new login state and posts a non-empty list to the host
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoLoginSuccessEvent event) {
        LogUtil.d("login success event");
        updateUpgradeTip();
        if (devices != null) {
            showDeviceGroups(devices, false, false);
        }
    }

    @Override
    public void onResume() {
        // Rebuilds the menu on every resume.
        super.onResume();
        refreshMenu();
    }
    @Override
    public void onClick(View v) {

        // Drops a click that arrives right after another one.
        if (UIUtils.isFastDoubleClick())
            return;
        if (v.getId() == ResourceIds.device_more_detail) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_device_more_detail.toString());
            // Acts on selectedDevice as set by onMoreClick.
            goDeviceDetail(selectedDevice);
            if (morePopup == null) {
                return;
            }
            morePopup.dismiss();
        } else if (v.getId() == ResourceIds.add_by_scan) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_add_type_scan.toString());
            addDevice(100);
        } else if (v.getId() == ResourceIds.add_by_ip) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_add_type_ip.toString());
            addDevice(101);
        } else if (v.getId() == ResourceIds.add_by_online) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_add_type_online.toString());
            addDevice(102);
        } else if (v.getId() == ResourceIds.add_by_easy_cloud) {
            addDevice(103);
        } else if (v.getId() == ResourceIds.device_more_top) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_device_more_top.toString());
            if (mPresenter != null) {
                mPresenter.showDeviceDetail(selectedDevice);
                // The refresh is queued as an idle handler, so it runs once the message queue goes
                // idle after showDeviceDetail; returning false removes the handler after that
                // single run.
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        mPresenter.refreshDevices();
                        Log.e("V1.96", "mPresenter.saveTopDevice()");
                        return false;
                    }
                });
            }
            if (morePopup == null) {
                return;
            }
            morePopup.dismiss();
        } else if (v.getId() == ResourceIds.add_menu_cancel) {
            if (addPopup == null) {
                return;
            }
            addPopup.dismiss();
        } else if (v.getId() == ResourceIds.device_more_share) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_device_share.toString());
            // The upgrade page opens for platform 100 with isImouLC false and a country selected.
            // Otherwise a device of cloud type 11 opens the gateway share page and any other
            // device the generic share page, both given the device and its ip as deviceSN.
            if (ProviderManager.getAppProvider().getCurrentPlatform() == 100 && !isImouLC && ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry()) {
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
            if (morePopup == null) {
                return;
            }
            morePopup.dismiss();
        } else if (v.getId() == ResourceIds.device_more_deposit) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_device_host.toString());
            // Unlike sharing, this test ignores the country selection: platform 100 with isImouLC
            // false always goes to the upgrade page.
            if (ProviderManager.getAppProvider().getCurrentPlatform() == 100 && !isImouLC) {
                goToActivity(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass());
            } else {
                Intent intent = new Intent(getContext(), DeviceDepositListActivity.class);
                intent.putExtra("shareDevice", selectedDevice);
                goToActivity(intent);
            }
            if (morePopup == null) {
                return;
            }
            morePopup.dismiss();
        } else if (v.getId() == ResourceIds.upgrade_tip_layout) {
            goToActivity(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass());
        } else if (v.getId() == ResourceIds.upgrade_tip_close) {
            hideUpgradeTip();
        } else if (v.getId() == ResourceIds.login_button || v.getId() == ResourceIds.login_text) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_login.toString());
            goLogin();
        } else if (v.getId() == ResourceIds.device_search || v.getId() == ResourceIds.title_search) {
            Bundle bd = new Bundle();
            // The current list goes to the search page as a serializable ArrayList, and the cast
            // requires devices to be one.
            bd.putSerializable("DEVICES_LIST", (ArrayList<Device>) devices);
            Intent intent = new Intent(mActivity, HomeDeviceSearchActivity.class);
            intent.putExtra(AppConstant.BUNDLE_KEY, bd);
            goToActivity(intent);
        } else if (v.getId() == ResourceIds.title_add) {
            onAddClick();
        } else if (v.getId() == ResourceIds.title_home_switch) {
            EventBus.getDefault().post(new ChangeHomeEvent("CODE_MENU_HOME"));
        } else if (v.getId() == ResourceIds.title_filter) {
            showFilterDialog();
        } else if (v.getId() == ResourceIds.title_site || v.getId() == ResourceIds.title_site_arrow) {
            showSiteSelector();
        } else if (v.getId() == ResourceIds.empty_add_text) {
            onAddClick();
        }
    }
}
