/*
 * Runs a phone screen for one access-control device: a header with title and buttons, a play
 * button, an unlock button, and a pull-to-refresh list of recent open records. The device comes
 * from the fragment arguments, or else from the last opened device saved through showEditDevice.
 * The presenter is chosen by device id and calls back into the DeviceEditView methods below, which
 * drive the screen between its no-device, ready, disabled and record-list states. The device
 * field, the records list and refreshInterval are shared between these callbacks, the click
 * handlers and a Handler that clears the unlock state after a delay.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ability.DeviceEditPresenter;
import ability.DeviceEditView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceSelectPresenter;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DoorAccessPresenterImpl;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StatusBarUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.ralrevel.utils.DeviceHelper;
import com.galtedex.core.utils.StatusBarUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cloudlist.DeviceListAdapter2;

import app.device5.AccessRecord;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.LayoutRes2;
import resources6.ResourceIds;
import resources6.StringRes2;

public class CloudAccessControlFragment<T extends DeviceEditPresenter> extends BaseMvpFragment<T> implements View.OnClickListener, DeviceEditView, PullToRefreshBase.OnRefreshListener2<ListView> {


    /**
     * Current device, or null when none could be resolved; it is replaced by deleteEditDevice and
     * onActivityResult when the user switches devices.
     */
    private Device device;

    private TextView playText;
    private View headerBackground;
    private RelativeLayout playLayout;
    private TextView unlockText;
    private RelativeLayout unlockLayout;
    private LinearLayout contentLayout;
    private LinearLayout noDeviceLayout;
    private View listContainer;
    private PullToRefreshListView recordListView;
    private RelativeLayout offlineLayout;
    private RelativeLayout emptyRecordsLayout;
    private TextView emptyRecordsText;
    private DeviceListAdapter2 recordAdapter;

    /**
     * Backing list for recordAdapter; showEditChannels swaps in the list it receives, and
     * updateRecordsView clears whatever list is held here.
     */
    private List<AccessRecord> records;
    private ImageView ivPlay;
    private ImageView ivUnlock;
    private View upgradeTipView;
    private boolean loading;
    /**
     * Delay in milliseconds before the unlock state resets after a successful unlock; it is 0
     * until showEditStatus stores the presenter's interval.
     */
    private int refreshInterval;
    /**
     * Message 10001 is posted by showEditLoading and resets the unlock text and button through
     * setLoadingState(false); the getActivity check skips that work once the fragment is detached.
     */
    private Handler reFreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                return;
            }

            switch (msg.what) {
                case 10001:
                    setLoadingState(false);
                    break;
                default:
                    break;
            }
        }
    };

    private RelativeLayout headerLayout;
    private TextView titleText;
    private ImageView menuButton;
    private ImageView switchDeviceButton;
    private ImageView settingsButton;

    /**
     * True only when the fragment was opened without a device argument, so the switch-device
     * button is shown only in that case.
     */
    private boolean showSwitchDevice;
    /**
     * Passed unchanged to every setDeviceOptions call; nothing here assigns it, so it holds the
     * int default of 0.
     */
    private int streamType;
    private boolean hasVideoControlPermission = false;    // 用户是否有视频相关权限

    @Override
    protected void initData() {
        // The presenter is given the arguments first; contentLayout, settingsButton and
        // upgradeTipView are read below, so initView must already have bound them.
        mPresenter.dispatchBundleData(getArguments());
        records = new ArrayList<>();
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
        ProviderManager.getDMSSDeviceCompatibleProvider().handleUpgradeDeviceDialog(getActivity(), device, upgradeTipView);
        // A hidden settings button also hides the upgrade tip, whatever handleUpgradeDeviceDialog
        // chose for it.
        if (settingsButton.getVisibility() == View.GONE) {
            upgradeTipView.setVisibility(View.GONE);
        }
        //如果是云门禁 获取视频权限 判断是否有视频权限
        if (device != null && !(device.getId() < 1000000) && device.getCloudDevice() != null && device.getCloudDevice().getIsShared() != 0) {
            // Only a shared device with an id of at least 1000000 and a cloud record is checked;
            // lacking the "videoControl" permission hides the unlock layout, and every other
            // device keeps it.
            hasVideoControlPermission = ProviderManager.getDMSSDeviceCompatibleProvider().hasSharePermissionFunctions(device.getCloudDevice(), Collections.singletonList("videoControl"));
            if (!hasVideoControlPermission && unlockLayout != null) {
                unlockLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initPresenter() {
        // Reads device, so resolveDevice must have run first; a null device falls through to
        // DeviceSelectPresenter.
        if (device != null && device.getId() >= 1000000) {
            mPresenter = (T) new DoorAccessPresenterImpl<>(this, mContext);
        } else {
            mPresenter = (T) new DeviceSelectPresenter<>(this);
        }
    }

    @Override
    protected void initView(View view) {
        // The status bar is not fitted by the system, so the header below adds the status bar
        // height itself.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(ColorRes2.ui_immersive_status_bar_color).statusBarDarkFont(!DeviceHelper.isDarkMode()).init();
        bindHeaderViews(view);
        headerLayout = (RelativeLayout) view.findViewById(ResourceIds.access_title_layout);
        ViewGroup.LayoutParams layoutParams = headerLayout.getLayoutParams();
        // The header is 203 dp plus the status bar, padded at the top by the status bar height;
        // for example, if 203 dp comes to 609 px and the bar is 72 px, the header is 681 px with
        // 72 px of top padding.
        layoutParams.height = StatusBarUtils2.dip2px(mContext, 203.0F) + StatusBarUtils.getStatusBarHeight(mActivity);
        headerLayout.setLayoutParams(layoutParams);
        headerLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(mActivity), 0, 0);
        noDeviceLayout = (LinearLayout) view.findViewById(ResourceIds.no_devices_access);
        contentLayout = (LinearLayout) view.findViewById(ResourceIds.access_control_content_layout);
        listContainer = view.findViewById(ResourceIds.access_header_list);
        recordListView = (PullToRefreshListView) view.findViewById(ResourceIds.recycler_item_layout);
        recordListView.setOnRefreshListener(this);

        // Devices with ids of at least 1000000 use adapter mode 2 and give the adapter the device;
        // the rest use mode 1.
        if (device != null && device.getId() >= 1000000) {
            recordAdapter = new DeviceListAdapter2(records, getContext(), 2);
            recordAdapter.setDevice(device);
        } else {
            recordAdapter = new DeviceListAdapter2(records, getContext(), 1);
        }

        recordAdapter.setItemActionListener(new DeviceListAdapter2.ItemActionListener() {
            @Override
            public void onAddClicked() {
                Intent intent = new Intent(getContext(), AccessControlOpenRecordActivity.class);
                // Reads the field when the item is clicked, so after a device switch the new
                // device is passed.
                intent.putExtra("device", CloudAccessControlFragment.this.device);
                startActivity(intent);
            }

        });
        recordListView.setAdapter(recordAdapter);

        playLayout = (RelativeLayout) view.findViewById(ResourceIds.camera_play_layout);
        playLayout.setOnClickListener(this);
        ivPlay = (ImageView) view.findViewById(ResourceIds.access_play_icon);
        playText = (TextView) view.findViewById(ResourceIds.add_access_control_data);
        unlockLayout = (RelativeLayout) view.findViewById(ResourceIds.camera_test_layout);
        unlockLayout.setOnClickListener(this);
        ivUnlock = (ImageView) view.findViewById(ResourceIds.access_unlock_icon);
        unlockText = (TextView) view.findViewById(ResourceIds.play_offline_title);
        offlineLayout = (RelativeLayout) view.findViewById(ResourceIds.unlock_offline_layout);
        emptyRecordsLayout = (RelativeLayout) view.findViewById(ResourceIds.no_records_layout);
        emptyRecordsText = (TextView) view.findViewById(ResourceIds.no_records);

        // Runs last because it sets unlockText and enables unlockLayout, which are bound just
        // above.
        setLoadingState(false);
    }

    private void bindHeaderViews(View parentView) {
        headerBackground = parentView.findViewById(ResourceIds.layout_access_bg);

        titleText = (TextView) parentView.findViewById(ResourceIds.access_title_text);

        menuButton = (ImageView) parentView.findViewById(ResourceIds.access_menu);
        menuButton.setOnClickListener(this);

        switchDeviceButton = (ImageView) parentView.findViewById(ResourceIds.access_change_device);
        settingsButton = (ImageView) parentView.findViewById(ResourceIds.access_setting);
        settingsButton.setBackgroundResource(DrawableRes2.icon_access_setting);

        upgradeTipView = parentView.findViewById(ResourceIds.access_upgrade_tip);

        switchDeviceButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        // Depends on showSwitchDevice, which resolveDevice sets before the view is inflated.
        setSwitchButtonVisible(showSwitchDevice);
    }

    public void setSwitchButtonVisible(boolean visible) {
        switchDeviceButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            // The new params start from the old width and height only, so any earlier rules are
            // replaced by the single right-edge rule; showing the button again does not restore
            // them.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(settingsButton.getLayoutParams());
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            settingsButton.setLayoutParams(params);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Resolves the device before inflating so that bindHeaderViews and the presenter choice
        // can read device and showSwitchDevice.
        resolveDevice();
        View view = inflater.inflate(LayoutRes2.access_layout_device_phone, container, false);
        return view;
    }

    private void resolveDevice() {
        if (getArguments() != null && getArguments().getSerializable("device") != null) {
            device = (Device) getArguments().getSerializable("device");
        } else {
            // Without a device argument, the screen reopens the last device saved by
            // showEditDevice and lets the user switch.
            showSwitchDevice = true;
            String recentAccessControl = ProviderManager.getDMSSLocalDataProvider().getLastAccessOpenDevice();
            // A saved value with "#" was written for an id of at least 1000000; the part before
            // "#" is matched against each door-access entry's serial number, so "S1#1000005" looks
            // for serial "S1".
            if (StringUtils.notNullNorEmpty(recentAccessControl) && recentAccessControl.contains("#")) {
                String serialNumber = recentAccessControl.split("#")[0];
                DeviceDao deviceDao = DeviceDao.getInstance(mContext, ProviderManager.getAccountCustomProvider().getUsername(3));
                List<DeviceEntity> cloudDevices = deviceDao.getDoorAccessDeviceList();
                for (int i = 0; i < cloudDevices.size(); i++) {
                    if (serialNumber.equals(cloudDevices.get(i).getSN())) {
                        device = cloudDevices.get(i).toDevice();
                        return;
                    }
                }
            } else {
                // Any other saved value is compared with each local device's getIp; an empty or
                // absent value matches nothing, and device then stays null.
                List<Device> devices = DeviceManager.instance().getAllDevice(4);
                for (int i = 0; i < devices.size(); i++) {
                    if (StringUtils.notNullNorEmpty(recentAccessControl) && recentAccessControl.equals(devices.get(i).getIp())) {
                        device = devices.get(i);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reFreshHandler != null) {
            // A null token removes both the pending 10001 message and the 500 ms re-query runnable
            // from showEditLoading.
            reFreshHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onMessageEvent(BaseEvent baseEvent) {
        super.onMessageEvent(baseEvent);
        if (baseEvent instanceof DMSSCommonEvent) {
            String baseCode = ((DMSSCommonEvent) baseEvent).getCode();
            if (DMSSCommonEvent.DEVICE_NAME_MODITY.equalsIgnoreCase(baseCode)) {
                BaseBundle baseBundle = ((DMSSCommonEvent) baseEvent).getBundle();
                String devId = baseBundle.getString("deviceId");
                String type = baseBundle.getString("devName");
                // The id from the event is compared with the current device id as text, ignoring
                // case; the new name updates both the title and the held device.
                if (device != null && String.valueOf(device.getId()).equalsIgnoreCase(devId)) {
                    titleText.setText(type);
                    device.setDeviceName(type);
                }
            } else if (DMSSCommonEvent.DEVICE_DELETED.equalsIgnoreCase(baseCode) && getActivity() != null) {
                // Any device-deleted event closes the host activity, without comparing its id with
                // the current device.
                getActivity().finish();
            }
        } else if (baseEvent instanceof DeviceManagerCommonEvent) {
            if ("cloud_upgrade_success_event".equalsIgnoreCase(baseEvent.getCode())) {
                BaseBundle bundle = ((DeviceManagerCommonEvent) baseEvent).getBundle();
                String sn = bundle.getString("devSN");
                boolean upgradeSuccess = bundle.getBoolean("device_upgrade_success");
                LogUtil.i("blue", "CloudAccessControlFragment upgrade sn = " + sn + ", upgradeSuccess = " + upgradeSuccess);
                // Only an event naming the current device's serial changes the tip; the tip stays
                // visible when that event reports failure.
                if (device != null && sn != null && sn.equals(device.getIp())) {
                    upgradeTipView.setVisibility(upgradeSuccess ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no presenter or device, only the orientation is locked; otherwise the list shows
        // its refresh spinner and the presenter is asked again for the device state.
        if (null == mPresenter || null == device) {
            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                // Portrait on phones, landscape when isReusePad reports true; both branches apply
                // the same rule.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            return;
        } else {
            startRefreshing();
            mPresenter.setDeviceOptions(device, 11, false, streamType);
            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /**
     * Both ready paths re-enable the unlock button once a status for the current device has
     * arrived.
     */
    private void onLocalDeviceReady(final int status) {
        setUnlockEnabled(true);
    }

    private void onCloudDeviceReady(final int status) {
        setUnlockEnabled(true);
    }

    private String getStringSafe(int resId) {
        // Returns null once the fragment is detached, and setText(null) then shows empty text
        // rather than throwing.
        return getActivity() != null ? getActivity().getResources().getString(resId) : null;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResourceIds.access_menu) {
            ProviderManager.getDMSSMainProvider().openLeftMenu(this);
        } else if (viewId == ResourceIds.access_change_device) {
            // Clicks within 500 ms of the previous one are ignored, so the device list is not
            // opened twice; 0 is sent as the id when there is no device.
            if (UIUtils.isFastDoubleClick(500)) {
                return;
            }
            ProviderManager.getDMSSMainProvider().openDeviceList(this, device != null ? device.getId() : 0, "singleopen_access");
        } else if (viewId == ResourceIds.access_setting) {
            if (UIUtils.isFastDoubleClick(500)) {
                return;
            }

            String path = "/DeviceModule/activity/ DeviceFunctionCombineActivity";

            // The V2 detail route is used only when the device has a cloud record that supports
            // it.
            if (null != device && device.getCloudDevice() != null && device.getCloudDevice().supportDeviceDetailPageV2()) {
                path = "/DeviceModule/activity/ DeviceFunctionCombineActivityV2";
            }

            ARouter.getInstance().build(path)
                    .withBoolean("is_from_play_page", true)
                    .withSerializable("device", device)
                    .navigation();
        } else if (viewId == ResourceIds.camera_play_layout) {
            // Playback needs a device; with none, the click does nothing.
            if (null == device) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("device", device);
            bundle.putBoolean("play_show_settings", true);
            bundle.putBoolean("play_show_none", true);

            ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, AppDefine.PlayType.access.ordinal(), getContext());
        } else if (viewId == ResourceIds.camera_test_layout) {
            // The unlock request goes to the presenter, and the button stays disabled until
            // showEditLoading reports the result.
            mPresenter.saveDevice(device);
            setUnlockEnabled(false);
        }
    }

    @Override
    public void showEditIndex(int index) {
        // Ends a pending pull-to-refresh and shows the empty-records state, which also clears the
        // held records.
        stopRefreshing();
        updateRecordsView(false, false);
    }

    @Override
    public void setEditEnabled(boolean enabled) {
    }

    @Override
    public void setEditVisible(boolean visible) {
        if (visible) {
            // Even when made visible, the switch button appears only if the screen was opened
            // without a fixed device.
            switchDeviceButton.setVisibility(showSwitchDevice ? View.VISIBLE : View.GONE);
            settingsButton.setVisibility(View.VISIBLE);
        } else {
            switchDeviceButton.setVisibility(View.GONE);
            settingsButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEditDevice(Device device) {
        if (device != null) {
            if (device.getId() >= 1000000) {
                // Stores "ip#id" for ids of at least 1000000 and the ip alone otherwise, matching
                // the two lookups in resolveDevice; a null device saves nothing.
                ProviderManager.getDMSSLocalDataProvider().setLastAccessOpenDevice(device.getIp() + "#" + device.getId());
            } else {
                ProviderManager.getDMSSLocalDataProvider().setLastAccessOpenDevice(device.getIp());
            }
        }
    }

    @Override
    public void deleteEditDevice(Device device) {
        // A null selection shows the no-device state instead of switching.
        if (device == null) {
            hideEditLoading();
            return;
        }
        showEditDevice(device);
        headerLayout.setBackgroundResource(DrawableRes2.access_icon_normal);
        headerBackground.setBackground(null);
        recordListView.setVisibility(View.VISIBLE);
        noDeviceLayout.setVisibility(View.GONE);
        settingsButton.setVisibility(View.VISIBLE);
        settingsButton.setBackgroundResource(DrawableRes2.icon_access_setting);
        UIUtils.setEnabledWithAlpha(true, settingsButton);
        switchDeviceButton.setBackgroundResource(DrawableRes2.icon_access_change_device);
        switchDeviceButton.setVisibility(View.VISIBLE);
        // The field is set before setDeviceEnabled so that the instance check in showEditStatus
        // matches the device the presenter reports back.
        this.device = device;
        titleText.setText(device.getDeviceName());
        titleText.setTextColor(getResources().getColor(ColorRes2.white));
        if (getArguments() != null) {
            getArguments().getBoolean("from_home_page");
        }
        menuButton.setBackgroundResource(DrawableRes2.icon_access_menu);
        mPresenter.setDeviceEnabled(device, true);
    }

    public void setLoadingState(boolean loading) {
        if (loading) {
            this.loading = true;
        } else {
            this.loading = false;
            unlockText.setText(getStringSafe(StringRes2.access_unlock));
            setUnlockEnabled(true);
        }
    }

    @Override
    public void showEditLoading(boolean loading) {
        if (getActivity() == null)
            return;
        if (reFreshHandler == null) {
            return;
        }

        if (loading) {
            // On success the unlock button stays disabled, and message 10001 re-enables it after
            // refreshInterval; with an interval of 3000 that is about 3 seconds, and with 0 it is
            // at once. Removing the earlier message first keeps only one reset pending.
            setLoadingState(true);
            reFreshHandler.removeMessages(10001);
            reFreshHandler.sendEmptyMessageDelayed(10001, refreshInterval);
        } else {
            // On failure the unlock button is re-enabled at once.
            setUnlockEnabled(true);
        }
        showToastInfo(loading ? StringRes2.tip_unlock_success : StringRes2.tip_unlock_failed);

        // 延迟500毫秒后重新查询设备状态
        reFreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.setDeviceOptions(device, 11, false, streamType);
            }
        }, 500);
    }

    @Override
    public void showEditStatus(Device device, int status, final int interval) {
        // Compares instances, not ids, so a status for any other Device object, even an equal
        // copy, leaves the screen unchanged.
        if (this.device == device) {
            setPlayEnabled(true);
            contentLayout.setVisibility(View.VISIBLE);
            // Stores the presenter's interval for the unlock reset scheduled in showEditLoading.
            refreshInterval = interval;
            mPresenter.setDeviceOptions(device, 11, true, streamType);
            if (device.isFromCloud()) {
                onCloudDeviceReady(status);
            } else {
                onLocalDeviceReady(status);
            }
        }
    }

    private void setPlayEnabled(boolean enabled) {
        // Text and icon are dimmed together, and disabling the layout stops the click from
        // reaching onClick.
        UIUtils.setEnabledWithAlpha(enabled, playText);
        UIUtils.setEnabledWithAlpha(enabled, ivPlay);
        playLayout.setEnabled(enabled);
    }

    private void setUnlockEnabled(boolean enabled) {
        UIUtils.setEnabledWithAlpha(enabled, unlockText);
        UIUtils.setEnabledWithAlpha(enabled, ivUnlock);
        unlockLayout.setEnabled(enabled);
    }

    @Override
    public void hideEditLoading() {
        // Shows the no-device state: content, list and overlays are hidden, and the settings
        // button stays visible but disabled and dimmed.
        headerLayout.setBackground(null);
        headerBackground.setBackgroundColor(getResources().getColor(ColorRes2.clickable));
        contentLayout.setVisibility(View.GONE);
        listContainer.setVisibility(View.GONE);
        noDeviceLayout.setVisibility(View.VISIBLE);
        recordListView.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        emptyRecordsLayout.setVisibility(View.GONE);
        settingsButton.setVisibility(View.VISIBLE);
        UIUtils.setEnabledWithAlpha(false, settingsButton);
        switchDeviceButton.setVisibility(View.VISIBLE);
        titleText.setText(getStringSafe(StringRes2.no_device_title));
        titleText.setTextColor(getResources().getColor(ColorRes2.white));
        settingsButton.setBackgroundResource(DrawableRes2.icon_access_setting);
        switchDeviceButton.setBackgroundResource(DrawableRes2.icon_access_change_device);
        if (getArguments() != null) {
            getArguments().getBoolean("from_home_page");
        }
        menuButton.setBackgroundResource(DrawableRes2.icon_access_menu);
    }

    @Override
    public void showEditCount(int count) {
        // Shows the content area with both play and unlock disabled, and ends any pull-to-refresh.
        setPlayEnabled(false);
        contentLayout.setVisibility(View.VISIBLE);
        setUnlockEnabled(false);
        stopRefreshing();
    }


    private void startRefreshing() {
        // Null-guarded because onResume and the presenter callbacks may arrive before initView has
        // bound the list.
        if (recordListView != null) {
            recordListView.setRefreshing();
        }
    }

    private void stopRefreshing() {
        if (recordListView != null) {
            recordListView.onRefreshComplete();
        }

    }

    /**
     * No devices, select record list or nothing displayed
     *
     * @param showList List tag
     */
    public void updateRecordsView(boolean showList, boolean showRecordList) {
        if (showList) {
            // With records, the list shows and the empty overlay hides.
            listContainer.setVisibility(View.VISIBLE);
            emptyRecordsLayout.setVisibility(View.GONE);
            recordListView.setVisibility(View.VISIBLE);
        } else {
            // Without records, the held list is cleared and the adapter told, and the list stays
            // visible beneath the empty-records overlay and its text.
            records.clear();
            recordAdapter.notifyDataSetChanged();
            listContainer.setVisibility(View.VISIBLE);
            recordListView.setVisibility(View.VISIBLE);

            emptyRecordsLayout.setVisibility(View.VISIBLE);
            emptyRecordsText.setText(getStringSafe(StringRes2.common_empty_access_control_records));
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down asks the presenter to reload with false; the spinner is stopped later by
        // showEditChannels, showEditIndex or showEditCount.
        mPresenter.setDeviceEnabled(device, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void showEditChannels(List<AccessRecord> list) {
        LogUtil.d("AccessLog", "showAccessDeviceOpenRecords is enter  list:" + list);
        stopRefreshing();
        // The passed list is trimmed in place and kept as the records field; for example, 14
        // records lose index 10 four times, leaving 10 plus the -1 record, 11 items in all.
        if (list != null) {
            records.clear();
            if (list.size() > 10) {
                while (list.size() > 10) {
                    list.remove(10);
                }
                // 超出显示上限时追加“查看更多”项
                list.add(new AccessRecord(-1));
            }
            // An empty list and a null list both end in the empty-records state.
            if (list.size() > 0) {
                records = list;
                recordAdapter.setItems(records);
                updateRecordsView(true, true);
            } else {
                updateRecordsView(false, true);
            }
        } else {
            updateRecordsView(false, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 120 with an OK result switches devices; the presenter is rebuilt by the new
        // id and initView runs again so the adapter mode matches.
        if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            Device d = (Device) data.getSerializableExtra("device");
            this.device = d;
            if (d != null && d.getId() >= 1000000) {
                mPresenter = (T) new DoorAccessPresenterImpl<>(this, mContext);
                initView(getView());
            } else if (this.device != null && this.device.getId() < 1000000) {
                mPresenter = (T) new DeviceSelectPresenter<>(this);
                initView(getView());
            }
            deleteEditDevice(d);
        }
    }
}
