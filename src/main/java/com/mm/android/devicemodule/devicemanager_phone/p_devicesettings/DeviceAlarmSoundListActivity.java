/*
 * Lets the user pick a device's alarm ringtone from a list and save it. onCreate reads the ring
 * config and device serial from the launching Intent and fills RingtoneAdapter with the config's
 * list and current index. Save runs the provider write on a worker thread through
 * BaseRxOnSubscribe and RxThread. The result comes back as a Message to resultHandler, which
 * returns the chosen index to the caller with RESULT_OK. Back asks before discarding an unsaved
 * choice.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.RingtoneAdapter;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DeviceAlarmSoundListActivity extends BaseMvpActivity implements View.OnClickListener{
    private ListView soundListView;
    private RingtoneAdapter soundAdapter;
    /**
     * Read from the "config" extra. Its ring index is the saved selection that back compares
     * against.
     */
    private RingstoneConfig ringstoneConfig;
    private String deviceSn;

    private void initTitle() {
        ImageView leftView = (ImageView) findViewById(ResourceIds.title_left);
        leftView.setBackgroundResource(DrawableRes2.title_back);
        leftView.setOnClickListener(this);

        TextView rightView = (TextView)findViewById(ResourceIds.title_right_text);
        rightView.setText(StringRes2.save);
        rightView.setVisibility(View.VISIBLE);
        rightView.setOnClickListener(this);

        TextView titleView = (TextView)findViewById(ResourceIds.title_center);
        titleView.setText(getResources().getString(StringRes2.alarm_sound_title));
    }

    /**
     * All setup is done in onCreate, so these lifecycle overrides do nothing.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if(i == ResourceIds.title_left){
            // An unsaved change means the adapter's selection differs from the config's ring
            // index. The dialog cannot be cancelled: the user can stay, which only dismisses it,
            // or discard, which returns RESULT_CANCELED and closes.
            if(ringstoneConfig.getRingIndex() != soundAdapter.getSelectedPosition()){
                new CommonAlertDialog.Builder(this)
                        .setMessage(StringRes2.discard_changes_message)
                        .setPositiveButton(StringRes2.cancel,new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setNegativeButton(StringRes2.discard, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        setResult(RESULT_CANCELED);
                        finish();
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
            }else{
                // With no change, the screen closes at once and reports RESULT_CANCELED.
                setResult(RESULT_CANCELED);
                finish();
            }
        }else if(i == ResourceIds.title_right || i == ResourceIds.title_right_text){
            saveRingtone();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_device_alarm_sound_list);
        // The launching Intent must carry "config" and "sn": the adapter is built from the config,
        // and the save call is addressed by the serial.
        ringstoneConfig = (RingstoneConfig) getIntent().getSerializableExtra("config");
        deviceSn = getIntent().getStringExtra("sn");
        initTitle();

        soundListView = (ListView) findViewById(ResourceIds.sound_list);
        soundAdapter = new RingtoneAdapter(this, ResourceIds2.item_alarm_sound);
        soundAdapter.setData(ringstoneConfig.getList());
        // The adapter's selection starts at the saved index, so back sees no change until the user
        // picks another row.
        soundAdapter.setSelectedPosition(ringstoneConfig.getRingIndex());
        soundListView.setAdapter(soundAdapter);
    }

    private void saveRingtone() {
        // The progress dialog cannot be cancelled and is closed in resultHandler.
        showProgressDialog(StringRes2.saving,false);
        BaseRxOnSubscribe observer = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Runs off the main thread. what is 1 on success and 0 otherwise, and the boolean
                // goes in obj. The message is sent only if getHander returns a handler.
                boolean istrue = ProviderManager.getSassProvider().bellMusicConfig(deviceSn, "", soundAdapter.getSelectedPosition(), "device", 15000);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(istrue ? 1 : 0, istrue).sendToTarget();
                }
            }
        };
        new RxThread().createThread(observer);
    }

    /**
     * Created with the no-argument Handler constructor while the activity is built on the main
     * thread, so handleMessage runs there, where dialog and toast calls are made.
     */
    private Handler resultHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            hideProgressDialog();
            // On success, the selected position goes back in the "index" extra with RESULT_OK. On
            // failure, the screen stays open and keeps the selection.
            if(msg.what ==1 ){
                showToastInfo(StringRes2.ring_set_success);
                Intent intent = new Intent();
                intent.putExtra("index", soundAdapter.getSelectedPosition());
                setResult(RESULT_OK, intent);
                finish();
            }else{
                showToastInfo(StringRes2.ring_set_failed);
            }
        }
    };
}
