/*
 * Shows a device's temperature and humidity alarm settings and lets the user change them: an
 * on/off switch and a threshold slider for each alarm, plus three alarm modes. initData asks
 * AlarmThresholdPresenter for the current state, and the answers come back through the
 * DeviceOptionsView callbacks, which select switches, enable or disable sliders, fill slider
 * ranges and labels, and highlight one mode. Switch and mode taps only send requests to the
 * presenter; the views change when a callback reports the new state. Save writes the threshold of
 * each enabled alarm, through the presenter when one alarm is on, or through a background Rx chain
 * when both are.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ability.DeviceOptionsView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.AlarmThresholdPresenter;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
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

public class DeviceAlarmSettingActivity extends BaseMvpActivity implements View.OnClickListener,DeviceOptionsView {
    /**
     * Created in initPresenter with this activity as its view; initData and onClick call it, and
     * its results arrive through the overridden callbacks below.
     */
    private AlarmThresholdPresenter presenter;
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


    /**
     * Currently shown alarm mode, parsed from the strings given to showOptionTip and
     * showOptionValue.
     */
    private int mode;
    private String currentType;
    /**
     * Mode numbers: onClick sends them as strings to resetAlarm, and setMode matches them to pick
     * the view to highlight, so 1 is mode_one, 2 is mode_two and 3 is mode_three.
     */
    private final int modeOneValue = 1;
    private final int modeTwoValue = 2;
    private final int modeThreeValue = 3;
    /**
     * Type keys passed both to the presenter and to setTemperatureOrHumidity to say which
     * threshold is read or written.
     */
    private final String temperatureType = "temperature";
    private final String humidityType = "humidity";
    private final String allTempType = "tempAll";
    private boolean tempDirty = false;
    private boolean humiDirty = false;
    private String deviceSn;
    /**
     * Selects exactly one mode view and clears the other two. Callers store the parsed value in
     * this.mode before calling, so the guard tests the new value: 0 leaves all three views
     * unchanged, and a value other than 1, 2 or 3 is stored but changes no view.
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

    /**
     * The left image acts as back and the right text is made visible as the Save button; both are
     * handled in onClick.
     */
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
        // The option keys are the same ones that initData and onClick pass to the presenter, and
        // any other key is ignored. Each slider's enabled state is kept equal to its switch's
        // selected state.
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
        // Fills the temperature slider. The range is set before the position, so the position is
        // applied against the new bounds. The end labels show the raw numbers; for example, min 0
        // and max 40 give the labels "0" and "40".
        tempSeekBar.setMinMax(min,max);
        tempSeekBar.setProgressWithOffset(time);
        tempMinText.setText(""+min);
        tempMaxText.setText(""+max);
    }

    @Override
    public void showOptionName(String name) {
        // Sets the humidity switch and slider from a text state. Only the exact string "on" turns
        // both on; any other value, null included, turns both off.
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
        // Temperature counterpart of showOptionName: only "on" selects the switch and enables the
        // slider.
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
        // deviceSn has to be read first, because every request below is addressed by it. The
        // presenter must already exist from initPresenter. Both switch states and both thresholds
        // are requested, and each answer arrives separately through a callback.
        deviceSn = getBundle().getString("deviceSN");
        presenter.loadDeviceName(deviceSn);
        presenter.loadAlarmInfo("tempAlarm",deviceSn);
        presenter.loadAlarmInfo("humiAlarm",deviceSn);

        presenter.loadAlarmThreshold(temperatureType, deviceSn);
        presenter.loadAlarmThreshold(humidityType, deviceSn);
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_device_alarm_setting);
    }

    @Override
    protected void initPresenter() {
        presenter = new AlarmThresholdPresenter<>(this,this);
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
        // Both switches start off and both sliders start disabled until a callback reports the
        // device's state.
        tempAlarmSwitch.setSelected(false);
        humiAlarmSwitch.setSelected(false);
        tempSeekBar.setEnabled(false);
        humiSeekBar.setEnabled(false);
        tempAlarmSwitch.setOnClickListener(this);
        humiAlarmSwitch.setOnClickListener(this);
    }

    @Override
    public void showOptionDuration(int time, int min, int max) {
        // Humidity counterpart of showOptionTime: sets the range, then the position, then the min
        // and max labels.
        humiSeekBar.setMinMax(min,max);
        humiSeekBar.setProgressWithOffset(time);
        humiMinText.setText(""+min);
        humiMaxText.setText(""+max);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == ResourceIds.title_left){
            finish();
        }else if(id == ResourceIds.title_right_text){
            // With no alarm on, nothing is written and the screen closes. With exactly one alarm
            // on, only that alarm's slider value goes to the presenter, and currentType records
            // which type was sent; this branch does not close the screen itself.
            if((tempAlarmSwitch.isSelected() || humiAlarmSwitch.isSelected())){
                if(!tempAlarmSwitch.isSelected()){
                    currentType = humidityType;
                    presenter.setAlarmThreshold(humiSeekBar.getProgressWithOffset(),humidityType,deviceSn);
                }else {
                    if(!humiAlarmSwitch.isSelected()){ // only the temperature alarm is enabled
                            currentType = temperatureType;
                            presenter.setAlarmThreshold(tempSeekBar.getProgressWithOffset(),temperatureType,deviceSn);
                    }else{ // both alarms enabled: save humidity first, then temperature
                        // The two provider writes block, each with a 15000 timeout, so they run on
                        // an io thread behind a progress dialog.
                        showProgressDialog();
                        Observable.just(1).map(new Func1<Integer, Boolean>() {
                            @Override
                            public Boolean call(Integer integer) {
                                // A BusinessException becomes false instead of ending the stream,
                                // so the temperature write below still runs.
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
                                // Runs whatever the humidity result was. The result is true only
                                // when both writes returned true; for example, humidity true and
                                // temperature false gives false.
                                boolean res1 = false;
                                try {
                                    res1 = ProviderManager.getSassProvider().setTemperatureOrHumidity(tempSeekBar.getProgressWithOffset(),temperatureType,deviceSn,15000);
                                }catch (BusinessException e){
                                    return false;
                                }
                                return res && res1;
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean ok) {
                                // Runs on the main thread because of observeOn. It closes the
                                // dialog, then either closes the screen on success or shows a
                                // save_failed toast and stays open.
                                hindProgressDialog();
                                if(ok){
                                    finish();
                                }else {
                                    showToastInfo(getResources().getString(StringRes2.save_failed));
                                }
                            }
                        });
                    }
                }
            }else{
                finish();
            }
        }else if(id == ResourceIds.mode_one){
            // Mode taps only send the request. The highlight changes through setMode, which this
            // branch does not call.
            presenter.resetAlarm(modeOneValue+"",deviceSn);
        }else if(id == ResourceIds.mode_two){
            presenter.resetAlarm(modeTwoValue+"",deviceSn);
        }else if(id == ResourceIds.mode_three){
            presenter.resetAlarm(modeThreeValue+"",deviceSn);
        }else if(id == ResourceIds.temp_alarm_switch){
            // Sends the opposite of the current switch state. The switch itself is not flipped
            // here; only showOptionState, showOptionName or showOptionError change it.
            presenter.setAlarmEnable("tempAlarm",deviceSn,!tempAlarmSwitch.isSelected());
        }else if(id == ResourceIds.humi_alarm_switch){
            presenter.setAlarmEnable("humiAlarm",deviceSn,!humiAlarmSwitch.isSelected());
        }
    }

    @Override
    public void showOptionSaved() {

    }

    @Override
    public void resetOptions() {
        // Failure path: a toast only, and the screen stays open with its current values.
        showToastInfo(getResources().getString(StringRes2.operation_failed));
    }

    @Override
    public void showOptionValue(String value) {
        // Same handling as showOptionTip: parse, store and highlight.
        mode = Integer.parseInt(value);
        setMode(mode);
    }

    @Override
    public void clearOptions() {
        // Success path, the same as showOptionLoading: a toast, then the screen closes.
        showToastInfo(StringRes2.operation_success);
        finish();
    }
}
