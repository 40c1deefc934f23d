/*
 * Lists an alarm box's parts with their state for one mode, inside BoxModeSettingActivity.
 * initView attaches the adapter, replaces the box's parts with those stored under its IP, and then
 * calls showMode. showMode copies that mode's per-part states from the hosting activity and sets
 * the page title. getSelectedParts hands the adapter's parts back.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.box;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.devicemodule.devicebase.helper.AlarmBoxHelper;
import com.mm.android.devicemodule.devicemanager_phone.adapter.AlarmPartAdapter2;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.mm.db.AlarmBoxDevice;
import com.mm.android.mobilecommon.mm.db.AlarmPart;

import app.store.AlarmPartStore;

import java.util.ArrayList;
import java.util.HashMap;

import resources6.ResourceIds;
import resources6.ResourceIds2;

public class BoxModeFragment extends BaseFragment {
    TextView modeTitle;
    ListView modeListView;
    AlarmBoxDevice alarmBox;
    AlarmPartAdapter2 modeAdapter;

    private void showMode(Bundle arguments) {
        AlarmBoxHelper.AlarmBoxMode mode = (AlarmBoxHelper.AlarmBoxMode) arguments.getSerializable("mode");
        applyMode(this.alarmBox.getChildDevices(), mode);
        switch (mode) {
            case HOME:
                modeTitle.setText("home");
                break;
            case OUTSIDE:
                modeTitle.setText("outside");
                break;
            case CUSTOM:
                modeTitle.setText("custom");
                break;
            default:
                break;
        }
    }

    private void initView(View v) {
        modeListView = (ListView) v.findViewById(ResourceIds.mode_part_list);

        modeAdapter = new AlarmPartAdapter2(getActivity());
        Bundle arguments = getArguments();

        alarmBox = (AlarmBoxDevice) arguments.getSerializable("alarmBoxInfo");

        AlarmBoxHelper.AlarmBoxMode mode = (AlarmBoxHelper.AlarmBoxMode) arguments.getSerializable("mode");
        // This first call uses the parts carried in the arguments; showMode below replaces them
        // with the stored parts.
        modeAdapter.setParts(alarmBox.getChildDevices(), mode);
        modeListView.setAdapter(modeAdapter);
        modeTitle = (TextView) v.findViewById(ResourceIds.mode_title);

        // Parts are reloaded from AlarmPartStore by the box IP, so the adapter ends up showing the
        // stored list rather than the one passed in.
        ArrayList<AlarmPart> parts = (ArrayList<AlarmPart>) AlarmPartStore.getInstance().getAlarmParts(alarmBox.getIp());
        alarmBox.setChildDevices(parts);
        // Must run after modeTitle is found above, since showMode writes to it.
        showMode(arguments);
    }

    public ArrayList<AlarmPart> getSelectedParts() {
        return modeAdapter.getParts();
    }

    /**
     * Works on alarmBox's child list, not on its first argument. Each part takes the state found
     * under its getSnName key in the activity's map for this mode. Outside BoxModeSettingActivity
     * the states stay as they are, and only the adapter is refreshed.
     */
    public void applyMode(ArrayList<AlarmPart> modeIndicator, AlarmBoxHelper.AlarmBoxMode mode) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BoxModeSettingActivity) {
            HashMap<String, Integer> map = ((BoxModeSettingActivity) activity).getModeStates(mode);
            if (alarmBox.getChildDevices() != null) {
                for (AlarmPart part : alarmBox.getChildDevices()) {
                    part.setModeState(map.get(part.getSnName()));
                }
            }
        }
        modeAdapter.setParts(alarmBox.getChildDevices(), mode);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds2.fragment_box_mode, null);
        initView(view);
        return view;
    }
}
