/*
 * Lists devices found by a local network search so that they can be bound to free channels of an
 * NVR, initialised, given new IP settings or passed to configureDhcp. Intent extras supply the NVR
 * (deviceEntity) and its linked and unlinked channel lists. A DeviceSearcher posts results to the
 * handler, which turns each found entry into a DeviceNvrInfo and passes the list to
 * processDeviceList. That method sets status flags, drops the NVR's own entry and hands the rest
 * to the adapter. Selected devices go through addDevices to the presenter, and the callbacks
 * onDevicesBound and onConfigureFinished update the list.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ability.NvrInfoView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceManagerNvrPresenter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.DeviceManagerNvrAdapter;
import com.mm.android.devicemodule.devicemanager_phone.bean.DeviceNvrInfo;
import com.mm.android.mobilecommon.dialog.alert.AlertDialog;
import com.mm.android.mobilecommon.dmss.gson.Gsoner;
import com.mm.android.mobilecommon.entity.DeviceNvrInfoBean;
import com.mm.android.mobilecommon.entity.DeviceNvrInfoCommon;
import com.mm.android.mobilecommon.entity.LinkedChanelBeans;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.ext.IPExtKt;
import com.mm.android.mobilecommon.multiple.abs.AbstractMultiPresenterActivity;
import com.mm.android.mobilecommon.multiple.annotation.InjectPresenter;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.devicesetup.DeviceSearcher;

import resources.Drawables;
import resources.Ids;
import resources.Layouts;
import resources.Strings;

@Route(path = "/DeviceModule/activity/DeviceManagerListActivity")
public class DeviceManagerListActivity extends AbstractMultiPresenterActivity implements View.OnClickListener, NvrInfoView {

    /**
     * Counts how many found devices share each IP, keyed by IP, with a null key for devices
     * without a usable IP. It is rebuilt on every processDeviceList call and read only there.
     */
    private HashMap<String, Integer> ipCountMap = new HashMap<>();
    /**
     * Holds every device from the latest search result. The handler clears and refills it, and
     * processDeviceList filters it into a separate list for the adapter.
     */
    private List<DeviceNvrInfo> deviceList = new ArrayList();
    private DeviceManagerNvrAdapter adapter;
    private RelativeLayout emptyView;
    /**
     * Latest raw search result from the handler, keyed by the string that becomes each
     * DeviceNvrInfo's name.
     */
    private HashMap<String, DEVICE_NET_INFO_EX2> netInfoMap;
    private TextView rightButton;
    private TextView addButton;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private DeviceSearcher searcher;
    /**
     * Channels of the NVR that already have a device, from the "data" extra. When this is null,
     * processDeviceList skips linked-channel matching and uses its own filter.
     */
    private ArrayList<LinkedChanelBeans> linkedChannels;
    /**
     * Free channels from the "unLinked" extra. addDevices pairs devices with them by index, and
     * onDevicesBound removes the channels just used, so its size sets the adapter's select limit.
     */
    private ArrayList<LinkedChanelBeans> unlinkedChannels;
    @InjectPresenter
    private DeviceManagerNvrPresenter deviceManagerNvrPresenter;
    private View noNetworkView;
    private TextView retryButton;
    /**
     * The NVR being managed. Its serial number, user name and password go with each presenter and
     * SDK call, and its serial number picks out the NVR itself among the found devices.
     */
    private DeviceEntity deviceEntity;
    /**
     * 0 is the normal mode; 1 to 3 are selection states.
     */
    private int selectionMode = 0;
    /**
     * Source page from the "from" extra; stays empty when the extra is missing.
     */
    private String fromPage = "";

    @Override
    protected void initBundle() {
        // These are unchecked casts, so the extras must be ArrayLists of LinkedChanelBeans. A
        // missing extra leaves the field null.
        linkedChannels = (ArrayList<LinkedChanelBeans>) getIntent().getSerializableExtra("data");
        unlinkedChannels = (ArrayList<LinkedChanelBeans>) getIntent().getSerializableExtra("unLinked");
        deviceEntity = (DeviceEntity) getIntent().getSerializableExtra("device");
        if (getIntent().hasExtra("from")) {
            fromPage = getIntent().getStringExtra("from");
        }
    }

    @Override
    protected void initData() {
        // Starts a search only when there is an active, connected network; otherwise it shows the
        // no-network view and hides the title button. This uses searcher and views created in
        // initView, so initView must have run first.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            noNetworkView.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
            showProgressDialog(Strings.loading, false);
            searcher.startSearch();
        } else {
            noNetworkView.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initLayout() {
        setContentView(Layouts.activityDeviceManagerList);
    }

    @Override
    protected void initView() {
        emptyView = findViewById(Ids.emptyLayout);
        noNetworkView = findViewById(Ids.noNetworkLayout);
        retryButton = findViewById(Ids.retryText);

        initTitle();
        // The searcher reports its results through handler. Because handler is a field
        // initialiser, it already exists when the searcher is built here.
        searcher = new DeviceSearcher(handler);

        TextView help = findViewById(Ids.helpText);
        help.setOnClickListener(this);

        // Underline and anti-aliasing are set directly on the text's Paint rather than through a
        // span.
        help.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        help.getPaint().setAntiAlias(true);

        addButton = findViewById(Ids.addButton);
        addButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        recyclerView = findViewById(Ids.deviceRecyclerView);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(Ids.swipeRefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh runs the same connectivity check. Without a network it stops the
                // spinner at once, because no search result will arrive for the handler to stop
                // it.
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    noNetworkView.setVisibility(View.GONE);
                    rightButton.setVisibility(View.VISIBLE);

                    if (searcher != null) searcher.startSearch();
                } else {
                    noNetworkView.setVisibility(View.VISIBLE);
                    rightButton.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // The adapter owns the displayed list. processDeviceList and onDevicesBound replace its
        // data, and the listener below handles the per-row actions.
        adapter = new DeviceManagerNvrAdapter(recyclerView, Layouts.itemDeviceManagerNvr);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setListener(new DeviceNvrActionListener() {
            @Override
            public void onSettingsClick(DeviceNvrInfo nvrInfo) {
                // Request code 1 ties this screen to onActivityResult, which reloads the list when
                // the settings screen returns RESULT_OK.
                Intent intent = new Intent(DeviceManagerListActivity.this, DeviceNvrIpSettingActivity.class);
                intent.putExtra("data", nvrInfo);
                intent.putExtra("deviceEntity", deviceEntity);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onDeleteClick(DeviceNvrInfo nvrInfo) {
                // Sends the row's device, together with the NVR's serial number and credentials,
                // to the presenter's configureDhcp; no local state changes here.
                deviceManagerNvrPresenter.configureDhcp(deviceEntity.getSN(), deviceEntity.getUserName(),
                        deviceEntity.getRealPwd(), nvrInfo);
            }

            @Override
            public void onInitClick(final DeviceNvrInfo deviceNvrInfo) {
                showProgressDialog(Strings.loading, false);
                // Runs the SDK call on an io thread and delivers the Boolean on the main thread,
                // where success starts a fresh search through loadDevices.
                Observable.just(deviceNvrInfo)
                        .map(new Func1<DeviceNvrInfo, Boolean>() {
                            @Override
                            public Boolean call(DeviceNvrInfo deviceNvrInfo) {
                                boolean result = false;
                                try {
                                    // Round-trips through JSON to turn the DeviceNvrInfo into a
                                    // DeviceNvrInfoCommon, so fields carry over only where their
                                    // JSON names match.
                                    String json = Gsoner.getInstance().toJson(deviceNvrInfo);
                                    DeviceNvrInfoCommon deviceNvrInfoCommon =
                                            Gsoner.getInstance().fromJson(json, DeviceNvrInfoCommon.class);


                                    // A BusinessException leaves result false, so the subscriber
                                    // shows the failure toast. hindProgressDialog in finally runs
                                    // on both paths.
                                    result = ProviderManager.getSassProvider().initDevice(deviceEntity.getSN(),
                                            deviceEntity.getUserName(),
                                            deviceEntity.getRealPwd(),
                                            deviceNvrInfoCommon, 30000);
                                } catch (BusinessException e) {
                                    e.printStackTrace();
                                } finally {
                                    hindProgressDialog();
                                }
                                return result;
                            }
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    showToast(getResources().getString(Strings.initDeviceSuccess));
                                    loadDevices();
                                } else {
                                    showToast(getResources().getString(Strings.initDeviceFailed));
                                }
                            }
                        });
            }

            @Override
            public void onBatchAddClick(final List<DeviceNvrInfo> devices) {

                // Built non-cancelable; the cancel and confirm buttons each dismiss it.
                final AlertDialog dialog = new AlertDialog.Builder(DeviceManagerListActivity.this)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setContentView(Layouts.dialogConfirm)
                        .setCancelable(false).create();

                dialog.setText(Ids.dialogTitle, getResources().getString(Strings.batchAddTitle));
                dialog.setText(Ids.dialogMessage, getResources().getString(Strings.batchAddMessage));

                dialog.getView(Ids.dialogMessage).setVisibility(View.VISIBLE);

                dialog.setOnClickListener(Ids.dialogCancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(Ids.dialogConfirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The check comes after dismissing, so the dialog closes either way. With
                        // no free channel, addDevices would have nothing to pair devices with.
                        if (unlinkedChannels.size() <= 0) {
                            showToast(getResources().getString(Strings.noUnlinkedChannel));
                            return;
                        }

                        addDevices(devices);
                    }
                });
                dialog.show();
            }
        });
    }

    private void initTitle() {
        ImageView icBack = findViewById(Ids.titleBack);
        icBack.setBackgroundResource(Drawables.titleBackIcon);
        icBack.setOnClickListener(this);

        TextView title = findViewById(Ids.titleCenter);
        title.setText(Strings.deviceManagerTitle);

        rightButton = findViewById(Ids.titleRight);
        rightButton.setText(Strings.rightButtonDefault);
        rightButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadDevices();
        }
    }

    /**
     * Binds the given devices to the unlinked channels, one channel per device in order.
     */
    private void addDevices(List<DeviceNvrInfo> deviceNvrInfos) {
        // Device i is paired with unlinkedChannels.get(i), so the caller must pass no more devices
        // than there are free channels. For example, two selected devices and free channels A, B
        // and C bind the first to A and the second to B, leaving C free.
        List<DeviceNvrInfoBean> deviceNvrInfoBeans = new ArrayList<>();
        for (int i = 0; i < deviceNvrInfos.size(); i++) {
            DeviceNvrInfoBean deviceNvrInfoBean = new DeviceNvrInfoBean();
            LinkedChanelBeans beans = unlinkedChannels.get(i);
            DeviceNvrInfo deviceNvrInfo = deviceNvrInfos.get(i);
            deviceNvrInfoBean.deviceID = beans.DeviceID;
            deviceNvrInfoBean.mac = deviceNvrInfo.getDeviceMac();
            deviceNvrInfoBean.serialNo = deviceNvrInfo.getSn();
            deviceNvrInfoBean.uniqueChannel = beans.UniqueChannel;
            deviceNvrInfoBean.address = deviceNvrInfo.getIp();
            deviceNvrInfoBean.deviceType = deviceNvrInfo.getDetailType();
            deviceNvrInfoBean.port = deviceNvrInfo.getPort();
            deviceNvrInfoBean.httpPort = deviceNvrInfo.getHttpPort();
            deviceNvrInfoBean.name = deviceNvrInfo.getName();
            // Each bound entry is sent with one video input channel, whatever count the search
            // result reported.
            deviceNvrInfoBean.videoInputChannels = 1;
            deviceNvrInfoBeans.add(deviceNvrInfoBean);
        }

        // Binding runs in the presenter. onDevicesBound is the callback that takes the success and
        // failure lists of these beans.
        deviceManagerNvrPresenter.bindDevice(deviceEntity.getSN(), deviceEntity.getUserName(),
                deviceEntity.getRealPwd(), deviceNvrInfoBeans);
    }

    /**
     * Filter repeated devices
     *
     * @param subDeviceList linked devices
     */
    private List<DeviceNvrInfo> filterRepeatedDevices(ArrayList<LinkedChanelBeans> subDeviceList, List<DeviceNvrInfo> deviceNvrInfos) {

        // Flags are set on the passed DeviceNvrInfo objects themselves, so the caller's list sees
        // them too. Only the returned list leaves out repeated devices.
        List<DeviceNvrInfo> deviceInfoList = new ArrayList<>();
        DeviceNvrInfo nvrInfoSearchInfo = null;

        // The serial check runs over every found device, whether or not any channel is linked.
        for (int j = 0; j < deviceNvrInfos.size(); j++) {
            // The NVR's own entry is marked repeated, so it is never shown. An entry with a valid
            // IP is kept as the reference for the subnet check at the end; if several match, the
            // last valid one is used.
            if (deviceEntity.getSN().equals(deviceNvrInfos.get(j).getSn())) {
                deviceNvrInfos.get(j).setRepetition(true);

                if (IPExtKt.isIP(deviceNvrInfos.get(j).getIp())) {
                    nvrInfoSearchInfo = deviceNvrInfos.get(j);
                }
            }
        }

        // Each linked channel is matched in order of precedence. Same IP and MAC marks the device
        // repeated. Same IP with the channel's connectionState Connecting or Unconnect also marks
        // it repeated. Same IP in any other case sets status 1. For example, a device at IP X
        // whose MAC differs from the channel at X is hidden if that channel is Connecting, but
        // otherwise stays visible with status 1.
        for (int i = 0; i < subDeviceList.size(); i++) {
            for (int j = 0; j < deviceNvrInfos.size(); j++) {
                // A device without an address cannot match a linked channel.
                if (deviceNvrInfos.get(j).getIp() == null) {
                    continue;
                }
                if (deviceNvrInfos.get(j).getIp().equals(subDeviceList.get(i).DeviceInfo.Address)
                        && deviceNvrInfos.get(j).getDeviceMac()
                        .equals(subDeviceList.get(i).DeviceInfo.Mac)) {
                    deviceNvrInfos.get(j).setRepetition(true);
                } else if (deviceNvrInfos.get(j).getIp().equals(subDeviceList.get(i).DeviceInfo.Address) &&
                        ("Connecting".equalsIgnoreCase(subDeviceList.get(i).connectionState) || "Unconnect".equalsIgnoreCase(subDeviceList.get(i).connectionState))) {
                    deviceNvrInfos.get(j).setRepetition(true);
                } else if (deviceNvrInfos.get(j).getIp().equals(subDeviceList.get(i).DeviceInfo.Address)) {
                    deviceNvrInfos.get(j).setStatus(1);
                }
            }
        }

        // Any device whose init-status bytes end in 1 gets status 2, replacing a status 1 set
        // above. This runs before the subnet check, so status 3 can still replace it.
        for (int i = 0; i < deviceNvrInfos.size(); i++) {
            byte[] temp = StringHelper.getByteArray(deviceNvrInfos.get(i).getByInitStatus());
            if (temp[temp.length - 1] == 1) {
                deviceNvrInfos.get(i).setStatus(2);
            }
        }

        // The returned list keeps the search order and holds only devices not flagged repeated.
        for (DeviceNvrInfo info : deviceNvrInfos) {
            if (!info.getRepetition()) {
                deviceInfoList.add(info);
            }
        }

        // Without a reference NVR entry that has a valid IP, no subnet check runs and statuses 1
        // and 2 stand.
        if (nvrInfoSearchInfo != null) {
            LogUtil.d("blue","nvrInfo sn = " + nvrInfoSearchInfo.getSn() + ", ip = " + nvrInfoSearchInfo.getIp()
                    + ", gateway = " + nvrInfoSearchInfo.getSzGateway() + ", subMask = "
                    + nvrInfoSearchInfo.getSzSubmask());

            for (DeviceNvrInfo info: deviceInfoList) {
                LogUtil.d("blue","info sn = " + info.getSn() + ", ip = " + info.getIp()
                        + ", gateway = " + info.getSzGateway() + ", subMask = "
                        + info.getSzSubmask());
                // Status 3 is set when the gateway or subnet mask text differs from the NVR's, or
                // when the IPs differ before their last dot. It is applied last, so it replaces
                // any earlier status.
                if (!nvrInfoSearchInfo.getSzGateway().equals(info.getSzGateway())
                        || !nvrInfoSearchInfo.getSzSubmask().equals(info.getSzSubmask())
                        || !isSameSubnet(nvrInfoSearchInfo.getIp(), info.getIp())) {
                    info.setStatus(3);
                }
            }
        }

        return deviceInfoList;
    }

    /**
     * Compares only the text before each IP's last dot, so four-part IPs count as the same subnet
     * when their first three parts match, whatever the mask. For example, a.b.c.10 and a.b.c.200
     * both give a.b.c and return true, while a.b.d.10 against a.b.c.10 returns false. Both
     * arguments must contain a dot.
     */
    private boolean isSameSubnet(String nvrIp, String deviceIp) {
        int nvrIndex = nvrIp.lastIndexOf(".");
        int deviceIndex = deviceIp.lastIndexOf(".");

        String nvrEx = nvrIp.substring(0, nvrIndex);
        String deviceEx = deviceIp.substring(0, deviceIndex);

        LogUtil.i("blue", "nvrIp = " + nvrIp + ", deviceIp = " + deviceIp);
        LogUtil.i("blue", "nvrEx = " + nvrEx + ", deviceEx = " + deviceEx);

        if (nvrEx.equals(deviceEx)) {
            return true;
        }

        return false;
    }

    /** The NVR presenter has configured the devices: the list is searched again. */
    @Override
    public void onConfigureFinished() {
        loadDevices();
    }

    /**
     * Reload entry used by onActivityResult, onConfigureFinished and a successful init, with the
     * same connectivity gating as initData.
     */
    public void loadDevices() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            rightButton.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            showProgressDialog(Strings.loading, false);
            searcher.startSearch();
        } else {
            noNetworkView.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Always returns RESULT_OK to the caller, whether or not anything was added.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back leaves the screen only in mode 0; in any selection mode it first resets to mode 0.
        if (id == Ids.titleBack) {
            if (selectionMode == 0) {
                onBackPressed();
            } else {
                selectionMode = 0;
                updateModeUi(selectionMode);
            }
        } else if (id == Ids.titleRight) {
            // The title button moves from mode 0 to 1 to 2, then toggles between 2 and 3; only
            // back returns to 0. For example, four taps from 0 give 1, 2, 3, 2.
            switch (selectionMode) {
                case 0:
                    selectionMode = 1;
                    break;
                case 1:
                    selectionMode = 2;
                    break;
                case 2:
                    selectionMode = 3;
                    break;
                case 3:
                    selectionMode = 2;
                    break;
            }
            updateModeUi(selectionMode);
        } else if (id == Ids.helpText) {
            showHelpDialog();

        } else if (id == Ids.addButton) {
            // Collects rows whose selected flag is set. The flag survives refreshes because
            // processDeviceList copies it across by serial number.
            List<DeviceNvrInfo> devices = adapter.getData();
            List<DeviceNvrInfo> selectedDevices = new ArrayList<>();
            for (DeviceNvrInfo deviceSearchInfo : devices) {
                if (deviceSearchInfo.selected) {
                    selectedDevices.add(deviceSearchInfo);
                }
            }
            if (selectedDevices.size() > 0) {
                addDevices(selectedDevices);
            } else {
                showToast(getResources().getString(Strings.noDeviceSelected));
            }
        } else if (id == Ids.retryText) {
            // Same gating as loadDevices, with an added toast when there is no network.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                rightButton.setVisibility(View.VISIBLE);
                noNetworkView.setVisibility(View.GONE);
                showProgressDialog(Strings.loading, false);
                searcher.startSearch();
            } else {
                noNetworkView.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.GONE);
                showToast(getResources().getString(Strings.networkUnavailable));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the search started by initData or a later reload.
        searcher.stopSearch();
    }

    /**
     * Every message first hides the progress dialog and stops the search. Only what 2 carries a
     * result map; any other code just ends the search.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            stopSearching();
            if (msg.what == 2) {
                netInfoMap = (HashMap<String, DEVICE_NET_INFO_EX2>) msg.obj;
                // Stops a pull-to-refresh spinner started by onRefresh.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                deviceList.clear();
                // An empty result shows the empty view and hides the title button without touching
                // the adapter, so rows from an earlier search stay in it.
                if (netInfoMap.size() != 0) {
                    emptyView.setVisibility(View.GONE);
                    rightButton.setVisibility(View.VISIBLE);
                    for (Map.Entry<String, DEVICE_NET_INFO_EX2> entry : netInfoMap.entrySet()) {
                        DeviceNvrInfo nvrInfo = new DeviceNvrInfo();
                        DEVICE_NET_INFO_EX info = entry.getValue().stuDevInfo;
                        String serialNo = StringUtility.byteArray2String(info.szSerialNo);
                        String ip = StringUtility.byteArray2String(info.szIP);
                        String deviceType = StringUtility.byteArray2String(info.szDeviceType);
                        String detailType = StringUtility.byteArray2String(info.szDetailType);
                        String mac = StringUtility.byteArray2String(info.szMac);
                        String gateway = StringUtility.byteArray2String(info.szGateway);
                        String submask = StringUtility.byteArray2String(info.szSubmask);
                        nvrInfo.setDeviceMac(mac);
                        // The map key becomes the device name, which addDevices later sends as the
                        // bean's name.
                        nvrInfo.setName(entry.getKey());
                        nvrInfo.setSn(serialNo);
                        nvrInfo.setDeviceType(deviceType);
                        nvrInfo.setDetailType(detailType);
                        nvrInfo.setByInitStatus(info.byInitStatus);
                        nvrInfo.setPort(info.nPort);
                        nvrInfo.setHttpPort(info.nHttpPort);
                        nvrInfo.setSzGateway(gateway);
                        nvrInfo.setSzSubmask(submask);
                        nvrInfo.setVideoInputChannels(info.wVideoInputCh);

                        // Only a non-empty value that splits into exactly four dotted parts is
                        // stored, so a malformed IP leaves the device without one. Such devices
                        // are skipped in linked-channel matching and counted under the null key in
                        // processDeviceList.
                        if (!TextUtils.isEmpty(ip) && ip.split("\\.").length == 4) {
                            nvrInfo.setIp(ip);
                        }
                        deviceList.add(nvrInfo);
                    }

                    processDeviceList(deviceList);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    rightButton.setVisibility(View.GONE);
                }
            }
        }
    };

    private void processDeviceList(List<DeviceNvrInfo> deviceNvrInfos) {
        // Counts devices per IP; each IP seen more than once marks all its devices with status 1.
        // For example, devices at X, X and Y give X=2 and Y=1, so both X devices get status 1.
        // Devices without an IP share the null key and are marked the same way when there are two
        // or more.
        ipCountMap.clear();
        for (int i = 0; i < deviceNvrInfos.size(); i++) {
            Integer integer = ipCountMap.get(deviceNvrInfos.get(i).getIp());
            integer = integer == null ? 1 : integer + 1;
            ipCountMap.put(deviceNvrInfos.get(i).getIp(), integer);
        }

        Iterator<Map.Entry<String, Integer>> iterator = ipCountMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> next = iterator.next();

            if (next.getValue() > 1) {
                for (int j = 0; j < deviceNvrInfos.size(); j++) {
                    if (TextUtils.equals(next.getKey(), deviceNvrInfos.get(j).getIp()))
                        deviceNvrInfos.get(j).setStatus(1);
                }
            }
        }

        // deleteList holds the devices that will be shown.
        List<DeviceNvrInfo> deleteList;

        // With linked channels, filterRepeatedDevices does the filtering. Without them, the branch
        // below applies the init-status and subnet rules and drops only the NVR's own entry.
        if (linkedChannels != null) {
            deleteList = filterRepeatedDevices(linkedChannels, deviceNvrInfos);
        } else {
            // Same init-status rule as in filterRepeatedDevices: a last byte of 1 sets status 2.
            for (int i = 0; i < deviceNvrInfos.size(); i++) {
                byte[] temp = StringHelper.getByteArray(deviceNvrInfos.get(i).getByInitStatus());
                if (temp[temp.length - 1] == 1) {
                    deviceNvrInfos.get(i).setStatus(2);
                }
            }

            deleteList = new ArrayList<>();
            DeviceNvrInfo nvrDeviceInfo = null;
            for (int i = 0; i < deviceNvrInfos.size(); i++) {
                if (!deviceEntity.getSN().equals(deviceNvrInfos.get(i).getSn())) {
                    deleteList.add(deviceNvrInfos.get(i));
                } else {
                    if (IPExtKt.isIP(deviceNvrInfos.get(i).getIp())) {
                        nvrDeviceInfo = deviceNvrInfos.get(i);
                    }
                }
            }

            if (nvrDeviceInfo != null) {
                LogUtil.d("blue","deviceNvrInfo sn = " + nvrDeviceInfo.getSn() + ", ip = " + nvrDeviceInfo.getIp()
                        + ", gateway = " + nvrDeviceInfo.getSzGateway() + ", subMask = "
                        + nvrDeviceInfo.getSzSubmask());

                for (DeviceNvrInfo info: deleteList) {
                    LogUtil.d("blue","info sn = " + info.getSn() + ", ip = " + info.getIp()
                            + ", gateway = " + info.getSzGateway() + ", subMask = "
                            + info.getSzSubmask());
                    // Same status 3 rule as in filterRepeatedDevices, checked against the NVR's
                    // own entry.
                    if (!nvrDeviceInfo.getSzGateway().equals(info.getSzGateway())
                            || !nvrDeviceInfo.getSzSubmask().equals(info.getSzSubmask())
                            || !isSameSubnet(nvrDeviceInfo.getIp(), info.getIp())) {
                        info.setStatus(3);
                    }
                }
            }
        }

        // Copies each old row's selected flag onto the new entry with the same serial number, so a
        // refresh keeps the user's selection. Old rows whose serial number is gone are dropped
        // along with their selection.
        List<DeviceNvrInfo> data = adapter.getData();
        if (data != null && data.size() > 0) {
            for (DeviceNvrInfo nvrInfo : data) {
                for (DeviceNvrInfo searchInfo : deleteList) {
                    if (nvrInfo.getSn().equals(searchInfo.getSn())) {
                        searchInfo.selected = nvrInfo.selected;
                    }
                }
            }
        }

        // Replaces the adapter data wholesale; deviceList itself is never shown.
        adapter.setData(deleteList);
    }

    /**
     * Called from the handler for every message, so hiding the progress dialog and stopping the
     * searcher always happen together.
     */
    public void stopSearching() {
        hideProgressDialog();
        searcher.stopSearch();
    }

    @Override
    public void onDevicesBound(List<DeviceNvrInfoBean> success, List<DeviceNvrInfoBean> failure) {
        showToast(getResources().getString(Strings.addDevicesFinished));

        // Removes from unlinkedChannels each channel that a successful device was bound to.
        if (unlinkedChannels != null) {
            Iterator<LinkedChanelBeans> iterator = unlinkedChannels.iterator();
            while (iterator.hasNext()) {
                LinkedChanelBeans channel = iterator.next();
                for (DeviceNvrInfoBean bean : success) {
                    if (channel.UniqueChannel == bean.uniqueChannel) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }

        // Removes each displayed row whose serial number matches a successful bean, so failed
        // devices stay listed. The list is edited in place through its iterator and then passed
        // back to setData.
        List<DeviceNvrInfo> data = adapter.getData();
        if (data != null) {
            for (int i = 0; i < success.size(); i++) {
                Iterator<DeviceNvrInfo> iterator = data.iterator();
                while (iterator.hasNext()) {
                    DeviceNvrInfo searchInfo = iterator.next();
                    if (searchInfo != null && searchInfo.getSn() != null && searchInfo.getSn().equals(success.get(i).serialNo)) {
                        iterator.remove();
                    }
                }
            }
        }
        adapter.setData(data);
        // The adapter's select limit is set to the number of free channels that remain.
        if (unlinkedChannels != null) {
            adapter.setSelectLimit(unlinkedChannels.size());
        }
    }

    private void updateModeUi(int mode) {
        // The free channel count is passed along with the mode, so unlinkedChannels must be
        // non-null whenever the title button or back changes mode. Modes 1 and 3 share a label,
        // and mode 2 has its own.
        adapter.setSelectMode(mode, unlinkedChannels.size());
        switch (mode) {
            case 0:
                rightButton.setText(Strings.rightButtonDefault);
                break;
            case 1:
                rightButton.setText(Strings.rightButtonSelecting);
                break;
            case 2:
                rightButton.setText(Strings.rightButtonAllSelected);
                break;
            case 3:
                rightButton.setText(Strings.rightButtonSelecting);
                break;
        }

        // The add button is visible in every selection mode and hidden in mode 0.
        if (mode != 0) {
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }
    }

    /**
     * Row actions reported by the adapter: settings opens the IP settings screen, delete goes to
     * configureDhcp, init calls the SDK, and batch add asks for confirmation and then binds.
     */
    public interface DeviceNvrActionListener {
        void onSettingsClick(DeviceNvrInfo deviceNvrInfo);

        void onDeleteClick(DeviceNvrInfo deviceNvrInfo);

        void onInitClick(DeviceNvrInfo deviceNvrInfo);

        void onBatchAddClick(List<DeviceNvrInfo> devices);
    }

    private void showHelpDialog() {

        // Shown at full width from the bottom and built non-cancelable; its close control
        // dismisses it.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .fullWidth().setContentView(Layouts.dialogNvrHelp)
                .fromBottom(true)
                .setCancelable(false).create();
        dialog.setOnClickListener(Ids.helpClose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
