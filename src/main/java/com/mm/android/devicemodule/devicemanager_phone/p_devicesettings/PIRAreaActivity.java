/*
 * Lets the user choose which of three PIR detection zones are active and set a detection radius,
 * shown as a percent, then writes both back to the device. On start, the radius and zone flags are
 * fetched on a worker thread and posted to radiusHandler. That handler fills the shared states
 * array, the area view, the vertical seek bar and the percent label through showRadius. Seek bar
 * moves and ring taps arrive in onProgressChanged and onMotionAreaRingChangeResult, which tag the
 * save button as edited. Saving, either directly or from the back prompt, reads the zones from the
 * area view and the seek bar position and passes them to saveRadius, whose handler closes the page
 * on success.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.PIRAreaInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.PIRAreaView;
import com.mm.android.mobilecommon.widget.VerticalSeekBar;
import com.mm.android.unifiedapimodule.ProviderManager;

import resources6.ColorRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class PIRAreaActivity extends BaseMvpActivity implements SeekBar.OnSeekBarChangeListener, PIRAreaView.MotionAreaRingListener, View.OnClickListener  {

    /**
     * When false, onClick ignores every tap, including both save and back.
     */
    protected boolean interactive = true;

    PIRAreaView areaView;
    VerticalSeekBar seekBar;
    TextView percentText;
    View saveButton;
    TextView hintText;

    /**
     * Zone flags keyed 0 to 2, starting all false; replaced by the area view's own array whenever
     * a save starts.
     */
    private SparseBooleanArray states;
    /**
     * A progress callback raised while showRadius applies the loaded value is the load-driven
     * update and does not mark the page edited. Every other callback does.
     */
    private boolean initialProgress = false;
    private boolean changed = false;

    @Override
    protected void initData() {
        loadRadius();
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.encrypt_activity_pir_ring);
        // The device must come in as a serializable extra named device; its getIp value addresses
        // both the fetch and the save.
        device = (Device) getIntent().getSerializableExtra("device");
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        findViewById(ResourceIds.title_bar_left_layout).setOnClickListener(this);
        saveButton = findViewById(ResourceIds.title_bar_right_layout);
        saveButton.setOnClickListener(this);
        // The save button starts enabled with tag 0; tag 1 marks unsaved edits and is what the
        // back button checks before prompting.
        UIUtils.setEnabledEX(true, saveButton);
        saveButton.setTag(0);
        areaView = (PIRAreaView) findViewById(ResourceIds.encrypt_area_view);
        seekBar = (VerticalSeekBar) findViewById(ResourceIds.encrypt_seekbar);
        percentText = (TextView) findViewById(ResourceIds.encrypt_percent_text);
        hintText = (TextView) findViewById(ResourceIds.left_hint);
        hintText.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        areaView.setListener(this);

        // initStates needs areaView already found, because it hands the fresh all-false array to
        // the view.
        initStates();
        init();
    }

    private Device device;

    private void loadRadius() {
        showProgressDialog(StringRes2.lc_pc_common_loading, false);
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(radiusHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Blocking call with a 15000 timeout on the RxThread worker; the result goes out
                // as message 1, and if getHander returns null nothing is delivered and the loading
                // dialog is never hidden here.
                PIRAreaInfo pirAreaInfoResp = ProviderManager.getSassProvider().pirRadiusGet(device.getIp(), 15000);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, pirAreaInfoResp).sendToTarget();
                }
            }
        };
        new RxThread().createThread(subscribe);
    }

    /**
     * Built on the main thread with the no-argument constructor, so it handles messages on that
     * looper and may touch the views.
     */
    private Handler radiusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgressDialog();
            // Any message other than 1 counts as a failed fetch; the controls keep their all-false
            // defaults.
            if (msg.what == 1) {
                PIRAreaInfo retObj = (PIRAreaInfo)msg.obj;
                showRadius(retObj.getBoolArray(),retObj.getRadius());
            } else {
                showToastInfo(StringRes2.lc_pc_common_caps_error);
            }
        }
    };

    private void saveRadius(int selcRadius, SparseBooleanArray states) {
        showProgressDialog(StringRes2.lc_pc_common_loading, false);
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(saveHandler) {
            @Override
            public void doTask() throws BusinessException {
                // The Boolean result is posted as message 1; saveHandler reads an error code from
                // arg1 for any other what value.
                boolean pirRadiusSet = ProviderManager.getSassProvider().pirRadiusSet(device.getIp(), selcRadius, states, 15000);
                Handler handler = getHander();
                if (handler != null)
                    handler.obtainMessage(1, pirRadiusSet).sendToTarget();
            }
        };
        new RxThread().createThread(subscribe);
    }

    private Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgressDialog();
            if (msg.what == 1) {
                boolean isClose = (boolean)msg.obj;
                // A false result only dismisses the dialog and leaves the page open without a
                // message.
                if (isClose){
                    showToastInfo(StringRes2.lc_pc_setting_save_success);
                    // finish runs 500 ms later on this same handler, after the success toast has
                    // been shown.
                    saveHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    },500);
                }
            } else {
                showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
            }
        }
    };

    private void init() {
        int thumbColor = getResources().getColor(ColorRes2.common_white);
        // SRC_ATOP tints the thumb drawable white while keeping its shape.
        seekBar.getThumb().setColorFilter(thumbColor, PorterDuff.Mode.SRC_ATOP);
    }

    private void initStates() {
        states = new SparseBooleanArray();
        for(int i = 0; i < 3; i ++) {
            states.put(i, false);
        }
        areaView.setStates(states);
    }

    public void showRadius(SparseBooleanArray abool,int retObj){
        // An empty result keeps the defaults and also leaves the radius, seek bar, label and hint
        // untouched.
        if (abool.size() == 0){
            return;
        }
        states.clear();
        // 获取三个格子的状态
        for (int i = 0; i < abool.size(); i++) {
            // Reads the flag stored at key i, so the copy expects keys running 0 to size-1; a
            // missing key comes back false.
            states.put(i, abool.get(i));
        }
        // For example, flags {false, false, false} show the no-area toast here and make the hint
        // visible below.
        if (abool.indexOfValue(true) == -1){
            showToastInfo(StringRes2.lc_pc_setting_detect_area_none);
        }

        areaView.setStates(states);
        int progress = retObj;
        areaView.setRadius(progress);

        // 设置阈值进度，百分比文字
        initialProgress = true;
        seekBar.setProgress(progress);
        // Reset here as well because setProgress raises no callback when the value equals the
        // current one, which would otherwise leave the flag set and swallow the user's next
        // change.
        initialProgress = false;
        // setProgress also calls onProgressChanged; that call is absorbed by
        // initialProgress.
        areaView.setMotionAreaRadius(progress);
        // The label is written here too, covering that no-callback case.
        percentText.setText(progress + "%");
        percentText.setVisibility(View.VISIBLE);
        // The hint shows only when no zone is on.
        hintText.setVisibility(abool.indexOfValue(true) != -1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only changes not wrapped by showRadius mark the page edited; the null check covers
        // callbacks that arrive before initView has found the button.
        if(!initialProgress && null != saveButton) {
            UIUtils.setEnabledEX(true, saveButton);
            saveButton.setTag(1);
            changed = true;
        }
        // Clearing the flag ends the load-driven window after its single callback.
        initialProgress = false;
        areaView.setMotionAreaRadius(progress);
        percentText.setText(progress + "%");
        percentText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View v) {

        if(!interactive) {
            return;
        }
        // Save sends the zones held by the area view, so ring taps already applied there are
        // included, together with the current seek bar position.
        if (v.getId() == ResourceIds.title_bar_right_layout) {
            // 获取三个格子的状态
            states = areaView.getStates();
            saveRadius(seekBar.getProgress(), states);
        } else if (v.getId() == ResourceIds.title_bar_left_layout) {
            // Tag 1 means unsaved changes; the dialog cannot be cancelled, so the user must pick
            // save or ignore.
            if((int)saveButton.getTag() == 1) {
                new CommonAlertDialog.Builder(this)
                        .setMessage(StringRes2.lc_pc_setting_save_quit)
                        .setPositiveButton(StringRes2.lc_pc_common_save, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                dialog.dismiss();
                                states = areaView.getStates();
                                saveRadius(seekBar.getProgress(), states);
                            }
                        }).setNegativeButton(StringRes2.lc_pc_common_ignore, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        // Ignore leaves without sending anything.
                        onBackPressed();
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    public void onMotionAreaRingChangeResult(SparseBooleanArray states, boolean isChange) {

        // Any ring callback counts as an edit, even when isChange is false.
        if(saveButton != null) {
            UIUtils.setEnabledEX(true, saveButton);
            saveButton.setTag(1);
            changed = true;
        }
        // When isChange is set, the radius jumps to 100; if that differs from the current value,
        // setProgress fires onProgressChanged, which also resizes the area view.
        if(isChange) {
            seekBar.setProgress(100);
            percentText.setText("100%");
            percentText.setVisibility(View.VISIBLE);
        }
        hintText.setVisibility(states.indexOfValue(true) != -1 ? View.GONE : View.VISIBLE);
    }
}
