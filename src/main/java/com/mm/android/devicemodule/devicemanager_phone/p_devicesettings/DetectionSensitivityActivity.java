/*
 * Lets the user pick a detection sensitivity from six levels and saves it to the device through
 * the cloud API. onCreate reads the device, channel number and current level from the launching
 * intent and looks up the channel record. Each level tap stores the choice in sensitivity, enables
 * Confirm and tags both title buttons with 1 to mark an unsaved change. Confirm uses device or
 * channel abilities to choose between the common-sensitivity call and the plain alarm-sensitivity
 * call, and runs it on an RxThread worker. The worker posts the outcome to handler, which reports
 * it and, on success, returns the new level to the caller.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import config2.DeviceApi;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DetectionSensitivityActivity extends BaseMvpActivity implements View.OnClickListener {
    private TextView mConfirmText;
    /**
     * Level chosen on screen. It starts as the intent's value, which may be -1, and becomes 1 to 6
     * once a level is tapped; Confirm does nothing outside 1 to 6.
     */
    private int sensitivity;
    private int defaultSensitivity;
    private boolean supportsSensitivity;
    private boolean supportsComSen;
    private Device device;
    private ChannelEntity channelEntity;
    private ImageView level1, level2, level3, level4, level5, level6;

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_detection_sensitivity);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }
    private RxThread rxThread = new RxThread();
    /**
     * -1 means no channel was passed, and every lookup and API call then sends channel 0. The NVR
     * branch in onClick uses the channel record only when a real channel number was given.
     */
    private int channelNum = -1;
    /**
     * Created on the activity's thread, so results posted by the worker are handled on the UI
     * thread. A message with what 1 carries the API's Boolean result in obj; any other what is
     * shown as a business error tip looked up from arg1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgressDialog();
            if (msg.what == 1) {
                if ((boolean) msg.obj) {
                    showToastInfo(getString(StringRes2.setting_success));
                    Intent intent = new Intent();
                    // The caller receives the saved level under the key value together with
                    // RESULT_OK.
                    intent.putExtra("value", sensitivity);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToastInfo(getString(StringRes2.setting_failed));
                }
            } else {
                showToastInfo(UniBusinessErrorTip.getErrorTip(msg.arg1, getBaseContext()));
            }
        }
    };

    /**
     * Devices whose cloud record has the MultiFlag ability are checked through the channel record,
     * and the result is false when no channel record was found. Other devices answer from the
     * device record. The result is false when the device or its cloud record is missing.
     */
    private boolean checkAbility(String ability) {
        boolean bResult = false;
        if (device != null && device.getCloudDevice() != null) {
            DeviceEntity deviceEntity = device.getCloudDevice();
            if (deviceEntity.hasAbility("MultiFlag")) {
                if (channelEntity != null) {
                    bResult = channelEntity.hasAbility(ability);
                }
            } else {
                bResult = deviceEntity.hasAbility(ability);
            }
        }
        return bResult;
    }

    /**
     * Saves the level with the plain alarm-sensitivity call on the RxThread worker. It re-reads
     * the device record from the account's DeviceDao by the device's getIp value. If no record is
     * found it posts what 2 without calling the API; otherwise it posts what 1 with the call's
     * Boolean result.
     */
    private void updateSensitivity() {
        BaseRxOnSubscribe updateRxOn = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                DeviceEntity entity = DeviceDao.getInstance(DetectionSensitivityActivity.this, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(device.getIp());
                Message msg;
                if (entity != null) {
                    boolean updateResult = DeviceApi.setDeviceAlarmSensitivity(entity.getSN(), String.valueOf(channelNum == -1 ? 0 : channelNum), sensitivity);
                    msg = handler.obtainMessage(1, updateResult);
                } else {
                    msg = handler.obtainMessage(2);
                }

                msg.sendToTarget();
            }
        };
        rxThread.createThread(updateRxOn);
    }

    /**
     * Same flow as updateSensitivity, but it uses the common-sensitivity call and passes the
     * comAlarm switch name as the alarm type.
     */
    private void updateSensitivityWithAlarm() {
        BaseRxOnSubscribe updateRxOn = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                DeviceEntity entity = DeviceDao.getInstance(DetectionSensitivityActivity.this, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(device.getIp());
                Message msg;
                if (entity != null) {
                    String sn = entity.getSN();
                    int num = channelNum == -1 ? 0 : channelNum;
                    String alarmType = DeviceEntity.AbilitysSwitch.comAlarm.name();
                    boolean updateResult = DeviceApi.setDeviceCommonSensitivity(sn, String.valueOf(num), sensitivity, alarmType);
                    msg = handler.obtainMessage(1, updateResult);
                } else {
                    msg = handler.obtainMessage(2);
                }

                msg.sendToTarget();
            }
        };
        rxThread.createThread(updateRxOn);
    }

    private void initTitle() {
        ImageView back = (ImageView) findViewById(ResourceIds.title_left);
        back.setBackgroundResource(DrawableRes2.sensitivity_title_back);
        back.setOnClickListener(this);

        mConfirmText = (TextView) findViewById(ResourceIds.title_right_text);
        mConfirmText.setText(StringRes2.confirm_text);
        mConfirmText.setVisibility(View.VISIBLE);
        mConfirmText.setOnClickListener(this);
        // Tag 0 means nothing is unsaved; onClick sets it to 1 after a level tap, and the back
        // button reads it to decide whether to ask before leaving. Confirm stays disabled and half
        // transparent until a level is picked.
        mConfirmText.setTag(0);
        mConfirmText.setEnabled(false);
        mConfirmText.setAlpha(0.5f);
        TextView title = (TextView) findViewById(ResourceIds.title_center);
        title.setText(getResources().getString(StringRes2.detection_sensitivity_title));
    }

    /**
     * Selects exactly one of the six level images. Values outside 1 to 6, such as the -1 default
     * when no level was passed, return early and leave every image as it was, so target is never
     * null when it is used.
     */
    private void highlightLevel(int level) {
        if (level < 1 || level > 6) {
            return;
        }
        level1.setSelected(false);
        level2.setSelected(false);
        level3.setSelected(false);
        level4.setSelected(false);
        level5.setSelected(false);
        level6.setSelected(false);

        ImageView target = null;
        if (level == 1) target = level1;
        else if (level == 2) target = level2;
        else if (level == 3) target = level3;
        else if (level == 4) target = level4;
        else if (level == 5) target = level5;
        else if (level == 6) target = level6;

        target.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back: with an unsaved selection, a dialog asks the user to confirm, and confirming
        // leaves with RESULT_CANCELED, so the caller keeps its old level. Without an unsaved
        // selection the screen closes at once.
        if (id == ResourceIds.title_left) {
            // A tag of 1 on the title buttons marks a selection that has not been saved yet
            if (findViewById(ResourceIds.title_right).getTag() != null && (int) findViewById(ResourceIds.title_right).getTag() == 1 || findViewById(ResourceIds.title_right_text).getTag() != null && (int) findViewById(ResourceIds.title_right_text).getTag() == 1) {
                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
                builder.setMessage(StringRes2.unsaved_changes_prompt)
                        .setPositiveButton(StringRes2.dialog_confirm, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                setResult(RESULT_CANCELED);
                                finish();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(StringRes2.dialog_cancel, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(false).show();
                return;
            }
            setResult(RESULT_CANCELED);
            finish();
            return;
        } else if (id == ResourceIds.title_right || id == ResourceIds.title_right_text) {
            // Ignored when no level in 1 to 6 is chosen or the device data is missing. The
            // progress dialog shown here is hidden by handler once a result arrives.
            if (sensitivity >= 1 && sensitivity <= 6 && device != null && device.getCloudDevice() != null) {
                showProgressDialog(StringRes2.loading_progress, false);
                // For an NVR opened on a specific channel, the channel record alone decides which
                // API is used, and the request is dropped if that record was not found. Otherwise
                // checkAbility decides. Either COMSEN or COMSENV2 selects the common-sensitivity
                // call; for example, a non-NVR device without MultiFlag whose record has COMSENV2
                // goes to updateSensitivityWithAlarm.
                if (device.getCloudDevice().isNVRDevice() && channelNum != -1) {
                    if (channelEntity == null) {
                        hideProgressDialog();
                        return;
                    }
                    if (channelEntity.hasAbility("COMSEN") || channelEntity.hasAbility("COMSENV2")) {
                        updateSensitivityWithAlarm();
                    } else {
                        updateSensitivity();
                    }
                } else {
                    if (checkAbility("COMSEN") || checkAbility("COMSENV2")) {
                        updateSensitivityWithAlarm();
                    } else {
                        updateSensitivity();
                    }
                }

            }
            return;
        } else if (id == ResourceIds.sensitivity_level_1) {
            sensitivity = 1;
            mConfirmText.setEnabled(true);
            mConfirmText.setAlpha(1f);
        } else if (id == ResourceIds.sensitivity_level_2) {
            sensitivity = 2;
            mConfirmText.setEnabled(true);
            mConfirmText.setAlpha(1f);
        } else if (id == ResourceIds.sensitivity_level_3) {
            sensitivity = 3;
            mConfirmText.setEnabled(true);
            mConfirmText.setAlpha(1f);
        } else if (id == ResourceIds.sensitivity_level_4) {
            sensitivity = 4;
            mConfirmText.setEnabled(true);
            mConfirmText.setAlpha(1f);
        } else if (id == ResourceIds.sensitivity_level_5) {
            sensitivity = 5;
            mConfirmText.setEnabled(true);
            mConfirmText.setAlpha(1f);
        } else if (id == ResourceIds.sensitivity_level_6) {
            sensitivity = 6;
            mConfirmText.setEnabled(true);
            mConfirmText.setAlpha(1f);
        }

        // Reached by level taps and by any other id not handled above. It marks both title buttons
        // unsaved and refreshes the highlight; the highlight stays unchanged while sensitivity is
        // still outside 1 to 6.
        findViewById(ResourceIds.title_right).setTag(1);
        findViewById(ResourceIds.title_right_text).setTag(1);
        highlightLevel(sensitivity);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device = (Device) getIntent().getSerializableExtra("device");
        channelNum = getIntent().getIntExtra("channelNum", -1);
        // -1 when the caller passed no level; no image is then highlighted, and Confirm stays
        // disabled until a tap.
        defaultSensitivity = getIntent().getIntExtra("sensitivity", -1);
        supportsSensitivity = getIntent().getBooleanExtra("ability", false);
        supportsComSen = getIntent().getBooleanExtra("abilityCOMSEN", false);
        if (device != null) {
            // Channel record looked up by the device's getIp value and the channel number, with -1
            // mapped to 0. It stays null when no device was passed.
            channelEntity = ChannelDao.getInstance(this, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getIp(), channelNum == -1 ? 0 : channelNum);
        }

        initTitle();
        level1 = (ImageView) findViewById(ResourceIds.sensitivity_level_1);
        level2 = (ImageView) findViewById(ResourceIds.sensitivity_level_2);
        level3 = (ImageView) findViewById(ResourceIds.sensitivity_level_3);
        level4 = (ImageView) findViewById(ResourceIds.sensitivity_level_4);
        level5 = (ImageView) findViewById(ResourceIds.sensitivity_level_5);
        level6 = (ImageView) findViewById(ResourceIds.sensitivity_level_6);

        // The two extra labels are hidden, and the top of the scale is labelled 6(MAX).
        findViewById(ResourceIds.sensitivity_label_1).setVisibility(View.GONE);
        findViewById(ResourceIds.sensitivity_label_2).setVisibility(View.GONE);
        ((TextView) findViewById(ResourceIds.sensitivity_max_label)).setText("6(MAX)");
        level1.setOnClickListener(this);
        level2.setOnClickListener(this);
        level3.setOnClickListener(this);
        level4.setOnClickListener(this);
        level5.setOnClickListener(this);
        level6.setOnClickListener(this);

        highlightLevel(defaultSensitivity);
        sensitivity = defaultSensitivity;
    }
}
