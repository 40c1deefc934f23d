/*
 * A search screen over the user's devices and channels. initData reads a device list as JSON from
 * WeakDataHolder, narrows it to the drawer group passed in the intent, and hands it to the
 * presenter. Typed text is passed to the presenter after a 400 ms delay. The presenter answers
 * through the ChannelListView callbacks, which fill the result adapter or the history tag list and
 * switch which of the result, empty and history views is visible. A tapped result opens a
 * playback, alarm-box, gateway or device page, chosen by the device's cloud type first and its
 * local type second.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ability.ChannelListView;
import ability.GroupPresenter;

import app.state.ChannelGroupInfo;
import app.state.DeviceGroupInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.HomeDeviceSearchPresenter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceSearchTypeAdapter;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StatusBarUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources.StringRes2;

public class HomeDeviceSearchActivity<T extends GroupPresenter> extends BaseMvpActivity<T> implements ChannelListView {
    /**
     * Set only in initData: first the parsed JSON list, then the filtered one. It stays null when
     * no JSON was stored, which is why the text callbacks check it before using it.
     */
    private ArrayList<Device> devices;
    /**
     * Read from the intent bundle. If no bundle comes in, it stays 0, and filterDevicesByType then
     * keeps the whole list.
     */
    private int drawerGroupIndex;
    private ClearPasswordEditText searchInput;
    private HomeDeviceSearchTypeAdapter typeAdapter;
    private RecyclerView resultList;
    private View emptyView;
    private CommonTitle titleBar;
    private HomeDeviceHistoryAdapter historyAdapter;
    private View historyView;
    /**
     * Bound to the main looper, so the delayed search runnables can change views directly.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Maps an offset channel id to the ids to play. It removes the offset, looks the channel up in
     * the current account's database and finds its owning device by serial number. If that device
     * is dual-eye, it returns every channel with the same serial, each with the offset added back.
     * Otherwise it returns only the given id. If the channel is not found, the list is empty.
     * Example: 1000005 looks up channel 5, and a dual-eye owner with channels 5 and 6 gives
     * [1000005, 1000006].
     */
    private List<Integer> getChannelIds(int deviceId) {
        List<Integer> ids = new ArrayList<>();
        ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
        // Stored ids carry a 1000000 offset, so 1000042 is looked up as channel 42.
        ChannelEntity channelEntity = channelDao.getChannelEntityById(deviceId - 1000000);
        if (channelEntity != null) {
            String sn = channelEntity.getDeviceSN();
            DeviceDao deviceDao = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
            DeviceEntity deviceEntity = deviceDao.getDeviceBySN(sn);
            boolean isDualEye = DeviceEntityExtensionKt.isDualEye(deviceEntity);
            if (isDualEye) {
                List<ChannelEntity> channelEntities = channelDao.getChannelListBySN(sn);
                for (ChannelEntity entity : channelEntities) {
                    ids.add(entity.getId() + 1000000);
                }
            } else {
                ids.add(deviceId);
            }
        }

        return ids;
    }

    /**
     * Keeps the devices whose cloud device type appears in the tag array for the given group. Only
     * devices with an id of at least 1000000 and a non-null cloud device can match. A group index
     * past the end of HomeTabConfig.tagsByPage gives an empty list.
     */
    private ArrayList<Device> filterDevicesByType(int group) {
        ArrayList<Device> result = new ArrayList<>();
        if (group == 0) {
            // Group 0 returns the field's own list, not a copy, so initData assigns the same
            // instance back to itself.
            return devices;
        }
        if (group < HomeTabConfig.tagsByPage.size()) {
            for (Device device : devices) {
                int[] tags = HomeTabConfig.tagsByPage.get(group);
                if (device.getId() >= 1000000 && device.getCloudDevice() != null) {
                    for (int i = 0; i < tags.length; i++) {
                        if (device.getCloudDevice().getDeviceType() == tags[i]) {
                            result.add(device);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Opens the container activity on index type 14 with an empty parameter bundle.
     */
    private void goToContainPage() {
        Intent intent = new Intent(this, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 14);
        Bundle bundle = new Bundle();
        intent.putExtra("index_params", bundle);
        goToActivity(intent);
    }

    /**
     * Chooses how to play a clicked channel result by its group-info device type. Type 0 opens the
     * container on index type 0 with the id list from getChannelIds, in a single window. Type 1
     * starts door-type playback. Any other type does nothing.
     */
    private void playDeviceChannel(DeviceGroupInfo info) {
        Bundle bundle = new Bundle();
        switch (info.getDeviceType()) {
            case 0: {
                bundle.putIntegerArrayList("gIds", getChannelIdList(info));
                bundle.putBoolean("play_with_single_window", true);
                bundle.putBoolean("play_show_settings", true);
                Intent intent = new Intent(this, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
                intent.putExtra("index_type", 0);
                intent.putExtra("index_params", bundle);
                goToActivity(intent);
                break;
            }
            case 1: {
                ChannelEntity channelEntity = info.getChannel().getChannelEntity();
                DeviceEntity device = null;
                if (channelEntity != null) {
                    device = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(channelEntity.getDeviceSN());
                }
                // A non-null device implies channelEntity was non-null, so the serial and number
                // reads below are reached only with a loaded channel. Cloud type 19 plays by
                // serial and channel number; every other case plays by the channel id alone.
                if (device != null && device.getDeviceType() == 19) {
                    bundle.putString("previewType", "cloud");
                    bundle.putString("deviceSN", channelEntity.getDeviceSN());
                    bundle.putInt("vth_vto_channel_num", channelEntity.getNum());
                    bundle.putBoolean("play_show_settings", true);
                    bundle.putBoolean("play_show_none", false);
                } else {
                    bundle.putInt("gIds", info.getChannel().getId());
                    bundle.putBoolean("play_show_settings", true);
                }
                ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, AppDefine.PlayType.door.ordinal(), getApplicationContext());
                break;
            }
        }
    }

    /**
     * Opens the page that fits the type of the clicked device.
     */
    private void handleDeviceClick(DeviceGroupInfo info) {
        // Filled only by the fallback switch below. The cloud-type branches build their own
        // bundles.
        Bundle bundle = new Bundle();
        // Cloud types 11, 19, 20 and 17 are checked in that order, and each needs a non-null
        // device and cloud device. Any other device falls through to the switch on the local type.
        if (info.getDevice() != null && info.getDevice().getCloudDevice() != null && info.getDevice().getCloudDevice().getDeviceType() == 11) {
            bundle.putBoolean("from_home_page", false);
            bundle.putSerializable(AppConstant.DEVICE, info.getDevice().getCloudDevice()); // 云端数据
            goToActivity(ProviderManager.getAlarmGatewayProvider().getAlarmBoxArcHomeClass(), bundle);
            // The device's IP field is stored as the last opened alarm box, after navigation has
            // started.
            ProviderManager.getDMSSLocalDataProvider().setLastAlarmBoxDevice(info.getDevice().getIp());
        } else if (info.getDevice() != null && info.getDevice().getCloudDevice() != null && info.getDevice().getCloudDevice().getDeviceType() == 19) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable(AppConstant.DEVICE, info.getDevice()); // device
            ARouter.getInstance().build("/playModule/activity/VthHomeActivity").with(mBundle).navigation();
        } else if (info.getDevice() != null && info.getDevice().getCloudDevice() != null && info.getDevice().getCloudDevice().getDeviceType() == 20) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable(AppConstant.DEVICE, info.getDevice()); // device
            ARouter.getInstance().build("/DeviceModule/activity/AscHomeActivity").with(mBundle).navigation();
        } else if (info.getDevice() != null && info.getDevice().getCloudDevice() != null && info.getDevice().getCloudDevice().getDeviceType() == 17) {
            // Like goToContainPage, but the parameter bundle carries the device under the literal
            // key "device" and a from_home_page flag of false.
            Bundle gatewayBox = new Bundle();
            gatewayBox.putSerializable("device", info.getDevice());
            gatewayBox.putBoolean("from_home_page", false);
            Intent intent = new Intent(this, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
            intent.putExtra("index_type", 14);
            intent.putExtra("index_params", gatewayBox);
            goToActivity(intent);
        } else {
            // Local types 2 and 3 open the alarm box page, 4 opens the container, 1 starts door
            // playback and 0 starts preview. Any other type does nothing.
            switch (info.getDevice().getType()) {
                case 2:
                case 3: {
                    goToAlarmBoxPage(info.getDevice());
                    break;
                }
                case 4: {
                    goToContainPage();
                    break;
                }
                case 1: {
                    // Door playback starts only when the presenter returns a non-empty id list.
                    // Even then, only this device's own id goes into gIds.
                    ArrayList<Integer> ids = mPresenter.getGroupDevices(info.getDevice().getId());
                    if (ids != null && ids.size() > 0) {
                        if (info.getDevice().isFromCloud()) {
                            bundle.putString("previewType", "cloud");
                            // For cloud devices the IP field is sent as the device serial number.
                            bundle.putString("deviceSN", info.getDevice().getIp());
                        }
                        bundle.putInt("gIds", info.getDevice().getId());
                        bundle.putBoolean("play_show_settings", true);
                        ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, AppDefine.PlayType.door.ordinal(), getApplicationContext());
                    }
                    break;
                }
                case 0: {
                    // Single-window mode is set when there is at most one id, or when there are
                    // more and the cloud device has the MultiFlag ability. Example: four ids
                    // without MultiFlag leave the flag unset, so the player opens several windows.
                    ArrayList<Integer> ids = mPresenter.getGroupDevices(info.getDevice().getId());
                    if (ids.size() > 1) {
                        if (info.getDevice() != null && info.getDevice().getCloudDevice() != null && info.getDevice().getCloudDevice().hasAbility("MultiFlag")) {
                            bundle.putBoolean("play_with_single_window", true);
                        }
                    } else {
                        bundle.putBoolean("play_with_single_window", true);
                    }
                    if (info.getDevice().isFromCloud()) {
                        bundle.putString("previewType", "cloud");
                        bundle.putString("deviceSN", info.getDevice().getIp());
                        bundle.putBoolean("play_hide_0_channel", true);
                    }
                    bundle.putIntegerArrayList("gIds", ids);
                    if (info.getChannel() != null) {
                        // Puts the clicked channel's index within ids into maxWindow. Example: ids
                        // [7, 9, 12] with channel 9 gives maxWindow 1. If the channel is absent
                        // the key is not set, and if it occurs more than once the last index wins.
                        for (int i = 0; i < ids.size(); i++) {
                            if (ids.get(i) == info.getChannel().getId()) {
                                bundle.putInt("maxWindow", i);
                            }
                        }
                    }
                    bundle.putBoolean("play_show_settings", true);
                    goLocalPreview(bundle);
                    break;
                }
            }
        }

    }

    /**
     * Copies the ids into an ArrayList because Bundle.putIntegerArrayList takes only that type.
     */
    private ArrayList<Integer> getChannelIdList(DeviceGroupInfo info) {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.addAll(getChannelIds(info.getChannel().getId()));
        return ids;
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Only click code 0 is handled. The keyboard is hidden first, and finish runs 50 ms later
     * through the title view's queue.
     */
    private void onTitleClicked(int which) {
        switch (which) {
            case 0: {
                hideSoftKeyBoard();
                titleBar.postDelayed(this::closeActivity, 50);
                break;
            }
        }
    }

    private static void dismissDialog(CommonAlertDialog dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Reloads through the presenter with this view as target before closing the dialog, so the
     * presenter's callbacks can refresh the screen.
     */
    private void onClearConfirmed(CommonAlertDialog dialog, int which) {
        mPresenter.loadGroups(this);
        dialog.dismiss();
    }

    /**
     * Cancel only dismisses the dialog. Confirm goes through onClearConfirmed.
     */
    private void showClearDialog(View view) {
        new CommonAlertDialog.Builder(this)
                .setMessage(StringRes2.clearHistoryMessage)
                .setCancelable(true)
                .setNegativeButton(StringRes2.cancel, (dialog, which) -> {
                    dismissDialog(dialog, which);
                })
                .setPositiveButton(StringRes2.confirm, (dialog, which) -> {
                    onClearConfirmed(dialog, which);
                })
                .show();
    }

    /**
     * Creates typeAdapter, which bindEvent then uses to attach its click and action listeners. It
     * must run before those calls.
     */
    private void initRecyclerView() {
        resultList.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new HomeDeviceSearchTypeAdapter(ResourceIds2.searchTypeItem);
        resultList.setAdapter(typeAdapter);
    }

    public void goToAlarmBoxPage(Device device) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("alarmBoxInfo", device);
        bundle.putBoolean("play_show_settings", true);
        bundle.putBoolean("play_show_none", false);
        // Function page 4 receives the whole Device under "alarmBoxInfo".
        ProviderManager.getDMSSMainProvider().goFunctionPage(this, bundle, 4);
    }

    @Override
    public void showChannelNames(List<String> groupNames) {
        // The history block is hidden only when the list is empty. It is shown again only by the
        // empty-text path of the search watcher.
        historyAdapter.submitList(groupNames);
        if (groupNames.isEmpty()) {
            historyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showChannelGroups(List<ChannelGroupInfo> groups) {
        // A null or empty group list shows the empty view and hides the results. Otherwise the
        // groups replace the adapter's data.
        if (groups != null && groups.size() > 0) {
            setEmptyVisible(false);
            typeAdapter.refreshDatas(groups);
        } else {
            setEmptyVisible(true);
        }
    }

    @Override
    public void showChannelItems(List<DeviceGroupInfo> itemGroup) {
        if (itemGroup != null && itemGroup.size() > 0) {
            setEmptyVisible(false);
            // Flat items are wrapped into a single group of type 2, so the adapter always receives
            // grouped data.
            List<ChannelGroupInfo> groups = new ArrayList<>();
            ChannelGroupInfo info = new ChannelGroupInfo();
            info.setType(2);
            info.setItems(itemGroup);
            groups.add(info);
            typeAdapter.refreshDatas(groups);
        } else {
            // With no items, the result list is hidden and the empty view keeps its current
            // visibility.
            setResultVisible(true);
        }
    }

    /**
     * The argument means "empty": true hides the result list and false shows it.
     */
    public void setResultVisible(boolean empty) {
        resultList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public void setEmptyVisible(boolean empty) {
        if (empty) {
            emptyView.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
        } else {
            resultList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindEvent() {
        // Has to come first so that typeAdapter exists when the listeners below are attached.
        initRecyclerView();
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                uiHandler.removeMessages(0);
                // The text is captured when the change happens, so the delayed runnable acts on
                // that snapshot even if the field changes again.
                String resultText = s.toString();
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Non-empty text hides the history and sends the device list and text to
                        // the presenter. Empty text shows the history, hides both result views and
                        // calls deleteGroup. In both cases the adapter receives the text as its
                        // keyword.
                        if (resultText.length() > 0) {
                            setResultVisible(false);
                            if (devices != null && mPresenter != null) {
                                mPresenter.moveDevicesToGroup(devices, resultText);
                            }
                            historyView.setVisibility(View.GONE);
                        } else {
                            historyView.setVisibility(View.VISIBLE);
                            resultList.setVisibility(View.GONE);
                            emptyView.setVisibility(View.GONE);
                            if (mPresenter != null) {
                                mPresenter.deleteGroup(HomeDeviceSearchActivity.this);
                            }
                        }
                        if (typeAdapter != null) {
                            typeAdapter.setKeyword(resultText);
                        }
                    }
                }, 400);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action sends the current text at once, without the 400 ms
                // delay, and returns true so the event counts as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPresenter.moveDevicesToGroup(devices, v.getText().toString());
                    hideSoftKeyBoard();
                    return true;
                }
                return false;
            }
        });
        typeAdapter.setItemClickListener(new HomeDeviceSearchTypeAdapter.SearchTypeItemListener() {
            @Override
            public void onDeviceSelected(DeviceGroupInfo info) {
                hideSoftKeyBoard();
                // Runs 100 ms after the keyboard is hidden. A device result takes priority over a
                // channel result. Afterwards searchGroup runs with the text then in the box.
                resultList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GroupPresenter presenter = null;
                        if (info.getDevice() != null) {
                            handleDeviceClick(info);
                        } else if (info.getChannel() != null) {
                            playDeviceChannel(info);
                        }
                        presenter = mPresenter;
                        presenter.searchGroup(HomeDeviceSearchActivity.this, searchInput.getText().toString());
                    }
                }, 100);
            }
        });
        typeAdapter.setActionListener(new HomeDeviceSearchTypeAdapter.SearchTypeActionListener() {
            @Override
            public void onPositionSelected(int group) {
                // Selects the group in the presenter, then builds groups from the device list when
                // one was loaded.
                mPresenter.selectGroup(HomeDeviceSearchActivity.this, group);
                if (devices != null && mPresenter != null) {
                    mPresenter.createGroup(HomeDeviceSearchActivity.this, devices);
                }
            }

            @Override
            public void onMoreClick() {
                // Refreshes the groups, then hides the result list.
                mPresenter.refreshGroups(HomeDeviceSearchActivity.this);
                setResultVisible(true);
            }
        });
    }

    @Override
    public void initData() {
        // The keyboard opens right away. The drawer index stays 0 if the intent carries no bundle.
        showSoftInputFromWindow(searchInput);
        BaseBundle bundle = getIntent().getBundleExtra(AppConstant.BUNDLE_KEY);
        if (bundle != null) {
            drawerGroupIndex = bundle.getInt("drawer_group_index");
        }
        String devicesStr = (String) WeakDataHolder.getInstance().getData("devicesJson");
        if (!TextUtils.isEmpty(devicesStr)) {
            devices = (ArrayList<Device>) JsonUtil.formJson(devicesStr, new TypeToken<List<Device>>() {
            }.getType());
            // Must follow the parse, because filterDevicesByType reads the devices field rather
            // than taking the list as an argument.
            devices = filterDevicesByType(drawerGroupIndex);
            mPresenter.removeGroupDevices(devices);
        }
        // Called whether or not any JSON was found, the same call the empty-text path makes.
        mPresenter.deleteGroup(this);
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activitySearch);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(ColorRes2.statusBar));
    }

    @Override
    protected void initPresenter() {
        // Always a HomeDeviceSearchPresenter bound to this view, cast unchecked to the generic
        // type.
        mPresenter = (T) new HomeDeviceSearchPresenter<>(this);
    }

    protected void initTitle() {
        titleBar.setTitleCenter(StringRes2.searchTitle);
        titleBar.setIconLeft(DrawableRes2.backIcon);
        titleBar.setOnTitleClickListener((which) -> {
            onTitleClicked(which);
        });
    }

    @Override
    public void initView() {
        searchInput = (ClearPasswordEditText) findViewById(ResourceIds.searchInput);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        resultList = (RecyclerView) findViewById(ResourceIds.resultList);
        emptyView = findViewById(ResourceIds.emptyView);
        titleBar = (CommonTitle) findViewById(ResourceIds.titleBar);
        RecyclerView historyList = (RecyclerView) findViewById(ResourceIds.historyList);
        historyList.setHasFixedSize(false);
        // A flexbox layout lets the history tags wrap across lines. Without an item animator, the
        // list does not animate when submitList replaces it.
        historyList.setLayoutManager(new FlexboxLayoutManager(this));
        historyList.setItemAnimator(null);
        // Selecting a tag calls renameGroup with its title. Unselecting puts the title into the
        // search box with the cursor at the end, which fires the text watcher registered in
        // bindEvent.
        historyAdapter = new HomeDeviceHistoryAdapter(new TabSelectionListener() {
            @Override
            public void onTabSelected(@NonNull String title) {
                mPresenter.renameGroup(HomeDeviceSearchActivity.this, title);
            }

            @Override
            public void onTabUnselected(@NonNull String title) {

                searchInput.setText(title);
                searchInput.setSelection(title.length());
            }
        });
        historyList.setAdapter(historyAdapter);
        historyView = findViewById(ResourceIds.historyView);
        findViewById(ResourceIds.clearHistory).setOnClickListener(v -> {
            showClearDialog(v);
        });
        // Runs last, after titleBar has been found.
        initTitle();
    }

    public void goLocalPreview(Bundle bundle) {
        LogHelper.d("blue", "goLocalPreview", null);
        // Preview play type, while the channel and door branches use the door play type.
        ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, AppDefine.PlayType.preview.ordinal(), getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uiHandler != null) {
            // Removes pending messages with code 0 from the handler after the activity is torn
            // down.
            uiHandler.removeMessages(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On returning to the screen with a blank or whitespace-only box, deleteGroup is called
        // again, the same call the empty-text path makes.
        if (searchInput != null && StringUtils.isNullOrEmpty(searchInput.getText().toString().trim())) {
            mPresenter.deleteGroup(this);
        }
    }
}
