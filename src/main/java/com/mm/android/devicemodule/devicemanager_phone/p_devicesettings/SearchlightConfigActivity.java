/*
 * Shows and edits a searchlight's settings: work mode, light duration, PIR area and schedule, plus
 * brightness and colour temperature for devices of type 21. The activity holds only views and two
 * cached values. A LightSettingPresenter created in initPresenter loads and saves each setting and
 * reports back through the LightSettingView callbacks below. initData hands the launch intent to
 * the presenter and starts the loads. Each item shows a spinner until its callback fills in the
 * right-hand text or switches to an error view, and tapping that error view retries the same load.
 * Choosing a mode changes which sub-items are visible, and the modes that use a duration load it
 * again.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ability.DeviceDetailPresenter2;
import ability.LightSettingView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.LightSettingPresenter;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.brightness.BrightnessActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule.ScheduleTimeListNewActivity;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.entity.ColorTempInfo;
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.ext.BottomDialogExtKt;
import com.mm.android.mobilecommon.ext.BottomDialogItemClickListener;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.NetWorkHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * Every click, including the back arrow, goes through onClick and is dispatched by view id, while
 * presenter results arrive through the LightSettingView methods.
 */
public class SearchlightConfigActivity<T extends DeviceDetailPresenter2> extends BaseMvpFragmentActivity<T>
        implements LightSettingView, View.OnClickListener {

    private CommonItemView modeItem;
    private View scheduleLayout;
    private TextView descriptionText;
    private TextView duskToDawnText;
    private View pirAreaLayout;
    private CommonItemView durationItem;
    private CommonItemView brightnessItem;
    private CommonItemView colorTempItem;

    /**
     * Last known brightness percentage, set by onGearLoaded or by the brightness page's result. It
     * is passed to that page when it opens and stays 0 until either arrives.
     */
    private int brightness = 0;
    /**
     * Colour temperature info from the presenter, including the supported values offered in the
     * colour dialog. While it is null the dialog does not open.
     */
    private ColorTempInfo colorTempInfo;

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.fragment_searchlight_setting);
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast; the presenter is built with this activity as its view, so its results
        // come back through the callback methods here.
        mPresenter = (T) new LightSettingPresenter(this);
    }

    @Override
    protected void initView() {
        initTitle();
        modeItem = findViewById(ResourceIds.mode_item_view);
        modeItem.setOnClickListener(this);
        // The mode item spins until showWorkMode or onWorkModeLoadFailed answers the loadWorkMode
        // call made in initData.
        modeItem.showLoading(true);
        // Tapping the error view retries the load, switching back to the spinner first.
        modeItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                modeItem.showLoading(true);
                mPresenter.loadWorkMode();
            }
        });

        scheduleLayout = findViewById(ResourceIds.schedule_item_view);
        scheduleLayout.setOnClickListener(this);
        descriptionText = findViewById(ResourceIds.searchlight_sub_text);
        duskToDawnText = findViewById(ResourceIds.searchlight_alway_note);

        pirAreaLayout = findViewById(ResourceIds.pir_item_view);
        pirAreaLayout.setOnClickListener(this);

        durationItem = findViewById(ResourceIds.duration_item_view);
        durationItem.setOnClickListener(this);
        // Same retry pattern for duration. There is no initial spinner here because showWorkMode
        // turns one on when a mode needs the duration.
        durationItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                durationItem.showLoading(true);
                mPresenter.loadLightTime();
            }
        });

        brightnessItem = findViewById(ResourceIds.brightness_item_view);
        brightnessItem.setOnClickListener(this);
        brightnessItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                brightnessItem.showLoading(true);
                mPresenter.loadGear();
            }
        });
        // Brightness and colour temperature start with spinners; initData hides both for devices
        // that are not type 21, so those spinners are never seen.
        brightnessItem.showLoading(true);

        colorTempItem = findViewById(ResourceIds.color_temp_item_view);
        colorTempItem.setOnClickListener(this);
        colorTempItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                colorTempItem.showLoading(true);
                mPresenter.loadColorTemp();
            }
        });
        colorTempItem.showLoading(true);
    }

    private void initTitle() {
        ImageView leftImage = findViewById(ResourceIds.left_image);
        leftImage.setBackgroundResource(DrawableRes2.return_n);
        leftImage.setOnClickListener(this);
        ImageView rightImage = findViewById(ResourceIds.right_image);
        // INVISIBLE hides the image but keeps its space in the layout.
        rightImage.setVisibility(View.INVISIBLE);
        TextView title = findViewById(ResourceIds.ia_title);
        title.setText(getResources().getString(StringRes2.settingdevice_searchlight_settings));
    }

    @Override
    protected void initData() {
        // Runs before the loads and the getDevice check below, which read presenter state.
        mPresenter.dispatchIntentData(getIntent());
        mPresenter.loadWorkMode();
        // Only device type 21 shows and loads brightness and colour temperature. For any other
        // type, or with no device, both items are hidden and never requested.
        if (mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice().getDeviceType() == 21) {
            brightnessItem.setVisibility(View.VISIBLE);
            colorTempItem.setVisibility(View.VISIBLE);
            mPresenter.loadColorTemp();
            mPresenter.loadGear();
        } else {
            brightnessItem.setVisibility(View.GONE);
            colorTempItem.setVisibility(View.GONE);
        }
    }

    // 显示工作模式选择框
    private void showModePicker() {
        // Wheel labels follow the presenter's mode map in ascending key order, and the wheel
        // starts at the presenter's stored index.
        SingleWheelPickerDialog picker = SingleWheelPickerDialog.newInstance(getResources().getString(StringRes2.settingdevice_searchlight_mode),
                "", toModeLabels(mPresenter.getResponseInfo().getResponseMap()), mPresenter.getResponseInfo().getIndex());
        picker.setConfirmButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picker == null) {
                    return;
                }
                // Dismissed before the checks, so a failed network check or a double click still
                // closes the picker, without saving.
                picker.dismiss();
                if (!NetWorkHelper.isConnected(SearchlightConfigActivity.this)) {
                    toast(StringRes2.common_network_neterror);
                    return;
                } else if (UIUtils.isFastDoubleClick()) {
                    //防止快速点击
                    return;
                }
                // The selected wheel position is sent as the mode index. onWorkModeSetSuccess
                // later looks that index up as a map key, so the two agree when the keys run 0, 1,
                // 2 and so on.
                int index = picker.getCurrentSelectedIndex();
                mPresenter.setWorkMode(index);
            }
        });
        picker.show(getSupportFragmentManager(), "SingleWheelPickerDialog");
    }

    /**
     * Maps each mode string to a localized label and adds one label per entry, so list positions
     * match the map's key order. Manual and event both get the manual label, and an unknown value
     * becomes an empty label rather than being dropped.
     */
    private ArrayList<String> toModeLabels(TreeMap<Integer, String> map) {
        ArrayList<String> labels = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            String label = "";
            if ("manual".equals(entry.getValue())) {
                label = getResources().getString(StringRes2.settingdevice_searchlight_manual);
            } else if ("dusk to dawn".equals(entry.getValue())) {
                label = getResources().getString(StringRes2.settingdevice_searchlight_dusk_to_dawn);
            } else if ("motion activation".equals(entry.getValue())) {
                label = getResources().getString(StringRes2.settingdevice_searchlight_timed);
            } else if ("scheduleMode".equals(entry.getValue())) {
                label = getResources().getString(StringRes2.settingdevice_searchlight_scheduled);
            } else if ("event".equals(entry.getValue())) {
                label = getResources().getString(StringRes2.settingdevice_searchlight_manual);
            } else if ("pir".equals(entry.getValue())) {
                label = getResources().getString(StringRes2.settingdevice_searchlight_pir);
            }
            labels.add(label);
        }
        return labels;
    }

    /**
     * Null or empty input returns empty. Cold or warm, in any letter case, returns the localized
     * cool or warm text. Any other value is returned unchanged, so unknown temperatures still
     * display.
     */
    private String translateColorTemp(String colorTempString) {
        if (TextUtils.isEmpty(colorTempString)) {
            return "";
        }
        int stringId = 0;
        if ("cold".equalsIgnoreCase(colorTempString)) {
            stringId = StringRes2.settingdevice_searchlight_color_temp_cool;
        } else if ("warm".equalsIgnoreCase(colorTempString)) {
            stringId = StringRes2.settingdevice_searchlight_color_temp_warm;
        } else {
            return colorTempString;
        }

        colorTempString = getString(stringId);

        return colorTempString;
    }

    /**
     * Turns a count of seconds, given as a decimal string, into a label. Values under 60 stay in
     * seconds; otherwise they become whole minutes with the remainder dropped, so 30 gives 30 plus
     * the seconds text and 90 gives 1 plus the minutes text. Non-numeric input throws
     * NumberFormatException from parseInt.
     */
    private String formatDuration(String resMax) {
        int max = Integer.parseInt(resMax);
        if (max < 60) {
            resMax = max + getResources().getString(StringRes2.settingdevice_searchlight_time_seconds);
        } else {
            resMax = (max / 60) + getResources().getString(StringRes2.settingdevice_searchlight_time_minutes);
        }
        return resMax;
    }

    /**
     * One label per entry in ascending key order, so a wheel position lines up with the entry at
     * that place in the map.
     */
    private ArrayList<String> toDurationLabels(TreeMap<Integer, String> durations) {
        ArrayList<String> labels = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : durations.entrySet()) {
            String label = formatDuration(entry.getValue());
            labels.add(label);
        }
        return labels;
    }

    // 显示灯光持续时间选择框
    private void showDurationPicker() {
        // Same flow as the mode picker, but for duration. Confirm dismisses, checks the network
        // and double clicks, then saves the selected position through setLightTime.
        SingleWheelPickerDialog picker = SingleWheelPickerDialog.newInstance(getResources().getString(StringRes2.settingdevice_searchlight_duration),
                "", toDurationLabels(mPresenter.getResponseMap()), mPresenter.getIndex());
        picker.setConfirmButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picker == null) {
                    return;
                }
                picker.dismiss();
                if (!NetWorkHelper.isConnected(SearchlightConfigActivity.this)) {
                    toast(StringRes2.common_network_neterror);
                    return;
                } else if (UIUtils.isFastDoubleClick()) {
                    //防止快速点击
                    return;
                }
                int index = picker.getCurrentSelectedIndex();
                mPresenter.setLightTime(index);
            }
        });
        picker.show(getSupportFragmentManager(), "SingleWheelPickerDialog");
    }

    /**
     * 设置工作模式
     */
    @Override
    public void onWorkModeSetSuccess(int index) {
        showToastInfo(StringRes2.settingdevice_searchlight_mode_tip_success);
        ResponseMapInfo responseInfo = mPresenter.getResponseInfo();
        // Falls back to manual when the presenter has no mode map. Otherwise the mode is looked up
        // with index as a map key; a missing key gives null, which matches no branch in
        // showWorkMode.
        String mode = "manual";
        if (responseInfo != null && responseInfo.getResponseMap() != null) {
            mode = responseInfo.getResponseMap().get(index);
        }
        // Stores the new index so the next mode picker opens on the chosen mode.
        mPresenter.getResponseInfo().setIndex(index);
        showWorkMode(mode);
    }

    @Override
    public void showWorkMode(String mode) {

        // Both stay 0 for an unrecognised mode, which leaves the label, the description and the
        // sub-item visibility as they were.
        int titleRes = 0;
        int contentRes = 0;
        if ("manual".equalsIgnoreCase(mode)) {
            titleRes = StringRes2.settingdevice_searchlight_manual;
            contentRes = StringRes2.settingdevice_searchlight_manual_tips;
            pirAreaLayout.setVisibility(View.GONE);
            durationItem.setVisibility(View.GONE);
            duskToDawnText.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.GONE);
        } else if ("dusk to dawn".equalsIgnoreCase(mode)) {
            titleRes = StringRes2.settingdevice_searchlight_dusk_to_dawn;
            contentRes = StringRes2.settingdevice_searchlight_dusk_to_dawn_tips;
            pirAreaLayout.setVisibility(View.GONE);
            durationItem.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.GONE);
            duskToDawnText.setVisibility(View.VISIBLE);
        } else if ("motion activation".equalsIgnoreCase(mode)) {
            titleRes = StringRes2.settingdevice_searchlight_timed;
            contentRes = StringRes2.settingdevice_searchlight_timed_tips;

            // Type 21 devices get no PIR area entry in this mode.
            if (mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice().getDeviceType() == 21) {
                pirAreaLayout.setVisibility(View.GONE);
            } else {
                pirAreaLayout.setVisibility(View.VISIBLE);
            }

            duskToDawnText.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.GONE);
            durationItem.setVisibility(View.VISIBLE);
            durationItem.showLoading(true);
            mPresenter.loadLightTime();
        } else if ("scheduleMode".equalsIgnoreCase(mode)) {
            titleRes = StringRes2.settingdevice_searchlight_scheduled;
            contentRes = StringRes2.settingdevice_searchlight_scheduled_tips;
            pirAreaLayout.setVisibility(View.GONE);
            durationItem.setVisibility(View.GONE);
            duskToDawnText.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.VISIBLE);
        } else if ("event".equalsIgnoreCase(mode)) {
            titleRes = StringRes2.settingdevice_searchlight_manual;
            contentRes = StringRes2.settingdevice_searchlight_manual_tips;
            pirAreaLayout.setVisibility(View.GONE);
            duskToDawnText.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.GONE);
            durationItem.setVisibility(View.VISIBLE);
            durationItem.showLoading(true);
            mPresenter.loadLightTime();
        } else if ("pir".equalsIgnoreCase(mode)) {
            titleRes = StringRes2.settingdevice_searchlight_pir;
            contentRes = StringRes2.settingdevice_searchlight_pir_tips;
            pirAreaLayout.setVisibility(View.VISIBLE);
            duskToDawnText.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.GONE);
            durationItem.setVisibility(View.VISIBLE);
            durationItem.showLoading(true);
            mPresenter.loadLightTime();
        }

        if (titleRes != 0 && contentRes != 0) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(getResources().getString(contentRes));
            modeItem.showRightContent(getResources().getString(titleRes));
        }
    }

    @Override
    public void onLightTimeLoadFailed() {
        durationItem.showErrorView(true);
    }

    @Override
    public void onLightTimeLoaded(int index, TreeMap<Integer, String> responseMap) {
        // An index missing from the map gives empty text instead of a formatted value.
        String
                displayContent =
                responseMap.get(index) != null ? formatDuration(responseMap.get(index)) : "";
        durationItem.showRightContent(displayContent);
    }

    @Override
    public void onWorkModeLoadFailed() {
        // Hides the description so no tip text stays beside the error view.
        descriptionText.setVisibility(View.GONE);
        modeItem.showErrorView(true);
    }

    @Override
    public void onLightTimeSetSuccess(int index) {
        showToastInfo(StringRes2.settingdevice_searchlight_time_tip_success);
        String
                displayContent =
                mPresenter.getResponseMap().get(index) != null ? formatDuration(
                        mPresenter.getResponseMap().get(index)) : "";
        durationItem.showRightContent(displayContent);
    }

    @Override
    public void onWorkModeSetFailed() {
        showToastInfo(StringRes2.setting_failed);
    }

    @Override
    public void onLightTimeSetFailed() {
        showToastInfo(StringRes2.settingdevice_searchlight_time_tip_failed);
    }

    /**
     * Called by the duration dialog fragment with a fixed option position from 0 to 3, and saved
     * directly through the presenter.
     */
    public void selectDurationIndex(int index) {
        mPresenter.setLightTime(index);
    }

    @Override
    public void onColorTempLoaded(boolean result, String colorTemp) {
        // A failed load shows the error view, whose tap calls loadColorTemp again.
        if (result) {
            colorTempItem.showRightContent(translateColorTemp(colorTemp));
        } else {
            colorTempItem.showErrorView(true);
        }
    }

    @Override
    public void onSettingSuccess() {
        showToastInfo(StringRes2.settingdevice_searchlight_tip_success);
    }

    @Override
    public void onColorTempInfoLoaded(ColorTempInfo info) {
        // Stored even when null, which keeps the colour dialog from opening until a later load
        // brings info.
        this.colorTempInfo = info;
        if (info != null) {
            colorTempItem.showRightContent(translateColorTemp(info.getColorTemperature()));
        }
    }

    private void showColorTempDialog() {
        List<String> dialogItems = new ArrayList<>();

        if (this.colorTempInfo != null) {
            for (int i = 0; i < this.colorTempInfo.getSupports().size(); i++) {
                dialogItems.add(translateColorTemp(this.colorTempInfo.getSupports().get(i)));
            }
        }
        // No dialog opens when there is no info or the device lists no supported values.
        if (dialogItems.size() == 0) {
            return;
        }

        BottomDialogExtKt.showBottomDialog(this, dialogItems, new BottomDialogItemClickListener() {
            @Override
            public void itemClick(int position, String name) {

                // Reverses translateColorTemp: a localized cool or warm label goes back to cold or
                // warm, and any other label is sent as it is, matching values that were shown
                // untranslated.
                String param = name;
                if (name.equalsIgnoreCase(getString(StringRes2.settingdevice_searchlight_color_temp_cool))) {
                    param = "cold";
                } else if (name.equalsIgnoreCase(getString(StringRes2.settingdevice_searchlight_color_temp_warm))) {
                    param = "warm";
                }
                mPresenter.setColorTemp(param);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed result with data changes anything; a cancel leaves the shown brightness
        // as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }

        // 1000 is the request code used by openBrightnessPage. A missing extra gives 0 percent.
        if (requestCode == 1000) {
            this.brightness = data.getIntExtra("brightness_value", 0);
            brightnessItem.showRightContent(this.brightness + "%");
        }
    }

    @Override
    public void onGearLoaded(boolean result, int gearValue) {
        if (result) {
            // Cached so the brightness page opens at the current value.
            this.brightness = gearValue;
            brightnessItem.showRightContent(this.brightness + "%");
        } else {
            brightnessItem.showErrorView(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.left_image) {
            finish();
        } else if (id == ResourceIds.mode_item_view) {
            showModePicker();
        } else if (id == ResourceIds.duration_item_view) {
            showDurationPicker();
        } else if (id == ResourceIds.pir_item_view) {
            Intent intent = new Intent(this, PIRAreaActivity.class);
            intent.putExtra("device", mPresenter.getDevice());
            startActivity(intent);
        } else if (id == ResourceIds.schedule_item_view) {
            // The schedule opens through the presenter first; navigation happens in
            // onScheduleLoaded once the time sections arrive.
            mPresenter.loadSchedule();
        } else if (id == ResourceIds.brightness_item_view) {
            openBrightnessPage();
        } else if (id == ResourceIds.color_temp_item_view) {
            showColorTempDialog();
        }
    }

    private void openBrightnessPage() {
        Intent intent = new Intent(this, BrightnessActivity.class);
        intent.putExtra("device", mPresenter.getDevice());
        // Passes the current percentage so the page starts there. Its result comes back through
        // onActivityResult with request code 1000.
        intent.putExtra("brightness_value", brightness);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onScheduleLoaded(LightTimeSectionInfo sectionInfo, String dayList) {
        // Without a device or section info nothing opens, and the tap gives no feedback.
        if (mPresenter.getDevice() == null) {
            return;
        }
        if (sectionInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("time_section_info",sectionInfo);
        bundle.putSerializable("device",mPresenter.getDevice());
        // Tells the schedule list it is editing searchlight time ranges, passed as the enum's
        // ordinal.
        bundle.putInt("schedule_time_type",
                AppConstant.TimeRangeSettingType.searchLight.ordinal());

        goToActivity(ScheduleTimeListNewActivity.class, bundle);
    }
}
