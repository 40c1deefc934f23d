/*
 * Each tap on a channel row goes out as one save: save() records the tapped row, channel index and
 * requested state, shows a progress dialog and sends the whole channel array through
 * AlarmControlManager. The answer comes back through the listener that onResume registers.
 * notifyAlarmControlsSet or notifyTriggerModesSet then lead to onSaved(). Only a result of 0
 * changes the held channel, stores the list for deviceId, redraws the row and sets RESULT_OK, so
 * the opener only sees a change the device accepted.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmout;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.company.NetSDK.ALARM_CONTROL;
import com.company.NetSDK.TRIGGER_MODE_CONTROL;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.entity.alarmbox.AlarmHornInfo;
import com.mm.android.mobilecommon.entity.alarmbox.AlarmboxAlarmOutInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.AlarmChannel;
import com.mm.android.mobilecommon.mm.db.AlarmChannelManager;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import alarmcontrol.AlarmControlManager;
import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.ViewIds;
import resources.StringRes2;

/**
 * The alarm output screen that the settings screens open (request code 101) with the outputs they
 * read from the device: "alarmout_channel" (the stored channels) switched on and off when
 * "alarmstate" is "alarmstate", or set to open, close or off when it is "alarmmode"; the alarm box
 * outputs ("alarmboxalarmout_channel") and the alarm lights ("alarmlightout_channel") are listed.
 * A change goes to the device through AlarmControlManager, as the live view's alarm popup does.
 */
public class AlarmOutActivity extends BaseActivity implements AlarmControlManager.AlarmListener {
    private Device device;
    private int deviceId;
    private List<AlarmChannel> channels = new ArrayList<>();
    /**
     * True only when "alarmstate" is "alarmmode"; it decides, for every channel row, three mode
     * buttons or one switch, and which array type save() sends.
     */
    private boolean triggerMode;
    /** The view of the row being saved, changed once the device confirms. */
    private View pendingRow;
    /**
     * pendingIndex and pendingState hold the tapped channel and its requested value until the
     * device answers; a later save overwrites them, so only the last one is applied.
     */
    private int pendingIndex;
    private int pendingState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // deviceId is used only to store the updated channel list; the serialized device is what
        // the commands are sent to.
        deviceId = getIntent().getIntExtra("deviceId", -1);
        device = (Device) getIntent().getSerializableExtra("device");
        // A missing extra or any other value gives switch mode; calling equals on the literal
        // keeps a null extra from throwing.
        triggerMode = "alarmmode".equals(getIntent().getStringExtra("alarmstate"));
        List<AlarmChannel> list = (List<AlarmChannel>) getIntent().getSerializableExtra("alarmout_channel");
        // Without the extra the list stays empty and no channel rows are built.
        if (list != null) {
            channels = list;
        }
        ScrollView scroll = new ScrollView(this);
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(container);
        setContentView(scroll);
        TextView title = new TextView(this);
        title.setText(StringRes2.alarmLabel);
        container.addView(title);
        // Rows are built by position because the click handlers and save() address channels by
        // their index in this list.
        for (int i = 0; i < channels.size(); i++) {
            container.addView(channelRow(i));
        }
        ArrayList<AlarmboxAlarmOutInfo> boxOuts = (ArrayList<AlarmboxAlarmOutInfo>) getIntent().getSerializableExtra("alarmboxalarmout_channel");
        if (boxOuts != null) {
            for (AlarmboxAlarmOutInfo out : boxOuts) {
                // Alarm box outputs only show their number; no handler is set, so they can't be
                // changed here.
                container.addView(row(":" + out.getNum()));
            }
        }
        ArrayList<AlarmHornInfo> horns = (ArrayList<AlarmHornInfo>) getIntent().getSerializableExtra("alarmlightout_channel");
        if (horns != null) {
            for (AlarmHornInfo horn : horns) {
                View row = row(horn.getName());
                ImageView state = row.findViewById(IdRes2.alarmSwitch);
                state.setVisibility(View.VISIBLE);
                // Lights show their state read-only: 1 is on, any other value off.
                state.setImageResource(horn.getState() == 1 ? DrawableRes2.switchOn : DrawableRes2.switchOff);
                container.addView(row);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The manager holds a single listener that other screens also take, so it is set again
        // each time this screen comes back.
        AlarmControlManager.getInstance().setListener(this);
    }

    private View row(String number) {
        // Every row inflates the same item layout; the mode views and the switch stay hidden
        // unless channelRow or the light loop shows them.
        View row = View.inflate(this, ViewIds.alarmControlItem, null);
        ((TextView) row.findViewById(IdRes2.alarmName)).setText(StringRes2.alarmLabel);
        ((TextView) row.findViewById(IdRes2.alarmNumber)).setText(number);
        return row;
    }

    private View channelRow(final int index) {
        AlarmChannel channel = channels.get(index);
        final View row = row(channel.getName() != null ? channel.getName() : ":" + channel.getNum());
        if (triggerMode) {
            // The ids are ordered so that the loop index is the mode value sent: modeOff 0,
            // modeClose 1, modeOpen 2, the same mapping show() uses.
            int[] ids = {IdRes2.modeOff, IdRes2.modeClose, IdRes2.modeOpen};
            for (int mode = 0; mode < ids.length; mode++) {
                TextView modeView = row.findViewById(ids[mode]);
                modeView.setVisibility(View.VISIBLE);
                final int value = mode;
                modeView.setOnClickListener(v -> save(row, index, value));
            }
        } else {
            ImageView switchView = row.findViewById(IdRes2.alarmSwitch);
            switchView.setVisibility(View.VISIBLE);
            // The toggle reads the stored state, not the icon: stored 1 asks for 0, any other
            // value asks for 1. The stored state only changes in onSaved, so a tap before the
            // answer asks for the same value again.
            switchView.setOnClickListener(v -> save(row, index, channels.get(index).getState() == 1 ? 0 : 1));
        }
        show(row, channel.getState());
        return row;
    }

    private void show(View row, int state) {
        if (triggerMode) {
            // States 0 to 2 select exactly one mode view; any other state selects none.
            row.findViewById(IdRes2.modeOpen).setSelected(state == 2);
            row.findViewById(IdRes2.modeClose).setSelected(state == 1);
            row.findViewById(IdRes2.modeOff).setSelected(state == 0);
        } else {
            ((ImageView) row.findViewById(IdRes2.alarmSwitch)).setImageResource(state == 1 ? DrawableRes2.switchOn : DrawableRes2.switchOff);
        }
    }

    /** Sends every channel's state with the tapped one changed; the row changes when the device answers. */
    private void save(View row, int index, int state) {
        pendingRow = row;
        pendingIndex = index;
        pendingState = state;
        showProgressDialog(getString(StringRes2.progressMessage), false);
        if (triggerMode) {
            // Every channel is sent, not just the tapped one: the others carry their stored
            // states. With stored modes 0, 1, 0, tapping open on index 2 sends 0, 1, 2, each
            // tagged with its channel's getNum().
            TRIGGER_MODE_CONTROL[] modes = new TRIGGER_MODE_CONTROL[channels.size()];
            for (int i = 0; i < modes.length; i++) {
                modes[i] = new TRIGGER_MODE_CONTROL();
                modes[i].index = channels.get(i).getNum();
                modes[i].mode = i == index ? state : channels.get(i).getState();
            }
            AlarmControlManager.getInstance().saveTriggerModes(device, modes);
        } else {
            ALARM_CONTROL[] controls = new ALARM_CONTROL[channels.size()];
            for (int i = 0; i < controls.length; i++) {
                controls[i] = new ALARM_CONTROL();
                controls[i].index = channels.get(i).getNum();
                // The state is narrowed to short for ALARM_CONTROL; the values used here are 0 and
                // 1.
                controls[i].state = (short) (i == index ? state : channels.get(i).getState());
            }
            AlarmControlManager.getInstance().saveAlarmControls(device, controls);
        }
    }

    private void onSaved(int error) {
        hindProgressDialog();
        // On an error the held list and the row keep their old state, so the screen still shows
        // what the device has.
        if (error != 0) {
            showToast(ProviderManager.getDMSSMainProvider().getErrorStr(this, 60005, ""));
            return;
        }
        channels.get(pendingIndex).setState(pendingState);
        // The whole list is stored for deviceId, with the default channel name passed alongside
        // it.
        AlarmChannelManager.instance().updateAlarmChannlsByDev(deviceId, channels, getString(StringRes2.defaultChannelName));
        show(pendingRow, pendingState);
        setResult(RESULT_OK);
    }

    @Override
    public void notifyAlarmControlsSet(int resultCode, ALARM_CONTROL[] alarmControls) {
        // Both save answers go to onSaved; the returned arrays are not read.
        onSaved(resultCode);
    }

    @Override
    public void notifyTriggerModesSet(int resultCode, TRIGGER_MODE_CONTROL[] triggerModeControls) {
        onSaved(resultCode);
    }

    /**
     * The load and query callbacks belong to the listener interface but do nothing on this screen.
     */
    @Override
    public void notifyAlarmOutsLoaded(int i, ArrayList<AlarmboxAlarmOutInfo> alarmOutInfoList) {
    }

    @Override
    public void notifyAlarmHorns(int i, ArrayList<AlarmHornInfo> alarmHornInfoList) {
    }

    @Override
    public void notifyAlarmControlsQueried(int i, ALARM_CONTROL[] alarmControls) {
    }

    @Override
    public void notifyTriggerModesQueried(int i, TRIGGER_MODE_CONTROL[] triggerModeControls) {
    }
}
