/*
 * Shows one access-control device: its status, controls to open the door or start its video, and
 * up to ten recent access records in a pull-to-refresh list. The device comes from the fragment
 * arguments, or else from the last-opened device key saved in local data. An id of 1000000 or more
 * picks the cloud layout, adapter mode and presenter; a lower id picks the local ones. The
 * presenter answers through the DeviceEditView callbacks. Those callbacks set up the title, map
 * status codes to the icon and text, fill or empty the record list, and enable or disable the two
 * action buttons. A shared Handler resets the busy state after a delay and posts a delayed status
 * refresh.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import ability.DeviceEditPresenter;
import ability.DeviceEditView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceSelectPresenter;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DoorAccessPresenterImpl;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.commonApi.IDMSSLocalData;

import java.util.ArrayList;
import java.util.List;

import app.cloudlist.DeviceListAdapter2;

import app.device5.AccessRecord;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 门禁
 */
public class AccessControlFragment<T extends DeviceEditPresenter> extends BaseMvpFragment<T> implements View.OnClickListener, DeviceEditView,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    private ImageView leftMenuIcon, switchButton, settingsButton, playIcon, stopIcon, statusIcon;
    private TextView titleText, emptyText, playText, stopText, statusText;
    private PullToRefreshListView recordList;
    private LinearLayout contentLayout, placeholderLayout;
    private ConstraintLayout listLayout;
    private RelativeLayout playLayout, stopLayout, offlineView, emptyView, titleLayout;
    private View headerView;
    private DeviceListAdapter2 adapter;
    /**
     * Backing list for the adapter; showEditChannels replaces it with the caller's list, so later
     * clears empty that list too.
     */
    private List<AccessRecord> recordsList;
    /**
     * Current device; null means the placeholder "no device" state is shown.
     */
    private Device device;
    /**
     * Milliseconds the busy state lasts after an automatic open, taken from the latest
     * showEditStatus call.
     */
    private int playDelay;
    /**
     * Set when no device came in the arguments, which also decides whether the switch button is
     * shown.
     */
    private boolean useLastDevice;
    private boolean loading;
    /**
     * Passed unchanged to every setDeviceOptions call.
     */
    private int playMode;
    /**
     * Playback-preparation subscription, unsubscribed in onDestroy so it cannot start playback
     * after the screen is gone.
     */
    private Subscription mBizSub;

    /**
     * Main-thread handler: message 10001 puts the status back to ready, and showEditLoading also
     * posts the delayed option request through it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops messages that arrive after the fragment has left its activity, since the views
            // may be gone.
            if (getActivity() == null) {
                return;
            }
            if (msg.what == 10001) {
                setPlayingState(false);
            }
        }
    };

    @Override
    protected void initPresenter() {
        // Cloud ids (at or above 1000000) get DoorAccessPresenterImpl; everything else, including
        // no device yet, gets DeviceSelectPresenter; onActivityResult repeats this choice.
        if (device != null && device.getId() >= 1000000) {
            mPresenter = (T) new DoorAccessPresenterImpl<>(this, mContext);
            return;
        }
        mPresenter = (T) new DeviceSelectPresenter<>(this);
    }

    /**
     * Returns null when detached, so callers then set null text instead of crashing.
     */
    private String getResString(int resId) {
        if (getActivity() != null) {
            return getActivity().getResources().getString(resId);
        }
        return null;
    }

    @Override
    protected void initData() {
        mPresenter.dispatchBundleData(getArguments());
        recordsList = new ArrayList<>();
        // In pad mode the status and record panes are laid out side by side instead of stacked.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
    }

    @Override
    protected void initView(View rootView) {
        // Also called again from onActivityResult after a presenter swap, which rebuilds the
        // adapter and re-registers listeners on the same view tree.
        bindViews(rootView);
        titleLayout = rootView.findViewById(ResourceIds.access_title_layout);
        placeholderLayout = rootView.findViewById(ResourceIds.no_device_layout);
        contentLayout = rootView.findViewById(ResourceIds.access_content_layout);
        listLayout = rootView.findViewById(ResourceIds.access_list_layout);
        recordList = rootView.findViewById(ResourceIds.access_record_list);
        recordList.setOnRefreshListener(this);
        // Adapter mode 2 with the device attached for cloud devices, mode 1 for local ones.
        if (device != null && device.getId() >= 1000000) {
            adapter = new DeviceListAdapter2(recordsList, getContext(), 2);
            adapter.setDevice(device);
        } else {
            adapter = new DeviceListAdapter2(recordsList, getContext(), 1);
        }
        adapter.setItemActionListener(new DeviceListAdapter2.ItemActionListener() {
            @Override
            public void onAddClicked() {
                // The adapter's add action opens the full open-record screen for the current
                // device.
                Intent intent = new Intent(getContext(), AccessControlOpenRecordActivity.class);
                intent.putExtra("device", device);
                startActivity(intent);
            }
        });

        recordList.setAdapter(adapter);
        statusIcon = rootView.findViewById(ResourceIds.access_status_icon);
        statusText = rootView.findViewById(ResourceIds.access_status_text);
        playLayout = rootView.findViewById(ResourceIds.access_play_layout);
        playLayout.setOnClickListener(this);
        playIcon = rootView.findViewById(ResourceIds.access_play_icon);
        playText = rootView.findViewById(ResourceIds.access_play_text);
        stopLayout = rootView.findViewById(ResourceIds.access_stop_layout);
        stopLayout.setOnClickListener(this);
        stopIcon = rootView.findViewById(ResourceIds.access_stop_icon);
        stopText = rootView.findViewById(ResourceIds.access_stop_text);
        offlineView = rootView.findViewById(ResourceIds.offline_layout);
        emptyView = rootView.findViewById(ResourceIds.empty_layout);
        emptyText = rootView.findViewById(ResourceIds.empty_text);
        // The screen starts in the ready state with the open button enabled.
        setPlayingState(false);
    }

    private void bindViews(View rootView) {
        headerView = rootView.findViewById(ResourceIds.title_bar);
        titleText = rootView.findViewById(ResourceIds.title_center);
        leftMenuIcon = rootView.findViewById(ResourceIds.title_left);
        leftMenuIcon.setOnClickListener(this);
        switchButton = rootView.findViewById(ResourceIds.title_switch);
        settingsButton = rootView.findViewById(ResourceIds.title_settings);
        settingsButton.setBackgroundResource(DrawableRes2.title_settings_icon);
        switchButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        // useLastDevice is already known here because loadDevice runs in onCreateView.
        setSwitchVisible(useLastDevice);
    }

    public void setSwitchVisible(boolean visible) {
        switchButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            // Copying the old params keeps the button's size; the right-align rule pins settings
            // to the edge where the hidden switch used to be.
            RelativeLayout.LayoutParams newLp = new RelativeLayout.LayoutParams(settingsButton.getLayoutParams());
            newLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            settingsButton.setLayoutParams(newLp);
        }
    }

    @Override
    public void showEditCount(int count) {
        // Marks the device as unavailable: both buttons are disabled and any running refresh ends;
        // count is not used.
        setPlayEnabled(false);
        contentLayout.setVisibility(View.VISIBLE);
        statusText.setText(getResString(StringRes2.access_state_unavailable));
        setStopEnabled(false);
        stopRefreshing();
    }

    @Override
    public void setEditVisible(boolean visible) {
        if (visible) {
            // The switch is shown only when the device came from saved data, not from the
            // arguments.
            switchButton.setVisibility(useLastDevice ? View.VISIBLE : View.GONE);
            settingsButton.setVisibility(View.VISIBLE);
        } else {
            switchButton.setVisibility(View.GONE);
            settingsButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEditLoading(boolean autoPlay) {
        if (getActivity() == null || handler == null) {
            return;
        }
        // The auto-open path marks the status busy and restarts the 10001 timer. For example, with
        // playDelay 3000, a second call 1 s after the first moves the reset to 4 s after the first
        // call, because the pending message is removed first.
        if (autoPlay) {
            setPlayingState(true);
            handler.removeMessages(10001);
            handler.sendEmptyMessageDelayed(10001, playDelay);
        } else {
            setStopEnabled(true);
        }
        // In both paths the presenter is asked again, 500 ms later, with the false flag.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.setDeviceOptions(device, 11, false, playMode);
            }
        }, 500);
    }

    @Override
    public void showEditDevice(Device device) {
        if (device != null) {
            IDMSSLocalData provider = ProviderManager.getDMSSLocalDataProvider();
            // Saves the key loadDevice reads back: cloud devices as "ip#id" and local ones as the
            // bare ip. The "#" is what sends loadDevice into its cloud branch.
            if (device.getId() >= 1000000) {
                provider.setLastAccessOpenDevice(device.getIp() + "#" + device.getId());
            } else {
                provider.setLastAccessOpenDevice(device.getIp());
            }
        }
    }

    @Override
    public void showEditStatus(Device device, int status, int delay) {
        // Ignores status for any device object other than the current one, so a late answer for a
        // previously shown device cannot overwrite the screen.
        if (this.device != device) {
            return;
        }
        setPlayEnabled(true);
        contentLayout.setVisibility(View.VISIBLE);
        // The delay is kept for the next showEditLoading auto-open.
        playDelay = delay;
        mPresenter.setDeviceOptions(device, 11, true, playMode);
        // Cloud and local devices report different status code sets, so each has its own mapping.
        if (device.isFromCloud()) {
            showCloudStatus(status);
        } else {
            showLocalStatus(status);
        }
    }

    /**
     * The hide path empties the list but keeps the list container visible, with the empty view
     * showing the "no record" text over it; fromRecords is not read.
     */
    public void updateListVisibility(boolean visible, boolean fromRecords) {
        if (visible) {
            listLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recordList.setVisibility(View.VISIBLE);
        } else {
            recordsList.clear();
            adapter.notifyDataSetChanged();
            listLayout.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText(getResString(StringRes2.access_no_record));
        }
    }

    @Override
    public void showEditChannels(List<AccessRecord> records) {
        LogUtil.d("lyw", "showAccessDeviceOpenRecords is enter list:" + records);
        stopRefreshing();
        if (records != null) {
            recordsList.clear();
            // Trims the caller's list in place to ten entries and appends an AccessRecord built
            // with -1; for example, 15 records become indices 0–9 plus that entry, 11 in all.
            if (records.size() > 10) {
                while (records.size() > 10) {
                    records.remove(10);
                }
                records.add(new AccessRecord(-1));
            }
            if (records.size() > 0) {
                recordsList = records;
                adapter.setItems(records);
                updateListVisibility(true, true);
            } else {
                updateListVisibility(false, true);
            }
        } else {
            // A null list is shown the same way as an empty one.
            updateListVisibility(false, false);
        }
    }

    @Override
    public void showEditIndex(int index) {
        stopRefreshing();
        updateListVisibility(false, false);
    }

    @Override
    public void deleteEditDevice(Device device) {
        if (device != null) {
            showEditDevice(device);
            titleLayout.setBackgroundResource(DrawableRes2.access_title_banner);
            headerView.setBackground(null);
            recordList.setVisibility(View.VISIBLE);
            placeholderLayout.setVisibility(View.GONE);
            settingsButton.setVisibility(View.VISIBLE);
            settingsButton.setBackgroundResource(DrawableRes2.title_settings_icon_banner);
            UIUtils.setEnabledWithAlpha(true, settingsButton);
            switchButton.setBackgroundResource(DrawableRes2.title_switch_icon_banner);
            switchButton.setVisibility(View.VISIBLE);
            this.device = device;
            titleText.setText(device.getDeviceName());
            titleText.setTextColor(getResources().getColor(ColorRes2.title_text_banner));
            boolean fromHome = getArguments() != null
                    ? getArguments().getBoolean("from_home_page", false) : false;
            leftMenuIcon.setBackgroundResource(DrawableRes2.title_back_icon_banner);
            mPresenter.setDeviceEnabled(device, true);
        } else {
            hideEditLoading();
        }
    }

    @Override
    public void hideEditLoading() {
        // The no-device state: a plain header, the placeholder shown, all content hidden, and
        // settings visible but disabled.
        titleLayout.setBackground(null);
        headerView.setBackgroundColor(getResources().getColor(ColorRes2.title_bar_background));
        contentLayout.setVisibility(View.GONE);
        listLayout.setVisibility(View.GONE);
        placeholderLayout.setVisibility(View.VISIBLE);
        recordList.setVisibility(View.GONE);
        offlineView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        settingsButton.setVisibility(View.VISIBLE);
        UIUtils.setEnabledWithAlpha(false, settingsButton);
        switchButton.setVisibility(View.VISIBLE);
        titleText.setText(getResString(StringRes2.access_control_title));
        titleText.setTextColor(getResources().getColor(ColorRes2.title_text_default));
        settingsButton.setBackgroundResource(DrawableRes2.title_settings_icon);
        switchButton.setBackgroundResource(DrawableRes2.title_switch_icon);
        boolean fromHome = getArguments() != null
                && getArguments().getBoolean("from_home_page", false);
        leftMenuIcon.setBackgroundResource(DrawableRes2.title_back_icon);
    }

    @Override
    public void setEditEnabled(boolean enabled) {

    }

    /**
     * Null-guarded because presenter callbacks and onResume can run before initView has bound the
     * list.
     */
    private void stopRefreshing() {
        if (recordList != null) {
            recordList.onRefreshComplete();
        }
    }

    private void startRefreshing() {
        if (recordList != null) {
            recordList.setRefreshing();
        }
    }

    private void prepareAndPlay(Device device) {
        // Loads full device detail on the IO scheduler and starts playback on the main thread;
        // failures are only logged.
        mBizSub = Observable.just(device).map(in -> loadDeviceDetail(in))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(in -> startPlay2(in), e -> LogUtil.d("lyw", "loadDeviceDetail failed:" + e));
    }

    /**
     * Playback is started as the access play type, with both of the bundle's display flags off.
     */
    private void startPlay2(Device input) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("device", input);
        bundle.putBoolean("play_show_settings", false);
        bundle.putBoolean("play_show_none", false);
        ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, AppDefine.PlayType.access.ordinal(), getContext());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down reloads through the presenter with the false flag; the initial load in
        // deleteEditDevice passes true.
        mPresenter.setDeviceEnabled(device, false);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The device must be resolved before inflating, because its id picks the cloud or local
        // layout.
        loadDevice();
        int layoutId = device != null && device.getId() >= 1000000
                ? ResourceIds2.fragment_cloud_access_control : ResourceIds2.fragment_access_control;
        return inflater.inflate(layoutId, container, false);
    }

    private void loadDevice() {
        // A device in the arguments always wins; otherwise the saved key is used.
        if (getArguments() != null && getArguments().getSerializable("device") != null) {
            this.device = (Device) getArguments().getSerializable("device");
        } else {
            useLastDevice = true;
            IDMSSLocalData provider = ProviderManager.getDMSSLocalDataProvider();
            String lastDevice = provider.getLastAccessOpenDevice();
            // Cloud key: the part before "#" is matched against the SN of each door-access device
            // for the current account. If none matches, device stays null and local devices are
            // not searched.
            if (StringUtils.notNullNorEmpty(lastDevice) && lastDevice.contains("#")) {
                String ip = lastDevice.split("#")[0];
                List<DeviceEntity> list = DeviceDao.getInstance(mContext
                        , ProviderManager.getAccountCustomProvider().getUsername(3)).getDoorAccessDeviceList();
                for (int i = 0; i < list.size(); i++) {
                    if (ip.equals(list.get(i).getSN())) {
                        this.device = list.get(i).toDevice();
                        return;
                    }
                }
                return;
            }
            // Local key: matched against the ip of each device in the local list; with no match or
            // no saved key, device stays null.
            List<Device> list = DeviceManager.instance().getAllDevice(4);
            for (int i = 0; i < list.size(); i++) {
                if (StringUtils.notNullNorEmpty(lastDevice) && lastDevice.equals(list.get(i).getIp())) {
                    this.device = list.get(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clearing all callbacks stops the pending 10001 reset and the delayed option request
            // from touching destroyed views.
            handler.removeCallbacksAndMessages(null);
        }
        if (mBizSub != null) {
            mBizSub.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With request code 120 and an OK result, the returned device replaces the current one.
        // The presenter is swapped to match its id range and the views are rebuilt before
        // deleteEditDevice applies it. A null device keeps the old presenter and shows the
        // placeholder.
        if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            Device selectDevice = (Device) data.getSerializableExtra("device");
            device = selectDevice;
            if (device != null && device.getId() >= 1000000) {
                mPresenter = (T) new DoorAccessPresenterImpl<>(this, mContext);
                initView(getView());
            } else if (device != null && device.getId() < 1000000) {
                mPresenter = (T) new DeviceSelectPresenter<>(this);
                initView(getView());
            }
            deleteEditDevice(selectDevice);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (v.getId() == ResourceIds.title_left) {
            ProviderManager.getDMSSMainProvider().openLeftMenu(this);
        } else if (viewId == ResourceIds.title_switch) {
            // Taps that come too quickly after the previous one are dropped, so the device list is
            // not opened twice.
            if (UIUtils.isFastDoubleClick(500)) {
                return;
            }
            if (device != null) {
                // The current device id is passed to the list, or 0 when there is none.
                ProviderManager.getDMSSMainProvider().openDeviceList(this, device.getId(), "singleopen_access");
            } else {
                ProviderManager.getDMSSMainProvider().openDeviceList(this, 0, "singleopen_access");
            }
        } else if (viewId == ResourceIds.title_settings) {
            if (UIUtils.isFastDoubleClick(500)) {
                return;
            }
            String path = null;
            // The V2 detail page is used only when the device has a cloud record that reports
            // support for it.
            if (device != null && device.getCloudDevice() != null && device.getCloudDevice().supportDeviceDetailPageV2()) {
                path = "/DeviceModule/activity/ DeviceFunctionCombineActivityV2";
            } else {
                path = "/DeviceModule/activity/ DeviceFunctionCombineActivity";
            }
            ARouter.getInstance().build(path).withBoolean("is_from_play_page", true)
                    .withSerializable("device", device).navigation();
        } else if (viewId == ResourceIds.access_play_layout) {
            if (device == null) return;
            prepareAndPlay(device);
        } else if (viewId == ResourceIds.access_stop_layout) {
            // The stop button asks the presenter to act on the device and stays disabled until
            // setPlayingState(false) or a ready status enables it again.
            mPresenter.saveDevice(device);
            setStopEnabled(false);
        }
    }

    private void setStopEnabled(boolean enabled) {
        UIUtils.setEnabledWithAlpha(enabled, stopText);
        UIUtils.setEnabledWithAlpha(enabled, stopIcon);
        stopLayout.setEnabled(enabled);
    }

    private void setPlayEnabled(boolean enabled) {
        UIUtils.setEnabledWithAlpha(enabled, playText);
        UIUtils.setEnabledWithAlpha(enabled, playIcon);
        playLayout.setEnabled(enabled);
    }

    /**
     * Runs on the IO thread from prepareAndPlay. Cloud ids drop the offset (1000007 becomes 7) and
     * are read from the account's DeviceDao. Local devices come from DeviceManager with their
     * channel list attached. Any exception reaches the subscriber's error logger.
     */
    private static Device loadDeviceDetail(Device device) {
        Device realDevice = null;
        if (device.getId() >= 1000000) {// 云设备的 id 带有 1000000 的偏移
            realDevice = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().
                    getUsername(3)).getDeviceById(device.getId() - 1000000).toDevice();
        } else {
            realDevice = DeviceManager.instance().getDeviceByID(device.getId());
            List<Channel> channels = ChannelManager.instance().getChannelsByDid(realDevice.getId());
            if (channels != null) {
                realDevice.setChannelList((ArrayList<Channel>) channels);
            }
        }
        return realDevice;
    }

    @Override
    public void onResume() {
        // Each resume shows the refresh spinner and asks the presenter for fresh options.
        super.onResume();
        if (mPresenter != null && device != null) {
            startRefreshing();
            mPresenter.setDeviceOptions(device, 11, false, playMode);
        }
        // Orientation is locked to portrait on phones and to landscape in pad mode.
        if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Busy shows the busy text with the fail icon; ready restores the text, the open label, the ok
     * icon and the stop button.
     */
    public void setPlayingState(boolean playing) {
        if (playing) {
            loading = true;
            statusText.setText(getResString(StringRes2.access_state_busy));
            statusIcon.setImageResource(DrawableRes2.access_state_fail);
        } else {
            loading = false;
            statusText.setText(getResString(StringRes2.access_state_ready));
            stopText.setText(getResString(StringRes2.access_open_label));
            setStopEnabled(true);
            statusIcon.setImageResource(DrawableRes2.access_state_ok);
        }
    }

    /**
     * 设备改名与删除事件监听
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof DMSSCommonEvent) {
            String code = event.getCode();
            // A rename applies only when the event's deviceId equals the current id as text,
            // ignoring case.
            if (DMSSCommonEvent.DEVICE_NAME_MODITY.equalsIgnoreCase(code)) {
                BaseBundle bundle = ((DMSSCommonEvent) event).getBundle();
                String devId = bundle.getString("deviceId");
                String devName = bundle.getString("devName");
                if (null != device && String.valueOf(device.getId()).equalsIgnoreCase(devId)) {
                    titleText.setText(devName);
                    device.setDeviceName(devName);
                }
            } else if (DMSSCommonEvent.DEVICE_DELETED.equalsIgnoreCase(code)) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * 设置云设备运行状态
     */
    private void showCloudStatus(int status) {
        // Only 1002 enables the stop button; 1001 and 1005 share the busy look; unlisted codes
        // leave the screen unchanged.
        switch (status) {
            case 1001:
            case 1005:
                statusIcon.setImageResource(DrawableRes2.access_state_fail);
                statusText.setText(getResString(StringRes2.access_state_busy));
                setStopEnabled(false);
                break;
            case 1003:
                statusIcon.setImageResource(DrawableRes2.access_state_fail);
                statusText.setText(getResString(StringRes2.access_state_other));
                setStopEnabled(false);
                break;
            case 1002:
                statusIcon.setImageResource(DrawableRes2.access_state_ok);
                statusText.setText(getResString(StringRes2.access_state_ready));
                setStopEnabled(true);
                break;
            case 1004:
                statusIcon.setImageResource(DrawableRes2.access_state_ok);
                statusText.setText(getResString(StringRes2.access_state_abnormal));
                setStopEnabled(false);
                break;
            default:
                break;
        }
    }

    private void showLocalStatus(int status) {
        // Only 0 enables the stop button, and it keeps the current icon; unlisted codes leave the
        // screen unchanged.
        switch (status) {
            case 2:
                statusIcon.setImageResource(DrawableRes2.access_state_fail);
                statusText.setText(getResString(StringRes2.access_state_other));
                setStopEnabled(false);
                break;
            case 1:
                statusIcon.setImageResource(DrawableRes2.access_state_ok);
                statusText.setText(getResString(StringRes2.access_state_abnormal));
                setStopEnabled(false);
                break;
            case 0:
                statusText.setText(getResString(StringRes2.access_state_ready));
                setStopEnabled(true);
                break;
        }
    }
}
