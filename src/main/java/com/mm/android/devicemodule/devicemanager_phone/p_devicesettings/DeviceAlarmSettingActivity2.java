/*
 * Shows and edits a device's temperature and humidity alarms, with two switches, two threshold
 * sliders and three modes, driven by SmokeConfigPresenter2. initData requests the switch states
 * and both thresholds. The threshold callbacks fill the sliders and also record the loaded values,
 * which Save compares against. If either slider moved, both thresholds are written one after the
 * other on a background thread, whatever the switch states; if neither moved, the screen just
 * closes. The mode views map to reversed numbers here: the first view sends 3 and the third sends
 * 1.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ability.DeviceOptionsView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.SmokeConfigPresenter2;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.multiple.abs.AbstractMultiPresenterActivity;
import com.mm.android.mobilecommon.multiple.annotation.InjectPresenter;
import com.mm.android.mobilecommon.widget.BubbleSeekBar;
import com.mm.android.unifiedapimodule.ProviderManager;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DeviceAlarmSettingActivity2 extends AbstractMultiPresenterActivity implements View.OnClickListener,DeviceOptionsView {
    @InjectPresenter
    private SmokeConfigPresenter2 mPresenter;
    private TextView tempMinText;
    private TextView tempMaxText;
    private TextView humiMinText;
    private TextView humiMaxText;
    private ImageView tempAlarmSwitch;
    private ImageView humiAlarmSwitch;
    private ImageView modeOneView;
    private ImageView modeTwoView;
    private ImageView modeThreeView;
    private BubbleSeekBar tempSeekBar;
    private BubbleSeekBar humiSeekBar;


    private int mode;
    /**
     * Mode numbers for the three views: mode_one is 3, mode_two is 2 and mode_three is 1. setMode
     * uses these fields to highlight a reported value; for example, a reported "3" selects
     * mode_one.
     */
    private final int modeOneValue = 3;
    private final int modeTwoValue = 2;
    private final int modeThreeValue = 1;
    /**
     * Type keys used both for loading thresholds and for the provider writes on Save.
     */
    private final String temperatureType = "temperature";
    private final String humidityType = "humidity";
    private final String allTempType = "tempAll";
    private boolean tempDirty = false;
    private boolean humiDirty = false;
    private String deviceSn;

    /**
     * Baseline threshold values from the last load, set by showOptionTime and showOptionDuration.
     * Save writes only when a slider differs from them, and they stay 0 if a threshold never
     * loads.
     */
    private int savedTempValue;
    private int savedHumiValue;
    /**
     * Callers assign this.mode first, so the guard tests the new value: 0 changes nothing, and
     * values outside 3, 2 and 1 are stored without changing any view.
     */
    private void setMode(int mode){
        if(this.mode != 0){
            this.mode = mode;
            if(mode == modeOneValue){
                modeOneView.setSelected(true);
                modeTwoView.setSelected(false);
                modeThreeView.setSelected(false);
            }else if(mode == modeTwoValue){
                modeOneView.setSelected(false);
                modeTwoView.setSelected(true);
                modeThreeView.setSelected(false);
            }else if(mode == modeThreeValue){
                modeOneView.setSelected(false);
                modeTwoView.setSelected(false);
                modeThreeView.setSelected(true);
            }
        }
    }

    private void initTitle(){
        ImageView leftView = (ImageView) findViewById(ResourceIds.title_left);
        leftView.setBackgroundResource(DrawableRes2.title_back);
        leftView.setOnClickListener(this);
        TextView titleView = (TextView)findViewById(ResourceIds.title_center);
        titleView.setText(StringRes2.alarm_setting_title);
        TextView rightView = (TextView)findViewById(ResourceIds.title_right_text);
        rightView.setVisibility(View.VISIBLE);
        rightView.setOnClickListener(this);
        rightView.setText(StringRes2.save);
    }

    @Override
    public void hideOptionsLoading() {
    }

    @Override
    public void showOptionState(String option, boolean state) {
        // Keeps each slider's enabled state equal to its switch's selected state; unknown option
        // keys are ignored.
        if("tempAlarm".equals(option)){
            tempAlarmSwitch.setSelected(state);
            if(state){
                tempSeekBar.setEnabled(true);
            }else{
                tempSeekBar.setEnabled(false);
            }
        }else if("humiAlarm".equals(option)){
            humiAlarmSwitch.setSelected(state);
            if(state){
                humiSeekBar.setEnabled(true);
            }else{
                humiSeekBar.setEnabled(false);
            }
        }
    }
    @Override
    public void showOptionTime(int time, int min, int max) {
        // Range before position, so the position is applied against the new bounds.
        tempSeekBar.setMinMax(min,max);
        tempSeekBar.setProgressWithOffset(time);
        tempMinText.setText(""+min);
        tempMaxText.setText(""+max);
        // Baseline for the change check on Save.
        savedTempValue = time;
    }

    @Override
    public void showOptionName(String name) {
        // Only the exact string "on" turns the humidity switch and slider on; anything else, null
        // included, turns them off.
        if("on".equals(name)){
            humiAlarmSwitch.setSelected(true);
            humiSeekBar.setEnabled(true);
        }else{
            humiAlarmSwitch.setSelected(false);
            humiSeekBar.setEnabled(false);
        }
    }

    @Override
    public void showOptionTip(String tip) {
        // Integer.parseInt throws NumberFormatException on a null or non-numeric value.
        mode = Integer.parseInt(tip);
        setMode(mode);
    }

    @Override
    public void showOptionError(String error) {
        // Temperature counterpart of showOptionName, keyed on the exact string "on".
        if("on".equals(error)){
            tempAlarmSwitch.setSelected(true);
            tempSeekBar.setEnabled(true);
        }else{
            tempAlarmSwitch.setSelected(false);
            tempSeekBar.setEnabled(false);
        }
    }

    @Override
    public void showOptionEmpty() {

    }

    @Override
    public void showOptionLoading() {
        // Handled as success: a toast is shown and the screen is closed.
        showToastInfo(StringRes2.operation_success);
        finish();
    }

    @Override
    protected void initData() {
        // deviceSn is read before any presenter call, because each request is addressed by it.
        // Answers come back through the callbacks in no order that this code fixes.
        deviceSn = getBundle().getString("deviceSN");
        mPresenter.showSmokeConfig(deviceSn);
        mPresenter.saveAlarmConfig("tempAlarm",deviceSn);
        mPresenter.saveAlarmConfig("humiAlarm",deviceSn);

        mPresenter.loadAlarmThreshold(temperatureType, deviceSn);
        mPresenter.loadAlarmThreshold(humidityType, deviceSn);
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_device_alarm_setting);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        initTitle();

        modeOneView = (ImageView) findViewById(ResourceIds.mode_one);
        modeTwoView = (ImageView)findViewById(ResourceIds.mode_two);
        modeThreeView = (ImageView)findViewById(ResourceIds.mode_three);
        modeOneView.setOnClickListener(this);
        modeTwoView.setOnClickListener(this);
        modeThreeView.setOnClickListener(this);

        tempMinText = (TextView)findViewById(ResourceIds.temp_min_text);
        tempMaxText = (TextView)findViewById(ResourceIds.temp_max_text);
        humiMinText = (TextView)findViewById(ResourceIds.humi_min_text);
        humiMaxText = (TextView)findViewById(ResourceIds.humi_max_text);

        tempAlarmSwitch = (ImageView)findViewById(ResourceIds.temp_alarm_switch);
        humiAlarmSwitch = (ImageView)findViewById(ResourceIds.humi_alarm_switch);

        tempSeekBar = (BubbleSeekBar)findViewById(ResourceIds.temp_seek_bar);
        humiSeekBar = (BubbleSeekBar)findViewById(ResourceIds.humi_seek_bar);
        // Both alarms start off and both sliders disabled until the device's state is reported.
        tempAlarmSwitch.setSelected(false);
        humiAlarmSwitch.setSelected(false);
        tempSeekBar.setEnabled(false);
        humiSeekBar.setEnabled(false);
        tempAlarmSwitch.setOnClickListener(this);
        humiAlarmSwitch.setOnClickListener(this);
    }

    @Override
    public void showOptionDuration(int time, int min, int max) {
        humiSeekBar.setMinMax(min,max);
        // Range before position, as in showOptionTime; savedHumiValue below records the loaded
        // value.
        humiSeekBar.setProgressWithOffset(time);
        humiMinText.setText(""+min);
        humiMaxText.setText(""+max);
        savedHumiValue = time;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == ResourceIds.title_left){
            finish();
        }else if(id == ResourceIds.title_right_text){
            // save both thresholds only when one of them changed, otherwise just close
            if(humiSeekBar.getProgressWithOffset() != savedHumiValue || tempSeekBar.getProgressWithOffset() != savedTempValue){
                showProgressDialog();
                Observable.just(1).map(new Func1<Integer, Boolean>() {
                    @Override
                    public Boolean call(Integer integer) {
                        // Humidity is written first; a BusinessException gives false rather than
                        // an error.
                        boolean res = false;
                        try{
                            res = ProviderManager.getSassProvider().setTemperatureOrHumidity(humiSeekBar.getProgressWithOffset(),humidityType,deviceSn,15000);
                        }catch (BusinessException e){
                            return false;
                        }
                        return res;
                    }
                }).map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean res) {
                        // Always attempted, even after a humidity failure. An exception sets res1
                        // to false, and the result is true only if both writes returned true.
                        boolean res1 = false;
                        try {
                            res1 = ProviderManager.getSassProvider().setTemperatureOrHumidity(tempSeekBar.getProgressWithOffset(),temperatureType,deviceSn,15000);
                        }catch (BusinessException e){
                            res1 = false;
                        }
                        return res && res1;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean ok) {
                        // Main thread because of observeOn: the dialog is closed, then the screen
                        // closes on success or a save_failed toast is shown.
                        hindProgressDialog();
                        if(ok){
                            finish();
                        }else {
                            showToastInfo(getResources().getString(StringRes2.save_failed));
                        }
                    }
                });
            }else{
                finish();
            }
        }else if(id == ResourceIds.mode_one){
            // Sends "3" for mode_one and "1" for mode_three, matching the mode fields. The
            // highlight is not changed here, only by showOptionTip or showOptionValue.
            mPresenter.queryAlarmEnabled("3",deviceSn);
        }else if(id == ResourceIds.mode_two){
            mPresenter.queryAlarmEnabled("2",deviceSn);
        }else if(id == ResourceIds.mode_three){
            mPresenter.queryAlarmEnabled("1",deviceSn);
        }else if(id == ResourceIds.temp_alarm_switch){
            // Requests the opposite of the current state; the switch changes only when a callback
            // reports back.
            mPresenter.setAlarmEnabled("tempAlarm",deviceSn,!tempAlarmSwitch.isSelected());
        }else if(id == ResourceIds.humi_alarm_switch){
            mPresenter.setAlarmEnabled("humiAlarm",deviceSn,!humiAlarmSwitch.isSelected());
        }
    }

    @Override
    public void showOptionSaved() {

    }

    @Override
    public void resetOptions() {
        // Failure path: a toast only, and the screen stays open.
        showToastInfo(getResources().getString(StringRes2.operation_failed));
    }

    @Override
    public void showOptionValue(String value) {
        // Same handling as showOptionTip.
        mode = Integer.parseInt(value);
        setMode(mode);
    }

    @Override
    public void clearOptions() {
        // Success path: a toast, then the screen closes.
        showToastInfo(StringRes2.operation_success);
        finish();
    }
}
