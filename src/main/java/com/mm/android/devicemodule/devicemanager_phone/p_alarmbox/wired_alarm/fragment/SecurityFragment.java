/*
 * Shows a wired alarm box's areas and their zones in a pull-to-refresh list, and lets the user arm
 * or disarm all listed areas at once. Each load or arm request runs on a background RxThread task
 * that fills the shared PgmStateHolder state, then posts a message to the handler. The handler
 * seeds default names in SharedPreferences, builds one DataBean per area that has zones, and
 * switches the view between list, empty and error states. Tapping an area opens
 * ZonesAboutActivity, and EventBus events or activity results then refresh the list or patch the
 * remembered row.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.company.NetSDK.NET_IN_SET_ALARMMODE;
import com.company.NetSDK.NET_ZONE_STATUS;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.AlarmBoxFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.adapter.SecurityAdapter;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.model.DataBean;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.AlarmBoxDevice;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import alarm.PgmStateHolder;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import app.model.IntValueHolder;

import org.greenrobot.eventbus.ThreadMode;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * Area list screen for one AlarmBoxDevice, taken from the "device" argument; the device's IP keys
 * the SharedPreferences files that hold area, zone and IPC names.
 */
public class SecurityFragment extends BaseFragment {
    /**
     * Taken from the "isFromAlarmBox" argument; in the error state it decides whether the bottom
     * bar is hidden and the error image shown.
     */
    private boolean fromAlarmBox;
    /**
     * Area row most recently tapped; the EventBus handlers change this same object in place, so
     * the open list row updates without a reload.
     */
    private DataBean selectedData;
    private View emptyView;
    private ImageView emptyImage;
    private SecurityAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private AlarmBoxDevice device;
    private View armButton;
    private View disarmButton;
    private View bottomBar;
    private View errorView;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private RecyclerView recyclerView;
    /**
     * Replaced by a new list on every MSG_LOAD_DATA, so rows never pile up across reloads.
     */
    private ArrayList<DataBean> dataList;
    /**
     * Message codes shared by the background tasks and the handler; each message ends with
     * hideLoading.
     */
    private final int MSG_LOAD_DATA = 222;
    private final int MSG_TOAST = 100;
    private final int MSG_RELOAD = 123232;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up before bindEvent, because bindEvent adds listeners to the buttons
        // and list found here.
        View contentView = inflater.inflate(ResourceIds2.dev_fragment_alarmbox_security, null);
        initView(contentView);
        bindEvent();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts here, after onCreateView has set up every view, since the load's result
        // is shown through those views.
        initData();

    }

    private void bindEvent() {
        armButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arm button and the disarm button differ only in the emArmType they send: 6
                // for arm, 1 for disarm.
                armSystem(6);
            }
        });
        disarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                armSystem(1);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //第一个条目是否完全展示，通过 getTop() 的值判断
                LogUtil.d("dy2///////////: " + dy);
                // With no child views the value stays 0, so pull-to-refresh stays enabled on an
                // empty list.
                int firstItemTop = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    View topView = recyclerView.getChildAt(0);
                    firstItemTop = topView.getTop();
                }
                // A negative top means the first row is scrolled partly off screen; refresh is
                // turned off then, so a downward swipe scrolls the list instead of starting a
                // reload.
                refreshLayout.setEnabled(firstItemTop >= 0);
            }
        });
    }


    /**
     * Ends both loading indicators: the swipe spinner started by pull-to-refresh and the progress
     * dialog started by initData or armSystem.
     */
    private void hideLoading() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        dismissProgressDialog();
    }


    private void initData() {
        // With no arguments, device stays null, and the load and name lookups that use it will
        // fail.
        if (getArguments() != null) {
            device = (AlarmBoxDevice) getArguments().getSerializable("device");
            fromAlarmBox = getArguments().getBoolean("isFromAlarmBox", false);
        }
        showProgressDialog(ResourceIds2.alarmbox_loading_text);
        loadDeviceStatus();
    }

    private void initView(View contentView) {
        armButton= contentView.findViewById(ResourceIds.arm_btn);
        disarmButton = contentView.findViewById(ResourceIds.disarm_btn);
        bottomBar = contentView.findViewById(ResourceIds.bottom_bar);
        errorView = contentView.findViewById(ResourceIds.error_view);
        leftLayout= (LinearLayout) contentView.findViewById(ResourceIds.left_layout);
        rightLayout = (LinearLayout) contentView.findViewById(ResourceIds.right_layout);

        // On this layout the left and right bottom-bar containers are centred both ways.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()){
            setGravityCenter();
        }
        emptyView = contentView.findViewById(ResourceIds.empty_view);
        emptyImage = (ImageView) contentView.findViewById(ResourceIds.emptyImage);

        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(ResourceIds.swipeLayout);
        refreshLayout.setColorSchemeResources(ColorRes2.letter_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDeviceStatus();
            }
        });
        recyclerView = (RecyclerView) contentView.findViewById(ResourceIds.recycle_view);
        // The adapter is kept if it already exists, so a rebuilt view reuses the same adapter and
        // its data.
        if (adapter == null) {
            adapter = new SecurityAdapter(ResourceIds2.dev_secrity_item);
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void loadDeviceStatus() {
        // The work runs off the main thread; results go back only as messages to the handler, so
        // views are never touched here.
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                LoginHandle handle = LoginModule.instance().getLoginHandle(device);
                // A handle value of 0 means no login; MSG_RELOAD shows the error state, and the
                // SDK loads below are skipped.
                if (0 == handle.handle) {
                    Message msg = handler.obtainMessage();
                    msg.what = MSG_RELOAD;
                    handler.sendMessage(msg);
                    return;
                }

                // The handle must be set before the loads, because each load that follows queries
                // the device through the shared holder.
                PgmStateHolder.getInstance().setLoginHandle(handle);

                PgmStateHolder.getInstance().loadAreaInfo();

                PgmStateHolder.getInstance().loadArmModes();

                // Bypass modes are requested for types 1 to 8, with the count of 8 matching the
                // array length.
                int[] types = {1, 2, 3, 4, 5, 6, 7, 8};
                PgmStateHolder.getInstance().loadBypassModes(types, 8);

                PgmStateHolder.getInstance().loadAreaStatus();

                // MSG_LOAD_DATA is posted only after all four loads, because the handler reads
                // areaInfo, armModes, bypassModes and areaStatus from the holder.
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = MSG_LOAD_DATA;
                    handler.sendMessage(msg);
                }
                dismissProgressDialog();
            }
        };
        new RxThread().createThread(task);
    }

    private void setGravityCenter(){
        leftLayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        rightLayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
    }




    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Background tasks post here, and the view changes are made on the thread that owns
            // the handler's looper.
            switch (msg.what) {
                case MSG_TOAST:
                    toast(StringRes2.alarmbox_operate_failed);
                    break;
                case MSG_LOAD_DATA:
                    dataList = new ArrayList<>();

                    // Default area and zone names are written first, so the lookups made by
                    // loadAreaData find an entry.
                    initAreaNames(device.getIp());
                    initZoneNames(device.getIp());
                    loadAreaData();

                    // An empty list means no area reported any zones, because loadAreaData skips
                    // areas with zero zones.
                    if (dataList != null && dataList.size() > 0) {
                        showListState();
                        setupAdapter();
                    } else {
                        showEmptyState();
                    }
                    break;
                case MSG_RELOAD:
                    showErrorState();
                    break;
            }
            // Runs after every message type, so a failed arm request, a failed login and a normal
            // load each end the spinner and the dialog.
            hideLoading();
        }
    };



    private void armSystem(final int type) {
        showProgressDialog(ResourceIds2.alarmbox_loading_text);
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                NET_IN_SET_ALARMMODE inParam = new NET_IN_SET_ALARMMODE();
                // The request covers exactly the areas now in the adapter. For example, rows at
                // positions 0 and 2 give nAreaNum 2 and arrAreas {1, 3}.
                inParam.nAreaNum = adapter.getDataSize();
                inParam.emArmType = type;


                // The stored password's bytes fill the start of szPwd; any later bytes in that
                // field keep whatever the new struct held.
                byte srcBytes[] = DeviceManager.instance().getCurrentDevicePSD(device.getId()).getBytes();
                System.arraycopy(srcBytes, 0, inParam.szPwd, 0, srcBytes.length);

                for (int i = 0; i < adapter.getDatas().size(); i++) {
                    // Positions are 0-based list indexes; the device expects 1-based area numbers,
                    // hence the +1.
                    inParam.arrAreas[i] = adapter.getData(i).getPosition() + 1;
                }

                // On success, a full reload refreshes the states and its MSG_LOAD_DATA closes the
                // dialog; on failure, MSG_TOAST shows the error and closes it.
                if (PgmStateHolder.getInstance().setAlarmMode(inParam)) {
                    loadDeviceStatus();
                } else {
                    handler.sendEmptyMessage(MSG_TOAST);
                }
            }
        };

        new RxThread().createThread(task);
    }

    private void showListState() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
    }

    private void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        emptyImage.setVisibility(View.VISIBLE);
        emptyImage.setImageResource(DrawableRes2.ic_empty_data);
        errorView.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * errorView is shown in both branches; fromAlarmBox only controls the image and the bottom
     * bar, and when false the bottom bar keeps its current visibility.
     */
    private void showErrorState() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.VISIBLE);
        if (fromAlarmBox) {
            bottomBar.setVisibility(View.GONE);
            emptyImage.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(DrawableRes2.ic_load_error);
        } else {
            emptyImage.setVisibility(View.GONE);
        }
    }

    private void setupAdapter() {
        // The listener is set again on each load; it reads the clicked row from the adapter, so it
        // always sees the current data.
        adapter.refreshDatas(dataList);
        adapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.setClass(mContext, ZonesAboutActivity.class);
                intent.putExtra("device", device);
                // The clicked row is kept so that later area-name or arming-state events can
                // update it.
                selectedData = adapter.getData(position);
                intent.putExtra("zonesAbout", selectedData);
                startActivity(intent);
            }
        });
    }

    private void loadAreaData() {
        // Index i is the 0-based area number and is also used to index armModes.stuArmMode and
        // areaInfo.stuAreaInfo, so both arrays must be at least as long as stuAreaStatus.
        for (int i = 0; i < PgmStateHolder.areaStatus.stuAreaStatus.length; i++) {
            DataBean data = new DataBean();
            ArrayList<DataBean.ChildBean> childs = new ArrayList<>();
            data.setPosition(i);
            data.setParentAreaName(getAreaName(device.getIp(), i));
            data.setParentArmingState(PgmStateHolder.armModes.stuArmMode[i].emArmState);
            data.setParentTotalZoneNum(PgmStateHolder.areaInfo.stuAreaInfo[i].nZoneRet);
            // An area with no zones gets no row at all; it is not added to dataList.
            if (data.getParentTotalZoneNum() != 0) {
                data.setParentZoneOpenNum(getOpenZoneCount(i));
                if (PgmStateHolder.areaInfo.stuAreaInfo[i].nZoneRet > 0) {

                    for (int j = 0; j < PgmStateHolder.areaInfo.stuAreaInfo[i].nZoneRet; j++) {
                        DataBean.ChildBean childBean = new DataBean.ChildBean();
                        // Zone numbers are 1-based. For an area with arrZones {3, 5}, the children
                        // are zones 3 and 5, with bypass modes taken from arrModes[2] and
                        // arrModes[4].
                        int num = PgmStateHolder.areaInfo.stuAreaInfo[i].arrZones[j];
                        childBean.setChildZoneName(getZoneName(device.getIp(), num));
                        int zonestate = getZoneState(i, num);
                        String ipclink = getZoneIpcName(device.getIp(), num);
                        childBean.setChildZoneState(getArmingStateText(zonestate));

                        childBean.setChildZoneBypassState(getBypassStateText(PgmStateHolder.bypassModes.arrModes[num - 1]));
                        childBean.setChildZoneRelativeIPC(ipclink);
                        // areaNo is stored 1-based, matching the nArea numbering in the status
                        // data.
                        childBean.setAreaNo(i + 1);
                        childBean.setChildZoneNum(num);
                        childs.add(childBean);
                    }
                    data.setChildBeanArrayList(childs);
                }
                dataList.add(data);
            }
        }
    }

    /**
     * Reads a zone's display name from the IP-keyed zone preferences file, writing the default
     * "Zone" plus the number first if none is stored. For example, zone 5 with no saved name
     * returns "Zone5". It returns "" when the fragment has no activity.
     */
    public String getZoneName(String parent, int childNum) {
        if (getActivity() == null) {
            return "";
        }
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + parent, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return "";
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        String childName = sharedPreferences.getString("WIRED_ALARM_DEVICE_ZONE_NAME_" + childNum, "");
        if (childName.equals("")) {
            editor.putString("WIRED_ALARM_DEVICE_ZONE_NAME_" + childNum, "Zone" + childNum);
        }
        // The commit must finish before the getString below, because that read is what returns the
        // newly written default.
        editor.commit();
        return sharedPreferences.getString("WIRED_ALARM_DEVICE_ZONE_NAME_" + childNum, "");
    }


    /**
     * Writes default names "Area1" to "Area8" for any of the eight area slots that have no stored
     * name; names already stored stay as they are.
     */
    public void initAreaNames(String parent) {
        if (getActivity() == null) {
            return;
        }

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("WIRED_ALARM_DEVICE_AREA_" + parent, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (int i = 0; i < 8; i++) {
            String childName = sharedPreferences.getString("WIRED_ALARM_DEVICE_AREA_" + (i + 1), "");
            if (childName.equals("")) {
                editor.putString("WIRED_ALARM_DEVICE_AREA_" + (i + 1), "Area" + (i + 1));// 设置默认值
            }
        }
        editor.commit();
    }

    /**
     * Writes a default "Zone" plus number name for each zone listed in the first eight area
     * entries; this needs areaInfo loaded and stuAreaInfo holding at least eight entries.
     */
    public void initZoneNames(String parent) {
        if (getActivity() == null) {
            return;
        }

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + parent, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (int i = 0; i < 8; i++) {
            if (PgmStateHolder.areaInfo.stuAreaInfo[i].nZoneRet > 0) {
                for (int j = 0; j < PgmStateHolder.areaInfo.stuAreaInfo[i].nZoneRet; j++) {
                    int num = PgmStateHolder.areaInfo.stuAreaInfo[i].arrZones[j];
                    String childName = sharedPreferences.getString("WIRED_ALARM_DEVICE_ZONE_NAME_" + num, "");
                    if (childName.equals("")) {
                        editor.putString("WIRED_ALARM_DEVICE_ZONE_NAME_" + num, "Zone" + num);
                    }
                }
            }
        }
        editor.commit();
    }


    /**
     * areaNo is 0-based while nArea is 1-based. Every status entry for that area counts, and each
     * zone with emStatus 1 adds one.
     */
    public int getOpenZoneCount(int areaNo) {
        int openZoneCount = 0;
        for (int i = 0; i < PgmStateHolder.areaStatus.stuAreaStatus.length; i++) {
            if (PgmStateHolder.areaStatus.stuAreaStatus[i].nZoneRet > 0 && PgmStateHolder.areaStatus.stuAreaStatus[i].nArea == areaNo + 1) {
                for (int j = 0; j < PgmStateHolder.areaStatus.stuAreaStatus[i].nZoneRet; j++) {
                    if (PgmStateHolder.areaStatus.stuAreaStatus[i].stuZoneStatus[j].emStatus == 1) {
                        openZoneCount++;
                    }
                }
            }
        }

        return openZoneCount;
    }


    /**
     * Works like getZoneName, but on the area preferences file with a 1-based key. For example,
     * areaNum 0 with no saved name returns "Area1".
     */
    public String getAreaName(String parent, int areaNum) {
        if (getActivity() == null) {
            return "";
        }

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("WIRED_ALARM_DEVICE_AREA_" + parent, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return "";
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        String childName = sharedPreferences.getString("WIRED_ALARM_DEVICE_AREA_" + (areaNum + 1), "");
        if (childName.equals("")) {
            editor.putString("WIRED_ALARM_DEVICE_AREA_" + (areaNum + 1), "Area" + (areaNum + 1));
        }
        editor.commit();
        return sharedPreferences.getString("WIRED_ALARM_DEVICE_AREA_" + (areaNum + 1), "");
    }


    /**
     * Returns the emStatus of the first zone with index num found in status entries for area
     * areaNum + 1 (areaNum is 0-based). If there is no match it returns 0, which
     * getArmingStateText shows as the unarmed text.
     */
    public int getZoneState(int areaNum, int num) {
        int state = 0;
        for (int i = 0; i < PgmStateHolder.areaStatus.stuAreaStatus.length; i++) {
            if (PgmStateHolder.areaStatus.stuAreaStatus[i].nZoneRet > 0 && PgmStateHolder.areaStatus.stuAreaStatus[i].nArea == areaNum + 1) {
                for (int j = 0; j < PgmStateHolder.areaStatus.stuAreaStatus[i].nZoneRet; j++) {
                    NET_ZONE_STATUS zoneStatus = PgmStateHolder.areaStatus.stuAreaStatus[i].stuZoneStatus[j];
                    if (zoneStatus.nIndex == num) {
                        return zoneStatus.emStatus;
                    }
                }
            }
        }
        return state;
    }


    /**
     * Returns the stored IPC name for the zone, or "" if none is stored; unlike the name lookups,
     * it writes no default.
     */
    public String getZoneIpcName(String parent, int childNum) {
        if (getActivity() == null) {
            return "";
        }
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + parent, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return "";
        }

        return sharedPreferences.getString("WIRED_ALARM_DEVICE_ZONE_IPC_NAME_" + childNum, "");
    }


    /**
     * Turns a state code from 0 to 4 into its text; any other code gives "". It also returns ""
     * when the fragment has no activity, before any resources are read.
     */
    public String getArmingStateText(int armingState) {
        if (getActivity() == null) {
            return "";
        }


        String zoneState = "";
        switch (armingState) {
            case 0:
                zoneState = getResources().getString(StringRes2.alarmbox_zone_state_unarmed);
                break;
            case 1:
                zoneState = getResources().getString(StringRes2.alarmbox_zone_state_away);
                break;
            case 2:
                zoneState = getResources().getString(StringRes2.alarmbox_zone_state_delay);
                break;
            case 3:
                zoneState = getResources().getString(StringRes2.alarmbox_zone_state_arm);
                break;
            case 4:
                zoneState = getResources().getString(StringRes2.alarmbox_zone_state_home);
                break;
        }

        return zoneState;
    }


    /**
     * Turns bypass modes 1 to 5 into their text; other values, 0 included, give "", and so does a
     * detached fragment.
     */
    public String getBypassStateText(int bypass) {
        if (getActivity() == null) {
            return "";
        }
        String byPassState = "";
        switch (bypass) {
            case 1:
                byPassState = getResources().getString(StringRes2.alarmbox_bypass_state_active);
                break;
            case 2:
                byPassState = getResources().getString(StringRes2.alarmbox_bypass_state_bypassed);
                break;
            case 3:
                byPassState = getResources().getString(StringRes2.alarmbox_bypass_state_temp);
                break;
            case 4:
                byPassState = getResources().getString(StringRes2.alarmbox_bypass_force_arm);
                break;
            case 5:
                byPassState = getResources().getString(StringRes2.alarmbox_bypass_stay);
                break;
        }

        return byPassState;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 123 triggers a full status reload.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            loadDeviceStatus();
        }
        // For request code 1223, the returned device and "gid" (default -1) go to the parent
        // AlarmBoxFragment, but only when the parent is of that type and the result carries data.
        if (requestCode == 1223 && resultCode == Activity.RESULT_OK && getParentFragment() instanceof AlarmBoxFragment) {
            if (data != null) {
                ((AlarmBoxFragment) getParentFragment()).updateDevice((Device) data.getSerializableExtra("device"), data.getIntExtra("gid", -1));
            }
        }
    }

    /**
     * EventBus delivers this on the main thread, so it may change the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeviceManagerCommonEvent event) {
        // A zone rename needs a full reload, since zone names are built into every child row; an
        // area rename only patches the row last tapped.
        if ("modify_wired_alarm_device_zone_name".equals(event.getCode())) {
            loadDeviceStatus();
        } else if ("modify_wired_alarm_device_area_name".equals(event.getCode()) && null != selectedData) {
            // The new name is read from the "parentAreaName" key of the event's bundle.
            selectedData.setParentAreaName(event.getBundle().getString("parentAreaName"));
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntValueHolder armingStateChangeEvent) {
        // Any IntValueHolder event is taken as the new arming state of the row last tapped; if no
        // row has been tapped yet, the event is ignored.
        if ((null != armingStateChangeEvent) && (null != selectedData)) {
            selectedData.setParentArmingState(armingStateChangeEvent.getValue());
            adapter.notifyDataSetChanged();
        }
    }
}
