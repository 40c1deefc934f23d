/*
 * Shows one alarm device and lets the user arm it, switch its mode and inspect its parts. On start
 * the fragment picks a device: from its arguments, from the last-opened ip or from the first local
 * device. It then asks ConfigManager for the device's CommGlobal config. A successful reply is
 * drawn as the current scene, and a pool thread then queries the parts and status, posting the
 * icon states to uiHandler. That thread finally starts PartStatusTask, whose result is merged with
 * AlarmPartStore into the list both adapters show. Type 3 devices show a security or PGM child
 * page, or launch the preview, instead of the part list. A mode chosen in BoxModeChangeFragment is
 * sent as an arm or disarm command and then followed by a fresh config request.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.NetSDK.CFG_COMMGLOBAL_INFO;
import com.company.NetSDK.CFG_SCENE_INFO;
import com.company.NetSDK.CTRL_ARM_DISARM_PARAM_EX;
import com.company.NetSDK.CTRL_ARM_DISARM_PARAM_EX_IN;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_WIRELESS_DEVICE_INFO;
import com.google.gson.Gson;
import com.mm.android.devicemodule.devicebase.helper.AlarmBoxHelper;
import com.mm.android.devicemodule.devicemanager_phone.adapter.AlarmPartAdapter;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.box.BoxModeChangeFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.box.ContactNameListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.box.FullyGridLayoutManager;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.box.FullyLinearLayoutManager;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.box.PartDetailActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.fragment.PGMFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.fragment.SecurityFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmbox.AlarmBoxDetailActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.CommonAlertDialogWithTitle;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.ext.ThirdLoginExtKt;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.ConfigManager;
import com.mm.android.mobilecommon.mm.db.AlarmBoxDevice;
import com.mm.android.mobilecommon.mm.db.AlarmPart;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.store.AlarmPartStore;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import task.PartStatusTask;

import org.apache.commons.lang3.ArrayUtils;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * Implements four callback interfaces besides click handling: part-status replies from
 * PartStatusTask, pull-to-refresh, ConfigManager config replies, and mode picks from the
 * BoxModeChangeFragment dialog. All of them report back into the same fields of this one instance.
 */
public class AlarmBoxFragment extends BaseMvpFragment implements View.OnClickListener, PartStatusTask.Listener, SwipeRefreshLayout.OnRefreshListener, ConfigManager.ConfigCallback, BoxModeChangeFragment.ModeChangeListener {

    private View rootView;
    /**
     * Read from the only_play_show_settings argument in onCreate. When true, initTitleBar gives
     * the title bar a single right button that opens the device function page, instead of the pair
     * of device-list and function-page buttons.
     */
    private boolean onlyPlayShowSettings;
    private FrameLayout fragmentContainer;
    /**
     * From the play_show_settings argument. Decides whether the right header button opens the
     * device function page (true) or the device list (false), and which icon set resetHeaderStyle
     * and showNoDeviceState apply.
     */
    private boolean playShowSettings;
    /**
     * From the play_show_none argument. When true, both right header icons are hidden, and the
     * play icon stays hidden after onActivityCreated and onActivityResult.
     */
    private boolean playShowNone;
    private RadioGroup modeGroup;
    private RadioButton securityRadio;
    private RadioButton previewRadio;
    private RadioButton pgmRadio;
    private LinearLayout radioLayout;
    private ImageView leftMenuIcon;
    private RelativeLayout headerLayout;
    private ImageView settingsIcon;
    private ImageView playIcon;
    private View bottomBar;
    private TextView deviceNameText;
    private TextView titleText;
    private LinearLayout alarmBoxLayout;
    private LinearLayout modeLayout;
    private View playContainerView;
    /**
     * Message codes for uiHandler. The worker thread in onGetNewDevConfigResult sends the first
     * three, each carrying a Boolean query result as its obj.
     */
    private final int MSG_ARM_STATUS = 1111;
    private final int MSG_PLAY_STATUS = 2222;
    private final int MSG_BATTERY_STATUS = 3333;
    private final int MSG_TOAST = 2234343;
    /**
     * Page identifiers for the mode radio group. alarmPage holds one of them; any other value
     * makes showPage fall through to an empty Fragment.
     */
    private final int PAGE_SECURITY = 111;
    private final int PAGE_PREVIEW = 222;
    private final int PAGE_PGM = 333;
    /**
     * Upper bound on the distinct channel ids that showPage hands to the player for the preview
     * page.
     */
    private final int MAX_PREVIEW_CHANNELS = 4;
    private SecurityFragment securityFragment;
    private RecyclerView gridPartList;
    private RecyclerView linearPartList;
    private AlarmPartAdapter gridAdapter;
    private AlarmPartAdapter linearAdapter;
    private View gridTabButton;
    private View linearTabButton;
    private ImageView stateIcon;
    private View noDeviceView;
    private View loadingView;
    private View errorView;
    private View partCountView;
    private ImageView armingIcon;
    private ImageView alarmIcon;
    private ImageView batteryIcon;
    private ImageView contactIcon;
    private View emptyPartView;
    private View offlineView;
    /**
     * Parts shown by both adapters. onPartStatusResult rebuilds it from scratch on each successful
     * status reply and then saves it to AlarmPartStore.
     */
    private List<AlarmPart> partList = new ArrayList<>();
    /**
     * 0 shows the grid list and 1 the linear list. It starts at 1 to match the linear tab that
     * initPartLists marks selected.
     */
    private int currentTab = 1;
    private int partCount;
    private SwipeRefreshLayout refreshLayout;
    private List<Boolean> partStateList = new ArrayList<>();
    /**
     * Maps serial name to part state. The worker thread in onGetNewDevConfigResult fills it before
     * calling loadPartStatus, so onPartStatusResult can copy each reported part's state from it.
     * Parts missing here keep the state they had in the store.
     */
    private HashMap<String, Boolean> partStateMap = new HashMap<>();

    /**
     * Hands the bundle to the play provider, which opens the player. Used by the preview page and
     * by startAlarmPreview, both with the preview play type.
     */
    private void startPreview(Bundle bundle, int playType) {
        ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, playType, getContext());
    }

    /**
     * Device currently shown. It is set from the alarmBoxInfo argument, from a device returned
     * through onActivityResult, or from the last-opened or first entry of the local device lists.
     * Most methods dereference it without a null check once one of those paths has run.
     */
    private Device alarmDevice;

    /**
     * Last config reply that arrived as a CFG_COMMGLOBAL_INFO. Its bEnable and emCurrentScene
     * choose the displayed scene and the enable flag of type 9 parts, and it is passed to the mode
     * dialog.
     */
    private CFG_COMMGLOBAL_INFO commGlobalInfo;

    /**
     * Scene entry that updateSceneView picks from commGlobalInfo. It is reset to null first, so it
     * stays null while bEnable is false.
     */
    private CFG_SCENE_INFO sceneInfo;

    /**
     * Page shown for type 3 devices. The alarm_page argument can override the initial value, and
     * showPage updates it for the security and PGM pages. The preview page returns before that
     * assignment.
     */
    private int alarmPage = PAGE_SECURITY;

    /**
     * Map from key to channel id, rebuilt by loadZoneChannels. Only keys whose channel is not -1
     * are kept.
     */
    private Map<String, Integer> zoneChannels;

    /**
     * Devices from DeviceManager, type 3 before type 2, so get(0) prefers a type 3 device.
     * onActivityCreated and onActivityResult fill it when no device was passed in, appending
     * without clearing it first.
     */
    public List<Device> deviceList = new ArrayList<Device>();

    /**
     * Reads the per-device SharedPreferences file and keeps the entries whose key contains the
     * channel-id marker. It returns null when the fragment has no activity, and an empty map when
     * nothing matches. The result is ordered by key string, so a key ending in _10 comes before
     * one ending in _2. Requires alarmDevice to be non-null.
     */
    private Map<String, Integer> loadZoneChannels() {
        zoneChannels = new TreeMap<String, Integer>();
        if (getActivity() == null) {
            return null;
        }
        // The file name joins a fixed prefix with the device's ip, so each device reads its own
        // zone store.
        SharedPreferences sp = getActivity().getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + alarmDevice.getIp(), Context.MODE_PRIVATE);
        if (sp == null) {
            return null;
        }
        Map<String, ?> all = sp.getAll();
        if (all != null) {
            Iterator<? extends Map.Entry<String, ?>> iter = all.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, ?> entry = iter.next();
                String key = entry.getKey();
                if (key.contains("WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_")) {
                    // Values under matching keys must be stored as Integers; any other type makes
                    // this cast throw ClassCastException.
                    int channelId = (Integer) entry.getValue();
                    if (channelId != -1) {
                        zoneChannels.put(entry.getKey(), channelId);
                    }
                }
            }
        }
        // 排序
        List<Map.Entry<String, Integer>> list = new ArrayList<Map.Entry<String, Integer>>(zoneChannels.entrySet());
        // Sorts the entries by the full key string. They are then put back into the cleared
        // TreeMap, which orders them by that same natural key order.
        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {

            @Override
            public int compare(Map.Entry<String, Integer> entry1, Map.Entry<String, Integer> entry2) {
                return (entry1.getKey().compareTo(entry2.getKey()));
            }
        });
        zoneChannels.clear();
        for (Map.Entry<String, Integer> mapping : list) {
            zoneChannels.put(mapping.getKey(), mapping.getValue());
        }

        return zoneChannels;
    }

    /**
     * Starts an asynchronous fetch of the device's CommGlobal config. The answer arrives in
     * onGetNewDevConfigResult through the callback registered in onResume. A null device instead
     * ends any progress dialog and the pull-to-refresh spinner, since no reply will come to end
     * them.
     */
    private void requestDeviceConfig(Device device) {
        LogUtil.i("alarm box device getDeviceConfig: " + device);
        if (device == null) {
            hideProgressDialog();
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
            return;
        }
        // CFG_COMMGLOBAL_INFO is the reply type that onGetNewDevConfigResult checks with
        // instanceof before it uses the data.
        CFG_COMMGLOBAL_INFO commglobal = new CFG_COMMGLOBAL_INFO(50);
        ConfigManager.instance().getNewDevConfigAsync(device, -1, "CommGlobal", commglobal);
    }

    /**
     * ConfigManager callbacks this fragment does not act on; only onGetNewDevConfigResult is
     * handled.
     */
    @Override
    public void OnQueryNewSystemInfoResult(int i, int i1, Object o) {

    }

    @Override
    public void OnSetNewDevConfigResult(int i) {

    }

    /**
     * Opens the detail screen for the current device, passing its ip under the sn key. alarmDevice
     * is dereferenced without a check, so it must be set.
     */
    private void openAlarmBoxDetail() {
        Intent intent = new Intent(getActivity(), AlarmBoxDetailActivity.class);
        intent.putExtra("name", alarmDevice.getDeviceName());
        intent.putExtra("sn", alarmDevice.getIp());
        intent.putExtra("id", alarmDevice.getId());
        intent.putExtra("type", alarmDevice.getDeviceType());
        intent.putExtra("action", 0);
        startActivity(intent);
    }

    /**
     * Applies the status results that the config worker thread posts. A Handler built without a
     * Looper binds to the thread that creates it, so these view updates run on that thread rather
     * than on the worker.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // obj true shows the alarm icon. False makes it INVISIBLE, which keeps its layout
                // space.
                case MSG_ARM_STATUS:
                    if ((boolean) msg.obj) {
                        alarmIcon.setVisibility(View.VISIBLE);
                        alarmIcon.setImageResource(DrawableRes2.module_devicemanager_phone_ic_alarmbox_alarm);
                    } else alarmIcon.setVisibility(View.INVISIBLE);
                    break;
                case MSG_PLAY_STATUS:
                    // The arming icon appears only when the SIM query succeeded and the shared
                    // simStateOutput reports emMode 2. In every other case it is GONE.
                    if ((boolean) msg.obj) {
                        if (AlarmBoxHelper.simStateOutput.emMode == 2) {
                            armingIcon.setVisibility(View.VISIBLE);
                            armingIcon.setImageResource(DrawableRes2.module_devicemanager_phone_ic_alarmbox_arming);
                        } else {
                            armingIcon.setVisibility(View.GONE);
                        }

                    } else {
                        armingIcon.setVisibility(View.GONE);
                    }
                    break;
                case MSG_BATTERY_STATUS:
                    // Uses the first battery only. Levels 0–24 show image 0, 25–49 image 1, 50–74
                    // image 2 and 75–100 image 3; a level of 60, for example, falls in the third
                    // band. A level outside 0–100 leaves the icon visible with whatever image it
                    // already had.
                    if ((boolean) msg.obj) {
                        batteryIcon.setVisibility(View.VISIBLE);
                        int level = AlarmBoxHelper.powerStatus.stuBatteries[0].nPercent;
                        if (level >= 0 && level < 25) {
                            batteryIcon.setImageResource(DrawableRes2.module_devicemanager_phone_ic_alarmbox_battery_0);
                        } else if (level >= 25 && level < 50) {
                            batteryIcon.setImageResource(DrawableRes2.module_devicemanager_phone_ic_alarmbox_battery_1);
                        } else if (level >= 50 && level < 75) {
                            batteryIcon.setImageResource(DrawableRes2.module_devicemanager_phone_ic_alarmbox_battery_2);
                        } else if (level >= 75 && level <= 100) {
                            batteryIcon.setImageResource(DrawableRes2.module_devicemanager_phone_ic_alarmbox_battery_3);
                        }
                    } else {
                        batteryIcon.setVisibility(View.INVISIBLE);
                    }
                    break;
                case MSG_TOAST:
                    // obj is taken as a string resource id, which Toast.makeText resolves to text.
                    int idInt = (int) msg.obj;
                    Toast.makeText(getActivity(), idInt, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Binds the radio group and checks the button for alarmPage before attaching the listener, so
     * that initial check does not trigger showPage. The listener then maps each newly checked id
     * to its page.
     */
    private void initModeSwitch(View view) {
        fragmentContainer = view.findViewById(ResourceIds.fragmentContainer);
        modeGroup = view.findViewById(ResourceIds.rg_radiogroup);
        securityRadio = view.findViewById(ResourceIds.radioButtonSecurity);
        previewRadio = view.findViewById(ResourceIds.radioButtonPreview);
        pgmRadio = view.findViewById(ResourceIds.radioButtonPgm);
        switch (alarmPage) {
            case PAGE_SECURITY:
                modeGroup.check(ResourceIds.radioButtonSecurity);
                break;
            case PAGE_PREVIEW:
                modeGroup.check(ResourceIds.radioButtonPreview);
                break;
            case PAGE_PGM:
                modeGroup.check(ResourceIds.radioButtonPgm);
                break;
            default:
                break;
        }
        // RadioGroup calls this only when the checked id changes. Checking the button that is
        // already checked, as onCreateView does, stays silent, which is why callers also call
        // showPage directly.
        modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == ResourceIds.radioButtonSecurity) {
                    showPage(PAGE_SECURITY);
                } else if (checkedId == ResourceIds.radioButtonPreview) {
                    showPage(PAGE_PREVIEW);
                } else if (checkedId == ResourceIds.radioButtonPgm) {
                    showPage(PAGE_PGM);
                }
            }
        });
    }

    /**
     * Puts the child page for the given id into fragmentContainer. The security and PGM pages
     * receive the device as an argument and are swapped in with a child transaction. The preview
     * page starts the player instead and returns, leaving alarmPage and the container unchanged.
     */
    private void showPage(int page) {
        // Default for an unknown page id: an empty Fragment still replaces whatever the container
        // held.
        Fragment fragment = new Fragment();
        switch (page) {
            case PAGE_SECURITY:
                fragment = new SecurityFragment();
                Bundle securityBundle = new Bundle();
                securityBundle.putBoolean("isFromAlarmBox", true);
                securityBundle.putSerializable("device", alarmDevice);
                fragment.setArguments(securityBundle);
                playContainerView.setVisibility(View.VISIBLE);
                break;
            case PAGE_PREVIEW:
                // Collects at most four distinct channel ids in key order. For example, entries
                // A→3, B→3, C→5 give [3, 5]. Six distinct channels stop the loop after the fourth.
                ArrayList<Integer> gIds = new ArrayList<>();
                zoneChannels = loadZoneChannels();
                if (zoneChannels != null && zoneChannels.entrySet().size() != 0) {
                    Iterator<Map.Entry<String, Integer>> iterator = zoneChannels.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Integer> map = iterator.next();
                        if (!gIds.contains(map.getValue())) {
                            gIds.add(map.getValue());
                        }
                        if (gIds.size() >= MAX_PREVIEW_CHANNELS) {
                            break;
                        }
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putIntegerArrayList("gIds", gIds);
                bundle.putSerializable("alarm_device", alarmDevice);
                bundle.putInt("alarm_page", alarmPage);
                // Marks the preview as coming from the wired alarm page, the same flag
                // startAlarmPreview sets for type 3 devices.
                bundle.putBoolean("isPushWireAlarm", true);
                startPreview(bundle, AppDefine.PlayType.preview.ordinal());
                return;
            case PAGE_PGM:
                fragment = new PGMFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("device", alarmDevice);
                fragment.setArguments(bundle1);
                playContainerView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Keeps a handle to the security page; it changes only when a new security page is shown.
        if (fragment instanceof SecurityFragment) {
            securityFragment = (SecurityFragment) fragment;
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(ResourceIds.fragmentContainer, fragment);
        // commitAllowingStateLoss lets the swap run even after the host has saved its state, at
        // the cost that the change may not survive a state restore.
        fragmentTransaction.commitAllowingStateLoss();
        alarmPage = page;
    }

    /**
     * Sets the header icons used when a device is present and hides the bottom bar;
     * showNoDeviceState is its counterpart. onActivityCreated and onActivityResult call it before
     * choosing a device.
     */
    private void resetHeaderStyle() {
        if (getArguments() != null) {
            getArguments().getBoolean("from_home_page");
        }
        leftMenuIcon.setBackgroundResource(DrawableRes2.ic_left_sidebar_open_sel);
        if (playShowSettings) {
            settingsIcon.setBackgroundResource(DrawableRes2.ic_more_options_sel);
        } else {
            settingsIcon.setBackgroundResource(DrawableRes2.ic_time_add_normal);
        }
        bottomBar.setVisibility(View.GONE);
    }

    /**
     * Hides the header and the pull-to-refresh part area, and shows noDeviceView. Used when no
     * device exists and also for type 3 devices, whose content is the child page in
     * fragmentContainer rather than the part list.
     */
    private void showEmptyState() {
        deviceNameText.setTextColor(getResources().getColor(ColorRes2.main_text_color));
        headerLayout.setVisibility(View.GONE);
        modeLayout.setBackgroundResource(ColorRes2.main_basic_bg_color);
        playContainerView.setBackgroundResource(ColorRes2.dark_bg_color);
        refreshLayout.setVisibility(View.GONE);
        noDeviceView.setVisibility(View.VISIBLE);
    }

    /**
     * Reverse of showEmptyState, used for type 2 devices: shows the header and the refresh area
     * with the part lists, and hides noDeviceView.
     */
    private void showDeviceState() {
        deviceNameText.setTextColor(getResources().getColor(ColorRes2.white));
        headerLayout.setVisibility(View.VISIBLE);
        modeLayout.setBackgroundResource(DrawableRes2.shape_alarm_state_bg);
        playContainerView.setBackgroundResource(ColorRes2.main_basic_bg_color);
        refreshLayout.setVisibility(View.VISIBLE);
        noDeviceView.setVisibility(View.GONE);
    }

    /**
     * Icon set and visible bottom bar for the no-device case. Every caller here pairs it with
     * showEmptyState.
     */
    private void showNoDeviceState() {
        if (getArguments() != null) {
            getArguments().getBoolean("from_home_page");
        }
        leftMenuIcon.setBackgroundResource(DrawableRes2.common_title_left_list_normal);
        if (playShowSettings) {
            settingsIcon.setBackgroundResource(DrawableRes2.ic_more_options_normal);
        } else {
            settingsIcon.setBackgroundResource(DrawableRes2.ic_time_add_sel);
        }
        bottomBar.setVisibility(View.VISIBLE);
    }

    // 初始化顶部信息
    private void initHeaderViews(View headerView) {
        deviceNameText = headerView.findViewById(ResourceIds.title_tv_center);
        leftMenuIcon = headerView.findViewById(ResourceIds.title_img_sidemenu_left_list);
        // The fragment is set as the click target here. initTitleBar runs afterwards, and where it
        // finds the same view and attaches its own listener, that later listener replaces this
        // one.
        leftMenuIcon.setOnClickListener(this);
        if (getArguments() != null) {
            getArguments().getBoolean("from_home_page");
        }
        leftMenuIcon.setBackgroundResource(DrawableRes2.ic_left_sidebar_open_sel);
        settingsIcon = headerView.findViewById(ResourceIds.title_iv_right);
        playIcon = headerView.findViewById(ResourceIds.title_iv_right2);
        playIcon.setBackgroundResource(DrawableRes2.ic_more_options_sel);
        // The play icon starts disabled and dimmed. onActivityCreated and onActivityResult enable
        // it unless playShowSettings or playShowNone hide it, and the no-device paths disable it
        // again.
        UIUtils.setEnabledWithAlpha(false, playIcon);
        if (playShowSettings) {
            settingsIcon.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.GONE);
            settingsIcon.setBackgroundResource(DrawableRes2.ic_more_options_sel);
        } else {
            settingsIcon.setBackgroundResource(DrawableRes2.ic_time_add_normal);
            settingsIcon.setVisibility(View.VISIBLE);
        }
        // playShowNone overrides the branch above and hides both right icons.
        if (playShowNone) {
            playIcon.setVisibility(View.GONE);
            settingsIcon.setVisibility(View.GONE);
        }
        settingsIcon.setOnClickListener(this);
        playIcon.setOnClickListener(this);
        noDeviceView = headerView.findViewById(ResourceIds.noDeviceView);
    }

    // 初始化报警防区列表
    private void initPartLists(View view) {
        // Status icons that uiHandler and updateSceneView later fill.
        armingIcon = view.findViewById(ResourceIds.armingIcon);
        alarmIcon = view.findViewById(ResourceIds.alarmIcon);
        batteryIcon = view.findViewById(ResourceIds.batteryIcon);
        contactIcon = view.findViewById(ResourceIds.iv_contact);
        partCountView = view.findViewById(ResourceIds.partCountView);
        refreshLayout = view.findViewById(ResourceIds.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(ColorRes2.black1);
        gridPartList = view.findViewById(ResourceIds.gridPartList);
        // Both adapters get the same click behaviour: a part tap opens PartDetailActivity with
        // request code 110. That code falls into the else branch of onActivityResult, so returning
        // from the detail screen restarts the config and part refresh for the current device. Fast
        // repeat taps are ignored.
        gridAdapter = new AlarmPartAdapter(getActivity());
        gridAdapter.setListener(new AlarmPartAdapter.PartClickListener() {
            @Override
            public void onPartClick(AlarmPart partInfo) {
                if (UIUtils.isFastDoubleClick()) return;
                Intent intent = new Intent(getActivity(), PartDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("alarmPartInfo", partInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 110);
            }
        });
        gridPartList.setAdapter(gridAdapter);
        // The grid shows five columns on the pad layout and two otherwise.
        FullyGridLayoutManager gridManager = new FullyGridLayoutManager(getActivity(), ProviderManager.getDMSSLocalDataProvider().isReusePad() ? 5 : 2);
        gridPartList.setLayoutManager(gridManager);
        linearPartList = view.findViewById(ResourceIds.linearPartList);
        linearAdapter = new AlarmPartAdapter(getActivity());
        // Layout mode 1 is set only on the linear adapter; the grid adapter keeps its default
        // mode.
        linearAdapter.setLayoutMode(1);
        linearAdapter.setListener(new AlarmPartAdapter.PartClickListener() {
            @Override
            public void onPartClick(AlarmPart partInfo) {
                if (UIUtils.isFastDoubleClick()) return;
                Intent intent = new Intent(getActivity(), PartDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("alarmPartInfo", partInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 110);
            }
        });
        linearPartList.setAdapter(linearAdapter);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity());
        linearPartList.setLayoutManager(layoutManager);
        gridTabButton = view.findViewById(ResourceIds.gridTabButton);
        gridTabButton.setOnClickListener(this);
        linearTabButton = view.findViewById(ResourceIds.linearTabButton);
        linearTabButton.setOnClickListener(this);
        // The linear list is the initial tab, matching currentTab = 1.
        linearTabButton.setSelected(true);
        // State icon taps go to onClick, which chooses between the mode dialog and device adding
        // by the icon's tag.
        view.findViewById(ResourceIds.stateIcon).setOnClickListener(this);
        loadingView = view.findViewById(ResourceIds.loadingView);
        errorView = view.findViewById(ResourceIds.errorView);
        emptyPartView = view.findViewById(ResourceIds.emptyPartView);
        offlineView = view.findViewById(ResourceIds.offlineView);
        view.findViewById(ResourceIds.editIcon).setOnClickListener(this);
    }

    /**
     * Wires the llTitle bar with its own listeners rather than this fragment's onClick. With
     * onlyPlayShowSettings it shows one right button for the device function page. Otherwise the
     * first right button opens the device list and the second the function page. Each right button
     * ignores taps within 500 ms of the previous one.
     */
    private void initTitleBar(View view) {
        View titleBar = view.findViewById(ResourceIds.llTitle);
        ImageView title_img_sidemenu_left_list = titleBar.findViewById(ResourceIds.title_img_sidemenu_left_list);
        title_img_sidemenu_left_list.setBackgroundResource(DrawableRes2.common_title_left_list_normal);
        title_img_sidemenu_left_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the host's side menu on behalf of this fragment.
                ProviderManager.getDMSSMainProvider().openLeftMenu(AlarmBoxFragment.this);
            }
        });
        titleText = titleBar.findViewById(ResourceIds.title_tv_center);
        if (onlyPlayShowSettings) {
            final ImageView right = titleBar.findViewById(ResourceIds.title_iv_right);
            right.setVisibility(View.VISIBLE);
            right.setBackgroundResource(DrawableRes2.ic_more_options_normal);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UIUtils.isFastDoubleClick(500L)) {
                        return;
                    }
                    ARouter.getInstance().build("/DeviceModule/activity/ DeviceFunctionCombineActivity")
                            .withBoolean("is_from_play_page", true)
                            .withSerializable("device", alarmDevice)
                            .navigation();
                }
            });
        } else {
            final ImageView right = titleBar.findViewById(ResourceIds.title_iv_right);
            right.setVisibility(View.VISIBLE);
            right.setBackgroundResource(DrawableRes2.ic_time_add_sel);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UIUtils.isFastDoubleClick(500L)) {
                        return;
                    }
                    // Opens the device picker with the singleopen_alarm tag, as onClick does for
                    // the header's right button when playShowSettings is false.
                    ProviderManager.getDMSSMainProvider().openDeviceList(AlarmBoxFragment.this, 0, "singleopen_alarm");
                }
            });
            final ImageView right2 = titleBar.findViewById(ResourceIds.title_iv_right2);
            right2.setVisibility(View.VISIBLE);
            right2.setBackgroundResource(DrawableRes2.ic_more_options_normal);
            right2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UIUtils.isFastDoubleClick(500L)) {
                        return;
                    }
                    ARouter.getInstance().build("/DeviceModule/activity/ DeviceFunctionCombineActivity")
                            .withBoolean("is_from_play_page", true)
                            .withSerializable("device", alarmDevice)
                            .navigation();
                }
            });
        }
    }

    /**
     * A device picked in a child page (the wired alarm's security page hands on its result): shown
     * as a device picked from the list is.
     */
    public void updateDevice(Device device, int gid) {
        Intent data = new Intent();
        data.putExtra("device", device);
        data.putExtra("gid", gid);
        // Reuses onActivityResult with request code 120 and RESULT_OK, so the device follows the
        // same path as a picked one. The header is restyled, a type 3 device is reset to the
        // security page, the device is remembered as last opened and its config is requested
        // again.
        onActivityResult(120, Activity.RESULT_OK, data);
    }

    /**
     * Queries the online and power state of the device's parts in a PartStatusTask that reports to
     * onPartStatusResult. With no device it only stops the refresh spinner. The config worker
     * thread calls it after refreshing the part list and partStateMap.
     */
    private void loadPartStatus() {
        if (alarmDevice != null) {
            new PartStatusTask(alarmDevice, this).execute("");
        } else {
            // View.post runs the spinner change on the UI thread, which matters because callers
            // may be on a worker thread.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onPartStatusResult(int i, int i1, List<NET_WIRELESS_DEVICE_INFO> list) {
        // A reply that arrives after the fragment has left its activity is dropped, including the
        // spinner reset.
        if (getActivity() == null) {
            return;
        }
        LogHelper.i("yizhou", "result=" + i + "--partList:" + new Gson().toJson(list), null);
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
        // With no list the spinner stops, but the views keep their previous content.
        if (list == null) return;
        if (i == 0) {
            // Two views of the stored parts for this device: partsMap by serial name for lookups,
            // and partsList in order for the type 9 pass.
            Map<String, AlarmPart> partsMap = AlarmPartStore.getInstance().getPartMap(alarmDevice.getIp());
            Iterator<String> it = partsMap.keySet().iterator();
            while (it.hasNext()) {
                String s = it.next();
                LogHelper.i("yizhou", "1:" + s, null);
            }
            partList.clear();
            // Stays empty while the box is disarmed, since updateSceneView leaves sceneInfo null
            // then.
            int[] scenePartsCount = new int[0];
            if (sceneInfo != null) {
                scenePartsCount = ArrayUtils.subarray(sceneInfo.pnAlarmInChannels, 0, sceneInfo.nRetAlarmInChannelsCount);
            }
            LogHelper.i("yizhou", ArrayUtils.toString(scenePartsCount), null);
            LogHelper.i("yizhou", "a=" + partStateList.size() + ",b=" + list.size(), null);
            List<AlarmPart> partsList = AlarmPartStore.getInstance().getPartList(alarmDevice.getIp());
            LogHelper.i("yizhou", "partsList:" + partsList, null);
            for (int i2 = 0; i2 < partsList.size(); i2++) {
                AlarmPart partsInfo = partsList.get(i2);
                // Type 9 parts are taken from the store, not from the device report, and always
                // get state true.
                if (partsList.get(i2).getPartType() == 9) {
                    AlarmPart partInfo = partsMap.get(partsInfo.getSnName());
                    // Mode for type 9 parts: scene 1 or 5 gives OUTSIDE, 8 gives CUSTOM, every other
                    // scene gives HOME. With bEnable false every such part is disabled.
                    AlarmBoxHelper.AlarmBoxMode mode = AlarmBoxHelper.AlarmBoxMode.HOME;
                    if (commGlobalInfo.bEnable) {
                        switch (commGlobalInfo.emCurrentScene) {
                            case 1:
                            case 5:
                                mode = AlarmBoxHelper.AlarmBoxMode.OUTSIDE;
                                break;
                            case 8:
                                mode = AlarmBoxHelper.AlarmBoxMode.CUSTOM;
                                break;
                        }
                        // Enable depends on whether AlarmBoxHelper counts the part as belonging to
                        // the current mode.
                        partInfo.setEnable(AlarmBoxHelper.isPartModeEnabled(mode, partsList.get(i2)));
                    } else {
                        partInfo.setEnable(false);
                    }
                    partInfo.setState(true);
                    partList.add(partInfo);
                }
            }
            // Each reported serial is decoded from bytes as UTF-8 and looked up in the stored map;
            // reports with no stored part are skipped. An emOnlineState of 2 marks the part
            // enabled, and an emPowerState of 2 sets its power flag.
            for (int j = 0; j < list.size(); j++) {
                String sn;
                try {
                    sn = new String(list.get(j).szSerialNumber, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // UTF-8 is a charset every Java platform must support, so this branch is not
                    // reached in practice; its empty name would simply match no stored part.
                    sn = "";
                }
                LogHelper.i("yizhou", "2:" + sn, null);
                AlarmPart partInfo2 = partsMap.get(sn);
                if (partInfo2 != null) {
                    partInfo2.setEnable(list.get(j).emOnlineState == 2);
                    // The state from the latest part query wins; without an entry, the stored
                    // state stays.
                    if (partStateMap.containsKey(partInfo2.getSnName())) {
                        partInfo2.setState(partStateMap.get(partInfo2.getSnName()));
                    }
                    partInfo2.setPowerState(list.get(j).emPowerState == 2);
                    partList.add(partInfo2);
                }
            }
            // Every object added above came out of partsMap, so contains finds each of them. The
            // sweep runs before saveParts, so the store ends up holding, for this device, the
            // parts being shown.
            Iterator<AlarmPart> iterator = partsMap.values().iterator();
            while (iterator.hasNext()) {
                AlarmPart partInfo = iterator.next();
                if (!partList.contains(partInfo)) {
                    // stored part that is no longer listed for this device
                    AlarmPartStore.getInstance().deletePart(partInfo.getSnName(), partInfo.getAlarmboxsn());
                }
            }
            AlarmPartStore.getInstance().saveParts(partList);
            partCount = partList.size();
            // All state views are cleared first, and then only the list of the current tab is
            // shown. Both adapters get the same list, so switching tabs needs no reload.
            offlineView.setVisibility(View.GONE);
            emptyPartView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            gridPartList.setVisibility(View.GONE);
            linearPartList.setVisibility(View.GONE);
            (currentTab == 0 ? gridPartList : linearPartList).setVisibility(View.VISIBLE);
            gridAdapter.setData(partList);
            linearAdapter.setData(partList);
            // An empty result shows the empty-part view and hides the count; otherwise the
            // reverse.
            if (partCount > 0) {
                LogHelper.i("yizhou", "mPartCount=" + partCount, null);
                emptyPartView.setVisibility(View.GONE);
                partCountView.setVisibility(View.VISIBLE);
            } else {
                emptyPartView.setVisibility(View.VISIBLE);
                partCountView.setVisibility(View.GONE);
            }
        } else {
            // The main provider turns the error code into text.
            String toast = ProviderManager.getDMSSMainProvider().getErrorStr(getActivity(), i, "");
            showToastInfo(toast, 0);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Opens the player for one channel of the given device and makes that device current. Type 3
     * devices set the isPushWireAlarm flag and all others isPushAlarmBox. The current alarmPage
     * travels along in the bundle.
     */
    public void startAlarmPreview(Device device, int channelId) {
        alarmDevice = device;
        ArrayList<Integer> gIds = new ArrayList<>();
        gIds.add(channelId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("alarm_device", alarmDevice);
        bundle.putIntegerArrayList("gIds", gIds);
        bundle.putInt("alarm_page", alarmPage);
        bundle.putBoolean(device.getType() == 3 ? "isPushWireAlarm" : "isPushAlarmBox", true);
        startPreview(bundle, AppDefine.PlayType.preview.ordinal());
    }

    /**
     * Redraws the mode area from commGlobalInfo and picks sceneInfo. Scene 1 or 5 shows outside
     * and takes stuScense[1], 8 shows custom with stuScense[2], and any other scene shows home
     * with stuScense[0]. A disabled box shows disarm and keeps sceneInfo null. The status icons
     * are reset here and set again by the uiHandler messages that follow on the success path.
     */
    private void updateSceneView() {
        if (commGlobalInfo == null || getActivity() == null) {
            return;
        }
        // The contact icon becomes clickable only once a config has arrived, since this method
        // returns early before that.
        contactIcon.setOnClickListener(this);
        armingIcon.setVisibility(View.GONE);
        alarmIcon.setVisibility(View.INVISIBLE);
        batteryIcon.setVisibility(View.INVISIBLE);
        contactIcon.setVisibility(View.INVISIBLE);
        // The state icon is fixed at 100 dp square, the same size the offline branch sets.
        stateIcon = rootView.findViewById(ResourceIds.stateIcon);
        ViewGroup.LayoutParams layoutParams = stateIcon.getLayoutParams();
        layoutParams.height = UIUtils.dip2px(getActivity(), 100.0F);
        layoutParams.width = UIUtils.dip2px(getActivity(), 100.0F);
        stateIcon.setLayoutParams(layoutParams);
        TextView stateText = (TextView) rootView.findViewById(ResourceIds.tv_state);
        stateText.setVisibility(View.VISIBLE);
        // Tag 0 marks the normal state and the offline path sets -1. onClick opens the mode dialog
        // for any tag other than 1.
        stateIcon.setTag(0);
        sceneInfo = null;
        if (commGlobalInfo.bEnable) {
            switch (commGlobalInfo.emCurrentScene) {
                case 1:
                case 5:
                    stateIcon.setImageResource(DrawableRes2.ic_alarm_box_state_out_security_icon_normal);
                    stateText.setText(StringRes2.alarm_box_mode_outside);
                    sceneInfo = commGlobalInfo.stuScense[1];
                    break;
                case 8:
                    stateIcon.setImageResource(DrawableRes2.ic_alarm_box_state_custom_security_icon_normal);
                    stateText.setText(StringRes2.alarm_box_mode_custom);
                    sceneInfo = commGlobalInfo.stuScense[2];
                    break;
                default:
                    stateIcon.setImageResource(DrawableRes2.ic_alarm_box_state_home_security_icon_normal);
                    stateText.setText(StringRes2.alarm_box_mode_home);
                    sceneInfo = commGlobalInfo.stuScense[0];
                    break;
            }
        } else {
            stateIcon.setImageResource(DrawableRes2.ic_alarm_box_state_disarm_state_icon);
            stateText.setText(StringRes2.alarm_box_mode_disarm);
        }
    }

    /**
     * Removes this fragment as the ConfigManager callback, so later replies no longer reach its
     * views.
     */
    @Override
    protected void unInitView() {
        super.unInitView();
        ConfigManager.instance().removeCallback(this);
    }

    /**
     * Registers this fragment for ConfigManager replies each time it resumes; unInitView removes
     * it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        ConfigManager.instance().setCallback(this);
    }

    @Override
    public void onGetNewDevConfigResult(int ret, int requestId, Object cfgobj) {
        LogHelper.i("info", "result2:" + ret + "--data:" + new Gson().toJson(cfgobj), null);
        // Ends the dialog shown by onModeSelected, whose success path requests the config again.
        hideProgressDialog();
        if (getActivity() == null) {
            return;
        }
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
        if (ret != 0) {
            TextView offlineText = (TextView) rootView.findViewById(ResourceIds.tv_state);
            offlineText.setText(StringRes2.alarm_box_state_offline);
            ImageView offlineIcon = (ImageView) rootView.findViewById(ResourceIds.stateIcon);
            offlineIcon.setImageResource(DrawableRes2.ic_alarm_state_offline_normal);
            // Tag -1 marks offline; onClick still opens the mode dialog for it.
            offlineIcon.setTag(-1);
            ViewGroup.LayoutParams layoutParams = offlineIcon.getLayoutParams();
            layoutParams.height = UIUtils.dip2px(getActivity(), 100.0F);
            layoutParams.width = UIUtils.dip2px(getActivity(), 100.0F);
            offlineIcon.setLayoutParams(layoutParams);
            if (ret == -2147483548 || ret == -2147483547) {
                emptyPartView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                gridPartList.setVisibility(View.GONE);
                linearPartList.setVisibility(View.GONE);
                offlineView.setVisibility(View.VISIBLE);
                partCountView.setVisibility(View.GONE);
                refreshLayout.setEnabled(false);
            } else {
                emptyPartView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                gridPartList.setVisibility(View.GONE);
                linearPartList.setVisibility(View.GONE);
                partCountView.setVisibility(View.GONE);
            }
            return;
        }
        if (cfgobj instanceof CFG_COMMGLOBAL_INFO) {
            commGlobalInfo = (CFG_COMMGLOBAL_INFO) cfgobj;
            LogHelper.d("yizhou", "currentInfo:" + new Gson().toJson(commGlobalInfo), null);
            // applySceneConfig receives the device cast to AlarmBoxDevice, so alarmDevice must be
            // of that class here.
            AlarmBoxHelper.applySceneConfig(commGlobalInfo, (AlarmBoxDevice) alarmDevice);
            updateSceneView();
            // The spinner turns back on because the part query and loadPartStatus follow;
            // onPartStatusResult turns it off.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            });
            DMSSThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on a pool thread because the login and the queries block. Order
                    // matters: partStateList and partStateMap are rebuilt before loadPartStatus,
                    // so its result can apply fresh states. An empty or null part query keeps the
                    // previous maps.
                    LoginHandle loginHandle = LoginModule.instance().getLoginHandle(alarmDevice);
                    ArrayList<AlarmPart> parts = AlarmBoxHelper.queryAlarmParts(getContext(), loginHandle, (AlarmBoxDevice) alarmDevice);
                    LogHelper.d("yizhou", "list:" + new Gson().toJson(parts), null);
                    if (parts != null && parts.size() > 0) {
                        partStateList.clear();
                        for (AlarmPart partInfo : parts) {
                            partStateList.add(partInfo.getState());
                        }
                        partStateMap.clear();
                        for (AlarmPart partInfo : parts) {
                            partStateMap.put(partInfo.getSnName(), partInfo.getState());
                        }
                        AlarmPartStore.getInstance().saveParts(parts);
                    }
                    // Each query's boolean goes to uiHandler, which updates the icons on its own
                    // thread rather than from this worker.
                    uiHandler.sendMessage((AlarmBoxHelper.isNetworkWorking(loginHandle)) ? uiHandler.obtainMessage(MSG_ARM_STATUS, true) : uiHandler.obtainMessage(MSG_ARM_STATUS, false));
                    uiHandler.sendMessage((AlarmBoxHelper.querySimState(loginHandle)) ? uiHandler.obtainMessage(MSG_PLAY_STATUS, true) : uiHandler.obtainMessage(MSG_PLAY_STATUS, false));
                    uiHandler.sendMessage((AlarmBoxHelper.queryPowerStatus(loginHandle)) ? uiHandler.obtainMessage(MSG_BATTERY_STATUS, true) : uiHandler.obtainMessage(MSG_BATTERY_STATUS, false));
                    AlarmBoxHelper.queryMmsConfig(loginHandle);
                    loadPartStatus();
                }
            });
        } else {
            showToastInfo(StringRes2.alarm_box_config_invalid, 0);
            // Only the state text changes; the icons and lists keep their last content.
            TextView offlineText = (TextView) rootView.findViewById(ResourceIds.tv_state);
            offlineText.setText(StringRes2.alarm_box_state_offline);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh re-runs the whole chain, starting from the config request; with no
        // device it only stops the spinner.
        if (alarmDevice != null) {
            requestDeviceConfig(alarmDevice);
        } else {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof DMSSCommonEvent) {
            String k = event.getCode();
            if (DMSSCommonEvent.DEVICE_NAME_MODITY.equalsIgnoreCase(k)) {
                BaseBundle data = ((DMSSCommonEvent) event).getBundle();
                String deviceId = data.getString("deviceId");
                String kk = data.getString("devName");
                if (alarmDevice != null && String.valueOf(alarmDevice.getId()).equalsIgnoreCase(deviceId)) {
                    deviceNameText.setText(kk);
                    titleText.setText(kk);
                    alarmDevice.setDeviceName(kk);
                }
            } else if (DMSSCommonEvent.DEVICE_DELETED.equalsIgnoreCase(k)) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceIds2.fragment_alarm_box, null);
        initAllViews(rootView);
        if (alarmDevice != null) {
            if (alarmDevice.getType() == 2) {
                showDeviceState();
                radioLayout.setVisibility(View.GONE);
                deviceNameText.setText(alarmDevice.getDeviceName());
            } else if (alarmDevice.getType() == 3) {
                showEmptyState();
                radioLayout.setVisibility(View.VISIBLE);
                switch (alarmPage) {
                    case PAGE_SECURITY:
                        modeGroup.check(ResourceIds.radioButtonSecurity);
                        break;
                    case PAGE_PREVIEW:
                        modeGroup.check(ResourceIds.radioButtonPreview);
                        break;
                    case PAGE_PGM:
                        modeGroup.check(ResourceIds.radioButtonPgm);
                        break;
                    default:
                        break;
                }
                // Called directly because the check above matches the button already checked in
                // initModeSwitch, which does not fire the listener.
                showPage(alarmPage);
                deviceNameText.setText(alarmDevice.getDeviceName());
                titleText.setText(alarmDevice.getDeviceName());
            }
        }
        return rootView;
    }

    @Override
    public void onModeSelected(int type) {
        showProgressDialog(StringRes2.alarm_box_mode_changing, false);
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(alarmDevice);
                if (loginHandle.handle == 0) {
                    hideProgressDialog();
                    showToastInfo(StringRes2.device_login_failed, 0);
                    return;
                }

                CTRL_ARM_DISARM_PARAM_EX arm_disarm_param_ex = new CTRL_ARM_DISARM_PARAM_EX();
                arm_disarm_param_ex.stuIn = new CTRL_ARM_DISARM_PARAM_EX_IN();

                arm_disarm_param_ex.stuIn.szDevID = alarmDevice.getIp();
                arm_disarm_param_ex.stuIn.szDevPwd = alarmDevice.getPassWord();

                // Maps the mode index to a state and scene pair: 0 gives state 0 with scene 2, 1
                // gives state 1 with scene 2, 2 gives state 1 with scene 1, and 3 gives state 1
                // with scene 6. Any other index leaves both fields at the defaults of a new
                // CTRL_ARM_DISARM_PARAM_EX_IN.
                switch (type) {
                    case 0:
                        arm_disarm_param_ex.stuIn.emState = 0;
                        arm_disarm_param_ex.stuIn.emSceneMode = 2;
                        break;
                    case 1:
                        arm_disarm_param_ex.stuIn.emState = 1;
                        arm_disarm_param_ex.stuIn.emSceneMode = 2;
                        break;
                    case 2:
                        arm_disarm_param_ex.stuIn.emState = 1;
                        arm_disarm_param_ex.stuIn.emSceneMode = 1;
                        break;
                    case 3:
                        arm_disarm_param_ex.stuIn.emState = 1;
                        arm_disarm_param_ex.stuIn.emSceneMode = 6;
                        break;
                }
                // Blocking call with the fields filled above; its boolean decides between the
                // config refresh and the failure toast.
                boolean result = INetSDK.ControlDevice(loginHandle.handle, 265, arm_disarm_param_ex, 5000);
                if (result) {
                    requestDeviceConfig(alarmDevice);
                } else {
                    hideProgressDialog();
                    showToastInfo(StringRes2.alarm_box_mode_change_failed, 0);
                }

            }
        });
    }

    /**
     * Looks up the container views, then runs the sub-initialisers in a fixed order: header, title
     * bar, part lists, mode switch. Where two steps attach listeners to the same view, the later
     * setOnClickListener replaces the earlier one.
     */
    private void initAllViews(View rootView) {

        playContainerView = rootView.findViewById(ResourceIds.playContainerView);
        alarmBoxLayout = (LinearLayout) rootView.findViewById(ResourceIds.ll_alarm_box);
        radioLayout = (LinearLayout) rootView.findViewById(ResourceIds.alarm_box_radio_group);
        bottomBar = rootView.findViewById(ResourceIds.bottomBar);
        headerLayout = (RelativeLayout) rootView.findViewById(ResourceIds.headerLayout);
        modeLayout = (LinearLayout) rootView.findViewById(ResourceIds.modeLayout);

        View markBtn = rootView.findViewById(ResourceIds.markIcon);
        markBtn.setOnClickListener(this);

        initHeaderViews(rootView);
        initTitleBar(rootView);
        initPartLists(rootView);
        initModeSwitch(rootView);

        // The pad layout turns the header row horizontal and gives the state icon and the state
        // text equal weight.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            LinearLayout layoutHeader = (LinearLayout) rootView.findViewById(ResourceIds.l_header);
            layoutHeader.setOrientation(LinearLayout.HORIZONTAL);
            ImageView stateView = (ImageView) rootView.findViewById(ResourceIds.stateIcon);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) stateView.getLayoutParams();
            p.weight = 1;
            stateView.setLayoutParams(p);
            TextView tvState = (TextView) rootView.findViewById(ResourceIds.tv_state);
            LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) tvState.getLayoutParams();
            p2.weight = 1;
            tvState.setLayoutParams(p2);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        int id = v.getId();
        if (id == ResourceIds.title_img_sidemenu_left_list) {
            ProviderManager.getDMSSMainProvider().openLeftMenu(this);
        } else if (id == ResourceIds.title_iv_right) {
            if (UIUtils.isFastDoubleClick(500L)) {
                return;
            }
            if (!playShowSettings) {
                ProviderManager.getDMSSMainProvider().openDeviceList(this, 0, "singleopen_alarm");
            } else {
                // Opens the function page for the current device, flagged as coming from the play
                // page.
                ARouter.getInstance().build("/DeviceModule/activity/ DeviceFunctionCombineActivity")
                        .withSerializable("device", alarmDevice).withBoolean("is_from_play_page", true).navigation();
            }
        } else if (id == ResourceIds.title_iv_right2) {
            if (UIUtils.isFastDoubleClick(500L)) {
                return;
            }
            ARouter.getInstance().build("/DeviceModule/activity/ DeviceFunctionCombineActivity")
                    .withBoolean("is_from_play_page", true)
                    .withSerializable("device", alarmDevice)
                    .navigation();

        } else if (id == ResourceIds.editIcon) {
            openAlarmBoxDetail();
        } else if (id == ResourceIds.stateIcon) {
            // Tag 1 leads to device adding. Any other tag, including none, 0 from a normal config
            // and -1 from offline, opens the mode dialog with the device and current config; the
            // dialog reports back through onModeSelected.
            if (v.getTag() == null || ((int) v.getTag()) != 1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("alarmBoxInfo", (AlarmBoxDevice) alarmDevice);
                bundle.putSerializable("alarmBoxStateInfo", commGlobalInfo);
                Fragment dialogFragment = new BoxModeChangeFragment();
                ((BoxModeChangeFragment) dialogFragment).setListener(AlarmBoxFragment.this);
                ((BoxModeChangeFragment) dialogFragment).setArguments(bundle);
                ((BoxModeChangeFragment) dialogFragment).show(getChildFragmentManager(), "1");
            } else {
                ProviderManager.getDMSSDeviceAddProvider().goAddDeviceActivity(getActivity(), 100);
            }
        } else if (id == ResourceIds.iv_contact) {
            // Opens the contact list for the current device.
            Intent intent1 = new Intent(getActivity(), ContactNameListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("alarmBoxInfo", alarmDevice);
            intent1.putExtras(bundle);
            startActivity(intent1);
        } else if (id == ResourceIds.gridTabButton) {
            // Tab switches return early when that tab is already shown. They only toggle
            // visibility, since both adapters already hold the same data.
            if (currentTab == 0) return;
            gridTabButton.setSelected(true);
            linearTabButton.setSelected(false);
            currentTab = 0;
            gridPartList.setVisibility(View.VISIBLE);
            linearPartList.setVisibility(View.GONE);
        } else if (id == ResourceIds.linearTabButton) {
            if (currentTab == 1) return;
            gridTabButton.setSelected(false);
            linearTabButton.setSelected(true);
            currentTab = 1;
            linearPartList.setVisibility(View.VISIBLE);
            gridPartList.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        } else if (id == ResourceIds.markIcon) {
            // Third-party accounts are first asked to bind an account, and the add flow is not
            // started. Other accounts go straight to device adding with request code 100.
            if (getContext() != null && ThirdLoginExtKt.isThirdAccount()) {
                new CommonAlertDialogWithTitle.Builder(getContext())
                        .setTile(StringRes2.third_account_bind_title)
                        .setMessage(StringRes2.third_account_bind_message)
                        .setPositiveButton(StringRes2.third_account_bind_confirm, new CommonAlertDialogWithTitle.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialogWithTitle dialog, int which) {
                                ARouter.getInstance().build("/UserModule/activity/ThirdAccountBindActivity").navigation();
                            }
                        })
                        .setNegativeButton(StringRes2.common_cancel, null)
                        .show();
                return;
            }
            ProviderManager.getDMSSDeviceAddProvider().goAddDeviceActivity(getActivity(), 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The header style and the play icon are reset first on every return, whatever the result.
        resetHeaderStyle();
        if ((playShowSettings || playShowNone)) {
            playIcon.setVisibility(View.GONE);
        } else {
            playIcon.setVisibility(View.VISIBLE);
            UIUtils.setEnabledWithAlpha(true, playIcon);
        }
        if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            // The returned device may be null; requestDeviceConfig below then only stops the
            // spinner started here.
            alarmDevice = (Device) data.getSerializableExtra("device");
            if (alarmDevice != null) {
                LogHelper.d("blue", alarmDevice.getDeviceName(), null);
                deviceNameText.setText(alarmDevice.getDeviceName());
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("alarmBoxInfo", alarmDevice);
                if (alarmDevice.getType() == 2) {
                    showDeviceState();
                    radioLayout.setVisibility(View.GONE);
                    deviceNameText.setText(alarmDevice.getDeviceName());
                } else if (alarmDevice.getType() == 3) {
                    showEmptyState();
                    radioLayout.setVisibility(View.VISIBLE);
                    modeGroup.setVisibility(View.VISIBLE);
                    modeGroup.check(ResourceIds.radioButtonSecurity);
                    showPage(PAGE_SECURITY);
                    deviceNameText.setText(alarmDevice.getDeviceName());
                }
                // Remembered by ip so onActivityCreated can reopen this device next time.
                ProviderManager.getDMSSLocalDataProvider().setLastAlarmBoxDevice(alarmDevice.getIp());
            }
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            });
            // Requested even when the returned device is null; that case only stops the spinner.
            requestDeviceConfig(alarmDevice);
        } else {
            if (alarmDevice != null) {
                deviceNameText.setText(alarmDevice.getDeviceName());
                titleText.setText(alarmDevice.getDeviceName());
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                    }
                });
                ProviderManager.getDMSSLocalDataProvider().setLastAlarmBoxDevice(alarmDevice.getIp());
            } else {
                // Type 3 devices are added before type 2, so get(0) picks a type 3 device whenever
                // one exists.
                List<Device> ipCamlist = DeviceManager.instance().getAllDevice(2);
                List<Device> list2 = DeviceManager.instance().getAllDevice(3);
                if (list2 != null && list2.size() > 0) {
                    deviceList.addAll(list2);
                }
                if (ipCamlist != null && ipCamlist.size() > 0) {
                    deviceList.addAll(ipCamlist);
                }
                if (deviceList != null && deviceList.size() > 0) {
                    alarmDevice = deviceList.get(0);
                    if (alarmDevice != null) {
                        if (alarmDevice.getType() == 2) {
                            showDeviceState();
                            radioLayout.setVisibility(View.GONE);
                            deviceNameText.setText(alarmDevice.getDeviceName());
                        } else if (alarmDevice.getType() == 3) {
                            showEmptyState();
                            radioLayout.setVisibility(View.VISIBLE);
                            modeGroup.setVisibility(View.VISIBLE);
                            modeGroup.check(ResourceIds.radioButtonSecurity);
                            showPage(PAGE_SECURITY);
                            deviceNameText.setText(alarmDevice.getDeviceName());
                            titleText.setText(alarmDevice.getDeviceName());
                        }
                        ProviderManager.getDMSSLocalDataProvider().setLastAlarmBoxDevice(alarmDevice.getIp());
                    }
                } else {
                    showNoDeviceState();
                    showEmptyState();
                    UIUtils.setEnabledWithAlpha(false, playIcon);
                    return;
                }
            }
            // Reached for a kept or newly chosen device; the no-device branch has already
            // returned.
            requestDeviceConfig(alarmDevice);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        resetHeaderStyle();
        if ((playShowSettings || playShowNone)) {
            playIcon.setVisibility(View.GONE);
        } else {
            playIcon.setVisibility(View.VISIBLE);
            UIUtils.setEnabledWithAlpha(true, playIcon);
        }
        if (getArguments() != null) {
            // An argument device is refreshed at once without the type-based layout switch, which
            // onCreateView already applied to the device read in onCreate.
            alarmDevice = (Device) getArguments().getSerializable("alarmBoxInfo");
        }
        if (alarmDevice != null) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            });
            ProviderManager.getDMSSLocalDataProvider().setLastAlarmBoxDevice(alarmDevice.getIp());
            requestDeviceConfig(alarmDevice);
            deviceNameText.setText(alarmDevice.getDeviceName());
            titleText.setText(alarmDevice.getDeviceName());
        } else {
            List<Device> ipCamlist = DeviceManager.instance().getAllDevice(2);
            List<Device> list2 = DeviceManager.instance().getAllDevice(3);
            // Ip of the device opened last, saved by setLastAlarmBoxDevice on each selection.
            String lastalarmboxsn = ProviderManager.getDMSSLocalDataProvider().getLastAlarmboxOpenDevice();
            if (list2 != null && list2.size() > 0) {
                deviceList.addAll(list2);
            }
            if (ipCamlist != null && ipCamlist.size() > 0) {
                deviceList.addAll(ipCamlist);
            }
            if (deviceList != null && deviceList.size() > 0) {
                if (lastalarmboxsn != null) {//自动打开上次播放的
                    for (int i = 0; i < deviceList.size(); i++) {
                        // The match is by ip string; a stored ip with no match falls back to the
                        // first device.
                        if (lastalarmboxsn.equals(deviceList.get(i).getIp())) {
                            alarmDevice = deviceList.get(i);
                            break;
                        }
                    }
                    if (alarmDevice == null) {
                        alarmDevice = deviceList.get(0);
                        if (alarmDevice != null) {
                            ProviderManager.getDMSSLocalDataProvider().setLastAlarmBoxDevice(alarmDevice.getIp());
                        }
                    }
                } else {
                    alarmDevice = deviceList.get(0);
                    if (alarmDevice != null) {
                        ProviderManager.getDMSSLocalDataProvider().setLastAlarmBoxDevice(alarmDevice.getIp());
                    }
                }

                if (alarmDevice != null) {
                    if (alarmDevice.getType() == 2) {
                        showDeviceState();
                        radioLayout.setVisibility(View.GONE);
                        deviceNameText.setText(alarmDevice.getDeviceName());
                    } else if (alarmDevice.getType() == 3) {
                        showEmptyState();
                        radioLayout.setVisibility(View.VISIBLE);
                        modeGroup.setVisibility(View.VISIBLE);
                        modeGroup.check(ResourceIds.radioButtonSecurity);
                        showPage(PAGE_SECURITY);
                        deviceNameText.setText(alarmDevice.getDeviceName());
                        titleText.setText(alarmDevice.getDeviceName());
                    }
                }
                LogUtil.i("alarm box device onActivityCreated: " + alarmDevice);
                requestDeviceConfig(alarmDevice);
            } else {
                // The no-device tip goes into both title texts.
                deviceNameText.setText(getString(StringRes2.dmss_home_page_no_device_tip));
                titleText.setText(StringRes2.dmss_home_page_no_device_tip);
                modeGroup.setVisibility(View.GONE);
                radioLayout.setVisibility(View.GONE);
                showEmptyState();
                showNoDeviceState();
                UIUtils.setEnabledWithAlpha(false, playIcon);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads all arguments before the view exists, so onCreateView can lay out a device passed
        // in. The alarmBoxInfo value is cast to AlarmBoxDevice, so a Device of another class
        // throws here. Missing flags default to false, and a missing alarm_page to PAGE_SECURITY.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            alarmDevice = (AlarmBoxDevice) getArguments().getSerializable("alarmBoxInfo");
            alarmPage = getArguments().getInt("alarm_page", PAGE_SECURITY);
            playShowSettings = getArguments().getBoolean("play_show_settings");
            playShowNone = getArguments().getBoolean("play_show_none");
            onlyPlayShowSettings = getArguments().getBoolean("only_play_show_settings");
        }
    }

}
