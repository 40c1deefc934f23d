/*
 * Lets the user choose, for each of three modes (home, outside, custom), which child parts of an
 * alarm box are active, and writes that choice to the device. onCreate finds the views, reads the
 * device from the intent, loads its parts by IP and restores their saved mode bits into
 * modeStates, keyed by serial name. Each click first copies the current BoxModeFragment's part
 * states into modeStates; a tab click then shows a fresh fragment for that mode. Save reads the
 * "CommGlobal" config asynchronously. onGetNewDevConfigResult fills the three scenes' alarm-in
 * channel lists from modeStates and sends the config back, and OnSetNewDevConfigResult saves the
 * parts and closes on success.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.box;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.company.NetSDK.CFG_COMMGLOBAL_INFO;
import com.company.NetSDK.CFG_SCENE_INFO;
import com.mm.android.devicemodule.devicebase.helper.AlarmBoxHelper;
import com.mm.android.mobilecommon.mm.commonconfig.ConfigManager;
import com.mm.android.mobilecommon.mm.db.AlarmBoxDevice;
import com.mm.android.mobilecommon.mm.db.AlarmPart;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;

import app.store.AlarmPartStore;

import java.util.ArrayList;
import java.util.HashMap;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class BoxModeSettingActivity extends BaseMvpFragmentActivity implements View.OnClickListener, ConfigManager.ConfigCallback {
    /**
     * Scene code of the mode on screen, using the same codes applyModeSettings reads from emName:
     * 0x02 home, 0x01 outside, 0x08 custom.
     */
    int modeCode;
    int modeIndex = 0;

    AlarmBoxHelper.AlarmBoxMode mode;
    BoxModeFragment modeFragment;
    SharedPreferences preferences;
    /**
     * Mode bit mask of each part, keyed by serial name. One map serves all three modes, since
     * applyModeSettings tests each mode's bit in the same value with isModeBitSet.
     */
    HashMap<String, Integer> modeStates;

    CFG_COMMGLOBAL_INFO commGlobalInfo;
    AlarmBoxDevice alarmBoxDevice;

    private TextView homeTab;
    private TextView outsideTab;
    private TextView customTab;
    ImageView backButton;

    /**
     * Starts an async read of the "CommGlobal" config on channel -1, with the request object sized
     * by the number of selected parts. The reply reaches onGetNewDevConfigResult because onCreate
     * registered this activity as the ConfigManager callback.
     */
    private void requestCommGlobalConfig( AlarmBoxDevice alarmBoxDevice){
        int partNum = modeFragment.getSelectedParts().size();
        CFG_COMMGLOBAL_INFO commonInfo = new CFG_COMMGLOBAL_INFO(partNum);
        ConfigManager.instance().getNewDevConfigAsync(alarmBoxDevice, -1,
                "CommGlobal",
                commonInfo);
    }

    /**
     * Builds a new BoxModeFragment, passes it the mode and the device, swaps it into the container
     * and highlights only the matching tab. The replaced fragment's selections survive only
     * because onClick copies them into modeStates before calling this.
     */
    private void showMode(AlarmBoxHelper.AlarmBoxMode mode) {
        this.mode = mode;
        modeFragment = new BoxModeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mode", mode);
        bundle.putSerializable("alarmBoxInfo", this.alarmBoxDevice);
        modeFragment.setArguments(bundle);
        replaceFragment(modeFragment,ResourceIds.modeContainer);
        switch (mode) {
            case HOME: {
                homeTab.setSelected(true);
                customTab.setSelected(false);
                outsideTab.setSelected(false);
                modeCode = 0x02;
                modeIndex = 1;
                break;
            }
            case OUTSIDE: {
                homeTab.setSelected(false);
                customTab.setSelected(false);
                outsideTab.setSelected(true);
                modeCode = 0x01;
                modeIndex = 0;
                break;
            }
            case CUSTOM: {
                homeTab.setSelected(false);
                customTab.setSelected(true);
                outsideTab.setSelected(false);
                modeCode = 0x08;
                modeIndex = 2;
                break;
            }
        }
    }

    /**
     * The device extra must be present, because loadChildDevices reads its IP straight away.
     */
    private void loadIntentData() {
        alarmBoxDevice = (AlarmBoxDevice) getIntent().getSerializableExtra("alarmBoxInfo");
        commGlobalInfo = (CFG_COMMGLOBAL_INFO) getIntent().getSerializableExtra("alarmBoxStateInfo");
        loadChildDevices();
    }

    private void initViews() {
        initTitle();
        findViewById(ResourceIds.homeModeLayout).setOnClickListener(this);
        findViewById(ResourceIds.outsideModeLayout).setOnClickListener(this);
        findViewById(ResourceIds.customModeLayout).setOnClickListener(this);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        homeTab = (TextView) findViewById(ResourceIds.homeModeText);
        outsideTab = (TextView) findViewById(ResourceIds.outsideModeText);
        customTab = (TextView) findViewById(ResourceIds.customModeText);
    }

    /**
     * Replaces the device's parts with those stored for its IP, applies the saved mode states from
     * preferences, then seeds modeStates from each part. This needs preferences, which initViews
     * sets, so onCreate runs initViews first.
     */
    private void loadChildDevices() {
        ArrayList<AlarmPart> childDevices = (ArrayList) AlarmPartStore.getInstance().getPartsByIp(this.alarmBoxDevice.getIp());
        alarmBoxDevice.setChildDevices(childDevices);
        modeStates = new HashMap<>();
        AlarmBoxHelper.restoreChildModeStates(preferences, alarmBoxDevice);
        for (AlarmPart device : alarmBoxDevice.getChildDevices()) {
            modeStates.put(device.getSnName(), device.getModeState());
        }
    }

    /**
     * Back closes without saving. The right-hand text becomes a Save button that goes to onClick,
     * the same handler the tab layouts use.
     */
    private void initTitle() {
        View titleView = findViewById(ResourceIds.titleBar);
        backButton = (ImageView) titleView.findViewById(ResourceIds.titleLeftImage);
        backButton.setBackgroundResource(DrawableRes2.backIcon);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) titleView.findViewById(ResourceIds.titleCenterText)).setText(StringRes2.modeSettingTitle);

        TextView save = (TextView) titleView.findViewById(ResourceIds.titleRightText);
        titleView.findViewById(ResourceIds.titleRightImage).setVisibility(View.GONE);
        save.setVisibility(View.VISIBLE);
        save.setText(StringRes2.save);
        save.setOnClickListener(this);

    }
    /**
     * Rebuilds the channel list of each of the first three scenes from modeStates, then sends the
     * whole config back to the device.
     */
    private void applyModeSettings(AlarmBoxDevice alarmBoxDevice) {
        for (int i = 0; i < 3; i++) {
            CFG_SCENE_INFO sceneInfo = commGlobalInfo.stuScense[i];
            AlarmBoxHelper.AlarmBoxMode updateMode = AlarmBoxHelper.AlarmBoxMode.HOME;
            // emName 2 keeps HOME, 1 means OUTSIDE and 8 means CUSTOM. Any other code also falls
            // back to the HOME default.
            switch (sceneInfo.emName){
                case 2: break;
                case 1: {
                    updateMode = AlarmBoxHelper.AlarmBoxMode.OUTSIDE;
                    break;
                }
                case 8:{
                    updateMode = AlarmBoxHelper.AlarmBoxMode.CUSTOM;
                }
                break;

            }

            // index is both the next free slot and the final count. Example: selected parts on
            // channels 3 and 5, where only the second has this mode's bit, leave
            // pnAlarmInChannels[0] = 5 and a count of 1.
            int index = 0;
             for (AlarmPart part : modeFragment.getSelectedParts()) {
                 // Every selected part needs an entry in modeStates, because the Integer is
                 // unboxed here.
                 int state = modeStates.get(part.getSnName());
                 boolean isEnable = AlarmBoxHelper.isModeBitSet(updateMode,state);
                 if (isEnable) {
                     sceneInfo.pnAlarmInChannels[index] = part.getChannelID();
                     index++;
                 }
            }
             sceneInfo.nAlarmInChannelsCount = index;
            commGlobalInfo.stuScense[i] = sceneInfo;
        }
        // The result of this write arrives in OnSetNewDevConfigResult.
        ConfigManager.instance().setNewDevConfigAsync(alarmBoxDevice, -1,
                "CommGlobal",
                commGlobalInfo);
    }


    /**
     * The base-class init hooks stay empty; all setup runs in onCreate.
     */
    @Override
    protected void initLayout() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {


    }

    /**
     * A null fragment is ignored. Otherwise it replaces whatever the container held, and the
     * commit runs asynchronously.
     */
    public void replaceFragment(Fragment fragment,int viewID){
        if (fragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(viewID,fragment);
        ft.commit();
    }
    @Override
    public void onClick(View v) {
        // Runs before any branch, so the fragment being left or saved has its part states in
        // modeStates first.
        syncModeStates( mode );
        if (v.getId()== ResourceIds.titleRightText){
            // Only the parts selected in the current fragment stay on the device, and these are
            // what saveChildDevices later stores.
            this.alarmBoxDevice.setChildDevices(modeFragment.getSelectedParts());
            // The dialog stays up until one of the config callbacks hides it.
            showProgressDialog(StringRes2.loadingText, false);
            requestCommGlobalConfig(alarmBoxDevice);

        }else if( v.getId() == ResourceIds.homeModeLayout){
            showMode(AlarmBoxHelper.AlarmBoxMode.HOME);
        }else if( v.getId() == ResourceIds.outsideModeLayout){
            showMode(AlarmBoxHelper.AlarmBoxMode.OUTSIDE);
        }else if( v.getId() == ResourceIds.customModeLayout){
            showMode(AlarmBoxHelper.AlarmBoxMode.CUSTOM);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds2.boxModeSettingLayout);
        // Must come before loadIntentData, which needs preferences and the views.
        initViews();
        loadIntentData();
        AlarmBoxHelper.AlarmBoxMode mode = (AlarmBoxHelper.AlarmBoxMode) getIntent().getSerializableExtra("mode");
        showMode(mode);
        // Removed again in onDestroy, so the singleton stops calling into a finished activity.
        ConfigManager.instance().setCallback(this);

    }

    @Override
    protected void onDestroy() {
        ConfigManager.instance().removeCallback(this);
        super.onDestroy();
    }

    /**
     * Returns the one shared map, whatever mode is passed.
     */
    public HashMap<String, Integer> getModeStates(AlarmBoxHelper.AlarmBoxMode mode){
        return this.modeStates;
    }


    /**
     * Copies each selected part's current state into modeStates by serial name; parts that are not
     * selected keep their earlier entries.
     */
    public void syncModeStates(AlarmBoxHelper.AlarmBoxMode mode){
        for (AlarmPart part : modeFragment.getSelectedParts()){
            modeStates.put(part.getSnName(),part.getModeState());
        }
    }


    @Override
    public void OnQueryNewSystemInfoResult(int i, int i2, Object o) {

    }

    @Override
    public void onGetNewDevConfigResult(int i, int i2, Object o) {
        // A nonzero first argument means the read failed. The dialog is hidden here because no
        // write will follow.
        if (i != 0){
            hideProgressDialog();
            showToastInfo(StringRes2.configFailed, 0);
            return;
        }
        if ((o instanceof CFG_COMMGLOBAL_INFO)) {
            commGlobalInfo = (CFG_COMMGLOBAL_INFO)o;
            // On success the dialog stays up through the write that applyModeSettings starts.
            applyModeSettings(alarmBoxDevice);
        } else {
            hideProgressDialog();
            showToastInfo(StringRes2.configFailed, 0);
        }
    }

    @Override
    public void OnSetNewDevConfigResult(int i) {
        hideProgressDialog();
        if (i != 0) {
            showToastInfo(StringRes2.configFailed, 0);
        }else{
            showToastInfo(StringRes2.configSuccess, 20000);
            // Preferences are written only after the device accepts the config, so the next
            // restore matches what the device holds.
            AlarmBoxHelper.saveChildDevices(preferences, alarmBoxDevice);
            finish();
        }
    }
}
