/*
 * Shows one week of detection time periods, with a seven-column day strip and the chosen day's
 * periods listed below, then saves the edited schedule. onCreate builds the views and adapters,
 * wires day selection and loads the Bundle arguments, opening on day 0. On save, every period of
 * days 0 to 6 becomes an "open time" string, and the `type` argument picks where those strings go.
 * Depending on `type` they are posted as an EventBus event, pushed to the device as an arm
 * schedule by SetArmScheduleTask, or written as a disable-linkage config on a worker task that
 * reports back through a Handler. Period edits arrive as IntLabelHolder events that rewrite one
 * row of the shown day.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_ARMSCHEDULE_INFO;
import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE_TIME_SECTION;
import com.company.NetSDK.SDK_TSECT;
import com.mm.android.devicemodule.devicemanager_phone.adapter.DetectTimePeriodAdapter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.DetectTimeWeekAdapter;
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.combinebitmap.helper.Utils;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.HashMap;

import task.SetArmScheduleTask;

import app.model.IdList;
import app.model.IntLabelHolder;
import app.model.KeyList;
import app.model.LinkageTimeSection;
import app.model.NameList;
import app.model.PathList;
import app.model.SourceList;
import app.model.TagList;
import app.model.TitleList;
import app.model.UrlList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class WeekDetectTimeListActivity extends BaseActivity implements SetArmScheduleTask.OnSetResultListener {
    private static final String TAG = "gdmss";
    private static final int GET_DISABLE_LINKAGE_TIME_SECTION_ERROR = 2;
    private static final int GET_DISABLE_LINKAGE_TIME_SECTION_SUCCESS = 1;
    private String[] weekNames;
    private RecyclerView weekRecycler;
    private RecyclerView periodRecycler;

    private DetectTimeWeekAdapter weekAdapter;
    private DetectTimePeriodAdapter periodAdapter;
    /**
     * Day index (0 to 6) mapped to that day's periods, taken from the "time" argument;
     * submitSettings reads the same lists, so edits to these beans are what gets saved.
     */
    private HashMap<Integer, ArrayList<DetectWeekTimeBean>> timeMap;
    private CommonTitle title;
    private View noDataView;
    private Device device;
    /**
     * Existing linkage config from the "TIME_SECTION" argument; saveLinkageSection reuses its
     * time-section array.
     */
    private NET_CFG_DISABLE_LINKAGE_TIME_SECTION linkageSection;
    /**
     * Chooses the save path in submitSettings; a value it doesn't recognise makes save do nothing.
     */
    private String type;

    private void bindEvent() {
        weekAdapter.setOnWeekSelectListener(new DetectTimeWeekAdapter.OnWeekSelectListener() {
            @Override
            public void onWeekSelect(int position) {
                showDay(position);
            }
        });
    }

    /**
     * mark is a day index, also used as the key into timeMap. If timeMap is null or empty nothing
     * changes, not even the no-data view.
     */
    private void showDay(int mark) {
        if (timeMap != null && timeMap.size() > 0) {
            ArrayList<DetectWeekTimeBean> datas = timeMap.get(mark);
            if (datas == null || datas.size() <= 0) {
                showNoData();
            } else {
                hideNoData();
                periodAdapter.refreshDatas(datas);
            }
        }
    }

    /**
     * Each key is read only if present, so a missing one leaves its field at the previous value,
     * null on first load.
     */
    private void loadArguments(int mark) {
        Bundle b = getBundle();
        if (b != null && b.containsKey("time")) {
            timeMap = (HashMap<Integer, ArrayList<DetectWeekTimeBean>>) b
                    .getSerializable("time");
        }

        if (b != null && b.containsKey("device")) {
            device = (Device) b.getSerializable("device");
        }

        if (b != null && b.containsKey("type")) {
            type = b.getString("type");
        }

        if (b != null && b.containsKey("TIME_SECTION")) {
            linkageSection = (NET_CFG_DISABLE_LINKAGE_TIME_SECTION) b.getSerializable("TIME_SECTION");
        }

        showDay(mark);
    }

    private void initData() {
        weekNames = new String[]{getString(StringRes2.firstWeekDay),
                getString(StringRes2.secondWeekDay),
                getString(StringRes2.thirdWeekDay),
                getString(StringRes2.fourthWeekDay),
                getString(StringRes2.fifthWeekDay),
                getString(StringRes2.sixthWeekDay),
                getString(StringRes2.seventhWeekDay)};
        // Feeds the seven day names to the grid; this needs weekAdapter from initView, so onCreate
        // must call initView first.
        weekAdapter.refreshDatas(Utils.stringArrChangeToList(weekNames));

        loadArguments(0);
    }

    private void initTitle() {
        title.setTitleLeft(DrawableRes2.titleBack);
        title.setTitleCenter(StringRes2.detectTimeTitle);
        title.setTitleRight(StringRes2.save);
        title.setTextColorRight(ColorRes2.titleRightTextColor);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int commonTitleIndex) {
                // 0 is the left button, 2 the right one
                if (commonTitleIndex == 0) {
                    finish();
                } else if (commonTitleIndex == 2) {
                    submitSettings();
                }
            }
        });
    }

    private void submitSettings() {
        if (timeMap != null && timeMap.size() > 0) {
            ArrayList<String> formatDatas = new ArrayList<String>();

            // Days are collected in order 0 to 6 and each day's periods in list order, so the flat
            // list holds day 0's slots first. Days with no periods add nothing and shift every
            // later entry forward.
            for (int i = 0; i < 7; i++) {
                ArrayList<DetectWeekTimeBean> datas = timeMap.get(i);
                if (datas != null && datas.size() > 0) {
                    for (DetectWeekTimeBean b : datas) {
                        // Each entry is the open flag, a space, then the time text;
                        // parseTimeSection later splits on spaces, taking the flag from field 0,
                        // the start from field 1 and the end from field 3.
                        formatDatas.add(b.getOpen() + " " + b.getTime());
                    }
                }
            }

            if ("type_linkage_time_section".equals(type)) {
                // An empty list saves nothing and the screen stays open, for this path and all the
                // others below.
                if (formatDatas.size() > 0) {
                    saveLinkageSection(formatDatas);
                }
            } else {
                if (formatDatas.size() > 0) {
                    if ("type_motion_info".equals(type)) {
                        EventBus.getDefault().post(new SourceList(formatDatas));
                    } else if ("type_blind_Info".equals(type)) {
                        EventBus.getDefault().post(new TitleList(formatDatas));
                    } else if ("type_alarm_box".equals(type)) {
                        // Returns without finish(); the screen closes only when onSetResult
                        // reports success.
                        sendArmSchedule(formatDatas);
                        return;
                    } else if ("type_alarm_box_in".equals(type)) {
                        EventBus.getDefault().post(new NameList(formatDatas));
                    } else if ("type_ipc_out_line_alarm".equals(type)) {
                        EventBus.getDefault().post(new PathList(formatDatas));
                    } else if ("type_ipc_out_side_alarm".equals(type)) {
                        EventBus.getDefault().post(new UrlList(formatDatas));
                    } else if ("type_motion_alarm".equals(type)) {
                        EventBus.getDefault().post(new TagList(formatDatas));
                    } else if ("type_net_alarm".equals(type)) {
                        EventBus.getDefault().post(new IdList(formatDatas));
                    } else if ("type_light_config".equals(type)) {
                        EventBus.getDefault().post(new KeyList(formatDatas));
                    } else {
                        // Unknown type: nothing is posted and the screen stays open.
                        return;
                    }

                    // The EventBus paths finish right after posting; whoever receives the event
                    // does the actual saving.
                    finish();
                }
            }
        }
    }

    private void sendArmSchedule(ArrayList<String> t) {

        // Eight rows of six slots; rows 0 to 6 come from the list and row 7 is filled with empty
        // SDK_TSECT objects.
        SDK_TSECT[][] tscts = new SDK_TSECT[8][6];
        if (t != null) {
            for (int i = 0; i < 8; i++) {
                for (int j = 0; j < 6; j++) {
                    if (i < 7) {
                        // The flat index expects exactly six entries per day and at least 42 in
                        // all. For example, day 2 slot 3 reads entry 2*6+3 = 15.
                        String source = t.get(i * 6 + j);
                        tscts[i][j] = parseTimeSection(source);
                    } else {
                        tscts[i][j] = new SDK_TSECT();
                    }
                }
            }
        }
        NET_CFG_ARMSCHEDULE_INFO net_cfg_armschedule_info = new NET_CFG_ARMSCHEDULE_INFO();
        net_cfg_armschedule_info.bEnable = true;
        net_cfg_armschedule_info.stuTimeSection = tscts;

        // The dialog stays up until onSetResult hides it.
        showProgressDialog(getString(StringRes2.saving), false);

        // Runs asynchronously and reports back through onSetResult on this activity.
        SetArmScheduleTask s = new SetArmScheduleTask(device, this, net_cfg_armschedule_info);
        s.execute();
    }

    private void saveLinkageSection(ArrayList<String> list) {
        // Hidden again in handleMessage, whichever result comes back.
        showProgressDialog(StringRes2.saving, false);

        // Built on the calling thread, so results from the worker are handled there, where the
        // toast, event and finish happen.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hindProgressDialog();

                if (msg.what == WeekDetectTimeListActivity.GET_DISABLE_LINKAGE_TIME_SECTION_SUCCESS) {
                    showToast(getString(StringRes2.saveSuccess));
                    // msg.obj is the config just written, passed on so listeners can update their
                    // copy.
                    EventBus.getDefault().post(new LinkageTimeSection((NET_CFG_DISABLE_LINKAGE_TIME_SECTION) msg.obj));
                    finish();
                } else if (msg.what == WeekDetectTimeListActivity.GET_DISABLE_LINKAGE_TIME_SECTION_ERROR) {
                    // The error code in msg.obj is not shown; only a generic failure toast
                    // appears.
                    showToast(getString(StringRes2.saveFailed));
                }
            }
        };

        BaseRxOnSubscribe subscriber = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                LoginHandle handle = LoginModule.instance().getLoginHandle(device);

                // With no existing config, row 7 stays all null, since the loop below fills only
                // rows 0 to 6.
                SDK_TSECT[][] tscts = new SDK_TSECT[8][6];

                if (linkageSection != null) {
                    // This takes the existing array itself, not a copy, so rows 0 to 6 are
                    // overwritten inside linkageSection while row 7 keeps the device's current
                    // values.
                    tscts = linkageSection.stuTimeSection;
                }
                if (list != null) {
                    for (int i = 0; i < 8; i++) {
                        for (int j = 0; j < 6; j++) {
                            if (i < 7) {
                                // Same six-per-day indexing as sendArmSchedule: entry i*6+j, so 42
                                // entries are needed.
                                String source = list.get(i * 6 + j);
                                tscts[i][j] = parseTimeSection(source);
                            }
                        }
                    }
                }

                NET_CFG_DISABLE_LINKAGE_TIME_SECTION net_cfg_disable_linkage_time_section = new NET_CFG_DISABLE_LINKAGE_TIME_SECTION();
                net_cfg_disable_linkage_time_section.bEnable = true;
                net_cfg_disable_linkage_time_section.stuTimeSection = tscts;
                Message msg;

                // 9301 is the config command for the disable-linkage time sections
                boolean result = INetSDK.SetConfig(handle.handle, 9301, -1, net_cfg_disable_linkage_time_section, 15000, null, null);
                if (result) {
                    LogHelper.d(TAG, "Set DisableLinkageTimeSection Succeed!", null);

                    msg = handler.obtainMessage(WeekDetectTimeListActivity.GET_DISABLE_LINKAGE_TIME_SECTION_SUCCESS, net_cfg_disable_linkage_time_section);

                } else {
                    LogHelper.d(TAG, "Set DisableLinkageTimeSection Failed!, error is" + INetSDK.GetLastError(), null);
                    // GetLastError is called again here, separately from the log line above.
                    msg = handler.obtainMessage(WeekDetectTimeListActivity.GET_DISABLE_LINKAGE_TIME_SECTION_ERROR, INetSDK.GetLastError());
                }

                msg.sendToTarget();
            }
        };
        // doTask runs through RxThread, and its result reaches the UI only by the message sent to
        // handler.
        new RxThread().createThread(subscriber);

    }

    // Parses "<enable> <HH:mm> <separator> <HH:mm>" into a time section
    private SDK_TSECT parseTimeSection(String source) {
        SDK_TSECT sdk_tsect = new SDK_TSECT();
        String[] result = source.split(" ");
        sdk_tsect.bEnable = Integer.parseInt(result[0]) != 0;
        String[] begin = result[1].split(":");
        String[] end = result[3].split(":");
        sdk_tsect.iBeginHour = Integer.parseInt(begin[0]);
        sdk_tsect.iBeginMin = Integer.parseInt(begin[1]);
        sdk_tsect.iBeginSec = 0;
        sdk_tsect.iEndHour = Integer.parseInt(end[0]);
        sdk_tsect.iEndMin = Integer.parseInt(end[1]);
        sdk_tsect.iEndSec = 0;

        return sdk_tsect;
    }

    private void initView() {
        noDataView = findViewById(ResourceIds.noDataView);
        title = (CommonTitle) findViewById(ResourceIds.title);
        initTitle();

        weekRecycler = (RecyclerView) findViewById(ResourceIds.weekRecycler);
        // Seven columns, so all day names fit on one row.
        weekRecycler.setLayoutManager(new GridLayoutManager(this, 7));
        weekAdapter = new DetectTimeWeekAdapter(ResourceIds2.itemDetectTimeWeek);
        weekRecycler.setAdapter(weekAdapter);

        periodRecycler = (RecyclerView) findViewById(ResourceIds.periodRecycler);
        periodRecycler.setLayoutManager(new LinearLayoutManager(this));
        periodAdapter = new DetectTimePeriodAdapter(ResourceIds2.itemDetectTimePeriod);
        periodRecycler.setAdapter(periodAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activityWeekDetectTimeList);
        initView();
        bindEvent();
        // Order matters: initView creates the adapters, bindEvent attaches a listener to
        // weekAdapter, and initData fills the adapters and loads arguments.
        initData();
    }

    private void hideNoData() {
        noDataView.setVisibility(View.GONE);
    }

    private void showNoData() {
        noDataView.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntLabelHolder holder) {
        if (holder != null) {
            DetectWeekTimeBean bean = periodAdapter.getData(holder.getValue());
            bean.setTime(holder.getLabel());
            periodAdapter.notifyItemChanged(holder.getValue());
        }
    }

    @Override
    public void onSetResult(int errorId) {
        hindProgressDialog();
        if (errorId == 0) {
            showToast(getString(StringRes2.saveSuccess));
            finish();
        } else {
            showToast(ProviderManager.getDMSSMainProvider().getErrorStr(this, errorId, ""), Toast.LENGTH_SHORT);
        }
    }
}
