/*
 * Lets a user turn simulated weak-network conditions on or off, pick a mode and enter three
 * numeric parameters, writing each change straight into the shared WeakNetworkConfig singleton.
 * onCreate binds the views and loads the current config into them. It registers the mode and text
 * listeners only after that, so filling in the screen does not write those values back. After
 * setup, the enable switch, the mode radio group and the three text fields each push their new
 * state to the config and then call applySettings.
 */
package com.selnovel.sdk.devops.log.http.okhttp.WeakNetwork;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.Nullable;

import base.Ids;
import base.LayoutIds;

import weaknetwork.WeakNetworkConfig;

public class WeakNetworkSettingActivity extends Activity implements TextWatcher {
    private LinearLayout delayLayout;
    private LinearLayout throttleLayout;
    private RadioGroup modeGroup;

    private EditText durationInput;
    private EditText jitterInput;
    private EditText rateInput;

    private Switch enableSwitch;
    private LinearLayout settingsLayout;

    /**
     * Reads a field as a long. Empty text yields 0, so clearing a field stores 0, while text that
     * Long.parseLong cannot read throws NumberFormatException.
     */
    private long parseValue(EditText input){
        Editable value = input.getText();
        if(TextUtils.isEmpty(value)){
            return 0;
        } else {
            return Long.parseLong(value.toString());
        }
    }

    private void applySettings(){

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Whichever field changed, all three are reparsed and sent together, so the config gets a full
     * duration, rate and jitter set on each edit. For example, duration "200", an empty rate and
     * jitter "50" give setParams(200, 0, 50).
     */
    @Override
    public void afterTextChanged(Editable s) {
        long duration = parseValue(durationInput);
        long rate = parseValue(rateInput);
        long jitter = parseValue(jitterInput);
        WeakNetworkConfig.getInstance().setParams(duration, rate, jitter);
        applySettings();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.weakNetworkSetting);

        enableSwitch = findViewById(Ids.enableSwitch);
        settingsLayout = findViewById(Ids.settingsLayout);
        delayLayout = findViewById(Ids.delayLayout);
        throttleLayout = findViewById(Ids.throttleLayout);
        modeGroup = findViewById(Ids.modeGroup);
        durationInput = findViewById(Ids.durationInput);
        rateInput = findViewById(Ids.rateInput);
        jitterInput = findViewById(Ids.jitterInput);

        // Registered before the setChecked call below, so restoring an enabled state fires this
        // listener, which saves enabled as true again and shows the panels.
        enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                WeakNetworkConfig.getInstance().setEnabled(isChecked);
                modeGroup.setVisibility(isChecked? View.VISIBLE: View.GONE);
                settingsLayout.setVisibility(isChecked? View.VISIBLE: View.GONE);
                applySettings();
            }
        });
        enableSwitch.setChecked(WeakNetworkConfig.getInstance().isEnabled());

        // Set directly because setChecked fires no callback when the value already matches the
        // switch's current state, so the listener alone cannot be relied on to set visibility.
        int visibility = WeakNetworkConfig.getInstance().isEnabled() ? View.VISIBLE: View.GONE;
        modeGroup.setVisibility(visibility);
        settingsLayout.setVisibility(visibility);

        // 0: none, 1: delay, 2: throttle
        int mode = WeakNetworkConfig.getInstance().getMode();
        if(mode == 0){
            modeGroup.check(Ids.modeNone);
        } else if(mode == 1){
            modeGroup.check(Ids.modeDelay);
        } else if(mode == 2){
            modeGroup.check(Ids.modeThrottle);
        }
        // A stored mode other than 0, 1 or 2 checks no button and hides both parameter panels.
        delayLayout.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        throttleLayout.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        // Attached only after the initial check call, so restoring the saved mode does not call
        // setMode again.
        modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(checkedId == Ids.modeNone){
                    WeakNetworkConfig.getInstance().setMode(0);
                    delayLayout.setVisibility(View.GONE);
                    throttleLayout.setVisibility(View.GONE);
                } else if(checkedId == Ids.modeDelay){
                    WeakNetworkConfig.getInstance().setMode(1);
                    delayLayout.setVisibility(View.VISIBLE);
                    throttleLayout.setVisibility(View.GONE);
                } else {
                    WeakNetworkConfig.getInstance().setMode(2);
                    delayLayout.setVisibility(View.GONE);
                    throttleLayout.setVisibility(View.VISIBLE);
                }

                applySettings();
            }
        });

        // Each field gets the stored value as both text and hint, so the hint still shows it after
        // the user clears the field.
        long rate = WeakNetworkConfig.getInstance().getRate();
        rateInput.setText(String.valueOf(rate));
        rateInput.setHint(String.valueOf(rate));
        long duration = WeakNetworkConfig.getInstance().getDuration();
        durationInput.setText(String.valueOf(duration));
        durationInput.setHint(String.valueOf(duration));
        long jitter = WeakNetworkConfig.getInstance().getJitter();
        jitterInput.setText(String.valueOf(jitter));
        jitterInput.setHint(String.valueOf(jitter));
        // Watchers are added last. If they were added before the setText calls, the first setText
        // would fire afterTextChanged while the other fields were still empty, and those would be
        // written to the config as 0.
        durationInput.addTextChangedListener(this);
        jitterInput.addTextChangedListener(this);
        rateInput.addTextChangedListener(this);
    }
}
