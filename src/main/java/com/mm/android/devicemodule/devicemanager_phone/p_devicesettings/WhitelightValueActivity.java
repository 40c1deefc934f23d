/*
 * Lets the user pick one of four brightness levels (25, 50, 75 or 100) for the device whose serial
 * number is passed in, and saves it. onCreate builds the title bar and the gear views, then
 * highlights the level passed in. A gear click only records currentValue and moves the highlight.
 * Save sends the level to the device on a background thread, which posts a boolean result to
 * resultHandler. On success the handler hands the value back to the caller and closes the screen;
 * otherwise it shows a failure toast and the screen stays open.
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

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class WhitelightValueActivity extends BaseMvpActivity implements View.OnClickListener {

    /**
     * The base class setup hooks stay empty, because all view and data setup is done in onCreate.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Serial number from the "sn" extra; it identifies the device in the setGear call.
     */
    private String serialNumber;
    private int initialValue; // brightness value passed in by the caller, -1 if absent
    private int currentValue; // selected brightness value (25, 50, 75 or 100), 0 until a gear is chosen

    private ImageView ivGear25;
    private ImageView ivGear50;
    private ImageView ivGear75;
    private ImageView ivGear100;

    /**
     * Created while the activity is constructed, so it handles messages on the main thread and may
     * touch the UI. Only message code 1 with a true payload counts as success; a false payload or
     * any other code shows the failure toast and leaves the screen open so the user can retry.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgressDialog();
            if (msg.what == 1 && (boolean) msg.obj) {
                showToastInfo(getString(StringRes2.whitelight_save_success));
                Intent intent = new Intent();
                // If the user saved without picking a gear, currentValue already holds
                // initialValue here, because doTask substitutes it before the request.
                LogUtil.i("info", "mCurValue=" + currentValue);
                intent.putExtra("value", currentValue);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                showToastInfo(getString(StringRes2.whitelight_save_failed));
            }
        }
    };

    /**
     * Converts a brightness value (0 to 100) to a gear (1 to 4 for 25 to 100).
     */
    private int toGear(int gearValue) {
        // Scales the value to quarters and truncates: 25 gives 1.0 -> 1, 100 gives 4, 60 gives 2.4
        // -> 2 (the 50 gear), 0 gives 0, and the absent value -1 gives -0.16 -> 0.
        return (int) ((gearValue / 100.0) * 4);

    }

    /**
     * Selects the ImageView of the gear that matches the given brightness value.
     */
    private void highlightGear(int curValue) {
        int gear = toGear(curValue);
        // Values below 25 or from 125 upward map outside 1..4, so nothing changes. This covers the
        // initial -1 and the unchosen 0, and it guarantees that currentImageView is set below.
        if (gear < 1 || gear > 4) {
            return;
        }
        // Clears all four first, so that only one gear shows as selected.
        ivGear25.setSelected(false);
        ivGear50.setSelected(false);
        ivGear75.setSelected(false);
        ivGear100.setSelected(false);
        ImageView currentImageView = null;
        if (gear == 1) {
            currentImageView = ivGear25;
        } else if (gear == 2) {
            currentImageView = ivGear50;
        } else if (gear == 3) {
            currentImageView = ivGear75;
        } else if (gear == 4) {
            currentImageView = ivGear100;
        }
        currentImageView.setSelected(true);
    }

    /**
     * Sets up the title bar: back button, save button and title.
     */
    private void initTitle() {
        ImageView leftBtn = (ImageView) findViewById(ResourceIds.title_left);
        leftBtn.setBackgroundResource(DrawableRes2.ic_whitelight_back);
        leftBtn.setOnClickListener(this);

        TextView rightBtn = (TextView) findViewById(ResourceIds.title_right_text);
        rightBtn.setText(StringRes2.common_save);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);

        TextView tvTitle = (TextView) findViewById(ResourceIds.title_center);
        tvTitle.setText(getResources().getString(StringRes2.whitelight_value_title));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_whitelight_value);
        // Serial number and initial value come only from the launching intent; a missing "value"
        // extra leaves -1, so no gear is highlighted at start.
        serialNumber = getIntent().getStringExtra("sn");
        // get intensity of original gear when create this activity
        initialValue = getIntent().getIntExtra("value", -1);

        initTitle();
        // The gear views must be looked up before highlightGear runs below, because it
        // dereferences all four.
        ivGear25 = (ImageView) findViewById(ResourceIds.gear_25);
        ivGear50 = (ImageView) findViewById(ResourceIds.gear_50);
        ivGear75 = (ImageView) findViewById(ResourceIds.gear_75);
        ivGear100 = (ImageView) findViewById(ResourceIds.gear_100);

        ivGear25.setOnClickListener(this);
        ivGear50.setOnClickListener(this);
        ivGear75.setOnClickListener(this);
        ivGear100.setOnClickListener(this);

        // default check the initialValue
        highlightGear(initialValue);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.title_left) {
            // Any gear click sets a non-zero value, so the confirmation appears whenever a gear
            // has been picked, even one equal to the initial value.
            if (currentValue != 0) { //a gear was chosen
                new CommonAlertDialog.Builder(this)
                        .setMessage(StringRes2.unsaved_changes_tip)
                        .setPositiveButton(StringRes2.dialog_cancel, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog alertDialog, int which) {
                                alertDialog.dismiss();
                            }
                        })
                        .setNegativeButton(StringRes2.dialog_exit, new CommonAlertDialog.OnClickListener() {

                            @Override
                            public void onClick(CommonAlertDialog alertDialog, int which) {
                                setResult(RESULT_CANCELED);
                                finish();
                                alertDialog.dismiss();
                            }
                        })
                        .setCancelable(false).show();

            } else { //no gear chosen, leave without changes
                setResult(RESULT_CANCELED);
                finish();
            }
            // Returns so the highlight refresh at the end of the method is skipped.
            return;
        } else if (id == ResourceIds.title_right_image || id == ResourceIds.title_right_text) {// click on save button
            // With neither a picked gear nor an initial value there is nothing to send, so the
            // save fails at once without a request.
            if (currentValue == 0 && initialValue == -1) {
                showToastInfo(getString(StringRes2.whitelight_save_failed));
                return;
            }
            showProgressDialog(StringRes2.common_saving, false);
            BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
                @Override
                public void doTask() throws BusinessException {
                    // Runs off the main thread. Saving without picking a gear resends the initial
                    // value, which is written into currentValue before setGear reads it.
                    if (currentValue == 0) {
                        currentValue = initialValue;
                    }
                    boolean setGear = ProviderManager.getSassProvider().setGear(serialNumber, "bright", currentValue, 15000);
                    // The boolean result goes back as message 1 to resultHandler, which also hides
                    // the progress dialog; if getHander returns null, nothing is posted.
                    Handler hander = getHander();
                    if (hander != null) {
                        hander.obtainMessage(1, setGear).sendToTarget();
                    }
                }
            };
            new RxThread().createThread(baseRxOnSubscribe);

        } else if (id == ResourceIds.gear_25) {//Check the gear of 25%

            currentValue = 25;

        } else if (id == ResourceIds.gear_50) {//Check the gear of 50%

            currentValue = 50;

        } else if (id == ResourceIds.gear_75) {//Check the gear of 75%
            currentValue = 75;

        } else if (id == ResourceIds.gear_100) {//Check the gear of 100%

            currentValue = 100;
        }
        //Check the corresponding ImageView
        highlightGear(currentValue);
    }
}
