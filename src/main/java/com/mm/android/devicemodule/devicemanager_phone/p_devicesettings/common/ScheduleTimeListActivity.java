/*
 * Lists and edits the weekly schedule periods of a cloud device and saves them back. The caller's
 * bundle supplies a LightTimeSectionInfo and a Device. buildTimeMap turns the info's channel rules
 * into timeSectionMap: one list of "HH:mm - HH:mm" periods per WeekUtils day key.
 * refreshPeriodList shows the list for the selected week column. Adding or tapping a period opens
 * ScheduleTimeSettingActivity with the whole map. New periods come back as IntLabelItems events
 * and edited ones as IntLabelHolder events. Saving converts the map back to TimeSlice rules,
 * writes them into the info and sends it through ProviderManager, with the outcome reported to
 * resultHandler.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.IntLabelHolder;
import app.model.IntLabelItems;

import com.mm.android.devicemodule.devicemanager_phone.adapter.DetectTimeWeekAdapter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.ScheduleTimePeriodAdapter;
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.devicemodule.devicemanager_phone.utils.WeekUtils;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.entity.ChannelsElement;
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.combinebitmap.helper.Utils;
import com.mm.android.unifiedapimodule.ProviderManager;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import resources6.ColorRes2;
import resources6.DrawableRes;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * 预约时间
 */
public class ScheduleTimeListActivity extends BaseActivity {
    private CommonTitle titleBar;
    private RecyclerView weekRecycler;
    private RecyclerView periodRecycler;
    private DetectTimeWeekAdapter weekAdapter;
    private ScheduleTimePeriodAdapter periodAdapter;
    /**
     * Day key to that day's periods. The lists are mutated in place by add, edit and delete. The
     * map stays null unless the bundle carried time_section_info.
     */
    private HashMap<String, ArrayList<DetectWeekTimeBean>> timeSectionMap;
    /**
     * Selects which channel receives the saved rules. Nothing here changes it, so it is always 0.
     */
    private int channelId = 0;
    private String[] weekNames;
    private Device device;
    private View emptyView;
    /**
     * Kept so that saving writes the new rules into the same object and sends it whole.
     */
    private LightTimeSectionInfo timeSectionInfo;
    private View addButton;

    private void initView() {
        emptyView = findViewById(ResourceIds.empty_view);
        addButton = findViewById(ResourceIds.add_time);
        addButton.setVisibility(View.VISIBLE);
        titleBar = (CommonTitle) findViewById(ResourceIds.title);
        initTitle();
        weekRecycler = (RecyclerView) findViewById(ResourceIds.week_list);
        // Seven columns put all day names in a single row, so a column position is a day index.
        weekRecycler.setLayoutManager(new GridLayoutManager(this, 7));
        weekAdapter = new DetectTimeWeekAdapter(ResourceIds2.item_detect_time_week);
        weekRecycler.setAdapter(weekAdapter);
        periodRecycler = (RecyclerView) findViewById(ResourceIds.period_list);
        periodRecycler.setLayoutManager(new LinearLayoutManager(this));
        periodAdapter = new ScheduleTimePeriodAdapter(ResourceIds2.item_schedule_time_period);
        periodRecycler.setAdapter(periodAdapter);
    }

    private void bindEvent() {
        weekAdapter.setOnWeekSelectListener(new DetectTimeWeekAdapter.OnWeekSelectListener() {
            @Override
            public void onWeekSelect(int position) {
                // Turns the tapped column index into the map's day key and shows that day's
                // periods.
                String select = WeekUtils.getWeekDay(position);
                refreshPeriodList(select);
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A day may hold at most 6 periods. A missing map, key or null list also shows the
                // limit toast instead of opening the editor.
                if (timeSectionMap == null ||
                        !timeSectionMap.containsKey(WeekUtils.getWeekDay(weekAdapter.getSelectPosition())) ||
                        timeSectionMap.get(WeekUtils.getWeekDay(weekAdapter.getSelectPosition())) == null ||
                        timeSectionMap.get(WeekUtils.getWeekDay(weekAdapter.getSelectPosition())).size() >= 6){
                    showToast(getString(StringRes2.period_limit_reached));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("add_new_item", true);
                    bundle.putInt("week_position", weekAdapter.getSelectPosition());
                    bundle.putSerializable("all_detect_time_map", timeSectionMap);
                    goToActivity(ScheduleTimeSettingActivity.class, bundle);
                }
            }
        });
        periodAdapter.setOnItemClickListener(new ScheduleTimePeriodAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                // Sends the period's text and its index within the selected day. The
                // IntLabelHolder handler below uses its value as this adapter position.
                DetectWeekTimeBean detectWeekTimeBean = periodAdapter.getData(position);
                Bundle bundle = new Bundle();
                bundle.putString("time", detectWeekTimeBean.getTime());
                bundle.putInt("Position", position);
                bundle.putInt("week_position", weekAdapter.getSelectPosition());
                bundle.putSerializable("all_detect_time_map", timeSectionMap);
                goToActivity(ScheduleTimeSettingActivity.class, bundle );
            }
        });
        periodAdapter.setOnDeleteListener(new ScheduleTimePeriodAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // Removes the bean by equality from the selected day's list in the map, then
                // redraws. If the day is left with no periods, the empty view shows.
                String value = WeekUtils.getWeekDay(weekAdapter.getSelectPosition());
                ArrayList<DetectWeekTimeBean> beans = timeSectionMap.get(value);
                if (beans != null && beans.contains(periodAdapter.getData(position))){
                    beans.remove(periodAdapter.getData(position));
                }
                refreshPeriodList(value);
            }
        });
    }

    private void initData() {
        // Sunday comes first, so the column positions 0 to 6 run from Sunday to Saturday.
        weekNames = new String[]{getString(StringRes2.sunday), getString(StringRes2.monday),
                getString(StringRes2.tuesday), getString(StringRes2.wednesday), getString(StringRes2.thursday),
                getString(StringRes2.friday), getString(StringRes2.saturday)};
        weekAdapter.refreshDatas(Utils.stringArrChangeToList(weekNames));
        // The first day shown uses the literal key "Sunday", which matches the Sunday name in
        // column 0.
        loadData("Sunday");
    }

    private void initTitle(){
        titleBar.setTitleLeft(DrawableRes.title_back);
        titleBar.setTitleCenter(StringRes2.time_section_title);
        titleBar.setTitleRight(StringRes2.save);
        titleBar.setTextColorRight(ColorRes2.title_right_text);
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Id 0 is the back icon and id 2 is the right "save" text.
                if (id == 0){
                    finish();
                } else if (id == 2) {
                    saveTimeSection();
                }
            }
        });
    }

    /**
     * Converts the begin (index 0) or end (index 1) of an "HH:mm - HH:mm" range to "THHmm00".
     */
    private String formatTimeForCloud(DetectWeekTimeBean detectWeekTimeBean, int index) {
        // For example, "08:30 - 17:00" with index 1 takes "17:00" and yields "T170000". Index 0
        // would yield "T083000".
        String time = detectWeekTimeBean.getTime();
        String[] split = time.split(" - ");
        if (split != null && split[index] != null) {
            String[] split2 = split[index].split(":");
            time = "T"+split2[0]+split2[1]+"00";
        }
        return time;
    }

    /**
     * Converts "THHmmss" to "HH:mm".
     */
    private String formatTimeForDisplay(String time) {
        // Null or empty input is returned unchanged. Otherwise the string needs at least five
        // characters: "T083000" becomes "08:30".
        if (!StringUtils.notNullNorEmpty(time)) {
            return time;
        }
        return time.substring(1, 3) + ":" + time.substring(3, 5);
    }

    private HashMap<String, ArrayList<DetectWeekTimeBean>> buildTimeMap(LightTimeSectionInfo info) {
        HashMap<String, ArrayList<DetectWeekTimeBean>> timeMap = new HashMap<>();
        // With no channels, every day gets an empty list. Each column then shows the empty view,
        // and the add button's key check passes.
        if (info == null || info.getChannels() == null || info.getChannels().size() <= 0){
            for (int x = 0; x < weekNames.length; x++) {
                if (!timeMap.containsKey(WeekUtils.getWeekDay(x))) {
                    timeMap.put(WeekUtils.getWeekDay(x), new ArrayList<>());
                }
            }
            return timeMap;
        }
        List<ChannelsElement> channels = info.getChannels();
        if (channels != null && channels.size() > 0) {
            for (ChannelsElement channelsElement : channels) {
                if (channelsElement == null || channelsElement.getRules() == null || channelsElement.getRules().size() <= 0){
                    continue;
                }
                List<TimeSlice> timeSlices = channelsElement.getRules();
                if (timeSlices != null && timeSlices.size() > 0) {
                    for (TimeSlice timeSlice : timeSlices) {
                        // Slices missing a period, begin or end are skipped. The period string is
                        // used directly as the key, so it appears under a column only if it equals
                        // a WeekUtils day key.
                        if (StringUtils.notNullNorEmpty(timeSlice.getPeriod()) && StringUtils.notNullNorEmpty(timeSlice.getBeginTime()) && StringUtils.notNullNorEmpty(timeSlice.getEndTime())) {
                            String week = timeSlice.getPeriod();
                            // For example, begin "T083000" and end "T170000" become "08:30 -
                            // 17:00".
                            String times = formatTimeForDisplay(timeSlice.getBeginTime()) + " - " + formatTimeForDisplay(timeSlice.getEndTime());
                            // Rules from several channels with the same day merge into one list.
                            if (!timeMap.containsKey(week)) {
                                ArrayList<DetectWeekTimeBean> detectWeekTimeBeans = new ArrayList<>();
                                DetectWeekTimeBean bean = new DetectWeekTimeBean(times);
                                detectWeekTimeBeans.add(bean);
                                timeMap.put(week, detectWeekTimeBeans);
                            }else if (timeMap.get(week) != null) {
                                timeMap.get(week).add(new DetectWeekTimeBean(times));
                            }
                        }
                    }
                }
            }
        }
        // Fills any day without rules with an empty list, so every column has a key for the add
        // and delete paths.
        for (int i = 0; i < weekNames.length; i++) {
            if (!timeMap.containsKey(WeekUtils.getWeekDay(i))) {
                timeMap.put(WeekUtils.getWeekDay(i), new ArrayList<>());
            }
        }
        return timeMap;
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        periodRecycler.setVisibility(View.GONE);
    }

    /**
     * Reads the device and info from the activity bundle and builds the map, then shows the given
     * day. It is only called from initData.
     */
    private void loadData(String select) {
        Bundle bundle = getBundle();
        if (bundle != null && bundle.containsKey("time_section_info")) {
            timeSectionInfo = (LightTimeSectionInfo) bundle.getSerializable("time_section_info");
            timeSectionMap = buildTimeMap(timeSectionInfo);
        }
        if (bundle != null && bundle.containsKey("device")){
            device = (Device) bundle.getSerializable("device");
        }
        refreshPeriodList(select);
    }

    private void refreshPeriodList(String select) {
        // With a null or empty map, the screen is left as it is.
        if (timeSectionMap != null && timeSectionMap.size() > 0) {
            ArrayList<DetectWeekTimeBean> timeBeans = timeSectionMap.get(select);
            if (timeBeans == null || timeBeans.size() <= 0){
                showEmptyView();
            } else {
                showPeriodList();
                periodAdapter.refreshDatas(timeBeans);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_schedule_time_list);
        initView();
        bindEvent();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntLabelItems event) {
        if (event == null) {
            return;
        }
        // A non-empty item list names the day indices that receive the new period. Otherwise the
        // label is added to the single day given by value.
        if (event.getItems() != null && event.getItems().size() > 0) {
            applyTimeToWeeks(event.getItems(), event.getLabel());
        } else if (StringUtils.notNullNorEmpty(event.getLabel())) {
            String week = WeekUtils.getWeekDay(event.getValue());
            // Assumes timeSectionMap is already built.
            ArrayList<DetectWeekTimeBean> list = timeSectionMap.get(week);
            if (list != null) {
                list.add(new DetectWeekTimeBean(event.getLabel()));
            }else {
                ArrayList<DetectWeekTimeBean> arrayList = new ArrayList<>();
                arrayList.add(new DetectWeekTimeBean(event.getLabel()));
                timeSectionMap.put(week, arrayList);
            }
            // Redraws the selected column, because the day that received the period may not be the
            // one on screen.
            refreshPeriodList(WeekUtils.getWeekDay(weekAdapter.getSelectPosition()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntLabelHolder event) {
        if (event != null) {
            // When other days are listed, the selected day is dropped from the list first. The
            // copies go to the remaining days, and the selected row is still edited below.
            if (event.getItems() != null && event.getItems().size() > 0) {
                removeWeekFromEvent(event);
                applyTimeToWeeks(event.getItems(), event.getLabel());
            } else if (!StringUtils.notNullNorEmpty(event.getLabel())) {
                return;
            }
            // Value is the adapter position of the edited period in the selected day. Its text is
            // replaced in place and only that row is redrawn.
            periodAdapter.getData(event.getValue()).setTime(event.getLabel());
            periodAdapter.notifyItemChanged(event.getValue());
        }
    }

    /**
     * Removes every occurrence of the selected day index, so applyTimeToWeeks does not append a
     * second copy of a period that is edited in place. For example, with items [1, 3] and column 1
     * selected, the items become [3].
     */
    private void removeWeekFromEvent(IntLabelHolder holder) {
        if (holder.getItems().contains(weekAdapter.getSelectPosition())){
            Iterator<Integer> iterator = holder.getItems().iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == weekAdapter.getSelectPosition()){
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Adds a bean with timeText to each listed day's list in the map. Afterwards it refreshes the
     * adapter with the selected day's list, but only when that list is non-empty.
     */
    private void applyTimeToWeeks(List<Integer> indices, String timeText) {
        for (Integer value : indices) {
            String week = WeekUtils.getWeekDay(value);
            ArrayList<DetectWeekTimeBean> list = timeSectionMap.get(week);
            DetectWeekTimeBean bean;
            if (list != null) {
                bean = new DetectWeekTimeBean(timeText);
            } else {
                list = new ArrayList<>();
                bean = new DetectWeekTimeBean(timeText);
            }

            list.add(bean);
        }
        String week = WeekUtils.getWeekDay(weekAdapter.getSelectPosition());
        ArrayList<DetectWeekTimeBean> list = timeSectionMap.get(week);
        if (list != null && list.size() > 0){
            showPeriodList();
            periodAdapter.refreshDatas(list);
        }
    }

    private void saveTimeSection() {
        if (timeSectionMap != null && timeSectionMap.size() > 0) {
            // A second rapid tap is ignored, so only one save runs.
            if (UIUtils.isFastDoubleClick()) {
                return;
            }
            showProgressDialog(StringRes2.saving, false);
            // The task is handed to RxThread. Its outcome reaches resultHandler as message 1 for
            // success or 2 for failure.
            BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
                @Override
                public void doTask() throws BusinessException {
                    List<TimeSlice> times = new ArrayList<>();
                    // Walks day indices from 0 up to the map's size minus one, looking each key up
                    // through WeekUtils. With the seven keys filled by buildTimeMap, this covers 0
                    // to 6.
                    for (int i = 0; i< timeSectionMap.size(); i++){
                        ArrayList<DetectWeekTimeBean> timeBeans = timeSectionMap.get(WeekUtils.getWeekDay(i));
                        if (timeBeans != null && timeBeans.size() > 0) {
                            for (DetectWeekTimeBean detectWeekTimeBean : timeBeans) {
                                // For example, a Monday bean "08:30 - 17:00" becomes a slice with
                                // that day's key, "T083000" and "T170000".
                                TimeSlice timeSlice = new TimeSlice(WeekUtils.getWeekDay(i), formatTimeForCloud(detectWeekTimeBean, 0), formatTimeForCloud(detectWeekTimeBean, 1));
                                times.add(timeSlice);
                            }
                        }
                    }
                    // Only channels whose id equals channelId get the new rules. If none match,
                    // the info is sent with its old rules.
                    for (ChannelsElement channelsElement : timeSectionInfo.getChannels()) {
                        if (channelsElement.getChannelId() == channelId) {
                            channelsElement.setRules(times);
                        }
                    }
                    // Sends the whole info keyed by the device's cloud serial, with 15000 as the
                    // timeout argument.
                    boolean b = ProviderManager.getSassProvider().setScheduleTime(device.getCloudDevice().getSN(),
                            timeSectionInfo, 15000);
                    Message message;
                    if (b) {
                        message = resultHandler.obtainMessage(1);
                    } else {
                        message = resultHandler.obtainMessage(2);
                    }
                    message.sendToTarget();
                }
            };
            RxThread rxThread = new RxThread();
            rxThread.createThread(baseRxOnSubscribe);
        }
    }

    /**
     * Created while the activity is constructed, so messages are handled on that thread. It hides
     * the progress dialog, then finishes on success or shows a failure toast and stays, so the
     * user can save again.
     */
    private final Handler resultHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            hindProgressDialog();
            if (msg.what == 1) {
                showToast(getString(StringRes2.operation_success));
                finish();
            } else {
                showToast(getString(StringRes2.operation_failed));
            }
        }
    };

    private void showPeriodList() {
        emptyView.setVisibility(View.GONE);
        periodRecycler.setVisibility(View.VISIBLE);
    }
}
