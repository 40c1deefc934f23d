/*
 * Shows one solar item's live status and its statistics charts, with two tabs, a day/month/year
 * period picker and a settings entry. initData has the presenter read the launching intent and
 * then calls onSolarReady. Replies arrive either through showConfigGroup, which fills the status
 * texts from keyed values, or through showConfigItem, which refills the shared primaryValues and
 * secondaryValues lists and draws both LineChartViews against xLabels. Tab and refresh actions
 * choose between onSolarReady and setSolarMode(periodType), and both tabs stay unclickable until a
 * reply arrives. A rename returned from settings replaces the title and is handed back to the list
 * screen on exit.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.solar;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ability.PlayerView;
import ability.SolarSystemPresenter;

import com.mm.android.devicemodule.devicemanager_base.views.solar.LineChartView;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.widget.CommonTitle;

import popup.DropDownPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

import app.device5.ConfigGroup;
import app.device5.ConfigItem;

public class SolarSystemDetailActivity<T extends SolarSystemPresenter> extends BaseMvpActivity<T>
        implements PlayerView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        CommonTitle.OnTitleClickListener {
    private CommonTitle titleBar;
    private SwipeRefreshLayout refreshLayout;
    private ScrollView scrollView;
    /**
     * Hidden by initData and showConfigGroup, and shown by showConfigItem and by the cached replay
     * in onTabSelected.
     */
    View chartLayout;
    View loadingView;

    TextView solarIdText;
    ImageView warningIcon;
    TextView percentText;
    ImageView progressIcon;
    TextView powerText;
    TextView energyText;
    TextView energyMonthText;
    TextView voltageText;
    TextView currentText;
    TextView stateText;
    TextView workStatusText;
    TextView voltageText2;
    TextView currentText2;
    TextView currentText3;
    TextView faultStatusText;
    TextView voltageText3;
    TextView voltageText4;
    TextView voltageText5;
    TextView currentText4;
    TextView powerText2;
    TextView faultStatusText2;
    TextView temperatureText;

    LineChartView primaryChart;
    LineChartView secondaryChart;

    TextView primaryTab;
    TextView secondaryTab;
    boolean primaryTabSelected; // true: primary tab selected

    private TextView periodText;
    /**
     * Passed to both charts as x values; fillXLabels refills this same list in place when the
     * period changes.
     */
    List<String> xLabels;

    /**
     * Reused lists: showConfigItem clears and refills them, and onTabSelected replays them into
     * the charts once dataLoaded is true.
     */
    List<Float> primaryValues;
    List<Float> secondaryValues;

    private PopupWindow dropdownWindow;
    View dropdownAnchor;
    View chartHeader;
    View chartFooter;

    /**
     * Set by onNameChanged; when it is non-null, finishWithResult returns it with result code 212.
     */
    private String pendingName = null;
    /**
     * Set true only when showConfigItem receives a non-null item; among the methods here, only
     * initData sets it back to false.
     */
    private boolean dataLoaded; // no need repeated loading

    // 100: day, 101: month, 102: year
    private int periodType = 100;
    /**
     * Holds the period that was active before the latest pick in onPeriodSelected.
     */
    private int lastPeriodType = 100;

    /**
     * Current position within the period: the hour for day mode, the day of month minus one for
     * month mode, Calendar.MONTH for year mode. At 14:30 on the 9th, day mode gives 14 and month mode gives 8.
     * Calendar.MONTH is zero-based, so March gives 2.
     */
    private int getChartBeginPoint() {
        Calendar cal = Calendar.getInstance();
        int beginPoint = cal.get(100 == periodType ? Calendar.HOUR_OF_DAY : 101 == periodType ? Calendar.DAY_OF_MONTH : Calendar.MONTH);
        // Only month mode is shifted, because DAY_OF_MONTH starts at 1; this way the 1st maps to
        // index 0, the position of the first month label.
        if(101 == periodType) {
            beginPoint -= 1;
        }
        LogHelper.d("blue", "begin point return: " + beginPoint, null);
        return beginPoint;
    }

    /**
     * Finds the last day of the current month: set the date to the 1st, then roll DAY_OF_MONTH
     * back by one, which wraps within the month without changing the month or year. In April the
     * 1st rolls to 30, and a non-leap February gives 28.
     */
    public static int getDaysInCurrentMonth() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    private void initTabs() {
        primaryTab = findViewById(ResourceIds.tv_primary_tab);
        secondaryTab = findViewById(ResourceIds.tv_secondary_tab);
        // The primary tab starts highlighted, which matches primaryTabSelected being set true in
        // initData.
        primaryTab.setTextColor(getResources().getColor(ColorRes2.solar_maincolor));
        secondaryTab.setTextColor(getResources().getColor(ColorRes2.solar_tabcolor));
        primaryTab.setOnClickListener(this);
        secondaryTab.setOnClickListener(this);
    }

    private void initDropdown() {
        // A full-screen popup with a transparent background; outside touches and taps on menu_mask
        // both dismiss it.
        dropdownWindow = new DropDownPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(getContextInfo()).inflate(ResourceIds2.popup_solar_period, null);
        dropdownWindow.setContentView(contentView);

        dropdownWindow.setBackgroundDrawable(new ColorDrawable(0));
        dropdownWindow.setOutsideTouchable(true);

        // All four clicks go to onClick, which routes the period ids to onPeriodSelected and the
        // mask to dismiss.
        contentView.findViewById(ResourceIds.tv_day).setOnClickListener(this);
        contentView.findViewById(ResourceIds.tv_month).setOnClickListener(this);
        contentView.findViewById(ResourceIds.tv_year).setOnClickListener(this);
        contentView.findViewById(ResourceIds.menu_mask).setOnClickListener(this);
    }

    private void initTextViews() {
        loadingView = findViewById(ResourceIds.js_loading);
        solarIdText = findViewById(ResourceIds.ddt_solar_id);
        warningIcon = findViewById(ResourceIds.iv_warning);
        percentText = findViewById(ResourceIds.tv_percent);
        progressIcon = findViewById(ResourceIds.ic_progress);
        powerText = findViewById(ResourceIds.ddt_active_power);
        energyText = findViewById(ResourceIds.ddt_energy);
        energyMonthText = findViewById(ResourceIds.ddt_energy_month);
        voltageText = findViewById(ResourceIds.ddt_voltage1);
        currentText = findViewById(ResourceIds.ddt_current);
        workStatusText = findViewById(ResourceIds.ddt_work_state);
        voltageText2 = findViewById(ResourceIds.ddt_voltage2);
        currentText2 = findViewById(ResourceIds.ddt_current2);
        currentText3 = findViewById(ResourceIds.ddt_current_battery);
        faultStatusText = findViewById(ResourceIds.ddt_fault_state1);
        voltageText3 = findViewById(ResourceIds.ddt_voltage3);
        voltageText4 = findViewById(ResourceIds.ddt_voltage4);
        voltageText5 = findViewById(ResourceIds.ddt_voltage5);
        currentText4 = findViewById(ResourceIds.ddt_current3);
        powerText2 = findViewById(ResourceIds.ddt_power);
        faultStatusText2 = findViewById(ResourceIds.ddt_fault_state2);
        temperatureText = findViewById(ResourceIds.ddt_temperature);
        stateText = findViewById(ResourceIds.tv_state);

    }

    private void initRefresh() {
        refreshLayout = findViewById(ResourceIds.srl_detail);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(ColorRes2.solar_maincolor);
        refreshLayout.setEnabled(true);
    }

    private void initScrollView() {
        scrollView = findViewById(ResourceIds.sv_property);
    }

    private void initCharts() {
        chartLayout = findViewById(ResourceIds.ll_chart);
        dropdownAnchor = findViewById(ResourceIds.iv_arrow);
        dropdownAnchor.setOnClickListener(this);
        // The popup is built here, at the same time the arrow gets its listener, so it exists
        // before the arrow can be tapped.
        initDropdown();
        chartHeader = findViewById(ResourceIds.include_content);
        chartFooter = findViewById(ResourceIds.include_time_point);
        secondaryChart = findViewById(ResourceIds.chart_secondary);
        primaryChart = findViewById(ResourceIds.chart_main);
        primaryChart.setLineColors("#FF1E2C3C", "#FF2590FF");
    }

    private void initTitleBar(){
        titleBar =  findViewById(ResourceIds.ct_solar_detail_main);
        titleBar.initView(DrawableRes2.ic_nav_back_black, DrawableRes2.ic_nav_advanced_settings_black, StringRes2.solar_manage);
        titleBar.setVisibleRight(View.VISIBLE);
        titleBar.setOnTitleClickListener(this);
    }

    @Override
    protected void initData() {
        // On a fresh activity periodType is 100, so this normally builds the 24 labels 0 to 23;
        // fillXLabels repeats the same logic for later period changes.
        xLabels = new ArrayList<>();

        if(100 == periodType) {// by day
            for(long i = 0L; i < 24; ++i) {
                xLabels.add(String.valueOf(i));
            }
        }
        else if(101 == periodType){
            Calendar cal = Calendar.getInstance();
            int daysInMonth = getDaysInCurrentMonth();
            LogHelper.d("blue", String.format("current month has %d days", daysInMonth), null);
            for(long i = 1L; i <= daysInMonth; ++i) {
                xLabels.add(String.valueOf(i));
            }
        }
        else {
            for(long i = 1L; i <= 12; ++i) {
                xLabels.add(String.valueOf(i));
            }
        }

        primaryValues = new ArrayList<>();
        secondaryValues = new ArrayList<>();

        primaryTabSelected = true;

        ((SolarSystemPresenter)mPresenter).dispatchIntentData(getIntent());

        // Status and charts stay hidden and the spinner runs until the first reply; onSolarReady
        // starts that first load.
        dataLoaded = false;
        scrollView.setVisibility(View.GONE);
        chartLayout.setVisibility(View.GONE);
        refreshLayout.setRefreshing(true);
        ((SolarSystemPresenter)mPresenter).onSolarReady();
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_solar_system_detail);
    }

    @Override
    protected void initPresenter() {
        // Creates the concrete presenter with this activity as its view; the other methods cast
        // mPresenter back to the SolarSystemPresenter interface.
        mPresenter = (T) new com.mm.android.devicemodule.devicemanager_base.mvp.presenter.SolarSystemPresenter<>(this);
    }

    /**
     * These lookups must come before initData, which uses scrollView, chartLayout and
     * refreshLayout.
     */
    @Override
    protected void initView() {
        initTitleBar();
        initRefresh();
        initScrollView();
        initTextViews();
        initCharts();
        initTabs();

        periodText = findViewById(ResourceIds.tv_period);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 211 for request 210 comes back from the settings screen opened by openSettings.
        // The name goes to onNameChanged, which receives null if the extra is absent.
        if(211 == resultCode && 210 == requestCode) {
            onNameChanged(data.getStringExtra("new_solar_name"));
        }
    }

    private void onTabSelected(int id) {
        // Proceeds only when the tapped tab is the other one: with primary selected only the
        // secondary id passes, and with secondary selected only the primary id passes, so tapping
        // the active tab does nothing.
        if(primaryTabSelected && ResourceIds.tv_secondary_tab != id || !primaryTabSelected && ResourceIds.tv_primary_tab != id){
            return;
        }

        // Both tabs stay unclickable until showConfigGroup, showConfigItem or the cached branch
        // below re-enables them, so a second switch cannot start while a load is running.
        refreshLayout.setRefreshing(true);
        secondaryTab.setClickable(false);
        primaryTab.setClickable(false);

        if(primaryTabSelected) {
            secondaryTab.setTextColor(getResources().getColor(ColorRes2.solar_maincolor));
            primaryTab.setTextColor(getResources().getColor(ColorRes2.solar_tabcolor));

            // Leaving the primary tab only calls setSolarMode while dataLoaded is false; after
            // that, the stored labels and values are replayed into both charts and the views are
            // restored without a request.
            if(!dataLoaded) {
                ((SolarSystemPresenter)mPresenter).setSolarMode(periodType);
            } else {
                primaryChart.setXValues(xLabels);
                primaryChart.setYValues(primaryValues);
                secondaryChart.setXValues(xLabels);
                secondaryChart.setYValues(secondaryValues);
                refreshLayout.setRefreshing(false);
                secondaryTab.setClickable(true);
                primaryTab.setClickable(true);
                scrollView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                chartLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Returning to the primary tab always refetches through onSolarReady; no cached status
            // is kept.
            primaryTab.setTextColor(getResources().getColor(ColorRes2.solar_maincolor));
            secondaryTab.setTextColor(getResources().getColor(ColorRes2.solar_tabcolor));
            ((SolarSystemPresenter)mPresenter).onSolarReady();
        }

        // The flag is flipped only after the branch, so the branch above tests the tab being left.
        primaryTabSelected = !primaryTabSelected;
    }

    private void onPeriodSelected(int id) {
        dropdownWindow.dismiss();
        lastPeriodType = periodType;

        if(ResourceIds.tv_day == id) {
            periodText.setText(StringRes2.tip_day);
            periodType = 100;
        } else if(ResourceIds.tv_month == id) {
            periodText.setText(StringRes2.tip_month);
            periodType = 101;
        } else {
            periodText.setText(StringRes2.tip_year);
            periodType = 102;
        }

        // Labels are rebuilt before the request, so showConfigItem hands the charts x values for
        // the new period.
        fillXLabels();

        // hideProgressDialog in showConfigItem closes this dialog when the data arrives.
        showProgressDialog(StringRes2.loading, false);
        ((SolarSystemPresenter)mPresenter).setSolarMode(periodType);
    }

    private void fillXLabels() {
        // Returns without change if initData has not built the list yet.
        if(null == xLabels) {
            return;
        }
        xLabels.clear();
        if(100 == periodType) {// by day
            for(long i = 0L; i < 24; ++i) {
                xLabels.add(String.valueOf(i));
            }
        }
        else if(101 == periodType) {
            Calendar cal = Calendar.getInstance();

            int daysInMonth = getDaysInCurrentMonth();
            LogHelper.d("blue", String.format("current month has %d days", daysInMonth), null);
            for(long i = 1L; i <= daysInMonth; ++i) {
                xLabels.add(String.valueOf(i));
            }
        }
        else {
            for(long i = 1L; i <= 12; ++i) {
                xLabels.add(String.valueOf(i));
            }
        }
    }

    /**
     * Picks one of eleven backgrounds. Zero or below gives bg_progress0, and values from 1 to 14
     * give bg_progress1. Between 15 and 95 each band is 10 wide, so 50 gives bg_progress5.
     * Anything 95 or above, including values over 100, gives bg_progress10.
     */
    private void updateProgressBackground(int powerRemain) {
        /**
         * 0-0
         * 0-15
         * 15-25
         * 25-35
         * 35-45
         * 45-55
         * 55-65
         * 65-75
         * 75-85
         * 85-95
         * 95-100
         */
        if(powerRemain <= 0) {
            progressIcon.setBackgroundResource(DrawableRes2.bg_progress0);
        } else if(0 < powerRemain && powerRemain < 15) {
            progressIcon.setBackgroundResource(DrawableRes2.bg_progress1);
        } else if(15 <= powerRemain && powerRemain < 25) {
            progressIcon.setBackgroundResource(DrawableRes2.bg_progress2);
        } else if(25 <= powerRemain && powerRemain < 35) {
            progressIcon.setBackgroundResource(DrawableRes2.bg_progress3);
        } else if(35 <= powerRemain && powerRemain < 45) {
            progressIcon.setBackgroundResource(DrawableRes2.bg_progress4);
        } else if(45 <= powerRemain && powerRemain < 55) {
            progressIcon.setBackgroundResource(DrawableRes2.bg_progress5);
        } else if(55 <= powerRemain && powerRemain < 65) {
            progressIcon.setBackgroundResource(DrawableRes2.bg_progress6);
        } else if(65 <= powerRemain && powerRemain < 75) {
            progressIcon.setBackgroundResource(DrawableRes2.bg_progress7);
        } else if(75 <= powerRemain && powerRemain < 85) {
            progressIcon.setBackgroundResource(DrawableRes2.bg_progress8);
        } else if(85 <= powerRemain && powerRemain < 95) {
            progressIcon.setBackgroundResource(DrawableRes2.bg_progress9);
        } else {
            progressIcon.setBackgroundResource(DrawableRes2.bg_progress10);
        }
    }

    private void bindStatusText(ConfigGroup g) {
        // Each of the four switches reads an integer from the group under a fixed key and maps it
        // to a string resource; any value outside a switch's cases shows StringRes2.error.
        switch (g.getIntValue("20124001")) {
            case 0:
                workStatusText.setText(StringRes2.schedulecontrol);
                break;
            case 1:
                workStatusText.setText(StringRes2.failure);
                break;
            case 2:
                workStatusText.setText(StringRes2.offgridmode);
                break;
            case 3:
                workStatusText.setText(StringRes2.gridmode);
                break;
            case 4:
                workStatusText.setText(StringRes2.chargemode);
                break;
            case 5:
                workStatusText.setText(StringRes2.dischargemode);
                break;
            case 6:
                workStatusText.setText(StringRes2.batterymode);
                break;
            case 7:
                workStatusText.setText(StringRes2.selfdetectionmode);
                break;
            case 8:
                workStatusText.setText(StringRes2.debugmode);
                break;
            default:
                workStatusText.setText(StringRes2.error);
        }


        switch (g.getIntValue("20133001")) {
            case 0:
                faultStatusText.setText(StringRes2.schedulecontrol);
                break;
            case 1:
                faultStatusText.setText(StringRes2.emergency_stop);
                break;
            case 2:
                faultStatusText.setText(StringRes2.selfdetectionmode);
                break;
            case 3:
                faultStatusText.setText(StringRes2.gridundervoltage);
                break;
            case 4:
                faultStatusText.setText(StringRes2.hardfault);
                break;
            case 5:
                faultStatusText.setText(StringRes2.softfault);
                break;
            default:
                faultStatusText.setText(StringRes2.error);
        }


        switch (g.getIntValue("20137001")) {
            case 0:
                faultStatusText2.setText(StringRes2.tip_schedule_control);
                break;
            case 1:
                faultStatusText2.setText(StringRes2.hasfault);
                break;
            case 2:
                faultStatusText2.setText(StringRes2.batteryundervoltage);
                break;
            case 3:
                faultStatusText2.setText(StringRes2.tip_grid_undervoltage);
                break;
            case 4:
                faultStatusText2.setText(StringRes2.hasalarm);
                break;
            case 5:
                faultStatusText2.setText(StringRes2.normal);
                break;
            default:
                faultStatusText2.setText(StringRes2.error);
        }

        switch (g.getIntValue("20140001")) {
            case 0:
                stateText.setText(StringRes2.schedulecontrol);
                break;
            case 1:
                stateText.setText(StringRes2.turnon);
                break;
            case 2:
                stateText.setText(StringRes2.turnoff);
                break;
            default:
                stateText.setText(StringRes2.error);
        }
    }

    private void bindDeviceStatus(ConfigGroup g) {
        // The percentage text is capped at 100, but updateProgressBackground gets the raw value:
        // 120 shows "100%" with the top band, and -5 shows "-5%" with bg_progress0.
        percentText.setText(String.valueOf(g.getIntValue("20131001") <= 100 ? g.getIntValue("20131001") : 100) + "%");
        updateProgressBackground(g.getIntValue("20131001"));
        // Each remaining reading is the group's value under one key, printed with String.valueOf
        // and followed by a unit suffix.
        powerText.setText(String.valueOf(g.getValue("20123001")) + " W");
        energyText.setText(String.valueOf(g.getValue("20125001")) + " kWh");
        energyMonthText.setText(String.valueOf(g.getValue("20128001")) + " kWh");
        voltageText.setText(String.valueOf(g.getValue("20122001")) + " V");
        currentText.setText(String.valueOf(g.getValue("20121001")) + " A");
        voltageText2.setText(String.valueOf(g.getValue("20107001")) + " V");
        currentText2.setText(String.valueOf(g.getValue("20106001")) + " A");
        currentText3.setText(String.valueOf(g.getValue("20141001")) + " A");
        voltageText3.setText(String.valueOf(g.getValue("20129001")) + " V");
        voltageText4.setText(String.valueOf(g.getValue("20130001")) + " V");
        voltageText5.setText(String.valueOf(g.getValue("20134001")) + " V");
        currentText4.setText(String.valueOf(g.getValue("20135001")) + " A");
        powerText2.setText(String.valueOf(g.getValue("20136001")) + " W");
        temperatureText.setText(String.valueOf(g.getValue("20105001")) + " \u2103");
    }

    private void openSettings() {
        Intent intent = new Intent();
        // The presenter's current item goes out as solar_item, and 210 is the request code that
        // onActivityResult matches for a rename.
        intent.putExtra("solar_item", ((SolarSystemPresenter)mPresenter).getSolarItem());
        intent.setClass(this, SolarSystemSettingActivity.class);
        goToActivityForResult(intent, 210);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One listener serves the popup mask, the period entries, the dropdown arrow and both
        // tabs, so dispatch is by view id.
        if (id == ResourceIds.menu_mask) {
            dropdownWindow.dismiss();
        } else if (id == ResourceIds.tv_day || id == ResourceIds.tv_month || id == ResourceIds.tv_year) {
            onPeriodSelected(id);
        } else if (id == ResourceIds.iv_arrow) {
            dropdownWindow.showAsDropDown(dropdownAnchor);
        } else if (id == ResourceIds.tv_primary_tab || id == ResourceIds.tv_secondary_tab) {
            onTabSelected(id);
        }
    }

    @Override
    public void onCommonTitleClick(int id) {
        switch (id){
            // Only ids 0 and 2 do anything: 0 finishes and returns any pending rename, 2 opens
            // settings, and any other id is ignored.
            case 0:
                finishWithResult();
                break;
            case 2:
                openSettings();
                break;
            default:
                return;
        }

    }

    private void finishWithResult() {
        // Without a pending rename no result is set, so the list screen's check for result 212
        // does not match.
        if(null != pendingName) {
            Intent data = new Intent();
            // The id is read back, trimmed, from the text that showConfigGroup wrote from
            // g.getId().
            data.putExtra("solar_id", solarIdText.getText().toString().trim());
            data.putExtra("new_solar_name", pendingName);
            setResult(212, data);
        }
        finish();
    }

    @Override
    public void onRefresh() {
        // Refresh reloads what the active tab shows: status through onSolarReady on the primary
        // tab, otherwise chart data for the current periodType.
        if(primaryTabSelected) {
            ((SolarSystemPresenter)mPresenter).onSolarReady();
        } else {
            ((SolarSystemPresenter)mPresenter).setSolarMode(periodType);
        }
    }

    void onNameChanged(String newName) {
        // showPlayerError only sets the centred title, so the new name appears as the title; it is
        // also kept for finishWithResult.
        showPlayerError(newName);
        pendingName = newName;
    }

    @Override
    public void showConfigGroup(ConfigGroup g) {
        // The spinner stops and both tabs are re-enabled in both branches, including when g is
        // null.
        refreshLayout.setRefreshing(false);

        secondaryTab.setClickable(true);
        primaryTab.setClickable(true);
        if(null != g) {
            LogHelper.i("blue", "received valid data, update view", null);
            solarIdText.setText(String.valueOf(g.getId()));


            // The warning icon is hidden only for the values 0 and 7 under this key, and shown for
            // any other value.
            if(0 == g.getIntValue("20132001") || 7 == g.getIntValue("20132001")) {
                warningIcon.setVisibility(View.GONE);
            } else {
                warningIcon.setVisibility(View.VISIBLE);
            }
            bindStatusText(g);

            bindDeviceStatus(g);
        } else {
            showToastInfo(StringRes2.error_device_offline);
        }

        // Whether or not g was null, the status scroll view ends visible and the chart layout
        // hidden.
        scrollView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        chartLayout.setVisibility(View.GONE);


    }

    @Override
    public void showConfigItem(ConfigItem item) {
        refreshLayout.setRefreshing(false);
        hideProgressDialog();

        secondaryTab.setClickable(true);
        primaryTab.setClickable(true);


        primaryChart.setXValues(xLabels);
        secondaryChart.setXValues(xLabels);

        // Cleared in place. After a null item both lists stay empty, and a later cached replay in
        // onTabSelected would draw them empty.
        primaryValues.clear();
        secondaryValues.clear();

        if(null != item) {
            // Values are appended in the map's iteration order and the Long keys are dropped, so
            // list index i holds the i-th entry.
            for(Map.Entry<Long, Float> e : item.getPrimaryData().entrySet()) {
                primaryValues.add(e.getValue());
            }
            for(Map.Entry<Long, Float> e : item.getSecondaryData().entrySet()) {
                secondaryValues.add(e.getValue());
            }
            primaryChart.setYValues(primaryValues);
            secondaryChart.setYValues(secondaryValues);
            // Both charts start at the current position for the active period: the hour, the day
            // index, or the month.
            primaryChart.setBeginPoint(getChartBeginPoint());
            secondaryChart.setBeginPoint(getChartBeginPoint());
            
            // Set only on success, which lets onTabSelected skip the request next time.
            dataLoaded = true;
        } else {
            showToastInfo(StringRes2.no_solar_data);
            primaryChart.setYValues(null);
            secondaryChart.setYValues(null);
        }
        LogHelper.i("blue", "update solar statistic data", null);
        scrollView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        chartLayout.setVisibility(View.VISIBLE);

        // Header and footer are hidden on a null item and shown again on a valid one.
        if(null == item) {
            chartFooter.setVisibility(View.GONE);
            chartHeader.setVisibility(View.GONE);
        } else {
            chartFooter.setVisibility(View.VISIBLE);
            chartHeader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPlayerError(String error) {
        // The given text replaces the centred title; onNameChanged relies on this to show a new
        // name.
        titleBar.setTitleTextCenter(error);
    }
}
