/*
 * Shows and toggles a device's linkage-disable schedule. initPresenter creates a
 * LinkageTimePresenter, and initData reads the device from the intent and asks the presenter to
 * load its configuration. The presenter's callbacks store the raw config, set the switch and turn
 * its 7×6 slot grid into weekTimeMap. The switch's "on"/"off" tag, set by updateEnabledState,
 * decides whether a click asks the presenter to enable or disable. Tapping the time-section row
 * passes the map, device and raw config to WeekDetectTimeListActivity. A LinkageTimeSection event
 * replaces the stored config and map without touching the switch.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ability.DisableLinkageView;
import ability.LinkagePresenter;

import app.model.LinkageTimeSection;

import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE_TIME_SECTION;
import com.company.NetSDK.SDK_TSECT;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.LinkageTimePresenter;
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import resources6.DrawableRes;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class OpenDetectTimeActivity<T extends LinkagePresenter> extends BaseMvpActivity<T> implements DisableLinkageView {
    private ImageView detectSwitch;
    private View timeSectionLayout;
    private CommonTitle titleBar;
    /**
     * Keyed by day index 0 to 6, each list holding that day's six slots. It is null until a config
     * arrives, and both click handlers do nothing useful while it is null.
     */
    private HashMap<Integer, ArrayList<DetectWeekTimeBean>> weekTimeMap;
    /**
     * Kept unchanged so it can be handed back to the presenter and to the next screen.
     */
    private NET_CFG_DISABLE_LINKAGE_TIME_SECTION linkageTimeSection;
    private TextView tipText;
    private Device device;

    /**
     * Builds one list per day index 0 to 6, each with the day's six slots in order, as beans of
     * enabled flag and "HH:mm - HH:mm" text. For example, begin 8:0 and end 24:0 formats to "08:00
     * - 24:00", and clampEndOfDay turns that into "08:00 - 23:59". The array must be at least 7 by
     * 6, or the loop throws.
     */
    private HashMap<Integer, ArrayList<DetectWeekTimeBean>> parseTimeSections(NET_CFG_DISABLE_LINKAGE_TIME_SECTION timeSection) {
        HashMap<Integer, ArrayList<DetectWeekTimeBean>> timeMap = new HashMap<>();
        SDK_TSECT[][] stuTimeSection = timeSection.stuTimeSection;
        for (int i = 0; i<7; i++){
            ArrayList<DetectWeekTimeBean> arrayList = new ArrayList<>();
            for (int j = 0; j<6; j++){
                // Locale.US keeps the digits ASCII whatever the device locale.
                String time = String.format(Locale.US, "%02d:%02d - %02d:%02d", stuTimeSection[i][j].iBeginHour, stuTimeSection[i][j].iBeginMin,
                        stuTimeSection[i][j].iEndHour, stuTimeSection[i][j].iEndMin);
                time = clampEndOfDay(time);
                DetectWeekTimeBean detectWeekTimeBean = new DetectWeekTimeBean(stuTimeSection[i][j].bEnable, time);
                arrayList.add(detectWeekTimeBean);
            }
            timeMap.put(i, arrayList);
        }
        return timeMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LinkageTimeSection timeSection) {
        if (timeSection != null && timeSection.getSection() != null) {
            linkageTimeSection = timeSection.getSection();
            weekTimeMap = parseTimeSections(timeSection.getSection());
        }
    }

    private void initTitle() {
        titleBar.setTitleLeft(DrawableRes.title_back);
        titleBar.setTitleCenter(StringRes2.time_section_title);
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                if (id == 0){
                    finish();
                }
            }
        });
    }

    /**
     * The tag mirrors the selected state and is read by the switch click to choose a direction.
     * The time row and tip are hidden while the schedule is off.
     */
    private void updateEnabledState(boolean bEnable) {
        detectSwitch.setSelected(bEnable);
        if (bEnable) {
            detectSwitch.setTag("on");
            timeSectionLayout.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
        } else {
            detectSwitch.setTag("off");
            timeSectionLayout.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows an end time of 24:00 as 23:59.
     */
    private String clampEndOfDay(String time) {
        // Only strings containing "24:00" are split. A 24:00 begin time with another end time
        // comes back unchanged.
        if (!StringUtils.notNullNorEmpty(time) || !time.contains("24:00")) {
            return time;
        }
        String[] parts = time.split(" - ");
        if (parts[1].equals("24:00")) {
            time = parts[0] + " - 23:59";
        }
        return time;
    }

    @Override
    public void onEnableStateChanged(boolean bEnable) {
        updateEnabledState(bEnable);
    }

    /**
     * A null section is ignored, so the previous state and map stay in place.
     */
    @Override
    public void showLinkageTimeSection(NET_CFG_DISABLE_LINKAGE_TIME_SECTION section) {
        if (section != null) {
            linkageTimeSection = section;
            updateEnabledState(section.bEnable);
            weekTimeMap = parseTimeSections(section);
        }
    }

    @Override
    public void onGetConfigFailed() {
        showToast(StringRes2.get_config_failed);
    }

    @Override
    public void onSetConfigFailed() {
        showToast(getString(StringRes2.operation_failed));
    }

    @Override
    public void bindEvent() {
        detectSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a parsed schedule, a click only forces the off tag and hides the row;
                // the presenter is not called.
                if (weekTimeMap == null) {
                    v.setTag("off");
                    timeSectionLayout.setVisibility(View.GONE);
                    return;
                }
                // "off" requests enabling, and any other tag requests disabling. Nothing in this
                // handler changes the switch itself; it follows later presenter callbacks.
                if (v.getTag().equals("off")) {
                    ((LinkagePresenter)mPresenter).applyLinkageSection(linkageTimeSection, device, true);
                } else {
                    ((LinkagePresenter)mPresenter).applyLinkageSection(linkageTimeSection, device, false);

                }
            }
        });
        timeSectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (device == null || weekTimeMap == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "type_linkage_time_section");
                bundle.putSerializable("time", weekTimeMap);
                bundle.putSerializable("device", device);
                bundle.putSerializable("TIME_SECTION", linkageTimeSection);
                goToActivity(WeekDetectTimeListActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initLayout() {
        this.setContentView(ResourceIds2.activity_open_detect_time);
    }

    @Override
    public void initView() {
        titleBar = (CommonTitle) findViewById(ResourceIds.title);
        initTitle();
        detectSwitch = (ImageView) findViewById(ResourceIds.detect_switch);
        timeSectionLayout = findViewById(ResourceIds.time_section_layout);
        tipText = (TextView)findViewById(ResourceIds.tip_text);
        // "%s" is filled with "*" inside the font tag, so only the asterisk is coloured, followed
        // by the tip text.
        String str = String.format("<font color=\"#FF5C47\">%s</font>"+getString(StringRes2.time_section_tip), "*");
        tipText.setText(Html.fromHtml(str));
    }

    @Override
    protected void initData() {
        // If the extra is absent, device stays null and loadLinkage is still called with it.
        if (getIntent() != null && getIntent().getExtras().containsKey("device")){
            device = (Device) getIntent().getSerializableExtra("device");
        }
        ((LinkagePresenter) mPresenter).loadLinkage(device);
    }

    @Override
    protected void initPresenter() {
        // The cast to T is unchecked; it holds as long as LinkageTimePresenter satisfies the
        // LinkagePresenter bound.
        mPresenter = (T) new LinkageTimePresenter<>(this);
    }
}
